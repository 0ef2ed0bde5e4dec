package robson.radar;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.robolectric.Robolectric;

// The app's start under Robolectric (README's start command): the device's part, as in the tests,
// then MainActivity, then the screen that it opens, printed with its buttons.
public class Start extends Aparelho {

	@Test
	public void start() throws Exception {
		Intent troca = iniciarApp();
		Activity tela = Robolectric.buildActivity(Class.forName(troca.getComponent().getClassName())
				.asSubclass(Activity.class), troca).setup().get();
		System.out.println("Tela: " + tela.getClass().getName());
		imprimir(tela.getWindow().getDecorView());
	}

	static void imprimir(View view) {
		if (view instanceof Button) {
			Button botao = (Button) view;
			System.out.println("[" + botao.getText() + "]" + (botao.isEnabled() ? "" : " (desativado)"));
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				imprimir(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}

package robson.radar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;

public class portaTest extends Aparelho {

	void entrar(String nome, String senha) {
		porta tela = Robolectric.buildActivity(porta.class).setup().get();
		((EditText) tela.findViewById(R.id.txacessonome)).setText(nome);
		((EditText) tela.findViewById(R.id.txacessosenha)).setText(senha);
		tela.findViewById(R.id.btnacessologar).performClick();
	}

	@Test
	public void portaAbreMapaDoAparelhoCadastradoOuRecusa() throws Exception {
		site.db.createStatement().execute("insert into cadastros values ('f00d', 'Ana', 'abc', 'ana@example.com', '11')");

		entrar("Ana", "abc");
		Intent troca = proximaActivity();
		assertEquals(mapa.class.getName(), troca.getComponent().getClassName());
		assertEquals("f00d", troca.getStringExtra("id"));

		entrar("Ana", "errada");
		assertNull(proximaActivity());
		assertEquals("Nome ou senha inválidos, por favor digite novamente ou faça um cadastro!", mensagem());
	}
}

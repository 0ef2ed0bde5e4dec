package robson.radar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import robson.utils.ClassDados;

public class MainActivityTest extends Aparelho {

	@Test
	public void abrePrincipalConformeOCadastroEOServico() {
		Intent troca = iniciarApp();
		assertEquals(principal.class.getName(), troca.getComponent().getClassName());
		assertEquals("0", troca.getStringExtra("servico"));
		assertNull(proximoServico());
		Button start = Robolectric.buildActivity(principal.class, troca).create().get().findViewById(R.id.btnstartar);
		assertTrue(start.isEnabled());

		ClassDados dados = new ClassDados("radar", "robson.radar");
		dados.AddColum("nome", "Robson");
		dados.AddColum("senha", "1234");
		dados.BDInsert("login");
		dados.FecharConn();
		troca = iniciarApp();
		assertEquals(servico.class.getName(), proximoServico().getComponent().getClassName());
		assertEquals("0", troca.getStringExtra("servico"));

		Context app = RuntimeEnvironment.getApplication();
		ActivityManager.RunningServiceInfo rodando = new ActivityManager.RunningServiceInfo();
		rodando.service = new ComponentName(app, servico.class);
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Arrays.asList(rodando));
		troca = iniciarApp();
		assertEquals("1", troca.getStringExtra("servico"));
		start = Robolectric.buildActivity(principal.class, troca).create().get().findViewById(R.id.btnstartar);
		assertEquals("Cadastro Realizado!", start.getText().toString());
		assertFalse(start.isEnabled());
	}

	@Test
	public void principalAbreCadastroPortaEMapa() {
		principal tela = Robolectric.buildActivity(principal.class, new Intent().putExtra("servico", "0")).create().get();
		tela.findViewById(R.id.btnstartar).performClick();
		assertEquals(cadastro.class.getName(), proximaActivity().getComponent().getClassName());

		tela.findViewById(R.id.btnrastrear).performClick();
		assertEquals("[SIM] para rastrear outro aparelho cadastrado [NAO] para rastrear este aparelho", mensagem());
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.bt).performClick();
		assertEquals(porta.class.getName(), proximaActivity().getComponent().getClassName());

		tela.findViewById(R.id.btnrastrear).performClick();
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.bt1).performClick();
		Intent troca = proximaActivity();
		assertEquals(mapa.class.getName(), troca.getComponent().getClassName());
		assertEquals(ID, troca.getStringExtra("id"));
	}
}

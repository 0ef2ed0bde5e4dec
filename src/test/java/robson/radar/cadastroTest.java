package robson.radar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class cadastroTest extends Aparelho {

	Context app = RuntimeEnvironment.getApplication();

	@Before
	public void abrirApp() {
		iniciarApp();
	}

	String gravar(String nome, String email, String telefone, String senha) {
		cadastro tela = Robolectric.buildActivity(cadastro.class).setup().get();
		((EditText) tela.findViewById(R.id.txname)).setText(nome);
		((EditText) tela.findViewById(R.id.txemail)).setText(email);
		((EditText) tela.findViewById(R.id.txtelefone)).setText(telefone);
		((EditText) tela.findViewById(R.id.txsenha)).setText(senha);
		tela.findViewById(R.id.btngravacadastro).performClick();
		return mensagem();
	}

	@Test
	public void cadastroGravaNoSiteIniciaServicoEAbreMainActivity() throws Exception {
		shadowOf(AccountManager.get(app)).addAccount(new Account("robson@example.com", "com.google"));
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("+5511987654321");
		cadastro tela = Robolectric.buildActivity(cadastro.class).setup().get();
		EditText email = tela.findViewById(R.id.txemail);
		EditText telefone = tela.findViewById(R.id.txtelefone);
		assertEquals("robson@example.com", email.getText().toString());
		assertEquals("(11)987654321", telefone.getText().toString());

		((EditText) tela.findViewById(R.id.txname)).setText("Robson");
		((EditText) tela.findViewById(R.id.txsenha)).setText("1234");
		tela.findViewById(R.id.btngravacadastro).performClick();

		assertEquals(1, contar("select count(*) from cadastros where id = '" + ID + "' and nome = 'Robson' and senha = '1234'"
				+ " and email = 'robson@example.com' and telefone = '(11)987654321'"));
		assertEquals(1, contarLocal("login"));
		assertEquals(servico.class.getName(), proximoServico().getComponent().getClassName());
		assertEquals(MainActivity.class.getName(), proximaActivity().getComponent().getClassName());
	}

	@Test
	public void cadastroRecusaDuplicadoSemRedeECamposInvalidos() throws Exception {
		site.db.createStatement().execute("insert into cadastros values ('outro', 'Robson', '1234', 'r@x.com', '11')");
		assertEquals("Login e Senha ja existente! E ou falha no acesso ao site!",
				gravar("Robson", "robson@example.com", "11987654321", "1234"));
		assertEquals(1, contar("select count(*) from cadastros"));
		assertEquals(0, contarLocal("login"));

		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertEquals("Login e Senha ja existente! E ou falha no acesso ao site!",
				gravar("Ana", "ana@example.com", "11987654321", "1234"));
		assertEquals(1, contar("select count(*) from cadastros"));

		assertEquals("Sem definicao de Nome", gravar("", "ana@example.com", "11987654321", "1234"));
		assertEquals("E-mail inválido", gravar("Ana", "ana@example", "11987654321", "1234"));
		assertEquals("Telefone inválido", gravar("Ana", "ana@example.com", "119876", "1234"));

		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
				.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		assertEquals("GPS Desativado ou não encontrado, considere ativa-lo para continuar!",
				gravar("Ana", "ana@example.com", "11987654321", "1234"));
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, proximaActivity().getAction());
	}
}

package robson.radar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import robson.utils.ClassDados;

public class servicoTest extends Aparelho {

	Context app = RuntimeEnvironment.getApplication();

	// cadastrado: o MainActivity inicia o servico, e o Android o cria
	@Before
	public void iniciarServico() {
		iniciarApp();
		ClassDados dados = new ClassDados("radar", "robson.radar");
		dados.AddColum("nome", "Robson");
		dados.BDInsert("login");
		dados.FecharConn();
		iniciarApp();
		Robolectric.buildService(servico.class, proximoServico()).create().startCommand(0, 1);
	}

	@Test
	public void servicoEnviaCadaPontoAoSite() throws Exception {
		gps(-23.5, -46.6, 1766052000000L);
		gps(-23.6, -46.7, 1766052060000L);
		assertEquals(0, contarLocal("buffer_radar"));
		assertEquals(2, contar("select count(*) from radar_localizacao where celular = '" + ID + "'"));
		assertEquals(2, abrirMapa(ID).markers.size());
	}

	@Test
	public void servicoGuardaOPontoSemRedeEEnviaDepois() throws Exception {
		ConnectivityManager rede = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo conectada = rede.getActiveNetworkInfo();
		shadowOf(rede).setActiveNetworkInfo(null);
		gps(-23.5, -46.6, 1766052000000L);
		assertEquals(1, contarLocal("buffer_radar"));
		assertEquals(0, contar("select count(*) from radar_localizacao"));

		shadowOf(rede).setActiveNetworkInfo(conectada);
		gps(-23.6, -46.7, 1766052060000L);
		assertEquals(0, contarLocal("buffer_radar"));
		assertEquals(2, contar("select count(*) from radar_localizacao"));
	}

	@Test
	public void bootIniciaOServico() {
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(servico.class.getName(), proximoServico().getComponent().getClassName());
	}
}

package robson.radar;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.Environment;
import android.provider.Settings;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import java.io.File;
import java.sql.ResultSet;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import robson.utils.ClassDados;
import wsRadar1.AppNotas;

// The device's part for the app under Robolectric: the app's data folder, an ANDROID_ID, and the
// web-service stand-in on 127.0.0.1 in the app's URL fields.
@RunWith(RobolectricTestRunner.class)
public abstract class Aparelho {
	static final String ID = "a1b2c3d4e5f60718";

	AppNotas site;

	@Before
	public void ligar() throws Exception {
		File pasta = new File(Environment.getDataDirectory(), "data/robson.radar");
		pasta.mkdirs();
		for (File arquivo : pasta.listFiles()) {
			arquivo.delete();
		}
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
				Settings.Secure.ANDROID_ID, ID);
		site = new AppNotas(0);
		cadastro.URL = porta.URL = mapa.URL = servico.URL = site.url();
	}

	@After
	public void desligar() throws Exception {
		site.stop();
	}

	// o usuario abre o app
	Intent iniciarApp() {
		Robolectric.buildActivity(MainActivity.class).create();
		return proximaActivity();
	}

	mapa tela;

	GoogleMap abrirMapa(String id) {
		tela = Robolectric.buildActivity(mapa.class, new Intent().putExtra("id", id)).setup().get();
		return ((SupportMapFragment) tela.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
	}

	static void gps(double latitude, double longitude, long hora) {
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(latitude);
		fix.setLongitude(longitude);
		fix.setTime(hora);
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
				.simulateLocation(fix);
		shadowOf(Looper.getMainLooper()).idle();
	}

	Intent proximaActivity() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	Intent proximoServico() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
	}

	static String mensagem() {
		AlertDialog alerta = ShadowAlertDialog.getLatestAlertDialog();
		return ((TextView) alerta.findViewById(R.id.txalerta)).getText().toString();
	}

	int contar(String sql) throws Exception {
		ResultSet rs = site.db.createStatement().executeQuery(sql);
		rs.next();
		return rs.getInt(1);
	}

	static int contarLocal(String tabela) {
		ClassDados dados = new ClassDados("radar", "robson.radar");
		Cursor cur = dados.BDReader("select * FROM " + tabela);
		int linhas = cur.getCount();
		cur.close();
		dados.FecharConn();
		return linhas;
	}
}

package robson.radar;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;

import java.util.Iterator;
import java.util.List;

import robson.utils.ClassDados;

public class MainActivity extends Activity {
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// INSTANCIA WEB INTERNET
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);

		ClassDados dados = new ClassDados("radar", "robson.radar");
		dados.AddColumCreate("senha", "VARCHAR", 10);
		dados.AddColumCreate("nome", "VARCHAR", 50);
		dados.AddColumCreate("email", "VARCHAR", 150);
		dados.AddColumCreate("telefone", "VARCHAR", 30);
		dados.TableCreate("login");
		dados.FecharConn();

		ClassDados dadosb  = new ClassDados("radar", "robson.radar");
		dadosb.AddColumCreate("latitude", "VARCHAR", 30);
		dadosb.AddColumCreate("longitude", "VARCHAR", 30);
		dadosb.AddColumCreate("celular", "VARCHAR", 30);
		dadosb.AddColumCreate("data", "VARCHAR", 30);
		dadosb.TableCreate("buffer_radar");
		dadosb.FecharConn();
		
		ClassDados dados2 = new ClassDados("radar", "robson.radar");
		Cursor cur1 = dados2.BDReader("select * FROM login");

        String verificar = "0";

		try {
			Log.d("TESTE", "SAINDO AKI" + String.valueOf(cur1.getCount()));
			if (cur1.getCount() > 0) {
				Log.d("TESTE", "EXISTE REGISTRO");
				verificar = "1";
				if (!isServiceRunning("robson.radar.servico")) {
                    Intent troca = new Intent(MainActivity.this,
                            servico.class);
                    startService(troca);
                    if (!isServiceRunning("robson.radar.servico")) {
                        verificar = "0";
                    }
				}
			}

			dados2.FecharConn();

            Intent troca = new Intent(MainActivity.this, principal.class);
            troca.putExtra("servico", verificar);
            startActivity(troca);
            finish();
		} catch (Exception e) {

		}
	}


	private boolean isServiceRunning(String serviceName) {
		boolean serviceRunning = false;
		ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> l = am
				.getRunningServices(Integer.MAX_VALUE);
		Iterator<ActivityManager.RunningServiceInfo> i = l
				.iterator();
		while (i.hasNext()) {
			ActivityManager.RunningServiceInfo runningServiceInfo = i
					.next();

			if (serviceName.equals(runningServiceInfo.service.getClassName())) {
				serviceRunning = true;
			}
		}
		return serviceRunning;
	}
}

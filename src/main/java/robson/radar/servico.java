package robson.radar;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.StrictMode;
import android.provider.Settings;
import android.util.Log;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

import robson.utils.ClassDados;

public class servico extends Service implements LocationListener {

	static final String NAMESPACE = "http://tempuri.org/";

	static final String METHOD_NAME = "Incluir_LocalizacaoPG";
	static final String SOAP_ACTION = NAMESPACE + METHOD_NAME;

	static String URL = "https://webservice.example/wsRadar1/AppNotas.asmx";

	LocationManager locManager;

	@SuppressLint("SimpleDateFormat")
	DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		// Permite acesso à rede na thread principal
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);

		locManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		locManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);

		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		if (locManager != null) {
			locManager.removeUpdates(this);
		}
		super.onDestroy();
	}

	// GUARDA O PONTO NO BUFFER E ENVIA O BUFFER QUANDO HA INTERNET
	@Override
	public void onLocationChanged(Location location) {
		ClassDados dados = new ClassDados("radar", "robson.radar");
		dados.AddColum("latitude", String.valueOf(location.getLatitude()));
		dados.AddColum("longitude", String.valueOf(location.getLongitude()));
		dados.AddColum("celular", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
		dados.AddColum("data", dateFormat.format(new Date(location.getTime())));
		dados.BDInsert("buffer_radar");
		dados.FecharConn();

		if (new ConnectionDetector(this).isConnectingToInternet()) {
			EnviarBuffer();
		}
	}

	void EnviarBuffer() {
		ClassDados dados = new ClassDados("radar", "robson.radar");
		Cursor cur = dados.BDReader("select * FROM buffer_radar order by codigo");

		while (cur.moveToNext()) {
			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
			for (String coluna : new String[] { "celular", "latitude", "longitude", "data" }) {
				PropertyInfo parametro = new PropertyInfo();
				parametro.setName(coluna);
				parametro.setValue(cur.getString(cur.getColumnIndex(coluna)));
				parametro.setType(String.class);
				request.addProperty(parametro);
			}

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.dotNet = true;
			envelope.encodingStyle = SoapEnvelope.ENC;
			envelope.bodyOut = request;

			HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
			androidHttpTransport.debug = true;
			try {
				androidHttpTransport.call(SOAP_ACTION, envelope);
			} catch (IOException e) {
				Log.d("Servico", "ERRO AKI");
			} catch (XmlPullParserException e) {
				Log.d("Servico", "ERRO AKI 2");
			}

			// SO APAGA DO BUFFER O QUE O SITE GRAVOU
			if (envelope.bodyIn instanceof SoapObject
					&& ((SoapObject) envelope.bodyIn).getProperty(0).toString().equals("true")) {
				dados.BDDelete("buffer_radar", "codigo", cur.getInt(cur.getColumnIndex("codigo")));
			}
		}

		cur.close();
		dados.FecharConn();
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}

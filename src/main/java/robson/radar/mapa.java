package robson.radar;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpResponseException;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class mapa extends FragmentActivity {
	private GoogleMap map;

	private AlertDialog alerta;
	
	static final String NAMESPACE = "http://tempuri.org/";

	static final String METHOD_NAME = "DtTablePG";// Nome do método do web service
	static final String SOAP_ACTION = NAMESPACE + METHOD_NAME;

	static String URL = "https://webservice.example/wsRadar1/AppNotas.asmx";// endereço do web service

	static int stackdados = 1;

	LatLng pontos;

	String id;

	@SuppressLint("InflateParams")
	public void MessageBox(String msg) {

		LayoutInflater inflater = getLayoutInflater();
		View view = inflater.inflate(R.layout.alerta, null);
		
		if (alerta != null) {

			alerta.dismiss();

		}
				
		view.findViewById(R.id.bt).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				alerta.dismiss();
			}
		});
		
		

		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		TextView text = (TextView) view.findViewById(R.id.txalerta);
		text.setText(msg);
		builder.setTitle("Mensagem");
		builder.setView(view);
		

		alerta = builder.create();
		alerta.show();

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.mapa);

		// Permite acesso à rede na thread principal
		if (Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();

		if (bundle != null) {
			this.id = bundle.getString("id");
		}


		map = ((SupportMapFragment) getSupportFragmentManager()
				.findFragmentById(R.id.map)).getMap();

		
		CarregarPontosNoMapa();

	}

	private void drawCircle(LatLng point) {

		// Instantiating CircleOptions to draw a circle around the marker
		CircleOptions circleOptions = new CircleOptions();

		// Specifying the center of the circle
		circleOptions.center(point);

		// Radius of the circle
		circleOptions.radius(20);

		// Border color of the circle
		circleOptions.strokeColor(Color.BLACK);

		// Fill color of the circle
		circleOptions.fillColor(0x30ff0000);

		// Border width of the circle
		circleOptions.strokeWidth(2);

		// Adding the circle to the GoogleMap
		map.addCircle(circleOptions);

	}

	private void drawMarker(LatLng point, String titulo) {

		// Creating an instance of MarkerOptions
		MarkerOptions markerOptions = new MarkerOptions();

		// Setting latitude and longitude for the marker
		markerOptions.position(point);

		
		// Setting Title for the Marker.
		// Title will be displayed on taping the marker
		markerOptions.title(titulo);

		markerOptions.snippet(Double.toString(point.latitude) + "," + Double.toString(point.longitude));
		
		// Adding the marker to the GoogleMap.
		map.addMarker(markerOptions);

	}

	void CarregarPontosNoMapa() {
	
			
		if (id.length() > 0) {
		
			stackdados = 1;

			
			Log.d("INSERIR_REGISTROS", "INSERIR_REGISTROS");
			
			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);// Cria
																		// a
																		// requisição
																		// Soap

			String str = "select * from radar_localizacao where celular = '"+id.replace("'", "''")+"' order by dataatual desc limit 20;";

			// adicionando parâmetros para envio.
			PropertyInfo pnome = new PropertyInfo();
			pnome.setName("str");// nome do campo, tem que ser igual ao do WS
			pnome.setValue(str);
			pnome.setType(String.class);

			Log.d("INSERIR_REGISTROS", str);
			
			PropertyInfo ptb = new PropertyInfo();
			ptb.setName("table");
			ptb.setValue("radar_localizacao");//Aqui é o nome da tabela!
			ptb.setType(String.class);

			request.addProperty(pnome);
			request.addProperty(ptb);

			// Informações do envelope
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);

			// Coloca o objeto request para dentro do Envelope Soap
			envelope.dotNet = true;
			envelope.encodingStyle = SoapEnvelope.ENC;
			envelope.bodyOut = request;

			// Cria o transporte com o WebService
			HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
			androidHttpTransport.debug = true;
			SoapObject newob = null;
		
			try {
				Log.d("QUANTIDADE:", "chamada!");
				// Chama o WebService
				androidHttpTransport.call(SOAP_ACTION, envelope);
				Log.d("QUANTIDADE:", "pós chamada!");
				
			} catch (HttpResponseException e) {

				Log.d("Exception RRRRRRRRRRRR:", "ERRO AKI");

			} catch (IOException e) {

				Log.d("Exception RRRRRRRRRRRR:", "ERRO AKI 1");

			} catch (XmlPullParserException e) {

				Log.d("Exception RRRRRRRRRRRR:", "ERRO AKI 2");
			}

			Log.d("Soap", "Soap!");

			// Cria o objeto newob que recebe a resposta obtida dentro do
			// Envelope Soap

			if (!(envelope.bodyIn instanceof SoapFault)) {
				newob = (SoapObject) envelope.bodyIn;

			}

			if (newob != null) {
				SoapObject DtTablePGResult = (SoapObject) newob
						.getProperty(0);

				if (DtTablePGResult.getProperty("diffgram").toString()
						.equals("anyType{}") == false) {

					SoapObject diffgram = (SoapObject) DtTablePGResult
							.getProperty("diffgram");

					SoapObject NewDataSet = (SoapObject) diffgram
							.getProperty("NewDataSet");
					
					Log.d("QUANTIDADE:", "antes do bip!");
					
					if (NewDataSet.getPropertyCount() > 0) {
						
						for (int a = (NewDataSet.getPropertyCount() - 1); a >= 0; a--) {
							SoapObject Table = (SoapObject) NewDataSet
									.getProperty(a);
							
							pontos = new LatLng(Double.parseDouble(Table.getProperty("latitude").toString()), Double.parseDouble(Table.getProperty("longitude").toString()));
							String Data = Table.getProperty("dataatual")
									.toString().substring(0,10);
							String Hora = Table.getProperty("dataatual")
									.toString().substring(11,19);
							
							drawMarker(pontos, Data+" "+Hora+" Ponto: "  + (String.valueOf(a)));
							
							Log.d("INSERIR_REGISTROS_SAINDO", "drawMarker");
							
						}

						map.setMyLocationEnabled(true);

						// Creating an instance of
						// CameraPosition. This class encapsulates all the camera
						// properties
						 CameraPosition myPosition = new
						 CameraPosition.Builder()
						 .target(pontos)
						 // Sets the center of the map to the last point
						 .zoom(17)
						 // Sets the zoom
						 .bearing(90)
						 // Sets the orientation of the camera to east
						 .tilt(30) // Sets the tilt of the camera to 30 degrees
						 .build();
						 // Creates a CameraPosition from the builder
						 
						 map.animateCamera(CameraUpdateFactory
						 .newCameraPosition(myPosition));

					} else {

						stackdados = 0;
					}
					

				} else {
				
					stackdados = 0;
				}
				
				Log.d("INSERIR_REGISTROS_SAINDO", "INSERIR_REGISTROS_SAINDO");

			} 
			else {
				

				stackdados = 0;

			}

		} else {
			

			stackdados = 0;
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case R.id.menu_sethybrid:
			map.setMapType(GoogleMap.MAP_TYPE_HYBRID);
			break;
		case R.id.menu_showtraffic:
			map.setTrafficEnabled(true);
			break;
        case R.id.menu_atualiza:
			CarregarPontosNoMapa();
			break;
		case R.id.menu_showcurrentlocation:

			if (stackdados == 1 && map.getMyLocation() != null) {
				// Getting the Location object of the device currently using the
				// application
				Location myLocation = map.getMyLocation();
				// Getting latitude of this location
				double myLatitude = myLocation.getLatitude();
				// Getting longitude of this location
				double myLongitude = myLocation.getLongitude();
				// Creating a LatLng object for the current location
				LatLng myLatLng = new LatLng(myLatitude, myLongitude);
				// Creating an instance of CameraPosition. This class
				// encapsulates all the information of the current position of
				// the camera

				CameraPosition myPosition = new CameraPosition.Builder()
						.target(myLatLng) // Sets the center of the map to
											// myPosition
						.zoom(17) // Sets the zoom
						.bearing(90) // Sets the orientation of the camera to
										// east
						.tilt(30) // Sets the tilt of the camera to 30 degrees
						.build(); // Creates a CameraPosition from the builder

				// Animating to the current position of the camera
				map.animateCamera(CameraUpdateFactory
						.newCameraPosition(myPosition));

			} else {

				MessageBox("Sem pontos definidos, verifique o sinal GPS e conecte a internet");

			}
			break;

		case R.id.menu_lineconnecttwopoints:

			if (stackdados == 1 && map.getMyLocation() != null) {

				// Getting Location object of the device currently using the
				// application
				Location myLocation = map.getMyLocation();
				// Getting latitude of this location
				double myLatitude = myLocation.getLatitude();
				// Getting longitude of this location
				double myLongitude = myLocation.getLongitude();
				// Creating a LatLng object for the current location
				LatLng myLatLng = new LatLng(myLatitude, myLongitude);
				map.addPolyline(new PolylineOptions().add(myLatLng, pontos)
						.width(5).color(Color.RED));

			} else {
				
				MessageBox("Sem pontos definidos, verifique o sinal GPS e conecte a internet");

			}
			break;
		}
		
		return true;
	}
	

}

package robson.radar;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import robson.utils.ClassDados;

public class principal extends Activity {

	TextView hTextView;
	Date hj;

	static String servico = "0";

	String number;

	Location mCurrentLocation;

	@SuppressLint("SimpleDateFormat")
	DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	ClassDados dados;
	static boolean ret = false;
	
	public int fechar = 0;

	private AlertDialog alerta = null;

	@SuppressLint("InflateParams")
	public void MessageBox(String msg) {

		LayoutInflater inflater = getLayoutInflater();
		View view = inflater.inflate(R.layout.alertaduplo, null);

		if (alerta != null) {

			alerta.dismiss();

		}

		view.findViewById(R.id.bt).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				ret = true;
				
				execProcRastreio();
				alerta.dismiss();

			}

		});

		view.findViewById(R.id.bt1).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				ret = false;
				
				execProcRastreio();
				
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

	void execProcRastreio() {
		
		
		if (ret) {
			
			Intent troca = new Intent(principal.this, porta.class);

			startActivity(troca);
			
		} else {
			
			Intent troca = new Intent(principal.this, mapa.class);

			troca.putExtra("id", number);

			startActivity(troca);
		}
		
	}

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);
		
		// Permite acesso à rede na thread principal
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);
		
		Intent intent = getIntent();

		servico = intent.getStringExtra("servico");
		
		Log.d("TESTE", "SERVIIII" + servico);
		
		Button start = (Button) findViewById(R.id.btnstartar);
		Button rastrear = (Button) findViewById(R.id.btnrastrear);
		
		number = Settings.Secure.getString(getBaseContext()
				.getContentResolver(), Settings.Secure.ANDROID_ID);

		
		// Na primeira vez aparece habilitado, após cadastrar é desabilitado auto.
		try	{	   
		
		   if(servico.equals("1"))
		   {
			    
			   start.setText("Cadastro Realizado!");
			   start.setEnabled(false);
		   
		   } 
		  
		}catch(Exception e){
			
		}
		
		start.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent troca = new Intent(principal.this, cadastro.class);

				principal.this.startActivity(troca);

				principal.this.finish();

			}
		});
		

		rastrear.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				MessageBox("[SIM] para rastrear outro aparelho cadastrado [NAO] para rastrear este aparelho"); 
			}
		});

	}

}

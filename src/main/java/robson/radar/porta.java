package robson.radar;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpResponseException;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

import robson.utils.ClassDados;

public class porta extends Activity {
	
	Button btnLogin;

	EditText txnome;
	EditText txsenha;

	private AlertDialog alerta;

	static final String NAMESPACE = "http://tempuri.org/";

	static final String METHOD_NAME = "EntrarPG";
	static final String SOAP_ACTION = NAMESPACE + METHOD_NAME;

	static String URL = "https://webservice.example/wsRadar1/AppNotas.asmx";

	ClassDados dados;
	static Display display;
	
	static ConnectionDetector detector = null;
	static String id =  "";
	
		private String nome = "";
		private String senha = "";

	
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
    public void onConfigurationChanged(Configuration newConfig) {
	    super.onConfigurationChanged(newConfig);
	    
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
	
    @Override
    @SuppressLint("NewApi")
	@TargetApi(11)
	protected void onCreate(Bundle savedInstanceState) {
		
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.porta);
        
        // Permite acesso à rede na thread principal
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
          }
        
        btnLogin = (Button) this.findViewById(R.id.btnacessologar);
        txnome = (EditText) findViewById(R.id.txacessonome); 
        txsenha = (EditText) findViewById(R.id.txacessosenha);
		 
		Log.d("Teste", "2");
		
		display = ((WindowManager) getSystemService(WINDOW_SERVICE))
				.getDefaultDisplay();
		
		btnLogin.setOnClickListener(new View.OnClickListener() {
			
		
			
			@Override
			public void onClick(View v) {
				Log.d("Teste", "2");
				nome = txnome.getText().toString();
                senha = txsenha.getText().toString();
                 
               boolean valid =  validarcredenciais();
               
      	 
                if (valid) {
                	 Log.d("Teste", "7.1");
                	 Intent troca = new Intent(porta.this, mapa.class);
                
                	   
                     troca.putExtra("id", id);
                       startActivity(troca);                                             
                       
                       Log.d("Teste", "7.2");
                                 
                } 
                else if (detector.isConnectingToInternet())
                {
                	 MessageBox("Nome ou senha inválidos, por favor digite novamente ou faça um cadastro!");
                     
                }
							
				}         
			});
	                   	
	}
	


	boolean validarcredenciais()
	{
		boolean valido = true;
		
		 detector = new ConnectionDetector(this);

		 if(detector.isConnectingToInternet() == false)
			 {
			     valido = false;
			     MessageBox("Problema com acesso a Internet, verifique sua conexão!");
			 }
		 else
		 {
		
		 Log.d("Teste", "3");
		    
		  SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME); //Cria a requisição Soap
       
        
	                PropertyInfo param = new PropertyInfo();
	                param.setName("nome");// nome do campo, tem que ser igual ao do WS
	        	    param.setValue(nome);
	        	    param.setType(String.class);
	        	    
	                PropertyInfo param1 = new PropertyInfo();
	                param1.setName("senha");//nome do campo, tem que ser igual ao do WS
	        	    param1.setValue(senha);
	        	    param1.setType(String.class);
	        	              	    
	        	    
	        	    request.addProperty(param);
	        	    request.addProperty(param1);
	        	    
	        	    
	        //Adiciona o objeto request dentro do envelope, ou seja, todo o Web method vai dentro do envelope antes de enviar
	        	  Log.d("Teste", "3.5");
	                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11); 

	                envelope.dotNet = true;
	                envelope.encodingStyle = SoapEnvelope.ENC;
	                envelope.bodyOut = request;
	                Log.d("Teste", "3.51");
	                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
	                Log.d("Teste", "3.52");
	                androidHttpTransport.debug = true;
	                Log.d("Teste", "3.53");
	      
	                try
	                {

	                	
	                	androidHttpTransport.call(SOAP_ACTION,envelope); //Chama o webservice
	                } 
	                
	                
	                
	                catch (HttpResponseException e)
	                {
	                }
	                catch (IOException e)
	                {
	                }
	                catch (XmlPullParserException e)
	                {
	                }
	                Log.d("Teste", "3.54");
	               
	              
	                if(envelope.bodyIn instanceof SoapFault)
	                {
	                     String str= ((SoapFault) envelope.bodyIn).faultstring;

	                     Log.d("teste", "erro: " + str);
	                     valido = false;
	                }
	                else
	                {
	                     final SoapObject newob = (SoapObject) envelope.bodyIn;
	                     
	                     if(newob != null)

	                           {	
	                          
	                                String resposta = newob.getProperty(0).toString(); 
	                                
	                                Log.d("NEWOB:",resposta);
	                                
	                                if (resposta.equals("anyType{}")||resposta.equals("true")||resposta.equals("false")) {
	                                	
	                                	id = "";
										valido = false;
										
										// credenciais não encontradas
										
								  }
	                                else
	                                {	                             
	                                	
	                                	id = resposta;
	                                	
	                                }

	                           }
	                     else
	                     {
	                    	 valido = false;
	                     }
	               }
		 }
	        
	        return valido;
	}
}

package robson.radar;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.io.IOException;
import java.util.regex.Pattern;

import org.ksoap2.transport.HttpResponseException;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

import robson.utils.ClassDados;

public class cadastro extends Activity {
	private AlertDialog alerta;
	String number;
	Button btnGCadastro;
	EditText tx_nome, tx_email, tx_senha, tx_telefone;
	String nome, senha, email, telefone, cep;
	int cep_nro;

	@SuppressLint("InflateParams")
	public void MessageBox(String msg) {
        View view = getLayoutInflater().inflate(R.layout.alerta, null);
        
        if (alerta != null) {
            alerta.dismiss();
        } 

        view.findViewById(R.id.bt)
                .setOnClickListener(new View.OnClickListener() {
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
    
    @SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cadastros);
		
		if (android.os.Build.VERSION.SDK_INT > 9) {
		    StrictMode.ThreadPolicy policy = 
		         new StrictMode.ThreadPolicy.Builder().permitAll().build();        
		    StrictMode.setThreadPolicy(policy);
		}
		
		String android_id = Settings.Secure.getString(
			    getBaseContext().getContentResolver(), Settings.Secure.ANDROID_ID);

		number = android_id;
		btnGCadastro = (Button) findViewById(R.id.btngravacadastro);
		tx_nome = (EditText) findViewById(R.id.txname);
		tx_senha = (EditText) findViewById(R.id.txsenha);
		tx_email = (EditText) findViewById(R.id.txemail);
		tx_telefone = (EditText) findViewById(R.id.txtelefone);		

		tx_telefone.addTextChangedListener(Mask.insert("(##)#########",
                tx_telefone));		
				
		Pattern emailPattern = Patterns.EMAIL_ADDRESS; // API level 8+

		Account[] accounts = AccountManager.get(this).getAccounts();
		for (Account account : accounts) {
			if (emailPattern.matcher(account.name).matches()) {
				String possibleEmail = account.name;
				tx_email.setText(possibleEmail);
			}
		}

		TelephonyManager tMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		if(tMgr.getLine1Number() != null){
		tx_telefone.setText(tMgr.getLine1Number().replace("+55", ""));
		}
		
		btnGCadastro.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				LocationManager locManager;
				locManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);				
				boolean gps_ativado = locManager
						.isProviderEnabled(LocationManager.GPS_PROVIDER);

				if (gps_ativado) {					
					if (tx_nome.getText().toString().length() > 0) {
						nome = tx_nome.getText().toString();
						if (tx_email.getText().toString().length() > 0) {
							if(!tx_email.getText().toString().matches("^[\\w-_\\.+]*[\\w-_\\.]\\@([\\w]+\\.)+[\\w]+[\\w]$")){
								MessageBox("E-mail inválido");
							}else{
								email = tx_email.getText().toString();
								if (tx_telefone.getText().toString().length() > 0) {
									
									if(!tx_telefone.getText().toString().replace("(", "").replace(")", "").replace("-", "").matches("\\d{10,11}"))
									{
										MessageBox("Telefone inválido");
									}else{											
										telefone = tx_telefone.getText().toString();
										
										if (tx_senha.getText().toString().length() > 0) {
											senha = tx_senha.getText().toString();
										} else {
											MessageBox("Sem definicao de Senha");
											return;
										}
										
										if(RealizarCadastro()){
										if(RealizarCadastroSite()){
											InserirCredenciais();
											Log.d("Teste", "INICIANDO SERVICO");	              
										    Intent troca = new Intent(cadastro.this , servico.class);
										    startService(troca);
										    
											Intent troca1 = new Intent(cadastro.this , MainActivity.class);
											startActivity(troca1);
											finish();										
											Log.d("Teste", "SAINDO CADASTRO");
										}else{
											MessageBox("Problema na inclusão dos dados no site!");
										}
										}else{
											MessageBox("Login e Senha ja existente! E ou falha no acesso ao site!");
										}
									}									
								} else {
									MessageBox("Sem definicao de Telefone");
								}								
							}
							
						} else {
							MessageBox("Sem definicao de E-mail");
						}
					} else {
						MessageBox("Sem definicao de Nome");
					}					
				} else {
					MessageBox("GPS Desativado ou não encontrado, considere ativa-lo para continuar!");
					Intent myIntent = new Intent(
							Settings.ACTION_LOCATION_SOURCE_SETTINGS);
					startActivityForResult(myIntent, 1);
				}		
			}
		});
	}

	ClassDados dados = null;

	static final String NAMESPACE = "http://tempuri.org/";
	static final String METHOD_ENTRAR = "EntrarPG";
	static final String SOAP_ENTRAR = NAMESPACE + METHOD_ENTRAR;

	static final String METHOD_INCLUI = "Incluir_CadastrosPG";
	static final String SOAP_INCLUI = NAMESPACE + METHOD_INCLUI;

	static ConnectionDetector detector = null;
	static String URL = "https://radar-service.example/wsRadar1/AppNotas.asmx";

	// VERIFICA NO SERVIDOR SE JA EXISTE CADASTRO COM O MESMO NOME E SENHA
	public boolean RealizarCadastro() {
		boolean boleano = false;
		detector = new ConnectionDetector(cadastro.this);
		if (!detector.isConnectingToInternet()) {
			MessageBox("Problema com acesso a Internet, verifique sua conexão!");
		} else {
			Log.d("Teste", "REALIZAR CADASTRO");			

			SoapObject request = new SoapObject(NAMESPACE, METHOD_ENTRAR);
			PropertyInfo parametro1 = new PropertyInfo();
			parametro1.setName("nome");
			parametro1.setValue(nome);
			parametro1.setType(String.class);

			PropertyInfo parametro2 = new PropertyInfo();
			parametro2.setName("senha");
			parametro2.setValue(senha);
			parametro2.setType(String.class);

			request.addProperty(parametro1);
			request.addProperty(parametro2);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.dotNet = true;
			envelope.encodingStyle = SoapEnvelope.ENC;

			envelope.bodyOut = request;
			HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
			androidHttpTransport.debug = true;
			try {
				androidHttpTransport.call(SOAP_ENTRAR, envelope);				
			} catch (HttpResponseException e) {
				Log.d("Exception RRRRRRRRRRRR:", "ERRO AKI");
			} catch (IOException e) {

			} catch (XmlPullParserException e) {

			}
			SoapObject newob = null;
			if (envelope.bodyIn instanceof SoapFault) {
				String str = ((SoapFault) envelope.bodyIn).faultstring;
				Log.d("teste", "erro: " + str);
			} else {
				newob = (SoapObject) envelope.bodyIn;
			}
			if (newob != null) {

				String item = newob.getProperty(0).toString();
				Log.d("BOOL:", item);
				Log.d("ID", item);
				if (item.equals("false") || item.equals("anyType{}")) {
					boleano = true;
				} else {
					MessageBox("Cadastro ja existente! Considere alterar Nome e ou Senha");
					boleano = false;
				}
			}
		}

		return boleano;
	}

	public boolean RealizarCadastroSite() {
		boolean boleano = false;
		detector = new ConnectionDetector(cadastro.this);
		if (!detector.isConnectingToInternet()) {
			MessageBox("Problema com acesso a Internet, verifique sua conexão!");
		} else {
			Log.d("Teste", "REALIZAR CADASTRO SITE");
			
			
			SoapObject request = new SoapObject(NAMESPACE, METHOD_INCLUI);
			PropertyInfo parametro1 = new PropertyInfo();
			parametro1.setName("nome");
			parametro1.setValue(nome);
			parametro1.setType(String.class);

			PropertyInfo parametro2 = new PropertyInfo();
			parametro2.setName("senha");
			parametro2.setValue(senha);
			parametro2.setType(String.class);

			PropertyInfo parametro3 = new PropertyInfo();
			parametro3.setName("email");
			parametro3.setValue(email);
			parametro3.setType(String.class);

			PropertyInfo parametro4 = new PropertyInfo();
			parametro4.setName("telefone");
			parametro4.setValue(telefone);
			parametro4.setType(String.class);

			PropertyInfo parametroid = new PropertyInfo();

			parametroid.setName("id");
			parametroid.setValue(number);
			parametroid.setType(String.class);			
			
			request.addProperty(parametro1);
			request.addProperty(parametro4);
			request.addProperty(parametro3);
			request.addProperty(parametro2);
			request.addProperty(parametroid);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.dotNet = true;
			envelope.encodingStyle = SoapEnvelope.ENC;

			envelope.bodyOut = request;
			HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
			androidHttpTransport.debug = true;
			try {
				Log.d("Cadastro", "Call");
				androidHttpTransport.call(SOAP_INCLUI, envelope);				
				int ww = 0;
				while (envelope.bodyIn instanceof SoapFault && ww < 5) {
					androidHttpTransport.call(SOAP_ENTRAR, envelope);					
					ww++;
				}
				Log.d("Cadastro", "EndCall");
			} catch (HttpResponseException e) {
				Log.d("Exception RRRRRRRRRRRR:", "ERRO AKI");
				MessageBox("Erro cad Site:"+e.getMessage().toString());
				return false;
			} catch (IOException e) {
				Log.d("Exception RRRRRRRRRRRR:", e.getMessage().toString());
				MessageBox("Erro cad Site:"+e.getMessage().toString());
				return false;
			} catch (XmlPullParserException e) {
				Log.d("Exception RRRRRRRRRRRR:", "ERRO AKI 2");
				MessageBox("Erro cad Site:"+e.getMessage().toString());
				return false;
			}

			SoapObject newob = null;
			if (envelope.bodyIn instanceof SoapFault) {
				String str = ((SoapFault) envelope.bodyIn).faultstring;
				Log.d("teste", "erro: " + str);
			} else {
				newob = (SoapObject) envelope.bodyIn;
				if (newob != null) {
					Log.d("NEWOB:", newob.getProperty(0).toString());
					if(!newob.getProperty(0).toString().equals("anyType{}")){
					boleano = Boolean.parseBoolean(newob.getProperty(0)
							.toString());
					}
				}
			}
			Log.d("Cadastro", String.valueOf(boleano));

		}

		return boleano;
	}

	void InserirCredenciais()
	{
		ClassDados dados = new ClassDados("radar", "robson.radar");

		// INSERIR NO LIT CREDENCIAIS (LOGIN E SENHA)
		Log.d("Teste", "INSERIR CREDENCIAIS");
		dados.BDDelete("login", "", 0);
		dados.AddColum("senha", senha);
		dados.AddColum("nome", nome);
		dados.AddColum("email", email);
		dados.AddColum("telefone", telefone);
		dados.BDInsert("login");
		dados.FecharConn();
		
		Log.d("Cadastro","Inserir BDEND");
	}
	
	public abstract static class Mask {   
	    /** 
	     * Desmascara a string 
	     */ 
	    public static String unmask(String s) {   
	        return s.replaceAll("[.]", "").replaceAll("[-]", "")   
	                .replaceAll("[/]", "").replaceAll("[(]", "")
	                .replaceAll("[)]", ""); 
	    }   
	       
	    /** 
	     * Mascara a string 
	     */ 
	    public static TextWatcher insert(final String mask, final EditText ediTxt) {   
	        return new TextWatcher() {   
	            boolean isUpdating;   
	            String old = "";   
	               
	            @Override 
	            public void onTextChanged(CharSequence s, int start, int before, int count) {                    
	                String str = Mask.unmask(s.toString());   
	                String mascara = "";   
	                if (isUpdating) {   
	                    old = str;   
	                    isUpdating = false;   
	                    return;   
	                }   
	                   
	                int i = 0;   
	                for (char m : mask.toCharArray()) {   
	                    if (m != '#' && str.length() > old.length()) {   
	                        mascara += m;   
	                        continue;   
	                    }   
	                    
	                    // Try catch para evitar qualquer exceção.  
	                    try {   
	                        mascara += str.charAt(i);   
	                    } catch(Exception e) {
	                        break; 
	                    }   

	                    i++;   
	                }   
	                   
	                isUpdating = true;   
	                ediTxt.setText(mascara);   
	                ediTxt.setSelection(mascara.length());   
	            }   
	        
	            @Override 
	            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}   
	        
	            @Override 
	            public void afterTextChanged(Editable s) {}   
	        };   
	    } 
	}   
}

/*
 * Wraps one SQLite database file kept under the app data directory, opening it on demand and
 * reusing the open handle for queries, inserts, updates, deletes and table creation. Values for
 * inserts and updates pile up in the one shared ContentValues through AddColum. Column definitions
 * pile up through AddColumCreate in a fixed array whose fill count is static. TableCreate builds
 * its statement from those definitions and resets the count, so columns must be added right before
 * each TableCreate call. Most operations catch their own exceptions and signal failure only
 * through the return value.
 */
package robson.utils;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

public class ClassDados  {
	/**
	 * These three fields are static, so constructing another instance changes the database path
	 * and the column count seen by every instance.
	 */
	static String NomeDb = "";
	static String NomePackage = ""; 
	static int ContColunas = 0;
	public String conex = "";
	public int contador = 0;
	public SQLiteDatabase Conn = null;
	public ContentValues coluna = null;
	AddColummCreate[] createColumm;
	
	////////////////////////////////////////////////////////////////////////////
	//informacação do Nome do banco
	////////////////////////////////////////////////////////////////////////////
	public ClassDados(String nomeDb,String nomePackage) {
		// Holds at most 15 pending column definitions. A 16th AddColumCreate call before
		// TableCreate throws out of bounds, which is caught, so it returns false.
		createColumm = new AddColummCreate[15];
		ClassDados.NomeDb = nomeDb;
		ClassDados.NomePackage = nomePackage;
		this.coluna = new ContentValues(); //objeto nome em SQL
	}
	
	////////////////////////////////////////////////////////////////////////////
	// Abrir uma conexão com o BD
	////////////////////////////////////////////////////////////////////////////
	 public Boolean FecharConn(){
        // Closes only a handle that exists and is open, and always returns true.
        if(Conn != null){
        if(Conn.isOpen()){
           Conn.close();
        }
        }
		return true;
    }

	 public SQLiteDatabase BDConex(){
		   // An open handle is reused. Otherwise the path is built from the static names, so
		   // package "a.b" and name "x" give the data directory followed by "/data/a.b/x.db",
		   // created if absent.
		   if(Conn != null && Conn.isOpen()) return Conn;
		   FecharConn();
		   Conn = SQLiteDatabase.openOrCreateDatabase(Environment.getDataDirectory() + "/data/"+ NomePackage +"/" + NomeDb + ".db", null);
	       return Conn;
	}

	////////////////////////////////////////////////////////////////////////////
	// Trazer registro do banco (select)
	////////////////////////////////////////////////////////////////////////////
	public Cursor BDReader(String sql)
    {
        Cursor reader = null;       
        try
    	{
    		    Conn = BDConex();
                // If the query throws, null is returned, so callers must check for null. The
                // cursor is left open for the caller to close.
                reader = Conn.rawQuery(sql,null);      
	     }
	     catch(Exception ex)
	     {
	     }                
        return reader;
    }
	
	////////////////////////////////////////////////////////////////////////////
	// Inserir registro no banco
	////////////////////////////////////////////////////////////////////////////
	public long BDInsert(String tabela)
    {
        long retorno = -1;  
	    try
	    {
	    	  Conn = BDConex();
	          // Returns the new row id, or -1 if the insert fails or throws. The pending values
	          // are not cleared, so they carry over to the next insert or update.
	          retorno = Conn.insert(tabela, null, coluna);
         
	    }
	    catch(Exception ex)
	    {
	    }                
	    return retorno;  
}

	////////////////////////////////////////////////////////////////////////////
	// Alterar variavel dentro do banco
	////////////////////////////////////////////////////////////////////////////
	public Boolean BDUpdate(String tabela, String KeyName,int KeyId)
    {
	    Boolean retorno = true;  
	    
        try
        {
        	Conn = BDConex();        	
            	 // A positive KeyId limits the change to rows whose KeyName column equals it. Zero
            	 // or a negative value updates every row. The count of changed rows is ignored, so
            	 // true is returned even when nothing matched.
            	 if(KeyId > 0)
                 {
        		     Conn.update(tabela, coluna, KeyName + " = ?",new String[] { String.valueOf(KeyId) });
                 }
                 else
                 {
       	    	    Conn.update(tabela, coluna, null, null);
                 } 
        }
        catch(Exception ex)
        {
     	   retorno = false;
        }
        return retorno;
    }
	
	////////////////////////////////////////////////////////////////////////////
	// Excluir registro do banco
	////////////////////////////////////////////////////////////////////////////
	public Boolean BDDelete(String tabela, String KeyName,int KeyId)
	{
	    Boolean retorno = true;  
	    
	    try
	    {
	    	Conn = BDConex();        	
	    	// Same rule as BDUpdate: KeyId of zero or below deletes every row in the table.
	    	if(KeyId > 0)
	    	{
	    		Conn.delete(tabela, KeyName + " = ?",new String[] { String.valueOf(KeyId) });
	    	}
	    	else
	    	{
	    		Conn.delete(tabela, null,null);
	    	} 
	    }
	    catch(Exception ex)
	    {
	    	retorno = false;
	    }
	    return retorno;
	}
	
	////////////////////////////////////////////////////////////////////////////
	// Criar Tabela
	////////////////////////////////////////////////////////////////////////////
	    public String TableCreate(String NameTable)
    {
    	String sql =null;	    	
        try
        {
			 // Each table gets an autoincrement key column "codigo". For example,
			 // AddColumCreate("nome","TEXT",50) followed by TableCreate("cli") builds CREATE TABLE
			 // IF NOT EXISTS [cli] ([codigo] INTEGER PRIMARY KEY AUTOINCREMENT ,[nome] TEXT(50)).
			 sql="CREATE TABLE IF NOT EXISTS ["+ NameTable +"] ([codigo] INTEGER PRIMARY KEY AUTOINCREMENT ";
			 for( int i = 0; i < ContColunas; i++ ) 
        	 {
				      sql += ",[" + createColumm[i].GetNome().toString()+ "] "+createColumm[i].GetType().toString();
					 
					  // A size is appended only when it is above zero, so types such as INTEGER
					  // can be passed with 0.
					  if(createColumm[i].GetTamanho() > 0)
						  sql += "("+ String.valueOf(createColumm[i].GetTamanho()) +")";
        	  }
        	  
			 sql += ")";
        	 
        	 Conn = BDConex();
        	 Conn.execSQL(sql);    
        	 
        	 // Resetting the count lets the next table start fresh. Old array slots are simply
        	 // overwritten by later AddColumCreate calls.
        	 ContColunas = 0;
        	 return sql;
        }
        catch ( Exception  ex )
        { 
        	// On failure the returned text is the partial SQL plus a separator and the exception
        	// message. Callers can only tell success from failure by inspecting the returned
        	// string.
        	if( ex.getMessage() != null)
             sql +="|KKK|"+ ex.getMessage().toString();	 
        	ContColunas = 0;
        }
        	 
        return sql;
    }
	    
	////////////////////////////////////////////////////////////////////////////
	// Add colunas a tabela
	////////////////////////////////////////////////////////////////////////////
	public boolean AddColumCreate(String NameColum, String Type,int tamanho)
	{
	     boolean sucesso = false;
	     try
	       {
	    	   createColumm[ContColunas] = new AddColummCreate();
	    	   createColumm[ContColunas].SetNome(NameColum);
	    	   createColumm[ContColunas].SetType(Type);
	    	   createColumm[ContColunas].SetTamanho(tamanho);
	    	   ContColunas++;
	    	   sucesso = true;
	    	   
	       }catch(Exception ex){
	       
	       }
	       
	     return sucesso;
	 }
	////////////////////////////////////////////////////////////////////////////
	// Add SQL generico
	////////////////////////////////////////////////////////////////////////////
	public void AddColum(String namecoluna, byte[] objeto)
    {
    		this.coluna.put(namecoluna , objeto); 	
    }
	
	public void AddColum(String namecoluna, String objeto)
    {
		this.coluna.put(namecoluna , objeto); 	
    }
	
	public void AddColum(String namecoluna, int objeto)
    {
		this.coluna.put(namecoluna ,objeto); 	
    }
		
	public void AddColum(String namecoluna, double objeto)
    {
		this.coluna.put(namecoluna ,objeto); 	
    }

	public void AddColum(String namecoluna, float objeto)
	{
		this.coluna.put(namecoluna ,objeto); 	
	}
	
	
	/**
	 * A closed but non-null handle is reopened by the next BDConex call, since BDConex only reuses
	 * handles that are still open.
	 */
	public void onDestroy() {
		if (Conn != null) {
			Conn.close();
		}
		coluna.clear();
	}
	
	/**
	 * One pending column definition: name, SQL type text and optional size. It is an inner class,
	 * so each instance belongs to an enclosing ClassDados.
	 */
	public class AddColummCreate{
		private String Nome = null;
		private String Type = null;
		private int Tamanho = 0;
		
		public void SetNome(String nome){
			this.Nome = nome;
		}
		public void SetType(String type){
			this.Type = type;
		}
		public void SetTamanho(int tamanho){
			this.Tamanho = tamanho;
		}
		
		public  String GetNome(){
			return this.Nome;
		}
		public  String GetType(){
			return this.Type;
		}
		public  int GetTamanho(){
			return this.Tamanho;
		}
	}
	

}

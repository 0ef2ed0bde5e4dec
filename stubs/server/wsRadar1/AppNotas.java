// Stand-in for the app's ASP.NET SOAP web service /wsRadar1/AppNotas.asmx (a server that
// can't be had here): the same methods over HTTP on 127.0.0.1, on an in-memory H2 database in
// PostgreSQL mode. Compiled for the tests and the start only, not into the app.
package wsRadar1;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class AppNotas implements HttpHandler {
	static final String NAMESPACE = "http://tempuri.org/";

	public final Connection db;
	private final HttpServer server;

	public AppNotas(int port) throws Exception {
		db = new org.h2.Driver().connect("jdbc:h2:mem:radar" + System.nanoTime() + ";MODE=PostgreSQL", new Properties());
		db.createStatement().execute("create table cadastros (id varchar(64), nome varchar(50), senha varchar(10), "
				+ "email varchar(150), telefone varchar(30));"
				+ "create table radar_localizacao (codigo serial primary key, celular varchar(64), "
				+ "latitude varchar(30), longitude varchar(30), dataatual timestamp)");
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/wsRadar1/AppNotas.asmx", this);
		server.start();
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/wsRadar1/AppNotas.asmx";
	}

	public void stop() throws SQLException {
		server.stop(0);
		db.close();
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String method = String.valueOf(exchange.getRequestHeaders().getFirst("SOAPAction"))
				.replace("\"", "").replace(NAMESPACE, "");
		Map<String, String> p = new HashMap<String, String>();
		String result;
		int status = 200;
		try {
			// the Body's method element and its children
			XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
			parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
			parser.setInput(exchange.getRequestBody(), "UTF-8");
			String element = null;
			for (int depth = 0, event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG && ++depth == 3) {
					element = parser.getName();
				} else if (event == XmlPullParser.START_TAG && depth == 4) {
					p.put(parser.getName(), parser.nextText());
					depth--;
				} else if (event == XmlPullParser.END_TAG) {
					depth--;
				}
			}
			if (!method.equals(element)) {
				throw new IllegalArgumentException("Server did not recognize the value of HTTP Header SOAPAction: " + method);
			}
			result = call(method, p);
			result = "<" + method + "Response xmlns=\"" + NAMESPACE + "\"><" + method + "Result>" + result
					+ "</" + method + "Result></" + method + "Response>";
		} catch (Exception e) {
			status = 500;
			result = "<soap:Fault><faultcode>soap:Server</faultcode><faultstring>" + esc(String.valueOf(e.getMessage()))
					+ "</faultstring></soap:Fault>";
		}
		byte[] body = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope "
				+ "xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>" + result
				+ "</soap:Body></soap:Envelope>").getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private String call(String method, Map<String, String> p) throws SQLException {
		switch (method) {
		case "EntrarPG": {
			ResultSet rs = prepare("select id from cadastros where nome = ? and senha = ?", p.get("nome"), p.get("senha")).executeQuery();
			return rs.next() ? esc(rs.getString(1)) : "false";
		}
		case "Incluir_CadastrosPG":
			return update("insert into cadastros (id, nome, senha, email, telefone) values (?, ?, ?, ?, ?)",
					p.get("id"), p.get("nome"), p.get("senha"), p.get("email"), p.get("telefone"));
		case "Incluir_LocalizacaoPG":
			return update("insert into radar_localizacao (celular, latitude, longitude, dataatual) values (?, ?, ?, ?)",
					p.get("celular"), p.get("latitude"), p.get("longitude"), p.get("data"));
		case "DtTablePG": {
			// a .NET DataSet as the app reads it
			ResultSet rs = prepare(p.get("str")).executeQuery();
			StringBuilder rows = new StringBuilder();
			while (rs.next()) {
				rows.append("<").append(esc(p.get("table"))).append(">");
				for (int c = 1; c <= rs.getMetaData().getColumnCount(); c++) {
					Object value = rs.getObject(c);
					String name = rs.getMetaData().getColumnLabel(c).toLowerCase();
					rows.append("<").append(name).append(">")
							.append(value instanceof Timestamp ? new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(value)
									: esc(String.valueOf(value)))
							.append("</").append(name).append(">");
				}
				rows.append("</").append(esc(p.get("table"))).append(">");
			}
			return "<diffgr:diffgram xmlns:msdata=\"urn:schemas-microsoft-com:xml-msdata\" "
					+ "xmlns:diffgr=\"urn:schemas-microsoft-com:xml-diffgram-v1\">"
					+ (rows.length() > 0 ? "<NewDataSet xmlns=\"\">" + rows + "</NewDataSet>" : "") + "</diffgr:diffgram>";
		}
		default:
			throw new IllegalArgumentException("Server did not recognize the value of HTTP Header SOAPAction: " + method);
		}
	}

	private PreparedStatement prepare(String sql, String... values) throws SQLException {
		PreparedStatement statement = db.prepareStatement(sql);
		for (int i = 0; i < values.length; i++) {
			statement.setString(i + 1, values[i]);
		}
		return statement;
	}

	private String update(String sql, String... values) {
		try {
			return String.valueOf(prepare(sql, values).executeUpdate() == 1);
		} catch (SQLException e) {
			return "false";
		}
	}

	private static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}

// Stand-in for ksoap2-android's org.ksoap2.transport.HttpTransportSE: posts bodyOut in a
// SOAP 1.1 envelope to the URL and reads the answer into bodyIn with XmlPullParser.
package org.ksoap2.transport;

import android.text.TextUtils;
import android.util.Xml;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class HttpTransportSE {
	public final String url;
	public boolean debug;

	public HttpTransportSE(String url) {
		this.url = url;
	}

	public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException {
		SoapObject request = (SoapObject) envelope.bodyOut;
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"")
				.append(SoapEnvelope.ENV).append("\"><soap:Body><").append(request.name)
				.append(" xmlns=\"").append(request.namespace).append("\">");
		for (PropertyInfo property : request.properties) {
			xml.append("<").append(property.name).append(">")
					.append(property.value == null ? "" : TextUtils.htmlEncode(property.value.toString()))
					.append("</").append(property.name).append(">");
		}
		xml.append("</").append(request.name).append("></soap:Body></soap:Envelope>");

		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
		connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
		OutputStream out = connection.getOutputStream();
		out.write(xml.toString().getBytes("UTF-8"));
		out.close();
		int status = connection.getResponseCode();
		if (status != 200 && status != 500) {
			throw new HttpResponseException(status);
		}

		XmlPullParser parser = Xml.newPullParser();
		parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
		parser.setInput(status == 200 ? connection.getInputStream() : connection.getErrorStream(), "UTF-8");
		int event;
		while ((event = parser.next()) != XmlPullParser.END_DOCUMENT
				&& !(event == XmlPullParser.START_TAG && parser.getName().equals("Body"))) {
		}
		parser.nextTag();
		parser.require(XmlPullParser.START_TAG, null, null);
		if (parser.getName().equals("Fault") && SoapEnvelope.ENV.equals(parser.getNamespace())) {
			envelope.bodyIn = new SoapFault(((SoapObject) read(parser)).getProperty("faultstring").toString());
		} else {
			envelope.bodyIn = read(parser);
		}
		connection.disconnect();
	}

	// An element with child elements is a SoapObject, one with text only is that text,
	// an empty one is an empty SoapObject named anyType.
	private Object read(XmlPullParser parser) throws IOException, XmlPullParserException {
		SoapObject element = new SoapObject(parser.getNamespace(), parser.getName());
		String text = "";
		while (parser.next() != XmlPullParser.END_TAG) {
			if (parser.getEventType() == XmlPullParser.START_TAG) {
				PropertyInfo property = new PropertyInfo();
				property.setName(parser.getName());
				property.setValue(read(parser));
				element.addProperty(property);
			} else if (parser.getEventType() == XmlPullParser.TEXT) {
				text += parser.getText();
			}
		}
		if (element.getPropertyCount() > 0) {
			return element;
		}
		return text.length() > 0 ? text : new SoapObject(element.namespace, "anyType");
	}
}

// Stand-in for ksoap2-android's org.ksoap2.transport.HttpResponseException: an HTTP status
// that is neither 200 nor a SOAP fault's 500.
package org.ksoap2.transport;

import java.io.IOException;

public class HttpResponseException extends IOException {
	public HttpResponseException(int statusCode) {
		super("HTTP request failed, HTTP status: " + statusCode);
	}
}

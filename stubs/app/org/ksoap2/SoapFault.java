// Stand-in for ksoap2-android's org.ksoap2.SoapFault: a soap:Fault answer and its faultstring.
package org.ksoap2;

import java.io.IOException;

public class SoapFault extends IOException {
	public String faultstring;

	public SoapFault(String faultstring) {
		super(faultstring);
		this.faultstring = faultstring;
	}
}

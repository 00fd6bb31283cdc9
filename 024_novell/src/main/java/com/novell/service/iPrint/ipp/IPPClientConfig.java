/*
 * Holds a client user-agent string that starts as the default text; setUserAgent replaces it, and
 * resetUserAgent restores the default, ignoring its argument.
 */
package com.novell.service.iPrint.ipp;

public class IPPClientConfig {

	private static final String defaultUserAgent = "Novell iManager: iPrint management";
	private String userAgent = "Novell iManager: iPrint management";
	
	public IPPClientConfig() throws IPPException {
	}

    public void setUserAgent(String agent) {
        userAgent = agent;
    }

    public void resetUserAgent(String agent) {
        userAgent = "Novell iManager: iPrint management";
    }
    
    public String getUserAgent() {
        return userAgent;
    }

}

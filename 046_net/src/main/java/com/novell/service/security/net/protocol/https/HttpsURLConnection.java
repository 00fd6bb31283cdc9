/*
 * HTTP URL connection that, for https URLs, takes its client from HttpsClient.New instead of the
 * inherited connect, and exposes that client's certificate chain and cipher suite. Other protocols
 * use the inherited connect. Proxied clients are refused with an IOException.
 */
package com.novell.service.security.net.protocol.https;

import java.io.IOException;
import java.net.URL;

import sun.net.www.http.HttpClient;
import sun.net.www.protocol.http.HttpURLConnection;

/**
 *  This class extends HttpURLConnection and adds URLs with
 * HTTPS protocol (HTTP over SSL cryptographic layer).
 */
public
class HttpsURLConnection extends HttpURLConnection {
    /**
     * Returns null until connect has set the client.
     */
    public byte[][] getServerCertificateChain() {
        return super.http == null ? null :
            ((HttpsClient)super.http).getServerCertificateChain();
    }

    protected HttpClient getProxiedClient (URL url, String proxyHost,
        int proxyPort)
    throws IOException
    {
        throw new IOException("HTTPS proxying not supported");
    }

    protected HttpClient getNewClient (URL url)
        throws IOException {
        return HttpsClient.create(url);
    }

    public String getCipherSuite () {
        return super.http == null ? null :
            ((HttpsClient)super.http).getCipherSuite();
    }

    public void connect () throws IOException {
        if (connected)
            return;
        if (url.getProtocol().equals ("https")) {
            super.http = HttpsClient.New (url);
    	    connected = true;
	} else {
	    super.connect ();
	}
    }

    HttpsURLConnection (URL u, Handler handler)
        throws IOException
    {
        super (u, handler);
    }
}

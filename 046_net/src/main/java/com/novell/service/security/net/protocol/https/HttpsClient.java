/*
 * Base HTTPS client that chooses a concrete subclass at run time and reuses cached clients. create
 * uses HttpsClientSSL when the SSLSocket class loads. Otherwise it falls back to
 * HttpsClientSecure, and it throws IOException when neither loads. New looks the URL up in the
 * inherited kac and creates a client only when none is found. The default port is 443. The
 * certificate chain and cipher suite accessors return null unless a subclass overrides them.
 */
package com.novell.service.security.net.protocol.https;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.net.URL;

import sun.net.www.http.HttpClient;

/**
 *  This class implements a HTTPS Client
 *
 */
abstract class HttpsClient extends HttpClient {
    static Class httpsClientClass;
    static Constructor ClientConstructor;

    // URL handed to the no-argument client constructors
    protected static URL StaticURL = null;

    private final static int HttpsPortNumber = 443;

    protected int getDefaultPort() {
        return HttpsPortNumber;
    }

    /**
     *  Returns the server's certificate chain, or null if it is
     * not available.
     */
    public byte [][] getServerCertificateChain() {
        return null;
    }

    /**
     *  Returns the cipher suite in use on this connection.
     */
    public String getCipherSuite () {
        return null;
    }


    static HttpsClient create ( URL url)
        throws IOException
    {
        Class c;
        try {
            Class.forName("com.novell.service.security.net.ssl.SSLSocket");
            c = Class.forName("com.novell.service.security.net.protocol.https.HttpsClientSSL");
        } catch (Throwable t) {

	    try {
		c = Class.forName("com.novell.service.security.net.protocol.https.HttpsClientSecure");
		
	    } catch (Throwable t2) {
		throw new IOException("No https client found");
            }
        }

        // Subclasses are built through their no-argument constructors, which read StaticURL.
        // Holding the HttpsClient class lock while the field is set, used and cleared in finally
        // keeps concurrent create calls from seeing each other's URL.
        synchronized (httpsClientClass != null ? httpsClientClass :
		      (httpsClientClass = classForName("com.novell.service.security.net.protocol.https.HttpsClient"))) {
                  // The no-argument client constructors read the URL from StaticURL
                  StaticURL = url;
                  try {
                      return (HttpsClient) c.newInstance();
                  } catch (Exception e) {
                      throw new IOException("Cannot create https client: " + e);
                  } finally {
		      StaticURL = null;
                  }
        }
     }

    static Class classForName(String className)
    {
	try {
	    return Class.forName(className);
	} catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }

    public static HttpClient New ( URL url )
        throws IOException {
        HttpsClient ret = (HttpsClient)kac.get (url, null);
        if (ret == null) {
            ret = create (url);
        } else {
            ret.url = url;
        }
        return ret;
    }

    protected HttpsClient (URL url)
	throws IOException
    {
	super (url, true);
    }
}

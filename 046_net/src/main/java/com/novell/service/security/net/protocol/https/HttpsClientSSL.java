/*
 * HTTPS client that opens an SSL socket, tunnelled through an HTTP proxy when one is configured,
 * and checks the server certificate name against the URL host. The static block reads the proxy,
 * cipher suite and non-proxy-host properties once. doConnect uses them to choose between a CONNECT
 * tunnel and a direct socket and to restrict cipher suites. It then runs the handshake and stores
 * the session, which getServerCertificateChain and getCipherSuite read.
 */
package com.novell.service.security.net.protocol.https;

import com.novell.service.security.net.ssl.SSLSocketFactory;
import com.novell.service.security.net.ssl.X500Name;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.AccessController;
import java.security.Principal;
import java.security.PrivilegedAction;
import java.util.StringTokenizer;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.security.cert.X509Certificate;

import sun.net.www.http.HttpClient;
import sun.net.www.protocol.http.HttpURLConnection;

/**
 *  This class implements a HTTPS Client.
 *
 */
final class HttpsClientSSL extends HttpsClient {
    private SSLSession Session;

    static int ProxyPort;
    static String ProxyHost;

    private static String CipherSuites[] = null;
    private static java.util.List<java.util.regex.Pattern> dontProxy = null;

    static {
        // All of these settings are read only when https.proxyHost is set. With no proxy host,
        // CipherSuites and dontProxy stay null, even if their properties are given.
        try {
            ProxyHost = getProperty("https.proxyHost");
            if (ProxyHost != null) {
                String t = getProperty("https.proxyPort");
                // A missing or empty port means 80. A non-numeric one throws
                // NumberFormatException, which the catch below turns into no proxy at all.
                if ((t != null) && (t.length() > 0))
                    ProxyPort = Integer.parseInt(t);
                else
                    ProxyPort = 80;    //Default proxy port

                // get list of eligible cipher suites to be used.
                if ((t = getProperty ("https.cipherSuites")) != null &&
                    t.length() > 0) {
                    // Each comma-separated token becomes one entry, in order.
                    StringTokenizer tokenizer = new StringTokenizer (t, ",");
                    CipherSuites = new String[tokenizer.countTokens()];
                    int i=0;
                    while (tokenizer.hasMoreTokens()) {
                        CipherSuites[i] = tokenizer.nextToken();
                        i++;
                    }
                }

                dontProxy = new java.util.ArrayList<>();
                if ((t = getProperty("http.nonProxyHosts")) != null) {
                    StringTokenizer tokenizer = new StringTokenizer(t, "|");
                    while (tokenizer.hasMoreTokens()) {
                        // Turns each |-separated wildcard into a regex: lower-cased, dots escaped
                        // and each * made .*. Example: *.example.com becomes .*\.example\.com.
                        dontProxy.add(java.util.regex.Pattern.compile(tokenizer.nextToken().toLowerCase()
                                      .replace(".", "\\.").replace("*", ".*")));
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while reading the properties clears all three settings, so connections
            // go direct with the default cipher suites.
            System.err.println("Unable to read proxy properties");
            ProxyHost = null;
            dontProxy = null;
            CipherSuites = null;
        }
    }

    /**
     * Tests the lower-cased URL host against each pattern as a full match. If none match, the host
     * is resolved and its IP address string is tried. A host that cannot be resolved counts as not
     * excluded. Returns false whenever dontProxy is null.
     */
    protected boolean isNonProxyHost() {
        if (dontProxy == null) {
            return false;
        }
        if (dontProxy.stream().anyMatch(p -> p.matcher(url.getHost().toLowerCase()).matches())) {
            return true;
        } else {
            try {
                String hostName = InetAddress.getByName (url.getHost()).getHostAddress();
                if (dontProxy.stream().anyMatch(p -> p.matcher(hostName).matches())) {
                    return true;
                }
            } catch (UnknownHostException uhe) { }
        }
        return false;
    }

    /**
     *  Returns the server's certificate chain, or null if it is
     * not available.
     */
    public byte [][] getServerCertificateChain() {
        // Returns each peer certificate's encoded bytes, in chain order. Any exception, including
        // having no session yet or an unverified peer, gives null.
        try {
            X509Certificate[] chain = Session.getPeerCertificateChain ();
            byte[][] ret = new byte [chain.length][];
            for (int i = 0; i < chain.length; i++) {
                ret [i] = chain [i].getEncoded();
            }
            return ret;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Reads the property directly first. On a SecurityException it retries inside doPrivileged,
     * and if that also fails it rethrows the original SecurityException.
     */
    private static String getProperty(final String name) {
        String ret = null;
        try {
            ret = System.getProperty(name);
        } catch (SecurityException se) {
            try {
                ret =(String)AccessController.doPrivileged(
                    new PrivilegedAction () {
                        public Object run() {
                            return System.getProperty(name);
                        }
                    }
                );
            } catch (Throwable t) {
                throw se;
            }
        }
        return ret;
    }

    public String getCipherSuite () {
        return Session.getCipherSuite();
    }

    /**
     * Sends an HTTP/1.0 CONNECT and reads until two line feeds in a row, ignoring carriage
     * returns. Only the first line is kept, up to 200 bytes, because headerDone is set at the
     * first line feed. The status line must start with "HTTP/1.0 200" or "HTTP/1.1 200".
     */
    private void doTunnelHandshake (Socket tunnel, String host, int port)
    	throws IOException
    {
	OutputStream	out;
	byte		data [];
	byte		bytes [] = new byte [200];
	InputStream	in;
	int		p = 0, newlines;
	boolean		headerDone;
	String		statusLine;

	// The blank line after the User-Agent header ends the request headers.
	String strHost = "CONNECT "+host+":"+port+" HTTP/1.0\r\n";
	strHost = strHost + "User-Agent: "+HttpURLConnection.userAgent;
	strHost = strHost + "\r\n\r\n";

	out = tunnel.getOutputStream ();
	try {
	    // Falls back to the platform default charset when ASCII7 is not supported.
	    data = strHost.getBytes("ASCII7");
	} catch (UnsupportedEncodingException uee) {
	    data = strHost.getBytes();
	}

	out.write (data);
	out.flush ();

	in = tunnel.getInputStream ();
	newlines = 0;
	headerDone = false;
	while (newlines < 2) {
	    int i = in.read ();
	    if (i < 0) {
		throw new IOException ("Unexpected EOF from proxy");
	    }
	    if (i == '\n') {
		headerDone = true;
		++newlines;
	    } else if (i != '\r') {
		newlines = 0;
		if (!headerDone && p < bytes.length) {
		    bytes [p++] = (byte) i;
		}
	    }
	}

	try {
	    statusLine = new String (bytes, 0, p, "ASCII7");
	} catch (UnsupportedEncodingException uee) {
	    statusLine = new String (bytes, 0, p);
	}
	// Any other status, such as a 407 proxy authentication reply, throws with the status line in
	// the message.
	if (!statusLine.startsWith ("HTTP/1.0 200") && !statusLine.startsWith ("HTTP/1.1 200")) {
	    throw new IOException (
		"Proxy returns \"" + statusLine + "\""
		    );
	}
    }

    /* This method opens socket. It uses no proxy or proxy set
       in https.proxyHost and https.proxyPort system props.
       */
    protected Socket doConnect (String host, int port) throws UnknownHostException, IOException {
        // Uses the proxy tunnel unless the host matches a non-proxy pattern. If anything in the
        // tunnel path fails, a direct connection is tried. If that also fails, the tunnel's
        // exception is thrown. After the handshake, the first peer certificate's common name must
        // equal the URL host, ignoring case. On a mismatch or an unverified peer, the session is
        // invalidated and the socket closed before throwing.
        SSLSocket s;
        Socket s1 = null;
        SSLSocketFactory fac = new SSLSocketFactory();
        if (ProxyHost != null &&
	    !isNonProxyHost()) {

            try {
                s1 = new Socket (ProxyHost, ProxyPort);
                doTunnelHandshake (s1, host, port);
                s = (SSLSocket) new SSLSocketFactory ().createSocket (
                    s1, host, port, true);
                // Once the tunnel socket is wrapped, s1 is cleared so the finally block does not
                // close the socket under the SSL layer.
                s1 = null;
            } catch (IOException e) {
                /* try it without the tunnel */
                try {
                    s = (SSLSocket) fac.createSocket (host, port);
                } catch (IOException ee) {
                    throw e;
                }
            } finally {
                // s1 is still set only when the tunnel path failed before wrapping. Closing it
                // frees the proxy connection.
                if (s1 != null) {
                    try {
                        s1.close ();
                        s1 = null;
                    } catch (Throwable t) { }
                }
            }
        } else {
            s = (SSLSocket) fac.createSocket(host, port);
        }

        // restrict to the configured cipher suites, if any

        if (CipherSuites != null) {
            // Example: https.cipherSuites of "A,B" limits the socket to suites A and B.
            s.setEnabledCipherSuites (CipherSuites);
        }

        // The handshake must finish before getSession, so that the session and peer chain are
        // available.
        s.startHandshake();
	Session = s.getSession();
	try {
            // Only the first certificate in the chain is checked. A subject DN of any type other
            // than the two X500Name classes leaves ss null and fails the check.
            Principal subject = Session.getPeerCertificateChain()[0].getSubjectDN();
            String ss = null;
            if (subject instanceof X500Name) {
                ss = ((X500Name) subject).getCommonName();
            } else if (subject instanceof sun.security.x509.X500Name) {
                ss = ((sun.security.x509.X500Name) subject).getCommonName();
            }
            if (ss==null || !ss.equalsIgnoreCase(url.getHost())){
                Session.invalidate();
                s.close();
                // throw an exception
                    throw new IOException ( url.getHost() +"'s cert name is "+ss);
            }
	} catch (SSLPeerUnverifiedException e){
            Session.invalidate();
            s.close();
            throw e;
	}
	return s;
    }

    public HttpsClientSSL(URL url)
	throws IOException
    {
	super (url);
    }

    /**
     * Called reflectively by HttpsClient.create, which sets StaticURL just before this constructor
     * runs.
     */
    public HttpsClientSSL()
      throws IOException
    {
        super (HttpsClient.StaticURL);
    }
}

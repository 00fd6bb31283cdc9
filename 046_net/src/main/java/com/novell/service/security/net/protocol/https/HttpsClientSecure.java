package com.novell.service.security.net.protocol.https;

import com.novell.service.security.net.SecureSocketFactory;

import java.io.IOException;
import java.net.Socket;
import java.net.URL;
import java.net.UnknownHostException;

/**
 *  This class implements a HTTPS Client.
 *
 */
final class HttpsClientSecure extends HttpsClient {

    /* This method opens a socket through the default secure
       socket factory.
       */
    protected Socket doConnect (String host, int port) throws UnknownHostException, IOException {
        // This class adds no proxy tunnel, cipher restriction or name check of its own; the socket
        // comes straight from the default factory.
        Socket s;
        s = SecureSocketFactory.getDefault().createSocket(host,port);
        return s;
    }
    
    public HttpsClientSecure(URL url)
	throws IOException
    {
	super (url);
    }

    /**
     * Reads the URL that HttpsClient.create placed in StaticURL.
     */
    public HttpsClientSecure()
      throws IOException
    {
        super (HttpsClient.StaticURL);
    }
}

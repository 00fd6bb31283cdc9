/*
 * URL stream handler that keeps the inherited HTTP handler behaviour but opens every connection as
 * an HttpsURLConnection tied to this handler.
 */
package com.novell.service.security.net.protocol.https;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

public  class Handler extends sun.net.www.protocol.http.Handler {

    public Handler() {
    }

    public java.net.URLConnection openConnection(URL u)
        throws IOException {
        return new com.novell.service.security.net.protocol.https.HttpsURLConnection(u, this);
    }
}

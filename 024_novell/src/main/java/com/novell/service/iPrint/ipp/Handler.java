/*
 * Supplies URL connections for this package: openConnection returns a new IPPURLConnection for
 * each URL, and getDefaultPort reports 631, the standard IPP port.
 */
package com.novell.service.iPrint.ipp;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

public class Handler extends URLStreamHandler
{
    public Handler()
        {
        }

    public URLConnection openConnection( URL u )
    throws IOException
        {
            return new IPPURLConnection( u );
        }

    public int getDefaultPort()
        {
            return 631;
        }
}

/*
 * Keeps a table of certificates keyed by subject name and unique ID, preloaded from a
 * comma-separated list of sources. Each source is hex text starting with '#' or a location that
 * getURL resolves as a URL, a class-path resource, or a file. isTrusted checks a certificate by
 * key and then by exact encoding, and getRoot walks issuer links through the table. Here the store
 * is read-only and not URL based: isWritable is false, getURL() and getCertificate return null,
 * and addCertificate ignores persistent.
 */
package com.novell.service.security.net.ssl;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

class CertificateCache
{
    protected Hashtable SessionTrustedCerts = new Hashtable(23);

    CertificateCache(String sources) throws IOException
    {
        // A null list leaves the table empty. Each stream is closed in finally even if parsing
        // throws, and such an exception stops the remaining sources. Passing true makes a missing
        // file raise FileNotFoundException.
        if(sources != null)
        {
            StringTokenizer st = new StringTokenizer(sources, ",");
            while( st.hasMoreElements() )
            {
                InputStream in = getInputStream(st.nextToken(), true);
                if( in != null )
                {
                    try
                    {
                        addCertificate(new X509(in), false);
                    }
                    finally
                    {
                        try { in.close(); } catch(Exception e){}
                    }
                }
            }
        }
    }

    protected CertificateCache()
    {
    }

    boolean isWritable()
    {
        return false;
    }

    /**
     * Tries, in order, an absolute URL, a class-path resource with a leading slash, then a file. A
     * relative file is tried under user.home, user.dir and java.home/lib, and the first one that
     * exists wins, e.g. certs/ca.der present only in the working directory gives
     * file:<user.dir>/certs/ca.der. If none exists, throwEmAll throws; otherwise the home path is
     * returned. A null or "null" gives null.
     */
    protected URL getURL(String url, boolean throwEmAll)
        throws IOException
    {
        URL u = null;
        if (url != null && !url.equals("null"))
        {
            try
            {
                u = new URL(url);
            }
            catch (MalformedURLException e)
            {
                if ((u = this.getClass().getResource("/"+url)) == null)
                {
                    try
                    {
                        File file = new File(url);
                        if (!file.isAbsolute())
                        {
                            String path[] = new String[3];
                            path[0] = System.getProperty("user.home");
                            path[1] = System.getProperty("user.dir");
                            path[2] = System.getProperty("java.home")+File.separator+"lib";
                            int i = 0;
                            do
                            {
                                file = new File(path[i++]+File.separator+url);
                            }
                            while (!file.exists() && i < path.length);
                            if (!file.exists()) {
                                if (throwEmAll)
                                {
                                    throw new FileNotFoundException(url);
                                }
                                else
                                {
                                    file = new File(path[0]+File.separator+url);
                                }
                            }
                        }
                        else
                        {
                            if (throwEmAll && !file.exists())
                            {
                                throw new FileNotFoundException(url);
                            }
                        }

                        u = new URL("file:"+file.getAbsolutePath());
                    }
                    catch(SecurityException e1)
                    {
                        throw new FileNotFoundException(url);
                    }
                }
            }
        }
        return u;
    }

    /**
     * returns the url in use for this cert store or null
     * if the store is not url based.
     */
    URL getURL()
    {
        return null;
    }

    /*
     * Follows the issuers of cert through the cached certificates until a
     * self signed certificate is reached or an issuer is not found, and
     * returns the issuer certificates found on the way.
     */
    synchronized X509[] getRoot(X509 cert)
    {
        Vector v = new Vector();
        CertificateTag t1 = new CertificateTag(cert);
        CertificateTag t2 = new CertificateTag(cert, false);
        // t1 is the previous subject tag and t2 its issuer tag, and they are equal at a
        // self-signed certificate. The input certificate is not returned: leaf to intermediate to
        // self-signed root yields {intermediate, root}.
        while (!t1.equals(t2))
        {
            X509 c = findCert(t2);
            if (c == null) break;
            v.addElement(c);
            t1 = t2;
            t2 = new CertificateTag(c,false);
        }
        X509[] a = new X509[v.size()];
        v.copyInto(a);
        return a;
    }

    protected InputStream getInputStream(String urlString, boolean ioCheck) throws IOException
    {
        InputStream in = null;
        if( urlString != null && !urlString.equals("null") )
        {
            // Each character pair after '#' becomes one byte, so "#3082" gives {0x30, 0x82};
            // integer division drops an odd trailing character, and any exception while decoding
            // becomes MalformedURLException.
            if (urlString.startsWith("#"))
            {
                try
                {
                    char certdata[] = urlString.toCharArray();
                    byte bytedata[] = new byte[(certdata.length-1)/2];
                    for (int i = 0, j = 1; i < bytedata.length; i++, j+=2)
                    {
                        bytedata[i] = (byte)(16*Character.digit(certdata[j], 16) +
                                             Character.digit(certdata[j+1], 16));
                    }
                    in = new ByteArrayInputStream(bytedata);
                }
                catch (Exception e)
                {
                    throw new MalformedURLException("Invalid hex encoded certificate");
                }
            }
            else
            {
                URL url = getURL(urlString, ioCheck);
                if( url != null )
                {
                    in = url.openStream();
                }
            }
        }
        return in;
    }

    SSLCertificate getCertificate( String label, String type)
        throws KeyManagementException
    {
        return null;
    }

    protected X509 findCert(CertificateTag credentials)
    {
        return (X509)SessionTrustedCerts.get(credentials);
    }

    synchronized void addCertificate(X509 cert, boolean persistent) throws IOException
    {
        // An entry with the same subject and unique ID replaces the earlier one.
        CertificateTag credentials = new CertificateTag(cert);
        SessionTrustedCerts.put(credentials, cert);
    }

    synchronized boolean isTrusted(X509 cert)
    {
        // A key match is not enough: the encodings must be identical, so a different certificate
        // with a trusted subject is rejected; an encoding error also gives false.
        CertificateTag credentials = new CertificateTag(cert);
        X509 trustedCert = (X509)SessionTrustedCerts.get(credentials);
        if (trustedCert == null) return false;
        try
        {
            return java.security.MessageDigest.isEqual(cert.getEncoded(), trustedCert.getEncoded());
        }
        catch (Exception e)
        {
            return false;
        }
    }
}

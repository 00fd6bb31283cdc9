/*
 * Describes one resource, taken either from a jar entry or from a plain file, by its modification
 * time, its size and a "dexResource" URL. The URL's host is the jar file name wrapped in square
 * brackets, or empty brackets for a file-system resource, and its path is the entry name or the
 * absolute file path. getInputStream and refresh decode that URL through getHost: a non-empty host
 * means open that jar and use the entry, and an empty host means treat the path as a file. refresh
 * overwrites the cached time and length, and dump renders all three values as an HTML list item.
 */
package com.novell.nps.resourceSet;

import java.io.File;
import java.io.FileInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * A resource contained in a ResourceSet
 */
public class Resource
{

    ////////////////////////////////////////////////////////////////////
    //  constructor and init
    /**
     * Constructs a Resource
     */
    Resource(
        ResourceSet refResourceSet,
        JarFile refResourceProviderJarFile,
        JarEntry jarFile)
    throws IOException
    {
        // ZipEntry reports -1 for an unknown time or size, and that value is cached as is.
        m_lLastModified = jarFile.getTime();
        m_lLength = jarFile.getSize();
        // The jar's name becomes the URL host (inside brackets) and the entry name becomes the URL
        // path, which is how getInputStream and refresh later find the jar again.
        m_URL = getURL(refResourceSet, refResourceProviderJarFile.getName(),
            jarFile.getName());
    } //constructor

    Resource(
        ResourceSet refResourceSet,
        File file)
    throws IOException
    {
        m_lLastModified = file.lastModified();
        m_lLength = file.length();
        // An empty jar name gives the host "[]", which getHost reduces to "", marking the resource
        // as coming from the file system.
        m_URL = getURL(refResourceSet, "", file.getAbsolutePath());
    } //constructor

    ////////////////////////////////////////////////////////////////////
    //  Class Properties
    /**
     * Gets the underlying "dexResource" URL.
     * @return the underlying "dexResource" URL
     */
    public URL getResource()
    {
        return m_URL;
    } //getResource

    /**
     * Gets the last modified
     */
    public long getLastModified()
    {
        return m_lLastModified;
    } //getLastModified

    /**
     * Gets the length
     */
    public int getLength()
    {
        // Only sizes up to Integer.MAX_VALUE come back unchanged through this cast; an unknown
        // jar-entry size of -1 stays -1.
        return (int)m_lLength;
    } //getLength

    /**
     * Opens a new stream on each call and returns null if any step throws, because every exception
     * is swallowed below; the caller owns the stream and must close it.
     */
    public InputStream getInputStream()
    {
        InputStream isRet = null;

        try
        {
            String sResource = m_URL.getPath();
            String sHost = getHost(m_URL);

            if (null != sHost && 0 < sHost.length()) {
                // A fresh JarFile is opened per call and stays open until the returned stream is
                // closed.
                final JarFile jHost = new JarFile(sHost);
                try
                {
                    // The wrapper's close closes the entry stream first and then the jar; the
                    // finally block still closes the jar when closing the entry stream throws. A
                    // missing entry makes getInputStream throw here.
                    isRet = new FilterInputStream(jHost.getInputStream(jHost.getEntry(sResource)))
                    {
                        public void close() throws IOException
                        {
                            try
                            {
                                super.close();
                            }
                            finally
                            {
                                jHost.close();
                            }
                        }
                    };
                }
                catch(Exception e)
                {
                    // Closes the jar that was opened for this call when the wrapper could not be
                    // built, then rethrows so the outer catch returns null.
                    jHost.close();
                    throw e;
                }
            }
            else
            {
                // With an empty host the path is the absolute file path stored by the File
                // constructor.
                isRet = new FileInputStream(sResource);
            }
        }
        catch(Exception e){}

        // Null here means the jar, the entry or the file could not be opened.
        return isRet;
    } //getInputStream

    /**
     * Rereads the time and length from the jar entry or file and returns false instead of throwing
     * on failure. A missing jar entry gives a null JarEntry, the exception is caught and the old
     * values stay. A missing plain file does not throw: File reports 0 for both values, so the
     * result is true with zeros.
     */
    boolean refresh()
    throws IOException
    {
        boolean bRet = true;

        try
        {
            String sResource = m_URL.getPath();
            String sHost = getHost(m_URL);

            if (null != sHost && 0 < sHost.length())
            {
                JarFile jHost = new JarFile(sHost);
                try
                {
                    JarEntry jarEntry = jHost.getJarEntry(sResource);
                    m_lLastModified = jarEntry.getTime();
                    m_lLength = jarEntry.getSize();
                }
                finally
                {
                    // Closes the jar opened for this refresh, whether or not reading the entry
                    // succeeded.
                    jHost.close();
                }
            }
            else
            {
                File file = new File(sResource);
                m_lLastModified = file.lastModified();
                m_lLength = file.length();
            }
        }
        catch(Exception e)
        {
            bRet = false;
        }

        return bRet;
    } //refresh

    ////////////////////////////////////////////////////////////////////
    //  private helper methods
    /**
     * Creates a "dexResource" URL to an application resource file
     * @param refResourceSet supplies the URL handler
     * @param sResourceUrl is the jar file or blank if the file is from the file system
     * @param sResource is the name of the application resource
     * @return "dexResource" URL
     */
    static URL getURL(
        ResourceSet refResourceSet,
        String sResourceUrl,
        String sResource)
    throws MalformedURLException
    {
        // Example: jar "/lib/app.jar" with entry "img/a.gif" gives host "[/lib/app.jar]" and path
        // "img/a.gif". The resource set's handler is attached to the URL, so the "dexResource"
        // protocol is handled by that handler.
        return new URL(
            "dexResource",
            new StringBuffer().append("[").append(sResourceUrl).append("]").toString(),
            -1,
            sResource,
            refResourceSet.getURLHandler());
    } //getURL

    /**
     * Strips one enclosing pair of brackets, for example "[/lib/app.jar]" becomes "/lib/app.jar"
     * and "[]" becomes ""; a host without both brackets is returned unchanged.
     */
    static String getHost(URL url)
    {
        String sRet = null;

        String sHost = url.getHost();

        if (sHost.startsWith("[") && sHost.endsWith("]"))
        {
            sRet = sHost.substring(1, sHost.length()-1);
        }
        else
        {
            sRet = sHost;
        }

        return sRet;

    } //getHost

    /**
     * Appends one HTML list item holding the URL's external form, the length in bytes and the raw
     * millisecond timestamp.
     */
    void dump(StringBuffer sbResponse)
    {
        sbResponse.append(new StringBuffer()
            .append("<LI>")
            .append(m_URL.toExternalForm())
            .append(": ")
            .append(m_lLength)
            .append(" (")
            .append(m_lLastModified)
            .append(")")
            .append("</LI>")
            .toString());
    } //dump

    ////////////////////////////////////////////////////////////////////
    //  private instance members
    private URL m_URL;
    /**
     * The URL is fixed at construction, while the time (milliseconds since the epoch) and the
     * length (bytes) are replaced by each successful refresh.
     */
    private long m_lLastModified;
    private long m_lLength;
} //class Resource

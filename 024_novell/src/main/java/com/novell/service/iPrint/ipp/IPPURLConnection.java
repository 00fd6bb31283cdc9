/*
 * Lets an ipp URL be used like an HTTP connection by rewriting it to an http URL and passing
 * nearly every connection call to a HttpURLConnection opened on that rewritten URL. The
 * constructor builds the wrapped connection, so it exists before any other method runs. Static
 * fields hold class-wide defaults shared by all instances. The redirect setting is copied into
 * each connection as it is built, while the cache default is captured only once, from the first
 * wrapped connection.
 */
package com.novell.service.iPrint.ipp;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ContentHandlerFactory;
import java.net.FileNameMap;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.security.Permission;
import java.util.Map;

/* Based on HttpURLConnection, IPPURLConnection is implemented as a wrapper
 * around a HttpURLConnection.  The URL is transformed to use the HTTP
 * scheme.
 */
public class IPPURLConnection extends HttpURLConnection
{
	/**
	 * Keeps the caller's ipp URL so getURL can return it, while toString reports the rewritten
	 * http form from the wrapped connection.
	 */
	protected URL url;
	private URL m_url;
	/**
	 * Receives every forwarded call; it is set once in the constructor and never replaced.
	 */
	private HttpURLConnection m_impl;
	
	private static FileNameMap fileNameMap = null;
	private static boolean followRedirects = true;
	private static boolean allowUserInteraction =
		HttpURLConnection.getDefaultAllowUserInteraction();
	/**
	 * useCaches is filled from the first wrapped connection's default, and useCachesSet stops
	 * later constructors from overwriting a value already set through setDefaultUseCaches.
	 */
	private static boolean useCaches;
	private static boolean useCachesSet = false;
	private static ContentHandlerFactory contentHandlerFactory = null;
	
	protected IPPURLConnection(URL url) throws IOException
	{
		super(url);
		this.url = url;
		m_url = new URL("http://" + url.getHost() + ":" +
				((url.getPort() == -1) ? url.getDefaultPort() : url.getPort()) +
				url.getPath());
		m_impl = (HttpURLConnection)m_url.openConnection();
		// Copies the class-wide redirect setting at construction, so setFollowRedirects affects
		// only connections built afterwards.
		m_impl.setInstanceFollowRedirects(followRedirects);
		if (!useCachesSet)
		{
			useCaches = m_impl.getDefaultUseCaches();
			useCachesSet = true;
		}
	}
	
	public static FileNameMap getFileNameMap()
	{
		// Loaded lazily from HttpURLConnection's map; setting null makes the next call load it
		// again.
		if (fileNameMap == null)
		{
			fileNameMap = HttpURLConnection.getFileNameMap();
		}
		return fileNameMap;
	}
	
	public static void setFileNameMap(FileNameMap map)
	{
		fileNameMap = map;
	}

	public static boolean getFollowRedirects()
	{
		return followRedirects;
	}
	
	public static void setFollowRedirects(boolean set)
	{
		followRedirects = set;
	}
	
	
	/**
	 * Separate from HttpURLConnection's own default: it starts as that default but is never passed
	 * to the wrapped connection.
	 */
	public static boolean getDefaultAllowUserInteraction()
	{
		return allowUserInteraction;
	}
	
	public static void setDefaultAllowUserInteraction(boolean allow)
	{
		allowUserInteraction = allow;
	}
	
	/**
	 * Reads and writes the shared static value, so a call on any instance changes it for all;
	 * neither method touches the wrapped connection.
	 */
	public boolean getDefaulUseCaches()
	{
		return useCaches;
	}
	
	public void setDefaultUseCaches(boolean set)
	{
		useCaches = set;
	}
	
	public static void setContentHandlerFactory(ContentHandlerFactory factory)
	{
		// Can succeed only once per class load; passing null leaves the slot empty, so a later
		// call is still accepted.
		if (contentHandlerFactory != null)
			throw new Error("ContentHandlerFactory has already been defined");
		contentHandlerFactory = factory;
	}

	public void addRequestProperty(String field, String value)
	{
		m_impl.addRequestProperty(field, value);
	}
	
	public void connect() throws IOException
	{
		// Request properties, timeouts and streaming modes must be set on the wrapped connection
		// before this call or before the first stream or response call, since those also connect
		// it.
		m_impl.connect();
	}
	
	public void setConnectTimeout(int timeout)
	{
		m_impl.setConnectTimeout(timeout);
	}
	
	public int getConnectTimeout()
	{
		return m_impl.getConnectTimeout();
	}
	
	public void setReadTimeout(int timeout)
	{
		m_impl.setReadTimeout(timeout);
	}
	
	public int getReadTimeout()
	{
		return m_impl.getReadTimeout();
	}
	
	public void setChunkedStreamingMode(int chunklen)
	{
		m_impl.setChunkedStreamingMode(chunklen);
	}
	
	public void setFixedLengthStreamingMode(int contentLength)
	{
		m_impl.setFixedLengthStreamingMode(contentLength);
	}
	
	public void disconnect()
	{
		m_impl.disconnect();
	}

	public Object getContent() throws IOException
	{
		return m_impl.getContent();
	}	
	
    public Object getContent(Class[] types) throws IOException
    {
    	return m_impl.getContent(types);
    }

    public String getContentEncoding()
    {
    	return m_impl.getContentEncoding();
    }
    
    public int getContentLength()
    {
    	return m_impl.getContentLength();
    }
    
    public String getContentType()
    {
    	return m_impl.getContentType();
    }
    
    public InputStream getErrorStream()
    {
    	return m_impl.getErrorStream();
    }
    
    public boolean getAllowUserInteraction()
    {
    	return m_impl.getAllowUserInteraction();
    }
    
    public long getExpiration()
    {
    	return m_impl.getExpiration();
    }
    
    public long getDate()
    {
    	return m_impl.getDate();
    }
    
    public boolean getDoInput()
    {
    	return m_impl.getDoInput();
    }
    
    public boolean getDoOutput()
    {
    	return m_impl.getDoOutput();
    }
    
    public String getHeaderField(String name)
    {
    	return m_impl.getHeaderField(name);
    }
    
    public String getHeaderField(int n)
    {
    	return m_impl.getHeaderField(n);
    }
    
    public long getHeaderFieldDate(String name, long Default)
    {
    	return m_impl.getHeaderFieldDate(name, Default);
    }
    
    public int getHeaderFieldInt(String name, int Default)
    {
    	return m_impl.getHeaderFieldInt(name, Default);
    }
    
    public String getHeaderFieldKey(int n)
    {
    	return m_impl.getHeaderFieldKey(n);
    }
    
	public Map getHeaderFields()
	{
    	return m_impl.getHeaderFields();
    }
    
    public long getIfModifiedSince()
    {
    	return m_impl.getIfModifiedSince();
    }
    
    public boolean getInstanceFollowRedirects()
    {
    	return m_impl.getInstanceFollowRedirects();
    }
    
    public InputStream getInputStream() throws IOException
    {
    	return m_impl.getInputStream();
    }
    
    public long getLastModified()
    {
    	return m_impl.getLastModified();
    }
    
    public OutputStream getOutputStream() throws IOException
    {
    	return m_impl.getOutputStream();
    }
    
    public Permission getPermission() throws IOException
    {
    	return m_impl.getPermission();
    }
    
    public String getRequestMethod()
    {
    	return m_impl.getRequestMethod();
    }
    
    public String getRequestProperty(String field)
    {
    	return m_impl.getRequestProperty(field);
    }
    
	public Map getRequestProperties()
	{
		return m_impl.getRequestProperties();
	}
	
	public int getResponseCode() throws IOException
	{
		return m_impl.getResponseCode();
	}
	
    public String getResponseMessage() throws IOException
    {
    	return m_impl.getResponseMessage();
    }
	
    public URL getURL()
    {
    	return url;
    }
	
    public boolean getUseCaches()
    {
    	return m_impl.getUseCaches();
    }
	
    public void setAllowUserInteraction(boolean allow)
    {
    	m_impl.setAllowUserInteraction(allow);
    }
	
    public void setDoInput(boolean doinput)
    {
    	m_impl.setDoInput(doinput);
    }
	
    public void setDoOutput(boolean dooutput)
    {
    	m_impl.setDoOutput(dooutput);
    }
	
    public void setIfModifiedSince(long ifmodifiedsince)
    {
    	m_impl.setIfModifiedSince(ifmodifiedsince);
    }
	
	/**
	 * The parameter hides the static field of the same name; this changes only the wrapped
	 * connection, not the class-wide default.
	 */
	public void setInstanceFollowRedirects(boolean followRedirects)
	{
		m_impl.setInstanceFollowRedirects(followRedirects);
	}
	
	public void setRequestMethod(String method) throws ProtocolException
	{
		m_impl.setRequestMethod(method);
	}
	
	public void setRequestProperty(String field, String newValue)
	{
		m_impl.setRequestProperty(field, newValue);
	}
	
	public void setUseCaches(boolean usecaches )
	{
		m_impl.setUseCaches(usecaches);
	}
	
	public String toString()
	{
		return m_impl.toString();
	}
	
	public boolean usingProxy()
	{
		return m_impl.usingProxy();
	}
}

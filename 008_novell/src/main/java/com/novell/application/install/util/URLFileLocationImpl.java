/*
 * Gives file access over a java.net.URL by delegation from a FileLocation owner. Reads and writes
 * go through a URLConnection opened on the full path; stream metadata is recorded before the
 * stream is handed back, and any failure returns null instead of throwing. Most file-system
 * queries and changes call throwNotSupported, which always throws ActionNotSupportedException with
 * a localized message. Media, reset and initialize calls do nothing.
 */
package com.novell.application.install.util;

import java.util.Date;

/**
 * This class is a delegate implementation of FileLocationImpl, which provides file access on a
 * java.net.URL.  To use this class, make sure the path is a fully-formed URL.
 * Most file-system operations are not supported.
 */
public class URLFileLocationImpl extends FileLocationImpl
{
	
	/**
	 * Used only to build not-supported messages, and created lazily in getFormattedMessage, so an
	 * instance that never hits an unsupported call never builds one.
	 */
	private PropertiesMsgFile mf;
	
	public URLFileLocationImpl(FileLocation owner)
	{
		super(owner);
		
	}

	public java.io.InputStream getInputStream(String path)
	{
		try
		{
			// The built path must parse as a full URL; otherwise MalformedURLException is caught
			// and null is returned.
			String fullPath = buildFullPathString(path);
			java.net.URLConnection uc = new java.net.URL(fullPath).openConnection();
			// URLConnection reports 0 for an unknown last-modified time and -1 for an unknown
			// length, so those values can reach the metadata, for example a date at the epoch.
			setStreamMetaData(new Date(uc.getLastModified()), fullPath, uc.getContentLength());
			// Callers must check for null, since every I/O failure is swallowed here.
			return uc.getInputStream();
		}
		catch(java.net.MalformedURLException mfu) { return null; }
		catch(java.net.UnknownServiceException use) { return null; }
		catch(java.io.IOException ioe) { return null; }
	}
	
	public java.io.OutputStream getOutputStream(String path)
	{
		try
		{
			String fullPath = buildFullPathString(path);
			java.net.URLConnection uc = new java.net.URL(fullPath).openConnection();
			// Uses the current time and size 0 because nothing has been written yet when the
			// stream is handed out.
			setStreamMetaData(new Date(), fullPath, 0);
			// A protocol without output support throws UnknownServiceException here, which also
			// ends in null.
			return uc.getOutputStream();
		}
		catch(java.net.MalformedURLException mfu) { return null; }
		catch(java.net.UnknownServiceException use) { return null; }
		catch(java.io.IOException ioe) { return null; }
	}

	public void  changeMediaPath(java.lang.String mediaPath, String drive) throws InstallException
	{
		// Do nothing.
	}
	
	public void  mountMedia(java.lang.String password, String drive) throws InstallException
	{
		// Do nothing.
	}
	
	public long getClusterSizeInBytes() throws ActionNotSupportedException
	{
		throwNotSupported("getClusterSizeInBytes");
		// Never reached, because throwNotSupported always throws; the return only satisfies the
		// compiler, as in the other unsupported methods.
		return -1;
	}
	
	public void setStreamAttributes(java.lang.String streamName, java.util.BitSet  bs) throws InstallException
	{
		throwNotSupported("setStreamAttributes");
	}
	
	public java.util.BitSet  getStreamAttributes(java.lang.String streamName) throws InstallException
	{
		throwNotSupported("getStreamAttributes");
		return null;
	}
	
	public void setDateAndTime(java.lang.String streamName, java.util.Date newDate) throws InstallException
	{
		throwNotSupported("setDateAndTime");
	}
	
	public Date getDateAndTime(java.lang.String streamName) throws InstallException
	{
		throwNotSupported("getDateAndTime");
		return null;
	}
	
	public long getStreamSize(java.lang.String streamName) throws InstallException
	{
		throwNotSupported("getStreamSize");
		return 0;
	}

	public long getTotalClusters() throws ActionNotSupportedException
	{
		throwNotSupported("getTotalClusters");
		return -1;
	}
	
	public long getFreeClusters() throws ActionNotSupportedException
	{
		throwNotSupported("getFreeClusters");
		return -1;
	}
	
	public boolean authenticate() throws ActionNotSupportedException
	{
		throwNotSupported("authenticate");
		return true;
	}
	
	public void reset(java.util.BitSet mode) throws InstallException
	{
		// Do nothing.
	}
	
	public boolean rename(java.lang.String oldName, java.lang.String newName) throws ActionNotSupportedException
	{
		throwNotSupported("rename");
		return false;
	}
	
	public java.lang.String getServerName() throws ActionNotSupportedException
	{
		throwNotSupported("getServerName");
		return null;
	}
	
	public boolean createDirectory(java.lang.String streamName) throws ActionNotSupportedException
	{
		throwNotSupported("createDirectory");
		return false;
	}
	
	public void  setPathToCurrentDirectory() throws ActionNotSupportedException
	{
		throwNotSupported("setPathToCurrentDirectory");
	}
	
	public boolean isDirectory(java.lang.String streamName) throws ActionNotSupportedException
	{
		throwNotSupported("isDirectory");
		return false;
	}
	
	public boolean isAuthenticatable() throws ActionNotSupportedException
	{
		throwNotSupported("isAuthenticatable");
		return false;
	}
	
	public boolean isRemovable() throws ActionNotSupportedException
	{
		throwNotSupported("isRemovable");
		return false;
	}
	
	/**
	 * No setup is needed because each stream request opens its own connection.
	 */
	public void initialize()
	{  
	}
	
	public java.util.Enumeration list() throws ActionNotSupportedException
	{
		throwNotSupported("list");
		return null;
	}
	
	public java.lang.String[] parse() throws ActionNotSupportedException
	{
		throwNotSupported("parse");
		return null;
	}
	
	public void append(java.lang.String path) throws ActionNotSupportedException
	{
		throwNotSupported("append");
	}
	
	public void remove() throws ActionNotSupportedException
	{
		throwNotSupported("remove");
	}
	
	public java.lang.String getNearestUserContainer() throws ActionNotSupportedException
	{
		throwNotSupported("getNearestUserContainer");
		return null;
	}
	
	public void unlink(java.lang.String linkName) throws ActionNotSupportedException
	{
		throwNotSupported("unlink");
	}
	
	/**
	 * Every name reports the same type, whatever it refers to.
	 */
	public java.lang.String getType(java.lang.String linkName)
	{
		return "Unknown";
	}
	
	public long getIOBlockSizeInBytes()
	{
		// A fixed block size of 32768 bytes.
		return 0x8000;
	}

	private void throwNotSupported(String methodName) throws ActionNotSupportedException
	{
		// The method name fills the first placeholder of the FileLocation.NotSupported message and
		// the second argument is null.
		throw new ActionNotSupportedException(getFormattedMessage("FileLocation.NotSupported", methodName, null));
	}
	
	private String getFormattedMessage(String key, Object arg1, Object arg2)
	{
		// The two arguments are packed into an array because getMessage takes its formatting
		// arguments that way.
		Object o[] = new Object[2];
		
		o[0] = arg1;
		o[1] = arg2;
		
		if(mf == null)
			mf = new PropertiesMsgFile();
		
		return mf.getMessage(key, o);
	}

}

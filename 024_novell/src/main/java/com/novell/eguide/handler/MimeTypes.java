/*
 * Maps a file extension to its MIME type from a fixed table built on first lookup; lookup is
 * case-sensitive, so "GIF" and unknown or null extensions give null.
 */
package com.novell.eguide.handler;

import java.util.Hashtable;

public class MimeTypes
{
	private static Hashtable m_hTypes = null;

	private static void setTable()
	{
		m_hTypes = new Hashtable();
		m_hTypes.put("bmp","image/bmp");
		m_hTypes.put("gif","image/gif");
		m_hTypes.put("jpeg","image/jpeg");
		m_hTypes.put("wav","audio/x-wav");
		m_hTypes.put("mp3","audio/mpeg");
	}

	public static String getContentType(String sFileExtension)
	{
		if (m_hTypes == null)
			setTable();
		if (m_hTypes == null)
			setTable();
		if( sFileExtension == null )
			return null;
		String type = (String)m_hTypes.get(sFileExtension);
		return type;
	}
}

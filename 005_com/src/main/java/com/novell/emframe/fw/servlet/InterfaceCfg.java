/*
 * Maps an incoming HTTP request to a device interface name and content type, and resolves
 * per-device skin resource paths, using tables read from WEB-INF/DeviceReg.xml. load fills three
 * tables from that file: device id to content type, Accept value to device id, and an ordered list
 * of User-Agent patterns. Until load runs, lookups return only the defaults. getInterface tries
 * the User-Agent patterns first, then the Accept header via getPreferredAcceptType, then falls
 * back to "default". getInterfaceUrl builds a path under the module's skin directory for the
 * session's device type and falls back to the default device folder when the file is missing. It
 * caches each answer in a table that persists across reloads.
 */
package com.novell.emframe.fw.servlet;

import com.novell.emframe.dev.D;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.FwAttr;
import com.novell.emframe.fw.FwUtils;
import com.novell.emframe.fw.iManager;

import java.io.File;
import java.io.FileInputStream;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;

import org.jdom.Document;
import org.jdom.Element;

public class InterfaceCfg
{
	private String m_sDefaultInterface = null;
	private String m_sDefaultContentType = null;
	/**
	 * User-Agent patterns in file order; getUserAgent returns the first match, so devices listed
	 * earlier in the file win.
	 */
	private Vector m_vUserAgent = new Vector();
	/**
	 * Accept value to device id; when two devices list the same value, the later one in the file
	 * wins.
	 */
	private Hashtable m_hAcceptToInterface = new Hashtable();
	private Hashtable m_hInterfacesByDeviceName = new Hashtable();
	private Hashtable m_hContentTypesByDeviceName = new Hashtable();
	/**
	 * Resolved resource paths keyed by device type plus '|' plus the module/file name; reset does
	 * not clear this table.
	 */
	private Hashtable m_hResCache = new Hashtable();
	private static InterfaceCfg sm_singleton;

	private InterfaceCfg()
	{
		m_sDefaultInterface = "default";
		m_sDefaultContentType = "text/html";
	}

	/**
	 * The instance is created on the first call with only the defaults set, and its tables stay
	 * empty until load runs.
	 */
	public static InterfaceCfg getInstance()
	{
		if ( sm_singleton == null )
		{
			sm_singleton = new InterfaceCfg();
		}

		return sm_singleton;
	}

	private void reset()
	{
		if (m_hAcceptToInterface != null)
			m_hAcceptToInterface.clear();
		
		if (m_hContentTypesByDeviceName != null)
			m_hContentTypesByDeviceName.clear();
		
		if (m_hInterfacesByDeviceName != null)
			m_hInterfacesByDeviceName.clear();
		
		if (m_vUserAgent != null)
			m_vUserAgent.removeAllElements();
	}

	public void load()
	{
		Element deviceElement;

		// Clearing first makes a reload replace earlier entries instead of merging with them; if
		// reading fails partway, the tables keep only what was read before the failure.
		reset();
		try {
			// The path WEB-INF, separator, DeviceReg.xml is resolved through
			// eMFrameUtils.getRealPath, and each child of the root element is read as one device.
			FileInputStream fis = new FileInputStream(eMFrameUtils.getRealPath(new StringBuffer().append( 
					                         "WEB-INF" ).append( File.separator ).append( 
					                         "DeviceReg.xml" ).toString() ));
			Document doc = iManager.getSaxBuilder().build( fis );
			
			Iterator iter = doc.getRootElement().getChildren().iterator();
			
			while ( iter.hasNext() )
			{
				deviceElement = (Element) iter.next();
				String deviceName = deviceElement.getAttributeValue( "id" );
				String contentType = deviceElement.getAttributeValue( "contentType" );

				// A device without an id or contentType attribute passes null to Hashtable.put,
				// which throws; the catch below logs it, and the remaining devices are not read.
				m_hContentTypesByDeviceName.put( 
					deviceName, contentType );
				Iterator iterUserAgents = deviceElement.getChildren( 
					"User-Agent" )
					.iterator();
				while ( iterUserAgents.hasNext() )
				{
					String userAgent = ( (Element) iterUserAgents
						.next() ).getTextTrim();

					if ( userAgent != null )
					{
						// Patterns read from the file are always created with XSL disabled.
						UserAgent ua = new UserAgent( userAgent, deviceName,
								"false");
						m_vUserAgent.add( ua );
					}
				}

				Iterator iterAccepts = deviceElement.getChildren( 
					"Accept" ).iterator();

				while ( iterAccepts.hasNext() )
				{
					String accept = ( (Element) iterAccepts
						.next() ).getTextTrim();

					if ( accept != null )
					{
						m_hAcceptToInterface.put( accept, deviceName );
					}

				}
			}
		}
		catch (Throwable t)
		{
			// Every failure, including a missing file or malformed XML, is logged and swallowed,
			// so callers continue with whatever the tables hold.
			D.log( t );
		}
	}

	private String getCachedResource(String sModNFile)
	{
		return (String) m_hResCache.get( sModNFile );
	}

	private void setCachedResource(String sModNFile, String sRes)
	{
		m_hResCache.put( sModNFile, sRes );
	}

	/**
	 * Example: device type "ie" and "mymod/page.jsp" give
	 * /portal/modules/mymod/skins/default/devices/ie/page.jsp. If that file is absent,
	 * /portal/modules/mymod/skins/default/devices/default/page.jsp is tried. The path is cached
	 * even when neither file exists, so a file added later is not picked up for that key.
	 */
	public static String getInterfaceUrl(HttpServletRequest req, String sModNFile)
	{
		String sPath = null;
		InterfaceCfg dvInt = getInstance();
		// The cache key combines the device type with the module and file name.
		String sCacheKey = FwUtils.getDeviceType( req.getSession() ) + '|' + sModNFile;
		sPath = dvInt.getCachedResource( sCacheKey );
		if ( sPath != null )
			return sPath;

		// sModNFile needs a '/' or '.', since the resource part is dereferenced below.
		String sMod = getModuleFromFullName( sModNFile );
		String sRes = getResourceFromFullName( sModNFile );
		StringBuffer sbPath = new StringBuffer(75);
		sbPath.append( "/portal/modules/" );
		sbPath.append(sMod).append( "/skins/default/devices/" );
		// Remembers where the device segment starts so that the fallback can cut the buffer back
		// to this point.
		int iPathLen = sbPath.length();


		if (dvInt != null)
		{
			String sInterface = FwUtils.getDeviceType( req.getSession() );
			sbPath.append( 
					new StringBuffer().append( sInterface ).append('/').append( sRes ).toString() );
		}
		else
		{
			sbPath.append( 
					new StringBuffer().append( "/default/" ).append( sRes ).toString() );
		}

		// make sure the resource exists
		sPath = sbPath.toString();
		boolean bExists = dvInt.resourceExists( sPath, req );

		// A resource literally named "default" gets no fallback; its device-specific path is
		// returned even if missing.
		if ( !bExists && !sRes.equals( "default" ) )
		{
			// the desired file doesnt exist so try for a default one.
			sbPath.setLength( iPathLen );
			sbPath.append( new StringBuffer().append( "default/" ).append( sRes )
					.toString() );
			sPath = sbPath.toString();
			if ( dvInt.resourceExists( sPath, req ) )
				bExists = true;
		}
		// cache the result
		dvInt.setCachedResource( sCacheKey, sPath );
		return sPath;
	}

	private boolean resourceExists(String sRes, HttpServletRequest req)
	{
		// Needs the AuthenticatorServlet instance stored as a request attribute; the path is
		// resolved against that servlet context's real root.
		HttpServlet srv = (HttpServlet) FwAttr.getFwRequestAttribute( AuthenticatorServlet.THIS_SERVLET, req);

		String sRoot = srv.getServletContext().getRealPath( "/" );
		String sPath = new StringBuffer().append( sRoot ).append( sRes ).toString();
		File f = new File( sPath );
		// Only regular files count; a directory with that name returns false.
		if ( f.isFile() )
		{
			return true;
		}
		return false;
	}

	private static String getModuleFromFullName(String fullName)
	{
		if ( fullName == null )
			return null;
		String module = null;
		// The first '/' splits module from resource, and the first '.' is used only when there is
		// no '/'. So "mod.page" gives module "mod", while "a.b/c" gives "a.b".
		int index = fullName.indexOf( '/' );
		if ( index == -1 )
		{
			index = fullName.indexOf( '.' );
			if ( index == -1 )
			{
				return null;
			}
		}
		try
		{
			module = fullName.substring( 0, index );
		}
		catch ( StringIndexOutOfBoundsException e )
		{
			e.printStackTrace();
		}
		return module;
	}

	private static String getResourceFromFullName(String fullName)
	{
		if ( fullName == null )
			return null;
		String page = null;
		int index = fullName.indexOf( '/' );
		if ( index == -1 )
		{
			index = fullName.indexOf( '.' );
			if ( index == -1 )
			{
				return null;
			}
		}
		try
		{
			// Everything after the separator is kept, so "mymod/sub/page.jsp" gives
			// "sub/page.jsp".
			page = fullName.substring( index + 1 );
		}
		catch ( StringIndexOutOfBoundsException e )
		{
			e.printStackTrace();
		}
		return page;
	}

	/**
	 * Precedence runs from a matching User-Agent pattern, to the device mapped from the preferred
	 * Accept type, to "default".
	 */
	public String getInterface( HttpServletRequest req )
	{
		if ( m_vUserAgent != null )
		{
			UserAgent ua = getUserAgent( req );
			if ( ua != null )
				return ua.getInterface();
		}

		// Check the accept headers
		String sAcceptType = getPreferredAcceptType(req);
		if ( sAcceptType != null && m_hAcceptToInterface != null )
		{
			String sInterface = (String) m_hAcceptToInterface.get( sAcceptType );
			if ( sInterface != null )
				return sInterface;
		}

		return m_sDefaultInterface;
	}

	public String getPreferredAcceptType( HttpServletRequest req )
	{
		String sToken = null;
		String sAccept = req.getHeader( "Accept" );
		if ( m_hAcceptToInterface != null && sAccept != null )
		{
			String sInterface = null;
			// Splitting on both comma and space turns "text/html; q=0.9" into "text/html;" and
			// "q=0.9"; the first is matched after cutting at ';'.
			StringTokenizer st = new StringTokenizer( sAccept, ", " );
			while ( st.hasMoreTokens() )
			{
				sToken = st.nextToken();
				sInterface = (String) m_hAcceptToInterface.get( sToken );
				if ( sInterface == null )
				{
					int iIdx = sToken.indexOf( ";" );
					if ( iIdx != -1 )
					{
						sToken = sToken.substring( 0, iIdx );
						sInterface = (String) m_hAcceptToInterface.get( sToken );
					}
				}

				if ( sInterface != null )
					break;
			}
		}		
		// Returns the first token that maps to a device. If none maps, it returns the last token
		// examined, and with no Accept header it returns null.
		if (sToken != null)
			return sToken;
		return sAccept;
	}
	/**
	 * A linear scan in load order; a null header still matches a "*" pattern.
	 */
	public UserAgent getUserAgent(String sUserAgent)
	{
		UserAgent ua = null;
		int iSize = m_vUserAgent.size();
		for ( int i = 0; i < iSize; i++ )
		{
			ua = (UserAgent) m_vUserAgent.elementAt( i );
			if ( findPattern( ua.getId(), sUserAgent ) )
				return ua;
		}
		return null;
	}

	public UserAgent getUserAgent(HttpServletRequest req)
	{
		return getUserAgent( req.getHeader( "User-Agent" ) );
	}

	/**
	 * Falls back to text/html when the interface has no registered content type.
	 */
	public String getContentType(String sInterface)
	{
		String sContentType = null;
		if (m_hContentTypesByDeviceName != null)
		{
			sContentType = (String) m_hContentTypesByDeviceName.get( sInterface );
			if (sContentType != null)
				return sContentType;
		}
			
		return m_sDefaultContentType;
	}

	/**
	 * Matches sText against sPattern, where '*' stands for any run of characters.
	 */
	public static boolean findPattern(String sPattern, String sText)
	{
		int iTextPos = 0;

		// A lone "*" matches anything, even null text; sPattern itself must not be null.
		if ( sPattern.equals( "*" ) )
			return true;

		if ( sText == null )
			return false;

		// Returning the delimiters keeps each "*" as its own token, so "Mozilla*MSIE*" yields
		// "Mozilla", "*", "MSIE", "*".
		StringTokenizer st = new StringTokenizer( sPattern, "*", true );
		String sToken = null;
		while ( st.hasMoreTokens() )
		{
			sToken = st.nextToken();
			if ( sToken.equals( "*" ) )
			{
				if ( !st.hasMoreTokens() )
				{
					return true;
				}
				sToken = st.nextToken();
				// The last literal must close the text.
				int iNextPos = st.hasMoreTokens() ? sText.indexOf( sToken, iTextPos ) : sText.lastIndexOf( sToken );
				// Example: against "Mozilla/4.0 (compatible; MSIE 6.0)", "Mozilla" matches at 0
				// and moves the position to 7, "MSIE" is found after 7, and the trailing "*"
				// returns true. With "*Nokia", the last occurrence must end exactly at the end of
				// the text.
				if ( iNextPos >= iTextPos && ( st.hasMoreTokens() || iNextPos + sToken.length() == sText.length() ) )
				{
					iTextPos = iNextPos + sToken.length();
					continue;
				}
				// Token not found
				return false;
			}
			else
			{
				// A literal not preceded by '*' must begin exactly at the current position, so a
				// leading literal anchors the match to the start of the text.
				int iNextPos = sText.indexOf( sToken, iTextPos );

				if ( !st.hasMoreTokens() )
				{
					// A final literal must also end the text, so the pattern "abc" does not match
					// "abcd".
					if ( iNextPos != iTextPos || iNextPos + sToken.length() != sText.length() )
						return false;
					else
						continue;
				}
				else
				{
					if ( iNextPos == iTextPos )
					{
						iTextPos = iNextPos + sToken.length();
						continue;
					}
					else
					{
						// PreviousToken* did not take up all the characters
						// Treat this as not having found this token
						return false;
					}
				}
			}
		}
		return true;
	}
}

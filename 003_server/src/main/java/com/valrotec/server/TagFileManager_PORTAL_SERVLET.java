/*
 * Builds the portal servlet's property file text and adds the renderer location to it. The static
 * initPortalServlet writes a fixed block of default properties, then a tag line for the render
 * location, and saves the file. setRenderPort later fills that location in: it reads the portal
 * object's GUID from the directory, falls back to a built-in GUID when it cannot, and adds one tag
 * data line holding the GUID and a loopback renderer URL on the given port. File access comes from
 * TAPTextFileScanner, and the constructor passes its arguments straight to it.
 */
package com.valrotec.server;

import com.valrotec.client.DEBUG;
import com.valrotec.client.PropertyManager;
import com.novell.service.nds.NdsOctetString;

import javax.naming.directory.Attribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;

public class TagFileManager_PORTAL_SERVLET extends TAPTextFileScanner {
	private boolean m_bWrite = false;

	/**
	 * Written in Java properties syntax, so the backslashes before ':' and '=' escape those
	 * characters inside keys and values. Each line ends with CRLF.
	 */
	private static final String m_sInitPortalServlet = "#eXtend\r\n" +
			"#Wed May 14 11:40:40 MDT 2003\r\n" +
			"System.DirectoryAddress=127.0.0.1\\:389\r\n" +
			"browserDetectionStrings=Microsoft Internet Explorer,Mozilla/4.0 (compatible; MSIE 5,Mozilla/4.0 (compatible; MSIE 6,Mozilla/4.0 (compatible; MSIE 7\r\n" +
			"System.PortalConfigurationObjectDN=cn\\=PortalObject,ou\\=nps,o\\=apps\r\n" +
			"System.Password=PLACEHOLDER_PASSWORD\r\n" +
			"\r\n" +
			"System.Logging=false\r\n" +
			"System.Logging.Priority=low\r\n" +
			"System.Logging.Output=err, file\r\n" +
			"\r\n" +
			"System.DirectorySSL=false\r\n" +
			"System.SessionManager.Render=true\r\n" +
			"System.SessionManager.RenderOverride=true\r\n";



	/**
	 * Template for the tag data that setRenderPort adds; its {0} and {1} slots line up with the
	 * GUID and port arguments that setRenderPort passes to PropertyManager.replaceParameters.
	 */
	private final static String m_sRenderLocation =
		"System.GUID={0}\r\n" +
		"Custom_Backend_Renderer_Portal_Location=http\\://127.0.0.1\\:{1}/nps\r\n";

	/**
	 * Used as System.GUID whenever the directory lookup in setRenderPort gives no GUID.
	 */
	private static final String DEFAULT_GUID = "{DCC26E29-0000-00F5-27C0-C9908941CB9D}";

/******************************************************************************
 * Constants for portal servlet tag entries
 *****************************************************************************/
	public static final String TAG_PORTAL_SERVLET = "TagPortalServlet";
	public static final String TAG_PORTAL_SERVLET_RENDER_LOCATION = "TagPortalServlet_RenderLocation";


/******************************************************************************
 * TagFileManager_PORTAL_SERVLET - portal servlet file manager
 * @param name java.lang.String		- Name to display
 * @param location java.lang.String	- Storage media path
 *****************************************************************************/
public TagFileManager_PORTAL_SERVLET(String name, String location) 
	{
	super(name,location);
	}


	/**
	 * Writes the default portal servlet settings and the render location tag.
	 */
	public static void initPortalServlet(TAPTextFileModifier file)
	{
		// The defaults are appended first and the render location tag after them, so the tag
		// follows the default block in the written file.
		file.appendLine(m_sInitPortalServlet);
		file.appendLine(file.makeTag(TAG_PORTAL_SERVLET_RENDER_LOCATION));

		file.write();
	}



/******************************************************************************
 * setRenderPort - Sets the renderer port property
 * @param nPort - The new port
 *****************************************************************************/
	public void setRenderPort( int nPort ) 
		{
		// A port outside 1..65535 is not a valid TCP port, so the method returns without adding
		// any line.
		if( nPort < 1 || nPort > 65535 )
			return;
		
	    	final DirContext oDirCtx  = AppClientSessionManager.adminSession.getUserManager().CreateDirContext( ApplianceIdentification.getContext(-3) );
	    	// Stays the default unless the directory read below succeeds and the attribute is
	    	// present; a null context, a failed read or a missing attribute all keep it.
	    	String sGUID = DEFAULT_GUID;
	    	
	    	if( null != oDirCtx )
			{
			try
				{
				// Only bhObjectGUID is requested from PortalObject; any failure here, including a
				// failed cast, is logged and leaves the default GUID.
				BasicAttributes oAttrs = (BasicAttributes)(oDirCtx.getAttributes("PortalObject",new String[] {"bhObjectGUID"}));
				Attribute bla = oAttrs.get("bhObjectGUID");
				
				if( null != bla )
					{
					DEBUG.snoop("Default PortalObject GUID: " + sGUID);
					// The attribute value is taken as an NdsOctetString and its toString form is
					// used as the GUID text.
					sGUID = (((NdsOctetString)(bla.get())).toString());
					DEBUG.snoop("Current PortalObject GUID: " + sGUID);
					}

				}
			catch(Exception e)
				{
				DEBUG.snoop(e);
				}
			}

		this.addTagDataLine( PropertyManager.replaceParameters(m_sRenderLocation,sGUID,Integer.toString(nPort) ) );
		
		}	// END METHOD setRenderPort


	}	// END CLASS DECLARATION

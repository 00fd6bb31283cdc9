/*
 * Keeps one FTP server name per HTTP session under a fixed attribute key; clearing stores an empty
 * string, which getServerName reports as null, just as it does for a missing attribute, a null
 * request or no session.
 */
package com.novell.nps.gadgets.ftp;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class FTPSession
{
    public static final String strServerName = "ftp.ServerName";
      
    public static String getServerName(HttpServletRequest request)
    {
    	if ( request == null )
		{
		      return null;
		}
    	
    	HttpSession httpSession = request.getSession();

		if ( httpSession == null )
		{	
			return null;
		}

		String ServerName = (String)httpSession.getAttribute( strServerName );

		if (( ServerName != null ) && (ServerName.equals("")))
		{
			ServerName = null;
		}

		return ServerName;
    }
    
    public static void setServerName( String ServerName, HttpServletRequest request )
    {
    	 // getSession() creates a session if none exists, and a null request throws
    	 // NullPointerException here, unlike in getServerName.
    	 request.getSession().setAttribute( strServerName,ServerName );
    }
	
    public static void clearServerName( HttpServletRequest request )
    {
    	setServerName("", request );
    }
}

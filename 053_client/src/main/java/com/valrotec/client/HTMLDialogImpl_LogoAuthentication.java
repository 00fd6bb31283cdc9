/*
 * Collects a user name and password for fetching the corporate logo. saveSettings stores both as
 * temporary values under keys defined by the global settings panel. queryServerRequest reads the
 * logo address that panel saved under TEMP_FAV_LOGO and builds a "set usersettings logoupload"
 * request with the credentials inserted as URL user info. A null field is treated as an empty
 * string in both methods.
 */
package com.valrotec.client;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class HTMLDialogImpl_LogoAuthentication 
	extends HTMLPanelImpl
	implements BaseConstants
{
	private static final String LOGO_USERNAME = "LOGO_USERNAME";
	private static final String LOGO_PASSWORD = "LOGO_PASSWORD";

	/**
	 * Text field components taken from their widget containers in initialize.
	 */
	NATextField logoName;
	NATextField logoPassword;
	
	String strName;
	String strPassword;
	
	public int initialize()
	{
		logoName = (NATextField)getWidget(LOGO_USERNAME).getComponent();
		logoPassword = (NATextField)getWidget(LOGO_PASSWORD).getComponent();
		((NATextField)logoPassword.getComponent()).setPassword(true);
		logoName.repaint();
		logoPassword.repaint();
		
		return super.initialize();
	}
	
	public int uninitialize(int flags)
	{
		int iCode = super.uninitialize(flags);
		logoName = null;
		logoPassword = null;
		return iCode;
	}
	
	public int saveSettings()
	{
		strName = logoName.getStringData();
		strPassword = logoPassword.getStringData();
		if (strName == null) strName = "";
		if (strPassword == null) strPassword = "";
		
		m_fmwk.setTemporary(new TAPNamedValue(HTMLDialogImpl_GlobalUserSettings.TEMP_LOGO_NAME, strName,1));
		m_fmwk.setTemporary(new TAPNamedValue(HTMLDialogImpl_GlobalUserSettings.TEMP_LOGO_PW, strPassword,1));

		return super.saveSettings();
	}
	/**
	 * Builds the logo upload request, with the entered credentials
	 * inserted into the logo URL.
	 * @return the request string, or an empty string if there is none
	 */
	public String queryServerRequest(String methodName)
	{
		// Returns "" unless the method is "uploadLogoAuth" and a logo address is stored; the
		// credentials are read again from the fields rather than taken from saveSettings.
		String transString = "";
		
		if (methodName.equalsIgnoreCase("uploadLogoAuth"))
		{
			TAPReturnValue temp[] = m_fmwk.getTemporary(HTMLDialogImpl_GlobalUserSettings.TEMP_FAV_LOGO);
			if (temp[0].isSuccess())
			{
				String strURLCopy = ((TAPValue)temp[0]).getStringValue();
				
				
				strName = logoName.getStringData();
				if (strName == null) strName = "";
				strPassword = logoPassword.getStringData();
				if (strPassword == null) strPassword = "";
				
				// Backslashes become forward slashes before the "://" search, so a typed
				// "http:\\host\logo.gif" is still recognized.
				strURLCopy = strURLCopy.replace('\\', '/');
				
				
				int idx = strURLCopy.indexOf("://");
				if(idx != -1)
				{
					strURLCopy = strURLCopy.substring(0, idx + 3) + encodeUserInfo(strName) +
									":" + encodeUserInfo(strPassword) + "@" + strURLCopy.substring(idx + 3);
				}
				
				transString = "set usersettings logoupload = " + strURLCopy;
			}
		}
		
		return transString;
	
	}
	
	/**
	 * URLEncoder form encoding turns spaces into "+" and a real plus into "%2B", so replacing "+"
	 * afterwards changes only spaces into "%20"; the fallback returns the text unchanged, though
	 * every Java runtime must support UTF-8.
	 */
	private static String encodeUserInfo(String s)
	{
		try
		{
			return URLEncoder.encode(s, "UTF-8").replace("+", "%20");
		}
		catch (UnsupportedEncodingException e)
		{
			return s;
		}
	}
	
}

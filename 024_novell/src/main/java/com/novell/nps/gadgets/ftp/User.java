package com.novell.nps.gadgets.ftp;

import com.novell.nps.gadgetManager.XmlUtil;

import java.io.IOException;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

import org.w3c.dom.Document;

/**
 * This class handles all of the data for the User section
 * of the html.
 */

public class User 
{

	/** A resource bundle for globalization. */
	private static ResourceBundle xmlTagRes;

	/**
	 * Select Default User Home
	 */
	private String m_SelectSetDefaultHome = "";

	/**
	 * Default User Home server
	 */
	private String m_DefUsrHomSrv = "";

	/**
	 * Set Default User Home
	 */
	private String m_DefUsrHom = "";

	/**
	 * Default FTP Context
	 */
	private String m_DefFtpCtx = "";

	/**
	 * Select Default User Home
	 */
	private String m_SelectDefUsrHom = "";

	/**
	 * Ignore NDS home directory
	 */
	private String m_IgnoreNDSUsrHome = "";

	/**
	 * Restrict File for user
	 */
	private String m_UsrRest = "";


	/**
	 * Serch List
	 */
	private String m_SearchList = "";

	/**
	 * Allow Anonymous Accesses
	 */
	private String m_AllowAnonAccs = "";

	/**
	 * Anonymous User Home
	 */
	private String m_AnonUsrHome = "";

	/**
	 * Email Required
	 */
	private String m_EmailReq = "";

	/**
	 * This string contains the total data dump, used for writing to the screen.
	 */
	private String m_Data = "";

	/**
	 * This string contains the FTP Server Name.
	 */
	private String m_szFTPServerName = "";

	/**
	 * This constructor sets the ResourceBundle and sets the string that
	 * contain the values for the Radio buttons.
	 * 
	 * @param xmlTagRes
	 * 		A ResourceBundle for globalization.
	 * @param m_szFTPServerName
	 * 		The name of the FTP Server.
	 */
	public User(ResourceBundle xmlTagRes, String m_szFTPServerName) 
	{

		// The bundle is static, so the most recently constructed User sets it for every instance.
		this.xmlTagRes = xmlTagRes;

		this.m_szFTPServerName = m_szFTPServerName;

		// These flags start as the bundle's YesString. getUserData tests them against the literal
		// "Yes", so they read as true only when that string equals "Yes" ignoring case.
		m_SelectSetDefaultHome = this.xmlTagRes.getString("YesString");

		m_SelectDefUsrHom = this.xmlTagRes.getString("YesString");

		m_IgnoreNDSUsrHome = this.xmlTagRes.getString("YesString");

		m_AllowAnonAccs = this.xmlTagRes.getString("YesString");

		m_EmailReq = this.xmlTagRes.getString("YesString");

	}

	/**
	 * This method writes all of the tag for this section to an external
	 * StringBuffer.  
	 * 
	 * @param request
	 * 		The servlet request object passed in by the browser.
	 * @param result
	 * 		The buffer the tags are written to.
	 * @param configVal
	 * 		The configuration document.
	 */
	
	public void getUserData (HttpServletRequest request, StringBuffer result, Document configVal) throws IOException 
	{

		// This path is the fixed default home. A match, ignoring case, ticks the "set default
		// home" option, and saveDataToConfigurationFile writes the same literal back.
		if (m_DefUsrHom.equalsIgnoreCase("sys:/apache2/htdocs/ftpwebs")) 
		{
			XmlUtil.writeTag(xmlTagRes.getString("SelectedSetDefaultHomeString"), "true", result);
		}
		else 
		{
			XmlUtil.writeTag(xmlTagRes.getString("SelectedSetDefaultHomeString"), "false", result);
		}

		// An empty home server falls back to the FTP server name given to the constructor. The
		// field keeps that value for later calls.
		if(m_DefUsrHomSrv.equals(""))
		{
			m_DefUsrHomSrv = m_szFTPServerName;
		}
		
		XmlUtil.writeTag(xmlTagRes.getString("DefUsrHomSrvString"),m_DefUsrHomSrv, result);
		XmlUtil.writeTag(xmlTagRes.getString("DefUsrHomString"),m_DefUsrHom, result);
		XmlUtil.writeTag(xmlTagRes.getString("DefFtpCtxString"),m_DefFtpCtx, result);

		if (m_SelectDefUsrHom.equalsIgnoreCase("Yes")) 
		{
			XmlUtil.writeTag(xmlTagRes.getString("SelectedDefUsrHomString"), "true", result);
		}
		else 
		{
			XmlUtil.writeTag(xmlTagRes.getString("SelectedDefUsrHomString"), "false",result);
		}

		if (m_IgnoreNDSUsrHome.equalsIgnoreCase("Yes")) 
		{
			XmlUtil.writeTag(xmlTagRes.getString("SelectedIgnoreNDSUsrHomeString"), "true", result);
		}
		else 
		{
			XmlUtil.writeTag(xmlTagRes.getString("SelectedIgnoreNDSUsrHomeString"), "false",result);
		}

		XmlUtil.writeTag(xmlTagRes.getString("UsrRestString"),m_UsrRest, result);
		XmlUtil.writeTag(xmlTagRes.getString("SearchListString"),m_SearchList, result);

		if (m_AllowAnonAccs.equalsIgnoreCase("Yes")) 
		{
			XmlUtil.writeTag(xmlTagRes.getString("AllowAnonAccsString"), "true", result);
		}
		else 
		{
			XmlUtil.writeTag(xmlTagRes.getString("AllowAnonAccsString"), "false", result);
		}

		XmlUtil.writeTag(xmlTagRes.getString("AnonUsrHomeString"),m_AnonUsrHome, result);

		if (m_EmailReq.equalsIgnoreCase("Yes")) 
		{
			XmlUtil.writeTag(xmlTagRes.getString("EmailReqString"), "true", result);
		}
		else 
		{
			XmlUtil.writeTag(xmlTagRes.getString("EmailReqString"), "false", result);
		}

	}

	/**
	 * This method writes all of the tag for this section to a Property Table
	 * for writing to the configuration file.
	 * 
	 * @param request
	 * 		The servlet request object passed in by the browser.
	 * @param pTable
	 * 		The table containing the configuration table.  The changes will
	 * 		be made to this Hash Table.
	 */

	public void saveDataToConfigurationFile (HttpServletRequest request, ConfigParams pTable) throws IOException 
	{

		String temp;

		if ((temp = request.getParameter(xmlTagRes.getString("DefUsrHomSrvString"))) != null) 
		{
			pTable.setParam("DEFAULT_USER_HOME_SERVER",temp.trim());
		}

		// The checkbox takes precedence over the text field. If it is sent, any typed home path is
		// ignored.
		if (request.getParameter(xmlTagRes.getString("SelectedSetDefaultHomeString")) != null) 
		{
			pTable.setParam("DEFAULT_USER_HOME","sys:/apache2/htdocs/ftpwebs");
		}
		else if ((temp = request.getParameter(xmlTagRes.getString("DefUsrHomString"))) != null) 
		{
			pTable.setParam("DEFAULT_USER_HOME",temp.trim());
		}

		if ((temp = request.getParameter(xmlTagRes.getString("DefFtpCtxString"))) != null) 
		{
			pTable.setParam("DEFAULT_FTP_CONTEXT",temp.trim());
		}

		// An unchecked checkbox is not sent at all, so absence means "No". Unlike the text fields,
		// these flags are always written.
		if (request.getParameter(xmlTagRes.getString("SelectedDefUsrHomString")) != null) 
		{
			pTable.setParam("IGNORE_HOME_DIR", "Yes");
		}
		else 
		{
			pTable.setParam("IGNORE_HOME_DIR", "No");
		}

		if (request.getParameter(xmlTagRes.getString("SelectedIgnoreNDSUsrHomeString")) != null) 
		{
			pTable.setParam("IGNORE_REMOTE_HOME", "Yes");
		}
		else 
		{
			pTable.setParam("IGNORE_REMOTE_HOME", "No");
		}

		if ((temp = request.getParameter(xmlTagRes.getString("UsrRestString"))) != null) 
		{
			pTable.setParam("RESTRICT_FILE",temp.trim());
		}

		if ((temp = request.getParameter(xmlTagRes.getString("SearchListString"))) != null) 
		{
			pTable.setParam("SEARCH_LIST",temp.trim());
		}

		if (request.getParameter(xmlTagRes.getString("AllowAnonAccsString")) != null) 
		{
			pTable.setParam("ANONYMOUS_ACCESS", "Yes");
		}
		else 
		{
			pTable.setParam("ANONYMOUS_ACCESS", "No");
		}

		if ((temp = request.getParameter(xmlTagRes.getString("AnonUsrHomeString"))) != null) 
		{
			pTable.setParam("ANONYMOUS_HOME",temp.trim());
		}

		if (request.getParameter(xmlTagRes.getString("EmailReqString")) != null) 
		{
			pTable.setParam("ANONYMOUS_PASSWORD_REQUIRED", "Yes");
		}
		else 
		{
			pTable.setParam("ANONYMOUS_PASSWORD_REQUIRED", "No");
		}

	}

	/**
	 * This method checks to see if a character is in the string.
	 * 
	 * @param ch
	 * 		The character to look for.
	 * @param str
	 * 		The string that we are looking through.
	 * @return
	 * 		True if the character is present, false otherwise.
	 */

	public boolean charInString(char ch, String str) 
	{
		// A null string contains no characters, so it never counts as holding an invalid one.
		if(str==null) 
		{
			return false;
		}

		int i;
		char m_Char;

		for (i=0; i<str.length(); i++) 
		{
			m_Char = str.charAt(i);
			if (m_Char==ch) 
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * This method checks to see if the strings for modification are valid.
	 * 
	 * @param value
	 * 		The string that we are looking through.
	 * @param invalidChars
	 * 		The string that contains invalid characters.
	 * @return
	 * 		True if there were any invalid characters, false otherwise.
	 */
	
	 public boolean contains(String value, String invalidChars) 
	 {
	  int i;

	  // A null value is treated as having no invalid characters. An empty invalidChars string also
	  // returns false.
	  for (i=0; i<invalidChars.length(); i++) 
	  {
	   if(charInString(invalidChars.charAt(i),value)) 
	   {
	    return true;
	   }
	  }

	  return false;
	 }

	/**
	 * This method checks to see if the strings for modification are valid.
	 * 
	 * @param value
	 * 		The value to be checked.
	 * @param lowerLimit
	 * 		The lower limit of the acceptable range.
	 * @param upperLimit
	 * 		The upper limit of the acceptable range.
	 * @return
	 * 		True if the value is in range, false otherwise.
	 */
	
	 public boolean checkVal(String value, int lowerLimit, int upperLimit) 
	 {
	  Integer i;

	  try 
	  {
	   // A null or non-numeric value returns false rather than throwing.
	   i = new Integer(value);
	  }
	  catch(NumberFormatException e) 
	  {
	   return false; 
	  } 
	  
	  // Both bounds are exclusive. For example, with limits 0 and 10 only 1 to 9 pass.
	  if(i.intValue() > lowerLimit && i.intValue() < upperLimit)
	  {
	   return true;
	  }
	  else 
	  {
	   return false;
	  }
	 }

	/**
	 * This method checks to see if the strings for modification are valid.
	 * 
	 * @param value
	 * 		The value to be checked.
	 * @return
	 * 		True if the value is a positive number, false otherwise.
	 */
	
	 public boolean checkNonZeroVal(String value) 
	 {
	  Integer i;

	  try 
	  {
	   i = new Integer(value);
	  }
	  catch(NumberFormatException e) 
	  {
	   return false; 
	  } 
	  
	  // Zero and negative numbers fail. For example, "1" passes and "0" does not.
	  if(i.intValue() > 0)
	  {
	   return true;
	  }
	  else 
	  {
	   return false;
	  }
	 }

	/**
	 * This method reads the user values from the configuration parameters,
	 * replaces values containing invalid characters with their defaults and
	 * writes the tags for this section.
	 * 
	 * @param request
	 * 		The servlet request object passed in by the browser.
	 * @param result
	 * 		The buffer the tags are written to.
	 * @param configVal
	 * 		The configuration document.
	 * @param unameVal
	 * 		The configuration parameters.
	 */

	public void getConfigurationData (HttpServletRequest request, StringBuffer result, Document configVal, ConfigParams unameVal) throws IOException 
	{

		// Any one of these characters anywhere in a stored value sends that value back to its
		// default.
		String invalidMark = "@#$%&*()?<>;";

		m_DefUsrHomSrv = (String) unameVal.getParam("DEFAULT_USER_HOME_SERVER");
		if (contains(m_DefUsrHomSrv ,invalidMark) )
		{
			// The default is the second column of the matching ConfigParams.ParamTable row.
			m_DefUsrHomSrv = (String) ConfigParams.ParamTable[16][1];
		}

		m_DefUsrHom = (String) unameVal.getParam("DEFAULT_USER_HOME");
		if (contains(m_DefUsrHom ,invalidMark) )
		{
			m_DefUsrHom = (String) ConfigParams.ParamTable[17][1];
		}

		m_DefFtpCtx = (String) unameVal.getParam("DEFAULT_FTP_CONTEXT");
		if (contains(m_DefFtpCtx ,invalidMark) )
		{
			m_DefFtpCtx = (String) ConfigParams.ParamTable[20][1];
		}

		// The Yes/No flags are taken as stored, without a default check. Any text other than
		// "Yes", ignoring case, displays as false.
		m_SelectDefUsrHom = (String) unameVal.getParam("IGNORE_HOME_DIR");

		m_IgnoreNDSUsrHome = (String) unameVal.getParam("IGNORE_REMOTE_HOME");

		m_UsrRest = (String) unameVal.getParam("RESTRICT_FILE");
		if (contains(m_UsrRest ,invalidMark) )
		{
			m_UsrRest = (String) ConfigParams.ParamTable[22][1];
		}

		m_SearchList = (String) unameVal.getParam("SEARCH_LIST");
		if (contains(m_SearchList ,invalidMark) )
		{
			m_SearchList = (String) ConfigParams.ParamTable[21][1];
		}

		m_AllowAnonAccs = (String) unameVal.getParam("ANONYMOUS_ACCESS");

		m_AnonUsrHome = (String) unameVal.getParam("ANONYMOUS_HOME");
		if (contains(m_AnonUsrHome ,invalidMark) )
		{
			m_AnonUsrHome = (String) ConfigParams.ParamTable[24][1];
		}

		m_EmailReq = (String) unameVal.getParam("ANONYMOUS_PASSWORD_REQUIRED");

		// The fields must be assigned before this call, because getUserData reads them.
		getUserData(request, result, configVal);
	}
}

package com.novell.nps.gadgets.ftp;

import com.novell.nps.gadgetManager.XmlUtil;

import java.io.IOException;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

import org.w3c.dom.Document;

/**
 * Handles all of the data neccessary for the Security section.
 */

public class Security 
{

	/** A resource bundle for globalization. */
	private static ResourceBundle xmlTagRes;

	/**
	 * Detect Host Intruders
	 */
	private String m_chkDisHostIntrDetect;

	/**
	 * Invalid login atempts
	 */
	private String m_HostInvalLogAttmpt;

	/**
	 * Host intruder reset time
	 */
	private String m_IntrHostLockTime;

	/**
	 * Detect User Intruders
	 */
	private String m_chkDisUsrIntrDetect;

	/**
	 * Invalid login atempts
	 */
	private String m_UsrInvalidLogAttmpts;

	/**
	 * User intruder reset time
	 */
	private String m_IntrUsrLockTime;

	/**
	 * This string contains the total data dump, used for writing to the screen.
	 */
	private String m_Data;

	/**
	 * This constructor simply sets the ResourceBundle.
	 * 
	 * @param xmlTagRes
	 * 		A ResourceBundle for globalization.
	 */
	public Security(ResourceBundle xmlTagRes) 
	{
		// The bundle is static, so every Security instance shares it and the most recently
		// constructed instance sets it for all.
		this.xmlTagRes = xmlTagRes;
	}

	/**
	 * This method writes all of the tag for this section to an external
	 * StringBuffer.
	 * 
	 * @param request
	 * 		The servlet request object passed in by the browser.
	 * @param m_SymbolTable
	 * 		The buffer the tags are written to.
	 * @param configVal
	 * 		The configuration document.
	 */

	public void getSecurityData (HttpServletRequest request, StringBuffer m_SymbolTable, Document configVal) throws IOException 
	{

		// The fields read here are set only by getConfigurationData, so that method must run first
		// on this instance.
		m_HostInvalLogAttmpt.trim();
		// a non-zero attempt count means host intruder detection is enabled
		if(!m_HostInvalLogAttmpt.equals("0"))
		{
			XmlUtil.writeTag(xmlTagRes.getString("chkDisHostIntrDetectString"),"true",m_SymbolTable);

		}else{
			XmlUtil.writeTag(xmlTagRes.getString("chkDisHostIntrDetectString"),"false",m_SymbolTable);
		}
		// The raw attempt count is written after the derived flag, so the page gets both the
		// checkbox state and the number.
		XmlUtil.writeTag(xmlTagRes.getString("HostInvalLogAttmptString"), m_HostInvalLogAttmpt, m_SymbolTable);
		XmlUtil.writeTag(xmlTagRes.getString("IntrHostLockTimeString"), m_IntrHostLockTime, m_SymbolTable);
		// As with the host count, only the exact text "0" marks user intruder detection as
		// disabled.
		m_UsrInvalidLogAttmpts.trim();
		if(!m_UsrInvalidLogAttmpts.equals("0"))
		{
			XmlUtil.writeTag(xmlTagRes.getString("chkDisUsrIntrDetectString"),"true",m_SymbolTable);

		}else{
			XmlUtil.writeTag(xmlTagRes.getString("chkDisUsrIntrDetectString"),"false",m_SymbolTable);
		}
		
		XmlUtil.writeTag(xmlTagRes.getString("UsrInvalidLogAttmptsString"), m_UsrInvalidLogAttmpts, m_SymbolTable);
		XmlUtil.writeTag(xmlTagRes.getString("IntrUsrLockTimeString"), m_IntrUsrLockTime, m_SymbolTable);
	}
	/**
	 * This method writes all of the tag for this section to an external
	 * StringBuffer.  This recalls getSecurityData().
	 * 
	 * @param request
	 * 		The servlet request object passed in by the browser.
	 * @param result
	 * 		The buffer the tags are written to.
	 * @param configVal
	 * 		The configuration document.
	 */
	
	public void getSecuritySaveData (HttpServletRequest request, StringBuffer result, Document configVal) throws IOException 
	{
		// Saving re-emits the same tags as display, so both paths show the same form state.
		getSecurityData(request, result, configVal);
	}

	/**
	 * This method writes all of the tag for this section to a Property Table
	 * for writing to the configuration file.
	 * 
	 * @param request
	 * 		The servlet request object passed in by the browser.
	 * @param parameterTable
	 * 		The table containing the configuration table.  The changes will
	 * 		be made to this Hash Table.
	 */

	public void saveDataToConfigurationFile (HttpServletRequest request, ConfigParams parameterTable) throws IOException {
		String temp;

		// Both attempt counts start at "0" so that a form without these fields leaves intruder
		// detection disabled. The values from the request overwrite them below.
		parameterTable.setParam("INTRUDER_HOST_ATTEMPTS","0");
		parameterTable.setParam("INTRUDER_USER_ATTEMPTS","0");
		{
			// A field absent from the request leaves the table entry unchanged. The reset times
			// are only written when present.
			if ((temp = request.getParameter(xmlTagRes.getString("HostInvalLogAttmptString"))) != null)
			{
				parameterTable.setParam("INTRUDER_HOST_ATTEMPTS",temp.trim());
			}
			if ((temp = request.getParameter(xmlTagRes.getString("IntrHostLockTimeString"))) != null)
			{
				parameterTable.setParam("HOST_RESET_TIME",temp.trim());

			}
		}

		{
			if ((temp = request.getParameter(xmlTagRes.getString("UsrInvalidLogAttmptsString"))) != null)
			{
				parameterTable.setParam("INTRUDER_USER_ATTEMPTS",temp.trim());
			}
			if ((temp = request.getParameter(xmlTagRes.getString("IntrUsrLockTimeString"))) != null)
			{
				parameterTable.setParam("USER_RESET_TIME",temp.trim());
			}
		}

	}

	/**
	 * This method checks to see if the strings for modification are valid.
	 * 
	 */
	
	 public boolean checkValue(String value, long lowerLimit, String upperLimit) 
	 {
	  // Both bounds are inclusive. For example, "0" and "2147483647" pass against 0 and
	  // "2147483647", while "-1" fails.
	  Long longValue;
	  Long longUpperLimit;
	  
	  try 
	  {
	   // A null or non-numeric value, or an unparsable upper limit, makes the check return false
	   // rather than throw.
	   longValue = new Long(value);
	   longUpperLimit = new Long(upperLimit);
	  }
	  catch(NumberFormatException e) 
	  {
	   return false; 
	  } 
	  
	  if(longValue >= lowerLimit && longValue <= longUpperLimit)
	  {
	   return true;
	  }
	  else 
	  {
	   return false;
	  }
	 }
	
	/**
	 * This method reads the security values from the configuration
	 * parameters, replaces invalid ones with their defaults and writes
	 * the tags for this section.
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

		String maxValue;
		// This is the largest int value, written as text because checkValue parses its upper limit
		// from a string.
		maxValue = "2147483647";
		
		m_HostInvalLogAttmpt= (String) unameVal.getParam("INTRUDER_HOST_ATTEMPTS");
		// A missing, non-numeric or negative stored value is replaced by the default held in the
		// second column of its ConfigParams.ParamTable row.
		if (!checkValue(m_HostInvalLogAttmpt,(long) 0, maxValue) )
		{
			m_HostInvalLogAttmpt = (String) ConfigParams.ParamTable[26][1];
		}

		m_UsrInvalidLogAttmpts= (String) unameVal.getParam("INTRUDER_USER_ATTEMPTS");
		if (!checkValue(m_UsrInvalidLogAttmpts,(long) 0, maxValue)) 
		{
			m_UsrInvalidLogAttmpts = (String) ConfigParams.ParamTable[28][1];
		}
		
		m_IntrHostLockTime = (String) unameVal.getParam("HOST_RESET_TIME");
		if (!checkValue(m_IntrHostLockTime, (long) 0, maxValue)) 
		{
			m_IntrHostLockTime = (String) ConfigParams.ParamTable[27][1];
		}
		
		m_IntrUsrLockTime = (String) unameVal.getParam("USER_RESET_TIME");
		if (!checkValue(m_IntrUsrLockTime, (long) 0, maxValue)) 
		{
			m_IntrUsrLockTime = (String) ConfigParams.ParamTable[29][1];
		}
		
		// All four fields must be assigned before this call, because getSecurityData reads each of
		// them.
		getSecurityData(request, result, configVal);

	}
}

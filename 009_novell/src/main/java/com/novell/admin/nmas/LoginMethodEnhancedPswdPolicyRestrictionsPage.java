/*
 * Shows and saves the restriction settings of the selected directory object's password policy: the
 * two sync flags, whether users may change their password or self-enroll, unique-password
 * enforcement and history size. show builds an NmasPasswordPolicy for the property book's primary
 * target and calls readData, which fills m_JSPDataObject with each value as a string. cache passes
 * the submitted request to saveData, which writes the flags and the history size back and stops at
 * the first save that fails. show must run first, because the other methods use the policy it
 * creates.
 */
package com.novell.admin.nmas;

import com.novell.admin.ns.NSObject;
import com.novell.emframe.dev.DirPropertyBookPage;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.PropertyPageContext;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

/**
*
* This page displays data for
* Enhanced Password Policy Restrictions
*/
public class LoginMethodEnhancedPswdPolicyRestrictionsPage extends DirPropertyBookPage
{
   TaskContext m_context = null;
   private NSObject m_nsObj = null;				// the NSObject of currently selected people..
   private static final String DT = "LoginMethodEnhancedPswdPolicyRestrictionsPage";

   /**
    * Set only by show; no other method here checks it for null.
    */
   private NmasPasswordPolicy		m_passwordPolicy = null;

   public void show(TaskContext context, Properties resultStrings) throws PageException
   {
	// Save the context
	m_context = context;

	try
	{
	   // load LDAP target into a new NSObject
	   m_nsObj = getDirPropertyBook().getPrimaryTarget();

	   // Load the Password Policy
   	 m_passwordPolicy = new NmasPasswordPolicy(context, m_nsObj);

	   // Load the panel values into the jsp object
	   readData(context);
	}
	catch (Exception e)
	{
	   // Errors from locating the target, building the policy or loading values are put on the
	   // context before the page is refused.
	   eMFrameUtils.setErrorMessage(e, context);
	   throw new PageException("", "");
	}

   }

   /**
    * A value that can't be written makes saveData return false, and this page raises a
    * PageException.
    */
   public void cache(PropertyPageContext context) throws PageException
   {
		HttpServletRequest req = context.getHttpServletRequest();

		// Save the data
		if (!saveData(req, context))
			throw new PageException("", "");
   }

   /**
    * Six settings are loaded and six keys are put; the load results are not checked, and the
    * method always returns true.
    */
   public boolean readData(TaskContext context)
   {
   	m_JSPDataObject = new Properties();

   	// Load the values
   	m_passwordPolicy.loadAllowSyncToNds(context);
   	m_passwordPolicy.loadAllowSyncToSpwd(context);
   	m_passwordPolicy.loadProhibitUserChange(context);
   	m_passwordPolicy.loadAllowSelfEnroll(context);
   	m_passwordPolicy.loadRequireUnique(context);
   	m_passwordPolicy.loadHistorySize(context);

   	// Flags become the strings "true" or "false"; historySize is put as its number in string form.
   	m_JSPDataObject.put("requireUniquePasswords", ((m_passwordPolicy.getRequireUnique())?"true":"false"));
   	m_JSPDataObject.put("historySize", m_passwordPolicy.getHistorySize() + "");
   	m_JSPDataObject.put("prohibitUserChange", ((m_passwordPolicy.getProhibitUserChange())?"true":"false"));
   	m_JSPDataObject.put("allowUsersSelfEnroll", ((m_passwordPolicy.allowSelfEnroll())?"true":"false"));

   	m_JSPDataObject.put("allowSyncToNDS", ((m_passwordPolicy.allowSyncToNds())?"true":"false"));
   	m_JSPDataObject.put("allowSyncToSimple", ((m_passwordPolicy.allowSyncToSpwd())?"true":"false"));

      return true;
   }

   /**
    * Every flag is saved on each call: true when its parameter is present with any value, false
    * when it is absent. The order is the two sync flags, prohibitUserChange, allowUsersSelfEnroll,
    * historySize, then requireUniquePasswords. A failed save returns false and skips all later
    * ones, so a failed history save, for example, leaves requireUniquePasswords unwritten.
    */
   public boolean saveData(HttpServletRequest req, TaskContext context)
   {
   	String strValue = null;

   	strValue = req.getParameter("allowSyncToNDS");
   	m_passwordPolicy.setAllowSyncToNds((strValue != null)?true:false);
   	if (!m_passwordPolicy.saveAllowSyncToNds(context,(strValue != null)?true:false))
   		return false;

   	strValue = req.getParameter("allowSyncToSimple");
   	m_passwordPolicy.setAllowSyncToSpwd((strValue != null)?true:false);
   	if (!m_passwordPolicy.saveAllowSyncToSpwd(context,(strValue != null)?true:false))
   		return false;

   	strValue = req.getParameter("prohibitUserChange");
   	m_passwordPolicy.setProhibitUserChange((strValue != null)?true:false);
   	if (!m_passwordPolicy.saveProhibitUserChange(context,(strValue != null)?true:false))
   		return false;

   	strValue = req.getParameter("allowUsersSelfEnroll");
   	m_passwordPolicy.setAllowSelfEnroll((strValue != null)?true:false);
   	if (!m_passwordPolicy.saveAllowSelfEnroll(context,(strValue != null)?true:false))
   		return false;

   	// A missing, empty or non-numeric historySize keeps its stored value, and the remaining
   	// settings are still saved.
   	strValue = req.getParameter("historySize");
   	try
   	{
   		// The number is parsed before setHistorySize runs, so a bad value also leaves the
   		// in-memory size unchanged.
   		m_passwordPolicy.setHistorySize(new Integer(strValue));
   		if (!m_passwordPolicy.saveHistorySize(context, new Integer(strValue)))
   			return false;
   	}
   	catch (NumberFormatException e)
   	{
   	}

   	strValue = req.getParameter("requireUniquePasswords");
   	m_passwordPolicy.setRequireUnique((strValue != null)?true:false);
   	if (!m_passwordPolicy.saveRequireUnique(context,(strValue != null)?true:false))
   		return false;

      return true;
   }
}

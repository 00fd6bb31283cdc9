/*
 * Shows and saves four password-size rules of the selected directory object: minimum and maximum
 * length, and the most repeated and the most consecutive characters. show builds an
 * NmasPasswordPolicy for the property book's primary target and calls readData, which loads each
 * rule and puts it as a string into m_JSPDataObject, along with fixed bounds for the page. On
 * submit, cache passes the request to saveData, which writes each posted value back through the
 * same policy object. show must run first, because readData and saveData both use the policy it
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
* This page displays data for
* Enhanced Password Policy General Rules
*/
public class LoginMethodEnhancedPswdPolicyGenRulesPage extends DirPropertyBookPage
{
   TaskContext m_context = null;
   private NSObject m_nsObj = null;				// the NSObject of currently selected people..
   private static final String DT = "LoginMethodEnhancedPswdPolicyGenRulesPage";

   /**
    * Created by show for the primary target; readData and saveData use it without a null check.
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
	   // Any failure in finding the target, building the policy or loading values is recorded on
	   // the context before the page is refused.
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
    * The results of the load calls are not checked, so each key gets whatever its getter returns
    * after loading; the method always returns true.
    */
   public boolean readData(TaskContext context)
   {
   	int     maxPasswordLength = 0;
   	int     minPasswordLength = 0;
   	int     maxRepeatedChars = 0;
   	int     maxConsecutiveChars = 0;

   	m_JSPDataObject = new Properties();

   	// Load the values
   	m_passwordPolicy.loadPasswordMinSize(context);
   	m_passwordPolicy.loadPasswordMaxSize(context);
   	m_passwordPolicy.loadNumConsecutive(context);
   	m_passwordPolicy.loadNumRepeat(context);

   	// Get the values
   	minPasswordLength = m_passwordPolicy.getPasswordMinSize();
   	maxPasswordLength = m_passwordPolicy.getPasswordMaxSize();
   	maxConsecutiveChars = m_passwordPolicy.getNumConsecutive();
   	maxRepeatedChars = m_passwordPolicy.getNumRepeat();

   	// submit the data
   	m_JSPDataObject.put("minPasswordLength", minPasswordLength + "");
   	m_JSPDataObject.put("maxPasswordLength", maxPasswordLength + "");
   	m_JSPDataObject.put("maxRepeatedChars", maxRepeatedChars + "");
   	m_JSPDataObject.put("maxConsecutiveChars", maxConsecutiveChars + "");

   	// Set limits
   	m_JSPDataObject.put("MinPasswordLengthLB", "" + 0);
   	// Every field gets the same bounds, 0 to 512, sent as the strings "0" and "512".
   	m_JSPDataObject.put("MinPasswordLengthUB", "" + 512);
   	m_JSPDataObject.put("MaxPasswordLengthLB", "" + 0);
   	m_JSPDataObject.put("MaxPasswordLengthUB", "" + 512);
   	m_JSPDataObject.put("MaxRepeatedCharsLB", "" + 0);
   	m_JSPDataObject.put("MaxRepeatedCharsUB", "" + 512);
   	m_JSPDataObject.put("MaxConsecutiveCharsLB", "" + 0);
   	m_JSPDataObject.put("MaxConsecutiveCharsUB", "" + 512);

      return true;
   }

   /**
    * Fields are handled in the order min length, max length, repeated, consecutive, and an absent
    * parameter leaves that rule untouched. A failed save returns false at once, so earlier rules
    * stay written and later ones are skipped. A non-numeric value such as "abc" throws
    * NumberFormatException, which this method does not catch.
    */
   public boolean saveData(HttpServletRequest req, TaskContext context)
   {
   	String strValue = null;

	   strValue = req.getParameter("minPasswordLength");
   	if (strValue != null)
   	{
   		m_passwordPolicy.setPasswordMinSize(new Integer(strValue));
   		if (!m_passwordPolicy.savePasswordMinSize(context, new Integer(strValue)))
   			return false;
   	}

   	strValue = req.getParameter("maxPasswordLength");
   	if (strValue != null)
   	{
   		m_passwordPolicy.setPasswordMaxSize(new Integer(strValue));
   		if (!m_passwordPolicy.savePasswordMaxSize(context, new Integer(strValue)))
   			return false;
   	}

   	strValue = req.getParameter("maxRepeatedChars");
   	if (strValue != null)
   	{
   		m_passwordPolicy.setNumRepeat(new Integer(strValue));
   		if (!m_passwordPolicy.saveNumRepeat(context, new Integer(strValue)))
   			return false;
   	}

   	strValue = req.getParameter("maxConsecutiveChars");
   	if (strValue != null)
   	{
   		m_passwordPolicy.setNumConsecutive(new Integer(strValue));
   		if (!m_passwordPolicy.saveNumConsecutive(context, new Integer(strValue)))
   			return false;
   	}
      return true;
   }
}

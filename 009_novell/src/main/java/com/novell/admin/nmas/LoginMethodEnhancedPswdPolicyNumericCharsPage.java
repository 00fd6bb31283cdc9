/*
 * Shows and saves the numeric and special character rules of the selected directory object's
 * password policy. show builds an NmasPasswordPolicy for the property book's primary target and
 * calls readData, which loads each setting and puts it into m_JSPDataObject as a string, with
 * booleans as "true" or "false". cache hands the submitted request to saveData, which writes the
 * four counts that were posted and then all six flags, stopping at the first save that fails. show
 * must run before the other methods, since they use the policy object it creates.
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
* Enhanced Password Policy Numeric Chars
*/
public class LoginMethodEnhancedPswdPolicyNumericCharsPage extends DirPropertyBookPage
{
   TaskContext m_context = null;
   private NSObject m_nsObj = null;				// the NSObject of currently selected people..
   private static final String DT = "LoginMethodEnhancedPswdPolicyNumericCharsPage";

   /**
    * Set only by show; readData and saveData use it without a null check.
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
	   // Errors from finding the target, building the policy or loading values are recorded on the
	   // context before the PageException is raised.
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
    * The results of the load calls are ignored, so each key gets its getter's value after loading;
    * the method always returns true.
    */
   public boolean readData(TaskContext context)
   {
	   m_JSPDataObject = new Properties();

	   // Load the values
	   m_passwordPolicy.loadAllowNumeric(context);
	   m_passwordPolicy.loadNumericMaxSize(context);
	   m_passwordPolicy.loadNumericMinSize(context);
	   m_passwordPolicy.loadNumericFirst(context);
	   m_passwordPolicy.loadNumericLast(context);

	   // Get the values
	   // submit the data
	   m_JSPDataObject.put("allowNumericChars", ((m_passwordPolicy.getAllowNumeric())?"true":"false"));
	   m_JSPDataObject.put("minNumericChars", m_passwordPolicy.getNumericMinSize() + "");
	   m_JSPDataObject.put("maxNumericChars", m_passwordPolicy.getNumericMaxSize() + "");
	   m_JSPDataObject.put("firstCharCanBeNumeric", ((m_passwordPolicy.allowNumericFirst())?"true":"false"));
	   m_JSPDataObject.put("lastCharCanBeNumeric", ((m_passwordPolicy.allowNumericLast())?"true":"false"));

	   // Load the values
	   m_passwordPolicy.loadAllowSpecial(context);
	   m_passwordPolicy.loadSpecialMaxSize(context);
	   m_passwordPolicy.loadSpecialMinSize(context);
	   m_passwordPolicy.loadSpecialFirst(context);
	   m_passwordPolicy.loadSpecialLast(context);

	   // Get the values
	   // submit the data
	   m_JSPDataObject.put("allowSpecialChars", ((m_passwordPolicy.getAllowSpecial())?"true":"false"));
	   m_JSPDataObject.put("minSpecialChars", m_passwordPolicy.getSpecialMinSize() + "");
	   m_JSPDataObject.put("maxSpecialChars", m_passwordPolicy.getSpecialMaxSize() + "");
	   m_JSPDataObject.put("firstCharCanBeSpecial", ((m_passwordPolicy.allowSpecialFirst())?"true":"false"));
	   m_JSPDataObject.put("lastCharCanBeSpecial", ((m_passwordPolicy.allowSpecialLast())?"true":"false"));

   	// Set limits
   	m_JSPDataObject.put("MinNumericCharsLB","" + 0);
   	m_JSPDataObject.put("MaxNumericCharsLB","" + 0);
   	m_JSPDataObject.put("MinSpecialCharsLB","" + 0);
   	m_JSPDataObject.put("MaxSpecialCharsLB","" + 0);

   	m_JSPDataObject.put("MinNumericCharsUB","" + 512);
   	m_JSPDataObject.put("MaxNumericCharsUB","" + 512);
   	m_JSPDataObject.put("MinSpecialCharsUB","" + 512);
   	m_JSPDataObject.put("MaxSpecialCharsUB","" + 512);

      return true;
   }

   /**
    * Counts are parsed with new Integer, so a value such as "3a" throws NumberFormatException out
    * of this method, and an absent count keeps its stored value. For example, with
    * minNumericChars="2" and no maxNumericChars, only the minimum is written before the flags.
    */
   public boolean saveData(HttpServletRequest req, TaskContext context)
   {
   	String strValue = null;

	   strValue = req.getParameter("minNumericChars");
   	if (strValue != null)
   	{
   		// The in-memory value is set before the save, so it holds the new number even when the
   		// save then fails and false is returned.
   		m_passwordPolicy.setNumericMinSize(new Integer(strValue));
   		if (!m_passwordPolicy.saveNumericMinSize(context, new Integer(strValue)))
   			return false;
   	}

   	strValue = req.getParameter("maxNumericChars");
   	if (strValue != null)
   	{
   		m_passwordPolicy.setNumericMaxSize(new Integer(strValue));
   		if (!m_passwordPolicy.saveNumericMaxSize(context, new Integer(strValue)))
   			return false;
   	}

   	strValue = req.getParameter("minSpecialChars");
   	if (strValue != null)
   	{
   		m_passwordPolicy.setSpecialMinSize(new Integer(strValue));
   		if (!m_passwordPolicy.saveSpecialMinSize(context, new Integer(strValue)))
   			return false;
   	}

   	strValue = req.getParameter("maxSpecialChars");
   	if (strValue != null)
   	{
   		m_passwordPolicy.setSpecialMaxSize(new Integer(strValue));
   		if (!m_passwordPolicy.saveSpecialMaxSize(context, new Integer(strValue)))
   			return false;
   	}

   	// Checkboxes are only sent when ticked, so a missing parameter means false; every flag is
   	// therefore written on each save that gets this far, even one that was not shown.
   	strValue = req.getParameter("allowNumericChars");
   	// Only presence is tested, so a checkbox posted with any value, even "false", is stored as
   	// true.
   	m_passwordPolicy.setAllowNumeric((strValue != null)?true:false);
   	if (!m_passwordPolicy.saveAllowNumeric(context,(strValue != null)?true:false))
   		return false;

   	strValue = req.getParameter("firstCharCanBeNumeric");
   	m_passwordPolicy.setNumericFirst((strValue != null)?true:false);
   	if (!m_passwordPolicy.saveNumericFirst(context,(strValue != null)?true:false))
   		return false;

   	strValue = req.getParameter("lastCharCanBeNumeric");
   	m_passwordPolicy.setNumericLast((strValue != null)?true:false);
   	if (!m_passwordPolicy.saveNumericLast(context,(strValue != null)?true:false))
   		return false;

   	// A failed save of a numeric flag returns before this point, so the special flags keep their
   	// stored values.
   	strValue = req.getParameter("allowSpecialChars");
   	m_passwordPolicy.setAllowSpecial((strValue != null)?true:false);
   	if (!m_passwordPolicy.saveAllowSpecial(context,(strValue != null)?true:false))
   		return false;

   	strValue = req.getParameter("firstCharCanBeSpecial");
   	m_passwordPolicy.setSpecialFirst((strValue != null)?true:false);
   	if (!m_passwordPolicy.saveSpecialFirst(context,(strValue != null)?true:false))
   		return false;

   	strValue = req.getParameter("lastCharCanBeSpecial");
   	m_passwordPolicy.setSpecialLast((strValue != null)?true:false);
   	if (!m_passwordPolicy.saveSpecialLast(context,(strValue != null)?true:false))
   		return false;

      return true;
   }
}

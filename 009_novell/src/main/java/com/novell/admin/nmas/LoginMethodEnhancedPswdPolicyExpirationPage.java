package com.novell.admin.nmas;

import com.novell.admin.ns.NSObject;
import com.novell.emframe.dev.D;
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
* Enhanced Password Policy Expiration
*/
public class LoginMethodEnhancedPswdPolicyExpirationPage extends DirPropertyBookPage
{
   TaskContext m_context = null;
   private NSObject m_nsObj = null;				// the NSObject of currently selected people..
   private static final String DT = "LoginMethodEnhancedPswdPolicyExpirationPage";

   private NmasPasswordPolicy		m_passwordPolicy = null;

   public void show(TaskContext context, Properties resultStrings) throws PageException
   {
	// Save the context
	m_context = context;

	// Any failure while loading the target or policy is reported through the context and rethrown
	// as a PageException, so the page is never shown half-filled.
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
	   eMFrameUtils.setErrorMessage(e, context);
	   throw new PageException("", "");
	}
   }

   public void cache(PropertyPageContext context) throws PageException
   {
		HttpServletRequest req = context.getHttpServletRequest();

		// Save the data
		if (!saveData(req, context))
			throw new PageException("", "");
   }

   public boolean readData(TaskContext context)
   {
   	// The policy stores the expire-all time in seconds; the page works in milliseconds, e.g. 1000
   	// seconds becomes 1000000 ms.
   	long 	utcExpireTimeInSecs = 0;
   	long 	utcExpireTimeInMillis = 0;

	   m_JSPDataObject = new Properties();

   	// When no expire-all time can be loaded, an empty string is sent so the page shows no date
   	// rather than zero.
   	if (m_passwordPolicy.loadExpireAllPasswords(context))
		{
			// Get the value
   		utcExpireTimeInSecs = m_passwordPolicy.getExpireAllPasswords();

			// Convert to milliseconds
			utcExpireTimeInMillis = (new Long(utcExpireTimeInSecs)) * 1000;

			D.log("(Read) UTCExpireTimeInMillis = " + utcExpireTimeInMillis);
			D.log("(Read) UTCExpireTimeInSecs = " + utcExpireTimeInSecs);

			// Put it into the property object
			m_JSPDataObject.put("expirationDate_ms", utcExpireTimeInMillis + "");
   	}
   	else
		{
			m_JSPDataObject.put("expirationDate_ms", "");
		}

		//
		// PASSWORD LIFETIME
		//
		m_passwordPolicy.loadExpirationDays(context);
		// Integer.MAX_VALUE means the password never expires and 0 means it may be used once; any
		// other value is a lifetime in days.
		int expirationDays = m_passwordPolicy.getExpirationDays();

		// Set the limits
		m_JSPDataObject.put("MinExpirationDays", "0");
		m_JSPDataObject.put("MaxExpirationDays", "365");

		// Set pop-up default values
		if (expirationDays == Integer.MAX_VALUE)
		{
			D.log("Password Policy: password never expires");
			m_JSPDataObject.put("PasswordLifetime", "never");
			m_JSPDataObject.put("expirationDays", "0");
		}
		else if (expirationDays == 0)
		{
			D.log("Password Policy: one time password");
			m_JSPDataObject.put("PasswordLifetime", "once");
			m_JSPDataObject.put("expirationDays", "0");
		}
		else
		{
			m_JSPDataObject.put("PasswordLifetime", "days");

			D.log("Password Policy: password lifetime is " + expirationDays + " days");

			// Lifetimes above 365 are clipped to 365 for display only, to stay within
			// MaxExpirationDays; the stored value is not changed here.
			if (expirationDays < 365)
			{
				m_JSPDataObject.put("expirationDays", expirationDays + "");
			}
			else
			{
				m_JSPDataObject.put("expirationDays", "365");
			}
		}

	   D.log("Expiration Days Loaded: " + expirationDays);

      return true;
   }

   public boolean saveData(HttpServletRequest req, TaskContext context)
   {
   	long 	utcExpireTimeInSeconds = 0;
	   String	strValue = null;
	   int		expirationDays = 0;

		//
		// UTC_GENERALIZED_NEWER_TIME
		//
	   strValue = req.getParameter("ForceEnhancedPswdChange_dirty");
      // The dirty flag must be sent with every request; if it is missing, getParameter returns
      // null and this call throws.
      if (strValue.equalsIgnoreCase("true"))
      {
			// Only a write failure is caught here and turns into false, which makes cache throw a
			// PageException; other exceptions propagate.
			try
			{
				// Get the force-expire flag
		   	strValue = req.getParameter("ForceEnhancedPswdExpire");

				// If the value is present
	   		// Date value is v.important... donot save if the date is not properly loaded/unloaded
				if (strValue != null)
				{
			// Get the value
		   	strValue = req.getParameter("expirationDate_ms");

	   		// If the value is present
			if (strValue != null)
			{
				// Convert to seconds
				utcExpireTimeInSeconds = (new Long(strValue)).longValue() / 1000;

			D.log("(Save) UTCExpireTimeInMillis = " + strValue);
			D.log("(Save) UTCExpireTimeInSecs = " + utcExpireTimeInSeconds);

				// Set the value
				m_passwordPolicy.setExpireAllPasswords(utcExpireTimeInSeconds);

				// Save the value
				m_passwordPolicy.saveExpireAllPasswords(context, m_passwordPolicy.getExpireAllPasswords());
	   		}
				}
				else
				{
		   		// A cleared force-expire flag removes the stored expire-all time instead of
		   		// writing zero.
		   		m_passwordPolicy.deleteExpireAllPasswords(context);
				}
			}
			catch(NmasPasswordPolicy.NmasDataWriteException ex)
			{
				return false;
			}
      }

		//
		// PASSWORD LIFETIME
		//

 		strValue = req.getParameter("PasswordLifetime");

 		// If the value is present
 		if (strValue != null)
 		{
 			// Set the wanted values
 			if (strValue.equalsIgnoreCase("Lifetime") || strValue.equalsIgnoreCase("days"))
 			{
				strValue = req.getParameter("expirationDays");
				// Only the "Lifetime" or "days" choice reads expirationDays; a missing or non-numeric value
				// throws NumberFormatException here.
				expirationDays = (new Integer(strValue)).intValue();
			}
			else if (strValue.equalsIgnoreCase("Never"))
			{
				// Any choice other than "Lifetime", "days" or "Never" is saved as 0, the one-time-password
				// value that readData shows as "once".
				expirationDays = Integer.MAX_VALUE;
			}
			else
			{
				expirationDays = 0;
			}

			// Set the value
			m_passwordPolicy.setExpirationDays(expirationDays);

			// Save the value
			if (!m_passwordPolicy.saveExpirationDays(context, m_passwordPolicy.getExpirationDays()))
				return false;
		}

      return true;
   }
}

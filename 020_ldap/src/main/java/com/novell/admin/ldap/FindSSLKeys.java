/*
 * Looks up the directory object behind the property-book gadget named by the request's "oldTaskId"
 * parameter. It joins that object's available certificates into one comma-separated string and
 * stores it in the task's config properties. execute runs taskInit while the static init flag is
 * false, then delegates to findCerts. Both methods report failures through LDAPUtil.setErrorMsg,
 * using the static error property set.
 */
package com.novell.admin.ldap;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.NSObject;
import com.novell.emframe.dev.DirPropertyBook;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.nps.gadgetManager.GadgetManager;

import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

public class FindSSLKeys extends Task 
{
	/**
	 * Passed to every LDAPUtil.setErrorMsg call; it is static, so all instances share the one set
	 * that taskInit creates.
	 */
	private static Properties m_errProps = null;
	private static boolean m_bInited = false;
        private static Debug m_debug = null;
        private static int m_int;
	
	public FindSSLKeys()
	{
		super();
	}
	
	/**
	 * A false from taskInit or findCerts returns false at once; an exception thrown here is turned
	 * into an error message instead.
	 */
	public boolean execute(TaskContext p_context, Properties p_configInfo) 
	{
	       	boolean ret = true;
		String msg = null;
		String msgTitle = null;
		Object[] msgArgs = {null, null, null, null};
		TaskContext localContext = null;
		
		if ( !m_bInited )
		{
			if ( !taskInit( p_context, p_configInfo ) )
			{
				return false;
			}
		}

		HttpServletRequest req = (HttpServletRequest) p_context.getHttpServletRequest();
		try
	    	{
			Enumeration e = req.getParameterNames();
			
			while( e.hasMoreElements() )
			{
		    	String key = (String) e.nextElement();
			}
		
			if ( !findCerts( p_context, p_configInfo ) )
			{
				return false;
			}
	    
		}
		catch(Exception ex)
	    	{
			ret = false;
			msg = "LDAP.ErrMsg.Exception";
			msgArgs[0] = ex.toString();
	    	}
	    
		if( !ret && (msg != null) )
		{
			LDAPUtil.setErrorMsg( m_errProps,
					      "LDAP.ErrTitle.ExecuteServlet",
					      msg, msgArgs, p_context );
		}
		return true;
    	}

	/**
	 * Each call replaces the shared debug helper and error property set with fresh ones.
	 */
	public boolean taskInit( TaskContext p_context, Properties p_configInfo)
	{
		m_debug = new Debug("FindSSLKeys", p_configInfo);
		m_errProps = new Properties();
		return true;
	}
	
	private boolean findCerts( TaskContext p_context, Properties p_configInfo )
	{
		boolean ret = true;
		String msg = null;
		String msgTitle = null;
		Object[] msgArgs = {null, null, null, null};
		String dn = null;

		try
		{
			// Get the object for which we are selecting certificates
	    	  	HttpServletRequest req = (HttpServletRequest)(p_context.getHttpServletRequest());
	    	  
			// The gadget id comes from this parameter, so a request without it has no gadget to
			// look up.
			dn = req.getParameter("oldTaskId");
			DirPropertyBook book = (DirPropertyBook)GadgetManager.getGadgetInstance(
				dn, getSession());
			p_context.getAuthenticationBroker();
	    
			// Does the gadget have a directory object?
			NSObject nsobj = (book != null)?book.getNSObject():null;
			if ( nsobj != null )
			{
				// Now get the available certs.
			    	Vector certs = null;
				certs = LDAP.getAvailableCertificates( nsobj, p_context );
				String certList = "";
				
				
				// Certificates A, B and C become "A,B,C"; an empty vector leaves the empty string.
				for (int i = 0 ; i < certs.size() ; i++)
				{
					if (i != 0)
						certList += ",";
					certList += certs.elementAt(i);

				}
				// The property key is itself a string read from the LDAP resource bundle through
				// the context.
				p_configInfo.put(eMFrameUtils.getLocalizedString("templates.LDAPResources", "LDAPConstants.CertList", p_context), certList);
			}
			else
			{
				// Fail if there is no object to get the certs from...
				ret = false;
				msg = "LDAP.ErrMsg.NoDN";
			}
		}
		catch ( SPIException ie )
		{
		  	ret = false;

			msg = "LDAP.ErrMsg.Exception";
			msgArgs[0] = ie.getLocalizedMessage();
		}
		catch ( Exception ex )
		{
			ret = false;
			msg = "LDAP.ErrMsg.Exception";
			msgArgs[0] = ex.toString();
		}

		if( !ret && (msg != null) )
		{
			LDAPUtil.setErrorMsg( m_errProps,
									"LDAP.ErrTitle.ReadingCerts",
									msg, msgArgs, p_context );
		}


		return ret;
	}
}

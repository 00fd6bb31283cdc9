package com.novell.snapins.wanman;

import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.NSObject;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.RuntimePlugin;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.webaccess.common.I18NServletRequest;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

public class PoliciesPage extends WanmanPropertyPage
    implements RuntimePlugin 
{

    public PoliciesPage () 
	{
        super();
    }

 
    /* RuntimePlugin
    */
		
	/**
	 * Determines visibility of this property page. 
	 */
	public boolean shouldShow(NSObject nsObj, TaskContext context)
	{
		return WanmanUtil.isSchemaExtended(context);
	}
	

	/**
	 * This method is going to produce the export to HTML display
	 * when the browser requests this Tab.
	 */
	public void show(TaskContext context, Properties o) throws PageException
	{		
		// Run taskInit() if not running already
		if (!m_bInited)
		{
			// A failed init makes the page unusable, so it throws before any request handling; the
			// browser language is set only after a successful init.
			if (!taskInit(context, o))
            {
				throw new PageException(m_errProps.getProperty(WanmanConstants.KEY_GENERALMSG_TITLE),
										m_errProps.getProperty(WanmanConstants.KEY_GENERALMSG_MSGBODY));
            }
			else
			{
				String language = context.getBrowserLocale().getLocale().getLanguage();
				wanman.setLanguage(language);
			}
		}

		HttpServletRequest request = context.getHttpServletRequest();

		try {
	        // Determine action from HTTP request
			// If user clicked on one of the buttons or links, this servlet 
			// will be called and will know which element was selected
			String action = request.getParameter("action");

			// No action means the first display of the tab, so data is loaded from the directory
			// rather than from the request.
			if(action == null) {
				// first time
				if(!readData(context, o)) {					
					throw new PageException(m_errProps.getProperty(WanmanConstants.KEY_GENERALMSG_TITLE), 
											m_errProps.getProperty(WanmanConstants.KEY_GENERALMSG_MSGBODY));  
				}
			}
			else if(action.equalsIgnoreCase(eMFrameUtils.getLocalizedString(WanmanConstants.PROPERTIES, WanmanConstants.KEY_CMD_CHECK_POLICY, context))) {
				// test policy
				updateProperties(context, o);
			}
			// The relay flag is checked separately from action, so a check-policy request with
			// relay "1" copies the request parameters twice, which is harmless.
			String relay = request.getParameter(eMFrameUtils.getLocalizedString(WanmanConstants.PROPERTIES, WanmanConstants.KEY_RELAY, context));
			if(relay != null && relay.equalsIgnoreCase("1")) {
				// copy the request parameters into the properties
				updateProperties(context, o);
			}	
		}
		catch(Exception e)
		{
			// Every failure while showing is turned into a PageException with the general title
			// and body; the specific text goes to m_errProps first.
			m_debug.out(++m_int, "PoliciesPage.show().EXCEPTION", e.toString());
			String msgBody = e.toString();
			Object[] msgBodyArgs = {msgBody};
			WanmanUtil.setErrorMsg(m_errProps, WanmanConstants.ERR_TITLE_CANT_EXECUTE, WanmanConstants.ERR_EXCEPTION, msgBodyArgs, context);					
			throw new PageException(m_errProps.getProperty(WanmanConstants.KEY_GENERALMSG_TITLE), 
									m_errProps.getProperty(WanmanConstants.KEY_GENERALMSG_MSGBODY));
		}
	}

    /**
    * This method is going to consume the data that the user
    * entered when filling out the display.
    */
	public void save(TaskContext ctx, Properties saveMe) throws PageException
    {
		boolean success = true;
		HttpServletRequest request = ctx.getHttpServletRequest();
		
		request.getParameterNames();
		
		// get the hotspot command
		// If user clicked on one of the buttons or links, this servlet 
		// will be called and will know which element was selected
		String action = request.getParameter("action");
		
			// The localized command label is compared ignoring case, so the button text and the
			// resource value must match.
			if(action != null && action.equalsIgnoreCase(eMFrameUtils.getLocalizedString(WanmanConstants.PROPERTIES, WanmanConstants.KEY_CMD_CHECK_POLICY, ctx))) {
				// test policy
				success = checkPolicy(ctx, saveMe);	    	
			}
		    else if (action != null && action.equalsIgnoreCase("loadPolicy")) {		       
			    // A loadPolicy request saves nothing and leaves success true, so no exception is
			    // raised.
			    m_debug.out(++m_int, "!!!error!!!PoliciesPage.save().requesting", "loadPolicy");
		    }
		    else {
			    // normal save - default case:
		        success = saveData(ctx, saveMe, null); 
		    }		
		
		if(!success) {
			throw new PageException(m_errProps.getProperty(WanmanConstants.KEY_GENERALMSG_TITLE), 
									m_errProps.getProperty(WanmanConstants.KEY_GENERALMSG_MSGBODY));
		}
			        
		return;
    }

    
	/**
	* Read data using business rules
	*/
  	private boolean readData(TaskContext ctx, Properties o) {
	   	boolean success = true;
		Object[] msgBodyArgs = {null, null, null, null};
		String msgBody = null;
		WanmanPolicyTask k = null;

		HttpServletRequest request = ctx.getHttpServletRequest();
				
		// get nso
		NSObject nso = getDirPropertyBook().getNSObject();

		// Without a directory object there is nothing to read, so this is reported as ERR_NO_DN
		// with no message arguments.
		if(nso != null) {
			try
			{
				k = new WanmanPolicyTask(nso, ctx);
				// read attributes and convert them to properties
				k.readData();
				k.updateProperties(o);
			}
	    	catch(IncompatibleComponentException e)
			{
				success = false;	
				msgBody = WanmanConstants.ERR_EXCEPTION;
				msgBodyArgs[0] = e.toString();
			}	   
   			catch(Exception e)
			{
				success = false;		
				msgBody = WanmanConstants.ERR_EXCEPTION;
				msgBodyArgs[0] = e.toString();
			}
		} 
		else {
			success = false;
			msgBody = WanmanConstants.ERR_NO_DN;
		}
		
		// set error messages
		if(!success && msgBody != null) {
			WanmanUtil.setErrorMsg(m_errProps, WanmanConstants.ERR_TITLE_CANT_READ_ATTRS, msgBody, msgBodyArgs, ctx);
		}
		
		return success;
	}
  	
  	
	/**
	* Save data using business rules
	*/
	private boolean saveData(TaskContext ctx, Properties o, Vector vSaveErrors) {
		boolean success = true;	
		Object[] msgBodyArgs = {null, null, null, null};
		String msgBody = null;
		WanmanPolicyTask k = null;
		I18NServletRequest request = ctx.getHttpServletRequest();
		// use the request object to setup attribute objects
		NSObject nso = getDirPropertyBook().getNSObject();
		   	  						
		try
		{
			if(nso != null) {
				k = new WanmanPolicyTask(nso, ctx);
				// modify the policies based on the HTTP request and save them if they are valid
				Vector vePolicySyntaxErrors = new Vector();
				// On a syntax failure the error strings are written as "PolicyError.0"... plus
				// "PolicyError.count", so the page can list them.
				if(!k.saveData(request, vSaveErrors, vePolicySyntaxErrors)) {
					// policy errors
					success = false;
					msgBody = WanmanConstants.ERR_BAD_POLICY;
					// return the policy error strings
					for(int i = 0; i < vePolicySyntaxErrors.size(); i++) {
						String sErrmsg = (String)(vePolicySyntaxErrors.elementAt(i));
						// simply return the string directly, no need for internationalization here
						if(sErrmsg != null) {
							String sTemp = sErrmsg.substring(0, sErrmsg.length());
							o.put("PolicyError." + new Integer(i).toString(), sTemp);
						}
	    			}
	    			o.put("PolicyError.count", new Integer(vePolicySyntaxErrors.size()).toString());
				}
			}
			else {
				success = false;
				msgBody = WanmanConstants.ERR_NO_DN;
			}
		}
		catch(NetworkAddressException nae) {
			success = false;
			msgBody = WanmanConstants.ERR_BAD_ADDR_FORMAT;
			msgBodyArgs[0] = nae.toString();						
		}
		catch(Exception e)
		{
			success = false;
			msgBody = WanmanConstants.ERR_EXCEPTION;
			msgBodyArgs[0] = e.toString();
		}
		
		// refresh the properties from the task
		try
		{
			if(k != null) {
				k.updateProperties(o);
			}
		}
   		catch(Exception e)
		{
			success = false;
			msgBody = WanmanConstants.ERR_BAD_ADDR_FORMAT;
			msgBodyArgs[0] = e.toString();
		}
		
		// set error messages
		if(!success && msgBody != null) {
			WanmanUtil.setErrorMsg(m_errProps, WanmanConstants.ERR_TITLE_CANT_SAVE_POLICIES, msgBody, msgBodyArgs, ctx);
		}
		
	   	return success;
	}
	 

	
	/**
	 *  Allows parsing and testing of policies
	 */
	private boolean checkPolicy(TaskContext ctx, Properties o) {
		boolean success = true;
			// Only the first policy read from the request is parsed; any others are ignored.
			Object[] msgBodyArgs = {null, null, null, null};
			String msgBody = null;
			WanmanPolicyTask k = null;
			Vector vPolicy = null;		
			I18NServletRequest request = ctx.getHttpServletRequest();
			
			try {
				// use the request object to setup attribute objects
				NSObject nso = getDirPropertyBook().getNSObject();
				// nso is not checked for null here, unlike in readData and saveData; a failure
				// surfaces through the generic exception handler.
				k = new WanmanPolicyTask(nso, ctx);
				vPolicy = k.readHttpParams(WanmanConstants.KEY_TEST_POLICY, request, ctx);
			if(vPolicy != null) {
				Vector vePolicyErrors = new Vector();
				
				// have to do the actual parse here	
				WanmanPolicy.checkPolicyNode(((WanmanPolicy)vPolicy.elementAt(0)).name, ((WanmanPolicy)vPolicy.elementAt(0)).policy, vePolicyErrors);				
				
				for(int i = 0; i < vePolicyErrors.size(); i++) {
					String sErrmsg = (String)(vePolicyErrors.elementAt(i));
		    		// simply return the string directly, no need for internationalization here
		    		String sTemp = sErrmsg.substring(0, sErrmsg.length());
		    		o.put("PolicyError." + new Integer(i).toString(), sTemp);
				}
		    	// A count of 0 means the policy parsed with no errors; success stays true whether
		    	// or not errors were found.
		    	o.put("PolicyError.count", new Integer(vePolicyErrors.size()).toString());
	    	}
		    else {
				success = false;
				msgBody = WanmanConstants.ERR_NO_POLICY;
		    }	// no policy found
		}
		catch(IOException ioe) {
			success = false;
			msgBody = WanmanConstants.ERR_EXCEPTION;
			msgBodyArgs[0] = ioe.toString();													
		}	
		catch(Exception e) {
			success = false;
			msgBody = WanmanConstants.ERR_EXCEPTION;
			msgBodyArgs[0] = e.toString();
		}

		// set error messages
		if(!success && msgBody != null)
		{
			WanmanUtil.setErrorMsg(m_errProps, WanmanConstants.ERR_TITLE_CANT_CHECK_POLICY, msgBody, msgBodyArgs, ctx);
		}
		return success;
	}

	
	
	/**
	 * Copies all request parameters into the properties
	 */
	private boolean updateProperties(TaskContext ctx, Properties o) 
  	{
	   	boolean success = true;
		Object[] msgBodyArgs = {null, null, null, null};
		String msgBody = null;
	   	try 
	   	{
	   		// writes the new stuff
			HttpServletRequest request = ctx.getHttpServletRequest();
			Enumeration hsRequestNames = request.getParameterNames();
			while(hsRequestNames.hasMoreElements())
			{
				String aKey = (String)hsRequestNames.nextElement();
				String aVal = request.getParameter(aKey);
				o.put(aKey, aVal);
			}		
	
	   	}
	   	catch(Exception e)
	   	{
	   		success = false;
	   		m_debug.out(++m_int, "PoliciesPage.updateProperties().EXCEPTION", e.toString());
	   		msgBody = WanmanConstants.ERR_EXCEPTION;
			msgBodyArgs[0] = e.toString();	
	   	}
	   	
	   	// set error messages
   		if(!success && msgBody != null) {
   			WanmanUtil.setErrorMsg(m_errProps, WanmanConstants.ERR_TITLE_CANT_UPDATE_PROPERTIES, msgBody, msgBodyArgs, ctx);
		}
	
	   	return success;
	}	
}

/*
 * Runs a task that opens the login sequences page for a directory object. On the first execute it
 * picks the object: either the one named by the target request parameter, or the login policy
 * object found from the security object. It then pushes Page_LoginSequences with a flag telling
 * whether a target was given, and hands the new page to a PropertyPage_UserSequences kept in the
 * session, if one is there. Later calls reuse the cached UIContext.
 */
package com.novell.admin.nmas;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.plugin.imanutil.UIContext;
import com.novell.security.japi.nmas.NMASDSUtil;

import java.util.Properties;

public class SelectLoginSequenceTask extends Task
{
	public SelectLoginSequenceTask()
	{
		super();
		setUIContext(null);
	}
	
	/**
	 * Main task entry point for all commands.
	 * 
	 * @see com.novell.emframe.dev.Task#execute
	 */
	@Override
	public boolean execute(TaskContext theContext, Properties theConfig)
	{
		boolean rc = false;
		
		if (initializeIfNeeded(theContext))
		{
			rc = m_uiContext.execute(theContext);
		}
		
		return rc;
	}
	
	private boolean initializeIfNeeded(TaskContext theContext)
	{
		if (null == getUIContext())
		{
			setUIContext(new UIContext("NMASResources", this, theContext));
			try
			{
				NSObject nsObj;
				String target = theContext.getRequest().getParameter("target");
	
				if (null != target)
				{
					NDSNamespace ns = (NDSNamespace)((ObjectEntry)theContext.getAuthenticationBroker().
							getAPIObject("NDSNamespace")).getNamespace();
					nsObj = ns.getDetails(ns.getObjectEntry(target));
				}
				else
				{
					// Without a target, the namespace entry is also passed to
					// Page_LoginMethods.getSecurityOE to locate the security object whose login
					// policy object is shown.
					ObjectEntry oe = (ObjectEntry)theContext.getAuthenticationBroker().getAPIObject("NDSNamespace");
					NDSNamespace ns = (NDSNamespace)oe.getNamespace();
					nsObj = ns.getDetails(NMASDSUtil.getLoginPolicyObject(ns, 
							Page_LoginMethods.getSecurityOE(theContext, ns, oe)));
				}
				// The flag is true only when the page works on the explicitly named target.
				getUIContext().pushNewUIObject(new Page_LoginSequences(getUIContext(), nsObj, (null != target)));
				// Hand the new page to the user sequences page kept in the session
				PropertyPage_UserSequences page = (PropertyPage_UserSequences)theContext.getRequest().
					getSession().getAttribute("PropertyPage_UserSequences");
				if (null != page)
				{
					page.setUIPage(getUIContext().getActivePage());
				}
			}
			catch (SPIException e)
			{
				D.log(e);
				// Discarding the context makes execute return false and lets the next call try
				// again.
				setUIContext(null);
			}
			catch (Exception e)
			{
				// other failures also discard the context so a later call initializes again
				setUIContext(null);
			}
		}
		
		// False when initialization failed and the context was discarded.
		return (null != getUIContext());
	}
	
	private void setUIContext(UIContext uiContext)
	{
		m_uiContext = uiContext;
	}
	
	private UIContext getUIContext()
	{
		return m_uiContext;
	}
	
	private UIContext m_uiContext;
}

/*
 * Runs a task whose single UI page is Page_LoginMethods. The first execute builds the UIContext
 * and pushes that page. Later calls reuse the cached context, so the page state persists across
 * requests, and initializeIfNeeded returns true once the context exists.
 */
package com.novell.admin.nmas;

import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.plugin.imanutil.UIContext;

import java.util.Properties;

public class SelectLoginMethodTask extends Task
{
	public SelectLoginMethodTask()
	{
		super();
		setUIContext(null);
	}
	
	/**
	 * The task entry point. Initialize the UIContext object and caches it.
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
			getUIContext().pushNewUIObject(new Page_LoginMethods(getUIContext()));
		}
		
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

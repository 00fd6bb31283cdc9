/*
 * Backs a volume security label property page for a security policy object. show makes sure a
 * GamsBroker exists for the property book's object, creating it on the first call and otherwise
 * handing it a fresh UIContext. It then calls readData, which sets no request attributes, and any
 * failure is rethrown as a PageException.
 */
package com.novell.admin.nmas;

import com.novell.emframe.dev.DirPropertyBookPage;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.PropertyPageContext;
import com.novell.emframe.dev.TaskContext;
import com.novell.plugin.imanutil.UIContext;

public class SecurityPolicyVolumeSecurityLabelPage extends DirPropertyBookPage
{
	public SecurityPolicyVolumeSecurityLabelPage()
	{
		super();
		setGamsBroker(null);		
	}

	private GamsBroker getGamsBroker()
	{
		return m_gamsBroker;
	}
	
	private void setGamsBroker(GamsBroker broker)
	{
		m_gamsBroker = broker;
	}
	
	@Override
	public void show(PropertyPageContext theContext) throws PageException
	{
		try
		{
			updateGamsBroker(theContext);
			readData(theContext);
		}
		catch (Exception e)
		{
			throw new PageException(e);
		}
	}
	
	private UIContext updateGamsBroker(TaskContext theContext)
	{
		UIContext rc = new UIContext("NMASResources", null, theContext);
		if (null == getGamsBroker())
		{
			setGamsBroker(new GamsBroker(getDirPropertyBook().getNSObject(), rc));
		}
		else
		{
			getGamsBroker().setUIContext(rc);
		}
		
		return rc;
	}
	
	protected void readData(PropertyPageContext theContext)
	{
		;
	}
	
	private GamsBroker m_gamsBroker;
}

/*
 * Property-book page that shows and saves a simple password for the directory object the book is
 * open on. Both show and cache first fetch the book's current object, then build a fresh
 * SimplePswd around it and the page context. Show reads the current data and fails the page if
 * that read fails. Cache saves only when the request's doNothing parameter says so.
 */
package com.novell.admin.nmas;

import com.novell.admin.ns.NSObject;
import com.novell.emframe.dev.AuthBrokerException;
import com.novell.emframe.dev.DirPropertyBookPage;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.PluginException;
import com.novell.emframe.dev.PropertyPageContext;
import com.novell.emframe.dev.eMFrameUtils;

public class SimplePasswordPage extends DirPropertyBookPage 
{
	private NSObject m_nsObj;
	private static final String HTTP_PARAM_DO_NOTHING = "doNothing";

	private NSObject getNSObj()
    {
		return m_nsObj;
    }
	private void setNSObj(final NSObject obj)
    {
		m_nsObj = obj;
    }
	public SimplePasswordPage()
	{
		setNSObj(null);
	}
	
	
	public void show(PropertyPageContext pcpcontext)
		throws PageException
	{
		boolean readData = true;
		try
		{
			setNSObj(getDirPropertyBook().getNSObject());
			// readData reports an authentication-broker failure by queuing a localized message and
			// returning false, so the check below turns that into a PageException with the same
			// title and text.
			readData = readData(pcpcontext);
		}
        catch (Exception e)
        {
            throw new PageException(e);
        }
		if (!readData)
		{
			String errTitle = eMFrameUtils.getLocalizedString("NMASResources", "NMAS.ErrTitle.CantReadObjects", pcpcontext);
			String errMsg   = eMFrameUtils.getLocalizedString("NMASResources", "NMAS.ErrMsg.SimpleLDAPAuth", pcpcontext);
			throw new PageException(errTitle, errMsg);
		}
	}

	public void cache(PropertyPageContext pcpcontext)
		throws PageException
	{
		setNSObj(getDirPropertyBook().getNSObject());
		String strParam = pcpcontext.getRequest().getParameter(HTTP_PARAM_DO_NOTHING);
		// A missing doNothing parameter, or any value other than "false" in any letter case, skips
		// the save; e.g. "FALSE" saves, while "true" or no parameter does nothing.
		if(null != strParam && "false".equalsIgnoreCase(strParam))
		{
			try
			{
				saveData(pcpcontext);
			}
	        catch (Exception e)
	        {
	            throw new PageException(e);
	        }
		}
	}

    public boolean readData(PropertyPageContext ctx)
    {
		boolean success = true;
		SimplePswd sp = new SimplePswd(getNSObj(), ctx);
		try
		{
			sp.readData();
		}
		catch (AuthBrokerException e)
		{
			success = false;
			eMFrameUtils.setMessage("error", eMFrameUtils.getLocalizedString("NMASResources","NMAS.ErrTitle.CantReadObjects", ctx),
					eMFrameUtils.getLocalizedString("NMASResources","NMAS.ErrMsg.SimpleLDAPAuth", ctx), ctx);
		}
		return success;
    }
    public void saveData(PropertyPageContext ctx)
    	throws AuthBrokerException, PluginException
    {
    	// Each call builds a new SimplePswd, so nothing read during show carries over;
    	// savePassword fetches its own LDAP context, rights and request parameters.
    	SimplePswd sp = new SimplePswd(getNSObj(), ctx);
    	sp.savePassword();
    }
}

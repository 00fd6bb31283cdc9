/*
 * Property-book page whose show step records the book's directory object and runs empty read and
 * update hooks, and whose cache step saves a password through NDSPassword for that object. Errors
 * in show are posted to the page context and then raised as a PageException with empty title and
 * text; errors in cache are wrapped in a PageException.
 */
package com.novell.admin.nmas;

import com.novell.admin.ns.NSObject;
import com.novell.emframe.dev.DirPropertyBookPage;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.PropertyPageContext;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

public class UserLoginMethodsPage extends DirPropertyBookPage 
{
	private NSObject m_nsObj;
	private NSObject getNSObj()
	{
		return m_nsObj;
	}
	private void setNSObj(NSObject nso)
	{
		m_nsObj = nso;
	}
	public UserLoginMethodsPage()
	{
		setNSObj(null);
	}
	
	
	public void show(PropertyPageContext pcpcontext)
		throws PageException
	{
		boolean operationOK = true;
		try
		{
			setNSObj(getDirPropertyBook().getNSObject());
			readData();
	        updateProperties();
		}
        catch (Exception e)
        {
    		operationOK = false;
            eMFrameUtils.setErrorMessage(e, pcpcontext);
        }
        if(!operationOK)
		{
			throw new PageException("","");
		}
	}

	public void cache(PropertyPageContext pcpcontext)
		throws PageException
	{
		setNSObj(getDirPropertyBook().getNSObject());
		try
		{
			saveData(pcpcontext);
		}
        catch (Exception e)
        {
            throw new PageException(e);
        }
	}

    public void readData()
    {
    }

    public void saveData(TaskContext context) throws Exception
    {
		// The page context is passed as the TaskContext that NDSPassword needs, and the object was
		// refreshed by cache just before.
		NDSPassword pswd = new NDSPassword(getNSObj(), context);
		pswd.savePassword();
    }
    
    public void updateProperties()
    {
    }

}

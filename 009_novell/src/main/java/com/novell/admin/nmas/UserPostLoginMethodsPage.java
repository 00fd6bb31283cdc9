/*
 * Property-book page with no data of its own: its read, save and update steps do nothing and
 * report success. Show still follows the pattern of the other pages, posting any exception as a
 * page message before throwing an empty PageException.
 */
package com.novell.admin.nmas;

import com.novell.emframe.dev.DirPropertyBookPage;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.PropertyPageContext;
import com.novell.emframe.dev.eMFrameUtils;

public class UserPostLoginMethodsPage extends DirPropertyBookPage 
{
	public void show(PropertyPageContext pcpcontext)
		throws PageException
	{
		boolean operationOK = true;
		try
		{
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
		saveData();
	}

    public boolean readData()
    {
		boolean success = true;
		return success;
    }
    public boolean saveData()
    {
		boolean success = true;
		return success;
    }
    public boolean updateProperties()
    {
		boolean success = true;
		return success;
    }

}

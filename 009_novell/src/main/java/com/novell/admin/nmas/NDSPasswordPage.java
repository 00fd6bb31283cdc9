/*
 * Property page that only saves a password change: cache calls saveData, which builds an
 * NDSPassword for the book's directory object and runs savePassword.
 */
package com.novell.admin.nmas;

import com.novell.emframe.dev.DirPropertyBookPage;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.PropertyPageContext;

public class NDSPasswordPage extends DirPropertyBookPage
{
	private static final String HTTP_PARAM_DO_NOTHING = "doNothing";

	public void show(PropertyPageContext context)
    		throws PageException
    {
    }


	public void cache(PropertyPageContext context)
			throws PageException
	{
		String sNothingToDo = context.getRequest().getParameter(HTTP_PARAM_DO_NOTHING);

		// Saving happens only when doNothing is present and equals false, ignoring case. If it is
		// absent or has any other value, nothing is saved.
		if( null != sNothingToDo )
		{
			if("false".equalsIgnoreCase(sNothingToDo) )
			{
				try
				{
					saveData(context);
				}
				catch(Exception ex)
				{
					throw new PageException(ex);
				}
			}
		}
	}
    public void saveData(PropertyPageContext context)
        throws Exception
	{
		NDSPassword nmasPwd = new NDSPassword(getDirPropertyBook().getNSObject(), context);
		nmasPwd.savePassword();
	}
}

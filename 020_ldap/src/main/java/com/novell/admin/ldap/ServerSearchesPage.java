package com.novell.admin.ldap;

import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.TaskContext;

import java.util.Properties;

/** This is the dmf page handler for the LDAPServer searches property book page
*/
public class ServerSearchesPage extends LDAPPropertyBookPage
{
	/**
	 * Only hands off to the superclass; there are no controls of its own to handle.
	 */
	public void show(TaskContext context, Properties ctrlAttrs)
		throws PageException
	{
        super.show(context, ctrlAttrs);
	}

	public void save(TaskContext context, Properties ctrlAttrs)
		throws PageException
	{
        super.save(context, ctrlAttrs);
	}
}

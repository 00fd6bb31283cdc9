/*
 * Copies the user's CN and DN from session attributes, and the user name from the auth attributes,
 * into request attributes. This lets the DeprecatedAttribute page show the session-based values
 * next to the auth value.
 */
package com.novell.emframe.debug;

import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;

import java.util.Properties;

public class DeprecatedAttributeTask extends Task
{
	private static final long serialVersionUID = 1L;

	public boolean execute(TaskContext context, Properties resultStrings)
	{
		setUIPage("debug/DeprecatedAttribute.jsp");

		// One variable is reused for all three lookups; each value is stored on the request before
		// the next read replaces it.
		Object value = null;
		
		value = context.getSession().getAttribute("USERCN");
		context.getRequest().setAttribute("FwUtils_USERCN_FromSessionInJava", value);

		value = context.getSession().getAttribute("USERDN");
		context.getRequest().setAttribute("FwUtils_USERDN_FromSessionInJava", value);

		value = context.getAuthAttribute("User.name");
		context.getRequest().setAttribute("User_name_FromAuthInJava", value);

		return true;
	}
}

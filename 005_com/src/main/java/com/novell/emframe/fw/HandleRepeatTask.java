/*
 * Looks up the legacy task named by the request's realTaskId parameter in the current session,
 * then passes that task's repeat parameters to the fw/HandleRepeat.jsp page as the request
 * attribute repeatParams.
 */
package com.novell.emframe.fw;

import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.fw.npsCompat.NPSCompatUtils;

import java.util.Properties;

/**
 * Passes the repeat parameters of a legacy task to the repeat page.
 */
public class HandleRepeatTask extends Task
{  
	private static final long serialVersionUID = 1L;

	public boolean execute(TaskContext context, Properties resultStrings)
    { 
        setUIPage("fw/HandleRepeat.jsp");
		String realTaskId = context.getRequest().getParameter("realTaskId");
    	context.getRequest().setAttribute("repeatParams", NPSCompatUtils.getLegacyTask(
    			realTaskId, context.getSession()).getRepeatParams());
        return true;   
    } 
}

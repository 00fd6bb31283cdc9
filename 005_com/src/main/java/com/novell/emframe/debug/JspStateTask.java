/*
 * Debug task that echoes the request's state parameter into resultStrings, defaulting to "0", and
 * shows debug/JspStateTask.jsp. When ReturnInCode is exactly "true", it marks itself complete and
 * forwards returnUpFrameLevel as Task.frameLevel.
 */
package com.novell.emframe.debug;

import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;

import java.util.Properties;

public class JspStateTask extends Task {
  
	private static final long serialVersionUID = 1L;

//---------------------------------------------------------------------------
	// JspStateTask
	public JspStateTask() {
		state = "0";
	}
	
//---------------------------------------------------------------------------
	// execute
	public boolean execute(TaskContext context, Properties resultStrings) {
		
		setUIPage("debug/JspStateTask.jsp");

		state = context.getRequest().getParameter("state");
		// A missing parameter resets the field to "0" on every call, so no value carries over from
		// an earlier request on this instance.
		if (state == null)
			state = "0";
		resultStrings.setProperty("state", state);

		boolean returnInCode = "true".equals(context.getRequest().getParameter("ReturnInCode"));
		if (returnInCode) {
			taskCompleteFlag=true;
			String frameLevelValue = context.getRequest().getParameter("returnUpFrameLevel");
			if (frameLevelValue != null)
				resultStrings.put("Task.frameLevel", frameLevelValue);
			}
		return true;
	}

//---------------------------------------------------------------------------
// Members
	String 			state;
}

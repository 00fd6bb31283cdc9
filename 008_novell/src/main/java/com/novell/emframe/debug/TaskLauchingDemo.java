package com.novell.emframe.debug;

import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;

import java.util.Properties;

/**
 * Debug task whose whole job is to show a JSP page of task-launch buttons.
 */
public class TaskLauchingDemo extends Task {
	
	/**
	 * When this task is executed the
	 * eMFrame jsp page containing buttons
	 * to put up the tasks is used.
	 */
	public boolean execute(TaskContext context, Properties resultStrings) {
		// A JSP is given where a stylesheet is normally expected. Returning true reports that
		// execution succeeded.
		setModuleStylesheet("debug/TaskLaunchingDemo.jsp");
		return true;
	}

}

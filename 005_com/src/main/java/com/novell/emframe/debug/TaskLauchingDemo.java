/*
 * Task whose execute only sets the UI page to debug/TaskLaunchingDemo.jsp and reports success.
 */
package com.novell.emframe.debug;

import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;

import java.util.Properties;

public class TaskLauchingDemo extends Task {

	private static final long serialVersionUID = 1L;

	public boolean execute(TaskContext context, Properties resultStrings) {
		setUIPage("debug/TaskLaunchingDemo.jsp");
		return true;
	}
}

/*
 * Task that gets the sorted class names from the context's directory utilities and stores the
 * array under the result key "classes".
 */
package com.novell.emframe.fw;

import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;

import java.util.Properties;

public class ObjectClassSelector extends Task {
	private static final long serialVersionUID = 1L;
	
	public boolean execute(TaskContext context, Properties resultStrings)
    {
		String[] classes = context.getDirUtils().getSortedClasses();
	    resultStrings.put("classes", classes);
		return true;
	}

}

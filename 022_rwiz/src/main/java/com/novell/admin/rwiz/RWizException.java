/*
 * Defines a page exception whose header text is looked up by key for the task context.
 */
package com.novell.admin.rwiz;

import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.TaskContext;

public class RWizException extends PageException
{
	public static final int xxx = 1;

	public RWizException( String strErrKey, TaskContext context)
	{
		// The error key is passed to the parent unchanged.
		super(RWizStrings.getString("RWiz.Java.EXCEPTION_HEADER", context), strErrKey);
	}

}

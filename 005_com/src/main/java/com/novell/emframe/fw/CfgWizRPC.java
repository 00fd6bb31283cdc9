package com.novell.emframe.fw;

import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;

import java.util.Properties;

/**
 * Task that does no work and always reports success.
 */
public class CfgWizRPC extends Task
{
	/**
	 * Fixed serial version so instances can be serialised across builds.
	 */
	private static final long	serialVersionUID	= 1L;

	/**
	 * execute is the main entry point in to the task; it does nothing and always succeeds
	 */
	public boolean execute(TaskContext context, Properties resultStrings)
	{		
		return true;
	}

}

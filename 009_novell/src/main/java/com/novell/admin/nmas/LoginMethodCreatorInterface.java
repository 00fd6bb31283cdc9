/*
 * Declares one callback taking a login definition string and the task context.
 */
package com.novell.admin.nmas;

import com.novell.emframe.dev.TaskContext;

public interface LoginMethodCreatorInterface
{
	public abstract void checkGrade(String loginDef, TaskContext taskContext);
}

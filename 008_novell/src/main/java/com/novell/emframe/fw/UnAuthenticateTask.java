/*
 * Logs out every authentication held by the broker, removes the broker from the session cache,
 * then runs the authenticate form task so the response shows the login form again.
 */
package com.novell.emframe.fw;

import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;

import java.util.Properties;

public class UnAuthenticateTask extends Task
{

	public boolean execute(TaskContext context, Properties resultStrings)
	{
		AuthenticationBroker broker = context.getAuthenticationBroker();

		if (broker != null){
			broker.logoutAll();
			context.getSessionCache().remove("authentication.authbroker");
		}

		AuthenticateFormTask authFormTask = new AuthenticateFormTask();

		return authFormTask.execute(context, resultStrings);
	}
}

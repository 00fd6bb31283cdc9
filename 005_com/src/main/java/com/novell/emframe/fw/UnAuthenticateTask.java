package com.novell.emframe.fw;

import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;

import java.util.Properties;

/**
 * The UnAuthenticateTask unauthenticates a user.
 */
public class UnAuthenticateTask extends Task
{
	private static final long serialVersionUID = 1L;

	/**
     * Constructor
     */
    public UnAuthenticateTask()
	{
    	super();
	}

    /**
     * Executes a task
     *
     * @param   context         Task context.
     * @param   resultStrings   String bundle for adding messages that can be
     *                          displayed on the output HTML page.
     */
    @Override
    public boolean execute(TaskContext context, Properties resultStrings)
    {
        // Get cached authentication broker
		AuthenticationBroker authBroker = context.getAuthenticationBroker();
		if (authBroker != null)
		{
			// Logout the user from the directory
			authBroker.logoutAll();

			// Remove the authentication broker from the session cache
			context.getSessionCache().remove("authentication.authbroker");
		}

        // Post the authentication form
        AuthenticateFormTask authFormTask = new AuthenticateFormTask();
        // Hands off to the login form task, so its result becomes this task's result.
        return authFormTask.execute(context, resultStrings);
    }
}

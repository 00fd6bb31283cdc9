/*
 * Debug task that branches on the nextState request parameter. The initial state does nothing,
 * getTaskInstance calls an empty hook, mooGenErrTest posts a sample multi-row error message, and
 * changeConfigProperty writes one system config setting if the user may configure the framework.
 * Unknown states fall through with no effect. getReturnStatus refreshes the tasks view and always
 * returns an empty string.
 */
package com.novell.emframe.debug;

import com.novell.emframe.authDev.AuthDevUtils;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.MContext;
import com.novell.emframe.dev.MTask;
import com.novell.emframe.dev.config.ConfigException;
import com.novell.emframe.dev.config.SystemConfig;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.FwUtils;

import java.util.ArrayList;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

/**
 * class to play randomly with Objects<BR>
 */
public class MiscTask extends MTask {

	private static final long serialVersionUID = 1L;

//---------------------------------------------------------------------------
	// execute
	/**
	 * Executes the task
	 *
	 * @param context The MContext implementation.
	 */
	public void execute(MContext context) {

		this.context = context;
		req = context.getRequest();
		String nextState = req.getParameter("nextState");
		// Only null and initialState are matched ignoring case; the other states must match
		// exactly, so for example "GETTASKINSTANCE" does nothing.
		if (nextState == null || nextState.equalsIgnoreCase("initialState") ) {
			// nothing to do in the initial state
		}
		else if (nextState.equals("getTaskInstance") )
			getTaskInstance();
		else if (nextState.equals("mooGenErrTest") ) {
			// Each row is a three-string array of object name, action title and detail text. All
			// eight rows go to setMooErrorMessage with one shared title and explanation.
			ArrayList errors = new ArrayList();
			String[] error = {"admin.novell", "Error: Delete Object", "(NDS -600) The object specified could not be found."};
			errors.add(error);
			error = new String[] {"test1.novell", "Error: Delete Object", "(NDS -601) The object specified could not be found."};
			errors.add(error);
			error = new String[] {"test2.novell", "Error: Delete Object", "(NDS -602) The object specified could not be found."};
			errors.add(error);
			error = new String[] {"test3.novell", "Error: Delete Object", "(NDS -603) The object specified could not be found."};
			errors.add(error);
			error = new String[] {"test4.novell", "Error: Delete Object", "(NDS -604) The object specified could not be found."};
			errors.add(error);
			error = new String[] {"test5.novell", "Error: Delete Object", "(NDS -605) The object specified could not be found."};
			errors.add(error);
			error = new String[] {"test6.novell", "Error: Delete Object", "(NDS -606) The object specified could not be found."};
			errors.add(error);
			error = new String[] {"test7.novell", "Error: Delete Object", "(NDS -607) The object specified could not be found."};
			errors.add(error);
			error = new String[] {"test8.novell", "Error: Delete Object", "(NDS -608) The object specified could not be found."};
			errors.add(error);
			eMFrameUtils.setMooErrorMessage(req, "Error: Multiple Delete Object", "The following objects could not be deleted.", errors);
		}
		else if (nextState.equals("changeConfigProperty")) {
			
			// Permission is checked on the request first; only then are ChangeKey and ChangeValue
			// read and passed to setSetting as given.
			if (FwUtils.canConfigureiManager(context.getRequest())) {
				String sName = context.getRequest().getParameter("ChangeKey");
				String sValue = context.getRequest().getParameter("ChangeValue");
				try {
					SystemConfig.getSystemConfig(context).setSetting(sName, sValue);
				}
				catch (ConfigException e) {
					// A ConfigException is logged and turned into a user error message through the
					// context, so execute returns normally.
					D.log(e);
					eMFrameUtils.setErrorMessage(e, context);
				}
			} else {
				// Unauthorized users get a fixed error message, and the config is left unchanged.
				eMFrameUtils.setMessage("error", "Error Setting Config", "User is not authorized to set Config settings.", context);
			}
		}
	}

//---------------------------------------------------------------------------
	// getTaskInstance
	public void  getTaskInstance() {
	}

	/**
	 * Refreshes the tasks view and returns an empty status string.
	 *
	 * @return The status string. Each task can implement it's own.
	 */
	public String getReturnStatus(HttpServletRequest req) {
		AuthDevUtils.refreshTasksView(req);
		return "";
	}

//---------------------------------------------------------------------------
// Members
	HttpServletRequest	req;
	/**
	 * Set on each execute call from the given context.
	 */
	MContext				context;
	Properties			resultStrings;
} // end MiscTask

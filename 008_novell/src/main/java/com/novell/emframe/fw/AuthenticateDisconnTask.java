/*
 * Handles sign-in to the disconnected mode: the request's password is compared with the configured
 * disconnected password, and on a match the session is marked with the global variable
 * User.disconnected=true. A failed check stores a localized title and body in instance fields and
 * returns false. A later "handlePreviousError" request reports the stored message, or the generic
 * login-failure text if none was stored.
 */
package com.novell.emframe.fw;

import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

public class AuthenticateDisconnTask extends Task {

	private String m_strLoginError = null;


	String sErrorTitle;
	String sErrorBody;

	public boolean execute(TaskContext context, Properties resultStrings) {

		HttpServletRequest req = context.getHttpServletRequest();

		//  if there was a previous failure, don't allow
		//   them to retry, just give them the message
		String nextState = req.getParameter("nextState");
		if (nextState!=null && nextState.equalsIgnoreCase("handlePreviousError")) {
			// The title and body are stored by an earlier failed execute on this same instance. If
			// they were never set, the generic failure text is loaded and kept for later calls.
			if (sErrorBody != null) {
				eMFrameUtils.setMessage("error",
										sErrorTitle,
										sErrorBody,
										context);
			} else {
				sErrorTitle =
					eMFrameUtils.getLocalizedString("FwResources",
												"AuthenticateFailed.Title",
												context);
				sErrorBody =
					eMFrameUtils.getLocalizedString("FwResources",
												"AuthenticateFailed.LoginFailure",
												context);
				eMFrameUtils.setMessage("error",
										sErrorTitle,
										sErrorBody,
										context);
			}

			//  return an error message.
			return false;
		}

		//  get the session cache
		context.getSessionCache();
		String strPassword = req.getParameter("AuthenticatePassword");

		String realPass = context.geteMFrameConfigProperties().getProperty("Provider.eMFrame.Disconnected.password");
		// A missing password setting, or the literal value "[disable]", turns this mode off. Any
		// password is then refused, with the "disconnected disabled" text.
		if ((realPass==null)||(realPass.equals("[disable]"))) {
			sErrorTitle =
				eMFrameUtils.getLocalizedString("FwResources",
												"AuthenticateFailed.LoginFailure",
												context);
			sErrorBody =
				eMFrameUtils.getLocalizedString("FwResources",
												"AuthenticateFailed.DisconnectedDisabled",
												context);
			return false;
		}
		// The comparison is exact and case-sensitive; a missing request parameter also counts as a
		// wrong password.
		if ((strPassword == null) ||
			(realPass == null) ||
			(!strPassword.equals(realPass))) {
			sErrorTitle =
				eMFrameUtils.getLocalizedString("FwResources",
												"AuthenticateFailed.LoginFailure",
												context);
			sErrorBody =
				eMFrameUtils.getLocalizedString("FwResources",
												"AuthenticateFailed.DisconnectedBadPassword",
												context);
			return false;
		}

		context.setGlobalVar("User.disconnected", "true");
		return true;
	}
}

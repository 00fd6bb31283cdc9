package com.novell.emframe.fw;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.rbs.RBSSchemaVerifier;

import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

/**
 * get RBS schema extension status and extend schema if user select to
 */
public class ExtendSchemaTask extends Task {

	private static final long serialVersionUID = 1L;

	// Pointer to the HTTPServletRequest object
	HttpServletRequest req;

	// Reference to the TaskContext object
	TaskContext context;

	// Bucket containing result strings
	Properties resultStrings;

	/**
	 * 
	 * States (nextState):
	 * initialState (or none) -- show whether the RBS schema is extended
	 * doExtendSchema -- extend the RBS schema
	 * 
	 */
	public boolean execute(TaskContext context, Properties resultStrings) {

		// Save off request, context, etc. as member variables for general use
		this.context = context;
		this.resultStrings = resultStrings;
		req = context.getRequest();

		String nextState = req.getParameter("nextState");

		// Any state other than doExtendSchema, including null or an unknown one, shows the status
		// form.
		if ((nextState == null) || nextState.equalsIgnoreCase("initialState")) {
			return showInitialForm();
		}
		// extend the schema
		if (nextState.equalsIgnoreCase("doExtendSchema")) {
			return doExtendSchema();
		}

		return showInitialForm();
	}

	/**
	 * Checks whether the RBS schema is already extended and keeps the
	 * verifier for a later extension
	 */
	private boolean showInitialForm() {
		// This page should not be repeated as a task.
		setRepeatable(false);
		ObjectEntry treeOE = RBSUtil.getTreeOE(context);

		try {
			RBSSchemaVerifier rbsVerifier = new RBSSchemaVerifier(treeOE);
			// The verifier is kept in the auth attributes so that doExtendSchema can reuse it on
			// the next request.
			context.setAuthAttribute("RBSSchemaVerifier", rbsVerifier);
			if (!rbsVerifier.isSchemaValid()) {
				resultStrings.put("Schema.Extended", "False");
			} else {
				resultStrings.put("Schema.Extended", "True");
			}

			return true;
		} catch (Exception e) {
			D.log(e);
			eMFrameUtils.setErrorMessage(e, context);
			return false;
		}
	}

	/**
	 * Extend RBS schema
	 */
	private boolean doExtendSchema() {
		// set next task and merge so that it jumps to the homepage afterwards
		resultStrings.put("TaskAfterGenConf", "fw.HomePage");
		// The task and merge after the general message are set before the try, so the home page
		// follows even when the extension fails.
		resultStrings.put("MergeAfterGenConf", "fw.HomePage");

		try {
			RBSSchemaVerifier rbsVerifier = (RBSSchemaVerifier) context
					.getAuthAttribute("RBSSchemaVerifier");
			// Throws a NullPointerException, which the catch reports, if the status form was not
			// shown first in this session, because only that form stores the verifier.
			rbsVerifier.extendSchema();

			resultStrings.put(
					"GeneralMsg.MsgTitle",
					eMFrameUtils.getLocalizedString("FwResources",
							"eMFrameConsts.EXTEND_SCHEMA_SUCCESS", context));
			resultStrings.put(
					"GeneralMsg.MsgBody",
					eMFrameUtils.getLocalizedString("FwResources",
							"eMFrameConsts.EXTEND_SCHEMA", context));
			return true;
		} catch (Exception e) {
			D.log(e);
			eMFrameUtils.setErrorMessage(e, context);
			return false;
		}
	}

}

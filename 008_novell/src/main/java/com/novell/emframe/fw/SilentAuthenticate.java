/*
 * Logs a user in from the request parameters Username, Tree, Password and Context by passing them
 * to iManagerContainer.iManagerAuthenticate, which returns error text. A null or empty result
 * counts as success: it sets a "success" message and returns true. Any other result becomes an
 * "error" message and returns false.
 */
package com.novell.emframe.fw;

import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.iManager.gadgets.iManager.iManagerContainer;

import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

/** Use the incoming parameters to authenticate from a servlet. **/
public class SilentAuthenticate extends Task {
	HttpServletRequest req;
	TaskContext context;
	Properties resultStrings;

	public boolean execute(TaskContext context, Properties resultStrings) {
		this.context = context;
		this.resultStrings = resultStrings;
		req = context.getHttpServletRequest();
		String username = req.getParameter("Username");
		String tree = req.getParameter("Tree");
		String pass = req.getParameter("Password");
		String theContext = req.getParameter("Context");
		
		String error = iManagerContainer.iManagerAuthenticate(req, this, username, theContext, pass, tree);
		if(error != null && !error.equals("")){
			eMFrameUtils.setMessage("error",null,error,context);
			return false;
		} else {
			eMFrameUtils.setMessage("success","Success","Login Successful",context);
			return true;
		}
	}
}

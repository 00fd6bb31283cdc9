package com.novell.emframe.base;

import com.novell.emframe.dev.D;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.webaccess.common.I18NServletRequest;

import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

// This class gets an LDAP query from the user.
public class DGEditFilterTask extends Task {

	// Name of the filter parameter
	public static final String JSP_FILTER_PARAM = "filterParam";	
	private static final String DT =  "DGEditFilterTask";

	/**
	 * Always returns true; a failed conversion is only logged, so the task never reports failure.
	 */
	public boolean execute(TaskContext context, Properties resultStrings) {
		
		boolean    bRetVal = true; // Return value
		HttpServletRequest   req     = context.getRequest();// Request
		String     nextState = req.getParameter("nextState");
		String     filterString;
		String       strXML;
		
		// A null nextState matches neither state and does nothing.
		if (nextState != null && nextState.equalsIgnoreCase("initialState")) {
			// Pass the filter parameter to the task.
			resultStrings.put(JSP_FILTER_PARAM, req.getParameter(JSP_FILTER_PARAM));
		} else 
		if (nextState != null && nextState.equalsIgnoreCase("validateFilter")) {
			// In this state we will validate the query string entered by the user.
			// and if it needs a conversion.
			filterString = req.getParameter("filterControl");
			DGUtilities dgUtilities = new DGUtilities();
			((I18NServletRequest)req).setParameter("merge", "base.DGEditFilterDlg");
			// The entered filter goes back to the page before conversion, so the user keeps the
			// text even when conversion fails.
			resultStrings.put(JSP_FILTER_PARAM, filterString);			

			// The window-close flag is only set after a successful conversion, so on failure the
			// dialog stays open and lacks filterParamXML.
			try
			{
				
				// Call the function which converts the RFC2254 filter to filter XML
				strXML = dgUtilities.convert2254StringToXML(filterString, context, context.getDirUtils().getMappingObject());
				resultStrings.put("filterParamXML", strXML);

				resultStrings.put("DGCloseWindow", "true");
			}
			catch (Exception ex)
			{
				D.log(ex);
			}
		}
		return bRetVal;
	}
}

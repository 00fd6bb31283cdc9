package com.novell.emframe.fw;

import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.nps.gadgetManager.GadgetInstance;

import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

/**
 * Task that shows the close-window page and hands the return URL to it.
 */
public class CloseWindowTask extends Task
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Stays null until setReturnUrl is called, and null is then passed on to the page.
	 */
	String returnUrl;

	/**
	 * Sets the JSP page used by this task
	 */
	public CloseWindowTask()
	{
		setUIPage("fw/CloseWindow.jsp");
	}

	/**
	 * execute is the main entry point in to the task; it passes the return URL
	 * along to the JSP page
	 */
	public boolean execute(TaskContext context, Properties resultStrings)
	{
		// The page is set again on each run, so a change made between runs does not persist.
		setUIPage("fw/CloseWindow.jsp");
		// The return URL is passed as a request attribute for the JSP to read.
		context.getRequest().setAttribute("returnUrl", returnUrl);
		return true;
	}

	/**
	 * Called when a secondary gadget instance completes. Passes the return URL
	 * along before handing over to the base task.
	 */
	public void processSecondaryGadgetResults(HttpServletRequest req, GadgetInstance secondaryGadgetInstance, String status, Object results)
	{
		// The attribute is set before the base call, so it is already present if that call renders
		// the page.
		req.setAttribute("returnUrl", returnUrl);
		super.processSecondaryGadgetResults(req, secondaryGadgetInstance, status, results);
	}

	/**
	 * @param returnUrl
	 *            The returnUrl to set.
	 */
	public void setReturnUrl(String returnUrl)
	{
		this.returnUrl = returnUrl;
	}

}

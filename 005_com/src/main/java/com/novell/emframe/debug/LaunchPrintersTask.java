/*
 * Task whose initial state lists the registered gateway config plugin documents in resultStrings,
 * and whose done state sends a cancelled launch back to the home page. Each call first stores the
 * context, result properties and request in fields, then branches on nextState, which is compared
 * without regard to case. Any other state does nothing and still returns true.
 */
package com.novell.emframe.debug;

import com.novell.emframe.dev.GlobalRegistry;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.webaccess.common.I18NServletRequest;

import java.util.ArrayList;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

import org.jdom.Document;
import org.jdom.Element;

/**
* Lists the registered gateway config plugins as printer tasks.<BR>
*/
public class LaunchPrintersTask extends Task {

	private static final long serialVersionUID = 1L;

//---------------------------------------------------------------------------
	// execute

	public boolean execute(TaskContext context, Properties resultStrings) { 

		this.context = context;
		this.resultStrings = resultStrings;
		req = context.getRequest();

		String nextState = req.getParameter("nextState");
		if (nextState == null || nextState.equalsIgnoreCase("initialState"))
			{
			ArrayList printerTasks = GlobalRegistry.getGatewayConfigPlugins();
			// Keys are numbered from zero; for example, two plugins give Printer.Task.count=2 and
			// keys Printer.Task.0.name through Printer.Task.1.taskId.
			resultStrings.put("Printer.Task.count", Integer.toString(printerTasks.size()));
			for (int i = 0; i < printerTasks.size(); i++)
				{
				Document doc = (Document)printerTasks.get(i);
				Element root = doc.getRootElement();
				String name = eMFrameUtils.getDisplayName(doc, context);
				String taskId = root.getChildTextTrim("id");
				resultStrings.put("Printer.Task." + i + ".name", name);
				resultStrings.put("Printer.Task." + i + ".taskId", taskId);
				}
			}

		else if (nextState.equalsIgnoreCase("done"))
			{
			System.out.println("LaunchPrinterTask called with nextState==done");
			String taskCancelledStr = req.getParameter("taskCancelled");
			// Only the exact string "true" counts as cancelled. The merge parameter is then set to
			// fw.GoHome, which relies on the request being an I18NServletRequest.
			if (taskCancelledStr != null && taskCancelledStr.equals("true"))
				{
				System.out.println("Printer task was cancelled");
				// Go back to the home page
				((I18NServletRequest)req).setParameter("merge", "fw.GoHome");
				}
			}

		return true;
		}

	HttpServletRequest req;
	TaskContext context;
	Properties resultStrings;
	}

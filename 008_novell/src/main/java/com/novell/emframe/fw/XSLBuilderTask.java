package com.novell.emframe.fw;

import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.util.D;

import java.io.File;
import java.util.Properties;

/**
 * Task that builds a temporary XSL template from a UI handler file
 * and an XSL skeleton file using XSLBuilder.
 */
public class XSLBuilderTask extends Task
{
	public boolean execute( TaskContext tcontext, Properties resultStrings)
	{
		// Fixed sample inputs: one handler bound to GivenName, label above the control, and no aux
		// class extensions.
		String client = "browser";
		boolean labelAboveControl = true;
		String skeletonFileName = "XSLBuilder_skeleton.xsl";
		String auxClassExtensions[] = null;

		XSLUiHandler[] handlers;
		String[] attributeNames;

		handlers = new XSLUiHandler[1];
		attributeNames = new String[1];

		attributeNames[0] = "GivenName";

		String templateName = null;

		try
		{
			/* Example of how to create a UiHandler from a serialized file. */
			File f = new File("C:\\Work\\textfield.uih");
				// The handler file path is hard-coded, so this task only runs where that file
				// exists.
				handlers[0] = new XSLUiHandler(f, "GivenName");

			templateName = XSLBuilder.createTempTemplate(tcontext, handlers, attributeNames, client,
					labelAboveControl, skeletonFileName, auxClassExtensions);
		}
		catch (Exception e){
			//	If there is any error, log msg and return false
			D.out(e);
			// Any failure while reading the handler or building the template is logged and
			// reported as false, with no success message set.
			return false;
		}

		//	No errors occurred so report success
		eMFrameUtils.setSuccessMessage(resultStrings, "Success", "XSL template created: "+templateName);

		return true;
	}
}

/*
 * Chooses the view to show first, then selects the main page. The stored primary view id and the
 * user's access mode go to HeaderTask.getDefaultViewIdx, and the chosen view's url becomes the
 * viewUrl request attribute.
 */
package com.novell.emframe.fw;

import com.novell.emframe.dev.GlobalRegistry;
import com.novell.emframe.dev.MContext;
import com.novell.emframe.dev.MTask;
import com.novell.emframe.dev.eMFrameUtils;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.jdom.Document;
import org.jdom.Element;

public class Startup extends MTask {

	public void execute(MContext context) {
		HttpServletRequest req = context.getRequest();
		hackInView(context,req);
		setUIPage("fw/Main.jsp");

	}
	
	private void hackInView(MContext ctx,HttpServletRequest iMgrReq)
	{
		
		String primaryViewId = "";
		// Any failure reading the preference is swallowed, leaving the id empty.
		try{
			primaryViewId = ctx.getPersistentData("fwPrefs",  "fw.primaryViewId");
		}
		catch(Throwable t){}

		/**
		 * Get the registered views.
		 */
		ArrayList views = GlobalRegistry.getViews();
		
		/**
		 * Determine the default view.
		 */
		HttpSession session = ctx.getSession();
		String userMode = eMFrameUtils.getAccessMode(ctx);

    	int iViewIdx = HeaderTask.getDefaultViewIdx(views, userMode, session, true,primaryViewId,ctx);

	    // An index of -1 means no view was chosen, so a fixed tasks-view url is used; otherwise
	    // the entry is a JDOM Document with id and url children.
	    if (iViewIdx != -1) {
	    	Document viewDoc = (Document) views.get(iViewIdx);
	    	Element rootEl = viewDoc.getRootElement();
	    	primaryViewId = rootEl.getChildTextTrim("id");
	    	iMgrReq.setAttribute("viewUrl", rootEl.getChildTextTrim("url"));
	    } else {
	        // fall back to the empty tasks view.
	    	iMgrReq.setAttribute("viewUrl", "webacc?taskId=dev.Empty&merge=fw.Body&view=Tasks");
	    }
	}
	
	
}//Startup

package com.novell.emframe.fw;

import com.novell.emframe.dev.D;
import com.novell.emframe.dev.MContext;
import com.novell.emframe.dev.MTask;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameFactory;
import com.novell.emframe.fw.servlet.FwRequest;
import com.novell.emframe.fw.servlet.FwSession;
import com.novell.emframe.fw.util.FwAsyncUtils;
import com.novell.emframe.fw.util.FwTaskUtils;
import com.novell.nps.gadgetManager.GadgetInstance;
import com.novell.nps.gadgetManager.GadgetInstanceException;
import com.novell.nps.sessionManager.PortalSession;
import com.novell.webaccess.common.I18NServletRequest;

import java.io.BufferedWriter;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.jdom.Document;

/**
 * The class <code>MTaskWrapper</code> wraps a
 * {@link com.novell.emframe.dev.MTask} so that it is compatible with PortalCore.
 * 
 * 
 */

public class MTaskWrapper extends Task {
	private static final long serialVersionUID = 1L;

	/**
	 * Set once by the constructor and used by every request; a null task fails at the first
	 * request or at setSession.
	 */
	MTask task = null;

	/**
	 * Set after the first request has run init, so init runs once per wrapper.
	 */
	boolean initialized = false;

	/**
	 * public MTaskWrapper(MTask task)
	 * 
	 * MTaskWrapper is a wrapper used to host an MTask task in a PortalCore server.
	 * 
	 * @param task the MTask to wrap and host
	 */
	public MTaskWrapper(MTask task) {
		this.task = task;
	}

	public MTask getMTask() {
		return this.task;
	}

	//
	// Handles an incoming request by delegating to <code>processRequestImpl</code>.
	//
	public void processRequest(HttpServletRequest req) throws GadgetInstanceException {
		processRequestImpl(this, req);
	}

	//
	// The MTaskWrapper.execute function should not be called.
	//
	public boolean execute(TaskContext context, Properties resultStrings) {
		D.assrt(false, " MTaskWrapper.execute should never be called.");
		return false;
	}

	/**
	 * Order matters: a completion request ends the task before any init or execute, and init runs
	 * before the first execute or async update.
	 */
	public static void processRequestImpl(MTaskWrapper mTaskWrapper, HttpServletRequest req)
	        throws GadgetInstanceException {
		FwTaskContext context = (FwTaskContext) eMFrameFactory.getTaskContext(req);

		HttpServletResponse response = ((FwRequest) req).getResponse();

		// Clears the UI page from the previous request so a stale page is not reused.
		mTaskWrapper.setUIPage(null);

		String taskId = mTaskWrapper.getInstanceId(); // GI_ID
		mTaskWrapper.task.setTaskInstanceId(taskId);

		//
		// get the task's configuration XMLDocument
		//
		Document doc = FwUtils.getTaskDocument(context, taskId);
		FwUtils.setBGI(req, mTaskWrapper);

		String taskComplete = req.getParameter("taskComplete");
		// Ends the task only when the request carries a parameter named after this instance id
		// whose value equals the id, together with taskComplete=true.
		if (taskId != null && taskId.equals(req.getParameter(taskId)) && taskComplete != null
		        && taskComplete.equals("true"))
		{
			// if this was the last execution of this plugin...
			endTask(mTaskWrapper, req, context, response);
			return;
		}

		//
		// If this is the first time the task is run perform initialization actions
		//
		if (!mTaskWrapper.isInitialized()) {
			// Init failures are printed; the wrapper stays uninitialized so init runs again on the
			// next request, and this request ends without execute.
			try {
				Task.addAllUrlParams(doc, (I18NServletRequest) req);
				mTaskWrapper.task.setTaskInstanceId(taskId);
				mTaskWrapper.task.init(context, doc);
				mTaskWrapper.setInitialized(true);
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}
		} else if ("initialState".equalsIgnoreCase(req.getParameter("nextState"))) {
			// started again (e.g. from the role list): the registration's pages and parameters, as a Task gets them
			Task.addAllUrlParams(doc, (I18NServletRequest) req);
		}

		// While an async context exists in the session, the request updates that context instead
		// of calling execute on the task.
		if (FwAsyncUtils.isAsync(context.getSession()))
		{
			FwAsyncContext asContext = FwAsyncUtils.getAsyncContext(context.getSession());
			asContext.setRequest(context.getRequest());
			if (FwAsyncUtils.isInteruptRequest(context)) {
				asContext.interrupt();
			}
			asContext.updateUI();
			if (asContext.isComplete()) {
				// Once async work completes, dropping the context sends later requests back to the
				// synchronous execute path.
				FwAttr.removeFwSessionAttribute("AsyncContext", context.getSession()); // no more async
				                                                                       // processing
			}
		} else {
			//
			// execute the task
			//
			mTaskWrapper.task.execute(context);
		}

		// Both attribute names carry the same instance id.
		req.setAttribute("taskId", taskId);
		req.setAttribute("GI_ID", taskId);
		if (mTaskWrapper.task.getTaskComplete()) {
			endTask(mTaskWrapper, req, context, response);

		} else {
			mTaskWrapper.task.render(context, response);
		}
	}

	public String getInstanceId() {
		return getGadgetInstanceID(); // GI_ID
	}

	/**
	 * Returns to the primary view first and renders only if the task still names a UI page.
	 */
	private static void endTask(MTaskWrapper mTaskWrapper, HttpServletRequest req, MContext context,
	        HttpServletResponse response) throws GadgetInstanceException {
		mTaskWrapper.returnToPrimary(req, null);

		if (mTaskWrapper.task.getUIPage() != null) {
			mTaskWrapper.task.render(context, response);
		}
	}

	public void release() {
		this.task.release();
	}

	public void callGetData(GadgetInstance gInst, HttpServletRequest instRequest, BufferedWriter out,
	        org.w3c.dom.Document dom) throws GadgetInstanceException {
		//
		// Intentionally does nothing for an MTaskWrapper
		//
	}

	public boolean isInitialized() {
		return this.initialized;
	}

	public void setInitialized(boolean initialized) {
		this.initialized = initialized;
	}

	public String getPreferredDataType() {
		return "text/html";
	}

	/**
	 * Each new portal session also initializes the wrapped task for that session.
	 */
	public void setSession(PortalSession session) {
		super.setSession(session);

		this.task.init((FwSession) session);
		FwTaskUtils.setMTaskWrapper(this);
	}
}

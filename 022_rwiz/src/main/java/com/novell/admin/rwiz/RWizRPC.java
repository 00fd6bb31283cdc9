package com.novell.admin.rwiz;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.emframe.dev.DirPropertyBook;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.nps.gadgetManager.GadgetManager;

import java.io.IOException;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

/**
 * Handles remote-procedure requests from the wizard pages; only the copyFilter action does any
 * work.
 */
public class RWizRPC extends Task 
{
	public boolean execute (TaskContext taskContext, Properties requestProperties)
	{
		RWizPanelInfo panelInfo = null;

		// Get the function name out of the RPC.

		HttpServletRequest httpRequest = taskContext.getHttpServletRequest ();
		// The action name decides whether a directory connection is opened below.
		String rpcAction = httpRequest.getParameter ("RPCAction");
		boolean isCopyFilter = RWizUtil.hasString (rpcAction) &&
								(rpcAction.equalsIgnoreCase ("copyFilter"));

		// Create an execution context from the task context (auth, connection, etc.)
		// which is appropriate for this task, then execute the task in the function.

		try {
			panelInfo = RWizPanelInfo.buildPanelInfo (this, taskContext,
													  requestProperties, isCopyFilter);
		} catch (SPIException ignoreSPIExc) {
			// Returning false ends this request; the general error has already been recorded in
			// the task context.
			RWizPanelInfo.setGenErrException (taskContext, requestProperties,
												ignoreSPIExc);
			return false;
		}

		// Handle the copy filter action.

		if (isCopyFilter) {
			String errorID      = null;
			String errorMsg     = null;
			String exceptionMsg = null;
			try {
				// Get the source and destination object entries.

				String objectDN = panelInfo.m_httpRequest.getParameter ("RWiz_CopyFilter_Src");
				// With a missing source DN the lookup result depends on RWizDSUtil; any exception
				// is caught below.
				ObjectEntry sourceOE = RWizDSUtil.getOEFromDN (panelInfo.m_ndsNS, panelInfo.m_rootOE, objectDN);

				DirPropertyBook pb = (DirPropertyBook) GadgetManager.getGadgetInstance
					(panelInfo.m_httpRequest.getParameter ("RWiz_PBook_TaskID"), getSession ());
				NSObject destNSO = pb.getPrimaryTarget ();
				ObjectEntry destOE = destNSO.getObjectEntry ();

				// Copy the filter from source to destination.

				RWizDSUtil.copyFilter (panelInfo, sourceOE, destNSO);

				// Pick up the RWizFilterPage object from the property book and tell it
				// that the filter was copied.

				RWizFilterPage fltPage;
				// Servers use the replica filter page and all other destinations the DirXML filter
				// page; a null page throws and is reported as an unhandled exception.
				if (destOE.getObjectType ().getName ().equalsIgnoreCase ("NCP Server")) {
					fltPage = (RWizFilterPage) pb.getPageById ("RWiz.ReplicaFilterPage");
				} else {
					fltPage = (RWizFilterPage) pb.getPageById ("DirXML.DirXMLFilterPage");
				}
				fltPage.filterCopied ();
				panelInfo.addHistory (sourceOE);
			} catch (Throwable ee) {
				if (ee instanceof ComponentCreationException) {
					errorID      = RWizStrings.COMPONENT_CREATION_EXCEPTION;
					exceptionMsg = ee.toString ();
				} else if (ee instanceof IOException) {
					errorID      = RWizStrings.IO_EXCEPTION;
					exceptionMsg = ee.toString ();
				} else if (ee instanceof NamespaceException) {
					errorID      = RWizStrings.NAMESPACE_EXCEPTION;
					exceptionMsg = ee.toString ();
				} else if (ee instanceof RWizException) {
					// RWizException already holds a ready message, so no ID is looked up and the
					// body is used as is.
					errorMsg = ((RWizException) ee).getBody ();
				} else if (ee instanceof SnapinVetoException) {
					errorID      = RWizStrings.SNAPIN_VETO_EXCEPTION;
					exceptionMsg = ee.toString ();
				} else if (ee instanceof SPIException) {
					errorID      = RWizStrings.SPI_EXCEPTION;
					exceptionMsg = ee.toString ();
				} else {
					errorID      = RWizStrings.UNHANDLED_EXCEPTION;
					exceptionMsg = ee.toString ();
				}
			}

			// Turn the error ID and exception text into a localized message.

			if (null != errorID) {
				// Every branch that sets an ID also sets exception text, so the formatted lookup
				// is the one always taken.
				if (null == exceptionMsg) {
					errorMsg = RWizStrings.getString (errorID, panelInfo.m_taskContext);
				} else {
					errorMsg = RWizStrings.getFormattedString (errorID, new String[] { exceptionMsg }, panelInfo.m_taskContext);
				}
			}
			// An empty string marks success, so the page can tell success from failure by this
			// value alone.
			panelInfo.m_requestProperties.put ("RWiz_CopyFilter_Error",
											   (null == errorMsg) ? "" : errorMsg);
		}
		// The action is echoed back even when it was not copyFilter, so the caller can match the
		// reply.
		panelInfo.m_requestProperties.put ("RPCAction",
										   (null == rpcAction) ? "" : rpcAction);
		return true;
	}
}

/*
 * Debug gadget whose behavior is chosen by configuration. init sets its state from NPState and
 * listens for the Create and Delete actions. processRequest either returns to the primary gadget
 * or routes the NPAction setting to an action handler. The parent frame name arrives once in a
 * request and is kept in m_sFrame for later requests, and every data method echoes it as
 * ParentFrame. The three data methods differ only in the inner element name: GetData, CreateState
 * or DeleteState.
 */
package com.novell.emframe.debug;

import com.novell.emframe.dev.XmlUtils;
import com.novell.nps.gadgetManager.BaseGadgetInstance;
import com.novell.nps.gadgetManager.GadgetInstanceException;
import com.novell.nps.gadgetManager.ResourceSetMap;
import com.novell.nps.gadgetManager.StylesheetSet;
import com.novell.nps.gadgetManager.StylesheetSetMap;

import java.io.BufferedWriter;
import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

import org.w3c.dom.Document;

/**
 * Debug gadget with create and delete states.
*/
public class StateTask extends BaseGadgetInstance {

	// Constants used for getState().
	public static final String CREATE_STATE = "CreateState";
	/**
	 * Same text as the inner element names written by getCreateStateData and getDeleteStateData.
	 */
	public static final String DELETE_STATE = "DeleteState";

	// Constants for admin actions for the configured state.
	public static final String CREATE_ACTION = "Create";
	/**
	 * Compared to NPAction ignoring case, and also registered as action names in init.
	 */
	public static final String DELETE_ACTION = "Delete";

	// We save the parent frame passed in the request.
	private String m_sFrame = null;

	/**
	* Constructor.
	*/
	public StateTask() {
	}

	/**
	 * Sets the configured state and registers the create and delete action listeners.
	 */
	public void init(String[] initArgs) {

		// Whatever NPState holds is passed to setState unchanged.
		String sDCState = getConfigSetting("NPState");
		setState(sDCState);

		// Both registrations name this same instance as the listener.
		addActionListener(this, CREATE_ACTION);
		addActionListener(this, DELETE_ACTION);
	}

	/**
	* Returns common data 
	*/
	public void getData(HttpServletRequest req, BufferedWriter out, Document domTree) throws GadgetInstanceException {
		// Writes the root element from GADGET_TAG, the inner GetData element, then GI_ID as CDATA.
		// An IOException stops writing and is dropped.
		try {
			XmlUtils.writeStartTag(GADGET_TAG, out);
			XmlUtils.writeStartTag("GetData", out);
			XmlUtils.writeCDataTag("GI_ID", getGadgetInstanceID(), out);
			// ParentFrame is written only after some request has supplied it; before that, the
			// element is omitted.
			if(m_sFrame != null)
				XmlUtils.writeCDataTag("ParentFrame", m_sFrame, out);
			XmlUtils.writeEndTag("GetData", out);
			XmlUtils.writeEndTag(GADGET_TAG, out);
		} catch (IOException ioe) {}
	}

	/**
	* Returns data for creating a new object
	*/
	public void getCreateStateData(HttpServletRequest req, BufferedWriter out, Document domTree) throws GadgetInstanceException {
		try {
			XmlUtils.writeStartTag(GADGET_TAG, out);
			XmlUtils.writeStartTag("CreateState", out);
			XmlUtils.writeCDataTag("GI_ID", getGadgetInstanceID(), out);
			if(m_sFrame != null)
				XmlUtils.writeCDataTag("ParentFrame", m_sFrame, out);
			XmlUtils.writeEndTag("CreateState", out);
			XmlUtils.writeEndTag(GADGET_TAG, out);
		} catch (IOException ioe) {}
	}

	/**
	* Returns data for deleting an object.
	*/
	public void getDeleteStateData(HttpServletRequest req, BufferedWriter out, Document domTree) throws GadgetInstanceException {
		try {
			XmlUtils.writeStartTag(GADGET_TAG, out);
			XmlUtils.writeStartTag("DeleteState", out);
			XmlUtils.writeCDataTag("GI_ID", getGadgetInstanceID(), out);
			if(m_sFrame != null)
				XmlUtils.writeCDataTag("ParentFrame", m_sFrame, out);
			XmlUtils.writeEndTag("DeleteState", out);
			XmlUtils.writeEndTag(GADGET_TAG, out);
		} catch (IOException ioe) {}
	}

	/**
	* Stores the parent frame, returns if requested, and otherwise
	* routes the configured action to its handler.
	* 
	* @param req The request being processed.
	*/
	public void processRequest(HttpServletRequest req) throws GadgetInstanceException {

		// See if the parent frame has been passed.
		String sFrame = req.getParameter("ParentFrame");
		// A request without ParentFrame keeps the earlier value, so the frame persists until a
		// later request replaces it.
		if(sFrame != null)
			m_sFrame = sFrame;

		// If we are returning, return right away.
		String sReturnInCode = req.getParameter("ReturnInCode");
		// Any non-empty value triggers the return, so "false" does too. The stored frame is copied
		// into the ParentFrame request attribute before returnToPrimary is called, and no action
		// is routed.
		if(sReturnInCode != null && sReturnInCode.length() != 0) {
			if(m_sFrame != null)
				req.setAttribute("ParentFrame", m_sFrame);
			returnToPrimary(req, null);
			return;
		}

		// Otherwise, just route the configured action to the method handler.
		String sConfigAction = getConfigSetting("NPAction");
		// A missing setting, or a value other than Create or Delete (case ignored), routes
		// nothing.
		if(sConfigAction != null) {
			// Switch on the action.
			if(sConfigAction.equalsIgnoreCase(CREATE_ACTION))
				onCreateAction(req);
			else if(sConfigAction.equalsIgnoreCase(DELETE_ACTION))
				onDeleteAction(req);
		}
	}

	// Action handlers
	public void onCreateAction(HttpServletRequest req) throws GadgetInstanceException {
	}
	public void onDeleteAction(HttpServletRequest req) throws GadgetInstanceException {
	}

	/**
	* This function will be invoked in an effort to obtain stylesheets and
	* resource files for the specified request. Stylesheet or resource file
	* references should be added to the appropriate parameters of this function
	* before returning.
	*
	* @param req        The HttpServletRequest that generated the current request.
	* @param ssMap      This parameter should be used to add any stylesheets 
	*                   that should be included when this gadget instance
	*                   participates in a transaction.
	* @param rsMap      This parameter should be used to add any resource files
	*                   that should be included when this gadget instance
	*                   participates in a transaction.
	*/
	public void getStylesheetAndResourceSets(HttpServletRequest req, 
				  StylesheetSetMap ssMap, 
				  ResourceSetMap rsMap) {

		// Registers only StateTask.xsl in the debug set; rsMap is left untouched.
		StylesheetSet ssSet = new StylesheetSet("debug");
		ssSet.add("StateTask.xsl");
		ssMap.put(ssSet);
	}

	// Constants
	private static final String GADGET_TAG ="com.novell.emframe.debug.StateTask";
	private static final long serialVersionUID = 1;
}

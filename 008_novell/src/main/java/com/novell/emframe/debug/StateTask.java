package com.novell.emframe.debug;

import com.novell.nps.gadgetManager.BaseGadgetInstance;
import com.novell.nps.gadgetManager.GadgetInstanceException;
import com.novell.nps.gadgetManager.ResourceSetMap;
import com.novell.nps.gadgetManager.StylesheetSet;
import com.novell.nps.gadgetManager.StylesheetSetMap;
import com.novell.nps.gadgetManager.XmlUtil;

import java.io.BufferedWriter;
import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

import org.w3c.dom.Document;

/**
 * Debug gadget that reports its instance ID and an optional parent frame as XML. The three state
 * methods write the same body and differ only in the wrapper tag: GetData, CreateState or
 * DeleteState.
 */
public class StateTask extends BaseGadgetInstance
{

	private static final String GADGET_TAG = "com.novell.emframe.debug.StateTask";

	public static final String CREATE_STATE = "CreateState";
	public static final String DELETE_STATE = "DeleteState";
	public static final String CREATE_ACTION = "Create";
	public static final String DELETE_ACTION = "Delete";

	/**
	 * Parent frame name. It stays null until a post back carries a "ParentFrame" parameter, and
	 * after that it is kept across requests, because a later request without the parameter never
	 * clears it.
	 */
	private String m_sFrame = null;

	public StateTask()
	{
		super();

		// Initialization of the object can be done here or in the init()
		// method below. Placing it here avoids all the try/catch blocks for
		// exceptions that might occur during construction and presents less of
		// a problem should something actually happen.
	} // StateTask()

	/**
	 * The initialization method for the gadget instance. It is called the first
	 * time the gadget instance is created. Initialization information can be
	 * obtained from the config settings for the gadget instance (see the
	 * getConfigSetting(String key) method for obtaining these settings)
	 * 
	 * @param initArgs
	 *            (never null) The arguments to initialize the gadget instance
	 */
	public void init(String initArgs[])
	{

		// Initialize the primary state of the portlet
		setState(getConfigSetting("NPState"));

		// Add any action listeners if we'll be listening for actions on any
		// other portlets
		addActionListener(this, CREATE_ACTION);
		// Both Create and Delete are registered on this same instance. The handlers for those
		// actions are the onCreateAction and onDeleteAction methods below.
		addActionListener(this, DELETE_ACTION);

	} // init(String[])

	/**
	 * This method is called to get the xml data for the gadget instance. Since
	 * there isn't any kind of state variant between our various state messaging
	 * use this one getData to handle all our variants.
	 * 
	 * @param req
	 *            (never null) The HttpServletRequest (never null) object
	 * @param out
	 *            (never null) The BufferedWriter to write the data to. This
	 *            data is returned to the browser.
	 * @param domTree
	 *            (never null) The DOM tree for rendering the gadget instance
	 * @exception GadgetInstanceException
	 */
	public void getData(HttpServletRequest req, BufferedWriter out, Document domTree) throws GadgetInstanceException
	{

		// Write out the xml data
		try
		{
			// The gadget tag wraps every payload so the client can tell which gadget the XML
			// belongs to. Start and end tags must stay paired in this order, or the document is
			// malformed.
			XmlUtil.writeStartTag(GADGET_TAG, out);
			// TBD: Write this for now to handle all the page entries...have
			// additional tags after this call as needed.
			XmlUtil.writeStartTag("GetData", out);

			// GI_ID is always written. ParentFrame is written only once a post back has supplied
			// it.
			XmlUtil.writeCDataTag("GI_ID", getGadgetInstanceID(), out);

			if (m_sFrame != null)
				XmlUtil.writeCDataTag("ParentFrame", m_sFrame, out);

			XmlUtil.writeEndTag("GetData", out);

			// An IOException is swallowed here, so a failed write can leave the output truncated
			// and the caller is never told.
			XmlUtil.writeEndTag(GADGET_TAG, out);
		}
		catch (IOException ioe)
		{
		}
	}

	/**
	 * This method is called to get the xml data to be sent to the gadget
	 * instance continer on the client to indicate that the gadget instance is
	 * being created. The state information is returned in the same format as
	 * that returned in the getData method. Any post back processing at the
	 * client is also done at this point.
	 * 
	 * @param req
	 *            (never null) The HttpServletRequest (never null) object
	 * @param out
	 *            (never null) The BufferedWriter to write the data to. This
	 *            data is returned to the browser.
	 * @param domTree
	 *            (never null) The DOM tree for rendering the gadget instance
	 * @exception GadgetInstanceException
	 */
	public void getCreateStateData(HttpServletRequest req, BufferedWriter out, Document domTree)
			throws GadgetInstanceException
	{

		// Write out the xml data
		try
		{
			// This has the same layout as getData, with CreateState as the inner tag so the client
			// can tell it is a create.
			XmlUtil.writeStartTag(GADGET_TAG, out);
			XmlUtil.writeStartTag(CREATE_STATE, out);

			XmlUtil.writeCDataTag("GI_ID", getGadgetInstanceID(), out);

			if (m_sFrame != null)
				XmlUtil.writeCDataTag("ParentFrame", m_sFrame, out);

			XmlUtil.writeEndTag(CREATE_STATE, out);

			XmlUtil.writeEndTag(GADGET_TAG, out);
		}
		catch (IOException ioe)
		{
		}
	}

	/**
	 * This method is called to get the xml data to be sent to the gadget
	 * instance continer on the client to indicate that the gadget instance is
	 * being deleted. The state information is returned in the same format as
	 * that returned in the getData method. Any post back processing at the
	 * client is also done at this point.
	 * 
	 * @param req
	 *            (never null) The HttpServletRequest (never null) object
	 * @param out
	 *            (never null) The BufferedWriter to write the data to. This
	 *            data is returned to the browser.
	 * @param domTree
	 *            (never null) The DOM tree for rendering the gadget instance
	 * @exception GadgetInstanceException
	 */
	public void getDeleteStateData(HttpServletRequest req, BufferedWriter out, Document domTree)
			throws GadgetInstanceException
	{

		// Write out the xml data
		try
		{
			// This has the same layout as getData, with DeleteState as the inner tag so the client
			// can tell it is a delete.
			XmlUtil.writeStartTag(GADGET_TAG, out);
			XmlUtil.writeStartTag(DELETE_STATE, out);

			XmlUtil.writeCDataTag("GI_ID", getGadgetInstanceID(), out);

			if (m_sFrame != null)
				XmlUtil.writeCDataTag("ParentFrame", m_sFrame, out);

			XmlUtil.writeEndTag(DELETE_STATE, out);

			XmlUtil.writeEndTag(GADGET_TAG, out);
		}
		catch (IOException ioe)
		{
		}
	}

	/**
	 * This method is called to process the gadget instance's post back request.
	 * 
	 * @param req
	 *            (never null) The HttpServletRequest (never null) object
	 * @exception GadgetInstanceException
	 */
	public void processRequest(HttpServletRequest req) throws GadgetInstanceException
	{

		// Pull the parent frame from the request
		String sFrame = req.getParameter("ParentFrame");

		// Only a non-null parameter replaces the stored frame. An empty string still overwrites
		// it.
		if (sFrame != null)
			m_sFrame = sFrame;

		// ReturnInCode in request contains task sub-type id
		String sReturnInCode = req.getParameter("ReturnInCode");

		// If ReturnInCode specified, then we must be returning
		// from a child task
		if (sReturnInCode != null && sReturnInCode.length() != 0)
		{
			// The frame is forwarded as a request attribute so the primary state can read it after
			// returnToPrimary.
			if (m_sFrame != null)
			{
				// The set attribute is only passed along if we're doing
				// a return to the primary, if that's our next state,
				// but we can just set it since the extra state data
				// takes a negligible amount of time
				req.setAttribute("ParentFrame", m_sFrame);
			}

			// There is no specification of the next state, so
			// it defaults to primary
			// Note that if we needed more explicit control
			// later, we can easily add an action listener
			returnToPrimary(req, null);
		}
		else
		{
			// this is our original run, get what we need (config etc.)

			String sConfigAction = getConfigSetting("NPAction");

			// A missing NPAction, or a value other than Create or Delete, does nothing. The match
			// ignores case.
			if (sConfigAction != null)
			{
				if (sConfigAction.equalsIgnoreCase(CREATE_ACTION))
				{
					onCreateAction(req);
				}
				else if (sConfigAction.equalsIgnoreCase(DELETE_ACTION))
				{
					onDeleteAction(req);
				}
			}
		}

	} // processRequest(HttpServletRequest)

	/**
	 * This method is called the handle the CREATE_ACTION action. It is
	 * generated by a gadget instance reference.
	 * 
	 * @param req
	 *            (never null) The HttpServletRequest (never null) object
	 * @exception GadgetInstanceException
	 */
	public void onCreateAction(HttpServletRequest req) throws GadgetInstanceException
	{

	} // onCreateAction(HttpServletRequest)

	/**
	 * This method is called the handle the DELETE_ACTION action. It is
	 * generated by a framework action we listen to.
	 * 
	 * @param req
	 *            (never null) The HttpServletRequest (never null) object
	 * @exception GadgetInstanceException
	 */
	public void onDeleteAction(HttpServletRequest req) throws GadgetInstanceException
	{

	} // onDeleteAction(HttpServletRequest)

	/**
	 * This method is called to add stylesheets to the stylesheet set map and
	 * resource sets to the resource set map that will be needed in order to
	 * render the gadget instance
	 * 
	 * @param req
	 *            (never null) The HttpServletRequest (never null) object
	 * @param ssMap
	 *            (never null) The stylesheet set map to be updated
	 * @param rsMap
	 *            (never null) The resource set map to be updated
	 */
	public void getStylesheetAndResourceSets(HttpServletRequest req, StylesheetSetMap ssMap, ResourceSetMap rsMap)
	{

		// Add the stylesheet[s] for the current state
		StylesheetSet ssSet = null;

		// strictly speaking, ssSet variable is not needed here.
		// But leave this in case we would like to add more stylesheets
		// in this method

		ssSet = new StylesheetSet("debug");
		// Only one stylesheet, in the "debug" set, is registered. The resource set map is left
		// untouched.
		ssSet.add("StateTask.xsl");
		ssMap.put(ssSet);
	} // getStylesheetAndResourceSets(HttpServletRequest, StylesheetSetMap,
		// ResourceSetMap)

} // StateTask

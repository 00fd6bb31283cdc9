package com.novell.iManager.gadgets.iManager;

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
 * Gadget which will draw the eMFrame portal.
 */
public class iManagerGadget extends BaseGadgetInstance {
	/**
	 * The outer element name is the fully qualified class name, so the gadget's stylesheet can
	 * match on it.
	 */
	private final static String GADGET_TAG = 
		"com.novell.iManager.gadgets.iManager.iManagerGadget";

	private final static String STATE_ENTER_IMANAGE_MODE = "EnteriManageMode";

	/**
	 * Writes the static data out to the stream.
	 * 
	 * @param req
	 *            HttpServletRequest
	 * @param out
	 *            The stream that is used to write back to the client.
	 */
	public void getData(HttpServletRequest req, BufferedWriter out, Document domTree)
	throws GadgetInstanceException {
		// Element nesting is fixed: gadget tag, then the EnteriManageMode state, then GI_ID,
		// closed in reverse order.
		try {
			XmlUtil.writeStartTag(GADGET_TAG, out);
			XmlUtil.writeStartTag(STATE_ENTER_IMANAGE_MODE, out);
			// GI_ID carries this gadget instance's ID so the client can address it later.
			XmlUtil.writeTag("GI_ID",getGadgetInstanceID(),out);
			XmlUtil.writeEndTag(STATE_ENTER_IMANAGE_MODE, out);
			XmlUtil.writeEndTag(GADGET_TAG, out);
		} catch (IOException ioe) {}

	}

	/**
	 * Adds the set of stylesheets used by this gadget to the stylesheet map.
	 * 
	 * @param req
	 *            Used to process the request information.
	 * @param ssMap
	 *            The map that receives the stylesheet set.
	 * @param rsMap
	 *            The resource set map (not used).
	 */
	public void getStylesheetAndResourceSets(HttpServletRequest req, 
            StylesheetSetMap ssMap, ResourceSetMap rsMap) {
		// The set is keyed by this class's runtime name, so a subclass registers under its own
		// name.
		StylesheetSet ssSet = new StylesheetSet(this.getClass().getName());
		// add the resources for this set
		ssSet.add("EnteriManageMode.xsl");
		
		// Language file, named by the convention main_lang.xsl, ie "main_de.xsl".
		ssSet.add("main_lang.xsl");

		// Both files must be added to the set before it goes into the map.
		ssMap.put(ssSet);


	}
}

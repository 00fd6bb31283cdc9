package com.novell.emframe.fw;

import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameFactory;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.nps.gadgetManager.BaseGadgetInstance;

import javax.servlet.http.HttpServletRequest;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** Example gadget that renders a fixed list of items.
 *
 * @see <CODE>Controller</CODE>
 **/
public class WidgetExampleTaskGadget extends BaseGadgetInstance
{
	private static final long serialVersionUID = 1L;

	/** <code>execute</code> is the framework's default entry point into the gadget.<BR>
	 *
	 * Only the initial state is supported; any other "nextState" is reported as an error.
	 *
	 * @param req	-	The client request.
	 **/
	public void execute(HttpServletRequest req) {

		// The context is created before the try so the catch can report any failure through it.
		TaskContext context = eMFrameFactory.createTaskContext(req, this);

		try {
			String nextState = null;

			if (req != null)
				nextState = req.getParameter("nextState");

			// A null request or a missing "nextState" is treated as the initial state.
			if (nextState == null || nextState.equals("initialState")) {
				setModuleStylesheet("fw/WidgetExample.xsl");
				Document doc = createDocument("fw.WidgetExample");
				Element items = doc.createElement("items");
				helper(doc, items, "item1");
				helper(doc, items, "item2");
				helper(doc, items, "item3");
				helper(doc, items, "item4");
				Element docElement = doc.getDocumentElement();
				docElement.appendChild(items);
			}
			else {
				throw new RuntimeException("Task received invalid nextState:" + nextState);
			}

		} catch(Throwable t) {
			eMFrameUtils.setErrorMessage(t, context);
    	}
	}

	/**
	 * Appends one <item> element holding the given text to the items element.
	 */
	private void helper(Document doc, Element items, String text) {
		Element item = doc.createElement("item");
		item.appendChild(doc.createTextNode(text));
		items.appendChild(item);
	}

}

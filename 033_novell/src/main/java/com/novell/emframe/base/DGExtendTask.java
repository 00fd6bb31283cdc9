/*
 * Adds the dynamicGroupAux auxiliary class to one directory object from a gadget request. execute
 * builds the task context and resource bundle, then either shows the input page or, when a target
 * is selected or nextState is extendObject, calls doExtend. doExtend reads the object's Object
 * Class values and reports an error if dynamicGroup or dynamicGroupAux is already there; otherwise
 * it attaches the auxiliary class with a CN value and updates the directory. doExtend relies on
 * the context and m_res fields that execute sets first.
 */
package com.novell.emframe.base;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.SchemaDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameFactory;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.nps.gadgetManager.BaseGadgetInstance;

import java.util.Enumeration;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

public class DGExtendTask extends BaseGadgetInstance
{
	/**
	 * Replaced on every execute call and read by doExtend afterwards.
	 */
	TaskContext context;

	/**
	 * Loaded once, using the locale of the first request, and reused for later requests.
	 */
	ResourceBundle m_res = null;
	
	/**
	 * The execute method is required by the Gadget Framework.
	 * @param req the data needed for the task
	 */
	public void execute(HttpServletRequest req)
	{
		if (req==null)
			return;

		context = eMFrameFactory.createTaskContext(req, this);

		if (m_res==null)
			m_res = ResourceBundle.getBundle("BaseResources", context.getLocale());

		String nextState = req.getParameter("nextState");
		
		String targetName = eMFrameUtils.getSingleTarget(req);
		// A selected target overrides the posted nextState, so even an initialState request goes
		// to the extend path.
		if (targetName.length() > 0)
			nextState = "extendObject";

		// Any other nextState value falls through and does nothing.
		if ( (nextState == null) || (nextState.equals("initialState")) )
			this.setModuleStylesheet("base/DGExtendTask.jsp");
		else
		if (nextState.equalsIgnoreCase("extendObject"))
		{
			// Without a selected target, the name comes from the objectName form field.
			if (targetName.length()==0)
				targetName = req.getParameter("objectName");

			doExtend(targetName);
		}
	}

	
	private void doExtend(String object)
	{
		String sTitle = null;
		String sMsg = null;
		
		try
		{
			AuthenticationBroker broker = context.getAuthenticationBroker();
			ObjectEntry treeOE = (ObjectEntry)broker.getAPIObject("NDSNamespace");
			NDSNamespace namespace = (NDSNamespace)treeOE.getNamespace();
			NSObject nsObj = namespace.getDetails(namespace.getObjectEntry(treeOE, object));
			ObjectAttribute oa = nsObj.getAttribute("Object Class");
			Enumeration attr = null;
			boolean found = false;
			// add a auxiliaryClass defn to the object
			// get the object
			// get the objclass and alo the classes under it
			
			if (oa != null)
			{
 				attr = oa.getValueComponents();
				
				if (attr != null)
				{
					// Either class name counts as already extended, and the scan stops at the
					// first match.
					while (attr.hasMoreElements())
					{
						Object foo = attr.nextElement();
						String value = foo.toString();
						if (value.equals("dynamicGroupAux") || value.equals("dynamicGroup"))
						{
							found = true;
							break;
						}
					}
				}
			}

			if (found)
			{
				sTitle = m_res.getString("DynamicGroup.ObjectAlreadyExtendedTitle");
				sMsg = m_res.getString("DynamicGroup.ObjectAlreadyExtendedMsg");
				eMFrameUtils.setMessage("error", sTitle, sMsg, object, context);
			}
			else
			{
				// add it
				try
				{
					SchemaDefinition sd = namespace.getSchemaDefinition(nsObj.getObjectEntry());
					ClassDefinition cd = sd.getClassDefinition("dynamicGroupAux");
					// A one-element array carries the single CN value that is supplied along with
					// the auxiliary class.
					ObjectAttribute[] oaa = new ObjectAttribute[1];
					AttributeDefinition attrDef = namespace.getAttributeDefinition(nsObj.getObjectEntry(), "CN");
					ObjectAttribute objAttr = new ObjectAttribute(attrDef);
					// The CN value is the case-ignore string dynamic.
					objAttr.addComponent(NDSSyntax.SYN_CI_STRING.createValueComponent("dynamic"));
					oaa[0]=objAttr;
					nsObj.addAuxiliaryClassDefinition(cd, oaa);
					namespace.update(nsObj);

					String strTitle = eMFrameUtils.getLocalizedString("BaseResources", "DynamicGroup.CreateExtendedObjectSuccessTitle", context);
					String strBody = eMFrameUtils.getLocalizedString("BaseResources", "DynamicGroup.CreateExtendedObjectSuccessMsg", context);
					eMFrameUtils.setMessage("success", strTitle, eMFrameUtils.formatMessage(strBody, new String[] { object }), context);

					// Tells the JSP to offer a link for modifying the object, whose name is packed
					// as a one-element array.
					m_JSPDataObject = new Properties();
					m_JSPDataObject.put("GeneralMsg.ShowModifyObject", "true");
					m_JSPDataObject.put("GeneralMsg.ModifyObjectName", eMFrameUtils.pack(new String[] { object }, context));
				}
				catch (Exception e)
				{
					// Any failure while adding the class or updating is shown as the exception's
					// error message.
					eMFrameUtils.setErrorMessage(e, context);
				}
			}
		}
		catch (SPIException e)
		{
			// An SPIException from looking up the object is reported as object not found.
			sTitle = m_res.getString("DynamicGroup.CreateExtendedFailure");
			sMsg = m_res.getString("Common.ObjectNotFound");

			eMFrameUtils.setMessage("error", sTitle, sMsg, object, context);
		}
	}
}

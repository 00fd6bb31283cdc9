/*
 * Lets the user pick a directory object, then shows an editing page built from that object's
 * attributes through the eDirAccessService. execute dispatches on the nextState request parameter:
 * with no state or an unknown one it shows the target chooser. The "doSOEPro" state first runs
 * read on the chosen object and then delegates. The "eDasServiceAccess" state delegates straight
 * away. read looks up the object's class in the schema and gets the filtered, sorted attribute
 * list from putAllAttributes. It turns that list into a generated template page and records the
 * page and display strings in the request and resultStrings. m_treeOE and m_namespace are set only
 * inside read, so they are only valid after it has run.
 */
package com.novell.emframe.fw;

import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSSchemaDefinition;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.UiHandler;
import com.novell.emframe.dev.eDirAccessService;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.studio.TemplateBuilder;
import com.novell.webaccess.common.I18NServletRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

/**
 * Reads the attributes of a chosen object, builds a template for them
 * and hands over to the eDirAccessService.
 */
public class SOEProTask extends Task {
	private final static long serialVersionUID = 1L;
	I18NServletRequest m_req;
	TaskContext m_context;
	Properties resultStrings;
	ObjectEntry m_treeOE;
	NDSNamespace m_namespace;

	/**
	 * Attributes with exactly these names are always left out of the page.
	 */
	static final String[] hideAttributes = {"Login Allowed Time Map"};

	public boolean execute(TaskContext context, Properties resultStrings) {
		m_context = context;
		this.resultStrings = resultStrings;

		//picks my parameters to inspect
		m_req = (I18NServletRequest)context.getRequest();

		String nextState = m_req.getParameter("nextState");

		if(nextState == null || nextState.equalsIgnoreCase("initialState")) {
			return showInitialForm();
		} else if(nextState.equalsIgnoreCase("doSOEPro")) {

			String target = m_req.getParameter("eDir$target");
			// The target parameter arrives packed; only its first unpacked element is used as the
			// object DN.
			target = eMFrameUtils.unpack(target, context)[0];
			if(read(target)) {
				//fixup the parameters for next state
				m_req.setParameter("eDirSearch", "*");
				eDirAccessService edas = new eDirAccessService();
				return edas.execute(context, resultStrings);
			}
			else
				return false;
		}
		else if(nextState.equalsIgnoreCase("eDasServiceAccess"))
		{
			eDirAccessService edas = new eDirAccessService();
			return edas.execute(context, resultStrings);
		}
		else {
			return showInitialForm();
		}
	}

	/*
	 * just emit the target page
	 */
	private boolean showInitialForm() {
		eMFrameUtils.setupTargetChooser(new String[] { "*" }, m_context);
		return true;
	}

	/*
	 * Figures out all of the attributes of a specific object.
	 */
	private boolean read(String dn) {

		AuthenticationBroker broker = m_context.getAuthenticationBroker();
		// Get an object
		m_treeOE =( ObjectEntry)broker.getAPIObject("NDSNamespace");
		m_namespace = (NDSNamespace)m_treeOE.getNamespace();
		ObjectEntry oe = null;

		try {
			// A lookup failure is reported to the user through the context's error message and
			// ends the task with false.
			oe = m_namespace.getObjectEntry(m_treeOE, dn);
		} catch (Exception e) {
			eMFrameUtils.setErrorMessage(e, m_context);
			return false;
		}

		String className = oe.getObjectType().getName();
		String client = ((FwTaskContext)m_context).getUserInfo().getHtmlDirectory();
		NDSAttributeDefinition [] attributeDefinitions;
		try {
			NDSSchemaDefinition schemaDef = (NDSSchemaDefinition)m_namespace.getSchemaDefinition(m_treeOE);

			AttributeDefinition[] mandatory =
				schemaDef.getMandatoryAttributes(className);
			AttributeDefinition[] optional = schemaDef.getOptionalAttributes(className);

			List list = putAllAttributes(mandatory, optional);
			// When the justValued parameter is true, attributes the object holds no value for are
			// removed from the list.
			if (FwUtils.isParamTrue("justValued", m_context)) {
				try {
					NSObject nsObject = m_namespace.getDetails(oe);
					String [] valuedAttributes = nsObject.getAttributes();

					// Each name is compared exactly, case included, against every valued attribute
					// name.
					for (int i = list.size() - 1; i >= 0; i--) { //backward to allow remove
						AttributeDefinition definition = (AttributeDefinition)list.get(i);
						boolean found = false;
						for (int attrIndex = 0; attrIndex < valuedAttributes.length; attrIndex++) {
							if (definition.getName().equals(valuedAttributes[attrIndex])) {
								found = true;
								break;
							}
						}
						if (!found) {
							list.remove(i);
						}
					}
				} catch (Exception e) {
					eMFrameUtils.setErrorMessage(e, m_context);
					return false;
				}
			}
			attributeDefinitions =
				new NDSAttributeDefinition[list.size()];
			// Each element must be an NDSAttributeDefinition, otherwise toArray throws and the
			// outer catch logs it and returns false.
			list.toArray(attributeDefinitions);

			if (null == attributeDefinitions) {
				D.log("Generic Creator does not know how to create this type of object.\nThere was no naming attribute for this object type.");

				String strTitle = eMFrameUtils.getLocalizedString("FwResources",
				"FwConsts.RES_CREATEOBJECT_FAILURE",
				m_context);
				String strBody = eMFrameUtils.getLocalizedString("FwResources",
				"FwConsts.RES_NO_REGISTRATION",
				m_context);
				eMFrameUtils.setMessage("error",strTitle,strBody,m_context);
				m_req.setParameter("merge","dev.GenErr");
				return false;
			}

		}
		catch (Exception e)	{
			D.log(e);
			return false;
		}

		try {
			String [] superClasses = m_context.getDirUtils().getSuperClasses(className);
			// Builds one UI handler per remaining attribute, using the class's superclasses and
			// the user's HTML directory.
			UiHandler [] uihandlers = TemplateBuilder.getDefaultHandlers(m_context, attributeDefinitions, client, className,superClasses,false,false);
			eMFrameUtils.formatMessage(
			eMFrameUtils.getLocalizedString("FwResources","Creator.NamePrompt", m_context),
			new String[] { m_context.getDirUtils().getObjectTypeDisplayName(className, m_context) });
			// The template is written under "temp", and the merge parameter set next points the
			// page at that file.
			String filename = TemplateBuilder.createTemplate(m_context, uihandlers, client,
			true,"TemplateBuilder_skeletonSOEPro.jsp", null, false, "temp", null, true);
			m_req.setParameter("merge", "temp/" + filename);
		} catch (IOException e) {
			D.log(e);
			return false;
		} catch (NamespaceException e) {
			D.log(e);
			return false;
		}

		// These entries supply the object-type icon and a localized "create" title naming the
		// object type.
		resultStrings.put("GifName", m_context.getDirUtils().getObjectTypeImageName(className));
		String strBody = eMFrameUtils.getLocalizedString("FwResources", "Creator.Create", m_context);
		String strDisplayTask = eMFrameUtils.formatMessage(strBody, new String[] { m_context.getDirUtils().getObjectTypeDisplayName(className, m_context) });
		resultStrings.put("Task.displayName", strDisplayTask);
		resultStrings.put("createClassName", className);
		return true;
	}

	/**
	 * Merges the mandatory and optional attributes, drops read-only, hidden
	 * and explicitly hidden ones, sorts them and stores their display names.
	 */
	private ArrayList putAllAttributes(
	AttributeDefinition[] mandatory,
	AttributeDefinition[] optional) {
		// Starts from the mandatory attributes and appends the optional ones through addUnique.
		final ArrayList list =  new ArrayList(Arrays.asList( mandatory));
		eMFrameUtils.addUnique(list, optional);
		// Iterates backwards so removing index i does not shift entries not yet visited; read-only
		// and hidden attributes are dropped before the name check.
		for (int i = list.size() - 1; i >= 0; i--) {
			final AttributeDefinition definition = (AttributeDefinition) list.get(i);
			if (definition.isReadOnly() || definition.isHidden()) {
				list.remove(i);
				continue;
			}
			for (int j = 0; j < hideAttributes.length; j++) {
				if (definition.getName().equals(hideAttributes[j])) {
					list.remove(i);
					break;
				}
			}
		}

		//sort by syntax first, then by name
		Collections.sort(list, new Comparator() {
			public int compare(Object o1, Object o2) {
				final AttributeDefinition ad1 = (AttributeDefinition) o1;
				final AttributeDefinition ad2 = (AttributeDefinition) o2;
				// Orders by syntax id first, so syntax ids 3 and 9 give -6 and the syntax-3
				// attribute sorts earlier; equal ids fall back to name order.
				int syn = ad1.getSyntax().getId() - ad2.getSyntax().getId();
				if (syn != 0)
					return syn;
				return ad1.getName().compareTo(ad2.getName());

			}
		});

		Iterator iter = list.iterator();
		String temp;
		while (iter.hasNext()) {
			AttributeDefinition aDefinitions = (AttributeDefinition) iter.next();
			// Stores each attribute's display name under its safe name plus "DisplayName" so the
			// generated page can look it up.
			temp = m_context.getDirUtils().getSafeName(aDefinitions.getName()) + "DisplayName";
			resultStrings.put(temp, m_context.getDirUtils().getAttributeDisplayName(aDefinitions.getName(), m_context));
		}
		return list;
	}

}

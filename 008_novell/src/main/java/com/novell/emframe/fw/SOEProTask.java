/*
 * Runs a page flow selected by the "nextState" request parameter: first a chooser for the target
 * object, then an attribute form for that eDirectory object, with later steps handed to
 * eDirAccessService. read resolves the target and gathers its class's mandatory and optional
 * schema attributes. It filters and sorts them, and keeps only attributes that have values when
 * the "justValued" parameter is true. It then generates a temporary template and points the
 * "merge" parameter at it. execute must run first, because read and putAllAttributes use the
 * request, context and resultStrings fields it sets.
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
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.UiHandler;
import com.novell.emframe.dev.eDirAccessService;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.util.D;
import com.novell.webaccess.common.I18NServletRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

public class SOEProTask extends Task {

	I18NServletRequest m_req;
	TaskContext m_context;
	Properties resultStrings;
	ObjectEntry m_treeOE;
	NDSNamespace m_namespace;
	// Attributes that are never offered for editing
	final static String[] hideAttributes = { "Login Allowed Time Map" };

	/**
	 * States are compared ignoring case: "initialState" shows the chooser, "doSOEPro" builds the
	 * form and then delegates, "eDasServiceAccess" delegates straight away, and any other value
	 * shows the chooser.
	 */
	public boolean execute(TaskContext context, Properties resultStrings) {
		m_context = context;
		this.resultStrings = resultStrings;
		m_req = context.getHttpServletRequest();
		String nextState = m_req.getParameter("nextState");
		if (nextState.equalsIgnoreCase("initialState")) {
			return showInitialForm();
		}
		if (nextState.equalsIgnoreCase("doSOEPro")) {
			String target = m_req.getParameter("eDir$target");
			// unpack yields an array; only its first element is used as the target DN.
			target = eMFrameUtils.unpack(target, context)[0];
			// On failure, read has already recorded or logged the cause, so this only returns
			// false.
			if (read(target)) {
				// We will use the attribute selector interface of eDirAccess
				// that does most of the work on displaying attributes for us.
				// However we must specifically set the "eDirSearch" parameter.
				m_req.setParameter( "eDirSearch", "*" );
				eDirAccessService edas = new eDirAccessService();
				return edas.execute(context, resultStrings);
			} else {
				return false;
			}
		}
		if (nextState.equalsIgnoreCase("eDasServiceAccess")) {
			
			eDirAccessService edas = new eDirAccessService();
			return edas.execute(context, resultStrings);
		}
		return showInitialForm();
	}

	/** Ask which object will this task be performed upon. * */
	private boolean showInitialForm() {
		eMFrameUtils.setupTargetChooser(new String[] { "*" }, m_context);
		return true;
	}

	/**
	 * Returns false if the object lookup fails, with the exception shown as the page error, and
	 * also on schema, filtering or template failures. On success it fills resultStrings with the
	 * icon name, task title and class name.
	 */
	private boolean read(String dn) {
		AuthenticationBroker broker = m_context.getAuthenticationBroker();
		m_treeOE = (ObjectEntry) broker.getAPIObject("NDSNamespace");
		m_namespace = (NDSNamespace) m_treeOE.getNamespace();
		ObjectEntry oe = null;
		try {
			oe = m_namespace.getObjectEntry(m_treeOE, dn);
		} catch (Exception e) {
			eMFrameUtils.setErrorMessage(e, m_context);
			return false;
		}
		String className = oe.getObjectType().getName();
		String client = m_context.getUserInfo().getHtmlDirectory();

		AttributeDefinition ad = null;
		NDSAttributeDefinition[] attributeDefinitions;
		try {
			NDSSchemaDefinition schemaDef = (NDSSchemaDefinition) m_namespace
					.getSchemaDefinition(m_treeOE);

			AttributeDefinition[] mandatory = schemaDef
					.getMandatoryAttributes(className);
			AttributeDefinition[] optional = schemaDef
					.getOptionalAttributes(className);
			// Returns a mutable ArrayList, so the filter below can remove entries in place.
			List list = putAllAttributes(mandatory, optional);

			//============================================================
			
			// If the task argument (Param) "justValued" is true then
			// we will weed through the attributes list and remove
			// all of those that have no values. 

			if (FwUtils.isParamTrue("justValued", m_context)) {
				try {
					NSObject nsObject = m_namespace.getDetails(oe);
					
					// Holds the names of attributes that currently have values; each definition is
					// matched against them with exact equals in a nested loop.
					String[] valuedAttributes = nsObject.getAttributes();
					// We have all the valuedAttributes now we must
					// clean out the non-valued attributes
					for(int i=list.size()-1; i>=0; i--){ // go backwards to make removal easier
						// The loop runs from the end so that removing index i does not shift
						// entries not yet checked.
						ad = (AttributeDefinition) list.get(i);
						boolean foundit = false;
						
						for(int j=0; j<valuedAttributes.length; j++){
							if(ad.getName().equals(valuedAttributes[j]) ){
								foundit = true;
								break;
							}
						}
						if(!foundit){
							list.remove(i);
						}
					}
				} catch (Exception e ){
					eMFrameUtils.setErrorMessage(e, m_context);
					return false;
				}
			}
			
			//============================================================
			attributeDefinitions = new NDSAttributeDefinition[list.size()];
			// toArray fills the presized array in place; if any element is not an
			// NDSAttributeDefinition, the ArrayStoreException is caught below, logged, and read
			// returns false.
			list.toArray(attributeDefinitions);
			if (null == attributeDefinitions) {
				D
						.out("Generic Creator does not know how to create this type of object.\n"
								+ "There was no naming attribute for this object type.");
				String strTitle = eMFrameUtils.getLocalizedString(
						"FwResources", "FwConsts.RES_CREATEOBJECT_FAILURE",
						m_context);
				String strBody = eMFrameUtils.getLocalizedString(
						"FwResources", "FwConsts.RES_NO_REGISTRATION",
						m_context);
				eMFrameUtils.setMessage("error", strTitle, strBody, m_context);
				m_req.setParameter("merge", "dev.GenErr");
				return false;
			}
		} catch (Exception e) {
			D.out(e);
			return false;
		}
		try {
			// The class's superclass names are passed to TemplateBuilder together with the
			// attribute definitions when the default UI handlers are built.
			String[] superClasses = m_context.getDirUtils().getSuperClasses(
					className);
			UiHandler[] uihandlers = TemplateBuilder.getDefaultHandlers(
					m_context, attributeDefinitions, client, className,
					superClasses, false);
			eMFrameUtils.formatMessage(eMFrameUtils.getLocalizedString(
					"FwResources", "Creator.NamePrompt", m_context),
					new String[] { m_context.getDirUtils()
							.getObjectTypeDisplayName(className, m_context) });
			// The template is written under a generated file name from the skeleton page; the
			// "merge" parameter then names it under "temp/" so the framework renders the generated
			// form.
			String filename = TemplateBuilder.createTempTemplate(m_context, uihandlers,
					client, true, "TemplateBuilder_skeletonSOEPro.jsp", null, false);
			m_req.setParameter("merge", "temp/" + filename);
		} catch (IOException e) {
			D.out(e);
			return false;
		} catch (NamespaceException e) {
			D.out(e);
			return false;
		}
		// These three values are read by the generated page: the class icon, the localized title
		// built from the class display name, and the raw class name.
		resultStrings.put("GifName", m_context.getDirUtils()
				.getObjectTypeImageName(className));
		String strBody = eMFrameUtils.getLocalizedString("FwResources",
				"Creator.Create", m_context);
		String strDisplayTask = eMFrameUtils
				.formatMessage(
						strBody,
						new String[] { m_context.getDirUtils()
								.getObjectTypeDisplayName(className,
										m_context), });
		resultStrings.put("Task.displayName", strDisplayTask);
		resultStrings.put("createClassName", className);
		return true;
	}

	/**
	 * Mandatory attributes come first, and optional ones are appended through addUnique.
	 * Read-only, hidden and listed attributes are removed, scanning from the end so indexes stay
	 * valid. The rest are sorted by syntax id and then by name, and each one's display name is
	 * stored in resultStrings.
	 */
	private ArrayList putAllAttributes(AttributeDefinition[] mandatory,
			AttributeDefinition[] optional) {
		ArrayList list = new ArrayList(Arrays.asList(mandatory));
		eMFrameUtils.addUnique(list, optional);
		// Remove read-only, hidden and explicitly hidden attributes
		for (int i = list.size() - 1; i >= 0; i--) {
			AttributeDefinition aDefinitions = (AttributeDefinition) list
					.get(i);
			if (aDefinitions.isReadOnly() || aDefinitions.isHidden()) {
				list.remove(i);
			}
			for (int j = 0; j < hideAttributes.length; j++) {
				if (aDefinitions.getName().equals(hideAttributes[j])) {
					list.remove(i);
				}
			}
		}
		Collections.sort(list, new Comparator() {
			public int compare(Object o1, Object o2) {
				// group by syntax, then by name
				AttributeDefinition ad1 = (AttributeDefinition) o1;
				AttributeDefinition ad2 = (AttributeDefinition) o2;
				// Groups by syntax id first: attributes with ids 3 and 9 give a negative result,
				// so every id-3 attribute sorts before every id-9 one, and equal ids fall through
				// to name order.
				int syn = ad1.getSyntax().getId() - ad2.getSyntax().getId();
				if (syn != 0)
					return syn;
				return ad1.getName().compareTo(ad2.getName());
			}
		});
		/*
		 * for the properties file
		 */
		Iterator i = list.iterator();
		while (i.hasNext()) {
			AttributeDefinition aDefinitions = (AttributeDefinition) i.next();
			// Keys have the form getSafeName(name) + "DisplayName", which the generated page can
			// look up to label each field.
			String temp = m_context.getDirUtils().getSafeName(
					aDefinitions.getName())
					+ "DisplayName";
			resultStrings.put(temp, m_context.getDirUtils()
					.getAttributeDisplayName(aDefinitions.getName(), m_context));
		}
		return list;
	}

}

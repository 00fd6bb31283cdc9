/*
 * Prepares the editing of one attribute picked on the other-attributes page. It reads the
 * attribute name and action from the request and runs an access check through a TargetCollection
 * for eDir$target. The object being edited comes from the authenticator's context under
 * otherPageObject, where OtherPage.show stored it. The submitted value is wrapped in an edas
 * element for the JSP, and a per-attribute edit template is generated on first use and set as the
 * merge template. The result is false only when the access-check block throws
 * eDirAccessServiceException.
 */
package com.novell.emframe.fw;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ldap.LDAPSyntax;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthBrokerException;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.UiHandler;
import com.novell.emframe.dev.eDirAccessServiceException;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.npsCompat.NPSCompatUtils;
import com.novell.emframe.fw.studio.TemplateBuilder;
import com.novell.webaccess.common.I18NServletRequest;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.Hashtable;
import java.util.List;
import java.util.ListIterator;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class OtherPageEditor extends Task {
	private static final long serialVersionUID = 1L;

	/**
	 * Prepares the edit template and the XML value for a single attribute.
	 */
	public boolean execute(TaskContext context, Properties resultStrings) {

		HttpServletRequest req = context.getRequest();

		// attrName feeds the safe name, the display-name key and the template name.
		String eDirAttrName = req.getParameter("attrName");
		String eDirSafeAttrName = context.getDirUtils().getSafeName(
				eDirAttrName);

		AuthenticationBroker broker = context.getAuthenticationBroker();
		ObjectEntry treeOE = null;
		try {
			treeOE = (ObjectEntry) broker
			.getProtocolObject("AdminNamespace");
		}
		catch (AuthBrokerException e) {
			D.log(e);
		}
		AdminNamespace namespace = treeOE.getAdminNamespace();
		NSObject nsobj = null;

		// Per-attribute template name: for example, the safe name foo gives otherPagefoo; the
		// version string and .jsp are appended further down.
		String strTemplateName = "otherPage" + eDirSafeAttrName;


		//we're getting the current object to edit attributes off of
		ObjectEntry uoe = null;
		
		// For example, the safe name foo gives the key fooDisplayName, which holds the attribute's
		// display name.
		String key = context.getDirUtils().getSafeName(eDirAttrName)
		+ "DisplayName";
		resultStrings.put(key, context.getDirUtils()
				.getAttributeDisplayName(eDirAttrName, context));

		//used by parsing routine to unpack values
		resultStrings.put("safeAttrName", eDirSafeAttrName);

		try {
			String strAction = req.getParameter("action");
			// Get eDir info (for access only)
			String streDirTarget = req
			.getParameter("eDir$target");
			// A target value that begins and ends with 'P' is treated as packed and handed to
			// eMFrameUtils.unpack.
			if(streDirTarget!=null 
					&& 
					streDirTarget.length()>0
					&&
					streDirTarget.charAt(0)=='P'
					&&
					streDirTarget.charAt(streDirTarget.length()-1)=='P')
			{
				eMFrameUtils.unpack(streDirTarget, context );
			}
			else {
				String[] strTargets = new String[] { streDirTarget };
			}
			// perform eDir access check
			((I18NServletRequest) context.getRequest()).setParameter(
					"eDirSearch", "*");
			// The access check happens within this try block; an eDirAccessServiceException logs,
			// sets the error message and ends the task with false.
			TargetCollection targets = new TargetCollection();
			targets.addTargetDefinition("target", streDirTarget, null, context);
			Hashtable hash = context.getAuthenticator().getAuthContext();
			// Relies on OtherPage.show having stored the object under this key beforehand.
			nsobj = (NSObject)hash.get("otherPageObject");
			uoe = nsobj.getObjectEntry();
	

			// handle delete of the entire attribute first
			if (strAction.equalsIgnoreCase("delete")) {
				// On delete, the attribute's rights bean is marked not writeable before the rights
				// map is placed in the request, so the rendered element reflects it.
				RightsCache rightesCache = (RightsCache) targets
				.getEdasRightsData().get("target");
				RightsBean rightsBean = (RightsBean) rightesCache
				.get(eDirSafeAttrName);
				// mark the attribute as not writeable
				rightsBean.writeable = false;
			}
			// put right information back into the request as EDAS rights to
			// populate the XML element
			context.getRequest().setAttribute("edasRights",
					targets.getEdasRightsData());

			// init attribute value in XML that will be passed to the JSP
			String bigXml = "<edas>";
			// valid values will be "<eDirAttrName>quoted value list</eDirAttrName>"
			String attrValue = req.getParameter("attrValue");
			// A missing or empty attrValue leaves the result as an empty edas element.
			if (attrValue != null && attrValue.length() > 0) {
				SAXBuilder saxBuilder = iManager.getSaxBuilder();
				// external entities and DTDs are read as empty content
				saxBuilder.setEntityResolver(new EntityResolver() {
					public InputSource resolveEntity(String publicId, String systemId) {
						return new InputSource(new StringReader(""));
					}
				});
				Document doc = null;
				Element root = null;

				try {
					// will return document
					doc = saxBuilder.build(new StringReader(attrValue));
					root = doc.getRootElement();
					// For example, a root <x>1</x> with safe name foo becomes <foo>1</foo>;
					// rebuilt XML carries only element names and text, not XML attributes.
					if (!root.getName().equals(eDirSafeAttrName)) {
						// rename the root element to the safe attribute name
						// and rebuild the XML
						root.setName(eDirSafeAttrName);
						// Rebuilding starts from an empty accumulator, which parseElement extends
						// and returns.
						bigXml += parseElement(root, new String());
					}
					else {
						// root already has the safe attribute name
						bigXml += attrValue;
					}
				}
				catch (Exception exception) {
					// unparseable data is ignored
				}
			}
			// close the Element for multiple values
			bigXml += "</edas>";

			// set entire XML to properties that will be returned to the JSP
			resultStrings.put("edas", bigXml);

		}
		catch (eDirAccessServiceException edas) {
			D.log(edas);
			eMFrameUtils.setErrorMessage(edas, context);
			return false;
		}

		// Determine the template file
		try {

			// Generated templates live under the webapp's temp skin for the default skin and
			// device.
			String tempDir = context.getWebappHome().getAbsolutePath()
			+ "/portal/modules/temp/skins/"
			        + "default" + "/"
					+ "devices/" + "default" + "/";

			// appending the version string to the template name
			String strFileName = strTemplateName
			+ TemplateBuilder.getVersionString(context) + ".jsp";

			File file = new File(tempDir + strFileName);
			// A template is generated only when its file is missing, so later requests reuse it; a
			// different version string gives a different file name.
			if (!file.exists()) {
				AttributeDefinition[] attributeDefs = new AttributeDefinition[1];
				// Get roughly what type of object this is...
				String className = uoe.getObjectType().getName();
				String superClasses [] = context.getDirUtils().getSuperClasses(className);
				String client = ((FwTaskContext) context).getUserInfo().getHtmlDirectory();
				attributeDefs[0] = 
					namespace.getAttributeDefinition(uoe,eDirAttrName);
				// The same syntaxes as the page's unvalued list get no template here; unlike that
				// list, aberrant definitions are not checked.
				if(attributeDefs[0].getSyntax() == NDSSyntax.SYN_BACK_LINK 
						||attributeDefs[0].getSyntax() == LDAPSyntax.SYN_TAGGED_NAME
						||attributeDefs[0].getSyntax() == NDSSyntax.SYN_REPLICA_POINTER
						   || attributeDefs[0].getSyntax() == NDSSyntax.SYN_HOLD)
				{
					//back links, etc. - no handlers for those
				}
				else {
					UiHandler[] handlers = TemplateBuilder.getDefaultHandlers(context,
							attributeDefs, client, className, superClasses, false, false);
					if (handlers != null && handlers.length > 0) {
						// Writes the template into the temp area as strFileName, then refreshes
						// the temp resource map; a failed refresh is ignored.
						TemplateBuilder.createTemplate(context, handlers, "default",
								true, "TemplateOther_skeleton.jsp", null, false,
								"temp", strFileName, true);
						try {
							NPSCompatUtils.refreshResourceFileMap("temp");
						}
						catch (IOException ex) {
						}
					}
				}
			}

			// Set the template that will be merged by the 
			// calling servlet
			eMFrameUtils.setMergeTemplate(context, "temp/" + strTemplateName
					+ TemplateBuilder.getVersionString(context));

		}
		catch (NamespaceException ne) {
		}
		catch (SPIException spe){
		}
		catch (IOException ex) {
		}

		// returns true unless the access check above failed
		return true;
	}



	/**
	 * recursively appends the XML of an element and its children
	 * 
	 * @param element -
	 *            could be root or children
	 * @return the XML built so far including this element
	 */
	private String parseElement(Element element, String bigXml) {
		// Text is taken only from leaf elements, so text beside child elements is dropped. For
		// example, <a><b>1</b><c>2</c></a> comes out unchanged.
		List childList = element.getChildren();
		bigXml += "<" + element.getName() + ">";
		if (childList != null && !childList.isEmpty()) {
			// each child element value
			ListIterator it = childList.listIterator();
			while (it.hasNext()) {
				Element childElement = (Element) it.next();
				// The accumulator is passed down and returned, so children are appended in
				// document order inside the parent's tags.
				bigXml = parseElement(childElement, bigXml);
			}
		}
		else {
			bigXml += element.getText();
		}
		bigXml += "</" + element.getName() + ">";
		return bigXml;
	}
}

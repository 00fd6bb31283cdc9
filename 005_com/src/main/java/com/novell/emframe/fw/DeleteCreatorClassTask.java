/*
 * Handles a two-step admin task for removing object creators (creation wizards) from the global
 * plugin registry. A request with no nextState, or with "initialState", lists every schema class
 * that has a registered creator, writing the list into the result properties. A request with
 * "deleteFromCreationList" removes the SelectedClass creator node from GlobalRegistry and then
 * edits or deletes the plugin XML file that registered it. execute stores the context, request and
 * result properties in fields that every helper reads, so it must run before them. shouldRun lets
 * only users allowed to configure iManager start the task.
 */
package com.novell.emframe.fw;

import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.SchemaDefinition;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.GlobalRegistry;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameFactory;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.util.iManagerJDOMFactory;
import com.novell.webaccess.common.I18NServletRequest;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

public class DeleteCreatorClassTask extends Task
{
	private static final long serialVersionUID = 1L;

	public static final String HTMLPARAM_OBJECT_TYPES="objectTypeName";
	public static final String HTMLPARAM_SELECTED_CLASS="SelectedClass";
	
	/**
	 * Per-request state set by execute and shared by the private helpers below.
	 */
	HttpServletRequest m_req;
	TaskContext m_context;
	Properties m_resultStrings;
	Task m_creator;
	AdminNamespace m_namespace;
	
	/**
	 * Returns the helper's result, or true for any other nextState value, since result starts true
	 * and neither branch runs; in that case nothing is written to resultStrings.
	 */
	public boolean execute (TaskContext context, Properties resultStrings) 
	{
		m_context = context;
		m_resultStrings = resultStrings;

		m_req = m_context.getRequest();

		String nextState = m_req.getParameter("nextState");
		boolean result = true;
		
		// equalsIgnoreCase means "INITIALSTATE" also shows the class list.
		if (nextState == null || nextState.equalsIgnoreCase("initialState"))
		{
			if (!outputSchemaClasses()) {
				D.log("There was an error getting the classes", 2);
				String strTitle = eMFrameUtils.getLocalizedString("FwResources","DeleteCreator.FailureTitle", m_context);
				String strBody = eMFrameUtils.getLocalizedString("FwResources","FwConsts.RES_ERROR_READING_CALSSES", m_context);
				eMFrameUtils.setMessage("error", strTitle, strBody, context);
				((I18NServletRequest)m_req).setParameter("merge", "dev.GenErr");
				// Sets the same merge parameter that deleteFromCreationList sets to dev.GenConf on
				// success.
				result = false;
			}
		}
		else if (nextState.equalsIgnoreCase("deleteFromCreationList")) {
			D.log("Now delete from creation List!", 2);
			String strClass = m_req.getParameter(HTMLPARAM_SELECTED_CLASS);
			result = deleteFromCreationList( strClass);
		}
				
		return result;
	}

	/**
	 * Filters all schema class names down to those with a creator id and publishes them; for
	 * example, if only User has a creator document with an id child, the result is Count "1" and
	 * displayname.0 = name.0 = "User".
	 */
	private boolean outputSchemaClasses()
	{
	
			String[] schemaClassArray = null;
			ArrayList objArray = new java.util.ArrayList();
			try {
				schemaClassArray  = getSchemaclasses();
			} catch (Exception e) {
				D.log(e);
				m_resultStrings.put("GeneralMsg.MsgBodyId", 
					eMFrameUtils.getExceptionMessage(e, m_context));
				// Returning false makes execute set its generic read-error message.
				return false;
			}
			
			
			for (int i=0; i<schemaClassArray.length; i++) {
				
				Document creatorDoc = GlobalRegistry.getCreatorDoc(schemaClassArray[i], m_context);
				String creatorId = null;
				if (creatorDoc != null) {
					Element root = creatorDoc.getRootElement();
									
					// getChildTextTrim gives null when there is no id child, so such a document
					// counts as having no creator.
					creatorId = root.getChildTextTrim("id");
				}

				//	Output only the classes that have a creation wizard registered
				if (creatorId != null) {
					objArray.add(schemaClassArray[i]);
				}
				
			}
			
			
			int count = objArray.size();
			// The count is taken before sorting, which is fine because sortKeyValues gets the same
			// list as keys and values and the loop relies on the size staying the same.
			m_resultStrings.put("Sch_ClassList.Count", Integer.toString(count) );
				
			eMFrameUtils.sortKeyValues(objArray, objArray, m_context);
			for(int cnt = 0; cnt < count; cnt++)
			{

				m_resultStrings.put("Sch_ClassList.displayname." + cnt, objArray.get(cnt) );
				// Both keys get the raw class name, so the display name is the same as the name.
				m_resultStrings.put("Sch_ClassList.name." + cnt, objArray.get(cnt) );
			}

			return true;
	}

	/**
	 * Gets the tree's ObjectEntry from the authentication broker, caches its AdminNamespace in
	 * m_namespace, and returns class names in schema order; an empty schema gives a zero-length
	 * array.
	 */
	private String[] getSchemaclasses()  throws Exception{
		String[] classDefArray=null;
		
		SchemaDefinition schemaDef = null;
		ObjectEntry treeOE = null;
		
		AuthenticationBroker broker  = m_context.getAuthenticationBroker();
		treeOE = (ObjectEntry) broker.getProtocolObject("AdminNamespace");
		
	   m_namespace = treeOE.getAdminNamespace();
	   schemaDef =  m_namespace.getSchemaDefinition(treeOE);
	
      ClassDefinition[] classDef = schemaDef.getClassDefinitions();
      classDefArray = new String[classDef.length] ;
	   for (int i=0; i < classDef.length; i++)
	   {
	   	classDefArray[i] = classDef[i].getName();
	   }
		
		return classDefArray;
		
	}
	/**
	 * The creator id is read before the registry node is removed because removeFromXML needs it to
	 * find the plugin's XML file. A missing creator document falls through to the
	 * DeleteTheCreatorXMLError message. An XML-step failure returns early with DeleteXMLError, so
	 * only one error message is set.
	 */
	private boolean deleteFromCreationList(String objClass){
		boolean success=true;
		
		Document creatorDoc = GlobalRegistry.getCreatorDoc(objClass, m_context);
		String creatorId = null;
		if (creatorDoc != null) {
			Element root = creatorDoc.getRootElement();
			creatorId = root.getChildTextTrim("id");
		}

		if (creatorDoc == null){
			success = false;
		}
		else
		{
			success = removeFromRegistery(creatorDoc, objClass);
			if (success) {
				success = removeFromXML(creatorId, objClass);
				if (!success) {
					// The class name is URL-decoded and passed through getSafeName before it fills
					// the message template's placeholder.
					String safeObjectName = m_context.getDirUtils().getSafeName( eMFrameUtils.urlDecode(objClass,m_context) );
					String strTitle = eMFrameUtils.getLocalizedString("FwResources","DeleteCreator.FailureTitle", m_context);
					String strBody =
					eMFrameUtils.formatMessage(
						eMFrameUtils.getLocalizedString(
							"FwResources",
							"DeleteCreator.DeleteXMLError",
							m_context),
							new String[] { safeObjectName });
							
					eMFrameUtils.setMessage("error", strTitle, strBody, m_context);
					return false;
					
				}
			}
		}
		
		if (success)
		{
			String strTitle = eMFrameUtils.getLocalizedString("FwResources","DeleteCreator.SuccessTitle", m_context);
			String strBody = eMFrameUtils.getLocalizedString("FwResources","DeleteCreator.DeleteTheCreatorXMLSuccess", m_context);
			eMFrameUtils.setMessage("success", strTitle, strBody, m_context);
			((I18NServletRequest)m_req).setParameter("merge", "dev.GenConf");
			return true;
		}
		else {
			String safeObjectName = m_context.getDirUtils().getSafeName(eMFrameUtils.urlDecode(objClass,m_context));
			String strTitle = eMFrameUtils.getLocalizedString("FwResources","DeleteCreator.FailureTitle", m_context);
			String strBody = eMFrameUtils.formatMessage(eMFrameUtils.getLocalizedString("FwResources","DeleteCreator.DeleteTheCreatorXMLError", m_context),new String[] { safeObjectName });
			eMFrameUtils.setMessage("error", strTitle, strBody, m_context);
			return false;
		}
	
		
	}

	private boolean removeFromRegistery(Document creatorDoc, String objClass)
	{
		// As written, this step always reports success.
		com.novell.emframe.dev.GlobalRegistry.removeNode(creatorDoc);	
		return true;
	}
	private boolean removeFromXML(String creatorId, String objClass)
 	{
	 	// Once the registration has been deleted from the Registry file for global plugins,
	 	// the registration is also removed from the xml file 
	 	// that registered the creator.

		if (null == creatorId) {
			return false;
		}
		// The creator id is looked up in the "Global" registry; a plugin with no XML file gives
		// false.
		File xmlFile = Registry.getRegistry("Global").getPluginInfo(creatorId).getXMLFile();
		if (null == xmlFile) {
			return false;
		}

	 		// Non-validating parse that uses the iManager JDOM factory.
	 		SAXBuilder builder = new SAXBuilder(false);
 		builder.setFactory(iManagerJDOMFactory.getInstance());
 		
 		try {
		 Document doc = builder.build(xmlFile);
 		Element root = doc.getRootElement();
 		
 		List list = root.getChildren();
 		Iterator iterator = list.iterator();
 		while (iterator.hasNext()) {
 			Element element = (Element) iterator.next();
 			// Exact, case-sensitive match on each top-level child's object-type-name text; every
 			// matching registration is dropped.
 			if ( element.getChildTextTrim("object-type-name").equals(objClass)) {
 				D.log("Delete the registration from Creator XML file for "+objClass);
 				D.log(doc);
 				// Removing through the iterator changes the live child list while it is being
 				// walked, without a ConcurrentModificationException.
 				iterator.remove();
 			}
 		}
 		boolean successDelete=false;
 		
 		// Remaining registrations are written over the original file; only an emptied plugin XML
 		// is deleted, so it disappears rather than staying as an empty root.
 		if (root.getChildren().size() > 0) {
 			return outputXMLFile(doc, xmlFile);
 		}
 		// If the file is already gone, successDelete stays false, so the method logs "cannot be
 		// deleted" and returns false.
 		if (xmlFile.exists()) {
 			successDelete = xmlFile.delete();
 			}
 		if (successDelete) {
 			if (root.getChildren().size() > 0) {
 				return outputXMLFile(doc, xmlFile);
 			}
 			return true;
 		}else{
 			D.log(xmlFile+" cannot be deleted!");
 			return false;
 		}
 			
 		} catch (Exception e) {
 			// Any exception from parsing or filtering is logged under this message and reported as
 			// failure.
 			D.log(xmlFile+" is not well-formed.");
 			D.log(e.getMessage() );
 			return false;
 		}
 	}
	/**
	 * Overwrites xmlFile with doc in raw format with a three-space indent; on a write failure it
	 * sets an error message taken from BaseResources and returns false.
	 */
	private boolean outputXMLFile(Document doc, File xmlFile)
	{
		 //	Output the XML file
		XMLOutputter outputter = new XMLOutputter(org.jdom.output.Format.getRawFormat().setIndent("   "));
	 	
		try {
			// Rewrites the plugin XML file in removeFromXML with the filtered document.
			BufferedOutputStream s = new BufferedOutputStream(new FileOutputStream(xmlFile));
			outputter.output(doc, s);
			s.close();
		}
		catch (FileNotFoundException e) {
			D.log(e);
			eMFrameUtils.setMessage("error",
				eMFrameUtils.getLocalizedString("BaseResources", "DeleteCreator.FailureTitle",
				 m_context),
				eMFrameUtils.getLocalizedString("BaseResources", "CreateObject.WizardError",
				 m_context),
				 m_context);				 	
			return false;
		}
		catch (IOException e) {
			D.log(e);
			eMFrameUtils.setMessage("error",
				eMFrameUtils.getLocalizedString("BaseResources", "DeleteCreator.FailureTitle",
				 m_context),
				eMFrameUtils.getLocalizedString("BaseResources", "CreateObject.WizardError",
				 m_context),
				 m_context);
			return  false;
		}
		return true;
	}

	/**
	 * Runs the base Task check first, then throws a localized exception when FwUtils says the
	 * requesting user may not configure iManager.
	 */
	public static void shouldRun(HttpServletRequest req, String sServiceName)
		throws Exception
	{
		Task.shouldRun(req, sServiceName);

		if ( !FwUtils.canConfigureiManager(req)) {
			TaskContext context = eMFrameFactory.getTaskContext(req);
			throw new Exception(eMFrameUtils.getLocalizedString("FwResources", "Configure.UserNotAuthorizedToConfigureiManager", context));
		}
	}
}

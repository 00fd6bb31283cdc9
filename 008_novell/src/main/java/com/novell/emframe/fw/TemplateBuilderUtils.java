package com.novell.emframe.fw;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.PluginException;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.UiHandler;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.util.D;
import com.novell.nps.authentication.AuthenticationManager;
import com.novell.nps.authentication.PortalConnection;
import com.novell.nps.authentication.PortalDirectoryException;
import com.novell.nps.configManager.AdminAPI;
import com.novell.nps.configManager.ConfigManager;
import com.novell.nps.configManager.ModuleConfig;
import com.novell.nps.debug.Debug;
import com.novell.nps.sessionManager.PortalSession;
import com.novell.webaccess.common.I18NServletRequest;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;

import org.jdom.Document;
import org.jdom.Element;

public class TemplateBuilderUtils
{
	//for getDatePostfix
	static final String convertToString(long val) {
		// Pads a single digit to two, so 7 becomes "07". Values of 10 and more, and negatives, are
		// returned as they are.
		if (val < 10) {
			return "0" + val;
		} else {
			return (val + "");
		}
	}
	/**
	 * Builds "_YYYYMMDD_HHMMSS" from local time, e.g. "_20240305_070908". Calendar months run 0 to
	 * 11, hence the +1. Two calls in the same second give the same postfix.
	 */
	static final String getDatePostfix() {
		Calendar calendar = new GregorianCalendar();
		StringBuffer sb = new StringBuffer("_");
		sb.append(convertToString(calendar.get(Calendar.YEAR)));
		sb.append(convertToString(calendar.get(Calendar.MONTH)+1));
		sb.append(convertToString(calendar.get(Calendar.DAY_OF_MONTH)) + "_");
		sb.append(convertToString(calendar.get(Calendar.HOUR_OF_DAY)));
		sb.append(convertToString(calendar.get(Calendar.MINUTE)));
		sb.append(convertToString(calendar.get(Calendar.SECOND)));
		return sb.toString();
	}

	/**
	 * Validates the container object where a new task / page will be created
	 * The following checks are done:
	 *  a) The name of the rbsCollection needs to exist. It needs to be a valid object
	 *  b) The name of task / page to be created should not exist in the file store
	 *
	 * @input strRbsCollection - name of rbsCollection where page/task will be created
	 * @input strObject - Name of task / page to be created
	 * @input strObjectType - object type name for the task / page to be created
	 * @input context - TaskContext instance.
	 *
	 */
	static void validateContainment(String strRbsCollection,String strObject,
										String strObjectType, TaskContext context)
													throws PluginException
	{
		//check if task  / page need to be created
		if (strObject == null || strObject.length() == 0)
		{
			String strHeader = eMFrameUtils.getLocalizedString(
									"FwResources", "TaskBuilder.Error", context);
			String strBody = eMFrameUtils.getLocalizedString(
							"FwResources", "TaskBuilder.MustEnterTaskName", context);
			throw new PageException(strHeader, strBody);
		}

		if (strRbsCollection == null || strRbsCollection.length() == 0)
		{
			String strHeader = eMFrameUtils.getLocalizedString(
									"FwResources", "TaskBuilder.Error", context);
			String strBody = eMFrameUtils.getLocalizedString(
							   "FwResources", "TaskBuilder.MustEnterRbsCollectionName", context);
			throw new PageException(strHeader, strBody);
		}

		// Unlike the two checks above, a missing object type is a programming error, not a user
		// message.
		D.assrt((strObjectType != null) && (strObjectType.length() > 0), "NO Object Type Name");

		AuthenticationBroker broker = context.getAuthenticationBroker();
		ObjectEntry treeOE = (ObjectEntry)broker.getAPIObject("NDSNamespace");
		NDSNamespace namespace  = (NDSNamespace)treeOE.getNamespace();
		ObjectEntry oeContainer = null;
		try
		{
			//check if rbsCollection needs to be created. If not, then it should exist
			oeContainer = namespace.getObjectEntry(treeOE, strRbsCollection);
			//++saved the rbsCollection object, incase of UNDO.
			context.addToHistory(oeContainer);
			//check the rbsCollection type is correct
			if( oeContainer.getObjectType().getName().equals("rbsCollection2") == false)
			{
				// A bare Exception is thrown only to reach the catch below, so a wrong object type
				// reports the same "does not exist" message as a missing object.
				throw new Exception();
			}
		}
		catch (SPIException spiException)
		{
			//the rbsCollection does not exist
			String strHeader = eMFrameUtils.getLocalizedString(
									"FwResources", "TaskBuilder.Error", context);
			String strBody = eMFrameUtils.getLocalizedString(
								"FwResources", "TaskBuilder.RbsCollectionDoesNotExist", context);
			throw new PageException(strHeader, strBody);
		}
		catch (Exception exception)
		{
			//the rbsCollection does not exist
			String strHeader = eMFrameUtils.getLocalizedString(
									"FwResources", "TaskBuilder.Error", context);
			String strBody = eMFrameUtils.getLocalizedString(
								"FwResources", "TaskBuilder.RbsCollectionDoesNotExist", context);
			throw new PageException(strHeader, strBody);
		}
		//check if the task / page to be created under rbsCollection exists alread or not
		boolean doesExist = false;
		// Existence is checked in the "custom." module of the collection, not in the directory
		// container itself.
		try
		{
			// check if the task / page to be created, already exists in the file store
			ObjectEntry module = namespace.getObjectEntry(treeOE,
										"custom."+strRbsCollection);
			doesExist = namespace.doesExist(module, strObject);
		}
		catch (SPIException spiException)
		{
			// the existence check could not be done; treat the name as not existing
			doesExist = false;
		}
		// Only a positive existence check blocks creation; a failed lookup falls through as if the
		// name were free.
		if (doesExist == true)
		{
			//the task / page name exists already
			Object [] args = {strObject};
			String strHeader = eMFrameUtils.getLocalizedString("FwResources", "TaskBuilder.Error", context);
			String strBody = eMFrameUtils.getLocalizedString("FwResources", "TaskBuilder.AlreadyExists", context);
			strBody = eMFrameUtils.formatMessage(strBody, args);
			throw new PageException(strHeader, strBody);
		}
	}

    /**
     * True if any "client" child of the root has trimmed text equal to deviceName. deviceName must
     * not be null only when there are no such children.
     */
    static final boolean doesSupportDevice(Document uihandlerDoc, String deviceName)
    {
		List list = uihandlerDoc.getRootElement().getChildren("client");
		for (int k=0; k < list.size(); k++)
		{
			Element element = (Element)list.get(k);
			if (element.getTextTrim().equals(deviceName) == true)
			{
				return true;
			}
		}
		return false;
    }

    static void copyData(InputStream source, OutputStream dest) throws IOException
    {
    	//use arbitrary buffer size
    	byte[] data = new byte[100];
    	int read = -1;
    	// Writes exactly the bytes read each time, so a short final read does not copy stale
    	// buffer bytes. Neither stream is closed here.
    	while ((read = source.read(data, 0, data.length)) != -1)
    	{
    		dest.write(data, 0, read);
    	}
    }

    /**
     * Returns four characters, two for read-only and two for single-valued. "10" means the
     * attribute itself forces the setting, "01" means the handler document allows it, "00" means
     * neither. A read-only, multi-valued attribute whose handler enables single values gives
     * "1001".
     */
    static final String getOptionsString(Document doc, AttributeDefinition attribute)
    {
		String options = "";
		Element root = doc.getRootElement();
		// check read only field
		if(attribute.isReadOnly() == true)
		{
			options += "10";
		}
		else
		{
			if(root.getChild("read-only-enabled") != null)
			{
				options += "01";
			}
			else
			{
				options += "00";
			}
		}
		// check single/multi valued field details
		if(attribute.isSingleValued() == true)
		{
			options += "10";
		}
		else
		{
			if(root.getChild("single-valued-enabled") != null)
			{
			options += "01";
			}
			else
			{
				options += "00";
			}
		}
		return options;
    }

    /**
     * @param attributes - list of attributes for which the task is to be created
     * @param objectTypeName - name of object type for which the task is to be created
     * @param isCreate - true: task is creation task; false: it is a properties task
     * @param setPassword - true- set the password properties; false: no password properties
     * @param resultStrings - results of operation will be stored
     * @param context - TaskContext instance
     *
     * @result - XML document
     */
	@SuppressWarnings("unchecked")
	static Document createXmlForTask(
			String[] attributes, String objectTypeName,
			boolean isCreate, boolean setPassword,
			Properties resultStrings, TaskContext context)
	{
		Element task  = new Element("task");
		Element module = new Element("module");
		module.addContent(newElement("id", "MyModuleId"));
		module.addContent(newElement("required-version", "1.0"));
		module.addContent(newElement("resource-properties-file", ""));
		module.addContent(newElement("description", ""));

		task.addContent(newElement("id", "MyTaskId"));
		task.addContent(newElement("version", "1.0"));
		task.addContent(newElement("required-version", "1.0"));
		task.addContent(newElement("class-name", "com.novell.emframe.dev.eDirAccessService"));
		task.addContent(newElement("merge-template",""));
		task.addContent(newElement("error-template", "dev.GenErr"));
		task.addContent(newElement("description", ""));
		task.addContent(newElement("resource-properties-file", "FwResources"));
		task.addContent(newElement("display-name-key", "TempateBuilder.TempTaskName"));
		task.addContent(newElement("role-assignment", ""));
		// A properties task targets the object type itself; a create task targets every class that
		// may contain it. If the class lookup fails, the failure is only logged and no
		// object-type-name is written.
		if (isCreate == false)
		{
			task.addContent(newElement("object-type-name", objectTypeName));
		}
		else
		{
			 ObjectEntry treeOE = (ObjectEntry)context.getAuthenticationBroker().getAPIObject("NDSNamespace");
			 NDSNamespace ns = (NDSNamespace)treeOE.getNamespace();
			try
			{

				ClassDefinition classDefinition = ns.getClassDefinition(treeOE, objectTypeName);
				String[] containers = classDefinition.getContainmentClasses();

				for (int i=0; i < containers.length; i++)
				{
				   task.addContent(newElement("object-type-name", containers[i]));
				}
			}
			catch(SPIException ex)
			{
				Debug.log("TemlateBuilderUtils",ex);
			}
			catch(NamespaceException e)
			{
				Debug.log("TemlateBuilderUtils",e);
			}
		}
		// The four membership and equivalence rights are paired, so choosing one adds Supervisor
		// on its partners too. The chosen attribute is always added afterwards, so pairs selected
		// together produce duplicate rights-assignment elements.
		for(int index = 0; index < attributes.length; index++)
		{
			//if Member right is selcted then Group Memberhsip has to be selected automatically
			if(attributes[index].equals("Member"))
			{
				task.addContent(createRightesElement("Group Membership"));
				task.addContent(createRightesElement("Security Equals"));
				task.addContent(createRightesElement("Equivalent To Me"));
			}
	       //if Group Memberhsip right is selcted then Member has to be selected automatically
			else if(attributes[index].equals("Group Membership"))
			{
				task.addContent(createRightesElement("Member"));
				task.addContent(createRightesElement("Equivalent To Me"));
				task.addContent(createRightesElement("Security Equals"));
			}
			//if Security equals right is selcted then Equivilent to me has to be selected automatically
			else if(attributes[index].equals("Security Equals"))
			{
				task.addContent(createRightesElement("Equivalent To Me"));
			}
			//if Equivilent to me right is selcted then Security Equals has to be selected automatically
			else if(attributes[index].equals("Equivalent To Me"))
			{
				task.addContent(createRightesElement("Security Equals"));
			}
			task.addContent(createRightesElement(attributes[index]));
		}
		// Browse and Create on entry rights are always added, for properties tasks as well as
		// create tasks.
		Element rights = new Element("rights-assignment");
		rights.addContent(newElement("attribute-name", "[Entry Rights]"));
		rights.addContent(newElement("privilege", "Browse"));
		rights.addContent(newElement("privilege", "Create"));
		task.addContent(rights);
		if(setPassword == true)
		{
			Element setPasswordRights = new Element("rights-assignment");
			setPasswordRights.addContent(newElement("attribute-name", "Password Management"));
			setPasswordRights.addContent(newElement("privilege", "Supervisor"));
			task.addContent(setPasswordRights);
		}

		// The safe name is both returned to the caller through resultStrings and passed as the
		// eDirSearch parameter, so both hold the same value.
		String safeName = context.getDirUtils().getSafeName(objectTypeName);
		resultStrings.put("safeObjectTypeName", safeName);
		Element param = new Element("url-param");
		param.addContent(newElement("param-key", "eDirSearch"));
		param.addContent(newElement("param-value", safeName));
		task.addContent(param);

		// If Create Task then add the preCreate command param
		if (isCreate == true)
		{
			Element param1 = new Element("url-param");
			param1.addContent(newElement("param-key", "eDirCommand"));
			param1.addContent(newElement("param-value", "preCreate"));
			task.addContent(param1);
		}

		// The module must come before the task under the install root.
		Element root = new Element("install");
		root.addContent(module);
		root.addContent(task);
		return  new Document(root);
	}

	/**
	 * Every right built here grants Supervisor on the named attribute.
	 */
	private static Element createRightesElement(String attributeName)
	{
			Element rights = new Element("rights-assignment");
			rights.addContent(
				newElement("attribute-name", attributeName));
			rights.addContent(
				newElement("privilege", "Supervisor"));
	 		return rights;
	}

	static final Element newElement(String name, String text) {
		Element ret = new Element(name);
		ret.setText(text);
		return ret;
	}


    /**
      * creates the element, which specifies the contents of the page, including one preview chapter.
      * Each attribute gets Read privilege if its handler forces read-only, otherwise Supervisor privilege.
      * @attributes - list of attributes going into the page
      * @templateFileName - the page template file name is created for.
      * @objectTypeName - the object for which page is created
      * @handlersDoc - the handler documents keyed by attribute name
      * @allSelecetHandlers - the selected handlers keyed by attribute name
      * - The page is marked moo-enabled only if every attribute's handler document is moo-enabled.
      */
	@SuppressWarnings("unchecked")
	static Element createXmlForPage(String[] attributes,
										String templateFileName,
										String objectTypeName,
										Hashtable handlersDoc,
										Hashtable allSelectedHandlers,
										boolean otherName)
	{
		//check if all of the attributes got moo-enabled or not
	 	boolean mooEnabled = true;
	 	// Every attribute must have an entry in handlersDoc; a missing one throws
	 	// NullPointerException. An empty attribute list leaves the page moo-enabled.
	 	for(int i = 0; i < attributes.length; i++)
	 	{
			Document doc = (Document)handlersDoc.get(attributes[i]);
			if(doc.getRootElement().getChild("moo-enabled") == null)
			{
		  		mooEnabled = false;
		  		break;
			}
		}
		Element page = new Element("page");
		// unique id built from the current date and time
		page.addContent(newElement("id",eMFrameUtils.getUniqueString("custom.tmpUniqueId","_"+TemplateBuilderUtils.getDatePostfix())));
		page.addContent(newElement("version", "1.0"));
		page.addContent(newElement("required-version", "1.0"));
		if (otherName == true)
		{
			page.addContent(newElement("class-name", "com.novell.emframe.base.SharedIdentificationPage"));
		}
		else
		{
			page.addContent(newElement("class-name", "com.novell.emframe.dev.DirPropertyBookPage"));
		}
		page.addContent(newElement("merge-template", "temp."+templateFileName));
		page.addContent(newElement("description", ""));
		page.addContent(newElement("resource-properties-file", "FwResources"));
		page.addContent(newElement("display-name-key", "previewPage"));
		page.addContent(newElement("object-type-name", objectTypeName));
		Element chapter = new Element("chapter");
		chapter.addContent(newElement("id", "fw.previewChapter"));
		chapter.addContent(newElement("display-name-key", "previewChapter"));
		chapter.addContent(newElement("resource-properties-file", "FwResources"));
		page.addContent(chapter);
		// Every attribute must also have an entry in allSelectedHandlers, or the handler lookup
		// throws NullPointerException.
		for(int index = 0; index < attributes.length; index++)
		{
			Element rights = new Element("rights-assignment");
			rights.addContent(newElement("attribute-name", attributes[index]));
				UiHandler handler = (UiHandler)allSelectedHandlers.get(attributes[index]);
			if (handler.m_forceReadOnly)
			{
			  rights.addContent(newElement("privilege", "Read"));
			}
			else
			{
			  rights.addContent(newElement("privilege", "Supervisor"));
			}
			page.addContent(rights);
		}

		if(mooEnabled)
		{
			page.addContent(newElement("moo-enabled", "true"));
		}
		return page;
	}

	/**
	 * If a nps module entry has not been created for the UI and Java resources in the ".npm" file of the custom module yet,
	 * then do so.
	 * 1. check if the .npm module has been created in the store or not. The id "custom"
	 * 2. If yes, then ignore
	 * 3. If no, then create the module, refresh the module. refresh the servers the gadgets are supported on
	 *
	 * @param context - TaskContext instance
	 * @param session1 - PortalSession instance
	 * @param req - I18NServletRequest
	 */
	static void createNpsModule(TaskContext context, PortalSession session1, I18NServletRequest req) throws PortalDirectoryException
	{
		ObjectEntry treeOE = (ObjectEntry)context.getAuthenticationBroker().getAPIObject("NDSNamespace");
		NDSNamespace ns  =	(NDSNamespace)treeOE.getNamespace();
		// The module is looked up by its NDS name but created under its LDAP name, so both forms
		// come from the same scheme container.
		String ldapContainer = ConfigManager.getSchemeContainer();
		String container = context.getDirUtils().getMappingObject().LDAPNameToNDSName(ldapContainer, false, false);
		boolean exists = true;
		try
		{
			ns.getObjectEntry("custom."+container);
		}
		catch(SPIException exception)
		{
			exists = false;
		}
		// The module is created only once. The gadget refresh below runs on every call, even when
		// the module already exists.
		if(exists == false)
		{
			PortalConnection pc =
						AuthenticationManager.getConnection(session1);
			ModuleConfig moduleConfig = new ModuleConfig();
			String name = "cn=custom,"+ldapContainer;
			moduleConfig.createObject(pc, name, ConfigManager.getPCOFDN());
			String portalContext = ConfigManager.getMyLocation(null);
			//keep scheme, host, port and the first path segment of the portal context.
			int indexOfSlash1 = portalContext.indexOf("//");
			int indexOfSlash2 = portalContext.indexOf("/", indexOfSlash1+2);
			int indexOfSlash3 = portalContext.indexOf("/", indexOfSlash2+1);
			String npsContext = portalContext.substring(0, indexOfSlash3);
			String location = npsContext +"/packages/custom.npm";
			moduleConfig.addLocation(pc, location, true);
			ConfigManager.refreshModule(name);
		}
		ConfigManager.refreshSyncGadgets(AdminAPI.getServerArray(req));
	}

	/**
	 * Creates the task definition for delete task
	 * @input - object type name
	 * @output - Document
	 */
    public static Document createXmlForDeleteTask(String objectTypeName)
	 	{
     	Element task  = new Element("task");
	 	Element module = new Element("module");
	 	module.addContent(newElement("id", "MyModuleId"));
		module.addContent(newElement("required-version", "1.0"));
		module.addContent(newElement("resource-properties-file", ""));
		module.addContent(newElement("description", ""));

		task.addContent(newElement("id", "MyTaskId"));
		task.addContent(newElement("version", "2.0.0"));
		task.addContent(newElement("required-version", "2.0.0"));
		task.addContent(newElement("class-name", "java:com.novell.emframe.fw.DeleteObjectTask"));
		task.addContent(newElement("merge-template","fw.DelObject"));
		task.addContent(newElement("error-template", "dev.GenFatal"));
		task.addContent(newElement("description", ""));
		task.addContent(newElement("resource-properties-file", "FwResources"));
		task.addContent(newElement("display-name-key", "TempateBuilder.TempTaskName"));
		task.addContent(newElement("role-assignment", ""));
		task.addContent(newElement("gadget-assignable", "false"));
		task.addContent(newElement("frame-type", "Full"));
	  	task.addContent(newElement("object-type-name", objectTypeName));

	  	Element rights = new Element("rights-assignment");
		rights.addContent(newElement("attribute-name", "[Entry Rights]"));
		rights.addContent(newElement("privilege", "Browse"));
		rights.addContent(newElement("privilege", "Delete"));
		task.addContent(rights);

		Element param1 = new Element("url-param");
		param1.addContent(newElement("param-key", "objectTypeName"));
		param1.addContent(newElement("param-value", objectTypeName));
		task.addContent(param1);

		Element root = new Element("install");
		root.addContent(module);
		root.addContent(task);
		return  new Document(root);
    }
}

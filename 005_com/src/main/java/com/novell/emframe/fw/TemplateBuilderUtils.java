package com.novell.emframe.fw;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.PluginException;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.util.D;
import com.novell.nps.authentication.AuthenticationManager;
import com.novell.nps.authentication.PortalConnection;
import com.novell.nps.authentication.PortalDirectoryException;
import com.novell.nps.configManager.AdminAPI;
import com.novell.nps.configManager.ConfigManager;
import com.novell.nps.configManager.ModuleConfig;
import com.novell.webaccess.common.I18NServletRequest;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

/**
 * The TemplateBuilderUtils class provides utility methods for the Template Builder wizard pages.
 * 
 */
public class TemplateBuilderUtils
{
	/**
	 * This method converts a long into a two digit integer.
	 * If the number is already two digits or is greater, the same number is returned.
	 * Otherwise a preceeding zero is added.
	 * 
	 * @param val	a number
	 * @return		a two-digit value of the number
	 */
	static final String convertToString(long val)
	{
		// Only values below 10 are padded, so 7 gives "07" while 2005 and 59 are returned
		// unchanged.
		if (val < 10L)
		{
			return new StringBuffer().append("0").append(val).toString();
		}
		else
		{
			return new StringBuffer().append("").append(val).toString();
		}
	}

	/**
	 * This method creates a "postfix" based on the time. For example,
	 * if the date is May 20, 2005 and 01:30:15 PM this will
	 * return "_20050520_133015"
	 * @return	date string
	 */
	static final String getDatePostfix()
	{
		Calendar calendar = new GregorianCalendar();

		StringBuffer sb = new StringBuffer("_");
		sb.append(convertToString(calendar.get(Calendar.YEAR)));
		// Calendar.MONTH is zero-based (January is 0), so one is added to get 01 to 12.
		sb.append(convertToString(calendar.get(Calendar.MONTH) + 1));
		// The day is followed by "_", which separates the date part from the time part.
		sb.append(new StringBuffer().append(convertToString(calendar.get(Calendar.DAY_OF_MONTH))).append("_").toString());
		// HOUR_OF_DAY gives a 24-hour value, so 1:30 PM becomes "13".
		sb.append(convertToString(calendar.get(Calendar.HOUR_OF_DAY)));
		sb.append(convertToString(calendar.get(Calendar.MINUTE)));
		sb.append(convertToString(calendar.get(Calendar.SECOND)));

		return sb.toString();
	}
	/**
	 * This method checks to make sure the object to add does not already exist in the rbsCollection
	 * 
	 * @param strRbsCollection	name of the rbsCollection
	 * @param strObject			name of the object
	 * @param strObjectType		type of object to be added
	 * @param context			the taskcontext
	 * @exception PluginException Thrown when there is an issue with the rbsCollection.
	 */
	static void validateContainment(String strRbsCollection, String strObject, String strObjectType, TaskContext context) throws PluginException
	{
		// The name checks come first, so empty input is reported before any directory call is
		// made.
		if (strObject == null || strObject.length() == 0)
		{
			String strHeader = eMFrameUtils.getLocalizedString("FwResources", "TaskBuilder.Error", context);
			String strBody = eMFrameUtils.getLocalizedString("FwResources", "TaskBuilder.MustEnterTaskName", context);
			throw new PageException(strHeader, strBody);
		}

		if (strRbsCollection == null || strRbsCollection.length() == 0)
		{
			String strHeader = eMFrameUtils.getLocalizedString("FwResources", "TaskBuilder.Error", context);
			String strBody = eMFrameUtils.getLocalizedString("FwResources", "TaskBuilder.MustEnterRbsCollectionName", context);
			throw new PageException(strHeader, strBody);
		}
		
		D.assrt((strObjectType != null) && strObjectType.length() > 0, "NO Object Type Name");
		AuthenticationBroker broker = context.getAuthenticationBroker();
		ObjectEntry treeOE = (ObjectEntry)broker.getAPIObject("NDSNamespace");
		NDSNamespace namespace = (NDSNamespace)treeOE.getNamespace();
			
		ObjectEntry oeContainer = null;
		try
		{
			// first check to make sure the rbsCollection exists
			oeContainer = namespace.getObjectEntry(treeOE, strRbsCollection);
			// The container is added to the history before its type is checked, so it is recorded
			// even when it is then rejected.
			context.addToHistory(oeContainer);
			
			// make sure the collection that was entered is a collection and not other type
			if (!oeContainer.getObjectType().getName().equals("rbsCollection2"))
				throw new Exception();
		} catch (SPIException spiExp)
		{
			String strHeader = eMFrameUtils.getLocalizedString("FwResources", "TaskBuilder.Error", context);
			String strBody = eMFrameUtils.getLocalizedString("FwResources", "TaskBuilder.RbsCollectionDoesNotExist", context);
			throw new PageException(strHeader, strBody);
		} catch (Exception e)
		{
			String strHeader = eMFrameUtils.getLocalizedString("FwResources", "TaskBuilder.Error", context);
			String strBody = eMFrameUtils.getLocalizedString("FwResources", "TaskBuilder.RbsCollectionDoesNotExist", context);
			throw new PageException(strHeader, strBody);
		}

		// now see if the object they are trying to create already exists
		boolean doesExist = false;
		try
		{
			// Existing objects are looked up under "custom." plus the collection name, not under
			// the collection entered. A failed lookup of that container counts as "not present".
			ObjectEntry module = namespace.getObjectEntry(treeOE, new StringBuffer().append("custom.").append(strRbsCollection).toString());
			doesExist = namespace.doesExist(module, strObject);
		} catch (SPIException spiExp)
		{
			// if exception thrown then it can't be found and that's
			// a-ok
			doesExist = false;
		}

		if (doesExist)
		{
			// The object name is passed as the first message argument, so the "AlreadyExists" text
			// can name the duplicate.
			Object[] args = new Object[1];
			args[0] = strObject;
			String strHeader = eMFrameUtils.getLocalizedString("FwResources", "TaskBuilder.Error", context);
			String strBody = eMFrameUtils.getLocalizedString("FwResources", "TaskBuilder.AlreadyExists", context);
			strBody = eMFrameUtils.formatMessage(strBody, args);
			throw new PageException(strHeader, strBody);
		}
	}
	static final boolean doesSupportDevice(Document uihandlerDoc, String deviceName)
	{
		List list = uihandlerDoc.getRootElement().getChildren("client");
		for (int k = 0; k < list.size(); k++)
		{
			Element element = (Element) list.get(k);
			if (element.getTextTrim().equals(deviceName)) return true;			
		}
		return false;
	}
	static void copyData(InputStream source, OutputStream dest) throws IOException
	{
		byte data[] = new byte[100];
		int read;
		// read returns -1 only at end of stream. Only the bytes actually read are written, so a
		// short final chunk is not padded. Neither stream is closed here.
		while ((read = source.read(data, 0, 100)) != -1)
		{
			dest.write(data, 0, read);
		}
	}
	/**
	 * Builds a four-character flag string: two characters for read-only and two for
	 * single-valued, where "10" means set by the attribute, "01" means enabled by the
	 * document and "00" means neither.
	 */
	static final String getOptionsString(Document doc, AttributeDefinition attribute)
	{
		StringBuffer options = new StringBuffer();
		Element root = doc.getRootElement();
		// Each flag takes two characters. For example, a read-only attribute that is not
		// single-valued, in a document with "single-valued-enabled", gives "1001".
		if (attribute.isReadOnly())
			options.append("10");
		else if (root.getChild("read-only-enabled") != null)
			options.append("01");
		else
			options.append("00");

		if (attribute.isSingleValued())
			options.append("10");
		else if (root.getChild("single-valued-enabled") != null)
			options.append("01");
		else
			options.append("00");
		return options.toString();
	}
	static final String getXmlOptionsString(Document doc, AttributeDefinition attribute, TaskContext context)
	{
		StringBuffer options = new StringBuffer();
		options.append("<control>");
		Element root = doc.getRootElement();
		String displayName = eMFrameUtils.getLocalizedString("FwResources", "TaskBuilder.ReadOnly", context);
		// When the attribute is not read-only and the document does not enable it, no readOnly
		// param is written at all. singleValue, by contrast, is always written.
		if (attribute.isReadOnly())
			options.append(new StringBuffer().append("<param name=\"readOnly\" displayName=\"").append(displayName).append("\" type=\"boolean\" changeable=\"false\"><value>true</value></param>").toString());
		else if (root.getChild("read-only-enabled") != null)
			options.append(new StringBuffer().append("<param name=\"readOnly\" displayName=\"").append(displayName).append("\" type=\"boolean\" changeable=\"true\"><value>false</value></param>").toString());

		displayName = eMFrameUtils.getLocalizedString("FwResources", "TaskBuilder.SingleValued", context);
		if (attribute.isSingleValued())
			options.append(new StringBuffer().append("<param name=\"singleValue\" displayName=\"").append(displayName).append("\" type=\"boolean\" changeable=\"false\"><value>true</value></param>").toString());
		else if (root.getChild("single-valued-enabled") != null)
			options.append(new StringBuffer().append("<param name=\"singleValue\" displayName=\"").append(displayName).append("\" type=\"boolean\" changeable=\"true\"><value>false</value></param>").toString());
		else
			options.append(new StringBuffer().append("<param name=\"singleValue\" displayName=\"").append(displayName).append("\" type=\"boolean\" changeable=\"false\"><value>false</value></param>").toString());
		
		// Every "param" child of the root is added after the fixed options, in document order, and
		// always as changeable.
		List list = root.getChildren("param");
		Iterator iter = list.iterator();
		while (iter.hasNext())
		{
			Element element = (Element) iter.next();

			String name = element.getChildTextTrim("name");
			displayName = eMFrameUtils.getDisplayName(element, context);
			String type = element.getChildTextTrim("type");
			String required = element.getChildTextTrim("required");
			// A param with no "required" child is written as required="false".
			if (required == null)
				required = "false";
			
			options.append(new StringBuffer().append("<param name=\"").append(name).append("\" type=\"").append(type).append("\" displayName=\"").append(displayName).append("\" changeable=\"true\" required=\"").append(required).append("\"></param>").toString());

		}
		options.append("</control>");
		return options.toString();
	}

	/**
	 * This method creates a new Element based on the given strings
	 * 
	 * @param name	the name of the Element
	 * @param text	the text of the Element
	 * @return		a new Element
	 */
	static final Element newElement(String name, String text)
	{
		Element ret = new Element(name);
		ret.setText(text);
		return ret;
	}

	static void createNpsModule(TaskContext context) throws PortalDirectoryException
	{
		I18NServletRequest req = context.getHttpServletRequest();
		ObjectEntry treeOE = (ObjectEntry)context.getAuthenticationBroker().getAPIObject("NDSNamespace");
		NDSNamespace ns = (NDSNamespace)treeOE.getNamespace();
		
		// First see if the module already exists.
		String ldapContainer = ConfigManager.getSchemeContainer();
		String container = context.getDirUtils().getMappingObject().LDAPNameToNDSName(ldapContainer, false, false);
		// The module is assumed to exist unless the lookup throws SPIException, so the create
		// branch runs only when the lookup fails.
		boolean exists = true;
		try
		{
			ns.getObjectEntry(new StringBuffer().append("custom.").append(container).toString());
		}catch(SPIException e){exists = false;}

		if (!exists )
		{
			PortalConnection pc = AuthenticationManager.getConnection(context.getBaseGadgetInstance().getSession());
			ModuleConfig moduleConfig = new ModuleConfig();
			String name = new StringBuffer().append("cn=custom,").append(ldapContainer).toString();
			moduleConfig.createObject(pc, name, ConfigManager.getPCOFDN());

			// Here, we have to derive the location from the portal context, which is in the format:
			// <scheme>://<server-ip-address>/nps/servlet/portalservice.
			// Note: this may need changing - depends on the servlet name being static in nps.
			String portalContext = ConfigManager.getMyLocation(null);

			
			// the portal context is not a fully qualified path, but rather is in the format:
			// <scheme>://<server-ip-address>/<context>/<servlet_name>/ where the default for
			// the 'context' value is 'nps'.  We only care about everything through the context value.
			int indexOfSlash1 = portalContext.indexOf("//");
			int indexOfSlash2 = portalContext.indexOf("/", indexOfSlash1+2);
			int indexOfSlash3 = portalContext.indexOf("/", indexOfSlash2+1);
			String npsContext = portalContext.substring(0, indexOfSlash3);
			
			String location = new StringBuffer().append(npsContext).append("/packages/custom.npm").toString();
			moduleConfig.addLocation(pc, location, true);
			ConfigManager.refreshModule(name);
		}
		// The sync gadgets are refreshed every time, whether or not the module was just created.
		ConfigManager.refreshSyncGadgets(AdminAPI.getServerArray(req));
	}

	/**
	 * 
	 * @param objectTypeName String indicating the object type for which the delete task is to be created
	 * @return A Document object containing the new install.xml
	 */
	public static Document createXmlForDeleteTask(String objectTypeName)
	{
		Element task = new Element("task");
		Element module = new Element("module");
		module.addContent(newElement("id", "MyModuleId"));
		module.addContent(newElement("required-version", "1.0"));
		module.addContent(newElement("resource-properties-file", ""));
		module.addContent(newElement("description", ""));
		task.addContent(newElement("id", "MyTaskId"));
		task.addContent(newElement("version", "2.0.0"));
		task.addContent(newElement("required-version", "2.0.0"));
		task.addContent(newElement("class-name", "java:com.novell.emframe.fw.DeleteObjectTask"));
		task.addContent(newElement("merge-template", "fw.DelObject"));
		task.addContent(newElement("error-template", "dev.GenFatal"));
		task.addContent(newElement("description", ""));
		task.addContent(newElement("resource-properties-file", "FwResources"));
		task.addContent(newElement("display-name-key", "TempateBuilder.TempTaskName"));
		task.addContent(newElement("role-assignment", ""));
		task.addContent(newElement("gadget-assignable", "false"));
		task.addContent(newElement("frame-type", "Full"));
		// objectTypeName is written both as the task's object type and as the "objectTypeName" URL
		// parameter below.
		task.addContent(newElement("object-type-name", objectTypeName));

		// add rights-assignment elements
		Element rights = new Element("rights-assignment");
		// The rights element grants Browse and Delete on the entry rights, in that order.
		rights.addContent(newElement("attribute-name", "[Entry Rights]"));
		rights.addContent(newElement("privilege", "Browse"));
		rights.addContent(newElement("privilege", "Delete"));
		task.addContent(rights);

		// add url-param element
		Element param1 = new Element("url-param");
		param1.addContent(newElement("param-key", "objectTypeName"));
		param1.addContent(newElement("param-value", objectTypeName));
		task.addContent(param1);

		// The module must come before the task under the "install" root.
		Element root = new Element("install");
		root.addContent(module);
		root.addContent(task);
		
		return new Document(root);
	}

	static void outputNPM(
		Document document,
		TaskContext context,
		File templateFile,
		boolean isPage)
		throws IOException, JDOMException, PortalDirectoryException
	{
		CustomNpmFile npm = new CustomNpmFile(context);
		if (templateFile != null)
		{
			// add the template file to the NPMFile
			String name = new StringBuffer().append("currentwebapp/portal/modules/custom/skins/default/devices/default/").append(templateFile.getName()).toString();
			BufferedInputStream sourceStream = new BufferedInputStream(new FileInputStream(templateFile));
			npm.addNpmEntry(name, sourceStream);
			// The input stream is closed only after addNpmEntry returns. If that call throws, the
			// stream is left open.
			sourceStream.close();
		}
		
		if (isPage)
		{
			// The root is cloned because JDOM will not add an element that already has a parent to
			// another document. This also keeps the caller's document unchanged.
			Element dstElement = (Element) document.getRootElement().clone();
			npm.addPluginXml(dstElement);
		}
		else
		{
			// Only the first "task" child is packaged. If there is none, list.get(0) throws
			// IndexOutOfBoundsException.
			List list = document.getRootElement().getChildren("task");
			Element srcElement = (Element) list.get(0);
			Element dstElement = (Element) srcElement.clone();
			npm.addInstallXml(dstElement);
		}
		// The NPM file is written before the module is created or refreshed, so the module's
		// location points at a file that already exists.
		npm.writeFile();
		createNpsModule(context);
	}
	
	public static void removePluginXml(File customXmlFile, String pageId) throws IOException, JDOMException
	{
		// if the file doesn't exist yet then there's nothing to remove
		if (!customXmlFile.exists()) return;
		BufferedInputStream inStream = new BufferedInputStream(new FileInputStream(customXmlFile));
		SAXBuilder saxBuilder = new SAXBuilder(false);
		Document pluginsDoc = saxBuilder.build(inStream);
		// The input is closed before the same file is reopened for writing. FileOutputStream
		// truncates the file, so the whole document is kept in memory in between.
		inStream.close();
		Element root = pluginsDoc.getRootElement();
		List list = root.getChildren();
		Iterator iterator = list.iterator();
		// search for the plugin Id being deleted
		while (iterator.hasNext())
		{
			Element element = (Element)iterator.next();
			String id = element.getChildTextTrim("id");
			// if the id matches then delete the entry
			if (id != null && id.equals(pageId))
				iterator.remove();
		}
		// write the document back to the file
		XMLOutputter outputter = new XMLOutputter(org.jdom.output.Format.getRawFormat().setIndent("   "));
		// Whitespace-only text is trimmed so that rewriting the file with a three-space indent
		// does not pile up blank lines.
		outputter.setFormat(outputter.getFormat().setTextMode(org.jdom.output.Format.TextMode.TRIM_FULL_WHITE));
		BufferedOutputStream outStream;
		outStream = new BufferedOutputStream(new FileOutputStream(customXmlFile));
		outputter.output(pluginsDoc, outStream);
		outStream.close();
	}
	
	public static void addPluginXml(File customXmlFile, Element element) throws IOException, JDOMException 
	{
		Document pluginsDoc = null;
		// if the file already exists then open it and append the new element
		if (customXmlFile.exists())
		{
			BufferedInputStream inStream = new BufferedInputStream(new FileInputStream(customXmlFile));
			SAXBuilder saxBuilder = new SAXBuilder(false);
			pluginsDoc = saxBuilder.build(inStream);
			inStream.close();
		}
		// otherwise create a new document
		else
		{
			// A new file starts with an empty "plugins" root.
			pluginsDoc = new Document(new Element("plugins"));
		}
		
		// no matter what, add the new element to the doc's root and then write out the doc
		Element root = pluginsDoc.getRootElement();
		// The element is appended even if an entry with the same id already exists, so duplicates
		// are possible. JDOM rejects an element that still has a parent, so callers should pass a
		// detached or cloned element.
		root.addContent(element);
		XMLOutputter outputter = new XMLOutputter(org.jdom.output.Format.getRawFormat().setIndent("   "));
		outputter.setFormat(outputter.getFormat().setTextMode(org.jdom.output.Format.TextMode.TRIM_FULL_WHITE));
		BufferedOutputStream outStream = new BufferedOutputStream(new FileOutputStream(customXmlFile));
		outputter.output(pluginsDoc, outStream);
		outStream.close();
	}
}

/*
 * Builds and edits the XML that describes custom plugins, tasks and pages, and checks names
 * against the directory tree. It validates a new task name and its rbsCollection through the NDS
 * namespace in the MContext. It turns a uihandler document plus an attribute definition into
 * control param XML and merges that into existing control XML. It also packs documents into NPM
 * files and rewrites or scans plugin XML files on disk. Every member is static and no state is
 * shared, but the control XML flows in order: the four-argument getXmlOptionsString builds a
 * string, the String overload of combineElements parses it, and the Element overload merges it
 * before it is serialized.
 */
package com.novell.emframe.fw.studio;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.MContext;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.PluginException;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.CustomNpmFile;
import com.novell.emframe.fw.iManager;
import com.novell.emframe.fw.util.iManagerJDOMFactory;
import com.novell.webaccess.common.JSPConduit;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;

import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;
import org.jdom.output.Format;

/**
 * Static helpers for building template and plugin XML.
 */
public class TemplateBuilderUtils
{
	/**
	 * Pads values below 10 with one leading zero and leaves others unchanged, e.g. 7 becomes "07"
	 * and 12 stays "12", so each date part but the year has two digits.
	 */
	private static final String convertToString(long val)
	{
		return new StringBuffer().append(val < 10 ? "0" : "").append(val).toString();
	}

	/**
	 * Builds "_" + year + month + day + "_" + hour + minute + second from the current local time,
	 * with each part after the year padded to two digits, giving a fixed-shape suffix for
	 * generated names.
	 */
	public static final String getDatePostfix()
	{
		Calendar calendar = new GregorianCalendar();		

		StringBuffer sb = new StringBuffer("_");
		sb.append(convertToString(calendar.get(Calendar.YEAR)));
		// Calendar.MONTH counts from zero, so 1 is added and a raw value of 0 becomes "01".
		sb.append(convertToString(calendar.get(Calendar.MONTH) + 1));
		// The underscore after the day separates the date digits from the time digits.
		sb.append((new StringBuffer()).append(convertToString(calendar.get(Calendar.DAY_OF_MONTH))).append("_").toString());
		sb.append(convertToString(calendar.get(Calendar.HOUR_OF_DAY)));
		sb.append(convertToString(calendar.get(Calendar.MINUTE)));
		sb.append(convertToString(calendar.get(Calendar.SECOND)));

		return sb.toString();
	}

	/**
	 * Checks run in a fixed order and the first failure wins: empty task name, empty collection
	 * name, the object type assertion, then the collection lookup and type check, and finally the
	 * duplicate check. Each user-facing failure throws a PageException with a localized header and
	 * body.
	 */
	public static void validateContainment(String strRbsCollection, String strObject, String strObjectType, MContext context)
	throws PluginException
	{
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

		D.assrt(strObjectType != null && strObjectType.length() > 0, "NO Object Type Name");

		AuthenticationBroker broker = context.getAuthenticationBroker();
		// The tree entry is fetched from the broker under the "NDSNamespace" key, and its
		// namespace is used for both lookups below.
		ObjectEntry treeOE = (ObjectEntry)broker.getAPIObject("NDSNamespace");
		NDSNamespace namespace = ((NDSNamespace)treeOE.getNamespace());

		ObjectEntry oeContainer = null;

		try
		{
			oeContainer = namespace.getObjectEntry(treeOE, strRbsCollection);

			// The entry is recorded in the context history as soon as it is found, before its type
			// has been checked.
			context.addToHistory(oeContainer);

			// Throwing a bare Exception routes a wrong object type into the second catch, so the
			// user sees the same "does not exist" message as for a missing collection.
			if (!oeContainer.getObjectType().getName().equals("rbsCollection2"))
				throw new Exception();
		}
		catch(SPIException e)
		{
			String strHeader = eMFrameUtils.getLocalizedString("FwResources", "TaskBuilder.Error", context);
			String strBody = eMFrameUtils.getLocalizedString("FwResources", "TaskBuilder.RbsCollectionDoesNotExist", context);

			throw new PageException(strHeader, strBody);
		}
		catch(Exception e)
		{
			String strHeader = eMFrameUtils.getLocalizedString("FwResources", "TaskBuilder.Error", context);
			String strBody = eMFrameUtils.getLocalizedString("FwResources", "TaskBuilder.RbsCollectionDoesNotExist", context);

			throw new PageException(strHeader, strBody);
		}

		boolean doesExist = false;
		try
		{
			// Existing tasks are looked up under the module entry "custom." plus the collection
			// name, e.g. collection "Admin" gives "custom.Admin". A lookup failure counts as "does
			// not exist", so validation passes.
			ObjectEntry module = namespace.getObjectEntry(treeOE, "custom." + strRbsCollection);
			doesExist = namespace.doesExist(module, strObject);
		}
		catch(SPIException e)
		{
			doesExist = false;
		}
		if (doesExist)
		{
			// The task name is the single format argument inserted into the AlreadyExists message.
			Object[] args= new Object[1];
			args[0] = strObject;

			String strHeader = eMFrameUtils.getLocalizedString("FwResources", "TaskBuilder.Error", context);
			String strBody = eMFrameUtils.getLocalizedString("FwResources", "TaskBuilder.AlreadyExists", context);
			strBody = eMFrameUtils.formatMessage(strBody, args);
	
			throw new PageException(strHeader, strBody);
		}
	}
	
	/**
	 * Compares the trimmed text of each supported-device-type child of the root with deviceName,
	 * case-sensitively. It returns true on the first match and false when nothing matches or there
	 * are no such children.
	 */
	static final boolean doesSupportDevice(Document uihandlerDoc, String deviceName)
    {
        Element rootElement = uihandlerDoc.getRootElement();

        List list = rootElement.getChildren("supported-device-type");
        for (int k = 0; k < list.size(); k++)
        {
            Element element = (Element) list.get(k);
            String name = element.getTextTrim();
            if (name.equals(deviceName))
                    return true;
        }

        return false;
    }
	
	/**
	 * Combine the params of secondary into primary and return primary.
	 * If there are any conflicts, the values in primary take priority.
	 */
	static final Element combineElements(Element primary, Element secondary)
	{
		Element resultElement = (Element)primary.clone();
		
		// Matching is by the name attribute. For a param that primary already has, only attributes
		// that are absent or empty in primary are copied, so primary's values win. Child elements
		// such as value are not copied. For example, primary displayName="" with secondary
		// displayName="Read Only" gives "Read Only".
		List params = secondary.getChildren("param");
		
		Iterator paramsIter = params.iterator();
		while(paramsIter.hasNext())
		{
			Element secondaryParam = (Element) paramsIter.next();
			String paramName = secondaryParam.getAttributeValue("name");
			
			Element primaryParam = findParam(primary, paramName);
			
			if(primaryParam != null)
			{
				List attributes = secondaryParam.getAttributes();
				
				Iterator attrIter = attributes.iterator();				
				while(attrIter.hasNext()) 
			    {
			        Attribute xmlAttribute = (Attribute) attrIter.next();
			        
			        String name = xmlAttribute.getName();
			        String value = xmlAttribute.getValue();
					// If the primary control doesn't have the attribute already add it.
			        if(primaryParam.getAttributeValue(name) == null || primaryParam.getAttributeValue(name).length() == 0)
			        {				        	
			        	primaryParam.setAttribute(name, value);
			        }			        
			    }
			}
			else
			{
				// Clone the param, since it still belongs to the secondary element.
				primary.addContent((Element)secondaryParam.clone());
			}			
		}
		
		// Primary itself is changed in place by the loop and is the element returned.
		return primary;
	}
	
	/**
	 * Parse secondaryStr and combine its params into primary, returning primary.
	 * If there are any conflicts, the values in primary take priority.
	 */
	public static Element combineElements(Element primary, String secondaryStr)
	{		
		Element secondary = null;
		try
		{
			// A parse failure is only logged, and secondary stays null when it is passed to the
			// merge.
			secondary = iManager.getSaxBuilder().build(new StringReader(secondaryStr)).getRootElement();
        }
        catch(Exception e) 
		{
			D.log(e); 
		}
		
		Element resultElement = combineElements(primary, secondary);
		
		return resultElement;
	}

	/**
	 * Return the control XML built from the attribute and the uihandler params,
	 * merged into controlXml.
	 */
	final static String getXmlOptionsString(Document uihandlerDoc, AttributeDefinition attributeDefinition, boolean required, Element controlXml, MContext context)
	{
		// First get all the params that need to be part of this xml.
		String newXml = getXmlOptionsString(uihandlerDoc, attributeDefinition, required, context);
		
		// Values already present in controlXml take priority over the freshly generated params,
		// and controlXml is modified in place.
		Element resultElement = combineElements(controlXml, newXml);
		
		try
		{
			// Return the resulting XML as a UTF-8 string.
			ByteArrayOutputStream targetStream = new ByteArrayOutputStream();
	        XMLOutputter outputter = new XMLOutputter();
	        // The declared encoding and the charset used to decode the bytes are both UTF-8, so
	        // the string agrees with its own XML declaration.
	        outputter.setFormat(outputter.getFormat().setEncoding("UTF-8"));
	        outputter.output(resultElement, targetStream);
	        
	        return targetStream.toString("UTF-8");
		}
		catch(IOException e)
		{
			D.log(e);
		}
		
		// An empty string is returned only when writing the element fails.
		return "";
	}

	/**
	 * Return the param element with paramName from the xml root. If none exists return null.
	 */
	private static Element findParam(Element root, String paramName)
	{
		// Only direct param children of root are searched, and the first one whose name attribute
		// equals paramName is returned.
		List params = root.getChildren("param");
		
		Iterator paramsIter = params.iterator();
		while(paramsIter.hasNext())
		{
			Element paramElement = (Element) paramsIter.next();
			if (paramElement.getAttributeValue("name").equals(paramName)) 
			{
				return paramElement;
			}
		}
		
		return null;
	}

	/**
	 * Return the control XML based on the attribute and all the uihandler custom params
	 * from the uihandlerDoc.
	 */
	final static String getXmlOptionsString(Document uihandlerDoc, AttributeDefinition attribute, boolean required, MContext context)
	{
		// The built-in display names are inserted into the XML text without escaping, so one
		// containing quotes or angle brackets produces XML that later parsing cannot read.
		StringBuffer options = new StringBuffer();

		options.append("<control>");
		
		Element root = uihandlerDoc.getRootElement();
		
		String displayName;

		// Read Only
		displayName = eMFrameUtils.getLocalizedString("FwResources", "TaskBuilder.ReadOnly", context);
		// A read-only attribute always gets a fixed, non-changeable true param. Otherwise a
		// changeable false param appears only when the uihandler root has a read-only-enabled
		// child, and in every other case no readOnly param is emitted.
		if (attribute.isReadOnly())
		{
			options.append("<param name=\"readOnly\" displayName=\"" + displayName + "\" type=\"boolean\" changeable=\"false\" helpTextKey=\"Studio.params.readonly\" resourceFile=\"FwResources\" displayNameKey=\"TaskBuilder.ReadOnly\">");
			options.append("<value>true</value>");
			options.append("</param>");
		}
		else if (root.getChild("read-only-enabled") != null)
		{
			options.append("<param name=\"readOnly\" displayName=\"" + displayName + "\" type=\"boolean\" changeable=\"true\" helpTextKey=\"Studio.params.readonly\" resourceFile=\"FwResources\" displayNameKey=\"TaskBuilder.ReadOnly\">");
			options.append("<value>false</value>");
			options.append("</param>");
		}

		// Single Valued
		displayName = eMFrameUtils.getLocalizedString("FwResources", "TaskBuilder.SingleValued", context);
		// Unlike readOnly, singleValued is emitted in all three cases. It is fixed true for
		// single-valued attributes, changeable false when single-valued-enabled is present, and
		// otherwise fixed false.
		if (attribute.isSingleValued())
		{
			options.append("<param name=\"singleValued\" displayName=\"" + displayName + "\" type=\"boolean\" changeable=\"false\" helpTextKey=\"Studio.params.singleValued\" resourceFile=\"FwResources\" displayNameKey=\"TaskBuilder.SingleValued\">");
			options.append("<value>true</value>");
			options.append("</param>");
		}
		else if (root.getChild("single-valued-enabled") != null)
		{
			options.append("<param name=\"singleValued\" displayName=\"" + displayName + "\" type=\"boolean\" changeable=\"true\" helpTextKey=\"Studio.params.singleValued\" resourceFile=\"FwResources\" displayNameKey=\"TaskBuilder.SingleValued\">");
			options.append("<value>false</value>");
			options.append("</param>");
		}
		else
		{
			options.append("<param name=\"singleValued\" displayName=\"" + displayName + "\" type=\"boolean\" changeable=\"false\" helpTextKey=\"Studio.params.singleValued\" resourceFile=\"FwResources\" displayNameKey=\"TaskBuilder.SingleValued\">");
			options.append("<value>false</value>");
			options.append("</param>");
		}

		// Is Required
		displayName = eMFrameUtils.getLocalizedString("FwResources", "TaskBuilder.Mandatory", context);
		// Changeable is the inverse of required: required=true gives changeable="false" with value
		// true, and required=false gives changeable="true" with value false.
		options.append("<param name=\"mandatory\" displayName=\"" + displayName + "\" type=\"boolean\" changeable=\"" + !required +"\" helpTextKey=\"Studio.params.mandatory\" resourceFile=\"FwResources\" displayNameKey=\"TaskBuilder.Mandatory\">");
		options.append("<value>" + required + "</value>");
		options.append("</param>");

		// Custom Label
		displayName = eMFrameUtils.getLocalizedString("FwResources", "TaskBuilder.customLabel", context);
		// The customLabel param is always emitted, as a changeable string with an empty value.
		options.append("<param name=\"customLabel\" displayName=\"" + displayName + "\" type=\"string\" changeable=\"true\" helpTextKey=\"Studio.params.customLabel\" resourceFile=\"FwResources\" displayNameKey=\"TaskBuilder.customLabel\">");
		options.append("<value></value>");
		options.append("</param>");
		
		// Each param child of the uihandler root becomes one changeable param, in document order.
		// Its fields come from the child elements name, param-type, display-name-key, required,
		// help-text-key and resource-properties-file.
		List list = root.getChildren("param");
		Iterator iter = list.iterator();
		while (iter.hasNext())
		{
			Element element = (Element) iter.next();
			String name = element.getChildTextTrim("name");
			displayName = eMFrameUtils.getDisplayName(element, context);
			String type = element.getChildTextTrim("param-type");
			String displayNameKey = element.getChildTextTrim("display-name-key");
			String requiredParam = element.getChildTextTrim("required");
			// A param without a required child is written as required="false".
			if (requiredParam == null)
				requiredParam = "false";
			String helpKey = element.getChildTextTrim("help-text-key");
			String resourceFile = element.getChildTextTrim("resource-properties-file");
			String initialValue = "";
			Element initialValueElement = element.getChild("initial-value");
			// The value element is written only when initial-value exists, so the param is
			// otherwise left with no value child.
			if(initialValueElement != null)
			{
				initialValue = "<value>" + escapeXml(initialValueElement.getTextTrim()) + "</value>";
			}
			
			// Each field is escaped. An absent child makes escapeXml return null, which string
			// concatenation writes as the text "null".
			options.append("<param name=\"" + escapeXml(name) + "\" type=\"" + escapeXml(type) + "\"" +
							" displayName=\"" + escapeXml(displayName) + "\" changeable=\"true\"" +
							" required=\"" + escapeXml(requiredParam) + "\"" +
							" helpTextKey=\"" + escapeXml(helpKey) + "\"" +
							" resourceFile=\"" + escapeXml(resourceFile) + "\"" +
							" displayNameKey=\"" + escapeXml(displayNameKey) + "\">");
			
			options.append(initialValue + "</param>");
		}

		options.append("</control>");
		
		return options.toString();
	}

	/**
	 * Passes null through unchanged and otherwise returns the result of JSPConduit.toHTML.
	 */
	private static String escapeXml(String s)
	{
		return s == null ? null : JSPConduit.toHTML(s);
	}

	public static final Element newElement(String name, String text)
	{
		Element ret = new Element(name);
		ret.setText(text);
		return ret;
	}

	/**
	 * Returns an install document whose root holds a module element built from version, followed
	 * by one task. The task has fixed id and version values, runs DeleteObjectTask with the
	 * fw.DelObject merge template, and targets objectTypeName.
	 */
	public static Document createXmlForDeleteTask(String objectTypeName, String version)
	{
		Element task = new Element("task");

		Element module = CustomNpmFile.makeModuleElement(version);
		
		task.addContent(newElement("id",				"MyTaskId"));
		task.addContent(newElement("version",				"2.0.0"));
		task.addContent(newElement("required-version",		"2.0.0"));
		task.addContent(newElement("class-name",			"java:" + "com.novell.emframe.fw.DeleteObjectTask"));
		task.addContent(newElement("merge-template",		"fw.DelObject"));
		task.addContent(newElement("error-template",		"dev.GenFatal"));
		task.addContent(newElement("description",			""));
		task.addContent(newElement("resource-properties-file",	"FwResources"));
		task.addContent(newElement("display-name-key",		"TempateBuilder.TempTaskName"));
		task.addContent(newElement("role-assignment",		""));
		task.addContent(newElement("object-type-name",		objectTypeName));

		// The task is assigned the Browse and Delete privileges on the [Entry Rights] attribute.
		Element rights = new Element("rights-assignment");
		rights.addContent(newElement("attribute-name", "[Entry Rights]"));
		rights.addContent(newElement("privilege", "Browse"));
		rights.addContent(newElement("privilege", "Delete"));
		task.addContent(rights);

		// The object type is also passed to the task as the url-param objectTypeName.
		Element param1 = new Element("url-param");

		param1.addContent(newElement("param-key",	"objectTypeName"));
		param1.addContent(newElement("param-value",	objectTypeName));

		task.addContent(param1);

		Element root = new Element("install");
		root.addContent(module);
		root.addContent(task);

		return new Document(root);
	}
	
	/**
	 * Builds one NPM file. The template file is added as an entry when given, then a copy of the
	 * document root goes in as plugin XML for pages or as install XML otherwise. The file is
	 * written, and the next version string is returned.
	 */
	static String outputNPM(Document document, MContext context, File templateFile, String client, boolean isPage) throws IOException, JDOMException
	{
		CustomNpmFile npm = new CustomNpmFile(context);

		if (templateFile != null)
		{
			// The entry is placed under the device folder for client, e.g. client "ie" and file
			// "x.html" give ".../skins/default/devices/ie/x.html".
			String name = "currentwebapp/portal/modules/custom/skins/default/devices/" + client + "/" + templateFile.getName();
			BufferedInputStream sourceStream = new BufferedInputStream(new FileInputStream(templateFile));
			npm.addNpmEntry(name, sourceStream);
			sourceStream.close();
		}
		
		if (isPage)
		{
			// JDOM does not let an element that still has a parent be added elsewhere, so the root
			// is cloned and the caller's document stays intact.
			Element dstElement = (Element)document.getRootElement().clone();
			npm.addPluginXml(dstElement);
		}
		else
		{
			Element dstElement = (Element)document.getRootElement().clone();
			npm.addInstallXml(dstElement);
		}
		
		npm.writeFile();
		
		return npm.getNextVersion().toString();
	}

	/**
	 * Goes through all the files in the given directory and its subdirectories
	 * and removes any plugin xml that matches pluginId.
	 */
	public static void removePluginXmlFromDirectory(File directory, String pluginId) throws IOException, JDOMException
	{
		// Recurses into subdirectories and hands every other file to removePluginXmlFromFile. A
		// path that is missing or is not a directory does nothing.
		if (directory.exists() && directory.isDirectory())
		{
			File[] files = directory.listFiles();
			for (int i = 0; i < files.length; i++)
			{
				if (files[i].isDirectory())
					removePluginXmlFromDirectory(files[i], pluginId);
				else
					removePluginXmlFromFile(files[i], pluginId);
			}
		}
	}

	/**
	 * Parses the file without validation, removes every matching entry, and writes the document
	 * back over the file. The file is rewritten even when nothing matched. Any error, including a
	 * file that is not XML, is only logged.
	 */
	public static void removePluginXmlFromFile(File file, String pluginId)
	{
		if (file != null && file.exists())
		{
			try
			{
				BufferedInputStream inStream = new BufferedInputStream(new FileInputStream(file));
				SAXBuilder saxBuilder = new SAXBuilder(false);
				Document pluginsDoc = saxBuilder.build(inStream);
				inStream.close();
	
				// The module id is picked up as children are visited in order, so only entries
				// after the module element are compared with the module prefix. Entries before it
				// use an empty prefix.
				String moduleName = "";
				Element root = pluginsDoc.getRootElement();
				List list = root.getChildren();
				Iterator iterator = list.iterator();
				while (iterator.hasNext())
				{
					Element element = (Element) iterator.next();
					String type = element.getName();
					if ("module".equals(type))
					{
						moduleName = element.getChildTextTrim("id");
					}
					if ("task".equals(type) || "page".equals(type) || "private-page".equals(type))
					{
						String id = element.getChildTextTrim("id");
						if (id != null)
						{
							if (id.equals(pluginId))
							{
								// Removing through the iterator of the live content list detaches
								// the element from the document that is written back below.
								iterator.remove();
							}
							else if(!id.startsWith(moduleName + ".") && id.indexOf(".") == -1)
							{
								id = moduleName + "." + id;
								if (id.equals(pluginId))
								{
									iterator.remove();
								}
							}
						}
					}
					// Object-creator ids are compared untrimmed and are never given the module
					// prefix.
					if ("object-creator".equals(type))
					{
						String id = element.getChildText("id");
						if (id != null)
						{
							if (id.equals(pluginId)) {
								iterator.remove();
							}
						}
					}
				}
				// Raw format with a three-space indent, with whitespace-only text trimmed away, so
				// existing indentation is not doubled on rewrite.
				XMLOutputter outputer = new  XMLOutputter(Format.getRawFormat().setIndent("   "));
				outputer.setFormat(outputer.getFormat().setTextMode(org.jdom.output.Format.TextMode.TRIM_FULL_WHITE));
				BufferedOutputStream outStream = new BufferedOutputStream(new FileOutputStream(file));
				outputer.output(pluginsDoc, outStream);
				outStream.close();
			}
			catch (Throwable e)
			{
				D.log(e);
			}
		}
	}

	/**
	 * Checks the files in the given directory and its subdirectories for a page
	 * or private-page with id pluginId that was created by userCN.
	 */
	public static boolean hasPropertyPagePluginRights(File directory, String pluginId, String userCN) throws IOException, JDOMException
	{
		// Walks the whole tree without stopping early and returns true if any file in it has a
		// matching page.
		boolean ret = false;
		if (directory.exists() && directory.isDirectory())
		{
			File[] files = directory.listFiles();
			for (int i = 0; i < files.length; i++)
			{
				if (files[i].isDirectory())
				{
					if (hasPropertyPagePluginRights(files[i], pluginId, userCN))
						ret = true;
				}
				else
				{
					if (hasPropertPageRights(files[i], pluginId, userCN))
						ret = true;
				}
			}
		}
		
		return ret;
	}

	/**
	 * Returns true only for a page or private-page whose trimmed id equals pluginId exactly, with
	 * no module prefix, and whose created-by text equals userCN. Parse errors are logged and give
	 * false.
	 */
	public static boolean hasPropertPageRights(File file, String pluginId, String userCN)
	{
		boolean ret = false;

		if (file != null && file.exists())
		{
			try
			{
				BufferedInputStream inStream = new BufferedInputStream(new FileInputStream(file));
				SAXBuilder saxBuilder = new SAXBuilder(false);
				Document pluginsDoc = saxBuilder.build(inStream);
				inStream.close();

				Element root = pluginsDoc.getRootElement();
				List list = root.getChildren();
				Iterator iterator = list.iterator();
				while (iterator.hasNext())
				{
					Element element = (Element) iterator.next();
					String type = element.getName();
					
					if ("page".equals(type) || "private-page".equals(type))
					{
						String id = element.getChildTextTrim("id");
						if (id != null)
						{
							if (id.equals(pluginId))
							{
								String user = element.getChildTextTrim("created-by");
								if (user != null && user.equals(userCN))
								{
									return true;
								}
							}
						}
					}
				}
			}
			catch (Exception e)
			{
				D.log(e);
			}
		}
		return ret;
	}

	/**
	 * Appends element to the plugins root of the file, creating a new plugins document when the
	 * file does not exist, then rewrites the whole file. The element must not already belong to
	 * another parent.
	 */
	public static void addPluginXml(File customXmlFile, Element element) throws IOException, JDOMException
	{
		Document pluginsDoc = null;
			
		if (customXmlFile.exists())
		{
			BufferedInputStream inStream = new BufferedInputStream(new FileInputStream(customXmlFile));
			SAXBuilder saxBuilder = new SAXBuilder(false);
			pluginsDoc = saxBuilder.build(inStream);
			inStream.close();
		}
		else
			pluginsDoc = new Document(new Element("plugins"));
		
		Element root = pluginsDoc.getRootElement();
		
		root.addContent(element);
	
		XMLOutputter outputer = new  XMLOutputter(Format.getRawFormat().setIndent("   "));
		outputer.setFormat(outputer.getFormat().setTextMode(org.jdom.output.Format.TextMode.TRIM_FULL_WHITE));
		BufferedOutputStream outStream = new BufferedOutputStream(new FileOutputStream(customXmlFile));
		outputer.output(pluginsDoc, outStream);
		outStream.close();
	}
	
	/**
	 * Like addPluginXml but with an install root. It first makes sure a module element exists and
	 * carries the given version, and appends element after it.
	 */
	public static void addInstallXml(File customXmlFile, Element element, String version) throws IOException, JDOMException
	{
		Document pluginsDoc = null;
			
		if (customXmlFile.exists())
		{
			BufferedInputStream inStream = new BufferedInputStream(new FileInputStream(customXmlFile));
			SAXBuilder saxBuilder = new SAXBuilder(false);
			pluginsDoc = saxBuilder.build(inStream);
			inStream.close();
		}
		else
			pluginsDoc = new Document(new Element("install"));
		
		Element root = pluginsDoc.getRootElement();
		
		Element module = root.getChild("module");
		
		if(module == null) 
		{
			module = CustomNpmFile.makeModuleElement(version);
			
	        root.addContent(module);			
		}
		else
		{
			// An existing module keeps its other children, but its version text is replaced, or
			// added when it has none.
			Element versionElement = module.getChild("version");

			if (versionElement == null)
				module.addContent(newElement("version", version));
			else
				versionElement.setText(version);
		}
		
		root.addContent(element);
	
		XMLOutputter outputer = new  XMLOutputter(Format.getRawFormat().setIndent("   "));
		outputer.setFormat(outputer.getFormat().setTextMode(org.jdom.output.Format.TextMode.TRIM_FULL_WHITE));
		BufferedOutputStream outStream = new BufferedOutputStream(new FileOutputStream(customXmlFile));
		outputer.output(pluginsDoc, outStream);
		outStream.close();
	}

	/**
	 * These overloads wrap their strings in an array so they can be passed as message arguments to
	 * eMFrameUtils.formatMessage.
	 */
	public static String format(String pattern, String arg1)
	{
		return eMFrameUtils.formatMessage(pattern, new String[] { arg1 } );
	}		

	public static String format(String pattern, String arg1, String arg2)
	{
		return eMFrameUtils.formatMessage(pattern, new String[] { arg1, arg2 } );
	}		

	public static String format(String pattern, String arg1, String arg2, String arg3)
	{
		return eMFrameUtils.formatMessage(pattern, new String[] { arg1, arg2, arg3 } );
	}
	
	/**
	 * Scans the .xml files directly inside custom/plugins under the modules path and returns one
	 * PageData for each page or private-page element found. A missing directory makes listFiles
	 * return null, which yields an empty list.
	 */
	public static ArrayList discoverPages(MContext context)
	{
		ArrayList pageList = new ArrayList();
		String xmlDirPath = iManager.getAbsModulesPath() + "/custom/plugins";
		File directory = new File(xmlDirPath);
		File[] files = directory.listFiles(new ExtensionFilter(".xml"));
		
		SAXBuilder saxBuilder = new SAXBuilder(false);
		// Parsing uses the iManagerJDOMFactory instance rather than the builder's default factory.
		saxBuilder.setFactory(iManagerJDOMFactory.getInstance());		
		
		Document doc = null;

		if (files != null)
		{
			for (int i = 0; i < files.length; i++)
			{	
				try
				{
	                doc = saxBuilder.build(files[i]);
                }
                catch(Exception e)
                {
                	// A file that fails to parse is logged and skipped, and scanning continues
                	// with the next file.
                	D.log(e);
                    continue;
				}
				
				Element root = doc.getRootElement();
		
				List list = root.getChildren();
				
				Iterator iterator = list.iterator();
				
				while (iterator.hasNext())
				{
					// A PageData is created for every child, but only page and private-page
					// children reach the list.
					PageData pageData = new PageData();	
					pageData.setFileName(files[i].getAbsolutePath());				
					Element pageRoot = (Element)iterator.next();
					String strType = pageRoot.getName();
					if (!strType.equals("private-page") && !strType.equals("page"))
						continue;
					
					Element chapter = pageRoot.getChild("chapter");
					
					pageData.setPageDisplayName(eMFrameUtils.getDisplayName(pageRoot, context));	
					pageData.setPageId(pageRoot.getChildTextTrim("id"));
					// The chapter's display-name-key is stored as the raw key text, not as a
					// localized display name.
					pageData.setChapterDisplayName(chapter.getChildTextTrim("display-name-key"));
					pageData.setMergeTemplate(pageRoot.getChildTextTrim("merge-template"));
					
					pageList.add(pageData);
				}
			}
		}
		
		return pageList;
	}
}

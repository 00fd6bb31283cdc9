/*
 * Collects the settings for a generated plugin (a task, a create task or a page) and turns them
 * into a JSP, a plugin descriptor and directory objects. The settings come either from the builder
 * form's request parameters (readFromRequest) or from a saved plugin-params XML element
 * (readFromXml). Both factories build one UI handler per field, keyed by the field name, and the
 * two private constructors only store values. From an instance, buildPreview writes a temporary
 * JSP, createXmlFile produces the descriptor, and installTask or installPage writes the final JSP
 * and registers the plugin. The descriptor embeds a plugin-params block, built by buildCommonXml,
 * whose tags are largely the ones readFromXml reads back.
 */
package com.novell.emframe.fw;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.UniqueSPIException;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.SchemaDefinition;
import com.novell.admin.ns.nds.NDSClassDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSSchemaDefinition;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.Chapter;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.GlobalRegistry;
import com.novell.emframe.dev.PluginException;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.UiHandler;
import com.novell.emframe.dev.UiHandlerContext;
import com.novell.emframe.dev.eDirAccessServiceException;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.uihandlers.OtherNameUihandler;
import com.novell.emframe.fw.uihandlers.SetPasswordUiHandler;
import com.novell.emframe.fw.util.D;
import com.novell.emframe.fw.util.RBSObjectInstaller;
import com.novell.emframe.fw.xmlinfos.ModuleClassObject;
import com.novell.emframe.fw.xmlinfos.XMLFileReader;
import com.novell.nps.authentication.AuthenticationManager;
import com.novell.nps.authentication.PortalConnection;
import com.novell.nps.authentication.PortalDirectoryException;
import com.novell.nps.debug.Debug;
import com.novell.nps.i18n.ResourceFileManager;
import com.novell.nps.sessionManager.PortalSession;
import com.novell.rbs.RBSBook;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/**
 * <p>
 * Stores the plugin parameters passed by the previous page as well as
 * parameters recreated from a Xml element
 * </p>
 */
public class PluginParams {
	/**
	 * Module for preview output; buildPreview writes into it and refreshes its resource map.
	 */
	static final String TEMP_MODULE = "temp";

	/**
	 * Module for installed plugins; it also prefixes page ids, merge templates and the task
	 * history entry.
	 */
	static final String CUSTOM_MODULE = "custom";

	/**
	 * Handlers keyed by field name: the real attribute name, or the form name for handlers that
	 * are not tied to an attribute.
	 */
	Hashtable m_uihandlersMap = null;

	/**
	 * Client device folder name; writeJsp uses it as a path segment and checks that the result
	 * stays under the devices directory.
	 */
	String m_client = null;

	/**
	 * Comes from the presence of the labelAboveControl parameter, or from the label-above-control
	 * tag in saved XML.
	 */
	boolean m_labelAboveControl = true;

	/**
	 * One of task, page or create; it selects the constructor, the skeleton JSP and the descriptor
	 * form.
	 */
	String m_pluginType = null;

	/**
	 * Schema class of the object type; createXmlForTask uses it for containment lookups and
	 * buildCommonXml stores its name.
	 */
	ClassDefinition m_classDefinition = null;

	/**
	 * Supplies the request, directory access, webapp home, messages and history for every step.
	 */
	TaskContext m_context = null;

	/**
	 * Used as the task id, as the page id after the custom. prefix, and as the base of the JSP
	 * name.
	 */
	String m_pluginName = null;

	/**
	 * When set, tasks get multi-object url-params and pages get a moo-enabled element.
	 */
	boolean m_mooEnabled = true;

	/**
	 * Aux class names from auxPack or from additional-aux elements; this may be null.
	 */
	String[] m_auxClasses = null;

	/**
	 * Registry type name written as object-type-name and as the eDirSearch value, and used for
	 * chapter lookups.
	 */
	String m_objectTypeNameReg = null;

	// Members
	String[] m_fieldNames = null;

	// task
	String m_rbsCollectionName = null;

	/**
	 * Role name including the collection suffix; createXmlForTask strips the suffix and
	 * installTask records the full name in history.
	 */
	String m_fullRoleName = null;

	// page
	String m_bookName = null;

	/**
	 * Display key of the chosen chapter; rebuilt plugins carry an empty string here.
	 */
	String m_chapterDisplayNameKey = null;

	/**
	 * Chapter id written into the page's chapter element; for a new chapter it equals the typed
	 * name.
	 */
	String m_chapterId = null;

	/**
	 * Resource file of the chosen chapter; it is empty for a new chapter and for rebuilt plugins.
	 */
	String m_chapterResourceFile = null;

	/**
	 * Chooses page or private-page as the descriptor's root tag.
	 */
	boolean m_isPublic = false;
	
	/**
	 * Holds the form value existing or new, stored in the page XML as chapter-src.
	 */
	String m_chapterSrc = null;

	/**
	 * Cache for getJspFilename; it stays null until the first call.
	 */
	private String m_jspFilename = null;

	// task params constructor
	private PluginParams(Hashtable uihandlersMap, String pluginType,
			String pluginName, String client, boolean labelAboveControl,
			ClassDefinition classDefinition, boolean mooEnabled,
			String[] auxClasses, String objectTypeNameReg, String[] fieldNames,
			String rbsCollection, String fullRoleName, TaskContext context) {
		// Used for both task and create plugins; the page fields keep their defaults.
		m_uihandlersMap = uihandlersMap;
		m_client = client;
		m_labelAboveControl = labelAboveControl;
		m_pluginType = pluginType;
		m_classDefinition = classDefinition;
		m_context = context;
		m_pluginName = pluginName;
		m_mooEnabled = mooEnabled;
		m_auxClasses = auxClasses;
		m_objectTypeNameReg = objectTypeNameReg;
		m_fieldNames = fieldNames;
		m_rbsCollectionName = rbsCollection;
		m_fullRoleName = fullRoleName;
	}

	// page params constructor
	private PluginParams(Hashtable uihandlersMap, String pluginType,
			String pluginName, String client, boolean labelAboveControl,
			ClassDefinition classDefinition, boolean mooEnabled,
			String[] auxClasses, String objectTypeNameReg, String[] fieldNames,
			String bookName, String chapterDisplayNameKey, String chapterId,
			String chapterResourceFile, boolean isPublic, String chapterSrc,
			TaskContext context) {
		// Used for page plugins; m_rbsCollectionName and m_fullRoleName stay null because only the
		// task constructor writes them.
		m_uihandlersMap = uihandlersMap;
		m_client = client;
		m_labelAboveControl = labelAboveControl;
		m_pluginType = pluginType;
		m_classDefinition = classDefinition;
		m_context = context;
		m_pluginName = pluginName;
		m_mooEnabled = mooEnabled;
		m_auxClasses = auxClasses;
		m_objectTypeNameReg = objectTypeNameReg;
		m_fieldNames = fieldNames;
		m_bookName = bookName;
		m_chapterDisplayNameKey = chapterDisplayNameKey;
		m_chapterId = chapterId;
		m_chapterResourceFile = chapterResourceFile;
		m_isPublic = isPublic;
		m_chapterSrc = chapterSrc;
	}

	/**
	 * Initialize from the parameters passed by the previous page.
	 * 
	 * @param context
	 *            TaskContext holding the page request
	 */
	public static PluginParams readFromRequest(TaskContext context)
			throws PluginException {
		HttpServletRequest req = context.getHttpServletRequest();

		String objectTypeName = req.getParameter("objectTypeName");
		String objectTypeNameReg = req.getParameter("objectTypeNameReg");
		// An empty or missing registry type falls back to objectTypeName, so objectTypeNameReg is
		// the name used for the schema lookup and for every registry entry.
		if (objectTypeNameReg == null || objectTypeNameReg.length() == 0)
			objectTypeNameReg = objectTypeName;

		// The three packed lists are parallel: entry i of the handler ids and of the handler XML
		// belongs to attribute i, so both need at least as many entries as attributeNames.
		String[] attributeNames = eMFrameUtils.unpack(req
				.getParameter("attributeNames"), context);
		String[] attributeHandlerIds = eMFrameUtils.unpack(req
				.getParameter("attributeHandlerIds"), context);
		String[] attributeHandlerXmls = eMFrameUtils.unpack(req
				.getParameter("attributeHandlerXmls"), context);

		// Holds the real name of each form entry; an entry stays null if an exception occurs
		// before its name is assigned, and these gaps are filtered after the loop.
		String fieldNames[] = new String[attributeNames.length];

		String client = req.getParameter("client");
		String pluginName = req.getParameter("pluginName");
		// Only presence matters for mooEnabled and labelAboveControl; any value, even an empty
		// one, later turns into true.
		String mooEnabled = req.getParameter("mooEnabled");
		String labelAboveControl = req.getParameter("labelAboveControl");
		String pluginType = req.getParameter("pluginType");

		// A form with no selected attributes gets a localized PluginException instead of an empty
		// plugin.
		if (attributeNames == null || attributeNames.length < 1) {
			String body = eMFrameUtils.getLocalizedString("FwResources",
					"TaskBuilder.SelectAnAttribute", context);
			String header = eMFrameUtils.getLocalizedString("FwResources",
					"Error", context);
			throw new PluginException(body, header);
		}

		NDSSchemaDefinition schema = null;
		NDSClassDefinition classDefinition = null;
		// The schema and class definition are fetched once and reused for every field; any failure
		// here ends the request with a PluginException.
		try {
			AuthenticationBroker broker = context.getAuthenticationBroker();
			ObjectEntry treeOE = (ObjectEntry) broker
					.getAPIObject("NDSNamespace");
			NDSNamespace ns = (NDSNamespace) treeOE.getNamespace();
			schema = (NDSSchemaDefinition) ns.getSchemaDefinition(treeOE);
			classDefinition = (NDSClassDefinition) schema
					.getClassDefinition(objectTypeNameReg);
		} catch (Exception e) {
			Debug.log("Studio", e);
			throw new PluginException(e);
		}

		SAXBuilder saxBuilder = new SAXBuilder(false);
		// the handler xml comes from the request, do not resolve external entities
		saxBuilder.setFeature(
				"http://xml.org/sax/features/external-general-entities", false);
		saxBuilder.setFeature(
				"http://xml.org/sax/features/external-parameter-entities", false);

		// Each field is handled on its own: an exception while loading its handler document, its
		// class or its param XML is logged, that field is dropped, and the other fields continue.
		Hashtable uihandlers = new Hashtable();
		DirUtils dirUtils = context.getDirUtils();
		for (int index = 0; index < attributeNames.length; index++) {
			String safeAttributeName = attributeNames[index]; // safe name
			String realAttributeName = safeAttributeName;

			// for special handling of non-attribute uihandlers
			String id = attributeHandlerIds[index];
			UiHandler uihandler = null;
			try {
				AttributeDefinition attrDefinition = null;
				Document doc = GlobalRegistry.getPluginDocument(id);
				D.assrt(doc != null,
						"PluginBuilder: no uihandler doc for id (" + id + ")");

				// A root named ui-handler marks a handler that is not tied to a directory
				// attribute, so it gets no attribute definition and keeps its form name. Any other
				// root means an attribute, whose real name comes from getRealName and whose schema
				// definition is passed to the handler.
				String name = doc.getRootElement().getName();
				if (name.equals("ui-handler") == false) {
					attrDefinition = schema.getAttributeDefinition(dirUtils
							.getRealName(safeAttributeName));
					realAttributeName = dirUtils.getRealName(safeAttributeName);
				}
				fieldNames[index] = realAttributeName; // real name

				// The handler class named in the plugin document is created by reflection and
				// needs a public no-argument constructor; its id is the document's id child.
				String uihandlerClassName = eMFrameUtils.getClassName(doc);
				Class c = Class.forName(uihandlerClassName);
				uihandler = (UiHandler) c.newInstance();
				UiHandlerContext uiHandlerContext = new UiHandlerContext(
						attrDefinition, client, doc.getRootElement()
								.getChildTextTrim("id"), false, false, false);
				uihandler.init(uiHandlerContext);

				// The per-field XML from the form supplies the handler's settings, and each param
				// child goes to processParam in document order.
				Document paramDoc = saxBuilder.build(new StringReader(
						attributeHandlerXmls[index]));
				Element root = paramDoc.getRootElement();

				List list = root.getChildren("param");
				Iterator iter = list.iterator();
				while (iter.hasNext()) {
					Element element = (Element) iter.next();
					uihandler.processParam(element);
				}

			} catch (Exception e) {
				Debug.log("TemplateTask", 2, e);
			}
			// The handler is registered under the same name stored in fieldNames, so later lookups
			// by field name find it.
			if (uihandler != null)
				uihandlers.put(realAttributeName, uihandler);
		}

		// Keeps only the names that have a handler, in form order. Example: names a, b and c where
		// b's handler class fails to load give fieldNames a, b, c but handlers only for a and c,
		// so the result is a, c.
		ArrayList validFieldNames = new ArrayList();
		for (int index = 0; index < fieldNames.length; index++) {
			if (fieldNames[index] != null
					&& uihandlers.containsKey(fieldNames[index]))
				validFieldNames.add(fieldNames[index]);
		}
		fieldNames = (String[]) validFieldNames
				.toArray(new String[validFieldNames.size()]);

		D.assrt(uihandlers.size() > 0, "No valid attributes");

		// auxPack may be absent; whatever unpack returns is stored as is.
		String[] auxClasses = eMFrameUtils.unpack(req
				.getParameter("auxPack"), context);

		// When we specify Object Type, use different type for custom registry
		String objectClassName = req.getParameter("objectTypeReg");
		if (objectClassName == null || objectClassName.length() == 0)
			objectClassName = classDefinition.getName();

		// pluginType selects the form: task and create both take the role and collection
		// parameters, page reads chapter data, and any other type returns null.
		if (pluginType.equals("task")) {
			return new PluginParams(uihandlers, pluginType, pluginName, client,
					labelAboveControl != null, classDefinition,
					mooEnabled != null, auxClasses, objectTypeNameReg,
					fieldNames, req.getParameter("rbsCollection"), req
							.getParameter("roleName"), context);
		} else if (pluginType.equals("page")) {
			String book = req.getParameter("book");

			String chapterDisplayNameKey = null;
			String chapterId = null;
			String chapterResourceFile = null;

			// Like mooEnabled, public counts as true whenever the parameter is present.
			boolean isPublic = req.getParameter("public") != null;
			
			String chapterSrc = req.getParameter("chapterSrc");

			// For existing, chapterName1 holds an index into the chapter list for the registry
			// type, so 0 picks the first chapter getChapterIds returns. An index out of range is
			// caught and rethrown as a PluginException.
			if (chapterSrc.equals("existing")) {
				int chapterIndex = Integer.parseInt(req
						.getParameter("chapterName1"));
				Chapter[] chapters = null;
				try {
					chapters = FwUtils.getChapterIds(context,
								objectTypeNameReg);
					chapterId = chapters[chapterIndex].getId();
					chapterDisplayNameKey = chapters[chapterIndex]
							.getDisplayNameKey();
					chapterResourceFile = chapters[chapterIndex]
							.getResourcePropertiesFile();
				} catch (Exception e) {
					throw new PluginException(e);
				}
			} else {// new
				// if a new chapter name is specified, we just use it
				// explicitly no need to define resource file and display name
				// etc.
				chapterDisplayNameKey = req.getParameter("chapterName2");
				chapterId = chapterDisplayNameKey;
				chapterResourceFile = "";
			}
			return new PluginParams(uihandlers, pluginType, pluginName, client,
					labelAboveControl != null, classDefinition,
					mooEnabled != null, auxClasses, objectTypeNameReg,
					fieldNames, book, chapterDisplayNameKey, chapterId,
					chapterResourceFile, isPublic, chapterSrc, context);
		} else if (pluginType.equals("create")) {
			return new PluginParams(uihandlers, pluginType, pluginName, client,
					labelAboveControl != null, classDefinition,
					mooEnabled != null, auxClasses, objectTypeNameReg,
					fieldNames, req.getParameter("rbsCollection"), req
							.getParameter("roleName"), context);
		} // other types

		return null;
	}

	/**
	 * Build a preview JSP
	 * 
	 * @return preview jsp file name
	 */
	String buildPreview() throws IOException {
		// Handlers are put in m_fieldNames order, so createTemplate receives them in form order
		// rather than in the map's order.
		UiHandler[] uihandlers = new UiHandler[m_fieldNames.length];
		for (int i = 0; i < m_fieldNames.length; i++) {
			uihandlers[i] = (UiHandler) m_uihandlersMap.get(m_fieldNames[i]);
		}

		// The preview goes to the temp module with no target name, and the file name
		// createTemplate returns is handed back to the caller.
		String templateFileName = TemplateBuilder.createTemplate(m_context,
				uihandlers, m_client, m_labelAboveControl, getSkeletonFilename(),
				m_auxClasses, false, TEMP_MODULE, null);
		// The map is refreshed after the write so that it reflects the newly written preview.
		ResourceFileManager.getResourceFileMap(TEMP_MODULE).refresh();

		return templateFileName;
	}

	private String getSkeletonFilename() {
		// Matching ignores case here, whereas readFromRequest and createXmlForTask compare
		// pluginType exactly; any type other than the three ends with null.
		if (m_pluginType.equalsIgnoreCase("page")) {
			return "TemplateBuilder_skeletonPage.jsp";
		} else if (m_pluginType.equalsIgnoreCase("task")) {
			return "TemplateBuilder_skeleton.jsp";
		} else if (m_pluginType.equalsIgnoreCase("create")) {
			return "TemplateBuilder_skeletonCreate.jsp";
		}
		D.assrt(false, "Invalid plugin type");
		return null;
	}

	/**
	 * create the plugin xml file
	 * 
	 * @param templateFileName
	 *            JSP file name
	 * @param module
	 *            module holding the JSP file
	 * @return the resulting Document
	 */
	Document createXmlFile(String templateFileName, String module)
			throws IOException {
		// The document stays null for plugin types other than page, task and create.
		Document document = null;

		// Walks the map values, so the attribute order follows the Hashtable and not m_fieldNames.
		// Only handlers reporting isEDirAttribute add a name, and the two flags record whether a
		// password handler or an other-name handler is present.
		Collection collection = m_uihandlersMap.values();
		ArrayList attributeNamesList = new ArrayList();

		boolean otherName = false;
		boolean setPassword = false;
		Iterator iter = collection.iterator();
		while (iter.hasNext()) {
			UiHandler uiHandler = (UiHandler) iter.next();
			if (uiHandler.isEDirAttribute())
				attributeNamesList.add(uiHandler.getAttributeName());

			if (uiHandler instanceof SetPasswordUiHandler)
				setPassword = true;
			else if (uiHandler instanceof OtherNameUihandler)
				otherName = true;
		}
		String[] attributeNames = (String[]) attributeNamesList
				.toArray(new String[attributeNamesList.size()]);

		// A page descriptor is a bare element, so it is wrapped in a new Document here; the task
		// builder already returns a Document rooted at install.
		if (m_pluginType.equalsIgnoreCase("page")) {
			document = new Document(createXmlForPage(attributeNames,
					templateFileName, otherName, module));

		} else if (m_pluginType.equalsIgnoreCase("task")
				|| m_pluginType.equalsIgnoreCase("create")) {
			document = createXmlForTask(attributeNames, setPassword,
					templateFileName);
		}
		return document;
	}

	/**
	 * Install the plugin xml file
	 * 
	 * @param document
	 *            Document
	 * @param isModify
	 *            boolean
	 * @return true when installed
	 */
	boolean installTask(Document document, boolean isModify)
			throws IOException, NamespaceException, PluginException,
			JDOMException, PortalDirectoryException {
		if (!isModify) { // collection containment is only checked for new tasks
			TemplateBuilderUtils.validateContainment(m_rbsCollectionName,
					m_pluginName, "rbsTask2", m_context);
		}

		// The JSP is written and the custom module map refreshed before the descriptor is parsed,
		// so the JSP exists on disk before the directory install runs.
		File dstFile = writeJsp(getSkeletonFilename());
		// update jsp file
		ResourceFileManager.getResourceFileMap(CUSTOM_MODULE).refresh();

		ModuleClassObject moduleClassObject = null;
		XMLFileReader xmlFileReader = new XMLFileReader();
		try {
			// The descriptor is parsed into the ModuleClassObject the installer works from; a
			// parse error becomes a localized PluginException carrying the JDOM message.
			moduleClassObject = xmlFileReader.readFile(document);
		} catch (JDOMException e) {
			Debug.log("TemplateTask", 2, e);
			throw new PluginException(eMFrameUtils.getLocalizedString(
					"FwResources", "eMFrameConsts.READ_XML_FILE_FAILURE",
					m_context), e.getMessage());
		}

		AuthenticationBroker broker = m_context.getAuthenticationBroker();
		ObjectEntry treeOE = (ObjectEntry) broker
				.getAPIObject("NDSNamespace");

		// The installer works against the tree entry from the authentication broker and installs
		// into m_rbsCollectionName, using the dynamic group search type from FwUtils.
		RBSObjectInstaller installer = new RBSObjectInstaller(treeOE,
				moduleClassObject);
		// Install rbs components
		try {
			HttpServletRequest httpServletRequest = m_context.getRequest();
			PortalSession session = (PortalSession) httpServletRequest
					.getSession();
			PortalConnection pc = AuthenticationManager
					.getConnection(session);
			String dynamicGroupSearchType = FwUtils.getDynamicSearchType(m_context);
			installer.install(m_rbsCollectionName, dynamicGroupSearchType);
		} catch (Exception e) {
			// Error code -649 is reported with the installFailure and tooManyFields messages.
			// Every other failure, including other SPI codes, is logged and reported with a
			// message formatted from the descriptor root's id child and the exception's text.
			if (e instanceof UniqueSPIException) {
				UniqueSPIException spi = (UniqueSPIException) e;
				int code = spi.getErrorCode();
				if (code == -649) {
					String title = eMFrameUtils.getLocalizedString(
							"FwResources",
							"Studio.installFailure", m_context);
					String body = eMFrameUtils.getLocalizedString(
							"FwResources",
							"Studio.tooManyFields", m_context);
					throw new PluginException(title, body);
				}
			}

			Debug.log("TemplateTask", 2, e);
			String format = eMFrameUtils.getLocalizedString("FwResources",
					"eMFrameConsts.INSTALL_PACKAGE_FAILURE", m_context);
			String title = eMFrameUtils.formatMessage(format,
					new Object[] { document.getRootElement().getChildTextTrim(
							"id") });
			throw new PluginException(title, eMFrameUtils.getExceptionMessage(
					e, m_context));
		}
		// outputNPM runs only after the install succeeds; its last argument is false here and true
		// in installPage.
		TemplateBuilderUtils.outputNPM(document, m_context, dstFile, false);

		// save to history here
		m_context.addToHistory("rbsRole2", m_fullRoleName);
		// The task history entry joins name, module and collection: plugin MyTask in collection
		// Coll gives MyTask.custom.Coll.
		m_context.addToHistory("rbsTask2", m_pluginName + "." + CUSTOM_MODULE
				+ "." + m_rbsCollectionName);

		return true;
	}

	/**
	 * Computed once and cached, so writeJsp and every later call on this instance agree even
	 * though a date postfix is appended. Spaces become underscores before getSafeName, so My Task
	 * starts as My_Task and then gets the postfix.
	 */
	public String getJspFilename() {
		if (m_jspFilename == null)
			m_jspFilename = m_context.getDirUtils().getSafeName(
					m_pluginName.replace(' ','_'))
					+ TemplateBuilderUtils.getDatePostfix();
		return m_jspFilename;
	}

	// write final user JSP file and copy to portal/modules
	private File writeJsp(String skeletonFileName) throws IOException {
		// jsp file name derived from the plugin name
		String dstTemplateName = getJspFilename();

		// Same form-order handler array that buildPreview builds.
		UiHandler[] uihandlers = new UiHandler[m_fieldNames.length];
		for (int i = 0; i < m_fieldNames.length; i++) {
			uihandlers[i] = (UiHandler) m_uihandlersMap.get(m_fieldNames[i]);
		}

		ArrayList auxClassesList = new ArrayList();
		// Auxilary class as Member
		if (m_classDefinition.isAuxiliary())
			auxClassesList.add(m_classDefinition.getName());

		// Final JSPs live under the custom module's default skin, in one folder per client device.
		String devicesPath = m_context.getWebappHome()
				+ "/portal/modules/custom/skins/default/devices/";
		String dstPath = devicesPath + m_client + "/";
		File dstFile = new File(dstPath + dstTemplateName + ".jsp");
		// Both paths are canonicalized before they are compared, so a client value with ..
		// segments that resolves outside devicesDir is rejected before anything is written. The
		// trailing separator keeps a sibling folder whose name merely starts with devices from
		// passing.
		String devicesDir = new File(devicesPath).getCanonicalPath()
				+ File.separator;
		if (!dstFile.getCanonicalPath().startsWith(devicesDir))
			throw new IOException("Invalid client: " + m_client);

		// The JSP is written into the custom module under the getJspFilename name plus .jsp, and
		// the returned File points at the checked destination path.
		TemplateBuilder.createTemplate(m_context, uihandlers, m_client,
				m_labelAboveControl, skeletonFileName, m_auxClasses,
				false, CUSTOM_MODULE, dstTemplateName + ".jsp");

		return dstFile;
	}

	/**
	 * Install the plugin page xml file
	 * 
	 * @param document
	 *            Document
	 * @return false if error
	 */
	boolean installPage(Document document) throws IOException, Exception {
		// Pages are identified as custom.<plugin name>; an id that is already registered aborts
		// with a localized eDirAccessServiceException before any file is written.
		String pageId = CUSTOM_MODULE + "." + m_pluginName;
		Document doc = GlobalRegistry.getPluginDocument(pageId);
		if (doc != null) {
			String title = eMFrameUtils.getLocalizedString("FwResources",
					"TaskBuilder.DuplicatePageName", m_context);
			String body = eMFrameUtils.getLocalizedString("FwResources",
					"TaskBuilder.DuplicatePageNameDetails", m_context);
			throw new eDirAccessServiceException(title, body);
		}

		// write custom template to module
		File newFile = writeJsp("TemplateBuilder_skeletonPage.jsp");

		// update jsp file
		ResourceFileManager.getResourceFileMap(CUSTOM_MODULE).refresh();

		// write xml add to plugins.xml
		String xmlDirPath = m_context.getWebappHome() + "/portal/modules/"
				+ CUSTOM_MODULE + "/plugins";
		// mkdir creates only the final plugins folder, so the modules/custom parent must already
		// exist.
		File xmlDirectory = new File(xmlDirPath);
		if (!xmlDirectory.exists()) {
			// not existing, create it
			xmlDirectory.mkdir();
		}

		File xmlFile = new File(xmlDirectory, "plugins.xml");
		// A clone is appended because the root still belongs to document, which is passed to
		// GlobalRegistry.addNode next; JDOM refuses to add an element that already has a parent.
		Element page = (Element) document.getRootElement().clone();
		TemplateBuilderUtils.addPluginXml(xmlFile, page);

		// add to portal memory
		GlobalRegistry.addNode(document, xmlFile);

		// add this page to rbsBook
		if (m_bookName != null && m_bookName.length() > 0) {
			// This runs only when a book was chosen: the book name is resolved in the tree and
			// recorded in history before its type is checked.
			AuthenticationBroker broker = m_context.getAuthenticationBroker();
			ObjectEntry treeOE = (ObjectEntry) broker
					.getAPIObject("NDSNamespace");
			NDSNamespace namespace = (NDSNamespace) treeOE.getNamespace();

			ObjectEntry bookObjectEntry = null;
			bookObjectEntry = namespace.getObjectEntry(treeOE, m_bookName);
			// save to history here
			m_context.addToHistory(bookObjectEntry);

			// An entry that is not rbsBook2 sets an error message and returns false, by which
			// point the JSP, the plugins.xml entry and the registry node already exist.
			if (!bookObjectEntry.getObjectType().getName().equalsIgnoreCase(
					"rbsBook2")) {
				String strHeader = eMFrameUtils.getLocalizedString(
						"FwResources", "TaskBuilder.Error", m_context);
				String strBody = eMFrameUtils.getLocalizedString("FwResources",
						"TaskBuilder.RbsBookDoesNotExist", m_context);
				eMFrameUtils.setMessage("error", strHeader, strBody, m_context);
				return false;
			}
			RBSBook rbsBook = new RBSBook(bookObjectEntry);

			// add the new page to the end of the collection
			String[] oldPageList = rbsBook.getPageMemebership();
			// A book with no pages yet is treated as an empty list.
			if (oldPageList == null)
				oldPageList = new String[0];

			// The pages are copied into an array one longer and the new id goes last, so pages p1
			// and p2 become p1, p2, custom.MyPage.
			String[] newPageList = new String[oldPageList.length + 1];
			for (int i = 0; i < oldPageList.length; i++) {
				newPageList[i] = oldPageList[i];
			}
			newPageList[newPageList.length - 1] = pageId;
			rbsBook.setPageMembership(newPageList);

			// Rights are recomputed from the whole new list, not only from the added page, and
			// then written with update.
			rbsBook.setRights(FwUtils.getPagesRights(newPageList));
			rbsBook.update();
		}

		// The success message is set whether or not a book was chosen.
		String header = eMFrameUtils.getLocalizedString("FwResources",
				"TaskBuilder.Success", m_context);
		String body = eMFrameUtils.getLocalizedString("FwResources",
				"TaskBuilder.pageInstalled", m_context);

		eMFrameUtils.setMessage("success", header, body, m_context);

		TemplateBuilderUtils.outputNPM(document, m_context, newFile, true);
		return true;
	}

	// Creates our task XML template
	// @param attributeNames The attributes to be modified with this task
	// @param setPassword set true if we have a set password ui-handler
	// @param jspFilename template file name
	// @return XML document just created
	private Document createXmlForTask(String[] attributeNames,
			boolean setPassword, String jspFilename) {
		// The result is an install root holding a module element for the custom module and this
		// task element, which carries the id, templates, role, object types, rights and
		// url-params.
		Element task = new Element("task");

		Element module = new Element("module");
		module.addContent(TemplateBuilderUtils.newElement("id", CUSTOM_MODULE));
		module.addContent(TemplateBuilderUtils
				.newElement("required-version", "2.0"));
		module.addContent(TemplateBuilderUtils.newElement(
				"resource-properties-file", ""));
		module.addContent(TemplateBuilderUtils.newElement("description", ""));

		task.addContent(TemplateBuilderUtils.newElement("id", m_pluginName));
		task.addContent(TemplateBuilderUtils.newElement("version", "1.0"));
		task.addContent(TemplateBuilderUtils
				.newElement("required-version", "1.0"));
		task.addContent(TemplateBuilderUtils.newElement("class-name",
				"com.novell.emframe.dev.eDirAccessService"));
		task.addContent(TemplateBuilderUtils.newElement("error-template",
				"dev.GenErr"));
		task.addContent(TemplateBuilderUtils.newElement("description", ""));
		task.addContent(TemplateBuilderUtils.newElement(
				"resource-properties-file", "FwResources"));
		// An empty role-assignment placeholder is added now and then either filled with the role
		// name or removed further down.
		task.addContent(TemplateBuilderUtils.newElement("role-assignment", ""));

		// The delete type uses a fixed framework template; every other type merges the generated
		// custom JSP.
		String merge = null;
		if (m_pluginType.equals("delete"))
			merge = "fw.DelObject";
		else
			merge = CUSTOM_MODULE + "." + jspFilename;
		task
				.addContent(TemplateBuilderUtils.newElement("merge-template",
						merge));

		// assign the role, without the collection suffix
		if (m_fullRoleName != null && m_fullRoleName.length() > 0) {
			D.assrt(m_fullRoleName.toLowerCase().endsWith(
					m_rbsCollectionName.toLowerCase()),
					"TaskBuilder: The role must be in the collection");
			// Strips the collection name plus one separator character: for fullRoleName
			// Admins.Coll in collection Coll, 11 - 4 - 1 = 6, which gives Admins.
			String roleName = m_fullRoleName.substring(0, m_fullRoleName
					.length()
					- m_rbsCollectionName.length() - 1);

			Element role = task.getChild("role-assignment");
			if (role == null) {
				role = new Element("role-assignment");
				task.addContent(role);
			}
			role.setText(roleName);

		} else {
			task.removeChild("role-assignment");
		}

		// Multi-object tasks get two url-params that enable multiple selection and advanced
		// selection.
		if (m_mooEnabled) {
			Element param = new Element("url-param");
			param.addContent(TemplateBuilderUtils.newElement("param-key",
					"TC.multipleObjectEnabled"));
			param.addContent(TemplateBuilderUtils.newElement("param-value",
					"true"));
			task.addContent(param);

			param = new Element("url-param");
			param.addContent(TemplateBuilderUtils.newElement("param-key",
					"TC.advancedSelectionEnabled"));
			param.addContent(TemplateBuilderUtils.newElement("param-value",
					"true"));
			task.addContent(param);
		}

		// Create tasks list every containment class of the object class, read fresh from the
		// namespace, as object types, and a lookup failure is logged, leaving no object-type-name.
		// Other tasks use the single registry type.
		if (m_pluginType.equals("create")) {
			ObjectEntry treeOE = (ObjectEntry) m_context
					.getAuthenticationBroker().getAPIObject(
							"NDSNamespace");
			NDSNamespace ns = (NDSNamespace) treeOE.getNamespace();

			try {
				ClassDefinition classDefinition = ns.getClassDefinition(treeOE,
						m_classDefinition.getName());
				String containers[] = classDefinition
						.getContainmentClasses();
				for (int i = 0; i < containers.length; i++)
					task.addContent(TemplateBuilderUtils.newElement(
							"object-type-name", containers[i]));
			} catch (SPIException e) {
				Debug.log("TemlateBuilderUtils", e);
			} catch (NamespaceException e) {
				Debug.log("TemlateBuilderUtils", e);
			}

		} else {
			task.addContent(TemplateBuilderUtils.newElement(
					"object-type-name", m_objectTypeNameReg));
		}

		// Each attribute gets Supervisor on itself, and Member and its related attributes also
		// pull in their counterparts: Member adds Group Membership, Security Equals and Equivalent
		// To Me. Entries are not merged, so choosing both Member and Group Membership repeats some
		// of them.
		for (int index = 0; index < attributeNames.length; index++) {
			if (attributeNames[index].equals("Member")) {
				task.addContent(createRightesElement("Group Membership"));
				task.addContent(createRightesElement("Security Equals"));
				task.addContent(createRightesElement("Equivalent To Me"));
			} else if (attributeNames[index].equals("Group Membership")) {
				task.addContent(createRightesElement("Member"));
				task.addContent(createRightesElement("Equivalent To Me"));
				task.addContent(createRightesElement("Security Equals"));
			} else if (attributeNames[index].equals("Security Equals")) {
				task.addContent(createRightesElement("Equivalent To Me"));
			} else if (attributeNames[index].equals("Equivalent To Me")) {
				task.addContent(createRightesElement("Security Equals"));
			}

			task.addContent(createRightesElement(attributeNames[index]));
		}

		// Every task gets Browse and Create on [Entry Rights]; Supervisor on Password Management
		// is added only when a set-password handler is present.
		Element rights = new Element("rights-assignment");
		rights.addContent(TemplateBuilderUtils.newElement("attribute-name",
				"[Entry Rights]"));
		rights.addContent(TemplateBuilderUtils.newElement("privilege", "Browse"));
		rights
				.addContent(TemplateBuilderUtils.newElement("privilege",
						"Create"));
		task.addContent(rights);

		if (setPassword) {
			Element setPasswordRights = new Element("rights-assignment");
			setPasswordRights.addContent(TemplateBuilderUtils.newElement(
					"attribute-name", "Password Management"));
			setPasswordRights.addContent(TemplateBuilderUtils.newElement(
					"privilege", "Supervisor"));
			task.addContent(setPasswordRights);
		}

		// eDirSearch carries the getSafeName form of the registry type, and create tasks also get
		// eDirCommand with the value preCreate.
		String safeName = m_context.getDirUtils().getSafeName(
				m_objectTypeNameReg);
		Element param = new Element("url-param");
		param.addContent(TemplateBuilderUtils.newElement("param-key",
				"eDirSearch"));
		param.addContent(TemplateBuilderUtils.newElement("param-value",
				safeName));
		task.addContent(param);
		if (m_pluginType.equals("create")) {
			Element param1 = new Element("url-param");
			param1.addContent(TemplateBuilderUtils.newElement("param-key",
					"eDirCommand"));
			param1.addContent(TemplateBuilderUtils.newElement("param-value",
					"preCreate"));
			task.addContent(param1);
		}

		Element root = new Element("install");
		root.addContent(module);
		root.addContent(task);

		// put paramXml here
		Element xmlinfo = new Element("rbs-xml-info");
		// task is already inside root, so content added to it now still appears in the returned
		// document; this embeds the settings block read by readFromXml.
		xmlinfo.addContent(buildTaskParamXml());
		task.addContent(xmlinfo);

		return new Document(root);
	}

	// Create a element for "rights-assignment"
	// @param attributeName attribute's real name
	// @return element
	private static Element createRightesElement(String attributeName) {
		// Every rights entry built here grants Supervisor on the named attribute.
		Element rights = new Element("rights-assignment");
		rights.addContent(TemplateBuilderUtils.newElement("attribute-name",
				attributeName));
		rights
				.addContent(TemplateBuilderUtils.newElement("privilege",
						"Supervisor"));

		return rights;
	}

	// Creates our page XML template
	// @param attributeNames The attribute names which will be displayed on the
	// page
	// @param jspFilename template file name
	// @param otherName true if we have an Other Names ui-handler
	// @return XML element just created
	private Element createXmlForPage(String[] attributeNames,
			String jspFilename, boolean otherName, String module) {
		// m_isPublic selects page or private-page as the root tag.
		Element page = null;
		if (m_isPublic)
			page = new Element("page");
		else
			page = new Element("private-page");

		// The id matches the pageId that installPage checks for duplicates and adds to the book.
		page.addContent(TemplateBuilderUtils.newElement("id", CUSTOM_MODULE
				+ "." + m_pluginName));
		page.addContent(TemplateBuilderUtils.newElement("version", "1.0"));
		page.addContent(TemplateBuilderUtils
				.newElement("required-version", "1.0"));

		// An Other Names handler switches the page class to SharedIdentificationPage; otherwise
		// the page uses DirPropertyBookPage.
		if (otherName)
			page.addContent(TemplateBuilderUtils.newElement("class-name",
					"com.novell.emframe.base.SharedIdentificationPage"));
		else
			page.addContent(TemplateBuilderUtils.newElement("class-name",
					"com.novell.emframe.dev.DirPropertyBookPage"));
		page.addContent(TemplateBuilderUtils.newElement("merge-template",
				module + "." + jspFilename));
		page.addContent(TemplateBuilderUtils.newElement("description", ""));
		page.addContent(TemplateBuilderUtils.newElement(
				"resource-properties-file", "FwResources"));
		page.addContent(TemplateBuilderUtils.newElement("display-name-key",
				"previewPage"));
		page.addContent(TemplateBuilderUtils.newElement("object-type-name",
				m_objectTypeNameReg));

		// Chapter values come from the chosen or typed chapter; a plugin rebuilt by readFromXml
		// has empty strings for the display key and the resource file.
		Element chapter = new Element("chapter");
		chapter.addContent(TemplateBuilderUtils
				.newElement("id", m_chapterId));
		chapter.addContent(TemplateBuilderUtils.newElement("display-name-key",
				m_chapterDisplayNameKey));
		chapter.addContent(TemplateBuilderUtils.newElement(
				"resource-properties-file", m_chapterResourceFile));

		page.addContent(chapter);

		// Each attribute gets Read when its handler is forced read-only and Supervisor otherwise.
		// The handler is found by the name from getAttributeName, so that name must equal the
		// handler's key in m_uihandlersMap.
		for (int index = 0; index < attributeNames.length; index++) {
			Element rights = new Element("rights-assignment");
			rights.addContent(TemplateBuilderUtils.newElement("attribute-name",
					attributeNames[index]));

			UiHandler handler = (UiHandler) m_uihandlersMap
					.get(attributeNames[index]);

			if (handler.isForceReadOnly()) {
				rights.addContent(TemplateBuilderUtils.newElement("privilege",
						"Read"));
			} else {
				rights.addContent(TemplateBuilderUtils.newElement("privilege",
						"Supervisor"));
			}

			page.addContent(rights);
		}

		if (m_mooEnabled)
			page.addContent(TemplateBuilderUtils.newElement("moo-enabled",
					"true"));

		// add param Xml
		Element xmlinfo = new Element("rbs-xml-info");
		xmlinfo.addContent(buildPageParamXml());
		page.addContent(xmlinfo);

		return page;
	}

	// <rbs-xml-info><plugin-params>
	private Element buildPageParamXml() {
		// Page settings add the book, the public flag, the chapter source and the chapter id to
		// the common block, using the same tags readFromXml reads.
		Element root = buildCommonXml();
		addSimpleChild(root, "book", m_bookName);
		addSimpleChild(root, "public", "" + m_isPublic);
		addSimpleChild(root, "chapter-src", m_chapterSrc);
		addSimpleChild(root, "chapter-id", m_chapterId);

		return root;
	}

	private Element buildTaskParamXml() {
		// Task settings add the full role name, with its collection suffix, and the collection;
		// readFromXml reads role and rbsCollection back.
		Element root = buildCommonXml();
		addSimpleChild(root, "role", m_fullRoleName);
		addSimpleChild(root, "rbsCollection", m_rbsCollectionName);

		return root;
	}

	private Element buildCommonXml() {
		Element element = new Element("plugin-params");

		addSimpleChild(element, "client", m_client);
		// Booleans are written as the text true or false, and readFromXml treats only the exact
		// text true as set.
		addSimpleChild(element, "moo-enabled", "" + m_mooEnabled);
		addSimpleChild(element, "label-above-control", "" + m_labelAboveControl);
		addSimpleChild(element, "plugin-type", m_pluginType);
		// The class definition's name is stored apart from the registry type, and readFromXml
		// loads the class definition from this value.
		addSimpleChild(element, "object-type-name", m_classDefinition.getName());
		addSimpleChild(element, "object-type-name-reg", m_objectTypeNameReg);

		// Each aux class becomes its own additional-aux element; none are written when
		// m_auxClasses is null.
		if (m_auxClasses != null)
			for (int i = 0; i < m_auxClasses.length; i++)
				addSimpleChild(element, "additional-aux", m_auxClasses[i]);
		// Fields follow m_fieldNames order. Each one records the real name, the handler id, the
		// handler's class name for reflection on reload, and clones of its params, so the
		// handler's own param elements are not moved into this tree.
		Element fields = new Element("fields");
		for (int i = 0; i < m_fieldNames.length; i++) {
			UiHandler uihandler = (UiHandler) m_uihandlersMap
					.get(m_fieldNames[i]);

			Element field = new Element("field");
			// field-name use real name
			field.setAttribute("name", m_fieldNames[i]);
			field.setAttribute("id", uihandler.getId());

			UiHandler uiHandler = (UiHandler) m_uihandlersMap
					.get(m_fieldNames[i]);
			field.setAttribute("uihandler", uiHandler.getClass().getName());

			ArrayList params = uihandler.getParams();
			Iterator iter = params.iterator();
			while (iter.hasNext()) {
				Element param = (Element) iter.next();
				field.addContent((Element) param.clone());
			}

			fields.addContent(field);
		}

		element.addContent(fields);

		return element;
	}

	/**
	 * Message to output upon successfully installing the plugin
	 * 
	 * @param resultStrings
	 *            Properties receiving the info messages
	 */
	public void outputInfo(Properties resultStrings) {
	}

	/**
	 * Recreate a plugin from xml
	 * 
	 * @param element
	 *            Element xml element holding basic info
	 * @param context
	 *            TaskContext
	 */
	public static PluginParams readFromXml(Element element, TaskContext context)
			throws PluginException {
		// Boolean tags such as moo-enabled and label-above-control count as true only for the
		// exact text true, the form buildCommonXml writes.
		String client = element.getChildTextTrim("client");
		boolean mooEnabled = element.getChildTextTrim("moo-enabled").equals(
				"true");
		boolean labelAboveControl = element.getChildTextTrim(
				"label-above-control").equals("true");
		String pluginType = element.getChildTextTrim("plugin-type");
		String objectClassNameReg = element
				.getChildTextTrim("object-type-name-reg");
		String objectClassName = element.getChildTextTrim("object-type-name");
		String pluginId = element.getChildTextTrim("plugin-id");

		ObjectEntry treeOE = (ObjectEntry) context.getAuthenticationBroker()
				.getAPIObject("NDSNamespace");
		NDSNamespace ns = (NDSNamespace) treeOE.getNamespace();
		SchemaDefinition schema = null;
		// A schema failure is wrapped in a PluginException; the schema is then reused for every
		// field and for the class definition.
		try {
			schema = ns.getSchemaDefinition(treeOE);
		} catch (SPIException e) {
			throw new PluginException(e);
		}

		String[] auxClasses = null;
		// auxClasses stays null when there are no additional-aux children, matching what
		// buildCommonXml writes for a null array.
		List list = element.getChildren("additional-aux");
		if (list != null && list.size() > 0) {
			auxClasses = new String[list.size()];
			int i = 0;
			Iterator iter = list.iterator();
			while (iter.hasNext()) {
				Element item = (Element) iter.next();
				auxClasses[i++] = item.getTextTrim();
			}
		}

		String[] fieldNames = null;
		Hashtable uihandlersMap = new Hashtable();
		// Unlike readFromRequest, one bad field aborts the whole rebuild: any exception is logged
		// with the field name and rethrown as a PluginException. fieldNames stays null when there
		// are no fields.
		List fields = element.getChild("fields").getChildren();
		if (fields != null && fields.size() > 0) {
			fieldNames = new String[fields.size()];
			int i = 0;
			Iterator iter = fields.iterator();
			while (iter.hasNext()) {
				Element field = (Element) iter.next();
				fieldNames[i] = field.getAttributeValue("name");
				String id = field.getAttributeValue("id");

				try {
					String className = field.getAttributeValue("uihandler");
					Class c = Class.forName(className);
					UiHandler uihandler = (UiHandler) c.newInstance();

					AttributeDefinition attrDefinition = null;
					String name = fieldNames[i];
					// createContext, SetPassword and copyFrom are stored without a schema lookup
					// and without init; only their params are processed.
					if (!name.equals("createContext")
							&& !name.equals("SetPassword")
							&& !name.equals("copyFrom")) {
						attrDefinition = schema
								.getAttributeDefinition(fieldNames[i]);
						UiHandlerContext uiHandlerContext = new UiHandlerContext(
								attrDefinition, client, id, false, false, false);
						uihandler.init(uiHandlerContext);
					}

					// The handler is stored before its params are applied; the map holds the same
					// object, so the processParam calls that follow still reach it.
					uihandlersMap.put(fieldNames[i], uihandler);

					List paramList = field.getChildren("param");
					Iterator paramIter = paramList.iterator();
					while (paramIter.hasNext()) {
						Element param = (Element) paramIter.next();
						uihandler.processParam(param);
					}
				} catch (Exception e) {
					Debug.log("Studio", "Invalid attribute:"
							+ fieldNames[i]);
					Debug.log("Studio", e);
					throw new PluginException(e);
				}

				i++;
			}
		}

		// The class definition comes from object-type-name, not from the registry name.
		NDSClassDefinition classDefinition = null;
		try {
			classDefinition = (NDSClassDefinition) schema
					.getClassDefinition(objectClassName);
		} catch (Exception e) {
			Debug.log("Studio", e);
			throw new PluginException(e);
		}

		if (pluginType.equals("page")) {
			boolean isPublic = element.getChildTextTrim("public").equals(
					"true");
			String bookName = element.getChildTextTrim("book");
			String chapterId = element.getChildTextTrim("chapter-id");
			String chapterSrc = element.getChildTextTrim("chapter-src");
			// The chapter display key and resource file are not saved in the XML, so they come
			// back as empty strings.
			String chapterDisplayNameKey = "";
			String chapterResourceId = "";

			return new PluginParams(uihandlersMap, pluginType, pluginId,
					client, labelAboveControl, classDefinition, mooEnabled,
					auxClasses, objectClassNameReg, fieldNames, bookName,
					chapterDisplayNameKey, chapterId, chapterResourceId,
					isPublic, chapterSrc, context);
		}

		// Every type other than page, including create, is rebuilt with the task constructor.
		String roleName = element.getChildTextTrim("role");
		String rbsCollectionName = element.getChildTextTrim("rbsCollection");
		return new PluginParams(uihandlersMap, pluginType, pluginId, client,
				labelAboveControl, classDefinition, mooEnabled, auxClasses,
				objectClassNameReg, fieldNames, rbsCollectionName, roleName,
				context);
	}

	// create and add a simple element
	private static final void addSimpleChild(Element element, String tag,
			String text) {
		// Appends one tag and text child; the common, page and task settings blocks use this for
		// each setting they write.
		element.addContent(TemplateBuilderUtils.newElement(tag, text));
	}
}

/*
 * Static helpers shared by the framework's servlets and tasks. The largest group decides which
 * task documents a user may see for selected directory objects. It merges registry tables keyed by
 * object type, filters the tasks through checkTask and the device check, and intersects the
 * results across the selection. Other groups keep per-session state (locales, device flags, XSL
 * rendering, login time, the framework attribute holder), read configuration files and settings,
 * resolve module dependencies and fetch server certificates. Static fields hold process-wide state
 * such as the password restrictions, render overrides and device sets, so their setters affect
 * every session.
 */
package com.novell.emframe.fw;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.UniqueSPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.HexValue;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.SchemaDefinition;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.ObjectFlags;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectType;
import com.novell.emframe.dev.AuthBrokerException;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.Chapter;
import com.novell.ecb.security.RetrieveHostCertificates;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.EmptyTask;
import com.novell.emframe.dev.GlobalRegistry;
import com.novell.emframe.dev.MContext;
import com.novell.emframe.dev.ManagementServiceSet;
import com.novell.emframe.dev.MappingObject;
import com.novell.emframe.dev.PluginContext;
import com.novell.emframe.dev.PluginException;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.config.SystemConfig;
import com.novell.emframe.dev.eMFrameFactory;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.config.ModuleInfo;
import com.novell.emframe.fw.config.ModuleManager;
import com.novell.emframe.fw.legacySupport.LegacyTask;
import com.novell.emframe.fw.servlet.AuthenticatorServlet;
import com.novell.emframe.fw.servlet.InterfaceCfg;
import com.novell.emframe.fw.util.InfoFactory;
import com.novell.emframe.fw.util.iManagerJDOMFactory;
import com.novell.nps.WebappUtil;
import com.novell.nps.authentication.AuthenticationManager;
import com.novell.nps.authentication.PortalConnection;
import com.novell.nps.configManager.ConfigManager;
import com.novell.nps.gadgetManager.BaseGadgetInstance;
import com.novell.nps.gadgetManager.GadgetManager;
import com.novell.nps.i18n.ResourceFileManager;
import com.novell.nps.sessionManager.PortalSession;
import com.novell.rbs.RBSAssociation;
import com.novell.rbs.RBSRights;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

public class FwUtils {

	/**
	 * Filled by readPasswordRestrictionsFile. It stays null until that method has run on an
	 * existing file, and it is reset to null together with the regex when parsing fails.
	 */
	private static String[] passwordRestrictionsExclusionList;
	private static String passwordRestrictionsInclusionRegEx;

	/**
	 * Written over every character that getSafeName does not keep.
	 */
	static final char REPLACE_CHAR = '_';

	public static final String DEVICES_SETTING = "Devices";
	public static final String SPECIAL_STYLESHEET_DEVICES_SETTING = "SpecialStylesheetDevices";

	public static final String PORTAL_SESSION_ATTR_NAME = "PORTAL_SESSION";
	public static final String USERDN = "USERDN";

	public static final String USERCN = "USERCN";

	public static final String USER_EMAIL = "USER_EMAIL_ADDR";

	public static final String BROWSER_LOCALES_STRING = "BROWSER_LOCALES_STRING";

	public static final String BROWSER_LOCALES = "BROWSER_LOCALES";

	public static final String LANGUAGES_FOR_TRANSLATION = "FwUtils.LanguagesForTranslation";

	/**
	 * Returned by getAvailableLanguages when the LANGUAGES_FOR_TRANSLATION setting is absent or
	 * empty; callers receive this shared array itself.
	 */
	public static final String[] LANGUAGES_FOR_TRANSLATION_DEFAULT = { "de", "en", "es", "fr",
			"it", "ja", "pt", "ru", "pl", "cs", "hu", "sk", "zh_CN", "zh_TW" };

	/**
	 * Loads the inclusion regex and the exclusion items from the XML file into the static fields.
	 * A missing file leaves the fields as they were. Any exception while building or reading the
	 * document clears both fields and is logged, so callers fall back to no extended restrictions.
	 * The parser runs without validation, and all element text is trimmed.
	 */
	public static void readPasswordRestrictionsFile(String prFileName) {
		File prFile = new File(prFileName);
		if (prFile.exists()) {
			try {
				SAXBuilder saxBuilder = new SAXBuilder(false);
				saxBuilder.setFactory(iManagerJDOMFactory.getInstance());
				Document doc = saxBuilder.build(prFile);
				Element root = doc.getRootElement();
				passwordRestrictionsInclusionRegEx = root.getChild(
						"inclusion-regular-expression").getTextTrim();
				// Each exclude-item's trimmed text fills one slot of the array, in document order.
				List excludeList = root.getChildren("exclude-item");
				passwordRestrictionsExclusionList = new String[excludeList
						.size()];
				for (int i = 0; i < excludeList.size(); i++) {
					Element e = (Element) excludeList.get(i);
					passwordRestrictionsExclusionList[i] = e.getTextTrim();
				}
				if (passwordRestrictionsInclusionRegEx == null)
					passwordRestrictionsInclusionRegEx = "";

				D.log(new StringBuffer()
						.append("eMFrameUtils:: inclusion reg ex = ").append(
								getPasswordRestrictionsRegEx()).toString());
				D.log("eMFrameUtils:: exclude list = ");
				for (int i = 0; i < passwordRestrictionsExclusionList.length; i++)
					D.log(new StringBuffer().append("      ").append(
							passwordRestrictionsExclusionList[i]).toString());
			} catch (Exception e) {
				passwordRestrictionsInclusionRegEx = null;
				passwordRestrictionsExclusionList = null;
				D.log(e);
				D
						.log("Error processing password restriction xml file, not using extended password restrictions.");
			}
		}
	}

	public static String[] getPasswordRestrictionsExclusionList() {
		return passwordRestrictionsExclusionList;
	}

	public static String getPasswordRestrictionsRegEx() {
		return passwordRestrictionsInclusionRegEx;
	}

	/**
	 * The languages set under LANGUAGES_FOR_TRANSLATION, or LANGUAGES_FOR_TRANSLATION_DEFAULT when
	 * none are set.
	 */
	public static String[] getAvailableLanguages() {
		String[] langs = ConfigManager.getSetting(LANGUAGES_FOR_TRANSLATION);
		if (langs == null || langs.length == 0)
			return LANGUAGES_FOR_TRANSLATION_DEFAULT;
		return langs;
	}

	/**
	 * Gathers the rights-assignment entries of each page's plugin document into one array. Null or
	 * empty input returns null. Page ids that resolve to nothing are only logged, so a list of
	 * unknown ids yields an empty array rather than null.
	 */
	public static RBSRights[] getPagesRights(String pageIds[]) {
		if (pageIds == null || pageIds.length < 1)
			return null;
		Vector vRights = new Vector();
		for (int index = 0; index < pageIds.length; index++) {
			Document d = GlobalRegistry.getPluginDocument(pageIds[index]);
			if (d != null)
				vRights.addAll(getTaskRights(d));
			else
				D.log(new StringBuffer().append(
						"Error on Install: page doesn't exist [").append(
						pageIds[index]).append("]").toString());
		}

		RBSRights rights[] = new RBSRights[vRights.size()];
		vRights.copyInto(rights);
		return rights;
	}

	/** Rights of the pages for the tree of treeOE; the page registry is shared by all trees. */
	public static RBSRights[] getPagesRights(String pageIds[], ObjectEntry treeOE) {
		return getPagesRights(pageIds);
	}

	/**
	 * Opens the URL, through the module download proxy when the system settings enable one. The
	 * proxy properties and default Authenticator set here are cleared by the caller after the
	 * download.
	 */
	public static InputStream getiManInputStreamBasedOnProxy(String sUrl) throws IOException {
		SystemConfig config = new SystemConfig();
		if (Boolean.valueOf(config.getSetting("ModulesDownloadEnableProxy", "false")).booleanValue()) {
			Properties prop = System.getProperties();
			prop.put("proxySet", "true");
			prop.put("http.proxyHost", config.getSetting("ModulesDownloadProxyHost", "127.0.0.1"));
			prop.put("http.proxyPort", config.getSetting("ModulesDownloadProxyPort", "80"));
			final String sUser = config.getSetting("ModulesDownloadProxyUserName", "");
			final String sPassword = config.getSetting("ModulesDownloadProxyPassword", "");
			// An empty user name installs no Authenticator. A null password is answered with an
			// empty character array.
			if (sUser != null && sUser.length() > 0) {
				java.net.Authenticator.setDefault(new java.net.Authenticator() {
					protected java.net.PasswordAuthentication getPasswordAuthentication() {
						return new java.net.PasswordAuthentication(sUser,
								sPassword == null ? new char[0] : sPassword.toCharArray());
					}
				});
			}
		}
		return new java.net.URL(sUrl).openStream();
	}

	/** Answers whether any authenticator the plugin names (or the default one) can be loaded. */
	public static boolean isPluginSupportedByAnyAuths(Document pluginDoc, MContext context) {
		return com.novell.emframe.fw.authenticator.AuthLoader
				.getSupportedAuthenticatorsForPlugin(context, pluginDoc).length > 0;
	}

	/** Answers whether any public or private page is registered for the object type. */
	public static boolean doesPageIdsExistForType(MContext mcontext, String type) {
		Vector pages = GlobalRegistry.getPageDocs(type);
		Vector privatePages = GlobalRegistry.getPrivatePageDocs(type);
		return (pages != null && pages.size() > 0)
				|| (privatePages != null && privatePages.size() > 0);
	}

	/**
	 * Builds one RBSRights per rights-assignment element, with a null first argument, the trimmed
	 * attribute-name (null when absent) and the trimmed privilege texts in order. A document
	 * without such elements gives an empty Vector.
	 */
	public static Vector getTaskRights(Document doc) {
		Vector vRights = new Vector();
		List elRights = doc.getRootElement().getChildren("rights-assignment");
		if ((elRights != null) && (elRights.size() > 0)) {
			for (int index = 0; index < elRights.size(); index++) {
				Element current = (Element) elRights.get(index);
				String attrName = current.getChildTextTrim("attribute-name");

				List lPriv = current.getChildren("privilege");
				String aPrivs[] = new String[lPriv.size()];
				for (int privIndex = 0; privIndex < lPriv.size(); privIndex++) {
					Element priv = (Element) lPriv.get(privIndex);
					aPrivs[privIndex] = priv.getTextTrim();
				}
				vRights.add(new RBSRights(null, attrName, aPrivs));
			}
		}
		return vRights;
	}

	/**
	 * Only the text "true", in any letter case, counts; a missing parameter is false. The context
	 * is turned into a TaskContext first so that its request can be read.
	 */
	public static boolean isParamTrue(String parameter, MContext mcontext) {
		TaskContext context = toTaskContext(mcontext);
		String paramValue = context.getRequest().getParameter(parameter);

		if (paramValue != null && paramValue.equalsIgnoreCase("true")) {
			return true;
		}
		return false;
	}

	public static String[] getContainerTypes(TaskContext context) {
		return context.getDirUtils().getContainerTypes();
	}

	/**
	 * Returns the entry's own type name first, followed by every ancestor name that
	 * getInheritedTypes collects.
	 */
	public static ArrayList getObjectEntryInheritedTypes(ObjectEntry oe) {
		ArrayList types = new ArrayList();
		ObjectType oeType = oe.getObjectType();
		types.add(oeType.getName());
		getInheritedTypes(oeType, types);
		return types;
	}

	/**
	 * Walks the parent types depth first and appends each name the list doesn't hold yet. Example:
	 * type T with parents [P1, P2], where P1 has parent Q, appends P1, Q, P2. A null parent is
	 * logged and ends this level's loop at once, so later parents at that level are not visited.
	 */
	public static void getInheritedTypes(ObjectType type, ArrayList list) {
		ObjectType parents[] = type.getParentTypes();
		if (parents != null) {
			for (int i = 0; i < parents.length; i++) {
				if (parents[i] == null) {
					D.log(new StringBuffer().append(
							"A parent is null for ObjectType ").append(
							type.getName()).toString());
					return;
				}
				if (!list.contains(parents[i].getName()))
					list.add(parents[i].getName());
				getInheritedTypes(parents[i], list);
			}
		}
	}

	/**
	 * Maps an instance id to its original service name first, then looks the document up in the
	 * global plugin registry. It falls back only when that fails: to the Install registry when the
	 * context is disconnected or RBS isn't installed, otherwise to the user's RoleList. The result
	 * is null when none of these holds the id.
	 */
	public static Document getTaskDocument(MContext context, String taskId) {
		String serviceId = GadgetManager.getOriginalServiceNameFromId(taskId,
				((PortalSession) context.getRequest().getSession()));
		if (serviceId != null)
			taskId = serviceId;

		// The framework context of a request is no TaskContext; its task context view is used.
		TaskContext taskContext = (context instanceof TaskContext) ? (TaskContext) context
				: eMFrameFactory.getTaskContext(context.getRequest());
		Document doc = GlobalRegistry.getPluginDocument(taskId);
		if (doc == null)

			if (taskContext.isDisconnected() || !isRBSEnabled(taskContext)) {
				Registry r = Registry.getRegistry("Install");
				doc = r.getPluginDocument(taskId);
			} else {
				// try the local role list
				RoleList roleList = RoleList.getInstance(taskContext);
				if (roleList != null) {
					doc = roleList.getTaskDocument(taskId);
				}
			}

		return doc;
	}

	/**
	 * Example: "Group Membership" becomes "Group_Membership", and "3com" becomes "_com". Null and
	 * the empty string come back unchanged.
	 */
	public static String getSafeName(String string) {
		if (string == null || string.length() == 0)
			return string;
		char all[] = string.toCharArray();
		for (int i = 0; i < all.length; i++) {
			if (!Character.isLetterOrDigit(all[i]))
				all[i] = REPLACE_CHAR;
		}

		// A leading digit is replaced too, so the result never starts with a digit.
		if (Character.isDigit(all[0]))
			all[0] = REPLACE_CHAR;
		return new String(all);
	}

	// ------------------------------------------------------------------------

	public static String[] getAllPageIds(MContext mcontext, String[] strTypes)
			throws NamespaceException, SPIException {
		// Unions the page ids of each type through eMFrameUtils.addUnique. Null or empty input
		// returns null, and so does a union that comes out empty, instead of an empty array.
		TaskContext context = toTaskContext(mcontext);
		if (strTypes == null || strTypes.length < 1)
			return null;

		Vector v = new Vector();
		for (int index = 0; index < strTypes.length; index++)
			eMFrameUtils.addUnique(v, getAllPageIdsForType(context,
					strTypes[index]));

		String ret[] = null;
		if ((v != null) && (v.size() > 0))
			ret = (String[]) v.toArray(new String[v.size()]);

		return ret;
	}

	public static Chapter[] getChapterIds(MContext mcontext, String type)
			throws NamespaceException, com.novell.admin.common.exceptions.SPIException {
		// Collects the chapter element of every page document for the type (its own pages, its
		// private pages and its superclass pages). It keeps one Chapter per equals match, in
		// first-seen order. Pages without a chapter, and chapters for which Chapter.createChapter
		// returns null, are skipped. When no chapters are found the result is null.
		TaskContext context = toTaskContext(mcontext);
		ArrayList chapters = new ArrayList();

		Document docs[] = getAllPageDocsForType(context, type);
		if (docs != null) {
			for (int j = 0; j < docs.length; j++) {
				Element tmp = docs[j].getRootElement().getChild("chapter");
				if (tmp != null) {
					String chapterId = tmp.getChildTextTrim("id");
					String chapterKey = tmp
							.getChildTextTrim("display-name-key");
					String chapterFile = tmp
							.getChildTextTrim("resource-properties-file");

					Chapter chapter = Chapter.createChapter(chapterId,
							chapterFile, chapterKey);

					if (chapter != null) {
						if (!chapters.contains(chapter)) {
							chapters.add(chapter);
						}
					}
				}
			}
		}

		if (chapters.size() > 0) {
			return (Chapter[]) chapters.toArray(new Chapter[chapters.size()]);
		}

		return null;
	}

	private static String[] getAllPageIdsForType(TaskContext context,
			String type) throws NamespaceException,
			com.novell.admin.common.exceptions.SPIException {
		// One id per page document, in the order getAllPageDocsForType returns them; null when
		// there are no documents.
		Document docs[] = getAllPageDocsForType(context, type);
		if (docs != null) {
			String ids[] = new String[docs.length];
			for (int i = 0; i < docs.length; i++) {
				ids[i] = docs[i].getRootElement().getChildTextTrim("id");
			}
			return ids;
		}
		return null;
	}

	private static Document[] getAllPageDocsForType(TaskContext context,
			String type) throws NamespaceException,
			com.novell.admin.common.exceptions.SPIException {
		// Needs the AdminNamespace protocol object of the login. When the broker can't supply it,
		// the failure is logged and null is returned.
		AuthenticationBroker broker = context.getAuthenticationBroker();
		ObjectEntry treeOE = null;
		try {
			treeOE = (ObjectEntry) broker
					.getProtocolObject("AdminNamespace");
		} catch (AuthBrokerException e) {
			D.log(e);
			return null;
		}

		AdminNamespace ns = treeOE.getAdminNamespace();
		SchemaDefinition schema = ns.getSchemaDefinition(treeOE);

		// Superclass names come from the directory schema, so pages registered for an ancestor
		// class also apply to this type. Only public pages are taken for superclasses; private
		// pages count for the type itself alone.
		ClassDefinition classDefinition = schema.getClassDefinition(type);
		String[] classes = classDefinition.getSuperClasses();

		ArrayList docs = new ArrayList();
		eMFrameUtils.addUnique(docs, GlobalRegistry.getPageDocs(type));
		eMFrameUtils.addUnique(docs, GlobalRegistry.getPrivatePageDocs(type));

		for (int index = 0; index < classes.length; index++)
			eMFrameUtils.addUnique(docs, GlobalRegistry.getPageDocs(classes[index]));

		if (docs.size() > 0) {
			return (Document[]) docs.toArray(new Document[docs.size()]);
		}
		return null;
	}

	public static String getWebappUrl(TaskContext context) {
		return context.getContextPath();
	}

	public static String getDefaulteGuideLocation(TaskContext context) {

		HttpServletRequest req = context.getRequest();
		String url = new StringBuffer().append(req.getScheme()).append("://")
				.append(req.getServerName())
				.append("/eGuide/servlet/eGuide").toString();

		return url;
	}

	// ---------------------------------------------------------------------------------------
	// return a vector of object types/schema classes that have at least one
	// task registered for them
	// ---------------------------------------------------------------------------------------
	public static ArrayList getOVTypes(TaskContext context) {
		// Without RBS every task is shown, so the two-argument overload returns only its wildcard
		// entry.
		return FwUtils.getOVTypes(context, !FwUtils.isRBSEnabled(context));
	}

	// ---------------------------------------------------------------------------------------
	// search context for a flag that would indicate whether or not RBS is being
	// used or not
	// ---------------------------------------------------------------------------------------
	public static boolean isRBSEnabled(TaskContext context) {
		return RBSUtil.isRBSInstalled(context);
	}

	// ---------------------------------------------------------------------------------------
	// return a vector of tasks that had as their scope holders (if not RBS
	// enabled all tasks this component knows about)
	// ---------------------------------------------------------------------------------------
	public static ArrayList getOVTasksForObjects(String[] objectNames,
			MContext mcontext) {
		TaskContext context = toTaskContext(mcontext);
		return getOVTasksForObjects(objectNames, context,
				!FwUtils.isRBSEnabled(context));
	}

	// ---------------------------------------------------------------------------------------
	// return a vector of types/classes that have registered tasks associated
	// with them
	// ---------------------------------------------------------------------------------------
	public static ArrayList getOVTypes(TaskContext context, boolean showAllTasks) {
		// Example: showAllTasks true returns a one-element list holding "[root],*". Otherwise the
		// list holds the keys of the merged type table, including keyword keys such as "[root]" or
		// "*".
		ArrayList typeNames = new ArrayList();

		if (showAllTasks) {
			typeNames.add("[root],*");
			return typeNames;
		}

		Hashtable tasksByType = getTasksByTypeTable(false, context);
		if (tasksByType != null) {
			Enumeration keys = tasksByType.keys();
			while (keys.hasMoreElements())
				typeNames.add(keys.nextElement());
		}
		return typeNames;
	}

	// ---------------------------------------------------------------------------------------
	// return a vector of tasks registered for ALL of the passed in objects
	// ---------------------------------------------------------------------------------------
	public static ArrayList getOVTasksForObjects(String[] objectNames,
			MContext mcontext, boolean showAllTasks) {
		// Returns the tasks that every selected object can use. Objects are resolved by name under
		// the tree, and the tree's own name marks the root. Types are gathered in selection order.
		// The first set of tasks seeds the result, and each following type's set narrows it with
		// retainAll. Partition and container keyword tasks are added afterwards, so they join the
		// intersection instead of being intersected. A failure to get the namespace returns an
		// empty list.
		TaskContext context = toTaskContext(mcontext);
		ArrayList aTasks = new ArrayList();

		if (context != null && objectNames != null && objectNames.length > 0) {
			ObjectEntry treeOE = null;
			AdminNamespace namespace = null;
			try {
				AuthenticationBroker broker = context
						.getAuthenticationBroker();
				treeOE = (ObjectEntry) broker
						.getProtocolObject("AdminNamespace");
				namespace = treeOE.getAdminNamespace();
			} catch (Exception e) {
				D
						.log("getOVTasksForObjects:  Couldn't find an namespace object");
				return aTasks;
			}

			ArrayList ota = new ArrayList();
			ObjectEntry oe = null;
			boolean bIsRootInArray = false;

			// check if "partitions only selected" is true
			boolean bAllPartitions = true;

			// check if only non-partitioned containers are selected
			boolean bAllNonPartitionedContainers = true;

			// An object that can't be looked up is logged and left out of both the type list and
			// the flag checks, and the loop goes on with the next name.
			for (int i = 0; i < objectNames.length; i++) {
				try {
					// check if we have a root container
					if (treeOE.getName().equals(objectNames[i])) {
						oe = treeOE;
						bIsRootInArray = true;
					} else {
						oe = namespace.getObjectEntry(treeOE, objectNames[i]);
						ota.add(oe.getObjectType());
					}

					// check ObjectFlags to see if ALL the selected objects are
					// partitions
					if (bAllPartitions || bAllNonPartitionedContainers) {
						long flags = oe.getObjectFlags();
						boolean isPartition = ObjectFlags.isPartition(flags);
						boolean isContainer = ObjectFlags.isContainer(flags);
						// if its not a partition goal was not to select only
						// partitions
						if (!isPartition) {
							bAllPartitions = false;
						}

						// if its not a container or is a partition goal was
						// not to select only non-partitioned containers
						if (!isContainer || isPartition) {
							bAllNonPartitionedContainers = false;
						}
					}

				} catch (Exception e) {
					D.log(new StringBuffer().append(
							"getOVTasksForObjects:  Couldn't find an ot for '")
							.append(objectNames[i]).append("'").toString());
					D.log(e);
				}
			}

			// make sure we're not reporting true for bAllPartitions when the
			// ObjectList has 0 entries (empty container)
			if (objectNames.length == 0)
				bAllPartitions = false;

			// keep track of if multiple objects are selected
			boolean bMultipleObjects = objectNames.length > 1;

			if ((ota.size() != 0) || bIsRootInArray) {
				Set commonTasks = null;
				int startIndex = 0;
				// When the root is selected, the root tasks seed the set and every resolved type
				// narrows it, starting at index 0. Otherwise the first type seeds the set and the
				// loop starts at 1.
				if (bIsRootInArray) {
					commonTasks = getRootTasks(bMultipleObjects, showAllTasks,
							context);
				} else if (ota.size() != 0) {
					commonTasks = getOVTasksForObject((ObjectType) ota.get(0),
							context, bMultipleObjects, showAllTasks);
					startIndex = 1;
				}

				// added check on next line to protect in Multi situation where
				// tasks are assigned at root and the
				// root container is not part of the passed in objectNames[]
				if (ota.size() != 0) {
					Set tasks = null;
					// The loop stops early once the common set is empty, since no later retainAll
					// could add anything back.
					for (int i = startIndex; i < ota.size()
							&& commonTasks != null && commonTasks.size() > 0; i++) {
						tasks = getOVTasksForObject((ObjectType) ota.get(i),
								context, bMultipleObjects, showAllTasks);
						if (tasks != null)
							commonTasks.retainAll(tasks);
					}
				}

				// were only partitions selected?
				if (bAllPartitions) {
					Set partitionTasks = new HashSet();
					Hashtable tasksByType = getTasksByTypeTable(showAllTasks,
							context);

					// add any tasks that are associated with the "partitions"
					// keyword
					Map tasksRegToLeaf = (Map) tasksByType
							.get("[partitions]");
					if (tasksRegToLeaf != null)
						addValidTasks(partitionTasks, tasksRegToLeaf,
								bMultipleObjects, context);

					if (partitionTasks != null) {
						// merge the partition tasks with the rest of the
						// commonTasks
						commonTasks.addAll(partitionTasks);
					}
				} else if (bAllNonPartitionedContainers) {
					// were only non-partitioned containers selected?
					Set nonPartitionTasks = new HashSet();
					Hashtable tasksByType = getTasksByTypeTable(showAllTasks,
							context);

					// add any tasks that are associated with the "non-
					// partitions" keyword
					Map tasksRegToLeaf = (Map) tasksByType
							.get("[non-partitions]");
					if (tasksRegToLeaf != null)
						addValidTasks(nonPartitionTasks, tasksRegToLeaf,
								bMultipleObjects, context);

					if (nonPartitionTasks != null) {
						// merge the non-partition tasks with the rest of the
						// commonTasks
						commonTasks.addAll(nonPartitionTasks);
					}
				}

				// When nothing is common, the empty list created at the start is returned;
				// otherwise the set's elements are copied in HashSet iteration order.
				if (commonTasks.size() > 0) {
					aTasks = new ArrayList(commonTasks);
				}
			}
		}
		return aTasks;
	}

	// ---------------------------------------------------------------------------------------
	// get the tasks associated with the virtual type that represents the root
	// level
	// ---------------------------------------------------------------------------------------
	private static Set getRootTasks(boolean bMultipleObjects,
			boolean showAllTasks, TaskContext context) {
		// Only tasks under the "[root]" key, filtered by addValidTasks; the set is empty when
		// nothing is registered there.
		Set tasks = new HashSet();
		Hashtable tasksByType = getTasksByTypeTable(showAllTasks, context);
		if (tasksByType != null) {
			Map tasksRegToRoot = (Map) tasksByType
					.get("[root]");
			if (tasksRegToRoot != null)
				addValidTasks(tasks, tasksRegToRoot, bMultipleObjects, context);
		}
		return tasks;
	}

	// ---------------------------------------------------------------------------------------
	// make sure all objectNames are in the exposed tasks scopes
	// ---------------------------------------------------------------------------------------
	private static ArrayList ensureObjectsAreInTasksScopes(
			String[] objectNames, ArrayList aTasks, boolean showAllTasks,
			TaskContext context) {

		// if showing all tasks, i.e. not RBS enabled, no checking needs to be
		// done
		if (showAllTasks)
			return aTasks;

		// Keeps a task when at least one of its RBS associations has a scope that holds every
		// object name. The associations come from the session cache under
		// fw.RBSAssociationsByTask, keyed by task id. Tasks without an id or without associations
		// are dropped, and a missing cache entry gives an empty list.
		ArrayList ret = new ArrayList();

		// iterate through exposed tasks and the scopes associated with them
		Hashtable rbsaByTask = (Hashtable) context.getSessionCache().get(
				"fw.RBSAssociationsByTask");

		// safety check, just in case this is empty
		if (rbsaByTask != null) {
			Iterator it = aTasks.iterator();
			while (it.hasNext()) {
				Document doc = (Document) it.next();
				String id = doc.getRootElement().getChildTextTrim("id");
				if (id != null) {
					ArrayList rbsas = (ArrayList) rbsaByTask.get(id);

					// safety check, there should always be at least 1 entry or
					// this task wouldn't be in the list
					boolean addTask = false;
					if (rbsas != null) {
						Iterator it2 = rbsas.iterator();
						while (it2.hasNext()) {
							RBSAssociation rbsAssociation = (RBSAssociation) it2
									.next();

							ObjectEntry scope = rbsAssociation.getScope();
							boolean inherited = rbsAssociation.isInherited();

							boolean allInScope = true;

							// iterate through objectNames and verify that ALL
							// of them are in the tasks scopes
							for (int i = 0; i < objectNames.length; i++) {
								String objectName = objectNames[i];
								if (!isInScope(objectName, scope, inherited)) {
									allInScope = false;
									break;
								}
							}
							if (allInScope) {
								addTask = true;
								break;
							}

						} // end while (it2.hasNext()) {

						if (addTask)
							ret.add(doc);

					} // end if (rbsas != null) {

				} // end if (id != null) {

			} // end while (it.hasNext()) {

		} // end if (rbsaByTask != null) {

		return ret;
	}

	private static boolean isInScope(String objectName, ObjectEntry scope,
			boolean inherited) {
		// Example: a scope whose unrooted name is "Sales.Org" holds the object "Admin.Sales.Org",
		// because that name ends with the scope name.
		AdminNamespace ns = scope.getAdminNamespace();
		String scopeName = ns.getUnrootedName(scope);
		// an object whose name ends with the scope name is treated as being
		// in that scope
		if (objectName.endsWith(scopeName))
			return true;

		// the inherited flag isn't taken into account
		return false;
	}

	private static Set getOVTasksForObject(ObjectType ot, TaskContext context,
			boolean bMultipleObjects, boolean showAllTasks) {
		// For one object type, combines the tasks registered under its name and under all its
		// ancestor type names, the tasks under "*", and those under "[containers]" or
		// "[non-containers]", depending on whether DirUtils reports the type as a container.
		Set tasks = new HashSet();

		Hashtable tasksByType = getTasksByTypeTable(showAllTasks, context);

		if (tasksByType != null) {
			addTasksForType(tasks, ot, tasksByType, bMultipleObjects, context);

			Map tasksRegToAll = (Map) tasksByType.get("*");
			if (tasksRegToAll != null)
				addValidTasks(tasks, tasksRegToAll, bMultipleObjects, context);

			// check if its a container and if there are tasks associated with
			// the keyword "containers"
			if (context.getDirUtils().isContainer(ot.getName())) {
				// add tasks registered for ALL containers
				Map tasksRegToCont = (Map) tasksByType
						.get("[containers]");
				if (tasksRegToCont != null)
					addValidTasks(tasks, tasksRegToCont, bMultipleObjects,
							context);
			} else {
				// add tasks registered for all leaf nodes
				Map tasksRegToLeaf = (Map) tasksByType
						.get("[non-containers]");
				if (tasksRegToLeaf != null)
					addValidTasks(tasks, tasksRegToLeaf, bMultipleObjects,
							context);
			}
		}

		return tasks;
	}

	private static Hashtable getTasksByTypeTable(boolean showAllTasks,
			TaskContext context) {
		// the tasks of the plug-in files (each launchable by any login, see getTaskDocument), and
		// if showing all tasks the install registry's, otherwise the rbs/taskdocuments for the
		// specified user (InfoFactory keeps them per type, by id)
		Hashtable tasksByType = new Hashtable();
		// Global's table is copied first and the second table after it. A task key present in both
		// maps for one type therefore keeps the second table's document. A missing table is
		// skipped. The result is a fresh Hashtable of fresh HashMaps, so callers may change it
		// without touching the registries' maps or the session attribute.
		Hashtable[] tables = { Registry.getRegistry("Global").m_tasksByType, showAllTasks
				? Registry.getRegistry("Install").m_tasksByType
				: (Hashtable) FwAttr.getFwAuthAttr("fw.tasksByType", context) };
		for (int t = 0; t < tables.length; t++)
			for (Enumeration e = (tables[t] == null) ? null : tables[t].keys(); e != null && e.hasMoreElements();) {
				Object type = e.nextElement();
				Map tasks = (Map) tasksByType.get(type);
				if (tasks == null)
					tasksByType.put(type, tasks = new HashMap());
				tasks.putAll((Map) tables[t].get(type));
			}
		return tasksByType;
	}

	private static void addTasksForType(Set tasks, ObjectType ot,
			Hashtable tasksByType, boolean bAddMultiple, TaskContext context) {
		// Recurses through the ObjectType parents, so tasks registered on any ancestor type count
		// for this type. The Set absorbs duplicates that are reached along several inheritance
		// paths.
		if ((tasks != null) && (ot != null) && (tasksByType != null)) {
			String otName = ot.getName();
			Map tasksRegToType = (Map) tasksByType.get(otName);
			if (tasksRegToType != null)
				addValidTasks(tasks, tasksRegToType, bAddMultiple, context);

			ObjectType[] parents = ot.getParentTypes();
			if (parents != null) {
				for (int i = 0; i < parents.length; i++)
					addTasksForType(tasks, parents[i], tasksByType,
							bAddMultiple, context);
			}
		}
	}

	/**
	 * Adds the valid tasks from toAdd into orig. Valid tasks are those for
	 * which checkTask returns null; when multiple objects are selected the
	 * task must also be MOO enabled.
	 */
	private static void addValidTasks(Set orig, Map toAdd,
			boolean bAddMultiple, TaskContext context) {
		Iterator iterator = toAdd.values().iterator();
		while (iterator.hasNext()) {
			Document doc = (Document) iterator.next();
			String taskId = doc.getRootElement().getChildTextTrim("id");

			// skip tasks failing the device/version checks, and tasks without
			// MOO support when multiple objects are selected
			if (FwUtils.checkTask(doc, taskId, context) != null || (bAddMultiple && !isMooEnabled(doc)))
				continue;
			orig.add(doc);

		}
	}

	/*
	 * Checks to see if Multiple Object Operation is enabled for the task.
	 */
	private static boolean isMooEnabled(Document doc) {
		// Only a url-param whose param-key is exactly "mooEnabled" and whose param-value is
		// exactly "true" (case-sensitive) enables it. A document without such a param gives false.
		Element root = doc.getRootElement();
		List list = root.getChildren("url-param");
		Iterator iterator = list.listIterator();
		while (iterator.hasNext()) {
			Element el = (Element) iterator.next();
			String key = el.getChildTextTrim("param-key");
			if ((key != null) && key.equals("mooEnabled")) {
				String value = el.getChildTextTrim("param-value");
				if (value.equals("true")) {
					return true;
				}
			}
		}
		return false;
	}

	// ========================================================================

	public static ArrayList getAllClassesInOrder(NSObject nsobj) {
		// Lists structural class names, each followed by those of its superclasses not listed yet.
		// Auxiliary classes and their superclasses are collected separately and merged after the
		// structural list at the end. Null class definitions give just the merge of two empty
		// lists.
		ClassDefinition[] allClasses = nsobj.getClassDefinitions();
		ArrayList auxClasses = new ArrayList();
		ArrayList classes = new ArrayList();
		if (allClasses != null) {
			int j = 0;
			String[] superClasses = null;
			for (int i = 0; i < allClasses.length; i++) {
				if (allClasses[i].isAuxiliary()) {
					auxClasses.add(allClasses[i].getName());
					superClasses = allClasses[i].getSuperClasses();
					if (superClasses != null) {
						for (j = 0; j < superClasses.length; j++) {
							if (!auxClasses.contains(superClasses[j])) {
								auxClasses.add(superClasses[j]);
							}
						}
					}
				} else {
					classes.add(allClasses[i].getName());
					superClasses = allClasses[i].getSuperClasses();
					if (superClasses != null) {
						for (j = 0; j < superClasses.length; j++) {
							if (!classes.contains(superClasses[j])) {
								classes.add(superClasses[j]);
							}
						}
					}
				}
			}
		}

		eMFrameUtils.addUnique(classes, auxClasses);
		return classes;
	}

	public static String getDynamicSearchType(MContext mcontext) {
		TaskContext context = toTaskContext(mcontext);
		// Returns "" when Provider.eMFrame.DynamicGroup.enable is missing or is neither true nor
		// false (in any case). Otherwise the search type is read, and a missing or unknown value
		// is replaced by DynamicGroupObjectsOnly. The two accepted values are compared ignoring
		// case but returned as written in the config.
		String dynamicGroupSearchType = "";

		String dynamicGroupEnabled = context.geteMFrameConfigProperties()
				.getProperty("Provider.eMFrame.DynamicGroup.enable");
		if (dynamicGroupEnabled == null || !(dynamicGroupEnabled.equalsIgnoreCase("false") || dynamicGroupEnabled.equalsIgnoreCase("true"))) {
			// keep this string around for bug diagnosis
			D
					.log(new StringBuffer()
							.append(
									"PrincipalRoleList:: Provider.eMFrame.DynamicGroup.enable not valid in config file, dynamic groups will not be used for role discovery, value is:")
							.append(dynamicGroupEnabled).toString());
			return dynamicGroupSearchType;
		}

		dynamicGroupSearchType = context.geteMFrameConfigProperties()
				.getProperty("Provider.eMFrame.DynamicGroup.Searchtype");

		// handle all possibilities
		// if bad string passed in in config, default to DynamicGroupObjectsOnly
		if (dynamicGroupSearchType == null
				|| !(dynamicGroupSearchType
						.equalsIgnoreCase("DynamicGroupObjectsOnly") || dynamicGroupSearchType
						.equalsIgnoreCase("DynamicGroupObjects&AuxClasses"))) {
			// keep this string around for bug diagnosis
			D
					.log(new StringBuffer()
							.append(
									"PrincipalRoleList:: Provider.eMFrame.DynamicGroup.Searchtype not valid in config file, setting to DynamicGroupObjectsOnly, value is:")
							.append(dynamicGroupSearchType).toString());
			dynamicGroupSearchType = "DynamicGroupObjectsOnly";
		}

		return dynamicGroupSearchType;
	}

	public static String getCookie(HttpServletRequest req, String label) {
		// Cookie names are matched ignoring case, and the first match wins. No cookies, or no
		// match, gives null.
		Cookie[] cookies = req.getCookies();
		String ret = null;
		if (cookies != null && cookies.length != 0) {
			for (int c = 0; c < cookies.length; c++) {
				if (cookies[c].getName().equalsIgnoreCase(label)) {
					ret = cookies[c].getValue();
					break;
				}
			}
		}
		return ret;
	}

	public static String getDocStr(Document doc) {
		ByteArrayOutputStream targetStream = new ByteArrayOutputStream();
		// The raw format keeps the document's whitespace and adds a three-space indent. The bytes
		// are turned into a String with the platform's default charset. An output failure is
		// logged and gives "".
		XMLOutputter outputter = new XMLOutputter(org.jdom.output.Format.getRawFormat().setIndent("   "));
		try {
			outputter.output(doc, targetStream);
			return targetStream.toString();
		} catch (IOException e) {
			D.log(e);
		}
		return "";
	}

	public static String getDocStr(org.w3c.dom.Document doc) {
		// Runs an identity Transformer over the DOM tree. Any Throwable is printed and leaves the
		// empty string as the result.
		String stringRepresentation = "";
		try {
			// get a string representation of the dom doc
			DOMSource source = new DOMSource(doc);
			ByteArrayOutputStream targetStream = new ByteArrayOutputStream();
			StreamResult result = new StreamResult(targetStream);

			TransformerFactory transFactory = TransformerFactory.newInstance();
			Transformer transformer = transFactory.newTransformer();
			transformer.transform(source, result);
			stringRepresentation = targetStream.toString();

		} catch (Throwable t) {
			// hide...never an expected state
			t.printStackTrace();
		}
		return stringRepresentation;
	}

	/**
	 * Extracts a String[] of attribute names that the given XML element
	 * indicates that EDAS should fetch for it.
	 */
	public static String[] extractAttributesForEDAS(Element root) {
		// Example: attribute names "Member", "[root]" and "Password Management" yield just
		// {"Member"}.
		List rights = root.getChildren("rights-assignment");
		if (rights != null) {
			ArrayList list = new ArrayList();
			Iterator iter = rights.iterator();
			while (iter.hasNext()) {
				Element element = (Element) iter.next();
				String attributeName = element
						.getChildTextTrim("attribute-name");
				// add it if it isn't null, doesn't start with [ and isn't
				// Password Management
				if (attributeName != null
						&& attributeName.charAt(0) != '['
						&& !attributeName
								.equals("Password Management")) {
					list.add(attributeName);
				}
			}
			return (String[]) list.toArray(new String[list.size()]);
		}
		return new String[0];
	}

	/**
	 * Only the fw.rolesCached flag changes; the cached data itself stays in the session cache.
	 */
	public static void invalidateRoleAndTasks(TaskContext context) {
		// Clear the cache's role list.
		context.getSessionCache().put("fw.rolesCached", new Boolean(false));
	}

	public static void extractCustomDataHandlers(Properties customHandlers,
			Document doc) {
		// Example: a url param "MemberCustomHandler" with value "x.Handler" puts Member mapped to
		// x.Handler into customHandlers. Other keys are ignored, and an existing entry for the
		// same attribute is overwritten.
		Properties properties = eMFrameUtils.getUrlParams(doc);
		Enumeration enumeration = properties.keys();
		while (enumeration.hasMoreElements()) {
			String key = (String) enumeration.nextElement();
			if (key.endsWith("CustomHandler")) {
				String attributeName = key.substring(0,
						key.length() - "CustomHandler".length());
				customHandlers.put(attributeName, properties.getProperty(key));
			}
		}
	}

	public static void dispatchJsp(String jspPage, HttpServletRequest req, 		HttpServletResponse response) {
		// The request's session is cast to PortalSession, so this depends on the container handing
		// out portal sessions.
		PortalSession session = (PortalSession) req.getSession();
		dispatchJspImpl(jspPage, req, session, response);
	}

	private static void dispatchJspImpl(String jspPage,
			HttpServletRequest request, PortalSession session,
			HttpServletResponse response) {
		// Example: merge=a.b.page with no page name dispatches to a/b/page.jsp.
		if (jspPage == null) {
			// fall back to the page named by the merge parameter
			String merge = request.getParameter("merge");
			if (merge != null) {
				jspPage = merge.replace('.', '/') + ".jsp";
			}
		}
		// The path of the page is resolved for the module and the current locale by
		// ResourceFileManager before dispatching.
		String resourceURI = ResourceFileManager.getModuleResourceFile(session,
				getCurrentLocale(session), jspPage);
		D.log(new StringBuffer().append("JSP: ").append(jspPage).append(" -> ")
				.append(resourceURI).toString());
		try {
			RequestDispatcher dispatcher = request
					.getRequestDispatcher(resourceURI);

			// Set common headers
			response.setContentType("text/html");

			// The content type is set before forward, because the forwarded page writes the body.
			// The task URL is saved only after the page has run, and only when the page left the
			// SaveTaskURL request attribute.
			dispatcher.forward(request, response);
			if (request.getAttribute("SaveTaskURL") != null) {
				WebappUtil.saveOSRequest(request, session);
			}
		} catch (Exception ex) {
			// A failure is reduced to its root cause, printed to the server log and written into
			// the response body.
			Throwable t = eMFrameUtils.discoverRootException(ex);
			t.printStackTrace();
			FwUtils.printStackTractToResponse(t, response);
		}
	}

	public static void printStackTractToResponse(Throwable t,
			HttpServletResponse response) {
		try {
			t.printStackTrace(new PrintWriter(response.getOutputStream()));
		} catch (IOException e) {
			// swallow
		}
	}

	public static void resetPIdentity(TaskContext tcontext,
			String new_PIdentity) throws PluginException {
		// The management service set gets the new identity first. Then the PortalConnection, when
		// checkAPIObject returns one, gets it as its connection password.
		ManagementServiceSet mss = tcontext.getManagementServiceSet();
		AuthenticationBroker broker = tcontext.getAuthenticationBroker();

		mss.resetPIdentity(new_PIdentity);
		PortalConnection pc = (PortalConnection) broker
				.checkAPIObject("PortalConnection");
		if (pc != null) {
			pc.setConnectionPassword(new_PIdentity);
		}
	}

	public static void savePortalSession(HttpSession session, PortalSession ps) {
		// Only a session without USERDN gets the empty DN and CN, so the DN of an existing login
		// is not overwritten.
		session.setAttribute(PORTAL_SESSION_ATTR_NAME, ps);

		// no user DN in the session yet: set an empty DN and CN
		if (session.getAttribute(USERDN) == null)
			AuthenticationManager.setUserDNAndCN(ps, "");
	}

	public static String getUserDN(HttpSession session) {
		return (String) session.getAttribute(USERDN);
	}

	public static String getUserCN(HttpSession session) {
		return (String) session.getAttribute(USERCN);
	}

	/**
	 * When the global override is in use, its value decides, inverted: an override of true means
	 * no XSL. Otherwise the session's cached "true"/"false" string is used. On the first call the
	 * RENDER config property is parsed and cached in the session; for example, an unset RENDER
	 * parses as false and "false" is stored.
	 */
	public static boolean isXslSupported(HttpSession session) {
		boolean bXslSupported = false;

		if (sm_useGlobalRenderOverride) {
			bXslSupported = !sm_globalRenderOverride;
		} else {
			String xslSupportedString = (String) session
					.getAttribute(XSLSUPPORTED);
			if (xslSupportedString != null) {
				bXslSupported = (Boolean.valueOf(xslSupportedString))
						.booleanValue();
			} else {
				bXslSupported = (Boolean.valueOf(ConfigManager
						.getProperty(RENDER))).booleanValue();
				setXslSupported(session, bXslSupported);
			}
		}
		return bXslSupported;
	}

	public static void setXslSupported(HttpSession session,
			boolean bXslSupported) {
		session.setAttribute(XSLSUPPORTED, String.valueOf(bXslSupported));
	}

	public static boolean testXslSupport(HttpSession session) {
		boolean bXslSupported = false;
		return bXslSupported;
	}

	/**
	 * Removing the cached string makes the next isXslSupported call read the RENDER property
	 * again.
	 */
	public static void clearTestXslSupport(HttpSession session) {
		session.removeAttribute(XSLSUPPORTED);
	}

	public static synchronized void setGlobalRenderOverride(boolean render) {
		setTheGlobalRenderOverride(render);
	}

	/**
	 * Setting the value also switches the override on; setUseGlobalRenderOverride(false) turns it
	 * off again and keeps the value.
	 */
	public static synchronized void setTheGlobalRenderOverride(boolean render) {
		sm_globalRenderOverride = render;
		setTheUseGlobalRenderOverride(true);
	}

	public static synchronized void setUseGlobalRenderOverride(
			boolean useOverride) {
		setTheUseGlobalRenderOverride(useOverride);
	}

	private static synchronized void setTheUseGlobalRenderOverride(
			boolean useOverride) {
		sm_useGlobalRenderOverride = useOverride;
	}

	public static String getBrowserId(HttpSession session) {
		return (String) session.getAttribute("Browser.id");
	}

	/**
	 * Both flags derive from the DeviceType session attribute. When the session has no device
	 * type, neither flag is written.
	 */
	public static void setDeviceType(HttpSession session) {
		setIsSingleGadgetDevice(session);
		setIsSpecialStylesheetDevice(session);
	}

	/**
	 * Stores B_TRUE or B_FALSE depending on whether the device type is in the set that
	 * setSingleGadgetDevices filled.
	 */
	private static void setIsSingleGadgetDevice(HttpSession session) {
		String deviceType = getDeviceType(session);
		if (deviceType != null && sm_singleGadgetDevices != null) {
			if (sm_singleGadgetDevices.contains(deviceType))
				session.setAttribute(SINGLE_GADGET_DEVICE, B_TRUE);
			else
				session.setAttribute(SINGLE_GADGET_DEVICE, B_FALSE);
		}
	}

	private static void setIsSpecialStylesheetDevice(HttpSession session) {
		String deviceType = getDeviceType(session);
		if (deviceType != null && sm_singleGadgetDevices != null) {
			if (sm_specialStylesheetDevices.contains(deviceType)) {
				session.setAttribute(SPECIAL_STYLE_SHEET, B_TRUE);
			}

			else

				session.setAttribute(SPECIAL_STYLE_SHEET, B_FALSE);
		}
	}

	public static boolean isSingleGadgetDevice(HttpSession session) {
		// A missing attribute, as before setDeviceType has run, counts as false.
		Boolean b = (Boolean) session.getAttribute(SINGLE_GADGET_DEVICE);
		return b != null && b.booleanValue();
	}

	public static String getDeviceType(HttpSession session) {
		return (String) session.getAttribute("DeviceType");
	}

	public static String getContentType(HttpSession session) {
		String sDev = (String) session.getAttribute("DeviceType");
		// The content type for each device comes from the InterfaceCfg singleton. A session
		// without DeviceType passes null to it.
		InterfaceCfg cfg = InterfaceCfg.getInstance();
		return cfg.getContentType(sDev);
	}

	public static void setSpecialStylesheetDevices(SystemConfig config) {
		// Builds a new set and replaces the field only once the set is complete, so the old set
		// stays in place while the new one is filled.
		HashSet specialStylesheetDevicesTemp = new HashSet();
		String[] specialStylesheetDevicesArray = config
				.getSettings(SPECIAL_STYLESHEET_DEVICES_SETTING);
		if (specialStylesheetDevicesArray != null) {
			for (int i = 0; i < specialStylesheetDevicesArray.length; i++) {
				specialStylesheetDevicesTemp
						.add(specialStylesheetDevicesArray[i]);
			}
		}
		sm_specialStylesheetDevices = specialStylesheetDevicesTemp;
	}

	public static boolean isSpecialStylesheetDevice(HttpSession session) {
		Boolean b = (Boolean) session.getAttribute(SPECIAL_STYLE_SHEET);
		return b;
	}

	/**
	 * Same build-then-replace pattern, reading SingleGadgetDevices from ConfigManager instead of
	 * from a SystemConfig.
	 */
	public static void setSingleGadgetDevices() {
		String[] singleGadgetDevicesArray = ConfigManager
				.getSetting(SINGLE_GADGET_DEVICES_SETTING);
		HashSet singleGadgetDevicesTemp = new HashSet();
		if (singleGadgetDevicesArray != null) {
			for (int i = 0; i < singleGadgetDevicesArray.length; i++) {
				singleGadgetDevicesTemp.add(singleGadgetDevicesArray[i]);
			}
		}
		sm_singleGadgetDevices = singleGadgetDevicesTemp;
	}

	/**
	 * Session attribute names under which setDeviceType stores the two device flags.
	 */
	private static final String SINGLE_GADGET_DEVICE = "SingGadDev";
	private static final String SPECIAL_STYLE_SHEET = "SpecialSS";

	private static final String CONTENT_TYPE = "ContentType";
	private static final String DEFAULT_CONTENT_TYPE = "text/html; charset=UTF-8";

	/** For browsers that support XSL. */
	private static final String XSLSUPPORTED = "System.SessionManager.XSLSupported";
	private static final String RENDER = "System.SessionManager.Render";
	/** Overrides browser capabilities re XSL support. */
	private static final String RENDER_OVERRIDE = "System.SessionManager.RenderOverride";
	/**
	 * Session attribute read and written by getLoginTime, setLoginTime and clearLoginTime.
	 */
	private static final String LOGIN_TIME = "System.SessionManager.LoginTime";

	public static final String SINGLE_GADGET_DEVICES_SETTING = "SingleGadgetDevices";

	/**
	 * Both are read from ConfigManager once, when the class initializes. After that only the
	 * override setters change them.
	 */
	private static boolean sm_globalRenderOverride = (Boolean
			.valueOf(ConfigManager.getProperty(RENDER))).booleanValue();
	private static boolean sm_useGlobalRenderOverride = (Boolean
			.valueOf(ConfigManager.getProperty(RENDER_OVERRIDE))).booleanValue();
	/**
	 * Replaced wholesale by setSingleGadgetDevices and setSpecialStylesheetDevices; empty until
	 * those run.
	 */
	private static HashSet sm_singleGadgetDevices = new HashSet(); // device
																	// types
	private static HashSet sm_specialStylesheetDevices = new HashSet();
	private static String m_contentType = DEFAULT_CONTENT_TYPE;

	/**
	 * Shared Boolean instances stored in sessions as the device flags.
	 */
	private static Boolean B_TRUE = new Boolean(true);
	private static Boolean B_FALSE = new Boolean(false);

	/**
	 * Keeps list1's order and its duplicates. Example: [a, b, a, c] minus [a] gives [b, c].
	 * Membership uses list2.contains, so with a List as list2 each element costs a linear scan.
	 */
	public static ArrayList difference(Collection list1, Collection list2) {
		ArrayList list = new ArrayList();
		Iterator iter = list1.iterator();
		while (iter.hasNext()) {
			Object object = iter.next();
			if (!list2.contains(object)) {
				list.add(object);
			}
		}
		return list;
	}

	public static String getUserEmailAddr(TaskContext context) {
		// The address is cached in the session after the first successful lookup. The session's
		// user DN is converted from LDAP to NDS form, the user object is read, and the first value
		// of Internet EMail Address is taken. A user without the attribute, or a failed lookup
		// (logged), returns null and caches nothing, so the lookup runs again on the next call.
		String sAddr = null;
		HttpSession session = context.getSession();
		sAddr = (String) session.getAttribute(USER_EMAIL);
		if (sAddr == null) {
			try {
				ObjectEntry treeOE = null;
				treeOE = (ObjectEntry) context.getAuthenticationBroker()
						.getProtocolObject("AdminNamespace");
				AdminNamespace ns = treeOE.getAdminNamespace();

				String userNDAP = MappingObject.LDAPNameToNDSName(FwUtils
						.getUserDN(context.getSession()));
				ObjectEntry userOE = ns.getObjectEntry(userNDAP);

				ObjectAttribute oa = ns.getAttribute(userOE,
						"Internet EMail Address");
				if (oa != null) {
					Enumeration valueComponents = oa.getValueComponents();
					if (valueComponents.hasMoreElements()) {
						StringValue sv = (StringValue) valueComponents
								.nextElement();
						sAddr = sv.getValue();
					}
				}

				if (sAddr != null) {
					session.setAttribute(USER_EMAIL, sAddr);
				}
			} catch (SPIException e) {
				D.log(e);
			} catch (AuthBrokerException e) {
				D.log(e);
			}
		}
		return sAddr;
	}

	public static void setLocalizedMessage(String mode, String resourceFile,
			String titleKey, String bodyKey, TaskContext context) {
		// Both strings come from the same resource file before the message is set for the mode.
		String title = eMFrameUtils.getLocalizedString(resourceFile, titleKey,
				context);
		String body = eMFrameUtils.getLocalizedString(resourceFile, bodyKey,
				context);
		eMFrameUtils.setMessage(mode, title, body, context);
	}

	public static String getUniqueSPIMessage(
			com.novell.admin.common.exceptions.UniqueSPIException e) {
		// Example: error code 0x1A2 gives "1a2", which is padded to "000001a2". The code -601
		// gives "fffffda7", already eight digits, because toHexString of a negative int always has
		// eight. Digits are lower case throughout.
		int iErrCode = e.getErrorCode();
		// convert the error code into an 8 digit hex string
		String sHexErrCode = Integer.toHexString(iErrCode);
		int iLen = sHexErrCode.length();
		if (iLen < 8) {
			StringBuffer sbErr = new StringBuffer(sHexErrCode);
			for (int i = iLen; i < 8; i++) {
				sbErr.insert(0, '0');
			}
			sHexErrCode = sbErr.toString();
		} else if (iLen > 8)
			sHexErrCode = sHexErrCode.substring(iLen - 8);
		return sHexErrCode;
	}

	/** The LDAP error code of the exception as 8 hex digits, like getUniqueSPIMessage (help page id). */
	public static String getLDAPSPIMessage(
			com.novell.admin.common.exceptions.LDAPSPIException e) {
		// Gives the same result as getUniqueSPIMessage. The padding loop reaches eight digits, and
		// the final substring leaves an eight-digit string unchanged.
		String sHexErrCode = Integer.toHexString(e.getErrorCode());
		while (sHexErrCode.length() < 8)
			sHexErrCode = "0" + sHexErrCode;
		return sHexErrCode.substring(sHexErrCode.length() - 8);
	}

	/**
	 * Zero until init runs, then the time of that call in milliseconds.
	 */
	private static long applicationStartTime = 0;

	public static long getAppUpTime() {
		// Before init has run, this gives the current epoch time rather than an uptime.
		return System.currentTimeMillis() - applicationStartTime;
	}

	public static void init() {
		applicationStartTime = System.currentTimeMillis();
	}

	public static String getLanguageString(Locale thisLoc, String sLanguageCode) {
		// Example: with an English thisLoc and "de" it returns "German"; "pt_BR" also names the
		// country, as "Portuguese (Brazil)".
		Locale tempLoc = instantiateLocale(sLanguageCode);
		return tempLoc.getDisplayName(thisLoc);
	}

	public static Locale instantiateLocale(String sLocale) {
		String sLang = "";
		String sCountry = "";
		// Reads fixed positions: two letters, then characters 3 to 4 after a one-character
		// separator. Example: "zh_TW" gives language zh and country TW, and "en" gives en with no
		// country. Strings shorter than 2 characters, or of 3 or 4 characters, throw
		// StringIndexOutOfBoundsException.
		sLang = sLocale.substring(0, 2);

		if (sLocale.length() > 2) {
			sCountry = sLocale.substring(3, 5);
		}
		return new Locale(sLang, sCountry);
	}

	public static String getTaskInstanceId(HttpServletRequest req) {
		// The first non-empty value of NPService, taskId and GI_ID wins. Only when all three are
		// missing or empty does GadgetManager derive the id from the request.
		String sID = null;
		sID = req.getParameter("NPService");
		if (sID == null || sID.length() == 0) {
			sID = req.getParameter("taskId");
			if (sID == null || sID.length() == 0) {
				sID = req.getParameter("GI_ID");

				if (sID == null || sID.length() == 0) {
					sID = GadgetManager.getPageID(req);
				}
			}
		}
		return sID;
	}

	public static String getTaskId(String taskInstanceId) {
		// Example: "Base.Modify~3" returns "Base.Modify", and an id without "~" comes back
		// unchanged. Only the first "~" counts.
		int index = taskInstanceId.indexOf("~");
		if (index == -1) {
			return taskInstanceId;
		}
		return taskInstanceId.substring(0, index);
	}

	public static void verifyRbsInstalled(HttpServletRequest req,
			String sServiceName) throws Exception {
		// The service's own shouldRun check runs first and may throw before RBS is checked. A
		// missing RBS install throws with the localized Configure.RBSNotInstalled text.
		BaseGadgetInstance.shouldRun(req, sServiceName);
		TaskContext context = eMFrameFactory
				.getTaskContext(req);
		if (!RBSUtil.isRBSInstalled(context))
			throw new Exception(eMFrameUtils.getLocalizedString(
					"FwResources", "Configure.RBSNotInstalled",
					context));
	}

	public static void setFwRequestAttribute(String key, Object value,
			HttpServletRequest req) {
		// The holder under fw.internalData is created on the first write, with no servlet. Binding
		// events come only from sessions, so a holder kept on a request never reaches the logout
		// call that needs the servlet.
		FwAttributeHolder attrHolder = (FwAttributeHolder) req
				.getAttribute("fw.internalData");
		if (attrHolder == null) {
			attrHolder = new FwAttributeHolder(null);
			req.setAttribute("fw.internalData", attrHolder);
		}
		attrHolder.setAttribute(key, value);
	}

	public static Object getFwRequestAttribute(String key,
			HttpServletRequest req) {
		FwAttributeHolder attrHolder = (FwAttributeHolder) req
				.getAttribute("fw.internalData");
		if (attrHolder != null) {
			return attrHolder.getAttribute(key);
		}
		return null;
	}

	public static void setFwSessionAttribute(String key, Object value,
			HttpSession session) {
		FwAttributeHolder attrHolder = (FwAttributeHolder) session
				.getAttribute("fw.internalData");
		// The session holder is created only by initFwSessionAttributes, so that call has to come
		// first.
		D.assrt(attrHolder != null,
				"FwUtils.initFwSessionAttributes must be called before FwUtils.setFwSessionAttribute.");

		attrHolder.setAttribute(key, value);
	}

	/**
	 * Unlike the setter, this tolerates a missing holder and returns null.
	 */
	public static Object getFwSessionAttribute(String key, HttpSession session) {
		FwAttributeHolder attrHolder = (FwAttributeHolder) session
				.getAttribute("fw.internalData");
		if (attrHolder != null) {
			return attrHolder.getAttribute(key);
		}
		return null;
	}

	/**
	 * An existing holder is kept, so a later call with another servlet doesn't change the servlet
	 * used at logout.
	 */
	public static void initFwSessionAttributes(HttpSession session,
			AuthenticatorServlet servlet) {
		FwAttributeHolder attrHolder = (FwAttributeHolder) session
				.getAttribute("fw.internalData");
		if (attrHolder == null) {
			attrHolder = new FwAttributeHolder(servlet);
			session.setAttribute("fw.internalData", attrHolder);
		}
	}

	/**
	 * Keeps framework-internal key/value pairs inside a single request or session attribute. As an
	 * HttpSessionBindingListener it is told when it leaves a session, including when the session
	 * is invalidated or times out. It then logs out the authenticators stored under AuthMap
	 * through the servlet it was given at creation.
	 */
	private static class FwAttributeHolder implements
			HttpSessionBindingListener {

		private AuthenticatorServlet servlet = null;

		private HashMap map = new HashMap();

		void setAttribute(String key, Object value) {
			map.put(key, value);
		}

		Object getAttribute(String key) {
			return map.get(key);
		}

		FwAttributeHolder(AuthenticatorServlet servlet) {
			this.servlet = servlet;
		}

		public void valueBound(HttpSessionBindingEvent event) {
		}

		public void valueUnbound(HttpSessionBindingEvent event) {
			HashMap hashAuths = (HashMap) this.getAttribute("AuthMap");
			servlet.logout(event.getSession(), hashAuths);
		}
	}

	public static String getAttributeDisplayName(String attributeName,
			Locale locale) {
		// look in the framework resources first
		String key = "Attribute." + FwUtils.getSafeName(attributeName);
		String translatedString = eMFrameUtils.getLocalizedString(
				"FwResources", key, locale);
		if (translatedString != null)
			return translatedString;

		// if we couldn't find an entry here, look up the plugin that provided
		// the attributeName, load
		// its resource bundle, and get the translated string out of there
		String resourceFile = FwDirUtils.getAttributeResourceFile(attributeName);
		if (resourceFile != null) {
			translatedString = eMFrameUtils.getLocalizedString(resourceFile,
					key, locale);
			if (translatedString != null)
				return translatedString;
		}

		return null;
	}

	/** The attribute's display name, or sDefault when no resource names it. */
	public static String getAttributeDisplayName(String attributeName,
			Locale locale, String sDefault) {
		String name = getAttributeDisplayName(attributeName, locale);
		return (name != null) ? name : sDefault;
	}

	public static TaskContext getFakeTaskContext(HttpServletRequest req) {
		// One fake context is built per request around an EmptyTask. It is cached in the request's
		// framework attributes, so later calls in the same request reuse it.
		String contextId = "FakeTaskContext";
		TaskContext context = (TaskContext) FwUtils
				.getFwRequestAttribute(contextId, req);
		if (context == null) {
			context = eMFrameFactory.createTaskContext(req,
					new EmptyTask());
			FwUtils.setFwRequestAttribute(contextId, context, req);
		}
		return context;
	}

	public static byte[] getRootCertificate(TaskContext context)
			throws PluginException {
		byte[] rootCertArray = null;
		// Reads the NDSPKI:Tree CA DN of the Security object, opens that CA object and returns its
		// Cross Certificate Pair value. Namespace failures are rethrown as PluginException. Only
		// NDS namespaces are queried; any other namespace yields an empty array.
		AuthenticationBroker broker = context.getAuthenticationBroker();
		ObjectEntry treeOE = null;
		try {
			treeOE = (ObjectEntry) broker
					.getProtocolObject("AdminNamespace");
		} catch (AuthBrokerException ae) {
			String teMsg = eMFrameUtils.getLocalizedString(
					"FwResources",
					"FWConsts.CERT_PROTOCOL_UNAVAILABLE", context);
			String errMsg = MessageFormat.format(teMsg, new Object[] { ae
					.toString() });
			throw new PluginException(null, errMsg);
		}
		AdminNamespace ans = treeOE.getAdminNamespace();

		/** For EDirectory only. */
		if (!(ans instanceof NDSNamespace)) {
			return new byte[0];
		}

		try {
			ObjectEntry securityOE = ans.getObjectEntry(treeOE, "Security");

			ObjectAttribute CADNAttr = ans.getAttribute(securityOE,
					"NDSPKI:Tree CA DN");
			String CADNName = ((StringValue) CADNAttr.getValueComponents()
					.nextElement()).getValue();
			ObjectEntry CADN_OE = ans.getObjectEntry(treeOE, CADNName);

			ObjectAttribute rootCertAttr = ans.getAttribute(CADN_OE,
					"Cross Certificate Pair");

			Enumeration rootCertSet = rootCertAttr.getValueComponents();
			// With several values the last one read is kept; with none the result stays null.
			while (rootCertSet.hasMoreElements()) {
				HexValue thv = (HexValue) rootCertSet.nextElement();
				rootCertArray = thv.getValue();
			}
		} catch (com.novell.admin.common.exceptions.SPIException spie) {
			PluginException plexp = new PluginException(spie);
			throw plexp;
		}
		return rootCertArray;
	}

	public static long copyData(InputStream source, OutputStream dest)
			throws IOException {
		long totalCount = 0;
		// Copies in 100-byte chunks until the end of the stream and returns the byte count.
		// Example: a 250-byte source is read as 100, 100 and 50 bytes and returns 250. Neither
		// stream is closed or flushed here.
		byte[] data = new byte[100];
		int bCnt;
		while ((bCnt = source.read(data, 0, data.length)) != -1) {
			dest.write(data, 0, bCnt);
			totalCount += bCnt;
		}
		return totalCount;
	}

	public static boolean canConfigureiManager(HttpServletRequest req) {
		try {
			// Checks WEB-INF/configiman.properties under the web application root. AllUsers=true
			// lets every user in. Otherwise the user name in Header.UserName of the ManageSS
			// service set is stripped of one leading and one trailing dot and must equal a
			// property key, ignoring case. A missing file is logged and allows everyone. Any
			// exception, including a session without a ManageSS set, denies.
			StringBuffer sbPath = new StringBuffer();
			sbPath.append(eMFrameUtils.getRealPath("/"));
			sbPath.append("WEB-INF");
			sbPath.append("/configiman.properties");
			String sPath = sbPath.toString();
			File fConfig = new File(sPath);
			Properties props = new Properties();
			if (fConfig != null && fConfig.exists()) {
				String sTemp = null;
				FileInputStream fis = new FileInputStream(fConfig);
				if (fis != null) {
					props.load(fis);
					fis.close();
				}
				String sAllUsers = props.getProperty("AllUsers", "false");
				if (sAllUsers.equalsIgnoreCase("true")) {
					return true;
				}
				HttpSession session = req.getSession();

				ManagementServiceSet mss = (ManagementServiceSet) session
						.getAttribute("ManageSS");

				String sFullUserTree = (String) mss
						.getAttribute("Header.UserName");


				if (sFullUserTree != null) {
					sFullUserTree = FwUtils
							.removeBeginingAndTrailingDot(sFullUserTree);
					Enumeration eprops = props.keys();
					String sKey = null;
					while (eprops.hasMoreElements()) {
						sKey = (String) eprops.nextElement();
						// Example: ".admin.org." becomes "admin.org" and matches a key
						// "ADMIN.ORG".
						if (sFullUserTree.equalsIgnoreCase(sKey))
							return true;
					}
				} else {
					return false;
				}
			} else {
				D
						.log(
								new StringBuffer()
										.append(
												"Security Concern:: configiman.properties file not found at path: ")
										.append(sPath)
										.append(
												"  All users will have the ability to install plugin modules and configure iManager.  To Rectify this go to the configure view and configure iManager security to specify authorized users.")
										.toString(), 1);

				return true;
			}
		} catch (Exception e) {
			D.log(e);
			return false;
		}
		return false;
	}

	private static String removeBeginingAndTrailingDot(String sInput) {
		// Removes at most one dot from each end.
		if (sInput != null
				&& sInput.substring(sInput.length() - 1).equalsIgnoreCase("."))
			sInput = sInput.substring(0, sInput.length() - 1);
		if (sInput != null
				&& sInput.startsWith(".")) {
			sInput = sInput.substring(1, sInput.length());
		}

		return sInput;
	}

	public static Locale getClientLocale(HttpSession session) {
		return getCurrentLocale(session);
	}

	public static void refreshCRTCategories(PluginContext context) {
		context.removeAttribute("CRT.categoriesCached");
	}

	/**
	 * Returns the first problem found with the task (device check, version,
	 * required version or expired version), or null if the task can be used.
	 */
	public static Throwable checkTask(Document taskDoc, String taskId,
			MContext mcontext) {
		TaskContext context = toTaskContext(mcontext);
		// The device check is eMFrameUtils.callVerifyForDeviceMethod, not the method of the same
		// name in this class.
		Throwable error = eMFrameUtils.callVerifyForDeviceMethod(context,
				taskDoc);
		// Each later check runs only while error is still null. Each failure is logged with its
		// task id before it becomes a PluginException with localized text.
		if (error == null && !InfoFactory.versionOk(taskId, taskDoc)) {
			D.log(new StringBuffer()
					.append("createSnapinTaskDoc Version of plugin in file system is later than version in DS, not using task: ")
					.append(taskId).toString());
			error = new PluginException(null, eMFrameUtils.getLocalizedString(
					"FwResources", "PluginError.IncorrectVersion", context));
		}
		if (error == null && !InfoFactory.requiredVersionOk(taskDoc)) {
			D.log(new StringBuffer()
					.append("createSnapinTaskDoc Required version of plugin is later than current iManager, not using task: ")
					.append(taskId).toString());
			error = new PluginException(null, eMFrameUtils.getLocalizedString(
					"FwResources", "PluginError.IncorrectRequiredVersion",
					context));
		}
		if (error == null && !InfoFactory.expiredVersionOk(taskDoc)) {
			D.log(new StringBuffer()
					.append("createSnapinTaskDoc Expired version of plugin requires prior version of iManager, not using task: ")
					.append(taskId).toString());
			error = new PluginException(null, eMFrameUtils.getLocalizedString(
					"FwResources", "PluginError.ExpiredVersion", context));
		}
		return error;
	}

	public static Locale getCurrentLocale(HttpSession session) {
		// The first stored browser locale is the current one; null when none are stored.
		Locale[] locales = (Locale[]) session
				.getAttribute(FwUtils.BROWSER_LOCALES);
		if (locales != null && locales.length > 0) {
			return locales[0];
		}

		return null;
	}

	public static void setLocales(HttpSession session, Locale[] locs) {
		session.setAttribute(FwUtils.BROWSER_LOCALES, locs);
	}

	public static String getLocaleString(HttpSession session) {
		String currentLocales = (String) session
				.getAttribute(FwUtils.BROWSER_LOCALES_STRING);
		return currentLocales;
	}

	public static Locale[] getAllLocales(HttpSession session) {
		return (Locale[]) session.getAttribute(FwUtils.BROWSER_LOCALES);
	}

	/**
	 * Returns the locales of the browser stored in the session.
	 * 
	 * @return An array of Locale objects.
	 */
	public static Locale[] getLocales(HttpSession session) {
		return (Locale[]) session.getAttribute(FwUtils.BROWSER_LOCALES);
	}

	/**
	 * Returns the latest time the user signed in.
	 * 
	 * @return a Date object for the last time user signed in.
	 */
	public static Date getLoginTime(HttpSession session) {
		return (Date) session.getAttribute(LOGIN_TIME);
	}

	/**
	 * Sets the latest time the user signed in.
	 */
	public static void setLoginTime(HttpSession session, Date date) {
		session.setAttribute(LOGIN_TIME, date);
	}

	/**
	 * Clears the login time.
	 */
	public static void clearLoginTime(HttpSession session) {
		session.removeAttribute(LOGIN_TIME);
	}

	// Set Skin to display
	public static void setSkin(HttpSession session, String skinName) {
		session.setAttribute(SYSTEM_SKIN_NAME, skinName);
	}

	// Get Skin to display
	public static String getSkin(HttpSession session) {
		return (String)session.getAttribute(SYSTEM_SKIN_NAME);
	}

	private static final String SYSTEM_SKIN_NAME = "SystemSkinName";


	//--------------------------------------------------------------------------
	//  Request, context and task helpers the framework calls through FwUtils
	//--------------------------------------------------------------------------

	private static boolean sm_bShowDeveloperWarnings = false;

	/** Name of the setting that turns the developer warnings of the framework on. */
	public static final String SHOW_DEVELOPER_WARNINGS_SETTING = "ShowDeveloperWarnings";

	private static final String REQUEST_IN_SESSION = "fw.RequestInSession";

	private static final String OS_REQUEST = "fw.OSRequest";

	/** The context as a TaskContext: itself, or the task context view of its request. */
	public static TaskContext toTaskContext(MContext context) {
		// Null comes back as null. Any other context that isn't a TaskContext is replaced by the
		// task context of its request.
		if (context == null || context instanceof TaskContext)
			return (TaskContext) context;
		return eMFrameFactory.getTaskContext(context.getRequest());
	}

	public static MContext getMContext(HttpServletRequest req) {
		return eMFrameFactory.getMContext(req);
	}

	public static TaskContext getTaskContext(HttpServletRequest req) {
		return eMFrameFactory.getTaskContext(req);
	}

	public static boolean showDeveloperWarnings() {
		return sm_bShowDeveloperWarnings;
	}

	/** Reads the ShowDeveloperWarnings setting (true/false, default false). */
	public static void checkShowDeveloperWarnings() {
		String s = null;
		try {
			s = ConfigManager.getSingleSetting(SHOW_DEVELOPER_WARNINGS_SETTING);
		} catch (Throwable t) {
			D.log(t);
		}
		// Only "true", in any case, enables the warnings. A missing setting, or a failure to read
		// it (logged), disables them.
		sm_bShowDeveloperWarnings = "true".equalsIgnoreCase(s);
	}

	/** Keeps the request being served with its session, so that session code can reach it. */
	public static void setRequestInSession(HttpServletRequest req, HttpSession session) {
		// getRequest returns this request only until removeRequestFromSession is called for the
		// session.
		session.setAttribute(REQUEST_IN_SESSION, req);
	}

	public static void removeRequestFromSession(HttpSession session) {
		session.removeAttribute(REQUEST_IN_SESSION);
	}

	/** The request the session is serving now, or null. */
	public static HttpServletRequest getRequest(HttpSession session) {
		// no look-up among the deprecated names: that look-up asks for the request itself
		if (session instanceof com.novell.nps.sessionManager.DefaultPortalSession)
			return (HttpServletRequest) ((com.novell.nps.sessionManager.DefaultPortalSession) session).getAttribute(REQUEST_IN_SESSION, false);
		return (HttpServletRequest) session.getAttribute(REQUEST_IN_SESSION);
	}

	/** Makes the task the request's base gadget instance (BGI). */
	public static void setBGI(HttpServletRequest req, LegacyTask task) {
		// The task is stored both in the framework's request holder through FwAttr and as a plain
		// request attribute, so readers of either find the same task.
		FwAttr.setFwRequestAttribute("BGI", task, req);
		req.setAttribute("BGI", task);
	}

	/** Puts the task back as the request's base gadget instance after a delegate ran. */
	public static void resetBGI(LegacyTask task, HttpServletRequest req) {
		setBGI(req, task);
	}

	/** Saves the URL of the request (with its query) in the session, so the task can be reopened. */
	public static void saveOSRequest(HttpServletRequest req) {
		// Example: a request with query x=1 saves its URL followed by "?x=1"; without a query no
		// "?" is added.
		StringBuffer url = req.getRequestURL();
		if (req.getQueryString() != null)
			url.append('?').append(req.getQueryString());
		FwAttr.setFwSessionAttribute(OS_REQUEST, url.toString(), req.getSession());
	}

	/** The base check of Task.shouldRun: a task that does not override shouldRun may run. */
	public static void taskShouldRunImpl(HttpServletRequest req, String taskId) throws Exception {
	}

	/**
	 * Calls the static shouldRun(HttpServletRequest, String) of the plugin class named in the task
	 * document. The outcome is cached in the session by task id.
	 * @return null if the plugin may run, otherwise the reason why it may not.
	 */
	public static Throwable callVerifyForDeviceMethod(MContext context, org.jdom.Document doc) {
		// Tasks of type "url" have no plugin class and always pass.
		String taskType = doc.getRootElement().getChildTextTrim("type");
		if (taskType != null && taskType.equals("url"))
			return null;

		String classname = eMFrameUtils.getClassName(doc);
		if (classname == null || classname.length() < 1)
			return new Exception(eMFrameUtils.getLocalizedString("FwResources", "PluginError.InvalidClassname", context));

		// Results are cached per session in fw.PluginsAvailableTable by task id. A pass stores the
		// id itself and a failure stores the Throwable, so for documents with an id the plugin's
		// shouldRun runs once per session.
		Hashtable calledTable = (Hashtable) context.getSession().getAttribute("fw.PluginsAvailableTable");
		if (calledTable == null) {
			calledTable = new Hashtable();
			context.getSession().setAttribute("fw.PluginsAvailableTable", calledTable);
		}
		String id = doc.getRootElement().getChildTextTrim("id");
		Object tableVal = (id == null) ? null : calledTable.get(id);
		if (tableVal != null)
			return (tableVal instanceof Throwable) ? (Throwable) tableVal : null;

		Throwable realException = null;
		try {
			Class pluginClass = Class.forName(classname);
			java.lang.reflect.Method m = pluginClass.getMethod("shouldRun",
					new Class[] { HttpServletRequest.class, String.class });
			// shouldRun is called as a static method. A Throwable thrown inside it comes back
			// wrapped, and its target becomes the result.
			m.invoke(null, new Object[] { context.getRequest(), id });
			if (id != null)
				calledTable.put(id, id);
			return null;
		} catch (java.lang.reflect.InvocationTargetException e) {
			realException = e.getTargetException();
		} catch (ClassNotFoundException e) {
			D.log("Class not found for installed snapin; class=" + classname);
			realException = new PluginException("",
					eMFrameUtils.getLocalizedString("FwResources", "PluginError.PluginNotInstalled", context));
		} catch (NoSuchMethodException e) {
			// A plugin class without shouldRun(HttpServletRequest, String) may run, and that
			// answer is not cached.
			return null;
		} catch (Throwable t) {
			D.log(t);
			realException = t;
		}
		if (id != null)
			calledTable.put(id, realException);
		return realException;
	}

	/** "Workstation" when WEB-INF/workstation.txt is in the web application, else "Server". */
	public static String getiManagerPlatform() {
		return new File(WebappUtil.getRealPath("/WEB-INF/workstation.txt")).exists() ? "Workstation" : "Server";
	}

	/**
	 * True when this version lies between the module's minimum and maximum required versions (the
	 * minimum must be set) and the module supports the operating system and platform.
	 */
	public static boolean doesModuleMeetCriteria(ModuleInfo modInfo, VersionInfo version, String os, String platform) {
		// Example: version 2.7 against a minimum of 2.5 and a maximum of 2.6 fails on the maximum,
		// and a module without a minimum always fails. The OS name maps by substring to Windows,
		// Linux or NetWare and is joined with platform: os "Linux" with platform "Server" checks
		// "LinuxServer". An unknown OS checks the platform alone.
		boolean ok = true;
		String min = modInfo.getMinRequiredVersion();
		if (min == null || min.length() <= 0)
			ok = false;
		else if (version.compareTo(new VersionInfo(min)) < 0)
			ok = false;
		String max = modInfo.getMaxRequiredVersion();
		if (max != null && max.length() > 0 && version.compareTo(new VersionInfo(max)) > 0)
			ok = false;
		String osString = "";
		String lower = os.toLowerCase();
		if (lower.indexOf("windows") != -1)
			osString = "Windows";
		else if (lower.indexOf("linux") != -1)
			osString = "Linux";
		else if (lower.indexOf("netware") != -1)
			osString = "NetWare";
		if (!modInfo.isSupportedOSType(osString + platform))
			ok = false;
		D.log("Module " + modInfo + (ok ? " meets" : " does not meet") + " the criteria.");
		return ok;
	}

	/**
	 * Reorders the map's entries by their values: by the comparator, or by the locale-free
	 * collation of the values' text when it is null.
	 */
	public static void sortLinkedHashMapByValue(java.util.LinkedHashMap map, final java.util.Comparator comparator) {
		java.util.List entries = new ArrayList(map.entrySet());
		// Collections.sort is stable, so entries with equal values keep their insertion order.
		// With no comparator, the collator of the JVM default locale compares String.valueOf of
		// each value. The map is cleared and refilled, so its iteration order follows the sorted
		// entries.
		final java.text.Collator collator = java.text.Collator.getInstance();
		java.util.Collections.sort(entries, new java.util.Comparator() {
			public int compare(Object o1, Object o2) {
				Object v1 = ((java.util.Map.Entry) o1).getValue();
				Object v2 = ((java.util.Map.Entry) o2).getValue();
				if (comparator != null)
					return comparator.compare(v1, v2);
				return collator.compare(String.valueOf(v1), String.valueOf(v2));
			}
		});
		map.clear();
		for (Iterator it = entries.iterator(); it.hasNext();) {
			java.util.Map.Entry e = (java.util.Map.Entry) it.next();
			map.put(e.getKey(), e.getValue());
		}
	}

	/**
	 * Sorts the modules that the given module depends on, and theirs in turn, into
	 * "installedmodules" and "availablemodules" (ModuleInfo, a dependency before the module that
	 * needs it, the given module itself last) and "nonavailablemodules" (module IDs found neither
	 * installed nor in the packages folder).
	 */
	public static Hashtable getDependsonCriteria(ModuleInfo moduleInfo) {
		Hashtable htDependencies = new Hashtable();
		htDependencies.put("installedmodules", new LinkedHashSet());
		htDependencies.put("availablemodules", new LinkedHashSet());
		htDependencies.put("nonavailablemodules", new LinkedHashSet());
		// The starting module's id is marked as seen first, so a dependency cycle back to it is
		// skipped rather than followed. The module is added to availablemodules last, even when it
		// is already installed.
		Set seen = new HashSet();
		seen.add(moduleInfo.getModuleID());
		addDependencies(moduleInfo, htDependencies, seen);
		((Set) htDependencies.get("availablemodules")).add(moduleInfo);
		return htDependencies;
	}

	/**
	 * Works depth first: an available package's own dependencies are added before the package, so
	 * the LinkedHashSet order works as an install order. Installed modules end the descent, and
	 * their dependencies are not followed. Blank and already-seen ids are skipped. Example: A
	 * needs B (package only) and B needs C (installed); the result is installed {C}, and available
	 * {B} before the caller adds A.
	 */
	private static void addDependencies(ModuleInfo moduleInfo, Hashtable htDependencies, Set seen) {
		String[] dependsOn = moduleInfo.getDependsOn();
		for (int i = 0; dependsOn != null && i < dependsOn.length; i++) {
			String sModuleID = dependsOn[i].trim();
			if (sModuleID.length() == 0 || !seen.add(sModuleID))
				continue;
			ModuleInfo installed = ModuleManager.getModule(sModuleID);
			ModuleInfo available = (ModuleInfo) ModuleManager.getModulePackages().get(sModuleID);
			if (installed != null) {
				((Set) htDependencies.get("installedmodules")).add(installed);
			} else if (available != null) {
				addDependencies(available, htDependencies, seen);
				((Set) htDependencies.get("availablemodules")).add(available);
			} else {
				((Set) htDependencies.get("nonavailablemodules")).add(sModuleID);
			}
		}
	}

	/**
	 * The dependencies of the module package npmFile, against the modules installed in and the
	 * packages held by the web application at webAppContextPath.
	 */
	public static Hashtable getDependencyModulesForExternalInstall(File webAppContextPath, File npmFile) {
		// The web application root is set before the module lists are read. Both lists are loaded
		// before the package file is parsed and its dependencies walked.
		WebappUtil.init(webAppContextPath.getAbsolutePath());
		ModuleManager.readModules();
		ModuleManager.readModulePackages();
		ModuleInfo moduleInfo = new ModuleInfo();
		ModuleManager.getNPMInfo(npmFile.getAbsolutePath(), moduleInfo);
		return getDependsonCriteria(moduleInfo);
	}

	/**
	 * Fetches the certificate chain that the directory server at host[:port] (LDAPS, port 636
	 * unless given) presents, and logs in to it as loginDN over a connection that trusts that
	 * chain. Returns the chain, leaf first, DER-encoded one after the other; null when the server
	 * can't be reached or refuses the login.
	 */
	public static byte[] authenticateAndGetServerCertificate(String loginDN, String host, String password) {
		// Example: "dirhost:1636" connects to port 1636 on dirhost. Without a colon after the
		// first character the port is 636. The port is parsed before the try block, so a
		// non-numeric port throws NumberFormatException to the caller instead of returning null.
		int port = 636;
		int colon = host.lastIndexOf(':');
		if (colon > 0) {
			port = Integer.parseInt(host.substring(colon + 1));
			host = host.substring(0, colon);
		}
		try {
			RetrieveHostCertificates retrieve = new RetrieveHostCertificates(host, port);
			retrieve.execute();
			java.security.cert.X509Certificate[] chain = retrieve.getCertificates();
			java.security.KeyStore trusted = java.security.KeyStore.getInstance(java.security.KeyStore.getDefaultType());
			// The chain the server sent is loaded into an empty in-memory key store as trusted
			// entries. The TLS socket factory built on that store is the one the LDAP connection
			// uses.
			trusted.load(null, null);
			for (int i = 0; i < chain.length; i++)
				trusted.setCertificateEntry("cert" + i, chain[i]);
			javax.net.ssl.TrustManagerFactory tmf = javax.net.ssl.TrustManagerFactory.getInstance(javax.net.ssl.TrustManagerFactory.getDefaultAlgorithm());
			tmf.init(trusted);
			javax.net.ssl.SSLContext ssl = javax.net.ssl.SSLContext.getInstance("TLS");
			ssl.init(null, tmf.getTrustManagers(), null);
			final javax.net.ssl.SSLSocketFactory factory = ssl.getSocketFactory();
			netscape.ldap.LDAPConnection ld = new netscape.ldap.LDAPConnection(new netscape.ldap.LDAPSocketFactory() {
				public java.net.Socket makeSocket(String h, int p) throws netscape.ldap.LDAPException {
					try {
						return factory.createSocket(h, p);
					} catch (IOException e) {
						throw new netscape.ldap.LDAPException(e.toString(), netscape.ldap.LDAPException.CONNECT_ERROR);
					}
				}
			});
			// Uses LDAP protocol version 3. The bind with loginDN and password is what checks the
			// login, and the connection is closed right after it.
			ld.connect(3, host, port, loginDN, password);
			ld.disconnect();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// The DER encodings are concatenated without length prefixes, in the order the server
			// presented them.
			for (int i = 0; i < chain.length; i++)
				out.write(chain[i].getEncoded());
			return out.toByteArray();
		} catch (Exception e) {
			D.log(e);
			return null;
		}
	}
}

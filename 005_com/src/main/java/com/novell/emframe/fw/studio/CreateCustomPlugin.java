/*
 * Drives a multi-step wizard that builds custom directory-admin plugins (tasks, property pages,
 * create tasks and delete tasks) from the directory schema. execute reads the "nextState" request
 * parameter and dispatches to a state method. Each state fills request attributes under indexed
 * keys such as "attributes.N.name" or "chapters.N.id" and picks the JSP to render with setUIPage.
 * The schema is loaded once into m_schema and reused by later requests on the same instance, and
 * m_pluginParamsOnError keeps the parameters of a failed install so a later "returnFromError"
 * request can show them again. Install states build XML documents that are installed into the
 * directory and recorded under the "custom" module.
 */
package com.novell.emframe.fw.studio;

import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.SchemaDefinition;
import com.novell.admin.ns.nds.NDSClassDefinition;
import com.novell.admin.ns.nds.NDSSchemaDefinition;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectType;
import com.novell.emframe.dev.Chapter;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.GlobalRegistry;
import com.novell.emframe.dev.PluginException;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.UiHandler;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.CustomNpmFile;
import com.novell.emframe.fw.FwUtils;
import com.novell.emframe.fw.RBSUtil;
import com.novell.emframe.fw.Registry;
import com.novell.emframe.fw.iManager;
import com.novell.emframe.fw.npsCompat.NPSCompatUtils;
import com.novell.emframe.fw.util.RBSObjectInstaller;
import com.novell.emframe.fw.xmlinfos.ModuleClassObject;
import com.novell.emframe.fw.xmlinfos.XMLFileReader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.output.XMLOutputter;

public class CreateCustomPlugin extends Task {
	private static final long serialVersionUID = 1L;
	/**
	 * Module id for installed plugins: it names the module directory under the modules path,
	 * prefixes task ids as "custom.<taskName>" and keys the Install registry entry.
	 */
	public static final String CUSTOM_MODULE  = "custom";
	/**
	 * Module name passed to createXmlFile for previews, while doInstall passes CUSTOM_MODULE; the
	 * preview redirect refers to the template as "temp.<jspFile>".
	 */
	public static final String TEMP_MODULE = "temp";
	/**
	 * Request and context of the current execute call. Both are overwritten at the start of every
	 * call, so the state methods only work when reached through execute.
	 */
	private HttpServletRequest m_req = null;
	private TaskContext m_context = null;
	/**
	 * Loaded lazily by execute on the first request and then shared by every later state on this
	 * instance.
	 */
	public NDSSchemaDefinition m_schema = null;
	/**
	 * Holds the XML document built by the last doPreview request.
	 */
	public Document m_document = null;
	/**
	 * Set when doInstall fails so a following "returnFromError" request can refill the studio from
	 * the same parameters.
	 */
	private PluginParams m_pluginParamsOnError = null;

	/**
	 * Names of optional attributes that getAttributeInfosImpl leaves out of the studio list.
	 */
	private static String[] blockedAttributesArray = new String[] {
	};
	/**
	 * Static list filled from blockedAttributesArray; getAttributeInfosImpl only tests it with
	 * contains, so the order and any repeated entries make no difference.
	 */
	private static ArrayList blockedAttributes = new ArrayList();

	public CreateCustomPlugin() {
	  // insert the array of strings into a list of Strings
	  for (int i = 0; i < blockedAttributesArray.length; i++) {
	    blockedAttributes.add(blockedAttributesArray[i]);
	  }
	}

	/**
	 * Handles one wizard step and always returns true; errors are reported only through the chosen
	 * UI page. Any Throwable escaping a state ends on GenFatal.jsp, while install failures inside
	 * doInstall are caught earlier and shown on GenErr.jsp with a link back into the wizard.
	 */
	public boolean execute(TaskContext context, Properties resultStrings) {
		PluginParams pluginParams;
		try {
			m_context = context;
			m_req = context.getRequest();
			// Puts this instance on the request so the rendered JSP can reach it.
			m_req.setAttribute("CreateCustomPlugin", this);
			
			// Used in several places in this class;  initialize once
			if (m_schema == null) {
				ObjectEntry treeOE = RBSUtil.getTreeOE(m_context);
				AdminNamespace namespace = treeOE.getAdminNamespace();
				m_schema = (NDSSchemaDefinition)namespace.getSchemaDefinition(treeOE);
			}

			String nextState = m_req.getParameter("nextState");
			// A missing nextState or "initialState" opens the wizard frame set and tells it that
			// the first step is "chooseObjectClass". "attributeDetails" below does no work and
			// leaves the UI page unchanged.
			if (nextState == null || nextState.equals("initialState")) {
				m_req.setAttribute("nextState", "chooseObjectClass"); 
				setUIPage("dev/WizardFrameSet.jsp");
			} else if(nextState.equals("attributeDetails")) {
				// nothing to do
			} else if(nextState.equals("chooseObjectClass")) {
				stateGetObjects();
			} else if(nextState.equals("doInstall")) {
				// doInstall rebuilds all plugin parameters from the request and writes the
				// descriptor under CUSTOM_MODULE before installing it.
				pluginParams = PluginParams.readFromRequest(m_context);
				Document doc = pluginParams.createXmlFile(pluginParams.getJspFilename(), CUSTOM_MODULE);
				D.log(doc);
				try {
					// "task" and "create" both go through installTask and "page" goes through
					// installPage; any other type installs nothing but still reaches GenConf.jsp.
					if (pluginParams.m_pluginType.equals("task")) {
						String isModifyString = m_req.getParameter("modify");
						// Only the literal value "true" turns on modify mode; a missing or
						// different value installs as new.
						boolean isModify = (isModifyString != null && isModifyString.equals("true")) ? true : false;
						pluginParams.installTask(doc, isModify);
					} else if (pluginParams.m_pluginType.equals("page")) {
						String isModifyString = m_req.getParameter("modify");
						boolean isModify = (isModifyString != null && isModifyString.equals("true")) ? true : false;
						pluginParams.installPage(doc, isModify);
					} else if (pluginParams.m_pluginType.equals("create")) {
						String isModifyString = m_req.getParameter("modify");
						boolean isModify = (isModifyString != null && isModifyString.equals("true")) ? true : false;
						pluginParams.installTask(doc, isModify);
					}
					setUIPage("dev/GenConf.jsp");
				}
				catch(Exception e) {
					D.log(e);
					// The link on the error page re-enters this task with
					// nextState=returnFromError, which reads the m_pluginParamsOnError value
					// stored below.
					m_req.setAttribute("GeneralMsg.Url","webacc?taskId=" + m_req.getParameter("taskId") + 
							"&nextState=returnFromError&merge=fw.Studio_main");
					eMFrameUtils.setErrorMessage(e, context);
					m_pluginParamsOnError = pluginParams;
					setUIPage("dev/GenErr.jsp");
				}
				
			} else if(nextState.equals("doCopy")) {
				//** doCopy and doModify do the same thing, except for values set in the request
				stateDoCopy(nextState);
			} else if(nextState.equals("doModify")) {
				// ** See doCopy comment re doModify
				stateDoCopy(nextState);
			} else if(nextState.equals("doPreview")) {
				// Preview builds a temporary JSP, writes its descriptor under TEMP_MODULE and
				// keeps it in m_document, then redirects to nextUrl.
				pluginParams = PluginParams.readFromRequest(m_context);
				String jspFile = pluginParams.buildPreview();
				m_document = pluginParams.createXmlFile(jspFile, TEMP_MODULE);
				String url = m_req.getParameter("nextUrl");
				// The redirect is only set when isLocalUrl accepts nextUrl. The template name is
				// appended with "&", so nextUrl has to carry a query string already.
				if (isLocalUrl(url)) {
					m_req.setAttribute("GoUrl.RedirectUrl",url + "&templateName=temp." + jspFile);
				} else {
					eMFrameUtils.setMessage("error", "Internal Error", "Unsupported nextUrl", m_context);
					setUIPage("dev/GenErr.jsp");
				}
			} else if(nextState.equals("GetAttributes")) {
				// Chapter options are output first, then the studio opens with the chosen class as
				// the only registered object type. Aux classes are read only when the "addaux"
				// parameter is present at all, whatever its value.
				outputChapterOptions(m_req.getParameter("objectTypeName"));

				String addaux = m_req.getParameter("addaux");
				String[] auxClasses = null;
				if (addaux != null) {
					auxClasses = m_req.getParameterValues("aux");
				}
				String pluginType = m_req.getParameter("pluginType");
				String objectTypeName = m_req.getParameter("objectTypeName");
				String client = m_req.getParameter("client");
				stateShowStudio(client, objectTypeName, new String[] {objectTypeName}, pluginType, (addaux != null) ? true: false, 
						auxClasses, null, null);
			} else if(nextState.equals("InstallTask")) {
				stateInstallDeleteTask();
			} else if(nextState.equals("returnFromError")) {
				// Depends on a doInstall failure earlier on this same instance having stored
				// m_pluginParamsOnError.
				stateShowStudio(m_pluginParamsOnError);
			} else {
				eMFrameUtils.setMessage("error", "Internal Error", "Unsupported nextState : " + nextState, m_context);
				setUIPage("dev/GenErr.jsp");
			}
		} catch(Throwable t) {
			D.log(t);
				// ** We had a serious error, show the fatal error page with the message
			eMFrameUtils.setErrorMessage(t, m_context);			
			setUIPage("dev/GenFatal.jsp");
		}

		return true;
	}
	
	/**
	 * Accepts a redirect target when it has no scheme, or when it is an absolute http or https URL
	 * whose host equals the request's server name. Protocol-relative and backslash-prefixed forms
	 * are refused first. A colon counts as a scheme separator only when it comes before the first
	 * '/', '?' or '#'. For example "webacc?a=b:c" has its colon at 10 after the '?' at 6, so it is
	 * relative and accepted; "javascript:x" has its colon at 10 and no delimiter, so it is parsed
	 * and refused because its scheme is not http.
	 */
	private boolean isLocalUrl(String url) {
		// A missing nextUrl counts as local.
		if (url == null) {
			return true;
		}
		String trimmed = url.trim();
		if (trimmed.startsWith("//") || trimmed.startsWith("\\") || trimmed.startsWith("/\\")) {
			return false;
		}
		int colon = trimmed.indexOf(':');
		int end = trimmed.length();
		String delims = "/?#";
		for (int i = 0; i < delims.length(); i++) {
			int pos = trimmed.indexOf(delims.charAt(i));
			// end becomes the position of the earliest of the three delimiters, or the string
			// length when none occurs.
			if (pos >= 0 && pos < end) {
				end = pos;
			}
		}
		// No colon, or a first colon after the path, query or fragment starts, means the string
		// has no scheme.
		if (colon < 0 || colon > end) {
			return true;
		}
		try {
			URI uri = new URI(trimmed);
			String scheme = uri.getScheme();
			String host = uri.getHost();
			// Host comparison ignores case; a URI with a scheme but no host, such as "http:foo",
			// gives a null host and is refused.
			return scheme != null && (scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https"))
					&& host != null && host.equalsIgnoreCase(m_req.getServerName());
		} catch (URISyntaxException e) {
			return false;
		}
	}

	/**
	 * Loads an existing plugin and shows it in the studio; "doCopy" and "doModify" differ only in
	 * the request attributes set here. For modify, the plugin id is split at its first dot: page
	 * ids keep the part after it and task ids the part before it, so "a.b" gives "b" for a page
	 * and "a" for a task. A task id with no dot makes substring throw, and since that happens
	 * before the try, execute shows the fatal page.
	 */
	private void stateDoCopy(String mode) throws PluginException {
		String pluginType = m_req.getParameter("pluginType");
		String pluginId = m_req.getParameter("plugin");
		if (mode.equals("doModify")) {
			m_req.setAttribute("modify", "true");
			if (pluginType.equals("page")) {
				m_req.setAttribute("pluginId", pluginId.substring(pluginId.indexOf(".") + 1, pluginId.length()));
			} else {
				m_req.setAttribute("pluginId", pluginId.substring(0, pluginId.indexOf(".")));
			}
		}
		try {
			// Any exception below, including the rights PluginException, is logged and wrapped in
			// a new PluginException for execute.
			if (pluginType.equals("task")) {
				PluginParams pluginParams = PluginParams.createPluginParamsFromRbsTask(pluginId, m_context);
				stateShowStudio(pluginParams);
			} else if (pluginType.equals("page")) {
				// Page plugins are looked up in the plugins.xml of the custom module.
				File file = new File(iManager.getAbsModulesPath() + "/custom/plugins/plugins.xml");
				boolean isAdmin = false;
				String accessMode = eMFrameUtils.getAccessMode(m_context);
				// The Unrestricted and CollectionOwner access modes skip the per-page rights
				// check; every other mode needs hasPropertPageRights for the user's CN.
				if (accessMode.equals("Unrestricted") || accessMode.equals("CollectionOwner")) {
					isAdmin = true;
				}
				if (!isAdmin && !TemplateBuilderUtils.hasPropertPageRights(file, pluginId, DirUtils.getUserCN(m_context))) {
					String errTitle = eMFrameUtils.getLocalizedString("FwResources", "Studio.pluginEditFailed", m_context);
					String errbody = eMFrameUtils.getLocalizedString("FwResources", "Studio.pluginEditFailedLong", m_context);
					throw new PluginException(errTitle, errbody);
				}
				Element root = CustomNpmFile.findPlugin(file, pluginId);
				// The saved page order is passed on as a request attribute only when the plugin
				// has one.
				String pageOrder = root.getChildTextTrim("page-order");
				if (pageOrder != null) {
					m_req.setAttribute("page-order", pageOrder);
				}
				// The page's studio parameters are stored under rbs-xml-info/plugin-params in its
				// plugins.xml entry.
				Element param = root.getChild("rbs-xml-info").getChild("plugin-params");
				PluginParams pluginParams = PluginParams.readFromXml(param, m_context);
				stateShowStudio(pluginParams);
			}
		} catch(Exception e) {
			D.log(e);
			throw new PluginException(e);
		}
	}
	
	/**
	 * Lists every non-null schema class except Alias, [Anything] and [Nothing] as
	 * "TemplateObjects.N" plus "TemplateObjects.Count", sorted with the user's locale Collator.
	 * Auxiliary class names go as one list under "auxClass", sorted ignoring case.
	 */
	private void stateGetObjects() throws Exception {
		ArrayList classNames = new ArrayList();
		ClassDefinition[] classes = m_schema.getClassDefinitions();
		for (int i = 0; i < classes.length; i++) {
			if (classes[i] != null &&
				!classes[i].getName().equals("Alias") &&
				!classes[i].getName().equals("[Anything]") && 
					!classes[i].getName().equals("[Nothing]")) {
				classNames.add(new String(classes[i].getName()));
			}
		}

		ClassDefinition[] auxclasses = m_schema.getAuxiliaryClassDefinitions();
		List auxClassNames = new ArrayList();
		for (int i = 0; i < auxclasses.length; i++) {
			auxClassNames.add(auxclasses[i].getName());
		}
		// Case-insensitive order, so "abc" sorts before "ABD".
		Collections.sort(auxClassNames, new Comparator() {
			public int compare(Object o, Object o1) {
				String lhs = (String)o;
				String rhs = (String)o1;
				return lhs.compareToIgnoreCase(rhs);
			}
		});
		m_req.setAttribute("auxClass",auxClassNames);
			
		
		//** Sort is locale sensitive
		Locale locale = m_context.getLocale();
		Collections.sort(classNames, Collator.getInstance(locale));
		int index = 0;
		for (Iterator iter = classNames.iterator(); iter.hasNext();) {
			m_req.setAttribute("TemplateObjects." + index, iter.next());
			index++;
		}
		
		// The count equals the number of indexed entries written above, and is "0" when no class
		// is left.
		m_req.setAttribute("TemplateObjects.Count", Integer.toString(index));
		setUIPage("fw/TemplateBuilder_getObjectType.jsp");
	}
	
	
	/*
	 * Prepopulates the studio UI from existing plugin parameters, e.g. when
	 *  copying or modifying a plugin or returning after a failed install.
	 */
	private void stateShowStudio(PluginParams pluginParams) throws Exception {
		// Aux attributes are shown only when the saved plugin lists at least one aux class.
		boolean addaux = (pluginParams.m_auxClasses != null && pluginParams.m_auxClasses.length > 0) ? true : false;
		m_req.setAttribute("displayName", pluginParams.m_displayName);
		m_req.setAttribute("mooEnabled", "" + pluginParams.m_mooEnabled );
		m_req.setAttribute("labelAboveControl", "" + pluginParams.m_labelAboveControl );
		//** get some target chooser config info
		if (pluginParams.m_customTargetChooser != null) {
			// Without a class-name, the chooser's param-value is the default mode, falling back to
			// "simple". With a class-name, list and static-list choosers get their extra settings
			// as attributes.
			Element tc = pluginParams.m_customTargetChooser;
			String className = tc.getChildTextTrim("class-name");
			if (className == null) {
				String defaultTcMode = tc.getChildTextTrim("param-value");
				defaultTcMode = (defaultTcMode != null) ? defaultTcMode : "simple";
				m_req.setAttribute("defaultTcMode", defaultTcMode);
			} else {
				m_req.setAttribute("tcClassName", className);
				if (className.equalsIgnoreCase(listTargetChooserClass().getName())) {
					m_req.setAttribute("tcListObjectName", tc.getChildTextTrim("list-object"));
				} else if (className.equalsIgnoreCase(staticListTargetChooserClass().getName())) {
					// Each target-objects element adds its trimmed text, and the whole list is
					// packed into one request attribute.
					List children = tc.getChildren("target-objects");
					String[] staticList = new String[children.size()];
					int i = 0;
					for (Iterator iter = children.iterator(); iter.hasNext();) {
						Element element = (Element) iter.next();
						staticList[i++] = element.getTextTrim();
					}
					String pack = eMFrameUtils.pack(staticList, m_context);
					m_req.setAttribute("tcStaticList", pack);
				} else {
					// Any other chooser class fails an assertion through D.assrt.
					D.assrt(false, "Invalid TargetChooser classname.");
				}
			}
		}
		// "task" and "create" share the RBS settings; every other type is handled as a page, with
		// chapter options and book settings.
		if (pluginParams.m_pluginType.equals("task") || pluginParams.m_pluginType.equals("create")) {
			m_req.setAttribute("rbsCollection", pluginParams.m_rbsCollectionName);
			m_req.setAttribute("rbsRole", pluginParams.m_roles);
			m_req.setAttribute("modifyTask", pluginParams.m_modifyTask);
			m_req.setAttribute("taskOrder", ""  + pluginParams.m_taskOrder);
			m_req.setAttribute("addToCreateObject", ""  + pluginParams.m_addToCreateObject);
		} else {
			outputChapterOptions(pluginParams.m_classDefinition.getName());
			// -1 means no page order was saved, and the attribute is left unset.
			if (pluginParams.m_pageOrder != -1) {
				m_req.setAttribute("pageOrder", "" + pluginParams.m_pageOrder);
			}
			m_req.setAttribute("isPublic", "" + pluginParams.m_isPublic);
			m_req.setAttribute("book", pluginParams.m_bookName);
			m_req.setAttribute("chapterId", pluginParams.m_chapterId);
			m_req.setAttribute("chapterSrc", pluginParams.m_chapterSrc);
		}
		
		// Passes on the saved field names and UI handler map so the studio starts with the earlier
		// choices preselected.
		stateShowStudio(pluginParams.m_client, pluginParams.m_classDefinition.getName(), pluginParams.m_objectTypeNameReg, 
				pluginParams.m_pluginType, addaux, pluginParams.m_auxClasses, pluginParams.m_uihandlersMap, pluginParams.m_fieldNames);
	}	
	
    /**
     * Class objects cached on first use by the accessor methods below.
     */
    private static Class listTargetChooserClass;
    private static Class staticListTargetChooserClass;

    /**
     * Turns ClassNotFoundException into an unchecked NoClassDefFoundError that keeps the original
     * as its cause.
     */
    private static Class classForName(String s) {
        try {
            return Class.forName(s);
        }
        catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }

	private static Class listTargetChooserClass() {
        // Loads the class by name on the first call and returns the cached object afterwards.
        return listTargetChooserClass == null ? (listTargetChooserClass = classForName("com.novell.emframe.fw.ListTargetChooser")) : listTargetChooserClass;
    }

	private static Class staticListTargetChooserClass() {
        return staticListTargetChooserClass == null ? (staticListTargetChooserClass = classForName("com.novell.emframe.fw.StaticListTargetChooser")) : staticListTargetChooserClass;
    }

	/**
	 * Builds the main studio page. Delete plugins go straight to the install page. Otherwise the
	 * attributes of the class, its superclasses and the chosen aux classes are gathered and
	 * sorted, the initial fields are picked, pseudo controls fill the first slots, and each schema
	 * attribute gets an "attributes.N" entry listing its candidate UI handlers. N continues after
	 * the pseudo controls, and "attributes.count" holds the total.
	 */
	private void stateShowStudio(String client, String objectTypeName, 
			String[] objectTypeNameReg, String pluginType, boolean addaux, String[] auxClasses,
			Hashtable uihandlersMap, String[] copiedFieldNames) throws Exception {
		if (pluginType.equals("delete")) {
			setUIPage("fw/TemplateBuilder_installTask.jsp");
			return;
		}

		//** Show this steps meta data
		m_req.setAttribute("client", client);
		m_req.setAttribute("objectTypeName", objectTypeName);
		String objectTypeNameRegStr = eMFrameUtils.pack(objectTypeNameReg, m_context); 
		m_req.setAttribute("objectTypeNameReg", objectTypeNameRegStr);
		m_req.setAttribute("pluginType", pluginType);

		AttributeInfo[] attributeInfos = null;
		if (addaux) {
			// Attributes of the selected aux classes are merged in only when addaux is set.
			attributeInfos = getAttributeInfos(m_schema, objectTypeName, auxClasses);
		} else {
			attributeInfos = getAttributeInfos(m_schema, objectTypeName, null);
		}

		NDSClassDefinition classDefinition = (NDSClassDefinition)m_schema.getClassDefinition(objectTypeName);
		String[] superClasses = classDefinition.getSuperClasses();
		boolean isAux = m_context.getDirUtils().isAuxClass(objectTypeName);
		// An auxiliary class cannot be the object of a create task, so this shows an error page
		// and stops.
		if (isAux && pluginType.equals("create")) {
			String title = eMFrameUtils.getLocalizedString("FwResources", "Error", m_context);
			String body = eMFrameUtils.getLocalizedString("FwResources", "TaskBuilder.NoCreateTaskForAuxClass", m_context);
			eMFrameUtils.setMessage("error", title, body, m_context);
			setUIPage("dev/GenErr.jsp");
			return;
		}

		ArrayList allSelectedAuxClasses = new ArrayList();
		// auxPack holds the object class itself when it is auxiliary, followed by the selected aux
		// classes.
		if (classDefinition.isAuxiliary()) {
			allSelectedAuxClasses.add(objectTypeName);
		}
		if (auxClasses != null) {
			for (int i = 0; i < auxClasses.length; i++) {
				allSelectedAuxClasses.add(auxClasses[i]);
				
			}
		}
		String[] array = (String[])allSelectedAuxClasses.toArray(new String[allSelectedAuxClasses.size()]);
		m_req.setAttribute("auxPack", eMFrameUtils.pack(array, m_context));
		

		// The order of this list ranks classes for AttributeInfoComparator: the class, its
		// superclasses in schema order without repeats, then each aux class followed by its
		// superclasses.
		ArrayList list = new ArrayList();
		list.add(objectTypeName);		// the object class itself comes first, then its superclasses and aux classes
		for (int i = 0; i < superClasses.length; i++) {
			if (!list.contains(superClasses[i])) {
				list.add(superClasses[i]);
			}
		}
		if (addaux) {
			if (auxClasses != null) {
				addAuxClasses(m_schema, auxClasses, list);
			}
		}

		String[] allClasses = (String[])list.toArray(new String[list.size()]);
		
		Locale locale = m_context.getLocale();
		AttributeInfoComparator cmp = new AttributeInfoComparator(locale, allClasses);
		Arrays.sort(attributeInfos, cmp);
		
		ArrayList requiredList = null;
		// Required fields are only worked out for a new create task; a copied one takes its fields
		// from copiedFieldNames.
		if (pluginType.equals("create") && copiedFieldNames == null) {  // only for a new create task, not a copied one
			requiredList = getRequiredFields(m_schema, objectTypeName, auxClasses);
		}

		ArrayList initialFields = new ArrayList();
		if (requiredList != null) {
			initialFields.addAll(requiredList);
		}
		
		Hashtable initialParams = new Hashtable();
		// Copied fields follow the required ones without repeats, and their saved handler ids are
		// keyed by FwUtils.getSafeName of the field. uihandlersMap has to be non-null whenever
		// copied field names are given.
		if (copiedFieldNames != null && copiedFieldNames.length > 0) {
			for (int i = 0; i < copiedFieldNames.length; i++) {
				String attributeName = copiedFieldNames[i];
				if (requiredList == null || !requiredList.contains(attributeName)) {
					initialFields.add(attributeName);
				}
			}
			for (Enumeration myenum = uihandlersMap.keys(); myenum.hasMoreElements();) {
				String key = (String)myenum.nextElement();
				UiHandler uiHandler = (UiHandler)uihandlersMap.get(key);
				initialParams.put(FwUtils.getSafeName(key), uiHandler.getId());
			}
		}
		// Create tasks always get the createContext pseudo field. Its handler is the saved one,
		// which the map then has to contain, or the text field handler for a new task.
		if (pluginType.equals("create")) {
			initialFields.add("createContext");
			if (uihandlersMap != null) {
				UiHandler uihandler = (UiHandler)uihandlersMap.get("createContext");
				initialParams.put("createContext", uihandler.getId());
			} else {
				initialParams.put("createContext", "fw.CreateContextTextfield");
			}
		}
		m_req.setAttribute("initialFields", initialParams);
		Object fields = initialFields.toArray(new String[initialFields.size()]);
		m_req.setAttribute("initialFieldNames", fields);

		// Pseudo controls take the first slots: create tasks get the container and optionally
		// password and copy entries, pages get "other name", and every type gets the HTML area.
		// For a create task on a class matching both checks, slots 0 to 2 are create controls, the
		// HTML area is slot 3 and schema attributes start at 4.
		int startIndex = 0;
		ObjectEntry treeOE = RBSUtil.getTreeOE(m_context);
		AdminNamespace ns = treeOE.getAdminNamespace();
		ObjectType objectType = ns.getObjectType(treeOE, objectTypeName);
		if (pluginType.equals("create")) {
			startIndex = outputSpecialCreateControls(startIndex, objectType, uihandlersMap);
		} else if (pluginType.equals("page")) {
			startIndex = outputSpecialPageControls(startIndex);
		} 
		startIndex = outputSpecialHTMLControls(startIndex, objectType, uihandlersMap);
		
		SortByNaming sortByNaming = new SortByNaming();
		int a=0;
		// pack jsp array attributes
		for (a = 0; a < attributeInfos.length; a++) {
			String prefix = "attributes." + (startIndex + a);
			AttributeInfo attributeInfo = attributeInfos[a];
			AttributeDefinition attr = attributeInfo.m_attributeDefinition;
			String fieldName = attr.getName();
			
			// An attribute is marked required only for create tasks whose required list contains
			// it.
			boolean fieldRequired = pluginType.equals("create") && requiredList != null && requiredList.contains(fieldName);
			m_req.setAttribute(prefix + ".name", fieldName);
			m_req.setAttribute(prefix + ".safeName", FwUtils.getSafeName(fieldName));
			m_req.setAttribute(prefix + ".image", m_context.getDirUtils().getObjectTypeImageName(attributeInfo.m_className));
			m_req.setAttribute(prefix + ".imageAlt", attributeInfo.m_className);
			m_req.setAttribute(prefix + ".required", fieldRequired + "");
			// Candidate handlers are matched on syntax, attribute name, class, superclasses,
			// multi-valued and read-only flags, and client.
			Document[] docs = GlobalRegistry.getUiHandlerDocs(attr.getSyntax().getName(), fieldName, 
					objectTypeName, superClasses, !attr.isSingleValued(), attr.isReadOnly(), client);
			// Naming attributes get their candidate handlers reordered by SortByNaming.
			if (attributeInfo.m_naming && docs != null) {
				Arrays.sort(docs, sortByNaming);
			}
			
			if (docs != null) {
				String[] controlNames = new String[docs.length];
				String[] controlIds = new String[docs.length];
				String[] controlXmls = new String[docs.length];
				
				for (int i=0; i < docs.length; i++) {
					Element root = docs[i].getRootElement();
					String key = prefix + ".uihandler." + i;
					m_req.setAttribute(key + ".name", eMFrameUtils.getDisplayName(docs[i], m_context));
					String id = root.getChildTextTrim("id");
					m_req.setAttribute(key + ".id", id);
					// A handler counts as restricted when its descriptor has a param child.
					m_req.setAttribute(key + ".isRestricted", (root.getChild("param") != null) + "");

					UiHandler uihandler = null;
					if (uihandlersMap != null) {
						uihandler = (UiHandler)uihandlersMap.get(attr.getName());
					}
					// When the saved handler for this attribute has this candidate's id, its saved
					// params are cloned into a control element and passed on, so the options XML
					// shows the earlier settings.
					if (uihandler != null && uihandler.getId().equals(id)) {
						Element xmlToCopy = new Element("control");
						ArrayList params = uihandler.getParams();
						for (Iterator iter = params.iterator(); iter.hasNext();) {
							Element param = (Element)iter.next();
							xmlToCopy.addContent((Element)param.clone());
						}
						controlXmls[i] = TemplateBuilderUtils.getXmlOptionsString(docs[i], attr, fieldRequired,
								xmlToCopy, m_context);
					} else {
						controlXmls[i] = TemplateBuilderUtils.getXmlOptionsString(docs[i], attr, fieldRequired, m_context);
					}
					
					controlNames[i] = eMFrameUtils.getDisplayName(docs[i], m_context);
					controlIds[i] = root.getChildTextTrim("id");
				}
				m_req.setAttribute(prefix + ".uihandler.count", docs.length + "");
				m_req.setAttribute(prefix + ".controlNames", eMFrameUtils.pack(controlNames, m_context));
				m_req.setAttribute(prefix + ".controlIds", eMFrameUtils.pack(controlIds, m_context));
				m_req.setAttribute(prefix + ".controlXmls", eMFrameUtils.pack(controlXmls, m_context));
			} else {
				// No handler for a required attribute aborts the whole page with a
				// PluginException; an optional attribute just gets a count of 0.
				if (fieldRequired) {
					String title = eMFrameUtils.getLocalizedString("FwResources", "Studio.CannotCreateTask", m_context);
					String body = eMFrameUtils.getLocalizedString("FwResources", "Studio.noUihandlerForMandatoryAttr", m_context);
					throw new PluginException(title, body);
				} else {
					m_req.setAttribute(prefix + ".uihandler.count", "0");
				}
			}
		}
		m_req.setAttribute("attributes.count", "" + (startIndex + a));
		setUIPage("fw/Studio_main.jsp");
	}
	
	/**
	 * Adds the "other name" pseudo attribute for property pages.
	 * @param startIndex index of the first free attribute slot
	 * @return the next free attribute slot
	 */
	private int outputSpecialPageControls(int startIndex) {
		// Fills one slot with a single fw.OtherNameUiHandler control and empty control XML; unlike
		// schema attributes it sets no uihandler.count.
		String attrKey = "attributes." + startIndex + ".";
		String otherName = eMFrameUtils.getLocalizedString("FwResources", "Studio.otherName", m_context);
		m_req.setAttribute(attrKey  + "name", otherName);
		m_req.setAttribute(attrKey  + "safeName", "othername");
		m_req.setAttribute(attrKey  + "image", "star.gif");
		m_req.setAttribute(attrKey  + "imageAlt", otherName);
		m_req.setAttribute(attrKey + "required", "false");
		String displayName = eMFrameUtils.getLocalizedString("FwResources", "Studio.otherNameControl", m_context);
		String[] controlNames = {displayName};
		String[] controlIds = {"fw.OtherNameUiHandler"};
		String[] controlXmls = {"<control></control>"};
		m_req.setAttribute(attrKey + "controlNames", eMFrameUtils.pack(controlNames, m_context));
		m_req.setAttribute(attrKey + "controlIds", eMFrameUtils.pack(controlIds, m_context));
		m_req.setAttribute(attrKey + "controlXmls", eMFrameUtils.pack(controlXmls, m_context));
		
		startIndex++;
		return startIndex;
	}
	
	/**
	 * Returns secondaryXml, the default control XML, unless the saved handler for fieldName has
	 * the id uihandlerId. In that case its saved params go into a control element, are merged with
	 * the defaults through combineElements and serialized. For example, with a saved createContext
	 * handler fw.CreateContextRadio, only the radio entry gets merged XML while the text field and
	 * select entries keep their defaults. An IOException while writing gives an empty string.
	 */
	private static String combineXmlDescriptor(Hashtable uihandlersMap, String fieldName, String uihandlerId, String secondaryXml) {
		UiHandler uihandler = null;
		if (uihandlersMap != null) {
			uihandler = (UiHandler)uihandlersMap.get(fieldName);
		}
		if (uihandler != null && uihandler.getId().equals(uihandlerId)) {
			Element primaryXml = new Element("control");
			ArrayList params = uihandler.getParams();
			for (Iterator iter = params.iterator(); iter.hasNext();) {
				Element param = (Element)iter.next();
				primaryXml.addContent((Element)param.clone());
			}
			Element resultXml = TemplateBuilderUtils.combineElements(primaryXml, secondaryXml);
			try {
				ByteArrayOutputStream targetStream = new ByteArrayOutputStream();
				// XMLOutputter writes UTF-8 by default, so decoding the bytes as UTF-8 matches
				// what was written.
				new XMLOutputter().output(resultXml, targetStream);
				return targetStream.toString("UTF-8");
			} catch (IOException e) {
				D.log(e);
			}
			return "";
		}
		return secondaryXml;
	}
	
	private int outputSpecialHTMLControls(int startIndex, ObjectType objectType, Hashtable uihandlersMap) {
		// Adds the HTML area pseudo attribute in the next free slot for every plugin type that
		// reaches the studio page, and returns the following slot.
		String attrKey = "attributes." + startIndex + ".";
		attrKey = "attributes." + startIndex + ".";
		m_req.setAttribute(attrKey  + "name", eMFrameUtils.getLocalizedString("FwResources", "Studio.HTMLArea", m_context));
		m_req.setAttribute(attrKey  + "safeName", "HTMLArea");
		m_req.setAttribute(attrKey  + "image", "star.gif");
		m_req.setAttribute(attrKey  + "imageAlt", eMFrameUtils.getLocalizedString("FwResources", "Studio.HTMLArea", m_context));
		m_req.setAttribute(attrKey + "required", "false");
		String displayName = eMFrameUtils.getLocalizedString("FwResources", "Studio.HTMLArea", m_context);
		String[] controlNames = {displayName};
		String[] controlIds = {"fw.HTMLAreaUiHandler"};
		// One changeable, optional "htmlarea" param whose labels come from FwResources.
		StringBuffer valuesXml = new StringBuffer("");
		valuesXml.append("<param name=\"htmlarea\" ");
		valuesXml.append("type=\"htmlarea\" ");
		valuesXml.append("changeable=\"true\" ");
		valuesXml.append("required=\"false\" ");
		valuesXml.append("helpTextKey=\"Studio.params.html\" ");
		valuesXml.append("resourceFile=\"FwResources\" ");
		valuesXml.append("displayNameKey=\"Studio.HTML\" >");
		valuesXml.append("</param>");
		String[] controlXmls = new String[1];
		
		controlXmls[0] = combineXmlDescriptor(uihandlersMap, "HTMLArea", "fw.HTMLAreaUiHandler",
				"<control>" + valuesXml + "</control>");
		
		m_req.setAttribute(attrKey + "controlNames", eMFrameUtils.pack(controlNames, m_context));
		m_req.setAttribute(attrKey + "controlIds", eMFrameUtils.pack(controlIds, m_context));
		m_req.setAttribute(attrKey + "controlXmls", eMFrameUtils.pack(controlXmls, m_context));	
		startIndex++;
		return startIndex;
	}

	/**
	 * Adds the create-task pseudo attributes from startIndex on and returns the next free slot.
	 * The container control always comes first, with three alternative handlers; a password
	 * control and a copy-from control follow only for matching object types.
	 */
	private int outputSpecialCreateControls(int startIndex, ObjectType objectType, Hashtable uihandlersMap) {
		String attrKey = "attributes." + startIndex + ".";
		m_req.setAttribute(attrKey  + "name", eMFrameUtils.getLocalizedString("FwResources", "Studio.Container", m_context));
		m_req.setAttribute(attrKey  + "safeName", "createContext");
		m_req.setAttribute(attrKey  + "image", "star.gif");
		m_req.setAttribute(attrKey  + "imageAlt", eMFrameUtils.getLocalizedString("FwResources", "Studio.createContextDescription", m_context));
		m_req.setAttribute(attrKey + "required", "true");
		String name1 = eMFrameUtils.getLocalizedString("FwResources", "TextfieldUiHandlerName", m_context);
		String name2 = eMFrameUtils.getLocalizedString("FwResources", "MVRadioDisplayName", m_context);
		String name3 = eMFrameUtils.getLocalizedString("FwResources", "MVSelectDisplayName", m_context);
		String[] controlNames = {name1, name2, name3};
		String[] controlIds = {"fw.CreateContextTextfield", "fw.CreateContextRadio", "fw.CreateContextSelect"};
		// The radio and select handlers take a required list of container values, and the select
		// also has a noDefault flag that starts as false.
		String valuesXml = "<param name=\"values\" type=\"mvstring-container\" changeable=\"true\" required=\"true\" helpTextKey=\"Studio.params.values\" resourceFile=\"FwResources\" displayNameKey=\"Studio.values\"></param>";
		String noDefaultXml = "<param name=\"noDefault\" type=\"boolean\" changeable=\"true\" required=\"false\" helpTextKey=\"Studio.params.noDefault\" resourceFile=\"FwResources\" displayNameKey=\"Studio.noDefault\"><value>false</value></param>";
		// The text field handler gets an unchangeable mandatory flag set to true.
		String ccTextDefaultXml = "<param name=\"mandatory\" displayName=\"Mandatory\" type=\"boolean\" changeable=\"false\" helpTextKey=\"Studio.params.mandatory\" resourceFile=\"FwResources\" displayNameKey=\"TaskBuilder.Mandatory\"><value>true</value></param>";
		String[] controlXmls = new String[3];
		
		// Each of the three handlers is merged separately, so only the one matching the saved
		// createContext handler takes on saved params.
		controlXmls[0] = combineXmlDescriptor(uihandlersMap, "createContext", "fw.CreateContextTextfield",
				"<control>" + ccTextDefaultXml + "</control>");
		controlXmls[1] = combineXmlDescriptor(uihandlersMap, "createContext", "fw.CreateContextRadio",
				"<control>" + valuesXml + "</control>");
		controlXmls[2] = combineXmlDescriptor(uihandlersMap, "createContext", "fw.CreateContextSelect",
				"<control>" + valuesXml + noDefaultXml + "</control>");
		
		m_req.setAttribute(attrKey + "controlNames", eMFrameUtils.pack(controlNames, m_context));
		m_req.setAttribute(attrKey + "controlIds", eMFrameUtils.pack(controlIds, m_context));
		m_req.setAttribute(attrKey + "controlXmls", eMFrameUtils.pack(controlXmls, m_context));
		
		startIndex++;

		
		// Each optional control takes the next slot, so slot numbers depend on which type checks
		// pass.
		if (DirUtils.isOfType(objectType, "ndsLoginProperties", true)) {
			attrKey = "attributes." + startIndex + ".";
			m_req.setAttribute(attrKey  + "name", eMFrameUtils.getLocalizedString("FwResources", "Studio.SetPassword", m_context));
			m_req.setAttribute(attrKey  + "safeName", "SetPassword");
			m_req.setAttribute(attrKey  + "image", "star.gif");
			m_req.setAttribute(attrKey  + "imageAlt", eMFrameUtils.getLocalizedString("FwResources", "Studio.setPassword", m_context));
			m_req.setAttribute(attrKey + "required", "false");
			String displayName = eMFrameUtils.getLocalizedString("FwResources", "Studio.passwordField", m_context);
			controlNames = new String[] {displayName};
			controlIds = new String[] {"fw.SetPasswordUiHandler"};
			controlXmls = new String[] {"<control></control>"};
			m_req.setAttribute(attrKey + "controlNames", eMFrameUtils.pack(controlNames, m_context));
			m_req.setAttribute(attrKey + "controlIds", eMFrameUtils.pack(controlIds, m_context));
			m_req.setAttribute(attrKey + "controlXmls", eMFrameUtils.pack(controlXmls, m_context));	
			startIndex++;
		}		
		
		if (DirUtils.isOfType(objectType, "User", true)) {
			String displayName = eMFrameUtils.getLocalizedString("FwResources", "Studio.copyField", m_context); 
			attrKey = "attributes." + startIndex + ".";
			m_req.setAttribute(attrKey  + "name", displayName);
			m_req.setAttribute(attrKey  + "safeName", "copyFrom");
			m_req.setAttribute(attrKey  + "image", "star.gif");
			m_req.setAttribute(attrKey  + "imageAlt", displayName);
			m_req.setAttribute(attrKey + "required", "false");
			controlNames = new String[] {displayName};
			controlIds = new String[] {"fw.CloneObjectUiHandler"};
			
			// The copy-from handler gets values, noDefault, hidden, mandatory and fieldSize
			// params.
			valuesXml = "<param name=\"values\" type=\"mvstring\" changeable=\"true\" required=\"false\" helpTextKey=\"Studio.params.values\" resourceFile=\"FwResources\" displayNameKey=\"Studio.values\"></param>";
			valuesXml += noDefaultXml;
			valuesXml += "<param name=\"hidden\" type=\"boolean\" changeable=\"true\" required=\"false\" helpTextKey=\"Studio.params.hidden\" resourceFile=\"FwResources\" displayNameKey=\"Studio.hideField\"></param>";
			valuesXml += "<param name=\"mandatory\" type=\"boolean\" changeable=\"true\" helpTextKey=\"Studio.params.mandatory\" resourceFile=\"FwResources\" displayNameKey=\"TaskBuilder.Mandatory\"></param>";
			valuesXml += "<param name=\"fieldSize\" type=\"integer\" changeable=\"true\" required=\"false\" resourceFile=\"FwResources\" helpTextKey=\"Studio.params.fieldSize\" displayNameKey=\"Studio.fieldSize\"><value></value></param>";
			controlXmls = new String[1];

			controlXmls[0] = combineXmlDescriptor(uihandlersMap, "copyFrom", "fw.CloneObjectUiHandler",
					"<control>" + valuesXml + "</control>");

			m_req.setAttribute(attrKey + "controlNames", eMFrameUtils.pack(controlNames, m_context));
			m_req.setAttribute(attrKey + "controlIds", eMFrameUtils.pack(controlIds, m_context));
			m_req.setAttribute(attrKey + "controlXmls", eMFrameUtils.pack(controlXmls, m_context));		
			startIndex++;
		}		
		return startIndex;
	}

	/**
	 * Appends each aux class and then its superclasses to list, skipping names already there, so
	 * the first-seen order is kept.
	 */
	private static void addAuxClasses(NDSSchemaDefinition schema, String[] auxClasses, ArrayList list) throws NamespaceException {
		for (int i = 0; i < auxClasses.length; i++) {
			if (!list.contains(auxClasses[i])) {
				list.add(auxClasses[i]);
			}
			NDSClassDefinition classDef = (NDSClassDefinition)schema.getClassDefinition(auxClasses[i]);
			String[] supers = classDef.getSuperClasses();
			for (int j = 0; j < supers.length; j++) {
				if (!list.contains(supers[j])) {
					list.add(supers[j]);				
				}
			}
		}
	}

	/**
	 * Writes "chapters.N.name" and "chapters.N.id" sorted by localized name ignoring case, plus
	 * "chapters.length", which is "0" when FwUtils returns no chapters.
	 */
	private void outputChapterOptions(String className) throws Exception {
		Chapter[] chapters = FwUtils.getChapterIds(m_context, className);
		if (chapters != null) {
			Arrays.sort(chapters, new Comparator() {
				public int compare(Object o1, Object o2) {
					Chapter c1 = (Chapter)o1;
					Chapter c2 = (Chapter)o2;
					return c1.getName(m_context).compareToIgnoreCase(c2.getName(m_context));
				}
			});
		}
		if (chapters != null) {
			for (int i = 0; i < chapters.length; i++) {
				m_req.setAttribute("chapters." + i + ".name", chapters[i].getName(m_context));
				m_req.setAttribute("chapters." + i + ".id", chapters[i].getId());
			}
			m_req.setAttribute("chapters.length", "" + chapters.length);
		} else {
			m_req.setAttribute("chapters.length", "0");
		}
	}

	/**
	 * Returns "L" for Locality, otherwise CN when it is among the class's naming attributes
	 * (compared ignoring case), otherwise the first naming attribute. getNamingAttributes runs
	 * before the Locality check, so its exceptions occur even for Locality, and an empty naming
	 * list makes naming[0] throw.
	 */
	public static String findBestNamingAttribute(SchemaDefinition schema, String objectTypeName) throws NamespaceException {
		AttributeDefinition[] naming = schema.getNamingAttributes(objectTypeName);
		if (objectTypeName.equalsIgnoreCase("Locality")) {
			return "L";
		}
		for (int i = 0; i < naming.length; i++) {
			if (naming[i].getName().equalsIgnoreCase("CN")) {
				return naming[i].getName();
			}
		}
		return naming[0].getName();
	}
	

	
	/**
	 * Starts with the class's naming attribute, then adds its other mandatory attributes except
	 * Object Class, then each aux class's mandatory and naming attributes without repeats. For a
	 * class named by CN with mandatory CN, Surname and Object Class, the result is [CN, Surname].
	 */
	private static ArrayList getRequiredFields(NDSSchemaDefinition schema, String objectTypeName, String[] auxClasses) throws NamespaceException 
	{
		AttributeDefinition[] mandatory = schema.getMandatoryAttributes(objectTypeName);
		ArrayList requiredList = new ArrayList();
		String namingAttribute = findBestNamingAttribute(schema, objectTypeName);
		requiredList.add(namingAttribute); 		// added first so the naming attribute leads the list
		for (int i = 0; i < mandatory.length; i++) {
			String name = mandatory[i].getName();
			if (!name.equals(namingAttribute) && !name.equalsIgnoreCase("Object Class")) {
				requiredList.add(name);
			} 
		}
		if (auxClasses != null) {
			for (int i = 0; i < auxClasses.length; i++) {
				mandatory = schema.getMandatoryAttributes(auxClasses[i]);
				for (int j = 0; j < mandatory.length; j++) {
					String name = mandatory[j].getName();
					if (!name.equalsIgnoreCase("Object Class")) {
						if (!requiredList.contains(name)) {
							requiredList.add(name);
						}
					} 
				}
				// Any failure to find an aux class naming attribute, such as an empty naming list,
				// is ignored and that class adds no naming attribute.
				try {
					String auxNamingAttribute = findBestNamingAttribute(schema, auxClasses[i]);
					if (!requiredList.contains(auxNamingAttribute)) {
						requiredList.add(auxNamingAttribute);
					}
				}
				catch(Exception e) {
					//** No usable naming attribute for this aux class; skip it
				}
			}
		}

		return requiredList;
	}
	
	/**
	 * Collects attributes from the class's raw definition, then from the raw definition of each
	 * superclass in the order of the expanded definition, then from each aux class's full
	 * definition. It returns null when nothing is found; otherwise it marks the attributes that
	 * are naming attributes of the main class only.
	 */
	private static AttributeInfo[] getAttributeInfos(NDSSchemaDefinition schema, 
			String className, String[] auxClasses) throws NamespaceException {
		ArrayList list = new ArrayList();
		ClassDefinition classDefinition = schema.getRawClassDefinition(className);
		ClassDefinition expandedClassDefinition = schema.getClassDefinition(className);
		getAttributeInfosImpl(classDefinition, list);
		String[] superclasses = expandedClassDefinition.getSuperClasses();
		for (int i = 0; i < superclasses.length; i++) {
			ClassDefinition parent = schema.getRawClassDefinition(superclasses[i]);
			getAttributeInfosImpl(parent, list);					
		}
		if (auxClasses != null) {
			for (int i = 0; i < auxClasses.length; i++) {
				getAttributeInfosImpl(schema.getClassDefinition(auxClasses[i]), list);			
			}
		}
				
		
		if (list.size() > 0) {
			AttributeDefinition[] attributeDefinitions = schema.getNamingAttributes(className);
			List namingList = Arrays.asList(attributeDefinitions);
			for (Iterator iter = list.iterator(); iter.hasNext();) {
				AttributeInfo info = (AttributeInfo)iter.next();
				// namingList.contains relies on AttributeDefinition equality with the schema's
				// naming definitions.
				info.m_naming = namingList.contains(info.m_attributeDefinition);
			}
			
			return (AttributeInfo[])list.toArray(new AttributeInfo[list.size()]);
		}
		return null;
	}

	/**
	 * Adds every mandatory attribute, and each optional attribute that is neither hidden nor
	 * blocked, skipping entries list.contains already finds. The last AttributeInfo argument is
	 * true only for mandatory attributes.
	 */
	private static void getAttributeInfosImpl(ClassDefinition classDefinition, ArrayList list) {
		String className = classDefinition.getName();
		AttributeDefinition[] ad = classDefinition.getMandatoryAttributes();
		for (int i = 0; i < ad.length; i++) {
			AttributeInfo info = new AttributeInfo(ad[i], className, false, true);
			if (!list.contains(info)) {
				list.add(info);
			}
		}
		ad = classDefinition.getOptionalAttributes();
		for (int i = 0; i < ad.length; i++) {
			if (!ad[i].isHidden() && !blockedAttributes.contains(ad[i].getName())) {
				AttributeInfo info = new AttributeInfo(ad[i], className, false, false);
				if (!list.contains(info)) {
					list.add(info);
				}
			}
		}
	}

	/**
	 * Builds a delete-task descriptor from request parameters, installs it into the chosen RBS
	 * collection, then records it in the custom module's install.xml, the Install registry and the
	 * user's history. Containment is checked before anything is written, and a failed read or
	 * install stops before install.xml or the registry change.
	 */
	private void stateInstallDeleteTask() throws IOException, PluginException, JDOMException {
		String rbsCollectionName = m_req.getParameter("rbsCollection");
		String taskName = m_req.getParameter("taskName");
		String fullRoleName = m_req.getParameter("role");
		String client = m_req.getParameter("client");
		boolean mooEnabled = (m_req.getParameter("mooEnabled") != null);
		String pluginType = m_req.getParameter("pluginType");
	
		TemplateBuilderUtils.validateContainment(rbsCollectionName, taskName, "rbsTask2", m_context);
		
		CustomNpmFile npm = new CustomNpmFile(m_context);
		// The next version of the custom NPM file is written into the generated document.
		String versionString = npm.getNextVersion().toString();

		String dstTemplateName = null;
		File dstFile = null;

		//** Anything can have a Delete task
		String objectTypeName = m_req.getParameter("objectTypeName");

		Document document = TemplateBuilderUtils.createXmlForDeleteTask(objectTypeName, versionString);

		String modulePath = iManager.getAbsModulesPath() + "/" + CUSTOM_MODULE;
		File moduleDirectory = new File(modulePath);
		// mkdir creates only the last directory, so the modules path itself has to exist already.
		if (!moduleDirectory.exists()) {
			moduleDirectory.mkdir();
		}
		
		String xmlDirPath =  modulePath + "/install";
		File xmlDirectory = new File(xmlDirPath);
		if (!xmlDirectory.exists()) {
			xmlDirectory.mkdir();
		}

		NPSCompatUtils.refreshResourceFileMap(CUSTOM_MODULE);
		Element root = document.getRootElement();
		Element module = root.getChild("module");
		Element moduleId = module.getChild("id");
		moduleId.setText(CUSTOM_MODULE);

		Element task = root.getChild("task");
		// The display-name-key is dropped from the generated task.
		task.removeChild("display-name-key");
		Element taskId = task.getChild("id");
		taskId.setText(CUSTOM_MODULE + "." + taskName);
		Element merge = task.getChild("merge-template");
		// A "delete" plugin merges the fw.DelObject template.
		if (pluginType.equals("delete")) {
			merge.setText("fw.DelObject");
		} else {
			merge.setText(CUSTOM_MODULE + "." + dstTemplateName);
		}

		if (fullRoleName != null && fullRoleName.length() > 0) {	// if there is a role, give the task permissions
			// The role has to end with the collection name; the role name is what comes before the
			// joining dot, e.g. "Admin.MyColl" in "MyColl" gives a length of 12 - 6 - 1 = 5, i.e.
			// "Admin".
			D.assrt(fullRoleName.toLowerCase().endsWith(rbsCollectionName.toLowerCase()), "TaskBuilder: The role must be in the collection");
			String roleName = fullRoleName.substring(0, fullRoleName.length() - rbsCollectionName.length() -1);  //** -1 is for the extra "."
			Element role = task.getChild("role-assignment");
			if (role == null) {
				role = new Element("role-assignment");
				task.addContent(role);
			}

			role.setText(roleName);
		} else {
			// Without a role, any role-assignment element from the generated document is removed.
			task.removeChild("role-assignment");
		}
		// Multiple-object mode is on when the parameter is present at all; it adds two url-params
		// that turn on multiple-object and advanced selection.
		if (mooEnabled) {
			Element param = new Element("url-param");
			param.addContent(TemplateBuilderUtils.newElement("param-key" , "TC.multipleObjectEnabled"));
			param.addContent(TemplateBuilderUtils.newElement("param-value" , "true"));
			task.addContent(param);
			param = new Element("url-param");
			param.addContent(TemplateBuilderUtils.newElement("param-key" , "TC.advancedSelectionEnabled"));
			param.addContent(TemplateBuilderUtils.newElement("param-value" , "true"));
			task.addContent(param);
		}

		ObjectEntry treeOE = RBSUtil.getTreeOE(m_context);
		AdminNamespace ns = treeOE.getAdminNamespace();
		// Uses "NVDS" when the namespace supports it and "eDir" otherwise, including when the
		// check throws.
		String authName = "eDir";
		try {
			if (ns.isSupported("NVDS")) {
				authName = "NVDS";
			}
		}
		catch(Exception e) {
			// For now, no logging
		}
		
		ModuleClassObject moduleClassObject = null;
		XMLFileReader xmlFileReader = new XMLFileReader(ns);
		try {
			// A document that cannot be read shows the error page and returns before anything is
			// installed.
			moduleClassObject = xmlFileReader.readFile(document, authName);
		} catch (JDOMException e) {
			D.log(e);
			m_req.setAttribute("GeneralMsg.MsgTitle", 
					eMFrameUtils.getLocalizedString("FwResources", "eMFrameConsts.READ_XML_FILE_FAILURE", m_context));
			m_req.setAttribute("GeneralMsg.MsgBody", e.getMessage());
			setUIPage("dev/GenErr.jsp");
			return;
		}
		RBSObjectInstaller installer = new RBSObjectInstaller(treeOE, moduleClassObject);
		try {
			String dynamicGroupSearchType = FwUtils.getDynamicSearchType(m_context);
			// On failure the error page is shown and the method returns before install.xml, the
			// registry or the history change.
			installer.install(rbsCollectionName, dynamicGroupSearchType);
			m_req.setAttribute("GeneralMsg.MsgTitle", 
					eMFrameUtils.getLocalizedString("FwResources", "TaskBuilder.InstallTaskSuccess", m_context));	
			m_req.setAttribute("GeneralMsg.MsgBody", 
					eMFrameUtils.getLocalizedString("FwResources", "TaskBuilder.InstallTaskSuccessLong", m_context));
		} catch (Exception e) {
			D.log(e);
			String format = eMFrameUtils.getLocalizedString("FwResources", "eMFrameConsts.INSTALL_PACKAGE_FAILURE", m_context);
			String title = eMFrameUtils.formatMessage(format, new Object[] { taskId });
			m_req.setAttribute("GeneralMsg.MsgTitle", title);
			m_req.setAttribute("GeneralMsg.MsgBody", 
					eMFrameUtils.getExceptionMessage(e, m_context));
			setUIPage("dev/GenErr.jsp");
			return;
		}	

		// The returned version is stored with the install.xml entry below.
		String version = TemplateBuilderUtils.outputNPM(document, m_context, dstFile, client, false);
		
		File xmlFile = new File(xmlDirectory, "install.xml");
		Document taskDoc = new Document((Element)(task.clone()));
		// Removing any old entry for the task name first means a reinstall replaces it rather than
		// adding a second one.
		TemplateBuilderUtils.removePluginXmlFromFile(xmlFile, taskName);
		TemplateBuilderUtils.addInstallXml(xmlFile, (Element)(task.clone()), version);
		// Separate clones go to install.xml and to the registry document, so neither shares
		// elements with the generated document.
		Registry.getRegistry("Install").addOrReplaceNode(CUSTOM_MODULE, taskDoc, xmlFile, true);
		
		// The task history entry has the form "<taskName>.custom.<collection>".
		m_context.addToHistory("rbsRole2", fullRoleName);
		m_context.addToHistory("rbsTask2", taskName + "." + CUSTOM_MODULE + "." + rbsCollectionName);	
	}

} //** end class

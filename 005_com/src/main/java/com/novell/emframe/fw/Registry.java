/*
 * Builds two in-memory registries of plug-in descriptors: one from the "plugins" directories under
 * every module folder and one from the "install" directories. Each XML file is parsed with JDOM.
 * populateTables collects the files, and registerFile splits "plugins" or "install" container
 * documents into one Document per child element. addNode rejects ids already held by either
 * registry and hands each node to a register method chosen by its root element name. After every
 * file is in, resolveBookAddons appends add-on pages to their books. The two instances live in
 * static fields that refresh methods replace wholesale, while the participant table is static and
 * shared by both.
 */
package com.novell.emframe.fw;

import com.novell.emframe.dev.D;
import com.novell.emframe.dev.GlobalRegistry;
import com.novell.emframe.dev.MContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.authenticator.DirAuthenticator;
import com.novell.emframe.fw.authenticator.FwAuthUtils;
import com.novell.emframe.fw.util.PluginDocComparator;
import com.novell.emframe.fw.util.iManagerJDOMFactory;
import com.novell.emframe.fw.util.infos.Info;
import com.novell.nps.serviceProviders.ShellCommand;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/**
 * Tables store the parsed JDOM Documents themselves, and most getters return the live collection,
 * so a caller that changes a returned list or table changes the registry.
 */
public class Registry {

	public static final String IMANAGER_REGISTRATION_KEY = "iManager";

	/**
	 * Arrays.asList gives a fixed-size list, so add or remove on the list handed out by
	 * getDefaultDevices throws UnsupportedOperationException.
	 */
	private static final List defaultDevices = Arrays.asList(new String[] { "browser", "default", "mozilla" });

	/**
	 * Service name, after getRealServiceName mapping, to descriptor; a later registration under
	 * the same name replaces the earlier one.
	 */
	private HashMap m_runnableTasks = new HashMap();

	/**
	 * Filled together with m_reg: each id gets an Info built from its document and the file it
	 * came from.
	 */
	private Hashtable m_infoReg = new Hashtable();

	/**
	 * Id to document for every node with an id except modules; addNode also reads the other
	 * registry's copy of this table to detect duplicate ids.
	 */
	private Hashtable m_reg = new Hashtable();

	/**
	 * Attribute name to a Vector of handler documents in registration order;
	 * getAttributeHandlerDoc returns only the first.
	 */
	private Hashtable m_attrHandlerReg = new Hashtable();

	private Hashtable m_syntaxHandlerReg = new Hashtable();

	private ArrayList m_gatewayConfigPlugins = new ArrayList();

	private ArrayList m_printerControlPlugins = new ArrayList();

	/**
	 * Role name to a PluginDocNode of the task and book documents that list that role in a
	 * role-assignment.
	 */
	private Hashtable m_tasksByRole = new Hashtable();

	/**
	 * View name to a PluginDocNode of role documents; roles with no view-assignment go under
	 * "AllTasks".
	 */
	private Hashtable m_rolesByView = new Hashtable();

	private Hashtable m_privatePageReg = new Hashtable();

	/**
	 * Object type name to a Vector of page documents, in registration order.
	 */
	private Hashtable m_pageReg = new Hashtable();
	/**
	 * Every page and private-page document, in registration order.
	 */
	private List m_allPages = new ArrayList();

	/**
	 * Page id to a "resource-file,display-key" string taken from the page's chapter element.
	 */
	private HashMap m_pagesChapter = new HashMap();

	/**
	 * Object type name to a Vector of blocked page id strings rather than documents.
	 */
	private Hashtable m_pageBlockerReg = new Hashtable();

	/**
	 * Lower-cased object type name to a HashMap from directory system id to creator document.
	 */
	private Hashtable m_creatorReg = new Hashtable();
	/**
	 * Deletor, move and rename tables hold one document per object type; a later registration for
	 * the same type overwrites the earlier one.
	 */
	private Hashtable m_deletorReg = new Hashtable();

	private Hashtable m_moveReg = new Hashtable();
	private Hashtable m_renameReg = new Hashtable();
	/**
	 * Book add-on documents wait here until resolveBookAddons can find their books.
	 */
	private ArrayList m_bookAddons = new ArrayList();
	/**
	 * First path segment of a descriptor-dir value to the class-loader document that named it.
	 */
	private Hashtable m_classLoaders = new Hashtable();
	/**
	 * Initial task id to a PluginDocNode of task and chained-task documents that chain from it.
	 */
	private Hashtable m_chainingTable = new Hashtable();

	/**
	 * Module-based alias to the id declared in the descriptor; only install-file tasks, books and
	 * chained tasks add entries.
	 */
	private Hashtable m_realServiceNames = new Hashtable();
	/**
	 * Object type name to resource file, last registration wins; the attribute table beside it
	 * keeps the first and logs any later one.
	 */
	private Hashtable m_objectTranslator = new Hashtable();
	private Hashtable m_attributeTranslator = new Hashtable();

	private Hashtable m_directoryEventListenerReg = new Hashtable();

    /**
     * Object type name to a HashMap of task id to document; a second task with the same id under
     * one type replaces the first.
     */
    Hashtable m_tasksByType = new Hashtable();

	private ArrayList m_views = new ArrayList();

    /**
     * Object type name to an ArrayList of creator-silent-chaining documents; registering again
     * appends rather than replaces.
     */
    private Hashtable m_creatorSilentChainingPlugins = new Hashtable();

	private Hashtable m_eMailEventPlugins = new Hashtable();

	private HashMap m_hmCategory = new HashMap();

	private Hashtable m_authenticators = new Hashtable();

	/**
	 * Authenticator name to a HashMap of service name to runnable document; the "any" key is
	 * merged into every lookup.
	 */
	private HashMap m_authenticatorRunnables = new HashMap();

	/**
	 * Written only by checkOES; stays false until that runs, and always stays false when the host
	 * is not Linux.
	 */
	private static boolean isOES = false;

	/**
	 * True only for an instance constructed with exactly "Global"; it decides which directories
	 * populateTables reads and which registry addNode checks for duplicate ids.
	 */
	private boolean m_bGlobal;

	/**
	 * Both start with empty tables and stay that way until populateTables runs on them or a
	 * refresh method replaces them.
	 */
	private static Registry sm_metaInstallReg = new Registry("Install");
	private static Registry sm_metaGlobalReg = new Registry("Global");

	/**
	 * Module id to the "module" element's document; these nodes bypass the duplicate-id check and
	 * the type dispatch.
	 */
	private HashMap m_hmModules = new HashMap();

	/**
	 * Object type name to a map of operation name to the participant documents for that pair.
	 */
	private static Map m_participantOpsByTypes = new HashMap();

	/**
	 * Returns whichever instance the static field holds at the moment of the call, so a reference
	 * kept across a refresh still points at the old tables. A null argument throws
	 * NullPointerException from the equals call.
	 */
	public static Registry getRegistry(String reg) {
		D.assrt(reg.equals("Global") || reg.equals("Install"), "Invalid Registry type");
		if (reg.startsWith("G")) {
			return sm_metaGlobalReg;
		}
		if (reg.startsWith("I")) {
			return sm_metaInstallReg;
		}
		return null;
	}

	/**
	 * Any name other than "Global" gives an install-mode registry: populateTables then reads
	 * "install" directories and passes installXml as true.
	 */
	public Registry(String name) {
		m_bGlobal = name.equals("Global");
	}

	public Info getPluginInfo(String id) {
		return (Info) m_infoReg.get(id);
	}

	public Document getPluginDocument(String id) {
		return (Document) m_reg.get(id);
	}

	/**
	 * Returns the trimmed text of the first direct child of the root with that name. Example: for
	 * a root holding a child setting with text "  on " the result is "on". Returns null when the
	 * id is unknown or the child is absent.
	 */
	public String getPluginSettingFromDoc(String id, String settingName) {
		Document doc = getPluginDocument(id);
		String value = null;
		if (doc != null) {
			value = doc.getRootElement().getChildTextTrim(settingName);
		}
		return value;
	}

	public Document getModuleDocument(String id) {
		return (Document) m_hmModules.get(id);
	}

	public String getModuleSettingFromDoc(String id, String settingName) {
		Document doc = getModuleDocument(id);
		String value = null;
		if (doc != null) {
			value = doc.getRootElement().getChildTextTrim(settingName);
		}
		return value;
	}

	/**
	 * The new instance is filled completely before the static field and GlobalRegistry.reg are
	 * switched to it, so readers holding the old reference never see a half-filled table. While it
	 * fills, its duplicate check runs against the current install registry.
	 */
	public static void refreshGlobalRegistry() {
		sm_metaGlobalReg = new Registry("Global");
		sm_metaGlobalReg.populateTables();
		GlobalRegistry.reg = sm_metaGlobalReg;
	}

	/**
	 * Unlike the global refresh, nothing outside this class is pointed at the new instance;
	 * FwUtils.checkShowDeveloperWarnings runs only after the tables are filled.
	 */
	public static void refreshInstallRegistry() {
		sm_metaInstallReg = new Registry("Install");
		sm_metaInstallReg.populateTables();

		FwUtils.checkShowDeveloperWarnings();
	}

	/**
	 * Files are registered in the order getXmlFiles returns them, and addNode keeps the first node
	 * seen for each id, so that order decides which duplicate survives. File.listFiles guarantees
	 * no order. Book add-ons are resolved only after all files are in, because an add-on may come
	 * from an earlier file than its book.
	 */
	public void populateTables() {
		String type = null;
		boolean installXml = false;
		if (m_bGlobal)
			type = "plugins";
		else {
			type = "install";
			installXml = true;
		}
		ArrayList xmlFiles = getXmlFiles(type);

		for (int i = 0; i < xmlFiles.size(); i++) {
			File file = (File) xmlFiles.get(i);

			registerFile(file, installXml);
		}
		resolveBookAddons();
	}

	/**
	 * Looks up each add-on's book by book-id in this registry only. It then appends a fresh
	 * page-assignment element holding the trimmed text of each of the add-on's page-assignment
	 * children. A missing book is logged and skipped. Any exception is caught per add-on, so one
	 * bad add-on does not stop the rest. Running this twice appends the same pages twice.
	 */
	public void resolveBookAddons() {
		Element root;
		for (int i = 0; i < m_bookAddons.size(); i++) {
			try {
				Document doc = (Document) m_bookAddons.get(i);
				root = doc.getRootElement();
				String bookId = root.getChildTextTrim("book-id");
				Document bookDoc = (Document) m_reg.get(bookId);
				if (bookDoc == null) {
					D.log("Registry::resolveBookAddons Could not find book to add pages to.  Book id:" + bookId);
					continue;
				}
				Element bookRoot = bookDoc.getRootElement();
				List list = root.getChildren("page-assignment");
				Iterator iterator = list.listIterator();

				while (iterator.hasNext()) {
					Element page = (Element) iterator.next();
					bookRoot.addContent(new Element("page-assignment").setText(page.getTextTrim()));
				}
			} catch (Exception e) {
				D.log(e);
			}
		}

	}

	/**
	 * Scans each immediate subdirectory of the modules base path for a child directory named by
	 * type, which is "plugins" or "install", and collects XML files from there at any depth.
	 * Returns an empty list when the base path is not a directory.
	 */
	public static ArrayList getXmlFiles(String type) {

		ArrayList xmlFiles = new ArrayList();

		File modulesParentDirectory = new File(eMFrameUtils.getModulesBasePath());
		if (modulesParentDirectory == null || modulesParentDirectory.isDirectory() == false) {

			return xmlFiles;

		}


		File[] moduleDirectories = modulesParentDirectory.listFiles();

		if (moduleDirectories != null)
			for (int i = 0; i < moduleDirectories.length; i++) {
				File moduleDirectory = moduleDirectories[i];

				if (moduleDirectory.isDirectory()) {

					File pluginDirectory = new File(moduleDirectory, type);

					processDirectoryStructure(pluginDirectory, xmlFiles);
				}
			}
		return xmlFiles;
	}


	/**
	 * Depth-first walk. The match is a case-insensitive test on the end of the file name, so
	 * Plugin.XML is collected. A missing directory or a failed listing adds nothing.
	 */
	private static void processDirectoryStructure(File dir, ArrayList xmlFiles) {
		if (dir.exists()) {
			File[] children = dir.listFiles();
			if (children != null) {
				for (int j = 0; j < children.length; j++) {
					File f = children[j];
	
					if (f.isFile() && f.getName().toLowerCase().endsWith("xml")) {
						xmlFiles.add(f);
					} else if (f.isDirectory())
						processDirectoryStructure(f, xmlFiles);
				}
			}
		}
	}

	/**
	 * module is the full path of the file's parent directory, later stored as descriptor-dir. For
	 * a "plugins" or "install" root, each child is cloned into its own Document, because a JDOM
	 * element can belong to only one parent. The "module" child also passes through addNode and
	 * lands in m_hmModules. Failures are caught per child and per file and only logged, so a bad
	 * descriptor drops that part and loading continues.
	 */
	private void registerFile(File file, boolean installXml) {
		try {
			String module = file.getParent();
			Document doc = parseXMLFile(file);
			Element root = doc.getRootElement();
			String strType = root.getName();
			String moduleId = null;
			Element moduleEl = root.getChild("module");
			if (moduleEl != null)
				moduleId = moduleEl.getChildTextTrim("id");

			if (strType.equals("plugins") || strType.equals("install")) {
				boolean nonds = false;
				if (moduleEl != null && moduleEl.getChild("non-ds") != null)
					nonds = true;
				List list = root.getChildren();
				Iterator iterator = list.iterator();
				while (iterator.hasNext()) {
					try {
						Element element = (Element) iterator.next();
						Document newDoc = new Document((Element) element.clone());

						addNode(module, newDoc, file, moduleId, installXml, nonds);
					} catch (Throwable t) {
						D.log(t);
						continue;
					}
				}
			} else {
				// A file whose root is a single descriptor gets no module id and installXml false,
				// so no service-name alias is made for it even in the install registry.
				addNode(module, doc, file);
			}
		} catch (Exception e) {
			D.log(e);
			D.log("GlobalRegistry::Error processing file: " + file.getName() + ", ignoring file");
		}
	}

	/**
	 * Non-validating SAX parse through the project's JDOM factory; malformed XML or read failures
	 * surface as JDOMException or IOException to the caller.
	 */
	public static Document parseXMLFile(File file) throws JDOMException, IOException {
		Document docRet = null;
		SAXBuilder saxBuilder = new SAXBuilder(false);
		saxBuilder.setFactory(iManagerJDOMFactory.getInstance());
		docRet = saxBuilder.build(file);
		return docRet;
	}

	/**
	 * Maps a module-based alias back to the declared id, or returns the input unchanged when no
	 * alias exists. Hashtable rejects a null key, so serviceName must not be null.
	 */
	public String getRealServiceName(String serviceName) {
		String realServiceName = null;
		realServiceName = (String) m_realServiceNames.get(serviceName);
		if (realServiceName == null)
			realServiceName = serviceName;
		return realServiceName;
	}


	/**
	 * Registers with no module id, installXml false and nonds false, so no alias is made and a
	 * role here is non-DS only if its own document says so.
	 */
	public void addNode(String module, Document doc, File file) {
		addNode(module, doc, file, null, false, false);
	}

	/**
	 * Removing first clears this registry's m_reg entry so addNode's duplicate check passes, but
	 * an entry with the same id in the other registry still blocks the add. The module path is
	 * also passed as the module id. removeNode clears only m_reg and the creator table. The re-add
	 * therefore overwrites map-based tables but appends again to list-based ones, such as the page
	 * Vectors.
	 */
	public void addOrReplaceNode(String module, Document doc, File file, boolean installXml) {
		removeNode(doc);
		addNode(module, doc, file, module, installXml, false);
	}

	/**
	 * Entry point for each single descriptor. Modules are stored and returned before any id check.
	 * Nodes with an id are then checked against both registries. The root gets descriptor-dir
	 * where needed and the node is stored by id. It may be added as a runnable, and finally it is
	 * dispatched on its root element name. A node without an id skips the duplicate check and
	 * m_reg but is still dispatched.
	 */
	public void addNode(String module, Document doc, File file, String moduleId, boolean installXml, boolean nonds) {
		Element root = doc.getRootElement();
		String id = root.getChildTextTrim("id");

		String strNodeType = root.getName();

		if (strNodeType.equals("module")) {
			m_hmModules.put(id, doc);
			return;
		}


		if (id != null) {
			// The opposite registry is read through the static fields, so during a refresh this is
			// the current instance of the other kind.
			Registry oppReg;
			if (m_bGlobal)
				oppReg = getRegistry("Install");
			else
				oppReg = getRegistry("Global");

			// Role documents are exempt, so a later role with the same id replaces the earlier one
			// in m_reg and m_infoReg, and both are still registered by view.
			if ((m_reg.get(id) != null || oppReg.m_reg.get(id) != null) && !strNodeType.equals("role") && !strNodeType.equals("module")) {
				D.assrt(false,"GlobalRegistry::More than one plug-in trying to register with the same id, ignoring all but the first one. id="+id);
				return;

			}
		}

		// Added before the document is stored, so every table that holds these node types sees the
		// descriptor-dir element.
		if (strNodeType.equals("page") || strNodeType.equals("task") || strNodeType.equals("book") || strNodeType.equals("chained-task")) {
			root.addContent(new Element("descriptor-dir").addContent(module));
		}

		if (id != null) {
			m_reg.put(id, doc);
			m_infoReg.put(id, new Info(doc, file));
		}

		// Only the exact trimmed text "true" counts. Tasks, books and chained tasks become
		// runnables anyway inside their register methods, under the same key.
		String registerInNPS = root.getChildTextTrim("register-gadget");
		if (registerInNPS != null && registerInNPS.equals("true")) {
			addToRunnableList(doc);
		}

		// Most names match case-sensitively; the object-creator, object-deletor, object-move,
		// object-rename, base-operation-participant and directory-event-listener names also match
		// ignoring case. Any other root name ends up only in m_reg and m_infoReg.
		if (strNodeType.equals("page")) {
			registerPage(doc);
		} else if (strNodeType.equals("category")) {
			m_hmCategory.put(id, doc);
		} else if (strNodeType.equals("private-page")) {
			registerPrivatePage(doc);
		} else if (strNodeType.equals("page-blocker")) {
			registerPageBlocker(doc);
		} else if (strNodeType.equals("view")) {
			registerView(doc);
		} else if (strNodeType.equals("dir-translator")) {
			registerDirTranslator(doc);
		} else if (strNodeType.equals("data-attribute-handler")) {
			registerAttrHandler(doc);
		} else if (strNodeType.equals("data-syntax-handler")) {
			registerSyntaxHandler(doc);
		} else if (strNodeType.equals("ui-attribute-handler")) {
			registerUiAttrHandler(doc);
		} else if (strNodeType.equals("ui-syntax-handler")) {
			registerUiSyntaxHandler(doc);
		} else if (strNodeType.equalsIgnoreCase("object-creator")) {
			registerCreator(doc);
		} else if (strNodeType.equalsIgnoreCase("object-deletor")) {
			registerDeletor(doc);
		} else if (strNodeType.equalsIgnoreCase("object-move")) {
			registerMove(doc);
		} else if (strNodeType.equalsIgnoreCase("object-rename")) {
			registerRename(doc);
		} else if (strNodeType.equalsIgnoreCase("base-operation-participant")){
			registerParticipant(doc);
		} else if (strNodeType.equals("printer-control-plugin")) {
			registerPrinterControlPlugin(doc);
		} else if (strNodeType.equals("gateway-config")) {
			registerGatewayConfigPlugin(doc);
		} else if (strNodeType.equals("task") || strNodeType.equals("book")) {
			registerTask(doc);
			addToRealServiceNameTable(moduleId, installXml, id);
		} else if (strNodeType.equals("role")) {
			registerRole(doc, nonds);
		} else if (strNodeType.equals("class-loader")) {
			registerClassLoader(doc);
		} else if (strNodeType.equals("creator-silent-chaining")) {
			registerCreatorSilentChainingPlugins(doc);
		} else if (strNodeType.equals("book-addon")) {
			registerBookAddonPlugin(doc);
		} else if (strNodeType.equals("chained-task")) {
			registerChainedTask(doc);
			addToRealServiceNameTable(moduleId, installXml, id);
		} else if (strNodeType.equals("email-event")) {
			registerEmailEventPlugin(doc);
		} else if (strNodeType.equals("authenticator")) {
			m_authenticators.put(id, doc);
		} else if (strNodeType.equalsIgnoreCase("directory-event-listener")) {
			registerDirectoryListener(doc);
		}
	}
	
	/**
	 * This static table is shared by both registries and is not rebuilt by a refresh, so a
	 * participant registered again replaces the earlier document with the same id. Each type and
	 * operation pair collects every participant document.
	 */
	private void registerParticipant(Document doc) {
		Element root = doc.getRootElement();
		List listTypes = root.getChildren("object-type-name");
		List listOperations = root.getChildren("operation-type");
		String strId = root.getChildTextTrim("id");

		Iterator iterTypes = listTypes.listIterator();
		while ( iterTypes.hasNext() ){
			Element currentType = (Element)iterTypes.next();
			String strCurrentType = currentType.getTextTrim();
			Map hmParticipantDocsByOperationForType = (Map)m_participantOpsByTypes.get(strCurrentType);
			if (hmParticipantDocsByOperationForType == null) {
				hmParticipantDocsByOperationForType = new HashMap();
				m_participantOpsByTypes.put(strCurrentType, hmParticipantDocsByOperationForType );
			}
			Iterator iterOps = listOperations.listIterator();
			while (iterOps.hasNext()) {
				Element currentOp = (Element) iterOps.next();
				String strCurrentOp = currentOp.getTextTrim();
				List participantDocsForOpAndType = (List) hmParticipantDocsByOperationForType.get(strCurrentOp);
				if (participantDocsForOpAndType == null) {
					participantDocsForOpAndType = new ArrayList();
					hmParticipantDocsByOperationForType.put(strCurrentOp, participantDocsForOpAndType );
				}
				// Documents without an id skip this loop and accumulate. With an id, any earlier
				// document with the same id is removed, so re-registering moves the new document
				// to the end of the list.
				for (Iterator iterDocs = participantDocsForOpAndType.iterator(); strId != null && iterDocs.hasNext();) {
					Document oldDoc = (Document) iterDocs.next();
					if (strId.equals(oldDoc.getRootElement().getChildTextTrim("id")))
						iterDocs.remove();
				}
				participantDocsForOpAndType.add(doc);
			}
		}

	}
	
	public Document getAuthenticator(String id) {
		return (Document) m_authenticators.get(id);
	}

	/**
	 * Returns the live table; changes made by the caller affect later getAuthenticator lookups.
	 */
	public Hashtable getAuthenticators() {
		return m_authenticators;
	}

	private void registerEmailEventPlugin(Document doc) {
		String id = doc.getRootElement().getChildTextTrim("id");
		if (id != null)
			m_eMailEventPlugins.put(id, doc);
	}

	public Document getEmailEventPlugin(String id) {
		return (Document) m_eMailEventPlugins.get(id);
	}

	public Hashtable getAllEmailEventPlugins() {
		return m_eMailEventPlugins;
	}

	/**
	 * Only install descriptors that carry a module id get an alias. The module id replaces
	 * everything before the first dot of the id, or is joined to an id with no dot. Example:
	 * module "mod" with id "abc.Task" maps "mod.Task" to "abc.Task", and id "Task" maps "mod.Task"
	 * to "Task". An id already equal to its alias adds nothing. Exceptions, such as a null id, are
	 * logged and swallowed.
	 */
	private void addToRealServiceNameTable(String moduleId, boolean installXml, String id) {
		try {


			if (moduleId != null && installXml) {
				String mappedId;
				int dot = id.indexOf('.');
				if (dot >= 0)
					mappedId = moduleId + id.substring(dot);
				else
					mappedId = moduleId + "." + id;
				if (!mappedId.equals(id))
					m_realServiceNames.put(mappedId, id);
			}
		} catch (Exception e) {
			D.log(e);
		}
	}

	/**
	 * The id must be registered: an unknown id yields a null document and removeNode then throws
	 * NullPointerException.
	 */
	public void removeNodeByPluginID(String pluginID) {
		removeNode(this.getPluginDocument(pluginID));
	}

	/**
	 * Only the m_reg entry goes, plus the creator-table entries for an object creator. m_infoReg
	 * and every other table keep the document.
	 */
	public void removeNode(Document doc) {
		Element root = doc.getRootElement();
		String id = root.getChildTextTrim("id");
		m_reg.remove(id);
		if (root.getName().equals("object-creator")) {
			removeCreator(doc);
		}
	}

	/**
	 * Object type names are lower-cased to match registerCreator's keys. The system ids come from
	 * the document's own auth setting, with the default key when it lists none. Whatever document
	 * currently sits under those keys is removed, even one registered later by another creator.
	 */
	public void removeCreator(Document doc) {
		Element root = doc.getRootElement();
		List list = root.getChildren("object-type-name");
		Iterator iterator = list.listIterator();
		while (iterator.hasNext()) {
			Element currentType = (Element) iterator.next();
			String strCurrentType = currentType.getTextTrim().toLowerCase();
			D.log("Removing Creator document.  Type: " + currentType + "   strType: " + strCurrentType);

			HashMap creatorsForTypeBySystem =  (HashMap) m_creatorReg.get(strCurrentType);
			if (creatorsForTypeBySystem!=null){
				Set systems = FwAuthUtils.getAuthSettingForPlugin(null, doc, "dir", "system");
				if (systems.isEmpty()){
					creatorsForTypeBySystem.remove("eDir");
				} else {
					Iterator iterSystems = systems.iterator();
					while (iterSystems.hasNext()) {
						String systemId =  (String) iterSystems.next();
						creatorsForTypeBySystem.remove(systemId);
					}
				}
			}
		}
	}

    /**
     * Object type names are kept exactly as written, not lower-cased; blank names are skipped, and
     * the same document listed under a type twice is added twice.
     */
    private void registerCreatorSilentChainingPlugins(Document doc) {

        Element root = doc.getRootElement();
        List list = root.getChildren("object-type-name");
        Iterator iterator = list.listIterator();
        while (iterator.hasNext()) {
            String otn = ((Element) iterator.next()).getTextTrim();
            if (otn != null && !otn.equals("")) {
                ArrayList array = (ArrayList) m_creatorSilentChainingPlugins.get(otn);
                if (array == null) {
                    array = new ArrayList();
                    m_creatorSilentChainingPlugins.put(otn, array);
                }
                array.add(doc);
            }
        }
    }

    /**
     * When nothing is registered the caller gets a new empty list, so adding to it registers
     * nothing; otherwise it gets the live list.
     */
    public ArrayList getCreatorSilentChainingPlugins(String objectTypeName) {
        ArrayList array = (ArrayList) m_creatorSilentChainingPlugins.get(objectTypeName);
        if (array == null) {
            array = new ArrayList();
        }
        return array;
    }
    
	/**
	 * The HashSet removes a document reached through several of the given types, so it appears
	 * once. The returned list's order is not defined. An empty type set yields an empty list.
	 */
	public static List getParticipantDocs(Set objectTypes, String operation) {
		Set partDocsForOpAndType = new HashSet();
		Iterator typeIter = objectTypes.iterator();
		while (typeIter.hasNext()) {
			String objectTypeName = (String) typeIter.next();
			Map participantsByOperationForType = (Map) m_participantOpsByTypes.get(objectTypeName);
			if (participantsByOperationForType != null && !participantsByOperationForType.isEmpty()) {
				List participantDocs = (List) participantsByOperationForType.get(operation);
				if (participantDocs != null) {
					partDocsForOpAndType.addAll(participantDocs);
				}
			}

			if (partDocsForOpAndType == null) {
				partDocsForOpAndType = Collections.EMPTY_SET;
			}
		}
		return new ArrayList(partDocsForOpAndType);
	}

    private void registerBookAddonPlugin(Document doc) {
        m_bookAddons.add(doc);
    }

	public ArrayList getPrinterControlPlugins() {
		return m_printerControlPlugins;
	}

    private void registerPrinterControlPlugin(Document doc) {
		m_printerControlPlugins.add(doc);
    }

    private void registerGatewayConfigPlugin(Document doc) {
		m_gatewayConfigPlugins.add(doc);
    }

	public ArrayList getGatewayConfigPlugins() {
		return m_gatewayConfigPlugins;
	}

	private void registerView(Document doc) {
		m_views.add(doc);
	}

	public ArrayList getViews() {
		return m_views;
	}

	/**
	 * Books take this path too. A task appears under every non-blank role-assignment. It is also
	 * entered in the type, chaining and runnable tables.
	 */
	private void registerTask(Document doc) {
		Element root = doc.getRootElement();
		List list = root.getChildren("role-assignment");
		Iterator iterator = list.listIterator();

		String role;
		while (iterator.hasNext()) {
			role = ((Element) iterator.next()).getTextTrim();
			if (role != null && !role.equals("")) {
				PluginDocNode tasks = (PluginDocNode) m_tasksByRole.get(role);
				if (tasks == null) {
					tasks = new PluginDocNode();
					m_tasksByRole.put(role, tasks);
				}
				tasks.add(doc);
			}
		}
		addTaskToTasksByTypeTable(doc);
		addToChainingTable(doc);
		addToRunnableList(doc);
	}

	/**
	 * Chained tasks are entered only in the chaining and runnable tables, never under roles or
	 * object types.
	 */
	private void registerChainedTask(Document doc) {
		addToChainingTable(doc);
		addToRunnableList(doc);
	}

	/**
	 * Blank initial-task ids are skipped; a task naming several initial tasks is added under each.
	 */
	private void addToChainingTable(Document doc) {
		Element root = doc.getRootElement();
		List list = root.getChildren("chaining-initial-task-id");
		Iterator iterator = list.listIterator();
		while (iterator.hasNext()) {
			String initialTask = ((Element) iterator.next()).getTextTrim();
			if (initialTask != null && !initialTask.equals("")) {
				PluginDocNode tasks = (PluginDocNode) m_chainingTable.get(initialTask);
				if (tasks == null) {
					tasks = new PluginDocNode();
					m_chainingTable.put(initialTask, tasks);
				}
				tasks.add(doc);
			}
		}
	}

	private void addTaskToTasksByTypeTable(Document doc) {
		List list = doc.getRootElement().getChildren("object-type-name");
		Iterator iterator = list.listIterator();
		while (iterator.hasNext()) {
			String otn = ((Element) iterator.next()).getTextTrim();
			if (otn != null && !otn.equals("")) {
				HashMap tasksForTypeById = (HashMap) m_tasksByType.get(otn);
				if (tasksForTypeById == null) {
					tasksForTypeById = new HashMap();
					m_tasksByType.put(otn, tasksForTypeById);
				}
				tasksForTypeById.put(doc.getRootElement().getChildTextTrim("id"), doc);
			}
		}
	}

	/**
	 * The key is the id passed through getRealServiceName. The same document is also entered under
	 * each authenticator name that FwAuthUtils reports as supported, replacing any earlier
	 * document with that service name.
	 */
	protected void addToRunnableList(Document doc) {
		
		String serviceName = doc.getRootElement().getChildTextTrim("id");
		serviceName = getRealServiceName(serviceName);
		m_runnableTasks.put(serviceName, doc);

		ArrayList saAuthIds = FwAuthUtils.getSupportedAuthenticatorNamesForPlugin(doc);
		Iterator iterAuthIds = saAuthIds.iterator();
		while (iterAuthIds.hasNext()) {
			String sAuthName = (String) iterAuthIds.next();
			HashMap runnables = (HashMap) m_authenticatorRunnables.get(sAuthName);
			if (runnables == null) {
				runnables = new HashMap();
				m_authenticatorRunnables.put(sAuthName, runnables);
			}
			runnables.put(serviceName, doc);
		}

	}

	/**
	 * Returns the key set of the node's getHashMap() as a new list. When the task has no chained
	 * tasks it returns null, not an empty list.
	 */
	private ArrayList getChainedTaskIds(String serviceName) {

		PluginDocNode chainedTasks = (PluginDocNode) m_chainingTable.get(serviceName);
		ArrayList chainedTaskIds = null;
		if (chainedTasks != null) {
			chainedTaskIds = new ArrayList(chainedTasks.getHashMap().keySet());
		}

		return chainedTaskIds;
	}

	/**
	 * Always reads the global registry current at the time of the call, never the install
	 * registry.
	 */
	public static ArrayList getGlobalChainedTaskIds(String taskId) {
		return sm_metaGlobalReg.getChainedTaskIds(taskId);
	}

	/**
	 * A role with no view-assignment goes to "AllTasks" exactly once: noCategories forces a single
	 * pass without touching the iterator. Non-DS status comes from the module or from the role's
	 * own non-ds element. For "AllTasks", eGuide-type and non-DS roles are left out. Example: a
	 * non-DS role with views A and B lands in both, while one with no views lands nowhere.
	 */
	private void registerRole(Document doc, boolean nonds) {
		Element root = doc.getRootElement();
		List list = root.getChildren("view-assignment");
		Iterator iterator = list.listIterator();
		String view = null;
		boolean noCategories = false;
		if (!iterator.hasNext()) {
			view = "AllTasks";
			noCategories = true;
		}
		
		if (!nonds)
			if (root.getChild("non-ds") != null)
				nonds = true;

		while (noCategories || iterator.hasNext()) {
			if (!noCategories) {
				view = ((Element) iterator.next()).getTextTrim();
			}

			noCategories = false;
			PluginDocNode roles = (PluginDocNode) m_rolesByView.get(view);
			if (roles == null) {
				roles = new PluginDocNode();
				m_rolesByView.put(view, roles);
			}
			if (!roles.contains(doc) && (!view.equals("AllTasks") || (!iseGuideRole(doc) && !nonds)))
				roles.add(doc);
		}
	}
	
    /**
     * True only when the url parameter "type" equals the literal below, compared case-sensitively.
     */
    private boolean iseGuideRole(Document doc) {
        Properties urlParams = eMFrameUtils.getUrlParamsAsProperties(doc);
        String type = urlParams.getProperty("type");
        if (type != null && type.equals("eGuide")) {
            return true;
        }
        return false;
    }

	/**
	 * Unknown views give a new empty list rather than null.
	 */
	public ArrayList getRolesInView(String view) {
		PluginDocNode node = (PluginDocNode) m_rolesByView.get(view);
		if (node == null)
			return new ArrayList();
		else
			return node.getArray();
	}

	/**
	 * Sorting is done by PluginDocComparator built from the caller's context; an unknown view
	 * gives a new empty list.
	 */
	public ArrayList getSortedRolesInView(String view, MContext context) {
		PluginDocNode node = (PluginDocNode) m_rolesByView.get(view);
		if (node != null)
			return node.getSortedArray(context, new PluginDocComparator(context));
		else
			return new ArrayList();
	}

	public ArrayList getTasksInRole(String role) {
		ArrayList ret = new ArrayList();
		PluginDocNode node = (PluginDocNode) m_tasksByRole.get(role);
		if (node != null)
			ret = node.getArray();
		return ret;
	}

	public ArrayList getSortedTasksInRole(String role, MContext context) {
		PluginDocNode node = (PluginDocNode) m_tasksByRole.get(role);
		if (node != null) {
			PluginDocComparator pdc = new PluginDocComparator(context);
			return node.getSortedArray(context, pdc);
		} else
			return new ArrayList();
	}

	/**
	 * An unknown role gives a new empty LinkedHashMap.
	 */
	public Map getTasksInRoleById(String role) {
		PluginDocNode node = (PluginDocNode) m_tasksByRole.get(role);

		if (node == null)
			return new LinkedHashMap();
		else
			return node.getHashMap();
	}

	/**
	 * The page goes into m_allPages and under each object type before chapter handling. A page
	 * with no chapter element therefore stays registered: the NullPointerException is caught and
	 * logged and only the chapter entry is missed. Example: resource file "x.Res" and key "Ch"
	 * store "x.Res,Ch" under the page id. A missing child stores the text "null" in that position.
	 */
	private void registerPage(Document doc) {
		Element root = doc.getRootElement();
		List list = root.getChildren("object-type-name");
		Iterator iterator = list.listIterator();
		Element currentType;
		String strCurrentType;

		m_allPages.add(doc);

		while (iterator.hasNext()) {
			currentType = (Element) iterator.next();
			strCurrentType = currentType.getTextTrim();
			Vector v = (Vector) m_pageReg.get(strCurrentType);
			if (v == null) {
				v = new Vector();
				m_pageReg.put(strCurrentType, v);
			}
			v.addElement(doc);
		}
		try {
			Element chapter = root.getChild("chapter");
			chapter.getChildTextTrim("id");
			String resourceKey = chapter.getChildTextTrim("display-name-key");
			String resourceBundle = chapter.getChildTextTrim("resource-properties-file");
			String chapterName = resourceBundle + "," + resourceKey;

			Element id = root.getChild("id");
			String pageId = id.getTextTrim();
			m_pagesChapter.put(pageId, chapterName);
		} catch (Exception e) {
			D.log(e);
		}
	}

	public String getChapter(String pageId) {
		return (String) m_pagesChapter.get(pageId);
	}

	/**
	 * Returns null, not an empty Vector, when no page is registered for the type.
	 */
	public Vector getPageDocs(String strType) {
		return (Vector) m_pageReg.get(strType);
	}

	/**
	 * Shares m_allPages and m_pagesChapter with public pages, so a private page with the same page
	 * id replaces a public page's chapter.
	 */
	private void registerPrivatePage(Document doc) {
		Element root = doc.getRootElement();
		List list = root.getChildren("object-type-name");
		Iterator iterator = list.listIterator();
		Element currentType;
		String strCurrentType;

		m_allPages.add(doc);

		while (iterator.hasNext()) {
			currentType = (Element) iterator.next();
			strCurrentType = currentType.getTextTrim();

			Vector v = (Vector) m_privatePageReg.get(strCurrentType);
			if (v == null) {
				v = new Vector();
				m_privatePageReg.put(strCurrentType, v);
			}
			v.addElement(doc);
		}

		try {
			Element chapter = root.getChild("chapter");
			chapter.getChildTextTrim("id");
			String resourceKey = chapter.getChildTextTrim("display-name-key");
			String resourceBundle = chapter.getChildTextTrim("resource-properties-file");
			String chapterName = resourceBundle + "," + resourceKey;

			Element id = root.getChild("id");
			String pageId = id.getTextTrim();
			m_pagesChapter.put(pageId, chapterName);
		} catch (Exception e) {
			D.log(e);
		}
	}

	public Vector getPrivatePageDocs(String strType) {
		return (Vector) m_privatePageReg.get(strType);
	}

	/**
	 * Stores the blocker's page-id string under every object type it names. A missing page-id adds
	 * a null element.
	 */
	private void registerPageBlocker(Document doc) {
		Element root = doc.getRootElement();
		List list = root.getChildren("object-type-name");
		Iterator iterator = list.listIterator();
		Element currentType;
		String strCurrentType;

		while (iterator.hasNext()) {
			currentType = (Element) iterator.next();
			strCurrentType = currentType.getTextTrim();
			Vector v = (Vector) m_pageBlockerReg.get(strCurrentType);
			if (v == null) {
				v = new Vector();
				m_pageBlockerReg.put(strCurrentType, v);
			}
			String pageId = doc.getRootElement().getChildTextTrim("page-id");
			v.addElement(pageId);
		}
	}

	public Vector getBlockedPageIds(String strType) {
		return (Vector) m_pageBlockerReg.get(strType);
	}

	/**
	 * Only the first registered handler is used. Later ones for the same attribute stay in the
	 * Vector but are never returned here.
	 */
	public Document getAttributeHandlerDoc(String attributeName) {
		Vector v = (Vector) m_attrHandlerReg.get(attributeName);
		if (v == null || v.size() == 0)
			return null;
		else {
			return (Document) v.elementAt(0);
		}
	}

	public Document getSyntaxHandlerDoc(String syntaxName) {
		Vector v = (Vector) m_syntaxHandlerReg.get(syntaxName);
		if (v == null || v.size() == 0)
			return null;
		else {
			return (Document) v.elementAt(0);
		}
	}

	private void registerAttrHandler(Document doc) {
		Element root = doc.getRootElement();
		List list = root.getChildren("attribute-name");
		Iterator iterator = list.listIterator();
		Element currentAttr;
		String strCurrentAttr;

		while (iterator.hasNext()) {
			currentAttr = (Element) iterator.next();
			strCurrentAttr = currentAttr.getTextTrim();

			Vector v = (Vector) m_attrHandlerReg.get(strCurrentAttr);
			if (v == null) {
				v = new Vector();
				m_attrHandlerReg.put(strCurrentAttr, v);
			}
			v.addElement(doc);
		}
	}

	private void registerSyntaxHandler(Document doc) {
		Element root = doc.getRootElement();
		List list = root.getChildren("syntax-name");
		Iterator iterator = list.listIterator();
		Element currentSyntax;
		String strCurrentSyntax;

		while (iterator.hasNext()) {
			currentSyntax = (Element) iterator.next();
			strCurrentSyntax = currentSyntax.getTextTrim();

			Vector v = (Vector) m_syntaxHandlerReg.get(strCurrentSyntax);
			if (v == null) {
				v = new Vector();
				m_syntaxHandlerReg.put(strCurrentSyntax, v);
			}
			v.addElement(doc);
		}
	}

	private Hashtable m_uiAttrHandleDocs = new Hashtable();
	private Hashtable m_uiSyntaxHandleDocs = new Hashtable();
	private Hashtable m_uiAttrClassHandleDocs = new Hashtable();
	private Hashtable m_uiExclusiveAttrClassHandleDocs = new Hashtable();
	private Hashtable m_uiExclusiveAttrHandleDocs = new Hashtable();

	private HandlerComparator handlerComparator = new HandlerComparator();

	/**
	 * A single-valued request needs a single-valued-enabled element and a read-only request needs
	 * read-only-enabled. The client must equal one trimmed supported-device-type exactly. Example:
	 * multivalued true, readOnly false and client "browser" pass any document listing "browser".
	 */
	private final boolean matches(Document d, boolean multivalued, boolean readOnly, String client) {
		Element root = d.getRootElement();
		if (!multivalued) {
			Element temp = root.getChild("single-valued-enabled");
			if (temp == null) {
				return false;
			}
		}
		if (readOnly) {
			Element temp = root.getChild("read-only-enabled");
			if (temp == null) {
				return false;
			}
		}

		boolean test = false;
		ListIterator iter = root.getChildren("supported-device-type").listIterator();
		while (iter.hasNext()) {
			if (client.equals(((Element) iter.next()).getTextTrim())) {
				test = true;
				break;
			}
		}

		if (!test) {
			return false;
		}
		return true;
	}

	/**
	 * Adds matches in the iteration order of toAdd, which for the TreeSet tables is the handler
	 * comparator's order.
	 */
	private final void addMatching(Collection collection, Collection toAdd, boolean multivalued, boolean readOnlyEnabled, String client) {
		if (toAdd != null) {
			Iterator iter = toAdd.iterator();
			while (iter.hasNext()) {
				Document doc = (Document) iter.next();
				if (matches(doc, multivalued, readOnlyEnabled, client)) {
					collection.add(doc);
				}
			}
		}
	}

	/**
	 * The first entry is the preferred handler because getUiHandlerDocs lists tiers from most to
	 * least specific.
	 */
	public Document getDefaultUiHandlerDoc(String syntaxName, String attributeName, String objectTypeName, String[] objectSuperClasses, boolean multivalued,
			boolean readOnlyEnabled, String client) {

		Document[] docs = getUiHandlerDocs(syntaxName, attributeName, objectTypeName, objectSuperClasses, multivalued, readOnlyEnabled, client);
		if (docs != null) {
			return docs[0];
		} else {
			return null;
		}
	}

	/**
	 * Tiers are tried in order: exclusive handlers for "attribute:type", then exclusive handlers
	 * for the attribute. Only when both give nothing does it gather the class-specific, attribute
	 * and syntax handlers together. Example: attribute A, type T, superclasses [S] tries "A:T",
	 * then "A", then "A:T", "A:S", "A" and the syntax. A match in either exclusive tier ends the
	 * search.
	 */
	public Document[] getUiHandlerDocs(String syntaxName, String attributeName, String objectTypeName, String[] objectSuperClasses, boolean multivalued,
			boolean readOnlyEnabled, String client) {


		Vector returnValues = new Vector();
		Vector exclusiveVector = (Vector) m_uiExclusiveAttrClassHandleDocs.get(attributeName + ":" + objectTypeName);
		if (exclusiveVector != null) {
			for (int i = 0; i < exclusiveVector.size(); i++) {
				Document d = (Document) exclusiveVector.get(i);
				if (matches(d, multivalued, readOnlyEnabled, client)) {
					returnValues.add(d);
				}
			}
		}

		if (returnValues.size() == 0) {
			exclusiveVector = (Vector) m_uiExclusiveAttrHandleDocs.get(attributeName);
			if (exclusiveVector != null) {
				for (int i = 0; i < exclusiveVector.size(); i++) {
					Document d = (Document) exclusiveVector.get(i);
					if (matches(d, multivalued, readOnlyEnabled, client)) {
						returnValues.add(d);
					}
				}
			}
		}

		if (returnValues.size() == 0) {
			Vector classes = new Vector();
			classes.add(objectTypeName);
			if (objectSuperClasses != null) {
				for (int i = 0; i < objectSuperClasses.length; i++) {
					classes.add(objectSuperClasses[i]);
				}
			}

			TreeSet sortedSet = null;

			for (int i = 0; i < classes.size(); i++) {
				sortedSet = (TreeSet) m_uiAttrClassHandleDocs.get(attributeName + ":" + classes.get(i));
				if (sortedSet != null) {
					addMatching(returnValues, sortedSet, multivalued, readOnlyEnabled, client);
				}
			}

			sortedSet = (TreeSet) m_uiAttrHandleDocs.get(attributeName);
			if (sortedSet != null) {
				addMatching(returnValues, sortedSet, multivalued, readOnlyEnabled, client);
			}
			sortedSet = (TreeSet) m_uiSyntaxHandleDocs.get(syntaxName);
			if (sortedSet != null) {
				addMatching(returnValues, sortedSet, multivalued, readOnlyEnabled, client);
			}
		}
		// Returns null rather than an empty array when no handler matches.
		Document[] ret = null;
		if (returnValues.size() > 0) {
			ret = (Document[]) returnValues.toArray(new Document[returnValues.size()]);
		}
		return ret;
	}

	/**
	 * Each attribute goes into one of four tables. Exclusive handlers with object types go under
	 * "attribute:type", and exclusive ones without types under the attribute. Non-exclusive
	 * handlers with types go under "attribute:type", and non-exclusive ones without types under
	 * the attribute. Exclusive tables are Vectors in registration order, and the others are
	 * TreeSets ordered by handlerComparator. A document the comparator ranks equal to one already
	 * present is not added, because TreeSet treats a compare result of 0 as a duplicate.
	 */
	private void registerUiAttrHandler(Document doc) {
		Element root = doc.getRootElement();
		List attributes = root.getChildren("attribute-name");
		Iterator iterator = attributes.listIterator();
		Element currentAttr;
		String attributeName;

		while (iterator.hasNext()) {
			currentAttr = (Element) iterator.next();
			attributeName = currentAttr.getTextTrim();

			Element isExclusive = root.getChild("exclusive");

			List list = root.getChildren("object-type-name");
			int listSize = list.size();
			if (listSize > 0 && isExclusive != null) {
				Element temp = null;
				String objectName = null;
				for (int index = 0; index < listSize; index++) {
					temp = (Element) list.get(index);
					objectName = temp.getTextTrim();
					String attrClass = attributeName + ":" + objectName;
					Vector v = (Vector) m_uiExclusiveAttrClassHandleDocs.get(attrClass);
					if (v == null) {
						v = new Vector();
						m_uiExclusiveAttrClassHandleDocs.put(attrClass, v);
					}
					v.add(doc);
				}
			} else if (isExclusive != null) {
				Vector v = (Vector) m_uiExclusiveAttrHandleDocs.get(attributeName);
				if (v == null) {
					v = new Vector();
					m_uiExclusiveAttrHandleDocs.put(attributeName, v);
				}
				v.add(doc);
			} else if (listSize > 0) {
				Element temp = null;
				String objectName = null;
				Collection collection;
				for (int index = 0; index < listSize; index++) {
					temp = (Element) list.get(index);
					objectName = temp.getTextTrim();
					collection = (Collection) m_uiAttrClassHandleDocs.get(attributeName + ":" + objectName);
					if (collection == null) {
						collection = new TreeSet(handlerComparator);
						m_uiAttrClassHandleDocs.put(attributeName + ":" + objectName, collection);
					}
					collection.add(doc);
				}
			} else {
				Collection collection = (Collection) m_uiAttrHandleDocs.get(attributeName);
				if (collection == null) {
					collection = new TreeSet(handlerComparator);
					m_uiAttrHandleDocs.put(attributeName, collection);
				}
				collection.add(doc);
			}
		}
	}

	/**
	 * Empty syntax names are logged and skipped; others go into a TreeSet ordered by
	 * handlerComparator.
	 */
	private void registerUiSyntaxHandler(Document doc) {
		Element root = doc.getRootElement();
		List list = root.getChildren("syntax-name");
		Iterator iterator = list.listIterator();
		Element currentSyntax;
		String syntaxName;

		while (iterator.hasNext()) {
			currentSyntax = (Element) iterator.next();
			syntaxName = currentSyntax.getTextTrim();

			if (syntaxName != null && syntaxName.length() >= 1) {
				Collection collection = (TreeSet) m_uiSyntaxHandleDocs.get(syntaxName);
				if (collection == null) {
					collection = new TreeSet(handlerComparator);
					m_uiSyntaxHandleDocs.put(syntaxName, collection);
				}
				collection.add(doc);
			} else {
				D.log("Error during registration:  Could not add register syntax handler");
			}
		}
	}

	/**
	 * The key is only the first path segment, so every descriptor directory under the same top
	 * segment shares one class-loader document.
	 */
	public Document getClassLoaderDoc(String descriptorDir) {
		return (Document) m_classLoaders.get(descriptorDir);
	}

	/**
	 * Each descriptor-dir value must contain a slash: substring(0, -1) throws, and that exception
	 * reaches registerFile, which logs it. Example: "mymod/lib" registers under "mymod". A later
	 * class loader for the same segment replaces the earlier one.
	 */
	private void registerClassLoader(Document doc) {

		Element root = doc.getRootElement();
		List list = root.getChildren("descriptor-dir");
		Iterator iterator = list.listIterator();
		Element currentDir;
		String strCurrentDir;

		while (iterator.hasNext()) {
			currentDir = (Element) iterator.next();
			strCurrentDir = currentDir.getTextTrim();
			int ind = strCurrentDir.indexOf("/");
			strCurrentDir = strCurrentDir.substring(0, ind);

			if (strCurrentDir != null && !strCurrentDir.equals(""))
				m_classLoaders.put(strCurrentDir, doc);
		}
	}

	/**
	 * Object types are overwritten by later translators, while attributes keep the first
	 * translator and log each later one that tried.
	 */
	private void registerDirTranslator(Document doc) {
		Element root = doc.getRootElement();
		String resource = root.getChildTextTrim("resource-properties-file");
		List list = root.getChildren("object-type-name");
		Iterator iterator = list.listIterator();
		Element currentObject;
		String name;

		while (iterator.hasNext()) {
			currentObject = (Element) iterator.next();
			name = currentObject.getTextTrim();
			m_objectTranslator.put(name, resource);
		}

		list = root.getChildren("attribute-name");
		iterator = list.listIterator();

		String existingResource = null;

		while (iterator.hasNext()) {
			currentObject = (Element) iterator.next();
			name = currentObject.getTextTrim();
			existingResource = (String) m_attributeTranslator.get(name);
			if (existingResource == null) {
				m_attributeTranslator.put(name, resource);
			} else {
				D.log("Failed to register " + resource + " as the translator resource for the attribute \"" + name + "\".");
				D.log("(\"" + existingResource + "\" is already registered as the translator for \"" + name + "\")");
			}
		}
	}

	/**
	 * Object type names are lower-cased. The document is stored under each directory system its
	 * auth setting lists, or the default system key when the setting is empty, so a later creator
	 * for the same type and system replaces it. The creator is also made runnable.
	 */
	public void registerCreator(Document doc) {
		Element root = doc.getRootElement();
		Element id = root.getChild("id");
		List listTypes = root.getChildren("object-type-name");
		Iterator iterTypes = listTypes.listIterator();
		while (iterTypes.hasNext()) {
			Element currentType = (Element) iterTypes.next();
			String strCurrentType = currentType.getTextTrim().toLowerCase();

			D.log("Registering '" + strCurrentType + "' creator \t'" + ((id != null) ? id.getText() : "NoID") + "'");
			
			HashMap creatorsForTypeBySystem =  (HashMap) m_creatorReg.get(strCurrentType);
			if (creatorsForTypeBySystem==null){
				creatorsForTypeBySystem = new HashMap();
				m_creatorReg.put(strCurrentType, creatorsForTypeBySystem);
			}
			
			Set systems = FwAuthUtils.getAuthSettingForPlugin(null, doc, "dir", "system");
			if (systems.isEmpty()){
				creatorsForTypeBySystem.put("eDir", doc);
			} else {
				Iterator iterSystems = systems.iterator();
				while (iterSystems.hasNext()) {
					String systemId =  (String) iterSystems.next();
					creatorsForTypeBySystem.put(systemId, doc);
				}
			}
		}
		addToRunnableList(doc);

	}

	/**
	 * Lower-cases the type to match the registry's keys and takes the directory system from the
	 * context's authenticator.
	 */
	public Document getCreatorDoc(String sType, MContext context)
	{
		String sDirSystem = DirAuthenticator.getDirAuth(context).getSystem();
		return getCreatorDoc(sType.toLowerCase(), sDirSystem);
	}
	
	/**
	 * Expects an already lower-cased type; returns null when no creator is registered for that
	 * type or that system.
	 */
	public Document getCreatorDoc(String sType, String sDirSystem) {
		HashMap creatorsForTypeBySystem =  (HashMap) m_creatorReg.get(sType);
		if (creatorsForTypeBySystem != null) {
			return (Document) creatorsForTypeBySystem.get(sDirSystem);
		}
		return null;
	}

	/**
	 * A new list of Map.Entry pairs, category id to document, in HashMap order, which is not
	 * defined.
	 */
	public ArrayList getCategories() {
		return new ArrayList(m_hmCategory.entrySet());
	}

	public Document getCategoryDoc(String id) {
		return (Document) m_hmCategory.get(id);
	}

	private void registerDeletor(Document doc) {
		Element root = doc.getRootElement();
		List list = root.getChildren("object-type-name");
		Iterator iterator = list.listIterator();
		Element currentType;
		String strCurrentType;

		while (iterator.hasNext()) {
			currentType = (Element) iterator.next();
			strCurrentType = currentType.getTextTrim();

			m_deletorReg.put(strCurrentType, doc);
		}
	}

	public Document getDeletorDoc(String strType) {
		return (Document) m_deletorReg.get(strType);
	}

	private void registerMove(Document doc) {
		Element root = doc.getRootElement();
		List list = root.getChildren("object-type-name");
		Iterator iterator = list.listIterator();
		Element currentType;
		String strCurrentType;

		while (iterator.hasNext()) {
			currentType = (Element) iterator.next();
			strCurrentType = currentType.getTextTrim();

			m_moveReg.put(strCurrentType, doc);
		}
	}

	public Document getMoveDoc(String strType) {
		return (Document) m_moveReg.get(strType);
	}

	public Document getDirectoryEventListenerDoc(String strType) {
		return (Document) m_directoryEventListenerReg.get(strType);
	}

	public Hashtable getDirectoryEventListenerRegistry() {
		return m_directoryEventListenerReg;
	}

	/**
	 * Keyed by the trimmed id; a descriptor without an id element throws here, and registerFile
	 * catches and logs it.
	 */
	private void registerDirectoryListener(Document doc) {
		Element root = doc.getRootElement();
		Element idElement = root.getChild("id");
		String id = idElement.getTextTrim();
		m_directoryEventListenerReg.put(id, doc);
	}

	private void registerRename(Document doc) {
		Element root = doc.getRootElement();
		List list = root.getChildren("object-type-name");
		Iterator iterator = list.listIterator();
		Element currentType;
		String strCurrentType;

		while (iterator.hasNext()) {
			currentType = (Element) iterator.next();
			strCurrentType = currentType.getTextTrim();

			m_renameReg.put(strCurrentType, doc);
		}
	}

	public Document getRenameDoc(String strType) {
		return (Document) m_renameReg.get(strType);
	}

	/**
	 * Wraps the single rename document in a one-element array, or returns null when the type has
	 * none.
	 */
	public Document[] getRenameDocs( String strType ) {
		Document doc = (Document) m_renameReg.get(strType);
		if( null != doc ) {
			return new Document[] { doc };
		}
		return null;
	}

	public String getObjectTypeResourceFile(String objectTypeName) {
		return (String) m_objectTranslator.get(objectTypeName);
	}

	public String getAttributeResourceFile(String attributeName) {
		return (String) m_attributeTranslator.get(attributeName);
	}

	/**
	 * Registers a node added at run time as a runnable gadget under its service name. The
	 * gadget's LDAP DN and descriptor file are not kept; nothing happens unless register is true
	 * and the node has an id.
	 */
	public void registerNodeNPS(Document doc, String gadgetLDAPDN, File file, boolean register) {
		if (register && doc.getRootElement().getChildTextTrim("id") != null)
			addToRunnableList(doc);
	}

	public HashMap getRunnables() {
		return m_runnableTasks;
	}

	/**
	 * The "any" runnables are copied first, so an entry for the given authenticator with the same
	 * service name overrides it. The result is a new map, so changing it leaves the registry
	 * alone.
	 */
	public HashMap getRunnablesForAuthenticator(String AuthId) {
		HashMap hmResult = new HashMap();

		HashMap hmTemp = (HashMap) m_authenticatorRunnables.get("any");
		if (hmTemp != null)
			hmResult.putAll(hmTemp);

		hmTemp = (HashMap) m_authenticatorRunnables.get(AuthId);
		if (hmTemp != null)
			hmResult.putAll(hmTemp);

		return hmResult;
	}

	public static List getDefaultDevices() {
		return defaultDevices;
	}

	public static boolean isDefaultDevice(String device) {
		return defaultDevices.contains(device);
	}

	public List getAllPages() {
		return m_allPages;
	}

	public boolean isOES() {
		if (isOES) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Only runs the check on Linux, testing os.name case-insensitively. A marker file decides
	 * which package name is queried. On other systems the flag keeps its current value.
	 */
	public static void checkOES() {
		if (System.getProperty("os.name").toLowerCase().indexOf("linux")!= -1){
			File testFile = new File("/etc/novell-release");
			if( testFile.exists() ) { 
				isOES = isInstalled("oes-release");
			} else {
				isOES = isInstalled("novell-oes-install");
			}
		}
	}
	
	/**
	 * rpm -q exits with 0 only when the named package is installed.
	 */
	private static boolean isInstalled(String packageName) {
		return runCommand("rpm -q " + packageName);
	}

	/**
	 * The command is written to a shell's standard input. Closing stdin lets the shell reach end
	 * of input and exit, so waitFor returns. An exit value of 0 gives true.
	 */
	private static boolean runCommand(String command) {

		ShellCommand cmd;
		try {
			cmd = new ShellCommand("sh");
			cmd.feedInput(command);
			cmd.stdin.close();
			cmd.waitFor();

			if (cmd.exitValue() == 0) {
				return true;
			} else
				return false;

		} catch (IOException e) {
			e.printStackTrace();
		}

		return true;
	}

	/**
	 * Returns the live alias table, so changes made by the caller change what getRealServiceName
	 * resolves.
	 */
	public Hashtable get_realServiceNames() {
		return this.m_realServiceNames;
	}

}

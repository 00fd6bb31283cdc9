/*
 * Runs a directory task that reads, writes and creates eDirectory objects for JSP templates.
 * execute reads eDirCommand and eDirSearch, taking the request parameter first and the request
 * attribute second. On its first call it configures the task fields from the task document, or
 * from a copy of a parent CreateCustomPlugin document. It then hands off to the target chooser,
 * doRead, preCreateState, create or doWrite. Reads and writes each build a new TargetCollection
 * from the shared attribute list and custom handlers, and the pre/post hooks can stop the flow by
 * returning false. Static helpers check that a task's JSP is installed and map "eDirRights$" keys
 * to rights strings.
 */
package com.novell.emframe.dev;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.NSFileRights;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.SchemaDefinition;
import com.novell.admin.ns.SchemaUtil;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.ldap.LDAPNamespace;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.admin.ns.nds.PathFacade;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.fw.CreateObjectUtils;
import com.novell.emframe.fw.DefaultTargetChooser;
import com.novell.emframe.fw.EdasRightsData;
import com.novell.emframe.fw.FakeRightsCache;
import com.novell.emframe.fw.FwTaskContext;
import com.novell.emframe.fw.FwUtils;
import com.novell.emframe.fw.RightsBean;
import com.novell.emframe.fw.RightsCache;
import com.novell.emframe.fw.Target;
import com.novell.emframe.fw.TargetCollection;
import com.novell.emframe.fw.iManager;
import com.novell.emframe.fw.studio.CreateCustomPlugin;
import com.novell.emframe.fw.util.InfoFactory;
import com.novell.emframe.fw.util.StudioUtils;
import com.novell.rbs.RBSRights;
import com.novell.rbs.RBSTask;
import com.novell.webaccess.common.I18NServletRequest;

import java.io.File;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.jdom.Document;
import org.jdom.Element;

/**
 * Task that reads, writes and creates eDirectory objects for JSP templates.
 * The operation is chosen by the eDirCommand and eDirSearch request values
 * (read, write, Apply, preCreate, create or a target search).
 */
public class eDirAccessService extends Task {
    private static final long serialVersionUID = 1L;

	// GLOBAL Constants for eDirAccess usage.
	public static final String EDIR_CONNECTOR = "$";

	// The edir key names defined for use in the JSP files.
	public static final String EDIR_KEY = "eDir$";
	/**
	 * Request parameter, or request attribute as fallback, that selects the operation in execute.
	 */
	public static final String EDIR_COMMAND = "eDirCommand";
	/**
	 * Request key for a search. With no command and no posted target, its value goes to the target
	 * chooser. For "preCreate" it holds the object class name that is resolved with getRealName.
	 */
	public static final String EDIR_SEARCH = "eDirSearch";

    /**
     * execute compares the read, write and create values without regard to case.
     */
    public static final String EDIR_READ = "read";
    public static final String EDIR_WRITE = "write";
	public static final String EDIR_CREATE = "create";
	public static final String EDIR_AUX_KEY = "auxillaryClassExtension";

	// Mode operation values (on write)
	public static final String MODE_ADD = "add";
	public static final String MODE_REM = "remove";
	public static final String MODE_SET = "set";
	public static final String MODE_IGN = "ignore";

	/**
	 * Starts empty. initialize fills it from the RBS task rights or from the task document, and
	 * falls back to the sorted attribute list when it is still empty. doRead passes it to every
	 * TargetCollection.read.
	 */
	private String[] m_attributesToRead = new String[0];
	/**
	 * True only when the bigXmlOnly URL parameter is exactly "true". It is forwarded to
	 * TargetCollection.read.
	 */
	private boolean m_bigXmlOnly = false;

	/**
	 * Replaced by each doRead and null until the first read; pages reach it through
	 * getEdasTargetCollection.
	 */
	private TargetCollection m_targetCollection = null;
	/**
	 * Filled once by initialize and passed to every TargetCollection read and write.
	 */
	private Properties m_customHandlers = new Properties();
	/**
	 * For a sub task, execute sets this from the "merge" parameter before initialize runs;
	 * otherwise it comes from the merge-template element. The target chooser path prefers it over
	 * the "merge" parameter.
	 */
	private String m_nextMerge = null;
	/**
	 * Trimmed text of the plugin params' modify-task element. After a create it becomes the task
	 * id of the "modify object" link.
	 */
	private String m_modifyTask = null;
	/**
	 * Set only by init. It is the default configuration document and is always the one searched
	 * for a custom target chooser.
	 */
	private Document m_doc = null;

	/**
	 * Makes initialize run on the first execute only; later requests on the same task reuse the
	 * configured fields.
	 */
	private boolean m_isInitialized = false;

	/**
	 * Reads the task configuration from the document: the attributes to read,
	 * the modify task, the merge template and the custom data handlers.
	 * Falls back to all sorted attributes when no attribute list is found.
	 */
	protected void initialize (TaskContext context, Document doc) {
		// A null document skips all parsing, and the task falls through to the sorted-attribute
		// default below.
		if (doc != null) {
			// first check for our special parameter bigxmlonly
			Properties params = eMFrameUtils.getUrlParams(doc);
			String bigXmlOnly = params.getProperty("bigXmlOnly");
			// The comparison is case-sensitive, so "TRUE" or "yes" leave the flag false.
			m_bigXmlOnly = (bigXmlOnly != null && bigXmlOnly.equals("true"));

			Element root = doc.getRootElement();
			// Pick up the plugin parameters.
			Element rbsXmlInfo = root.getChild("rbs-xml-info");
			Element pluginParams = null;
			
			if (rbsXmlInfo != null) {
				//Check to see if compressed
				pluginParams = rbsXmlInfo.getChild("plugin-params-compressed");
				if (pluginParams != null) {
					try {
						pluginParams = StudioUtils.unCompressPluginParams(pluginParams);
					} catch (Exception e) {
						D.log(e);
					}
				} else {
					pluginParams = rbsXmlInfo.getChild("plugin-params");
				}
			
				if (pluginParams != null) {
					m_modifyTask = pluginParams.getChildTextTrim("modify-task");
				}
			}
			
			// RBS tasks are looked up by this Document instance. When one is found, its rights
			// decide which attributes are read, and the document's own attribute list is not used.
			RBSTask task = (RBSTask)InfoFactory.rbsTasksMap.get(doc);
			if(task!=null){
				try {
					RBSRights[] rights = task.getRights();
					if(rights!=null){
						ArrayList list = new ArrayList(rights.length);
						// Example: protected names "Surname", "[Entry Rights]" and "Password
						// Management" leave only "Surname" in the list.
						for(int i=0; i<rights.length; i++){
							String attrName = rights[i].getProtectedAttrName();
							// Skip names in [] and password management.
							if(!(attrName.charAt(0) == '[') && !attrName.equals("Password Management"))
								list.add(attrName);
						}
						
						//copy array
						m_attributesToRead = (String[])list.toArray(new String[list.size()]);
					}
				} catch (SPIException e) {
					// After an SPIException the attribute list keeps its previous value, so the
					// default below may still apply.
					D.log(e);	
				}
			} else
				// no RBS task: take the attribute list from the document
				m_attributesToRead = FwUtils.extractAttributesForEDAS(root);
			
			if (m_nextMerge == null) /* only possibly set by execute for a sub task */
				m_nextMerge = doc.getRootElement().getChildTextTrim("merge-template");

			// Setup the custom handler properties for
			// the TargetCollection read(), write(), etc calls.
			FwUtils.extractCustomDataHandlers(m_customHandlers, doc);
		}

		// Also reached when every right was filtered out. For example, if all names are bracketed,
		// the list is empty and every sorted attribute is read.
		if (m_attributesToRead == null || m_attributesToRead.length == 0) {
			// default all/sorted.
			m_attributesToRead = context.getDirUtils().getSortedAttrs();
		}
	}

	/**
	 * Only stores the document. Parsing waits for the first execute, because a parentId on that
	 * request can replace the configuration with a parent task's document.
	 */
	public void init (TaskContext context, Document doc) {
		m_doc = doc;
	}
	
	
	/**
	 * Just adds checking to see if the task in xml exists before dispatching it.
	 * 
	 * Checks that the merge template of the task document has a JSP file
	 * in the install directory, for the session's device or the default device.
	 * @param req The request
	 * @param sServiceName The task name
	 * @throws Exception if the merge template or its JSP file is missing
	 */
	public static void shouldRun(HttpServletRequest req, String sServiceName) throws Exception {
		TaskContext context = eMFrameFactory.getTaskContext(req);
		// Loads the task's install document by service name, then checks that its merge-template
		// page exists as a JSP.
		Document doc = FwUtils.getTaskDocument(context, sServiceName);
		String fullmerge = null;
		File defaultFile = null, file = null;
		
		try {
			// Any exception thrown in this block, including the missing merge-template ones below,
			// is caught by the Throwable handler. file then stays null and the method throws the
			// missing-JSP exception instead.
			fullmerge = doc.getRootElement().getChildTextTrim("merge-template");
			
			if (fullmerge == null || fullmerge.length() <=0) {
				String tempTaskName = doc.getRootElement().getChildTextTrim("id");
				if (tempTaskName != null)
					throw new Exception("Task ("+tempTaskName+") not installed.  Missing merge-template tag in install xml file.");
				
				throw new Exception("Task could not be installed.  Missing merge-template tag in install xml file.");
			}
			
			// A dotted template name such as "dev.MyPage" becomes "dev/MyPage", which eMFrameUtils
			// then splits into module and page.
			fullmerge = fullmerge.replace('.', '/');
			String module = eMFrameUtils.getModuleFromFullName(fullmerge);
			String merge  = eMFrameUtils.getPageFromFullName(fullmerge);
			
			String device = (String)req.getSession().getAttribute("DeviceType");
			
			String modulesPath = iManager.sm_sWebappRootPath + "/portal/modules";
			// Both paths sit under <webapp root>/portal/modules/<module>/skins/default/devices/;
			// one uses the "default" device folder and the other the session's DeviceType folder.
			defaultFile = new File(modulesPath + "/" + module + "/skins/default/devices/default" + "/" +merge + ".jsp");
			file 		= new File(modulesPath + "/" + module + "/skins/default/devices/" + device + "/" + merge + ".jsp");
			
		} catch (Throwable e) {
			D.log(e);
		}
		
		// Either JSP is enough to pass. Only then does the base Task.shouldRun check run.
		if (file == null || defaultFile == null || (!file.exists() && !defaultFile.exists()))
			throw new Exception("Task not installed.  Missing JSP file: " + fullmerge);
		else 
			Task.shouldRun(req, sServiceName);
	}

	/**
	 * Handle the state changes for collecting data, performing the modify
	 * or create, or exiting the Edas calls.
	 */
	public boolean execute (TaskContext context, Properties resultStrings) {
		// Parameters win over request attributes, so values set by an including servlet apply only
		// when nothing was posted under that name.
		HttpServletRequest req = context.getRequest();
		String eDirSearch = req.getParameter(EDIR_SEARCH);
		if (eDirSearch == null) {
			eDirSearch = (String) req.getAttribute(EDIR_SEARCH);
		}
		String eDirCommand = req.getParameter(EDIR_COMMAND);
		if (eDirCommand == null) {
			eDirCommand = (String) req.getAttribute(EDIR_COMMAND);
		}

		if (!m_isInitialized) {
			Document configDoc = this.m_doc;
			// parentId names a live task of this context. Only a CreateCustomPlugin parent changes
			// the configuration document.
			String id = req.getParameter("parentId");
			if (id != null) {
				Task task = ((FwTaskContext)context).getLiveTask(id);
				if (task instanceof CreateCustomPlugin) {
					// The root element is cloned because a JDOM element can belong to only one
					// document; the parent task's own document stays untouched.
					Element taskElement = (Element)((CreateCustomPlugin)task).m_document.getRootElement().clone();
					configDoc = new Document(taskElement);
					
					// sub task: the merge template comes from the "merge" parameter
					m_nextMerge = req.getParameter("merge");
				}
			}
			
			// m_doc still holds this task's own document, even when the parent's configuration was
			// used here.
			this.initialize(context, configDoc);
			m_isInitialized = true;
		}

		// Handle the waiting for progress stuff -- 2 states progress and progress.cancel
		String nextState = req.getParameter("nextState");
		// Progress states are handled before any command. They rely on the collection that doWrite
		// stored under "updatetarget.collection" in the auth attributes.
		if (nextState != null && nextState.equals("progress")) {
			// We are in state of progress -- lets send them off to wait.
			TargetCollection updatingTargetCollection = (TargetCollection) (context.getAuthAttribute("updatetarget.collection"));
			updatingTargetCollection.outputProgressInformation(context);
			return true;
		} else if (nextState != null && nextState.equals("progress.cancel")) {
			// Cancel the running update.
			TargetCollection updatingTargetCollection = (TargetCollection) (context.getAuthAttribute("updatetarget.collection"));
			try {
				// If aborting fails, the exception becomes the page error and execute returns
				// false. The canceled message is set only after a successful abort.
				updatingTargetCollection.abortUpdate(context);
			} catch (Exception e) {
				eMFrameUtils.setErrorMessage(e, context);
				return false;
			}

			String title = eMFrameUtils.getLocalizedString("FwResources", "ProgressCanceledHeader", context);
			String body = eMFrameUtils.getLocalizedString("FwResources", "ProgressCanceledBody", context);
			eMFrameUtils.setMessage("success", title, body, context);

			return true;
		}

		// GLOBAL FLOW:
		// eDir command determination
		//  1) explicit data posted has higher priority.  If they are posting data, and eDirSearch is null
		//     they must want to do something with that data.
		//  
		//  2) If explicit commands were not passed, but an eDirSearch attribute was set, 
		//     we must be doing a search op.
		//
		//  3) If eDirSearch is not set, and no explicit info, we can not assume a search or data post went here.
		
		try {
			// When no command is given, a posted or included eDir$target, or a non-empty
			// targetNames list, implies a read.
			if (eDirCommand == null) {
				// see if we got posted data
				String eDirTarget = req.getParameter("eDir$target");
				if (eDirTarget == null) {
					eDirTarget = (String) req.getAttribute("eDir$target");
				}
				
				// A list of selected objects in targetNames is re-formatted
				// to the eDir$target name and read.
				String targetObjects = req.getParameter("targetNames");
				

				if (eDirTarget != null) {
					// yes processing post data (default, data may come 
					// in via posting or attribute (from other servlets 
					// dispatcher.include( ) calls.                     
					eDirCommand = EDIR_READ; // default to reading after post.
				} else if (targetObjects != null && targetObjects.length() > 0) {
					eDirCommand = EDIR_READ; // default to reading after post.
					// This branch needs the request to be an I18NServletRequest, since only that
					// type lets a parameter be set.
					I18NServletRequest i18Req = (I18NServletRequest) req;
					// insert a better name
					i18Req.setParameter("eDir$target",targetObjects);
				}
			}
	
			// Still no command, so the request must be a search: the page goes to a target chooser
			// that finds the object to work on.
			if (eDirCommand == null){ // must be doing a search op
				// eDirSearch must be set here.  If not fail, we don't know what to do.
				if (eDirSearch == null || eDirSearch.length() < 0) {
					String title = eMFrameUtils.getLocalizedString("FwResources", "EDASError", context);
					String body	 = eMFrameUtils.getLocalizedString("FwResources", "EDASTemplateMissingCommand", context);
					throw new eDirAccessServiceException(title, body);
				}
				
				// Then they are doing a search. (Modify/create/select object)  
				//   Pass on to the target chooser.
				if (m_nextMerge != null){
					// The configured or sub-task merge template beats the "merge" request
					// parameter.
					resultStrings.put("nextMerge", m_nextMerge);
				} else {
					resultStrings.put("nextMerge", req.getParameter("merge"));
				}
				resultStrings.put(EDIR_SEARCH, eDirSearch);
				// "dev.TC" is only a default page. The chooser's return value replaces it below.
				setUIPage("dev.TC");

				String merge = null;
				CustomTargetChooser tc = new DefaultTargetChooser();
				try {
					// The custom chooser is always looked up in m_doc, even when a parent
					// configuration was used for initialize.
					Element xmlInfo = m_doc.getRootElement().getChild("rbs-xml-info");
					if(xmlInfo != null){
						Element pluginParams = null;
						
						//Check to see if compressed
						pluginParams = xmlInfo.getChild("plugin-params-compressed");
						if (pluginParams != null) {
							try {
								pluginParams = StudioUtils.unCompressPluginParams(pluginParams);
							} catch (Exception e) {
								D.log(e);
							}
						} else {
							pluginParams = xmlInfo.getChild("plugin-params");
						}
							
						if(pluginParams != null){
							Element customTc = pluginParams.getChild("custom-target-chooser");
							if(customTc != null){
								String className = customTc.getChildTextTrim("class-name");
								//allow for hooking up custom target choosers 
								Class theClass = Class.forName(className);
								// The class named by class-name must have a public no-argument
								// constructor and implement CustomTargetChooser. Any failure, such
								// as a missing class-name or an unknown class, is caught and the
								// default chooser is kept.
								tc = (CustomTargetChooser) theClass.newInstance();
							}
						}	
					}
				} catch (Throwable e) {
					//if any of those fail if there and such just use defaults.
					D.log(e);
				}
				
				// The chooser decides which page to show next and returns it.
				merge = tc.showTargetChooser(context, m_doc);
				setUIPage(merge);
				return true;
			}

			if (eDirCommand.equalsIgnoreCase(EDIR_READ)) {
				// The "merge" parameter is stored as jspFile for the read page, and the read's
				// result becomes execute's result.
				String merge = context.getRequest().getParameter("merge");
				resultStrings.put("jspFile", merge);
				return doRead(context, resultStrings);
			}

			// "preCreate" is matched case-sensitively, unlike the other commands. getRealName
			// returns null when the schema has no class for the eDirSearch value.
			if (eDirCommand.equals("preCreate")) {
				String objectTypeName = context.getDirUtils().getRealName(eDirSearch);
				if (objectTypeName == null) {
					FwUtils.setLocalizedMessage("error", "FwResources", "Error", "EDAS.schemaGone", context);
					setUIPage("dev/GenErr.jsp");
					return true;
				}
				// Only fills resultStrings for the create form, so execute returns true without
				// reading any object.
				preCreateState(context, resultStrings, objectTypeName);
				return true;
			}

			if (eDirCommand.equalsIgnoreCase(EDIR_CREATE)) {
				return create(context, resultStrings);
			}

			if (eDirCommand.equalsIgnoreCase(EDIR_WRITE)) {
				return doWrite(context, resultStrings, req);
			} else if (eDirCommand.equalsIgnoreCase("Apply")) {
				// Apply writes the posted data and then reads the object again, so the same page
				// shows the stored values.
				String merge = context.getRequest().getParameter("jspFile");

				// The caller of this (eDirAccessService) will use this
				resultStrings.put("jspFile", merge);
				boolean success = doWrite(context, resultStrings, req);
				
				//potentially has side affects -- note, validations should have been done in preWrite at this point.
				if(success){
					success = doRead(context, resultStrings);
					if(success){
                        // click of the Apply button (by default).
                        String jspFile = req.getParameter("jspFile");
                        // Example: jspFile "dev.EditUser" becomes the page "dev/EditUser.jsp".
                        jspFile = jspFile.replace('.','/') + ".jsp";
                        setUIPage(jspFile);
					}
					// After a successful write this returns true even if the re-read failed. A
					// false result means the write itself failed.
					return true;
				}
				return false;
			}

			// Unknown command.
			String title = eMFrameUtils.getLocalizedString("FwResources", "EDASError", context);
			// Any other command ends in the catch block below with a localized "unsupported
			// command" message.
			String errorMsg = eMFrameUtils.getLocalizedString("FwResources", "EDASUnsupportedCommand", context);
			errorMsg = eMFrameUtils.formatMessage(errorMsg, new String[] { eDirCommand });
			throw new eDirAccessServiceException(title, errorMsg);
		} catch (Exception e) {
			// Generic errors -- go to generic error page.
			D.log(e);

			// Set some EDAS stuff for rendering the template again...
			try {
				// The re-read refills the template values. If it throws, execute returns false
				// without setting the original error message.
				doRead(context, resultStrings);
			} catch (Exception e1) {
				D.log(e1);
				return false;
			}
			// Shows the calling page again when jspFile was posted, with the error set below.
			String jspFile = req.getParameter("jspFile");
			if (jspFile != null) {
				jspFile = jspFile.replace('.','/') + ".jsp";
				setUIPage(jspFile);
			}

			eMFrameUtils.setErrorMessage(e, context);
			return false;
		}
	}

	private boolean doWrite(TaskContext context, Properties resultStrings, HttpServletRequest req) throws eDirAccessServiceException {
		// preWrite can veto the write before any TargetCollection is built. Writes use their own
		// new collection, not m_targetCollection.
		boolean success = preWrite(context, resultStrings);
		if(!success)
			return false;

		TargetCollection targetCollection = new TargetCollection();
		targetCollection.write(m_customHandlers, context);
		
		// On a MOO the targets are updated in a separate thread
		// while a progress page is shown.
		if (targetCollection.getTarget("target").isMOO()) {
			// For a MOO target the collection is stored in the auth attributes before the thread
			// starts. Later requests with nextState "progress" or "progress.cancel" read it back
			// from there.
			context.setAuthAttribute("updatetarget.collection", targetCollection);
			Thread updateThread = new EdasUpdateThread(targetCollection, context);
			updateThread.start();
			// outputting stuff here.
			resultStrings.put("Progress.secondsToRefresh", "0");
			// The progress page is shown with a 0-second refresh interval while the thread updates
			// the targets.
			setUIPage("fw.Progress");
		}
		else {
			// A single target is updated on this request, and a success title and body are set for
			// the message area.
			targetCollection.update(context);
			String title = eMFrameUtils.getLocalizedString("FwResources", "Success", context);
			String body = eMFrameUtils.getLocalizedString("FwResources", "ChangesSaved", context);
			resultStrings.put("GeneralMsg.MsgTitle", title);
			resultStrings.put("GeneralMsg.MsgBody", body);
		}

		// postWrite runs in both branches. In the MOO case it runs while the background update may
		// still be in progress.
		return postWrite(resultStrings, context);
	}

	private boolean doRead(TaskContext context, Properties resultStrings) throws eDirAccessServiceException {
		// preRead can stop the read before any directory access.
		boolean success = preRead(context, resultStrings);

		if(!success)
			return false;

		m_targetCollection = new TargetCollection();
		// Each read replaces m_targetCollection, so getEdasTargetCollection returns the collection
		// from the most recent read.
		m_targetCollection.read(context, m_attributesToRead, m_customHandlers, m_bigXmlOnly);

		ObjectEntry oe = m_targetCollection.getTarget("target").getOE();

		// With no object entry, the header falls back to the generic "object16.gif" icon and the
		// localized "General.object" text.
		if (oe != null) {
			resultStrings.put("TaskHeader.iconUrl", context.getDirUtils().getObjectEntryImageName(oe));
			resultStrings.put("TaskHeader.iconAlt", oe.getObjectType().getName());
		} else {
			String alt = eMFrameUtils.getLocalizedString("DevResources", "General.object", context);
			resultStrings.put("TaskHeader.iconUrl", "object16.gif");
			resultStrings.put("TaskHeader.iconAlt", alt);
		}

		// postRead's result becomes doRead's result, and through it the result of the read and
		// Apply commands.
		return postRead(context, resultStrings);
	}

	/**
	 * This can be implemented by subclass to add custom behavior
	 * to the eDirAccessServcie::execute method, before
	 * the target ojbect gets read in the eDirAccessServcie::doRead method..
	 * Some good operations are the setup of sorted lists for dropdown elements.
	 * <p>
	 * @param context The context for this page, passed down from eDirAccessServcie::execute method
	 * @param resultStrings The resultStrings for the jsp page, passed down from eDirAccessServcie::execute method
	 * @return Returns true for operation success, false for failure
	 */
	protected boolean preRead(TaskContext context, Properties resultStrings)
		{ return true; }

	/**
	 * This can be implemented by subclass to add custom behavior
	 * to the eDirAccessServcie::execute method, after
	 * the target ojbect gets read in the eDirAccessServcie::doRead method..
	 * Some good operations are the setup of sorted lists for dropdown elements.
	 * <p>
	 * @param context The context for this page, passed down from eDirAccessServcie::execute method
	 * @param resultStrings The resultStrings for the jsp page, passed down from eDirAccessServcie::execute method
	 * @return Returns true for operation success, false for failure
	 */
	protected boolean postRead(TaskContext context, Properties resultStrings)
		{ return true; }

	/**
	 * This can be implemented by subclass to add custom behavior
	 * to the eDirAccessServcie::execute method, before
	 * the target ojbect gets written in the eDirAccessServcie::doWrite method..
	 * <p>
	 * @param context The context for this page, passed down from eDirAccessServcie::execute method
	 * @param resultStrings The resultStrings for the jsp page, passed down from eDirAccessServcie::execute method
	 * @return Returns true for operation success, false for failure
	 */
	protected boolean preWrite(TaskContext context, Properties resultStrings)
		{ return true; }

	/**
	 * This can be implemented by subclass to add custom behavior
	 * to the eDirAccessServcie::execute method, after
	 * the target ojbect gets written in the eDirAccessServcie::doWrite method..
	 * <p>
	 * @param context The context for this page, passed down from eDirAccessServcie::execute method
	 * @param resultStrings The resultStrings for the jsp page, passed down from eDirAccessServcie::execute method
	 * @return Returns true for operation success, false for failure
	 */
	protected boolean postWrite(Properties resultStrings, TaskContext context)
		{ return true; }

	
	/**
	 * public accessor method to get the target collection
	 * for a page.
	 */
	public final TargetCollection getEdasTargetCollection() {
		// Null until the first doRead on this task; afterwards it is the collection of the last
		// read.
		return m_targetCollection;
	}

	
	/**
	 * This can be implemented by a subclass to do more custom creation
	 * behavior.
	 * @param username This username -- may be null (if , say user choose the existing object to clone, only.
	 * 	If user was given the option to rename, a new value will be passed in here.
	 * @return Returns true for operation success, false for failure
	 */
	protected boolean preCreate(String username, TaskContext context){
		// Returning false makes create return false before any target is defined or any object is
		// made.
		return true;
	}

	/**
	 * This can be implemented by a subclass to do more custom postCreate
	 * behavior.
	 * @param username This username -- may be null (if , say user choose the existing object to clone, only.
	 * 	If user was given the option to rename, a new value will be passed in here.
	 * @return Returns true for operation success, false for failure
	 */
	protected boolean postCreate(TaskContext context, String username){
		// Called after the success messages and page have been set, so a subclass can change
		// resultStrings here.
		return true;
	}
	
	/**
	 * Prepares the create form for objectTypeName without reading any existing object.
	 */
	private void preCreateState(TaskContext context, Properties resultStrings, String objectTypeName) {
		DirUtils dirUtils = context.getDirUtils();

		// Set the master list.
		String[] attributesNames = dirUtils.getSortedAttrs();

		for (int cntr = 0; cntr < attributesNames.length; cntr++) {
			// Each attribute's display name is stored under its safe name plus "DisplayName",
			// giving the form one key per sorted attribute.
			String key = dirUtils.getSafeName(attributesNames[cntr]) + "DisplayName";
			resultStrings.put(key, dirUtils.getAttributeDisplayName(attributesNames[cntr], context));
		}

		resultStrings.put("GifName", dirUtils.getObjectTypeImageName(objectTypeName));
		// The search filter for the form's object selector is built from the object class being
		// created.
		String strSearchFilter = CreateObjectUtils.buildSearchFilter(objectTypeName, context);
		resultStrings.put("CreatorSearchFilter", strSearchFilter);

		String strBody = eMFrameUtils.getLocalizedString("FwResources", "Creator.Create", context);
		String strDisplayTask = eMFrameUtils.formatMessage(strBody, new String[] { dirUtils.getObjectTypeDisplayName(objectTypeName, context) });
		resultStrings.put("Task.displayName", strDisplayTask);

		resultStrings.put("createClassName", objectTypeName);
		// The form gets an edasRights attribute backed by a FakeRightsCache, so getEdasData has
		// rights data to answer from while no object exists yet.
		context.getRequest().setAttribute("edasRights", new EdasRightsData(new FakeRightsCache()));
		
		// If no naming attribute can be found, createNamingAttribute is simply left unset and the
		// form still renders.
		try {
			// Get the namespace stuff
			ObjectEntry treeOE = (ObjectEntry) (context.getAuthenticationBroker().getAPIObject("NDSNamespace"));
			NDSNamespace ns = (NDSNamespace) (treeOE.getNamespace());
			String namingAttribute = CreateCustomPlugin.findBestNamingAttribute(ns.getSchemaDefinition(treeOE), objectTypeName);
			resultStrings.put("createNamingAttribute", namingAttribute);
		} catch (Exception e) {
			//we don't need to kill anything here, but we do need to warn
			D.log(e);
		}
	}

	private boolean create(TaskContext context, Properties resultStrings) throws PluginException {
		HttpServletRequest req = context.getRequest();
		/*Get namespace */
		ObjectEntry treeOE = (ObjectEntry)(context.getAuthenticationBroker().getProtocolObject("AdminNamespace"));
		// The namespace comes from the "AdminNamespace" protocol object; preCreateState uses the
		// "NDSNamespace" API object instead.
		AdminNamespace ns = treeOE.getAdminNamespace();

		// get the real name out, and check if schema extensions for this guy are installed on the target server.
		String objectClass = req.getParameter("eDir$target$createClassName");
		// The posted class name is resolved to its schema name. If that fails, the raw posted
		// value is used.
		objectClass = context.getDirUtils().getRealName(objectClass);
		if (objectClass == null) { // in case real-name already snuck in.
			objectClass = req.getParameter("eDir$target$createClassName");
		}

		String containerName = null;
		String name = null;

		try {
			SchemaDefinition schema = ns.getSchemaDefinition(treeOE);
			// The name is looked up in order: under the best naming attribute, then under each
			// naming attribute of the class, then by a case-insensitive match on the parameter
			// name.
			String namingAttribute = CreateCustomPlugin.findBestNamingAttribute(schema,objectClass);
		
			name = req.getParameter("eDir$target$" + namingAttribute);
			if (name == null) {
				// try any other naming attribute of the class.
				AttributeDefinition [] naming = schema.getNamingAttributes(objectClass);
				for(int i=0; i<naming.length; i++){
					namingAttribute = naming[i].getName();
					name = req.getParameter("eDir$target$"+namingAttribute);
					if (name != null)
						break;
				}
			}
			// LDAP names ignore case: the page's "eDir$target$CN" names the LDAP schema's "cn".
			for (Enumeration e = req.getParameterNames(); name == null && e.hasMoreElements(); ) {
				// The loop stops at the first match and uses the last naming attribute tried
				// above.
				String param = (String)e.nextElement();
				if (param.equalsIgnoreCase("eDir$target$" + namingAttribute))
					name = req.getParameter(param);
			}
		
			// unpack the input name value.
			if (name != null) {
				// The posted name is an XML fragment. Example: "<n><value> jdoe </value></n>"
				// gives "jdoe".
				Document doc = iManager.getSaxBuilder().build(new StringReader(name));
				name = doc.getRootElement().getChildTextTrim("value");
			
				if (ns instanceof LDAPNamespace) {
					// On LDAP the name is prefixed with the naming attribute.
					if (!name.startsWith(namingAttribute + "=")) {
						// Example: with naming attribute "cn", "jdoe" becomes "cn=jdoe", while
						// "cn=jdoe" stays as it is. The prefix check is case-sensitive.
						name = namingAttribute + "=" + name;
					}	
				}
			}
		} catch (Exception e) {
			// Failures in the schema lookup or XML parse end the create as a PluginException
			// before any target exists.
			throw new PluginException(e);
		}
		
		// name may be null here when no naming parameter was posted.
		boolean success = preCreate(name, context);
		if(!success)
			return false;
		TargetCollection targetCollection = new TargetCollection();
		containerName = req.getParameter("eDir$target$createContext");
		String source = req.getParameter("eDir$target$createSourceObjectForClone");
		// A null password skips setting it; an empty string is still passed on.
		String password = req.getParameter("eDir$target$createPassword");

		// Create the Target, which should evetually get a write call.
		targetCollection.createTargetDefinition(containerName, name, objectClass, context);
		// Write the attributes from xml->name/value in Target custom Data 
		targetCollection.write(m_customHandlers, context);

		try {
			//Perform containment checks
			CreateObjectUtils.validateContainment(objectClass, containerName, context);
			
			// "[root]" (in any case) or an empty container means the tree itself, whose name
			// replaces containerName.
			if (containerName.equalsIgnoreCase("[root]") || containerName.equals("")) {
				containerName = treeOE.getName();
			}

			ObjectEntry parentEntry = null;
			// When the container is the tree, its entry is fetched by name alone; otherwise it is
			// fetched relative to the tree entry.
			if (treeOE.getName().equalsIgnoreCase(containerName)) {
				// WE ARE IN ROOT CASE.
				parentEntry = ns.getObjectEntry(containerName);
			} else {
				parentEntry = ns.getObjectEntry(treeOE, containerName);
			}

			// targetOE is the entry used below for the uniqueID definition, cloning, home
			// directory and password.
			ObjectEntry targetOE = ns.createObjectEntry(parentEntry, name, objectClass);
						
			// For User objects, set uniqueID from the new object's name
			// unless it is already set.
			if (objectClass != null && objectClass.equalsIgnoreCase("User")) {
				// The uniqueID value comes from the new entry's name after two replaceWith calls
				// for the dot and equals sequences.
				String strUniqueID = targetOE.getName();
				strUniqueID = eMFrameUtils.replaceWith( strUniqueID, "\\.", ".");
				strUniqueID = eMFrameUtils.replaceWith( strUniqueID, "\\=", "=");
									
				NSObject nsUniqueIDObj = (NSObject) targetCollection.getTarget("target").getObject();
 					
				ObjectAttribute UniqueObjectAttribute = new NDSObjectAttribute(ns.getAttributeDefinition(targetOE, "uniqueID"),
																			   new ValueComponent[] {NDSSyntax.SYN_CI_STRING.createValueComponent(strUniqueID)});
				// A uniqueID already given by the posted form is kept; the derived value is only
				// added when none exists.
				if (nsUniqueIDObj.getAttribute(UniqueObjectAttribute.getName()) == null) {
					nsUniqueIDObj.addAttribute(UniqueObjectAttribute);
				}					
			}

			// A non-empty clone source adds the source object's attributes to the new object
			// before it is created.
			if (source != null && source.length() > 0) {
				// Collect the source object's attributes to be copied to the new object.
				// Read-only attributes are skipped below.
				Vector initalAttributes = new Vector();
				Vector nonCloneAttrs = new Vector();

				// Build up a list of non-clone-able attrs.
				nonCloneAttrs.addElement(SchemaUtil.translateNDAPAttr(parentEntry, "CN"));
				// Naming, ACL, home directory, uniqueID and class attributes are translated
				// through the parent entry's namespace and excluded from cloning. "commonName" is
				// excluded by that literal name.
				nonCloneAttrs.addElement(SchemaUtil.translateNDAPAttr(parentEntry, "Common Name"));
				nonCloneAttrs.addElement("commonName");
				nonCloneAttrs.addElement(SchemaUtil.translateNDAPAttr(parentEntry, "ACL"));
				nonCloneAttrs.addElement(SchemaUtil.translateNDAPAttr(parentEntry, "Home Directory"));
				nonCloneAttrs.addElement(SchemaUtil.translateNDAPAttr(parentEntry, "uniqueID"));
				nonCloneAttrs.addElement(SchemaUtil.translateNDAPAttr(parentEntry, "Object Class"));

				// doPreCreateClone fills initalAttributes from the source, leaving out the names
				// in nonCloneAttrs.
				CreateObjectUtils.doPreCreateClone(source, targetOE, nonCloneAttrs, initalAttributes, context);
				// Add the cloned attributes to the target's object when not already set.
				NSObject nsobj = (NSObject)targetCollection.getTarget("target").getObject();
				Iterator iter = initalAttributes.iterator();
				while(iter.hasNext()){
					ObjectAttribute objectAttribute = (ObjectAttribute)iter.next();
					boolean readOnly = objectAttribute.getAttributeDefinition().isReadOnly();
					// Posted values win over cloned ones, and read-only attributes are skipped. A
					// NamespaceException on one attribute does not stop the others.
					if(nsobj.getAttribute(objectAttribute.getName()) == null && !readOnly){
						try {
							// catch so we continue for other errors.
							nsobj.addAttribute(objectAttribute);
						} catch(NamespaceException e) {
							D.log(e);
							D.log(objectAttribute.getName());
						}
					}
				}
			} 

			// The target is created only after the posted, uniqueID and cloned attributes are all
			// on its object.
			targetCollection.getTarget("target").create(context);
			
			// Sync the back links of the new object.
			if (targetCollection.getTarget("target").getObject() instanceof NSObject){
				// Back links are synced only when the target's object is an NSObject.
				Target.syncBackLinks((NSObject)targetCollection.getTarget("target").getObject());
			}

			// The home directory is created after the object exists,
			// since rights can only be granted to an existing object.
			String userHomePath = req.getParameter("_Home_DirectoryPath");
			String userHomeVolume = req.getParameter("_Home_DirectoryVolume");
			boolean homeDirCreated = false;

			// Home Directory is created when both the volume and the path are set.
			if (userHomeVolume != null && userHomeVolume.length() > 0 && userHomePath != null && userHomePath.length() > 0) {
					// An explicit home directory needs both the volume and the path.
					// homeDirCreated then keeps the clone step from making a second directory from
					// the source.
					NSFileRights homeDirectoryRights = CreateObjectUtils.getHomeDirectoryRightsAttribute(ns, null);

					// do whatever needs to happen to try to create the directory
					CreateObjectUtils.createHomeDirectoryAndSetRights(userHomeVolume, userHomePath, targetOE, homeDirectoryRights, context);
					homeDirCreated = true;
			} 
			if (source != null && source.length() > 0) {
				// Copy from the old object to the new the trustee/space information.. etc.
				ObjectEntry sourceOE = ns.getObjectEntry(source);
				// The source's details feed doPostCreateClone and the copying of home directory
				// rights, file system rights and space limits.
				NSObject sourceNSObj = ns.getDetails(sourceOE);
				CreateObjectUtils.doPostCreateClone(containerName, name, sourceNSObj, ns, context);

				// Setup home directory from the source object's home directory.
				if (!homeDirCreated) {
					// Only the first value of the source's Home Directory is used; its path is
					// extended with the new name.
					ObjectAttribute homeDirAttr[] = ns.getAttributes(sourceOE, new String[] { "Home Directory" });
					if (homeDirAttr[0] != null) {
						Enumeration valueSet = homeDirAttr[0].getValueComponents();
						if (valueSet.hasMoreElements()) {
							PathFacade pathFacade = (PathFacade)(((ValueList)valueSet.nextElement()).createFacade());

							String ndsVolName = pathFacade.getVolume();
							// Example: a source path "users" and name "jdoe" give "users\jdoe"
							// before fixPath.
							String pathName = pathFacade.getPath() + "\\" + name; 
							String pathStr = CreateObjectUtils.fixPath(pathName);
		
							// The directory is created only when the source gives a volume, but
							// the Home Directory attribute is set on the new object either way.
							if (ndsVolName != null && ndsVolName.length() > 0) {
								NSFileRights homeDirectoryRights = CreateObjectUtils.getHomeDirectoryRightsAttribute(ns, sourceNSObj);
								CreateObjectUtils.createHomeDirectoryAndSetRights(ndsVolName, pathStr, targetOE, homeDirectoryRights, context);
							}
							// Get the attribute definition
							NDSObjectAttribute pathAttrib = new NDSObjectAttribute((NDSAttributeDefinition)ns.getAttributeDefinition(targetOE, "Home Directory"));
							pathAttrib.addComponent(PathFacade.createValueList(0L,ndsVolName, pathStr));
							ns.setAttribute(targetOE, pathAttrib);
						}
					}
				}
				
				// Copy file system rights and volume space restrictions from the source.
				CreateObjectUtils.setNewObjectFSRights(targetOE, sourceNSObj);
				CreateObjectUtils.setVolumeSpaceRestrictions(targetOE, sourceNSObj);
			}
			
            // Set the password
			if (password != null) {
				CreateObjectUtils.setPassword(targetOE, password, context);
            }
		} catch (Exception e) {
			// Any failure in containment, creation, cloning, home directory or password shows the
			// error and returns false without the success page.
			D.log(e);
			eMFrameUtils.setErrorMessage(e, context);
			return false;
		}

		ObjectEntry oeNew = targetCollection.getTarget("target").getOE();
		// The new entry is added to the context history before the success messages are built.
		context.addToHistory(oeNew);

		String title = eMFrameUtils.getLocalizedString("BaseResources", "CreateObject.Success", context);
		String strSuccessForObject = eMFrameUtils.getLocalizedString("BaseResources", "CreateObject.SuccessForObject", context);

		// RHS "message area" header
		resultStrings.put("GeneralMsg.MsgTitle", eMFrameUtils.formatMessage(title, new String[] { context.getDirUtils().getObjectTypeDisplayName(objectClass, context) }));
		String fullname = oeNew.getFullName();
		// The unrooted name is packed into the "modify object" link below.
		String modifyName = ns.getUnrootedName(oeNew);

		// RHS "message area" body
		DirUtils dirUtils = context.getDirUtils();
		String objectTypeDisplayName = dirUtils.getObjectTypeDisplayName(objectClass, context);
		// The type name is lowercased with the user's locale for use inside the body sentence.
		String s = objectTypeDisplayName.toLowerCase(context.getLocale());
		String body = eMFrameUtils.formatMessage(strSuccessForObject, new String[] { s, fullname });
		resultStrings.put("GeneralMsg.MsgBody", body);

		// Show success message page..
		setUIPage("dev.GenConf");

		// RHS "message area" link descriptions
		// Don't allow link to "Modify created object" link from the preview task.
		if (req.getParameter("taskId").indexOf("fw.PreviewCreateTask") == -1) {
		// The modify link is offered unless taskId contains "fw.PreviewCreateTask".
		resultStrings.put("GeneralMsg.ShowModifyObject", "true");
			resultStrings.put("GeneralMsg.ModifyObjectName", eMFrameUtils.pack(new String[] {modifyName}, context));
		// With a configured modify task, the link opens that task rather than the default.
		if (m_modifyTask != null && m_modifyTask.length() > 0) {
		    // There was a execute("modify") task, to interact with after create done.
		    resultStrings.put("GeneralMsg.ModifyObjectTaskId",m_modifyTask);
		}
		}

		// postCreate gets the name as resolved above, which may carry the LDAP attribute prefix.
		success = postCreate(context,name);
		// Ask for the object view to be refreshed.
		if (containerName != null && treeOE != null){
			// Asks the page to refresh the object view after the create.
			resultStrings.put("dev.refreshOV","true");
		}
		return true;
	}

	/**
	 * Get the EDAS runtime value for this user.
	 * 
	 * @returns "R" - I can read only.
	 * @returns "RW" - I can read and write this attribute.
	 * @returns "NONE" - I can not read this attribute.
	 * @returns null - the key is not an Edas rights key or no rights are known.
	 */
	public static final String getEdasData(HttpServletRequest req, String key) {
		// First make sure this is an Edas key.
		if (!key.startsWith("eDirRights$")) {
			// Any key not starting with "eDirRights$" is not a rights key, so the answer is null.
			return null;
		}

		// Now split the key out, and get the data... further key processing goes here.
		EdasRightsData edasRightsData = (EdasRightsData) req.getAttribute("edasRights");
		// Rights data exists only where a page set the "edasRights" request attribute, as
		// preCreateState does.
		if (edasRightsData == null) {
			return null;
		}

		try {
			// Example: "eDirRights$target$Surname" splits into "eDirRights", "target" and
			// "Surname". A key with fewer parts throws and returns null.
			StringTokenizer st = new StringTokenizer(key, EDIR_CONNECTOR);
			st.nextToken(); // "eDirRights" ignored now
			String target = st.nextToken();
			String attribute = st.nextToken();

			// A missing target cache or attribute entry throws, and the catch turns that into
			// null.
			RightsCache RTCache = (RightsCache) (edasRightsData.get(target));
			RightsBean rightsBean = (RightsBean) (RTCache.get(attribute));

			// Writeable and readable gives "RW". Unreadable gives "NONE" even if writeable.
			// Readable only gives "R".
			if (rightsBean.getWriteable() && rightsBean.getReadable()) {
				return "RW";
			} else if (!rightsBean.getReadable()) {
				return "NONE";
			} else {
				return "R";
			}
		} catch (Exception e) {
			// The underlying key is really not eDirRights$.
			return null;
		}
	}

	/**
	 * Tell the consumer if an attribute should be synced or not, ever.
	 */
	public static final boolean isSyncableAttribute(String attributeName) {
		// The name is matched exactly, with case, against the safe form of each syncable
		// attribute, so callers must pass a safe name.
		for (int i = 0; i < Target.s_syncableAttributes.length; i++) {
			if (attributeName.equals(FwUtils.getSafeName(Target.s_syncableAttributes[i]))) {
				return true;
			}
		}
		return false;
	}
}

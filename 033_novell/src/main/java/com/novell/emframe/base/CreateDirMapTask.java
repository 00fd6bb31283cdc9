package com.novell.emframe.base;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eDirAccessService;
import com.novell.emframe.dev.eDirAccessServiceException;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.CreateObjectUtils;
import com.novell.emframe.fw.EdasRightsData;
import com.novell.emframe.fw.FakeRightsCache;
import com.novell.webaccess.common.I18NServletRequest;

import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

/**
 * Namespace specific task to create Directory Maps
 */
public class CreateDirMapTask extends Task {
	/**
	 * Form name
	 */
	public static final String HTMLPARAM_FORMNAME = "CreateDirMapForm";

	/**
	 * HTML : Find the CN attribute name
	 */
	public static final String HTMLPARAM_CNNAME = "_CN";

	/**
	 * HTML : Find the Host Server attribute name
	 */
	public static final String HTMLPARAM_HOSTSRVNAME = "_Host_Server";

	/**
	 * HTML : Find the Container <Name>
	 */
	public static final String HTMLPARAM_DIRMAPCONTEXT = "eDir$target$createContext";

	/**
	 * HTML : Which object class to display? This data is embedded in the first
	 * screen itself
	 */
	public static final String HTMLPARAM_SELECTEDCLASS = "SelectedClass";

	/**
	 * HTML : Which object class to display - translated? This data is embedded
	 * in the first screen itself
	 */
	public static final String HTMLPARAM_TRANSLATEDCLASS = "TranslatedClass";

	/**
	 * HTML : Gif name to display
	 */
	public static final String HTMLPARAM_GIFNAME = "GifName";

	/**
	 * HTML : 'Path' Volume
	 */
	public static final String HTMLPARAM_PATHVOLUME = "_PathVolume";

	/**
	 * HTML : 'Path' Path
	 */
	public static final String HTMLPARAM_PATHPATH = "_PathPath";

	// Local variables available to all states
	/**
	 * The request object
	 */
	HttpServletRequest m_req;

	/**
	 * The task context
	 */
	TaskContext m_context;

	/**
	 * ResultStrings needed to set the refreshOV
	 */
	Properties m_resultStrings;

	/**
	 * Variable to hold the object class that is being created
	 */
	private String m_objectClass = null;

	/**
	 * Variable to hold the CN name that is being created
	 */
	private String m_cnname;

	/**
	 * Variable to hold the Dir Map context that is being created
	 */
	private String m_dirMapContext;

	/**
	 * Variable to hold the Host Server name
	 */
	private String m_hostServer;

	/**
	 * Variable to hold 'Path' volume
	 */
	private String m_pathVolume;

	/**
	 * Variable to hold 'Path' path
	 */
	private String m_pathPath;

	/**
	 * Handles Dir Map creation
	 */
	public boolean execute(TaskContext context, Properties resultStrings) {
		String nextState;
		m_context = context;
		m_resultStrings = resultStrings;
		m_req = context.getRequest();

		// Based on our execute() algorithm, the Task gets started
		//
		// The first pass is made with NextState null or 'initialState'
		nextState = m_req.getParameter("nextState");
		// A missing nextState, or one equal to "initialState", shows the form. "doCreateDirMap"
		// creates the object. Any other value does nothing and reports success.
		if ((nextState == null) || (nextState.equalsIgnoreCase("initialState"))) {
			// set the relevant HTML there;
			return stateShowInitialForm();
		} else {
			// We got a passback from the HTML, collect the variables that were
			// passed in
			// and send them to our database transaction method
			if (nextState.equalsIgnoreCase("doCreateDirMap")) {
				// Any exception raised while creating the map is logged and turned into an error
				// message on the context, and the task then returns false.
				try {
					m_objectClass = m_req.getParameter(HTMLPARAM_SELECTEDCLASS);
					m_cnname = m_req.getParameter(HTMLPARAM_CNNAME);
					m_hostServer = m_req
							.getParameter(HTMLPARAM_HOSTSRVNAME);
					m_dirMapContext = m_req.getParameter(HTMLPARAM_DIRMAPCONTEXT);
					m_pathVolume = m_req.getParameter(HTMLPARAM_PATHVOLUME);
					m_pathPath = m_req.getParameter(HTMLPARAM_PATHPATH);

					return stateCreateDirMap(m_objectClass, m_cnname,
							m_hostServer, m_dirMapContext, m_pathVolume,
							m_pathPath);
				} catch (Exception e) {
					D.log(e);
					eMFrameUtils.setErrorMessage(e, m_context);
					return false;
				}
			} else {
				return true;
			}
		}
	}

	/**
	 * This handles the screen
	 */
	private boolean stateShowInitialForm() {
		m_objectClass = m_req.getParameter(HTMLPARAM_SELECTEDCLASS);

		// Falls back to the "Directory Map" class when the request names no class or an empty one.
		if ((m_objectClass == null) || (m_objectClass.length() == 0)) {
			m_objectClass = "Directory Map";
		}

		// Set the merge parameter - this is the Resource file that has
		// the HTML and is used to merge in the name/value pairs
		I18NServletRequest req = (I18NServletRequest) m_context.getRequest();
		req.setParameter("merge", "base/CrtDirMap");

		req.setParameter(HTMLPARAM_SELECTEDCLASS, m_objectClass);
		DirUtils dirUtils = m_context.getDirUtils();
		m_resultStrings.put(HTMLPARAM_TRANSLATEDCLASS, dirUtils
				.getObjectTypeDisplayName(m_objectClass, m_context));
		m_resultStrings.put(HTMLPARAM_GIFNAME, dirUtils
				.getObjectTypeImageName(m_objectClass));

		// Cascade selected objects
		String ovTargets = m_req.getParameter("targetNames");
		// Only the first of the unpacked target names is passed to the page.
		if ((null != ovTargets) && (ovTargets.length() > 0)) {
			String[] ovSelectedObject = eMFrameUtils.unpack(ovTargets,
					m_context);
			m_resultStrings.put("targetNames", ovSelectedObject[0]);
		}

		// Provide rights data to the page
		req.setAttribute("edasRights", new EdasRightsData(new FakeRightsCache()));

		return true;
	}

	/**
	 * Creates the DIR MAP
	 * 
	 * @param m_objectClass
	 * @param m_cnname
	 * @param m_hostServer
	 * @param m_containerName
	 * @param m_pathVolume
	 * @param m_pathPath
	 * 
	 * @return if the Dir Map creation was successful or not
	 */
	private boolean stateCreateDirMap(String m_objectClass,
			String m_cnname, String m_hostServer, String m_containerName,
			String m_pathVolume, String m_pathPath) throws Exception {
		AuthenticationBroker broker = m_context.getAuthenticationBroker();
		ObjectEntry treeOE = (ObjectEntry) broker
				.getAPIObject("NDSNamespace");
		AdminNamespace ns = treeOE.getAdminNamespace();
		ObjectEntry parentEntry = null;
		ObjectEntry targetOE = null;

		// Validate if this object type is valid under selected container
		// Create Dir Map under container
		try {
			CreateObjectUtils.validateContainment(m_objectClass,
					m_containerName, m_context);
			parentEntry = ns.getObjectEntry(treeOE, m_containerName);
			targetOE = ns.createObjectEntry(parentEntry, m_cnname,
					"Directory Map");

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}

		// Check if the selected Host Server is NCP Server
		try {
			ObjectEntry hostServ = ns.getObjectEntry(treeOE, m_hostServer);
			String objType = hostServ.getObjectType().getName();
			if (!objType.equals("NCP Server")) {
				String errMsg = eMFrameUtils.getLocalizedString(
						"FwResources",
						"Book.invalidObject", m_context);
				String msg = eMFrameUtils.getLocalizedString(
						"BaseResources",
						"Common.NotANCPServer", m_context);
				msg = eMFrameUtils.formatMessage(msg,
						new String[] { m_hostServer });
				throw new eDirAccessServiceException(errMsg, msg);
			}
		} catch (SPIException e) {
			throw e;
		}

		// Check if the selected Path is valid
		try {
			// A null or blank volume is treated as empty, and an empty volume skips the Volume
			// type check.
			if (m_pathVolume == null || m_pathVolume.trim().equals("")) {
				m_pathVolume = "";
			}
			if (!m_pathVolume.equals("")) {// No check needed if volume is blank
				ObjectEntry volObj = ns.getObjectEntry(treeOE,
						m_pathVolume);
				String objType = volObj.getObjectType().getName();
				if (!objType.equals("Volume")) {
					String errMsg = eMFrameUtils.getLocalizedString(
							"FwResources",
							"Book.invalidObject", m_context);
					String msg = eMFrameUtils.getLocalizedString(
							"BaseResources",
							"Common.NotAVolume", m_context);
					msg = eMFrameUtils.formatMessage(msg,
							new String[] { m_pathVolume });

					throw new eDirAccessServiceException(errMsg, msg);
				}
			}
		} catch (SPIException e) {
			throw e;
		}

		// Run the directory access service
		eDirAccessService edas = new eDirAccessService();

		edas.execute(m_context, m_resultStrings);

		// Refresh the object view
		m_resultStrings.put("dev.refreshOV", "true");

		return true;
	}
}

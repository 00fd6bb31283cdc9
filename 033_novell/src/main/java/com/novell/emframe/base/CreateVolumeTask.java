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
 * Task that creates a volume object hosted on an NCP server.
 */
public class CreateVolumeTask extends Task {

	public static final String HTMLPARAM_FORMNAME = "CreateVoumeForm";

	public static final String HTMLPARAM_CNNAME = "_CN";

	public static final String HTMLPARAM_HOSTSRVNAME = "_Host_Server";

	public static final String HTMLPARAM_VOLUMECONTEXT = "eDir$target$createContext";

	public static final String HTMLPARAM_SELECTEDCLASS = "SelectedClass";

	public static final String HTMLPARAM_TRANSLATEDCLASS = "TranslatedClass";

	public static final String HTMLPARAM_GIFNAME = "GifName";

	public static final String HTMLPARAM_PHYSICALVOLUME = "_PhysicalVolume";

	public static final String HTMLPARAM_HOSTRESNAME = "_Host_Resource_Name";

	/**
	 * Per-request state, set by execute before either state method runs.
	 */
	HttpServletRequest m_req = null;

	TaskContext m_context = null;

	Properties m_resultStrings = null;

	private String m_objectClass = null;

	private String m_cnname;

	private String m_hostServer;

	private String m_volumeContext;

	private String m_physicalVolume;

	/**
	 * Merge into base/CrtVolume.jsp at the initial entry point.
	 *
	 * @param context TaskContext
	 * @param resultStrings Properties
	 * @return boolean
	 */
	public boolean execute(TaskContext context, Properties resultStrings) {
		m_context = context;
		m_resultStrings = resultStrings;
		m_req = context.getRequest();

		String nextState = m_req.getParameter("nextState");

		// A missing nextState or "initialState" shows the form. Any unrecognized state returns
		// true without doing anything.
		if (null == nextState || nextState.equalsIgnoreCase("initialState")) {
			return stateShowInitialForm();
		} else if (nextState.equalsIgnoreCase("doCreateVolume")) {
			try {
				m_objectClass = m_req.getParameter(HTMLPARAM_SELECTEDCLASS);
				m_cnname = m_req.getParameter(HTMLPARAM_CNNAME);
				m_hostServer = m_req.getParameter(HTMLPARAM_HOSTSRVNAME);
				m_volumeContext = m_req.getParameter(HTMLPARAM_VOLUMECONTEXT);
				m_physicalVolume = m_req.getParameter(HTMLPARAM_HOSTRESNAME);
				return stateCreateVolume(m_objectClass, m_cnname, m_hostServer,
						m_volumeContext, m_physicalVolume);
			} catch (Exception e) {
				// All failures from stateCreateVolume end up here, including the invalid-host
				// exception, and become the page error message.
				D.log(e);
				eMFrameUtils.setErrorMessage(e, m_context);
				return false;
			}

		} else {

			return true;
		}
	} // execute method

	private boolean stateShowInitialForm() {
		m_objectClass = m_req.getParameter(HTMLPARAM_SELECTEDCLASS);
		if (null == m_objectClass || m_objectClass.length() == 0) {
			m_objectClass = "Volume";
		}

		// Save into the request for JSP if using the standard jsp mechanism
		I18NServletRequest req = (I18NServletRequest) m_context.getRequest();
		// The merge target and the class are written back into the request so the JSP reads them
		// as parameters.
		req.setParameter("merge", "base/CrtVolume");
		req.setParameter(HTMLPARAM_SELECTEDCLASS,
				m_objectClass);

		// Localization of the class name here in the backend, since
		// the front end localization hits a brick wall when dealing
		// with objectClass.
		// ----------------------------------------------------------
		DirUtils dirUtils = m_context.getDirUtils();
		m_resultStrings.put(HTMLPARAM_TRANSLATEDCLASS, dirUtils
				.getObjectTypeDisplayName(m_objectClass, m_context));
		m_resultStrings.put(HTMLPARAM_GIFNAME, dirUtils
				.getObjectTypeImageName(m_objectClass));

		// If OV has selected an object, we use this as the target context
		// ---------------------------------------------------------------
		String ovTargets = m_req.getParameter("targetNames");
		if (null != ovTargets && ovTargets.length() > 0) {
			// Only the first unpacked target is passed on as the default context.
			String[] ovSelectedObject = eMFrameUtils.unpack(ovTargets, m_context);
			m_resultStrings.put("targetNames", ovSelectedObject[0]);
		}

		req.setAttribute("edasRights", new EdasRightsData(new FakeRightsCache()));
		return true;
	}

	private boolean stateCreateVolume(String objectClass, String cn, String hostServer,
			String container, String physicalVol) throws Exception {

		// Get recently saved authentication credentials
		// ---------------------------------------------
		AuthenticationBroker broker = m_context.getAuthenticationBroker();
		ObjectEntry treeOE = (ObjectEntry) broker
				.getAPIObject("NDSNamespace");
		AdminNamespace ns = treeOE.getAdminNamespace();

		ObjectEntry parentEntry = null;
		ObjectEntry targetOE = null;
		
		// Containment of the requested class in the container is checked before the parent is
		// resolved and the entry is created.
		try {
		    // Validate containment of the requested new object
		    // -------------------------------------------------
		    CreateObjectUtils.validateContainment(objectClass, container, m_context);
	            
			parentEntry = ns.getObjectEntry(treeOE, container);
			// The new entry is always created with class "Volume", whatever objectClass holds.
			targetOE = ns.createObjectEntry(parentEntry, cn, "Volume");
		} catch (Exception e) {
			throw e;
		}
		
		try {
			// validate that volume belongs to an NCPServer
			ObjectEntry hostServ = ns.getObjectEntry(treeOE, m_hostServer);
			String objType = hostServ.getObjectType().getName();
	        if(!(objType.equals("NCP Server"))){
	            // Cull out the correct error message
	            // -----------------------------------
	            String header = eMFrameUtils.getLocalizedString("FwResources",
	                    "Book.invalidObject", m_context);
	            String body = eMFrameUtils.getLocalizedString("BaseResources",
	                    "Common.NotANCPServer", m_context);
	            body = eMFrameUtils.formatMessage(body,
	                    new String[] { m_hostServer });
	            // Thrown as eDirAccessServiceException so that execute can show this header and
	            // body through setErrorMessage.
	            throw new eDirAccessServiceException(header, body);
	        }
		} catch (SPIException e) {
		   throw e;
		}
		
		
		// Now get edas to set the attributes for the target
		// ------------------------------------------------
		eDirAccessService edas = new eDirAccessService();
		// edas works on the same context and resultStrings, so its messages reach the page
		// directly.
		edas.execute(m_context, m_resultStrings);

		// Refresh OV since we know a new object has been created
		// -----------------------------------------------------
		m_resultStrings.put("dev.refreshOV", "true");

		return true;
	}
}

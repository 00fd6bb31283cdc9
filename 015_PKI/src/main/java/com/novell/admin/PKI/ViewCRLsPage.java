package com.novell.admin.PKI;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.FilterResultModifier;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.admin.ns.nds.PathFacade;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.DirPropertyBookPage;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.rights.eDirObjectRightsData;
import com.novell.emframe.dev.rights.eDirPropertyRightsData;
import com.novell.emframe.dev.rights.eDirRightsObject;
import com.novell.security.japi.pki.NPKI_Exception;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

public class ViewCRLsPage extends DirPropertyBookPage{
	final String SECURITY_CONTAINER_CLASS = "SAS:Security";

	
	private String m_crlContainerName = "";
	private String m_hostServerName = "";
	private ObjectEntry m_hostServerOE = null;
	private String m_defaultCrlConfigObjectDN = "";

	/* ConsoleOne Variables*/
	private AuthenticationBroker m_broker = null;
	private NDSNamespace m_ndsNamespace;
	private ObjectEntry m_userOE;
	private ObjectEntry m_treeOE;
	private NPKIAPI_IM m_nativeAPI = null;

	public static final int UNKNOWN_OS = 0;
	public static final int NETWARE_OS = 1;
	public static final int NT_OS = 2;
	public static final int UNIX_OS = 3;

	/* Server Attributes */
	private static final String VERSION = "Version";

	/* Object class of volumes */
	private static final String VOLUME_OBJECT = "Volume";

	/* Volume Attributes */
	private static final String HOST_RESOURCE_NAME = "Host Resource Name";
	private static final String HOST_SERVER = "Host Server";

	private final String DEFAULT_NETWARE_PATH = "apache2\\htdocs\\";
	private final String DEFAULT_NT_PATH = "C:\\Novell\\nds\\htdoc\\crl\\";
	private final String DEFAULT_UNIX_PATH = "/var/opt/novell/eDirectory/data/nds-http/crl/";
	private final String DEFAULT_CRL_SUFFIX = ".crl";
	private final int  DEFAULT_CRL_PROCESSING_INTERVAL = 60;

	/* Software Defaults */
	private final int DEFAULT_CRL_ISSUE_NUMBER = 0;


	public void apply(TaskContext context, Properties data) throws PageException {


	}

	/**
	 * initialize NPKI API.
	 */
	private boolean initializeIfNeeded(TaskContext context) {
		try {
		
			// The data object is created on first use so error messages can be stored even if
			// later setup fails.
			if (m_JSPDataObject == null) {
				m_JSPDataObject = new Properties();
			}
			// Broker, tree entry, namespace and user are looked up once; a false return means the
			// caller should stop without reading or saving.
			if (m_broker == null) {
				m_broker = context.getAuthenticationBroker();

				m_treeOE = (ObjectEntry) m_broker.getAPIObject("NDSNamespace");
				if (m_treeOE == null)
					return false;

				m_ndsNamespace = (NDSNamespace) m_treeOE.getNamespace();
				m_userOE =  m_ndsNamespace.getAuthenticatedIdentity(m_treeOE);
				if (m_userOE == null) {
					return false;
				}
			}

			// The native API is built only once; a failed attempt stores an error message and is
			// retried on the next call.
			if (null != m_nativeAPI)
				return true;

			/* initialize native library */
			try {
				m_nativeAPI = new NPKIAPI_IM(context,m_userOE);
				return true;
			} catch (NPKI_Exception pe) {
				Object[] args = { null, null };
				args[0] = pe.toString();
				MiscUtil.setErrorMsg(m_JSPDataObject,
						"ERR_TITLE_INITIALIZING_PLUGIN", "ERR_EXCEPTION", args,
						context);

			}

			return false;
		} catch (SPIException spiEx) {
			Object[] args = { null, null };
			args[0] = spiEx.toString();
			MiscUtil.setErrorMsg(m_JSPDataObject, "ERR_TITLE_INITIALIZING_PLUGIN",
					"ERR_EXCEPTION", args, context);

			return false;
		} 
		

	}


	/**
	 * Function handle all the action on the JSP
	 * 
	 * @see com.novell.emframe.dev.DirPropertyBookPage#save(com.novell.emframe.dev.TaskContext,
	 *      java.util.Properties)
	 */
	public void save(TaskContext taskContext, Properties data)
	throws PageException {
		String action = null;
		HttpServletRequest request = taskContext.getHttpServletRequest();  
		
		action = request.getParameter("PKI.action");

		// Nothing is done unless the directory and native library are ready; any error is already
		// on the data object.
		if(!initializeIfNeeded(taskContext)) {
			return;
		}

		if (action != null) {
			D.log("action: " + action);

			if (action.equals("CreateCRL")) {

				createNewCRL(taskContext, request.getParameter("PKI.crlName"));
			
			} else if (action.equals("DeleteCRL")) {
				// deletion is not handled here

			}  else if (action.equals("MakeActiveCRL")) {
				addCRLConfigObjectDNToCA(request.getParameter("PKI.crlName"),true);
			} 

			// Data is read again after every action so the page shows the current CRL list and
			// default.
			readData(taskContext);
		}
	}

	/**
	 * Shows the page and reads its data
	 * 
	 * @see com.novell.emframe.dev.DirPropertyBookPage#show(com.novell.emframe.dev.TaskContext,
	 *      java.util.Properties)
	 */
	public void show(TaskContext taskContext, Properties data)
	throws PageException {
		super.show(taskContext, data);
		
		readData(taskContext);
	}

	/**
	 * Reads configuration data from eDirectory
	 */
	protected void readData(TaskContext taskContext)
	throws PageException {

		if(!initializeIfNeeded(taskContext)) {
			return;
		}
		
		NSObject nsObject = getDirPropertyBook().getNSObject();
		NDSObjectAttribute crlContainerDNAttrib= (NDSObjectAttribute) nsObject.getAttribute("ndspkiCRLContainerDN");
		NDSObjectAttribute hostServerAttrib = (NDSObjectAttribute) nsObject.getAttribute(HOST_SERVER);
		NDSObjectAttribute crlConfigurationDNAttrib =  (NDSObjectAttribute) nsObject.getAttribute("ndspkiCRLConfigurationDNList");
		
		// A CA without a CRL container DN gets one created or linked here, then the attribute is
		// read again because createNewCRLContainer updates the directory object.
		if (crlContainerDNAttrib == null) {
			createNewCRLContainer(taskContext, "CRL Container");
			crlContainerDNAttrib = (NDSObjectAttribute) nsObject.getAttribute("ndspkiCRLContainerDN");
		}

	
		if (crlContainerDNAttrib != null) {
			Enumeration comp = crlContainerDNAttrib.getValueComponents();
			if (comp.hasMoreElements()) {
				m_crlContainerName =  comp.nextElement().toString();
			}

		}

		if (hostServerAttrib != null) {
			Enumeration comp = hostServerAttrib.getValueComponents();
			if (comp.hasMoreElements()) {
				m_hostServerName =  comp.nextElement().toString();
			}

			// The server entry is looked up only when a Host Server value was found; createNewCRL
			// uses it to find the SYS volume.
			if (!m_hostServerName.equals("")) {
				try {
					m_hostServerOE = m_ndsNamespace.getObjectEntry(m_hostServerName);
				} catch (SPIException e) {
					throw new PageException(e);
				} 
			}
		}

		// Reset on every read so a removed list does not leave a stale default on the page.
		m_defaultCrlConfigObjectDN = "";
		if (crlConfigurationDNAttrib != null) {			
			
			for (Enumeration valueSet = crlConfigurationDNAttrib.getValueComponents(); valueSet.hasMoreElements();) {
				PathFacade pathFacade = (PathFacade)((ValueList)valueSet.nextElement()).createFacade();
				// Each path value holds the configuration DN in its volume slot, as written by
				// addCRLConfigObjectDNToCA; when several values exist, the last one enumerated is
				// the one kept as the default.
				m_defaultCrlConfigObjectDN = pathFacade.getVolume();
	
			}
		}

		
		m_JSPDataObject.put("PKI.DefaultCRL", m_defaultCrlConfigObjectDN);
		//add the namespace and the list of CRL configurations to the JSPDataObject
		//so the interface can get access to them
		try
		{
			AuthenticationBroker authBroker = taskContext.getAuthenticationBroker();
			ObjectEntry oeRoot = (ObjectEntry)authBroker.getProtocolObject(
			"AdminNamespace");
			AdminNamespace namespace = oeRoot.getAdminNamespace();

			FilterResultModifier.Filter filter = null;
			FilterResultModifier.FilterItemGroup filterItemGroup1 = null;
			FilterResultModifier.FilterItemGroup filterItemGroup2 = null;
			filterItemGroup1 = new FilterResultModifier.FilterItemGroup();
			filterItemGroup2 = new FilterResultModifier.FilterItemGroup();
			// Selects CRL configuration objects whose ndspkiCADN equals this CA's unrooted name;
			// both groups must match because of the AND between them.
			filterItemGroup1.addFilterItem( "Object Class","=", 
					"ndspkiCRLConfiguration",null);
			filterItemGroup2.addFilterItem( "ndspkiCADN","=",
					namespace.getUnrootedName(nsObject.getObjectEntry()),null);

			filter = new FilterResultModifier.Filter();
			filter.addFilterItemGroupPair(filterItemGroup1,FilterResultModifier.AND);
			filter.addFilterItemGroupPair(filterItemGroup2,null);

			FilterResultModifier modifiers =
				new FilterResultModifier("",  // no base refinement, use extender's level, obj. class, scope
					filter, true);

			ObjectEntryEnumeration enumObjects = namespace.getChildren( oeRoot,
					modifiers);
			List groupList = new ArrayList();

			while( enumObjects.hasMoreElements())
			{
				ObjectEntry oeGroup = enumObjects.next();
				groupList.add(oeGroup);
			}
			// The JSP reads the list and the namespace under these keys; on a failed search
			// neither key is updated.
			m_JSPDataObject.put("crls", groupList);
			m_JSPDataObject.put("namespace", namespace);
		}
		catch (SPIException e)
		{
			D.log( e);
		}
		catch( Exception e)
		{
			D.log( e);
		}
		
		try {
			m_JSPDataObject.put("PKI.Version", "" + MiscUtil.getCAServerVersion(taskContext, m_userOE));
		} catch (NPKI_Exception e) {
			// "0" is stored when the version cannot be read, so the page always finds a value
			// under PKI.Version.
			m_JSPDataObject.put("PKI.Version", "0");

		}
		
	}

	/**
	 * Removes the CRL from the CRL configuration list of this CA
	 */
	private void unUsePressed(String crlName) {
		NSObject nsObject = getDirPropertyBook().getNSObject();
		NDSObjectAttribute crlConfigurationDNAttrib =  (NDSObjectAttribute) nsObject.getAttribute("ndspkiCRLConfigurationDNList");
		try {

			D.log("crlName = " + crlName);
				Vector pathComponents = new Vector();
				// The value is built with the same namespace, volume and empty path as
				// addCRLConfigObjectDNToCA stores, so removeComponent can match an equal existing
				// value.
				pathComponents.addElement(new Long(0));
				pathComponents.addElement(crlName);
				pathComponents.addElement(new String(""));
				
				ValueComponent vc = NDSSyntax.SYN_PATH.createValueComponent(pathComponents);
				crlConfigurationDNAttrib.removeComponent(vc);
		} catch (ComponentCreationException e) {
			D.log(e);
			D.log("Failed to remove the component");	
		}
	}

	/***
	 * Create a new CRL 
	 * @param crlName The name of the crl
	 * 
	 * 
	 */
	private void createNewCRL(TaskContext taskContext, String crlName) throws PageException {
		String objectName = "";
		ObjectEntry newOE = null;
		getDirPropertyBook().getNSObject().getObjectEntry();
		NSObject CAConfigNSObj = null;
		ObjectEntry sysVolumeOE = null;
		ObjectEntry containerOE = null;
		// Checked before anything is created, so a rejected name leaves no configuration or
		// distribution point behind.
		if (!isPlainFileName(crlName)) {
			throw new PageException("Error", "Invalid CRL name: " + crlName);
		}
		 try {
			 objectName  = crlName + " - " + "Configuration";

		// m_crlContainerName and m_hostServerName come from the last readData call, so readData
		// must run before a CRL is created.
		m_nativeAPI.createCRLConfiguration( 0, objectName,
				m_crlContainerName, m_hostServerName);


		// The configuration object was created inside the CRL container, so its DN is the object
		// name followed by the container DN read in readData.
		String crlConfigurationNameDN = objectName + "." + 
		m_crlContainerName;

		m_nativeAPI.createCRLDistributionPoint( 0, crlName,
				crlConfigurationNameDN, crlConfigurationNameDN);
		
		String crlFileName = new String();
		int hostServerOS = getHostServerOS(m_ndsNamespace, m_hostServerName);
		int nameSpaceType = 1;
		String serverName = m_hostServerName;

		// On NetWare the file is named relative to the SYS volume of the host server, so the
		// volume's DN replaces the server name; other platforms keep the server DN and an absolute
		// path.
		if (hostServerOS == NETWARE_OS) {
			crlFileName = new String(DEFAULT_NETWARE_PATH);
			nameSpaceType = 1;
			sysVolumeOE = findVolumeOE(m_ndsNamespace, m_hostServerOE, "SYS");
			serverName = m_ndsNamespace.getUnrootedName(sysVolumeOE);
		} else if (hostServerOS == NT_OS) { 
			crlFileName = new String(DEFAULT_NT_PATH);
		} else { 
			crlFileName = new String(DEFAULT_UNIX_PATH);
		}

		// The file name is the folder for the host OS plus crlName and ".crl", for example
		// "/var/opt/novell/eDirectory/data/nds-http/crl/" + "Main" + ".crl".
		crlFileName += crlName + DEFAULT_CRL_SUFFIX;
		m_nativeAPI.setCRLFileName( crlConfigurationNameDN, nameSpaceType, serverName,crlFileName);

		
		
		//calculate time and give it to library
		GregorianCalendar nextIssue = new GregorianCalendar();
		// The first issue is placed 14 days ahead at 03:00:00 local time; hour, minute and second
		// are set after adding days so the date part still follows the current day.
		nextIssue.add(Calendar.DATE,14 );// 14 days from now
		nextIssue.set(Calendar.HOUR_OF_DAY, 3);
		nextIssue.set(Calendar.MINUTE, 0);
		nextIssue.set(Calendar.SECOND, 0);
		// The library takes seconds since the epoch, so the millisecond value is divided by 1000
		// before narrowing to int.
		m_nativeAPI.setNextIssueTime(crlConfigurationNameDN,
				(int)(nextIssue.getTime().getTime() / 1000));
		// set the issue interval
		
		m_nativeAPI.setTimeInterval(crlConfigurationNameDN,
				4, 2);
		
		String orgCADN = m_nativeAPI.findOrganizationalCA();
		m_nativeAPI.setCertificateAuthorityDN(crlConfigurationNameDN, orgCADN);

		// The same configuration DN is written to both distribution point lists of the
		// organizational CA.
		m_nativeAPI.setDistributionPointDNList(orgCADN, 1, 0, crlConfigurationNameDN, null);
		
		m_nativeAPI.setDistributionPointDNList(orgCADN, 2, 0, crlConfigurationNameDN, null);
		String fullCRLConfigurationNameDN =  "CN=" + objectName + ".CN=CRL Container.CN=Security";
		
		m_nativeAPI.issueCRL(fullCRLConfigurationNameDN, 0);
	} catch (NPKI_Exception e) {
		D.log(e);
		MiscUtil.setPKIError(taskContext, e);
		throw new PageException(e);
	}
	}

	/**
	 * Checks that a name can be used as a single file name inside the CRL folder
	 */
	private static boolean isPlainFileName(String name) {
		// The name must be usable as one file name under the OS-specific CRL folder: no '/' or
		// '\\' separator and not "." or "..", so crlName + ".crl" cannot leave that folder.
		return name == null
				|| (name.indexOf('/') == -1 && name.indexOf('\\') == -1
						&& !name.equals("..") && !name.equals("."));
	}

	/**
	 * 
	 * @param nsObj NSObject of the current CA
	 * @param oe					 current namespace object entry
	 * @param objectName name				 of new crl distribution point object
	 * 
	 * @return New CRL Distribution Point object entry
	 * 
	 */
	private ObjectEntry createcRLDistributionPoint(NSObject nsObj, ObjectEntry oe, String objectName) throws
	PageException	{
		ObjectEntry newOE = null;
		try {
			NDSAttributeDefinition def = (NDSAttributeDefinition)m_ndsNamespace.getAttributeDefinition(oe, "CN");
			NDSObjectAttribute cnAttrib = new NDSObjectAttribute(def);

			ValueComponent vc = NDSSyntax.SYN_CI_STRING.createValueComponent(objectName);
			cnAttrib.addComponent(vc);
			
			def = (NDSAttributeDefinition)m_ndsNamespace.getAttributeDefinition(oe, "ndspkiCRLConfigurationDN");
			NDSObjectAttribute crlConfigurationDNAttrib = new NDSObjectAttribute(def);
			vc = NDSSyntax.SYN_DIST_NAME.createValueComponent(m_ndsNamespace.getUnrootedName(oe));
			crlConfigurationDNAttrib.addComponent(vc);
		
			Vector attribs = new Vector(2);
			attribs.addElement(cnAttrib);
			attribs.addElement(crlConfigurationDNAttrib);
		
			newOE = m_ndsNamespace.createObjectEntry(oe, objectName, "cRLDistributionPoint");

			NSObject cRLDistributionPointNSObj = m_ndsNamespace.createNSObject(newOE, attribs);
			m_ndsNamespace.create(cRLDistributionPointNSObj);

			//Set the ACL
			eDirRightsObject rightsObject = new eDirRightsObject(cRLDistributionPointNSObj);
			rightsObject.getACLAttribute(); 
			
			// The host server is given rights on every property and on the object itself before
			// the new entry's DN is written back to the CA.
			eDirPropertyRightsData propRightsData = new eDirPropertyRightsData(32, true);
			rightsObject.setAllPropertyRights(m_hostServerName, propRightsData.getRights());
			eDirObjectRightsData objRightsData = new eDirObjectRightsData(16);
			rightsObject.setAllObjectRights(m_hostServerName, objRightsData.getRights());
			rightsObject.updateData();

			def = (NDSAttributeDefinition)m_ndsNamespace.getAttributeDefinition(oe, "ndspkiDistributionPointDN");
			NDSObjectAttribute distributionPointDNAttrib = new NDSObjectAttribute(def);
			vc = NDSSyntax.SYN_DIST_NAME.createValueComponent(m_ndsNamespace.getUnrootedName(newOE));
			distributionPointDNAttrib.addComponent(vc);

			// The CA is updated only after the distribution point exists, so its DN attribute
			// never names an object that was not created.
			nsObj.addAttribute(distributionPointDNAttrib);
			m_ndsNamespace.update(nsObj);
		} catch (ComponentCreationException e) {
			throw new PageException(e);
		}  catch (NamespaceException e) {
			throw new PageException(e);
		} catch (SPIException e) {
			throw new PageException(e);
		} catch (SnapinVetoException e) {
			throw new PageException(e);
		}

		return newOE;
	}
	/**
	 * adds the CRL Configuration name to the list of CRL configuration objects
	 */
	private void addCRLConfigObjectDNToCA(String strDN, boolean replaceIfExists) throws PageException {
		try {
			NDSObjectAttribute crlConfigurationDNAttrib;
			NSObject nsObject = getDirPropertyBook().getNSObject();
			ObjectEntry nsOE = m_ndsNamespace.getObjectEntry(strDN);
			boolean bNewComponent = false;

			crlConfigurationDNAttrib = (NDSObjectAttribute) nsObject.getAttribute("ndspkiCRLConfigurationDNList");
			if (crlConfigurationDNAttrib == null) {
				NDSAttributeDefinition def = (NDSAttributeDefinition)m_ndsNamespace.getAttributeDefinition(nsObject.getObjectEntry(), "ndspkiCRLConfigurationDNList");
				crlConfigurationDNAttrib = new NDSObjectAttribute(def);
				bNewComponent = true;
			}
			else {
				/* if only one DN should be supported, don't add second one to list */
				if (!replaceIfExists) {
					return;
				}
				// Replacing clears every earlier value first, so after update the list holds only
				// strDN.
				crlConfigurationDNAttrib.removeAllComponents();
			}
			Vector pathComponents = new Vector();
			// Path value layout is namespace type, volume and path; the DN goes in the volume slot
			// and the path is empty, which is the shape readData and unUsePressed rely on.
			pathComponents.addElement(new Long(0)); 
			pathComponents.addElement(m_ndsNamespace.getUnrootedName(nsOE));
			pathComponents.addElement(new String(""));

			ValueComponent vc = NDSSyntax.SYN_PATH.createValueComponent(pathComponents);
			crlConfigurationDNAttrib.addComponent(vc);

			// A newly built attribute must be attached to the object before update; an existing
			// one is already part of it.
			if (bNewComponent) {
				nsObject.addAttribute(crlConfigurationDNAttrib);
			}

			m_ndsNamespace.update(nsObject);
		} catch (NamespaceException e) {
			throw new PageException(e);
		} catch (ComponentCreationException e) {
			throw new PageException(e);
		} catch (SPIException e) {
			throw new PageException(e);
		} catch (SnapinVetoException e) {
			throw new PageException(e);
		}
	}

	/**
	 * Determines the operating system of a server from its Version attribute
	 * @param ndsNamespace namespace to read from
	 * @param hostDN DN of the server
	 * @return one of UNKNOWN_OS, NETWARE_OS, NT_OS, UNIX_OS
	 */
	public static int getHostServerOS(NDSNamespace ndsNamespace, String hostDN) {
		ObjectEntry serverOE = null;
		NSObject obj = null;
		String version = "";

		try {
			serverOE = ndsNamespace.getObjectEntry(hostDN);
			if (serverOE != null) {
				obj = ndsNamespace.getDetails(serverOE);
			}
		} catch (SPIException e) {
			return UNKNOWN_OS;
		}

		if (obj == null) {
			return UNKNOWN_OS;
		}

		NDSObjectAttribute versionAttrib = (NDSObjectAttribute) obj.getAttribute(VERSION);
		if (versionAttrib == null) {
			return UNKNOWN_OS;
		}

		Enumeration valueComponents = versionAttrib.getValueComponents();
		if (valueComponents != null) {
			version = valueComponents.nextElement().toString();
			// NetWare is checked before NT; any other Version text is treated as UNIX, and
			// UNKNOWN_OS is returned only when the server, its details or the Version attribute
			// cannot be read.
			if (version.indexOf("NetWare") != -1) {
				return NETWARE_OS;
			}
			if (version.indexOf("NDS/NT") != -1) {
				return NT_OS;
			}
			return UNIX_OS;
		}

		return UNKNOWN_OS;
	}

	/**
	 * Finds the volume of the given server whose host resource name is volumeName
	 * @param ndsNamespace namespace to search
	 * @param serverOE server object entry
	 * @param volumeName host resource name of the volume
	 * @return the volume object entry, or null if none is found
	 */
	public static ObjectEntry findVolumeOE(NDSNamespace ndsNamespace, ObjectEntry serverOE, String volumeName) {
		// Only siblings of the server in its own container are searched; a volume counts only when
		// its Host Server equals the server's unrooted name and its Host Resource Name equals
		// volumeName. The first match is returned, or null.
		ObjectEntry serverContainer = serverOE.getParent();
		ObjectEntryEnumeration enumeration = null;
		String hostServerName = ndsNamespace.getUnrootedName(serverOE);

		try {
			enumeration = ndsNamespace.getChildren(serverContainer);
		} catch (SPIException e) {}

		ObjectEntry obj = null;
		boolean found = false;
		while (null != enumeration && enumeration.hasMoreElements()) {
			obj = enumeration.next();
			String entryType = obj.getObjectType().getName();
			if (!entryType.equals(VOLUME_OBJECT)) {
				continue;
			}

			String resourceName = "";
			String hostName = "";
			NSObject volumeNSObject = null;
			try {
				volumeNSObject = ndsNamespace.getDetails(obj);
			} catch (SPIException e) {}
			if (volumeNSObject == null) {
				continue;
			}

			NDSObjectAttribute hostServerAttrib = (NDSObjectAttribute) volumeNSObject.getAttribute(HOST_SERVER);
			if (hostServerAttrib == null) {
				continue;
			}
			Enumeration comp = hostServerAttrib.getValueComponents();
			if (comp.hasMoreElements()) {
				hostName = comp.nextElement().toString();
			}
			if (!hostName.equals(hostServerName)) {
				continue;
			}

			NDSObjectAttribute resourceNameAttrib = (NDSObjectAttribute) volumeNSObject.getAttribute(HOST_RESOURCE_NAME);
			if (resourceNameAttrib == null) {
				continue;
			}
			Enumeration comp1 = resourceNameAttrib.getValueComponents();
			if (comp1.hasMoreElements()) {
				resourceName = comp1.nextElement().toString();
			}
			if (!resourceName.equals("") && resourceName.equals(volumeName)) {
				found = true;
				break;
			}
		}

		if (found) {
			return obj;
		}
		return null;
	}


	/**
	 * This class was used instead of a Date object because the way
	 * time and length are noted as bytes in the eDir.
	 */
	public class TimeInterval 
	{ 
		//Interval types 
		public static final int	SECONDS		= 0;
		public static final int	MINUTES		= SECONDS + 1;
		public static final int	HOURS		= MINUTES + 1;
		public static final int	DAYS		= HOURS	+ 1;
		public static final int	WEEKS		= DAYS	+ 1;
		public static final int	MONTHS		= WEEKS	+ 1;
		public static final int	YEARS		= MONTHS + 1;


		private int units;
		private int value;
		private byte[] encodedValue;

		/**
		 * Constructs a TimeInterval object identified by the units and value.
		 *
		 * @param units Units for the interval specified.
		 * @param value Value in terms of units specified.
		 */
		public TimeInterval(int units, int value) 
		{		
			this.units = units;
			this.value = value;

			encodedValue = new byte[8];
			encodeTimeInterval();
		}

		/**
		 * Constructs a TimeInterval object identified by the encoded time values.
		 *
		 * @param encodedValue The E/NCP encoded byte value representing the time execution
		 *                   interval.
		 */
		public TimeInterval(byte[] encodedValue) 
		{		
			this.encodedValue = encodedValue;
			decodeTimeInterval();
		}

		private void encodeTimeInterval()
		{
			/*
			**  NWDSPKI command packets expect ordinal byte values for
			**  the encoded time interval parameter of the command
			**  packet. The logic below stores units and value
			**  least significant byte first.
			*/
			encodedValue[0] = (byte)((units & 0x000000ff));
			// Units and value are stored least significant byte first, four bytes each; for units
			// 3 and value 300 (0x12C) the array is 03 00 00 00 2C 01 00 00.
			encodedValue[1] = (byte)((units & 0x0000ff00) >> 8);
			encodedValue[2] = (byte)((units & 0x00ff0000) >> 16);
			encodedValue[3] = (byte)((units & 0xff000000) >> 24);

			encodedValue[4] = (byte)((value & 0x000000ff));
			encodedValue[5] = (byte)((value & 0x0000ff00) >> 8);
			encodedValue[6] = (byte)((value & 0x00ff0000) >> 16);
			encodedValue[7] = (byte)((value & 0xff000000) >> 24);

		}

		private void decodeTimeInterval()	
		{
			/*
			**  NWDSPKI command packets report ordinal byte values for
			**  the encoded time interval parameter of the command
			**  packet. The logic below reads units and value
			**  least significant byte first.
			*/
			units = UnsignedByteValue(encodedValue[0]) + (UnsignedByteValue(encodedValue[1]) << 8) +
			(UnsignedByteValue(encodedValue[2]) << 16) + (UnsignedByteValue(encodedValue[3])<<24);
			
			value = UnsignedByteValue(encodedValue[4]) + (UnsignedByteValue(encodedValue[5]) << 8) +
			(UnsignedByteValue(encodedValue[6]) << 16) + (UnsignedByteValue(encodedValue[7])<<24);
		}


		/**
		 * Returns the units specified in the TimeInterval object.
		 *
		 * @return The time interval's units
		 */
		public int getUnits() 
		{

			return units;
		}

		/**
		 * Returns the value specified in the TimeInterval object.
		 *
		 * @return The time interval's value.
		 */
		public int getValue() 
		{

			return value;
		}

		/**
		 *  Returns the encoded representation of the time interval.
		 *
		 * @return The encoded time interval in a byte array.
		 */
		public byte[] getEncodedTimeInterval() 
		{

			return encodedValue;
		}
		
		public int UnsignedByteValue(byte b)
		{

			int ivalue;

			// Java bytes are signed, so -1 (0xFF) becomes 255 here; the result is always in
			// 0..255.
			if (b < 0)
				ivalue = b + 256;
			else
				ivalue = b;

			return ivalue;
		}
	}


	/* Issue CRL Happens Now */
	public boolean issueCRLNow(TaskContext context, String crlConfigurationDN) throws PageException 
	{
		try 
		{
			int flags = 0; 
			// Flags 0 asks for a normal issue; a library error is reported on the page and returns
			// false, while a missing native library becomes a PageException.
			m_nativeAPI.issueCRL(crlConfigurationDN,flags);
		} 
		catch (NPKI_Exception e) 
		{
			MiscUtil.setPKIError(context, e);
			return false;
		} catch( UnsatisfiedLinkError e) {
			throw new PageException("Error", e.toString());
		}

		return true;
	}

	

	/**
	 * Creates a new CRL Container object next to the current CA object,
	 * or uses the existing one, and stores its DN on the CA
	 * @param taskContext current task context
	 * @param crlContainer name of new object
	 * @throws PageException
	 */
	private void createNewCRLContainer(TaskContext taskContext, String crlContainer) throws PageException {
		ObjectEntry parentOE;

		parentOE = getDirPropertyBook().getNSObject().getObjectEntry().getParent();
		NDSNamespace ns = (NDSNamespace) parentOE 
		.getObjectType().getNamespace();


		try {
			// An existing entry of that name is linked only if it is an ndspkiContainer; otherwise
			// nothing is stored on the CA.
			if (ns.doesExist(parentOE, crlContainer)) {
				//the CRL container already exists so just set the attribute
				ObjectEntryEnumeration enumeration = null;
				try {
					enumeration = ns.getChildren(parentOE);
				} catch (SPIException e1) {}

				ObjectEntry oe = null;
				String entryType;
				while (null != enumeration && enumeration.hasMoreElements()) {
					oe = enumeration.next();
					entryType = oe.getObjectType().getName();
					if (entryType.equals("ndspkiContainer")) {
						if (crlContainer.equals(oe.getName())) {
							addContainer(getDirPropertyBook().getNSObject(), oe,
									"ndspkiCRLContainerDN");
							break;
						}
					}
				}
			} else {
				SimpleObjectCreator creator;

				creator = new SimpleObjectCreator(
						getDirPropertyBook().getNSObject().getObjectEntry().getParent());

				// The CA's DN attribute is set only when the container was actually created.
				if (creator.create(taskContext, "ndspkiContainer", "CN", null,
						crlContainer, false, 64, true)) {

					ObjectEntry oe = creator.getNewOE();
					addContainer(getDirPropertyBook().getNSObject(), oe,
							"ndspkiCRLContainerDN");				
				}
			}

			return;
		} catch (NamespaceException e) {
			throw new PageException(e);
		} catch (SnapinVetoException e) {
			throw new PageException(e);
		} catch (SPIException e) {
			throw new PageException(e);
		} catch (ComponentCreationException e) {
			throw new PageException(e);
		}
	}

	/**
	 * Sets the unrooted DN of an object as a DN attribute on the CA.
	 * @param nsObject CA object to update
	 * @param oe object whose DN is stored
	 * @param attributeName name of the DN attribute
	 * @return the unrooted DN of oe
	 * @throws NamespaceException
	 * @throws SnapinVetoException
	 * @throws SPIException
	 * @throws ComponentCreationException
	 */
	private String addContainer(NSObject nsObject, ObjectEntry oe, String attributeName)
	throws NamespaceException, SnapinVetoException, SPIException, ComponentCreationException {
		String distName;

		distName = m_ndsNamespace.getUnrootedName(oe);

		setDNAttributeOnCA(nsObject, distName, attributeName);

		return distName;
	}

	private boolean setDNAttributeOnCA(NSObject nsObject, String name, String attributeName)
	throws NamespaceException, SnapinVetoException, SPIException, ComponentCreationException {
		boolean attrSet = true;

		try {
			NDSAttributeDefinition def = (NDSAttributeDefinition)m_ndsNamespace.getAttributeDefinition(nsObject.getObjectEntry(), attributeName);
			NDSObjectAttribute attrib = new NDSObjectAttribute(def);

			ValueComponent vc = NDSSyntax.SYN_DIST_NAME.createValueComponent(name);

			// A fresh attribute replaces any earlier value on the CA, so the attribute holds
			// exactly one DN after update.
			attrib.removeAllComponents();
			attrib.addComponent(vc);
			nsObject.addAttribute(attrib);

			m_ndsNamespace.update(nsObject);
		} catch (NamespaceException e) {
			attrSet = false;
			throw e;
		} catch (SnapinVetoException e) {
			attrSet = false;
			throw e;
		} catch (SPIException e) {
			attrSet = false;
			throw e;
		} catch (ComponentCreationException e) {
			attrSet = false;
			throw e;
		}

		return attrSet;
	}
}

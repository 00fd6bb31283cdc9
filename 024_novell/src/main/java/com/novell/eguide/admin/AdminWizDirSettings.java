/*
 * Drives the admin wizard page that collects a directory's name, host, port, secure port and SSL
 * flag, then adds or updates that directory through the directory manager. execute picks a step
 * from subAction and from whether any directory exists yet. For add and modify it validates the
 * request values in getUpdatedParams, test-connects with connectToLDAP (which first imports the
 * host certificate through setupSSL when SSL is on), and then stores the attributes. It then
 * writes the page as XML: Prev and Next buttons, where Next carries the following step in
 * m_sSubAction, any status message, and the form fields that displayDirectorySettings builds
 * through getSetting.
 */
package com.novell.eguide.admin;

import com.novell.eguide.AdminBaseCommand;
import com.novell.eguide.ldap.ConstraintsFactory;
import com.novell.eguide.ldap.DirectoryConstants;
import com.novell.eguide.ldap.DirectoryGroup;
import com.novell.eguide.ldap.SearchConstraints;
import com.novell.eguide.ldap.eGuideDirectoryManager;
import com.novell.eguide.security.CommandException;
import com.novell.eguide.security.ImportCertificate;
import com.novell.eguide.security.RetrieveHostCertificates;

import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import netscape.ldap.LDAPConnection;
import netscape.ldap.LDAPException;
import netscape.ldap.factory.JSSESocketFactory;

/**
 * Provides direcory configuration.
 * Conforms to the following request parameter specifications:
 * <ol>
 * <li> <b>subAction</b>(String): Directory.new, Directory.add, Directory.modify.
 * If no subAction value is specified and no directory exists, a new directory
 * is set up; otherwise the settings of the authentication server are shown.
 * <li> <b>BookNameKey</b> (String): Using the BookName is the key the uniquely
 * identifies the directory books.
 * <li> <b>BookServerKey</b> (String): The hostname of the directory.
 * <li> <b>BookPortKey</b> (int): The port of the directory.
 * </ol> */
public class AdminWizDirSettings
    extends AdminBaseCommand 
    implements AdminConstants, DirectoryConstants {

private Vector m_vKeyName     = new Vector();
/**
 * Table that getSetting reads from; displayDirectorySettings fills it from the stored attributes,
 * the session cache or a new empty table, so getSetting must only run after that.
 */
private Hashtable m_hdirSettings = null;

/**
 * Taken from the directory group at the start of execute; every method that reads or writes
 * directory entries relies on it being set there first.
 */
private eGuideDirectoryManager m_directoryManager = null;
// Default search constraints

private SearchConstraints m_searchConstraints;

// Init m_bisFirstDir to false so that by default any newly added directory
// is not used as the authentication group.
private boolean m_bisFirstDir   = false;

// Keeps track of default exception handling
private boolean m_bStatus = true;

/**
 * Step written into the Next button's target, so it is the action the following request carries,
 * e.g. Directory.add after Directory.new.
 */
private String m_sSubAction = null;

  public void execute(DirectoryGroup dirGroup,
						   Hashtable hParams,
						   HttpServletRequest request) throws Exception {
	// Name of the directory whose settings are shown at the end; null means no settings are shown,
	// and an empty string means a form built from the session cache or from defaults.
	String strAuthServerName = null;
    super.execute(dirGroup, hParams, request);
	m_directoryManager = dirGroup.getDirectoryManager();
    String strStatusMessage = null;
	String strHostName = null; 
	// Source of the max-results value written into new attributes and of several defaults in
	// getSetting.
	m_searchConstraints = ConstraintsFactory.getSearchConstraints();
    // Keeps track of first time a directory has been added
	boolean bfirstTime = true;
    // Set the first time flag to true, no directories.
	if (! m_directoryManager.getDirectoryKeys().hasMoreElements()) {
		bfirstTime 	= true;
	} else {
		bfirstTime 	= false;
	}
	
    // Determine what action is being requested
    String sSubAction = m_servletUtil.getRequiredCommandValue(hParams,  "subAction");
	// Without a subAction, the first visit shows a blank new-directory form, while later visits
	// show the current authentication server and leave sSubAction null, which leads to the final
	// else below.
	if ((sSubAction == null) && (bfirstTime)) {
        debug("No subAction was specified and this is the first dir.");
        String sBookNameKey = "New";
		sSubAction = "Directory.new";
    } else if ((sSubAction == null) && !(bfirstTime)) {
		debug("No subAction was specified but a directory was found.");
		// Display the settings of the authentication server.
		strAuthServerName = m_admin.getAuthenticationServerName();
    }
	// Sections are opened here and closed in reverse order at the end; Buttons is opened inside
	// the try and closed after it, so a failure caught below still leaves the nesting balanced.
	openXMLSectionHeader("ConfigDetail");
	addLocXMLKeyPair("Title.Label", "Admin.WizDirSettings.Title");
    openXMLSectionHeader("EditSection");
	try {
		addLocXMLKeyPair("Description", "Admin.WizDirSettings.Desc");
		
	    openXMLSectionHeader("Buttons");

		if (sSubAction != null) {
			debug ("subAction of : "+sSubAction);
			// Directory.new only shows a blank form: the empty name makes displayDirectorySettings
			// use the session cache or defaults, and Next moves on to the add step.
			if (sSubAction.equals("Directory.new")) {
				// This is just a default template of information and no data is
				// being displayed and is going to be collected.
				// The user puts in the information from scratch.
				strAuthServerName 	= "";
				// Going to the next stage of the wizard.
				m_sSubAction = "Directory.add";
			} else if (sSubAction.equals("Directory.add")) {
				// Order matters: the raw values are cached first so a failed add can redisplay
				// what was typed, then validation and a live test connection run before
				// addDirectory stores anything, and the cache is cleared only after success.
				try {
					Hashtable hAttr;
	
					// Add a new entry with all of its configuration settings.
					//Setup the cache
					setupSessionCache(hParams, sSubAction);
			    	hAttr =  getUpdatedParams(hParams, sSubAction);
                    // Connect to get an error message
                    connectToLDAP(hAttr);                       
					Hashtable hPartitions = new Hashtable();
					m_directoryManager.addDirectory((String)hAttr.get("BookNameKey"), hAttr, hPartitions);
					clearSessionCache();
					// Set Directory name to be used in this forward page
					strAuthServerName = (String)hAttr.get("BookNameKey");
					// Store the authentication server in the admin properties
					if (bfirstTime) {			
						Hashtable hProps = new Hashtable();
						hProps.put("AuthenticationServer", strAuthServerName);
						m_admin.setProperties(hProps);
					} 
				
					// Going to the next stage of the wizard.
					m_sSubAction = "Directory.modify&Directory.uid="+strAuthServerName;
					strStatusMessage = m_servletUtil.getLocString(m_hParams, "Admin.AddedSuccess.Label");
				} catch (Exception ex) {
					m_bStatus = false;
					strStatusMessage = m_servletUtil.getLocString(m_hParams, "Admin.AddedFailed.Label") + ": " +
					ex.getMessage();
					// Set Directory name to be used in this forward page
					strAuthServerName = "";
					// Stay on the add stage of the wizard since it was not added.
					m_sSubAction = "Directory.add";
				}
			} else if (sSubAction.equals("Directory.modify")) {
				try {
					// Directory.uid names the entry shown afterwards; without it strAuthServerName
					// stays null here and no settings are displayed.
					if (hParams.containsKey("Directory.uid"))
						strAuthServerName = getCommandValue(hParams, "Directory.uid");
					Hashtable hAttr = getUpdatedParams(hParams, sSubAction);
	                // Connect to get an error message
					connectToLDAP(hAttr); 
					m_directoryManager.updateDirectoryAttributes((String)hAttr.get("BookNameKey"), hAttr);
					strStatusMessage = m_servletUtil.getLocString(m_hParams, "Admin.ModifiedSuccess.Label");
				} catch (Exception ex) {
				    m_bStatus = false;
					strStatusMessage = m_servletUtil.getLocString(m_hParams, "Admin.ModifiedFailed.Label") + ": " +
					ex.getMessage();
				}
	            // Set after the try so that Next points at the same entry whether or not the
	            // update succeeded.
	            m_sSubAction = "Directory.modify&Directory.uid="+strAuthServerName;
			} else {
				// An unknown step leaves strAuthServerName null, so no directory settings are
				// written.
				debug("AdminDirSettings: Incorrect subAction specified.");
			}
			
		} else {
		    // Reached only when no subAction was given and a directory exists, so Next modifies
		    // the authentication server shown on this page.
		    m_sSubAction = "Directory.modify&Directory.uid="+strAuthServerName;
		}
	} catch (Exception ex) {
	    // Catches failures outside the add and modify handlers; the buttons and closing sections
	    // below are still written.
	    m_bStatus = false;
		strStatusMessage = ex.getMessage();
	}
	// Prev always goes back through the wizard to this page, and Next carries the step chosen
	// above.
	addXMLOtherButton(m_servletUtil.getLocString(hParams, "Admin.Previous.Label"),
                          "<![CDATA[com.novell.eguide.admin.AdminWizard&PageName=AdminWizDirSettings]]>", "Prev");
	addXMLSubmitButton("Admin.Next.Label",
                           "<![CDATA[com.novell.eguide.admin.AdminWizard&subAction="+m_sSubAction+"&PageName=AdminWizDirSettings]]>", "Next");
	closeXMLSectionHeader("Buttons");
    // We have an error message from a messed up try.
    if (strStatusMessage != null)
        addXMLKeyPair("Status.Error", strStatusMessage);        

    // A null sSubAction is the existing-directory case, shown in modify mode so the name appears
    // as a read-only label.
    if (strAuthServerName != null) {
        // Now that we have successfully completed the action we need to display
    	// the directory settings.
        if (sSubAction == null)
            displayDirectorySettings(strAuthServerName, "Directory.modify");
        else 
            displayDirectorySettings(strAuthServerName, sSubAction);
    }
	closeXMLSectionHeader("EditSection");
	closeXMLSectionHeader("ConfigDetail");
  }
/*************************************************************************
 * This method connects to a LDAP server using the information provided.
 *
 * @param hAttr containing parameters passed in from http client.
 * @throws Exception if unable to connect to the server.
 */
  private void connectToLDAP(Hashtable hAttr) throws Exception {
    	// Opens a throwaway connection only to check that the host answers on the chosen port; it
    	// does not bind, and it disconnects once the connect succeeds.
    	LDAPConnection m_conn = null; 
        String sHostName = (String)hAttr.get("BookServerKey");
		String sPort = (String)hAttr.get("BookPortKey");
		String sSSLEnabled = (String)hAttr.get("BookEnableSSLKey");
		String sSecurePort = (String)hAttr.get("BookSecurePortKey");
		// Tables built by getUpdatedParams always hold "true" or "false" here, so this comparison
		// does not meet null on that path.
		if (sSSLEnabled.equalsIgnoreCase("true")) {
		    // Set up SSL and connect to the host
		    debug("******* Enabling SSL *********");
		    if (m_conn == null) {
			    debug("**  Setting up new SSL LDAPConnection.  **");
			    // setupSSL imports the host certificate before any SSL connection is attempted;
			    // its failure propagates to execute's catch.
			    setupSSL(hAttr);
			    // The factory makes the connection open SSL sockets in place of plain ones.
			    JSSESocketFactory JSSEfactory = new JSSESocketFactory(null);
			    m_conn = new LDAPConnection(JSSEfactory);
	        }
	    } else {
		    // No SSL when connecting to host
	    	if (m_conn == null) {
		    	m_conn = new LDAPConnection();
		    	debug("** Connection successful **");
		    }
	    }
		try {
		  	if (sSSLEnabled.equalsIgnoreCase("true")) {
			  	// The SSL path uses the secure port and the plain path the normal port, e.g. 636
			  	// or 389 with the defaults; getUpdatedParams has already made sure both parse as
			  	// integers.
			  	m_conn.connect(sHostName, Integer.parseInt(sSecurePort));
			  	debug("** SSL Connection Successful **");
			} else
			  	m_conn.connect(sHostName, Integer.parseInt(sPort));
			  
		} catch (LDAPException e) {
			// Only LDAPException is translated, into a localized message that names the host and
			// the port actually tried.
			debug("Connecting Exception: "+e.toString());
			if (sSSLEnabled.equalsIgnoreCase("true")) {
				throw new Exception(m_servletUtil.getLocString(m_hParams, "CouldNotAttachLDAP.Label") +
											 sHostName+": "+sSecurePort);
			} else
				throw new Exception(m_servletUtil.getLocString(m_hParams, "CouldNotAttachLDAP.Label") + 
									sHostName+": "+sPort);
		}
		// Now unbind this wizard from the LDAP server its time to put in 
		// real connection information.
		m_conn.disconnect();
	}

/*************************************************************************
 * This method handles setting up the cert in the JSSE socket factory.
 *
 * @param hAttr contains the parameters passed in from http client.
 * @throws Exception if unable to setup the SSL socket layer.
 */
  private void setupSSL(Hashtable hAttr) throws Exception {
  	
	// Fetches the certificate chain the host presents on its secure port and imports
	// certificates[0] under the directory's name. On NetWare this happens only when no
	// javax.net.ssl.trustStore property is set; on other systems it always happens. A
	// CommandException is logged and rethrown as a localized SSL failure, and other exceptions
	// pass through unchanged.
	String sBookServerKey = (String) hAttr.get("BookServerKey");
	String sBookSecurePortKey = (String) hAttr.get("BookSecurePortKey");
	String sBookNameKey = (String) hAttr.get("BookNameKey");
	 
	try {
		// Get the id of the operating system.
		String osID = System.getProperty("os.name");
		if (osID.equalsIgnoreCase("NetWare")) {
			debug("The OS is NetWare");
			// Check to see if the trust store property is set on the java command line.
			if (System.getProperty("javax.net.ssl.trustStore") == null) {
			    debug("Did not find the trustStore on Netware, so adding own cert.");
		    	RetrieveHostCertificates retrieve = new RetrieveHostCertificates(sBookServerKey, Integer.parseInt(sBookSecurePortKey));
		    	retrieve.execute();
		
		    	// Retrieve the certificates obtained from the host.
		    	X509Certificate certificates[] = retrieve.getCertificates();
				
		    	// A null chain aborts with a CommandException, which the catch below turns into
		    	// the localized failure.
		    	if (certificates == null) {
					throw new CommandException("Could not retrieve the Cert.");
		    	}
				
				// Import the certificate
				ImportCertificate importCert = new ImportCertificate(sBookNameKey, certificates[0]);
				importCert.execute();
			}
		} else {
			// Retrieve certificates from certificate host.
		    RetrieveHostCertificates retrieve = new RetrieveHostCertificates(sBookServerKey, Integer.parseInt(sBookSecurePortKey));
		    retrieve.execute();
		
		    // Retrieve the certificates obtained from the host.
		    X509Certificate certificates[] = retrieve.getCertificates();
			
		    if (certificates == null) {
				throw new CommandException("Could not retrieve the Cert.");
		    }
			
			// Import the certificate
			ImportCertificate importCert = new ImportCertificate(sBookNameKey, certificates[0]);
			importCert.execute();
		}
	}
	catch(CommandException ex) {
		// The detailed cause goes to the log only; the user sees the generic Admin.SSLSetupFailed
		// message.
		m_log.logError(ex.toString(), "AdminDirSettings", "SSLSetup");
		throw new Exception(m_servletUtil.getLocString(m_hParams, "Admin.SSLSetupFailed.Label"));
	}
   }

/*************************************************************************
 * This method handles setting up the session properties for the directory
 *
 * @param hParams containing parameters passed in from http client.
 * @param sSubAction is the action being requested.
 */
  private void setupSessionCache(Hashtable hParams, String sSubAction) {
    // Builds, from the raw request values and without validation, the table the form is redrawn
    // from after a failed add; displayDirectorySettings reads it back through getSessionCache when
    // the name is empty.
    Hashtable hAttr = new Hashtable();
    // For add the name is cached only when non-empty, so a blank name falls back to the
    // New_Data_Source default in getSetting.
    if (sSubAction.equals("Directory.add")) {
		if ((m_servletUtil.getRequiredCommandValue(hParams,  "BookNameKey")!= null) &&
			(m_servletUtil.getRequiredCommandValue(hParams,  "BookNameKey").length()!=0)){
			m_servletUtil.getRequiredCommandValue(hParams,  "BookNameKey");
			hAttr.put("BookNameKey",m_servletUtil.getRequiredCommandValue(hParams,  "BookNameKey"));
		}
	} else if (sSubAction.equals("Directory.modify")) {
		// For modify, Directory.uid names the entry; otherwise the value is read from the
		// parameter named by the authentication server name.
		if (hParams.containsKey("Directory.uid"))
			hAttr.put("BookNameKey",m_servletUtil.getRequiredCommandValue(hParams,  "Directory.uid"));
		else 
			hAttr.put("BookNameKey",m_servletUtil.getRequiredCommandValue(hParams, m_admin.getAuthenticationServerName()));
	}
	
	if (m_servletUtil.getRequiredCommandValue(hParams,  "BookServerKey")!= null)
		hAttr.put("BookServerKey",m_servletUtil.getRequiredCommandValue(hParams,  "BookServerKey"));
		
	if (m_servletUtil.getRequiredCommandValue(hParams,  "BookPortKey")!= null)
		hAttr.put("BookPortKey",m_servletUtil.getRequiredCommandValue(hParams,  "BookPortKey"));
					
	if (m_servletUtil.getRequiredCommandValue(hParams,  "BookSecurePortKey")!= null)
		hAttr.put("BookSecurePortKey",m_servletUtil.getRequiredCommandValue(hParams,  "BookSecurePortKey"));

	// Any non-empty BookEnableSSLKey value counts as true; an absent or empty value counts as
	// false.
	if ((m_servletUtil.getRequiredCommandValue(hParams,  "BookEnableSSLKey")!= null) &&
		(m_servletUtil.getRequiredCommandValue(hParams,  "BookEnableSSLKey").length()!=0))
		hAttr.put("BookEnableSSLKey","true");
	else 
		hAttr.put("BookEnableSSLKey","false");

	// Remaining attributes are fixed: empty search base and credentials, scope 2 (shown as Sub by
	// getSetting), search active, auth group true and the default max results.
	hAttr.put("BookSearchBaseKey","");
	hAttr.put("BookUserNameKey","");
	hAttr.put("BookPasswordKey","");
	hAttr.put("BookSearchSubsKey","2");
	hAttr.put("BookSearchActiveKey","true");
	hAttr.put("BookAuthGroupKey","true");
	hAttr.put("BookMaxEntriesKey",""+m_searchConstraints.getMaxResults());
	setSessionCache(hAttr);
  }


/*************************************************************************
 * This method builds the directory attributes from the paramters passed in.
 *
 * @param hParams containing parameters passed in from http client.
 * @param sSubAction is the action being requested.
 * @throws Exception if a required parameter is missing or invalid.
 */
  private Hashtable getUpdatedParams(Hashtable hParams, String sSubAction) throws Exception {
    // Builds the table that addDirectory or updateDirectoryAttributes stores, throwing a localized
    // Exception at the first missing or bad value, which execute's catch then shows. Unlike
    // setupSessionCache, it requires a name for add as well as host, port and secure port.
    Hashtable hAttr = new Hashtable();
	if (sSubAction.equals("Directory.add")) {
		// A missing or empty name is rejected first; the name must then pass both the ASCII check
		// and checkString, and either failure gives the same ASCII-only message.
		if ((m_servletUtil.getRequiredCommandValue(hParams,  "BookNameKey")==null) ||
			(m_servletUtil.getRequiredCommandValue(hParams,  "BookNameKey").length()==0)){
			throw new Exception(m_servletUtil.getLocString(m_hParams, "MissingDisplayName.Label"));
		}
		String sDisplayBookName = m_servletUtil.getRequiredCommandValue(hParams,  "BookNameKey");
        // Check to see if this update has any errors with the new name
        try {
            m_servletUtil.checkStringForASCII(sDisplayBookName);
            m_servletUtil.checkString(sDisplayBookName);
        } catch (Exception ex) {
    		throw new Exception(m_servletUtil.getLocString(m_hParams, "Admin.ASCIIOnly.Label"));
        }
		hAttr.put("BookNameKey",m_servletUtil.getRequiredCommandValue(hParams,  "BookNameKey"));
	} else if (sSubAction.equals("Directory.modify")) {
		// For modify the name is not validated, because it identifies an existing entry.
		if (hParams.containsKey("Directory.uid"))
			hAttr.put("BookNameKey",m_servletUtil.getRequiredCommandValue(hParams,  "Directory.uid"));
		else 
			hAttr.put("BookNameKey",m_servletUtil.getRequiredCommandValue(hParams, m_admin.getAuthenticationServerName()));
	}

    // Set the hostname of the directory
	if (m_servletUtil.getRequiredCommandValue(hParams,  "BookServerKey")!= null) {
		// Only a null host is rejected here; connectToLDAP is what finds a host that cannot be
		// reached.
		hAttr.put("BookServerKey",m_servletUtil.getRequiredCommandValue(hParams,  "BookServerKey"));
	} else 
		throw new Exception(m_servletUtil.getLocString(m_hParams, "MissingHostName.Label"));
	
    // Set the port and secure port attributes of the directory
    if (m_servletUtil.getRequiredCommandValue(hParams, "BookPortKey")!= null) {
    	try {
    		// Ports are only checked to parse as an int, e.g. "389" passes and "ldap" gives
    		// PortMustBeNumber; the original string is stored and no range is checked.
    		Integer.parseInt(m_servletUtil.getRequiredCommandValue(hParams,  "BookPortKey"));
    	} catch (NumberFormatException ex) {
    		throw new Exception(m_servletUtil.getLocString(m_hParams, "PortMustBeNumber.Label"));
    	}
    	hAttr.put("BookPortKey",m_servletUtil.getRequiredCommandValue(hParams,  "BookPortKey"));
    } else
    	throw new Exception(m_servletUtil.getLocString(m_hParams, "RequiredPortField.Label"));
	
    // The secure port is required even when SSL is off.
    if (m_servletUtil.getRequiredCommandValue(hParams, "BookSecurePortKey") != null) {
    	try {
    		Integer.parseInt(m_servletUtil.getRequiredCommandValue(hParams,  "BookSecurePortKey"));
    	} catch (NumberFormatException ex) {
    		throw new Exception(m_servletUtil.getLocString(m_hParams, "PortMustBeNumber.Label"));
    	}
    	hAttr.put("BookSecurePortKey",m_servletUtil.getRequiredCommandValue(hParams,  "BookSecurePortKey"));
    } else
    	throw new Exception(m_servletUtil.getLocString(m_hParams, "SecurityPortRequired.Label"));
    
    // Determine if the is going to end up as an SSL connection.
	if ((m_servletUtil.getRequiredCommandValue(hParams,  "BookEnableSSLKey")!= null) &&
		(m_servletUtil.getRequiredCommandValue(hParams,  "BookEnableSSLKey").length()!=0))
		hAttr.put("BookEnableSSLKey","true");
	else 
		hAttr.put("BookEnableSSLKey","false");

	// Same fixed defaults as setupSessionCache writes, so cached and stored tables have the same
	// keys.
	hAttr.put("BookSearchBaseKey","");
	hAttr.put("BookUserNameKey","");
	hAttr.put("BookPasswordKey","");
	hAttr.put("BookSearchSubsKey","2");
	hAttr.put("BookSearchActiveKey","true");
	hAttr.put("BookAuthGroupKey","true");
	hAttr.put("BookMaxEntriesKey",""+m_searchConstraints.getMaxResults());
	return(hAttr);
  }
/********************************************************************
 * Method to display the directory setting.
 *
 * Retrieve the keys (or attributes) and their values of a directory.
 * @param sKey is the name of the entry (display book name).
 * @param csbSubAction is the name action being requested.
 */
 
 private void displayDirectorySettings(String sKey, String csbSubAction) throws Exception {
	 // Picks m_hdirSettings, then writes the five form fields through getSetting. A non-empty name
	 // is matched case-insensitively against the stored keys, and the attributes are fetched with
	 // sKey as given. An empty name uses the session cache, or an empty table so every field shows
	 // its default. If a non-empty name matches nothing, m_hdirSettings keeps whatever it held
	 // before.
	 String sVal = new String();
	 boolean bfound = false;

	 // Retrieve set of attributes of this entry
	 Enumeration directoryKeys = m_directoryManager.getDirectoryKeys();
	 if (sKey.length() != 0) {
	 	while (directoryKeys.hasMoreElements() && !bfound) {
	    	String sFullKey = (String)directoryKeys.nextElement(); 
	    	if (sFullKey.equalsIgnoreCase(sKey)) {
			 	// Retrieve the settings for this directory
			 	m_hdirSettings = m_directoryManager.getDirectoryAttributes(sKey);
	    		bfound = true;  		
	    	}	
	 	}
	 } else {
	 	debug("Creating new hashtable of settings.");
	 	Hashtable hSessionTable = getSessionCache();
	 	if (hSessionTable != null) {
	 		m_hdirSettings = hSessionTable;
	 	} else {
	 		m_hdirSettings = new Hashtable();
	 	}
	
	 }
	 // Get and display name of directory and set as a label so it cannot be modified.
	 if (csbSubAction.equals("Directory.edit") || csbSubAction.equals("Directory.modify")) {
 		addXMLLabelSetting("BookNameKey", m_servletUtil.getLocString(m_hParams, "Admin.Directory.BookNameKey.Label"), getSetting("BookNameKey"));
     } else {
        addXMLTextSetting("BookNameKey", m_servletUtil.getLocString(m_hParams, "Admin.Directory.BookNameKey.Label"), getSetting("BookNameKey"));
     }
	 // Get and display hostname of the directory
     addXMLTextSetting("BookServerKey", m_servletUtil.getLocString(m_hParams, "Admin.Directory.BookServerKey.Label"), getSetting("BookServerKey"));
	
	 // Get and display port of the directory
     addXMLTextSetting("BookPortKey", m_servletUtil.getLocString(m_hParams, "Admin.Directory.BookPortKey.Label"), getSetting("BookPortKey"));
	   
	 // Get and display enabled ssl of the directory
     addXMLCheckboxSetting("BookEnableSSLKey", m_servletUtil.getLocString(m_hParams, "Admin.Directory.BookEnableSSLKey.Label"), getSetting("BookEnableSSLKey"));
	
	   // Get and display secure port of the directory
     addXMLTextSetting("BookSecurePortKey", m_servletUtil.getLocString(m_hParams, "Admin.Directory.BookSecurePortKey.Label"), getSetting("BookSecurePortKey"));
  }

/********************************************************************
 * Method to get a directory setting.
 *
 * Retrieve the value of an attribute of a directory, or its default.
 * @param sKeyName is the name of the attribute, i.e, port, host, etc.
 */
  private String getSetting(String sKeyName) throws Exception {
  	
  	// Returns the stored value when there is one, else a default for that key. BookSearchSubsKey
  	// is turned from a scope number into Base, One or Sub, e.g. "1" gives One and "7" gives Sub,
  	// and a stored value that is not a number throws a localized error.
  	String sKey = null;
  	sKey = (String)m_hdirSettings.get(sKeyName);
	if (sKey != null) {
      	debug("Key name: "+sKeyName+" Value of: "+sKey);
		// Used for the setup radio buttons on search sub-entries
	  	if (sKeyName.equals("BookSearchSubsKey")) {
	  		// Do some error checking to ensure it is a number
			try {
				int iCheck = Integer.parseInt(sKey);
			} catch (NumberFormatException ex) {
    			throw new Exception(m_servletUtil.getLocString(m_hParams, "SearchSubNotNumber.Label"));
			}
	  		 switch (new Integer(sKey)) {
	      	 	case 0:
	      	 		sKey = "Base";
	      	 		break;
	      	 	case 1:
	      	 		sKey = "One";
	      	 		break;
	      	 	case 2:
	      	 		sKey = "Sub";
	      	 		break;
	      	 	default:
	      	 		sKey = "Sub";
	      	 		break;
	      	 }
	    }
   		return(sKey);
    }

    // Defaults for a blank form: the usual LDAP ports 389 and 636, SSL on, and search values from
    // the default constraints.
    if (sKeyName.equals("BookNameKey"))
		sKey = "New_Data_Source";
	else if (sKeyName.equals("BookServerKey"))
		sKey = "127.0.0.1";
	else if (sKeyName.equals("BookPortKey"))
		sKey = "389";
	else if (sKeyName.equals("BookSecurePortKey"))
		sKey = "636";
	else if (sKeyName.equals("BookEnableSSLKey"))
		sKey = "true";
	else if (sKeyName.equals("BookSearchBaseKey"))
		sKey = m_searchConstraints.getSearchBase();
	else if (sKeyName.equals("BookSearchSubsKey")) {
		int scope = m_searchConstraints.getSearchScope();
		 switch (scope) {
      	 	case 0:
      	 		sKey = "Base";
      	 		break;
      	 	case 1:
      	 		sKey = "One";
      	 		break;
      	 	case 2:
      	 		sKey = "Sub";
      	 		break;
      	 	default:
      	 		sKey = "Sub";
      	 		break;
      	 }
	} else if (sKeyName.equals("BookSearchActiveKey"))
		sKey = "true";
	else if (sKeyName.equals("BookMaxEntriesKey"))
		sKey = ""+m_searchConstraints.getMaxResults();
	else if (sKeyName.equals("BookAuthGroupKey")) {
		// If this is the first directory entry
		if (m_bisFirstDir) {
			// The default follows m_bisFirstDir, which starts false.
			sKey = "true";
		} else {
			sKey = "false";
		}
	} else 
    	sKey = "";
    
    debug("Key name: "+sKeyName+" Value of: "+sKey);
    
    
    return(sKey);
  }

  public boolean getStatus() {
    // Starts true and turns false once any failure is caught in execute.
    return m_bStatus;
  }

  public String getFileName() {
    // Same name that AdminWizFinish returns.
    return ("adminconfigdetail");    
  }
}

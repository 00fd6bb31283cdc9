package com.novell.application.install;

import com.novell.application.install.netware.NInPDB;
import com.novell.application.install.util.CpData;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.NINativeRoutines;
import com.novell.application.install.util.NLSCertificateFormat;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.Util;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

/**
 * NLS license handling for the NetWare 6 licenses: assigns context and server
 * to the certificates, sets up NLS and registers NLS in the product database.
 */
public class FCLLicense extends NLSLicense implements Serializable{

    static final long serialVersionUID = -3098075400005308144L;
    static final boolean PRINT_DEBUG_ON_CLIENT = false; // flag to tell the class to print debug messages
    static final boolean PRINT_DEBUG = false; // flag to tell the class to print debug messages
    static final boolean SET_UAL_CONTEXT = true;       // for setting the context on the MLAContextUI
    static final boolean DONT_SET_UAL_CONTEXT = false;  // for setting the context on the MLAContextUI
    static final int RESPONSE_FILE_NOT_FOUND = 100;
    static final int LICENSE_KEYS_NOT_IN_RESPONSE_FILE = 101;
    static final int CONTEXT_NOT_FOUND = 102;
    static final int ADMIN_ID_NOT_FOUND = 103;
    static final int SERVER_ID_NOT_FOUND = 104;
    static final int READ_ERROR = 105;
    static final int CBL_PARSE_IO_ERROR = 106;
    static final int CBL_PARSE_ERROR = 107;
    static final int CBL_INSTALL_ERROR = 108;
    static final int CBL_SERVER_ASSIGN_ERROR = 109;
    static final int SBL_PARSE_IO_ERROR = 110;
    static final int SBL_PARSE_ERROR = 111;
    static final int SBL_INSTALL_ERROR = 112;
    static final int SBL_SERVER_ASSIGN_ERROR = 113;
    static final int SETUP_NLS_ERROR = 114;
    private transient PropertiesMsgFile msgFile;
    private transient FCLCustomUI fclCustomUI;
    private transient String context;
    private transient String serverName;

    private static transient MLAContextUI mlaContextUI = null; // object that handles UI for setting MLA context
    private static transient MLAContextUI ualContextUI = null; // object that handles UI for setting User Access License context
    
    boolean haveMLALicense;  // Set if there are any licenses of product NetWare 6 MLA SERVER.
    
    /**
     * Clones the <code>FCLLicense</code> object.
     * 
     * @return  An object cloned from the <code>FCLLicense</code> object.
     * @exception CloneNotSupportedException.
     */
    public Object clone() throws CloneNotSupportedException {
        return (FCLLicense)super.clone();
    }    
    
    /**
     * Creates the license properties panel for this license and adds it to
     * the <code>PanelManager</code> using the addPanel() method.
     * 
     * @param panelManager  A reference to the <code>PanelManager</code> object
     *                      used to hold the install panels.
     * @param perInstanceIndex  A number appended to the panel's node ID.
     * @param gNodeID  String containing the node ID.
     * @see com.novell.application.install.InstallCustomUI#unSetDisplayFlags
     */
    public void registerPanels(PanelManager panelManager, int perInstanceIndex, String gNodeID) {

        String lastResortProductsText = "";

        /* Collect the names of the displayable products that use this license. */
        try{
            Enumeration nodes = getMyProfile().findObjects("com.novell.application.install.InstallProduct",
                "license", this);
            while (nodes.hasMoreElements()) {
                InstallNodeProxy node = (InstallNodeProxy)nodes.nextElement();
                if (node.displayable()) {
                	if(lastResortProductsText.equals("")){
                		lastResortProductsText = node.getDescriptiveName();
                	}
                	else{
                		lastResortProductsText = lastResortProductsText + ", " + node.getDescriptiveName();
                	}
                }
            }
        }
        catch (Exception fe){
        }

        msgFile = Driver.getInstance().getMsgFile();
        if (fclCustomUI == null) {
        }

        fclCustomUI = new FCLCustomUI(this, lastResortProductsText, msgFile.getMessage("License.LicenseEnvelopeUITitle"), "licenseproperties.html", "license" + perInstanceIndex) ;
        fclCustomUI.unSetDisplayFlags(1);
        
        panelManager.addPanel(gNodeID, fclCustomUI);
    }  

    /**
     * Resets the UI objects that allow a user to set the user or server context for 
     * installing the license, so that they are created again when needed.
     */
    public void resetContextUI(){
    	mlaContextUI = null;
    	ualContextUI = null;
    }
    
    /**
     * Determines the context and server for the licenses, assigns them to the
     * certificates and counts the server licenses.  Flags old licenses for
     * deletion on an upgrade and, unless in silent mode, sets up the context
     * panels for MLA and User Access Licenses.
     * 
     * @return boolean <code>false</code> - if the install should not go on
     * 				   <code>true</code> - otherwise.
     *           
     * @see com.novell.application.install.NLSLicense
     */
    public boolean checkForNeededCertificates(){
    	int countOfUALServerLicenses = 0;
    	int countOfServerLicenses = 0;
    	NLSCertificateFormat certificate = null;
    	Object[] replacements = new Object[1];
        Driver mainDriver = Driver.getInstance();
        InstallLocation l = null;
        
        ResponseFile respFile = Driver.getInstance().getResponseFile();
    	InstallLog log = Driver.getInstance().getLogFile();
		msgFile = Driver.getInstance().getMsgFile();
		boolean smallBusinessProductFlag = false;
		String serverDotToContext;
        // An OS type of 1 is treated as NetWare throughout this class: the context comes from the
        // response file and the server name from the local host.
        if (Util.getOStype() == 1) {
            if (respFile != null) {
                // get the context from the existing server
                 context = respFile.getString("NWI:NDS", "Server Context");
                 if (context != null &&
                     !context.equals("") && context.startsWith(".")){
                     // A leading dot is dropped, e.g. ".O=Org" becomes "O=Org", before the context
                     // is stored on certificates.
                     context = context.substring(1, context.length());
                 }
                    // get the existing tree and context
                treeName = respFile.getString("NWI:NDS", "Tree Name");
                // Tree name and context fall back to the destination location only when the
                // response file lacks them; l stays null if that lookup throws.
                if((treeName == null) || (context == null)) {
                    try {
                        l = (InstallLocation)licEnvFile.node.getDestinationLocation(0);
                    }
                    catch (InstallException e) {
                        System.out.println(
                           "InstallException getting destinationLocation in " +
                           "FCLLicense.checkForNeededCertificates");
                    } // end catch
                    if((treeName == null) && (l != null))
                        treeName = l.getTreeName();
                    if ((context == null) && (l != null))
                        context = l.getServerContext();
                } // end if treeName or context was null
                
        		/* if the small business package was detected, old licenses are not flagged
        		 * for deletion and no context panels are shown.
        		 */
        		String smallBizDetected = respFile.getString("NWI:Product Information", "Small Business");
        		if(smallBizDetected != null){
        			if(smallBizDetected.equalsIgnoreCase("true")){
        				smallBusinessProductFlag = true;
        			}
        		}
            }

            if (context == null) {
                if (mainDriver.getSilentMode() == false) {
                    DisplayErrorMessage(CONTEXT_NOT_FOUND, 0);
                }
                replacements[0] = msgFile.getMessage("FCLLicense.GeneralLicenseError");
                String s = msgFile.getMessage("FCLLicense.ResponseFileContextErrorText", replacements);
                // log the message in any case
                log.writeLogFile(this, 1, 1, 3, s);
                // A missing or overlong context or server name is reported and logged but still
                // returns true, so the install goes on without assigning licenses.
                return true;
            } else if (context.length() > 164) { // limit 164 chars for NW
                // show the error dialog unless in silent mode
                if (!mainDriver.getSilentMode()) {
                    new MessageBox(null,
                                   msgFile.getMessage(
                                       "FCLLicense.ContextTooLongTitle"),
                                   msgFile.getMessage(
                                       "FCLLicense.ContextTooLongText"));
                }
                log.writeLogFile(this, 1, 1, 3,
                    msgFile.getMessage("FCLLicense.ContextTooLongText"));
                return true;
            } // end if context length is too long
            serverName = new NINativeRoutines().getHostName();
            if ((serverName == null) || (serverName.equals(""))) { // cannot get server name
                // log the error message in any case
                log.writeLogFile(this, 1, 1, 3,
                    msgFile.getMessage("FCLLicense.ResponseFileServerIDErrorText"));
                // show the error dialog unless in silent mode
                if (mainDriver.getSilentMode() == false) {
                    DisplayErrorMessage(SERVER_ID_NOT_FOUND, 0);
                }
                return true;
            } // end if cannot get the server name
            // On NetWare only the bare host name is assigned; elsewhere it becomes
            // "server.context", e.g. "FS1" and "O=Org" give "FS1.O=Org".
            serverDotToContext = (serverName);
        } // end if OS is NetWare
        else { // OS is not NetWare
            try {
                l = (InstallLocation)licEnvFile.node.getDestinationLocation(0);
            }
            catch (InstallException e) {
                System.out.println(
                    "InstallException getting destinationLocation " +
                    "in FCLLicense.checkForNeededCertificates");
                return true;
            } //end catch
            // l is dereferenced without a null check, so a null destination location throws here.
            treeName = (l.getTreeName());
            context = (l.getServerContext());
            serverName = (l.getServerName());
            serverDotToContext = new String(serverName + "." + context);
            if ((serverDotToContext == null) || (treeName == null) ||
                (context == null)) {
                return true;
            }
        } // end else OS is not NetWare

        // assign the context and server to the certificates and count the server licenses
        Vector fclLicFiles = getCertificates();
        if (fclLicFiles != null) {
	      for (int i = 0 ; i < fclLicFiles.size(); i++) {
	     	certificate = (NLSCertificateFormat)fclLicFiles.elementAt(i);
	    	String productName = certificate.getProductName();
	    	
		      // Checks are by prefix in this order, so a name starting with "NetWare 6 Server" is
		      // counted as a server license before other matches are tried.
		      if(productName.startsWith("NetWare 6 Server")){
			       certificate.setContext(context);
			       // The test uses ||, so once serverDotToContext is non-null the right-hand side
			       // never runs and the assignment always happens, including for an empty string;
			       // on non-NetWare the value is built by concatenation and is never null here.
			       if((serverDotToContext != null) ||   (!serverDotToContext.equals(""))){
			    	   certificate.setFileServerAssignment(serverDotToContext);
			       }
			       
		    	  countOfServerLicenses++;
		      }
		      else if(productName.startsWith("NetWare 6 User")){
		    		   /* remember that there is at least one User Access License, so that the
		    		    * User Access License context panel is set up later on
		    		    */
		    		  haveUALLicense = true;
		    		  certificate.setContext(context);
		    		  if((serverDotToContext != null) ||   (!serverDotToContext.equals(""))){
		    			  certificate.setFileServerAssignment(serverDotToContext);
		    		  }
		    		  // MLA SERVER and User Access certificates both add to
		    		  // countOfUALServerLicenses; only "NetWare 6 Server" certificates add to
		    		  // countOfServerLicenses, which drives the checks below.
		    		  countOfUALServerLicenses++;
		      }
		      else if(productName.startsWith("NetWare 6 MLA SERVER")){
		    		  haveMLALicense = true;
		    		  certificate.setContext(context);
		    		  if((serverDotToContext != null) ||   (!serverDotToContext.equals(""))){
		    			  certificate.setFileServerAssignment(serverDotToContext);
		    		  }
		    		  countOfUALServerLicenses++;
		      }
		      else if(smallBusinessProductFlag == true){
		    		  /* with a small business license, set the context parameters here as well
		    		   */
		    		  certificate.setContext(context);
		    		  if((serverDotToContext != null) ||   (!serverDotToContext.equals(""))){
		    			  certificate.setFileServerAssignment(serverDotToContext);
		    		  }
		    	  }
		      
	    } // end for each certificate
    } // end if fclLicFiles is not null
        
    // Old NetWare 5 licenses are flagged only on a NetWare upgrade that is not the small business
    // package; serverDotToContext is only the host name on NetWare.
    if((smallBusinessProductFlag == false) && (upgrade== true) && (Util.getOStype() == 1)){
        // on an upgrade, flag the old NetWare 5 licenses for deletion
        flagLicensesForDeletion(treeName, context, serverDotToContext,
    							"Novell", "NetWare 5 Server", "500");
        flagLicensesForDeletion(treeName, context, serverDotToContext,
								"Novell", "NetWare 5 Conn SCL", "500");
        flagLicensesForDeletion(treeName, context, serverDotToContext,
								"Novell", "NetWare 5 Cluster Server", "500");
    }
    	
        //look at the response file and see if we're to prompt for setting the context location

    String prompt = respFile.getString("NWI:License", "Prompt");
    if ((prompt != null) && prompt.equalsIgnoreCase("false")) {
            // set the seedContext if it was provided in the response file
    	if(countOfServerLicenses == 1){
            // Element 0 is taken to be the single server license, but the count only says one
            // certificate starting with "NetWare 6 Server" exists; if another product comes first
            // in the vector, element 0 is that other certificate.
            NLSCertificateFormat cert = (NLSCertificateFormat)fclLicFiles.elementAt(0);         
    		int units = cert.getinstalledUnits();
    		// An installed-units value of -1 marks an MLA license; only then is the response-file
    		// key "MLA License Context" read and applied.
    		if(units  == -1){
    			// this is an MLA license so see if the response file has an "MLA License Context" key
    			String mlaContext = respFile.getString("NWI:License","MLA License Context");
    			if(mlaContext != null){
    				cert.setContext(mlaContext);
    				// there may be one server and one ual, so set this
    				if(fclLicFiles.size() == 2){
    					cert = (NLSCertificateFormat)fclLicFiles.elementAt(1);
    					cert.setContext(mlaContext);
    				}
				}
    		}
    		
            
    	}
    	// A response file with Prompt=false always ends here with true, so no context panels are
    	// set up and no license-count checks are run.
    	return true;
    }

	if (smallBusinessProductFlag == true){
		// no context panels for the small business package
		return true;
	}

    // see if we need to display the UIs if not in silent mode...
    if(!mainDriver.getSilentMode()){
    	// hide the context panels until they are needed again
        if(mlaContextUI != null){
           	// Both panels are hidden first so that a rerun that no longer needs them does not show
           	// stale panels; the branches below turn back on only the ones still needed.
           	mlaContextUI.setDisplayableInWizard(false);
        }
        if(ualContextUI != null){
        	ualContextUI.setDisplayableInWizard(false);
        }
   
		//check to see if we have too many server licenses.  Okay, show a message and return
		if(countOfServerLicenses > 1) {
           	replacements[0] = new Integer(countOfServerLicenses);
			new MessageBox(null, msgFile.getMessage("FCLLicense.ExcessSBLsTitle"), msgFile.getMessage("FCLLicense.ExcessSBLsText", replacements));
			return false;	
		}			
		else if(countOfServerLicenses == 0){
			//	no server license: ask the user, and stop if the answer is yes
			if(yesNoMessageBox(msgFile.getMessage("FCLLicense.NoServerLicenseTitle"), (msgFile.getMessage("FCLLicense.NoServerLicenseText")) ) ){
				return false;
			}		
		}
		else if(countOfServerLicenses == 1){
			//	we have one server license; see if it is an MLA license
			NLSCertificateFormat cert = (NLSCertificateFormat)fclLicFiles.elementAt(0);
			int units = cert.getinstalledUnits();
			int pmodel = cert.getnlsPolicyModel();
            // if the units are set to -1 or the policy model is '4', then this is an "MLA" License
            if ((units == -1) || (pmodel == 4)) {
                // The panels are static, so one instance is shared by all FCLLicense objects and
                // added to the panel manager once; later calls just make it displayable again.
                // resetContextUI clears them so they are built anew.
                if(mlaContextUI== null){
                    if(units == -1){ // the MLA context panel is only set up for units of -1
                		// panel manager and node id
                    	PanelManager pm = licEnvFile.gPM;
                    	String nid = licEnvFile.gNodeID;
                    	Driver d = Driver.getInstance();
                    	d.node.getDescriptiveName(); 
                    	String mlaContextUITitle = "";
                    	
                    	if (haveUALLicense){
                    		mlaContextUITitle = msgFile.getMessage("MLAContextUI.UALServerTitle");
                    	}
                    	else{
                    		mlaContextUITitle = msgFile.getMessage("MLAContextUI.Title");
                    	    System.out.println("FCL:Setting MLA title to:" + mlaContextUITitle);
                    	}                    	
                    	
                    	// The title depends on whether a User Access License is present;
                    	// DONT_SET_UAL_CONTEXT makes this panel set the server license context.
                    	mlaContextUI = new MLAContextUI(mlaContextUITitle, nid, context, this, DONT_SET_UAL_CONTEXT, haveUALLicense);
			                                                
		                mlaContextUI.setDisplayableInWizard(true);
		                mlaContextUI.setDisplayableInCustomize(false);			                    		                
						      
		                // The MLA panel is added with the value 13 and the User Access License
		                // panel below with 6; these values go straight to PanelManager.addPanel.
		                pm.addPanel(nid, 13,
							       1, null, mlaContextUI);
						      
		                // register the panel with the MLA context vector
		                Util.addMLAContextToVector(mlaContextUI);
		                
		                System.out.println("FCL:added MLAContextUI to pm");
                    }  						                                        
                }
                else{ 
                    // it is already added to the panel manager, so just reset its displayable in wizard flag
                    mlaContextUI.setDisplayableInWizard(true);
                }
                
    	        // now for the UAL Server license context
    	        if(haveUALLicense){
    	         	if (ualContextUI== null){
    	            	// get the pm and nid objects so that we can register
    	            	PanelManager pm = licEnvFile.gPM;
    	            	String nid = licEnvFile.gNodeID;
    	            	Driver d = Driver.getInstance();
    	            	d.node.getDescriptiveName();
    	            	// SET_UAL_CONTEXT makes this second panel set the User Access License
    	            	// context rather than the server one.
    	            	ualContextUI = new MLAContextUI(msgFile.getMessage("MLAContextUI.UALConnTitle"), nid, context, this, SET_UAL_CONTEXT, haveUALLicense);
    		                                               	                                                
    		            ualContextUI.setDisplayableInWizard(true);
    		            ualContextUI.setDisplayableInCustomize(false);			                    		                
    							      
    		            pm.addPanel(nid, 6,
    								       1, null, ualContextUI);
    							      
    		            // register the panel with the MLA context vector
    		            Util.addMLAContextToVector(ualContextUI);
    			     }
    			     else{ 
    			         	// it is already added to the panel manager, so just reset its displayable in wizard flag
    			         	ualContextUI.setDisplayableInWizard(true);
    			     }
    		}
                
            }		
		}
    }
    	return true;
	}

    /**
     * Extracts information from the response file, needed to install the
     * license.  Ensures that the context doesn't over-run 164 characters and
     * that the admin ID is present, then sets up NLS.  Sets the
     * preInstallOK flag if these tests have been passed.
     * 
     * @see com.novell.application.install.InstallLog
     * @see com.novell.application.install.util.ResponseFile#getString
     */
    public void preInstallValidate() {
        ResponseFile respFile;
        InstallLog log;
        Driver mainDriver = Driver.getInstance();
        
        // only check the inputted responsefile info for NetWare
        if (Util.getOStype() != 1) {
            // Off NetWare nothing is read from the response file and the install is always
            // allowed.
            preInstallOK = true;
            return;
        }
        // we're NetWare if we made it this far
        preInstallOK = false;  // default in case of errors

        msgFile = Driver.getInstance().getMsgFile();
        log = Driver.getInstance().getLogFile();
        respFile = Driver.getInstance().getResponseFile();

        // An already-known context over 164 characters skips all setup and leaves preInstallOK
        // false, so the install of these licenses is refused.
        if ((context != null) && (context.length() > 164)) { // limit 164 chars for NW
            // context is too long, nothing to set up
        }
        else{
	        if (context == null) {
	            context = respFile.getString("NWI:NDS", "Server Context");
	            if (context != null &&
	                !context.equals("") && context.startsWith(".")){
	                context = context.substring(1, context.length());
	            }
	            if (context == null) {
	                String s;
	                Object[] replacements =  new Object[1];
				
	                if (mainDriver.getSilentMode() == false) {
	                	DisplayErrorMessage(CONTEXT_NOT_FOUND, 0);
	                }
					replacements[0] = msgFile.getMessage("FCLLicense.GeneralLicenseError");
	                s = msgFile.getMessage("FCLLicense.ResponseFileContextErrorText", replacements);
					log.writeLogFile(this, 1, 1, 3, s);
	                return;
	            }
	            else if (context.length() > 164) { // limit 164 chars for NW
	// show the error dialog unless in silent mode
	                if (mainDriver.getSilentMode() == false) {
	                    new MessageBox(null,
	                             msgFile.getMessage("FCLLicense.ContextTooLongTitle"),
	                             msgFile.getMessage("FCLLicense.ContextTooLongText"));
	                }
	                log.writeLogFile(this, 1, 1, 3, msgFile.getMessage("FCLLicense.ContextTooLongText"));
	                return;
	            } // end if context length is too long
	        } // end if cannot get context
	
	// get the admin ID
	        String tmpString = respFile.getString("NWI:NDS", "Admin Login Name");
	        if (tmpString == null || tmpString.equals("")) {
	            // log the error message in any case
	            log.writeLogFile(this, 1, 1, 3, msgFile.getMessage("FCLLicense.ResponseFileAdminIDErrorText"));
	            DisplayErrorMessage(ADMIN_ID_NOT_FOUND, 0);
	            return;
	        } // end if cannot get admin login name
	        String adminName;
	        // The admin name is built in the dotted form ".name.context", e.g. "admin" and "O=Org"
	        // give ".admin.O=Org"; a leading dot on either part is not doubled.
	        if (tmpString.startsWith("."))
	            adminName = tmpString;
	        else
	            adminName = new String("." + tmpString);
	
	        tmpString = respFile.getString("NWI:NDS", "Admin Context");
	        if (tmpString == null || tmpString.equals("")) {
	            // log the error message in any case
	            log.writeLogFile(this, 1, 1, 3, msgFile.getMessage("FCLLicense.ResponseFileAdminIDErrorText"));
	            DisplayErrorMessage(ADMIN_ID_NOT_FOUND, 0);
	            return;
	        } // end if cannot get admin context
	        if (tmpString.startsWith("."))
	            adminName = adminName.concat(tmpString);
	        else
	            adminName = adminName.concat("." + tmpString);
	
	        // now get the password
	        String adminPassword = respFile.getString("NWI:NDS", "Admin Password");
	        // With no password in the response file a stored value is used instead.
	        if (adminPassword == null)
	            adminPassword = CpData.getData(CpData.getData("adminID"));
	
	        // everything so far on NetWare has checked out, so set up the NLS stuff
	        int rc;
	        // Only a return code of 0 from setupNLS sets preInstallOK; any other code is shown in
	        // hex in the log and the message box.
	        if ((rc = new NINativeRoutines().setupNLS(adminName, adminPassword)) == 0) {
				// everything OK, so we can continue with installing
				preInstallOK = true;
				return;
	        }
			Object[] replacements = new Object[2];
			replacements[0] = Integer.toHexString(rc);
			replacements[1] = msgFile.getMessage("FCLLicense.GeneralLicenseError");
			String s = msgFile.getMessage("FCLLicense.SetupNLSErrorText",
	            replacements);
			// log the error message in any case
	        log.writeLogFile(this, 1, 1, 3, s);
	        DisplayErrorMessage(SETUP_NLS_ERROR, rc);
	        return;
        }
    }

    /**
	 * For NetWare, sets the <code>userName</code> and <code>pswd</code>
	 * members of this object so that they can be used when installing all the
	 * licenses for this product.
     * 
	 * @see com.novell.application.install.util.ResponseFile#getString
     * @see com.novell.application.install.InstallLog
	 */
    public void setUserNameAndPassword(String context,
                                       PropertiesMsgFile inMsgFile,
                                       InstallLog inLog) {
        String tmpString;
        ResponseFile newRespFile;

        if (Util.getOStype() != 1) {
            return;
        }

        newRespFile = Driver.getInstance().getResponseFile();

        tmpString = newRespFile.getString("NWI:NDS", "Admin Login Name");
        if (tmpString == null || tmpString.equals("")) {
            // log the error message in any case
            inLog.writeLogFile(this, 1, 1, 3, inMsgFile.getMessage("FCLLicense.ResponseFileAdminIDErrorText"));
            DisplayErrorMessage(ADMIN_ID_NOT_FOUND, 0);
            return;
        } // end if cannot get admin login name
        // userName is built the same dotted way as in preInstallValidate; on failure it is left
        // unset or holding only the login part.
        if (tmpString.startsWith("."))
            userName = (tmpString);
        else
            userName = new String("." + tmpString);

        tmpString = newRespFile.getString("NWI:NDS", "Admin Context");
        if (tmpString == null || tmpString.equals("")) {
            // log the error message in any case
            inLog.writeLogFile(this, 1, 1, 3, inMsgFile.getMessage("FCLLicense.ResponseFileAdminIDErrorText"));
            DisplayErrorMessage(ADMIN_ID_NOT_FOUND, 0);
            return;
        } // end if cannot get admin context
        if (tmpString.startsWith("."))
            userName = userName.concat(tmpString);
        else
            userName = userName.concat("." + tmpString);

        // now get the password
        pswd = newRespFile.getString("NWI:NDS", "Admin Password");
        if (pswd == null)
            pswd = CpData.getData(CpData.getData("adminID"));


    }

    /**
	 * Installs the licenses and then registers NLS in the product database.
     */
    public void install(InstallLocation l) {
        // The licenses are installed before NLS is registered in the product database.
        super.install(l);
        registerWithProductDatFile(l);        
    }

    /**
     * Updates the PDB file with product information for the NLS product.
     */
    public void registerWithProductDatFile(InstallLocation l) {
        int rc;
        NInPDB pdb;
        Object[] replacements = new Object[1];
        PropertiesMsgFile inMsgFile = Driver.getInstance().getMsgFile();
        InstallLog inLog = Driver.getInstance().getLogFile();
        Driver.getInstance().getResponseFile();

        // A server name already found during the certificate checks is kept; otherwise the one
        // from the install location is used.
        if (serverName == null)
            serverName = l.getServerName();
        pdb = new NInPDB(serverName);
        if ((rc = pdb.open()) != 0) {
            // Off NetWare an open failure just logs and stops; on NetWare a second open is tried
            // without a server name.
            if (Util.getOStype() != 1) {
                replacements[0] = Integer.toHexString(rc);
                inLog.writeLogFile(this, 1, 1, 3, inMsgFile.getMessage("FCLLicense.PDBOpenErr", replacements));
                return;
            }
            else { // try it with the default server
                pdb = new NInPDB();
                if ((rc = pdb.open()) != 0) {
                    replacements[0] = Integer.toHexString(rc);
                    inLog.writeLogFile(this, 1, 1, 3, inMsgFile.getMessage("FCLLicense.PDBOpenErr", replacements));
                    return;
                }
            }
        } // end if attempt to open PDB file fails

        // A return of 0 means an NLS entry exists, so its description is kept and only the version
        // is updated; otherwise both are set.
        if (pdb.getProductInfo("NLS") == 0) {
            // NLS entry found, only set the version
            pdb.setProductVersion(inMsgFile.getMessage("FCLLicense.NLSProductVersion"));
        } else {
            pdb.setProductVersion(inMsgFile.getMessage("FCLLicense.NLSProductVersion"));
            pdb.setProductDescription(inMsgFile.getMessage("FCLLicense.NLSProductDescription"));
        }

        if ((rc = pdb.updateProductInfo()) != 0) {
            replacements[0] = Integer.toHexString(rc);
            inLog.writeLogFile(this, 1, 1, 3, inMsgFile.getMessage("FCLLicense.PDBWriteErr", replacements));
        } // end if PDB update failed

        // A close failure is logged with a different level from the open and write failures.
        if ((rc = pdb.close()) != 0) {
            replacements[0] = Integer.toHexString(rc);
            inLog.writeLogFile(this, 1, 1, 1, inMsgFile.getMessage("FCLLicense.PDBCloseErr", replacements));
        } // end if PDB close failed
    }

    /**
     * Outputs the appropriate error message to the UI screen
     */
    private void DisplayErrorMessage(int i1, int i2) {
        switch (i1) {
            case RESPONSE_FILE_NOT_FOUND:
                DisplayMessageWithParams("FCLLicense.ResponseFileErrorTitle",
                    "FCLLicense.ResponseFileErrorText",
                    msgFile.getMessage("FCLLicense.GeneralLicenseError"));
                break;
            case LICENSE_KEYS_NOT_IN_RESPONSE_FILE:
                DisplayMessageWithParams("FCLLicense.ResponseFileErrorTitle",
                    "FCLLicense.ResponseFileKeyErrorText",
                    msgFile.getMessage("FCLLicense.GeneralLicenseError"));
                break;
            case CONTEXT_NOT_FOUND:
                DisplayMessageWithParams("FCLLicense.ResponseFileErrorTitle",
                    "FCLLicense.ResponseFileContextErrorText",
                    msgFile.getMessage("FCLLicense.GeneralLicenseError"));
                break;
            case ADMIN_ID_NOT_FOUND:
                DisplayMessageWithParams("FCLLicense.ResponseFileErrorTitle",
                    "FCLLicense.ResponseFileAdminIDErrorText",
                    msgFile.getMessage("FCLLicense.GeneralLicenseError"));
                break;
            case SERVER_ID_NOT_FOUND:
                DisplayMessageWithParams("FCLLicense.ResponseFileErrorTitle",
                    "FCLLicense.ResponseFileServerIDErrorText",
                    msgFile.getMessage("FCLLicense.GeneralLicenseError"));
                break;
            case READ_ERROR:
                DisplayMessageWithParams("FCLLicense.ResponseFileErrorTitle",
                    "FCLLicense.CertificateReadError",
                    msgFile.getMessage("FCLLicense.GeneralLicenseError"));
                break;
            case CBL_PARSE_IO_ERROR:
            case CBL_PARSE_ERROR:
                DisplayMessageWithParams("FCLLicense.ConnLicParseErrorTitle",
                    "FCLLicense.ConnLicParseErrorText",
                    msgFile.getMessage("FCLLicense.GeneralLicenseError"));
                break;
            case CBL_INSTALL_ERROR:
                // -673 and -1073725438 get their own messages; every other code is shown in hex.
                if (i2 == -673) { // -673 is replica not open
                    DisplayMessageWithParams("FCLLicense.ConnLicInstallErrorTitle",
                        "FCLLicense.ReplicaNotOn",
                        msgFile.getMessage("FCLLicense.GeneralLicenseError"));
                }
                else if (i2 == -1073725438 ) { // -1073725438 is already installed
                    DisplayMessageWithParams("FCLLicense.ConnLicInstallErrorTitle",
                        "FCLLicense.AlreadyInstalled",
                        msgFile.getMessage("FCLLicense.GeneralLicenseError"));
                }
                else{
                    DisplayMessageWith2Params("FCLLicense.ConnLicInstallErrorTitle",
                    "FCLLicense.ConnLicInstallErrorText",
                    Integer.toHexString(i2),
                    msgFile.getMessage("FCLLicense.GeneralLicenseError"));
                }
                break;
            case CBL_SERVER_ASSIGN_ERROR:
                DisplayMessageWith2Params("FCLLicense.ConnLicInstallErrorTitle",
                    "FCLLicense.ConnLicServerAssignErrorText",
                    Integer.toHexString(i2),
                    msgFile.getMessage("FCLLicense.GeneralLicenseError"));
                break;
            case SBL_PARSE_IO_ERROR:
            case SBL_PARSE_ERROR:
                DisplayMessageWithParams("FCLLicense.ServerLicParseErrorTitle",
                    "FCLLicense.ServerLicParseErrorText",
                    msgFile.getMessage("FCLLicense.GeneralLicenseError"));
                break;
            case SBL_INSTALL_ERROR:
                if (i2 == -673) { // -673 is replica not open
                    DisplayMessageWithParams("FCLLicense.ServerLicInstallErrorTitle",
                        "FCLLicense.ReplicaNotOn",
                        msgFile.getMessage("FCLLicense.GeneralLicenseError"));
                }
                else if (i2 == -1073725438 ) { // -1073725438 is already installed
                    DisplayMessageWithParams("FCLLicense.ServerLicInstallErrorTitle",
                        "FCLLicense.AlreadyInstalled",
                        msgFile.getMessage("FCLLicense.GeneralLicenseError"));
                }
                else{
                    DisplayMessageWith2Params("FCLLicense.ServerLicInstallErrorTitle",
                    "FCLLicense.ServerLicInstallErrorText",
                    Integer.toHexString(i2),
                    msgFile.getMessage("FCLLicense.GeneralLicenseError"));
                }
                break;
            case SBL_SERVER_ASSIGN_ERROR:
                DisplayMessageWith2Params("FCLLicense.ServerLicInstallErrorTitle",
                    "FCLLicense.ServerLicServerAssignErrorText",
                    Integer.toHexString(i2),
                    msgFile.getMessage("FCLLicense.GeneralLicenseError"));
                break;
            case SETUP_NLS_ERROR:
                DisplayMessageWith2Params("FCLLicense.SetupNLSErrorTitle",
                    "FCLLicense.SetupNLSErrorText",
                    Integer.toHexString(i2),
                    msgFile.getMessage("FCLLicense.GeneralLicenseError"));
                break;
            default:
                break;
        } // end switch on errorCode
    }

    // helper methods for DisplayErrorMessage
    private void DisplayMessageWithParams(String title, String msg, String str) {
        Object[] replacements = new Object[1];
        replacements[0] = str;
        new MessageBox(null, msgFile.getMessage(title), msgFile.getMessage(msg, replacements));
    }

    private void DisplayMessageWith2Params(String title, String msg,
                                           String str1, String str2) {
        Object[] replacements = new Object[2];
        replacements[0] = str1;
        replacements[1] = str2;
        new MessageBox(null, msgFile.getMessage(title), msgFile.getMessage(msg, replacements));
    }

    /**
     * Restores the non-transient fields when deserializing.
     */

    private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException, ProfileException
        {
        // All the UI, context and server fields are transient, so after deserializing they are
        // null until set again.
        s.defaultReadObject();

        }

    // end readObject
}

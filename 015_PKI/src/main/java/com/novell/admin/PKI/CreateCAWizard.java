package com.novell.admin.PKI;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.security.japi.pki.NPKI_Exception;
import com.novell.security.japi.pki.NPKI_Extension;
import com.novell.webaccess.common.I18NServletRequest;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

/**
 * Manages the PKI plugin's Create CA wizard
 */
public class CreateCAWizard extends Task {

	//
	// Instance fields
	//    
	private AuthenticationBroker m_broker = null;	
	private NDSNamespace m_ndsNamespace; // Root tree namespace
	private ObjectEntry m_rootOE; // objectEntry for root
	private ObjectEntry m_userOE; // objectEntry for authenticated user
	private ObjectEntry m_treeOE;
	private String m_certificateType = null;
	private String m_ndsObjectName = null;
	private String m_creationMethod = null;
	private String m_keySize = null;
	private String m_keyType = "CertificateAuthority";
	private String m_keyUsageData = "false";
	private String m_keyUsageKey = "false";
	private String m_keyUsageDigital = "false";
	private String m_keyUsageCertSign = "true";
	private String m_keyUsageCRLSign = "true";
	private String m_keyUsageExtension = "false";
	private String m_keyAllow = "true";
	private String m_pathLengthType = null;
	private String m_pathLength = null;
	private byte[] m_pkcs12Data = null;
	private String m_pkcs12Password = null;
	private String m_maxKeySize = null;
	private String m_orgCADN = null;
	private String m_subjectName = null;
	private String m_ndsName = null;
	private String m_encodeNamesUTF8 = "false";
	private String m_signatureAlgorithm = null;
	private String m_validityPeriod = null;
	private long m_minEffectiveDate = 0;
	private long m_effectiveDate = 0;
	private long m_maxExpirationDate = 0;
	private long m_expirationDate = 0;
	private String m_treeName = null;
	private String m_selectedServer = null;
	private boolean m_keyCrit = false;
	private boolean m_basicCrit = false;
	private NPKIAPI_IM m_nativeAPI = null;
	
    // Default to 2048 bit key
	private static final String s_defaultKeySize = "2048";
	
	/**
     * Performs the specified operation. 
	 */
	public boolean
	execute(TaskContext context, Properties resultStrings) {
		//
		// Local variables
		//
		String mergeFile = null;  // Contemplated merge file to send back
		String error = null;      // Contemplated error message
		boolean retVal = false;   // Remembers last return value        
		
        HttpServletRequest req = context.getHttpServletRequest();
        
        parseMultipartFormData(req, null);
            
		//
		// The top-level try.  Its only purpose is to catch
		// exceptions and include them in a message to the
		// user if they do occur (the user can report those
		// messages back to us).
		//
		try {
            //
            // Get everything we need (authenticated broker, namespace, etc.).
            // Check that this CA does not already exist (only one organizational
            // CA is allowed).
            //
            if ( null == m_broker ) { // Only do this stuff once
                m_broker = context.getAuthenticationBroker();
                m_treeOE = (ObjectEntry)m_broker.getAPIObject("NDSNamespace");                
                m_treeName = m_treeOE.getName();
                if(m_treeName.startsWith( "." ) ) 
                	m_treeName = m_treeName.substring(1);
                if(m_treeName.endsWith( "." ) ) 
                	m_treeName = m_treeName.substring(0, m_treeName.length() - 1);
                
                
                if ( null != m_treeOE ) {
                    m_ndsNamespace = (NDSNamespace)m_treeOE.getNamespace();
                    m_userOE = m_ndsNamespace.getAuthenticatedIdentity( m_treeOE );
                    if (null == m_userOE) {
                        return false;
                    }
                    m_rootOE = m_userOE.getRoot();                    
                    if (m_nativeAPI  == null) {
                        m_nativeAPI = new NPKIAPI_IM( context, m_userOE);
                        if ( haveOrganizationalCA( context )) {
                            Object []args = {
                                    m_orgCADN, null
                            };
                            MiscUtil.setErrorMsg( resultStrings,
                                                  "ERR_TITLE_INITIALIZING_PLUGIN",
                                                  "Wiz.Error.CA.Exists",
                                                  args, context );
                            return false;
                        }
                    }
                } else {
                    return false;
                }                                
            }
            
            //
            // Get the "action" parameter from the request.
            // If it is of the expected value, it tells us
            // what the wizard should do.  If it is missing,
            // return true; if it is not recognized, return false.
            // 
            String action = req.getParameter("PKI.action");
            D.log("_____!!!!!-----> In CreateCAWizard:execute(), action: " + action);
            if ( null != action ) {
                if ( action.equalsIgnoreCase( "InvokeWizard" ) ) {
                    
                    // Remember for later
                    m_certificateType = req.getParameter("PKI.Certificate.Type");
                    
                    if (null == m_certificateType) {
                        D.log("_____!!!!-----> No certificate type specified. ");
                        return false;
                    }
                    
                    retVal =  true;
                } else if ( action.equalsIgnoreCase( "DoNothing" ) ) {                    
                    retVal =  true;
                } else if ( action.equalsIgnoreCase( "HandleNavigation" ) ) {
                    
                    // Save data on current page, and get button pressed
                    String currentPageId = getCurrentPageId(context);
                    saveDataFromCurrentPage(context, currentPageId);
                    String btnPressed = getButtonPressed(context);
                    
                    if (btnPressed.equalsIgnoreCase( "WizPB_Finish" )) {
                        
                        if (m_creationMethod.equalsIgnoreCase("Import")) {
                            importCAKey(context, m_userOE, m_selectedServer, m_ndsObjectName, m_pkcs12Data, m_pkcs12Password );
                            retVal = true;
                        } else {
                            // Perform create operation.
                            retVal =  createCA(context, resultStrings);
                        }
                        
                        // We will use results page HTML from server
                        setMergeFile(context, "PKI.HandleFinishResults");                      
                        
                    } else {
                        
                        // Go to next page
                        String newPageId = getNewPageId(context, currentPageId, btnPressed);
                        mergeFile = getMergeFile(newPageId);
                        setMergeFile(context, mergeFile);
                        
                        // Get table contents for the page
                        readDataForPage(context, newPageId);
                        
                        // Set the values that we saved as a result
                        // of processing the response from this Navigation
                        // into the result strings
                        setHTTDataForPage(context, newPageId, resultStrings);
                        
                        retVal = true;
                        
                    }
                } else {
                    retVal =  false;
                }

            } else {
                
                retVal =  true;
            }
            
            if (null != m_certificateType) {
                resultStrings.put("PKI.Certificate.Type", m_certificateType);
            }
            
		} catch ( Exception e ) {
			//
			// We go here for any unexpected error.
			//
		    try {
                MiscUtil.setPKIError( context, e );
            } catch (PageException e2) {
                // Ignore
            }
			error = e.toString();	  
		} finally {
			//
			// If an error was returned, construct the resultString
	        // to report the error.
			//
			// For now, we return a "generic" error message.
			//
			if ( MiscUtil.hasString( error ) ) {
				Object []args = {error, null};
				MiscUtil.setErrorMsg( resultStrings, "ERR_TITLE_INITIALIZING_PLUGIN", "ERR_EXCEPTION", args, context );
			}
			return retVal;
		} // finally
		
		
	} // execute
	
	/**
	 * Performs the createCA operation through the native NPKI API
	 *   
	 * @param context Provides access to the authenticated broker
	 * @param resultStrings Place to record any error generated
	 * @return false if a fatal error occurred, true otherwise
	 */
	private boolean
	createCA(TaskContext context, Properties resultStrings) {
		D.log("_____!!!!!-----> In createCA() ");
		
            //
            // HERE: NPKI API Call
            //
            try {
                // CA type
                int mECAType = 1;

                // Create CA has a pre-determined algorithm
                int mESignatureAlgorithm = 4;
                //
                short certExtensionsBits = 0;
                NPKI_Extension certExt = new NPKI_Extension(0, (short) 0);
                if (m_keyCrit) certExt.setFlags(2); // critical extension
                // Key Usage Bits
                if (m_keyUsageData.equalsIgnoreCase("true"))
                    certExtensionsBits = (short) (certExtensionsBits | 0x1000);

                if (m_keyUsageKey.equalsIgnoreCase("true"))
                    certExtensionsBits = (short) (certExtensionsBits | 0x2000);

                if (m_keyUsageDigital.equalsIgnoreCase("true"))
                    certExtensionsBits = (short) (certExtensionsBits | 0x8000);

                if (m_keyUsageCertSign.equalsIgnoreCase("true"))
                    certExtensionsBits = (short) (certExtensionsBits | 0x400);

                if (m_keyUsageCRLSign.equalsIgnoreCase("true"))
                    certExtensionsBits = (short) (certExtensionsBits | 0x200);
             

                // Now set the key usage flags
                certExt.setValue(certExtensionsBits);
                if (0 == certExtensionsBits) certExt = null;
                
 
                //                
                // Set up the basic extension
                int parmLength = 0;
                if (null != m_pathLength) {
                    try {
                        parmLength = Integer.parseInt(m_pathLength);
                    } catch (Exception e) { // nfe, or mfe 
                        parmLength = 0;
                    }
                }
                // Define a flags variable for the basic constraints extension.
                int mBasicConstraintsFlags = 256;
                 
                if (parmLength > 0) {
                    mBasicConstraintsFlags |= 0;
                    if (m_basicCrit)
                        mBasicConstraintsFlags |= 2;
                }

                // Create a Basic Constraints extension.
                NPKI_Extension basicConstraints = new NPKI_Extension(mBasicConstraintsFlags);

                // Set up flags for the private key and the Novell Attribute extension
                int privateKeyFlags = 2;
                int flags = 1024;
                
                if (m_keyAllow.equalsIgnoreCase("true")) { 
                    privateKeyFlags |= 4;
                    flags |= 0x10000;
                }
                NPKI_Extension novellAttr = new NPKI_Extension(flags);
 
                int mValidFrom = (int) (m_effectiveDate / 1000);

                // Get the exp time in seconds.
                int mValidTo = (int) (m_expirationDate / 1000);

                // Escape the dots in the name for the NPKI API.
                int index;
                while (-1 != (index = MiscUtil.findDotIndex(m_ndsObjectName))) {                
                    m_ndsObjectName = m_ndsObjectName.substring(0, index) + "\\"
                        + m_ndsObjectName.substring(index, m_ndsObjectName.length());
                }
                
                // Now set flags based on various control radio buttons.
                // The logic here is if encodingUTF8 then mask the UTF8 flag.
                flags = 0;
                if (m_encodeNamesUTF8.equalsIgnoreCase("true")) flags |= 0x100;
                Integer keySize = new Integer(m_keySize);
                m_nativeAPI.createOrganizationalCA(m_selectedServer, m_ndsObjectName, mECAType, keySize, m_subjectName, mESignatureAlgorithm, flags, mValidFrom, mValidTo, 
                        35 /* keyId */, privateKeyFlags, certExt, basicConstraints, null, novellAttr, null, 
                        0);
                return true;
            
            } catch (Exception e2) {
                try {
                    MiscUtil.setPKIError( context, e2 );
                } catch (PageException e) {
                    // Ignore
                }
            } catch ( Throwable e3 ) {
                D.log("createCA caught: " + e3.toString());
                e3.printStackTrace(System.out);
                return false;
            }                      
        
                    return true;
	} // createCA()
	
	
    /**
     * Gets the button pressed and type of operation requested from
     * the servlet request
     *  
     * @param context
     * @return name of the navigation button pressed
     */
	private String
    getButtonPressed(TaskContext context) {
        // Get the ID of the button pressed (which tells what operation
        // to perform
        HttpServletRequest req = context.getHttpServletRequest();
        String btnName = req.getParameter("Wiz_Hidden_PB_Navigation");
        return btnName;
        
    } // getButtonPressed()
    
    /**
     * Gets the ID of the current page	
     * 
     * @param context
     * @return ID of the current page
     */
    private String getCurrentPageId(TaskContext context) {
        HttpServletRequest req = context.getHttpServletRequest();
        String pageId = req.getParameter("Wiz_Hidden_PanelID");
        return pageId;
    } // getCurrentPageId() 
    
    private String
    getMergeFile(String pageId) {        
        return pageId; // All merge files have same name as associated page
    }
    
    private String
    getNewPageId(TaskContext context, String currentPageId, String btnPressed ) {
        String newPageId = "PKI.UnknownPage"; // just to have something if assumptions are wrong
        //
        // Check which panel we are on, and which button was pressed, 
        // to decide what the next page should be.
        //
        if (currentPageId.equalsIgnoreCase("PKI.CreateCertWizMainPg")) {
            //
            if (!MiscUtil.hasString(m_creationMethod)) {
                // No creation method chosen
                newPageId = "PKI.Unknown";
            } else if (m_creationMethod.equalsIgnoreCase("Custom")) {
                newPageId = "PKI.CreateCertWizKeyPg";
            } else if (m_creationMethod.equalsIgnoreCase("Import")) {
                newPageId = "PKI.CreateCertWizImportPkcs12Pg";
            } else {
            	// "Defaults" takes us directly to Finish page
                newPageId = "PKI.CreateCertWizFinishPg";
            }
        } else if (currentPageId.equalsIgnoreCase("PKI.CreateCertWizKeyPg")) {
            //
            if ( btnPressed.equalsIgnoreCase( "WizPB_Next" )) {
                newPageId = "PKI.CreateCertWizConstraintsPg";
            } else if ( btnPressed.equalsIgnoreCase( "WizPB_Back" )) {
                newPageId = "PKI.CreateCertWizMainPg";
            }        
          
        } else if (currentPageId.equalsIgnoreCase("PKI.CreateCertWizConstraintsPg")) {
            //
            if ( btnPressed.equalsIgnoreCase( "WizPB_Next" )) {
                newPageId = "PKI.CreateCertWizParmsPg";
            } else if ( btnPressed.equalsIgnoreCase( "WizPB_Back" )) {
                newPageId = "PKI.CreateCertWizKeyPg";
            } 
        } else if (currentPageId.equalsIgnoreCase("PKI.CreateCertWizParmsPg")) {
            //
            if ( btnPressed.equalsIgnoreCase( "WizPB_Next" )) {
                newPageId = "PKI.CreateCertWizFinishPg";
            } else if ( btnPressed.equalsIgnoreCase( "WizPB_Back" )) {
                newPageId = "PKI.CreateCertWizConstraintsPg";
            }
            
        } else if (currentPageId.equalsIgnoreCase("PKI.CreateCertWizFinishPg")) {
        	// If creation method is custom, go back to last page.
        	// Otherwise, go back to beginning of wizard.
        	if ((MiscUtil.hasString(m_creationMethod))
        			&& m_creationMethod.equalsIgnoreCase("Custom") )
        		newPageId = "PKI.CreateCertWizParmsPg";
        	else
        		newPageId = "PKI.CreateCertWizMainPg";
        	
        } else if (currentPageId.equalsIgnoreCase("PKI.CreateCertWizImportPkcs12Pg")) {
        	// Can only go back from password page.             	
        	if ( btnPressed.equalsIgnoreCase( "WizPB_Back" )) {
        		newPageId = "PKI.CreateCertWizMainPg";
        	}
            
        }
        
        return newPageId;
    } // getNewPageId()
    
    private void
    readDataForPage(TaskContext context, String newPageId) {
    	return;
    } // readDataForPage()
    

    private void    
    saveDataFromCurrentPage(TaskContext context, String pageId)  
        throws FileNotFoundException, IOException, NPKI_Exception {
        
        HttpServletRequest req = context.getHttpServletRequest();
        if (pageId.equalsIgnoreCase("PKI.CreateCertWizMainPg")) {
            //
            // Creation Method page
            //
            m_selectedServer = req.getParameter("PKI.Selected.Server.Name");
            m_ndsObjectName = req.getParameter("PKI.NDSObjectName");
            m_creationMethod = req.getParameter("PKI.Creation.Method");
            
            // Use this as selected object 
            try {
                ObjectEntry oe = m_ndsNamespace.getObjectEntry( m_treeOE, m_selectedServer);            
                context.addToHistory(oe);
                                    
            } catch (SPIException e) {
                // Ignore - user will not be able to navigate using this name, 
                // but he can correct manually if needed.
            }
            
            // Values start with reasonable defaults before drilling in
            initializeDefaultValues( context );
            
        } else if (pageId.equalsIgnoreCase("PKI.CreateCertWizKeyPg")) {
            // Start out with defaults for anything not set specifically.
            m_keyUsageData = "false";
            m_keyUsageKey = "false";
            m_keyUsageDigital = "false";
            m_keyUsageCertSign = "false";
            m_keyUsageCRLSign = "false";
            m_keyUsageExtension = "false";
            m_keyAllow = "false";
            
            m_keySize = req.getParameter("PKI.Key.Size");
            m_keyType = req.getParameter("PKI.Key.Type");            
            
            String value = req.getParameter("PKI.Key.Usage.Data");
            if (null != value) m_keyUsageData = value;
            
            value = req.getParameter("PKI.Key.Usage.Key");
            if (null != value) m_keyUsageKey = value;

            value = req.getParameter("PKI.Key.Usage.Digital");
            if (null != value) m_keyUsageDigital = value;
            
            value = req.getParameter("PKI.Key.Usage.CertSigning");
            if (null != value) m_keyUsageCertSign = value;


            value = req.getParameter("PKI.Key.Usage.CRLSigning");
            if (null != value) m_keyUsageCRLSign = value;

            value = req.getParameter("PKI.Key.Usage.Extension");
            if (null != value) m_keyUsageExtension = value;

            value = req.getParameter("PKI.Key.Allow");
            if (null != value) m_keyAllow = value;
            m_keyCrit = false;
            value = req.getParameter("PKI.Set.Extension.Critical");
            if (null != value) {
                if (value.equalsIgnoreCase("true")) m_keyCrit = true;
            }

            
 
        } else if ( true == pageId.equalsIgnoreCase("PKI.CreateCertWizConstraintsPg")) {
            m_pathLengthType = req.getParameter("PKI.Path.Length.Type");
            m_pathLength = req.getParameter("PKI.Path.Length");
            String value;
            m_basicCrit = false;
            if (null != (value = req.getParameter("PKI.Set.Extension.Critical"))) {
                if (value.equalsIgnoreCase("true")) m_basicCrit = true;
            }
            
        } else if ( true == pageId.equalsIgnoreCase("PKI.CreateCertWizParmsPg")) {            
            m_subjectName = req.getParameter("PKI.SubjectName");
            m_encodeNamesUTF8 = req.getParameter("PKI.EncodeUTF8");
            if (null == m_encodeNamesUTF8) m_encodeNamesUTF8 = new String("false");
            m_signatureAlgorithm = req.getParameter("PKI.SignatureAlgorithm");
            m_validityPeriod = req.getParameter("PKI.ValidityPeriod");
            
            String effDateString = req.getParameter("PKI.EffDateString");
            GregorianCalendar cal = new GregorianCalendar(); 
            cal.setTime( new Date( Long.parseLong( effDateString )));
            
            m_effectiveDate = cal.getTime().getTime();
            
            effDateString = req.getParameter("PKI.ExpDateString");
            cal.setTime( new Date( Long.parseLong( effDateString )));
            
            m_expirationDate = cal.getTime().getTime();
            
        } else if ( true == pageId.equalsIgnoreCase("PKI.CreateCertWizImportPkcs12Pg")) {            
            String tmpFilename = req.getParameter("PKI.Filename.tempFile");
            if (MiscUtil.hasString(tmpFilename) && MiscUtil.isUploadedFile(context, tmpFilename))
            {
                m_pkcs12Data = MiscUtil.readByteFile( tmpFilename );
                MiscUtil.deleteFile( tmpFilename );  // Don't let our temp files linger!
            }
            m_pkcs12Password = req.getParameter("PKI.Password");
                
            
        }
        
    } // saveDataFromCurrentPage()
    
    /**
     * Saves data in a list of items that are posted back from servlet.
     * These  will be keys in the HTML for the page we are going to.
     * 
     * @param context Has request
     * @param newPageId Specifies which page we are going to
     * @param resultStrings Where to store the fields
     */
    private void
    setHTTDataForPage(TaskContext context, String newPageId, Properties resultStrings) {
        context.getHttpServletRequest();
        
        //
        // Check to see what page we are going to.
        //
        if (newPageId.equalsIgnoreCase("PKI.CreateCertWizMainPg")) {
            //
            // Copy "remembered" values over to what we want the page
            //
            
            if ( null != m_selectedServer) {
                resultStrings.put("PKI.Selected.Server.Name", m_selectedServer);                
            }    
            
            if ( null != m_ndsObjectName) {
                resultStrings.put("PKI.NDSObjectName", m_ndsObjectName);                
            }
            
            if ( null != m_creationMethod) {
                resultStrings.put("PKI.Creation.Method", m_creationMethod);                
            }
            
        } else if ( true == newPageId.equalsIgnoreCase("PKI.CreateCertWizKeyPg")) {
            if ( null != m_keySize) {
                resultStrings.put("PKI.Key.Size", m_keySize);                
            } 
            if ( null != m_keyType) {
                resultStrings.put("PKI.Key.Type", m_keyType);                
            }    
            if (null != m_maxKeySize) {
                resultStrings.put("PKI.Max.Key.Size", m_maxKeySize);
            }
            if ( null != m_keyUsageData) {
                resultStrings.put("PKI.Key.Usage.Data", m_keyUsageData);                
            } 
            if ( null != m_keyUsageKey) {
                resultStrings.put("PKI.Key.Usage.Key", m_keyUsageKey);                
            } 
            if ( null != m_keyUsageDigital) {
                resultStrings.put("PKI.Key.Usage.Digital", m_keyUsageDigital);                
            }
            if ( null != m_keyUsageCertSign) {
                resultStrings.put("PKI.Key.Usage.CertSigning", m_keyUsageCertSign);                
            } 
            if ( null != m_keyUsageCRLSign) {
                resultStrings.put("PKI.Key.Usage.CRLSigning", m_keyUsageCRLSign);                
            } 
            if ( null != m_keyUsageExtension) {
                resultStrings.put("PKI.Key.Usage.Extension", m_keyUsageExtension);                
            } 
            if ( null != m_keyAllow) {
                resultStrings.put("PKI.Key.Allow", m_keyAllow);                
            }
                
        } else if ( true == newPageId.equalsIgnoreCase("PKI.CreateCertWizConstraintsPg")) {
            if ( null != m_pathLengthType) resultStrings.put("PKI.Path.Length.Type", m_pathLengthType);
            if ( null != m_pathLength) {
                resultStrings.put("PKI.Path.Length", m_pathLength);
            }
            
            String value = new String( m_basicCrit ? "True" : "False");
            resultStrings.put("PKI.Set.Extension.Critical", value);
 
        } else if ( true == newPageId.equalsIgnoreCase("PKI.CreateCertWizParmsPg")) { 
            //
            // Parameters page
            //
            if ( null != m_subjectName) {
                resultStrings.put("PKI.SubjectName", m_subjectName);                
            } 
            if ( null != m_encodeNamesUTF8) {
                resultStrings.put("PKI.EncodeUTF8", m_encodeNamesUTF8);                
            }
            if ( null != m_signatureAlgorithm) {
                resultStrings.put("PKI.SignatureAlgorithm", m_signatureAlgorithm);                
            } 
            
            if ( null != m_validityPeriod){
                resultStrings.put("PKI.ValidityPeriod", m_validityPeriod);                
            }
            
            String effDateString = Long.toString(m_effectiveDate);            
            resultStrings.put("PKI.EffDateString", effDateString);
            
            String expDateString = Long.toString(m_expirationDate);            
            resultStrings.put("PKI.ExpDateString", expDateString);
            
            String maxExpDateString = Long.toString(m_maxExpirationDate);            
            resultStrings.put("PKI.MaximumDate", maxExpDateString);
            
            String minEffDateString = Long.toString(m_minEffectiveDate);
            resultStrings.put("PKI.MinEffectiveDate", minEffDateString);
            
            
        } else if ( true == newPageId.equalsIgnoreCase("PKI.CreateCertWizImportPkcs12Pg")) { 
            //
            // PKCS12 Import page (Password)
            //
            String pwd = "";
            if ( null != m_pkcs12Password) {
                pwd = m_pkcs12Password;                
            } 
            resultStrings.put("PKI.Password", pwd);

        } else if (true == newPageId.equalsIgnoreCase("PKI.CreateCertWizFinishPg")) {

            //
            // Create CA Wizard Finish page.
            //
            // Finish page contains name/value/type sequence describing
            // what is about to be created.
            //
            int paramCount = 0;
            resultStrings.put( "PKI.Parameter." + (new Integer( paramCount )).toString() + ".Name", 
                                StringUtil.getString("PKI.Wiz.Finish.HostServer", context)); 
            resultStrings.put( "PKI.Parameter." + (new Integer( paramCount )).toString() + ".Value", 
                                    m_selectedServer);
            // No type element:  All strings to be displayed inline
            paramCount++;
            
            resultStrings.put( "PKI.Parameter." + (new Integer( paramCount )).toString() + ".Name", 
                                StringUtil.getString("PKI.Wiz.Finish.ObjName", context));
            resultStrings.put( "PKI.Parameter." + (new Integer( paramCount )).toString() + ".Value", 
                                m_ndsName);
            // No type element:  All strings to be displayed inline
            paramCount++;
            
            resultStrings.put( "PKI.Parameter." + (new Integer( paramCount )).toString() + ".Name", 
                               StringUtil.getString("PKI.Wiz.Finish.KeySize", context));
            resultStrings.put( "PKI.Parameter." + (new Integer( paramCount )).toString() + ".Value", 
                               m_keySize);
            // No type element:  All strings to be displayed inline
            paramCount++;
            
            resultStrings.put( "PKI.Parameter." + (new Integer( paramCount )).toString() + ".Name", 
                               StringUtil.getString("PKI.Wiz.Finish.KeyUsage", context));
            if (m_keyUsageData.compareToIgnoreCase("false") == 0
                        && m_keyUsageKey.compareToIgnoreCase("false") == 0
                        && m_keyUsageCertSign.compareToIgnoreCase("false") == 0
                        && m_keyUsageCRLSign.compareToIgnoreCase("false") == 0
                        && m_keyUsageDigital.compareToIgnoreCase("false") == 0 
                        ) {
                    resultStrings.put( "PKI.Parameter." + (new Integer( paramCount )).toString() + ".Value", 
                                        StringUtil.getString("PKI.Wiz.Finish.Unspecified", context));
                    paramCount++;
            
            } else {
                    if (m_keyUsageData.compareToIgnoreCase("true") == 0) {
                        resultStrings.put( "PKI.Parameter." + (new Integer( paramCount )).toString() + ".Value", 
                                StringUtil.getString("PKI.Wiz.Finish.EncData", context));
                        paramCount++;
                    }
                    if (m_keyUsageKey.compareToIgnoreCase("true") == 0) {
                        resultStrings.put( "PKI.Parameter." + (new Integer( paramCount )).toString() + ".Value", 
                                StringUtil.getString("PKI.Wiz.Finish.EncKey", context));
                        paramCount++;
                    }
                    if (m_keyUsageDigital.compareToIgnoreCase("true") == 0) {
                        resultStrings.put( "PKI.Parameter." + (new Integer( paramCount )).toString() + ".Value", 
                                StringUtil.getString("PKI.Wiz.Finish.DigSign", context));
                        paramCount++;
                    }                    
                    if (m_keyUsageCRLSign.compareToIgnoreCase("true") == 0) {
                        resultStrings.put( "PKI.Parameter." + (new Integer( paramCount )).toString() + ".Value", 
                                StringUtil.getString("PKI.Wiz.Finish.CRLSign", context));
                        paramCount++;
                    }                    
                    if (m_keyUsageCertSign.compareToIgnoreCase("true") == 0) {
                        resultStrings.put( "PKI.Parameter." + (new Integer( paramCount )).toString() + ".Value", 
                                StringUtil.getString("PKI.Wiz.Finish.CertSign", context));
                        paramCount++;
                    }                    
            }
            resultStrings.put( "PKI.Parameter." + (new Integer( paramCount )).toString() + ".Name", 
                                StringUtil.getString("PKI.Wiz.Finish.SubjName", context));
            resultStrings.put( "PKI.Parameter." + (new Integer( paramCount )).toString() + ".Value", 
                                m_subjectName);
            // No type element:  All strings to be displayed inline
            paramCount++;
            
            resultStrings.put( "PKI.Parameter." + (new Integer( paramCount )).toString() + ".Name", 
                               StringUtil.getString("PKI.Wiz.Finish.UTF8Encoding", context));
            if (m_encodeNamesUTF8.equalsIgnoreCase("true"))
                resultStrings.put( "PKI.Parameter." + (new Integer( paramCount )).toString() + ".Value", 
                             StringUtil.getString("PKI.yes", context));
            else        
                resultStrings.put( "PKI.Parameter." + (new Integer( paramCount )).toString() + ".Value", 
                             StringUtil.getString("PKI.no", context));
            paramCount++;
            
            resultStrings.put( "PKI.Parameter." + (new Integer( paramCount )).toString() + ".Name", 
                                StringUtil.getString("PKI.Wiz.Finish.SigAlg", context));
            if (null == m_signatureAlgorithm)  
                resultStrings.put( "PKI.Parameter." + (new Integer( paramCount )).toString() + ".Value", 
                                StringUtil.getString("PKI.Wiz.Finish.AlgSHA", context));
            else
                resultStrings.put( "PKI.Parameter." + (new Integer( paramCount )).toString() + ".Value", 
                                    m_signatureAlgorithm);
            paramCount++;
            
            
            String effDateString = Long.toString(m_effectiveDate);            
            resultStrings.put( "PKI.Parameter." + (new Integer( paramCount )).toString() + ".Name", 
                    StringUtil.getString("PKI.Wiz.Finish.EffDate", context));            
            resultStrings.put( "PKI.Parameter." + (new Integer( paramCount )).toString() + ".Type", "DateStringInMilliseconds");
            resultStrings.put( "PKI.Parameter." + (new Integer( paramCount )).toString() + ".Value", effDateString);
            paramCount++;
            
            String expDateString = Long.toString(m_expirationDate);            
            resultStrings.put( "PKI.Parameter." + (new Integer( paramCount )).toString() + ".Name", 
                    StringUtil.getString("PKI.Wiz.Finish.ExpDate", context));            
            resultStrings.put( "PKI.Parameter." + (new Integer( paramCount )).toString() + ".Type", "DateStringInMilliseconds");
            resultStrings.put( "PKI.Parameter." + (new Integer( paramCount )).toString() + ".Value", expDateString);
            paramCount++;
            
            resultStrings.put( "PKI.Parameter." + (new Integer( paramCount )).toString() + ".Name", 
                                StringUtil.getString("PKI.Wiz.Finish.PathLength", context));
            if (null == m_pathLength){
                resultStrings.put( "PKI.Parameter." + (new Integer( paramCount )).toString() + ".Value", 
                        m_pathLengthType);
            } else {                
                resultStrings.put( "PKI.Parameter." + (new Integer( paramCount )).toString() + ".Value", 
                        m_pathLength);
            }        
            paramCount++;
            resultStrings.put( "PKI.NumParameters", String.valueOf( paramCount ));            
        }
    }

	private void
	importCAKey(TaskContext tc, ObjectEntry userOE, String selectedServer, String ndsObjectName, byte[] p12Data, String password) throws NPKI_Exception {

        // Escape the dots in the name for the NPKI API.
        int index;
        while (-1 != (index = MiscUtil.findDotIndex(ndsObjectName))) {
            ndsObjectName = ndsObjectName.substring(0, index) + "\\"
                + ndsObjectName.substring(index, ndsObjectName.length()); 
        }            
        
        m_nativeAPI.importCAKey(selectedServer, ndsObjectName, password, 0, p12Data);
    }
	
	/**
     * returns whether an organizational CA exists.
     */
    private boolean
    haveOrganizationalCA(TaskContext tc) {
        try {
            m_orgCADN = m_nativeAPI.findOrganizationalCA();
        } catch (NPKI_Exception pe) {

            m_orgCADN = null;
            try {
                MiscUtil.setPKIError( tc, pe );
            } catch (PageException pe2) {
                // Ignore
            }
            
            return false;
        }
        return true;
    } // haveOrganizationalCA()
    
    private void initializeDefaultValues(TaskContext context) throws PKIException {
        
        // get the algorithms, valid from and to
        Integer algorithms = new Integer(0);
        Integer validFrom = new Integer(0);
        Integer validTo = new Integer(0);
        int creatingOA = 1;
        
        try {                
            m_nativeAPI.getServerInfo(m_selectedServer,
                    creatingOA, 
                    null,
                    algorithms,     // Supported Signing Algs
                    validFrom,      // Minimum allowed valid from time
                    validTo,        // Maximum allowed valid to time
                    null,
                    null,
                    null,
                    null
                    ); 
        } catch ( NPKI_Exception pe ) {
            D.log( "First NPKIGetServerInfo returned " + pe.getErrCode() );
            try {
                MiscUtil.setPKIError( context, pe );
            } catch (PageException pe2) {
                // Ignore
            }
            throw PKIException.newException(pe.getErrCode(), context);
        }

       
        // Replace with proper parms set by widget.  Leave blank for now.
        m_pathLength = null;
        m_pathLengthType = "Unspecified";

        // Fall back to local time if the server time cannot be read
        boolean useServerTime = true;
        Integer serverTime = null;
        try {
            serverTime = new Integer( m_nativeAPI.getServerUTCTime(m_selectedServer) );
        } catch (NPKI_Exception ne) {
            useServerTime = false;
            serverTime = new Integer(0);
            try {
                MiscUtil.setPKIError( context, ne );
            } catch (PageException pe2) {
                // Ignore
            }
        }
        //
        // validFrom is NOT the valid from time, it is the minimum allowed valid from time for the certificate 
        //
        m_minEffectiveDate = (validFrom.longValue() * 1000); // ms
        D.log("m_minEffectiveDate = " + m_minEffectiveDate);
        
        //Reset Effective Date to NOW
        //
        GregorianCalendar cal = new GregorianCalendar();
        if (useServerTime) { 
            cal.setTime(new Date(serverTime.longValue() * 1000)); // ms
        } 
        
        // Set the effective date to be the server time
        // unless that is less than validFrom.  
        long ldate = cal.getTime().getTime();
        long effDate = Math.max(m_minEffectiveDate, ldate);
        cal.setTime(new Date(effDate ));
        m_effectiveDate = cal.getTime().getTime();
        //
        // validTo is NOT the valid to time, it is the maximum allowed valid to time for the certificate
        //
        // Zero out the seconds 
        GregorianCalendar maxCal = new GregorianCalendar();
        maxCal.setTime( new Date( (validTo.longValue() * 1000))); // ms
        maxCal.set(Calendar.SECOND, 0);
        m_maxExpirationDate = maxCal.getTime().getTime();
        
        // set the tempExpireTime to be 10 years from the effective date
        GregorianCalendar future = (GregorianCalendar)maxCal.clone();
        GregorianCalendar tempExpireTime = (GregorianCalendar)cal.clone();
        tempExpireTime.set( Calendar.YEAR, ( cal.get( Calendar.YEAR ) + 10 ));
        D.log("certValidTo = " + tempExpireTime.getTime().getTime());
        
        // 
        // Compare the maxVT and the tempExpireTime - 
        //   if maxVT is after tempExpireTime, set the default expiration date to tempExpireTime
        //   otherwise, set the default expiration date to maxVT
        //
        if ( future.after(tempExpireTime)) {
            m_expirationDate = (tempExpireTime.getTime().getTime()); // ms
            D.log( "set Default values, m_expirationDate = " + m_expirationDate);
        } else {
            m_expirationDate = (future.getTime().getTime()); // ms
            D.log( "set Default values, m_expirationDate = " + m_expirationDate);
        }
        Integer minKeyBits = new Integer(0);
        Integer maxSignKeyBits = new Integer(0);
        Integer maxClientKeyGenKeyBits = new Integer(0);
        
        // Get capabilities
        Integer clientKeyGenAlg = new Integer(0);
        Integer keyId = new Integer(0);
        String[] serverAlias = new String[1];
        try {
                m_nativeAPI.getServerInfo(
                            m_selectedServer,
                            2,
                            clientKeyGenAlg, // Client Key Gen Alg
                            null, 
                            null,
                            null,
                            null,
                            null,
                            null,
                            null
                        );

                // Call NPKIGetAlgorithmInfo
                m_nativeAPI.getAlgorithmInfo(
                       1, // algorithm value
                       minKeyBits,
                       maxSignKeyBits, 
                       maxClientKeyGenKeyBits);
 
        } catch ( NPKI_Exception ne ) {
            
           try {
                MiscUtil.setPKIError( context, ne );
            } catch (PageException pe2) {
                // Ignore
            }
            
           throw PKIException.newException(ne.getErrCode(), context);
        }

        if (null == m_keySize)
            m_keySize = s_defaultKeySize;
        m_maxKeySize = maxSignKeyBits.toString();

        // Initialize other wizard data strings
        m_subjectName = ".O=" + m_treeName + ".OU=Organizational CA";
        m_ndsName = m_ndsObjectName + ".Security";
    } // initializeDefaultValues()
    
    private void
	setMergeFile(TaskContext  taskContext, String
				mergeFile) {
		HttpServletRequest fileReq =
			taskContext.getHttpServletRequest();
		((I18NServletRequest)fileReq).setParameter("merge", mergeFile);
	}
    
    
}

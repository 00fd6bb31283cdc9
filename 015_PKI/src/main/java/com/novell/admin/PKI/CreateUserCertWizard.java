/*
 * Drives a multi-page web wizard that creates one user certificate, with execute as the single
 * entry point for every request. On InvokeWizard the target user is resolved, and
 * initializeDefaultValues asks the NPKIAPI_IM object for the signing server, the validity limits
 * and the key generation servers. On HandleNavigation, saveDataFromCurrentPage copies the
 * submitted fields into the m_ fields, and createUserCertificate runs when Finish is pressed.
 * getNewPageId and setHTTDataForPage then pick and fill the next page. All wizard state lives in
 * instance fields that last across requests until a request carrying PKI.User.DN calls
 * resetAllData.
 */
package com.novell.admin.PKI;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.security.japi.pki.NPKI_AltName;
import com.novell.security.japi.pki.NPKI_Exception;
import com.novell.security.japi.pki.NPKI_ExtAltNames;
import com.novell.security.japi.pki.NPKI_Extension;

import java.io.IOException;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

/**
 * One instance holds the state of one wizard run across several HTTP requests, so every field read
 * on a later page must have been set by an earlier request; initializeDefaultValues must have run
 * before any code indexes m_serverList.
 */
public class CreateUserCertWizard extends Task
{
	// task data
	private AuthenticationBroker m_broker = null;
	/**
	 * Set lazily in execute together with m_broker, m_treeOE and m_userOE; all directory lookups
	 * and the e-mail attribute update go through it.
	 */
	private NDSNamespace m_ndsNamespace = null;
	private ObjectEntry m_userOE = null;
    private ObjectEntry m_targetOE = null;
    private NSObject m_targetNSObj = null;
	private ObjectEntry m_treeOE = null;
	/**
	 * ServerData entries built by initializeDefaultValues, one per key generation server whose
	 * queries succeeded; it is null until then, so setHTTDataForPage and createUserCertificate
	 * depend on that call having run.
	 */
	private Vector m_serverList = null;
	/**
	 * The user the certificate is for, taken once from PKI.FullyTyped.Name; it is both the owner
	 * passed to the native calls and the source of the name context used to find key generation
	 * servers.
	 */
	private String m_targetUser = null;
	private String m_certificateType = null;

	// these references correspond directly to the fields in the certificate 
	// creation wizard
	private String m_nickname = null;
	private String m_creationMethod = null;
	private String m_keySize = null;
	private String m_keyType = null;
	/**
	 * Wizard choices are kept as the strings "true" or "false" and compared case-insensitively, so
	 * any other submitted value counts as false when the certificate is built.
	 */
	private String m_keyUsageData = "false";
	private String m_keyUsageKey = "false";
	private String m_keyUsageDigital = "false";
	private String m_keyUsageExtension = "false";
	private String m_keyAllowEMail = "true"; // make the default such that S/MIME is enabled
	private String m_subjectName = null;
	private String m_encodeNamesUTF8 = "false";
	private String m_signatureAlgorithm = null;
	private String m_validityPeriod = null;
	/**
	 * Effective and expiration dates are in milliseconds since the epoch; createUserCertificate
	 * divides them by 1000 for the native call.
	 */
	private long m_effectiveDate = 0;
	private long m_expirationDate = 0;
	/**
	 * Bounds derived from the signing server in initializeDefaultValues and only passed to the
	 * parameters page as PKI.MinEffectiveDate and PKI.MaximumDate; nothing here checks the chosen
	 * dates against them.
	 */
	private long m_minEffectiveDate = 0;
	private long m_maxExpirationDate = 0;
	private String m_emailAddress = null;
	private String m_signingServerDN = null;

	/**
	 * Holds successString or failString after a Finish attempt and is shown as the single result
	 * on the results page.
	 */
	private String m_creationResults = null;
	private String successString = null;
	private String failString = null;
	private String existsString = null;


	private NPKIAPI_IM m_nativeAPI = null;

	/**
	 * Position in m_serverList of the chosen key generation server; initializeDefaultValues resets
	 * it to 0, and the main page changes it by matching the submitted display name.
	 */
	private int m_keyGenServerIndex = 0;

    private boolean debug = false;
    /**
     * When true, leaving the main page reruns initializeDefaultValues; a Standard choice sets it
     * and a finished initialization clears it, so a Custom choice keeps the values entered on
     * later pages.
     */
    private boolean m_needToInitialize = true;
    /**
     * Attribute name read by ndsLookupEMailAddress and written by setEmailAddress on the target
     * object.
     */
    private final String EMAIL_ADDRESS = "Internet EMail Address";

	// a utility class to map methods of key creation with the strings appropriate for those methods
	private class ServerData
	{
	    /**
	     * The main page shows this name and submits it back as PKI.Selected.Server.Name, so it is
	     * the key used to find the selected entry; the search stops at the first match, so the
	     * first of two identical names wins.
	     */
	    public String displayName;
	    public String serverDN;
	    public int keyGenAlgorithms;  // methods of key creation this server can accomidate
	    public int maxSigningKeySize; 
	    public int maxKeyEncryptKeySize;
	    public int maxDataEncryptKeySize;

		ServerData(String displayName, String serverDN, int keyGenAlgorithms, int maxSigningKeySize, int maxKeyEncryptionSize, int maxDataEncryptKeySize)
		{
			this.displayName = displayName;
			this.serverDN = serverDN;
			this.keyGenAlgorithms = keyGenAlgorithms;
		    this.maxSigningKeySize = maxSigningKeySize;
			this.maxKeyEncryptKeySize = maxKeyEncryptionSize;
			this.maxDataEncryptKeySize = maxDataEncryptKeySize;
		}
	}

	public CreateUserCertWizard()
	{
	}

	public void finalize()
	{
	}

	/**
	 * Applied by initializeDefaultValues only while m_keySize is still null, so a size chosen on
	 * the key page survives a reinitialization.
	 */
	private static final String s_defaultKeySize = "2048";
	
	/**
	 * Returns every field to its starting value so a new target user begins a clean run;
	 * m_encodeNamesUTF8 becomes "true" here, although its field initializer is "false". Clearing
	 * m_broker and m_nativeAPI makes execute look up the user again and build a new NPKIAPI_IM on
	 * the same request.
	 */
	private void resetAllData()
	{
		// task data
		m_broker = null;
		m_ndsNamespace = null;
		m_userOE = null;
	    m_targetOE = null;
	    m_targetNSObj = null;
		m_treeOE = null;
		m_serverList = null;
		m_targetUser = null;
		m_certificateType = null;
		
		// these references correspond directly to the fields in the certificate 
		// creation wizard
		m_nickname = null;
		m_creationMethod = null;
		m_keySize = null;
		m_keyType = null;
		m_keyUsageData = "false";
		m_keyUsageKey = "false";
		m_keyUsageDigital = "false";
		m_keyUsageExtension = "false";
		// set to defaults in wizard since those defaults are checked boxes
		m_keyAllowEMail = "true"; // make the default such that S/MIME is enabled
		m_subjectName = null;
		m_encodeNamesUTF8 = "true";
		m_signatureAlgorithm = null;
		m_validityPeriod = null;
		m_effectiveDate = 0;
		m_expirationDate = 0;
		m_minEffectiveDate = 0;
		m_maxExpirationDate = 0;
		m_emailAddress = null;
		m_signingServerDN = null;

		m_creationResults = null;
        successString = null;
		failString = null;
		existsString = null;

		
		m_nativeAPI = null;

		m_keyGenServerIndex = 0;
	    m_needToInitialize = true;
	}
	
    /**
     * Every task passes through this method before being executed.
     */
    public boolean execute(TaskContext context, Properties resultStrings)
    {
		String mergeFile = null;
        boolean retVal = false;
		HttpServletRequest httpServletRequest = context.getHttpServletRequest();
		// Any request naming PKI.User.DN starts over, even in the middle of the wizard, because
		// the reset runs before the lazy setup below.
		if(null != httpServletRequest.getParameter("PKI.User.DN"))
		{
			// new user, start from fresh, clear out old data.
			resetAllData();
		}
		
		try
		{
		    // The broker, tree entry, namespace and user entry are fetched only while m_broker is
		    // null, so m_broker doubles as the marker that this setup has run for the current run.
		    if(null == m_broker)
		    {
				m_broker = context.getAuthenticationBroker();
				m_treeOE = (ObjectEntry) m_broker.getAPIObject("NDSNamespace");
				if(null == m_treeOE)
				{
					return false;
				}
                m_ndsNamespace = (NDSNamespace) m_treeOE.getNamespace();

                // When the lookup of the PKI.User.DN entry throws NullPointerException or
                // SPIException, the tree's authenticated identity is used as the user instead; a
                // null result from either path ends the request with false.
                try
                {
                	m_userOE = m_ndsNamespace.getObjectEntry(m_treeOE, httpServletRequest.getParameter("PKI.User.DN"));
                }
                catch(NullPointerException npe)
                {
                	m_userOE = m_ndsNamespace.getAuthenticatedIdentity(m_treeOE);
                }
                catch(SPIException se)
                {
                	m_userOE = m_ndsNamespace.getAuthenticatedIdentity(m_treeOE);
                }
				if ( null == m_userOE )
				{
					return false;
				}
		    }

            // Initialize the plug-in
            if ( null == m_nativeAPI )
            {
            	// The NPKIAPI_IM object is built once from the resolved user entry; on
            	// NPKI_Exception the error is recorded and execute returns false, leaving
            	// m_nativeAPI null so the next request tries again.
            	try
            	{
            		m_nativeAPI = new NPKIAPI_IM(context, m_userOE);
            	}
            	catch (NPKI_Exception pe)
            	{
            		Object[] args = {null, null};
                    args[0] = pe.toString();
					MiscUtil.setErrorMsg(resultStrings, "ERR_TITLE_INITIALIZING_PLUGIN", "ERR_EXCEPTION", args, context);
					try {MiscUtil.setPKIError(context, pe);}catch(PageException pe2){}
                    return false;
            	}
            }
		}
		catch (SPIException spiEx)
		{
			Object[] args = {null, null};
            args[0] = spiEx.toString();
			MiscUtil.setErrorMsg(resultStrings, "ERR_TITLE_INITIALIZING_PLUGIN", "ERR_EXCEPTION", args, context);
            return false;
		}

        // The action picks the branch: InvokeWizard initializes, DoNothing only succeeds,
        // HandleNavigation saves and moves between pages, and any other value returns false. A
        // request with no action renders the main page from the current fields.
        String action = httpServletRequest.getParameter("PKI.action");
       	D.log("_____!!!!!-----> In CreateUserCertWizard:execute(), action: " + action);

        if(null != action)
        {
	        if(action.equalsIgnoreCase("InvokeWizard"))
	        {
				m_certificateType = new String("UserCertificate");
				if(null == m_certificateType)
				{
					D.log("_____!!!!-----> No certificate type specified. ");
					return false;
				}
		
				// The target user is resolved only on the first InvokeWizard of a run, and later
				// invocations reuse m_targetUser, m_subjectName and m_targetNSObj. Its fully typed
				// name becomes the default subject name, with a dot added in front when missing,
				// so CN=a.O=b becomes .CN=a.O=b.
				if(null == m_targetUser)
				{
					m_targetUser = httpServletRequest.getParameter("PKI.FullyTyped.Name");
					
					// get targetOE and its fully typed name, making sure it starts with a '.'
					m_targetOE = null;
					try
					{
						m_targetOE = m_ndsNamespace.getObjectEntry(m_treeOE, m_targetUser);
						m_subjectName = m_ndsNamespace.getFullyTypedName(m_targetOE);
						if( '.' != m_subjectName.charAt(0) )
						{
							m_subjectName = "." + m_subjectName;
						}
					}
					catch (SPIException se)
					{
						return false;
					}
					  
					// m_targetNSObj holds the object details that ndsLookupEMailAddress reads and
					// setEmailAddress updates; both dereference it, so they rely on this lookup.
					if (null != m_targetOE)
					{
						try
						{
							m_targetNSObj = m_ndsNamespace.getDetails( m_targetOE );
						}
						catch (SPIException e)
						{
							return false;
						}
							 
					}
				}
				if( null == m_validityPeriod )
				{
					m_validityPeriod = StringUtil.getString("PKI.CreateCertWiz.ParmsPanel.ValidityPeriod.2", context);					
				}
				try
				{
					// Defaults are recomputed on every InvokeWizard, replacing the dates, server
					// list, signing server, signature algorithm and key usages; a successful
					// initialization is the only way this branch returns true.
					initializeDefaultValues(context);
					retVal = true;
				}
				catch(PKIException pe)
				{
					Object[] args = {null, null};
                    args[0] = pe.toString();
					MiscUtil.setErrorMsg(resultStrings, "ERR_TITLE_INITIALIZING_PLUGIN", "ERR_EXCEPTION", args, context);
					try {MiscUtil.setPKIError(context, pe);}catch(PageException pe2){}
					return false;
				}
	        }
	        else if(action.equalsIgnoreCase("DoNothing"))
			{
	            retVal = true;
	        }
	        else if(action.equalsIgnoreCase("HandleNavigation"))
	        {
				// What page are we on now?
	            String currentPageId = getCurrentPageId(context);
				try
				{
					saveDataFromCurrentPage(context, currentPageId);
				}
				catch(PKIException pe)
				{
					Object[] args = {null, null};
                    args[0] = pe.toString();
					MiscUtil.setErrorMsg(resultStrings, "ERR_TITLE_INITIALIZING_PLUGIN", "ERR_EXCEPTION", args, context);
					try {MiscUtil.setPKIError(context, pe);}catch(PageException pe2){}
					return false;
				}
	
				// What button was pressed?
				String btnPressed = getButtonPressed(context);
	
				// Creation runs before the next page is chosen, so the results page can show
				// m_creationResults; a PKIException from saving or creating returns false without
				// rendering another page.
				if(btnPressed.equalsIgnoreCase("WizPB_Finish"))
				{
					try
					{
						createUserCertificate(context);
					}
					catch(PKIException pe)
					{
						Object[] args = {null, null};
                        args[0] = pe.toString();
						MiscUtil.setErrorMsg(resultStrings, "ERR_TITLE_INITIALIZING_PLUGIN", "ERR_EXCEPTION", args, context);
						try {MiscUtil.setPKIError(context, pe);}catch(PageException pe2){}
						return false;
					}
				}
	
				// Which page do we go to next?
				String newPageId = getNewPageId(currentPageId, btnPressed);
				// The merge file name is the page id itself; an unrecognized transition yields
				// PKI.UnknownPage, which is still set and rendered.
				mergeFile = getMergeFile(newPageId);
				MiscUtil.setMergeFile(this, mergeFile);
				setHTTDataForPage(context, newPageId, resultStrings);
				
				retVal = true; 
	        }
	        else
	        {
	            retVal = false;
	        }
        }
        else
        {
        	// no action, must be initial call
			setHTTDataForPage( context, new String("PKI.CreateCertWizMainPg"), resultStrings );
			retVal = true;
        }
        

        // send the cert type back
        if( null != m_certificateType)
        {
        	// The certificate type is echoed on every path that reaches this point, once an
        	// InvokeWizard has set it.
        	resultStrings.put("PKI.Certificate.Type", m_certificateType);
        }
        
        return retVal;
    }

	/**
	 * Builds every argument for NPKIAPI_IM.createUserCertificate from the saved wizard fields and
	 * records the outcome in m_creationResults. It needs initializeDefaultValues to have filled
	 * m_serverList, m_signingServerDN and m_keySize; failures are rethrown as PKIException after
	 * m_creationResults is set to the failure string.
	 */
	private void createUserCertificate(TaskContext context) throws PKIException
	{
		// get those language dependent strings
		successString = StringUtil.getString("SUCCESS", context);
		if(successString == null)successString = "Success";
		failString = StringUtil.getString("FAIL", context);
		if(failString == null)failString = "Fail";
		existsString = StringUtil.getString("ALREADY_EXISTS", context);
		if(existsString == null)existsString = "Already exists";
			
		// The base flag is always set, and the branch below adds 0x0132 when the chosen key
		// generation server is the signing server and 0x0114 otherwise, giving 0x1132 or 0x1114.
		int publicKeyFlags = 4096; // Intermediate Key Format (reserved, must be 1)
		
		ServerData keyGenServer = (ServerData)m_serverList.elementAt(m_keyGenServerIndex);
		if(m_signingServerDN.equals(keyGenServer.serverDN))
		{
			// signing server is also the key generation server
			publicKeyFlags |= 0x0132; // Register Key Method (key is registered with key archive database, key generation is internal)
		}
		else
		{
			// key is generated on a server other than the signing server
			// Register Key Method (key is registered with key archive database, key generation is external)
			publicKeyFlags |= 0x0114; 
		}

		NPKI_Extension keyUsage = null;
		// Create new KeyUsage
		short keyUsageValue = 0;
		// Each usage choice adds its bit, so Data and Key both true give 0x1000|0x2000 = 0x3000;
		// the extension is created only when at least one bit is set.
		if(m_keyUsageData.equalsIgnoreCase("true"))
		{
			// NOT Data Encipherment
			keyUsageValue |= 0x1000;
		}
		if(m_keyUsageKey.equalsIgnoreCase("true"))
		{
			// NOT Key Encipherment
			keyUsageValue |= 0x2000;
		}
		// The compound assignment narrows the int constant to short, so only its low 16 bits,
		// 0x8000, are ORed in, which makes keyUsageValue negative.
		if(m_keyUsageDigital.equalsIgnoreCase("true"))
		{
			// NOT Digital Signature, NOT Non Repudiation, NOT Key Agreement
			keyUsageValue |= 0xFFFF8000;
		}
		// keyUsage stays null when no usage choice is true, and m_keyUsageExtension then has no
		// effect.
		if(keyUsageValue != 0)
		{
			try
			{
				int keyUsageFlags = 0;
				// add criticality flag
				if(m_keyUsageExtension.equalsIgnoreCase("true"))
				{
					keyUsageFlags |= 0x0002;
				}
				keyUsage = new NPKI_Extension(keyUsageFlags, keyUsageValue);
			}
			catch (java.io.IOException ioe)
			{
				throw PKIException.newException("Error creating keyUsage Extension.", context);
			}
		}

        // set the basic constraints as null
		NPKI_Extension basicConstraints = null;

		NPKI_ExtAltNames altNames = null;
       	D.log("email address is: " + m_emailAddress);
		// A non-empty address becomes the single alternative name and is also passed to
		// setEmailAddress, which writes it to the user object only when no address is stored
		// there; a null or empty address leaves altNames null.
		if(null != m_emailAddress && 0 < m_emailAddress.length())
		{
	       	D.log("email address is being set as an alternative name");
	       	D.log("email address length: " + new Integer(m_emailAddress.length()).toString());

			// set the email as alternate subject name
	       	setEmailAddress(m_emailAddress);

			try
			{
				NPKI_AltName altName = new NPKI_AltName((short) 1, m_emailAddress);
				altNames = new NPKI_ExtAltNames(0);
				altNames.addAltName(altName);
			}
			catch (java.io.IOException ioe)
			{
				throw PKIException.newException("Error creating altNames.", context);
			}
		}
		else
		{
			altNames = null;
		}

		// set create flags
		int createFlags = 0;
		// Only the UTF-8 choice feeds createFlags, which is therefore either 0 or 0x0100.
		if(m_encodeNamesUTF8.equalsIgnoreCase("true"))
		{
			createFlags |= 0x0100; // X500 attributes should be UTF-8 encoded
		}

		// these are fixed data
		Integer keySize = null;						// RSA Key Size from the ARRAY OF RSA KEY SIZES 
		int pkeyType = 1;					// Key Type (RSA, ...)
		int signType = 4;				// Signature Type (SHA1 with RSA)
		// Millisecond dates become seconds, so an effective date of 1,060,000 ms is passed as
		// 1060.
		long validFrom = m_effectiveDate/1000; // Valid From Time
		long validTo = m_expirationDate/1000; // Valid To Time

		int novellAttrFlags = 0x0200; // NovellAttributeFlags (User Key)
	
		int privateKeyFlags = 2;				// Private Key Flags (Save Local)
		// Allowing e-mail use changes two values: privateKeyFlags goes from 2 to 6, and the
		// attribute extension flags go from 0x0200 to 0x10200.
		if(m_keyAllowEMail.equalsIgnoreCase("true"))
		{
			privateKeyFlags |= 0x0004;// Allow E-mail Key with Key Usage with Digital Signature
			novellAttrFlags |= 0x00010000;
		}
		NPKI_Extension novellAttributes = new NPKI_Extension(novellAttrFlags);

		// clear any old messages
		m_creationResults = new String();

        D.log("key gen server: " + keyGenServer.serverDN); 
      	D.log("signing server: " + m_signingServerDN);
      	D.log("subjectDN: " + m_subjectName);
      	D.log("nickname: " + m_nickname);
      	D.log("key type: " + pkeyType);
      	D.log("user DN: " + m_targetUser);
      	D.log("sign type: " + signType);
      	D.log("valid from: " + validFrom);
      	D.log("valid to: " + validTo);
      	D.log("public key flags: " + publicKeyFlags);
      	D.log("private key flags: " + privateKeyFlags);
      	D.log("key usage: " + keyUsage);
      	D.log("basic constraints: " + basicConstraints);
      	D.log("alt names: " + altNames);
		// m_keySize comes from the key page or the 2048 default; a non-numeric string makes the
		// Integer constructor throw NumberFormatException, which is not a PKIException.
		keySize = new Integer(m_keySize);

		// create the certificate
		try
		{
    	
			m_nativeAPI.createUserCertificate(keyGenServer.serverDN, m_signingServerDN, m_targetUser,
    	                                  		 m_nickname, pkeyType, keySize, m_subjectName, signType, 
    	                                  		 createFlags, (int)validFrom, (int)validTo, publicKeyFlags, privateKeyFlags, 
    	                                  		 keyUsage, basicConstraints, altNames, novellAttributes, null);
		}
		catch(NPKI_Exception pe)
		{
			// if PKI returned ADD_CERTIFICATE, keep trying StoreUserCertificate
			// up to 3 times to store the user certificate

			// check if error code is ADD_CERTIFICATE and we have a registered method
			// this indicates that the CA storage location is no longer active and the
			// plug-in is trying to store the user certificate in it's default location
			if( (-1225 == pe.getErrCode())
				&&( ( publicKeyFlags & 0x0114 ) == 276 ))
			{
				// The retry runs only for error -1225 when all bits of 0x0114 are set in
				// publicKeyFlags: 0x1114 & 0x0114 is 0x0114 (276), while 0x1132 & 0x0114 is
				// 0x0110, so only an external key generation server gets here. Each store that
				// fails with -1225 sleeps three seconds and decrements repeat from 3, so the third
				// such failure throws; any other error code throws at once.
				boolean done = false;
				// retry a few times to allow for a slow or unstable server
		 		int repeat = 3;
		 		do
		 		{
		 			D.log("CreateUserCertificate: returned ADD_CERTIFICATE - trying StoreUserCertificate");
		 			try
					{
		 				m_nativeAPI.storeUserCertificate(m_targetUser, m_nickname, 
		 											m_signingServerDN, 1, // cert signature alg
		 											null, 0); // no nt user
						done = true;
					}
					catch(NPKI_Exception ppe)
					{
						// 		if we still do not have success due to same error:
						// 			if we have not finished loop, wait a while then go back to start of loop
						// 			else give up
						// any other error fails the creation
					   	if(-1225 != ppe.getErrCode())
						{
							m_creationResults = failString;
                            throw PKIException.newException(ppe.getErrCode(), context);
						}

			            // sleep three seconds
			            try{Thread.sleep(3000);}catch(InterruptedException ie){}
			        
			            // protect indecisive while loops
						if(0 == --repeat)
						{
							m_creationResults = failString;
							throw PKIException.newException(ppe.getErrCode(), context);
						}
					}
		 		}while(!done);
			}
			else
			{
				m_creationResults = failString;
				throw PKIException.newException(pe.getErrCode(), context);
			}
		}
		// Reached after createUserCertificate succeeds, or after a later storeUserCertificate
		// attempt succeeds.
		m_creationResults = successString;
	}

	// returns the wiz_button that was pressed
	private String getButtonPressed(TaskContext context)
	{
		HttpServletRequest httpServletRequest = context.getHttpServletRequest();
		String btnName = httpServletRequest.getParameter("Wiz_Hidden_PB_Navigation");
		return btnName;
	}

	// returns the current page id 
	private String getCurrentPageId(TaskContext context)
	{
		HttpServletRequest httpServletRequest = context.getHttpServletRequest();
		String pageId = httpServletRequest.getParameter("Wiz_Hidden_PanelID");
		return pageId;
	}

	private String getMergeFile(String pageId)
	{
		return pageId;
	}

	/**
	 * Maps the page just left and the pressed button to the next page id. From the main page the
	 * button is not consulted: Custom goes to the key page, and anything else, including a missing
	 * method, goes straight to the finish page. Back from the finish page returns to the
	 * parameters page only for Custom, and any combination not listed yields PKI.UnknownPage.
	 */
	private String getNewPageId(String pageId, String btnPressed)
	{
		String newPageId = "PKI.UnknownPage";

		if(pageId.equalsIgnoreCase("PKI.CreateCertWizMainPg"))
		{
			if( MiscUtil.hasString(m_creationMethod) && m_creationMethod.equalsIgnoreCase("Custom") )
			{
				newPageId = "PKI.CreateCertWizKeyPg";
			}
			else
			{
				newPageId =  "PKI.CreateCertWizFinishPg"; 
			}
		}
		else if(pageId.equalsIgnoreCase("PKI.CreateCertWizKeyPg"))
		{
			if(btnPressed.equalsIgnoreCase("WizPB_Next"))
			{
				newPageId =  "PKI.CreateCertWizParmsPg"; 
			}
			else if(btnPressed.equalsIgnoreCase("WizPB_Back"))
			{
				newPageId =  "PKI.CreateCertWizMainPg";
			}
		}
		else if(pageId.equalsIgnoreCase("PKI.CreateCertWizParmsPg"))
		{
			if(btnPressed.equalsIgnoreCase("WizPB_Next"))
			{
				newPageId =  "PKI.CreateCertWizFinishPg"; 
			}
			else if(btnPressed.equalsIgnoreCase("WizPB_Back"))
			{
				newPageId =  "PKI.CreateCertWizKeyPg";
			}
		}
		else if(pageId.equalsIgnoreCase("PKI.CreateCertWizFinishPg"))
		{
			if(btnPressed.equalsIgnoreCase("WizPB_Back"))
			{
				if( MiscUtil.hasString(m_creationMethod) && m_creationMethod.equalsIgnoreCase("Custom") )
				{
					newPageId =  "PKI.CreateCertWizParmsPg";
				}
				else
				{
					newPageId =  "PKI.CreateCertWizMainPg";
				}
			}
			else if(btnPressed.equalsIgnoreCase("WizPB_Finish"))
			{
				newPageId =  "PKI.CreateCertWizResultsPg";
			}
		}

		if(newPageId.equalsIgnoreCase("PKI.UnknownPage"))
			D.log("getnewpageid: UNKNOWN");

		return newPageId;
	}

	/**
	 * Copies the submitted fields of the page just left into the instance fields; pages without a
	 * branch here, such as the finish page, save nothing.
	 */
	private void saveDataFromCurrentPage(TaskContext context, String pageId) throws PKIException
	{
		HttpServletRequest httpServletRequest = context.getHttpServletRequest();
		if( pageId.equalsIgnoreCase( "PKI.CreateCertWizMainPg" ) )
		{
			// get the nick name
			m_nickname = httpServletRequest.getParameter("PKI.Certificate.Nickname");

			// see if nickname is in use
			Integer numCerts = null;
			try
			{
				// The count that findUserCertificates returns for this user and nickname must be
				// zero; any other count throws a PKIException carrying the localized
				// NICKNAME_ERROR_MSG text.
				numCerts = new Integer( m_nativeAPI.findUserCertificates(m_targetUser, m_nickname,
																	null, 1, 0, 0, 0, (short)0,
																	null, null, 0, 0, 0));
			}
			catch(NPKI_Exception ne)
            {
            	throw PKIException.newException(ne.getErrCode(), context);
            }

            if(0 != numCerts.intValue())
            {
				// certificate already exists
				throw new PKIException( StringUtil.getString("NICKNAME_ERROR_MSG", context));
			}
						
			// save the creation method state
			m_creationMethod = httpServletRequest.getParameter("PKI.Creation.Method");

			// Standard forces a reinitialization on every pass through the main page; Custom
			// reinitializes only if no initialization has finished since the last Standard choice
			// or reset.
			if( (null != m_creationMethod) && m_creationMethod.equalsIgnoreCase( "Standard" ) )
			{
				// since they choose the standard method, we should reset the
				// caches values.
				// note: if the creation method is custom, we do not initialize
				// because that suggests they have set the parameters already 
				m_needToInitialize = true;
			}

			if( m_needToInitialize )
			{
				initializeDefaultValues(context);
			}

			// get the selected Key Gen Server
			String serverName = httpServletRequest.getParameter("PKI.Selected.Server.Name");

			// Runs after any reinitialization, because initializeDefaultValues rebuilds
			// m_serverList and resets the index to 0; if no display name matches, the current
			// index is kept.
			for(int i=0; i < m_serverList.size(); i++)
			{
				ServerData keyGenServer = (ServerData)m_serverList.elementAt(i);
				if(keyGenServer.displayName.equals(serverName))
				{
					m_keyGenServerIndex = i;
					break;
				}
			}
		}
		else if( true == pageId.equalsIgnoreCase( "PKI.CreateCertWizParmsPg" ) )
		{
			// An absent EncodeUTF8 parameter means false, while the other text fields are stored
			// as given, including null.
			m_subjectName = httpServletRequest.getParameter("PKI.SubjectName");
			
			m_encodeNamesUTF8 = httpServletRequest.getParameter("PKI.EncodeUTF8");
			if(null == m_encodeNamesUTF8)
			{
				// unspecified is false
				m_encodeNamesUTF8 = new String("false");
			}
			
			m_signatureAlgorithm = httpServletRequest.getParameter("PKI.SignatureAlgorithm");
			
			m_validityPeriod = httpServletRequest.getParameter("PKI.ValidityPeriod");

			// Both dates arrive as decimal millisecond counts, and the calendar round trip stores
			// the same millisecond value; a missing or non-numeric value makes Long.parseLong
			// throw NumberFormatException, which execute does not catch.
			String effDateString = httpServletRequest.getParameter("PKI.EffDateString");
			GregorianCalendar date = new GregorianCalendar();
			date.setTime(new Date(Long.parseLong(effDateString)));
			m_effectiveDate = date.getTime().getTime();
			
			String expDateString = httpServletRequest.getParameter("PKI.ExpDateString");
			date.setTime(new Date(Long.parseLong(expDateString)));
			m_expirationDate = date.getTime().getTime();
			
			m_emailAddress = httpServletRequest.getParameter("PKI.EmailAddress");
		}
		else if( pageId.equalsIgnoreCase( "PKI.CreateCertWizKeyPg" ) )
		{
			

			// An absent usage parameter leaves the previous Data, Key or Digital value in place,
			// while Extension and Allow become "false" when absent and "true" whenever present,
			// whatever their value.
			m_keySize = httpServletRequest.getParameter("PKI.Key.Size");
			m_keyType = httpServletRequest.getParameter("PKI.Key.Type");

			String value;
			
			if(null != (value=httpServletRequest.getParameter("PKI.Key.Usage.Data")))
			{
				m_keyUsageData = value;
			}
			if(null != (value=httpServletRequest.getParameter("PKI.Key.Usage.Key")))
			{
				m_keyUsageKey = value;
			}
			if(null != (value=httpServletRequest.getParameter("PKI.Key.Usage.Digital")))
			{
				m_keyUsageDigital = value;
			}
			if(null != (value=httpServletRequest.getParameter("PKI.Key.Usage.Extension")))
			{
				m_keyUsageExtension = "true";
			}
			else
			{
				m_keyUsageExtension = "false";
			}
			if(null != (value=httpServletRequest.getParameter("PKI.Key.Allow")))
			{
				m_keyAllowEMail = "true";
			}
			else
			{
				m_keyAllowEMail = "false";
			}
		}
	}

	/**
	 * Copies the fields that the next page needs into resultStrings under its PKI.* names, leaving
	 * out fields that are null.
	 */
	private void setHTTDataForPage(TaskContext context, String pageId, Properties resultStrings)
	{
		if( pageId.equalsIgnoreCase( "PKI.CreateCertWizMainPg" ) )
		{
			if(null != m_nickname)
			{
				resultStrings.put("PKI.Certificate.Nickname", m_nickname);
			}
			if(null != m_creationMethod)
			{
				resultStrings.put("PKI.Creation.Method", m_creationMethod);
			}
			
			// Set Servers as most recent NV's
			resultStrings.put("PKI.NumServers", new Integer(m_serverList.size()).toString());
			// Servers are published as PKI.Server.<i>.Name and .DN along with PKI.NumServers, and
			// the selected server by display name; this branch needs m_serverList to be built
			// already.
			for(int i=0; i < m_serverList.size(); i++)
			{
				ServerData keyGenServer = (ServerData)m_serverList.elementAt(i);
				String baseKey = new String("PKI.Server." + i + ".");
				resultStrings.put(baseKey + "Name", keyGenServer.displayName);
				resultStrings.put(baseKey + "DN", keyGenServer.serverDN);
			}

			// get the selected server
			ServerData currentServer = (ServerData)m_serverList.elementAt(m_keyGenServerIndex);
			resultStrings.put("PKI.Selected.Server.Name", currentServer.displayName);
		}
		else if( pageId.equalsIgnoreCase( "PKI.CreateCertWizParmsPg" ) )
		{
			if(null != m_subjectName)
			{
				resultStrings.put("PKI.SubjectName", m_subjectName);
			}
			if(null != m_encodeNamesUTF8)
			{
				resultStrings.put("PKI.EncodeUTF8", m_encodeNamesUTF8);
			}
			if(null != m_signatureAlgorithm)
			{
				resultStrings.put("PKI.SignatureAlgorithm", m_signatureAlgorithm);
			}
			if(null != m_validityPeriod)
			{
				resultStrings.put("PKI.ValidityPeriod", m_validityPeriod);
			}

			// Dates and their bounds are always sent as millisecond strings, so before any
			// initialization they go out as 0.
			String effDateString = Long.toString(m_effectiveDate);
			resultStrings.put("PKI.EffDateString", effDateString);
			
			String expDateString = Long.toString(m_expirationDate);
			resultStrings.put("PKI.ExpDateString", expDateString);
			resultStrings.put("PKI.MaximumDate", Long.toString(m_maxExpirationDate));
            resultStrings.put("PKI.MinEffectiveDate", Long.toString(m_minEffectiveDate));
            
			if(null != m_emailAddress)
			{
				resultStrings.put("PKI.EmailAddress", m_emailAddress);
			}
           
            if ( null != m_targetUser )
            {
            	resultStrings.put("PKI.TargetUser",m_targetUser);	
            }

		}
		else if( pageId.equalsIgnoreCase( "PKI.CreateCertWizKeyPg" ) )
		{
			if(null != m_keySize)
			{
				resultStrings.put("PKI.Key.Size", m_keySize);
			}
			if(null != m_keyType)
			{
				resultStrings.put("PKI.Key.Type", m_keyType);
			}
			// The largest key size offered is the selected server's maxSigningKeySize; the
			// encryption size limits are not sent.
			if(null != m_serverList)
			{
				ServerData keyGenServer = (ServerData)m_serverList.elementAt(m_keyGenServerIndex);
				Integer maxSize = new Integer( keyGenServer.maxSigningKeySize );
				resultStrings.put("PKI.Max.Key.Size", maxSize.toString());
			}
			
			if(null != m_keyUsageData)
			{
				resultStrings.put("PKI.Key.Usage.Data", m_keyUsageData);
			}
			if(null != m_keyUsageKey)
			{
				resultStrings.put("PKI.Key.Usage.Key", m_keyUsageKey);
			}
			if(null != m_keyUsageDigital)
			{
				resultStrings.put("PKI.Key.Usage.Digital", m_keyUsageDigital);
			}
			if(null != m_keyUsageExtension)
			{
				resultStrings.put("PKI.Key.Usage.Extension", m_keyUsageExtension);
			}
			if(null != m_keyAllowEMail)
			{
				resultStrings.put("PKI.Key.Allow", m_keyAllowEMail);
			}
		}
		else if( true == pageId.equalsIgnoreCase( "PKI.CreateCertWizFinishPg" ) )
		{
			// Builds a numbered summary in which each entry has a Name and a Value, and paramCount
			// ends up as PKI.NumParameters. Key usage writes one Name but one Value per selected
			// usage, so with Data and Digital selected the Name is at index 4, the Values are at 4
			// and 5, and the subject name entry starts at 6.
			int paramCount = 0;

			resultStrings.put("PKI.Parameter." + new Integer(paramCount) + ".Name" , StringUtil.getString("PKI.Wiz.Finish.SigningCA", context));
			resultStrings.put("PKI.Parameter." + new Integer(paramCount) + ".Value" , m_signingServerDN);
			paramCount++;

			// get key gen server
			ServerData keyGenServer = (ServerData)m_serverList.elementAt(m_keyGenServerIndex);
			resultStrings.put("PKI.Parameter." + new Integer(paramCount) + ".Name" , StringUtil.getString("PKI.Wiz.Finish.KeyGenServer", context));
			resultStrings.put("PKI.Parameter." + new Integer(paramCount) + ".Value" , keyGenServer.displayName);
			paramCount++;

			resultStrings.put("PKI.Parameter." + new Integer(paramCount) + ".Name" , StringUtil.getString("PKI.Wiz.Finish.CertName", context));
			resultStrings.put("PKI.Parameter." + new Integer(paramCount) + ".Value" , m_nickname);
			paramCount++;
	
			resultStrings.put("PKI.Parameter." + new Integer(paramCount) + ".Name" , StringUtil.getString("PKI.Wiz.Finish.KeySize", context));
			resultStrings.put("PKI.Parameter." + new Integer(paramCount) + ".Value" , m_keySize);
			paramCount++;

			resultStrings.put("PKI.Parameter." + new Integer(paramCount) + ".Name" ,  StringUtil.getString("PKI.Wiz.Finish.KeyUsage", context));
			if((m_keyUsageData.compareToIgnoreCase("false") == 0)
				&&(m_keyUsageKey.compareToIgnoreCase("false") == 0)
				&&(m_keyUsageDigital.compareToIgnoreCase("false") == 0))
			{
				resultStrings.put("PKI.Parameter." + new Integer(paramCount) + ".Value" ,  StringUtil.getString("PKI.Wiz.Finish.Unspecified", context));
				paramCount++;
			}
			else
			{
				if(0 == m_keyUsageData.compareToIgnoreCase("true"))
				{
					resultStrings.put("PKI.Parameter." + new Integer(paramCount) + ".Value" ,  StringUtil.getString("PKI.Wiz.Finish.EncData", context));
					paramCount++;
				}
				if(0 == m_keyUsageKey.compareToIgnoreCase("true"))
				{
					resultStrings.put("PKI.Parameter." + new Integer(paramCount) + ".Value" ,  StringUtil.getString("PKI.Wiz.Finish.EncKey", context));
					paramCount++;
				}
				if(0 == m_keyUsageDigital.compareToIgnoreCase("true"))
				{
					resultStrings.put("PKI.Parameter." + new Integer(paramCount) + ".Value" ,  StringUtil.getString("PKI.Wiz.Finish.DigSign", context));
					paramCount++;
				}
			}
	
			resultStrings.put("PKI.Parameter." + new Integer(paramCount) + ".Name" , StringUtil.getString("PKI.Wiz.Finish.SubjName", context));
			resultStrings.put("PKI.Parameter." + new Integer(paramCount) + ".Value" , m_subjectName);
			paramCount++;

			resultStrings.put("PKI.Parameter." + new Integer(paramCount) + ".Name" , StringUtil.getString("PKI.Wiz.Finish.UTF8Encoding", context));
			if(m_encodeNamesUTF8.equalsIgnoreCase("true"))
			{
				resultStrings.put("PKI.Parameter." + new Integer(paramCount) + ".Value" , StringUtil.getString("PKI.yes", context));
			}
			else
			{
				resultStrings.put("PKI.Parameter." + new Integer(paramCount) + ".Value" , StringUtil.getString("PKI.no", context));
			}
			paramCount++;

			resultStrings.put("PKI.Parameter." + new Integer(paramCount) + ".Name" , StringUtil.getString("PKI.Wiz.Finish.SigAlg", context));
			if(null == m_signatureAlgorithm)
			{
				// should not happen
				resultStrings.put("PKI.Parameter." + new Integer(paramCount) + ".Value" , StringUtil.getString("PKI.Wiz.Finish.AlgSHA", context)); 
			}
			else
			{
				resultStrings.put("PKI.Parameter." + new Integer(paramCount) + ".Value" , m_signatureAlgorithm);
			}
			paramCount++;
				
			String effDateString = Long.toString(m_effectiveDate); 
			resultStrings.put("PKI.Parameter." + new Integer(paramCount) + ".Name" , StringUtil.getString("PKI.Wiz.Finish.EffDate", context));
		    resultStrings.put("PKI.Parameter." + new Integer(paramCount) + ".Type" , "DateStringInMilliseconds");
			resultStrings.put("PKI.Parameter." + new Integer(paramCount) + ".Value" , effDateString);
			paramCount++;

			String expDateString = Long.toString(m_expirationDate); 
			resultStrings.put("PKI.Parameter." + new Integer(paramCount) + ".Name" , StringUtil.getString("PKI.Wiz.Finish.ExpDate", context));
            resultStrings.put("PKI.Parameter." + new Integer(paramCount) + ".Type" , "DateStringInMilliseconds");
			resultStrings.put("PKI.Parameter." + new Integer(paramCount) + ".Value" , expDateString);
			paramCount++;

			// The e-mail entry appears only for a non-empty address, so the parameter count
			// differs by one.
			if(null != m_emailAddress && 0 != m_emailAddress.length())
			{
				resultStrings.put("PKI.Parameter." + new Integer(paramCount) + ".Name" , StringUtil.getString("PKI.Wiz.Finish.Email", context));
				resultStrings.put("PKI.Parameter." + new Integer(paramCount) + ".Value" , m_emailAddress);
				paramCount++;
			}

			resultStrings.put("PKI.NumParameters", String.valueOf(paramCount));
		}
		else if( true == pageId.equalsIgnoreCase( "PKI.CreateCertWizResultsPg" ) )
		{
			resultStrings.put("PKI.WizPage.Type", "User");
			// One result row is always sent, named by the subject name and valued with the outcome
			// string.
			resultStrings.put("PKI.NumResults", Integer.toString(1)); // we only create one certificate per execution
			resultStrings.put("PKI.Result." + Integer.toString(0) + ".ObjName", m_subjectName);
			resultStrings.put("PKI.Result." + Integer.toString(0) + ".Value", m_creationResults);
		}

	}

	/**
	 * Queries the native API for the organizational CA, its host server, that server's validity
	 * limits and current time, and the key generation servers for the user's name context, then
	 * fills the dates, server list and default choices. Failing to find the CA, its host, its info
	 * or the server count throws PKIException; a failing time query or a failing single server is
	 * recorded and skipped.
	 */
	private void initializeDefaultValues(TaskContext context) throws PKIException
	{
		D.log("entering initializeDefaultValues()");
	    // Pre-fills the address from the target object, so this depends on m_targetNSObj having
	    // been set by InvokeWizard.
	    m_emailAddress = ndsLookupEMailAddress();

		// find Organizational CA
		String orgCADN = null;
		String signingServerDN;
		try
		{
			D.log("find org ca");
			orgCADN = m_nativeAPI.findOrganizationalCA();
			signingServerDN = null;
		}
		catch (NPKI_Exception pe)
		{
			D.log(" NPKIFindOrganizationalCA returned " + pe.getErrCode());
			throw PKIException.newException(pe.getErrCode(), context);
		}
		try
		{
			// get host server DN from organizational CA DN
			D.log("get host server dn");
			signingServerDN = m_nativeAPI.getHostServerDN(orgCADN);
		}
		catch (NPKI_Exception pe)
		{
			D.log(" NPKIGetHostServerDN returned " + pe.getErrCode());
			throw PKIException.newException(pe.getErrCode(), context);
		}

		// These Integer objects are passed to getServerInfo and read afterwards for the validity
		// limits and the operational state; their times are in seconds.
		Integer signatureAlgorithms = new Integer(0);
		Integer minValidFromTime = new Integer(0);
		Integer maxValidToTime = new Integer(0);
		Integer caOperational = new Integer(0);

		// Get CA information
		try
		{
			D.log("getserverinfo");
			m_nativeAPI.getServerInfo(signingServerDN, 2,
										   null, signatureAlgorithms, minValidFromTime, maxValidToTime, caOperational,
										   null, null, null);
		}
		catch (NPKI_Exception pe)
		{
			D.log("First NPKIGetServerInfo returned " + pe.getErrCode());
			throw PKIException.newException(pe.getErrCode(), context);
		}
		// A CA that is not operational is only logged, and initialization goes on with this server
		// as the signing server.
		if ( caOperational.intValue() != 1)
		{
			D.log(signingServerDN + " does not host an Organizational CA.");
		}

		// set the variables, make the signing server the default
		m_signingServerDN = signingServerDN;

		// The Effective date starts one minute after the signing server's Minimum Effective Date.
		// (The minDate variable comes in as seconds).

		m_minEffectiveDate = ((minValidFromTime.longValue() + 60) * 1000);
		D.log("m_minEffectiveDate = " + m_minEffectiveDate);

        // assume we can use the server's time
		boolean useServerTime = true;
		Integer currentServerTime = null;
		try
		{
			D.log("get server utc time");
			currentServerTime = new Integer(m_nativeAPI.getServerUTCTime(signingServerDN));
		}
		catch (NPKI_Exception pe)
		{
			D.log("getserverutctime returned: " + pe.toString());			
			try { MiscUtil.setPKIError(context, pe);	} catch(PageException pe2){}
			useServerTime = false;
		}

		// Starting User--Certificate-Effective-Time
		// form of default effective date is seconds past the standard epoch.
		GregorianCalendar certValidFrom = new GregorianCalendar();


		// Without server time, certValidFrom keeps the local current time from its construction.
		if(useServerTime)
		{
			certValidFrom.setTime(new Date(currentServerTime.longValue() * (long) 1000));
		}
		// The effective date is the later of the current time and the minimum, which is the CA
		// minimum plus 60 seconds in milliseconds; a CA minimum of 1000 s gives 1,060,000 ms,
		// which wins over any earlier current time.
		long time = Math.max(m_minEffectiveDate, certValidFrom.getTime().getTime());
		certValidFrom.setTime(new Date(time));
	
		// The effective date starts one minute after the signing server's minimum effective date,
		// or the current time at the signing server whichever is later.
		m_effectiveDate = certValidFrom.getTime().getTime();

		// Set the maximum expiration date, one minute before the signing server's maximum.
		// maxValidToTime is in seconds
		GregorianCalendar certValidTo = new GregorianCalendar();
		// The maximum is 60 seconds before the CA limit, with seconds then set to 0, so a limit of
		// 1,000,000 s gives 999,940 s, cut back to the start of that minute.
		certValidTo.setTime(new Date((maxValidToTime.longValue()-60) * (long) 1000));
		certValidTo.set(GregorianCalendar.SECOND, 0);
		m_maxExpirationDate = certValidTo.getTime().getTime();
		D.log("initialize, m_maxExpirationDate = " + m_maxExpirationDate);

		// The Expiration Date defaults to either two years in the future,
		// or the maximum expiration date, whichever is earlier.
		GregorianCalendar maxTime = (GregorianCalendar) certValidTo.clone();
		certValidTo = (GregorianCalendar) certValidFrom.clone();
		certValidTo.set(GregorianCalendar.YEAR, certValidFrom.get(GregorianCalendar.YEAR) + 2);
		D.log("certValidTo = " + certValidTo.getTime().getTime());
		// The default expiration is two calendar years after the effective date, unless the
		// maximum is not later than that, in which case the maximum is used.
		if(maxTime.after(certValidTo))
		{
			m_expirationDate = certValidTo.getTime().getTime();
			D.log("set Default values, m_expirationDate = " + m_expirationDate);
		}
		else
		{
			m_expirationDate = maxTime.getTime().getTime();
			D.log("set Default values, m_expirationDate = " + m_expirationDate);
		}

		// Get Server Names
		Integer numberOfServers = null;
        // the user's name context is everything after the first RDN
        // (find the dot that ends the first RDN, searching past its first '=')
        int equalsIndex = MiscUtil.findDotIndex(m_targetUser, m_targetUser.indexOf("=") + 1);
        // The search starts just after the first '=' of m_targetUser, and everything after the
        // returned index becomes the context; for CN=a.OU=b.O=c, a returned index of 4 gives
        // OU=b.O=c.
        String nameContext = m_targetUser.substring(equalsIndex+1);
		try
		{
			numberOfServers = new Integer(m_nativeAPI.findKeyGenServersForUser(nameContext));
		}
		catch(NPKI_Exception pe)
		{
			D.log("FindKeyGenServersForUser returned " + pe.getErrCode());
			throw PKIException.newException(pe.getErrCode(), context);
		}

		// if no servers available, fail immediately
		if(numberOfServers.intValue() < 1)
		{
			D.log(" There are no key generation servers available.");
			throw PKIException.newException("No key Generation servers available", context);
		}

		// The list is rebuilt from scratch on each call, which also drops any earlier server
		// selection.
		m_serverList = new Vector();
		m_keyGenServerIndex = 0;

		// Each index i is resolved to a DN and a display name and then queried; the key size
		// limits come from getAlgorithmInfo with algorithm 1.
		for(int i=0; i < numberOfServers.intValue(); i++)
		{
			String serverDN[] = new String[1];
			String serverName[] = new String[1];
			Integer maxKeyEncryptSize = new Integer(0);
			Integer maxSignKeySize = new Integer(0);
			Integer maxDataEncryptKeySize = new Integer(0);
			Integer keyGenerationAlgorithms = new Integer(0);	
			try
			{
				D.log("i = " + i);
				m_nativeAPI.serverNames(i, serverDN, serverName);
				D.log("m_nativeAPI.serverNames returned.");
				D.log("serverDN = " + serverDN[0]);
				D.log("serverName = " + serverName[0]);
				m_nativeAPI.getServerInfo(serverDN[0], 2,
											   keyGenerationAlgorithms, null, null, null,
											   null, null, null, null);
				D.log("m_nativeAPI.getServerInfo returned");
				// Get the data for this server, and save it for later
	            m_nativeAPI.getAlgorithmInfo(1, 
		    	                              maxKeyEncryptSize, 
		      	                              maxSignKeySize, 
		        	                          maxDataEncryptKeySize);
				D.log("m_nativeAPI.getAlgorithmInfo returned.");
			}
			catch (NPKI_Exception pe)
			{
				try
				{
					MiscUtil.setPKIError(context, pe);

				}
				catch(PageException pe2)
	            {
        		}
				// A server whose queries fail is recorded as a PKI error and left out of the list,
				// so list positions can differ from the native indices.
				continue;
			}

			// keyGenAlgorithms is stored as 1 for every server rather than taken from the value
			// passed to getServerInfo.
			ServerData serverData = new ServerData(serverName[0], serverDN[0], 
				1, 
				maxSignKeySize.intValue(), 
				maxKeyEncryptSize.intValue(), 
				maxDataEncryptKeySize.intValue());
			m_serverList.add(serverData);

			D.log(serverDN[0] + " maximum RSA Signature key size: " + maxSignKeySize);
			D.log(serverDN[0] + " maximum RSA Key Encryption key size: " + maxKeyEncryptSize);
		}

		// Servers that are reported but that all fail to answer end the call the same way as
		// having no servers at all.
		if(m_serverList.isEmpty())
		{
			throw PKIException.newException("No key Generation servers available", context);
		}

		ServerData keyGenServer = (ServerData)m_serverList.elementAt(m_keyGenServerIndex);

		// select some defaults to start the process
		// they may be changed along the way
		if( m_keySize == null )
		{
			m_keySize = s_defaultKeySize;
		}

		// Key usages are reset to false on every initialization, while the key size, extension
		// criticality and e-mail choice keep their current values.
		m_keyUsageData = "false";
		m_keyUsageDigital = "false";
		m_keyUsageKey = "false";

		m_validityPeriod = StringUtil.getString("PKI.CreateCertWiz.ParmsPanel.ValidityPeriod.2", context);
		m_signatureAlgorithm = StringUtil.getString("PKI.CreateCertWiz.ParmsPanel.SignatureAlgorithm.2", context);		
		
		// Cleared last, so an exception anywhere above leaves the flag set and the next pass
		// through the main page tries again.
		m_needToInitialize = false;
	}
	
	/**
	 * Writes the given address to the target object's e-mail attribute only when the lookup
	 * reports no stored address, so an existing address is kept. Creation and namespace failures
	 * return silently and do not affect the certificate being created.
	 */
	private void setEmailAddress(String emailName)
	{
	    if( "" == ndsLookupEMailAddress() )
	    {
			try
			{
				// The new attribute carries the single given value and is saved by updating the
				// whole m_targetNSObj.
				NDSAttributeDefinition def = (NDSAttributeDefinition)m_ndsNamespace.getAttributeDefinition(m_targetOE, EMAIL_ADDRESS);
				
				NDSObjectAttribute attrib = new NDSObjectAttribute(def);
	
            	ValueComponent vc = NDSSyntax.SYN_CI_STRING.createValueComponent( emailName );
            	attrib.addComponent(vc);
                m_targetNSObj.addAttribute(attrib);
            	m_ndsNamespace.update( m_targetNSObj );
			}
			catch(ComponentCreationException e)
			{
			    if ( debug ) D.log("ComponentCreationException in setEmailAddress().");
			    return;
			}
			catch(NamespaceException e)
			{
			    if ( debug ) D.log("NamespaceException in setEmailAddress().");
			    return;
			}
			catch(SPIException e)
			{
			    if ( debug ) D.log("SPIException in setEmailAddress().");
			    return;
			}
			catch(SnapinVetoException e)
			{
			    if ( debug ) D.log("SnapinVetoException in setEmailAddress().");
			    return;
			}
	    }
	}
	    
	/**
	 * Returns the attribute's string form when the e-mail attribute exists and has at least one
	 * value, and an empty string otherwise; m_targetNSObj must not be null.
	 */
	public String ndsLookupEMailAddress()
	{
        if ( debug ) D.log("NSObject references the object " + m_targetNSObj.getObjectEntry().getFullName() );

	    NDSObjectAttribute eMailAddressAttrib = (NDSObjectAttribute)m_targetNSObj.getAttribute(EMAIL_ADDRESS);                                    
        if( eMailAddressAttrib != null )
		{
		    Enumeration comp = eMailAddressAttrib.getValueComponents();
		    if(comp.hasMoreElements())
		    {
                if ( debug ) D.log("Found user's email address = " + eMailAddressAttrib.toString());
                return eMailAddressAttrib.toString();
		    }
		    else
			{
                if ( debug ) D.log("User's e-mail address attribute is empty.");
				return "";
		    }
		}
        if ( debug ) D.log("User does not have an associated e-mail address");
        return "";
	}
}

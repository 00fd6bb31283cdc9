/*
 * Runs a multi-page console wizard that creates one user certificate, under a shared nickname, for
 * each user in a batch of selected directory users. execute() is called once per HTTP request. It
 * sets up the broker, tree namespace, authenticated identity and NPKIAPI_IM on first use, then
 * acts on the PKI.action parameter. For navigation it saves the posted page into the instance
 * fields, picks the next page with getNewPageId and writes that page's values into resultStrings
 * through setHTTDataForPage. initializeDefaultValues runs once the user list is saved; it fills
 * the signing server, validity bounds and key generation server list that the main, key and finish
 * pages and createUserCertificate depend on. The pages must therefore be saved in wizard order.
 */
package com.novell.admin.PKI;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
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
 * The fields below keep one wizard session's choices between execute calls. A value saved on an
 * earlier page stays until a later save or initializeDefaultValues overwrites it.
 */
public class CreateBulkUserCertWizard extends Task
{
  /*************************************************************************
  **
  **  The following variables hold the data that the user selects
  **  and enters. 
  **
  **************************************************************************/
  private AuthenticationBroker m_broker = null;
  /**
   * m_ndsNamespace, m_userOE and m_treeOE are set only on the first call, inside the m_broker ==
   * null block. Every later directory lookup (user entries, fully typed names, e-mail attributes,
   * user context) goes through them.
   */
  private NDSNamespace m_ndsNamespace;
  private ObjectEntry m_userOE;
  private ObjectEntry m_treeOE;

  /**
   * Set on InvokeWizard and echoed as PKI.Certificate.Type at the end of every execute call while
   * non-null; m_userSelectionType is handled the same way as PKI.UserSelection.Type.
   */
  private String m_certificateType = null;
  private String m_userSelectionType = null;
  /**
   * User names unpacked from the selection page. Index x here matches m_selectedUserDN[x] and
   * m_creationResults[x], and the results page pairs them by that index.
   */
  private String[] m_selectedUserList = null;
  /**
   * Subject name built for each user: always starting with a dot, and possibly with its components
   * reversed. createUserCertificate passes it as the subject, so its ordering decides the
   * certificate subject.
   */
  private String[] m_selectedUserDN = null;
  /**
   * One nickname for every user in the batch; it is also the key for the already-exists check in
   * createUserCertificate.
   */
  private String m_nickname = null;

  /**
   * "Custom" routes the wizard through the key and parameter pages; "Standard" skips them and
   * forces initializeDefaultValues to run again.
   */
  private String m_creationMethod = null;
  private String m_keySize = null;
  private String m_keyType = null;
  /**
   * Key usage choices are kept as the strings "true"/"false" and compared ignoring case, so they
   * can go back to the key page unchanged and be tested in createUserCertificate.
   */
  private String m_keyUsageData = "false";
  private String m_keyUsageKey = "false";
  private String m_keyUsageDigital = "false";
  private String m_keyUsageExtension = "false";
  /**
   * Defaults to "true", so privateKeyFlags gets bit 4 unless the key page is saved without
   * PKI.Key.Allow.
   */
  private String m_keyAllowEMail = "true";

  // Data saved here is retrieved when the Create button is pressed
  private Vector               m_serverList = null;

  /**
   * While the selection page is saved, this holds the last user's computed name. After the
   * parameter page it holds the posted subject, and whether that starts with ".O" sets the
   * ordering of every entry in m_selectedUserDN.
   */
  private String               m_subjectName = null;
  /**
   * Sets bit 0x100 of createFlags when "true". A missing parameter on the parameter page resets it
   * to "false".
   */
  private String               m_encodeNamesUTF8 = "false";
  private String               m_signatureAlgorithm = null;

  // User's choice for validity period
  private String               m_validityPeriod = null;
  /**
   * Both dates are in epoch milliseconds; createUserCertificate divides them by 1000 to get the
   * seconds it passes to the native call.
   */
  private long                 m_expirationDate = 0;
  private long                 m_effectiveDate = 0; 

  /**
   * Upper and lower limits, in milliseconds, derived from the signing server's times in
   * initializeDefaultValues and sent to the parameter page as PKI.MaximumDate and
   * PKI.MinEffectiveDate.
   */
  private long                 m_maxExpirationDate = 0;
  private long                 m_minEffectiveDate = 0;

  // The e-mail address of the user selected to have a certificate created.
  private String               m_emailAddress = null;

  /**
   * Created once in execute after the identity is known; it is used for every CA, server and
   * certificate call.
   */
  private NPKIAPI_IM           m_nativeAPI = null;
  /**
   * Filled only by initializeDefaultValues from the organizational CA's host server;
   * createUserCertificate compares it with the key generation server's DN.
   */
  private String               m_signingServerDN = null;
  /**
   * Index into m_serverList of the chosen key generation server. -1, or a null list, makes
   * initializeDefaultValues rebuild the list and reset this to 0.
   */
  private int                  m_keyGenServerIndex = -1;
  /**
   * One entry per selected user: the success text, or the failure text with a reason. An entry can
   * stay null, and the results page then shows ERROR for that user.
   */
  private String[]             m_creationResults = null;
  /**
   * Starts true so that the first saved selection page loads the defaults. initializeDefaultValues
   * clears it, and choosing Standard on the main page sets it again.
   */
  private boolean              m_needToInitialize = true;

  /**
   * Used only when m_keySize is still null during initialization; key page saves replace it.
   */
  private static final String  s_defaultKeySize = "2048";

  /**
   * One key generation server offered on the main page, matched by displayName when the page is
   * posted. createUserCertificate uses serverDN, and the key page uses maxSigningKeySize as the
   * key size limit. keyGenAlgorithms is always stored as 1 by initializeDefaultValues.
   */
  private class ServerData
  {
    public String displayName;
    public String serverDN;
    public int keyGenAlgorithms;
    public int maxSigningKeySize;
    public int maxKeyEncryptKeySize;
    public int maxDataEncryptKeySize;
    
    ServerData(String displayName, String serverDN, int keyGenAlgorithms,
               int maxSigningKeySize, int maxKeyEncryptionSize, int maxDataEncryptKeySize)
    {
      this.displayName=displayName;
      this.serverDN=serverDN;
      this.keyGenAlgorithms=keyGenAlgorithms;
      this.maxSigningKeySize=maxSigningKeySize;
      this.maxKeyEncryptKeySize=maxKeyEncryptionSize;
      this.maxDataEncryptKeySize=maxDataEncryptKeySize;
    };
  };

  /*************************************************************************
  **
  **  execute(TaskContext context, Properties resultStrings) is the entry point
  **  into the task. Returns a boolean true if ok and false upon failure.
  **  Output to the HTTD is accomplished using the "resultStrings" variable
  **
  **************************************************************************/
  public boolean execute(TaskContext context, Properties resultStrings)
  {
    String          mergeFile = null;
    String          action = null;
    boolean         retVal = false;
    // Every parameter this task reads, including the action, the page id and the button, comes
    // from this request.
    HttpServletRequest httpServletRequest = context.getHttpServletRequest();
    try
    {
      // This code assumes that the session has not been lost between invocations
      // of this plugin.
      if(m_broker == null) {
        m_broker = context.getAuthenticationBroker();

        // Everything else (the namespace, the identity and later the directory lookups) is derived
        // from this tree entry. Without it the task returns false before any wizard work.
        m_treeOE = (ObjectEntry)m_broker.getAPIObject("NDSNamespace");
  
        if (m_treeOE == null)
          return false;
        else
          m_ndsNamespace = (NDSNamespace)m_treeOE.getNamespace();
  
        // Get authenticated user ID
        m_userOE = m_ndsNamespace.getAuthenticatedIdentity(m_treeOE);
        // A null identity also returns false; NPKIAPI_IM below needs it.
        if (m_userOE == null)
          return false;
      }
      // On NPKI_Exception the exception text goes into args[0] for the error message. setPKIError
      // is also tried, and a PageException from it is ignored so that false is still returned.
      if( null == m_nativeAPI ) {
        try {
          m_nativeAPI = new NPKIAPI_IM(context, m_userOE);
        } catch (NPKI_Exception pe) {
          Object[] args = { null, null };
          args[0] = pe.toString();
          MiscUtil.setErrorMsg(resultStrings,
                               "ERR_TITLE_INITIALIZING_PLUGIN", "ERR_EXCEPTION", args, context);
          try {
            MiscUtil.setPKIError(context, pe);
          } catch (PageException pageEx) {}
          
          return false;
        }
      }
    } 
    catch (SPIException spiEx) 
    {
      // Only an SPIException from the broker or namespace calls reaches here; it is reported under
      // the same title and message keys as the native API failure.
      Object[] args = { null, null };
      args[0] = spiEx.toString();
      MiscUtil.setErrorMsg(resultStrings,
                           "ERR_TITLE_INITIALIZING_PLUGIN", "ERR_EXCEPTION", args, context);
      return false;
    }

    // initialize local storage for which action the user is doing
    action = httpServletRequest.getParameter("PKI.action");
    // Records the action on every request, before it is dispatched.
    D.log("_____!!!!!-----> In CreateBulkUserCertWizard:execute(), action: " +
          action);

    if( action != null )
    {
      // this plugin is opening for the first time
      if(action.equalsIgnoreCase("InvokeWizard"))
      {
        // - Initialize local storage data
        // Save the selected certificate type. I.e. "User Certificate"
        m_certificateType = new String("UserCertificate");
        m_userSelectionType = new String("BulkUser");
        retVal = true;
      } // Invoke Wizard

      else if (action.equalsIgnoreCase("DoNothing"))
      {
        // - The initial action of this plugin is doing nothing. We need to do nothing
        // to enable the certificate type screen to finish.
        retVal = true;
      } 

      // Navigation through the wizard pages
      else if( action.equalsIgnoreCase("HandleNavigation") ) 
      {

        // Get the current page if any
        String currentPageId = getCurrentPageId(context);

        // save data from the current page
        retVal =  saveDataFromCurrentPage(context, currentPageId, resultStrings);

        // determine the button pushed
        String btnPressed = getButtonPressed(context);

        // The current page is saved before this test, so createUserCertificate sees the finish
        // page's state as well as earlier pages.
        if(btnPressed.equalsIgnoreCase("WizPB_Finish"))
        { 
          // we need to create the user certificate.  This is the only way
          // that we are allowed to go forward (i.e. by pressing the finish button)
          // It is done as an if rather than an else if because the WizPB_Finish 
          // actions needs to KNOW about all the data AND Where we are
          ///////

          try
          {
              // create the user certificate using the data that we have
              // set up inside our local storage
              retVal = createUserCertificate( context );
          } 
          catch (PKIException pe)
          {
            // A PKIException from building the extensions aborts the rest of the batch; it is
            // reported through setPKIError, and retVal becomes false so the navigation block below
            // is skipped.
            try
            { 
              MiscUtil.setPKIError(context, pe);
            } catch (PageException pageEx) {}
            D.log(pe);
            retVal = false;
          } 

          // always transition to the finish results
          String newPageId = "PKI.HandleFinishResults";

          // When creation returns true, the block below runs as well. getNewPageId then maps
          // Finish on the finish page to PKI.CreateCertWizResultsPg and replaces this merge file
          // and the HTTD values. So PKI.HandleFinishResults stays only after a failure.
          MiscUtil.setMergeFile(this, newPageId );

          // Get data from local storage and put it into the HTTD
          setHTTDataForPage(context, newPageId, resultStrings );

        } // finish

        // determine where we are at on the stack and what the new page is
        if( retVal )
        {
          // A false retVal from saveDataFromCurrentPage skips this, so no new page is set and the
          // error values already placed in resultStrings are what get returned.
          String newPageId = getNewPageId(currentPageId,btnPressed);

          // Merge file names equal page ids, so the page id is used directly as the merge file.
          mergeFile = getMergeFile( newPageId );
          MiscUtil.setMergeFile(this, mergeFile );

          // Get data from local storage and put it into the HTTD
          setHTTDataForPage(context, newPageId, resultStrings );
          retVal = true;
        }
      } // HandleNavigation

      else
      {
        // if it doesn't match a known case then we return a false.
        retVal = false;
      }

    }
    else
    {
      // action was null so this case is assumed to put up the first page
      setHTTDataForPage(context, new String("PKI.CreateCertWizUserSelectionPg"), resultStrings );
      // Without an action, the selection page is filled from whatever user list this instance
      // already holds.
      retVal = true;
    }

    // Added after every branch, so each rendered page can read the certificate and selection
    // types.
    if (m_certificateType != null)
      resultStrings.put("PKI.Certificate.Type", m_certificateType);
    if (m_userSelectionType != null)
      resultStrings.put("PKI.UserSelection.Type", m_userSelectionType);

    return retVal;
  } // Done

  /*************************************************************************
  **
  ** 	Calls the NPKIAPI_IM native APIs to create a User Certificate
  ** 	for each of the selected users.
  **
  ** 	Per-user failures are recorded in m_creationResults; errors while
  ** 	building the extensions are thrown as a PKIException and handed
  ** 	back to the execute() method.
  ** 	RETURNS: boolean
  **
  **************************************************************************/
  private boolean createUserCertificate( TaskContext context ) throws PKIException
  {
    // Ends up as the outcome of the last user only; the method's return value does not use it.
    boolean created = true;
    
    // Starts at 4096 and is ORed below with 0x132 when the signing server is also the key
    // generation server, or 0x114 when not: 0x1132 or 0x1114. That server is m_serverList at
    // m_keyGenServerIndex, so initializeDefaultValues must have built the list.
    int publicKeyFlags = 4096;
    // Stays 4 unless the saved algorithm matches MD5-RSA (2) or MD2-RSA (1) ignoring case, so a
    // null or any other string keeps 4.
    int signatureAlg = 4;
    Integer certNum = null;
    // Each label falls back to fixed English text when the resource lookup returns null, so the
    // result strings are never null.
    String successString = StringUtil.getString("SUCCESS", context);
    if (successString == null)
      successString = "Success";
    String failString = StringUtil.getString("FAIL", context);
    if (failString == null)
      failString = "Fail";
    String existsString = StringUtil.getString("ALREADY_EXISTS", context);
    if (existsString == null)
      existsString = "Already exists";
    
    // map the string descriptions to their numeric values
    if(m_signatureAlgorithm != null)
    {
      if( m_signatureAlgorithm.equalsIgnoreCase("MD5-RSA"))
      {
        signatureAlg = 2;
      }	// MD5/RSA
      else if(m_signatureAlgorithm.equalsIgnoreCase("MD2-RSA"))
      {
        signatureAlg = 1;
      }	//MD2/RSA
    } // algorithm != null

    // m_subjectName is only logged here; each user's subject comes from m_selectedUserDN inside
    // the loop.
    D.log("m_subjectName: " + m_subjectName );

    // first get the server information that was determined for the key
    // generation server.
    ServerData keyGenServer = (ServerData)m_serverList.elementAt(m_keyGenServerIndex);
    // The public key flags depend on whether the signing server is also
    // the key generation server
    if( m_signingServerDN.equals(keyGenServer.serverDN))
      publicKeyFlags |= 0x132;
    else
      publicKeyFlags |= 0x114;

    NPKI_Extension keyUsage = null;
    // Compound |= on a short narrows the int result, so with 0x8000 set the value is negative (for
    // example 0x9000 becomes -28672). The bits are still the same.
    short keyUsageFlags = 0;

    if(m_keyUsageData.equalsIgnoreCase("true"))
      keyUsageFlags |= 0x1000;
    if(m_keyUsageKey.equalsIgnoreCase("true"))
      keyUsageFlags |= 0x2000;
    if(m_keyUsageDigital.equalsIgnoreCase("true"))
      keyUsageFlags |= 0x8000;
    // The key usage extension is built only when at least one usage is chosen; otherwise null is
    // passed. keyUsageValue gets 2 only when the extension choice is "true".
    if(0 != keyUsageFlags)
    {
      try
      {
        int keyUsageValue = 0;
        if(m_keyUsageExtension.equalsIgnoreCase("true"))
          keyUsageValue |= 2;
        keyUsage = new NPKI_Extension(keyUsageValue, keyUsageFlags);
      }
      catch(IOException ioe)
      {
        // An IOException here ends the whole batch before any user is handled, and the caller in
        // execute reports it.
        throw PKIException.newException("Error trying to create keyUsage.", context);
      }
    }
    // One attribute extension object is built once and passed for every user in the loop.
    NPKI_Extension novellAttributes = new NPKI_Extension(66048);

    // Only the UTF-8 choice affects these flags: 0x100 when "true", otherwise 0.
    int createFlags = 0;
    if(m_encodeNamesUTF8.equalsIgnoreCase("true"))
       createFlags |= 0x100;

    // The key type is always 1 here; m_keyType from the key page is not used.
    int pkeyType = 1;

    // Milliseconds to whole seconds by integer division, e.g. 1,700,000,000,999 ms gives
    // 1,700,000,000 s. The native call later receives these values cast to int.
    long validFrom = m_effectiveDate/1000;
    long validTo = m_expirationDate/1000;

    // Starts at 2, and 2|4 = 6 when e-mail use is allowed.
    int privateKeyFlags = 2;
    if(m_keyAllowEMail.equalsIgnoreCase("true"))
      privateKeyFlags |= 4;
    
    // Sized to match the user list so results line up by index; an empty or null list leaves it
    // null, and the results page then reports 0 results.
    if( null != m_selectedUserList && m_selectedUserList.length > 0 ) {
      m_creationResults = new String[m_selectedUserList.length];
    }
    // Users are handled one after another. Most failures are written into m_creationResults[x] and
    // the loop moves on, but an IOException while building alt names throws and stops the
    // remaining users.
    for (int x = 0; null != m_selectedUserList && x < m_selectedUserList.length; x++) {
      // FIRST -- we must check to see if the cert already exists and not create
      // it if it's already there
      D.log("_____!!!!!-----> CreateUserCerttificate loop " + x + " of " + m_selectedUserList.length + " *****");
      // A non-zero count from this lookup means a certificate with this nickname already exists.
      // An NPKI_Exception from the lookup is ignored and the check below uses certNum as it
      // stands.
      try {
        certNum = new Integer(m_nativeAPI.findUserCertificates(m_selectedUserList[x],
                                                               m_nickname,
                                                               null, 0,0,0,0,
                                                               (short)0, // keyUsage,
                                                               null, null,0,0,0));
      } catch (NPKI_Exception pe) {
        // doesn't matter here
      }
      // An existing certificate is reported as a failure with the already-exists text, and no
      // creation is tried for this user.
      if (null != certNum && 0 != certNum.intValue()) {
        m_creationResults[x] = failString + ": " + m_nickname + " " + existsString;
      }
      else {
        String curEMail, curDN;
        // The user's entry is read again to get the e-mail address; an SPIException records the
        // failure for this user and continues with the next.
        try {
          ObjectEntry uOE = m_ndsNamespace.getObjectEntry(m_treeOE, m_selectedUserList[x]);
          NSObject uNS = m_ndsNamespace.getDetails(uOE);
          curEMail = ndsLookupEMailAddress( uNS );
          curDN = m_ndsNamespace.getFullyTypedName(uOE);
        } catch (SPIException se) {
          m_creationResults[x] = failString + ": " + se.toString();
          continue;
        }

        NPKI_ExtAltNames altNames = null;
        NPKI_AltName altName = null;
        // The alt-name extension is added only when the directory has an e-mail address for the
        // user; it then holds one alt name of type 1 with that address.
        if (curEMail != null)
        {
          try
          {
            altName = new NPKI_AltName((short)1,
                                       curEMail);
            altNames = new NPKI_ExtAltNames(0);
            altNames.addAltName(altName);
          }
          catch(IOException ioe)
          {
            throw PKIException.newException("Error creating the AltNames list.", context);
          }
        }

        String curUserDN = m_selectedUserList[x];
        // Replaces the fully typed name fetched above with the name prepared on the selection and
        // parameter pages, so the ordering chosen there is the subject used.
        curDN = m_selectedUserDN[x];

        D.log("----- Iteration ["+x+"] -----");
        D.log("m_subjectName: " + curDN);
        D.log("key generation server: " + keyGenServer.serverDN);
        D.log("signing server: " + m_signingServerDN);
        D.log("subjectDN: " + curDN);
        D.log("nickname: " + m_nickname );
        D.log("key type: " + pkeyType );
        D.log("user DN: " + curUserDN);
        D.log("sign type: " + signatureAlg);
        D.log("create flags: " + createFlags);
        D.log("valid from: " + validFrom);
        D.log("valid to: " + validTo);
        D.log("public key flags: " + publicKeyFlags);
        D.log("private key flags: " + privateKeyFlags);
        D.log("key usage: " + keyUsage);
        D.log("alt names: " + altNames);
        // m_keySize must be a decimal string; initializeDefaultValues gives it 2048 when null, and
        // the key page may replace it.
        Integer keySize = new Integer(m_keySize);

        // Reset for each user so that one user's outcome does not carry into the next.
        created = true;
        try {
          // Key generation and signing server DNs, user, shared nickname, key settings, subject,
          // validity and extensions all go in one native call. The reserved arguments are passed
          // as null.
          m_nativeAPI.createUserCertificate(keyGenServer.serverDN,
                                            m_signingServerDN,
                                            curUserDN,
                                            m_nickname,
                                            pkeyType,
                                            keySize,
                                            curDN,
                                            signatureAlg,
                                            createFlags,
                                            (int)validFrom,
                                            (int)validTo,
                                            publicKeyFlags,
                                            privateKeyFlags,
                                            keyUsage, null,
                                            altNames, novellAttributes,
                                            null);
        } catch (NPKI_Exception pe) {
          // The store retry runs only for error -1225 when publicKeyFlags contains all of 0x114.
          // 0x1114 & 0x114 = 0x114 passes, while 0x1132 & 0x114 = 0x110 does not, so it applies
          // only when the signing and key generation servers differ.
          created = false;
          if (-1225 == pe.getErrCode() &&
              (publicKeyFlags & 0x114) == 0x114) {
            // adding the certificate failed; try storing it for the user
            boolean done = false;
            // Up to three tries that each fail with -1225, with a 3 s sleep after each, so about 9
            // s at most per user. If all three fail that way, created stays false and
            // m_creationResults[x] is not set.
            int repeat = 3;
            do {
              D.log("CreateUserCertificate: returned ADD_CERTIFICATE - trying StoreUserCertificate");
              try {
                m_nativeAPI.storeUserCertificate(curUserDN, m_nickname,
                                                 m_signingServerDN, 1,
                                                 null, 0);
                done = true;
                created = true;
              } catch (NPKI_Exception ppe) {
                // same error again: wait a few seconds and go back around (3 max)
                if (-1225 == ppe.getErrCode()) {
                  try {
                    Thread.sleep(3000);
                  } catch (java.lang.InterruptedException e) {}
                  if (0 == --repeat) {
                    done = true;
                  }
                }
                else {
                  done = true;
                  // Any other error code ends the retry at once, records the failure text and also
                  // tries setPKIError.
                  m_creationResults[x] = failString + ": " + ppe.toString();
                    try {
                      MiscUtil.setPKIError(context, ppe);
                    } catch (PageException pageEx) {}
                }
              }
            } while (!done);
          }
          else {
            m_creationResults[x] = failString + ": " + pe.toString();
          }
        }
        // Success overwrites the entry here, including after a successful store retry.
        if (created) {
          m_creationResults[x] = successString;
        }
      }
    }

    // Always true once the loop ends; the outcome for each user is only in m_creationResults.
    return true;
  } // createUserCertificate

  /*************************************************************************
  **
  **  getButtonPressed(TaskContext context) parses the HTTP request
  **  to determine which button on the wizard panel's navigation bar was pressed
  **
  **************************************************************************/
  private String getButtonPressed(TaskContext context)
  {
    HttpServletRequest httpServletRequest = context.getHttpServletRequest();
    // Returns null when the hidden navigation field is absent.
    String btnName = httpServletRequest.getParameter("Wiz_Hidden_PB_Navigation");
    return btnName;
  }

  /*************************************************************************
  **
  **  getCurrentPageId(TaskContext context) parses the HTTP request
  **  to determine which page is currently being viewed.  THIS DOES NOT
  **  TELL US WHICH PAGE IS NEXT, JUST WHERE WE CURRENTLY ARE.
  **
  **************************************************************************/
  private String getCurrentPageId(TaskContext context)
  {
    HttpServletRequest httpServletRequest = context.getHttpServletRequest();
    // Comes from the hidden panel id field the page posts; null when it is absent.
    String pageId = httpServletRequest.getParameter("Wiz_Hidden_PanelID");
    return pageId;
  }  

  /*************************************************************************
  **
  **   getMergeFile(String pageId) is a convience function that navigates
  **   the mergefiles.
  **
  **************************************************************************/
  private String getMergeFile( String pageId )
  {
    // Identity mapping: the merge file name is the page id itself.
    String mergeFile = pageId;
    return mergeFile;
  }

  /*************************************************************************
  **
  **   getNewPageId(String pageId) takes the current page Id from where we 
  **   are and returns the new page based on button pressed
  **
  **************************************************************************/
  private String getNewPageId( String pageId, String btnPressed )
  {
    // Returned for any page and button pair not handled below, for example Next on the finish
    // page.
    String newPageId = "PKI.UnknownPage";
    
    // Any button on the selection page leads to the main page, since only one direction exists
    // from it.
    if( true == pageId.equalsIgnoreCase("PKI.CreateCertWizUserSelectionPg") )
    {
      newPageId = "PKI.CreateCertWizMainPg";
    }
    else if( true == pageId.equalsIgnoreCase("PKI.CreateCertWizMainPg") )
    {
      if( btnPressed.equalsIgnoreCase("WizPB_Next") )
      {
        // Only a non-empty "Custom" method goes to the key page; Standard, empty or null go
        // straight to the finish page.
        if( MiscUtil.hasString(m_creationMethod) && ((m_creationMethod.equalsIgnoreCase("Custom"))) )
        {
          newPageId = "PKI.CreateCertWizKeyPg";
        }
        else
        {
          newPageId = "PKI.CreateCertWizFinishPg";
        }
      }
      else if(btnPressed.equalsIgnoreCase("WizPB_Back"))
      {
        newPageId = "PKI.CreateCertWizUserSelectionPg";
      }
    }
    else if( pageId.equalsIgnoreCase("PKI.CreateCertWizKeyPg") )
    {
      if( btnPressed.equalsIgnoreCase("WizPB_Next"))
      {
        newPageId = "PKI.CreateCertWizParmsPg";
      }
      else if(btnPressed.equalsIgnoreCase("WizPB_Back"))
      {
        newPageId = "PKI.CreateCertWizMainPg";
      }
    }
    else if(pageId.equalsIgnoreCase("PKI.CreateCertWizParmsPg")  )
    {
      if(btnPressed.equalsIgnoreCase("WizPB_Next" ))
      {
        newPageId = "PKI.CreateCertWizFinishPg";
      }
      else if(btnPressed.equalsIgnoreCase("WizPB_Back"))
      {
        newPageId = "PKI.CreateCertWizKeyPg";
      }
    }
    else if( pageId.equalsIgnoreCase("PKI.CreateCertWizFinishPg") )
    {
      // Back from the finish page returns along the same path the method chose going forward: the
      // parameter page for Custom, the main page otherwise.
      if(btnPressed.equalsIgnoreCase("WizPB_Back"))
      {
        // figure out if we did a short or long version
        if( MiscUtil.hasString(m_creationMethod) && m_creationMethod.equalsIgnoreCase("Custom"))
        {
          newPageId = "PKI.CreateCertWizParmsPg";
        }
        else
        {
          newPageId = "PKI.CreateCertWizMainPg";
        }
      }
      else if(btnPressed.equalsIgnoreCase("WizPB_Finish"))
      {
        // Finish leads to the results page; this is the mapping execute relies on after a
        // successful creation.
        newPageId = "PKI.CreateCertWizResultsPg";
      }
    }
    else if( pageId.equalsIgnoreCase("PKI.UnknownPage") )
    {
      // Reached only when the posted page id itself is the unknown-page id; the default value is
      // returned unchanged.
      D.log("getnewpageid: UNKNOWN");
    }

    return newPageId;
  }

  /*************************************************************************
  **
  **   saveDataFromCurrentPage(TaskContext context, String pageId, Properties
  **   resultStrings) saves the data from the current panel that has been
  **   parsed from the HTTP request.
  **
  **************************************************************************/
  private boolean saveDataFromCurrentPage(TaskContext context, String pageId, Properties resultStrings)
  {
    // Each branch reads only its own page's parameters; a page id that matches no branch saves
    // nothing and returns true.
    HttpServletRequest httpServletRequest = context.getHttpServletRequest();

    // Save data that we stored from the previous page
    ///
    // pick the list of users
    if(true == pageId.equalsIgnoreCase("PKI.CreateCertWizUserSelectionPg"))
    {
      boolean bFlipName = false;
      // Replaces the whole list on each save, so the DN array below is rebuilt to match its
      // length.
      m_selectedUserList = eMFrameUtils.unpack(httpServletRequest.getParameter("PKI.Selected.User.List"), context);
      int userCount = m_selectedUserList.length;
      m_selectedUserDN = new String[userCount];

      try {
        try {
          for (int x = 0; x < userCount; x++) {
            // Each name becomes a dot-prefixed fully typed name. One starting with ".O" is
            // reversed, so ".CN=user.O=org" stays as it is while ".O=org.CN=user" is flipped. The
            // dot is added again after flipping.
            ObjectEntry uOE = m_ndsNamespace.getObjectEntry(m_treeOE, m_selectedUserList[x]);
            m_subjectName = m_ndsNamespace.getFullyTypedName(uOE);
            if (!m_subjectName.startsWith(".")) m_subjectName = new String("." + m_subjectName);
            bFlipName = (m_subjectName != null && m_subjectName.startsWith(".O"));
            if (bFlipName) { // If they've selected an Organization begin,
                             // flip the list otherwise assume that it's already
                             // flipped
              m_subjectName = flipSubjectName(m_subjectName);
            }
            if (!m_subjectName.startsWith(".")) m_subjectName = new String("." + m_subjectName);
            m_selectedUserDN[x] = new String(m_subjectName);
          }
        } catch (Exception e) {
          m_subjectName = null;
          Object[] args = { null, null };
          args[0] = e.toString();
          MiscUtil.setErrorMsg(resultStrings, "ERR_TITLE_INITIALIZING_PLUGIN",
                               "ERR_EXCEPTION", args, context);
          return false;
        }

        for (int x = 0; x < userCount; x++) {
          D.log("***(())*********************************");
          D.log("m_selectedUserList["+x+"]: " + m_selectedUserList[x]);
          D.log("SET m_selectedUserDN["+x+"]: " + m_selectedUserDN[x]);
          D.log("***(())*********************************");
        }

        // The defaults need the user list saved above: the e-mail lookup for a single user and the
        // user context for the key generation servers both use it.
        if (m_needToInitialize) {
          initializeDefaultValues(context);
        }

        return true;
      } // try
      catch (PKIException pe) {
        Object[] args = { null, null };
        args[0] = pe.toString();
        MiscUtil.setErrorMsg(resultStrings, "ERR_TITLE_INITIALIZING_PLUGIN",
                             "ERR_EXCEPTION", args, context);
        try {
          D.log(pe);
          MiscUtil.setPKIError(context, pe);
        } catch (PageException pageEx) {}

        return false;
      }
    }

    else if(true==pageId.equalsIgnoreCase("PKI.CreateCertWizMainPg"))
    {
      // The nickname is taken as posted; a missing parameter stores null.
      m_nickname = httpServletRequest.getParameter("PKI.Certificate.Nickname");

      m_creationMethod = httpServletRequest.getParameter("PKI.Creation.Method");
      // Standard skips the key and parameter pages, so defaults are loaded again to replace any
      // earlier custom values.
      if( m_creationMethod != null && m_creationMethod.equalsIgnoreCase("Standard"))
      {
        // force them re-initialize and get defaults because they won't
        // have a chance to change any values.
        m_needToInitialize = true;
      }

      // After initialization m_serverList is non-null, or this returns false; the loop below
      // relies on that.
      if (m_needToInitialize) {
        try {
          initializeDefaultValues(context);
        } catch (PKIException pe) {
          D.log(pe);
          Object[] args = { null, null };
          args[0] = pe.toString();
          MiscUtil.setErrorMsg(resultStrings, "ERR_TITLE_INITIALIZING_PLUGIN",
                               "ERR_EXCEPTION", args, context);
          try {
            MiscUtil.setPKIError(context, pe);
          } catch (PageException pageEx) {}

          return false;
        }
      }

      // The chosen server is matched by display name. When nothing matches, m_keyGenServerIndex
      // keeps its earlier value, which is 0 after a fresh list.
      String serverName = httpServletRequest.getParameter("PKI.Selected.Server.Name" );
      for(int i=0; i<m_serverList.size(); i++)
      {
        ServerData keyGenServer = (ServerData)m_serverList.elementAt(i);
        if(keyGenServer.displayName.equals(serverName))
        {
          m_keyGenServerIndex = i;
          break;
        }
      }
      
      return true;
    } // pg==CreateCertWizMainPg

    else if(true==pageId.equalsIgnoreCase("PKI.CreateCertWizParmsPg"))
    {
      // Saved only on the Custom path; the Standard path keeps the defaults from
      // initializeDefaultValues.
      m_subjectName = httpServletRequest.getParameter("PKI.SubjectName");
      m_encodeNamesUTF8 = httpServletRequest.getParameter("PKI.EncodeUTF8");
      // A missing check box is stored as "false", so an earlier "true" does not stay after the
      // page is posted without it.
      if(null == m_encodeNamesUTF8)
        m_encodeNamesUTF8 = new String("false");
      m_signatureAlgorithm = httpServletRequest.getParameter("PKI.SignatureAlgorithm");

      m_validityPeriod = httpServletRequest.getParameter("PKI.ValidityPeriod");

      // effective date
      String effDateString = httpServletRequest.getParameter("PKI.EffDateString");
      // Both dates are posted as decimal millisecond strings; the calendar round trip keeps the
      // same millisecond value.
      GregorianCalendar date = new GregorianCalendar();
      date.setTime(new Date(Long.parseLong(effDateString)));
      m_effectiveDate = date.getTime().getTime();

      // expiration date
      String expDateString = httpServletRequest.getParameter("PKI.ExpDateString");
      date.setTime(new Date(Long.parseLong(expDateString)));
      m_expirationDate = date.getTime().getTime();

      m_emailAddress = httpServletRequest.getParameter("PKI.EmailAddress");

      // Fix the subject name here
      if (!m_subjectName.startsWith(".")) m_subjectName = new String("." + m_subjectName);
      if (m_subjectName.startsWith(".O")) {
        for (int x = 0; x < m_selectedUserDN.length; x++) {
          if (!m_selectedUserDN[x].startsWith(".O")) {
            m_selectedUserDN[x] = flipSubjectName(m_selectedUserDN[x]);
          }
        }
      }
      else {
        for (int x = 0; x < m_selectedUserDN.length; x++) {
          if (!m_selectedUserDN[x].startsWith(".CN")) {
            m_selectedUserDN[x] = flipSubjectName(m_selectedUserDN[x]);
          }
        }
      }
      D.log("DEBUG:----------------------------------");
      D.log("m_subjectName: " + m_subjectName);
      D.log("m_signatureAlgorithm: " + m_signatureAlgorithm);
      D.log("m_validityPeriod: " + m_validityPeriod);
      D.log("m_effectiveDate: " + m_effectiveDate);
      D.log("m_expirationDate: " + m_expirationDate);
      D.log("m_emailAddress: " + m_emailAddress);
    } // pg==CreateCertWizParmsPg

    else if(true==pageId.equalsIgnoreCase("PKI.CreateCertWizKeyPg"))
    {
      // Key size and type are stored as posted, and may be null when absent.
      m_keySize = httpServletRequest.getParameter("PKI.Key.Size");
      m_keyType = httpServletRequest.getParameter("PKI.Key.Type");
      String value;
      // For the three usage choices an absent parameter keeps the earlier value, and a present one
      // is stored as posted.
      if ((value = httpServletRequest.getParameter("PKI.Key.Usage.Data")) != null) {
        m_keyUsageData = value;
      }
      if ((value = httpServletRequest.getParameter("PKI.Key.Usage.Key")) != null) {
        m_keyUsageKey = value;
      }
      if ((value = httpServletRequest.getParameter("PKI.Key.Usage.Digital")) != null) {
        m_keyUsageDigital = value;
      }
      // Here only presence matters: any posted value gives "true", and absence gives "false".
      if ((value = httpServletRequest.getParameter("PKI.Key.Usage.Extension")) != null) {
        m_keyUsageExtension = "true";
      }
      else {
        m_keyUsageExtension = "false";
      }
      if ((value = httpServletRequest.getParameter("PKI.Key.Allow")) != null) {
        m_keyAllowEMail = "true";
      }
      else {
        m_keyAllowEMail = "false";
      }
    } // pg==CreateCertWizKeyPg

    // Reached by the parameter and key pages and by page ids with no save branch, such as the
    // finish page.
    return true;
  } // saveDataFromCurrentPage

 /*************************************************************************
  **
  **   setHTTDataForPage(TaskContext context, String pageId, Properties
  **   resultStrings) sets the HTTD items that are needed for this page.
  **
  **************************************************************************/
  private void setHTTDataForPage(TaskContext context, String pageId, Properties resultStrings )
  {
    // Each branch writes only the keys its page reads; a page id that matches nothing adds
    // nothing.
    if( true == pageId.equalsIgnoreCase("PKI.CreateCertWizUserSelectionPg") )
    {
      // The count and packed list are sent only for a non-empty selection, so a first visit shows
      // no selection.
      if( null != m_selectedUserList && m_selectedUserList.length > 0 ) {
        resultStrings.put("PKI.Selected.User.Count", Integer.toString(m_selectedUserList.length));
        resultStrings.put("PKI.Selected.User.List", eMFrameUtils.pack(m_selectedUserList, context));
      }
    }
    else if( pageId.equalsIgnoreCase("PKI.CreateCertWizMainPg") )
    {
      if (null != m_nickname) {
        resultStrings.put("PKI.Certificate.Nickname", m_nickname);
      }
      if (null != m_creationMethod) {
        resultStrings.put("PKI.Creation.Method", m_creationMethod);
      }

      // handing things to the client
      resultStrings.put("PKI.NumServers", (new Integer(m_serverList.size())).toString());
      // Servers are sent as PKI.Server.0.Name/DN, PKI.Server.1.Name/DN and so on, in list order;
      // PKI.NumServers gives the count.
      for(int i=0; i<m_serverList.size(); i++)
      {
        ServerData keyGenServer = (ServerData)m_serverList.elementAt(i); // the keyGenServer will return the names and DNs
        String baseKey = new String("PKI.Server."+i+".");
        resultStrings.put(baseKey+"Name", keyGenServer.displayName);
        resultStrings.put(baseKey+"DN", keyGenServer.serverDN);
      }
      // The main page needs m_serverList built and m_keyGenServerIndex valid, which
      // initializeDefaultValues gives when the selection page is saved.
      ServerData currentServer = (ServerData)m_serverList.elementAt(m_keyGenServerIndex);
      resultStrings.put("PKI.Selected.Server.Name", currentServer.displayName);
    }
    else if(pageId.equalsIgnoreCase("PKI.CreateCertWizParmsPg"))
    {
      // Each optional value is sent only when set, so the page keeps its own default for a missing
      // key.
      if(null != m_subjectName)
      {
        resultStrings.put("PKI.SubjectName", m_subjectName);
      }
      if(null != m_encodeNamesUTF8)
        resultStrings.put("PKI.EncodeUTF8", m_encodeNamesUTF8);
      if( null != m_signatureAlgorithm )
      {
        resultStrings.put("PKI.SignatureAlgorithm", m_signatureAlgorithm);
      }

      if( null != m_validityPeriod )
      {
        resultStrings.put("PKI.ValidityPeriod", m_validityPeriod);
      }

      // effective date
      String effDateString = Long.toString(m_effectiveDate);
      // Dates go out as millisecond strings, the same form saveDataFromCurrentPage parses back.
      resultStrings.put("PKI.EffDateString", effDateString);
      
      // expiration date
      String expDateString = Long.toString(m_expirationDate);
      resultStrings.put("PKI.ExpDateString", expDateString);

      // maximum date
      String maxExpDateString = Long.toString(m_maxExpirationDate);
      // The limits let the page restrict dates to the range the signing server allows.
      resultStrings.put("PKI.MaximumDate", maxExpDateString);

      // min date
      String minEffDateString = Long.toString(m_minEffectiveDate);
      resultStrings.put("PKI.MinEffectiveDate", minEffDateString);
    
      if(null != m_emailAddress)
      {
        resultStrings.put("PKI.EmailAddress", m_emailAddress);
      }

      // Only the count is sent here, not the names.
      if (null != m_selectedUserList) {
        resultStrings.put("PKI.Selected.User.Count", Integer.toString(m_selectedUserList.length));
      }
    }
    else if(pageId.equalsIgnoreCase("PKI.CreateCertWizKeyPg"))
    {
      if( null != m_keySize )
        resultStrings.put("PKI.Key.Size", m_keySize );
      if( null != m_keyType )
        resultStrings.put("PKI.Key.Type", m_keyType );
      if( null != m_serverList )
      {
        // The maximum key size shown is the signing-key limit of the currently selected key
        // generation server.
        ServerData keyGenServer = (ServerData)m_serverList.elementAt(m_keyGenServerIndex);
        Integer maxSize = new Integer(keyGenServer.maxSigningKeySize);
        resultStrings.put("PKI.Max.Key.Size", maxSize.toString());
      }

      // These fields default to "false" or "true", so they are normally always sent.
      if( null != m_keyUsageData )
        resultStrings.put("PKI.Key.Usage.Data", m_keyUsageData );
      if( null != m_keyUsageKey )
        resultStrings.put("PKI.Key.Usage.Key", m_keyUsageKey );
      if( null != m_keyUsageDigital )
        resultStrings.put("PKI.Key.Usage.Digital", m_keyUsageDigital );
      if( null != m_keyUsageExtension )
        resultStrings.put("PKI.Key.Usage.Extension", m_keyUsageExtension );
      if (null != m_keyAllowEMail)
        resultStrings.put("PKI.Key.Allow", m_keyAllowEMail);
    }
    else if(true == pageId.equalsIgnoreCase("PKI.CreateCertWizFinishPg") )
    {
      // Rows are numbered PKI.Parameter.<n>. With usages Data and Digital and two users: 0 CA, 1
      // server, 2 name, 3 size, 4 usage name plus EncData, 5 DigSign, 6 and 7 the subjects, 8
      // UTF-8, 9 algorithm, 10 and 11 dates, so PKI.NumParameters is 12.
      int paramCount = 0;

      // signing CA
      resultStrings.put("PKI.Parameter." + (new Integer(paramCount)) + ".Name",
                        StringUtil.getString("PKI.Wiz.Finish.SigningCA", context));
      resultStrings.put("PKI.Parameter." + (new Integer(paramCount)) + ".Value", m_signingServerDN);

      paramCount++;

      // key generation server
      ServerData keyGenServer = (ServerData)m_serverList.elementAt(m_keyGenServerIndex);
      resultStrings.put("PKI.Parameter." + (new Integer(paramCount)) + ".Name",
                        StringUtil.getString("PKI.Wiz.Finish.KeyGenServer", context));
      resultStrings.put("PKI.Parameter." + (new Integer(paramCount)) + ".Value",
                        keyGenServer.displayName);

      paramCount++;

      // certificate nickname
      resultStrings.put("PKI.Parameter." + (new Integer(paramCount)) + ".Name",
                        StringUtil.getString("PKI.Wiz.Finish.CertName", context));
      resultStrings.put("PKI.Parameter." + (new Integer(paramCount)) + ".Value",m_nickname);

      paramCount++;

      // key size
      resultStrings.put("PKI.Parameter." + (new Integer(paramCount)) + ".Name",
                        StringUtil.getString("PKI.Wiz.Finish.KeySize", context));
      resultStrings.put("PKI.Parameter." + (new Integer(paramCount)) + ".Value",m_keySize);

      paramCount++;

      // key usage
      resultStrings.put("PKI.Parameter." + (new Integer(paramCount)) + ".Name",
                        StringUtil.getString("PKI.Wiz.Finish.KeyUsage", context));

      // With no usage chosen, one row shows the unspecified text. Otherwise each chosen usage
      // takes a row, and only the first of them carries the Name.
      if(m_keyUsageData.compareToIgnoreCase("false")==0 &&
         m_keyUsageKey.compareToIgnoreCase("false")==0 &&
         m_keyUsageDigital.compareToIgnoreCase("false")==0)
      {
        resultStrings.put("PKI.Parameter." + (new Integer(paramCount)) + ".Value",
                          StringUtil.getString("PKI.Wiz.Finish.Unspecified", context));

        paramCount++;
      }
      else
      {
        // key usage data encipherment
        if(m_keyUsageData.compareToIgnoreCase("true")==0)
        {
          resultStrings.put("PKI.Parameter." + (new Integer(paramCount))+".Value",
                            StringUtil.getString("PKI.Wiz.Finish.EncData", context));
          paramCount++;
        }

        // key usage key encipherment
        if(m_keyUsageKey.compareToIgnoreCase("true")==0)
        {
          resultStrings.put("PKI.Parameter."+(new Integer(paramCount))+".Value",
                            StringUtil.getString("PKI.Wiz.Finish.EncKey", context));
          paramCount++;
        }

        // key usage digital signature
        if(m_keyUsageDigital.compareToIgnoreCase("true")==0)
        {
          resultStrings.put("PKI.Parameter."+(new Integer(paramCount))+".Value",
                            StringUtil.getString("PKI.Wiz.Finish.DigSign", context));
          paramCount++;
        }
      }

      // we need an entry for the subject names
      resultStrings.put("PKI.Parameter."+(new Integer(paramCount))+".Name",
                        StringUtil.getString("PKI.Wiz.Finish.SubjName", context));

      // One Value row per user, with the subject name from m_selectedUserDN; only the first of
      // these rows carries the Name.
      for (int x = 0; x < m_selectedUserList.length; x++) {
        resultStrings.put("PKI.Parameter."+(new Integer(paramCount))+".Value",
                          m_selectedUserDN[x]);
        paramCount++;
      }

      // we need an entry for the UTF8 Encoding
      resultStrings.put("PKI.Parameter."+(new Integer(paramCount))+".Name",
                        StringUtil.getString("PKI.Wiz.Finish.UTF8Encoding", context));
      if(m_encodeNamesUTF8.equalsIgnoreCase("true"))
      {
        resultStrings.put("PKI.Parameter."+(new Integer(paramCount))+".Value",
                          StringUtil.getString("PKI.yes", context));
      }
      else
      {
        resultStrings.put("PKI.Parameter."+(new Integer(paramCount))+".Value",
                          StringUtil.getString("PKI.no", context));
      }

      paramCount++;

      // we need an entry for signature algorithm
      resultStrings.put("PKI.Parameter."+(new Integer(paramCount))+".Name",
                        StringUtil.getString("PKI.Wiz.Finish.SigAlg", context));

      // A null algorithm shows the SHA label; createUserCertificate likewise keeps signatureAlg 4
      // when the algorithm is null.
      if( null == m_signatureAlgorithm )
      {
        resultStrings.put("PKI.Parameter."+(new Integer(paramCount))+".Value",
                          StringUtil.getString("PKI.Wiz.Finish.AlgSHA", context));
      }
      else
      {
        resultStrings.put("PKI.Parameter."+(new Integer(paramCount))+".Value",
                          m_signatureAlgorithm);
      }

      paramCount++;

      // validity period
      String effDateString = Long.toString(m_effectiveDate);
      resultStrings.put("PKI.Parameter."+(new Integer(paramCount))+".Name", StringUtil.getString("PKI.Wiz.Finish.EffDate", context));
      // The Type key tells the page that this row's value is a millisecond date string, not
      // display text.
      resultStrings.put("PKI.Parameter."+(new Integer(paramCount))+".Type", "DateStringInMilliseconds");
      resultStrings.put("PKI.Parameter."+(new Integer(paramCount))+".Value",effDateString);
      paramCount++;

      // validity period
      String expDateString = Long.toString(m_expirationDate);
      resultStrings.put("PKI.Parameter."+(new Integer(paramCount))+".Name", StringUtil.getString("PKI.Wiz.Finish.ExpDate", context));
      resultStrings.put("PKI.Parameter."+(new Integer(paramCount))+".Type", "DateStringInMilliseconds");
      resultStrings.put("PKI.Parameter."+(new Integer(paramCount))+".Value",expDateString);
      paramCount++;

      // NUmber of parameters
      resultStrings.put("PKI.NumParameters", String.valueOf(paramCount));
    }
    else if(true == pageId.equalsIgnoreCase("PKI.CreateCertWizResultsPg"))
    {
      // Sent even when there are no results, with PKI.NumResults set to 0.
      resultStrings.put("PKI.WizPage.Type", "User");
      // Results are written only when both arrays are non-empty; the loop stops at the shorter
      // array so the indexes stay paired.
      if( null != m_creationResults && m_creationResults.length > 0 && null != m_selectedUserList &&
          m_selectedUserList.length > 0 ) {
        resultStrings.put("PKI.NumResults", Integer.toString(m_creationResults.length));
        for( int x=0; x<m_creationResults.length && x<m_selectedUserList.length; x++ )
        {
          // the name
          if( null != m_selectedUserList[x] ) {
            resultStrings.put("PKI.Result."+Integer.toString(x)+".ObjName",
                              m_selectedUserList[x]);
          }
          else {
            resultStrings.put("PKI.Result."+Integer.toString(x)+".ObjName",
                              "ERROR");
          }

          // the result of the certificate creation
          if( null != m_creationResults[x] ) {
            resultStrings.put("PKI.Result."+Integer.toString(x)+".Value",
                              m_creationResults[x]);
          }
          else {
            resultStrings.put("PKI.Result."+Integer.toString(x)+".Value",
                              "ERROR");
          }
        }
      }
      else {
        resultStrings.put("PKI.NumResults", "0");
      }

      // These markers are written only after every result key has been set.
      D.log("---------------------------------------");
      D.log("Set Result Strings");
      D.log("---------------------------------------");

    }

  } // setHTTDataForPage


  /**
   * Loads the defaults for a new batch: the signing server, validity bounds and key generation
   * servers, and resets the key usages and parameter texts. A failure throws PKIException and
   * leaves m_needToInitialize true, so the next save tries again.
   */
  private void initializeDefaultValues(TaskContext context) throws PKIException
  {
    // Get the email address for this person when exactly one user is selected
    NSObject m_targetNSObj = null;
    // The e-mail default is looked up only when exactly one user is selected; for a batch it keeps
    // its earlier value.
    if( 1 == m_selectedUserList.length ) {

      ObjectEntry m_targetOE = null;

      try{
        m_targetOE = m_ndsNamespace.getObjectEntry(m_treeOE, m_selectedUserList[0]);
      }
      catch(SPIException se){
        throw PKIException.newException(se.toString(), context);
      }

      if(null != m_targetOE){
      
        try{
          m_targetNSObj = m_ndsNamespace.getDetails(m_targetOE);
        }
        catch(SPIException se){
          throw PKIException.newException(se.toString(), context);
        }
      }
  
      m_emailAddress = ndsLookupEMailAddress( m_targetNSObj );
    }

    String orgCADN = null;
    String signingServerDN;

    // CALL 1: FindOrganizationalCA
    try
    {
      // The organizational CA is found first; its host server becomes the signing server.
      orgCADN = m_nativeAPI.findOrganizationalCA();
      signingServerDN = null;
    } 
    catch( NPKI_Exception pe ) 
    {
        D.log(" NPKIFindOrganizationalCA returned "+pe.getErrCode());
        throw PKIException.newException(pe.getErrCode(), context);
    }
    
    try
    {
      // Any failure here or in the calls below ends initialization with a PKIException carrying
      // the native error code.
      signingServerDN = m_nativeAPI.getHostServerDN(orgCADN);
    }
    catch ( NPKI_Exception pe )
    {
      D.log(" NPKIGetHostServerDN returned "+pe.getErrCode());
      try {
        MiscUtil.setPKIError(context, pe);
      } catch (PageException pageEx) {}
      throw PKIException.newException(pe.getErrCode(), context);
    }

    Integer signatureAlgorithms = new Integer(0);
    Integer minValidFromTime = new Integer(0);
    Integer maxValidToTime = new Integer(0);
    Integer caOperational = new Integer(0);
    
    try
    {
      D.log("_____!!!!!-----> At 1220 get server info");
      // Reads the signing server's signature algorithms, validity limits and CA status. The limit
      // values are read from these objects afterwards and start at 0.
      m_nativeAPI.getServerInfo(signingServerDN, 
                                2, 
                                null, signatureAlgorithms, minValidFromTime, maxValidToTime, caOperational, 
                                null, null, null);
    } 
    catch ( NPKI_Exception pe )
    {
      D.log("First NPKIGetServerInfo returned "+pe.getErrCode());
      try {
        MiscUtil.setPKIError(context, pe);
      } catch (PageException pageEx) {}
      throw PKIException.newException(pe.getErrCode(), context);
    }

    // A server without an operational Organizational CA is only logged;
    // it is still used as the signing server
    if ( 1 != caOperational.intValue() )
      D.log(signingServerDN+" does not host an Organizational CA.");
    // The signing server is saved only after the server info call succeeds.
    m_signingServerDN = signingServerDN;

    // get the server's UTC date/time to default the effective date to...
    boolean useServerTime = true;
    // If the server time cannot be read, the calendar below keeps the local clock time; the error
    // is still reported through setPKIError.
    Integer currentServerTime = new Integer(0);
    try
    {
      currentServerTime = new Integer(m_nativeAPI.getServerUTCTime(signingServerDN));
    }
    catch (NPKI_Exception pe)
    {
      try {
        MiscUtil.setPKIError(context, pe);
      } catch (PageException pageEx) {}
      useServerTime = false;
    }

    // set up the effective date and expiration date
    m_minEffectiveDate = (minValidFromTime.longValue() + 60) * 1000;
    D.log("m_minEffectiveDate = " + m_minEffectiveDate);
    GregorianCalendar certValidFrom = new GregorianCalendar();
    if (useServerTime) {
      certValidFrom.setTime(new Date(currentServerTime.longValue() * 1000));
    }
    // The effective date is the later of the server's current time and the minimum, so a default
    // never falls before the limit.
    long time = Math.max(m_minEffectiveDate,
                         certValidFrom.getTime().getTime());
    certValidFrom.setTime(new Date(time));
    m_effectiveDate = certValidFrom.getTime().getTime();

    GregorianCalendar certValidTo = new GregorianCalendar();
    // Latest validity minus one minute, converted to milliseconds, with seconds zeroed. For
    // example, 2,000,000,000 s gives 1,999,999,940,000 ms, which is then truncated to the whole
    // minute.
    certValidTo.setTime(new Date((maxValidToTime.longValue() - 60) * 1000));
    certValidTo.set(GregorianCalendar.SECOND, 0);
    m_maxExpirationDate = certValidTo.getTime().getTime();
    D.log("initialize, m_maxExpirationDate = " + m_maxExpirationDate);

    // hammer the certValid date down to 2 years from now OR the
    // maxExpiration date, whichever is less
    GregorianCalendar maxTime = (GregorianCalendar)certValidTo.clone();
    // The default expiration is two years after the effective date, unless the server's maximum
    // comes first, in which case the maximum is used.
    certValidTo = (GregorianCalendar)certValidFrom.clone();
    certValidTo.set(GregorianCalendar.YEAR, certValidFrom.get(GregorianCalendar.YEAR) + 2);
    D.log("certValidTo = " + certValidTo.getTime().getTime());
    // If both are equal, after() is false and the maximum is used; the value is the same.
    if (maxTime.after(certValidTo)) {
      m_expirationDate = certValidTo.getTime().getTime();
      D.log("set Default values, m_expirationDate = " + m_expirationDate);
    }
    else {
      m_expirationDate = maxTime.getTime().getTime();
      D.log("set Default values, m_expirationDate = " + m_expirationDate);
    }

    // construct the list of key generation servers that the current user
    // is entitled to use
    if( null==m_serverList || m_keyGenServerIndex==-1 )
    {
      // first get the number of servers
      Integer numberOfServers = new Integer(0);

      // The context of the first selected user decides which key generation servers the whole
      // batch can use. If it cannot be read, null is passed to the search.
      String nameContext = null;
      try
      {
        nameContext = getUserContext(m_selectedUserList[0]);
      }
      catch (SPIException se) {
      }

      D.log("**********************************");
      D.log("USER CONTEXT: "+nameContext);

      try
      {
        numberOfServers = new Integer(m_nativeAPI.findKeyGenServersForUser(nameContext));
      } 
      catch ( NPKI_Exception pe )
      {
        D.log("FindKeyGenServersForUser returned "+pe.getErrCode());
        try {
          MiscUtil.setPKIError(context, pe);
        } catch (PageException pageEx) {}
        throw PKIException.newException(pe.getErrCode(), context);
      }

      // Zero servers found stops initialization; no list is built.
      if ( 1 > numberOfServers.intValue() )
      {
        D.log(" There are no key generation servers available.");
        throw PKIException.newException("No key Generation servers available", context);
      }
        
      // if we've got here then there are key generation servers available.
      // get the server names and save them so that we can create certificates
      // as soon as the user decides to finish
      m_serverList = new Vector();
      // The first server that loads becomes the default choice until the main page posts another.
      m_keyGenServerIndex = 0;

      // Each server is read in turn; a native error on one is reported and that server is skipped,
      // so the list may be shorter than numberOfServers.
      for(int i=0;i<numberOfServers.intValue();i++)
      {
        String[] serverDN = new String[1];
        String[] serverName = new String[1];
        Integer maxKeyEncryptSize = new Integer(0);
        Integer maxSignKeySize = new Integer(0);
        Integer maxDataEncryptKeySize  = new Integer(0);
        Integer keyGenerationAlgorithms = new Integer(0);
        try
        {
          // Out-parameter arrays of length 1 receive the DN and display name of the server at
          // index i.
          m_nativeAPI.serverNames(i ,serverDN, serverName);

          m_nativeAPI.getServerInfo(serverDN[0], 
                                    2,
                                    keyGenerationAlgorithms, 
                                    null, null, null, null, null, null, null);

          // The key size limits are read from this algorithm info call, with algorithm 1, and
          // stored for each server.
          m_nativeAPI.getAlgorithmInfo(1, 
                                       maxKeyEncryptSize ,
                                       maxSignKeySize, maxDataEncryptKeySize);
        } 
        catch( NPKI_Exception pe ) 
        {
          try {
            MiscUtil.setPKIError(context, pe);
          } catch (PageException pageEx) {}
          continue;
        }
 
        // keyGenAlgorithms is always stored as 1; the value from getServerInfo is not used.
        ServerData serverData=new ServerData(serverName[0],serverDN[0],
                                             1,
                                             maxSignKeySize.intValue(), 
                                             maxKeyEncryptSize.intValue(),
                                             maxDataEncryptKeySize.intValue());
        m_serverList.add(serverData);

        D.log(serverDN[0] + " maximum RSA Signature key size: "+maxSignKeySize);
        D.log(serverDN[0] + " maximum RSA Key Encryption key size: "+maxKeyEncryptSize);
      }

      // If every server was skipped, the state returns to unbuilt (null list, index -1) so the
      // next initialization searches again.
      if ( m_serverList.isEmpty() )
      {
        m_serverList = null;
        m_keyGenServerIndex = -1;
        throw PKIException.newException("No key Generation servers available", context);
      }
    }

    // m_keyGenServerIndex will let us get the server to find the information
    // we need (such as maximum key size)
    ServerData keyGenServer = (ServerData)m_serverList.elementAt(m_keyGenServerIndex);
    // An existing key size from the key page is kept; only a null size gets the 2048 default.
    if( null == m_keySize )
      m_keySize = new String(s_defaultKeySize);

    // Each initialization clears all three usage choices, including the ones re-run for Standard.
    m_keyUsageData = "false";
    m_keyUsageDigital= "false";
    m_keyUsageKey = "false";

    // The validity period and signature algorithm defaults are resource strings, so the parameter
    // page shows its second option for each.
    m_validityPeriod = StringUtil.getString("PKI.CreateCertWiz.ParmsPanel.ValidityPeriod.2", context);
    m_signatureAlgorithm = StringUtil.getString("PKI.CreateCertWiz.ParmsPanel.SignatureAlgorithm.2", context);

    // Cleared last, so any exception above leaves initialization pending.
    m_needToInitialize = false;
  }


  /*************************************************************************
  **
  **  
  ** flipSubjectName
  **
  ** This function reverses the order of the components of our Subject
  ** Name (DN).
  **
  **************************************************************************/

  public static String flipSubjectName( String toFlip )
  {
    StringBuffer sbuf = new StringBuffer();
    int equalIndex = 0;
  
    // A name with no '=' gives -1 and skips the loop, so the result is an empty string.
    equalIndex = toFlip.indexOf('=');
    int lastDot;
    // lastDot marks the start of the component that holds the first '='; 0 is used when
    // MiscUtil.findLastDotIndex reports none.
    if( (lastDot=MiscUtil.findLastDotIndex(toFlip, equalIndex)) < 0 )
    {
      lastDot = 0;
    }
    // Each pass takes the component from lastDot up to the dot MiscUtil.findLastDotIndex finds
    // before the next '=' and inserts it at the front of the buffer, so the components come out in
    // reverse order.
    while( equalIndex > 0 )
    {
      int nextEqual;
      int nextDot;
      // The last component has no following '='; it runs to the end of the string, and nextEqual
      // -1 ends the loop.
      if( (nextEqual= toFlip.indexOf('=', equalIndex+1)) > 0 )
      {
        nextDot = MiscUtil.findLastDotIndex( toFlip,nextEqual);
        sbuf.insert(0, toFlip.substring(lastDot,nextDot));
      }
      else 
      {
        sbuf.insert(0, toFlip.substring(lastDot));
        nextDot = 0;
      }      
      
      // make sure we have one DOT
      if( ! sbuf.toString().startsWith("." ) )
      {
        // Components cut at their own leading dot already start with one. This supplies the dot
        // for a first component that had none, so the result always starts with a dot.
        sbuf.insert( 0, "." );
      }
      
      // bump counters
      equalIndex = nextEqual;
      // The next component starts at the dot that ended this one.
      lastDot = nextDot;
    } // done

    return( sbuf.toString() );
  } // flipSubjectName

  /*************************************************************************
  **
  **  ndsLookupEMailAddress
  **
  **  Returns the user's Internet EMail Address attribute, or null.
  **
  **************************************************************************/
  public String ndsLookupEMailAddress(NSObject nsUser)
  {
    Enumeration comp;
    NDSObjectAttribute eMailAddrAttr;

    // nsUser must be non-null, since its object entry is read before any attribute.
    D.log("NSObject references the object "+nsUser.getObjectEntry().getFullName());
    // Only the "Internet EMail Address" attribute is read. It is returned as text from its
    // toString() when it has at least one value component; otherwise null is returned.
    eMailAddrAttr = (NDSObjectAttribute)nsUser.getAttribute( "Internet EMail Address" );
    if( null != eMailAddrAttr )
    {
      comp = eMailAddrAttr.getValueComponents(); 
      if( comp.hasMoreElements() )
      {
        D.log("Found user's email address = "+eMailAddrAttr.toString());
        // The attribute's string form is used as the address, and it becomes the alt-name value in
        // createUserCertificate.
        return ( eMailAddrAttr.toString() );
      }
    }
    
    // something happened that didn't return a string
    return null;
  }

  /**
   * Returns the user's fully typed name with its first component removed, which is the search
   * context for key generation servers. SPIException from the lookup goes to the caller.
   */
  public String getUserContext(String un) throws SPIException {
    ObjectEntry uOE = m_ndsNamespace.getObjectEntry(m_treeOE, un);
    String uDN = m_ndsNamespace.getFullyTypedName(uOE);
    int secEq;
    int prDot;
    D.log("getUserContext: " + uDN);
    // secEq is the index of the second '=' in the name, found by searching again just past the
    // first.
    secEq = uDN.indexOf('=',1+uDN.indexOf('='));
    D.log("segEq: " + secEq);
    // prDot is the dot MiscUtil.findLastDotIndex finds for that second '='; the text after it
    // starts at the second component.
    prDot = MiscUtil.findLastDotIndex(uDN,secEq);
    D.log("prDot: " + prDot);
    // prDot + 1 skips the dot itself, so the returned context has no leading dot.
    return uDN.substring(prDot+1);
  }

} // CreateBulkUserCertWizard

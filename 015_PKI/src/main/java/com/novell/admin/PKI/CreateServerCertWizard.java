/*
 * Runs a multi-page web wizard that creates a server certificate, or imports a PKCS#12 key, for a
 * server chosen in a directory tree. Each request enters execute, which binds the authentication
 * broker, tree entry, user identity and native PKI wrapper on the first call only. It then
 * dispatches on the PKI.action parameter. On navigation it stores the submitted page's fields into
 * instance fields through saveCurrentPageData, picks the next page with getNewPageId, and fills
 * the template Properties through setHTTDataForPage. Finish calls createServerCertificate or
 * importServerKey; an external-CA choice yields a certificate signing request that a later
 * download action streams back.
 */
package com.novell.admin.PKI;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.security.japi.pki.NPKI_AltName;
import com.novell.security.japi.pki.NPKI_Exception;
import com.novell.security.japi.pki.NPKI_ExtAltNames;
import com.novell.security.japi.pki.NPKI_Extension;
import com.novell.webaccess.common.Browser;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Instance fields carry the wizard's answers from one request to the next, so the values read on
 * earlier pages are what Finish uses. The m_broker null check in execute makes its setup block run
 * only on the first call for an instance.
 */
public class CreateServerCertWizard extends Task {

    /**
     * Stays null until the first execute call, and that null check gates the one-time setup of
     * m_treeOE, m_treeName, m_ndsNamespace, m_userOE and m_nativeAPI.
     */
    private AuthenticationBroker m_broker = null;
    private NDSNamespace m_ndsNamespace;
    private ObjectEntry m_treeOE;
    private ObjectEntry m_userOE;
    // Collected data
    private String m_selectedServer = null;
    /**
     * Set only by the InvokeWizard action, and echoed into the result strings on every later
     * request while it is non-null.
     */
    private String m_certificateType = null;
    private String m_nickname = null;
    /**
     * Main-page choice that drives navigation. "Custom" goes through the CA, key and parameter
     * pages, and "Import" goes to the PKCS#12 page. Any other non-empty value goes straight to
     * Finish, and "Standard" also loads CA defaults in saveMainData.
     */
    private String m_creationMethod = null;
    /**
     * Raw PKI.CA.Sign value; "External" in any case switches creation into request mode and skips
     * the trusted-root page. initializeCAValues sets it back to null, so null and any non-external
     * value are treated alike everywhere.
     */
    private String m_signingCA = null;
    private String m_keySize = null;
    private String m_keyType = null;
    /**
     * The five key-usage fields hold "true" or "false" and are compared case-insensitively.
     * saveKeyData clears all of them to "false" before reading the form, so a checkbox that was
     * not submitted ends up false.
     */
    private String m_keyUsageData = "false";
    private String m_keyUsageKey = "true";
    private String m_keyUsageDigital = "true";
    private String m_keyUsageExtension = "false";
    private String m_keyAllow = "true";
    /**
     * Compared on the Finish page against one fixed value to pick the global-root label; any other
     * value, including null, shows the organization-root label.
     */
    private String m_trustedRoot = null;
    // Import PKCS#12
    private byte[] m_pkcs12Data = null;
    private String m_pkcs12Password = null;
    // Key and Certificate Parameters
    private String m_maxKeySize = null;  // will be retrieved from eDirectory
    /**
     * Subject name; initializeDefaultValues builds the default, the parameters page may replace
     * it, and createServerCertificate adds a leading "." when it is missing.
     */
    private String m_subjectName = null;  // will be retrieved from eDirectory
    /**
     * Compared to "true" to add 0x0100 to the creation flags and to print yes or no on the Finish
     * page; saveParmsData turns a missing parameter into "false".
     */
    private String m_encodeNamesUTF8 = "false";
    private String m_dirName = null;  // will be retrieved from eDirectory
    private String m_treeName = null;
    private String m_includeAlternativeName = "true";
    /**
     * Fully typed name of the selected server. It becomes the default Directory alternative name
     * and is the object name on the results page.
     */
    private String m_ndsName = null; // will be retrieved from eDirectory
    private String m_signatureAlgorithm = null;
    /**
     * Text for the results page: the localized FAIL or SUCCESS string, or "code: message" after a
     * native error.
     */
    private String m_creationResults = null;
    private String m_validityPeriod = null;
    /**
     * Milliseconds since the epoch. The effective and expiration dates go to the native call
     * divided by 1000, as seconds, and the min and max values are the bounds sent to the
     * parameters page.
     */
    private long m_certEffectiveDate = 0;
    private long m_certExpirationDate = 0;
    private long m_minEffectiveDate = 0;
    private long m_maxExpirationDate = 0;
    // Import / CSR
    private boolean m_importCert = false;
    /**
     * Set inside createServerCertificate when the CA is external. execute checks it only after
     * that call, then shows the request page, and doDownload later streams m_csrBytes.
     */
    private boolean m_csr = false;
    private byte[] m_csrBytes = null;
    private NPKIAPI_IM m_nativeAPI = null;
    private String m_csrData = null;
    /**
     * Server hosting the organizational CA, found by initializeCAValues. It is matched against the
     * selected server to choose key flags and is passed as the signer unless in request mode.
     */
    private String m_signingServerDN = null;
    private String m_orgCADN = null;
    /**
     * Used by initializeDefaultValues only when no key size has been chosen yet, so a size picked
     * earlier survives a return to the main page.
     */
    private static final String s_defaultKeySize = "2048";

    /**************************************************************************
     * execute method
     *************************************************************************/
    public boolean execute(TaskContext context, Properties resultStrings) {

        // Handles one wizard request and returns whether the page rendered normally. The finally
        // block always supplies the return value, so an exception caught by the outer handler
        // leaves retVal at whatever it held when the exception was thrown and adds an error
        // message to resultStrings.
        String mergeFile = null;
        String error = null;
        boolean retVal=false;

        HttpServletRequest httpServletRequest = context.getHttpServletRequest();

        // need to parse the multipart stuff before calling req.getParameter
        parseMultipartFormData(httpServletRequest,null);

        try {
            // One-time setup. It reads the tree entry from the broker, the authenticated user, and
            // the native API bound to that user, and every later method relies on these fields.
            if (m_broker == null) {
                m_broker = context.getAuthenticationBroker();
                m_treeOE = (ObjectEntry)m_broker.getAPIObject("NDSNamespace");
                if (m_treeOE == null) {
                    return(retVal = false);
                }
                // get the tree name
                m_treeName = m_treeOE.getName();
                // Strips one leading and one trailing period from the tree name. For example
                // ".TREE." becomes "TREE", which initializeDefaultValues then uses to build a
                // default subject such as ".O=TREE.CN=host1".
                if (m_treeName.startsWith(".")) {
                    m_treeName = m_treeName.substring(1);
                }
                if (m_treeName.endsWith(".")) {
                    m_treeName = m_treeName.substring(0, m_treeName.length()-1);
                }
                m_ndsNamespace = (NDSNamespace) m_treeOE.getNamespace();
                m_userOE = m_ndsNamespace.getAuthenticatedIdentity(m_treeOE);
                if (m_userOE == null) {
                    return(retVal = false);
                }

                if (null == m_nativeAPI) {
                    m_nativeAPI = new NPKIAPI_IM(context, m_userOE);
                }

            }

            // A null action means the first display of the wizard. Recognized actions are compared
            // case-insensitively, and an unknown action makes the method return false.
            String action = httpServletRequest.getParameter("PKI.action");
            if (action != null) {
                // Starting the wizard needs a certificate type; without one the method returns
                // false before any page data is set.
                if (action.equalsIgnoreCase("InvokeWizard")) {
                    // Get the type of server certificate to create.
                    m_certificateType = httpServletRequest.getParameter("PKI.Certificate.Type");
                    if (m_certificateType == null) {
                        D.log("_____!!!!-----> No certificate type specified. ");
                        return(retVal = false);
                    }
                    retVal=true;
                } else
                    if (action.equalsIgnoreCase("DoNothing")) {
                        retVal = true;
                    } else
                        if (action.equalsIgnoreCase("HandleNavigation")) {
                            // save current page data
                            String currentPageId = getCurrentPageId(context);
                            try {
                                // A PKIException, such as the duplicate-nickname check in
                                // saveMainData, is put both in resultStrings and on the wizard
                                // page. The method then returns false without moving to another
                                // page.
                                saveCurrentPageData(context, currentPageId);
                            } catch (PKIException pe) {
                                //
                                // Display error.
                                //
                                Object []args = { null, null };
                                args[0] = (pe.toString());
                                MiscUtil.setErrorMsg(resultStrings,
                                                  "ERR_TITLE_INITIALIZING_PLUGIN",
                                                  "ERR_EXCEPTION",
                                                  args,
                                                  context);
                                // F - show error inside the wizard
                                try {
                                    MiscUtil.setPKIError(context, pe);
                                    return false;

                                } catch (PageException pageExcep) {
                                    return false;
                                }
                            } catch (Exception ie) {

                                // Any other failure while saving, such as an unparsable date or an
                                // error reading the uploaded file, only sets the error message and
                                // returns false.
                                Object []args = { null, null };
                                args[0] = (ie.toString());
                                MiscUtil.setErrorMsg(resultStrings,
                                                  "ERR_TITLE_INITIALIZING_PLUGIN",
                                                  "ERR_EXCEPTION",
                                                  args,
                                                  context);
                                return(retVal = false);
                            }

                            // get next page id
                            String btnPressed = getButtonPressed(context);
                            if (btnPressed.equalsIgnoreCase("WizPB_Finish")) {
                                // An import always reports success here; importServerKey records
                                // its own outcome in m_creationResults for the results page.
                                if (m_importCert) {
                                    importServerKey(context);
                                    retVal = true;
                                } else {
                                    retVal = createServerCertificate(context, resultStrings);
                                }
                                // m_csr is set by createServerCertificate, so this check must stay
                                // after that call. In request mode the request text is handed to
                                // the request page instead of the results page.
                                if (m_csr) {
                                    resultStrings.put("PKI.CSR", m_csrData);
                                    setMergeFile(new String("PKI.CreateCertWizCSRPg"));
                                } else {
                                    mergeFile = "PKI.CreateCertWizResultsPg";
                                    setMergeFile(mergeFile);
                                    // set hash table data
                                    setHTTDataForPage(context, mergeFile, resultStrings);
                                }
                            } else {
                                // Page ids double as template names; for example
                                // "PKI.CreateCertWizKeyPg" becomes the stylesheet
                                // "PKI/CreateCertWizKeyPg.jsp" in setMergeFile.
                                String newPageId = getNewPageId(currentPageId, btnPressed);
                                mergeFile = getMergeFile(newPageId);
                                setMergeFile(mergeFile);
                                // set hash table data
                                setHTTDataForPage(context, newPageId, resultStrings);
                                retVal = true;
                            }
                        } else
                            if (action.equalsIgnoreCase("download")) {
                                // The download action takes the servlet response from the session
                                // cache and writes the stored request bytes to it, skipping page
                                // selection and the certificate-type echo.
                                HttpServletResponse res = (HttpServletResponse) context.getSessionCache().get("dev.HttpServletResponse");
                                Browser browser = Browser.getInstance(httpServletRequest);
                                retVal = doDownload(res, browser);
                                return(retVal);
                            } else {
                                retVal = false;
                            }
            } else {
                // set hash table data
                setHTTDataForPage(context, new String("PKI.CreateCertWizMainPg"), resultStrings);
                retVal=true;
            }

            // set certificate type
            if (m_certificateType != null)
                resultStrings.put("PKI.Certificate.Type", m_certificateType);

        }
        catch(Exception e) {
            // Shows the failure inside the wizard and keeps its text so the finally block can add
            // the generic error message.
            try {
                MiscUtil.setPKIError(context, e);
            } catch (PageException pe2) {
            }
            error=e.toString();
        }
        finally {
            // Only the outer catch sets error, so the generic message is added only when an
            // exception escaped the try block.
            if(MiscUtil.hasString(error)) {
                Object []args = { error, null };
                MiscUtil.setErrorMsg(resultStrings,
                                  "ERR_TITLE_INITIALIZING_PLUGIN",
                                  "ERR_EXCEPTION",
                                  args,
                                  context);
            }
            return(retVal);
        }
    }  // end of execute

    /**
     * Turns the wizard fields into arguments for the native createServerCertificate call and
     * returns false when that fails. When the signing CA is hosted elsewhere it also copies the
     * server certificate and the CA certificates into the server's store. In request mode it
     * fetches the request bytes instead.
     */
    private boolean createServerCertificate(TaskContext context,
                                             Properties resultStrings) {

        boolean created = true;
        boolean onca = false;

        // The public key flags start from 0x1000 and gain exactly one of two flag sets, chosen by
        // whether the CA is external and whether the selected server hosts it.
        int publicKeyFlags = 0x1000;

        // Choosing an external CA turns on request mode. From here on no key usage or validity
        // period is sent, the signer is passed as null, and no certificates are stored afterwards.
        if (m_signingCA != null &&
            m_signingCA.equalsIgnoreCase("External")) {
            publicKeyFlags |= 0x0114;
            m_csr = true;
        } else
            if (compareDN(m_signingServerDN, m_selectedServer)){
                // the selected server hosts the signing CA
                publicKeyFlags |= 0x0132;
                onca = true;
        } else {
            publicKeyFlags |= 0x0114;
        }

        NPKI_Extension m_keyUsage = null;

        // Key usage bits are ORed from the three usage fields. With the defaults (key and digital
        // "true", data "false") the value is 0x2000 | 0x8000 = 0xA000, and the short cast keeps
        // that bit pattern even though it reads as negative.
        if (! m_csr) {
            short keyUsageValue = (short) 0;
            if (m_keyUsageData.equalsIgnoreCase("true")) {
                keyUsageValue |= (short) 0x1000;
            } 
            if (m_keyUsageKey.equalsIgnoreCase("true")){
                keyUsageValue |=  (short) 0x2000;
            }
            if (m_keyUsageDigital.equalsIgnoreCase("true")){
                keyUsageValue |=  (short) 0x8000;
            }

            // With no usage selected the extension is left null, so the native call receives no
            // key-usage extension at all.
            if (0 == keyUsageValue) {
                m_keyUsage = null;
            } else {

                int keyUsageFlags = 0;

                if (m_keyUsageExtension != null) {
                    if (m_keyUsageExtension.equalsIgnoreCase("true")){
                        keyUsageFlags |= 0x00000002;  // Make extension critical
                    }
                }

                try {
                    m_keyUsage = new NPKI_Extension(keyUsageFlags,keyUsageValue);
                } catch (java.io.IOException ioe){
                    m_keyUsage = null;
                }
            }
        }

        // Alternative names come from the dialog's two lists, which are read as parallel arrays
        // indexed together. No types means altNames stays null.
        NPKI_ExtAltNames altNames = null;
        AddAlternativeNamesDlg altNameDlg = new AddAlternativeNamesDlg();
        String[] altNameTypes = altNameDlg.GetAlternativeTypesList(context);
        String[] altNameNames = altNameDlg.GetAlternativeNamesList(context);
        int numAltNames = 0;
        if (null != altNameTypes) {
            numAltNames = altNameTypes.length;
        }
        if (0 != numAltNames) {
            try {
                altNames = new NPKI_ExtAltNames(0);
            } catch (java.io.IOException ioe){
                Object []args = { null, null };
                args[0] = (ioe.toString());
                MiscUtil.setErrorMsg(resultStrings,
                                  "ERR_TITLE_INITIALIZING_PLUGIN",
                                  "ERR_EXCEPTION",
                                  args,
                                  context);
                return(false);
            }
            // Maps each type to a code: "Directory" (exact case) gives 4, Email 1, DNS 2, URI 6,
            // IP 7, and anything else 0. Directory names get a leading period written back into
            // the returned array.
            for (int i = 0; i < numAltNames; i++){
                int altNameType = 1;
                if (altNameTypes[i].equals("Directory")) {
                    altNameType = 4;   // directory name
                    if (altNameNames[i] != null) {
                        if (! altNameNames[i].startsWith(".")) {
                            altNameNames[i] = new StringBuffer().append(".").append(altNameNames[i]).toString();
                        }
                    }
                } else
                    if (altNameTypes[i].equalsIgnoreCase("Email")) {
                        altNameType = 1;
                    } else
                        if (altNameTypes[i].equalsIgnoreCase("DNS")) {
                            altNameType = 2;
                        } else
                            if (altNameTypes[i].equalsIgnoreCase("URI")) {
                                altNameType = 6;
                            } else
                                if (altNameTypes[i].equalsIgnoreCase("IP")) {
                                    altNameType = 7;
                                } else {
                                    altNameType = 0;  // other name
                                }

                try {
                    altNames.addAltName(new NPKI_AltName((short)altNameType, altNameNames[i]));
                } catch (java.io.IOException ioe) {
                    Object []args = { null, null };
                    args[0] = (ioe.toString());
                    MiscUtil.setErrorMsg(resultStrings,
                                      "ERR_TITLE_INITIALIZING_PLUGIN",
                                      "ERR_EXCEPTION",
                                      args,
                                      context);
                    return(false);
                }
            }

        }

        // Only the UTF-8 choice adds a creation flag; otherwise the flags stay 0.
        int createFlags = 0;
        if (m_encodeNamesUTF8.equalsIgnoreCase("true")) {
            createFlags |= 0x0100;
        }

        int pkeyType = 1;

        long validFrom = 0;
        long validTo = 0;

        // Validity dates go to the native call in seconds. For example an effective date of
        // 1,700,000,000,000 ms becomes 1,700,000,000; in request mode both stay 0.
        if (! m_csr) {
            validFrom = m_certEffectiveDate / 1000;
            validTo = m_certExpirationDate / 1000;
        }

        // Allowing the private key to leave the server adds 0x0004 to the private key flags and
        // 0x00010000 to the attribute extension, which starts from 0x0100.
        int privateKeyFlags = 0x0002;

        int novellAttributesflags = 0x0100;

        if (m_keyAllow.equalsIgnoreCase("true")) {
            privateKeyFlags |= 0x0004;
            novellAttributesflags |= 0x00010000;
        }

        NPKI_Extension novellAttributes = new NPKI_Extension(novellAttributesflags);

        // The key size string becomes an Integer, for example "2048" becomes 2048.
        Integer keySize = new Integer(m_keySize);

        // Only "MD5-RSA" and "MD2-RSA" change the code. Any other string, including the localized
        // default set by initializeCAValues, keeps code 4.
        int signatureAlgorithm = 4; // default: SHA with RSA
        if (null != m_signatureAlgorithm) {
            if (m_signatureAlgorithm.equalsIgnoreCase("MD5-RSA")) {
                signatureAlgorithm = 2; // MD5 with RSA
            } else
                if (m_signatureAlgorithm.equalsIgnoreCase("MD2-RSA")) {
                    signatureAlgorithm = 1; // MD2 with RSA
                }
        }

        // Failure text is set in advance, so any exception thrown before the success line leaves
        // FAIL, or the error text the catch writes, for the results page.
        m_creationResults = new String(StringUtil.getString("FAIL", context));
        try {

            // The subject is made to start with a period; for example "O=T.CN=host1" becomes
            // ".O=T.CN=host1".
            if (! m_subjectName.startsWith(".")) {
                m_subjectName = new StringBuffer().append(".").append(m_subjectName).toString();
            }

            // escape periods in the nickname with a backslash
            int dotIndex = MiscUtil.findDotIndex(m_nickname);
            // Each period in the nickname gets a backslash before it, so "web.server" becomes
            // "web\.server". The loop ends only when MiscUtil.findDotIndex returns -1, so it
            // depends on that method not reporting a period that already has a backslash before
            // it.
            while (-1 != dotIndex) {
                m_nickname = new StringBuffer().append(m_nickname.substring(0, dotIndex)).append("\\").append(m_nickname.substring(dotIndex, m_nickname.length(
                    ))).toString();
                dotIndex = MiscUtil.findDotIndex(m_nickname);
            }

            m_nativeAPI.createServerCertificate( m_selectedServer,
                               m_csr ? null : m_signingServerDN,
                               m_nickname,
                               pkeyType,
                               keySize,
                               m_subjectName,
                               signatureAlgorithm,
                               createFlags,
                               (int) validFrom,
                               (int) validTo,
                               publicKeyFlags,
                               privateKeyFlags,
                               m_keyUsage,
                               null,
                               altNames,
                               novellAttributes,
                               null);

            // In request mode the bytes are kept for doDownload, and a String built with the
            // platform default charset is kept for the request page.
            if (m_csr) {
                m_csrBytes = m_nativeAPI.csrInfo();
                m_csrData = new String(m_csrBytes);
            } else {
                // When another server hosts the CA, this builds the certificate list in order:
                // clear with 1, add the new server certificate with 2, then add the CA
                // certificates with 18. The count returned by that last call tells the store step
                // how many entries to write.
                if (! onca) {

                    m_orgCADN = m_nativeAPI.findOrganizationalCA();
                    byte [] cacert = m_nativeAPI.getCACertificates(m_orgCADN, 16, null, null);
                    byte [] srvcert = m_nativeAPI.certInfo();
                    m_nativeAPI.certificateList(null, 1);
                    m_nativeAPI.certificateList(srvcert, 2);
                    int numCerts = m_nativeAPI.certificateList(cacert, 18);
                    m_nativeAPI.storeServerCertificatesFromCertificateList(m_selectedServer, m_nickname, 0, numCerts);

                }
            }

            m_creationResults = StringUtil.getString("SUCCESS", context);

        }
        catch (NPKI_Exception pe) {
            // Native errors become "code: message" text for the results page and an error message
            // for resultStrings, and the method returns false.
            int errorNum = pe.getErrCode();
            // report -602 as -1234
            if (-602 == errorNum) { errorNum = -1234; }
            m_creationResults = new StringBuffer().append(errorNum).append(": ").append(StringUtil.getErrorString(errorNum, context)).toString();
            Object []args = { null, null };
            created = false;
            args[0] = (new StringBuffer().append(errorNum).append(": ").append(StringUtil.getErrorString(pe.getErrCode(), context)).toString());
            MiscUtil.setErrorMsg(resultStrings,
                              "SERVER_CERT_CREATE_ERROR",
                              "SERVER_CERT_CREATE_ERROR_MSG",
                              args,
                              context);
            // F - show error inside the wizard
            try {
                MiscUtil.setPKIError(context, pe);
            } catch (PageException pe2) {
            }
        }
        finally {
            // clean up
            try {
                // The certificate list is cleared even after a failure, and any Throwable here is
                // ignored so cleanup cannot replace the outcome already set.
                m_nativeAPI.certificateList(null, 1);  // clear certificates
            }
            catch (Throwable t) {
            }
        }

        return(created);

    } // end createServerCertificate

    /**
     * Returns the raw value of the hidden navigation field, or null when the form did not send it.
     */
    private String getButtonPressed(TaskContext context) {

        String btnName;
        HttpServletRequest httpServletRequest = context.getHttpServletRequest();
        btnName = httpServletRequest.getParameter("Wiz_Hidden_PB_Navigation");

        return btnName;

    } // end getButtonPressed

    /**
     * Returns the id of the page that was just submitted, read from the hidden panel field.
     */
    private String getCurrentPageId(TaskContext context) {

        String pageId;
        HttpServletRequest httpServletRequest = context.getHttpServletRequest();
        pageId = httpServletRequest.getParameter("Wiz_Hidden_PanelID");

        return pageId;

    } // end getCurrentPageId

    /**
     * Page ids and template names match one to one, so the id is returned unchanged.
     */
    private String getMergeFile(String mergeFile) {
        return mergeFile;
    }  // end getMergeFile, just return page id since same name is used

    /**
     * Navigation table from the current page and button to the next page id. Custom with an
     * internal CA runs Main, CA sign, Key, Parms, Trusted root, Finish. An external CA skips the
     * trusted-root page, and an unmatched button yields "PKI.UnknownPage".
     */
    private String getNewPageId(String currentPageId,
                                String btnPressed) {

        String newPageId = "PKI.UnknownPage";

        // Main Page
        if (currentPageId.equalsIgnoreCase("PKI.CreateCertWizMainPg")) {
            // The main page ignores the button and routes only by the creation method; an empty
            // method yields "PKI.Unknown".
            if (! MiscUtil.hasString(m_creationMethod)) {
                newPageId = "PKI.Unknown";
            } else
                if (m_creationMethod.equalsIgnoreCase("Custom")) {
                    newPageId = "PKI.CreateCertWizCASignPg";
                } else {
                    if (m_creationMethod.equalsIgnoreCase("Import")) {
                        newPageId = "PKI.CreateCertWizImportPkcs12Pg";
                    } else {
                        newPageId = "PKI.CreateCertWizFinishPg";
                    }
                }
        } else
            if (currentPageId.equalsIgnoreCase("PKI.CreateCertWizCASignPg")) {
                if (btnPressed.equalsIgnoreCase("WizPB_Next")) {
                    newPageId = "PKI.CreateCertWizKeyPg";
                } else
                    if (btnPressed.equalsIgnoreCase("WizPB_Back")) {
                        // Going back to the main page clears the import flag, so a later Finish
                        // creates a certificate instead of importing.
                        m_importCert = false;
                        newPageId = "PKI.CreateCertWizMainPg";
                    }
            } else
                if (currentPageId.equalsIgnoreCase("PKI.CreateCertWizKeyPg")) {
                    if (btnPressed.equalsIgnoreCase("WizPB_Next")) {
                        newPageId = "PKI.CreateCertWizParmsPg";
                    } else
                        if (btnPressed.equalsIgnoreCase("WizPB_Back")) {
                            newPageId = "PKI.CreateCertWizCASignPg";
                        }
                } else
                    if (currentPageId.equalsIgnoreCase("PKI.CreateCertWizParmsPg")) {
                        if (btnPressed.equalsIgnoreCase("WizPB_Next")) {
                            // An external CA skips the trusted-root page because no root choice
                            // applies to a request.
                            if (m_signingCA != null &&
                                m_signingCA.equalsIgnoreCase("external")) {
                                newPageId = "PKI.CreateCertWizFinishPg";
                            } else {
                                newPageId = "PKI.CreateCertWizTrustedRootPg";
                            }
                        } else
                            if (btnPressed.equalsIgnoreCase("WizPB_Back")) {
                                newPageId = "PKI.CreateCertWizKeyPg";
                            }
                    } else
                        if (currentPageId.equalsIgnoreCase("PKI.CreateCertWizTrustedRootPg")) {
                            if (btnPressed.equalsIgnoreCase("WizPB_Next")) {
                                newPageId = "PKI.CreateCertWizFinishPg";
                            } else
                                if (btnPressed.equalsIgnoreCase("WizPB_Back")) {
                                    newPageId = "PKI.CreateCertWizParmsPg";
                                }
                        } else
                            // Finish Page
                            if (currentPageId.equalsIgnoreCase("PKI.CreateCertWizFinishPg")) {
                                // Leaving the Finish page returns to the last page of the Custom
                                // path, or to the main page for other methods.
                                if (MiscUtil.hasString(m_creationMethod) &&
                                    m_creationMethod.equalsIgnoreCase("Custom")){
                                    if (m_signingCA != null && m_signingCA.equalsIgnoreCase("External")) {
                                        newPageId = "PKI.CreateCertWizParmsPg";
                                    } else {
                                        newPageId = "PKI.CreateCertWizTrustedRootPg";
                                    }
                                } else {
                                    newPageId = "PKI.CreateCertWizMainPg";
                                }
                            } else
                                if (currentPageId.equalsIgnoreCase("PKI.CreateCertWizImportPkcs12Pg")) {
                                    // Back
                                    if (btnPressed.equalsIgnoreCase("WizPB_Back")) {
                                        // The import page handles only Back; Finish from it is
                                        // handled in execute before navigation.
                                        m_importCert = false;
                                        newPageId = "PKI.CreateCertWizMainPg";
                                    }
                                }

        return newPageId;

    } // getNewPageId

    /**
     * Copies the submitted fields of the given page into instance fields; an unrecognized page id
     * stores nothing. Exceptions from the main-page checks and the file upload reach execute's
     * handlers.
     */
    private void saveCurrentPageData(TaskContext context,
                                     String currentPageId) throws PKIException,
                                                                  FileNotFoundException,
                                                                  IOException {

        HttpServletRequest httpServletRequest = context.getHttpServletRequest();

        if (currentPageId.equalsIgnoreCase("PKI.CreateCertWizMainPg")) {
            saveMainData(context);
        } else
            if (currentPageId.equalsIgnoreCase("PKI.CreateCertWizCASignPg")) {
                // For a non-external CA the CA defaults are reloaded, and initializeCAValues ends
                // by setting m_signingCA to null, so the field does not keep the submitted value.
                m_signingCA = httpServletRequest.getParameter("PKI.CA.Sign");
                if (m_signingCA == null ||
                    ! m_signingCA.equalsIgnoreCase("external")) {
                    initializeCAValues(context);
                }
            } else
                if (currentPageId.equalsIgnoreCase("PKI.CreateCertWizKeyPg")) {
                    saveKeyData(context);
                } else
                    if (currentPageId.equalsIgnoreCase("PKI.CreateCertWizParmsPg")) {
                        saveParmsData(context);
                    } else
                        if (true == currentPageId.equalsIgnoreCase("PKI.CreateCertWizTrustedRootPg")) {
                            // Stored as submitted, possibly null; only the Finish summary reads
                            // it.
                            m_trustedRoot = httpServletRequest.getParameter("PKI.TrustedRoot");
                        } else
                            if (true == currentPageId.equalsIgnoreCase("PKI.CreateCertWizImportPkcs12Pg")) {
                                // saveImportData already sets the flag; setting it again here has
                                // the same effect.
                                saveImportData(context);
                                m_importCert = true;
                            }

    }  // end saveCurrentPageData

    /**
     * Adds the chosen server's entry to the console history; a failed lookup is silently skipped.
     */
    private void saveServerToHistory(TaskContext context) {
        try {
            ObjectEntry oe =
                    m_ndsNamespace.getObjectEntry(m_treeOE, m_selectedServer);
                        context.addToHistory(oe);
        }
        catch (SPIException e)
        {
        }
    }

    /**
     * Reads the main page, rejects a nickname that already exists for that server, then resets
     * defaults. Because defaults are reset on every save of this page, earlier key-usage choices
     * are overwritten when the user comes back here.
     */
    private void saveMainData(TaskContext context) throws PKIException {
        // get selected nds server.
        HttpServletRequest httpServletRequest = context.getHttpServletRequest();
        m_selectedServer = httpServletRequest.getParameter("PKI.Selected.Server.Name");
        m_nickname = httpServletRequest.getParameter("PKI.Certificate.Nickname");
        m_creationMethod = httpServletRequest.getParameter("PKI.Creation.Method");

        saveServerToHistory(context);


        // check for duplicate name
        String proposedName =
            new StringBuffer().append(m_nickname).append(" - ").append(m_selectedServer).toString();
        // The certificate object is named "nickname - server", for example "web - srv1". A
        // successful lookup means the object exists, so a PKIException is thrown; an SPIException
        // means no such object and the wizard continues.
        try {
            m_ndsNamespace.getObjectEntry(m_treeOE, proposedName);
            throw new PKIException(StringUtil.getString("NICKNAME_ERROR_MSG", context));
        } catch (SPIException spie) {
            // go ahead on a default server cert
        }

        // Defaults are loaded for every method, and only "Standard" also loads the CA values and
        // validity dates that the Custom path gets from the CA sign page.
        initializeDefaultValues(context);
        if (null != m_creationMethod) {
            if (m_creationMethod.equalsIgnoreCase("Standard")) {
	            initializeCAValues(context);
            }
        }
    }  // end saveMainData

    private void saveKeyData(TaskContext context) {
        // Everything starts as "false" because unchecked boxes send no parameter; only the
        // parameters present are copied, as submitted.
        m_keyUsageData = "false";
        m_keyUsageKey = "false";
        m_keyUsageDigital = "false";
        m_keyUsageExtension = "false";
        m_keyAllow = "false";

        HttpServletRequest httpServletRequest = context.getHttpServletRequest();
        // The key size and type are stored as submitted, and either may be null;
        // createServerCertificate later parses the size as an integer.
        m_keySize =  httpServletRequest.getParameter("PKI.Key.Size"); // int
        m_keyType =  httpServletRequest.getParameter("PKI.Key.Type"); // String
        //
        // Key Usage
        String value;
        if (null != (value= httpServletRequest.getParameter("PKI.Key.Usage.Data"))) {
            m_keyUsageData = value;
        }
        if (null != (value= httpServletRequest.getParameter("PKI.Key.Usage.Key"))) {
            m_keyUsageKey = value;
        }
        if (null != (value= httpServletRequest.getParameter("PKI.Key.Usage.Digital"))) {
            m_keyUsageDigital = value;
        }
        if (null != (value= httpServletRequest.getParameter("PKI.Key.Usage.Extension"))) {
            m_keyUsageExtension = value;
        }
        if (null != (value= httpServletRequest.getParameter("PKI.Key.Allow"))) {
            m_keyAllow = value;
        }

        return;

    }  // end saveKeyData

    private void saveParmsData(TaskContext context) {

        HttpServletRequest httpServletRequest = context.getHttpServletRequest();

        // The alternative-name flag works the same way as the checkboxes: it is "false" unless the
        // parameter is present.
        m_includeAlternativeName = "false";
        String value;
        if (null != (value = httpServletRequest.getParameter("PKI.IncludeAlternativeName")))
        {
            m_includeAlternativeName = value; // boolean
        }

        m_subjectName = httpServletRequest.getParameter("PKI.SubjectName"); // String
        m_ndsName =  httpServletRequest.getParameter("PKI.NDSName");

        // A missing UTF-8 parameter becomes "false", so later equalsIgnoreCase calls have a
        // non-null value.
        m_encodeNamesUTF8 = httpServletRequest.getParameter("PKI.EncodeUTF8");

        if (null == m_encodeNamesUTF8){
            m_encodeNamesUTF8 = new String("false");
        }

        m_signatureAlgorithm = httpServletRequest.getParameter("PKI.SignatureAlgorithm"); // String
        m_validityPeriod = httpServletRequest.getParameter("PKI.ValidityPeriod"); // String


        // Dates arrive as millisecond strings. Passing them through a calendar gives back the same
        // millisecond value, and a missing parameter keeps the value set by initializeCAValues.
        String effDateString = httpServletRequest.getParameter("PKI.EffDateString");
        if (effDateString != null)
    	{
        	GregorianCalendar date = new GregorianCalendar();
        	// Long.parseLong throws NumberFormatException on a non-numeric string, which execute
        	// reports as an error while saving.
        	date.setTime(new Date(Long.parseLong(effDateString)));
    	    m_certEffectiveDate = date.getTime().getTime();
    	}

        String expDateString = httpServletRequest.getParameter("PKI.ExpDateString");
        if (expDateString != null)
        {
        	GregorianCalendar date = new GregorianCalendar();
        	date.setTime(new Date(Long.parseLong(expDateString)));
        	m_certExpirationDate = date.getTime().getTime();
    	}


        return;

    } // end saveParmsData

    private void saveImportData(TaskContext context) throws FileNotFoundException,
                                                            IOException {

        // read and delete the uploaded file
        HttpServletRequest httpServletRequest = context.getHttpServletRequest();
        // The upload is read only when the name is non-empty and MiscUtil accepts it as an
        // uploaded file, and the temporary file is deleted right after reading. Otherwise
        // m_pkcs12Data keeps its earlier value.
        String tmpFilename = httpServletRequest.getParameter("PKI.Filename.tempFile");
        if (MiscUtil.hasString(tmpFilename) && MiscUtil.isUploadedFile(context, tmpFilename)) {
            m_pkcs12Data = MiscUtil.readFile(tmpFilename);
            MiscUtil.deleteFile(tmpFilename);
        }

        m_pkcs12Password = httpServletRequest.getParameter("PKI.Password");
        m_importCert = true;

        return;
    }

    /**
     * Puts the stored values for the given page into resultStrings so the template can pre-fill
     * it. Null fields are skipped because Properties, being a Hashtable, throws
     * NullPointerException on a null value.
     */
    private void setHTTDataForPage(TaskContext context,
                                   String pageId,
                                   Properties resultStrings) {
        // Main Page
        if (pageId.equalsIgnoreCase("PKI.CreateCertWizMainPg")) {
            if (m_nickname != null) {
                resultStrings.put("PKI.Certificate.Nickname", m_nickname);
            }
            if (m_creationMethod != null) {
                resultStrings.put("PKI.Creation.Method", m_creationMethod);
            }
            if (m_selectedServer != null) {
                resultStrings.put("PKI.Selected.Server.Name", m_selectedServer);
            }

        } else
            // CA Page
            if (true == pageId.equalsIgnoreCase("PKI.CreateCertWizCASignPg")) {
                if (m_signingCA != null) {
                    resultStrings.put("PKI.CA.Sign", m_signingCA);
                }

            } else
                // Key Page
                if (true == pageId.equalsIgnoreCase("PKI.CreateCertWizKeyPg")) {
                    if (m_signingCA != null) {
                        resultStrings.put("PKI.CA.Sign", m_signingCA);
                    }
                    if (m_keySize != null) {
                        resultStrings.put("PKI.Key.Size", m_keySize);

                    }

                    if (m_keyType != null) {
                        resultStrings.put("PKI.Key.Type", m_keyType);
                    }
                    if (null != m_maxKeySize) {
                        resultStrings.put("PKI.Max.Key.Size", m_maxKeySize);
                    }
                    if (m_keyUsageData != null) {
                        resultStrings.put("PKI.Key.Usage.Data", m_keyUsageData);
                    }
                    if (m_keyUsageKey != null) {
                        resultStrings.put("PKI.Key.Usage.Key", m_keyUsageKey);
                    }
                    if (m_keyUsageDigital != null) {
                        resultStrings.put("PKI.Key.Usage.Digital",  m_keyUsageDigital);
                    }
                    if (m_keyUsageExtension != null) {
                        resultStrings.put("PKI.Key.Usage.Extension", m_keyUsageExtension);
                    }
                    if (m_keyAllow != null) {
                        resultStrings.put("PKI.Key.Allow", m_keyAllow);
                    }

                } else
                    // Parms Page
                    if (true == pageId.equalsIgnoreCase("PKI.CreateCertWizParmsPg")) {
                        if (m_signingCA != null) {
                            resultStrings.put("PKI.CA.Sign", m_signingCA);
                        }
                        if (m_subjectName != null) {
                            resultStrings.put("PKI.SubjectName", m_subjectName);
                        }
                        if (m_includeAlternativeName !=  null){
                            resultStrings.put("PKI.IncludeAlternativeName",
                                              m_includeAlternativeName);
                        }
                        if (m_ndsName != null) {
                            resultStrings.put("PKI.NDSName", m_ndsName);
                        }
                        if (m_encodeNamesUTF8 != null) {
                            resultStrings.put("PKI.EncodeUTF8", m_encodeNamesUTF8);
                        }
                        if (m_signatureAlgorithm != null) {
                            resultStrings.put("PKI.SignatureAlgorithm", m_signatureAlgorithm);
                        }
                        if (m_validityPeriod != null) {
                            resultStrings.put("PKI.ValidityPeriod", m_validityPeriod);
                        }

                        //effDateString
                        String effDateString = Long.toString(m_certEffectiveDate);
                        // The date fields are always sent as millisecond strings, with "0" when no
                        // CA values were loaded, together with the allowed minimum and maximum.
                        resultStrings.put("PKI.EffDateString", effDateString);

                        //expDateString
                        String expDateString = Long.toString(m_certExpirationDate);
                        resultStrings.put("PKI.ExpDateString", expDateString);


                        String maxExpDateString = Long.toString(m_maxExpirationDate);
                        resultStrings.put("PKI.MaximumDate", maxExpDateString);

                        String minEffDateString = Long.toString(m_minEffectiveDate);
                        resultStrings.put("PKI.MinEffectiveDate", minEffDateString);

                    } else
                        if (true == pageId.equalsIgnoreCase("PKI.CreateCertWizTrustedRootPg")) {
                            if (m_trustedRoot != null) {
                                resultStrings.put("PKI.TrustedRoot", m_trustedRoot);
                            }
                        } else
                            if (true == pageId.equalsIgnoreCase("PKI.CreateCertWizImportPkcs12Pg")) {
                                // The password field is always sent back empty, so the stored
                                // password is never written into the page.
                                String pwd = "";
                                resultStrings.put("PKI.Password", pwd);
                            } else
                                // Finish page
                                if (true == pageId.equalsIgnoreCase("PKI.CreateCertWizFinishPg")) {
                                    int parmCnt = 0;
                                    // build string for display
                                    String ndsObjectName = new String(m_nickname);
                                    // The object name shown is "nickname - server", the same form
                                    // checked for duplicates in saveMainData.
                                    ndsObjectName = new StringBuffer().append(ndsObjectName).append(" - ").toString();
                                    ndsObjectName = new StringBuffer().append(ndsObjectName).append(m_selectedServer).toString();

                                    // OBJECT NAME ............... <name>
                                    resultStrings.put(new StringBuffer().append("PKI.Parameter.").append(new Integer(
                                        parmCnt)).append(
                                        ".Name").toString(), StringUtil.getString("PKI.Wiz.Finish.ObjName",
                                                                                  context));
                                    resultStrings.put(new StringBuffer().append("PKI.Parameter.").append(new Integer(
                                        parmCnt)).append(
                                        ".Value").toString(), ndsObjectName);
                                    parmCnt++;

                                    // SIGNING AUTHORITY ......... internal
                                    resultStrings.put(new StringBuffer().append("PKI.Parameter.").append(new Integer(
                                        parmCnt)).append(
                                        ".Name").toString(), StringUtil.getString("PKI.Wiz.Finish.SigningCA",
                                                                                  context));
                                    if (m_signingCA != null &&
                                        m_signingCA.equalsIgnoreCase("external")) {
                                        resultStrings.put(new StringBuffer().append("PKI.Parameter.").append(new Integer(
                                            parmCnt)).append(
                                            ".Value").toString(),
                                                          StringUtil.getString("PKI.Wiz.Finish.External",
                                                                               context));
                                    } else {
                                        // For an internal CA the organizational CA's name is
                                        // shown; if the lookup fails a localized label is shown
                                        // instead.
                                        String orgCADN = null;
                                        try {
                                            orgCADN = m_nativeAPI.findOrganizationalCA();
                                        } catch (NPKI_Exception ne) {
                                            orgCADN = StringUtil.getString("TREE_CA_SIGNER_BTN", context);
                                        }
                                        resultStrings.put(new StringBuffer().append("PKI.Parameter.").append(new Integer(
                                            parmCnt)).append(
                                            ".Value").toString(), orgCADN);
                                    }
                                    parmCnt++;

                                    // CERTIFICATE NAME .......... <name>
                                    resultStrings.put(new StringBuffer().append("PKI.Parameter.").append(new Integer(
                                        parmCnt)).append(
                                        ".Name").toString(), StringUtil.getString("PKI.Wiz.Finish.CertName",
                                                                                  context));
                                    resultStrings.put(new StringBuffer().append("PKI.Parameter.").append(new Integer(
                                        parmCnt)).append(
                                        ".Value").toString(), m_nickname);
                                    parmCnt++;
                                    // FOR SERVER ................ <name>
                                    resultStrings.put(new StringBuffer().append("PKI.Parameter.").append(new Integer(
                                        parmCnt)).append(
                                        ".Name").toString(), StringUtil.getString("PKI.Wiz.Finish.ForServer",
                                                                                  context));
                                    resultStrings.put(new StringBuffer().append("PKI.Parameter.").append(new Integer(
                                        parmCnt)).append(
                                        ".Value").toString(), m_selectedServer);
                                    parmCnt++;
                                    // KEY SIZE .................. <size>  bits
                                    resultStrings.put(new StringBuffer().append("PKI.Parameter.").append(new Integer(
                                        parmCnt)).append(
                                        ".Name").toString(), StringUtil.getString("PKI.Wiz.Finish.KeySize",
                                                                                  context));
                                    // The key size is formatted through the KS_BITS resource, with
                                    // m_keySize as the only argument.
                                    String keySizeString = StringUtil.getFormattedString("KS_BITS",
                                                                                         new Object[] { m_keySize },
                                                                                         context);
                                    resultStrings.put(new StringBuffer().append("PKI.Parameter.").append(new Integer(
                                        parmCnt)).append(
                                        ".Value").toString(), keySizeString);
                                    parmCnt++;

                                    // KEY USAGE ................. <list of selected usage options>
                                    if (m_signingCA == null ||
                                        ! m_signingCA.equalsIgnoreCase("external")) {
                                        // Key usage appears only for an internal CA. The first
                                        // selected usage shares a row with the KEY_USAGE label,
                                        // and each further usage takes its own row with only a
                                        // .Value.
                                        resultStrings.put(new StringBuffer().append("PKI.Parameter.").append(new Integer(
                                            parmCnt)).append(
                                            ".Name").toString(),
                                                          StringUtil.getString("KEY_USAGE", context));
                                        if ((m_keyUsageData.compareToIgnoreCase("false") == 0) &&
                                            (m_keyUsageKey.compareToIgnoreCase("false") == 0) &&
                                            (m_keyUsageDigital.compareToIgnoreCase("false") == 0)) {
                                            // line displays "Unspecified"
                                            resultStrings.put(new StringBuffer().append("PKI.Parameter.").append(new Integer(
                                                parmCnt)).append(".Value").toString(),
                                                              StringUtil.getString("PKI.Wiz.Finish.Unspecified",
                                                                                   context));
                                            parmCnt++;
                                        } else {
                                            // With key and digital set, row 5 gets the label and
                                            // "EncKey", and row 6 gets "DigSign" with no .Name.
                                            if (m_keyUsageData.compareToIgnoreCase("true") == 0) {
                                                resultStrings.put(new StringBuffer().append("PKI.Parameter.").append(new Integer(
                                                    parmCnt)).append(".Value").toString(),
                                                                  StringUtil.getString("PKI.Wiz.Finish.EncData",
                                                                                       context));
                                                parmCnt++;
                                            }
                                            if (m_keyUsageKey.compareToIgnoreCase("true") == 0) {
                                                resultStrings.put(new StringBuffer().append("PKI.Parameter.").append(new Integer(
                                                    parmCnt)).append(".Value").toString(),
                                                                  StringUtil.getString("PKI.Wiz.Finish.EncKey",
                                                                                       context));
                                                parmCnt++;
                                            }
                                            if (m_keyUsageDigital.compareToIgnoreCase("true") ==
                                                0) {
                                                resultStrings.put(new StringBuffer().append("PKI.Parameter.").append(new Integer(
                                                    parmCnt)).append(".Value").toString(),
                                                                  StringUtil.getString("PKI.Wiz.Finish.DigSign",
                                                                                       context));
                                                parmCnt++;
                                            }
                                        }
                                    }

                                    // SUBJECT NAME .............. <subject name>
                                    resultStrings.put(new StringBuffer().append("PKI.Parameter.").append(new Integer(
                                        parmCnt)).append(
                                        ".Name").toString(), StringUtil.getString("PKI.Wiz.Finish.SubjName",
                                                                                  context));
                                    resultStrings.put(new StringBuffer().append("PKI.Parameter.").append(new Integer(
                                        parmCnt)).append(
                                        ".Value").toString(), m_subjectName);
                                    parmCnt++;
                                    // UTF-8 ENCODING ............ Yes/No
                                    resultStrings.put(new StringBuffer().append("PKI.Parameter.").append(new Integer(
                                        parmCnt)).append(".Name").toString(),
                                                      StringUtil.getString("PKI.Wiz.Finish.UTF8Encoding",
                                                                           context));
                                    if (m_encodeNamesUTF8.equalsIgnoreCase("true")) {
                                        resultStrings.put(new StringBuffer().append("PKI.Parameter.").append(new Integer(
                                            parmCnt)).append(
                                            ".Value").toString(),
                                                          StringUtil.getString("PKI.yes", context));
                                    } else {

                                        resultStrings.put(new StringBuffer().append("PKI.Parameter.").append(new Integer(
                                            parmCnt)).append(
                                            ".Value").toString(),
                                                          StringUtil.getString("PKI.no", context));
                                    }
                                    parmCnt++;
                                    // SIGNATURE ALGORITHM ....... SHA/.../MD
                                    resultStrings.put(new StringBuffer().append("PKI.Parameter.").append(new Integer(
                                        parmCnt)).append(".Name").toString(),
                                                      StringUtil.getString("PKI.Wiz.Finish.SigAlg",
                                                                           context));
                                    // A null algorithm shows the SHA label; otherwise the stored
                                    // string is shown as it is.
                                    if (null == m_signatureAlgorithm) {
                                        resultStrings.put(new StringBuffer().append("PKI.Parameter.").append(new Integer(
                                            parmCnt)).append(".Value").toString(),
                                                          StringUtil.getString("PKI.Wiz.Finish.AlgSHA",
                                                                               context));
                                    } else {
                                        resultStrings.put(new StringBuffer().append("PKI.Parameter.").append(new Integer(
                                            parmCnt)).append(
                                            ".Value").toString(), m_signatureAlgorithm);
                                    }
                                    parmCnt++;

                                    // VALIDITY PERIOD ........... eff date - exp date
                                    if (m_signingCA == null ||
                                        ! m_signingCA.equalsIgnoreCase("external")) {
                                        // Validity, trust anchor and alternative-name rows are
                                        // added only for an internal CA, matching what
                                        // createServerCertificate sends.
                                        String effDateString = new String("");
                                        effDateString = Long.toString(m_certEffectiveDate);

                                        String expDateString = new String("");
                                        expDateString = Long.toString(m_certExpirationDate);
                                        resultStrings.put(new StringBuffer().append("PKI.Parameter.").append(new Integer(
                                            parmCnt)).append(".Name").toString(),
                                                          StringUtil.getString("PKI.Wiz.Finish.EffDate",
                                                                               context));

                                        // The .Type marker tells the template that the value is a
                                        // millisecond date string rather than display text.
                                        resultStrings.put(new StringBuffer().append("PKI.Parameter.").append(new Integer(parmCnt)).append(".Type").toString(), "DateStringInMilliseconds");
                                        resultStrings.put(new StringBuffer().append("PKI.Parameter.").append(new Integer(
                                            parmCnt)).append(".Value").toString(), effDateString);
                                        parmCnt++;
                                        resultStrings.put(new StringBuffer().append("PKI.Parameter.").append(new Integer(
                                            parmCnt)).append(".Name").toString(),
                                                          StringUtil.getString("PKI.Wiz.Finish.ExpDate",
                                                                               context));
                                        resultStrings.put(new StringBuffer().append("PKI.Parameter.").append(new Integer(parmCnt)).append(".Type").toString(), "DateStringInMilliseconds");
                                        resultStrings.put(new StringBuffer().append("PKI.Parameter.").append(new Integer(
                                            parmCnt)).append(".Value").toString(), expDateString);
                                        parmCnt++;

                                        // TRUST ANCHOR ...........  Global Root or Organization Root
                                        resultStrings.put(new StringBuffer().append("PKI.Parameter.").append(new Integer(
                                            parmCnt)).append(".Name").toString(),
                                                          StringUtil.getString("PKI.Wiz.Finish.TrustRoot",
                                                                               context));
                                        if (m_trustedRoot != null &&
                                            m_trustedRoot.equalsIgnoreCase("NovellRoot")) {
                                            resultStrings.put(new StringBuffer().append("PKI.Parameter.").append(new Integer(
                                                parmCnt)).append(
                                                ".Value").toString(),
                                                              StringUtil.getString("PKI.Wiz.Finish.GlobalRoot",
                                                                                   context));
                                        } else {
                                            resultStrings.put(new StringBuffer().append("PKI.Parameter.").append(new Integer(
                                                parmCnt)).append(
                                                ".Value").toString(),
                                                              StringUtil.getString("PKI.Wiz.Finish.OrgRoot",
                                                                                   context));
                                        }
                                        parmCnt++;
                                        // ALTERNATE NAMES ...........  list of alternative names
                                        AddAlternativeNamesDlg altNameDlg = new AddAlternativeNamesDlg();
                                        String[] altNameTypes = altNameDlg.GetAlternativeTypesList(context);
                                        String[] altNameNames = altNameDlg.GetAlternativeNamesList(context);
                                        int numAltNames = 0;
                                        if (null != altNameTypes) {
                                            numAltNames = altNameTypes.length;
                                        }
                                        if (0 != numAltNames) {
                                            for (int i = 0; i < numAltNames; i++){

                                                String altNameType = null;
                                                if (altNameTypes[i].equals("Directory")) {
                                                    altNameType = StringUtil.getString("X509_SUBJECT_ALT_NAME_DIRECTORY_NAME_STRING1", context);
                                                } else
                                                    if (altNameTypes[i].equalsIgnoreCase("Email")) {
                                                        altNameType = StringUtil.getString("X509_SUBJECT_ALT_NAME_RFC822_NAME_STRING1", context);
                                                    } else
                                                        if (altNameTypes[i].equalsIgnoreCase("DNS")) {
                                                            altNameType = StringUtil.getString("X509_SUBJECT_ALT_NAME_DNS_NAME_STRING1", context);
                                                        } else
                                                            if (altNameTypes[i].equalsIgnoreCase("URI")) {
                                                                altNameType = StringUtil.getString("X509_SUBJECT_ALT_NAME_UNIFORM_RESOURCE_IDENTIFIER_STRING1", context);
                                                            } else
                                                                if (altNameTypes[i].equalsIgnoreCase("IP")) {
                                                                    altNameType = StringUtil.getString("X509_SUBJECT_ALT_NAME_IP_ADDRESS_STRING1", context);
                                                                } else {
                                                                    altNameType = StringUtil.getString("X509_SUBJECT_ALT_NAME_OTHER_NAME_STRING1", context);
                                                                }
                                                // Each alternative name takes one row with its
                                                // localized type as the label and the name as the
                                                // value.
                                                if (null != altNameType) {
                                                    resultStrings.put(new StringBuffer().append("PKI.Parameter.").append(new Integer(
                                                        parmCnt)).append(".Name").toString(), altNameType);
                                                    resultStrings.put(new StringBuffer().append("PKI.Parameter.").append(new Integer(
                                                        parmCnt)).append(".Value").toString(), altNameNames[i]);
                                                    parmCnt++;
                                                }
                                            }

                                        }


                                    }
                                    // add number of parameters
                                    resultStrings.put("PKI.NumParameters", String.valueOf( parmCnt));

                                } else
                                    // Results Page
                                    if (true == pageId.equalsIgnoreCase("PKI.CreateCertWizResultsPg")) {
                                        // The results page always reports one row: the server's
                                        // typed name and the creation outcome text.
                                        resultStrings.put("PKI.WizPage.Type", "Server");
                                        resultStrings.put("PKI.NumResults", Integer.toString(1));
                                        resultStrings.put(new StringBuffer().append("PKI.Result.").append(Integer.toString(0)).append(".ObjName").toString(), m_ndsName);
                                        resultStrings.put(new StringBuffer().append("PKI.Result.").append(Integer.toString(0)).append(".Value").toString(), m_creationResults);
                                    }

    } // end setHTTDataForPage

    /**
     * Turns a page id into a template path by replacing periods with slashes and adding ".jsp".
     * For example "PKI.CreateCertWizResultsPg" becomes "PKI/CreateCertWizResultsPg.jsp".
     */
    private void setMergeFile(String mergeFile) {

        // tmpMergeFile is the resource name.
        String tmpMergeFile =
                new StringBuffer().append(mergeFile.replace('.', '/')).append(".jsp").toString();

        // set merge file
        setModuleStylesheet(tmpMergeFile);

        return;

    } // end setMergeFile

    private void initializeCAValues(TaskContext context) throws PKIException {
    	// Finds the organizational CA and its host server, reads the CA's allowed validity window
    	// and the server clock, and sets default validity dates and signature algorithm. Each
    	// native error is shown in the wizard and rethrown as a PKIException.
    	String orgCADN = null;
    	String signingServerDN;
    	try
    	{
    		orgCADN = m_nativeAPI.findOrganizationalCA();
    		signingServerDN = null;
    	}
    	catch (NPKI_Exception pe)
    	{
            try {
                MiscUtil.setPKIError(context, pe);
            } catch (PageException pe2) {
            }
            throw PKIException.newException(pe.getErrCode(), context);
    	}
    	try
    	{
    		// The host server found here is kept in m_signingServerDN, which
    		// createServerCertificate compares with the selected server.
    		signingServerDN = m_nativeAPI.getHostServerDN(orgCADN);
    	}
    	catch (NPKI_Exception pe)
    	{
            try {
                MiscUtil.setPKIError(context, pe);
            } catch (PageException pe2) {
            }
            throw PKIException.newException(pe.getErrCode(), context);
    	}

    	m_signingServerDN = signingServerDN;

    	// Get validity period of the CA
        Integer signatureAlgorithms = new Integer(0);
        Integer minValidFromTime = new Integer(0);
        Integer maxValidToTime = new Integer(0);
        Integer caOperational = new Integer(0);
		try
		{
			// Query 3 fills the signature algorithms, the minimum valid-from and maximum valid-to
			// times in seconds, and the operational flag through the Integer arguments.
			m_nativeAPI.getServerInfo(
				signingServerDN,
				3,
				null,
				signatureAlgorithms,
				minValidFromTime,
				maxValidToTime,
				caOperational,
				null,
				null,
				null);
		}
		catch(NPKI_Exception pe)
		{
            try {
                MiscUtil.setPKIError(context, pe);
            } catch (PageException pe2) {
            }
            throw PKIException.newException(pe.getErrCode(), context);
		}
		// A flag other than 1 does not stop the method; the dates are still computed.
		if (caOperational.intValue() != 1)
			D.log(signingServerDN + " does not host the Organizational CA.");


		// If the server's UTC time cannot be read, the calendar keeps the local clock's current
		// time as the starting point.
		boolean useServerTime = true;
		Integer currentServerTime = null;
		try
		{
			currentServerTime = new Integer(m_nativeAPI.getServerUTCTime(m_signingServerDN));
		}
        catch (NPKI_Exception pe)
        {
            try {
                MiscUtil.setPKIError(context, pe);
            } catch (PageException pe2) {
            }
            useServerTime = false;
        }

		// For example a minimum valid-from of 1,000 s gives (1,000 + 60) * 1000 = 1,060,000 ms.
		m_minEffectiveDate = (minValidFromTime.longValue() + 60) * 1000;  // 1 min into the future
		GregorianCalendar certValidFrom = new GregorianCalendar();

		if (useServerTime)
		    certValidFrom.setTime(new Date(currentServerTime.longValue() * 1000));

		// The effective date is the later of the minimum and the server time. With a server time
		// of 2,000 s and the minimum above, the result is 2,000,000 ms.
		long time = Math.max(m_minEffectiveDate, certValidFrom.getTime().getTime());
		certValidFrom.setTime(new Date(time));
		m_certEffectiveDate= certValidFrom.getTime().getTime();

		// max valid to time default
		GregorianCalendar certValidTo = new GregorianCalendar();
		// Both windows drop one minute from the CA maximum and clear the seconds, giving the
		// latest allowed expiration.
		certValidTo.setTime(new Date((maxValidToTime.longValue() - 60) * 1000 ));  // 1 min into the past
		certValidTo.set(Calendar.SECOND, 0); // ignore seconds
		m_maxExpirationDate=certValidTo.getTime().getTime();

		// default expiration period
		GregorianCalendar maxTime = (GregorianCalendar) certValidTo.clone(); // maxValidToTime
		// A copy of the maximum is kept before certValidTo is replaced by a copy of the effective
		// date.
		certValidTo = (GregorianCalendar) certValidFrom.clone();
		// The default term is two calendar years after the effective date, set through the YEAR
		// field.
		certValidTo.set(Calendar.YEAR, certValidFrom.get(Calendar.YEAR) + 2);

		// pick earliest expiration date
		if (maxTime.after(certValidTo)){
		    // The earlier of the two-year date and the CA maximum becomes the default expiration.
		    m_certExpirationDate = certValidTo.getTime().getTime();
		} else {
		    m_certExpirationDate = maxTime.getTime().getTime();
		}

		// The default algorithm is a localized display string; createServerCertificate maps any
		// string other than "MD5-RSA" or "MD2-RSA" to code 4.
		m_signatureAlgorithm = StringUtil.getString("PKI.CreateCertWiz.ParmsPanel.SignatureAlgorithm.2", context);

		// initialize;
		m_trustedRoot = null;
        // The trusted root, the signing CA choice and key export are reset, so the CA sign page
        // loses the value it has just read when it calls this method.
        m_signingCA = null;
        m_keyAllow = "true";
    }


    // m_selectedServer is panel object name for the server having name of the selected server

    private void initializeDefaultValues(TaskContext context) throws PKIException {

        // Resets key usage to key and digital on, queries the selected server for its key
        // algorithms and the maximum key sizes, and derives the default subject and typed name.
        // Native errors are shown and rethrown as PKIException.
        m_keyUsageKey = "true";
        m_keyUsageDigital = "true";
        m_keyUsageData = "false";

        Integer maxKeyEncryptSize = new Integer(0);
        Integer maxSignKeySize = new Integer(0);
        Integer maxDataEncryptKeySize = new Integer(0);

        Integer keyGenerationAlgorithms = new Integer(0);

        // query native API for the max key size
        try {
        m_nativeAPI.getServerInfo(m_selectedServer, 2, keyGenerationAlgorithms, null, null, null, null, null, null, null);
        m_nativeAPI.getAlgorithmInfo(1,
                                     maxKeyEncryptSize,
                                     maxSignKeySize,
                                     maxDataEncryptKeySize);
        } catch (NPKI_Exception ne){
            try {
                MiscUtil.setPKIError(context, ne);
            } catch (PageException pe2) {
            }
            throw PKIException.newException(ne.getErrCode(), context);
        }

        // The array holds the DNS name, the IP address and the typed name, in that order, and any
        // entry may be null.
        String[] sNames = getServerNames(m_selectedServer);
        // The typed name gets a leading period if it has none.
        m_dirName = sNames[2];
        if (m_dirName != null) {
            if (! m_dirName.startsWith(".")) {
                m_dirName = new StringBuffer().append(".").append(m_dirName).toString();
            }
        }

        // The subject prefers the DNS name, then the IP address, each placed under the tree name;
        // for example tree "T" and DNS "host1" give ".O=T.CN=host1". The typed name is used only
        // when neither exists.
        if (sNames[0] != null) {
            m_subjectName = new StringBuffer().append(".O=").append(m_treeName).append(".CN=").append(sNames[0]).toString();
        } else if (sNames[1] != null) {
            m_subjectName = new StringBuffer().append(".O=").append(m_treeName).append(".CN=").append(sNames[1]).toString();
        } else if (sNames[2] != null) {
            m_subjectName = sNames[2];
        }

        // A failed lookup leaves m_ndsName null, and then no default Directory alternative name is
        // added.
        try {
            ObjectEntry sOE =
                m_ndsNamespace.getObjectEntry(m_treeOE, m_selectedServer);
            m_ndsName = m_ndsNamespace.getFullyTypedName(sOE);
        } catch (SPIException se) {
           m_ndsName = null;
        }

        if (m_ndsName != null) {
            AddAlternativeNamesDlg altNameDlg = new AddAlternativeNamesDlg();
            altNameDlg.AddDefaultAlternativeName(context, "Directory", m_ndsName);
        }

        if (m_keySize == null) {
            m_keySize = s_defaultKeySize;
        }
        // The maximum shown comes from the signing-key size, not the encryption sizes.
        m_maxKeySize = maxSignKeySize.toString();

    } // end initializeDefaultValues


    /**************************************************************************
     * getServerNames method - queries the server and returns a String
     * array containing the server's DNS name, IP address and FDN name
     *
     * INPUT:  selServer - fdn name of the selected server.
     * OUTPUT:  String[0] == DNS name
     *          String[1] == IP address
     *          String[2] == FDN name
     *
     *************************************************************************/
    private String[] getServerNames(String selServer) {

        // Walks the server's addresses until one reports DNS names. rVal[1] holds the IP of the
        // last address examined, and rVal[0] is DNS name 0. Any Throwable ends the scan, and the
        // entries not yet filled stay null.
        String[] rVal = new String[3];
        String[] addr = new String[1];
        Integer num = null;
        Short dnsnum = new Short((short) 0);
        boolean set = false;
        try {
            // get count of ip addrs/dns names
            num = new Integer(m_nativeAPI.getServerIPAndDNSInfo(selServer));
            if (num.intValue() > 0) {
                // The set flag stops the loop at the first address with a positive DNS count.
                for (int x = 0; (!set && x < num.intValue()); x++) {
                    m_nativeAPI.getServerIPAddress(x, null, addr, dnsnum);
                    rVal[1] = addr[0];
                    addr[0] = null;
                    if (dnsnum.shortValue() > 0) {
                        // index of first name
                        addr[0] = m_nativeAPI.getServerDNSName(0);
                        rVal[0] = addr[0];
                        //set the flag, we have a DNS name
                        set = true;
                    }
                }
            }
        }
        catch (Throwable pe) {
            D.log(new StringBuffer().append("getServerDNS caught: ").append(pe.toString()).toString());
            pe.printStackTrace(System.out);
        }
        // Get the FDN of the server.
        try {
            // The typed name is looked up separately, so a failure in the address scan does not
            // stop it.
            ObjectEntry sOE =
                m_ndsNamespace.getObjectEntry(m_treeOE, selServer);
            rVal[2] = m_ndsNamespace.getFullyTypedName(sOE);
        }
        catch (SPIException se) {
            D.log(new StringBuffer().append("Caught: ").append(se).toString());
            se.printStackTrace(System.out);
            rVal[2] = null;
        }
        return rVal;
    } // getServerNames method


    /**
     * importServerKey method
     */
    private void importServerKey(TaskContext context) {
    	// Imports through a new NPKIAPI_IM built for the same user rather than m_nativeAPI, and
    	// records only SUCCESS or FAIL text; execute treats the import as done either way.
    	try
    	{
	        NPKIAPI_IM napi = new NPKIAPI_IM(context, m_userOE);
	        napi.importServerKey(m_selectedServer, m_nickname, m_pkcs12Password, 0, m_pkcs12Data);
	        m_creationResults = StringUtil.getString("SUCCESS", context);
    	}
    	catch(NPKI_Exception ne)
    	{
            try {
                MiscUtil.setPKIError(context, ne);
            } catch (PageException pe2) {
            }
    	    m_creationResults = StringUtil.getString("FAIL", context);
    	}

    }

    /**
     * Compares two dotted names part by part, ignoring case and any "type=" prefix. For example
     * ".CN=srv1.O=org" and "srv1.org" both split into two parts and match as srv1 and org.
     */
    private boolean compareDN(String dn1, String dn2)
    {
    	StringTokenizer s1 = new StringTokenizer(dn1,".");
    	StringTokenizer s2 = new StringTokenizer(dn2,".");
    	// Names with a different number of parts never match, so "srv1.org" and "srv1.org.x"
    	// differ.
    	if (s1.countTokens() != s2.countTokens())
    		return false;

    	while (s1.hasMoreTokens() && s2.hasMoreTokens()) {
    		String c1 = s1.nextToken();
    		String c2 = s2.nextToken();
    		int ind;
    		// The prefix is dropped only when "=" is after the first character, so a part that
    		// starts with "=" is compared as it is.
    		if ((ind=c1.indexOf("="))>0)
    			c1=c1.substring(ind+1);
    		if ((ind=c2.indexOf("="))>0)
    			c2=c2.substring(ind+1);

    		if (!c1.equalsIgnoreCase(c2))
    			return false;
    	}
    	return true;
    }

    /**
     * doDownload method
     */
    private boolean doDownload(HttpServletResponse res, Browser browser)
    {
    	// Derives the download file name from the nickname. A leading "CN=" is removed and the
    	// name is cut at the first period after position 0, then ".csr" is added; for example
    	// "CN=myserver" gives "myserver.csr".
    	String csrFileName = m_nickname;
        // special exception for names beginning with "CN="
        if (csrFileName.startsWith("CN=")) {
            csrFileName = csrFileName.substring(3);
        }
        if (csrFileName.indexOf('.') > 0) {
            csrFileName = csrFileName.substring(0, csrFileName.indexOf('.'));
        }
        csrFileName = csrFileName  + ".csr";

        // Two of the browser names tested get a special content type, the second only below major
        // version 5; every other browser gets application/octet-stream.
        if (browser!= null &&
                browser.getName() != null &&
                (browser.getName().equals("MSIE") || (browser.getName().equals("NSN") &&
         	      Long.parseLong(browser.getMajorVersion()) < 5)))
        {
         	res.setContentType("Novell/WebAccess-eMFrameNative");
        }
        else
	       	res.setContentType("application/octet-stream");

        // set the content length
        res.setHeader("Content-Length",  String.valueOf(m_csrBytes.length));

        // For the two browser names tested here, the file name is quoted except at major versions
        // 5 and 6; other browsers always get it unquoted.
        if ((null != browser) &&
                (browser.getName().equalsIgnoreCase("NSN") ||
                 browser.getName().equalsIgnoreCase("MOZILLA")))
        {
            boolean bNeedQuotes = true;
            if (browser.getMajorVersion().equals("5") || browser.getMajorVersion().equals("6"))
                bNeedQuotes = false;
            if (bNeedQuotes)
                res.setHeader("Content-Disposition",  "attachment; filename=\"" + csrFileName + "\"" );
            else
                res.setHeader("Content-Disposition",  "attachment; filename=" + csrFileName);
        }
        else
            res.setHeader("Content-Disposition",  "attachment; filename=" + csrFileName);

        // write data
        OutputStream out = null;
        // The stored request bytes are written as they are, and a write failure is only reported
        // through the call in the catch block.
        try
        {
        	out = res.getOutputStream();
			out.write(m_csrBytes);
        }
        catch (Exception e)
        {
            D.log(e);
        }
        finally
        {
			// The stream is closed whenever it was opened, and errors while closing are ignored.
			try
			{
				if(out != null)
				{
					out.close();
				}
			}
			catch(Throwable t)
			{
			}
		}
        // The method returns true even when writing failed.
        return(true);

    } // end doDownload method

} // end class

/*
 * Runs a multi-page web wizard that exports a directory object's certificate in one of two ways:
 * as Base64 or DER data without a key, or as a password-protected .pfx file that holds the private
 * key. execute dispatches on the PKI.action request parameter. InvokeWizard captures the object,
 * certificate type and Base64 certificate into fields and picks the first page. HandleNavigation
 * saves the submitted page, works out the next page and prepares its data, and download streams
 * the bytes prepared earlier. All state lives in instance fields shared across requests, so
 * InvokeWizard must run first, and the finish page must have been prepared before download.
 */
package com.novell.admin.PKI;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.security.japi.pki.Base64;
import com.novell.security.japi.pki.NPKI_Exception;
import com.novell.webaccess.common.Browser;
import com.novell.webaccess.common.I18NServletRequest;

import java.io.OutputStream;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Wizard task whose fields carry the user's choices from one request to the next; every page
 * request reuses the same instance state.
 */
public class ExportCertWizard extends Task
{

    /**
     * Obtained anew on each execute call; it supplies the directory namespace API object.
     */
    private AuthenticationBroker m_broker = null;

    private NDSNamespace m_ndsNamespace;
    private ObjectEntry m_rootOE;
    private ObjectEntry m_userOE;

    /**
     * The object being exported, resolved from its DN in InvokeWizard and fetched again by fully
     * typed name before a key export.
     */
    private ObjectEntry m_objectOE;

    private String m_objectDN = null;
    private String m_fullyTypedObjectDN = null;
    private String m_className = null;
    private String m_certificateType = null;
    private String m_base64Cert = null;
    /**
     * Flags in this block hold the strings "true" or "false" and are compared as text, not parsed
     * as booleans.
     */
    private String m_exportPrivateKey = "false";
    private String m_privateKeyPresent = "false";
    private String m_exportFormat = null;
    private String m_pwd = null;
    private String m_exportedFile = null;
    /**
     * Defaults to including the whole chain; it is overwritten only when the key is exported from
     * the filename page.
     */
    private String m_includeAllCerts = "true";
    private String m_nickname = null;
    /**
     * Decided once in InvokeWizard; it controls whether Back from the filename page can reach the
     * key page and whether the finish page shows the private-key row.
     */
    private String m_userCanExportPrivateKey = "false";
    /**
     * Localized root-export label followed by " - "; it is prefixed to Base64 and DER filenames of
     * trusted root certificates.
     */
    private String m_trustedRootString = null;

    /**
     * Filled by one of the export methods when the finish page is prepared, and written out by
     * doDownload.
     */
    private byte[] m_exportedData = null;

    private boolean m_trustedRoot = false;

    public static String fileSep = System.getProperty("file.separator");


    /**
     * Returns true when the requested page can be shown. Failures are reported through
     * resultStrings and MiscUtil.setPKIError instead of being thrown.
     */
    public boolean execute(TaskContext tt, Properties resultStrings) {
        String mergeFile = null;
        String error = null;
        boolean retVal = false;

        HttpServletRequest httpServletRequest = tt.getHttpServletRequest();

        // parse multipart data in the httpServletRequest
        parseMultipartFormData(httpServletRequest, null);

        try {
            m_broker = tt.getAuthenticationBroker();

            // Without the namespace API object or an authenticated identity there is nothing to
            // export against, so the task fails quietly.
            ObjectEntry treeOE = (ObjectEntry)m_broker.getAPIObject("NDSNamespace");
            if (treeOE == null) {
            	return false;
            }
            m_ndsNamespace = (NDSNamespace)treeOE.getNamespace();

            m_userOE = m_ndsNamespace.getAuthenticatedIdentity(treeOE);
            if(m_userOE == null) {
            	return false;
            }

            m_rootOE = m_userOE.getRoot();

            String action = httpServletRequest.getParameter("PKI.action");

            if (action != null) {
                // Resets key-related state so that choices from an earlier run of the wizard on
                // the same instance do not leak into a new one.
                if (action.equalsIgnoreCase("InvokeWizard")) {
                    //Set up initial values
                    m_trustedRoot = false;
                    m_pwd = null;
                    m_exportPrivateKey ="false";
                    m_privateKeyPresent = "false";

                    m_objectDN = httpServletRequest.getParameter("PKI.Object.DN");
                    if (m_objectDN == null) {
                    	return false;
                    }

                    //Get ObjectEntry from DN
                    m_objectOE = MiscUtil.getOEFromDN(m_ndsNamespace, m_rootOE, m_objectDN);

                    // A fully typed name supplied by the caller wins; otherwise the namespace
                    // derives it from the resolved object.
                    m_fullyTypedObjectDN = httpServletRequest.getParameter("PKI.FullyTyped.Name");
                    if (m_fullyTypedObjectDN == null) {
                        //get the fully typed name from namespace
                        m_fullyTypedObjectDN = m_ndsNamespace.getFullyTypedName(m_objectOE);
                    }


                    m_className = m_objectOE.getObjectType().getName();

                    m_certificateType = httpServletRequest.getParameter("PKI.Certificate.Type");



                    // A user certificate is identified by its nickname, so a missing nickname ends
                    // the wizard. A trusted root only gets a filename prefix such as "<label> - ".
                    if (m_certificateType != null) {
                        if(m_certificateType.equals("UserCertificate")) {
                            m_nickname = httpServletRequest.getParameter("PKI.Nickname");
                            if (m_nickname == null) {
                            	return false;
                            }
                        } else if (m_certificateType.equals("TrustedRootCertificate")) {
                            m_trustedRoot = true;

                            StringBuffer sb = new StringBuffer().append( StringUtil.getString("ROOT_CERT_EXPORT_NAME", tt) );
                            sb.append(" - ");
                            m_trustedRootString = sb.toString();
                        }
                    }

                    m_base64Cert = httpServletRequest.getParameter("PKI.Certificate.Base64Certificate");

                    // This check comes after the type-specific branch above, which already
                    // tolerates a null type; here a null type stops the wizard.
                    if (m_certificateType == null) {
                    	return false;
                    }

                    m_privateKeyPresent = httpServletRequest.getParameter("PKI.PrivateKeyPresent");

                    //getting a private key is only allowed for the user's own certificate with a key present
                    if (((m_certificateType.equalsIgnoreCase("UserCertificate") &&
                            (!m_objectDN.equalsIgnoreCase(m_ndsNamespace.getUnrootedName(m_userOE))
                             || m_privateKeyPresent.equalsIgnoreCase("false"))) ||
                        // can't export private key is this is a trusted root or crl object
                        (true == DirUtils.isOfType(m_objectOE.getObjectType(),"NDSPKI:Trusted Root Object", true)) || // trusted root
                        (true == DirUtils.isOfType(m_objectOE.getObjectType(),"cRLDistributionPoint", true)) )) // crl
		    		{ //private key can't be exported, so just get filename.
		 				// Reached for a user certificate that belongs to someone other than the
		 				// logged-in user or that has no private key, and for trusted root and CRL
		 				// distribution point objects. Only the filename page is offered.
		 				m_userCanExportPrivateKey = "false";
        				resultStrings.put("Wiz.MergeFile", "PKI.ExportCertWizFilenamePg");
					} else {
						// Every other case starts on the key page, where the user chooses whether
						// to include the private key.
						m_userCanExportPrivateKey = "true";
						resultStrings.put("Wiz.MergeFile", "PKI.ExportCertWizKeyPg");
					}

                    retVal = true;

                } else if (action.equalsIgnoreCase("DoNothing")) {
                    //doing nothing - just return true
                    retVal = true;
                } else if (action.equalsIgnoreCase("HandleNavigation")) {
                    //handle navigation to next page
                    String currentPageId = getCurrentPageId(tt);

                    // Must run before the next page is chosen, because getNewPageId and
                    // readDataForPage read the fields this call updates.
                    saveDataFromCurrentPage(tt, currentPageId);

                    String btnPressed = getButtonPressed(tt);
                    // Finish switches to the results page directly; the export itself already
                    // happened when the finish page was prepared.
                    if (btnPressed.equalsIgnoreCase("WizPB_Finish")) {
                        setMergeFile(tt, "PKI.HandleFinishResults");
                    } else {
                        // The new page id doubles as the merge file name; see getMergeFile.
                        String newPageId = getNewPageId(currentPageId, btnPressed);
                        mergeFile = getMergeFile(newPageId);

                        setMergeFile(tt, mergeFile);

                        //prepare data for new page
                        readDataForPage(tt, newPageId);

                        //set data in resultStrings for new page
                        setHTTDataForPage(tt, newPageId, resultStrings);

                        retVal = true;
                    }
                } else if (action.equalsIgnoreCase("download")) {
                    // Returns straight away so that no page values are added to a response that
                    // carries file bytes.
                    String mType = httpServletRequest.getParameter("mimetype");
                    Browser browser = Browser.getInstance(httpServletRequest);
                    HttpServletResponse res = tt.getResponse();
                    retVal = doDownload(tt, res, browser, mType);
                    return retVal;
                } else {
                    retVal = false;
                }
            } else {
                //no action set - just return true
                retVal = true;
            }

            // Echoed back on every page so the templates can tailor their text to the certificate
            // type and object class.
            if (m_certificateType != null) {
                resultStrings.put("PKI.Certificate.Type", m_certificateType);
            }
            if (m_className != null) {
                resultStrings.put("PKI.Class.Name", m_className);
            }

        } catch (Exception e) {

            try
            {
            	// The error is recorded on the page context first; a PageException while doing so
            	// is ignored so the message below can still be set.
            	MiscUtil.setPKIError(tt, e);
            }
            catch (PageException pe)
            {
            }

            // PKI errors with other codes rely on setPKIError alone; only non-PKI exceptions fall
            // through to the generic message below.
            if (e instanceof PKIException) {
                //Check for NPKIError -1423 (not exportable)
                if (((PKIException)e).getErrCode() == -1423) {

                    error = StringUtil.getString("PKI.Error.NotExportable", tt);
                    Object args[] = {error, null};

                    MiscUtil.setErrorMsg(resultStrings, "PKI.PKCS12.Export.Error",
                                         "ERR_EXCEPTION",
                                         args,
                                         tt);

                    // Clearing error keeps the generic initialization message from replacing the
                    // specific not-exportable message.
                    error = null;  //so that we don't set other error messages later
                }
            } else {
                error = e.toString();
            }

        }

        // Reached on normal exit too, but error stays null unless a non-PKI exception was caught.
        if (MiscUtil.hasString(error)) {
            Object args[] = {error, null};

            MiscUtil.setErrorMsg(resultStrings, "ERR_TITLE_INITIALIZING_PLUGIN",
                                 "ERR_EXCEPTION",
                                 args,
                                 tt);
        }

        return retVal;
    } //execute

    /**
     * Sets up file download based on the mimeType and browser
     */
    private boolean doDownload(TaskContext tt, HttpServletResponse res, Browser browser, String mType) {
        // The download name comes from the name computed for the finish page, passed through the
        // MiscUtil helpers before it goes into a header.
        String filename = MiscUtil.stripIllegalChars(MiscUtil.convertSlashDotToDot(m_exportedFile));
        OutputStream out = null;

        if (mType != null) {
            res.setContentType(mType);
        }
        else {     //fall through default to this mimetype
            // With no mimetype parameter, the content type depends on the browser: one browser
            // name, or another below major version 5, gets the native type, and everything else
            // gets octet-stream.
            if (browser != null && browser.getName() != null
                && (browser.getName().equals("MSIE")
                    || (browser.getName().equals("NSN")
                        && Integer.parseInt(browser.getMajorVersion()) < 5))) {
                res.setContentType("Novell/WebAccess-eMFrameNative");
            } else {
                res.setContentType("application/octet-stream");
            }
        }
        // Depends on m_exportedData having been filled when the finish page was prepared.
        res.setHeader("Content-Length", String.valueOf(m_exportedData.length));

        // Netscape and Mozilla get the filename quoted, except for major versions 5 and 6
        if (browser != null &&
            (browser.getName().equalsIgnoreCase("NSN") ||
             browser.getName().equalsIgnoreCase("MOZILLA"))) {

            String mVersion = browser.getMajorVersion();
            boolean bNeedQuotes = true;
            if (mVersion.equals("5") || mVersion.equals("6")) {
                bNeedQuotes = false;
            }
            if (bNeedQuotes) {
                res.setHeader("Content-Disposition",
                              new StringBuffer().append("attachment; filename=\"").append(filename).append("\"").toString());
            } else {
                res.setHeader("Content-Disposition",
                              new StringBuffer().append("attachment; filename=").append(filename).toString());
            }
        } else {
            res.setHeader("Content-Disposition",
                          new StringBuffer().append("attachment; filename=").append(filename).toString());
        }

        // A write failure is logged and recorded on the context, and the stream is always closed
        // in finally.
        try {
            out = res.getOutputStream();
            out.write(m_exportedData);
        } catch (Exception e) {
            D.log(e);
            try
			{
            	MiscUtil.setPKIError(tt, e);
			}
			catch (PageException pe)
			{
			}
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (Throwable t) {
            	//do nothing.
            }
        }
        // Always reports success, so execute returns true even when the write failed.
        return true;
    }

    /**
     * Adds Strings to resultStrings using paramNameStringID and value
     */
    private void addParam(TaskContext tt, Properties resultStrings, String paramNameStringID, String paramValue, int numParams) {

        // The label is localized while the value is stored as given. Row index 0 produces the keys
        // PKI.Parameter.0.Name and PKI.Parameter.0.Value.
        String paramName = StringUtil.getString(paramNameStringID, tt);

        StringBuffer sb = new StringBuffer("PKI.Parameter.");

        //Set the parameter name
        sb.append(numParams).append(".Name");
        resultStrings.put(sb.toString(), paramName);

        // Clears the buffer so the same builder can hold the value key.
        sb.setLength(0);

        //Set the parameter Value
        sb.append("PKI.Parameter.").append(numParams).append(".Value");
        resultStrings.put(sb.toString(), paramValue);

    }

    /**
     * Returns the pressed navigation button name from the request
     */
    private String getButtonPressed(TaskContext tt) {
        HttpServletRequest httpServletRequest = tt.getHttpServletRequest();
        // Holds the navigation button name, such as WizPB_Next, WizPB_Back or WizPB_Finish.
        return httpServletRequest.getParameter("Wiz_Hidden_PB_Navigation");
    }

    /**
     * Returns the current page id from the request
     */
    private String getCurrentPageId(TaskContext tt) {
        HttpServletRequest httpServletRequest = tt.getHttpServletRequest();
        String pageId = httpServletRequest.getParameter("Wiz_Hidden_PanelID");
        return pageId;
    }

    /**
     * returns string of PageId
     */
    private String getMergeFile(String currentPageId) {
        //get merge file based on pageId
        return currentPageId;
    }

    /**
     * Returns the new page Id based on currentPageId and btnPressedName
     */
    private String getNewPageId(String currentPageId, String btnPressedName) {

        // Any page and button pair not listed below ends on this fallback id.
        String newPageId = "PKI.UnknownPage";

        // The key page has only one way forward, whatever button was pressed.
        if (currentPageId.equalsIgnoreCase("PKI.ExportCertWizKeyPg")) {

            newPageId = "PKI.ExportCertWizFilenamePg";

        } else if (currentPageId.equalsIgnoreCase("PKI.ExportCertWizFilenamePg")) {
            // Back reaches the key page only when the user may export the key. Otherwise Back from
            // the filename page falls through to the unknown page.
            if (btnPressedName.equalsIgnoreCase("WizPB_Back") && m_userCanExportPrivateKey.equals("true")) {
                newPageId = "PKI.ExportCertWizKeyPg";
            } else if (btnPressedName.equalsIgnoreCase("WizPB_Next")) {
                newPageId = "PKI.ExportCertWizFinishPg";
            }
        } else if (currentPageId.equalsIgnoreCase("PKI.ExportCertWizFinishPg")) {
            if (btnPressedName.equalsIgnoreCase("WizPB_Back")) {
                newPageId = "PKI.ExportCertWizFilenamePg";
            }
        }

        return newPageId;
    }

    /**
     * Prepares the exported data and file name for the finish page
     */
    private void readDataForPage(TaskContext tt, String pageId)
			throws PKIException, SPIException {

		// Only the finish page needs preparation; the export runs while the finish page is being
		// built, before Finish is pressed.
		if (pageId.equalsIgnoreCase("PKI.ExportCertWizFinishPg")) { /* final page.  */
			// A null value counts as false here, so the chain is left out.
			boolean includeChain = m_includeAllCerts != null
					&& m_includeAllCerts.equalsIgnoreCase("true");

			// Get the name for the file to be created/exported
			m_exportedFile = null;
			// The format is null whenever the key export was chosen, because
			// saveDataFromCurrentPage clears it; that routes control to the key-export branch.
			if (m_exportFormat != null && m_exportFormat.equals("Base64")) {
				m_exportedFile = exportBase64Cert();
				// do Base64 export
			} else if (m_exportFormat != null && m_exportFormat.equals("DER")) {
				m_exportedFile = exportDERCert(tt); // do DER Export
			} else {
				// do key export

				// get the object entry
				m_objectOE = m_ndsNamespace.getObjectEntry(m_rootOE,
						m_fullyTypedObjectDN);

				// The exporter depends on the kind of object: a user certificate goes through the
				// nickname, a CA object through its name, and anything else through the host
				// server.
				if (m_certificateType != null
						&& m_certificateType.equals("UserCertificate")) {
					m_exportedFile = exportUserKey(tt, m_objectOE, m_nickname,
							m_pwd, includeChain);
				}
				// then this is either a CA or a KMO object
				else if (DirUtils.isOfType(m_objectOE.getObjectType(),
						"NDSPKI:Certificate Authority", true)) // CA
				{
					m_exportedFile = exportCAKey(tt, m_objectOE, m_pwd);
				} else // KMO
				// not CA and not user object type
				{
					m_exportedFile = exportKMOKey(tt, m_objectOE, m_pwd);
				}
			}
		}
	}

    /**
     * Saves the values submitted on the current page from the request
     */
    private void saveDataFromCurrentPage(TaskContext tt, String currentPageId) {

    	HttpServletRequest httpServletRequest = tt.getHttpServletRequest();
        // Even if the form submits a key choice, it is forced to "false" when InvokeWizard ruled
        // key export out.
        if (currentPageId.equalsIgnoreCase("PKI.ExportCertWizKeyPg")) {
            if (m_userCanExportPrivateKey.equals("true")) {
                m_exportPrivateKey = httpServletRequest.getParameter("PKI.Export.PrivateKey");
            } else {
                m_exportPrivateKey = "false";
            }

        } else if (currentPageId.equalsIgnoreCase("PKI.ExportCertWizFilenamePg")) {
            // The key choice saved from the key page decides which fields this page has submitted.
            if (m_exportPrivateKey.equalsIgnoreCase("true")) { //they want to export the key
                 m_pwd = httpServletRequest.getParameter("PKI.Password");
                 String value = httpServletRequest.getParameter("PKI.Export.IncludeAllCerts");
                 if ( MiscUtil.hasString(value) ) {
                     m_includeAllCerts = value;
                 } else {
                     m_includeAllCerts = "false";
                 }
                 // Clearing the format guarantees that readDataForPage takes the key-export
                 // branch.
                 m_exportFormat = null;
            } else { //just want an exported certificate with no key
                // Without the key, only the file format matters; it stays null if the form does
                // not send one.
                m_exportFormat = httpServletRequest.getParameter("PKI.Export.Format");
            }
        }
    }

    /**
     * Puts the values for the new page into resultStrings
     */
    private void setHTTDataForPage(TaskContext tt, String pageId, Properties resultStrings) {

        // Fills the form values so that returning to a page shows the user's earlier choices.
        if (pageId.equalsIgnoreCase("PKI.ExportCertWizKeyPg")) {
            resultStrings.put("PKI.Export.PrivateKey", m_exportPrivateKey);
        } else if (pageId.equalsIgnoreCase("PKI.ExportCertWizFilenamePg")) {
        	// Tells the filename page whether the private-key option is available.
        	resultStrings.put("PKI.Export.AllowPrivateKey", m_userCanExportPrivateKey);
            resultStrings.put("PKI.Export.PrivateKey", m_exportPrivateKey);
            if (m_exportPrivateKey.equalsIgnoreCase("true")) {
                if ( m_pwd != null ) {
                    resultStrings.put("PKI.Password", m_pwd);
                }
                resultStrings.put("PKI.Export.IncludeAllCerts", m_includeAllCerts);
            } else if ( m_exportFormat != null ) {
                resultStrings.put("PKI.Export.Format", m_exportFormat);
            }
        } else if (pageId.equalsIgnoreCase("PKI.ExportCertWizFinishPg")) {
        	// Builds a numbered summary table for the finish page. numParams counts the rows
        	// written and becomes PKI.NumParameters.
        	int numParams = 0;
            resultStrings.put("PKI.Export.PrivateKey", m_exportPrivateKey);
            String value;
            String fileFormat;
            if (m_exportPrivateKey.equalsIgnoreCase("true")) {
                value = StringUtil.getString("YES", tt);
                fileFormat = StringUtil.getString("PKCS", tt);
            } else {
                value = StringUtil.getString("NO", tt);

                // On this path the format is expected to be set from the filename page; anything
                // other than DER is labelled Base64.
                if (m_exportFormat.equalsIgnoreCase("DER")) {
                    fileFormat = StringUtil.getString("DER_FORMAT", tt);
                }
                else {
                    fileFormat  = StringUtil.getString("BASE64_FORMAT", tt);
                }
            }

            //row one is yes/no of Export private key.
            if(m_userCanExportPrivateKey.equals("true"))
            {
            	// When the key is exportable, row 0 is the private-key yes/no and the file format
            	// moves to row 1.
            	addParam(tt, resultStrings, "EXPORT_PRIVATE_KEY", value, numParams);
	            //param 2 - FileFormat
	            numParams++;
            }

            addParam(tt, resultStrings, "FILE_FORMAT", fileFormat, numParams);
            numParams++;

            // Gives "2" when the key row is present and "1" otherwise, matching the rows written
            // above.
            resultStrings.put("PKI.NumParameters", String.valueOf(numParams));
        }
    }


    /**
     * Exports the key of an object that is neither a user certificate nor a CA, found through its
     * host server. It stores the .pfx bytes and returns the file name.
     */
    private String exportKMOKey(TaskContext tc, ObjectEntry oe, String password) throws PKIException
	{
		NPKIAPI_IM nativeAPI = null;
		String serverDN = null;

		byte[] pfx = null;
		int dotIndex;
		int dashIndex;
		// Starts from the unrooted name, which can include containers, unlike exportCAKey, which
		// uses the short name.
		String certName = m_ndsNamespace.getUnrootedName(oe);
		String fName = "";
		int flags = 0;

		try
		{
			// Passed unchanged to exportServerKey.
			flags = 21;

			if(certName.startsWith("CN="))
				certName = certName.substring(3);

			// strip the " - " suffix from the certificate name
			if((dotIndex = MiscUtil.findDotIndex(certName)) < 1)
			{
				if((dashIndex = certName.lastIndexOf(" - ",dotIndex)) > 0)
					certName = certName.substring(0, dashIndex);

			}
			else
			{
				// When a dot is found past index 0, everything from the first " - " on is dropped,
				// so "Cert - host.ou" becomes "Cert".
				if((dashIndex = certName.indexOf(" - ")) > 0)
					certName = certName.substring(0, dashIndex);

			}

			// The file name is built from the object's own name, not from the trimmed certificate
			// name.
			fName = createFileName(oe, ".pfx");
			nativeAPI = new NPKIAPI_IM(tc, oe);
			// The server that hosts the object is resolved first, because the key export is
			// addressed by server DN and certificate name.
			serverDN = nativeAPI.getHostServerDN(oe.getFullName());

			pfx = nativeAPI.exportServerKey(serverDN, certName, password, flags);

			m_exportedData = pfx;

			return fName;
		}
		catch(NPKI_Exception ne)
		{
			// Native error codes are wrapped so that execute can detect -1423 and show the
			// not-exportable message.
			throw PKIException.newException(ne.getErrCode(), tc);
		}
	}

    /**
     * Exports the CA's key as a .pfx under the CA's short name, with the same flag value as
     * exportKMOKey.
     */
    private String exportCAKey(TaskContext tc, ObjectEntry oe, String password) throws PKIException
	{
		NPKIAPI_IM nativeAPI = null;
		byte[] pfx = null;
		int dotIndex;
		int flags = 0;
		String caName = oe.getName();
		String fName = "";

		try
		{
			flags = 21;

			if(caName.startsWith("CN="))
				caName = caName.substring(3);

			// The name is cut at the position MiscUtil.findDotIndex reports, leaving only the
			// leading name part.
			if((dotIndex = MiscUtil.findDotIndex(caName)) > 0)
			{
				caName = caName.substring(0, dotIndex);
			}

			fName = createFileName(oe, ".pfx");

			nativeAPI = new NPKIAPI_IM(tc, oe);
			pfx = nativeAPI.exportCAKey(caName, password, flags);

			m_exportedData = pfx;

			return fName;
		}
		catch(NPKI_Exception ne)
		{
			 throw PKIException.newException(ne.getErrCode(), tc);
		}
	}

	private String exportUserKey(TaskContext tc, ObjectEntry oe, String nick, String pwd, boolean includeChain) throws PKIException
	{
		NPKIAPI_IM nativeAPI = null;
		byte[] pfx = null;
		int flags = 0;
		// The file name is the user's short name followed by the certificate nickname, for example
		// "jdoe_Mail.pfx".
		String fName = getUserName(oe) + "_" + nick + ".pfx";

		try
		{
			// The flag is set only when the chain is requested; otherwise it stays 0.
			if(includeChain)
				flags = 4;

			nativeAPI = new NPKIAPI_IM(tc, oe);

			// Called with the fully typed DN before exportUserKey; its return value is not used
			// here.
			nativeAPI.findUserCertificates(m_fullyTypedObjectDN, null, null, 1, 0, 0, 0, (short)0, null, null, 0, 0, 0);

			pfx = nativeAPI.exportUserKey(nick, pwd, flags);

			m_exportedData = pfx;

			return fName;
		}
		catch(NPKI_Exception ne)
		{
			throw PKIException.newException(ne.getErrCode(), tc);
		}
	}

	/**
	 * Returns the .b64 file name and stores the certificate text from InvokeWizard unchanged as
	 * bytes in the platform default charset.
	 */
	private String exportBase64Cert()
	{
		String fname;

		// A nickname means a user certificate, which gets the user_nickname form; other types are
		// named after the object DN.
		if (m_nickname == null)
		{
			fname = createFileName(m_objectDN,".b64");
			if (m_trustedRoot == true)
				fname = m_trustedRootString + fname;
		}
		else
			fname = getUserName(m_objectOE) + "_" + m_nickname + ".b64";

		m_exportedData = m_base64Cert.getBytes();

		return fname;
	}

	/**
	 * Decodes the Base64 certificate into DER bytes. On a decode failure it records the error and
	 * returns null with no data.
	 */
	private String exportDERCert(TaskContext context)
	{
		String fname;

		if (m_nickname == null)
		{
			fname = createFileName(m_objectDN,".der");
			if (m_trustedRoot== true)
				fname = m_trustedRootString + fname;
		}
		else
			fname = getUserName(m_objectOE) + "_" + m_nickname + ".der";

		try
		{
            m_exportedData = Base64.decodeCert(m_base64Cert);
        }
		catch(NPKI_Exception pe)
		{
			try
			{
				MiscUtil.setPKIError(context, pe);
			}
			catch (PageException pe2)
			{
			}

			// Both values are nulled so a failed export leaves no stale data or name behind.
			m_exportedData = null;
			fname = null;
		}

        return fname;
	}

	 private String createFileName(ObjectEntry oe, String type)
	 {
		 // Strips a leading "CN=" and everything from the dot found by findDotIndex, then appends
		 // the extension; "CN=Srv.OU" would become "Srv" plus the extension.
		 String name = oe.getName();
         int dotIndex;

		 if (name.startsWith("CN="))
		 	name = name.substring(3);

		 // Remove everything from the dot found by findDotIndex on

         if ( (dotIndex = MiscUtil.findDotIndex(name)) > 0) {
             name = name.substring(0,dotIndex);
     	}

	 	 StringBuffer sb = new StringBuffer();
		 sb.append(name);
		 sb.append(type); //.der, .b64, .pfx

		 return sb.toString();
    }


	 /**
	  * Same rules as the ObjectEntry variant, applied to a DN string instead of the object's name.
	  */
	 private String createFileName(String objectName, String type)
	 {
		 String name = objectName;
         int dotIndex;

		 if (name.startsWith("CN="))
		 	name = name.substring(3);

		 // Remove everything from the dot found by findDotIndex on

         if ( (dotIndex = MiscUtil.findDotIndex(name)) > 0) {
             name = name.substring(0,dotIndex);
     	}

	 	 StringBuffer sb = new StringBuffer();
		 sb.append(name);
		 sb.append(type); //.der, .b64, .pfx

		 return sb.toString();
    }

	 /**
	  * Same trimming as createFileName without an extension; it supplies the user part of
	  * user-certificate file names.
	  */
	 private String getUserName(ObjectEntry oe)
	 {
		 String name = oe.getName();

         int dotIndex;

		 if(name.startsWith("CN="))
		 	name = name.substring(3);

		 // Remove everything from the dot found by findDotIndex on

         if ( (dotIndex = MiscUtil.findDotIndex(name)) > 0) {
                 name = name.substring(0, dotIndex);
             }

         return name;
     }

    /**
     * Sets the "merge" request parameter to the page file name. The request must be an
     * I18NServletRequest for the cast to succeed.
     */
    private void setMergeFile(TaskContext taskContext, String mergeFile)
    {
        HttpServletRequest httpServletRequest  = taskContext.getHttpServletRequest();
        ((I18NServletRequest)httpServletRequest).setParameter("merge",mergeFile);
    }

}

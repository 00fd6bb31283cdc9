package com.novell.admin.PKI;

import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.security.japi.pki.Base64;
import com.novell.security.japi.pki.NPKIAPI;
import com.novell.security.japi.pki.NPKITverify;
import com.novell.security.japi.pki.NPKI_Exception;
import com.novell.security.japi.pki.NPKI_Extension;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

public class IssueCertWizard extends Task
{



  private AuthenticationBroker m_broker = null;
  private NDSNamespace m_ndsNamespace;
  private ObjectEntry m_userOE;


  private String m_certificateType = null;
  private String m_keySize = null;
  private String m_keyType = null;
  private String m_keyUsageData = null;
  private String m_keyUsageKey = null;
  private String m_keyUsageDigital = null;
  private String m_keyUsageExtension = null;
  private String m_keyAllow = null;
  private String m_csrData = null;
  private byte[] m_certificateData = null;
  private String m_subjectName = null;
  private String m_validityPeriod = null;
  private long m_effectiveDate = 0;
  private long m_expirationDate = 0;
  private long m_maxExpirationDate = 0;
  private String m_saveToFormat = null;    // DER or Base64
  private String m_exportedFile = null;
  private String m_exportedFileSN = null;
  private Integer m_keyAlgorithm = null;


  // JSP Variables
  private String m_absolutePath = null;
  public static String fileSep = System.getProperty("file.separator");


  
  public boolean execute(TaskContext context, Properties resultStrings)
  {

        String mergeFile = null;
        String error = null;
        boolean retVal = false;

        // Get the HttpServletRequest
        HttpServletRequest httpServletRequest = context.getHttpServletRequest();

        // Use the helper method in Task to get the multi-part form data
        parseMultipartFormData(httpServletRequest, null);
        try {


          // For convenience, get the authentication broker
          if (m_broker == null)
          {
              m_broker = context.getAuthenticationBroker();
              ObjectEntry treeOE = (ObjectEntry)m_broker.getAPIObject("NDSNamespace");
              if (treeOE == null) return false;
              m_ndsNamespace = (NDSNamespace)treeOE.getNamespace();
              m_userOE = m_ndsNamespace.getAuthenticatedIdentity(treeOE);
              if (m_userOE == null) return false;

              m_absolutePath = context.getWebappHome().getAbsolutePath();
          }

          // try to get the command and query parameters
          String action = httpServletRequest.getParameter("PKI.action");

          if (action != null)
          {
              if (action.equalsIgnoreCase("InvokeWizard"))
              {
                // See which action we are suppose to take
                m_certificateType = httpServletRequest.getParameter("PKI.Certificate.Type");
                if( m_certificateType == null )
                {
                    D.log("_____!!!!-----> No certificate type specified. ");
                    return false;
                }

                retVal = true;
              }
              else if (action.equalsIgnoreCase("DoNothing"))
              {
                // Nothing to do
                retVal = true;
              }
              else if (action.equalsIgnoreCase("HandleNavigation"))
              {
                boolean csrError = false;
                String currentPageId = getCurrentPageId(context);

                // Collect the parms from the form request and store
                // them for reuse on this page or another page
                try {
                    saveDataFromCurrentPage(context, currentPageId);
                }
                catch (PKIException pe) {
                    csrError = true;
                    retVal = false;
                    if ((pe.getErrCode() <= -1201) && (pe.getErrCode() >= -1270)) {
                        Object[] args = {null, null};
                        args[0] = pe.toString();
                        MiscUtil.setErrorMsg(resultStrings, "ERR_TITLE_INITIALIZING_PLUGIN",
                                             "ERR_EXCEPTION", args, context);
                    }
                    else {
                        Integer err = new Integer(pe.getErrCode());
                        Object[] args = {err.toString(), null};
                        MiscUtil.setErrorMsg(resultStrings, "CSR_DECODE_ERROR_TITLE",
                                             "CSR_DECODE_ERROR_MSG", args, context);
                    }
                }

                // Process the navigation button pressed
                if (false == csrError) {
                    String btnPressed = getButtonPressed(context);
                    if (btnPressed.equalsIgnoreCase("WizPB_Finish")) {
                        retVal = (m_certificateData != null && currentPageId.equalsIgnoreCase("PKI.CreateCertWizFinishPg"))
                                 || IssueCert(context, resultStrings);
                        setMergeFile("PKI.HandleFinishResults");
                    }
                    else {
                        retVal = true;

                        String newPageId = getNewPageId(currentPageId, btnPressed);

                        // The certificate is issued when moving to the save page
                        if(newPageId.equalsIgnoreCase("PKI.CreateCertWizSaveCertPg"))
                        {
                            retVal = IssueCert(context, resultStrings);
                        }

                        // Set merge file
                        mergeFile = getMergeFile(newPageId);
                        setMergeFile(mergeFile);

                        // Initialize variables for the new page
                        readDataForPage(context, newPageId);

                        // Add all new values to the result strings
                        setHTTDataForPage(context, newPageId, resultStrings);
                    }
                } // end if no CSR error
              }
              else
              {
                // Unknown operation
                retVal = false;
              }
          }
          else
          {
            // No action specified - start the wizard
            retVal = true;
          }

          //
          // Set the certificate type
          // We have to do this each time or else it gets lost
          //
          if(m_certificateType != null)
          {
            // Add the certificate type
            // This is needed for other queries to work
            resultStrings.put("PKI.Certificate.Type", m_certificateType);
          }

        } // end try

        catch (Exception e)
        {
          error = e.toString();
        }


        if (MiscUtil.hasString(error))
        {
          // If we caught an exception, report it back
          Object[] args = { error, null };
          MiscUtil.setErrorMsg(resultStrings, "ERR_TITLE_INITIALIZING_PLUGIN", "ERR_EXCEPTION", args, context);
        }

        return retVal;
  }






  /**
    * Issue the Certificate
    *
    */
  private boolean IssueCert(TaskContext context, Properties resultStrings)
  {
    boolean retVal = true;

    try
    {
      NPKIAPI_IM nativeAPI = new NPKIAPI_IM(context, m_userOE);

      // generate the key usage structure
      NPKI_Extension m_keyUsage = null;

      // set key usage flags
      short keyUsageValue = 0;
      if (m_keyUsageData.equalsIgnoreCase("true") )
        keyUsageValue |= 0x1000;
      if (m_keyUsageKey.equalsIgnoreCase("true") )
        keyUsageValue |= 0x2000;
      if( m_keyUsageDigital.equalsIgnoreCase("true")  )
        keyUsageValue |= 0xffff8000;

      if (0 == keyUsageValue)
      {
        m_keyUsage = null;  // no key usage requested
      }
      else
      {
        m_keyUsage = new NPKI_Extension(0, keyUsageValue);
      }

      int createFlags = 0;

      long validFrom = m_effectiveDate / 1000;   // the wizard stores it in milliseconds, convert to seconds
      long validTo = m_expirationDate / 1000;

      ByteArrayOutputStream bout = new ByteArrayOutputStream();
      bout.write(m_csrData.getBytes());
      bout.write(0x00);


      // get the serverDN of the server hosting the certificate creation service
      String caServerDN = getCAServerDN(nativeAPI);

      //m_subjectName comes decoded from CSR that usually doesn't have a leading "."
      if (!m_subjectName.startsWith ("."))
       m_subjectName = "." + m_subjectName;

      nativeAPI.generateCertificateFromCSR(caServerDN, bout.toByteArray(), m_subjectName,
                                           m_keyAlgorithm, createFlags,
                                           (int)validFrom, (int)validTo, m_keyUsage, null,
                                           null, null, null);

      m_certificateData = nativeAPI.certInfo();
      D.log("DEBUG DEBUG DEBUG ------------------------------------------");
      D.log("Succesfully issued certificate");
      D.log("m_certificateData: " + m_certificateData);
      D.log("DEBUG DEBUG DEBUG ------------------------------------------");

    }

    catch (Exception pe)
    {
      Object[] pargs = { pe.toString(), null };
      MiscUtil.setErrorMsg(resultStrings, "ERR_TITLE_INITIALIZING_PLUGIN", "ERR_EXCEPTION", pargs, context);
      retVal = false;
    }

    return retVal;
  }

  /**
    * Add a Parameter to the Result Strings
    *
    */
  private void addParam(TaskContext context, Properties resultStrings, String paramNameStringID,
                        String paramValue, int numParams)
  {
    // Get the localized Param Name
    String paramName = StringUtil.getString(paramNameStringID, context);
    resultStrings.put("PKI.Parameter." + numParams + ".Name", paramName);

    // Put in the Param Value
    resultStrings.put("PKI.Parameter." + numParams + ".Value", paramValue);
  }


  /**
    * Get ButtonPressed
    *
    */
  private String getButtonPressed(TaskContext context)
  {
    // Get the HttpServletRequest
    HttpServletRequest httpServletRequest = context.getHttpServletRequest();

    // Collect the Button Pressed parm
    String btnName = httpServletRequest.getParameter("Wiz_Hidden_PB_Navigation");

    return btnName;
  }

  /**
    * Get CurrentPageId
    *
    */
  private String getCurrentPageId(TaskContext context)
  {
    // Get the HttpServletRequest
    HttpServletRequest httpServletRequest = context.getHttpServletRequest();

    // Collect the Panel ID parm
    String pageId = httpServletRequest.getParameter("Wiz_Hidden_PanelID");

    return pageId;
  }

  /**
    * Get MergeFile - Purposely simple.
    *
    */
  private String getMergeFile(String pageId)
  {
    // The page ids are identical to the JSP file names.

    return pageId;
  }

  /**
    * Get NewPageId
    *
    */
  private String getNewPageId(String pageId, String btnPressed)
  {
    String newPageId = "PKI.UnknownPage";

    //
    // Main page
    //
    if (pageId.equalsIgnoreCase("PKI.CreateCertWizMainPg"))
    {
      newPageId = "PKI.CreateCertWizKeyPg";
    }

    //
    // Key page
    //
    else if (pageId.equalsIgnoreCase("PKI.CreateCertWizKeyPg"))
    {
      if (btnPressed.equalsIgnoreCase("WizPB_Next"))
      {
        newPageId = "PKI.CreateCertWizParmsPg";
      }
      else if (btnPressed.equalsIgnoreCase("WizPB_Back"))
      {
        newPageId = "PKI.CreateCertWizMainPg";
      }
    }

    //
    // Specify Certificate Parameters
    //
    else if (pageId.equalsIgnoreCase("PKI.CreateCertWizParmsPg"))
    {
      if (btnPressed.equalsIgnoreCase("WizPB_Next"))
      {
        newPageId = "PKI.CreateCertWizSaveCertPg";
      }
      else if (btnPressed.equalsIgnoreCase("WizPB_Back"))
      {
        newPageId = "PKI.CreateCertWizKeyPg";
      }
    }

    //
    // Save To Wizard Page
    //
    else if (true == pageId.equalsIgnoreCase("PKI.CreateCertWizSaveCertPg"))
    {
      if (btnPressed.equalsIgnoreCase("WizPB_Next"))
      {
        newPageId = "PKI.CreateCertWizFinishPg";
      }
      else if (btnPressed.equalsIgnoreCase("WizPB_Back"))
      {
        newPageId = "PKI.CreateCertWizParmsPg";
      }
    }

    //
    // Finish Wizard Page
    //
    else if (true == pageId.equalsIgnoreCase("PKI.CreateCertWizFinishPg"))
    {
      newPageId = "PKI.CreateCertWizSaveCertPg";
    }

    return newPageId;
  }

  /**
    * Read data for specified Page
    * Any data that needs to be gathered from a page that is not
    * processed in a loop, handle here.
    *
    */
  private void readDataForPage(TaskContext context, String pageId)
  {
    // Save File Page - for downloading Cert File
    if (pageId.equalsIgnoreCase("PKI.CreateCertWizFinishPg"))
    {
      // Now create the file so that it will be there in case user clicks on download
      // Base64, or DER file
      try
      {
        if ((m_saveToFormat != null) && m_saveToFormat.equalsIgnoreCase("Base64"))
        {
          m_exportedFile = createSubPath(context, "IssuedCertificate.b64");
          m_exportedFileSN = "IssuedCertificate.b64";
          MiscUtil.writeFile(createFullPath(m_exportedFile), Base64.encodeCert(m_certificateData));
        }
        else
        {
          m_exportedFile = createSubPath(context, "IssuedCertificate.der");
          m_exportedFileSN = "IssuedCertificate.der";
          MiscUtil.writeFile(createFullPath(m_exportedFile), m_certificateData);
        }
      }
      catch (IOException ie)
      {
        D.log("---------------- IO ERROR: -----------------");
        D.log(ie);
        ie.printStackTrace(System.out);
        D.log("---------------- IO ERROR: -----------------");
      }

      Vector v = (Vector) context.getSessionCache().get("dev.DownloadableFiles");
      v.add(m_exportedFile);
    }
  }


  /**
    * Finalize override
    *
    * Deletes the exported certificate file, if one was created.
    */
  protected void finalize()
  {
    if (m_exportedFile != null)
      try
      {
        MiscUtil.deleteFile(createFullPath(m_exportedFile));
      }
      catch (Throwable th)
      { }
  }

  /**
    * Save Data From Specified Page
    *
    */
  private void saveDataFromCurrentPage(TaskContext context, String pageId)
      throws PKIException, FileNotFoundException, IOException
  {
    // Get the HttpServletRequest
    HttpServletRequest httpServletRequest = context.getHttpServletRequest();

    //
    // Main Wizard Page
    //
    if (pageId.equalsIgnoreCase("PKI.CreateCertWizMainPg"))
    {
      // Collect the parms from the additional certificate info form request and
      // store them for reuse on other pages
      String tmpFileName = httpServletRequest.getParameter("PKI.Filename.tempFile");

      if (MiscUtil.hasString(tmpFileName) && MiscUtil.isUploadedFile(context, tmpFileName))
      {
        //
        // The user has chosen a CSR file
        //
        try
        {
          // Read CSR File and process
          m_csrData = Base64.processBase64File(new String(MiscUtil.readFile(tmpFileName)));

          byte[] csrBytes = Base64.decodeCSR(m_csrData);
          m_keyAlgorithm = new Integer(0);
          NPKITverify npkitverify = new NPKITverify();
          String[] subjectName = new String[1];

          npkitverify.decodeCSR( csrBytes, null, subjectName, m_keyAlgorithm, null, null,
                                 null, null, null, null );

          m_subjectName = subjectName[0];
          D.log("m_subjectName = " + m_subjectName);

        }
        catch (NPKI_Exception pe)
        {
          //
          // the CSR could not be decoded
          //
          throw PKIException.newException(-1240, context);
        }

        // delete the temporary file
        MiscUtil.deleteFile(tmpFileName);

        // there is no error so far - set default values to submission
        // page elements.
        initializeDefaultValues(context);
      } // end IF (MiscUtil.hasString(tmpFileName))
    } // end IF (pageId.equalsIgnoreCase("PKI.CreateCertWizMainPg"))
    else if (pageId.equalsIgnoreCase("PKI.CreateCertWizKeyPg"))
    {       // Collect the parms from the Key Page and store them for reuse on other pages
      m_keySize = httpServletRequest.getParameter("PKI.Key.Size");
      m_keyType = httpServletRequest.getParameter("PKI.Key.Type");
      String value;
      if (null != (value = httpServletRequest.getParameter("PKI.Key.Usage.Data")))
        m_keyUsageData = value;
      if (null != (value = httpServletRequest.getParameter("PKI.Key.Usage.Key")))
        m_keyUsageKey = value;
      if (null != (value = httpServletRequest.getParameter("PKI.Key.Usage.Digital")))
        m_keyUsageDigital = value;
      if (null != (value = httpServletRequest.getParameter("PKI.Key.Usage.Extension")))
        m_keyUsageExtension = value;
      if (null != (value = httpServletRequest.getParameter("PKI.Key.Allow")))
        m_keyAllow = value;
    } // end of IF (pageId.equalsIgnoreCase("PKI.CreateCertWizKeyPg"))
    else if( true == pageId.equalsIgnoreCase("PKI.CreateCertWizParmsPg") )
    {       // Collect the parms from the Certificate Parms Page and store them
      // for reuse on other pages

      m_subjectName = httpServletRequest.getParameter("PKI.SubjectName");
      D.log("m_subectName = " + m_subjectName);
      m_validityPeriod = httpServletRequest.getParameter("PKI.ValidityPeriod");
      String effDateString = httpServletRequest.getParameter("PKI.EffDateString");

      GregorianCalendar date = new GregorianCalendar();
      date.setTime(new Date(Long.parseLong(effDateString)));
      m_effectiveDate = date.getTime().getTime();
      String expDateString = httpServletRequest.getParameter("PKI.ExpDateString");
      date.setTime(new Date(Long.parseLong(expDateString)));
      m_expirationDate = date.getTime().getTime();
    }
    else if( true == pageId.equalsIgnoreCase("PKI.CreateCertWizSaveCertPg") )
    {       // Collect the parms from the Save Certificate Page and
      // store them in member variables
      m_saveToFormat = httpServletRequest.getParameter("PKI.SaveTo.Format");
    }
  }

  /**
    * Set the HTTP Data For Specified Page
    *
    */
  private void setHTTDataForPage(TaskContext context, String pageId, Properties resultStrings)
  {
    //
    // Main Wizard Page
    //
    if (pageId.equalsIgnoreCase("PKI.CreateCertWizMainPg"))
    {
      //
      // Since we have nothing setup on this page, we don't have anything
      // to do here.
      //
    }
    else if (pageId.equalsIgnoreCase("PKI.CreateCertWizKeyPg"))
    {
      // Add all of the values collected earlier to the result strings
      if (m_keySize != null)
        resultStrings.put("PKI.Key.Size", m_keySize);
      if (m_keyType != null)
        resultStrings.put("PKI.Key.Type", m_keyType);
      if (m_keyUsageData != null)
        resultStrings.put("PKI.Key.Usage.Data", m_keyUsageData);
      if (m_keyUsageKey != null)
        resultStrings.put("PKI.Key.Usage.Key", m_keyUsageKey);
      if (m_keyUsageDigital != null)
        resultStrings.put("PKI.Key.Usage.Digital", m_keyUsageDigital);
      if (m_keyUsageExtension != null)
        resultStrings.put("PKI.Key.Usage.Extension", m_keyUsageExtension);
      if (m_keyAllow != null)
        resultStrings.put("PKI.Key.Allow", m_keyAllow);
    }
    else if (true == pageId.equalsIgnoreCase("PKI.CreateCertWizParmsPg"))
    {
      // Add all of the values collected earlier to the result strings
      if (m_subjectName != null)
      {
        D.log("m_subjectName = " + m_subjectName);
        resultStrings.put("PKI.SubjectName", m_subjectName);
      }
      if (m_validityPeriod != null)
        resultStrings.put("PKI.ValidityPeriod", m_validityPeriod);
      String effDateString = Long.toString(m_effectiveDate);
      resultStrings.put("PKI.EffDateString", effDateString);
      String expDateString = Long.toString(m_expirationDate);
      resultStrings.put("PKI.ExpDateString", expDateString);
      String maxExpDateString = Long.toString(m_maxExpirationDate);
      resultStrings.put("PKI.MaximumDate", maxExpDateString);
    }
    else if (true == pageId.equalsIgnoreCase("PKI.CreateCertWizSaveCertPg"))
    {
      // Add all of the values collected earlier to the result strings
      if (m_saveToFormat != null)
        resultStrings.put("PKI.SaveTo.Format", m_saveToFormat);
      if (m_exportedFile != null)
        resultStrings.put("PKI.SaveTo.Filename", m_exportedFile);
    }
    else if (true == pageId.equalsIgnoreCase("PKI.CreateCertWizFinishPg"))
    {
      //
      // Create parm counter
      //
      int numParams = 0;

      // Set parameters that will be shown on the finish page
      // Parameter 1 = File format
      String fileFormat;

      if (m_saveToFormat.equalsIgnoreCase("DER"))
      {
        fileFormat = StringUtil.getString("DER_FORMAT", context);
      }
      else
      {
        fileFormat = StringUtil.getString("BASE64_FORMAT", context);
      }

      // Add the Parameter to the list
      addParam(context, resultStrings, "FILE_FORMAT", fileFormat, numParams);

      // Up the parm counter
      numParams++;

      // Parameter 2 = File name
      addParam(context, resultStrings, "FILE_NAME", m_exportedFileSN, numParams);

      // Up the parm counter
      numParams++;

      // Now set the effective date
      String effDateString = Long.toString(m_effectiveDate);
      resultStrings.put("PKI.Parameter." + (new Integer(numParams)) + ".Name",
                        StringUtil.getString("PKI.Wiz.Finish.EffDate", context));
      resultStrings.put("PKI.Parameter." + (new Integer(numParams)) + ".Type",
                        "DateStringInMilliseconds");
      resultStrings.put("PKI.Parameter." + (new Integer(numParams)) + ".Value",
                        effDateString);

      // Up the parm counter
      numParams++;

      // Now set the expiration date
      String expDateString = Long.toString(m_expirationDate);
      resultStrings.put("PKI.Parameter." + (new Integer(numParams)) + ".Name",
                        StringUtil.getString("PKI.Wiz.Finish.ExpDate", context));
      resultStrings.put("PKI.Parameter." + (new Integer(numParams)) + ".Type",
                        "DateStringInMilliseconds");
      resultStrings.put("PKI.Parameter." + (new Integer(numParams)) + ".Value",
                        expDateString);

      // Up the parm counter
      numParams++;

      // Put in the parm count
      resultStrings.put("PKI.NumParameters", String.valueOf(numParams));

      // Put in the name of the temp file
      resultStrings.put("PKI.SrcFilename", m_exportedFile);

      // Put in default name for destination file
      resultStrings.put("PKI.DestFilename", m_exportedFile);
    }
  }

  /**
   * getCAServerDN()
   */
  private String getCAServerDN( NPKIAPI nativeAPI ) throws PKIException
  {
    // get the objectEntry for the NDS namespace
    ObjectEntry treeOE = (ObjectEntry)m_broker.getAPIObject("NDSNamespace");

    // Find the CA cert
    ObjectEntry caOE = MiscUtil.findCACertificate( m_ndsNamespace, treeOE );

    String hostServerDN = null;

    try
    {
      hostServerDN = nativeAPI.getHostServerDN( caOE.getFullName() );
    }
    catch( NPKI_Exception ne )
    {
        throw new PKIException(ne.getErrCode());
    }
    return( hostServerDN );
  }


  /**
    * Set MergeFile
    *
    */
  private void setMergeFile(String mergeFile)
  {
    String tmpMergeFile = mergeFile.replace('.', '/');
    tmpMergeFile += ".jsp";
    setModuleStylesheet(tmpMergeFile);
  }


  // Create file in the servlet's temp directory, for downloading
  private String createFullPath(String subPath)
  {
    return (m_absolutePath + subPath);
  }

  private String createSubPath(TaskContext tc, String name)
  {
    if (fileSep == null) fileSep = "\\";
    String dirName = fileSep + "WEB-INF" + fileSep + "temp";
    String fullPath = tc.getWebappHome().getAbsolutePath() + dirName;
    if (!MiscUtil.doesDirExist(fullPath))
      MiscUtil.createDir(fullPath);
    return dirName + fileSep + name;
  }

  /**
   * initializeDefaultValues()
   * 1. check for Organizational CA in the tree
   * 2. find its host server
   * 3. get the server info of the CA's host server
   * 4. get the defaults for time
   * 5. initialize the defaults for time - the rest are just set to false
   */
  private void initializeDefaultValues( TaskContext context ) throws PKIException
  {
    // set the key usage defaults to false first, in case of an early return
    m_keyUsageData = "false";
    m_keyUsageKey = "false";
    m_keyUsageDigital = "false";
    m_keyUsageExtension = "false";
    m_keyAllow = "false";

    // initialize our native api object
    NPKIAPI_IM m_nativeAPI = null;

    String orgCADN = null;
    String signingServerDN;

    // find the CA's server
    try
    {
      // get the nativeAPI object
      m_nativeAPI = new NPKIAPI_IM(context, m_userOE);

      D.log(" calling findOrganizationalCA");
      orgCADN = m_nativeAPI.findOrganizationalCA();
      signingServerDN = null;

    }
    catch( NPKI_Exception pe )
    {
      D.log(" NPKIFindOrganizationalCA returned " + pe.getErrCode());

      // There was a problem locating the Org CA - throw the exception back
      throw PKIException.newException(pe.getErrCode(), context);
    }

    // get the server DN.  Needed to use NPKIGetServerInfo
    try
    {
      D.log(" calling getHostServerDN");
      signingServerDN = m_nativeAPI.getHostServerDN(orgCADN);
    }
    catch( NPKI_Exception pe )
    {
      D.log(" NPKIGetHostServerDN returned " + pe.getErrCode());

      // There was a problem getting the Host Server
      throw PKIException.newException(pe.getErrCode(), context);
    }

    Integer signatureAlgorithms = new Integer(0);
    Integer maxValidFromTime = new Integer(0);
    Integer maxValidToTime = new Integer(0);
    Integer caOperational = new Integer(0);
    // get the server info
    try
    {
      D.log(" calling getServerInfo");
      m_nativeAPI.getServerInfo(signingServerDN, 3, null, signatureAlgorithms,
                                maxValidFromTime, maxValidToTime,
                                caOperational, null, null, null);
    }
    //
    // if we got an exception back here, then we got a problem getting any server information
    //
    catch( NPKI_Exception pe )
    {
      D.log("First NPKIGetServerInfo returned " + pe.getErrCode());
      throw PKIException.newException(pe.getErrCode(), context);
    }

    if (caOperational.intValue() != 1)
    {
      D.log(signingServerDN + " does not host the Organizational CA.");
    }

    // Attempt to get the current time from the server.
    // If the server does not return a time, we use
    // max(NPKIGetServerInfo time, now) + 1 min.
    //
    // The valid from time defaults to 1 minute after the time
    // on the signing server, because the CA's clock may be
    // different from the user's machine.
    boolean useServerTime = true;
    Integer currentServerTime = null;
    try
    {
      D.log(" calling getSErverUTCTime");
      currentServerTime = new Integer(m_nativeAPI.getServerUTCTime(signingServerDN));
    }
    catch( NPKI_Exception pe )
    {
      // ignore exceptions here
      // if that route fails, the known fall back position is
      // to get the current time from user's machine
      useServerTime = false;
    }

    // calculate the initial defaults
    // set the validity period information
    GregorianCalendar certValidFrom = new GregorianCalendar();
    if (useServerTime)
    {
      certValidFrom.setTime(new Date(currentServerTime.longValue()*1000L));
      D.log("certValidFrom = " + certValidFrom.getTime().getTime());
    }
    else
    {
      long time = Math.max(maxValidFromTime.intValue() * 1000L, certValidFrom.getTime().getTime());
      certValidFrom.setTime(new Date(time));
    }
    certValidFrom.add(Calendar.MINUTE, 1);
    certValidFrom.set(Calendar.SECOND, 0);
    m_effectiveDate = certValidFrom.getTime().getTime();

    /*
     * maximum expiration = server's max valid to time - 1 minute.
     */
    GregorianCalendar certValidTo = new GregorianCalendar();
    certValidTo.setTime(new Date((maxValidToTime.longValue() - 60)*1000L));
    certValidTo.set(Calendar.SECOND, 0);
    m_maxExpirationDate = certValidTo.getTime().getTime();

    GregorianCalendar maxTime = (GregorianCalendar) certValidTo.clone();
    /*
    * certValidTo = certValidFrom + 2 years.
    */
    certValidTo = (GregorianCalendar) certValidFrom.clone();
    certValidTo.set(Calendar.YEAR, certValidFrom.get(Calendar.YEAR) + 2);
    D.log("certValidTo = " + certValidTo.getTime().getTime());

    if( maxTime.after( certValidTo ) )
    {
      m_expirationDate = certValidTo.getTime().getTime();  // = 2 years worth of certs
      D.log("set Default values, m_expirationDate = " + m_expirationDate);
    }
    else
    {
      try
      {
        m_expirationDate = maxTime.getTime().getTime();
        D.log("set Default values, m_expirationDate = " + m_expirationDate);
      }
      catch( Exception e )
      {
        throw new PKIException(-1239);
      }
    }
  }


} // end class

/*
 * Replaces the certificate data held on a directory object with an uploaded file, as a web-console
 * task. execute is called twice on the same instance: first with PKI.action=InvokeDlg, which keeps
 * the target DN and a live task id in fields, then with DoReplace, which fetches that task's
 * property book, reads and deletes the uploaded temp file and picks one of four replace methods by
 * object type. Trusted roots and CRLs are written into attributes of the book's NSObject, while CA
 * and server keys are imported with a password through NPKIAPI_IM. Each replace method puts its
 * own failure message into the result Properties and returns false. execute then chooses an error
 * or refresh merge file, which setMergeFile turns into a module stylesheet path.
 */
package com.novell.admin.PKI;

import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.DirPropertyBook;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.security.japi.pki.NPKITx509;
import com.novell.security.japi.pki.NPKI_Exception;
import com.novell.security.japi.pki.PKISchema;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.cert.CertificateFactory;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

public class ReplaceCertificateDlg extends Task {
   /**
    * Null only before the first execute call, so the broker, namespace and identity lookups below
    * run once per instance and are then reused.
    */
   private AuthenticationBroker m_broker = null;
   /**
    * Set together with the broker; replaceTrustedRoot needs it to create attributes that the
    * object does not have yet.
    */
   private NDSNamespace m_ndsNamespace;
   private ObjectEntry  m_userOE;
   /**
    * Filled by the InvokeDlg request and read by a later DoReplace request to derive the
    * certificate or CA name, so its value carries over between requests.
    */
   private String       m_objectDN = null;
   private byte[]       m_importData = null;
   private String       m_importPassword = null;
   /**
    * Id of the live property book task; DoReplace looks the book up with it, so InvokeDlg must
    * have run on this instance first.
    */
   private String       m_currentTaskId = null;

   
   public ReplaceCertificateDlg() {}
   
   /**
    * Returns true when the action is recognized and handled, even if the replace itself fails,
    * because failure is shown through the error merge file. Returns false when the action is
    * missing or unknown, when no namespace or identity is found, or when an exception is caught.
    */
   public boolean execute( TaskContext tc, Properties result )
   {
      String        error = null;
      boolean       retVal = false;
      HttpServletRequest httpServletRequest = tc.getHttpServletRequest();

      // Runs before any request parameter is read on every request, including the upload form's
      // DoReplace request.
      parseMultipartFormData(httpServletRequest,null);
      try {
         if (m_broker == null) {
            m_broker = tc.getAuthenticationBroker();
            ObjectEntry treeOE = (ObjectEntry)m_broker.getAPIObject("NDSNamespace");
            // Returns false with no error message, since the finally block only reports errors
            // that were caught as exceptions.
            if(null == treeOE) {
               return false;
            }
            m_ndsNamespace = (NDSNamespace)treeOE.getNamespace();
            m_userOE       = m_ndsNamespace.getAuthenticatedIdentity(treeOE);
            if(null == m_userOE) {
               return false;
            }
         }
         // With no PKI.action parameter none of the branches runs and retVal stays false.
         String s = httpServletRequest.getParameter( "PKI.action" );
         if (s!= null) {
            //-- When the dialog is invoked, the parameter PKI.Object.DN is
            //  stored away into m_objectDN and the parameter
            //  PKI.Current.TaskId into m_currentTaskId.
            if ( s.equalsIgnoreCase( "InvokeDlg") ) {

               m_objectDN = httpServletRequest.getParameter( "PKI.Object.DN" );

               m_currentTaskId = httpServletRequest.getParameter( "PKI.Current.TaskId" );

               retVal = true;
            }
            
            //-- This is invoked from the dialog itself.  
            else if ( s.equalsIgnoreCase( "DoReplace" ) ) {
               String errStringId = null;
               String mergeFile = "PKI.Unknown";
               boolean replaceWorked = false;
               ObjectEntry objectOE = null;
               NSObject nsObj = null;

               //-- retrieve the PropertyBook according to the task ID passed in
               //through the HTML form.
               DirPropertyBook book = 
                  (DirPropertyBook)tc.getLiveTask(m_currentTaskId);
               
               // If the task id matches no live task and the lookup gives null, this call throws
               // and the catch below reports it as ERR_EXCEPTION.
               nsObj = book.getNSObject();
               objectOE = nsObj.getObjectEntry();

               
               String tmpFilename = httpServletRequest.getParameter("PKI.Filename.tempFile");

               // The temp path comes from the form, so it is used only when MiscUtil confirms it
               // is an upload file for this task context.
               if ( !MiscUtil.hasString(tmpFilename) || !MiscUtil.isUploadedFile(tc, tmpFilename) ) {
                  errStringId = "ERR_NO_FILENAME";
               }
               else {
                  
                  // The file is deleted right after it is read and before the replace is tried, so
                  // a failed replace needs a fresh upload.
                  m_importData = MiscUtil.readFile(tmpFilename);
                  MiscUtil.deleteFile(tmpFilename);
                  
                  // Order matters: trusted roots and CRLs need no password, every other type must
                  // supply one, and any type that is not a Certificate Authority is handled as a
                  // server certificate.
                  if ( DirUtils.isOfType( objectOE.getObjectType(), 
                                          "NDSPKI:Trusted Root Object",
                                          true
                                        ) 
                     ) {
                     replaceWorked = replaceTrustedRoot( tc, m_importData, nsObj, result );
                  }
                  else if ( DirUtils.isOfType( objectOE.getObjectType(), 
                                          "cRLDistributionPoint",
                                          true
                                        ) 
                     ) {
                     replaceWorked = replaceCRL( tc, m_importData, nsObj, result );
                  }
                  else {
                     m_importPassword = httpServletRequest.getParameter( "PKI.Password");

                     // A missing password leaves replaceWorked false, so the error page shows
                     // ERR_NO_PASSWORD.
                     if ( !MiscUtil.hasString(m_importPassword) ) {
                        errStringId = "ERR_NO_PASSWORD";
                     }
                     else if ( DirUtils.isOfType( objectOE.getObjectType(), 
                                               "NDSPKI:Certificate Authority",
                                               true
                                             ) 
                        ) {
                        replaceWorked = replaceCACertificate( tc, 
                                                              m_importData, 
                                                              m_importPassword, 
                                                              nsObj, 
                                                              m_objectDN, 
                                                              result 
                                                            );
                     }
                     else {
                        replaceWorked = replaceServerCertificate( tc, 
                                                                  m_importData, 
                                                                  m_importPassword, 
                                                                  nsObj, 
                                                                  m_objectDN,
                                                                  result
                                                                  );
                     }
                  }
               }

               //=========================================================================
               // Form a merge file name based upon the result of the replace.
               //=========================================================================

                if ( !replaceWorked ) {
                    // errStringId is set only for a missing file or password; when a replace
                    // method fails it has already written its own message, and this check keeps
                    // that message from being overwritten.
                    if ( errStringId != null ) {
                        MiscUtil.setErrorMsg(result,
                                              "ERR_TITLE_REPLACE_CERTIFICATE",
                                              errStringId,
                                              tc
                                            );
                    }
                    // setMergeFile turns this into "dev/GenErr.jsp", and "PKI.Refresh" into
                    // "PKI/Refresh.jsp".
                    mergeFile = "dev.GenErr";
                }
                else {
                    mergeFile = "PKI.Refresh";
                }

                setMergeFile( mergeFile );
                // True on both outcomes, because the request was handled and the merge file shows
                // the result.
                retVal = true;
            }
            else if ( s.equalsIgnoreCase( "DoNothing") ) {
                retVal = true;
            }
         }
      }
      catch( Exception e ) {
        // error is assigned only here, so the finally block adds a message only when an exception
        // was caught.
        error = e.toString();
        try {
            // A PageException from reporting is ignored so that the generic ERR_EXCEPTION message
            // below is still set.
            MiscUtil.setPKIError( tc, e );
        }
        catch( PageException pe ) {
        }
      }
      finally{
         //-- if an error occurred.
         if ( MiscUtil.hasString( error ) ) {
            // The exception text is the first message argument and the second one is left null.
            Object[] args = new Object[2];
            args[0] = error;
            args[1] = null;
            MiscUtil.setErrorMsg(result,
                                  "ERR_TITLE_INITIALIZING_PLUGIN",
                                  "ERR_EXCEPTION",
                                  args,
                                  tc );
         }
      }
      return retVal;
   }
   /**
    * Works in two stages with different message ids: it first checks that the bytes parse as an
    * X.509 CRL, then makes the uploaded bytes the only value of the certificateRevocationList
    * attribute. Returns false after writing an error message if either stage fails.
    */
   private boolean replaceCRL( TaskContext tc, byte[] importData, NSObject nsObj, Properties result )
   {
        //* Do a quick sanity check to make sure the incoming data is really a CRL
        try {
            // This logs the array reference, not its contents.
            D.log("importData: " + importData );
            // A null importData throws here and is reported as a CRL decode error.
            D.log("importData length: " + importData.length );
            InputStream inputStream = new ByteArrayInputStream(importData);
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            // The parsed CRL is discarded; the call serves only to throw on input that is not a
            // CRL in DER or PEM encoding.
            cf.generateCRL(inputStream);
            inputStream.close();
        }
        catch( Exception e ) {
            MiscUtil.setErrorMsg(result,"CRL_DECODE_ERROR_TITLE","CRL_DECODE_ERROR_MSG",tc);
            try {
                MiscUtil.setPKIError( tc, e );
            }
            catch( PageException pe2 ) {
            }
            return false;
        }
        try {
            // If the object has no such attribute this gives null, and the next line's exception
            // is reported as OBJECT_CREATE_SPI_EXCEPTION_MSG.
            ObjectAttribute crlAttrib = nsObj.getAttribute("certificateRevocationList");
            // Clearing the old values first leaves exactly one value, the new CRL.
            crlAttrib.removeAllComponents();
            ValueComponent vc = NDSSyntax.SYN_OCTET_STRING.createValueComponent(importData);
            crlAttrib.addComponent( vc );

            return true;
        }
        catch( Exception e ) {
            MiscUtil.setErrorMsg(result,"CRL_DECODE_ERROR_TITLE","OBJECT_CREATE_SPI_EXCEPTION_MSG",tc);
            try {
                MiscUtil.setPKIError( tc, e );
            }
            catch( PageException pe2 ) {
            }
            return false;
        }
   }
   /**
    * Derives a certificate name from the object DN, finds the server hosting the object and
    * imports the password-protected key data for that server under that name. Returns true only
    * when the native import completes without throwing.
    */
   private boolean replaceServerCertificate( TaskContext tc, 
                                             byte[] importData, 
                                             String importPwd, 
                                             NSObject nsObj, 
                                             String objectDN, 
                                             Properties result 
                                           )
   {
      NPKIAPI_IM    nativeAPI = null;
      String        serverDN = null;
      String        certName;
      boolean       success = false;

      /*------------------------------------------------------------------------
          Pluck the info required by the NPKIAPI_IM
       ------------------------------------------------------------------------
       */
      int    dotIndex;
      int    dashIndex;

      certName = objectDN;
      // Only an exact "CN=" prefix is stripped.
      if (certName.startsWith("CN=")) {
          certName = certName.substring(3);
      }
      D.log("certName: " + certName );
      dotIndex = MiscUtil.findDotIndex(certName);

      // Which " - " is used depends on findDotIndex. If it returns below 1, the name is cut at the
      // last " - ", so "A - B - S" becomes "A - B"; otherwise it is cut at the first one, so "A -
      // B - S.O" becomes "A".
      if ( dotIndex < 1) {
          //-- no '.', strip from the last ' - '.
          dashIndex = certName.lastIndexOf( " - ",(certName.length()-1));
          // dashIndex must be above 0, so a name that has no " - " or starts with " - " is kept
          // whole.
          if ( dashIndex > 0) {
              certName = certName.substring(0, dashIndex);
          }
      }
      else {
          //-- if a '.', strip from the first ' - '.
          dashIndex = certName.indexOf( " - ");
          if ( dashIndex > 0) {
              certName = certName.substring(0, dashIndex);
          }
      }
      D.log("certName: " + certName );

      try {
          /*------------------------------------------------------------------------
              Get the Server from the certificate
           ------------------------------------------------------------------------
           */
          nativeAPI = new NPKIAPI_IM( tc, nsObj.getObjectEntry() );
          // The host server is looked up from the full objectDN, not from the shortened certName.
          serverDN = nativeAPI.getHostServerDN(objectDN);


          /*--------------------------------------------------------------------
              Import the server key
           --------------------------------------------------------------------
           */
          nativeAPI.importServerKey( serverDN,      // serverDN
                                     certName,      // certName
                                     importPwd,     // String importPwd
                                     1,             // formatType
                                     importData     // certArray 
                                    );
          
          success = true;
      }
        catch( NPKI_Exception pe ){
            // NPKI failures report the native error code and also record the PKI error; any other
            // Throwable gets only the generic message, with no code.
            MiscUtil.setErrorMsg("ERR_TITLE_REPLACE_CERTIFICATE","ERR_KEY_IMPORT_FAILED",pe.getErrCode(),result);
            D.log("exception caught: " + pe.toString());
            try {
                MiscUtil.setPKIError( tc, pe );
            }
            catch( PageException pe2 ) {
            }
        }
        catch ( Throwable th ) {
            MiscUtil.setErrorMsg("ERR_TITLE_REPLACE_CERTIFICATE","ERR_KEY_IMPORT_FAILED",result);
            D.log("throwable caught: " + th.toString());
        }
        return success;
    }
    /**
     * Same flow as replaceServerCertificate except for the name: caName is objectDN up to
     * findDotIndex when that index is above 0. For example, if it returns 5 for "OrgCA.Security",
     * caName is "OrgCA". No "CN=" prefix is stripped here.
     */
    private boolean replaceCACertificate( TaskContext tc, 
                                             byte[]    importData, 
                                             String    importPwd, 
                                             NSObject  nsObj, 
                                             String    objectDN, 
                                             Properties result 

                                    )
   {
      NPKIAPI_IM    nativeAPI = null;
      String        serverDN = null;
      String        caName;
      int           dotIndex;
      boolean       success = false;

      /*------------------------------------------------------------------------
            Pluck the info required by the NPKIAPI_IM
        ------------------------------------------------------------------------
       */
      D.log("objectDN: " + objectDN );
      dotIndex = MiscUtil.findDotIndex(objectDN);
      if ( dotIndex > 0) {
          caName = objectDN.substring(0, dotIndex);
      }
      else {
          caName = objectDN;
      }
      D.log(":caName: " + caName );
      try {
          /*------------------------------------------------------------------------
              Get the Server from the certificate
           ------------------------------------------------------------------------
           */
          nativeAPI = new NPKIAPI_IM( tc, nsObj.getObjectEntry() );
          // As in the server path, the host server is found from the full DN.
          serverDN = nativeAPI.getHostServerDN(objectDN);


          /*--------------------------------------------------------------------
              Import the CA key
           --------------------------------------------------------------------
           */
          nativeAPI.importCAKey( serverDN, // serverDN
                                 caName,   // certName
                                 importPwd, // String importPwd
                                 1,         // formatType
                                 importData  // certArray 
                                );
          
          success = true;
      }
        catch( NPKI_Exception pe ){
            MiscUtil.setErrorMsg("ERR_TITLE_REPLACE_CERTIFICATE","ERR_KEY_IMPORT_FAILED",pe.getErrCode(),result);
            try {
                MiscUtil.setPKIError( tc, pe );
            }
            catch( PageException pe2 ) {
            }
        }
        catch ( Throwable th ) {
            // Unlike the server path, nothing is logged for a general Throwable.
            MiscUtil.setErrorMsg("ERR_TITLE_REPLACE_CERTIFICATE","ERR_KEY_IMPORT_FAILED",result);
        }
        return success;
    }

   /**
    * Decodes the uploaded certificate with NPKITx509 to get its subject name, then builds
    * not-before and not-after strings from startSeconds and endSeconds. It writes the raw bytes,
    * subject and both dates into four attributes of the object, replacing each one that exists and
    * creating each one that does not. Returns false after writing an error message if any step
    * throws.
    */
   private boolean replaceTrustedRoot( TaskContext tc, byte[] importData, NSObject nsObj, Properties result )
   {
            NPKITx509     tbox = null;
            // A one-element array so the decoder can hand back the subject name through it.
            String        subjectName[] = new String[1];
            Integer       startSeconds = new Integer(0);
            Integer       endSeconds = new Integer(0);
            Calendar      calendar;
            String        effectiveDateString;
            String        expireDateString;
            boolean       replaced = false;

            /*------------------------------------------------------------------------
             * First parse out what needs to be parsed out to update
             *------------------------------------------------------------------------
             */
           try{
               tbox = new NPKITx509();
                tbox.decodeCertificate( importData,
                                   null, // String[] algID
                                   null, // String[] algParm1
                                   null, // String[] algParm2
                                   null, // String[] aKeyID
                                   null, // String[] aKeyAltID
                                   null, // String[] sKeyID
                                   null, // String[] sKeyAltID
                                   subjectName,
                                   null, // String[] subjectIDs
                                   startSeconds,  //Integer effectiveDateSec,
                                   endSeconds,    //Integer expirationDateSec,
                                   null, // Integer usageType
                                   null, // Integer usagePolicyID
                                   null  // String[] altNames
                                 );
               // The date fields are read in the calendar's default time zone. The year is left
               // unpadded and every later field is two digits: Calendar.MONTH gives 2 for the
               // third month, so +1 and dtFormat make "03", and hour 9 becomes "09".
               calendar = new GregorianCalendar();
               // longValue() is taken before multiplying by 1000, so the conversion to
               // milliseconds is done in long arithmetic and cannot overflow int.
               calendar.setTime( new Date((startSeconds.longValue() * 1000)));
               effectiveDateString =  "" +  
                                      calendar.get(Calendar.YEAR) +
                                      dtFormat(calendar.get(Calendar.MONTH) + 1) +
                                      dtFormat(calendar.get(Calendar.DAY_OF_MONTH)) +
                                      dtFormat(calendar.get(Calendar.HOUR_OF_DAY)) +
                                      dtFormat(calendar.get(Calendar.MINUTE)) +
                                      dtFormat(calendar.get(Calendar.SECOND));
               calendar.setTime( new Date((endSeconds.longValue() * 1000)));
               expireDateString =     "" +  
                                      calendar.get(Calendar.YEAR) +
                                      dtFormat(calendar.get(Calendar.MONTH) + 1) +
                                      dtFormat(calendar.get(Calendar.DAY_OF_MONTH)) +
                                      dtFormat(calendar.get(Calendar.HOUR_OF_DAY)) +
                                      dtFormat(calendar.get(Calendar.MINUTE)) +
                                      dtFormat(calendar.get(Calendar.SECOND));

               //===================================================================================
               // now adjust the attributes on the Trusted Root object with what we decoded
               // and not with what we received.
               //===================================================================================
               
               NDSObjectAttribute certAttrib = (NDSObjectAttribute) nsObj.getAttribute("NDSPKI:Trusted Root Certificate");

               if ( certAttrib != null ) {
                   PKISchema.replaceOCTETAttribute( certAttrib, importData );
               }
               else {
                   // Creating a missing attribute uses m_ndsNamespace, so this relies on execute
                   // having set it up on this instance.
                   PKISchema.createOCTETAttribute( m_ndsNamespace,
                                                   nsObj.getObjectEntry(), 
                                                   "NDSPKI:Trusted Root Certificate", 
                                                   importData 
                                                  );
               }

               NDSObjectAttribute subjectNameAttrib = (NDSObjectAttribute) nsObj.getAttribute("NDSPKI:Subject Name");

               if ( subjectNameAttrib != null ) {
                   PKISchema.replaceCIStringAttribute( subjectNameAttrib , subjectName[0] );
               }
               else {
                   PKISchema.createCIStringAttribute( m_ndsNamespace,
                                                      nsObj.getObjectEntry(),
                                                      "NDSPKI:Subject Name",
                                                      subjectName[0]
                                                    );
               }

               NDSObjectAttribute effectiveDateAttrib = (NDSObjectAttribute) nsObj.getAttribute("NDSPKI:Not Before");

               if ( effectiveDateAttrib != null ) {
                   PKISchema.replaceCIStringAttribute( effectiveDateAttrib, effectiveDateString );
               }
               else {
                   PKISchema.createCIStringAttribute( m_ndsNamespace,
                                                      nsObj.getObjectEntry(),
                                                      "NDSPKI:Not Before",
                                                      effectiveDateString
                                                    );
               }

               NDSObjectAttribute expirationDateAttrib = (NDSObjectAttribute) nsObj.getAttribute("NDSPKI:Not After");

               if ( expirationDateAttrib != null ) {
                   PKISchema.replaceCIStringAttribute( expirationDateAttrib, expireDateString );
               }
               else {
                   PKISchema.createCIStringAttribute( m_ndsNamespace,
                                                      nsObj.getObjectEntry(),
                                                      "NDSPKI:Not After",
                                                      expireDateString
                                                    );
               }

               replaced = true;
            }
            catch( NPKI_Exception pe ){
                MiscUtil.setErrorMsg("ERR_TITLE_REPLACE_CERTIFICATE","ERR_KEY_IMPORT_FAILED",pe.getErrCode(),result);
                try {
                    MiscUtil.setPKIError( tc, pe );
                }
                catch( PageException pe2 ) {
                }
            }
            catch ( Throwable th ) {
                MiscUtil.setErrorMsg("ERR_TITLE_REPLACE_CERTIFICATE","ERR_KEY_IMPORT_FAILED",result);
            }
     return replaced;
   }

   /**
    * Pads values below 10 to two characters and returns larger values unchanged: 7 gives "07", 12
    * gives "12", and 123 gives "123".
    */
   public static String dtFormat(int str) { 
      String newSt;
      if(str < 10) {
         newSt = "0" + str;
      }
      else {
         newSt = "" + str;
      }
      return newSt;
   }
   private void setMergeFile(String mergeFile)
   {

        // treat the file as a module stylesheet
        String tmpMergeFile = mergeFile.replace( '.', '/' ) + ".jsp";
        setModuleStylesheet( tmpMergeFile );
   }
}

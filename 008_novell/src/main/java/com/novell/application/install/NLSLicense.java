/*
 * Validates license certificates during the install wizard, records the accepted ones in the
 * response file, and at install time reads them back and places them in the directory through
 * NINativeRoutines. validate fills certVector and a cache of license IDs and keys;
 * getActivationKey checks that cache first, then a key file beside the certificate, and only then
 * prompts in a modal dialog. install(InstallLocation) does nothing until preInstallValidate has
 * run, and it relies on the numbered entries and certificate files that saveSettingsToResponseFile
 * writes, which it reads back, deletes and installs one by one, adding a server assignment when a
 * certificate asks for one. Certificates queued through flagLicensesForDeletion or
 * deleteSCLNetware5Licenses sit in four parallel vectors and are removed through JNDI searches and
 * a LicenseProvider at the start of install. hasMLA searches a context and then each parent
 * context for a certificate whose installed-units tag is -1.
 */
package com.novell.application.install;

import com.novell.application.install.ui.FeButton;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.CpData;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.NINativeRoutines;
import com.novell.application.install.util.NLSCertificateFormat;
import com.novell.application.install.util.NSIAuthenticator;
import com.novell.application.install.util.Progress;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;
import com.novell.application.install.util.XmFormLayout;
import com.novell.service.licensing.LicenseProvider;
import com.novell.service.licensing.NLSCertificate;
import com.novell.service.licensing.ProductInfo;
import com.novell.service.nds.NdsObject;
import com.novell.service.nds.NdsOctetString;
import com.novell.service.session.Session;
import com.novell.service.session.SessionEnv;
import com.novell.service.session.SessionManagerFactory;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTextField;

public class NLSLicense
extends ProductLicense
implements Serializable
{
    /**
     * Fixes the serialization identity; the transient fields below are left out of the serialized
     * form, while the deletion vectors and the two warning flags are written with the object.
     */
    static final long serialVersionUID = -7953443138755019932L;
    static final boolean debug = false;

   // custom UI
    private transient NLSCustomUI nlsCustomUI;
    /**
     * Parent frame for dialogs, set by validate; getActivationKey passes it to the key dialog and
     * calls requestFocus on it, so it must be set before a prompt can be needed.
     */
    public transient JFrame frame;
    /**
     * Envelope from the latest validate call; its serial number is shown in the activation key
     * prompt.
     */
    public transient LicenseEnvelope licEnvFile;

    // parms to be recorded
    private transient Vector certVector;
    /**
     * Credentials filled by setUserNameAndPassword and passed to both the native certificate
     * install and the server assignment calls; pswd is taken from CpData for the chosen user.
     */
    public transient String userName = null;
    public transient String pswd = null;
    /**
     * Tree passed to the native install and assignment calls; within this class only setTreeName
     * sets it.
     */
    public transient String treeName = null;
    /**
     * Fallback context used when a certificate carries none, applied when the response file
     * entries are written.
     */
    public transient String envContext;
    /**
     * Fallback server used by getFileServerName when the certificate names no server of its own.
     */
    public transient String envFileServerAssignment;
    /**
     * Set only by preInstallValidate; install(InstallLocation) returns at once while it is false.
     */
    public transient boolean preInstallOK;

    /**
     * Four parallel lists of certificates to delete: index i in each gives the tree, context,
     * server and product of one entry. They are created lazily and always appended together, so
     * their sizes stay equal as deleteDuplicateCertificates requires.
     */
    Vector treeNameV = null;
    Vector contextV = null;
    Vector serverAssignmentV = null;
    Vector productInfoV = null;
    
    
    /**
     * License IDs of certificates accepted by validate, with actKeyV holding the key at the same
     * index. getActivationKey looks here first, matching IDs while ignoring case, so a license ID
     * seen before is not prompted for again.
     */
    private Vector serialNumV = null;
    private Vector actKeyV = null;

    /**
     * Result codes compared against the return value of parseCertificate in validate;
     * FILE_READ_ERROR is also assigned by validate itself when parsing throws an IOException.
     */
    static final int FILE_READ_ERROR = 101;
    static final int INVALID_FORMAT = 1000;
    static final int INVALID_ACTIVATION_KEY = 1001;

    // LSAPI tag constants
    public static final int LSAPI_PUBLISHER_TAG = 2;
    /**
     * Tag numbers passed to NLSCertificate.getTagData; hasMLA reads the installed-units tag
     * through LSAPI_INSTALLED_UNITS_TAG.
     */
    public static final int LSAPI_PRODUCT_TAG = 3;
    public static final int LSAPI_VERSION_TAG = 4;
    public static final int LSAPI_SECRETS_TAG = 5;
    public static final int LSAPI_INSTALLED_UNITS_TAG = 6;
    public static final int LSAPI_START_DATE_TAG = 7;
    public static final int LSAPI_EXP_DATE_TAG = 8;
    public static final int LSAPI_LICENSE_ID_TAG = 9;

    /* static NLS tags */
    public static final int NLS_FS_ASSIGNMENT             = 31;
    /**
     * deleteCertificate reads the server assignment and linked product name tags to decide which
     * certificate to delete and whether to warn.
     */
    public static final int NLS_ACTIVATION_KEY            = 35;
    public static final int NLS_LINKED_PRODUCT_NAME       = 68;

    /**
     * displayedUALWarning limits the deletion warning to once per deleteDuplicateCertificates run;
     * haveUALLicense, when true, suppresses it and is cleared by resetCertificateList.
     */
    boolean displayedUALWarning;
    boolean haveUALLicense;

    /**
     * Created lazily by the first deleteCertificate call of a run and reused by the later ones;
     * deleteDuplicateCertificates clears it so each run builds a new provider.
     */
    LicenseProvider lp = null;

    /**
     * Set by getActivationKey whenever a key is looked up past the cache, and cleared by
     * resetCertificateList.
     */
    boolean upgrade;

    // Default constructor
    /**
         The default constructor for NLSLicense
    **/
    public NLSLicense()
    {
    }

    // Inherited abstract method implementations
    /**
   
          Returns the number of "requested units."  In this
          implementation, this returns 0 - there is no amount for
         the user to enter, it's all on the cert.
         
    @returns 0
    **/
    public int getRequestedUnits() { return 0; }

    /**
          Creates a clone of this object
          
    @returns The clone
    **/
    public Object clone() 
        throws CloneNotSupportedException 
   {
        // Adds no copying of its own beyond what super.clone() does.
        NLSLicense clonedLicense = (NLSLicense)super.clone();
        return clonedLicense;
    }

   /**
         Accessor for the validated certificates
         
   @return The validated cerficates
   **/
    public Vector getCertificates() { return(certVector); }

    /**
         Accessor for the default context
         
    @return The default context
    **/
    public String getContext() { return(envContext); }
     
    /**
         Property mutator for the default context
         
    @param newContext The default context
    **/
    public void setContext(final String newContext) { this.envContext = newContext; }

    /**
         Accessor for the default file server assignment
         
    @return The default file server assignment
    **/
    public String getFileServerAssignment() { return(envFileServerAssignment); }

    /**
         Property mutator for the default file server assignment
         
    @param newAssignment The default file server assignment
    **/
    public void setFileServerAssignment(final String newAssignment) 
    { 
        this.envFileServerAssignment = newAssignment; 
    }

    /**
         Property mutator for the default tree name
         
    @param name The default tree name
    **/
    public void setTreeName(final String name) { this.treeName = name; }
        
    /**
         Has this component been displayed yet?
         
    @return True if the custom UI panel has been created, false otherwise.
    **/
    public boolean hasBeenDisplayed()
    {
        // Becomes true once registerPanels has built the panel; nothing in this class sets
        // nlsCustomUI back to null.
        if (nlsCustomUI != null)
            return true;
        else
            return false;
    }
    
    /**
         Get the name of this component and enter it in the 
         panel manager's table of content.
         
    @param panelManager Table of Contents which will be
                       updated with the name of this component
    @param productNumber Index of the license
    @param parentPanelName Name of the parent panel in the table of 
                       of contents
    **/
    public void registerPanels(final PanelManager panelManager, final int productNumber, final String parentPanelName )
    {
        // Builds the license panel for this object and adds it under parentPanelName, naming in
        // its text every displayable product that uses this license.
        PropertiesMsgFile pmf = Driver.getInstance().getMsgFile();
        String whoWantsCerts = "";
        try
        {
            // Collects the descriptive names of displayable products in the profile whose license
            // reference is this object, joined with ", ": two such products named A and B give "A,
            // B". Any exception ends the scan and keeps the names found so far, possibly none.
            Enumeration e = getMyProfile().findObjects
                ("com.novell.application.install.InstallProduct", "license", this);
            
            while (e.hasMoreElements()) 
            {
                InstallNodeProxy product = (InstallNodeProxy)e.nextElement();
                if (product.displayable()) 
                {
                    if (whoWantsCerts.equals("")) 
                    {
                        whoWantsCerts = product.getDescriptiveName();
                    } 
                    else 
                    {
                        whoWantsCerts = whoWantsCerts + ", " +
                            product.getDescriptiveName();
                    }
                }
            }
        } 
        catch (Exception ex) 
        {
        }
        if(nlsCustomUI == null)
        {
        }
        // A new panel is built on every call, replacing any earlier one; its name carries the
        // product number, so productNumber 2 gives "license2".
        nlsCustomUI = new NLSCustomUI(this,
                                      whoWantsCerts,
                                      pmf.getMessage("License.LicenseEnvelopeUITitle"),
                                      "license.html",
                                      "license"+productNumber);
        nlsCustomUI.unSetDisplayFlags(1);
        panelManager.addPanel(parentPanelName, 
                              nlsCustomUI);
    }

    public void resetCertificateList() 
   {
        // Starts a fresh list of accepted certificates and clears the upgrade and license flags.
        certVector = new Vector();
        // The key cache survives a reset, so keys entered before are still reused by
        // getActivationKey.
        if(serialNumV == null)
            serialNumV = new Vector();
        if(actKeyV == null)
            actKeyV  = new Vector();

        haveUALLicense = false;
        upgrade = false;
    }
      
    /**
     * Parses one certificate buffer with an activation key and, when parsing returns 0, adds it to
     * certVector and caches its license ID and key. A null activationKey is first resolved through
     * getActivationKey. Failures are reported in message boxes and the last parse result is
     * returned.
     */
    public int validate
    (
        LicenseEnvelope licEnvFile, 
        JFrame fr, 
        String path,
        String activationKey,
        int certLength,
        byte[] buf
    ) 
    {
        boolean reenterActivationKey = true;
        WizardFrame wiz = ToolKit.getDefaultToolKit().getDriverUI();
        PropertiesMsgFile pmf = Driver.getInstance().getMsgFile();
        this.licEnvFile = licEnvFile;
        this.frame = fr;
        int result = 0;
        String tmpActivationKey = null;
        
        // Envelopes of certificate type 2 return 0 at once, leaving certVector and the key cache
        // untouched.
        if (licEnvFile.getCertificateType() == 2)
            // Certificates of this type are not installed here.
            return(result);
              
        if (certVector == null)
            certVector = new Vector(); 
        do 
        {
            reenterActivationKey = false;
            // Only when no key was passed in is one looked up; the parse inside this branch serves
            // just to learn the names needed for the lookup.
            if (activationKey == null)
            {
                NLSCertificateFormat cc = new NLSCertificateFormat();
                ByteArrayInputStream bais = new ByteArrayInputStream(buf);
                try 
               {
                    // This first parse uses the fixed key string only so that cc can supply the
                    // product name and license ID for getActivationKey; its result code is ignored
                    // and an IOException is swallowed.
                    cc.parseCertificate(buf, bais, certLength, "0000000000000000");
                }
                catch (IOException e) 
               {
                }
                activationKey = 
                    getActivationKey( path, 
                                      cc.getProductName(), 
                                      cc.getLicenseID(), 
                                      tmpActivationKey );
                // tmpActivationKey keeps the key just obtained so that a later lookup in this call
                // can offer it again as the prefilled text.
                tmpActivationKey = activationKey;
                // Anything but a sixteen-character key, including null from the dialog, is
                // replaced by the fixed sixteen-character string before the real parse.
                if (activationKey == null || activationKey.length() != 16)
                    activationKey = "0000000000000000";
            }
            NLSCertificateFormat cc = new NLSCertificateFormat();
            ByteArrayInputStream bais = new ByteArrayInputStream(buf);
            try 
            {
                // The real parse: 0 means the certificate is accepted, and any other value selects
                // one of the messages in the switch below.
                result = cc.parseCertificate(buf, bais, certLength, activationKey);
            }
            catch (IOException e) 
            {
                result = FILE_READ_ERROR;
            }
            if ( result == 0) 
            { 
                //license OK
                certVector.addElement(cc);
                // Only the first key seen for a license ID is cached; a later certificate with the
                // same ID, compared ignoring case, is still added to certVector but not to the
                // cache.
                boolean foundit = false;
                String tmpS = cc.getLicenseID();
                if(serialNumV == null)
                    serialNumV = new Vector();
                if(actKeyV == null)
                    actKeyV  = new Vector();
                    
                int i;
                for(i = 0; i < serialNumV.size(); i++)
                {
                    if(((String)serialNumV.elementAt(i)).equalsIgnoreCase(tmpS))
                    {
                        foundit = true; 
                        break;
                    }
                }
                if(foundit == false)
                {
                    serialNumV.addElement(tmpS);
                    actKeyV.addElement(activationKey);
                }
            }
            else 
            {
                // The product name may be null when parsing failed early, so the localized
                // unknown-name text fills the message argument instead.
                Object parms[] = new Object[1];
                String tmpString = cc.getProductName();
                if(tmpString == null)
                    parms[0] = pmf.getMessage("NLSLicense.unknown");
                else
                    parms[0] = tmpString;
                switch (result) 
                {
                    case FILE_READ_ERROR:
                        String msg =
                            pmf.getMessage
                            (
                                "NLSLicense.ValidateCertificateReadErr",
                                parms
                            );
                        NLSDisplayErrorMessage
                        (
                            pmf.getMessage("NLSLicense.ValidateCertificateErrorTitle"), 
                            msg, 
                            wiz
                        );
                        break;
                        
                    case INVALID_FORMAT:
                        msg =
                            pmf.getMessage
                            (
                                "NLSLicense.ValidateCertificateFormatError", 
                                parms
                            );
                        NLSDisplayErrorMessage
                        (
                            pmf.getMessage("NLSLicense.ValidateCertificateErrorTitle"), 
                            msg, 
                            wiz
                        );
                        break;

                    // Only this case can repeat the loop: it sets reenterActivationKey when
                    // yesNoMessageBox returns false, which happens only when the box's display
                    // returns 3.
                    case INVALID_ACTIVATION_KEY:                                
                        msg =
                            pmf.getMessage
                            (
                                "NLSLicense.ActivationKeyError", 
                                parms
                            );
                        boolean yesNoAnswer = 
                            yesNoMessageBox
                            (
                                pmf.getMessage
                                (
                                    "NLSLicense.ValidateCertificateErrorTitle"
                                ), 
                                msg, 
                                wiz
                            );
                        if (yesNoAnswer == false)
                            reenterActivationKey = true;
                        break;                                       

                    // Any other nonzero code gets the general message with the product name.
                    default:
                        msg =
                            pmf.getMessage
                            (
                                "NLSLicense.ValidateCertificateErrorDefaultMsg", 
                                parms
                            );
                        NLSDisplayErrorMessage
                        (
                            pmf.getMessage("NLSLicense.ValidateCertificateErrorTitle"), 
                            msg, 
                            wiz
                        );
                }
            }
        }
        while (reenterActivationKey == true);
        // Returns the last parse result: 0 when the certificate was accepted, otherwise the code
        // that was reported.
        return(result);
    }

    /**
     * Writes each accepted certificate to its own file and records its path, key and context under
     * this license's response-file section.
     */
    public void saveSettingsToResponseFile()
    {
        // Nothing is written when licenses are skipped, when no certificate was accepted, or when
        // there is no response file.
        if (LicenseEnvelope.getSkipLicensesFlag()
            || certVector == null 
            || certVector.size() == 0) 
        {    
            return;
        }
        
        ResponseFile rf = Driver.getInstance().getResponseFile();
        if (rf == null) 
        { 
            return; 
        }

        // Lists this license under "Licenses" and then uses the section named after it: an ID name
        // "X" gives the section "X_License".
        String licName = getIDName();
        rf.putString("Licenses", licName, " ");
        licName = licName + "_License";
        int i;
        String sourceDir = new ToolKit().getNITargetPath();
       
        for (i = 0; i < certVector.size(); i++) 
        {        
            // Each certificate is written to a new file under the target path; an existing
            // non-empty file, an empty buffer or an IOException skips that certificate and writes
            // no keys for its index.
            String newCertFileName = getNewCertFileName(sourceDir); 
            String newCertPath = new String(sourceDir + "\\" + newCertFileName);
            NLSCertificateFormat cert = 
                (NLSCertificateFormat)certVector.elementAt(i);
            byte[] buf = cert.getNLSCertData();
            
            try 
            {
                RandomAccessFile destFile = 
                    new RandomAccessFile(newCertPath, "rw");
                if (destFile.length() != 0L) 
                { 
                    destFile.close(); 
                    continue; 
                }
                if (buf == null || buf.length == 0)
                {
                    destFile.close();
                    continue;
                }
                destFile.write(buf);
                destFile.close();
            } 
            catch (IOException e) 
            { 
                continue; 
            }

            //update response file
            String ctx = cert.getContext();
            // A certificate without its own context takes envContext, which may also be null.
            if (ctx == null)
            {
                ctx = envContext;
            }
            // A leading dot is dropped, so ".OU=a.O=b" is stored as "OU=a.O=b".
            if (ctx != null && ctx.startsWith("."))
            {
                ctx = ctx.substring(1, ctx.length());
            }

            // Keys are numbered by position in certVector: certificate 0 uses fileName0,
            // activationKey0 and context0, the same names install(InstallLocation) reads back.
            String keyName1 = new String("fileName" + i);
            String keyName2 = new String("activationKey" + i);
            String keyName3 = new String("context" + i);

            rf.putString(licName, keyName1, newCertPath);
            rf.putString(licName, keyName2, cert.getActivationKey());
            rf.putString(licName, keyName3, ctx);
        }
        // licCnt is the full size of certVector, counting skipped certificates as well; install
        // loops from 0 up to this count.
        rf.putString(licName, "licCnt", new String("" + certVector.size()));        
     }

    public void preInstallValidate() {
      // Must run before install(InstallLocation), which otherwise does nothing.
      preInstallOK = true;
    }
    
   public void install() 
   {
      // Does nothing; install(InstallLocation) calls it as its last step.
      return;
   }

   /**
    * Installs every certificate recorded in the response file: a first loop reads the saved files
    * into memory and deletes them, a second parses each buffer, installs it through
    * NINativeRoutines and, when the certificate asks for it, assigns it to a file server. Each
    * failure is logged and shown, and that certificate is skipped.
    */
   public void install(InstallLocation installLocation) {

        // certLengths holds one length per response-file entry and has room for 100 entries.
        int certTotal = 100;
        int[] certLengths = new int[certTotal];
        byte[] buf = null;
        int i;
        int productCount;
       
        
        
        ToolKit toolkit = ToolKit.getDefaultToolKit();
        toolkit.getStatus();
        Progress p = InstallStatus.progress;

        if (!preInstallOK) {
            return;
        }
        
        // Certificates queued for deletion are removed from the directory before the new ones go
        // in.
        deleteDuplicateCertificates();        
        
        NINativeRoutines lserv = new NINativeRoutines();

        ResponseFile rf = Driver.getInstance().getResponseFile();
        InstallLog log = Driver.getInstance().getLogFile();
        PropertiesMsgFile pmf = Driver.getInstance().getMsgFile();
        int retVal, len;
        Vector licsAsBufs = new Vector();
        Vector actKeys = new Vector();
        Vector contexts = new Vector();
        String s2 = getIDName() + "_License";
        // licCnt defaults to 0, so without saved entries both loops are skipped and only the
        // logout and final install run.
        productCount = rf.getInt(s2, "licCnt", 0);
        for (i = 0; i < productCount; i++) {
            try {
                String fS = rf.getString
                  (s2, new String("fileName" + i)); 
                String aK = rf.getString
                    (s2, new String("activationKey" + i));
                String cT = rf.getString
                    (s2, new String("context" + i));
                RandomAccessFile destFile =
                    new RandomAccessFile(fS, "r");
                // The whole file is read into buf; its length becomes the certificate length
                // passed to the parse and the native install.
                len = (int)destFile.length();
                buf = new byte[len];
                destFile.read(buf, 0, len);
                licsAsBufs.addElement(buf);
                actKeys.addElement(aK);
                certLengths[i] = len;
                contexts.addElement(cT);
                destFile.close();
                   
                try 
                {
                    // The saved file is removed once read; a failure to remove it is ignored.
                    FileLocation f = new FileLocation(fS);
                    f.unlink(null);
                }
                catch(InstallException e)
                {
                }
            }
            catch(IOException e) {
                // A read failure is logged and shown, and that entry adds nothing to the three
                // lists.
                log.writeLogFile
                    (
                        this,
                        1, 
                        1, 
                        3,
                        pmf.getMessage("NLSLicense.FileReadErr")
                    );
                NLSDisplayErrorMessage
                (
                    pmf.getMessage("NLSLicense.InstallErrorTitle"), 
                    pmf.getMessage("NLSLicense.FileReadErr"), p
                );
            }
        }
        // Second pass over the same count, taking the buffer, key and context at index i of the
        // lists filled above.
        for (i = 0; i < productCount; i++)
        {
            byte[] buf2 = (byte[])licsAsBufs.elementAt(i); 
            String aK = (String)actKeys.elementAt(i);
            String cT = (String)contexts.elementAt(i);
            len = certLengths[i];
            ByteArrayInputStream bais = 
                new ByteArrayInputStream(buf2);
            NLSCertificateFormat lc = 
                new NLSCertificateFormat();
            try 
            {
                // Each buffer is parsed again with its saved key, so an entry whose file or key no
                // longer parses is reported and skipped before anything is installed.
                retVal = lc.parseCertificate
                    (buf2, bais, len, aK);
            }
            catch(IOException e) 
            {
                log.writeLogFile
                    (
                        this,
                        1, 
                        1, 
                        3,
                        pmf.getMessage("NLSLicense.ParseCertError")
                    );
                NLSDisplayErrorMessage
                    (
                        pmf.getMessage("NLSLicense.InstallErrorTitle"), 
                        pmf.getMessage("NLSLicense.ParseCertError"), 
                        p
                    );
                continue;
            }
            if (retVal != 0) 
            {
                log.writeLogFile
                    (
                        this,
                        1, 
                        1, 
                        3,
                        pmf.getMessage("NLSLicense.ParseCertError")
                    );
                NLSDisplayErrorMessage
                    (
                        pmf.getMessage("NLSLicense.InstallErrorTitle"), 
                        pmf.getMessage("NLSLicense.ParseCertError"), 
                        p
                    );
                continue;
            }
            // An empty saved context falls back to the server context from NSIAuthenticator.
            if ((cT == null || cT.equals("")) 
                && ( lserv != null) )
            { 
                cT = NSIAuthenticator.getServerContext(); 
            }
            if (cT == null || cT.equals("")) 
            { 
                // No context: report and go on with the next certificate
                Object parms[] = new Object[2];
                // The general error text goes into the no-context message as its second argument.
                parms[0] = lc.getProductName();
                parms[1] =
                    pmf.getMessage
                    (
                        "FCLLicense.GeneralLicenseError"
                    );
                log.writeLogFile
                    (
                        this,
                        1, 
                        1, 
                        3,
                        pmf.getMessage
                        (
                            "NLSLicense.NoContextFoundText", 
                            parms
                        )
                    );
                NLSDisplayErrorMessage
                    (
                        pmf.getMessage("NLSLicense.NoContextFoundTitle"), 
                        pmf.getMessage
                        (
                            "NLSLicense.NoContextFoundText", parms
                        ), 
                        p
                    );
                continue;
            }
            
            Object parm[] = new Object[1];
            parm[0] = lc.getProductName();

            // Credentials are fetched per certificate, right before the native call that uses
            // them; on OS types other than 1 the fields keep whatever values they already had.
            setUserNameAndPassword(cT, pmf, log);
            // The key is passed with a length of 16, matching the sixteen-character keys validate
            // accepts, together with the tree, context, buffer and its length.
            int resultCode =
                lserv.nlsInstallCertificate
                (
                    "", 
                    treeName, 
                    cT, 
                    len, 
                    buf2, 
                    16, 
                    aK.getBytes(),
                    userName,
                    pswd
                );
            if (resultCode != 0) 
            {
                // This one result code is handled as already installed: it gets its own message,
                // is logged below with the success text, and still skips the server assignment
                // because resultCode is not 0.
                if (resultCode == -1073725438) 
                {
                    Object[] parms = new Object[1];
                    parms[0] = lc.getProductName();
                    NLSDisplayErrorMessage
                        (
                            pmf.getMessage
                            (
                                "NLSLicense.AlreadyInstalledTitle"
                            ), 
                            pmf.getMessage
                            (
                                "NLSLicense.AlreadyInstalledText", 
                                parms
                            ), 
                            p
                        );
                }
                else 
                {
                    // Other failures show the code in hex; a resultCode of 255 would appear as
                    // "ff".
                    Object[] parms = new Object[2];
                    parms[0] = lc.getProductName();
                    parms[1] =
                        Integer.toHexString(resultCode);
                    NLSDisplayErrorMessage
                        (
                            pmf.getMessage
                            (
                                "NLSLicense.InstallErrorTitle"
                            ), 
                            pmf.getMessage
                            (
                                "NLSLicense.InstallError", 
                                parms
                            ), 
                            p
                        );
                }
            }
            // Logging needs both the log and the message file; the already-installed code counts
            // as success here.
            if (log != null && pmf != null) 
            {
                if (resultCode != 0 
                    && (resultCode != -1073725438)) 
                {
                    Object[] parms = new Object[2];
                    parms[0] = lc.getProductName();
                    parms[1] =
                        Integer.toHexString(resultCode);
                    log.writeLogFile
                        (
                            this,
                            1, 
                            1, 
                            3,
                            pmf.getMessage
                            (
                                "NLSLicense.InstallError", 
                                parms
                            )
                        );
                } 
                else 
                {
                    log.writeLogFile
                        (
                            this,
                            1, 
                            1, 
                            0,
                            pmf.getMessage
                            (
                                "NLSLicense.InstallSucceeds", 
                                parm
                            )
                        );
                }
            }
            if (resultCode != 0) 
            {
                continue;
            }
            // Server assignment is attempted only for certificates that ask for it and were
            // installed with result 0.
            if (lc.getnlsLicFSAssignReq() != 0) 
            {
                // getFileServerName looks up certVector by the same index i used for the
                // response-file entries.
                String fsName = getFileServerName(i);

                // Without a server name the certificate stays installed but unassigned; parms[1]
                // carries resultCode in hex, which is "0" at this point.
                if (fsName == null) 
                {
                    Object[] parms = new Object[2];
                    parms[0] = lc.getProductName();
                    parms[1] =
                        Integer.toHexString(resultCode);
                    NLSDisplayErrorMessage
                        (
                            pmf.getMessage
                            (
                                "NLSLicense.NullServerTitle"
                            ), 
                            pmf.getMessage
                            (
                                "NLSLicense.NullServerText", 
                                parms
                            ), 
                            p
                        );
                    log.writeLogFile
                        (
                            this,
                            1, 
                            1, 
                            3,
                            pmf.getMessage
                            (
                                "NLSLicense.NullServerText", 
                                parms
                            )
                        );
                    continue;
                }
                // Assigns the certificate, identified by publisher, product, version and license
                // ID, to the server inside context cT with the same credentials.
                resultCode = lserv.nlsMakeServerAssignment
                    (
                        cT,
                        lc.getPublisherName(), 
                        lc.getProductName(),
                        lc.getVersion(),
                        lc.getLicenseID(),
                        fsName, 
                        treeName, 
                        userName, 
                        pswd
                    );
                if (resultCode != 0) 
                {
                    // Codes 7 and 8 select their own messages; any other nonzero code is shown in
                    // hex.
                    if (resultCode == 7 ||
                        resultCode == 8) 
                    {
                        Object[] parms = new Object[1];
                        parms[0] = lc.getProductName();
                        
                        if (resultCode == 7)
                        {
                            NLSDisplayErrorMessage
                            (
                                pmf.getMessage
                                (
                                    "NLSLicense.InstallErrorTitle"
                                ), 
                                pmf.getMessage
                                (
                                    "NLSLicense.DLLNotInPathError", 
                                    parms
                                ), 
                                p
                            );
                        }
                        else
                        {
                            NLSDisplayErrorMessage
                            (
                                pmf.getMessage
                                (
                                    "NLSLicense.InstallErrorTitle"
                                ), 
                                pmf.getMessage
                                (
                                    "NLSLicense.WrongDLLInPath", 
                                    parms
                                ), 
                                p
                            );
                        }
                    } 
                    else 
                    {
                        Object[] parms = new Object[2];
                        parms[0] = lc.getProductName();
                        parms[1] =
                            Integer.toHexString(resultCode);
                        NLSDisplayErrorMessage
                            (
                                pmf.getMessage
                                (
                                    "NLSLicense.InstallErrorTitle"
                                ), 
                                pmf.getMessage
                                (
                                    "NLSLicense.ServerAssignError", 
                                    parms
                                ), 
                                p
                            );
                    }
                }
                // Without a log or message file the logging of the assignment result is skipped
                // for this certificate.
                if (log == null || pmf == null) 
                {
                    continue;
                }
                if (resultCode != 0)
                {
                    Object[] parms = new Object[2];
                    parms[0] = lc.getProductName();
                    parms[1] =
                        Integer.toHexString(resultCode);
                    log.writeLogFile
                        (
                            this,
                            1, 
                            1, 
                            3,
                            pmf.getMessage
                            (
                                "NLSLicense.ServerAssignError", 
                                parms
                            )
                        );
                } 
                else
                {
                    log.writeLogFile
                        (
                            this,
                            1, 
                            1, 
                            0,
                            pmf.getMessage
                            (
                                "NLSLicense.ServerAssignSucceeds", 
                                parm
                            )
                        );
                }
            }
        }
        // nlsLogout is called once after the loop, whatever the individual results were.
        if (lserv != null) {
            lserv.nlsLogout();
        }

        // Ends with the no-argument install, which returns at once.
        install();

        return;
   }

    /**
        This method gets a user name and password for the target server
        when the OS type allows it.
        
        @param serverContext The NDS context where the selected file server resides.
        @param pmf Pointer to the multi-lingual strings and messages.
        @param log The install log where all errors are written to.      
    **/
    public void setUserNameAndPassword
        (
            String serverContext,
            PropertiesMsgFile pmf,
            InstallLog log
        ) 
    {
        // Display a login and password panel.
        ToolKit toolkit = ToolKit.getDefaultToolKit();
        // The status call comes first so that InstallStatus.progress can be used as the parent of
        // the error box.
        toolkit.getStatus();
        Progress p = InstallStatus.progress; 

        // Only OS type 1 prompts for credentials; on other types userName and pswd are left
        // unchanged.
        if (Util.getOStype() == 1) 
        {
            NSIAuthenticator netwareAuth = new NSIAuthenticator();
            Object[] parms = new Object[1];
            parms[0] = serverContext;
            // The user is chosen through NSIAuthenticator with a prompt text that names the server
            // context.
            userName = 
                netwareAuth.getUserWithAdminRights
                (
                    serverContext,
                    pmf.getMessage
                    (
                      "NLSLicense.LoginMessage", 
                      parms
                    )
                );

            if ( userName != null )
            {
                // The password comes from CpData keyed by the user name, so it is looked up only
                // when a user was returned.
                pswd = CpData.getData( userName );
            }
            // A missing user or password is logged and shown, and the method returns; the null
            // value stays in the field, and install still goes on to the native call with it.
            if (userName == null || pswd == null) 
            {
                // Put error message up.
                log.writeLogFile
                    (
                        this,
                        1, 
                        1, 
                        3,
                        pmf.getMessage("FCLLicense.GeneralLicenseError") 
                    );
                NLSDisplayErrorMessage
                    (
                        pmf.getMessage("NLSLicense.InstallErrorTitle"), 
                        pmf.getMessage("FCLLicense.GeneralLicenseError"), 
                        p
                     );
                return;
            }
        }
    }

    /**
     * Picks the server for an assignment in this order: the certificate's own assignment, then
     * envFileServerAssignment, then on OS type 1 the host name from NINativeRoutines; otherwise
     * null, which install reports before skipping the certificate.
     */
    private String getFileServerName(int certIndex) 
    {
        NLSCertificateFormat lc = 
            (NLSCertificateFormat)certVector.elementAt(certIndex);
        if (lc.getFileServerAssignment() != null)
        {
            return(lc.getFileServerAssignment());
        }
        if (envFileServerAssignment != null)
        {
            return(envFileServerAssignment);
        }
        if (Util.getOStype() == 1)
            return ((new NINativeRoutines()).getHostName());
        return null;
    }

    private void NLSDisplayErrorMessage(final String title, 
                                        final String message) 
    {
        // Same as the three-argument form with no parent frame.
        NLSDisplayErrorMessage(title, message, null);
    }

    private void NLSDisplayErrorMessage(final String title, 
                                        final String message, 
                                        final JFrame frame) 
    {
        // Only constructs the MessageBox; nothing else is called on it, so whatever is shown comes
        // from its constructor.
        MessageBox mb = new MessageBox(frame, title, message);
    }

    public boolean hasAValidLicense()
    {
        // True once validate has accepted at least one certificate since the last
        // resetCertificateList.
        if (certVector == null || certVector.size() == 0)
        {
            return(false);
        }
        else
        {
            return(true);
        }
    }

    public boolean checkForNeededCertificates()
    {
        // Always reports that the needed certificates are present.
        return (true);
    }
    
    public boolean yesNoMessageBox( String title, String message )
    {
        // Uses the frame set by the latest validate call as parent.
        return( yesNoMessageBox( title, message, frame ) );
    }
    
    /**
     * Returns false only when display() returns 3 and true for every other result; the box is
     * disposed before returning.
     */
    public boolean yesNoMessageBox
    (
        String title, 
        String message,
        JFrame frame
    )
    {
        // Send a message box.
        MessageBox mb = 
            new MessageBox
            (
                frame, title, message,
                6, 1
            );

        int retVal = mb.display();
        mb.dispose();

        if (retVal != 3) 
        {
            return true;
        }
        else 
        {
            return false;
        }
    }

   /**
    * Finds the activation key for a certificate: first in the cache of keys validate accepted,
    * then in a key file beside the certificate at path, and finally from a modal dialog. The
    * dialog result may be null or of any length; validate checks it.
    */
   String getActivationKey
   (
       String path, 
       String productName, 
       String licID, 
       String potentialActivationKey
   )
   {
       String activationKey = null;
       int activationLength = 0;
       int i,j;
       BufferedReader brdr = null;
       InputStream is = null;

        // A license ID already cached, compared ignoring case, returns its stored key at once,
        // without reading files and without setting upgrade.
        if(serialNumV != null && actKeyV != null)
        {
            for(i = 0; i < serialNumV.size(); i++)
            {
                if(((String)serialNumV.elementAt(i)).equalsIgnoreCase(licID))
                    return (String)actKeyV.elementAt(i);
            }
        }

          // Try reading in key file in which case we don't prompt for key.
          FileLocation fl = new FileLocation(path);
          // Rebuilds the certificate path with its last component losing its last four characters
          // and gaining ".key", so "cert.abc" becomes "cert.key" in the same directory. An
          // InstallException leaves is null and the dialog follows.
          try 
          {
              String[] ls = fl.parse();
              fl.setPath(null);
              // get the dir path strings
              for (j = 0; j < ls.length - 1; j++)
                  fl.append(ls[j]);
              fl.append(ls[j].substring(0, ls[j].length() - 4) + ".key");
              is = fl.getInputStream(null);
          }
          catch(InstallException e) 
          {
          }
             
          if (is != null)
              brdr = new BufferedReader(new InputStreamReader(is));
             
          if (brdr != null) 
          {
              try 
              {
                  // Only the first line of the key file is used; a file with no lines gives a
                  // length of 0.
                  activationKey  = brdr.readLine();           
                  activationLength = activationKey == null ? 0 : activationKey.length();
                  brdr.close();
              }
              catch (IOException e) 
              {
                  activationLength = 0;
              }
          }
          
          // A key file that is missing, unreadable or whose first line is not exactly 16
          // characters leads to the dialog, prefilled with potentialActivationKey.
          if (activationLength != 16)
          {
              GetActivationKeyDialog gakd = 
                  new GetActivationKeyDialog
                  (
                      frame, 
                      licEnvFile.getSerialNumber(), 
                      productName,
                      potentialActivationKey
                  );
              // The dialog is modal, so its constructor returns only after it is dismissed, and
              // the key is read afterwards.
              frame.requestFocus();
              activationKey = gakd.getActivationKey();
          } 
      // upgrade is set whenever the lookup gets past the cache, whether the key came from a file
      // or from the dialog.
      upgrade = true;
      return(activationKey);
   }

   /**
    * Modal prompt for one activation key: the text is captured when OK is pressed or Enter is
    * typed, and read back upper-cased through getActivationKey.
    */
   class GetActivationKeyDialog
   implements 
      ActionListener, 
      KeyListener
   {
       JDialog activationKeyDlg;
       FeButton ok;
       MultiLineLabel text;
       JTextField actKeyTextField;
       String activationKey;
       /**
        * Message file for the dialog title and prompt text.
        */
       PropertiesMsgFile mf = Driver.getInstance().getMsgFile();
    
       Object[] args;
       GetActivationKeyDialog
       (
           JFrame frame, 
           String serialNumber, 
           String productName,
           String potentialActivationKey
       )
       {
           activationKeyDlg = 
               new JDialog
               (
                   frame, 
                   mf.getMessage
                   (
                       "NLSLicense.EnterActivationKeyTitle"
                   ), 
                   true
               ); 
           activationKeyDlg.setSize(360, 180);       
           Rectangle dlgRect = activationKeyDlg.getBounds();

           Dimension scr = Toolkit.getDefaultToolkit().getScreenSize();
           // Centers the 360 by 180 dialog on the screen: on a 1024 by 768 screen it is placed at
           // (332, 294).
           activationKeyDlg.setLocation((scr.width - dlgRect.width)/2, 
                                        (scr.height - dlgRect.height)/2);

           // The form constraints refer to components by the names given to add: Text,
           // actKeyTextField and OK.
           XmFormLayout gblTmp = 
               new XmFormLayout
               (
                   "Text.top=form.top+10," +
                   "Text.left=form.left+30," +
                   "Text.right=form.right-5," +
                   "Text.bottom=Text.top+60," +
                   "actKeyTextField.top=Text.bottom+10," +
                   "actKeyTextField.left=Text.left+3," +                  
                   "actKeyTextField.right=form.right-5," +
                   "OK.right=actKeyTextField.left+200," +
                   "OK.top=actKeyTextField.bottom+15"
               );
           activationKeyDlg.getContentPane().setLayout(gblTmp);

           text = new MultiLineLabel();
           // The prompt text receives the serial number and the product name as its two arguments.
           args = new Object[2];
           args[0] = serialNumber;
           args[1] = productName;                        
           text.setText
               (
                   mf.getMessage
                   (
                       "NLSLicense.EnterActivationKeyText", 
                       args
                   )
               );

           text.setFont(Driver.getInstance().getFont());
           activationKeyDlg.getContentPane().add("Text", text);
           actKeyTextField = new JTextField();
           // A key from an earlier attempt is shown for editing.
           if(potentialActivationKey != null)
           {
               actKeyTextField.setText(potentialActivationKey);
           }
           activationKeyDlg.getContentPane().add("actKeyTextField", actKeyTextField);
           actKeyTextField.addKeyListener(this);
                         
           ok = new FeButton("OK");
           activationKeyDlg.getContentPane().add("OK", ok);
           ok.addActionListener(this);
           // setVisible on this modal dialog blocks until one of the handlers disposes it.
           activationKeyDlg.setVisible(true);
           activationKeyDlg.pack();
       }
        
       public void actionPerformed(ActionEvent e) 
       {
           if (e.getSource() == ok) 
           {
               // Ignores events from a disabled OK button.
               if (! ok.isEnabled()) 
               {
                   return;
               }
               // Stores the text as typed; upper-casing happens only in getActivationKey.
               activationKey = actKeyTextField.getText();
               activationKeyDlg.dispose();
           }            
       }

       public void keyTyped(KeyEvent e)
       {
           // Caps typed input at 16 characters: once the field holds 16, every typed character
           // except backspace (character 8) is consumed.
           if((actKeyTextField.getText().length() == 16) && 
               (e.getKeyChar() == (char)8) )
                 {
           }
           else if(actKeyTextField.getText().length() == 16)
               e.consume();
       }
   
       public void keyPressed(KeyEvent e)
       {
           // Enter (character 10) accepts the field's text just as OK does.
           if(e.getKeyChar() == (char)10)
           {
               activationKey = actKeyTextField.getText();
               activationKeyDlg.dispose(); 
           }
       }

       public void keyReleased(KeyEvent e)
       {
       }

       public String getActivationKey()
       {
           // Returns null when the dialog closed without OK or Enter; otherwise the text
           // upper-cased, so "ab12" becomes "AB12".
           if (activationKey == null) 
           {
               return null;
           }
           return(activationKey.toUpperCase());
       }
   }              

    //NW5/SCL variable
    public void deleteSCLNetware5Licenses(String treeName, String serverContext, 
                                          String serverName) 
    {
        // Queues two fixed product entries for deletion, both with the given tree, context and
        // server; deleteDuplicateCertificates removes them later.
        if(treeNameV == null)
            treeNameV = new Vector();
        if(contextV == null)
            contextV = new Vector();
        if(serverAssignmentV == null)
            serverAssignmentV = new Vector();
        if(productInfoV == null)
            productInfoV = new Vector();

        ProductInfo PI = new ProductInfo("Novell", "NetWare 5 Server", 
                                         "500");
        treeNameV.addElement(treeName);
        contextV.addElement(serverContext);
        serverAssignmentV.addElement(serverName);
        productInfoV.addElement(PI);


        PI = new ProductInfo("Novell", "NetWare 5 Conn SCL", "500");
        treeNameV.addElement(treeName);
        contextV.addElement(serverContext);
        serverAssignmentV.addElement(serverName);
        productInfoV.addElement(PI);
        
        return;
    } 

    /** 
        Insert the indicated certificate into the list of
        certificates to delete.
        
        @param tree The tree name where the certificate resides.
        @param context The NDS context where the certificate resides.
        @param server The file server assignment for the certificate.
        @param vendor The vendor name for the certifciate.
        @param product The product name for the certificate.
        @param version The version of the product for the certificate.
        
      **/
      public void flagLicensesForDeletion(String tree, String context,
                                          String server, String vendor,
                                          String product, String version)
      {      
          // Appends one entry to each of the four parallel lists, keeping their indexes aligned;
          // repeated entries are not filtered out.
          if(treeNameV == null)
                treeNameV = new Vector();
        if(contextV==null)
                contextV = new Vector();
        if(serverAssignmentV == null)
            serverAssignmentV = new Vector();
        if(productInfoV == null)
            productInfoV = new Vector();

          ProductInfo PI = new ProductInfo(vendor, product, 
                                               version );
        treeNameV.addElement(tree);
        contextV.addElement(context);
        serverAssignmentV.addElement(server);
        productInfoV.addElement(PI);

        return;
    }    
    
    /**
        Run through the list of flagged certificates and delete them.
       
    **/
    private void deleteDuplicateCertificates() 
    {
        // Clearing the warning flag and the provider means each run shows the warning at most once
        // and builds a fresh LicenseProvider on its first deletion.
        displayedUALWarning = false;

        lp = null;
        if(treeNameV == null)
            return;

        // Relies on the four lists having equal length; the count each deleteCertificate call
        // returns is not used.
        for(int i = 0; i < treeNameV.size(); i++)
        {
            deleteCertificate((String)treeNameV.elementAt(i), 
                              (String)contextV.elementAt(i), 
                              (String)serverAssignmentV.elementAt(i), 
                              (ProductInfo)productInfoV.elementAt(i));
        }

    }

    private Hashtable getEnvironmentInstance(String tree)
    {
        // Builds a new JNDI environment table on each call, using the NDS initial context factory
        // with the tree name as provider URL.
        Hashtable env = new Hashtable();
        env.put( javax.naming.Context.INITIAL_CONTEXT_FACTORY, 
             "com.novell.service.nds.naming.NdsInitialContextFactory" );
        env.put( javax.naming.Context.PROVIDER_URL, tree );
        return env;
    }   

    /** 
        Delete a certifiate from the directory that resides in
        the specified context and is assigned to the selected server.
        
        @param tree Server tree name
        @param Ctx Directory context
        @param fileServer Server name
        @param PI Product of the certificate
        
    **/
    public int deleteCertificate(
        String tree,
        String Ctx,
        String fileServer,
        ProductInfo PI)
    {
        // Counts the certificates deleted; the method returns -1 when no LicenseProvider could be
        // obtained and otherwise this count, including deletions made before a NamingException.
        int returnValue = 0;

        // The product object name is vendor+product+version followed by the context: vendor V,
        // product P, version 500 and context "O=org" or ".O=org" both give "V+P+500.O=org".
        String tmpName = new String( PI.fVendor + "+" + PI.fProduct + "+" +PI.fVersion);

        String license = null;

        if (Ctx.startsWith("."))
            license = new String(tmpName + Ctx); 
        else
            license = new String( tmpName + "." + Ctx);

        // The provider is built only once per deletion run and then reused.
        if(lp==null)
        {
            try
            {
                if (Util.getOStype() == 1)
                {
                    SessionEnv sessionEnv = new SessionEnv();

                    // Sessions may come from the NDS or bindery factories; on OS type 1 the
                    // provider is bound to the session for the given tree, elsewhere the default
                    // provider is used.
                    String sessionFactories = "com.novell.service.session.nds.NDSInitialSessionFactory" + ":" +
                         "com.novell.service.session.bindery.BinderyInitialSessionFactory";
                
                    sessionEnv.put("com.novell.service.session.spi.InitialSessionFactory", sessionFactories);

                    Session sesTop;
                    String sessionString = "com.novell.service.session.nds.NDSInitialSession";
    
                    sesTop = (Session)SessionManagerFactory.getSessionManager(sessionEnv);
                    Session ndsSession = sesTop.getSessionTop(sessionString);
                    lp = LicenseProvider.getLicenseProvider(ndsSession.getSession(tree));
                }
                else 
                {
                    lp=LicenseProvider.getLicenseProvider();
                }
            }
            catch (Exception e)
            {
                // Any failure while obtaining the provider returns -1 without searching.
                return(-1);
            }
        }

        try
        {
      
            Hashtable env = getEnvironmentInstance( tree );        
            DirContext ctx = (DirContext)(new InitialDirContext(env)).lookup(license);

            // Lists only the direct children of the product object that are license certificate
            // objects, returning the objects but no attributes.
            String filter = "(Object Class=NLS:License Certificate)";
            SearchControls sc = new SearchControls();
            sc.setSearchScope( SearchControls.ONELEVEL_SCOPE );
            sc.setReturningObjFlag( true );
            sc.setReturningAttributes(new String[0]);

            NamingEnumeration results = ctx.search( "", filter, sc );
            while (results.hasMore()) 
            {
                SearchResult sr = (SearchResult)results.next();
                NdsObject nobj = (NdsObject)sr.getObject();
                String certName = nobj.getDistinguishedName();

                if (certName == null)
                    continue;
                
            String objName = null;
                // The license ID is the first name component after an optional leading dot:
                // ".ABC1.V+P+500.O=org" gives "ABC1".
                if(certName.startsWith("."))
                {
                    objName = certName.substring(1,certName.length());
                }
                else
                    objName = new String(certName);

                String certLicID = objName.substring(0, objName.indexOf("."));

                // The certificate is fetched through the provider by product, license ID and the
                // original context, and skipped when not found.
                NLSCertificate currentCert = 
                    lp.getCertificate(PI, certLicID, Ctx);
                String certFSServer = null;

                if(currentCert == null)
                    continue;

                certFSServer = (String)currentCert.getTagData(NLS_FS_ASSIGNMENT);
                String certLinkedProductName = (String)currentCert.getTagData(NLS_LINKED_PRODUCT_NAME);

                // Certificates without a server assignment are never deleted.
                if(certFSServer==null)
                    continue;

                // The assigned server is reduced to its bare name before comparing:
                // ".CN=FS1.O=org" becomes "FS1", which matches fileServer "fs1" since case is
                // ignored.
                if(certFSServer.startsWith("."))
                    certFSServer = certFSServer.substring(1,certFSServer.length());
                if (certFSServer.startsWith("CN="))
                    certFSServer = certFSServer.substring(3,certFSServer.length());
                int periodIndex = certFSServer.indexOf(".");
                if (periodIndex != -1)
                    certFSServer = certFSServer.substring(0, periodIndex);
                if(certFSServer.equalsIgnoreCase(fileServer))
                {
                    String fullName = sr.getName();
                    int rValue = -1;

                    // Deletes through the provider with the same product, ID and context used to
                    // fetch it; only a result of 0 counts.
                    rValue = lp.deleteCertificate(PI, certLicID, Ctx);

                    if ( rValue == 0 )
                    {
                        returnValue++; 
                        // The warning is shown only after a successful deletion whose linked
                        // product name starts with the prefix tested here, when haveUALLicense is
                        // false and no warning was shown yet in this run.
                        if(certLinkedProductName != null && certLinkedProductName.startsWith("NetWare 5 Cluster User Access") && !haveUALLicense && !displayedUALWarning) 
                        {
                            PropertiesMsgFile pmf = Driver.getInstance().getMsgFile(); 
                            MessageBox msgBox = new MessageBox(null, pmf.getMessage("NLSLicense.DeleteUALSBLTitle"), pmf.getMessage("NLSLicense.DeleteUALSBLText"));
                                displayedUALWarning = true;
                            }
                        }
                    }

                
            }
        } 
        catch ( NamingException e ) 
        {
            // A naming failure is printed and the count so far is returned.
            System.out.println("Naming Exception in NLSLicense.deleteCertificate");
        }
        return returnValue;
    }

    public boolean hasMLA(String tree, String Ctx)
    {
        // Checks the fixed default product ID.
        return hasMLA(tree, Ctx, "Novell+NetWare 5 Server+500");
    }

    public boolean hasMLA(String tree, String Ctx, String productID)
    {

        boolean foundMLA = false;

        // Any null argument returns false without searching.
        if(tree==null || Ctx==null || productID==null)
        {
            return foundMLA;
        }

        int firstDotIndex;
        String searchCtx;

        if(Ctx.startsWith("."))
            searchCtx = Ctx.substring(1,Ctx.length());
        else 
            searchCtx = new String(Ctx);

        // Walks from the given context up to its parents: "OU=a.O=b" is tried as productID +
        // ".OU=a.O=b", then as productID + ".O=b", and the loop stops after a context with no dot
        // or once a match is found.
        do
        {
            String license = new String( productID + "." + searchCtx );

            try
            {
                Hashtable env = getEnvironmentInstance( tree );        
                DirContext dctx = (DirContext)(new InitialDirContext(env)).lookup(license);
    
                String filter = "(Object Class=NLS:License Certificate)";
                SearchControls sc = new SearchControls();
                sc.setSearchScope( SearchControls.ONELEVEL_SCOPE );
                sc.setReturningObjFlag( true );
                // Only the common certificate attribute is requested, since that is what gets
                // parsed below.
                sc.setReturningAttributes(new String[] {"NLS:Common Certificate"});
        
                NamingEnumeration results = dctx.search( "", filter, sc );
                while (results.hasMore() && !foundMLA) 
                {
                    SearchResult sr = (SearchResult)results.next();
                    NdsObject nobj = (NdsObject)sr.getObject();
   
                    Attributes attrs = sr.getAttributes();
                    Attribute attr = attrs.get("NLS:Common Certificate");
                    // Results without that attribute are skipped.
                    if (attr == null)
                        continue;
   
                    // Only the first value of the attribute is parsed as a certificate.
                    NdsOctetString ndsos = (NdsOctetString)attr.getAll().next();
   
                    byte[] commonCert = ndsos.getOctetString();
   
                    NLSCertificate theCert = new NLSCertificate(commonCert);                    
                    Long retrievedUnits = (Long)theCert.getTagData(LSAPI_INSTALLED_UNITS_TAG);
   
                    // An installed-units value of -1 is the case this method looks for; the Long
                    // is compared through its decimal string.
                    if(Integer.parseInt(retrievedUnits.toString()) == -1)
                    {
                        foundMLA=true;
                        break;
                    }
                }
            } 
            catch (NamingException e ) 
            {
                // A naming failure at one level is printed and the search moves on to the parent
                // context.
                System.out.println("Naming Exception in NLSLicense.hasMLA");
            }
            
            // Drops the leftmost name component for the next pass; with no dot left, firstDotIndex
            // stays -1 and ends the loop.
            firstDotIndex = searchCtx.indexOf(".");
            if(firstDotIndex != -1)
                searchCtx = searchCtx.substring(firstDotIndex+1, searchCtx.length());

    
        } while ( (!foundMLA) && (firstDotIndex != -1));

        // True only when some level held a certificate with -1 installed units.
        return foundMLA;
    }

}

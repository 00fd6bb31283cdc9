/*
 * Installs and removes the SMS backup components on a server. Four settings (tree name, queue
 * volume, queue context and SMDR context) are read from the response file by initialize, or edited
 * through the settings sheet and saved by saveSettingsToResponseFile; applySettings then reads
 * them from the fields. Before the copy, preCopyValidate backs up smsstart.ncf and smsstop.ncf. In
 * install modes 0 and 1, applySettings rewrites the working copies and copies them back, then
 * creates the schema, group and queue entries through JNDI and writes default configuration files.
 * Directory failures are logged through myLog, not thrown. nodeRemoveCustom takes the autoexec.ncf
 * entry back out and deletes the schema file.
 */
package com.novell.application.install.sms;

import com.novell.application.install.InstallLocationProxy;
import com.novell.application.install.util.ConfigFile;
import com.novell.application.install.util.ConfigFileEditor;
import com.novell.application.install.util.CpData;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.NINativeRoutines;
import com.novell.application.install.util.NSIAuthenticator;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;
import com.novell.service.nds.NdsCaseIgnoreString;
import com.novell.service.nds.NdsClassName;
import com.novell.service.nds.NdsDistinguishedName;
import com.novell.service.nds.NdsInteger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NamingException;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;

/**
 * The four settings strings are non-transient and are copied by clone. The transient fields, such
 * as the settings sheet and the UI flags, are rebuilt at run time, and ui_initialize creates the
 * sheet.
 */
public class SMSInstallProduct extends com.novell.application.install.InstallProduct implements Cloneable
{
	static final long serialVersionUID = 1540349011657347424L;
    ////////////////////////////////////////////////////////
    /////////VARIABLES
	
    /** Enables the console debug output. */
    private static final boolean sms_debug = true;
	/**
	 * Log used by myLog. applySettings fetches it from the installer driver before the directory
	 * steps and sets it back to null at the end, so myLog must be called within that span.
	 */
	static InstallLog sms_errLog = null;
    ////////////////////////////////////////////////////////
    
    private transient SMSCreateObjects smsObjSheet;

    /**
     * Set by ui_initialize so the settings sheet is built only once per instance. Because it is
     * transient, it is false again after deserialization.
     */
    private transient boolean ui_initialized = false;
    /**
     * Set by initialize only when the response file supplied all four settings.
     */
    private transient boolean settingsDefaulted = false;
    private javax.swing.JLabel adminLabel;

    /**
     * The four persisted settings. They are exchanged by name through setAttribute and
     * getAttribute, copied to and from the settings sheet, and stored in the response file under
     * getIDName(), with keys equal to these field names.
     */
    String queueContext;
    String queueVolume;
    String treeName;
    String smdrContext;

    /**
     * Derived in applySettings: srvrName from queueVolume, orgContext from smdrContext, and
     * adminName from the admin user's distinguished name with any leading dot removed. adminName
     * is then written as the queue's Operator and User.
     */
    String srvrName = new String();
    String orgContext = new String();
    String adminName = new String();

    /**
     * File names that createCfgFiles compares against, ignoring case, to choose which default
     * content to write.
     */
    final String SMDRFILE = "SMDR.CFG";
    final String SBCONFILE = "SBCON.CFG";

    private String errMsgBuf = null;
    private static com.novell.application.install.ClassInfo[] attributeList = null;
    /**
     * Open script shared by ModifySmsStartConfiguration and returnUncommentedInstanceLineNo. The
     * latter has no file parameter and always works on this field.
     */
    ConfigFile cf;
    /**
     * Fixed-name working copies made by DoBackUp. The Modify methods open them by short name
     * inside smsBakFileLocation. DoBackUp and RestoreBackUp use the full paths; RestoreBackUp
     * copies the working copies back over the originals and then deletes them.
     */
    private static String smsStartBakFileName =  "sms99999.123";
    private static String smsStopBakFileName = "sms88888.123";
    private static String smsStartBakFullPathName =  "sys:\\system\\sms99999.123";
    private static String smsStopBakFullPathName = "sys:\\system\\sms88888.123";
    /**
     * Paths that RestoreBackUp deletes if they are present.
     */
    private static String smsStartBakOrgFullPathName = "sys:\\system\\sms99999.org";
    private static String smsStopBakOrgFullPathName =  "sys:\\system\\sms88888.org";
    private static String smsBakFileLocation =  "sys:\\system";
    public transient String destServer; // Server operation is to be performed
    
    public SMSInstallProduct()
    {
        printDebug("SMSInstallProduct Constructor called");
    }

    /**
     * Builds the static table of this class's four attribute descriptors on first use. The array
     * is filled in a local and assigned only when complete, so attributeList is either null or
     * holds all four entries.
     */
    private static void checkAndInitAttributeList() throws ClassNotFoundException
    {
        if (attributeList == null)
        {
             com.novell.application.install.ClassInfo[] tmpList = new com.novell.application.install.ClassInfo [4];

             tmpList[0] = new com.novell.application.install.ClassInfo("queueContext",
                                                              Class.forName("java.lang.String"),
                                                              null,
                                                              null);

             tmpList[1] = new com.novell.application.install.ClassInfo("queueVolume",
                                                              Class.forName("java.lang.String"),
                                                              null,
                                                              null);

             tmpList[2] = new com.novell.application.install.ClassInfo("smdrContext",
                                                              Class.forName("java.lang.String"),
                                                              null,
                                                              null);

             tmpList[3] = new com.novell.application.install.ClassInfo("treeName",
                                                              Class.forName("java.lang.String"),
                                                              null,
                                                              null);

            attributeList = tmpList;
        }
    }

    /**
     * The total is the superclass count plus the four local descriptors; a superclass count of 5
     * gives 9.
     */
    public int getAttrCount() throws ClassNotFoundException
    {
        checkAndInitAttributeList();
        int classCount = super.getAttrCount();

        int smsAttrCount = classCount + attributeList.length;

        return( smsAttrCount );
    }

    /** gets the set of attributes for this InstallProduct class.  These are in fact the persistent parameters for
        the class.  The names in ClassInfo are recommended to be the same as the variable name in the class, but it is
        only required that the getAttributes/setAttributes methods use the same name for the attribute.
        @see com.novell.application.install.ClassInfoProxy
        @see #setAttribute
        @see #getAttribute
    */
    public com.novell.application.install.ClassInfoProxy getAttrItem(int i) throws ClassNotFoundException
    {
        checkAndInitAttributeList();
        // Indexes below the superclass count go to the superclass, the next four map onto
        // attributeList, and any higher index gives null. With a superclass count of 5, index 7
        // returns attributeList[2] (the smdrContext entry) and index 9 returns null.
        int x = super.getAttrCount();
        if( i < x )
        {
            return ( super.getAttrItem(i) );
        }
        else if( i < x + attributeList.length )
        {
            return ( attributeList[i-x] );
        }
        else
        {
            return( null );
        }
    }
    
    /**
     This function is used to set the values of a particular attribute. The
     attributes can be set by GUI at the time of settings or by ui_initialize
     function
    */
    public void setAttribute(String ATTNAME, Object objData)
    {
        // Names are compared case-sensitively. The value is cast to String, so a non-String value
        // for one of these four names throws ClassCastException. Any other name goes to the
        // superclass.
        if( ATTNAME.equals("queueContext") )
        {
            queueContext = (String) objData;
        }
        else if( ATTNAME.equals("queueVolume") )
        {
            queueVolume = (String) objData;
        }
        else if( ATTNAME.equals("smdrContext") )
        {
            smdrContext = (String) objData;
        }
        else if (ATTNAME.equals("treeName") )
        {
            treeName = (String) objData;
        }
        else
        {
            super.setAttribute(ATTNAME, objData);
        }
    }
    
    /**
     This function is used to get the values of a particular attribute which is
     used by its Properties Panel
    */
    public Object getAttribute(String ATTNAME)
    {
        // Answers the same four names that setAttribute accepts; any other name is answered by the
        // superclass.
        if( ATTNAME.equals("treeName") )
        {
            return( treeName );
        }
        else if(ATTNAME.equals("queueVolume"))
        {
            return( queueVolume );
        }
        else if(ATTNAME.equals("queueContext"))
        {
            return( queueContext );
        }
        else if (ATTNAME.equals("smdrContext"))
        {
            return( smdrContext );
        }
        else
        {
            return( super.getAttribute(ATTNAME) );
        }
    }


    /** <b>Summary:</b>
        this initializes the <b>transient</b> variables that were added in this
         subproudct or its base classes, but that are marked transient.
         generally this is used when you create a new JVM to deallocate any static values,
         or if you post a new instance to the JVM.

         The newinstance is likely to have transient variable allocated, but nont init,
         to deal with this case you could use this function to init them.
    */
    private void ui_initialize()
    {
        // The sheet receives this product instance. registerSettingsPanels then copies the current
        // settings into the sheet's public fields.
        smsObjSheet = new SMSCreateObjects(this);
        ui_initialized = true;
    }

    /** <b>Summary:</b>
        removes the SMSSTART.NCF entry from autoexec.ncf and deletes the SMS schema file.
    */
    public int nodeRemoveCustom(com.novell.application.install.InstallLocationProxy ex) throws com.novell.application.install.util.InstallException
    {
        // An exception while editing autoexec.ncf is only printed. The schema file below is
        // deleted either way, and the method returns 0 in every case.
        try {
                destServer = getDestinationLocation(0).getServerName();          
                String configFile = "sys:\\System";
                FileLocation configLocation = new FileLocation(configFile);
                configLocation.validate(true, true);
                if (configLocation.fileExists ("autoexec.ncf")) {
                    System.out.println("NWICloseCleanUp:removeSmsStartFromAutoexecFile:found Autoexec file.");
                    // Open the proper configuration file.
                    ConfigFileEditor cf = ConfigFile.open(destServer,configFile, "autoexec.ncf", false);
                    if (cf != null) {
                       // Search for our comment line. ( This may not be there on older versions )
                       int lineNumber = cf.search("# Storage Management Services components required for Backup");
                       // Each search result is deleted once; the method does not search again
                       // after a deletion.
                       if (lineNumber != -1) {
                          cf.deleteLine(lineNumber);
                       }
    
                       // Search for SMSSTART.NCF line and delete it
                       lineNumber = cf.search("SMSSTART.NCF");
                       if (lineNumber != -1) {
                          cf.deleteLine(lineNumber);
                       }
                       // close config file
                          cf.close();
                    }
                }
                else  {
                        System.out.println("NWICloseCleanUp: removeSmsStartFromAutoexecFile:did NOT find config file.");
                }
         } catch (Exception e) {
            System.out.println("NWICloseCleanUp:removeSmsStartFromAutoexecFile:exception: " + e);
         }
         // Runs outside the try above. deleteFile swallows its own errors, so a missing schema
         // file does not count as a failure.
         deleteFile("sys:\\system\\schema\\sms.sch");
         return(0);
    }

    public void registerSettingsPanels(com.novell.application.install.PanelManager manager)
    {
        String context = null;
        String foundLoginID = null;
		ToolKit tk = new ToolKit();

		// Reads the Context value from this product's response-file section and asks the
		// authenticator for a user with admin rights there. The result goes to CpData.getData only
		// when it is not null.
		context = tk.getResponseFile().getString(getIDName(),"Context");
		NSIAuthenticator auth = new NSIAuthenticator();	
		foundLoginID = auth.getUserWithAdminRights(context,"");
		
		if(foundLoginID != null){
			CpData.getData(foundLoginID);
		}
	
        printDebug("SMSInstallProduct.registerSettingsPanels:top");
        // The sheet is transient, so it is built here on the first call, and again after
        // deserialization, before any fields are copied into it.
        if (!ui_initialized)
        {
            ui_initialize();
        }

        // Only non-empty settings are pushed into the sheet, so values the sheet already holds are
        // not overwritten by null or empty strings from a fresh instance.
        if( (treeName != null) && (!treeName.equals("")))
        {
            smsObjSheet.treeName = treeName;
            printDebug("registerSettingsPanels : treeName was not null : "+treeName);
        }

        if( (queueVolume != null ) && (!queueVolume.equals("")))
        {
            smsObjSheet.queueVolume = queueVolume;
            printDebug("registerSettingsPanels : queueVolume was not null : "+queueVolume);
        }

        if( (queueContext != null) && (!queueContext.equals("")))
        {
            smsObjSheet.queueContext = queueContext;
            printDebug("registerSettingsPanels : queueContext was not null : "+queueContext);
        }

        if( (smdrContext != null) && (!smdrContext.equals("")))
        {
            smsObjSheet.smdrContext = smdrContext;
            printDebug("feRegister : smdrContext was not null : " + smdrContext);
        }

        // The panel is registered under getIDName() and is shown only in the customize view, not
        // in the wizard.
        manager.addPanel(getIDName(), smsObjSheet);
        smsObjSheet.setDisplayableInCustomize(true);
        smsObjSheet.setDisplayableInWizard(false);
    }

    public void saveSettingsToResponseFile()
    {
        printDebug("saveSettingsToReponseFile called");

        // Pulls the edited values back from the sheet first, so smsObjSheet must already exist,
        // which registerSettingsPanels ensures. The response-file keys written below are the ones
        // initialize reads.
        queueContext = smsObjSheet.queueContext ;
        queueVolume = smsObjSheet.queueVolume ;
        smdrContext = smsObjSheet.smdrContext;
        treeName = smsObjSheet.treeName;

        ResponseFile DRF = com.novell.application.install.Driver.getInstance().getResponseFile();

        DRF.putString(getIDName(), "treeName", treeName);

        DRF.putString(getIDName(), "queueVolume", queueVolume);

        DRF.putString(getIDName(), "queueContext", queueContext);

        DRF.putString(getIDName(), "smdrContext", smdrContext);

    }

    public boolean preCopyValidate(int copyServMirror, com.novell.application.install.PanelManager manager)
    {
       // Takes the backups of smsstart.ncf and smsstop.ncf that applySettings later edits and
       // restores. The method returns false on every call.
       DoBackUp();
       return(false);
    }

    /*************************************
    *  Description : Retrieves the values of the attributes from the
    *  response file for the purpose of silent install.
    *************************************/
    public void initialize()
    {
        printDebug("initialize called, initialize values from response file.");


        ResponseFile DRF = com.novell.application.install.Driver.getInstance().getResponseFile();

        // A missing key leaves the matching field null; applySettings uses these values as they
        // stand in a silent install.
        treeName = DRF.getString(getIDName(), "treeName");

        queueVolume = DRF.getString(getIDName(), "queueVolume");

        queueContext = DRF.getString(getIDName(), "queueContext");

        smdrContext = DRF.getString(getIDName(), "smdrContext");

        // settingsDefaulted becomes true only if all four keys were found; otherwise it keeps its
        // previous value.
        if( ( queueVolume != null) && ( queueContext != null ) &&
            ( treeName != null ) && ( smdrContext != null ) )
        {
            settingsDefaulted = true;
        }
    }

    public void applySettings()
    {
        InstallLocationProxy destLoc;
        // Starts as remote. It is set to 0 below only when the destination server name matches the
        // local server name, ignoring case, which selects SYS: paths instead of URLs.
        int isRemote = 1;
    
        printDebug("applySettingcalledIns in [---SPNODE---]");
        printDebug("SMDR Obj selected ="+smdrContext);
        printDebug("Queue OU selected ="+queueContext);
        printDebug("Queue Volume selected ="+queueVolume);
        printDebug("Tree Name selected ="+treeName);
        // The autoexec.ncf update happens before the destination lookup, so it is attempted even
        // when that lookup fails and the method returns early.
        addSmsStartNCFtoAutoexecNCF();
    	    
        // get the Destination
        try
        {
            destLoc = getDestinationLocation(0);
        }
    	catch( InstallException e1 ) 
    	{
            e1.printStackTrace();
            printDebug( "SMSInstallProduct.applySettings:getDestinationLocation() threw an exception");
            return;
    	}
	  
        // destServer here is a local that hides the field of the same name. destServer2 is the
        // name of the server this code runs on, as reported by the native routines.
        String destServer = destLoc.getServerName( );
        NINativeRoutines neti = new NINativeRoutines();
        String destServer2 = neti.getServerName();
        
        // If destServer is null then just dont perform any function.
        if( destServer == null )
    	{
            return;
    	}
        
        /**
        If the destination server is not the current server, the files are
        addressed through netware:// URLs.
        */

        if( destServer.equalsIgnoreCase(destServer2) )
        {
            isRemote = 0;
    	}
    	
        try
        {
            // sms_debug is the constant true, so the log is always fetched here. The myLog calls
            // in the directory steps below write to it.
            if ( sms_debug )
            {
    		    sms_errLog = com.novell.application.install.Driver.getInstance().getLogFile();
            }
        }
        catch (Exception x)
        {
    	    sms_errLog = null;
    	    printDebug("Could not initialize log file sys:/SMS_ERR.log");
        }
    
         /**
         Extract the server name from the queue volume and look up the
         admin name that is used for the queue.
         */
        try
        {
            // A queueVolume without a dot skips this whole block, including the script edits and
            // the admin lookup, so adminName keeps its earlier value. A null queueVolume throws
            // here; the catch below only prints it, and the directory steps still run.
            if( queueVolume.lastIndexOf(".")  == -1)
            {
                printDebug("Enter the string in the format as shown in Display");
            }
            else
            {
                    orgContext = smdrContext;

                    printDebug("OrgContext = "+orgContext);
    
                    ToolKit tk = new ToolKit();
    
    				int mode = (ToolKit.getDefaultToolKit()).getInstallMode();
    				// The script edit and restore run only in install modes 0 and 1. In other
    				// modes, the working copies made by DoBackUp are left as they are.
    				if (( mode == 1 ) || ( mode == 0 ))
    				{					        
                    	// Modify the backed up SMSSTART.NCF and SMSSTOP.NCF.
                       	ModifySmsStartConfiguration();
                    	ModifySmsStopConfiguration();
                    
                    	// Copy the backed up configuration files back to smsstart.ncf & smsstop.ncf
                    	RestoreBackUp();
    				}
    	

    
                    // Same admin lookup as in registerSettingsPanels. The returned distinguished
                    // name becomes adminName, so ".Admin.Org" becomes "Admin.Org". An empty name
                    // makes charAt(0) throw, and the catch below prints it.
                    String context = tk.getResponseFile().getString(getIDName(),"Context");
                    NSIAuthenticator auth = new NSIAuthenticator();
                    String foundLoginID = null;
                    foundLoginID = auth.getUserWithAdminRights(context,"");
                    NdsDistinguishedName ndsDN = new NdsDistinguishedName( foundLoginID);
                    adminName = ndsDN.getDistinguishedName();
    
                    if( adminName.charAt(0) == '.' )
                    {
                        adminName = adminName.substring(1);
                    }
    
                    printDebug("Admin Name = "+adminName);
            }

            // With no dot, srvrName is the whole of queueVolume. With a dot and a leading C or c,
            // it is the text from index 3 up to the first dot, so "CN=SRV1_SYS.Org" gives
            // "SRV1_SYS". Any other dotted value leaves srvrName unchanged.
            int indx = queueVolume.indexOf(".");
            if( indx == -1 )
            {
                srvrName = queueVolume;
            }
            else
            {
                if ( ( queueVolume.charAt(0) == 'C' ) || ( queueVolume.charAt(0) == 'c' ) )
                {
                    srvrName = queueVolume.substring(3, indx);
                    printDebug("Server Name = "+srvrName);
                }
            }
        }
        catch( Exception e )
        {
            printDebug("Exception in StringManipulations :  "+e);
        }
    

        // Each of the three directory steps only logs its outcome, so a failure in one does not
        // stop the next.
        if( createSMDRClassAndAttributes( treeName) )
        {
            printDebug("Successfully Created SMDR Attributes & SMDR CLASS\n");
        }
        else
        {
            printDebug("Failed in Creating SMDR Attributes & SMDR CLASS");
        }
    
        if( createSMDRObject( treeName ) )
        {
            printDebug("Successfully Created SMDR Object\n");
        }
        else
        {
            printDebug("Failed in Creating SMDR Object");
        }
    
    
        // queueContext is passed as the queue name and queueVolume as the host server.
        if( createQueue(treeName, queueContext, queueVolume ) )
        {
            printDebug("Successfully Created SBCON QUEUE\n");
        }
        else
        {
            printDebug("Failed in Creating SBCON QUEUE");
        }    
    
        // A remote target is addressed through a URL built from destServer and a local one through
        // a SYS: path; cfgPath below makes the same choice.
        String path = null;
    
        if( isRemote != 0 )
        {
            path = "netware://Servers/" + destServer + "/FileSystem/sys/system";
    
        }
        else
        {
            path = "SYS:\\SYSTEM";
        }
    	
        String dirName = "TSA";
        
        if( createDirectory(path, dirName) )
    	{
             printDebug("Successfully Created Directory "+path+"\\"+dirName);
    	}
        else
        {
            printDebug("Failed in Creating Directory "+path+"\\"+dirName);
        }
	
        String logPath;
    
        // The LOG directory goes under the TSA directory created just above. A forward slash is
        // appended for both path forms, giving SYS:\SYSTEM/TSA in the local case.
        logPath = path+"/TSA";
        String logName = "LOG";
    	
        if( createDirectory(logPath, logName ) )
    	{
            printDebug("\nSuccessfully Created Directory "+logPath+"\\"+logName);
    	}
        else
    	{
            printDebug("Failed in Creating Directory "+logPath+"\\"+logName);
    	}
        String cfgPath;

        if( isRemote != 0 )
    	{
            cfgPath = "netware://Servers/" + destServer + "/FileSystem/sys/etc/sms";
    	}
        else
    	{
            cfgPath = "SYS:\\ETC\\SMS";
    	}
        String cfgName = SMDRFILE;
    	
        // createCfgFiles leaves an existing file as it is and still reports success.
        if( createCfgFiles(cfgPath, cfgName ) )
    	{
    	    printDebug("\nSuccessfully Created File "+cfgPath+"\\"+cfgName);
    	}
        else
    	{
            printDebug("Failed in Creating CFG File "+cfgPath+"\\"+cfgName);
    	}
    	
        cfgName = SBCONFILE;
        
        if( createCfgFiles(cfgPath, cfgName ) )
    	{
    	    printDebug("\nSuccessfully Created File "+cfgPath+"\\"+cfgName);
    	}
        else
    	{
            printDebug("Failed in Creating CFG File "+cfgPath+"\\"+cfgName);
    	}
        // After this point myLog has no log to write to until applySettings runs again.
        sms_errLog = null;
    }


    private void addSmsStartNCFtoAutoexecNCF()
    {
    	
        // The comment line and the SMSSTART.NCF line are inserted only when a search does not find
        // them, so repeated runs do not duplicate them. Both are inserted at the END position,
        // comment first.
        try {
                destServer = getDestinationLocation(0).getServerName();          
                String configFile = "sys:\\system";
                FileLocation configLocation = new FileLocation(configFile);
                configLocation.validate(true, true);
                if (configLocation.fileExists ("autoexec.ncf")) {
                    
                    // Open the proper configuration file.
                    ConfigFile cf = ConfigFile.open(destServer,configFile, "autoexec.ncf", false);
                    if (cf != null) {
                       // Search for our comment line. ( This may not be there on older versions )
                       int lineNumber = cf.search("# Storage Management Services components required for Backup");
                       if (lineNumber == -1) {
                          cf.insertLine("# Storage Management Services components required for Backup","END");
                       }
    
                       // Add the SMSSTART.NCF line if it is missing
                       lineNumber = cf.search("SMSSTART.NCF");
                       if (lineNumber == -1)
                          cf.insertLine("SMSSTART.NCF","END");
                    }
                    // save the file closing it 
                    cf.close ();
                }
                else  {
                        System.out.println("NWICloseCleanUp:addSmsStartNCFtoAutoexecNCF:did NOT find config file.");
                }
         } catch (Exception e) {
             System.out.println("NWICloseCleanUp:addSmsstartNCFtoAutoexecNCF: exception: " + e);
         }
    }

	public Object clone() throws CloneNotSupportedException
    {
        SMSInstallProduct tmpObj = (SMSInstallProduct) super.clone();
        printDebug("Clone called\n");
        // Strings are immutable, so the copy shares the values, and null fields stay null.
        tmpObj.treeName = treeName;
        tmpObj.queueVolume = queueVolume;
        tmpObj.queueContext = queueContext;
        tmpObj.smdrContext = smdrContext;
        return(tmpObj);
    }


    private boolean createSMDRClassAndAttributes(String treName)
    {
        // Works in two phases against the schema of the tree named by treName: first the attribute
        // definitions, then the class. A NameAlreadyBoundException in the first phase leaves that
        // try early, so if the first attribute already exists the second createSubcontext is not
        // tried, but the class phase still runs. Any other failure in the first phase returns
        // false.
        boolean returnVal = false;
        Context ctx = null;

        Hashtable env = new Hashtable();
        
        env.put(Context.INITIAL_CONTEXT_FACTORY,
                    "com.novell.service.nds.naming.NdsInitialContextFactory");

        // The tree name is the PROVIDER_URL for the naming factory given above. createSMDRObject
        // and createQueue build the same environment.
        env.put(Context.PROVIDER_URL, treName);
    	
        printDebug("Env= " + env );
    	
        try
    	{
            DirContext tree = new InitialDirContext(env);

            // getSchema("") on the tree context returns the schema root, whose Attributes and
            // Classes children hold the definitions looked up below.
            ctx = tree.getSchema("");

            // Create the SMS attribute definitions
            DirContext smsClassAttributes = (DirContext) ctx.lookup("Attributes");

            // A single attribute set, with fixed Flags and Syntax ID values, defines both SMS
            // attributes.
            BasicAttributes smsAttrs2 = new BasicAttributes();
            Object oo = new NdsInteger(129L);
            smsAttrs2.put("Flags", oo);
            Object obSyn = new NdsInteger(9L);
            smsAttrs2.put("Syntax ID", obSyn);

            smsClassAttributes.createSubcontext ("SMS Protocol Address", smsAttrs2);

            smsClassAttributes.createSubcontext ("SMS Registered Service", smsAttrs2);
        }
        catch (NameAlreadyBoundException nabe)
        {
            myLog("SMS Attributes already defined");
        }
        catch (NamingException e)
        {
            myLog("CreateSMDRAttributes Naming Exception thrown" + e);
    	    return(false);
        }
        catch (Exception e)
        {
            myLog("CreateSMDRAttrbutes Exception : " + e);
            return(false);
        }

        try
        {
            // Create the SMS Class Object
            DirContext smsSchema = (DirContext) ctx.lookup("Classes");

            // The class has superclass Resource, mandatory attribute Version, and an optional list
            // of Status, SAP Name and the two SMS attributes from the first phase.
            BasicAttributes smsSchemaAttrs = new BasicAttributes();

            Object oo = new NdsDistinguishedName("Resource");
            smsSchemaAttrs.put("Object Super Classes", oo);
            oo = new NdsInteger(2L);
            smsSchemaAttrs.put("Flags", oo);

            oo = new NdsDistinguishedName("Version");
            smsSchemaAttrs.put("Object Mandatory Attributes", oo);

            oo = new NdsDistinguishedName("Status");
            BasicAttribute attr = new BasicAttribute("Object Optional Attributes");
            attr.add(oo);
    	    	
            oo = new NdsDistinguishedName("SAP Name");
            attr.add(oo);
    	    	
            oo = new NdsDistinguishedName("SMS Registered Service");
            attr.add(oo);
    	    	
            oo = new NdsDistinguishedName("SMS Protocol Address");
            attr.add(oo);
    	    	
            printDebug("\nCreating SMDR Class");
            smsSchemaAttrs.put(attr);

            smsSchema.createSubcontext("SMS SMDR Class", smsSchemaAttrs);

            printDebug("New SMDR Def class created");

            // A class that already exists also counts as success, so true means the class is
            // present afterwards.
            returnVal = true;
        }
        catch (NameAlreadyBoundException nabe)
        {
            myLog("SMS SMDR CLASS ALREADY DEFINED");
            returnVal = true;
        }
        catch (NamingException e)
        {
            myLog("CreateSMDCLASS Naming Exception thrown" + e);
    	    returnVal = false;
        }
        catch (Exception e)
        {
            myLog("CreateSMDRCLASS Exception : " + e);
    	    returnVal = false;
        }
    	
        return(returnVal);
    }
    
   /**
    Creates the SMS SMDR Group object in the smdrContext. Returns true if the
    object exists in the tree afterwards.
   */
    private boolean createSMDRObject(String treName )
    {
        boolean objCreated = false;


        Hashtable env = new Hashtable();
    
        String smdrGroup = null;
        env.put(Context.INITIAL_CONTEXT_FACTORY,  "com.novell.service.nds.naming.NdsInitialContextFactory");
        env.put(Context.PROVIDER_URL, treName );
    
        try
        {
            DirContext ctxt = new InitialDirContext (env);
            // Looking up the empty name gives the tree root, under which the relative group name
            // is created.
            DirContext ctxs = (DirContext) ctxt.lookup("");
    	
            if( ctxs != null )
    	    {
                // Create the SMR Group
                BasicAttributes createAttrs = new BasicAttributes();
                DirContext ctx2 = ctxs;

                createAttrs.put("CN", new NdsCaseIgnoreString("CN=SMS SMDR Group")); 
                createAttrs.put("Object Class", new NdsClassName( "Group"));
                createAttrs.put("Description", new NdsCaseIgnoreString("Group of Backup/Restore entities user by SMS"));

                // With smdrContext "OU=Backup.O=Org", the name is "CN=SMS SMDR
                // Group.OU=Backup.O=Org". A null smdrContext puts the text null into the name
                // through string concatenation.
                smdrGroup = "CN=SMS SMDR Group." + smdrContext;

                printDebug("SMDR Group Object : " + smdrGroup);
                ctx2.createSubcontext( smdrGroup, createAttrs);
    	    }
    	    objCreated = true; /* true means that object is in NDS and that
    	                         server can continue*/
        }
        catch (NameAlreadyBoundException nabe)
        {
            // An existing group is treated the same as a newly created one.
            myLog("SmdrGroup= " +smdrGroup+" ENTRY ALREADY EXISTS.");
            objCreated = true; /*true means that object is in NDS and that
                                server can continue*/
        }
        catch (NamingException e)
        {
            myLog("CreateSMDRObject NamingException= "+e);
            objCreated = false;
        }
        catch (Exception e)
        {
            myLog("CreateSMDRObject Exception= "+e);
    	    objCreated = false;
        }
    
        return(objCreated);
    }


   /**
    Creates the named directory at the given path.
   */

   private boolean createDirectory(String path, String name)
   {
       // Starts as success and is cleared only by the three caught exception types. Any other
       // runtime exception reaches the caller.
       boolean dirCreated = true;
       try
       {
           FileLocation loc = new FileLocation(path);

           loc.validate(true, true );

           loc.createDirectory(name);

       }
       catch( NullPointerException ne )
       {
           printDebug("NullPointerException");
           dirCreated = false;
       }
       catch( SecurityException se )
       {
           printDebug("Security problem");
           dirCreated = false;
       }
       catch( InstallException ie )
       {
           printDebug("createDirectory threw InstallException");
           dirCreated = false;
       }
       return(dirCreated);
   }
    
   /**
    creates the SBCON QUEUE
   */
    private boolean createQueue(String treeName, String queue,
                                            String server)
   {
        Hashtable env= new Hashtable();
    
        try
        {
            env.put(Context.INITIAL_CONTEXT_FACTORY,
                                  "com.novell.service.nds.naming.NdsInitialContextFactory");
    
            env.put(Context.PROVIDER_URL, treeName);
    
            InitialContext ic = new InitialContext( env );
    
            DirContext ctx = (DirContext)ic.lookup( "" );
    
            if ( ctx != null )
            {
                String nameInNamespace;
                int ccp = -1;
                String temp;
                // The CN comes from the queueContext field, not from queue, although applySettings
                // passes the same value as both. For "CN=Q1.OU=x", the text after CN= up to the
                // next dot gives Q1; ".Q1.Org" and "Q1.Org" also give Q1. A value with no dot
                // after the name makes substring throw, which is caught below and returns false.
                ccp= queueContext.indexOf("CN=");
    	    
    	    
                if( ccp != -1 )
    	    	{
                    temp = queueContext.substring(ccp+3);
                    ccp = temp.indexOf('.');
                    nameInNamespace= temp.substring(0, ccp);
    	    	}
    	    	else if( queueContext.charAt(0) == '.' )
    	    	{
                    temp = queueContext.substring(1);
                    ccp = temp.indexOf('.');
                    nameInNamespace= temp.substring(0, ccp);
    	    	}
    	    	else
    	    	{
                    ccp = queueContext.indexOf('.');
                    nameInNamespace= queueContext.substring(0, ccp);
    	    	}
    			 
                DirContext dc =ctx;
                BasicAttributes attrs = new BasicAttributes();
    
                // The CN attribute keeps the CN= prefix, for example "CN=Q1".
                nameInNamespace = "CN=" + nameInNamespace;
    	    
                attrs.put("CN", new NdsCaseIgnoreString( nameInNamespace));
                attrs.put("Object Class", new NdsClassName("Queue"));
                attrs.put("Queue Directory", new NdsCaseIgnoreString("SYS:QUEUES"));
                // Host Server and Server both receive the server argument, and Operator and User
                // both receive adminName as applySettings left it.
                attrs.put("Host Server", new NdsCaseIgnoreString(server));
                attrs.put("Operator", new NdsCaseIgnoreString(adminName));
    			
                attrs.put("User", new NdsCaseIgnoreString(adminName));
                attrs.put("Server", new NdsCaseIgnoreString(server));
				
                // The entry is created at the full name in queue, relative to the tree root. An
                // existing entry counts as success.
                dc.createSubcontext(queue,attrs);
                printDebug("Added entry "+queue+".");
            }
        }
        catch(NameAlreadyBoundException nabe)
        {
            myLog("Queue Object "+queue+" ENTRY ALREADY PRESENT.");
        }
        catch(NamingException e)
        {
            myLog("CreateQueue() NamingException Thrown:"+e);
    	    return(false);
        }
        catch(Exception e)
        {
            myLog("CreateQueue() Exception = "+e);
    	    return(false);
        }
        return(true);
   }

    
   /**
    Creates the configuration file with its default contents, unless it
    already exists.
   */
    private boolean createCfgFiles(String tempPath, String tempFile)
    {
        boolean returnCode = true;
    	
        OutputStream os = null;
        try
        {
            FileLocation loc = new FileLocation(tempPath);
            loc.validate(true, true);
    	    
            // An existing file is left untouched
            if( !loc.fileExists(tempFile) )
            {
                // A null stream is only reported here. The PrintWriter constructor then throws
                // NullPointerException, which is caught below and returns false.
                os = loc.getOutputStream(tempFile);

                if( os == null )
    	        {
                    printDebug("FileLocation did not create output stream: "+SMDRFILE);
    	        }
    	        // Only SMDR.CFG and SBCON.CFG get content, and applySettings passes only these two
    	        // names.
    	        if( tempFile.equalsIgnoreCase(SMDRFILE) )
    	        {
                    PrintWriter out = new PrintWriter(os);
                    out.println("# This is SMDR default configuration file");
                    out.println("# Lines begining with # are treated as comment.");
                    out.println("# Both protocols are enabled");

                    out.flush();
                    out.close();
                    os.close();
                    printDebug("Successfully Created file: "+SMDRFILE);
                }
                else if( tempFile.equalsIgnoreCase(SBCONFILE) )
                {
                    PrintWriter out = new PrintWriter(os);
                    out.println("# This is QMANAGER Configuration file");
                    out.println("# Lines begining with # are treated as comment.");
                    out.println("# QMAN.NLM reads the information from this file when loaded");
    		    
                    // A dot is put in front of queueContext, so "Q1.Org" gives "SBCON Job Queue:
                    // .Q1.Org". The transfer buffer line after it is written commented out.
                    out.println("SBCON Job Queue: ."+queueContext);
                    out.println("# Default Transfer Buffer size");

                    out.println("# Transfer Buffer Size: 64000");
    		   	
                    out.flush();
                    out.close();
                    os.close();
                    printDebug("Successfully Created file: "+SBCONFILE);
                }
                returnCode = true;
            }
    	}
        catch (IOException io)
        {
            printDebug("Could not create file , ( IOException )");
            returnCode = false;
        }
        catch (NullPointerException npe)
        {
            printDebug("Could not create file , ( NullPointerException )");
            returnCode = false;
        }
        catch (InstallException ie)
        {
            printDebug("Could not create file , ( InstallException )");
            returnCode = false;
        }
        return(returnCode);
    }

    /**
     Name: myLog
     Description: Pops the message to a file and also prints it to screen.
     Params: String makeMsg: Message to be popped in the log.
    */
    public void myLog(String makeMsg)
    {
        printDebug(makeMsg);
        sms_errLog.writeLogFile(this, 1, 1, 1, makeMsg);
    }

    /**This just prints to screen if sms_debug is true*/
    public void printDebug(String str)
    {
        // sms_debug is a compile-time constant true, so this check always passes and every message
        // goes to standard output.
        if( sms_debug )
        {
            System.out.println(str);
        }
        return;
    }

    /**
     Name: deleteFile
     Description: Deletes the file specified
     Params: Filename in absolute form.
    */
    public void deleteFile(String fileInput)
    {
        try
        {
            // Any exception is swallowed and the boolean from delete is ignored, so callers cannot
            // tell whether the file was removed.
            File fname = new File( fileInput );

            boolean fileExists = fname.exists(); /* If file exists*/

    		if( fileExists == true )
    		{
                fname.delete(); /* Deleting the file/directory*/
    		}
    	}
    	catch( Exception e )
        {
        }
		
    }
    /*
    Backup the current version of the SMS configuration files.
    */
    private void DoBackUp()
    {      
        String smsstartpath = "sys:\\system\\smsstart.ncf";
        String smsstoppath  = "sys:\\system\\smsstop.ncf";
        // Numbered copies are these prefixes plus the extension from RetOrgFileExtn, for example
        // sys:\system\smsstart.000 on the first run.
        String smsstartbakpath = "sys:\\system\\smsstart.";
        String smsstopbakpath  = "sys:\\system\\smsstop.";
        String smsfileextn     = "";
        File   src_file;
        File   stop_src_file;
        File   dest_file;
        File   dest_org_file;
    	
        try
        {
    	    printDebug("SMS: DoBackup - Attempting to backup the configuration files");
            src_file = new File(smsstartpath);
            stop_src_file = new File(smsstoppath);
    	
            // The extension is chosen once and used for both files, so the two numbered copies
            // share a number, such as smsstart.003 and smsstop.003.
            smsfileextn = RetOrgFileExtn();
    	    printDebug("SMS: DoBackup - Configuration file extension is "+ smsfileextn);
    	    
    	    // Back up smsstart.ncf
    	    if (src_file.exists() == true)
    	    {
                // Each existing script is copied twice: to its numbered copy, which is kept, and
                // to a fixed-name working copy that the Modify methods edit and RestoreBackUp
                // copies back. copyFile rethrows, so a failed copy skips the remaining steps, and
                // the catch only prints the error.
                dest_org_file = new File(smsStartBakFullPathName );   // This is a temporary file
                dest_file = new File(smsstartbakpath.concat(smsfileextn));
                copyFile( src_file, dest_file);
                copyFile( src_file, dest_org_file);
    	    }
    	    
            // Back up smsstop.ncf
            if (stop_src_file.exists() == true)
    	    {
                dest_org_file = new File(smsStopBakFullPathName);                   // This is a temporary file
                dest_file = new File(smsstopbakpath.concat(smsfileextn));
                copyFile( stop_src_file, dest_file);
                copyFile( stop_src_file, dest_org_file);
    	    }
        }
        catch(Exception e)
        {
            printDebug("SMS: DoBackup - Configuration files could not be backed up");
            e.printStackTrace();
        }
    }
    
    /**
     * Returns the number of bytes copied. On failure the error is printed and thrown again, so a
     * partly written destination can remain.
     */
    public int copyFile(File src_file, File dest_file) throws Exception
    {
        // Reads in 1024-byte chunks and adds up the counts. If the reads return 1024, 1024 and 452
        // bytes, the result is 2500. An existing destination file is overwritten.
        FileInputStream fis;
        FileOutputStream fos;
        int copy_size=0;
    	try
    	{
            fis  = new FileInputStream(src_file);
            fos = new FileOutputStream(dest_file);
            byte b[] = new byte[1024];
            copy_size = 0;
            int num;
            while ((num=fis.read(b))!=-1)
            {
                fos.write(b, 0, num);
                copy_size = copy_size +num;
            }
            fis.close();
            fos.close();
    	}
	
    	catch(Exception e)
    	{
            printDebug("SMS: copyFile - Failed to copy Config files. Src - " + src_file.toString()
    		                                                          + " Dest - " + dest_file.toString() );
            e.printStackTrace();
            throw e;
    	}
        return (copy_size);
    }

    /*
    Copy the backed up SMS configuration files back to their original names.
    */
    private void RestoreBackUp()
    {
        String smsstartpath = "sys:\\system\\smsstart.ncf";
        String smsstoppath  = "sys:\\system\\smsstop.ncf";
        File src_file;
        File dest_file;
    	
        try
        {
    	    printDebug("SMS: RestoreBackup - Attempting to rename the configuration files");
    	    // Each working copy is copied over its original and then deleted; a missing working
    	    // copy leaves its original untouched. A copy failure sends the method to the catch, so
    	    // later restores and deletes are skipped.
    	    src_file = new File(smsStartBakFullPathName);
            dest_file = new File(smsStopBakFullPathName);

            File tempSmsStartBakOrgFullPathName = new File(smsStartBakOrgFullPathName);
            File tempSmsStopBakOrgFullPathName = new File(smsStopBakOrgFullPathName);
    
            // Restore the file-SMS Start
            if (src_file.exists() == true)
    	    {
                dest_file = new File(smsstartpath);
                copyFile( src_file, dest_file);
                src_file.delete();       // Delete the backup File.
    	    }
    
            // Restore the file-SMS Stop
            src_file = new File(smsStopBakFullPathName);
            dest_file = new File(smsstoppath);
            if (src_file.exists() == true)
    	    {
                copyFile( src_file, dest_file);
                src_file.delete();       // Delete the backup File.
    	    }
    	
            // Delete the .org files
            if (tempSmsStartBakOrgFullPathName.exists() == true)
                tempSmsStartBakOrgFullPathName.delete();
            if (tempSmsStopBakOrgFullPathName.exists() == true)
                tempSmsStopBakOrgFullPathName.delete();
        }	
    	
    	catch(Exception e)
    	{
            e.printStackTrace();
            printDebug("SMS: RestoreBackup - Configuration files could not be renamed");
    	}
    }

    /*
     Function that modifies the startup configuration.
    */
    private void ModifySmsStartConfiguration()
    {
        try
        {
            // Edits only the fixed-name start working copy, never smsstart.ncf itself;
            // RestoreBackUp later copies the result back.
            int  idx1 = -1, idx2 = -1, idx3 = -1;
            int  smdrlineno_sms = -1;
            int  tsalineno_sms  = -1;
    	
    	    destServer = getDestinationLocation(0).getServerName();          
            FileLocation configLocation = new FileLocation(smsBakFileLocation);
            configLocation.validate(true, true);
    		 
            // Open the backed up file
            if (configLocation.fileExists (smsStartBakFileName) == true)
            {
                // The file is opened into the field cf because returnUncommentedInstanceLineNo
                // reads that field, so it must be set before those calls.
                cf = ConfigFile.open(destServer,smsBakFileLocation,smsStartBakFileName,false);
                if (cf != null)
                {
                   // Remove the uncommented LOAD NSNINIT lines
                   returnUncommentedInstanceLineNo("nsninit", true, true);  
                   // Find and remove the SMS Startup Activity Screen lines.
                   int StartUpScreenLine = returnUncommentedInstanceLineNo("SMS Startup Activity Screen", true, true); 

                   // The calls above deleted every uncommented nsninit line and every uncommented
                   // activity-screen line. StartUpScreenLine is where the first removed screen
                   // line stood, and it becomes the insertion point for missing loads.
                   if( StartUpScreenLine != -1 )     // SMS Startup Activity Screen is there.
                   {
                      // See if the SMDR is loaded, if not, load it. 
                      smdrlineno_sms = returnUncommentedInstanceLineNo("smdr", false, false); 
                     
                      // The smdr and tsa lookups only locate the first uncommented match and
                      // delete nothing. tsa600 is tried only when no tsa500 line is found.
                      tsalineno_sms = returnUncommentedInstanceLineNo("tsa500", false, false); 
                      if( tsalineno_sms == -1 ) 
                         tsalineno_sms = returnUncommentedInstanceLineNo("tsa600", false, false); 

                      // Without an SMDR load, SMDR is inserted at the old screen position, and
                      // TSAFS right after it if there is no TSA load either.
                      if( smdrlineno_sms == -1  ) // SMDR Not Loaded.
                      {
                         // Insert the smdr load command.
                         cf.insertLine("LOAD SMDR.NLM", StartUpScreenLine);
                         if( tsalineno_sms == -1 ) // TSAFS Not Loaded
                          {
                             // Insert the tsafs load command 1 line ahead.  
                             cf.insertLine("LOAD TSAFS.NLM", StartUpScreenLine+1);
                          }
    			 
                      }
                      else  // SMDR has been loaded
                      {
                          // With SMDR present, TSAFS goes at the screen position if that comes
                          // after SMDR, otherwise one line after SMDR. Screen 3 with SMDR 1 gives
                          // 3; screen 3 with SMDR 6 gives 7.
                          if( tsalineno_sms == -1  ) // TSAFS not Loaded
                          {
                              //Load it on the next line after the later of of the 
                              //smdrlineno_sms and the StartUpScreenLine
                              if( StartUpScreenLine > smdrlineno_sms )
                                smdrlineno_sms = StartUpScreenLine;
                              else
                                   smdrlineno_sms = smdrlineno_sms + 1;
        
                              cf.insertLine("LOAD TSAFS.NLM", smdrlineno_sms);
                          }
                      }
                   }
                   
                   // Convert the tsa500 and tsa600 load lines to TSAFS and make
                   // sure SMSUT is loaded before TSAFS.
                   
                   StringBuffer tsaParam1 = new StringBuffer("/dirquota=off");
                   // Options are matched against a lower-cased copy of the line, so /DIRQUOTA=OFF
                   // is found as well. The replacements are applied to the original text.
                   StringBuffer tsaParam2 = new StringBuffer("/dirquota=on");
                   StringBuffer tsaParam3 = new StringBuffer("/cluster=off");
                   StringBuffer tsaParam4 = new StringBuffer("/cluster=on");
                   
                   // Each pass rewrites the line that the tsa500 search returns, replacing the
                   // first 500 in it with FS. The loop exits only through the tsa600 branch, once
                   // that search returns -1.
                   for (;;) 
                   {
                      StringBuffer   blineBuf;
                      String         bline;
                      int            index=-1;

                      tsalineno_sms = cf.search("tsa500");
                      
                      if (tsalineno_sms == -1) 
                      {
                          // TSA500 not found, let us check optional tsa600
                          for (;;) 
                          {
                              tsalineno_sms = cf.search("tsa600");
                              if (tsalineno_sms == -1) 
                              {
                                  // tsa600 also not found. Load SMSUT ahead of
                                  // the TSAFS line unless it is already there.
                                  for (;;)
                                  {
                                       // When no TSA line remains, an existing TSAFS line is
                                       // replaced by LOAD SMSUT.NLM followed by a plain LOAD
                                       // TSAFS.NLM, so SMSUT loads first. The loop repeats until
                                       // the smsut search succeeds or no tsafs line is found.
                                       tsalineno_sms = cf.search("smsut");
                                       if ( tsalineno_sms == -1 ) 
                                       {
                                           tsalineno_sms = cf.search("tsafs");
                                           //  If TSAFS found, add SMSUT
                                           if( tsalineno_sms != -1 ) 
                                           {
                                               cf.deleteLine(tsalineno_sms);
                                               cf.insertLine("LOAD SMSUT.NLM", tsalineno_sms);
                                               cf.insertLine("LOAD TSAFS.NLM", tsalineno_sms+1);
                                           }
                                           else
                                               break;
                                       }
                                       else 
                                           break;
                                  }
                                  break;
                              }
                              // tsa600 found, let us parse it.
                              bline = cf.readLine(tsalineno_sms);
                              // For example, "LOAD TSA600.NLM /cluster=off" has 600 at index 8.
                              // Replacing indexes 8 to 11 gives "LOAD TSAFS.NLM /cluster=off", and
                              // the cluster rule below turns that into "LOAD TSAFS.NLM
                              // /nocluster".
                              index = bline.indexOf("600");
                              // Replace "tsa600" with "tsafs"
                              idx1 = index;
                              idx2 = index +3;
                              blineBuf = new StringBuffer(bline);
                              blineBuf.replace(idx1, idx2,"FS");
            
                              // Now let us deal with the additional command line arguements.
                              // "/dirquota=off" will become "/dirquotastate=4"
                              // "/dirquota=on"  will become "/dirquotastate=0"
                              idx3 = blineBuf.toString().toLowerCase().indexOf(tsaParam1.toString());
                              // The off form is checked before the on form, and neither
                              // replacement text contains either search string, so no option is
                              // rewritten twice.
                              if(idx3 != -1){
                                 blineBuf.replace(idx3, idx3+tsaParam1.length(), "/dirquotastate=4");
                              }                     
                              idx3 = blineBuf.toString().toLowerCase().indexOf(tsaParam2.toString());
                              if(idx3 != -1){
                                 blineBuf.replace(idx3, idx3+tsaParam2.length(), "/dirquotastate=0");
                              }
                              
                              // "/cluster=off"  will become "/nocluster"
                              // "/cluster=on"   will become "/cluster"
                                                                         
                              idx3 = blineBuf.toString().toLowerCase().indexOf(tsaParam3.toString());
                              if(idx3 != -1){
                                 blineBuf.replace(idx3, idx3+tsaParam3.length(), "/nocluster");
                              }
                              
                              idx3 = blineBuf.toString().toLowerCase().indexOf(tsaParam4.toString());
                              if(idx3 != -1){
                                 blineBuf.replace(idx3, idx3+tsaParam4.length(), "/cluster");
                              }
                              
                              // The new line is inserted at the found index and the old line, now
                              // one below it, is deleted, which replaces the line in place.
                              cf.insertLine(blineBuf.toString(),tsalineno_sms);
                              cf.deleteLine(tsalineno_sms+1);
                          }
                          break;
                      }
                      // tsa500 found. parse it.
                      bline = cf.readLine(tsalineno_sms);
                      // The tsa500 branch rewrites only the dirquota options; cluster options are
                      // converted only on tsa600 lines.
                      index = bline.indexOf("500");
                      idx1 = index;
                      idx2 = index +3;
                      blineBuf = new StringBuffer(bline);
                      blineBuf.replace(idx1, idx2,"FS");
                     
                      // Now let us deal with the additional command line arguements.
                      // "/dirquota=off" will become "/dirquotastate=4"
                      // "/dirquota=on"  will become "/dirquotastate=0"
                                   
                      idx3 = blineBuf.toString().toLowerCase().indexOf(tsaParam1.toString());
                      if(idx3 != -1){
                         blineBuf.replace(idx3, idx3+tsaParam1.length(), "/dirquotastate=4");
                      }
                                                                         
                      idx3 = blineBuf.toString().toLowerCase().indexOf(tsaParam2.toString());
                      if(idx3 != -1)
                         blineBuf.replace(idx3, idx3+tsaParam2.length(), "/dirquotastate=0");
                      
                      cf.insertLine(blineBuf.toString(), tsalineno_sms);
                      cf.deleteLine(tsalineno_sms+1);
                   }
                } 
                cf.close ();
            } 
            else
                System.out.println("NWICloseCleanUp:ModifySmsStartConfiguration:did NOT find config file.");
         } 
         catch (Exception e) 
         {
             System.out.println("NWICloseCleanUp:ModifySmsStartConfiguration: exception: " + e);
         }
    }

    /*
    Function that modifies the stop configuration
    */
    private void ModifySmsStopConfiguration()
    {
        try
        {
    	    int        idx1 = -1, idx2 = -1;
            int        tsalineno_sms = -1;
    	    
            destServer = getDestinationLocation(0).getServerName();
            FileLocation configLocation = new FileLocation(smsBakFileLocation);
            configLocation.validate(true, true);
    		 
            // Open the backed up file
            if (configLocation.fileExists (smsStopBakFileName) == true)
            {
                // Works on the stop working copy through a local editor, without
                // returnUncommentedInstanceLineNo.
                ConfigFileEditor cf = ConfigFile.open(destServer,smsBakFileLocation,smsStopBakFileName,false);
                if (cf != null)
                {
                   // Convert the tsa500 and tsa600 unload lines to TSAFS and
                   // make sure SMSUT is unloaded.
                   
                   for (;;) 
                   {
                      StringBuffer   blineBuf;
                      String         bline;
                      int            index=-1;

                      // Same loop shape as in the start script: tsa500 unload lines first, then
                      // tsa600, then an SMSUT unload.
                      tsalineno_sms = cf.search("tsa500");
                     
                      if (tsalineno_sms == -1) 
                      {
                          // TSA500 not found, let us check optional tsa600
                          for (;;) 
                          {
                              tsalineno_sms = cf.search("tsa600");
                              if (tsalineno_sms == -1)
                              {
                                  // tsa600 also not found. 
                                  // Add the SMSUT unload unless it is already there.
                                  for (;;)
                                  {
                                       tsalineno_sms = cf.search("smsut");
                                       if ( tsalineno_sms == -1 ) 
                                       {
                                           tsalineno_sms = cf.search("tsafs");
                                           //  Unload SMSUT after the later of the TSAFS
                                           //  and SMDR lines, line 5 if TSAFS is missing.
                                           if( tsalineno_sms == -1 ) 
                                               tsalineno_sms = 5;
                                             
                                           // SMSUT is unloaded on the line after the later of the
                                           // TSAFS and SMDR lines, with 5 used when no TSAFS line
                                           // exists. TSAFS 2 with SMDR 4 inserts at 5; no TSAFS
                                           // with SMDR 3 inserts at 6.
                                           int smdrlineno = cf.search("smdr");
                                           
                                           if ( smdrlineno != -1 )
                                           {
                                              if( smdrlineno > tsalineno_sms )
                                                  tsalineno_sms = smdrlineno;
                                           }
                                           
                                           // Let us unload SMSUT
                                           cf.insertLine("UNLOAD SMSUT",tsalineno_sms+1);
                                       }
                                       else
                                           break;
                                  }
                                  break;
                              }
                              // tsa600 found, let us parse it.
                              bline = cf.readLine(tsalineno_sms);
                              index = bline.indexOf("600");
                              // Replace "tsa600" with "tsafs"
                              idx1 = index;
                              idx2 = index +3;
                              blineBuf = new StringBuffer(bline);
                              blineBuf.replace(idx1, idx2,"FS ");
                              blineBuf.delete(idx2-1,idx2);     // Delete extra space
            
                              String bline1 = blineBuf.toString();
                              // Here the old line is deleted before the new one is inserted at the
                              // same index. This is the reverse of the start-script order, with
                              // the same result.
                              cf.deleteLine(tsalineno_sms);
                              cf.insertLine(bline1,tsalineno_sms);
                          }
                          break;
                      }
                      // tsa500 found. parse it.
                      bline = cf.readLine(tsalineno_sms);
                      index = bline.indexOf("500");
                      // Replace "tsa500" with "tsafs"
                      idx1 = index;
                      idx2 = index +3;
                      blineBuf = new StringBuffer(bline);
                      // For example, "UNLOAD TSA500" has 500 at index 10. Replacing indexes 10 to
                      // 13 with "FS " gives "UNLOAD TSAFS ", and deleting index 12 removes that
                      // space, leaving "UNLOAD TSAFS". The tsa600 branch above works the same way.
                      blineBuf.replace(idx1, idx2,"FS ");
                      blineBuf.delete(idx2-1,idx2);     // Delete extra space
            
                      String bline1 = blineBuf.toString();
                     
                      cf.deleteLine(tsalineno_sms);
                      cf.insertLine(bline1, tsalineno_sms);
                   }
                } 
                cf.close ();
            } 
            else
                System.out.println("NWICloseCleanUp:ModifySmsStopConfiguration:did NOT find config file.");
         } 
         catch (Exception e) 
         {
             System.out.println("NWICloseCleanUp:ModifySmsStopConfiguration: exception: " + e);
         }
    }

   /**
      Returns the line number of the first uncommented line in the config file that
   contains the text, or -1. If matchCase is true, the matching uncommented lines are
   deleted. If consecutiveOnly is false, the search stops at the first match.  */
   int returnUncommentedInstanceLineNo(String text_sms, boolean matchCase, boolean consecutiveOnly) {
      int lineNo = -1,fin_lineno=-1;

      lineNo = 0;
      for (;;) {
         lineNo = cf.search(text_sms, lineNo);

         if (lineNo != -1) 
         {
            // If location is not commented out 
            if (!cf.isCommentLine (lineNo)) 
            {
               if( fin_lineno == -1 )
                  fin_lineno = lineNo;

               if(matchCase == true)
                  cf.deleteLine(lineNo);

               if( consecutiveOnly == false)
                  break;
            }
            lineNo++;
         }
         else 
         {
            return(fin_lineno);
         }
      }
      return(fin_lineno);
    }

    /*
    This function returns the a extention which is yet not used for the backup.
    */
    private String RetOrgFileExtn()
    {
        String smsstopbakpath  = "sys:\\system\\smsstop.";
        String smsstartbakpath = "sys:\\system\\smsstart.";
        File   src_file;
        File   tempFile;
	
        String smsfileextn = "";
        try
        {
            // Tries 000 to 999 and stops at the first number for which neither numbered backup
            // exists. If all are taken, the loop ends with 999, which is returned; an exception
            // returns sms instead.
            for (int i=0; i <= 999; i ++) /* The counter is initialized to 0 */
            {
                smsfileextn = Integer.toString(i);
    	
                // Append zeros in front of the integer to make it 3 digits.
                if (smsfileextn.length() == 1) {
    	    	// Pads to three digits: 7 becomes 007, 42 becomes 042, and 100 is left as it is.
    	    	smsfileextn = ("00").concat(smsfileextn);
                }
                 else if (smsfileextn.length() == 2) {
    	    	smsfileextn = ("0").concat(smsfileextn);
                }
    
                /* The extension is free if neither backup file
                * exists with it */

                src_file = new File(smsstartbakpath.concat(smsfileextn));
                tempFile = new File(smsstopbakpath.concat(smsfileextn));

                if (src_file.exists() == false && tempFile.exists() == false)
                {
                    break;
                }
            }
        }
        catch(Exception e)
        {
            printDebug("SMS: SetOrgFileExtn - Could not decide on the file extension");
            e.printStackTrace();
            smsfileextn = "sms";
        }
        return (smsfileextn);
    }


}

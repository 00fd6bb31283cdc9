package com.novell.nss.admin;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.application.console.snapin.DefaultObjectEntryCollection;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.Snapin;
import com.novell.application.console.widgets.NWizard;
import com.novell.nss.c1common.SelectTreeAndServer;
import com.novell.nss.c1common.nssC1LibMain;

import java.awt.Frame;
import java.awt.Image;
import java.text.MessageFormat;
import java.util.StringTokenizer;
import java.util.Vector;

// StorageMain is a dumping ground for routines that need to be globally
// accessed across the entire NSS plug-in. It contains:
// 1. initialization and clean up routines
// 2. methods to bring up property pages
// 3. methods to bring up dialogs and wizards
// 4. update methods for menu and toolbar buttons

public class StorageMain extends nssC1LibMain {
    final static private NSSAdminTools adminRes = new NSSAdminTools();

    public static NSSAdminToolBar nssAdminToolBar = null;
    public static NSSAdminMenu nssAdminMenu = null;
    public static NSSAdminPopupMenu nssAdminPopupMenu = null;

    public static PropertyBook volPropertyBook = null;
    public static BuildServerMessage buildServerMessage = null;
    public static StorageConfiguration statStorage = null;
    public static DiskDrive NewRaidDevice = new DiskDrive();
    public static Volume NewVolume = new Volume();
    public static LogicalVolume NewLogicalVol = new LogicalVolume();
    

    public StorageMain()
    {
        serverInitialized = false;
    }

    /* initStorage(boolean isNewServer)
     *
     * This method should be called prior to referencing statStorage since it
     * builds the StorageConfiguration object used throughout the plug-in.
     * Calling this method ensures the correct server is being used.
     * The connected and new server flags of nssC1LibMain are used to decide
     * whether the configuration has to be rebuilt and are updated here.
     */
    public synchronized static int initStorage(boolean isNewServer)
    {
        // If there was a change of server then store the newly selected server
        // object entry in the base class for later use.
        
        int rc = 0;


        // Only a server change loads the current server object entry into the base class, ahead of
        // the connection check below.
        if (isNewServer) {
            ObjectEntry currentServerOE = nssC1LibMain.getServerOE();
            if (currentServerOE != null) {
                initServer(currentServerOE);
            }
        }

        boolean connected = nssC1LibMain.getConnectedFlag();

        // The configuration is rebuilt when there is no connection, when a different server was
        // picked, or on first use. The flags are cleared only after initialize() returns, so a
        // failed build is retried on the next call.
        if ((!connected) 
                || (connected && nssC1LibMain.getNewServerFlag())
                || (statStorage == null)) {
        	
            // buildServerMessage is replaced before the configuration is built, so the new
            // StorageConfiguration talks to the newly selected server.
            buildServerMessage = new BuildServerMessage(nssC1LibMain.getServerName());
            statStorage = new StorageConfiguration();
            statStorage.initialize();
            nssC1LibMain.setNewServerFlag(false);
            nssC1LibMain.setConnectedFlag(true);
        }

        // The configuration counts as usable only when the connected flag is set and statStorage
        // exists; a nonzero result makes every caller stop before it touches statStorage.
        rc =  nssC1LibMain.getConnectedFlag() && statStorage != null ? 0 : -1;

        // Either the connection is not established or something went wrong
        // while initializing statStorage
        if (rc != 0) {
            BuildServerMessage.displayError(null,
                 MessageFormat.format(NSSAdminTools.getString("ServerInitializationError"),nssC1LibMain.myServerName));
        }

        // Update menu items and toolbar to proper state
        if (numServerProperties > 0) {
            // Menus and toolbar are refreshed only while a server property page is open; cleanup
            // disables them once the count reaches zero.
            StorageMain.updateMenusAndToolbarStates(false);
        }
        return rc;
    }

    /* initStorage(ObjectEntry ServerOE)
     *
     * Initializes the server and builds the StorageConfiguration object only
     * if the server has not been initialized yet.
     */
    public synchronized static void initStorage(ObjectEntry ServerOE)
    {
        // On first time in here build the tables, otherwise just
        // re-evaluate the enable/disable states for menus and toolbar.

        if (!serverInitialized) {
            // The base class is pointed at ServerOE first, so that initStorage(false) builds the
            // configuration for this entry rather than a previously selected one.
            nssC1LibMain.initServer(ServerOE);
    	    // serverInitialized is not set here; displayServerProperties sets it only after
    	    // initStorage succeeds.
    	    initStorage(false);
        }
        else {
            if (numServerProperties > 0) {
                StorageMain.updateMenusAndToolbarStates(false);
            }
        }
        return;
    }

    /* cleanup
     *
     * Clean up the server connection state and references
     */
    public static void cleanup()
    {
        // A null buildServerMessage means initStorage never ran, so there is no server state to
        // undo and the open-page count is left alone.
        if (buildServerMessage == null) {
            return;
        }
        // Setting the new-server flag and clearing the connected flag forces the next initStorage
        // to rebuild the configuration.
        nssC1LibMain.setNewServerFlag(true);
        nssC1LibMain.setConnectedFlag(false);
        statStorage = null;
        nssC1LibMain.serverInitialized = false;

        // Garbage collection will handle the freeing up of resources as long as we get rid of our references
        nssC1LibMain.currentPropertyBook = null;
        // The open-page count is floored at zero, so an extra cleanup call cannot drive it
        // negative. For example, a count of 1 drops to 0, and the menus and toolbar are then
        // disabled.
        numServerProperties = numServerProperties > 0 ? --numServerProperties : 0;
        if (numServerProperties == 0)
            StorageMain.updateMenusAndToolbarStates(true);
    } // end-of-cleanup

    /* createNewPartition(component, shell)
     *
     * Create a new partition
     */
    public static void createNewPartition(Frame frame, Shell shell)
    {
        try {
            // The dialog works on its own from its constructor, so the reference is never used.
            // Any failure while building it is reported to the user instead of being thrown on.
            PartitionDialog wizard = 
                new PartitionDialog(frame, shell, NSSAdminTools.getString("partCreateTitle"), null);
        } catch (Exception exc1) {
            System.out.println("createNewPartition - Problem bringing up the PartitionDialog.");
            exc1.printStackTrace();
            BuildServerMessage.displayError(null, NSSAdminTools.getString("PartitionError"));
        }
    } // end of createNewPartition

    /* createRaidDevice
     *
     * Create a new RAID Device
     */
    public static void createRaidDevice(Shell shell)
    {
        Frame NFrame = null;
        Image nImage = adminRes.getImage("WS_instl_118x258.gif");
        String NTitle;
        NTitle = NSSAdminTools.getString("raidCreateTitle");

        // A null frame is passed, so the wizard has no owner window.
        NWizard mWizard = new NWizard(NFrame, NTitle, nImage, true);

        // Add each page to the Wizard
        CreateRaidGetDevice wWin = new CreateRaidGetDevice(mWizard, shell, "createraid");
        mWizard.addPage(wWin);

        CreateRaidSize sPage = new CreateRaidSize(mWizard, shell, "raidstripesize");
        mWizard.addPage(sPage);

        mWizard.show();
    } // end of createRaidDevice

    /* resizeRaidDevice
     *
     * Used to increase the size of a raid device
     */
    public static void resizeRaidDevice(DiskDrive targetDrive, Shell shell)
        {
        Frame NFrame = null;
        Object NSlashPage = null;
        Image nImage = adminRes.getImage("WS_instl_118x258.gif");
        String NTitle;
        NTitle = NSSAdminTools.getString("raidEditTitle");

        NWizard mWizard = new NWizard(NFrame, NTitle, nImage, true);

        // Add each page to the Wizard
        CreateRaidGetDevice wWin = new CreateRaidGetDevice(mWizard, targetDrive, shell, "increaseraid");
        mWizard.addPage(wWin);

        mWizard.show();
    } // end of resizeRaidDevice

    /* createNewVolume
     *
     * Brings up the wizard to create a new NSS volume
     */
    public static void createNewVolume(Shell shell)
    {
        Frame NFrame = null;
        Image nImage = adminRes.getImage("WS_instl_118x258.gif");
        String NTitle;
        NTitle = NSSAdminTools.getString("volCreateTitle");

        // The volume type on the shared NewVolume is set before the pages are built. Pages that
        // read NewVolume therefore see the type for this wizard, and the pool wizard writes a
        // different one.
        NewVolume.setVolumeType(101);
        String name = NSSAdminTools.getString("EnterVolumeName");
        NWizard mWizard = new NWizard(NFrame, NTitle, nImage, true);

        // Add each page to the Wizard
        CreateGetName nvPage;
        nvPage = new CreateGetName(mWizard, name, shell, "createtrvname");
        mWizard.addPage(nvPage);

        CreateGetDevice wWin = new CreateGetDevice(mWizard, shell, "createtvdevinf");
        mWizard.addPage(wWin);

        CreateVolumeGetAttribs sPage = new CreateVolumeGetAttribs(mWizard, shell);
        mWizard.addPage(sPage);

        mWizard.show();
    } // end of createNewVolume

    /* createPoolWizard
     *
     * Brings up the wizard to create a new pool
     */
    public static void createPoolWizard(Shell shell)
    {
        Frame NFrame = null;
        Image nImage = adminRes.getImage("WS_instl_118x258.gif");
        String NTitle;
        NTitle = NSSAdminTools.getString("poolCreateTitle");

        NewVolume.setVolumeType(105);
        // NewVolume is a static object reused by every wizard run, so a cluster virtual server
        // left from an earlier run is cleared here.
        NewVolume.setClusterVirtualServer(null);
        String name = NSSAdminTools.getString("EnterPoolName");
        NWizard mWizard = new NWizard(NFrame, NTitle, nImage, true);

        // Add each page to the Wizard
        CreateGetName nvPage;
        nvPage = new CreateGetName(mWizard, name, shell, "createplname");
        mWizard.addPage(nvPage);

        CreateGetDevice wWin = new CreateGetDevice(mWizard, shell, "createplstrginfo");
        mWizard.addPage(wWin);

        CreateGetPoolAttribs sPage = new CreateGetPoolAttribs(mWizard, shell);
        mWizard.addPage(sPage);

        mWizard.show();
    } // end of createPoolWizard

    /* createPool
     *
     * Call the NSS routine to create a pool
     */
    public static int createPool(Volume nssVolume, boolean systemSpace)
    {
        int rc = 0;
        DiskDrive newDrive = null;

        // Even when the create fails, the tree and statStorage are refreshed below, so the view
        // always shows the server's current state.
        rc = buildServerMessage.createPool(nssVolume, systemSpace);
        if (rc == 0)
        {
            String poolName = nssVolume.getVolumeName();
        	// now retrieve the pool
            PoolProperties pool = buildServerMessage.getPoolProperties(poolName);
            if (pool == null)
            {
            	// A pool that reports success but cannot then be read back is turned into error
            	// code 86, the same code deletePool returns for a missing pool.
            	rc = 86;
            }
            else {
                // look up the drive holding the first segment of the new pool
                VolumeSegment vs = (VolumeSegment) nssVolume.getVolumeSegmentList().elementAt(0);
                Partition tPart = vs.getPartition();
                newDrive = tPart.getDiskDrive();
            }
        }
        // now update the statStorage object
        nssC1LibMain.shell.refreshEntireTree();
        statStorage.initialize();
        return rc;
    } // end of createPool

    /**
     * Rearranges a 32-digit hex GUID. The first three groups have their 2-digit pairs reversed,
     * and the last eight bytes are only split with dashes. For example,
     * "00112233445566778899AABBCCDDEEFF" becomes "33221100-5544-7766-88-99-AABBCCDDEEFF". The
     * input must hold at least 32 characters, or substring throws.
     */
    public static String FormatGUID(String GUIDString)
    {
        StringBuffer sKey = new StringBuffer();
		// reorders the hex digits of the GUID string into the form
		// XXXXXXXX-XXXX-XXXX-XX-XX-XXXXXXXXXXXX
		sKey.append(GUIDString.substring(6,8));
		sKey.append(GUIDString.substring(/*index of starting digit*/ 4
									,/*index of 2nd digit*/ 6));
		sKey.append(GUIDString.substring(/*index of starting digit*/ 2
									,/*index of 2nd digit*/ 4));
		sKey.append(GUIDString.substring(/*index of starting digit*/ 0
									,/*index of 2nd digit*/ 2));
		sKey.append("-");
		sKey.append(GUIDString.substring(10,12));
		sKey.append(GUIDString.substring(/*index of starting digit*/ 8
									,/*index of 2nd digit*/ 10));
		sKey.append("-");
		sKey.append(GUIDString.substring(14,16));
		sKey.append(GUIDString.substring(/*index of starting digit*/ 12
									,/*index of 2nd digit*/ 14));
		sKey.append("-");
		sKey.append(GUIDString.substring(16,18));
		sKey.append("-");
		sKey.append(GUIDString.substring(18,20));
		sKey.append("-");
		sKey.append(GUIDString.substring(20,32));
        return sKey.toString();
    }

    /* deletePool
     *
     * Delete the pool and remove its volumes and GUIDs from NDS
     */
    public static int deletePool(Volume nssVolume, boolean deleteVols, boolean doVerify, boolean removeGUID)
    {
        int rc = 0;
        String poolName = nssVolume.getVolumeName();
        String guidText;
        String volumeName;
            // first retrieve the pool
        PoolProperties pool = buildServerMessage.getPoolProperties(poolName);
        if (pool == null) {
            return 86;
        }
        // The volume names are read before the pool is deleted, because the pool's properties
        // cannot be fetched once it is gone.
        Vector volList = pool.getVolList();
        rc = buildServerMessage.deletePool(nssVolume, doVerify, removeGUID);

        // The directory entries are removed when the delete succeeded or when deleteVols is set,
        // so deleteVols also clears the entries after a failed pool delete.
        if (rc == 0 || deleteVols) {
        // now remove the volume object and GUID from NDS
            for (int i = 0; i< volList.size(); i++)
            {
            	volumeName = (String) volList.elementAt(i);
                guidText = getDFSGuidFromNDS(volumeName);
                if (guidText != null) {
                	// The GUID kept in NDS is reformatted before the lookup. deleteVolume, by
                	// contrast, passes its guidText through unchanged, so its callers must supply
                	// the already formatted form.
                	deleteVolumeFromVLDB(FormatGUID(guidText));
                }
                deleteFromNDS(volumeName);
            }
        }
        nssC1LibMain.shell.refreshEntireTree();

        return rc;
    } // end of deletePool

    /* deleteVolume
     *
     * Delete the volume and GUID
     */
    public static int deleteVolume(String volumeName, boolean doVerify, String guidText)
        {
        int rc = 0;

        rc = buildServerMessage.deleteVolume(volumeName, false);
        if (rc != 0) {
        	
            // A failed delete is retried once with the second argument set to true, and the second
            // result decides what happens next.
            rc = buildServerMessage.deleteVolume(volumeName, true);
        }

        // With doVerify set, the VLDB and NDS entries are removed even when both delete attempts
        // failed.
        if (rc == 0 || doVerify) {
        // now remove the volume object and GUID from NDS
            if (guidText != null) {
                deleteVolumeFromVLDB(guidText);
            }
            deleteFromNDS(volumeName);
        }

        return rc;
    }

    /* renameVolume
     *
     * Brings up the wizard to rename a volume
     */
    public static void renameVolume(Volume nssVolume, Shell shell, String viewType)
        {
        Frame NFrame = null;
        Image nImage = adminRes.getImage("WS_instl_118x258.gif");
        String NTitle;
        NTitle = NSSAdminTools.getString("volEditTitle");
        String name = NSSAdminTools.getString("EnterVolumeName");

        NWizard mWizard = new NWizard(NFrame, NTitle, nImage, true);

        // Add each page to the Wizard
        CreateGetName nvPage;
        nvPage = new CreateGetName(mWizard, name, nssVolume, shell, viewType);
        mWizard.addPage(nvPage);
        mWizard.show();
    } // end of renameVolume

    /* resizeVolume
     *
     * Brings up the wizard to change the size of a volume
     */
    public static void resizeVolume(Volume nssVolume, Shell shell, String viewType)
        {
        Frame NFrame = null;
        Object NSlashPage = null;
        Image nImage = adminRes.getImage("WS_instl_118x258.gif");
        String NTitle;
        NTitle = NSSAdminTools.getString("volEditTitle");

        NWizard mWizard = new NWizard(NFrame, NTitle, nImage, true);

        // Add each page to the Wizard
        CreateGetDevice nvPage;
        nvPage = new CreateGetDevice(mWizard, nssVolume, shell, viewType);
        mWizard.addPage(nvPage);
        mWizard.show();
    } // end of resizeVolume

    /* displaySegmentInformation
     *
     * Displays the segment information of a volume.
     */
    public static void displaySegmentInformation(Frame fm, Shell shell, Volume nssVolume, int segNum)
        {
        try {
            VolumeSegmentInformation volNodeInfo = new VolumeSegmentInformation(fm, shell, nssVolume, segNum);
        } catch (Exception exc1) {
            exc1.printStackTrace();
            BuildServerMessage.displayError(null, NSSAdminTools.getString("VolSegmentInfoError"));
        }
    } // end of displaySegmentInformation

    /* displayRaidSegmentInformation
     *
     * Displays the segment information of a raid device.
     */
    public static void displayRaidSegmentInformation(Frame fm, Shell shell, DiskDrive targetDrive, int segNum)
        {
        try {
            PartitionSegmentInformation pInfo = new PartitionSegmentInformation(fm, shell, targetDrive, segNum);
        } catch (Exception exc1) {
            exc1.printStackTrace();
            BuildServerMessage.displayError(null, NSSAdminTools.getString("VolSegmentInfoError"));
        }
    } // end of displayRaidSegmentInformation

    /* createLogicalVolume
     *
     * Brings up the wizard to create a new logical NSS volume
     */
    public static void createLogicalVolume(Shell shell)
    {
        Frame NFrame = null;
        Image nImage = adminRes.getImage("WS_instl_118x258.gif");
        String NTitle;
        NTitle = NSSAdminTools.getString("lVolCreateTitle");

        NewLogicalVol.setVolumeType(105);
        String name = NSSAdminTools.getString("EnterLVolumeName");
        NWizard mWizard = new NWizard(NFrame, NTitle, nImage, true);

        // Add each page to the Wizard
        CreateGetLVolName nvPage;
        nvPage = new CreateGetLVolName(mWizard, name, shell, "createlvname");
        mWizard.addPage(nvPage);

        CreateGetLVolDevice lvPage = new CreateGetLVolDevice(mWizard, shell);
        mWizard.addPage(lvPage);

        CreateLVolGetAttribs rPage = new CreateLVolGetAttribs(mWizard, shell);
        mWizard.addPage(rPage);

        mWizard.show();
    } // end of createLogicalVolume

    /* renameLogicalVolume
     *
     * Brings up the wizard to rename a logical volume
     */
    public static void renameLogicalVolume(LogicalVolume nssVolume, boolean forVol, Shell shell)
        {                         
        Frame NFrame = null;      
        Image nImage = adminRes.getImage("WS_instl_118x258.gif");
        String NTitle;     
        NTitle = NSSAdminTools.getString("lVolEditTitle");
        String name = NSSAdminTools.getString("EnterVolumeName");
                                  
        NWizard mWizard = new NWizard(NFrame, NTitle, nImage, true);
                                  
        // Add each page to the Wizard
        CreateGetLVolName nvPage; 
        nvPage = new CreateGetLVolName(mWizard, name, nssVolume, forVol, shell, "lvrename");
        mWizard.addPage(nvPage);  
        mWizard.show();           
    } // end of renameLogicalVolume      

    /* getPartitionFromVolume
     *
     * Returns the Partition for the first volume segment, making the
     * assumption that all volume segments are from the same Partition
     */
    public static Partition getPartitionFromVolume(Volume nssVolume)
        {
        Partition tPartition = null;
        if (nssVolume == null) {
        	return tPartition;
        }
        Vector volSegList = nssVolume.getVolumeSegmentList();
        if (volSegList.size() <= 0) return tPartition;

        VolumeSegment vs = (VolumeSegment) volSegList.elementAt(0);
        if (vs == null) return tPartition;
        tPartition = vs.getPartition();
        return tPartition;
    } // getPartitionFromVolume
    
    public static void addVolumeToVLDB(String volumeName, String guidText)
    {
    	int retVal = 0;
        // Builds a distinguished name that starts and ends with a dot, server first, then context,
        // then tree. For example, server S, context C and tree T give ".S.C.T.".
        String treeName = ".";
        treeName += nssC1LibMain.myServerName;
        treeName += ".";
        treeName += nssC1LibMain.myContextName;
        treeName += ".";
        treeName += nssC1LibMain.myTreeName;
		treeName += ".";

		if ((retVal = buildServerMessage.AddVolumeToVLDB(volumeName, treeName, guidText)) != 0) {
			// A failure is only printed to the console; the caller is not told about it.
			System.out.println("addVolumeToVLDB - retVal is " + retVal);
		}
    }

    public static void deleteVolumeFromVLDB(String guidText)
    {
    	int retVal = 0;
    	if (guidText == null) return;
		if ((retVal = buildServerMessage.DeleteVolumeFromVLDB(guidText)) != 0) {
			System.out.println("deleteVolumeFromVLDB - retVal is " + retVal);
		}
    }

    // validNameSyntax(name)
    // This routine checks that the name conforms to the filesystem naming rules.
    // The name is trimmed of space and upper-cased before it is tested.
    //
    // Called from dialogs to check name syntax
    private static final String TRADITIONAL_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789_!@#$%&()";
    /**
     * Reserved names are separated by commas and spaces. The tokenizer below splits on both
     * characters, so neither may appear inside a name on this list.
     */
    private static final String RESERVED_VOLUME_NAMES = "PIPE, CON, _ADMIN, NUL, AUX, PRN, COM1, COM2, COM3, COM4, LPT1, LPT2, LPT3, NETQ, CLOCK";
    private static final int MIN_NAME_SIZE = 2;
    private static final int MAX_NAME_SIZE = 15;
    /**
     * Each failed rule shows its own server error code and returns false, and the rules are
     * checked in this order: length 2 to 15, allowed characters, no doubled underscore, no leading
     * or trailing underscore, and no reserved name. name must not be null.
     */
    public static boolean validNameSyntax(String name)
    {
    	char testChar;
        String upperName = name.toUpperCase();
        // Trimming after upper-casing means that surrounding spaces neither count toward the
        // length limit nor fail the character check.
        upperName = upperName.trim();

        if((upperName.length() < MIN_NAME_SIZE) ||
                (upperName.length() > MAX_NAME_SIZE)) {
            BuildServerMessage.displayServerError(2);
            return false;
        }
        for (int i=0; i< upperName.length(); i++)
        {
            testChar = upperName.charAt(i);
            if (TRADITIONAL_CHARS.indexOf(testChar) < 0)
            {
                BuildServerMessage.displayServerError(6);
                return false;
            }
        }
		if ( upperName.indexOf("__") >= 0) {
               BuildServerMessage.displayServerError(4);
			return false;
		}
        if (upperName.startsWith("_") || upperName.endsWith("_")) {
            BuildServerMessage.displayServerError(3);
			return false;
		}
        // test against the reserved words
        StringTokenizer token_parse = new StringTokenizer(RESERVED_VOLUME_NAMES, " ,", false);
        String reservedToken;
        while (token_parse.hasMoreTokens() == true) {
        	reservedToken = token_parse.nextToken();
        	if (reservedToken.equalsIgnoreCase(upperName)) {
                BuildServerMessage.displayServerError(5);
        		return false;
        	}
        }
        return true;
    }

    /* displayServerProperties
     *
     * Selects and authenticates the server if necessary, initializes the
     * storage configuration and brings up the server property page
     */
    public static void displayServerProperties(String viewType, String subView)
    {
        // The flag is cleared first, so it stays false if any check below makes this method return
        // early.
        serverInitialized = false;
        
        if (!findTreeAndServer()) {
        	return;
        }


        if (!nssC1LibMain.isAuthenticated()) {
            try {
                // An authentication failure is only printed; the second isAuthenticated check
                // decides whether to go on.
                ndsNS.authenticate(nssC1LibMain.getTreeOE());
            }
            catch (SPIException exception) {
                System.out.println("displayServerProperties - SPIException from authenticate");
            }
            if (!nssC1LibMain.isAuthenticated()) {
            	return;
            }
           // The tree is refreshed after a new login, so the objects that have just become visible
           // appear in it.
           shell.refreshEntireTree();
        }
        nssC1LibMain.CheckIfServerRunningNSS(null);
        
        if (!isNSSAvailable) {
            BuildServerMessage.displayError(null,
                MessageFormat.format(NSSAdminTools.getString("ServerVersionError"),
                    nssC1LibMain.myServerName));
            return;
        }

        if (initStorage(true) != 0) {
        	return;
        }
        serverInitialized = true;

        ObjectEntry serverOE = nssC1LibMain.getServerOE();
        if (serverOE == null) {
            BuildServerMessage.displayError(null,
                MessageFormat.format(NSSAdminTools.getString("PropertyPageError"),
                    nssC1LibMain.myServerName));
            return;
        }
        // "NCP Server" makes showPropertyPage switch the server's property book to the requested
        // page.
        showPropertyPage(serverOE, "NCP Server", viewType, subView);
    } // end of displayServerProperties

    /* showPropertyPage
     *
     * Shows the property pages of the object entry and, if a type is given,
     * switches to the page matching the requested tab and menu item
     */
    public static void showPropertyPage(ObjectEntry OE, String type, String viewType, String subView)
    {
        // This section needed for ObjectPage
        DefaultObjectEntryCollection oec = new DefaultObjectEntryCollection();
        oec.addEntry(OE, true);
        Snapin[] pages = shell.loadPageSnapins(OE);
        // Every loaded snapin is cast to PageSnapin, so a snapin of any other kind throws
        // ClassCastException.
        PageSnapin[] pageSnapins = new PageSnapin[pages.length];

        // This section needed for ObjectPage
        for (int i = 0; i < pages.length; i++) {
                pageSnapins[i] = (PageSnapin)pages[i];
        }

            // This section needed for ObjectPage
        shell.showDetails(oec, pageSnapins, false);

        // A null type only opens the details and skips selecting a page.
        if (type == null) {
            return;
            }

        String findTab = findPropertyTabID(viewType);
        String findMenu = findPropertyTabMenuItem(subView);
        PageSnapin pageTab = null;
        for (int i = 0; i < pageSnapins.length; i++) {
            String sTab = pageSnapins[i].getTabID();
            String sMenu = pageSnapins[i].getMenuName();

            if (sTab != null && sMenu != null) {
                // When several pages match, the last one wins.
                if (sTab.equals(findTab) && sMenu.equals(findMenu)) {
                    pageTab = pageSnapins[i];
                }
            }
        }

        if (pageTab != null) {
            if (type.equals("NCP Server")) {
                   currentPropertyBook.showThisPage(pageTab);
            }
            else if (type.equals("Volume")) {
                // volPropertyBook must have been set before a volume type is requested.
                volPropertyBook.showThisPage(pageTab);
            }
        }
    } // end of showPropertyPage

    private static String findPropertyTabID(String findTab)
    {
        String tabID = null;
        String tabName1 = NSSAdminTools.getString("MediaTabName");
        String tabName2 = NSSAdminTools.getString("AttributesTabName");
        // findTab must not be null. A name that is not recognised returns null, so no page matches
        // in showPropertyPage.
        if (findTab.equals(tabName1)) {
            tabID = NSSAdminTools.getString("MediaTabID");
        }
        else if (findTab.equals(tabName2)) {
            tabID = NSSAdminTools.getString("AttributesTabName");
        }
        return tabID;
    } // end of findPropertyTabID

    /**
     * Menu names come from new page instances so they match what getMenuName reports on the loaded
     * snapins. A subView that is not recognised returns null.
     */
    private static String findPropertyTabMenuItem(String findMenu)
    {
        String menuName = null;
        String matchMedia = NSSAdminTools.getString("deviceMedia");
        String raidMedia  = NSSAdminTools.getString("raidMedia");
        String freeMedia  = NSSAdminTools.getString("freeSpaceMedia");
        String partMedia  = NSSAdminTools.getString("partitionMedia");
        String poolMedia  = NSSAdminTools.getString("poolMedia");
        String nssVolMedia  = NSSAdminTools.getString("nssVolumeMedia");
        String ldsVolMedia  = NSSAdminTools.getString("oldVolumeMedia");
        String attribMedia  = NSSAdminTools.getString("AttributesMenuName");
        if (findMenu.equals(matchMedia)) {
            serverDevicePage page = new serverDevicePage();
            menuName = page.getMenuName();
        }
        else if (findMenu.equals(raidMedia)) {
            serverRaidPage page = new serverRaidPage();
            menuName = page.getMenuName();
        }
        else if (findMenu.equals(freeMedia)) {
            serverFreeSpacePage page = new serverFreeSpacePage();
            menuName = page.getMenuName();
        }
        else if (findMenu.equals(partMedia)) {
            serverPartitionPage page = new serverPartitionPage();
            menuName = page.getMenuName();
        }
        else if (findMenu.equals(poolMedia)) {
            serverPoolPage page = new serverPoolPage();
            menuName = page.getMenuName();
        }
        else if (findMenu.equals(nssVolMedia)) {
            serverNSSVolumesPage page = new serverNSSVolumesPage();
            menuName = page.getMenuName();
        }
        else if (findMenu.equals(ldsVolMedia)) {
            serverLegacyVolumesPage page = new serverLegacyVolumesPage();
            menuName = page.getMenuName();
        }
        else if (findMenu.equals(attribMedia)) {
            NSSVolAttributesPage page = new NSSVolAttributesPage();
            menuName = page.getMenuName();
        }
        return menuName;
    } // end of findPropertyTabMenuItem

    /* updateMenusAndToolbarStates
     *
     * Enables or disables the menu items, popup menu items and toolbar buttons
     */
    public static void updateMenusAndToolbarStates(boolean disableFlag)
        {
        if (nssAdminMenu != null) {
            nssAdminMenu.updateMenuItems(disableFlag);
        }

        if (nssAdminPopupMenu != null) {
            nssAdminPopupMenu.updatePopupMenuItems(disableFlag);
        }

        if (nssAdminToolBar != null) {
            nssAdminToolBar.updateButtons(disableFlag);
        }
    } // end of updateMenusAndToolbarStates

    private static boolean findTreeAndServer()
    {
        boolean result = true;
        // Get the object class of the current tree selection
    	String objectClass = updateMembersFromTreeSelection();

        // Cluster objects are accepted like servers. For any other selection the user has to pick
        // a server.
        if ((objectClass.equalsIgnoreCase("NCP Server")) 
                || (objectClass.equalsIgnoreCase("NCS:NetWare Cluster"))
                ) {
            // Do nothing. New server (if new selected) will be retrieved by
        	// the call to nssC1LibMain.getServerOE
        } else {
        	// Cursor is on container, tree, directory, or whatever
                
        	// bring up the server select workflow
        	try {
            	SelectTreeAndServer wWin = new SelectTreeAndServer(shell);
            	
            	// Only button 1 accepts the choice; any other button cancels the workflow.
            	if (wWin.getButtonPressed() == 1) ; else {
            		result = false;
            	}
            	wWin.dispose();
        	} catch (Exception exc1) {
        		System.out.println("findTreeAndServer - Problem bringing up the SelectTreeAndServer.");
        		exc1.printStackTrace();
        		BuildServerMessage.displayError(null, NSSAdminTools.getString("SelectTreeAndServerError"));
        		result = false;
        	}
        }
        return result;
    }
} // end of StorageMain

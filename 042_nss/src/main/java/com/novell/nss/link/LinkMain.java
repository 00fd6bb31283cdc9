/*
 * Drives the link and VLDB actions for the console snapins through static state shared with
 * nssC1LibMain: the selected object, the connected and new-server flags, and one BuildLinkMessage
 * per server connection. Callers first record the selection with initServerInfo or logOnToServer.
 * These build a BuildLinkMessage when none exists, when no connection is flagged or when the
 * server changed. cleanup drops it and flags a new server, so the next call rebuilds it. The
 * junction and VLDB entry points then either send a request through that object or open an NWizard
 * whose pages carry the tree, context and object entry to work on.
 */
package com.novell.nss.link;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.fs.FSNamespace;
import com.novell.admin.ns.fs.nw.NWFSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.util.objectentryselector.ObjectEntrySelector;
import com.novell.application.console.widgets.NWizard;
import com.novell.nss.c1common.nssC1LibMain;
import com.novell.nss.c1common.xmlElement;

import java.awt.Image;

public class LinkMain extends nssC1LibMain {
    /**
     * An instance is held because getImage is an instance method; the wizard side image is loaded
     * through it.
     */
    private final static NSSLinkTools linkRes = new NSSLinkTools();

    /**
     * Null means no server connection is set up: the junction actions check it after
     * initServerInfo and return without acting when it is null, and cleanup resets it to null.
     */
    public static BuildLinkMessage buildLinkMessage = null;
    /**
     * Set by getVLDBProperties; stays null when the server returned no VLDB information.
     */
    public static VLDBProperties vldbProperties = null;
    /**
     * These three fields are held for createNewVLDBFromGlobal, which passes them to its pages;
     * they change only through the setters at the end of the class.
     */
    private static ObjectEntry newTreeOE = null;
    private static String newTreeName = null;
    private static String newContextName = null;

    /**
     * Records the first selected entry as the current server object. Only when
     * contactServerForINFO is true does it also make sure a BuildLinkMessage exists for
     * nssC1LibMain's server name. It is synchronized on the class together with logOnToServer, so
     * the build and the flag updates of the two methods do not interleave.
     */
    public static synchronized void initServerInfo(ObjectEntryCollection oec,
                                                   boolean contactServerForINFO)
    {
        ObjectEntry currentOE = null;
        currentOE = oec.getFirstElement();
        nssC1LibMain.initServer(currentOE);
        
        if (contactServerForINFO == false)
            return;
        
        // Reconnect when not yet connected or the server has changed
        if (nssC1LibMain.getConnectedFlag() == false ||
            (nssC1LibMain.getConnectedFlag() == true && nssC1LibMain.getNewServerFlag()) ||
            buildLinkMessage == null)
        {
            // The condition reduces to three cases: not connected, or the new-server flag is set,
            // or no message exists. Clearing the new-server flag and setting connected afterwards
            // makes later calls reuse this message until cleanup.
            buildLinkMessage = new BuildLinkMessage(nssC1LibMain.getServerName());
            nssC1LibMain.setNewServerFlag(false);
            nssC1LibMain.setConnectedFlag(true);            
        }
    }

    /**
     * Works like initServerInfo, but takes the server name directly and stores it as the current
     * server before building the message. It also resolves the file-system namespace on first use
     * and leaves an existing fsNS in place.
     */
    public static synchronized void logOnToServer(ObjectEntry currentOE, String serverName) {
        if (nssC1LibMain.getConnectedFlag() == false || 
            (nssC1LibMain.getConnectedFlag() == true && nssC1LibMain.getNewServerFlag()) ||
            buildLinkMessage == null) 
        {
            nssC1LibMain.setServerName(serverName);
            nssC1LibMain.setNewServerFlag(false);
            nssC1LibMain.setConnectedFlag(true);
            
            LinkMain.buildLinkMessage = new BuildLinkMessage(serverName);
        }
        if (nssC1LibMain.fsNS == null)
            nssC1LibMain.fsNS = (FSNamespace)nssC1LibMain.shell.getNamespaceSnapin(NWFSNamespace.name);
       
    }

    /**
     * Returns early when there is no message, so the flags change only when a connection was set
     * up; afterwards the new-server flag forces the next initServerInfo or logOnToServer to build
     * a fresh message.
     */
    public static void cleanup()  {         
        if (buildLinkMessage == null)
            return;
        buildLinkMessage = null; 
        nssC1LibMain.setNewServerFlag(true);
        nssC1LibMain.setConnectedFlag(false);
    }

    /**
     * Refreshes the server for the selection, then opens a two-page wizard: the junction target
     * page comes first, followed by the name and location page, in the order they are added.
     */
    public static void createNewJunction(ObjectEntryCollection currentOEC, Shell currentShell) {
        //Check again if server has changed
        initServerInfo(currentOEC, true);
        //Check if error happened during contacting server
        if (buildLinkMessage == null) return;
        
        Image sideIcon = linkRes.getImage("WS_instl_118x258.gif"); //$NON-NLS-1$
        NWizard ctlW = new NWizard(null,
                                   "", //$NON-NLS-1$
                                   sideIcon,
        true); 

        //Create new Junction wizard:
        //Select the junction target
        CreateJunctionTarget ds  = 
            new CreateJunctionTarget(ctlW, currentShell);
        ctlW.addPage(ds);
        //Enter Junction name and detination location
        CreateJunctionName jn = new CreateJunctionName(ctlW, currentShell);
        ctlW.addPage(jn);
        ctlW.show();
    }


    /**
     * After the same server refresh as createNewJunction, asks the server to delete the junction
     * with the given name under nssC1LibMain's current directory path.
     */
    public static void deleteJunction(ObjectEntryCollection currentOEC, String name) {
        //Check again if server has changed
        initServerInfo(currentOEC, true);
        //Check if error happened during contacting server
        if (buildLinkMessage == null) return;
        
        buildLinkMessage.DeleteJunction(getDirectoryPath(), name);
    }

    //return value TRUE= volume is up, FALSE= volume is suspended or doesn't exist 
    public static boolean checkVolumeUp(String vol_ndsName) {
        // Returns false without any server query when no message exists; otherwise the NDS volume
        // name is first mapped to its host resource name, because the mount query takes that name.
        if (buildLinkMessage == null)
            return false;
        
        String vol_host_name = nssC1LibMain.getHostResourceFromNDSname(vol_ndsName);
        return buildLinkMessage.isVolumeMounted(vol_host_name);
    }

    public static void createNewVLDBFromLeftPanel(ObjectEntryCollection currentOEC,
                                                  Shell currentShell)
    {
        // Passing false records only the selection and builds no BuildLinkMessage; both pages take
        // tree, context and object entry from nssC1LibMain's current state.
        initServerInfo(currentOEC, false);
        
        Image sideIcon = linkRes.getImage("WS_instl_118x258.gif"); //$NON-NLS-1$

        NWizard ctlW = new NWizard(null,
                                   "", //$NON-NLS-1$
                                   sideIcon,
                                   true);
        //Select Server(s) to be included in the VLDB
        CreateVLDBSelectServers ds  =
            new CreateVLDBSelectServers(ctlW,
                                        currentShell,
                                        nssC1LibMain.getTreeName(),
                                        nssC1LibMain.getContextName(),
                                        nssC1LibMain.currentOE,
                                        NSSLinkTools.getString("CreateVLDBTitle")); 
        ctlW.addPage(ds);

        CreateVLDBSettings vs  =
            new CreateVLDBSettings(ctlW,
                                   currentShell,
                                   nssC1LibMain.getTreeName(),
                                   nssC1LibMain.getContextName(),
                                   nssC1LibMain.currentOE);
        ctlW.addPage(vs);
        ctlW.launch();
    }

    public static void createNewVLDBFromGlobal(ObjectEntryCollection currentOEC,
                                               Shell currentShell)
    {
        // Adds a management context page before the server and settings pages. The newTree values
        // passed to those two pages are the ones held when the wizard is built, before the
        // management context page is shown.
        initServerInfo(currentOEC, false);
        
        Image sideIcon = linkRes.getImage("WS_instl_118x258.gif"); //$NON-NLS-1$

        NWizard ctlW = new NWizard(null,
                                   "", //$NON-NLS-1$
                                   sideIcon,
                                   true);

        // Show management context page
        CreateVLDBManagementContext mc = new CreateVLDBManagementContext(ctlW,
                                                                         currentShell);
        ctlW.addPage(mc);
        
        // Select Server(s) to be included in the VLDB
        CreateVLDBSelectServers ds  =
            new CreateVLDBSelectServers(ctlW,
                                        currentShell,
                                        getNewTreeName(),
                                        getNewContextName(),
                                        getNewTreeOE(),
                                        NSSLinkTools.getString("CreateVLDBTitle"));
        ctlW.addPage(ds);

        // Show settings page
        CreateVLDBSettings vs  =
            new CreateVLDBSettings(ctlW,
                                   currentShell,
                                   getNewTreeName(),
                                   getNewContextName(),
                                   getNewTreeOE());
        ctlW.addPage(vs);
        ctlW.show();
    }

    public static void getVLDBProperties(){
        // Cleared first, so that when the server returns no VLDB information the field ends up
        // null instead of keeping earlier values.
        vldbProperties = null;
        
        xmlElement root = buildLinkMessage.GetVLDBInformation();
        if (root != null)
            vldbProperties = new VLDBProperties(root);
    }
    
    /**
     * Looks up the server's entry under the current object, logs on, and when connected opens the
     * browser rooted at the current object, then drops the connection with cleanup. Returns the
     * chosen location, or an empty string when nothing is chosen or when the lookup throws
     * SPIException, which is swallowed.
     */
    public static String browseForDatabaseLocation(String currentServer) 
    {
        StringBuffer where = new StringBuffer(); 
        
        try {
            ObjectEntry serverOE =  nssC1LibMain.ndsNS.getObjectEntry(nssC1LibMain.currentOE, currentServer);
            logOnToServer(serverOE, currentServer); 
            if (nssC1LibMain.getConnectedFlag()) {
                where.append(browseForDatabaseLocation(nssC1LibMain.currentOE, currentServer));
                cleanup();
            }
        }
        
        catch (SPIException e) {
        }

        return where.toString();        
    }
    
    /**
     * Lets the user pick a Volume or Directory and returns it as host name, colon, backslash and
     * directory path: for host H and path P the result is H:\P. Only the first selected entry is
     * used, and an empty string means nothing was selected.
     */
    public static String browseForDatabaseLocation(ObjectEntry context, String currentServer) 
    {

        //display path dlg
        String[] objTypes = new String[2];
        objTypes[0] = "Volume"; //$NON-NLS-1$
        objTypes[1] = "Directory"; //$NON-NLS-1$
    
        // Present FS namespace browser in modal tree 
        ObjectEntrySelector dlg = new ObjectEntrySelector(null);
        dlg.setFederationMode(1);
        dlg.setSelectionMode(0);
        dlg.setCollectionMode(2);
        dlg.setInitialContext(context);
        dlg.setRootSelectable(false);
        dlg.setFilter("", objTypes); //$NON-NLS-1$
        dlg.show();
        ObjectEntry args[] = dlg.getSelectedObjectEntries();
    
        // Get name of the selected object
        StringBuffer where = new StringBuffer(); 
    
        if (args == null || args.length <= 0) {
            return where.toString();
        }
    
        String root = nssC1LibMain.fsNS.getFullDirectoryPath(args[0]);
        ObjectEntry obj = args[0];
        // The host name comes from the entry's federation object, found through the entry's own
        // file-system namespace.
        String server_name = nssC1LibMain.getHostResourceFromNDS(((FSNamespace)obj.getObjectType().getNamespace()).getFederationObjectEntry(obj));
        where.append(server_name + ":\\" + root); //$NON-NLS-1$
        return where.toString();
    }

    public static String getNewTreeName() {
        return newTreeName;
    }

    public static void setNewTreeName(String newTreeName) {
        LinkMain.newTreeName = newTreeName;
    }
    
    public static String getNewContextName() {
        return newContextName;
    }

    public static void setNewContextName(String newContextName) {
        LinkMain.newContextName = newContextName;
    }
    
    public static ObjectEntry getNewTreeOE() {
        return newTreeOE;
    }

    public static void setNewTreeOE(ObjectEntry newTreeOE) {
        LinkMain.newTreeOE = newTreeOE;
    }
}

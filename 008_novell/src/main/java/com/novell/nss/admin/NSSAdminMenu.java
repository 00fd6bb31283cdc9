package com.novell.nss.admin;

import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.MenuSnapin;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.Template;
import com.novell.utility.localization.Loc;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * Implements the menu bar menus for the content panes. The menu items
 * are enabled or disabled depending on the number of open server
 * property displays.
 */
public final class NSSAdminMenu 
	implements MenuSnapin, ActionListener, Template 
{
	/**
	 * adminRes is never read in this class; only its construction runs when the snapin is created.
	 */
	private final NSSAdminTools adminRes = new NSSAdminTools();
	private Shell theShell;

	/**
	 * Instance data is matched against these localized strings, so the instance data given to
	 * setInstanceData must come from the same resource keys or no branch in getMenuItems or
	 * getMenuLocation will match.
	 */
	private final String diskManagementInstance = NSSAdminTools.getString("diskManagement");
	private final String deviceInstance = NSSAdminTools.getString("deviceMedia");	
	private final String raidInstance = NSSAdminTools.getString("raidMedia");	
	private final String freeSpaceInstance = NSSAdminTools.getString("freeSpaceMedia");		
	private final String partInstance = NSSAdminTools.getString("partitionMedia");		
	private final String poolInstance = NSSAdminTools.getString("poolMedia");
	private final String nssVolumeInstance = NSSAdminTools.getString("nssVolumeMedia");
	private final String oldVolumeInstance = NSSAdminTools.getString("oldVolumeMedia");

	/**
	 * The menu items are static, so every NSSAdminMenu instance hands out the same JMenuItem
	 * objects, and enabling or disabling them through any instance affects all of them.
	 */
	private static JMenu diskManagementMenu = null;
	private static JMenuItem deviceMenuItem = null;
	private static JMenuItem raidMenuItem = null;	
	private static JMenuItem freeSpaceMenuItem = null;	
	private static JMenuItem partMenuItem = null;
	private static JMenuItem poolMenuItem = null;
	private static JMenuItem nssVolumeMenuItem = null;
	private static JMenuItem oldVolumeMenuItem = null;
	
	/**
	 * Static, so the initial enable state is applied once per class load rather than once per
	 * instance.
	 */
	private static boolean firstInitSnapin = true;

	
	//The Instance Data selecting which menu this snapin supplies
	private String instanceData = null;

	/**
	 * Construct a new NSSAdminMenu object that represents 
	 * the NSS Administration menu bar menu.
	 */
	public NSSAdminMenu() {
	}

	/**
	 * setInstanceData
	 * This method saves the Instance Data.
	 */
	public void setInstanceData(Object data){
		// A non-String argument throws ClassCastException here. A null leaves instanceData null,
		// and getMenuItems and getMenuLocation then throw NullPointerException.
		instanceData = (String)data;
	}

	/**
	 * getMenuItems
	 * This method returns the menu items to be added to the menu system.
	 * @return JMenuItem array of menu items
	 */
	public JMenuItem[] getMenuItems() {

		// When instanceData matches none of the known strings, the single slot stays null and that
		// null is returned.
		JMenuItem[] menuItemArray = new JMenuItem[1];		
			
		if (instanceData.equals(deviceInstance)) {
			menuItemArray[0] = deviceMenuItem;
		}else if (instanceData.equals(raidInstance)) {
			menuItemArray[0] = raidMenuItem;
		}else if (instanceData.equals(freeSpaceInstance)) {
			menuItemArray[0] = freeSpaceMenuItem;
		}else if (instanceData.equals(partInstance)) {
			menuItemArray[0] = partMenuItem;
		}else if (instanceData.equals(poolInstance)) {
			menuItemArray[0] = poolMenuItem;
		}else if (instanceData.equals(nssVolumeInstance)) {
			menuItemArray[0] = nssVolumeMenuItem;
		}else if (instanceData.equals(oldVolumeInstance)) {
			menuItemArray[0] = oldVolumeMenuItem;
		}else if (instanceData.equals(diskManagementInstance)){	
			// The disk management entry is a whole JMenu, which is possible because JMenu extends
			// JMenuItem.
			menuItemArray[0] = diskManagementMenu;
			return menuItemArray;
		}		
		return menuItemArray; 
	} 

	/**
	 * getMenuLocation
	 * <p>Returns the menu bar location where the items will be installed.
	 * Media menu items go to the NSS Admin location, the disk management
	 * menu goes to the tools location, anything else gets an empty string.</p>
	 * @return A string with the menu bar location.
	 */
	public String getMenuLocation() {

		// No match leaves the buffer empty, so an unknown instance yields an empty location
		// string.
		StringBuffer buf = new StringBuffer();
		
		if (	instanceData.equals(deviceInstance)  				) {
			buf.append(Loc.removeHotChar(NSSAdminTools.getString("nssAdminLocation")));
		} else if (instanceData.equals(raidInstance)				) {
			buf.append(Loc.removeHotChar(NSSAdminTools.getString("nssAdminLocation")));
		} else if (instanceData.equals(freeSpaceInstance)			) {
			buf.append(Loc.removeHotChar(NSSAdminTools.getString("nssAdminLocation")));
		} else if (instanceData.equals(partInstance)    			) {
			buf.append(Loc.removeHotChar(NSSAdminTools.getString("nssAdminLocation")));
		} else if (instanceData.equals(poolInstance)   				) {
			buf.append(Loc.removeHotChar(NSSAdminTools.getString("nssAdminLocation")));
		} else if (instanceData.equals(nssVolumeInstance)   		) {
			buf.append(Loc.removeHotChar(NSSAdminTools.getString("nssAdminLocation")));
		} else if (instanceData.equals(oldVolumeInstance)   		) {
			buf.append(Loc.removeHotChar(NSSAdminTools.getString("nssAdminLocation")));
		} else if (instanceData.equals(diskManagementInstance)) {
			// Only the disk management menu goes under the tools location; every media item shares
			// the NSS Admin location.
			buf.append(Loc.removeHotChar(NSSAdminTools.getString("nssToolsLocation")));
		}
		return buf.toString();
	} 

	/**
	 * getSnapinName
	 * <p>Returns the name that identifies the snapin.</p>
	 * @return NSSAdminToolMenuName
	 */
	public String getSnapinName() {
		return NSSAdminTools.getString("NSSAdminToolMenuName");
	} 

	/**
	 * getSnapinDescription
	 * <p>Returns a brief description of the snapin.</p>
	 * @return NSSAdminToolMenuDescription
	 */
	public String getSnapinDescription() {
		return NSSAdminTools.getString("NSSAdminToolMenuDescription");
	}

	/**
	 * initialize the Snapin with the Shell
	 * @param initSnapinInfo
	 *     <p>initSnapinInfo object used for initializing the Menu Snapin</p> 
	 * @return true
	 */
	public boolean initSnapin(InitSnapinInfo initSnapinInfo)
	{	
		//save the initialization information as a reference
		theShell = initSnapinInfo.getShell();

		//Register the Shell, the NDSNamespace, and this menu with StorageMain if not already set
		if (StorageMain.shell == null) {
			// Only the first snapin to initialize sets these shared StorageMain fields; later menu
			// or popup instances leave them unchanged.
			StorageMain.shell = theShell;
		}
		if (StorageMain.ndsNS == null) {
			StorageMain.ndsNS = (NDSNamespace)theShell.getNamespaceSnapin(NDSNamespace.name);
		}
		if (StorageMain.nssAdminMenu == null) {
			StorageMain.nssAdminMenu = this;
		}
		
		//Initialize the Novell Menu Items
		initMenuItems();

		// on the first initsnapin the menu items are enabled only while
		// no server properties are displayed
		if (firstInitSnapin) {
			// Cleared before updating so later initSnapin calls on other instances do not reset
			// the shared items' state.
			firstInitSnapin = false;
			// For example, with two server property displays open, the count is 2 and the items
			// start disabled.
			boolean enabledState = (StorageMain.numServerProperties == 0);
			updateMenuItems(enabledState);
		}

		return true;
	}  
  
	/**
	 * Method shutdownsnapin.
	 */
	public void shutdownSnapin(){
	}  

	/**
	 * initMenuItems
	 * Create the shared menu items that do not exist yet.
	 */
	public void initMenuItems() {
	
		if (diskManagementMenu == null){
			// Each item is created only while its static field is null, so repeated calls reuse
			// the items built by the first call.
			diskManagementMenu = NConeFactory.novellJMenu ( 
				new JMenu(NSSAdminTools.getString("DiskManagementMenuName")), 
				NSSAdminTools.getString("DiskManagementMenuName"), ""); 
			diskManagementMenu.setActionCommand(NSSAdminTools.getString("DiskManagementMenuName"));			
			// charAt(0) throws StringIndexOutOfBoundsException if the mnemonic resource string is
			// empty.
			diskManagementMenu.setMnemonic(NSSAdminTools.getString("DiskManagementMenuNameMnemonic").charAt(0));
		}
		if (deviceMenuItem == null){
			deviceMenuItem = new JMenuItem(NSSAdminTools.getString("DeviceMenuName"), NSSAdminTools.getString("DeviceMenuNameMnemonic").charAt(0));
			NConeFactory.novellJMenuItem(deviceMenuItem, 
				Loc.removeHotChar(NSSAdminTools.getString("DeviceMenuName")), ""); 				
		}
		if (raidMenuItem == null){
			raidMenuItem = new JMenuItem(NSSAdminTools.getString("RaidMenuName"), NSSAdminTools.getString("RaidMenuNameMnemonic").charAt(0));
			NConeFactory.novellJMenuItem(raidMenuItem, 
				Loc.removeHotChar(NSSAdminTools.getString("RaidMenuName")), ""); 				
		}
		if (freeSpaceMenuItem == null){
			freeSpaceMenuItem = new JMenuItem(NSSAdminTools.getString("FreeSpaceMenuName"), NSSAdminTools.getString("FreeSpaceMenuNameMnemonic").charAt(0));
			NConeFactory.novellJMenuItem(freeSpaceMenuItem, 
				Loc.removeHotChar(NSSAdminTools.getString("FreeSpaceMenuName")), ""); 							
		}
		if (partMenuItem == null){
			partMenuItem = new JMenuItem(NSSAdminTools.getString("partMenuName"), NSSAdminTools.getString("partMenuNameMnemonic").charAt(0));
			NConeFactory.novellJMenuItem(partMenuItem, 
				Loc.removeHotChar(NSSAdminTools.getString("partMenuName")), ""); 				
		}
		if (poolMenuItem == null){
			poolMenuItem = new JMenuItem(NSSAdminTools.getString("poolMenuName"), NSSAdminTools.getString("poolMenuNameMnemonic").charAt(0));
			NConeFactory.novellJMenuItem(poolMenuItem, 
				Loc.removeHotChar(NSSAdminTools.getString("poolMenuName")), ""); 						
		}
		if (nssVolumeMenuItem == null){
			nssVolumeMenuItem = new JMenuItem(NSSAdminTools.getString("NSSVolMenuName"), NSSAdminTools.getString("NSSVolMenuNameMnemonic").charAt(0));
			NConeFactory.novellJMenuItem(nssVolumeMenuItem, 
				Loc.removeHotChar(NSSAdminTools.getString("NSSVolMenuName")), ""); 		
		}
		if (oldVolumeMenuItem == null){
			oldVolumeMenuItem = new JMenuItem(NSSAdminTools.getString("traditionalVolMenuName"), NSSAdminTools.getString("traditionalVolMenuNameMnemonic").charAt(0));
			NConeFactory.novellJMenuItem(oldVolumeMenuItem, 
				Loc.removeHotChar(NSSAdminTools.getString("traditionalVolMenuName")), ""); 				
		}
	}

	/**
	 * updateMenuItems
	 * @param enabledState
	 * State can be either:
	 * True - menu items enabled
	 * False - Menu items disabled 
	 */
	public void updateMenuItems(boolean enabledState) {

		// The disk management menu itself is not checked or toggled here; only the seven media
		// items are.
		if ( (deviceMenuItem == null) ||
				(raidMenuItem == null) ||
				(freeSpaceMenuItem == null) ||
				(partMenuItem == null) ||
				(poolMenuItem == null) ||
				(nssVolumeMenuItem == null) ||
				(oldVolumeMenuItem == null) ){
			return;
		}
		
		deviceMenuItem.setEnabled(enabledState);			 
		raidMenuItem.setEnabled(enabledState);
		freeSpaceMenuItem.setEnabled(enabledState);
		partMenuItem.setEnabled(enabledState);
		poolMenuItem.setEnabled(enabledState);
		nssVolumeMenuItem.setEnabled(enabledState);
		oldVolumeMenuItem.setEnabled(enabledState);
		
		// Enabling adds this instance as a listener each time. Swing does not deduplicate
		// listeners, so repeated true calls make a click run actionPerformed once per
		// registration. Disabling removes only one registration.
		if (enabledState == true) {
			deviceMenuItem.addActionListener(this);
			raidMenuItem.addActionListener(this);		
			freeSpaceMenuItem.addActionListener(this);
			partMenuItem.addActionListener(this);
			poolMenuItem.addActionListener(this);
			nssVolumeMenuItem.addActionListener(this);
			oldVolumeMenuItem.addActionListener(this);
		}
		else {
			deviceMenuItem.removeActionListener(this);
			raidMenuItem.removeActionListener(this);		
			freeSpaceMenuItem.removeActionListener(this);
			partMenuItem.removeActionListener(this);
			poolMenuItem.removeActionListener(this);
			nssVolumeMenuItem.removeActionListener(this);
			oldVolumeMenuItem.removeActionListener(this);
		}
	}

	/**
	 * actionPerformed
	 * This is the system callback for menu actions. When a menu action
	 * event occurs, this method is called.
	 */
	public void actionPerformed(ActionEvent theEvent){

		Object eventSource = theEvent.getSource();

		// The isEnabled check stops a disabled item from opening a display, even if a listener is
		// still attached.
		if ((eventSource == deviceMenuItem) && deviceMenuItem.isEnabled())
		{
			// Every item opens the Media tab. The second argument is the same resource string the
			// item's instance is matched against.
			StorageMain.displayServerProperties(NSSAdminTools.getString("MediaTabName"), NSSAdminTools.getString("deviceMedia"));
		}
		else if ((eventSource == raidMenuItem) && raidMenuItem.isEnabled())
		{
			StorageMain.displayServerProperties(NSSAdminTools.getString("MediaTabName"), NSSAdminTools.getString("raidMedia"));
		}
		else if ((eventSource == freeSpaceMenuItem) && freeSpaceMenuItem.isEnabled())
		{
			StorageMain.displayServerProperties(NSSAdminTools.getString("MediaTabName"), NSSAdminTools.getString("freeSpaceMedia"));
		}
		else if ((eventSource == partMenuItem) && partMenuItem.isEnabled())
		{
			StorageMain.displayServerProperties(NSSAdminTools.getString("MediaTabName"), NSSAdminTools.getString("partitionMedia"));
		}
		else if ((eventSource == poolMenuItem) && poolMenuItem.isEnabled())
		{
			StorageMain.displayServerProperties(NSSAdminTools.getString("MediaTabName"), NSSAdminTools.getString("poolMedia"));
		}
		else if ((eventSource == nssVolumeMenuItem) && nssVolumeMenuItem.isEnabled())
		{
			StorageMain.displayServerProperties(NSSAdminTools.getString("MediaTabName"), NSSAdminTools.getString("nssVolumeMedia"));
		}
		else if ((eventSource == oldVolumeMenuItem) && oldVolumeMenuItem.isEnabled())
		{
			StorageMain.displayServerProperties(NSSAdminTools.getString("MediaTabName"), NSSAdminTools.getString("oldVolumeMedia"));
		}
	}

}

package com.novell.nss.admin;

import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.PopupMenuSnapin;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.Template;
import com.novell.utility.localization.Loc;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * Popup menu for a content pane. It supplies a disk management submenu
 * whose items each open the server property display on the matching
 * media page.
 */
public class NSSAdminPopupMenu implements PopupMenuSnapin, ActionListener, Template {
    /**
     * adminRes is never read in this class.
     */
    private final NSSAdminTools adminRes = new NSSAdminTools();
	/**
	 * diskManagementInstance is not read anywhere in this class; the popup always supplies the
	 * disk management menu whatever its instance data is.
	 */
	private final String diskManagementInstance = NSSAdminTools.getString("diskManagement");
    private Shell theShell = null;

	private JMenu diskManagementMenu = null;
    private JMenuItem devicePopupItem = null;
    private JMenuItem raidPopupItem = null;
    private JMenuItem freeSpacePopupItem = null;
    private JMenuItem partPopupItem = null;
    private JMenuItem poolPopupItem = null;
    private JMenuItem nssVolumePopupItem = null;
    private JMenuItem oldVolumePopupItem = null;

	private String instanceData = null;


	public NSSAdminPopupMenu() {
	}
  
	/**
	 * setInstanceData
	 * Sets the Instance Data for the object.
	 *
	 * @param instData the instance data, a String.
	 */
 	public void setInstanceData(Object instData) {
		// A non-String argument throws ClassCastException. The value is stored but no method here
		// reads it.
		instanceData = (String)instData;

	}

	/**
	 * getMenuItems
	 * This method rebuilds and returns the menu items to be added to the menu system.
	 * @return JMenuItem array of menu items
	 */
	public JMenuItem[] getMenuItems() {
		// This rebuilds the whole submenu on every call, so listeners added to earlier items do
		// not carry over to the new ones.
		initPopupMenuItems();	
		// This must come after initPopupMenuItems so it acts on the fresh items. The items are
		// enabled only while no server property displays are open.
		updatePopupMenuItems(StorageMain.numServerProperties == 0);	
		
		JMenuItem[] menuItemArray = new JMenuItem[1];
		menuItemArray[0] = diskManagementMenu;	
		return menuItemArray; 
	} 

	/**
	 * getMenuLocation
	 * <p>Returns the menu bar location where the items will be installed.</p>
	 * @return An empty string.
	 */
	public String getMenuLocation() {
		// An empty location is returned because popup items are placed by the pane, not on the
		// menu bar.
		return "";
	} 

	/**
	 * getSnapinName
	 * <p>Returns the name that identifies the snapin.</p>
	 * @return NSSAdminPopupMenuName
	 */
	public String getSnapinName() {
		return NSSAdminTools.getString("NSSAdminPopupMenuName");
	} 

	/**
	 * getSnapinDescription
	 * <p>Returns a brief description of the snapin.</p>
	 * @return NSSAdminPopupMenuDescription
	 */
	public String getSnapinDescription() {
		return NSSAdminTools.getString("NSSAdminPopupMenuDescription");
	}

	/**
	 * initialize the Snapin with the Shell
	 * @param initSnapinInfo
	 *     <p>initSnapinInfo object used for initializing the Popup Menu Snapin</p> 
	 * @return true
	 */
	public boolean initSnapin(InitSnapinInfo initSnapinInfo){  
		
		//save the initialization information as a reference
		theShell = initSnapinInfo.getShell();

		//Register the Shell, the NDSNamespace, and this popup menu with StorageMain if not already set
		if (StorageMain.shell == null) {
			StorageMain.shell = theShell;
		}
		if (StorageMain.ndsNS == null) {
			// This uses the same first-caller-wins registration as the menu bar snapin, so either
			// snapin may be the one that sets these fields.
			StorageMain.ndsNS = (NDSNamespace)theShell.getNamespaceSnapin(NDSNamespace.name);
		}
		if (StorageMain.nssAdminPopupMenu == null) {
			StorageMain.nssAdminPopupMenu = this;
		}
		
		return true;
	}  

	/**
	 * Method shutdownsnapin.
	 */
	public void shutdownSnapin(){
	}

  /**
   * initPopupMenuItems
   * Create the disk management menu and add all the popup menu items to it.
   */
  public void initPopupMenuItems() {
	  // Each call replaces every field with a new menu and new items. Anything still holding the
	  // old items will not see later enable changes.
	  diskManagementMenu = NConeFactory.novellJMenu( 
		  new JMenu(NSSAdminTools.getString("DiskManagementMenuName")), 
		  NSSAdminTools.getString("DiskManagementMenuName"), ""); 
	  diskManagementMenu.setActionCommand(NSSAdminTools.getString("DiskManagementMenuName"));			
	 // charAt(0) throws StringIndexOutOfBoundsException if a mnemonic resource string is empty.
	 diskManagementMenu.setMnemonic(NSSAdminTools.getString("DiskManagementMenuNameMnemonic").charAt(0));

	devicePopupItem = new JMenuItem(NSSAdminTools.getString("DeviceMenuName"), NSSAdminTools.getString("DeviceMenuNameMnemonic").charAt(0));
	NConeFactory.novellJMenuItem(devicePopupItem,Loc.removeHotChar(NSSAdminTools.getString("DeviceMenuName")), "");
	diskManagementMenu.add(devicePopupItem);

	raidPopupItem = new JMenuItem(NSSAdminTools.getString("RaidMenuName"), NSSAdminTools.getString("RaidMenuNameMnemonic").charAt(0));
	NConeFactory.novellJMenuItem(raidPopupItem,Loc.removeHotChar(NSSAdminTools.getString("RaidMenuName")), "");
	diskManagementMenu.add(raidPopupItem);

	freeSpacePopupItem = new JMenuItem(NSSAdminTools.getString("FreeSpaceMenuName"), NSSAdminTools.getString("FreeSpaceMenuNameMnemonic").charAt(0));
	NConeFactory.novellJMenuItem(freeSpacePopupItem,Loc.removeHotChar(NSSAdminTools.getString("FreeSpaceMenuName")), "");
	diskManagementMenu.add(freeSpacePopupItem);

	partPopupItem = new JMenuItem(NSSAdminTools.getString("partMenuName"), NSSAdminTools.getString("partMenuNameMnemonic").charAt(0));
	NConeFactory.novellJMenuItem(partPopupItem,Loc.removeHotChar(NSSAdminTools.getString("partMenuName")), "");
	diskManagementMenu.add(partPopupItem);

	poolPopupItem = new JMenuItem(NSSAdminTools.getString("poolMenuName"), NSSAdminTools.getString("poolMenuNameMnemonic").charAt(0));
	NConeFactory.novellJMenuItem(poolPopupItem,Loc.removeHotChar(NSSAdminTools.getString("poolMenuName")), "");
	diskManagementMenu.add(poolPopupItem);

	nssVolumePopupItem = new JMenuItem(NSSAdminTools.getString("NSSVolMenuName"), NSSAdminTools.getString("NSSVolMenuNameMnemonic").charAt(0));
	NConeFactory.novellJMenuItem(nssVolumePopupItem,Loc.removeHotChar(NSSAdminTools.getString("NSSVolMenuName")), "");
	diskManagementMenu.add(nssVolumePopupItem);

	oldVolumePopupItem = new JMenuItem(NSSAdminTools.getString("traditionalVolMenuName"), NSSAdminTools.getString("traditionalVolMenuNameMnemonic").charAt(0));
	NConeFactory.novellJMenuItem(oldVolumePopupItem,Loc.removeHotChar(NSSAdminTools.getString("traditionalVolMenuName")), "");
	diskManagementMenu.add(oldVolumePopupItem);
}

  /**
   * updatePopupMenuItems
   * @param enabledState
   * State can be either:
   * True - menu items enabled
   * False - Menu items disabled 
   */
  public void updatePopupMenuItems(boolean enabledState) {

	  // The null guard only matters before the first initPopupMenuItems call. After that, every
	  // item is non-null.
	  if ( (devicePopupItem == null) ||
			  (freeSpacePopupItem == null) ||
			  (raidPopupItem == null) ||
			  (partPopupItem == null) ||
			  (poolPopupItem == null) ||
			  (nssVolumePopupItem == null) ||
			  (oldVolumePopupItem == null) ) {
		  return;
	  }
	  
	  devicePopupItem.setEnabled(enabledState);			
	  freeSpacePopupItem.setEnabled(enabledState);
	  raidPopupItem.setEnabled(enabledState);
	  partPopupItem.setEnabled(enabledState);
	  poolPopupItem.setEnabled(enabledState);
	  nssVolumePopupItem.setEnabled(enabledState);
	  oldVolumePopupItem.setEnabled(enabledState);
	  // On a fresh item this adds exactly one listener. Calling it again with true on the same
	  // items would add duplicates and fire actions more than once.
	  if (enabledState == true) {
		  devicePopupItem.addActionListener(this);
		  raidPopupItem.addActionListener(this);
		  freeSpacePopupItem.addActionListener(this);
		  partPopupItem.addActionListener(this);
		  poolPopupItem.addActionListener(this);
		  nssVolumePopupItem.addActionListener(this);
		  oldVolumePopupItem.addActionListener(this);
	  }
	  else {
		  devicePopupItem.removeActionListener(this);
		  raidPopupItem.removeActionListener(this);
		  freeSpacePopupItem.removeActionListener(this);
		  partPopupItem.removeActionListener(this);
		  poolPopupItem.removeActionListener(this);
		  nssVolumePopupItem.removeActionListener(this);
		  oldVolumePopupItem.removeActionListener(this);
	  }
  }
  
  /**
   * actionPerformed
   * This is the system callback for menu actions. When a menu action
   * event occurs, this method is called.
   */
  public void actionPerformed(ActionEvent theEvent){

	  Object eventSource = theEvent.getSource();

	  // The isEnabled check blocks a disabled item from opening a display.
	  if ((eventSource == devicePopupItem) && devicePopupItem.isEnabled())
	  {
		  StorageMain.displayServerProperties(NSSAdminTools.getString("MediaTabName"), NSSAdminTools.getString("deviceMedia"));
	  }
	  else if ((eventSource == raidPopupItem) && raidPopupItem.isEnabled())
	  {
		  StorageMain.displayServerProperties(NSSAdminTools.getString("MediaTabName"), NSSAdminTools.getString("raidMedia"));
	  }
	  else if ((eventSource == freeSpacePopupItem) && freeSpacePopupItem.isEnabled())
	  {
		  StorageMain.displayServerProperties(NSSAdminTools.getString("MediaTabName"), NSSAdminTools.getString("freeSpaceMedia"));
	  }
	  else if ((eventSource == partPopupItem) && partPopupItem.isEnabled())
	  {
		  StorageMain.displayServerProperties(NSSAdminTools.getString("MediaTabName"), NSSAdminTools.getString("partitionMedia"));
	  }
	  else if ((eventSource == poolPopupItem) && poolPopupItem.isEnabled())
	  {
		  StorageMain.displayServerProperties(NSSAdminTools.getString("MediaTabName"), NSSAdminTools.getString("poolMedia"));
	  }
	  else if ((eventSource == nssVolumePopupItem) && nssVolumePopupItem.isEnabled())
	  {
		  StorageMain.displayServerProperties(NSSAdminTools.getString("MediaTabName"), NSSAdminTools.getString("nssVolumeMedia"));
	  }
	  else if ((eventSource == oldVolumePopupItem) && oldVolumePopupItem.isEnabled())
	  {
		  StorageMain.displayServerProperties(NSSAdminTools.getString("MediaTabName"), NSSAdminTools.getString("oldVolumeMedia"));
	  }
  }
}

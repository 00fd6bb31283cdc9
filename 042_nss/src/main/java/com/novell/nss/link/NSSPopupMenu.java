/*
 * Supplies the right-click menu entries for creating a VLDB, creating or deleting a junction, and
 * creating hard or symbolic links. The instance name given through setInstanceData picks which
 * single item and which menu location this snapin offers. initSnapin fills LinkMain's shared shell
 * and NDS namespace when they are unset, and disables the VLDB item for an Organization or
 * Organizational Unit with a VLDB hosts value or a higher-level management context conflict. It
 * also registers this class as a listener. actionPerformed then hands the chosen action to
 * LinkMain together with the live selection.
 */
package com.novell.nss.link;

import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.PopupMenuSnapin;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.Template;
import com.novell.application.console.snapin.context.PopupMenuSnapinContext;
import com.novell.utility.localization.Loc;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;

import javax.swing.JMenuItem;

public class NSSPopupMenu implements PopupMenuSnapin, ActionListener, Template
{
	private final static NSSLinkTools linkRes = new NSSLinkTools();

	/**
	 * Instance names come from the resource bundle; a missing key makes the name an empty string.
	 */
	private static final String createVLDBInstance = NSSLinkTools.getString("createVLDBInstance"); //$NON-NLS-1$
	private static final String createHardLinkInstance = NSSLinkTools.getString("createHardLinkInstance"); //$NON-NLS-1$
	private static final String createJunctionInstance = NSSLinkTools.getString("createJunctionInstance"); //$NON-NLS-1$
	private static final String createSymbolicLinkInstance = NSSLinkTools.getString("createSymbolicLinkInstance"); //$NON-NLS-1$
	private static final String deleteJunctionInstance = NSSLinkTools.getString("deleteJunctionInstance"); //$NON-NLS-1$
	
	private Shell theShell = null;
	private PopupMenuSnapinContext theContext;
	private ObjectEntryCollection entryCollection = null;

	/**
	 * The items are instance fields, so each snapin instance has its own, and enabling or
	 * disabling one affects only that instance. The mnemonic is the first character of its
	 * resource string, so that string must be non-empty or field initialization throws
	 * StringIndexOutOfBoundsException.
	 */
	private JMenuItem createVLDBPopupItem = NConeFactory.novellJMenuItem(
					new JMenuItem(NSSLinkTools.getString("VLDBPopupName"), 
									NSSLinkTools.getString("VLDBPopupNameMnemonic").charAt(0)), //$NON-NLS-1$ //$NON-NLS-2$
					Loc.removeHotChar(NSSLinkTools.getString("VLDBPopupName")), // $NON-NLS-1$
					"");//$NON-NLS-1$

	private JMenuItem createHardLinkPopupItem = NConeFactory.novellJMenuItem(
					new JMenuItem(NSSLinkTools.getString("hardlinkPopupName"), 
									NSSLinkTools.getString("hardlinkPopupNameMnemonic").charAt(0)), //$NON-NLS-1$ //$NON-NLS-2$
					Loc.removeHotChar(NSSLinkTools.getString("hardlinkPopupName")), // $NON-NLS-1$
					"");//$NON-NLS-1$

	private JMenuItem createJunctionPopupItem = NConeFactory.novellJMenuItem(
					new JMenuItem(NSSLinkTools.getString("junctionPopupName"), 
									NSSLinkTools.getString("junctionPopupNameMnemonic").charAt(0)), //$NON-NLS-1$ //$NON-NLS-2$
					Loc.removeHotChar(NSSLinkTools.getString("junctionPopupName")), // $NON-NLS-1$
					"");//$NON-NLS-1$

	private JMenuItem createSymLinkPopupItem = NConeFactory.novellJMenuItem(
					new JMenuItem(NSSLinkTools.getString("symbolicPopupName"), 
									NSSLinkTools.getString("symbolicPopupNameMnemonic").charAt(0)), //$NON-NLS-1$ //$NON-NLS-2$
					Loc.removeHotChar(NSSLinkTools.getString("symbolicPopupName")), // $NON-NLS-1$
					"");//$NON-NLS-1$

	private JMenuItem deleteJunctionPopupItem = NConeFactory.novellJMenuItem(
					new JMenuItem(NSSLinkTools.getString("junctionPopupName"), 
									NSSLinkTools.getString("junctionPopupNameMnemonic").charAt(0)), //$NON-NLS-1$ //$NON-NLS-2$
					Loc.removeHotChar(NSSLinkTools.getString("junctionPopupName")), // $NON-NLS-1$
					"");//$NON-NLS-1$

	private String instanceData = null;

	/*
	 * Stores the instance name of this snapin.
	 * 
	 * @see
	 * com.novell.application.console.snapin.Template#setInstanceData(java.lang
	 * .Object)
	 */
	public void setInstanceData(Object obj)
	{
		instanceData = (String) obj;
	}

	/*
	 * The method getMenuItems returns the menuitems for the current snapin
	 * instance
	 */
	public JMenuItem[] getMenuItems()
	{

		// The array always has one slot; when instanceData matches none of the names, that slot
		// stays null.
		JMenuItem[] menuItems = new JMenuItem[1];

		if (instanceData.equals(createVLDBInstance))
		{
			menuItems[0] = createVLDBPopupItem;
		}
		else if (instanceData.equals(createHardLinkInstance))
		{
			menuItems[0] = createHardLinkPopupItem;
		}
		else if (instanceData.equals(createJunctionInstance))
		{
			menuItems[0] = createJunctionPopupItem;
		}
		else if (instanceData.equals(createSymbolicLinkInstance))
		{
			menuItems[0] = createSymLinkPopupItem;
		}
		else if (instanceData.equals(deleteJunctionInstance))
		{
			menuItems[0] = deleteJunctionPopupItem;
		}
		return menuItems;
	}

	/*
	 * Returns the menu location for the popuplinks for all instances
	 */
	public String getMenuLocation()
	{
		String menuLoc = "";

		// VLDB goes under the new location, the three create-link instances share the shortcut-new
		// location, delete goes under shortcut-delete, and any other name gets an empty string.
		if (instanceData.equals(createVLDBInstance))
		{
			menuLoc = NSSLinkTools.getString("newPopupLocation");
		}
		else if (instanceData.equals(createHardLinkInstance) ||
				instanceData.equals(createJunctionInstance) ||
				instanceData.equals(createSymbolicLinkInstance))
		{
			menuLoc = NSSLinkTools.getString("shortcutNewPopupLocation");
		}
		else if (instanceData.equals(deleteJunctionInstance))
		{
			menuLoc = NSSLinkTools.getString("shortcutDeletePopupLocation");
		}
		return menuLoc;
	}

	/*
	 * Returns the name of the snapin
	 * 
	 * @see com.novell.application.console.snapin.SnapinInfo#getSnapinName()
	 */
	public String getSnapinName()
	{
		return NSSLinkTools.getString("NSSPopupMenuName"); // NON-NLS
	}

	/*
	 * Returns the description of the snapin
	 * 
	 * @see
	 * com.novell.application.console.snapin.SnapinInfo#getSnapinDescription()
	 */
	public String getSnapinDescription()
	{
		return NSSLinkTools.getString("NSSPopupMenuDescription"); // NON-NLS
	}

	/*
	 * Initialize the snapin with the InitSnapinInfo object which contains
	 * context info about the snapin.
	 */
	public boolean initSnapin(InitSnapinInfo initinfo)
	{
		// Get shell for later use but also to set title and icon
		theShell = initinfo.getShell();

		if(LinkMain.shell == null)
        	LinkMain.shell=theShell;        	
            	
		// Get a handle to the NDS namespace
		if(LinkMain.ndsNS == null)
			LinkMain.ndsNS = (NDSNamespace)theShell.getNamespaceSnapin(com.novell.admin.ns.nds.NDSNamespace.name);
		            	
		
		// Retrieve the context for this snapin
		theContext = (PopupMenuSnapinContext) initinfo.getSnapinContext();

		// Get the entries collection for selected entries
		entryCollection = theContext.getObjectCollection();
		// Only the first selected entry decides whether the VLDB item is enabled.
		ObjectEntry firstOE = entryCollection.getFirstElement();
		String strType = firstOE.getTypeName();
		if(strType.equals("Organization") || strType.equals("Organizational Unit")){
			String hostName = LinkMain.getDFSVLDBHostsAttribute(firstOE);
			// Either a non-null hosts attribute or a matching higher-level management context
			// value disables the item for this instance.
			if(hostName != null || higherLevelMCConflict(firstOE)){
				createVLDBPopupItem.setEnabled(false);
			}
		}

		// Listeners are attached to the VLDB, create-junction and delete-junction items.
		createVLDBPopupItem.addActionListener(this);
		createJunctionPopupItem.addActionListener(this);
		deleteJunctionPopupItem.addActionListener(this);

		return true;
	}

	/*
	 * Cleanup the snapin when the snapin is being unloaded.
	 */
	public void shutdownSnapin()
	{
	}



	/*
	 * Action handler when a menu selection is made
	 * 
	 * @see
	 * java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent
	 * )
	 */
	public void actionPerformed(ActionEvent event)
	{
		// Re-read from the context at click time, so LinkMain works on the current selection.
		entryCollection = theContext.getObjectCollection();
		Object source = event.getSource();
		if (source == createVLDBPopupItem) {
                    LinkMain.createNewVLDBFromLeftPanel(entryCollection, theShell);
		} 
		else if (source == createJunctionPopupItem) {
                    LinkMain.createNewJunction(entryCollection, theShell);
                } 
		else if (source == createHardLinkPopupItem) {
                    System.out.println("Create Hard Link...."); //$NON-NLS-1$
                } 
		else if (source == createSymLinkPopupItem) {
                    System.out.println("Create Symbolic Link...."); //$NON-NLS-1$
                } 
		else if (source == deleteJunctionPopupItem) {
                    String obj_name = getObjectName();
                    LinkMain.deleteJunction(entryCollection, obj_name);
        }
	}

	// True when a higher-level management context value ends with this object's name
	private boolean higherLevelMCConflict(ObjectEntry obj){
		String name = obj.getFullName();
		// Strips the prefix up to and including the first slash, as
		// NSSLinkTools.getFqnFromFullName does.
		name = name.substring(name.indexOf("/",0)+1); //$NON-NLS-1$
		String sv;
		StringValue sharedAttr;
		// A null enumeration means there are no higher-level values, and the method returns false.
		Enumeration esv = LinkMain.findHigherLevelMC(obj);
		if(esv!=null){
			while(esv.hasMoreElements()){
				sharedAttr = (StringValue)esv.nextElement();
				sv = sharedAttr.getValue();
				// True only when the first occurrence of name starts exactly at the tail: for name
				// OU1.O and value X.OU1.O, indexOf gives 2, and 7 minus 5 is also 2.
				if((sv.indexOf(name)) == (sv.length() - name.length()))
					return true;
			}
		}
		return false;
	}

	/**
	 * The short name of the selected entry serves as the name of the junction to delete.
	 */
	private String getObjectName()
	{
		ObjectEntry OE= getSelectedObject();
		
		String objName = OE.getName();
		return objName;
	}

	/**
	 * Prefers the first current selection and falls back to the tree selection when the selection
	 * list is empty.
	 */
	private ObjectEntry getSelectedObject()
	{
		ObjectEntryCollection COE = theShell.getCurrentSelections();
		ObjectEntry OE =null;
		// The current selection
		if(COE.hasNoElements())
			OE = theShell.getTreeSelection();
		else
			OE = COE.getFirstElement();
		
		return OE;
	}
}

/*
 * Adds link and VLDB actions to the console's toolbar and menus. The instance name given through
 * setInstanceData picks the icon and tooltip, while the type of the currently selected object
 * picks the menu location, the menu name and the action run by execute. Organization and
 * Organizational Unit lead to VLDB creation, Volume and Directory to junction creation, and File
 * to junction deletion, all carried out by LinkMain. Initialization fills LinkMain's shared shell
 * and NDS namespace when they are still unset, and shutdown calls LinkMain.cleanup, which drops
 * the shared server connection.
 */
package com.novell.nss.link;

import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.AbstractToolBarMenuSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.Template;
import com.novell.application.console.snapin.context.MenuSnapinContext;
import com.novell.application.console.snapin.context.ToolBarSnapinContext;

import javax.swing.Icon;

public class NSSAbsToolBarMenu extends AbstractToolBarMenuSnapin implements Template {

    private Shell theShell = null;
    private MenuSnapinContext menuContext = null;
    private ToolBarSnapinContext toolBarContext = null;
    private ObjectEntryCollection entryCollection = null;
	private final static NSSLinkTools linkRes = new NSSLinkTools();

    /**
     * Instance names are read from the resource bundle and compared with instanceData; a missing
     * key leaves the constant as an empty string.
     */
    private static final String VLDBNewInstance = NSSLinkTools.getString("createVLDBInstance"); // NON-NLS //$NON-NLS-1$
    private static final String hardlinkNewInstance = NSSLinkTools.getString("createHardLinkInstance"); // NON-NLS //$NON-NLS-1$
    private static final String symbolicNewInstance = NSSLinkTools.getString("createSymbolicLinkInstance"); // NON-NLS //$NON-NLS-1$
    private static final String junctionNewInstance = NSSLinkTools.getString("createJunctionInstance"); // NON-NLS //$NON-NLS-1$
    private static final String deleteJunctionInstance = NSSLinkTools.getString("deleteJunctionInstance"); // NON-NLS //$NON-NLS-1$

    /**
     * Each instance holds its own value, so setInstanceData changes the icon and tooltip for
     * this instance only. getIcon and getToolTip throw if it has not been set.
     */
    private String instanceData = null;

    /*
     * Stores the instance name of this snapin.
     * 
     * @see com.novell.application.console.snapin.Template#setInstanceData(java.lang.Object)
     */
    public void setInstanceData(Object obj) {
        instanceData = (String)obj;
    }

    /* (non-Javadoc)
     * @see com.novell.application.console.snapin.SnapinInfo#getSnapinName()
     */
    public String getSnapinName() {
        return NSSLinkTools.getString("NSSAbsToolBarMenuName");  // NON-NLS 
    }

    /* (non-Javadoc)
     * @see com.novell.application.console.snapin.SnapinInfo#getSnapinDescription()
     */
    public String getSnapinDescription() {
        return NSSLinkTools.getString("NSSAbsToolBarMenuName");  // NON-NLS 
    }

    /* (non-Javadoc)
     * @see com.novell.application.console.snapin.AbstractToolBarMenuSnapin#initAbstractSnapin(com.novell.application.console.snapin.InitSnapinInfo)
     */
    public boolean initAbstractSnapin(InitSnapinInfo info) {
        // Remember who we belong to
        theShell = info.getShell();
        // Only the first snapin to initialize sets the shared shell and NDS namespace; later ones
        // reuse them.
        if(LinkMain.shell == null)
        	LinkMain.shell=theShell;
        	 
    	// Get a handle to the NDS namespace
    	if(LinkMain.ndsNS == null)
    		LinkMain.ndsNS = (NDSNamespace)theShell.getNamespaceSnapin(com.novell.admin.ns.nds.NDSNamespace.name);
        
        //  Check the current snapin type
        Object snapinType = info.getSnapinType();

        //  Instantiate the appropriate menuContext
        if (snapinType == Shell.SNAPIN_MENU && menuContext == null) {
            // Each kind of context is captured only once per instance; the collection stored here
            // is replaced by the live selection in execute.
            menuContext = (MenuSnapinContext)info.getSnapinContext();
            // Get the entries collection for selected entries
            entryCollection = menuContext.getObjectCollection();
        } else if (snapinType == Shell.SNAPIN_TOOLBARITEM && toolBarContext == null) {
            toolBarContext = (ToolBarSnapinContext)info.getSnapinContext();
            // Get the entries collection for selected entries
            entryCollection = toolBarContext.getObjectCollection();
        }
         
        return true;
    }

    /* (non-Javadoc)
     * @see com.novell.application.console.snapin.AbstractToolBarMenuSnapin#shutdownAbstractSnapin()
     */
    public void shutdownAbstractSnapin() {
    	// The connection in LinkMain is static, so shutting down any one instance drops it for all
    	// of them; the next action rebuilds it.
    	LinkMain.cleanup();
    }

    /* (non-Javadoc)
     * @see com.novell.application.console.snapin.MenuSnapinInfo#getMenuLocation()
     */
    public String getMenuLocation() {
        String strRetVal = null;
        
        
	    // Determine the type for which tool is selected
	    String typeName = getObjectType();
	
	    // Type names are compared exactly; any type not listed gets an empty location.
	    if (typeName.equals("Organization") || typeName.equals("Organizational Unit")) //$NON-NLS-1$
	    {
	    	strRetVal = NSSLinkTools.getString("fileNewMenuLoc");
	    }
	
	    else if (typeName.equals("Volume") || typeName.equals("Directory")) //$NON-NLS-1$
	    {
	    	strRetVal = NSSLinkTools.getString("fileNewShortcutMenuLoc");
	    }
	    else if (typeName.equals("File")) //$NON-NLS-1$
	    {
	    	strRetVal  = NSSLinkTools.getString("fileDeleteShortcutMenuLoc");
	    }
	    else
	    {
	    	strRetVal  = new String("");
	    }
        return strRetVal;
    }

    /* (non-Javadoc)
     * @see com.novell.application.console.snapin.AbstractToolBarMenuSnapin#execute()
     */
    public void execute() {
        // Reads the selection at the moment of execution rather than using the collection captured
        // at initialization, so the action applies to what is selected now.
        entryCollection = theShell.getCurrentSelections();
        // Determine the type for which tool is selected
	    String typeName = getObjectType();
	    
	    if (typeName.equals("Organization") || typeName.equals("Organizational Unit")) //$NON-NLS-1$
	    {
	    	LinkMain.createNewVLDBFromLeftPanel(entryCollection, theShell);
	    }
	    else if (typeName.equals("Volume") || typeName.equals("Directory")) //$NON-NLS-1$
	    {
	    	LinkMain.createNewJunction(entryCollection, theShell);
	    }
	    else if (typeName.equals("File")) //$NON-NLS-1$
	    {
	    	// The junction to delete is identified by the selected entry's short name.
	    	String obj_name = getObjectName();
		    LinkMain.deleteJunction(entryCollection, obj_name);
	    }
    }

    /* (non-Javadoc)
     * @see com.novell.application.console.snapin.AbstractToolBarMenuSnapin#getIcon()
     */
    public Icon getIcon() {
        Icon icon =  null;

        // Hard and symbolic link instances, and any unmatched name, return a null icon.
        if (instanceData.equals(VLDBNewInstance))
		{
			icon = NSSLinkTools.getIcon(this, theShell.getShellFrame(), "NSSCreateVLDB_24.gif");
		}
        else if (instanceData.equals(hardlinkNewInstance) || instanceData.equals(symbolicNewInstance))
        { 
			// no icon for hard and symbolic links
        }
        else if (instanceData.equals(junctionNewInstance))
		{
			icon = NSSLinkTools.getIcon(this, theShell.getShellFrame(), "NSSCreateJunction_24.gif");
		}
        else if (instanceData.equals(deleteJunctionInstance))
        { 
			icon = NSSLinkTools.getIcon(this, theShell.getShellFrame(), "NSSDeleteJunction_24.gif");
        }

        return icon;
    }

    /* (non-Javadoc)
     * @see com.novell.application.console.snapin.AbstractToolBarMenuSnapin#getMenuName()
     */
    public String getMenuName() {
        String strRetVal = null;

        // Determine the type for which tool is selected
	    String typeName = getObjectType();
	
	    // Volume, Directory and File share one menu name; the menu location is what separates
	    // creating from deleting.
	    if (typeName.equals("Organization") || typeName.equals("Organizational Unit")) //$NON-NLS-1$
	    {
	    	strRetVal  = NSSLinkTools.getString("VLDBMenuName");
	    }
	    else if (typeName.equals("Volume") || typeName.equals("Directory")) //$NON-NLS-1$
	    {
	    	strRetVal  = NSSLinkTools.getString("junctionMenuName");
	    }
	    else if (typeName.equals("File")) //$NON-NLS-1$
	    {
	    	strRetVal  = NSSLinkTools.getString("junctionMenuName");
	    }
	    else
	    {
	    	strRetVal  = new String("");
	    }
	    
        return strRetVal;
    }

    /* (non-Javadoc)
     * @see com.novell.application.console.snapin.AbstractToolBarMenuSnapin#getToolTip()
     */
    public String getToolTip() {
        String strRetVal = null;

        // Unmatched names get an empty tooltip, whereas getIcon returns null for them.
        if (instanceData.equals(VLDBNewInstance))
		{
			strRetVal = NSSLinkTools.getString("createVLDBToolTip");
		}
        else if (instanceData.equals(hardlinkNewInstance))
		{
			strRetVal = NSSLinkTools.getString("createHardlinkToolTip");
        }
        else if (instanceData.equals(symbolicNewInstance))
		{
			strRetVal = NSSLinkTools.getString("createSymLinkToolTip");
        }
        else if (instanceData.equals(junctionNewInstance))
		{
			strRetVal = NSSLinkTools.getString("createJunctionToolTip");
        }
        else if (instanceData.equals(deleteJunctionInstance))
		{
			strRetVal = NSSLinkTools.getString("deleteJunctionToolTip");
        }
        else
        {
			strRetVal = new String("");
        }

        return strRetVal;
    }

	/**
	 * Returns the short name of the first current selection, or of the tree selection when the
	 * selection list is empty.
	 */
	private String getObjectName()
	{
		ObjectEntryCollection COE = theShell.getCurrentSelections();
		ObjectEntry OE = null;
		// The current selection
		if(COE.hasNoElements())
			OE = theShell.getTreeSelection();
		else
			OE = COE.getFirstElement();	
		
		String objName = OE.getName();
		return objName;
	}

	/**
	 * Uses the same selection rule as getObjectName and returns the type name that the menu and
	 * execute methods branch on.
	 */
	protected String getObjectType()
	{
		ObjectEntryCollection COE = theShell.getCurrentSelections();
		ObjectEntry OE = null;
		// The current selection
		if(COE.hasNoElements())
			OE = theShell.getTreeSelection();
		else
			OE = COE.getFirstElement();	
		
		String strType = OE.getObjectType().getName();
		return strType;
	}
}

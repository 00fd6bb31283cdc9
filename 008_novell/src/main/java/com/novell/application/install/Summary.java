/*
 * Builds the summary wizard screen that lists the products about to be installed, and checks disk
 * space before file copying starts. Each time the screen comes to the top, onTop calls initialize,
 * which runs setSummaryContents. That method walks the install tree, fills the scrolled list with
 * each product's summary panel, and rebuilds locationList with the space and file counts for each
 * location through updateLocationInfo. onNext then reads locationList to compare the space needed
 * against the space free on each disk. onTop relabels the Advanced and Next buttons, and onBack or
 * a successful onNext restores them.
 */
package com.novell.application.install;

import com.novell.application.install.images.ZipImage;
import com.novell.application.install.ui.FeImagePanel;
import com.novell.application.install.ui.MultiLineFocusLabel;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.ui.SingleLineFocusLabel;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PleaseWaitBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;
import com.novell.application.install.util.XmFormLayout;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.Image;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.BevelBorder;

public class Summary extends PropertyPanel {
    SingleLineFocusLabel title;

    static final int EMPTY = 1;
    static final int CUSTOMIZE = 2;

    Driver driver;
    PropertiesMsgFile mf;
    boolean firstTab = true;
    /**
     * Grid panel inside the scroll pane. It is emptied and refilled with one row per product on
     * every setSummaryContents call.
     */
    public JPanel list = null;
    private JPanel gridWrapper = new JPanel();

    /**
     * Distinct destination locations with their accumulated space and file totals.
     * updateLocationInfo rebuilds it and onNext removes same-disk duplicates from it, so onNext
     * depends on setSummaryContents having run first.
     */
    Vector locationList = new Vector();
    JScrollPane sp;
    private static final int SCROLL_INCREMENT = 28;
    private MultiLineLabel note = null;
    /**
     * Product names from the response file that are left off the summary. Null means no filtering,
     * and showChild compares names ignoring case.
     */
    Vector unchangeableProducts = null;
    /**
     * When non-null, the summary covers only this node's selected product children. When null,
     * walks start from the driver's root product node.
     */
    InstallNodeProxy parent;

    public Summary( ) {
        this ( null );
    }

    /**
     * Creates only the fixed widgets; product rows are added later by setSummaryContents. The form
     * layout takes its constraints from the message-file entry Summary.PrimaryConstraints, and the
     * add calls below attach widgets to it by the names "Title" and "Tree".
     */
    public Summary( InstallNodeProxy p ) {
        super("", "summary.html", "summary");

        parent = p;

        setHelpFile(ToolKit.getDefaultToolKit().getSummaryScreenHelp());

        String message;
        Vector modulesThatNeedKey = new Vector(3, 3);

        driver = Driver.getInstance();
        mf = driver.getMsgFile();

        setTitle (ToolKit.getDefaultToolKit().getSummaryScreenTitle());
        // Now create widgets as needed dynamically when refresh is called

        Driver.log.writeLogFile(driver, 1,
                                3, 0,
                                mf.getMessage("Summary.Creation",
                                              "Creating the object Summary"));

        title = new SingleLineFocusLabel(mf.getMessage("Summary.SummaryText"));
        title.setFont(font);

        // Accessibility
        title.getAccessibleContext().setAccessibleName(mf.getMessage("Summary.SummaryText"));

        list = new JPanel();
        list.setBorder(new BevelBorder(BevelBorder.LOWERED));

        sp = new JScrollPane(list);
        // One arrow click scrolls 28 pixels in either direction.
        sp.getVerticalScrollBar().setUnitIncrement(SCROLL_INCREMENT);
        sp.getHorizontalScrollBar().setUnitIncrement(SCROLL_INCREMENT);

        note = new MultiLineLabel("", 0, 0);
        note.setFont(ToolKit.getDefaultToolKit().getFont());
        note.setText(mf.getMessage("Summary.note"));

        message = mf.getMessage("Summary.PrimaryConstraints");
        setLayout (new XmFormLayout (message));
        add ("Title", title);
        add ("Tree", sp);
    }

    /**
     * Walks the whole product tree and reports true as soon as any node has at least two selected
     * parents. For example, with parents A (selected), B (not selected) and C (selected), the loop
     * checks C first and sets parentOnce, skips B, then finds A and returns true.
     */
    private boolean ifThereIsSharedModule() {
        InstallNodeProxy currentNode = null;
        InstallNodeProxy rootNode = null;

        // there is shared module IF
        // there are more than 1 selected parent to a node
        if (parent != null) {
            // A summary scoped to a parent node never reports shared modules.
            return false;
        }
        
        WalkTreeStack stack = new WalkTreeStack(1);

        try {
        	rootNode = driver.getRootProductNode();
        }
        catch (Exception e) {
        	Driver.log.writeLogFile(driver, 1, 
        			4, 3, "getRootProductNode returned null " +
        					"in Summary.ifThereIsSharedModule()");
        	
        	Driver.log.writeLogFile(driver, 1, 
					1, 3, 
					mf.getMessage("Summary.NoRootProduct", 
							"Fatal error.  " +
							"Could not find the root product node"));
        	
        	driver.abortError(e);
        }
        
        stack.push(rootNode);

        while ( (currentNode = stack.getNextNode()) != null) {

            // A node with zero or one parent cannot be shared, so the parent scan is skipped for
            // it.
            if (currentNode.getParentCnt() <= 1)
                continue;

            boolean parentOnce = false;
            // if a node has more than 1 parent, we need to check if more than
            // one parent is selected.
            for (long i = currentNode.getParentCnt(); i > 0; i--) {
                if (currentNode.getParent(i-1).selected()) {
                    if (!parentOnce) {
                        parentOnce = true;
                    }
                    else {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Rebuilds the product list from scratch. It first refreshes the response-file filter, then
     * seeds a tree walk, adds one summary panel per displayable product, and finally recomputes
     * the disk-space figures for the walked tree.
     */
    public void setSummaryContents() {
         InstallNodeProxy currentNode = null;
         InstallNodeProxy rootProduct = null;
         InstallNodeProxy treeRoot = null;
         int cnt = 0;
         Vector displayedProducts = new Vector();

         list.removeAll();
         // Must run before any showChild call so that the filter reflects the current response
         // file.
         readResponseFile();

         WalkTreeStack stack;
         if (parent != null) {
             stack = new WalkTreeStack(2);

             treeRoot = parent;
             stack.push(treeRoot);

             // In the parent-scoped case, cnt counts the qualifying children pushed here and later
             // sizes the grid. In the root case cnt stays 0.
             for (int i = treeRoot.getSelectedChildCnt(); i > 0; i--) {

                 InstallNodeProxy child = treeRoot.getSelectedChild(i-1);
                 if ( (child instanceof InstallProduct)
                         && child.displayable()
                         && showChild(child.getName(), unchangeableProducts)) {
                     stack.push(child);
                     cnt++;
                 }
             }
         }
        else {
            // start from the root product in this case
            stack = new WalkTreeStack(1);
            
            try {
            	treeRoot = driver.getRootProductNode();
            }
            catch (Exception e) {
            	Driver.log.writeLogFile(driver, 1, 
            			4, 3, "getRootProductNode returned null " +
            					"in Summary.setTreeContents()");
            	
            	Driver.log.writeLogFile(driver, 1, 
						1, 3, 
						mf.getMessage("Summary.NoRootProduct", 
								"Fatal error.  " +
								"Could not find the root product node"));
            	
            	driver.abortError(e);  
            }
            
            stack.push(treeRoot);
         }
        displayedProducts.removeAllElements();

        // change the panel height if it has too few products
        if (cnt < 17)
            cnt = 17;
        else
            cnt++;
        list.setLayout(new GridLayout(cnt,1));

        // print out the title line first
        if (ToolKit.getDefaultToolKit().getInstallMode() != 2) {
            ListObject foo = new ListObject(this, mf.getMessage("Summary.SummaryTextEntry"));
            foo.setSize(300,50);
            list.add(foo);
        }
        
        for (;;) {
            InstallNodeProxy currNode = stack.getNextNode();
            if (currNode == null)
                break;
            
            // displayedProducts keeps a product reachable through several paths from being listed
            // twice.
            if ( (currNode instanceof InstallProduct)
                    && currNode.displayable()
                    && !displayedProducts.contains(currNode)
                    && showChild(currNode.getName(), unchangeableProducts)) {

                Component obj = ( (InstallContainer) currNode).
                    getSummaryPanel();
                obj.setSize(300,50);
                list.add(obj);
                displayedProducts.addElement(currNode);
            }
        }

        // Space and file totals are computed for the same tree root the list was built from.
        updateLocationInfo((InstallNode) treeRoot);
    }

    /**
     * Collects the destination locations under n into locationList. The first time a location is
     * seen, its space and file counters are reset. It then adds the space this tree needs there
     * and the number of files counted for it, so a location that appears more than once
     * accumulates all its entries.
     */
    private void updateLocationInfo(InstallNode n) {
        Vector allLocs = null;
        InstallLocationProxy loc = null;
        // A one-element array used as an out parameter. getSpaceRequiredForThisLocation writes the
        // file count into it, and it is zeroed before each location.
        int [] numfilesptr = new int[1];

        locationList.removeAllElements();
        allLocs = n.getTreeDestinationLocations();

        try {
            for (int i = 0; i < allLocs.size(); i++) {
                numfilesptr[0] = 0;
                loc = (InstallLocationProxy)allLocs.elementAt(i);
                loc.validate();

                if (!locationList.contains(loc)) {
                    locationList.addElement(loc);
                    loc.initDiskSpace();
                    loc.initNumberOfFiles();                    
                }
                
                loc.addDiskSpaceNeeded(((InstallLocation) loc).getSpaceRequiredForThisLocation(n, numfilesptr));
                loc.addNumberOfFiles(numfilesptr[0]);
            }
        }
        catch (InstallException ex) {
            ex.printStackTrace();
        }
    }

    private void restoreButtonLabels() {
        ppm.setAdvancedLabel(mf.getMessage("FeButton.Advanced"));
        ppm.setNextLabel(mf.getMessage("FeButton.Next"));
    }

    public boolean onCancel() {
        return true;
    }

    public boolean onBack() {
        restoreButtonLabels();
        return true;
    }

    /**
     * Shows a wait box while the list is rebuilt, then disposes it.
     */
    public void initialize() {

        PleaseWaitBox pleaseWait = new PleaseWaitBox(
                                                     ToolKit.getDefaultToolKit().getDriverUI(),
                                                     mf.getMessage("Driver.Wait"),
                                                     mf.getMessage("Summary.PleaseWait"));
        setSummaryContents();
        pleaseWait.dispose();

    }

    /**
     * Rebuilds the summary on every visit, then labels the buttons Customize and FileCopy until
     * onBack or onNext restores them.
     */
    public void onTop(boolean initial) {

        initialize();
        ppm.setAdvancedLabel(mf.getMessage("FeButton.Customize"));
        ppm.setNextLabel(mf.getMessage("FeButton.FileCopy"));
    }

    /**
     * Blocks moving on if the superclass refuses. It then keeps one location per disk name and
     * asks the user whether to continue for each disk whose need exceeds its free space.
     */
    public boolean onNext() {
        Hashtable disks = new Hashtable();

        if (!super.onNext()) {
            return false;
        }

        // get rid of duplicate entries
        for (int i = 0; i < locationList.size(); i++) {
            InstallLocationProxy loc = (InstallLocationProxy) locationList.elementAt(i);
            String key = loc.getDiskName();
            Object duplicate = disks.get(key);

            if (duplicate == null) {
                disks.put(key, loc);
            }
            else {
                locationList.removeElementAt(i);
                i--;
            }
        }

        for (int i = 0; i < locationList.size(); i++) {
            InstallLocationProxy loc = (InstallLocationProxy) locationList.elementAt(i);
            if (loc == null)
                continue;

            long userClusterSize = 0;
            long unusedClusterSize = 0;
            long additionalDiskSpaceNeeded = 0;
            long diskSpaceAvail = 0;
            long clusterSize = -1;

            // If either call throws, clusterSize becomes -1. diskSpaceAvail keeps its last
            // assigned value, which is 0 if getClusterSize threw.
            try {
                clusterSize = loc.getClusterSize();
                diskSpaceAvail = loc.getDiskSpaceAvail();
            }
            catch (InstallException ex) {
                clusterSize = -1;
            }

            if (Driver.getInstance().debugSummary()) {
                System.out.println("Summary.saveSettings: name " + loc.getDiskName());
                System.out.println("Summary.saveSettings: clusterSize " + clusterSize);
                System.out.println("Summary.saveSettings: availDiskSpace " + diskSpaceAvail);
            }

            // A negative free-space value is treated as a disk that does not exist, and the disk
            // is skipped.
            if (diskSpaceAvail < 0)
                continue; // the disk doesn't exist;

            // Reserves one cluster per file on top of the counted space. For example, a cluster
            // size of 4096 and 1000 files add 4,096,000 to the need.
            if (clusterSize < 0)
                additionalDiskSpaceNeeded = 0;
            else {
                additionalDiskSpaceNeeded = (clusterSize * loc.
                    getNumberOfFiles());
            }

            long totalNeededDiskSpace = loc.getDiskSpaceNeeded()
                + additionalDiskSpaceNeeded;

            if (Driver.getInstance().debugSummary()) {
                System.out.println("Summary.saveSettings: diskSpaceNeeded " + loc.getDiskSpaceNeeded());
                System.out.println("Summary.saveSettings: maxAdditionalDiskSpace "
                                   + additionalDiskSpaceNeeded);
                System.out.println("Summary.saveSettings: numberOfFiles " + loc.getNumberOfFiles());
                System.out.println("Summary.saveSettings: totalNeededDiskSpace " + totalNeededDiskSpace);
            }

            // The user is asked only when the total need exceeds the free space, and the dialog
            // reports both figures.
            if (totalNeededDiskSpace > diskSpaceAvail) {
                Object foo[] = new Object[3];
                foo[0] = loc.getDiskName();
                foo[1] = Util.formatMB(totalNeededDiskSpace);
                foo[2] = Util.formatMB(diskSpaceAvail);
                WizardFrame driverUI = Driver.getInstance().getDriverUI();
                MessageBox drivecheck = new MessageBox(driverUI, mf.getMessage(
                                                                               "Summary.NoDiskSpace.Title"),
                                                       mf.getMessage("Summary.NoDiskSpace.Question", foo),
                                                       1, 0);
                drivecheck.setButtonLabel(0, mf.getMessage("Summary.NoDiskSpace.Cancel"));
                drivecheck.setButtonLabel(1, mf.getMessage("Summary.NoDiskSpace.Continue"));
                int option = drivecheck.display();
                // When the dialog returns 7, onNext returns false and the button labels are not
                // restored.
                if (option == 7) {
                    return false;
                }
            }
        }
        this.restoreButtonLabels();

        return true;
    }

    /**
     * Returns false only when aString matches an entry in list, ignoring case. A null list allows
     * everything.
     */
    private boolean showChild(String aString, Vector list) {
        if (list == null)
            return true;

        for (int i = 0; i < list.size(); i++) {
            if ((( (String) list.elementAt(i))).equalsIgnoreCase(aString))
                return false;
        }
        return true;
    }

    /**
     * Reads a comma-style product list from the response file. If there is no response file or no
     * entry, unchangeableProducts keeps its previous value, which starts as null.
     */
    private void readResponseFile() {
        ResponseFile rf = null;
        String productNames;

        rf = ToolKit.getDefaultToolKit().getResponseFile();

        if (rf != null) {
            productNames = rf.getString( "Selected Nodes",
                    "Non-Changeable Products");

            if (productNames != null)
                unchangeableProducts = Util.createList( productNames );
        }

    }

    /**
     * One list row: the product image pinned to the top of the left side, with multi-line text
     * filling the rest. setSummaryContents uses it for the title entry.
     */
    static class ListObject extends JPanel {
        private final Summary owner;

        public ListObject (Summary aOwner, String aString) {
            super();
            owner = aOwner;

            ZipImage zimages = new ZipImage ();
            Image zimage = zimages.getImage ("prdct.gif");
            setLayout (new BorderLayout (6, 6));

            FeImagePanel selection = new FeImagePanel (zimage);
            Container selectionPanel = new JPanel();
            selectionPanel.setLayout(new BorderLayout());
            selectionPanel.add (selection, "North");
            add (selectionPanel, "West");
            JTextArea mf = new MultiLineFocusLabel(aString);
            mf.setFont(Driver.getInstance().getFont());
            add(mf, "Center");
        }
    }
}

package com.novell.nss.admin;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NJTable;
import com.novell.application.console.widgets.NWizard;
import com.novell.application.console.widgets.NWizardPage;
import com.novell.application.console.widgets.NWrapLabel;
import com.novell.nss.c1common.xmlElement;
import com.novell.nss.c1common.xmlTagList;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

/**
 * Wizard page for choosing the free-space areas that each take one segment of a RAID device. It
 * either builds a new device or adds segments to an existing one. Most state is static, so every
 * page instance shares one table model, one display list and one segment size, and each
 * constructor resets them.
 */
public class CreateRaidGetDevice extends NWizardPage implements TableModelListener, KeyListener
{
    private final static NSSAdminTools adminRes = new NSSAdminTools();

    /* Set by CustomCellRenderer to the selection state of the cell
       currently being rendered.
    */
    protected static boolean selected;
    private final long MIN_RAID_SEGMENT_SIZE = 1; // MB

    public final int NUMBER_COLUMNS = 4;
    public final int SELECT_COLUMN = 0;
    public final int USED_COLUMN = 1;
    public final int NAME_COLUMN = 2;
    public final int AVAIL_COLUMN = 3;

    private JTextField segSizeText;
    private JLabel objSizeLabel;
    private NJTable storageTable = null;
    /**
     * Static so that the static processStorageList can read the selected rows. A newer page
     * replaces it, so only the last page built can be processed.
     */
    private static CustomDataModel customDataModel;
  
    private TableModel tableModel;
    private NWizard wiz;
    private Shell theShell;
    private String helpFile;
 
    private static DiskDrive newDrive = null;
    private static long segmentSize;
    /**
     * Running total of the device size in MB. In edit mode it starts at the edited drive's size,
     * and each selected row adds its used size to it.
     */
    private static long objSize;
    private static Vector displayList;
    private static Vector newSegList;
    /**
     * Null when creating a new device. Many branches test this field to tell creating apart from
     * expanding.
     */
    private static DiskDrive editObject = null;
    private boolean editObjectIsSharable = false;
    /**
     * Counts the rows selected in create mode, so that the first selection sets the sharable state
     * every later row must match.
     */
    private int selectedCount = 0;
    private boolean selectedIsSharable;
    private boolean finishSuccess = false;

    
    public CreateRaidGetDevice(NWizard wizard, Shell shell, String helpFile)
    {
        super(wizard);        
        this.wiz = wizard;
        this.theShell = shell;
        this.helpFile = helpFile;
        customDataModel = new CustomDataModel();
        displayList = new Vector();
        newSegList = null;
        objSize = 0;
        editObject = null;
        editObjectIsSharable = false;
        finishSuccess = false;
        initDialog();
    }
    
    /**
     * Edit mode. The segment size is fixed by the existing drive, so there is no size field and
     * the wizard can only finish. editObj must not be null.
     */
    public CreateRaidGetDevice(NWizard wizard, DiskDrive editObj, Shell shell, String helpFile)
    {
        super(wizard);        
        this.wiz = wizard;
        this.theShell = shell;
        this.helpFile = helpFile;
        customDataModel = new CustomDataModel();
        displayList = new Vector();
        newSegList = new Vector();
        editObject = editObj;
        objSize = editObject.getDriveSize();
        segmentSize = editObject.getRaidSegmentSize();
        finishSuccess = false;
        initDialog();
        // There is no later page when expanding a device, so Next is disabled and Finish enabled.
        wiz.setNextButton(false);
        wiz.setFinishButton(true);
    }

    // Description: Builds the layout of the page
    // Parameters: none
    // Return: none
    private void initDialog()
    {
        // Arrange page's object
        setLayout(new BorderLayout(10,10));
        
        JPanel objPanel = new JPanel(new BorderLayout(5,5));
        /* Add cone border to panel*/
        NConeFactory.novellJPanel(objPanel,
                                  "", "");
        add(objPanel, BorderLayout.NORTH);

        // Only a new device takes a segment size from the user. An edited device shows its current
        // size as a read-only label.
        if (editObject == null)
        {
            objPanel.add(new NWrapLabel(NSSAdminTools.getString("raidSegmentSizeLabel")), BorderLayout.NORTH);

            JPanel segmentSizePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
            /* Add cone border to panel*/
            NConeFactory.novellJPanel(segmentSizePanel,"","");
            objPanel.add(segmentSizePanel, BorderLayout.SOUTH);

            JLabel segSzLb = new JLabel(NSSAdminTools.getString("raidSizeLabel"));
            segSzLb.setLabelFor(segSizeText);
            segmentSizePanel.add(segSzLb);

            // Shows the shared static segmentSize, which can hold the value from an earlier page
            // until onActivate loads it.
            segSizeText = new JTextField(String.valueOf(segmentSize), 8);
            NConeFactory.novellJTextField(segSizeText,
                                          NSSAdminTools.getString("raidSegmentSizeLabel") +
                                          Loc.removeHotChar(NSSAdminTools.getString("raidSizeLabel")),
                                          "");
            Loc.setText(segSzLb, segSizeText, NSSAdminTools.getString("raidSizeLabel"));
            segmentSizePanel.add(segSizeText);
            segSizeText.requestFocus();
            // keyReleased refilters the table on every keystroke in this field.
            segSizeText.addKeyListener(this);
        }
        else
        {
            objPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
            objPanel.add(new JLabel(Loc.removeHotChar(NSSAdminTools.getString("raidSizeLabel"))));
            objPanel.add(new JLabel(String.valueOf(segmentSize)));
        }

        // Arrange device selection
        JPanel devicePanel = new JPanel(new BorderLayout(5,5));
        /* Add cone border to panel*/
        NConeFactory.novellJPanel(devicePanel,"","");
        add(devicePanel, BorderLayout.CENTER);
        devicePanel.add(new NWrapLabel(NSSAdminTools.getString("raidDeviceLabel")), BorderLayout.NORTH);        

        storageTable = 
            new NJTable(customDataModel)
            {
                // Returning false lets Tab and Shift-Tab move focus out of the table instead of
                // being used inside it.
                public boolean isManagingFocus()
                {
                    return false;
                }
            };
        NConeFactory.novellJTable(storageTable,
                                  NSSAdminTools.getString("raidDeviceLabel"),
                                  "");
        storageTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        storageTable.setColumnSelectionAllowed(false);

        // The four columns already exist from the model, so this keeps them fixed.
        // initStorageTableHeadersSize expects exactly NUMBER_COLUMNS of them.
        storageTable.setAutoCreateColumnsFromModel(false);
        storageTable.setShowGrid(false);
        storageTable.setIntercellSpacing(new Dimension(3,3));
        tableModel = storageTable.getModel();
        // Listening to our own model lets tableChanged update the total size and check selections
        // whenever a cell changes.
        tableModel.addTableModelListener(this);

        initStorageTableHeadersSize();

        JScrollPane scroller = new JScrollPane(storageTable);
        devicePanel.add(scroller, BorderLayout.SOUTH);
        scroller.setColumnHeader(new JViewport());
        storageTable.setPreferredScrollableViewportSize(new Dimension(340, 100));

        JPanel bottomPanel = new JPanel();
        NConeFactory.novellJPanel(bottomPanel, "", "");

        bottomPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        bottomPanel.add(new JLabel(NSSAdminTools.getString("totalRaidDeviceSize")));
        objSizeLabel = new JLabel(String.valueOf(objSize));
        bottomPanel.add(objSizeLabel);
        add(bottomPanel, BorderLayout.SOUTH);
    }

    // Description: Sets the size attributes for each of the headers in
    //   the device/layer/raid view table columns.
    // Parameters: none
    // Return: none
    private void initStorageTableHeadersSize()
    {
        // Index i doubles as the column constant, so the switch cases must stay in step with the
        // column order in CustomDataModel.
        for (int i = 0; i < NUMBER_COLUMNS; i++)
        {
            TableCellRenderer headCR = null;
            TableColumn col = storageTable.getColumnModel().getColumn(i);
            switch(i)
            {
            case SELECT_COLUMN:
                // The select column only holds a check box, so it asks for no extra width and gets
                // whatever the layout leaves.
                col.setPreferredWidth(00);
                break;
            case USED_COLUMN:
                col.setPreferredWidth(30);
                break;
            case NAME_COLUMN:
                col.setPreferredWidth(150);
                break;
            case AVAIL_COLUMN:
                col.setPreferredWidth(30);
                break;
            }
        }
    }

    // Description: Process a Help button click by displaying a JAVAHELP browser
    // Parameters: none
    // Return: none
    public void help()
    {
        theShell.launchHelp("novellnss", helpFile, wiz);
    }

    // Description: This code runs prior to the parent opening this page
    //   in the wizard. It fills in the page table if necessary.
    // Parameters: direction - passed on to the parent
    // Return: next page
    public int onActivate(int direction)
    {
        // In create mode the segment size and target drive come from StorageMain.NewRaidDevice
        // each time the page opens. Values typed earlier are kept only through setRaidSegmentSize
        // in nextPage.
        int nxtPage = super.onActivate(direction);
        if (editObject == null)
        {
            segmentSize = StorageMain.NewRaidDevice.getRaidSegmentSize();
            newDrive = StorageMain.NewRaidDevice;
        }
        else
            editObjectIsSharable = editObject.getSharable();

        // The list is built once. Going back and forth keeps the user's selections unless the
        // segment size changes, which calls fillList again.
        if (displayList.size() <= 0)
            fillList();
        storageTable.updateUI();

        if (editObject == null)
            segSizeText.requestFocus();

        return nxtPage;
    }

    // Description: This code runs prior to the parent advancing from
    //   this page to the next page. It validates the page and calls
    //   processStorageList() to build the segment list from the
    //   information on this page.
    //  Parameters: none
    // Return: 0 if didn't fail or -1 if failed
    public int nextPage()
    {
        long segSize = 0;
        // Validate user input on page
        if (editObject == null)
        {
            // Returns -1 for text that is not a number, after a warning has been shown.
            segSize = testRaidSize();
            if (segSize == -1)
                return -1;
            StorageMain.NewRaidDevice.setRaidSegmentSize(segSize);
        }

        /* Test to see if the user is allowed to advance to the next
           page. The user must have selected at least one storage
           device on this page. If this test succeeds, call a function
           that takes the table rows and converts them to a list of
           selected devices. */
        if (!testForSelectedObjects())
            return -1;

        // Its return value is always 0, so it is not checked.
        processStorageList();
        return 0;
    } // end of nextPage


    // Description: This code runs on finish. It builds the list of new
    //   segments and asks the server to expand the edited raid device.
    // Parameters: none
    // Return: false if nothing was selected, otherwise true
    public boolean finish()
    {
        // Cleared first so a run that stops early never reports an earlier success.
        finishSuccess = false;
        int result = 0;
        /* Test to see if the user has selected at least one storage
           device on this page. If this test succeeds, call a function
           that takes the table rows and converts them to a list of
           selected devices. */
        if (!testForSelectedObjects())
            return false;


        // This fills newSegList with one clone per selected row. Those clones are what the server
        // is asked to add.
        result = processStorageList();
        if (result == 0)
        {
            Cursor waitCursor = getCursor();
            this.setCursor(new Cursor(Cursor.WAIT_CURSOR));

            xmlElement returnElem = null;
            // With no new segments, nothing is sent and no reply is checked.
            if (newSegList.size() > 0)
            {
                returnElem = StorageMain.buildServerMessage.expandRaidDevice(
                               editObject,
                               newSegList);
                result = (checkForRAIDErrors(returnElem)?-1:0);
            }
            // The storage data is refreshed whether or not the server reported errors, since a
            // partial expand may have changed the disks.
            StorageMain.statStorage.initialize();
            this.setCursor(waitCursor);
            finishSuccess = (result == 0);
        }
        else
            finishSuccess = (result == 0);
        
        // Returns true whenever something was selected, even if the server failed. The outcome is
        // kept in finishSuccess.
        return true;

    } // end of finish

    // Description: Reports whether the last finish action completed successfully.
    // Parameters: none
    // Return: finishSucess - boolean variable indicating that the finish
    //                        action was successful
    private boolean wasFinishSuccessful()
    {
        return finishSuccess;
    }

    // Description: This function checks that objects have been selected.
    // Parameters: none
    // Return: boolean result of test
    private boolean testForSelectedObjects()
    {
        // Make sure user selected something
        boolean result = true;
        // In create mode some size must be chosen. In edit mode the total must grow past the
        // drive's current size. For example, a 1000 MB drive plus one 200 MB segment gives 1200,
        // which passes, while 1000 alone fails.
        if ((editObject == null && objSize <= 0) ||
                (editObject != null && objSize <= editObject.getDriveSize()))
        {
            result = false;
            BuildServerMessage.displayError(null, NSSAdminTools.getString("raidNoSelectionError"));
        }
        return result;
    }

    /**
     * Returns true when an error was found. It shows one message chosen from the partial-result
     * counts, except that result code 21702 returns true with no message.
     */
    public static boolean checkForRAIDErrors(xmlElement returnElem)
    {
        StringBuffer errorStr = new StringBuffer();
        boolean status = false;
        // The requested, created, added and stranded partition counts, plus a flag tag for
        // reaching the maximum partition count. They are filled from TAG_PARTIALRESULT.
        xmlTagList[] tagList = new xmlTagList[5];
        tagList[0] = new xmlTagList("TAG_PARTITIONSREQUESTED", 4);
        tagList[1] = new xmlTagList("TAG_PARTITIONSCREATED", 4);
        tagList[2] = new xmlTagList("TAG_PARTITIONSADDED", 4);
        tagList[3] = new xmlTagList("TAG_PARTITIONSSTRANDED", 4);
        tagList[4] = new xmlTagList("TAG_MAXPARTITIONS", 1);

        int result = StorageMain.buildServerMessage.XMLCheckTagAndResult(returnElem.getTagName(), returnElem);
        if (result == 21702)
            return true;
        if (result == 0)
        {
            xmlElement elem = returnElem.getTagElement(NSSAdminTools.getXMLTag("TAG_PARTIALRESULT"));
            if (elem != null)
            {
                int partResult = elem.getTagContents(tagList);
                if (partResult == 0)
                {
                    // When the maximum was reached, that message replaces the count comparison.
                    if (tagList[4].tagFound())
                    {
                        errorStr.append(NSSAdminTools.getString("raidMaxError"));
                    }
                    else
                    {
                        int partsReq = StorageMain.statStorage.stringToInt(tagList[0].getTagContent());
                        int partsCreated = StorageMain.statStorage.stringToInt(tagList[1].getTagContent());
                        int partsAdded = StorageMain.statStorage.stringToInt(tagList[2].getTagContent());
                        int partsStranded = StorageMain.statStorage.stringToInt(tagList[3].getTagContent());
                        // The comparison goes requested against created first, then created
                        // against added. Stranded partitions only choose between the wording with
                        // or without deletion. For example, 3 requested, 2 created, 1 added and 1
                        // stranded gives raidCreateAddDeleteError.
                        if (partsReq != partsCreated)
                        {
                            if (partsCreated != partsAdded)
                            {
                                if (partsStranded > 0)
                                    errorStr.append(NSSAdminTools.getString("raidCreateAddDeleteError"));
                                else
                                    errorStr.append(NSSAdminTools.getString("raidCreateAddError"));
                            }
                            else
                                errorStr.append(NSSAdminTools.getString("raidCreateError"));
                        }
                        else
                        {
                            // All requested partitions were created. The only possible fault left
                            // is in adding them, and equal counts give no message.
                            if (partsCreated != partsAdded)
                            {
                                if (partsStranded > 0)
                                    errorStr.append(NSSAdminTools.getString("raidAddDeleteError"));
                                else
                                    errorStr.append(NSSAdminTools.getString("raidAddError"));
                            }
                        }
                    }
                }
                else
                    errorStr.append(NSSAdminTools.getString("raidPartialFailure"));
            }
        }
        else
            errorStr.append(NSSAdminTools.getString("NotComplete"));

        if (errorStr.length() > 0)
        {
            status = true;
            BuildServerMessage.displayError(null, errorStr.toString());
        }

        return status;
    }

    // Description: This function fills the displayList vector with the free
    //   space partitions that can hold a segment and rebuilds the table rows.
    // Parameters: none
    // Return: none
    private void fillList()
    {
        // The rows are rebuilt from scratch, so every earlier selection is dropped. Each refill
        // needs the user to select again.
        customDataModel.clearVector();
        displayList.removeAllElements();
        selectedCount = 0;
        objSize = (editObject == null) ? 0 : editObject.getDriveSize();
        objSizeLabel.setText(String.valueOf(objSize));
        storageTable.repaint();
       
        long minSegSize = MIN_RAID_SEGMENT_SIZE;
        // A segment size of zero or less falls back to MIN_RAID_SEGMENT_SIZE. This way, an empty
        // or zero field still hides spaces too small to hold any segment.
        if (segmentSize > 0)
            minSegSize = segmentSize;
        Vector freeSpaceList = StorageMain.statStorage.getPartitionFreeSpaceList();
        for (int i = 0; i < freeSpaceList.size(); i++)
        {
            Partition partObj = (Partition)freeSpaceList.elementAt(i);
            int partitionType = partObj.getPartitionType();
            long partitionSize = partObj.getPartitionSizeInMB();
            boolean showPartition = false;
            // Only free-space entries of type 0 are offered, and only those at least one segment
            // large.
            if (partitionType == 0)
            {
                if (partitionSize >= minSegSize)
                    showPartition  = true;
            }
            if (showPartition)
                displayList.addElement(partObj);
        }
        Object node = null;
        String name = "";
        String type = NSSAdminTools.getString("unpartType");
        long  bookedSize = 0, total = 0, free = 0;
        long  used = 0;
        long newFreeSize = 0;
        // build the vector containing items for the table
        for (int i = 0; i < displayList.size(); i++)
        {
            Partition partObj = (Partition)displayList.elementAt(i);
            name = partObj.getUnpartitionedName();
            total = partObj.getPartitionSizeInMB();
            free = partObj.getPartitionSizeInMB();
            node = new NSSListData(type);
            ((NSSListData)node).setDeviceName(name);
            ((NSSListData)node).setUseThis(false);
            ((NSSListData)node).setTotalSize(total);
            ((NSSListData)node).setFreeSize(free);
            ((NSSListData)node).setUsedSize(used);
            ((NSSListData)node).setUserObject(new Integer(i));
            customDataModel.addNode((NSSListData)node);
        }

    }

    // Description: This static function builds the raid segment list
    //   from the devices selected by the user, either on the new raid
    //   device or in the list of segments to add to the edited device.
    // Parameters: none
    // Return: 0
    public static int processStorageList()
    {
        NSSListData node = null;
        DiskDrive diskObj = null;
        int returnStatus = 0;
        String newLine = NSSAdminTools.getString("newLine");
        // A new device's segment list is cleared first, so repeated Next clicks do not stack
        // duplicates. In edit mode newSegList is not cleared here.
        if (editObject == null)
            newDrive.clearRaidSegmentList();

        for (int i = 0; i < customDataModel.nodevector.size(); i++)
        {
            node = (NSSListData)customDataModel.nodevector.elementAt(i);
            if (node.getUseThis())
            {
                int objIndex = node.getUserObject().intValue();
                Partition freeSpacePart = (Partition)displayList.elementAt(objIndex);
                // A copy is changed so the free-space entry in displayList stays as it was for a
                // later rebuild. setFreeSpacePartFrom keeps the link back to it.
                Partition partObj = (Partition)freeSpacePart.clone();
                partObj.setPartType(207);
                partObj.setFreeSpacePartFrom(freeSpacePart);
                // Each selected area gives exactly one segment of segmentSize MB, however much
                // free space it has.
                partObj.setPartitionSizeInMB(segmentSize);
                partObj.setHotFixSizeInBytes(0);
                partObj.setDataSize(segmentSize);
                
                if (editObject == null)
                    newDrive.addRaidPartition(partObj);
                else
                    newSegList.addElement(partObj);
            }
        }
        return returnStatus;
    }

    // Description: keyPressed is required by the KeyListener listener.
    //   It is not used by this class, but is declared here to complete
    //   the interface definition
    // Parameters: KeyEvent
    //   Returns: none
    public void  keyPressed(KeyEvent e) {}


    // Description: keyTyped is required by the KeyListener listener.
    //   It is not used by this class, but is declared here to
    //    complete the interface definition
    // Parameters: KeyEvent
    //    Returns: none
    public void  keyTyped(KeyEvent e) {}

    // Description: keyReleased is called when the use releases a key.
    //               use this opportunity to adjust to the entered raid size.
    // Parameters: KeyEvent
    //    Returns: none
    public void  keyReleased(KeyEvent e)
    {
        switch (e.getKeyCode())
        {
        case KeyEvent.VK_ESCAPE:
            // The listener is removed while the field is rewritten and the table refilled, so that
            // setText and focus changes do not re-enter this method, then added back.
            segSizeText.removeKeyListener(this);
            resetToOrigSegmentSize();
            segSizeText.addKeyListener(this);
            break;
        default:
            segSizeText.removeKeyListener(this);
            // Any key other than Escape parses the text again. On invalid input testRaidSize has
            // already reset the field to "0", and the table is left as it was.
            long segSize = testRaidSize();
            if (segSize != -1)
            {
                segmentSize = (long)Double.valueOf(segSizeText.getText()).doubleValue();
                // A new segment size changes which free-space areas qualify, so the rows are
                // rebuilt and any selections are cleared.
                fillList();
            }
            segSizeText.addKeyListener(this);
        }
    }


    // Description: Recomputes the total raid size when the used column
    //   changes and processes changes of the select column.
    // Parameters: TableModelEvent
    //   Returns: none
    public void tableChanged(TableModelEvent e)
    {
        int rowNum = e.getFirstRow();
        int colNum = e.getColumn();

        // setValueAt fires column 1 after a select change, so the total is recomputed from all
        // rows each time. It does not add on the change, which keeps it right after a deselect
        // too.
        if (colNum == USED_COLUMN)
        {
            Integer used = null;
            if (editObject == null)
                objSize = 0;
            else
                objSize = editObject.getDriveSize();
            for (int row = 0;row < customDataModel.nodevector.size(); row++)
            {
                // The used column holds Integer values from getValueAt. This cast depends on that.
                used = (Integer)tableModel.getValueAt(row,colNum);
                objSize += used.longValue();
            }
            objSizeLabel.setText(String.valueOf(objSize));
        }
        else if (colNum == SELECT_COLUMN)
            processSelectColumn(rowNum);
    }

    // Description: processSelectColumn is called when the select column of
    //   a row has been changed by the user. A device whose sharable state
    //   differs from the edited device, or from the devices already
    //   selected, is rejected with a warning and de-selected. The number
    //   of selected devices is tracked when creating a new device.
    // Parameters: rowNum - the row number selected by the user
    //      Returns: none
    private void processSelectColumn(int rowNum)
    {
        // Both names hold 0, the select column. unselectCol is not read.
        int selectCol = 0, unselectCol = 0;

        Boolean selection = (Boolean)tableModel.getValueAt(rowNum, selectCol);
        NSSListData data = (NSSListData)customDataModel.nodevector.elementAt(rowNum);
        long maxAvail = data.getTotalSize();
        int index = data.getUserObject();
        Partition part = (Partition)displayList.elementAt(index);
        DiskDrive diskObject = part.getDiskDrive();
        boolean isSharable = diskObject.getSharable();

        // Unboxed, so the select column must hold a Boolean, which getValueAt provides for column
        // 0.
        if (selection) // selecting
        {
            // Every segment of one device must share the sharable state of the edited drive, or of
            // the first row chosen in create mode. A mismatch is undone right away.
            if (editObject != null)
            {
                if (editObjectIsSharable != isSharable)
                {
                    if (editObjectIsSharable) // true
                        BuildServerMessage.displayWarning(null, NSSAdminTools.getString("IncreaseShareError"));
                    else
                        BuildServerMessage.displayWarning(null, NSSAdminTools.getString("IncreaseNonShareError"));
                    // The row is reset the same way as a deselect in setValueAt: not used, used 0,
                    // and free back to the full size.
                    data.setUseThis(false);
                    data.setUsedSize(0);
                    data.setFreeSize(new Integer((int)maxAvail));
                    customDataModel.fireTableCellUpdated(rowNum, USED_COLUMN);
                }
            }
            else
            {
                if (selectedCount == 0)
                {
                    selectedIsSharable = isSharable;
                    selectedCount++;
                }
                else
                {
                    if (selectedIsSharable != isSharable)
                    {
                        if (selectedIsSharable) // true
                            BuildServerMessage.displayWarning(null, NSSAdminTools.getString("CreateShareError"));
                        else
                            BuildServerMessage.displayWarning(null, NSSAdminTools.getString("CreateNonShareError"));
                        data.setUseThis(false);
                        data.setUsedSize(0);
                        data.setFreeSize(new Integer((int)maxAvail));
                        customDataModel.fireTableCellUpdated(rowNum, USED_COLUMN);
                    }
                    else
                    {
                        selectedCount++;
                    }
                }
            }
        }
        else // deselecting
        {
            // Decrementing mirrors the increment above, so unchecking the last row lets the next
            // selection set a new sharable state.
            if (editObject == null)
                selectedCount--;
        }
    }

    // Description: Converts the segment size entered by the user. On invalid
    //   input a warning is shown and the field is reset to 0.
    // Parameters: none
    //      Returns: long containing segment size, or -1 if the input is invalid
    private long testRaidSize()
    {
        long segSize = -1;
        try
        {
            // The field is read as a number of MB. Decimals parse here, and anything non-numeric
            // goes to the catch below.
            segSize = StorageMain.convertSizeToBytes(Double.valueOf(segSizeText.getText()).doubleValue(),
                                                     StorageMain.getPowerInt(NSSAdminTools.getString("mbString")));
        }
        catch (NumberFormatException e)
        {
            BuildServerMessage.displayWarning(null,
                                              MessageFormat.format(NSSAdminTools.getString("RaidSizeError"),
                                                                   new Object[] {segSizeText.getText()+NSSAdminTools.getString("mbString")}));
            // The field is reset to "0" so the same bad text does not warn again on the next key.
            segSizeText.setText("0");
        }
        return segSize;
    }

    // Description: This resets the raid size displayed in the raid layer dialog
    //   and segment size displayed in the wizard dialog to be the original segment size
    // Parameters: none
    //      Returns: none
    private void  resetToOrigSegmentSize()
    {
        // Escape brings back the size stored on the device rather than the last valid value typed.
        if (editObject == null)
            segmentSize = StorageMain.NewRaidDevice.getRaidSegmentSize();
        else
            segmentSize = editObject.getRaidSegmentSize();
        segSizeText.setText(String.valueOf(segmentSize));
        fillList();
    }

    // Description: cached Boolean class
    static private Class booleanClass;

    // Description: loads a class by name
    static Class class$(String classname)
    { 
        // Used only to load the Boolean and Integer classes once. A missing core class is turned
        // into an Error.
        try { return Class.forName(classname); } 
        catch (ClassNotFoundException ex) { throw new NoClassDefFoundError(ex.getMessage()); } 
    }

    // Description: cached Integer class
    static private Class integerClass;

    // The following class is required to control which
    // custom cell renderer to use when displaying the column data
    // from the controlled table. See code in method
    // getTableCellRenderComponent to see how this is done.
    protected class CustomCellRenderer extends JLabel implements TableCellRenderer
    {
        private CustomDataModel model;

        // Description: constructor for CustomeCellRenderer class
        // Parameters: CustomDataModel - for lables and info of the table
        //       Returns: none
        public CustomCellRenderer(CustomDataModel model)
        {
            this.model = model;
        }

        // Description: getTableCellRenderComponent is required by the TableCellRenderer interface.
        //   It allows  you to format the tables visually.
        // Parameters: table - the table this cell belongs to
        //   value - the value in this columns cell
        //   isSelected - was this row selected
        //   column - name of the column (label)
        //      Returns: cell component
        public Component  getTableCellRendererComponent(JTable  table, Object value,
                                                        boolean isSelected, boolean hasFocus, int row, int column)
        {
            // Kept in the static field so other code can read the selection state of the cell
            // being drawn last.
            selected = isSelected;
            // Apply the renderer to all columns
            // except those using a checkbox or
            // numeral editor.
            if ((model.getColumnClass(column) != ((booleanClass == null ? booleanClass =
                                                       class$("java.lang.Boolean") : booleanClass))) &&
                (model.getColumnClass(column) != ((integerClass == null ? integerClass =
                                                       class$("java.lang.Integer") : integerClass))))
                this.setText((String)model.getValueAt(row, column));
            return this;
        }
    }

    /**
     * Table model over nodevector. Columns are select (Boolean), used MB (Integer), device name
     * (String) and available MB (Integer).
     */
    protected class CustomDataModel extends AbstractTableModel
    {
        private final String[] columnNames;

        public Vector nodevector;

        // Description: constructor for CustomDataModel
        // Parameters: none
        // Returns: none
        public CustomDataModel()
        {
            String[] columnName =
            {
                "  ", // Selectcolumn
                NSSAdminTools.getString("volUsedHeader"),
                NSSAdminTools.getString("volStorageHeader"),
                NSSAdminTools.getString("volAvailHeader"),
            };
            
            columnNames = columnName;
            nodevector = new Vector();
        }

        // Description: getColumnName returns the name in the label of the specified column
        // Parameters: column - column index of label desired
        // Returns: string containing column label
        public String getColumnName(int column)
        {
            return columnNames[column];
        }

        // Description: getColumnCount returns the number of columns
        // Parameters: none
        // Returns: int number of columns
        public int getColumnCount()
        {
            return columnNames.length;
        }

        // Description: getRowCount returns the number of rows in the table
        // Parameters: none
        // Returns: int number of rows
        public int getRowCount()
        {
            return nodevector.size();
        }

        // Description: isCellEditable informs the caller if the specified
        //   coordinates are valid to change
        // Parameters: row - the row of the cell being checked
        //             column - the column of the cell being checked
        // Returns: boolean true or false based on class of object contained in specified cell
        public boolean isCellEditable(int row, int column)
        {
            boolean returnVal = false;
            Class colClass = getColumnClass(column);
            String colName = getColumnName(column);
            // Only the check-box column can be edited. The used and available figures follow from
            // it.
            if ((colClass == (booleanClass == null ? booleanClass =
                                  class$("java.lang.Boolean") : booleanClass)))
                returnVal = true;
            return returnVal;
        }

        // Description: getColumnClass returns the class associated with the specified column
        // Parameters: column - the column interested in
        // Returns: Class type
        public Class getColumnClass(int column)
        {
            // The column type is taken from row 0. With no rows, getValueAt gives an empty String,
            // so every column reports String and none can be edited.
            return getValueAt(0, column).getClass();
        }

        // Description: setValueAt is called when a value in the table has been modified.
        //   It updates the associated vector.
        // Parameters: value - the object to store in the cell
        //             row - row index of cell
        //             column - column index of cell
        // Returns: none
        public void setValueAt(Object value, int row, int column)
        {
            NSSListData data = (NSSListData)nodevector.elementAt(row);
            // Selecting a row uses one segment of its free space
            if (column == 0)
            {
                long maxAvail = data.getTotalSize();
                data.setUseThis(((Boolean)value).booleanValue());
                if (((Boolean)value).booleanValue())
                {
                    // Selecting takes one segment from the area. For example, a 500 MB area with a
                    // 100 MB segment shows used 100 and available 400. Deselecting gives back all
                    // 500.
                    long usedSize = segmentSize;
                    long newFreeSize = maxAvail - segmentSize;
                    // Cast to int for the Integer the used column shows, so sizes are expected to
                    // fit in an int.
                    data.setUsedSize(new Integer((int)usedSize));
                    data.setFreeSize(newFreeSize);
                }
                else
                {
                    data.setUsedSize(0);
                    data.setFreeSize(new Integer((int)maxAvail));
                }
                // Updating columns 1 and 3 makes tableChanged recompute the total size. The final
                // event for column 0 then runs the sharable check.
                fireTableCellUpdated(row,1);
                fireTableCellUpdated(row,3);
            }
            fireTableCellUpdated(row,column);
        }

        // Description: getValueAt returns an object containing the
        //    informatioin in required fields of the vector for the
        //    specifed location in the grid.
        // Parameters: row index of item desired
        //             column index of item desired
        // Returns: object containing desired information
        public Object getValueAt(int row, int column)
        {
            // Rows or columns out of range give an empty String, which getColumnClass relies on
            // for an empty table.
            Object temp = new String("");
            if (row >= 0 && row < nodevector.size())
            {
                NSSListData data = (NSSListData)nodevector.elementAt(row);
                switch (column)
                {
                case 0:
                {
                    Boolean b = new Boolean(data.getUseThis());
                    temp = b;
                    break;
                }
                case 1:
                {
                    Integer i = new Integer(String.valueOf(data.getUsedSize()));
                    temp = i;
                    break;
                }
                case 2:
                    temp = data.getDeviceName();
                    break;
                case 3:
                {
                    Integer i = new Integer(String.valueOf(data.getFreeSize()));
                    temp = i;
                    break;
                }
                }
            }
            return temp;
        }

        // Description: addNode adds a node in the specified vector of objects
        // Parameters: NSSListData to be added
        // Returns: none
        public void addNode(NSSListData node)
        {
            nodevector.addElement(node);
        }

        // Description: prints the contents of the nodevector
        // Parameters: none
        // Returns: none
        public void printInfo()
        {
            System.out.println("This device data model has elements "+nodevector.size());
            for (int i = 0; i < nodevector.size(); i++)
            {
                NSSListData node = (NSSListData)nodevector.elementAt(i);

                System.out.println("Node"+i+" useThis="+node.getUseThis() +
                                   " name="+node.getName() +
                                   " Device Name ="+node.getDeviceName()+
                                   " Total Size ="+node.getTotalSize()+
                                   " Free Size ="+node.getFreeSize()+
                                   " Used Size ="+node.getUsedSize() +
                                   " Booked Size = "+node.getBookedSize() );
            }
        }

        // Description: clears all the elements in the vector and creates a 
        //  new vector
        // Parameters: none
        // Returns: none
        public void clearVector()
        {
            // A new Vector is made after clearing. Code that kept the old nodevector reference
            // sees it empty and not refilled.
            nodevector.removeAllElements();
            nodevector = new Vector(10);
        }
    }
}

/*
 * A modal dialog lists the partitions that can be added as mirrors of one partition, shows the
 * details of the chosen entry, and on OK asks the server to add every selected partition to that
 * mirror. Each constructor builds fixed-position widgets in initDialog, fills the list through
 * fillPartitionList, shows the first entry and then opens the dialog. List row i always names
 * element i of partVector, so selection indices are used directly as vector indices. A successful
 * add sets the static refreshParts flag, which callers read through refreshDisplayParts once the
 * blocking constructor has returned.
 */
package com.novell.nss.admin;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NTitledPanel;
import com.novell.application.console.widgets.NWrapLabel;
import com.novell.utility.localization.Loc;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Acts as its own listener for both the list selection and all three buttons.
 */
public class AddPartitionMirror extends JDialog implements ListSelectionListener, ActionListener {

    //private-----------------------------------------------------------
    private static final NSSAdminTools adminRes = new NSSAdminTools();
    private JDialog parent;
    private Shell theShell;
    private Partition curPart;
    /**
     * Static, so all instances share it; each constructor resets it to false, and only a server
     * status of 0 in addMirror sets it to true.
     */
    private static boolean refreshParts;
    /**
     * Makes sure addNotify adds the window insets only once.
     */
    boolean frameSizeAdjusted = false;

    private JButton okButton;
    private JButton cancelButton;
    private JButton helpButton;
    /**
     * Rows hold partition names in the same order as partVector, which is what lets addMirror and
     * updateFields index partVector with list indices.
     */
    private DefaultListModel listmodel = new DefaultListModel();
    private JList displayList = new JList(listmodel);
    private JLabel deviceID = new JLabel();
    private JLabel partName = new JLabel();
    private JLabel partID = new JLabel();
    private JLabel mirrorID = new JLabel();
    private JLabel totalSize = new JLabel();
    private JLabel hotfixSize = new JLabel();
    private JLabel hotfixPercent = new JLabel();
    private JLabel dataArea = new JLabel();
    /**
     * Stays null until fillPartitionList runs, and stays null if the storage query returns null.
     */
    private Vector partVector = null;

    //public------------------------------------------------------------
    // Constructor, with a parent window
    public AddPartitionMirror(JDialog parent, Shell theShell, Partition curPart) {

        // Passing the parent makes it the owner of this dialog.
        super(parent);
        setName("AddPartitionMirror");
        this.parent = parent;
        this.theShell = theShell;
        this.curPart = curPart;
        // Clears any result left by an earlier dialog, so refreshDisplayParts reports only this
        // dialog's outcome.
        refreshParts = false;

        initDialog();

        setLocationRelativeTo(parent);

        fillPartitionList();
        // With an empty list, selecting index 0 selects nothing, and updateFields is still called
        // directly because no selection event fires. The vector must already be filled at this
        // point or the fields stay empty.
        displayList.setSelectedIndex(0);
        updateFields(0);
        // The dialog is modal, so this call blocks until closeDialog hides it; the constructor
        // returns only after the user has finished.
        setVisible(true);
    }

    // Constructor, without a parent window
    public AddPartitionMirror(Shell theShell, Partition curPart) {

        // No owner is given, so the implicit super() creates an unowned dialog.
        setName("AddPartitionMirror");
        this.parent = null;
        this.theShell = theShell;
        this.curPart = curPart;
        refreshParts = false;

        initDialog();

        // Fixed position on the screen
        setLocation(100, 100);

        fillPartitionList();

        // local update
        displayList.setSelectedIndex(0);
        updateFields(0);
        setVisible(true);

    }

    private void initDialog() {

        // Reads curPart, so the field must be set before initDialog is called; both constructors
        // do this.
        setTitle(NSSAdminTools.getString("AddMirrorTitle") + curPart.getDescription());
        setResizable(false);

        // With no layout manager, every component is placed only by its setBounds call, so any
        // size change means editing the coordinates by hand.
        getContentPane().setLayout(null);

        // addNotify later grows this size by the frame insets, so 560 by 314 ends up as the area
        // inside the borders.
        setSize(560, 314);

        // Kept hidden while the constructor fills the list; the constructor shows it at the end.
        setVisible(false);

        setModal(true);

        NTitledPanel mirPanel = new NTitledPanel(NSSAdminTools.getString("UnusedMirrorTitle"));

        mirPanel.setLayout(null);
        getContentPane().add(mirPanel);

        mirPanel.setLayout(null);

        mirPanel.setBounds(10, 10, 180, 250);

        NConeFactory.novellJList(displayList, NSSAdminTools.getString("UnusedMirrorTitle"), "");

        JScrollPane listScroller = new JScrollPane(displayList);

        // Several partitions can be picked at once, and addMirror sends every selected one in a
        // single request.
        displayList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

        mirPanel.add(listScroller);

        listScroller.setBounds(10, 20, 160, 220);

        // Listener for the list box
        displayList.addListSelectionListener(this);

        JLabel tempLabel = new JLabel(NSSAdminTools.getString("deviceIDLabel"));

        // The label text is set again with the hot-key marker stripped out.
        tempLabel.setText(Loc.removeHotChar(NSSAdminTools.getString("deviceIDLabel")));

        getContentPane().add(tempLabel);

        tempLabel.setBounds(200, 30, 112, 20);

        getContentPane().add(deviceID);

        deviceID.setBounds(315, 30, 235, 20);

        tempLabel = new JLabel(NSSAdminTools.getString("objectLabel"));

        getContentPane().add(tempLabel);

        tempLabel.setBounds(200, 50, 112, 20);

        getContentPane().add(partName);

        partName.setBounds(315, 50, 235, 20);

        tempLabel = new JLabel(NSSAdminTools.getString("PartIDLabel"));

        getContentPane().add(tempLabel);

        tempLabel.setBounds(200, 70, 112, 20);

        getContentPane().add(partID);

        partID.setBounds(315, 70, 235, 20);

        tempLabel = new JLabel(NSSAdminTools.getString("MirrorIDLabel"));

        getContentPane().add(tempLabel);

        tempLabel.setBounds(200, 90, 112, 20);

        getContentPane().add(mirrorID);

        mirrorID.setBounds(315, 90, 235, 20);

        tempLabel = new JLabel(NSSAdminTools.getString("totalSize"));

        getContentPane().add(tempLabel);

        // The total size row starts at x 200, while the hot fix and data rows start at x 220 so
        // they sit indented under it. All three value labels are right aligned and end at x 425,
        // so their numbers line up.
        tempLabel.setBounds(200, 130, 80, 20);

        getContentPane().add(totalSize);

        totalSize.setHorizontalAlignment(SwingConstants.RIGHT);

        totalSize.setBounds(280, 130, 145, 20);

        tempLabel = new JLabel(NSSAdminTools.getString("partHotFixSize"));

        getContentPane().add(tempLabel);

        tempLabel.setBounds(220, 150, 80, 20);

        getContentPane().add(hotfixSize);

        hotfixSize.setHorizontalAlignment(SwingConstants.RIGHT);

        hotfixSize.setBounds(300, 150, 125, 20);

        getContentPane().add(hotfixPercent);

        hotfixPercent.setBounds(452, 150, 80, 20);

        tempLabel = new JLabel(NSSAdminTools.getString("dataArea"));

        getContentPane().add(tempLabel);

        tempLabel.setBounds(220, 170, 80, 20);

        getContentPane().add(dataArea);

        dataArea.setHorizontalAlignment(SwingConstants.RIGHT);

        dataArea.setBounds(300, 170, 125, 20);

        // Information label at the bottom
        NWrapLabel tempWrapLabel = new NWrapLabel(NSSAdminTools.getString("AddMirrorInfo"), false) {
            // The wrap label reports a fixed 50 by 50 preferred and minimum size; the area it
            // actually uses comes from setBounds below.
            public Dimension getPreferredSize() {
                return new Dimension(50, 50);
            }

            public Dimension getMinimumSize() {
                return getPreferredSize();
            }

        };

        getContentPane().add(tempWrapLabel);

        tempWrapLabel.setBounds(200, 210, 360, 60);

	okButton = new JButton(NSSAdminTools.getString("OKButton"));
        NConeFactory.novellJButton( okButton, Loc.removeHotChar(NSSAdminTools.getString("OKButton")), "");

        getContentPane().add(okButton);

        okButton.setBounds(275, 280, 85, 24);

        // All three buttons report to actionPerformed, which tells them apart by event source.
        okButton.addActionListener(this);

        cancelButton = new JButton(NSSAdminTools.getString("CancelButton"));
        NConeFactory.novellJButton( cancelButton, Loc.removeHotChar(NSSAdminTools.getString("CancelButton")), "");

        getContentPane().add(cancelButton);

        cancelButton.setBounds(370, 280, 85, 24);

        cancelButton.addActionListener(this);

	helpButton = new JButton(NSSAdminTools.getString("HelpButton"));
        NConeFactory.novellJButton( helpButton, Loc.removeHotChar(NSSAdminTools.getString("HelpButton")), "");
        // The mnemonic is the first character of the localized string, so that string must not be
        // empty.
        helpButton.setMnemonic(NSSAdminTools.getString("HelpButtonMnemonic").charAt(0));

        getContentPane().add(helpButton);

        helpButton.setBounds(465, 280, 85, 24);

        helpButton.addActionListener(this);

    }

    // update text fields based on changes to the partition list
    private void updateFields(int index) {

        Partition selPart;
        String tempString;
        String storageString;
        StringBuffer devID = new StringBuffer("");
        StringBuffer partNam = new StringBuffer("");
        StringBuffer partIDText = new StringBuffer("");
        StringBuffer mirID = new StringBuffer("");
        StringBuffer totSize = new StringBuffer("");
        StringBuffer dataA = new StringBuffer("");
        StringBuffer hotFixSizeBytes = new StringBuffer("");
        StringBuffer hotFixPercent = new StringBuffer("");
        String dataPower = null;

        // A negative index, a null vector or an empty vector all take the else branch. The four ID
        // labels are still set below from buffers that stay empty in that case, so they are
        // cleared too. An index past the end is not checked here; callers pass 0 or the list's
        // selected index.
        if ( (index >= 0) && (partVector != null) && (partVector.size() > 0) ) {
            selPart = (Partition)partVector.elementAt(index);

            // Drive, partition and mirror IDs are shown in hexadecimal.
            devID.append(StorageMain.toHexString(selPart.getDiskDrive().getDriveID()));
            partNam.append(selPart.getDescription());
            partIDText.append(StorageMain.toHexString(selPart.getID()));
            mirID.append(StorageMain.toHexString(selPart.getMirrorID()));
            totSize.append(String.valueOf(selPart.getPartitionSizeInBytes()));
            hotFixSizeBytes.append(String.valueOf(selPart.getHotFixSizeInBytes()));
            hotFixPercent.append(selPart.getHotFixPercent());
            hotFixPercent.append(NSSAdminTools.getString("percent"));
	    dataA.append(String.valueOf(selPart.getDataSizeInBytes()));

            // The total size is formatted first, and getStringPower takes its unit power from the
            // result. The data area and hot fix sizes are then formatted with that same power, so
            // all three numbers appear in one unit and can be compared.
            storageString = StorageMain.getSizeString(totSize.toString(), NSSAdminTools.getString("byteString"));
            totalSize.setText(storageString);
            dataPower = StorageMain.getStringPower(storageString);
            // now update data area sizing
            tempString = dataA.toString();
            storageString = StorageMain.getSizeString(tempString, NSSAdminTools.getString("byteString"), dataPower);
            dataArea.setText(storageString);

            tempString = hotFixSizeBytes.toString();
            storageString = StorageMain.getSizeString(tempString, NSSAdminTools.getString("byteString"), dataPower);
            hotfixSize.setText(storageString);
            // The percent text is the partition's hot fix percent followed by the localized
            // percent suffix.
            hotfixPercent.setText(hotFixPercent.toString());

        }
        else {
            totalSize.setText("");
            hotfixSize.setText("");
            hotfixPercent.setText("");
        }

	deviceID.setText(devID.toString());

	partName.setText(partNam.toString());

	partID.setText(partIDText.toString());

	mirrorID.setText(mirID.toString());

    }

    /**
     * Only meaningful after the constructor has returned, since the modal dialog blocks until it
     * closes.
     */
    public static boolean refreshDisplayParts() {
        return refreshParts;
    }

    /**
     * getSize is read before super.addNotify, which gives the window its native frame and so its
     * insets. The stored size is then grown by those insets; for example insets of 4, 4, 23 and 4
     * turn 560 by 314 into 568 by 341.
     */
    public void addNotify() {
        Dimension size = getSize();

        super.addNotify();

        if (frameSizeAdjusted)
            return;

        frameSizeAdjusted = true;

        Insets insets = getInsets();

        setSize(insets.left + insets.right + size.width, insets.top + insets.bottom + size.height);

    }


    /**
     * Asks the storage cache for unused partitions that fit curPart's mirror ID, data size,
     * partition type and drive sharable flag. The model is cleared first so a repeated call does
     * not duplicate rows. A null result leaves the list empty.
     */
    void fillPartitionList() {

        partVector = StorageMain.statStorage.getUnusedMirrorPartitions(curPart.getMirrorID(),
                                                                       curPart.getDataSizeInBytes(),
                                                                       curPart.getPartitionType(),
                                                                       curPart.getDiskDrive().getSharable());

        listmodel.removeAllElements();

        if (partVector == null) {
            return;
        }

        for (int i = 0; i < partVector.size(); i++) {
            // This local shadows the curPart field; inside the loop it is the candidate partition,
            // not the one being mirrored.
            Partition curPart = (Partition)partVector.elementAt(i);

            // The list shows getPartitionName, while updateFields shows getDescription for the
            // same partition.
            listmodel.addElement(curPart.getPartitionName());
        }
    }

    /**
     * If nothing is selected it returns without calling the server, and actionPerformed still
     * closes the dialog.
     */
    private void addMirror() {

        int[] selIDs = displayList.getSelectedIndices();
        int selStatus = 1;

        if (selIDs.length == 0)
            return;

        Vector vecParts = new Vector();

        int arraySz = selIDs.length;

        for (int i = 0; i < arraySz; i++) {
            // Selected indices map straight into partVector because fillPartitionList added rows
            // in vector order.
            vecParts.addElement((Partition)partVector.elementAt(selIDs[i]));
        }

        Cursor oldCursor = getCursor();
        // The wait cursor covers both the server call and the storage reload, and is restored
        // afterwards.
        setCursor(new Cursor(Cursor.WAIT_CURSOR));

        selStatus = StorageMain.buildServerMessage.addPartitionToMirror(curPart, vecParts);
        // Status 0 is success; any other value leaves refreshParts false.
        if (selStatus == 0) {
            refreshParts = true;
        }

        // The storage cache is reloaded whatever the server returned.
        StorageMain.statStorage.initialize();
        setCursor(oldCursor);
    }

    // ************************************************
    // interface implementation
    public void actionPerformed(ActionEvent ev) {

        // Checking isEnabled ignores events from disabled buttons.
        Object eventSource = ev.getSource();

        // Add a mirror
        if (eventSource == okButton) {
            if (okButton.isEnabled() == true) {
                addMirror();
            }
            else {
                return; // ignore the button press
            }

            // Runs after addMirror whether or not the add succeeded.
            closeDialog(ev);

        }

        // After the OK branch the event also reaches this test; its source is not the cancel
        // button, so it falls into the else branch, where the help check does not match either.
        if (eventSource == cancelButton) {
            if (cancelButton.isEnabled() == true) {
                closeDialog(ev);
            }
            else {
                return; // ignore the button
            }

        }
        else {

            if (eventSource == helpButton) {
                if (helpButton.isEnabled() == true) {
                    showHelp();
                }
                else {
                    // unexpected situation ignore help request
                    return;  // ignore the button
                }
            }
        }
    }

    // listener for the partition list
    public void valueChanged(ListSelectionEvent ev) {

        // While several rows are selected, getSelectedIndex returns the lowest one, so the fields
        // show the first selected partition. An empty selection leaves the fields unchanged. This
        // runs on every event, including those fired while the selection is still adjusting.
        JList theList = (JList)ev.getSource();

        if (theList.isSelectionEmpty() == false) {
            updateFields(displayList.getSelectedIndex());
        }
    }

    /**
     * The dialog is only hidden, which ends the modal block in the constructor. Any exception from
     * hiding it is ignored.
     */
    void closeDialog(ActionEvent ev) {

        try {

            // Close it and dismiss
            setVisible(false);
        }
        catch (Exception e) {}
    }

    public void showHelp() {

        // Opens the addprtnmir topic of the novellnss help, with this dialog as its window.
        theShell.launchHelp("novellnss", "addprtnmir", this);
    }

}

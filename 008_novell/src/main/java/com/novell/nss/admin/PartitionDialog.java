/*
 * A modal Swing dialog that carves a new partition out of a free-space region picked from a list,
 * letting the user set its type, size, hot fix reserve, mirroring and label before submitting it
 * through StorageMain.buildServerMessage. The constructor builds the controls and loads usable
 * free-space regions into a list model and a parallel vector; selecting the first row drives
 * updateFields, which loads that region's sizes. The byte counts partSizeInBytes and
 * hotFixSizeInBytes are the shared state: text fields are parsed into them on focus loss, and the
 * update methods re-express them in each combo's chosen unit, then chain into data-area and mirror
 * refreshes. Setting combo selections fires item events back into those same methods, so each
 * update method guards itself with a boolean flag. The OK button runs createPartition, which
 * revalidates, submits, refreshes statStorage and disposes the dialog.
 */
package com.novell.nss.admin;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NTitledPanel;
import com.novell.nss.c1common.BuildC1ServerMessage;
import com.novell.utility.localization.Loc;

import java.awt.Cursor;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class PartitionDialog extends JDialog
        implements ListSelectionListener, ItemListener, ActionListener, FocusListener {

    /**
     * Single static resource lookup shared by every dialog instance; every label, mnemonic, error
     * text and the byte unit string used in size conversions comes from it.
     */
    private static final NSSAdminTools adminRes = new NSSAdminTools();

    private Frame parent;
    private String title;
    /**
     * Free-space region currently selected in the list, set by updateFields; null when the
     * selection is invalid or the list is empty.
     */
    private Partition curPart = null;
    /**
     * Partition built and submitted by createPartition, cloned from the selected free-space
     * region.
     */
    private Partition newPart = null;
    /**
     * When non-null, the OK button routes to modifyPartiton instead of createPartition.
     */
    private Partition editPart = null;
    /**
     * Kept parallel to mirrorIDCombo: element i is the partition whose mirror ID is shown as combo
     * item i. Both are cleared and refilled together in fillMirrorIDCombo.
     */
    private Vector mirrorToPartList = new Vector();

    /**
     * Kept parallel to the rows of listmodel, so a list index selects the region at the same index
     * here. Stays empty when no region passes the size filter.
     */
    private Vector freeSpacePartList = null;

    /**
     * Hex text of the mirror ID the user last chose, so that rebuilding mirrorIDCombo can reselect
     * it. An empty buffer means nothing is remembered.
     */
    private StringBuffer saveMirrorID = new StringBuffer();

    /**
     * Index in sizeCombo of the unit the partSize text is expressed in; getNewPartSizeInBytes uses
     * it as the power when converting the text back to bytes.
     */
    private int sizeIdx = -1;
    /**
     * Index in hotFixSizeCombo of the unit the hotFix text is expressed in; both the conversion to
     * bytes and the error text use it.
     */
    private int hotFixSizeIdx = -1;

    // controls/variables to avoid reentrant code
    private boolean inUpdateSizeCombo = false;
    /**
     * Each flag is set on entry to the method of matching name and cleared on exit, so a nested
     * call triggered by a selection or text change returns at once instead of recursing.
     */
    private boolean inUpdateHotFixSizeCombo = false;
    private boolean inUpdateHotFixPercentage = false;
    private boolean inChangePartitionSize = false;
    private boolean inGetNewPartSizeInBytes = false;
    private boolean inGetHotFixSizeInBytes = false;
    /**
     * Set while fillMirrorIDCombo empties and refills the combo, so the item events fired by
     * removeAllItems and addItem do not overwrite saveMirrorID in itemStateChanged.
     */
    private boolean buildingMirrorIDCombo = false;

    /**
     * Size of the new partition in bytes, the value the size text and the data area are derived
     * from. Unit changes re-express it without altering it, so switching units back and forth adds
     * no rounding.
     */
    private long partSizeInBytes = 0;
    /**
     * Hot fix reserve in bytes. It is derived from the hotFix text, from the percentage field, or
     * set to the 102400-byte default when a region is loaded.
     */
    private long hotFixSizeInBytes = 0;

    /**
     * False until the first updateFields call. While false, updateHotFixPercentage skips its range
     * check, so item events fired while the combos are filled during construction, with both byte
     * counts still zero, raise no error dialog.
     */
    private boolean updateFieldsCalled = false;

    private JLabel partitionLabelLabel = new JLabel();
    private JLabel hotFixLabel = new JLabel();
    private JLabel hotFixPercentLabel = new JLabel();
    private JLabel mirrorIDLabel = new JLabel();
    private JLabel deviceName = new JLabel();
    private JLabel vendor = new JLabel();
    private JLabel adaptorNumber = new JLabel();
    private JLabel deviceNumber = new JLabel();
    private JLabel dataArea = new JLabel();

    private JTextField partitionLabelText = new JTextField();

    private JTextField partSize = new JTextField();
    private JTextField hotFix = new JTextField();
    private JTextField hotFixPercentage = new JTextField();
    /**
     * Text of each size field captured on focus gain; focusLost compares against it and recomputes
     * only when the user actually changed the text.
     */
    private String partSizeFocus = new String();
    private String hotFixFocus = new String();
    private String hotFixPercentageFocus = new String();

    private JCheckBox hotFixCheckBox = new JCheckBox();
    private JCheckBox mirrorCheckBox = new JCheckBox();

    private JComboBox sizeCombo = new JComboBox();
    private JComboBox hotFixSizeCombo = new JComboBox();
    private JComboBox mirrorIDCombo = new JComboBox();

    private JRadioButton legacyRadio = new JRadioButton();
    private JRadioButton nssRadio = new JRadioButton();
    private JRadioButton newMirrorRadio = new JRadioButton();
    private JRadioButton mirrorToRadio = new JRadioButton();

    private DefaultListModel listmodel = new DefaultListModel();
    private JList displayList = new JList(listmodel);

    private JButton okButton = new JButton();
    private JButton cancelButton = new JButton();
    private JButton helpButton = new JButton();

    private Shell theShell;

    /**
     * Call order matters: fillListbox must run before anything reads freeSpacePartList, and the
     * unit combos must be filled before their indexes are set. Selecting row 0 then fires
     * valueChanged, which loads the first region through updateFields.
     */
    public PartitionDialog(
            Frame parentFrame,
            Shell theShell,
            String dialogTitle,
            Partition editPart) {
        super(parentFrame);

        parent = parentFrame;
        this.theShell = theShell;
        title = dialogTitle;
        this.editPart = editPart;

        initDialog();
        fillListbox();
        fillPowerCombos();
        // Both unit indexes start at the first, smallest unit until updateFields picks units that
        // suit the region's actual sizes.
        sizeIdx = 0;
        hotFixSizeIdx = 0;
        sizeCombo.setSelectedIndex(sizeIdx);
        hotFixSizeCombo.setSelectedIndex(hotFixSizeIdx);
        enableNSSFields();

        displayList.setSelectedIndex(0);

        // With no usable region fillListbox has already shown an error and disposed the dialog, so
        // it is not shown. Because the dialog is modal, setVisible(true) returns only after it is
        // hidden.
        if (freeSpacePartList.size() != 0) {
            setVisible(true);
        }

        // This line runs after setVisible(true) returns, which for a modal dialog is after the
        // user has closed it.
        addKeyListener(new SymKey());
    }

    /**
     * Lays out every control at fixed pixel positions on null layouts inside a 572 by 550 window
     * that cannot be resized. It registers this dialog as the listener for list selection, item,
     * action and focus events, so each handler must dispatch on the event source.
     */
    private void initDialog() {
        setTitle(title);
        this.getContentPane().setLayout(null);
        this.setSize(572, 550);
        this.setResizable(false);
        this.setModal(true);
        this.setLocationRelativeTo(parent);
        this.setVisible(false);

        // Left side panel begins here
        JPanel listPanel = new JPanel();
        this.getContentPane().add(listPanel);
        listPanel.setLayout(null);
        listPanel.setBounds(5, 5, 120, 440);

        // Device list panel
        JLabel label = new JLabel(adminRes.getString("deviceIDLabel"));
        NConeFactory.novellJLabel(label, Loc.removeHotChar(adminRes.getString("deviceIDLabel")), "");
        NConeFactory.makeRelation(label, displayList);
        Loc.setText(label, displayList, adminRes.getString("deviceIDLabel"));
        displayList.addFocusListener(this);

        listPanel.add(label);
        label.setBounds(5, 5, 100, 20);
        JScrollPane displayListPane = new JScrollPane(displayList);
        listPanel.add(displayListPane);
        displayListPane.setBounds(5, 25, 110, 415);
        displayList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        displayList.addListSelectionListener(this);

        // Right side
        JPanel rightPanel = new JPanel();
        NConeFactory.novellJPanel(rightPanel, "", "");
        this.getContentPane().add(rightPanel);
        rightPanel.setLayout(null);
        rightPanel.setBounds(130, 20, 435, 450);

        JLabel volumeDescLabel = new JLabel(adminRes.getString("descriptionLabel"));
        NConeFactory.novellJLabel(volumeDescLabel, Loc.removeHotChar(adminRes.getString("descriptionLabel")), "");
        rightPanel.add(volumeDescLabel);
        volumeDescLabel.setBounds(0, 5, 100, 20);

        rightPanel.add(deviceName);
        deviceName.setBounds(100, 5, 240, 20);

        JLabel k = new JLabel(adminRes.getString("vendorIdLabel"));
        NConeFactory.novellJLabel(k, Loc.removeHotChar(adminRes.getString("vendorIdLabel")), "");
        rightPanel.add(k);
        k.setBounds(0, 25, 100, 20);

        rightPanel.add(vendor);
        vendor.setBounds(100, 25, 210, 20);

        k = new JLabel(adminRes.getString("adaptorNumberLabel"));
        NConeFactory.novellJLabel(k, Loc.removeHotChar(adminRes.getString("adaptorNumberLabel")), "");
        rightPanel.add(k);
        k.setBounds(0, 45, 100, 20);

        rightPanel.add(adaptorNumber);
        adaptorNumber.setBounds(100, 45, 210, 20);

        k = new JLabel(adminRes.getString("deviceNumberLabel"));
        NConeFactory.novellJLabel(k, Loc.removeHotChar(adminRes.getString("deviceNumberLabel")), "");
        rightPanel.add(k);
        k.setBounds(0, 65, 100, 20);

        rightPanel.add(deviceNumber);
        deviceNumber.setBounds(100, 65, 210, 20);

        // Groups the two partition type radio buttons so that exactly one is selected; nssRadio
        // starts selected, so getPartitionType initially returns 105.
        ButtonGroup panelGroup = new ButtonGroup();

        NTitledPanel ntPanel = new NTitledPanel(adminRes.getString("PartInfoTypeLabel"));
        rightPanel.add(ntPanel);
        ntPanel.setLayout(null);
        ntPanel.setBounds(0, 100, 425, 50);

        nssRadio.setText(adminRes.getString("NSSType"));
        StringBuffer sBuffer = new StringBuffer();
        sBuffer.append(adminRes.getString("PartInfoTypeLabel"));
        sBuffer.append(Loc.removeHotChar(adminRes.getString("NSSType")));

        NConeFactory.novellJRadioButton(nssRadio, sBuffer.toString(), "");
        // Each mnemonic is the first character of its resource string, so an empty resource string
        // would throw here.
        nssRadio.setMnemonic((int) adminRes.getString("NSSTypeMnemonic").charAt(0));
        nssRadio.setActionCommand(adminRes.getString("NSSType"));

        nssRadio.setBounds(10, 20, 135, 20);
        nssRadio.setSelected(true);
        nssRadio.addItemListener(this);
        ntPanel.add(nssRadio);

        panelGroup.add(nssRadio);

        legacyRadio.setText(adminRes.getString("LegacyType"));
        NConeFactory.novellJRadioButton(legacyRadio, Loc.removeHotChar(adminRes.getString("LegacyType")), "");
        legacyRadio.setMnemonic((int) adminRes.getString("LegacyTypeMnemonic").charAt(0));
        legacyRadio.setActionCommand(adminRes.getString("LegacyType"));
        legacyRadio.setHorizontalAlignment(SwingConstants.CENTER);
        legacyRadio.setBounds(145, 20, 135, 20);
        legacyRadio.addItemListener(this);
        ntPanel.add(legacyRadio);

        panelGroup.add(legacyRadio);

        JLabel partSizeLabel = new JLabel();
        partSizeLabel.setText(adminRes.getString("SizeLabel"));
        NConeFactory.novellJLabel(partSizeLabel, Loc.removeHotChar(adminRes.getString("SizeLabel")), "");
        NConeFactory.makeRelation(partSizeLabel, partSize);
        partSizeLabel.setDisplayedMnemonic((int) adminRes.getString("objectSizeMnemonic").charAt(0));
        partSizeLabel.setLabelFor(partSize);
        rightPanel.add(partSizeLabel);
        partSizeLabel.setBounds(0, 180, 100, 20);

        rightPanel.add(partSize);
        partSize.setBounds(100, 180, 90, 20);

        partSize.addFocusListener(this);

        rightPanel.add(sizeCombo);
        NConeFactory.novellJComboBox(sizeCombo, adminRes.getString("SizeLabel"), "");
        sizeCombo.setBounds(200, 180, 65, 20);
        sizeCombo.addItemListener(this);

        JLabel label1 = new JLabel(adminRes.getString("dataArea"));
        NConeFactory.novellJLabel(label1, Loc.removeHotChar(adminRes.getString("dataArea")), "");

        rightPanel.add(label1);
        label1.setBounds(0, 200, 100, 20);

        rightPanel.add(dataArea);
        dataArea.setBounds(100, 200, 200, 20);

        hotFixCheckBox.setText(adminRes.getString("partHotFix"));
        NConeFactory.novellJCheckBox(hotFixCheckBox, Loc.removeHotChar(adminRes.getString("partHotFix")), "");
        hotFixCheckBox.setMnemonic((int) adminRes.getString("partHotFixMnemonic").charAt(0));
        rightPanel.add(hotFixCheckBox);
        hotFixCheckBox.setBounds(0, 240, 100, 20);
        hotFixCheckBox.setSelected(true);
        // The checkboxes use action listeners, which fire only on user clicks. A programmatic
        // setSelected in actionPerformed therefore does not re-enter actionPerformed.
        hotFixCheckBox.addActionListener(this);

        hotFixLabel.setText(adminRes.getString("partHotFixReserve"));
        NConeFactory.makeRelation(hotFixLabel, hotFix);
        hotFixLabel.setDisplayedMnemonic((int) adminRes.getString("partHotFixReserveMnemonic").charAt(0));
        hotFixLabel.setLabelFor(hotFix);
        rightPanel.add(hotFixLabel);
        hotFixLabel.setBounds(20, 260, 115, 20);

        rightPanel.add(hotFix);
        hotFix.setBounds(135, 260, 70, 20);

        hotFix.addFocusListener(this);

        NConeFactory.novellJComboBox(hotFixSizeCombo, adminRes.getString("partHotFixReserve"), "");
        rightPanel.add(hotFixSizeCombo);
        hotFixSizeCombo.setBounds(215, 260, 65, 20);
        hotFixSizeCombo.addItemListener(this);

        rightPanel.add(hotFixPercentage);
        hotFixPercentage.setBounds(350, 260, 40, 20);

        hotFixPercentage.addFocusListener(this);

        hotFixPercentLabel.setText(adminRes.getString("percent"));
        NConeFactory.makeRelation(hotFixPercentLabel, hotFixPercentage);
        // The accessible name is built from the percentage field's current text, which is still
        // empty at this point, followed by the localized "percentage" string.
        sBuffer = new StringBuffer();
        sBuffer.append(hotFixPercentage.getText());
        sBuffer.append(adminRes.getString("percentage"));
        NConeFactory.novellJTextField(hotFixPercentage, sBuffer.toString(), "");
        rightPanel.add(hotFixPercentLabel);
        hotFixPercentLabel.setBounds(395, 260, 30, 20);

        mirrorCheckBox.setText(adminRes.getString("partMirror"));
        NConeFactory.novellJCheckBox(mirrorCheckBox, Loc.removeHotChar(adminRes.getString("partMirror")), "");
        mirrorCheckBox.setMnemonic((int) adminRes.getString("partMirrorMnemonic").charAt(0));
        rightPanel.add(mirrorCheckBox);
        mirrorCheckBox.setBounds(0, 300, 100, 20);
        mirrorCheckBox.setSelected(true);
        mirrorCheckBox.addActionListener(this);

        // Separate group for the mirror choice, so choosing between a new mirror and an existing
        // one does not affect the type radios.
        ButtonGroup panelGroup1 = new ButtonGroup();
        JPanel mirrorPanel = new JPanel();
        NConeFactory.novellJPanel(mirrorPanel, "", "");
        rightPanel.add(mirrorPanel);
        mirrorPanel.setLayout(null);
        mirrorPanel.setBounds(0, 320, 425, 70);

        newMirrorRadio.setText(adminRes.getString("partNewMirror"));
        NConeFactory.novellJRadioButton(newMirrorRadio, Loc.removeHotChar(adminRes.getString("partNewMirror")), "");
        newMirrorRadio.setMnemonic((int) adminRes.getString("partNewMirrorMnemonic").charAt(0));
        newMirrorRadio.setActionCommand(adminRes.getString("partNewMirror"));
        newMirrorRadio.setSelected(false);
        newMirrorRadio.setBounds(20, 0, 180, 20);
        newMirrorRadio.setSelected(true);
        newMirrorRadio.addItemListener(this);
        mirrorPanel.add(newMirrorRadio);

        panelGroup1.add(newMirrorRadio);

        mirrorToRadio.setText(adminRes.getString("partExistingMirror"));
        NConeFactory.novellJRadioButton(mirrorToRadio, Loc.removeHotChar(adminRes.getString("partExistingMirror")), "");
        mirrorToRadio.setMnemonic((int) adminRes.getString("partExistingMirrorMnemonic").charAt(0));
        mirrorToRadio.setActionCommand(adminRes.getString("partExistingMirror"));
        mirrorToRadio.setBounds(20, 20, 180, 20);
        mirrorToRadio.addItemListener(this);
        mirrorPanel.add(mirrorToRadio);

        panelGroup1.add(mirrorToRadio);

        mirrorIDLabel.setText(adminRes.getString("MirrorIDLabel"));
        NConeFactory.novellJLabel(mirrorIDLabel, Loc.removeHotChar(adminRes.getString("MirrorIDLabel")), "");
        NConeFactory.makeRelation(mirrorIDLabel, mirrorIDCombo);
        Loc.setText(mirrorIDLabel, mirrorIDCombo, adminRes.getString("MirrorIDLabel"));
        mirrorIDLabel.setDisplayedMnemonic((int) adminRes.getString("MirrorIDMnemonic").charAt(0));
        mirrorIDLabel.setLabelFor(mirrorIDCombo);

        mirrorPanel.add(mirrorIDLabel);
        mirrorIDLabel.setBounds(40, 40, 60, 20);

        mirrorPanel.add(mirrorIDCombo);
        mirrorIDCombo.setBounds(100, 40, 100, 20);
        // Item events from this combo update saveMirrorID unless the combo is being rebuilt or is
        // disabled.
        mirrorIDCombo.addItemListener(this);

        partitionLabelLabel.setText(adminRes.getString("PartLabel"));
        NConeFactory.novellJLabel(partitionLabelLabel, Loc.removeHotChar(adminRes.getString("PartLabel")), "");
        partitionLabelLabel.setDisplayedMnemonic((int) adminRes.getString("PartLabelMnemonic").charAt(0));
        partitionLabelLabel.setLabelFor(partitionLabelText);
        rightPanel.add(partitionLabelLabel);
        partitionLabelLabel.setBounds(0, 400, 100, 20);

        rightPanel.add(partitionLabelText);
        partitionLabelText.setBounds(100, 400, 200, 20);

        JPanel buttonPanel = new JPanel();
        NConeFactory.novellJPanel(buttonPanel, "", "");
        this.getContentPane().add(buttonPanel);
        buttonPanel.setLayout(null);
        buttonPanel.setBounds(5, 475, 540, 36);

        okButton.setText(adminRes.getString("OKButton"));
        NConeFactory.novellJButton(okButton, Loc.removeHotChar(adminRes.getString("OKButton")), "");
        okButton.setActionCommand(adminRes.getString("OKButton"));
        buttonPanel.add(okButton);
        okButton.setBounds(210, 6, 102, 24);
        okButton.addActionListener(this);

        cancelButton.setText(adminRes.getString("CancelButton"));
        NConeFactory.novellJButton(cancelButton, Loc.removeHotChar(adminRes.getString("CancelButton")), "");
        cancelButton.setActionCommand(adminRes.getString("CancelButton"));
        buttonPanel.add(cancelButton);
        cancelButton.setBounds(324, 6, 102, 24);
        cancelButton.addActionListener(this);

        helpButton.setText(adminRes.getString("HelpButton"));
        NConeFactory.novellJButton(helpButton, Loc.removeHotChar(adminRes.getString("HelpButton")), "");
        helpButton.setActionCommand(adminRes.getString("HelpButton"));
        buttonPanel.add(helpButton);
        helpButton.setBounds(438, 6, 102, 24);
        helpButton.addActionListener(this);
    }

    /**
     * Both combos get the same unit strings in the same order, so an index means the same unit in
     * either. Item 0 is passed as the "from" unit to getSizeFromPower when byte counts are
     * converted for display.
     */
    private void fillPowerCombos() {
        Vector powerStrings = StorageMain.getPowerStrings();

        sizeCombo.removeAllItems();
        hotFixSizeCombo.removeAllItems();

        for (int i = 0; i < powerStrings.size(); ++i) {
            String str = (String) powerStrings.elementAt(i);
            sizeCombo.addItem(str);
            hotFixSizeCombo.addItem(str);
        }
    }

    /**
     * Rebuilds the device list from statStorage's free-space regions, keeping only regions of at
     * least 10 MB. Each kept region gets one row, labelled with its drive's next free space name,
     * and is appended to freeSpacePartList at the same index. A null list from statStorage counts
     * as empty.
     */
    private void fillListbox() {
        Partition tempPart;

        listmodel.removeAllElements();

        Vector partList = StorageMain.statStorage.getPartitionFreeSpaceList();
        freeSpacePartList = new Vector();
        for (int i = 0; partList != null && i < partList.size(); ++i) {
            tempPart = (Partition) partList.elementAt(i);
            // 105 is the NSS partition type
            if (tempPart.getPartitionSizeInMB() >= 10 && (tempPart.getPartitionType() != 105 || tempPart.getPartitionSizeInMB() >= 10)) {
                freeSpacePartList.addElement(tempPart);
                DiskDrive tempDrive = tempPart.getDiskDrive();
                listmodel.addElement(tempDrive.getNextFreeSpaceName());
            }
        }

        // With no usable free space the dialog shows an error and disposes itself. The constructor
        // then does not show it.
        if (freeSpacePartList.size() == 0) {
            BuildServerMessage.displayError(null, adminRes.getString("partNoFreeSpace"));
            try {
                setVisible(false);
                this.dispose();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Loads the region at the given list index into the dialog. The mirror combo is reset first,
     * then the size step sets partSizeInBytes to the whole region and picks a unit for it. The hot
     * fix step then resets the reserve to its default, and its percentage update refreshes the
     * data area and mirror candidates. An index of -1 or an empty list zeroes the size fields and
     * disables OK.
     */
    private void updateFields(int index) {
        StringBuffer diskDriveName = new StringBuffer();
        StringBuffer vendorID = new StringBuffer();
        StringBuffer adaptorNum = new StringBuffer();
        StringBuffer driveNum = new StringBuffer();

        updateFieldsCalled = true;

        if (index != -1 && freeSpacePartList.size() > 0) {
            curPart = (Partition) freeSpacePartList.elementAt(index);

            DiskDrive diskDrive = curPart.getDiskDrive();

            diskDriveName.append(diskDrive.getDriveName());
            vendorID.append(diskDrive.getVendorID());
            adaptorNum.append(diskDrive.getAdaptorNumber());
            driveNum.append(diskDrive.getDriveNumber());

            // reset mirrorIDCombo
            resetMirrorIDCombo();

            updateSizeComboFields(true /* isCurrentPartition */);

            updateHotFixSizeComboFields(true /* setDefaultValues */);

            // Re-selects the same row that triggered this call, keeping the list and curPart in
            // step when updateFields is reached by other paths.
            displayList.setSelectedIndex(index);
        } else {
            curPart = null;

            partSize.setText("0");
            hotFix.setText("0");
            hotFixPercentage.setText("0");
            dataArea.setText("0");
            okButton.setEnabled(false);
        }

        deviceName.setText(diskDriveName.toString());
        vendor.setText(vendorID.toString());
        adaptorNumber.setText(adaptorNum.toString());
        deviceNumber.setText(driveNum.toString());

        // Cleared after the mirror section has been refilled, so later rebuilds for this region
        // start with no remembered mirror ID.
        saveMirrorID = new StringBuffer();
    }

    /**
     * When isCurrentPartition is true, resets partSizeInBytes to the full region size and selects
     * the unit suggested by getSizeString for that size. Otherwise it keeps the byte count and
     * only re-expresses it in the unit currently selected. In both cases it then refreshes the
     * data area and mirror section.
     */
    private void updateSizeComboFields(boolean isCurrentPartition) {
        double newSize = 0.0;

        if (inUpdateSizeCombo) {
            return;
        }

        inUpdateSizeCombo = true;

        if (isCurrentPartition) {
            partSizeInBytes = curPart.getPartitionSizeInBytes();
            sizeIdx = StorageMain.getPowerInt(StorageMain.getStringPower(
                    StorageMain.getSizeString(String.valueOf(partSizeInBytes), adminRes.getString("byteString"))));

            // Changing the selection fires itemStateChanged, which calls back into this method;
            // the inUpdateSizeCombo flag makes that nested call return immediately.
            sizeCombo.setSelectedIndex(sizeIdx);
        }

        newSize = StorageMain.getSizeFromPower(
                partSizeInBytes,
                (String) sizeCombo.getItemAt(0),
                (String) sizeCombo.getItemAt(sizeCombo.getSelectedIndex()));
        partSize.setText(StorageMain.formatDoubleToString(newSize, true));

        // Records the unit now shown, so later parsing of the partSize text and the size error
        // message use the same unit the user sees.
        sizeIdx = sizeCombo.getSelectedIndex();

        updateSupportingFields();

        inUpdateSizeCombo = false;
    }

    /**
     * With setDefaultValues true the reserve is reset to 102400 bytes, the smallest value the
     * range checks accept, and a suitable unit is selected. The byte count is then shown in the
     * selected unit, and updateHotFixPercentage validates it and refreshes dependent fields.
     */
    private void updateHotFixSizeComboFields(boolean setDefaultValues) {
        double newSize = 0.0;

        if (inUpdateHotFixSizeCombo) {
            return;
        }

        inUpdateHotFixSizeCombo = true;

        if (setDefaultValues) {
            hotFixSizeInBytes = 102400L;
            hotFixSizeIdx = StorageMain.getPowerInt(StorageMain.getStringPower(
                    StorageMain.getSizeString(String.valueOf(hotFixSizeInBytes), adminRes.getString("byteString"))));
            hotFixSizeCombo.setSelectedIndex(hotFixSizeIdx);
        }

        newSize = StorageMain.getSizeFromPower(
                hotFixSizeInBytes,
                (String) hotFixSizeCombo.getItemAt(0),
                (String) hotFixSizeCombo.getItemAt(hotFixSizeCombo.getSelectedIndex()));
        hotFix.setText(StorageMain.formatDoubleToString(newSize, true));

        // Kept in step with the combo so getHotFixSizeInBytes converts typed text using the unit
        // currently displayed.
        hotFixSizeIdx = hotFixSizeCombo.getSelectedIndex();

        updateHotFixPercentage();

        inUpdateHotFixSizeCombo = false;
    }

    /**
     * Shows the reserve as a percentage of the partition size, then checks the reserve is below
     * the partition size, at most 125829120 bytes (120 MiB) and at least 102400 bytes (100 KiB).
     * For example, 102400 bytes on a 52428800-byte partition passes. A failed check shows an error
     * and selects the field without refreshing the data area or mirror section.
     */
    private void updateHotFixPercentage() {
        if (inUpdateHotFixPercentage) {
            return;
        }

        inUpdateHotFixPercentage = true;

        StringBuffer percentStr = new StringBuffer();
        percentStr.append(StorageMain.getPercentString(hotFixSizeInBytes, partSizeInBytes));
        hotFixPercentage.setText(percentStr.toString());

        if (updateFieldsCalled && (hotFixSizeInBytes >= partSizeInBytes || hotFixSizeInBytes > 125829120L || hotFixSizeInBytes < 102400L)) {
            displayHotFixSizeError(partSizeInBytes);
            hotFix.selectAll();
        } else {
            // to update the data area plus the mirror section
            updateSupportingFields();
        }

        inUpdateHotFixPercentage = false;
    }

    /**
     * Builds the hot fix range error. The maximum is 125829120 bytes when the given size exceeds
     * that, otherwise one 4096-byte block less than the given size; for a 104857600-byte partition
     * the maximum shown is 104853504 bytes. Minimum and maximum are converted to the hot fix unit,
     * and the current value is the field text as typed.
     */
    private void displayHotFixSizeError(long maxHotFixSizeChk) {
        long maxHotFixSize = 0;
        String curStr = null;
        String maxStr = null;
        String minStr = null;
        double maxSize = 0.0;
        double minSize = 0.0;

        if (maxHotFixSizeChk > 125829120L) {
            maxHotFixSize = 125829120L;
        } else {
            maxHotFixSize = maxHotFixSizeChk - (4 * 1024);
        }

        String powerStr = (String) hotFixSizeCombo.getItemAt(hotFixSizeIdx);

        maxSize = StorageMain.getSizeFromPower(maxHotFixSize, (String) hotFixSizeCombo.getItemAt(0), powerStr);
        minSize = StorageMain.getSizeFromPower(102400L, (String) hotFixSizeCombo.getItemAt(0), powerStr);

        maxStr = StorageMain.formatDoubleToString(maxSize, true) + powerStr;
        minStr = StorageMain.formatDoubleToString(minSize, true) + powerStr;
        curStr = hotFix.getText() + powerStr;

        BuildServerMessage.displayError(null,
                MessageFormat.format(adminRes.getString("InvalidHotFixSizeError"),
                        new Object[]{curStr, minStr, maxStr}));
    }

    /**
     * Parses the partSize text as a number in the unit at sizeIdx and clamps it to the selected
     * region's size, so an oversized entry is cut back to the whole region. A number below the
     * minimum passes through here and is caught by changePartitionSize. On a parse failure it
     * shows the size error, selects the text, returns false and leaves partSizeInBytes at 0. On
     * reentry it returns false without touching partSizeInBytes.
     */
    private boolean getNewPartSizeInBytes() {
        boolean retValue = false;
        long newPartSizeInBytes = 0;

        if (inGetNewPartSizeInBytes) {
            return retValue;
        }

        inGetNewPartSizeInBytes = true;

        try {
            newPartSizeInBytes = StorageMain.convertSizeToBytes(Double.valueOf(partSize.getText()), sizeIdx);

            if (curPart != null && newPartSizeInBytes > curPart.getPartitionSizeInBytes()) {
                newPartSizeInBytes = curPart.getPartitionSizeInBytes();
            }

            retValue = true;
        } catch (NumberFormatException e) {
            System.out.println("getNewPartSizeInBytes - numberFormatException on partitition size.");
            long minSize = 10;

            // Both partition types share the same 10 MiB minimum here; 1048576 converts the
            // megabyte count to bytes.
            if (getPartitionType() == 105) {
                minSize = 10;
            }

            displayPartSizeError(minSize * 1048576L, curPart.getPartitionSizeInBytes());
            partSize.selectAll();
        }

        // Runs after the catch as well, so after a parse failure partSizeInBytes is zero rather
        // than its previous value.
        partSizeInBytes = newPartSizeInBytes;

        inGetNewPartSizeInBytes = false;

        return retValue;
    }

    /**
     * Converts the hotFix text to bytes using the unit at hotFixSizeIdx. A disabled or empty field
     * yields 0 bytes and returns true. A parse failure shows the hot fix error against the current
     * partition size, returns false and also leaves the reserve at 0. On reentry it returns false
     * and leaves the reserve unchanged.
     */
    private boolean getHotFixSizeInBytes() {
        long newHotFixSizeInBytes = 0;
        boolean retValue = true;

        if (inGetHotFixSizeInBytes) {
            return false;
        }

        inGetHotFixSizeInBytes = true;

        try {
            if (hotFix.isEnabled() && hotFix.getText().length() != 0) {
                newHotFixSizeInBytes = StorageMain.convertSizeToBytes(Double.valueOf(hotFix.getText()), hotFixSizeIdx);
            }
        } catch (NumberFormatException e) {
            System.out.println("getHotFixSizeInBytes - numberFormatException on hotfix size.");

            displayHotFixSizeError(partSizeInBytes);
            hotFix.selectAll();
            retValue = false;
        }

        hotFixSizeInBytes = newHotFixSizeInBytes;

        inGetHotFixSizeInBytes = false;

        return retValue;
    }

    /**
     * Derives the reserve from the percentage field and rounds it up to a whole 4096-byte block,
     * stepping back one block if rounding passes the partition size. For example, 1 percent of
     * 10485760 bytes is 104857 after truncation; 104857 % 4096 is 2457, so 1639 is added, giving
     * 106496, which is 26 blocks. With the hot fix checkbox off or disabled the reserve is 0.
     */
    private void calculateHotFixSize() {
        double hotFixPercentage = 0.0;

        if (hotFixCheckBox.isEnabled() && hotFixCheckBox.isSelected()) {
            hotFixPercentage = getHotFixPercentage();
            hotFixSizeInBytes = (long) (partSizeInBytes * hotFixPercentage);

            if ((hotFixSizeInBytes % 4096) != 0) {
                hotFixSizeInBytes += ((4 * 1024) - (hotFixSizeInBytes % (4 * 1024)));

                if (hotFixSizeInBytes > partSizeInBytes) {
                    hotFixSizeInBytes -= (4 * 1024);
                }
            }
        } else {
            hotFixSizeInBytes = 0;
        }
    }

    /**
     * Returns the field's value as a fraction, so "2.5" becomes 0.025. Empty or non-numeric text
     * counts as 0.
     */
    private double getHotFixPercentage() {
        double percentage = 0.0;

        try {
            percentage = ((new Double(hotFixPercentage.getText())).doubleValue()) / 100;
        } catch (NumberFormatException e) {
            percentage = 0;
        }

        return percentage;
    }

    /**
     * The data area is partition size minus hot fix reserve, floored at 0. For example, 10485760
     * minus 106496 gives 10379264 bytes, shown in the partition size unit. That same byte count
     * limits which existing mirrors are offered.
     */
    private void updateSupportingFields() {
        long dataSize = 0;

        dataSize = partSizeInBytes - hotFixSizeInBytes;
        if (dataSize < 0) {
            dataSize = 0;
        }

        dataArea.setText(StorageMain.getSizeString(
                String.valueOf(dataSize),
                adminRes.getString("byteString"),
                (String) sizeCombo.getSelectedItem()));

        updateMirrorFields(dataSize);
    }

    /**
     * Only while the mirror checkbox is enabled and checked does this rebuild the candidate list.
     * With no candidates, "new mirror" is forced and joining is disabled. With candidates but no
     * match for the remembered ID it falls back to "new mirror". A match is reselected and its
     * combo enabled.
     */
    private void updateMirrorFields(long dataSize) {
        int foundIndex = -1;
        if (mirrorCheckBox.isEnabled() && mirrorCheckBox.isSelected()) {
            foundIndex = fillMirrorIDCombo(dataSize);

            newMirrorRadio.setEnabled(true);

            if (mirrorIDCombo.getItemCount() == 0) {
                newMirrorRadio.setSelected(true);
                mirrorToRadio.setEnabled(false);
                enableMirrorToFields(false);
            } else {
                mirrorToRadio.setEnabled(true);
                if (foundIndex != -1) {
                    mirrorIDCombo.setSelectedIndex(foundIndex);
                    enableMirrorToFields(true);
                } else {
                    newMirrorRadio.setSelected(true);
                    enableMirrorToFields(false);
                }
            }
        } else {
            newMirrorRadio.setEnabled(false);
            mirrorToRadio.setEnabled(false);
            enableMirrorToFields(false);
        }
    }

    private void enableMirrorToFields(boolean shouldEnable) {
        mirrorIDLabel.setEnabled(shouldEnable);
        mirrorIDCombo.setEnabled(shouldEnable);
    }

    /**
     * Lists each existing partition of the type chosen in the radios that has a nonzero mirror ID
     * and a data size no larger than dataSize, keeping only the first partition seen per mirror
     * ID. Given A (ID 5, 8 MiB), B (ID 5, 6 MiB) and C (ID 0) with a 10 MiB data area, only A is
     * added. Each combo entry is the ID in hex. Returns the index of the entry matching
     * saveMirrorID, or -1.
     */
    private int fillMirrorIDCombo(long dataSize) {
        long mirrorID = 0;
        int partType = getPartitionType();
        int index = 0;
        int foundIndex = -1;
        buildingMirrorIDCombo = true;

        mirrorIDCombo.removeAllItems();
        mirrorToPartList.removeAllElements();

        Vector partList = StorageMain.statStorage.getPartitionList(false);

        for (int i = 0; partList != null && i < partList.size(); ++i) {
            Partition tempPart = (Partition) partList.elementAt(i);

            if (tempPart.getPartitionType() == partType) {
                mirrorID = tempPart.getMirrorID();

                if (mirrorID != 0 && tempPart.getDataSizeInBytes() <= dataSize) {
                    boolean foundDupe = false;

                    for (int j = 0; j < mirrorToPartList.size(); ++j) {
                        if (((Partition) mirrorToPartList.elementAt(j)).getMirrorID() == mirrorID) {
                            foundDupe = true;
                            break;
                        }
                    }

                    if (!foundDupe) {
                        // The partition and its hex ID are added together, which keeps
                        // mirrorToPartList and the combo in the same order.
                        mirrorToPartList.addElement(tempPart);

                        String tempString = StorageMain.toHexString(mirrorID);
                        mirrorIDCombo.addItem(tempString);

                        if (tempString.equals(saveMirrorID.toString())) {
                            foundIndex = index;
                        }

                        ++index;
                    }
                }
            }
        }

        buildingMirrorIDCombo = false;

        return foundIndex;
    }

    private void resetMirrorIDCombo() {
        mirrorIDCombo.removeAllItems();
    }

    /**
     * Enables the hot fix and mirror checkboxes and makes the hot fix inputs follow the hot fix
     * checkbox's current state; enableNSSFields does the same for the other type.
     */
    private void enableLegacyFields() {
        // hotfix 
        hotFixCheckBox.setEnabled(true);
        enableHotFixFields(hotFixCheckBox.isSelected());

        // mirror
        mirrorCheckBox.setEnabled(true);
    }

    private void enableNSSFields() {
        // hotfix
        hotFixCheckBox.setEnabled(true);
        enableHotFixFields(hotFixCheckBox.isSelected());

        // mirror
        mirrorCheckBox.setEnabled(true);
    }

    /**
     * Enables or disables all five hot fix controls together. getHotFixSizeInBytes checks
     * hotFix.isEnabled, so a disabled field is read as a zero reserve.
     */
    private void enableHotFixFields(boolean shouldEnable) {
        hotFixLabel.setEnabled(shouldEnable);
        hotFix.setEnabled(shouldEnable);
        hotFixSizeCombo.setEnabled(shouldEnable);
        hotFixPercentage.setEnabled(shouldEnable);
        hotFixPercentLabel.setEnabled(shouldEnable);
    }

    /**
     * Dispatches on the event source. The hot fix and mirror checkboxes are kept in step, so after
     * a click on either one both are checked or both are cleared. Each branch refreshes the hot
     * fix display, data area and mirror section for the new state.
     */
    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();

        if (source == okButton) {
            if (editPart == null) {
                createPartition();
            } else {
                modifyPartiton();
            }
        } else if (source == cancelButton) {
            // Cancel hides and disposes the dialog, and any exception from doing so is ignored.
            try {
                setVisible(false);
                this.dispose();
            } catch (Exception ex) {
            }
        } else if (source == helpButton) {
            showHelp();
        } else if (source == hotFixCheckBox && hotFixCheckBox.isEnabled()) {
            enableHotFixFields(hotFixCheckBox.isSelected());
            updateHotFixSizeComboFields(false /* setDefaultValues */);
            // Enabling the hot fix fields comes first so the refresh below reads the new enabled
            // state. Syncing the mirror checkbox afterwards needs its own supporting-field refresh
            // so the mirror section reflects it.
            if (hotFixCheckBox.isSelected() != mirrorCheckBox.isSelected()) {
                mirrorCheckBox.setSelected(hotFixCheckBox.isSelected());
                updateSupportingFields();
            }
        } else if (source == mirrorCheckBox && mirrorCheckBox.isEnabled()) {
            updateSupportingFields();
            if (mirrorCheckBox.isSelected() != hotFixCheckBox.isSelected()) {
                hotFixCheckBox.setSelected(mirrorCheckBox.isSelected());
                enableHotFixFields(hotFixCheckBox.isSelected());
                updateHotFixSizeComboFields(false /* setDefaultValues */);
            }
        }
    }

    /**
     * An empty selection is ignored, so the dialog keeps showing the last loaded region until
     * another row is chosen.
     */
    public void valueChanged(ListSelectionEvent e) {
        JList theList = (JList) e.getSource();
        if (!theList.isSelectionEmpty()) {
            updateFields(theList.getSelectedIndex());
        }
    }

    public void focusGained(FocusEvent event) {
        Object source = event.getSource();

        if (source == partSize) {
            partSizeFocus = partSize.getText();
        } else if (source == hotFix) {
            hotFixFocus = hotFix.getText();
        } else if (source == hotFixPercentage) {
            hotFixPercentageFocus = hotFixPercentage.getText();
        }
    }

    /**
     * Text changed since focus was gained triggers a recompute. The size field is parsed and
     * range-checked, the hot fix field is parsed and checked through the percentage update, and a
     * changed percentage is turned into a block-rounded byte count and shown back in the hot fix
     * unit.
     */
    public void focusLost(FocusEvent event) {
        Object source = event.getSource();

        if (source == partSize) {
            if (!partSizeFocus.equals(partSize.getText())) {
                if (getNewPartSizeInBytes()) {
                    changePartitionSize();
                }
            }
        } else if (source == hotFix) {
            if (!hotFixFocus.equals(hotFix.getText())) {
                if (getHotFixSizeInBytes()) {
                    updateHotFixPercentage();
                }
            }
        } else if (source == hotFixPercentage) {
            if (!hotFixPercentageFocus.equals(hotFixPercentage.getText())) {
                calculateHotFixSize();
                updateHotFixSizeComboFields(false /* setDefaultValues */);
            }
        }
    }

    /**
     * Range-checks the new size against 10 MiB and the whole region. Formatted sizes are rounded,
     * so converting the text back to bytes can land below the real region size; if the text equals
     * the region's own formatted size, the check uses the region's exact byte count instead. A
     * valid size refreshes the hot fix display, percentage check and data area.
     */
    private void changePartitionSize() {
        long curSizeInBytes = 0;
        long newSizeInBytes = 0;
        long minSize = 0;

        if (inChangePartitionSize) {
            return;
        }

        inChangePartitionSize = true;

        curSizeInBytes = curPart.getPartitionSizeInBytes();

        String curSizeStr = null;
        String oldSizeStr = null;

        curSizeStr = StorageMain.formatDoubleToString(StorageMain.getSizeFromPower(curSizeInBytes, (String) sizeCombo.getItemAt(0), (String) sizeCombo.getItemAt(sizeIdx)), true);
        oldSizeStr = partSize.getText();

        // if the text still shows the full size, use the exact byte count
        if (curSizeStr.equals(oldSizeStr)) {
            newSizeInBytes = curPart.getPartitionSizeInBytes();
        } else {
            newSizeInBytes = partSizeInBytes;
        }

        // make sure it is between the range
        minSize = 10;

        if (getPartitionType() == 105) {
            minSize = 10;
        }

        if (newSizeInBytes < (minSize * 1048576L) || newSizeInBytes > curSizeInBytes) {
            displayPartSizeError(minSize * 1048576L, curSizeInBytes);
            partSize.selectAll();
        } else {
            updateHotFixSizeComboFields(false /* setDefaultValues */);
        }

        inChangePartitionSize = false;
    }

    /**
     * Formats the partition size range error with the minimum, maximum and current value, each
     * followed by the unit at sizeIdx; the current value is the text as typed.
     */
    private void displayPartSizeError(long minSizeInBytes, long maxSizeInBytes) {
        String curStr = null;
        String maxStr = null;
        String minStr = null;
        double maxSize = 0.0;
        double minSize = 0.0;

        String powerStr = (String) sizeCombo.getItemAt(sizeIdx);

        maxSize = StorageMain.getSizeFromPower(maxSizeInBytes, (String) sizeCombo.getItemAt(0), powerStr);
        minSize = StorageMain.getSizeFromPower(minSizeInBytes, (String) sizeCombo.getItemAt(0), powerStr);

        maxStr = StorageMain.formatDoubleToString(maxSize, true) + powerStr;
        minStr = StorageMain.formatDoubleToString(minSize, true) + powerStr;
        curStr = partSize.getText() + powerStr;

        BuildServerMessage.displayError(null,
                MessageFormat.format(adminRes.getString("InvalidPartitionSizeError"),
                        new Object[]{curStr, minStr, maxStr}));
    }

    /**
     * Package-private so other classes in this package can read the chosen type; it is derived
     * from the radio buttons every time rather than stored.
     */
    int getPartitionType() {
        int retVal = 0;

        // 105 = NSS, 101 = traditional
        if (nssRadio.isSelected()) {
            retVal = 105;
        } else {
            retVal = 101;
        }

        return retVal;
    }

    /**
     * Validates the inputs again, builds the new partition from a clone of the selected region,
     * submits it and closes the dialog. Failed validations show a message and return with the
     * dialog still open. Once the request is sent, the dialog closes and storage is refreshed
     * whatever status comes back.
     */
    void createPartition() {
        Cursor oldCursor = null;
        long hotFixSize = 0;
        Partition mirrorPartition = null;

        int index = displayList.getSelectedIndex();
        Partition freeSpacePart = (Partition) freeSpacePartList.elementAt(index);

        long minSize = 0;

        long newPartSize = partSizeInBytes;
        int partType = getPartitionType();

        // Type 101 is refused on a drive reporting itself sharable; type 105 must be at least 10
        // MiB.
        if (partType == 101) {
            if (freeSpacePart.getDiskDrive().getSharable()) {
                BuildServerMessage.displayWarning(null, adminRes.getString("TraditionalShareError"));
                return;
            }
        } else if (partType == 105) {
            minSize = 10;
            if (newPartSize < (minSize * 1048576L)) {
                displayPartSizeError(minSize * 1048576L, freeSpacePart.getPartitionSizeInBytes());
                return;
            }
        }

        newPart = (Partition) freeSpacePart.clone();
        newPart.setPartType(partType);
        newPart.setFreeSpacePartFrom(freeSpacePart);
        newPart.setPartitionSizeInBytes(newPartSize);

        if (hotFixCheckBox.isEnabled() && hotFixCheckBox.isSelected()) {
            // Repeats the range check from updateHotFixPercentage against the size being
            // submitted, since the fields may have changed after the last focus-driven check.
            if (hotFixSizeInBytes >= newPartSize || hotFixSizeInBytes > 125829120L || hotFixSizeInBytes < 102400L) {
                displayHotFixSizeError(newPartSize);
                return;
            }

            hotFixSize = hotFixSizeInBytes;
        } else {
            hotFixSize = 0;
        }

        newPart.setHotFixSizeInBytes(hotFixSize);

        // calculate the data area size and set it
        long dataAreaSize = newPart.getPartitionSize() - newPart.getHotFixSize();
        newPart.setDataSize(dataAreaSize);

        // Mirror ID -1 asks for a new mirror group, 0 means no mirroring, and any other value
        // joins the chosen existing group.
        if (mirrorCheckBox.isEnabled() && mirrorCheckBox.isSelected()) {
            if (newMirrorRadio.isSelected()) {
                newPart.setMirrorID(-1);
            } else if (mirrorToRadio.isEnabled() && mirrorToRadio.isSelected()) {
                int mmIndex = mirrorIDCombo.getSelectedIndex();
                if (mmIndex >= 0) {
                    mirrorPartition = (Partition) mirrorToPartList.elementAt(mmIndex);

                    // shrink the data area to fit the mirror partition
                    long mirrorDataSize = mirrorPartition.getDataSizeInBytes() / newPart.getDiskDrive().getUnitSize();
                    if (dataAreaSize > mirrorDataSize) {
                        dataAreaSize = mirrorDataSize;
                        hotFixSize = newPart.getPartitionSize() - dataAreaSize;
                        newPart.setDataSize(dataAreaSize);
                        newPart.setHotFixSize(hotFixSize);
                    }
                }

                newPart.setMirrorPartition(mirrorPartition);
                newPart.setMirrorID(mirrorPartition.getMirrorID());
            }
        } else {
            newPart.setMirrorID(0);
        }

        newPart.setPartLabel(partitionLabelText.getText());

        // show hourglass cursor
        oldCursor = this.getCursor();
        // A wait cursor is shown during the blocking server request and the previous cursor
        // restored afterwards.
        this.setCursor(new Cursor(Cursor.WAIT_CURSOR));

        int status = StorageMain.buildServerMessage.createPartition(newPart, false);

        // 20896: the device is shared
        if (status == 20896) {
            String lineBreak = adminRes.getString("newLine");
            int selected = BuildC1ServerMessage.displayWarningWithCancel(adminRes.getString("AddPartitionErrTitle"),
                    adminRes.getString("AddPartitionSharedErr1") + lineBreak + lineBreak + adminRes.getString("AddPartitionSharedErr2"));

            if (selected != 16) {
                status = StorageMain.buildServerMessage.createPartition(newPart, true);
            }
        }

        // Status 0 is success; a shared-device status still left after the prompt is not reported
        // a second time.
        if (status != 0 && status != 20896) {
            BuildServerMessage.displayServerError(status);
        }


        // refresh the storage information
        StorageMain.statStorage.initialize();

        this.setCursor(oldCursor);

        try {
            setVisible(false);
            this.dispose();
        } catch (Exception ex) {
        }
    }

    void modifyPartiton() {

    }

    /**
     * Radio buttons act only on SELECTED, since switching also fires DESELECTED for the other
     * button. A type change re-expresses both sizes and rebuilds the mirror candidates, which are
     * filtered by type. Choosing "new mirror" forgets the remembered ID, while choosing an
     * existing mirror remembers the current combo entry if none is remembered.
     */
    public void itemStateChanged(ItemEvent e) {
        Object source = e.getSource();

        if (source == legacyRadio) {
            if (e.getStateChange() == ItemEvent.SELECTED) {
                enableLegacyFields();
                updateSizeComboFields(false /* isCurrentPartition */);
                updateHotFixSizeComboFields(false /* setDefaultValues */);
            }
        } else if (source == nssRadio) {
            if (e.getStateChange() == ItemEvent.SELECTED) {
                enableNSSFields();
                updateSizeComboFields(false /* isCurrentPartition */);
                updateHotFixSizeComboFields(false /* setDefaultValues */);
            }
        } else if (source == newMirrorRadio) {
            if (e.getStateChange() == ItemEvent.SELECTED) {
                enableMirrorToFields(false);
                saveMirrorID = new StringBuffer();
            }
        } else if (source == mirrorToRadio) {
            if (e.getStateChange() == ItemEvent.SELECTED) {
                enableMirrorToFields(true);
                if (saveMirrorID.length() == 0) {
                    saveMirrorID.append(mirrorIDCombo.getItemAt(mirrorIDCombo.getSelectedIndex()));
                }
            }
        } else if (source == sizeCombo) {
            // Combo changes arrive as both DESELECTED and SELECTED events. Both calls read the
            // combo's current selection and recompute from the stored byte count, so they produce
            // the same display.
            updateSizeComboFields(false /* isCurrentPartition */);
        } else if (source == hotFixSizeCombo) {
            updateHotFixSizeComboFields(false /* setDefaultValues */);
        } else if (source == mirrorIDCombo && mirrorIDCombo.isEnabled() && !buildingMirrorIDCombo) {
            saveMirrorID = new StringBuffer((String) mirrorIDCombo.getItemAt(mirrorIDCombo.getSelectedIndex()));
        }
    }

    /**
     * Opens the help topic for this dialog through the console shell, with this dialog as owner.
     */
    public void showHelp() {
        theShell.launchHelp("novellnss", "newpartition", this);
    }

    // ******************************************************************
    // Event Handler Utilities
    // --------------------------------------------------------
    void PartitionDialog_keyReleased(KeyEvent event) {
    }

    // --------------------------------------------------------
    // Forwards key releases on the dialog itself
    class SymKey extends KeyAdapter {

        public void keyReleased(KeyEvent event) {
            Object object = event.getSource();
            // Forwards only key releases whose source is the dialog itself, using the outer
            // instance reference.
            if (object == PartitionDialog.this) {
                PartitionDialog_keyReleased(event);
            }
        }
    }
}

/*
 * A wizard page asks for a pool or volume name, either during creation or to rename an existing
 * object. Type 101 stands for a volume and 105 for a pool. In create mode onActivate reads the
 * type from StorageMain.NewVolume, and nextPage validates the name and writes it, plus the chosen
 * LSS type for pools, into that shared object. In rename mode the constructor fixes the type from
 * the edited object and enables only Finish. finish then validates the name and calls renameVolume
 * or renamePool, picked by the type of the first partition. testName uppercases and trims a copy
 * of the name and returns 0 when it is valid and unique, otherwise 42.
 */
package com.novell.nss.admin;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NWizard;
import com.novell.application.console.widgets.NWizardPage;
import com.novell.application.console.widgets.NWrapLabel;
import com.novell.utility.localization.Loc;

import java.awt.Cursor;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class CreateGetName extends NWizardPage {

    //private---------------------------------------------------------
    private int errorType = 1;
    private static final NSSAdminTools adminRes = new NSSAdminTools();
    private Shell theShell;
    private NWizard wizard = null;
    private String helpFile = null;

    private JTextField nameText = new JTextField(20);
    private JLabel poolTypeLabel = new JLabel();
    private JComboBox poolTypeCombo;

    private Volume editObject;
    /**
     * Set in the constructor in rename mode; in create mode it is read from StorageMain.NewVolume
     * on each activation.
     */
    private int createType;
    private String newObjectName = ""; // used for titles name of the selected object, not worth a seperate object
    //public------------------------------------------------------------

    // Creation of a new volume
    public CreateGetName(NWizard wiz, String title, Shell theShell, String helpFile) {

        // Throw the constructor over to NWizardPage
        super(wiz);

        setLayout(null);
        this.editObject = null;
        this.wizard = wiz;
        this.theShell = theShell;
        this.helpFile = helpFile;
        initWindow(title);

    }

    public CreateGetName(NWizard wiz, String title, Volume editObject, Shell theShell, String helpFile) {
        super(wiz);
        setLayout(null);

        this.editObject = editObject;
        this.createType = this.editObject.getVolumeType();
        // Used only as the suffix of the wizard title in onActivate.
        this.newObjectName = this.editObject.getVolumeName();
        this.wizard = wiz;
        this.theShell = theShell;
        this.helpFile = helpFile;
        initWindow(title);
        // Set after initWindow, and the accessible name is set again to include the current name.
        nameText.setText(editObject.getVolumeName());
        NConeFactory.novellJTextField(nameText, title + nameText.getText(), "");

        // Set the Next and Finish buttons
        wiz.setNextButton(false);
        wiz.setFinishButton(true);
    }

    private void initWindow(String title) {

        NWrapLabel topLabel = new NWrapLabel(title, false);

        add(topLabel);

        topLabel.setBounds(6, 0, 340, 96);

        JLabel nameLabel = new JLabel();

        nameLabel.setText(NSSAdminTools.getString("nameLabel"));

        nameLabel.setLabelFor(nameText);

        add(nameLabel);

        nameLabel.setBounds(12, 120, 60, 24);

        NConeFactory.novellJTextField(nameText, title + Loc.removeHotChar(NSSAdminTools.getString("nameLabel")), "");

        Loc.setText(  nameLabel, nameText, NSSAdminTools.getString("nameLabel"));

        add(nameText);

        nameText.setBounds(72, 120, 200, 24);

        nameText.requestFocus();

        // same controls are used for both name for a pool and volume
        // will be at the same location, so will save a display problem

        // add the pool LSS type
        poolTypeLabel.setText(NSSAdminTools.getString("poolLSSType"));

        add(poolTypeLabel);

        poolTypeLabel.setBounds(12, 168, 60, 24);

        poolTypeCombo = new JComboBox();

        // Links the label to the combo box, as setLabelFor does for the name field.
        NConeFactory.makeRelation( poolTypeLabel, poolTypeCombo);

        Loc.setText( poolTypeLabel, poolTypeCombo, NSSAdminTools.getString("poolLSSType"));

        add(poolTypeCombo);

        poolTypeCombo.setBounds(72, 168, 100, 24);

        fillLSSTypeCombo();
    }

    public void help() {

        theShell.launchHelp("novellnss", helpFile, wizard);
    }

    public int onActivate(int direction) {

        int ret;

        ret = super.onActivate(direction);

        // Read again on every activation, so a type changed on an earlier page takes effect when
        // the user returns here.
        if (editObject == null) {
            // get the create type from the new volume/pool
            this.createType = StorageMain.NewVolume.getVolumeType();
        }

        // 101: volume, 105: pool
        if (this.createType == 101) {

            wizard.setTitle((editObject == null ? NSSAdminTools.getString("volCreateTitle") : NSSAdminTools.getString("volRenameTitle"))
                            + newObjectName);
        }
        else {

            wizard.setTitle((editObject == null ? NSSAdminTools.getString("poolCreateTitle") : NSSAdminTools.getString("poolRenameTitle"))
                            + newObjectName);
        }

        nameText.requestFocus();

        // The LSS type controls appear only when a new pool is being created.
        poolTypeLabel.setVisible((this.createType == 105) && (editObject == null));
        poolTypeCombo.setVisible((this.createType == 105) && (editObject == null));

        return ret;
    }

    public int nextPage() {

        String newName = nameText.getText();

        if (newName == null || newName.compareTo("") == 0) {
            // Put up a message
            errorType = 2;

            BuildServerMessage.displayServerError(errorType, newName);

            return -1;
        }

        // Any nonzero result returns -1 with no message shown here.
        int testName = testName(newName);

        if (testName != 0) {
            return -1;
        }

        Volume newVol = StorageMain.NewVolume;

        // end up getting the same information here whether it is a pool or volume, so it goes in the same structure vol & pool
        newVol.setVolumeName(newName);

        if (this.createType == 105) {

            // fillLSSTypeCombo adds only one entry, so this is that localized ZLSS string unless
            // the list is changed.
            newVol.setPoolLSSType((String)poolTypeCombo.getSelectedItem());
        }

        // must set for now
        newVol.setClusterVirtualServer(null);

        return super.nextPage();
    }

    public boolean finish() {

        String newName = nameText.getText();

        newName = newName.toUpperCase();

        if (newName == null || newName.compareTo("") == 0) {
            // Put up a message
            errorType = 2;

            BuildServerMessage.displayServerError(errorType, newName);
            return true;
        }

        String origName;
        int testStatus = 1;
        int poolType = -1;
        Cursor oldCursor;

        testStatus = testName(newName);
        origName = editObject.getVolumeName();

        // Needs at least one partition in the edited object's list. Its partition type decides
        // which rename call is made.
        poolType = editObject.getPartitionList()[0].getPartitionType();

        // Is the new name acceptable to the system?
        if ( (testStatus == 0) && ( !newName.equalsIgnoreCase(origName))) {

            int changeStatus = -1;

            oldCursor = this.getCursor();
            this.setCursor(new Cursor(Cursor.WAIT_CURSOR));

            // A type that is neither 101 nor 105 leaves changeStatus at -1, so no rename is sent
            // and the error message is shown.
            if (poolType == 101) {
                changeStatus = StorageMain.buildServerMessage.renameVolume(origName, newName, false);
            }
            else {
                if (poolType == 105) {
                    changeStatus = StorageMain.buildServerMessage.renamePool(origName, newName, false);
                }
            }

            if (changeStatus != 0) {
                BuildServerMessage.displayError(null, NSSAdminTools.getString("ChangeNameError"));
                // Resets only the local variable; the edited object is not changed here.
                newName = origName;
            }

            // force refresh of objects
            StorageMain.statStorage.initialize();

            theShell.refreshEntireTree();
            this.setCursor(oldCursor);
        }

        // Whatever happened, it happened
        return true;
    }

    /**
     * Reports success whatever finish did; finish itself returns true on every path.
     */
    public boolean wasFinishSuccessful() {
        return true;
    }

    private void fillLSSTypeCombo() {
        poolTypeCombo.addItem(NSSAdminTools.getString("ZLSSType"));
    }

    // check the new name: 0 if it is valid and unique, otherwise 42
    private int testName(String newName) {

        int errFound = 0;

        // For example " data1 " is checked as "DATA1".
        newName = newName.toUpperCase().trim();

        if (StorageMain.validNameSyntax(newName) == true) {

            if (Volume.isUniqueName(newName) == false) {
                errFound = 42;  // duplicate found
            }
            return errFound;
        }
        else {

            // A syntax failure gives the same 42 as a duplicate, so callers cannot tell the two
            // apart.
            return 42;
        }
    }

}

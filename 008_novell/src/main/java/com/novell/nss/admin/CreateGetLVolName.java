/*
 * A wizard page asks for a logical volume name, either to create a new volume or to rename an
 * existing one or set its salvage name. In create mode nextPage uppercases and trims the text and
 * stores it in StorageMain.NewLogicalVol. In edit mode the constructor turns Next off and Finish
 * on, and finish checks the name against the volume's pool. It then either records a salvage name
 * on the object or renames the volume on the server and reloads storage. onActivate sets the
 * wizard title from the mode and the original name.
 */
package com.novell.nss.admin;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NWizard;
import com.novell.application.console.widgets.NWizardPage;
import com.novell.application.console.widgets.NWrapLabel;
import com.novell.utility.localization.Loc;

import java.awt.Cursor;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class CreateGetLVolName extends NWizardPage {

    //private---------------------------------------------------------
    private static final NSSAdminTools adminRes = new NSSAdminTools();
    private Shell theShell;
    private NWizard wizard = null;
    private String helpFile;

    private JTextField nameText = new JTextField(20);
    /**
     * Empty in create mode. In edit mode it holds the current volume name, which fills the text
     * field, appears in the title and is sent as the old name in the rename call.
     */
    private StringBuffer origName = new StringBuffer();
    private LogicalVolume editObject;
    /**
     * When true, finish takes the pool name from getLogicalVolumePoolName and only stores the
     * salvage name on the object, without calling the server.
     */
    private boolean salvageProcess;

    //public------------------------------------------------------------
    // Creation of a new volume
    public CreateGetLVolName(NWizard wiz, String title, Shell theShell, String helpFile) {

        // Throw the constructor over to NWizardPage
        super(wiz);

        this.theShell = theShell;
        this.wizard = wiz;
        this.helpFile = helpFile;
        this.editObject = null;
        this.salvageProcess = false;
        initWindow(title);

    }

    // Edit an existing volume
    public CreateGetLVolName(NWizard wiz, String title, LogicalVolume lVol,
                             boolean salProc, Shell theShell, String helpFile) {

        // Throw the constructor over to NWizardPage
        super(wiz);

        this.theShell = theShell;
        this.wizard = wiz;
        this.helpFile = helpFile;
        this.editObject = lVol;
        // Must come before initWindow, which copies origName into the text field.
        this.origName.append(this.editObject.getVolumeName());
        this.salvageProcess = salProc;
        initWindow(title);

        // Set the Next and Finish buttons
        wiz.setNextButton(false);
        wiz.setFinishButton(true);
    }

    private void initWindow(String title) {

        // Lay it out manually
        setLayout(null);

        // Add the text at the top
        NWrapLabel topLabel = new NWrapLabel(title, false);

        add(topLabel);

        topLabel.setBounds(6, 0, 340, 120);

        JLabel nameLabel = new JLabel();

        nameLabel.setText(NSSAdminTools.getString("nameLabel"));

        nameLabel.setLabelFor(nameText);

        add(nameLabel);

        nameLabel.setBounds(12, 124, 50, 20);

        nameText.setText(origName.toString());

        NConeFactory.novellJTextField(nameText, title + Loc.removeHotChar(NSSAdminTools.getString("nameLabel")), "");

        Loc.setText(  nameLabel, nameText, NSSAdminTools.getString("nameLabel"));

        // The prefilled name is selected, so typing replaces it.
        nameText.selectAll();

        add(nameText);

        nameText.setBounds(58, 124, 200, 20);

        nameText.requestFocus();
    }

    public void help() {

        theShell.launchHelp("novellnss", helpFile, wizard);
    }

    public int onActivate(int direction) {

        int ret;

        ret = super.onActivate(direction);

        if (editObject == null) {
            // In create mode origName is empty, so the title is just the localized prefix.
            wizard.setTitle(NSSAdminTools.getString("lVolCreateTitle") + origName.toString() );
        }
        else {
            wizard.setTitle(NSSAdminTools.getString("lVolRenameTitle") + origName.toString() );
        }

        nameText.requestFocus();
        return ret;
    }

    public int nextPage() {

        String newName = nameText.getText();

        if (newName == null || newName.compareTo("") == 0) {
            // Put up a message (2: invalid object name)
            BuildServerMessage.displayServerError(2, newName);

            // Returns -1 instead of moving on through super.nextPage.
            return -1;
        }

        // Only emptiness is checked on this path; for example " vol1 " is stored as "VOL1".
        newName = newName.toUpperCase().trim();

        StorageMain.NewLogicalVol.setVolumeName(newName);

        return super.nextPage();

    }

    public boolean finish() {

        String newName = nameText.getText();

        // Unlike nextPage, the text is not trimmed here, so any surrounding spaces reach
        // validVolumeName.
        newName = newName.toUpperCase();

        if (newName == null || newName.compareTo("") == 0) {
            // Put up a message (2: invalid object name)
            BuildServerMessage.displayServerError(2, newName);
            // Returns true even after the error message, matching wasFinishSuccessful, which also
            // reports success.
            return true;
        }

        int lvStatus;
        Cursor oldCursor = null;
        String poolName = null;

        if (salvageProcess == true) {
            poolName = editObject.getLogicalVolumePoolName();
        }
        else {
            poolName = editObject.getPoolName();
        }

        lvStatus = testName(poolName, newName);

        // A change happens only when validation returns 0 and the name differs other than by case;
        // renaming "vol1" to "VOL1" does nothing.
        if ( (lvStatus == 0) && ( !newName.equalsIgnoreCase(origName.toString()))) {

            if (salvageProcess == true) {
               // Salvage mode only records the name on the object; there is no server call, reload
               // or tree refresh.
               editObject.setVolumeSalvageName(newName);
            }
            else {
                oldCursor = this.getCursor();
                this.setCursor(new Cursor(Cursor.WAIT_CURSOR));

                lvStatus = StorageMain.buildServerMessage.renameVolume(origName.toString(), newName, false);
                // On a nonzero status an error is shown; resetting newName affects only this local
                // variable.
                if (lvStatus != 0) {
                   BuildServerMessage.displayError(null, NSSAdminTools.getString("ChangeNameError"));
                        newName = origName.toString();
                }

                // force refresh of objects
                StorageMain.statStorage.initialize();

                // The storage reload and tree refresh run whether the rename succeeded or failed.
                theShell.refreshEntireTree();
                this.setCursor(oldCursor);
            }
        }

        // Whatever happened, it happened
        return true;
    }

    /**
     * Reports success whatever finish did.
     */
    public boolean wasFinishSuccessful() {
        return true;
    }

    // check the new name
    private int testName(String poolName, String newName) {

        // The status comes from LogicalVolume.validVolumeName for this pool; finish treats 0 as
        // acceptable.
        return LogicalVolume.validVolumeName(poolName, newName);
    }

}

/*
 * A Swing wizard page for a server upgrade that asks four yes/no questions: whether to back up
 * server files, whether to reboot, whether to use a driver, and whether to use the default or the
 * manual selection. It also takes a backup directory name. The constructor builds each label and
 * radio-button pair, lays them out with a named-constraint XmFormLayout string, and sets the
 * initial choices from its arguments. itemStateChanged enables or disables the directory field and
 * shows warning boxes. The public getters read the live button states, so callers collect the
 * user's answers from them once the page has been shown.
 */
package com.novell.application.install.server.upgrade;

import com.novell.application.install.Driver;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;
import com.novell.application.install.util.XmFormLayout;

import java.awt.Font;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * Backup Reboot Custom Panel for the Server installation. User can use this
 * panel to to enable or disable Server Backup , Enable or Disable Server
 * Reboot, specify the name of Backup directory.
 */
public class BackupRebootPage extends PropertyPanel implements ItemListener {
    MultiLineLabel backupLabel;

    MultiLineLabel backupDirLabel;

    MultiLineLabel rebootLabel;

    MultiLineLabel driverLabel;

    MultiLineLabel defaultLabel;

    ToolKit tk;

    Font font;

    /**
     * Every label and button caption is looked up by a BackupRebootPage.* key in this message
     * catalog.
     */
    PropertiesMsgFile mf = new PropertiesMsgFile("NWIInstall");

    InstallLog log;

    /**
     * Each pair is put in its own ButtonGroup, so selecting one button of a pair deselects the
     * other.
     */
    JRadioButton byes, bno;

    JRadioButton ryes, rno;

    JRadioButton dyes, dno;

    JRadioButton mdef, mman;

    ButtonGroup rebootBg;

    ButtonGroup backupBg;

    ButtonGroup defaultBg;

    ButtonGroup driverBg;

    JTextField backupDir;

    /**
     * Parent window for the warning message boxes, taken from the panel manager when the page is
     * built.
     */
    JFrame frame;

    BackupRebootPage(boolean reboot, boolean backup, String dir,
            boolean useDriver, boolean setDefault, boolean local) {
        // The empty title passed here is replaced on the next line by the localized one.
        super("", "BackUpServerFiles.html", "backupreboot");
        setTitle(mf.getMessage("BackupRebootPage.Title"));
        tk = new ToolKit();
        frame = tk.getPanelManager().getCurrentFrame();
        font = tk.getFont();
        // Each component name in these constraints must match a name passed to add() below. For
        // example, backupLabel.right is form.right-100 and yes1.left is backupLabel.right+20, so
        // the Yes/No column runs from form.right-80 to form.right.
        String formLayout = "backupLabel.top=form.top,backupLabel.left=form.left,"
                + "backupLabel.right=form.right-100,backupLabel.bottom=backupLabel.top+30,"
                + "yes1.top=backupLabel.top,"
                + "yes1.left=backupLabel.right+20,"
                + "yes1.right=form.right,"
                + "no1.top=yes1.bottom,"
                + "no1.left=yes1.left,"
                + "no1.right=yes1.right,"
                + "backupDirLabel.top=backupLabel.bottom+25,"
                + "backupDirLabel.left=backupLabel.left,"
                + "backupDirLabel.right=form.right,"
                + "backupDir.top=backupDirLabel.bottom+5,"
                + "backupDir.left=backupDirLabel.left,"
                + "backupDir.right=backupDirLabel.right,"
                + "rebootLabel.top=backupDirLabel.bottom+40,"
                + "rebootLabel.left=backupLabel.left,"
                + "rebootLabel.right=backupLabel.right,"
                + "rebootLabel.bottom=rebootLabel.top+70,"
                + "yes2.top=rebootLabel.top,"
                + "yes2.left=yes1.left,"
                + "yes2.right=yes1.right,"
                + "no2.top=yes2.bottom,"
                + "no2.left=yes2.left,"
                + "no2.right=yes2.right,"
                + "driverLabel.top=rebootLabel.bottom+25,"
                + "driverLabel.left=rebootLabel.left,"
                + "driverLabel.right=rebootLabel.right,"
                + "driverLabel.bottom=driverLabel.top+30,"
                + "yes3.top=driverLabel.top,"
                + "yes3.left=yes2.left,"
                + "yes3.right=yes2.right,"
                + "no3.top=yes3.bottom,"
                + "no3.left=yes3.left,"
                + "no3.right=yes3.right,"
                + "defaultLabel.top=driverLabel.bottom+30,"
                + "defaultLabel.left=driverLabel.left,"
                + "defaultLabel.right=driverLabel.right-30,"
                + "defaultLabel.bottom=defaultLabel.top+30,"
                + "def1.top=defaultLabel.top,"
                + "def1.left=yes3.left-30,"
                + "def1.right=yes3.right,"
                + "man1.top=def1.bottom,"
                + "man1.left=def1.left,"
                + "man1.right=def1.right";
        setLayout(new XmFormLayout(formLayout));
        log = Driver.getInstance().getLogFile();
        backupLabel = new MultiLineLabel(mf
                .getMessage("BackupRebootPage.Backup"));
        backupLabel.setFont(font);
        bno = new JRadioButton(mf.getMessage("BackupRebootPage.No"));
        bno.setFont(font);
        // Both backup buttons are listened to, so the directory field follows the choice in either
        // direction.
        bno.addItemListener(this);
        byes = new JRadioButton(mf.getMessage("BackupRebootPage.Yes"), true);
        byes.setFont(font);
        byes.addItemListener(this);
        backupBg = new ButtonGroup();
        backupBg.add(byes);
        backupBg.add(bno);
        /* set the radio buttons based on flag selection */
        if (!backup) {
            bno.setSelected(true);
        }
        backupDirLabel = new MultiLineLabel(mf
                .getMessage("BackupRebootPage.BackupDir"));
        backupDir = new JTextField(dir);
        backupDir.setFont(font);
        rebootLabel = new MultiLineLabel(mf
                .getMessage("BackupRebootPage.Reboot"));
        rebootLabel.setFont(font);
        // The reboot buttons get no listener; their state is only read by getReboot.
        rno = new JRadioButton(mf.getMessage("BackupRebootPage.No"));
        rno.setFont(font);
        ryes = new JRadioButton(mf.getMessage("BackupRebootPage.Yes"), true);
        ryes.setFont(font);
        rebootBg = new ButtonGroup();
        rebootBg.add(ryes);
        rebootBg.add(rno);
        if (!reboot)
            rno.setSelected(true);

        driverLabel = new MultiLineLabel(mf
                .getMessage("BackupRebootPage.UseDriver"));
        driverLabel.setFont(font);
        // Unlike the other groups, this one starts on No. Only dyes is listened to, so a warning
        // appears only when Yes is chosen.
        dno = new JRadioButton(mf.getMessage("BackupRebootPage.No"), true);
        dno.setFont(font);
        dyes = new JRadioButton(mf.getMessage("BackupRebootPage.Yes"));
        dyes.setFont(font);
        dyes.addItemListener(this);
        driverBg = new ButtonGroup();
        driverBg.add(dyes);
        driverBg.add(dno);
        // The listener is already attached, so when useDriver is true this selection shows the
        // driver warning box while the page is still being built.
        if (useDriver)
            dyes.setSelected(true);

        defaultLabel = new MultiLineLabel(mf
                .getMessage("BackupRebootPage.DefaultSelect"));
        defaultLabel.setFont(font);
        mman = new JRadioButton(mf.getMessage("BackupRebootPage.Manual"));
        mman.setFont(font);
        // The listener is attached only when the OS type is not 1, so the manual-selection warning
        // is shown only in that case.
        if (isThisRemote())
            mman.addItemListener(this);
        mdef = new JRadioButton(mf.getMessage("BackupRebootPage.Default"), true);
        mdef.setFont(font);
        defaultBg = new ButtonGroup();

        defaultBg.add(mdef);
        defaultBg.add(mman);
        //if false default to manual 
        if (!setDefault)
            mman.setSelected(true);
        add("backupLabel", backupLabel);
        add("yes1", byes);
        add("no1", bno);
        add("backupDirLabel", backupDirLabel);
        add("backupDir", backupDir);
        // This covers a No preselected in the constructor, which the listener skipped because the
        // field did not exist yet.
        if (bno.isSelected())
            backupDir.setEnabled(false);
        add("rebootLabel", rebootLabel);
        add("yes2", ryes);
        add("no2", rno);
        add("driverLabel", driverLabel);
        add("yes3", dyes);
        add("no3", dno);
        add("defaultLabel", defaultLabel);
        add("def1", mdef);
        add("man1", mman);
    }

    /**
     * Each getter reads the current button or field state directly, so it reflects any change the
     * user has made.
     */
    public boolean getBackup() {
        return byes.isSelected();
    }

    public String getBackupDir() {
        return backupDir.getText();
    }

    /**
     * True means the default selection was kept; false means manual.
     */
    public boolean getDefault() {
        return mdef.isSelected();
    }

    public boolean getDriver() {
        return dyes.isSelected();
    }

    public boolean getReboot() {
        return ryes.isSelected();
    }

    // OS type 1 counts as local, every other one as remote
    boolean isThisRemote() {
        if (Util.getOStype() == 1)
            return false;
        else
            return true;
    }

    public void itemStateChanged(ItemEvent ie) {
        // A change in a group delivers a deselect event for the old button and a select event for
        // the new one. The isSelected checks below act only on the button that was just chosen.
        Object obj = ie.getSource();
        if (!(obj instanceof JRadioButton))
            return;
        // backupDir is null while the constructor runs, before the field is created.
        if ((obj == byes || obj == bno) && backupDir != null) {
            if (obj == byes && ((JRadioButton) obj).isSelected())
                backupDir.setEnabled(true);
            if (obj == bno && ((JRadioButton) obj).isSelected()) {
                backupDir.setEnabled(false);
            }
        } else if (obj == mman && ((JRadioButton) obj).isSelected()) {
            // The warning box is informational only; the manual choice stays selected whatever the
            // user answers.
            new MessageBox(frame, mf.getMessage("BackupRebootPage.Warning"), mf
                    .getMessage("BackupRebootPage.ManualMessage"),
                    3, 0);
        } else if (obj == dyes && ((JRadioButton) obj).isSelected()) {
            // Shown each time Yes is chosen for the driver, including on return from No.
            new MessageBox(frame, mf.getMessage("BackupRebootPage.Warning"), mf
                    .getMessage("BackupRebootPage.UseDriverMessage"),
                    3, 0);
        }
    }
}

/*
 * Wizard page that collects a RAID stripe size and RAID type, then creates the RAID device on the
 * server when the wizard finishes. The constructor builds the layout once. finish() copies the
 * choices into the shared StorageMain.NewRaidDevice and sends it through
 * StorageMain.buildServerMessage. It then checks the reply with
 * CreateRaidGetDevice.checkForRAIDErrors and reinitializes StorageMain.statStorage.
 */
package com.novell.nss.admin;

import com.novell.nss.c1common.xmlElement;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NWizard;
import com.novell.application.console.widgets.NWizardPage;
import com.novell.application.console.widgets.NWrapLabel;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.GridLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class CreateRaidSize extends NWizardPage {
  private static final NSSAdminTools adminRes = new NSSAdminTools();
  private Shell theShell;
  private NWizard wizard;
  private String helpFile = null;
  /**
   * Sizes are in KB, going by the label key; finish() parses the selected entry as a long, so
   * every entry must stay a plain integer string.
   */
  String[] stripeSizeList = {
    "4", "8", "16", "32", "64", "128", "256"
  };
  /**
   * Built in a field initializer, so it relies on stripeSizeList being declared and set above it.
   */
  private JComboBox stripeCombo = new JComboBox(stripeSizeList);
  private JComboBox typeCombo = new JComboBox();
  private boolean finishSuccess;

  public CreateRaidSize(NWizard nwizard, Shell shell, String helpFileName) {
    super(nwizard);
    wizard = nwizard;
    theShell = shell;
    helpFile = helpFileName;
    initWindow();
  }

  private void initWindow() {
    setLayout(new BorderLayout(10, 10));
    JPanel panel = new JPanel(new BorderLayout(10, 10));

    NConeFactory.novellJPanel(panel, "", "");
    add(panel, "North");

    panel.add(new NWrapLabel(NSSAdminTools.getString("createRaidSizeInfo"), false));

    JPanel panel1 = new JPanel(new BorderLayout(10, 10));
    NConeFactory.novellJPanel(panel1, "", "");
    add(panel1, "Center");

    JPanel panel2 = new JPanel(new GridLayout(1, 3));
    NConeFactory.novellJPanel(panel2, "", "");
    panel1.add(panel2, "North");

    JLabel label = new JLabel(NSSAdminTools.getString("StripeSizeLabelKB"));
    NConeFactory.makeRelation(label, stripeCombo);
    label.setLabelFor(stripeCombo);
    panel2.add(label);
    panel2.add(stripeCombo);
    // Default of 64 KB; this works only because "64" equals a list entry exactly.
    stripeCombo.setSelectedItem("64");
    panel2.add(NConeFactory.novellJLabel(new JLabel(""), "", ""));

    JPanel panel3 = new JPanel(new BorderLayout());
    NConeFactory.novellJPanel(panel3, "", "");
    panel1.add(panel3, "Center");

    JPanel panel4 = new JPanel(new GridLayout(1, 3));
    NConeFactory.novellJPanel(panel3, "", "");
    panel3.add(panel4, "North");

    JLabel label1 = new JLabel(NSSAdminTools.getString("raidType"));
    NConeFactory.makeRelation(label1, typeCombo);
    panel4.add(label1);
    panel4.add(typeCombo);
    panel4.add(NConeFactory.novellJLabel(new JLabel(""), "", ""));

    fillRaidTypeCombo();
  }

  public void help() {
    theShell.launchHelp("novellnss", helpFile, wizard);
  }

  public int onActivate(int i) {
    return super.onActivate(i);
  }

  public boolean finish() {
    finishSuccess = false;
    xmlElement returnCode = null;
    // The selected string becomes a long, for example "64" to 64.
    long stripeSize = Long.valueOf((String)stripeCombo.getSelectedItem());
    // The KB value goes back through String to Double (64 becomes 64.0) and is scaled by the power
    // looked up for the localized "kbString" unit.
    StorageMain.NewRaidDevice.setRaidStripeSize(StorageMain.convertSizeToBytes(Double.valueOf(String.valueOf(stripeSize)), StorageMain.getPowerInt(NSSAdminTools.getString("kbString"))));
    StorageMain.NewRaidDevice.setRaidType((String)typeCombo.getSelectedItem());
    Cursor cursor = getCursor();
    // Shows the wait cursor during the server call; the cursor saved just above is restored
    // afterwards.
    setCursor(new Cursor(3));
    returnCode = StorageMain.buildServerMessage.createRaidDevice(StorageMain.NewRaidDevice);
    // The outcome is kept only in finishSuccess, set to true when no RAID error is reported.
    finishSuccess = !CreateRaidGetDevice.checkForRAIDErrors(returnCode);
    // Storage status is reloaded whether or not creation succeeded.
    StorageMain.statStorage.initialize();
    setCursor(cursor);
    // Returns true whatever the server reply was.
    return true;
  }

  private boolean wasFinishSuccessful() {
    return finishSuccess;
  }

  /**
   * Only one type is ever offered, so the RAID type sent is always this localized string.
   */
  private void fillRaidTypeCombo() {
    typeCombo.addItem(NSSAdminTools.getString("raidType0"));
  }
}

/*
 * Wizard page that gathers block size and volume attributes for a new legacy volume, then creates
 * it. onActivate must run before finish: it caches StorageMain.NewVolume and fills in the size
 * label and the wizard title. finish first runs CreateGetDevice.processDeviceList. Only on a zero
 * result does it copy the block size and the four checkbox states into the volume and ask the
 * server to create it. After a successful create it registers the volume's DFS GUID, when one is
 * returned, with the VLDB. The tree and storage status are refreshed on every path.
 */
package com.novell.nss.admin;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NWizard;
import com.novell.application.console.widgets.NWizardPage;
import com.novell.application.console.widgets.NWrapLabel;
import com.novell.utility.localization.Loc;

import java.awt.Choice;
import java.awt.Cursor;
import java.text.MessageFormat;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class CreateVolumeGetAttribs extends NWizardPage {
  JLabel totalVolumeSize = new JLabel();
  private Volume newVolume = null;
  private String newVolName = "";
  private NWizard wiz;
  private Shell theShell;
  private final int BLK64 = 64;
  private final int BLK32 = 32;
  private final int BLK16 = 16;
  private final int BLK8 = 8;
  private final int BLK4 = 4;
  private final String BLKSIZE64 = String.valueOf(64);
  private final String BLKSIZE32 = String.valueOf(32);
  private final String BLKSIZE16 = String.valueOf(16);
  private final String BLKSIZE8 = String.valueOf(8);
  private final String BLKSIZE4 = String.valueOf(4);
  private static final NSSAdminTools adminRes = new NSSAdminTools();
  Choice blockSizeChoice = new Choice();
  /**
   * The BLKSIZE fields are instance fields set in textual order, so they must stay declared above
   * this array or it would hold nulls.
   */
  String blockSizeList[] = { BLKSIZE64, BLKSIZE32, BLKSIZE16, BLKSIZE8, BLKSIZE4 };
  JCheckBox mountVolumeCheckbox = new JCheckBox();
  JCheckBox compressionCheckbox = new JCheckBox();
  JCheckBox migrationCheckbox = new JCheckBox();
  JCheckBox suballocationCheckbox = new JCheckBox();
  private boolean finishSuccess = false;

  public CreateVolumeGetAttribs(NWizard nwizard, Shell theShell) {
    super(nwizard);
    // With no layout manager, each component is placed by the fixed setBounds calls that follow,
    // inside a 340 by 290 panel.
    setLayout(null);
    wiz = nwizard;
    this.theShell = theShell;
    initDialog();
  }

  public void initDialog() {
    JPanel panel = new JPanel();
    NConeFactory.novellJPanel(new JPanel(), "", "");
    add(panel);
    panel.setLayout(null);
    panel.setBounds(2, 2, 340, 290);

    JLabel l = new JLabel( NSSAdminTools.getString("totalVolSize"));
    NConeFactory.novellJLabel(l, Loc.removeHotChar(NSSAdminTools.getString("totalVolSize")), "");
    panel.add(l);
    l.setBounds(0, 0, 140, 20 );

    // Placeholder until onActivate writes the real size.
    totalVolumeSize.setText("0");
    panel.add(totalVolumeSize);
    totalVolumeSize.setBounds(140, 0, 60, 20 );

    NWrapLabel nwrap = new NWrapLabel(NSSAdminTools.getString("volAttribInfoLabel"));
    panel.add(nwrap);
    nwrap.setBounds(0, 50, 340, 40 );

     l = new JLabel( NSSAdminTools.getString("volBlockSizeLabel"));
    NConeFactory.novellJLabel(l, Loc.removeHotChar(NSSAdminTools.getString("volBlockSizeLabel")), "");
    // charAt(0) requires the mnemonic resource string to be non-empty.
    l.setDisplayedMnemonic((int) NSSAdminTools.getString("volBlockSizeMnemonic").charAt(0));
    l.setLabelFor(blockSizeChoice);
    panel.add(l);
    l.setBounds(0, 130, 100, 24 );

    blockSizeChoice = new Choice();
    panel.add(blockSizeChoice);
    blockSizeChoice.setBounds(100, 130, 60, 24 );
    // Items are added from largest to smallest; an AWT Choice selects its first item, so 64 is the
    // default.
    for (int i = 0; i < blockSizeList.length; i++)
        blockSizeChoice.addItem(blockSizeList[i]);

    Loc.setText(compressionCheckbox, NSSAdminTools.getString("VolAttrCompress"));
    NConeFactory.novellJCheckBox(compressionCheckbox, NSSAdminTools.getString("blockSizeAttributes") + Loc.removeHotChar(NSSAdminTools.getString("VolAttrCompress")), "");

    panel.add(compressionCheckbox);
    compressionCheckbox.setBounds(0, 154, 250, 24 );

    Loc.setText(migrationCheckbox, NSSAdminTools.getString("VolAttrMigrate"));
    NConeFactory.novellJCheckBox(migrationCheckbox,Loc.removeHotChar(NSSAdminTools.getString("VolAttrMigrate")), "");
    panel.add(migrationCheckbox);
    migrationCheckbox.setBounds(0, 178, 250, 24 );

    Loc.setText(suballocationCheckbox, NSSAdminTools.getString("VolAttrSuballocation"));
    NConeFactory.novellJCheckBox(suballocationCheckbox,Loc.removeHotChar(NSSAdminTools.getString("VolAttrSuballocation")), "");
    panel.add(suballocationCheckbox);
    suballocationCheckbox.setBounds(0, 202, 250, 24 );
    // Suballocation starts checked; the other attribute boxes start unchecked.
    suballocationCheckbox.setSelected(true);
 
    Loc.setText(mountVolumeCheckbox, NSSAdminTools.getString("VolMount"));
    NConeFactory.novellJCheckBox(mountVolumeCheckbox,Loc.removeHotChar(NSSAdminTools.getString("VolMount")), "");
    panel.add(mountVolumeCheckbox);
    mountVolumeCheckbox.setBounds(0, 246, 250, 24 );
  }

  public void help() {
    theShell.launchHelp("novellnss", "createtrvolatt", wiz);
  }

  public boolean finish() {
    finishSuccess = false;
    int returnCode = 0;
    Cursor cursor = getCursor();
    setCursor(new Cursor(3));
    // A nonzero result skips volume creation entirely, but the refresh below still runs and finish
    // returns false.
    returnCode = CreateGetDevice.processDeviceList();

    if (returnCode == 0) {
      newVolume.setVolumeBlockSize(getBlockSizeValue());
      newVolume.setSubAlloc(suballocationCheckbox.isSelected());
      newVolume.setMigrate(migrationCheckbox.isSelected());
      newVolume.setCompress(compressionCheckbox.isSelected());
      newVolume.setMounted(mountVolumeCheckbox.isSelected());

      // returnCode is reused, so the same zero test decides both the error message and the final
      // result.
      returnCode = StorageMain.buildServerMessage.createLegacyVolume(newVolume);

      if (returnCode == 0) { // no error
        String volumeName = newVolume.getVolumeName();
        // The volume is added to the VLDB only when the server returns a non-null GUID.
        String volumeDFSGuid = StorageMain.buildServerMessage.GetVolumeDFSGuid(volumeName);
        if (volumeDFSGuid != null)
         StorageMain.addVolumeToVLDB(volumeDFSGuid, volumeName );
      } else {
        // The message is filled with the volume name, the server name and the numeric return code.
        BuildServerMessage.displayError(null, MessageFormat.format(NSSAdminTools.getString("creatLegacyVolumeError"), new Object[] {newVolName, StorageMain.getServerName(), String.valueOf(returnCode)}));
      }
    }
    // The tree and the storage status are refreshed even after a failure.
    theShell.refreshEntireTree();
    StorageMain.statStorage.initialize();
    setCursor(cursor);
    finishSuccess = returnCode == 0;
    return finishSuccess;
  }

  /**
   * Reports the result of the last finish call; it stays false until finish has run.
   */
  public boolean wasFinishSuccessful() {
    return finishSuccess;
  }

  /**
   * Each activation re-reads the shared StorageMain.NewVolume. It also re-checks the mount box, so
   * an earlier uncheck is lost when the user returns to this page.
   */
  public int onActivate(int i) {
    int result = super.onActivate(i);
    newVolume = StorageMain.NewVolume;
    newVolName = newVolume.getVolumeName();
    // The size is shown as a raw number; for example, 500 displays as "500".
    long volSize = CreateGetDevice.getVolumeSize();
    totalVolumeSize.setText(String.valueOf(volSize));
    wiz.setTitle(NSSAdminTools.getString("volCreateTitle2") + newVolName + NSSAdminTools.getString("createAttribsTitle"));
    mountVolumeCheckbox.setSelected(true);
    return result;
  }

  /**
   * Turns the selected item into an int, for example "32" to 32.
   */
  private int getBlockSizeValue() {
    Integer iv = new Integer(0);
    String sv = blockSizeChoice.getSelectedItem();
    try {
        iv = Integer.valueOf(sv);
     } catch (NumberFormatException e) {
        System.out.println("getBlockSizeValue - Could not read block size from combo, using default of 4");
        iv = new Integer(BLKSIZE4);
     }
    return iv.intValue();
  }
}

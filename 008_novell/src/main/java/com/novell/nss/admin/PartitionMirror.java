/*
 * Shows a modal dialog listing the members of the current partition's mirror group, with the
 * selected member's details and status and the group-wide sync progress. The constructor fetches a
 * MirrorStatus. fillPartitionList then turns its member hot-fix IDs into list rows and stores, in
 * partVector, either the matching Partition or the raw Long ID when no known partition matches.
 * updateFields reads that vector by list index. All button clicks route through actionPerformed;
 * Add and Remove change the group, set the static refreshParts flag and rebuild the list and
 * fields from a fresh MirrorStatus, which callers read through refreshDisplayParts after the
 * dialog closes.
 */
package com.novell.nss.admin;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NTitledPanel;
import com.novell.utility.localization.Loc;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class PartitionMirror extends JDialog
		implements
			ListSelectionListener,
			ActionListener,
			FocusListener
{
  /**
   * Static resource source for the error and status strings; the instance-free lookups elsewhere
   * use NSSAdminTools.getString directly.
   */
  private static final NSSAdminTools adminRes=new NSSAdminTools();

  private Frame parent;

  private Shell theShell;

  private Partition curPart;

  /**
   * Static, so it describes only the most recently constructed dialog: the constructor clears it,
   * and a completed add or remove sets it.
   */
  private static boolean refreshParts;

  /**
   * Guards addNotify so the insets are added to the size only once, even if the peer is created
   * again.
   */
  boolean frameSizeAdjusted=false;

  private JButton okButton;

  private JButton refreshButton;

  private JButton resyncButton;

  private JButton addButton;

  private JButton removeButton;

  private JButton helpButton;

  private DefaultListModel listmodel=new DefaultListModel();

  private JList displayList=new JList(listmodel);

  private JLabel deviceIDLabel=null;

  private JLabel partLabel=null;

  private JLabel partIDLabel=null;

  private JLabel mirrorIDLabel=null;

  private JLabel deviceID=new JLabel();

  private JLabel partName=new JLabel();

  private JLabel partID=new JLabel();

  private JLabel mirrorID=new JLabel();

  private JLabel groupStatus1=new JLabel();

  private JLabel groupStatus2=new JLabel();

  private JLabel groupPercent=new JLabel();

  private JLabel objStatus=new JLabel();

  /**
   * Kept parallel to listmodel: element i is the Partition shown in row i, or a Long hot-fix ID
   * for a member with no known partition.
   */
  private Vector partVector=null;

  /**
   * Status strings read at the same index as partVector, so they must follow the member list's
   * order.
   */
  private Vector percentVector=null;

  MirrorStatus mirrorStatus=null;

  private Vector memberIDList=null;

  private Vector memberPercentList=null;

  /**
   * Because initDialog makes the dialog modal, the constructor does not return until the dialog is
   * hidden, unless the status lookup fails first.
   */
  public PartitionMirror(Frame parent, Shell theShell, Partition curPart)
  {
    super(parent);
    setName("PartitionMirror");
    this.parent=parent;
    this.theShell=theShell;
    this.curPart=curPart;

    // Cleared per dialog so an earlier dialog's change is not reported for this one.
    refreshParts=false;

    initDialog();

    // Get Mirror Status
    mirrorStatus=StorageMain.buildServerMessage.getMirrorStatus(curPart);

    // Without a status the dialog is only hidden, never shown, and the caller gets back an
    // invisible instance.
    if (mirrorStatus == null)
    {
      System.out.println("PartitionMirror unable to initialize");
      closeDialog((ActionEvent) null);
      return;
    }

    // Update labels and group list
    int selInd=fillPartitionList();
    // selInd is the row holding curPart, or 0 when curPart is not among the members.
    updateFields(selInd);

    // Blocks here until closeDialog hides the modal dialog.
    setVisible(true);
  }

  /**
   * Lays out every component with absolute bounds in a 600 by 304 area; addNotify later widens
   * that by the window insets so the content keeps this size.
   */
  private void initDialog()
  {
    setTitle(NSSAdminTools.getString("MirrorStatusTitle")
        + curPart.getDescription());
    setResizable(false);
    // With a null layout each component needs explicit setBounds, and resizing one means moving
    // its neighbours by hand.
    getContentPane().setLayout(null);
    setSize(600, 304);
    setVisible(false);

    // Center the dialog over its parent
    this.setLocationRelativeTo(parent);
    setModal(true);

    NTitledPanel groupPan=new NTitledPanel(NSSAdminTools
        .getString("MirrorGroupTitle"));
    groupPan.setLayout(null);
    getContentPane().add(groupPan);
    groupPan.setLayout(null);
    groupPan.setBounds(10, 10, 180, 250);

    NConeFactory.novellJList(displayList, NSSAdminTools
        .getString("MirrorGroupTitle"), "");
    displayList.addFocusListener(this);
    JScrollPane listScroll=new JScrollPane(displayList);
    // Single selection lets every button act on the one row returned by getSelectedIndex.
    displayList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    groupPan.add(listScroll);
    listScroll.setBounds(10, 20, 160, 220);
    displayList.addListSelectionListener(this);

    NTitledPanel panel=new NTitledPanel(NSSAdminTools
        .getString("MirrorGroupStatus"));
    panel.setLayout(null);
    getContentPane().add(panel);
    panel.setLayout(null);
    panel.setBounds(200, 20, 390, 90);

    // Three centred rows: the group percentage, then the group status entries split over two lines
    // by updateFields.
    panel.add(groupPercent);
    groupPercent.setBounds(10, 15, 360, 20);
    groupPercent.setHorizontalAlignment(JLabel.CENTER);

    panel.add(groupStatus1);
    groupStatus1.setBounds(10, 40, 360, 20);
    groupStatus1.setHorizontalAlignment(JLabel.CENTER);

    panel.add(groupStatus2);
    groupStatus2.setBounds(10, 60, 360, 20);
    groupStatus2.setHorizontalAlignment(JLabel.CENTER);

    deviceIDLabel=new JLabel(NSSAdminTools.getString("deviceIDLabel"));
    NConeFactory.novellJLabel(deviceIDLabel, Loc
        .removeHotChar(NSSAdminTools.getString("deviceIDLabel")), "");
    deviceIDLabel.setText(Loc.removeHotChar(NSSAdminTools
        .getString("deviceIDLabel")));
    getContentPane().add(deviceIDLabel);
    deviceIDLabel.setBounds(200, 130, 112, 20);
    getContentPane().add(deviceID);
    deviceID.setBounds(315, 130, 230, 20);

    partLabel=new JLabel(NSSAdminTools.getString("objectLabel"));
    NConeFactory.novellJLabel(partLabel, Loc.removeHotChar(NSSAdminTools
        .getString("objectLabel")), "");
    getContentPane().add(partLabel);
    partLabel.setBounds(200, 150, 112, 20);
    getContentPane().add(partName);
    partName.setBounds(315, 150, 230, 20);

    partIDLabel=new JLabel(NSSAdminTools.getString("PartIDLabel"));
    NConeFactory.novellJLabel(partIDLabel, Loc.removeHotChar(NSSAdminTools
        .getString("PartIDLabel")), "");
    getContentPane().add(partIDLabel);
    partIDLabel.setBounds(200, 170, 112, 20);
    getContentPane().add(partID);
    partID.setBounds(315, 170, 230, 20);

    mirrorIDLabel=new JLabel(NSSAdminTools.getString("MirrorIDLabel"));
    NConeFactory.novellJLabel(mirrorIDLabel, Loc.removeHotChar(NSSAdminTools
        .getString("MirrorIDLabel")), "");
    getContentPane().add(mirrorIDLabel);
    mirrorIDLabel.setBounds(200, 190, 112, 20);
    getContentPane().add(mirrorID);
    mirrorID.setBounds(315, 190, 230, 20);

    JLabel objStatusLabel=new JLabel(NSSAdminTools
        .getString("MirrorStatusLabel"));
    NConeFactory.novellJLabel(objStatusLabel, Loc
        .removeHotChar(NSSAdminTools.getString("MirrorStatusLabel")), "");
    getContentPane().add(objStatusLabel);
    objStatusLabel.setBounds(200, 230, 112, 20);
    getContentPane().add(objStatus);
    objStatus.setBounds(315, 230, 268, 20);

    // initialize buttons
    okButton=new JButton(NSSAdminTools.getString("CloseButton"));
    NConeFactory.novellJButton(okButton, Loc.removeHotChar(NSSAdminTools
        .getString("CloseButton")), "");
    // The mnemonic resource must be non-empty, since charAt(0) throws on an empty string; the same
    // holds for each button below.
    okButton.setMnemonic(NSSAdminTools.getString("CloseButtonMnemonic")
        .charAt(0));
    getContentPane().add(okButton);
    okButton.setBounds(30, 270, 85, 24);
    okButton.addActionListener(this);

    refreshButton=new JButton(NSSAdminTools.getString("RefreshButton"));
    NConeFactory.novellJButton(refreshButton, Loc
        .removeHotChar(NSSAdminTools.getString("RefreshButton")), "");
    refreshButton.setMnemonic(NSSAdminTools.getString("RefreshButtonMnemonic")
        .charAt(0));
    getContentPane().add(refreshButton);
    refreshButton.setBounds(125, 270, 85, 24);
    refreshButton.addActionListener(this);

    resyncButton=new JButton(NSSAdminTools.getString("ResyncButton"));
    NConeFactory.novellJButton(resyncButton, Loc
        .removeHotChar(NSSAdminTools.getString("ResyncButton")), "");
    resyncButton.setMnemonic(NSSAdminTools.getString("ResyncButtonMnemonic")
        .charAt(0));
    getContentPane().add(resyncButton);
    resyncButton.setBounds(220, 270, 85, 24);
    resyncButton.addActionListener(this);

    addButton=new JButton(NSSAdminTools.getString("AddButton"));
    NConeFactory.novellJButton(addButton, Loc.removeHotChar(NSSAdminTools
        .getString("AddButton")), "");
    addButton.setMnemonic(NSSAdminTools.getString("AddButtonMnemonic")
        .charAt(0));
    getContentPane().add(addButton);
    addButton.setBounds(315, 270, 85, 24);
    addButton.addActionListener(this);
    
    removeButton=new JButton(NSSAdminTools.getString("removeButton"));
    NConeFactory.novellJButton(removeButton, Loc.removeHotChar(NSSAdminTools
	        .getString("removeButton")), "");
    removeButton.setMnemonic(NSSAdminTools.getString("removeButtonMnemonic")
        .charAt(0));
    getContentPane().add(removeButton);
    removeButton.setBounds(410, 270, 85, 24);
    removeButton.addActionListener(this);

    helpButton=new JButton(NSSAdminTools.getString("HelpButton"));
    NConeFactory.novellJButton(helpButton, Loc.removeHotChar(NSSAdminTools
        .getString("HelpButton")), "");
    helpButton.setMnemonic(NSSAdminTools.getString("HelpButtonMnemonic")
        .charAt(0));
    getContentPane().add(helpButton);
    helpButton.setBounds(505, 270, 85, 24);
    helpButton.addActionListener(this);

    displayList.setName("displayList");
    okButton.setName("okButton");
    refreshButton.setName("refreshButton");
    resyncButton.setName("resyncButton");
    addButton.setName("addButton");
    removeButton.setName("removeButton");
    helpButton.setName("helpButton");
  }

  /**
   * Fills the right-hand labels for list row selInd. A negative index leaves every field blank.
   * Rows that hold a Long are offline members: their detail labels and Refresh/Resync/Add are disabled,
   * but Remove stays enabled so the offline entry can be dropped.
   */
  private void updateFields(int selInd)
  {
    StringBuffer strIDVal=new StringBuffer("");
    StringBuffer strNameVal=new StringBuffer("");
    StringBuffer strPartIDVal=new StringBuffer("");
    StringBuffer strMirrorVal=new StringBuffer("");
    StringBuffer strStatusVal=new StringBuffer("");
    StringBuffer strGroupVal=new StringBuffer("");
    StringBuffer strGroup2Val=new StringBuffer("");
    StringBuffer strPercentVal=new StringBuffer("");

    // A negative index, which is what getSelectedIndex gives when nothing is selected, or an index
    // past the vector, skips all of this, so every label is set to an empty string.
    if (selInd >= 0 && partVector != null && selInd < partVector.size())
    {
      // Relies on partVector having been built by fillPartitionList; it is empty when the member
      // list was null.
      if (partVector.elementAt(selInd) instanceof Partition)
      {
        deviceIDLabel.setEnabled(true);
        partLabel.setEnabled(true);
        partIDLabel.setEnabled(true);
        mirrorIDLabel.setEnabled(true);
        refreshButton.setEnabled(true);
        resyncButton.setEnabled(true);

        Partition part=(Partition) partVector.elementAt(selInd);
        strIDVal.append(StorageMain.toHexString(part.getDiskDrive()
            .getDriveID()));
        strNameVal.append(part.getDescription());
        strPartIDVal.append(StorageMain.toHexString(part.getID()));
        strMirrorVal.append(StorageMain.toHexString(part.getMirrorID()));
        // Assumes the percent list has an entry at every row index of partVector.
        strStatusVal.append((String) percentVector.elementAt(selInd));

        // Add is enabled only when storage reports at least one unused partition that fits this
        // mirror ID, data size, partition type and sharable setting.
        if (StorageMain.statStorage.getUnusedMirrorPartitions(part
            .getMirrorID(), part.getDataSizeInBytes(), part.getPartitionType(),
            part.getDiskDrive().getSharable()).size() == 0)
        {
          addButton.setEnabled(false);
        }
        else
        {
          addButton.setEnabled(true);
        }
        
        // Remove needs at least two members, so the last remaining member cannot be removed from
        // here.
        if (partVector.size() > 1) 
        {
            removeButton.setEnabled(true);
          }
        else
        {
        	removeButton.setEnabled(false);
        }
        
        
      }
      else
      {
        deviceIDLabel.setEnabled(false);
        partLabel.setEnabled(false);
        partIDLabel.setEnabled(false);
        mirrorIDLabel.setEnabled(false);
        refreshButton.setEnabled(false);
        resyncButton.setEnabled(false);
        addButton.setEnabled(false);
        removeButton.setEnabled(true);
        strStatusVal.append(NSSAdminTools.getString("OfflineMirrorPart"));
      }

      // Entries are split over two labels once there are more than two: the second gets the
      // rounded-down half and the first gets the rest, for example 5 entries give size2 = 2 and
      // size1 = 3, so entries 0 to 2 go on line one and 3 to 4 on line two. Two or fewer entries
      // all go on the first line.
      Vector grpVect=mirrorStatus.getGroupStatusVector();
      int size1=grpVect.size();
      int size2=0;
      if (size1 > 2)
      {
        size2=size1 / 2;
        size1-=size2;
      }

      boolean first=true;
      for (int ii=0; ii < size1; ii++)
      {
        if (!first)
          strGroupVal.append(NSSAdminTools.getString("coma"));
        strGroupVal.append(grpVect.elementAt(ii));
        first=false;
      }

      first=true;
      for (int ii=0; ii < size2; ii++)
      {
        if (!first)
          strGroup2Val.append(NSSAdminTools.getString("coma"));
        strGroup2Val.append(grpVect.elementAt(ii + size1));
        first=false;
      }

      strPercentVal.append(mirrorStatus.getGroupPercent());
      // From valueChanged the row is already selected, so no event fires; from other callers a
      // changed selection re-enters updateFields once through valueChanged.
      displayList.setSelectedIndex(selInd);
    }

    groupPercent.setText(strPercentVal.toString());
    groupStatus1.setText(strGroupVal.toString());
    groupStatus2.setText(strGroup2Val.toString());
    deviceID.setText(strIDVal.toString());
    partName.setText(strNameVal.toString());
    partID.setText(strPartIDVal.toString());
    mirrorID.setText(strMirrorVal.toString());
    objStatus.setText(strStatusVal.toString());

  }

  private String getObjectStatus()
  {
    String statusStr;

    int getstat=0;
    switch (getstat)
    {
      case 0:
        statusStr=MessageFormat.format(adminRes
            .getString("RemirroringLabel"), String.valueOf(88));
        break;
      case 1:
        statusStr=adminRes.getString("InsyncLabel");
        break;
      default:
        statusStr=adminRes.getString("Unknown");
    }
    return statusStr;
  }

  /**
   * If refreshDisplayParts returns true, the mirror group was changed in this
   * dialog and the displayed partitions need to be refreshed.
   * 
   * @return true if display is to be refreshed
   */
  public static boolean refreshDisplayParts()
  {
    // Static, so the answer belongs to the most recently constructed dialog.
    return refreshParts;
  }

  /**
   * The size is read before super.addNotify because the insets are only known once the peer
   * exists; with insets of 30 on top and 4 elsewhere, 600 by 304 grows to 608 by 338.
   */
  public void addNotify()
  {
    // Record the size of the window prior to calling parents addNotify.
    Dimension size=getSize();
    super.addNotify();
    if (frameSizeAdjusted)
      return;

    frameSizeAdjusted=true;

    // Grow the dialog by its insets
    Insets insets=getInsets();
    setSize(insets.left + insets.right + size.width, insets.top + insets.bottom
        + size.height);
  }

  /**
   * Get all the partitions in the partition mirror group
   * 
   * @return     index of the current partition in the list, 0 if not found
   */
  int fillPartitionList()
  {
    int selInd=0;

    // Get all partitions in the partition mirror group
    Vector memberIDs=mirrorStatus.getPartitionList();
    percentVector=mirrorStatus.getPercentList();
	// Partitions known to local storage for curPart's mirror ID, used to resolve each member's
	// hot-fix ID.
	Vector partVect=StorageMain.statStorage.getPartitionMirrorGroup(curPart.getMirrorID());

    // The model and partVector are rebuilt together so row indices stay aligned; any selection
    // event raised while the model empties finds an empty selection, which valueChanged ignores.
    listmodel.removeAllElements();
    
    partVector=new Vector();

    //no mirrored partitions available, so blank entries in list
    if (memberIDs == null)
    	return selInd;
    
    for (int ii=0; ii < memberIDs.size(); ii++)
    {
      // Look up the partition of the group with this member's hot fix ID
      Long hotFix=(Long) memberIDs.elementAt(ii);
      Partition part=null;
      // The loop leaves part holding the last element it examined, so the match is tested again
      // below; part stays null only when partVect is empty.
      for (int jj=0; jj < partVect.size(); jj++)
      {
    	  part=(Partition)partVect.elementAt(jj);
        if (part.getHotFixID() == hotFix.longValue())
          break;
      }
      
      if (part!=null && part.getHotFixID() == hotFix.longValue())
      {
    		partVector.addElement(part);
            listmodel.addElement(part.getPartitionName());
            // With members A, B and C where B is curPart, selInd ends as 1.
            if (curPart.getPartID() == part.getPartID())
  	          selInd=listmodel.size()-1;
      }
      else
      {
        // no known partition for this member, so list it as offline
        StringBuffer strPart= new StringBuffer();
        strPart.append(NSSAdminTools.getString("OfflineMirrorPart"));
        strPart.append(" - ");
        String ptStr = NSSAdminTools.getString("PartitionType") + ":";
        strPart.append(ptStr);
        // The offline row shows the member's hot-fix ID in hex, since no partition name is known
        // for it.
        strPart.append(StorageMain.toHexString(hotFix.longValue()));
        // Storing the Long lets updateFields and removeMirror tell offline rows apart by type.
        partVector.addElement(hotFix);
        listmodel.addElement(strPart.toString());
      }
    }
    return selInd;
  }

  /**
   * Dispatches on the event source's identity, and each branch checks isEnabled again.
   * updateFields disables Refresh, Resync and Add for offline rows, so their handlers only cast a
   * Partition row.
   */
  public void actionPerformed(ActionEvent ae)
  {
    Object o=ae.getSource();

    if (o == okButton)
    {
      if (!okButton.isEnabled())
        return;
      closeDialog(ae);
    }
    else if (o == refreshButton)
    {
      if (!refreshButton.isEnabled())
        return;
      refreshInformation();
    }
    else if (o == addButton)
    {
      if (!addButton.isEnabled())
        return;
      addMirror();
    }
    else if (o == removeButton)
    {
      if (!removeButton.isEnabled())
        return;
      removeMirror();
    }
    else if (o == resyncButton)
    {
      if (!resyncButton.isEnabled())
        return;
      resyncInformation();
    }
    else if (o == helpButton)
    {
      if (!helpButton.isEnabled())
        return;
      showHelp();
    }
  }

  public void focusGained(FocusEvent e)
  {

  }

  public void focusLost(FocusEvent e)
  {

  }

  /**
   * Only a non-empty selection updates the fields, so model rebuilds that clear the selection
   * leave the labels as they were.
   */
  public void valueChanged(ListSelectionEvent e)
  {
    if (!((JList) e.getSource()).isSelectionEmpty())
    {
      // update fields accordingly
      updateFields(displayList.getSelectedIndex());
    }
  }

  /**
   * Only hides the dialog, which returns control to the constructor's setVisible call; it does not
   * dispose it, and any exception from hiding is dropped.
   */
  void closeDialog(ActionEvent a)
  {
    try
    {
      this.setVisible(false);
    }
    catch (Exception exc)
    {
    }
  }

  /**
   * Opens AddPartitionMirror for curPart, not for the selected row, then reloads the view only if
   * that dialog reports a change through its own static flag.
   */
  private void addMirror()
  {
    // Open the add-mirror dialog for the current partition
    AddPartitionMirror addMirDlg=null;
    int selInd=displayList.getSelectedIndex();
    Partition part=(Partition) partVector.elementAt(selInd);

    try
    {
      addMirDlg=new AddPartitionMirror(this, theShell, curPart);
    }
    catch (NoSuchMethodError e)
    {
      // fall back to the constructor without an owner dialog
      try
      {
        addMirDlg=new AddPartitionMirror(theShell, curPart);
      }
      catch (Exception exc)
      {
        System.out.println("Problem bringing up the Mirror Status dialog.");
        exc.printStackTrace();
        BuildServerMessage.displayError(adminRes
            .getString("AddMirrorDialogErrorTitle"), adminRes
            .getString("AddMirrorDialogError"));
      }
    }

    catch (Exception e)
    {
      System.out.println("Problem bringing up the Mirror Status dialog.");
      e.printStackTrace();

      BuildServerMessage.displayError(adminRes
          .getString("AddMirrorDialogErrorTitle"), adminRes
          .getString("AddMirrorDialogError"));
    }

    // addMirDlg stays null when both constructors fail, so no reload happens after an error.
    if (addMirDlg != null && AddPartitionMirror.refreshDisplayParts() )
    {
      refreshParts=true;

      // Update labels and group list
      mirrorStatus=StorageMain.buildServerMessage.getMirrorStatus(curPart);

      if (mirrorStatus == null)
      {
        System.out.println("addMirror unable to initialize MirrorStatus");
        closeDialog((ActionEvent) null);
        return;
      }

      fillPartitionList();
      // The index returned by fillPartitionList is not used; the first row is selected.
      updateFields(0);
    }
  }

  /**
   * Removes the selected row's member after confirmation, then reloads storage, replaces curPart
   * with its reloaded object and rebuilds the view. A Partition row is removed by part ID, and an
   * offline row is removed by its hot-fix ID.
   */
  void removeMirror()
  {
    int selInd=displayList.getSelectedIndex();
    long curID=curPart.getPartID();
    Cursor savCursor=this.getCursor();

    if (partVector.elementAt(selInd) instanceof Partition)
    {
      Partition part=(Partition) partVector.elementAt(selInd);

      StringBuffer msg=new StringBuffer(MessageFormat.format(NSSAdminTools
          .getString("RemoveMirrorConfirm"), String.valueOf(part
          .getDescription())));
      msg.append(NSSAdminTools.getString("ConfirmContinue"));
      int ret=BuildServerMessage.displayWarningWithCancel(null, msg.toString());
      // 16: the user cancelled
      if (ret != 16)
      {
        // Remove the selected mirror partitions from the its mirror
        // group
        this.setCursor(new Cursor(Cursor.WAIT_CURSOR));

        // A nonzero response only shows an error; the reload below still runs.
        int mirResponse=StorageMain.buildServerMessage
            .removePartitionFromMirror(part.getPartID());
        if (mirResponse != 0)
        {
          String errorTitle=null; /* Error string will be null */
          BuildServerMessage.displayError(errorTitle, NSSAdminTools
              .getString("RemoveMirrorFailed"));
        }
      }
      else
        return;
    }
    else if (partVector.elementAt(selInd) instanceof Long)
    {
      Long hotFix=(Long) partVector.elementAt(selInd);

      StringBuffer msg=new StringBuffer(
          NSSAdminTools.getString("RemoveOfflineMirrorConfirm"));
      msg.append(NSSAdminTools.getString("ConfirmContinue"));
      int ret=BuildServerMessage.displayWarningWithCancel(null, msg.toString());
      if (ret != 16)
      {
        // Remove the selected mirror partitions from the mirror
        // group
        this.setCursor(new Cursor(Cursor.WAIT_CURSOR));

        // The offline overload receives the Long hot-fix ID, and its result is not checked.
        StorageMain.buildServerMessage.removePartitionFromMirror(hotFix);

      }
      else
        return;
    }
    else
      return;

    // Reached after any confirmed removal, so the flag is set even when the removal reported an
    // error.
    refreshParts=true;
    // Storage is reinitialized so the partition list reflects the change; the old Partition
    // objects are not reused.
    StorageMain.statStorage.initialize();
    Vector partList=StorageMain.statStorage.getPartitionList(false);
    Partition reloadPart=null;

    //find the new partition object for the one we thought
    // we were working on
    for (int i=0; i < partList.size(); i++)
    {
      Partition part=(Partition) partList.elementAt(i);
      if (part.getPartID() == curID)
      {
        curPart=part;
      }
    }

    if (curPart == null)
    {
      System.out.println("removeMirror could not re-locate the partition");
      // Each early exit restores the cursor saved before the wait cursor was set.
      this.setCursor(savCursor);
      closeDialog((ActionEvent) null);
      return;
    }

    // Update the display
    mirrorStatus=StorageMain.buildServerMessage.getMirrorStatus(curPart);

    if (mirrorStatus == null)
    {
      System.out.println("removeMirror unable to initialize MirrorStatus");
      this.setCursor(savCursor);
      closeDialog((ActionEvent) null);
      return;
    }

    fillPartitionList();
    // The first row is selected after the rebuild, whatever was selected before.
    updateFields(0);

    this.setCursor(savCursor);
  }

  /**
   * Re-reads the status for curPart and rebuilds the list, then reselects the row that was
   * selected before, keeping a wait cursor up during the call.
   */
  void refreshInformation()
  {
    int selInd=displayList.getSelectedIndex();
    Partition part=(Partition) partVector.elementAt(selInd);

	// Get Mirror Status
    Cursor savCursor=this.getCursor();
    this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
    mirrorStatus=StorageMain.buildServerMessage.getMirrorStatus(curPart);
    if (mirrorStatus == null)
    {
      System.out.println("PartitionMirrorStatus unable to initialize");
      this.setCursor(savCursor);
      closeDialog((ActionEvent) null);
      return;
    }

    fillPartitionList();
    // selInd comes from before the rebuild; if the list shrank past it, updateFields blanks the
    // fields and JList ignores the out-of-range setSelectedIndex below.
    updateFields(selInd);

    displayList.setSelectedIndex(selInd);
    this.setCursor(savCursor);
  }

  /**
   * Sends a resync request for the selected Partition, then calls refreshInformation to show the
   * new progress.
   */
  void resyncInformation()
  {
    int selInd=displayList.getSelectedIndex();
    Partition part=(Partition) partVector.elementAt(selInd);

    // Set Cursor to WAIT 
    Cursor savCursor=this.getCursor();
    this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
    // resync the mirror
    StorageMain.buildServerMessage.resyncPartitionMirror(part);
    // The cursor is restored before refreshInformation, which sets and restores its own wait
    // cursor.
    this.setCursor(savCursor);

    // Update Fields
    refreshInformation();

  }

  public void showHelp()
  {
    // Opens the help topic through the shell with this dialog as the parent.
    theShell.launchHelp("novellnss", "mirrorstsnp", this);
  }

}

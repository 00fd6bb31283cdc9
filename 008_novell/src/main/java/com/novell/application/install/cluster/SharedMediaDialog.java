/*
 * Builds an install wizard page that asks whether the cluster uses shared media and a mirror for
 * it, and offers in two combo boxes the devices of the first cluster node that are flagged shared
 * and carry a partition. One action listener on the four radio buttons drives initDeviceListInfo
 * and initMirrorListInfo, and a change of device re-runs the mirror fill so the chosen device is
 * left out of the mirror choices. onTop refreshes both boxes and onNext copies the selections into
 * the shared Installer object. The class also holds cluster-wide checks: searchForSharedMedia
 * counts drives with matching GUIDs across nodes, searchForSBDPartition decides whether the nodes
 * have SBD partitions, and verifyLicenseContainLocation folds node container paths through
 * removeServerName and comparePaths.
 */
package com.novell.application.install.cluster;

import com.novell.application.install.PropertyPanel;
import com.novell.application.install.ui.MultiLineFocusLabel;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class SharedMediaDialog extends PropertyPanel {
   /**
    * Source of clusterNodeList and the target of the selections written in onNext; every fill and
    * search method reads the node list through it.
    */
   Installer				installer;
   
   /**
    * Holds the ClusterNodeStorage objects themselves, so getSelectedItem can be cast back and the
    * fill methods can match items by identity.
    */
   JComboBox				deviceList;
   /**
    * Same item type as deviceList; initMirrorListInfo keeps deviceList's selected device out of
    * this box.
    */
   JComboBox				mirrorList;
   
   JRadioButton 			yesSharedMedia;
   JRadioButton 			noSharedMedia;
   JRadioButton 			yesMirrorMedia;
   JRadioButton 			noMirrorMedia;
   
   MultiLineFocusLabel 	title;
   MultiLineFocusLabel 	devSelect;
   MultiLineFocusLabel 	devQuestion;
   MultiLineFocusLabel 	mirSelect;
   MultiLineFocusLabel 	mirQuestion;
   
   /**
    * Used only by displayErrorMessage, for the silent-install check and the parent frame.
    */
   ToolKit 				tk;
   
   
   public SharedMediaDialog(Installer installer)
   {
	   super("", "SharedMediaDialog.html", "SharedMediaDialog"); //$NON-NLS-1$//$NON-NLS-2$
	   
	   this.installer = installer;
	   setTitle(Installer.getMessage("ShareMediaDialog.pageTitle")); //$NON-NLS-1$
	   
	   tk = ToolKit.getDefaultToolKit();
	   
	   ((Container) this).setLayout(new XmFormLayout(Installer.getMessage("ShareMediaDialog.Constraints"))); //$NON-NLS-1$
	   
	   title = new MultiLineFocusLabel(Installer.getMessage("ShareMediaDialog.title")); //$NON-NLS-1$
	   title.setFont(getFont());
	   JPanel sharedPanel = new JPanel();
	   sharedPanel.setLayout(new BorderLayout(5, 0));
	   
	   devQuestion = new MultiLineFocusLabel(Installer.getMessage("ShareMediaDialog.devQuestion")); //$NON-NLS-1$
	   devQuestion.setFont(getFont());
	   devQuestion.setEnabled(true);
	   // Each yes/no pair gets its own ButtonGroup, so selecting one button of a pair clears the
	   // other.
	   ButtonGroup bg = new ButtonGroup();
	   JPanel choicePanel = new JPanel();
	   choicePanel.setLayout(new BorderLayout());
	   
	   yesSharedMedia = new JRadioButton(Installer.getMessage("ShareMediaDialog.yes"));
	   yesSharedMedia.setFont(getFont());
	   noSharedMedia = new JRadioButton(Installer.getMessage("ShareMediaDialog.no"));
	   noSharedMedia.setFont(getFont());
	   
	   choicePanel.add("West", yesSharedMedia);
	   choicePanel.add("East", noSharedMedia);
	   // Shared media defaults to Yes and mirror to No, matching the enabled states set below:
	   // device prompt and list on, mirror prompt and list off.
	   yesSharedMedia.setSelected(true);
	   noSharedMedia.setSelected(false);
	   bg.add(yesSharedMedia);
	   bg.add(noSharedMedia);
	   
	   sharedPanel.add("Center", devQuestion);
	   sharedPanel.add("East", choicePanel);
	   yesSharedMedia.setEnabled(true);
	   noSharedMedia.setEnabled(true);
	   
	   JPanel mirrorPanel = new JPanel();
	   mirrorPanel.setLayout(new BorderLayout(5, 0));
	   
	   mirQuestion = new MultiLineFocusLabel(Installer.getMessage("ShareMediaDialog.mirQuestion")); //$NON-NLS-1$
	   mirQuestion.setFont(getFont());
	   mirQuestion.setEnabled(true);
	   // A fresh group is required; adding the mirror buttons to the first group would make them
	   // exclusive with the shared-media buttons.
	   bg = new ButtonGroup();
	   choicePanel = new JPanel();
	   choicePanel.setLayout(new BorderLayout());
	   
	   yesMirrorMedia = new JRadioButton(Installer.getMessage("ShareMediaDialog.yes"));
	   yesMirrorMedia.setFont(getFont());
	   noMirrorMedia = new JRadioButton(Installer.getMessage("ShareMediaDialog.no"));
	   noMirrorMedia.setFont(getFont());
	   
	   choicePanel.add("West", yesMirrorMedia);
	   choicePanel.add("East", noMirrorMedia);
	   yesMirrorMedia.setSelected(false);
	   noMirrorMedia.setSelected(true);
	   bg.add(yesMirrorMedia);
	   bg.add(noMirrorMedia);
	   
	   mirrorPanel.add("Center", mirQuestion);
	   mirrorPanel.add("East", choicePanel);
	   yesMirrorMedia.setEnabled(true);
	   noMirrorMedia.setEnabled(true);
	   
	   
	   devSelect = new MultiLineFocusLabel(Installer.getMessage("ShareMediaDialog.devSelect")); //$NON-NLS-1$
	   devSelect.setFont(getFont());
	   devSelect.setEnabled(true);
	   deviceList = new JComboBox();
	   deviceList.setFont(getFont());
	   deviceList.setEnabled(true);
	   
	   mirSelect = new MultiLineFocusLabel(Installer.getMessage("ShareMediaDialog.mirSelect")); //$NON-NLS-1$
	   mirSelect.setFont(getFont());
	   // The mirror prompt and list stay disabled until setMirrorState(true) runs after Yes for
	   // mirror finds at least one candidate.
	   mirSelect.setEnabled(false);	   
	   mirrorList = new JComboBox();
	   mirrorList.setFont(getFont());
	   mirrorList.setEnabled(false);
	   
	   ((Container) this).add("Title", title); //$NON-NLS-1$
	   ((Container) this).add("SharedMedia", sharedPanel); //$NON-NLS-1$
	   ((Container) this).add("MirrorMedia", mirrorPanel); //$NON-NLS-1$
	   ((Container) this).add("DevPrompt", devSelect); //$NON-NLS-1$
	   ((Container) this).add("Device", deviceList); //$NON-NLS-1$
	   ((Container) this).add("MirPrompt", mirSelect); //$NON-NLS-1$
	   ((Container) this).add("Mirror", mirrorList); //$NON-NLS-1$
	   ActionListener actionListener = 
	       new ActionListener()
           {
               public void actionPerformed(ActionEvent ae)
               {
                   // The command strings are the ones set on each button after this listener is
                   // built; a change must be made in both places.
                   String buttonString = ae.getActionCommand();
                   
                   if (buttonString.equals("yesShared")) {
                	   // initDeviceListInfo returns -1 only with an empty device box, so on
                	   // failure the box is already empty; setSelected does not fire an action
                	   // event, so the noShared branch does not run here.
                	   if (initDeviceListInfo() == 0) {
                    	   setSharedState(true);
                       }
                	   else
                	   {
                		   setSharedState(false);
                		   noSharedMedia.setSelected(true);
                		   displayErrorMessage("ShareMediaDialog.selectionErrorTitle", "ShareMediaDialog.noSharedMedia");
                	   }
                	   // The mirror box is refreshed as well, since it excludes whichever device
                	   // deviceList now selects; while No for mirror is selected the call clears
                	   // the box and returns 0, so nothing changes.
                	   if (initMirrorListInfo() != 0){
	                    	   setMirrorState(false);
	                    	   noMirrorMedia.setSelected(true);
                       }
                	   System.out.println("yesSharedMedia");
                   }
                   else if (buttonString.equals("noShared")) {
                	   // Both boxes are emptied so that onNext reads null selections and sets
                	   // needSBDPartition to false.
                	   setSharedState(false);
                	   if (deviceList.getItemCount() != 0)
                		   deviceList.removeAllItems();
                	   setMirrorState(false);
                	   noMirrorMedia.setSelected(true);
                	   if (mirrorList.getItemCount() !=0)
                		   mirrorList.removeAllItems();
                	   System.out.println("noSharedMedia");
                   }
                   else if (buttonString.equals("yesMirror")) {
                	   // The button is already selected when the event arrives, so
                	   // initMirrorListInfo takes its filling branch rather than clearing the box.
                	   if (initMirrorListInfo() == 0){
                    	   setMirrorState(true);
                       }
                	   else 
                	   {
                		   noMirrorMedia.setSelected(true);
                		   setMirrorState(false);
                		   displayErrorMessage("ShareMediaDialog.selectionErrorTitle", "ShareMediaDialog.noSharedMirrorMedia");
                	   }
                	   System.out.println("yesMirrorMedia");
                   }
                   else if (buttonString.equals("noMirror")) {
                	   // Emptying the box makes onNext store null as the mirror media.
                	   setMirrorState(false);
                	   if (mirrorList.getItemCount()!=0)
                		   mirrorList.removeAllItems();
                	   System.out.println("noMirrorMedia");
                   }
                   else
                   {
                       System.out.println("Button event");
                   }
               }
           };
       yesSharedMedia.setActionCommand("yesShared");
       yesSharedMedia.addActionListener(actionListener);
       noSharedMedia.setActionCommand("noShared");
       noSharedMedia.addActionListener(actionListener);
       yesMirrorMedia.setActionCommand("yesMirror");
       yesMirrorMedia.addActionListener(actionListener);
       noMirrorMedia.setActionCommand("noMirror");
       noMirrorMedia.addActionListener(actionListener);
       
       // Any change of the selected device rebuilds the mirror choices; the return value is
       // ignored here, so the mirror controls keep their enabled state even if the box ends up
       // empty.
       deviceList.addItemListener(   
    		   new ItemListener() {
    		          public void itemStateChanged(ItemEvent ie) {
    		        	  initMirrorListInfo();
    		        	  System.out.println("deviceList changed");
    		          }
    	   });
   }

   
   
   /**
    * Enables or disables the mirror question and its buttons together with the device prompt and
    * list; the mirror list itself is left to setMirrorState, which callers invoke separately.
    */
   void setSharedState(boolean status)
   {
      mirQuestion.setEnabled(status);
      yesMirrorMedia.setEnabled(status);
      noMirrorMedia.setEnabled(status);
      devSelect.setEnabled(status);
      deviceList.setEnabled(status);
   } 
   
   void setMirrorState(boolean status)
   {
      mirSelect.setEnabled(status);
      mirrorList.setEnabled(status);
   } 
   
   /**
    * Returns 0 when No for shared media is selected or when the device box ends up with at least
    * one entry, and -1 otherwise; every -1 path leaves the box empty.
    */
   int initDeviceListInfo()
   {
      Enumeration nodeList;
      ClusterNode node; // $JL-ALLOC$
      
      if(installer.clusterNodeList.isEmpty())
      {
    	  if (deviceList.getItemCount()>0)
    		  deviceList.removeAllItems();
         return -1;         
      }
      // Only the first node's device list is offered; the other nodes are not consulted.
      node = (ClusterNode) installer.clusterNodeList.firstElement();
            
      if(node.nodeDeviceList.isEmpty())
      {
         if (deviceList.getItemCount()>0)
        	 deviceList.removeAllItems();
         return -1;
      }
      // With Yes selected the box is merged with the node's list instead of rebuilt, so a selected
      // device that is still present stays selected.
      if (yesSharedMedia.isSelected())
      {
    	  // The size is captured before any additions, so the duplicate check looks only at items
    	  // that were in the box when the call began.
    	  int listSize = deviceList.getItemCount();
    	  ClusterNodeStorage nodeDevice;
    	  int i;
    	  
    	  for(nodeList = node.nodeDeviceList.elements(); nodeList.hasMoreElements();) 
    	  {
    		  nodeDevice = (ClusterNodeStorage) nodeList.nextElement();
    		  for (i = 0; i < listSize; i++) {
    			  // Matching uses ==, so only the same ClusterNodeStorage object counts as already
    			  // listed, not an equal copy.
    			  if (nodeDevice == (ClusterNodeStorage)deviceList.getItemAt(i))
    				  break;
    		  }
    		  // A device is offered only if flagged shared and its partObid is not -1;
    		  // searchForSharedMedia counts shared drives with partObid -1 as not allocated.
    		  if ((i == listSize) && (nodeDevice.shared == 1)) {
    			 if (nodeDevice.partObid != -1)
    				 deviceList.addItem(nodeDevice);
    		  }
    	  }
    	  // Items whose object is no longer in the node's list are dropped, walking from the end
    	  // so a removal does not shift indexes still to be checked; with stale items at 0 and 2
    	  // of three, i=3 removes index 2, i=2 keeps index 1, i=1 removes index 0.
    	  for (i = deviceList.getItemCount(); i > 0; i--) {
    		  if (!(node.nodeDeviceList.contains(deviceList.getItemAt(i-1))))
    			  deviceList.removeItemAt(i-1);
    	  }
    	  if (deviceList.getSelectedIndex() == -1 && deviceList.getItemCount() > 0)
    		  deviceList.setSelectedIndex(0);
    	  if (deviceList.getItemCount() == 0)
    		  return -1;
    	  else 
    		  return 0;
      }
      else
      {
    	  // A No answer clears the box and still counts as success, so callers never treat it as a
    	  // failure.
    	  if (deviceList.getItemCount() > 0)
    		  deviceList.removeAllItems();
    	  return 0;
      }
   }

   /**
    * Fills mirrorList the same way initDeviceListInfo fills deviceList, with the same 0/-1
    * results, and then removes the device currently selected in deviceList.
    */
   int initMirrorListInfo()
   {
      Enumeration nodeList;
      ClusterNode node; // $JL-ALLOC$
      
      if(installer.clusterNodeList.isEmpty())
      {
    	  if (mirrorList.getItemCount()>0)
    		  mirrorList.removeAllItems();
          return -1;         
      }
      node = (ClusterNode) installer.clusterNodeList.firstElement();
            
      if(node.nodeDeviceList.isEmpty())
      {
          if (mirrorList.getItemCount()>0)
        	  mirrorList.removeAllItems();
          return -1;   
      }
      
      if (yesMirrorMedia.isSelected())
      {
    	  int listSize = mirrorList.getItemCount();
    	  int i;
    	  ClusterNodeStorage nodeDevice;
    	  ClusterNodeStorage excludeDevice;
    	  
    	  node.nodeDeviceList.size();
    	  for(nodeList = node.nodeDeviceList.elements(); nodeList.hasMoreElements();) 
    	  {
    		  nodeDevice = (ClusterNodeStorage) nodeList.nextElement();
    		  for (i = 0; i < listSize; i++) {
    			  if (nodeDevice == (ClusterNodeStorage)mirrorList.getItemAt(i))
    				  break;
    		  }
    		  if ((i == listSize) && (nodeDevice.shared == 1)) {
    			  if (nodeDevice.partObid != -1)
    				 mirrorList.addItem(nodeDevice);
    		  }
    	  }
    	  for (i = mirrorList.getItemCount(); i > 0; i--) {
    		  if (!(node.nodeDeviceList.contains(mirrorList.getItemAt(i-1))))
    			  mirrorList.removeItemAt(i-1);
    	  }
    	  listSize = mirrorList.getItemCount();
    	  // The add pass above puts back any missing shared, partitioned device, so a device
    	  // excluded earlier returns once another is chosen: with A, B, C and A selected the box
    	  // holds B, C; selecting B appends A, then removes B, leaving C, A.
    	  excludeDevice = (ClusterNodeStorage) deviceList.getSelectedItem();
    	  for (i = 0; i < listSize; i++){
    		  if (excludeDevice == (ClusterNodeStorage)mirrorList.getItemAt(i))
			  {
				  mirrorList.removeItemAt(i);
				  break;
			  }
    	  }
    	  if (mirrorList.getSelectedIndex() == -1 && mirrorList.getItemCount() > 0)
    		  mirrorList.setSelectedIndex(0);
    	  if (mirrorList.getItemCount() == 0)
    		  return -1;
    	  else 
    		  return 0;
      }
      else
      {
    	  if (mirrorList.getItemCount() > 0)
    		  mirrorList.removeAllItems();
    	  return 0;
      }
   }
   
   /**
    * Returns whether the nodes have the SBD partitions this install needs; throws InstallException
    * when a valid server was not scanned.
    */
   boolean searchForSBDPartition(Vector newNodeList)  throws InstallException
   {
      Enumeration listEnum;   // $JL-FOR_HANGING$ $JL-ALLOC$
      ClusterNode node;       // $JL-ALLOC$
      ClusterNode existingNode = null;        // $JL-ALLOC$
      ClusterNode newNode = null;        // $JL-ALLOC$
      int scannedCount;
      int newNodeCount;
      int total;
      
      // The flag is cleared here and not set to true anywhere in this method.
      installer.clusterHasSBD = false;
      
      // No cluster nodes.
      if(installer.clusterNodeList.isEmpty())
         return false;
      
      // Get information about the drives on each node.
      for(listEnum = installer.clusterNodeList.elements(); listEnum.hasMoreElements();)
      {
         node = (ClusterNode) listEnum.nextElement();
         // Every node is initialized in its own pass before any node's flags are read in the next
         // loop.
         node.initClusterNodeInfo(true);
      }
      
      scannedCount = 0;
      newNodeCount = 0;
      total = 0;
      
      for(listEnum = installer.clusterNodeList.elements(); listEnum.hasMoreElements();)
      {
         node = (ClusterNode) listEnum.nextElement();
         
         // Unscanned nodes are skipped; an unscanned valid server is an error.
         if (!node.serverScanned)
         {
            // A node that is neither scanned nor valid is skipped silently.
            if(node.isValidServer)
               throw new InstallException("cluster node " + node.ncpServerName + " was not scanned.");
            
            continue;
         }         
         
         ++scannedCount;             // bump, this is a valid and good (scanned) node
         
         System.out.print("Server: " + node.ncpServerName);
         
         // Remember a node that has an SBD partition.
         if (node.isExisting)
         {
            System.out.print(" exist ");
            
            if(node.sbdPartObid != -1)
            {
               existingNode = node;
               System.out.print("shared");
            }
         }
         else         
         {
             System.out.print(" new ");
             // newNodeCount counts only scanned new nodes, and this first total only serves the
             // no-SBD test below.
             ++newNodeCount;
            if(node.sbdPartObid != -1)
             {
                newNode = node;
                System.out.print("shared");
                ++total;
             }
            
         }
         
         System.out.println(" ");         
      }
      
      // No node has an SBD partition.
      if (existingNode == null && total == 0)
         return false;
      
      if (existingNode == null)
      {
         existingNode = newNode;
      }
      
      // total is recounted over all new nodes, scanned or not, for the final comparison.
      total = 0;
      
      // Fill in the new node list and compute the number of new nodes that have an SBD partition.
      for(listEnum = installer.clusterNodeList.elements(); listEnum.hasMoreElements();)
      {
         node = (ClusterNode) listEnum.nextElement();
         
         // We want only the new nodes in this list!!!!
         if (node.isExisting)
            continue;
            
         // New nodes without an SBD partition are appended to the caller's vector, which is not
         // cleared first.
         if (node.sbdPartObid != -1)
        	 total++;
         else
        	 newNodeList.addElement(node);
      }      
      
      System.out.println("shared: " + total + "  total: " + newNodeCount + "  totalExisting: " + scannedCount);
      
      // For install type 3 a scanned node or a node loading SBD from its NCF is enough.
      if (installer.getInstallType() == 3)
      {
         if (scannedCount != 0)
            return true;
         
         for(listEnum = installer.clusterNodeList.elements(); listEnum.hasMoreElements();)
         {
            node = (ClusterNode) listEnum.nextElement();
            
            if (node.sbdlibInNCF > 0)
               return true;
         }
         
         return false;
      }
      
      // Every new node must have an SBD partition.
      if(total == newNodeCount)
         return true;
      
      return false;
   }
   
   /**
    * Returns 0 when some drive GUID appears at least once per node, -1 when no such GUID exists or
    * nothing is shared, and -2 when a GUID qualifies but the shared and unpartitioned maxima are
    * equal; nodes lacking the most common GUID go into deviceMissingList.
    */
   int searchForSharedMedia(Vector deviceMissingList)
   {
      ClusterNode node1;				// $JL-ALLOC$
      ClusterNode node2;				// $JL-ALLOC$
      ClusterNodeStorage driveA;		// $JL-ALLOC$
      ClusterNodeStorage driveB;		// $JL-ALLOC$
      Enumeration b;					// $JL-FOR_HANGING$ $JL-ALLOC$

      Vector possibleSharedMedias; // $JL-ALLOC$
      int i;							// $JL-ALLOC$
      int j;							// $JL-ALLOC$
      int k;							// $JL-ALLOC$
      int count;						// $JL-ALLOC$
      int a;							// $JL-ALLOC$
      int ret;						// $JL-ALLOC$
      int totalShared;				// $JL-ALLOC$
      int totalNotAllocated;			// $JL-ALLOC$
      int maxNotAllocated;			// $JL-ALLOC$
      int maxShared;					// $JL-ALLOC$
      
      // Tally for one GUID; it starts at 1 because it is created on that GUID's first sighting.
      class deviceInfo
      {
    	  Guid drivesGuid;
    	  int drivesCount;
    	  
    	  public deviceInfo (Guid guid)
    	  {
    		  drivesGuid = guid;
    		  drivesCount = 1;
    	  }
    	  
    	  public int getCount()
    	  {
    		  return drivesCount;
    	  }
    	  
    	  /**
    	   * Returns 0 when the given GUID equals this tally's GUID, as decided by Guid.compare.
    	   */
    	  public int InfoCompare(Guid guid)
    	  {
    		  return guid.compare(drivesGuid);
    	  }
      }

      // List of GUID tallies built by checkDevice; maxShared passed to the constructor only sets
      // the initial capacity.
      class sharedDeviceInfo
      {
         ArrayList sharedDevice;
    	  
    	  public sharedDeviceInfo (int drivesCount)
    	  {
    		  sharedDevice = new ArrayList(drivesCount);
    	  }
    	  
    	  /**
    	   * Linear search: a matching GUID bumps its tally, otherwise a new tally with count 1 is
    	   * appended.
    	   */
    	  public void checkDevice(Guid guid)
    	  {
    		  deviceInfo newRef;
    		  
    		  for (int i = 0; i < sharedDevice.size(); i++)
    		  {
    			  if (0 == ((deviceInfo)sharedDevice.get(i)).InfoCompare(guid))
    			  {
    				  ((deviceInfo)sharedDevice.get(i)).drivesCount++;
    				  return;
    			  }
    		  }
    		  newRef = new deviceInfo(guid);
    		  sharedDevice.add(newRef);
    	  }
    	  
    	  /**
    	   * Returns the first tally with the largest count, since only a strictly larger count
    	   * replaces it, or null when the list is empty.
    	   */
    	  public deviceInfo getMaxCount()
    	  {
    		  int totalCount = 0, newCount;
    		  int removeIndex = 0;
    		  
    		  if (sharedDevice.isEmpty()) {
    			  return null;
    		  }
    		  else
    		  {
    			  for (int i = 0; i < sharedDevice.size(); i++)
    			  {
    				  newCount = ((deviceInfo)sharedDevice.get(i)).getCount();
    				  if (newCount > totalCount)
    				  {
    					  totalCount = newCount;
    					  removeIndex = i;
    				  }
    			  }
    		  }
			  return (deviceInfo)sharedDevice.get(removeIndex); 
    	  }
      }
      
      // No cluster nodes.
      if(installer.clusterNodeList.isEmpty())
         return -1;
      
      // Get a snap shot of the cluster node list.
      possibleSharedMedias = (Vector) installer.clusterNodeList.clone();
      // Vector.clone copies only the vector, so node and drive objects are shared with
      // installer.clusterNodeList and the flags written below land on them.
      possibleSharedMedias.trimToSize();
      
      ret = -1;
      maxNotAllocated = 0;
      totalNotAllocated = 0;
      maxShared = 0;
      
      // Reset the shared counters and flags on every node and drive.
      count = possibleSharedMedias.size();
      for (i = 0; i < count; i++) 
      {
         node1 = (ClusterNode) possibleSharedMedias.elementAt(i);
         
         // Counters and shared flags from an earlier run are cleared so the totals below reflect
         // only matches found in this run.
         node1.totalShared = 0;
         
         a = 0;
         for(b = ((Vector) node1.nodeDeviceList.clone()).elements(); b.hasMoreElements();)
         {
            driveA = (ClusterNodeStorage) b.nextElement();
            driveA.shared = 0;
         }
      }
      
      // Compares every pair of nodes once (i < j) and prints whether their drive GUIDs match;
      // compareGuid marks both drives of a match as shared.
      for (i = 0, count = possibleSharedMedias.size(); i < count-1; i++) 
      {
    	  node1 = (ClusterNode) possibleSharedMedias.elementAt(i);
    	  Vector node1DriveList = (Vector) node1.nodeDeviceList.clone();
    	  node1DriveList.trimToSize();
    	  for (j = i+1; j < count; j++) 
    	  {
    		  node2 = (ClusterNode) possibleSharedMedias.elementAt(j);
    		  Vector node2DriveList = (Vector) node2.nodeDeviceList.clone();
    		  node2DriveList.trimToSize();
    		  for (a = 0; a < node1DriveList.size(); a++) 
    		  {
    			  driveA = (ClusterNodeStorage) node1DriveList.elementAt(a);
    			  for (k = 0; k < node2DriveList.size(); k++) 
    			  {
    				  driveB = (ClusterNodeStorage) node2DriveList.elementAt(k);
    				  int compare = driveA.compareGuid(driveB);
    				  System.out.println("Server: " + node1.ncpServerName + "  Device: " + driveA.name);
    				  System.out.println("Server: " + node2.ncpServerName + "  Device: " + driveB.name);
    				  if (compare == 0) {
    					  System.out.println("Match");
    				  }
    				  else
    					  System.out.println("No Match");
    			  }
    		  }
    	  }
      }
      
      // Per node, counts flagged drives and those of them with partObid -1, keeping the largest of
      // each across all nodes.
      for (i = 0, count = possibleSharedMedias.size(); i < count; i++) 
      {
    	  node1 = (ClusterNode) possibleSharedMedias.elementAt(i);
    	  Vector node1DriveList = (Vector) node1.nodeDeviceList.clone();
    	  node1DriveList.trimToSize();
         totalShared = 0;
         totalNotAllocated = 0;
         
         for(a = 0; a < node1DriveList.size(); a++) 
         {
        	 driveA = (ClusterNodeStorage) node1DriveList.elementAt(a);
        	 if (driveA.shared == 1) {
        		 totalShared++;
        		 if (driveA.partObid == -1)
        			 totalNotAllocated++;
        	 }
         }
         if (maxShared < totalShared)
         {
        	 maxShared = totalShared;
         }
         if (maxNotAllocated < totalNotAllocated)
         {
        	 maxNotAllocated = totalNotAllocated;
         }
    	 node1.totalShared = totalShared;
    	 System.out.println("Server: " + node1.ncpServerName + "  total: " + totalShared);
      }
      
      // A nonzero maxShared means at least one drive is flagged, so allShared gets an entry and
      // getMaxCount below is not null.
      if (maxShared != 0) {
    	  System.out.println("Try to determine if the nodes have common shared media");
    	  sharedDeviceInfo allShared = new sharedDeviceInfo(maxShared);
    	  
    	  for (i = 0, count = possibleSharedMedias.size(); i < count; i++) 
    	  {
    		  node1 = (ClusterNode) possibleSharedMedias.elementAt(i);
    		  Vector node1DriveList = (Vector) node1.nodeDeviceList.clone();
    		  node1DriveList.trimToSize();
    		  for(a = 0; a < node1DriveList.size(); a++) 
    		  {
    			  driveA = (ClusterNodeStorage) node1DriveList.elementAt(a);
    			  if (driveA.shared != 0) {
    				  // Tallies flagged drives by GUID across all nodes; a GUID seen once on each
    				  // node reaches a count equal to the node count.
    				  allShared.checkDevice(driveA.guid);
    			  }
    		  }
    	  }
    	  deviceInfo maxDevice = allShared.getMaxCount();
    	  System.out.println("Max count = " + maxDevice.getCount() + ", node count = " + count);
    	  // Example with three nodes: GUID X flagged on all three gives 3 >= 3 and ret 0; X on
    	  // only two gives 2 < 3, ret -1, and the third node goes into deviceMissingList.
    	  if (maxDevice.getCount() >= count) {
    		  //We have at least a candidate to be shared
    		  ret = 0;
    	  }
    	  else 
    	  {
    		  ret = -1;
    		  for (i = 0, count = possibleSharedMedias.size(); i < count; i++) 
    		  {
    			  node1 = (ClusterNode) possibleSharedMedias.elementAt(i);
    			  Vector node1DriveList = (Vector) node1.nodeDeviceList.clone();
    			  node1DriveList.trimToSize();
    			  int nodeDeviceSize = node1DriveList.size();
        		  for(a = 0; a < nodeDeviceSize; a++) 
        		  {
        			  driveA = (ClusterNodeStorage) node1DriveList.elementAt(a);
        			  // Every drive of the node is searched, flagged or not, for the most common
        			  // shared GUID.
        			  if (0 == maxDevice.InfoCompare(driveA.guid)) {
        				  break;
        			  }
        		  }
        		  // This node lacks the most common shared device.
        		  if (a >= nodeDeviceSize) 
        		  {
        			  deviceMissingList.addElement(node1);
        		  }
    		  }
    	  }
      }
      else
      {
    	  ret = -1;
      }
      
      // Example: maxShared 2 and maxNotAllocated 2 give -2; the two maxima may come from different
      // nodes.
      if ((ret == 0) && (maxNotAllocated == maxShared))
      {
    	  // The highest shared drive count equals the highest count of drives without a partition.
    	  ret = -2;
      }
      return ret;
   }
   
   
   /**
    * Returns the container path common to all nodes, or null; when the new nodes narrow the
    * existing nodes' common path, that wider path is appended to differentContainerList.
    */
   String verifyLicenseContainLocation(Vector differentContainerList)
   {
      Enumeration listEnum; // $JL-FOR_HANGING$ $JL-ALLOC$
      ClusterNode nodeA;    // $JL-ALLOC$
      
      String str0;	// $JL-ALLOC$
      String str1;	// $JL-ALLOC$
      String retStr = null; // $JL-ALLOC$
      
      str0 = null;
      str1 = null;
      
      for(listEnum = installer.clusterNodeList.elements(); listEnum.hasMoreElements();)
      {
         nodeA = (ClusterNode) listEnum.nextElement();
         
         // Not an existing node then forget it.
         if (!nodeA.isExisting)
            continue;
         
         // The server name is stripped before comparing, so only tree and container parts take
         // part.
         str0 = removeServerName(nodeA.ncpServerContainer);
         
         // For the first existing node retStr is null and comparePaths returns a copy of str0,
         // seeding the fold.
         retStr = comparePaths(retStr, str0);
         
         System.out.println("existing ret path: " + retStr);
      }
      
      // The new-node fold starts from the existing nodes' common path; with no existing nodes it
      // starts from null and the first new node's path seeds it.
      str0 = retStr;
      
      for(listEnum = installer.clusterNodeList.elements(); listEnum.hasMoreElements();)
      {
         nodeA = (ClusterNode) listEnum.nextElement();
         
         System.out.println("Server path: " + nodeA.ncpServerContainer + " isExisting "+ nodeA.isExisting);
         
         // Not a new node then move on.
         if (nodeA.isExisting)
            continue;
                     
         str1 = removeServerName(nodeA.ncpServerContainer);
         
         str0 = comparePaths(str0, str1);
         
         System.out.println("ret path: " + str0);         
         
         // The break is needed: comparePaths(null, x) returns x, so a later node would restart the
         // fold and hide the mismatch.
         if (str0 == null)
            break;                           
      }
      
      if ((retStr != null) && (str0 != null) && (!str0.equalsIgnoreCase(retStr)))
      {
    	  differentContainerList.addElement(retStr);
      }
      return str0;
    }
      
   /**
    * Returns the first token shared by both paths plus a '/', then the run of str0's later tokens
    * matched in order in str1, or null when the first tokens differ or no later token matches;
    * null inputs return the other path.
    */
   String comparePaths(String str0, String str1)
   {
      int i = 0;
      int j = 0;
      StringTokenizer st1; // $JL-ALLOC$
      StringBuffer buf = new StringBuffer();  // $JL-SB$    $JL-STRING_APPEND$
      StringTokenizer st0;	// $JL-ALLOC$
      StringBuffer retBuf = new StringBuffer();   // $JL-SB$  $JL-STRING_APPEND$
      String element0;     // $JL-ALLOC$
      String element1;     // $JL-ALLOC$
      
      System.out.println("Strings str0: " + str0 + "  str1: " + str1);
      
      if ((str0 == null) && (str1 != null))
         return new String(str1);
      
      if ((str0 != null) && (str1 == null))
         return new String(str0);
      
      if ((str0 == null) && (str1 == null))
         return null;
      
      // Both '/' and '.' act as separators, so the tree name and each container name become
      // separate tokens.
      st0 = new StringTokenizer(str0, "/.");
      
      st1 = new StringTokenizer(str1, "/.");
      
      if ((st0.hasMoreTokens()) && (st1.hasMoreTokens()))
      {
         element0 = st0.nextToken();
         element1 = st1.nextToken();
         
         // The first token is compared case-insensitively, and a mismatch ends the comparison with
         // null.
         if (element0.equalsIgnoreCase(element1))
         {
            retBuf.append(element0).append("/");
         }
         else
         {
            System.out.println("Bad Strings str0: " + str0 + "  str1: " + str1);
            str0 = null; // $JL-NULL$
            return str0;
         }
      }
      else
      {
         System.out.println("Bad Strings str0: " + str0 + "  str1: " + str1);
         str0 = null; // $JL-NULL$
         return str0;
      }
      
      // The tokenizer is restarted for the second pass, and the first token is skipped because it
      // was compared above.
      i = 0;
      st0 = new StringTokenizer(str0, "/.");
      
      while(st0.hasMoreTokens())
      {
         element0 = st0.nextToken();
         
         i++;
         if (i == 1){
            continue;
         }
         
         // st1 restarts only when no run is open; during a run it continues after the last match,
         // so str0's following tokens must match str1's next tokens in order.
         if (buf.length() == 0)
         {
            st1 = new StringTokenizer(str1, "/.");
            j = 0;
         }
         while(st1.hasMoreTokens())
         {
            element1 = st1.nextToken();
            
            j++;
            if (j == 1){
               continue;
            }
                        
            if (element1.equalsIgnoreCase(element0))
            {
               if (buf.length() > 0)
               {
                  buf.append(".").append(element1);
               }
               else
               {
                  buf.append(element1);
               }
               break;
            }
            else
            {
               // A mismatch inside a run discards it, and the next str0 token rescans str1 from
               // the start; "T/a.b.c" against "T/a.x.c" yields "T/c".
               if (buf.length() > 0)
               {
                  buf.setLength(0);
                  break;
               }
               
               buf.setLength(0);
            }             
         }         
      }
      // When str1 runs out during a run, the remaining str0 tokens are not compared and the run
      // found so far is kept.
      if (buf.length() > 0)
         str0 = retBuf.append(buf.toString()).toString();
      else
         str0 = null; // $JL-NULL$
      
      return str0;
   }
   
   /**
    * Keeps the first token plus '/', drops the second and joins the rest with '.':
    * "TREE/srv1.ou.o" becomes "TREE/ou.o".
    */
   String removeServerName(String str)
   {
      int i = 0;
      StringTokenizer st;     // $JL-ALLOC$
      StringBuffer buf = new StringBuffer();     // $JL-SB$      $JL-STRING_APPEND$
      String element;     // $JL-ALLOC$
      StringBuffer retBuf = new StringBuffer();   // $JL-SB$  $JL-STRING_APPEND$
      
      st = new StringTokenizer(str, "/.");
      if (st.hasMoreTokens())
      {
         element = st.nextToken();
         retBuf.append(element).append("/");
      }
      else
      {
         System.out.println("Bad Strings str: " + str);
         str = null; // $JL-NULL$
         return str;
      }
      
      st = new StringTokenizer(str, "/.");
      while(st.hasMoreTokens())
      {
         
         element = st.nextToken();
         
         i++;
         if (i == 1){
            continue;
         }
         // The second token is dropped; this is the part the method removes.
         if (i == 2)
            continue;
         
         if (buf.length() > 0)
         {
            buf.append(".").append(element);
         }
         else
         {
            buf.append(element);
         }
      }
      // With fewer than three tokens nothing is left after the first two, so the method returns
      // null.
      if (buf.length() > 0)
         str = retBuf.append(buf.toString()).toString();
      else
         str = null; // $JL-NULL$
      
      return str;
   }
   
   
   /**
    * Both arguments are message keys resolved through Installer.getMessage.
    */
   void displayErrorMessage(String title, String message)
   {

	   // In a silent install the error is skipped; callers have already reset the radio buttons
	   // and controls.
	   if (tk.isSilentInstall()) {
		   // Does not display error message during silent install
	      return;
	   }

       JFrame parentFrame = tk.getCurrentFrame();

	   new MessageBox(parentFrame, Installer.getMessage(title), Installer.getMessage(message), 
	                                   3, 3);
   }

   /**
    * Revalidates both boxes against the current node data; when either fill fails, that part of
    * the page is disabled and its No button selected.
    */
   public void onTop(boolean firstTime)
   {
      if (initDeviceListInfo() != 0)
      {
    	  setSharedState(false);
    	  noSharedMedia.setSelected(true);
      }
      if (initMirrorListInfo() != 0)
      {
    	  setMirrorState(false);
    	  noMirrorMedia.setSelected(true);
      }
      
      System.out.println("Tree name " + installer.clusterTreeName);
      System.out.println("Cluster context " + installer.clusterContextName);
      System.out.println("SharedMediaDialog: onTop");
   }
   
   // Picks up the selected shared media and sets an indication on the
   // installer that the user has selected a shared media or not.
   public boolean onNext()
   {
      
      // Empty or cleared boxes yield null here, so a No answer on either question stores null.
      installer.sharedMedia = (ClusterNodeStorage) deviceList.getSelectedItem();
      installer.sharedMirrorMedia = (ClusterNodeStorage) mirrorList.getSelectedItem();
      
      if (installer.sharedMedia != null)
         installer.needSBDPartition = true;
      else
         installer.needSBDPartition = false;

      System.out.println("Cluster had SBD: " + installer.clusterHasSBD);
      
      return true;
   }   
}

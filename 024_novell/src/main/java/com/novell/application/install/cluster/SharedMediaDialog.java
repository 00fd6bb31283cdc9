/*
 * Builds a wizard panel that asks whether the cluster uses shared media and an optional mirror,
 * and fills two combo boxes from the storage list of the first cluster node. Each time the panel
 * is shown, onTop refreshes the device list and then the mirror list; the mirror list leaves out
 * whichever device is selected in the device list, so that order matters. onNext copies both
 * selections into the shared Installer object. The panel also holds checks that the installer can
 * call: one for the SBD partition, one for shared media common to all nodes, and one for a common
 * license container path.
 */
package com.novell.application.install.cluster;

import com.novell.application.install.PropertyPanel;
import com.novell.application.install.ui.MultiLineFocusLabel;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class SharedMediaDialog extends PropertyPanel
{

	/**
	 * Shared with the rest of the install: it supplies message text and clusterNodeList, and
	 * receives the chosen media and the needSBDPartition flag.
	 */
	Installer installer;

	JComboBox deviceList, mirrorList;
	JRadioButton yesSharedMedia, noSharedMedia;
	JRadioButton yesMirrorMedia, noMirrorMedia;

	MultiLineFocusLabel title;
	MultiLineFocusLabel devSelect, devQuestion;
	MultiLineFocusLabel mirSelect, mirQuestion;

	ToolKit tk;

	public SharedMediaDialog(Installer installer)
	{
		// Gets the page title from the installer's messages, since the super call passes an empty
		// one.
		super("", "SharedMediaDialog.html", "SharedMediaDialog");

		this.installer = installer;

		setTitle(this.installer.getMessage("ShareMediaDialog.pageTitle"));

		tk = ToolKit.getDefaultToolKit();

		// The layout's constraint string comes from the message resources, and it places each
		// component by the name passed to add below.
		XmFormLayout form = new XmFormLayout(this.installer.getMessage("ShareMediaDialog.Constraints"));
		setLayout(form);

		title = new MultiLineFocusLabel(this.installer.getMessage("ShareMediaDialog.title"));
		title.setFont(this.getFont());

		JPanel tempSM = new JPanel();
		tempSM.setLayout(new BorderLayout(5,0));

		devQuestion = new MultiLineFocusLabel(this.installer.getMessage("ShareMediaDialog.devQuestion"));
		devQuestion.setFont(this.getFont());
		devQuestion.setEnabled(true);

		ButtonGroup group1 = new ButtonGroup();

		JPanel tempRadio1 = new JPanel();
		tempRadio1.setLayout(new BorderLayout());

		yesSharedMedia = new JRadioButton(this.installer.getMessage("ShareMediaDialog.yes"));
		yesSharedMedia.setFont(this.getFont());

		noSharedMedia = new JRadioButton(this.installer.getMessage("ShareMediaDialog.no"));
		noSharedMedia.setFont(this.getFont());

		tempRadio1.add("West", yesSharedMedia);
		tempRadio1.add("East", noSharedMedia);

		// Shared media starts as "yes", so the device list is filled on the first refresh unless
		// no shared device is found.
		yesSharedMedia.setSelected(true);
		noSharedMedia.setSelected(false);

		group1.add(yesSharedMedia);
		group1.add(noSharedMedia);

		tempSM.add("Center", devQuestion);
		tempSM.add("East", tempRadio1);

		yesSharedMedia.setEnabled(true);
		noSharedMedia.setEnabled(true);

		JPanel tempMM = new JPanel();
		tempMM.setLayout(new BorderLayout(5,0));

		mirQuestion = new MultiLineFocusLabel(installer.getMessage("ShareMediaDialog.mirQuestion"));
		mirQuestion.setFont(this.getFont());
		mirQuestion.setEnabled(true);

		ButtonGroup group2 = new ButtonGroup();

		JPanel tempRadio2 = new JPanel();
		tempRadio2.setLayout(new BorderLayout());

		yesMirrorMedia = new JRadioButton(this.installer.getMessage("ShareMediaDialog.yes"));
		yesMirrorMedia.setFont(this.getFont());

		noMirrorMedia = new JRadioButton(this.installer.getMessage("ShareMediaDialog.no"));
		noMirrorMedia.setFont(this.getFont());

		tempRadio2.add("West", yesMirrorMedia);
		tempRadio2.add("East", noMirrorMedia);

		// Mirroring starts as "no", which is why the mirror prompt and list below are created
		// disabled.
		yesMirrorMedia.setSelected(false);
		noMirrorMedia.setSelected(true);

		group2.add(yesMirrorMedia);
		group2.add(noMirrorMedia);

		tempMM.add("Center", mirQuestion);
		tempMM.add("East", tempRadio2);

		yesMirrorMedia.setEnabled(true);
		noMirrorMedia.setEnabled(true);

		devSelect = new MultiLineFocusLabel(this.installer.getMessage("ShareMediaDialog.devSelect"));
		devSelect.setFont(this.getFont());
		devSelect.setEnabled(true);

		deviceList = new JComboBox();
		deviceList.setFont(this.getFont());
		deviceList.setEnabled(true);

		mirSelect = new MultiLineFocusLabel(this.installer.getMessage("ShareMediaDialog.mirSelect"));
		mirSelect.setFont(this.getFont());
		mirSelect.setEnabled(false);

		mirrorList = new JComboBox();
		mirrorList.setFont(this.getFont());
		mirrorList.setEnabled(false);

		add("Title", title);
		add("SharedMedia", tempSM);
		add("MirrorMedia", tempMM);
		add("DevPrompt", devSelect);
		add("Device", deviceList);
		add("MirPrompt", mirSelect);
		add("Mirror", mirrorList);

		// One listener serves all four radio buttons, and it tells them apart by the action
		// commands set next.
		SharedMediaDialogClosure bl = new SharedMediaDialogClosure(this);

		yesSharedMedia.setActionCommand("yesShared");
		yesSharedMedia.addActionListener(bl);

		noSharedMedia.setActionCommand("noShared");
		noSharedMedia.addActionListener(bl);

		yesMirrorMedia.setActionCommand("yesMirror");
		yesMirrorMedia.addActionListener(bl);

		noMirrorMedia.setActionCommand("noMirror");
		noMirrorMedia.addActionListener(bl);

		// Device choices get their own item listener, separate from the radio-button listener.
		deviceList.addItemListener(new SharedMediaDialogClosure2(this));
	}

	/**
	 * Turning shared media off also greys out the whole mirror question, because a mirror is only
	 * picked from the shared devices.
	 */
	void setSharedState(boolean selectable)
	{
		mirQuestion.setEnabled(selectable);
		yesMirrorMedia.setEnabled(selectable);
		noMirrorMedia.setEnabled(selectable);

		devSelect.setEnabled(selectable);
		deviceList.setEnabled(selectable);
	}

	/**
	 * Enables or disables only the mirror prompt and list, not the mirror yes/no buttons.
	 */
	void setMirrorState(boolean selectable)
	{
		mirSelect.setEnabled(selectable);
		mirrorList.setEnabled(selectable);
	}

	/**
	 * Syncs deviceList with the first node's devices and returns 0 on success or -1 when there is
	 * nothing to offer. It returns -1 when there are no nodes, when the first node has no devices,
	 * or when "yes" is selected but the list ends up empty. With "no" selected it clears the list
	 * and still returns 0.
	 */
	final int initDeviceListInfo()
	{
		if(installer.clusterNodeList.isEmpty())
		{
			if(deviceList.getItemCount() > 0)
				deviceList.removeAllItems();

			return -1;
		}

		ClusterNode firstNode = (ClusterNode)installer.clusterNodeList.firstElement();

		if(firstNode.nodeDeviceList.isEmpty())
		{
			if(deviceList.getItemCount() > 0)
				deviceList.removeAllItems();

			return -1;
		}

		// Items already in the combo are matched by identity, so each storage object is added only
		// once. A new item is added only if shared is 1 and partObid is not -1.
		if(yesSharedMedia.isSelected())
		{
			int itemC = deviceList.getItemCount();
			boolean found = false;

			for(Enumeration e = firstNode.nodeDeviceList.elements(); e.hasMoreElements();)
			{
				Object obj = e.nextElement();

				for(int i=0; i<itemC; i++)
				{
					if(obj == deviceList.getItemAt(i))
					{
						found = true;
						break;
					}
				}

				if(found == false)
				{
					if(((ClusterNodeStorage)obj).shared == 1)
					{
						if( ((ClusterNodeStorage)obj).partObid != -1 )
							deviceList.addItem(obj);
					}
				}

				found = false;
			}

			itemC = deviceList.getItemCount();

			// Walks backwards so that removing item i-1 does not shift the indices still to be
			// checked. Items the node no longer lists are dropped, checked with Vector.contains
			// and so with equals.
			for(int i=itemC; i>0; i--)
			{
				if(!firstNode.nodeDeviceList.contains(deviceList.getItemAt(i-1)))
					deviceList.removeItemAt(i-1);
			}

			// Keeps a selection whenever the list has items, so onNext and the mirror filter see a
			// device.
			if(deviceList.getSelectedIndex() == -1 && deviceList.getItemCount() > 0)
				deviceList.setSelectedIndex(0);

			if(deviceList.getItemCount() == 0)
				return -1;

		}
		else
		{
			if(deviceList.getItemCount() > 0)
				deviceList.removeAllItems();
		}

		return 0;
	}

	/**
	 * Works the same way as initDeviceListInfo but for the mirror list and the mirror yes/no
	 * buttons. It must run after the device list is settled, because it removes the device
	 * selected there.
	 */
	final int initMirrorListInfo()
	{
		if(installer.clusterNodeList.isEmpty())
		{
			if(mirrorList.getItemCount() > 0)
				mirrorList.removeAllItems();

			return -1;
		}

		ClusterNode firstNode = (ClusterNode)installer.clusterNodeList.firstElement();

		if(firstNode.nodeDeviceList.isEmpty())
		{
			if(mirrorList.getItemCount() > 0)
				mirrorList.removeAllItems();
			return -1;
		}

		if(yesMirrorMedia.isSelected())
		{
			int itemC = mirrorList.getItemCount();
			boolean found = false;

			firstNode.nodeDeviceList.size();

			for(Enumeration e = firstNode.nodeDeviceList.elements(); e.hasMoreElements();)
			{
				Object obj = e.nextElement();

				for(int i=0; i<itemC; i++)
				{
					if(obj == mirrorList.getItemAt(i))
					{
						found = true;
						break;
					}
				}

				if(found == false)
				{
					if(((ClusterNodeStorage)obj).shared == 1)
					{
						if( ((ClusterNodeStorage)obj).partObid != -1 )
							mirrorList.addItem(obj);
					}
				}

				found = false;
			}

			itemC = mirrorList.getItemCount();

			for(int i=itemC; i>0; i--)
			{
				if(!firstNode.nodeDeviceList.contains(mirrorList.getItemAt(i-1)))
					mirrorList.removeItemAt(i-1);
			}

			itemC = mirrorList.getItemCount();

			// A device cannot mirror itself, so the current shared-media choice is removed from
			// the mirror list. With devices A, B and C and A selected as shared media, the mirror
			// list ends as B and C.
			ClusterNodeStorage selectedNode = (ClusterNodeStorage)deviceList.getSelectedItem();

			for(int i=0; i<itemC; i++)
			{
				if(selectedNode == mirrorList.getItemAt(i))
				{
					mirrorList.removeItemAt(i);
					break;
				}
			}

			if(mirrorList.getSelectedIndex() == -1 && mirrorList.getItemCount() > 0)
				mirrorList.setSelectedIndex(0);

			// Returns -1 when no device is left after that removal, for example when only one
			// shared device with a partition exists.
			if(mirrorList.getItemCount() == 0)
				return -1;

		}
		else
		{
			if(mirrorList.getItemCount() > 0)
				mirrorList.removeAllItems();
		}

		return 0;
	}

	/**
	 * Refreshes every node with initClusterNodeInfo(true), then decides whether the cluster
	 * already has a usable SBD partition. New nodes without one are appended to nodesWithoutSBD.
	 * It throws InstallException if a node marked isValidServer was not scanned. Nodes that were
	 * not scanned and are not valid are skipped in the first pass.
	 */
	boolean searchForSBDPartition(Vector nodesWithoutSBD) throws InstallException
	{
		ClusterNode sharedFromExistingNode = null;

		ClusterNode sharedFromNewNode = null;
		int sharedFromNewNodeCount = 0;

		int totalNewNodes = 0;
		int sharedFromNewNodes = 0;
		int totalNumberOfExistingNodes = 0;

		// Cleared before any early return, so a false result always leaves clusterHasSBD false.
		installer.clusterHasSBD = false;

		if(installer.clusterNodeList.isEmpty())
		{
			return false;
		}

		Enumeration enum1;

		for(enum1 = installer.clusterNodeList.elements(); enum1.hasMoreElements();)
			((ClusterNode)enum1.nextElement()).initClusterNodeInfo(true);

		for(enum1 = installer.clusterNodeList.elements(); enum1.hasMoreElements();)
		{
			ClusterNode tempNode = (ClusterNode)enum1.nextElement();

			if(tempNode.serverScanned)
			{
				// This counts every scanned node, new or existing, and the install-type-3 test
				// below depends on that count.
				totalNumberOfExistingNodes++;
				System.out.print("Server: " + tempNode.ncpServerName);

				if(tempNode.isExisting)
				{
					System.out.print(" exist ");

					if(tempNode.sbdPartObid != -1)
					{
						sharedFromExistingNode = tempNode;

						System.out.print("shared");
					}
				}
				else
				{
					totalNewNodes++;
					System.out.print(" new ");

					if(tempNode.sbdPartObid != -1)
					{
						sharedFromNewNode = tempNode;
						sharedFromNewNodeCount++;

						System.out.print("shared");
					}
				}

				System.out.println(" ");
			}
			else
			{
				if(tempNode.isValidServer)
					throw new InstallException("cluster node " + tempNode.ncpServerName + " was not scanned.");
			}
		}

		// No scanned node has an SBD partition (sbdPartObid is -1 on all of them), so there is
		// nothing to share.
		if(sharedFromExistingNode == null && sharedFromNewNodeCount == 0)
		{
			return false;
		}

		if(sharedFromExistingNode == null)
		{
			sharedFromExistingNode = sharedFromNewNode;
		}

		sharedFromNewNodeCount = 0;

		// This second pass goes over every node, scanned or not. It recounts the new nodes that
		// have an SBD and collects the ones that lack it.
		for(enum1 = installer.clusterNodeList.elements(); enum1.hasMoreElements();)
		{
			ClusterNode tempNode = (ClusterNode)enum1.nextElement();

			if(!tempNode.isExisting)
			{
				if(tempNode.sbdPartObid != -1)
					sharedFromNewNodeCount++;
				else
					nodesWithoutSBD.addElement(tempNode);
			}
		}

		System.out.println("shared: " + sharedFromNewNodeCount + "  total: " + totalNewNodes + "  totalExisting: " + totalNumberOfExistingNodes);

		// For install type 3, any scanned node is enough to return true. With no scanned node, any
		// node whose sbdlibInNCF is above 0 makes it true.
		if(installer.getInstallType() == 3)
		{
			if(totalNumberOfExistingNodes != 0)
				return true;

			for(enum1 = installer.clusterNodeList.elements(); enum1.hasMoreElements();)
			{
				ClusterNode tempNode = (ClusterNode)enum1.nextElement();

				if(tempNode.sbdlibInNCF > 0)
					return true;
			}

			return false;
		}

		// Otherwise every new node must have an SBD. For example, with 3 scanned new nodes of
		// which 2 have one, 2 is not 3, so the result is false and the third node sits in
		// nodesWithoutSBD.
		if(sharedFromNewNodeCount == totalNewNodes)
			return true;
		else
			return false;
	}

	/**
	 * Returns -1 when there are no nodes, when no device is marked shared, or when no device GUID
	 * turns up as often as there are nodes. Returns -2 when a common GUID exists but max equals
	 * maxNoPart, and 0 otherwise. Only in the -1 case after counting are nodes lacking that GUID
	 * appended to nodesWithoutSharedMedia.
	 */
	int searchForSharedMedia(Vector nodesWithoutSharedMedia)
	{
		if(installer.clusterNodeList.isEmpty())
			return -1;

		// Vector.clone is shallow, so the node and storage objects reached through these copies
		// are the installer's own. Resetting totalShared and shared below changes them for the
		// rest of the install.
		Vector nodeCopy = (Vector)installer.clusterNodeList.clone();
		nodeCopy.trimToSize();
		int nodeNumber = nodeCopy.size();

		for(int i=0; i<nodeNumber; i++)
		{
			ClusterNode tempNode = (ClusterNode)nodeCopy.elementAt(i);
			tempNode.totalShared = 0;

			Vector deviceCopy = (Vector)tempNode.nodeDeviceList.clone();
			deviceCopy.trimToSize();
			int deviceNumber = deviceCopy.size();

			for(int j=0; j<deviceNumber; j++)
			{
				((ClusterNodeStorage)deviceCopy.elementAt(j)).shared = 0;
			}
		}

		nodeNumber = nodeCopy.size();

		// check each node's devices against the others
		for(int i=0; i<nodeNumber-1; i++)
		{
			ClusterNode tempNodeI = (ClusterNode)nodeCopy.elementAt(i);
			Vector deviceCopyI = (Vector)tempNodeI.nodeDeviceList.clone();
			deviceCopyI.trimToSize();

			for(int j=i+1; j<nodeNumber; j++)
			{
				ClusterNode tempNodeJ = (ClusterNode)nodeCopy.elementAt(j);
				Vector deviceCopyJ = (Vector)tempNodeJ.nodeDeviceList.clone();
				deviceCopyJ.trimToSize();

				int deviceNumberI = deviceCopyI.size();

				for(int k=0; k<deviceNumberI; k++)
				{
					ClusterNodeStorage tempDeviceI = (ClusterNodeStorage)deviceCopyI.elementAt(k);
					int deviceNumberJ = deviceCopyJ.size();

					for(int l=0; l<deviceNumberJ; l++)
					{
						ClusterNodeStorage tempDeviceJ = (ClusterNodeStorage)deviceCopyJ.elementAt(l);

						boolean foundMatch = tempDeviceI.compareGuid(tempDeviceJ) == 0;

						System.out.println("Server: " + tempNodeI.ncpServerName + "  Device: " + tempDeviceI.name);
						System.out.println("Server: " + tempNodeJ.ncpServerName + "  Device: " + tempDeviceJ.name);

						if(foundMatch == true)
							System.out.println("Match");
						else
							System.out.println("No Match");
					}
				}
			}
		}

		int max=0;
		int maxNoPart=0;

		// For each node, counts devices with shared equal to 1 (localCount) and those among them
		// with no partition (localCountPart). It stores the count in totalShared and keeps the
		// largest of each across nodes. The two maxima may come from different nodes.
		for(int i=0, nodeNumber2=nodeCopy.size(); i<nodeNumber2; i++)
		{
			ClusterNode tempNode = (ClusterNode)nodeCopy.elementAt(i);
			Vector deviceCopy = (Vector)tempNode.nodeDeviceList.clone();
			deviceCopy.trimToSize();
			int deviceNumber2 = deviceCopy.size();

			int localCount = 0;
			int localCountPart = 0;

			for(int j=0; j<deviceNumber2; j++)
			{
				ClusterNodeStorage tempDevice = (ClusterNodeStorage)deviceCopy.elementAt(j);

				if(tempDevice.shared == 1)
				{
					localCount++;

					if(tempDevice.partObid == -1)
						localCountPart++;
				}
			}

			if(max < localCount)
				max = localCount;

			if(maxNoPart < localCountPart)
				maxNoPart = localCountPart;

			tempNode.totalShared = localCount;

			System.out.println("Server: " + tempNode.ncpServerName + "  total: " + localCount);
		}

		if(max == 0)
			return -1;

		System.out.println("Try to determine if the nodes have common shared media");

		/* **************************************************
		 *
		 * Attempt to find the device guid that is most represented in the nodes
		 * At least go for the device guid that is highest represented
		 *
		 *************************************************** */

		class deviceInfo
		{
			/**
			 * GUID plus how many shared devices across all nodes carry it. InfoCompare treats a
			 * Guid.compareTo result of 0 as the same device.
			 */
			Guid g;
			private int count;

			public deviceInfo(Guid g)
			{
				count = 0;
				this.g = g;
			}

			void addToCount()
			{
				count++;
			}

			public int InfoCompare(Guid Gcompare)
			{
				return this.g.compareTo(Gcompare);
			}

			public int getCount()
			{
				return this.count;
			}
		}

		// Linear list of distinct GUIDs with counts. Initial capacity is max, the largest per-node
		// shared count.
		class sharedDeviceInfo
		{
			ArrayList sharedDevice;

			public sharedDeviceInfo(int sharedNumber)
			{
				sharedDevice = new ArrayList(sharedNumber);
			}

			/**
			 * Increments the count of an entry whose GUID compares equal, or appends a new entry
			 * with a count of 1. Seeing GUIDs X, Y, X gives X=2 and Y=1.
			 */
			public void checkDevice(Guid g)
			{
					int j = 0;
					while(j < sharedDevice.size() )
					{
						if(	((deviceInfo)sharedDevice.get(j)).InfoCompare(g) == 0 )
						{
							((deviceInfo)sharedDevice.get(j)).addToCount();
							return;		// was found
						}
						j++;
					}

					// was not found so add this one
					deviceInfo d = new deviceInfo(g);
					d.addToCount();
					sharedDevice.add(d);
			}

			/**
			 * Returns the entry with the highest count, and the earliest one on a tie because of
			 * the strict less-than. It returns null only when the list is empty.
			 */
			public deviceInfo getMaxCount()
			{
				int j=0;
				int devInfoSize = 0;
				int maxCount=0;
				int maxRecord=0;

					if(sharedDevice.isEmpty() )
						return null;

					devInfoSize = sharedDevice.size();
					while(j < devInfoSize)
					{
						if(maxCount < ((deviceInfo)sharedDevice.get(j)).getCount() )
						{
							maxCount =  ((deviceInfo)sharedDevice.get(j)).getCount();
							maxRecord = j;
						}

						j++;
					}

				 return (deviceInfo)sharedDevice.get(maxRecord);
			}
		}

		// The counting pass below uses shared != 0. Since max > 0 here, at least one device had
		// shared equal to 1, so getMaxCount cannot return null.
		sharedDeviceInfo devInfo = new sharedDeviceInfo(max);

		int nodeNumber3 = nodeCopy.size();

		for(int i=0; i<nodeNumber3; i++)
		{
			ClusterNode tempNode = (ClusterNode)nodeCopy.elementAt(i);
			Vector deviceCopy = (Vector)tempNode.nodeDeviceList.clone();
			deviceCopy.trimToSize();
			int deviceNumber2 = deviceCopy.size();

			for(int j=0; j<deviceNumber2; j++)
			{
				ClusterNodeStorage tempDevice = (ClusterNodeStorage)deviceCopy.elementAt(j);

				if(tempDevice.shared != 0)
				{
					devInfo.checkDevice(tempDevice.guid);
				}
			}
		}

		deviceInfo tempDevInfo = devInfo.getMaxCount();
		System.out.println("Max count = " + tempDevInfo.getCount() + ", node count = " + nodeNumber3);

		int returnVal = 0;

		// A GUID present on every node reaches at least the node count. With 3 nodes and a GUID
		// seen on all 3, the count is 3 and no node is listed. With a count of 2, the check fails.
		if(tempDevInfo.getCount() < nodeNumber3)
		{
		 	returnVal = -1;
		}
		else
		{
			// as many shared devices without a partition as shared devices
			if(max == maxNoPart)
				return -2;

			return 0;	// must be a match among the servers
		}

		/* **************************************************
		 *
		 * There was no match in selected shared devices with
		 * all the other servers in the cluster so make the
		 * user figure it out.
		 *
		 *************************************************** */

		for(int i=0, nodeNumber4=nodeCopy.size(); i<nodeNumber4; i++)
		{
			ClusterNode tempNode = (ClusterNode)nodeCopy.elementAt(i);
			Vector deviceCopy = (Vector)tempNode.nodeDeviceList.clone();
			deviceCopy.trimToSize();
			int deviceNumber2 = deviceCopy.size();
			boolean found = false;

			int j;
			// Every device of the node is checked against the winning GUID, whatever its shared
			// flag. If the loop runs to the end, the node has no such device and is listed.
			for(j=0; j<deviceNumber2; j++)
			{
				ClusterNodeStorage tempDevice = (ClusterNodeStorage)deviceCopy.elementAt(j);
				if(  tempDevInfo.InfoCompare(tempDevice.guid) == 0)
					break;	// was one of the devices
			}

			if(j >= deviceNumber2)
				nodesWithoutSharedMedia.addElement(tempNode);	// was not one of the devices
		}

		return returnVal;
	}

	/**
	 * Merges the containers of the existing nodes into one common path, then merges in each new
	 * node. It stops at the first new node whose path has nothing in common with the running
	 * result, which then returns null. If the final path differs (ignoring case) from the path
	 * built from the existing nodes alone, that existing path is added to
	 * nodesOutsideLicenseContainer. With no existing nodes, nothing is added.
	 */
	String verifyLicenseContainLocation(Vector nodesOutsideLicenseContainer)
	{
		String ret_path = null;
		String new_path=null;
		String tempPath=null;
		String allExistingPaths=null;

		for(Enumeration e1 = installer.clusterNodeList.elements(); e1.hasMoreElements();)
		{
			ClusterNode tempNode = (ClusterNode)e1.nextElement();

			if(tempNode.isExisting == false)
				continue;

			tempPath = removeServerName(tempNode.ncpServerContainer);

			ret_path = comparePaths(ret_path, tempPath);
			System.out.println("existing ret path: " + ret_path);
		}

		allExistingPaths = ret_path;		// get all of the combined existing paths

		for(Enumeration e1 = installer.clusterNodeList.elements(); e1.hasMoreElements();)
		{
			ClusterNode tempNode = (ClusterNode)e1.nextElement();

			System.out.println("Server path: " + tempNode.ncpServerContainer + " isExisting " + tempNode.isExisting);

			if(tempNode.isExisting == true)	// skip already part of cluster nodes
				continue;

			tempPath = removeServerName(tempNode.ncpServerContainer);
			new_path = tempPath;

			ret_path = comparePaths(ret_path, new_path);

			System.out.println("ret path: " + ret_path);

			if(ret_path == null)
				break;
		}

		if(allExistingPaths != null && ret_path != null)
		{
			if(ret_path.equalsIgnoreCase(allExistingPaths) == false)
				nodesOutsideLicenseContainer.addElement(allExistingPaths);
		}

		return ret_path;
	}

	/**
	 * Returns the first token (split on '/' and '.') plus '/', then the first run of later tokens
	 * that also appear in order in str2. When only one argument is null, that other argument comes
	 * back, and two nulls give null. For example, "T/a.b.c" and "T/x.b.c" give "T/b.c". The result
	 * is null if the first tokens differ or nothing after them matches.
	 */
	String comparePaths(String str1, String str2)
	{
		int s1=0, s2=0;
		String tempString;
		StringBuffer compareRoot = new StringBuffer();
		StringBuffer tempRoot = new StringBuffer();

		System.out.println("Strings str0: " + str1 + "  str1: " + str2);

		if(str1 == null && str2 != null)
			return new String(str2);

		if(str1 != null && str2 == null)
			return new String(str1);

		if(str1 == null && str2 == null)
			return null;

		StringTokenizer tokenStr1 = new StringTokenizer(str1, "/.");
		StringTokenizer tokenStr2 = new StringTokenizer(str2, "/.");

		if(tokenStr1.hasMoreTokens() && tokenStr2.hasMoreTokens() )
		{
			String s0 = tokenStr1.nextToken();
			String st1 = tokenStr2.nextToken();

			if(s0.equalsIgnoreCase(st1))
				compareRoot.append(s0).append("/");
			else
			{
				System.out.println("Bad Strings str0: " + str1 + "  str1: " + str2);
				return null;
			}
		}
		else
		{
			System.out.println("Bad Strings str0: " + str1 + "  str1: " + str2);
			return null;
		}

		tokenStr1 = new StringTokenizer(str1, "/.");

		while(tokenStr1.hasMoreTokens() )
		{
			tempString = tokenStr1.nextToken();

			// Skips the first token of str1, which was already compared above.
			if(s1 != 0)
			{
				// Whenever no run is in progress, str2 is scanned again from its start (s2 reset),
				// skipping its first token as well.
				if(tempRoot.length() == 0)
				{
					tokenStr2 = new StringTokenizer(str2, "/.");
					s2 = 0;
				}

				while(tokenStr2.hasMoreTokens())
				{
					String tempString2 = tokenStr2.nextToken();

					if(s2 != 0)
					{
						if( tempString2.equalsIgnoreCase(tempString) == true)
						{
							if(tempRoot.length() > 0)
								tempRoot.append(".").append(tempString2);
							else
								tempRoot.append(tempString2);

							// Leaves tokenStr2 just after the match, so the next str1 token must
							// equal the next str2 token for the run to grow.
							break;
						}
						else
						{
							if(tempRoot.length() > 0)
							{
								// A mismatch after a partial run discards the run, and scanning
								// restarts from the next str1 token.
								tempRoot.setLength(0);
								break;
							}
							else
								tempRoot.setLength(0);
						}
					}

					s2++;
				}
			}

			s1++;
		}

		if(tempRoot.length() > 0)
		{
			return compareRoot.append( tempRoot.toString() ).toString();
		}

		return null;
	}

	/**
	 * Keeps the first token plus '/', drops the second token, and joins the rest with dots. For
	 * example, "TREE/srv.ou.o" gives "TREE/ou.o". The result is null when the string has fewer
	 * than three tokens.
	 */
	String removeServerName(String str)
	{
		int s1=0;

		StringBuffer tempRoot = new StringBuffer();
		StringBuffer topRoot = new StringBuffer();
		StringTokenizer token = new StringTokenizer(str, "/.");

		if(!token.hasMoreTokens())
		{
			System.out.println("Bad Strings str: " + str);
			return null;
		}

		topRoot.append(token.nextToken()).append("/");

		token  = new StringTokenizer(str, "/.");

		while(token.hasMoreTokens())
		{
			String tempString = token.nextToken();

			if(s1 != 0 && s1 != 1)
			{
				if(tempRoot.length() > 0)
					tempRoot.append(".").append(tempString);
				else
					tempRoot.append(tempString);

			}

			s1++;
		}

		if(tempRoot.length() > 0)
		{
			return topRoot.append( tempRoot.toString() ).toString();
		}

		return null;
	}

	/**
	 * In a silent install, no dialog is shown. Otherwise both arguments are message keys that are
	 * looked up before display.
	 */
	void displayErrorMessage(String text1, String text2)
	{
		if(tk.isSilentInstall())
			return;

		String t1 = installer.getMessage(text1);
		String t2 = installer.getMessage(text2);

		JFrame frame = tk.getCurrentFrame();

		new MessageBox(frame, t1, t2,
						3,
						3);
	}

	/**
	 * Runs each time the panel is shown, so changes to the node list made on earlier pages are
	 * picked up. When a list cannot be filled, its controls are disabled and "no" is forced. The
	 * shared yes/no buttons themselves stay enabled.
	 */
	public void onTop(boolean enabled)
	{
		if(initDeviceListInfo() != 0)
		{
			setSharedState(false);
			noSharedMedia.setSelected(true);
		}

		if(initMirrorListInfo() != 0)
		{
			setMirrorState(false);
			noMirrorMedia.setSelected(true);
		}

		System.out.println("Tree name " + installer.clusterTreeName);
		System.out.println("Cluster context " + installer.clusterContextName);
		System.out.println("SharedMediaDialog: onTop");
	} 

	public boolean onNext()
	{
		// An empty combo yields null here, and that null is stored as-is.
		installer.sharedMedia = (ClusterNodeStorage)deviceList.getSelectedItem();
		installer.sharedMirrorMedia = (ClusterNodeStorage)mirrorList.getSelectedItem();
		
		// An SBD partition is requested exactly when a shared device was chosen. The mirror choice
		// plays no part in this.
		if(installer.sharedMedia != null)
		{
			installer.needSBDPartition = true;
		}
		else
		{
			installer.needSBDPartition = false;
		}
		
		System.out.println("Cluster had SBD: " + installer.clusterHasSBD);
		// Never blocks moving on: the selections were already checked when the lists were filled.
		return true;
	}
}

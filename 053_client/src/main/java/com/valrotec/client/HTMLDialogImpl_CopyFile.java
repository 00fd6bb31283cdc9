package com.valrotec.client;

import java.util.Vector;

/**
 * Copy dialog: the user picks a target directory in a volume tree, which is filled lazily from
 * server responses, and the panel renders a "copy" request.
 */
public class HTMLDialogImpl_CopyFile extends HTMLPanelImpl
	implements	BaseConstants,
				NATreeNodeCallback
{
	private HTMLWidgetContainer awtDirectoryTree;
	private HTMLWidgetContainer awsDirectoryName;
	private HTMLWidgetContainer awsSourceName;
	private NAVolumeTree tree = null;
	private FileNode filenode = null;

	private boolean bStateRead = false;

	public int initialize()
	{
		awsSourceName = getWidget("COPY SOURCE NAME");
		awsDirectoryName = getWidget("COPY FILE NAME");
		awtDirectoryTree = getWidget("COPY DIRECTORY TREE");
		tree = (NAVolumeTree)awtDirectoryTree.getComponent();
		tree.setCallback((NATreeNodeCallback)this);
		return(super.initialize());
	}

	public int validateState()
	{
		String sDirectory = ((NATree )tree).getSelectedNode();
		if((null == sDirectory) ||
			(sDirectory.length() <= 0))
		{
			// No selected directory is an error; a status of -200028 means the source node has no
			// name.
			return(-200027);
		}

		String sName = (null == filenode) ? null : ((NATreeNode )filenode).getName();
		if((null == sName) ||
			(sName.length() <= 0))
		{
			return(-200028);
		}

		return(super.validateState());
	}

	public String queryPanelShutdownServerRequest()
	{
		String sDirectory = ((NATree )tree).getSelectedNode();
		String sName = awsDirectoryName.getStringData();
		// Requires filenode to be set by readState; a null node here throws.
		String sSource = ((NATreeNode )filenode).getName();

		TAPReturnValue[] aReturn  = new TAPReturnValue[2];

		StringBuffer sbSOAP = new StringBuffer();

		//
		//	Gotta set the 'SOAP' header.
		//
		XMLApplianceSOAPParser.renderSOAPHeader(sbSOAP, null);

		//
		//	Add all the values set by the panel to our barely started SOAP structure.
		//
		//
		//	Source file
		//
		aReturn[0] = new TAPReturnValue(sSource, null, 1, 16);
		//
		//	User defined target
		//
		aReturn[1] = new TAPReturnValue(sDirectory + sName, null, 1, 16);
		XMLApplianceSOAPParser.renderSOAPBody(sbSOAP, "copy", aReturn);

		//
		//	Close the SOAP request.
		//
		XMLApplianceSOAPParser.renderSOAPTail(sbSOAP);

		//
		//	Return the SOAP command.
		//
		return(sbSOAP.toString());
	}

	/**
	 * Walks the stored source path one directory at a time, expanding tree nodes as needed;
	 * returns false until every directory level is present and expanded, and true once the fields
	 * are filled.
	 */
	private boolean readState()
	{
		//
		//	Parse the 'temporary' selected file name AND PATH. Gotta break this up to populate the tree
		//	and set the selected file name. This has gotta be done after the tree has been populated
		//	with at least its 'root' nodes. So we may not get to see all of this yet.
		//
		TAPReturnValue[] aReturn = m_fmwk.getTemporary("file tree selection");

		//
		//	As soon as we have a filename, we can do this once, only once. If there is no filename
		//	yet, we just return.
		//
		if((false == bStateRead) &&
			(aReturn[0].isSuccess() == true))
		{
			//
			//	We have a filename! Set the selected file name in the tree and also
			//	parse the name so we can populate the tree.
			//
			filenode = (FileNode )((TAPValue )aReturn[0]).getValue();

			if(null != filenode)
			{
				String sPathName = ((NATreeNode )filenode).getName();
				if(null != sPathName)
				{
					//
					//	Break up the device path so the device volume name and the rest of the path
					//	are clearly seperated.
					//
					int iFirst = sPathName.indexOf("\\");
					int iLast = sPathName.lastIndexOf("\\");

					//	Look for the 'first' occurrence of this string.
					int iCurr = iFirst, iLastFound = iCurr;
					while((iCurr != -1) &&
						(iCurr < iLast))
					{
						//
						//	Isolate 'since last found.
						//	<vol name>\
						//	<vol name>\<dir 1>\
						//	<vol name>\<dir 1>\<dir 2>,...
						//
						NATreeNode node = (NATreeNode )tree.findNode(sPathName.substring(0, iCurr + 1));

						//
						//	If there is some data we need to complete our task, wait for it!
						//
						if(null == node)
						{
							// The node is not loaded yet; a later server response calls readState
							// again and resumes from the start.
							return(false);
						}
						else if(node.bExpanded == false)
						{
							//
							//	Expand this node; its children arrive with a later response.
							//
							tree.expandNode(sPathName.substring(0, iCurr + 1));
							// Expanding posts a "dir" request; work resumes when its response
							// arrives.
							return(false);
						}

						//
						//	<vol name>\<dir 1>\	<vol name>\
						//
						iLastFound = iCurr;

						//
						//	Searching for complete file name and PATH.
						//	<vol name>\<dir 1>\<dir 2>,...\<complete file name>
						//
						iCurr = sPathName.indexOf("\\", iLastFound + 1);
					}

					//
					//	OK. So the tree is OK. Now set the data display fields.
					//
					awsSourceName.setStringData(sPathName.substring(0, iLast));
					// Shows the name of the last directory, the part between the last two
					// backslashes; for "V:\\a\\b\\f" it is "b".
					awsDirectoryName.setStringData(sPathName.substring(iLastFound + 1, iLast));

					bStateRead = true;
				}
			}
		}
		return(bStateRead);
	}

	public int readSettings()
	{
		tree.removeAll();

		//
		//	Request the list of volumes.
		//
		m_fmwk.messagePost("TransportInvoke", "Volumes\nget volume");

		// Reset so the stored selection is applied again to the new tree.
		bStateRead = false;
		return(super.readSettings());
	}

	public int provideServerResponse(String sContext, XMLApplianceSOAPParser pSOAPParser)
	{
		TAPNamedValue aNamedValue[][] = pSOAPParser.getParamList();

		//
		//	Assume success.
		//
		int iReturnCode = 1;

		//
		//	First check for really bad failures
		//
		if(null == aNamedValue)
		{
			iReturnCode = -1;
		}
		else if(((TAPReturnValue )aNamedValue[0][0]).isSuccess() != true)
		{
			iReturnCode = ((TAPReturnValue )aNamedValue[0][0]).getStatus();
		}
		else if(sContext.equalsIgnoreCase("Volumes") == true)
		{
			//
			//	Add the volumes as root nodes of the tree.
			//
			if(((TAPReturnValue )aNamedValue[0][0]).isSuccessNotEmpty() == true)
			{
				String sVolumeNSLinkName = null;
				for(int iVolume = 0; iVolume < aNamedValue[0].length; iVolume++)
				{
					String sVolumeName = ((TAPValue )aNamedValue[0][iVolume]).getStringValue();

					//
					//	A volume of type 1 is expanded once all volumes are added.
					//	Volumes of type 3, 0 and unknown (-1) are not added to the list.
					//
					int iVolumeType = ParsedFilePath.NASGetVolumeType(sVolumeName);
					// When several volumes are of type 1, the last one seen is the one expanded.
					if(iVolumeType == 1)
					{
						sVolumeNSLinkName = sVolumeName;
					}

					if((iVolumeType != 3) &&
						(iVolumeType != -1) &&
						(iVolumeType != 0))
					{
						//
						//	Add this node to the parent treenode;
						//
						tree.addNode((NATreeNode )null, sVolumeName + ":" + "\\", sVolumeName, new Integer(0), false);
					}
				}

				if(null != sVolumeNSLinkName)
				{
					//
					//	Expand any initial directory names.
					//
					FileNode parentNode = (FileNode )tree.findNode(sVolumeNSLinkName);
					if(null != parentNode)
					{
						parentNode.expand();
						parentNode.updateDisplay();
					}
				}
			}
			tree.updateDisplay();
		}
		else
		{
			// A non-volume context is the directory path that the request was posted for, which is
			// also the node key.
			FileNode parentNode = (FileNode )tree.findNode(sContext);
			//
			//	Now add all the sub directory names to the list.
			//
			if(null != parentNode)
			{
				Vector vDirEntries = (Vector )((TAPValue )aNamedValue[0][0]).getValue();

				//
				//	The 1st char indicates file or directory. Only directories are added.
				//
				for(int iLoop = 0; iLoop < vDirEntries.size(); iLoop++)
				{
					String sEntry = (String) vDirEntries.elementAt(iLoop);

					//
					//	Split into the entry type and the name of the item.
					//
					char cType = sEntry.charAt(0);
					sEntry = sEntry.substring(1);

					if(cType == 'D')
					{
						//
						//	Add the directory as a child node.
						//
						tree.addNode(	parentNode,
										sContext + sEntry + "\\",
										sEntry,
										new Integer(1),
										false);
					}
				}

				//
				//	Once all entries are added, then make it show up.
				//
				parentNode.updateDisplay();
			}
		}

		//
		//	If this was not done before this request, lets do it now!
		//
		if(bStateRead == false)
		{
			// Each response may supply the nodes readState was waiting for, so it retries until it
			// succeeds once.
			bStateRead = readState();
		}
		return(iReturnCode);
	}

	public int request(NATreeNodeRequest pNodeRequest)
	{
		//
		//	Do any processing to the tree that is needed.
		//
		switch(pNodeRequest.iType)
		{
		// Type 11 asks for a node's children: posts a "dir" request with the node's path as
		// context, which the response handler uses to find the parent.
		case	11:
			{
				String sFullDirName = pNodeRequest.node.getName();

				//
				//	A node without a path cannot be listed.
				//
				if(sFullDirName == null)
				{
					DEBUG.snoop("ASSERT: path is null");
					return(0)/*did not do any processing*/;
				}

				TAPReturnValue aReturn[] = new TAPReturnValue[1];

				aReturn[0] = new TAPReturnValue(sFullDirName, null, 1, 16);

				String sSOAP = XMLApplianceSOAPParser.renderSOAP("dir", aReturn, null);

				m_fmwk.messagePost("TransportInvoke", sFullDirName + "\n" + sSOAP);
				pNodeRequest.node.updateDisplay();

				return(1)/*did process*/;
			}
		}
		//
		//	Do we have any processing for you?
		//
		return(0)/*did not do any processing*/;
	}

	public int uninitialize(int iSettings)
	{
		int iRetVal = super.uninitialize(iSettings);

		tree.removeAll();
		tree = null;
		filenode = null;

		return(iRetVal);
	}
}

package com.valrotec.client;

import java.awt.Component;
import java.util.Enumeration;
import java.util.Vector;

/**
	HTML Panel Implementation for replication / Exclude Dir List
*/
//--------------------------------------------------------------------------
public class HTMLPanelImpl_ExcludeDirList extends HTMLPanelImpl
                                          implements BaseConstants, NATreeNodeCallback
	{

	/**
	 * Widget names must match the names used by the panel's HTML.
	 */
	private static final String REPLICATION_EXCLUDE_DIR_LIST = "EXCLUDE DIRECTORY TABLE";
	private static final String REPLICATION_FILE_TREE = "FILE TREE EXCLUDE DIR";
	private static final String CURRENT_DIR = "EXCLUDE DIR CURRENT";
	public static final String TREE_SELECTION = "exclude file tree selection";
	public static final String TREE_SELECTED_DIR = "exclude file tree selected dir";
	
	private HTMLWidgetContainer	excludeDir = null ;
	private NAVolumeTree		tree = null ;
	private NAStaticTable		currentDir = null;

	/**
	 * True once the saved tree selection has been restored; readState retries until the needed
	 * nodes are loaded and expanded.
	 */
	boolean bStateRead = false ;

	/**
	 * Set by add and remove, so saveSettings rewrites the exclude list only after a user edit.
	 */
	boolean bListDirty = false ;


	String strExcludeDir;

	public int initialize()
		{
			excludeDir = (HTMLWidgetContainer) getWidget(REPLICATION_EXCLUDE_DIR_LIST);
			currentDir = (NAStaticTable) getWidget(CURRENT_DIR).getComponent();
			tree = (NAVolumeTree) getWidget(REPLICATION_FILE_TREE).getComponent();
	
			currentDir.setItemStringData(0,1,BaseCommonMethods.getString(400123));
			currentDir.renderTable();
			((Component)currentDir).repaint();
			//
			((NATree) tree).setCallback(this);

			return super.initialize();
		}

	private boolean readState()
		{
			// Restores the selection stored by saveState, walking each backslash-separated
			// ancestor of the path. For "VOL:\a\b\", the walk checks "VOL:\" and then "VOL:\a\".
			TAPReturnValue[] rgrv	= m_fmwk.getTemporary(TREE_SELECTION);
			//
			if (!bStateRead && rgrv[0].isSuccess())
				{
					FileNode node ;
					String strPath ;

					node = (FileNode) ((TAPValue) rgrv[0]).getValue();

					if (null != node)
						{
							strPath = node.getName();
							if (null != strPath)
								{
									int i =  strPath.indexOf("\\") ;
									int j =  strPath.lastIndexOf("\\") ;
									//
									while (i != -1 && i < j)
										{
											if (null == (FileNode)((NATree)tree).findNode(strPath.substring(0,i+1)))
												{
													// That ancestor is not loaded yet; false means try
													// again on the next server response.
													return false ;
												}
											//
											if (!((NATree)tree).findNode(strPath.substring(0,i+1)).bExpanded)
												{
													((NATree)tree).expandNode(strPath.substring(0,i+1));
													// Expanding makes the tree ask for the children, so
													// the walk stops here and resumes from
													// provideServerResponse once they arrive.
													return false ;
												}
											i = strPath.indexOf("\\",i+1);	
										}
									//
									((NATree)tree).setSelectedNode(strPath,true);
									bStateRead = true ;
									//
								}
						}
				}
			return bStateRead ;
		}

	//
	private void saveState()
		{
			NATreeNode node = ((NATree) tree).getNode(((NATree) tree).getSelectedNode()) ;
									
			// The selected node and its sibling names are kept in temporary framework storage
			// under the two public keys.
			m_fmwk.setTemporary(new TAPNamedValue(TREE_SELECTION,node,1));
			//
			// save the directory names of the parent that we are currently selecting
			//
			Enumeration e = node.getParent().getChildNodeEnumeration();
			//
			if ( null != e)
				{
						Vector v = new Vector() ;
						//
						while( e.hasMoreElements())
							v.addElement(((NATreeNode)e.nextElement()).getDisplayName());
						//
						m_fmwk.setTemporary(new TAPNamedValue(TREE_SELECTED_DIR,v,1));
				}		
		}
	//
	
	/**
		API supported by HTML Panel Implementation class. This function
		will be called the Framework to collect data. The function should
		make sure that it places data from the HTML UI in the Framework
		space so that other forms can have access to the data.

		@return int code from Panel Implementation class 
	*/
	public int saveSettings()
		{	
			// The stored list is cleared and rebuilt from every table row, in row order.
			if(bListDirty)
				{
					m_fmwk.clear("replication excludedirectory");
					
					int iRowCount = excludeDir.getRowCount();
					//
					for(int i=0;i<iRowCount;i++)
						m_fmwk.add(new TAPNamedValue("replication excludedirectory",excludeDir.getItemStringData(i,0),1));
				}	
			return super.saveSettings();
		}
	/**
		API supported by HTML Panel Implementation class. This function 
		will be called the Framework to provide data. The function should
		make sure that it can access required data from Framework, update
		UI if necessary and can provide the data to the Framework on demand
		through a save.

		@return int code from Panel Implementation class 
	*/

	public int readSettings()
		{
			int iRC = 0;

            // Asks for the volume list; the answer comes back through provideServerResponse with
            // the "Volumes" tag and fills the tree roots.
            m_fmwk.messagePost("TransportInvoke", "Volumes\nget volume");
			
			//
			TAPNamedValue[] rgnv = new TAPNamedValue[1] ;
			
			try { rgnv[0] = new TAPNamedValue("replication excludedirectory"); }
			catch( IllegalArgumentException e ) 
				{ DEBUG.snoop(e); iRC = 1; }
			
			//	 get data
			TAPReturnValue[][] rgtrv = m_fmwk.get( rgnv );
			//
			try
				{
					if ( iRC == 0 && rgtrv[0][0].isSuccessNotEmpty())
						{
							//
							excludeDir.clearData();
							//
							for ( int i=0; i < rgtrv[0].length ; i++ )
								{
									String str = ((TAPValue) rgtrv[0][i]).getStringValue();
									//
									excludeDir.addRow();
									excludeDir.setOriginalItemData(i,0,new TAPReturnValue(1,str));
									((NATable)(excludeDir.getComponent())).setRowData(i, str);
								}
						}
				}
			catch( IllegalArgumentException e )
				{ DEBUG.snoop(e); }

			// Forces a fresh restore attempt; when the tree is not loaded yet, later responses
			// keep retrying it.
			bStateRead = false ;
			readState();
			
			return super.readSettings();
		}
	//                                                             
	//	read data from Panel Implementation
   	
	public String queryServerRequest(String strTag)
		{
			if(strTag.equalsIgnoreCase("add replication excludedirectory"))
				{
					strExcludeDir=excludeDir.getStringData();
					if (strExcludeDir == null)	strExcludeDir = "";
					return (new StringBuffer("add replication excludedirectory=").append(strExcludeDir).toString());
				}		
			else
				return("");
		}
	//
	//
	public int provideServerResponse(String strTag, XMLApplianceSOAPParser xmlObj)
		{
			TAPNamedValue[][] rgnvResponse = (TAPNamedValue[][]) xmlObj.getParamList() ;
			//
			int iResponseCode = 1 ;

			if (null == rgnvResponse )
				{
					iResponseCode = -1 ;
				}							
			else if (!((TAPReturnValue)rgnvResponse[0][0]).isSuccess())
				{
					// A failed response returns the server status as the result code and leaves
					// the tree unchanged.
					iResponseCode = ((TAPReturnValue)rgnvResponse[0][0]).getStatus() ;
				}	
			else if ( strTag.equalsIgnoreCase("Volumes") )
				{
					// process each volume into the tree
					if ( ((TAPReturnValue)rgnvResponse[0][0]).isSuccessNotEmpty() )
				 		{
							String strVolume = null ;
							String strDefVolume = null;
							for ( int i=0; i < rgnvResponse[0].length ; i++ )
								{
									strVolume = ((TAPValue) rgnvResponse[0][i]).getStringValue();
									
									// is this the default volume?
									int nType = ParsedFilePath.NASGetVolumeType(strVolume);
									
									// Volume type 1 is the one auto-expanded; types 1 and 2 are
									// added as tree roots keyed "name:\". When several are type 1,
									// the last one wins.
									if ( nType == 1 )
										strDefVolume = strVolume;
									
									if (nType == 1 || nType == 2) 
										{
											((NATree) tree).addNode((NATreeNode) null ,new StringBuffer(strVolume).append(":").append("\\").toString(), strVolume, new Integer(0), false);
										}
								} // for i
							
							// if there was a default volume expand it
							if ( strDefVolume != null )
							{
								// expand the default volume
								FileNode fNodeDef = (FileNode) ((NATree) tree).findNode(strDefVolume);	
								if ( fNodeDef != null )
								{
									fNodeDef.expand();
									fNodeDef.updateDisplay() ;
								}
							}
								
						} // volume success
					((NATree) tree).updateDisplay() ;
				}
			else
				{
					// Any other tag is the path of a directory whose listing was asked for in
					// request. Each entry's first character is a flag, and only 'D' entries become
					// child nodes keyed by parent path plus name plus "\".
					FileNode fNode = (FileNode) ((NATree) tree).findNode(strTag);	
					if ( fNode != null )
						{
							//
							// process the return
							//
							Vector vPath = ((Vector) rgnvResponse[0][0].getValue()) ;
							//
							for (int i=0; i < vPath.size() ; i++ )
								{
									String str = (String) vPath.elementAt(i) ;
									char cFlags = str.charAt(0) ;
									String strFile = str.substring(1) ;
			
									if (cFlags == 'D')
										((NATree) tree).addNode(fNode,new StringBuffer(strTag).append(strFile).append("\\").toString(), strFile, new Integer(1), false) ;
								}
							//
							fNode.updateDisplay() ;
						}
				}

			//
			if (!bStateRead) bStateRead = readState();
			// return		
			return iResponseCode ;
	
		}
	//
	//
	public int addExcludeDir()
		{
			// Returns -1 when the directory is already listed and -2 when it sits under a listed
			// one. Listed entries under the new directory are removed, and the result is then -3
			// instead of 0.
			int iRowCount;
			String strSelectedNode = ((NATree) tree).getSelectedNode();
			int iDeleted = 0;
			
			if(null != strSelectedNode)
				{

					iRowCount = excludeDir.getRowCount();
					
					for(int i=0;i<iRowCount;i++)
						{
							if(strSelectedNode.equalsIgnoreCase(excludeDir.getItemStringData(i,0)))
								{
									return(-1);
								}
							else if(strSelectedNode.startsWith(excludeDir.getItemStringData(i,0)))
								{
									return(-2); // Cannot exclude subdirectory of a directory already listed
								}
							else if(excludeDir.getItemStringData(i,0).startsWith(strSelectedNode))
								{
									// After a delete the index and the count go back by one, so
									// the row shifted into slot i is checked next.
									excludeDir.deleteRow(i);
									i--;
									iRowCount--;
									iDeleted++;
								}
						}

					excludeDir.addRow();
					DEBUG.snoop("rowcount " + excludeDir.getRowCount());
					excludeDir.setOriginalItemData(excludeDir.getRowCount()-1,0,new TAPReturnValue(1,strSelectedNode ));
					((NATable) (excludeDir.getComponent())).setRowData(excludeDir.getRowCount() - 1, strSelectedNode);
				
					bListDirty = true;
					
					((Component) excludeDir).repaint();
				}
			
			if(iDeleted !=0)
				return(-3);
			else
				return(0);
		}

	public void removeExcludeDir()
		{
			int iRow = excludeDir.getSelectedRow();
			if(iRow >= 0)
				{
					bListDirty = true;
					excludeDir.deleteRow(iRow);
				}
		}

	/**
	  * Implement the tree callback interface
	  */
	public int request(NATreeNodeRequest nodeRequest)
		{
			FileNode node = (FileNode) nodeRequest.node ;
			//
			switch (nodeRequest.iType)
				{
					case 1:
						// show the selected directory
						currentDir.setItemStringData(0,1,getSelectedDirName());
						currentDir.renderTable();
						((Component) currentDir).repaint();
						break;

					// Request type 11 asks the server for a directory listing. Returning 1 means
					// the children arrive later in a response tagged with the node's path.
					case 11:
						// if it's a dir, request the children
						String strName = nodeRequest.node.getName();
						if ( null == strName ) { DEBUG.snoop("ASSERT: path is null"); break;}
						//
						TAPReturnValue[] rgtrvDir = new TAPReturnValue[1] ;		
						rgtrvDir[0] = new TAPReturnValue(strName, null, 1, 16 ) ;
						//
						String strParams = XMLApplianceSOAPParser.renderSOAP("dir",rgtrvDir,null ) ;
						//
						m_fmwk.messagePost("TransportInvoke", new StringBuffer().append(strName).append("\n").append(strParams).toString()) ;		
						//
						return 1 ;
				}
			return 0;
		}

	/**
	  * return the name of the dir that's selected
	  */
	public String getSelectedDirName()
		{
			return (getSelectedDirName(false));
		}	
	
	//	return dirname with or without escape characters
	public String getSelectedDirName(boolean fWithEscapes)
		{
			String strDirName = ((NATree) tree).getSelectedNode();
			if ( null != strDirName )
				{
					int index = strDirName.lastIndexOf("\\");
					//
					if (index >= 0)
						strDirName = strDirName.substring(0,index).replace("\\".charAt(0),"/".charAt(0));
					if ( fWithEscapes )	
						strDirName = XMLApplianceSOAPParser.renderWithEscapes(strDirName);		
				}
			return strDirName;
		}
	//

	}

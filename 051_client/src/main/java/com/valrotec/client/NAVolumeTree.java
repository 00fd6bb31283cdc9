package com.valrotec.client;

import java.applet.Applet;
import java.awt.Image;

/**
 *
 * This tree class displays the folders and files of the NA file system,
 * using FileNode objects as its nodes.
 *
 */
public class NAVolumeTree extends NATree
{

  public static Image
    imFolderClosed = null,
    imFolderClosedDeleted = null,
    imFolderOpened = null,
    imFolderOpenedDeleted = null,
    imFile         = null,
    imFileDeleted  = null,
    imVolume       = null,
	imTrashVolume  = null,
	imTrash        = null,
	imTrashFolderClosed = null,
	imTrashFolderOpen   = null;
  private static final int
  	NODE_DATA_NAME = 0,
  	NODE_DATA_TYPE = 1;


  //****************************************************************************
  // [[ Creation and Display ]]
  //****************************************************************************
  //
  // Load the tree images once and initialize the widget.
  //
  public boolean initializeComponentWidget( Applet app)
  {
    // Any loading failure is only logged, so later images stay null and those nodes draw without
    // icons.
    try
    {
      // Determine if we have already inialized the image
      if (imFolderClosed == null)
      {
        imFolderClosed = BaseCommonMethods.getResourceImage( "FolderClosed.gif" );
        imFolderClosedDeleted = BaseCommonMethods.getResourceImage("FolderClosedDeleted.gif");
        imFolderOpened   = BaseCommonMethods.getResourceImage( "FolderOpen.gif" );
        imFolderOpenedDeleted = BaseCommonMethods.getResourceImage( "FolderOpenDeleted.gif" );
        imFile           = BaseCommonMethods.getResourceImage( "File.gif" );
        imFileDeleted    = BaseCommonMethods.getResourceImage( "FileDeleted.gif" );
        imVolume         = BaseCommonMethods.getResourceImage( "volume2.gif" );
        imTrashVolume    = BaseCommonMethods.getResourceImage( "VolumeTrash.gif" );
        imTrash          = BaseCommonMethods.getResourceImage( "Trash.gif" );
        imTrashFolderClosed   = BaseCommonMethods.getResourceImage( "FolderTrash.gif" );
        imTrashFolderOpen     = BaseCommonMethods.getResourceImage( "FolderOpenTrash.gif" );
      }
    }

    catch (Exception e)
    {
      DEBUG.snoop( "Error loading tree images: " + e );
    }
    return( super.initializeComponentWidget( app ) );
  }


  /** Create a new file node.
   * @param s Name of node (unique in the entire tree). 
   * @param name Node's display name. 
   * @param clear Not used. 
   * @param oCod The node type as an Integer; any other object gives type 3. 
   */
  public NATreeNode createNode( String s, String name, boolean clear, Object oCod)
  {
    // A non-Integer oCod, including null, yields node type 3.
    return new FileNode(this, s, name,
      oCod instanceof Integer ? ((Integer)oCod).intValue() : 3);
  }


  public void setNodeData(String name, int which, String data)
  {
	NATreeNode node = findNode(name);
    // Only the display name of FileNode nodes can be set; other which values are ignored.
    if(node instanceof FileNode)
    {
       switch(which)
       {
         case NODE_DATA_NAME:
           node.setDisplayName(data);
           break;
       }
    }
  }


  public String getNodeData(String name, int which)
  {
	String data = null;
	// Returns null for an unknown node or an unhandled which value, and for the type of a node
	// that is not a FileNode.
	NATreeNode node = getNode(name);
	if(null != node)
	{
      switch(which)
      {
        case NODE_DATA_NAME:
          data = node.getDisplayName();
          break;

        case NODE_DATA_TYPE:
          if(node instanceof FileNode)
            data = Integer.toString(((FileNode)node).nodeType);
          break;
      }
	}
    return data;
  }


}

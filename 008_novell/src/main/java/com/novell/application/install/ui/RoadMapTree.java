package com.novell.application.install.ui;

import com.novell.application.install.PanelManager;
import com.novell.application.install.images.ZipImage;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;

import java.awt.Color;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * A JTree data tree that represents the Road Map
 * portion of the installer.  The tree data objects
 * RoadMapTreeData are used to paint special highlighting
 * on jtree entries. The jtree entries can correspond
 * to a JPanel of the installer or just be headers for
 * branches of the road map. Each jtree sub tree header
 * can then hold child jpanel entries.
 */
//jtree that displays all the nodes
public class RoadMapTree extends JTree
{
  DefaultMutableTreeNode selectedNode;
  DefaultMutableTreeNode root;
  DefaultTreeModel model;
  RoadMapRenderer renderer;
  PanelManager pm;
  PropertiesMsgFile mf;	
  
	public RoadMapTree( PanelManager pm )
	{
		this.pm = pm;
		mf = ToolKit.getDefaultToolKit().getMsgFile();
	}
	

	/**
	 * Must run before any other method of this tree, because root, model and renderer stay null
	 * until it does.
	 */
	public void initialize()
	{
	  //various icons/objects that may or may not be used
		ZipImage zi = new ZipImage();
		ImageIcon icon1 = new ImageIcon(zi.getImage("prdct.gif"));
		RoadMapTreeData data = new RoadMapTreeData( "Installation State" );
	   
		// Create a root node and draw the tree
		root = new DefaultMutableTreeNode( data );   
		model = new DefaultTreeModel( root ); 
		this.setModel( model );

		renderer = new RoadMapRenderer();
		setBackground( new Color(0xe9ecd2) );
		setCellRenderer( renderer );

		// Customize appearance
		putClientProperty("JTree.lineStyle", "None");
		setShowsRootHandles(false);
		// With the root hidden and no root handles, the top-level entries appear as the first
		// visible rows. addNodes depends on this when it expands rows by index.
		setRootVisible(false);
	}
		

	public void expandTreeNode(DefaultMutableTreeNode node)
	{
		if ( node != null ) {
			TreePath path = new TreePath(node);
			expandPath(path);
		}
	}

  /**
   * Finds or appends the top-level entry called name. Under the Interview entry it keeps at most
   * two children: tfItem first, then sItem indented. Under any other entry it appends tfItem once,
   * as disabled and not viewed. A null or empty item adds nothing.
   */
  public void addNodes( String name, String tfItem, String sItem )
	{
		int level = -1;
    DefaultMutableTreeNode n1 = findTreeNode( name, root );
    if ( n1 == null ) {
        RoadMapTreeData data = new RoadMapTreeData(name);
        n1 = addTreeNode(root, data);
    }
    
    // Handle adding Interview Node
    if ( name.equals(mf.getMessage("RoadMap.Interview")) ) {
      level = 0;
      
      // When children already exist, the first one is renamed. A second one is renamed, or removed
      // when sItem is null or empty. With only one child, a non-empty sItem is appended.
      int cnt = n1.getChildCount();
      if ( cnt > 0 ) {

        DefaultMutableTreeNode parent = (DefaultMutableTreeNode)n1.getChildAt(0);
        RoadMapTreeData data = getTreeData(parent);
        data.setName(tfItem);

        // update or remove the second entry
        if ( cnt == 2 ) {
            parent = (DefaultMutableTreeNode)n1.getChildAt(1);
            data = getTreeData(parent);
            
            // no more custom text
            if ( sItem == null || sItem.equals("") ) {
              ((DefaultTreeModel)this.getModel()).removeNodeFromParent(parent);  
            }
            else {
              // The four leading spaces indent the entry. findTreeNode compares whole strings, so
              // a lookup must include these spaces.
              data.setName( "    " + sItem );
            }
        } 
        else {
            if ( sItem != null && !sItem.equals("") ) {
                parent = addChild( n1, ("    " + sItem), true );
            }
        }
      } 
      else {
          DefaultMutableTreeNode parent = null;
          if ( tfItem != null && !tfItem.equals("") ) {
             parent = addChild( n1, tfItem, true );
          }

          if ( sItem != null && !sItem.equals("") ) {
            parent = addChild( n1,( "    " + sItem ), true );
          }
      }
    }
    else {

    // All other nodes
      if ( name.equals(mf.getMessage("RoadMap.Install")) ) {
        level = 1;
      }
   
      if ( name.equals(mf.getMessage("RoadMap.Configure")) ) {
        level = 2;
      }
    
      DefaultMutableTreeNode n2 = findTreeNode( tfItem, n1 );
      if ( n2 == null && tfItem != null  && !tfItem.equals("") ) {
        n2 = addChild(n1, tfItem, false);
      }
    }

    setShowsRootHandles(false);
		// expandRow takes a visible-row index. With the root hidden, row 0 is the first top-level
		// entry. A level of -1 expands the row at the last top-level child's index. Any other
		// level expands the named entry's branch by its path.
		if ( level == -1 ) {
		  expandRow(root.getChildCount()-1);
		}
		else {
		  expandPath(getPath(n1));
    }
	}

	/**
	 * viewed true makes the new entry enabled and viewed; false makes it disabled and not viewed.
	 * The entry is appended after the existing children.
	 */
	public DefaultMutableTreeNode addChild( DefaultMutableTreeNode n1,
                                          String name, 
	                                        boolean viewed )
	{
			// Add the child entry
			RoadMapTreeData data = new RoadMapTreeData( name );
			data.setDisabled( !viewed );
			data.setViewed( viewed );
			DefaultMutableTreeNode n2 = addTreeNode(n1, data);
			expandTreeNode(n2);
			return n2;
	}

	public Insets getInsets()
	{
		Insets insets = super.getInsets();
		// Adds 5 pixels to the left inset only.
		return new Insets( insets.top, 
		                   insets.left+5,  // Indent child nodes
		                   insets.bottom, 
		                   insets.right);
	}

	/**
	 * Creates a new DefaultMutableTreeNode object
	 * @param parent
	 * @param data
	 * @return the new node
	 */
	public DefaultMutableTreeNode addTreeNode( DefaultMutableTreeNode parent,
	                                           RoadMapTreeData data )
	{
		// Create a display node for the data object
		DefaultMutableTreeNode node = new DefaultMutableTreeNode(data);
		// Insert data into the display node
		
		int c = getTreeModel().getChildCount(parent);
		// Inserting at the current child count appends the node. Going through the model fires the
		// insert event that refreshes the tree.
		getTreeModel().insertNodeInto(node, parent, c);
	  TreePath path = new TreePath(node);
    expandPath(path);
		return node;
	}

	/**
	 * Gets the tree model of this tree
	 * @return The treeModel value
	 */
	public DefaultTreeModel getTreeModel()
	{
		return (DefaultTreeModel)getModel();
	}

 /**
	 * Finds the direct child of root with the given name
	 * @param nodeName
	 * @param root
	 * @return The matching node, or null
	 */
	public DefaultMutableTreeNode findTreeNode( String nodeName, DefaultMutableTreeNode root )
	{
		// Searches only the direct children of root, and the first match in child order wins. A
		// null nodeName never matches.
		int count = root.getChildCount();

		for (int i = 0; i < count; i++)
		{
			DefaultMutableTreeNode childNode = (DefaultMutableTreeNode)root.getChildAt(i);
			RoadMapTreeData data = getTreeData(childNode);
			
			String text = "";
			if ( data != null ) {
			  text = data.getName();
			  if ( nodeName != null &&
			       text != null &&
			       text.equals(nodeName) ) {
			    return childNode;
			  }
      }			
		}
		return null;
	}

  public void removeTreeNodes(DefaultMutableTreeNode root )
  {
    
    // Always removes index 0, because each removal shifts the remaining children down. count is
    // read before the loop, so all children are removed.
    int count = root.getChildCount();
		for (int i = 0; i < count; i++)
		{
		  DefaultMutableTreeNode childNode = (DefaultMutableTreeNode)root.getChildAt(0);
		  if ( childNode != null ) {
  			RoadMapTreeData data = getTreeData(childNode);
  			((DefaultTreeModel)this.getModel()).removeNodeFromParent(childNode);			
  		}
		}
  }

  /**
   * Removes every child after upTo and keeps upTo and the children before it. If upTo is not a
   * direct child of root, nothing is removed.
   */
  public void removeTreeNodes(DefaultMutableTreeNode root, DefaultMutableTreeNode upTo )
  {
    int start=-1;
    boolean doRemoval = false;
    
    int count = root.getChildCount();
		for (int i = 0; i < count; i++)
		{
		  DefaultMutableTreeNode childNode; 
		  if ( doRemoval ) {
		    // start stays fixed because each removal shifts the next child into it. For example,
		    // with 5 children and upTo at index 1, start is 2 and indexes 2 to 4 cause three
		    // removals.
		    childNode = (DefaultMutableTreeNode)root.getChildAt(start);
      }
      else {
        childNode = (DefaultMutableTreeNode)root.getChildAt(i);
      }
		  if ( childNode != null ) {
   			if ( doRemoval ) {
  			  ((DefaultTreeModel)this.getModel()).removeNodeFromParent(childNode);
      }
   			else
   			if ( childNode == upTo ) {
   			  doRemoval = true;
   			  start = i+1;
   			}			
  		}
		}
  }


  public TreePath getPath( DefaultMutableTreeNode node )
  {	  
	 TreePath path = new TreePath( ((DefaultTreeModel)getModel()).getPathToRoot(node) );
	 return path;
  }


 public RoadMapTreeData getTreeData( DefaultMutableTreeNode node )
	{
			return (RoadMapTreeData)( node.getUserObject() );
	}


 /**
  * Records and returns the node at the end of the selection path. It returns null when that node
  * was already the recorded selection.
  */
 public DefaultMutableTreeNode treeEvent( TreeSelectionEvent event )
 {
   // Get the last node of the selection path
   TreePath path = event.getPath();
   Object o = path.getLastPathComponent();
   if ( o != null ) {

     DefaultMutableTreeNode thisNode = null;
     int cnt;
     thisNode = (DefaultMutableTreeNode)o;

     if ( thisNode == selectedNode ) {
       return null;
     }
     else {
       selectedNode = thisNode;
     }

    return selectedNode;

   }
   else {
     System.out.println("item was null");
     return null;
   }
 }

  public void onNext( String parentPanel, 
                         String currentPanelName )
   {
    DefaultMutableTreeNode found;
    if ( currentPanelName != null ) {
      found = findTreeRow( parentPanel, currentPanelName );
      if ( found != null ) {
        setNodeSelected( found );
      }
    }
  }



  public void onBack( String parentPanel, 
                         String currentPanelName )
   {
    DefaultMutableTreeNode found;
    if ( currentPanelName != null ) {
      found = findTreeRow( parentPanel, currentPanelName );
      if ( found != null ) {
        setNodeSelected( found );
      }
    }
  }

	/**
	 * Marks both the node and its parent enabled and viewed, so found must have a parent. It
	 * selects the node itself when the parent's path is expanded, and otherwise selects the parent
	 * row.
	 */
	private void setNodeSelected( DefaultMutableTreeNode found )
	{
		if ( found != null ) {
    DefaultMutableTreeNode parent = (DefaultMutableTreeNode)found.getParent();
    selectedNode = found;
    RoadMapTreeData data = (RoadMapTreeData)parent.getUserObject();
    data.setDisabled( false );
    data.setViewed( true );
    data = (RoadMapTreeData)found.getUserObject();
    data.setDisabled( false );
    data.setViewed( true );

    // try to select, check parent :)
    if ( isExpanded( getPath(parent) ) ) {
      setSelectionPath( getPath( found ) );
    }
    else {
      setSelectionPath( getPath( parent ) );			
    }
   }
	}


  /**
   * Looks first among the top-level entries, then inside each top-level branch from last to first.
   * A name present in two branches resolves to the later branch.
   */
  public DefaultMutableTreeNode findTreeRow( String parentPanel, 
                                             String currentPanelName )
   {
      int i, maxRange;

      DefaultMutableTreeNode node = findTreeNode( currentPanelName, root );
      if (node != null) {
        return node;
      } else {
        maxRange = root.getChildCount()-1;
        for (i=maxRange; i > -1; i--) {
            DefaultMutableTreeNode n = (DefaultMutableTreeNode)root.getChildAt(i);
            node = findTreeNode( currentPanelName, n );
            if (node != null) {
              return node;
            }
        }
      }

      return null;
  }

  public void setDisabled( boolean disabled,
                           String parentPanel,
                           String panelName )
  {
    DefaultMutableTreeNode node = findTreeRow( parentPanel, panelName );
    if ( node != null ) {
      RoadMapTreeData data = (RoadMapTreeData)node.getUserObject();
      data.setDisabled( disabled );
    }
  }
  

  public void setViewed( boolean viewed,
                         String parentPanel,
                         String panelName )
  {
    DefaultMutableTreeNode node = findTreeRow( parentPanel, panelName );
    if ( node != null ) {
      RoadMapTreeData data = (RoadMapTreeData)node.getUserObject();
      data.setViewed( viewed );
    }
  }


  /**
   * Selects the named entry. Only when that entry is top-level does it also disable and collapse
   * every top-level entry before it.
   */
  public void makeCurrent(String parentPanel, String panelName )
  {
    int i, maxRange;
    boolean found = false;
    DefaultMutableTreeNode parent = null;

    DefaultMutableTreeNode node = findTreeRow( parentPanel, panelName );
    if (node != null) {
      setNodeSelected( node );
    } else {
      return;
    }

    maxRange = root.getChildCount()-1;
    for (i=maxRange; i > -1; i--) {
        DefaultMutableTreeNode n = (DefaultMutableTreeNode)root.getChildAt(i);
        if ( n == node ) {
          found = true;
          break;
        }
    }
    
    // Only top level nodes collapse their preceding siblings
    if ( found ) {
        parent = (DefaultMutableTreeNode)node.getParent();
    } else {
        return;
    }

    // Ensure we are not disabling parent node!!
    // Collapse prior panels and ensure current
    // panel is enabled in tree
    int cnt  = parent.getChildCount();
    // The loop stops at the entry itself, so the entry and everything after it keep their state.
    for (i=0; i < cnt; i++) {
        DefaultMutableTreeNode aNode = (DefaultMutableTreeNode)parent.getChildAt(i);
				if ( aNode == node ) {
					return;
				}
				else {
					contractAndDisable( aNode );
				}
    }
  }


  /**
   * Direct children are disabled only when n was enabled on entry. An already disabled n is just
   * collapsed.
   */
  public void contractAndDisable( DefaultMutableTreeNode n )
	{
		// first disable
		RoadMapTreeData data = (RoadMapTreeData)n.getUserObject();
		if ( !data.disabled() ) {
			data.setDisabled( true );

			// Disable children
			int cnt = n.getChildCount();
			for ( int i = 0; i < cnt; i++ ) {
			  DefaultMutableTreeNode tn = (DefaultMutableTreeNode)n.getChildAt(i);
				data = (RoadMapTreeData)tn.getUserObject();
				data.setDisabled( true );
			}
		}
		// collapse
		collapsePath( getPath(n) );
	}
}

package com.valrotec.client;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * An abstract node of a NATree. The node takes care of expansion, clicks,
 * selection and drawing of itself and its children.
 *
 * Developers must exercise care when using this object because the methods
 * do not check for null pointers (<b>tree</b>, <b>nodeParent</b>, etc.).
 * A tree must be assigned before the node is sized or drawn.
 */

public abstract class NATreeNode
{

  public final static int
    ICON_WIDTH  = 16,
    ICON_HEIGHT = 16;

  //
  // parameters
  //

  protected
    int
      heightNode = 0, // height needed with this node INCLUDING THE NODE NAME
      heightAll  = 0, // height needed with this node and its children if expanded

      widthName  = 0,
      widthNode  = 0, // width needed with this node INCLUDING THE NODE NAME
      widthAll   = 0; // width needed for the entire (expanded) list of children

  //
  // Tree parameters
  //
  private
    boolean
      bDrawConnections  = true;   // connections should be drawn
  private
    Font
      font              = null;   // holds this node's font
  private
    FontMetrics
      fm                = null;   // holds this node's font metrics
  private
    int
      heightText        = 0;      // height of this node's text contents
  private
    String
      sName             = null;
  private
    int
      hash;

  //
  // resources
  //

  protected
    Image
      openImage   = null,     // open nodes have this
      closedImage = null;     // closed nodes have this


  //
  // handle pointers
  //

  protected NATreeNode
    nodeParent               = null;

  protected
    SortVector
      vectorChild            = null;

  //
  // data structures
  //

  protected
    int
      cChild        = 0;      // total number of children nodes

  //
  // flags!
  //

  protected
    boolean
      bExpanded     = false,  // this tree node is expanded (children shown)
      bExpandable   = false,
      bClearOnContract  = false,
      bAutoSort     = true;   // auto sort all nodes inside

  private
    boolean
      bChildSelected = false; // child node selected under this node

  protected
    boolean
      bSelected     = false; // this tree node is selected

  //
  // pointers
  //

  protected
    NATree
      tree          = null;

  protected
    boolean
      hasTabs           = false;
  private
    Vector
      displayNames;     // names of all columns


  //****************************************************************************
  // Constructors
  //****************************************************************************
  public NATreeNode( NATree tree, String sName )
  {
    this( tree, sName, false );
  }


  // new NATreeNode, expandable or not.
  public NATreeNode( NATree tree, String sName, boolean bClear )
  {
    this( tree, sName, null, bClear );
  }


  public NATreeNode( NATree tree, String sName, String displayName, boolean bClear )
  {
    // The tree is assigned first so that later sizing can read its font and metrics.
    setTreeInternal( tree );  // so we can set font/fontmetrics
    setNameInternal( sName ); // so we can setDisplayName


    bExpandable = bClear;

    if (null != displayName) // display names can be set later
      setDisplayNameInternal( displayName );  // compute display name

    // Auto-sort is copied once at construction; later changes to the tree's setting do not reach
    // nodes that already exist.
    if (null != tree)
      bAutoSort = tree.getAutoSort(); // inherit autosort state from the tree
  }


  // Set the font to use with this specific node. Specifying the same font
  // that the underlying tree uses will force the use of the tree's font.
  public void setFont( Font font )
  {
    if (null == tree)
      return;

    // Compare the given font with the tree's font.
    if (font == ((Component)tree).getFont())
    {
      if (null == this.font)
        return; // already using the tree's font

      // Use the same font as the tree.
      this.font = null;
      // Clearing both font and fm makes getFont, getFontMetrics and getTextHeight fall back to the
      // tree's values.
      fm        = null;
    }
    else
    {
      // Use the given font.
      this.font   = font;
      // Keeps private metrics for a font different from the tree's; heightText is cached here so
      // getTextHeight need not query metrics on each draw.
      fm          = ((Component)tree).getFontMetrics( font );
      heightText  = fm.getHeight();
    }

    // Update font-related parameters.
    calculateSize();
  }


  // Get this node's font
  public Font getFont()
  {
    return( null != font || null == tree ? font : ((Component)tree).getFont()  );
  }


  // Get this node's font metrics
  public FontMetrics getFontMetrics()
  {
    // With no private metrics and no tree this returns null, so getTextWidth and calculateSize
    // then fail with a NullPointerException.
    return( null != fm || null == tree ? fm : ((Component)tree).getFontMetrics( getFont() ) );
  }


  // Get this node's text height
  public int getTextHeight()
  {
    // fm is set only when a private font is in use; otherwise the tree's text height applies, and
    // 0 is returned when there is no tree.
    if (null != fm)
      return( heightText );
    else if (null != tree)
      return( tree.getTextHeight() );
	else
	  return( 0 );
  }


  // Get the width (in pixels) of the specified text using the node's font.
  public int getTextWidth( String sString )
  {
    return( getFontMetrics().stringWidth( sString ) );
  }


  // Determine if connections for this node should be drawn (default is true).
  public void drawConnections( boolean bDraw )
  {
    bDrawConnections = bDraw;
  }


  /** Set the display name but do not recalculate the node sizes. 
   * This method is prviate becuase it doesn't recalcuate the 
   * node sizes.
   */   
  private void setDisplayNameInternal( String path )
  {
    displayNames = new Vector();

    // Split the name into tab-separated columns.
    StringTokenizer st = new StringTokenizer( path, "\t" );

    // Determine if there are more than one.
    hasTabs = st.countTokens() > 1;

    // Retrieve all display names for each column.
    while (st.hasMoreTokens())
      displayNames.addElement( st.nextToken() );

    // Have the width all recalculated this is the first time in
    // case the tree does have tabs.
    widthAll    = 0;
  }


  /** Set the display name and recalculate the node sizes. 
   */   
  public void setDisplayName( String path )
  {
    setDisplayNameInternal( path );
    calculateSize(); // cause all width/height to be recalculated
  }




  // return the name of the node to display
  public String getDisplayName()
  {
    String
      s    = null;

    if (null != displayNames && displayNames.size() > 0) // tabs exist
      s = (String)displayNames.elementAt( 0 );
    else                                                  // no tabs
      s = sName;

  // A null name displays as an empty string, so drawString and stringWidth never receive null.
  if (null == s) s = "";
    return( s );
  }


  private void setTreeInternal(NATree _tree)
  {
    if(null != _tree)
    {
      tree = _tree;
	  // The new tree is pushed down recursively so that every descendant sizes and draws against
	  // the same tree.
	  if(cChild > 0 && null != vectorChild)
	  {
   	    Enumeration e =  ((Vector)vectorChild).elements();

	    if(null != e)
	    {
  	      while(e.hasMoreElements())
	        ((NATreeNode)e.nextElement()).setTreeInternal(tree);
	    }
	  }
    }
  }

  // assign a tree to this tree node.
  public void setTree(NATree _tree)
  {
    setTreeInternal(_tree);
    calculateSize(); // cause all width/height to be recalculated
  }


  private void setNameInternal(String s)
  {
    sName = s;
  }
  public void setName(String s)
  {
    setNameInternal(s);
    calculateSize(); // cause all width / height to be recalculated
  }


  // calculate
  public void calculateSize()
  {
    // Tabbed nodes take their width from the tree's column widths, one per column; for example,
    // columns of 100 and 80 give widthName 180.
    if (hasTabs)
    {
      // Use column widths from the tree.
      widthName = 0;
      for (int column = 0; column < displayNames.size(); column++)
        widthName += tree.getColumnWidth( column );
    }
    else
      widthName = getTextWidth( getDisplayName() ); // non-tab name displayed

    // Calculate the node height and width.
    heightNode = tree.getBufferHeight() * 2 + getTextHeight();
    widthNode = widthName + 2*tree.getBufferWidth();

    // Calculate the full width with an indentation for a possible child.
	int w = widthName + 3*tree.getBufferWidth() + tree.getIndentLevel();

    // heightAll is seeded only while still 0; once set, calculateHeight owns it, so this never
    // overwrites a height that already includes children.
    if (0 == heightAll)
      heightAll = heightNode;

    // widthAll is never reduced here; calculateWidth recomputes it exactly.
    if (w > widthAll)
      widthAll = w;
  }


  /** Update the height of this node, its parent and the tree. */
  public void calculateHeight()
  {
    // Determine the nodes to add to the default node size.
    // This is buffers plus any immediate children (for the time being).
    int h = heightNode;

    // Add the heights of the children if this node is expanded.
    if (bExpanded && cChild > 0 && null != vectorChild)
    {
        Enumeration e = ((Vector)vectorChild).elements();

	    if(null != e)
	    {
  	      while(e.hasMoreElements())
          {
            NATreeNode node = (NATreeNode)e.nextElement();
            // Add the height of this child branch.
            h += node.getHeight();
          }
	    }
    }

    // Set the total height of this node and its children.
    heightAll = h;

    // Propagate the size up to the parent node or the tree (recursive).
    if (null != nodeParent)
      nodeParent.calculateHeight(); // recursive
    else
      tree.calculateHeight(); // determine new tree height
  }


  //
  // Find the height of this node and all its children.
  //
  public int getHeight(){return( heightAll ); }


  //
  // Find the height to the first child (actually the node height).
  //
  public int getHeightToFirstChild(){return( heightNode ); }


  //
  // Calculate the widest width in this entire branch and set this.width to that.
  //

  public void calculateWidth(boolean bRecalcChildren, boolean bPropagate)
  {
    // Determine the indentation of this node relative to its parent.
    // This is currently the indentation + this node.

    int treeButtonWidth = tree.getIndentLevel();

    // Calculate the width of this node.

    int widest = (null != nodeParent ? tree.getIndentLevel() : 0)  + widthNode;

    // Parse through the items and find the widest.

    if (bExpanded && cChild > 0 && null != vectorChild)
    {
        Enumeration e = ((Vector)vectorChild).elements();

	    if(null != e)
	    {
  	      while(e.hasMoreElements())
          {
            NATreeNode node = (NATreeNode)e.nextElement();

            // Determine the explicit child node width or a width that includes
            // children nodes.
            if (bRecalcChildren)
              node.calculateWidth( false, false );

            // Check the width of this child tree.
            int childWidth = node.getWidth() + treeButtonWidth;

            // Check whether we have a new width.
            if (childWidth > widest)
              widest = childWidth;
		  }
	    }
    }
    widthAll = widest;

    if (bPropagate)
    {
      // Propagate the size up to the parent node or up to the tree.

      if (null != nodeParent)
        nodeParent.calculateWidth( false, true );
      else
        tree.calculateWidth(); // determine total widest tree node

    }
  }


  public int getWidth()
  {
    return widthAll;
  }


  public int getNameWidth()
  {
    return widthName;
  }


  //
  // Set this node's parent node. If this is the top-level node, use null.
  //
  public void setParent( NATreeNode node )
  {
    nodeParent = node;
  }


  /** Get this node's parent or null if it has no parentee.*/
  public NATreeNode getParent()
  {
    return nodeParent;
  }


  //
  // insert a node into the children
  public void insertNode(NATreeNode p, int iInsertBefore)
  {
    insertNode(p, iInsertBefore, true);
  }

  public void insertNode(NATreeNode p, int iInsertBefore, boolean updateDisplayFlag)
  {
    if (null != tree)
    {
      p.setTree( tree );
      p.setSelection( false ); // new node starts unselected

      // Check user permission and notification.
      if (0 != tree.callCallback( new NATreeNodeRequest( tree, p, NATreeNodeRequest.REQUEST_TYPE_ALLOW_ADD) ))
        return;
    }

    p.setParent( this ); // set this to parent to keep track of things
     
	if(null == vectorChild)  // create the child list on first use
 	  vectorChild = new SortVector();


    // With auto-sort on, iInsertBefore is ignored and the sort vector chooses the position.
    if (bAutoSort == true)
      vectorChild.sortElement( p );
    else
    {
      // An out-of-range index is clamped, so a value of -1 inserts first and a value too large
      // appends.
      if (iInsertBefore > ((Vector)vectorChild).size())
        iInsertBefore = ((Vector)vectorChild).size();
      else if (iInsertBefore < 0)
        iInsertBefore = 0;

      ((Vector)vectorChild).insertElementAt( p, iInsertBefore );
    }
    // cChild is a cached count that must equal the vector size; every loop here trusts it.
    cChild = ((Vector)vectorChild).size(); // always ensure correct

    if (null != tree)
      tree.nodeAdded( p );

    if (updateDisplayFlag)
    {
		updateDisplay();
    }
  }

  /** Add a node and update all node sizes. */
  public void addNode(NATreeNode p)
  {
    addNode(p, true);
  }

  /** Add a node. 
   * If updateDisplayFlag it true, also update all node sizes. 
   * Setting this flag to false while adding many nodes avoids
   * recalculating the sizes after each one.
   */
  public void addNode(NATreeNode p, boolean updateDisplayFlag)
  {
    // Passing the current size appends at the end when auto-sort is off.
    insertNode(p, null != vectorChild ? ((Vector)vectorChild).size() : 0, updateDisplayFlag);
  }

  public void updateDisplay()
  {
      // Cause all width / height to be recalculated.
      // calculates the new height for the entire tree.
      calculateHeight(); // cause all width / height to be recalculated
      calculateWidth(false, true);
  }


  //
  // remove a node from the children
  public void deleteChild(NATreeNode p)
  {
    // A delete happens only when a tree exists and the callback returns 0; otherwise nothing
    // changes.
    if(null != tree
		&& null != vectorChild
      && 0 == tree.callCallback( new NATreeNodeRequest( tree, p, NATreeNodeRequest.REQUEST_TYPE_ALLOW_DELETE) ))
    {
      ((Vector)vectorChild).removeElement( p );
      cChild =((Vector)vectorChild).size(); // correctly sync up children
      tree.nodeDeleted( p );


      // Cause all width / height to be recalculated.
      // calculates the new height for the entire tree.
      calculateHeight(); // cause all width / height to be recalculated
      calculateWidth( false, true );

    }
  }


  /** Delete all children from this node. Keep the node itself. */
  public void clear()
  {
    if (cChild > 0 && null != vectorChild)
    {
      // Each child is cleared depth-first before the tree is told of its deletion.
      for(int i = 0; i < cChild; i++)
      {
        NATreeNode p = (NATreeNode)((Vector)vectorChild).elementAt(i);

        // Clear all child nodes of this node.
        p.bChildSelected = false;
        p.clear();
        bChildSelected |= p.bChildSelected; // selection found deeper in this branch

        // Notify the tree of this node's deletion.
        tree.nodeDeleted( p );

        // Validate whether a node is selected.
        if (tree.nodeSelected == p)
        {
          // Deselect without notifying tree
          bChildSelected = true;
          tree.setSelectedNode( tree.nodeSelected, false );
        }
      }

      if(null != vectorChild)
        ((Vector)vectorChild).removeAllElements();
      cChild = 0;

      // The vector is dropped; insertNode recreates it on the next add.
      vectorChild = null;
    }
  }


  public Enumeration getChildNodeEnumeration()
  {
    // Callers must check for null, which is returned when no child was ever added or after clear.
    if (vectorChild == null) return null;
  	return ((Vector)vectorChild).elements();
  }


  public String getName()
  {
    return sName;
  }


  //
  // Modify the color with which to paint this item's background.
  //
  public void setSelectionBackgroundColor( Graphics g )
  {
    g.setColor( bSelected ? tree.getSelectedBackgroundColor() : tree.getBackgroundColor());
  }


  //
  // Modify the color with which to paint this item's foreground (text).
  //
  public void setSelectionTextColor( Graphics g )
  {
    g.setColor( bSelected ? tree.getSelectedTextColor() : tree.getTextColor());
  }


  //
  // Fill the node area with the current color.
  //
  public void drawTextSelectionBackground( Graphics g, int x, int y)
  {
    if (bSelected)
    {
    }
    g.fillRect( x, y, widthNode, heightNode);
  }


  //
  // The generic way to display the text.
  //
  public void drawText( Graphics g, int x, int y)
  {
    g.setFont( getFont());

	if(null != displayNames && displayNames.size()>1)
	{
      int xLoc = x;
      int w    = 0;
	    // Draw each of the columns separately.
      for (int columnIndex = 0; columnIndex < displayNames.size(); columnIndex++)
      {
        // Get the width of this column.
        w = tree.getColumnWidth( columnIndex );

        // Draw the column text in the matching column location.
        // Constrain the draw region to hide drawing in adjacent columns.
        Shape clip = g.getClip(); // save a copy of the clipping region
        // The clip is narrowed by one buffer width so that a column's text stops short of the next
        // column.
        g.setClip( xLoc, y, w- tree.getBufferWidth(), heightNode );
        g.drawString((String)displayNames.elementAt(columnIndex), xLoc, y + getTextHeight() );

        // Update the next X location.
        xLoc += w;

        // Restore the clipping region.
        g.setClip( clip );
      }
	}
	else
      g.drawString( getDisplayName(), x, y + getTextHeight());
  }


  //
  // Mark this node as selected (if selected). NOTE: tree MUST HAVE FOCUS in order to view.
  //
  public void drawFocus( Graphics g, int x, int y )
  {
    if (bSelected && tree.hasFocus())
      BaseCommonMethods.drawDottedBorder( g, x, y, widthNode, heightNode-1, tree.getLineColor(), tree.getBackgroundColor() );
  }



  /**
   * Draw this node and its expanded children on g, but only if they are in the
   * view rectangle. pTree is the position of this node in tree coordinates.
   */
  public void draw(Graphics g, Point pTree, Rectangle rectView)
  {
    //
    // Ensure this object can be potentially drawn (check Y first, most tests!)
    //

    if(
      (pTree.y + heightAll <= rectView.y ) || (pTree.y >= rectView.y + rectView.height) ||
      (pTree.x + widthAll <  rectView.x ) || (pTree.x >= rectView.x + rectView.width))
    {
      return; // this entire branch is outside the view
    }


    // Translate coordinates to be relative to the viewport position.

    int x,y,y0;
    x = pTree.x - rectView.x;
    y = y0 = pTree.y - rectView.y;


    int bc,                       // border connect X-coordinate on this node
        bcLevel = 0,              // end of the line connecting this node with its children
        yNode;
    boolean bConnect = false;


    //
    // Draw the icon for this object.
    //

    // Determine which icon to use.
    Image i = bExpanded ? openImage : closedImage;

    // Constraint drawn icons to be within their minimum-allotted spaces (width).
    int iconDrawOffsetX = tree.getIndentLevel();
    // When an icon is present, the indent is widened to at least ICON_WIDTH plus a buffer so the
    // text does not overlap it; for example, 16 + 2 gives 18.
    if (null != i && iconDrawOffsetX < ICON_WIDTH + tree.getBufferWidth())
      iconDrawOffsetX = ICON_WIDTH + tree.getBufferWidth();

    // bc is the midpoint of the icon area and marks where the vertical line to the children runs.
    bc = x + (iconDrawOffsetX + 1) / 2;       // if connection is required, remember it
    if (bDrawConnections && null != nodeParent) // horizontal line from the parent's vertical line
    {
      yNode = y + (getTextHeight() + 2*tree.getBufferHeight() + 1) / 2;
      BaseCommonMethods.drawDottedBorder(g, x - (iconDrawOffsetX + 1) / 2, yNode, iconDrawOffsetX/2, 0, tree.getLineColor(), null);
	}

    // Draw node image, adjust height for the image if necessary.
    int h = 0;
    if (null != i)  // non-zero image, display it
    {
        // Center the icon vertically.
      yNode = y + (getTextHeight() + 2*tree.getBufferHeight() - ICON_HEIGHT) / 2;

      // Draw the icon image.
      g.drawImage( i, x + tree.getBufferWidth(), yNode, ICON_WIDTH, ICON_HEIGHT, null);

	  x += iconDrawOffsetX;
      // h is the bottom of the node row, where the vertical connector starts.
      h = y + getTextHeight() + 2*tree.getBufferHeight();
    }
    else
      h = y + heightNode;


    // Draw the text selection marker.

    setSelectionBackgroundColor(g);
    drawTextSelectionBackground(g, x, y);

    // Draw the text.
    setSelectionTextColor(g);
    drawText(g,x + tree.getBufferWidth(),y);

    // Draw the focus frame if selected and tree has focus
    drawFocus(g, x, y);
    //
    // Optimization exit. Other items height won't matter, we do not display them.
    //

    y = pTree.y + heightNode; // position of childs on absloute coordinates

    if (!bExpanded)
    {
      return;
    }

    //
    // Parse through the items and recurse into them (this node is expanded).
    //


    if (cChild > 0 && null != vectorChild)
    {
      //
      // Walk through the items and display them (we know that this node is expanded)
      //

      // get Enumeration from the SortVector

      Enumeration e =  ((Vector)vectorChild).elements();

	  if(null != e)
	  {

		Point pTreeChild = new Point(pTree.x + iconDrawOffsetX, y);

        while(e.hasMoreElements())
        {
          NATreeNode node = (NATreeNode)e.nextElement();
          if (node.bDrawConnections)
          {
            bConnect = true;
            // The connector reaches the middle of the last child drawing connections, converted to
            // view coordinates.
            bcLevel = pTreeChild.y + (getTextHeight() + 2*tree.getBufferHeight() + 1) / 2 - rectView.y;
	      }
          node.draw(g, pTreeChild, rectView);

          // Each following child sits below the previous child's full expanded height.
          pTreeChild.y += node.getHeight();
		}
	  }
    }

    // Draw a vertical connection to children if drawn.
    if (bConnect)
		BaseCommonMethods.drawDottedBorder( g, bc, h, 0, bcLevel - h, tree.getLineColor(), null);
  }// draw



  //
  // Set the selection state of this node.
  //
  public void setSelection( boolean bSelect )
  {
  	bSelected = bSelect;
  }


  //
  // Validate whether the point clicked caused any action in this node or its
  // children.
  //
  public NATreeNodeClick mapPointToNodeClick( Point p, int x, int y)
  {
    int
      ybase = y,
      wX  = 0, // width of the icon (expansion) area
      xbase = x;

    // Determine the x indentation.


    int indentAndTiling = tree.getIndentLevel();

    // Determine the icon width.
	Image i = (bExpanded ? openImage : closedImage);
	if(null != i)
	{
      // Constraint drawn icons to be within their minimum-allotted spaces (width).
      if (indentAndTiling < ICON_WIDTH + tree.getBufferWidth())
        indentAndTiling = ICON_WIDTH + tree.getBufferWidth();

	  wX = indentAndTiling;  // all else
    }


    // Click on selection part of this node?
    if (p.y >= y && p.y <= y + heightNode)
    {
      // Click on the expansion point?
      if (bExpandable && p.x >= x && p.x <= x + wX)
      {
        if (0 == tree.callCallback( new NATreeNodeRequest( tree, this, NATreeNodeRequest.REQUEST_TYPE_ALLOW_EXPANSION ) ))
          return new NATreeNodeClick(this, NATreeNodeClick.TYPE_EXPANSION_TOGGLE); // ok
      }
      else if (p.x >= x && p.x <= x + wX + tree.getBufferWidth() + widthNode)  // within clickable node bounds (x)
      {
        // The first click selects the node; a click on an already selected node asks to toggle
        // expansion.
        if (!bSelected) // not currently selected
          return new NATreeNodeClick(this, NATreeNodeClick.TYPE_SELECTION_SET); // ok

        // Already selected: ask whether the node may expand.

        if (0 == tree.callCallback( new NATreeNodeRequest( tree, this, NATreeNodeRequest.REQUEST_TYPE_ALLOW_EXPANSION ) ))
          return new NATreeNodeClick(this, NATreeNodeClick.TYPE_EXPANSION_TOGGLE); // ok
      }
      else
        return new NATreeNodeClick(this, NATreeNodeClick.TYPE_SELECTION_SET); // on this node's row outside its bounds
      return new NATreeNodeClick(this, NATreeNodeClick.TYPE_NOWHERE);
    }
    else // not inside this node's area
    {
      // Look for the click in the children if this node is expanded.
      if (bExpanded && p.y >= ybase && p.y <= ybase + heightAll && bExpanded && cChild > 0 && null != vectorChild) // may be within a child node
      {
        Enumeration e = ((Vector)vectorChild).elements();
        if(null != e)
        {
          int ybase2 = ybase + heightNode;
          int xbase2 = xbase + indentAndTiling;
          while(e.hasMoreElements())
          {
            NATreeNodeClick n = null;
            NATreeNode node = (NATreeNode) e.nextElement();

            if (null != (n = node.mapPointToNodeClick( p, xbase2, ybase2)))
              return n; // return non-zero value from child node click
            ybase2 += node.getHeight();
          }

        }
      }

      // Null means the point lies outside this branch, so the caller tries the next sibling.
      return null; // does not directly belong to this node
    }
  }


  //
  // Returns whether this node is selected
  //
  public boolean isSelected()
  {
    return bSelected;
  }


  //
  // Compare this node with another node by name (non-case-sensitive).
  //
  public boolean equals(NATreeNode p)
  {
	// The match ignores case, so two nodes whose names differ only in case count as equal.
	if (null == p)
	  return false;

	  // Check our name.
	if (null == sName)
	  return (null == p.sName);

	// Check p's name.
	if (null == p.sName)
	  return false;

	// Compare the names.
	return sName.equalsIgnoreCase(p.sName);
  }


  //
  // Expand or contract this node.
  //
  public void toggleExpansion()
  {
    // Validate that we have a tree.
    if (bExpandable && null != tree)
    {
      // Ask the call-back function to determine whether we can expand/contract this node.
      if (0 == tree.callCallback( new NATreeNodeRequest( tree, this, bExpanded ?
                                  NATreeNodeRequest.REQUEST_TYPE_ALLOW_CONTRACTION :
                                  NATreeNodeRequest.REQUEST_TYPE_ALLOW_EXPANSION ) ))
      {
        bExpanded = !bExpanded; // perform the functional expansion that the callback allows

        if (bExpanded)
        {
            // Change cursor to a busy indicator.
            Cursor cursor = ((Component)tree).getCursor();
            ((Component)tree).setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

            // Notify tree of expanded node.
            tree.callCallback(new NATreeNodeRequest( tree, this, NATreeNodeRequest.REQUEST_TYPE_EXPANDED ));

            // Change cursor back to the original cursor.
            ((Component)tree).setCursor(cursor);
        }
		else if (bClearOnContract) // clear this object up, ba-bye children!
		{
          // Reset before clear() so that only a selection found during this clear is detected.
          bChildSelected = false;
          clear(); // delete all the children forever. Does not delete this node.


          // Validate whether the deleted children contained the selected node.
          if (bChildSelected)
          {
            // Notify the tree that a different node will be selected.
            tree.callCallback( new NATreeNodeRequest( tree, this, NATreeNodeRequest.REQUEST_TYPE_SELECTION_DELETED ) );
            tree.setSelectedNode( this, true );
            bChildSelected = false;
          }
        }
        updateDisplay();
      }
	}
	// The tree is repainted even when the node is not expandable or the callback vetoes.
	if (tree != null) { // repaint even if nothing changed
      ((Component)tree).repaint(); // repaint
	}
  }

  /** Expand this node. */
  public void expand()
  {
    if(!bExpanded)
      toggleExpansion();
  }

  /** Collapse this node. */
  public void collapse()
  {
    if(bExpanded)
      toggleExpansion();
  }

  //
  // Determines whether this node is expanded or not.
  //
  public boolean isExpanded()
  {
    return( bExpanded );
  }


  /** Get the number of direct children of this node. 
   * First level of all children is included, not their children.
   **/
  public int getChildCount()
  {
    return cChild;
  }


  //
  // Return a particular child.
  //
  public NATreeNode getChildAt(int index)
  {
    return( (index >= 0 && index < cChild) ? (NATreeNode)(((Vector)vectorChild).elementAt( index )) : null );
  }


  public String toString()
  {
    return( sName );
  }

  public NATreeNode getFirstChild()
  {
    NATreeNode r = null;

    if (getChildCount() > 0 && isExpanded())
      r = getChildAt(0);
    return r;
  }

  /**
   * Return the last visible descendant of this node.  If the node has
   * no descendants, return null.
   */
  public NATreeNode getLastChild()
  {
    NATreeNode r = null;

    if (getChildCount() > 0 && isExpanded())
    {
      r = getChildAt( getChildCount() - 1 );
      // This descends through expanded last children to the bottom-most visible descendant.
      if (r.getChildCount() > 0 && r.isExpanded())
        r = r.getLastChild();
    }
    return r;
  }

  /**
   * Return a next sibling of the current node.  If the node has no more sibling nodes, then this method returns a null object.
   */
  public NATreeNode getNextSiblingOf(NATreeNode c)
  {
    int
      i, // index of the child finding sibling of
      n = getChildCount(); // number of children

    // Locate child.

    for (i = 0; i < n; i++)
      if (getChildAt( i ) == c) break;

    // Validate we have not reached the last child.

    if (i >= 0 && i < n - 1)
      return( getChildAt( i + 1 ) );
    else
      return( null );
  }


  /**
   * Return a previous sibling of the current node.  If the node has no more sibling nodes, then this method returns a null object.
   */
  public NATreeNode getPreviousSiblingOf(NATreeNode c)
  {
    int
      i, // index of the child finding sibling of
      n = getChildCount(); // number of children

    // Locate child.

    for (i = 0; i < n; i++)
      if (getChildAt( i ) == c) break;

    // Validate we have not reached the first child.

    if (i > 0 && i < n)
      return( getChildAt( i - 1 ) );
    else
      return( null );
  }


  /** Determines if this node is compareNode or one of its ancestors. */
  public boolean isAncestorOf(NATreeNode compareNode)
  {
    if(compareNode == null) return false;
    // The comparison uses equals, which compares names ignoring case, not identity, so differently
    // placed nodes with equal names match.
    if (equals(compareNode)) return true;

    NATreeNode ancestor = compareNode;
    do
    {
      if ((ancestor = ancestor.getParent()) == null) {  return( false ); }
    }
    while (!equals(ancestor)); // while it still is not this node

    return( true );
  }

  public void calculatePositionOfChild(NATreeNode compareNode, Point offset)
  {
	  NATreeNode ancestor = null;

	  if (equals(compareNode)) return;

	  if(getChildCount() <= 0) return;

      Enumeration e =  ((Vector)vectorChild).elements();

      if(null == e) return;

      // Heights of earlier siblings are summed until the child whose branch holds compareNode is
      // reached.
      while(e.hasMoreElements())
      {
        ancestor = (NATreeNode)e.nextElement();
		if( ancestor.isAncestorOf(compareNode)) break;
		offset.y += ancestor.getHeight();
      }
	  // When no child matches, ancestor is the last child, and the recursion continues into it
	  // anyway.
	  if(ancestor == null) return;
	  offset.y += getHeightToFirstChild();
	  offset.x += tree.getIndentLevel();
	  ancestor.calculatePositionOfChild(compareNode, offset);
  }


}

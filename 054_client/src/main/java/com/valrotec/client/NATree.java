/*
 * Abstract tree panel that keeps its root nodes in order and indexes every node by name for the
 * string-based WidgetTree methods. Nodes report additions and deletions through nodeAdded and
 * nodeDeleted, which maintain the index and notify the callback. Adding roots, deleting roots and
 * selecting first ask the callback, where a nonzero answer vetoes. After structural changes,
 * updateDisplay recomputes node sizes and the overall width; paint and click handling both walk
 * the roots top to bottom, stacking each root's height.
 */
package com.valrotec.client;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.ItemSelectable;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Tree widget: root nodes (NATreeNode, which size, draw and hit-test themselves and their
 * children), every node found by its name (unique in the tree). A click selects a node or
 * toggles its expansion; the client (NATreeNodeCallback) may veto and is told of changes. The
 * derived trees make their own node types (createNode).
 */
public abstract class NATree extends Panel implements ComponentWidget, WidgetTree, ItemSelectable
{
  /**
   * Index values for setNodeData and getNodeData; only NODE_DATA_NAME, the display name, is
   * handled.
   */
  public static final int NODE_DATA_NAME = 0;
  public static final int NODE_DATA_TYPE = 1;

  protected Vector vRoots = new Vector();
  /**
   * Name-to-node index; adding a node whose name already exists replaces the earlier entry.
   */
  protected Hashtable htNodes = new Hashtable();
  protected NATreeNodeCallback callback = null;
  protected boolean bAutoSort = true;
  protected Vector vColumnWidths = new Vector();
  /**
   * Width of the widest root as last computed by calculateWidth, used for the preferred size.
   */
  protected int widthAll = 0;

  /** The selected node (or null). */
  NATreeNode nodeSelected = null;

  public NATree()
  {
    setBackground(Color.white);
    // nodes are measured as they are added, before the tree is shown in its applet
    setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
    addMouseListener(new MouseAdapter() {
      public void mousePressed(MouseEvent e) { clicked(e.getPoint()); }
    });
  }

  /** Makes a node of this tree's kind: its unique name, its display name, filler, its type. */
  public abstract NATreeNode createNode(String sName, String sDisplayName, boolean bFiller, Object oType);

  /**
   * Hit-tests the roots in order, giving each the y where it starts. The first node that reports a
   * hit handles the click and the walk stops. For example, with roots of height 40 and 60, a click
   * at y=50 misses the first root and is offered to the second at y=40.
   */
  private void clicked(Point p)
  {
    requestFocus();
    int y = 0;
    for (Enumeration e = vRoots.elements(); e.hasMoreElements(); )
    {
      NATreeNode node = (NATreeNode)e.nextElement();
      NATreeNodeClick click = node.mapPointToNodeClick(p, 0, y);
      if (null != click)
      {
        // Both toggling and selecting can change what is shown, so updateDisplay follows either
        // case.
        if (NATreeNodeClick.TYPE_EXPANSION_TOGGLE == click.iType)
          click.node.toggleExpansion();
        else if (NATreeNodeClick.TYPE_SELECTION_SET == click.iType)
          setSelectedNode(click.node, true);
        updateDisplay();
        return;
      }
      y += node.getHeight();
    }
  }

  public boolean initializeComponentWidget(Applet applet)
  {
    return true;
  }

  public Component getComponent() { return this; }

  public boolean canBeSized() { return true; }

  public void setCallback(NATreeNodeCallback callback) { this.callback = callback; }

  /** Asks the client; 0 allows (also when there is no client). */
  public int callCallback(NATreeNodeRequest request)
  {
    // Every request type passes through here, including the added, deleted, selected and
    // deselected notices, whose answers are ignored by their callers.
    return (null == callback) ? 0 : callback.request(request);
  }

  public boolean getAutoSort() { return bAutoSort; }

  // nodes

  public void addRootNode(NATreeNode node)
  {
    // The tree is set before asking, so the callback sees the node attached to this tree even when
    // it vetoes.
    node.setTree(this);
    // A nonzero answer vetoes, and the node is neither listed nor indexed.
    if (0 != callCallback(new NATreeNodeRequest(this, node, NATreeNodeRequest.REQUEST_TYPE_ALLOW_ADD)))
      return;
    vRoots.addElement(node);
    nodeAdded(node);
    updateDisplay();
  }

  /** Adds a node made by createNode under parent (null: as a root) and returns it. */
  public NATreeNode addNode(NATreeNode parent, String sName, String sDisplayName, Object oType, boolean bFiller)
  {
    NATreeNode node = createNode(sName, sDisplayName, bFiller, oType);
    if (null == parent)
      addRootNode(node);
    else
      parent.addNode(node);
    return node;
  }

  /** Called by the nodes: keeps the name index and tells the client. */
  public void nodeAdded(NATreeNode node)
  {
    // Nameless nodes are not indexed and can't be found by name.
    if (null != node.getName())
      htNodes.put(node.getName(), node);
    callCallback(new NATreeNodeRequest(this, node, NATreeNodeRequest.REQUEST_TYPE_ADDED));
  }

  public void nodeDeleted(NATreeNode node)
  {
    // The entry is removed only if it still maps to this node, so deleting a node whose name was
    // later reused keeps the newer node findable.
    if (null != node.getName() && htNodes.get(node.getName()) == node)
      htNodes.remove(node.getName());
    callCallback(new NATreeNodeRequest(this, node, NATreeNodeRequest.REQUEST_TYPE_DELETED));
  }

  public NATreeNode findNode(String sName)
  {
    return (null == sName) ? null : (NATreeNode)htNodes.get(sName);
  }

  /** The node of that name; null names the first root. */
  public NATreeNode getNode(String sName)
  {
    if (null == sName)
      return vRoots.isEmpty() ? null : (NATreeNode)vRoots.elementAt(0);
    return findNode(sName);
  }

  public String getNodeParent(String sName)
  {
    NATreeNode node = findNode(sName);
    // Gives null both for unknown names and for roots.
    return (null == node || null == node.getParent()) ? null : node.getParent().getName();
  }

  public Enumeration getRootNodeEnumeration() { return vRoots.elements(); }

  public void deleteNode(NATreeNode node)
  {
    if (null == node) return;
    // Deselecting first keeps nodeSelected from pointing into the removed subtree.
    if (node == nodeSelected || node.isAncestorOf(nodeSelected))
      setSelectedNode(nodeSelected, false);
    // A child is removed through its parent; only the removal of a root is asked for here.
    if (null != node.getParent())
      node.getParent().deleteChild(node);
    else if (0 == callCallback(new NATreeNodeRequest(this, node, NATreeNodeRequest.REQUEST_TYPE_ALLOW_DELETE)))
    {
      node.clear();
      vRoots.removeElement(node);
      nodeDeleted(node);
      updateDisplay();
    }
  }

  /** Removes every node. */
  public void clear()
  {
    // Deselecting first tells the callback of the deselection before the nodes are removed.
    if (null != nodeSelected)
      setSelectedNode(nodeSelected, false);
    for (Enumeration e = vRoots.elements(); e.hasMoreElements(); )
    {
      NATreeNode node = (NATreeNode)e.nextElement();
      node.clear();
      nodeDeleted(node);
    }
    vRoots.removeAllElements();
    // Clearing the whole index also drops the entries of descendants, not only of roots.
    htNodes.clear();
    updateDisplay();
  }

  /** Selects (or deselects) a node; the client may veto a selection and hears of the change. */
  public void setSelectedNode(NATreeNode node, boolean bSelect)
  {
    if (!bSelect)
    {
      // Deselection acts only on the currently selected node and can't be vetoed.
      if (null != node && node == nodeSelected)
      {
        node.setSelection(false);
        nodeSelected = null;
        callCallback(new NATreeNodeRequest(this, node, NATreeNodeRequest.REQUEST_TYPE_DESELECTED));
      }
    }
    else if (null != node && node != nodeSelected
             && 0 == callCallback(new NATreeNodeRequest(this, node, NATreeNodeRequest.REQUEST_TYPE_ALLOW_SELECT)))
    {
      // The old selection is released first, so the callback hears DESELECTED for it before
      // SELECTED for the new node.
      if (null != nodeSelected)
        setSelectedNode(nodeSelected, false);
      nodeSelected = node;
      node.setSelection(true);
      callCallback(new NATreeNodeRequest(this, node, NATreeNodeRequest.REQUEST_TYPE_SELECTED));
    }
    // Repaints even when the selection did not change.
    repaint();
  }

  public void setSelectedNode(String sName, boolean bSelect)
  {
    setSelectedNode(findNode(sName), bSelect);
  }

  public Object[] getSelectedObjects()
  {
    return (null == nodeSelected) ? null : new Object[] { nodeSelected };
  }

  public void addItemListener(ItemListener l) { }

  public void removeItemListener(ItemListener l) { }

  /** Expands the node and its ancestors (null: every root). */
  public void expandNode(NATreeNode node)
  {
    // With null, every root is expanded; the ancestor loop below then does nothing, since it
    // starts at null.
    if (null == node)
    {
      for (Enumeration e = vRoots.elements(); e.hasMoreElements(); )
        ((NATreeNode)e.nextElement()).expand();
    }
    // Walks up from the node so the whole path to it becomes visible, expanding only nodes that
    // are collapsed.
    for (NATreeNode n = node; null != n; n = n.getParent())
      if (!n.isExpanded())
        n.expand();
    updateDisplay();
  }

  // WidgetTree

  public void addNode(String sParent, String sNode)
  {
    // The node name doubles as its display name; an unknown or null parent name makes the node a
    // root.
    addNode(findNode(sParent), sNode, sNode, null, false);
  }

  public void insertNode(String sParent, String sNode, int iIndex)
  {
    NATreeNode parent = findNode(sParent);
    NATreeNode node = createNode(sNode, sNode, false, null);
    if (null == parent)
      addRootNode(node);
    else
      parent.insertNode(node, iIndex);
  }

  public void removeNode(String sParent, String sNode)
  {
    // Only the node's own name is used to find it; sParent plays no part.
    deleteNode(findNode(sNode));
  }

  public void removeAll()
  {
    clear();
  }

  public void setNodeData(String sNode, int iIndex, String sData)
  {
    NATreeNode node = findNode(sNode);
    if (null != node && NODE_DATA_NAME == iIndex)
      node.setDisplayName(sData);
  }

  public String getNodeData(String sNode, int iIndex)
  {
    NATreeNode node = findNode(sNode);
    return (null != node && NODE_DATA_NAME == iIndex) ? node.getDisplayName() : null;
  }

  public int getNodeDataCount(String sNode) { return 1; }

  public String getNodeChild(String sNode, int iIndex)
  {
    NATreeNode node = findNode(sNode);
    // An unknown or null node name refers to the top level, so this returns root names; an index
    // past the end gives null.
    if (null == node)
      return (iIndex < vRoots.size()) ? ((NATreeNode)vRoots.elementAt(iIndex)).getName() : null;
    return (iIndex < node.getChildCount()) ? node.getChildAt(iIndex).getName() : null;
  }

  public int getNodeChildCount(String sNode)
  {
    NATreeNode node = findNode(sNode);
    return (null == node) ? vRoots.size() : node.getChildCount();
  }

  public void expandNode(String sNode) { expandNode(findNode(sNode)); }

  public boolean isNodeExpanded(String sNode)
  {
    NATreeNode node = findNode(sNode);
    return null != node && node.isExpanded();
  }

  public String getSelectedNode()
  {
    return (null == nodeSelected) ? null : nodeSelected.getName();
  }

  // sizes and colours the nodes draw with

  public int getTextHeight() { return getFontMetrics(getFont()).getHeight(); }

  public int getBufferWidth() { return 2; }

  public int getBufferHeight() { return 1; }

  /**
   * Each level is indented by the icon width plus 4 pixels.
   */
  public int getIndentLevel() { return NATreeNode.ICON_WIDTH + 4; }

  public int getColumnWidth(int iColumn)
  {
    // Columns without a stored width default to 100 pixels.
    return (iColumn < vColumnWidths.size()) ? ((Integer)vColumnWidths.elementAt(iColumn)).intValue() : 100;
  }

  public Color getBackgroundColor() { return getBackground(); }

  public Color getTextColor() { return Color.black; }

  public Color getSelectedBackgroundColor() { return new Color(0, 0, 128); }

  public Color getSelectedTextColor() { return Color.white; }

  public Color getLineColor() { return Color.gray; }

  public void calculateHeight() { invalidate(); repaint(); }

  public void calculateWidth()
  {
    // Only root widths are compared, each as the root last computed it in updateDisplay.
    widthAll = 0;
    for (Enumeration e = vRoots.elements(); e.hasMoreElements(); )
      widthAll = Math.max(widthAll, ((NATreeNode)e.nextElement()).getWidth());
    invalidate();
  }

  /** Recomputes the sizes of all nodes and redraws. */
  public void updateDisplay()
  {
    // Each root recomputes its size and width before the tree takes the widest root, so
    // calculateWidth below sees current values.
    for (Enumeration e = vRoots.elements(); e.hasMoreElements(); )
    {
      NATreeNode node = (NATreeNode)e.nextElement();
      node.calculateSize();
      node.calculateWidth(true, false);
    }
    calculateWidth();
    repaint();
  }

  public Dimension getPreferredSize()
  {
    int h = 0;
    for (Enumeration e = vRoots.elements(); e.hasMoreElements(); )
      h += ((NATreeNode)e.nextElement()).getHeight();
    // At least 100 by 20 pixels, even when the tree is empty.
    return new Dimension(Math.max(widthAll, 100), Math.max(h, 20));
  }

  public void paint(Graphics g)
  {
    Dimension d = getSize();
    Rectangle rectView = new Rectangle(0, 0, d.width, d.height);
    // Each root is drawn at the y where the previous roots end, the same stacking clicked uses for
    // hit-testing.
    int y = 0;
    for (Enumeration e = vRoots.elements(); e.hasMoreElements(); )
    {
      NATreeNode node = (NATreeNode)e.nextElement();
      node.draw(g, new Point(0, y), rectView);
      y += node.getHeight();
    }
  }
}

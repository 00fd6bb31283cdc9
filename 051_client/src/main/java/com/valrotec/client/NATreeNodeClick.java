package com.valrotec.client;

/**
 * Defines the type of reaction to a click for a particular node (TreeNode).
 *
 * TYPE_NOWHERE             - do not allow any selection performed in this node.
 *
 * TYPE_SELECTION_TOGGLE    - this node selection status eligible for change.
 *
 * TYPE_EXPANSION_TOGGLE    - this node can be toggle expansion by clicking.
 *
 * TYPE_SELECTION_SET       - this node can be toggle selection by clicking.
 *
 * TYPE_SELECTION_CLEAR     - this node can be toggle clearing a selection.
 *
 */
public class NATreeNodeClick
{
  /**
   * These codes are returned by NATreeNode.mapPointToNodeClick, which produces only NOWHERE,
   * EXPANSION_TOGGLE and SELECTION_SET, or null when the point lies outside the node.
   */
  public final static int
    TYPE_NOWHERE          = 1,  // not clickable (does NOT change selection status)
    TYPE_SELECTION_TOGGLE = 2,  // clicking on clickable node (selectable) area
    TYPE_EXPANSION_TOGGLE = 3,  // clicking on clickable expansion area
    TYPE_SELECTION_SET    = 4,  // clicking on clickable node (selectable) area
    TYPE_SELECTION_CLEAR  = 5;  // clearing the clickable node (selectable) area


  // Provides a storage location for variables when TreeNodeClick are properly constructed.
  public
    int
      iType;
  public
    NATreeNode
      node;


  //
  // Build a click result for the given node and click type.
  //
  NATreeNodeClick( NATreeNode node, int iType )
  {
    this.node   = node;
    this.iType  = iType;
  }
}

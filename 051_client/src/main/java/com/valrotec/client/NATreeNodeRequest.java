package com.valrotec.client;

/**
 * Provides a form of controlled communication between NATree and its client.
 *
 * REQUEST_TYPE_SELECTED          - provides notification that a node is selected.
 *
 * REQUEST_TYPE_DESELECTED        - provides notification that a node is deselected.
 *
 * REQUEST_TYPE_ALLOW_SELECT      - allow this node selection.
 *
 * REQUEST_TYPE_ALLOW_ADD         - allow this node to become a child under an existing
 *                                  node in the tree.
 *
 * REQUEST_TYPE_ALLOW_DELETE      - allow specified node to be deleted from the tree.
 *
 * REQUEST_TYPE_ADDED             - provides notification that a new node has been added to
 *                                  the tree.
 *
 * REQUEST_TYPE_DELETED           - provides notification that a node has been deleted from
 *                                  the tree.
 *
 * REQUEST_TYPE_ALLOW_EXPANSION   - allow this node to expand.
 *
 * REQUEST_TYPE_ALLOW_CONTRACTION - allow this node to contract.
 *
 * REQUEST_TYPE_EXPANDED          - provides notification that a node has been expanded.
 *
 * REQUEST_TYPE_SELECTION_DELETED - provides notification that a selected node was destroyed.
 *
 */
public class NATreeNodeRequest
{
  /**
   * The ALLOW_* types are vetoable: the callback returns 0 to permit the action. The others are
   * notifications.
   */
  public final static int
    REQUEST_TYPE_SELECTED          = 1,  // provides notification of a selected node
    REQUEST_TYPE_DESELECTED        = 2,  // provides notification of a deselected node

    REQUEST_TYPE_ALLOW_ADD         = 3,  // allow to add the node
    REQUEST_TYPE_ALLOW_DELETE      = 4,  // allow to delete the node
    REQUEST_TYPE_ALLOW_SELECT      = 5,  // allow to select the node

    REQUEST_TYPE_ALLOW_EXPANSION   = 6,  // allow to expand the node
    REQUEST_TYPE_ALLOW_CONTRACTION = 7,  // allow to contract the node

    REQUEST_TYPE_ADDED             = 8,  // notification that a node is added
    REQUEST_TYPE_DELETED           = 9,  // notification that a node is about to be deleted
    REQUEST_TYPE_SELECTION_DELETED = 10, // notification that the selected node was deleted

    REQUEST_TYPE_EXPANDED          = 11; // notification that a node was expanded




  // Provides a storage location for variables when TreeClick are properly constructed.
  public
    NATree
      tree;
  public
    NATreeNode
      node;
  public
    int
      iType;
  /**
   * This is set only by the name-based constructor; the node-based one leaves it null and sets
   * node instead.
   */
  public
    String
      sName = null; // current name in the node


  //
  // Build a request for the given node.
  //
  public NATreeNodeRequest( NATree tree, NATreeNode node, int iType )
  {
    this.tree = tree;
    this.node = node;
    this.iType = iType;
  }

  /**
   * This builds a request identified by name, with node left null, for cases where no node object
   * is passed.
   */
  public NATreeNodeRequest( NATree tree, String sName, int iType )
  {
    this.tree = tree;
    this.sName = sName;
    this.iType = iType;
  }
}

/*
 * Document-fragment node that can number itself and its descendants in document order, caching the
 * result until the tree changes. The numbering counts as current when orderChangeCount equals the
 * changeCount kept by NodeImpl. setOrderCurrent records or clears that match, and
 * updateDocumentOrder renumbers only when the match is missing.
 */
package com.novell.xml.dom;

import org.w3c.dom.DocumentFragment;

public class DocumentFragmentImpl extends NodeImpl implements DocumentFragment
{
  /**
   * Get the node name
   */
  public String getNodeName ()
  { return "#document-fragment"; }

  public short getNodeType ()
  { return NodeImpl.DOCUMENT_FRAGMENT_NODE; }

  public boolean isOrderCurrent ()
  { return orderChangeCount == super.changeCount; }

  public void setOrderCurrent ( boolean isOrderCurrent )
  {
    if ( isOrderCurrent )
      orderChangeCount = super.changeCount;
    else
      orderChangeCount = -1;
  }

  /*-------------------------------------------------------------------------
  /*   public void DocumentFragmentImpl.updateDocumentOrder()
  // Description
  //   This method uses a simple non-recursive pre-order traversal of the
  //   fragment tree, and updates the document ordering numbers in the nodes.
  // Arguments
  //   none
  // Return Values
  //   none
  /*------------------------------------------------------------------------*/
  public void updateDocumentOrder ()
  {
    // Skips the walk when nothing has changed since the last numbering.
    if ( orderChangeCount == super.changeCount ) return;
    int number = 0;
    NodeImpl curNode = this;
    while ( curNode != null )
    {
      curNode.setDocumentOrder( number++ );
      if ( curNode.getNodeType() == NodeImpl.ELEMENT_NODE )
        number = ((ElementImpl) curNode).updateDocumentOrder( number );
      if ( curNode.hasChildNodes() )
        curNode = (NodeImpl) curNode.getFirstChild();
      else if ( curNode.getNextSibling() != null )
        curNode = (NodeImpl) curNode.getNextSibling();
      else
      {
         // Climb until an ancestor has a next sibling. For fragment F with child A (which has
         // child a1) and sibling B, and no extra element numbers, a1 gets 2, the climb reaches A,
         // and B gets 3.
         do
         {
           curNode = (NodeImpl) curNode.getParentNode();
           if ( curNode != null && curNode.getNextSibling() != null )
           {
             curNode = (NodeImpl) curNode.getNextSibling();
             break;
           }
         }
         while ( curNode != null );
      }
    }
    setOrderCurrent( true );
  }

  protected DocumentFragmentImpl ( DocumentImpl docImpl )
  { super( docImpl, null, null ); }

  private int orderChangeCount = -1;
}

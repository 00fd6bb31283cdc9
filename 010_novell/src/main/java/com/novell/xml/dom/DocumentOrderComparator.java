package com.novell.xml.dom;

import java.util.Comparator;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 *  Implementation for Comparator class.
 *  Compares DOM nodes by document order.
 *  Nodes that are NodeImpl instances are compared through
 *  NodeImpl.compareTo(Object), which uses the
 *  document order positions held by the node.
 */
public class DocumentOrderComparator implements Comparator
 {

    /**
     *  Compare objects for order.
     *  Objects are assumed to be org.w3c.dom.Node objects, however
     *  as a speed improvement we do not explicitly check for this.
     *
     *  @return   A negative integer if xml2 follows xml1.
     *            A zero if objects are the same.
     *            A positive integer if xml2 precedes xml1.
     */
    public int compare(Object xmlObj1, Object xmlObj2) {
       
        // A NodeImpl on the left defers entirely to its own stored document order positions, so
        // the tree walk below is used only for other DOM implementations.
        if (xmlObj1 instanceof NodeImpl) {
            return ((NodeImpl)xmlObj1).compareTo(xmlObj2);
        }
        Node node1 = (Node)xmlObj1;
        Node node2 = (Node)xmlObj2;

        // get document owner
        Document  doc1 = node1.getOwnerDocument();
        // A node with no owner document is taken to be the Document itself; any other ownerless
        // node would fail this cast.
        if (doc1==null)
            doc1 = (Document) node1;
        Document  doc2 = node2.getOwnerDocument();
        if (doc2==null)
            doc2 = (Document) node2;

        // if from different documents, compare documents
        if (doc1 != doc2)
            return  compareDocs(doc1, doc2);

        // if the documents are the same 
        // then compare nodes within the document
        if (node1.equals(node2))
            return 0;

        // if one node is an ancestor of the other
        // then compare levels
        // then move up the parent chain to see 
        // if there is a sibling relationship
        int depth2 = 0, depth1 = 0;
        // Depth counts parent links, so a document element has depth 1 and the document has depth
        // 0.
        for (Node node = node1.getParentNode();
                  node != null; node = node.getParentNode())
            depth1++;
        for (Node node = node2.getParentNode();
                  node != null; node = node.getParentNode())
            depth2++;    
        // Lift the deeper node to the same depth; if it lands on the other node, that node is its
        // ancestor and so comes first.
        if (depth2 > depth1) {
            for (int i = depth2; i > depth1; --i) {
                node2 = node2.getParentNode();
            }
            if (node2.equals(node1))
                return -1;
        }
        if (depth1 > depth2) {
            for (int i = depth1; i > depth2; --i) {
                node1 = node1.getParentNode();
            }
            if (node1.equals(node2))
                return 1;
        }


        
        // skip up parent chain until we find the same parent
        // will have to check that we don't run off top of tree 
        // and hence don't have same parent
        Node parent2;
        Node parent1;
        // Climb both chains in step until they share a parent, so node1 and node2 end up as
        // siblings under parent1.
        while (true) {
            parent1 = node1.getParentNode();
            parent2 = node2.getParentNode();
            if (parent1 == parent2)
                break;
            node1 = parent1;
            node2 = parent2;
        }
        // if both nodes are at top of tree and still
        // haven't found same parent then
        // nodes from different trees
        if (parent1 == null)
            throw new IllegalArgumentException(
             "nodes do not have a common ancestor");
      
            
        // for convenience look at things in terms of siblings
        // rather than node, parent
        Node sibling1 = node1;
        Node sibling2 = node2;

        //
        // Now handle special cases relating to attributes
        // and namespaces.
        // 
        // We want to return attributes and namespaces in some deterministic
        // order but NOT document order.  So we use the nodes name
        // as a comparison value.
        //
        // All attributes and namespaces follow their parent element
        // in document order and precede its other children.

        short nodeType1 = sibling1.getNodeType();
        short nodeType2 = sibling2.getNodeType();
       
        // Namespace nodes report type -1, so a negative type is grouped with attributes here.
        if (nodeType1 != Node.ATTRIBUTE_NODE && nodeType1 >=0) {

            if (nodeType2 != Node.ATTRIBUTE_NODE && nodeType2 >=0) {
                // neither is an attribute or namespace so
                // compare sibling positions
              
                // if sibling1 comes first then we know sibling2 follows sibling1
                Node currentNode = parent1.getFirstChild();
                // Scan the children from the first; whichever sibling is met first precedes the
                // other. The loop relies on both being true children of parent1.
                while (true) {

                    // look to see if we come across sibling2 first
                    if (currentNode == sibling2)
                        return 1;
                    if (currentNode == sibling1)
                        break;
                    currentNode = currentNode.getNextSibling();
                }
        
                // sibling1 must precede sibling2
                return -1;
            }
            // sibling2 is an attribute or namespace so it precedes sibling1
            else return 1;
        }
        else if (nodeType2 != Node.ATTRIBUTE_NODE && nodeType2 >=0) {
        
            // sibling1 is an attribute or namespace so it precedes sibling2
            return -1;
        }

        // 
        // At this point sibling1 and sibling2
        // are both attributes or namespaces so compare names
        //
        return sibling1.getNodeName().compareTo(sibling2.getNodeName());
    }

   /**
    * Compare two documents according to pseudo document order.
    * The only real requirement here is that the comparison must be
    * correct when comparing an arbitrary document with itself,
    * so we simply walk the nodes of each document starting at the
    * document element and compare them by name, or failing that,
    * by hashCode value.
    * For efficiency, we could rewrite this method to take several
    * Node arguments, and compare each to the first arg. This would
    * avoid recomputing some of the results if the same document
    * recurred several times in the argument list.
    */
   protected static int compareDocs(Document d1, Document d2) {
      // Walk both trees in parallel, moving across siblings and descending only once both sibling
      // lists end; the first name difference decides.
      Node e1 = d1.getDocumentElement();
      Node e2 = d2.getDocumentElement();
 
      while (e1 != null || e2!= null) {
         if (e1 != null && e2 == null)
            return -1;
         if (e1 == null && e2 != null)
            return 1;
         // Both are non-null here, since the two checks above cover every case where only one is
         // null.
         int r = e1.getNodeName().compareTo(e2.getNodeName());
         if (r != 0)
            return r;
         Node e1next = e1.getNextSibling();
         Node e2next = e2.getNextSibling();
         if (e1next == null && e2next == null) {
            e1 = e1.getFirstChild();
            e2 = e2.getFirstChild();
         }
         else {
            e1 = e1next;
            e2 = e2next;
         }
      }
      // Has to return a consistent answer if compareDocs(d1,d2)
      // is not 0.
      // hashCode "should" return a consistent integer for one object.
      return d1.hashCode() - d2.hashCode();
   }

}

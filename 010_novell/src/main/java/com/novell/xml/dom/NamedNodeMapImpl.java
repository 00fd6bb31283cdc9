package com.novell.xml.dom;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class NamedNodeMapImpl implements NamedNodeMap {

    public Node getNamedItem(String name) {
        int i = findItem(name);
        if (i >= 0) {
            return  (Node) nodeList.get(i);
        }
        else {
            return  null;
        }
    }

    public Node setNamedItem(Node node)
            throws DOMException {
        // The node must belong to the same document as the map's owner.
        if (node.getOwnerDocument() != owner.getOwnerDocument()) {
            throw  new DOMExceptionImpl(DOMException.WRONG_DOCUMENT_ERR, null);
        }
        // make sure the owner may be modified
        owner.gateModify();

        // Rejects an Attr that reports it is still in use elsewhere.
        if (node.getNodeType() == Node.ATTRIBUTE_NODE 
                 && ((AttrImpl) node).isInUse() ) {
            throw  new DOMExceptionImpl(DOMException.INUSE_ATTRIBUTE_ERR,
                    null);
        }

        int i = findItem(node.getNodeName());
        // Replacing an item keeps the sort order, since the new item has the same name; only an
        // added item marks the list as unsorted.
        if (i >= 0) {
            // replace
            Node replaced = (Node) nodeList.get(i);
            removeNode(replaced);
            // The old node is detached before the new one is attached, so ID bookkeeping on the
            // document stays balanced.
            nodeList.set(i,node);
            addNode(node);
            return  replaced;
        } else {
            // add
            nodeList.add(node);
            addNode(node);
            needSort = true;
            return  null;
        }
    }

    public Node removeNamedItem(String name)
            throws DOMException {
        int i = findItem(name);
        if (i >= 0) {
            Node node = (Node) nodeList.remove(i);
            removeNode(node);
            return  node;
        } else {
            throw  new DOMExceptionImpl(DOMException.NOT_FOUND_ERR, null);
        }
    }

    /**
     * Indexes refer to name order: the list is sorted lazily before the first indexed read after
     * an add.
     */
    public Node item(int index) {
        if (0 <= index && index < nodeList.size()) {
            if (needSort) {
                sort();
            }
            return  (Node) nodeList.get(index);
        }
        return  null;
    }

    public int getLength() {
        return  nodeList.size();
    }

    /** 
     * Create a copy of this map for a new owner, holding deep clones
     * of the nodes.
     */
    public NamedNodeMapImpl cloneThis(NodeImpl newOwner) {
        NamedNodeMapImpl newMap = new NamedNodeMapImpl(newOwner);
        int len = nodeList.size();
        // The needSort flag is copied because the clones are added in the same unsorted order.
        newMap.needSort = needSort;
        for (int i = 0; i < len; i += 1) {
            newMap.nodeList.add(((Node) nodeList.get(i)).cloneNode(true));
        }
        return  newMap;
    }

    protected NamedNodeMapImpl(NodeImpl owner) {
        this.owner = owner;
    }

    protected void sort() {
        Collections.sort(nodeList, nameComparator);
        needSort = false;
    }

    /**
     * Sorting first is needed because binary search needs a sorted list; a negative result means
     * the name is absent.
     */
    protected int findItem(String name) {
        if (needSort) {
            sort();
        }
        return  Collections.binarySearch(nodeList, name, nameComparator);
    }

    /** 
     * A NamedNodeMap owned by an Element may contain
     * Attr objects and/or Namespace objects.  
     * Here we check to keep the corresponding Element
     * object in sync with the contents of the NamedNodeMap
     * if it is being removed.
     */
    protected void removeNode(Node removeNode) {
        if (owner.getNodeType() == Node.ELEMENT_NODE) {
            short removeType = removeNode.getNodeType();
            if (removeType == Node.ATTRIBUTE_NODE) {
                // Tell the element that Attr "removed".
                if (((AttrImpl)removeNode).isId()) {
                    if (owner.document!=null)
                        owner.document.removeId(removeNode.getNodeValue()); 
                }
                ((AttrImpl)removeNode).setOwningElement(null);
            }
            else if (removeType == -1) {
                // Tell the element that namespace was removed.
                ((NamespaceImpl)removeNode).setOwningElement(null);
            }
        }
    }

    /**
     * A NamedNodeMap owned by an Element may contain
     * Attr objects and/or Namespace objects.  
     * Here we check to keep the corresponding Element
     * object in sync with the contents of the NamedNodeMap
     * if it is being added.
     */
    protected void addNode(Node addNode) {
        if (owner.getNodeType() == Node.ELEMENT_NODE) {
            short addType = addNode.getNodeType();
            if (addType == Node.ATTRIBUTE_NODE) {
                // Tell the document that Attr(s) added.
                if (((AttrImpl)addNode).isId() && owner.document!=null) {
                    owner.document.addId((ElementImpl)owner, addNode.getNodeValue());
                }
                
                // Tell the element that Attr added.
                ((AttrImpl)addNode).setOwningElement((Element)owner);
            }
            else if (addType == -1) {
                // Tell the element that namespace added.
                ((NamespaceImpl)addNode).setOwningElement((Element)owner);
            }
        }
    }

    /**
     * The list holds only nodes, while lookups pass a String key; NameComparator accepts either
     * type on either side.
     */
    private List nodeList = new ArrayList(1);
    private boolean needSort = false;
    private NodeImpl owner;

    // Comparator to compare a node to a string
    // or to another node, comparing by NodeName.
    private static NameComparator nameComparator = new NameComparator();

    private static class NameComparator implements Comparator {
        public int compare(Object obj1, Object obj2) {
            if (obj1 instanceof String) {
                return  ((String) obj1).compareTo(((Node) obj2).getNodeName());
            } else if (obj2 instanceof String) {
                return  ((Node) obj1).getNodeName().compareTo((String) obj2);
            } else {
                return  ((Node) obj1).getNodeName().compareTo(
                        ((Node) obj2).getNodeName());
            }
        }

        public boolean equals(Object obj) {
            return  this == obj;
        }
    }
    // DOM level 2/3 members the JDK's interface asks for; namespaces are matched by the QName's
    // resolved namespace and local part.

    public Node getNamedItemNS(String uri, String localName) throws org.w3c.dom.DOMException {
        for (int i = 0; i < getLength(); i++) {
            Node n = item(i);
            String nUri = n.getNamespaceURI();
            if (localName.equals(n.getLocalName()) && (uri == null || uri.length() == 0 ? nUri == null : uri.equals(nUri)))
                return n;
        }
        return null;
    }

    public Node setNamedItemNS(Node node) throws org.w3c.dom.DOMException {
        return setNamedItem(node);
    }

    public Node removeNamedItemNS(String uri, String localName) throws org.w3c.dom.DOMException {
        Node n = getNamedItemNS(uri, localName);
        if (n == null)
            throw new DOMExceptionImpl(org.w3c.dom.DOMException.NOT_FOUND_ERR, null);
        return removeNamedItem(n.getNodeName());
    }
}

package com.novell.xml.dom;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Matching elements below rootNode in document order, collected lazily and cached until the
 * subtree changes.
 */
public class TagNameNodeList implements NodeList
{
	
    //**************************************************************************
    // NodeList implementation 
    //**************************************************************************

    public Node item (int index)
    {
    	    // reset our nodeList if the root node of this node array has changed
        if (rootState != rootNode.getChangeCount())
        {
            // Change counts propagate to ancestors, so any change below the root invalidates the
            // cached matches.
            nodeList.clear();
            rootState = rootNode.getChangeCount();
        }

        int nSize = nodeList.size();
        if (index >= nSize) // Build the internal nodeList
        {
            Node node;
            // node from which we start
            node = nSize > 0 ? (Node) nodeList.get(nSize - 1) : null;
            if (node == null)
                node = rootNode;
            
            while (node != null  &&  index >= nSize) {
            		node = next(node); // find the next one
            		if (node != null) {
            			nodeList.add(node); // and add
            			nSize++;
            		}
            }
        }
        // An index past the last match returns null.
        return (index < nSize) ? (Node) nodeList.get(index) : null;
    }

    public int getLength()
    {
        // call item() with the largest possible index as we always want
    	    // to build the whole list
    		item(Integer.MAX_VALUE);
    		return nodeList.size(); 
    }

    //**************************************************************************
    // Implementation methods and members
    //**************************************************************************

    // root node of the subtree
    private final NodeImpl rootNode;
    // original tagname
    private final String tagName;
    // whether tagName=="*"
    private final boolean wild;
    /**
     * Always a prefix of the full result, in document order.
     */
    private List/*Node*/ nodeList;
    // root's changeCount 
    private int rootState;

    /**
     * Constructor for TagNameNodeList.
     * @param elem  Element for which we build a node array.
     * @param tagName Tag name to match
     */
    protected TagNameNodeList(NodeImpl elem, String tagName)
    {
        // remember the root node of the subtree
        this.rootNode = elem;

        // remember original tagName
        this.tagName = tagName;

        // remember whether the tag name was "*"
        wild = tagName.equals("*");

        // initialize our index list
        nodeList = new ArrayList();

        // remember the version of the root node
        rootState = rootNode.getChangeCount();
    }

    
    /**
     * Get the next node in the tree after this node.
     * @param node  previous element found.
     * @return Element or null, if no next element exists.
     */
    protected Node next(Node node)
    {
        // Pre-order walk confined to rootNode's subtree; the root itself is never returned.
        while (node != null)
        {
            Node nextNode = node.getFirstChild();
            // Traverse children
            if (nextNode == null) // If no children
            {
                // The root itself has no children: nothing to find
                if (node == rootNode) 
                {
                    return null;
                }
                // siblings
                nextNode = node.getNextSibling();
            }
            // What has to be done where there is no siblings
            while (nextNode == null)
            {
                // Back to parent node
                node = node.getParentNode();
                // Come to root
                if (node == rootNode) 
                {
                    // Climbing back up to the root means the subtree is exhausted.
                    return null;
                }
                // Travers siblings of parent
                nextNode = node.getNextSibling();
            }

            // Check for matching tag name
            if (nextNode.getNodeType() == Node.ELEMENT_NODE
                  &&  (wild || tagName.equals(nextNode.getNodeName())))
            {
                return nextNode;
            }
            // Continue the walk from the node just visited
            node = nextNode;
        }

        return null;
    }

}

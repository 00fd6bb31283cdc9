package com.novell.xml.dom;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/*
	A ChildNodeList is a dynamic list of Nodes. We associate the list with the
	parent Node's modification number. A modification to the parent invalidates the 
	entire list. In that event, when the user ask for more child Nodes, we
	reconstitute the list from scratch.
*/
public class ChildNodeList implements NodeList {
	private List			nodeList;
	private final NodeImpl	parentNode;
	private int				parentState;

    /**
     * This method returns the indexth item in the collection. If
     * index is greater than or equal to the number of nodes in
     * the list, this returns null.
     * @param index Index into the collection.
     * @return The node at the indexth position in the
     * <code>NodeList</code>, or <code>null</code> if that is not a
     * valid index.
     */
    public Node item(int index) {

		// Check modification
		int currentParentState = parentNode.getChangeCount();
		// Any change to the parent drops the whole cache. It is refilled lazily from the first
		// child.
		if(parentState != currentParentState) {
			nodeList.clear();
			parentState = currentParentState;
		}

		// Expand the list if necessary without telling anyone
		int currentNodeListSize = nodeList.size();
		// Grows only as far as the requested index, continuing from the last cached node along
		// next siblings.
		if(index >= currentNodeListSize) {
			Node currentNode 	
				= currentNodeListSize > 0 ? (Node)nodeList.get(currentNodeListSize-1) : null; 
			
			// Start from the first child when the list is empty
			if(currentNode == null) {
				// An empty cache starts from the parent's first child. A parent with no children
				// leaves it empty.
				currentNode = parentNode.getFirstChild();
				if(currentNode != null) {
					nodeList.add(currentNode);
					currentNodeListSize++;
				}
			}

			// Expand the list by sucking in the next sibling
			while(currentNode != null && index >= currentNodeListSize) {
				currentNode = currentNode.getNextSibling();
				if(currentNode != null) {
					nodeList.add(currentNode);
					currentNodeListSize++;
				}
			}
		}

		// Get the node if possible
		return index < currentNodeListSize
			? (Node)nodeList.get(index)
			: null
			;
    }
    /**
     * The number of nodes in the list. The range of valid child
     * node indices is 0 to <code>length - 1</code> inclusive.
     */
    public int getLength() {

		// The walk stops when siblings run out, so this fills the cache with every child.
		item(Integer.MAX_VALUE); // easy way to fill the array

        return nodeList.size();
    }

	//
	// ChildNodeList methods
	// 
	
    protected ChildNodeList(NodeImpl parent) {

		this.parentNode = parent;
		// Change count is snapshotted so the first item call can tell whether the parent changed
		// since creation.
		parentState = parent.getChangeCount();
		this.nodeList = new ArrayList();
    }
}

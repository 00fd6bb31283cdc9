package com.novell.xml.xpath;

import com.novell.xml.dom.NodeImpl;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * 'attribute' axis object.
 *
 *
 */

public class AxisAttribute extends Axis
{
	/**
	 * Name of the axis.
	 */

	public String toString()
	{
		return "attribute";
	}

	//  ----------------------------------------------------------------------
	//  Iteration.
	//  ----------------------------------------------------------------------

	/** 
	 * Move to first element in list. This object implements an attribute axis,
	 * which will select no nodes if the context node is not an element.
	 * 
	 * @return The first attribute in the list, or null if no attribute is found.
	 */

	public Node first()
	{
		init();

		// In DOM, getAttributes() is null for anything but an element. A null map makes next()
		// return null, which gives the empty axis for non-element context nodes.
		if (getContextNode() != null)
		{
			// Get the attribute node map from the current context node element.
			nodeMap = getContextNode().getAttributes();
			// Initialize map index to invalid index in order to support 
			// zero based indexing as implemented in the dom methods.
			mapIndex = -1;
		}

		return next();
	}

	/**
	 * Move to the next element in the list,
	 * null return means the end of the list.
	 */

	public Node next()
	{
		Node nextAtr = null;
		if (nodeMap != null)
		{
			// NamedNodeMap.item() returns null past the end, which ends the loop. Names starting
			// with "xmlns" are skipped, so namespace declarations never appear on this axis.
			do
			{
				// bump the index before getting the item in the list
				nextAtr = nodeMap.item(++mapIndex);
				
			}while ((nextAtr != null) && !isAttributeNode(nextAtr));
			
			if (nextAtr != null)
			{
				// NodeImpl nodes are flagged to behave as XPath nodes;
				// any other node is wrapped in an XPathAttributeNode.
				if (nextAtr instanceof NodeImpl)
				{
					NodeImpl node = (NodeImpl)nextAtr;
					node.setXPathBehavior(true);
				}
				else
				{
					// A new wrapper that also records the context element is made on every call,
					// so visiting the same attribute twice gives two distinct objects.
					nextAtr =  new XPathAttributeNode(nextAtr, 
														getContextNode());
				}
			}
		}
	
		// This is what returnToMark hands back after a restore.
		lastNode = nextAtr;
              
            return incPosition(nextAtr);
	}

	//  ----------------------------------------------------------------------
	//  Node type
	//  ----------------------------------------------------------------------

	/*
	 * Get the *principal* node type for the attribute axis.  This is used by
	 * the WildcardName class.
	 */

	public int principalNodeType()
	{
		return Node.ATTRIBUTE_NODE;
	}

	//  ----------------------------------------------------------------------
	//  State Saving.
	//  ----------------------------------------------------------------------

	public ContextListMark getMark()
	{
		return new Mark(this);
	}

	public Node returnToMark(ContextListMark contextListMark)
	{
		((Mark) contextListMark).restoreState(this);
		return lastNode;
	}

	protected class Mark extends Axis.AxisMark
	{
		/**
		 * This holds mapIndex; the base index is saved by super. nodeMap is not saved, so a
		 * restore assumes nodeMap still belongs to the same context node.
		 */
		int index;
		Node lastNode;

		/**
		 * Constructor - save axis' current state.
		 */

		public Mark(AxisAttribute axis)
		{
			super(axis);
			index = axis.mapIndex;
			lastNode = axis.lastNode;
		}

		/**
		 * Restore a previously saved state.
		 */

		public void restoreState(AxisAttribute axis)
		{
			super.restoreState(axis);
			axis.mapIndex = index;
			axis.lastNode = lastNode;
		}
	}

	// ---------------------------------------------------------------------
	//  Convenience methods.
	//  ---------------------------------------------------------------------

	/**
	 * isAttributeNode checks to see if the Node obj
	 * is a valid Attribute or not, returns true if it is, false otherwise.
	 * Namespace declarations (xmlns attributes) are not attributes.
	 * @param  nodeObj node to check
	 * @return boolean
	 */
	private boolean isAttributeNode(Node nodeObj)
	{
		// This is a plain prefix match on the node name: both "xmlns" and "xmlns:p" are excluded.
		return ! nodeObj.getNodeName().startsWith("xmlns");
	}

	// ---------------------------------------------------------------------
	//  Fields.
	//  ---------------------------------------------------------------------

	NamedNodeMap nodeMap;
	Node lastNode;
	int mapIndex;
}

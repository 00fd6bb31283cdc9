package com.novell.xml.xpath;

import org.w3c.dom.Node;

/**
    * 'descendant' axis object.
    *
    *
    */

public class AxisDescendant extends AxisElement
{
	/**
	 * Name of the axis.
	 */

	public String toString()
	{
		return "descendant";
	}

	//  ----------------------------------------------------------------------
	//  Iteration.
	//  ----------------------------------------------------------------------

	/**
	 * Move to first element in list.
	 * @return The first node in the list,
	 *               or null if no elements in the list match the predicate.
	 */

	public Node first()
	{
		init();

		child = getContextNode();
		// An attribute context node has no descendants.
		if (child.getNodeType() == Node.ATTRIBUTE_NODE)
		{
			child = null;
		}
		else
		{
			child = child.getFirstChild();
			if (child != null && stripNode(child))
			{
				return next();
			}
		}
		return incPosition(child);
	}

	/**
	 * Move to the next element in the list
	 * null return means the end of the list.
	 * 
	 */

	public Node next()
	{
		if (child != null)
		{
			// previous is the node to climb from when no next sibling exists.
			Node previous = child;
			do
			{
				// Walk the tree depth first: descend into children first.
				if (child.hasChildNodes())
				{
					child = child.getFirstChild();
					// After a descent, climbing has to start from the new node.
					previous = child;
				}
				else
				{
					// Once we have reached the end of the child subtree,
					// attack the next sibling
					child = child.getNextSibling();
					// Climb level by level until some ancestor has a next sibling, or the walk
					// gets back to the context node.
					while (child == null && previous != null)
					{
						// No more siblings: climb to the parent and try its
						// next sibling.
						child = previous.getParentNode();
						previous = child;
						// Stop once we are back at the original context node.
						if (child != null && child == getContextNode())
						{
							// Siblings of the context node lie outside its subtree, so reaching it
							// ends the walk. Example: context A with children B(C) and D gives B,
							// C, D; after D the climb reaches A and stops.
							child = previous = null;
						}
						
						if (child != null)
						{
							child = child.getNextSibling();
						}
					}
				}
				// Skip whitespace nodes which have to be stripped
			} while (child != null && stripNode(child));
		}
		
		// Pre-order walk: a node comes before its children, and the children come before the
		// node's next sibling.
		return incPosition(child);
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
		return child;
	}

	/**
	 * Current state marker.
	 * Used to save/restore when evaluating nested paths.
	 */

	protected class Mark extends Axis.AxisMark 
	{
	    private Node child;

	    /**
	      * Constructor. Save an axis' state.
	      * @param axis Axis to save state for.
	      */

		public Mark(AxisDescendant axis) 
		{
			super(axis); 
			// child is the whole cursor; the walk re-derives its climb path from it.
			child = axis.child;
		}

		/**
		 * Restore state of an axis.
		 * @param axis Axis to restore state for.
		 */

		public void restoreState(AxisDescendant axis)
		{
			super.restoreState(axis);
			axis.child = child;
		}
	}


	//  ----------------------------------------------------------------------
	//  Fields.
	//  ----------------------------------------------------------------------

	protected Node child;
}

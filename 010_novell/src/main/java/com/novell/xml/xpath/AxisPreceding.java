package com.novell.xml.xpath;

import org.w3c.dom.Node;

/**
    * 'preceding' axis object.
    *
    *
    */

public class AxisPreceding extends AxisElement
{
	/**
	 * Name of the axis.
	 */

	public String toString()
	{
		return "preceding";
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
		// ancestor is the next ancestor of the context node to skip; ancestors are not on this
		// axis.
		preceding = getContextNode();
		if (preceding != null)
		{
			ancestor = preceding.getParentNode();
		}
		else
		{
			ancestor = null;
		}
		return next();
	}

	/**
	 * Move to the next element in the list
	 * null return means the end of the list.
	 */

	public Node next()
	{
		do
		{

			// Nodes come in reverse document order. Each step goes to the deepest last descendant
			// of the previous sibling, or up to the parent once siblings run out.
			if ((preceding != null))
			{
				Node previous = preceding;
				
				// I will climb sideways in the tree until I manage to get a sibling
				preceding = preceding.getPreviousSibling();
				if (preceding != null)
				{
					Node sibling = preceding;
					// if I could find a sibling, I will climb down
					// to the bottom of its subtree.
					preceding = getLastDescendant(preceding);
					// As the sub tree is empty, we will keep that sibling as previous
					if (preceding == null)
					{
						// A sibling with no children is itself the next node.
						preceding = sibling;
					}
				}
				else
				{
					// if I could not find a sibling, I will climb up one level in the
					// tree
					while (preceding == null && (previous != null))
					{
						// I will go up to my parent to restart this operation 
						preceding = previous.getParentNode();
						//  I will keep the parent if not null for the next iteration
						previous = preceding;
						//  Ancestors of the context node are not on this axis:
						//  skip over them and continue the sideways climb.
						if ((preceding != null) && (preceding == ancestor))
						{
							//  I will set the ancestor as the next potential same level
							ancestor = preceding.getParentNode();
							//  And continue the sideway climb for the previous of preceding.
							preceding = preceding.getPreviousSibling();
						}
					}
				}
			}
			// Keep on scanning until we get something that isn't whitespace.
		} while (preceding != null && stripNode(preceding));
		
		return incPosition(preceding);
	}
	//  ----------------------------------------------------------------------
	//  Ordering.
	//
	//  This axis is ordered descending in the list but ascending in
	//  document order. So if we return a descending list sorted on
	//  elementHandle, we'll be returning it in document order.
	//  ----------------------------------------------------------------------

	/**
	 * Get the ordering of this list.
	 * @return ORDER_DESCENDING, ORDER_ASCENDING, ORDER_UNKNOWN.
	 */

	public int order()
	{
		return 2;
	}

	//  ---------------------------------------------------------------------
	//  Convenience
	//  ---------------------------------------------------------------------

	/**
	 * Get the bottom-most child of an element.
	 */

	private Node getLastDescendant(Node elementNode)
	{
		// A leaf gives null here; the caller then uses the node itself. Example: A with last child
		// X, whose last child is Y, gives Y.
		if (elementNode == null) return null;
		Node next = elementNode.getLastChild();
		Node result = next;
		while (next != null)
		{
			result = next;
			next = next.getLastChild();
		}
		return result;
	}

	//  ------------------------------------------------------------------------
	//  State Saving.
	//  ------------------------------------------------------------------------

	public ContextListMark getMark()
	{
		return new Mark(this);
	}

	public Node returnToMark(ContextListMark contextListMark)
	{
		((Mark) contextListMark).restoreState(this);
		return preceding;
	}

	/**
	 * Current state marker.
	 * Used to save/restore when evaluating nested paths.
	 */

	protected class Mark extends Axis.AxisMark 
	{
		private Node preceding;
		private Node ancestor;

		/**
		 * Constructor - Save state.
		 */

		public Mark(AxisPreceding axis)
		{
			super(axis);
			preceding = axis.preceding;
			// Both cursors are needed. If ancestor were left at a level already passed, the walk
			// would return an ancestor of the context node instead of skipping it.
			ancestor = axis.ancestor;
		}

		/**
		 * Restore a previously saved state.
		 */

		public void restoreState(AxisPreceding axis)
		{
			super.restoreState(axis);
			axis.preceding = preceding;
			axis.ancestor = ancestor;
		}
	}

	//  ----------------------------------------------------------------------
	//  Private fields.
	//  ----------------------------------------------------------------------

	private Node preceding;
	private Node ancestor;
}

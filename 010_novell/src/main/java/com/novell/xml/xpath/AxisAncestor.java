package com.novell.xml.xpath;

import org.w3c.dom.Node;

/**
   * 'ancestor' axis object.
   *
   *
   */


public class AxisAncestor extends AxisElement
{
	/**
	 * Name of the axis.
	 */

	public String toString()
	{
		return "ancestor";
	}

	/**
	 * Move to first element in list.
	 * @return The first node in the list,
	 *               or null if no elements in the list match the predicate.
	 */

	public Node first()
	{
		// The walk starts at the context node, but that node is not returned; the first next()
		// yields its parent.
		init();
		ancestor = getContextNode();
		return next();
	}

	/**
	 * Move to the next element in the list
	 * null return means the end of the list.
	 */


	public Node next()
	{
		// Once the walk has run past the root, ancestor stays null and later calls return null
		// without moving the position.
		if (ancestor != null)
		{
			ancestor = ancestor.getParentNode();
		}
		return incPosition(ancestor);
	}
	//  ----------------------------------------------------------------------
	//  Ordering.
	//  ----------------------------------------------------------------------

	/**
	 * Get the ordering of this list.
	 * @return ORDER_DESCENDING, ORDER_ASCENDING, ORDER_UNKNOWN.
	 */

	public int order()
	{
		// Same value as AxisPreceding and AxisPrecedingSibling; it overrides the base value 1 and
		// is passed through by Basis.order().
		return 2;
	}

	//  ----------------------------------------------------------------------
	//  State Saving.
	//  ----------------------------------------------------------------------

	public ContextListMark getMark()
	{
		return new Mark(this);
	}


	/**
	 * Mark position.
	 * @return The current node in the new state,
	 *               after returning from the old state by calling the mark.
	 */


	public Node returnToMark(ContextListMark contextListMark)
	{
		((Mark) contextListMark).restoreState(this);
		// Hands back the restored cursor, the node last returned, or null at the end.
		return ancestor;
	}

	/**
	 * Current state marker.
	 * Used to save/restore when evaluating nested paths.
	 */

	protected class Mark extends Axis.AxisMark
	{

		private Node ancestor;

		/* Save an axis' state.
		 */
		public Mark(AxisAncestor axis)
		{
			super(axis);
			// ancestor is the only cursor this axis adds to the base mark.
			ancestor = axis.ancestor;
		}

		/* Restore a previously saved state.
		 */
		public void restoreState(AxisAncestor axis)
		{
			super.restoreState(axis);
			axis.ancestor = ancestor;
		}
	}

	// ---------------------------------------------------------------------
	//  Fields.
	//  ---------------------------------------------------------------------

	protected Node ancestor;
}

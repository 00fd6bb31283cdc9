package com.novell.xml.xpath;

import org.w3c.dom.Node;

/**
    * 'child' axis object.
    *
    *
    */

public class AxisChild extends AxisElement
{
	/**
	 * Name of the axis.
	 */

	public String toString()
	{
		return "child";
	}

	//  ------------------------------------------------------------------------
	//  Iteration.
	//  ------------------------------------------------------------------------

	/**
	 * Move to first element in list.
	 * @return The first node in the list,
	 *               or null if no elements in the list match the predicate.
	 */

	public Node first()
	{
		// Reset index and contextNode
		init();
		// Let's get the first child node of the current context node.
		child = getContextNode();
		// An attribute has no children on this axis.
		if (child.getNodeType() == Node.ATTRIBUTE_NODE) child = null;
		// A null here also covers the attribute case set just above, leaving the axis empty.
		if (child != null)
		{
			child = child.getFirstChild();
			// Step over nodes to be stripped.
			// Note that although not clearly stated in the spec,
			// it IS possible for an entire axis to consist of
			// whitespace which needs stripping.
			while (child != null && stripNode(child)) child = child.getNextSibling();
		}
		return incPosition(child);
	}

	/**
	 * Move to the next element in the list
	 * null return means the end of the list.
	 */

	public Node next()
	{
		// Once at the end, child stays null and further calls return null.
		if (child != null)
		{
			child = child.getNextSibling();
			while (child != null && stripNode(child)) child = child.getNextSibling();
		}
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
		// Returns the restored child, the node last returned.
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
		 */

		public Mark(AxisChild axis)
		{
			super(axis); 
			// child is the only cursor this axis adds to the base mark.
			child = axis.child;
		}

		/**
		 * Restore a previously saved state.
		 */

		public void restoreState(AxisChild axis)
		{
			super.restoreState(axis);
			axis.child = child;
		}
	}

	//  ----------------------------------------------------------------------
	//  Private fields.
	//  ----------------------------------------------------------------------

	private Node child;
}

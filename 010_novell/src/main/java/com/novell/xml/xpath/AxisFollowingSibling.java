/*
 * Yields the siblings that come after the context node, in document order, stepping over text or
 * CDATA siblings that the whitespace stripper rejects. first() resets the position and then moves
 * off the context node, and next() goes on from the stored sibling. Each node returned raises the
 * position by one through incPosition. The Mark subclass saves the current sibling next to the
 * base state, so a nested evaluation can rewind the axis with returnToMark.
 */
package com.novell.xml.xpath;

import org.w3c.dom.Node;

/**
 * 'following-sibling' axis object.
 */

public class AxisFollowingSibling extends AxisElement
{
	/**
	 * Name of the axis.
	 */

	public String toString()
	{
		return "following-sibling";
	}

	//  ----------------------------------------------------------------------
	//  Iteration.
	//  ----------------------------------------------------------------------

	public Node first()
	{
		init();
		sibling = getContextNode();
		
		short nodeType = sibling.getNodeType();
		// Attribute and namespace nodes have no siblings.
		if ( sibling != null &&
		   nodeType != Node.ATTRIBUTE_NODE &&
		   nodeType != -1)
		{
			// A do-while, so the first step always leaves the context node and it is never
			// returned. Example: children a, ws, b with context a and ws stripped; first() returns
			// b at position 1.
			do
			{
				sibling = sibling.getNextSibling();
			}while(sibling != null && stripNode(sibling));
		}
		else
		{
			sibling = null;
		}
		return incPosition(sibling);
	}

	public Node next()
	{
		// Once sibling is null the list stays at its end: later calls return null and do not
		// change the position.
		if (sibling != null)
		{
			do
			{
				sibling = sibling.getNextSibling();
			} while(sibling != null && stripNode(sibling));
		}
		return incPosition(sibling);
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
		// The restored sibling is the node that was last returned before the mark was taken, or
		// null if the list had already ended.
		return sibling;
	}

	/**
	 * Current state marker.
	 * Used to save/restore when evaluating nested paths.
	 */


	protected class Mark extends Axis.AxisMark
	{
		private Node sibling;

		public Mark(AxisFollowingSibling axis)
		{
			super(axis);
			// Save current state
			sibling = axis.sibling;
		}

		public void restoreState(AxisFollowingSibling axis)
		{
			super.restoreState(axis);
			// Restore saved state
			axis.sibling = sibling;
		}
	}

	//  ----------------------------------------------------------------------
	//  Private fields.
	//  ----------------------------------------------------------------------

	private Node sibling;
}

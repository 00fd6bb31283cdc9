/*
 * Yields the siblings that come before the context node, nearest first, stepping over text or
 * CDATA siblings that the whitespace stripper rejects. first() resets the position and then moves
 * off the context node. next() goes on walking backwards from the stored sibling, and incPosition
 * counts each node returned. order() is overridden because nodes arrive in backward order, and the
 * Mark subclass saves the sibling so a nested evaluation can rewind the axis.
 */
package com.novell.xml.xpath;

import org.w3c.dom.Node;

public class AxisPrecedingSibling extends AxisElement
{
	/**
	 * Name of the axis.
	 */

	public String toString()
	{
		return "preceding-sibling";
	}

	//  ------------------------------------------------------------------------
	//  Iteration.
	//  ------------------------------------------------------------------------

	public Node first()
	{
		init();
		
		sibling = getContextNode();
	
		
		short nodeType = sibling.getNodeType();
		
		// Attribute and namespace nodes have no siblings.
		if ( (sibling != null) &&
			(nodeType != Node.ATTRIBUTE_NODE) &&
			(nodeType != -1))
		{
			// Example: children a, b, c with context c. first() returns b at position 1, next()
			// returns a at position 2, and the call after that returns null.
			do
			{
				sibling = sibling.getPreviousSibling();
			} while (sibling != null && stripNode(sibling));
		}
		else
		{
			sibling = null;
		}
		return incPosition(sibling);
	}

	public Node next()
	{
		// Once the walk passes the first child, sibling stays null and each later call returns
		// null without counting.
		if (sibling != null)
		{
			do
			{
				sibling = sibling.getPreviousSibling();
			} while (sibling != null && stripNode(sibling));
		}
		return incPosition(sibling);
	}

	//  ----------------------------------------------------------------------
	//  Ordering
	//  ----------------------------------------------------------------------

	/**
	 * Get the ordering of this List
	 */
	 
	public int order()
	{
		// The base Axis returns 1. This axis returns 2, as the ancestor axis does, because each
		// step moves backwards through the document.
		return 2;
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
		return sibling;
	}


	/**
	 * Current state marker.
	 * Used to save/restore when evaluating nested paths.
	 */

	protected class Mark extends Axis.AxisMark
	{
		private Node sibling;

		public Mark(AxisPrecedingSibling axis)
		{
			super(axis);
			// This is the only state beyond what the base mark holds; index and count are saved by
			// the super call.
			sibling = axis.sibling;
		}

		public void restoreState(AxisPrecedingSibling axis)
		{
			super.restoreState(axis);
			axis.sibling = sibling;
		}
	}

	//  ----------------------------------------------------------------------
	//  Private fields.
	//  ----------------------------------------------------------------------

	private Node sibling;
}

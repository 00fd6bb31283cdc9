package com.novell.xml.xpath;

import org.w3c.dom.Node;

/**
    * 'following' axis object.
    *
    *
    */

public class AxisFollowing extends AxisElement
{
	/**
	 * Name of the axis.
	 */

	public String toString()
	{
		return "following";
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

		// following is null, so the first next() goes straight to the sibling search. The context
		// node and its own descendants are never returned.
		sibling = getContextNode();
		following = null;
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
			// A sibling is returned first. The calls after that walk its descendants through the
			// nested axis, and then the search moves on to the next sibling.
			if (following != null)
			{
				// Just moved to a new sibling: walk its descendants next.
				if (following == sibling)
				{
					// One AxisDescendant is reused. first() re-initialises it for each new
					// sibling, and its own position has no effect on this axis's position.
					descendants.setup(sibling, stripper);
					following = descendants.first();
				}
				else
				{
					following = descendants.next();
				}
			}

			// Descendants exhausted: move to the next sibling,
			// climbing to the parent when there is none.
			while (following == null && sibling != null)
			{
				// Ancestors are climbed but not returned; only their later siblings are. Example:
				// A has children B, C(E), D, and A is followed by F; with context B this gives C,
				// E, D, F.
				following = sibling.getNextSibling();
				if (following == null)
				{
					sibling = sibling.getParentNode();
				}
				else
				{
					sibling = following;
				}
			}
			// Keep on scanning until we get something that isn't whitespace
		} while (following != null && stripNode(following));

		// Stripping is checked again here because a sibling comes from this loop and is not
		// filtered by the nested axis.
		return incPosition(following);
	}

	//  ----------------------------------------------------------------------
	//  State Saving.
	//  ----------------------------------------------------------------------

	public ContextListMark getMark()
	{
		return new Mark( this );
	}

	public Node returnToMark( ContextListMark contextListMark )
	{
		((Mark) contextListMark).restoreState( this );
		return following;
	}

	/**
	 * Current state marker.
	 * Used to save/restore when evaluating nested paths.
	 */

	protected class Mark extends Axis.AxisMark
	{
		private Node sibling;
		private Node following;
		private ContextListMark mark;

		public Mark( AxisFollowing axis )
		{
			super( axis ); 
			sibling = axis.sibling;
			following = axis.following;
			// The nested axis's mark is included, so a restore puts the descendant walk back in
			// step with sibling and following.
			mark = axis.descendants.getMark();
		}

		public void restoreState( AxisFollowing axis )
		{
			super.restoreState( axis );
			axis.sibling = sibling;
			axis.following = following;
			axis.descendants.returnToMark( mark );
		}
	}

	//  ----------------------------------------------------------------------
	//  Private fields.
	//  ----------------------------------------------------------------------

	private Node sibling;
	private Node following;
	private AxisDescendant descendants = new AxisDescendant();
}

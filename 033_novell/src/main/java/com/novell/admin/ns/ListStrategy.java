package com.novell.admin.ns;

import com.novell.admin.common.exceptions.AdminError;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The Strategy implementation for lists.
 */
public abstract class ListStrategy implements Strategy
{
	/**
	 * Limits toString output to 256 characters.
	 */
	protected static final int TOSTRING_LIMIT = 256;
	private static final int BAD_EQUAL_OBJ = 1;
	private static final int BAD_COMPARE_OBJ = 2;
	private static final int BAD_BOUNDS_OBJ = 3;

	/**
	 * No addable syntaxes are returned by default.
	 */
	public Vector getAddableSyntaxes(ValueList list)
	{
		return new Vector();
	}

	public boolean canInsertComponent(ValueList list, ValueComponent comp)
	{
		return false;
	}

	public boolean canRemoveComponent(ValueList list, ValueComponent comp)
	{
		return false;
	}

	/**
	 * Default implementation simply traverses the ValueList and calls toString on each
	 * ValueComponent in turn. If the length of the final String exceeds TOSTRING_LIMIT (defaulted to
	 * 256), the String is simply truncated.  If you need a better human-readable format, you should
	 * override this method in your implementation.  */
	public String toString(ValueComponent component)
	{
		if (!(component instanceof ValueList))
			return component.toString();

		ValueList list = (ValueList)component;
		StringBuffer sbuf = new StringBuffer();
		Enumeration e = list.getComponents();
		while (e.hasMoreElements())
		{
			sbuf.append(e.nextElement().toString());
			// The limit is checked after each element, so the last appended element may be cut
			// part way through.
			if (sbuf.length() >= TOSTRING_LIMIT)
			{
				sbuf.setLength(TOSTRING_LIMIT);
				break;
			}
		}
		return new String(sbuf);
	}

	/**
	 * Default implementation checks to see if both this and another are ValueLists with equivalent
	 * ValueComponents using ValueComponent equaling.
	 */
	public boolean equals(ValueComponent component1, ValueComponent component2)
	{
		if (!(component1 instanceof ValueList))
			throw new AdminError(BAD_EQUAL_OBJ, this.getClass());
		if (component1.getSyntax() != component2.getSyntax())
			return false;

		ValueList list1 = (ValueList)component1;
		ValueList list2 = (ValueList)component2;
		// synchronize on these before traversing the components
		synchronized (list1) {
			synchronized (list2) {
				if (list1.getComponentCount() != list2.getComponentCount())
					return false;

				Enumeration enum1 = list1.getComponents();
				Enumeration enum2 = list2.getComponents();
				while (enum1.hasMoreElements())
				{
					ValueComponent comp1 = (ValueComponent)enum1.nextElement();
					ValueComponent comp2 = (ValueComponent)enum2.nextElement();
					// Elements are compared pairwise in order, so the same elements in a different
					// order are unequal.
					if (!comp1.equals(comp2))
						return false;
				}
			}
		}
		return true;
	}

	/**
	 * Default implementation checks to see if both this and another are ValueLists with equivalent
	 * ValueComponents using ValueComponent comparison.
	 */
	public long compare(ValueComponent component1, ValueComponent component2)
	{
		if (!(component1 instanceof ValueList && component2 instanceof ValueList))
			throw new AdminError(BAD_COMPARE_OBJ, this.getClass());

		if (component1.getSyntax() != component2.getSyntax())
			return (component1.getSyntax().getId() - component2.getSyntax().getId());

		ValueList list1 = (ValueList)component1;
		ValueList list2 = (ValueList)component2;
		// synchronize on these before traversing the components
		synchronized (component1) {
			synchronized (component2) {
				Enumeration enum1 = list1.getComponents();
				Enumeration enum2 = list2.getComponents();
				while (enum1.hasMoreElements() && enum2.hasMoreElements())
				{
					ValueComponent comp1 = (ValueComponent)enum1.nextElement();
					ValueComponent comp2 = (ValueComponent)enum2.nextElement();
					long c = comp1.compareTo(comp2);
					if (c != 0)
						return c;
				}
			}
		}
		// Once the common prefix matches, the shorter list sorts first, e.g. 2 elements against 3
		// gives -1.
		return (list1.getComponentCount() - list2.getComponentCount());
	}

	/**
	 * Creates a custom Facade backed by the given list component.
	 * @param component The ValueComponent to be represented.
	 * @return An Object, providing a more sophisticated alternative way to view the data.
	 */
	public abstract Object createFacade(ValueComponent component)
		throws IncompatibleComponentException;

	/** List Values do not support bounds checks, and will always return false. */
	public boolean isWithinBounds(ValueComponent comp, long lowerBound, long upperBound)
	{
		if (comp instanceof ValueList)
		{
			// A ValueList never passes a bounds check, whatever the bounds.
			return false;
		}
		else
		{
			throw new AdminError(BAD_BOUNDS_OBJ, this.getClass());
		}
	}
}

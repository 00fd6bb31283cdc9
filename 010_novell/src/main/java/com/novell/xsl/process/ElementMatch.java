/*
 * Pairs a wildcard element-name test with a strip or preserve choice, and orders such rules so
 * that the one that should win sorts first.
 */
package com.novell.xsl.process;

import com.novell.xml.xpath.WildcardName;
import com.novell.xsl.util.Util;

import java.io.PrintWriter;

import org.w3c.dom.Element;

/**
 ** Connects a wildcard name with an xsl:strip-space or xsl:preserve-space
 * instruction.
 */

public class ElementMatch
	implements java.lang.Comparable
{
	public ElementMatch(WildcardName name, boolean strip,
						int importance, int number)
	{
		this.name = name;
		this.strip = strip;
		this.importance = importance;
		this.number = number;
		// The priority is derived from the shape of the wildcard name when the rule is built.
		priority = Priority.create(Util.getWildcardNamePriority(name));
	}

	public boolean matches(Element element)
	{
		return name.evaluate(element);
	}

	public boolean isStrip()
	{
		return strip;
	}

	/**
	 * Sorts in descending order: higher importance first, then higher priority, then the larger
	 * number. For importance 2 against 1, 1 - 2 gives -1, so this entry comes first.
	 */
	public int compareTo(Object o)
	{
		ElementMatch m = (ElementMatch)o;
		
		// Sort by importance.
		if (importance != m.importance) {
			return m.importance - importance;
		}

		// Sort by priority.
		int diff = m.priority.compareTo(priority);
		if (diff != 0) {
			return diff;
		}
		// Sort by order.
		return m.number - number;
	}

	public int getNumber()
	{
		return number;
	}

	public void dump(PrintWriter out, int indent)
	{
		out.println(name.toString() + " importance=" + importance
					+ " number=" + number
					+ " strip=" + strip);
	}

	private final WildcardName name;
	private final boolean strip;
	private final int importance;
	private final Priority priority;
	private final int number;
}

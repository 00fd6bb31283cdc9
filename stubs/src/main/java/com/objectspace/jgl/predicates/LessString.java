// Stand-in for the outside collection library com.objectspace.jgl: "less than" of the objects'
// strings (toString), compared as plain strings.
package com.objectspace.jgl.predicates;

public class LessString
{
	public boolean execute(Object first, Object second)
	{
		return first.toString().compareTo(second.toString()) < 0;
	}
}

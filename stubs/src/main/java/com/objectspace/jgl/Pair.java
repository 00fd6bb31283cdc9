// Stand-in for the outside collection library com.objectspace.jgl (not served by Maven Central):
// a key/value pair, as a HashMap hands out its entries.
package com.objectspace.jgl;

public class Pair
{
	public Object first;
	public Object second;

	public Pair(Object first, Object second)
	{
		this.first = first;
		this.second = second;
	}

	public String toString()
	{
		return "Pair( " + first + ", " + second + " )";
	}
}

/*
 * Holds the two bounds, encodes them big-endian for a request, and prints them as "lower-upper".
 */
package com.novell.service.iPrint.ipp;

/**
 * An IPP rangeOfInteger value (for example page-ranges 3-7): two 4-byte integers on the wire.
 */
public class IPPRange implements Cloneable
{
    public int lower;
    public int upper;

    public IPPRange(int lower, int upper)
    {
	this.lower = lower;
	this.upper = upper;
    }

    public byte[] getBytes()
    {
	// For example, 3-7 gives 00 00 00 03 00 00 00 07. A negative bound is written in two's
	// complement.
	return new byte[] {
	    (byte) (lower >> 24), (byte) (lower >> 16), (byte) (lower >> 8), (byte) lower,
	    (byte) (upper >> 24), (byte) (upper >> 16), (byte) (upper >> 8), (byte) upper };
    }

    public String toString()
    {
	return lower + "-" + upper;
    }

    public Object clone()
    {
	try {
	    // A shallow copy is enough because both fields are primitive. The exception cannot occur,
	    // since the class is Cloneable.
	    return super.clone();
	} catch (CloneNotSupportedException e) {
	    throw new InternalError(e.toString());
	}
    }
}

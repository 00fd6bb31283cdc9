/*
 * Holds a resolution, encodes it as the 9-byte value a request carries, and prints it with its
 * unit.
 */
package com.novell.service.iPrint.ipp;

/**
 * An IPP resolution value: cross-feed and feed resolution (4-byte integers) and the units
 * byte (3 = dots per inch, 4 = dots per centimetre).
 */
public class IPPResolution implements Cloneable
{
    public int crossFeed;
    public int feed;
    public byte units;

    public IPPResolution(int crossFeed, int feed, byte units)
    {
	this.crossFeed = crossFeed;
	this.feed = feed;
	this.units = units;
    }

    public byte[] getBytes()
    {
	// For example, 600x600 dpi gives 00 00 02 58 00 00 02 58 03.
	return new byte[] {
	    (byte) (crossFeed >> 24), (byte) (crossFeed >> 16), (byte) (crossFeed >> 8), (byte) crossFeed,
	    (byte) (feed >> 24), (byte) (feed >> 16), (byte) (feed >> 8), (byte) feed, units };
    }

    public String toString()
    {
	// A units value other than 3 or 4 prints with no suffix, such as "300x300".
	return crossFeed + "x" + feed + (units == 3 ? "dpi" : units == 4 ? "dpcm" : "");
    }

    public Object clone()
    {
	try {
	    return super.clone();
	} catch (CloneNotSupportedException e) {
	    throw new InternalError(e.toString());
	}
    }
}

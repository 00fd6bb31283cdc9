/*
 * Mutable record for one storage list entry: a display name, device name, selection flag, type
 * code, an Integer user object and four sizes (total, free, booked and used). The no-argument
 * constructor zeroes every field, and the String constructor adds only the name, which has no
 * setter. The Object-typed size setters accept only Integer values and widen them to long.
 * printInfo writes every field on one line to standard output.
 */
package com.novell.nss.admin;

public class NSSListData
{
	/**
	 * Set only by the String constructor, with no setter afterwards.
	 */
	private String name = null;
	private String deviceName;
	private boolean useThis;
	private long totalSize;
	private long freeSize;
	private long bookedSize;
	private long usedSize;
	private Integer userobj;
	private int type;

	public NSSListData()
	{
		name = null;
		deviceName = null;
		userobj = null;
		useThis = false;
		totalSize = 0;
		freeSize = 0;
		usedSize = 0;
		bookedSize = 0;
		type = 0;
	}

	public NSSListData(String display)
	{
		this();
		name = display;
	}

	public String getName()
	{
		return name;
	}

	public void setUserObject( Integer userobj )
	{
		this.userobj = userobj;
	}

	public Integer getUserObject()
	{
		return userobj;
	}

	public void setDeviceName ( String deviceName )
	{
		this.deviceName = deviceName;
	}

	public void setUseThis ( boolean useThis )
	{
		this.useThis = useThis;
	}

	public void setUseThis ( Boolean newUseThis )
	{
		// Unboxes the argument, so a null Boolean throws NullPointerException.
		this.useThis = newUseThis.booleanValue();
	}

	public void setTotalSize ( long totalSize )
	{
		this.totalSize = totalSize;
	}

	public void setTotalSize ( Object newTotalSize )
	{
		// The argument must be an Integer. A Long or any other type throws ClassCastException, and
		// null throws NullPointerException.
		this.totalSize = ((Integer)newTotalSize).longValue();
	}

	public void setFreeSize ( long freeSize )
	{
		this.freeSize = freeSize;
	}

	public void setFreeSize ( Object newFreeSize )
	{
		// Same Integer-only rule as setTotalSize(Object).
		this.freeSize = ((Integer)newFreeSize).longValue();
	}

	public void setUsedSize ( long usedSize )
	{
		this.usedSize = usedSize;
	}

	public void setUsedSize ( Object newUsedSize )
	{
		// Same Integer-only rule as setTotalSize(Object).
		this.usedSize = ((Integer)newUsedSize).longValue();
	}

	public void setType ( int ntype )
	{
		this.type = ntype;
	}

	/**
	 * Only a long overload exists for the booked size.
	 */
	public void setBookedSize ( long bookedSize )
	{
		this.bookedSize = bookedSize;
	}

	public String getDeviceName( ) 
	{ 
		return deviceName; 
	}

	public boolean getUseThis( ) 
	{ 
		return useThis; 
	}

	public long getTotalSize( ) 
	{ 
		return totalSize; 
	}

	public long getFreeSize( ) 
	{ 
		return freeSize; 
	}

	public long getUsedSize( ) 
	{ 
		return usedSize; 
	}

	public long getBookedSize( ) 
	{ 
		return bookedSize; 
	}

	public int getType( ) 
	{ 
		return type; 
	}

	public void printInfo()
	{
		// The leading newline, together with println's own line break, sets each dump apart from
		// earlier output.
		System.out.println ( "\n" + " NSS Tree Data::" + " " +
		                     "  useThis = " + useThis +
		                     "   name = " + name +
		                     "   Type = " + type +
		                     "   Device Name = " + deviceName +
		                     "   Total Size = " + totalSize +
		                     "   free Size  = " + freeSize +
		                     "   Used Size  = " + usedSize +
		                     "   Booked Size = " + bookedSize
		                   );
	}
}

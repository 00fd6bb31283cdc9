package com.novell.admin.ns;

/** A value stored as a byte array and shown in hexadecimal. */
public final class HexValue extends Value
{
	private byte[] value;

	public HexValue(Syntax syntax, byte[] byteArray)
	{
		super(syntax);
		// The array is copied in and out, so callers can't change the stored bytes; a null array
		// throws NullPointerException here.
		value = new byte[byteArray.length];
		System.arraycopy(byteArray, 0, value, 0, byteArray.length);
	}

	public byte[] getValue()
	{
		byte[] b = new byte[value.length];
		System.arraycopy(value, 0, b, 0, value.length);
		return b;
	}

	public Object getObjectValue()
	{
		return getValue();
	}

	public int getLength()
	{
		return value.length;
	}

	/** Returns an independent copy of this object */
	public synchronized Object clone()
	{
		HexValue newValue = (HexValue)super.clone();
		// super.clone would share the array, so a fresh copy keeps the clone independent.
		newValue.value = new byte[value.length];
		System.arraycopy(value, 0, newValue.value, 0, value.length);
		return newValue;
	}


}

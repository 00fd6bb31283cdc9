/*
 * Holds one IPP attribute value as an object, together with a type code telling which kind it is,
 * so readers must check type before casting value. Each constructor sets both; the no-argument
 * form leaves value null with NO_VALUE.
 */
package com.novell.service.iPrint.ipp;

public class IPPValue
{
	public static final int NO_VALUE = 0x0;
	public static final int BYTE_VALUE = 0x1;
	public static final int SHORT_VALUE = 0x2;
	public static final int INT_VALUE = 0x3;
	public static final int TEXT_VALUE = 0x4;
	public static final int DATE_TIME_VALUE = 0x5;
	public static final int RESOLUTION_VALUE = 0x6;
	public static final int RANGE_VALUE = 0x7;
	public static final int STRING_WITH_LANG_VALUE = 0x8;
	public static final int OPAQUE_DATA_VALUE = 0x9;
	
	public int type;
	public Object value;
	
	public IPPValue()
	{
		type = NO_VALUE;
	}
	
	public IPPValue(byte b)
	{
		this.value = new Byte(b);
		type = BYTE_VALUE;
	}
	
	public IPPValue(short s)
	{
		this.value = new Short(s);
		type = SHORT_VALUE;
	}
	
	public IPPValue(int i)
	{
		this.value = new Integer(i);
		type = INT_VALUE;
	}
	
	public IPPValue(String s)
	{
		this.value = s;
		type = TEXT_VALUE;
	}
	
	public IPPValue(IPPDateTime dateTime)
	{
		// Stores a clone so that later changes to the caller's object are not seen here; a null
		// argument throws NullPointerException.
		this.value = dateTime.clone();
		type = DATE_TIME_VALUE;
	}
	
	public IPPValue(IPPResolution resolution)
	{
		this.value = resolution.clone();
		type = RESOLUTION_VALUE;
	}
	
	public IPPValue(IPPRange range)
	{
		this.value = range.clone();
		type = RANGE_VALUE;
	}
	
	public IPPValue(IPPStringWithLang stringWithLang)
	{
		this.value = stringWithLang.clone();
		type = STRING_WITH_LANG_VALUE;
	}
	
	public IPPValue(byte[] opaqueData)
	{
		this.value = opaqueData.clone();
		type = OPAQUE_DATA_VALUE;
	}
}

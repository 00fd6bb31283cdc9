package com.novell.service.iPrint.ipp;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

/**
 * The body of an IPP request (RFC 2910 encoding), built field by field: header values,
 * attribute group tags and attributes (value tag, name length, name, value length, value;
 * an additional value of the same attribute has an empty name). IPPHttp posts rqstBaos.
 */
public class IPPRequest
{
    ByteArrayOutputStream rqstBaos = new ByteArrayOutputStream();

    public IPPRequest()
    {
    }

    public void addByte(byte b)
    {
	rqstBaos.write(b);
    }

    public void addShort(short s)
    {
	rqstBaos.write((s >> 8) & 0xff);
	rqstBaos.write(s & 0xff);
    }

    public void addInt(int i)
    {
	rqstBaos.write((i >> 24) & 0xff);
	rqstBaos.write((i >> 16) & 0xff);
	rqstBaos.write((i >> 8) & 0xff);
	rqstBaos.write(i & 0xff);
    }

    /** Raw data (the document or profile data after the end-of-attributes tag). */
    public void addOctetString(byte[] data, int len)
    {
	rqstBaos.write(data, 0, len);
    }

    public void addStringAttribute(byte tag, String name, String value)
    {
	addByte(tag);
	addName(name);
	addValue(utf8(value));
    }

    public void addAdditionalStringValue(byte tag, String value)
    {
	addByte(tag);
	addShort((short) 0);
	addValue(utf8(value));
    }

    /** An integer or enum attribute; the value is a Number (an int is boxed). */
    public void addIntegerAttribute(byte tag, String name, Object value)
    {
	addByte(tag);
	addName(name);
	addShort((short) 4);
	addInt(((Number) value).intValue());
    }

    public void addAdditionalIntegerValue(byte tag, Object value)
    {
	addByte(tag);
	addShort((short) 0);
	addShort((short) 4);
	addInt(((Number) value).intValue());
    }

    public void addOctetAttribute(byte tag, String name, byte[] value, short len)
    {
	addByte(tag);
	addName(name);
	addShort(len);
	rqstBaos.write(value, 0, len);
    }

    public void addAdditionalOctetValue(byte tag, byte[] value, short len)
    {
	addByte(tag);
	addShort((short) 0);
	addShort(len);
	rqstBaos.write(value, 0, len);
    }

    private void addName(String name)
    {
	byte[] b = utf8(name);
	addShort((short) b.length);
	rqstBaos.write(b, 0, b.length);
    }

    private void addValue(byte[] b)
    {
	addShort((short) b.length);
	rqstBaos.write(b, 0, b.length);
    }

    private static byte[] utf8(String s)
    {
	try {
	    return s.getBytes("UTF8");
	} catch (UnsupportedEncodingException e) {
	    return s.getBytes();
	}
    }

    /**
     * Adds the attributes of a group, each with its own value tag: the first value with the
     * attribute's name, the others as additional values.
     */
    void addAttributes(IPPAttributeGroup group)
    {
	while (group.hasNext()) {
	    IPPAttribute attr = group.next();
	    attr.resetIterator();
	    boolean first = true;
	    while (attr.hasNext()) {
		byte[] v = valueBytes(attr.next());
		addByte(attr.type);
		if (first)
		    addName(attr.name);
		else
		    addShort((short) 0);
		addValue(v);
		first = false;
	    }
	}
    }

    private static byte[] valueBytes(IPPValue v)
    {
	switch (v.type) {
	case IPPValue.BYTE_VALUE:
	    return new byte[] { ((Byte) v.value).byteValue() };
	case IPPValue.SHORT_VALUE:
	    short s = ((Short) v.value).shortValue();
	    return new byte[] { (byte) (s >> 8), (byte) s };
	case IPPValue.INT_VALUE:
	    int i = ((Integer) v.value).intValue();
	    return new byte[] { (byte) (i >> 24), (byte) (i >> 16), (byte) (i >> 8), (byte) i };
	case IPPValue.TEXT_VALUE:
	    return utf8((String) v.value);
	case IPPValue.DATE_TIME_VALUE:
	    return ((IPPDateTime) v.value).getBytes();
	case IPPValue.RESOLUTION_VALUE:
	    return ((IPPResolution) v.value).getBytes();
	case IPPValue.RANGE_VALUE:
	    return ((IPPRange) v.value).getBytes();
	case IPPValue.STRING_WITH_LANG_VALUE:
	    IPPStringWithLang sl = (IPPStringWithLang) v.value;
	    byte[] lang = utf8(sl.language), text = utf8(sl.text);
	    byte[] b = new byte[4 + lang.length + text.length];
	    b[0] = (byte) (lang.length >> 8); b[1] = (byte) lang.length;
	    System.arraycopy(lang, 0, b, 2, lang.length);
	    b[2 + lang.length] = (byte) (text.length >> 8); b[3 + lang.length] = (byte) text.length;
	    System.arraycopy(text, 0, b, 4 + lang.length, text.length);
	    return b;
	case IPPValue.OPAQUE_DATA_VALUE:
	    return (byte[]) v.value;
	default:
	    return new byte[0];
	}
    }
}

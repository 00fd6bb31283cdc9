/*
 * Holds a text node's character data in the inherited nodeValue string and edits it by building a
 * new string from substrings. Each mutating method first calls gateModify. Every offset-based
 * method rejects out-of-range positions with an INDEX_SIZE_ERR DOMExceptionImpl.
 */
package com.novell.xml.dom;

import org.w3c.dom.CharacterData;
import org.w3c.dom.DOMException;

/**
 * <code>CharacterData</code> backing impl.
 */
public
abstract class CharacterDataImpl
	extends NodeImpl
	implements CharacterData
{
	// data is stored in inherited nodeValue

    public String getData()
	throws DOMException
	{
		return nodeValue;
	}

    public void setData(String data)
	throws DOMException
	{
		gateModify();

		nodeValue = data;
	}

    public int getLength()
	{
		return nodeValue.length();
	}

    public String substringData(int offset, int count)
	throws DOMException
	{
		int len = getLength();

		if (offset < 0 || count < 0 || offset >= len)
			throw new DOMExceptionImpl(DOMException.INDEX_SIZE_ERR, null);

		// A count running past the end is clamped, so for data "hello", offset 3 and count 10 give
		// end 5 and the substring "lo".
		int end = Math.min(offset + count, len);
		return nodeValue.substring(offset, end);
	}

    public void appendData(String buf)
	throws DOMException
	{
		gateModify();

		nodeValue = nodeValue.concat(buf);
	}

    public void insertData(int offset, String buf)
	throws DOMException
	{
		gateModify();

		int len = nodeValue.length();

		// Offset equal to the length is accepted, so text can be inserted at the end,
		// including into empty data.
		if (offset < 0 || offset > len)
			throw new DOMExceptionImpl(DOMException.INDEX_SIZE_ERR, null);

		nodeValue = nodeValue.substring(0, offset)
			 + buf
			 + nodeValue.substring(offset, len)
			;
	}

    public void deleteData(int offset, int count)
	throws DOMException
	{
		gateModify();

		int len = getLength();

		// Because offset must be below the length, deleting from empty data always throws, even
		// with count 0.
		if (offset < 0 || count < 0 || offset >= len)
			throw new DOMExceptionImpl(DOMException.INDEX_SIZE_ERR, null);

		int end = Math.min(offset + count, len);
		nodeValue = nodeValue.substring(0, offset) +
			nodeValue.substring(end, len);
	}

    public void replaceData(int offset, int count, String buf)
	throws DOMException
	{
		gateModify();

		int len = getLength();

		if (offset < 0 || count < 0 || offset >= len)
			throw new DOMExceptionImpl(DOMException.INDEX_SIZE_ERR, null);

		int end = Math.min(offset + count, len);
		nodeValue = nodeValue.substring(0, offset)
			+ buf
			+ nodeValue.substring(end, len)
			;
	}

    protected
	CharacterDataImpl(DocumentImpl owner, String data)
    {
	super(owner, null, data);
	// If nodeValue is still null after the superclass constructor, it becomes an empty string, so
	// getLength and the edit methods can call String methods on it.
	if (nodeValue == null) {
	    nodeValue = new String("");
	}
    }
}

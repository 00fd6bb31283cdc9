// Stand-in for the storage console library's XML element (outside code): an element of a server
// reply, read with the JDK's DOM parser. getNextTag walks the child elements with a cursor.
package com.novell.nss.c1common;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public class xmlElement
{
	/** getTagContents: a required tag is missing */
	public static final int TAG_NOT_FOUND = 20800;

	private final Element element;
	private int cursor = 0;

	public xmlElement(Element element)
	{
		this.element = element;
	}

	/** Parses a whole reply; null when the text is no XML. */
	public static xmlElement parse(String xml)
	{
		try {
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			return new xmlElement(f.newDocumentBuilder().parse(new InputSource(new StringReader(xml))).getDocumentElement());
		} catch (Exception e) {
			return null;
		}
	}

	private List<Element> children()
	{
		List<Element> l = new ArrayList<Element>();
		for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling())
			if (n.getNodeType() == Node.ELEMENT_NODE) l.add((Element) n);
		return l;
	}

	public String getTagName() { return element.getTagName(); }

	public String getTagValue() { return element.getTextContent().trim(); }

	/** The attribute's value, null when the element has no such attribute. */
	public String getTagAttribute(String name)
	{
		return element.hasAttribute(name) ? element.getAttribute(name) : null;
	}

	/** The first child element of that name, else the first such element below this one. */
	public xmlElement getTagElement(String tag)
	{
		for (Element c : children())
			if (c.getTagName().equals(tag)) return new xmlElement(c);
		org.w3c.dom.NodeList nl = element.getElementsByTagName(tag);
		return nl.getLength() > 0 ? new xmlElement((Element) nl.item(0)) : null;
	}

	public xmlElement getNextTag()
	{
		List<Element> c = children();
		return cursor < c.size() ? new xmlElement(c.get(cursor++)) : null;
	}

	public void resetNextTagCursor() { cursor = 0; }

	/** Fills each entry of the list from the child of its tag; 0, or TAG_NOT_FOUND for a missing required tag. */
	public int getTagContents(xmlTagList[] list)
	{
		int rc = 0;
		for (int i = 0; i < list.length; i++) {
			list[i].setElement(getTagElement(list[i].getTagName()));
			if (!list[i].tagFound() && list[i].isRequired() && rc == 0) rc = TAG_NOT_FOUND;
		}
		return rc;
	}

	public String toString()
	{
		StringBuilder b = new StringBuilder("<" + getTagName() + ">");
		for (Element c : children()) b.append(new xmlElement(c));
		if (children().isEmpty()) b.append(getTagValue());
		return b.append("</" + getTagName() + ">").toString();
	}
}

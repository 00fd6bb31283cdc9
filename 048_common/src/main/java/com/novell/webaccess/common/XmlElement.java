/*
 * Represents one node of an XML tree as a tag, attribute, text (CDATA) or header, linked by
 * first-child, next-sibling, parent and first-attribute references instead of collections. A tag's
 * children form a chain reached through its first child, and its attributes form a separate chain
 * through the attributes' own sibling links. toStream walks the tree depth first and writes markup
 * in a named charset. toProperties walks it to flatten each element into a dotted key in a
 * Properties table.
 */
package com.novell.webaccess.common;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Properties;
import java.util.Vector;

public class XmlElement {
	public static final int XML_TAG = 1;
	public static final int XML_ATTRIBUTE = 2;
	public static final int XML_CDATA = 3;
	public static final int XML_HEADER = 4;
	/**
	 * Elements built with the no-argument constructor are attributes until setType changes them.
	 */
	private int m_iType = XML_ATTRIBUTE;
	private boolean m_bIsOpen = false;
	private boolean m_bHasContent = false;
	private String m_sName = null;
	private String m_sNormalizedName = null;
	private String m_sValue = null;
	int m_iChildCount = 0;
	int m_iChildId = 0;
	/**
	 * First child only; later children hang off its sibling chain, so every tree walk here goes
	 * child, then sibling.
	 */
	XmlElement m_child = null;
	XmlElement m_sibling = null;
	XmlElement m_parent = null;
	/**
	 * Head of the attribute chain; attributes are linked through their own sibling references.
	 */
	XmlElement m_attribute = null;

	public XmlElement() {
		super();
	}

	public XmlElement(int type, String name, String value) {
		m_iType = type;
		m_sName = name;
		m_sValue = value;
	}

	public void setValue(String value) {
		m_sValue = value;
	}

	public String getValue() {
		return m_sValue;
	}

	public void setName(String name) {
		m_sName = name;
	}

	public String getName() {
		return m_sName;
	}

	public void setNormalizedName(String name) {
		m_sNormalizedName = name;
	}

	public String getNormalizedName() {
		return m_sNormalizedName;
	}

	public void setType(int type) {
		m_iType = type;
	}

	public int getType() {
		return m_iType;
	}

	public void setChildId(int id) {
		m_iChildId = id;
	}

	public int getChildId() {
		return m_iChildId;
	}

	public boolean isTag() {
		return (m_iType == XML_TAG);
	}

	public boolean isAttribute() {
		return (m_iType == XML_ATTRIBUTE);
	}

	public void setHasContent(boolean hasIt) {
		m_bHasContent = hasIt;
	}

	public boolean hasContent() {
		return m_bHasContent;
	}

	public void setOpen(boolean openIt) {
		m_bIsOpen = openIt;
	}

	public boolean isOpen() {
		return m_bIsOpen;
	}

	public void addChild(XmlElement child) {
		addLastChild(child);
	}

	/**
	 * Walks the sibling chain from the first child to find the tail and count the existing
	 * children, then appends there, or makes the element the first child when there are none.
	 */
	public void addLastChild(XmlElement child) {
		if (child == null) return;
		XmlElement sibling = null;
		XmlElement lastSibling = null;

		int count = 0;
		for (sibling = getChild(), lastSibling = null; sibling != null; lastSibling = sibling, sibling = lastSibling.getSibling()) {
			count++;
		}
		if (lastSibling != null) {
			lastSibling.addSibling(child);
		}
		else {
			count++;
			m_child = child;
		}
		child.setParent(this);
		child.setChildId(count);
		m_iChildCount++;
	}

	public XmlElement getChild() {
		return m_child;
	}

	public void addSibling(XmlElement sibling) {
		if (sibling == null) return;

		XmlElement lastSibling = null;
		XmlElement sib = null;

		sib = m_sibling;
		lastSibling = m_sibling;
		while (sib != null) { 
			lastSibling = sib;
			sib = lastSibling.getSibling();
		}
		if (lastSibling == null) {
			setSibling(sibling);
		}
		else {
			lastSibling.setSibling(sibling);
		}
		sibling.setParent(m_sibling.getParent());
	}

	private void setSibling(XmlElement sibling) {
		m_sibling = sibling;
	}

	public XmlElement getSibling() {
		return m_sibling;
	}

	public void setParent(XmlElement parent) {
		m_parent = parent;
	}

	public XmlElement getParent() {
		return m_parent;
	}

	/**
	 * Prepends: the new attribute takes the old chain as its siblings and becomes the head, so
	 * attributes are written in reverse order of addition; adding x and then y writes y before x.
	 */
	public void addAttribute(XmlElement attrib) {
		if (attrib == null) return;
		attrib.addSibling(m_attribute);
		m_attribute = attrib;
		attrib.setParent(this);
	}

	public XmlElement getAttribute() {
		return m_attribute;
	}

	/**
	 * Writes the element, its attributes and children, then its following siblings, so a call on
	 * the first element of a chain emits the whole chain; a tag with no child closes as <name/>.
	 * Header elements write nothing and do not recurse.
	 */
	public void toStream(OutputStream out, String sUtf8) throws IOException {
		StringBuffer sb = new StringBuffer();

		if (m_iType == XML_TAG) {
			sb.append('<').append(m_sName);
			write(sb, out, sUtf8);
			if (m_attribute != null) {
				m_attribute.toStream(out, sUtf8);
			}
			if (m_child != null) {
				sb.append(">");
				write(sb, out, sUtf8);
				m_child.toStream(out, sUtf8);
				sb.append("</").append(m_sName).append(">\r\n");
				write(sb, out, sUtf8);
			}
			else {
				sb.append("/>\r\n");
				write(sb, out, sUtf8);
			}
			if (m_sibling != null) {
				m_sibling.toStream(out, sUtf8);
			}
		}
		else if (m_iType == XML_ATTRIBUTE) {
			sb.append(" ").append(m_sName).append("=\"").append(m_sValue).append('\"');
			write(sb, out, sUtf8);
			if (m_sibling != null) {
				m_sibling.toStream(out, sUtf8);
			}
		}
		else if (m_iType == XML_CDATA) {
			sb.append(m_sValue);
			write(sb, out, sUtf8);
			if (m_sibling != null) {
				m_sibling.toStream(out, sUtf8);
			}
		}
	}
	/**
	 * Falls back to the platform default encoding when the charset name is unsupported, and
	 * empties the buffer so the caller can reuse it for the next piece.
	 */
	private void write(StringBuffer sb, OutputStream out, String sUtf8) throws IOException {
		byte[] bXml = null;
		try {
			bXml = sb.toString().getBytes(sUtf8);
		}
		catch (UnsupportedEncodingException e) {
			bXml = sb.toString().getBytes();
		}
		out.write(bXml);
		sb.setLength(0);
	}
	public void toProperties(Properties props) {
		XmlElement parent = null;
		XmlElement child = null;
		XmlElement attr = null;
		XmlElement sibling = null;
		Vector v = new Vector();
		String s = null;
		String val = null;
		int i = 0;
		int valLen = 0;
		StringBuffer sb = new StringBuffer();
		StringBuffer qualifiedName = new StringBuffer();

		parent = this;
		// Collects names from this element upward and stops before a header ancestor; text nodes
		// add no name, so text lands under its tag's key.
		while ((parent != null) && ((parent.getType() != XmlElement.XML_HEADER) || (parent == this))) {
			if (parent.getType() != XmlElement.XML_CDATA) {
				sb.append(parent.getName());
				v.addElement(sb.toString());
			}
			sb.setLength(0);
			parent = parent.getParent();
		}
		sb.setLength(0);
		i = v.size();
		// When more than two names were collected, the two outermost are left out of the key: Foo
		// under Body under Envelope gives the key Foo, while Body itself gets Envelope.Body.
		if (i > 2) {
			i -= 2;
		}
		while (i > 0) {
			sb.append(v.elementAt(--i));
			if (i > 0) {
				sb.append('.');
			}
		}
		attr = getAttribute();
		if (attr != null) {
			qualifiedName.append(sb);
			valLen = qualifiedName.length();
			while (attr != null) {
				qualifiedName.setLength(valLen);
				qualifiedName.append('.').append(attr.getName());
				s = attr.getValue();
				if (s == null) s="";
				props.put(qualifiedName.toString(), s);
				attr = attr.getSibling();
			}
		}
		val = getValue();
		if (val == null) val="";
		// Tags carry no value, so a tag first stores an empty string, and its text child, handled
		// afterwards under the same key, overwrites it.
		props.put(sb.toString(), val);
		child = getChild();
		// When a top-level element ending in :Envelope starts with a tag ending in :Header, its
		// whole child list is skipped, because later children are reached only through the first
		// child's recursion.
		if ((child != null) && 
			!((child.getType() == XmlElement.XML_TAG) && 
				(getParent() != null) && 
				(getParent().getType() == XmlElement.XML_HEADER) && 
				getName().endsWith(":Envelope") && 
				child.getName().endsWith(":Header"))) {
				
			child.toProperties(props);
		}
		sibling = getSibling();
		if (sibling != null) {
			sibling.toProperties(props);
		}
	}
}

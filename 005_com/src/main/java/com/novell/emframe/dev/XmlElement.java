package com.novell.emframe.dev;

import com.novell.emframe.fw.XmlElementAttribute;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A simple XML element with a name, text, attributes and child elements.
 */
public class XmlElement {
	public String name = null;
	public String text = null;
	/**
	 * Children are kept in insertion order; toString and the child lookups go through them in that
	 * order.
	 */
	protected Vector children = new Vector();

	Vector attributes = new Vector();

	/**
	 * Construct an empty XmlElement.
	 */
	public XmlElement() {}
	
	/**
	 * Construct a XmlElement with the passed name and text.
	 * 
	 * @param elementName the name of the XmlElement.
	 * @param elementText the text of the XmlElement.
	 */
	public XmlElement(String elementName, String elementText) {
		this.name = elementName;
		this.text = elementText;
	}
	
	/**
	 * Add a child XML element to this XmlElement.
	 * 
	 * @param element the XmlElement to add as a child of this element.
	 */
	public void add(XmlElement element) {
		children.addElement(element);
	}
	
	/**
	 * Returns a text view of this XmlElement.
	 * 
	 * @return the text view of this XmlElement.
	 */
	public String toString() {
		// Output uses single-quoted attributes and no escaping, so text or values containing
		// quotes or angle brackets come out as-is.
		String str = new StringBuffer().append("<").append(this.name).toString();
		if (attributes != null && attributes.size() > 0) {
			for (int i = 0; i < attributes.size(); i++) {
				str = new StringBuffer().append(str).append(" ").append(this.getAttributes()[i].getKey()).append("='").append(this.getAttributes()[i].getValue()).append("'").toString();
			}
		}
		str = new StringBuffer().append(str).append(">").toString();
		// When there are children, the element's own text is not written at all.
		if (children != null && children.size() > 0) {
			for (int i = 0; i < children.size(); i++) {
				str = new StringBuffer().append(str).append(children.elementAt(i).toString()).toString();
			}
		} else if (text != null) {
			str = new StringBuffer().append(str).append(text).toString();
		}
		str = new StringBuffer().append(str).append("</").append(name).append(">").toString();

		return str;
	}

	/**
	 * Return the name of this element.
	 * 
	 * @return the name of this element.
	 */
	public String getName() {
		return name;
	}
	
	/**
	 * Return the text of this element.
	 * 
	 * @return the text of this element.
	 */
	public String getText() {
		return text;
	}
	
	/**
	 * Return the text of the first child element of this element matching the 
	 * passed name.
	 * 
	 * @param childName the name of the child element.
	 * @return the text of the child element, or null if there is none.
	 */
	public String getChildTextTrim(String childName) {
		// Matching here is case-sensitive, unlike getChildren(String) and getAttribute, which
		// ignore case.
		String matchingChildText = null;
		if (childName != null) {
			for (int i = 0; i < children.size(); i++) {
				XmlElement tempEl = (XmlElement)children.elementAt(i);
				if (tempEl.getName().equals(childName)) {
					matchingChildText = tempEl.getText();
					break;
				}
			}
		}
		return matchingChildText;
	}
	
	/**
	 * Return all children of this element.
	 * 
	 * @return all children of this element.
	 */
	public Vector getChildren() {
		// Returns a shallow copy: changing the returned Vector leaves this element's child list as
		// it is, but the children themselves are shared.
		return (Vector)children.clone();
	}
	
	/**
	 * Return all child XmlElements with the passed name.
	 * 
	 * @param childName the name of the XmlElement to match against, ignoring case.
	 * @return all children XmlElements that have the passed name.
	 */
	public Vector getChildren(String childName) {
		Vector matchingChildren = new Vector();
		Enumeration aEnum = children.elements();
		XmlElement tempEl = null;
		while (aEnum.hasMoreElements()) {
			tempEl = (XmlElement)aEnum.nextElement();
			if (tempEl.getName().equalsIgnoreCase(childName)) {
				matchingChildren.addElement(tempEl);
			}
		}
	
		return matchingChildren;
	}
	
	/**
	 * Returns the attribute with the passed name.
	 * 
	 * @param attributeName the name of the attribute to return
	 * @return the attribute with this name, or null if there is none
	 */
	public XmlElementAttribute getAttribute(String attributeName) {
		for (int i = 0; i < attributes.size(); i++) {
			XmlElementAttribute tempAt = (XmlElementAttribute)attributes.elementAt(i);
			if (tempAt.getKey().equalsIgnoreCase(attributeName)) {
				return tempAt;
			}
		}
		return null;
	}

	/**
	 * Returns all attributes for this element.
	 * 
	 * @return all attributes for this element
	 */
	public XmlElementAttribute[] getAttributes() {
		XmlElementAttribute[] returnArray = new XmlElementAttribute[attributes.size()];
		if (attributes != null)
			attributes.copyInto(returnArray);
		return returnArray;		
	}

	/**
	 * Add an attribute to this element.
	 * 
	 * @param attributeName the name of the new attribute.
	 * @param attributeValue the value of the attribute.
	 */
	public void addAttribute(String attributeName, String attributeValue) {
		XmlElementAttribute attrib = new XmlElementAttribute(attributeName, attributeValue);
		attributes.addElement(attrib);
	}
	
	/**
	 * Parse the passed XML string and load the values into a XmlElement object.
	 * 
	 * @param xmlString the xml (as a string) to parse.
	 * @return a XmlElement containing all data in the xmlString.
	 */
	public static XmlElement parseXml(String xmlString) {
		// Null or empty input gives null, not an empty element.
		if (xmlString == null || xmlString.length() == 0) {
			return null;
		}

		int close = xmlString.indexOf(">");
		if (xmlString.charAt(close - 1) == '/') {
			// A self-closing element has no text and no children.
			return createElement(xmlString.substring(0, close - 1) + "></>");
		}

		XmlElement xml = createElement(xmlString);

		// Children are parsed only when the character right after the first '>' is '<'. For
		// "<a><b>x</b></a>" that character is '<', so "<b>x</b>" is parsed recursively.
		if (xmlString.charAt(xmlString.indexOf(">") + 1) == '<') {
			String[] children = separateChildren(xmlString);

			for (int i = 0; i < children.length; i++) {
				xml.add(parseXml(children[i]));
			}
		}

		return xml;
	}

	/**
	 * Reduce the passed xmlString to an array of children xml strings.  This includes the
	 * children tags of any child XmlElements.
	 * 
	 * @param xmlString the xml to separate into children.
	 * @return the children of the xmlString parameter.
	 */
	private static String[] separateChildren(String xmlString) {
		Vector children = new Vector();

		// Keeps only the inner content between the first '>' and the last '<'. For "<a><b/></a>",
		// that is "<b/>".
		xmlString = xmlString.substring(xmlString.indexOf(">") + 1, xmlString.lastIndexOf("<"));

		while (xmlString != null && xmlString.length() > 1) {
			int count = 0;
			boolean done = false;
			int curPos = 0;
			boolean countChanged = false;

			// Each '<' adds one and each "</" subtracts two, giving a net of minus one for a
			// closing tag, and each "/>" subtracts one. A child ends at the '>' that follows the
			// point where the count returns to zero. For "<b>x</b>": '<' makes 1, then "</" makes
			// 2-2=0, so the child ends at the final '>'.
			while (!done) {
				if (xmlString.charAt(curPos) == '<') {
					count++;
					countChanged = true;
				} else if (xmlString.charAt(curPos) == '/' && xmlString.charAt(curPos - 1) == '<') {
					count -= 2;
				} else if (xmlString.charAt(curPos) == '/' && xmlString.charAt(curPos + 1) == '>') {
					count--;
				}

				if (count == 0 && countChanged) {
					done = true;
					curPos = xmlString.indexOf(">", curPos);
				}
				curPos++;
			}

			String child = xmlString.substring(0, curPos);
			children.addElement(child);
			xmlString = xmlString.substring(child.length(), xmlString.length()).trim();
		}

		String[] returnArray = new String[children.size()];
		children.copyInto(returnArray);
		return returnArray;
	}

	/**
	 * Inspect the passed XML string and parse out the information that can be represented for the
	 * current XmlElement (no child data parsed).
	 * 
	 * @param xmlString the XML to parse.
	 * @return the XmlElement representing this XML.
	 */
	private static XmlElement createElement(String xmlString) {
		XmlElement element = new XmlElement();
		boolean hasAttribs = false;

		int start = xmlString.indexOf("<");
		int end;
		// A space before the first '>' is taken to mean attributes follow, and the name ends at
		// that space.
		if (xmlString.indexOf(" ") != -1 && xmlString.indexOf(" ") < xmlString.indexOf(">")) {
			hasAttribs = true;
			end = xmlString.indexOf(" ");
		} else {
			end = xmlString.indexOf(">");
		}
		element.name = xmlString.substring(start + 1, end);
	
		if (hasAttribs) {
			String attribString = xmlString.substring(xmlString.indexOf(" ") + 1, xmlString.indexOf(">"));
			// Attributes are expected in the form key='value' and separated by "' ". The last
			// value's trailing quote is stripped separately.
			String[] attribs = split(attribString, "' ");

			for (int i = 0; i < attribs.length; i++) {
				if (attribs[i].length() > 0) {
					String[] thisAttrib = split(attribs[i], "='");
					if (i == attribs.length - 1 && thisAttrib[1].endsWith("'")) {
						thisAttrib[1] = thisAttrib[1].substring(0, thisAttrib[1].length() - 1);
					}
					element.addAttribute(thisAttrib[0], thisAttrib[1]);
				}
			}
		}
		start = xmlString.indexOf(">");
		end = xmlString.indexOf("<", start);

		// Text is whatever lies between the first '>' and the next '<'. An element whose content
		// starts with a child gets "" instead of null.
		if (xmlString.charAt(start + 1) != '<') {
			element.text = xmlString.substring(start + 1, end);
		} else {
			element.text = "";
		}

		return element;
	}

	/**
	 * Split the passed input attributes into a String array.
	 * 
	 * @param input the string to split.
	 * @param delimiter the delimiter.
	 * @return the input presented as a String array.
	 */
	private static String[] split(String input, String delimiter) {
		Vector items = new Vector();
		int curPos = 0;
		boolean done = false;
		String curSelection;
		int delLen = delimiter.length();

		if (input == null) {
			return null;
		}

		// An input with no delimiter gives a single-item array. A trailing delimiter gives an
		// empty final item.
		while (!done) {
			curPos = input.indexOf(delimiter);
			if (curPos == -1) {
				items.addElement(input);
				done = true;
			} else {
				curSelection = input.substring(0, curPos);
				items.addElement(curSelection);
				input = input.substring(curPos + delLen, input.length());
			}
		}
	
		String[] returnArray = new String[items.size()];
		items.copyInto(returnArray);

		return returnArray;
	}
}

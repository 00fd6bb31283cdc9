package com.novell.emframe.fw;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Simple representation of the elements and text for an xml file.<BR>
 * <BR>
 * This class provides enough functionality to create, read, and populate the
 * contents of an xml tree using simple java classes and functions.<BR>
 * <BR>
 * Note however that this parser does not support full xml document
 * functionality such as attribute text formating, xml declaratives,
 * doc type handling, or data (CDATA) handling.<BR>
 * <BR>
 * Hence, it can not be used as a general purpose parser for any xml file.
 * However, you may find this class useful if you already have existing xml data
 * and would like to be able to modify the text, value or position of the tags
 * quickly and easily.
 * 
 */
class XmlElement {

	public String name = null;

	public String text = null;

	protected Vector children = new Vector();

	Vector attributes = new Vector();

	/**
	 * Constructor.
	 */
	public XmlElement() {
	}

	/**
	 * Constructor.
	 */
	public XmlElement(String elementName, String elementText) {
		name = elementName;
		text = elementText;
	}

	/**
	 * Adds a child element to this element.
	 */
	public void add(XmlElement element) {
		children.addElement(element);
	}

	/**
	 * Obtains the string representation of this element.
	 */
	public String toString() {
		// Append start tag.
		String str = "<" + name;
		// Append attributes
		if ((attributes != null) && (attributes.size() > 0)) {
			for (int i = 0; i < attributes.size(); i++) {
				str += " " + getAttributes()[i].getKey() + "=" + "'"
						+ getAttributes()[i].getValue() + "'";
			}

		}

		// Close start tag.
		str += ">";

		// Append children.
		if ((children != null) && (children.size() > 0)) {
			for (int i = 0; i < children.size(); i++) {
				str += children.elementAt(i).toString();
			}
		} else if (text != null) {
			str += text;
		}

		// Append end tag.
		str += "</" + name + ">";
		return str;
	}

	/**
	 * This function returns the name/tag type of this element.
	 */
	public String getName() {
		return name;
	}

	/**
	 * This function returns the text of this element.
	 */
	public String getText() {
		return text;
	}

	/**
	 * This function returns the text of the first child element that has the requested name/tag.
	 */
	public String getChildTextTrim(String childName) {
		String matchingChildText = null;
		if (childName != null) {
			for (int i = 0; i < children.size(); i++) {
				XmlElement tempEl = (XmlElement) children.elementAt(i);

				if (tempEl.getName().equals(childName)) {
					matchingChildText = tempEl.getText();
					break;
				}
			}
		}
		return matchingChildText;
	}

	/**
	 * This function returns the children of the current element.
	 */
	public Vector getChildren() {
		// Returns a shallow copy, so adding or removing entries does not change this element, but
		// the elements themselves are shared.
		return (Vector) children.clone();
	}

	/**
	 * This function returns the child element(s) that have the requested name/tag.
	 */
	public Vector getChildren(String childName) {
		Vector matchingChildren = new Vector();
		Enumeration aEnum = children.elements();
		XmlElement tempEl = null;
		while (aEnum.hasMoreElements()) {
			tempEl = (XmlElement) aEnum.nextElement();

			// Name matching here ignores case, unlike getChildTextTrim, which needs an exact
			// match.
			if (tempEl.getName().equalsIgnoreCase(childName))
				matchingChildren.addElement(tempEl);
		}
		return matchingChildren;
	}

	/**
	 * This function gets a specified attribute of the current element.
	 */
	public XmlElementAttribute getAttribute(String key) {
		XmlElementAttribute tempAt;
		for (int i = 0; i < attributes.size(); i++) {
			tempAt = (XmlElementAttribute) attributes.elementAt(i);
			if (tempAt.getKey().equalsIgnoreCase(key)) {
				return tempAt;
			}
		}
		return null;
	}

	/**
	 * This function gets all of the current element's attributes.
	 */
	public XmlElementAttribute[] getAttributes() {
		// The array is sized from attributes before the null check, so a null vector would fail on
		// this line.
		XmlElementAttribute[] returnArray = new XmlElementAttribute[attributes.size()];
		if (attributes != null) {
			attributes.copyInto(returnArray);
		}
		return returnArray;
	}

	/**
	 * This function adds an attribute to the current element.
	 */
	public void addAttribute(String key, String value) {
		XmlElementAttribute attrib = new XmlElementAttribute(key, value);
		attributes.addElement(attrib);
	}

	/**
	 * This is the main entry point the class' parsing functionality.
	 */
	public static XmlElement parseXml(String source) {
		if (source == null || source.length() == 0)
			return null;

		int close = source.indexOf(">");
		if (source.charAt(close - 1) == '/')
			// A self-closing element has no text and no children.
			return createElement(source.substring(0, close - 1) + "></>");

		XmlElement xml = createElement(source);
		// If this is a tag pointing to a another tag (<top><inside/></top>)
		// then parse the children.
		if (source.charAt(source.indexOf(">") + 1) == '<') {
			String[] children = separateChildren(source);
			for (int i = 0; i < children.length; i++) {
				xml.add(parseXml(children[i]));
			}
		}
		return xml;
	}

	/**
	 * This function separates all of children nodes of the current element from any
	 * surrounding text.
	 */
	private static String[] separateChildren(String source) {
		Vector children = new Vector();
		// Keeps only the content between the first ">" and the last "<", i.e. the inner part of
		// the element.
		source = source.substring(source.indexOf(">") + 1, source.lastIndexOf("<"));
		while ((source != null) && (source.length() > 1)) {
			int count = 0;
			boolean done = false;
			int curPos = 0;
			boolean countChanged = false;
			while (!done) {
				// Each "<" adds 1 and each "</" subtracts 2, cancelling its own "<" plus the
				// opening tag, and each "/>" subtracts 1; a child ends when the count returns to 0
				// and runs to the next ">".
				// For "<a>x</a><b/>" the count goes 1, 2, 0 at "</a", and the first child is
				// "<a>x</a>".
				if (source.charAt(curPos) == '<') {
					count++;
					countChanged = true;
				} else if ((source.charAt(curPos) == '/') && (source.charAt(curPos - 1) == '<')) {
					count -= 2;
				} else if ((source.charAt(curPos) == '/') && (source.charAt(curPos + 1) == '>')) {
					count -= 1;
				}
				if ((count == 0) && (countChanged == true)) {
					done = true;
					curPos = source.indexOf(">", curPos);
				}
				curPos += 1;
			}
			String child = source.substring(0, curPos);
			children.addElement(child);
			source = source.substring(child.length(), source.length()).trim();
		}
		String[] returnArray = new String[children.size()];
		children.copyInto(returnArray);
		return returnArray;
	}

	/**
	 * This function creates a single xml node from the given input.
	 * 
	 * Note: this does not parse child nodes, only the current node itself.
	 */
	private static XmlElement createElement(String source) {
		XmlElement element = new XmlElement();
		// get name
		// get text
		int start = source.indexOf("<");
		int end;
		boolean ha = false;
		// A space before the first ">" marks the tag as having attributes and ends the name there.
		if ((source.indexOf(" ") != -1) && (source.indexOf(" ") < source.indexOf(">"))) {
			end = source.indexOf(" ");
			ha = true;
		} else {
			end = source.indexOf(">");
		}
		element.name = source.substring(start + 1, end);

		if (ha) {
			String attribString = source.substring(source.indexOf(" ") + 1, source
					.indexOf(">"));

			// Attributes are expected as key='value' pairs separated by "' "; the last value's
			// trailing quote is stripped separately.
			String[] attribs = split(attribString, "' ");

			for (int i = 0; i < attribs.length; i++) {
				if (attribs[i].length() > 0) {
					String[] thisAttrib = split(attribs[i], "='");
					if ((i == attribs.length - 1) && thisAttrib[1].endsWith("'"))
						thisAttrib[1] = thisAttrib[1].substring(0, thisAttrib[1].length() - 1);
					element.addAttribute(thisAttrib[0], thisAttrib[1]);
				}
			}
		}

		start = source.indexOf(">");
		end = source.indexOf("<", start);
		// Text is whatever lies between the first ">" and the next "<"; an element that starts
		// with a child gets empty text.
		if (source.charAt(start + 1) != '<')
			element.text = source.substring(start + 1, end);
		else
			element.text = "";
		return element;
	}

	/**
	 * This is a simple string split function on a literal delimiter.
	 */
	private static String[] split(String source, String delimiter) {
		Vector items = new Vector();
		int delLen = delimiter.length();
		if (source == null)
			return null;
		else {
			int curPos = 0;
			boolean done = false;
			while (!done) {
				// With an empty delimiter indexOf returns 0 every time and the loop never ends; a
				// source without the delimiter yields a one-item array.
				curPos = source.indexOf(delimiter);
				if (curPos == -1) {
					items.addElement(source);
					done = true;
				} else {
					String curSelection = source.substring(0, curPos);
					items.addElement(curSelection);
					source = source.substring(curPos + delLen, source.length());
				}
			}
			String[] returnArray = new String[items.size()];
			items.copyInto(returnArray);
			return returnArray;
		}
	}

}

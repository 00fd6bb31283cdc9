/*
 * Converts between XML text and flat Properties tables in both directions. xmlToProperties runs a
 * small character-level parser over a reader and builds an XmlElement tree under a header root,
 * where the text between tags becomes trimmed text children; it then has the root flatten itself
 * into dotted keys. propertiesToXml goes the other way: it sorts the keys so that numeric parts
 * order by value, turns each key into a stack of path elements, merges that stack into the tree
 * built so far, and writes the tree out. The read helpers return the character that stopped them,
 * or -1 at end of input or on an I/O error, and the parser branches on it.
 */
package com.novell.webaccess.common;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.Vector;

public class XmlProperties {
	static final String STR_TAG_DELIMS = new String(" \"\t\r\n");
	static final String STR_QUOTED_DELIMS = new String("\"'");

	/**
	 * Returns the header root even when parsing stops early; props may be null when only the tree
	 * is wanted.
	 */
	public static XmlElement xmlToProperties(InputStream in, Properties props, String sUtf8) {
		boolean isDone = false;
		boolean isGood = true;
		InputStreamReader isr = null;
		StringBuffer sb = new StringBuffer();
		// parent is the element that new children and attributes attach to; an opening tag moves
		// it down, and a closing or self-closing tag moves it back up.
		XmlElement parent = new XmlElement();
		XmlElement root = parent;
		XmlElement node = null;
		XmlElement child= null;
		XmlElement attrib = null;
		int iChar = 0;
		boolean closeLastElement = false;
		int endChar = 0;

		parent.setType(XmlElement.XML_HEADER);

		try {
			isr = new InputStreamReader(in, sUtf8);
		}
		catch (UnsupportedEncodingException e) {
			isr = new InputStreamReader(in);
		}

		while (!isDone) {
			// Skip to next '<' character
			isGood = readUntil(isr, '<', sb, true) != -1;
			if (!isGood) {
				isDone = true;
			}
			// Text is trimmed after readUntil has folded its spaces, so a newline, two spaces,
			// Hello and another newline become just Hello; text that is all whitespace adds no
			// node.
			if (sb.length() > 0) {
				trim(sb);
			}
			if (sb.length() > 0) {
				node = new XmlElement();
				node.setType(XmlElement.XML_CDATA);
				node.setName("#CDATA");
				node.setValue(sb.toString());
				parent.addLastChild(node);
			}

			if (isDone) {
				break;
			}
			sb.setLength(0);

			// Skip to start of tag
			isGood = readUntilNonWhite(isr, sb) != -1;
			if (!isGood) {
				break;
			}

			// Check if optional '/' preceeds tag
			if (sb.charAt(0) == '/') {
				endChar = '>';

				// Go up a level in parentage
				child = parent.getParent();
				// The root has no parent, so an unmatched closing tag leaves parent at the root.
				if (child != null) {
					parent = child;
				}

				// read until end of current (closing) tag
				isGood = readUntil(isr, endChar, sb, false) != -1;
				if (!isGood) {
					isDone = true;
				}
				sb.setLength(0);
				continue;
			}

			// Get tag name;  iChar will contain the character that terminated the tag
			iChar = readTag(isr, sb);
			isGood = iChar != -1;
			if (!isGood) {
				isDone = true;
			}
			if (sb.length() > 0) {
				// Only an exact upper-case ?XML tag at the top level names the root instead of
				// creating an element; any other spelling becomes an ordinary tag.
				if (root == parent && sb.toString().equals("?XML")) {
					root.setName(sb.toString());
				}
				else {
					node = new XmlElement();
					node.setName(sb.toString());
					node.setType(XmlElement.XML_TAG);

					parent.addLastChild(node);
					parent = node;
				}
			}

			if (isDone) {
				break;
			}
			sb.setLength(0);

			// parse for attributes
			while (true) {
				// Each pass starts from the character that ended the previous token. A non-space
				// character is kept in the buffer; whitespace is skipped, and the next non-space
				// character goes into the buffer instead.
				if (!Character.isWhitespace((char)iChar)) {
					sb.append((char)iChar);
				}
				else {
					// Move to non-whitespace character; iChar will contain this
					// non-whitespace (terminating) character
					isGood = readUntilNonWhite(isr, sb) != -1;
					if (!isGood) {
						isDone = true;
						break;
					}
				}

				if (sb.charAt(0) == '/') {
					endChar = '>';
					// Self-closing tag: skip to its end and make the element's
					// parent active
					readUntil(isr, endChar, sb, false);
					closeLastElement = true;
				}
				else if (sb.charAt(0) == '?') {
					// see if we have a <?XML> tag
					if ((root == parent) && root.getName().equals("?XML")) {
						endChar = '>';
						readUntil(isr, endChar, sb, false);
						closeLastElement = true;
					}
				}
				else if (sb.charAt(0) != '>') {
					// Get attribute name; iChar will become the next terminating character
					iChar = readAttribute(isr, sb);
					// readAttribute appended to the first character already in the buffer, so the
					// buffer now holds the whole name, and iChar is whatever ended it.
					isGood = (iChar != -1);
					if (!isGood) {
						isDone = true;
					}

					if (sb.length() > 0) {
						attrib = new XmlElement();
						attrib.setName(sb.toString());
						attrib.setType(XmlElement.XML_ATTRIBUTE);
						parent.addAttribute(attrib);
					}
					// Now, we need to get the attribute's value (if any)
					sb.setLength(0);
					// If iChar is '=', then we have an attribute value quoted string to absorb
					if ((char)iChar == '=') {
						// readQuoted returns the character after the closing quote, and the
						// continue feeds it back into the loop as the next terminator.
						iChar = readQuoted(isr, sb);
						if (sb.length() > 0) {
							attrib.setValue(sb.toString());
						}
						isGood = iChar != -1;
						if (!isGood) {
							isDone = true;
							break;
						}
						sb.setLength(0);
						continue;
					}
					// A terminating / marks the tag self-closing, while > ends it with the element
					// left open for children.
					if ((char)iChar == '/') {
						closeLastElement = true;
					}
					else if ((char) iChar != '>') {
						// Attribute only - no value
						if (isDone) {
							break;
						}
						sb.setLength(0);
						continue;
					}
				}

				// Terminate element; make parent active if needed; finished with this tag
				if (closeLastElement) {
					child = parent.getParent();
					if (child != null) {
						parent = child;
					}
					closeLastElement = false;
				}
				break;
			}
			sb.setLength(0);
		}

		if (props != null) {
			root.toProperties(props);
		}
		return root;
	}

	/**
	 * Reads up to the until character without storing it and returns it, or -1. With stripSpaces
	 * set, CR, LF and tab become spaces and each run of spaces keeps only its first, so a, CR, LF,
	 * two spaces, b is stored as a b.
	 */
	private static int readUntil(InputStreamReader isr, int until, StringBuffer sb, boolean stripSpaces) {
		char prevChar = 0;
		int iChar = -1;
		boolean tossIt = false;

		try {
			while ((iChar = isr.read()) != until) {
				if (iChar == -1) break;

				// Parsing for strings does not collapse spaces, so we don't need
				// to toss any spaces
				if (stripSpaces) {
					tossIt = false;

					// Change CR, LF to spaces
					if (((char)iChar == '\r') || ((char)iChar == '\n') || ((char)iChar == '\t')) {
						iChar = 0x20;
					}
					// Collapse spaces, not tabs
					if (((char)iChar == 0x20) && (prevChar == 0x20)) {
						tossIt = true;
					}
				}

				if (!tossIt || !stripSpaces) {
					sb.append((char)iChar);
				}
				prevChar = (char) iChar;
			}
		}
		catch (IOException e1) {
			e1.printStackTrace();
			iChar = -1;
		}

		return iChar;
	}

	/**
	 * Skips ahead to the first double or single quote, collects characters until the same quote
	 * appears, then reads one more character and returns it. Whitespace met before any quote ends
	 * the read with nothing collected; other characters before the quote are dropped.
	 */
	private static int readQuoted(InputStreamReader isr, StringBuffer sb) {
		int iChar = 0;
		int startChar = -1;

		try {
			while ((iChar = isr.read()) != -1) {
				if (startChar == -1) {
					if (((char) iChar == '\"') || ((char) iChar == '\'')) {
						startChar = iChar;
					}
				}
				else if (iChar == startChar) {
					break;
				}

				if ((startChar == -1) && Character.isWhitespace((char)iChar)) {
					// If we didn't find starting quote quit
					break;
				}

				if ((startChar != -1) && (iChar != startChar)) {
					sb.append((char)iChar);
				}
			}
			if (iChar != -1) {
				iChar = isr.read();
			}
		}
		catch (IOException e1) {
			e1.printStackTrace();
			iChar = -1;
		}
		return iChar;
	}

	/**
	 * Collects a tag name up to whitespace, > or / and returns that terminator, which the caller
	 * uses to decide how the tag continues.
	 */
	private static int readTag(InputStreamReader isr, StringBuffer sb) {
		int iChar = -1;

		try {
			while ((iChar = isr.read()) != -1) {
				if (Character.isWhitespace((char)iChar) || ((char)iChar == '>') || ((char)iChar == '/')) {
					break;
				}
				sb.append((char)iChar);
			}
		}
		catch (IOException e1) {
			e1.printStackTrace();
			iChar = -1;
		}
		return iChar;
	}

	private static int readUntilWhite(InputStreamReader isr, StringBuffer sb) {
		int iChar = 0;

		try {
			while ((iChar = isr.read()) != -1) {
				if (Character.isWhitespace((char)iChar)) {
					break;
				}
				sb.append((char)iChar);
			}
		}
		catch (IOException e1) {
			e1.printStackTrace();
			iChar = -1;
		}
		return iChar;
	}

	/**
	 * Consumes whitespace and appends only the first non-whitespace character, which it also
	 * returns; nothing is appended at end of input.
	 */
	private static int readUntilNonWhite(InputStreamReader isr, StringBuffer sb) {
		int iChar = 0;

		try {
			while ((iChar = isr.read()) != -1) {
				if (!Character.isWhitespace((char)iChar)) {
					break;
				}
			}
		}
		catch (IOException e1) {
			e1.printStackTrace();
			iChar = -1;
		}
		if (iChar != -1) {
			sb.append((char)iChar);
		}
		return iChar;
	}

	/**
	 * Like readTag, but it also stops at =, which tells the caller a quoted value follows.
	 */
	private static int readAttribute(InputStreamReader isr, StringBuffer sb) {
		int iChar = -1;

		try {
			while ((iChar = isr.read()) != -1) {
				if (Character.isWhitespace((char)iChar) || ((char)iChar == '=') || ((char)iChar == '>') || ((char)iChar == '/')) {
					break;
				}
				sb.append((char)iChar);
			}
		}
		catch (IOException e1) {
			e1.printStackTrace();
			iChar = -1;
		}
		return iChar;
	}

	private static void trim(StringBuffer sb) {
		// Right trimming runs first so that an all-whitespace buffer becomes empty, because
		// trimLeft leaves such a buffer unchanged.
		trimRight(sb);
		trimLeft(sb);
	}

	private static void trimRight(StringBuffer sb) {
		int i = sb.length() - 1;
		if (i < 0) {
			return;
		}
		while ((i >= 0) && Character.isWhitespace(sb.charAt(i))) {
			i--;
		}
		if (++i < 0) i = 0;
		sb.setLength(i);
	}

	private static void trimLeft(StringBuffer sb) {
		int i = 0;
		int len = sb.length();
		if (len == 0) {
			return;
		}
		while ((i < len) && Character.isWhitespace(sb.charAt(i))) i++;
		if (i >= len) return;
		// Copies the remaining characters out and back in to shift them to the front.
		char[] sbChars = new char[len - i];
		sb.getChars(i, len, sbChars, 0);
		sb.setLength(0);
		sb.append(sbChars);
		sb.setLength(len - i);
	}

	/**
	 * Each property in propertyOverrides becomes one leaf, and propertyDefs only decides whether a
	 * final key part is a tag. A leaf named password, in any letter case, is written as asterisks.
	 * Nothing is written when there are no properties.
	 */
	public static void propertiesToXml(OutputStream outStream, Properties propertyOverrides, Properties propertyDefs, String sUtf8) {
		Stack nodeStack = new Stack();
		Stack xmlStack = new Stack();
		Vector propertyNames = new Vector(25, 10);
		String propertyName = null;

		XmlElement node = null;
		XmlElement root = null;

		sortPropertyNames(propertyOverrides, propertyNames);

		int i = propertyNames.size();

		for (int j = 0; j < i; j++) {
			propertyName = (String)propertyNames.elementAt(j);
			propertyNameToStack(propertyName, nodeStack, propertyDefs);
			// The top of the stack is the element for the key's last part, and it receives the
			// property's value.
			node = (XmlElement)nodeStack.peek();
			node.setType(XmlElement.XML_TAG);

			if (node.getType() == XmlElement.XML_ATTRIBUTE) {
				node.setValue(propertyOverrides.getProperty(propertyName));
				// Don't put passwords into XML files
				if (node.getName().equalsIgnoreCase("password")) {
					node.setValue("**********");
				}
			}
			else if (node.getType() == XmlElement.XML_TAG) {
				XmlElement cdata = new XmlElement();
				// Don't put passwords into XML files
				cdata.setValue(node.getName().equalsIgnoreCase("password") ? "**********" : propertyOverrides.getProperty(propertyName));
				cdata.setType(XmlElement.XML_CDATA);
				node.addLastChild(cdata);
				node.setHasContent(true);
			}
			buildXml(xmlStack, nodeStack);
			// The first key's path supplies the root element, and later paths are merged under it
			// by buildXml.
			if (j == 0) {
				root = (XmlElement)xmlStack.elementAt(0);
			}
			// The node stack is rebuilt for each key, while xmlStack keeps the open path of the
			// last key so the next one can be merged against it.
			nodeStack.removeAllElements();
		}
		if (root != null) {
			xmlToStream(root, outStream, sUtf8);
		}
	}

	private static void xmlToStream(XmlElement root, OutputStream out, String sUtf8) {
		try {
			root.toStream(out, sUtf8);
		}
		catch (IOException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Counts how many leading elements of the new path match the open path by normalized name,
	 * pops the open path to one entry past that prefix, then attaches the rest. A tag at the depth
	 * of the top replaces it as its next sibling, and a deeper tag becomes the top's last child.
	 * For open path a,b,c and new path a,d the prefix is a, c is popped, d becomes b's sibling,
	 * and the open path becomes a,d.
	 */
	private static void buildXml(Stack xmlStack, Stack nodeStack) {
		XmlElement parent = null;
		XmlElement newNode = null;
		int i = 0;
		int j = 0;
		int stackSize = xmlStack.size();
		int childStackSize = nodeStack.size();

		for (i = 0; i < stackSize; i++) {
			if (i >= childStackSize) break;
			if (!((XmlElement)xmlStack.elementAt(i)).getNormalizedName().equals(((XmlElement)nodeStack.elementAt(i)).getNormalizedName())) break;
		}
		while ((stackSize - 1) > i) {
			stackSize--;
			xmlStack.pop();
		}

		for (j = i; j < childStackSize; j++) {
			newNode = (XmlElement)nodeStack.elementAt(j);
			if (newNode.isAttribute()) {
				if ((j == stackSize - 1) && ((XmlElement)xmlStack.peek()).isTag()) {
					xmlStack.pop();
				}
				parent = (XmlElement)xmlStack.peek();
				parent.addAttribute(newNode);
			}
			else if (newNode.isTag()) {
				if (!xmlStack.empty()) {				
					if (j == (stackSize - 1)) {
						parent = (XmlElement)xmlStack.pop();
						parent.addSibling(newNode);
					}
					else {
						parent = (XmlElement)xmlStack.peek();
						parent.addLastChild(newNode);
					}
				}
				xmlStack.push(newNode);
			}
		}
	}

	/**
	 * Splits the key on dots and pushes one element per part in order, so the top is the last
	 * part. Parts before the last are tags; the last part stays an attribute unless propertyDefs
	 * has its key, with [] written for numeric parts. A numeric part makes no element but is added
	 * to the preceding tag's normalized name: a.b.0.c and a.b.1.c give two tags named b,
	 * normalized b0 and b1, which buildXml keeps as separate siblings, and both look up a.b[].c.
	 */
	private static void propertyNameToStack(String propertyName, Stack nodeStack, Properties propertyDefs) {
		int validToken = 0;
		String token = null;
		XmlElement node = null;
		StringTokenizer st = new StringTokenizer(propertyName, ".", false);
		StringBuffer personalName = new StringBuffer();

		if (st.hasMoreTokens()) token = st.nextToken();
		while (token != null) {
			node = new XmlElement();
			validToken++;
			String tokenPart = token;
			if (st.hasMoreTokens()) {
				token = st.nextToken();
			}
			else {
				token = null;
			}
			node.setName(tokenPart);
			node.setNormalizedName(tokenPart);

			if (validToken > 1) {
				personalName.append('.');
			}
			personalName.append(tokenPart);

			if (validToken == 1) {
				node.setType(XmlElement.XML_TAG);
			}
			if (token != null) {
				// More tokens follow, so this node is a tag; numeric tokens are folded into its normalized name
				node.setType(XmlElement.XML_TAG);
				if (isIndex(token)) {
					while (true) {
						node.setNormalizedName(node.getNormalizedName() + token);
						personalName.append("[]");

						if (st.hasMoreTokens()) {
							token = st.nextToken();
						}
						else {
							token = null;
						}
						if ((token != null) && (isIndex(token))) {
							continue;
						}
						break;
					}
				}
			}
			else if (propertyDefs != null) {
				if (propertyDefs.getProperty(personalName.toString()) != null) {
					node.setType(XmlElement.XML_TAG);
				}
			}

			// A tag placed below another element marks that element as having content.
			if ((node.getType() == XmlElement.XML_TAG) && !nodeStack.empty()) {
				((XmlElement)nodeStack.peek()).setHasContent(true);
			}
			nodeStack.push(node);
		}
	}

	/**
	 * Fills propertyNames in ascending order of a sort form in which every numeric part is
	 * right-aligned in an 11-character field led by ~; 7 becomes ~0000000007, so 10 sorts after 9,
	 * and with ~ numeric parts sort after parts starting with an ASCII letter or digit.
	 * sortedNames and propertyNames stay parallel, and equal sort forms keep their arrival order.
	 */
	private static void sortPropertyNames(Properties propertyOverrides, Vector propertyNames) {
		String propertyName = null;
		String name = null;
		StringBuffer sb = new StringBuffer();
		StringTokenizer st = null;
		int i = 0;
		Enumeration propertyList = propertyOverrides.propertyNames();
		Vector sortedNames = new Vector(10, 10);
		while (propertyList.hasMoreElements()) {
			propertyName = (String) propertyList.nextElement();
			st = new StringTokenizer(propertyName, ".", false);
			while (st.hasMoreTokens()) {
				name = st.nextToken();
				try {
					// Right-align numeric tokens in a fixed-width field so they sort by value
					i = Integer.parseInt(name);
					StringBuffer sbName = new StringBuffer("~0000000000");
					if (name.startsWith("0")) {
						i = name.length();
						char[] nameChars = name.toCharArray();
						name.getChars(1, i, nameChars, 0);
						int j;
						for (j = 0; j < i && nameChars[j] == '0'; j++) {
						}
						String.copyValueOf(nameChars, j, i - j);
					}
					i = sbName.length();
					// Inserting at the field width minus the digit count and then cutting back to
					// the width overwrites the trailing zeros: 42 is inserted at 9, and cutting to
					// 11 gives ~0000000042.
					sbName.insert(i - name.length(), name);
					sbName.setLength(i);
					name = sbName.toString();
				}
				catch (NumberFormatException e) {
				}
				if (sb.length() > 0) {
					sb.append('.');
				}
				sb.append(name);
			}
			name = sb.toString();
			int size = propertyNames.size();
			for (i = 0; i < size; i++) {
				if (name.compareTo((String)sortedNames.elementAt(i)) < 0)
					break;
			}
			sortedNames.insertElementAt(name, i);
			propertyNames.insertElementAt(propertyName, i);
			sb.setLength(0);
		}
	}

	/**
	 * A part counts as an index when Integer.parseInt accepts it, such as 12, but not 1a or a
	 * number outside int range.
	 */
	private static boolean isIndex(String token) {
		int i = 0;
		char[] chars = token.toCharArray();
		i = chars.length;
		token = String.copyValueOf(chars, 0, i);
		try {
			// Does the token contain an integer?
			i = Integer.parseInt(token);
		}
		catch (NumberFormatException e) {
			// Not an integer
			return false;
		}
		return true;
	}
}

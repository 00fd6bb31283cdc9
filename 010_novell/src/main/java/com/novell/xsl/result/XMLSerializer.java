package com.novell.xsl.result;

import com.novell.xml.util.ExpandedQName;
import com.novell.xml.util.NamespaceName;
import com.novell.xml.util.NamespaceStack;
import com.novell.xml.util.XMLUtil;
import com.novell.xsl.debug.Assert;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Stack;

import org.w3c.dom.Node;

/**
 * Serializes result tree events as XML text. Namespace declarations
 * are tracked per element and an attribute set twice on the same
 * element keeps only its last value.
 */

public class XMLSerializer extends SerializerImpl implements ResultHandler, Serializer
{
	
	public XMLSerializer() {
		super();
	}

	public XMLSerializer(OutputStream s) {
		setStream(s);
	}

	public void startDocument() throws ResultException
	{
		try {
			initWriter();
			initState();
			if (options.getDeclaration()) {
				writer.write("<?xml version=\"1.0\"");			// always 1.0
				writer.write(" encoding=\"");					// always explicit
				writer.write(actualEncoding);
				writer.write('"');
				if (options.getStandalone())
					writer.write(" standalone=\"yes\"");
				writer.write("?>");
				if (options.getIndent() && xmlSpace != XML_SPACE_PRESERVE) {
					writer.write('\n');
					// Recording a text node stops injectWhitespace from writing a second newline
					// before the root element.
					nodeType = Node.TEXT_NODE;
				}
			}
		}
		catch (IOException e) {
			throw new ResultException(e);
		}
	}

	public void endDocument() throws ResultException
	{
		try {
			writer.flush();
		}
		catch (IOException e) {
			throw new ResultException(e);
		}
	}

	public void startElement(String name) throws IllegalNameException, IllegalNodeException, ResultException
	{
		try {
			if (!XMLUtil.isQName(name))
				throw new IllegalNameException();

			// The DOCTYPE can only come before the first element, and it takes that element's name
			// as the root name.
			if (elementCount == 0) {
				if (forceDTD || (options.getDoctypeSystem() != null && options.getDoctypeSystem().length() > 0))
					writeDTD(name);
			}
			elementCount++;

			// Marking the parent as having children before pushState saves that flag with the
			// parent's state. It also makes closeStartTag end the parent's tag with '>' instead of
			// '/>'.
			children = true;			// parent node has children
			// This must run before the attribute lists are cleared below, because they still hold
			// the parent's attributes, which are written only here.
			closeStartTag();
			pushState();				// save parent state
			children = false;			// this element has no children

			elementName = name;
			cdataOutput = false;		// decided in closeStartTag, once declarations are known

			attributeNames.clear();
			attributeValues.clear();

			// This runs before indentLevel is raised, so the new tag is indented at its parent's
			// depth.
			injectWhitespace(Node.ELEMENT_NODE, nodeType);

			writer.write("<");
			writer.write(name);

			startTagOpen = true;
			indentLevel++;
			nodeType = Node.ELEMENT_NODE;
		}
		catch (IOException e) {
			throw new ResultException(e);
		}
	}

	public void endElement(String name) throws ResultException {
		
		try {
			// Each startElement pushes one frame, so an extra endElement would pop past the root.
			Assert.assert_(! stateStack.empty(), "XMLSerializer: too many calls to endElement()");

			// An element that received no child is closed as '<name/>' by closeStartTag, so no end
			// tag is written.
			if (! children) {
				closeStartTag();
			}
			else {
				// After a text child the end tag stays on the same line, so no whitespace is added
				// to mixed content. indentLevel still counts this element, hence the minus one.
				if (options.getIndent() && nodeType != Node.TEXT_NODE && xmlSpace != XML_SPACE_PRESERVE) {
					writer.write('\n');
					doIndent(indentLevel - 1);
				}
				writer.write("</");
				writer.write(name);
				writer.write('>');
			}
			indentLevel--;
			popState();
			// Treating the closed element as the last node written lets a following sibling start
			// on a new indented line.
			nodeType = Node.ELEMENT_NODE;
		}
		catch (IOException e) {
			throw new ResultException(e);
		}
	}

	public void attribute(String name, String value)
		throws AttributeAfterChildException, IllegalNameException, IllegalNodeException, ResultException
	{
		if (elementName == null)
			throw new IllegalNodeException();

		if (startTagOpen) {
			if (!XMLUtil.isQName(name))
				throw new IllegalNameException();

			// Attributes are compared by expanded name. A later value for the same name replaces
			// the earlier one and keeps its original position.
			ExpandedQName attName = getExpandedName(name, true);

			// (re)place attribute
			for (int i = 0; i < attributeNames.size(); i++) {
				if (attName.equals((ExpandedQName) attributeNames.get(i))) {
					attributeNames.set(i, attName);
					attributeValues.set(i, value);
					return;
				}
			}

			attributeNames.add(attName);
			attributeValues.add(value);

			// xmlSpace now applies to this element and is inherited by its children. popState
			// restores the parent's value at endElement.
			if (name.equals("xml:space"))
				xmlSpace = value.equals("preserve") ? XML_SPACE_PRESERVE : XML_SPACE_DEFAULT;
		}
		else
			throw new AttributeAfterChildException();
	}

	public void characters(String value) throws IllegalNodeException, ResultException {

		try {
			children = true;			// parent node has children
			closeStartTag();

			if (noEscape)
				writer.write(value);
			else if (cdataOutput) {
				XMLUtil.encodeAsCData(writer, value);
			}
			else {
				XMLUtil.encodeText(writer, value);
			}

			nodeType = Node.TEXT_NODE;
		}
		catch (IOException e) {
			throw new ResultException(e);
		}
	}

	public void processingInstruction(String target, String data) throws IllegalNameException, IllegalNodeException, ResultException {

		try {
			if (! XMLUtil.isPITarget(target))
				throw new IllegalNameException();

			children = true;			// parent node has children
			closeStartTag();

			injectWhitespace(Node.PROCESSING_INSTRUCTION_NODE, nodeType);
			writer.write("<?");
			writer.write(target);

			if (data != null && data.length() > 0) {
				writer.write(' ');
				writer.write(data);
			}

			writer.write("?>");
			nodeType = Node.PROCESSING_INSTRUCTION_NODE;
		}
		catch (IOException e) {
			throw new ResultException(e);
		}
	}

	public void comment(String value) throws IllegalNodeException, ResultException {

		try {
			children = true;			// parent node has children
			closeStartTag();

			injectWhitespace(Node.COMMENT_NODE, nodeType);

			writer.write("<!--");
			writer.write(value);
			writer.write("-->");

			nodeType = Node.COMMENT_NODE;
		}
		catch (IOException e) {
			throw new ResultException(e);
		}
	}

	public void namespace(String prefix, NamespaceName name) throws IllegalNodeException, ResultException {

		// Declarations are accepted only while the start tag is still open, before any child is
		// written.
		if (!startTagOpen)
			throw new IllegalNodeException();

		// The binding goes into the scope that pushState opened for this element, and popState
		// drops it again.
		if (currentNamespaces.add(prefix, name)) {
			String attName;
			if (prefix.length() > 0)
				attName = "xmlns:" + prefix;
			else
				attName = "xmlns";
			attribute(attName, name.getString());
		}
	}

	public void noTextEscaping(boolean enable)
	{
		noEscape = enable;
	}

	/**
	 * Write the DTD header.
	 */

	protected void writeDTD(String root) throws IOException
	{
		writer.write("<!DOCTYPE ");
		writer.write(root);
		String publicName = options.getDoctypePublic();
		String systemName = options.getDoctypeSystem();
		if (publicName != null && publicName.length() > 0) {
			// Use double quotes unless the value contains one; then use single quotes.
			writer.write(" PUBLIC ");
			int quote = publicName.indexOf('"') != -1 ? '\'' : '"';
			writer.write(quote);
			writer.write(publicName);
			writer.write(quote);
			writer.write(' ');
			quote = systemName.indexOf('"') != -1 ? '\'' : '"';
			writer.write(quote);
			writer.write(systemName);
			writer.write(quote);
		}
		else {
			writer.write(" SYSTEM ");
			int quote = systemName.indexOf('"') != -1 ? '\'' : '"';
			writer.write(quote);
			writer.write(systemName);
			writer.write(quote);
		}
		writer.write(" >");
	}

	/**
	 * The first child of an element must be handled differently from
	 * the rest. The parent node start tag is left open until we know
	 * whether it has children or not. If the parent is empty, we
	 * must terminate with "/>". Otherwise we must terminate with ">".
	 */

	protected void closeStartTag() throws IOException, ResultException
	{
		if (startTagOpen) {
			startTagOpen = false;
			cdataOutput = useCdataOutput(elementName);

			// Attributes are buffered until this point so that repeated attribute calls can still
			// replace a value.
			for (int i = 0; i < attributeNames.size(); i++)
				outputXMLAttribute((ExpandedQName) attributeNames.get(i), (String) attributeValues.get(i));

			if (children)
				writer.write('>');
			else
				writer.write("/>");
		}
	}

	/**
	 * Indent the current node. Indent is skipped if no indent options
	 * are set, or xml:space is "preserve".
	 */

	protected void injectWhitespace(int nodeKind, int priorKind) throws IOException
	{
		if (options.getIndent() && xmlSpace != XML_SPACE_PRESERVE)
		{
			switch (nodeKind) {
				case Node.ELEMENT_NODE:
				case Node.PROCESSING_INSTRUCTION_NODE:
				case Node.COMMENT_NODE:
					// No whitespace is inserted after text, since it would become part of that
					// content.
					if (priorKind != Node.TEXT_NODE) {
						writer.write('\n');
						doIndent(indentLevel);
					}
					break;
			}
		}
	}

	/**
	 * Do the indenting by writing tabs.
	 */

	protected void doIndent(int level) throws IOException
	{
		for (int i = 0; i < level; i++)
			writer.write('\t');
	}

	/**
	 * Check CDATA output case.
	 */

	protected boolean useCdataOutput(String name) throws IllegalNameException {

		boolean result = false;
		Collection cdataElements = options.getCdataSectionElements();

		if (cdataElements != null && !cdataElements.isEmpty()) {
			// As an element name, an unprefixed name resolves in the default namespace. A prefix
			// with no binding makes this throw IllegalNameException.
			ExpandedQName expName = getExpandedName(name, false);
			if (cdataElements.contains(expName))
				result = true;
		}

		return result;
	}

	/**
	 * Initialize the serialized state of the output document before
	 * any nodes are written.
	 */

	protected void initState()
	{
		elementCount = 0;
		startTagOpen = false;
		noEscape = false;
		indentLevel = 0;
		// -1 matches no node type, meaning nothing has been written yet.
		nodeType = -1;
		forceDTD = false;
	}

	/**
	 * Push the current serialized state before serializing
	 * a child element, and open a new namespace scope.
	 */

	protected void pushState()
	{
		// Four entries are pushed per element, and popState must take them off in exactly the
		// reverse order.
		stateStack.push(children ? Boolean.TRUE : Boolean.FALSE);
		stateStack.push(elementName);
		stateStack.push(cdataOutput ? Boolean.TRUE : Boolean.FALSE);

		stateStack.push(xmlSpace == XML_SPACE_DEFAULT ? xmlSpaceDefault : xmlSpacePreserve);

		currentNamespaces.push();
	}

	/**
	 * Pop the current serialized state after serializing
	 * a child element. The parent serialized state is accessible from
	 * here.
	 */

	protected void popState()
	{
		currentNamespaces.pop();

		xmlSpace = (Integer) stateStack.pop();

		cdataOutput = (Boolean) stateStack.pop();
		elementName = (String) stateStack.pop();
		children = (Boolean) stateStack.pop();
	}

	/**
	 * Attribute names without prefixes don't get the default namespace;
	 * element names do.
	 */

	protected ExpandedQName getExpandedName(String qualifiedName, boolean isAttribute) throws IllegalNameException {

		ExpandedQName expName;

		int i = qualifiedName.indexOf(':');
		// Declarations such as 'xmlns:p' are kept whole as an unprefixed local name. The 'xmlns'
		// prefix is then never looked up, and the name is written back unchanged.
		if (i == -1 || (isAttribute && qualifiedName.startsWith("xmlns"))) {
			if (isAttribute) {
				return new ExpandedQName("", qualifiedName, "");
			}
			else {
				NamespaceName name = currentNamespaces.getNamespaceName("");
				if (name != null)
					expName = new ExpandedQName(name, qualifiedName, "");
				else
					throw new IllegalNameException();
			}
		}
		else {
			String prefix = qualifiedName.substring(0, i);
			String localName = qualifiedName.substring(i + 1, qualifiedName.length());
			NamespaceName name = currentNamespaces.getNamespaceName(prefix);
			if (name != null)
				expName = new ExpandedQName(name, localName, prefix);
			else
				throw new IllegalNameException();
		}

		return expName;
	}

	/**
	 * Write an attribute as name="value" with the value encoded.
	 */

	protected void outputXMLAttribute(ExpandedQName name, String value) throws IOException
	{
		writer.write(' ');
		String prefix = name.getPrefix();
		if (prefix != null && prefix.length() > 0) {
			writer.write(prefix);
			writer.write(':');
		}
		writer.write(name.getLocalPart());
		writer.write('=');
		XMLUtil.encodeAttribute(writer, value);
	}

	protected int elementCount = 0;
	protected boolean startTagOpen = false;
	protected boolean noEscape = false;
	protected boolean forceDTD = false;
	protected int indentLevel = 0;
	protected int nodeType = -1;
	protected List attributeNames = new ArrayList(16);
	protected List attributeValues = new ArrayList(16);
	protected boolean children = false;
	protected String elementName;
	protected NamespaceStack currentNamespaces = new NamespaceStack();
	protected boolean cdataOutput = false;
	protected Stack stateStack = new Stack();

	protected static final int XML_SPACE_DEFAULT = 0;
	protected static final int XML_SPACE_PRESERVE = 1;
	protected static final Integer xmlSpaceDefault = new Integer(XML_SPACE_DEFAULT);
	protected static final Integer xmlSpacePreserve = new Integer(XML_SPACE_PRESERVE);
	protected int xmlSpace = XML_SPACE_DEFAULT;
}

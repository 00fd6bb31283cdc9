/*
 * Static helpers for DOM-based XML: copying nodes between documents, finding children and
 * descendants by name or attribute, reading and editing attributes and text, parsing bytes or
 * strings into documents, and writing documents back out. Many of them meet in one localization
 * path. loadXMLFromFile reads and parses a file and then loads a matching .xlf translation file.
 * localizeXMLWithXLIFF gathers each trans-unit id and its source text into XLFInfo records. It
 * then walks the document and replaces each xlfid(...) marker in attributes and text with the
 * matching text, or rebuilds the marker when none matches. When no translation document is usable,
 * an XLIFF body is built from the markers' own inline text, and each parse outcome travels in an
 * XMLParseResults holding either a document or an error message.
 */
package com.novell.admin.sharedcontentv1;

import com.novell.emframe.dev.TaskContext;
import com.novell.xml.dom.DOMUtil;
import com.novell.xml.dom.DOMWriter;
import com.novell.xml.dom.DocumentFactory;
import com.novell.xml.parser.XMLParser;
import com.novell.xml.parser.XMLParserFactory;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Vector;

import org.w3c.dom.Attr;
import org.w3c.dom.CDATASection;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ProcessingInstruction;
import org.w3c.dom.Text;

/**
 * Every member is static; the nested XMLParseResults and XLFInfo carry results between the parsing
 * and localization steps, and the constants at the end name the XLIFF elements and the default
 * encoding those steps rely on.
 */
public class SharedXMLUtil
{

/**
 * Copies only the document element, deeply, into a new document from DocumentFactory; nodes
 * outside the root, such as prolog processing instructions or top-level comments, are not carried
 * over. A null document, or one without a root, yields an empty new document.
 */
public static Document cloneDocument( final Document iodDoc )
	{
	Document clone = DocumentFactory.newDocument();

	Element element = null == iodDoc ? null : iodDoc.getDocumentElement();
	if ( null != element )
		{
		clone.appendChild( copyNode( clone, element ) );
		}

	return clone;
	}
/**
 * Deep-copy shorthand; the per-type rules are in the three-argument form.
 */
public static Node copyNode( final Document iodDoc, final Node iod_node )
	{ return copyNode( iodDoc, iod_node, true ); }

/**
 * Re-creates the node through the target document's non-namespace factory methods, so copies carry
 * qualified names but no namespace URI. An element's attributes are always copied; deep only
 * decides whether child nodes are recursed into. Node types without a case here, such as
 * documents, document types, entities and notations, give null, and any DOMException raised while
 * creating a node is swallowed and also gives null.
 */
public static Node copyNode( final Document iodDoc, final Node iod_node, boolean deep )
	{
	Node copy = null;

	try
		{
		switch ( iod_node.getNodeType() )
			{
			case Node.ATTRIBUTE_NODE :
				{
				Attr attr = (Attr) iod_node;

				// The attribute is copied by name and value only; the copy is not attached to any
				// element.
				Attr copyAttr = iodDoc.createAttribute( attr.getName() );
				copyAttr.setValue( attr.getValue() );

				copy = copyAttr;
				}
			break;
			case Node.CDATA_SECTION_NODE :
				copy = iodDoc.createCDATASection( ((CDATASection) iod_node).getData() );
			break;
			case Node.COMMENT_NODE :
				copy = iodDoc.createComment( iod_node.getNodeValue() );
			break;
			case Node.DOCUMENT_FRAGMENT_NODE :
				{
				// A fragment's children are always walked, and deep is passed down so each child's
				// own descendants follow the same flag.
				copy = iodDoc.createDocumentFragment();

				NodeList nodes = iod_node.getChildNodes();
				Node child = null;
				for ( int i = 0 ; i < nodes.getLength() ; i++ )
					{
					child = nodes.item( i );
					copy.appendChild( copyNode( iodDoc, child, deep ) );
					}
				}
			break;
			case Node.ELEMENT_NODE :
				{
				Element element = (Element) iod_node;

				// The element is re-created under getNodeName, i.e. the name as written including
				// any prefix, e.g. "ns:item".
				Element copyElement = iodDoc.createElement( element.getNodeName() );

				NamedNodeMap attrs = element.getAttributes();
				Attr attr = null;

				// Attributes go through setAttribute, so only the flattened string value of each
				// one is kept on the copy.
				for ( int i = 0 ; i < attrs.getLength() ; i++ )
					{
					attr = (Attr) attrs.item( i );
					copyElement.setAttribute( attr.getName(), attr.getValue() );
					}

				if ( deep )
					{
					NodeList nodes = element.getChildNodes();
					Node child = null;
					for ( int i = 0 ; i < nodes.getLength() ; i++ )
						{
						child = nodes.item( i );
						copyElement.appendChild( copyNode( iodDoc, child, deep ) );
						}
					}

				copy = copyElement;
				}
			break;
			case Node.ENTITY_REFERENCE_NODE :
				// Only the reference name is copied.
				copy = iodDoc.createEntityReference( iod_node.getNodeName() );
			break;
			case Node.PROCESSING_INSTRUCTION_NODE :
				{
				copy = iodDoc.createProcessingInstruction( iod_node.getNodeName(), iod_node.getNodeValue() );
				}
			break;
			case Node.TEXT_NODE :
				copy = iodDoc.createTextNode( ((Text) iod_node).getData() );
			break;
			}
		}
	catch ( DOMException e )
		{ }

	return copy;
	}

/**
 * Deep-copy shorthand for renaming an element.
 */
public static Node copyNodeAs( final Document iodDoc, final Node iod_node, final String iniNewTagName )
	{ return copyNodeAs( iodDoc, iod_node, iniNewTagName, true ); }

/**
 * Copies like copyNode, but the top element gets iniNewTagName, while its attributes keep their
 * names and its descendants keep their original tag names. A non-element node goes to copyNode
 * unchanged and the new name is ignored. Example: renaming <old a="1"><kid/></old> to "new" gives
 * <new a="1"><kid/></new>.
 */
public static Node copyNodeAs( final Document iodDoc, final Node iod_node, final String iniNewTagName, boolean deep )
	{
	Node copy = null;

	if ( Node.ELEMENT_NODE != iod_node.getNodeType() )
		{ return copyNode( iodDoc, iod_node, deep ); }

	Element element = (Element) iod_node;

	Element copyElement = iodDoc.createElement( iniNewTagName );

	NamedNodeMap attrs = element.getAttributes();
	Attr attr = null;

	for ( int i = 0 ; i < attrs.getLength() ; i++ )
		{
		attr = (Attr) attrs.item( i );
		copyElement.setAttribute( attr.getName(), attr.getValue() );
		}

	if ( deep )
		{
		NodeList nodes = element.getChildNodes();
		Node child = null;
		for ( int i = 0 ; i < nodes.getLength() ; i++ )
			{
			child = nodes.item( i );
			copyElement.appendChild( copyNode( iodDoc, child, deep ) );
			}
		}

	copy = copyElement;

	return copy;
	}

/**
 * Searches all descendants of iod_context in document order, not only direct children, and returns
 * the first match; when nothing matches, item(0) on the empty list gives null.
 */
public static Element findElement( final Element iod_context, final String iniTagName )
	{
	NodeList senders = iod_context.getElementsByTagName( iniTagName );

	if ( null == senders )
		{ return null; }

	return (Element) senders.item( 0 );
	}

/**
 * Walks every descendant named iniChildTagName in document order and returns the first whose
 * attribute iniAttributeTag equals iniAttributeValue, ignoring case. Returns null when the parent
 * is null or nothing matches; keepSearching ends the loop at the first hit.
 */
public static Element findElement( final Element iod_parent,
							 final String iniChildTagName,
							 final String iniAttributeTag,
							 final String iniAttributeValue )
	{
	Element child = null;

	if ( null == iod_parent )
		{ return child; }

	NodeList nodes = iod_parent.getElementsByTagName( iniChildTagName );

	if ( null == nodes )
		{ return child; }

	int numNodes = nodes.getLength();
	boolean keepSearching = true;
	for ( int i = 0 ; ( i < numNodes ) && keepSearching ; i++ )
		{
		Element node = (Element) nodes.item( i );

		String attributeValue = node.getAttribute( iniAttributeTag );
		if ( (null != attributeValue) && attributeValue.equalsIgnoreCase( iniAttributeValue ) )
			{
			child = node;
			keepSearching = false;
			}
		}

	return child;
	}

/**
 * Like the four-argument findElement, but gathers every match in document order. Returns null
 * rather than an empty list when the parent is null or nothing matches, so callers must check for
 * null before iterating. Attribute values that fail SharedUtil.hasString never match.
 */
public static ArrayList findElements( final Element iod_parent, final String iniChildTagName,
										final String iniAttributeTag, final String iniAttributeValue )
	{
	ArrayList elements = null;

	if ( null == iod_parent )
		{ return elements; }

	NodeList nodes = iod_parent.getElementsByTagName( iniChildTagName );

	if ( null == nodes )
		{ return elements; }

	int numNodes = nodes.getLength();
	String attributeValue = null;
	for ( int i = 0 ; i < numNodes ; i++ )
		{
		Element node = (Element) nodes.item( i );

		attributeValue = node.getAttribute( iniAttributeTag );
		if ( SharedUtil.hasString( attributeValue ) && attributeValue.equalsIgnoreCase( iniAttributeValue ) )
			{
			// The list is created only on the first match, which is why no match leaves the result
			// null.
			if ( null == elements )
				{ elements = new ArrayList(); }

			elements.add( node );
			}
		}

	return elements;
	}

/**
 * Collects direct element children only, in order, skipping text, comments and other node types. A
 * null parent gives an empty array, never null.
 */
public static Node[] getAllChildElements( final Node iod_parent )
	{
	if ( null == iod_parent )
		{ return new Node[ 0 ]; }

	Vector elements = new Vector();

	NodeList nodes = iod_parent.getChildNodes();

	int numNodes = nodes.getLength();
	for ( int i = 0 ; i < numNodes ; i++ )
		{
		Node node = nodes.item( i );
		if ( Node.ELEMENT_NODE == node.getNodeType() )
			{ elements.addElement(node); }
		}

	return (Node[]) elements.toArray( new Node[ 0 ] );
	}

/**
 * Collects direct children whose lowercased name matches any pattern in the array. A pattern
 * ending in '*' matches by prefix, otherwise by whole name, both ignoring case; with {"item*",
 * "Note"}, children named ItemList, note and other give ItemList and note. A child matching two
 * patterns is added once per pattern, because the inner loop does not stop at the first match. An
 * array of one entry is handed to the single-pattern form.
 */
public static Node[] getAllChildrenOfType( final Node iod_parent, final String[] iniaryChildTypes )
	{
	int typesChecked = (null == iniaryChildTypes) ? 0 : iniaryChildTypes.length;
	if ( iniaryChildTypes.length <= 1 )
		{ return getAllChildrenOfType( iod_parent, iniaryChildTypes[ 0 ] ); }

	Vector children = new Vector();

	NodeList nodes = iod_parent.getChildNodes();

	int numNodes = nodes.getLength();
	for ( int i = 0 ; i < numNodes ; i++ )
		{
		Node child = nodes.item( i );

		String childName = child.getNodeName().toLowerCase();
		for ( int j = 0 ; j < typesChecked ; j++ )
			{
			String type = iniaryChildTypes[ j ];
			// The star is checked on the last character and stripped before lowercasing, so "Opt*"
			// becomes the prefix "opt"; each pattern is reprocessed for every child.
			boolean useStartsWith = ( '*' == type.charAt( type.length() - 1 ) );
			if ( useStartsWith )
				{ type = type.substring( 0 , type.length() - 1 ); }
			type = type.toLowerCase();

			boolean match;

			if ( useStartsWith )
				{ match = childName.startsWith( type ); }
			else
				{ match = childName.equals( type ); }

			if ( match )
				{ children.addElement(child); }
			}
		}

	return (Node[]) children.toArray( new Node[ 0 ] );
	}

/**
 * A null parent, or a pattern failing SharedUtil.hasString, gives an empty array. Non-element
 * children take part under their DOM names such as "#text", so a lone "*" becomes an empty prefix
 * and matches every child of any type.
 */
public static Node[] getAllChildrenOfType( final Node iod_parent, final String iniChildType )
	{
	if ( (null == iod_parent) || !SharedUtil.hasString( iniChildType ) )
		{ return new Node[ 0 ]; }

	String childType = iniChildType;
	// A trailing star means prefix matching: "opt*" keeps "opt" and then matches Option, OPT and
	// optional.
	boolean useStartsWith = ( '*' == childType.charAt( childType.length() - 1 ) );
	if ( useStartsWith )
		{ childType = childType.substring( 0 , childType.length() - 1 ); }
	childType = childType.toLowerCase();

	Vector children = new Vector();

	NodeList nodes = iod_parent.getChildNodes();

	boolean match = false;
	Node child = null;
	String childName = null;
	int numNodes = nodes.getLength();
	for ( int i = 0 ; i < numNodes ; i++ )
		{
		child = nodes.item( i );
		childName = child.getNodeName().toLowerCase();

		if ( useStartsWith )
			{ match = childName.startsWith( childType ); }
		else
			{ match = childName.equals( childType ); }

		if ( match )
			{ children.addElement(child); }
		}

	return (Node[]) children.toArray( new Node[ 0 ] );
	}

/**
 * Scans the owner's attribute map and returns the value of the first attribute whose name equals
 * iniAttributeName ignoring case, e.g. "ID" finds id="7" and gives "7". Returns null for a null
 * owner, a name failing SharedUtil.hasString, no match, or a node without an attribute map.
 */
public static String getAttributeValue( final Node iod_owner, final String iniAttributeName )
	{
	String value = null;

	if ( (null == iod_owner) || !SharedUtil.hasString( iniAttributeName ) )
		{ return value; }

	NamedNodeMap map = iod_owner.getAttributes();

	// getAttributes is null for nodes that are not elements; a size of zero then skips the loop.
	int size = (null == map) ? 0 : map.getLength();
	for ( int i = 0 ; i < size ; i++ )
		{
		Node attr = map.item( i );

		if ( attr.getNodeName().equalsIgnoreCase( iniAttributeName ) )
			{
			value = attr.getNodeValue();

			break;
			}
		}

	return value;
	}


	/*
		Return the attribute value ( using {@link #getAttributeValue( Node owner, String attributeName)}
		but guarantee the value to be not null. instead return the zero-length string "".
	*/
public static String getAttributeValue_NonNull( final Node iod_owner, final String iniAttributeName )
	{
	String value = getAttributeValue( iod_owner, iniAttributeName );

	if ( null == value )
		{ value = ""; }

	return value;
	}

/**
 * Despite its name, this searches the whole document with getElementsByTagName, so the root itself
 * or any nested element can be returned. Gives the first in document order, or null.
 */
public static Element getChildElementByTagName( final Document iod_doc, final String ini_name )
	{
	Element child = null;

	NodeList children = iod_doc.getElementsByTagName( ini_name );
	if ( 0 < children.getLength() )
		{ child = (Element) children.item( 0 ); }

	return child;
	}

/**
 * Also searches every descendant of iod_parent, not only direct children; returns the first in
 * document order, or null.
 */
public static Element getChildElementByTagName( final Element iod_parent, final String ini_name )
	{
	Element child = null;

	NodeList children = iod_parent.getElementsByTagName( ini_name );
	if ( 0 < children.getLength() )
		{ child = (Element) children.item( 0 ); }

	return child;
	}

/**
 * Looks at direct children only and returns the first whose name equals iniNodeType and whose
 * attribute iniAttrName equals iniAttrValue. Both names and the value are compared ignoring case,
 * through getAttributeValue; returns null when none match.
 */
public static Node getChildNodeWithAttr( final Node iod_parent, final String iniNodeType, final String iniAttrName, final String iniAttrValue )
	{
	NodeList nodes = iod_parent.getChildNodes();

	int size = nodes.getLength();
	for ( int i = 0 ; i < size ; i++ )
		{
		Node child = nodes.item( i );

		String childNodeName = child.getNodeName();

		// The null check comes before equalsIgnoreCase, so children lacking the attribute are
		// skipped instead of failing.
		if ( ( childNodeName.equalsIgnoreCase( iniNodeType ) ) &&
			 ( null != getAttributeValue( child, iniAttrName ) ) &&
			 getAttributeValue( child, iniAttrName ).equalsIgnoreCase( iniAttrValue ) )
			{ return child;  }
		}

	return null;
	}

/*
*	Get a byte array representing the given string.
*	@param iniString The string whose bytes are to be acquired.
*	@return A byte array representing the string. Never null.
*/
public static byte[] getEncodedBytes( final String iniString )
	{ return getEncodedBytes( iniString, XML_ENCODING ); }

/*
*	Get a byte array representing the given string.
*	@param iniString The string whose bytes are to be acquired.
*	@param iniEncoding the String encoding to use. If null, String.getBytes() is called.
*	@return A byte array representing the string. Never null.
*/
public static byte[] getEncodedBytes( final String iniString, final String iniEncoding )
	{
	byte[] bytes;

	if ( SharedUtil.hasString( iniString ) )
		{
		try
			{
			if ( SharedUtil.hasString( iniEncoding ))
				{ bytes = iniString.getBytes( iniEncoding ); }
			else
				{ bytes = iniString.getBytes(); }
			}
		catch ( UnsupportedEncodingException e )
			{
			// An unsupported encoding is logged through SharedUtil.debugStackTrace and yields an
			// empty array instead of an exception.
			SharedUtil.debugStackTrace( e );
			bytes = new byte[ 0 ];
			}
		}
	else
		{ bytes = new byte[ 0 ]; }

	return bytes;
	}

/*
*	Converts the contents of the given ByteArrayOutputStream into a string.
*	@param iob_bytes ByteArrayOutputStream whose {@link ByteArrayOutputStream#toString()} is to be acquired.
*	@return The decoded string, or "" if the encoding is not supported.
*/
public static String getEncodedString( final ByteArrayOutputStream iob_bytes )
	{ return getEncodedString( iob_bytes, XML_ENCODING ); }

/*
*	Converts the contents of the given ByteArrayOutputStream into a string.
*	@param iob_bytes ByteArrayOutputStream whose {@link ByteArrayOutputStream#toString()} is to be acquired.
*	@param iniEncoding the String encoding to use. If null, ByteArrayOutputStream.toString() is called.
*	@return The decoded string, or "" if the encoding is not supported.
*/
public static String getEncodedString( final ByteArrayOutputStream iob_bytes, final String iniEncoding )
	{
	String str;

	try
		{
		if ( SharedUtil.hasString( iniEncoding ))
			{ str = iob_bytes.toString( iniEncoding ); }
		else
			{ str = iob_bytes.toString(); }
		}
	catch ( UnsupportedEncodingException e )
		{
		SharedUtil.debugStackTrace( e );
			str = "";
		}

	return str;
	}

/**
 * Scans the child list by index and returns the first direct child that is an element. Returns
 * null for a null parent or when every child is text, a comment or similar.
 */
public static Element getFirstChildElement( final Node iod_parent )
	{
	if ( null == iod_parent )
		{ return null; }

	NodeList nodes = iod_parent.getChildNodes();

	int numNodes = nodes.getLength();
	for ( int i = 0 ; i < numNodes ; i++ )
		{
		Node node = nodes.item( i );
		if ( Node.ELEMENT_NODE == node.getNodeType() )
			{ return (Element) node; }
		}

	return null;
	}

/**
 * Returns the first direct child, in document order, whose node name equals any entry ignoring
 * case. Children form the outer loop, so the earliest child wins, not the earliest type: with
 * types {"b", "a"} and children a then b, the a child is returned. Returns null for a null parent,
 * a null or empty type array, or no match.
 */
public static Node getFirstChildOfType( final Node iod_parent, final String[] iniaryChildTypes )
	{
	if ( null == iod_parent )
		{ return null; }

	int typesChecked = (null == iniaryChildTypes) ? 0 : iniaryChildTypes.length;
	if ( 0 == typesChecked )
		{ return null; }

	NodeList nodes = iod_parent.getChildNodes();

	int numNodes = nodes.getLength();
	for ( int i = 0 ; i < numNodes ; i++ )
		{
		Node child = nodes.item( i );

		String nodeName = child.getNodeName();
		for ( int j = 0 ; j < typesChecked ; j++ )
			{
				if ( nodeName.equalsIgnoreCase( iniaryChildTypes[ j ] ) )
					{ return child; }
			}
		}

	return null;
	}

/**
 * Wraps the single name in a one-entry array.
 */
public static Node getFirstChildOfType( final Node iod_parent, final String iniChildType )
	{ return getFirstChildOfType( iod_parent, new String[] { iniChildType } ); }

/*
 *	Get the first child of a node possibly constructing a one if it doesnt exist.
 */
public static Node getFirstChildOfType( final Node iod_parent,  final String[] iniaryChildTypes, final boolean ini_addTypeIfNeeded )
	{
	// An existing match is returned first; only when there is none and adding is allowed is a new
	// element created.
	Node child = getFirstChildOfType( iod_parent, iniaryChildTypes );

	if ( ( null == child ) && ini_addTypeIfNeeded )
		{
		if ( (null == iniaryChildTypes) || (0 == iniaryChildTypes.length) )
			{ return null; }

		// The new element is named exactly iniaryChildTypes[0], is created through the parent's
		// owner document, and is appended after all existing children, so repeating the same call
		// finds it instead of adding another.
		Element typeElem = iod_parent.getOwnerDocument().createElement( iniaryChildTypes[ 0 ] );
		iod_parent.appendChild( typeElem );
		child = typeElem;
		}

	return child;
	}

/*
 *	Get the first child of a node possibly constructing a one if it doesnt exist.
 */
public static Node getFirstChildOfType( final Node iod_parent,  final String iniChildType, final boolean ini_addTypeIfNeeded )
	{ return getFirstChildOfType( iod_parent, new String[] { iniChildType }, ini_addTypeIfNeeded ); }

/**
 * Same result as getFirstChildElement but typed as Node, found by following getFirstChild and
 * getNextSibling until an Element appears. The loop body is empty; the loop variable ends as the
 * answer, or null.
 */
public static Node getFirstElementChild( final Node iod_parent )
	{
	Node child = null;

	if ( null != iod_parent )
		{
		for ( child = iod_parent.getFirstChild() ; ( null != child ) && !( child instanceof Element ) ; child = child.getNextSibling())
			{ }
		}

	return child;
	}

/**
 * Walks forward from iod_context's next sibling and returns the first whose name equals
 * iniTargetType ignoring case, passing over siblings with other names, text nodes included.
 * Returns null if none match or the context is null.
 */
public static Node getNextNamedSibling( final Node iod_context, final String iniTargetType )
	{
	if ( null == iod_context )
		{ return null; }

	for ( Node next = iod_context.getNextSibling() ; null != next ; next = next.getNextSibling() )
		{
		if ( next.getNodeName().equalsIgnoreCase( iniTargetType ) )
			{ return next; }
		}

	return null;
	}

/**
 * Gives the zero-based position of iod_child among the parent's children that share its name,
 * ignoring case; children with other names do not advance the count. Example: with children a, b,
 * A, a and the last one passed in, the result is 2. Returns -1 for null arguments or when
 * iod_child, compared by identity, is not among the children.
 */
public static int getNodeIndexByName( final Node iod_parent, final Node iod_child )
	{
	if ( (null == iod_child) || (null == iod_parent) )
		{ return -1; }

	String name = iod_child.getNodeName();
	NodeList children = iod_parent.getChildNodes();
	Node child = null;
	int childIndex = 0;
	int numNodes = children.getLength();
	for ( int i = 0 ; i < numNodes ; i++ )
		{
		child = children.item( i );
		if ( child.getNodeName().equalsIgnoreCase( name ) )
			{
			if ( iod_child == child )
				{ return childIndex; }

			childIndex++;
			}
		}

	return -1;
	}

/**
 * When iniRequiredType fails SharedUtil.hasString, the root is returned unchecked. Otherwise its
 * name must match exactly and case-sensitively, unlike most lookups in this class, and a mismatch
 * gives null. A null document or one without a root also gives null.
 */
static public Element getRootElement( final Document iod_doc, final String iniRequiredType )
	{
	if ( null == iod_doc )
		{ return null; }

	Element root = iod_doc.getDocumentElement();
	if ( null == root )
		{ return null; }

	if ( !SharedUtil.hasString( iniRequiredType ) )
		{ return root; }

	if ( !root.getNodeName().equals( iniRequiredType ) )
		{ root = null; }

	return root;
	}

/**
 * Looks only among the direct children of iod_doc, which for a Document are the nodes around the
 * root. Returns the first processing instruction whose target equals iniTarget exactly; returns
 * null when the target fails SharedUtil.hasString or nothing matches.
 */
static public ProcessingInstruction getProcessingInstruction( final Node iod_doc, final String iniTarget )
	{
	if ( !SharedUtil.hasString( iniTarget ) )
		{ return null; }

	NodeList children = iod_doc.getChildNodes();

	if ( ( null != children ) && ( 0 < children.getLength() ) )
		{
		for (int index=0; index < children.getLength(); index++)
			{
			Node checkNode = children.item( index );

			// lets look for the processing instruction
			if ( Node.PROCESSING_INSTRUCTION_NODE == checkNode.getNodeType() )
				{
				ProcessingInstruction child = (ProcessingInstruction) checkNode;

				if ( iniTarget.equals( child.getTarget() ) )
					{ return child; }
				}
			}
		}

	return null;
	}

/**
 * Returns the root with no name requirement.
 */
static public Element getRootElement( final Document iod_doc )
	{ return getRootElement( iod_doc, null ); }

/**
 * Returns the first direct child that is a text or CDATA node; with mixed content such as
 * <a>x<b/>y</a>, only the "x" node is returned. Returns null for a null parent or when there is no
 * such child.
 */
public static Node getTextNodeChild( final Node iod_parent )
	{
	if ( null == iod_parent )
		{ return null; }

	NodeList children = iod_parent.getChildNodes();

	Node child = null;
	int numNodes = children.getLength();
	for ( int i = 0 ; i < numNodes ; i++ )
		{
		child = children.item( i );

		if ( null == child )
			{ continue; }

		switch ( child.getNodeType() )
			{
			case Node.CDATA_SECTION_NODE :
			case Node.TEXT_NODE :
				return child;
			}
		}

	return null;
	}

/*
*	Get the value of child text node ( if it exists ) of the given DOM node.
*	@param iod_parent The DOM node whose text node is the target.
*	@return The text node value or null. If one doesn't exist, null is returned.
*/
public static String getTextNodeChild_Value( final Node iod_parent )
	{
	Node textNode = getTextNodeChild( iod_parent );
	return ( null == textNode ) ? null : textNode.getNodeValue();
	}

/**
 * Same as getTextNodeChild_Value, except that null becomes "".
 */
public static String getTextNodeChild_Value_NonNull( final Node iod_parent )
	{
	String value = getTextNodeChild_Value( iod_parent );
	return ( null == value ) ? "" : value ;
	}

/**
 * Mirror of getNextNamedSibling, walking backwards from the previous sibling.
 */
public static Node getPreviousNamedSibling( final Node iod_context, final String iniTargetType )
	{
	if ( null == iod_context )
		{ return null; }

	for ( Node prev = iod_context.getPreviousSibling() ; null != prev ; prev = prev.getPreviousSibling() )
		{
		if ( prev.getNodeName().equalsIgnoreCase( iniTargetType ) )
			{ return prev; }
		}

	return null;
	}

/**
 * Extracts the id from a marker of the form xlfid(id). The expression must start exactly with
 * XML_XLFID, have '(' right after it and a ')' later, and any text after ')' is ignored. Example:
 * "xlfid(ok)" has length 9, with '(' at 5 and ')' at 8, giving "ok". Anything else, including
 * null, gives null.
 */
public static String getXLFID( final String iniExpression )
	{
	int expr_len = ( null == iniExpression ) ? 0 : iniExpression.length();
	int id_start = XML_XLFID.length();
	// The length must exceed the prefix length plus 3, i.e. 8 characters, so an expression such as
	// "xlfid(a)" of length 8 returns null.
	if ( expr_len <= (id_start + 3) )
		{ return null; }

	String id = iniExpression.substring( 0, id_start );
	if ( !id.equals( XML_XLFID ) )
		{ return null; }

	// The search for ')' starts at the end of the prefix, so the first ')' after it closes the id.
	int id_end = iniExpression.indexOf( ')', id_start );
	if ( ( '(' == iniExpression.charAt( id_start ) ) && ( 0 <= id_end ) )
		{ return iniExpression.substring( ( id_start + 1 ), id_end ); }

	return null;
	}

public static XLFInfo getXLFInfo( final String iniExpression ) { return getXLFInfo( iniExpression, null ); }
/**
 * Parses like getXLFID but keeps both parts: the id between the parentheses, and everything after
 * ')' as the value. Example: "xlfid(ok)Okay" gives id "ok" and value "Okay". XLFInfo may replace
 * the value with a resource string when a TaskContext is supplied, and decides whether the entry
 * is complete.
 */
public static XLFInfo getXLFInfo( final String iniExpression, TaskContext iniTaskContext )
	{
	int expr_len = ( null == iniExpression ) ? 0 : iniExpression.length();
	int id_start = XML_XLFID.length();
	if ( expr_len <= (id_start + 3) )
		{ return null; }

	String xlfid = iniExpression.substring( 0, id_start );
	if ( !xlfid.equals( XML_XLFID ) )
		{ return null; }

	int id_end = iniExpression.indexOf( ')', id_start );

	if ( ( '(' == iniExpression.charAt( id_start ) ) && ( 0 <= id_end ) )
		{ return new XLFInfo( iniExpression.substring( ( id_start + 1 ), id_end ), iniExpression.substring( id_end + 1 ), iniTaskContext ); }

	return null;
	}

/**
 * Inserts iod_new before the current first child, or appends it when there are no children, so
 * either way it ends up first.
 */
public static void insertAsFirstChild( Node iod_parent, Node iod_new )
	{
	NodeList list = iod_parent.getChildNodes();

	int size = ( null == list ) ? 0 : list.getLength();
	if ( 0 == size )
		{ iod_parent.appendChild( iod_new ); }
	else
		{ iod_parent.insertBefore( iod_new, list.item( 0 ) ); }
	}

/**
 * Loads and parses without any localization, since no locale is given.
 */
public static XMLParseResults loadXMLFromFile( final String iniLocaleFolder, final String iniTargetFileName )
			throws java.io.FileNotFoundException, java.io.IOException
			{ return loadXMLFromFile( iniLocaleFolder, iniTargetFileName, null, null ); }

public static XMLParseResults loadXMLFromFile( final String iniLocaleFolder, final String iniTargetFileName,
														   final String iniLocale) throws java.io.FileNotFoundException, java.io.IOException
														   { return loadXMLFromFile( iniLocaleFolder, iniTargetFileName, iniLocale, null ); }

/**
 * Loads and parses the file, then localizes it only when parsing succeeded and a locale is given.
 * The translation file sits in the same folder and is named after the file without its last
 * extension, plus "_" + locale + ".xlf"; "dialog.xml" with "de" reads "dialog_de.xlf". If that
 * yields no document and the locale is not "en", "dialog_en.xlf" is tried. Errors loading the main
 * file propagate, while exceptions loading translation files are caught and turned into error
 * results.
 */
public static XMLParseResults loadXMLFromFile( final String iniLocaleFolder, final String iniTargetFileName,
														   final String iniLocale, TaskContext iniTaskContext ) throws java.io.FileNotFoundException, java.io.IOException
	{
	boolean haveLocale = SharedUtil.hasString( iniLocale );

	XMLParseResults xmlResults = loadXMLFromFile_Impl( iniLocaleFolder, iniTargetFileName );

	// only a successfully loaded document with a locale gets localized
	if ( (null != xmlResults.m_xmlDocument) && haveLocale )
		{
		// in this case lets try to load the translation strings
		String baseFileName = iniTargetFileName;
		// With no dot, the whole name is kept, so "readme" becomes "readme_de.xlf".
		int dotIndex = baseFileName.lastIndexOf( '.' );

		if ( 0 <= dotIndex )
			{ baseFileName = baseFileName.substring( 0, dotIndex ); }

		String localeFileName = baseFileName + "_" + iniLocale + ".xlf";

		XMLParseResults xmlTransResults = null;
		try
			{
			xmlTransResults = loadXMLFromFile_Impl( iniLocaleFolder, localeFileName );

			// Only a parse error reported inside the results reaches the request attribute;
			// exceptions such as a missing file are caught below and recorded in the local results
			// only.
			if ( SharedUtil.hasString( xmlTransResults.m_errorMessage ) )
				{ iniTaskContext.getRequest().setAttribute( "Common.XLF.Error", xmlTransResults.m_errorMessage ); }
			}
		catch ( Throwable th )
			{ xmlTransResults = new XMLParseResults( SharedStrings.getThrowableDisplayString( th ) ); }

		// The English fallback is skipped when the locale is already "en", since it would reload
		// the same file name.
		if ( ( null == xmlTransResults.m_xmlDocument ) && !iniLocale.equals( "en" ) )
			{
			localeFileName = baseFileName + "_en.xlf";

			try { xmlTransResults = loadXMLFromFile_Impl( iniLocaleFolder, localeFileName ); }
			catch ( Throwable th ) { xmlTransResults = new XMLParseResults( SharedStrings.getThrowableDisplayString( th ) ); }
			}

		// now lets parse the document to get the localization strings and ids
		// and replace them in the xml document with the localized versions.
		localizeXMLWithXLIFF( xmlResults.m_xmlDocument, xmlTransResults.m_xmlDocument, iniTaskContext );
		}

	return xmlResults;
	}

public static void localizeXMLWithXLIFF( final Document iod_document, final Document iniTransDocument )
	{ localizeXMLWithXLIFF( iod_document, iniTransDocument, null ); }

/**
 * Collects XLFInfo records from each trans-unit in the translation document, then hands them to
 * localizeXMLWithXLIFF_Impl to rewrite the markers in place. The translation root must be named
 * exactly "xliff". Otherwise, including when the translation document is null, an XLIFF tree is
 * built from the document's own xlfid(id)text markers, so their inline texts, or resolved resource
 * strings, serve as the translations.
 */
public static void localizeXMLWithXLIFF( final Document iod_document, final Document iniTransDocument, TaskContext iniTaskContext )
	{
	ArrayList localizations = new ArrayList();

	Element transRoot = getRootElement( iniTransDocument, XML_XLIFF );

	if ( null == transRoot )
		{
		Element transDoc = buildInternalXliffDocument();

		buildXliffFromXML( transDoc, getRootElement( iod_document ), iniTaskContext );

		// The built tree is reached again through the body's owner document, whose root is the
		// xliff element.
		transRoot = getRootElement( transDoc.getOwnerDocument(), XML_XLIFF );
		}

	if ( null != transRoot )
		{
		// The expected shape is xliff > file > body > trans-unit[id] > source text. The names file
		// and trans-unit are compared case-sensitively, while body and source are found through
		// getFirstChildOfType ignoring case; only the first body of each file and the first source
		// of each unit count.
		NodeList fileNodes = transRoot.getChildNodes();
		Node fileNode = null;
		int numFileNodes = ( null == fileNodes ) ? 0 : fileNodes.getLength();
		for ( int i = 0 ; i < numFileNodes ; i++ )
			{
			fileNode = fileNodes.item( i );

			if ( fileNode.getNodeName().equals( XML_FILE ) )
				{
				Node bodyNode = getFirstChildOfType( fileNode, XML_BODY );

				if ( null != bodyNode )
					{
					NodeList locNodes = bodyNode.getChildNodes();
					Node transNode = null;
					int numLocNodes = ( null == locNodes ) ? 0 : locNodes.getLength();
					for ( int j = 0 ; j < numLocNodes ; j++ )
						{
						transNode = locNodes.item( j );

						if ( transNode.getNodeName().equals( XML_TRANS_UNIT ) )
							{
							// Units without an id, without a source, or whose source text fails
							// SharedUtil.hasString are skipped. Duplicate ids are all kept, but
							// lookupXLFID uses the first in collection order.
							String transID = getAttributeValue( transNode, XML_ID );

							if ( SharedUtil.hasString( transID ) )
								{
								Node sourceNode = getFirstChildOfType( transNode, XML_SOURCE );

								if ( null != sourceNode )
									{
									String transValue = getTextNodeChild_Value( sourceNode );

									if ( SharedUtil.hasString( transValue ) )
										{
										XLFInfo loc = new XLFInfo( transID, transValue );
										localizations.add( loc );
										}
									}
								}
							}
						}
					}
				}
			}
		}

	// The walk starts at the root element, so nodes outside it are not localized.
	localizeXMLWithXLIFF_Impl( iod_document, getRootElement( iod_document ), (XLFInfo[]) localizations.toArray( new XLFInfo[] { } ) );
	}

/**
 * Encodes with XML_ENCODING (UTF-8) and parses the bytes; any throwable becomes an error result
 * holding its toString text.
 */
public static XMLParseResults parseXMLDocument( final String iniXML )
	{
	try
    	{ return parseXMLDocument( getEncodedBytes( iniXML ) ); }
    catch ( Throwable th )
    	{
    	SharedUtil.debugStackTrace( th );

    	return new XMLParseResults( th.toString() );
    	}
	}

/**
 * Parses with a fresh parser from XMLParserFactory. When the parser reports errors, the document
 * is discarded and the result carries every error message, each followed by a newline; a thrown
 * exception gives its toString text instead. On success, DOMUtil.stripWhitespace is applied to the
 * root before the document is wrapped in the result.
 */
public static XMLParseResults parseXMLDocument( final byte[] inibaryXML )
	{
	Document document = null;
	StringBuffer errMessage = null;
	XMLParseResults results = null;

	try
	    {
	    XMLParser xmlParser = XMLParserFactory.newParser();

	    ByteArrayInputStream byte_stream = new ByteArrayInputStream( inibaryXML );

	    document = xmlParser.parse( byte_stream );

	    // Errors are read from the parser after parse returns, and a document produced alongside
	    // errors is dropped.
	    if ( xmlParser.anyErrors() )
	    	{
	    	document = null;

	    	Vector errorMsgs = xmlParser.getErrorMsgs();
	    	errMessage = new StringBuffer( "" );
	    	for ( int index = 0; index < errorMsgs.size(); index++ )
	    		{ errMessage.append( errorMsgs.elementAt( index ) + "\n" ); }
	    	}
	    else
	    	{
	    	Element root = document.getDocumentElement();

	    	if ( null != root )
	    		{ DOMUtil.stripWhitespace( root ); }
	    	}
	    }
	catch ( Throwable th )
		{
		SharedUtil.debugStackTrace( th );
	    document = null;
		// An error text already gathered from the parser is kept; the exception text is used only
		// when none is present.
		if ( (null == errMessage) || !SharedUtil.hasString( errMessage.toString() ) )
			{ errMessage = new StringBuffer( th.toString() ); }
		}
	finally
		{
		// The result is built in finally, so both the success path and the exception path end with
		// a single XMLParseResults.
		if ( null != document )
			{ results = new XMLParseResults( document ); }
		else
			{ results = new XMLParseResults( errMessage.toString() ); }

		if ( null == results )
			{ SharedUtil.tracePrint( "SharedXMLUtil.parseXMLDocuemnt( 'Null reply' )" ); }
		}

	return results;
	}

/**
 * The scan is case-insensitive, and the removal uses the stored name.
 */
public static void removeAttribute( final Node iod_node, final String iniAttributeName )
	{
	// Does nothing for a null node or a name failing SharedUtil.hasString.
	if ( (null == iod_node) || !SharedUtil.hasString( iniAttributeName ) )
		{ return; }

	NamedNodeMap attribs = iod_node.getAttributes();

	int size = attribs.getLength();
	for ( int i = 0 ; i < size ; i++ )
		{
		Node attrib = attribs.item( i );
		if ( attrib.getNodeName().equalsIgnoreCase( iniAttributeName ) )
			{
			// Removal uses the stored name, so a search name with different case still removes the
			// attribute. The break matters because the map shrinks while size was fixed before the
			// loop.
			attribs.removeNamedItem( attrib.getNodeName() );
			break;
			}
		}

	return;
	}

public static void removeChildNodes( final Node iod_parent )
	{ removeChildNodes( iod_parent, (String) null ); }

/**
 * Removes direct children whose name equals iniRemovalType ignoring case, or every child when the
 * type fails SharedUtil.hasString. It iterates from the end because the child list is live:
 * removing while counting up would shift later children into indexes already visited.
 */
public static void removeChildNodes( final Node iod_parent, final String iniRemovalType )
	{
	NodeList children = iod_parent.getChildNodes();

	for ( int i = ( children.getLength() - 1 ) ; 0 <= i ; i-- )
		{
		Node child = children.item( i );

		if ( !SharedUtil.hasString( iniRemovalType ) || child.getNodeName().equalsIgnoreCase( iniRemovalType ) )
			{ iod_parent.removeChild( child ); }
		}
	}

/**
 * Makes one removal pass per listed type. A null or empty array removes nothing, unlike the
 * single-type form with a null type, which removes everything.
 */
public static void removeChildNodes( final Node iod_parent, final String[] iniRemovalTypes )
	{
	int types = ( null == iniRemovalTypes ) ? 0 : iniRemovalTypes.length;

	for ( int i = 0 ; i < types ; i++ )
		{ removeChildNodes( iod_parent, iniRemovalTypes[ i ] ); }
	}

/**
 * Removes each listed node from the parent, skipping null entries; each node must be a child of
 * iod_parent, as removeChild requires.
 */
public static void removeChildNodes( final Node iod_parent, final Node[] iniRemovalNodes )
	{
	int nodes = ( null == iniRemovalNodes ) ? 0 : iniRemovalNodes.length;

	Node child = null;
	for ( int i = 0 ; i < nodes ; i++ )
		{
		child = iniRemovalNodes[ i ];
		if ( null != child )
			{ iod_parent.removeChild( child ); }
		}
	}

/**
 * Indents as requested and includes the XML declaration.
 */
public static String serializeXMLDocument( final Document iodDoc, final boolean iniIndent )
	{ return serializeXMLDocument( iodDoc, iniIndent, true ); }

/**
 * Writes the node into a UTF-8 byte stream and decodes it with the same encoding. Any failure,
 * including a null stream from writeXMLDocument after an I/O error, ends in an empty string rather
 * than null or an exception.
 */
public static String serializeXMLDocument( final Document iodDoc, final boolean iniIndent, final boolean iniXmlDeclaration )
	{
	String serialization = null;

	try
		{ serialization = getEncodedString( writeXMLDocument( iodDoc, iniIndent, iniXmlDeclaration ) ); }
	catch( Exception e )
		{ }
	finally
		{
		if ( null == serialization )
			{ serialization = ""; }
		}

	return serialization;
	}

/**
 * Accepts only elements; null and other node types are ignored.
 */
public static void setRemoveAttribute( final Node iod_node, final String iniAttributeName, final String iniAttribute )
	{
	if ( (null == iod_node) || !(iod_node instanceof Element) )
		{ return; }

	setRemoveAttribute( (Element) iod_node, iniAttributeName, iniAttribute );
	}

/**
 * Sets the attribute when the value passes SharedUtil.hasString and otherwise removes it, so a
 * value failing that check clears the attribute. Setting uses the exact name given, while removal
 * matches the name ignoring case.
 */
public static void setRemoveAttribute( final Element iod_elem, final String iniAttributeName, final String iniAttribute )
	{
	if ( (null == iod_elem) || !SharedUtil.hasString( iniAttributeName ) )
		{ return; }

	if ( SharedUtil.hasString( iniAttribute ) )
		{ iod_elem.setAttribute( iniAttributeName, iniAttribute ); }
	else
		{ removeAttribute( iod_elem, iniAttributeName ); }

	return;
 	}

/**
 * These overloads fill in the defaults: indentation on, declaration on, and XML_ENCODING (UTF-8).
 */
public static ByteArrayOutputStream writeXMLDocument( final Node iod_doc ) { return writeXMLDocument( iod_doc, true, true, XML_ENCODING ); }
public static ByteArrayOutputStream writeXMLDocument( final Node iod_doc, final boolean iniIndent ) { return writeXMLDocument( iod_doc, iniIndent, true, XML_ENCODING ); }
public static ByteArrayOutputStream writeXMLDocument( final Node iod_doc, final boolean iniIndent, boolean iniXmlDeclaration ) { return writeXMLDocument( iod_doc, iniIndent, iniXmlDeclaration, XML_ENCODING ); }
public static ByteArrayOutputStream writeXMLDocument( final Node iod_doc, final boolean iniIndent, final String iniEncoding ) { return writeXMLDocument( iod_doc, iniIndent, true, iniEncoding ); }

/**
 * Serializes iod_doc with DOMWriter into a fresh in-memory stream. Returns null instead of a
 * partial stream when writing throws an IOException, so callers must handle null;
 * serializeXMLDocument does so by catching.
 */
public static ByteArrayOutputStream writeXMLDocument( final Node iod_doc, final boolean iniIndent, boolean iniXmlDeclaration, final String iniEncoding )
    {
	ByteArrayOutputStream byte_stream = new ByteArrayOutputStream();

	try
		{
		DOMWriter writer = new DOMWriter( iod_doc, byte_stream, iniEncoding );
		writer.setWriteDeclaration( iniXmlDeclaration );
		writer.setIndent( iniIndent );
		writer.setEncoding( iniEncoding );

		writer.write();
		}
	catch ( IOException e )
		{
		SharedUtil.debugStackTrace( e );
		byte_stream = null;
		}

	return byte_stream;
    }

/**
 * Appends a trans-unit with the info's id and value under the XLIFF body, unless one with the same
 * id, ignoring case, already exists. The first occurrence of an id in the scanned document
 * therefore supplies its text, and null or incomplete infos are ignored. Example: id "ok" with
 * value "Okay" adds <trans-unit id="ok"><source>Okay</source></trans-unit>.
 */
static private void addXLFInfoToXlfBody( final Element iodTransBody, final XLFInfo iniXLFInfo )
	{
	if ( ( null == iodTransBody ) || ( null == iniXLFInfo ) || !iniXLFInfo.m_complete )
		{ return; }

	NodeList children = iodTransBody.getChildNodes();
	Node child = null;
	String id = null;
	int numChildren = ( null == children ) ? 0 : children.getLength();

	// lets see if we already contain this definition
	for ( int i = 0 ; i < numChildren ; i++ )
		{
		child = children.item( i );

		if ( !child.getNodeName().equals( XML_TRANS_UNIT ) )
			{ continue; }

		id = getAttributeValue_NonNull( child, XML_ID );
		if ( id.equalsIgnoreCase( iniXLFInfo.m_xlfid ) )
			{ return; }
		}

	// if we get here then we have to create our trans-unit for the string.
	Document doc = iodTransBody.getOwnerDocument();

	Element tUnit = doc.createElement( XML_TRANS_UNIT );
	tUnit.setAttribute( XML_ID, iniXLFInfo.m_xlfid );
	iodTransBody.appendChild( tUnit );

	Element tSource = doc.createElement( XML_SOURCE );
	tUnit.appendChild( tSource );

	Text xlf = doc.createTextNode( iniXLFInfo.m_xlfValue );
	tSource.appendChild( xlf );
	}

static private Element buildInternalXliffDocument()
	{
	Document doc = DocumentFactory.newDocument();

	Element element = doc.createElement( XML_XLIFF );

	element.setAttribute( XML_VERSION, "1.0" );

	doc.appendChild( element );

	// lets construct our file node and body node
	element = doc.createElement( XML_FILE );
	// The file element goes under the document root, which is the xliff element just appended.
	doc.getDocumentElement().appendChild( element );

	Element headNode = doc.createElement( XML_HEADER_NAME );
	element.appendChild( headNode );

	Element bodyNode = doc.createElement( XML_BODY );
	element.appendChild( bodyNode );

	return bodyNode;
	}

/**
 * Recursively scans a node's attributes, then its text, CDATA and element children, depth first in
 * document order, turning each complete xlfid marker into a trans-unit. Other node types, such as
 * comments, are ignored.
 */
static private void buildXliffFromXML( final Element iodTransBody, final Node iniParentNode, final TaskContext iniTaskContext )
	{
	NamedNodeMap attributes = iniParentNode.getAttributes();
	Attr attr = null;
	int numAttributes = ( null == attributes ) ? 0 : attributes.getLength();
	XLFInfo info = null;
	for ( int i = 0 ; i < numAttributes ; i++ )
		{
		attr = (Attr) attributes.item( i );

		info = getXLFInfo( attr.getValue(), iniTaskContext );

		if ( ( null != info ) && info.m_complete )
			{ addXLFInfoToXlfBody( iodTransBody, info ); }
		}

	NodeList children = iniParentNode.getChildNodes();
	Node child = null;
	int numChildren = children.getLength();
	for ( int i = 0 ; i < numChildren ; i++ )
		{
		child = children.item( i );

		switch ( child.getNodeType() )
			{
			case Node.CDATA_SECTION_NODE :
			case Node.TEXT_NODE :
				info = getXLFInfo( child.getNodeValue(), iniTaskContext );

				if ( ( null != info ) && info.m_complete )
					{ addXLFInfoToXlfBody( iodTransBody, info ); }
			break;
			case Node.ELEMENT_NODE :
				buildXliffFromXML( iodTransBody, child, iniTaskContext );
			break;
			}
		}
	}

/**
 * Builds the path as folder + File.separator + name, or uses the bare name when there is no
 * folder. It reads the whole file in blocks and parses the bytes with parseXMLDocument. A missing
 * file makes the FileInputStream constructor throw FileNotFoundException, which reaches the
 * caller.
 */
static private XMLParseResults loadXMLFromFile_Impl( final String iniLocaleFolder, final String iniTargetFileName )
	throws java.io.FileNotFoundException, java.io.IOException
	{
	String filePath = iniTargetFileName;
	if ( SharedUtil.hasString( iniLocaleFolder ) )
		{ filePath = iniLocaleFolder + File.separator + iniTargetFileName; }

	File target = new File(filePath);
	FileInputStream stream = null;
	byte[] baryBytes = null;

	stream = new FileInputStream( target );

	if ( null != stream )
		{
		Vector bytes = new Vector();

		BufferedInputStream bStream = new BufferedInputStream( stream );

		byte[] block = new byte[ XML_STREAM_BLOCK_SIZE ];
		// Setting bytesRead to a full block makes the first loop test pass.
		int bytesRead = block.length; // init loop entry
		// Reading stops at the first read that does not fill a whole block, end of stream (-1)
		// included. For a 70000-byte file, the reads give 32768, 32768 and 4464, leaving three
		// chunks; for exactly 65536 bytes, the third read returns -1, which the positive check
		// keeps out of the chunk list.
		while ( block.length == bytesRead )
			{
			bytesRead = bStream.read( block, 0, block.length );

			// Each stored chunk comes from SharedUtil.copyByteArray given the count actually read,
			// since block is reused for the next read.
			if ( 0 < bytesRead )
				{ bytes.addElement(SharedUtil.copyByteArray( block, bytesRead )); }
			}
		bStream.close();
		stream.close();

		byte[] chunk = null;
		int chunks = bytes.size();
		int chunkLen = 0;
		int totalBytes = 0;
		// A first pass sizes the result from the chunk lengths; a second pass copies the chunks
		// end to end at a running offset.
		for ( int i = 0 ; i < chunks ; i++ )
			{ totalBytes += ((byte[]) bytes.elementAt(i)).length; }

		// if we get here totalBytes is the total number of bytes in the file
		baryBytes = new byte[ totalBytes ];

		int totalBytesRead = 0;
		for ( int i = 0 ; i < chunks ; i++ )
			{
			chunk = (byte[]) bytes.elementAt(i);
			chunkLen = chunk.length;
			System.arraycopy( chunk, 0, baryBytes, totalBytesRead, chunkLen );
			totalBytesRead += chunkLen;
			}
		}
	else
		{ baryBytes = new byte[0]; }

	return SharedXMLUtil.parseXMLDocument( baryBytes );
	}

/**
 * Works depth first, rewriting each attribute value and each text or CDATA child whose value
 * starts with an xlfid marker with the text from lookupXLFID, then recursing into child elements.
 * A text child is replaced by a new plain text node, so a CDATA section becomes text and any text
 * after the marker's ')' is dropped. Each replacement swaps one node for one node, so the child
 * count the loop uses stays valid.
 */
static private void localizeXMLWithXLIFF_Impl( final Document iod_document, final Node iod_node, final XLFInfo[] inaryLocalizations )
	{
	// lets first check our attributes.
	NamedNodeMap attrs = iod_node.getAttributes();
	Attr attr = null;

	int numAttrs = ( null == attrs ) ? 0 : attrs.getLength();

	String attrXLF = null;

	for ( int i = 0 ; i < numAttrs ; i++ )
		{
		attr = (Attr) attrs.item( i );

		attrXLF = getXLFID( attr.getValue() );
		if ( null != attrXLF )
			{ attr.setValue( lookupXLFID( iod_document, attrXLF, inaryLocalizations ) ); }
		}

	NodeList children = iod_node.getChildNodes();
	Node child = null;

	int numChildren = children.getLength();

	String childXLF = null;

	for ( int i = 0 ; i < numChildren ; i++ )
		{
		child = children.item( i );

		switch ( child.getNodeType() )
			{
			case Node.CDATA_SECTION_NODE :
			case Node.TEXT_NODE :
				childXLF = getXLFID( child.getNodeValue() );

				if ( null != childXLF )
					{ iod_node.replaceChild( iod_document.createTextNode( lookupXLFID( iod_document, childXLF, inaryLocalizations ) ), child ); }
			break;
			case Node.ELEMENT_NODE :
				localizeXMLWithXLIFF_Impl( iod_document, child, inaryLocalizations );
			break;
			}
		}
	}

/**
 * Returns the value of the first localization whose id equals iniXLFID exactly and
 * case-sensitively. Without a match, the marker is rebuilt as xlfid(id), so the unresolved id
 * stays visible and a later pass would recognize it again. When the array is empty, the root
 * element is also flagged with xliff-translation-missing="true"; a non-empty array lacking the id
 * sets no flag.
 */
static private String lookupXLFID( final Document iod_document, final String iniXLFID, final XLFInfo[] inaryLocalizations )
	{
	if ( SharedUtil.hasString( iniXLFID ) )
		{
		int localizations = ( null == inaryLocalizations ) ? 0 : inaryLocalizations.length;

		if ( 0 == localizations )
			{ iod_document.getDocumentElement().setAttribute( XML_XLIFF_TRANSLATION_MISSING, "true" ); }
		else
			{
			for ( int j = 0 ; j < localizations ; j++ )
				{
				XLFInfo info = inaryLocalizations[ j ];

				if ( info.m_xlfid.equals( iniXLFID ) )
					{ return info.m_xlfValue; }
				}
			}
		}

	return XML_XLFID + "(" + iniXLFID + ")";
	}

/**
 * Sets the value of the first text or CDATA child, or appends a new text node when there is none;
 * any other text children are left as they are.
 */
public static void updateTextNode( final Element iodElement, final String iniNewValue )
	{
	Node textChild = getTextNodeChild( iodElement );

	if ( null == textChild )
		{ iodElement.appendChild( iodElement.getOwnerDocument().createTextNode( iniNewValue ) ); }
	else
		{ textChild.setNodeValue( iniNewValue ); }
	}

/**
 * Produces indented output without an XML declaration.
 */
public static String xmlDocumentToString( final Document iodDoc )
	{ return serializeXMLDocument( iodDoc, true, false ); }

/**
 * Deep-copies the element into a fresh document, because serializeXMLDocument takes a whole
 * document, and returns its indented text without a declaration; the source element and its
 * document are left untouched.
 */
public static String xmlElementToString( final Element iod_elem )
	{
	Document doc = DocumentFactory.newDocument();
	doc.appendChild( copyNode( doc, iod_elem ) );

	return xmlDocumentToString( doc );
	}
/**
 * Holds one parse outcome: each constructor sets one field and leaves the other null.
 */
public static class XMLParseResults
	{
	public Document m_xmlDocument;
	public String m_errorMessage;

	public XMLParseResults( final Document iodDoc )
		{
		m_xmlDocument = iodDoc;
		m_errorMessage = null;
		}

	public XMLParseResults( final String iniErrorMessage )
		{
		m_xmlDocument = null;
		m_errorMessage = iniErrorMessage;
		}
	}

/**
 * Holds one localization entry, an id and its text. m_complete is true when both the id and the
 * final value pass SharedUtil.hasString, and only complete entries are added to a generated XLIFF
 * body.
 */
public static class XLFInfo
	{
	public String m_xlfid;
	public String m_xlfValue;
	public boolean m_complete;

	public XLFInfo( final String iniId, final String iniValue ) { this( iniId, iniValue, null ); }
	public XLFInfo( final String iniId, final String iniValue, TaskContext iniTaskContext )
		{
		m_xlfid = iniId;
		m_xlfValue = iniValue;

		boolean isResKey = SharedUtil.hasString( iniId );

		// if we get here we have to first see if the id string contains
		// a Resource Manager key descriptor ( RES:Key:PATCH:Patch Info )
		if ( isResKey && ( null != iniTaskContext ) && ( 0 == m_xlfid.indexOf( "RES:" ) ) )
			{
			// With a task context, ids of the form RES:key or RES:key:PATCH:info are looked up
			// through SharedStrings. Example: "RES:Title:PATCH:v2" gives key "Title:PATCH:v2",
			// then patchIndex 5, patch "v2" and key "Title", so the string is formatted with
			// {"v2"}; "RES:Title" is fetched with getString. The looked-up text replaces the value
			// only when it passes SharedUtil.hasString; otherwise the inline value stays.
			String key = iniId.substring( "RES:".length() );
			int patchIndex = key.indexOf( ":PATCH:" );
			String patch = null;
			// A ":PATCH:" at the very start of the key (index 0) is not treated as a patch, so the
			// whole remainder is used as the key.
			if ( 0 < patchIndex )
				{
				patch = key.substring( patchIndex + ":PATCH:".length() );
				key = key.substring( 0, patchIndex );
				if ( null == patch )
					{ patch = ""; }
				}

			String string;
			if ( null != patch )
				{ string = SharedStrings.getFormattedString( key, new String[] { patch }, iniTaskContext ); }
			else
				{ string = SharedStrings.getString( key, iniTaskContext ); }

			if ( SharedUtil.hasString( string ) )
				{ m_xlfValue = string; }
			}

		m_complete = ( isResKey && SharedUtil.hasString( m_xlfValue ) );
		}
	}

/**
 * Block size, in bytes, of each read in loadXMLFromFile_Impl.
 */
public final static int    XML_STREAM_BLOCK_SIZE         = 32768;
public final static String XML_UTF8                      = "UTF8";
public final static String XML_UTF_8                     = "UTF-8";
public final static String XML_UTF16                     = "UTF16";
public final static String XML_UTF_16                    = "UTF-16";
/**
 * Default encoding for converting between strings and bytes and for writing documents.
 */
public final static String XML_ENCODING                  = XML_UTF_8;
/**
 * Declaration text naming UTF-8, ending in a carriage return.
 */
public final static String XML_HEADER                    = "<?xml version=\"1.0\" encoding=\"" + XML_UTF_8 + "\" ?>\r";

public final static String XML_BODY                      = "body";
public final static String XML_DOT                       = "dot";
public final static String XML_ERROR                     = "error";
public final static String XML_ERROR_MSG                 = "errorMsg";
public final static String XML_FALSE                     = "false";
public final static String XML_FILE                      = "file";
public final static String XML_HEADER_NAME               = "header";
public final static String XML_ID                        = "id";
public final static String XML_LDAP                      = "ldap";
public final static String XML_NO                        = "no";
public final static String XML_QUALIFIED_DOT             = "qualified-dot";
public final static String XML_QUALIFIED_SLASH           = "qualified-slash";
public final static String XML_REASON                    = "reason";
public final static String XML_SLASH                     = "slash";
public final static String XML_SOURCE                    = "source";
public final static String XML_SUCCESS                   = "success";
/**
 * Element names of the XLIFF layout read and built here: xliff > file > header and body >
 * trans-unit with an id > source.
 */
public final static String XML_TRANS_UNIT                = "trans-unit";
public final static String XML_TRUE                      = "true";
public final static String XML_VERSION                   = "version";
/**
 * Marker prefix recognized in attribute and text values, as in xlfid(id)text.
 */
public final static String XML_XLFID                     = "xlfid";
public final static String XML_XLIFF                     = "xliff";
/**
 * Root attribute set by lookupXLFID when no localizations were available.
 */
public final static String XML_XLIFF_TRANSLATION_MISSING = "xliff-translation-missing";
public final static String XML_XML_SPACE                 = "xml:space";
public final static String XML_XMLNS_BASE                = "xmlns:";
public final static String XML_XSL_LITERAL               = "xsl-literal";
public final static String XML_YES                       = "yes";
}

/*
 * Converts between DOM trees and XML text using JAXP transformers, applies XSL stylesheets held as
 * DOM nodes, copies nodes from one document into another, and reads text values along
 * slash-separated child paths. Serialising and XSLT follow one pattern: a fresh TransformerFactory
 * per call, the output method and indent set as properties, and the result collected in a
 * StringWriter. Parsing runs an identity transform from a stream into a DOMResult. replaceNode is
 * built on mergeNodeChildren, which is built on mergeNode, so every import goes through the owner
 * document of the receiving parent.
 */
package com.novell.nps.utils;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.Properties;

import javax.xml.XMLConstants;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;



public class DOMUtil
{
	/**
	 * Output method values passed to OutputKeys.METHOD; DOMToXML defaults to this one, while
	 * Transform defaults to METHOD_HTML.
	 */
	public static final String METHOD_XML = "xml";
	
	public static final String METHOD_HTML = "html";

    /**
     * Compared, ignoring case, against the names of the top-level children of the document given
     * to replaceNode; only matching children have their contents merged.
     */
    private static final String MARKER_STYLESHEET = "xsl:stylesheet";

	/**
	 * Serialises as XML; bIndent becomes the INDENT property "yes" or "no".
	 */
	public static String DOMToXML( Node node, boolean bIndent ) throws TransformerException
	{
		return DOMToXML( node, bIndent, METHOD_XML );
	}

	/**
	 * A transformer built with no stylesheet copies its input unchanged, so the string is the node
	 * rendered with the chosen output method: a Document gives the whole document, an element
	 * gives just that subtree.
	 */
	public static String DOMToXML( Node node, boolean bIndent, String sMethod ) throws TransformerException
	{
		TransformerFactory transformerFactory = TransformerFactory.newInstance();
		Transformer transformer = transformerFactory.newTransformer();
		Properties transformProperties = new Properties();
		
		transformProperties.put( OutputKeys.METHOD, sMethod );
		transformProperties.put( OutputKeys.INDENT, bIndent ? "yes" : "no");

	    transformer.setOutputProperties( transformProperties );
		Writer writer = new StringWriter();
	    StreamResult streamResult = new StreamResult( writer );
		
		DOMSource domSource = new DOMSource( node );
		transformer.transform( domSource, streamResult );
		return writer.toString();
	}

	public static String Transform( Node nodeXML, Node nodeXSL, boolean bIndent ) throws TransformerException
	{
		return Transform( nodeXML, nodeXSL, bIndent, METHOD_HTML );
	}
	public static String Transform( Node nodeXML, Node nodeXSL, boolean bIndent, String sMethod ) throws TransformerException
	{
        TransformerFactory transformerFactory = TransformerFactory.newInstance();

        // The stylesheet is compiled from the DOM node before the input is read, so a malformed
        // stylesheet fails here with a TransformerException subtype.
        Transformer transformer = transformerFactory.newTransformer( new DOMSource( nodeXSL ) );

		Properties transformProperties = new Properties();
		
		transformProperties.put( OutputKeys.METHOD, sMethod );
		transformProperties.put( OutputKeys.INDENT, bIndent ? "yes" : "no");

		// Properties set through the API take precedence over an xsl:output element in the
		// stylesheet, so method and indent come from the arguments.
		transformer.setOutputProperties( transformProperties );
		Writer writer = new StringWriter();
	    StreamResult streamResult = new StreamResult( writer );
	    transformer.transform( new DOMSource( nodeXML ), streamResult );
	    return writer.toString();
	}

	/**
	 * An unknown encoding name throws UnsupportedEncodingException before any parsing starts; the
	 * stream is not closed here.
	 */
	public static Document XMLToDOM( InputStream inputstreamXML, String sEncoding ) throws TransformerException, UnsupportedEncodingException
	{
		return XMLToDOM( new InputStreamReader( inputstreamXML, sEncoding ) );
	}
	
	public static Document XMLToDOM( Reader reader ) throws TransformerException
	{
		TransformerFactory transformerFactory = TransformerFactory.newInstance();
		// External DTDs and entities are not resolved while parsing
		transformerFactory.setAttribute( XMLConstants.ACCESS_EXTERNAL_DTD, "" );
		Transformer transformer = transformerFactory.newTransformer();
	    DOMResult resultDOM = new DOMResult();
	     
	    transformer.transform( new StreamSource( reader ), resultDOM );
	    // A DOMResult created without a node makes the transformer build a new Document, which is
	    // why this cast holds.
	    return (Document)resultDOM.getNode();
	}

	/**
	 * Parses the string exactly as the Reader overload does, with its own copy of the factory
	 * setup.
	 */
	public static Document XMLToDOM( String sXML ) throws TransformerException
	{
		TransformerFactory transformerFactory = TransformerFactory.newInstance();
		// External DTDs and entities are not resolved while parsing
		transformerFactory.setAttribute( XMLConstants.ACCESS_EXTERNAL_DTD, "" );
		Transformer transformer = transformerFactory.newTransformer();
	    DOMResult resultDOM = new DOMResult();
	     
	    transformer.transform( new StreamSource( new StringReader( sXML ) ), resultDOM );
	    return (Document)resultDOM.getNode();
	}

	/**
	 * Appends a deep copy of nodeChild, created by the parent's owner document, as the last child
	 * of nodeParent; the original stays in its own document. nodeParent must not be a Document
	 * itself, since getOwnerDocument returns null for one.
	 */
	public static void mergeNode( Node nodeParent, Node nodeChild )
	{
		Document domParent = nodeParent.getOwnerDocument();
		
        Node nodeImport = domParent.importNode( nodeChild, true );
        nodeParent.appendChild( nodeImport );
	}
	
    /**
     * Copies each child of node, in order, to the end of nodeParent. The child list is live, but
     * importNode copies instead of moving, so node keeps its children and the index stays valid.
     */
    public static void mergeNodeChildren( Node node, Node nodeParent )
    {
        NodeList nodeList = node.getChildNodes();
        for (int i = 0; i < nodeList.getLength(); i++)
        {
            mergeNode( nodeParent, nodeList.item( i ) );
        }
    }

    /**
     * Replaces node with the contents of the xsl:stylesheet root of dom. Those contents are
     * appended after the parent's existing children, not at node's position, and node is removed
     * last. Example: parent [A, node, B] and stylesheet children [x, y] give [A, B, x, y]. If dom
     * has no such child, node is simply removed.
     */
    public static void replaceNode( Node node, Document dom )
    {
        Node nodeParent = node.getParentNode();

        NodeList nodeList = dom.getChildNodes();
        for (int i = 0; i < nodeList.getLength(); i++)
        {
            Node nodeChild = nodeList.item(i);
            if ( MARKER_STYLESHEET.equalsIgnoreCase( nodeChild.getNodeName() ) )
            {
                mergeNodeChildren( nodeChild, nodeParent );
            }
        }

        // node must have a parent; otherwise nodeParent is null and the method fails with a
        // NullPointerException.
        nodeParent.removeChild( node );
    }
	
    /**
     * Follows a slash-separated path of child names from node and returns the text of the node it
     * reaches, or null when a step has no matching child. Only the first child with each name is
     * followed: for "a/b", if the first a has no b, the result is null even when a later a has
     * one.
     */
    public static String getDescendantNodeValue( Node node, String sDescendantNodeName )
    {
        String sRet = null ;
        String sChildNodeName = null ;
        NodeList nodelist ;
        int      iNodes ;
        Node     nodeChild ;
        String   sChildDescendantNodeName = null ;
        
        if( null == sDescendantNodeName || 0 == sDescendantNodeName.length() )
        {
            sRet = node.getNodeValue() ;
            if( null == sRet )
            {
                // Element nodes carry no value; use the first text or CDATA child instead
                nodelist = node.getChildNodes() ;
                iNodes = nodelist.getLength() ;
                
                // Stops at the first text or CDATA child, so for <x>hi<y/>there</x> the result is
                // "hi".
                for( int i = 0 ; null == sRet && i < iNodes ; i++ )
                {
                    nodeChild = nodelist.item( i ) ;
                    if( Node.CDATA_SECTION_NODE == nodeChild.getNodeType() || Node.TEXT_NODE == nodeChild.getNodeType() )
                    {
                        sRet = nodeChild.getNodeValue() ;
                    }
                }
            }
        }
        else
        {
            // Path of the form "child/grandchild/..."
            int index = sDescendantNodeName.indexOf( '/' ) ;
            if( -1 == index )
            {
                sChildNodeName = sDescendantNodeName ;
            }
            else
            {
                sChildNodeName = sDescendantNodeName.substring( 0, index ) ;
                // A trailing slash, as in "a/", leaves an empty remainder, so the recursion
                // returns a's own text.
                sChildDescendantNodeName = sDescendantNodeName.substring( index + 1 ) ;
            }
            nodelist = node.getChildNodes() ;
            iNodes = nodelist.getLength() ;
            
            for( int i = 0 ; i < iNodes ; i++ )
            {
                nodeChild = nodelist.item( i ) ;
                // Names are matched exactly and case-sensitively against getNodeName, so a
                // prefixed element must be given with its prefix.
                if( sChildNodeName.equals( nodeChild.getNodeName() ) )
                {
                    sRet = getDescendantNodeValue( nodeChild, sChildDescendantNodeName ) ;
                    break ;
                }
            }
        }

        return sRet ;
    }    
}

/*
 * Replays an in-memory DOM Document as SAX 1 parser events. parse walks the tree depth-first from
 * the document node through parseSubTree, which switches on node type and recurses through
 * parseChildNodes and parseNodeMap. Element, text and processing-instruction events go to the
 * DocumentHandler. Unparsed entities and notations go to the optional DTDHandler, and comments go
 * only to a handler that also implements DocumentCommentHandler. Locale, entity resolver and error
 * handler are accepted but ignored.
 */
package com.novell.xml.dom;

import com.novell.xml.sax.DocumentCommentHandler;

import java.io.IOException;
import java.util.Locale;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.Entity;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.Notation;
import org.w3c.dom.ProcessingInstruction;
import org.xml.sax.DTDHandler;
import org.xml.sax.DocumentHandler;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.Parser;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributeListImpl;

/** This class reads a DOM document and simulates an
 *  XML parser by sending SAX events to a
 *  DocumentHandler, DTDHandler, and other
 *  helper handlers.
 */

public class DOMtoSAX implements Parser
{
  /** Constructs a DOMtoSAX object using a DOM Document.
    * The newly constructed object has no <code>DocumentHandler</code>,
    * <code>DTDHandler</code> or helper handlers
    */
  public DOMtoSAX ( Document document )
  {
    if ( document == null )
      throw new IllegalArgumentException( "Null document to DOMtoSAX constructor" );
    this.document = document;
    // Decided once here, so that sendElement knows it may ask each attribute whether it is an ID
    // attribute.
    this.novellDOM = document instanceof com.novell.xml.dom.DocumentImpl;
  }

  public void setLocale ( Locale locale ) throws SAXException
  {
  }

  public void setEntityResolver ( EntityResolver resolver )
  {
  }

  public void setDTDHandler ( DTDHandler dtdHandler )
  {
    this.dtdHandler = dtdHandler;
  }

  public void setDocumentHandler ( DocumentHandler documentHandler )
  {
    this.documentHandler = documentHandler;
  }

  public void setErrorHandler ( ErrorHandler errorHandler )
  {
  }

  /**
   * The input source is ignored; the tree given to the constructor is always the one replayed.
   */
  public void parse ( InputSource input ) throws SAXException, IOException
  { parse( (String) null ); }

  public void parse ( String ignore ) throws SAXException, IOException
  {
    // With no document handler nothing is sent, not even startDocument.
    if ( documentHandler == null ) return;
    parseSubTree( document );
  }

  private void parseSubTree ( Node root ) throws SAXException
  {
    if ( root == null ) return;

    switch ( root.getNodeType() )
    {
      case Node.DOCUMENT_NODE:
        documentHandler.startDocument();
        parseChildNodes( root );
        documentHandler.endDocument();
        break;

      // Declarations are replayed entities first, then notations, each through parseSubTree.
      case Node.DOCUMENT_TYPE_NODE:
        parseNodeMap( ((DocumentType) root).getEntities() );
        parseNodeMap( ((DocumentType) root).getNotations() );
        break;

      case Node.ELEMENT_NODE:
        sendElement( (Element) root );
        break;

      // Attributes are sent with their element, and a fragment node, with all its children,
      // produces no events.
      case Node.ATTRIBUTE_NODE:
      case Node.DOCUMENT_FRAGMENT_NODE:
        break;

      case Node.PROCESSING_INSTRUCTION_NODE:
        documentHandler.processingInstruction( ((ProcessingInstruction) root).getTarget(),
            ((ProcessingInstruction) root).getData() );
        break;

      // CDATA sections are not marked off: both kinds deliver their whole value in one characters
      // call.
      case Node.CDATA_SECTION_NODE:
      case Node.TEXT_NODE:
        char [] data = root.getNodeValue().toCharArray();
        documentHandler.characters( data, 0, data.length );
        break;

      case Node.COMMENT_NODE:
        if ( documentHandler instanceof DocumentCommentHandler )
          ((DocumentCommentHandler) documentHandler).comment( root.getNodeValue() );
        break;

      case Node.ENTITY_NODE:
        // Only unparsed entities, those with a notation name, have a SAX 1 callback; parsed
        // entities are dropped.
        if ( dtdHandler != null && ((Entity) root).getNotationName() != null )
          dtdHandler.unparsedEntityDecl(
            root.getNodeName(),
            ((Entity) root).getPublicId(),
            ((Entity) root).getSystemId(),
            ((Entity) root).getNotationName() );
        break;

      case Node.NOTATION_NODE:
        if ( dtdHandler != null )
          dtdHandler.notationDecl(
            root.getNodeName(),
            ((Notation) root).getPublicId(),
            ((Notation) root).getSystemId() );
        break;

      // The reference's children are replayed in place, so its expansion reaches the handler as
      // ordinary content.
      case Node.ENTITY_REFERENCE_NODE:
        parseChildNodes( root );
        break;
    }
  }

  private void parseChildNodes ( Node root ) throws SAXException
  {
    Node child;
    for ( child = root.getFirstChild();
          child != null;
          child = child.getNextSibling() )
    {
      parseSubTree( child );
    }
  }

  private void sendElement ( Element element ) throws SAXException
  {
    // One attribute list is reused for every element and cleared here, nested elements included,
    // so a handler that keeps attributes past startElement must copy them.
    if ( attList == null )
      attList = new AttributeListImpl();
    else
      attList.clear();

    NamedNodeMap attributes = element.getAttributes();
    for ( int i = 0; i < attributes.getLength(); i++ )
    {
      Attr attr = (Attr) attributes.item( i );
      // Type is ID only for Novell DOM attributes flagged as IDs; every other attribute is
      // reported as CDATA.
      if ( novellDOM && ((AttrImpl) attr).isId() )
        attList.addAttribute( attr.getNodeName(), "ID", attr.getNodeValue() );
      else
        attList.addAttribute( attr.getNodeName(), "CDATA", attr.getNodeValue() );
    }
    documentHandler.startElement( element.getNodeName(), attList );
    parseChildNodes( element );
    documentHandler.endElement( element.getNodeName() );
  }

  private void parseNodeMap ( NamedNodeMap nodeMap ) throws SAXException
  {
    for ( int i = 0; i < nodeMap.getLength(); i++ )
    {
      parseSubTree( nodeMap.item( i ) );
    }
  }

  private final Document document;
  private final boolean novellDOM;
  private AttributeListImpl attList = null;
  private DocumentHandler documentHandler;
  private DTDHandler dtdHandler;
}

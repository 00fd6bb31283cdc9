package com.novell.xml.dom;

import com.novell.io.EncodingStreamWriter;
import com.novell.xml.util.XMLUtil;
import com.novell.xml.util.XmlWriter;
import java.util.Collection;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.Stack;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * <code>XmlWriter</code> implementation that generates XML from a DOM tree.
 * <p>Provides facilities for formatting the output and controlling use of CDATA
 * sections and writing the document header.  Does not emit DTD or Entities.</p>
 */
public class DOMWriter implements XmlWriter
{
  /**
   * Constructs a <code>DOMWriter</code> instance for a given DOM
   * tree using a Java Writer implementation.
   */
  public DOMWriter ( Node root, Writer writer )
  {
    // No encoding is recorded here, so the declaration omits the encoding attribute unless
    // setEncoding is called.
    this.root = root;
    this.writer = writer;
  }

  /**
   * Constructs a <code>DOMWriter</code> instance for a given DOM
   * tree using a Java OutputStream and encoding string.
   */
  public DOMWriter ( Node root, OutputStream os, String encoding )
		throws UnsupportedEncodingException
  {
    this.root = root;
    this.encoding = encoding;
    try
    {
	    // EncodingStreamWriter is tried first. If it rejects the encoding, OutputStreamWriter is
	    // tried, and its own UnsupportedEncodingException reaches the caller.
	    writer = new EncodingStreamWriter( os, encoding );
    }
    catch (UnsupportedEncodingException ex)
    {
      writer = new OutputStreamWriter( os, encoding );
    }
  }

  /** Invokes the writer to write the subtree having root as its root. */
  public void write () throws IOException
  {
    // Reset so that a repeated call to write() starts at the left margin again.
    indentLevel = 0;
    if ( writeDeclaration ) writeDeclaration();
    writeTree( root );
    // Only flushes; the writer or stream is left open for the caller.
    flush();
  }

  /** Flush all writer data to the stream. */
  public void flush () throws IOException
  {
    writer.flush();
  }


  // ----expose and/or implement formatting and writing properties----

  /** Return <code>true</code> if the &lt;?xml ...&gt; declaration will be written. */
  public boolean getWriteDeclaration ()
  { return writeDeclaration; }

  /** Configure writing or omitting the &lt;?xml ...&gt; declaration. */
  public void setWriteDeclaration ( boolean writeDeclaration )
  { this.writeDeclaration = writeDeclaration; }

  /** Return the character encoding of the writer. */
  public String getEncoding ()
  { return encoding; }

  /** Configure the character encoding of the writer. */
  public void setEncoding ( String encoding )
  { this.encoding = encoding; }

  /** Return <code>true</code> if spaces and newlines will be injected into the element content. */
  public boolean getIndent ()
  { return indent; }

  /** Configure injection of spaces and newlines into the element content. */
  public void setIndent ( boolean indent )
  { this.indent = indent; }

  /** Return <code>true</code> if &lt;?xml ...&gt; declaration should
   *	specify <code>standalone=yes</code>. */
  public boolean getStandalone ()
  { return standalone; }

  /** Configure whether or not the &lt;?xml ...&gt; declaration specifies
   *  <code>standalone=yes</code>. */
  public void setStandalone ( boolean standalone )
  { this.standalone = standalone; }

  /** Return the doctypePublic id supplied for the <code>PUBLIC "" ""</code>
   *	id in the Doctype element.
   */
  public String getDoctypePublic ()
  { return doctypePublic; }

  /** Configure the doctypePublic id supplied for the <code>PUBLIC "" ""</code>
   *	id in the Doctype element.
   *	If set to <code>null</code>, the <code>SYSTEM</code> keyword is used in
   *	place of <code>PUBLIC</code>, and the doctypeSystem should be set.
   */
  public void setDoctypePublic ( String doctypePublic )
  { this.doctypePublic = doctypePublic; }

  /** Return the doctypeSystem supplied for the <code>SYSTEM ""</code> id in the
   *	Doctype element.
   */
  public String getDoctypeSystem ()
  { return doctypeSystem; }

  /** Configure the doctypeSystem supplied for the <code>SYSTEM ""</code> id in the
   *	Doctype element. If set to null, the Doctype element is not written.
   */
  public void setDoctypeSystem ( String doctypeSystem )
  { this.doctypeSystem = doctypeSystem; }

  /** Returns <code>true</code> if text data escaping is turned off.
   */
  public boolean getDisableTextEscaping ()
  { return disableTextEscaping; }

  /** Sets <code>true</code> if text data escaping should be disabled.
   *	Disabling text data escaping means that text data is written
   *	without escaping characters such as &amp;.
   */
  public void setDisableTextEscaping ( boolean disableTextEscaping )
  { this.disableTextEscaping = disableTextEscaping; }

  /**
   * Return a collection of elements that should always use CDATA sections for their
   * text values.  The collection consists of <code>String</code>s of the form
   * <code>{namespaceURI}localName</code>.
   *
   * @return can be directly modified by the application
   */
  public Collection getCdataSectionElements ()
  { return cdataSectionElements; }

  /**
   * Assign a collection of elements that should always use CDATA sections for their
   * text values.  The collection consists of <code>String</code>s of the form
   * <code>"{namespaceURI}localName"</code>.
   */
  public void setCdataSectionElements ( Collection cdataSectionElements )
  { this.cdataSectionElements = cdataSectionElements; }


  // ----extensions to <code>XMLWriter</code>----

  /** Write the XML standard declaration to the buffer.
    */
  protected void writeDeclaration () throws IOException
  {
    writer.write( "<?xml version=\"1.0\"" );
    // A null or empty encoding drops the attribute entirely rather than writing an empty value.
    if ( encoding != null && encoding.length() > 0 )
      writer.write( " encoding=\"" + encoding + "\"" );
    if ( standalone )
      writer.write( " standalone=\"yes\"" );
    writer.write( "?>" );
  }

  /** Write the &lt;!DOCTYPE... ...&gt; element header.
    */
  protected void writeDTD ( Document doc ) throws IOException
  {
    DocumentType dt = doc.getDoctype();

    Node bodyElem;
    // The loop has no body; it only advances bodyElem to the first element child, or to null.
    for ( bodyElem = doc.getFirstChild();
	  bodyElem != null && bodyElem.getNodeType() != Node.ELEMENT_NODE;
	  bodyElem = bodyElem.getNextSibling() ) ;
    // With neither a doctype node nor an element there is no name to declare, so nothing is
    // written.
    if ( dt == null && bodyElem == null ) return;
    writer.write( "<!DOCTYPE " );

    // The doctype node's name wins; otherwise the first element's local name is used.
    if ( dt != null )
      writer.write( dt.getName() );
    else
      writer.write( DOMUtil.getLocalName( bodyElem ) );

    // Both branches require a non-null doctypeSystem; writeTree calls this only when it is
    // non-empty.
    if ( doctypePublic != null && doctypePublic.length() > 0 )
    {
      int quote;

      writer.write( " PUBLIC " );
      // A literal containing a double quote is wrapped in single quotes, so a"b is written as
      // 'a"b'. quote is an int, which Writer.write(int) emits as one character.
      quote = doctypePublic.indexOf( '"' ) != -1 ? '\'' : '"';
      writer.write( quote );
      writer.write( doctypePublic );
      writer.write( quote );
      writer.write( ' ' );
      quote = doctypeSystem.indexOf( '"' ) != -1 ? '\'' : '"';
      writer.write( quote );
      writer.write( doctypeSystem );
      writer.write( quote );
    }
    else
    {
      int quote;

      writer.write( " SYSTEM " );
      quote = doctypeSystem.indexOf( '"' ) != -1 ? '\'' : '"';
      writer.write( quote );
      writer.write( doctypeSystem );
      writer.write( quote );
    }
    writer.write( " >" );
  }

  // ----protected recursive-descent writer helpers----

  /** Writes a subtree rooted at the given DOM node, called from write(). */
  protected void writeTree ( Node curNode ) throws IOException
  {
    // A null node writes nothing, so a null root yields at most the declaration.
    if ( curNode == null ) return;
    switch ( curNode.getNodeType() )
    {
        case Node.CDATA_SECTION_NODE:
          injectWhitespace( curNode );
          // CDATA nodes stay CDATA whatever cdataOutput says.
          XMLUtil.encodeAsCData( writer, curNode.getNodeValue() );
          break;

        case Node.COMMENT_NODE:
          injectWhitespace( curNode );
          writer.write( "<!--" );
          writer.write( curNode.getNodeValue() );
          writer.write( "-->" );
          break;

        case Node.PROCESSING_INSTRUCTION_NODE:
          injectWhitespace( curNode );
          writer.write( "<?" );
          writer.write( curNode.getNodeName() );
          String nodeValue = curNode.getNodeValue();
          // The space after the target is written only when there is data, giving <?target?> for
          // an empty instruction.
          if ( nodeValue != null && nodeValue.length() > 0 )
          {
            writer.write( " " );
            writer.write( curNode.getNodeValue() );
          }
          writer.write( "?>" );
          break;

        case Node.DOCUMENT_FRAGMENT_NODE:
          // A fragment has no markup of its own; only its children are written.
          for ( Node childNode = curNode.getFirstChild();
                childNode != null;
                childNode = childNode.getNextSibling() )
          {
            writeTree( childNode );
          }
          break;

        case Node.DOCUMENT_NODE:
          // The DOCTYPE is written only when a system id is configured. DocumentType children fall
          // to the default case and are skipped.
          if ( doctypeSystem != null &&  doctypeSystem.length() > 0 ) writeDTD( (Document) curNode );
          for ( Node childNode = curNode.getFirstChild();
                childNode != null;
                childNode = childNode.getNextSibling() )
          {
            writeTree( childNode );
          }
          break;

        case Node.ELEMENT_NODE:
          // Whitespace is injected before pushState, so the decision uses the parent's xml:space
          // setting, not this element's.
          injectWhitespace( curNode );
          // Saves the inherited state. popState below restores it, so this element's settings end
          // with its end tag.
          pushState();
          String attValue = ((Element) curNode).getAttribute( "xml:space" );
          // getAttribute yields an empty string when the attribute is absent, and then the
          // inherited value stays. Any value other than preserve resets to default.
          if ( attValue != null && attValue.length() > 0 )
            xmlSpace = attValue.equals( "preserve" ) ? XML_SPACE_PRESERVE : XML_SPACE_DEFAULT;
          // Not inherited: it is recomputed for each element, so text in an unlisted child is
          // escaped even inside a listed parent.
          cdataOutput = useCdataOutput( (Element) curNode );

          // write beginning of start tag ...

          writer.write( "<" );
          writer.write( curNode.getNodeName() );

          // write the attribute list ...

          NamedNodeMap atts = curNode.getAttributes();
          for ( int i = 0; i < atts.getLength(); i++ )
          {
            // Each attribute goes through the ATTRIBUTE_NODE case, which writes its own leading
            // space.
            writeTree( atts.item( i ) );
          }

          Node childNode = curNode.getFirstChild();

          // write end of start tag or a complete end tag if childless ...

          if ( childNode != null )
          {
            writer.write( ">" );

            Node nextNode = childNode;
            for ( ;
                  childNode != null;
                  childNode = childNode.getNextSibling() )
            {
              // Holds the last child once the loop ends; it decides the newline before the end
              // tag.
              nextNode = childNode;

              // recursively write child node subtree ...

              indentLevel++;
              writeTree( childNode );
              indentLevel--;

            }

            // The end tag goes on its own indented line unless the last child is text or CDATA,
            // where added whitespace would change the content.
            if ( indent && xmlSpace != XML_SPACE_PRESERVE )
            {
              switch ( nextNode.getNodeType() )
              {
                case Node.CDATA_SECTION_NODE:
                case Node.TEXT_NODE:
                  break;
                default:
                  writer.write( '\n' );
                  for ( int i = 0; i < indentLevel; i++ ) writer.write( '\t' );
                  break;
              }
            }

            writer.write( "</" );
            writer.write( curNode.getNodeName() );
            writer.write( ">" );
          }
          else
          {
            // Childless elements are self-closed, e.g. <a/>, and get no end-tag newline.
            writer.write( "/>" );
          }
          popState();
          break;

        case Node.ENTITY_REFERENCE_NODE:
        // Entity references and their content are dropped from the output.
        case Node.ENTITY_NODE:
          break;

        case Node.TEXT_NODE:
          injectWhitespace( curNode );
          // CDATA output takes precedence over disabled escaping, which takes precedence over
          // normal escaping.
          if ( cdataOutput )
            XMLUtil.encodeAsCData( writer, curNode.getNodeValue() );
          else if ( disableTextEscaping )
            writer.write( curNode.getNodeValue() );
          else
            XMLUtil.encodeText( writer, curNode.getNodeValue() );
          break;

        case Node.ATTRIBUTE_NODE:
          writer.write( " " );
          writer.write( curNode.getNodeName() );
          // Only the equals sign is written here; any quoting of the value comes from
          // encodeAttribute.
          writer.write( "=" );
          XMLUtil.encodeAttribute( writer, curNode.getNodeValue() );
          break;

        case Node.NOTATION_NODE:
        default:
          break;
    }
  }

  /** Writes a newline and indentation before the node when indenting is on. */
  protected void injectWhitespace ( Node curNode ) throws IOException
  {
    // Only comments, elements and processing instructions get a newline and tabs, and not after a
    // text or CDATA sibling. A node with no previous sibling counts as following an element, so a
    // first child still starts on a new line.
    if ( indent && xmlSpace != XML_SPACE_PRESERVE )
    {
     // if the previous node is a text node, don't inject anything
     // before the current node.  Since there is no concept of mixed
     // content, we can only assume (in the absence of a DTD/Schema)
     // that any text node represents mixed content.

      switch( curNode.getNodeType() )
      {
        case Node.COMMENT_NODE:
        case Node.ELEMENT_NODE:
        case Node.PROCESSING_INSTRUCTION_NODE:
          Node lastNode = curNode.getPreviousSibling();
          switch ( lastNode != null ? lastNode.getNodeType() : Node.ELEMENT_NODE )
          {
            case Node.CDATA_SECTION_NODE:
            case Node.TEXT_NODE:
              break;
            default:
              writer.write( '\n' );
              for ( int i = 0; i < indentLevel; i++ ) writer.write( '\t' );
              break;
          }
          break;
      }
    }
  }

  /** Returns true if the element's text is to be written as CDATA sections. */
  protected boolean useCdataOutput ( Element e )
  {
    // A null or empty set returns false before the expanded name is computed.
    if ( cdataSectionElements == null || cdataSectionElements.isEmpty() )
      return false;
    else
      return cdataSectionElements.contains( DOMUtil.getExpandedName( e ) );
  }

  // ----protected instance variables----

  protected Writer writer;
  protected Node root;
  protected String encoding = null;
  protected boolean indent = false;
  protected boolean writeDeclaration = false;
  protected boolean standalone = false;
  protected String doctypePublic = null;
  protected String doctypeSystem = null;
  protected int indentLevel = 0;
  protected boolean disableTextEscaping = false;
  protected Collection cdataSectionElements = null;
  protected boolean cdataOutput;
  protected Stack stack = new Stack();

  protected static final int XML_SPACE_DEFAULT = 0;
  protected static final int XML_SPACE_PRESERVE = 1;
  /**
   * Shared boxed values pushed by pushState.
   */
  protected static final Integer xmlSpaceDefault = new Integer( XML_SPACE_DEFAULT );
  protected static final Integer xmlSpacePreserve = new Integer( XML_SPACE_PRESERVE );
  protected int xmlSpace = XML_SPACE_DEFAULT;

  /** Saves the CDATA and xml:space state of the enclosing element. */
  protected void pushState ()
  {
    // Two entries per element, the CDATA flag first; popState must pop them in reverse order.
    stack.push( cdataOutput ? Boolean.TRUE : Boolean.FALSE );
    stack.push( xmlSpace == XML_SPACE_DEFAULT ? xmlSpaceDefault : xmlSpacePreserve );
  }

  /** Restores the state saved by pushState(). */
  protected void popState ()
  {
    xmlSpace = ((Integer) stack.pop()).intValue();
    cdataOutput = ((Boolean) stack.pop()).booleanValue();
  }

}

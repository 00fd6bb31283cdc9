/*
 * Parses XML into the project's DOM by running the JDK SAX parser and feeding its events through
 * an inner Adapter to a SAXtoDOM converter. Every public parse method ends in the private parse,
 * which resets the error list, picks or creates the converter, parses, and returns the converter's
 * result even when errors occurred. Errors from the parser, from the Adapter's error callback and
 * from configuration all land in one Vector, which the query methods read until the next parse
 * replaces it. setConverter and setContextURI must be called before the parse they should affect.
 */
package com.novell.xml.parser;

import com.novell.xml.dom.DocumentImpl;
import com.novell.xml.sax.SAXtoDOM;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.Reader;
import java.util.Iterator;
import java.util.Vector;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;
import org.w3c.dom.Document;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.ext.DefaultHandler2;
import org.xml.sax.helpers.AttributeListImpl;

/**
 * XMLParser on the JDK's SAX parser. The SAX events are handed to a SAXtoDOM converter, which
 * builds the project's own DOM (with base URIs and line numbers). A converter set with
 * setConverter is used for the next documents instead of a fresh one.
 */
public class SAXParserImpl implements XMLParser
{
  public SAXParserImpl()
  {
  }

  public void setConverter(SAXtoDOM converter)
  {
    this.converter = converter;
  }

  public void setContextURI(String uri)
  {
    this.contextURI = uri;
  }

  public Document parse(String uri) throws IOException
  {
    // The URI serves both as the system id the SAX parser reads from and as the document's base
    // URI.
    return parse(new InputSource(uri), uri);
  }

  public Document parse(InputStream in) throws IOException
  {
    InputSource source = new InputSource(in);
    // Giving the stream a system id lets the parser resolve relative references against the
    // context URI and name it in error messages.
    if (contextURI != null)
      source.setSystemId(contextURI);
    return parse(source, contextURI);
  }

  /**
   * Parses from a character stream; a read failure is collected like a parse error.
   */
  public Document parse(Reader in)
  {
    InputSource source = new InputSource(in);
    if (contextURI != null)
      source.setSystemId(contextURI);
    try
    {
      return parse(source, contextURI);
    }
    catch (IOException e)
    {
      // The private parse has already replaced the error list before any read fails, so this
      // message joins the current parse's errors; the caller gets null instead of a partial
      // document.
      errors.add(e.toString());
      return null;
    }
  }

  private Document parse(InputSource source, String uri) throws IOException
  {
    // A fresh list per parse means messages from an earlier parse are dropped; getErrorMsgs hands
    // out this same Vector.
    errors = new Vector();
    DocumentImpl doc = null;
    // With a converter set, its own result is returned and filled again; otherwise a new empty
    // document is made for this parse alone.
    SAXtoDOM handler = converter;
    if (handler == null)
    {
      doc = DocumentImpl.newDocument();
      handler = new SAXtoDOM(doc);
    }
    Document result = handler.getResult();
    // Only a DocumentImpl can carry a base URI; other Document results are returned without one.
    if (uri != null && result instanceof DocumentImpl)
      ((DocumentImpl)result).setBaseURI(uri);
    try
    {
      SAXParserFactory factory = SAXParserFactory.newInstance();
      // Namespace processing is off, so element and attribute qNames keep their prefixes, which is
      // what the Adapter forwards.
      factory.setNamespaceAware(false);
      factory.setValidating(false);
      SAXParser parser = factory.newSAXParser();
      Adapter adapter = new Adapter(handler);
      // Registering the adapter as lexical handler is what makes comment, startDTD and endDTD
      // reach it.
      parser.setProperty("http://xml.org/sax/properties/lexical-handler", adapter);
      parser.parse(source, adapter);
    }
    catch (SAXParseException e)
    {
      errors.add(describe(e));
    }
    catch (SAXException e)
    {
      errors.add(e.getMessage());
    }
    catch (ParserConfigurationException e)
    {
      errors.add(e.toString());
    }
    return result;
  }

  private static String describe(SAXParseException e)
  {
    // Builds "systemId (line): message"; for example "a.xml (12): text", or just the message when
    // there is no system id and no positive line number.
    StringBuffer b = new StringBuffer();
    if (e.getSystemId() != null)
      b.append(e.getSystemId());
    if (e.getLineNumber() > 0)
      b.append(" (").append(e.getLineNumber()).append(')');
    if (b.length() > 0)
      b.append(": ");
    return b.append(e.getMessage()).toString();
  }

  public boolean anyErrors()
  {
    return errors != null && !errors.isEmpty();
  }

  public Vector getErrorMsgs()
  {
    return (errors == null) ? new Vector() : errors;
  }

  public String getErrorMsgString()
  {
    StringBuffer b = new StringBuffer();
    // Messages are joined by newlines with none after the last: ["x", "y"] gives "x\ny"; no errors
    // gives an empty result.
    for (Iterator i = getErrorMsgs().iterator(); i.hasNext(); )
      b.append(i.next()).append(i.hasNext() ? "\n" : "");
    return b.toString();
  }

  public void reportErrorMsgs(PrintStream out)
  {
    for (Iterator i = getErrorMsgs().iterator(); i.hasNext(); )
      out.println(i.next());
  }

  /**
   * Turns SAX2 events into the SAX1 calls the converter takes.
   */
  private class Adapter extends DefaultHandler2
  {
    Adapter(SAXtoDOM handler) { this.handler = handler; }

    public void setDocumentLocator(Locator locator) { handler.setDocumentLocator(locator); }
    public void startDocument() throws SAXException { handler.startDocument(); }
    public void endDocument() throws SAXException { handler.endDocument(); }

    public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException
    {
      // Attributes are copied by qualified name, with their type and value, into a SAX1 list for
      // the converter.
      AttributeListImpl list = new AttributeListImpl();
      for (int i = 0; i < atts.getLength(); i++)
        list.addAttribute(atts.getQName(i), atts.getType(i), atts.getValue(i));
      handler.startElement(qName, list);
    }

    public void endElement(String uri, String localName, String qName) throws SAXException { handler.endElement(qName); }
    public void characters(char[] ch, int start, int length) throws SAXException { handler.characters(ch, start, length); }
    /**
     * Ignorable whitespace is forwarded as ordinary characters, so it stays in the built tree.
     */
    public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException { handler.characters(ch, start, length); }
    public void processingInstruction(String target, String data) throws SAXException { handler.processingInstruction(target, data); }

    public void comment(char[] ch, int start, int length) throws SAXException
    {
      // inDTD is set between startDTD and endDTD, so comments inside the internal subset are not
      // put into the document.
      if (!inDTD)
        handler.comment(new String(ch, start, length));
    }

    public void startDTD(String name, String publicId, String systemId) { inDTD = true; }
    public void endDTD() { inDTD = false; }

    public void notationDecl(String name, String publicId, String systemId) throws SAXException
    {
      handler.notationDecl(name, publicId, systemId);
    }

    public void unparsedEntityDecl(String name, String publicId, String systemId, String notation) throws SAXException
    {
      handler.unparsedEntityDecl(name, publicId, systemId, notation);
    }

    /**
     * Warnings are dropped, recoverable errors are recorded while parsing goes on, and fatal
     * errors are rethrown to stop the parse.
     */
    public void warning(SAXParseException e) { }
    public void error(SAXParseException e) { errors.add(describe(e)); }
    public void fatalError(SAXParseException e) throws SAXException { throw e; }

    private SAXtoDOM handler;
    private boolean inDTD;
  }

  private SAXtoDOM converter;
  private String contextURI;
  private Vector errors;
}

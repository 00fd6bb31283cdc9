/*
 * Lets a stylesheet act as a SAX1 parser: parse reads the source and runs the stylesheet with this
 * object as its result handler. The result calls become events on the document handler, which must
 * be set before parse. A start tag is held in pendingName and pendingAttrs until the next event,
 * so attributes and namespaces can still be added to it, and flush then emits it. The locale,
 * entity resolver, DTD handler and error handler settings are accepted and ignored.
 */
package com.novell.xsl.result;

import com.novell.xml.parser.SAXParserImpl;
import com.novell.xml.parser.XMLParser;
import com.novell.xml.sax.DocumentCommentHandler;
import com.novell.xml.util.NamespaceName;
import com.novell.xsl.Stylesheet;
import com.novell.xsl.XSLException;
import java.io.IOException;
import java.net.URL;
import java.util.Locale;
import org.w3c.dom.Document;
import org.xml.sax.DTDHandler;
import org.xml.sax.DocumentHandler;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.Parser;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributeListImpl;

/**
 * Runs a stylesheet as a SAX1 parser: parse(source) transforms the source document and sends
 * the result tree as SAX events to the document handler.
 */
public class SAXResultHandler implements ResultHandler, Parser
{
  public SAXResultHandler(Stylesheet stylesheet)
  {
    this.stylesheet = stylesheet;
  }

  public void setDocumentHandler(DocumentHandler handler) { this.handler = handler; }
  public void setLocale(Locale locale) { }
  public void setEntityResolver(EntityResolver resolver) { }
  public void setDTDHandler(DTDHandler dtdHandler) { }
  public void setErrorHandler(ErrorHandler errorHandler) { }

  public void parse(String systemId) throws SAXException, IOException
  {
    parse(new InputSource(systemId));
  }

  public void parse(InputSource source) throws SAXException, IOException
  {
    XMLParser parser = new SAXParserImpl();
    Document doc = parser.parse(source.getSystemId());
    // Parse errors stop here as one SAXException with the parser's messages, before the stylesheet
    // runs.
    if (parser.anyErrors())
      throw new SAXException(parser.getErrorMsgString());
    stylesheet.setResultHandler(this);
    try
    {
      // The system id must also be a valid URL, or new URL throws MalformedURLException, which is
      // an IOException.
      stylesheet.process(doc, new URL(source.getSystemId()));
    }
    catch (XSLException e)
    {
      // Only the message carries over; processing errors reach the caller as SAXException.
      throw new SAXException(e.getMessage());
    }
  }

  private void flush() throws ResultException
  {
    if (pendingName != null)
    {
      String name = pendingName;
      // Cleared before the call, so a failing handler is not handed the same start tag again on
      // the next flush.
      pendingName = null;
      try
      {
        handler.startElement(name, pendingAttrs);
      }
      catch (SAXException e)
      {
        throw new ResultException(e);
      }
    }
  }

  public void startDocument() throws ResultException
  {
    try { handler.startDocument(); } catch (SAXException e) { throw new ResultException(e); }
  }

  public void endDocument() throws ResultException
  {
    flush();
    try { handler.endDocument(); } catch (SAXException e) { throw new ResultException(e); }
  }

  public void startElement(String tagName) throws ResultException
  {
    // Emits any start tag still pending, since the new element is its child.
    flush();
    pendingName = tagName;
    pendingAttrs = new AttributeListImpl();
  }

  public void endElement(String tagName) throws ResultException
  {
    flush();
    try { handler.endElement(tagName); } catch (SAXException e) { throw new ResultException(e); }
  }

  public void attribute(String qname, String value) throws ResultException
  {
    // The start tag was already emitted: after startElement("a") and characters("t"), for example,
    // no attribute can join it.
    if (pendingName == null)
      throw new AttributeAfterChildException();
    // Removing first means a repeated attribute name keeps the last value and does not appear
    // twice.
    pendingAttrs.removeAttribute(qname);
    pendingAttrs.addAttribute(qname, "CDATA", value);
  }

  public void namespace(String prefix, NamespaceName uri) throws ResultException
  {
    // A declaration arriving after the start tag was emitted is dropped; an empty prefix becomes
    // the plain xmlns attribute.
    if (pendingName != null)
      attribute(prefix.length() == 0 ? "xmlns" : "xmlns:" + prefix, uri.getString());
  }

  public void characters(String cdata) throws ResultException
  {
    flush();
    try { handler.characters(cdata.toCharArray(), 0, cdata.length()); } catch (SAXException e) { throw new ResultException(e); }
  }

  public void processingInstruction(String target, String cdata) throws ResultException
  {
    flush();
    try { handler.processingInstruction(target, cdata); } catch (SAXException e) { throw new ResultException(e); }
  }

  public void comment(String cdata) throws ResultException
  {
    flush();
    // Comments reach only handlers that implement DocumentCommentHandler; other handlers lose them
    // silently.
    if (handler instanceof DocumentCommentHandler)
      try { ((DocumentCommentHandler)handler).comment(cdata); } catch (SAXException e) { throw new ResultException(e); }
  }

  private Stylesheet stylesheet;
  private DocumentHandler handler;
  private String pendingName;
  private AttributeListImpl pendingAttrs;
}

/*
 * Emits only the character data of the result as it arrives: startDocument prepares the inherited
 * writer through initWriter, each characters call writes its string straight to it, and
 * endDocument flushes. Every markup event is a no-op, so elements, attributes, comments and
 * processing instructions leave nothing in the output, and any IOException is rethrown as
 * ResultException.
 */
package com.novell.xsl.result;

import com.novell.xml.util.NamespaceName;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Output method "text": writes the text nodes of the result only, unescaped.
 */
public class TextSerializer extends SerializerImpl implements ResultHandler
{
  public TextSerializer()
  {
  }

  public TextSerializer(OutputStream stream)
  {
    setStream(stream);
  }

  public void startDocument() throws ResultException
  {
    initWriter();
  }

  public void endDocument() throws ResultException
  {
    try
    {
      writer.flush();
    }
    catch (IOException e)
    {
      throw new ResultException(e);
    }
  }

  public void characters(String cdata) throws ResultException
  {
    try
    {
      writer.write(cdata);
    }
    catch (IOException e)
    {
      throw new ResultException(e);
    }
  }

  public void startElement(String tagName) { }
  public void endElement(String tagName) { }
  public void attribute(String qname, String value) { }
  public void processingInstruction(String target, String cdata) { }
  public void comment(String cdata) { }
  public void namespace(String prefix, NamespaceName uri) { }
  public void noTextEscaping(boolean noEscaping) { }
}

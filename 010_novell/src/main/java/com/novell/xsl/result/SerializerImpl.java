/*
 * Shared base for serializers: it holds the options, the output stream and the writer that
 * initWriter builds on that stream.
 */
package com.novell.xsl.result;

import com.novell.io.UTF8Encoder;
import com.novell.io.EncodingStreamWriter;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.io.Writer;

/**
 * Common state of the serializers: the options, the stream and the writer on it.
 */
public abstract class SerializerImpl implements Serializer
{
  public SerializerOptions getOptions() { return options; }

  public void setOptions(SerializerOptions options)
  {
    // Rejecting null keeps initWriter from failing on options.getEncoding().
    if (options == null)
      throw new IllegalArgumentException("null options");
    this.options = options;
  }

  public OutputStream getStream() { return stream; }

  public void setStream(OutputStream stream) { this.stream = stream; }

  /**
   * Makes the writer for the stream in the encoding the options ask for (UTF-8 by default or
   * when the encoding is unknown); actualEncoding tells which one was used.
   */
  protected void initWriter()
  {
    // The options and the stream must already be set when a subclass calls this.
    String enc = options.getEncoding();
    if (enc == null || enc.length() == 0)
      enc = "UTF-8";
    EncodingStreamWriter w;
    try
    {
      w = new EncodingStreamWriter(stream, enc);
    }
    catch (UnsupportedEncodingException e)
    {
      // An unsupported encoding falls back to a UTF-8 encoder instead of failing.
      w = new EncodingStreamWriter(stream, new UTF8Encoder());
    }
    writer = w;
    // Read back from the writer, so subclasses see the encoding really in use, such as UTF-8 after
    // a fallback.
    actualEncoding = w.getEncoding();
  }

  protected SerializerOptions options = new SerializerOptions();
  protected OutputStream stream;
  protected Writer writer;
  protected String actualEncoding;
}

/*
 * Result handler that writes text to a stream under options; noTextEscaping switches escaping of
 * text off and back on.
 */
package com.novell.xsl.result;

import java.io.OutputStream;

/**
 * A result handler that writes the result as text to a stream.
 */
public interface Serializer
{
  SerializerOptions getOptions();
  void setOptions(SerializerOptions options);
  OutputStream getStream();
  void setStream(OutputStream stream);
  void noTextEscaping(boolean noEscaping);
}

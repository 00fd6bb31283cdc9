/*
 * Holds a stream value as an InputStreamFactory, so each read opens a new stream. The constructor
 * accepts only syntaxes whose strategy is a StreamStrategy and raises AdminError otherwise.
 */
package com.novell.admin.ns;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.common.exceptions.SPIException;

import java.io.IOException;
import java.io.InputStream;

public final class StreamValue extends Value {
  private InputStreamFactory streamFactory;

  private static final int BAD_STRATEGY = 1;

  public StreamValue(Syntax syntax, InputStreamFactory factory) {
    super(syntax);
    if (syntax.getStrategy() instanceof StreamStrategy)
      streamFactory = factory;
    else
      throw new AdminError(BAD_STRATEGY, getClass());
  }

  public InputStream getValue()
    throws IOException, SPIException
  {
    return streamFactory.getInputStream();
  }

  // This is the generic object accessor: SPI.Value.getObjectValue()
  public Object getObjectValue() {
    // A failure to open the stream yields null here, while getValue throws it.
    try {
      return streamFactory.getInputStream();
    }
    catch ( SPIException ex ) {
      return null;
    }
    catch ( IOException ex ) {
      return null;
    }
  }

  public InputStreamFactory getStreamFactory() {
    return streamFactory;
  }
}

/*
 * Supplies stream behaviour for a syntax that a subclass names through getSyntax. Each StreamValue
 * wraps an InputStreamFactory, so the data can be reopened. Equality is identity, ordering uses
 * syntax ids, bounds checks return false for stream values, and display reads at most 256 bytes
 * from a fresh stream.
 */
package com.novell.admin.ns;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.common.exceptions.SPIException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

/*
 * Stream values hold an InputStreamFactory in order to retrieve a copy
 * of the source stream.
 */
public abstract class StreamStrategy implements ValueStrategy {
  private static final int DISPLAY_FIELD_WIDTH = 256;

  private static final int BAD_EQUAL_OBJ = 1;
  private static final int BAD_COMPARE_OBJ = 2;
  private static final int WITHIN_BOUNDS = 3;


  public boolean canCreateValue(Object obj) {
    return obj instanceof StreamValue
      || obj instanceof InputStreamFactory;
  }

  public ValueComponent createValueComponent() {
    // An empty value's factory yields a zero-length stream, so toString on it gives an empty
    // string.
    return new StreamValue(getSyntax(), new EmptyStreamFactory());
  }

  public ValueComponent createValueComponent(Object obj)
    throws ComponentCreationException
  {
    if ( obj instanceof InputStreamFactory )
      return new StreamValue(getSyntax(), (InputStreamFactory)obj);
    else if ( obj instanceof StreamValue )
      return new StreamValue( getSyntax(),
                              ((StreamValue)obj).getStreamFactory() );
    throw new ComponentCreationException();
  }

  public boolean equals(ValueComponent obj1, ValueComponent obj2) {
    if (obj1 instanceof StreamValue)
      return obj1 == obj2;
    throw new AdminError(BAD_EQUAL_OBJ, getClass());
  }

  public long compare(ValueComponent obj1, ValueComponent obj2) {
    if (obj1 instanceof StreamValue) {
      // Values of the same syntax compare equal; otherwise syntax ids are subtracted, so ids 5 and
      // 3 give 2.
      if (obj1.getSyntax() == obj2.getSyntax())
        return 0;
      else
        return obj1.getSyntax().getId() - obj2.getSyntax().getId();
    }
    throw new AdminError(BAD_COMPARE_OBJ, getClass());
  }

  public String toString(ValueComponent obj) {
    if ( obj instanceof StreamValue == false )
      return obj.toString();
    StringBuffer strBuf = new StringBuffer();
    byte[] shortStreamString = new byte[DISPLAY_FIELD_WIDTH];

    try {
      // Each call opens a new stream and reads once, so a short read shows fewer than 256 bytes.
      InputStream inputStream = ((StreamValue)obj).getValue();

      // only the bytes actually read are shown
      int count = inputStream.read(shortStreamString);
      if (count < 0)
        count = 0;
      if (isDataASCII(shortStreamString, count)) {
    	  for( int i = 0; i < count; i++ ) {
    		  strBuf.append( (char)shortStreamString[i] );
    	  }
      } else {
    	  for( int i = 0; i < count; i++ ) {
    		  // Non-printable data appears as each signed byte in decimal with no separator, so
    		  // bytes 1 and -1 give "1-1".
    		  strBuf.append( new Byte(shortStreamString[i]).toString());
    	  }
      }
      inputStream.close();
    } catch ( IOException x ) {
    } catch (SPIException x ) {
    }
    return strBuf.toString();
  }

  public abstract Syntax getSyntax();

  public boolean isWithinBounds(ValueComponent obj, long lw, long up) {
    if (obj instanceof StreamValue)
      return false;
    throw new AdminError(WITHIN_BOUNDS, getClass());
  }

  private boolean isDataASCII(byte[] data, int length){
    for(int i=0;i<length;i++){
      boolean tmpBool = ((data[i]>31 && data[i]<127)||data[i]==10||data[i]==13);
      if(!tmpBool) return false;
    }
    return true;
  }

  private class EmptyStreamFactory implements InputStreamFactory {
    public InputStream getInputStream() {
      return new ByteArrayInputStream(new byte[0]);
    }
  }
}

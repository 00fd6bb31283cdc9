package com.novell.emframe.fw;

import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.HexValue;
import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.DataHandlerHelper;
import com.novell.emframe.dev.MContext;
import com.novell.emframe.dev.eDirAccessServiceException;

import java.util.TimeZone;

import org.jdom.Element;

/**
 * This class is used to handle Login Allowed Time Map attribute.
 */


public class TimeRestrictionsAttributeHandler extends DataHandlerHelper
{

  //-----------------------------------------------------------------------------
  //Class constants
  //-----------------------------------------------------------------------------

  private static final int NUM_OF_BYTES = 42;
  /**
   * The time zone offset arrives in milliseconds, so the code divides by 3600 * 1000 ms per hour.
   */
  private static final int SECONDS_IN_AN_HOUR = 3600;
  
  //used to convert the time zone offset for NW utc standards
  private static final int LOCAL_TO_UTC = -1;
  private static final int UTC_TO_LOCAL = 1;
  
  /**
   * Convert the value component into an <value> XML element.
   * The value is encoded into binary.
   */
  protected void valueComponentToXml(
                      ValueComponent vc,
                      StringBuffer resultValue,
                      String attrName,
                      Syntax syntax)
                        throws eDirAccessServiceException {

    byte[] bytes = ((HexValue)vc).getValue();
    resultValue.append("<value>");
    resultValue.append(binaryEncode(bytes));
    resultValue.append("</value>");
    
  }


  /**
   * Convert a <value> element to an octet string value component.
   */
  protected ValueComponent xmlToValueComponent(
                      AttributeDefinition attributeDefinition,
                      Element element,
                      MContext context)
                        throws ComponentCreationException,
                               IncompatibleComponentException,
                               eDirAccessServiceException {

    byte[] bytes = makeBytes(element.getText());
    return NDSSyntax.SYN_OCTET_STRING.createValueComponent(bytes);
  }


  /**
   * Precondition: src must hold at least 42 * 8 = 336 characters, otherwise charAt throws. The
   * string is first rotated from local time to UTC, then packed 8 characters per byte. A '0'
   * character sets the bit and any other character leaves it clear.
   */
  public static byte[] makeBytes(String src) {

    int halfHourShift = 0;
    
    //timezone part

    TimeZone timeZone = TimeZone.getDefault();
    // The offset is measured in half hours. For example, UTC+1 gives 3600000 * 2 / 3600000 = 2 and
    // UTC+5:30 gives 11. Integer division truncates any leftover minutes.
    halfHourShift = (timeZone.getRawOffset() *2) / (SECONDS_IN_AN_HOUR * 1000);
    
    //rotate the whole field
    String shiftSrc = shiftString(src, halfHourShift *LOCAL_TO_UTC);
    byte[] bytes = new byte[NUM_OF_BYTES];
    
    // convert this character string earlier to a byte value, and assigned it
    // to the appopriate location.
    for (int r=0; r < NUM_OF_BYTES; r++)  // go down rows
    {
      // now go across the columns
      // on the eDirectory, left to right corresponds to the right to left of a byte.
      // Example 01101011... corresponds to 10101101 as a byte, because this
      // treatment of time is little endian.
      byte wb = 0;
      for (int col=0; col < 8; col++)
      {
        int x = r*8+col;
        if (shiftSrc.charAt(x) == '0')
          wb = (byte)((wb) | (1<<col)); // in UniDev nomenclature, bit 0 is the right most.
      }
      bytes[r] = wb;
    }
    return (bytes);

  }

  /**
   * Rotates the 336-character field. A negative distance d starts reading at index -d, which is a
   * left rotation. A positive d starts at 336 - d, which is a right rotation. A distance of 0
   * wraps to index 0 straight away and leaves the field unchanged. The magnitude must not exceed
   * 336.
   */
  private static String shiftString(String sb, int distance)
  {

    StringBuffer temp = new StringBuffer(NUM_OF_BYTES * 8);

    int loc = distance < 0 ? distance*-1 : (NUM_OF_BYTES * 8) - distance;
    for (int x=0; x < (NUM_OF_BYTES * 8); x++)
    {
      if (loc >= (NUM_OF_BYTES * 8))
        loc = 0;
      temp.append(sb.charAt(loc++));
    }
    return temp.toString();
  }


  /**
   * Convert a byte into an ASCII string of bits
   */
  private static String binaryEncode(byte[] set)
  {
    byte read = 0;
    StringBuffer sb = new StringBuffer();
    
    // With no stored value, every bit is treated as clear. Since clear bits encode as '1', the
    // result is all '1' characters.
    if ( set == null )
    {
      D.log("EDAS: Login Allowed Time Map was not valued");
      for( int i = 0; i < NUM_OF_BYTES; i++ )
         sb.append( "00000000" );
    }
    // pull byte by byte
    else
    {
	    for (int r=0; r<NUM_OF_BYTES; r++)  // go down rows
	    {
	      read = set[r];
	      // now go across the columns
	      // on the eDirectory, left to right corresponds to the right to left of a byte.
	      // Example 01101011... corresponds to 10101101 as a byte, because this
	      // treatment of time is little endian.
	      for (int bitpos = 0; bitpos < 8; bitpos++)
	      {
	        // in UniDev nomenclature, bit 0 is the right most.
	        if ((read & (1<<bitpos)) == 0)
	          sb.append("1");
	        else
	          sb.append("0");
	      }
	    }
     
    }
    
    // convert the ASCII character string here from UTC to local time
    int halfHourShift = 0;
    
    //timezone part

    TimeZone timeZone = TimeZone.getDefault();
    // Same half-hour offset as makeBytes but rotated the opposite way, so encoding then parsing
    // under the same default time zone restores the original string.
    halfHourShift = (timeZone.getRawOffset() *2) / (SECONDS_IN_AN_HOUR * 1000);

    //rotate the whole field
    return (shiftString(sb.toString(), halfHourShift *UTC_TO_LOCAL));
    
  }

}

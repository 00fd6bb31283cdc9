/*
 * Converts the weekly login time map between an XML element holding a string of '0'/'1'
 * characters, one per half-hour slot in local time, and a 42-byte eDirectory octet string in UTC.
 * getString reads the first value from either a MOOManager's pending operation or an NSObject's
 * attribute and expands it with getSelection. setString parses the XML, packs the string with
 * makeBytes and writes it back to the same kind of target. Both conversions rotate the slots with
 * shiftString by the JVM default time zone's raw offset in half hours, in opposite directions, so
 * a round trip restores the original string.
 */
package com.novell.emframe.fw;

import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.HexValue;
import com.novell.admin.ns.MOOManager;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ObjectOperation;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSObjectOperation;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.DataHandler;
import com.novell.emframe.dev.PluginContext;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eDirAccessServiceException;
import com.novell.emframe.fw.util.D;

import java.io.StringReader;
import java.util.Enumeration;
import java.util.List;
import java.util.TimeZone;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

/**
 *
 * Converts Login Time Restrictions attribute between the Data Service XML and the eDirectory
 * attribute syntax, which is Octet String representing a bit map of the half-hour periods
 * of the week.
 *
 */
public class TimeRestrictionsAttributeHandler extends DataHandler
{
/**
 * 42 bytes hold the 7 x 48 = 336 half-hour slots of a week at eight slots per byte; every slot
 * string handled here must have at least 336 characters in that order.
 */
public static final int NUM_OF_BYTES   =  42;
public static final int NUM_OF_ROWS    =   7;
public static final int NUM_OF_COLUMNS =  48;

/**
 * Single-bit masks used by makeBytes: the slot at column 0 of a byte maps to JUST_EIGHTH_BIT
 * (0x01) and column 7 to JUST_FIRST_BIT (0x80), so slots are stored least significant bit first.
 */
public static final byte JUST_FIRST_BIT   =  (byte)0x80;
public static final byte JUST_SECOND_BIT  =  (byte)0x40;
public static final byte JUST_THIRD_BIT   =  (byte)0x20;
public static final byte JUST_FOURTH_BIT  =  (byte)0x10;
public static final byte JUST_FIFTH_BIT   =  (byte)0x08;
public static final byte JUST_SIXTH_BIT   =  (byte)0x04;
public static final byte JUST_SEVENTH_BIT =  (byte)0x02;
public static final byte JUST_EIGHTH_BIT  =  (byte)0x01;

public static final int SECONDS_IN_AN_HOUR = 60*60;
public static final int HOURS_IN_A_WEEK    = 24*7;
public static final int HOURS_IN_A_DAY     = 24;

/**
 * Sign multiplied onto the half-hour zone offset to pick the rotation direction in shiftString:
 * negative reads later slots (local to UTC), positive reads earlier slots (UTC to local).
 */
public static final int LOCAL_TO_UTC    = -1;
public static final int UTC_TO_LOCAL    = 1;

public static final byte RIGHT_TWO_OFF   = (byte)0xFC;
public static final byte RIGHT_FOUR_OFF  = (byte)0xF0;
public static final byte RIGHT_SIX_OFF   = (byte)0xC0;

public static final byte LEFT_TWO_OFF    = (byte)0x3f;
public static final byte LEFT_FOUR_OFF   = (byte)0x0f;
public static final byte LEFT_SIX_OFF    = (byte)0x03;



/**
 * Not used in this type of handler
 */
public void init(PluginContext context, Document doc)
{
}



/**
 *
 * Gets data from eDirectory in the NDS Syntax and converts it to the XML format. The data is obtained from
 * the theObj parameter, which is either an NSObject or a MOOManager.
 *
 * @param theObj           Either an NSObject or a MOOManager, from which the data will be extracted
 * @param attrName         The NDS attribute name (as defined in the schema)
 * @param context          TaskContext object, most likely not needed here
 * @throws eDirAccessServiceException
 *
 */
public String getString( Object theObj, String attrName, TaskContext context)
throws eDirAccessServiceException
{
   Enumeration enumeration   = null;
   StringBuffer resultValue  = new StringBuffer();
   ValueComponent vc         = null;
   byte[] bytes              = null;

   // The opening tag is left open because only the MOOManager branch adds a mode attribute before
   // the closing '>'.
   resultValue = new StringBuffer( "<Login_Allowed_Time_Map" );

   if ( theObj instanceof MOOManager )
   {
      // get the ObjectOperation for the attribute name into a local object
      ObjectOperation oo = ((MOOManager) theObj).getObjectOperation( attrName );

      // Mode codes 1, 2, 3 and 5 map to add, remove, set and ignore, the same mapping setString
      // applies in reverse.
      resultValue.append( " mode='" );
      switch ( oo.getMode() )
      {
         case 1:
            resultValue.append( "add'>" );
            break;
         case 2:
            resultValue.append( "remove'>" );
            break;
         case 3:
            resultValue.append( "set'>" );
            break;
         case 5:
            resultValue.append( "ignore'>" );
            break;
      }

      enumeration = oo.getValueComponents();

      // Only the first value component is read; the attribute is treated as a single octet string.
      if ( enumeration.hasMoreElements() )
      {
         vc = (ValueComponent) enumeration.nextElement();
         bytes = ((HexValue) vc).getValue();
      }
   }
   else
   {
      ObjectAttribute oa = ((NSObject)theObj).getAttribute( attrName );
      resultValue.append( ">" );

      // A missing attribute, or one with no values, leaves bytes null, which getSelection turns
      // into 336 '0' characters.
      if ( oa != null )
      {
         enumeration = oa.getValueComponents();

         if ( enumeration.hasMoreElements() )
         {
            vc = (ValueComponent) enumeration.nextElement();
            bytes = ((HexValue) vc).getValue();
         }
      }
   }

   // convert between local and UTC time
   resultValue.append( "<value>" );
   resultValue.append( getSelection( bytes ) );
   resultValue.append( "</value>" );
   resultValue.append( "</Login_Allowed_Time_Map>" );

   return resultValue.toString();
}



/**
 *
 * Converts the XML String into an eDirectory Syntax data and writes it to eDirectory. The value parameter
 * is written to the NSObject or a MOOManager (theObj parameter).
 *
 * @param theObj           Either an NSObject or a MOOManager, to which the data will be written
 * @param attributeName    The NDS attribute name (as defined in the schema)
 * @param value            The String of XML
 * @param context          TaskContext object, most likely not needed here
 * @throws eDirAccessServiceException
 *
 */
public void setString( Object theObj, String attributeName, String value, TaskContext context)
throws eDirAccessServiceException
{
   ObjectEntry theOE = null;
   NDSNamespace ns = null;
   NDSAttributeDefinition ad = null;
   String mode = null;

   if ( theObj instanceof MOOManager )
   {
      theOE = ((MOOManager)theObj).getTreeObjectEntry();
   }
   else
   {
      theOE = ((NSObject)theObj).getObjectEntry();
   }

   // The namespace comes from the object entry of whichever target was passed, so the definition
   // lookup below works for pending operations and existing objects alike.
   ns = (NDSNamespace) theOE.getNamespace();

   try
   {
      // Any lookup failure is logged and rethrown as eDirAccessServiceException before the XML is
      // parsed.
      ad = (NDSAttributeDefinition) ns.getAttributeDefinition( theOE, attributeName );
   }
   catch ( Exception e )
   {
      D.out ( e );
      D.out( "Unrecognized Attribute:" + attributeName );
      throw new eDirAccessServiceException( e );
   }

   // build the JDOM document
   SAXBuilder saxBuilder = new SAXBuilder( false );
   // do not resolve external entities in the incoming XML
   saxBuilder.setFeature( "http://xml.org/sax/features/external-general-entities", false );
   saxBuilder.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
   Document doc = null;
   try
   {
      doc = saxBuilder.build( new StringReader( value ) );
   }
   catch ( Exception e )
   {
      D.out( "Bad XML for " + attributeName );
      D.out( "XML: " + value );
      D.out( e );
      throw new eDirAccessServiceException( e );
   }

   Element el = null;
   Element root = doc.getRootElement();
   // isEmpty is true only when the root has no child elements at all; a root with children but no
   // <value> element does not count as empty.
   boolean isEmpty = !root.hasChildren();

   // get the "mode" of "add", "set", "remove" or "ignore"
   mode = root.getAttributeValue( "mode" );

   if ( mode == null )
      mode = new String( "set" );  // default mode is "set"

   String attrName = attributeName;

   try
   {
      if ( theObj instanceof MOOManager )  // if we got a MOOManager
      {
         // A mode outside the four known words stays -1 and is passed to the operation as is.
         int dsMode = -1;

         // convert the XML mode value to a DS specific mode value
         if ( mode.equalsIgnoreCase( "add" ) )
            dsMode = 1;
         else if ( mode.equalsIgnoreCase( "remove" ) )
            dsMode = 2;
         else if ( mode.equalsIgnoreCase( "set" ) )
            dsMode = 3;
         else if ( mode.equalsIgnoreCase( "ignore" ) )
            dsMode = 5;

         // get the MOOManager object, and create the ObjOp for the attribute
         MOOManager mm = (MOOManager) theObj;
         NDSObjectOperation oo = new NDSObjectOperation( ad, dsMode );

         List list = root.getChildren( "value" );
         // Only the first <value> child is converted; any further ones are ignored.
         if ( list.size() > 0 )
         {
            el = (Element) list.get(0);
            byte[] bytes =  makeBytes( el.getText() );
            oo.addComponent( NDSSyntax.SYN_OCTET_STRING.createValueComponent( bytes ) );
         }

         // if there were some values, add the ObjOp to the mm
         if ( oo.getComponentCount() != 0 )
            mm.addObjectOperation( oo );
      }
      else           // we got an NSObject
      {
         NSObject nsObj = (NSObject) theObj;

         // if the Attr exist on the NSObject, retrieve it, else create a new one and set it later
         NDSObjectAttribute oa = (NDSObjectAttribute) nsObj.getAttribute( attrName );
         boolean needToAdd = false;  // used to determine whether or not to add the oa to nsObj

         // Three cases: no existing attribute creates a detached one to add later; an existing
         // attribute with empty XML is deleted; otherwise its old components are cleared so the
         // new value replaces them.
         if ( null == oa )
         {
            oa = new NDSObjectAttribute( ad ); // attr did not exist, create a new one
            needToAdd = true;
         }
         else if ( isEmpty )
         {
            nsObj.deleteAttribute( attrName ); // attr was empty, so just delete the oa
         }
         else
         {
            oa.removeAllComponents();
         }

         if ( !isEmpty )     // only do this stuff if it isn't empty
         {
            List list = root.getChildren( "value" );
            // If the root has children but no <value>, an existing attribute ends up cleared with
            // no value and a new one is never added.
            if ( list.size() > 0 )
            {
               el = (Element) list.get(0);
               byte[] bytes =  makeBytes( el.getText() );
               oa.addComponent( NDSSyntax.SYN_OCTET_STRING.createValueComponent( bytes ) );
            }
         }

         // if the new oa was created, make sure it gets added to the NSObject
         if ( ( needToAdd ) && ( oa.getComponentCount() != 0 ) )
            nsObj.addAttribute( oa );
      }
   }
   catch ( NamespaceException e )
   {
      // Namespace and component-creation failures are both logged and reported with the same
      // message plus the underlying text.
      D.out( e );
      throw new eDirAccessServiceException(
         "Error", "Could not write data to eDirectory. Error message:"+e.getMessage() );
   }
   catch ( ComponentCreationException e )
   {
      D.out( e );
      throw new eDirAccessServiceException(
         "Error", "Could not write data to eDirectory. Error message:"+e.getMessage() );
   }
}



/**
 * Converts a 336-character local-time slot string into the 42-byte UTC map: it rotates the string
 * by the zone offset, then packs eight characters per byte, where '0' sets the bit and any other
 * character leaves it clear. Example: the characters 01111111 in one byte's positions give 0x01,
 * and 11111110 give 0x80. A src shorter than 336 characters makes charAt throw
 * StringIndexOutOfBoundsException.
 */
public byte[] makeBytes( String src )
{
   String shiftSrc =  new String();
   int offset = 0;
   int halfHourShift = 0;
   byte wb = (byte) 0;
   byte[] theBytes = new byte[ NUM_OF_BYTES ]; //42
   TimeZone tz = TimeZone.getDefault();

   // shift by half hours so that the shiftString method can easily work
   halfHourShift = tz.getRawOffset()/(30*60*1000);

   // shift the incoming local time to UTC time (* -1 indicates a shift from
   // local to utc)
   shiftSrc = shiftString( src, (halfHourShift * LOCAL_TO_UTC) );

   // do the actual conversion
   for ( int r = 0; r < NUM_OF_BYTES; r++ )
   {
      // Reset for each byte so bits from the previous byte do not carry over.
      wb = (byte) 0;

      for ( int col=0; col < 8; col++ )
      {
         offset = r*8+col;

         if ( ( shiftSrc.charAt( offset ) == '0' ) )

            switch( col )
            {
               case 0:
                  wb |= JUST_EIGHTH_BIT;
                  break;
               case 1:
                  wb |= JUST_SEVENTH_BIT;
                  break;
               case 2:
                  wb |= JUST_SIXTH_BIT;
                  break;
               case 3:
                  wb |= JUST_FIFTH_BIT;
                  break;
               case 4:
                  wb |= JUST_FOURTH_BIT;
                  break;
               case 5:
                  wb |= JUST_THIRD_BIT;
                  break;
               case 6:
                  wb |= JUST_SECOND_BIT;
                  break;
               case 7:
                  wb |= JUST_FIRST_BIT;
                  break;
            }
      }
      theBytes[r] = wb;
   }
   return theBytes;
}




/**
 * Rotates the first 336 characters of sb cyclically so that output[x] = sb[(loc + x) mod 336]. A
 * negative distance starts reading at -distance, a positive one at 336 - distance. Example:
 * distance -4 gives output[0] = sb[4], and output[332] wraps to sb[0]; distance 4 starts at 332,
 * so output[0] = sb[332] and output[4] = sb[0].
 */
private String shiftString( String sb, int distance )
{
   int loc; //starting location
   StringBuffer temp = new StringBuffer( NUM_OF_COLUMNS*NUM_OF_ROWS );

   if ( distance < 0 )  // shifting right or local to UTC
      loc = distance * -1;
   else
      loc = NUM_OF_COLUMNS*NUM_OF_ROWS - distance;

   for ( int x=0; x<NUM_OF_COLUMNS*NUM_OF_ROWS; x++ ) //48*7
   {
      // Covers both the wrap past the last slot and distance 0, where loc starts at 336 and is
      // reset to 0 at once, so the string comes back unchanged.
      if ( loc >= NUM_OF_COLUMNS*NUM_OF_ROWS )
         loc = 0;

      temp.append( sb.charAt( loc++ ) );
   }

   return temp.toString();
}



/**
 * Inverse of makeBytes: it expands each byte from bit 0 upward into one character, writing '1' for
 * a clear bit and '0' for a set bit, then rotates the UTC string to local time. Example: byte 0x01
 * becomes 01111111. A non-null array must hold at least 42 bytes.
 */
public String getSelection( byte[] set )   // goes from UTC to Local time
{
   byte read = (byte)0;
   StringBuffer sb = new StringBuffer();

   // A null map yields 336 '0' characters, the same as all bits set; because it is uniform, the
   // rotation leaves it unchanged.
   if ( set == null )
   {
      D.out ( "Login Allowed Time Map was not valued" );

      for ( int i=0; i<NUM_OF_BYTES; i++ )
         sb.append( "00000000" );
   }
   else
   {
      for ( int r = 0; r < NUM_OF_BYTES; r++ )
      {
         read = set[r];
         for ( int bitpos=0; bitpos<8; bitpos++ )
         {
            if ( ( read & ( 1 << bitpos ) ) == 0 )
               sb.append( "1" );
            else
               sb.append( "0" );
         }
      }
   }

   int halfHourShift = 0;
   TimeZone tz = TimeZone.getDefault();
   // the raw offset is in milliseconds; convert it to half hours
   // so the algorithm can work on half hours.
   halfHourShift = tz.getRawOffset()/(SECONDS_IN_AN_HOUR*1000/2);

   // shift the incoming UTC time to local time (* 1 indicates a shift from
   // utc to local)
   return  shiftString( sb.toString(), ( halfHourShift * UTC_TO_LOCAL ) );
}


}

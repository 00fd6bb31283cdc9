package com.novell.admin.ns;

import java.util.Enumeration;
import java.util.Hashtable;

/**
   NSUtil class that provides some utility routines 
   used internally by console infrastructure.
 */

public class NSUtil {

    /** Copies the values of the Hashtable into the array in a 1-1 fashion. 
     This method returns when all the values are copied or the end of the 
     array is reached. 
          
     @param hashtable The Hashtable holding the values that need to be 
     copied.
     @param anArray Array into which the hashtable values must be 
     copied.
     */
    public static void copyIntoArray( Hashtable hashtable, Object[] anArray ) {
        // Walks keys and looks each up; a key that is not a String throws ClassCastException.
        // Order follows Hashtable iteration, not insertion.
        Enumeration e = hashtable.keys();
        // Stops at the shorter of the table and the array; extra array slots are left untouched.
        for( int i = 0; e.hasMoreElements() && i<anArray.length; i++ ) {
            anArray[i] = hashtable.get( (String)e.nextElement() );
        }
    }

    /**
     Converts the bytes as specified in the array into an upper case hex string.
     @param byteArray Array of Bytes
     @return A String representing the hex number representatin fo the bytes
   */

    public static String toHexString( byte byteArray[] ) {

        String returnString;

        // Two characters per byte, e.g. {0x0A, 0xFF} gives "0AFF".
        byte abc[] = new byte[ byteArray.length * 2 ];
        int count = 0;
        for ( int i = 0; i<byteArray.length; i++ ) {
            // j=1 takes the high nibble first; the mask removes sign-extension bits from negative
            // bytes.
            for ( int j = 1; j>=0; j-- ) {
                byte val = (byte)( ( byteArray[i] >> ( j * 4 ) ) & 0xf );
                // 48 is '0' and 87 turns 10 to 15 into 'a' to 'f'; toUpperCase then makes them 'A'
                // to 'F'.
                if ( val <= 9 )
                    val = (byte)( val + 48 );
                else
                    val = (byte)( val + 87 );
                abc[count++] = val;
            }
        }
        returnString = new String( abc );
        returnString = returnString.toUpperCase();
        return returnString;
    }

    public static int byteToDecimal( byte b ) {
        // Maps signed bytes to 0..255, e.g. -1 becomes 255.
        int value = new Byte( b ).intValue();
        if ( value < 0 )
            value += 256;
        return value;
    }

    /**
     * Covert Hex string into byte array
     *
     * @param str string to convert
     */
    public static byte[] hexStringToByteArray(String str) throws NumberFormatException {
        int numChars = str.length();
        // Odd lengths round up, e.g. "ABC" needs 2 bytes.
        int byteCount = numChars / 2 + numChars % 2;
        byte rval[] = new byte[byteCount];
        int byteIndex = 0;
        int nibbleCount = 0;
        int index = 0;
        byte byteValue = 0;
        // Parse from the last character, then reverse the result
        for(; index < numChars; index++) {
            // Reading from the end pairs nibbles from the right, so "ABC" parses as 0x0A, 0xBC.
            char nibble = str.charAt(numChars - index - 1);
            if(nibble >= '0' && nibble <= '9') nibble -= '0';
            else
            if(nibble >= 'a' && nibble <= 'f') nibble = (char)((nibble - 97) + 10);
            else
            if(nibble >= 'A' && nibble <= 'F') nibble = (char)((nibble - 65) + 10);
            else
                throw new NumberFormatException();
            if(nibbleCount % 2 == 0) byteValue = (byte)(nibble & 0xf);
            else
            {
                // The earlier, rightmost nibble becomes the low half and this one the high half.
                byteValue = (byte)(byteValue | (byte)(nibble << 4));
                rval[byteIndex++] = byteValue;
            }
            nibbleCount++;
        }

        // A leftover single nibble becomes the final, most significant byte.
        if(nibbleCount % 2 != 0) rval[byteIndex] = byteValue;
        // Bytes were collected least significant first; reversing gives most significant first.
        return reverseBytes(rval);
    }

    /**
     * Reverse Byte Array 
     * @param bytes the bytearray to be reversed
     */
    public static byte[] reverseBytes(byte bytes[]) {
        int len = bytes.length;
        byte reversed[] = new byte[len];
        for(int i = 0; i < len; i++) reversed[i] = bytes[(len - i) - 1];

        return reversed;
    }
    
    /**
     * Prints the six values; the order follows the hashtable, not the insertion order.
     */
    public static void main( String st[] ) {

        // Testing Hashtable
        Hashtable ht = new Hashtable();
        ht.put( "One", new Integer( 1 ) );
        ht.put( "Two", new Integer( 2 ) );
        ht.put( "Three", new Integer( 3 ) );
        ht.put( "Four", new Integer( 4 ) );
        ht.put( "Five", new Integer( 5 ) );
        ht.put( "Six", new Integer( 6 ) );

        Integer array[] = new Integer[ht.size()];
        copyIntoArray( ht, array );
        for ( int i = 0; i<6; i++ )
            System.out.println( array[i].intValue() );
    }
}

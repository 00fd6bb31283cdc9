package com.novell.eguide.ldap;

import java.io.UnsupportedEncodingException;

/**
* Utility class for various utility methods.
*/
public class Util
{
   public static final String nl = System.getProperty("line.separator");

   /**
    * encode a string so the string will be valid for a http method.
    * @param in the string to encode
    * @return the http-friendly string
    */
   public static String encodeHTML(String in)
   {
      String out = in;

	   // Find and replace all instances of the space char to a plus.
      if (out.indexOf(' ') > -1)
      {
         // Only spaces are changed; no other character is escaped.
         out = out.replace(' ', '+');	
      }

      return(out);
   }

   ////////////////////////////////////////
	//urlEncode implementation
	
   // Converts a byte to a hex string.
   static final byte[] s_hexTable =
   {
      (byte)'0', (byte)'1', (byte)'2', (byte)'3', (byte)'4', (byte)'5',
      (byte)'6', (byte)'7', (byte)'8', (byte)'9', (byte)'a', (byte)'b',
      (byte)'c', (byte)'d', (byte)'e', (byte)'f',
   };


 /**
 * URLEncode a string
 */
   public static String urlEncode(String in)
   {
       String s = "UTF-8";

      byte[] indata;
      try
      {
		  //encode in UTF-8 first
         indata = in.getBytes(s);
      }
      catch (UnsupportedEncodingException exp)
      {
         try
         {
            //no UTF-8 encoder, try 8859_1
            indata = in.getBytes("8859_1");
         }
         catch (UnsupportedEncodingException exp2)
         {
            //if 8859_1 fails, use the default encoding
            indata = in.getBytes();
         }
      }
      int length = indata.length;
      // Each byte expands to at most three output bytes ("%xx"), so length*3 is always enough
      // room.
      byte[] output = new byte[length*3];
		
      int c = 0;
      for (int i = 0; i<length; i++)
      {
         byte temp = indata[i];
		
         if ((temp>='0' && temp<='9') || (temp>='A' && temp<='Z') || (temp>='a' && temp<='z'))
         {
            output[c++] = temp;
         }
            //spaces are encoded as + signs
         else if (temp==' ')
         {
            output[c++] = '+';
         }
         else
         {
            //add the % and get rid of sign
            output[c++] = '%';
            // The mask strips the sign that the right shift carries over from a negative byte; for
            // example byte 0xC3 becomes "%c3".
            output[c++] = s_hexTable[(temp >> 4) & 0x0F];
            output[c++] = s_hexTable[temp & 0x0F];
         }
      }
		
      String result;
      try
      {
         //build the result as UTF-8
         result = new String(output, 0, c, "UTF-8");
      }
      catch (UnsupportedEncodingException exp)
      {
         try{
            //if UTF-8 not supported lets assume 8859_1 (iso-8859-1)
            result = new String(output, 0, c, "8859_1");
         }
         catch(UnsupportedEncodingException exp2)
         {
            //otherwise use the default charset
            result = new String(output, 0, c);
         }
      }
      catch (ArrayIndexOutOfBoundsException exp)
      {
         result = new String(output, 0, c);
      }
		
      return result;
   }
 /**
 * @param in the original string
 * @param charSet the character set of the decoded bytes, UTF-8 when null or empty
 * @return the decoded string, or null if the character set is not supported
 */
 public static String urlDecode(String in, String charSet)  
   {
      if ( charSet == null || charSet.equals("") )
         charSet = "UTF-8";

      int i = 0;
      char ch;
      // Decoding is done in place: writeIndex never moves ahead of readIndex, because each escape
      // takes at least three input bytes and produces at most that many.
      byte[] bytes = in.getBytes();
      int startPos = 0;
      int len = bytes.length;
      int writeIndex, readIndex;
      writeIndex = readIndex = startPos;
      String resultStr = null ;

      while ( i < len ) {
         ch = (char) bytes[readIndex];
         switch( ch ) {
            case '+':
               bytes[writeIndex] = (byte) ' ';
               break;
            case '%':
               // "%uXXXX" holds one 16-bit character, which is re-encoded in charSet; any other
               // '%' is followed by two hex digits giving one byte.
               if ( bytes[readIndex + 1] != 'u' ) {
                  char c = (char) ((Character.digit((char) bytes[readIndex + 1], 16)) * 16 + ((Character.digit((char) bytes[readIndex + 2], 16))));
                  readIndex += 2;
                  i += 2;
                  bytes[writeIndex] = (byte) c;
                  break;
               }
               else
               {				    		    
                 char c = (char)((char)((Character.digit((char)bytes[readIndex+2], 16)*16
                                        +Character.digit((char) bytes[readIndex+3], 16)) & 0xFF) << 8
                                 | (char)((Character.digit((char)bytes[readIndex+4], 16)*16
                                           + Character.digit((char) bytes[readIndex+5], 16)) & 0xFF) );
                Character nativeCharTemp = new Character(c);
                String nativeStr = nativeCharTemp.toString(); 
                try {
                   byte nativeChar[] = nativeStr.getBytes(charSet);
                   for ( int j = 0; j < nativeChar.length; j++ ) {
                      bytes[writeIndex] = nativeChar[j];
                      writeIndex++ ;
                   }
                   // Steps back one position, because the shared writeIndex++ after the switch
                   // would otherwise skip a slot.
                   writeIndex-- ;
                } catch ( UnsupportedEncodingException ex) {} 
                readIndex += 5;
                i += 5;
            }
            break;
            default:  
               bytes[writeIndex] = bytes[readIndex];
               break;
         }
      readIndex++; writeIndex++;
      i++;
      }
	   try {		
           // Returns null when charSet is not supported.
           resultStr = new String(bytes, startPos, writeIndex - startPos, charSet );
           } catch ( UnsupportedEncodingException ex) {}
      return resultStr;
   }

    public static String getStringFromArray(String[] inputArr, String delimString) {
    StringBuffer strBuf = new StringBuffer();
    // The delimiter goes only between elements, so {"a","b"} joined with "," gives "a,b", and an
    // empty array gives "".
    for (int j = 0; j < inputArr.length; j++) {
        strBuf.append(inputArr[j]);
        if (j != (inputArr.length - 1))
            strBuf.append(delimString);
    }
    return strBuf.toString();
    }

}

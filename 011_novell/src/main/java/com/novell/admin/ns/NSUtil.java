/*
 * Static helpers that convert between byte arrays and hexadecimal text, widen a signed byte to
 * 0..255, copy Hashtable values into an array and name the host platform. hexStringToByteArray
 * parses its string from the last character backwards, so it fills bytes in reverse order and then
 * calls reverseBytes to restore reading order. getPlatform stores its answer in osName on the
 * first call, so the system property is read only once.
 */
package com.novell.admin.ns;

import java.util.Enumeration;
import java.util.Hashtable;

/*
 * This is a NamingSpaces package utility class
 *
 */
public class NSUtil
  {
  /**
   * Fills objArr with the table's values in key-enumeration order, which Hashtable does not tie to
   * insertion order. It stops when either the keys or the array run out, and it leaves any extra
   * array slots untouched. Keys must be Strings or the cast throws ClassCastException.
   */
  public static void copyIntoArray( Hashtable h , Object[] objArr )
  {
    Enumeration e = h.keys();

    for(int i=0;e.hasMoreElements() && (i < objArr.length);i++)
    {
      String key = (String)e.nextElement();
      objArr[i] = h.get(key);
    }

    return;
  }

  public static String toHexString(byte[] buff) {
    byte[] buf = new byte[buff.length * 2];

    for (int i = 0, j = 0; i < buff.length; i++) {
      for (int k = 1; k >= 0; k--) {
        // The mask keeps only one nibble, so sign extension of a negative byte does no harm. k=1
        // takes the high nibble first, so 0x3C yields 3 and then 12.
        byte c = (byte) ((buff[i] >> (k * 4)) & (byte) 0x0F);
        // Values 0..9 map onto '0'..'9'. Values 10..15 become 'a'..'f' because 'W' sits ten code
        // points before 'a', and the later upper-casing turns 0x3C into "3C".
        buf[j++] = (byte) (c <= 9 ? c + '0' : c + 'W');
      }
    }
    String lc = new String(buf);
    String uc = lc.toUpperCase();
    return uc;
  }

  public static int byteToDecimal(byte b) {
    int val = (new Byte(b)).intValue();
    // Java bytes are signed, so -1 becomes 255 and 127 stays 127.
    if (val < 0)
      val += 256;
    return val;
  }

  public static byte[] hexStringToByteArray(String hexStr)
          throws NumberFormatException {
    int len_str = hexStr.length();
    byte[] rval;
    int byteValue = 0;
    int num = 0;
    byte bval = 0;

    // Odd lengths round up, so "ABC" needs two bytes. An empty string gives an empty array.
    rval = new byte[(len_str / 2) + (len_str % 2)];
    for (int i = 0, j = 0; i < len_str; i++) {
      // Characters are read from the end, so the first digit of each pair that is read is the low
      // nibble.
      int k = hexStr.charAt(len_str - i - 1);
      if (k >= 48 && k <= 57) {
        k = (k - 48);
      } else if (k >= 'a' && k <= 'f') {
        k = k - 'a';
        k += 10;
      } else if (k >= 'A' && k <= 'F') {
        k = k - 'A';
        k += 10;
      } else {
        throw new NumberFormatException();
      }

      byteValue = k;

      // num counts the digits read so far: an even count starts a new byte with its low nibble,
      // and an odd count adds the high nibble and stores the byte. Tracing "ABC": C gives 12, B
      // then makes 0xBC at rval[0], and A is left pending as 10.
      if (num++ % 2 == 0) {
        byteValue = (0x0F) & byteValue;
        bval = (byte) byteValue;

      } else {
        byteValue = (byteValue << 4);
        byteValue |= bval;
        bval = (byte) byteValue;
        rval[j++] = bval;
      }

    }
    // A leftover single digit becomes the last byte, so "ABC" gives {0xBC, 0x0A}, which reverses
    // to {0x0A, 0xBC}.
    if (num % 2 != 0) {
      rval[rval.length - 1] = bval;
    }

    byte[] rval0 = reverseBytes(rval);
    return rval0;
  }

  public static byte[] reverseBytes(byte[] b) {
    int len = b.length;
    byte[] r = new byte[len];
    for (int i = 0; i < len; i++) {
      r[i] = b[len - i - 1];
    }
    return r;
  }

  private static String osName = null;

  static public String getPlatform() {
    // Only the first call decides the value. Matching is by prefix, so any name starting with
    // "Windows" maps to os_windows.
    if (osName == null) {
      String ostmp = System.getProperty("os.name");
      if (ostmp.startsWith("Linux"))
        osName = os_linux;
      else if (ostmp.startsWith("Windows"))
        osName = os_windows;
      else if (ostmp.startsWith("Solaris") || ostmp.startsWith("SunOS"))
        osName = os_solaris;
      else if (ostmp.startsWith("NetWare"))
        osName = os_netware;
      else if (ostmp.startsWith("HP-UX"))
        osName = os_hpux;
      else if(ostmp.startsWith("AIX"))
        osName = os_aix;
      else

        osName = os_unknown;
    }
    return osName;
  }

  public static final String os_unknown   = "unknown";  
  public static final String os_aix       = "aix";
  public static final String os_hpux      = "hpux";
  public static final String os_linux     = "linux";
  public static final String os_netware   = "netware";
  public static final String os_solaris   = "solaris";
  public static final String os_windows   = "windows";

    public static void main( String args[])
    {
        Hashtable h = new Hashtable();
        h.put("One", new Integer(1));
        h.put("Two", new Integer(2));
        h.put("Three", new Integer(3));
        h.put("Four", new Integer(4));
        h.put("Five", new Integer(5));
        h.put("Six", new Integer(6));
        
        Integer iArr[] = new Integer[h.size()];
        
        copyIntoArray(h , iArr);
        
        // Values print in Hashtable order, not in the order they were put. The fixed bound 6
        // matches the six entries above.
        for(int i=0; i<6;i++)
            System.out.println(iArr[i].intValue());
    }

    
  }

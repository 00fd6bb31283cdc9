/*
 * Static helpers that turn Hashtable contents and raw byte arrays into other forms: an array of
 * the table's values, uppercase hex text, unsigned decimal bytes and a dotted IP string, plus hex
 * text back into bytes. toHexString and byteToDecimal are the building blocks that ipString and
 * the address formatters elsewhere in the package rely on. hexStringToByteArray builds its bytes
 * starting from the end of the string and uses reverseBytes to restore reading order.
 */
package com.novell.eguide.ns;

import java.util.Enumeration;
import java.util.Hashtable;

public class NSUtil {

    /**
     * Fills array with the table's values in the order Hashtable enumerates its keys, not
     * insertion order, and stops when either side runs out. Unfilled slots keep their old
     * contents. Keys must be Strings or the cast throws ClassCastException.
     */
    public static void copyIntoArray(Hashtable table, Object[] array) {
        Enumeration enumer = table.keys();
        for (int i = 0; enumer.hasMoreElements() && i < array.length; i++) {
            array[i] = table.get((String) enumer.nextElement());
        }
    }

    public static String toHexString(byte[] value) {

        byte[] hexval = new byte[2*value.length];
        int ptr = 0;

        for (int i = 0; i < value.length; i++) {
            for (int offset = 1; offset >=0; offset--) {
                // The high nibble comes out first (offset 1), then the low one. The mask drops
                // sign bits, so byte 0xAB, held as -85, still yields 10 then 11, giving "ab"
                // before uppercasing.
                byte val = (byte)((value[i] >> (4*offset)) & 0x0f);
                if (val <= 9)
                    val += (byte)'0';
                else
                    val += (byte)('a' - 10);
                hexval[ptr++] = val;
            }
        }
        String str = new String(hexval);
        return str.toUpperCase();
    }

    public static String ipString(byte[] value) {
        String  res = "IP";

        if (value.length == 4) {
            res += ": ";
            int i = 0;
            res += byteToDecimal(value[i++]);
            res += ".";
            res += byteToDecimal(value[i++]);
            res += ".";
            res += byteToDecimal(value[i++]);
            res += ".";
            res += byteToDecimal(value[i]);
        } else {
            res += ": ";
            res += toHexString(value);
        }
        return res;
    }

    public static int byteToDecimal(byte val) {
        int decval = (new Byte(val)).intValue();
        if (decval < 0) {
            // Maps the signed byte range back to 0..255, so -1 becomes 255 and -128 becomes 128.
            decval += 256;
        }
        return decval;
    }

    public static byte[] hexStringToByteArray(String hexString) throws NumberFormatException {

        int len = hexString.length();
        byte[] retval = new byte[len / 2 + len % 2];
        int byteIndex = 0;
        int currByte = 0;
        char hexVal = 0;

        for (int i = 0; i < len; i++) {

            // Digits are read from the right end, so each pair fills the low nibble and then the
            // high one. For "1A2" the bytes built are 0xA2 then 0x01, reversed at the end to
            // {0x01, 0xA2}. An odd leading digit therefore becomes its own high-order byte, and an
            // empty string gives an empty array.
            hexVal = hexString.charAt(len - i - 1);

            // Adjust hex value
            if (hexVal >= '0' && hexVal <= '9') {
                hexVal = (char)(hexVal - '0');
            } else if (hexVal >= 'a' && hexVal <= 'f') {
                hexVal = (char)(hexVal - 'a');
                hexVal = (char)(hexVal + 10);

            } else if (hexVal >= 'A' && hexVal <= 'F') {
                hexVal = (char)(hexVal - 'A');
                hexVal = (char)(hexVal + 10);
            } else {
                throw (new NumberFormatException());
            }

            // Add to byte
            if ((currByte % 2) == 0) {
                retval[byteIndex] = (byte)(hexVal & 0x0f);
            } else {
                retval[byteIndex] |= (byte)(hexVal << 4);
                byteIndex++;
            }
            currByte++;
        }

        // Don't forget to add last byte
        if ((currByte % 2) != 0) {
            retval[byteIndex] = (byte)(hexVal);
        }

        // Reverse order of bytes (ugly!)
        byte[] retval2 = reverseBytes(retval);

        return retval2;
    }

    public static byte[] reverseBytes(byte [] reverseArray) {
        int len = reverseArray.length;
        byte[] retval2 = new byte[len];
        int n = 0;
        while (n < len) {
            retval2[n] = reverseArray[len - n - 1];
            n++;
        }
        return retval2;
    }


    public static void main(String[] args) {

        Hashtable h = new Hashtable();

        h.put("One", new Integer(1));
        h.put("Two", new Integer(2));
        h.put("Three", new Integer(3));
        h.put("Four", new Integer(4));
        h.put("Five", new Integer(5));
        h.put("Six", new Integer(6));

        Integer[] array = new Integer[h.size()];
        NSUtil.copyIntoArray(h, array);
        for (int i = 0; i < 6; i++)
            System.out.println(array[i].intValue());
    }

}

/*
 * Holds one WAN cost entry, made of an int cost plus a start and a stop network address, and moves
 * it between a little-endian byte record and display strings. readOctet parses the record as a
 * 4-byte cost. Then, for start and then stop, it reads a 4-byte type, a 4-byte length, 8 bytes it
 * skips, and that many address bytes. getOctet writes the same layout, leaving the skipped bytes
 * zero. Type 0 addresses are shown as 8 hex characters, a colon and 12 more; type 1 addresses are
 * shown as four dotted decimal bytes.
 */
package com.novell.snapins.wanman;

import com.novell.emframe.dev.eMFrameUtils;

/**
 * Module name:         WanmanCost
 * Description:         Cost entry between a start and a stop network address.
*/
public final class WanmanCost {
    /** Bean Properties */
    //property WmNetAddress start
    public WmNetAddress start;

    //property WmNetAddress stop
    public WmNetAddress stop;

    //property int cost
    public int cost;

    //constructor
    public WanmanCost() {
        // Address arrays stay null and lengths stay zero until a caller fills them, as
        // readHttpParams does.
        start = (new WmNetAddress());
        stop = (new WmNetAddress());
        cost = 0;
    }

    public WanmanCost(byte[] b) {
        // If parsing throws partway, readOctet may already have set cost or part of an address, so
        // the failure branch resets all three fields to an empty entry.
        boolean flag = (readOctet(b));
        if(!flag) {
            start = (new WmNetAddress());
            stop = (new WmNetAddress());
            cost = 0;
        }
    }

    /**
     * Formats the start address by its type and returns an empty string for any type other than 0
     * or 1.
     */
    public String getStartAddr() {
        String s1 = "";
        String s2 = "";
        // Type 0 needs a hex string of at least 20 characters, split after the eighth, e.g.
        // "0000001A000000000005" becomes "0000001A:000000000005".
        if(start.addressType == 0) {
            String s = eMFrameUtils.toHexString(start.address);
            s2 = s.substring(0, 8);
            String s3 = s.substring(8, 20);
            s1 = (new StringBuffer()).append(s2).append(":").append(s3).toString();
        } else  if(start.addressType == 1) {

		// Type 1 uses only the first four bytes, each converted by byteToDecimal and joined with
		// dots.
		int IPAddress_1 = eMFrameUtils.byteToDecimal(start.address[0]);
		int IPAddress_2 = eMFrameUtils.byteToDecimal(start.address[1]);
		int IPAddress_3 = eMFrameUtils.byteToDecimal(start.address[2]);
		int IPAddress_4 = eMFrameUtils.byteToDecimal(start.address[3]);
		s1 = (new StringBuffer()).append(IPAddress_1).append(".").append(IPAddress_2).append(".").append(IPAddress_3).append(".").append(IPAddress_4).toString();
        }
        return s1;
    }

    /**
     * Applies the same formatting as getStartAddr to stop, but the branch is picked by
     * start.addressType, so both ends are formatted by the start's type.
     */
    public String getStopAddr() {
        String s1 = "";
        String s2 = "";
        if(start.addressType == 0) {
            String s = eMFrameUtils.toHexString(stop.address);
            s2 = s.substring(0, 8);
            String s3 = s.substring(8, 20);
            s1 = (new StringBuffer()).append(s2).append(":").append(s3).toString();
        } else if(start.addressType == 1) {
		int IPAddress_1 = eMFrameUtils.byteToDecimal(stop.address[0]);
		int IPAddress_2 = eMFrameUtils.byteToDecimal(stop.address[1]);
		int IPAddress_3 = eMFrameUtils.byteToDecimal(stop.address[2]);
		int IPAddress_4 = eMFrameUtils.byteToDecimal(stop.address[3]);
		s1 = (new StringBuffer()).append(IPAddress_1).append(".").append(IPAddress_2).append(".").append(IPAddress_3).append(".").append(IPAddress_4).toString();
        }
        return s1;
    }

    /**
     * Returns true when the whole record was read and false on any exception, such as a short
     * array or a negative length; this catch-all is what lets the byte[] constructor fall back to
     * defaults.
     */
    public boolean readOctet(byte[] b) {
        try {
            int i = 0;
            // Worked size: a type 1 record is 4 bytes for the cost plus 2 × (16 header bytes + 4
            // address bytes), 44 bytes in all.
            cost = readInt(b, i);
            i += 4;
            start = (new WmNetAddress());
            stop = (new WmNetAddress());
            // The loop fills start first, then switches to stop and leaves after stop is filled,
            // so the two addresses are read in record order.
            WmNetAddress wmnetaddress = start;
            do {
                if(wmnetaddress == null)
                    break;
                wmnetaddress.addressType = readInt(b, i);
                i += 4;
                wmnetaddress.addressLength = readInt(b, i);
                i += 4;
                // These two 4-byte fields are skipped on read; getOctet leaves them zero.
                i += 4;
                i += 4;
                // The address array is sized from the length just read, so the record alone
                // decides how many bytes are copied.
                wmnetaddress.address = new byte[wmnetaddress.addressLength];
                System.arraycopy(b, i, wmnetaddress.address, 0, wmnetaddress.addressLength);
                i += wmnetaddress.addressLength;
                if(wmnetaddress == stop)
                    break;
                wmnetaddress = stop;
            } while(true);
            return true;
        } catch(Exception exception) {
            return false;
        }
    }

    public byte[] getOctet() {
        // 36 is the cost field plus two 16-byte address headers; e.g. two 10-byte type 0 addresses
        // give 56 bytes.
        byte abyte0[] = new byte[36 + start.addressLength + stop.addressLength];
        int i = 0;
        writeInt(cost, abyte0, i);
        i += 4;
        WmNetAddress wmnetaddress = start;
        do {
            if(wmnetaddress == null)
                break;
            writeInt(wmnetaddress.addressType, abyte0, i);
            i += 4;
            writeInt(wmnetaddress.addressLength, abyte0, i);
            i += 4;
            // The skipped header fields stay zero because Java zero-fills the new array.
            i += 4;
            i += 4;
            System.arraycopy(wmnetaddress.address, 0, abyte0, i, wmnetaddress.addressLength);
            i += wmnetaddress.addressLength;
            if(wmnetaddress == stop)
                break;
            wmnetaddress = stop;
        } while(true);
        return abyte0;
    }


    /**
     * Renders "cost:IPX:net:node:net:node" for type 0 and "cost:TCP/IP:a.b.c.d:a.b.c.d" for type
     * 1, choosing by the start type only, and an empty string otherwise.
     */
    @Override
	public String toString() {
        if (start.addressType == 0) {
        String str = eMFrameUtils.toHexString(start.address);
        String str1 = eMFrameUtils.toHexString(stop.address);
        return (new StringBuffer()).append(cost).append(":IPX:").append(str.substring(0, 8)).append(":").append(str.substring(8, 20)).append(":").append(str1.substring(0, 8)).append(":").append(str1.substring(8, 20)).toString();
        }    
        else if (start.addressType == 1) {
		int IPAddress_1 = eMFrameUtils.byteToDecimal(start.address[0]);
		int IPAddress_2 = eMFrameUtils.byteToDecimal(start.address[1]);
		int IPAddress_3 = eMFrameUtils.byteToDecimal(start.address[2]);
		int IPAddress_4 = eMFrameUtils.byteToDecimal(start.address[3]);

		int stopAddress_1 = eMFrameUtils.byteToDecimal(stop.address[0]);
		int stopAddress_2 = eMFrameUtils.byteToDecimal(stop.address[1]);
		int stopAddress_3 = eMFrameUtils.byteToDecimal(stop.address[2]);
		int stopAddress_4 = eMFrameUtils.byteToDecimal(stop.address[3]);
            	return (new StringBuffer()).append(cost).append(":TCP/IP:").append(IPAddress_1).append(".").append(IPAddress_2).append(".").append(IPAddress_3).append(".").append(IPAddress_4).append(":").append(stopAddress_1).append(".").append(stopAddress_2).append(".").append(stopAddress_3).append(".").append(stopAddress_4).toString();
      }
            
        else
            return "";
    }


    /** Returns 4-byte number from byte array (little-endian) */
    private static int readInt(byte abyte0[], int i) {
        // Each byte is lifted into 0..255 by adding 256 to negative values, so sign bits do not
        // spread when the four are ORed together.
        int vali[] = new int[4];
        for(int j = 0; j < 4; j++) {
            if(abyte0[i + j] < 0)
                vali[j] = abyte0[i + j] + 256;
            else
                vali[j] = abyte0[i + j];
        }

        // The least significant byte comes first, e.g. bytes 2C 01 00 00 give 0x12C, which is 300.
        return vali[0] | vali[1] << 8 | vali[2] << 16 | 
               vali[3] << 24;
    }

    /** Writes 4-byte number into byte array (little-endian) */
    private static void writeInt(int i, byte abyte0[], int j) {
        // Mirror of readInt: the (byte) casts keep the low eight bits of each shifted value, so
        // 300 is written as 2C 01 00 00.
        abyte0[j] = (byte)i;
        abyte0[j + 1] = (byte)(i >>> 8);
        abyte0[j + 2] = (byte)(i >>> 16);
        abyte0[j + 3] = (byte)(i >>> 24);
    }


    /**
     * Bean class: WmNetAddress
     **/
	public static class WmNetAddress {
        /** Bean Properties */
        //property byte[] address
        public byte[] address;

        //property int addressLength
        public int addressLength;

        //property int addressType
        public int addressType;
    }

}

/*
 * Static helpers that build BER headers and that encode or decode the contents of INTEGER, OBJECT
 * IDENTIFIER, string, OCTET STRING, BIT STRING and UTCTime values. The length helpers mirror the
 * encoders, so a header built first announces exactly the bytes that the matching output method
 * writes next. Decoders take an ASN1Header that has already been read and read its body from the
 * stream, joining segments when the value is constructed.
 */
package com.novell.service.security.net.ssl;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.Vector;

public class ASN1Utils{
	public static final int rsaID[] = {
		1, 2, 840, 113549
	};
	public static final int pkcsID[] = {
		1, 2, 840, 113549, 1
	};
	public static final int attrTypeID[] = {
		2, 5, 4
	};
	public static final int oiwAlgID[] = {
		1, 3, 14, 3, 2
	};
	public static final int dsaAlgID[] = {
		1, 2, 840, 10040, 4, 1
	};
	public static final int MD5withRSAID[] = {
		1, 2, 840, 113549, 1, 1, 4
	};
	public static final int MD2withRSAID[] = {
		1, 2, 840, 113549, 1, 1, 2
	};
	public static final int SHA1withRSAID[] = {
		1, 2, 840, 113549, 1, 1, 5
	};
	public static final int SHA1withRSAID_Signature[] = {
		1, 3, 14, 3, 2, 26
	};
	public static final int NovellExtensionID[] = {
		2, 16, 840, 1, 113719, 1, 9, 4, 1
	};

	/**
	 * Unpacks length bits, most significant first, starting at byte start; for 0xA0 with length 3
	 * the result is true, false, true.
	 */
	private static boolean[] toBits(byte data[], int start, int length)
	{
		boolean answer[] = new boolean[length];
		int j = start;
		for(int i = 0; i < answer.length; j++){
			int data_byte = data[j];
			int bit = 128;
			do{
				if(bit == 0 || i >= answer.length){
					break;
				}
				answer[i] = (data_byte & bit) != 0;
				bit >>= 1;
				i++;
			}while(true);
		}

		return answer;
	}
	
	public static ASN1Header structHeader(int length){
		return new ASN1Header(16, 0, 1, length);
	}
	
	public static ASN1Header setHeader(int length){
		return new ASN1Header(17, 0, 1, length);
	}

	static int parseDateInt(String str, int i)
	{
		// Reads two decimal digits at i and i+1, with 48 being '0', so "07" gives 7; the
		// characters are not checked to be digits.
		return 10 * (str.charAt(i) - 48) + (str.charAt(i + 1) - 48);
	}
	
	/**
	 * Writes 7-bit groups from bit 28 down, skipping leading zero groups and setting 0x80 on every
	 * group except the last; 300 becomes 0x82 0x2C, and 0 still writes one byte.
	 */
	public static void outputBase128(int val, OutputStream out) throws IOException{
		boolean started = false;
		for(int i = 28; i >= 0; i -= 7){
			int b = val >> i & 0x7f;
			if(!started && i != 0 && b == 0){
				continue;
			}
			if(i != 0){
				b |= 128;
			}
			out.write(b);
			started = true;
		}

	}
	
	public static void outputASN1ObjectID(int val[], OutputStream out) throws IOException{
		// The first two arcs share one byte as 40*first+second; the remaining arcs are written in
		// base 128.
		out.write(40 * val[0] + val[1]);
		for(int i = 2; i < val.length; i++){
			outputBase128(val[i], out);
		}

	}

	public static void outputASN1Integer(BigInteger val, OutputStream out) throws IOException{
		// Writes only the minimal two's-complement content bytes, with no header.
		byte data[] = val.toByteArray();
		out.write(data);
	}
	
	public static void outputASN1Integer(int val, OutputStream out) throws IOException{
		outputASN1Integer(BigInteger.valueOf(val), out);
	}

	public static ASN1Header octetStringHeader(byte value[]){
		return new ASN1Header(4, 0, 0, value.length);
	}

	public static ASN1Header objectIDHeader(int objectID[])
	{
		return new ASN1Header(6, 0, 0, lengthASN1ObjectID(objectID));
	}
	
	public static ASN1Header nullHeader()
	{
		return new ASN1Header(5, 0, 0, 0);
	}

	public static int lengthBase256(int val){
		if(val >= 0x1000000){
			return 4;
		}
		if(val >= 65536){
			return 3;
		}
		if(val >= 256){
			return 2;
		}else{
			return 1;
		}
	}
	
	public static int lengthBase128(int val){
		if(val >= 0x10000000){
			return 5;
		}
		if(val >= 0x200000){
			return 4;
		}
		if(val >= 16384){
			return 3;
		}
		if(val >= 128){
			return 2;
		}else{
			return 1;
		}
	}
	
	public static int lengthASN1ObjectID(int val[])
	{
		int len = 1;
		for(int i = 2; i < val.length; i++){
			len += lengthBase128(val[i]);
		}

		return len;
	}
	
	public static int lengthASN1Integer(BigInteger bi)
	{
		// Equals the byte count of BigInteger.toByteArray, sign byte included; 127 needs 1 byte
		// and 128 needs 2 (0x00 0x80).
		return bi.bitLength() / 8 + 1;
	}

	/**
	 * True when ids is a leading part of pref or equal to it, and an empty ids is always a prefix;
	 * the shorter array is passed first.
	 */
	public static boolean isPrefix(int ids[], int pref[])
	{
		if(ids.length > pref.length){
			return false;
		}
		for(int i = 0; i < ids.length; i++){
			if(ids[i] != pref[i]){
				return false;
			}
		}

		return true;
	}
	
	public static ASN1Header integerHeader(BigInteger val){
		return new ASN1Header(2, 0, 0, lengthASN1Integer(val));
	}
	
	public static ASN1Header integerHeader(int val){
		return new ASN1Header(2, 0, 0, lengthASN1Integer(BigInteger.valueOf(val)));
	}


	public static int inputBase128(InputStream in) throws IOException{
		int b;
		int val = 0;
		do{
			b = Utils.inputByte(in);
			// Each byte adds its 7 low bits, and a clear high bit ends the value, so 0x82 0x2C
			// decodes to 300.
			val = val << 7 | b & 0x7f;
		}while((b & 0x80) != 0);
		return val;
	}

	public static String inputASN1String(ASN1Header header, InputStream in) throws IOException{
		if(header.method == 0){
			// Bytes are turned into text with the platform default charset.
			return new String(header.readBody(in));
		}
		StringBuffer str = new StringBuffer();
		ByteArrayInputStream buf = new ByteArrayInputStream(header.readBody(in));
		while(buf.available() > 0){
			ASN1Header component = new ASN1Header();
			component.input(buf);
			// A constructed string is the concatenation of the primitive segments that carry the
			// outer tag.
			if(component.tag == header.tag && component.method == 0){
				str.append(new String(component.readBody(buf)));
			}
		}
		return str.toString();
	}
	
	public static byte[] inputASN1OctetString(ASN1Header header, InputStream in)
	    throws IOException
	{
		if(header.method == 0){
			return header.readBody(in);
		}
		byte val[] = new byte[0];
		ByteArrayInputStream buf = new ByteArrayInputStream(header.readBody(in));
		while(buf.available() > 0){
			ASN1Header component = new ASN1Header();
			component.input(buf);
			if(component.tag == header.tag && component.method == 0){
				byte comp[] = component.readBody(buf);
				byte nval[] = new byte[val.length + comp.length];
				System.arraycopy(val, 0, nval, 0, val.length);
				System.arraycopy(comp, 0, nval, val.length, comp.length);
				val = nval;
			}
		}
		return val;
	}
	
	public static int[] inputASN1ObjectID(ASN1Header header, InputStream in) throws IOException
	{
		ByteArrayInputStream buf = new ByteArrayInputStream(header.readBody(in));
		Vector answer = new Vector();
		byte b = Utils.inputByte(buf);
		// Splits the first byte back into two arcs; 81 gives 2 and 1.
		answer.addElement(new Integer(b / 40));
		answer.addElement(new Integer(b % 40));
		while(buf.available() > 0){
			int val = inputBase128(buf);
			answer.addElement(new Integer(val));
		}
		int ret[] = new int[answer.size()];
		for(int i = 0; i < ret.length; i++){
			ret[i] = ((Integer)answer.elementAt(i)).intValue();
		}

		return ret;
	}
	
	public static BigInteger inputASN1Integer(ASN1Header header, InputStream in)
    	throws IOException{
		byte data[] = header.method != 2 ? header.readBody(in) : new byte[0];
		// The body is read as big-endian two's complement, so 0xFF gives -1.
		return new BigInteger(data);
	}

	public static Date inputASN1Date(ASN1Header header, InputStream in)
	    throws IOException{
		String str = inputASN1String(header, in);
		int year = 1900 + parseDateInt(str, 0);
		// Two-digit years below 50 are taken as 20xx: "49" gives 2049 and "50" gives 1950.
		if(year < 1950){
			year += 100;
		}
		int mon = parseDateInt(str, 2);
		int day = parseDateInt(str, 4);
		int hour = parseDateInt(str, 6);
		int min = parseDateInt(str, 8);
		int sec = 0;
		int pos = 10;
		// Seconds are optional; if the eleventh character is a digit they are read, and the zone
		// indicator moves two places on.
		if(str.charAt(pos) >= '0' && str.charAt(pos) <= '9'){
			sec = parseDateInt(str, pos);
			pos += 2;
		}
		int offset;
		if(str.charAt(pos) == 'Z'){
			offset = 0;
		}else{
			// An offset written as +hhmm or -hhmm is turned into milliseconds; +0130 gives 90
			// minutes, which is 5400000 ms.
			offset = parseDateInt(str, pos + 1) * 60;
			offset += parseDateInt(str, pos + 3);
			offset *= 60 * 1000;
			if(str.charAt(pos) == '-'){
				offset = -offset;
			}
		}
		// A copy of GMT is given the parsed offset, so the calendar fields are read in that zone.
		TimeZone zone = (TimeZone)TimeZone.getTimeZone("GMT").clone();
		zone.setRawOffset(offset);
		Calendar cal = Calendar.getInstance(zone);
		cal.set(year, mon - 1, day, hour, min, sec);
		// Field 14 is Calendar.MILLISECOND, cleared so the result has whole seconds.
		cal.set(14, 0);
		return cal.getTime();
	}
	
	public static boolean[] inputASN1BitStringBits(ASN1Header header, InputStream in)
	    throws IOException{
		if(header.method == 0){
			byte val[] = header.readBody(in);
			// The first content byte counts the unused trailing bits; contents 02 A0 yield
			// (2-1)*8-2 = 6 bits: 1,0,1,0,0,0.
			return toBits(val, 1, (val.length - 1) * 8 - val[0]);
		}else{
			byte val[] = inputASN1BitString(header, in);
			// For a constructed value every byte is used, because the per-segment unused-bit
			// counts were dropped.
			return toBits(val, 0, val.length * 8);
		}
	}
	
	public static byte[] inputASN1BitString(ASN1Header header, InputStream in)
    	throws IOException{
		if(header.method == 0){
			byte contents[] = header.readBody(in);
			byte val[] = new byte[contents.length - 1];
			System.arraycopy(contents, 1, val, 0, val.length);
			return val;
		}
		byte val[] = new byte[0];
		ByteArrayInputStream buf = new ByteArrayInputStream(header.readBody(in));
		while(buf.available() > 0){
			ASN1Header component = new ASN1Header();
			component.input(buf);
			if(component.tag == header.tag && component.method == 0){
				byte comp[] = component.readBody(buf);
				byte nval[] = new byte[val.length + comp.length - 1];
				System.arraycopy(val, 0, nval, 0, val.length);
				System.arraycopy(comp, 1, nval, val.length, comp.length - 1);
				val = nval;
			}
		}
		return val;
	}

	public static ASN1Header IA5StringHeader(String string)
	{
		// The length is the character count, which equals the byte count only for single-byte
		// characters.
		return new ASN1Header(22, 0, 0, string.length());
	}

	public ASN1Utils(){
	}
}

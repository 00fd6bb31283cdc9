/*
 * Provides static helpers that move numbers between Java primitives, byte arrays and streams,
 * always big-endian with the most significant byte first. The output methods write ints, shorts,
 * longs, 24-bit values and unsigned BigIntegers to an OutputStream. The input methods read them
 * back through inputByteArray, which loops until the requested bytes have arrived and throws
 * EOFException if the stream ends early. Array converters, hex encoding and decoding, bit
 * rotations and a DSA private key loader built on ASN1Header complete the set. The class keeps no
 * state, so calls can come in any order.
 */
package com.novell.service.security.net.ssl;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.PrivateKey;

import sun.security.provider.DSAPrivateKey;

class Utils {

	/////////////////////////////
	//Conversion Between Arrays of Primitives and Bytes
	//wordsToBytes -- int array to byte array
	//bytesToWords -- byte array to int array
	//shortsToBytes -- short array to byte array
	//bytesToShorts -- byte array to short array
	//longsToBytes -- long array to byte array
	/////////////////////////////
	
	/**
	 * This method converts an int array to a byte array.
	 * @param words int[]
	 * @param bytes byte[]
	 */
	public static void wordsToBytes(int[] words, byte[] bytes)
	{
		// Converts every element of words, so bytes must hold at least 4 * words.length entries
		// from index 0.
		wordsToBytes(words, 0, bytes, 0, words.length);
	}
	/**
	 * This method converts an int array to a byte array.
	 * @param words int[]
	 * @param wordPosition int
	 * @param bytes byte[]
	 * @param bytePosition int
	 * @param wordLength int
	 */
	public static void wordsToBytes(int[] words, int wordPosition, byte[] bytes, int bytePosition, int wordLength) {

		// i1 walks the byte array separately from i and advances by four per word. Example:
		// wordPosition 1, wordLength 2 and bytePosition 0 fill bytes[0..7] from words[1] and
		// words[2].
		int i1 = bytePosition;
		for(int i = wordPosition; i < wordPosition + wordLength; i++)
		{
			// The cast keeps only the low eight bits of each shift, so 0x12345678 yields 0x12,
			// 0x34, 0x56, 0x78 in that order. Sign extension from the arithmetic shift doesn't
			// matter because the upper bits are dropped.
			bytes[i1++] = (byte) (words[i] >> 24);
			bytes[i1++] = (byte) (words[i] >> 16);
			bytes[i1++] = (byte) (words[i] >> 8);
			bytes[i1++] = (byte) (words[i]);
		}
	}
	/**
	 * This method converts an int to a byte[].
	 * @param word int
	 * @return byte[]
	 */
	public static byte[] wordToBytes(int word)
	{
		// Uses the same big-endian layout as wordsToBytes, but for one value in a new four-byte
		// array.
		byte[] buf = new byte[4];
		buf[0] = (byte)(word >> 24);
		buf[1] = (byte)(word >> 16);
		buf[2] = (byte)(word >> 8);
		buf[3] = (byte)word;
		return buf;
	}
	/**
	 * This method takes a byte array startIndex and length and constructs
	 * a hex string of the array values.
	 * @param bytes byte[]
	 * @param startIndex int
	 * @param length int
	 * @return String
	 */
	public static String toHexString(byte[] bytes, int startIndex, int length) {

		String hexDigits = "0123456789abcdef";
		StringBuffer sbuf = new StringBuffer();
		for(int i=startIndex; i<startIndex + length; i++)
		{
		// The byte is masked with 0xff before the shift so that a negative byte such as (byte)0xA5
		// gives index 10 ('a') rather than a sign-extended negative index. The low nibble then
		// gives 5, producing "a5".
		sbuf.append(hexDigits.charAt((bytes[i] & (0xff)) >> 4));
		sbuf.append(hexDigits.charAt(bytes[i] & (0x0f)));
		}
		return sbuf.toString();
	}
	/**
	 * This method takes a byte array and constructs
	 * a hex string of the array values.
	 * @param bytes byte[]
	 * @return String
	 */
	public static String toHexString(byte[] bytes) {
		// A null array gives an empty string instead of an exception. An empty array also gives an
		// empty string, through the ranged overload.
		if(bytes==null) return "";
		return toHexString(bytes, 0, bytes.length);
	}
	/**
	 * This method is for converting data in a streamable
	 * object to a byte array. It should not be used frequently.
	 * @param streamable Streamable
	 * @return byte[]
	 */
	public static byte[] toBytes(Streamable streamable)
	{
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		try {
			// An IOException from the streamable's output yields a zero-length array rather than
			// propagating to the caller.
			streamable.output(buffer);
		}catch(IOException exc) {
			return new byte[0];
		}
		return buffer.toByteArray();
	}
	/**
	 * This method takes java.math.BigInteger and converts it to
	 * a byte [] value without a leading zero sign byte.
	 * @param n BigInteger
	 * @return byte[]
	 */
	public static byte[] toByteArray(BigInteger n) {

		byte[] a = n.toByteArray();
		// BigInteger.toByteArray is two's complement, so a positive value with its top bit set
		// gets a leading 0x00 sign byte. Dropping that byte gives the unsigned magnitude. Example:
		// 255 encodes as 00 FF and comes back as FF. Zero encodes as a single 00, so it comes back
		// as an empty array. Negative values start with a nonzero byte and are returned unchanged.
		if(a[0] == 0)
		{
			byte[] a1 = new byte[a.length - 1];
			System.arraycopy(a, 1, a1, 0, a1.length);
			return a1;
		} else
		{
			return a;
		}
	}
	/**
	 * This method converts an short array to a byte array.
	 * @param shorts short[]
	 * @param bytes byte[]
	 */
	public static void shortsToBytes(short[] shorts, byte[] bytes)
	{
		// Writes from bytes[0] onward, two bytes per short with the high byte first, so bytes
		// needs at least 2 * shorts.length entries.
		int i1 = 0;
		for(int i = 0; i < shorts.length; i++)
		{
			bytes[i1++] = (byte)(shorts[i] >> 8);
			bytes[i1++] = (byte)shorts[i];
		}

	}
	/**
	 * This method converts a short to a byte[].
	 * @param aShort short
	 * @return byte[]
	 */
	public static byte[] shortToBytes(short aShort)
	{
		byte[] buf = new byte[2];
		buf[0] = (byte)(aShort >> 8);
		buf[1] = (byte)aShort;
		return buf;
	}
	/**
	 * This method takes a int array and an int and initializes
	 * every element in the int array to the value.
	 * @param array int[]
	 * @param value int
	 */
	public static void setArray(int[] array, int value) {
		for(int i = 0; i < array.length; i++) array[i] = value;
	}
	/**
	 * This method takes a byte array and an byte and initializes
	 * every element in the byte array to the value.
	 * @param bytes byte[]
	 * @param value byte
	 */
	public static void setArray(byte[] bytes, byte value) {
		// A null array is ignored rather than throwing.
		if(bytes == null)return;
		for(int i = 0; i < bytes.length; i++) bytes[i] = value;
	}
	/**
	 * This method rotates an int right. It takes an int and a shift amount.
	 * @param i int
	 * @param j int
	 * @return int
	 */
	public static int rotr(int i, int j) {
		// Java masks int shift counts to their low five bits. With j of 0, i << 32 is i itself, so
		// the OR returns i unchanged. Example: rotr(0x00000001, 1) is 0x80000000.
		return i >>> j | i << 32 - j;
	}
	/**
	 * This method rotates an int left. It takes an int and a shift amount.
	 * @param i int
	 * @param j int
	 * @return int
	 */
	public static int rotl(int i, int j) {
		// Mirror of rotr: the bits shifted out by << j come back in through >>> (32 - j). Example:
		// rotl(0x80000000, 1) is 1.
		return i << j | i >>> 32 - j;
	}
	/**
	 * This method writes a local integer as four big-endian bytes.
	 * @param i int
	 * @param outputstream OutputStream
	 * @throws IOException
	 */
	public static void outputWord(int i, OutputStream outputstream) throws IOException {
		// OutputStream.write(int) keeps only the low eight bits, so each cast value lands as one
		// octet, most significant first.
		outputstream.write((byte)(i >> 24));
		outputstream.write((byte)(i >> 16));
		outputstream.write((byte)(i >> 8));
		outputstream.write((byte)i);
	}
	/**
	 * This method writes the bytes of a local string in the default charset.
	 * @param s String
	 * @param outputstream OutputStream
	 * @throws IOException
	 */
	public static void outputString(String s, OutputStream outputstream) throws IOException {
		// String.getBytes() uses the platform default charset, so the byte count equals s.length()
		// only when that charset encodes every character in one byte.
		outputstream.write(s.getBytes());
	}
	/**
	 * This method writes a local short as two big-endian bytes.
	 * @param i short
	 * @param outputstream OutputStream
	 * @throws IOException
	 */
	public static void outputShort(short i, OutputStream outputstream) throws IOException {
		outputstream.write((byte)(i >> 8));
		outputstream.write((byte)i);
	}
	/**
	 * This method writes a local long as eight big-endian bytes.
	 * @param l long
	 * @param outputstream OutputStream
	 * @throws IOException
	 */
	public static void outputLong(long l, OutputStream outputstream) throws IOException {
		// Eight writes, top byte first, in the same layout as longToBytes.
		outputstream.write((byte)(l >> 56));
		outputstream.write((byte)(l >> 48));
		outputstream.write((byte)(l >> 40));
		outputstream.write((byte)(l >> 32));
		outputstream.write((byte)(l >> 24));
		outputstream.write((byte)(l >> 16));
		outputstream.write((byte)(l >> 8));
		outputstream.write((byte)l);
	}
	/**
	 * This method writes a local BigInteger as unsigned big-endian bytes.
	 * @param bignum BigInteger
	 * @param outputstream OutputStream
	 * @throws IOException
	 */
	public static void outputBignum(BigInteger bignum, OutputStream outputstream)
		throws IOException {
		// Writes the unsigned magnitude from toByteArray with no length prefix, so a reader must
		// already know the byte count. length(bignum) gives that count for positive values.
		outputstream.write(toByteArray(bignum));
	}
	/**
	 * This method writes the low 24 bits of a local integer as three big-endian bytes.
	 * @param i int
	 * @param outputstream OutputStream
	 * @throws IOException
	 */
	public static void output24bit(int i, OutputStream outputstream) throws IOException {
		// Bits above the low 24 are dropped. input24bit reads the three bytes back with a zero top
		// byte, so values from 0 to 0xFFFFFF round-trip.
		outputstream.write((byte)(i >> 16));
		outputstream.write((byte)(i >> 8));
		outputstream.write((byte)i);
	}
	/**
	 * This is a convenience method.
	 * @param aShort short
	 * @param outputstream OutputStream
	 * @throws IOException
	 */
	public static void output(short aShort, OutputStream outputstream) throws IOException {
		// The overloaded output methods choose an encoding by the argument's static type; a short
		// goes out as two bytes.
		outputShort(aShort, outputstream);
	}
	/**
	 * This is a convenience method.
	 * @param aBigInteger BigInteger
	 * @param outputstream OutputStream
	 * @throws IOException
	 */
	public static void output(BigInteger aBigInteger, OutputStream outputstream)
		throws IOException {
		outputBignum(aBigInteger, outputstream);
	}
	/**
	 * This is a convenience method.
	 * @param aLong long
	 * @param outputstream OutputStream
	 * @throws IOException
	 */
	public static void output(long aLong, OutputStream outputstream) throws IOException {
		outputLong(aLong, outputstream);
	}
	/**
	 * This is a convenience method.
	 * @param anInt int
	 * @param outputstream OutputStream
	 * @throws IOException
	 */
	public static void output(int anInt, OutputStream outputstream) throws IOException {
		outputWord(anInt, outputstream);
	}

	/**
	 * This method converts an long array to a byte array.
	 * @param longs long[]
	 * @param bytes byte[]
	 */
	public static void longsToBytes(long[] longs, byte[] bytes)
	{
		// Each element uses the same layout as longToBytes, starting at bytes[0], so bytes needs
		// at least 8 * longs.length entries.
		int i1 = 0;
		for(int i = 0; i < longs.length; i++)
		{
			bytes[i1++] = (byte) (longs[i] >> 56);
			bytes[i1++] = (byte) (longs[i] >> 48);
			bytes[i1++] = (byte) (longs[i] >> 40);
			bytes[i1++] = (byte) (longs[i] >> 32);
			bytes[i1++] = (byte) (longs[i] >> 24);
			bytes[i1++] = (byte) (longs[i] >> 16);
			bytes[i1++] = (byte) (longs[i] >> 8);
			bytes[i1++] = (byte) longs[i];
		}
	}
	/**
	 * This method converts a long to a byte[].
	 * @param aLong long
	 * @return byte[]
	 */
	public static byte[] longToBytes(long aLong)
	{
		byte[] buf = new byte[8];
		buf[0] = (byte) (aLong >> 56);
		buf[1] = (byte) (aLong >> 48);
		buf[2] = (byte) (aLong >> 40);
		buf[3] = (byte) (aLong >> 32);
		buf[4] = (byte) (aLong >> 24);
		buf[5] = (byte) (aLong >> 16);
		buf[6] = (byte) (aLong >> 8);
		buf[7] = (byte) aLong;
		return buf;
	}
	/**
	 * This method takes java.math.BigInteger and outputs an
	 * int which represents the number of bytes to represent the bignum.
	 * @param bignum BigInteger
	 * @return int
	 */
	public static int length(BigInteger bignum) {
		// Rounds bitLength up to whole bytes. Example: 255 has bitLength 8, giving (7 / 8) + 1 =
		// 1, and 256 has bitLength 9, giving 2. Zero has bitLength 0, and because -1 / 8 truncates
		// to 0, the result is 1.
		return ((bignum.bitLength() - 1) / 8) + 1;
	}
	/**
	 * This method reads a local integer from four big-endian bytes
	 * of an InputStream.
	 * @param inputstream InputStream
	 * @return int
	 * @throws IOException
	 */
	public static int inputWord(InputStream inputstream)
		throws IOException {
		byte[] array = new byte[4];
		// inputByteArray blocks until all four bytes arrive or throws EOFException, so a short
		// stream never produces a partly built word.
		inputByteArray(array, inputstream);
		return bytesToWord(array[0], array[1], array[2], array[3]);
	}
	/**
	 * This method reads a local short from two big-endian bytes
	 * of an InputStream.
	 * @param inputstream InputStream
	 * @return short
	 * @throws IOException
	 */
	public static short inputShort(InputStream inputstream)
		throws IOException {
		byte[] array = new byte[2];
		inputByteArray(array, inputstream);
		return bytesToShort(array[0], array[1]);
	}
	/**
	 * This method is for converting File into a Streamable object.
	 * @param streamable Streamable
	 * @param aFile File
	 * @return Streamable
	 * @throws FileNotFoundException
	 * @throws IOException
	 */
	public static Streamable inputFile(Streamable streamable, File aFile)
		throws FileNotFoundException, IOException {
		// The streamable parses directly from the file stream, and the same object passed in is
		// returned.
		streamable.input(new FileInputStream(aFile));
		return streamable;
	}
	/**
	 * This method is for converting from a InputStream into a local PrivateKey.
	 * @param inputstream InputStream
	 * @return PrivateKey
	 * @throws IOException
	 */
	public static PrivateKey inputDSAPrivateKey(InputStream inputstream)
		throws IOException {
		// The header is read and then written back into the buffer so that the buffer holds the
		// complete DER element, header plus body. The DSAPrivateKey constructor parses that as one
		// encoding.
		ASN1Header asn1header = new ASN1Header();
		ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
		asn1header.input(inputstream);
		asn1header.output(bytearrayoutputstream);
		byte[] body = asn1header.readBody(inputstream);
		bytearrayoutputstream.write(body);
		PrivateKey privatekey = null;
		try {
			// An InvalidKeyException from parsing is rethrown as IOException, so callers handle
			// malformed keys and I/O failures the same way. The null initial value is never
			// returned.
			privatekey = new DSAPrivateKey(bytearrayoutputstream.toByteArray());
		}catch(InvalidKeyException invalidkeyexception) {
			throw new IOException(invalidkeyexception.toString());
		}
		return privatekey;
	}
	/**
	 * This method is for converting a File object to a local
	 * PrivateKey format from ASN.1 format.
	 * It wraps inputDSAPrivateKey(InputStream inputstream).
	 * @param aFile File
	 * @return PrivateKey
	 * @throws IOException
	 */
	public static PrivateKey inputDSAPrivateKey(File aFile)
		throws IOException {
		return inputDSAPrivateKey(new FileInputStream(aFile));
	}

	/**
	 * This method fills a byte array from an InputStream.
	 * It reads from the InputStream until the array is full.
	 * @param array byte[]
	 * @param inputstream InputStream
	 * @return byte[]
	 * @throws IOException
	 */
	public static byte[] inputByteArray(byte[] array, InputStream inputstream)
		throws IOException {
		// read may return fewer bytes than asked, so the loop advances i by each count and
		// requests only the remainder. A -1 before the array fills throws EOFException. An empty
		// array returns at once without reading.
		for(int i = 0; i < array.length; ) {
			int j = inputstream.read(array, i, array.length - i);
			if(j == -1) throw new EOFException();
			i += j;
		}
		return array;
	}
	/**
	 * This method reads a single byte from an InputStream.
	 * @param inputstream InputStream
	 * @return byte
	 * @throws IOException
	 */
	public static byte inputByte(InputStream inputstream) throws IOException {
		int i = inputstream.read();
		// read returns 0 to 255, or -1 at end of stream. The -1 becomes EOFException, and the cast
		// maps 128..255 to negative bytes.
		if(i == -1) throw new EOFException();
		return (byte)i;
	}
	/**
	 * This method is used for converting from InputStream to
	 * a java.math.BigInteger.
	 * @param i int
	 * @param inputstream InputStream
	 * @return BigInteger
	 * @throws IOException
	 */
	public static BigInteger inputBignum(int i, InputStream inputstream)
		throws IOException {
		// Reads exactly i bytes and treats them as an unsigned magnitude through signum 1, so a
		// single FF gives 255, not -1. With i of 0 the result is zero.
		byte[] array = new byte[i];
		inputByteArray(array, inputstream);
		BigInteger biginteger = BigInteger.valueOf(0L);
		try {
			biginteger = new BigInteger(1, array);
		}catch(NumberFormatException numberformatexception) {
			throw new IOException(numberformatexception.toString());
		}
		return biginteger;
	}
	/**
	 * This method reads a local integer from three big-endian bytes
	 * of an InputStream.
	 * @param inputstream InputStream
	 * @return int
	 * @throws IOException
	 */
	public static int input24bit(InputStream inputstream) throws IOException {
		byte array[] = new byte[3];
		inputByteArray(array, inputstream);
		// Passing a zero top byte keeps the result within 0..0xFFFFFF. bytesToWord masks each
		// byte, so negative bytes don't sign-extend.
		return bytesToWord((byte)0, array[0], array[1], array[2]);
	}
	/**
	 * This method converts a hex string back into a byte array.
	 * @param hex String
	 * @return byte[]
	 */
	public static byte[] fromHexString(String hex) {
		// Each pair of characters is parsed as one base-16 byte, and the integer halving ignores
		// an odd trailing character. Example: "a5ff" gives {(byte)0xA5, (byte)0xFF}, because
		// parseInt yields 165 and 255 and the cast wraps them. A non-hex character throws
		// NumberFormatException.
		byte[] bytes = new byte[hex.length()/2];
		for(int i=0; i < hex.length()/2; i++)
			bytes[i] = (byte)Integer.parseInt(hex.substring(2*i,
					2*i+2), 16);
		return bytes;
	}
	/**
	 * This method converts a char array to a byte array.
	 * @param chars char[]
	 * @param bytes byte[]
	 */
	public static void charsToBytes(char[] chars, byte[] bytes) {

		// Each char is written as two bytes with the high byte first, which is its UTF-16 code
		// unit. bytes needs 2 * chars.length entries.
		int j = 0;
		for(int i = 0; i < chars.length; i++)
		{
			bytes[j++] = (byte) (chars[i] >> 8);
			bytes[j++] = (byte) chars[i];
		}
	}

	/**
	 * This method converts a byte array to an int array.
	 * @param bytes byte[]
	 * @param words int[]
	 */
	public static void bytesToWords(byte[] bytes, int[] words)
	{
		// Converts words.length words starting at bytes[0], so bytes needs at least 4 *
		// words.length entries.
		bytesToWords(bytes, 0, words, 0, words.length);
	}
	/**
	 * This method converts a byte array to an int array.
	 * @param bytes byte[]
	 * @param bytePosition int
	 * @param words int[]
	 * @param wordPosition int
	 * @param wordLength int
	 */
	public static void bytesToWords(byte[] bytes, int bytePosition, int[] words,
		int wordPosition, int wordLength)
	{
		// i advances four times per word inside the expression. Java evaluates the operands of |
		// left to right, so the first byte read becomes the top eight bits. Masking with 0xFF
		// stops a negative byte from sign-extending over the other three.
		for (int i = bytePosition, j = wordPosition; j < wordPosition + wordLength; j++)
			words[j] = ((bytes[i++] & 0xFF) << 24) | ((bytes[i++] & 0xFF) << 16) |
			((bytes[i++] & 0xFF) << 8) | (bytes[i++] & 0xFF);
	}
	/**
	 * This method is for converting four big-endian bytes to an int.
	 * @param i byte
	 * @param j byte
	 * @param k byte
	 * @param l byte
	 * @return int
	 */
	public static int bytesToWord(byte i, byte j, byte k, byte l) {
		// Example: bytes 0x12, 0x34, 0x56, 0x78 give 0x12345678. Without the & 0xff masks, a byte
		// such as 0x80 would widen to 0xFFFFFF80 and overwrite the higher bytes.
		return (l & 0xff) | ((k & 0xff) << 8) | ((j & 0xff) << 16) |
			((i & 0xff) << 24);
	}
	/**
	 * This method converts a byte array to a short array.
	 * @param bytes byte[]
	 * @param shorts short[]
	 */
	public static void bytesToShorts(byte[] bytes, short[] shorts)
	{
		// Fills shorts.length entries from bytes[0] onward, two bytes each. The cast back to short
		// keeps the low 16 bits, so 0xFF, 0xFE gives -2.
		for(int i = 0, j = 0; i < shorts.length; i++)
		{
			shorts[i] = (short) (((bytes[j++] & 0xff) << 8) |
			(bytes[j++] & 0xff));
		}
	}
	/**
	 * This method is for converting two big-endian bytes to a short.
	 * @param i byte
	 * @param j byte
	 * @return short
	 */
	public static short bytesToShort(byte i, byte j) {
		// i is the high byte, so bytesToShort((byte)0x12, (byte)0x34) yields 0x1234.
		return (short) ((j & 0xff) | ((i & 0xff) << 8));
	}

}

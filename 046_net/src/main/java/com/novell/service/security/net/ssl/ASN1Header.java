/*
 * Encodes and decodes the identifier and length octets that come before every BER value, keeping
 * the parsed tag number, class, method and body length in public fields. input must read the tag
 * before the length, because a 0x80 length byte switches method to indefinite after inputTag has
 * set it; output writes the two parts in the same order. skipBody and readBody consume the body
 * that follows and recurse through nested headers when the length is indefinite.
 */
package com.novell.service.security.net.ssl;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ASN1Header implements Streamable{
	public int tag;
	
	public int tagClass;
	
	/**
	 * 0 means primitive, 1 means constructed with a definite length, and 2 means constructed with
	 * an indefinite length that ends at an end-of-contents marker.
	 */
	public int method;
	
	/** The body length, that is length of following value */
	public int bodyLength;

	public static final int UNIVERSAL = 0;
	public static final int APPLICATION = 1;
	public static final int CONTEXT_SPECIFIC = 2;
	public static final int PRIVATE = 3;

	public static final int PRIMITIVE = 0;
	public static final int CONSTRUCTED_DEFINITE = 1;
	public static final int CONSTRUCTED_INDEFINITE = 2;

	public static final int BIT_STRING = 3;
	public static final int INTEGER = 2;
	public static final int NULL = 5;
	public static final int OBJECT_IDENTIFIER = 6;
	public static final int OCTET_STRING = 4;
	public static final int SEQUENCE = 16;
	public static final int SET = 17;
	public static final int UTCTIME = 23;
	public static final int T61STRING = 20;
	public static final int IA5STRING = 22;
	public static final int PRINTABLE_STRING = 19;
	
	/**
	 * For the indefinite form bodyLength is 0, so only the header octets are counted.
	 */
	public int totalLength(){
		return length() + bodyLength;
	}
	
	public String toString(){
		String names[] = {
			"universal", "application", "context-specific", "private"
		};
		String name1[] = {
			"", "", "INTEGER", "BIT STRING", 
			"OCTET STRING", "NULL", "OBJECT IDENTIFIER", "", 
			"", "", "", "", 
			"", "", "", "", 
			"SEQUENCE", "SET", "", "PrintableString", 
			"T61String", "", "IA5String", "UTCTime"
		};
		String name2[] = {
			"primitive", "constructed", "constructed"
		};
		return (new StringBuffer(String.valueOf(names[tagClass]))).append(" ").append(tagClass != 0 ? Integer.toString(tag) : name1[tag]).append(" ").append(name2[method]).append(" ").append("length=").append(method != 2 ? Integer.toString(bodyLength) : "unknown").toString();
	}
	
	int tagLength(){
		return 1 + (tag < 31 ? 0 : ASN1Utils.lengthBase128(tag));
	}
	
	public void skipBody(InputStream in) throws IOException{
		ASN1Header header;
		if(method != 2){	
			for(int i = 0; i < bodyLength; i++){
				Utils.inputByte(in);
			}

		}else{
			do{
				header = new ASN1Header();
				header.input(in);
				// A universal tag 0 with zero length is the end-of-contents marker that closes an
				// indefinite body.
				if(header.tagClass == 0 && header.tag == 0 && header.bodyLength == 0){
					break;
				}
				header.skipBody(in);
			}while(true);
		}
	}
	
	public byte[] readBody(InputStream in)
	    throws IOException{
		if(method != 2){
			ByteArrayOutputStream ret = new ByteArrayOutputStream();
			for(int i = 0; i < bodyLength; i++){
				ret.write(Utils.inputByte(in));
			}

			return ret.toByteArray();
		}
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		do{
			ASN1Header header = new ASN1Header();
			header.input(in);
			// Nested headers, including the final end-of-contents marker, are written back into
			// the result, so the returned bytes are the nested encodings rather than bare content.
			header.output(buf);
			if(header.tagClass == 0 && header.tag == 0 && header.bodyLength == 0){
				break;
			}
			buf.write(header.readBody(in));
		}while(true);
		return buf.toByteArray();
	}
	
	void outputTag(OutputStream out) throws IOException{
		int t = tag < 31 ? tag : 31;
		// Example: a constructed universal SEQUENCE gives 0<<6 | 16 | 32 = 0x30.
		int data = tagClass << 6 | t;
		if(method != 0){
			data |= 32;
		}
		out.write(data);
		if(tag >= 31){
			ASN1Utils.outputBase128(tag, out);
		}
	}
	
	void outputLength(OutputStream out) throws IOException{
		if(method == 2){
			out.write(128);
		}else
		if(bodyLength < 128){
			out.write(bodyLength);
		}else{
			int len;
			if(bodyLength >= 0x1000000)
				len = 4;
			else
			if(bodyLength >= 65536)
				len = 3;
			else
			if(bodyLength >= 256)
				len = 2;
			else
				len = 1;
			// Long form: 0x80 plus the count of length bytes, followed by the length big-endian;
			// 300 becomes 0x82 0x01 0x2C.
			out.write(128 | len);
			len--;
			for(; len >= 0; len--){
				out.write(bodyLength >> len * 8 & 0xff);
			}

		}
	}
	
	public void output(OutputStream out) throws IOException{
		outputTag(out);
		outputLength(out);
	}
	
	public int length(){
		return tagLength() + bodyLengthLength();
	}

	void inputTag(InputStream in) throws IOException{
		int data = Utils.inputByte(in) & 0xff;
		tagClass = data >> 6;
		// Only primitive or definite-constructed can be known at this point; inputLength may
		// change method to 2.
		method = (data & 32) != 0 ? 1 : 0;
		tag = data & 31;
		if(tag == 31){
			tag = ASN1Utils.inputBase128(in);
		}
	}
	
	void inputLength(InputStream in) throws IOException{
		int data = Utils.inputByte(in) & 0xff;
		if(data < 128){
			bodyLength = data;
		}else
		if(data == 128){
			method = 2;
			bodyLength = 0;
		}else{
			int length = data & 127;
			if(length > 4){
				throw new IOException((new StringBuffer("Length is too big: takes ")).append(length).append(" bytes").toString());
			}
			bodyLength = 0;
			for(int i = 0; i < length; i++){
				bodyLength <<= 8;
				bodyLength |= Utils.inputByte(in) & 0xff;
			}
			// Four length bytes whose top bit is set overflow int, and that case is rejected here.
			if(bodyLength < 0){
				throw new IOException((new StringBuffer("Length is negative: ")).append(bodyLength).toString());
			}

		}
	}
	
	public void input(InputStream in) throws IOException{
		inputTag(in);
		inputLength(in);
	}
	
	int bodyLengthLength(){
		return 1 + (bodyLength < 128 ? 0 : ASN1Utils.lengthBase256(bodyLength));
	}
	
	public ASN1Header(int tag, int tagClass, int method, int bodyLength){
		this.tag = tag;
		this.tagClass = tagClass;
		this.method = method;
		this.bodyLength = bodyLength;
	}
	
	public ASN1Header(int tag, int tagClass){
		// Defaults to the indefinite constructed form with no known length.
		this(tag, tagClass, 2, 0);
	}

	public ASN1Header(){
	}
}

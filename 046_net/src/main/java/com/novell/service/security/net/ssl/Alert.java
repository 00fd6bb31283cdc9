/*
 * Represents an SSL alert as a level and a description code, written and read as two single bytes
 * through the Streamable methods; toString turns both codes into names for messages.
 */
package com.novell.service.security.net.ssl;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

class Alert implements Streamable{
	public static final int fatal = 2;
	public static final int warning = 1;
	public static final int close_notify = 0;
	public static final int unexpected_message = 10;
	public static final int bad_record_mac = 20;
	public static final int decompression_failure = 30;
	public static final int handshake_failure = 40;
	public static final int no_certificate = 41;
	public static final int bad_certificate = 42;
	public static final int unsupported_certificate = 43;
	public static final int certificate_revoked = 44;
	public static final int certificate_expired = 45;
	public static final int certificate_unknown = 46;
	public static final int illegal_parameter = 47;
	public int level;
	public int description;

	public String toString()
	{
		String level_name;
		// Codes other than the listed ones print as "unknown" instead of failing.
		switch(level){
		case 2:
			level_name = "fatal";
			break;

		case 1:
			level_name = "warning";
			break;

		default:
			level_name = "unknown";
			break;
		}
		String descr_name;
		switch(description){
		case 0:
			descr_name = "close_notify";
			break;

		case 10:
			descr_name = "unexpected_message";
			break;

		case 20:
			descr_name = "bad_record_mac";
			break;

		case 30:
			descr_name = "decompression_failure";
			break;

		case 40:
			descr_name = "handshake_failure";
			break;

		case 41:
			descr_name = "no_certificate";
			break;

		case 42:
			descr_name = "bad_certificate";
			break;

		case 43:
			descr_name = "unsupported_certificate";
			break;

		case 44:
			descr_name = "certificate_revoked";
			break;

		case 45:
			descr_name = "certificate_expired";
			break;

		case 46:
			descr_name = "certificate_unknown";
			break;

		case 47:
			descr_name = "illegal_parameter";
			break;

		default:
			descr_name = "unknown";
			break;
		}
		return (new StringBuffer(String.valueOf(level_name))).append(" ").append(descr_name).toString();
	}
	
	public void output(OutputStream out) throws IOException{
		// OutputStream.write keeps only the low 8 bits of each int.
		out.write(level);
		out.write(description);
	}
	
	/**
	 * Always two bytes, matching what output writes and input reads.
	 */
	public int length(){
		return 2;
	}
	
	/**
	 * Reads level and then description, the same order in which output writes them.
	 */
	public void input(InputStream in) throws IOException{
		level = Utils.inputByte(in);
		description = Utils.inputByte(in);
	}
	
	/**
	 * Values are stored as given, with no check against the constants.
	 */
	public Alert(int level, int description){
		this.level = level;
		this.description = description;
	}

	public Alert(){
	}
}

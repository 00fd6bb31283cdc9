/*
 * Constants for the NMAS login data SimplePswd reads and writes: method ID, tags for the secret
 * and flag byte, the flag length and force-change bit, and the one-char password prefix.
 */
package com.novell.admin.nmas;

public class WeakPassword
{
	public static final byte[] ClearTextByte = new byte[]{1};
	public static final String ClearTextID = new String(ClearTextByte);
	public static final int[] MethodID = {0};
	public static final int MethodIDLen = 4;
	public static final int passwordFlagsLength = 1;
	public static final String PasswordFlagsTag = "Password FLags";
	public static final byte forcePasswordChangeFlag = 1;
	public static final int maximumSimplePasswordLength = 512;
	public static final String SecretTag = "Password Hash";
	
	private WeakPassword() { }

}

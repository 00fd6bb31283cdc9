/*
 * Loads the NTUser native library when the class loads and exposes two native calls.
 */
package com.valrotec.server;

public class NTUserGroupInfo {
	static {
		System.loadLibrary("NTUser");
	}

	public static native int importUser(int iUser);
	public static native String getDomainName();
}

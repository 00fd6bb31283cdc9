/*
 * Declares static native protect, unprotect, init and shutdown calls into the nssPr library, which
 * is loaded when the class initializes.
 */
package com.novell.ark;

/**
 * Native bindings to the nssPr library.
 *
 */
public class ArkProtect
{
	/**
	 * If the library cannot be found, loadLibrary throws UnsatisfiedLinkError and the class fails
	 * to initialize.
	 */
	static
	{
		System.loadLibrary("nssPr");
	}

	public static native int protect(byte [] clearString, byte[] [] protectedString);

	public static native int unProtect(byte [] protectedString, byte[] [] clearPassword);
	
	public static native int init();

	public static native int shutdown();
}

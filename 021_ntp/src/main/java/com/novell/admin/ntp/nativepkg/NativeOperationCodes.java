/*
 * Integer codes that VFSCallBack reads after OPCODE: in its context string to pick a JNtp wrapper;
 * 0 is unassigned and leads to the unsupported-code error.
 */
package com.novell.admin.ntp.nativepkg;

public interface NativeOperationCodes
{
	// Native operation codes for managing the native NLMs.
	
	
	public static final int NATIVE_GEN_IS_NLM_LOADED = 1;
	public static final int NATIVE_GEN_LOAD_NLM	     = 2;
	public static final int NATIVE_GEN_UNLOAD_NLM    = 3;
	public static final int NATIVE_GEN_EXECUTE_CMD   = 4;
	public static final int NATIVE_GEN_EXECUTE_CONSOLE_CMD = 5; 
	public static final int NATIVE_GEN_IS_SYNCHRONIZED	   = 6;
};

/*
 * Groups int constants for result codes, the library API version, protocol status values and name
 * length limits. Any class implementing the interface can name them without qualification.
 */
package com.valrotec.server.inetlib;

// This file contains macros and constants
// used by iNetLib and called by JNI methods.
//****************************************************************************
//ilmacros
//****************************************************************************
public interface ilmacros
{
	//****************************************************************************
	// Error Codes 
	//****************************************************************************
	// Error Codes return values.
	public static final int IL_SUCCESS=0;
		
	/**
	 * Every error is negative and success is zero, so a result below zero marks a failure. The
	 * codes run from -1 to -29, with -25 left without a name.
	 */
	public static final int IL_ERR_INVALID_PATH=-1;
	public static final int IL_ERR_FILE_NOT_FOUND=-2;
	public static final int IL_ERR_NOMEM=-3;
	public static final int IL_ERR_FREAD=-4;
	public static final int IL_ERR_FOPEN=-5;
	public static final int IL_ERR_CFG_FILE_FMT=-6;
	public static final int IL_ERR_NOT_KEYWD=-7;
	public static final int IL_ERR_CFG_VER_MISMATCH=-8;
	public static final int IL_ERR_FWRITE=-9;
	public static final int IL_ERR_CFG_LINE_TOO_LONG=-10;
	public static final int IL_ERR_INVALID_BOARD=-11;
	public static final int IL_ERR_FORMAT=-12;
	public static final int IL_ERR_DUPLICATE_LOG_BRD=-13;
	public static final int IL_ERR_INVALID_LOG_BOARD=-14;
	public static final int IL_ERR_INVALID_PROTOCOL=-15;
	public static final int IL_ERR_COMMAND_NOT_FOUND=-16;
	public static final int IL_ERR_INVALID_PORT =-17;
	public static final int IL_ERR_BIND_NOT_FOUND=-18;
	public static final int IL_ERR_API_VERSION_MISMATCH=-19;  
	public static final int IL_ERR_CONFIG_PATH_TOO_LONG=-20;
	public static final int IL_ERR_BUFFER_TOO_SMALL=-21;
	public static final int IL_ERR_UNKNOWN_PHYS_BRD=-22;
	public static final int IL_ERR_UNKNOWN_DRIVER=-23;   
	public static final int IL_ERR_DUPLICATE_PHYS_BRD=-24;
	public static final int IL_ERR_NO_CSL_SUPPORT=-26;
	public static final int IL_ERR_CSL_DB_BAD=-27;
	public static final int IL_ERR_NO_MORE_BOARDS=-28;
	public static final int IL_ERR_NO_MORE_PORTS=-29;

	/**
	 * Major and minor are separate ints, in the same order as the two int parameters of
	 * inetlib.CheckAPIVersion.
	 */
	public static final int IL_API_MAJOR_VERSION=1; /* Current version of iNetLib */
	public static final int IL_API_MINOR_VERSION=0;

	//- Protocol hash entry definitions ---

	// Protocol status -   see GetProtocolStatus and SetProtocolStatus
	public static final int IL_STATUS_UNCONFIGURED= 0;
	/**
	 * The four status values are consecutive from 0 to 3. SetProtocolStatus takes one as a plain
	 * int, while GetProtocolStatus works through an int array.
	 */
	public static final int IL_STATUS_DISABLED= 1;
	public static final int IL_STATUS_ENABLED= 2;
	public static final int IL_STATUS_NWC= 3;

	/**
	 * Upper length limits for a group name and a frame type name, kept as plain ints.
	 */
	public static final int IL_MAX_GROUP_NAME_LEN=17;
	public static final int IL_MAX_FRAME_TYPE_LEN=30;
}

//=============================================================================
// End of ilmacros.java file.
//=============================================================================

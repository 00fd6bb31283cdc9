/*
 * Defines integer error codes for HTTP, IPP, general, I/O and certificate failures, plus a debug
 * switch shared by the whole class. The bits above the low 16 mark the category, such as 0x10000
 * or 0x50000, and the low bits pick the error within it. The HTTP server category instead packs a
 * raw HTTP status into the low 16 bits, which getHttpServerError unpacks. The debug flag is
 * static, so turning it on makes printDebugString print for every caller.
 */
package com.novell.service.iPrint.ipp;

public class IPPError extends IPP{
	/**
	 * Starts off; enableDebug and disableDebug switch it for the whole class.
	 */
	static boolean debug = false;
	static  public final int IPP_CLIENT             = 0x03;
    static  public final int IPP_SERVER             = 0x04;
    static  public final int RES_ID                 = 0x09;
    

    public void IPPError() {
    }

    /**** HTTP Error codes  */
    public static final int HTTP_ERR_NONE 			 = 0x0000;
    /**
     * Same value as the code an IPPException holds when it is built without one.
     */
    public static final int IPP_ERR_UNCLASSIFIED 	 = -1;
    public static final int HTTP_ERR_BAD_URI 		 = 0x1000;
    public static final int HTTP_ERR_NO_HOST_NAME 	 = 0x1001;
    public static final int HTTP_ERR_BAD_CHUNK 		 = 0x1002;
    public static final int HTTP_ERR_MUST_USE_SECURE_PORT = 0x1003;
    public static final int HTTP_ERR_BUFFER_TOO_SMALL = 0x1004;
    public static final int HTTP_ERR_SERVER_VERSION_BAD = 0x1005;
    public static final int HTTP_ERR_SERVER_HTTP_HEADER_BAD = 0x1006;
    public static final int HTTP_ERR_SERVER_HTTP_RESPONSE_CODE = 0x1007;
    public static final int HTTP_ERR_SERVER_REDIRECT_ERROR = 0x1008;
    public static final int HTTP_ERR_SERVER_RECURSIVE_REDIRECT = 0x1009;


    /**** IPP Error codes   */
    public static final int IPP_ERR_NONE                  = 0x10000;
    public static final int IPP_ERR_REQUIRED_ATTRIBUTE_MISSING = 0x10001;
    public static final int IPP_ERR_BAD_VALUE_TAG_IDENTIFIER = 0x10002;
    public static final int IPP_ERR_REQUEST_BUFFER_TOO_SMALL = 0x10003;
    public static final int IPP_ERR_BAD_VERSION 	      = 0x10004;
    public static final int IPP_ERR_BAD_STATUS_CODE 	  = 0x10005;
    public static final int IPP_ERR_BAD_DELIMITER 	  = 0x10006;
    public static final int IPP_ERR_GET_BYTE 	 		  = 0x10007;
    public static final int IPP_ERR_GET_SHORT 	 		  = 0x10008;
    public static final int IPP_ERR_GET_INT  	 		  = 0x10009;
    public static final int IPP_ERR_GET_STRING 	 		  = 0x1000a;
    public static final int IPP_ERR_NO_DRIVER_FILE 	 		  = 0x1000b;
    public static final int IPP_DRIVER_UP_TO_DATE 	 		  = 0x1000c;
    public static final int IPP_ERR_BAD_ATTRIBUTES_PARM 	 		  = 0x1000d;
    public static final int IPP_ERR_NO_DRIVER_LISTED 	  = 0x1000e;
    public static final int IPP_ERR_PW_RECORD_NOT_FOUND	  = 0x1000f;
    public static final int IPP_ERR_USER_CANCELLED_LOGIN  = 0x10010;
    public static final int IPP_ERR_DRIVER_NOT_FOR_THIS_OS  = 0x10011;
    public static final int IPP_ERR_PRINTER_ALREADY_INSTALLED = 0x10012;
    
    /** General errors  */
    public static final int IPP_ERR_NULL_PARAM 			  = 0x20000;
    public static final int IPP_ERR_INVALID_UTF8_STRING 			  = 0x20001;
    public static final int IPP_ERR_ILLEGAL_STATE 			  = 0x20002;
    public static final int IPP_ERR_INVALID_PARAM 			  = 0x20003;
    public static final int IPP_ERR_INVALID_BASE64_STRING 		=	0x20004;
    public static final int IPP_ERR_SHORT_RESPONSE 			  = 0x30000;
    public static final int IPP_ERR_INVALID_CODEPATH 			  = 0x40000;
    public static final int IPP_ERR_IO_ERROR 			  = 0x40001;
    public static final int IPP_ERR_UNEXPECTED_VALUE_TYPE  = 0x40002;
    
    /* HTTPS/SSL errors */
    public static final int IPP_ERR_CERT_UNTRUSTED         = 0x50000;
    public static final int IPP_ERR_CERT_EXPIRED           = 0x50001;
    public static final int IPP_ERR_CERT_NOT_VALID_YET     = 0x50002;
    public static final int IPP_ERR_CERT_HOSTNAME_MISMATCH = 0x50003;
    public static final int IPP_ERR_CERT_STORE_EXCEPTION =	0x50004;

    /**
     * HTTP server error; the low 16 bits carry the HTTP status code.
     */
    public static final int IPP_ERR_HTTP_SERVER_ERROR      = 0xF0000;



    /**
     * Returns the HTTP server status code carried in the error code, or 0 if it is
     * not an HTTP server error.
     */
	public static int getHttpServerError(int errorCode) {
		// Clearing the low 16 bits leaves only the category, so 0xF0194 becomes 0xF0000 and 404
		// (0x194) is returned. A bare 0xF0000 also returns 0, the same as a code from another
		// category. -1 returns 0 because its high bits are all set.
		if((errorCode & ~0xFFFF) == 0xF0000)
			return errorCode & 0xFFFF;
		return 0;
	}

 	
	static public boolean getDebug() {
		return debug;
	}

	/**
	 * Allows the caller to enable debug output
	 */
	static public void enableDebug() {
		debug = true;
	}

	/**
	 * Allows the caller to disable debug output
	 */
	static public void disableDebug() {
		debug = false;
	}

	/**
	 * Writes the string to standard output only while debug is on; otherwise it is dropped.
	 */
	static public void printDebugString(String string) {
		if(debug)
			System.out.println(string);
	}
}

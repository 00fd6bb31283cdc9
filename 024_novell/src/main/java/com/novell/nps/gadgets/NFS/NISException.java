/*
 * Carries one integer error code, chosen from the constants below, from NIS configuration and
 * migration code to its callers, which read it back through getErrorCode; no message text is
 * passed to Exception.
 */
package com.novell.nps.gadgets.NFS;

public class NISException extends Exception
{
	private int errorCode;
	/**
	 * The codes are distinct values from 0 through 28. ERR_unknown and ERR_UPDATE_NISMAK are
	 * declared out of numeric order, so compare against the names, not the declaration order.
	 */
	final public static int OK = 0;
	final public static int MIGRATION_FAILED = 1;
	final public static int ERR_READ = 2;
	final public static int ERR_UPDATE_NFSCFG = 3;
	final public static int ERR_FAILED_TO_GET_LOCAL_SERVER_NAME = 4;
	final public static int ERR_DELETE_FILE = 5;
	final public static int ERR_UPDATE_NISMAK = 7;
	final public static int ERR_unknown = 6;
	final public static int ERR_OPEN_FAILED = 8;
	final public static int ERR_CLOSE_FAILED = 9;
	final public static int ERR_WRITE_FAILED = 10;
	final public static int ERR_UPDATE_FILE = 11;
	final public static int ERR_GENERAL = 12;
	final public static int ERR_NIS_CFG_OPEN_READ = 13;
	final public static int ERR_NIS_CFG_OPEN_WRITE = 14;
	final public static int ERR_NIS_CFG_CLOSE = 15;
	final public static int ERR_NIS_CFG_READ = 16;
	final public static int ERR_NIS_CFG_WRITE = 17;
	final public static int ERR_NIS_CFG_FILE_BAD = 18;
	final public static int ERR_NFS_CFG_OPEN = 19;
	final public static int ERR_NFS_CFG_CLOSE = 20;
	final public static int ERR_NISMAKE_OPEN = 21;
	final public static int ERR_NISMAKE_CLOSE = 22;
	final public static int ERR_NISMAKE_WRITE = 23;
	final public static int ERR_NIS_CFG_MISSING = 24;
	final public static int ERR_OLD_NIS_VERSION = 25;
	final public static int YPPUSH_FAILED = 26;
	final public static int ERR_MAPNAME_INVALID = 27;
	final public static int ERR_MAP_EXISTS = 28;
	
	public NISException(int errorCode)
		{
		this.errorCode = errorCode;
		}
	
	public int getErrorCode()
	{
		return errorCode;
	}
	
}

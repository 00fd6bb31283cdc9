/*
 * Collects the int codes for registry work: root keys, value types, key options, create
 * dispositions, access right bits and error codes. The options and rights are single bits that
 * combine without overlap, while value types, dispositions and errors are plain values compared
 * one to one.
 */
package com.valrotec.server.registry;

//************************************************************************
// Constants
//************************************************************************
public interface	Constants
{
	//**********************************************************************
	// Root keys
	//**********************************************************************
	public static final	int	HKEY_ROOT               = 0x80000000 ;
	/**
	 * The high bit is set, so as Java ints these are negative: HKEY_ROOT above is 0x80000000 =
	 * -2147483648 and this one is -2147483646. Any test for a negative result would also match
	 * them.
	 */
	public static final	int	HKEY_LOCAL_MACHINE      = 0x80000002 ;
	public static final	int	HKEY_PERFORMANCE_DATA   = 0x80000004 ;
	public static final	int	HKEY_DYN_DATA           = 0x80000006 ;

	//**********************************************************************
	// RegistryKeyValueType
	//**********************************************************************
	public static final	int	REG_NONE                        = 0 ;
	/**
	 * Value types run from REG_NONE at 0 up to 10 without gaps, each a distinct value rather than
	 * a bit.
	 */
	public static final	int	REG_SZ                          = 1 ;
	public static final	int	REG_EXPAND_SZ                   = 2 ;
	public static final	int	REG_BINARY                      = 3 ;
	public static final	int	REG_DWORD                       = 4 ;
	public static final	int	REG_DWORD_BIG_ENDIAN            = 5 ;
	public static final	int	REG_LINK                        = 6 ;
	public static final	int	REG_MULTI_SZ                    = 7 ;
	public static final	int	REG_RESOURCE_LIST               = 8 ;
	public static final	int	REG_FULL_RESOURCE_DESCRIPTOR    = 9 ;
	public static final	int	REG_RESOURCE_REQUIREMENTS_LIST  = 10 ;

	//**********************************************************************
	// Option flags
	//**********************************************************************
	public static final	int	REG_OPTION_NON_VOLATILE    	= 0x00000000 ;
	/**
	 * Options are single bits to be joined with |. REG_OPTION_NON_VOLATILE above is 0, so it means
	 * none of the other bits is set.
	 */
	public static final	int	REG_OPTION_VOLATILE        	= 0x00000001 ;
	public static final	int	REG_OPTION_CREATE_LINK    	= 0x00000002 ;
	public static final	int	REG_OPTION_BACKUP_RESTORE  	= 0x00000004 ;
	public static final	int	REG_OPTION_OPEN_LINK  		= 0x00000008 ;
	
	//**********************************************************************
	// Disposition codes
	//**********************************************************************
	public static final	int	REG_CREATED_NEW_KEY     = 0x00000001;
	public static final	int	REG_OPENED_EXISTING_KEY = 0x00000002;

	//**********************************************************************
	// Access Rights
	//**********************************************************************
	public static final int KEY_QUERY_VALUE        		= 0x0001;
	/**
	 * Each right from KEY_QUERY_VALUE above to KEY_CREATE_LINK is its own bit, 0x0001 through
	 * 0x0020. Because no two overlap, the sums below equal bitwise ORs.
	 */
	public static final int KEY_SET_VALUE          		= 0x0002;
	public static final int KEY_CREATE_SUB_KEY     		= 0x0004;
	public static final int KEY_ENUMERATE_SUB_KEYS 		= 0x0008;
	public static final int KEY_NOTIFY             		= 0x0010;
	public static final int KEY_CREATE_LINK        		= 0x0020;
	/**
	 * KEY_READ is 0x0001 + 0x0008 + 0x0010 = 0x0019. Adding it to KEY_EXECUTE gives 0x0032 rather
	 * than 0x0019, so combine masks with | instead of +.
	 */
	public static final int KEY_READ 					= (KEY_QUERY_VALUE + KEY_ENUMERATE_SUB_KEYS + KEY_NOTIFY);
	/**
	 * KEY_WRITE is 0x0002 + 0x0004 = 0x0006.
	 */
	public static final int KEY_WRITE 					= (KEY_SET_VALUE + KEY_CREATE_SUB_KEY);
	/**
	 * KEY_EXECUTE equals KEY_READ, so the two cannot be told apart. KEY_ALL_ACCESS below sums all
	 * six bits to 0x003F.
	 */
	public static final int KEY_EXECUTE 				= KEY_READ;
	
	//**********************************************************************
	// Rights
	//**********************************************************************
	//Defines a key for which all possible access rights are granted
	public static final int KEY_ALL_ACCESS 	= (	KEY_QUERY_VALUE        + 
												KEY_SET_VALUE          +
												KEY_CREATE_SUB_KEY     +
												KEY_ENUMERATE_SUB_KEYS +
												KEY_NOTIFY             +
												KEY_CREATE_LINK
												);
	//**********************************************************************
	// Registry Errors 
	//**********************************************************************
	public static final	int REG_ERR_INVALID_HANDLE                 	= 0x40000001;
	/**
	 * Errors run from REG_ERR_INVALID_HANDLE above at 0x40000001 to 0x40000015 in steps of one,
	 * and all are positive.
	 */
	public static final	int REG_ERR_INPUT_PARAMETER_NO_DATA        	= 0x40000002;
	public static final	int REG_ERR_VALUE_NOT_SET                  	= 0x40000003;
	public static final	int REG_ERR_ENUM_INDEX_OUT_OF_RANGE        	= 0x40000004;
	public static final	int REG_ERR_NAME_BUFFER_TOO_SMALL          	= 0x40000005;
	public static final	int REG_ERR_VALUE_BUFFER_TOO_SMALL         	= 0x40000006;
	public static final	int REG_ERR_SAM_CHECK_FAILED               	= 0x40000007;
	public static final	int REG_ERR_DATABASE_IS_CORRUPT            	= 0x40000008;
	public static final	int REG_ERR_INCOMPLETE_SUBKEY_PATH         	= 0x40000009;
	public static final	int REG_ERR_VALUE_SEARCH_FAILED            	= 0x4000000A;
	public static final	int REG_ERR_INTERNAL_RESOURCE_FAILURE      	= 0x4000000B;
	public static final	int REG_ERR_DB_WRITE_ERROR                 	= 0x4000000C;
	public static final	int REG_ERR_RESERVED_KEYS_NO_DELETE        	= 0x4000000D;
	public static final	int REG_ERR_SUBKEY_SEARCH_FAILED           	= 0x4000000E;
	public static final	int REG_ERR_NOT_ACCESSIBLE                 	= 0x4000000F;
	public static final	int REG_ERR_REG_SZ_ONLY_ALLOWED            	= 0x40000010;
	public static final	int REG_ERR_NO_FREE_HANDLE_SLOTS           	= 0x40000011;
	public static final	int REG_ERR_DATABASE_NOT_ACCESSIBLE        	= 0x40000012;
	public static final	int REG_ERR_INVALID_CHARACTER               = 0x40000013;
	public static final	int REG_ERR_FILE_CREATION_FOR_SAVEKEY      	= 0x40000014;
	public static final	int REG_ERR_SERVICE_NOT_AVAILABLE          	= 0x40000015;
	/**
	 * 0x41000000 lies outside the consecutive run above. REG_ERR_GENERIC is the only negative
	 * error code, so a test for negative values finds only that one.
	 */
	public static final	int REG_ERR_TYPE_CONFLICT             		= 0x41000000;
	public static final	int REG_ERR_GENERIC							= -1;
	
	
	
}

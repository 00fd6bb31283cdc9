/*
 * Holds integer result codes for NMAS operations as compile-time constants: zero for success under
 * three names, a first error block that descends from -1631 to -1699, and a second block of
 * password-rule and login errors from -16000 down to -16023. The class has no methods or state,
 * and callers compare returned codes against these values. Every field is a public static final
 * int, so the compiler copies each value into the classes that use it, and a changed number only
 * takes effect in callers that are recompiled.
 */
package com.novell.security.nmas;

public final class NMASConstants
{

	/**
	 * Equals the byte size of a Java int, which is four bytes or 32 bits.
	 */
	public final static int NMAS_INT_LEN=4;
	/**
	 * NMAS_SUCCESS, NMAS_E_SUCCESS and NMAS_OK all equal zero, so any one of them matches a
	 * success result. Only one of them can appear in a single switch, because equal constants
	 * count as duplicate case labels and do not compile.
	 */
	public final static int NMAS_SUCCESS=0;
	public final static int NMAS_E_SUCCESS=0; 
	public final static int NMAS_OK=0; 

	/**
	 * The first listed error is -1631, which is 31 below this base, and the codes then fall by one
	 * to -1699.
	 */
	public final static int NMAS_E_BASE                            = -1600; 


	public final static int NMAS_E_FRAG_FAILURE                    = -1631;
	public final static int NMAS_E_BAD_REQUEST_SYNTAX              = -1632;
	public final static int NMAS_E_BUFFER_OVERFLOW                 = -1633;
	public final static int NMAS_E_SYSTEM_RESOURCES                = -1634;
	public final static int NMAS_E_INSUFFICIENT_MEMORY             = -1635;
	public final static int NMAS_E_NOT_SUPPORTED                   = -1636;
	public final static int NMAS_E_BUFFER_UNDERFLOW                = -1637;
	public final static int NMAS_E_NOT_FOUND                       = -1638;
	public final static int NMAS_E_INVALID_OPERATION               = -1639; 

	/* Error codes from ASN1 decoding and encoding */
	public final static int NMAS_E_ASN1_DECODE                     = -1640;
	public final static int NMAS_E_ASN1_ENCODE                     = -1641; 

	public final static int NMAS_E_LOGIN_FAILED                    = -1642;

	public final static int NMAS_E_INVALID_PARAMETER               = -1643; 

	/* Timeout error codes */
	public final static int NMAS_E_TIMED_OUT_RECOVERABLE           = -1644;
	public final static int NMAS_E_TIMED_OUT_NOT_RECOVERABLE       = -1645;
	public final static int NMAS_E_TIMED_OUT_UNKNOWN               = -1646; 


	public final static int NMAS_E_AUTH_FAILURE                    = -1647;
	public final static int NMAS_E_INVALID_DN                      = -1648;

	public final static int NMAS_E_NO_RESOLVE_DN                   = -1649;
	public final static int NMAS_E_NO_RESOLVE_CONN                 = -1650; 

	public final static int NMAS_E_NO_CRYPTO                       = -1651; 
	public final static int NMAS_E_INVALID_VERSION                 = -1652; 
	public final static int NMAS_E_SYNC_NEEDED                     = -1653; 
	public final static int NMAS_E_PROTOCOL_STATE                  = -1654; 
	public final static int NMAS_E_INVALID_HANDLE                  = -1655; 
	public final static int NMAS_E_INVALID_METHOD                  = -1656; 
	public final static int NMAS_E_DEVELOPMENT_VERSION             = -1657; 
	public final static int NMAS_E_MISSING_KEY                     = -1658; 
	public final static int NMAS_E_ACCESS_NOT_ALLOWED              = -1659; 
	public final static int NMAS_E_SEQUENCE_NOT_FOUND              = -1660; 
	public final static int NMAS_E_CLEARANCE_NOT_FOUND             = -1661;
	public final static int NMAS_E_LSM_NOT_FOUND                   = -1662; 
	public final static int NMAS_E_LCM_NOT_FOUND                   = -1663; 
	public final static int NMAS_E_SERVER_NOT_FOUND                = -1664; 
	public final static int NMAS_E_LOGIN_ATTRIBUTE_NOT_FOUND       = -1665;
	public final static int NMAS_E_LEGACY_INVALID_PASSWORD         = -1666;
	public final static int NMAS_E_ACCOUNT_DISABLED                = -1667;
	public final static int NMAS_E_ACCOUNT_LOCKED                  = -1668;
	public final static int NMAS_E_RESTRICTED_LOGIN                = -1669; 
	public final static int NMAS_E_CONN_CLEARED                    = -1670; 
	public final static int NMAS_E_TIME_RESTRICTION                = -1671; 
	public final static int NMAS_E_SHORT_TERM_SECRET               = -1672; 
	public final static int NMAS_E_NO_NMAS_ON_TREE                 = -1673;
	public final static int NMAS_E_NO_NMAS_ON_SERVER               = -1674; 
	public final static int NMAS_E_REQUEST_CHALLENGED              = -1675;

	public final static int NMAS_E_LOGIN_CANCELED                  = -1676;
	public final static int NMAS_E_LOCAL_CRED_STORE                = -1677;
	public final static int NMAS_E_REMOTE_CRED_STORE               = -1678;
	public final static int NMAS_E_SMC_NICM                        = -1679; 

	public final static int NMAS_E_SEQUENCE_NOT_AUTHORIZED         = -1680;
	public final static int NMAS_E_TRANSPORT                       = -1681;
	public final static int NMAS_E_CRYPTO_FAILED_INIT              = -1682;
	public final static int NMAS_E_DOUBLEBYTE_FAILED_INIT          = -1683;
	public final static int NMAS_E_CODEPAGE_FAILED_INIT            = -1684;
	public final static int NMAS_E_UNICODE_FAILED_INIT             = -1685; 
	public final static int NMAS_E_DLL_FAILED_LOADING              = -1686; 

	public final static int NMAS_E_EVAL_VERSION_WARNING            = -1687;
	public final static int NMAS_E_CONCURRENT_LOGIN                = -1688; 
	public final static int NMAS_E_THREAD_CREATE                   = -1689;

	public final static int NMAS_E_SECURE_CHANNEL_REQUIRED         = -1690;

	public final static int NMAS_E_NO_DEFAULT_USER_SEQUENCE        = -1691;
	public final static int NMAS_E_NO_TREENAME                     = -1692; 
	public final static int NMAS_E_MECH_NOT_FOUND                  = -1693;
	public final static int NMAS_E_ACCOUNT_NOT_ACTIVATED           = -1694; 

	public final static int NMAS_E_INCOMPATIBLE_LOGIN_DATA         = -1695;

	public final static int NMAS_E_PASSWORD_HISTORY_FULL           = -1696; 

	public final static int NMAS_E_INVALID_SPM_REQUEST             = -1697; 

	public final static int NMAS_E_PASSWORD_MISMATCH               = -1698; 

	/**
	 * Ends the first block. For example, a test such as code <= NMAS_E_BASE && code >=
	 * NMAS_E_OBSOLETE_METHOD accepts -1600 through -1699, which includes the unassigned values
	 * -1601 to -1630.
	 */
	public final static int NMAS_E_OBSOLETE_METHOD                 = -1699; 

	/**
	 * Shares -16000 with NMAS_E_PASSWORD_TOO_LONG, so a returned -16000 matches both names. From
	 * here each password-rule code drops by one.
	 */
	public final static int NMAS_E_BASE2                           = -16000;

	public final static int NMAS_E_PASSWORD_TOO_LONG               = -16000; 
	/**
	 * The character-class rules take runs of codes: uppercase -16001 to -16002, lowercase -16003
	 * to -16004, numeric -16005 to -16009, and special -16010 to -16014.
	 */
	public final static int NMAS_E_PASSWORD_UPPER_MIN              = -16001; 
	public final static int NMAS_E_PASSWORD_UPPER_MAX              = -16002; 
	public final static int NMAS_E_PASSWORD_LOWER_MIN              = -16003; 
	public final static int NMAS_E_PASSWORD_LOWER_MAX              = -16004; 
	public final static int NMAS_E_PASSWORD_NUMERIC_DISALLOWED     = -16005; 
	public final static int NMAS_E_PASSWORD_NUMERIC_FIRST          = -16006; 
	public final static int NMAS_E_PASSWORD_NUMERIC_LAST           = -16007; 
	public final static int NMAS_E_PASSWORD_NUMERIC_MIN            = -16008; 
	public final static int NMAS_E_PASSWORD_NUMERIC_MAX            = -16009; 
	public final static int NMAS_E_PASSWORD_SPECIAL_DISALLOWED     = -16010; 
	public final static int NMAS_E_PASSWORD_SPECIAL_FIRST          = -16011; 
	public final static int NMAS_E_PASSWORD_SPECIAL_LAST           = -16012; 
	public final static int NMAS_E_PASSWORD_SPECIAL_MIN            = -16013; 
	public final static int NMAS_E_PASSWORD_SPECIAL_MAX            = -16014; 
	public final static int NMAS_E_PASSWORD_REPEAT_CHAR_MAX        = -16015; 
	public final static int NMAS_E_PASSWORD_CONSECUTIVE_MAX        = -16016; 
	public final static int NMAS_E_PASSWORD_UNIQUE_MIN             = -16017; 
	public final static int NMAS_E_PASSWORD_LIFE_MIN               = -16018; 
	public final static int NMAS_E_PASSWORD_EXCLUDE                = -16019; 
	public final static int NMAS_E_PASSWORD_ATTR_VALUE             = -16020; 
	public final static int NMAS_E_PASSWORD_EXTENDED_DISALLOWED    = -16021; 
	public final static int NMAS_E_PASSWORD_RESERVED               = -16022; 
	public final static int NMAS_E_LOGIN_FAILED_ERROR_DISPLAYED    = -16023; 
	/**
	 * Equals NMAS_E_LOGIN_FAILED_ERROR_DISPLAYED, the lowest defined code. A value v falls in the
	 * second block when NMAS_LAST_ERROR <= v <= NMAS_E_BASE2, so -16010 passes and -16024 does
	 * not. Adding a code below -16023 needs this bound moved with it.
	 */
	public final static int NMAS_LAST_ERROR                        = -16023; 

}

/*
 * Collects shared directory constants. These include the standard LDAP ports and protocol
 * versions, and the setting keys for an address book's connection, search and limits. They also
 * include setting keys for an authentication server, the default entry limit, and search scope
 * codes.
 */
package com.novell.eguide.ldap;

/**
 * Directory Object Constants.
 *
 */
public interface DirectoryConstants
{

   /**
    * 389 and 636 are the standard ports for plain LDAP and LDAP over SSL.
    */
   public static final int LDAP_PORT = 389;
   public static final int SECURE_LDAP_PORT = 636;
   public static final int LDAP_VERSION_2 = 2;
   public static final int LDAP_VERSION_3 = 3;

	// AddressBook
	public static final String NAME_KEY = "BookNameKey"; 
   public static final String PROTOCOL_KEY = "BookProtocolKey";
	public static final String SERVER_KEY = "BookServerKey";
	public static final String PORT_KEY = "BookPortKey";
	public static final String SECUREPORT_KEY = "BookSecurePortKey";
	public static final String ENABLESSL_KEY = "BookEnableSSLKey";
	public static final String SEARCHBASE_KEY = "BookSearchBaseKey";
	public static final String USERNAME_KEY = "BookUserNameKey";
	public static final String PASSWORD_KEY = "BookPasswordKey";
	public static final String SEARCHSUBS_KEY = "BookSearchSubsKey";
	public static final String SEARCHACTIVE_KEY = "BookSearchActiveKey";
	public static final String MAXENTRIES_KEY = "BookMaxEntriesKey";
	public static final String FAILOVER_KEY = "BookFailoverKey";
	public static final String TIMELIMIT_KEY = "BookTimeLimitKey";
	public static final String BATCHSIZE_KEY = "BookBatchSizeKey";
   public static final String REFERRAL_KEY = "BookReferralKey";
   public static final String BLOCK_OBJECTS = "BlockObjectNames";
   public static final String SEARCHOBJECT_KEY = "searchObjectClass";

   public static final String AUTHGROUP_KEY = "BookAuthGroupKey";
   public static final String AUTHSEARCHSUB_KEY = "BookAuthSearchSubKey";
   public static final String IS_AUTHSERVER_KEY = "isAthenticationServer";
   public static final String AUTHSERVER_NAME_ATTR = 
      "AuthenticationNamingAttribute";
   public static final String AUTHSERVER_CONTEXT = 
      "AuthenticationContext";
   public static final String AUTHSERVER_SEARCH_FILTER = 
      "AuthenticationSearchFilter";
   public static final String AUTHSERVER_SEARCH_ATTRS = 
      "AuthenticationContainerAttributes";
   
   /**
    * Text written into the edit element by DetailAttribute when it renders for editing.
    */
   public static final String TRUE = "true";

   /**
    * Equals the 400-result cap that ConstraintsFactory sets as a literal, so changing one leaves
    * the other unchanged.
    */
   public static final int DEFAULT_MAX_ENTRIES = 400;

   /**
    * Codes 0, 1 and 2 match the LDAP protocol's base, one-level and subtree search scopes.
    */
   public static final int BASE = 0;
   public static final int ONE  = 1;
   public static final int SUB  = 2;

   /**
    * UI handler name that DetailDirectoryObject maps directly to DefaultDataHandler without a
    * plugin registry lookup.
    */
   public static final String DEFAULT_SYNTAX_HANDLER = "default";
}

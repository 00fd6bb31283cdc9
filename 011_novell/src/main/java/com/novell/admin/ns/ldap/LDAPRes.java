/*
 * Supplies the LDAP namespace's localized strings. The key constants below name rows in
 * LDAPResourceBundle, and getString resolves them through one bundle loaded when the class is
 * initialized. Result-code keys are the decimal result numbers written as strings, so "49" is the
 * key for invalid credentials.
 */
package com.novell.admin.ns.ldap;

import java.util.ResourceBundle;

public class LDAPRes
{
  public static final String NAME = new String("com.novell.admin.ns.ldap");

  /**
   * getBundle runs once in the static initializer, so a bundle that cannot be loaded fails when
   * LDAPRes is first used rather than at each lookup.
   */
  static final ResourceBundle res = 
    ResourceBundle.getBundle( 
    "com.novell.admin.ns.ldap.LDAPResourceBundle" );

////////////////////////////////////////////////////////////////////////////////
//Constant Strings
public static final String SNAPIN_NAME = "s1";
/**
 * The snapin keys are short identifiers matched to the "s1" and "s2" rows of the bundle table.
 */
public static final String SNAPIN_DESCRIPTION = "s2";

//standard LDAP result codes
public static final String LDAP_RESULT_SUCCESS = "0";
/**
 * Numbers with no constant, such as 9 and 15, are simply skipped.
 */
public static final String LDAP_RESULT_OPERATIONS_ERROR = "1";
public static final String LDAP_RESULT_PROTOCOL_ERROR = "2";
public static final String LDAP_RESULT_TIME_LIMIT_EXCEEDED = "3";
public static final String LDAP_RESULT_SIZE_LIMIT_EXCEEDED = "4";
public static final String LDAP_RESULT_COMPARE_FALSE = "5";
public static final String LDAP_RESULT_COMPARE_TRUE = "6";
public static final String LDAP_RESULT_AUTH_METHOD_NOT_SUPPORTED = "7";
public static final String LDAP_RESULT_STRONG_AUTH_REQUIRED = "8";
public static final String LDAP_RESULT_REFERRAL = "10";
public static final String LDAP_RESULT_ADMIN_LIMIT_EXCEEDED = "11";
public static final String LDAP_RESULT_UNAVAILABLE_CRITICAL_EXTENSION = "12";
public static final String LDAP_RESULT_CONFIDENTIALITY_REQUIRED = "13";
public static final String LDAP_RESULT_SASL_BIND_IN_PROGRESS = "14";
public static final String LDAP_RESULT_NO_SUCH_ATTRIBUTE = "16";
public static final String LDAP_RESULT_UNDEFINED_ATTRIBUTE_TYPE = "17";
public static final String LDAP_RESULT_INAPPROPRIATE_MATCHING = "18";
public static final String LDAP_RESULT_CONSTRAINT_VIOLATION = "19";
public static final String LDAP_RESULT_ATTRIBUTE_OR_VALUE_EXISTS = "20";
public static final String LDAP_RESULT_INVALID_ATTRIBUTE_SYNTAX = "21";
public static final String LDAP_RESULT_NO_SUCH_OBJECT = "32";
public static final String LDAP_RESULT_ALIAS_PROBLEM = "33";
public static final String LDAP_RESULT_INVALID_DN_SYNTAX = "34";
public static final String LDAP_RESULT_ALIAS_DEREFERENCING_PROBLEM = "36";
public static final String LDAP_RESULT_INAPROPRIATE_AUTHENTICATION = "48";
public static final String LDAP_RESULT_INVALID_CREDENTIALS = "49";
public static final String LDAP_RESULT_INSUFFICIENT_ACCESS_RIGHTS = "50";
public static final String LDAP_RESULT_BUSY = "51";
public static final String LDAP_RESULT_UNAVAILABLE = "52";
public static final String LDAP_RESULT_UNWILLING_TO_PERFORM = "53";
public static final String LDAP_RESULT_LOOP_DETECT = "54";
public static final String LDAP_RESULT_NAMING_VIOLATION = "64";
public static final String LDAP_RESULT_OBJECT_CLASS_NOT_FOUND = "65";
public static final String LDAP_RESULT_NOT_ALLOWED_ON_NON_LEAF = "66";
public static final String LDAP_RESULT_NOT_ALLOWED_ON_RDN = "67";
public static final String LDAP_RESULT_ENTRY_ALREADY_EXISTS = "68";
public static final String LDAP_RESULT_OBJECT_CLASS_MODS_PROHIBITED = "69";
public static final String LDAP_RESULT_AFFECTS_MULTIPLE_DSAS = "71";

// other error codes that are related to LDAP operations
public static final String LDAP_RESULT_GENERAL_ERROR = "80";
public static final String LDAP_NAMING_ERROR_INVALID_NAMING = "81"; 

// error messages having to do with a schema issue
public static final String LDAP_SCHEMA_NOT_INITIALIZED = "90"; 


////////////////////////////////////////////////////////////////////////////////

  public static String getString( String key )
  {

    // Looks the key up in the shared bundle; for example, getString(LDAP_RESULT_BUSY) uses key
    // "51".
    return res.getString( key );
  }; /* end method */

};

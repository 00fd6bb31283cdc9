/*
 * Maps LDAP result codes, written as decimal string keys, to two-element string arrays holding a
 * message and a help id for MessageLinkResourceBundle's lookups. The base getLocalizedMessage
 * reads element 0 and getHelpId reads element 1, so every entry must keep that shape. Exception
 * classes such as UniqueSPIException first look up a code with a function name appended, then the
 * bare code, and call getUnknownErrorMessage when neither key exists. The help set name is read by
 * SPIException's bundle constructor.
 */
package com.novell.admin.common.exceptions;

/**
 * Resource bundle containing error messages and help ids for LDAPException
 * errors.
 */
public class LDAPExceptionResourceBundle extends MessageLinkResourceBundle
{
   /**
    * ListResourceBundle calls this lazily on the first key lookup, which happens after
    * construction, so the contents field declared below is already initialised. The same array is
    * returned on each call rather than a copy.
    */
   public Object[][] getContents()
   {
      return(contents);
   }

   /**
    * Formats an error string for an error that has no meaning string.<br>
    */
   public String getUnknownErrorMessage(String e)
   {
      // This is the last fallback, used when neither the code-plus-function key nor the bare code
      // key exists. The value of e is inserted verbatim, so "15" yields "Unknown meaning for error
      // number 15; " followed by the support sentence.
      return("Unknown meaning for error number " + e + "; " +
             "Please call a Novell support provider");
   }

   /**
    * SPIException's bundle constructor passes this name to setHelpSetName, so every exception
    * built from this bundle points at the same help set.
    */
   public String getHelpSet()
   {
      return("novellerrorcodes");
   }

   /**
    * Each row is {key, {message, helpId}}, and keys are matched as exact strings, so a lookup must
    * pass the code in this plain decimal form, such as "32". Every help id here is an empty string
    * rather than null, so getHelpId returns "" for a listed key, and UniqueSPIException's null
    * check then does not fall back to the bare code. A code missing from the list, such as 15 or
    * 22, makes getStringArray throw MissingResourceException.
    */
   private final Object[][] contents = {
      { "0", new String[] {"Success.", ""} },
      { "1", new String[] {"An internal error occurred in the LDAP server.", ""} },
      { "2", new String[] {"A LDAP server could not correctly interpret the request sent by your client because the request does not strictly comply with the LDAP protocol.", ""} },
      { "3", new String[] {"The search operation could not be completed within the maximum time limit.", ""} },
      { "4", new String[] {"The search found more than the maximum number of results.", ""} },
      { "5", new String[] {"Value returned by an LDAP compare operation (LDAPConnection.compare) if the specified attribute and value is not found in the entry (no matching value found).", ""} },
      { "6", new String[] {"Value returned by an LDAP compare operation (LDAPConnection.compare) if the specified attribute and value is found in the entry (matching value found).", ""} },
      { "7", new String[] {"The specified authentication method is not supported by the LDAP server that you are connecting to.", ""} },
      { "8", new String[] {"A stronger authentication method (stronger than simple authentication) is required by the LDAP server that you are connecting to.", ""} },
      { "9", new String[] {"The LDAP server is referring your client to another LDAP server.", ""} },
      { "10", new String[] {"The server does not hold the requested entry and is referring your client to another LDAP server. (LDAP v3 only)", ""} },
      { "11", new String[] {"The administrative limit on the maximum number of entries to return was exceeded. (LDAP v3 only)", ""} },
      { "12", new String[] {"The server received an LDAP v3 control that is marked critical and is not recognized, not supported, or inappropriate for the operation requested. (LDAP v3 only)", ""} },
      { "13", new String[] {"A secure connection is required for this operation. (LDAP v3 only)", ""} },
      { "14", new String[] {"The server is requesting that your client send a new request to continue the authentication process. (LDAP v3 only)", ""} },
      { "16", new String[] {"The specified attribute could not be found.", ""} },
      { "17", new String[] {"The specified attribute is not defined.", ""} },
      { "18", new String[] {"An inappropriate type of matching was used.", ""} },
      { "19", new String[] {"An internal error occurred in the LDAP server.", ""} },
      { "20", new String[] {"The value that you are adding to an attribute already exists in the attribute.", ""} },
      { "21", new String[] {"The request contains invalid syntax.", ""} },
      { "32", new String[] {"The entry specified in the request does not exist.", ""} },
      { "33", new String[] {"A problem occurred with an alias.", ""} },
      { "34", new String[] {"The specified distinguished name (DN) uses invalid syntax.", ""} },
      { "35", new String[] {"The specified entry is a leaf entry (it has no entries beneath it in the directory tree).", ""} },
      { "36", new String[] {"An error occurred when dereferencing an alias.", ""} },
      { "48", new String[] {"The authentication presented to the server is inappropriate.", ""} },
      { "49", new String[] {"The credentials presented to the server for authentication are not valid.", ""} },
      { "50", new String[] {"The client is authenticated as a user who does not have the access privileges to perform this operation.", ""} },
      { "51", new String[] {"The LDAP server is busy.", ""} },
      { "52", new String[] {"The LDAP server is unavailable.", ""} },
      { "53", new String[] {"The LDAP server is unable to perform the specified operation.", ""} },
      { "54", new String[] {"A loop has been detected.", ""} },
      { "64", new String[] {"A naming violation has occurred.", ""} },
      { "65", new String[] {"The requested operation will add or change data so that the data no longer complies with the schema.", ""} },
      { "66", new String[] {"The requested operation can only be performed on an entry that has no entries beneath it in the directory tree (in other words, a leaf entry).", ""} },
      { "67", new String[] {"The specified operation cannot be performed on a relative distinguished name (RDN).", ""} },
      { "68", new String[] {"The specified entry already exists.", ""} },
      { "69", new String[] {"You cannot modify the specified object class.", ""} },
      { "71", new String[] {"The client attempted to move an entry from one LDAP server to another by requesting a modify DN operation.", ""} },
      { "80", new String[] {"General result code for other types of errors that may occur.", ""} },
      { "81", new String[] {"The LDAP server cannot be contacted.", ""} },
      { "89", new String[] {"When constructing an object or invoking a method, one or more parameters were incorrectly specified.", ""} },
      { "91", new String[] {"Your LDAP client failed to connect to the LDAP server.", ""} },
      { "92", new String[] {"The request is not supported by this version of the LDAP protocol.", "" } },
      { "93", new String[] {"The requested control was not found.", "" } },
      { "94", new String[] {"No results have been returned from the server.", "" } },
      { "95", new String[] {"More results are being returned from the server.", "" } },
      { "96", new String[] {"Your LDAP client detected a loop in the referral.", "" } },
      { "97", new String[] {"The client has been referred to other LDAP servers more than the maximum limit allows.", "" } }
   };
}

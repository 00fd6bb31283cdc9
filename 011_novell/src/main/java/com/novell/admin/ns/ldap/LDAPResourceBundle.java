/*
 * Holds the message table behind LDAPRes: each row pairs a key with a one-element string array.
 * The rows cover the snapin name and description, standard LDAP result codes, a general error, a
 * schema-read error and a server label. getContents returns that static table, and
 * getUnknownErrorMessage builds fallback text for a code that has no row.
 */
package com.novell.admin.ns.ldap;

import com.novell.admin.common.exceptions.MessageLinkResourceBundle;

public class LDAPResourceBundle extends MessageLinkResourceBundle
{

  public Object[][] getContents()
  {
    // Returns the shared static array itself, so every instance serves the same rows, and a caller
    // writing into it changes them for all instances.
    return contents;
  };

  public String getHelpSet()
  {
    // Returns the same empty help-set name on every call.
    return "";
  };

  public String getUnknownErrorMessage(String errCode)
  {
    // Concatenates the code into fixed text, so errCode "9" gives a message starting "Unknown
    // meaning for error number 9;" followed by a support hint. A null errCode appends the text
    // "null".
    return new StringBuffer().
      append("Unknown meaning for error number ").append(errCode).
      append("; Please call a Novell support provider").toString();
  };

  /**
   * Keys must match the LDAPRes constants exactly. Each message is wrapped in a String[] of length
   * one rather than stored as a plain string. The last row is keyed by its display label instead
   * of a code.
   */
  private static final Object[][] contents = {
       // key, message pairs
       {"s1", new String[] {"LDAP"}}, 
       {"s2", new String[] {"Novell LDAP Namespace"}},
       {"0", new String[] {"LDAP Success."}},
       {"1", new String[] {"The system was unable to complete the request due to an operations error."}},
       {"2", new String[] {"The system was unable to complete the request due to an LDAP protocol error."}},
       {"3", new String[] {"The system was unable to complete the request.  The system has exceeded the time limitation."}},
       {"4", new String[] {"The system was unable to complete the request.  The system has exceeded the size limitation."}},
       {"5", new String[] {"LDAP compare false."}},
       {"6", new String[] {"LDAP compare true."}},
       {"7", new String[] {"The system was unable to complete the request.  The authentication method is not supported."}},
       {"8", new String[] {"The system was unable to complete the request.  Strong authentication required."}},
       {"10", new String[] {"The system does not hold the target entry of the request. Retry the operation. If it still doesn't work, contact your network administrator."}},
       {"11", new String[] {"Admin limit exceeded."}},
       {"12", new String[] {"Unavailable critical extension."}},
       {"13", new String[] {"Confidentiality required"}},
       {"14", new String[] {"SASL bind in progress."}},
       {"16", new String[] {"No such attribute."}},
       {"17", new String[] {"Undefined attribute type."}},
       {"18", new String[] {"Inappropriate matching."}},
       {"19", new String[] {"Constraint violation."}},
       {"20", new String[] {"The attribute or value already exists."}},
       {"21", new String[] {"Invalid attribute syntax."}},
       {"32", new String[] {"The system does not contain the specified object."}},
       {"33", new String[] {"Alias problem."}},
       {"34", new String[] {"Invalid DN syntax."}},
       {"36", new String[] {"Alias dereferencing problem."}},
       {"48", new String[] {"Inappropriate authentication."}},
       {"49", new String[] {"Invalid credentials."}},
       {"50", new String[] {"Insufficient access rights."}},
       {"51", new String[] {"Busy"}},
       {"52",new String[] {"The system is currently unavailable.  Retry the operation. If it still doesn't work, contact your network administrator."}}, 
       {"53", new String[] {"Unwilling to perform."}},
       {"54", new String[] {"Loop detected."}},
       {"64", new String[] {"A naming violation has occured."}},
       {"65", new String[] {"The object class was not found."}},
       {"66", new String[] {"Not allowed on non-leaf."}},
       {"67", new String[] {"Not allowed on RDN."}},
       {"68", new String[] {"The directory entry already exists."}},
       {"69", new String[] {"Object class modification prohibited"}},
       {"71", new String[] {"Affects multiple DSAs"}},
       {"80", new String[] {"The directory service provider returned an unknown error. Retry the operation or contact a Novell support provider."}},
       {"90", new String[] {"Unable to read the schema or the starting context prefix."}},
       {"LDAP Server Label", new String[] {"LDAP Server:"}}
   };
};

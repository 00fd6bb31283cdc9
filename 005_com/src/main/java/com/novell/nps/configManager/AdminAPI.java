package com.novell.nps.configManager;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Vector;

import javax.servlet.http.HttpSession;

public class AdminAPI implements Serializable
{
  public static final String DT = "AdminAPI";

  public static final String HAS_ADMIN_ACCESS_SESSION_VAR = "HasAdminAccessSessionVar";

  public final static Integer PORTAL_CLASS = new Integer(0);
  public final static Integer GADGET_CLASS = new Integer(1);
  public final static Integer USER_CLASS = new Integer(2);
  public final static Integer CONTAINER_CLASS = new Integer(4);

  public final static String CATEGORY_TAG = "Category";
  public final static String NAME_TAG = "Name";
  public final static String ID_TAG = "ID";

	public final static int DEFAULT_SEARCH_LIMIT = 1000;
  public final static String SEARCH_LIMIT_SETTING = "Admin.SearchLimit";
  public final static int SEARCH_BASE_GLOBAL = 1;
  public final static int SEARCH_BASE_USER = 2;


  /**
   * Extract the value of the first cn= component of a fully distinguished name.
   *
   * @param sFDN the fully distinguished name
   * @return the trimmed cn value, or null if it cannot be found
   */
  public static String getDNFromFDN(String sFDN)
  {
    // Throws NullPointerException on a null name. The search is case-sensitive, so "CN=" is not
    // found, and the first "cn=" anywhere wins, even inside a longer attribute name.
    int cnPos = sFDN.indexOf("cn=");
    String sTemp = null;
    String sDN = null;
    if(cnPos != -1)
    {
      sTemp  = sFDN.substring(cnPos);
      int eqPos = sTemp.indexOf('=');
      int commaPos = sTemp.indexOf(',');
      // The cn component must be followed by a comma, so a name whose last part is the cn yields
      // null; "cn=admin" alone returns null while "cn= admin ,o=nps" returns "admin".
      if(eqPos != -1 && commaPos != -1)
      {
        sDN = sTemp.substring(eqPos+1, commaPos);
        sDN = sDN.trim();
      }
    }
    return sDN;
  }

  /**
   * Check if the user has admin access
   *
   * @param session the http session
   * @return boolean, currently always false
   */
  public static boolean hasAdminAccess(HttpSession session)
  {

    boolean bRet = false;
    return bRet;

  }

  public static void writeErrorData(java.io.BufferedWriter out, String sSystemErrorMsg, String sUserErrorMsg, int iErrorCode) throws java.io.IOException
  {

    // The system message and error code are always written; the user message element appears only
    // when one is given.
    com.novell.emframe.dev.XmlUtils.writeStartTag("com.novell.nps.ErrorMessage", out);
    com.novell.emframe.dev.XmlUtils.writeCDataTag("SystemMessage", sSystemErrorMsg, out);
    if(sUserErrorMsg != null)
    {
      com.novell.emframe.dev.XmlUtils.writeCDataTag("UserMessage", sUserErrorMsg, out);
    }
    com.novell.emframe.dev.XmlUtils.writeCDataTag("ErrorCode", Integer.toString(iErrorCode), out);
    com.novell.emframe.dev.XmlUtils.writeEndTag("com.novell.nps.ErrorMessage", out);

  }

  /**
   * Returns an empty assignments map; the given vector is not read.
   */
  public static HashMap getAssignmentsHashMap(Vector vAssignments)
  {
    // The returned map is always new and empty, whatever vector is passed.
    HashMap hmAssignments = new HashMap();
    return hmAssignments;
  }
}

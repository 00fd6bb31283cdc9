/*
 * Writes the photo attributes of one directory entry. After authorization it requires the DN and
 * directory parameters, then opens photo and object sections that carry the DN and directory name.
 * It then runs a detail search whose doDetail callback adds the entry's PHOTOAGREE and PHOTO
 * attributes. The sections are opened before the search and closed after it, so the attribute XML
 * written by the callback lands inside the object element.
 */
package com.novell.eguide;

import com.novell.eguide.ldap.DirectoryGroup;
import com.novell.eguide.ldap.DirectoryObject;
import com.novell.eguide.ldap.SearchDetail;
import com.novell.eguide.schema.AttributeScheme;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;

/**
* Renders the photo attributes of a directory object.
*/
public class PhotoModify extends AuthBaseCommand implements ServletConstants, SearchDetail
{

  /**
  * Constructor
  */
  public PhotoModify()
  {
    //empty
  }

  /**
  * Constructs and executes the file <code>doc</code> from the database
  * represented by the directory <code>dir</code>
  *
  * @param dir a <code>DirectoryGroup</code> instance representing ldap/ad
  * databases
  * @param hParams a hashtable containing the parameters passed on the URL
  * @param req <code>HttpServletRequest</code>
  *
  */
  public void execute(DirectoryGroup dir, Hashtable hParams, HttpServletRequest req)
    throws Exception
  {
    super.execute(dir, hParams, req);

    // Increment daily edit count
    m_admin.incDailyEditCount();

    // get the user dn
    String m_sUserID = getRequiredCommandValue(hParams,"User.dn");

    if (m_sUserID == null)
    {
      throw new Exception(m_servletUtil.getLocString(m_hParams, "MissingUserDN.Label"));
    }

    // get the directory instance name
    String m_sDirectoryID = getRequiredCommandValue(hParams, "Directory.uid");

    if (m_sDirectoryID == null)
    {
      throw new Exception(m_servletUtil.getLocString(m_hParams, "MissingDirectoryUID.Label"));
    }

    // As in other commands, a missing Object.uid falls back to the "USER" scheme.
    String m_sObjectID = getRequiredCommandValue(hParams, "Object.uid");

    if (m_sObjectID == null)
    {
      m_sObjectID = "USER";
    }

    openXMLSectionHeader("photo");
    openXMLSectionHeader("object");
    addXMLKeyPair("dn", m_sUserID);
    addXMLKeyPair("uid", m_sDirectoryID);

    boolean bRecurse = true;
    String sTmp = getRequiredCommandValue(hParams, "RecurseDN");
    // Recursion defaults to true; only a value of "true" in any case keeps it on once the
    // parameter is given.
    if (sTmp != null) bRecurse = (Boolean.valueOf(sTmp).booleanValue());

    m_directoryGroup.searchDetail(m_sDirectoryID, m_sObjectID,
          m_sUserID, this, bRecurse, false);

    closeXMLSectionHeader("object");
    closeXMLSectionHeader("photo");
  }

  public void startDetail()
  {
  }

  public void doDetail(DirectoryObject obj)
  {
    obj.setBrowserLocale(m_hParams);

    String m_sPhotoSchemeName = null;

    // Each attribute is written only when the entry's scheme has that key and marks it visible; a
    // missing scheme skips the attribute without an error.
    AttributeScheme s = obj.getAttrSchemeByKey("PHOTOAGREE");
    if (s != null)
      if (s.isVisible())
       addXMLString(obj.getAttribute(s).toXML());

    s = obj.getAttrSchemeByKey("PHOTO");
    if (s != null)
      if (s.isVisible())
       addXMLString(obj.getAttribute(s).toXML());
  }

  public void endDetail()
  {
  }
}

/*
 * Lists the attributes of one schema category on the authentication server. The required Category
 * parameter names an object scheme in that server's directory scheme. Each of its attribute
 * schemes is written as an Attribute element holding its display name and key, all inside one
 * Category section. Output uses the same "list" template as the category listing.
 */
package com.novell.eguide;

import com.novell.eguide.ldap.DirectoryGroup;
import com.novell.eguide.schema.AttributeScheme;
import com.novell.eguide.schema.ObjectScheme;
import com.novell.eguide.schema.Schemer;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;

/**
* Processes the command to return a list of the available
* attributes of a given category from the schema of the
* authentication server.  The resultant xml
* looks like:<br><br>
* &lt;Category&gt;
*  &lt;Attribute&gt;
*    &lt;Name&gt;<i>Name of the Attribute</i>&lt;/Name&gt;
*    &lt;Key&gt;_<i>Category Key</i>_&lt;/Key&gt;
*  &lt;/Attribute&gt;
*  &lt;Attribute&gt;
*    &lt;Name&gt;<i>Name of the Attribute</i>&lt;/Name&gt;
*    &lt;Key&gt;_<i>Category Key</i>_&lt;/Key&gt;
*  &lt;/Attribute&gt;
* &lt;/Category&gt;
*<br><br>
*/

public class RequestCategoryAttributes extends BaseCommand implements ServletConstants
{
  /** the hashtable of parameter key/values passed on the URL */
  private Hashtable m_hParams = null;

  /**
  * Constructor
  */
  public RequestCategoryAttributes()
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
    m_hParams = hParams;
    super.execute(dir, hParams, req);

    // get the category from the URL
    String sCategoryID = getRequiredCommandValue(m_hParams, "Category");
    // A missing Category throws a localized error before any schema lookup is made.
    if (sCategoryID == null)
    {
      throw new Exception(m_servletUtil.getLocString(m_hParams, "UnspecifiedCategory.Label"));
    }

    // get the authentication server name
    String newDirectoryName = AdminManager.getInstance().getAuthenticationServerName();

    // get the object scheme of the category from the directory scheme
    ObjectScheme objectScheme = Schemer.getInstance().getDirectoryScheme(
      newDirectoryName).getObjectScheme(sCategoryID);

    // An unknown category id throws with the localized label, a space, then the requested id, for
    // example the label followed by " Person".
    if (objectScheme == null)
    {
      StringBuffer sb = new StringBuffer();
      throw new Exception(sb.append(m_servletUtil.getLocString(m_hParams, "MissingObjectScheme.Label"))
        .append(" ")
        .append(sCategoryID)
        .toString());
    }

    // get the list of attributes
    AttributeScheme[] attrScheme = objectScheme.getAttributeSchemes();

    openXMLSectionHeader("Category");

    // go through each attribute and get the name and attribute key
    for (int i = 0; i < attrScheme.length; i++)
    {
      // Each Attribute element holds Name from getAttrName and then Key from getKeyName. A scheme
      // with no attributes produces an empty Category section.
      openXMLSectionHeader("Attribute");
      addXMLKeyPair("Name", attrScheme[i].getAttrName());
      addXMLKeyPair("Key", attrScheme[i].getKeyName());
      closeXMLSectionHeader("Attribute");
    }

    closeXMLSectionHeader("Category");
  }

  /**
  * Get the name of the XML file to use with thie command.
  *
  * @return <code>list</code>
  */
  public String getFileName()
  {
    return "list";
  }
}

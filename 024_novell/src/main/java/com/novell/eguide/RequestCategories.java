/*
 * Lists the category keys known to the authentication server's schema. The server name comes from
 * AdminManager and its directory scheme comes from Schemer. Each object scheme's key name becomes
 * one Value element inside a Categories section, which is rendered with the "list" template.
 */
package com.novell.eguide;

import com.novell.eguide.ldap.DirectoryGroup;
import com.novell.eguide.schema.ObjectScheme;
import com.novell.eguide.schema.Schemer;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;

/**
* Processes the command to request a list of available
* categories from the schema of the authentication server.
* The resultant xml looks like this:<br><br>
* &lt;eguide&gt;
* &lt;Action&gt;RequestCategories&lt;/Action&gt;
* &lt;Categories&gt;
* <code>_<i>Category Name</i>_</code>
* &lt;/Categories&gt;&lt;/eguide&gt;<br><br>
*
*/
public class RequestCategories extends BaseCommand implements ServletConstants
{
  /** The hashtable of parameter key/values passed on the URL*/
  private Hashtable m_hParams = null;

  /**
  * Constructor
  */
  public RequestCategories()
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
    // Parameters are kept in this class's own field before the base execute runs.
    m_hParams = hParams;
    super.execute(dir, hParams, req);

    // get the authentication server name
    String newDirectoryName = AdminManager.getInstance().getAuthenticationServerName();

    // get the schema for the directory by calling Schemer
    // getDirectoryScheme
    ObjectScheme[] objectScheme = Schemer.getInstance().getDirectoryScheme(
      newDirectoryName).getObjectSchemes();

    // A null array aborts with an unlocalized message naming the server. An empty array instead
    // produces an empty Categories section.
    if (objectScheme == null)
    {
      throw new Exception("No categories found with login server: " + newDirectoryName);
    }

    // Values are written in the order the scheme returns them, with no sorting or removal of
    // duplicates.
    openXMLSectionHeader("Categories");

    // go through each category and get the name of it
    for (int i = 0; i < objectScheme.length; i++)
    {
      // get the category name
      addXMLKeyPair("Value", objectScheme[i].getKeyName());
    }

    closeXMLSectionHeader("Categories");
  }



  /**
  * Get the name of the XML file to use with thie command.
  *
  * @return <code>list</code>
  */
  public String getFileName()
  {
    // Shares the "list" template with the category attribute listing.
    return "list";
  }
}

/*
 * Stand-in for the directory object of a UDDI server (outside code: no part holds
 * com.novell.imanage.uddi). Reads the server object's attributes (schema: stubs/src/main/ldap/uddi.schema)
 * through the LDAP context of the framework's authentication broker ("JndiLdap"). Attributes are
 * marked with markToRead and read together by readAllAttributes, as the UDDI tasks call them.
 */
package com.novell.imanage.uddi;

import com.novell.emframe.dev.TaskContext;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;

public class Server
{
  /** One attribute of the server object. */
  public class Attribute
  {
    private final String name;
    private boolean toRead;
    private Vector values = new Vector();

    Attribute(String name)
    {
      this.name = name;
      all.add(this);
    }

    public void markToRead()
    {
      toRead = true;
    }

    /** The values read last (strings); empty when the object has none. */
    public Vector getVectorValue()
    {
      return values;
    }
  }

  private final List all = new ArrayList();
  private final TaskContext context;
  private final String dn;

  public final Attribute uddiConfigInquiryURL = new Attribute("uddiConfigInquiryURL");
  public final Attribute uddiConfigPublishURL = new Attribute("uddiConfigPublishURL");
  public final Attribute uddiConfigAdminEmail = new Attribute("uddiConfigAdminEmail");
  public final Attribute uddiConfigOperatorsName = new Attribute("uddiConfigOperatorsName");
  public final Attribute uddiConfigMaxBusinessEntities = new Attribute("uddiConfigMaxBusinessEntities");
  public final Attribute uddiConfigMaxBusinessServices = new Attribute("uddiConfigMaxBusinessServices");
  public final Attribute uddiConfigMaxBindingTemplates = new Attribute("uddiConfigMaxBindingTemplates");
  public final Attribute uddiConfigMaxTModels = new Attribute("uddiConfigMaxTModels");
  public final Attribute uddiConfigMaxSearchResults = new Attribute("uddiConfigMaxSearchResults");
  public final Attribute uddiConfigMaxNames = new Attribute("uddiConfigMaxNames");

  /** The server object of the given distinguished name (LDAP form). */
  public Server(TaskContext context, String dn)
  {
    this.context = context;
    this.dn = dn;
  }

  /** Reads every marked attribute in one request; throws when the object cannot be read. */
  public void readAllAttributes() throws Exception
  {
    List marked = new ArrayList();
    for (Iterator i = all.iterator(); i.hasNext();) {
      Attribute a = (Attribute) i.next();
      if (a.toRead)
        marked.add(a);
    }
    String[] ids = new String[marked.size()];
    for (int i = 0; i < ids.length; i++)
      ids[i] = ((Attribute) marked.get(i)).name;
    DirContext ldap = (DirContext) context.getAuthenticationBroker().getAPIObject("JndiLdap", (Properties) null);
    Attributes attrs = ldap.getAttributes(dn, ids);
    for (Iterator i = marked.iterator(); i.hasNext();) {
      Attribute a = (Attribute) i.next();
      a.values = new Vector();
      javax.naming.directory.Attribute attr = attrs.get(a.name);
      if (attr != null)
        for (NamingEnumeration e = attr.getAll(); e.hasMore();)
          a.values.add(String.valueOf(e.next()));
      a.toRead = false;
    }
  }
}

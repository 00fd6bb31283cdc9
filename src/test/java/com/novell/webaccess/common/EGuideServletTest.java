/*
 * Adds two inetOrgPerson entries under ou=staff to an LDAP server over JNDI. It then copies the
 * web application's WEB-INF settings into a temporary home, with the directory port rewritten, and
 * serves BaseServlet from an embedded Jetty at /eGuide/servlet/eGuide. A List.get request for
 * surname Lopez must list both people with a phone number. Following the list's link for Ana must
 * give a detail page with her first name and title. Entries are deleted before they are added, so
 * a leftover from an earlier run cannot clash, and they are deleted again in the finally block.
 */
package com.novell.webaccess.common;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.InitialDirContext;

import org.junit.Test;
import org.mortbay.jetty.Server;
import org.mortbay.jetty.nio.SelectChannelConnector;
import org.mortbay.jetty.servlet.ServletHolder;

/**
 * The white pages as a browser reaches them: the web access servlet (BaseServlet with the eGuide provider) in a
 * container, with the web application's own settings (src/main/webapp/WEB-INF: eGuide.cfg, properties,
 * templates; the directory port set to the test's slapd), searches the people added to slapd and shows one.
 * Needs slapd with the test tree (README; -Dtest.ldap.url, default ldap://localhost:3890).
 */
public class EGuideServletTest
{
  /**
   * The text after the last colon is later used as the directory port, so the URL must end in
   * :port.
   */
  private static final String LDAP = System.getProperty("test.ldap.url", "ldap://localhost:3890");

  @Test
  public void searchesPeopleAndShowsAnEntry() throws Exception
  {
    Hashtable env = new Hashtable();
    // Binds as the admin DN with simple credentials, so the test can add and delete entries.
    env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
    env.put(Context.PROVIDER_URL, LDAP);
    env.put(Context.SECURITY_PRINCIPAL, "cn=admin,o=example");
    env.put(Context.SECURITY_CREDENTIALS, "secret");
    InitialDirContext ldap = new InitialDirContext(env);
    String[] people = { "cn=Ana Lopez,ou=staff,o=example", "cn=Luis Lopez,ou=staff,o=example" };
    for (int i = 0; i < people.length; i++)
    {
      // The true makes attribute ids case-insensitive.
      BasicAttributes a = new BasicAttributes(true);
      a.put("objectClass", "inetOrgPerson");
      a.put("sn", "Lopez");
      a.put("givenName", i == 0 ? "Ana" : "Luis");
      // Gives +1 555 0200 for Ana and +1 555 0201 for Luis. The list check looks for Luis's
      // number.
      a.put("telephoneNumber", "+1 555 020" + i);
      a.put("title", i == 0 ? "Engineer" : "Buyer");
      // Deleting first makes the add repeatable. The error for an entry that does not exist is
      // ignored.
      try { ldap.destroySubcontext(people[i]); } catch (Exception e) { }
      ldap.createSubcontext(people[i], a);
    }

    File home = Files.createTempDirectory("eguideapp").toFile();
    File src = new File("src/main/webapp/WEB-INF");
    for (String f : new String[] { "eGuide.cfg", "properties/eGuide.properties", "properties/directories/staff.properties",
                                   "templates/xsl/default/html/list.xsl", "templates/xsl/default/html/detail.xsl",
                                   "templates/xsl/default/html/basecommanderror.xsl", "templates/xsl/default/html/colors.xml",
                                   "classes/com/novell/eguide/language/eguideresources.properties" })
    {
      File to = new File(home, "WEB-INF/" + f);
      to.getParentFile().mkdirs();
      Files.write(to.toPath(), new String(Files.readAllBytes(new File(src, f).toPath()), "UTF-8")
                  .replace("BookPortKey=3890", "BookPortKey=" + LDAP.replaceAll(".*:", "")).getBytes("UTF-8"));
    }
    Server server = new Server();
    SelectChannelConnector connector = new SelectChannelConnector();
    connector.setHost("127.0.0.1");
    // Port 0 asks for a free port, which is read back with getLocalPort once the server has
    // started.
    connector.setPort(0);
    server.addConnector(connector);
    // SESSIONS gives the context a session manager, so the servlet can keep per-user session
    // state.
    org.mortbay.jetty.servlet.Context context = new org.mortbay.jetty.servlet.Context(server, "/eGuide",
                                                      org.mortbay.jetty.servlet.Context.SESSIONS);
    // The copied WEB-INF tree sits under this base, where the Config parameter's
    // $(WebApp.Home.path)/WEB-INF/eGuide.cfg points.
    context.setResourceBase(home.getPath());
    ServletHolder holder = new ServletHolder(new BaseServlet());
    holder.setInitParameter("Config", "$(WebApp.Home.path)/WEB-INF/eGuide.cfg");
    context.addServlet(holder, "/servlet/eGuide");
    server.start();
    try
    {
      String base = "http://127.0.0.1:" + connector.getLocalPort() + "/eGuide/servlet/eGuide";
      // Asks for USER objects with one criterion, LASTNAME equal to Lopez, with aoval1 set to end.
      String list = get(base + "?Action=List.get&Object.uid=USER&attr1=LASTNAME&crit1=eq&val1=Lopez&aoval1=end");
      // get has already removed the line breaks, so these substring checks do not depend on how
      // the page is laid out.
      assertTrue(list, list.contains(">Ana Lopez</a>") && list.contains(">Luis Lopez</a>") && list.contains("+1 555 0201"));
      // the entry's page, by the link of the list
      String link = list.replaceAll("(?s).*<a href=\"(\\?[^\"]*)\">Ana Lopez</a>.*", "$1").replace("&amp;", "&");
      String detail = get(base + link);
      assertTrue(detail, detail.contains("<th>First name</th><td>Ana</td>") && detail.contains("<th>Title</th><td>Engineer</td>"));
    }
    finally
    {
      // The LDAP entries are removed even when an assertion has failed.
      server.stop();
      for (int i = 0; i < people.length; i++)
        try { ldap.destroySubcontext(people[i]); } catch (Exception e) { }
    }
  }

  /**
   * Reads byte by byte until the end of the stream and decodes as UTF-8. It then deletes every
   * newline together with the whitespace around it, so "<th>\n  First name" becomes "<th>First
   * name" while spaces inside a line stay.
   */
  private static String get(String url) throws Exception
  {
    InputStream in = new URL(url).openStream();
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    for (int b; (b = in.read()) >= 0; )
      out.write(b);
    in.close();
    return out.toString("UTF-8").replaceAll("\\s*\n\\s*", "");
  }
}

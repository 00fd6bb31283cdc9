/*
 * Drives com.novell.eguide.ServletClient directly, without a container. setUp adds two people to
 * LDAP and builds a temporary web-application home with eGuide.properties, one directory's
 * settings and small XSL templates that print plain text. It also configures a Log and initialises
 * the client with a ProviderContext whose Session holds a UserInfo. Each call builds the request
 * and response as dynamic proxies, runs preService and returns the bytes written to the response.
 * The templates print names, or name=value pairs, ended by semicolons, so the list output can be
 * compared exactly. The entries are deleted after the class.
 */
package com.novell.webaccess.common;

import static org.junit.Assert.assertTrue;

import com.novell.eguide.ServletClient;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.InitialDirContext;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The white pages provider (com.novell.eguide.ServletClient) as the web access servlet runs it:
 * init with its context, then a List.get request that searches the people added to slapd and a
 * Detail.get request that shows one of them, rendered through the provider's XSL templates.
 * Needs slapd with the test tree (see README; -Dtest.ldap.url, default ldap://localhost:3890).
 */
public class EGuideWhitePagesTest
{
  /**
   * The part after the last colon becomes BookPortKey below, so the URL must end in :port.
   */
  private static final String URL = System.getProperty("test.ldap.url", "ldap://localhost:3890");
  private static final String[] PEOPLE = { "cn=Maria Lopez,ou=staff,o=example", "cn=Mark Lopez,ou=staff,o=example" };
  private static InitialDirContext ldap;
  /**
   * Initialised once in setUp and used by every call.
   */
  private static ServletClient client;

  @BeforeClass
  public static void setUp() throws Exception
  {
    Hashtable env = new Hashtable();
    env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
    env.put(Context.PROVIDER_URL, URL);
    env.put(Context.SECURITY_PRINCIPAL, "cn=admin,o=example");
    env.put(Context.SECURITY_CREDENTIALS, "secret");
    ldap = new InitialDirContext(env);
    // Runs parallel to PEOPLE, giving each entry's given name, phone and title.
    String[][] people = { { "Maria", "+1 555 0101", "Engineer" }, { "Mark", "+1 555 0102", "Buyer" } };
    for (int i = 0; i < PEOPLE.length; i++)
    {
      BasicAttributes a = new BasicAttributes(true);
      BasicAttribute oc = new BasicAttribute("objectClass");
      oc.add("inetOrgPerson");
      a.put(oc);
      a.put("sn", "Lopez");
      a.put("givenName", people[i][0]);
      a.put("telephoneNumber", people[i][1]);
      a.put("title", people[i][2]);
      // Deleting first makes the add repeatable across runs. The error for an entry that does not
      // exist is ignored.
      try { ldap.destroySubcontext(PEOPLE[i]); } catch (Exception e) { }
      ldap.createSubcontext(PEOPLE[i], a);
    }

    // the web application's settings: eGuide.properties, one directory, the XSL templates
    File home = Files.createTempDirectory("eguide").toFile();
    File props = new File(home, "WEB-INF/properties");
    new File(props, "directories").mkdirs();
    new File(home, "WEB-INF/classes/com/novell/eguide/language").mkdirs();
    // store takes alternating keys and values. List.USER.Attributes names the attributes that
    // list.xsl reads. Both people share the surname Lopez, so the secondary key GIVENNAME puts
    // Maria before Mark. Debug follows the test.eguide.debug property.
    store(new File(props, "eGuide.properties"), "ForcedAuthentication", "false", "Debug", System.getProperty("test.eguide.debug", "false"), "AuthenticationServer", "staff", "TemplateColors", "colors.xml", "List.USER.Attributes", "GIVENNAME|LASTNAME|TELEPHONENUMBER",
          "Search.USER.PrimarySortKey", "LASTNAME", "Search.USER.SecondarySortKey", "GIVENNAME");
    // The directory's port is the tail of the LDAP URL (3890 for the default). The search base is
    // the ou=staff branch where the entries were just added. User name and password are left
    // empty.
    store(new File(props, "directories/staff.properties"), "BookServerKey", "localhost", "BookPortKey", URL.replaceAll(".*:", ""),
          "BookSecurePortKey", "636", "BookEnableSSLKey", "false", "BookSearchBaseKey", "ou=staff,o=example", "BookSearchSubsKey", "2",
          "BookSearchActiveKey", "true", "BookUserNameKey", "", "BookPasswordKey", "");
    // Placed under the Templates.path given below. The html segment matches the HTML directory set
    // on the user.
    File xsl = new File(home, "templates/xsl/default/html");
    xsl.mkdirs();
    Files.write(new File(xsl, "colors.xml").toPath(), "<colors/>".getBytes("UTF-8"));
    // Prints "GIVENNAME LASTNAME;" for each //list/object, so the two sorted entries give exactly
    // "Maria Lopez;Mark Lopez;".
    Files.write(new File(xsl, "list.xsl").toPath(), ("<xsl:stylesheet version='1.0' xmlns:xsl='http://www.w3.org/1999/XSL/Transform'>"
      + "<xsl:output method='text'/><xsl:template match='/'><xsl:for-each select='//list/object'>"
      + "<xsl:value-of select=\"attribute[name='GIVENNAME']/value\"/><xsl:text> </xsl:text><xsl:value-of select=\"attribute[name='LASTNAME']/value\"/>;"
      + "</xsl:for-each></xsl:template></xsl:stylesheet>").getBytes("UTF-8"));
    // Prints name=value; for every attribute element in document order, which lets the detail
    // check look for single pairs.
    Files.write(new File(xsl, "detail.xsl").toPath(), ("<xsl:stylesheet version='1.0' xmlns:xsl='http://www.w3.org/1999/XSL/Transform'>"
      + "<xsl:output method='text'/><xsl:template match='/'><xsl:for-each select='//attribute'>"
      + "<xsl:value-of select='name'/>=<xsl:value-of select='value'/>;</xsl:for-each></xsl:template></xsl:stylesheet>").getBytes("UTF-8"));

    Properties cfg = new Properties();
    cfg.setProperty("WebApp.Home.path", home.getPath());
    cfg.setProperty("Templates.path", home.getPath() + "/templates");
    cfg.setProperty("Templates.Images.url", "/eGuide/images");
    // Log output goes to the console only, never to a file, at the level given by test.log.level.
    cfg.setProperty("Log.Console.enable", "true");
    cfg.setProperty("Log.enable", "false");
    cfg.setProperty("Log.immediate", "true");
    cfg.setProperty("Log.level", System.getProperty("test.log.level", "normal"));
    Log log = new Log(home.getPath());
    log.init(cfg);

    client = new ServletClient();
    Session session = new Session("s1", 1L, "c1");
    // The UserInfo comes from a request proxy with no parameters.
    UserInfo user = new UserInfo(request(new HashMap()));
    user.setHtmlDirectory("html");
    // Plain text matches the text output method of the stylesheets.
    user.setContentType("text/plain");
    session.putValue("USER", user);
    client.init(new ProviderContext(null, session, new I18NLocale(), new I18NLocale(), "", cfg, log));
  }

  @AfterClass
  public static void tearDown() throws Exception
  {
    // Removes the entries setUp added. An entry that is already gone is ignored.
    for (int i = 0; i < PEOPLE.length; i++)
      try { ldap.destroySubcontext(PEOPLE[i]); } catch (Exception e) { }
  }

  @Test
  public void searchesPeopleAndShowsAnEntry() throws Exception
  {
    String list = call("Action", "List.get", "Object.uid", "USER", "attr1", "LASTNAME", "crit1", "eq", "val1", "Lopez", "aoval1", "end");
    // The exact comparison also checks the order that the sort keys produce.
    assertTrue(list, list.equals("Maria Lopez;Mark Lopez;"));
    // Directory.uid staff matches the staff.properties file, and User.dn picks Maria's entry.
    String detail = call("Action", "Detail.get", "Object.uid", "USER", "Directory.uid", "staff", "User.dn", PEOPLE[0]);
    assertTrue(detail, detail.contains("GIVENNAME=Maria;") && detail.contains("TELEPHONENUMBER=+1 555 0101;") && detail.contains("TITLE=Engineer;"));
  }

  /**
   * Turns the varargs into name/value pairs, wrapping each value in a one-element array as
   * getParameterValues returns it. The response proxy handles only getOutputStream, whose stream
   * copies each byte into out. Every other method returns null, and a proxied method with a
   * primitive return type would then throw a NullPointerException.
   */
  private static String call(String... params) throws Exception
  {
    final Map p = new HashMap();
    for (int i = 0; i < params.length; i += 2)
      p.put(params[i], new String[] { params[i + 1] });
    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    HttpServletResponse res = (HttpServletResponse) Proxy.newProxyInstance(EGuideWhitePagesTest.class.getClassLoader(),
      new Class[] { HttpServletResponse.class }, (InvocationHandler) (o, m, a) -> {
        if (m.getName().equals("getOutputStream"))
          return new ServletOutputStream() { public void write(int b) { out.write(b); } };
        return null;
      });
    // A new empty Properties goes to each request. The page is read only after preService returns.
    client.preService(request(p), res, new Properties());
    return out.toString("UTF-8");
  }

  private static HttpServletRequest request(final Map p)
  {
    return (HttpServletRequest) Proxy.newProxyInstance(EGuideWhitePagesTest.class.getClassLoader(),
      new Class[] { HttpServletRequest.class }, (InvocationHandler) (o, m, a) -> {
        switch (m.getName()) {
          case "getParameterNames": return Collections.enumeration(p.keySet());
          case "getParameterValues": return p.get(a[0]);
          case "getParameter": return p.get(a[0]) == null ? null : ((String[]) p.get(a[0]))[0];
          case "getRequestURL": return new StringBuffer("http://localhost/eGuide/servlet/eGuide");
          case "getScheme": return "http";
          case "getServerName": return "localhost";
          case "getServerPort": return 80;
          case "getRequestURI": return "/eGuide/servlet/eGuide";
          default: return null;
        }
      });
  }

  /**
   * Writes alternating key/value pairs as a properties file. An odd number of arguments throws
   * ArrayIndexOutOfBoundsException on the last key.
   */
  private static void store(File f, String... kv) throws Exception
  {
    Properties p = new Properties();
    for (int i = 0; i < kv.length; i += 2)
      p.setProperty(kv[i], kv[i + 1]);
    FileOutputStream o = new FileOutputStream(f);
    p.store(o, null);
    o.close();
  }
}

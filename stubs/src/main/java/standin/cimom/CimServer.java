/*
 * Stand-in for the CIM server of a Linux server that runs the Linux user management (a host: the server that a UNIX
 * workstation object names, "UNIX Workstation - <server>", whose CIM object manager the Linux user management pages of
 * 024 ask over CIM-XML on HTTPS, port 5989, cannot be had). A small CIM-XML server (DSP0200/DSP0201, one IMETHODCALL a
 * POST to /cimom) on the JDK's HTTPS server that answers from the server's own files under its etc folder:
 *   EnumerateInstances of Novell_LUMConfig: the server's Linux user management configuration, one instance whose
 *     baseName is the base-name setting of <etc>/nam.conf (the LDAP name of the container that holds "UNIX Config");
 *   ExecQuery (WQL) on Novell_PAMSettingData: one instance a line "type control module [arguments]" of the PAM service
 *     files <etc>/pam.d/<service> (InstanceID "Novell_PAMSettingData:pam.d::<service>:<type>:<line>", ServiceName,
 *     ModuleType, Control, moduleName, modelType 2: one file a service), those that the query's WHERE selects
 *     (= and <> of a property and a literal, AND, OR, NOT, parentheses), with the properties it selects.
 * Each request needs the BASIC credentials of a user given at start, else 401. Other methods answer
 * CIM_ERR_NOT_SUPPORTED, other classes CIM_ERR_INVALID_CLASS.
 * Start: java standin.cimom.CimServer <address[:port]> <key store (PKCS12)> <store password> <etc folder> user:password ...
 * (port 5989 when none is given: the port the pages connect to).
 */
package standin.cimom;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class CimServer
{
  private static final Pattern TOKEN = Pattern.compile("\\s*(?:'((?:[^']|'')*)'|(-?\\d+)|([A-Za-z_][A-Za-z0-9_]*)|(<>|[=(),*]))");

  private final File etc;
  private final Map users;
  private HttpsServer server;

  /** etc: the server's etc folder (nam.conf, pam.d); users: user name -> password. */
  public CimServer(File etc, Map users)
  {
    this.etc = etc;
    this.users = new HashMap(users);
  }

  public synchronized void start(java.net.InetSocketAddress address, SSLContext ssl) throws IOException
  {
    server = HttpsServer.create(address, 0);
    server.setHttpsConfigurator(new HttpsConfigurator(ssl));
    server.createContext("/cimom", this::handle);
    server.start();
  }

  public synchronized void stop()
  {
    if (server != null)
      server.stop(0);
    server = null;
  }

  private void handle(HttpExchange ex) throws IOException
  {
    try {
      String auth = ex.getRequestHeaders().getFirst("Authorization");
      String[] up = auth != null && auth.startsWith("Basic ")
        ? new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8).split(":", 2) : null;
      if (up == null || up.length < 2 || !up[1].equals(users.get(up[0]))) {
        ex.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"CIMOM\"");
        ex.sendResponseHeaders(401, -1);
        return;
      }
      // The CIMOperation and CIMMethod headers are not checked, where a CIM-XML server rejects a
      // call without them with status 400 and a CIMError header; the 400 sent below for any
      // failure carries no CIMError header either.
      Document req = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(ex.getRequestBody());
      // The LOCALNAMESPACEPATH of the call is ignored, so every namespace gets the same answer,
      // where a CIM server answers CIM_ERR_INVALID_NAMESPACE for a namespace it does not have.
      Element call = (Element) req.getElementsByTagName("IMETHODCALL").item(0);
      String id = ((Element) req.getElementsByTagName("MESSAGE").item(0)).getAttribute("ID");
      String method = call.getAttribute("NAME");
      StringBuffer body = new StringBuffer();
      try {
        body.append("<IRETURNVALUE>");
        for (Map inst : answer(method, params(call)))
          body.append(instance(inst));
        body.append("</IRETURNVALUE>");
      } catch (CimError e) {
        body.setLength(0);
        body.append("<ERROR CODE=\"").append(e.code).append("\" DESCRIPTION=\"").append(esc(e.getMessage())).append("\"/>");
      }
      byte[] b = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><CIM CIMVERSION=\"2.0\" DTDVERSION=\"2.0\"><MESSAGE ID=\"" + esc(id)
        + "\" PROTOCOLVERSION=\"1.0\"><SIMPLERSP><IMETHODRESPONSE NAME=\"" + esc(method) + "\">" + body
        + "</IMETHODRESPONSE></SIMPLERSP></MESSAGE></CIM>").getBytes(StandardCharsets.UTF_8);
      ex.getResponseHeaders().set("Content-Type", "application/xml; charset=\"utf-8\"");
      ex.getResponseHeaders().set("CIMOperation", "MethodResponse");
      ex.sendResponseHeaders(200, b.length);
      OutputStream os = ex.getResponseBody();
      os.write(b);
      os.close();
    } catch (Exception e) {
      ex.sendResponseHeaders(400, -1);
    } finally {
      ex.close();
    }
  }

  /** The IPARAMVALUEs of a call: name -> the class name, or the text of its VALUE. */
  private static Map params(Element call)
  {
    Map p = new HashMap();
    NodeList l = call.getElementsByTagName("IPARAMVALUE");
    for (int i = 0; i < l.getLength(); i++) {
      Element e = (Element) l.item(i);
      NodeList c = e.getElementsByTagName("CLASSNAME");
      p.put(e.getAttribute("NAME"), c.getLength() > 0 ? ((Element) c.item(0)).getAttribute("NAME") : e.getTextContent());
    }
    return p;
  }

  static class CimError extends Exception
  {
    final int code;
    CimError(int code, String text) { super(text); this.code = code; }
  }

  private List<Map> answer(String method, Map p) throws CimError, IOException
  {
    if (method.equals("EnumerateInstances")) {
      if (!"Novell_LUMConfig".equalsIgnoreCase((String) p.get("ClassName")))
        throw new CimError(5, "CIM_ERR_INVALID_CLASS: " + p.get("ClassName"));
      // The other enumeration parameters (LocalOnly, DeepInheritance, IncludeQualifiers,
      // IncludeClassOrigin, PropertyList) are ignored, where a CIM server shapes its answer by
      // them, PropertyList limiting each instance to the named properties.
      return lumConfig();
    }
    if (method.equals("ExecQuery")) {
      if (!"WQL".equalsIgnoreCase((String) p.get("QueryLanguage")))
        throw new CimError(14, "CIM_ERR_QUERY_LANGUAGE_NOT_SUPPORTED");
      return query((String) p.get("Query"));
    }
    throw new CimError(7, "CIM_ERR_NOT_SUPPORTED: " + method);
  }

  private List<Map> lumConfig() throws IOException
  {
    Map inst = new LinkedHashMap();
    inst.put("__CLASS", "Novell_LUMConfig");
    File conf = new File(etc, "nam.conf");
    for (String line : conf.exists() ? Files.readAllLines(conf.toPath()) : new ArrayList<String>()) {
      int eq = line.indexOf('=');
      if (!line.trim().startsWith("#") && eq > 0 && line.substring(0, eq).trim().equals("base-name"))
        inst.put("baseName", line.substring(eq + 1).trim());
    }
    return inst.containsKey("baseName") ? Arrays.asList(new Map[] { inst }) : new ArrayList<Map>();
  }

  private List<Map> pamSettings() throws IOException
  {
    List<Map> l = new ArrayList<Map>();
    File[] files = new File(etc, "pam.d").listFiles();
    Arrays.sort(files == null ? new File[0] : files);
    for (File f : files == null ? new File[0] : files) {
      List<String> lines = Files.readAllLines(f.toPath());
      for (int n = 0; n < lines.size(); n++) {
        String[] w = lines.get(n).trim().split("\\s+");
        if (w.length < 3 || w[0].startsWith("#") || w[0].startsWith("@"))
          continue;
        Map inst = new TreeMap(String.CASE_INSENSITIVE_ORDER);
        inst.put("__CLASS", "Novell_PAMSettingData");
        inst.put("InstanceID", "Novell_PAMSettingData:pam.d::" + f.getName() + ":" + w[0] + ":" + (n + 1));
        inst.put("ServiceName", f.getName());
        inst.put("ModuleType", w[0]);
        inst.put("Control", w[1]);
        inst.put("moduleName", w[2]);
        inst.put("modelType", "2");
        l.add(inst);
      }
    }
    return l;
  }

  // WQL: SELECT * | property, ... FROM class [WHERE condition]

  private List<Map> query(String wql) throws CimError, IOException
  {
    List<String> t = new ArrayList<String>();
    Matcher m = TOKEN.matcher(wql);
    int at = 0;
    for (; at < wql.length() && m.find(at) && m.start() == at; at = m.end())
      t.add(m.group(1) != null ? "'" + m.group(1).replace("''", "'") : m.group(0).trim());
    if (wql.substring(at).trim().length() > 0 || t.isEmpty() || !t.get(0).equalsIgnoreCase("select"))
      throw new CimError(15, "CIM_ERR_INVALID_QUERY");
    int from = indexOf(t, "from");
    List<String> props = t.subList(1, from);
    String cls = from + 1 < t.size() ? t.get(from + 1) : "";
    if (!cls.equalsIgnoreCase("Novell_PAMSettingData"))
      throw new CimError(5, "CIM_ERR_INVALID_CLASS: " + cls);
    List<String> where = from + 2 < t.size() && t.get(from + 2).equalsIgnoreCase("where") ? t.subList(from + 3, t.size()) : null;
    if (from + 2 < t.size() && where == null)
      throw new CimError(15, "CIM_ERR_INVALID_QUERY");
    List<Map> result = new ArrayList<Map>();
    for (Map inst : pamSettings()) {
      int[] pos = { 0 };
      boolean selected = where == null || or(where, pos, inst);
      if (where != null && pos[0] != where.size())
        throw new CimError(15, "CIM_ERR_INVALID_QUERY");
      if (!selected)
        continue;
      Map out = new LinkedHashMap();
      out.put("__CLASS", inst.get("__CLASS"));
      for (Object k : inst.keySet())
        if (!"__CLASS".equals(k) && (props.contains("*") || containsIgnoreCase(props, (String) k)))
          out.put(k, inst.get(k));
      result.add(out);
    }
    return result;
  }

  private static int indexOf(List<String> t, String word) throws CimError
  {
    for (int i = 0; i < t.size(); i++)
      if (t.get(i).equalsIgnoreCase(word))
        return i;
    throw new CimError(15, "CIM_ERR_INVALID_QUERY");
  }

  private static boolean containsIgnoreCase(List<String> l, String s)
  {
    for (String x : l)
      if (x.equalsIgnoreCase(s))
        return true;
    return false;
  }

  private static String next(List<String> t, int[] pos) throws CimError
  {
    if (pos[0] >= t.size())
      throw new CimError(15, "CIM_ERR_INVALID_QUERY");
    return t.get(pos[0]++);
  }

  private static boolean or(List<String> t, int[] pos, Map inst) throws CimError
  {
    boolean v = and(t, pos, inst);
    while (pos[0] < t.size() && t.get(pos[0]).equalsIgnoreCase("or")) {
      pos[0]++;
      v = and(t, pos, inst) | v;
    }
    return v;
  }

  private static boolean and(List<String> t, int[] pos, Map inst) throws CimError
  {
    boolean v = term(t, pos, inst);
    while (pos[0] < t.size() && t.get(pos[0]).equalsIgnoreCase("and")) {
      pos[0]++;
      v = term(t, pos, inst) & v;
    }
    return v;
  }

  private static boolean term(List<String> t, int[] pos, Map inst) throws CimError
  {
    String s = next(t, pos);
    if (s.equalsIgnoreCase("not"))
      return !term(t, pos, inst);
    if (s.equals("(")) {
      boolean v = or(t, pos, inst);
      if (!next(t, pos).equals(")"))
        throw new CimError(15, "CIM_ERR_INVALID_QUERY");
      return v;
    }
    String op = next(t, pos), literal = next(t, pos);
    if (!(op.equals("=") || op.equals("<>")) || !Character.isLetter(s.charAt(0)))
      throw new CimError(15, "CIM_ERR_INVALID_QUERY");
    String value = (String) inst.get(s);
    boolean eq = value != null && (literal.startsWith("'") ? value.equals(literal.substring(1)) : value.equals(literal));
    return op.equals("=") ? eq : value != null && !eq;
  }

  /**
   * Each instance goes out as a bare INSTANCE, where CIM-XML wraps EnumerateInstances results in
   * VALUE.NAMEDINSTANCE and ExecQuery results in VALUE.OBJECTWITHPATH, both carrying the
   * instance's name.
   */
  private static String instance(Map inst)
  {
    StringBuffer sb = new StringBuffer("<INSTANCE CLASSNAME=\"" + esc((String) inst.get("__CLASS")) + "\">");
    for (Object k : inst.keySet())
      if (!"__CLASS".equals(k))
        sb.append("<PROPERTY NAME=\"").append(esc((String) k)).append("\" TYPE=\"").append("modelType".equals(k) ? "uint16" : "string")
          .append("\"><VALUE>").append(esc((String) inst.get(k))).append("</VALUE></PROPERTY>");
    return sb.append("</INSTANCE>").toString();
  }

  private static String esc(String s)
  {
    return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }

  public static void main(String[] args) throws Exception
  {
    if (args.length < 5) {
      System.err.println("usage: java standin.cimom.CimServer <address[:port]> <key store (PKCS12)> <store password> <etc folder> user:password ...");
      System.exit(1);
    }
    Map users = new HashMap();
    for (int i = 4; i < args.length; i++)
      users.put(args[i].substring(0, args[i].indexOf(':')), args[i].substring(args[i].indexOf(':') + 1));
    KeyStore ks = KeyStore.getInstance("PKCS12");
    try (InputStream in = new FileInputStream(args[1])) {
      ks.load(in, args[2].toCharArray());
    }
    KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
    kmf.init(ks, args[2].toCharArray());
    SSLContext ssl = SSLContext.getInstance("TLS");
    ssl.init(kmf.getKeyManagers(), null, null);
    int colon = args[0].lastIndexOf(':');
    java.net.InetSocketAddress address = colon > 0 ? new java.net.InetSocketAddress(args[0].substring(0, colon), Integer.parseInt(args[0].substring(colon + 1)))
      : new java.net.InetSocketAddress(args[0], 5989);
    new CimServer(new File(args[3]), users).start(address, ssl);
    System.out.println("CIM server on https://" + args[0] + (colon > 0 ? "" : ":5989") + "/cimom");
  }
}

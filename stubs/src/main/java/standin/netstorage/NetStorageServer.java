/*
 * Stand-in for the network storage server (a host: the file access server that the network storage
 * tasks of 037_netstorage talk to over HTTP cannot be had). It serves the folders of this machine
 * under a root folder: each folder of the root is a storage location. What the tasks call:
 *   /oneNet/xtier-login    BASIC credentials, checked by a bind to the directory (LDAP URL given at
 *                          start; a dotted name such as jdoe.staff.example is looked up there first):
 *                          200 and the session cookie novellsession1, else 401;
 *   /oneNet/xtier-logout   ends the session of the cookie;
 *   /oneNet/nsadmin        (the admin task) without a logged-in session cookie: 401 with a new cookie,
 *                          with BASIC credentials on it the session logs in; label=[xsrv] answers the
 *                          server's root folder and its storage locations as XML;
 * and the browser view that the task's page frames: /NetStorage/<location>/<folder>...?session=<id>
 * lists a folder (its folders link further down, its files are sent as they are); an unknown session
 * gives 401, a location or folder that is not there 404, each with its own page.
 * Start: java standin.netstorage.NetStorageServer <port> <root folder> <ldap URL>
 */
package standin.netstorage;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;
import java.util.Hashtable;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

public class NetStorageServer
{
  private final File root;
  private final String ldapURL;
  private final Map sessions = new ConcurrentHashMap();   // session id -> user name, "" before the login
  private HttpServer server;

  public NetStorageServer(File root, String ldapURL)
  {
    this.root = root;
    this.ldapURL = ldapURL;
  }

  public void start(int port) throws IOException
  {
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    server.createContext("/oneNet/xtier-login", this::login);
    server.createContext("/oneNet/xtier-logout", this::logout);
    server.createContext("/oneNet/nsadmin", this::nsadmin);
    server.createContext("/NetStorage", this::browse);
    server.start();
  }

  public void stop()
  {
    server.stop(0);
  }

  public static void main(String[] args) throws IOException
  {
    if (args.length < 3) {
      System.err.println("usage: NetStorageServer <port> <root folder> <ldap URL>");
      System.exit(2);
    }
    new NetStorageServer(new File(args[1]), args[2]).start(Integer.parseInt(args[0]));
    System.out.println("network storage stand-in on http://127.0.0.1:" + args[0] + "/ serving " + args[1]);
  }

  private void login(HttpExchange x) throws IOException
  {
    String user = checkBasic(x);
    if (user == null) {
      send(x, 401, "text/html", page("Login failed", "The name or password is not valid."));
      return;
    }
    String id = UUID.randomUUID().toString().replace("-", "");
    sessions.put(id, user);
    x.getResponseHeaders().add("Set-Cookie", "novellsession1=" + id + "; path=/");
    send(x, 200, "text/xml", "<?xml version=\"1.0\"?>\n<login user=\"" + esc(user) + "\"/>\n");
  }

  private void logout(HttpExchange x) throws IOException
  {
    String id = cookie(x);
    if (id != null) sessions.remove(id);
    send(x, 200, "text/xml", "<?xml version=\"1.0\"?>\n<logout/>\n");
  }

  private void nsadmin(HttpExchange x) throws IOException
  {
    String id = cookie(x);
    if (id != null && "".equals(sessions.get(id)) && x.getRequestHeaders().getFirst("Authorization") != null) {
      String user = checkBasic(x);
      if (user != null) sessions.put(id, user);
    }
    if (id == null || !sessions.containsKey(id) || "".equals(sessions.get(id))) {
      if (id == null || !sessions.containsKey(id)) {
        id = UUID.randomUUID().toString().replace("-", "");
        sessions.put(id, "");
      }
      x.getResponseHeaders().add("Set-Cookie", "xtier-nsadmin=" + id + "; path=/");
      send(x, 401, "text/html", page("Not authorized", "Log in to the network storage server first."));
      return;
    }
    String q = x.getRequestURI().getQuery();
    if (q == null || !q.contains("label=[xsrv]")) {
      send(x, 404, "text/html", page("Not available", "This stand-in answers label=[xsrv] only."));
      return;
    }
    StringBuffer b = new StringBuffer("<?xml version=\"1.0\"?>\n<xsrv>\n");
    b.append("<root>").append(esc(root.getAbsolutePath())).append("</root>\n");
    for (String n : folders(root))
      b.append("<location name=\"").append(esc(n)).append("\"/>\n");
    send(x, 200, "text/xml", b.append("</xsrv>\n").toString());
  }

  private void browse(HttpExchange x) throws IOException
  {
    String q = x.getRequestURI().getRawQuery();
    String id = q != null && q.startsWith("session=") ? q.substring(8) : cookie(x);
    if (id == null || !sessions.containsKey(id) || "".equals(sessions.get(id))) {
      send(x, 401, "text/html", page("Not logged in", "There is no network storage session; open the task again."));
      return;
    }
    String path = x.getRequestURI().getPath().substring("/NetStorage".length());
    if (path.contains("..")) path = "/";
    File f = new File(root, path);
    if (!f.exists()) {
      send(x, 404, "text/html", page("Not found", "The storage location or folder " + esc(path) + " does not exist."));
      return;
    }
    if (f.isFile()) {
      send(x, 200, "application/octet-stream", Files.readAllBytes(f.toPath()));
      return;
    }
    String base = "/NetStorage" + (path.endsWith("/") ? path : path + "/");
    StringBuffer b = new StringBuffer();
    b.append("<p>").append(path.length() <= 1 ? "Storage locations" : esc(path)).append("</p>\n<ul>\n");
    if (path.length() > 1) {
      String up = base.substring(0, base.lastIndexOf('/', base.length() - 2) + 1);
      b.append("<li><a href=\"").append(up).append("?session=").append(id).append("\">..</a></li>\n");
    }
    String[] names = f.list();
    Arrays.sort(names);
    for (String n : names) {
      boolean dir = new File(f, n).isDirectory();
      b.append("<li><a href=\"").append(base).append(URLEncoder.encode(n, "UTF-8").replace("+", "%20"))
       .append(dir ? "/" : "").append("?session=").append(id).append("\">").append(esc(n)).append(dir ? "/" : "")
       .append("</a></li>\n");
    }
    send(x, 200, "text/html", page("Network Storage - " + sessions.get(id), b.append("</ul>").toString()));
  }

  private static String[] folders(File dir)
  {
    String[] v = dir.list((d, n) -> new File(d, n).isDirectory());
    if (v == null) return new String[0];
    Arrays.sort(v);
    return v;
  }

  /** The user of the BASIC credentials if the directory takes them, else null. */
  private String checkBasic(HttpExchange x)
  {
    String h = x.getRequestHeaders().getFirst("Authorization");
    if (h == null || !h.toLowerCase().startsWith("basic ")) return null;
    String up = new String(Base64.getDecoder().decode(h.substring(6).trim()));
    int c = up.lastIndexOf(':');
    if (c <= 0 || c == up.length() - 1) return null;
    String user = up.substring(0, c);
    try {
      String dn = user.indexOf('=') >= 0 ? user : findDN(user);
      if (dn == null) return null;
      Hashtable env = env();
      env.put(Context.SECURITY_AUTHENTICATION, "simple");
      env.put(Context.SECURITY_PRINCIPAL, dn);
      env.put(Context.SECURITY_CREDENTIALS, up.substring(c + 1));
      new InitialDirContext(env).close();
      return user;
    }
    catch (NamingException e) {
      return null;
    }
  }

  /** The entry of a dotted name (jdoe.staff.example): the one whose naming values are those parts. */
  private String findDN(String dotted) throws NamingException
  {
    String[] parts = dotted.split("\\.");
    InitialDirContext ctx = new InitialDirContext(env());
    try {
      Attribute nc = ctx.getAttributes("", new String[] {"namingContexts"}).get("namingContexts");
      SearchControls sc = new SearchControls();
      sc.setSearchScope(SearchControls.SUBTREE_SCOPE);
      sc.setReturningAttributes(new String[0]);
      for (int i = 0; nc != null && i < nc.size(); i++) {
        NamingEnumeration r = ctx.search(nc.get(i).toString(), "(cn={0})", new Object[] {parts[0]}, sc);
        while (r.hasMore()) {
          String dn = ((SearchResult) r.next()).getNameInNamespace();
          String[] rdns = dn.split(",");
          if (rdns.length != parts.length) continue;
          boolean same = true;
          for (int k = 0; k < rdns.length; k++)
            same &= rdns[k].substring(rdns[k].indexOf('=') + 1).trim().equalsIgnoreCase(parts[k]);
          if (same) return dn;
        }
      }
      return null;
    }
    finally {
      ctx.close();
    }
  }

  private Hashtable env()
  {
    Hashtable env = new Hashtable();
    env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
    env.put(Context.PROVIDER_URL, ldapURL);
    return env;
  }

  private static String cookie(HttpExchange x)
  {
    String c = x.getRequestHeaders().getFirst("Cookie");
    if (c == null) return null;
    for (String p : c.split(";")) {
      p = p.trim();
      if (p.startsWith("novellsession1=")) return p.substring(15);
      if (p.startsWith("xtier-nsadmin=")) return p.substring(14);
    }
    return null;
  }

  private static String page(String title, String body)
  {
    return "<html><head><title>" + esc(title) + "</title></head><body><h3>" + esc(title) + "</h3>\n" + body + "\n</body></html>\n";
  }

  private static String esc(String s)
  {
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }

  private static void send(HttpExchange x, int code, String type, String body) throws IOException
  {
    send(x, code, type + "; charset=utf-8", body.getBytes("UTF-8"));
  }

  private static void send(HttpExchange x, int code, String type, byte[] body) throws IOException
  {
    x.getResponseHeaders().set("Content-Type", type);
    x.sendResponseHeaders(code, body.length);
    OutputStream o = x.getResponseBody();
    o.write(body);
    o.close();
  }
}

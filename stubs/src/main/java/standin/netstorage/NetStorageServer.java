/*
 * Stand-in for the network storage server (a host: the file access server that the network storage
 * tasks of 037_netstorage talk to over HTTP cannot be had). It serves the folders of this machine
 * under a root folder: each folder of the root is a storage location. What the tasks call:
 *   /oneNet/xtier-login    BASIC credentials, checked by a bind to the directory of each authentication
 *                          domain in turn, the primary one first (the first domain is the LDAP URL given
 *                          at start with the server's naming contexts; a dotted name such as
 *                          jdoe.staff.example is looked up there first): 200 and the session cookie
 *                          novellsession1, else 401;
 *   /oneNet/xtier-logout   ends the session of the cookie;
 *   /oneNet/nsadmin        (the admin task) without a logged-in session cookie: 401 with a new cookie,
 *                          with BASIC credentials on it the session logs in; label=[xsrv] answers the
 *                          server's root folder and its storage locations as XML; label=[authdomains]
 *                          the authentication domains (name, type, primary, hosts, contexts in priority
 *                          order, flags); adddomain, addcontext, addhost, changepriority the data of
 *                          the form that adds or changes one; action=AddDomain (domain, type, host,
 *                          context), AddContext, AddHost, ChangePriority (context, priority), SetPrimary,
 *                          DelDomain, DelContext, Set/DelUniversalPWD, SeteMailAddrs, SetDottedNames
 *                          (value on/off) change them in memory and answer the domains again;
 *   /oneNet/xtier-sessions the logged-in sessions (user, login time), /oneNet/xtier-ncplstats the
 *                          resources each storage location uses (folders, files, bytes), and
 *                          /oneNet/xtier-stats the server's counts (requests, logins, failed logins,
 *                          sessions, seconds up), each logged in as nsadmin is;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

/**
 * The sessions map ties the handlers together. An admin request without a known cookie gets a new
 * session with an empty user and a 401. A later request with that cookie and BASIC credentials
 * fills in the user, and browse accepts only sessions with a user. checkBasic moves the primary
 * domain's hosts to the front and tries each host in turn. A name without '=' is first turned into
 * an entry by findDN, which matches each part of the entry's name, in order, to one dotted part.
 * The domain list is read and changed only inside synchronized blocks, and the counters are
 * atomic.
 */
public class NetStorageServer
{
  private final File root;
  private final String ldapURL;
  private final Map sessions = new ConcurrentHashMap();   // session id -> user name, "" before the login
  private final Map<String, Long> loggedIn = new ConcurrentHashMap<String, Long>();   // session id -> login time
  private final List<Domain> domains = new ArrayList<Domain>();
  private final AtomicInteger requests = new AtomicInteger(), logins = new AtomicInteger(), failedLogins = new AtomicInteger();
  private final long started = System.currentTimeMillis();
  private HttpServer server;

  /** An authentication domain: the directory servers (host:port) that check a login, and its contexts. */
  static class Domain
  {
    String name, type;
    boolean primary, universalPassword, emailAddresses, dottedNames;
    List<String> hosts = new ArrayList<String>(), contexts = new ArrayList<String>();
  }

  public NetStorageServer(File root, String ldapURL)
  {
    this.root = root;
    this.ldapURL = ldapURL;
    Domain d = new Domain();
    d.name = java.net.URI.create(ldapURL).getAuthority();
    d.type = "eDirectory";
    d.primary = true;
    d.hosts.add(d.name);
    domains.add(d);
  }

  public void start(int port) throws IOException
  {
    try {
      InitialDirContext ctx = new InitialDirContext(env(ldapURL));
      Attribute nc = ctx.getAttributes("", new String[] {"namingContexts"}).get("namingContexts");
      for (int i = 0; nc != null && i < nc.size(); i++)
        if (!domains.get(0).contexts.contains(nc.get(i).toString())) domains.get(0).contexts.add(nc.get(i).toString());
      ctx.close();
    }
    catch (NamingException e) {
      System.err.println("network storage stand-in: the directory " + ldapURL + " does not answer: " + e);
    }
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    server.createContext("/oneNet/xtier-login", this::login);
    server.createContext("/oneNet/xtier-logout", this::logout);
    server.createContext("/oneNet/nsadmin", this::nsadmin);
    server.createContext("/oneNet/xtier-sessions", this::sessionList);
    server.createContext("/oneNet/xtier-ncplstats", this::resourceUsage);
    server.createContext("/oneNet/xtier-stats", this::statistics);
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
    requests.incrementAndGet();
    String user = checkBasic(x);
    if (user == null) {
      send(x, 401, "text/html", page("Login failed", "The name or password is not valid."));
      return;
    }
    String id = UUID.randomUUID().toString().replace("-", "");
    sessions.put(id, user);
    loggedIn.put(id, System.currentTimeMillis());
    x.getResponseHeaders().add("Set-Cookie", "novellsession1=" + id + "; path=/");
    send(x, 200, "text/xml", "<?xml version=\"1.0\"?>\n<login user=\"" + esc(user) + "\"/>\n");
  }

  private void logout(HttpExchange x) throws IOException
  {
    requests.incrementAndGet();
    String id = cookie(x);
    if (id != null) sessions.remove(id);
    if (id != null) loggedIn.remove(id);
    send(x, 200, "text/xml", "<?xml version=\"1.0\"?>\n<logout/>\n");
  }

  /** The logged-in session of the admin requests; else a 401 with a new session cookie is sent and null answered. */
  private String admin(HttpExchange x) throws IOException
  {
    requests.incrementAndGet();
    String id = cookie(x);
    if (id != null && "".equals(sessions.get(id)) && x.getRequestHeaders().getFirst("Authorization") != null) {
      String user = checkBasic(x);
      if (user != null) sessions.put(id, user);
      if (user != null) loggedIn.put(id, System.currentTimeMillis());
    }
    if (id == null || !sessions.containsKey(id) || "".equals(sessions.get(id))) {
      if (id == null || !sessions.containsKey(id)) {
        id = UUID.randomUUID().toString().replace("-", "");
        sessions.put(id, "");
      }
      x.getResponseHeaders().add("Set-Cookie", "xtier-nsadmin=" + id + "; path=/");
      send(x, 401, "text/html", page("Not authorized", "Log in to the network storage server first."));
      return null;
    }
    return id;
  }

  private void nsadmin(HttpExchange x) throws IOException
  {
    if (admin(x) == null) return;
    String q = x.getRequestURI().getQuery();
    Map<String, String> p = query(x.getRequestURI().getRawQuery());
    if (q != null && q.contains("label=[xsrv]")) {
      StringBuffer b = new StringBuffer("<?xml version=\"1.0\"?>\n<xsrv>\n");
      b.append("<root>").append(esc(root.getAbsolutePath())).append("</root>\n");
      for (String n : folders(root))
        b.append("<location name=\"").append(esc(n)).append("\"/>\n");
      send(x, 200, "text/xml", b.append("</xsrv>\n").toString());
    } else if (q != null && q.contains("label=[authdomains]")) {
      send(x, 200, "text/xml", domainList(null));
    } else if (p.containsKey("adddomain")) {
      send(x, 200, "text/xml", "<?xml version=\"1.0\"?>\n<adddomain/>\n");
    } else if (p.containsKey("addcontext") || p.containsKey("addhost") || p.containsKey("changepriority")) {
      String form = p.containsKey("addcontext") ? "addcontext" : p.containsKey("addhost") ? "addhost" : "changepriority";
      Domain d = domain(p.get("domain"));
      if (d == null) {
        send(x, 200, "text/xml", "<?xml version=\"1.0\"?>\n<error><text>No authentication domain " + esc(String.valueOf(p.get("domain"))) + ".</text></error>\n");
        return;
      }
      String c = p.get("context");
      send(x, 200, "text/xml", "<?xml version=\"1.0\"?>\n<" + form + " domain=\"" + esc(d.name) + "\"" + (c == null ? "" : " context=\"" + esc(c)
           + "\" priority=\"" + (d.contexts.indexOf(c) + 1) + "\"") + " count=\"" + d.contexts.size() + "\"/>\n");
    } else if (p.containsKey("action")) {
      send(x, 200, "text/xml", domainList(update(p)));
    } else {
      send(x, 404, "text/html", page("Not available", "The stand-in does not answer this request."));
    }
  }

  /** The domain of that name, or null. */
  private Domain domain(String name)
  {
    synchronized (domains) {
      for (Domain d : domains)
        if (d.name.equalsIgnoreCase(String.valueOf(name))) return d;
    }
    return null;
  }

  /** Carries out an update of the authentication domains; answers the error, or null when it was done. */
  private String update(Map<String, String> p)
  {
    String a = p.get("action"), context = p.get("context"), host = p.get("host");
    synchronized (domains) {
      Domain d = domain(p.get("domain"));
      if ("AddDomain".equalsIgnoreCase(a)) {
        if (d != null || p.get("domain") == null || p.get("domain").trim().length() == 0 || host == null || host.trim().length() == 0)
          return "Give a new domain's name and a host of its directory.";
        d = new Domain();
        d.name = p.get("domain").trim();
        d.type = p.get("type") == null ? "eDirectory" : p.get("type");
        d.hosts.add(host.trim());
        if (context != null && context.trim().length() > 0) d.contexts.add(context.trim());
        domains.add(d);
        return null;
      }
      if (d == null)
        return "No authentication domain " + p.get("domain") + ".";
      if ("AddContext".equalsIgnoreCase(a) && context != null && context.trim().length() > 0 && !d.contexts.contains(context.trim()))
        d.contexts.add(context.trim());
      else if ("AddHost".equalsIgnoreCase(a) && host != null && host.trim().length() > 0 && !d.hosts.contains(host.trim()))
        d.hosts.add(host.trim());
      else if ("DelContext".equalsIgnoreCase(a) && d.contexts.remove(context))
        ;
      else if ("ChangePriority".equalsIgnoreCase(a) && d.contexts.remove(context))
        d.contexts.add(Math.max(0, Math.min(d.contexts.size(), number(p.get("priority")) - 1)), context);
      else if ("SetPrimary".equalsIgnoreCase(a))
        for (Domain o : domains) o.primary = o == d;
      else if ("DelDomain".equalsIgnoreCase(a) && !d.primary)
        domains.remove(d);
      else if ("SetUniversalPWD".equalsIgnoreCase(a) || "DelUniversalPWD".equalsIgnoreCase(a))
        d.universalPassword = "SetUniversalPWD".equalsIgnoreCase(a);
      else if ("SeteMailAddrs".equalsIgnoreCase(a))
        d.emailAddresses = "on".equalsIgnoreCase(p.get("value"));
      else if ("SetDottedNames".equalsIgnoreCase(a))
        d.dottedNames = "on".equalsIgnoreCase(p.get("value"));
      else
        return "The request " + a + " could not be carried out for " + d.name + ".";
      return null;
    }
  }

  private static int number(String s)
  {
    try {
      return Integer.parseInt(s.trim());
    } catch (RuntimeException e) {
      return 0;
    }
  }

  /** The authentication domains as XML, with an error first if one is given. */
  private String domainList(String error)
  {
    StringBuffer b = new StringBuffer("<?xml version=\"1.0\"?>\n<authdomains>\n");
    if (error != null) b.append("<message>").append(esc(error)).append("</message>\n");
    synchronized (domains) {
      for (Domain d : domains) {
        b.append("<domain name=\"").append(esc(d.name)).append("\" type=\"").append(esc(d.type)).append("\" primary=\"").append(d.primary)
         .append("\" universalpassword=\"").append(d.universalPassword).append("\" emailaddresses=\"").append(d.emailAddresses)
         .append("\" dottednames=\"").append(d.dottedNames).append("\">\n");
        for (String h : d.hosts) b.append("<host>").append(esc(h)).append("</host>\n");
        for (int i = 0; i < d.contexts.size(); i++)
          b.append("<context priority=\"").append(i + 1).append("\">").append(esc(d.contexts.get(i))).append("</context>\n");
        b.append("</domain>\n");
      }
    }
    return b.append("</authdomains>\n").toString();
  }

  private void sessionList(HttpExchange x) throws IOException
  {
    if (admin(x) == null) return;
    StringBuffer b = new StringBuffer("<?xml version=\"1.0\"?>\n<sessions>\n");
    for (Map.Entry<String, Long> e : new java.util.TreeMap<String, Long>(loggedIn).entrySet())
      if (sessions.get(e.getKey()) != null)
        b.append("<session id=\"").append(esc(e.getKey())).append("\" user=\"").append(esc(String.valueOf(sessions.get(e.getKey()))))
         .append("\" login=\"").append(new java.util.Date(e.getValue())).append("\"/>\n");
    send(x, 200, "text/xml", b.append("</sessions>\n").toString());
  }

  private void resourceUsage(HttpExchange x) throws IOException
  {
    if (admin(x) == null) return;
    StringBuffer b = new StringBuffer("<?xml version=\"1.0\"?>\n<resources>\n");
    for (String n : folders(root)) {
      long[] c = new long[3];
      try (java.util.stream.Stream<java.nio.file.Path> files = Files.walk(new File(root, n).toPath())) {
        files.skip(1).forEach(f -> { if (Files.isDirectory(f)) c[0]++; else { c[1]++; c[2] += f.toFile().length(); } });
      }
      b.append("<location name=\"").append(esc(n)).append("\" folders=\"").append(c[0]).append("\" files=\"").append(c[1])
       .append("\" bytes=\"").append(c[2]).append("\"/>\n");
    }
    send(x, 200, "text/xml", b.append("</resources>\n").toString());
  }

  private void statistics(HttpExchange x) throws IOException
  {
    if (admin(x) == null) return;
    send(x, 200, "text/xml", "<?xml version=\"1.0\"?>\n<stats requests=\"" + requests.get() + "\" logins=\"" + logins.get()
         + "\" failedlogins=\"" + failedLogins.get() + "\" sessions=\"" + loggedIn.size() + "\" uptime=\""
         + (System.currentTimeMillis() - started) / 1000 + "\"/>\n");
  }

  /** The parameters of a query (URL-decoded; a parameter without a value is there with ""). */
  private static Map<String, String> query(String raw) throws IOException
  {
    Map<String, String> m = new java.util.HashMap<String, String>();
    for (String p : raw == null ? new String[0] : raw.split("&")) {
      int e = p.indexOf('=');
      m.put(java.net.URLDecoder.decode(e < 0 ? p : p.substring(0, e), "UTF-8"), e < 0 ? "" : java.net.URLDecoder.decode(p.substring(e + 1), "UTF-8"));
    }
    return m;
  }

  private void browse(HttpExchange x) throws IOException
  {
    requests.incrementAndGet();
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

  /** The user of the BASIC credentials if the directory of a domain takes them (the primary domain first), else null. */
  private String checkBasic(HttpExchange x)
  {
    String h = x.getRequestHeaders().getFirst("Authorization");
    if (h == null || !h.toLowerCase().startsWith("basic ")) return null;
    String up = new String(Base64.getDecoder().decode(h.substring(6).trim()));
    int c = up.lastIndexOf(':');
    if (c <= 0 || c == up.length() - 1) return null;
    String user = up.substring(0, c);
    List<String> urls = new ArrayList<String>();
    synchronized (domains) {
      for (Domain d : domains)
        for (String host : d.hosts)
          urls.add(d.primary ? 0 : urls.size(), "ldap://" + host);
    }
    for (String url : urls) {
      try {
        String dn = user.indexOf('=') >= 0 ? user : findDN(url, user);
        if (dn == null) continue;
        Hashtable env = env(url);
        env.put(Context.SECURITY_AUTHENTICATION, "simple");
        env.put(Context.SECURITY_PRINCIPAL, dn);
        env.put(Context.SECURITY_CREDENTIALS, up.substring(c + 1));
        new InitialDirContext(env).close();
        logins.incrementAndGet();
        return user;
      }
      catch (NamingException e) {
      }
    }
    failedLogins.incrementAndGet();
    return null;
  }

  /** The entry of a dotted name (jdoe.staff.example): the one whose naming values are those parts. */
  private String findDN(String url, String dotted) throws NamingException
  {
    String[] parts = dotted.split("\\.");
    InitialDirContext ctx = new InitialDirContext(env(url));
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

  private static Hashtable env(String url)
  {
    Hashtable env = new Hashtable();
    env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
    env.put(Context.PROVIDER_URL, url);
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

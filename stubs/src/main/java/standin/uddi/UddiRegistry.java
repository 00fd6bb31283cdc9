/*
 * Stand-in for a UDDI version 2 registry (a host: the registry server the UDDI client of the project
 * talks to cannot be had). A small working registry over SOAP/HTTP (JDK HTTP server, SOAP 1.1
 * envelopes as the client's soap 2.3.1 transport sends them). It keeps what is published in memory
 * and answers the finds and gets from that store:
 *   publish (URL .../publish): get_authToken, discard_authToken, save_business, save_service,
 *     save_binding, save_tModel, delete_business, delete_service, delete_binding, delete_tModel,
 *     get_registeredInfo;
 *   inquiry (URL .../inquiry): find_business, find_service, find_binding, find_tModel,
 *     get_businessDetail, get_businessDetailExt, get_serviceDetail, get_bindingDetail, get_tModelDetail.
 * Publishers and their passwords are given to the constructor (or as user:password arguments of main).
 * Errors are SOAP faults carrying a dispositionReport (errno / errCode as UDDI v2 names them).
 * Start: java standin.uddi.UddiRegistry <port> user:password ...
 */
package standin.uddi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.Namespace;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

public class UddiRegistry
{
  static final Namespace UDDI = Namespace.getNamespace("urn:uddi-org:api_v2");
  static final Namespace ENV = Namespace.getNamespace("SOAP-ENV", "http://schemas.xmlsoap.org/soap/envelope/");

  private final String operator;
  private final Map publishers;                       // user -> password
  private final Map tokens = new HashMap();           // authInfo -> user
  private final Map businesses = new LinkedHashMap(); // businessKey -> businessEntity
  private final Map tModels = new LinkedHashMap();    // tModelKey -> tModel
  private final Map owners = new HashMap();           // businessKey / tModelKey -> user
  private HttpServer server;

  /** A registry fault: errno and errCode of its dispositionReport. */
  static class Fault extends Exception
  {
    final int errno;
    final String errCode;
    Fault(int errno, String errCode, String text) { super(text); this.errno = errno; this.errCode = errCode; }
  }

  public UddiRegistry(String operator, Map publishers)
  {
    this.operator = operator;
    this.publishers = new HashMap(publishers);
  }

  /** Serves on 127.0.0.1:port (0 = a free port); the inquiry and publish URLs are /inquiry and /publish. */
  public synchronized int start(int port) throws IOException
  {
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    server.createContext("/", this::handle);
    server.start();
    return server.getAddress().getPort();
  }

  public synchronized void stop()
  {
    if (server != null)
      server.stop(0);
    server = null;
  }

  public static void main(String[] args) throws Exception
  {
    Map users = new HashMap();
    for (int i = 1; i < args.length; i++) {
      int c = args[i].indexOf(':');
      users.put(args[i].substring(0, c), args[i].substring(c + 1));
    }
    int port = new UddiRegistry("uddi-standin", users).start(Integer.parseInt(args[0]));
    System.out.println("UDDI registry: http://127.0.0.1:" + port + "/inquiry  http://127.0.0.1:" + port + "/publish");
  }

  private void handle(HttpExchange ex) throws IOException
  {
    int status = 200;
    Element reply;
    try {
      InputStream in = ex.getRequestBody();
      ByteArrayOutputStream buf = new ByteArrayOutputStream();
      byte[] b = new byte[8192];
      for (int n; (n = in.read(b)) > 0;)
        buf.write(b, 0, n);
      SAXBuilder builder = new SAXBuilder();
      builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
      builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      Document doc = builder.build(new java.io.ByteArrayInputStream(buf.toByteArray()));
      Element body = doc.getRootElement().getChild("Body", ENV);
      Element req = body == null ? null : firstElement(body);
      if (req == null)
        throw new Fault(10500, "E_fatalError", "no request in the SOAP body");
      synchronized (this) {
        reply = dispatch(req);
      }
    }
    catch (Fault f) {
      status = 500;
      reply = fault(f);
    }
    catch (Exception e) {
      status = 500;
      reply = fault(new Fault(10500, "E_fatalError", String.valueOf(e.getMessage())));
    }
    Element env = new Element("Envelope", ENV);
    Element body = new Element("Body", ENV);
    env.addContent(body);
    body.addContent(reply);
    byte[] out = new XMLOutputter(Format.getRawFormat().setEncoding("UTF-8")).outputString(new Document(env)).getBytes("UTF-8");
    ex.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
    ex.sendResponseHeaders(status, out.length);
    OutputStream os = ex.getResponseBody();
    os.write(out);
    os.close();
  }

  private Element fault(Fault f)
  {
    Element fe = new Element("Fault", ENV);
    fe.addContent(new Element("faultcode").setText("Client"));
    fe.addContent(new Element("faultstring").setText("Client Error"));
    Element detail = new Element("detail");
    detail.addContent(report(f.errno, f.errCode, f.getMessage()));
    fe.addContent(detail);
    return fe;
  }

  private Element report(int errno, String errCode, String text)
  {
    Element r = reply("dispositionReport");
    Element result = el("result").setAttribute("errno", String.valueOf(errno));
    result.addContent(el("errInfo").setAttribute("errCode", errCode).setText(text));
    r.addContent(result);
    return r;
  }

  private Element dispatch(Element req) throws Fault
  {
    // The request's generic attribute is never read, so a request of any version is answered as
    // version 2.0; a UDDI version 2 registry faults with E_unrecognizedVersion when generic is not
    // 2.0.
    String op = req.getName();
    if (op.equals("get_authToken")) return getAuthToken(req);
    if (op.equals("discard_authToken")) { user(req); tokens.remove(req.getChild("authInfo", UDDI).getTextTrim()); return success(); }
    if (op.equals("save_business")) return saveBusiness(req);
    if (op.equals("save_service")) return saveService(req);
    if (op.equals("save_binding")) return saveBinding(req);
    if (op.equals("save_tModel")) return saveTModel(req);
    if (op.equals("delete_business")) return deleteBusiness(req);
    if (op.equals("delete_service")) return deleteService(req);
    if (op.equals("delete_binding")) return deleteBinding(req);
    if (op.equals("delete_tModel")) return deleteTModel(req);
    if (op.equals("get_registeredInfo")) return registeredInfo(req);
    if (op.equals("find_business")) return findBusiness(req);
    if (op.equals("find_service")) return findService(req);
    if (op.equals("find_binding")) return findBinding(req);
    if (op.equals("find_tModel")) return findTModel(req);
    if (op.equals("get_businessDetail")) return businessDetail(req, false);
    if (op.equals("get_businessDetailExt")) return businessDetail(req, true);
    if (op.equals("get_serviceDetail")) return serviceDetail(req);
    if (op.equals("get_bindingDetail")) return bindingDetail(req);
    if (op.equals("get_tModelDetail")) return tModelDetail(req);
    throw new Fault(10050, "E_unsupported", op + " is not supported by this registry");
  }

  // ---- publishing ----

  private Element getAuthToken(Element req) throws Fault
  {
    String user = req.getAttributeValue("userID");
    String cred = req.getAttributeValue("cred");
    if (user == null || cred == null || !cred.equals(publishers.get(user)))
      throw new Fault(10150, "E_unknownUser", "unknown user or wrong password");
    String token = "authToken:" + UUID.randomUUID();
    tokens.put(token, user);
    Element r = reply("authToken");
    r.addContent(el("authInfo").setText(token));
    return r;
  }

  /** The publisher of the request's authInfo. */
  private String user(Element req) throws Fault
  {
    Element a = req.getChild("authInfo", UDDI);
    String user = a == null ? null : (String) tokens.get(a.getTextTrim());
    if (user == null)
      throw new Fault(10120, "E_authTokenRequired", "a valid authentication token is required");
    return user;
  }

  private void owned(String key, String user) throws Fault
  {
    if (!user.equals(owners.get(key)))
      throw new Fault(10140, "E_userMismatch", key + " is not owned by " + user);
  }

  private Element saveBusiness(Element req) throws Fault
  {
    String user = user(req);
    List in = req.getChildren("businessEntity", UDDI);
    List saved = new ArrayList();
    for (Iterator i = in.iterator(); i.hasNext();) {
      Element be = (Element) ((Element) i.next()).clone();
      String key = be.getAttributeValue("businessKey");
      if (key == null || key.length() == 0)
        key = UUID.randomUUID().toString().toUpperCase();
      else if (!businesses.containsKey(key))
        throw new Fault(10210, "E_invalidKeyPassed", "unknown businessKey " + key);
      else
        owned(key, user);
      be.setAttribute("businessKey", key);
      be.setAttribute("operator", operator);
      be.setAttribute("authorizedName", user);
      Element services = be.getChild("businessServices", UDDI);
      if (services != null)
        for (Iterator s = services.getChildren("businessService", UDDI).iterator(); s.hasNext();)
          keyService((Element) s.next(), key);
      saved.add(be);
    }
    for (Iterator i = saved.iterator(); i.hasNext();) {
      Element be = (Element) i.next();
      businesses.put(be.getAttributeValue("businessKey"), be);
      owners.put(be.getAttributeValue("businessKey"), user);
    }
    return detail("businessDetail", saved);
  }

  private void keyService(Element bs, String businessKey)
  {
    if (empty(bs.getAttributeValue("serviceKey")))
      bs.setAttribute("serviceKey", UUID.randomUUID().toString().toUpperCase());
    bs.setAttribute("businessKey", businessKey);
    Element bindings = bs.getChild("bindingTemplates", UDDI);
    if (bindings != null)
      for (Iterator t = bindings.getChildren("bindingTemplate", UDDI).iterator(); t.hasNext();)
        keyBinding((Element) t.next(), bs.getAttributeValue("serviceKey"));
  }

  private void keyBinding(Element bt, String serviceKey)
  {
    if (empty(bt.getAttributeValue("bindingKey")))
      bt.setAttribute("bindingKey", UUID.randomUUID().toString().toUpperCase());
    bt.setAttribute("serviceKey", serviceKey);
  }

  private Element saveService(Element req) throws Fault
  {
    String user = user(req);
    List saved = new ArrayList();
    for (Iterator i = req.getChildren("businessService", UDDI).iterator(); i.hasNext();) {
      Element bs = (Element) ((Element) i.next()).clone();
      String bkey = bs.getAttributeValue("businessKey");
      if (empty(bkey) || !businesses.containsKey(bkey))
        throw new Fault(10210, "E_invalidKeyPassed", "unknown businessKey " + bkey);
      owned(bkey, user);
      String skey = bs.getAttributeValue("serviceKey");
      if (!empty(skey)) {
        Element old = service(skey);
        if (old == null)
          throw new Fault(10210, "E_invalidKeyPassed", "unknown serviceKey " + skey);
        owned(old.getAttributeValue("businessKey"), user);
      }
      keyService(bs, bkey);
      saved.add(bs);
    }
    for (Iterator i = saved.iterator(); i.hasNext();) {
      Element bs = (Element) i.next();
      Element old = service(bs.getAttributeValue("serviceKey"));
      if (old != null)
        old.detach();
      Element be = (Element) businesses.get(bs.getAttributeValue("businessKey"));
      Element services = be.getChild("businessServices", UDDI);
      if (services == null) {
        services = el("businessServices");
        // businessServices comes after discoveryURLs, names, descriptions and contacts
        int at = 0;
        List kids = be.getChildren();
        for (int k = 0; k < kids.size(); k++) {
          String n = ((Element) kids.get(k)).getName();
          if (n.equals("discoveryURLs") || n.equals("name") || n.equals("description") || n.equals("contacts"))
            at = be.indexOf((Element) kids.get(k)) + 1;
        }
        be.addContent(at, services);
      }
      services.addContent((Element) bs.clone());
    }
    return detail("serviceDetail", saved);
  }

  private Element saveBinding(Element req) throws Fault
  {
    String user = user(req);
    List saved = new ArrayList();
    for (Iterator i = req.getChildren("bindingTemplate", UDDI).iterator(); i.hasNext();) {
      Element bt = (Element) ((Element) i.next()).clone();
      Element bs = service(bt.getAttributeValue("serviceKey"));
      if (bs == null)
        throw new Fault(10210, "E_invalidKeyPassed", "unknown serviceKey " + bt.getAttributeValue("serviceKey"));
      owned(bs.getAttributeValue("businessKey"), user);
      String bkey = bt.getAttributeValue("bindingKey");
      if (!empty(bkey) && binding(bkey) == null)
        throw new Fault(10210, "E_invalidKeyPassed", "unknown bindingKey " + bkey);
      keyBinding(bt, bs.getAttributeValue("serviceKey"));
      saved.add(bt);
    }
    for (Iterator i = saved.iterator(); i.hasNext();) {
      Element bt = (Element) i.next();
      Element old = binding(bt.getAttributeValue("bindingKey"));
      if (old != null)
        old.detach();
      Element bs = service(bt.getAttributeValue("serviceKey"));
      Element bindings = bs.getChild("bindingTemplates", UDDI);
      if (bindings == null) {
        bindings = el("bindingTemplates");
        Element cat = bs.getChild("categoryBag", UDDI);
        if (cat != null)
          bs.addContent(bs.indexOf(cat), bindings);
        else
          bs.addContent(bindings);
      }
      bindings.addContent((Element) bt.clone());
    }
    return detail("bindingDetail", saved);
  }

  private Element saveTModel(Element req) throws Fault
  {
    String user = user(req);
    List saved = new ArrayList();
    for (Iterator i = req.getChildren("tModel", UDDI).iterator(); i.hasNext();) {
      Element tm = (Element) ((Element) i.next()).clone();
      String key = tm.getAttributeValue("tModelKey");
      if (empty(key))
        key = "uuid:" + UUID.randomUUID().toString().toUpperCase();
      else if (!tModels.containsKey(key))
        throw new Fault(10210, "E_invalidKeyPassed", "unknown tModelKey " + key);
      else
        owned(key, user);
      tm.setAttribute("tModelKey", key);
      tm.setAttribute("operator", operator);
      tm.setAttribute("authorizedName", user);
      saved.add(tm);
    }
    for (Iterator i = saved.iterator(); i.hasNext();) {
      Element tm = (Element) i.next();
      tModels.put(tm.getAttributeValue("tModelKey"), tm);
      owners.put(tm.getAttributeValue("tModelKey"), user);
    }
    return detail("tModelDetail", saved);
  }

  private List keys(Element req, String name) throws Fault
  {
    List keys = new ArrayList();
    for (Iterator i = req.getChildren(name, UDDI).iterator(); i.hasNext();)
      keys.add(((Element) i.next()).getTextTrim());
    if (keys.isEmpty())
      throw new Fault(10210, "E_invalidKeyPassed", "no " + name + " given");
    return keys;
  }

  private Element deleteBusiness(Element req) throws Fault
  {
    String user = user(req);
    List keys = keys(req, "businessKey");
    for (Iterator i = keys.iterator(); i.hasNext();) {
      String key = (String) i.next();
      if (!businesses.containsKey(key))
        throw new Fault(10210, "E_invalidKeyPassed", "unknown businessKey " + key);
      owned(key, user);
    }
    for (Iterator i = keys.iterator(); i.hasNext();) {
      Object key = i.next();
      businesses.remove(key);
      owners.remove(key);
    }
    return success();
  }

  private Element deleteService(Element req) throws Fault
  {
    String user = user(req);
    List keys = keys(req, "serviceKey");
    for (Iterator i = keys.iterator(); i.hasNext();) {
      Element bs = service((String) i.next());
      if (bs == null)
        throw new Fault(10210, "E_invalidKeyPassed", "unknown serviceKey");
      owned(bs.getAttributeValue("businessKey"), user);
    }
    for (Iterator i = keys.iterator(); i.hasNext();)
      service((String) i.next()).detach();
    return success();
  }

  private Element deleteBinding(Element req) throws Fault
  {
    String user = user(req);
    List keys = keys(req, "bindingKey");
    for (Iterator i = keys.iterator(); i.hasNext();) {
      Element bt = binding((String) i.next());
      if (bt == null)
        throw new Fault(10210, "E_invalidKeyPassed", "unknown bindingKey");
      owned(service(bt.getAttributeValue("serviceKey")).getAttributeValue("businessKey"), user);
    }
    for (Iterator i = keys.iterator(); i.hasNext();)
      binding((String) i.next()).detach();
    return success();
  }

  /** A deleted tModel is hidden from finds but still answers gets (UDDI version 2). */
  private Element deleteTModel(Element req) throws Fault
  {
    String user = user(req);
    List keys = keys(req, "tModelKey");
    for (Iterator i = keys.iterator(); i.hasNext();) {
      String key = (String) i.next();
      if (!tModels.containsKey(key))
        throw new Fault(10210, "E_invalidKeyPassed", "unknown tModelKey " + key);
      owned(key, user);
    }
    for (Iterator i = keys.iterator(); i.hasNext();)
      ((Element) tModels.get(i.next())).setAttribute("deleted", "true");
    return success();
  }

  private Element registeredInfo(Element req) throws Fault
  {
    String user = user(req);
    Element r = reply("registeredInfo");
    Element bis = el("businessInfos");
    for (Iterator i = businesses.values().iterator(); i.hasNext();) {
      Element be = (Element) i.next();
      if (user.equals(owners.get(be.getAttributeValue("businessKey"))))
        bis.addContent(businessInfo(be));
    }
    r.addContent(bis);
    Element tis = el("tModelInfos");
    for (Iterator i = tModels.values().iterator(); i.hasNext();) {
      Element tm = (Element) i.next();
      if (user.equals(owners.get(tm.getAttributeValue("tModelKey"))) && !"true".equals(tm.getAttributeValue("deleted")))
        tis.addContent(tModelInfo(tm));
    }
    r.addContent(tis);
    return r;
  }

  // ---- inquiry ----

  private Element findBusiness(Element req) throws Fault
  {
    List qualifiers = qualifiers(req);
    List found = new ArrayList();
    for (Iterator i = businesses.values().iterator(); i.hasNext();) {
      Element be = (Element) i.next();
      if (namesMatch(req, be, qualifiers) && urlsMatch(req, be)
          && bagMatch(req, be, "identifierBag", qualifiers) && bagMatch(req, be, "categoryBag", qualifiers)
          && tModelsMatch(req, be.getDescendants(new org.jdom.filter.ElementFilter("tModelInstanceInfo", UDDI)), qualifiers))
        found.add(be);
    }
    sort(found, qualifiers);
    Element r = reply("businessList");
    Element infos = el("businessInfos");
    r.addContent(infos);
    int max = maxRows(req);
    for (int i = 0; i < found.size(); i++) {
      if (i == max) { r.setAttribute("truncated", "true"); break; }
      infos.addContent(businessInfo((Element) found.get(i)));
    }
    return r;
  }

  private Element findService(Element req) throws Fault
  {
    List qualifiers = qualifiers(req);
    String bkey = req.getAttributeValue("businessKey");
    if (!empty(bkey) && !businesses.containsKey(bkey))
      throw new Fault(10210, "E_invalidKeyPassed", "unknown businessKey " + bkey);
    List found = new ArrayList();
    for (Iterator i = allServices().iterator(); i.hasNext();) {
      Element bs = (Element) i.next();
      if ((empty(bkey) || bkey.equals(bs.getAttributeValue("businessKey"))) && namesMatch(req, bs, qualifiers)
          && bagMatch(req, bs, "categoryBag", qualifiers)
          && tModelsMatch(req, bs.getDescendants(new org.jdom.filter.ElementFilter("tModelInstanceInfo", UDDI)), qualifiers))
        found.add(bs);
    }
    sort(found, qualifiers);
    Element r = reply("serviceList");
    Element infos = el("serviceInfos");
    r.addContent(infos);
    int max = maxRows(req);
    for (int i = 0; i < found.size(); i++) {
      if (i == max) { r.setAttribute("truncated", "true"); break; }
      infos.addContent(serviceInfo((Element) found.get(i)));
    }
    return r;
  }

  private Element findBinding(Element req) throws Fault
  {
    List qualifiers = qualifiers(req);
    Element bs = service(req.getAttributeValue("serviceKey"));
    if (bs == null)
      throw new Fault(10210, "E_invalidKeyPassed", "unknown serviceKey " + req.getAttributeValue("serviceKey"));
    Element r = reply("bindingDetail");
    Element bindings = bs.getChild("bindingTemplates", UDDI);
    int max = maxRows(req), n = 0;
    if (bindings != null)
      for (Iterator i = bindings.getChildren("bindingTemplate", UDDI).iterator(); i.hasNext();) {
        Element bt = (Element) i.next();
        if (tModelsMatch(req, bt.getDescendants(new org.jdom.filter.ElementFilter("tModelInstanceInfo", UDDI)), qualifiers)) {
          if (n++ == max) { r.setAttribute("truncated", "true"); break; }
          r.addContent((Element) bt.clone());
        }
      }
    return r;
  }

  private Element findTModel(Element req) throws Fault
  {
    List qualifiers = qualifiers(req);
    List found = new ArrayList();
    for (Iterator i = tModels.values().iterator(); i.hasNext();) {
      Element tm = (Element) i.next();
      if (!"true".equals(tm.getAttributeValue("deleted")) && namesMatch(req, tm, qualifiers)
          && bagMatch(req, tm, "identifierBag", qualifiers) && bagMatch(req, tm, "categoryBag", qualifiers))
        found.add(tm);
    }
    sort(found, qualifiers);
    Element r = reply("tModelList");
    Element infos = el("tModelInfos");
    r.addContent(infos);
    int max = maxRows(req);
    for (int i = 0; i < found.size(); i++) {
      if (i == max) { r.setAttribute("truncated", "true"); break; }
      infos.addContent(tModelInfo((Element) found.get(i)));
    }
    return r;
  }

  private Element businessDetail(Element req, boolean ext) throws Fault
  {
    List out = new ArrayList();
    for (Iterator i = keys(req, "businessKey").iterator(); i.hasNext();) {
      String key = (String) i.next();
      Element be = (Element) businesses.get(key);
      if (be == null)
        throw new Fault(10210, "E_invalidKeyPassed", "unknown businessKey " + key);
      if (ext) {
        Element x = el("businessEntityExt");
        x.addContent((Element) be.clone());
        out.add(x);
      }
      else
        out.add(be);
    }
    return detail(ext ? "businessDetailExt" : "businessDetail", out);
  }

  private Element serviceDetail(Element req) throws Fault
  {
    List out = new ArrayList();
    for (Iterator i = keys(req, "serviceKey").iterator(); i.hasNext();) {
      String key = (String) i.next();
      Element bs = service(key);
      if (bs == null)
        throw new Fault(10210, "E_invalidKeyPassed", "unknown serviceKey " + key);
      out.add(bs);
    }
    return detail("serviceDetail", out);
  }

  private Element bindingDetail(Element req) throws Fault
  {
    List out = new ArrayList();
    for (Iterator i = keys(req, "bindingKey").iterator(); i.hasNext();) {
      String key = (String) i.next();
      Element bt = binding(key);
      if (bt == null)
        throw new Fault(10210, "E_invalidKeyPassed", "unknown bindingKey " + key);
      out.add(bt);
    }
    return detail("bindingDetail", out);
  }

  private Element tModelDetail(Element req) throws Fault
  {
    List out = new ArrayList();
    for (Iterator i = keys(req, "tModelKey").iterator(); i.hasNext();) {
      String key = (String) i.next();
      Element tm = (Element) tModels.get(key);
      if (tm == null)
        throw new Fault(10210, "E_invalidKeyPassed", "unknown tModelKey " + key);
      out.add(tm);
    }
    return detail("tModelDetail", out);
  }

  // ---- matching ----

  private static List qualifiers(Element req)
  {
    // Every findQualifier text is kept as sent, and one this stub does not know is simply ignored
    // by the matching and sorting; a UDDI version 2 registry answers an unknown findQualifier with
    // an E_unsupported fault.
    List q = new ArrayList();
    Element fq = req.getChild("findQualifiers", UDDI);
    if (fq != null)
      for (Iterator i = fq.getChildren("findQualifier", UDDI).iterator(); i.hasNext();)
        q.add(((Element) i.next()).getTextTrim());
    return q;
  }

  /**
   * Names: leading-part match ignoring case by default, "%" as a wildcard; exactNameMatch and
   * caseSensitiveMatch as UDDI version 2 defines them. Any of the names may match.
   */
  private static boolean namesMatch(Element req, Element entity, List qualifiers)
  {
    List wanted = req.getChildren("name", UDDI);
    if (wanted.isEmpty())
      return true;
    boolean exact = qualifiers.contains("exactNameMatch");
    int flags = qualifiers.contains("caseSensitiveMatch") ? 0 : Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE;
    for (Iterator w = wanted.iterator(); w.hasNext();) {
      String[] parts = ((Element) w.next()).getText().split("%", -1);
      StringBuffer re = new StringBuffer();
      for (int p = 0; p < parts.length; p++)
        re.append(p == 0 ? "" : ".*").append(Pattern.quote(parts[p]));
      if (!exact)
        re.append(".*");
      Pattern pattern = Pattern.compile(re.toString(), flags | Pattern.DOTALL);
      for (Iterator n = entity.getChildren("name", UDDI).iterator(); n.hasNext();)
        if (pattern.matcher(((Element) n.next()).getText()).matches())
          return true;
    }
    return false;
  }

  private static boolean urlsMatch(Element req, Element be)
  {
    Element wanted = req.getChild("discoveryURLs", UDDI);
    if (wanted == null)
      return true;
    Element have = be.getChild("discoveryURLs", UDDI);
    if (have == null)
      return false;
    for (Iterator w = wanted.getChildren("discoveryURL", UDDI).iterator(); w.hasNext();) {
      String url = ((Element) w.next()).getTextTrim();
      for (Iterator h = have.getChildren("discoveryURL", UDDI).iterator(); h.hasNext();)
        if (((Element) h.next()).getTextTrim().equals(url))
          return true;
    }
    return false;
  }

  /** keyedReferences of a bag: all must be present (orAllKeys: any). */
  private static boolean bagMatch(Element req, Element entity, String bag, List qualifiers)
  {
    Element wanted = req.getChild(bag, UDDI);
    if (wanted == null || wanted.getChildren().isEmpty())
      return true;
    Element have = entity.getChild(bag, UDDI);
    boolean any = qualifiers.contains("orAllKeys");
    for (Iterator w = wanted.getChildren("keyedReference", UDDI).iterator(); w.hasNext();) {
      Element kr = (Element) w.next();
      boolean found = false;
      if (have != null)
        for (Iterator h = have.getChildren("keyedReference", UDDI).iterator(); h.hasNext() && !found;) {
          Element hk = (Element) h.next();
          found = same(kr.getAttributeValue("tModelKey"), hk.getAttributeValue("tModelKey"))
            && same(kr.getAttributeValue("keyValue"), hk.getAttributeValue("keyValue"));
        }
      if (found && any)
        return true;
      if (!found && !any)
        return false;
    }
    return !any;
  }

  private static boolean tModelsMatch(Element req, Iterator instanceInfos, List qualifiers)
  {
    Element bag = req.getChild("tModelBag", UDDI);
    if (bag == null || bag.getChildren().isEmpty())
      return true;
    List have = new ArrayList();
    while (instanceInfos.hasNext())
      have.add(((Element) instanceInfos.next()).getAttributeValue("tModelKey"));
    boolean any = qualifiers.contains("orAllKeys");
    for (Iterator w = bag.getChildren("tModelKey", UDDI).iterator(); w.hasNext();) {
      boolean found = have.contains(((Element) w.next()).getTextTrim());
      if (found && any)
        return true;
      if (!found && !any)
        return false;
    }
    return !any;
  }

  private static void sort(List found, List qualifiers)
  {
    // Date order here is the order of the store: the LinkedHashMap keeps a key where it was first
    // saved, so re-saving an entity leaves it in place. A UDDI version 2 registry sorts by the
    // date each entity was last updated.
    if (qualifiers.contains("sortByDateAsc") || qualifiers.contains("sortByDateDesc")) {
      if (qualifiers.contains("sortByDateDesc"))
        Collections.reverse(found);
      return;
    }
    Comparator byName = new Comparator() {
      public int compare(Object a, Object b) {
        return firstName((Element) a).compareToIgnoreCase(firstName((Element) b));
      }
    };
    Collections.sort(found, qualifiers.contains("sortByNameDesc") ? Collections.reverseOrder(byName) : byName);
  }

  private static String firstName(Element e)
  {
    Element n = e.getChild("name", UDDI);
    return n == null ? "" : n.getText();
  }

  private static int maxRows(Element req)
  {
    String m = req.getAttributeValue("maxRows");
    return empty(m) ? -1 : Integer.parseInt(m.trim());
  }

  // ---- store access and replies ----

  private List allServices()
  {
    List all = new ArrayList();
    for (Iterator i = businesses.values().iterator(); i.hasNext();) {
      Element services = ((Element) i.next()).getChild("businessServices", UDDI);
      if (services != null)
        all.addAll(services.getChildren("businessService", UDDI));
    }
    return all;
  }

  private Element service(String key)
  {
    for (Iterator i = allServices().iterator(); i.hasNext();) {
      Element bs = (Element) i.next();
      if (bs.getAttributeValue("serviceKey").equals(key))
        return bs;
    }
    return null;
  }

  private Element binding(String key)
  {
    for (Iterator i = allServices().iterator(); i.hasNext();) {
      Element bindings = ((Element) i.next()).getChild("bindingTemplates", UDDI);
      if (bindings != null)
        for (Iterator t = bindings.getChildren("bindingTemplate", UDDI).iterator(); t.hasNext();) {
          Element bt = (Element) t.next();
          if (bt.getAttributeValue("bindingKey").equals(key))
            return bt;
        }
    }
    return null;
  }

  private Element businessInfo(Element be)
  {
    Element bi = el("businessInfo").setAttribute("businessKey", be.getAttributeValue("businessKey"));
    copy(be, bi, "name");
    copy(be, bi, "description");
    Element sis = el("serviceInfos");
    Element services = be.getChild("businessServices", UDDI);
    if (services != null)
      for (Iterator i = services.getChildren("businessService", UDDI).iterator(); i.hasNext();)
        sis.addContent(serviceInfo((Element) i.next()));
    bi.addContent(sis);
    return bi;
  }

  private Element serviceInfo(Element bs)
  {
    Element si = el("serviceInfo").setAttribute("serviceKey", bs.getAttributeValue("serviceKey"))
      .setAttribute("businessKey", bs.getAttributeValue("businessKey"));
    copy(bs, si, "name");
    return si;
  }

  private Element tModelInfo(Element tm)
  {
    Element ti = el("tModelInfo").setAttribute("tModelKey", tm.getAttributeValue("tModelKey"));
    copy(tm, ti, "name");
    return ti;
  }

  private static void copy(Element from, Element to, String name)
  {
    for (Iterator i = from.getChildren(name, UDDI).iterator(); i.hasNext();)
      to.addContent((Element) ((Element) i.next()).clone());
  }

  private Element detail(String name, List entities)
  {
    Element r = reply(name);
    for (Iterator i = entities.iterator(); i.hasNext();)
      r.addContent((Element) ((Element) i.next()).clone());
    return r;
  }

  private Element success()
  {
    return report(0, "E_success", "");
  }

  private Element reply(String name)
  {
    return el(name).setAttribute("generic", "2.0").setAttribute("operator", operator);
  }

  private static Element el(String name)
  {
    return new Element(name, UDDI);
  }

  private static Element firstElement(Element e)
  {
    List kids = e.getChildren();
    return kids.isEmpty() ? null : (Element) kids.get(0);
  }

  private static boolean empty(String s)
  {
    return s == null || s.trim().length() == 0;
  }

  private static boolean same(String a, String b)
  {
    return a == null ? b == null : a.equals(b);
  }
}

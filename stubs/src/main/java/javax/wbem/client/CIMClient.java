// Stand-in for the WBEM client library (outside code): a client of a CIM server speaking CIM-XML
// over HTTP (DSP0200/DSP0201): each operation is one POST of an IMETHODCALL to <host>/cimom.
package javax.wbem.client;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Base64;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMNameSpace;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMQualifier;
import javax.wbem.cim.CIMValue;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CIMClient implements CIMOMHandle
{
	private static final String[] STATUS = { "CIM_ERR_OK", "CIM_ERR_FAILED", "CIM_ERR_ACCESS_DENIED",
		"CIM_ERR_INVALID_NAMESPACE", "CIM_ERR_INVALID_PARAMETER", "CIM_ERR_INVALID_CLASS", "CIM_ERR_NOT_FOUND",
		"CIM_ERR_NOT_SUPPORTED", "CIM_ERR_CLASS_HAS_CHILDREN", "CIM_ERR_CLASS_HAS_INSTANCES",
		"CIM_ERR_INVALID_SUPERCLASS", "CIM_ERR_ALREADY_EXISTS", "CIM_ERR_NO_SUCH_PROPERTY", "CIM_ERR_TYPE_MISMATCH",
		"CIM_ERR_QUERY_LANGUAGE_NOT_SUPPORTED", "CIM_ERR_INVALID_QUERY", "CIM_ERR_METHOD_NOT_AVAILABLE",
		"CIM_ERR_METHOD_NOT_FOUND" };

	private final CIMNameSpace ns;
	private final String auth;
	private int messageId = 0;
	private boolean closed = false;

	public CIMClient(CIMNameSpace ns, UserPrincipal user, PasswordCredential password) throws CIMException
	{
		if (ns == null || ns.getHost() == null)
			throw new CIMException("CIM_ERR_INVALID_PARAMETER", "no host");
		this.ns = ns;
		String up = (user == null ? "" : user.getUserName()) + ":" + (password == null ? "" : password.getUserPassword());
		auth = "Basic " + Base64.getEncoder().encodeToString(up.getBytes(java.nio.charset.StandardCharsets.UTF_8));
	}

	public Enumeration enumerateInstances(CIMObjectPath path, boolean deep, boolean localOnly,
		boolean includeQualifiers, boolean includeClassOrigin, String[] propertyList) throws CIMException
	{
		StringBuffer p = new StringBuffer();
		p.append("<IPARAMVALUE NAME=\"ClassName\"><CLASSNAME NAME=\"").append(esc(path.getObjectName())).append("\"/></IPARAMVALUE>");
		bool(p, "DeepInheritance", deep);
		bool(p, "LocalOnly", localOnly);
		bool(p, "IncludeQualifiers", includeQualifiers);
		bool(p, "IncludeClassOrigin", includeClassOrigin);
		if (propertyList != null) {
			p.append("<IPARAMVALUE NAME=\"PropertyList\"><VALUE.ARRAY>");
			for (int i = 0; i < propertyList.length; i++)
				p.append("<VALUE>").append(esc(propertyList[i])).append("</VALUE>");
			p.append("</VALUE.ARRAY></IPARAMVALUE>");
		}
		return call("EnumerateInstances", path, p.toString()).elements();
	}

	public Enumeration execQuery(CIMObjectPath path, String query, String queryLanguage) throws CIMException
	{
		String p = "<IPARAMVALUE NAME=\"QueryLanguage\"><VALUE>" + esc(queryLanguage) + "</VALUE></IPARAMVALUE>"
			+ "<IPARAMVALUE NAME=\"Query\"><VALUE>" + esc(query) + "</VALUE></IPARAMVALUE>";
		return call("ExecQuery", path, p).elements();
	}

	public void close() throws CIMException
	{
		// Only sets a flag in this stub, and later calls fail with CIM_ERR_FAILED. No connection
		// is held between calls, because each call opens its own HTTP connection.
		closed = true;
	}

	private static void bool(StringBuffer sb, String name, boolean b)
	{
		sb.append("<IPARAMVALUE NAME=\"").append(name).append("\"><VALUE>").append(b ? "TRUE" : "FALSE").append("</VALUE></IPARAMVALUE>");
	}

	private static String esc(String s)
	{
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	/** Sends one intrinsic method call; returns the instances of its IRETURNVALUE. */
	private Vector call(String method, CIMObjectPath path, String params) throws CIMException
	{
		if (closed)
			throw new CIMException("CIM_ERR_FAILED", "client closed");
		String space = path.getNameSpace() != null ? path.getNameSpace() : ns.getNameSpace();
		StringBuffer body = new StringBuffer("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		body.append("<CIM CIMVERSION=\"2.0\" DTDVERSION=\"2.0\"><MESSAGE ID=\"").append(++messageId)
			.append("\" PROTOCOLVERSION=\"1.0\"><SIMPLEREQ><IMETHODCALL NAME=\"").append(method).append("\"><LOCALNAMESPACEPATH>");
		for (StringTokenizer st = new StringTokenizer(space, "/"); st.hasMoreTokens();)
			body.append("<NAMESPACE NAME=\"").append(esc(st.nextToken())).append("\"/>");
		body.append("</LOCALNAMESPACEPATH>").append(params).append("</IMETHODCALL></SIMPLEREQ></MESSAGE></CIM>");
		Document doc;
		try {
			HttpURLConnection c = (HttpURLConnection) new URL(ns.getHost() + "/cimom").openConnection();
			c.setDoOutput(true);
			c.setRequestMethod("POST");
			c.setRequestProperty("Content-Type", "application/xml; charset=\"utf-8\"");
			c.setRequestProperty("CIMOperation", "MethodCall");
			c.setRequestProperty("CIMMethod", method);
			c.setRequestProperty("CIMObject", URLEncoder.encode(space, "UTF-8"));
			c.setRequestProperty("Authorization", auth);
			OutputStream os = c.getOutputStream();
			os.write(body.toString().getBytes("UTF-8"));
			os.close();
			int rc = c.getResponseCode();
			if (rc == HttpURLConnection.HTTP_UNAUTHORIZED || rc == HttpURLConnection.HTTP_FORBIDDEN)
				throw new CIMException("CIM_ERR_ACCESS_DENIED", "HTTP " + rc);
			if (rc != HttpURLConnection.HTTP_OK)
				throw new CIMException("CIM_ERR_FAILED", "HTTP " + rc + " " + c.getResponseMessage());
			InputStream is = c.getInputStream();
			ByteArrayOutputStream bo = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			for (int n; (n = is.read(b)) > 0;)
				bo.write(b, 0, n);
			is.close();
			doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new java.io.ByteArrayInputStream(bo.toByteArray()));
		}
		catch (CIMException e) {
			throw e;
		}
		catch (Exception e) {
			// transport and XML failures; the cause's text (e.g. "Connection refused") is the parameter
			throw new CIMException("XMLERROR", String.valueOf(e.getMessage()));
		}
		NodeList errors = doc.getElementsByTagName("ERROR");
		if (errors.getLength() > 0) {
			Element e = (Element) errors.item(0);
			int code = 1;
			try { code = Integer.parseInt(e.getAttribute("CODE")); } catch (NumberFormatException ex) { }
			throw new CIMException(code >= 0 && code < STATUS.length ? STATUS[code] : "CIM_ERR_FAILED", e.getAttribute("DESCRIPTION"));
		}
		Vector result = new Vector();
		NodeList instances = doc.getElementsByTagName("INSTANCE");
		for (int i = 0; i < instances.getLength(); i++) {
			Element ie = (Element) instances.item(i);
			CIMInstance inst = new CIMInstance(ie.getAttribute("CLASSNAME"));
			CIMObjectPath op = new CIMObjectPath(ie.getAttribute("CLASSNAME"));
			for (Node n = ie.getFirstChild(); n != null; n = n.getNextSibling()) {
				if (!(n instanceof Element) || !((Element) n).getTagName().startsWith("PROPERTY"))
					continue;
				Element pe = (Element) n;
				CIMProperty prop = new CIMProperty(pe.getAttribute("NAME"), value(pe));
				for (Node q = pe.getFirstChild(); q != null; q = q.getNextSibling())
					if (q instanceof Element && ((Element) q).getTagName().equals("QUALIFIER"))
						prop.addQualifier(new CIMQualifier(((Element) q).getAttribute("NAME"), value((Element) q)));
				inst.addProperty(prop);
			}
			// the instance's keys: KEYBINDINGs of the INSTANCENAME next to it, if the reply holds one
			Node parent = ie.getParentNode();
			String pt = parent instanceof Element ? ((Element) parent).getTagName() : "";
			NodeList kb = pt.equals("VALUE.NAMEDINSTANCE") || pt.equals("VALUE.OBJECTWITHPATH")
				? ((Element) parent).getElementsByTagName("KEYBINDING") : null;
			for (int k = 0; kb != null && k < kb.getLength(); k++) {
				Element ke = (Element) kb.item(k);
				NodeList kv = ke.getElementsByTagName("KEYVALUE");
				op.addKey(ke.getAttribute("NAME"), new CIMValue(kv.getLength() > 0 ? kv.item(0).getTextContent() : null));
			}
			inst.setObjectPath(op);
			result.add(inst);
		}
		return result;
	}

	/** The VALUE (a String) or VALUE.ARRAY (a Vector of Strings) directly under e; null if none. */
	private static CIMValue value(Element e)
	{
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (!(n instanceof Element))
				continue;
			Element v = (Element) n;
			if (v.getTagName().equals("VALUE"))
				return new CIMValue(v.getTextContent());
			if (v.getTagName().equals("VALUE.ARRAY")) {
				Vector values = new Vector();
				NodeList vl = v.getElementsByTagName("VALUE");
				for (int i = 0; i < vl.getLength(); i++)
					values.add(vl.item(i).getTextContent());
				return new CIMValue(values);
			}
		}
		return null;
	}
}

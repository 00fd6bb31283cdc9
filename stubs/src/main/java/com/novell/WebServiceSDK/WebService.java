// Replacement for the outside web-service client library of the directory server's management box (eMBox),
// written from its callers. The management box ran on the directory server; here it acts on an LDAP server:
// connect(server, port, ssl) opens ldap[s]://server:port (or the URL of -Dembox.ldap.url), login binds as the
// user (LDAP DN or dotted name such as admin.example), and each published request runs here against that
// server. Repair requests of novell.embox.dsrepair.* check the entries below the server's naming contexts
// (each entry has object classes; each reference in member, uniqueMember, owner, seeAlso, manager, secretary,
// roleOccupant names an entry that exists), send the report as the operation's progress event to the
// subscribers (<DSREPAIR:Message>, EventEnd="true") and append it to the box's log (logger.readlog reads it,
// logger.emptylog empties it). listregisteredemtools lists the tools offered here. Requests an LDAP server has
// nothing to act on (replica rings, time sync, schema epochs, tree merge) answer result code -641 with a message.
package com.novell.WebServiceSDK;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import javax.naming.ldap.LdapName;
import javax.naming.ldap.Rdn;

public class WebService
{
	/** The tools this box offers (listregisteredemtools). */
	public static final String[] TOOLS = { "dsrepair", "logger" };

	private static final String[] REF_ATTRS =
		{ "member", "uniqueMember", "owner", "seeAlso", "manager", "secretary", "roleOccupant" };

	/** The log of each box (LDAP URL), as the management box kept one per server. */
	private static final Map logs = new HashMap();

	private String url;
	private DirContext ctx;
	final Vector subscribers = new Vector();

	public WebService()
	{
	}

	public void setLanguage(WSLanguage[] languages)
	{
	}

	public void connect(String server, String port, boolean ssl) throws WSException
	{
		String u = System.getProperty("embox.ldap.url");
		if (null == u)
		{
			u = (ssl ? "ldaps://" : "ldap://") + server + ":" + port;
		}
		try
		{
			DirContext c = open(u, null, null);
			c.getAttributes("", new String[] { "namingContexts" });
			c.close();
		}
		catch (NamingException e)
		{
			throw new WSException("cannot connect to " + u + ": " + e.getMessage());
		}
		url = u;
		WSDebug.trace("connected " + u);
	}

	public void login(UPLogin login) throws WSException
	{
		if (null == url)
		{
			throw new WSException("not connected");
		}
		try
		{
			DirContext anon = open(url, null, null);
			String dn;
			try
			{
				dn = resolve(anon, login.name);
			}
			finally
			{
				anon.close();
			}
			if (null == dn)
			{
				throw new WSException("no such user: " + login.name);
			}
			ctx = open(url, dn, null == login.password ? "" : login.password);
		}
		catch (NamingException e)
		{
			throw new WSException("login of " + login.name + " failed: " + e.getMessage());
		}
	}

	public void logout(UPLogin login) throws WSException
	{
		closeContext();
	}

	public void disconnect()
	{
		closeContext();
		subscribers.clear();
		url = null;
	}

	public WSPublisher createPublisher(String event, String params)
	{
		return new WSPublisher(this, event, params);
	}

	public WSPublisher createPublisher()
	{
		return new WSPublisher(this, null, null);
	}

	public WSSubscriber createSubscriber()
	{
		WSSubscriber s = new WSSubscriber(this);
		subscribers.addElement(s);
		return s;
	}

	private void closeContext()
	{
		if (null != ctx)
		{
			try
			{
				ctx.close();
			}
			catch (NamingException e)
			{
			}
			ctx = null;
		}
	}

	/** Runs one request; the reply says whether it started, the report comes as progress event. */
	WSMessage run(String event, String params) throws WSException
	{
		if (null == ctx)
		{
			throw new WSException("not logged in");
		}
		WSDebug.trace("publish " + event + " " + params);
		try
		{
			if (event.equals("novell.embox.emtoolsmgr.listregisteredemtools"))
			{
				WSMessage reply = new WSMessage(event, 0, null);
				for (int i = 0; i < TOOLS.length; i++)
				{
					org.w3c.dom.Element tool = reply.getSoapDocument().createElement("EMR:eMTool");
					tool.appendChild(reply.add("EMR:eMToolName", TOOLS[i]));
					reply.getParamsElement().appendChild(tool);
				}
				return reply;
			}
			if (event.equals("logger.readlog"))
			{
				WSMessage reply = new WSMessage(event, 0, null);
				reply.add("logFile", log(null));
				return reply;
			}
			if (event.equals("logger.emptylog"))
			{
				synchronized (logs)
				{
					logs.remove(url);
				}
				return new WSMessage(event, 0, null);
			}
			if (event.startsWith("novell.embox.dsrepair.")
				&& (event.endsWith("checkExternalRefs") || event.endsWith("repairLocalDatabase")
					|| event.endsWith("unattendedFullRepair") || event.endsWith("deleteUnknownLeafObjects")
					|| event.endsWith("repairSingleObject") || event.endsWith("repairSelectedReplica")
					|| event.endsWith("repairEveryReplica")))
			{
				String report = check(event, tag(params, "DSREPAIR:objectDN"));
				log(report);
				WSMessage progress = new WSMessage(event + "Progress", 0, null);
				progress.add("DSREPAIR:Message", report);
				progress.getParamsElement().setAttribute("EventEnd", "true");
				for (Iterator it = new ArrayList(subscribers).iterator(); it.hasNext();)
				{
					WSSubscriber s = (WSSubscriber) it.next();
					for (Iterator e = s.events.iterator(); e.hasNext();)
					{
						if (((String) e.next()).startsWith("novell.embox.dsrepair."))
						{
							s.deliver(progress);
							break;
						}
					}
				}
				return new WSMessage(event, 0, null);
			}
			return new WSMessage(event, -641, event + " is not offered by the LDAP server");
		}
		catch (NamingException e)
		{
			throw new WSException(event + ": " + e.getMessage());
		}
	}

	private String check(String event, String object) throws NamingException
	{
		long start = System.currentTimeMillis();
		List bases = new ArrayList();
		if (null != object)
		{
			String dn = resolve(ctx, object);
			if (null == dn)
			{
				throw new NameNotFoundException("no such object: " + object);
			}
			bases.add(dn);
		}
		else
		{
			bases.addAll(namingContexts(ctx));
		}
		StringBuffer out = new StringBuffer();
		out.append(event.substring(event.lastIndexOf('.') + 1)).append(" on ").append(url)
			.append(" started ").append(new Date(start)).append('\n');
		int entries = 0, refs = 0, errors = 0;
		SearchControls sc = new SearchControls();
		sc.setSearchScope(null == object ? SearchControls.SUBTREE_SCOPE : SearchControls.OBJECT_SCOPE);
		String[] want = new String[REF_ATTRS.length + 1];
		want[0] = "objectClass";
		System.arraycopy(REF_ATTRS, 0, want, 1, REF_ATTRS.length);
		sc.setReturningAttributes(want);
		for (Iterator b = bases.iterator(); b.hasNext();)
		{
			String base = (String) b.next();
			NamingEnumeration en = ctx.search(base, "(objectClass=*)", sc);
			while (en.hasMore())
			{
				SearchResult r = (SearchResult) en.next();
				String dn = r.isRelative() ? join(r.getName(), base) : r.getNameInNamespace();
				entries++;
				Attributes a = r.getAttributes();
				if (null == a.get("objectClass"))
				{
					errors++;
					out.append("Object without class: ").append(dn).append('\n');
				}
				for (int i = 0; i < REF_ATTRS.length; i++)
				{
					Attribute at = a.get(REF_ATTRS[i]);
					for (int j = 0; null != at && j < at.size(); j++)
					{
						refs++;
						String target = String.valueOf(at.get(j));
						if (!exists(target))
						{
							errors++;
							out.append("Reference not found: ").append(dn).append(' ').append(REF_ATTRS[i])
								.append(" -> ").append(target).append('\n');
						}
					}
				}
			}
		}
		out.append("Objects checked: ").append(entries).append('\n');
		out.append("References checked: ").append(refs).append('\n');
		out.append("Errors: ").append(errors).append('\n');
		out.append("Total time: ").append(System.currentTimeMillis() - start).append(" ms");
		return out.toString();
	}

	private boolean exists(String dn) throws NamingException
	{
		try
		{
			ctx.getAttributes(dn, new String[] { "1.1" });
			return true;
		}
		catch (NameNotFoundException e)
		{
			return false;
		}
		catch (javax.naming.InvalidNameException e)
		{
			return false;
		}
	}

	private String log(String add)
	{
		synchronized (logs)
		{
			StringBuffer b = (StringBuffer) logs.get(url);
			if (null == b)
			{
				b = new StringBuffer();
				logs.put(url, b);
			}
			if (null != add)
			{
				b.append(add).append('\n');
			}
			return b.toString();
		}
	}

	private static String tag(String params, String tag)
	{
		if (null == params)
		{
			return null;
		}
		Matcher m = Pattern.compile("<" + tag + ">([^<]*)</" + tag + ">").matcher(params);
		return m.find() && m.group(1).trim().length() > 0 ? m.group(1).trim() : null;
	}

	private static String join(String rel, String base)
	{
		return rel.length() == 0 ? base : rel + "," + base;
	}

	private static DirContext open(String u, String dn, String password) throws NamingException
	{
		Hashtable env = new Hashtable();
		env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
		env.put(Context.PROVIDER_URL, u);
		if (null != dn)
		{
			env.put(Context.SECURITY_AUTHENTICATION, "simple");
			env.put(Context.SECURITY_PRINCIPAL, dn);
			env.put(Context.SECURITY_CREDENTIALS, password);
		}
		return new InitialDirContext(env);
	}

	private static List namingContexts(DirContext c) throws NamingException
	{
		List l = new ArrayList();
		Attribute a = c.getAttributes("", new String[] { "namingContexts" }).get("namingContexts");
		for (int i = 0; null != a && i < a.size(); i++)
		{
			l.add(String.valueOf(a.get(i)));
		}
		return l;
	}

	/** An LDAP DN as it is; a dotted name (".jdoe.staff.example.TREE") = the entry whose RDN values match. */
	static String resolve(DirContext c, String name) throws NamingException
	{
		if (null == name || name.length() == 0)
		{
			return null;
		}
		if (name.indexOf('=') >= 0)
		{
			return name;
		}
		String n = name.startsWith(".") ? name.substring(1) : name;
		String[] parts = n.split("\\.");
		SearchControls sc = new SearchControls();
		sc.setSearchScope(SearchControls.SUBTREE_SCOPE);
		sc.setReturningAttributes(new String[] { "1.1" });
		for (Iterator b = namingContexts(c).iterator(); b.hasNext();)
		{
			String base = (String) b.next();
			NamingEnumeration en = c.search(base, "(cn={0})", new Object[] { parts[0] }, sc);
			while (en.hasMore())
			{
				SearchResult r = (SearchResult) en.next();
				String dn = r.isRelative() ? join(r.getName(), base) : r.getNameInNamespace();
				List rdns = new LdapName(dn).getRdns();
				boolean match = rdns.size() <= parts.length;
				for (int i = 0; match && i < rdns.size(); i++)
				{
					Rdn rdn = (Rdn) rdns.get(rdns.size() - 1 - i);
					match = String.valueOf(rdn.getValue()).equalsIgnoreCase(parts[i]);
				}
				if (match)
				{
					return dn;
				}
			}
		}
		return null;
	}
}

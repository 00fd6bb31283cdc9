// Replacement for the outside web-service client library of the directory server's management box (eMBox),
// written from its callers. The management box ran on the directory server; here it acts on an LDAP server:
// connect(server, port, ssl) opens ldap[s]://server:port (or the URL of -Dembox.ldap.url), login binds as the
// user (LDAP DN or dotted name such as admin.example), and each published request runs here against that
// server. Repair requests of novell.embox.dsrepair.* check the entries below the server's naming contexts
// (each entry has object classes; each reference in member, uniqueMember, owner, seeAlso, manager, secretary,
// roleOccupant names an entry that exists), send the report as the operation's progress event to the
// subscribers (<DSREPAIR:Message>, EventEnd="true") and append it to the box's log (logger.readlog reads it,
// logger.emptylog empties it). The log is a <status-log> of <status> entries, one a line of a report (module,
// log-time in seconds with tz offset, the tool.operation element holding the line); logger.getloginfo /
// setloginfo read and set its file name, maximal size in KB (older entries drop out) and option (append, or
// overwrite: each report replaces the log), logger.start / stop switch the logging on and off. listregisteredemtools lists the tools offered here. Requests an LDAP server has
// nothing to act on (replica rings, time sync, schema epochs) answer result code -641 with a message. Renaming the
// tree (novell.embox.dsmerge.RenameTree) writes the name the tree keeps (ndsTreeName); grafting / merging trees
// copies this server's tree below a container / the root of the tree named (an LDAP server of -Dembox.trees).
// Schema checks (novell.embox.dsschema.*: circular containment, global update, request from tree) read the
// server's subschema entry; the server repairs check each ncpServer's networkAddress; the sync reports
// (reportSyncStatus*, skulkStatus*, syncReplicaImmediately) read each naming context's entries and newest change;
// a replica ring here is the server's one replica: repairing every or one ring checks it as repairEveryReplica does.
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
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.ModificationItem;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import javax.naming.ldap.LdapName;
import javax.naming.ldap.Rdn;

public class WebService
{
	/** The tools this box offers (listregisteredemtools). */
	public static final String[] TOOLS = { "dsrepair", "dsmerge", "dsschema", "logger" };

	private static final String[] REF_ATTRS =
		{ "member", "uniqueMember", "owner", "seeAlso", "manager", "secretary", "roleOccupant" };

	/** The log of each box (LDAP URL), as the management box kept one per server. */
	private static final Map logs = new HashMap();

	/** The log settings of each box (LDAP URL): file name, maximal size in KB, option, state. */
	private static final Map logSettings = new HashMap();

	private String url;
	private DirContext ctx;
	final Vector subscribers = new Vector();

	public WebService()
	{
	}

	/**
	 * The languages are ignored: every reply, message and report is text this class writes,
	 * whereas the library passes them on so the box answers in them.
	 */
	public void setLanguage(WSLanguage[] languages)
	{
	}

	/**
	 * When embox.ldap.url is set, server, port and ssl are ignored; only an anonymous read of the
	 * root entry's namingContexts is tried, and no connection stays open until login.
	 */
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

	/**
	 * The login argument is ignored; only the bound LDAP context is closed, while url and
	 * subscribers stay, so login can follow again without a new connect.
	 */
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
		// Each request runs to its end inside publish on the caller's thread, so its progress
		// event is queued before the reply is returned; with the library the box runs the request
		// and its events follow later.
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
				reply.add("logFile", log(null, null));
				return reply;
			}
			if (event.startsWith("logger.") && !event.equals("logger.emptylog"))
			{
				return logger(event, params);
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
				log(event, report);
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
			if (event.startsWith("novell.embox.dsmerge."))
			{
				return dsmerge(event, params);
			}
			String report = null;
			if (event.equals("novell.embox.dsschema.schemaCircularContainment")
				|| event.equals("novell.embox.dsschema.prepGlobalSchemaUpdate")
				|| event.equals("novell.embox.dsschema.requestSchemaFromTree"))
			{
				report = checkSchema(event);
			}
			else if (event.equals("novell.embox.dsrepair.repairMultipleServersNetAddresses")
				|| event.equals("novell.embox.dsrepair.repairSingleServerNetAddresses"))
			{
				report = checkServers(event, tag(params, "DSREPAIR:serverDN"));
			}
			else if (event.startsWith("novell.embox.dsrepair.reportSyncStatus")
				|| event.startsWith("novell.embox.dsrepair.skulkStatus")
				|| event.equals("novell.embox.dsrepair.syncReplicaImmediately"))
			{
				report = syncStatus(event, tag(params, "DSREPAIR:partitionDN"));
			}
			else if (event.equals("novell.embox.dsrepair.repairRingEveryReplica")
				|| event.equals("novell.embox.dsrepair.repairSelectedRing"))
			{
				// each ring here is one replica, this server's: repairing the ring checks that replica
				report = check(event, null);
			}
			if (null != report)
			{
				log(event, report);
				String tool = event.substring(0, event.lastIndexOf('.') + 1);
				WSMessage progress = new WSMessage(event + "Progress", 0, null);
				progress.add(tool.endsWith(".dsschema.") ? "DSSCHEMA:Message" : "DSREPAIR:Message", report);
				progress.getParamsElement().setAttribute("EventEnd", "true");
				for (Iterator it = new ArrayList(subscribers).iterator(); it.hasNext();)
				{
					WSSubscriber s = (WSSubscriber) it.next();
					for (Iterator e = s.events.iterator(); e.hasNext();)
					{
						if (((String) e.next()).startsWith(tool))
						{
							s.deliver(progress);
							break;
						}
					}
				}
				return new WSMessage(event, 0, null);
			}
			// Any event not matched above answers result code -641 with a message instead of being
			// passed on to a tool, whereas the library sends any event name on to the box.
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

	/** The server's schema (its subschema entry): each class's superclasses and attributes are defined, no class is its own superclass. */
	private String checkSchema(String event) throws NamingException
	{
		long start = System.currentTimeMillis();
		Attribute sub = ctx.getAttributes("", new String[] { "subschemaSubentry" }).get("subschemaSubentry");
		String dn = null == sub ? "cn=Subschema" : String.valueOf(sub.get());
		Attributes a = ctx.getAttributes(dn, new String[] { "objectClasses", "attributeTypes" });
		Map attrs = new HashMap(), classes = new HashMap();
		Attribute at = a.get("attributeTypes");
		for (int i = 0; null != at && i < at.size(); i++)
		{
			for (Iterator n = names(String.valueOf(at.get(i)), "NAME").iterator(); n.hasNext();)
			{
				attrs.put(((String) n.next()).toLowerCase(), Boolean.TRUE);
			}
		}
		Attribute oc = a.get("objectClasses");
		for (int i = 0; null != oc && i < oc.size(); i++)
		{
			String def = String.valueOf(oc.get(i));
			for (Iterator n = names(def, "NAME").iterator(); n.hasNext();)
			{
				classes.put(((String) n.next()).toLowerCase(), def);
			}
		}
		StringBuffer out = new StringBuffer();
		out.append(event.substring(event.lastIndexOf('.') + 1)).append(" on ").append(url).append(" (").append(dn)
			.append(") started ").append(new Date(start)).append('\n');
		int errors = 0;
		for (Iterator c = classes.keySet().iterator(); c.hasNext();)
		{
			String name = (String) c.next();
			String def = (String) classes.get(name);
			for (Iterator s = names(def, "SUP").iterator(); s.hasNext();)
			{
				String sup = (String) s.next();
				if (!classes.containsKey(sup.toLowerCase()))
				{
					errors++;
					out.append("Class ").append(name).append(": superclass not defined: ").append(sup).append('\n');
				}
			}
			List seen = new ArrayList();
			for (String cur = name; null != cur && classes.containsKey(cur);)
			{
				if (seen.contains(cur))
				{
					errors++;
					out.append("Class ").append(name).append(": circular superclass chain ").append(seen).append('\n');
					break;
				}
				seen.add(cur);
				List sups = names((String) classes.get(cur), "SUP");
				cur = sups.isEmpty() ? null : ((String) sups.get(0)).toLowerCase();
			}
			List used = names(def, "MUST");
			used.addAll(names(def, "MAY"));
			for (Iterator u = used.iterator(); u.hasNext();)
			{
				String attr = (String) u.next();
				if (!attrs.containsKey(attr.toLowerCase()))
				{
					errors++;
					out.append("Class ").append(name).append(": attribute not defined: ").append(attr).append('\n');
				}
			}
		}
		out.append("Attribute definitions: ").append(null == at ? 0 : at.size()).append('\n');
		out.append("Class definitions: ").append(null == oc ? 0 : oc.size()).append('\n');
		out.append("Errors: ").append(errors).append('\n');
		out.append("Total time: ").append(System.currentTimeMillis() - start).append(" ms");
		return out.toString();
	}

	/** The names after a keyword of a schema definition: "SUP top" or "MUST ( cn $ sn )". */
	private static List names(String def, String keyword)
	{
		List l = new ArrayList();
		Matcher m = Pattern.compile("\\s" + keyword + "\\s+(\\([^)]*\\)|'[^']*'|\\S+)").matcher(def);
		if (m.find())
		{
			String[] p = m.group(1).replaceAll("[()'$]", " ").trim().split("\\s+");
			for (int i = 0; i < p.length; i++)
			{
				if (p[i].length() > 0)
				{
					l.add(p[i]);
				}
			}
		}
		return l;
	}

	/** The servers (ncpServer entries, or the one named): each has a network address and it resolves. */
	private String checkServers(String event, String server) throws NamingException
	{
		long start = System.currentTimeMillis();
		StringBuffer out = new StringBuffer();
		out.append(event.substring(event.lastIndexOf('.') + 1)).append(" on ").append(url)
			.append(" started ").append(new Date(start)).append('\n');
		SearchControls sc = new SearchControls();
		sc.setReturningAttributes(new String[] { "networkAddress" });
		List bases = new ArrayList();
		if (null != server)
		{
			String dn = resolve(ctx, server);
			if (null == dn)
			{
				throw new NameNotFoundException("no such server: " + server);
			}
			bases.add(dn);
			sc.setSearchScope(SearchControls.OBJECT_SCOPE);
		}
		else
		{
			bases.addAll(namingContexts(ctx));
			sc.setSearchScope(SearchControls.SUBTREE_SCOPE);
		}
		int servers = 0, errors = 0;
		for (Iterator b = bases.iterator(); b.hasNext();)
		{
			String base = (String) b.next();
			NamingEnumeration en = ctx.search(base, "(objectClass=ncpServer)", sc);
			while (en.hasMore())
			{
				SearchResult r = (SearchResult) en.next();
				String dn = r.isRelative() ? join(r.getName(), base) : r.getNameInNamespace();
				servers++;
				Attribute na = r.getAttributes().get("networkAddress");
				if (null == na || 0 == na.size())
				{
					errors++;
					out.append("Server ").append(dn).append(": no network address\n");
				}
				for (int i = 0; null != na && i < na.size(); i++)
				{
					String addr = String.valueOf(na.get(i));
					try
					{
						out.append("Server ").append(dn).append(": ").append(addr).append(" -> ")
							.append(java.net.InetAddress.getByName(addr.contains("://") ? java.net.URI.create(addr).getHost() : addr).getHostAddress()).append('\n');
					}
					catch (java.net.UnknownHostException e)
					{
						errors++;
						out.append("Server ").append(dn).append(": address does not resolve: ").append(addr).append('\n');
					}
				}
			}
		}
		out.append("Servers checked: ").append(servers).append('\n');
		out.append("Errors: ").append(errors).append('\n');
		out.append("Total time: ").append(System.currentTimeMillis() - start).append(" ms");
		return out.toString();
	}

	/** The replicas this server holds (its naming contexts, or the one named): entries and newest change. */
	private String syncStatus(String event, String partition) throws NamingException
	{
		long start = System.currentTimeMillis();
		List bases = new ArrayList();
		if (null != partition)
		{
			String dn = resolve(ctx, partition);
			for (Iterator n = namingContexts(ctx).iterator(); null == dn && n.hasNext();)
			{
				String nc = (String) n.next();
				if (nc.replaceAll("[a-zA-Z]+=", "").replace(',', '.').equalsIgnoreCase(partition.replaceFirst("^\\.", "")))
				{
					dn = nc;
				}
			}
			if (null == dn)
			{
				throw new NameNotFoundException("no such partition: " + partition);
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
		SearchControls sc = new SearchControls();
		sc.setSearchScope(SearchControls.SUBTREE_SCOPE);
		sc.setReturningAttributes(new String[] { "entryCSN", "modifyTimestamp" });
		for (Iterator b = bases.iterator(); b.hasNext();)
		{
			String base = (String) b.next();
			int entries = 0;
			String csn = "", modified = "";
			NamingEnumeration en = ctx.search(base, "(objectClass=*)", sc);
			while (en.hasMore())
			{
				Attributes a = ((SearchResult) en.next()).getAttributes();
				entries++;
				Attribute c = a.get("entryCSN"), m = a.get("modifyTimestamp");
				if (null != c && String.valueOf(c.get()).compareTo(csn) > 0)
				{
					csn = String.valueOf(c.get());
				}
				if (null != m && String.valueOf(m.get()).compareTo(modified) > 0)
				{
					modified = String.valueOf(m.get());
				}
			}
			out.append("Partition ").append(base).append(": replica on ").append(url)
				.append(" (the only replica: nothing to synchronize with)\n");
			out.append("  Entries: ").append(entries).append(", last change ").append(modified)
				.append(", change state ").append(csn).append('\n');
		}
		out.append("Partitions: ").append(bases.size()).append('\n');
		// Errors is always 0 here: the report only counts entries and reads the newest change of
		// each naming context, and it compares no replicas.
		out.append("Errors: 0\n");
		out.append("Total time: ").append(System.currentTimeMillis() - start).append(" ms");
		return out.toString();
	}

	/**
	 * Tree merge requests (novell.embox.dsmerge.*), run as the user they name. RenameTree writes the name the tree
	 * keeps (ndsTreeName of the server's first naming context, read by the directory client as the tree's name)
	 * and sends the report to the subscribers as its progress event.
	 */
	private WSMessage dsmerge(final String event, final String params) throws NamingException
	{
		String report;
		if (event.matches("novell\\.embox\\.dsmerge\\.PrepareFor(Graft|Merge)Tree"))
		{
			// the box answers the request, then checks: the poll of the publishing request finds the step running,
			// the progress panel's poll gets the report and starts the graft / merge
			WSMessage progress;
			try
			{
				String done = copyTree(event, params);
				log(event, done);
				progress = new WSMessage(event + "Progress", 0, null);
				progress.add("DSMERGE:Message", done);
			}
			catch (Exception e)
			{
				progress = new WSMessage(event + "Progress", -641, event + ": " + e.getMessage());
			}
			progress.getParamsElement().setAttribute("EventEnd", "true");
			for (Iterator it = new ArrayList(subscribers).iterator(); it.hasNext();)
			{
				WSSubscriber s = (WSSubscriber) it.next();
				if (s.events.contains(event + "Progress"))
				{
					s.deliverAfterNextPoll(progress);
				}
			}
			return new WSMessage(event, 0, null);
		}
		if (event.matches("novell\\.embox\\.dsmerge\\.(Graft|Merge)Tree"))
		{
			report = copyTree(event, params);
		}
		else if (!event.equals("novell.embox.dsmerge.RenameTree"))
		{
			return new WSMessage(event, -641, event + " is not offered by the LDAP server");
		}
		else
		{
			report = renameTree(event, params);
			if (null == report)
			{
				return new WSMessage(event, -641, "the user and the new tree name are required");
			}
		}
		log(event, report);
		WSMessage progress = new WSMessage(event + "Progress", 0, null);
		progress.add("DSMERGE:Message", report);
		progress.getParamsElement().setAttribute("EventEnd", "true");
		for (Iterator it = new ArrayList(subscribers).iterator(); it.hasNext();)
		{
			WSSubscriber s = (WSSubscriber) it.next();
			if (s.events.contains(event + "Progress"))
			{
				s.deliver(progress);
			}
		}
		return new WSMessage(event, 0, null);
	}

	/** Renaming: the name the tree keeps (ndsTreeName of the first naming context); null without user or name. */
	private String renameTree(String event, String params) throws NamingException
	{
		String name = xml(tag(params, "DSMERGE:newTreeName"));
		String user = resolve(ctx, xml(tag(params, "DSMERGE:user")));
		if (null == name || null == user)
		{
			return null;
		}
		DirContext as = open(url, user, xml(tag(params, "DSMERGE:userPassword")));
		String report;
		try
		{
			String nc = (String) namingContexts(as).get(0);
			Attributes a = as.getAttributes(nc, new String[] { "objectClass" });
			String old = treeName(as);
			List mods = new ArrayList();
			if (!a.get("objectClass").contains("ndsTreeRoot"))
			{
				mods.add(new ModificationItem(DirContext.ADD_ATTRIBUTE, new BasicAttribute("objectClass", "ndsTreeRoot")));
			}
			mods.add(new ModificationItem(DirContext.REPLACE_ATTRIBUTE, new BasicAttribute("ndsTreeName", name)));
			as.modifyAttributes(nc, (ModificationItem[]) mods.toArray(new ModificationItem[0]));
			report = "Tree " + old + " renamed to " + name + " (" + nc + " on " + url + ")";
		}
		finally
		{
			as.close();
		}
		return report;
	}

	/** The tree's name: the name it keeps (ndsTreeName of its first naming context), else the naming context's value + "_TREE". */
	private static String treeName(DirContext c) throws NamingException
	{
		String nc = (String) namingContexts(c).get(0);
		Attribute kept = c.getAttributes(nc, new String[] { "ndsTreeName" }).get("ndsTreeName");
		LdapName n = new LdapName(nc);
		return null != kept ? String.valueOf(kept.get()) : String.valueOf(n.getRdn(n.size() - 1).getValue()).toUpperCase() + "_TREE";
	}

	/**
	 * Grafting / merging: copies this tree's entries (the server's first naming context) below the target tree's
	 * container (graft) or its root (merge), as the target tree's user. The target tree is the LDAP server of the
	 * setting embox.trees (URLs) whose tree name matches. The PrepareFor* requests check the logins and the place
	 * and count the entries.
	 */
	private String copyTree(String event, String params) throws NamingException
	{
		String name = xml(tag(params, "DSMERGE:targetTreeName"));
		String target = null;
		String[] urls = System.getProperty("embox.trees", "").split("[ ,]+");
		for (int i = 0; null == target && i < urls.length; i++)
		{
			if (urls[i].length() > 0)
			{
				DirContext c = open(urls[i], null, null);
				target = treeName(c).equalsIgnoreCase(String.valueOf(name)) ? urls[i] : null;
				c.close();
			}
		}
		if (null == target)
		{
			throw new NameNotFoundException("tree " + name + " is not known here (embox.trees)");
		}
		DirContext to = open(target, null, null);
		String user = resolve(to, xml(tag(params, "DSMERGE:targetTreeUser")));
		to.close();
		if (null == user)
		{
			throw new NameNotFoundException("no such user in tree " + name);
		}
		to = open(target, user, xml(tag(params, "DSMERGE:targetTreeUserPassword")));
		try
		{
			String container = xml(tag(params, "DSMERGE:targetTreeContainer"));
			String under = event.endsWith("MergeTree") || null == container ? (String) namingContexts(to).get(0) : resolve(to, container);
			if (null == under)
			{
				throw new NameNotFoundException("no such container in tree " + name + ": " + container);
			}
			to.getAttributes(under, new String[] { "1.1" });
			String nc = (String) namingContexts(ctx).get(0);
			LdapName base = new LdapName(nc);
			SearchControls sc = new SearchControls();
			sc.setSearchScope(SearchControls.SUBTREE_SCOPE);
			List entries = new ArrayList();
			NamingEnumeration en = ctx.search(nc, "(objectClass=*)", sc);
			while (en.hasMore())
			{
				SearchResult r = (SearchResult) en.next();
				entries.add(new Object[] { new LdapName(r.isRelative() ? join(r.getName(), nc) : r.getNameInNamespace()), r.getAttributes() });
			}
			entries.sort((a, b) -> ((LdapName) ((Object[]) a)[0]).size() - ((LdapName) ((Object[]) b)[0]).size());
			String what = "Tree " + treeName(ctx) + " (" + nc + " on " + url + ")";
			String where = " below " + under + " of tree " + name + " (" + target + ")";
			if (event.contains("PrepareFor"))
			{
				return what + ": " + entries.size() + " entries to copy" + where;
			}
			for (Iterator it = entries.iterator(); it.hasNext();)
			{
				Object[] e = (Object[]) it.next();
				LdapName dn = new LdapName(under);
				dn.addAll(((LdapName) e[0]).getSuffix(base.size() - 1));
				to.createSubcontext(dn, (Attributes) e[1]).close();
			}
			return what + ": " + entries.size() + " entries copied" + where;
		}
		finally
		{
			to.close();
		}
	}

	/** A value of the request's XML as text (the tasks escape & < > " '). */
	private static String xml(String v)
	{
		return null == v ? null : v.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'")
			.replace("&amp;", "&");
	}

	/** The box's log settings: file name, maximal size in KB, option (append / overwrite), state (start / stop). */
	private String[] logSettings()
	{
		String[] set = (String[]) logSettings.get(url);
		if (null == set)
		{
			set = new String[] { "dsrepair.log", "1024", "append", "start" };
			logSettings.put(url, set);
		}
		return set;
	}

	/** Appends the lines of a report of the operation (event) to the box's log; answers the log. */
	private String log(String event, String add)
	{
		synchronized (logs)
		{
			StringBuffer b = (StringBuffer) logs.get(url);
			if (null == b)
			{
				b = new StringBuffer();
				logs.put(url, b);
			}
			String[] set = logSettings();
			if (null != add && "start".equals(set[3]))
			{
				if ("overwrite".equals(set[2]))
				{
					b.setLength(0);
				}
				String op = event.startsWith("novell.embox.") ? event.substring("novell.embox.".length()) : event;
				long now = System.currentTimeMillis();
				String head = "<status><module>" + op.substring(0, op.indexOf('.') < 0 ? op.length() : op.indexOf('.'))
					+ "</module><log-time tz=\"" + java.util.TimeZone.getDefault().getOffset(now) / 1000 + "\">" + now / 1000
					+ "</log-time><" + op + ">";
				String[] lines = add.split("\n");
				for (int i = 0; i < lines.length; i++)
				{
					if (lines[i].trim().length() > 0)
					{
						b.append(head).append(lines[i].replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"))
							.append("</").append(op).append("></status>\n");
					}
				}
				// Whole status entries drop from the front until the text fits; the limit counts
				// characters, not bytes, and if one entry alone is larger than the limit, the log
				// ends up empty.
				int max = Integer.parseInt(set[1]) * 1024;
				while (b.length() > max)
				{
					int next = b.indexOf("<status>", 1);
					b.delete(0, next < 0 ? b.length() : next);
				}
			}
			return "<status-log>\n" + b + "</status-log>\n";
		}
	}

	/** The logger's requests on the log's settings and state (readlog, emptylog: see run). */
	private WSMessage logger(String event, String params)
	{
		synchronized (logs)
		{
			String[] set = logSettings();
			WSMessage reply = new WSMessage(event, 0, null);
			if (event.equals("logger.setloginfo"))
			{
				String file = tag(params, "logFile"), size = tag(params, "logSize"), option = tag(params, "logOption");
				if (null == file || null == size || !size.matches("[1-9][0-9]{0,6}"))
				{
					return new WSMessage(event, -641, "the log file's name and size (KB) are required");
				}
				set[0] = xml(file);
				set[1] = size;
				set[2] = "overwrite".equals(option) ? "overwrite" : "append";
			}
			else if (event.equals("logger.start") || event.equals("logger.stop"))
			{
				set[3] = event.substring("logger.".length());
			}
			else if (!event.equals("logger.getloginfo") && !event.equals("logger.getloggerstate"))
			{
				return new WSMessage(event, -641, event + " is not offered by the LDAP server");
			}
			StringBuffer b = (StringBuffer) logs.get(url);
			reply.add("logFile", set[0]);
			reply.add("logSize", set[1]);
			reply.add("logOption", set[2]);
			reply.add("logCurrentSize", String.valueOf((null == b ? 0 : b.length() + 1023) / 1024));
			reply.add("logState", set[3]);
			return reply;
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
			NamingEnumeration en = c.search(base, "(|(cn={0})(ou={0})(o={0}))", new Object[] { parts[0] }, sc);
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

/*
 * Keeps a graph of named cycle events, where each cycle container lists its masters and its
 * clients under a root container named "None". It also keeps a set of text file scanners that can
 * be found by name or by tag. trigger marks a cycle and every cycle below it. assemble first calls
 * disassemble, which tears down triggered cycles with clients before masters, assembles the IP
 * address cycle, regenerates dirty text files and then assembles the InitIPSys cycle. assemble
 * then prepares and assembles the remaining cycles with masters before clients. Containers, tags
 * and scanners live in three hashtables shared by all methods, and every return from assemble
 * clears the transaction executer's cycle lock.
 */
package com.valrotec.server;

import com.valrotec.client.ApplianceFileStringReader;
import com.valrotec.client.DEBUG;

import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class ApplianceCycleManager implements BaseServerConstants
{

/**
 * Global setting name; any non-null value stored under it turns on the debug output guarded by
 * isCycleLogging.
 */
public static final String CYCLE_LOGGING = "CycleLogging";

/**
 * Keys are the exact strings passed to getContainer; the root is stored under "None".
 */
private Hashtable m_htContainers;		// cycle containers by name
/**
 * Keys are trimmed and lowercased by registerTagHandler and queryTagHandler.
 */
private Hashtable m_htTags;				// tag handlers by tag
private Hashtable m_htTextFiles;		// text file scanners by name
/**
 * The four special cycles are filled in by registerCycle by name and are handled outside the
 * generic passes of assemble and disassemble.
 */
private TAPCycleEventBase m_aceWebServer;
private TAPCycleEventBase m_aceIPAddress;
private TAPCycleEventBase m_aceNetware;
private TAPCycleEventBase m_aceInitIPSys;

public
ApplianceCycleManager()
	{
	m_htContainers = new Hashtable();
	m_htTags = new Hashtable();
	m_htTextFiles = new Hashtable();
	m_aceWebServer = null;
	m_aceIPAddress = null;
	m_aceNetware = null;
	m_aceInitIPSys = null;

	// ensure textbase folder exists
	File fh = new File ("sys:/etc/applianc/textbase/".replace('\\', File.separatorChar));
	// mkdirs creates any missing parent folders and returns false without throwing when the folder
	// already exists; the result is ignored.
	fh.mkdirs();
	}

public boolean
isCycleLogging()
	{
	return null != ServerApplication.getGlobalSettingsValue(CYCLE_LOGGING);
	}

public void
registerCycle(TAPCycleEventBase ce)
	{
	if ( null == ce )
		throw new IllegalArgumentException("TAPCycleEventBase null");

	// setEvent throws IllegalStateException when the container already holds an event, so a
	// repeated registration fails before any special field is touched.
	String n = ce.getEventName();
	getContainer(n).setEvent(ce);
	// The null checks keep only the first registered cycle whose name matches, ignoring case.
	if ( null == m_aceWebServer && n.equalsIgnoreCase("CycleApache") )
		{
		if ( isCycleLogging() )
			DEBUG.snoop("registering CYCLE APACHE");
		m_aceWebServer = ce;
		}
	else if ( null == m_aceIPAddress && n.equalsIgnoreCase("CycleIPAddresses") )
		{
		if ( isCycleLogging() ) 
			DEBUG.snoop("registering CYCLE IPADDRESSES");
		m_aceIPAddress = ce;
		}
	else if ( null == m_aceNetware && n.equalsIgnoreCase("CycleNetware") )
		{
		if ( isCycleLogging() ) 
			DEBUG.snoop("registering CYCLE NETWARE");
		m_aceNetware = ce;
		}
	else if ( null == m_aceInitIPSys && n.equalsIgnoreCase("CycleInitIPSys") )
		{
		if ( isCycleLogging() ) 
			DEBUG.snoop("registering CYCLE INITIPSYS");
		m_aceInitIPSys = ce;
		}
	}

public void
registerTextFileScanner(TAPTextFileScanner tis)
	{
	if ( null == tis )
		throw new IllegalArgumentException("TAPTextFileScanner null");

	// Scanner names are trimmed and lowercased, so " Hosts" and "hosts" collide and the second one
	// throws IllegalStateException.
	String a = tis.getName().trim().toLowerCase();
	if ( null != m_htTextFiles.get(a) )
		throw new IllegalStateException();

	m_htTextFiles.put(a, tis);
	((ApplianceFileStringReader)tis).markDirty();
	}

public void
registerTagHandler(String a, TAPTagHandlerBase th)
	{
	if ( null == a )
		throw new IllegalArgumentException("TAG is null");

	if ( null == th )
		throw new IllegalArgumentException("TAPTagHandlerBase is null");

	// Tags are normalized the same way queryTagHandler looks them up, so a duplicate differing
	// only in case or spaces is rejected.
	String t = a.trim().toLowerCase();
	if ( null != m_htTags.get(t) )
		throw new IllegalStateException("Duplicate tag: " + t);
	
	m_htTags.put(t, th);
	}

TAPTagHandlerBase
queryTagHandler(String a)
	{
	// Returns null for an unknown tag; a null argument throws NullPointerException from trim.
	return (TAPTagHandlerBase)m_htTags.get(a.trim().toLowerCase());	
	}

public TAPTextFileScanner
findTag(String a)
	{
	// An exact scanner name wins; otherwise the first scanner in hashtable order whose own findTag
	// accepts the normalized tag is returned, or null.
	String t = a.trim().toLowerCase();

	// match name first
	TAPTextFileScanner candidate = (TAPTextFileScanner)m_htTextFiles.get(t);
	if ( null != candidate )
		return candidate;

	// loop all file scanners and find match
	Enumeration ee = m_htTextFiles.elements();
	// The update clause sets candidate to null only after an iteration that did not break, so a
	// match keeps its scanner and an exhausted loop leaves null.
	for ( ; ee.hasMoreElements(); candidate = null )
		{
		candidate = (TAPTextFileScanner)ee.nextElement();
		if ( candidate.findTag(t) )
			break;
		}

	return candidate;
	}

public void
registerTagLink(String t, String i)
	{
	TAPTextFileScanner tfs = findTag(t);
	// A tag that matches no scanner is ignored without error.
	if ( null != tfs )
		tfs.addLink(i);
	}

public TAPTextFileModifier
modifyTextFileScannerBase(String t)
	{
	TAPTextFileScanner tfs = findTag(t);
	// Null tells the caller that no scanner name or tag matched.
	if ( null == tfs )
		return null;

	return new TAPTextFileModifier(tfs);
	}

public void
assemble()
	{
	// disassemble returns true only when a failing Netware cycle asked for a halt, and then
	// nothing is assembled.
	if ( disassemble() )
		{
		ApplianceTransactionExecuter.clearCycleLockValue();
		return;
		}

	// traverseCycles lists clients before their masters, so walking from the end prepares masters
	// first; for None to A to B the list is [b, a] and a is handled before b.
	Vector vt = traverseCycles(true);

	// first pass try to update settings
	for ( int x = vt.size() -1; x >= 0; x-- )
		{
		String s = (String)vt.elementAt(x);

		TAPCycleContainer tcc = getContainer(s);
		TAPCycleEventBase ce = tcc.getEvent();
		if ( null == ce )
			continue;
			
		if ( isCycleLogging() )
			DEBUG.snoop("Allow assembly setting resolution: " + ce.getEventName());
	
		// skip the IPAddress cycle
		if ( ce == m_aceIPAddress )
			{
			if ( isCycleLogging() )
				DEBUG.snoop("Skip assembly setting resolution: " + ce.getEventName());
			continue;
			}

		// skip the InitIPSys cycle
		if ( ce == m_aceInitIPSys )
			{
			if ( isCycleLogging() )
				DEBUG.snoop("Skip assembly setting resolution: " + ce.getEventName());
			continue;
			}
	
		try
			{
			// A failed preparation is only logged; assembly of that cycle is still attempted in
			// the next pass.
			ce.prepareAssembly();
			}
		catch ( Exception e )
			{
			DEBUG.snoop("Exception preparing assembly for: " + ce.getEventName());
			DEBUG.snoop(e);
			}
		}

	// second pass <cycle> any unassembled clients
	boolean b = false;
	for ( int x = vt.size() -1; x >= 0; x-- )
		{
		String s = (String)vt.elementAt(x);

		TAPCycleContainer tcc = getContainer(s);
		TAPCycleEventBase ce = tcc.getEvent();
		if ( null == ce )
			continue;

		if ( isCycleLogging() )
			DEBUG.snoop("Trying to assemble: " + ce.getEventName());

		// Cycles that report themselves assembled are left alone, so only cycles torn down or
		// never built are rebuilt.
		if ( false == ce.isAssembled() )
			{
			// skip the IPAddress cycle
			if ( ce == m_aceIPAddress )
				{
				if ( isCycleLogging() )
					DEBUG.snoop("Skipping assemble for: " + ce.getEventName());
				continue;
				}

			// skip the InitIPSys cycle
			if ( ce == m_aceInitIPSys )
				{
				if ( isCycleLogging() )
					DEBUG.snoop("Skipping assemble for: " + ce.getEventName());
				continue;
				}
					
			if ( isCycleLogging() )
				DEBUG.snoop("Assembling: " + ce.getEventName());

			try
				{
				b = ce.assembleACMClient();
				}
			catch ( Exception e )
				{
				DEBUG.snoop("Exception assembling: " + ce.getEventName());
				DEBUG.snoop(e);
				b = false;
				}
			finally
				{
				// abort
				if ( !b )
					{
					if ( isCycleLogging() )
						DEBUG.snoop("Cycle Manager - assemble aborted: " + ce.getEventName());

					ApplianceTransactionExecuter.clearCycleLockValue();
					return;
					}
				}
			}
		else
			{
			if ( isCycleLogging() )
				DEBUG.snoop("Already assembled: " + ce.getEventName());
			}
		
		} // end foreach cycle


	// remove locking flag
	ApplianceTransactionExecuter.clearCycleLockValue();

	// Reached only when every remaining cycle assembled or was already assembled.
	ApplianceTransactionExecuter.eventCustom("#custom assemble all", null, null, -1, null);
	return;
	}

public boolean
disassemble()
	{
	// update files that are linked to other files
	Enumeration ekk = m_htTextFiles.elements();
	for ( ; ekk.hasMoreElements(); )
		{
		TAPTextFileScanner tfs = (TAPTextFileScanner)ekk.nextElement();
		ApplianceFileStringReader afc = (ApplianceFileStringReader)tfs;
		// Dirty scanners pass on their links before cycle preparation, while their own
		// regeneration happens further down.
		if ( afc.isDirty() )
			tfs.generateLinkedEvents();
		}

	// Walking forward tears down clients before the masters they depend on.
	Vector vt = traverseCycles(true);
	boolean b = false;
	boolean shutdown = false;

	// prepare all assigned cycles for disassembly
	for ( int x = 0; x < vt.size(); x++ )
		{
		String s = (String)vt.elementAt(x);
		TAPCycleContainer tcc = getContainer(s);
		TAPCycleEventBase ce = tcc.getEvent();
		if ( null == ce )
			continue;

		if ( isCycleLogging() )
			{
			}

		try
			{
			// Every cycle with an event is prepared, whether or not it is triggered; exceptions
			// are logged and the loop continues.
			ce.prepareDisassembly();
			}
		catch ( Exception e )
			{
			DEBUG.snoop("Exception preparing disassembly for: " + ce.getEventName());
			DEBUG.snoop(e);
			}
		}

	// disassemble triggered cycles
	for ( int x = 0; x < vt.size(); x++ )
		{
		TAPCycleEventBase ce = getContainer((String)vt.elementAt(x)).getEvent();
		if ( null == ce )
			continue;

		if ( isCycleLogging() )
			{
			}

		// Only triggered cycles are disassembled.
		if ( ce.isTriggered() )
			{
			if ( isCycleLogging() )
				{
				}

			try
				{
				// b is set on both the normal and the exception path, so the finally block always
				// sees this cycle's result.
				b = ce.disassembleACMClient();
				}
			catch ( Exception e )
				{
				DEBUG.snoop("Exception disassembling: " + ce.getEventName());
				DEBUG.snoop(e);
				b = false;
				}
			finally
				{
				// abort
				if ( !b )
					{					
					// a failing Netware cycle halts the cycle manager instead of aborting
					if ( ce.getEventName().equalsIgnoreCase("CycleNetware") )
						{
						DEBUG.snoop("Netware cycle is causing the cycle manager to halt");
						shutdown = true;
						}
					else
						{
						if ( isCycleLogging() )
							DEBUG.snoop("disassemble (within assemble) aborted: " + ce.getEventName());

						return false;
						}
					}
				}
			}
		}

	// lastly we may have shutdown the server (2 = halt)
	if ( 2 == ApplianceTransactionExecuter.getShutdown() )
		{
		System.out.println("ACM.Disassemble: Halt command was issued.");
		return shutdown;
		}
	
	// first pass try to update settings
	if ( null != m_aceIPAddress )
		{
		try
			{
			m_aceIPAddress.prepareAssembly();
			}
		catch ( Exception e )
			{
			DEBUG.snoop("Exception preparing assembly: " + m_aceIPAddress.getEventName());
			DEBUG.snoop(e);
			}
		}

	if ( null != m_aceIPAddress && !m_aceIPAddress.isAssembled() )
		{
		if ( isCycleLogging() )
			DEBUG.snoop("Assembling: " + m_aceIPAddress.getEventName());

		try
			{
			b = m_aceIPAddress.assembleACMClient();
			}
		catch ( Exception e )
			{
			DEBUG.snoop("Exception assembling: " + m_aceIPAddress.getEventName());
			DEBUG.snoop(e);
			b = false;
			}
		finally
			{
			// abort
			if ( !b )
				{
				DEBUG.snoop("assemble cycle aborted: " + m_aceIPAddress.getEventName());

				// Returning false here skips file regeneration and InitIPSys, but assemble still
				// continues with the other cycles.
				return false;
				}
			}
		}

	ApplianceTransactionExecuter.eventCustom("#custom assemble", null, null, -1, null);

	// setting files
	ekk = m_htTextFiles.elements();
	for ( ; ekk.hasMoreElements(); )
		{
		TAPTextFileScanner tfs = (TAPTextFileScanner)ekk.nextElement();
		if ( isCycleLogging() )
			DEBUG.snoop("Checking TextFileScanner for " + tfs.getClass().getName());

		ApplianceFileStringReader afc = (ApplianceFileStringReader)tfs;
		// generate runs only for scanners still marked dirty, such as one just registered or one
		// touched by trigger.
		if ( afc.isDirty() )
			tfs.generate(false);
		}

	// initipsys
	if ( null != m_aceInitIPSys )
		{
		try
			{
			m_aceInitIPSys.prepareAssembly();
			}
		catch ( Exception e )
			{
			DEBUG.snoop("Exception preparing assembly: " + m_aceInitIPSys.getEventName());
			DEBUG.snoop(e);
			}
		}

	if ( null != m_aceInitIPSys && !m_aceInitIPSys.isAssembled() )
		{
		if ( isCycleLogging() )
			DEBUG.snoop("Assembling: " + m_aceInitIPSys.getEventName());

		try
			{
			b = m_aceInitIPSys.assembleACMClient();
			}
		catch ( Exception e )
			{
			DEBUG.snoop("Exception assembling: " + m_aceInitIPSys.getEventName());
			DEBUG.snoop(e);
			b = false;
			}
		finally
			{
			// abort
			if ( !b )
				{
				DEBUG.snoop("Cycle Manager - assemble cycle aborted: " + m_aceInitIPSys.getEventName());

				return false;
				}
			}
		}

	// true when the Netware cycle forced a halt
	return shutdown;
	}
	
public void
cycle()
	{
	// Same as assemble.
	assemble();
	}

public void
trigger(String t)
	{
	// A name with no cycle container is treated as a scanner name or tag, and only that scanner is
	// marked dirty.
	String s = t.trim().toLowerCase();
	TAPCycleContainer tcc = getContainer(s, false);
	if ( null == tcc )
		{
		// The scanner returned by findTag must also be an ApplianceFileStringReader or this cast
		// throws.
		ApplianceFileStringReader tfs = (ApplianceFileStringReader)findTag(s);
		if ( null != tfs )
			tfs.markDirty();
		
		return;
		}

	TAPCycleEventBase ce = tcc.getEvent();
	if ( null == ce )
		return;

	// mark current object as triggered and dirty
	ce.markDirty();
	ce.trigger(true);

	// mark the child objects as triggered
	Vector vt = traverseCycles(s);
	for ( int x = vt.size() - 1; x >= 0; x-- )
		{
		TAPCycleContainer tc = getContainer((String)vt.elementAt(x));
		TAPCycleEventBase lucy = tc.getEvent();
		if ( null != lucy )
			lucy.trigger(true);
		}
	}

public boolean
isTriggered(String t)
	{
	// An unknown name or a container without an event reports false instead of throwing.
	String s = t.trim().toLowerCase();
	TAPCycleContainer tcc = getContainer(s, false);
	if ( null == tcc )
		{
		if ( isCycleLogging() )
			DEBUG.snoop("ACM.isTriggered null tcc: false");
		return false;
		}

	TAPCycleEventBase ce = tcc.getEvent();
	if ( null == ce )
		{
		if ( isCycleLogging() )
			DEBUG.snoop("ACM.isTriggered null ce: false");
		return false;
		}

	return ce.isTriggered();
	}

public boolean
isDirty(String t)
	{
	String s = t.trim().toLowerCase();
	TAPCycleContainer tcc = getContainer(s, false);
	// A cycle container takes precedence: an existing container without an event returns false
	// without consulting the scanners.
	if ( null != tcc )
		{
		TAPCycleEventBase ce = tcc.getEvent();
		if ( null == ce )
			return false;

		return ce.isDirty();
		}

	ApplianceFileStringReader tfs = (ApplianceFileStringReader)findTag(s);
	if ( null != tfs )
		return tfs.isDirty();

	return false;
	}

public TAPCycleEventBase
getClient(String t)
	{
	// Returns null for an unknown name, and also for a container that has no event yet.
	TAPCycleContainer tcc = getContainer(t.trim().toLowerCase(), false);
	if ( null == tcc )
		return null;

	return tcc.getEvent();
	}

public TAPTextFileScanner
getTextFileScanner(String t)
	{
	// Matches the exact normalized scanner name only, unlike findTag, which also searches tags.
	return (TAPTextFileScanner)m_htTextFiles.get(t.trim().toLowerCase());
	}

public int
getCycleResetLevel()
	{
	// Checked in order Netware 1, IP address 2, web server 3, else 0; all three must be registered
	// or a NullPointerException results.
	if ( m_aceNetware.isTriggered() )
		return 1;
	if ( m_aceIPAddress.isTriggered() )
		return 2;
	if ( m_aceWebServer.isTriggered() )
		return 3;

	return 0;
	}

public String
getLowestTriggeredCycle()
	{
	// Same priority as getCycleResetLevel, returning the event name, or "None" when none is
	// triggered.
	if ( m_aceNetware.isTriggered() )
		return m_aceNetware.getEventName();
	if ( m_aceIPAddress.isTriggered() )
		return m_aceIPAddress.getEventName();
	if ( m_aceWebServer.isTriggered() )
		return m_aceWebServer.getEventName();

	return "None";
	}

private TAPCycleContainer
getContainer(String s)
	{
	return getContainer(s, true);
	}

private TAPCycleContainer
getContainer(String t, boolean f)
	{
	// Keys are used exactly as given; with f true a missing container is created, which also links
	// it under the None root.
	TAPCycleContainer tcc = (TAPCycleContainer)m_htContainers.get(t);
	if ( null == tcc && f )
		{
		tcc = new TAPCycleContainer(t);
		m_htContainers.put(t, tcc);
		}

	return tcc;
	}

private Vector
traverseCycles(boolean b)
	{
	Vector vt = new Vector();
	// Starts at the root, so every container still linked under None is reached.
	traverseCycles_R(vt, getContainer("None"), b);
	return vt;
	}

private Vector
traverseCycles(String s)
	{
	Vector vt = new Vector();
	traverseCycles_R(vt, getContainer(s), false);
	return vt;
	}

/**
 * Depth-first post-order: a node's clients are added before the node itself, so in vt each client
 * precedes its masters.
 */
private void
traverseCycles_R(Vector vt, TAPCycleContainer tcc, boolean b)
	{
	String s; 
	TAPCycleContainer tccx;
	boolean traverse;
	boolean add;

	Enumeration ee = tcc.listClients();
	for ( ; ee.hasMoreElements(); )
		{
		s = (String)ee.nextElement();

		// avoid multiple parents
		if ( vt.contains(s) )
			continue;
		
		tccx = getContainer(s);

		// traverse children
		traverse = tccx.hasClients();
		if ( traverse )
			traverseCycles_R(vt, tccx, b);

		// when b is set, cycles without an assigned event are left out
		add = !b || null != tccx.getEvent();

		if ( add )
			vt.addElement(s);
		}
	}

/**
 * A non-static inner class, so it uses the manager's containers through getContainer; m_vMaster
 * holds master names and m_vClient holds the names of clients.
 */
class TAPCycleContainer
	{
	private String m_sName;				// object lookup
	private Vector m_vClient;			// slaves
	private Vector m_vMaster;			// masters
	private TAPCycleEventBase m_ce;		// event object

	TAPCycleContainer(String x)
		{
		m_sName = x.toLowerCase().trim();
		// Commas are refused because addMaster splits master lists on commas.
		if ( -1 != m_sName.indexOf(',') )
			throw new IllegalArgumentException(x + " cannot contain a comma");

		// construct vectors to store references
		m_vClient = new Vector();
		m_vMaster = new Vector();
		m_ce = null;

		// link to NONE if not the NONE object
		if ( !x.equals("None") )
			{
			m_vMaster.addElement("None");
			getContainer("None").m_vClient.addElement(m_sName);
			}
		}

	TAPCycleEventBase
	getEvent()
		{ return m_ce; }

	void
	setEvent(TAPCycleEventBase ev)
		{
		if ( null != m_ce )
			throw new IllegalStateException("Cycle already assigned for " + m_sName);

		// addMaster refuses to run once an event is set, so it must run before m_ce is assigned.
		addMaster(ev.getMaster());

		// set event object
		m_ce = ev;
		}

	private void
	addMaster(String y)
		{
		// cannot modify a list that we already have
		if ( null != m_ce )
			throw new IllegalArgumentException("Cannot change existing master list");

		// keep the default link to NONE
		if ( y.equals("None") )
			return;

		// clear master list
		m_vMaster.removeAllElements();

		// remove NONE master link
		getContainer("None").m_vClient.removeElement(m_sName);

		// For example "CycleApache, CycleNetware" adds masters cycleapache and cyclenetware,
		// creating either container if missing, and repeated tokens are skipped.
		StringTokenizer st = new StringTokenizer(y, ",");
		while ( st.hasMoreTokens() )
			{
			String m = st.nextToken().toLowerCase().trim();
			if ( m.equals("None") || m_vMaster.contains(m) )
				continue;

			// Refuses a master that is this container itself or already has this container among
			// its masters, directly or further up, so the graph stays acyclic.
			if ( alreadyExistsInGraph(m, m_sName) )
				throw new IllegalArgumentException(m_sName + " is already a master of " + m);

			// maintain list of producers
			// maintaining list of consumers for our current producer / parent
			m_vMaster.addElement(m);
			getContainer(m).m_vClient.addElement(m_sName);
			}
		}

	boolean
	containsMaster(String t)
		{ return m_vMaster.contains(t); }

	boolean
	hasClients()
		{ return !m_vClient.isEmpty(); }

	boolean
	hasMasters()
		{ return !m_vMaster.isEmpty(); }

	Enumeration
	listClients()
		{ return m_vClient.elements(); }

	Enumeration
	listMasters()
		{ return m_vMaster.elements(); }

	private boolean
	alreadyExistsInGraph(String p, String c)
		{
		if ( p.equals(c) )
			return true;

		// Looking up p creates its container if it does not yet exist.
		return alreadyExistsInGraph_R(new Vector(), getContainer(p), c);
		}

	private boolean
	alreadyExistsInGraph_R(Vector vt, TAPCycleContainer tcc, String c)
		{
		String s;
		TAPCycleContainer tccx;
		Enumeration ee;

		// produced mine?
		if ( tcc.containsMaster(c) )
			return true;

		// traverse producers
		ee = tcc.listMasters();
		for ( ; ee.hasMoreElements(); )
			{
			s = (String)ee.nextElement();
			// vt records visited masters so a shared ancestor is searched only once.
			if ( vt.contains(s) )
				continue;

			vt.addElement(s);
			
			tccx = getContainer(s);

			// enter node - test if produced mine
			if ( tccx.hasMasters() )
				{
				if ( alreadyExistsInGraph_R(vt, tccx, c) )
					return true;
				}
			}

		return false;
		}

	public String
	toString()
		{
		// Builds text such as " b - a:M c:C", listing masters then clients.
		StringBuffer sb = new StringBuffer();
		sb.append(" ");
		sb.append(m_sName);
		sb.append(" -");

		String s;
		Enumeration ee = listMasters();
		for ( ; ee.hasMoreElements(); )
			{
			s = (String)ee.nextElement();
			sb.append(" ");
			sb.append(s);
			sb.append(":M");
			}

		ee = listClients();
		for ( ; ee.hasMoreElements(); )
			{
			s = (String)ee.nextElement();
			sb.append(" ");
			sb.append(s);
			sb.append(":C");
			}

		return sb.toString();
		}

	} }

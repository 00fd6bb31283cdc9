/*
 * Static helpers for the module's admin pages. init, or initMinimal alone, stores the task
 * context, request, namespace, tree entry and schema in static fields, and every other method
 * reads them, so one of these must run first. The other methods look up directory objects, check a
 * server's OS string and "DS Revision" across a partition's replicas, and delete objects or
 * schedule limber requests with one thread per task. Results and errors are gathered as localized
 * text in the shared message buffer. setError, setMessage, setSuccess or handleThrowable then copy
 * that text into request parameters or the frame's message.
 */
package com.novell.admin.rosalind;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.UniqueSPIException;
import com.novell.admin.common.util.EndianOutputStream;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.FilterResultModifier;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.Replica;
import com.novell.admin.ns.SchemaDefinition;
import com.novell.admin.ns.nds.NDSAttributeFlags;
import com.novell.admin.ns.nds.NDSFilterResultModifier;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSPartitionService;
import com.novell.admin.ns.nds.NDSReplica;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.nps.utils.Log;
import com.novell.webaccess.common.I18NServletRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspWriter;

/**
 * All state is static, so every caller in the same class loader shares one context, namespace and
 * message buffer.
 */
public final class Utils implements Constants
{
	/**
	 * Filled by initAttributeDefinitions and sorted by name ignoring case; initJS relies on this
	 * order for its JavaScript indexes.
	 */
	private static AttributeDefinition[] attrDefs;

	/**
	 * Filled by initClassDefinitions and sorted by name ignoring case, which is the order
	 * printClassDefs and initJS emit.
	 */
	private static ClassDefinition[] classDefs;

	/**
	 * Task context set by initMinimal; getString and the request dumps read it, so they fail until
	 * initMinimal has run.
	 */
	private static TaskContext g_context;

	/**
	 * DSC_SCHEDULE_PROCESS, DSCS_LIMBER and DSV_CONSOLE are written into or passed with the
	 * request that scheduleLimber sends.
	 */
	public static int DSC_SCHEDULE_PROCESS = 0x1;

	public static int DSCS_LIMBER = 0x3;

	public static int DSV_CONSOLE = 0x63;

	/**
	 * Overwritten by handleThrowable with the request's "iam" parameter and then sent back as the
	 * "merge" parameter.
	 */
	static String merge = "dev.GenError";

	/**
	 * Shared text buffer that the worker threads and the message setters append to and read;
	 * setMessageBuffer and treeVersionCheck replace the object itself.
	 */
	public static StringBuffer message = new StringBuffer();

	static final String Message = "dev.GenMsg";

	/**
	 * Upper-cased module id from initMinimal, used only to build RESOURCE_FILE.
	 */
	private static String module_id;

	/**
	 * Namespace taken from the tree entry's object by initNs; null until then, and nearly every
	 * lookup here goes through it.
	 */
	static NDSNamespace ns = null;

	/**
	 * The context's request cast to I18NServletRequest so the message methods can set parameters
	 * on it.
	 */
	private static I18NServletRequest req;

	/**
	 * Resource bundle name that getString passes to the localizer; initMinimal derives it from the
	 * module id.
	 */
	public static String RESOURCE_FILE;

	private static SchemaDefinition schemaDef;

	private static ObjectEntry treeOE;

	/**
	 * Minimum "DS Revision" that isVersionOk accepts; an int revision is widened to long for the
	 * comparison.
	 */
	private static long VERSION_REQUIRED = 0x1E8480L;

	public static void appendFormated(String key, String[] params)
	{
		// The formatted text goes onto a new line of the shared buffer through appendMessage.
		String err = formatString(key, params);
		appendMessage(err);
	}

	public static void appendMessage(String string)
	{
		// The newline is written before the text, so the buffer starts with a newline once
		// anything has been appended.
		message.append("\n");
		message.append(string);
	}

	/**
	 * Turns a failed lookup of dn into a UtilsException built from ASSERT_NOT_EXISTS, and on
	 * success returns the object's details so callers can go on to check its type.
	 */
	public static NSObject assertExists(String dn) throws Utils.UtilsException
	{
		ObjectEntry oe = null;
		try
		{
			oe = ns.getObjectEntry(dn);
			return ns.getDetails(oe);
		}
		catch (SPIException se)
		{
			se.printStackTrace();
			throw new UtilsException(formatString("ASSERT_NOT_EXISTS", new String[]
					{ dn }));
		}
	}

	public static void assertNoNetwareReplica(ObjectEntry oe)
			throws Utils.UtilsException, SPIException
	{
		// Stops at the first replica server that isServerOfOs matches against "Netware".
		if (hasNetwareReplica(oe)) throw new Utils.UtilsException(formatString(
				"BLOCK_NETWARE_PARTITION", new String[]
				{ oe.getFullName() }));
	}

	/**
	 * This returns normally when the lookup fails and throws when the object is found.
	 */
	public static void assertNotExists(String dn) throws Utils.UtilsException
	{
		ObjectEntry oe = null;
		NSObject nso = null;
		try
		{
			// Both the entry lookup and the details fetch must succeed for dn to count as
			// existing.
			oe = ns.getObjectEntry(dn);
			nso = ns.getDetails(oe);
		}
		catch (SPIException se)
		{
			return;
		}
		// The message is the bare dn, not a formatted resource string.
		throw new UtilsException(dn);
	}

	public static void assertNotNetwareServer(NSObject obj)
			throws Utils.UtilsException
	{
		// Uses the same OS test as hasNetwareReplica, including its fallback for unrecognised
		// version strings.
		if (isServerOfOs(obj, "Netware"))
			throw new Utils.UtilsException(formatString(
					"BLOCK_NETWARE_SERVER", new String[]
					{ obj.getObjectEntry().getFullName() }));
	}

	public static void assertPartitionVersion(ObjectEntry oe)
			throws Utils.UtilsException, SPIException
	{
		// isReplicaVersionsOk can also throw for a matching server before this check gets a false
		// result.
		if (!isReplicaVersionsOk(oe))
			throw new Utils.UtilsException(formatString("INVALID_VERSION_FOR_PART", new String[]
					{ oe.getFullName() }));
	}

	public static void assertReplicaVersion(String FQN, ObjectEntry oe)
			throws Utils.UtilsException, SPIException
	{
		// FQN names the object being processed and oe names the server, so the message carries
		// both.
		if (!isVersionOk(oe))
			throw new Utils.UtilsException(formatString("INVALID_VERSION_IN_SERVER", new String[]
					{ FQN, oe.getFullName() }));
	}

	/**
	 * Returns the same object when any of its class definitions has exactly the name clazz
	 * (case-sensitive); otherwise throws ASSERT_NOT_CLASS, so calls can be chained after
	 * assertExists.
	 */
	public static NSObject assertType(NSObject oe, String clazz)
			throws Utils.UtilsException
	{
		ClassDefinition[] clazzes = oe.getClassDefinitions();

		for (int i = 0; i < clazzes.length; i++)
		{
			if (clazzes[i].getName().equals(clazz)) return oe;
		}
		throw new UtilsException(formatString("ASSERT_NOT_CLASS", new String[]
				{ oe.getObjectEntry().getFullName(), clazz }));
	}

	public static void clearMessageBuffer()
	{
		// Replaces the buffer rather than emptying it, so a reference taken earlier from
		// getMessage keeps the old text.
		setMessageBuffer(new StringBuffer(""));
	}

	/**
	 * Returns the attribute of obj named attrName, creating it from the tree schema's definition
	 * and adding it to obj if absent; with clear set, any values it already held are removed.
	 */
	public static ObjectAttribute createAttribute(NSObject obj, String attrName,
			boolean clear) throws NamespaceException, SPIException
	{
		ObjectAttribute attr = null;
		AttributeDefinition attrDef = null;
		ObjectEntry oe = Utils.getTreeOE();
		attrDef = ns.getAttributeDefinition(oe, attrName);
		attr = obj.getAttribute(attrName);
		if (attr == null)
		{
			attr = attrDef.createAttribute();
			obj.addAttribute(attr);
		}
		if (clear) attr.removeAllComponents();
		return attr;
	}

	public static int deleteObjects(String FQNs, String clazzName)
	{
		final String clazz = clazzName;
		// DNs arrive joined by "+"; an empty string yields no tasks, and the method returns 0.
		StringTokenizer st = new StringTokenizer(FQNs, "+");
		// Starts a fresh buffer so the returned report covers only this batch.
		Utils.setMessageBuffer(new StringBuffer(""));
		String lastIndex = "";
		Vector allTasks = new Vector();
		while (st.hasMoreTokens())
		{
			allTasks.add(st.nextToken());
		}
		// Runs in its own thread for each DN: check existence and class, delete, drop the DN from
		// the context history, then log it as deleted.
		class DeletorCode implements MooCode
		{
			public void code(Object obj) throws Exception
			{
				String dn = (String) obj;
				try
				{
					NSObject no = Utils.assertExists(dn);
					Utils.assertType(no, clazz);
					Utils.ns.delete(ns.getObjectEntry(dn));
					g_context.removeFromHistory(dn);
					Utils.log("Deleted : " + dn);
					Utils.appendFormated("DELETED", new String[]
					{ dn });
				}
				catch (Exception e)
				{
					Utils.appendFormated("ERROR_DELETE", new String[]
					{ dn });
					Utils.appendMessage(e.getMessage());
					// Rethrowing lets doMooParallel record the failure, and that count becomes the
					// return value.
					throw e;
				}
			}
		}
		// Blocks until every delete thread has finished; the result is the number of DNs that
		// failed.
		Vector except = doMooParallel(new DeletorCode(), allTasks);
		int errIndex = except.size();
		return errIndex;
	}

	/**
	 * Starts one thread per element of tasks before joining any, so all the work runs
	 * concurrently. The returned Vector holds one exception for each task that threw, plus any
	 * thrown while starting or joining; its size is the failure count callers use.
	 */
	public static Vector doMooParallel(MooCode codeWrapper, Collection tasks)
	{
		Vector except = new Vector();
		try
		{
			// runs one task per thread and collects the thrown exceptions
			class MooThread extends Thread
			{
				/**
				 * Fields are set by perform just before start, so run sees them once the thread
				 * begins.
				 */
				public MooCode codeWrapper;

				public Vector exc;

				public Object object;

				public MooThread()
				{
				}

				public MooThread(String name)
				{
					super(name);
				}

				void catcher()
				{
					try
					{
						// Locking on the task object makes threads that share the same task
						// instance run one after another.
						synchronized (object)
						{
							codeWrapper.code(object);
						}
					}
					catch (Exception e)
					{
						handleException(e);
					}
				}

				void handleException(Exception e)
				{
					Utils.handleException(e);
					// The exception Vector is shared by all threads of one call, so adds are done
					// under its lock.
					synchronized (exc)
					{
						exc.add(e);
					}
				}

				void perform(MooCode codeWrapper, Object object, Vector exc)
				{
					this.object = object;
					this.exc = exc;
					this.codeWrapper = codeWrapper;
					start();
				}

				public void run()
				{
					Utils.log(getName() + " execution starts.");
					catcher();
					Utils.log(getName() + " execution over.");
				}
			}
			MooThread mt;
			Vector threads = new Vector();
			Iterator iter = tasks.iterator();
			Object task = null;
			int count = 0;
			while (iter.hasNext())
			{
				task = iter.next();
				mt = new MooThread("MooThread [" + count++ + "] to run "
						+ codeWrapper);
				// except is handed to every thread, and each failure lands in this one Vector.
				mt.perform(codeWrapper, task, except);
				threads.add(mt);
			}
			iter = threads.iterator();

			// Joining every thread guarantees except is complete before it is returned.
			while (iter.hasNext())
				((Thread) iter.next()).join();
		}
		catch (Exception e)
		{
			handleException(e);
			synchronized (except)
			{
				except.add(e);
			}
		}
		return except;
	}

	public static void dumpAttributes()
	{
		Enumeration en;
		en = g_context.getRequest().getAttributeNames();
		Utils.log("<--- Attributes dump Start --->");
		while (en.hasMoreElements())
		{
			String name = en.nextElement().toString();
			// Each attribute value is printed through toString.
			String value = g_context.getRequest().getAttribute(name).toString();
			Utils.log(new StringBuffer().append(name).append(" value = ")
					.append(value).toString());
		}
		Utils.log("<--- Attributes dump End --->");
	}

	public static void dumpAttributes(HttpServletRequest request)
	{
		Enumeration en;
		en = request.getAttributeNames();
		Utils.log("<--- Attributes dump Start --->");
		while (en.hasMoreElements())
		{
			String name = en.nextElement().toString();
			String value = request.getAttribute(name).toString();
			Utils.log(new StringBuffer().append(name).append(" value = ")
					.append(value).toString());
		}
		Utils.log("<--- Attributes dump End --->");
	}

	public static void dumpParameters()
	{
		Enumeration en;
		en = g_context.getRequest().getParameterNames();
		Utils.log("<--- Parameters dump Start --->");
		while (en.hasMoreElements())
		{
			String name = (String) en.nextElement();
			// A parameter with several values logs one line per value, with its index.
			String[] paramValues = g_context.getRequest().getParameterValues(
					name);
			for (int i = 0; i < paramValues.length; i++)
			{
				String value = paramValues[i];
				Utils.log(new StringBuffer().append(name).append(" value[")
						.append(i).append(" ] = ").append(value).toString());
			}
		}
		Utils.log("<--- Parameters dump End --->");
	}

	public static void dumpParameters(HttpServletRequest request)
	{
		Enumeration en;
		en = request.getParameterNames();
		Utils.log("<--- Parameters dump Start --->");
		while (en.hasMoreElements())
		{
			String name = (String) en.nextElement();
			String[] paramValues = request.getParameterValues(name);
			for (int i = 0; i < paramValues.length; i++)
			{
				String value = paramValues[i];
				Utils.log(new StringBuffer().append(name).append(" value[")
						.append(i).append(" ] = ").append(value).toString());
			}
		}
		Utils.log("<--- Parameters dump End --->");
	}

	public static void dumpRequest()
	{
		dumpParameters();
		dumpAttributes();
	}

	public static void dumpRequest(HttpServletRequest request)
	{
		dumpParameters(request);
		dumpAttributes(request);
	}

	/**
	 * Looks up key's localized text, splits it at each "{x}" placeholder (braces around exactly
	 * one character) and places params in order between the pieces, with a space after each piece
	 * and each param. For "Deleted {0} ok" and ["cn=a"] the pieces are "Deleted " and " ok",
	 * giving "Deleted  cn=a  ok ". The digit inside the braces is ignored, and params beyond the
	 * number of pieces are dropped.
	 */
	public static String formatString(String key, String[] params)
	{
		// Needs RESOURCE_FILE and g_context, so it works only after initMinimal.
		String phrase = getString(key);
		String[] toks = phrase.split("\\{.\\}");
		StringBuffer result = new StringBuffer(phrase.length() * 2);
		for (int i = 0; i < toks.length; i++)
		{
			result.append(toks[i]);
			result.append(" ");
			if (i < params.length)
			{
				result.append(params[i]);
				result.append(" ");
			}
		}
		return result.toString();
	}

	public static Vector getAllObjectsOfClass(String className)
			throws SPIException
	{
		ObjectEntryEnumeration oee = null;
		Vector allObjects = null;
		ObjectEntry resultOE = null;
		FilterResultModifier frm = null;
		FilterResultModifier.FilterItemGroup fig = new FilterResultModifier.FilterItemGroup();
		// Matches objects whose "Object Class" equals className; the results are enumerated from
		// treeOE.
		fig.addFilterItem("Object Class", "=", className,
				null);
		FilterResultModifier.Filter filter = new FilterResultModifier.Filter();
		filter.addFilterItemGroupPair(fig, null);
		frm = new NDSFilterResultModifier("", filter, true);
		oee = ns.getChildren(treeOE, frm);

		allObjects = new Vector();
		while (oee.hasMoreElements())
		{
			resultOE = oee.next();
			// The Vector holds ObjectEntry elements, not detailed NSObjects.
			allObjects.addElement((Object) resultOE);
		}
		return allObjects;
	}

	public static AttributeDefinition[] getAttrDefs()
	{
		return attrDefs;
	}

	public static ClassDefinition[] getClassDefs()
	{
		return classDefs;
	}

	public static StringBuffer getMessage()
	{
		StringBuffer buffer;
		// Returns the live buffer, not a copy, so later appends show up in it.
		synchronized (message)
		{
			buffer = message;
		}
		return buffer;
	}

	/**
	 * Resolves servername in the namespace that serverOE's type belongs to and reads its "DS
	 * Revision". Returns -1 when that attribute is absent and throws ERR_INVALID_HOST when lookup
	 * or details fail. Otherwise the attribute's text is parsed as an int, so non-numeric text
	 * throws NumberFormatException.
	 */
	public static int getNCPServerDSRevision(ObjectEntry serverOE,
			String servername) throws Utils.UtilsException
	{
		NSObject s = null;
		NDSObjectAttribute dsRev = null;
		int version = 0;
		try
		{
			NDSNamespace ns = (NDSNamespace) serverOE.getObjectType()
					.getNamespace();
			ObjectEntry oe = ns.getObjectEntry(servername);
			s = ns.getDetails(oe, oe.getFullName());
			dsRev = (NDSObjectAttribute) s.getAttribute("DS Revision");
		}
		catch (SPIException e)
		{
			Utils.handleException(e);
			throw new Utils.UtilsException(Utils.formatString(
					"ERR_INVALID_HOST", new String[]
					{ servername }));
		}

		if (dsRev == null)
		{
			version = -1;
		}
		else
		{
			version = (new Integer(dsRev.toString())).intValue();
		}
		return (version);
	}

	public static NDSNamespace getNs()
	{
		return ns;
	}

	public static SchemaDefinition getSchemaDef()
	{
		return schemaDef;
	}

	public static String getString(String key)
	{
		return eMFrameUtils.getLocalizedString(RESOURCE_FILE, key, g_context);
	}

	public static ObjectEntry getTreeOE()
	{
		return treeOE;
	}

	public static void handleException(Throwable e)
	{
	}

	/**
	 * Prints the stack trace to the Log output and fills the general message parameters. The title
	 * is the localized message, falling back to getMessage when that is null or empty; the body is
	 * the shared buffer.
	 */
	public static void handleThrowable(Throwable e)
	{
		if (e instanceof UniqueSPIException
				&& ((UniqueSPIException) e).getErrorCode() == -623)
		{
		}
		e.printStackTrace(Log.getOutput());

		Utils.log(e.getMessage());
		String msg = e.getLocalizedMessage();
		if ((msg == null) || (msg.equals("")))
		{
			msg = e.getMessage();
		}

		req.setParameter("GeneralMsg.MsgTitle", msg);
		req.setParameter("GeneralMsg.MsgBody", (message == null) ? getString("ERROR") : message.toString());
		req.setParameter("GeneralMsg.MsgDetail", "");
		// The caller's "iam" parameter is echoed back as "merge"; the static merge field keeps the
		// last value.
		merge = req.getParameter("iam");
		req.setParameter("merge", merge);
	}

	public static boolean hasNetwareReplica(ObjectEntry partOe)
			throws Utils.UtilsException, SPIException
	{
		boolean hasNetware = false;
		// An empty replica list leaves the result false.
		Vector replicas = listReplicas(partOe);
		Iterator iter = replicas.iterator();
		while (iter.hasNext())
		{
			String FQDN = (String) iter.next();
			NSObject nso = ns.getDetails(ns.getObjectEntry(FQDN));
			hasNetware = isServerOfOs(nso, "Netware");
			if (hasNetware) break;
		}
		return hasNetware;
	}

	/**
	 * initMinimal must come first because the definitions are read from the schema it loads.
	 */
	public static void init(TaskContext t, String moduleid)
			throws SPIException
	{
		initMinimal(t, moduleid);
		// attribute Defs and class defs
		initAttributeDefinitions();
		initClassDefinitions();

		Utils.clearMessageBuffer();
	}

	public static AttributeDefinition[] initAttributeDefinitions()
	{
		// Sorting works in place on the array returned by the schema.
		attrDefs = getSchemaDef().getAttributeDefinitions();

		// sort the attribute defs by name

		Arrays.sort(attrDefs, new Comparator()
		{
			// Compares names ignoring case, so names that differ only in case sort next to each
			// other in no fixed order.
			public int compare(Object a1, Object a2)
			{
				AttributeDefinition ad1 = (AttributeDefinition) a1;
				AttributeDefinition ad2 = (AttributeDefinition) a2;
				return ad1.getName().compareToIgnoreCase(ad2.getName());
			}
		});
		return attrDefs;
	}

	public static ClassDefinition[] initClassDefinitions()
	{
		classDefs = getSchemaDef().getClassDefinitions();
		// sort the class defs by name
		Arrays.sort(classDefs, new Comparator()
		{
			public int compare(Object a1, Object a2)
			{
				ClassDefinition cd1 = (ClassDefinition) a1;
				ClassDefinition cd2 = (ClassDefinition) a2;
				return cd1.getName().compareToIgnoreCase(cd2.getName());
			}
		});
		return classDefs;
	}

	/**
	 * Writes a script block that defines, for the page's script, ana (attribute names by index)
	 * and ada (attribute name to aDef). It also defines cda (class name to cDef of mandatory and
	 * optional attribute indexes) and cna (class names by index). The request must carry a HashSet
	 * under "attributeSet"; names found in it are flagged true in aDef. Requires init to have
	 * filled the sorted definitions.
	 */
	public static void initJS(HttpServletRequest request, JspWriter out)
			throws IOException
	{
		ClassDefinition[] classes = Utils.getClassDefs();
		// A copy of the sorted attribute array; its list index is the number both ana and the
		// class arrays refer to.
		ArrayList values = new ArrayList(Arrays.asList(Utils.getAttrDefs()));
		HashSet _attrSet = (HashSet) request.getAttribute("attributeSet");
		AttributeDefinition aDef;
		ClassDefinition cDef;

		AttributeDefinition optionalAtts[];
		AttributeDefinition mandatoryAtts[];

		String value;
		String mandatory;

		String optional;
		String name;
		boolean isUniqueName = false;

		int count = 0;
		out.println("<SCRIPT language = \"JavaScript\">");
		// count goes up for null entries too, so it always equals the list index that indexOf
		// returns later.
		for (ListIterator it = values.listIterator(); it.hasNext(); count++)
		{
			aDef = (AttributeDefinition) it.next();
			if (aDef != null)
			{
				name = aDef.getName();
				if (_attrSet.contains(name))
				{
					isUniqueName = true;
				}
				else
				{
					isUniqueName = false;
				}
				out.println("ana[" + count + "]" + " = " + "\"" + name + "\";");
				out.println("ada[\"" + name + "\"]" + " = " + "new aDef("
						+ isUniqueName + ");");
			}
		}

		for (int i = 0; i < classes.length; i++)
		{
			cDef = classes[i];
			if (cDef != null)
			{
				name = cDef.getName();
				mandatoryAtts = cDef.getMandatoryAttributes();
				optionalAtts = cDef.getOptionalAttributes();
				mandatory = "new Array(";
				optional = "new Array(";
				int lmt = mandatoryAtts.length;

				for (count = 0; count < lmt; count++)
				{
					// indexOf matches by equals against the sorted list; an attribute not found
					// there is written as "-1".
					mandatory += "\"" + values.indexOf(mandatoryAtts[count])
							+ "\" ,";
				}
				int msize = mandatory.length();
				lmt = optionalAtts.length;

				for (count = 0; count < lmt; count++)
				{
					optional += "\"" + values.indexOf(optionalAtts[count])
							+ "\" ,";
				}
				int osize = optional.length();
				// Cuts the trailing comma and closes the array: with indexes 3 and 7 the text "new
				// Array(\"3\" ,\"7\" ," becomes "new Array(\"3\" ,\"7\" )".
				mandatory = mandatory.substring(0, msize - 1) + ")";
				optional = optional.substring(0, osize - 1) + ")";
				if (count == 0) optional = "new Array";

				// With no members the cut would leave "new Array)", so an empty list is written as
				// plain "new Array".
				if (mandatoryAtts.length == 0) mandatory = "new Array";
				if (optionalAtts.length == 0) optional = "new Array";
				value = mandatory + "," + optional;
				out.println("cda" + "[\"" + name + "\"]" + " = "
						+ "new cDef(false" + "," + value + ");");
				out.println("cna" + "[" + i + "]" + " = " + "\"" + name + "\";");
			}
		}
		out.println("</SCRIPT>");
	}

	public static void initMinimal(TaskContext pcontext, String id)
			throws SPIException
	{
		// The id is upper-cased here and lower-cased again below: "Foo" gives a bundle name ending
		// in ".foo.FOO_Resources".
		module_id = id.toUpperCase();
		g_context = pcontext;
		// The order matters: initNs reads g_context, and initSchemaDefinition reads treeOE, which
		// is set just before it.
		initNs();
		treeOE = (ObjectEntry) g_context.getAuthenticationBroker()
				.getAPIObject("NDSNamespace");
		initSchemaDefinition();
		req = (I18NServletRequest) g_context.getRequest();
		RESOURCE_FILE = "com.novell.admin." + module_id.toLowerCase() + "."
				+ module_id.toUpperCase() + "_Resources";
	}

	public static NDSNamespace initNs()
	{
		ObjectEntry oe = (ObjectEntry) g_context.getAuthenticationBroker()
				.getAPIObject("NDSNamespace");
		// ns is the namespace of the same API object that initMinimal stores as treeOE.
		ns = (NDSNamespace) oe.getNamespace();
		return ns;
	}

	public static SchemaDefinition initSchemaDefinition() throws SPIException
	{
		schemaDef = ns.getSchemaDefinition(getTreeOE());
		return schemaDef;
	}

	/**
	 * Returns true only when every replica of the partition reports state 0, and also when there
	 * are no replicas. A failed replica-list fetch becomes a plain Exception carrying
	 * PART_NOT_AVAILABLE.
	 */
	public static boolean isAllReplicasOn(ObjectEntry oe) throws Exception
	{
		Replica[] replicas = null;
		try
		{
			NDSNamespace ns = getNs();
			NDSPartitionService ps = (NDSPartitionService) ns
					.getPartitionService(getTreeOE());
			replicas = ps.getPartitionReplicaList(oe, null);
		}
		catch (SPIException e)
		{
			Utils.handleException(e);
			throw new Exception(Utils.formatString("PART_NOT_AVAILABLE",
					new String[]
					{ oe.getFullName() }));
		}
		for (int i = 0; i < replicas.length; i++)
		{
			NDSReplica replica = (NDSReplica) replicas[i];
			if (replica.getReplicaState().getState() != 0) return false;
		}
		return true;
	}

	public static boolean isReplicaVersionsOk(ObjectEntry partoe)
			throws Utils.UtilsException, SPIException
	{
		boolean result = true;
		Vector allReplicas = Utils.listReplicas(partoe);
		Iterator iter = allReplicas.iterator();
		while (iter.hasNext())
		{
			String FQN = (String) iter.next();
			// &= does not short-circuit, so every replica server is checked and logged even after
			// one fails.
			result &= isVersionOk(ns.getObjectEntry(FQN));
			// Throws BLOCK_NETWARE_SERVER for the first matching server, so the method does not
			// reach its return in that case.
			assertNotNetwareServer(ns.getDetails(ns.getObjectEntry(FQN)));
		}
		return result;
	}

	/**
	 * Reads the first value of the server's "Version" attribute, lower-cases it and returns true
	 * if it contains versionString, compared without case. A missing attribute or no values gives
	 * false for any versionString.
	 */
	public static boolean isServerOfOs(NSObject server, String versionString)
	{
		ObjectAttribute attr = server.getAttribute("Version");
		boolean isOk = false;
		String lowerCase = versionString.toLowerCase();
		String tempString = "Linux";
		String tempString2 = "Unix";

		String tempString3 = "NT";
		String tempString4 = "Aix";

		String tempString5 = "Hp";
		if (attr == null) return isOk;
		Enumeration values = attr.getValueComponents();
		if (!values.hasMoreElements()) return isOk;

		String actualOs = values.nextElement().toString().toLowerCase();
		isOk = actualOs.indexOf(lowerCase) != -1;

		// For "Netware" only, a version naming none of linux, unix, nt, aix or hp also counts as a
		// match: "5.70" returns true, "Linux 2.6" returns false. These are substring tests, so
		// "nt" inside any longer word also counts.
		if (versionString.equalsIgnoreCase("Netware") == true && isOk == false)
		{
			if (actualOs.indexOf(tempString.toLowerCase()) == -1
					&& actualOs.indexOf(tempString2.toLowerCase()) == -1
					&& actualOs.indexOf(tempString3.toLowerCase()) == -1
					&& actualOs.indexOf(tempString4.toLowerCase()) == -1
					&& actualOs.indexOf(tempString5.toLowerCase()) == -1)
			{
				isOk = true;
			}

		}
		return isOk;
	}

	// checks the server's DS revision against VERSION_REQUIRED
	public static boolean isVersionOk(ObjectEntry oe)
			throws Utils.UtilsException, SPIException
	{
		boolean version = true;
		String FQN = oe.getFullName();
		// Revision -1 (no attribute) fails, as does anything below VERSION_REQUIRED; lookup errors
		// propagate as UtilsException.
		int dsRevision = getNCPServerDSRevision(getTreeOE(), FQN);
		if ((dsRevision != -1) && (dsRevision >= VERSION_REQUIRED))
		{
			Utils.log(FQN + " passes version check " + dsRevision
					+ " Required DSRevision = " + VERSION_REQUIRED);
		}
		else
		{
			Utils.log(FQN + " fails version check. DSRevision = " + dsRevision
					+ " Required DSRevision = " + VERSION_REQUIRED + " \n");
			version = false;
		}
		return version;
	}

	/**
	 * Returns the full name of the server that stores each replica of oe's partition, in the order
	 * the partition service lists them.
	 */
	public static Vector listReplicas(ObjectEntry oe) throws SPIException
	{
		NDSPartitionService ps = (NDSPartitionService) Utils.getNs()
				.getPartitionService(oe);
		Vector allServers = new Vector();
		Replica[] replicas = null;
		replicas = ps.getPartitionReplicaList(oe, null);

		for (int i = 0; i < replicas.length; i++)
		{
			Utils.log("Server [" + i + "] : "
					+ replicas[i].getStoredOnServer().getFullName());
			allServers.add(replicas[i].getStoredOnServer().getFullName());
		}
		return allServers;
	}

	public static void log(String msg)
	{
	}

	public static void printClassDefs(HttpServletRequest request, JspWriter out)
			throws IOException
	{
		ClassDefinition[] classes = Utils.getClassDefs();
		ClassDefinition cDef;
		String _name;
		for (int i = 0; i < classes.length; i++)
		{
			cDef = classes[i];
			_name = cDef.getName();
			// One option per class, in the sorted order of classDefs.
			out.println("<option value=\"" + _name + "\">" + _name
					+ "</option>");
		}
	}

	public static void scheduleLimber(ObjectEntry netServer) throws SPIException, IOException
	{
		int verb = 0x68;
		int flags = 0x0;

		// One 100-byte reply buffer; the reply is not read after the call.
		byte[][] replyBufs = new byte[1][100];
		byte[][] requestBufs = new byte[1][];

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		EndianOutputStream dos = new EndianOutputStream(baos);

		// Six ints are written through writeLoHiInt; the resulting bytes make up the single
		// request fragment.
		dos.writeLoHiInt(0);
		dos.writeLoHiInt(DSC_SCHEDULE_PROCESS);
		dos.writeLoHiInt(1);
		dos.writeLoHiInt(8);
		dos.writeLoHiInt(DSCS_LIMBER);
		dos.writeLoHiInt(flags);

		requestBufs[0] = baos.toByteArray();
		// Sent to netServer with verb and DSV_CONSOLE; a failure surfaces as SPIException.
		ns.ncpFragmentRequest(netServer, verb, DSV_CONSOLE, requestBufs, replyBufs);
	}

	public static void setError(String key)
	{
		req.setParameter("GeneralMsg.MsgTitle", getString(key));
		// Same parameters as setMessage, but the body falls back to the ERROR string when there is
		// no buffer.
		req.setParameter("GeneralMsg.MsgBody", (message == null) ? getString("ERROR"): message.toString());
		req.setParameter("GeneralMsg.MsgDetail", "");
	}

	public static void setMessage(String key)
	{
		req.setParameter("GeneralMsg.MsgTitle", getString(key));
		req.setParameter("GeneralMsg.MsgBody", message.toString());
		req.setParameter("GeneralMsg.MsgDetail", "");
	}

	public static void setMessageBuffer(StringBuffer b)
	{
		// Locks the old buffer while swapping it in; threads that locked or hold the old one keep
		// using it.
		synchronized (message)
		{
			message = b;
		}
	}

	public static void setSuccess(String key)
	{
		// Shows the gathered text when there is any, otherwise the generic SUCCESS string.
		if (!message.toString().equals(""))
			eMFrameUtils.setMessage("success", getString(key), message
					.toString(), g_context);
		else
			eMFrameUtils.setMessage("success", getString(key),
					getString("SUCCESS"), g_context);
	}

	public static int startLimber(Collection allTasks)
	{

		// Sends one limber request per ObjectEntry in its own thread; the return value is how many
		// failed.
		class LimberStarterCode implements MooCode
		{
			public void code(Object obj) throws Exception
			{
				ObjectEntry oe = (ObjectEntry) obj;
				scheduleLimber(oe);
				Utils.log("Limber started at : " + oe.getFullName());
			}
		}
		Vector except = doMooParallel(new LimberStarterCode(), allTasks);
		int errIndex = except.size();
		return errIndex;
	}

	public static void startLimberAllServers() throws SPIException
	{
		// Servers that fail the revision check, or whose lookup throws UtilsException, are left
		// out. An SPIException from the search or a check ends the method before any limber
		// starts.
		Vector allServers = Utils.getAllObjectsOfClass("NCP Server");
		// A HashSet, so an entry listed twice is scheduled once, going by ObjectEntry equality.
		HashSet goodServers = new HashSet();
		for (Iterator iter = allServers.iterator(); iter.hasNext();)
		{
			ObjectEntry element = (ObjectEntry) iter.next();
			try
			{
				if (isVersionOk(element)) goodServers.add(element);
			}
			catch (Utils.UtilsException e)
			{
				Utils.handleException(e);
			}
		}
		startLimber(goodServers);
	}

	public static void treeVersionCheck(String attribute)
			throws Utils.UtilsException
	{
		// Replaces the shared buffer with three lines of hint text, which stay there for display
		// after the exception is thrown.
		message = new StringBuffer("");
		if (!getSchemaDef().isAttributeDefined(attribute))
		{
			message.append(getString("PLUGIN_VERSION_FAILED_1") + "\n");
			message.append(getString("PLUGIN_VERSION_FAILED_2") + "\n");
			message.append(getString("PLUGIN_VERSION_FAILED_3"));
			throw new Utils.UtilsException(formatString("TREE_VERSION_FAILED",
					new String[]
					{ treeOE.getName() }));
		}
	}

	public static class UtilsException extends Exception
	{
		/**
		 * Carries text that is already formatted for display.
		 */
		public UtilsException(String string)
		{
			super(string);
		}
	}

	/**
	 * Looks, ignoring case, for "Server Read" among the flag names getStrings returns for the
	 * given mask.
	 */
	private static boolean isServerReadable(NDSAttributeFlags flags)
	{
		boolean val = false;
		String aStr[] = flags.getStrings(0xfc00L, 0L);
		for (int i = 0; i < aStr.length; i++)
		{
			if (aStr[i] != null && aStr[i].equalsIgnoreCase("Server Read"))
			{
				val = true;
				break;
			}
		}
		return val;
	}

	/**
	 * Same search as isServerReadable, but for "Public Read".
	 */
	private static boolean isPublicReadable(NDSAttributeFlags flags)
	{
		boolean val = false;
		String aStr[] = flags.getStrings(0xfc00L, 0L);
		for (int i = 0; i < aStr.length; i++)
		{
			if (aStr[i] != null && aStr[i].equalsIgnoreCase("Public Read"))
			{
				val = true;
				break;
			}
		}
		return val;
	}

	/**
	 * Same thread machinery as doMooParallel, but only the first element of tasks is started;
	 * later elements are never run. An empty collection returns an empty Vector.
	 */
	public static Vector doCreateMooParallel(MooCode codeWrapper, Collection tasks)
	{
		Vector except = new Vector();
		try
		{
			// runs the task in its own thread and collects the thrown exceptions
			class MooThread extends Thread
			{
				public MooCode codeWrapper;

				public Vector exc;

				public Object object;

				public MooThread()
				{
				}

				public MooThread(String name)
				{
					super(name);
				}

				void catcher()
				{
					try
					{
						synchronized (object)
						{
							codeWrapper.code(object);
						}
					}
					catch (Exception e)
					{
						handleException(e);
					}
				}

				void handleException(Exception e)
				{
					Utils.handleException(e);
					synchronized (exc)
					{
						exc.add(e);
					}
				}

				void perform(MooCode codeWrapper, Object object, Vector exc)
				{
					this.object = object;
					this.exc = exc;
					this.codeWrapper = codeWrapper;
					start();
				}

				public void run()
				{
					Utils.log(getName() + " execution starts.");
					catcher();
					Utils.log(getName() + " execution over.");
				}
			}
			MooThread mt;
			Vector threads = new Vector();
			Iterator iter = tasks.iterator();
			Object task = null;
			int count = 0;
			// if, not while, so at most one thread is created and joined.
			if (iter.hasNext())
			{
				task = iter.next();
				mt = new MooThread("MooThread [" + count++ + "] to run " + codeWrapper);
				mt.perform(codeWrapper, task, except);
				threads.add(mt);
			}
			iter = threads.iterator();

			while (iter.hasNext())
				((Thread) iter.next()).join();
		}
		catch (Exception e)
		{
			handleException(e);
			synchronized (except)
			{
				except.add(e);
			}
		}
		return except;
	}
}

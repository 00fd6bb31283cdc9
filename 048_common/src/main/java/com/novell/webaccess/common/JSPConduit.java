/*
 * One instance per request, stored as a request attribute, lets a page and the pages it includes
 * share one variable list and one list of loaded string tables. Variables are read through a
 * VariableList built over the session's global table, the request's jspData properties, the
 * request itself and a fresh local table. The static methods need no request: string functions,
 * HTML, script and URL encoders, path resolution across skins and devices, and date arithmetic on
 * millisecond counts held as text.
 */
package com.novell.webaccess.common;

import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.Vector;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * The conduit between the framework and its JSP pages. One conduit serves one request: the
 * variables that a page sets are seen by the pages it includes, the framework's result strings
 * (request attribute "jspData") and the request parameters are read as variables, and the global
 * variables live in the session. The static members are the functions of the template language
 * (see TemplateCompiler), working on strings.
 */
public class JSPConduit
{
	/** Request attribute that holds the conduit of the request. */
	private static final String CONDUIT_ATTR = "com.novell.webaccess.common.JSPConduit";

	/** Session attribute that holds the global variables. */
	private static final String GLOBALS_ATTR = "com.novell.webaccess.common.JSPConduit.globals";

	/** Session attribute in which the framework keeps the browser's locales. */
	private static final String BROWSER_LOCALES = "BROWSER_LOCALES";

	/** String tables found missing, reported once each. */
	private static final java.util.Set s_missingTables = java.util.Collections.synchronizedSet(new java.util.HashSet());

	/**
	 * The request this conduit serves; every lookup of attributes, parameters, session and locale
	 * goes through it.
	 */
	protected HttpServletRequest m_req;

	/**
	 * Shared with the request's first conduit when one exists, so a variable set through any
	 * conduit is seen by all of them.
	 */
	private VariableList m_vars;

	/**
	 * The jspData properties of the request, or an empty set when the request has none.
	 */
	private Properties m_data;

	/** String tables in the order they were loaded; the last one loaded is searched first. */
	private Vector m_tables = new Vector();

	/**
	 * Returns the conduit of this request, making it on first use, so a page and the pages it
	 * includes share variables and string tables.
	 */
	public static JSPConduit getJSPConduit(HttpServletRequest req)
	{
		Object c = req.getAttribute(CONDUIT_ATTR);
		// An object of another type under the attribute is ignored, and the new conduit's
		// constructor replaces it.
		return (c instanceof JSPConduit) ? (JSPConduit) c : new JSPConduit(req);
	}

	/**
	 * A conduit for the request; the first one made becomes the request's conduit, a later one
	 * shares its variables and string tables.
	 */
	public JSPConduit(HttpServletRequest req)
	{
		m_req = req;
		Object data = req.getAttribute("jspData");
		m_data = (data instanceof Properties) ? (Properties) data : new Properties();
		Properties globals = null;
		// getSession(false) never creates a session; without one, the globals live in a fresh
		// table and last only for this request.
		HttpSession session = req.getSession(false);
		if (session != null)
		{
			globals = (Properties) session.getAttribute(GLOBALS_ATTR);
			// The first conduit of a session creates the globals table and stores it, so later
			// requests of that session reuse it.
			if (globals == null)
			{
				globals = new Properties();
				session.setAttribute(GLOBALS_ATTR, globals);
			}
		}
		else
			globals = new Properties();
		// Built even when a shared conduit exists; in that case it is replaced just below.
		m_vars = new VariableList(globals, m_data, req, new Properties());
		Object shared = req.getAttribute(CONDUIT_ATTR);
		if (shared instanceof JSPConduit)
		{
			// The variables and the table list are shared by reference, so a table loaded through
			// either conduit is searched by both.
			m_vars = ((JSPConduit) shared).m_vars;
			m_tables = ((JSPConduit) shared).m_tables;
		}
		else
			req.setAttribute(CONDUIT_ATTR, this);
	}

	// ----------------------------------------------------------------- string tables

	/**
	 * Loads the resource bundle of that name for the user's locale; string() and the page's
	 * iman:string tags search it. Returns the bundle, or null when there is none of that name.
	 */
	public ResourceBundle stringTable(String strName)
	{
		Locale locale = getLocale();
		ResourceBundle bundle = null;
		try {
			// Loaded through the thread's context class loader, or this class's loader when the
			// thread has none.
			bundle = ResourceBundle.getBundle(strName, locale, bundleLoader());
		} catch (MissingResourceException e) {
			try {
				// Second try: the same name with "_en" appended.
				bundle = ResourceBundle.getBundle(strName + "_en", locale, bundleLoader());
			} catch (MissingResourceException e1) {
				// Set.add returns false for a name already seen, so each missing table is reported
				// once for the life of the class, across all requests.
				if (s_missingTables.add(strName))
					System.err.println("JSPConduit: no string table " + strName);
			}
		}
		// A bundle that is loaded twice keeps its first place in the list, so it does not move
		// ahead of tables loaded after it.
		if (bundle != null && !m_tables.contains(bundle))
			m_tables.addElement(bundle);
		// the page's iman:string tags (com.novell.emframe.tags) search the tables it loaded too
		java.util.Hashtable tags = (java.util.Hashtable) com.novell.emframe.fw.FwAttr.getFwRequestAttribute("iman-bundles", m_req);
		// The shared Hashtable is made on the first successful load; when no bundle was found the
		// table is left alone, which also keeps the containsKey below from running on null.
		if (bundle != null && tags == null)
			com.novell.emframe.fw.FwAttr.setFwRequestAttribute("iman-bundles", tags = new java.util.Hashtable(), m_req);
		// The first bundle stored under a name stays; a later load of the same name does not
		// replace it.
		if (bundle != null && !tags.containsKey(strName))
			tags.put(strName, bundle);
		return bundle;
	}

	private static ClassLoader bundleLoader()
	{
		ClassLoader cl = Thread.currentThread().getContextClassLoader();
		return cl != null ? cl : JSPConduit.class.getClassLoader();
	}

	private Locale getLocale()
	{
		HttpSession session = m_req.getSession(false);
		if (session != null)
		{
			Object locales = session.getAttribute(BROWSER_LOCALES);
			// The first of the browser locales that the framework keeps in the session comes
			// before the request's own locale.
			if (locales instanceof Locale[] && ((Locale[]) locales).length > 0)
				return ((Locale[]) locales)[0];
		}
		return m_req.getLocale() != null ? m_req.getLocale() : Locale.getDefault();
	}

	/**
	 * Returns the string of that key from the loaded tables; a key no table holds comes back as
	 * %%%key%%%, as the string tag shows it.
	 */
	public String string(String sName)
	{
		// The newest table is searched first, so a table loaded later overrides a key of an
		// earlier one.
		for (int i = m_tables.size() - 1; i >= 0; i--)
		{
			try {
				return ((ResourceBundle) m_tables.elementAt(i)).getString(sName);
			} catch (MissingResourceException e) {
			}
		}
		// Example: a missing key Save gives "%%%Save%%%", which stands out on the page.
		return "%%%" + sName + "%%%";
	}

	// ----------------------------------------------------------------- variables

	/**
	 * Returns the variable's value: set by a page, then the framework's data, the request
	 * parameters and headers, the globals, and last a request attribute; "" when none has it.
	 */
	public String var(String sName)
	{
		// The variable list is tried first; only when it has no variable of that name are the
		// request attribute, the jspData value and the eDirRights lookup tried, in that order.
		Variable v = m_vars.get(sName);
		if (v != null)
			return v.getStringValue();
		Object o = m_req.getAttribute(sName);
		if (o == null)
			o = m_data.get(sName);
		// the rights of the logged-in user to an attribute of a book's target ("eDirRights$target$<attribute>": R, RW, NONE)
		if (o == null && sName.startsWith("eDirRights$"))
			o = com.novell.emframe.dev.eDirAccessService.getEdasData(m_req, sName);
		// Never null: a name that nothing holds gives "".
		return (o == null) ? "" : o.toString();
	}

	public String varToDisplay(String sName)
	{
		return toDisplay(var(sName));
	}

	public String varToScript(String sName)
	{
		return toScript(var(sName));
	}

	/**
	 * Returns the object of that name. An all-uppercase name is looked up in the session, the
	 * request and the application, in that order; any other name as a variable, then as a value
	 * of the framework's data or a request attribute.
	 */
	public Object get(String sName)
	{
		// All upper case means at least one letter and no lower-case letter: "USER_ID" qualifies,
		// while "123" and "UserId" do not.
		if (sName.length() > 0 && sName.equals(sName.toUpperCase()) && !sName.equals(sName.toLowerCase()))
		{
			HttpSession session = m_req.getSession(false);
			Object o = (session != null) ? session.getAttribute(sName) : null;
			if (o == null)
				o = m_req.getAttribute(sName);
			if (o == null && session != null)
				o = session.getServletContext().getAttribute(sName);
			// An upper-case name found in none of the scopes falls through to the ordinary lookup
			// below.
			if (o != null)
				return o;
		}
		// A local page variable comes first and gives its string value; jspData values and request
		// attributes are returned as the objects themselves.
		Object o = m_vars.m_locals.get(sName);
		if (o != null)
			return ((Variable) o).getStringValue();
		o = m_data.get(sName);
		if (o != null)
			return o;
		o = m_req.getAttribute(sName);
		if (o != null)
			return o;
		Variable v = m_vars.get(sName);
		// Unlike var, returns null here, so def and notdef can tell a missing name from an empty
		// one.
		return (v != null) ? v.getStringValue() : null;
	}

	public int toInt(String sName)
	{
		try {
			// Example: " 42 " gives 42; "", "4.5" and "abc" give 0.
			return Integer.parseInt(var(sName).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public boolean def(String sName)
	{
		return get(sName) != null;
	}

	public boolean notdef(String sName)
	{
		return !def(sName);
	}

	public void set(String sName, String sVal)
	{
		// A null value is stored as the empty string.
		m_vars.put(sName, new Variable(sVal == null ? "" : sVal));
	}

	public void setGlobal(String sName, String sVal)
	{
		m_vars.putGlobal(sName, new Variable(sVal == null ? "" : sVal));
	}

	public void removeGlobal(String sName)
	{
		m_vars.m_propUser.remove(sName);
	}

	/**
	 * Goes through plus, which adds only when both sides are numeric, so a non-numeric value such
	 * as "x" becomes "x1".
	 */
	public void inc(String sName)
	{
		set(sName, plus(var(sName), "1"));
	}

	public void dec(String sName)
	{
		set(sName, minus(var(sName), "1"));
	}

	// ----------------------------------------------------------------- arithmetic and compare

	public String doMath(String s1, char chOp, String s2)
	{
		double d = Variable.doArithmetic(new Variable(s1), chOp, new Variable(s2));
		// Whole results are printed with no fraction: 2.0 gives "2" and 3.5 stays "3.5";
		// infinities and NaN go through Double.toString.
		if (d == Math.rint(d) && !Double.isInfinite(d))
			return Long.toString((long) d);
		return Double.toString(d);
	}

	/** The sum of two numbers; else the two strings joined (the pages build their URLs and names with it). */
	public String plus(String s1, String s2)
	{
		// Null counts as "" for both the numeric test and the join: plus("5", "3") gives "8" and
		// plus("a", "3") gives "a3".
		if (new Variable(s1 == null ? "" : s1).isNumeric() && new Variable(s2 == null ? "" : s2).isNumeric())
			return doMath(s1, '+', s2);
		return (s1 == null ? "" : s1) + (s2 == null ? "" : s2);
	}

	public String minus(String s1, String s2) { return doMath(s1, '-', s2); }

	public String mult(String s1, String s2) { return doMath(s1, '*', s2); }

	public String div(String s1, String s2) { return doMath(s1, '/', s2); }

	public String mod(String s1, String s2) { return doMath(s1, '%', s2); }

	private static long compare(String s1, String s2)
	{
		// Null compares as ""; the sign of this result drives lt, gt, lte and gte below.
		return new Variable(s1 == null ? "" : s1).compare(new Variable(s2 == null ? "" : s2));
	}

	public boolean lt(String s1, String s2) { return compare(s1, s2) < 0; }

	public boolean gt(String s1, String s2) { return compare(s1, s2) > 0; }

	public boolean lte(String s1, String s2) { return compare(s1, s2) <= 0; }

	public boolean gte(String s1, String s2) { return compare(s1, s2) >= 0; }

	// ----------------------------------------------------------------- lists

	/**
	 * Splits the list at the delimiter into the variables arrayName[1] .. arrayName[n] and
	 * returns n.
	 */
	public String listToArray(String strListText, String strDelim, String strArrayName)
	{
		Vector v = split(strListText, strDelim);
		// Elements get 1-based names: "a,b" split at "," under name x sets x[1]=a and x[2]=b and
		// returns "2"; StringTokenizer skips empty fields, so "a,,b" also gives two.
		for (int i = 0; i < v.size(); i++)
			set(strArrayName + "[" + (i + 1) + "]", (String) v.elementAt(i));
		return Integer.toString(v.size());
	}

	public String listToSortedArray(String strListText, String strDelim, String strArrayName, String strAscend)
	{
		Vector v = split(strListText, strDelim);
		sortStringVector(v);
		// Any value other than "false" in any case, null included, means ascending; descending
		// order reads the sorted vector from its end.
		boolean bAscend = !"false".equalsIgnoreCase(strAscend);
		for (int i = 0; i < v.size(); i++)
			set(strArrayName + "[" + (i + 1) + "]", (String) v.elementAt(bAscend ? i : v.size() - 1 - i));
		return Integer.toString(v.size());
	}

	private static Vector split(String strText, String strDelim)
	{
		Vector v = new Vector();
		StringTokenizer st = new StringTokenizer(strText == null ? "" : strText, strDelim);
		while (st.hasMoreTokens())
			v.addElement(st.nextToken());
		return v;
	}

	public Vector EnumToSortedVector(Enumeration en)
	{
		Vector v = new Vector();
		// Each element is turned into a string first, so keys of any type sort as text.
		while (en.hasMoreElements())
			v.addElement(String.valueOf(en.nextElement()));
		sortStringVector(v);
		return v;
	}

	public static void sortStringVector(Vector v)
	{
		VariableList.sortStringVector(v);
	}

	// ----------------------------------------------------------------- dumps

	public String dumpAll()
	{
		return dumpAll(false);
	}

	/**
	 * Lists the variables, the framework's data, the request attributes and parameters (and the
	 * headers when asked), as HTML.
	 */
	public String dumpAll(boolean bShowHeaders)
	{
		// The text goes through toDisplay, so line ends become BR and any markup in the values is
		// escaped.
		return toDisplay(dumpAllx(bShowHeaders));
	}

	/** The same list as plain text, for a textarea. */
	public String dumpAllx()
	{
		return dumpAllx(true);
	}

	private String dumpAllx(boolean bShowHeaders)
	{
		// Starts with the variable list's own text; each source then follows in sorted name order,
		// one name=value per line.
		StringBuffer sb = new StringBuffer(m_vars.toString());
		sb.append("\n============ Data ============\n");
		for (Enumeration e = EnumToSortedVector(m_data.keys()).elements(); e.hasMoreElements();)
		{
			String name = (String) e.nextElement();
			sb.append(name).append('=').append(m_data.get(name)).append('\n');
		}
		sb.append("\n============ Request attributes ============\n");
		for (Enumeration e = EnumToSortedVector(m_req.getAttributeNames()).elements(); e.hasMoreElements();)
		{
			String name = (String) e.nextElement();
			sb.append(name).append('=').append(m_req.getAttribute(name)).append('\n');
		}
		sb.append("\n============ Request parameters ============\n");
		for (Enumeration e = EnumToSortedVector(m_req.getParameterNames()).elements(); e.hasMoreElements();)
		{
			String name = (String) e.nextElement();
			sb.append(name).append('=').append(m_req.getParameter(name)).append('\n');
		}
		if (bShowHeaders)
		{
			sb.append("\n============ Headers ============\n");
			for (Enumeration e = EnumToSortedVector(m_req.getHeaderNames()).elements(); e.hasMoreElements();)
			{
				String name = (String) e.nextElement();
				sb.append(name).append('=').append(m_req.getHeader(name)).append('\n');
			}
		}
		return sb.toString();
	}

	// ----------------------------------------------------------------- paths

	public String getModulesUrl()
	{
		return getModulesUrl(m_req);
	}

	public static String getModulesUrl(HttpServletRequest req)
	{
		return req.getContextPath() + "/portal/modules";
	}

	public String getPath(String moduleAndFileName)
	{
		return getPath(m_req, moduleAndFileName);
	}

	/**
	 * Returns the web-application path of a module's file ("dev/TaskHeader_inc.jsp"): the file
	 * under the session's skin and device, else under the default device, then the same under the
	 * default skin; a page of a module that
	 * only stands as a flat compiled page (org.apache.jsp.Name_jsp) is served at /Name.jsp.
	 */
	public static String getPath(HttpServletRequest req, String moduleAndFileName)
	{
		// Backslashes become slashes and one leading slash is dropped, so "\dev\x.jsp" and
		// "/dev/x.jsp" both name module dev.
		String name = moduleAndFileName.replace('\\', '/');
		if (name.startsWith("/"))
			name = name.substring(1);
		int sep = name.indexOf('/');
		// A name with no module part, or one with ':' such as a full URL, is returned exactly as
		// given.
		if (sep <= 0 || name.indexOf(':') != -1)
			return moduleAndFileName;
		String module = name.substring(0, sep);
		String file = name.substring(sep + 1);
		HttpSession session = req.getSession(false);
		// A session attribute that is missing or empty counts as "default", and so does everything
		// when there is no session.
		String skin = attribute(session, "SystemSkinName");
		String device = attribute(session, "DeviceType");
		ServletContext ctx = (session != null) ? session.getServletContext() : null;
		String dflt = "/portal/modules/" + module + "/skins/default/devices/default/" + file;
		// Example: skin blue and device pda try blue/pda, blue/default, default/pda and
		// default/default under the module's skins and devices folders; the first one that exists
		// wins.
		String[] skins = skin.equals("default") ? new String[] { skin } : new String[] { skin, "default" };
		for (int i = 0; i < skins.length; i++)
		{
			if (!device.equals("default"))
			{
				String path = "/portal/modules/" + module + "/skins/" + skins[i] + "/devices/" + device + "/" + file;
				if (exists(ctx, path))
					return path;
			}
			String path = "/portal/modules/" + module + "/skins/" + skins[i] + "/devices/default/" + file;
			if (exists(ctx, path))
				return path;
		}
		String base = file.substring(file.lastIndexOf('/') + 1);
		// Last check before the default path: "dev/TaskHeader_inc.jsp" is served as
		// "/TaskHeader_inc.jsp" when the class org.apache.jsp.TaskHeader_inc_jsp loads.
		if (base.endsWith(".jsp") && classExists("org.apache.jsp." + base.substring(0, base.length() - 4).replace('.', '_') + "_jsp"))
			return "/" + base;
		// Returned even when nothing was found, so the caller always gets a path.
		return dflt;
	}

	private static String attribute(HttpSession session, String name)
	{
		Object o = (session != null) ? session.getAttribute(name) : null;
		return (o == null || o.toString().length() == 0) ? "default" : o.toString();
	}

	/** A file of the web application, or a page compiled into a class under its path. */
	private static boolean exists(ServletContext ctx, String path)
	{
		try {
			// A malformed path counts as not found here, and the compiled-class check still
			// follows.
			if (ctx != null && ctx.getResource(path) != null)
				return true;
		} catch (java.net.MalformedURLException e) {
		}
		if (!path.endsWith(".jsp"))
			return false;
		StringBuffer cls = new StringBuffer("org.apache.jsp");
		StringTokenizer st = new StringTokenizer(path, "/");
		// Example: "/portal/modules/dev/skins/default/devices/default/x.jsp" maps to
		// org.apache.jsp.portal.modules.dev.skins.default_.devices.default_.x_jsp.
		while (st.hasMoreTokens())
			cls.append('.').append(javaIdentifier(st.nextToken()));
		return classExists(cls.toString());
	}

	/** The name the page compiler gives a path part: "default" becomes default_, "_" becomes _005f. */
	static String javaIdentifier(String s)
	{
		StringBuffer sb = new StringBuffer();
		// A part that starts with, for example, a digit gets a leading '_', so "9a" becomes "_9a".
		if (!Character.isJavaIdentifierStart(s.charAt(0)))
			sb.append('_');
		for (int i = 0; i < s.length(); i++)
		{
			char ch = s.charAt(i);
			if (Character.isJavaIdentifierPart(ch) && ch != '_')
				sb.append(ch);
			else if (ch == '.')
				sb.append('_');
			else
			{
				String hex = Integer.toHexString(ch);
				// Any other character becomes '_' and four hex digits, so '-' gives _002d.
				sb.append('_').append("0000".substring(hex.length())).append(hex);
			}
		}
		String id = sb.toString();
		if (javax.lang.model.SourceVersion.isKeyword(id))
			id += "_";
		return id;
	}

	private static boolean classExists(String name)
	{
		try {
			// Passing false loads the class without running its static code; any Throwable,
			// linkage errors included, counts as absent.
			Class.forName(name, false, JSPConduit.class.getClassLoader());
			return true;
		} catch (Throwable t) {
			return false;
		}
	}

	/**
	 * Returns the URL of a module's file; images ("fw/x.gif") are in the module's images folder,
	 * those of "dir" in dev/images/dir.
	 */
	public String getUrl(String moduleAndFileName)
	{
		String name = moduleAndFileName.startsWith("/") ? moduleAndFileName.substring(1) : moduleAndFileName;
		int sep = name.indexOf('/');
		// Example: "fw/x.gif" gives the modules URL plus /fw/images/x.gif, and "dir/a/b.gif" gives
		// /dev/images/dir/b.gif; only the file name of the image is kept.
		if (name.endsWith(".gif") && sep > 0)
		{
			String module = name.substring(0, sep);
			String gif = name.substring(name.lastIndexOf('/') + 1);
			if (module.equals("dir"))
				return getModulesUrl() + "/dev/images/dir/" + gif;
			return getModulesUrl() + "/" + module + "/images/" + gif;
		}
		// Other files of "dir" live under module dev, so "dir/p.jsp" is resolved as "dev/p.jsp".
		if (name.startsWith("dir/"))
			name = "dev/" + name.substring(4);
		return m_req.getContextPath() + getPath(m_req, name);
	}

	public String getReqAttr(String attr)
	{
		Object value = m_req.getAttribute(attr);
		return (value == null) ? "" : value.toString();
	}

	// ----------------------------------------------------------------- template functions

	/** Up to iLength characters from the 0-based position; out-of-range parts are left out. */
	public static String substring(String strVal, int iStartPos, int iLength)
	{
		if (strVal == null)
			return "";
		// Both ends are clamped: ("hello", 3, 10) gives "lo", ("hello", -2, 2) gives "he", and a
		// negative length gives "".
		int start = Math.max(0, Math.min(iStartPos, strVal.length()));
		int end = Math.max(start, Math.min(strVal.length(), start + Math.max(0, iLength)));
		return strVal.substring(start, end);
	}

	public static String substring(String strVal, String sStartPos, String sLength)
	{
		// Text that is not a number counts as 0, and "2.9" truncates to 2.
		return substring(strVal, (int) toLong(sStartPos), (int) toLong(sLength));
	}

	public static String toLower(String strVal)
	{
		return (strVal == null) ? "" : strVal.toLowerCase();
	}

	public static String toUpper(String strVal)
	{
		return (strVal == null) ? "" : strVal.toUpperCase();
	}

	public static String length(String strVal)
	{
		return Integer.toString((strVal == null) ? 0 : strVal.length());
	}

	/** The 0-based position of the first match, -1 when there is none. */
	public static String find(String strSearchIn, String strSearchFor)
	{
		return find(strSearchIn, strSearchFor, true);
	}

	public static String findLast(String strSearchIn, String strSearchFor)
	{
		return find(strSearchIn, strSearchFor, false);
	}

	public static String find(String strSearchIn, String strSearchFor, boolean bFirst)
	{
		if (strSearchIn == null || strSearchFor == null)
			return "-1";
		return Integer.toString(bFirst ? strSearchIn.indexOf(strSearchFor) : strSearchIn.lastIndexOf(strSearchFor));
	}

	public static String trim(String strText)
	{
		return (strText == null) ? "" : strText.trim();
	}

	public static String startsWith(String strOrig, String strFind)
	{
		return String.valueOf(strOrig != null && strFind != null && strOrig.startsWith(strFind));
	}

	public static String endsWith(String strOrig, String strFind)
	{
		return String.valueOf(strOrig != null && strFind != null && strOrig.endsWith(strFind));
	}

	public static String replaceWith(String strOrig, String strFind, String strReplace)
	{
		if (strOrig == null)
			return "";
		if (strFind == null || strFind.length() == 0)
			return strOrig;
		StringBuffer sb = new StringBuffer();
		int last = 0;
		// Matches are replaced left to right without overlap: in "aaa", replacing "aa" with "b"
		// gives "ba".
		for (int pos = strOrig.indexOf(strFind); pos != -1; pos = strOrig.indexOf(strFind, last))
		{
			sb.append(strOrig.substring(last, pos)).append(strReplace == null ? "" : strReplace);
			last = pos + strFind.length();
		}
		return sb.append(strOrig.substring(last)).toString();
	}

	/** Fills {0}, {1}, ... of the pattern; single quotes stay as they are. */
	public static String formatMessage(String pattern, Object[] arguments)
	{
		if (pattern == null)
			return "";
		// Single quotes are doubled first because MessageFormat treats a lone quote as the start
		// of literal text; without this, "it's {0}" would lose its placeholder.
		return MessageFormat.format(replaceWith(pattern, "'", "''"), arguments);
	}

	// ----------------------------------------------------------------- encoders

	/** Escapes quotes, backslashes and line ends for a JavaScript string literal. */
	public static String toScript(String strText)
	{
		if (strText == null)
			return "";
		StringBuffer sb = new StringBuffer(strText.length());
		for (int i = 0; i < strText.length(); i++)
		{
			char ch = strText.charAt(i);
			switch (ch)
			{
				case '\n': sb.append("\\n"); break;
				case '\r': sb.append("\\r"); break;
				// Both kinds of quote are escaped, so the result fits in a literal delimited by
				// either one.
				case '"': case '\'': case '\\': sb.append('\\').append(ch); break;
				default: sb.append(ch);
			}
		}
		return sb.toString();
	}

	/** Makes a value safe inside a tag attribute: quotes, &, < and > become character references. */
	public static String toTag(String str)
	{
		if (str == null)
			return "";
		StringBuffer sb = new StringBuffer(str.length());
		for (int i = 0; i < str.length(); i++)
		{
			char ch = str.charAt(i);
			switch (ch)
			{
				// The escape character 0x1b is turned into a reference as well.
				case (char) 0x1b: sb.append("&#27;"); break;
				case '"': sb.append("&#34;"); break;
				case '&': sb.append("&#38;"); break;
				case '\'': sb.append("&#39;"); break;
				case '<': sb.append("&#60;"); break;
				case '>': sb.append("&#62;"); break;
				default: sb.append(ch);
			}
		}
		return sb.toString();
	}

	/**
	 * Text as HTML to display: markup characters are escaped, non-ASCII characters become
	 * character references, runs of blanks and tabs keep their width and line ends become BR.
	 */
	public static String toDisplay(String str)
	{
		if (str == null)
			return "";
		StringBuffer sb = new StringBuffer(str.length());
		boolean prevWhite = false;
		int linePos = 0;
		for (int i = 0; i < str.length(); i++)
		{
			char ch = str.charAt(i);
			boolean white = false;
			// Example: "é" becomes "&#233;"; a character outside the BMP is read as one code
			// point, and i skips its low surrogate.
			if (ch >= 0x80)
			{
				int cp = str.codePointAt(i);
				sb.append("&#").append(cp).append(';');
				i += Character.charCount(cp) - 1;
			}
			else switch (ch)
			{
				case '\t':
					// Pads to the next multiple of four columns: a tab at column 1 gives three
					// &nbsp; and one at column 0 gives four. linePos is stepped back once because
					// the end of the loop adds one.
					do { sb.append("&nbsp;"); linePos++; } while (linePos % 4 != 0);
					linePos--;
					white = true;
					break;
				case ' ':
					// Only a blank that follows white space becomes &nbsp;, so a single blank can
					// still wrap while a run of blanks keeps its width.
					sb.append(prevWhite ? "&nbsp;" : " ");
					white = true;
					break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '&': sb.append("&amp;"); break;
				// Keeps the previous white state, so a blank right after a quote that follows
				// white space still becomes &nbsp;.
				case '"': sb.append("&quot;"); white = prevWhite; break;
				case '$': sb.append("&#36;"); break;
				case (char) 0x1b: sb.append("&#27;"); break;
				case '\n': case '\r':
					sb.append("<BR>");
					// CR LF and LF CR pairs give a single BR, and linePos restarts at 0 for the
					// tab stops.
					if (i < str.length() - 1 && str.charAt(i + 1) == (ch == '\n' ? '\r' : '\n'))
						i++;
					linePos = -1;
					break;
				default: sb.append(ch);
			}
			linePos++;
			prevWhite = white;
		}
		return sb.toString();
	}

	/** Escapes the markup characters &, <, > and " only; links are not made. */
	public static String toHTML(String strText)
	{
		if (strText == null)
			return "";
		StringBuffer sb = new StringBuffer(strText.length());
		for (int i = 0; i < strText.length(); i++)
		{
			char ch = strText.charAt(i);
			switch (ch)
			{
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				default: sb.append(ch);
			}
		}
		return sb.toString();
	}

	/** Like toDisplay, and web addresses in the text become links. */
	public static String toHTMLExt(String strText)
	{
		return linkURLs(strText, "http://,https://,ftp://,mailto:", "", "false", "");
	}

	public static String escape(String str)
	{
		return toHTML(str);
	}

	/** HTML line breaks of a text written as the empty elements WML needs. */
	public static String toWMLExt(String strText)
	{
		if (strText == null)
			return "";
		String s = replaceWith(replaceWith(strText, "<BR>", "<br/>"), "<br>", "<br/>");
		return replaceWith(replaceWith(s, "<NOBR>", "<nobr/>"), "<nobr>", "<nobr/>");
	}

	/** Line ends of a text field become the given hard-return string. */
	public static String toSpellerText(String strText, String hardReturnString)
	{
		if (strText == null)
			return "";
		String s = replaceWith(strText, "\r\n", "\n");
		return replaceWith(s, "\n", hardReturnString == null ? "" : hardReturnString);
	}

	public static String toXML(String strText)
	{
		return replaceWith(toHTML(strText), "'", "&apos;");
	}

	/**
	 * Shows the text with toDisplay and makes a link of each word that starts with one of the
	 * comma-separated protocols. strFormat, when given, is the link's pattern with {0} for the
	 * address; strLinkOnly "true" gives the links alone, joined by strLinkSeparator.
	 */
	public static String linkURLs(String strText, String strProtocol, String strFormat, String strLinkOnly,
			String strLinkSeparator)
	{
		if (strText == null)
			return "";
		boolean linkOnly = "true".equalsIgnoreCase(strLinkOnly);
		Vector protocols = split(strProtocol, ",");
		StringBuffer sb = new StringBuffer();
		int i = 0;
		while (i < strText.length())
		{
			int start = -1;
			for (int p = 0; p < protocols.size(); p++)
			{
				// Takes the earliest match of any protocol from i, ignoring case, so an upper-case
				// HTTP prefix is found too.
				int pos = strText.toLowerCase().indexOf(((String) protocols.elementAt(p)).trim().toLowerCase(), i);
				if (pos != -1 && (start == -1 || pos < start))
					start = pos;
			}
			if (start == -1)
			{
				if (!linkOnly)
					sb.append(toDisplay(strText.substring(i)));
				break;
			}
			int end = start;
			// The address runs up to white space or to <, > or "; trailing punctuation such as a
			// final '.' stays part of it.
			while (end < strText.length() && !Character.isWhitespace(strText.charAt(end)) && "<>\"".indexOf(strText.charAt(end)) == -1)
				end++;
			String url = strText.substring(start, end);
			// In link-only mode the text between links is dropped, and the separator goes between
			// links but not before the first.
			if (!linkOnly)
				sb.append(toDisplay(strText.substring(i, start)));
			else if (sb.length() > 0 && strLinkSeparator != null)
				sb.append(strLinkSeparator);
			// The address is escaped with toTag before it goes into the pattern.
			if (strFormat != null && strFormat.length() > 0)
				sb.append(formatMessage(strFormat, new Object[] { toTag(url) }));
			else
				sb.append("<A HREF=\"").append(toTag(url)).append("\" TARGET=\"_blank\">").append(toDisplay(url)).append("</A>");
			i = end;
		}
		return sb.toString();
	}

	public static String urlEncode(String strText)
	{
		return urlEncode(strText, "utf-8");
	}

	/** Letters and digits stay, a blank becomes +, every other byte %xx. */
	public static String urlEncode(String strText, String charset)
	{
		if (strText == null)
			return "";
		byte[] bytes;
		try {
			bytes = strText.getBytes(charset);
		} catch (UnsupportedEncodingException e) {
			// An unknown charset falls back to the platform's default encoding.
			bytes = strText.getBytes();
		}
		StringBuffer sb = new StringBuffer(bytes.length * 3);
		for (int i = 0; i < bytes.length; i++)
		{
			int b = bytes[i] & 0xff;
			// Only ASCII letters and digits pass unchanged; '-', '.' and '_' are encoded too, so
			// "a b-c" gives "a+b%2Dc".
			if ((b >= '0' && b <= '9') || (b >= 'A' && b <= 'Z') || (b >= 'a' && b <= 'z'))
				sb.append((char) b);
			else if (b == ' ')
				sb.append('+');
			else
				sb.append('%').append(Character.toUpperCase(Character.forDigit(b >> 4, 16)))
					.append(Character.toUpperCase(Character.forDigit(b & 0xf, 16)));
		}
		return sb.toString();
	}

	// ----------------------------------------------------------------- dates (milliseconds as text)

	/** The number a text holds; 0 for one that is no number. */
	private static long toLong(String s)
	{
		try {
			return Long.parseLong(s.trim());
		} catch (Exception e) {
			try {
				// Example: "12" gives 12, "12.7" gives 12, and "abc" or null give 0, since the
				// NullPointerException from trim is caught like a parse failure.
				return (long) Double.parseDouble(s.trim());
			} catch (Exception e1) {
				return 0;
			}
		}
	}

	private static Calendar calendar(String strDate)
	{
		Calendar cal = Calendar.getInstance();
		// A blank or null text gives the current time; any other text is read as milliseconds
		// since the epoch.
		if (strDate != null && strDate.trim().length() > 0)
			cal.setTime(new Date(toLong(strDate.trim())));
		return cal;
	}

	/** The date of gmtMS in the locale's form, at the zone offset given in minutes. */
	public static String localeDateTimeString(String gmtMS, Locale locale, String timezoneOffset)
	{
		DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT,
				locale == null ? Locale.getDefault() : locale);
		if (timezoneOffset != null && timezoneOffset.trim().length() > 0)
		{
			TimeZone tz = TimeZone.getTimeZone("GMT");
			// The offset is in minutes: "-300" sets a raw offset of -18000000 ms, with no daylight
			// rules in this zone.
			tz.setRawOffset((int) (toLong(timezoneOffset.trim()) * 60000L));
			df.setTimeZone(tz);
		}
		return df.format(calendar(gmtMS).getTime());
	}

	/** The date in the given SimpleDateFormat pattern. */
	public static String date(String strFormat, String strDate, Locale locale)
	{
		return new SimpleDateFormat(strFormat, locale == null ? Locale.getDefault() : locale)
			.format(calendar(strDate).getTime());
	}

	/** The date of month (1-12), day and year, in milliseconds. */
	public static String createDate(String strMonth, String strDay, String strYear)
	{
		Calendar cal = Calendar.getInstance();
		// clear() zeroes the time fields, so the result is midnight of that day in the default
		// zone.
		cal.clear();
		// The month is 1-based here and is turned into Calendar's 0-based month.
		cal.set((int) toLong(strYear), (int) toLong(strMonth) - 1,
				(int) toLong(strDay));
		return Long.toString(cal.getTime().getTime());
	}

	/** The week day (0 = Sunday) of the first day of the date's month. */
	public static String firstWeekDayOfMonth(String strDate)
	{
		Calendar cal = calendar(strDate);
		cal.set(Calendar.DAY_OF_MONTH, 1);
		return Integer.toString(cal.get(Calendar.DAY_OF_WEEK) - 1);
	}

	/** The first day, in milliseconds, of the week that holds the date, weeks starting on strFirstWkDay (0 = Sunday). */
	public static String firstDayOfWeek(String strDate, String strFirstWkDay)
	{
		Calendar cal = calendar(strDate);
		int first = (int) toLong(strFirstWkDay);
		// Example: a Wednesday (DAY_OF_WEEK 4) with weeks starting on Monday (1) goes back (4 - 1
		// - 1 + 7) % 7 = 2 days; the time of day is kept.
		int back = (cal.get(Calendar.DAY_OF_WEEK) - 1 - first + 7) % 7;
		cal.add(Calendar.DAY_OF_MONTH, -back);
		return Long.toString(cal.getTime().getTime());
	}

	public static String daysInMonth(String strDate)
	{
		return Integer.toString(calendar(strDate).getActualMaximum(Calendar.DAY_OF_MONTH));
	}

	public static String today()
	{
		return Long.toString(System.currentTimeMillis());
	}

	public static String todayTZ()
	{
		return today();
	}

	/** Adds amount to the Calendar field named (e.g. HOUR_OF_DAY) of the date. */
	public static String addToDate(String dateMS, String field, String amount)
	{
		Calendar cal = calendar(dateMS);
		try {
			// The field is found by the name of its Calendar constant, e.g. "HOUR_OF_DAY"; an
			// unknown name returns dateMS unchanged.
			cal.add(Calendar.class.getField(field).getInt(null), (int) toLong(amount));
		} catch (Exception e) {
			return dateMS;
		}
		return Long.toString(cal.getTime().getTime());
	}
}

/*
 * Builds the HTML for a top frame from an XML template. doGet copies the query string into a
 * parameter table and picks the template, which is webman.xml or the one named by a "file"
 * parameter. It checks that the template lies under the web application root and parses it with
 * DOM. Attributes of the root element set the banner, logo and global buttons, and each category
 * element becomes a tab icon. The page is written in one pass: scripts, then CSS whose left
 * offsets grow 28px per button, then logo, subtitle, buttons, tabs and a script that loads the
 * options frame, so CSS ids and later divs must be emitted in the same order.
 */
package com.novell.application.configadmin;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpUtils;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import com.novell.webaccess.common.JSPConduit;

/**
 * The <code>WebManTop</code> servlet renders the top frame of the web manager.
 * It parses an XML template (webman.xml unless a "file" parameter names another)
 * and outputs the banner, the global buttons and one icon per category.
 */
public class WebManTop extends HttpServlet
{

/**
 * Shared by every request this servlet instance handles; doGet uses it for getPropertyForLanguage,
 * processMacros and quoteTrim calls.
 */
AdminBean ab = new AdminBean();
/**
 * getElementsByTagName matches the qualified tag name including its prefix, so a template that
 * uses another prefix yields no categories.
 */
static final String categoryTag = "NovellWebMan:Category";
/**
 * Option elements are searched only beneath a category; the first one under the selected category
 * supplies its url attribute.
 */
static final String optionTag = "NovellWebMan:Option";

/**
 * Returns true only when file, once canonicalized (so ".." segments are resolved), is root itself
 * or lies beneath it; a null root gives false.
 */
private static boolean isUnderRoot(File file, String root) throws IOException
	{
	if (root == null)
		return false;
	String base = new File(root).getCanonicalPath();
	String path = file.getCanonicalPath();
	// The separator is appended before the prefix test, so for root /srv/app a file /srv/app2/x
	// gives prefix /srv/app/ and fails; a root of "/" already ends in the separator and stays as
	// is.
	String prefix = base.endsWith(File.separator) ? base : base + File.separator;
	return path.equals(base) || path.startsWith(prefix);
	}

protected void doGet(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException
	{
	res.setContentType("text/html; charset=utf-8" );
  	// A request encoding only affects parameters read after it is set, which is why this comes
  	// before any parameter access.
  	req.setCharacterEncoding("UTF8");
	final PrintWriter out = res.getWriter();
	Object key;
	Node node;
	String currentURL;
	StringBuffer theTabIcon;

	int maxNumberOfOptions = 0;
	int currentNumberOfOptions;
	Hashtable parms;
	Enumeration eVals;
	// Holds one value per name: first query values, then root attributes that replace them; it is
	// the table passed to every processMacros call.
	Hashtable serverParms = new Hashtable(5);
	String[] vals;
	String filename = "webman.xml";

	// parse the querystring and loop through the parms
	String queryString = req.getQueryString();
	// A missing query string gives an empty table, so the loops over parms run zero times.
	parms = (queryString != null) ? HttpUtils.parseQueryString( queryString ) : new Hashtable();

	for (eVals = parms.keys(); eVals.hasMoreElements(); )
		{
		key = eVals.nextElement();
		// Only the first value of a repeated parameter is copied; parms keeps the full arrays for
		// rebuilding tab links later.
		vals = (String[]) parms.get( key.toString() );
		serverParms.put(key, vals[0]);
		// The name is matched ignoring case, so FILE=x also picks the template; if several
		// spellings occur, the last one enumerated wins, and Hashtable order is unspecified.
		if (key.toString().equalsIgnoreCase("file"))
			filename = vals[0];
		}

	// Use the factory to take an xml document and
	// turn it into a DOM object

	DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
	// Namespace awareness keeps prefixed element names as qualified names; no validation against a
	// DTD or schema is done.
	factory.setNamespaceAware( true );
	factory.setValidating( false );

	// get the locale and set the language specific property file
	String language = req.getLocale().getLanguage();

	// The template path is resolved inside the web application, and the properties path is derived
	// from it by swapping the extension. Example: /app/webman.xml with language "de" gives
	// /app/webman_de.properties.
	String templateFile = req.getRealPath(filename);
	File xmlFile = new File(templateFile);
	// The path must contain a dot; with none, lastIndexOf gives -1 and substring throws before any
	// output is written.
	String propertyFile = templateFile.substring( 0, templateFile.lastIndexOf('.'));
	propertyFile = propertyFile + "_" + language + ".properties";

	try
		{
		// do not resolve external entities
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		// Both entity kinds are turned off so the parser does not read external entities; if the
		// parser does not support a feature, ParserConfigurationException is caught below and only
		// printed.
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		DocumentBuilder dBuilder = factory.newDocumentBuilder();
		// the template has to lie inside the web application
		if (!isUnderRoot(xmlFile, req.getRealPath("/")))
			throw new FileNotFoundException(filename);
		// Parsing comes after the root check, so a template outside the web application is never
		// opened; both that check and a missing file end in the not-found page below.
		Document doc = dBuilder.parse(xmlFile);

		Element wm = doc.getDocumentElement();

		// the global settings are taken from the template only, not from the query string
		String[] settingNames = {"banner", "logo", "logourl", "logoalt", "home", "homealt", "logout", "logoutalt", "help", "helpalt", "apply", "applyalt"};
		// Removing these keys first means the banner, logo and button URLs and labels come only
		// from the template's root attributes; other query keys stay and reach processMacros.
		for (int itr = 0; itr < settingNames.length; itr ++ )
			serverParms.remove(settingNames[itr]);

		// the root element's attributes hold the global settings (home, logout, help, apply, ...)
		NamedNodeMap wmAttrs = wm.getAttributes();
		int n = wmAttrs.getLength();
		// Every root attribute is copied, including namespace declarations, which a
		// namespace-aware DOM lists as attributes; a copied value replaces a query value of the
		// same name.
		for (int itr = 0; itr < n; itr ++ )
			{
			node = wmAttrs.item(itr);
			serverParms.put(node.getNodeName(), node.getNodeValue());
			}

        // start html stream

		out.println("<html>");
		out.println("<head>");
		out.println("<title>WebManTop Frame</title>");


		// Javascript declaration

		out.println("<script type='text/javascript'>");
		out.println("<!--");

		// Functions for displaying and hiding tool tips

		out.println("function show_hint( hintID, imageID )");
		out.println("{");
		// Netscape is handled through getElementById and other browsers through document.all;
		// imageID 'empty' toggles only the hint, which the selected tab relies on.
		out.println("    var browser = navigator.appName;");
		out.println("    if (browser == 'Netscape')");
		out.println("    {");
		out.println("        if (imageID != 'empty') {");
		out.println("                var curImage = document.getElementById(imageID)");
		out.println("                curImage.style.visibility = 'visible'");
		out.println("        } ");
		out.println("        var curHint = document.getElementById(hintID)");
		out.println("        curHint.style.visibility = 'visible'");
		out.println("    }");
		out.println("    else");
		out.println("    {");
		out.println("        if (imageID != 'empty')");
		out.println("            document.all[imageID].style.visibility = 'visible'");
		out.println("        document.all[hintID].style.visibility = 'visible'");
		out.println("    }");
		out.println("}");
		// Same branching as show_hint, setting visibility to hidden instead.
		out.println("function hide_hint( hintID, imageID )");
		out.println("{");
		out.println("    var browser = navigator.appName;");
		out.println("    if (browser == 'Netscape')");
		out.println("    {");
		out.println("        if (imageID != 'empty') {");
		out.println("                var curImage = document.getElementById(imageID)");
		out.println("                curImage.style.visibility = 'hidden'");
		out.println("        } ");
		out.println("        var curHint = document.getElementById(hintID)");
		out.println("        curHint.style.visibility = 'hidden'");
		out.println("    }");
		out.println("    else");
		out.println("    {");
		out.println("        if (imageID != 'empty')");
		out.println("            document.all[imageID].style.visibility = 'hidden'");
		out.println("        document.all[hintID].style.visibility = 'hidden'");
		out.println("    }");
		out.println("}");

		//  function to do nothing if the tab is already loaded

		out.println("function passey(  )");
		// Target of the selected category's link, so clicking that tab has no effect.
		out.println("{");
		out.println("}");
		out.println("// -->");
		out.println("</script>");

		// style declaration

		out.println("<style type='text/css'><!--");
		out.println("    #abouthint { position: absolute; top: 2px; left: 225px; width: 400px; height: 16px; font-size: smaller; visibility: hidden }");
		out.println("    #title1   { position: absolute; z-index: 0; top: 0px; left: 0px; visibility: visible }");
		// title2 lies above title1 and starts hidden; hovering the logo shows it, swapping in the
		// second logo image.
		out.println("    #title2   { position: absolute; z-index: 1; top: 0px; left: 0px; visibility: hidden }");
		out.println("    #Subtitle { position: absolute; top: 55px; left: 12px; width: 500px; height: 20px; visibility: visible }");
		out.println("    #logo     { text-align: right; position: absolute; z-index: 0; top: 30px; left: 0px; width: 100%; visibility: visible }");
		out.println("    #nohint   { position: absolute; top: 35px; left: 490px; width: 160px; height: 24px; visibility: hidden }");

		// allocate space for global tabs and categories

		int nicon_left = 220; //spacer from text

		NodeList TheCategories = wm.getElementsByTagName(categoryTag);
		int nCategories = TheCategories.getLength();
		int nicon_top = 28;
		int ntab_top = 30;
		// All hints share this left offset, pushed right 28px per category; 4 categories give 350
		// + 4 * 28 = 462px.
		int ntab_left = (350 + (nCategories * 28));

		// Each global button present takes a 28px slot (24px icon plus 4px gap) from 220px on; the
		// same presence tests are repeated when the markup is written. With home, logout and help
		// present the slots are 220, 248 and 276px.
		if (serverParms.get("home") != null)
			{
			// home button
			out.println("    #homebut  { position: absolute; z-index: 0; top: " + nicon_top + "px; left: " + nicon_left +"px; width: 24px; height: 24px; visibility: visible }");
			out.println("    #homebut2 { position: absolute; z-index: 1; top: " + nicon_top + "px; left: " + nicon_left +"px; width: 24px; height: 24px; visibility: hidden }");
			out.println("    #homehint { position: absolute; top: " + ntab_top + "px; left: " + ntab_left + "px; width: 160px; height: 14px; visibility: hidden; font-size: smaller }");
			nicon_left += 28;
			}

		if (serverParms.get("logout") != null)
			{
			// logout button
			out.println("    #logoutbut  { position: absolute; z-index: 0; top: " + nicon_top + "px; left: " + nicon_left +"px; width: 24px; height: 24px; visibility: visible }");
			out.println("    #logoutbut2 { position: absolute; z-index: 1; top: " + nicon_top + "px; left: " + nicon_left +"px; width: 24px; height: 24px; visibility: hidden }");
			out.println("    #logouthint { position: absolute; top: " + ntab_top + "px; left: " + ntab_left + "px; width: 160px; height: 14px; visibility: hidden; font-size: smaller }");
			nicon_left += 28;
			}

		if (serverParms.get("help") != null)
			{
			// help button
			out.println("    #helpbut  { position: absolute; z-index: 0; top: " + nicon_top + "px; left: " + nicon_left +"px; width: 24px; height: 24px; visibility: visible }");
			out.println("    #helpbut2 { position: absolute; z-index: 1; top: " + nicon_top + "px; left: " + nicon_left +"px; width: 24px; height: 24px; visibility: hidden }");
			out.println("    #helphint { position: absolute; top: " + ntab_top + "px; left: " + ntab_left + "px; width: 160px; height: 14px; visibility: hidden; font-size: smaller }");
			nicon_left += 28;
			}

		// Now loop through the iconTab categories and output the css styles

		String childNodeWithTitle = "";
		String currentCat = null;

		// The cat parameter names the selected category; only its first value is used.
		if ((vals = (String[])parms.get("cat")) !=null)
			currentCat = vals[0];

		// Continuing the example above, three global buttons leave nicon_left at 304, so the first
		// category icon sits at 320px and the next at 348px.
		nicon_left += 16;  // add an extra little space
		for (int itr = 0; itr < nCategories; itr ++ )
			{
			// <NovellWebman:Category> tag
			Node NodeInfo = TheCategories.item(itr);
			Element NodeElem = (Element)NodeInfo;
			String theCat = NodeElem.getAttribute("cat");

			// Set the current category attributes

			if (currentCat == null)
				currentCat = theCat;
			// If cat names no category, nothing matches: the subtitle stays empty and no tab is
			// drawn as selected.
			if (theCat.equals( currentCat ))
				{
				childNodeWithTitle = NodeElem.getAttribute("tab");
				if (childNodeWithTitle != null)
					childNodeWithTitle = ab.getPropertyForLanguage(childNodeWithTitle, propertyFile);
				}

			// Ids are the cat attribute plus but1, but2 or hint; the second pass writes divs with
			// the same ids, so the cat value must be usable as a CSS id.
			out.println("    #" + theCat + "but1 { position: absolute; top: " + nicon_top + "px; left: " + nicon_left + "px; width: 24px; visibility: visible }");
			out.println("    #" + theCat + "but2 { position:absolute; top: " + nicon_top + "px; left: " + nicon_left + "px; width: 24px; visibility: hidden }");
			out.println("    #" + theCat + "hint { position:absolute; top: " + ntab_top + "px; left: " + ntab_left + "px; height: 44px; visibility: hidden; font-size: smaller }");
			nicon_left += 28;
			}

		// apply button
		if (serverParms.get("apply") != null)
			{
			// Apply comes after all category icons, set apart by another 16px.
			nicon_left += 16;   //extra spacer

			out.println("    #applybut  { position: absolute; z-index: 0; top: " + nicon_top + "px; left: " + nicon_left +"px; width: 24px; height: 24px; visibility: visible }");
			out.println("    #applybut2 { position: absolute; z-index: 1; top: " + nicon_top + "px; left: " + nicon_left +"px; width: 24px; height: 24px; visibility: hidden }");
			out.println("    #applyhint { position: absolute; top: " + ntab_top + "px; left: " + ntab_left + "px; width: 160px; height: 14px; visibility: hidden; font-size: smaller }");

			out.println("    #hint1 { color: #fff; position: absolute; z-index: 6; top: 6px; left: 446px; width: 150px; visibility: hidden }");
			}

		// render the background banner image

		String netwareH1Gif = (String) serverParms.get("banner");
		// Used when the template root has no banner attribute.
		if (netwareH1Gif == null)
			netwareH1Gif = "/apacheadmin/Images/NetWare_H1.gif";

		out.println("    body  { background: white url(" + netwareH1Gif + ") no-repeat }");

		out.println("-->");
		out.println("</style>");

		out.println("</head>");

		// output background color

		out.println("<body bgcolor='white'> ");

		// output logo information to the screen

		String logoGif = (String) serverParms.get("logo");

		if (logoGif != null)
			{
			StringBuffer theLogo = new StringBuffer(logoGif);
			// Is there a hover line
			int hoverplace = theLogo.toString().indexOf('#');
			// A '#' in the logo path marks where a digit goes: 1 for the normal image and 2 for
			// the hover image, so /img/logo#.gif yields logo1.gif and logo2.gif. A '#' at index 0,
			// or none at all, leaves the path unchanged for both.
			if (hoverplace > 0)
				{
				// gif to load on page load and hover
				theLogo.setCharAt(hoverplace, '1');
				}
			String logoURL = (String) serverParms.get("logourl");
			String logoAlt = (String) serverParms.get("logoalt");

			// Set the title1 for the first gif

			out.println("    <div id='title1'>");
			out.print("        <a ");
			if (logoURL != null)
				out.println("href='"+ab.processMacros(logoURL, req, serverParms) + "' target='new' ");
			 out.println("    onmouseover=\"show_hint('abouthint','title2')\"" +
			 "     onmouseout=\"hide_hint('abouthint','title2')\">");
			out.print("    <img src='" + theLogo.toString()  + "' ");
			if (logoAlt != null)
				{
				// Localized once and reused for the alt text and for the about hint.
				logoAlt = ab.getPropertyForLanguage(logoAlt, propertyFile);
				out.print("alt='" + logoAlt + "' ");
				}
			out.println("border=0 name='title_1'></a>");
			out.println("    </div>");

			// Set the title2 for the second mouseover gif
			out.println("    <div id=\"title2\">");
			out.print("        <a ");
			if (logoURL != null)
				{
				out.print("href='"+ab.processMacros(logoURL, req, serverParms) + "' target='new' ");
				}

			// Replace the hover place with the number 2 if necessary
			if (hoverplace > 0)
				// gif to load on page load and hover
				theLogo.setCharAt(hoverplace, '2');
			// The second div shares the first one's hint handlers, so both show and hide the same
			// about hint.
			out.println("onmouseover=\"show_hint('abouthint','title2')\" onmouseout=\"hide_hint('abouthint','title2')\">");
			out.println("        <img src='" + theLogo.toString() + "' border=0 name='title_2'></a>");
			out.println("    </div>");

			// output the about hint tooltip
			out.println("    <div id=\"abouthint\" class=\"hint1\">");
			if (logoAlt != null)
				out.println("        " + logoAlt);
			out.println("    </div>");
			}

		// Output the subtitle in the appropriate language

		out.println("    <div id=\"Subtitle\" class=\"subtitle\">");
		// Empty when no category matched the selected one.
		out.println("        " + childNodeWithTitle);
	 	out.println("    </div>");

		// output the vendor logo

		out.println("    <div id=\"logo\">");
		out.println("        <table border=0 cellpadding=0 cellspacing=0 width=122>");
		out.println("            <tr>");
		out.println("                <td>");
		out.println("                <img src=\"/apacheadmin/Images/1px_spacer.gif\" width=600 height=20 border=0>");
		out.println("                    <img src=\"/apacheadmin/Images/1px_spacer.gif\" width=1 height=1 border=0 align=\"left\">");
		out.println("            </td>");
		out.println("                <td>");
		out.println("                    <a href=\"http://www.vendor.example\" target=\"_top\">");
		out.println("                    <img height=22 width=100 src=\"/apacheadmin/Images/Novellogo.gif\" border=0>");
		out.println("                    </a>");
		out.println("                </td>");
		out.println("            </tr>");
		out.println("        </table>");
		out.println("    </div>");

		// Output the global tabs for home, logout, help and apply
   		// home
		String alt;
		if ((currentURL = (String) serverParms.get("home")) != null)
			{
			// A missing label falls back to a literal key, which then goes through the same
			// properties lookup as template keys.
			if ((alt = (String) serverParms.get("homealt")) == null)
				// sensible default
				alt = "Home";
			alt = ab.getPropertyForLanguage(alt, propertyFile);

			out.println("    <div id=\"homebut\">");
			// Home opens in the whole window (_top), logout and apply open in the content frame,
			// and help opens in a new window; each URL is macro-expanded separately for both of
			// its divs.
			out.println("        <a href=\""  + ab.processMacros(currentURL, req, serverParms)  + "\"");
			out.println("        onmouseover=\"show_hint('homehint','homebut2')\"");
			out.println("        onmouseout=\"hide_hint('homehint','homebut2')\"");
			out.println("        target=\"_top\">");
			out.println("        <img name='Home' height=24 width=24 alt='" + alt + "' title='" + alt + "' src='/apacheadmin/Images/But_Home1.gif' border=0></a>");
			out.println("    </div>");
			out.println("    <div id=\"homebut2\">");
			out.println("        <a href=\""  + ab.processMacros(currentURL, req, serverParms)  + "\"");
			out.println("        onmouseover=\"show_hint('homehint','homebut2')\"");
			out.println("        onmouseout=\"hide_hint('homehint','homebut2')\"");
			out.println("        target=\"_top\">");
			out.println("        <img name='Home2' height=24 width=24 title='" + alt + "' src='/apacheadmin/Images/But_Home2.gif' border=0></a>");
			out.println("    </div>");
			out.println("    <div id=\"homehint\" class=\"hint1\">");
			out.println("        " + alt);
			out.println("    </div>");
			}


		// logout
		if ((currentURL = (String) serverParms.get("logout")) != null)
			{
			// Same steps as home: label default, lookup, then a normal div, a hover div and a hint
			// sharing one id prefix.
			if ((alt = (String) serverParms.get("logoutalt")) == null)
				// sensible default
				alt = "Logout";
			alt = ab.getPropertyForLanguage(alt, propertyFile);

			out.println("    <div id=\"logoutbut\">");
			out.println("        <a href=\""  + ab.processMacros(currentURL , req, serverParms) + "\" target=content\n");
			out.println("        onmouseover=\"show_hint('logouthint','logoutbut2')\"");
			out.println("        onmouseout=\"hide_hint('logouthint','logoutbut2')\">");
			out.println("        <img name='logout' height=24 width=24 alt='" + alt + "' title='" + alt + "' src='/apacheadmin/Images/but_logout1.gif' border='0'>");
			out.println("        </a>");
			out.println("    </div>");
			out.println("    <div id=\"logoutbut2\">");
			out.println("        <a href=\""  + ab.processMacros(currentURL , req, serverParms) + "\" target=content\n");
			out.println("        onmouseover=\"show_hint('logouthint','logoutbut2')\"");
			out.println("        onmouseout=\"hide_hint('logouthint','logoutbut2')\" >");
			out.println("        <img name='logout' height=24 width=24 title='" + alt + "' src='/apacheadmin/Images/but_Logout2.gif' border=0>");
			out.println("        </a>");
			out.println("    </div>");
			out.println("    <div id=\"logouthint\" class=\"hint1\">");
			out.println("        " + alt);
			out.println("    </div>");
			}

		// help
		if ((currentURL = (String) serverParms.get("help")) != null)
			{
			// Same steps as home, with the link opening in a new window.
			if ((alt = (String) serverParms.get("helpalt")) == null)
				// sensible default
				alt = "Help";
			alt = ab.getPropertyForLanguage(alt, propertyFile);

			out.println("    <div id=\"helpbut\">");
			out.println("        <a href=\""  + ab.processMacros(currentURL, req, serverParms) + "\" target=new\n");
			out.println("        onmouseover=\"show_hint('helphint','helpbut2')\"");
			out.println("        onmouseout=\"hide_hint('helphint','helpbut2')\">");
			out.println("        <img name='help' height=24 width=24 alt='" + alt + "' title='" + alt + "' src='/apacheadmin/Images/But_help1.gif' border='0'>");
			out.println("        </a>");
			out.println("    </div>");
			out.println("    <div id=\"helpbut2\">");
			out.println("        <a href=\""  + ab.processMacros(currentURL, req, serverParms) + "\" target=new\n");
			out.println("        onmouseover=\"show_hint('helphint','helpbut2')\"");
			out.println("        onmouseout=\"hide_hint('helphint','helpbut2')\" >");
			out.println("        <img name='help' height=24 width=24 title='" + alt + "' src='/apacheadmin/Images/But_help2.gif' border=0>");
			out.println("        </a>");
			out.println("    </div>");
			out.println("    <div id=\"helphint\" class=\"hint1\">");
			out.println("        " + alt);
			out.println("    </div>");
			}

		// Output apply button

		if ((currentURL = (String) serverParms.get("apply")) != null)
			{
			// Same steps as home; the CSS for these ids was written after the category icons.
			if ((alt = (String) serverParms.get("applyalt")) == null)
				// sensible default
				alt = "Apply Changes";
			alt = ab.getPropertyForLanguage(alt, propertyFile);

			out.println("    <div id=\"applybut\">");
			out.println("        <a href=\""  + ab.processMacros(currentURL, req, serverParms) + "\" target=content\n");
			out.println("        onmouseover=\"show_hint('applyhint','applybut2')\"");
			out.println("        onmouseout=\"hide_hint('applyhint','applybut2')\">");
			out.println("        <img name='apply' height=24 width=24 alt='" + alt + "' title='" + alt + "' src='/apacheadmin/Images/But_apply1.gif' border='0'>");
			out.println("        </a>");
			out.println("    </div>");
			out.println("    <div id=\"applybut2\">");
			out.println("        <a href=\""  + ab.processMacros(currentURL, req, serverParms) + "\" target=content\n");
			out.println("        onmouseover=\"show_hint('applyhint','applybut2')\"");
			out.println("        onmouseout=\"hide_hint('applyhint','applybut2')\">");
			out.println("        <img name='apply' height=24 width=24 title='" + alt + "' src='/apacheadmin/Images/But_apply2.gif' border=0>");
			out.println("        </a>");
			out.println("    </div>");
			out.println("    <div id=\"applyhint\" class=\"hint1\">");
			out.println("        " + alt);
			out.println("    </div>");
			}

		//Output the categories

		for (int itr = 0; itr < nCategories; itr ++ )
			{
			// <NovellWebman:Category> tag
			Node NodeInfo = TheCategories.item(itr);
			Element NodeElem = (  Element )NodeInfo;

			// Add var for each category

			String theCategory = NodeElem.getAttribute("cat");
			String theTab = NodeElem.getAttribute("tab");
			// The tab key is trimmed of quotes before its localized label is looked up; that label
			// serves as alt, title and hint text.
			theTab = ab.quoteTrim( theTab );
			if (theTab != null)
				theTab = ab.getPropertyForLanguage(theTab, propertyFile);
			// The tab icon uses the logo's '#' rule: 3 for the selected tab, 1 and 2 for the
			// normal and hover icons of the others.
			theTabIcon = new StringBuffer (NodeElem.getAttribute("tabIcon"));

			NodeList theSubCategories = NodeElem.getElementsByTagName(optionTag);
			currentNumberOfOptions = theSubCategories.getLength();
			if (currentNumberOfOptions > maxNumberOfOptions)
				maxNumberOfOptions = currentNumberOfOptions;

			// Set the current category attributes

			if (theCategory.equals( currentCat ))
				{
				// The selected category needs at least one option element; with none, item(0) is
				// null and reading its attribute throws.
				Element subFirst = (Element)(theSubCategories.item(0));
				// set the current url to the tab that is loaded in the options page
				currentURL = subFirst.getAttribute("url");
				currentURL = ab.processMacros(currentURL, req, serverParms);
				}

			int tabPlace = theTabIcon.toString().indexOf('#');

			// The selected tab gets the single disabled icon only when its icon path has a '#'
			// past index 0; otherwise it is drawn with links like the others.
			if (( theCategory.equals( currentCat ) ) && (tabPlace > 0))
				{
				// This tab is selected.  just output one icon, and disable it

				// Replace the hover place with the number 3
				theTabIcon.setCharAt(tabPlace, '3');
				out.println("    <div id='" + theCategory + "but1'>");
				out.println("        <A href='javascript:passey()'");
				out.println("        onmouseover=\"show_hint('" + theCategory + "hint','empty')\"");
				out.println("        onmouseout=\"hide_hint('" + theCategory + "hint','empty')\">");
				out.println("        <img name='" + theCategory + "' alt='" + theTab + "' title='" + theTab + "' width=24 src='" + theTabIcon.toString() + "' border=0>");
				out.println("        </A>");
				out.println("    </div>");
				}
			else
				{
				// take out the cat = parm with the selected category

				String oldParms="";
				String parmName;

				// rebuild the query string without the cat and url parms
				for (eVals = parms.keys(); eVals.hasMoreElements();)
					{
					parmName = (String)eVals.nextElement();
					if ((parmName.equalsIgnoreCase("cat")) || (parmName.equalsIgnoreCase("url")))
						continue;
					vals = (String[]) parms.get( parmName );
					for ( int j = 0; j < vals.length; j++ )
						// get the name and value
						oldParms = oldParms + URLEncoder.encode(parmName, "UTF-8") + "=" + URLEncoder.encode(vals[j], "UTF-8") + "&";
					}

				// Replace the hover place with the number 1 if necessary
				if (tabPlace > 0)
					theTabIcon.setCharAt(tabPlace, '1');
				out.println("    <div id='" + theCategory + "but1'>");
				// Both icons link back to this servlet's own URI, so choosing a tab reloads this
				// frame with that category selected.
				out.println("        <A href='" + req.getRequestURI() + "?" + oldParms + "cat=" + theCategory +"'");
				out.println("        onmouseover=\"show_hint('" + theCategory + "hint','" +theCategory + "but2')\"");
				out.println("        onmouseout=\"hide_hint('" + theCategory + "hint','" +theCategory + "but2')\">");
				out.println("        <img name='" + theCategory + "' alt='" + theTab + "' title='" + theTab + "' width=24 src='" + theTabIcon.toString() + "' border=0>");
				out.println("        </A>");
				out.println("    </div>");

				if (tabPlace > 0)
					theTabIcon.setCharAt(tabPlace, '2');
				out.println("    <div id='" + theCategory + "but2'>");
				out.println("        <A href='" + req.getRequestURI() + "?" + oldParms + "cat=" +theCategory + "'");
				out.println("        onmouseover=\"show_hint('" + theCategory + "hint','" +theCategory + "but2')\"");
				out.println("        onmouseout=\"hide_hint('" + theCategory + "hint','" +theCategory + "but2')\">");
				out.println("        <img name='" + theCategory + "' alt='" + theTab + "' title='" + theTab + "' width=24 src='" + theTabIcon.toString() + "' border=0>");
				out.println("        </A>");
				out.println("    </div>");
				}
			// Written for every category, selected or not, so the hint id used by show_hint always
			// exists.
			out.println("    <div id='" + theCategory + "hint' class='hint1'>");
			out.println("        " + theTab);
			out.println("    </div>");
			}

		out.println("    <SCRIPT type='text/javascript'>");
		out.println("    function openOptWin()");
		out.println("    {");
		// Polls every 100ms until the parent frameset sets optloaded to a nonzero value, so the
		// options frame is only redirected once it is ready.
		out.println("        if(parent.optloaded==0)");
		out.println("        {");
		// poll until the options frame has loaded
		out.println("            setTimeout(\"openOptWin()\", 100);");
		out.println("        }");
		out.println("        else\n");
		out.println("        {");
		// The options URL reuses the raw query string; cat is added only when absent. With no
		// query string and first category net the result is Options?&cat=net, and with no
		// categories and no cat it ends in cat=null.
		vals = (String[])parms.get("cat");
		out.print("            newStr='Options?");
		if (req.getQueryString() != null)
			// keep the query string from breaking out of the script string
			out.print(req.getQueryString().replace("\\", "%5C").replace("'", "%27").replace("<", "%3C"));
		if (vals == null)
			out.print("&cat=" + currentCat);
		out.println("';");
		// The relative Options URL is resolved against this page's address and loaded into the
		// options frame inside the category frame.
		out.print("            top.category.options.location=newStr;");
		out.println("        }");
		out.println("    }");
		out.println("    openOptWin();");
		out.println("    </SCRIPT>\n</body>");
		out.println("</html>");

		}
	catch (ParserConfigurationException e)
		{
		// Parser setup and parse errors are only printed to standard output; the client gets
		// whatever HTML was written before the failure.
		System.out.println(e);
		}
	catch (SAXException e)
		{
		System.out.println(e);
		}
	 catch( FileNotFoundException e)
		{
		// Reached when the template is outside the web application root or cannot be found; the
		// absolute path is passed through JSPConduit.toHTML before being shown. Other IOExceptions
		// leave doGet and go to the container.
		out.println("<html>");
		out.println("    <body>");
		out.println("        <tr>");
		out.println("            <td colspan=6>");
		out.println("            <FONT FACE='Helvetica,Arial,Lucidasans'><b>");
		out.println("            " + JSPConduit.toHTML(xmlFile.getAbsolutePath()) + " not found</b> </FONT>");
		out.println("            </td>");
		out.println("        </tr>");
		out.println("    </body>");
		out.println("</html>");
		}
	}

}

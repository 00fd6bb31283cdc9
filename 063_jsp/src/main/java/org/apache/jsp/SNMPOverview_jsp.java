/*
 * Builds an HTML page that lists SNMP groups with their member servers, plus a flat list of
 * servers, and offers two tabs to switch between those views. All data, localized strings, paths
 * and loop counters come from a JSPConduit bound to the request; the counters "i" and "j" are
 * stored in it as string variables and moved with set, lt, gt and inc. When conduit.def reports
 * "snmpNoSchema", the page shows an error icon, a missing-schema message and the included cancel
 * markup, and it leaves out the lists and their scripts. The emitted JavaScript positions
 * absolutely placed divs named divGrpN and divGrpServersN on load and expands or collapses member
 * lists. It also submits a hidden form that names a delegate and a packed target DN. The CSS loop
 * and the body loops must cover the same group indices so that every div id has a matching style
 * rule.
 */
package org.apache.jsp;

import com.novell.webaccess.common.JSPConduit;

import java.io.IOException;
import java.util.List;
import java.util.Vector;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;

/**
 * Servlet whose single request method writes the whole page; HttpJspBase provides the servlet
 * lifecycle and calls _jspService for each request.
 */
public class SNMPOverview_jsp extends HttpJspBase {

      private static Vector _jspx_includes;
      public List getIncludes() {
        return _jspx_includes;
      }

  /**
   * Sets up the page context and writer, writes the page inside an inner try that catches
   * Exception, and relies on an outer catch for anything else, with the page context released in
   * finally.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      // The content type is set before the writer is obtained, so the UTF-8 charset applies to
      // everything written through out.
      response.setContentType("text/html;charset=utf-8");
      // The arguments are: no error page URL, take part in the session, an 8192-byte buffer, and
      // auto-flush when that buffer fills.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Keeps the original writer so the outer catch can restore it even if out was reassigned by
      // then.
      _jspx_out = out;


      out.write("\n");

		// One conduit per request; every later variable, string, path and modules URL lookup goes
		// through this object.
		JSPConduit conduit = JSPConduit.getJSPConduit(request);
	  
      out.write("\n");
      // The included page runs with flush set to true, so everything buffered before it has
      // already been sent and cannot be cleared by the outer catch.
      JspRuntimeLibrary.include(request, response, conduit.getPath("snmp/SNMPDefinitions_inc.jsp"), out, true);
      out.write("\n");

	// Any Exception from here on is printed and replaced by a fixed message, but markup already
	// written stays, so the client may receive a truncated page; other Throwables reach the outer
	// catch.
	try
	{


      out.write("<HTML>\n" );
      out.write("<head>\n\t" );
      out.write("<title>" );
      out.print( conduit.string("snmpSnapin.OverviewTitle") );
      out.write("</title>\n\t" );
      out.write("<style media=\"screen\" type=\"text/css\">\n   \t" );
      out.write("<!--\n\t" );

	// Counter "i" lives in the conduit as a string; lt compares it against the group count held in
	// the conduit.
	conduit.set("i", "0" );
	// For each group index one visible rule and one hidden rule are written; with a count of 2
	// this produces #divGrp0, #divGrpServers0, #divGrp1 and #divGrpServers1.
	while ( conduit.lt( conduit.var("i"), conduit.var( "snmpObjects.snmpGroup.count") ) )
   	{   	  
   	 
      out.write("\n   \t#divGrp" );
      out.print( conduit.var("i") );
      out.write(" {\tPOSITION: absolute;\n\t\t\t\t\t\tVISIBILITY: visible;\n\t\t\t\t\t\tBACKGROUND-COLOR: #fff;\n\t\t\t\t\t\tZ-INDEX: 4 }\n\t#divGrpServers" );
      out.print( conduit.var("i") );
      out.write(" {\tPOSITION: absolute;\n\t\t\t\t\t\tVISIBILITY: hidden;\n\t\t\t\t\t\tBACKGROUND-COLOR: #fff;\n\t\t\t\t\t\tZ-INDEX: 4 }\n\t" );

		// Without this increment the conduit comparison would never turn false and the loop would
		// not end.
		conduit.inc("i");

	} // end of while 

      // The flat server list is fixed at TOP 93 and starts hidden; pageInit starts stacking the
      // group divs at 92.
      out.write("\n   \t\n   \t#serversDiv \t{\tPOSITION: absolute;\n\t\t\t\t\t\tTOP: 93;\n\t\t\t\t\t\tVISIBILITY: hidden;\n\t\t\t\t\t\tBACKGROUND-COLOR: #fff;\n\t\t\t\t\t\tZ-INDEX: 4 }\n\t-->\n\t" );
      out.write("</style>\n\t\t" );
      out.write("<LINK rel=\"stylesheet\" href=\"" );
      out.print( conduit.getModulesUrl()+"/dev/css/hf_style.css" );
      out.write("\" type=\"text/css\">\n\t" );
      JspRuntimeLibrary.include(request, response, conduit.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write("\n\t" );
      out.write("<script language=\"JavaScript\">\n\t\t" );
      JspRuntimeLibrary.include(request, response, conduit.getPath("snmp/DivUtils_js.jsp"), out, true);
      out.write("\n\n\t\tfunction pageInit()\n\t\t{\n\t\t\t" );
 // When the schema is missing, pageInit keeps an empty body, so the body's onLoad does nothing.
 if ( conduit.def("snmpNoSchema") == false)
			{ 
      out.write("\n\t\t\tnumGroups = \"" );
      out.print( conduit.var("snmpObjects.snmpGroup.count") );
      // numGroups is emitted as a quoted string, and the JavaScript comparisons coerce it to a
      // number. Each group div goes at nextY and nextY grows by its height; its server div sits at
      // that new nextY but hidden, without advancing it. With 24-pixel groups: divGrp0 at 92,
      // divGrpServers0 at 116, divGrp1 at 116.
      out.write("\";\n\t\t\tvar\tdiv;\n\t\t\tvar\tnextY;\n\t\t\tvar\tnumClasses;\n\t\t\tvar\ti;\n\n\t\t\tnextY = 92;\n\n\t\t\tif ( numGroups > 0 )\n\t\t\t{\n\t\t\t\t// Position each table containing group name and each table\n\t\t\t\t// containing servers.\n\t\t\t   \tfor (var i = 0; i " );
      // Continues the loop condition that the previous write left open, so the two writes must
      // stay adjacent. With zero groups, the else branch switches to the server view and focuses
      // server0Anchor.
      out.write("< numGroups; ++i)\n\t\t\t\t{\n\t\t\t\t\t// Get the next div that holds a table for a group.\n\t\t\t\t\tvar grpDiv = getDivObject( 'divGrp'+i );\n\t\t\t\t\tif ( grpDiv && grpDiv.style )\n\t\t\t\t\t{\n\t\t\t\t\t\tsetDivYPosition( grpDiv, nextY );\t\t\n\t\t\t\t\t\tgrpDiv.style.visibility = \"visible\";\n\t\t\t\t\t\tnextY += grpDiv.offsetHeight;\n\n\t\t\t\t\t\tif ( i == 0 )\n\t\t\t\t\t\t{\n\t\t\t\t\t\t\tgrpDiv.focus();\n\t\t\t\t\t\t}\n\t\t\t\t\t}\n\n\t\t\t\t\t// Get the next div that holds a table for serverlist.\n\t\t\t\t\tvar serversDiv = getDivObject( 'divGrpServers'+i );\n\t\t\t\t\tif ( serversDiv && serversDiv.style )\n\t\t\t\t\t{\n\t\t\t\t\t\tsetDivYPosition( serversDiv, nextY );\n\t\t\t\t\t\tserversDiv.style.visibility = \"hidden\";\n\t\t\t\t\t}\n\t\t\t\t}// end for\n\n\t\t\t\tvar\tanchor;\n\n\t\t\t\tanchor = document.getElementById( \"group0Anchor\" );\n\n\t\t\t\tif ( anchor != null )\n\t\t\t\t{\n\t\t\t\t\tanchor.focus();\n\t\t\t\t}\n\t\t\t}\n\t\t\telse\n\t\t\t{\n\t\t\t\ttoggleView( false );\n\n\t\t\t\tvar\tanchor;\n\n\t\t\t\tanchor = document.getElementById( \"server0Anchor\" );\n\n\t\t\t\tif ( anchor != null )\n\t\t\t\t{\n\t\t\t\t\tanchor.focus();\n\t\t\t\t}\n\t\t\t}\n\n\t\t\t" );
 } 
      out.write("\n\t\t}\n\n\t\t" );
 if ( conduit.def("snmpNoSchema") == false)
			{ 
      // Collapse branch: hides the clicked group's server div, swaps its image to btnplus, and
      // then re-stacks the layout from that group downward.
      out.write("\n\t\tfunction showHide( divNumber, imageName )\n\t\t{\n\t\t   \t// hide it if it's visible\n\t\t\tif ( isDIVVisible('divGrpServers' + divNumber) )\n\t\t\t{\n\t\t\t\thideDivs( 'divGrpServers' + divNumber );\n\t\t\t\teval( \"document.\" + imageName + \".src = \\\"" );
      out.print( conduit.getModulesUrl() );
      // divNumber arrives as a string and is parsed in base 10 to start the re-layout loop at the
      // clicked group.
      out.write("/snmp/images/btnplus.gif\\\"\" );\n\t\t\t\t\n\t\t\t\t// Move the rest of the groups up\n\t\t\t\tvar div = getDivObject( 'divGrp' + divNumber );\n\t\t\t\tif ( div != null && div != 'undefined' && div != 'unknown' )\n\t\t\t\t{\n\t\t\t\t\tvar nextY = div.offsetTop;\n\t\t\t\t\tfor (var i = parseInt( divNumber, 10 ); i " );
      // Visible server lists are placed under their group and push later groups down, except the
      // clicked group's list, whose height is skipped; the comparison i != divNumber mixes a
      // number with a string and relies on JavaScript coercion.
      out.write("< numGroups; ++i)\n\t\t\t\t\t{\n\t\t\t\t\t\tvar groupDiv = getDivObject( 'divGrp'+i );\n\t\t\t\t\t\tif ( groupDiv && groupDiv.style )\n\t\t\t\t\t\t{\n\t\t\t\t\t\t\tsetDivYPosition( groupDiv, nextY );\n\t\t\t             \tnextY += groupDiv.offsetHeight;\n\t\t\t\t\t\t}\n\n\t\t\t\t\t\tvar serversDiv = getDivObject( 'divGrpServers'+i );\n\t\t\t\t\t\tif ( serversDiv && serversDiv.style && isDIVVisible('divGrpServers'+i) )\n\t\t\t\t\t\t{\n\t\t\t\t\t\t\tsetDivYPosition( serversDiv, nextY );\n\t\t\t             \tif ( i != divNumber )\n\t\t\t             \t\tnextY += serversDiv.offsetHeight;\n\t\t\t\t\t\t}\n\t\t\t\t\t}// end for\n\t\t\t\t}\n\t\t\t}\n\t\t\t// show it\n\t\t\telse\n\t\t\t{\n\t\t\t\tshowDivs( 'divGrpServers' + divNumber );\n\t\t\t\teval( \"document.\" + imageName + \".src = \\\"" );
      out.print( conduit.getModulesUrl() );
      // Expand branch: shows the list, swaps the image to btnminus, and re-stacks from the clicked
      // group, adding the height of every visible list, including the one just shown.
      out.write("/snmp/images/btnminus.gif\\\"\" );\n\t\t\t\t\n\t\t\t\t// Move the rest of the groups and serverlists down.\n\t\t\t\tvar div = getDivObject( 'divGrp' + divNumber );\n\t\t\t\tif ( div != null && div != 'undefined' && div != 'unknown' )\n\t\t\t\t{\n\t\t\t\t\tvar nextY = div.offsetTop;\n\t\t\t\t\tfor (var i = parseInt( divNumber, 10 ); i " );
      // toggleView(true) hides the flat list, shows every group, and reopens only those lists
      // whose image src contains "btnminus"; the expanded state therefore survives switching tabs
      // because it is kept in the image sources.
      out.write("< numGroups; ++i)\n\t\t\t\t\t{\n\t\t\t\t\t\tvar groupDiv = getDivObject( 'divGrp'+i );\n\t\t\t\t\t\tif ( groupDiv && groupDiv.style )\n\t\t\t\t\t\t{\n\t\t\t\t\t\t\tsetDivYPosition( groupDiv, nextY );\n\t\t\t             \tnextY += groupDiv.offsetHeight;\n\t\t\t\t\t\t}\n\n\t\t\t\t\t\tvar serversDiv = getDivObject( 'divGrpServers'+i );\n\t\t\t\t\t\tif ( serversDiv && serversDiv.style && isDIVVisible('divGrpServers'+i) )\n\t\t\t\t\t\t{\n\t\t\t\t\t\t\tsetDivYPosition( serversDiv, nextY );\n\t\t\t             \tnextY += serversDiv.offsetHeight;\n\t\t\t\t\t\t}\n\t\t\t\t\t}// end for\n\t\t\t\t}\n\t\t\t}\n\t\t}\n\n\t\tfunction toggleView( viewGroups )\n\t\t{\n\t\t\tif ( viewGroups )\n\t\t\t{\n\t\t\t\thideDivs( 'serversDiv' );\n\t\t\t\tfor ( var i=0; i" );
      out.write("<numGroups; i++ )\n\t\t\t\t{\n\t\t\t\t\tshowDivs( 'divGrp' + i );\n\t\t\t\t\tvar imgName = eval( \"document.groupImage\" + i + \".src\" );\n\t\t\t\t\t" );
      out.write(" \n\t\t\t\t\tif ( imgName.indexOf(\"btnminus\") != -1 )  \n\t\t\t\t\t{\n\t\t\t\t\t\tshowDivs( 'divGrpServers' + i );\n\t\t\t\t\t}\n\t\t\t\t}\n\t\t\t\t" );
      // The lookups of the tab span, cell and images are used without null checks, so the ids
      // written in the tab table below must match these ids exactly.
      out.write(" \n\t\t\t\tvar oServersSpan = document.getElementById( 'ServersSpan' );\n\t\t\t\toServersSpan.className = \"tab1u\";\n\t\t\t\tvar oServersTD = document.getElementById( 'ServersTD' );\n\t\t\t\toServersTD.className = \"tab1u\";\n\t\t\t\t" );
      out.write(" \n\t\t\t\tvar oGroupsSpan = document.getElementById( 'GroupsSpan' );\n\t\t\t\toGroupsSpan.className = \"tab1s\";\n\t\t\t\tvar oGroupsTD = document.getElementById( 'GroupsTD' );\n\t\t\t\toGroupsTD.className = \"tab1s\";\n\t\t\t\t" );
      out.write(" \n\t\t\t\tvar oFirstLeftImg = document.getElementById( 'firstLeftImg' );\n\t\t\t\toFirstLeftImg.src = \"" );
      out.print( conduit.getModulesUrl() );
      out.write("/snmp/images/first_left_on.gif\";\n\t\t\t\tvar oOverlapImg = document.getElementById( 'overlapImg' );\n\t\t\t\toOverlapImg.src = \"" );
      out.print( conduit.getModulesUrl() );
      out.write("/snmp/images/overlap_on_off.gif\";\n\t\t\t\tvar oLastRightImg = document.getElementById( 'lastRightImg' );\n\t\t\t\toLastRightImg.src = \"" );
      out.print(conduit.getModulesUrl());
      // The servers view hides every group div and every member list, then shows serversDiv and
      // swaps the tab classes and images to their opposite states.
      out.write("/snmp/images/last_right_off.gif\";\n\t\t\t}\n\t\t\telse\n\t\t\t{\n\t\t\t\tfor ( var i=0; i" );
      out.write("<numGroups; i++ )\n\t\t\t\t{\n\t\t\t\t\thideDivs( 'divGrp' + i );\n\t\t\t\t\thideDivs( 'divGrpServers' + i );\n\t\t\t\t}\n\t\t\t\tshowDivs( 'serversDiv' );\n\t\t\t\t" );
      out.write(" \n\t\t\t\tvar oGroupsSpan = document.getElementById( 'GroupsSpan' );\n\t\t\t\toGroupsSpan.className = \"tab1u\";\n\t\t\t\tvar oGroupsTD = document.getElementById( 'GroupsTD' );\n\t\t\t\toGroupsTD.className = \"tab1u\";\n\t\t\t\t" );
      out.write(" \n\t\t\t\tvar oServersSpan = document.getElementById( 'ServersSpan' );\n\t\t\t\toServersSpan.className = \"tab1s\";\n\t\t\t\tvar oServersTD = document.getElementById( 'ServersTD' );\n\t\t\t\toServersTD.className = \"tab1s\";\n\t\t\t\t" );
      out.write(" \n\t\t\t\tvar oFirstLeftImg = document.getElementById( 'firstLeftImg' );\n\t\t\t\toFirstLeftImg.src = \"" );
      out.print( conduit.getModulesUrl() );
      out.write("/snmp/images/first_left_off.gif\";\n\t\t\t\tvar oOverlapImg = document.getElementById( 'overlapImg' );\n\t\t\t\toOverlapImg.src = \"" );
      out.print( conduit.getModulesUrl() );
      out.write("/snmp/images/overlap_off_on.gif\";\n\t\t\t\tvar oLastRightImg = document.getElementById( 'lastRightImg' );\n\t\t\t\toLastRightImg.src = \"" );
      out.print(conduit.getModulesUrl());
      // Wraps the single group DN in an array, stores pack's result in the hidden eDir$target
      // field, sets delegate to the group book, and submits the form.
      out.write("/snmp/images/last_right_on.gif\";\n\t\t\t}\n\t\t}\n\t\t\n\t\tfunction handleModifyObject( groupDN )\n\t\t{\n\t\t\tvar dnArray = new Array( groupDN );\n\t\t\tdocument.Form.elements['eDir$target'].value = pack( dnArray );\n\t\t\t" );
      // Same submission for a server DN with the NCPServerBook delegate; this function reaches the
      // field through document.Form.eDir$target instead of the elements lookup.
      out.write(" \n\t\t\tdocument.Form.elements['delegate'].value = \"snmp.snmpGroupBook\";\n\t\t\tdocument.Form.submit();\n\t\t}\n\n\t\tfunction handleModifyServerObject( srvDN )\n\t\t{\n\t\t\tvar dnArray = new Array( srvDN );\n\t\t\tdocument.Form.eDir$target.value = pack( dnArray );\n\t\t\tdocument.Form.delegate.value = \"snmp.NCPServerBook\";\n\t\t\tdocument.Form.submit();\n\t\t}\n\t\t" );
 } 
      out.write("\n\n \t" );
      out.write("</script>\n" );
      out.write("</head>\n\n" );
      // pageInit runs on load, once the divs are laid out, so the offsetHeight values it reads are
      // available.
      out.write("<body onLoad=\"pageInit()\">\n" );
      // onSubmit returning false blocks submits triggered by the user, while the script's
      // form.submit() calls do not fire onsubmit and still go through.
      out.write("<form name=\"Form\" method=\"post\" action=\"webacc\" onSubmit=\"return false\">\n\t" );
      // eDir$target and delegate start empty and are filled by the handleModify functions; the
      // other hidden fields are sent unchanged with every submission.
      out.write("<input type=\"hidden\" name=\"eDir$target\" value=\"\">\n\t" );
      out.write("<input type=\"hidden\" name=\"error\" value=\"dev.GenMsg\">\n\t" );
      out.write("<input type=\"hidden\" name=\"nextState\" value=\"initialState\">\n\n\t" );
      out.write("<input type=\"hidden\" name=\"NPService\" value=\"fw.LaunchService\">\n\t" );
      out.write("<input type=\"hidden\" name=\"NPAction\" value=\"Delegate\">\n\t" );
      out.write("<input type=\"hidden\" name=\"delegate\" value=\"\">\n\t" );
      out.write("<input type=\"hidden\" name=\"launcher\" value=\"fw.HomePage\">\n\t" );
      out.write("<input type=\"hidden\" name=\"lifecycle\" value=\"Recreate\">\n\n\t" );
      out.write("<p class=\"head3b\">\n\t\t" );

	out.print( conduit.string("snmpSnapin.OverviewTitle") );

      out.write("\n\t" );
      out.write("</p>\n\n\t" );
 if ( conduit.def("snmpNoSchema") == false)
		{ 
      out.write("\n\n\t" );
      // The initial tab classes and image sources match what toggleView(true) sets, so the page
      // opens in the groups view, consistent with pageInit.
      out.write("<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"90%\">\n\t\t" );
      out.write("<tr>\n\t\t\t" );
      out.write("<td height=\"5px\">" );
      out.write("</td>\n\t\t" );
      out.write("</tr>\n\t\t" );
      out.write("<tr>\n\t\t\t" );
      out.write("<td width=\"5\" height=\"20\">" );
      out.write("<IMG src=\"" );
      out.print( conduit.getModulesUrl() );
      out.write("/snmp/images/dotzero.gif\" width=\"5\" height=\"1\" border=\"0\">" );
      out.write("</td>\n\t\t\t" );
      out.write("<td height=\"20\">" );
      out.write("<IMG id=\"firstLeftImg\" src=\"" );
      out.print( conduit.getModulesUrl() );
      out.write("/snmp/images/first_left_on.gif\" width=\"18\" height=\"20\" border=\"0\">" );
      out.write("</td>\n\t\t\t" );
      // The ids GroupsTD and GroupsSpan here, and ServersTD and ServersSpan below, are the ones
      // toggleView looks up.
      out.write("<td id=\"GroupsTD\" class=\"tab1s\" height=\"20\" nowrap>" );
      out.write("<a href=\"javascript:toggleView(true)\" title=\"" );
      out.print( conduit.string("snmpSnapin.ViewsnmpGroups"));
      out.write("\">" );
      out.write("<span id=\"GroupsSpan\" class=\"tab1s\">" );
      out.print( conduit.string("snmpSnapin.ViewSNMPGroups") );
      out.write("</span>" );
      out.write("</a>" );
      out.write("</td>\n\t\t\t" );
      out.write("<td height=\"20\">" );
      out.write("<IMG id=\"overlapImg\" src=\"" );
      out.print( conduit.getModulesUrl() );
      out.write("/snmp/images/overlap_on_off.gif\" width=\"18\" height=\"20\" border=\"0\">" );
      out.write("</td>\n\t\t\t" );
      out.write("<td id=\"ServersTD\" class=\"tab1u\" height=\"20\" nowrap>" );
      out.write("<a href=\"javascript:toggleView(false)\" title=\"" );
      out.print( conduit.string("snmpSnapin.ViewNCPServers"));
      out.write("\">" );
      out.write("<span id=\"ServersSpan\" class=\"tab1u\">" );
      out.print( conduit.string("snmpSnapin.ViewNCPServers") );
      out.write("</span>" );
      out.write("</a>" );
      out.write("</td>\n\t\t\t" );
      out.write("<td height=\"20\">" );
      out.write("<IMG id=\"lastRightImg\" src=\"" );
      out.print( conduit.getModulesUrl() );
      out.write("/snmp/images/last_right_off.gif\" width=\"18\" height=\"20\" border=\"0\">" );

				out.write("</td>\n\t\t\t");
				out.write("<td width=\"100%\" height=\"20\">");
				out.write("</td>\n\t\t");
				out.write("</tr>\n\t\t");
				out.write("<tr height=\"5\" width=\"100%\">\n\t\t\t");
				out.write("<td class=\"tab2u\" height=\"5\">");
				out.write("</td>\n\t\t\t");
				out.write("<td class=\"tab2u\" colspan=\"6\" height=\"5\">");
				out.write("<IMG src=\"" );
				out.print( conduit.getModulesUrl() );
				out.write("/snmp/images/dotzero.gif\" width=\"5\" height=\"1\" border=\"0\">");
      out.write("</td>\n\t\t");
      out.write("</tr>\n\t");
      out.write("</table>\n\n" );

	// Resetting "i" is required because the CSS loop left it at the group count.
	conduit.set("i", "0" );
	while ( conduit.lt( conduit.var("i"), conduit.var( "snmpObjects.snmpGroup.count") ) )
   	{ 
   	  
      out.write(" \n\t");
      out.write("<");
      // The element name comes from the conduit variable snmp.BrowserDivTag and is used for both
      // the opening and closing tags; the id divGrpN must match the CSS rules and the script
      // lookups.
      out.print( conduit.var("snmp.BrowserDivTag") );
      out.write(" id=\"divGrp");
      out.print( conduit.var("i") );
      out.write("\">\n\t");
      out.write("<table cellspacing=\"0\" cellpadding=\"2\">\n\t\t" );
      out.write("<tr height=\"20\">\n\t\t\t" );

		// Groups with members get a clickable plus image that passes its index and its own name to
		// showHide; the others get a spacer image.
		if ( conduit.gt( conduit.var( "snmpObjects.snmpGroup." +
									  conduit.var("i") + ".members.count" ), "0") )
		{
		
      out.write("\n\t\t\t" );
      out.write("<td>" );
      out.write("<IMG alt=\"" );
      out.print( conduit.string("snmpSnapin.ViewContents") );
      out.write("\" title=\"" );
      out.print( conduit.string("snmpSnapin.ViewContents") );
      out.write("\" width=\"10\" src=\"" );
      out.print( conduit.getModulesUrl() );
      out.write("/snmp/images/btnplus.gif\" name=\"groupImage" );
      out.print( conduit.var("i") );
      out.write("\" onClick=\"showHide('" );
      out.print( conduit.var("i") );
      out.write("', this.name)\">" );
      out.write("</td>\n\t\t\t" );

		}
		else
		{
		
      out.write("\n\t\t\t" );
      out.write("<td>" );
      // The spacer keeps the name groupImageN, so toggleView's eval on document.groupImageN still
      // finds an image; its src never contains btnminus, so no list is shown for it.
      out.write("<IMG width=\"10\" name=\"groupImage" );
      out.print( conduit.var("i") );
      out.write("\" src=\"" );
      out.print( conduit.getModulesUrl() );
      out.write("/snmp/images/dotzero.gif\">" );
      out.write("</td>\n\t\t\t" );


		}
		
      out.write("\n\t\t\t" );
      out.write("<td>" );
      out.write("<IMG alt=\"" );
      out.print( conduit.string("snmpSnapin.SNMPGroup") );
      out.write("\" title=\"" );
      out.print( conduit.string("snmpSnapin.SNMPGroup") );
      out.write("\" src=\"" );
      out.print( conduit.getModulesUrl() );
      out.write("/snmp/images/snmpGroup.gif\">" );
      out.write("</td>\n\t\t\t" );
      out.write("<td class=\"mediumtext\" colspan=\"2\">" );
      // group0Anchor is the element pageInit focuses when at least one group exists.
      out.write("<a id=\"group" );
      out.print( conduit.var("i") );
      out.write("Anchor\" href=\"javascript:handleModifyObject('" );
      // For the href, the group value goes through toScript and then toHTML; the visible link text
      // below goes through toHTML only.
      out.print( JSPConduit.toHTML(JSPConduit.toScript(conduit.var("snmpObjects.snmpGroup." + conduit.var("i") ))) );
      out.write("')\">" );
      out.print( JSPConduit.toHTML(conduit.var("snmpObjects.snmpGroup." + conduit.var("i") )) );
      out.write("</a>" );
      out.write("</td>\n\t\t" );
      out.write("</tr>\n\t" );
      out.write("</table>\n\t" );
      out.write("</");
      out.print( conduit.var("snmp.BrowserDivTag") );
      out.write(">\n\n\t" );

		// The server div is written only for groups with members; the script checks each div
		// lookup before using it, so the missing ones are skipped.
		if ( conduit.gt( conduit.var( "snmpObjects.snmpGroup." +
									  conduit.var("i") + ".members.count" ), "0") )
		{
		
      out.write("\n\t" );
      out.write("<");
      out.print( conduit.var("snmp.BrowserDivTag") );
      out.write(" id=\"divGrpServers");
      out.print( conduit.var("i") );
      out.write("\">\n\t" );
      out.write("<table cellspacing=\"0\" cellpadding=\"2\">\n\t\t" );

			// "j" is reset for every group; member keys take the form
			// snmpObjects.snmpGroup.<i>.members.<j>, for example
			// snmpObjects.snmpGroup.1.members.0.
			conduit.set("j", "0" );
			while ( conduit.lt( conduit.var("j"), conduit.var( "snmpObjects.snmpGroup." +
															   conduit.var("i") + ".members.count") ) )
			{
			
      out.write("\n\t\t" );
      out.write("<tr height=\"20\">\n\t\t\t" );
      out.write("<td>" );
      out.write("<IMG width=\"30\" height=\"10\" src=\"" );
      out.print( conduit.getModulesUrl() );
      out.write("/snmp/images/dotzero.gif\">" );
      out.write("</td>\n\t\t\t" );
      out.write("<td>" );
      out.write("<IMG alt=\"" );
      out.print( conduit.string("snmpSnapin.NCPServer") );
      out.write("\" title=\"" );
      out.print( conduit.string("snmpSnapin.NCPServer") );
      out.write("\" src=\"" );
      out.print( conduit.getModulesUrl() );
      out.write("/snmp/images/Server.gif\">" );
      out.write("</td>\n\t\t\t" );
      out.write("<td class=\"mediumtext\">" );
      out.write("<a href=\"javascript:handleModifyServerObject('" );
      // Each member link passes that member's value to handleModifyServerObject, escaped the same
      // way as the group link.
      out.print( JSPConduit.toHTML(JSPConduit.toScript(conduit.var("snmpObjects.snmpGroup." + conduit.var("i") + ".members." + conduit.var("j") ))) );
      out.write("')\">" );
      out.print( JSPConduit.toHTML(conduit.var("snmpObjects.snmpGroup." + conduit.var("i") + ".members." + conduit.var("j") )) );
      out.write("</a>" );
      out.write("</td>\n\t\t" );
      out.write("</tr>\n\t\t" );

				conduit.inc("j");
			} // end of while

      out.write("\t\t\t\t\t\t\t\n\t" );
      out.write("</table>\n\t" );
      out.write("</");
      out.print( conduit.var("snmp.BrowserDivTag") );
      out.write(">\n\t" );

		}

		// The member loop uses "j", so "i" still holds the current group index here.
		conduit.inc("i");
	} // end of while 

      out.write(" \n\t" );
      out.write("<");
      out.print( conduit.var("snmp.BrowserDivTag") );
      out.write(" id=\"serversDiv\">\n\t" );
      out.write("<table cellspacing=\"0\" cellpadding=\"2\">\n\t\t" );

		// "i" is reused once more; the count is read from snmpObjects.servers.count and each entry
		// from snmpObjects.server.<i>.
		conduit.set("i", "0" );
		while ( conduit.lt( conduit.var("i"), conduit.var( "snmpObjects.servers.count") ) )
		{
		
      out.write("\n\t\t" );
      out.write("<tr height=\"20\">\n\t\t\t" );
      out.write("<td>" );
      out.write("<IMG alt=\"" );
      out.print( conduit.string("snmpSnapin.NCPServer") );
      out.write("\" title=\"" );
      out.print( conduit.string("snmpSnapin.NCPServer") );
      out.write("\" src=\"" );
      out.print( conduit.getModulesUrl() );
      out.write("/snmp/images/Server.gif\">" );
      out.write("</td>\n\t\t\t" );
      out.write("<td class=\"mediumtext\">" );
      // server0Anchor is the element pageInit focuses when there are no groups.
      out.write("<a id=\"server" );
      out.print( conduit.var("i") );
      out.write("Anchor\" href=\"javascript:handleModifyServerObject('" );
      out.print( JSPConduit.toHTML(JSPConduit.toScript(conduit.var("snmpObjects.server." + conduit.var("i") ))) );
      out.write("')\">" );
      out.print( JSPConduit.toHTML(conduit.var("snmpObjects.server." + conduit.var("i") )) );
      out.write("</a>" );
      out.write("</td>\n\t\t" );
      out.write("</tr>\n\t\t" );

			conduit.inc("i");
		} // end of while

      out.write("\n\t" );
      out.write("</table>\n\t" );
      out.write("</");
      out.print( conduit.var("snmp.BrowserDivTag") );
      out.write(">\n\t" );

	} // end of if
	else
	{
	
      out.write("\n\t\t" );
      out.write("<img src=\"" );
      // The file name of the error icon comes from the localized string Icon.Error.image and is
      // appended to the modules image path.
      out.print( conduit.getModulesUrl()+"/dev/images/"+conduit.string("Icon.Error.image") );
      out.write("\" width=\"32\" height=\"32\" align=\"absmiddle\">\n\t\t\t" );
      out.write("<span class=\"typegold1\">" );
      out.print( conduit.string("snmpSnapin.OverviewMissingSchema") );
      out.write("</span>\n\t\t" );
      out.write("<p>\n\t\t" );
      // Like the earlier includes, this flushes the buffered page before the cancel markup is
      // written.
      JspRuntimeLibrary.include(request, response, conduit.getPath("dev/Cancel_inc.jsp"), out, true);
      out.write("\n\t" );

	} // end of else
	
      out.write("\n" );
      out.write("</form>\n" );
      out.write("</body>" );
      out.write("</HTML> " );

	}
	catch ( Exception e )
 	{
		// The stack trace goes to standard error; the message is appended after any partial
		// markup, and the form, body and HTML tags are left unclosed.
		e.printStackTrace();
	
      out.write("Exception occured processing JSP page");

        }
        
      out.write("\n");
    } catch (Throwable t) {
      // Restores the original writer, then discards only output still held in the buffer before
      // the page context handles the Throwable.
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Runs on every path; the null check covers a failure that happens before the factory was
      // obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}

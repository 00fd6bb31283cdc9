/*
 * Renders a debug HTML page that lays out object-selector and advanced-selection widgets with
 * different settings side by side. Each request gets a page context and a JSPConduit2 for the
 * request, loads three string tables, then writes fixed markup mixed with includes of dev
 * fragments whose paths come from c.getPath. Before each widget include, OS.* or AS.* keys are set
 * on the same conduit. Later blocks set only the keys they change, so the order of set calls and
 * includes matters. Inline JavaScript defines the functions whose names are passed as callback
 * settings. Failures other than SkipPageException clear the buffer and go to the page context's
 * handler.
 */
package org.apache.jsp.portal.modules.debug.skins.default_.devices.mozilla;

import com.novell.webaccess.common.JSPConduit2;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

/**
 * Request-handling servlet for the page; it also implements JspSourceDependent so the runtime can
 * learn which resources the page relies on.
 */
public final class OS_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

    /**
     * Holds the resources this page depends on, shared by every instance; the static block fills
     * it with one entry, the tag library descriptor.
     */
    private static java.util.Vector _jspx_dependants;

    static {
        // Capacity 1 matches the single entry added on the next line.
        _jspx_dependants = new java.util.Vector(1);
        _jspx_dependants.add("/WEB-INF/c.tld");
    }

    /**
     * Returns the static Vector itself, so every caller sees the same list of dependants.
     */
    public java.util.List getDependants() {
        return _jspx_dependants;
    }

    /**
     * Writes the whole page in one pass; every include below writes into the same response between
     * fixed fragments.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

        JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        HttpSession session = null;
        ServletContext application = null;
        ServletConfig config = null;
        JspWriter out = null;
        Object page = this;
        // Keeps a handle on the page writer so the catch block can restore out to it before
        // clearing the buffer.
        JspWriter _jspx_out = null;
        PageContext _jspx_page_context = null;


        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            // The content type is set before the page context and writer exist, so it is in place
            // before any body output.
            response.setContentType("text/html");
            // The arguments are the error page URL (none), whether a session is needed (yes), the
            // buffer size in bytes (8192) and autoflush (on).
            pageContext = _jspxFactory.getPageContext(this, request, response,
            			null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

out.write('\n');
out.write('\n');

	// All text lookups, paths and widget settings below go through this one conduit object, so
	// state set on it carries from one include to the next.
	JSPConduit2 c = JSPConduit2.getJSPConduit(request);
	// The string tables are loaded before the first c.string call on the title line; every later
	// lookup such as Button.OS.image relies on them.
	c.stringTable("DevResources");
	c.stringTable("BaseResources");
	c.stringTable("FwResources");
	
out.write(" \n<HTML>\n<HEAD>\n<TITLE>");
out.print(c.string("CreateUser.CreateUserTitle"));
out.write("</TITLE>\n");
// Each include passes flush=true, so the buffered output is flushed before the fragment runs. The
// head pulls in four script fragments before the page's own script.
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
out.write('\n');
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OSScripts_inc.jsp"), out, true);
out.write('\n');
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/ASScripts_inc.jsp"), out, true);
out.write('\n');
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/MvSel_inc.jsp"), out, true);
out.write("\n<LINK href=\"");
// Builds the stylesheet URL from the modules URL plus a fixed relative path.
out.print(c.getModulesUrl() + "/dev/css/hf_style.css" );
// In the inline script, ssChange and sosChange both check startupMode. In browse mode they reset
// the select they read (subcontainerSearch or SOSearch) to its first option, Off, and hide the
// SOSOption and SCOption rows; in search mode they show both rows. getInitialCriterion looks up
// initialCriterion by type and returns an empty string when nothing was saved: after
// saveInitialCriterion(ctl, "User", x), getInitialCriterion("User") gives x and
// getInitialCriterion("Organization") gives "". getAdvSelType falls back to "User" and writes it
// back into the field. myDoDynamicOS copies the form fields into one object and passes it to
// doDynamicOS with an empty first argument.
out.write("\" rel=\"styleSheet\" type=\"text/css\">\n\n<script language=\"JavaScript\">\n\n   function setFocusToFormElement()\n   {\n      document.CreateUserForm.CreateUserContext.focus();\n   }\n\n\n   function isEnabled()\n   {\n      //alert(\"isEnabled called...\");\n      return true;\n   }\n   \n   function myCallback(controlName, resultArray)\n   {\n      alert(\"myCallback called...  resultArray = \"+resultArray);\n      eval('document.CreateUserForm.'+controlName+'.value=\"'+toScript(resultArray[0])+'\"');\n   }\n   \n   var initialCriterion = new Array();\n   function saveInitialCriterion(controlName, types, criterion)\n   {\n      //alert(\"saveInitialCriterion called... types=\"+types+\"\\ncriterion=\"+criterion);\n      initialCriterion[types]=criterion;\n   }\n   \n   function getTypes()\n   {\n      var t = document.CreateUserForm.elements[\"Types\"].value;\n      if (t==null)\n      {\n         t=\"\"\n      }\n      return t;\n   }\n   \n   function getInitialCriterion(types)\n   {\n      var ret = \"\";\n      if (types!=null)\n      {\n         var ic=initialCriterion[types];\n         if (ic!=null)\n         {\n            ret=ic;\n         }\n      }\n      //alert(\"getInitialCriterion called... criterion=\"+ret);\n      return ret;\n   }\n   \n   function preOS(osControl)\n   {\n      alert(\"preOS called\");\n   }\n   \n   function postOS(osControl)\n   {\n      alert(\"postOS called... osControl=\"+osControl);\n   }\n   \n   function ssChange()\n   {\n      var e = document.getElementById(\"startupMode\");\n      var ssMode = e.options[e.selectedIndex].value;\n      e = document.getElementById(\"subcontainerSearch\");\n      var scSearch = e.options[e.selectedIndex].value;\n      if (ssMode==\"browse\")\n      {\n         //set subcontainer search false when in browse mode\n         e.options[0].selected = true;\n         e = document.getElementById(\"SOSOption\");\n         e.style.display=\"none\";\n         e = document.getElementById(\"SCOption\");\n         e.style.display=\"none\";\n      }\n      else\n      {\n         e = document.getElementById(\"SOSOption\");\n         e.style.display=\"block\";\n         e = document.getElementById(\"SCOption\");\n         e.style.display=\"block\";\n      }\n   }\n   \n   function sosChange()\n   {\n      var e = document.getElementById(\"startupMode\");\n      var ssMode = e.options[e.selectedIndex].value;\n      e = document.getElementById(\"SOSearch\");\n      var soSearch = e.options[e.selectedIndex].value;\n      if (ssMode==\"browse\")\n      {\n         //set search on startup false when in browse mode\n         e.options[0].selected = true;\n         e = document.getElementById(\"SOSOption\");\n         e.style.display=\"none\";\n         e = document.getElementById(\"SCOption\");\n         e.style.display=\"none\";\n         }\n      else\n      {\n         e = document.getElementById(\"SOSOption\");\n         e.style.display=\"block\";\n         e = document.getElementById(\"SCOption\");\n         e.style.display=\"block\";\n      }\n   }\n   \n   function getAdvSelType()\n   {\n      var type = document.CreateUserForm.AdvSelType.value;\n      if (type==null || type.length==0)\n      {\n         type = \"User\";\n         document.CreateUserForm.AdvSelType.value=type;\n      }\n      return type;\n   }\n   \n   function myDoDynamicOS()\n   {\n      var OS = new Object();\n      var e = null;\n      OS.control=\"SelectionResult\";\n      OS.callBack=\"\";\n      e = document.getElementById(\"advancedSelection\");\n      OS.advancedSelection=e.options[e.selectedIndex].value;\n      OS.initialContext=document.CreateUserForm.InitialContext.value;\n      OS.isOSAllowed=\"\";\n      e = document.getElementById(\"startupMode\");\n      OS.mode = e.options[e.selectedIndex].value;\n      e = document.getElementById(\"selectionMode\");\n      OS.multiSelect=e.options[e.selectedIndex].value;\n      OS.nameFilter=document.CreateUserForm.NameFilter.value;\n      OS.resultsPerPage=document.CreateUserForm.ResultsPerPage.value;\n      e = document.getElementById(\"subcontainerSearch\");\n      OS.searchSubContainers=e.options[e.selectedIndex].value;\n      e = document.getElementById(\"SOSearch\");\n      OS.searchOnStartup=e.options[e.selectedIndex].value;\n      OS.showSubClasses==\"\";\n      OS.typeFilter=document.CreateUserForm.TypeFilter.value;\n      OS.typeFilterCallBack=\"\";\n      OS.advSelCriteria=document.CreateUserForm.AdvTypeFilter.value;\n      //e = document.getElementById(\"resultsFormat\");\n      //OS.resultsFormat=e.options[e.selectedIndex].value;\n      doDynamicOS(\"\",OS);\n   }\n\n</script>\n</HEAD>\n\n<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" onLoad=\"setFocusToFormElement()\">\n<form name=\"CreateUserForm\" method=post action=\"webacc\" onSubmit=\"\">\n   <input type=hidden name=\"taskId\" value=\"");
// The hidden fields send the task id and user context back on submit, with nextState naming the
// step that handles the post.
out.print( c.var("taskId") );
out.write("\">\n   <input type=hidden name=\"merge\" value=\"dev.GenConf\">\n   <input type=hidden name=\"error\" value=\"dev.GenErr\">\n   <input type=hidden name=\"User.context\" value=\"");
out.print( c.var("User.context") );
out.write("\">\n   <input type=hidden name=\"nextState\" value=\"doCreateUser\">\n   \n   ");
// The header title and icon are set before the TaskHeader include below.
c.set("TaskHeader.title", "Debug Task"); c.set("TaskHeader.iconUrl", "dir/User.gif"); c.set("TaskHeader.iconAlt", "User");
out.write("\n   ");
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/TaskHeader_inc.jsp"), out, true);
out.write("\n   \n   <FONT face=\"Helvetica,Arial\" size=-1><NOBR>\n   ");
// The button image is built from the modules URL, the images folder and the display form of the
// localized Button.OS.image string. It is printed later as the image that calls myDoDynamicOS.
String imageName = c.getModulesUrl() + "/dev/images/" + c.toDisplay( c.string("Button.OS.image"));
// startupMode runs ssChange and then sosChange on change. The SOSOption and SCOption rows start
// hidden because browse is the default option, which matches the browse branch of those functions.
out.write("\n   <br>\n   <b>Build-your-own Object Selector:</b>\n   <br><br>\n   <table>\n     <tr>\n         <td>Mode On Startup:</td>\n         <td>\n         <select id=\"startupMode\" onChange=\"ssChange();sosChange();\">\n            <option style=\"font-size:1.1em\" value=\"browse\" selected>");
out.print( c.toTag(c.string("OS.Browser.BrowseMode")) );
out.write("&nbsp;\n            <option style=\"font-size:1.1em\" value=\"search\">");
out.print( c.toTag(c.string("OS.Browser.SearchMode")) );
out.write("&nbsp;\n         </select>\n         </td>\n     </tr>\n     <tr id=\"SOSOption\" style=\"display:none\">\n         <td>&nbsp;&nbsp;&nbsp;Search On Startup:</td>\n         <td>&nbsp;&nbsp;&nbsp;\n         <select id=\"SOSearch\" onChange=\"sosChange()\">\n            <option style=\"font-size:1.1em\" value=\"false\" selected>Off&nbsp;\n            <option style=\"font-size:1.1em\" value=\"true\">On&nbsp;\n         </select>\n         </td>\n     </tr>\n     <tr id=\"SCOption\" style=\"display:none\">\n         <td>&nbsp;&nbsp;&nbsp;Search Subcontainers:</td>\n         <td>&nbsp;&nbsp;&nbsp;\n         <select id=\"subcontainerSearch\" onChange=\"ssChange()\">\n            <option style=\"font-size:1.1em\" value=\"false\" selected>Off&nbsp;\n            <option style=\"font-size:1.1em\" value=\"true\">On&nbsp;\n         </select>\n         </td>\n     </tr>\n     <tr>\n         <td>Selection Mode:</td>\n         <td>\n         <select id=\"selectionMode\">\n            <option style=\"font-size:1.1em\" value=\"false\" selected>Single-Select&nbsp;\n            <option style=\"font-size:1.1em\" value=\"true\">Multi-Select&nbsp;\n");
out.write("         </select>\n         </td>\n     </tr>\n     <tr>\n         <td>Advanced Selection:</td>\n         <td>\n         <select id=\"advancedSelection\">\n            <option style=\"font-size:1.1em\" value=\"false\" selected>Off&nbsp;\n            <option style=\"font-size:1.1em\" value=\"true\">On&nbsp;\n         </select>\n         </td>\n     </tr>\n");
out.write('\n');
out.write('\n');
out.write('\n');
out.write('\n');
out.write('\n');
out.write('\n');
out.write('\n');
out.write('\n');
// The 1-500 range for ResultsPerPage is shown only as text beside the field; myDoDynamicOS copies
// the field's value as typed.
out.write("\n     <tr>\n         <td>Results Per Page:</td>\n         <td><input type=text name=\"ResultsPerPage\" value=\"\" size=3>\n         <span style=\"font-size:0.8em\">(>0 and <=500)</span></td>\n     </tr>\n     <tr>\n         <td>Initial Search Context:</td>\n         <td><input type=text name=\"InitialContext\" value=\"\" size=30></td>\n     </tr>\n     <tr>\n      <td>Name Filter:</td>\n      <td><input type=text name=\"NameFilter\" value=\"*\" size=30></td>\n   </tr>\n   <tr>\n      <td>Type Filter:</td>\n      <td><input type=text name=\"TypeFilter\" value=\"*\" size=30></td>\n   </tr>\n   <tr>\n      <td>Advanced Type Filter:</td>\n      <td><input type=text name=\"AdvTypeFilter\" value=\"\" size=30></td>\n      <td>&nbsp;&nbsp;Type:&nbsp;&nbsp;<input type=text name=\"AdvSelType\" value=\"\" size=10>\n");
			// These settings configure the advanced-selection widget next to AdvTypeFilter.
			// AS.TypesCallBack names getAdvSelType from the inline script and is not replaced
			// until the last AS block, so the second AS include still carries it.
			c.set("AS.TypesCallBack", "getAdvSelType");
			c.set("AS.Control", "AdvTypeFilter");
			out.write("\n      ");
			org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/AS_inc.jsp"), out, true);
			out.write("\n      </td>\n   </tr>\n   </table>\n\n   <input type=text name=\"SelectionResult\" value=\"\" size=80>&nbsp;<img src=\"");
out.print( imageName );
out.write("\" onClick=\"javascript:myDoDynamicOS();\">\n   <br><br>\n");
// A shared drop-down image for both multi-valued selects.
String mvselImageName = c.getModulesUrl() + "/dev/images/drop_down.gif";
out.write('\n');
String clickCmd = "onShowHideList('mvsel1')";
// setupMvsel receives the field id, the full option list and the preselected values; for mvsel1
// that is four options with "two" preselected.
out.write("\n   Multi-valued select 1:&nbsp;&nbsp;<input type=text id=\"mvsel1\" name=\"mvsel1\" value=\"\" style=\"width:300px; padding-left:3px\" onKeyDown=\"mvselReadOnly('mvsel1',event)\"><a href=\"#\" onKeyDown=\"mvselKeyDown('mvsel1',event);\" onBlur=\"hideItems('mvsel1')\" onClick=\"onListActivation('mvsel1')\"><img id=\"mvsel1btn\" src=\"");
out.print( mvselImageName );
out.write("\" border=0></a>\n   <script>setupMvsel(\"mvsel1\", [\"one\",\"two\",\"three\",\"four\"], [\"two\"]);</script>\n   <br><br>\n   Multi-valued select 2:&nbsp;&nbsp;<input type=text id=\"mvsel2\" name=\"mvsel2\" value=\"\" style=\"width:100px; padding-left:3px\" onKeyDown=\"mvselReadOnly('mvsel2',event)\"><a href=\"#\" onKeyDown=\"mvselKeyDown('mvsel2',event);\" onBlur=\"hideItems('mvsel2')\" onClick=\"onListActivation('mvsel2')\"><img id=\"mvsel2btn\" src=\"");
out.print( mvselImageName );
// CreateUserContext is the field setFocusToFormElement focuses on load, and it is the target of
// the first preconfigured selector.
out.write("\" border=0></a>\n   <script>setupMvsel(\"mvsel2\", [\"uno\",\"dos\",\"tres\",\"quatro\"], [\"uno\", \"quatro\"]);</script>\n   \n   <br><br>\n   <BR><b>Pre-configured Object Selectors:</b>\n   <BR><BR>\n   <input type=text name=\"CreateUserContext\" value=\"Alias, User, Organization, Organizational Unit, Country, Group, Computer, [root], [this], [public], [containers]\" size=50>\n   ");
// This block sets the full list of OS keys. Later blocks change only some of them, so
// InitialContext "", NameFilter "*", IsOSAllowed "isEnabled" and SearchSubContainers "true" stay
// in force for every later OS include on the page.
c.set("OS.Control", "CreateUserContext");
			c.set("OS.InitialContext", "");
			c.set("OS.NameFilter", "*");
			c.set("OS.TypeFilter", "Alias, User, Organization, Organizational Unit, Country, Group, Computer, [root], [this], [public], [containers]");
			c.set("OS.CallBack", "");
			c.set("OS.IsOSAllowed", "isEnabled");
			c.set("OS.Mode", "Browse");
			c.set("OS.MultiSelect", "true");
			c.set("OS.SearchSubContainers", "true");
			c.set("OS.SearchOnStartup", "false");
			c.set("OS.AltText", "God Bless America");
			out.write("\n   ");
			org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OS_inc.jsp"), out, true);
			out.write("\n   \n   <!--Advanced Selection widget-->\n   ");
			// This advanced-selection block targets the same field as the selector above. Its
			// initial criterion is XML for type User with one group of two rows joined by "and",
			// and the group is joined by "or".
			c.set("AS.Types", "User");
			c.set("AS.AuxTypes", "FlorasAuxClass, Partition");
			c.set("AS.Control", "CreateUserContext");
			c.set("AS.CallBack", "");
			c.set("AS.InitialCriterion", "<selection-criterion><types>User</types><group><row><attribute>CN</attribute><operation>AS.Op.isEqual</operation><value>Jane Doe</value><row-op>and</row-op></row><row><attribute>Full Name</attribute><operation>equals</operation><value>Now is the time</value><row-op>and</row-op></row><group-op>or</group-op></group></selection-criterion>");
			c.set("AS.IsASAllowed", "");
			// Unlike the other callbacks, which name functions in the inline script, this value is
			// a fully qualified Java class name.
			c.set("AS.TypeInfoCallBack", "com.novell.emframe.fw.NDSTypeInfoCallback");
			c.set("AS.HelpFile", "fw/helpindex.html");
			out.write("\n   ");
			// An empty icon name is set along with the alt text just before the include.
			c.set("AS.AltText", "Advanced Selection Criterion"); c.set("AS.IconName", "");
			out.write("\n   ");
			org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/AS_inc.jsp"), out, true);
			out.write("\n   <br>&nbsp;&nbsp;<font size=-4>Browse,Control,NameFilter*,IsAllowed,Multiselect,SearchSubContainers,!SearchOnStartup</font><br>\n   \n   <br>\n   <input type=text name=\"Junk\" value=\"User\" size=50>\n   ");
// From here on OS.CallBack is "myCallback" and is never reset. Junk1 and every later selector keep
// it, and myCallback writes resultArray[0] into the control named by its first argument.
c.set("OS.Control", "Junk");
			c.set("OS.TypeFilter", "User");
			c.set("OS.CallBack", "myCallback");
			c.set("OS.AltText", "Down with terrorism!");
			// The icon set here is not reset after the Junk1a block, so Junk2 and the later
			// selectors keep this image.
			c.set("OS.IconName", "/dev/images/en/btnadd_en.gif");
			out.write("\n   ");
			org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OS_inc.jsp"), out, true);
			out.write("\n   <br>&nbsp;&nbsp;<font size=-4>Control,Callback</font><br>\n   \n   <br>\n   <input type=text name=\"Junk1\" value=\"[non-containers],User\" size=50>\n   ");
c.set("OS.Control", "Junk1");
			c.set("OS.TypeFilter", "[non-containers],User");
			c.set("OS.AltText", "Down with terrorism!");
			c.set("OS.IconName", "/dev/images/en/btnadd_en.gif");
			out.write("\n   ");
			org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OS_inc.jsp"), out, true);
			out.write("\n   <br>&nbsp;&nbsp;<font size=-4>Control,Callback</font><br>\n   \n   <br>\n   <input type=text name=\"Junk1a\" value=\"[non-containers],[containers]\" size=50>\n   ");
c.set("OS.Control", "Junk1a");
			c.set("OS.TypeFilter", "[non-containers],[containers]");
			c.set("OS.AltText", "Down with terrorism!");
			c.set("OS.IconName", "/dev/images/en/btnadd_en.gif");
			out.write("\n   ");
			org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OS_inc.jsp"), out, true);
			out.write("\n   <br>&nbsp;&nbsp;<font size=-4>Control,Callback</font><br>\n   \n   <br>\n   <input type=text name=\"Junk2\" value=\"[root],[non-partitions]\" size=50>\n   ");
			// Only the control, type filter and alt text change; mode, multi-select, callback and
			// icon come from earlier blocks.
			c.set("OS.Control", "Junk2");
			c.set("OS.TypeFilter", "[root],[non-partitions]");
			c.set("OS.AltText", "Down with terrorism!");
			out.write("\n   ");
			org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OS_inc.jsp"), out, true);
			out.write("\n   <br>&nbsp;&nbsp;<font size=-4>Control</font><br>\n   \n   <br>\n   <input type=text name=\"Junk2a\" value=\"[root],[partitions]\" size=50>\n   ");
			c.set("OS.Control", "Junk2a");
			c.set("OS.TypeFilter", "[root],[partitions]");
			c.set("OS.AltText", "Down with terrorism!");
			out.write("\n   ");
			org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OS_inc.jsp"), out, true);
			out.write("\n   <br>&nbsp;&nbsp;<font size=-4>Control</font><br>\n   \n   <br>\n   <input type=text name=\"Junk3\" value=\"*,[root],[this],[public],[containers]\" size=50>\n   ");
			c.set("OS.Control", "Junk3");
			c.set("OS.TypeFilter", "*,[root],[this],[public],[containers]");
			c.set("OS.AltText", "Down with terrorism!");
			out.write("\n   ");
			org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OS_inc.jsp"), out, true);
			out.write("\n   <br>&nbsp;&nbsp;<font size=-4>Control</font><br>\n   \n   <br>\n   <input type=text name=\"Junk4\" value=\"\" size=50>\n   ");
			// An empty type filter is passed as-is to the selector include.
			c.set("OS.Control", "Junk4");
			c.set("OS.TypeFilter", "");
			c.set("OS.AltText", "Down with terrorism!");
			out.write("\n   ");
			org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OS_inc.jsp"), out, true);
			out.write("\n   <br>&nbsp;&nbsp;<font size=-4>Control</font><br>\n   \n   <br>\n   <input type=text name=\"Junk5\" value=\"[root]\" size=50>\n   ");
			c.set("OS.Control", "Junk5");
			c.set("OS.TypeFilter", "[root]");
			c.set("OS.AltText", "Down with terrorism!");
			out.write("\n   ");
			org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OS_inc.jsp"), out, true);
			out.write("\n   <br>&nbsp;&nbsp;<font size=-4>Control</font><br>\n   \n   <br>\n   <input type=text name=\"Junk15\" value=\"dynamicGroupAux\" size=50>\n   ");
			c.set("OS.Control", "Junk15");
			c.set("OS.TypeFilter", "dynamicGroupAux");
			c.set("OS.AltText", "Searching for auxClasses");
			// OS.History becomes "true" here and stays set for every later selector.
			c.set("OS.History", "true");
			out.write("\n   ");
			org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OS_inc.jsp"), out, true);
			out.write("\n   <br>&nbsp;&nbsp;<font size=-4>auxClasses</font><br>\n   \n   <br>\n   <input type=text name=\"Junk6\" value=\"User,[root],[this],[public]\" size=50>\n   ");
			c.set("OS.Control", "Junk6");
			c.set("OS.TypeFilter", "User,[root],[this],[public]");
			c.set("OS.AltText", "Down with French judges!");
			// Mode Search, SearchOnStartup "true", AdvancedSelection "true" and ResultsPerPage
			// "100" set here carry forward. Junk7 changes only ResultsPerPage, to 1000, and Junk8
			// keeps 1000.
			c.set("OS.Mode", "Search");
			c.set("OS.SearchOnStartup", "true");
			c.set("OS.AdvancedSelection", "true");
			c.set("OS.ResultsPerPage", "100");
			out.write("\n   ");
			org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OS_inc.jsp"), out, true);
			out.write("\n   <br>&nbsp;&nbsp;<font size=-4>Search,SearchOnStartup,AdvancedSearch,ResultsPerPage=100</font><br>\n   <br>\n   <input type=text name=\"Junk7\" value=\"User,[root],[this],[public]\" size=50>\n   ");
			c.set("OS.Control", "Junk7");
			c.set("OS.TypeFilter", "User,[root],[this],[public]");
			c.set("OS.AltText", "Down with terrorism!");
			c.set("OS.Mode", "Search");
			c.set("OS.MultiSelect", "true");
			c.set("OS.ResultsPerPage", "1000");
			out.write("\n   ");
			org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OS_inc.jsp"), out, true);
			out.write("\n   <br>&nbsp;&nbsp;<font size=-4>Search,Multiselect,Control,ResultsPerPage=1000</font><br>\n   <br>\n   <input type=text name=\"Junk8\" value=\"*,[root],[this],[public]\" size=50>\n   ");
			c.set("OS.Control", "Junk8");
			c.set("OS.TypeFilter", "*,[root],[this],[public]");
			c.set("OS.AltText", "Down with terrorism!");
			c.set("OS.Mode", "Search");
			c.set("OS.MultiSelect", "true");
			out.write("\n   ");
			org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OS_inc.jsp"), out, true);
			out.write("\n   <br>&nbsp;&nbsp;<font size=-4>Search,Multiselect,Control</font><br>\n\n   <br>\n   <input type=text name=\"Junk20\" value=\"User\" size=50>\n   ");
			// This selector uses the button-style fragment with OS.Text "Button" and switches the
			// mode back to Browse. SearchOnStartup and AdvancedSelection are still "true" from the
			// Junk6 block.
			c.set("OS.Control", "Junk20");
			c.set("OS.TypeFilter", "User");
			c.set("OS.AltText", "Down with terrorism!");
			c.set("OS.Text", "Button");
			c.set("OS.Mode", "Browse");
			c.set("OS.History", "true");
			c.set("OS.MultiSelect", "true");
			out.write("\n   ");
			org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OSBtn_inc.jsp"), out, true);
			out.write("\n   <br>&nbsp;&nbsp;<font size=-4>Browse,Multiselect,Control</font><br>\n\n   <br>\n   <input type=text name=\"Junk21\" value=\"rbsCollection2\" size=50>\n   ");
			// This selector uses the link-style fragment. OS.AltText is not set here, so it keeps
			// the Junk20 value.
			c.set("OS.Control", "Junk21");
			c.set("OS.TypeFilter", "rbsCollection2");
			c.set("OS.Text", "Link");
			c.set("OS.Mode", "Browse");
			c.set("OS.History", "true");
			c.set("OS.MultiSelect", "true");
			out.write("\n   ");
			org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OSLink_inc.jsp"), out, true);
			// The Types select is what getTypes reads, so choosing an entry changes the types this
			// last widget works with.
			out.write("\n   <br>&nbsp;&nbsp;<font size=-4>Browse,Multiselect,Control</font><br>\n\n\n   <br>\n   <br>\n   <select name=\"Types\">\n   <option value=\"User\">User\n   <option value=\"Organization\">Organization\n   <option value=\"Organizational Unit\">Organizational Unit\n   </select>\n\n   ");
			// This last advanced-selection block is driven by callbacks instead of fixed values.
			// getTypes supplies the types, and saveInitialCriterion and getInitialCriterion keep
			// one criterion per type in initialCriterion. AS.AuxTypes, AS.HelpFile and AS.CallBack
			// are not reset, so they keep the values from the earlier AS block.
			c.set("AS.Types", "");
			c.set("AS.TypesCallBack", "getTypes");
			c.set("AS.InitialCriterion", "");
			c.set("AS.InitialCriterionCallBack", "getInitialCriterion");
			c.set("AS.Control", "");
			c.set("AS.ControlCallBack", "saveInitialCriterion");
			c.set("AS.IsASAllowed", "");
			c.set("AS.TypeInfoCallBack", "");
			c.set("AS.ValidateSyntax", "");
			out.write(" <!--not yet supported-->\n   ");
c.set("AS.AltText", "Advanced Selection Criterion"); c.set("AS.IconName", "");
			out.write("\n   ");
			org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/AS_inc.jsp"), out, true);
			out.write("\n   \n   </FONT>\n</form>\n");
			// The footer fragment is included after the form closes and before the body ends.
			org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OSFooter_inc.jsp"), out, true);
			out.write("\n</BODY></HTML>\n");
        } catch (Throwable t) {
            // SkipPageException ends the page without error handling; any other throwable falls
            // through to the steps below.
            if (!(t instanceof SkipPageException)){
                // out is restored from the saved writer. Buffered output is discarded when a
                // buffer exists, so partial page content is not written ahead of the error
                // handling.
                out = _jspx_out;
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
            }
        } finally {
            // Runs whether or not the body threw, so the page context obtained at the start is
            // handed back to the factory on every path where a factory was obtained.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }
}

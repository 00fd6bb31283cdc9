/*
 * Renders a debug HTML page for trying out an object-selector widget and an advanced-selection
 * widget, as a servlet on the Jasper JSP runtime. _jspService gets a page context and a
 * JSPConduit2 for the request, loads three string tables, and writes the head: four included
 * script files plus inline JavaScript callbacks. It then writes a form with a "build your own"
 * selector driven by those callbacks, followed by a series of pre-configured selectors. Each
 * pre-configured widget is made by setting "OS." or "AS." keys on the one conduit and then
 * including a widget page, so the order of the sets and includes matters. Nothing on this page
 * clears those keys between widgets, so a key that a block does not set again keeps the value an
 * earlier block gave it. escapeAttr quotes the two request-derived hidden fields, and the finally
 * block always releases the page context.
 */
package org.apache.jsp.portal.modules.debug.skins.default_.devices.browser;

import com.novell.webaccess.common.JSPConduit2;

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
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;

public final class OS_jsp extends HttpJspBase
    implements JspSourceDependent {

  /**
   * The tag library descriptor path this page depends on, returned through getDependants so the
   * container can see which resources the page relies on.
   */
  private static Vector _jspx_dependants;

  static {
    // Runs once per class load, so every request shares this single one-entry vector.
    _jspx_dependants = new Vector(1);
    _jspx_dependants.add("/WEB-INF/c.tld");
  }

  /**
   * Returns the shared static vector itself, so every caller sees the same list.
   */
  public List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Escapes the five HTML-special characters so a value can sit inside a quoted attribute without
   * ending it or opening a tag. A null value becomes the text "null" through String.valueOf, not
   * an empty string. For example, a"b<c becomes a&quot;b&lt;c. The buffer starts at the input
   * length and grows when entities are added.
   */
  private static String escapeAttr(Object value) {
    String s = String.valueOf(value);
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char ch = s.charAt(i);
      switch (ch) {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        // Every other character, including non-ASCII, is copied unchanged, so output length equals
        // input length plus four to five extra chars per entity.
        default: sb.append(ch);
      }
    }
    return sb.toString();
  }

  /**
   * Writes the whole page in one pass: setup, head, form, footer. Any Throwable from the writes or
   * includes ends in the catch block, and the finally block releases the page context whether or
   * not setup finished.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    // These start as null so the catch and finally blocks can tell how far setup got before a
    // failure.
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      // The content type is set before the page context is created, so it is in place before any
      // output is written.
      response.setContentType("text/html");
      // The arguments are no error page URL, a session required, an 8192-char buffer and autoflush
      // on. Output stays in the buffer until it fills or is flushed, which is what lets the catch
      // block discard it.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      // Because the session flag passed above is true, the page context supplies a session and
      // creates one if the request has none.
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;


        out.write('\n');
        out.write('\n');

   // The one conduit used for every string lookup, path lookup and widget setting below; all
   // widget configuration flows through this object.
   JSPConduit2 c = JSPConduit2.getJSPConduit(request);
   // The three tables are loaded before the first c.string call (the title below), so that every
   // later key lookup has them available.
   c.stringTable("DevResources");
   c.stringTable("BaseResources");
   c.stringTable("FwResources");

        out.write(" \n");
        out.write("<HTML>\n");
        out.write("<HEAD>\n");
        out.write("<TITLE>");
        out.print( c.string("CreateUser.CreateUserTitle") );
        // Each of the four includes after the title resolves its path through c.getPath and is
        // included with flush set to true. As a result, out is flushed before the include runs,
        // and the catch block can no longer clear anything written before that point.
        out.write("</TITLE>\n");
          { String _jspx_uriStr = c.getPath("dev/eMFrameScripts_inc.jsp"); JspRuntimeLibrary.include(request, response, _jspx_uriStr, out, true); };
        out.write('\n');
          { String _jspx_uriStr = c.getPath("dev/OSScripts_inc.jsp"); JspRuntimeLibrary.include(request, response, _jspx_uriStr, out, true); };
        out.write('\n');
          { String _jspx_uriStr = c.getPath("dev/ASScripts_inc.jsp"); JspRuntimeLibrary.include(request, response, _jspx_uriStr, out, true); };
        out.write('\n');
          { String _jspx_uriStr = c.getPath("dev/MvSel_inc.jsp"); JspRuntimeLibrary.include(request, response, _jspx_uriStr, out, true); };
        out.write("\n");
        out.write("<LINK href=\"");
        // The stylesheet URL is the conduit's modules URL with a fixed relative path appended.
        out.print( c.getModulesUrl() + "/dev/css/hf_style.css" );
        out.write("\" rel=\"styleSheet\" type=\"text/css\">\n");
        out.write("\n");
        // Several functions in this script are named as strings in later c.set calls: isEnabled,
        // myCallback, getAdvSelType, getTypes, getInitialCriterion and saveInitialCriterion.
        // Renaming one here needs the matching c.set value changed too.
        out.write("<script language=\"JavaScript\">\n");
        out.write("\n");
        // Called from the body onLoad. It needs the CreateUserContext input written later in the
        // form to exist.
        out.write("   function setFocusToFormElement()\n");
        out.write("   {\n");
        out.write("      document.CreateUserForm.CreateUserContext.focus();\n");
        out.write("   }\n");
        out.write("\n");
        out.write("\n");
        out.write("   function isEnabled()\n");
        out.write("   {\n");
        out.write("      //alert(\"isEnabled called...\");\n");
        out.write("      return true;\n");
        out.write("   }\n");
        out.write("   \n");
        // Wired in as OS.CallBack for the Junk block and its followers. Only resultArray[0] is
        // written into the named control, so with several selected values just the first lands in
        // the field.
        out.write("   function myCallback(controlName, resultArray)\n");
        out.write("   {\n");
        out.write("      alert(\"myCallback called...  resultArray = \"+resultArray);\n");
        out.write("      eval('document.CreateUserForm.'+controlName+'.value=\"'+toScript(resultArray[0])+'\"');\n");
        out.write("   }\n");
        out.write("   \n");
        // A map from a types string to the last criterion saved for it. saveInitialCriterion fills
        // it and getInitialCriterion reads it, and the last advanced-selection widget uses both as
        // callbacks. For example, after a save under "Organization", switching the Types select
        // back to "User" returns "" until a criterion is saved for "User".
        out.write("   var initialCriterion = new Array();\n");
        out.write("   function saveInitialCriterion(controlName, types, criterion)\n");
        out.write("   {\n");
        out.write("      //alert(\"saveInitialCriterion called... types=\"+types+\"\\ncriterion=\"+criterion);\n");
        out.write("      initialCriterion[types]=criterion;\n");
        out.write("   }\n");
        out.write("   \n");
        // Reads the Types select near the end of the form; a null value is turned into "" so
        // callers always get a string.
        out.write("   function getTypes()\n");
        out.write("   {\n");
        out.write("      var t = document.CreateUserForm.elements[\"Types\"].value;\n");
        out.write("      if (t==null)\n");
        out.write("      {\n");
        out.write("         t=\"\"\n");
        out.write("      }\n");
        out.write("      return t;\n");
        out.write("   }\n");
        out.write("   \n");
        // Returns "" both when types is null and when nothing has been stored for that key.
        out.write("   function getInitialCriterion(types)\n");
        out.write("   {\n");
        out.write("      var ret = \"\";\n");
        out.write("      if (types!=null)\n");
        out.write("      {\n");
        out.write("         var ic=initialCriterion[types];\n");
        out.write("         if (ic!=null)\n");
        out.write("         {\n");
        out.write("            ret=ic;\n");
        out.write("         }\n");
        out.write("      }\n");
        out.write("      //alert(\"getInitialCriterion called... criterion=\"+ret);\n");
        out.write("      return ret;\n");
        out.write("   }\n");
        out.write("   \n");
        // preOS and postOS only raise alerts, and no c.set on this page names them.
        out.write("   function preOS(osControl)\n");
        out.write("   {\n");
        out.write("      alert(\"preOS called\");\n");
        out.write("   }\n");
        out.write("   \n");
        out.write("   function postOS(osControl)\n");
        out.write("   {\n");
        out.write("      alert(\"postOS called... osControl=\"+osControl);\n");
        out.write("   }\n");
        out.write("   \n");
        // Keeps the two search-only rows in line with the startup mode. In browse mode it forces
        // subcontainerSearch back to option 0 ("false") and hides SOSOption and SCOption. In
        // search mode it shows both rows. For example, choosing search shows both rows, and
        // choosing browse again resets Search Subcontainers to Off.
        out.write("   function ssChange()\n");
        out.write("   {\n");
        out.write("      var e = document.getElementById(\"startupMode\");\n");
        out.write("      var ssMode = e.options[e.selectedIndex].value;\n");
        out.write("      e = document.getElementById(\"subcontainerSearch\");\n");
        out.write("      var scSearch = e.options[e.selectedIndex].value;\n");
        out.write("      if (ssMode==\"browse\")\n");
        out.write("      {\n");
        out.write("         //set subcontainer search false when in browse mode\n");
        out.write("         e.options[0].selected = true;\n");
        out.write("         e = document.getElementById(\"SOSOption\");\n");
        out.write("         e.style.display=\"none\";\n");
        out.write("         e = document.getElementById(\"SCOption\");\n");
        out.write("         e.style.display=\"none\";\n");
        out.write("      }\n");
        out.write("      else\n");
        out.write("      {\n");
        out.write("         e = document.getElementById(\"SOSOption\");\n");
        out.write("         e.style.display=\"block\";\n");
        out.write("         e = document.getElementById(\"SCOption\");\n");
        out.write("         e.style.display=\"block\";\n");
        out.write("      }\n");
        out.write("   }\n");
        out.write("   \n");
        // Does the same as ssChange but resets SOSearch. Since the startupMode onChange calls both
        // functions, switching to browse resets both selects to Off.
        out.write("   function sosChange()\n");
        out.write("   {\n");
        out.write("      var e = document.getElementById(\"startupMode\");\n");
        out.write("      var ssMode = e.options[e.selectedIndex].value;\n");
        out.write("      e = document.getElementById(\"SOSearch\");\n");
        out.write("      var soSearch = e.options[e.selectedIndex].value;\n");
        out.write("      if (ssMode==\"browse\")\n");
        out.write("      {\n");
        out.write("         //set search on startup false when in browse mode\n");
        out.write("         e.options[0].selected = true;\n");
        out.write("         e = document.getElementById(\"SOSOption\");\n");
        out.write("         e.style.display=\"none\";\n");
        out.write("         e = document.getElementById(\"SCOption\");\n");
        out.write("         e.style.display=\"none\";\n");
        out.write("         }\n");
        out.write("      else\n");
        out.write("      {\n");
        out.write("         e = document.getElementById(\"SOSOption\");\n");
        out.write("         e.style.display=\"block\";\n");
        out.write("         e = document.getElementById(\"SCOption\");\n");
        out.write("         e.style.display=\"block\";\n");
        out.write("      }\n");
        out.write("   }\n");
        out.write("   \n");
        // Used through AS.TypesCallBack for the first advanced-selection widget. An empty or null
        // type becomes "User" and is written back into the field, so the field shows the type that
        // was actually used.
        out.write("   function getAdvSelType()\n");
        out.write("   {\n");
        out.write("      var type = document.CreateUserForm.AdvSelType.value;\n");
        out.write("      if (type==null || type.length==0)\n");
        out.write("      {\n");
        out.write("         type = \"User\";\n");
        out.write("         document.CreateUserForm.AdvSelType.value=type;\n");
        out.write("      }\n");
        out.write("      return type;\n");
        out.write("   }\n");
        out.write("   \n");
        // Builds the options object for the build-your-own selector from the form fields and
        // selects, then passes it to doDynamicOS with the result going to the SelectionResult
        // field. Every value is passed as the raw string read from the form; for example, the
        // selects give "true" or "false", and ResultsPerPage gives whatever was typed, including
        // "".
        out.write("   function myDoDynamicOS()\n");
        out.write("   {\n");
        out.write("      var OS = new Object();\n");
        out.write("      var e = null;\n");
        out.write("      OS.control=\"SelectionResult\";\n");
        out.write("      OS.callBack=\"\";\n");
        out.write("      e = document.getElementById(\"advancedSelection\");\n");
        out.write("      OS.advancedSelection=e.options[e.selectedIndex].value;\n");
        out.write("      OS.initialContext=document.CreateUserForm.InitialContext.value;\n");
        out.write("      OS.isOSAllowed=\"\";\n");
        out.write("      e = document.getElementById(\"startupMode\");\n");
        out.write("      OS.mode = e.options[e.selectedIndex].value;\n");
        out.write("      e = document.getElementById(\"selectionMode\");\n");
        out.write("      OS.multiSelect=e.options[e.selectedIndex].value;\n");
        out.write("      OS.nameFilter=document.CreateUserForm.NameFilter.value;\n");
        out.write("      OS.resultsPerPage=document.CreateUserForm.ResultsPerPage.value;\n");
        out.write("      e = document.getElementById(\"subcontainerSearch\");\n");
        out.write("      OS.searchSubContainers=e.options[e.selectedIndex].value;\n");
        out.write("      e = document.getElementById(\"SOSearch\");\n");
        out.write("      OS.searchOnStartup=e.options[e.selectedIndex].value;\n");
        out.write("      OS.showSubClasses==\"\";\n");
        out.write("      OS.typeFilter=document.CreateUserForm.TypeFilter.value;\n");
        out.write("      OS.typeFilterCallBack=\"\";\n");
        out.write("      OS.advSelCriteria=document.CreateUserForm.AdvTypeFilter.value;\n");
        out.write("      //e = document.getElementById(\"resultsFormat\");\n");
        out.write("      //OS.resultsFormat=e.options[e.selectedIndex].value;\n");
        out.write("      doDynamicOS(\"\",OS);\n");
        out.write("   }\n");
        out.write("\n");
        out.write("</script>\n");
        out.write("</HEAD>\n");
        out.write("\n");
        // The onLoad hook gives focus to the CreateUserContext field once the page has loaded.
        out.write("<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" onLoad=\"setFocusToFormElement()\">\n");
        // Posts to "webacc" with the hidden fields below; nextState, merge and error are fixed,
        // while taskId and User.context come from conduit variables.
        out.write("<form name=\"CreateUserForm\" method=post action=\"webacc\" onSubmit=\"\">\n");
        out.write("   <input type=hidden name=\"taskId\" value=\"");
        // The value comes from a conduit variable and sits inside a double-quoted attribute, so it
        // is escaped; a value such as a"b would otherwise close the attribute early.
        out.print( escapeAttr(c.var("taskId")) );
        out.write("\">\n");
        out.write("   <input type=hidden name=\"merge\" value=\"dev.GenConf\">\n");
        out.write("   <input type=hidden name=\"error\" value=\"dev.GenErr\">\n");
        out.write("   <input type=hidden name=\"User.context\" value=\"");
        out.print( escapeAttr(c.var("User.context")) );
        out.write("\">\n");
        out.write("   <input type=hidden name=\"nextState\" value=\"doCreateUser\">\n");
        out.write("   \n");
        out.write("   ");
// The TaskHeader keys are set right before the TaskHeader_inc include, which is the part of the
// page that follows them.
c.set("TaskHeader.title","Debug Task"); c.set("TaskHeader.iconUrl","dir/User.gif"); c.set("TaskHeader.iconAlt","User");
        out.write('\n');
        out.write("   ");
          { String _jspx_uriStr = c.getPath("dev/TaskHeader_inc.jsp"); JspRuntimeLibrary.include(request, response, _jspx_uriStr, out, true); };
        out.write("\n");
        out.write("   \n");
        out.write("   <FONT face=\"Helvetica,Arial\" size=-1><NOBR>\n");
        out.write("   ");
 // The button image path is the modules URL plus "/dev/images/" and the localized
 // "Button.OS.image" value passed through toDisplay. It is used as the clickable image next to
 // SelectionResult.
 String imageName = c.getModulesUrl() + "/dev/images/" + c.toDisplay(c.string("Button.OS.image")); 
        out.write("\n");
        out.write("   <br>\n");
        out.write("   <b>Build-your-own Object Selector:</b>\n");
        out.write("   <br><br>\n");
        out.write("   <table>\n");
        out.write("     <tr>\n");
        out.write("         <td>Mode On Startup:</td>\n");
        out.write("         <td>\n");
        // Browse is selected by default, which matches the hidden rows below. A change runs
        // ssChange and then sosChange, so both dependent selects are checked.
        out.write("         <select id=\"startupMode\" onChange=\"ssChange();sosChange();\">\n");
        out.write("            <option style=\"font-size:1.1em\" value=\"browse\" selected>");
        out.print( c.toTag(c.string("OS.Browser.BrowseMode")) );
        out.write("&nbsp;\n");
        out.write("            <option style=\"font-size:1.1em\" value=\"search\">");
        out.print( c.toTag(c.string("OS.Browser.SearchMode")) );
        out.write("&nbsp;\n");
        out.write("         </select>\n");
        out.write("         </td>\n");
        out.write("     </tr>\n");
        // Starts hidden because browse is the default mode. The handlers only run on change, so if
        // the default option is changed, this initial display must be changed to match.
        out.write("     <tr id=\"SOSOption\" style=\"display:none\">\n");
        out.write("         <td>&nbsp;&nbsp;&nbsp;Search On Startup:</td>\n");
        out.write("         <td>&nbsp;&nbsp;&nbsp;\n");
        out.write("         <select id=\"SOSearch\" onChange=\"sosChange()\">\n");
        out.write("            <option style=\"font-size:1.1em\" value=\"false\" selected>Off&nbsp;\n");
        out.write("            <option style=\"font-size:1.1em\" value=\"true\">On&nbsp;\n");
        out.write("         </select>\n");
        out.write("         </td>\n");
        out.write("     </tr>\n");
        out.write("     <tr id=\"SCOption\" style=\"display:none\">\n");
        out.write("         <td>&nbsp;&nbsp;&nbsp;Search Subcontainers:</td>\n");
        out.write("         <td>&nbsp;&nbsp;&nbsp;\n");
        out.write("         <select id=\"subcontainerSearch\" onChange=\"ssChange()\">\n");
        out.write("            <option style=\"font-size:1.1em\" value=\"false\" selected>Off&nbsp;\n");
        out.write("            <option style=\"font-size:1.1em\" value=\"true\">On&nbsp;\n");
        out.write("         </select>\n");
        out.write("         </td>\n");
        out.write("     </tr>\n");
        out.write("     <tr>\n");
        out.write("         <td>Selection Mode:</td>\n");
        out.write("         <td>\n");
        out.write("         <select id=\"selectionMode\">\n");
        out.write("            <option style=\"font-size:1.1em\" value=\"false\" selected>Single-Select&nbsp;\n");
        out.write("            <option style=\"font-size:1.1em\" value=\"true\">Multi-Select&nbsp;\n");
        out.write("         </select>\n");
        out.write("         </td>\n");
        out.write("     </tr>\n");
        out.write("     <tr>\n");
        out.write("         <td>Advanced Selection:</td>\n");
        out.write("         <td>\n");
        out.write("         <select id=\"advancedSelection\">\n");
        out.write("            <option style=\"font-size:1.1em\" value=\"false\" selected>Off&nbsp;\n");
        out.write("            <option style=\"font-size:1.1em\" value=\"true\">On&nbsp;\n");
        out.write("         </select>\n");
        out.write("         </td>\n");
        out.write("     </tr>\n");
        out.write('\n');
        out.write('\n');
        out.write('\n');
        out.write('\n');
        out.write('\n');
        out.write('\n');
        out.write('\n');
        out.write('\n');
        out.write("\n");
        out.write("     <tr>\n");
        out.write("         <td>Results Per Page:</td>\n");
        // Starts empty; myDoDynamicOS sends the typed text unchanged as resultsPerPage.
        out.write("         <td><input type=text name=\"ResultsPerPage\" value=\"\" size=3>\n");
        out.write("         <span style=\"font-size:0.8em\">(>0 and <=500)</span></td>\n");
        out.write("     </tr>\n");
        out.write("     <tr>\n");
        out.write("         <td>Initial Search Context:</td>\n");
        out.write("         <td><input type=text name=\"InitialContext\" value=\"\" size=30></td>\n");
        out.write("     </tr>\n");
        out.write("     <tr>\n");
        out.write("      <td>Name Filter:</td>\n");
        out.write("      <td><input type=text name=\"NameFilter\" value=\"*\" size=30></td>\n");
        out.write("   </tr>\n");
        out.write("   <tr>\n");
        out.write("      <td>Type Filter:</td>\n");
        out.write("      <td><input type=text name=\"TypeFilter\" value=\"*\" size=30></td>\n");
        out.write("   </tr>\n");
        out.write("   <tr>\n");
        out.write("      <td>Advanced Type Filter:</td>\n");
        out.write("      <td><input type=text name=\"AdvTypeFilter\" value=\"\" size=30></td>\n");
        // This Type field is what getAdvSelType reads and fills with "User" when it is empty.
        out.write("      <td>&nbsp;&nbsp;Type:&nbsp;&nbsp;<input type=text name=\"AdvSelType\" value=\"\" size=10>\n");
// Set right before the AS_inc include. AS.Control names the AdvTypeFilter field, which is the same
// field myDoDynamicOS reads as advSelCriteria.
c.set("AS.TypesCallBack","getAdvSelType"); c.set("AS.Control","AdvTypeFilter");
        out.write("\n");
        out.write("      ");
        { String _jspx_uriStr = c.getPath("dev/AS_inc.jsp"); JspRuntimeLibrary.include(request, response, _jspx_uriStr, out, true); };
        out.write("\n");
        out.write("      </td>\n");
        out.write("   </tr>\n");
        out.write("   </table>\n");
        out.write("\n");
        // SelectionResult matches the control name myDoDynamicOS puts into OS.control, and the
        // image click starts that function.
        out.write("   <input type=text name=\"SelectionResult\" value=\"\" size=80>&nbsp;<img src=\"");
        out.print( imageName );
        out.write("\" onClick=\"javascript:myDoDynamicOS();\">\n");
        out.write("   <br><br>\n");
 String mvselImageName = c.getModulesUrl() + "/dev/images/drop_down.gif";
        out.write('\n');
 String clickCmd = "onShowHideList('mvsel1')";
        out.write("\n");
        // The id "mvsel1" must match every handler argument and the setupMvsel call below, and the
        // button image id is that id plus "btn".
        out.write("   Multi-valued select 1:&nbsp;&nbsp;<input type=text id=\"mvsel1\" name=\"mvsel1\" value=\"\" style=\"width:300px; padding-left:3px\" onKeyDown=\"mvselReadOnly('mvsel1',event)\"><a href=\"#\" onKeyDown=\"mvselKeyDown('mvsel1',event);\" onBlur=\"hideItems('mvsel1')\" onClick=\"onListActivation('mvsel1')\"><img id=\"mvsel1btn\" src=\"");
        out.print( mvselImageName );
        out.write("\" border=0></a>\n");
        // Each setupMvsel call passes the control id, its list of values, and a second list taken
        // from the first.
        out.write("   <script>setupMvsel(\"mvsel1\", [\"one\",\"two\",\"three\",\"four\"], [\"two\"]);</script>\n");
        out.write("   <br><br>\n");
        out.write("   Multi-valued select 2:&nbsp;&nbsp;<input type=text id=\"mvsel2\" name=\"mvsel2\" value=\"\" style=\"width:100px; padding-left:3px\" onKeyDown=\"mvselReadOnly('mvsel2',event)\"><a href=\"#\" onKeyDown=\"mvselKeyDown('mvsel2',event);\" onBlur=\"hideItems('mvsel2')\" onClick=\"onListActivation('mvsel2')\"><img id=\"mvsel2btn\" src=\"");
        out.print( mvselImageName );
        out.write("\" border=0></a>\n");
        out.write("   <script>setupMvsel(\"mvsel2\", [\"uno\",\"dos\",\"tres\",\"quatro\"], [\"uno\", \"quatro\"]);</script>\n");
        out.write("   \n");
        out.write("   <br><br>\n");
        out.write("   <BR><b>Pre-configured Object Selectors:</b>\n");
        out.write("   <BR><BR>\n");
        // The starting value repeats the same type list that OS.TypeFilter gets in the block
        // below.
        out.write("   <input type=text name=\"CreateUserContext\" value=\"Alias, User, Organization, Organizational Unit, Country, Group, Computer, [root], [this], [public], [containers]\" size=50>\n");
        out.write("   ");
// The first pre-configured selector sets the full group of OS keys. Later blocks change only some
// of them and inherit the rest, for example Mode "Browse", SearchSubContainers "true" and
// SearchOnStartup "false".
c.set("OS.Control","CreateUserContext"); c.set("OS.InitialContext","");c.set("OS.NameFilter","*");
            c.set("OS.TypeFilter","Alias, User, Organization, Organizational Unit, Country, Group, Computer, [root], [this], [public], [containers]");
            c.set("OS.CallBack",""); c.set("OS.IsOSAllowed","isEnabled"); c.set("OS.Mode","Browse"); c.set("OS.MultiSelect","true"); c.set("OS.SearchSubContainers","true");
            c.set("OS.SearchOnStartup","false"); c.set("OS.AltText","God Bless America");
        out.write("\n");
        out.write("   ");
        { String _jspx_uriStr = c.getPath("dev/OS_inc.jsp"); JspRuntimeLibrary.include(request, response, _jspx_uriStr, out, true); };
        out.write("\n");
        out.write("   \n");
        out.write("   <!--Advanced Selection widget-->\n");
        out.write("   ");
// This widget targets CreateUserContext as well, and it replaces the AdvTypeFilter value that
// AS.Control held from the build-your-own widget. AS.InitialCriterion is a fixed
// selection-criterion XML string.
c.set("AS.Types","User"); c.set("AS.AuxTypes","FlorasAuxClass, Partition");
      c.set("AS.Control","CreateUserContext"); c.set("AS.CallBack","");
      c.set("AS.InitialCriterion","<selection-criterion><types>User</types><group><row><attribute>CN</attribute><operation>AS.Op.isEqual</operation><value>Jane Sample</value><row-op>and</row-op></row><row><attribute>Full Name</attribute><operation>equals</operation><value>Now is the time</value><row-op>and</row-op></row><group-op>or</group-op></group></selection-criterion>");
      c.set("AS.IsASAllowed",""); c.set("AS.TypeInfoCallBack","com.novell.emframe.fw.NDSTypeInfoCallback");
      c.set("AS.HelpFile","fw/helpindex.html");
        out.write("\n");
        out.write("   ");
// Set in a separate scriptlet, but still before the AS_inc include, so this widget uses them.
c.set("AS.AltText","Advanced Selection Criterion"); c.set("AS.IconName","");
        out.write('\n');
        out.write("   ");
        { String _jspx_uriStr = c.getPath("dev/AS_inc.jsp"); JspRuntimeLibrary.include(request, response, _jspx_uriStr, out, true); };
        out.write("\n");
        out.write("   <br>&nbsp;&nbsp;<font size=-4>Browse,Control,NameFilter*,IsAllowed,Multiselect,SearchSubContainers,!SearchOnStartup</font><br>\n");
        out.write("   \n");
        out.write("   <br>\n");
        out.write("   <input type=text name=\"Junk\" value=\"User\" size=50>\n");
        out.write("   ");
// Only Control, TypeFilter, CallBack, AltText and IconName change here. MultiSelect "true",
// IsOSAllowed "isEnabled" and the rest carry over from the CreateUserContext block.
c.set("OS.Control","Junk"); c.set("OS.TypeFilter","User"); c.set("OS.CallBack","myCallback"); c.set("OS.AltText","Down with terrorism!");
            c.set("OS.IconName","/dev/images/en/btnadd_en.gif");
        out.write("\n");
        out.write("   ");
        { String _jspx_uriStr = c.getPath("dev/OS_inc.jsp"); JspRuntimeLibrary.include(request, response, _jspx_uriStr, out, true); };
        out.write("\n");
        out.write("   <br>&nbsp;&nbsp;<font size=-4>Control,Callback</font><br>\n");
        out.write("   \n");
        out.write("   <br>\n");
        out.write("   <input type=text name=\"Junk1\" value=\"[non-containers],User\" size=50>\n");
        out.write("   ");
// OS.CallBack is not set again, so this widget still gets "myCallback" from the Junk block, which
// matches its "Control,Callback" label.
c.set("OS.Control","Junk1"); c.set("OS.TypeFilter","[non-containers],User");  c.set("OS.AltText","Down with terrorism!");
            c.set("OS.IconName","/dev/images/en/btnadd_en.gif");
        out.write("\n");
        out.write("   ");
        { String _jspx_uriStr = c.getPath("dev/OS_inc.jsp"); JspRuntimeLibrary.include(request, response, _jspx_uriStr, out, true); };
        out.write("\n");
        out.write("   <br>&nbsp;&nbsp;<font size=-4>Control,Callback</font><br>\n");
        out.write("   \n");
        out.write("   <br>\n");
        out.write("   <input type=text name=\"Junk1a\" value=\"[non-containers],[containers]\" size=50>\n");
        out.write("   ");
c.set("OS.Control","Junk1a"); c.set("OS.TypeFilter","[non-containers],[containers]");  c.set("OS.AltText","Down with terrorism!");
            c.set("OS.IconName","/dev/images/en/btnadd_en.gif");
        out.write("\n");
        out.write("   ");
        { String _jspx_uriStr = c.getPath("dev/OS_inc.jsp"); JspRuntimeLibrary.include(request, response, _jspx_uriStr, out, true); };
        out.write("\n");
        out.write("   <br>&nbsp;&nbsp;<font size=-4>Control,Callback</font><br>\n");
        out.write("   \n");
        out.write("   <br>\n");
        out.write("   <input type=text name=\"Junk2\" value=\"[root],[non-partitions]\" size=50>\n");
        out.write("   ");
// OS.IconName is not set here, so the btnadd image path from the Junk1a block still applies.
c.set("OS.Control","Junk2"); c.set("OS.TypeFilter","[root],[non-partitions]");  c.set("OS.AltText","Down with terrorism!");
        out.write("\n");
        out.write("   ");
        { String _jspx_uriStr = c.getPath("dev/OS_inc.jsp"); JspRuntimeLibrary.include(request, response, _jspx_uriStr, out, true); };
        out.write("\n");
        out.write("   <br>&nbsp;&nbsp;<font size=-4>Control</font><br>\n");
        out.write("   \n");
        out.write("   <br>\n");
        out.write("   <input type=text name=\"Junk2a\" value=\"[root],[partitions]\" size=50>\n");
        out.write("   ");
c.set("OS.Control","Junk2a"); c.set("OS.TypeFilter","[root],[partitions]");  c.set("OS.AltText","Down with terrorism!");
        out.write("\n");
        out.write("   ");
        { String _jspx_uriStr = c.getPath("dev/OS_inc.jsp"); JspRuntimeLibrary.include(request, response, _jspx_uriStr, out, true); };
        out.write("\n");
        out.write("   <br>&nbsp;&nbsp;<font size=-4>Control</font><br>\n");
        out.write("   \n");
        out.write("   <br>\n");
        out.write("   <input type=text name=\"Junk3\" value=\"*,[root],[this],[public],[containers]\" size=50>\n");
        out.write("   ");
c.set("OS.Control","Junk3"); c.set("OS.TypeFilter","*,[root],[this],[public],[containers]");  c.set("OS.AltText","Down with terrorism!");
        out.write("\n");
        out.write("   ");
        { String _jspx_uriStr = c.getPath("dev/OS_inc.jsp"); JspRuntimeLibrary.include(request, response, _jspx_uriStr, out, true); };
        out.write("\n");
        out.write("   <br>&nbsp;&nbsp;<font size=-4>Control</font><br>\n");
        out.write("   \n");
        out.write("   <br>\n");
        out.write("   <input type=text name=\"Junk4\" value=\"\" size=50>\n");
        out.write("   ");
c.set("OS.Control","Junk4"); c.set("OS.TypeFilter",""); c.set("OS.AltText","Down with terrorism!");
        out.write("\n");
        out.write("   ");
        { String _jspx_uriStr = c.getPath("dev/OS_inc.jsp"); JspRuntimeLibrary.include(request, response, _jspx_uriStr, out, true); };
        out.write("\n");
        out.write("   <br>&nbsp;&nbsp;<font size=-4>Control</font><br>\n");
        out.write("   \n");
        out.write("   <br>\n");
        out.write("   <input type=text name=\"Junk5\" value=\"[root]\" size=50>\n");
        out.write("   ");
c.set("OS.Control","Junk5"); c.set("OS.TypeFilter","[root]"); c.set("OS.AltText","Down with terrorism!");
        out.write("\n");
        out.write("   ");
        { String _jspx_uriStr = c.getPath("dev/OS_inc.jsp"); JspRuntimeLibrary.include(request, response, _jspx_uriStr, out, true); };
        out.write("\n");
        out.write("   <br>&nbsp;&nbsp;<font size=-4>Control</font><br>\n");
        out.write("   \n");
        out.write("   <br>\n");
        out.write("   <input type=text name=\"Junk15\" value=\"dynamicGroupAux\" size=50>\n");
        out.write("   ");
// OS.History is first set to "true" here and stays set for every later widget.
c.set("OS.Control","Junk15"); c.set("OS.TypeFilter","dynamicGroupAux"); c.set("OS.AltText","Searching for auxClasses");c.set("OS.History","true");
        out.write("\n");
        out.write("   ");
        { String _jspx_uriStr = c.getPath("dev/OS_inc.jsp"); JspRuntimeLibrary.include(request, response, _jspx_uriStr, out, true); };
        out.write("\n");
        out.write("   <br>&nbsp;&nbsp;<font size=-4>auxClasses</font><br>\n");
        out.write("   \n");
        out.write("   <br>\n");
        out.write("   <input type=text name=\"Junk6\" value=\"User,[root],[this],[public]\" size=50>\n");
        out.write("   ");
// Switches to search mode with SearchOnStartup, AdvancedSelection and a ResultsPerPage of "100".
// All four keys stay in effect for the blocks that follow unless they are set again.
c.set("OS.Control","Junk6"); c.set("OS.TypeFilter","User,[root],[this],[public]"); c.set("OS.AltText","Down with French judges!");
        c.set("OS.Mode","Search");c.set("OS.SearchOnStartup","true");c.set("OS.AdvancedSelection","true");c.set("OS.ResultsPerPage","100");
        out.write("\n");
        out.write("   ");
        { String _jspx_uriStr = c.getPath("dev/OS_inc.jsp"); JspRuntimeLibrary.include(request, response, _jspx_uriStr, out, true); };
        out.write("\n");
        out.write("   <br>&nbsp;&nbsp;<font size=-4>Search,SearchOnStartup,AdvancedSearch,ResultsPerPage=100</font><br>\n");
        out.write("   <br>\n");
        out.write("   <input type=text name=\"Junk7\" value=\"User,[root],[this],[public]\" size=50>\n");
        out.write("   ");
// ResultsPerPage becomes "1000". SearchOnStartup and AdvancedSelection keep the "true" values from
// Junk6, because this block does not set them.
c.set("OS.Control","Junk7"); c.set("OS.TypeFilter","User,[root],[this],[public]"); c.set("OS.AltText","Down with terrorism!");
        c.set("OS.Mode","Search"); c.set("OS.MultiSelect","true"); c.set("OS.ResultsPerPage","1000");
        out.write("\n");
        out.write("   ");
        { String _jspx_uriStr = c.getPath("dev/OS_inc.jsp"); JspRuntimeLibrary.include(request, response, _jspx_uriStr, out, true); };
        out.write("\n");
        out.write("   <br>&nbsp;&nbsp;<font size=-4>Search,Multiselect,Control,ResultsPerPage=1000</font><br>\n");
        out.write("   <br>\n");
        out.write("   <input type=text name=\"Junk8\" value=\"*,[root],[this],[public]\" size=50>\n");
        out.write("   ");
// ResultsPerPage is not set, so this widget keeps "1000" from Junk7.
c.set("OS.Control","Junk8"); c.set("OS.TypeFilter","*,[root],[this],[public]"); c.set("OS.AltText","Down with terrorism!");
        c.set("OS.Mode","Search"); c.set("OS.MultiSelect","true");
        out.write("\n");
        out.write("   ");
        { String _jspx_uriStr = c.getPath("dev/OS_inc.jsp"); JspRuntimeLibrary.include(request, response, _jspx_uriStr, out, true); };
        out.write("\n");
        out.write("   <br>&nbsp;&nbsp;<font size=-4>Search,Multiselect,Control</font><br>\n");
        out.write("\n");
        out.write("   <br>\n");
        out.write("   <input type=text name=\"Junk20\" value=\"User\" size=50>\n");
        out.write("   ");
// Mode goes back to "Browse" and OS.Text is "Button", and this widget is included through
// OSBtn_inc instead of OS_inc.
c.set("OS.Control","Junk20"); c.set("OS.TypeFilter","User"); c.set("OS.AltText","Down with terrorism!");c.set("OS.Text","Button");
            c.set("OS.Mode","Browse");c.set("OS.History","true");c.set("OS.MultiSelect","true");
        out.write("\n");
        out.write("   ");
        { String _jspx_uriStr = c.getPath("dev/OSBtn_inc.jsp"); JspRuntimeLibrary.include(request, response, _jspx_uriStr, out, true); };
        out.write("\n");
        out.write("   <br>&nbsp;&nbsp;<font size=-4>Browse,Multiselect,Control</font><br>\n");
        out.write("\n");
        out.write("   <br>\n");
        out.write("   <input type=text name=\"Junk21\" value=\"rbsCollection2\" size=50>\n");
        out.write("   ");
// OS.AltText is not set, so the value from the Junk20 block carries over; this widget is included
// through OSLink_inc.
c.set("OS.Control","Junk21"); c.set("OS.TypeFilter","rbsCollection2");c.set("OS.Text","Link");
            c.set("OS.Mode","Browse");c.set("OS.History","true");c.set("OS.MultiSelect","true");
        out.write("\n");
        out.write("   ");
        { String _jspx_uriStr = c.getPath("dev/OSLink_inc.jsp"); JspRuntimeLibrary.include(request, response, _jspx_uriStr, out, true); };
        out.write("\n");
        out.write("   <br>&nbsp;&nbsp;<font size=-4>Browse,Multiselect,Control</font><br>\n");
        out.write("\n");
        out.write("\n");
        out.write("   <br>\n");
        out.write("   <br>\n");
        // The select that getTypes reads, so the last advanced-selection widget works with
        // whichever type is chosen here.
        out.write("   <select name=\"Types\">\n");
        out.write("   <option value=\"User\">User\n");
        out.write("   <option value=\"Organization\">Organization\n");
        out.write("   <option value=\"Organizational Unit\">Organizational Unit\n");
        out.write("   </select>\n");
        out.write("\n");
        out.write("   ");
// The fixed Types, InitialCriterion and Control values are cleared and replaced by the callback
// names, so this widget gets its types, initial criterion and save target from the script
// functions rather than from form fields.
c.set("AS.Types",""); c.set("AS.TypesCallBack","getTypes");
            c.set("AS.InitialCriterion",""); c.set("AS.InitialCriterionCallBack","getInitialCriterion");  c.set("AS.Control",""); c.set("AS.ControlCallBack","saveInitialCriterion");            
            c.set("AS.IsASAllowed",""); c.set("AS.TypeInfoCallBack",""); c.set("AS.ValidateSyntax","");
        out.write(" <!--not yet supported-->\n");
        out.write("   ");
c.set("AS.AltText","Advanced Selection Criterion"); c.set("AS.IconName","");
        out.write('\n');
        out.write("   ");
        { String _jspx_uriStr = c.getPath("dev/AS_inc.jsp"); JspRuntimeLibrary.include(request, response, _jspx_uriStr, out, true); };
        out.write("\n");
        out.write("   \n");
        out.write("   </FONT>\n");
        // The form is closed before the footer include, so whatever the footer writes sits outside
        // the form.
        out.write("</form>\n");
        { String _jspx_uriStr = c.getPath("dev/OSFooter_inc.jsp"); JspRuntimeLibrary.include(request, response, _jspx_uriStr, out, true); };
        out.write("\n");
        out.write("</BODY></HTML>\n");
      } catch (Throwable t) {
        // A SkipPageException means the page stopped on purpose, so it is neither cleared nor
        // reported.
        if (!(t instanceof SkipPageException)){
          // out is reset to the page's own writer. Only output still in the buffer can be cleared;
          // anything already flushed, such as content written before an include, has already been
          // sent.
          out = _jspx_out;
          if (out != null && out.getBufferSize() != 0)
            out.clearBuffer();
          // If the page context was never created, the throwable is not passed on here.
          if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        }
      } finally {
        // Runs on success and on failure alike, so each page context obtained from the factory is
        // released.
        if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
      }
  }
}

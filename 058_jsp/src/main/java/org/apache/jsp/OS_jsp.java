/*
 * Renders test pages for an object-selector widget and an advanced-selection widget inside a
 * user-creation form, writing HTML and inline JavaScript straight to the JSP writer. Each
 * _jspService run fetches the request's JSPConduit and loads its string tables first. It then
 * places OS.* or AS.* keys in the conduit and includes a shared page, once per widget, so the
 * conduit is the state that carries each widget's settings into the page that draws it. Localized
 * strings from the conduit fill titles, alert texts and button attributes, while request variables
 * written into hidden inputs pass through an attribute-escaping helper first. The nested Variant2
 * class serves a shorter page for another device folder, using UTF-8, an extra string table and
 * its own exception handling around the markup.
 */
package org.apache.jsp;

import com.novell.webaccess.common.JSPConduit;
import java.util.List;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import org.apache.jasper.runtime.HttpJspBase;
import java.io.IOException;
import java.util.Vector;
import javax.servlet.jsp.PageContext;
import org.apache.jasper.runtime.JspRuntimeLibrary;


/**
 * Servlet for the full widget test page; all output is built inside _jspService and the static
 * helper below.
 */
public class OS_jsp extends HttpJspBase {


     /**
      * Static, so one list is shared by every instance of this page class rather than held per
      * request.
      */
     private static java.util.Vector _jspx_includes;

     /**
      * Hands back the shared static list itself, so every caller sees the same object.
      */
     public List getIncludes() {
    	 return _jspx_includes;
     }

     /**
      * Escapes a value for use inside a double- or single-quoted HTML attribute, covering the five
      * characters that could end the attribute or start markup. Null becomes the text "null"
      * through String.valueOf. For example, a"b<c turns into a&quot;b&lt;c. The buffer starts at
      * the input length and grows when entities make the result longer.
      */
     private static String htmlAttr(Object value) {
    	 String s = String.valueOf(value);
    	 // The capacity is only a starting size, chosen because most values contain nothing to
    	 // escape.
    	 StringBuffer sb = new StringBuffer(s.length());
    	 for (int i = 0; i < s.length(); i++) {
    		 char c = s.charAt(i);
    		 switch (c) {
    		 case '&': sb.append("&amp;"); break;
    		 case '<': sb.append("&lt;"); break;
    		 case '>': sb.append("&gt;"); break;
    		 case '"': sb.append("&quot;"); break;
    		 // The single quote uses a numeric reference so the output also works where the named
    		 // &apos; entity is not recognised.
    		 case '\'': sb.append("&#39;"); break;
    		 // Every other character, including non-ASCII ones, is copied unchanged; the response
    		 // charset decides how it is encoded.
    		 default: sb.append(c);
    		 }
    	 }
    	 return sb.toString();
     }


  /**
   * Writes the whole page in document order; the conduit keys set before each include are what
   * make the repeated widget includes differ.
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
    JspWriter _jspx_out = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      // The content type and charset are set before the page context and its writer are obtained,
      // because a servlet writer takes its encoding when it is created.
      response.setContentType("text/html;charset=ISO-8859-1");
      // Arguments: no error page URL, a session is required (one is created if absent), an
      // 8192-character buffer, and automatic flushing when that buffer fills.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Kept in a second variable so the catch block can reach the page writer even if out is
      // later reassigned.
      _jspx_out = out;


      out.write("\r\n");
   // The conduit is looked up per request; the string tables must be loaded before any string()
   // call below resolves a key.
   JSPConduit jspConduit = JSPConduit.getJSPConduit(request); 
   	jspConduit.stringTable("DevResources");
   	jspConduit.stringTable("BaseResources");

      out.write(" \r\n");
      out.write("<HTML>\r\n");
      out.write("<HEAD>\r\n");
      out.write("<TITLE>");
      // The title text comes from the string tables loaded just above, so moving this before those
      // calls would break the lookup.
      out.print(jspConduit.string("CreateUser.CreateUserTitle"));
      out.write("</TITLE>\r\n");
      // The final true flushes the buffered output before the included page runs, so its output
      // lands after everything written so far; after the first flush the response is committed.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, jspConduit.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write("\r\n");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, jspConduit.getPath("dev/OSScripts_inc.jsp"), out, true);
      out.write("\r\n");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, jspConduit.getPath("dev/ASScripts_inc.jsp"), out, true);
      out.write("\r\n");
      out.write("<LINK href=\"");
      // Stylesheet location is the conduit's modules URL followed by a fixed relative path.
      out.print(jspConduit.getModulesUrl() + "/dev/css/hf_style.css");
      out.write("\" rel=\"styleSheet\" type=\"text/css\">\r\n");
      // The script is written in pieces, with a localized message printed between them, so that
      // each message ends up inside the quotes of an alert call; setSelection URL-decodes a chosen
      // value into the CreateUserContext field.
      out.write("<script language=\"JavaScript\">\r\n\r\n   function setSelection(strSelection)\r\n   {\r\n      document.CreateUserForm.CreateUserContext.value = urlDecode(strSelection);\r\n   }\r\n\r\n   function checkCreateUserNullInput()\r\n   {\r\n      var strContainerInput = document.CreateUserForm.CreateUserContext.value;\r\n      var strUserNameInput = document.CreateUserForm.CreateUserName.value;\r\n      var strSurnameInput = document.CreateUserForm.CreateUserSurName.value;\r\n      if ((null == strContainerInput) || (0 == strContainerInput.length))\r\n      {\r\n         alert(\"");
      out.print(jspConduit.string("CreateUser.InvalidContext"));
      out.write("\");\r\n         return false;\r\n      }\r\n      if ((null == strUserNameInput) || (0 == strUserNameInput.length))\r\n      {\r\n         alert(\"");
      out.print(jspConduit.string("CreateUser.InvalidUserName"));
      out.write("\");\r\n         return false;\r\n      }\r\n      if ((null == strSurnameInput) || (0 == strSurnameInput.length))\r\n      {\r\n         alert(\"");
      out.print(jspConduit.string("CreateUser.InvalidSurName"));
      // The validation function returns false on the first empty field, which stops submission
      // through the form's onSubmit; initialCriterion is a page-global table that the callbacks
      // below key by type string.
      out.write("\");\r\n         return false;\r\n      }\r\n      return true;\r\n   }\r\n\r\n\r\n   function setFocusToFormElement()\r\n   {\r\n      document.CreateUserForm.CreateUserContext.focus();\r\n   }\r\n\r\n\r\n   function isEnabled()\r\n   {\r\n      //alert(\"isEnabled called...\");\r\n      return true;\r\n   }\r\n   \r\n   function myCallback(controlName, resultArray)\r\n   {\r\n      alert(\"myCallback called...  resultArray = \"+resultArray);\r\n      eval('document.CreateUserForm.'+controlName+'.value=\"'+toScript(resultArray[0])+'\"');\r\n   }\r\n   \r\n   var initialCriterion = new Array();\r\n   function saveInitialCriterion(controlName, types, criterion)\r\n   {\r\n      //alert(\"saveInitialCriterion called... types=\"+types+\"\\ncriterion=\"+criterion);\r\n      initialCriterion[types]=criterion;\r\n   }\r\n   \r\n   function getTypes()\r\n   {\r\n      var t = document.CreateUserForm.elements[\"Types\"].value;\r\n      if (t==null)\r\n      {\r\n         t=\"\"\r\n      }\r\n      return t;\r\n   }\r\n   \r\n   function getInitialCriterion(types)\r\n   {\r\n      var ret = \"\";\r\n      if (types!=null)\r\n      {\r\n");
      // getInitialCriterion returns an empty string when types is null or no criterion was saved
      // under that key, so its caller always gets a string.
      out.write("         var ic=initialCriterion[types];\r\n         if (ic!=null)\r\n         {\r\n            ret=ic;\r\n         }\r\n      }\r\n      //alert(\"getInitialCriterion called... criteria=\"+ret);\r\n      return ret;\r\n   }\r\n   \r\n   function preOS(osControl)\r\n   {\r\n      alert(\"preOS called\");\r\n   }\r\n   \r\n   function postOS(osControl)\r\n   {\r\n      alert(\"postOS called... osControl=\"+osControl);\r\n   }\r\n\r\n");
      out.write("</script>\r\n");
      out.write("</HEAD>\r\n\r\n");
      // On load, focus goes to the CreateUserContext field through setFocusToFormElement from the
      // script above.
      out.write("<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" onLoad=\"setFocusToFormElement()\">\r\n");
      // Submission posts to webacc only when checkCreateUserNullInput returns true.
      out.write("<form name=\"CreateUserForm\" method=post action=\"webacc\" onSubmit=\"return(checkCreateUserNullInput())\">\r\n");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, jspConduit.getPath("dev/OSHeader_inc.jsp"), out, true);
      out.write("\r\n   ");
      out.write("<input type=hidden name=\"taskId\" value=\"");
      // The task id is request-dependent, so it is escaped before being placed inside the quoted
      // value attribute.
      out.print(htmlAttr(jspConduit.var("taskId")));
      out.write("\">\r\n   ");
      // The merge, error and nextState values are fixed strings sent with every submit of this
      // form.
      out.write("<input type=hidden name=\"merge\" value=\"dev.GenConf\">\r\n   ");
      out.write("<input type=hidden name=\"error\" value=\"dev.GenErr\">\r\n   ");
      out.write("<input type=hidden name=\"User.context\" value=\"");
      // Escaped the same way as taskId, since a context value can hold quotes or angle brackets.
      out.print(htmlAttr(jspConduit.var("User.context")));
      out.write("\">\r\n   ");
      out.write("<input type=hidden name=\"nextState\" value=\"doCreateUser\">\r\n   \r\n   ");
      // The TaskHeader keys must be set before the TaskHeader include below runs, or that page
      // would not see them.
      jspConduit.set("TaskHeader.title", "Debug Task");
      jspConduit.set("TaskHeader.iconUrl", "dir/User.gif");
      jspConduit.set("TaskHeader.iconAlt", "User");
      out.write("\r\n   ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, jspConduit.getPath("dev/TaskHeader_inc.jsp"), out, true);
      out.write("\r\n   \r\n   ");
      out.write("<FONT face=\"Helvetica,Arial\" size=-1>");
      out.write("<NOBR>\r\n   ");
      out.print(jspConduit.string("Creator.Context"));
      out.write("<NOBR>");
      out.write("<BR>\r\n   ");
      // The input's initial text repeats the type filter configured for this widget below, so the
      // filter is visible on the page.
      out.write("<input type=text name=\"CreateUserContext\" value=\"Alias, User, Organization, Organizational Unit, Country, Group, Computer, [root], [this], [public], [containers]\" size=50>\r\n   ");
      // OS.Control names the text input written just above; this first block sets the full group
      // of OS keys, and later blocks change only some of them.
      jspConduit.set("OS.Control", "CreateUserContext");
      jspConduit.set("OS.InitialContext", "");
      jspConduit.set("OS.NameFilter", "*");
      jspConduit.set("OS.TypeFilter", "Alias, User, Organization, Organizational Unit, Country, Group, Computer, [root], [this], [public], [containers]");
      jspConduit.set("OS.CallBack", "");
      // Names the JavaScript function isEnabled from the inline script, which always returns true.
      jspConduit.set("OS.IsOSAllowed", "isEnabled");
      jspConduit.set("OS.Mode", "Browse");
      jspConduit.set("OS.MultiSelect", "true");
      jspConduit.set("OS.SearchSubContainers", "true");
      jspConduit.set("OS.SearchOnStartup", "false");
      jspConduit.set("OS.AltText", "God Bless America");
      out.write("\r\n   ");
      // First object-selector include; it runs after all the OS keys above are in the conduit.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, jspConduit.getPath("dev/OS_inc.jsp"), out, true);
      out.write("\r\n   \r\n   ");
      out.write("<!--Advanced Selection widget-->\r\n   ");
      // Advanced-selection settings for the same CreateUserContext field, given as a fixed type
      // and a fixed XML criteria string rather than callbacks.
      jspConduit.set("AS.Types", "User");
      jspConduit.set("AS.Control", "CreateUserContext");
      jspConduit.set("AS.CallBack", "");
      jspConduit.set("AS.InitialCriteria", "<selection-criteria><types>User</types><group><row><attribute>CN</attribute><operation>AS.Op.isEqual</operation><value>Jane Doe</value><row-op>and</row-op></row><row><attribute>Full Name</attribute><operation>equals</operation><criteria>Now is the time</criteria><row-op>and</row-op></row><group-op>or</group-op></group></selection-criteria>");
      jspConduit.set("AS.IsASAllowed", "");
      // A class name is passed as text here; the second advanced-selection block further down sets
      // this key to an empty string.
      jspConduit.set("AS.TypeInfoCallBack", "com.novell.emframe.fw.NDSTypeInfoCallback");
      jspConduit.set("AS.ValidateSyntax", "");
      out.write(" ");
      out.write("<!--not yet supported-->\r\n   ");
      jspConduit.set("AS.AltText", "Advanced Selection Criterion");
      jspConduit.set("AS.IconName", "");
      out.write("\r\n   ");
      // Includes the advanced-selection widget after every AS key it uses is set.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, jspConduit.getPath("dev/AS_inc.jsp"), out, true);
      out.write("\r\n   ");
      out.write("<br>&nbsp;&nbsp;");
      // Small label listing the options this widget was configured with.
      out.write("<font size=-4>Browse,Control,NameFilter*,IsAllowed,Multiselect,SearchSubContainers,!SearchOnStartup");
      out.write("</font>");
      out.write("<br>\r\n   \r\n   ");
      out.write("<br>\r\n   ");
      out.write("<input type=text name=\"Junk\" value=\"User\" size=50>\r\n   ");
      // Only Control, TypeFilter, CallBack, AltText and IconName are set for this widget; Mode,
      // MultiSelect and the other OS keys are not set again, so whatever the conduit still holds
      // from the calls above applies.
      jspConduit.set("OS.Control", "Junk");
      jspConduit.set("OS.TypeFilter", "User");
      // myCallback, from the inline script, shows an alert and writes the first result into the
      // named control through eval.
      jspConduit.set("OS.CallBack", "myCallback");
      jspConduit.set("OS.AltText", "Down with terrorism!");
      // IconName is not set again for the widgets that follow, so any value the conduit keeps
      // stays in effect for them too.
      jspConduit.set("OS.IconName", "/dev/images/en/btnadd_en.gif");
      out.write("\r\n   ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, jspConduit.getPath("dev/OS_inc.jsp"), out, true);
      out.write("\r\n   ");
      out.write("<br>&nbsp;&nbsp;");
      out.write("<font size=-4>Control,Callback");
      out.write("</font>");
      out.write("<br>\r\n   \r\n   ");
      out.write("<br>\r\n   ");
      out.write("<input type=text name=\"Junk2\" value=\"[root],[non-partitions]\" size=50>\r\n   ");
      // Changes only the target control, type filter and alt text; the callback set for the
      // previous widget is not cleared here.
      jspConduit.set("OS.Control", "Junk2");
      jspConduit.set("OS.TypeFilter", "[root],[non-partitions]");
      jspConduit.set("OS.AltText", "Down with terrorism!");
      out.write("\r\n   ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, jspConduit.getPath("dev/OS_inc.jsp"), out, true);
      out.write("\r\n   ");
      out.write("<br>&nbsp;&nbsp;");
      out.write("<font size=-4>Control");
      out.write("</font>");
      out.write("<br>\r\n   \r\n   ");
      out.write("<br>\r\n   ");
      out.write("<input type=text name=\"Junk2a\" value=\"[root],[partitions]\" size=50>\r\n   ");
      // Same pattern as the previous widget, differing only in the partitions filter.
      jspConduit.set("OS.Control", "Junk2a");
      jspConduit.set("OS.TypeFilter", "[root],[partitions]");
      jspConduit.set("OS.AltText", "Down with terrorism!");
      out.write("\r\n   ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, jspConduit.getPath("dev/OS_inc.jsp"), out, true);
      out.write("\r\n   ");
      out.write("<br>&nbsp;&nbsp;");
      out.write("<font size=-4>Control");
      out.write("</font>");
      out.write("<br>\r\n   \r\n   ");
      out.write("<br>\r\n   ");
      out.write("<input type=text name=\"Junk3\" value=\"*,[root],[this],[public],[containers]\" size=50>\r\n   ");
      // A wildcard type plus bracketed entries; the input's initial value again mirrors the
      // filter.
      jspConduit.set("OS.Control", "Junk3");
      jspConduit.set("OS.TypeFilter", "*,[root],[this],[public],[containers]");
      jspConduit.set("OS.AltText", "Down with terrorism!");
      out.write("\r\n   ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, jspConduit.getPath("dev/OS_inc.jsp"), out, true);
      out.write("\r\n   ");
      out.write("<br>&nbsp;&nbsp;");
      out.write("<font size=-4>Control");
      out.write("</font>");
      out.write("<br>\r\n   \r\n   ");
      out.write("<br>\r\n   ");
      out.write("<input type=text name=\"Junk4\" value=\"\" size=50>\r\n   ");
      jspConduit.set("OS.Control", "Junk4");
      // An empty type filter is passed through unchanged to the include.
      jspConduit.set("OS.TypeFilter", "");
      jspConduit.set("OS.AltText", "Down with terrorism!");
      out.write("\r\n   ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, jspConduit.getPath("dev/OS_inc.jsp"), out, true);
      out.write("\r\n   ");
      out.write("<br>&nbsp;&nbsp;");
      out.write("<font size=-4>Control");
      out.write("</font>");
      out.write("<br>\r\n   \r\n   ");
      out.write("<br>\r\n   ");
      out.write("<input type=text name=\"Junk5\" value=\"[root]\" size=50>\r\n   ");
      jspConduit.set("OS.Control", "Junk5");
      // Filter of a single bracketed entry.
      jspConduit.set("OS.TypeFilter", "[root]");
      jspConduit.set("OS.AltText", "Down with terrorism!");
      out.write("\r\n   ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, jspConduit.getPath("dev/OS_inc.jsp"), out, true);
      out.write("\r\n   ");
      out.write("<br>&nbsp;&nbsp;");
      out.write("<font size=-4>Control");
      out.write("</font>");
      out.write("<br>\r\n   \r\n   ");
      out.write("<br>\r\n   ");
      out.write("<input type=text name=\"Junk15\" value=\"dynamicGroupAux\" size=50>\r\n   ");
      jspConduit.set("OS.Control", "Junk15");
      jspConduit.set("OS.TypeFilter", "dynamicGroupAux");
      jspConduit.set("OS.AltText", "Searching for auxClasses");
      // The first widget to set History; later widgets keep it unless the conduit drops it.
      jspConduit.set("OS.History", "true");
      out.write("\r\n   ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, jspConduit.getPath("dev/OS_inc.jsp"), out, true);
      out.write("\r\n   ");
      out.write("<br>&nbsp;&nbsp;");
      out.write("<font size=-4>auxClasses");
      out.write("</font>");
      out.write("<br>\r\n   \r\n   ");
      out.write("<br>\r\n   ");
      out.write("<input type=text name=\"Junk6\" value=\"User,[root],[this],[public]\" size=50>\r\n   ");
      jspConduit.set("OS.Control", "Junk6");
      jspConduit.set("OS.TypeFilter", "User,[root],[this],[public]");
      jspConduit.set("OS.AltText", "Down with French judges!");
      // Switches the mode to Search and turns on SearchOnStartup, AdvancedSelection and
      // ResultsPerPage; nothing below sets SearchOnStartup or AdvancedSelection back, so the
      // following widgets keep them unless the conduit drops them.
      jspConduit.set("OS.Mode", "Search");
      jspConduit.set("OS.SearchOnStartup", "true");
      jspConduit.set("OS.AdvancedSelection", "true");
      jspConduit.set("OS.ResultsPerPage", "100");
      out.write("\r\n   ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, jspConduit.getPath("dev/OS_inc.jsp"), out, true);
      out.write("\r\n   ");
      out.write("<br>&nbsp;&nbsp;");
      out.write("<font size=-4>Search,SearchOnStartup,AdvancedSearch,ResultsPerPage=100");
      out.write("</font>");
      out.write("<br>\r\n   ");
      out.write("<br>\r\n   ");
      out.write("<input type=text name=\"Junk7\" value=\"User,[root],[this],[public]\" size=50>\r\n   ");
      jspConduit.set("OS.Control", "Junk7");
      jspConduit.set("OS.TypeFilter", "User,[root],[this],[public]");
      jspConduit.set("OS.AltText", "Down with terrorism!");
      jspConduit.set("OS.Mode", "Search");
      jspConduit.set("OS.MultiSelect", "true");
      // Replaces the 100 set for the previous widget; the next widget sets no ResultsPerPage, so
      // it keeps 1000 unless the conduit drops it.
      jspConduit.set("OS.ResultsPerPage", "1000");
      out.write("\r\n   ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, jspConduit.getPath("dev/OS_inc.jsp"), out, true);
      out.write("\r\n   ");
      out.write("<br>&nbsp;&nbsp;");
      out.write("<font size=-4>Search,Multiselect,Control,ResultsPerPage=1000");
      out.write("</font>");
      out.write("<br>\r\n   ");
      out.write("<br>\r\n   ");
      out.write("<input type=text name=\"Junk8\" value=\"*,[root],[this],[public]\" size=50>\r\n   ");
      jspConduit.set("OS.Control", "Junk8");
      jspConduit.set("OS.TypeFilter", "*,[root],[this],[public]");
      jspConduit.set("OS.AltText", "Down with terrorism!");
      // Mode and MultiSelect are set again even though the previous widget already set the same
      // values.
      jspConduit.set("OS.Mode", "Search");
      jspConduit.set("OS.MultiSelect", "true");
      out.write("\r\n   ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, jspConduit.getPath("dev/OS_inc.jsp"), out, true);
      out.write("\r\n   ");
      out.write("<br>&nbsp;&nbsp;");
      out.write("<font size=-4>Search,Multiselect,Control");
      out.write("</font>");
      out.write("<br>\r\n\r\n   ");
      out.write("<br>\r\n   ");
      out.write("<input type=text name=\"Junk20\" value=\"User\" size=50>\r\n   ");
      jspConduit.set("OS.Control", "Junk20");
      jspConduit.set("OS.TypeFilter", "User");
      jspConduit.set("OS.AltText", "Down with terrorism!");
      // OS.Text appears first here and is used with a different include, OSBtn_inc.jsp, in place
      // of OS_inc.jsp.
      jspConduit.set("OS.Text", "Button");
      jspConduit.set("OS.Mode", "Browse");
      jspConduit.set("OS.History", "true");
      jspConduit.set("OS.MultiSelect", "true");
      out.write("\r\n   ");
      // Button form of the selector, rendered from the same OS.* keys.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, jspConduit.getPath("dev/OSBtn_inc.jsp"), out, true);
      out.write("\r\n   ");
      out.write("<br>&nbsp;&nbsp;");
      out.write("<font size=-4>Browse,Multiselect,Control");
      out.write("</font>");
      out.write("<br>\r\n\r\n   ");
      out.write("<br>\r\n   ");
      out.write("<input type=text name=\"Junk21\" value=\"User\" size=50>\r\n   ");
      jspConduit.set("OS.Control", "Junk21");
      // The filter here is Organization even though the input's initial text is User.
      jspConduit.set("OS.TypeFilter", "Organization");
      jspConduit.set("OS.Text", "Link");
      jspConduit.set("OS.Mode", "Browse");
      jspConduit.set("OS.History", "true");
      jspConduit.set("OS.MultiSelect", "true");
      out.write("\r\n   ");
      // Link form of the selector, using OS.Text set to Link just above.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, jspConduit.getPath("dev/OSLink_inc.jsp"), out, true);
      out.write("\r\n   ");
      out.write("<br>&nbsp;&nbsp;");
      out.write("<font size=-4>Browse,Multiselect,Control");
      out.write("</font>");
      out.write("<br>\r\n\r\n\r\n   ");
      out.write("<br>\r\n   ");
      out.write("<br>\r\n   ");
      // getTypes in the inline script reads this select's value, so its name must stay Types.
      out.write("<select name=\"Types\">\r\n   ");
      out.write("<option value=\"User\">User\r\n   ");
      out.write("<option value=\"Organization\">Organization\r\n   ");
      out.write("<option value=\"Organizational Unit\">Organizational Unit\r\n   ");
      out.write("</select>\r\n\r\n   ");
      // Types and InitialCriteria are emptied and callback names set instead, so this
      // advanced-selection widget depends on the script's getTypes, getInitialCriterion and
      // saveInitialCriterion.
      jspConduit.set("AS.Types", "");
      jspConduit.set("AS.TypesCallBack", "getTypes");
      jspConduit.set("AS.InitialCriteria", "");
      jspConduit.set("AS.InitialCriteriaCallBack", "getInitialCriterion");
      jspConduit.set("AS.Control", "");
      // saveInitialCriterion stores a criterion in initialCriterion under its types string, which
      // getInitialCriterion later reads back.
      jspConduit.set("AS.ControlCallBack", "saveInitialCriterion");
      jspConduit.set("AS.IsASAllowed", "");
      // Emptied so the class name set for the first advanced-selection widget does not remain.
      jspConduit.set("AS.TypeInfoCallBack", "");
      jspConduit.set("AS.ValidateSyntax", "");
      out.write(" ");
      out.write("<!--not yet supported-->\r\n   ");
      jspConduit.set("AS.AltText", "Advanced Selection Criterion");
      jspConduit.set("AS.IconName", "");
      out.write("\r\n   ");
      // Second advanced-selection include, run after its callback keys are set.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, jspConduit.getPath("dev/AS_inc.jsp"), out, true);
      out.write("\r\n   \r\n   ");
      out.write("<BR>");
      out.write("<BR>\r\n   ");
      out.write("<INPUT type=image name=\"Create\" alt=\"");
      // The image button's alt text and image file name both come from the string tables.
      out.print(jspConduit.string("Button.Create.alt"));
      out.write("\" src=\"");
      // Image URL is the modules URL, a fixed folder, then the localized file name.
      out.print(jspConduit.getModulesUrl() + "/dev/images/" + jspConduit.string("Button.OK.image"));
      out.write("\" border=0>");
      // Cancel control is included inside the same font and form, before both are closed.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, jspConduit.getPath("dev/Cancel_inc.jsp"), out, true);
      out.write("\r\n   ");
      out.write("</FONT>\r\n");
      out.write("</form>\r\n");
      out.write("</BODY>");
      out.write("</HTML>\r\n");
    } catch (Throwable t) {
      // Uses the saved writer, which is still null if the failure happened before the page context
      // existed.
      out = _jspx_out;
      // Discards only unflushed buffered text; anything already flushed by an include with flush
      // set to true has been sent.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // Skipped when getPageContext itself failed, since there is then no page context to report
      // through.
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // The finally block returns the page context to the factory on both the normal and the error
      // path.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

    // ---- the same page name in another device folder, kept as a nested page ----
    /** Second page compiled under the same flat class name. */
    public static class Variant2 extends HttpJspBase {
      /**
       * Own static list for this nested page, separate from the outer class's field.
       */
      private static Vector _jspx_includes;

      public List getIncludes() {
        return _jspx_includes;
      }

      /**
       * Escapes the five characters that could end or break out of a quoted HTML attribute. For
       * example, a"b<c becomes a&quot;b&lt;c. A null value becomes the text "null" through
       * String.valueOf.
       */
      private static String encodeAttribute(Object value) {
        // Same escaping as the outer page's helper; the two are separate static methods, so a
        // change to one does not reach the other.
        String s = String.valueOf(value);
        // Entities make the output longer, e.g. "a&b" of length 3 becomes "a&amp;b" of length 7,
        // and the buffer grows past its starting capacity.
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
          char c = s.charAt(i);
          switch (c) {
            case '&': sb.append("&amp;"); break;
            case '<': sb.append("&lt;"); break;
            case '>': sb.append("&gt;"); break;
            case '"': sb.append("&quot;"); break;
            // Escaping the single quote as well keeps the helper correct in single-quoted
            // attributes, not only the double-quoted ones it fills here.
            case '\'': sb.append("&#39;"); break;
            default: sb.append(c);
          }
        }
        return sb.toString();
      }

      /**
       * Serves the shorter device-folder page; markup is written inside a nested try, so ordinary
       * exceptions produce a message rather than reaching the outer handler.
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
          // Declares UTF-8 where the outer page uses ISO-8859-1; this must stay before the writer
          // is obtained.
          response.setContentType("text/html;charset=utf-8");
          pageContext = _jspxFactory.getPageContext(this, request, response,
    			null, true, 8192, true);
          application = pageContext.getServletContext();
          config = pageContext.getServletConfig();
          session = pageContext.getSession();
          out = pageContext.getOut();
          _jspx_out = out;

          out.write("\r\n");

      // Get the conduit object for this request
      JSPConduit conduit = JSPConduit.getJSPConduit( request );
      // Now add in our string table sections
      conduit.stringTable( "DevResources" );
      // Each string table must be loaded before the first conduit.string lookup below.
      conduit.stringTable( "BaseResources" );
      // A third table, not loaded by the outer page, so keys it holds resolve only here.
      conduit.stringTable( "FwResources" );
  
          out.write("\r\n\r\n");

    	// Catches Exception, not Error, from writing the markup; errors still go to the outer
    	// catch.
    	try
    	{
          out.write("<HTML>\r\n");
          out.write("<HEAD>\r\n   ");
          out.write("<TITLE>");
          // The title uses the same key as the outer page.
          out.print( conduit.string("CreateUser.CreateUserTitle") );
          out.write("</TITLE>\r\n   ");

            // CSS overwrite for default only
            if (session.getAttribute("DeviceType").equals("default"))
            {
          out.write("\r\n      ");
          // Emitted only for the default device type; other device types get no stylesheet link
          // from this page.
          out.write("<LINK rel='stylesheet' href='");
          out.print( conduit.getModulesUrl() );
          out.write("/dev/css/hf_style.css'>\r\n   ");
      
            }
      
          out.write("\r\n   ");
          // Flushes before including, as the outer page does, so text already written is sent
          // ahead of the included scripts.
          JspRuntimeLibrary.include(request, response, conduit.getPath( "dev/eMFrameScripts_inc.jsp" ), out, true);
          out.write("\r\n   ");

            // Here we can add in our own JavaScripts
        
          JspRuntimeLibrary.include(request, response, conduit.getPath( "dev/OSScripts_inc.jsp" ), out, true);
          out.write("\r\n   ");
          // populateList appends an option "four" with value "4" at the end of the choices list;
          // myCallback turns the result array into one comma-separated string with ""+resultArray,
          // escapes both pieces with toScript, then builds and evals an assignment.
          out.write("<script language=\"JavaScript\">\r\n\r\n      function setSelection(strSelection)\r\n      {\r\n         document.CreateUserForm.CreateUserContext.value = urlDecode(strSelection);\r\n      }\r\n\r\n      function checkCreateUserNullInput()\r\n      {\r\n         var strContainerInput = document.CreateUserForm.CreateUserContext.value;\r\n         var strUserNameInput = document.CreateUserForm.CreateUserName.value;\r\n         var strSurnameInput = document.CreateUserForm.CreateUserSurName.value;\r\n         if ((null == strContainerInput) || (0 == strContainerInput.length))\r\n         {\r\n            alert(\"");
          out.print( conduit.string("CreateUser.InvalidContext") );
          out.write("\");\r\n            return false;\r\n         }\r\n         if ((null == strUserNameInput) || (0 == strUserNameInput.length))\r\n         {\r\n            alert(\"");
          out.print( conduit.string("CreateUser.InvalidUserName") );
          out.write("\");\r\n            return false;\r\n         }\r\n         if ((null == strSurnameInput) || (0 == strSurnameInput.length))\r\n         {\r\n            alert(\"");
          out.print( conduit.string("CreateUser.InvalidSurName") );
          out.write("\");\r\n            return false;\r\n         }\r\n         return true;\r\n      }\r\n\r\n      function setFocusToFormElement()\r\n      {\r\n         document.CreateUserForm.CreateUserName.focus();\r\n      }\r\n\r\n      function populateList()\r\n      {\r\n         var boxLength = document.CreateUserForm.choices.length;\r\n         newoption = new Option(\"four\", \"4\");\r\n         document.CreateUserForm.choices.options[boxLength] = newoption;\r\n      }\r\n\r\n      function myCallback(controlName, resultArray)\r\n      {\r\n         alert(\"myCallback called...\");\r\n         sResultArray = \"\"+resultArray;\r\n         cmd = 'document.CreateUserForm.'+toScript(controlName)+'.value=\"'+toScript(sResultArray)+'\"';\r\n         //alert(\"cmd = \"+cmd);\r\n         eval(cmd);\r\n      }\r\n   ");
          out.write("</script>\r\n");
          out.write("</HEAD>\r\n\r\n");
          // Unlike the outer page, load calls returnFromOS rather than setting focus.
          out.write("<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" onLoad=\"returnFromOS()\">\r\n");
          out.write("<form name=\"CreateUserForm\" method=post action=\"webacc\" onSubmit=\"return(checkCreateUserNullInput())\">\r\n");

            // Set the header information for the task
            conduit.set( "TaskHeader.title", conduit.string("CreateUser.CreateUserTitle") );
        
          out.write("\r\n");
          // The task title is set from the localized string just above; keep that call before this
          // include so the header sees it.
          JspRuntimeLibrary.include(request, response, conduit.getPath( "dev/TaskHeader_inc.jsp" ), out, true);
          out.write("\r\n   ");
          out.write("<INPUT type=hidden name=\"taskId\" value=\"");
          // Request variables are escaped before being placed in quoted attributes.
          out.print( encodeAttribute( conduit.var("taskId") ) );
          out.write("\">\r\n   ");
          out.write("<INPUT type=hidden name=\"merge\" value=\"dev.GenConf\">\r\n   ");
          out.write("<INPUT type=hidden name=\"error\" value=\"dev.GenErr\">\r\n   ");
          out.write("<INPUT type=hidden name=\"User.context\" value=\"");
          out.print( encodeAttribute( conduit.var("User.context") ) );
          out.write("\">\r\n   ");
          out.write("<INPUT type=hidden name=\"nextState\" value=\"doCreateUser\">\r\n\r\n   ");
          out.write("<FONT face=\"Helvetica,Arial\" size=-1>");
          out.write("<NOBR>");
          out.write("<BR>\r\n   ");
          out.print( conduit.string("CreateUser.UserName") );
          out.write("</NOBR>");
          out.write("<BR>\r\n   ");
          // The name and surname inputs have these exact names because checkCreateUserNullInput
          // reads them by name and blocks submit if either is empty.
          out.write("<INPUT type=text name=\"CreateUserName\" value=\"\" size=20 maxlength=64>");
          out.write("<BR>");
          out.write("<BR>");
          out.write("<NOBR>\r\n   ");
          out.print( conduit.string("CreateUser.LastName") );
          out.write("</NOBR>");
          out.write("<BR>\r\n   ");
          out.write("<INPUT type=text name=\"CreateUserSurName\" value=\"\" size=20 maxlength=64>");
          out.write("<BR>");
          out.write("<BR>\r\n   ");
          out.print( conduit.string("Creator.Context") );
          out.write("<NOBR>");
          out.write("<BR>\r\n   ");
          out.write("<input type=checkbox name=\"check\" value=\"hello checkbox\">Checkbox");
          out.write("<br>\r\n   ");
          out.write("<br>\r\n   ");
          // The first radio button is pre-selected, so the radio group always submits a value.
          out.write("<INPUT type=radio name=\"radio\" value=\"radio1\"CHECKED>1-10 years old");
          out.write("<br>\r\n   ");
          out.write("<INPUT type=radio name=\"radio\" value=\"radio2\">11 years old");
          out.write("<br>\r\n   ");
          out.write("<INPUT type=radio name=\"radio\" value=\"radio3\">12-120 years old");
          out.write("<br>\r\n   ");
          out.write("<br>\r\n   Specify File Location:");
          out.write("<BR>\r\n\t");
          out.write("<input type=\"file\" name=\"FileName\" size=\"50\" accept=\"text/xml\">\r\n\t");
          out.write("<BR>");
          out.write("<BR>\r\n   ");
          // Multi-select list that populateList extends on the client; its name must match
          // document.CreateUserForm.choices in the script.
          out.write("<select name=\"choices\" size=4 multiple>\r\n   ");
          out.write("<option value=\"1\">one\r\n   ");
          out.write("<option value=\"2\">two\r\n   ");
          out.write("<option value=\"3\">three\r\n   ");
          out.write("</select>\r\n   ");
          out.write("<a href=\"#\" onClick=\"populateList()\">Add Four");
          out.write("</a>\r\n   ");
          out.write("<br>");
          out.write("<br>\r\n   ");
          out.write("<INPUT type=text name=\"CreateUserContext\" size=\"60\" value=\"Organization,Organizational Unit,User,[root],[public],[this],[containers]\" size=20>\r\n   ");


            // Only TypeFilter, Control and Mode are set before this widget include; the other OS
            // keys are left as the conduit holds them.
            conduit.set("OS.TypeFilter", "Alias,Organization,Organizational Unit,User,[root],[public],[this],[containers]");
            conduit.set("OS.Control", "CreateUserContext");
            conduit.set("OS.Mode", "Search");
        
          out.write("\r\n   ");
          // Selector bound to CreateUserContext in Search mode.
          JspRuntimeLibrary.include(request, response, conduit.getPath( "dev/OS_inc.jsp" ), out, true);
          out.write("\r\n   ");
          out.write("<BR>");
          out.write("</NOBR>\r\n   ");
          out.write("<BR>\r\n   ");
          out.write("<fieldset>\r\n   ");
          out.write("<legend>Note");
          out.write("</legend>\r\n   The following field has an associated callback.\r\n   ");
          out.write("</fieldset>\r\n   ");
          out.write("<BR>\r\n   ");
          out.write("<input type=text name=\"Junk\" value=\"\" size=20>\r\n   ");


            // Second selector targets the Junk field and reports through myCallback; Mode stays
            // Search because it is not set again.
            conduit.set("OS.Control","Junk");
            conduit.set("OS.TypeFilter","User");
            conduit.set("OS.CallBack","myCallback");
            conduit.set("OS.AltText","Down with terrorism!");
        
          out.write("\r\n   ");
          JspRuntimeLibrary.include(request, response, conduit.getPath( "dev/OS_inc.jsp" ), out, true);
          out.write("\r\n   ");
          out.write("<BR>");
          out.write("<BR>\r\n\r\n   ");
          // The alt text is a fixed literal here, where the outer page takes it from the string
          // tables.
          out.write("<INPUT type=image name=\"Create\" alt=\"Create\" src=\"");
          // Same URL as the outer page: modules URL, fixed folder, localized image name, joined in
          // a StringBuffer.
          out.print( new StringBuffer().append( conduit.getModulesUrl()).append("/dev/images/").append(conduit.string("Button.OK.image")).toString() );
          out.write("\" border=0>\r\n   ");
          JspRuntimeLibrary.include(request, response, conduit.getPath( "dev/Cancel_inc.jsp" ), out, true);
          out.write("\r\n   ");
          out.write("</FONT>\r\n");
          out.write("</form>\r\n");
          // Footer is included after the form closes but before the body ends.
          JspRuntimeLibrary.include(request, response, conduit.getPath( "dev/OSFooter_inc.jsp" ), out, true);
          out.write("\r\n");
          out.write("</BODY>");
          out.write("</HTML> ");
     }catch(Exception e){e.printStackTrace();out.write("Exception occured processing JSP page");};
          // Runs whether or not the inner catch fired.
          out.write("\r\n");
        } catch (Throwable t) {
          // Same recovery as the outer page: use the saved writer, clear unflushed output, then
          // report through the page context if one exists.
          out = _jspx_out;
          if (out != null && out.getBufferSize() != 0)
            out.clearBuffer();
          if (pageContext != null) pageContext.handlePageException(t);
        } finally {
          // The page context is always released, even when the outer catch rethrows.
          if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
      }
    }
}

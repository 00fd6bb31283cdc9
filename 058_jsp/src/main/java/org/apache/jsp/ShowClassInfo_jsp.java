/*
 * Renders an HTML page that lists available classes and, once a class is chosen, shows that
 * class's flags, containers, attributes and ID read from a JSPConduit bound to the request.
 * _jspService obtains the page context and writer, loads two string tables, and writes the head,
 * the inline JavaScript and the form, running the shared include pages at fixed points. The
 * conduit variable "i" serves as the counter for every loop in turn, so each loop resets it to "0"
 * first. On the client, choosing a class and pressing View copies it into hidden fields and posts
 * the form back. The session attribute DeviceType decides whether follow-up pages replace the
 * current window or open in a reused popup.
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
 * A servlet page whose whole output comes from _jspService; it keeps no per-request state in
 * fields, so all request data lives in locals and the conduit.
 */
public class ShowClassInfo_jsp extends HttpJspBase {

  /**
   * Class-wide list of included resources, shared by every instance and handed out by getIncludes.
   */
  private static Vector _jspx_includes;

  /**
   * Returns the static _jspx_includes object itself, not a copy, so all instances see the same
   * list.
   */
  public List getIncludes() {
    return _jspx_includes;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    // Each local starts at null so that the catch and finally blocks can tell how far setup got
    // before a failure.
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
      // The content type and charset are set before the page context and writer exist, so they are
      // in place before any output is produced.
      response.setContentType("text/html;charset=utf-8");
      // Arguments are no error page URL, a session required, an 8192-character buffer and
      // autoflush on. Because a session is required, getSession below returns one and session is
      // non-null for the DeviceType checks.
      pageContext = _jspxFactory.getPageContext(this, request, response,
                  null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // A second reference to the writer is kept so the catch block can return to it even if out
      // is reassigned.
      _jspx_out = out;

      out.write("\r\n");

// Initialize the conduit for the JSP
	JSPConduit conduit = JSPConduit.getJSPConduit(request);
	// Both string tables are loaded before the first conduit.string lookup, the page title, so
	// every localized text on the page is resolved after they are in place.
	conduit.stringTable("DevResources");
	conduit.stringTable("BaseResources");

      out.write("\r\n");
      out.write("<HTML>\r\n");
      out.write("<HEAD>\r\n");
      out.write("<TITLE>");
      // Values placed into HTML text or attributes pass through toDisplay. Values placed inside
      // JavaScript string literals pass through toScript instead.
      out.print( JSPConduit.toDisplay(conduit.string("ClassInfo.Title")) );
      out.write("</TITLE>\r\n");
      out.write("<LINK rel=\"stylesheet\" href=\"");
      out.print( conduit.getModulesUrl()+"/dev/css/hf_style.css" );
      out.write("\" type=\"text/css\">\r\n");
      // Runs the included page in the same request and flushes first (last argument true), so its
      // output lands at this point in the HEAD.
      JspRuntimeLibrary.include(request, response, conduit.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write("\r\n");
      out.write("</HEAD>\r\n");
      out.write("<STYLE>\r\n.gray\r\n{\r\nbackground-color: #bfbfbf;\r\n}\r\n");
      out.write("</STYLE>\r\n");
      out.write("<!------------------------------ JAVA SCRIPT STARTS HERE ------------------------------------->\r\n\r\n");
      JspRuntimeLibrary.include(request, response, conduit.getPath("dev/OSScripts_inc.jsp"), out, true);
      out.write("\r\n");
      // The popup is 700 by 500 and centred. On a 1280-pixel-wide screen LeftPosition is
      // (1280-700)/2 = 290, and it falls back to 100 when screen.width is unavailable.
      // nextSelected copies the chosen option's text into the hidden SelectedClass via
      // getSelectedClass, which always returns true. It then fills nextState, merge and
      // Task.SelectedButton and posts the form.
      out.write("<SCRIPT language=\"JavaScript\">\r\n\r\nvar w = 700;\r\nvar h = 500;\r\nLeftPosition=(screen.width)?(screen.width-w)/2:100;\r\nTopPosition=(screen.height)?(screen.height-h)/2:100;\r\nsettings='width='+w+',height='+h+',top='+TopPosition+',left='+ LeftPosition+',scrollbars='+'yes'+',location=no,directories=no,status=no,menubar=no,toolbar=no,resizable=yes';\r\n\r\nvar currentClass;\r\n\r\nfunction nextSelected()\r\n{\r\n   if (getSelectedClass())\r\n   {\r\n      document.ShowClassInfoForm.elements[\"nextState\"].value=\"getSelectedClass\";\r\n      document.ShowClassInfoForm.elements[\"merge\"].value=\"base.ShowClassInfo\";\r\n      document.ShowClassInfoForm.elements[\"Task.SelectedButton\"].value=\"nextSelected\";\r\n      document.ShowClassInfoForm.submit();\r\n   }\r\n}\r\n\r\nfunction getSelectedClass()\r\n{\r\n   var optOpt = document.ShowClassInfoForm.AvailableClass.options;\r\n   var selectedItem  = document.ShowClassInfoForm.AvailableClass.selectedIndex;\r\n   document.ShowClassInfoForm.elements[\"SelectedClass\"].value=optOpt[selectedItem].text;\r\n   return true;\r\n}\r\n");
      out.write("\r\n/*\r\nThis was used when optional, mandatory and naming attributes were listed in separate boxes\r\nfunction infoSelected(taskid,newInstance)\r\n{\r\n\r\n");
      // Precondition: the session must hold a DeviceType attribute. If it is absent, the equals
      // call throws and control goes to the catch block. The value "default" selects same-window
      // navigation, and any other value selects the popup variant.
      if (session.getAttribute("DeviceType").equals("default"))
	    {
      out.write("\r\nif(checkAttrSelection())\r\n{\r\ncurrentClass=document.ShowClassInfoForm.elements[\"SelectedClass\"].value;\r\nvar SelectedAttr=document.ShowClassInfoForm.elements[\"SelectedAttribute\"].value;\r\nwindow.location.href=\"webacc?taskId=\"+taskid+\"&SelectedAttribute=\"+urlEncode(SelectedAttr)+\"&SelectedClass=\"+urlEncode(currentClass)+\"&merge=base.ShowAttrInfoFromClass&nextState=getSelectedAttribute&Task.SelectedButton=nextSelected&User.context=");
      out.print( JSPConduit.toScript(conduit.var("User.context")) );
      out.write("\"\r\ndocument.ShowClassInfoForm.elements[\"SelectedAttribute\"].value=\"\";\r\n}\r\n");
      	    }
	    else
	    {
      out.write("\r\nif(checkAttrSelection())\r\n{\r\nvar SelectedAttr=document.ShowClassInfoForm.elements[\"SelectedAttribute\"].value;\r\ncurrentClass=document.ShowClassInfoForm.elements[\"SelectedClass\"].value\r\n// if this is the first time trying to open a new windwo then open a new window\r\nif(!window.myWindow||myWindow.closed)\r\n{\r\nmyWindow = window.open(\"webacc?taskId=\" + taskid + \"&merge=base.ShowAttrInfoFromClass&nextState=getSelectedAttribute&Task.SelectedButton=nextSelected&User.context=");
      out.print( JSPConduit.toScript(conduit.var("User.context")) );
      out.write("&newInstance=\" + newInstance + \"&SelectedAttribute=\" + urlEncode(SelectedAttr)+ \"&SelectedClass=\"+urlEncode(currentClass)+\"&onComplete=close\",\"\",settings);\r\n}\r\n// else the window already has been open, don't open another window\r\nelse\r\n{\r\nmyWindow.location=\"webacc?taskId=\" + taskid + \"&merge=base.ShowAttrInfoFromClass&nextState=getSelectedAttribute&Task.SelectedButton=nextSelected&User.context=");
      out.print( JSPConduit.toScript(conduit.var("User.context")) );
      out.write("&newInstance=\" + newInstance + \"&SelectedAttribute=\" + urlEncode(SelectedAttr)+\"&SelectedClass=\"+urlEncode(currentClass)+\"&onComplete=close\"\r\n}\r\nif(myWindow.focus)\r\n{\r\nmyWindow.focus();\r\n}\r\ndocument.ShowClassInfoForm.elements[\"SelectedAttribute\"].value=\"\";\r\n}\r\n");
	    }
      // infoSelected receives the attribute name directly, together with the class from the hidden
      // SelectedClass field, and URL-encodes both. With DeviceType "default" it moves the current
      // window. Otherwise it opens myWindow, or reuses it when that window is still open, and
      // gives it focus. User.context goes into the URL inside a script string literal, hence
      // toScript.
      out.write("\r\n}*/\r\nfunction infoSelected(taskid,newInstance,selectedAttr)\r\n{\r\n   ");
if (session.getAttribute("DeviceType").equals("default"))
	    {
      out.write("\r\n      currentClass=document.ShowClassInfoForm.elements[\"SelectedClass\"].value;\r\n      window.location.href=\"webacc?taskId=\"+taskid+\"&SelectedAttribute=\"+urlEncode(selectedAttr)+\"&SelectedClass=\"+urlEncode(currentClass)+\"&merge=base.ShowAttrInfoFromClass&nextState=getSelectedAttribute&Task.SelectedButton=nextSelected&User.context=");
      out.print( JSPConduit.toScript(conduit.var("User.context")) );
      out.write("\"\r\n   ");
      	    }
	    else
	    {
      out.write("\r\n      currentClass=document.ShowClassInfoForm.elements[\"SelectedClass\"].value\r\n      // if this is the first time trying to open a new windwo then open a new window\r\n      if(!window.myWindow||myWindow.closed)\r\n      {\r\n         myWindow = window.open(\"webacc?taskId=\" + taskid + \"&merge=base.ShowAttrInfoFromClass&nextState=getSelectedAttribute&Task.SelectedButton=nextSelected&User.context=");
      out.print( JSPConduit.toScript(conduit.var("User.context")) );
      out.write("&newInstance=\" + newInstance + \"&SelectedAttribute=\" + urlEncode(selectedAttr)+ \"&SelectedClass=\"+urlEncode(currentClass)+\"&onComplete=close\",\"\",settings);\r\n      }\r\n      // else the window already has been open, don't open another window\r\n      else\r\n      {\r\n         myWindow.location=\"webacc?taskId=\" + taskid + \"&merge=base.ShowAttrInfoFromClass&nextState=getSelectedAttribute&Task.SelectedButton=nextSelected&User.context=");
      out.print( JSPConduit.toScript(conduit.var("User.context")) );
      out.write("&newInstance=\" + newInstance + \"&SelectedAttribute=\" + urlEncode(selectedAttr)+\"&SelectedClass=\"+urlEncode(currentClass)+\"&onComplete=close\"\r\n      }\r\n      if(myWindow.focus)\r\n      {\r\n         myWindow.focus();\r\n      }\r\n      ");
	    }
      // addSelected runs only after checkClassSelection passes. For the "default" device it asks
      // the launch service to delegate with lifecycle=Recreate, sending the task id as delegate
      // and the class as SelectedClass, in the same window.
      out.write("\r\n      }\r\nfunction addSelected(taskid,newInstance)\r\n{\r\n   ");
if (session.getAttribute("DeviceType").equals("default"))
	    {
      out.write("\r\n      if(checkClassSelection())\r\n      {\r\n         var SelectedClass=document.ShowClassInfoForm.elements[\"SelectedClass\"].value;\r\n         var url = \"webacc?NPService=fw.LaunchService&NPAction=Delegate&launcher=base.ClassInformation&lifecycle=Recreate&delegate=\"+taskid+\"&SelectedClass=\"+urlEncode(SelectedClass)+\"&merge=base.AddAttrFromClass&nextState=getSelectedClass&Task.SelectedButton=nextSelected\";\r\n\r\n         window.location.href = url;\r\n//         window.location.href=\"webacc?taskId=\"+taskid+\"&oldTaskId=base.ClassInformation&SelectedClass=\"+urlEncode(SelectedClass)+\"&merge=base.AddAttrFromClass&nextState=getSelectedClass&Task.SelectedButton=nextSelected&User.context=");
      out.print( JSPConduit.toScript(conduit.var("User.context")) );
      out.write("&onComplete=return:merge=base.ShowClassInfo%26error=dev.GenErr%26Task.SelectedButton=nextSelected%26nextState=getSelectedClass%26SelectedClass=\"+urlEncode(SelectedClass)\r\n      }\r\n   ");
      	    }
	    else
	    {
      // For other devices the launch service starts the task with lifecycle=New. The same
      // popup-reuse rule as infoSelected applies: open myWindow if it is missing or closed,
      // otherwise retarget it, then focus it.
      out.write("\r\n   if(checkClassSelection())\r\n   {\r\n      var SelectedClass=document.ShowClassInfoForm.elements[\"SelectedClass\"].value;\r\n      var url = \"webacc?NPService=fw.LaunchService&NPAction=Launch&launcher=fw.LaunchService&lifecycle=New&launch=\" + taskid + \"&merge=base.AddAttrFromClass&nextState=getSelectedClass&Task.SelectedButton=nextSelected&SelectedClass=\" + urlEncode(SelectedClass);\r\n\r\n      // if this is the first time trying to open a new windwo then open a new window\r\n      if(!window.myWindow||myWindow.closed)\r\n      {\r\n         myWindow = window.open(url,\"\",settings);\r\n      }\r\n      // else the window already has been open, don't open another window\r\n      else\r\n      {\r\n         myWindow.location=url;\r\n      }\r\n      if(myWindow.focus)\r\n      {\r\n         myWindow.focus();\r\n      }\r\n   }\r\n   ");
	    }
      // viewSuper also requires a selected class. In the "default" branch the onComplete value
      // carries its own parameters joined by %26, the percent-encoded '&'. They therefore travel
      // as one value instead of splitting into separate request parameters.
      out.write("\r\n}\r\n\r\nfunction viewSuper(taskid,newInstance)\r\n{\r\n   ");
if (session.getAttribute("DeviceType").equals("default"))
	    {
      out.write("\r\n      if(checkClassSelection())\r\n      {\r\n         var SelectedClass=document.ShowClassInfoForm.elements[\"SelectedClass\"].value;\r\n         window.location.href=\"webacc?taskId=\"+taskid+\"&oldTaskId=base.ClassInformation&SelectedClass=\"+urlEncode(SelectedClass)+\"&merge=base.ViewSuperClass&nextState=getSuperClass&Task.SelectedButton=nextSelected&User.context=");
      out.print( JSPConduit.toScript(conduit.var("User.context")) );
      out.write("&onComplete=return:merge=base.ShowClassInfo%26error=dev.GenErr%26Task.SelectedButton=nextSelected%26nextState=getSelectedClass%26SelectedClass=\"+urlEncode(SelectedClass)\r\n      }\r\n   ");
      	    }
	    else
	    {
      // The popup branch passes onComplete=close in place of the return parameters, and it uses
      // the same open-or-reuse handling of myWindow.
      out.write("\r\n      if(checkClassSelection())\r\n      {\r\n         var SelectedClass=document.ShowClassInfoForm.elements[\"SelectedClass\"].value;\r\n         // if this is the first time trying to open a new windwo then open a new window\r\n         if(!window.myWindow||myWindow.closed)\r\n         {\r\n            myWindow = window.open(\"webacc?taskId=\" + taskid + \"&merge=base.ViewSuperClass&nextState=getSuperClass&Task.SelectedButton=nextSelected&User.context=");
      out.print( JSPConduit.toScript(conduit.var("User.context")) );
      out.write("&newInstance=\" + newInstance + \"&SelectedClass=\" + urlEncode(SelectedClass)+ \"&onComplete=close\",\"\",settings);\r\n         }\r\n         // else the window already has been open, don't open another window\r\n         else\r\n         {\r\n            myWindow.location=\"webacc?taskId=\" + taskid + \"&merge=base.ViewSuperClass&nextState=getSuperClass&Task.SelectedButton=nextSelected&User.context=");
      out.print( JSPConduit.toScript(conduit.var("User.context")) );
      out.write("&newInstance=\" + newInstance + \"&SelectedClass=\" + urlEncode(SelectedClass)+ \"&onComplete=close\"\r\n         }\r\n         if(myWindow.focus)\r\n         {\r\n            myWindow.focus();\r\n         }\r\n      }\r\n   ");
	    }
      out.write("\r\n}\r\n/*\r\nfunction deSelect1()\r\n{\r\nvar oOpt = document.ShowClassInfoForm.OptionalAttr.options;\r\nvar selectedItem  = document.ShowClassInfoForm.OptionalAttr.selectedIndex;\r\nvar oOptLength = document.ShowClassInfoForm.OptionalAttr.length;\r\nfor (var i = 0; i ");
      out.write("< oOptLength; i++)\r\n{\r\nif (oOpt[i].selected)\r\n{\r\ndocument.ShowClassInfoForm.MandatoryAttr.selectedIndex=-1;\r\ndocument.ShowClassInfoForm.NamingAttr.selectedIndex=-1;\r\ndocument.ShowClassInfoForm.elements[\"SelectedAttribute\"].value=oOpt[i].text;\r\n//alert(\"what is is the document.ShowClassInfoForm.elements['SelectedAttr'].value\" + document.ShowClassInfoForm.elements[\"SelectedAttribute\"].value);\r\n}\r\n}\r\n}\r\nfunction deSelect2()\r\n{\r\nvar mOpt = document.ShowClassInfoForm.MandatoryAttr.options;\r\nvar mOptLength = document.ShowClassInfoForm.MandatoryAttr.length;\r\nfor (var i = 0; i ");
      out.write("< mOptLength; i++)\r\n{\r\nif (mOpt[i].selected)\r\n{\r\ndocument.ShowClassInfoForm.OptionalAttr.selectedIndex=-1;\r\ndocument.ShowClassInfoForm.NamingAttr.selectedIndex=-1;\r\ndocument.ShowClassInfoForm.elements[\"SelectedAttribute\"].value=mOpt[i].text;\r\n//alert(\"what is is the document.ShowClassInfoForm.elements['SelectedAttr'].value\" + document.ShowClassInfoForm.elements[\"SelectedAttribute\"].value);\r\n}\r\n}\r\n}\r\nfunction deSelect3()\r\n{\r\nvar nOpt = document.ShowClassInfoForm.NamingAttr.options;\r\nvar nOptLength = document.ShowClassInfoForm.NamingAttr.length;\r\nfor (var i = 0; i ");
      // checkAttrSelection and checkClassSelection each test their hidden field for an empty
      // string. On empty they alert a localized message and return false, so the caller stops.
      out.write("< nOptLength; i++)\r\n{\r\nif (nOpt[i].selected)\r\n{\r\ndocument.ShowClassInfoForm.OptionalAttr.selectedIndex=-1;\r\ndocument.ShowClassInfoForm.MandatoryAttr.selectedIndex=-1;\r\ndocument.ShowClassInfoForm.elements[\"SelectedAttribute\"].value=nOpt[i].text;\r\n//alert(\"what is is the document.ShowClassInfoForm.elements['SelectedAttr'].value\" + document.ShowClassInfoForm.elements[\"SelectedAttribute\"].value);\r\n}\r\n}\r\n}*/\r\nfunction checkAttrSelection()\r\n{\r\n   var SelectedAttr=document.ShowClassInfoForm.elements[\"SelectedAttribute\"].value;\r\n   if(SelectedAttr == \"\")\r\n   {\r\n      alert(\"");
      out.print( JSPConduit.toScript(conduit.string("ShowClassInfo.MustSelectAttribute")) );
      out.write("\");\r\n      return false;\r\n   }\r\n   return true;\r\n}\r\n\r\nfunction checkClassSelection()\r\n{\r\n   var SelectedClass=document.ShowClassInfoForm.elements[\"SelectedClass\"].value;\r\n   if(SelectedClass == \"\")\r\n   {\r\n      alert(\"");
      out.print( JSPConduit.toScript(conduit.string("ShowClassInfo.MustSelectClass")) );
      // restore selects the option whose value equals the hidden SelectedClass; with several equal
      // values, each of them is marked. When SelectedClass is empty it selects the first option,
      // and in either case it then focuses the list. nextSelected reads option text while restore
      // compares option value; the two match because the option loop writes the same conduit value
      // into both.
      out.write("\");\r\n      return false;\r\n   }\r\n   return true;\r\n}\r\nfunction restore()\r\n{\r\n\r\n   var SelectedClass = document.ShowClassInfoForm.elements[\"SelectedClass\"].value;\r\n   var optOpt        = document.ShowClassInfoForm.AvailableClass.options;\r\n   var OptLength     = document.ShowClassInfoForm.AvailableClass.length;\r\n   if(SelectedClass != \"\")\r\n   {\r\n      for (var i = 0; i ");
      out.write("< OptLength; i++)\r\n      {\r\n         if (SelectedClass == optOpt[i].value)\r\n         {\r\n            optOpt[i].selected=true;\r\n         }\r\n      }\r\n   }\r\n   else\r\n   {\r\n      document.ShowClassInfoForm.AvailableClass[0].selected=true;\r\n   }\r\n   document.ShowClassInfoForm.AvailableClass.focus();\r\n//var manAttrOpt  = document.ShowClassInfoForm.MandatoryAttr.options;\r\n//var optAttrOpt  = document.ShowClassInfoForm.OptionalAttr.options;\r\n//var nameAttrOpt = document.ShowClassInfoForm.NamingAttr.options;\r\n}\r\n");
      out.write("</SCRIPT>\r\n\r\n");
      // restore runs on load, so after a post-back the list shows the class that was submitted.
      out.write("<BODY text=\"#000000\" link=\"#000000\" vlink=\"#000000\" alink=\"#000000\" bgcolor=\"#FFFFFF\"onload=\"restore();\">\r\n");
      out.write("<FORM name=\"ShowClassInfoForm\" method=post action=\"webacc\">\r\n\r\n");
      out.write("<!------------------------ BEGIN WEBACCESS VARIABLES ---------------------------->\r\n\r\n");
      // merge, nextState and Task.SelectedButton start empty. nextSelected fills them just before
      // submitting, so a post without that function carries them blank.
      out.write("<INPUT type=\"hidden\" name=\"merge\" value=\"\">\r\n");
      out.write("<INPUT type=\"hidden\" name=\"error\" value=\"dev.GenErr\">\r\n");
      out.write("<INPUT type=\"hidden\" name=\"User.context\" value=\"");
      out.print( JSPConduit.toDisplay(conduit.var("User.context")) );
      out.write("\">\r\n");
      out.write("<INPUT type=\"hidden\" name=\"nextState\" value=\"\">\r\n");
      out.write("<INPUT type=\"hidden\" name=\"taskId\" value=\"");
      out.print( JSPConduit.toDisplay(conduit.var("taskId")) );
      out.write("\">\r\n");
      out.write("<INPUT type=\"hidden\" name=\"Task.SelectedButton\" value=\"\">\r\n");
      // SelectedClass and SelectedAttribute carry the server's current values, and the JavaScript
      // functions above read them back from these fields.
      out.write("<INPUT type=\"hidden\" name=\"SelectedClass\" value=\"");
      out.print( JSPConduit.toDisplay(conduit.var("SelectedClass")) );
      out.write("\">\r\n");
      out.write("<INPUT type=\"hidden\" name=\"SelectedAttribute\" value=\"");
      out.print( JSPConduit.toDisplay(conduit.var("SelectedAttribute")) );
      out.write("\">\r\n\r\n");

// Initialize the taskheader page
	conduit.set("TaskHeader.title", conduit.string("ClassInfo.Title"));
	// The TaskHeader values are stored in the conduit before the TaskHeader include runs, so they
	// are available while it executes. Moving them below the include would leave them unset at
	// that point.
	conduit.set("TaskHeader.iconUrl", "dir/schema.gif");
	conduit.set("TaskHeader.iconAlt", conduit.string("SchemaManagementDisplayName"));
	conduit.set("TaskHeader.helpFile", "base/schemaclass_manager.html");

      out.write("\r\n");
      JspRuntimeLibrary.include(request, response, conduit.getPath("dev/TaskHeader_inc.jsp"), out, true);
      out.write("\r\n\r\n");
      out.write("<!----------------------------- CONTENT TABLE --------------------------------------->\r\n\r\n");
      out.write("<!--******** Selection Area *******-->\r\n\r\n");
      out.write("<TABLE name=\"ClassSelectionTable\" border=\"0\" cellspacing=\"0\" cellpadding=\"2\" width=\"100%\">\r\n   ");
      out.write("<TR valign=\"baseline\" >\r\n      ");
      out.write("<TD align=\"left\" colspan=\"2\"> &nbsp; ");
      out.write("</TD>\r\n   ");
      out.write("</TR>\r\n   ");
      out.write("<TR valign=\"baseline\">\r\n      ");
      out.write("<TD align=\"left\" class=\"smalltext2c\" colspan=\"2\">");
      out.print( JSPConduit.toDisplay(conduit.string("ShowClassSelectClass")) );
      out.write("\r\n   ");
      out.write("</TR>\r\n   ");
      out.write("<TR valign=\"baseline\">\r\n      ");
      out.write("<TD align=\"left\" class=\"mediumtext\" colspan=\"2\">&nbsp;\r\n   ");
      out.write("</TR>\r\n   ");
      out.write("<TR valign=\"baseline\">\r\n      ");
      out.write("<TD align=\"left\" class=\"mediumtext\" colspan=\"2\">");
      out.print( JSPConduit.toDisplay(conduit.string("SchemaAvailCls")) );
      out.write("\r\n   ");
      out.write("</TR>\r\n   ");
      out.write("<TR valign=\"baseline\">\r\n      ");
      out.write("<TD class=\"mediumtext\" width=\"33%\" rowspan=\"2\">\r\n         ");
      out.write("<SELECT name=\"AvailableClass\" size=\"6\" style=\"WIDTH: 250px\">\r\n         ");

            // The loop writes one OPTION per element, from AvailableClassList.Element.0 up to the
            // element just below the count. For a count of "3" it writes elements 0, 1 and 2.
            // Because the counter lives in the conduit as a string, each pass reads it back by
            // name.
            conduit.set("i","0"); 
            while(conduit.lt(conduit.var("i"),conduit.var("AvailableClassList.Count")))
            {
      out.write("\r\n            ");
      out.write("<OPTION value=\"");
      // The same conduit value becomes both the option value and the visible text. That is what
      // keeps restore's value comparison and getSelectedClass's text read consistent.
      out.print( JSPConduit.toDisplay(conduit.var("AvailableClassList.Element." + conduit.var("i")))  );
      out.write('"');
      out.write('>');
      out.print( JSPConduit.toDisplay(conduit.var("AvailableClassList.Element." + conduit.var("i")))  );
      out.write("\r\n         ");

                 // Without this increment the loop condition would never change and the loop would
                 // not end.
                 conduit.inc("i");
            }
      out.write("\r\n         ");
      out.write("</SELECT>\r\n         ");
      out.write("<br>\r\n         ");
      out.write("<br>\r\n          ");
      // The View link calls nextSelected on a click or on Enter (keyCode 13).
      out.write("<a href=\"#\" onClick=\"nextSelected()\" onKeyDown=\"if(event.keyCode==13){nextSelected();}\">");
      out.write("<img src=\"");
      // Builds the button image path from the modules URL, the fixed "/dev/images/" folder and a
      // localized image file name.
      out.print( conduit.getModulesUrl()+"/dev/images/"+conduit.string("Button.View.image") );
      out.write('"');
      out.write(' ');
      // These single-character writes produce the text ` alt="`, the same output a single string
      // write would give.
      out.write('a');
      out.write('l');
      out.write('t');
      out.write('=');
      out.write('\"');
      out.print( JSPConduit.toDisplay(conduit.string("Button.View.alt")) );
      out.write('\"');
      out.write(' ');
      out.write('t');
      out.write('i');
      out.write('t');
      out.write('l');
      out.write('e');
      out.write('=');
      out.write('\"');
      out.print( JSPConduit.toDisplay(conduit.string("Button.View.alt")) );
      out.write("\" border=0/>");
      out.write("</a>\r\n      ");
      out.write("</TD>\r\n   ");
      out.write("</TR>\r\n");
      out.write("</TABLE>\r\n\r\n");
// The whole information area appears only when SelectedClass is non-empty. On a first visit with
// no class chosen, the page shows only the selection table and the button table.
if (!conduit.var("SelectedClass").equals(""))
{
      out.write("\r\n");
      out.write("<!---********** Information Area ********-->\r\n");
      JspRuntimeLibrary.include(request, response, conduit.getPath("dev/Bar_inc.jsp"), out, true);
      out.write("\r\n\r\n");
      out.write("<br>\r\n");
      out.write("<TABLE border=\"0\" cellspacing=\"0\" cellpadding=\"2\" width=\"100%\">\r\n   ");
      out.write("<TR valign=\"baseline\" >\r\n      ");
      out.write("<TD align=\"left\" class=\"mediumtext\" width=\"36%\">");
      out.print( JSPConduit.toDisplay(conduit.string("ShowClassFlags")) );
      out.write("\r\n   ");
      out.write("<TD align=\"left\" class=\"mediumtext\" width=\"64%\">&nbsp;\r\n   ");
      out.write("</TR>\r\n   ");
      out.write("<TR valign=\"baseline\">\r\n      ");
      out.write("<TD width=\"36%\" class=\"mediumtext\">\r\n   ");
      out.write("<TEXTAREA class=\"gray\" name=\"ClassFlags\" rows=\"2\" cols=\"22\" style=\"BACKGROUND-COLOR: #bfbfbf\" readonly bg>");
      // The counter "i" is reset before reuse. Each flag is followed by a newline, so the text
      // area shows one flag per line: two flags produce two lines.
      conduit.set("i","0"); 
            while(conduit.lt(conduit.var("i"),conduit.var("ClassInfoFlags.Count")))
            {
      out.print( JSPConduit.toDisplay(conduit.var("ClassInfoFlags.Element." + conduit.var("i")))  );
      out.write('\n');
 conduit.inc("i"); } 
      out.write("</TEXTAREA>\r\n      ");
      out.write("</TD>\r\n      ");
      out.write("<TD width=\"64%\" class=\"mediumtext\" valign=\"top\">\r\n         ");
      out.write("<p>&nbsp;&nbsp;");
      // The "return false" after the call stops the browser from following href="#" and jumping to
      // the top of the page.
      out.write("<A HREF=\"#\"onClick=\"javascript:addSelected('base.AddAttribute',false);return false\">");
      out.print( JSPConduit.toDisplay(conduit.string("ShowClass.AddNewAttr")) );
      out.write("</A>");
      out.write("<BR>\r\n         &nbsp;&nbsp;");
      out.write("<A HREF=\"#\"onClick=\"javascript:viewSuper('base.ClassInformation',false);return false\">");
      out.print( JSPConduit.toDisplay(conduit.string("ShowClass.ViewSuper")) );
      out.write("</A>");
      out.write("</p>\r\n      ");
      out.write("</TD>\r\n   ");
      out.write("</TR>\r\n");
      out.write("</TABLE>\r\n\r\n");
      out.write("<br>\r\n");
      out.write("<TABLE>\r\n   ");
      out.write("<TR valign=\"baseline\">\r\n      ");
      out.write("<TD width=\"36%\" class=\"mediumtext\">");
      out.print( JSPConduit.toDisplay(conduit.string("ShowClassCanBe")) );
      out.write(" ");
      out.write("</TD>\r\n      ");
      out.write("<TD width=\"64%\" class=\"mediumtext\">&nbsp;");
      out.write("</TD>\r\n   ");
      out.write("</TR>\r\n");
      out.write("</TABLE>\r\n\r\n");
// When conduit.gt reports the container count above "0", each container gets a row with its icon
// and name inside a scrolled box. Otherwise the else branch writes a read-only text area.
if (conduit.gt(conduit.var("ClassInfoCont.Count"),"0"))
{
      out.write("\r\n");
      out.write("<!--********* Container Area **********************-->\r\n");
      out.write("<TABLE width=170 height=65 border=\"2\" rules=\"none\" bgcolor=\"#bfbfbf\" cellpadding=\"0\" cellspacing=\"0\">\r\n   ");
      out.write("<TR>\r\n      ");
      out.write("<TD class=\"mediumtext\">\r\n         ");
      out.write("<DIV id=\"scroll1\" style=\"width:193;height:62;background-color:#bfbfbf;overflow:auto;\">\r\n            ");
      out.write("<TABLE>\r\n            ");
          conduit.set("i","0");
          while(conduit.lt(conduit.var("i"),conduit.var("ClassInfoCont.Count")))
          {
      out.write("\r\n               ");
      out.write("<TR valign=\"baseline\">\r\n                  ");
      out.write("<TD>");
      out.write("</TD>\r\n                  ");
      out.write("<TD class=\"mediumtext\">");
      out.write("<img src=\"");
      out.print( conduit.getModulesUrl() );
      out.write("/dev/images/dir/");
      // The icon file name comes from the element's ".image" sub-variable and is appended to
      // "/dev/images/dir/".
      out.print( conduit.var("ClassInfoCont.Element." + conduit.var("i") + ".image" ) );
      out.write("\" alt=\"");
      out.print( JSPConduit.toDisplay(conduit.var("ClassInfoCont.Element." + conduit.var("i")))  );
      out.write("\" title=\"");
      out.print( JSPConduit.toDisplay(conduit.var("ClassInfoCont.Element." + conduit.var("i")))  );
      out.write("\">");
      out.write("</TD>\r\n                  ");
      out.write("<TD class=\"mediumtext\">");
      out.print( JSPConduit.toDisplay(conduit.var("ClassInfoCont.Element." + conduit.var("i")))  );
      out.write("</TD>\r\n            ");
          conduit.inc("i");
          }
      out.write("\r\n               ");
      out.write("</TR>\r\n            ");
      out.write("</TABLE>\r\n         ");
      out.write("</DIV>\r\n      ");
      out.write("</TD>\r\n   ");
      out.write("</TR>\r\n");
      out.write("</TABLE>\r\n");

}
// end of if for containers

else
{
      // This branch runs when the count is not reported above "0". For a count of "0" the loop
      // below makes no passes and the text area stays empty.
      out.write("\r\n");
      out.write("<TEXTAREA class=\"gray\" name=\"ClassContainers\" rows=\"3\" cols=\"22\" style=\"BACKGROUND-COLOR: #bfbfbf\" readonly bg>");
 conduit.set("i","0"); 
              while(conduit.lt(conduit.var("i"),conduit.var("ClassInfoCont.Count")))
              {
      out.print( JSPConduit.toDisplay(conduit.var("ClassInfoCont.Element." + conduit.var("i")))  );
 conduit.inc("i"); } 
      out.write("</TEXTAREA>\r\n");
}
// end of else for containers

      out.write("\r\n\r\n");
      out.write("<br>\r\n");
      out.write("<TABLE>\r\n   ");
      out.write("<TR>\r\n      ");
      out.write("<TD class=\"mediumtext\" width=\"64%\"> ");
      out.print( JSPConduit.toDisplay(conduit.string("ShowClass.Attr")) );
      out.write(":");
      out.write("</TD>\r\n   ");
      out.write("</TR>\r\n");
      out.write("</TABLE>\r\n\r\n");
      out.write("<!---********** Attribute Information Area ********-->\r\n\r\n");
      out.write("<TABLE width=\"380\" height=\"115\" border=\"2\" rules=\"none\" bgcolor=\"#bfbfbf\" cellpadding=\"0\" cellspacing=\"0\">\r\n   ");
      out.write("<TR>\r\n      ");
      out.write("<TD>\r\n         ");
      out.write("<DIV id=\"scroll1\" style=\"width:373;height:115;background-color:#bfbfbf;overflow:auto;\">\r\n            ");
      out.write("<TABLE>\r\n            ");
if(conduit.gt(conduit.var("attribs.count"),"0"))
            {
      out.write("\r\n               ");
      out.write("<TR>\r\n                  ");
      out.write("<TD>");
      out.write("</TD>\r\n                  ");
      out.write("<TD class=\"mediumtext\">");
      out.print( JSPConduit.toDisplay(conduit.string("ShowClass.Name")) );
      out.write("</TD>\r\n                  ");
      out.write("<TD class=\"mediumtext\">");
      out.print( JSPConduit.toDisplay(conduit.string("ShowClass.ManAttr")) );
      out.write("</TD>\r\n                  ");
      out.write("<TD class=\"mediumtext\">");
      out.print( JSPConduit.toDisplay(conduit.string("ShowClass.NameAttr")) );
      out.write("</TD>\r\n               ");
      out.write("</TR>\r\n            ");
}
      out.write("\r\n            ");
      out.write("<!--- Displays the attributes --->\r\n            ");

               // For each attribute i, the loop writes a row from attribs.i.image, attribs.i.name,
               // attribs.i.mandatory and attribs.i.naming, reusing the shared counter "i" reset to
               // "0".
               conduit.set("i","0"); 
               while(conduit.lt(conduit.var("i"),conduit.var("attribs.count")))
               {
      out.write("\r\n               ");
      out.write("<TR>\r\n                  ");
      out.write("<TD class=\"mediumtext\">");
      out.write("<img src=\"");
      out.print( conduit.getModulesUrl() );
      out.write("/dev/images/dir/");
      out.print( conduit.var("attribs." + conduit.var("i") + ".image" ) );
      out.write("\" alt=\"");
      out.print( JSPConduit.toDisplay(conduit.var("attribs." + conduit.var("i") + ".name")) );
      out.write("\" title=\"");
      out.print( JSPConduit.toDisplay(conduit.var("attribs." + conduit.var("i") + ".name")) );
      out.write("\">");
      out.write("</TD>\r\n                  ");
      out.write("<TD class=\"mediumtext\">");
      out.write("<A HREF=\"#\" onClick=\"infoSelected('base.AttributeInformation',false,'");
      // The name sits inside a single-quoted JavaScript argument, so it passes through toScript.
      // The visible link text uses toDisplay instead.
      out.print( JSPConduit.toScript(conduit.var("attribs." + conduit.var("i") + ".name")) );
      out.write("');return false;\">");
      out.print( JSPConduit.toDisplay(conduit.var("attribs." + conduit.var("i") + ".name")) );
      out.write("</A>");
      out.write("</TD>\r\n                  ");
      out.write("<TD align=\"left\">");
      out.write("<INPUT type=\"Checkbox\" name=\"CB1\" value=\"");
      out.print( JSPConduit.toDisplay(conduit.var("attributes." + conduit.var("i") + ".name")) );
      out.write("\" disabled ");
// The box is checked only when the value equals "true" exactly, because String.equals is
// case-sensitive: "true" checks it, while "TRUE" or an empty value leaves it unchecked. Both boxes
// are disabled, so they only display state.
if(conduit.var("attribs." + conduit.var("i") +".mandatory").equals("true")){ 
      out.write(" checked");
}
      out.write('>');
      out.write("</TD>\r\n                  ");
      out.write("<TD align=\"left\">");
      out.write("<INPUT type=\"Checkbox\" name=\"CB2\" value=\"");
      out.print( JSPConduit.toDisplay(conduit.var("attributes." + conduit.var("i") + ".name")) );
      out.write("\" disabled ");
// Follows the same exact-"true" rule as the mandatory box, applied to the naming flag.
if(conduit.var("attribs." + conduit.var("i") +".naming").equals("true")) { 
      out.write(" checked");
}
      out.write('>');
      out.write("</TD>\r\n               ");
      out.write("</TR>\r\n            ");

                  conduit.inc("i");
               }
      out.write("\r\n            ");
      out.write("</TABLE>\r\n         ");
      out.write("</DIV>\r\n      ");
      out.write("</TD>\r\n   ");
      out.write("</TR>\r\n");
      out.write("</TABLE>\r\n\r\n");
      out.write("<br>\r\n");
      out.write("<TABLE border=\"0\" cellspacing=\"0\" cellpadding=\"2\" width=\"90%\">\r\n   ");
      out.write("<TR valign=\"baseline\">\r\n      ");
      out.write("<TD align=\"left\" class=\"mediumtext\">");
      out.print( JSPConduit.toDisplay(conduit.string("SchemaID")) );
      out.write("</TD>\r\n   ");
      out.write("</TR>\r\n   ");
      out.write("<TR>\r\n      ");
      out.write("<TD rowspan=2 class=\"mediumtext\">");
      // The class ID is shown in a read-only text box filled from the conduit variable ASNID.
      out.write("<INPUT class=\"gray\" type=\"text\" name=\"ClassASNID\" value=\"");
      out.print( JSPConduit.toDisplay(conduit.var("ASNID")) );
      out.write("\" size=\"25\" readonly>");
      out.write("</TD>\r\n   ");
      out.write("</TR>\r\n");
      out.write("</TABLE>\r\n");
}
// end of if SelectedClass
      out.write("\r\n");
      // The button table is written whether or not a class is selected, so the Close link is
      // always present.
      out.write("<!------------------------- BUTTON TABLE --------------------------->\r\n");
      out.write("<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"2\" height=\"25\">\r\n   ");
      out.write("<TR>\r\n      ");
      out.write("<TD>");
      JspRuntimeLibrary.include(request, response, conduit.getPath("dev/Bar_inc.jsp"), out, true);
      out.write("</TD>\r\n   ");
      out.write("</TR>\r\n   ");
      out.write("<TR>\r\n      ");
      out.write("<TD>\r\n         ");
      out.write("<A HREF=\"webacc?taskId=fw.HomePage&merge=fw.HomePage&User.context=");
      // User.context is written into the Close link's href attribute through toDisplay. That link
      // goes back to the home page.
      out.print( JSPConduit.toDisplay(conduit.var("User.context")) );
      out.write("\">");
      out.write("<IMG name=\"Close\" src=\"");
      out.print( conduit.getModulesUrl()+"/dev/images/"+conduit.string("Button.Close.image") );
      out.write('"');
      out.write(' ');
      out.write('a');
      out.write('l');
      out.write('t');
      out.write('=');
      out.write('\"');
      out.print( JSPConduit.toDisplay(conduit.string("Button.Close.alt")) );
      out.write('\"');
      out.write(' ');
      out.write('t');
      out.write('i');
      out.write('t');
      out.write('l');
      out.write('e');
      out.write('=');
      out.write('\"');
      out.print( JSPConduit.toDisplay(conduit.string("Button.Close.alt")) );
      out.write("\" border=0>");
      out.write("</A>\r\n      ");
      out.write("</TD>\r\n   ");
      out.write("</TR>\r\n");
      out.write("</TABLE>\r\n");
      out.write("</FORM>\r\n");
      // The footer include runs inside the BODY, after the form has been closed.
      JspRuntimeLibrary.include(request, response, conduit.getPath("dev/OSFooter_inc.jsp"), out, true);
      out.write("\r\n");
      out.write("</BODY>");
      out.write("</HTML>\r\n\r\n");
    } catch (Throwable t) {
      // The writer is set back to the one taken from the page context. Any buffered output is then
      // discarded, which keeps a half-written page out of the error handling.
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // The page context handles the throwable. If the failure came before the page context
      // existed, neither the buffer clearing nor this call runs, and the method returns normally.
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Runs on success and on failure alike, so the page context is always given back to the
      // factory once the factory was obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}

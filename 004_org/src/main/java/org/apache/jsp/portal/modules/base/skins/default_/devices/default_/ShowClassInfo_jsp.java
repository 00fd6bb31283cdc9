/*
 * Renders the schema class information page. It loads two string tables and writes an HTML page
 * with a list of classes; when a class is selected it also shows that class's flags, containers,
 * attributes and identifier. Nearly every dynamic value comes from one JSPConduit taken from the
 * request: it is read with var and string, and written with set before the shared header include.
 * The page's JavaScript moves on to other pages either by filling hidden form fields and
 * submitting, or by building webacc URLs, and the session's DeviceType decides whether those open
 * in the current window or in one reused popup. Tag handlers come from per-tag pools that _jspInit
 * creates and _jspDestroy releases, and each tag helper returns true when the rest of the page
 * must be skipped.
 */
package org.apache.jsp.portal.modules.base.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

/**
 * Servlet for this page. The container calls _jspInit once, then _jspService for each request,
 * then _jspDestroy. The pool fields are shared by all requests, but each handler is borrowed for
 * only one tag use at a time.
 */
@SuppressWarnings("all")
public final class ShowClassInfo_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Static list of the tag library descriptors this page depends on. getDependants returns this
   * same list object rather than a copy.
   */
  private static java.util.Vector _jspx_dependants;

  static {
    // The initial capacity of 3 matches the three descriptors added below. Adding more still
    // works, because the Vector grows as needed.
    _jspx_dependants = new java.util.Vector(3);
    _jspx_dependants.add("/WEB-INF/iman.tld");
    _jspx_dependants.add("/WEB-INF/c.tld");
    _jspx_dependants.add("/WEB-INF/x.tld");
  }

  /**
   * There is one pool per tag and attribute-set combination, so the two stringtable tags share
   * this pool because both set only bundle. Handlers are taken with get and handed back with
   * reuse.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_stringtable_bundle_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_forEach_var_items;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_out_value_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_nobr;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_cancelBtn_key_nobody;

  /**
   * Exposes the descriptor list so the container can tell which tag libraries the page relies on.
   */
  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Every pool must exist before _jspService runs, because the tag helper methods dereference
   * these fields without checking them. Each pool is sized from the servlet config.
   */
  public void _jspInit() {
    _jspx_tagPool_iman_stringtable_bundle_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_forEach_var_items = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_out_value_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_nobr = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_cancelBtn_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases the handlers held by each pool. After this call the pools must not be used, so no
   * request may still be running.
   */
  public void _jspDestroy() {
    _jspx_tagPool_iman_stringtable_bundle_nobody.release();
    _jspx_tagPool_c_forEach_var_items.release();
    _jspx_tagPool_c_out_value_nobody.release();
    _jspx_tagPool_iman_nobr.release();
    _jspx_tagPool_iman_cancelBtn_key_nobody.release();
  }

  /**
   * Builds the whole response in one pass. Output is buffered, with includes and tag helpers
   * interleaved in the order written, and the method returns early whenever a tag helper reports
   * that the page should be skipped.
   */
  public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
        throws java.io.IOException, javax.servlet.ServletException {

    javax.servlet.jsp.JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    javax.servlet.http.HttpSession session = null;
    javax.servlet.ServletContext application = null;
    javax.servlet.ServletConfig config = null;
    javax.servlet.jsp.JspWriter out = null;
    Object page = this;
    javax.servlet.jsp.JspWriter _jspx_out = null;
    javax.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      // The arguments are: no error page URL, session required (true), an 8192-byte buffer, and
      // autoflush on. The session is needed because the script section reads the DeviceType
      // attribute from it.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write('\n');

    /*===========================================================================
	 *
	 * CONFIGURATION
	 *===========================================================================
	 */
	JSPConduit c = JSPConduit.getJSPConduit(request);
	// Both string bundles are registered on the conduit before any c.string lookup below. Every
	// localized label, alert text and image key on the page is resolved through these two tables.
	c.stringTable("DevResources");
	c.stringTable("BaseResources");

      out.write("\n   \n \n\n\n\n");
      // Each tag helper returns true only when its tag's doEndTag asked for SKIP_PAGE. The service
      // method then returns at once without writing the rest of the page, and the finally block
      // still releases the page context.
      if (_jspx_meth_iman_stringtable_0(_jspx_page_context))
        return;
      out.write('\n');
      if (_jspx_meth_iman_stringtable_1(_jspx_page_context))
        return;
      out.write("\n<HTML>\n<HEAD>\n<TITLE>");
      // Values placed into HTML text or attributes go through JSPConduit.toDisplay, while values
      // placed inside JavaScript string literals go through JSPConduit.toScript. The same split
      // holds throughout the page.
      out.print( JSPConduit.toDisplay(c.string("ClassInfo.Title")) );
      out.write("</TITLE>\n<LINK rel=\"stylesheet\" href=\"");
      out.print(c.getModulesUrl() + "/dev/css/hf_style.css" );
      out.write("\" type=\"text/css\">\n");
      // The include is called with flush true, so everything buffered so far is written out before
      // the included page adds its output at this point in the HEAD.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write("\n</HEAD>\n<STYLE>\n.gray\n{\nbackground-color: #bfbfbf;\n}\n</STYLE>\n<!------------------------------ JAVA SCRIPT STARTS HERE ------------------------------------->\n\n");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OSScripts_inc.jsp"), out, true);
      // The popup geometry centres a 700 by 500 window: on a 1280 by 1024 screen, LeftPosition is
      // (1280-700)/2 = 290 and TopPosition is (1024-500)/2 = 262, with 100 used when the screen
      // size is unknown. nextSelected submits only after getSelectedClass has copied the chosen
      // option into SelectedClass; selectedIndex is -1 when nothing is chosen, so the form is not
      // sent.
      out.write("\n<SCRIPT language=\"JavaScript\">\n\nvar w = 700;\nvar h = 500;\nLeftPosition=(screen.width)?(screen.width-w)/2:100;\nTopPosition=(screen.height)?(screen.height-h)/2:100;\nsettings='width='+w+',height='+h+',top='+TopPosition+',left='+ LeftPosition+',scrollbars='+'yes'+',location=no,directories=no,status=no,menubar=no,toolbar=no,resizable=yes';\n\nvar currentClass;\n\nfunction nextSelected()\n{\n   if (getSelectedClass())\n   {\n      document.ShowClassInfoForm.elements[\"nextState\"].value=\"getSelectedClass\";\n      document.ShowClassInfoForm.elements[\"merge\"].value=\"base.ShowClassInfo\";\n      document.ShowClassInfoForm.elements[\"Task.SelectedButton\"].value=\"nextSelected\";\n      document.ShowClassInfoForm.submit();\n   }\n}\n\nfunction getSelectedClass()\n{\n   var optOpt = document.ShowClassInfoForm.AvailableClass.options;\n   var selectedItem  = document.ShowClassInfoForm.AvailableClass.selectedIndex;\n   if (selectedItem >= 0 )// if nothing is selected, selectedItem = -1\n   {\n   \t\tdocument.ShowClassInfoForm.elements[\"SelectedClass\"].value=optOpt[selectedItem].value;\n");
      out.write("   \t\treturn true;\n   }\n   return false;\n}\n\n/*\nThis was used when optional, mandatory and naming attributes were listed in separate boxes\nfunction infoSelected(taskid,newInstance)\n{\n\n");
if (session.getAttribute("DeviceType").equals("default")){
      out.write("\nif(checkAttrSelection())\n{\ncurrentClass=document.ShowClassInfoForm.elements[\"SelectedClass\"].value;\nvar SelectedAttr=document.ShowClassInfoForm.elements[\"SelectedAttribute\"].value;\nwindow.location.href=\"webacc?taskId=\"+taskid+\"&SelectedAttribute=\"+urlEncode(SelectedAttr)+\"&SelectedClass=\"+urlEncode(currentClass)+\"&merge=base.ShowAttrInfoFromClass&nextState=getSelectedAttribute&Task.SelectedButton=nextSelected&User.context=");
      out.print(JSPConduit.toScript(c.var("User.context")));
      out.write("\"\ndocument.ShowClassInfoForm.elements[\"SelectedAttribute\"].value=\"\";\n}\n");
}else{
      out.write("\nif(checkAttrSelection())\n{\nvar SelectedAttr=document.ShowClassInfoForm.elements[\"SelectedAttribute\"].value;\ncurrentClass=document.ShowClassInfoForm.elements[\"SelectedClass\"].value\n// if this is the first time trying to open a new windwo then open a new window\nif(!window.myWindow||myWindow.closed)\n{\nmyWindow = window.open(\"webacc?taskId=\" + taskid + \"&merge=base.ShowAttrInfoFromClass&nextState=getSelectedAttribute&Task.SelectedButton=nextSelected&User.context=");
      out.print(JSPConduit.toScript(c.var("User.context")));
      out.write("&newInstance=\" + newInstance + \"&SelectedAttribute=\" + urlEncode(SelectedAttr)+ \"&SelectedClass=\"+urlEncode(currentClass)+\"&onComplete=close\",\"\",settings);\n}\n// else the window already has been open, don't open another window\nelse\n{\nmyWindow.location=\"webacc?taskId=\" + taskid + \"&merge=base.ShowAttrInfoFromClass&nextState=getSelectedAttribute&Task.SelectedButton=nextSelected&User.context=");
      out.print(JSPConduit.toScript(c.var("User.context")));
      out.write("&newInstance=\" + newInstance + \"&SelectedAttribute=\" + urlEncode(SelectedAttr)+\"&SelectedClass=\"+urlEncode(currentClass)+\"&onComplete=close\"\n}\nif(myWindow.focus)\n{\nmyWindow.focus();\n}\ndocument.ShowClassInfoForm.elements[\"SelectedAttribute\"].value=\"\";\n}\n");
}
      // infoSelected takes the attribute name as an argument, written per row below, instead of
      // reading a form field. The current class is always read from the hidden SelectedClass
      // field.
      out.write("\n}*/\nfunction infoSelected(taskid,newInstance,selectedAttr)\n{\n   ");
// DeviceType is read from the session on each branch; if the attribute is absent, equals throws
// NullPointerException, and the catch block at the end of the service method hands that to the
// page's exception handling. The "default" device navigates the current window, while any other
// value opens or reuses the popup named myWindow.
if (session.getAttribute("DeviceType").equals("default")){
      out.write("\n      currentClass=document.ShowClassInfoForm.elements[\"SelectedClass\"].value;\n      window.location.href=\"webacc?taskId=\"+taskid+\"&SelectedAttribute=\"+urlEncode(selectedAttr)+\"&SelectedClass=\"+urlEncode(currentClass)+\"&merge=base.ShowAttrInfoFromClass&nextState=getSelectedAttribute&Task.SelectedButton=nextSelected&User.context=");
      // User.context is embedded inside a double-quoted JavaScript string, which is why it goes
      // through toScript here and not toDisplay.
      out.print(JSPConduit.toScript(c.var("User.context")));
      out.write("\"\n   ");
}else{
      // In the popup branch, the URL carries newInstance and onComplete=close so the opened task
      // can close its own window. A popup that is still open has its location replaced instead of
      // a second window being opened.
      out.write("\n      currentClass=document.ShowClassInfoForm.elements[\"SelectedClass\"].value\n      // if this is the first time trying to open a new windwo then open a new window\n      if(!window.myWindow||myWindow.closed)\n      {\n         myWindow = window.open(\"webacc?taskId=\" + taskid + \"&merge=base.ShowAttrInfoFromClass&nextState=getSelectedAttribute&Task.SelectedButton=nextSelected&User.context=");
      out.print(JSPConduit.toScript(c.var("User.context")));
      out.write("&newInstance=\" + newInstance + \"&SelectedAttribute=\" + urlEncode(selectedAttr)+ \"&SelectedClass=\"+urlEncode(currentClass)+\"&onComplete=close\",\"\",settings);\n      }\n      // else the window already has been open, don't open another window\n      else\n      {\n         myWindow.location=\"webacc?taskId=\" + taskid + \"&merge=base.ShowAttrInfoFromClass&nextState=getSelectedAttribute&Task.SelectedButton=nextSelected&User.context=");
      out.print(JSPConduit.toScript(c.var("User.context")));
      out.write("&newInstance=\" + newInstance + \"&SelectedAttribute=\" + urlEncode(selectedAttr)+\"&SelectedClass=\"+urlEncode(currentClass)+\"&onComplete=close\"\n      }\n      if(myWindow.focus)\n      {\n         myWindow.focus();\n      }\n      ");
}
      // addSelected first requires a selected class through checkClassSelection. The default
      // device then launches the add-attribute task in the current window through the launch
      // service with action Delegate and lifecycle Recreate, passing the task id as delegate.
      out.write("\n      }\nfunction addSelected(taskid,newInstance)\n{\n   ");
if (session.getAttribute("DeviceType").equals("default")){
      out.write("\n      if(checkClassSelection())\n      {\n         var SelectedClass=document.ShowClassInfoForm.elements[\"SelectedClass\"].value;\n         var url = \"webacc?NPService=fw.LaunchService&NPAction=Delegate&launcher=base.ClassInformation&lifecycle=Recreate&delegate=\"+taskid+\"&SelectedClass=\"+urlEncode(SelectedClass)+\"&merge=base.AddAttrFromClass&nextState=getSelectedClass&Task.SelectedButton=nextSelected\";\n\n         window.location.href = url;\n//         window.location.href=\"webacc?taskId=\"+taskid+\"&oldTaskId=base.ClassInformation&SelectedClass=\"+urlEncode(SelectedClass)+\"&merge=base.AddAttrFromClass&nextState=getSelectedClass&Task.SelectedButton=nextSelected&User.context=");
      out.print(JSPConduit.toScript(c.var("User.context")));
      out.write("&onComplete=return:merge=base.ShowClassInfo%26error=dev.GenErr%26Task.SelectedButton=nextSelected%26nextState=getSelectedClass%26SelectedClass=\"+urlEncode(SelectedClass)\n      }\n   ");
}else{
      // Other devices launch the task with lifecycle New and the fw.CloseWindow launcher in the
      // shared popup. The same reuse-or-open rule for myWindow applies here as in infoSelected.
      out.write("\n   if(checkClassSelection())\n   {\n      var SelectedClass=document.ShowClassInfoForm.elements[\"SelectedClass\"].value;\n      var url = \"webacc?NPService=fw.LaunchService&NPAction=Launch&launcher=fw.CloseWindow&lifecycle=New&launch=\" + taskid + \"&merge=base.AddAttrFromClass&nextState=getSelectedClass&Task.SelectedButton=nextSelected&SelectedClass=\" + urlEncode(SelectedClass);\n\n      // if this is the first time trying to open a new windwo then open a new window\n      if(!window.myWindow||myWindow.closed)\n      {\n         myWindow = window.open(url,\"\",settings);\n      }\n      // else the window already has been open, don't open another window\n      else\n      {\n         myWindow.location=url;\n      }\n      if(myWindow.focus)\n      {\n         myWindow.focus();\n      }\n   }\n   ");
}
      // viewSuper opens the superclass view for the selected class. In the current window, the
      // onComplete value returns to this page with that class still selected.
      out.write("\n}\n\nfunction viewSuper(taskid,newInstance)\n{\n   ");
if (session.getAttribute("DeviceType").equals("default")){
      // Inside the onComplete value, each %26 is an encoded ampersand. For example,
      // return:merge=base.ShowClassInfo%26error=dev.GenErr arrives at the server as a single
      // onComplete parameter whose decoded text contains &error=dev.GenErr, instead of being split
      // into separate parameters of this request.
      out.write("\n      if(checkClassSelection())\n      {\n         var SelectedClass=document.ShowClassInfoForm.elements[\"SelectedClass\"].value;\n         window.location.href=\"webacc?taskId=\"+taskid+\"&oldTaskId=base.ClassInformation&SelectedClass=\"+urlEncode(SelectedClass)+\"&merge=base.ViewSuperClass&nextState=getSuperClass&Task.SelectedButton=nextSelected&User.context=");
      out.print(JSPConduit.toScript(c.var("User.context")));
      out.write("&onComplete=return:merge=base.ShowClassInfo%26error=dev.GenErr%26Task.SelectedButton=nextSelected%26nextState=getSelectedClass%26SelectedClass=\"+urlEncode(SelectedClass)\n      }\n   ");
}else{
      // The popup variant passes the selected class and newInstance and closes on completion. It
      // follows the same open-or-reuse pattern as the other popup launches.
      out.write("\n      if(checkClassSelection())\n      {\n         var SelectedClass=document.ShowClassInfoForm.elements[\"SelectedClass\"].value;\n         // if this is the first time trying to open a new windwo then open a new window\n         if(!window.myWindow||myWindow.closed)\n         {\n            myWindow = window.open(\"webacc?taskId=\" + taskid + \"&merge=base.ViewSuperClass&nextState=getSuperClass&Task.SelectedButton=nextSelected&User.context=");
      out.print(JSPConduit.toScript(c.var("User.context")));
      out.write("&newInstance=\" + newInstance + \"&SelectedClass=\" + urlEncode(SelectedClass)+ \"&onComplete=close\",\"\",settings);\n         }\n         // else the window already has been open, don't open another window\n         else\n         {\n            myWindow.location=\"webacc?taskId=\" + taskid + \"&merge=base.ViewSuperClass&nextState=getSuperClass&Task.SelectedButton=nextSelected&User.context=");
      out.print(JSPConduit.toScript(c.var("User.context")));
      out.write("&newInstance=\" + newInstance + \"&SelectedClass=\" + urlEncode(SelectedClass)+ \"&onComplete=close\"\n         }\n         if(myWindow.focus)\n         {\n            myWindow.focus();\n         }\n      }\n   ");
}
      out.write("\n}\n\n\n\n/*\nfunction deSelect1()\n{\nvar oOpt = document.ShowClassInfoForm.OptionalAttr.options;\nvar selectedItem  = document.ShowClassInfoForm.OptionalAttr.selectedIndex;\nvar oOptLength = document.ShowClassInfoForm.OptionalAttr.length;\nfor (var i = 0; i < oOptLength; i++)\n{\nif (oOpt[i].selected)\n{\ndocument.ShowClassInfoForm.MandatoryAttr.selectedIndex=-1;\ndocument.ShowClassInfoForm.NamingAttr.selectedIndex=-1;\ndocument.ShowClassInfoForm.elements[\"SelectedAttribute\"].value=oOpt[i].value;\n}\n}\n}\nfunction deSelect2()\n{\nvar mOpt = document.ShowClassInfoForm.MandatoryAttr.options;\nvar mOptLength = document.ShowClassInfoForm.MandatoryAttr.length;\nfor (var i = 0; i < mOptLength; i++)\n{\nif (mOpt[i].selected)\n{\ndocument.ShowClassInfoForm.OptionalAttr.selectedIndex=-1;\ndocument.ShowClassInfoForm.NamingAttr.selectedIndex=-1;\ndocument.ShowClassInfoForm.elements[\"SelectedAttribute\"].value=mOpt[i].value;\n}\n}\n}\nfunction deSelect3()\n{\nvar nOpt = document.ShowClassInfoForm.NamingAttr.options;\nvar nOptLength = document.ShowClassInfoForm.NamingAttr.length;\n");
      // checkAttrSelection and checkClassSelection are the guards used before navigating: an empty
      // hidden field shows a localized alert and returns false, so the caller does nothing.
      out.write("for (var i = 0; i < nOptLength; i++)\n{\nif (nOpt[i].selected)\n{\ndocument.ShowClassInfoForm.OptionalAttr.selectedIndex=-1;\ndocument.ShowClassInfoForm.MandatoryAttr.selectedIndex=-1;\ndocument.ShowClassInfoForm.elements[\"SelectedAttribute\"].value=nOpt[i].value;\n}\n}\n}*/\nfunction checkAttrSelection()\n{\n   var SelectedAttr=document.ShowClassInfoForm.elements[\"SelectedAttribute\"].value;\n   if(SelectedAttr == \"\")\n   {\n      alert(\"");
      // The alert text lands inside a double-quoted JavaScript literal, so it is passed through
      // toScript.
      out.print(JSPConduit.toScript(c.string("ShowClassInfo.MustSelectAttribute")));
      out.write("\");\n      return false;\n   }\n   return true;\n}\n\nfunction checkClassSelection()\n{\n   var SelectedClass=document.ShowClassInfoForm.elements[\"SelectedClass\"].value;\n   if(SelectedClass == \"\")\n   {\n      alert(\"");
      out.print(JSPConduit.toScript(c.string("ShowClassInfo.MustSelectClass")));
      // restore runs from the body's onload handler. It reselects the list option whose value
      // equals the hidden SelectedClass, or selects the first option when no class is set, and
      // then gives the list focus so keyboard users can act at once.
      out.write("\");\n      return false;\n   }\n   return true;\n}\nfunction restore()\n{\n\n   var SelectedClass = document.ShowClassInfoForm.elements[\"SelectedClass\"].value;\n   var optOpt        = document.ShowClassInfoForm.AvailableClass.options;\n   var OptLength     = document.ShowClassInfoForm.AvailableClass.length;\n   if(SelectedClass != \"\")\n   {\n      for (var i = 0; i < OptLength; i++)\n      {\n         if (SelectedClass == optOpt[i].value)\n         {\n            optOpt[i].selected=true;\n         }\n      }\n   }\n   else\n   {\n      document.ShowClassInfoForm.AvailableClass[0].selected=true;\n   }\n   document.ShowClassInfoForm.AvailableClass.focus();\n//var manAttrOpt  = document.ShowClassInfoForm.MandatoryAttr.options;\n//var optAttrOpt  = document.ShowClassInfoForm.OptionalAttr.options;\n//var nameAttrOpt = document.ShowClassInfoForm.NamingAttr.options;\n}\n\n/*\nfunction modifyASNId(){\n var classASNID=document.ShowClassInfoForm.ClassASNID.value;\n window.open(\"frameservice?NPService=fw.LaunchService&NPAction=Launch&launch=fw.ModifyASNID&launcher=fw.LaunchService&lifecycle=new&asnId=\"+urlEncode(classASNID), \"\", \"toolbar=no,location=no,directories=no,menubar=no,scrollbars=yes,resizable=yes,width=550,height=200\");\n");
      // showModifyASINIDButton compares the identifier field's current text with the identifier
      // value the page was rendered with. The Modify button stays hidden while they match and is
      // shown, with true returned, as soon as the text differs.
      out.write("}\n*/\n\n// Method written to fix the Bug #285829 - OID's can only be changed via NWCONFIG. \n// There is no way to change these on other plats.\n\n//---- Start of coding for 285829\nfunction showModifyASINIDButton(){\n\tvar asnValOrg=document.ShowClassInfoForm.ClassASNID.value;\n\tif(asnValOrg == '");
      out.print(c.var("ASNID"));
      // modifyASNID requires a non-empty identifier, which otherwise produces an alert. After the
      // user confirms, it sets nextState to modifyASNID and merge to dev.GenConf, then submits the
      // form.
      out.write("'){\n   \t\tvar modifyASNIDButtonDIV = document.getElementById(\"modifyASNIDButtonDIV\");\n   \t\tmodifyASNIDButtonDIV.style.display=\"none\";\n\t    return false;\n\t}else{\n   \t\tvar modifyASNIDButtonDIV = document.getElementById(\"modifyASNIDButtonDIV\");\n   \t\tmodifyASNIDButtonDIV.style.display=\"inline\";\n   \t\treturn true;\n\t}\n}\n\nfunction modifyASNID(){\n\tvar asn=document.ShowClassInfoForm.ClassASNID.value;\n\tif(asn != null && asn.length >0){\n\t\tvar okConform=window.confirm(\"");
      out.print(c.string("EditClass.sureToModifyASNID"));
      out.write("\");\n\t\tif (okConform){\n\t\t\t\tdocument.ShowClassInfoForm.elements[\"nextState\"].value=\"modifyASNID\";\n    \t\t\tdocument.ShowClassInfoForm.elements[\"merge\"].value=\"dev.GenConf\";\n      \t\t\tdocument.ShowClassInfoForm.elements[\"Task.SelectedButton\"].value=\"nextSelected\";\n      \t\t\tdocument.ShowClassInfoForm.submit();\n\t\t}\n\t}else{\n      \t\t  \talert(\"");
      out.print(c.string("EditClass.blankASNID"));
      // The form posts to webacc. merge, nextState and Task.SelectedButton start empty and are
      // filled in by script just before submit, while error is fixed to dev.GenErr. The
      // SelectedClass and SelectedAttribute fields echo the current values so that restore and the
      // navigation functions can read them.
      out.write("\");\n    }\n}\n\n//---- End of coding for 285829\n</SCRIPT>\n\n<BODY text=\"#000000\" link=\"#000000\" vlink=\"#000000\" alink=\"#000000\" bgcolor=\"#FFFFFF\"onload=\"restore();\">\n<FORM name=\"ShowClassInfoForm\" method=post action=\"webacc\">\n\n<!------------------------ BEGIN WEBACCESS VARIABLES ---------------------------->\n\n<INPUT type=\"hidden\" name=\"merge\" value=\"\">\n<INPUT type=\"hidden\" name=\"error\" value=\"dev.GenErr\">\n<INPUT type=\"hidden\" name=\"User.context\" value=\"");
      out.print(JSPConduit.toDisplay(c.var("User.context")));
      out.write("\">\n<INPUT type=\"hidden\" name=\"nextState\" value=\"\">\n<INPUT type=\"hidden\" name=\"taskId\" value=\"");
      out.print(JSPConduit.toDisplay(c.var("taskId")));
      out.write("\">\n<INPUT type=\"hidden\" name=\"Task.SelectedButton\" value=\"\">\n<INPUT type=\"hidden\" name=\"SelectedClass\" value=\"");
      out.print(JSPConduit.toDisplay(c.var("SelectedClass")));
      out.write("\">\n<INPUT type=\"hidden\" name=\"SelectedAttribute\" value=\"");
      out.print(JSPConduit.toDisplay(c.var("SelectedAttribute")));
      out.write("\">\n\n");

	// These TaskHeader values are set on the conduit just before the header include below, so they
	// are in place when that include runs. Moving them after the include would leave them unset
	// for it.
	c.set("TaskHeader.title", c.string("ClassInfo.Title"));
	c.set("TaskHeader.iconUrl", "dir/schema.gif");
	c.set("TaskHeader.iconAlt", c.string("SchemaManagementDisplayName"));
	c.set("TaskHeader.helpFile", "base/schemaclass_manager.html");

      out.write('\n');
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/TaskHeader_inc.jsp"), out, true);
      out.write("\n\n<!----------------------------- CONTENT TABLE --------------------------------------->\n\n<!--******** Selection Area *******-->\n\n<TABLE name=\"ClassSelectionTable\" border=\"0\" cellspacing=\"0\" cellpadding=\"2\" width=\"100%\">\n   <TR valign=\"baseline\" >\n      <TD align=\"left\" colspan=\"2\"> &nbsp; </TD>\n   </TR>\n   <TR valign=\"baseline\">\n      <TD align=\"left\" class=\"instructions\" colspan=\"2\">");
      out.print(JSPConduit.toDisplay(c.string("ShowClassSelectClass")));
      out.write("\n   </TR>\n   <TR valign=\"baseline\">\n      <TD align=\"left\" class=\"mediumtext\" colspan=\"2\">&nbsp;\n   </TR>\n   <TR valign=\"baseline\">\n      <TD align=\"left\" class=\"mediumtext\" colspan=\"2\">");
      out.print(JSPConduit.toDisplay(c.string("SchemaAvailCls")));
      // The list box shows six rows. Its options come from the forEach helper, one per entry of
      // AvailableClassList.
      out.write("\n   </TR>\n   <TR valign=\"baseline\">\n      <TD class=\"mediumtext\" width=\"33%\" rowspan=\"2\">\n         <SELECT name=\"AvailableClass\" size=\"6\" style=\"WIDTH: 250px\">         \n            ");
      if (_jspx_meth_c_forEach_0(_jspx_page_context))
        return;
      // The View link runs nextSelected on a click or on the Enter key, key code 13, so the list
      // can be used from the keyboard.
      out.write("            \n         </SELECT>\n         <br>\n         <br>\n          <a href=\"#\" onClick=\"nextSelected()\" onKeyDown=\"if(event.keyCode==13){nextSelected();}\"><img src=\"");
      out.print(c.getModulesUrl() + "/dev/images/" + c.string("Button.View.image") );
      out.write("\" alt=\"");
      out.print( JSPConduit.toDisplay(c.string("Button.View.alt")) );
      out.write("\" title=\"");
      out.print( JSPConduit.toDisplay(c.string("Button.View.alt")) );
      out.write("\" border=0/></a>\n      </TD>\n   </TR>\n</TABLE>\n\n\n");
// The whole information area, up to the button table, is written only when a class is selected,
// that is when SelectedClass is not the empty string.
if (!c.var("SelectedClass").equals("")){
      out.write("\n<!---********** Information Area ********-->\n");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/Bar_inc.jsp"), out, true);
      out.write("\n\n<br>\n<TABLE border=\"0\" cellspacing=\"0\" cellpadding=\"2\" width=\"100%\">\n   <TR valign=\"baseline\" >\n      <TD align=\"left\" class=\"mediumtext\" width=\"36%\">");
      out.print(JSPConduit.toDisplay(c.string("ShowClassFlags")));
      out.write("\n   <TD align=\"left\" class=\"mediumtext\" width=\"64%\">&nbsp;\n   </TR>\n   <TR valign=\"baseline\">\n      <TD width=\"36%\" class=\"mediumtext\">\n   <TEXTAREA class=\"gray\" name=\"ClassFlags\" rows=\"4\" cols=\"30\" style=\"BACKGROUND-COLOR: #bfbfbf\" readonly bg>");
c.set("i", "0");while (c.lt(c.var("i"), c.var("ClassInfoFlags.Count"))){      out.print( JSPConduit.toDisplay(c.var("ClassInfoFlags.Element." + c.var("i"))) );
      out.print("\n");
c.inc("i");}
      out.write("</TEXTAREA>\n      </TD>\n      <TD width=\"64%\" class=\"mediumtext\" valign=\"top\">\n         <p>");
// The add-attribute link appears only when showAddAttributeLink is exactly "true". It passes
// newInstance as false, as the superclass link does.
if (c.var("showAddAttributeLink").equals("true")) {
      out.write("&nbsp;&nbsp;<A HREF=\"#\"onClick=\"javascript:addSelected('base.AddAttribute',false);return false\">");
      out.print(JSPConduit.toDisplay(c.string("ShowClass.AddNewAttr")));
      out.write("</A><BR> ");
} 
      out.write("\n         &nbsp;&nbsp;<A HREF=\"#\"onClick=\"javascript:viewSuper('base.ClassInformation',false);return false\">");
      out.print(JSPConduit.toDisplay(c.string("ShowClass.ViewSuper")));
      out.write("</A>\n         </p>\n      </TD>\n   </TR>\n</TABLE>\n\n<br>\n<TABLE>\n   <TR valign=\"baseline\">\n      <TD width=\"36%\" class=\"mediumtext\">");
      out.print(JSPConduit.toDisplay(c.string("ShowClassCanBe")));
      out.write(" </TD>\n      <TD width=\"64%\" class=\"mediumtext\">&nbsp;</TD>\n   </TR>\n</TABLE>\n\n");
// When ClassInfoCont.Count is greater than "0", the containers are listed in a scrolling box with
// an icon for each entry. Otherwise an empty-looking read-only textarea takes their place.
if (c.gt(c.var("ClassInfoCont.Count"), "0")) {
      out.write("\n<!--********* Container Area **********************-->\n<TABLE width=170 height=65 border=\"2\" rules=\"none\" bgcolor=\"#bfbfbf\" cellpadding=\"0\" cellspacing=\"0\">\n   <TR>\n      <TD class=\"mediumtext\">\n         <DIV id=\"scroll1\" style=\"width:193;height:62;background-color:#bfbfbf;overflow:auto;\">\n            <TABLE>\n            ");
// For each index, the icon file name is taken from the ClassInfoCont.Element.<i>.image variable
// and the label from ClassInfoCont.Element.<i>. The label also serves as the icon's alt and title
// text.
c.set("i", "0");while (c.lt(c.var("i"), c.var("ClassInfoCont.Count"))){
      out.write("\n               <TR valign=\"baseline\">\n                  <TD></TD>\n                  <TD class=\"mediumtext\"><img src=\"");
      out.print(c.getModulesUrl());
      out.write("/dev/images/dir/");
      out.print(c.var("ClassInfoCont.Element." + c.var("i") + ".image"));
      out.write("\" alt=\"");
      out.print( JSPConduit.toDisplay(c.var("ClassInfoCont.Element." + c.var("i"))) );
      out.write("\" title=\"");
      out.print( JSPConduit.toDisplay(c.var("ClassInfoCont.Element." + c.var("i"))) );
      out.write("\"></TD>\n                  <TD class=\"mediumtext\">");
      out.print( JSPConduit.toDisplay(c.var("ClassInfoCont.Element." + c.var("i"))) );
      out.write("</TD>\n            ");
c.inc("i");}
      out.write("\n               </TR>\n            </TABLE>\n         </DIV>\n      </TD>\n   </TR>\n</TABLE>\n");
}
else{
      out.write("\n<TEXTAREA class=\"gray\" name=\"ClassContainers\" rows=\"3\" cols=\"22\" style=\"BACKGROUND-COLOR: #bfbfbf\" readonly bg>");
// The textarea branch uses the same counter pattern but prints the entries with no separator
// between them.
c.set("i", "0");while (c.lt(c.var("i"), c.var("ClassInfoCont.Count"))){      out.print( JSPConduit.toDisplay(c.var("ClassInfoCont.Element." + c.var("i"))) );
c.inc("i");}
      out.write("</TEXTAREA>\n");
}
      out.write("\n\n<br>\n\n<TABLE>\n   <TR>\n      <TD class=\"mediumtext\" width=\"64%\"> ");
      out.print(JSPConduit.toDisplay(c.string("ShowClass.Attr")));
      out.write(":</TD>\n   </TR>\n</TABLE>\n\n<!---********** Attribute Information Area ********-->\n\n<TABLE width=\"380\" height=\"115\" border=\"2\" rules=\"none\" bgcolor=\"#bfbfbf\" cellpadding=\"0\" cellspacing=\"0\">\n   <TR>\n      <TD>\n         <DIV id=\"scroll1\" style=\"width:373;height:115;background-color:#bfbfbf;overflow:auto;\">\n            <TABLE>\n            ");
// The column headings for name, mandatory and naming are written only when attribs.count is
// greater than "0", so an empty attribute list shows only the bordered box.
if (c.gt(c.var("attribs.count"), "0")) {
      out.write("\n               <TR>\n                  <TD></TD>\n                  <TD class=\"mediumtext\">");
      out.print(JSPConduit.toDisplay(c.string("ShowClass.Name")));
      out.write("</TD>\n                  <TD class=\"mediumtext\">");
      out.print(JSPConduit.toDisplay(c.string("ShowClass.ManAttr")));
      out.write("</TD>\n                  <TD class=\"mediumtext\">");
      out.print(JSPConduit.toDisplay(c.string("ShowClass.NameAttr")));
      out.write("</TD>\n               </TR>\n            ");
}
      out.write("\n            <!--- Displays the attributes --->\n            ");
// One row per attribute, indexed attribs.0, attribs.1 and so on up to attribs.count. Each row
// shows an icon, a link that opens the attribute's details, and two read-only checkboxes.
c.set("i", "0");while (c.lt(c.var("i"), c.var("attribs.count"))){
      out.write("\n               <TR>\n                  <TD class=\"mediumtext\"><img src=\"");
      out.print(c.getModulesUrl());
      out.write("/dev/images/dir/");
      out.print(c.var("attribs." + c.var("i") + ".image"));
      out.write("\" alt=\"");
      out.print( JSPConduit.toDisplay(c.var("attribs." + c.var("i") + ".name")) );
      out.write("\" title=\"");
      out.print( JSPConduit.toDisplay(c.var("attribs." + c.var("i") + ".name")) );
      out.write("\"></TD>\n                  <TD class=\"mediumtext\"><A HREF=\"#\" onClick=\"infoSelected('base.AttributeInformation',false,'");
      // The attribute name is placed inside a single-quoted JavaScript argument of infoSelected,
      // so it goes through toScript rather than toDisplay.
      out.print( JSPConduit.toScript(c.var("attribs." + c.var("i") + ".name")) );
      out.write("');return false;\">");
      out.print( JSPConduit.toDisplay(c.var("attribs." + c.var("i") + ".name")) );
      out.write("</A></TD>\n                  <TD align=\"left\"><INPUT type=\"Checkbox\" name=\"CB1\" value=\"");
      out.print( JSPConduit.toDisplay(c.var("attributes." + c.var("i") + ".name")) );
      out.write("\" disabled ");
// The checkboxes are disabled and serve only as indicators: checked is added only when the
// mandatory or naming value is exactly "true".
if (c.var("attribs." +c.var("i")+ ".mandatory").equals("true")){
      out.write(" checked");
}
      out.write("></TD>\n                  <TD align=\"left\"><INPUT type=\"Checkbox\" name=\"CB2\" value=\"");
      out.print( JSPConduit.toDisplay(c.var("attributes." + c.var("i") + ".name")) );
      out.write("\" disabled ");
if (c.var("attribs." +c.var("i")+ ".naming").equals("true")){
      out.write(" checked");
}
      out.write("></TD>\n               </TR>\n            ");
c.inc("i");}
      out.write("\n            </TABLE>\n         </DIV>\n      </TD>\n   </TR>\n</TABLE>\n\n<br>\n<TABLE border=\"0\" cellspacing=\"0\" cellpadding=\"2\" width=\"90%\">\n   <TR valign=\"baseline\">\n      <TD align=\"left\" class=\"mediumtext\">");
      out.print(JSPConduit.toDisplay(c.string("SchemaID")));
      out.write("</TD>\n   </TR>\n   <TR>\n   ");
 // When methodExist is "true", the identifier field is editable and every key, mouse or change
 // event re-runs showModifyASINIDButton. Otherwise the field is gray and read-only, so the Modify
 // button can never appear.
 if (c.var("methodExist").equals("true")){
      out.write("\n    \t<TD rowspan=2 class=\"mediumtext\"><INPUT type=\"text\" name=\"ClassASNID\" value=\"");
      out.print(JSPConduit.toDisplay(c.var("ASNID")));
      out.write("\" size=\"");
      // The field width is the length of the displayed identifier text, so the box fits its value;
      // for example, a 12-character value gives size="12".
      out.print(JSPConduit.toDisplay(c.var("ASNID")).length());
      out.write("\" onkeyup=\"javascript:showModifyASINIDButton()\"  onmouseup=\"javascript:showModifyASINIDButton()\" onchange=\"javascript:showModifyASINIDButton()\"></TD>\n    ");
}else{
      out.write("\n\t    <TD rowspan=2 class=\"mediumtext\"><INPUT class=\"gray\" type=\"text\" name=\"ClassASNID\" value=\"");
      out.print(JSPConduit.toDisplay(c.var("ASNID")));
      out.write("\" size=\"");
      out.print(JSPConduit.toDisplay(c.var("ASNID")).length());
      out.write("\" readonly=\"readonly\"></TD>\n    ");
}
      out.write("    \n     <!--   <TD width=\"64%\" class=\"mediumtext\" valign=\"top\"><A HREF=\"#\"onClick=\"javascript:modifyASNId();\">");
      out.print(JSPConduit.toDisplay(c.string("ShowClass.ModyASN1Id")));
      out.write("</A></TD>-->\n     \n     \n   </TR>\n</TABLE>\n");
}
      // The button table is written whether or not a class is selected, so the Close button is
      // always present.
      out.write("\n<!------------------------- BUTTON TABLE --------------------------->\n<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"2\" height=\"25\">\n   <TR>\n      <TD>");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/Bar_inc.jsp"), out, true);
      out.write("</TD>\n   </TR>\n   <TR>\n   \n      <TD>\n<!--         <A HREF=\"webacc?taskId=fw.HomePage&merge=fw.HomePage&User.context=");
      out.print(JSPConduit.toDisplay(c.var("User.context")));
      out.write("\"><IMG name=\"Close\" src=\"");
      out.print(c.getModulesUrl() + "/dev/images/" + c.string("Button.Close.image") );
      out.write("\" alt=\"");
      out.print( JSPConduit.toDisplay(c.string("Button.Close.alt")) );
      out.write("\" title=\"");
      out.print( JSPConduit.toDisplay(c.string("Button.Close.alt")) );
      // The Modify button starts hidden with display none. Only showModifyASINIDButton reveals it,
      // once the identifier text has been changed.
      out.write("\" border=0></A>-->\n\t\t<div id=\"modifyASNIDButtonDIV\" style=\"display: none\">\n\t\t\t<A HREF=\"#\" onClick=\"javascript:modifyASNID();return false\"><IMG src=\"");
      out.print(c.getModulesUrl() + "/dev/images/" + c.string("Button.Modify.image"));
      out.write("\" alt=\"");
      out.print( JSPConduit.toDisplay(c.string("Button.Modify.alt")) );
      out.write("\" title=\"");
      out.print( JSPConduit.toDisplay(c.string("Button.OK.alt")));
      out.write("\" border=0></A>\n\t\t</div>\n\t\t");
      // The cancel button tag is keyed "Close". As with the other helpers, a true result means the
      // rest of the page, including the footer include, is skipped.
      if (_jspx_meth_iman_cancelBtn_0(_jspx_page_context))
        return;
      out.write("\n      </TD>\n\n   </TR>\n</TABLE>\n</FORM>\n");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OSFooter_inc.jsp"), out, true);
      out.write("\n</BODY></HTML>\n\n");
    } catch (Throwable t) {
      // A SkipPageException is ignored on purpose, so a deliberate stop does not become an error.
      // For any other throwable, the unsent buffer is cleared so partial output is not sent, and
      // the error goes to handlePageException. If the page context was never created, the
      // throwable is dropped here.
      if (!(t instanceof javax.servlet.jsp.SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // This runs on every path, including the early returns, so the page context is always
      // returned to the factory once it was obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Applies the stringtable tag for the DevResources bundle. The tag has no body, so the
   * doStartTag result is not used. The handler goes back to the pool only when doEndTag does not
   * request SKIP_PAGE.
   */
  private boolean _jspx_meth_iman_stringtable_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  iman:stringtable
    com.novell.emframe.tags.iManStringtableTag _jspx_th_iman_stringtable_0 = (com.novell.emframe.tags.iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle_nobody.get(com.novell.emframe.tags.iManStringtableTag.class);
    _jspx_th_iman_stringtable_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_stringtable_0.setParent(null);
    _jspx_th_iman_stringtable_0.setBundle("DevResources");
    int _jspx_eval_iman_stringtable_0 = _jspx_th_iman_stringtable_0.doStartTag();
    if (_jspx_th_iman_stringtable_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_stringtable_bundle_nobody.reuse(_jspx_th_iman_stringtable_0);
    return false;
  }

  /**
   * Same as the previous helper but for the BaseResources bundle. The two share one pool because
   * they use the same tag with the same single attribute.
   */
  private boolean _jspx_meth_iman_stringtable_1(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  iman:stringtable
    com.novell.emframe.tags.iManStringtableTag _jspx_th_iman_stringtable_1 = (com.novell.emframe.tags.iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle_nobody.get(com.novell.emframe.tags.iManStringtableTag.class);
    _jspx_th_iman_stringtable_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_stringtable_1.setParent(null);
    _jspx_th_iman_stringtable_1.setBundle("BaseResources");
    int _jspx_eval_iman_stringtable_1 = _jspx_th_iman_stringtable_1.doStartTag();
    if (_jspx_th_iman_stringtable_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_stringtable_bundle_nobody.reuse(_jspx_th_iman_stringtable_1);
    return false;
  }

  /**
   * Iterates over ${AvailableClassList}, exposing each item as className, and writes one OPTION
   * per item. doAfterBody returning EVAL_BODY_AGAIN repeats the body for the next item.
   */
  private boolean _jspx_meth_c_forEach_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  c:forEach
    org.apache.taglibs.standard.tag.el.core.ForEachTag _jspx_th_c_forEach_0 = (org.apache.taglibs.standard.tag.el.core.ForEachTag) _jspx_tagPool_c_forEach_var_items.get(org.apache.taglibs.standard.tag.el.core.ForEachTag.class);
    _jspx_th_c_forEach_0.setPageContext(_jspx_page_context);
    _jspx_th_c_forEach_0.setParent(null);
    _jspx_th_c_forEach_0.setItems("${AvailableClassList}");
    _jspx_th_c_forEach_0.setVar("className");
    // A one-element array so that the nested helpers can change the count of pushed body writers
    // in place. The catch block below uses this count to pop every body that was still pushed when
    // an exception happened.
    int[] _jspx_push_body_count_c_forEach_0 = new int[] { 0 };
    try {
      int _jspx_eval_c_forEach_0 = _jspx_th_c_forEach_0.doStartTag();
      if (_jspx_eval_c_forEach_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\n           \t\t<OPTION value=\"");
          // The option's value attribute gets className through c:out, and the visible text is
          // className again, wrapped in the nobr tag.
          if (_jspx_meth_c_out_0(_jspx_th_c_forEach_0, _jspx_page_context, _jspx_push_body_count_c_forEach_0))
            return true;
          out.write('"');
          out.write('>');
          if (_jspx_meth_iman_nobr_0(_jspx_th_c_forEach_0, _jspx_page_context, _jspx_push_body_count_c_forEach_0))
            return true;
          out.write("</OPTION>         \n            ");
          int evalDoAfterBody = _jspx_th_c_forEach_0.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
        } while (true);
      }
      if (_jspx_th_c_forEach_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
      return false;
    } catch (Throwable _jspx_exception) {
      // Restores the page writer by popping one body for each push that had not been undone, so
      // output after the exception goes to the right writer.
      while (_jspx_push_body_count_c_forEach_0[0]-- > 0)
        out = _jspx_page_context.popBody();
      // The exception is passed to the tag's doCatch, because the loop tag takes part in
      // try/catch/finally handling.
      _jspx_th_c_forEach_0.doCatch(_jspx_exception);
    } finally {
      _jspx_th_c_forEach_0.doFinally();
      _jspx_tagPool_c_forEach_var_items.reuse(_jspx_th_c_forEach_0);
    }
    // Reached only when doCatch returns without throwing; the page then carries on as if the loop
    // had finished.
    return false;
  }

  /**
   * Writes the current className into the option's value attribute. Its parent is the enclosing
   * forEach handler, and it has no body.
   */
  private boolean _jspx_meth_c_out_0(javax.servlet.jsp.tagext.JspTag _jspx_th_c_forEach_0, javax.servlet.jsp.PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_0 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_0.setPageContext(_jspx_page_context);
    _jspx_th_c_out_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_forEach_0);
    _jspx_th_c_out_0.setValue("${className}");
    int _jspx_eval_c_out_0 = _jspx_th_c_out_0.doStartTag();
    if (_jspx_th_c_out_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_0);
    return false;
  }

  /**
   * Handles the nobr tag around the option text. If doStartTag asks for a buffered body (neither
   * SKIP_BODY nor EVAL_BODY_INCLUDE), pushBody redirects output into a BodyContent that the tag
   * receives, and the shared counter records the push so a failure can unwind it.
   */
  private boolean _jspx_meth_iman_nobr_0(javax.servlet.jsp.tagext.JspTag _jspx_th_c_forEach_0, javax.servlet.jsp.PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  iman:nobr
    com.novell.emframe.tags.iManNoBrTag _jspx_th_iman_nobr_0 = (com.novell.emframe.tags.iManNoBrTag) _jspx_tagPool_iman_nobr.get(com.novell.emframe.tags.iManNoBrTag.class);
    _jspx_th_iman_nobr_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_nobr_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_forEach_0);
    int _jspx_eval_iman_nobr_0 = _jspx_th_iman_nobr_0.doStartTag();
    if (_jspx_eval_iman_nobr_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      if (_jspx_eval_iman_nobr_0 != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_push_body_count_c_forEach_0[0]++;
        _jspx_th_iman_nobr_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
        _jspx_th_iman_nobr_0.doInitBody();
      }
      // Writes the body, the className output, once per pass, and repeats only while doAfterBody
      // returns EVAL_BODY_AGAIN.
      do {
        if (_jspx_meth_c_out_1(_jspx_th_iman_nobr_0, _jspx_page_context, _jspx_push_body_count_c_forEach_0))
          return true;
        int evalDoAfterBody = _jspx_th_iman_nobr_0.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
      } while (true);
      // popBody brings the enclosing writer back after buffered output, so that the following
      // </OPTION> is written to the page and not into the tag's buffer.
      if (_jspx_eval_iman_nobr_0 != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_INCLUDE)
        out = _jspx_page_context.popBody();
      _jspx_push_body_count_c_forEach_0[0]--;
    }
    if (_jspx_th_iman_nobr_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_nobr.reuse(_jspx_th_iman_nobr_0);
    return false;
  }

  /**
   * Writes className again as the option text. It gets its writer from the page context at call
   * time, so when nobr has pushed a body this output goes into nobr's buffer.
   */
  private boolean _jspx_meth_c_out_1(javax.servlet.jsp.tagext.JspTag _jspx_th_iman_nobr_0, javax.servlet.jsp.PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_1 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_1.setPageContext(_jspx_page_context);
    _jspx_th_c_out_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_iman_nobr_0);
    _jspx_th_c_out_1.setValue("${className}");
    int _jspx_eval_c_out_1 = _jspx_th_c_out_1.doStartTag();
    if (_jspx_th_c_out_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_1);
    return false;
  }

  /**
   * Writes the bodiless cancel button with key "Close", using the pool that is specific to the key
   * attribute.
   */
  private boolean _jspx_meth_iman_cancelBtn_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  iman:cancelBtn
    com.novell.emframe.tags.iManCancelBtnTag _jspx_th_iman_cancelBtn_0 = (com.novell.emframe.tags.iManCancelBtnTag) _jspx_tagPool_iman_cancelBtn_key_nobody.get(com.novell.emframe.tags.iManCancelBtnTag.class);
    _jspx_th_iman_cancelBtn_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_cancelBtn_0.setParent(null);
    _jspx_th_iman_cancelBtn_0.setKey("Close");
    int _jspx_eval_iman_cancelBtn_0 = _jspx_th_iman_cancelBtn_0.doStartTag();
    if (_jspx_th_iman_cancelBtn_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_cancelBtn_key_nobody.reuse(_jspx_th_iman_cancelBtn_0);
    return false;
  }
}

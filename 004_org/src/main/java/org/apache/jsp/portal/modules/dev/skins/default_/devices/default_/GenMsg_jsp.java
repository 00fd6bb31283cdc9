/*
 * Renders an HTML message page for a success, error, fatal or generic outcome, driven by named
 * variables read from and written to the JSPConduit obtained from the request. _jspService first
 * fills in defaults for those variables (mode, target URL, icon, titles, body). It then writes the
 * page head, whose inline JavaScript functions are emitted or left out according to the refreshOV
 * flag and errorDetails. Finally it writes the body: icon, title, message text, an optional
 * details trace, and the OK, repeat, modify and cancel buttons. Later output reads variables set
 * during defaulting, such as GeneralMsg.Url, GeneralMsg.Url.default, target and DefaultUrl, so the
 * defaulting block must run before any output that uses them.
 */
package org.apache.jsp.portal.modules.dev.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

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

import org.apache.jasper.runtime.JspRuntimeLibrary;

public final class GenMsg_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {


  private static java.util.Vector jspxDependants;

  public java.util.List getDependants() {
    return jspxDependants;
  }

  /**
   * Handles one request. All output goes through the page context's writer. In the catch block,
   * any Throwable other than SkipPageException clears buffered output and is passed to
   * handlePageException, and the page context is released in finally whether or not an error
   * occurred.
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
    PageContext _jspx_page_context = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      // Requests a session and an 8192-byte autoflushing buffer. While less than that has been
      // written, the catch block can still discard a half-built page.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write('\n');
      // The conduit holds the named variables used by this page and by the fragments it includes,
      // so values set here are visible to those includes.
      JSPConduit conduit = JSPConduit.getJSPConduit(request);
      // BGI may be absent, and the code checks for null. In that case showRepeat and refreshOV
      // both stay false, and the modify-button test below accepts the null case.
      com.novell.nps.gadgetManager.BaseGadgetInstance bgi =
        (com.novell.nps.gadgetManager.BaseGadgetInstance)request.getAttribute("BGI");
      boolean showRepeat = false;
      boolean refreshOV = false;
      if(bgi != null) {
         String refreshOVs = conduit.var("dev.refreshOV");
         // Both flags are set for a repeatable instance with repeat parameters. When dev.refreshOV
         // is "true", only refreshOV is set. For example, repeatable=true with params present
         // gives showRepeat=true and refreshOV=true.
         if ( bgi.repeatable && bgi.getRepeatParams() != null)
         {
            showRepeat = true;
            refreshOV = true;
         }
         if (refreshOVs != null && refreshOVs.equals("true"))
             refreshOV = true;
      }

      // set up string tables
      conduit.stringTable("DevResources");
      conduit.stringTable("FwResources");
      // SuccessAndBack fills in Url, Icon and Alt up front. The later defaulting blocks only fill
      // empty values, so they leave these alone. The mode itself stays SuccessAndBack, so the
      // title renders through the non-error branch.
      if (conduit.var("GeneralMsg.Mode").equals("SuccessAndBack"))
      {
         conduit.set("GeneralMsg.Url","Javascript:goBackOrClose();");
         conduit.set("GeneralMsg.Icon","dev/success32.gif");
         conduit.set("GeneralMsg.Alt",conduit.string("Icon.Success.alt"));
      }
      // The body is defaulted when the variable is not defined (notdef), whereas the title and
      // titlebar below are defaulted when they equal the empty string.
      if ( conduit.notdef("GeneralMsg.MsgBody") )
         conduit.set("GeneralMsg.MsgBody",conduit.string("GeneralMsg.MsgBodyDefault"));
      if (conduit.var("GeneralMsg.MsgTitle").equals(""))
         conduit.set("GeneralMsg.MsgTitle",conduit.string("GeneralMsg.MsgTitleDefault"));
      if (conduit.var("GeneralMsg.Titlebar").equals(""))
         conduit.set("GeneralMsg.Titlebar",conduit.string("GeneralMsg.TitlebarDefault"));

      // An error raised while the next state is initialState becomes fatal. The URL and icon
      // defaulting below then treats it as fatal, giving it DefaultUrl and the error icon.
      if ( conduit.var("GeneralMsg.Mode").equals("error")
        &&  conduit.var("nextState").equals("initialState") )
      {
         conduit.set("GeneralMsg.Mode","fatal");
      }

      // DefaultUrl returns to the launcher identified by the URL-encoded GI_ID request attribute.
      // It is used for success and fatal modes and inside goBackOrClose.
      conduit.set("DefaultUrl","webacc?NPService=fw.LaunchService" +
                 "&NPAction=Return&returnID=" +
                 JSPConduit.urlEncode((String)request.getAttribute("GI_ID")));

      // Chooses the OK target only when none was supplied. success sets Url.default to "true" and
      // uses DefaultUrl; fatal uses DefaultUrl without that flag; error and every other mode go
      // back or close.
      if (conduit.var("GeneralMsg.Url").equals("")) {
         if (conduit.var("GeneralMsg.Mode").equals("success")
          || conduit.var("GeneralMsg.Mode").equals("fatal") )
         {
            if (conduit.var("GeneralMsg.Mode").equals("success"))
                 conduit.set("GeneralMsg.Url.default", "true");
            conduit.set("GeneralMsg.Url",conduit.var("DefaultUrl"));
         }
         else if (conduit.var("GeneralMsg.Mode").equals("error")) {
            conduit.set("GeneralMsg.Url","Javascript:goBackOrClose();");
         }
         else {  // default will be to go back
            conduit.set("GeneralMsg.Url","Javascript:goBackOrClose();");
         }
      }

      // target is set only for the exact URL "webacc". Every OK-link branch below prints target,
      // so an empty value adds nothing.
      if (conduit.var("GeneralMsg.Url").equals("webacc"))
         conduit.set("target","target=_top");

      // The icon is defaulted for success, error and fatal. Any other mode with no icon gets no
      // image, because the body prints the image only when Icon is non-empty.
      if (conduit.var("GeneralMsg.Icon").equals("")) {
         if (conduit.var("GeneralMsg.Mode").equals("success")) {
            conduit.set("GeneralMsg.Icon","dev/success32.gif");
            conduit.set("GeneralMsg.Alt",conduit.string("Icon.Success.alt"));
         }
         else if ( conduit.var("GeneralMsg.Mode").equals("error")
                || conduit.var("GeneralMsg.Mode").equals("fatal") )
         {
            conduit.set("GeneralMsg.Icon","dev/error32.gif");
            conduit.set("GeneralMsg.Alt",conduit.string("Icon.Error.alt"));
         }
      }
      // The detail link points at a per-error page under the modules URL. Setting Detail.Url makes
      // the error title render as a link below.
      if ( conduit.def("GeneralMsg.Error.Detail") )
      {
         conduit.set("GeneralMsg.Detail.Url", conduit.getModulesUrl()
                    + "/fw/errors/en_us/" + conduit.var("GeneralMsg.Error.Detail") );
      }
      out.write("\n\n\n<HTML>\n<HEAD>\n   <TITLE>");
      out.print(conduit.var("GeneralMsg.Titlebar"));
      out.write("</TITLE>\n   <LINK rel='stylesheet' href='");
      out.print(conduit.getModulesUrl() + "/dev/css/hf_style.css");
      out.write("' type=\"text/css\">\n   ");
      // The frame-script fragment is written inline into the head before this page's own SCRIPT
      // block.
      JspRuntimeLibrary.include(request, response, conduit.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write("\n   <SCRIPT>\n\n\tvar modifyOV=true;\n\tvar helpredirect=false;\n\tfunction refreshWindowOnClose(){\n\tvar url = '#'\n\t\n\t");
// refreshWindowOnClose calls refreshOV only when the flag was true. This matches the emission of
// the refreshOV function itself below, so the call never refers to an unemitted function.
if(refreshOV) { 
      out.write("\n\t\t\tif(helpredirect)\n\t\t\t{\n\t\t\t\trefreshOV(url);\n\t\t\t}\n\t\t\telse\n\t\t\t{\n\t\t\t\tif(window.opener && modifyOV)\n\t\t\t\t{\n\t\t\t\t\trefreshOV(url);\n\t\t\t\t}\n\t\t\t\n\t\t\t}\n    ");
} 
      out.write("\n\t}\n\t\n   ");
if(refreshOV) { 
      // refreshOV first tries the Refresh frame inside the parent's ObjectView frame. If there is
      // no ObjectView, it asks the opener's ObjectView to refreshTV. In every case it then
      // navigates this window to url.
      out.write("\n      function refreshOV(url)\n      {\n         win = parent;\n         iman.debug(\"refreshOV called. win=parent parent.name=\"+parent.name);\n         if(win)\n         {\n            win = win.ObjectView;\n            if(win)\n            {\n               win = win.Refresh;\n               if(win)\n               {\n                  win.location = \"webacc?taskId=dev.Empty&merge=fw.OV.OVRefresh&refreshOV=true\";\n               }\n            }else{ // not in object view\n            \tif(window.opener){ //if we are not in a popup window and since we already know we are not in the tree view, then don't try to refreshOV at all.\n\t            \timan.debug(\"window.opener.top.name = \"+window.opener.parent.ObjectView.name);\n\t            \twin=window.opener.parent.ObjectView;\n\t            \twin.iman.debug(\"win..name=\"+win.name);\n\t            \twin.refreshTV(url);\n            \t}\n            \t\n            \t\n            }\n         }\n         window.location = url;\n      }\n   ");
} 
      out.write("\n\n      function pageInit()\n      {\n\t\t\t");
// The OK link with id okbutton is written only under the same suppressButtons test further down,
// so focus is requested only when the element exists.
if(!conduit.var("GeneralMsg.suppressButtons").equals("true")) { 
      out.write("\n            document.getElementById(\"okbutton\").focus();\n         ");
} 
      // goBackOrClose goes back in history when there is any history and closes the window
      // otherwise.
      out.write("\n      }\n\n      function goBackOrClose()\n      {\n\t      var len = \"history.l\" + \"ength\";\n         if(eval(len) != 0)\n         {\n            ");
if ( conduit.var("GeneralMsg.Mode").equals("error")
        &&  conduit.var("nextState").equals("initialState")) { 
      out.write("\n               window.location = '");
      // toScript is applied because DefaultUrl is placed inside a single-quoted JavaScript string.
      out.print( JSPConduit.toScript(conduit.var("DefaultUrl")));
      out.write("';\n            ");
} else { 
      out.write("\n               history.back();\n            ");
} 
      out.write("\n         }\n         else\n         {\n            window.close();\n         }\n      }\n\n\t");
// showDetails toggles the trace div between block and none. Both are emitted under the same
// errorDetails test, so the button always has its target.
if (conduit.def("errorDetails")) { 
      out.write("\n\t\tfunction showDetails()\n\t\t{\n\t\t\tvar e = document.getElementById(\"trace\");\n         if (e!=null)\n         {\n            if (e.style.display==\"block\")\n            {\n               e.style.display=\"none\";\n            }\n            else\n            {\n               e.style.display=\"block\";\n            }\n         }\n\t\t}\n\t");
} 
      // onLoad runs pageInit to focus OK. onunload runs refreshWindowOnClose, which does nothing
      // unless refreshOV was true.
      out.write("\n   </SCRIPT>\n</HEAD>\n\n<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" onLoad=\"pageInit();\" TOPMARGIN=\"10\" onunload=\"refreshWindowOnClose();\">\n    <form name=\"form\">\n        <div class=\"head4\">\n            ");
if (!conduit.var("GeneralMsg.Icon").equals("")) { 
      out.write("\n                <img height=\"32\" width=\"32\"\n                    src=\"");
      out.print( conduit.getUrl(conduit.var("GeneralMsg.Icon")) );
      out.write("\"\n                    alt=\"");
      out.print( conduit.var("GeneralMsg.Alt") );
      out.write("\"\n                    title=\"");
      out.print( conduit.var("GeneralMsg.Alt") );
      out.write("\"\n                    align=\"absmiddle\">");
 }
        // Modes other than error and fatal show the title in a plain heading. Error and fatal show
        // an error label followed by the title, as a link when Detail.Url was set.
        if ( !conduit.var("GeneralMsg.Mode").equals("error")
          && !conduit.var("GeneralMsg.Mode").equals("fatal") ) { 
      out.write(" <FONT class=\"head4\">");
 // The "complete" label appears only when the URL was defaulted in success mode, since that is the
 // only place Url.default is set to "true".
 if(conduit.var("GeneralMsg.Url.default").equals("true")) { 
      out.write(" <span class=\"typegold1\">");
      out.print( conduit.string("GeneralMsg.TitlebarComplete"));
      out.write("</span>\n                    ");
 } 
      out.write("\n                    ");
      out.print( JSPConduit.toDisplay( conduit.var("GeneralMsg.MsgTitle")));
      out.write("\n                    ");
// Any non-empty countWarning adds a link whose click shows the truncation message in an alert.
if ( ! conduit.var("GeneralMsg.countWarning").equals("") ) { 
      out.write("&nbsp;<A href=\"#\" onClick=\"alert('");
      out.print( JSPConduit.toDisplay(conduit.string("General.countTruncated")));
      out.write("')\" style=\"color: #03399; text-decoration: underline;\">");
      out.print( JSPConduit.toDisplay(conduit.string("General.countWarningLink")));
      out.write("</A>");
 } 
      out.write("\n\n                </FONT>\n            ");
 }
        else { 
      out.write(" <span class=\"typegold1\">");
 // The label depends on the title's length compared with "0" through conduit.gt. A title "Failed"
 // (length 6) selects GeneralMsg.Error, and an empty title selects ErrorNoTitle.
 if ( conduit.gt(JSPConduit.length(conduit.var("GeneralMsg.MsgTitle")),"0") ) {
                             out.print( conduit.string("GeneralMsg.Error")); }
                          else { out.print( conduit.string("GeneralMsg.ErrorNoTitle")); } 
      out.write("</span>\n                ");
 if ( ! conduit.var("GeneralMsg.Detail.Url").equals("") ) { 
      out.write("\n                    <a href=\"");
      out.print( conduit.var("GeneralMsg.Detail.Url") );
      out.write("\" class=\"errorlink\" target=\"errDetail\">");
      out.print( JSPConduit.toDisplay(conduit.var("GeneralMsg.MsgTitle")) );
      out.write("</a>\n                ");
 }
                   else
                   { 
      out.write("\n                    <span class=\"errorlink\">");
      out.print( JSPConduit.toDisplay(conduit.var("GeneralMsg.MsgTitle")));
      out.write("</span>\n                ");
 } 
 } 
      out.write("\n        </div>\n\n        <div>\n        <p class=\"marginleft3\">\n            ");
// The structured body is used when plain text or a list is defined. The bold text wrapped in B
// tags and the assembled list are passed to formatMessage as its two arguments, with the plain
// text as the pattern.
if ( conduit.def("GeneralMsg.MsgBodyPlainText")
          || conduit.def("GeneralMsg.UList")) { 
 conduit.set("GenMsg.BoldDisplay", JSPConduit.toDisplay(conduit.var("GeneralMsg.MsgBodyBoldText")));
                   conduit.set("GenMsg.BoldMsg", conduit.plus(conduit.plus("<B>",conduit.var("GenMsg.BoldDisplay")),"</B>"));
                   conduit.set("GenMsg.PlainMsg", JSPConduit.toDisplay(conduit.var("GeneralMsg.MsgBodyPlainText")));
                   // The list is built only when GeneralMsg.UList is defined. Otherwise
                   // GenMsg.UList keeps whatever value it already had.
                   if (conduit.def("GeneralMsg.UList")) {
                      conduit.set("GenMsg.UList", "<UL class=\"marginleft4\">");
                      out.write("\n\t\t\t\t\t");
                      out.print( conduit.listToArray(conduit.var("GeneralMsg.UList"), conduit.var("GeneralMsg.UListDelims"), "listItem"));
                      out.write("\n\t\t\t\t\t");
                      // idx is a conduit variable, compared with lte and advanced with inc. The
                      // loop runs from listItem.1 through listItem.count inclusive. For example, a
                      // count of 2 yields "<UL ...><li>first</li><li>second</li></UL>"; a count of
                      // 0 leaves just the UL tags.
                      conduit.set("idx", "1");
                      for (; conduit.lte( conduit.var("idx"), conduit.var("listItem.count")); conduit.inc("idx") ) {
                            conduit.set("GenMsg.UList", conduit.plus(conduit.plus(conduit.plus(conduit.var("GenMsg.UList"), "<li>"), conduit.var("listItem."+conduit.var("idx"))), "</li>"));
                      }
                      conduit.set("GenMsg.UList", conduit.plus(conduit.var("GenMsg.UList"), "</UL>"));
                   }
                   
      out.write("\n                ");
      out.print( JSPConduit.formatMessage(conduit.var("GenMsg.PlainMsg"), new String[] { conduit.var("GenMsg.BoldMsg"), conduit.var("GenMsg.UList") } ));
      out.write("\n            ");
} else { 
      // MsgBody is printed as-is only when iManRewriteURLs is "false"; otherwise it is HTML-encoded.
 String iManRewriteURLs = (String)request.getAttribute("iManRewriteURLs");
               if ((iManRewriteURLs != null) && (iManRewriteURLs.equalsIgnoreCase("false")))
               {
                 out.print( conduit.var("GeneralMsg.MsgBody")); 
                 // The attribute is removed once used, so anything later in the same request sees
                 // it absent and falls back to the encoded form.
                 request.removeAttribute("iManRewriteURLs");
               }
               else
                 out.print( JSPConduit.toDisplay(conduit.var("GeneralMsg.MsgBody")));
             
      out.write("\n            ");
 } 
// A second paragraph reuses the GenMsg.BoldDisplay, BoldMsg and PlainMsg variables. Overwriting
// them is harmless because the first paragraph has already been printed.
if (conduit.def("GeneralMsg.MsgBodyPlainText2")) { 
      out.write("\n               <br>\n               <br>\n                ");
 conduit.set("GenMsg.BoldDisplay", JSPConduit.toDisplay(conduit.var("GeneralMsg.MsgBodyBoldText2"))); 
                      conduit.set("GenMsg.BoldMsg", conduit.plus(conduit.plus("<B>",conduit.var("GenMsg.BoldDisplay")),"</B>")); 
                      conduit.set("GenMsg.PlainMsg",JSPConduit.toDisplay(conduit.var("GeneralMsg.MsgBodyPlainText2")));
                      
      out.write("\n                ");
      out.print( JSPConduit.formatMessage(conduit.var("GenMsg.PlainMsg"), new String[] { conduit.var("GenMsg.BoldMsg") } ));
      out.write("\n            ");
} 
// The details button and the hidden trace div go together. The trace text is passed through
// toDisplay before it is printed inside the code element.
if (conduit.def("errorDetails")) { 
      out.write("\n\t\t\t\t\t<br><br>\n\t\t\t\t\t<IMG type=image src=\"");
      out.print(conduit.getModulesUrl()
							+ "/dev/images/" + conduit.string("Button.Details.image"));
      out.write("\"\n\t\t\t\t\t\talt=\"");
      out.print( conduit.string("Button.Details.alt") );
      out.write("\"\n\t\t\t\t\t\ttitle=\"");
      out.print( conduit.string("Button.Details.alt") );
      out.write("\"\n                  style=\"cursor:hand\"\n\t\t\t\t\t\tid=\"btnDetails\"\n\t\t\t\t\t\tonClick=\"showDetails()\">\n\t\t\t\t\t<div id=\"trace\" style=\"display:none\">\n                  <!-- inner html goes here -->\n\n                  <table border=1><tr><td><code>");
      out.print( JSPConduit.toDisplay(conduit.var("errorDetails")));
      out.write("</code></td></tr></table><br>\n\t\t\t\t\t</div>\n\t\t\t");
} 
// A missing-cookie error overwrites GeneralMsg.MsgBody with the authentication explanation and
// prints it as an extra block. The body printed earlier is unaffected.
if ( conduit.var("Error.name").equals("Cookie.missing")) { 
      out.write("\n\t\t\t   <div>\n\t\t\t\t   <p class=\"marginleft3\">\n\n\t\t\t\t\t");
 conduit.set("GeneralMsg.MsgBody",
                  JSPConduit.formatMessage(conduit.string("AuthenticateFailed.SystemExplain"),
                                  new String [] {JSPConduit.toDisplay(conduit.var("AuthenticateFailed.NoCookie"))}));
               
      out.write("\n\n\t\t\t\t   ");
      out.print( JSPConduit.toDisplay(conduit.var("GeneralMsg.MsgBody")) );
      out.write("\n\t\t\t\t   <br><br>\n\t\t\t\t   ");
      out.print( conduit.string("AuthenticateFailed.PleaseTryAgain") );
      out.write("\n            </div>\n\t\t   ");
} 
      out.write("\n\n\t\t\t");
// The whole button bar, including the include, OK, repeat, modify and cancel, is left out when
// suppressButtons is "true".
if(!conduit.var("GeneralMsg.suppressButtons").equals("true")) { 
      out.write("\n\n         <div id=\"bar\" style=\"position;\">\n\t\t\t<BR>\n\t\t\t");
      JspRuntimeLibrary.include(request, response, "Bar_inc.jsp", out, true);
      out.write("\n\n\t\t\t");
      out.write("\n\t\t\t<a id=okbutton");
 // The OK link's behaviour is taken from the first matching case: CloseWindow, custom Javascript,
 // defaulted URL with refreshOV, go-back without target, then plain href. For example, success
 // mode with a repeatable BGI gives href="javascript:refreshOV('<DefaultUrl>');".
 if (conduit.var("GeneralMsg.CloseWindow").equals("true")) { 
      out.write(" href=\"#\" onClick=\"javascript: opener.location.href='");
      out.print( conduit.var("GeneralMsg.Url") );
      out.write("'; window.close();\"");
 } else if (! conduit.var("GeneralMsg.Javascript").equals("") ) { 
      out.write(" href=\"#\" onClick=\"");
      out.print( conduit.var("GeneralMsg.Javascript") );
      out.write(";window.location='");
      out.print( conduit.var("GeneralMsg.Url") );
      out.write("';\"");
 } else if ( conduit.var("GeneralMsg.Url.default").equals("true") && refreshOV) { 
      out.write(" href=\"javascript:refreshOV('");
      out.print( conduit.var("GeneralMsg.Url") );
      out.write("');\" ");
      out.print( conduit.var("target"));
 } else if ( conduit.var("GeneralMsg.Url").equals("Javascript:goBackOrClose();") &&
            		  conduit.var("target").equals("") ) { 
      out.write(" href=\"");
      out.print( conduit.var("GeneralMsg.Url"));
      // The appended statement clears modifyOV. refreshWindowOnClose checks modifyOV before
      // refreshing through window.opener.
      out.write("modifyOV=false;\" ");
      out.print( conduit.var("target"));
 } else { 
      out.write(" href=\"");
      out.print( conduit.var("GeneralMsg.Url") );
      out.write('"');
      out.print( conduit.var("target"));
 }
               
      out.write("><IMG alt=\"");
      out.print( conduit.string("Button.OK.alt") );
      out.write("\" title=\"");
      out.print( conduit.string("Button.OK.alt") );
      out.write("\" src=\"");
      out.print( conduit.getModulesUrl()
                           + "/dev/images/" + conduit.string("Button.OK.image") );
      out.write("\" border=0></a>");
 // The repeat button needs both a defaulted success URL and showRepeat. Its click sets
 // helpredirect, so the unload handler calls refreshOV even without an opener.
 if ( conduit.var("GeneralMsg.Url.default").equals("true") && showRepeat ) { 
      out.write("&nbsp;<a href=\"#\" onclick=\"helpredirect=true;window.location='webacc?realTaskId=");
      out.print(conduit.var("taskId"));
      out.write("&taskId=fw.HandleRepeatTask'\"><IMG alt=\"");
      out.print( conduit.string("Button.RepeatTask.alt") );
      out.write("\" title=\"");
      out.print( conduit.string("Button.RepeatTask.alt") );
      out.write("\" src=\"");
      out.print( conduit.getModulesUrl()
                           + "/dev/images/" + conduit.string("Button.RepeatTask.image") );
      out.write("\" border=0></a>");
 } 
                
               // The modify button is offered only when requested and when there is no BGI or its
               // gadget assignment has no job assignment. An empty or missing ModifyObjectTaskId
               // falls back to fw.ModifyObject.
               if (    conduit.var("GeneralMsg.ShowModifyObject").equals("true")
             		  && (bgi == null || bgi.getGadgetAssignment().getJobAssignment() == null)) {
                  // look for a "ModifyObjectTaskId" string var that may specify an
                  // alternate modify action handler service to the default fw.ModifyObject
                  // modal dialog.

                 String taskId = conduit.var("GeneralMsg.ModifyObjectTaskId");
                 if (taskId == null || taskId.length() == 0)
                 {
                    taskId = "fw.ModifyObject";
                 }
            	 // When refreshOV is on, the modify URL goes through refreshOV with modifyOV
            	 // cleared first. Otherwise it is a plain link to the same URL.
            	 if(refreshOV) { 
      out.write("&nbsp;<a href=\"#\" onclick=\"modifyOV=false;refreshOV('frameservice?eDir$target=");
      out.print( JSPConduit.urlEncode(conduit.var("GeneralMsg.ModifyObjectName")));
      out.write("&NPService=fw.LaunchService&NPAction=Delegate&delegate=");
      out.print( taskId);
      out.write("&launcher=");
      out.print( conduit.var("launcherId"));
      out.write("&lifecycle=Recreate'); \"><IMG alt=\"");
      out.print( conduit.string("Button.Modify.alt") );
      out.write("\" title=\"");
      out.print( conduit.string("Button.Modify.alt") );
      out.write("\" src=\"");
      out.print( conduit.getModulesUrl()
                           + "/dev/images/" + conduit.string("Button.Modify.image") );
      out.write("\" border=0></a>");
 } else { 
      out.write("&nbsp;<a href=\"frameservice?eDir$target=");
      out.print(JSPConduit.urlEncode(conduit.var("GeneralMsg.ModifyObjectName")));
      out.write("&NPService=fw.LaunchService&NPAction=Delegate&delegate=");
      out.print( taskId);
      out.write("&launcher=");
      out.print( conduit.var("launcherId"));
      out.write("&lifecycle=Recreate\"><IMG alt=\"");
      out.print( conduit.string("Button.Modify.alt") );
      out.write("\" title=\"");
      out.print( conduit.string("Button.Modify.alt") );
      out.write("\" src=\"");
      out.print( conduit.getModulesUrl()
                           + "/dev/images/" + conduit.string("Button.Modify.image") );
      out.write("\" border=0></a>");

            	 }
               }
                
               // Cancel comes from the shared fragment included inline after the other buttons.
               if ( conduit.var("GeneralMsg.ShowCancelButton").equals("true") ) {
            	   out.write(' ');
              	   JspRuntimeLibrary.include(request, response, conduit.getPath("dev/Cancel_inc.jsp"), out, true);
               }
                
      out.write("\n         <BR>\n\t\t</div>\n\n      ");
 } 
      out.write("\n\t</div>\n    </form>\n</BODY></HTML>\n");
    } catch (Throwable t) {
      // SkipPageException ends the page without error handling. Any other Throwable discards the
      // buffered output, if the writer exists and is buffered, before the page context handles it.
      if (!(t instanceof SkipPageException)) {
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Releasing in finally returns the page context even when handling the exception throws.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}

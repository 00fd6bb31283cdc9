/*
 * Renders an HTML form for setting a sender address and two outgoing mail servers (a primary and
 * an optional secondary), each with a user name and password, and posts it back to "webacc".
 * _jspInit creates one tag handler pool per tag and attribute combination. _jspService then writes
 * the page top to bottom, handing each custom tag to a private _jspx_meth_ helper that borrows a
 * handler, runs it and returns it to its pool. A true result from a helper means the tag ended the
 * page, so _jspService returns at once. Request attributes set before this page runs fill the
 * fields and pick which status rows appear, and _jspDestroy releases the pools.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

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

/**
 * Implementing JspSourceDependent lets the container ask getDependants for the tag library
 * descriptors whose changes affect this page.
 */
public final class EmailConfigTask_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Holds the three descriptor paths this page's tags come from; it is filled once in the static
   * block and shared by every instance.
   */
  private static java.util.Vector _jspx_dependants;

  static {
    // The capacity of 3 matches the three adds below, so the Vector never grows.
    _jspx_dependants = new java.util.Vector(3);
    _jspx_dependants.add("/WEB-INF/iman.tld");
    _jspx_dependants.add("/WEB-INF/c.tld");
    _jspx_dependants.add("/WEB-INF/x.tld");
  }

  /**
   * Pools are keyed by tag and attribute set, so one pool can serve several tags: both stringtable
   * tags share this pool, both c:out tags share the next, the six iman:string tags share the
   * string pool and both buttons share the button pool.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_stringtable_bundle_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_out_value_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_eMFrameScripts_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_string_key_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_bar_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_button_onClick_key_nobody;

  /**
   * Returns the static Vector itself rather than a copy, so callers see the same list each time.
   */
  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Escapes the five characters that could end an HTML attribute value or start markup, so request
   * data can sit inside value="..." or between tags. A null argument becomes the four letters
   * "null" through String.valueOf, so a missing attribute shows up as that text in the field. The
   * buffer starts at the input length and grows when entities expand; for example, "a<b" (3 chars)
   * becomes "a&lt;b" (6 chars).
   */
  private static String htmlEscape(Object value) {
    String s = String.valueOf(value);
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      switch (c) {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        // Escaping the single quote as well lets the result sit inside single-quoted attributes,
        // not only double-quoted ones.
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }

  /**
   * The container calls this before the first request. Every helper below calls get and reuse on
   * these fields, so they must all be set here.
   */
  public void _jspInit() {
    _jspx_tagPool_iman_stringtable_bundle_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_out_value_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_eMFrameScripts_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_string_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_bar_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_button_onClick_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Each pool was created in _jspInit and is released exactly once here; no helper may run after
   * this point.
   */
  public void _jspDestroy() {
    _jspx_tagPool_iman_stringtable_bundle_nobody.release();
    _jspx_tagPool_c_out_value_nobody.release();
    _jspx_tagPool_iman_eMFrameScripts_nobody.release();
    _jspx_tagPool_iman_string_key_nobody.release();
    _jspx_tagPool_iman_bar_nobody.release();
    _jspx_tagPool_iman_button_onClick_key_nobody.release();
  }

  /**
   * Handles one request by writing the whole page into the page context's writer. Each tag helper
   * can end the page early by returning true, and the finally block releases the page context on
   * every path, including those early returns.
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
      // The content type is set before getPageContext creates the writer, so the page is written
      // as UTF-8. The call then asks for no error page URL, a session, an 8192-character buffer
      // and automatic flushing.
      response.setContentType("text/html;charset=utf-8");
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
      
	// The conduit comes from the request, and the two bundle names are given to it before any
	// conduit.string lookup further down.
	JSPConduit conduit = JSPConduit.getJSPConduit(request);
	conduit.stringTable("DevResources");
	conduit.stringTable("FwResources");
	

      out.write('\n');
      out.write('\n');
      out.write('\n');
      out.write('\n');
      out.write('\n');
      out.write('\n');
      // Returning here skips everything after the tag, but the finally block still releases the
      // page context.
      if (_jspx_meth_iman_stringtable_0(_jspx_page_context))
        return;
      out.write('\n');
      if (_jspx_meth_iman_stringtable_1(_jspx_page_context))
        return;
      // The c:out result is placed in front of a fixed path. For example, a ContextPath of "/ctx"
      // gives href="/ctx/portal/modules/dev/css/hf_style.css".
      out.write("\n\n<HTML>\n<HEAD>\n   <LINK rel=\"stylesheet\" href=\"");
      if (_jspx_meth_c_out_0(_jspx_page_context))
        return;
      out.write("/portal/modules/dev/css/hf_style.css\">\n   ");
      if (_jspx_meth_iman_eMFrameScripts_0(_jspx_page_context))
        return;
      // onExit goes back through the launch service using the GI_ID value as returnID. The OK
      // button calls onApplyAndExit, which submits SMTPServerForm only when checkEmailConfigInput
      // returns true.
      out.write("\n\n      <SCRIPT>\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function onExit()\n   {\n      window.location = \"webacc?NPService=fw.LaunchService&NPAction=Return&returnID=");
      if (_jspx_meth_c_out_1(_jspx_page_context))
        return;
      // Each localized message is written raw between the double quotes of a script alert call, so
      // its text becomes part of a JavaScript string literal.
      out.write("\";\n   }\n\n   function onApplyAndExit()\n   {\n      var form = document.SMTPServerForm;\n      if(checkEmailConfigInput()){\n\t      form.submit();\n      }\n   }\n   \n   function checkEmailConfigInput(){\n   \n   \t\tvar strSenderAddressInput = document.forms[0].SenderAddr.value;\n\t   \tvar primarySMTPServerInput = document.forms[0].server1.value;\n\t   \tvar primaryUserInput = document.forms[0].user1.value;\n   \t\tvar primaryPasswordInput = document.forms[0].password1.value;\n\t   \tvar secondarySMTPServerInput = document.forms[0].server2.value;\n   \t\tvar secondaryUserInput = document.forms[0].user2.value;\n\t   \tvar secondaryPasswordInput = document.forms[0].password2.value;\n   \t\n   \t\tif ((null == strSenderAddressInput) || (0 == strSenderAddressInput.length)){\n        \t alert(\"");
      if (_jspx_meth_iman_string_0(_jspx_page_context))
        return;
      out.write("\");\n           \t return false;\n    \t}\n\t   \tif ((null == primarySMTPServerInput) || (0 == primarySMTPServerInput.length)){\n\t\t\t alert(\"");
      if (_jspx_meth_iman_string_1(_jspx_page_context))
        return;
      out.write("\");\n        \t return false;\n\t    }\n\t\t\n    \tif(!validateEmailAddress(strSenderAddressInput)){\n\t    \t alert(\"");
      if (_jspx_meth_iman_string_2(_jspx_page_context))
        return;
      // validateSecondaryConfigInputs returns true at once when the secondary server, user and
      // password are all empty. Any other combination goes on to the field-by-field checks that
      // follow.
      out.write("\");\n   \t\t\treturn false;\n\t   \t}\n   \t\tif(!validateSecondaryConfigInputs(secondarySMTPServerInput,secondaryUserInput,secondaryPasswordInput)){\n   \t\t\treturn false;\n\t   \t}\n   \t\treturn true;\n   }\n   \n   function validateSecondaryConfigInputs(secServer,secUserName,secPassword){\n   \n   \t\tif((secUserName == null ||secUserName.length == 0) \n\t   \t\t   &&(secPassword == null ||secPassword.length == 0)\n\t   \t\t   &&(secServer == null || secServer == \"\")){\n   \t\t   \t\treturn true;\n   \t\t}\n   \t\tif(secServer != \"\" || secServer != null){\n   \t\t\t\tif(secUserName == null ||secUserName.length == 0){\n\t\t\t       alert(\"");
      if (_jspx_meth_iman_string_3(_jspx_page_context))
        return;
      out.write("\");   \t\t    \t\t\n\t\t\t\t\treturn false;   \n   \t    \t\t}\n   \t        \tif(secPassword == null ||secPassword.length == 0){\n\t\t\t       alert(\"");
      if (_jspx_meth_iman_string_4(_jspx_page_context))
        return;
      out.write("\");\t\t\t       \t\n\t\t\t\t\treturn false;   \n\t\t\t\t}\n\t\t}\n\t\tif((secServer == null || secServer == \"\")\n\t    \t   && ((secUserName != \"\" || secUserName != null)\n\t       \t\t|| (secPassword != \"\" || secPassword != null))){\n\t\t       alert(\"");
      if (_jspx_meth_iman_string_5(_jspx_page_context))
        return;
      out.write("\");\n\t\t\t\treturn false;       \n\t\t}\n\treturn true;\n   }\n   \n   function validateEmailAddress(email) {\n\n\t\tvar at=\"@\"\n\t\tvar dot=\".\"\n\t\tvar lat=email.indexOf(at)\n\t\tvar lemail=email.length\n\t\tvar ldot=email.indexOf(dot)\n\t\tvar msg = \"\";\n\t\tif (email.indexOf(at)==-1){\n\t\t   return false\n\t\t}\n\n\t\tif (email.indexOf(at)==-1 || email.indexOf(at)==0 || email.indexOf(at)==lemail){\n\t\t   return false\n\t\t}\n\n\t\tif (email.indexOf(dot)==-1 || email.indexOf(dot)==0 || email.indexOf(dot)==lemail){\n\t\t    return false\n\t\t}\n\n\t\t if (email.indexOf(at,(lat+1))!=-1){\n\t\t    return false\n\t\t }\n\n\t\t if (email.substring(lat-1,lat)==dot || email.substring(lat+1,lat+2)==dot){\n\t\t    return false\n\t\t }\n\n\t\t if (email.indexOf(dot,(lat+2))==-1){\n\t\t    return false\n\t\t }\n\t\t\n\t\t if (email.indexOf(\" \")!=-1){\n\t\t    return false\n\t\t }\n\t\t \n\t\t if (email.indexOf(\"..\") >=0) {\n\t\t\treturn false;\n\t\t }\n\t\t if (email.lastIndexOf(\".\") == email.length -1) {\n\t\t\treturn false;\n         }\n\n \t\t return true;\n\t}\n   \n\n   </SCRIPT>\n   </HEAD>\n   <BODY>\n      ");

         // The task id is sent back in a hidden field, so the POST carries the same id this
         // request received.
         String taskId = (String)request.getAttribute("taskId");
      
      out.write("\n      <FORM name=\"SMTPServerForm\" method=\"POST\" action=\"webacc\">\n        <input type=\"hidden\" name=\"taskId\" value=\"");
      out.print(htmlEscape(taskId));
      // The fixed value 2 matches the two server, user and password field groups below, numbered 1
      // and 2.
      out.write("\" />\n        <input type=\"hidden\" name=\"NumSMTPServers\" value=\"2\" />\n         ");

        // These TaskHeader values are set on the conduit before the include below, which runs
        // within this same request. The title text passes through toHTML, while the other four are
        // fixed strings.
        conduit.set("TaskHeader.title", JSPConduit.toHTML(conduit.string("Email.SMTPConfigHeader")));
        conduit.set("TaskHeader.iconUrl", "dev/bullet_default_16.gif");
	conduit.set("TaskHeader.helpFile", "base/mailserverconfiguration.html");
	conduit.set("TaskHeader.HelpWindowWidth", "500");
	conduit.set("TaskHeader.HelpWindowHeight", "500");
	
      out.write("\n         ");
      // With flush set to true, everything written so far is sent before the included header runs.
      // After this, the catch block's clearBuffer can discard only output written later.
      JspRuntimeLibrary.include(request, response, conduit.getPath("dev/TaskHeader_inc.jsp"), out, true);
      out.write("\n         <div class=\"formdescriptextml0\"  style=\"width: 70%\">");
      out.print(JSPConduit.toHTML(conduit.string("Email.SMTPConfigInstructions")));
      out.write("</div>\n         <div class=\"margintop3\">\n             ");

              // Only whether SETTINGS_APPLIED is present matters here; its value is never read.
              if (request.getAttribute("SETTINGS_APPLIED") != null) {
              
              out.write("\n                 <tr style=\"background-color: #efeee9\">\n                      <td colspan=\"2\">");
      out.print(JSPConduit.toHTML(conduit.string("Email.SMTPNewSettinsSaved")));
      out.write("</td>\n                 </tr>\n                 ");

                 }
                 
      out.write("\n             ");

                 // The ERROR attribute may hold any object. htmlEscape converts it with
                 // String.valueOf before escaping it.
                 if (request.getAttribute("ERROR") != null) {
                 
      out.write("\n                 <tr style=\"background-color: #efeee9\">\n                      <td colspan=\"2\">");
      out.print( htmlEscape(request.getAttribute("ERROR")));
      out.write("</td>\n                 </tr>\n                 ");

                 }
                 
      out.write("\n            <div class=\"tablesubhead1\"  style=\"width: 94%; margin-top: 1em\">");
      out.print(JSPConduit.toHTML(conduit.string("Email.SMTPConfigSubHeader")));
      out.write("</div>\n            <table border=\"0\" cellspacing=\"0\" cellpadding=\"3\" style=\"white-space: nowrap\">\n                    <tr>\n                        <td class=\"smalltext\" align=\"right\">");
      out.print(JSPConduit.toHTML(conduit.string("Email.SMTPSenderAddress")));
      out.write("</td>\n                        <td class=\"smalltext\">\n                            <input type=\"text\" name=\"SenderAddr\" size=\"30\" value=\"");
      // The sender field is filled from the attribute "Email.SMTPSender" but posts under the name
      // SenderAddr. The server, user and password fields read attributes with the same names they
      // post under.
      out.print( htmlEscape(request.getAttribute("Email.SMTPSender")));
      out.write("\" />\n                        </td>\n                    </tr>\n                    <tr>\n                        <td class=\"smalltext\" colspan=\"2\"><img src=\"/nps/portal/modules/fw/images/1px_spacer.gif\" alt=\"\" height=\"15\" width=\"15\" border=\"0\"></td>\n                    </tr>\n\n                    <tr>\n                        <td class=\"smalltext\" align=\"right\">");
      out.print(JSPConduit.toHTML(conduit.string("Email.SMTPPrimary")));
      out.write("</td>\n                        <td class=\"smalltext\"><input type=\"text\" name=\"server1\" size=\"30\" value=\"");
      out.print( htmlEscape(request.getAttribute("server1")));
      out.write("\"><span class=\"textblue1\"> (smtp.mailhost.example)</span></td>\n                    </tr>\n                    <tr>\n                        <td class=\"smalltext\" align=\"right\">");
      out.print(JSPConduit.toHTML(conduit.string("Email.SMTPUsername")));
      out.write("</td>\n                        <td class=\"smalltext\"><input type=\"text\" name=\"user1\" size=\"30\" value=\"");
      out.print( htmlEscape(request.getAttribute("user1")));
      out.write("\"></td>\n                    </tr>\n                    <tr>\n                        <td class=\"smalltext\" align=\"right\">");
      out.print(JSPConduit.toHTML(conduit.string("Email.SMTPPassword")));
      out.write("</td>\n                        <td class=\"smalltext\"><input type=\"password\" name=\"password1\" size=\"30\" value=\"");
      out.print( htmlEscape(request.getAttribute("password1")));
      out.write("\" ></td>\n                    </tr>\n                    <tr>\n                        <td class=\"smalltext\" colspan=\"2\"><img src=\"/nps/portal/modules/fw/images/1px_spacer.gif\" alt=\"\" height=\"15\" width=\"15\" border=\"0\"></td>\n                    </tr>\n                    <tr>\n                        <td class=\"smalltext\" align=\"right\">");
      out.print(JSPConduit.toHTML(conduit.string("Email.SMTPSecondary")));
      // The secondary server is marked optional, which matches the script accepting all three
      // secondary fields empty.
      out.write("</td>\n                        <td class=\"smalltext\"><input type=\"text\" name=\"server2\" size=\"30\" value=\"");
      out.print( htmlEscape(request.getAttribute("server2")));
      out.write("\"><span class=\"textblue1\"> ");
      out.print(JSPConduit.toHTML(conduit.string("Email.SMTPOptional")));
      out.write("</span></td>\n                    </tr>\n                    <tr>\n                        <td class=\"smalltext\" align=\"right\">");
      out.print(JSPConduit.toHTML(conduit.string("Email.SMTPUsername")));
      out.write("</td>\n                        <td class=\"smalltext\"><input type=\"text\" name=\"user2\" size=\"30\" value=\"");
      out.print( htmlEscape(request.getAttribute("user2")));
      out.write("\"></td>\n                    </tr>\n\t\t\t    \t<tr>\n\t\t\t\t    \t<td class=\"smalltext\" align=\"right\">");
      out.print(JSPConduit.toHTML(conduit.string("Email.SMTPPassword")));
      out.write("</td>\n\t\t\t\t\t    <td class=\"smalltext\"><input type=\"password\" name=\"password2\" size=\"30\" value=\"");
      out.print( htmlEscape(request.getAttribute("password2")));
      out.write("\" ></td>\n\t\t    \t\t</tr>\n\t    \t\t</table>\n\n         ");
      // The bar tag is written just above the button row and takes no attributes.
      if (_jspx_meth_iman_bar_0(_jspx_page_context))
        return;
      out.write("\n         <div id=\"buttondiv\" style=\"display: block\">\n            ");
      // OK runs the script validation and submits only when it passes. Cancel, in the next helper,
      // navigates away without submitting.
      if (_jspx_meth_iman_button_0(_jspx_page_context))
        return;
      out.write("\n            ");
      if (_jspx_meth_iman_button_1(_jspx_page_context))
        return;
      out.write("\n         </div>\n    </FORM>\n   </BODY>\n</HTML>\n");
    } catch (Throwable t) {
      // SkipPageException means the page was stopped on purpose, so it is dropped quietly. Any
      // other Throwable discards unsent buffered output and goes to handlePageException.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // clearBuffer is called only when the writer has a buffer, since an unbuffered writer has
        // nothing to clear.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Releasing the page context here covers normal completion, early returns after SKIP_PAGE
      // and exceptions alike.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Borrows a stringtable handler, gives it this page context and no parent because it is a
   * top-level tag, and names the FwResources bundle. The doStartTag result is unused because the
   * tag has no body. If doEndTag returns SKIP_PAGE, the method returns true before reuse, so that
   * handler is not given back to the pool.
   */
  private boolean _jspx_meth_iman_stringtable_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:stringtable
    com.novell.emframe.tags.iManStringtableTag _jspx_th_iman_stringtable_0 = (com.novell.emframe.tags.iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle_nobody.get(com.novell.emframe.tags.iManStringtableTag.class);
    _jspx_th_iman_stringtable_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_stringtable_0.setParent(null);
    _jspx_th_iman_stringtable_0.setBundle("FwResources");
    int _jspx_eval_iman_stringtable_0 = _jspx_th_iman_stringtable_0.doStartTag();
    if (_jspx_th_iman_stringtable_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_stringtable_bundle_nobody.reuse(_jspx_th_iman_stringtable_0);
    return false;
  }

  /**
   * This does the same as the previous helper for DevResources. The tags run FwResources first and
   * then DevResources, the reverse of the conduit.stringTable calls at the top of _jspService.
   */
  private boolean _jspx_meth_iman_stringtable_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:stringtable
    com.novell.emframe.tags.iManStringtableTag _jspx_th_iman_stringtable_1 = (com.novell.emframe.tags.iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle_nobody.get(com.novell.emframe.tags.iManStringtableTag.class);
    _jspx_th_iman_stringtable_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_stringtable_1.setParent(null);
    _jspx_th_iman_stringtable_1.setBundle("DevResources");
    int _jspx_eval_iman_stringtable_1 = _jspx_th_iman_stringtable_1.doStartTag();
    if (_jspx_th_iman_stringtable_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_stringtable_bundle_nobody.reuse(_jspx_th_iman_stringtable_1);
    return false;
  }

  /**
   * JSTL's c:out evaluates ${ContextPath} against page, request, session and application
   * attributes in turn. It escapes XML characters by default before writing.
   */
  private boolean _jspx_meth_c_out_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_0 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_0.setPageContext(_jspx_page_context);
    _jspx_th_c_out_0.setParent(null);
    _jspx_th_c_out_0.setValue("${ContextPath}");
    int _jspx_eval_c_out_0 = _jspx_th_c_out_0.doStartTag();
    if (_jspx_th_c_out_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_0);
    return false;
  }

  private boolean _jspx_meth_iman_eMFrameScripts_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:eMFrameScripts
    com.novell.emframe.tags.iManeMFrameScriptsTag _jspx_th_iman_eMFrameScripts_0 = (com.novell.emframe.tags.iManeMFrameScriptsTag) _jspx_tagPool_iman_eMFrameScripts_nobody.get(com.novell.emframe.tags.iManeMFrameScriptsTag.class);
    _jspx_th_iman_eMFrameScripts_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_eMFrameScripts_0.setParent(null);
    int _jspx_eval_iman_eMFrameScripts_0 = _jspx_th_iman_eMFrameScripts_0.doStartTag();
    if (_jspx_th_iman_eMFrameScripts_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_eMFrameScripts_nobody.reuse(_jspx_th_iman_eMFrameScripts_0);
    return false;
  }

  /**
   * The GI_ID value ends up inside a JavaScript string that forms part of the returnID query
   * parameter in onExit.
   */
  private boolean _jspx_meth_c_out_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_1 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_1.setPageContext(_jspx_page_context);
    _jspx_th_c_out_1.setParent(null);
    _jspx_th_c_out_1.setValue("${GI_ID}");
    int _jspx_eval_c_out_1 = _jspx_th_c_out_1.doStartTag();
    if (_jspx_th_c_out_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_1);
    return false;
  }

  /**
   * Each iman:string helper from here through _jspx_meth_iman_string_5 differs only in its key.
   * Each writes the looked-up text in place and follows the same pool, SKIP_PAGE and reuse steps.
   */
  private boolean _jspx_meth_iman_string_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_0 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_0.setParent(null);
    // This message is shown when the sender address field is empty.
    _jspx_th_iman_string_0.setKey("Email.SMTPSenderAddressEmptyField");
    int _jspx_eval_iman_string_0 = _jspx_th_iman_string_0.doStartTag();
    if (_jspx_th_iman_string_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_0);
    return false;
  }

  private boolean _jspx_meth_iman_string_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_1 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_1.setParent(null);
    // This message is shown when the primary server field is empty.
    _jspx_th_iman_string_1.setKey("Email.SMTPPrimaryEmptyField");
    int _jspx_eval_iman_string_1 = _jspx_th_iman_string_1.doStartTag();
    if (_jspx_th_iman_string_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_1);
    return false;
  }

  private boolean _jspx_meth_iman_string_2(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_2 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_2.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_2.setParent(null);
    // This message is shown when validateEmailAddress rejects the sender address.
    _jspx_th_iman_string_2.setKey("Email.SMTPSenderAddressInvalid");
    int _jspx_eval_iman_string_2 = _jspx_th_iman_string_2.doStartTag();
    if (_jspx_th_iman_string_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_2);
    return false;
  }

  private boolean _jspx_meth_iman_string_3(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_3 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_3.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_3.setParent(null);
    // This message is shown when secondary fields are filled but the secondary user name is empty.
    _jspx_th_iman_string_3.setKey("Email.SMTPSecondaryUserNameRequired");
    int _jspx_eval_iman_string_3 = _jspx_th_iman_string_3.doStartTag();
    if (_jspx_th_iman_string_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_3);
    return false;
  }

  private boolean _jspx_meth_iman_string_4(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_4 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_4.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_4.setParent(null);
    // This message is shown when the secondary password is empty.
    _jspx_th_iman_string_4.setKey("Email.SMTPSecondaryPasswordRequired");
    int _jspx_eval_iman_string_4 = _jspx_th_iman_string_4.doStartTag();
    if (_jspx_th_iman_string_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_4);
    return false;
  }

  private boolean _jspx_meth_iman_string_5(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_5 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_5.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_5.setParent(null);
    // This message is the last alert in validateSecondaryConfigInputs and is keyed to a missing
    // secondary server.
    _jspx_th_iman_string_5.setKey("Email.SMTPSecondaryRequired");
    int _jspx_eval_iman_string_5 = _jspx_th_iman_string_5.doStartTag();
    if (_jspx_th_iman_string_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_5);
    return false;
  }

  /**
   * The bar tag has no attributes, so it uses the pool for the attribute-free bar tag.
   */
  private boolean _jspx_meth_iman_bar_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:bar
    com.novell.emframe.tags.iManBarTag _jspx_th_iman_bar_0 = (com.novell.emframe.tags.iManBarTag) _jspx_tagPool_iman_bar_nobody.get(com.novell.emframe.tags.iManBarTag.class);
    _jspx_th_iman_bar_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_bar_0.setParent(null);
    int _jspx_eval_iman_bar_0 = _jspx_th_iman_bar_0.doStartTag();
    if (_jspx_th_iman_bar_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_bar_nobody.reuse(_jspx_th_iman_bar_0);
    return false;
  }

  /**
   * The button label comes from the key "OK", and clicking it runs the script validation before
   * submitting.
   */
  private boolean _jspx_meth_iman_button_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:button
    com.novell.emframe.tags.iManButtonTag _jspx_th_iman_button_0 = (com.novell.emframe.tags.iManButtonTag) _jspx_tagPool_iman_button_onClick_key_nobody.get(com.novell.emframe.tags.iManButtonTag.class);
    _jspx_th_iman_button_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_button_0.setParent(null);
    _jspx_th_iman_button_0.setKey("OK");
    _jspx_th_iman_button_0.setOnClick("onApplyAndExit();");
    int _jspx_eval_iman_button_0 = _jspx_th_iman_button_0.doStartTag();
    if (_jspx_th_iman_button_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_button_onClick_key_nobody.reuse(_jspx_th_iman_button_0);
    return false;
  }

  /**
   * The button label comes from the key "Cancel". Its onExit handler leaves the page without
   * submitting the form, so nothing typed is sent.
   */
  private boolean _jspx_meth_iman_button_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:button
    com.novell.emframe.tags.iManButtonTag _jspx_th_iman_button_1 = (com.novell.emframe.tags.iManButtonTag) _jspx_tagPool_iman_button_onClick_key_nobody.get(com.novell.emframe.tags.iManButtonTag.class);
    _jspx_th_iman_button_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_button_1.setParent(null);
    _jspx_th_iman_button_1.setKey("Cancel");
    _jspx_th_iman_button_1.setOnClick("onExit();");
    int _jspx_eval_iman_button_1 = _jspx_th_iman_button_1.doStartTag();
    if (_jspx_th_iman_button_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_button_onClick_key_nobody.reuse(_jspx_th_iman_button_1);
    return false;
  }
}

/*
 * Renders an HTML form for creating an alias. It writes UTF-8 HTML built from localized strings,
 * conduit variables and included fragments, and posts to webacc with nextState doCreateAlias. A
 * single JSPConduit carries settings for the task header and for two object selectors. Each group
 * of settings is stored just before its include, and the second selector's OS values overwrite the
 * first's. On load, client script fills the context field from the request's single target unless
 * OS.ReturningToAnchor is "true". Before the post, the script blocks submission while a required
 * field is empty. Failures other than SkipPageException discard unflushed output and go to the
 * page context's exception handling.
 */
package org.apache.jsp.portal.modules.base.skins.default_.devices.default_;

import com.novell.emframe.dev.eMFrameUtils;
import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.SkipPageException;

public final class CrtAlias_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {


  private static java.util.Vector _jspx_includes;


  public java.util.List getDependants() {
    return _jspx_includes;
  }

  /**
   * Escapes & < > " and ' so that a value cannot break out of its attribute. Example: O'Neil
   * becomes O&#39;Neil. Null comes back as null.
   */
  private static String escapeAttribute(String s) {
    if (s == null) return null;
    // The buffer is sized to the input and grows per entity. For example, "a<b" (3 chars) becomes
    // "a&lt;b" (6 chars).
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char ch = s.charAt(i);
      // Characters are handled one at a time, so an input "&amp;" is escaped again to "&amp;amp;".
      switch (ch) {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(ch);
      }
    }
    return sb.toString();
  }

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
    javax.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      // The charset is fixed before the page context supplies its writer, so all output below is
      // written as UTF-8.
      response.setContentType("text/html;charset=utf-8");
      // The page context uses no error page URL, needs a session, and has an 8192-character
      // auto-flushing buffer. On error, only output not yet flushed can be cleared.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write('\n');

   // Three resource tables are named before any string lookup on the conduit below.
   JSPConduit c = JSPConduit.getJSPConduit(request);
   c.stringTable("DevResources");
   c.stringTable("BaseResources");
   c.stringTable("FwResources");

      out.write("\n\n<HTML>\n<HEAD>\n<TITLE>");
      out.print(c.string("CreateUser.CreateUserTitle"));
      out.write("</TITLE>\n<LINK href=\"");
      out.print(c.getModulesUrl());
      out.write("/dev/css/hf_style.css\" rel=\"styleSheet\" type=\"text/css\">\n");
      // Includes flush first (flush=true), so markup before each include is already sent and
      // cannot be cleared by the catch block.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath( "dev/eMFrameScripts_inc.jsp" ), out, true);
      out.write('\n');
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath( "dev/OSScripts_inc.jsp" ), out, true);
      // Validation checks the object, then the context, then the alias name, which differs from
      // the on-screen order (name, object, context). With all three fields empty, only the
      // invalid-object message appears. A false return cancels the post.
      out.write("\n<script language=\"JavaScript\">\n\n   function addOption(controlName, result)\n   {\n      alert(\"result = \" + result);\n   }\n\n   function checkCreateAliasNullInput()\n   {\n      var strObjectInput = document.CreateAliasForm.CreateAliasObject.value;\n      var strAliasNameInput = document.CreateAliasForm.CreateAliasName.value;\n      var strContainerInput = document.CreateAliasForm.CreateAliasContext.value;\n\n      if ((null == strObjectInput) || (0 == strObjectInput.length))\n      {\n         alert(\"");
      out.print(c.string("CreateAlias.InvalidObject"));
      out.write("\");\n         return false;\n      }\n      if ((null == strContainerInput) || (0 == strContainerInput.length))\n      {\n         alert(\"");
      out.print(c.string("CreateUser.InvalidContext"));
      out.write("\");\n         return false;\n      }\n      if ((null == strAliasNameInput) || (0 == strAliasNameInput.length))\n      {\n         alert(\"");
      out.print(c.string("CreateAlias.InvalidAliasName"));
      out.write("\");\n         return false;\n      }\n      return true;\n   }\n\n\n   function setFocusToFormElement()\n   {\n      // added for Object View\n      if (\"");
      // OS.ReturningToAnchor and the single target go through JSPConduit.toScript because both
      // land inside double-quoted script strings. When the variable is not "true", the context
      // field is prefilled from eMFrameUtils.getSingleTarget(request).
      out.print(JSPConduit.toScript(c.var("OS.ReturningToAnchor")));
      out.write("\"!=\"true\")    //haven't entered a value from OS\n      {\n         document.CreateAliasForm.CreateAliasContext.value = \"");
      out.print(JSPConduit.toScript(eMFrameUtils.getSingleTarget(request)));
      out.write("\";\n      }\n\n      document.CreateAliasForm.CreateAliasName.focus();\n   }\n\n\n</script>\n</HEAD>\n\n<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" onLoad=\"setFocusToFormElement();returnFromOS();\">\n<form name=\"CreateAliasForm\" method=post action=\"webacc\" onSubmit=\"return(checkCreateAliasNullInput())\">\n   <input type=hidden name=\"taskId\" value=\"");
      // The task id, user context, class, icon name and target names from this request are echoed
      // back as hidden fields so they return with the post. Each is escaped for its double-quoted
      // attribute.
      out.print(escapeAttribute(c.var("taskId")));
      out.write("\">\n   <input type=hidden name=\"merge\" value=\"dev.GenConf\">\n   <input type=hidden name=\"error\" value=\"dev.GenErr\">\n   <input type=hidden name=\"User.context\" value=\"");
      out.print(escapeAttribute(c.var("User.context")));
      out.write("\">\n   <input type=hidden name=\"nextState\" value=\"doCreateAlias\">\n   <input type=hidden name=\"SelectedClass\" value=\"");
      out.print(escapeAttribute(c.var("SelectedClass")));
      out.write("\">\n   <input type=hidden name=\"TranslatedClass\" value=\"");
      out.print(escapeAttribute(c.var("TranslatedClass")));
      out.write("\">\n   <input type=hidden name=\"GifName\" value=\"");
      out.print(escapeAttribute(c.var("GifName")));
      out.write("\">\n   <input type=hidden name=\"targetNames\" value=\"");
      out.print(escapeAttribute(c.var("targetNames")));
      out.write("\">\n\n   ");
      // The title is formatted from the Creator.Create message with TranslatedClass as its only
      // argument. The icon path joins "dir/" and GifName, and TranslatedClass doubles as the alt
      // text. All three are stored before TaskHeader_inc.jsp is included.
      c.set( "TaskHeader.title",  JSPConduit.formatMessage(c.string("Creator.Create"),new String[]{c.var("TranslatedClass")} ));
      c.set( "TaskHeader.iconUrl",  c.plus( "dir/", c.var( "GifName" )) );
      c.set( "TaskHeader.iconAlt", c.var( "TranslatedClass" ));
      out.write("\n   ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath( "dev/TaskHeader_inc.jsp" ), out, true);
      out.write("\n   <BR>\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n  <tr>\n    <td class=\"mediumtext\" >");
      out.print(c.string("CreateAlias.AliasName"));
      out.write("</td>\n  </tr>\n  <tr>\n    <td><input type=text name=\"CreateAliasName\" value=\"\" size=");
      // The text box width comes from the UI.textboxSize resource string, written unquoted into
      // the size attribute. Only the alias name input has maxlength 64.
      out.print(c.string("UI.textboxSize"));
      out.write(" maxlength=64></td>\n  </tr>\n  <tr><td>&nbsp;</td></tr>\n  <tr>\n    <td class=\"mediumtext\">");
      out.print(c.string("CreateAlias.AliasedObject"));
      out.write("</td>\n  </tr>\n  <tr>\n    <td><input type=text name=\"CreateAliasObject\" value=\"\" size=");
      out.print(c.string("UI.textboxSize"));
      out.write(">\n    ");
      // The first selector accepts any type ("*"), keeps history and is bound to the
      // CreateAliasObject input.
      c.set( "OS.TypeFilter", "*" );
      c.set( "OS.Control", "CreateAliasObject" );
      c.set( "OS.History", "true" );
      out.write("\n    ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath( "dev/OS_inc.jsp" ), out, true);
      out.write("\n    </td>\n  </tr>\n  <tr><td>&nbsp;</td></tr>\n  <tr>\n    <td class=\"mediumtext\">");
      out.print(c.string("CreateUser.Context"));
      out.write("</td>\n  </tr>\n  <tr>\n    <td><input type=text name=\"CreateAliasContext\" value=\"\" size=");
      out.print(c.string("UI.textboxSize"));
      out.write(">\n    ");
      // The second selector overwrites all three OS values to allow containers and root only and
      // to bind the CreateAliasContext input. These sets must stay between the two OS_inc.jsp
      // includes so each include runs with its own values.
      c.set( "OS.TypeFilter", "[Containers],[Root]" );
      c.set( "OS.Control", "CreateAliasContext" );
      c.set( "OS.History", "true" );
      out.write("\n    ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath( "dev/OS_inc.jsp" ), out, true);
      out.write("\n    </td>\n  </tr>\n</table><BR>\n\n   ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath( "dev/Bar_inc.jsp" ), out, true);
      out.write("\n   <INPUT type=image name=\"Create\" alt=\"");
      out.print(c.string("Button.Create.alt"));
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/dev/images/");
      out.print(c.string("Button.OK.image"));
      out.write("\" border=0>");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath( "dev/Cancel_inc.jsp" ), out, true);
      out.write("\n   </form>\n");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath( "dev/OSFooter_inc.jsp" ), out, true);
      out.write("\n</BODY></HTML>\n");
    } catch (Throwable t) {
      // A SkipPageException ends the page without further handling. Any other throwable clears the
      // unflushed buffer and is passed to the page context.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // This always runs. The page context is released only if the factory was obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}

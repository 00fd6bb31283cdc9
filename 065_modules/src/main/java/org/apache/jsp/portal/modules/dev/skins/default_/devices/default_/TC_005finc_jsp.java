/*
 * Renders an HTML fragment for picking one object of an allowed type. It first maps older request
 * variable names onto current ones through the JSPConduit2 conduit and chooses the starting text
 * for the input. It then writes inline JavaScript for a type-list popup and for form validation,
 * followed by a hidden control, a prompt, a text input named "single" and an iManOSTag bound to
 * that input. Conduit values reach the page only through the escaping helpers or c.toHTML. The
 * client script later copies the typed text, packed, into the hidden control named by
 * TC.controlName.
 */
package org.apache.jsp.portal.modules.dev.skins.default_.devices.default_;

import com.novell.emframe.dev.eMFrameFactory;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.FwUtils;
import com.novell.emframe.tags.iManOSTag;
import com.novell.nps.utils.Utils;
import com.novell.webaccess.common.JSPConduit2;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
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
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;

/**
 * TC_inc.jsp - contains UI elements to allow user to select or use an
 * ObjectType. The list of valid types is defined by the request attribute
 * 'TC.packedObjectTypeNames'. The prompt is taken from 'TC.title', falling
 * back to 'TC.prompt' and then 'TC.defaultPrompt'.
 */
public final class TC_005finc_jsp extends HttpJspBase
    implements JspSourceDependent {

    /**
     * Returned by getDependants so the JSP container knows this page depends on the iman tag
     * library descriptor.
     */
    private static Vector _jspx_dependants;

    static {
        _jspx_dependants = new Vector(1);
        _jspx_dependants.add("/WEB-INF/iman.tld");
    }

    public List getDependants() {
        return _jspx_dependants;
    }

   /**
    * Shared across requests: created in _jspInit, released in _jspDestroy, and used by
    * _jspx_meth_iman_os_0 to borrow and return iManOSTag handlers.
    */
   private TagHandlerPool _jspx_tagPool_iman_os_typeFilter_history_control_nobody;

   public void _jspInit() {
     _jspx_tagPool_iman_os_typeFilter_history_control_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
   }

   public void _jspDestroy() {
     _jspx_tagPool_iman_os_typeFilter_history_control_nobody.release();
   }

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
        PageContext _jspx_page_context = null;

        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=utf-8");
            // The page context is created with a session, an 8192-byte buffer and autoflush on;
            // the catch block below relies on that buffer to discard partial output.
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
            out.write('\n');
            out.write("\n<!-- Begin TC_inc.jsp (Default) -->\n");

            JSPConduit2 c = JSPConduit2.getJSPConduit(request);
            c.stringTable("DevResources");

            //see if communicator is using the obsoleted var names
            //and, if so, get those up-to-date.
            if (c.var("TC.osTypeFilter").equals(""))
            {
                // The plural legacy name wins over the singular one, and neither replaces a
                // TC.osTypeFilter that is already set. For example, with TC.osTypeFilter and
                // TC.objectTypeNames empty and TC.objectTypeName "X", the filter becomes "X".
                if (!c.var("TC.objectTypeNames").equals(""))
                   c.set("TC.osTypeFilter", c.var("TC.objectTypeNames"));
                else if (!c.var("TC.objectTypeName").equals(""))
                   c.set("TC.osTypeFilter", c.var("TC.objectTypeName"));
            }

            // Falls back from the plural initial values to the singular one, so later code only
            // reads TC.initialValues.
            if (c.var("TC.initialValues").equals("")) {
               c.set("TC.initialValues", c.var("TC.initialValue"));
            }

            // The title falls back first to TC.prompt; the second check is needed because
            // TC.prompt can also be empty, leaving TC.defaultPrompt as the last choice.
            if (c.var("TC.title").equals("")) {
               c.set("TC.title", c.var("TC.prompt"));
            }

            if (c.var("TC.title").equals("")) {
               c.set("TC.title", c.var("TC.defaultPrompt"));
            }

            //If the target was passed in as a url parm, it overrides
            //the default initialValues...
            String target = eMFrameUtils.getSingleTarget(request);
            // A target from the request takes priority over the configured initial values; both
            // branches pass the value through Utils.toTag.
            if (target != null)
            {
                target = Utils.toTag(target);
            }
            else
            {
                //use default values.
                String[] initialValues = eMFrameUtils.unpack(c.var("TC.initialValues"),
                                                 eMFrameFactory.getMContext(request));
                // Only the first unpacked value is used; a null or empty result gives "", so the
                // text box below never receives a null target from this branch.
                if (initialValues != null && initialValues.length > 0)
                    target = Utils.toTag(initialValues[0]);
                else
                    target = "";
            }

            // Used to present "see list" link and popup...
            //
            String pack = c.var("TC.packedObjectTypeNames");
            // Guards against null so that jsString below always gets a string.
            if ( pack == null )
                pack = "";

            // Document-level values (JavaScript variables)...
            //
            out.write("\n\n<SCRIPT>\n   window.controlName = \"");
            // jsString is needed because these values are placed inside double-quoted JavaScript
            // string literals.
            out.print(jsString(c.var("TC.controlName")));
            out.write("\";\n   window.packedObjectTypeNames = \"");
            out.print(jsString(pack));
            out.write("\";\n   \n   ");

            // Messages for the generated script come from a bundle looked up directly for the
            // session's locale, not through the conduit.
            Locale locale = FwUtils.getCurrentLocale(pageContext.getSession());
            ResourceBundle devRes = ResourceBundle.getBundle("DevResources", locale);

            // findAttribute searches the page, request, session and application scopes in that
            // order; this value feeds showList, while the "see list" link depends on the conduit
            // variable of the same name.
            String types = (String) pageContext.findAttribute("TC.packedObjectTypeNames");

            if (types == null)
            {
               types = "";
            }

            // showList() pops up the list of valid object types
            out.println();
            out.println("   function showList()");
            out.println("   {");
            // Builds one line per type, each prefixed with a dash and joined by newlines; for
            // example, types A and B give "-A\n-B", which the alert shows after the localized
            // heading.
            out.println("      if(typeof targetTypes!=\"string\")");
            out.println("      {");
            out.println("         targetTypes = unpack(\"" + jsString(types) + "\");");
            out.println("         var strTypes = \"\";");
            out.println("         for(var i=0; targetTypes.length>i; i++)");
            out.println("         {");
            out.println("            strTypes += \"-\" + targetTypes[i];");
            out.println("            if(targetTypes.length>i+1)");
            out.println("            {");
            out.println("               strTypes+=\"\\n\";");
            out.println("            }");
            out.println("         }");
            out.println("      }");
            out.println("      alert(\"" + devRes.getString("General.validObjectTypes") + "\\n\" + strTypes);");
            out.println("   }");
            out.println();
            // validateTargetChooser() copies the entered target into the hidden control
            out.println("   function validateTargetChooser()");
            out.println("   {");
            out.println("      var f = document.forms[0];");
            out.println("      var list = new Array();");
            out.println("     list[0] = f.single.value;");
            out.println("    var packedValue = pack(list);");
            out.println("   if (packedValue==null || packedValue==\"\")");
            out.println("    {");
            out.println("      alert(\"" + devRes.getString("General.NeedsObjectName") + "\");");
            out.println("       return false;");
            out.println("    }");
            out.println("    else");
            out.println("    {");
            out.println("       eval(\"f.\" + window.controlName).value = packedValue;");
            out.println("    }");
            out.println("    return true;");
            out.println("  }");

            // The hidden field starts with the packed initial values, escaped for use in an
            // attribute.
            out.write("\n</SCRIPT>\n\n<INPUT type=\"hidden\" name=\"");
            out.print(htmlAttr(c.var("TC.controlName")));
            out.write("\" value=\"");
            out.print(htmlAttr(c.var("TC.initialValues")));
            out.write("\" size=\"40\">\n<NOBR>");
            out.print(c.toHTML(c.var("TC.title")));
            // The "see list" link is shown only when packed type names are present, which matches
            // when showList has data to unpack.
            if( !c.var("TC.packedObjectTypeNames").equals("")) {
                out.write(" (<A href=\"Javascript: showList();\">");
                out.print(c.string("TC.seeList"));
                out.write("</A>)");
            }
            out.write(":</NOBR><BR>\n<INPUT type=\"text\" name=\"single\" value=\"");
            out.print(htmlAttr(target));
            out.write("\" size=\"");
            out.print(c.string("PocketUI.textboxSizeOneButton"));
            out.write("\" style=\"width:");
            out.print(c.string("UI.textboxPixel"));
            out.write('"');
            out.write('>');
            out.write('\n');
            // If the tag asks to skip the page, rendering stops here and the closing marker
            // comment is not written.
            if (_jspx_meth_iman_os_0(_jspx_page_context))
                return;
            out.write("<BR>\n\n<!-- End TC_inc.jsp (Default) -->");
        } catch (Throwable t) {
            // SkipPageException ends the page quietly. Any other error discards buffered output
            // and is handed to the page context's error handling.
            if (!(t instanceof SkipPageException)){
                out = _jspx_out;
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
            }
        } finally {
            // Runs on every path, including the early return after SKIP_PAGE, so the page context
            // is always released.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }

  /**
   * Runs the iManOSTag for the "single" input. It takes a handler from the shared pool, loading
   * the tag class once and caching it in iManOSTagClass, then sets the parent to null, the type
   * filter to an expression naming the request-scoped TC.osTypeFilter, the control to "single" and
   * history to "true". After running the start and end tags it returns true if the end tag
   * requests SKIP_PAGE, in which case the handler is not returned to the pool; otherwise it
   * returns the handler for reuse and returns false.
   */
  private boolean _jspx_meth_iman_os_0(PageContext _jspx_page_context)
           throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    iManOSTag _jspx_th_iman_os_0 = (iManOSTag) _jspx_tagPool_iman_os_typeFilter_history_control_nobody.get(iManOSTagClass != null ? iManOSTagClass : (iManOSTagClass = classForName("com.novell.emframe.tags.iManOSTag")));
    _jspx_th_iman_os_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_os_0.setParent(null);
    _jspx_th_iman_os_0.setTypeFilter("${requestScope['TC.osTypeFilter']}");
    _jspx_th_iman_os_0.setControl("single");
    _jspx_th_iman_os_0.setHistory("true");
    _jspx_th_iman_os_0.doStartTag();
    if (_jspx_th_iman_os_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_os_typeFilter_history_control_nobody.reuse(_jspx_th_iman_os_0);
    return false;
  }

      /**
       * Lazily filled by _jspx_meth_iman_os_0 so the class lookup happens only once.
       */
      static Class iManOSTagClass;

     /**
      * Escapes the five characters that are special in a quoted HTML attribute; "a<b" becomes
      * "a&lt;b". Null input gives null.
      */
     private static String htmlAttr(String s) {
          if (s == null) return null;
          // The capacity is the input length; escaped characters grow the buffer as needed.
          StringBuffer b = new StringBuffer(s.length());
          for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            switch (ch) {
              case '&': b.append("&amp;"); break;
              case '<': b.append("&lt;"); break;
              case '>': b.append("&gt;"); break;
              case '"': b.append("&quot;"); break;
              case '\'': b.append("&#39;"); break;
              default: b.append(ch);
            }
          }
          return b.toString();
     }

     private static String jsString(String s) {
          if (s == null) return null;
          StringBuffer b = new StringBuffer(s.length());
          for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            switch (ch) {
              case '\\': b.append("\\\\"); break;
              case '"': b.append("\\\""); break;
              case '\'': b.append("\\'"); break;
              case '\n': b.append("\\n"); break;
              case '\r': b.append("\\r"); break;
              case '<': b.append("\\u003c"); break;
              case '>': b.append("\\u003e"); break;
              case '&': b.append("\\u0026"); break;
              default: b.append(ch);
            }
          }
          return b.toString();
     }

     /**
      * Converts a ClassNotFoundException into a NoClassDefFoundError that keeps the original
      * exception as its cause.
      */
     static Class classForName(String className) {
          try {
            return Class.forName(className);
          }
          catch(ClassNotFoundException e) {
            throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(e);
          }
     }
}

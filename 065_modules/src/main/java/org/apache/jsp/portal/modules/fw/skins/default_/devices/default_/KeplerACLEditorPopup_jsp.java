/*
 * Renders an HTML popup form for editing one access-control entry: subject name, modifier type,
 * scope, protected attribute, rights area, object class and filter. _jspService writes the page
 * from top to bottom and calls one private helper per tag. Each helper takes a handler from a
 * per-tag pool, sets its page context, parent and attributes, and runs doStartTag and doEndTag. A
 * helper returns true only when its tag ends with SKIP_PAGE, and the service method then returns
 * at once. Request parameters such as priv, attr, modifier, scopeName, subj, filter and classname
 * seed the initial values and selections. The scope list is unpacked into page scope as aclScopes,
 * which the scope loop reads later; the pools are built in _jspInit and released in _jspDestroy.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.emframe.dev.MContext;
import com.novell.emframe.dev.eMFrameFactory;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.FwAttr;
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
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;

/**
 * Extends the JSP base servlet, which routes each request to _jspService. The pool fields belong
 * to the instance and are shared by every request it serves. Per-request state lives only in local
 * variables and in the PageContext.
 */
public final class KeplerACLEditorPopup_jsp extends HttpJspBase
    implements JspSourceDependent {

  /**
   * Static list of the three tag library descriptor paths the page relies on. It is filled once in
   * the static block and returned as-is by getDependants.
   */
  private static java.util.Vector _jspx_dependants;

  /**
   * There is one handler pool per distinct tag and attribute-name combination. The three
   * iman:stringtable calls share this pool. All iman:string calls share the next one, all c:out
   * calls share the c:out pool, and both c:if tags share the c:if pool. Handlers are taken with
   * get and handed back with reuse after doEndTag.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_stringtable_bundle_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_string_key_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_stylesheet_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_eMFrameScripts_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_osScripts_nobody;
  /**
   * Shared by every c:out in the page, whether it sits at top level, inside iman:toScript or
   * inside the scope loop, because each sets only the value attribute.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_out_value_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_if_test;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_toScript;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_taskHeader_titleKey_titleBundle_nobody;
  /**
   * Both iman:os tags draw from this one pool because each sets the same three attributes:
   * typeFilter, control and history.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_os_typeFilter_history_control_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_choose;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_when_test;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_otherwise;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_forEach_var_items;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_bar_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_button_onClick_key_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_osFooter_nobody;

  static {
    // The capacity matches the three entries added right after.
    _jspx_dependants = new java.util.Vector(3);
    _jspx_dependants.add("/WEB-INF/iman.tld");
    _jspx_dependants.add("/WEB-INF/c.tld");
    _jspx_dependants.add("/WEB-INF/x.tld");
  }

  /**
   * Returns the static list itself, so every caller sees the same three descriptor paths.
   */
  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Runs once before the first request. Every pool field must be assigned here before any
   * _jspx_meth_ helper calls get on it, or that helper fails with a NullPointerException. Each
   * pool is built from this servlet's config.
   */
  public void _jspInit() {
    _jspx_tagPool_iman_stringtable_bundle_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_string_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_stylesheet_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_eMFrameScripts_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_osScripts_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_out_value_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_if_test = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_toScript = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_taskHeader_titleKey_titleBundle_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_os_typeFilter_history_control_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_choose = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_when_test = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_otherwise = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_forEach_var_items = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_bar_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_button_onClick_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_osFooter_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Runs when the servlet is taken out of service and releases each pool created in _jspInit, one
   * for one. A pool added to _jspInit needs a matching release here.
   */
  public void _jspDestroy() {
    _jspx_tagPool_iman_stringtable_bundle_nobody.release();
    _jspx_tagPool_iman_string_key_nobody.release();
    _jspx_tagPool_iman_stylesheet_nobody.release();
    _jspx_tagPool_iman_eMFrameScripts_nobody.release();
    _jspx_tagPool_iman_osScripts_nobody.release();
    _jspx_tagPool_c_out_value_nobody.release();
    _jspx_tagPool_c_if_test.release();
    _jspx_tagPool_iman_toScript.release();
    _jspx_tagPool_iman_taskHeader_titleKey_titleBundle_nobody.release();
    _jspx_tagPool_iman_os_typeFilter_history_control_nobody.release();
    _jspx_tagPool_c_choose.release();
    _jspx_tagPool_c_when_test.release();
    _jspx_tagPool_c_otherwise.release();
    _jspx_tagPool_c_forEach_var_items.release();
    _jspx_tagPool_iman_bar_nobody.release();
    _jspx_tagPool_iman_button_onClick_key_nobody.release();
    _jspx_tagPool_iman_osFooter_nobody.release();
  }

  /**
   * Builds the whole page for one request in document order. It mixes fixed markup, helper calls
   * for tags, and inline Java for the scope data and the attribute and class lists. Any helper
   * returning true ends the method early, and the finally block still releases the page context.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    // These are declared outside the try so the catch and finally blocks can reach them. They stay
    // null if setup fails early, which the null checks in those blocks allow for.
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
      // The content type is set before the page context exists, so the writer obtained from it
      // encodes the page as UTF-8.
      response.setContentType("text/html;charset=utf-8");
      // Session use is on, the buffer holds 8192 characters and autoflush is on. Output past that
      // size is sent before the page finishes, and once sent it can no longer be cleared on error.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Keeps the page-level writer, so the error path uses the right writer even if out has been
      // reassigned.
      _jspx_out = out;

      out.write("\n\n\n\n\n\n\n\n\n\n\n");
      // The three string tables are set up before any iman:string tag runs. If one ends with
      // SKIP_PAGE, no further markup is written for this request.
      if (_jspx_meth_iman_stringtable_0(_jspx_page_context))
        return;
      out.write('\n');
      if (_jspx_meth_iman_stringtable_1(_jspx_page_context))
        return;
      out.write('\n');
      if (_jspx_meth_iman_stringtable_2(_jspx_page_context))
        return;
      out.write('\n');
      out.write('\n');

  	JSPConduit theConduit = JSPConduit.getJSPConduit(request);

    //
    // Need this object to interact with eDir
    //
    MContext eDirContext = eMFrameFactory.getMContext(request);

    //
    // Fetch the packed versions and stick them in the
    // JSP context space so they are accessible when
    // iterating through them
    //
    String [] aclScopes = eMFrameUtils.unpack( (String)
                    FwAttr.getFwAuthAttr("aclScopesPacked", request),
                        eDirContext );
    // Stored in page scope under the name aclScopes because c:forEach reads its items through the
    // EL expression ${aclScopes}. This must run before _jspx_meth_c_forEach_0. Without the
    // attribute, the items resolve to null, the loop runs zero times and the scope list is empty.
    pageContext.setAttribute("aclScopes", aclScopes);


      // The window title text comes from the iman:string key ProductName.
      out.write("\n\n<HTML>\n<HEAD>\n   <TITLE>");
      if (_jspx_meth_iman_string_0(_jspx_page_context))
        return;
      out.write("</TITLE>\n   ");
      // The stylesheet and both script tags are written inside HEAD, ahead of the inline script
      // block that follows them.
      if (_jspx_meth_iman_stylesheet_0(_jspx_page_context))
        return;
      out.write("\n   ");
      if (_jspx_meth_iman_eMFrameScripts_0(_jspx_page_context))
        return;
      out.write("\n   ");
      if (_jspx_meth_iman_osScripts_0(_jspx_page_context))
        return;
      // returnMethodName is filled from the request parameter of the same name and placed inside a
      // double-quoted script string. startingPriv starts at 0 in the page script.
      out.write("\n\n   <SCRIPT>\n      var returnMethodName = \"");
      if (_jspx_meth_c_out_0(_jspx_page_context))
        return;
      out.write("\";\n      var startingPriv = 0;\n   </SCRIPT>\n   <SCRIPT src=\"");
      // ModulesPath is read from the session and printed as the prefix of the script path. If the
      // attribute is absent, JspWriter.print writes the text null, giving
      // src="null/fw/javascripts/KeplerACLEditorPopupScripts.js".
      out.print( session.getAttribute("ModulesPath") );
      out.write("/fw/javascripts/KeplerACLEditorPopupScripts.js\"></SCRIPT>\n</HEAD>\n<BODY>\n");
      // Writes an extra BODY element with an onLoad call, but only when both the priv and attr
      // parameters are present. Otherwise only whitespace comes out here.
      if (_jspx_meth_c_if_0(_jspx_page_context))
        return;
      // The form posts to the webacc action. Every named control below is a field of it.
      out.write("\n<FORM name=\"form\" method=post action=\"webacc\">\n\n   ");
      if (_jspx_meth_iman_taskHeader_0(_jspx_page_context))
        return;
      out.write("<BR>\n\n   <SPAN class=\"mediumtext\">");
      if (_jspx_meth_iman_string_1(_jspx_page_context))
        return;
      out.write("</SPAN><BR>\n   <INPUT type=\"text\" name=\"subjectName\" value=\"");
      // The subject text box is prefilled from the subj parameter.
      if (_jspx_meth_c_out_3(_jspx_page_context))
        return;
      out.write("\" style=\"width: ");
      // The box width is the iman:string value for UI.textboxPixel, written straight into the
      // style attribute.
      if (_jspx_meth_iman_string_2(_jspx_page_context))
        return;
      out.write("\">");
      // The iman:os tag bound to the subjectName control is written right after the input, on the
      // same line.
      if (_jspx_meth_iman_os_0(_jspx_page_context))
        return;
      out.write("\n   <BR>\n   <BR>\n   <SPAN class=\"mediumtext\">");
      if (_jspx_meth_iman_string_3(_jspx_page_context))
        return;
      // Changing this select calls showPrivilagesModifier, which is defined in the script files
      // loaded in HEAD.
      out.write("</SPAN><BR>\n   <SELECT name=\"modifier\" size=\"1\" style=\"WIDTH: 250px;\" onChange=\"showPrivilagesModifier()\">\n   ");
      // Emits the four modifier options 0 to 3 and marks one SELECTED according to the modifier
      // parameter.
      if (_jspx_meth_c_choose_0(_jspx_page_context))
        return;
      out.write("\n   </SELECT>\n   <br>\n   <br>\n   <SPAN class=\"mediumtext\">");
      if (_jspx_meth_iman_string_4(_jspx_page_context))
        return;
      out.write("</SPAN><BR>\n   <SELECT name=\"scopeName\"  size=\"1\" style=\"WIDTH: 250px;\">\n\n\t");
      // Writes one OPTION per entry of the aclScopes page attribute set earlier, marking the one
      // equal to scopeName.
      if (_jspx_meth_c_forEach_0(_jspx_page_context))
        return;
      out.write("\n\t\n\t\n   </SELECT>\n   <BR>\n   <BR>\n   <DIV id=\"propertyDiv\" class=\"mediumtext\">\n   <SPAN class=\"mediumtext\">");
      if (_jspx_meth_iman_string_5(_jspx_page_context))
        return;
      // Changing the attribute select calls showPrivilages.
      out.write(":</SPAN><BR>\n   <SELECT name=\"protectedAttributeName\" size=1\" onChange=\"showPrivilages()\">\n\n      ");

         //Obtain the context from the request object and use it to return
         //the sorted attribute names.
         MContext theJSPContext = (MContext)eMFrameFactory.getMContext(request);
         // attr is the preselected attribute in this list. When priv is also present, it is the
         // second argument to onInit in the onLoad handler.
         String attributeName = request.getParameter("attr");
      
      out.write("\n         ");

         // The list starts with a NONE entry whose value is a single space; that entry is never
         // marked selected. Each sorted attribute follows and is selected when it equals attr
         // exactly, with case counting. Example: attr=CN selects only an entry spelled CN. With
         // attr missing, nothing is marked, so a single-line select shows its first entry, NONE.
         String attrs[] = theJSPContext.getDirUtils().getSortedAttrs();
         out.println("<OPTION value=\" \"> NONE");
         for (int i=0; i<attrs.length; i++) {

            boolean selected = (
               attributeName != null && attrs[i].equals( attributeName )
            );
            
            if (selected) {
               // The value attribute goes through eMFrameUtils.toDisplay, while the visible label
               // is the raw name. println ends each option with a line break.
               out.println("<OPTION value=\"" + eMFrameUtils.toDisplay(attrs[i]) + "\" selected>" + attrs[i] + "");
            } else {
               out.println("<OPTION value=\"" + eMFrameUtils.toDisplay(attrs[i]) + "\">" + attrs[i] + "");
            }
         }
      
      out.write("\n   </SELECT>\n   <BR>\n   </DIV>\n   <SPAN class=\"mediumtext\">");
      if (_jspx_meth_iman_string_6(_jspx_page_context))
        return;
      // The privilagesDiv container is written empty here, under the assigned-rights label.
      out.write(":</SPAN><BR>\n   <DIV id=\"privilagesDiv\" class=\"mediumtext\">\n   </DIV>\n   <BR>\n   <BR>\n   <SPAN class=\"mediumtext\">");
      if (_jspx_meth_iman_string_7(_jspx_page_context))
        return;
      out.write("</SPAN><BR>\n   <SELECT name=\"classname\" size=\"1\">\n\n      ");

         //Obtain the context from the request object and use it to return
         //the sorted class names.
         MContext theContext = (MContext)eMFrameFactory.getMContext(request);
         
         // A second MContext lookup supplies the sorted class names. classname is the parameter
         // this same select submits, so a reposted form keeps its choice.
         String className = request.getParameter("classname");
         String classes[] = theContext.getDirUtils().getSortedClasses();
         
         // None is selected only when classname is exactly one space, the value the None option
         // itself submits. A missing, empty or other value leaves it unmarked. Example: posting
         // with None chosen sends a single space, and the reloaded page marks None SELECTED again.
         if (className != null && className.equals(" "))
         {
      
      out.write("\n\t\t \t<OPTION value=\" \" SELECTED>None\n\t\t \t");

         } else {
      
      out.write("\n\t\t \t<OPTION value=\" \">None\n\t\t \t");

         }   
         // Matching works as in the attribute list: each class equal to classname is marked
         // selected. With classname=User, that entry is marked and None is left unmarked.
         for (int i=0; i<classes.length; i++)
         {
            boolean selected = (
               className != null && classes[i].equals(className)
            );
            
            if (selected)
            {
               out.println("<OPTION value=\"" + eMFrameUtils.toDisplay(classes[i]) + "\" selected>" + classes[i] + "");
            }
            
            else
            {
               out.println("<OPTION value=\"" + eMFrameUtils.toDisplay(classes[i]) + "\">" + classes[i] + "");
            }
         }
      
      out.write("\n   </SELECT>\n   <BR>\n   <BR>\n   <SPAN class=\"mediumtext\">");
      if (_jspx_meth_iman_string_8(_jspx_page_context))
        return;
      out.write("</SPAN><BR>\n   <INPUT type=\"text\" name=\"filter\" value=\"");
      // The filter text box is prefilled from the filter parameter.
      if (_jspx_meth_c_out_8(_jspx_page_context))
        return;
      out.write("\" style=\"width: ");
      // The width uses the same UI.textboxPixel key as the subject box, so the two boxes share one
      // width.
      if (_jspx_meth_iman_string_9(_jspx_page_context))
        return;
      out.write("\">");
      // A second iman:os tag, bound to the filter control.
      if (_jspx_meth_iman_os_1(_jspx_page_context))
        return;
      out.write("\n   <BR>\n   <BR>\n   ");
      // A bar is written, then the OK and Cancel buttons, all inside the form.
      if (_jspx_meth_iman_bar_0(_jspx_page_context))
        return;
      out.write("\n   ");
      if (_jspx_meth_iman_button_0(_jspx_page_context))
        return;
      out.write("\n   ");
      if (_jspx_meth_iman_button_1(_jspx_page_context))
        return;
      out.write("\n\n</FORM>\n");
      // The footer tag comes after the form closes and before the closing BODY and HTML.
      if (_jspx_meth_iman_osFooter_0(_jspx_page_context))
        return;
      out.write("\n</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      // SkipPageException means a tag deliberately ended the page, so it is dropped without
      // further handling. Any other Throwable clears the buffered output and goes to
      // handlePageException. That call forwards to the page's error page or rethrows wrapped in a
      // ServletException.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // getBufferSize is 0 for an unbuffered writer, which has nothing to clear. Output already
        // flushed by autoflush stays sent.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        // This step is skipped when getPageContext never produced a context.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on every exit, including the early returns after SKIP_PAGE, so the page context
      // always goes back to the factory that issued it.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Loads the DevResources bundle through iman:stringtable. Every helper follows this pattern: get
   * a handler, set the page context and parent, with null at top level, set the attributes, then
   * run doStartTag and doEndTag. True is returned only when doEndTag gives SKIP_PAGE, and in that
   * case the handler is not handed back to reuse.
   */
  private boolean _jspx_meth_iman_stringtable_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:stringtable
    com.novell.emframe.tags.iManStringtableTag _jspx_th_iman_stringtable_0 = (com.novell.emframe.tags.iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle_nobody.get(com.novell.emframe.tags.iManStringtableTag.class);
    _jspx_th_iman_stringtable_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_stringtable_0.setParent(null);
    _jspx_th_iman_stringtable_0.setBundle("DevResources");
    // The start result is not checked because this tag has no body to evaluate.
    int _jspx_eval_iman_stringtable_0 = _jspx_th_iman_stringtable_0.doStartTag();
    if (_jspx_th_iman_stringtable_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    // Handing the handler back lets the next stringtable call on this pool take the same instance
    // and set its bundle again.
    _jspx_tagPool_iman_stringtable_bundle_nobody.reuse(_jspx_th_iman_stringtable_0);
    return false;
  }

  /**
   * Loads FwResources, the same bundle named by the task header's titleBundle further down.
   */
  private boolean _jspx_meth_iman_stringtable_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:stringtable
    com.novell.emframe.tags.iManStringtableTag _jspx_th_iman_stringtable_1 = (com.novell.emframe.tags.iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle_nobody.get(com.novell.emframe.tags.iManStringtableTag.class);
    _jspx_th_iman_stringtable_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_stringtable_1.setParent(null);
    _jspx_th_iman_stringtable_1.setBundle("FwResources");
    int _jspx_eval_iman_stringtable_1 = _jspx_th_iman_stringtable_1.doStartTag();
    if (_jspx_th_iman_stringtable_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_stringtable_bundle_nobody.reuse(_jspx_th_iman_stringtable_1);
    return false;
  }

  /**
   * Loads BaseResources, the last of the three bundles set up before any page text is written.
   */
  private boolean _jspx_meth_iman_stringtable_2(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:stringtable
    com.novell.emframe.tags.iManStringtableTag _jspx_th_iman_stringtable_2 = (com.novell.emframe.tags.iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle_nobody.get(com.novell.emframe.tags.iManStringtableTag.class);
    _jspx_th_iman_stringtable_2.setPageContext(_jspx_page_context);
    _jspx_th_iman_stringtable_2.setParent(null);
    _jspx_th_iman_stringtable_2.setBundle("BaseResources");
    int _jspx_eval_iman_stringtable_2 = _jspx_th_iman_stringtable_2.doStartTag();
    if (_jspx_th_iman_stringtable_2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_stringtable_bundle_nobody.reuse(_jspx_th_iman_stringtable_2);
    return false;
  }

  /**
   * Writes the text for key ProductName inside the TITLE element.
   */
  private boolean _jspx_meth_iman_string_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_0 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_0.setParent(null);
    _jspx_th_iman_string_0.setKey("ProductName");
    int _jspx_eval_iman_string_0 = _jspx_th_iman_string_0.doStartTag();
    if (_jspx_th_iman_string_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_0);
    return false;
  }

  /**
   * Stylesheet tag with no attributes. Its output lands in HEAD.
   */
  private boolean _jspx_meth_iman_stylesheet_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:stylesheet
    com.novell.emframe.tags.iManStylesheetTag _jspx_th_iman_stylesheet_0 = (com.novell.emframe.tags.iManStylesheetTag) _jspx_tagPool_iman_stylesheet_nobody.get(com.novell.emframe.tags.iManStylesheetTag.class);
    _jspx_th_iman_stylesheet_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_stylesheet_0.setParent(null);
    int _jspx_eval_iman_stylesheet_0 = _jspx_th_iman_stylesheet_0.doStartTag();
    if (_jspx_th_iman_stylesheet_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_stylesheet_nobody.reuse(_jspx_th_iman_stylesheet_0);
    return false;
  }

  /**
   * Writes the eMFrameScripts tag output in HEAD, ahead of the page's own script blocks.
   */
  private boolean _jspx_meth_iman_eMFrameScripts_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:eMFrameScripts
    com.novell.emframe.tags.iManeMFrameScriptsTag _jspx_th_iman_eMFrameScripts_0 = (com.novell.emframe.tags.iManeMFrameScriptsTag) _jspx_tagPool_iman_eMFrameScripts_nobody.get(com.novell.emframe.tags.iManeMFrameScriptsTag.class);
    _jspx_th_iman_eMFrameScripts_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_eMFrameScripts_0.setParent(null);
    int _jspx_eval_iman_eMFrameScripts_0 = _jspx_th_iman_eMFrameScripts_0.doStartTag();
    if (_jspx_th_iman_eMFrameScripts_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_eMFrameScripts_nobody.reuse(_jspx_th_iman_eMFrameScripts_0);
    return false;
  }

  /**
   * Writes the osScripts tag output in HEAD, just before the inline SCRIPT that declares
   * returnMethodName.
   */
  private boolean _jspx_meth_iman_osScripts_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:osScripts
    com.novell.emframe.tags.iManOSScriptsTag _jspx_th_iman_osScripts_0 = (com.novell.emframe.tags.iManOSScriptsTag) _jspx_tagPool_iman_osScripts_nobody.get(com.novell.emframe.tags.iManOSScriptsTag.class);
    _jspx_th_iman_osScripts_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_osScripts_0.setParent(null);
    int _jspx_eval_iman_osScripts_0 = _jspx_th_iman_osScripts_0.doStartTag();
    if (_jspx_th_iman_osScripts_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_osScripts_nobody.reuse(_jspx_th_iman_osScripts_0);
    return false;
  }

  /**
   * Writes the returnMethodName parameter between the script's double quotes. c:out escapes &, <,
   * >, ' and " as XML entities because escapeXml keeps its default. A missing parameter prints
   * nothing, leaving an empty string.
   */
  private boolean _jspx_meth_c_out_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_0 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_0.setPageContext(_jspx_page_context);
    _jspx_th_c_out_0.setParent(null);
    _jspx_th_c_out_0.setValue("${param.returnMethodName}");
    int _jspx_eval_c_out_0 = _jspx_th_c_out_0.doStartTag();
    if (_jspx_th_c_out_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_0);
    return false;
  }

  /**
   * Tests only that priv is not null, so an empty priv= still passes. IfTag's doAfterBody returns
   * SKIP_BODY, so the body runs once. Apart from whitespace, all output comes from the nested
   * c:if.
   */
  private boolean _jspx_meth_c_if_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_0 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(org.apache.taglibs.standard.tag.el.core.IfTag.class);
    _jspx_th_c_if_0.setPageContext(_jspx_page_context);
    _jspx_th_c_if_0.setParent(null);
    _jspx_th_c_if_0.setTest("${param.priv != null}");
    int _jspx_eval_c_if_0 = _jspx_th_c_if_0.doStartTag();
    // doStartTag returns SKIP_BODY when the test is false, and control goes straight to doEndTag.
    if (_jspx_eval_c_if_0 != Tag.SKIP_BODY) {
      do {
        out.write('\n');
        out.write(' ');
        out.write(' ');
        // The outer handler is passed down so the nested tag can take it as its parent.
        if (_jspx_meth_c_if_1(_jspx_th_c_if_0, _jspx_page_context))
          return true;
        out.write('\n');
        int evalDoAfterBody = _jspx_th_c_if_0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_0);
    return false;
  }

  /**
   * Requires attr as well. When both parameters are present, it writes <BODY onLoad="onInit(priv,
   * 'attr' );">, with priv taken from _jspx_meth_c_out_1 and attr passed through iman:toScript.
   * Example: priv=7 starts the call as onInit(7, '.
   */
  private boolean _jspx_meth_c_if_1(JspTag _jspx_th_c_if_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_1 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(org.apache.taglibs.standard.tag.el.core.IfTag.class);
    _jspx_th_c_if_1.setPageContext(_jspx_page_context);
    _jspx_th_c_if_1.setParent((Tag) _jspx_th_c_if_0);
    _jspx_th_c_if_1.setTest("${param.attr != null}");
    int _jspx_eval_c_if_1 = _jspx_th_c_if_1.doStartTag();
    if (_jspx_eval_c_if_1 != Tag.SKIP_BODY) {
      do {
        out.write("\n \t<BODY onLoad=\"onInit(");
        if (_jspx_meth_c_out_1(_jspx_th_c_if_1, _jspx_page_context))
          return true;
        out.write(',');
        out.write(' ');
        out.write('\'');
        if (_jspx_meth_iman_toScript_0(_jspx_th_c_if_1, _jspx_page_context))
          return true;
        out.write("' );\">\n  ");
        int evalDoAfterBody = _jspx_th_c_if_1.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_1);
    return false;
  }

  /**
   * Writes priv as a plain long instead of through a tag, so the script argument is always a
   * number; it takes no handler and never skips the page. Spaces around the value are trimmed, and
   * anything that cannot be parsed becomes 0. Examples: " 12 " gives 12, "-3" gives -3 and "abc"
   * gives 0. 9223372036854775808, one past the long maximum, throws NumberFormatException and also
   * gives 0.
   */
  private boolean _jspx_meth_c_out_1(JspTag _jspx_th_c_if_1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  priv, written as a numeric script argument
    String _jspx_priv = pageContext.getRequest().getParameter("priv");
    long _jspx_privValue = 0;
    if (_jspx_priv != null) {
      try {
        _jspx_privValue = Long.parseLong(_jspx_priv.trim());
      } catch (NumberFormatException e) {
        _jspx_privValue = 0;
      }
    }
    // The parsed number goes out as decimal digits with an optional minus sign and no quotes.
    out.print(_jspx_privValue);
    return false;
  }

  /**
   * Runs iman:toScript around the attr value. If the tag asks for a buffered body, a BodyContent
   * is pushed and given to the tag before the body runs, and popped afterwards. The tag can then
   * work on the captured text in doEndTag.
   */
  private boolean _jspx_meth_iman_toScript_0(JspTag _jspx_th_c_if_1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:toScript
    com.novell.emframe.tags.iManToScript _jspx_th_iman_toScript_0 = (com.novell.emframe.tags.iManToScript) _jspx_tagPool_iman_toScript.get(com.novell.emframe.tags.iManToScript.class);
    _jspx_th_iman_toScript_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_toScript_0.setParent((Tag) _jspx_th_c_if_1);
    int _jspx_eval_iman_toScript_0 = _jspx_th_iman_toScript_0.doStartTag();
    if (_jspx_eval_iman_toScript_0 != Tag.SKIP_BODY) {
      // EVAL_BODY_INCLUDE writes the body straight to the current writer. Any other non-skip
      // result means buffered, so a body is pushed.
      if (_jspx_eval_iman_toScript_0 != Tag.EVAL_BODY_INCLUDE) {
        // After pushBody, getOut on the page context returns this BodyContent. The nested c:out
        // calls getOut itself, so it writes into the buffer instead of the page.
        out = _jspx_page_context.pushBody();
        _jspx_th_iman_toScript_0.setBodyContent((BodyContent) out);
        _jspx_th_iman_toScript_0.doInitBody();
      }
      // The body is only the attr value from c:out. The loop repeats while doAfterBody returns
      // EVAL_BODY_AGAIN.
      do {
        if (_jspx_meth_c_out_2(_jspx_th_iman_toScript_0, _jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_iman_toScript_0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      // Pops only when a body was pushed, so the enclosing writer is current again by the time
      // doEndTag runs.
      if (_jspx_eval_iman_toScript_0 != Tag.EVAL_BODY_INCLUDE)
        out = _jspx_page_context.popBody();
    }
    if (_jspx_th_iman_toScript_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_toScript.reuse(_jspx_th_iman_toScript_0);
    return false;
  }

  /**
   * Writes the attr parameter, XML-escaped, as the body of iman:toScript. Its parent is the
   * toScript handler.
   */
  private boolean _jspx_meth_c_out_2(JspTag _jspx_th_iman_toScript_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_2 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_2.setPageContext(_jspx_page_context);
    _jspx_th_c_out_2.setParent((Tag) _jspx_th_iman_toScript_0);
    _jspx_th_c_out_2.setValue("${param.attr}");
    int _jspx_eval_c_out_2 = _jspx_th_c_out_2.doStartTag();
    if (_jspx_th_c_out_2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_2);
    return false;
  }

  /**
   * Task header showing key AclEditorTitle from the FwResources bundle, at the top of the form.
   */
  private boolean _jspx_meth_iman_taskHeader_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:taskHeader
    com.novell.emframe.tags.iManTaskHeaderTag _jspx_th_iman_taskHeader_0 = (com.novell.emframe.tags.iManTaskHeaderTag) _jspx_tagPool_iman_taskHeader_titleKey_titleBundle_nobody.get(com.novell.emframe.tags.iManTaskHeaderTag.class);
    _jspx_th_iman_taskHeader_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_taskHeader_0.setParent(null);
    _jspx_th_iman_taskHeader_0.setTitleKey("AclEditorTitle");
    _jspx_th_iman_taskHeader_0.setTitleBundle("FwResources");
    int _jspx_eval_iman_taskHeader_0 = _jspx_th_iman_taskHeader_0.doStartTag();
    if (_jspx_th_iman_taskHeader_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_taskHeader_titleKey_titleBundle_nobody.reuse(_jspx_th_iman_taskHeader_0);
    return false;
  }

  /**
   * Label text for key AclSubjectNameLabel above the subject box.
   */
  private boolean _jspx_meth_iman_string_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_1 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_1.setParent(null);
    _jspx_th_iman_string_1.setKey("AclSubjectNameLabel");
    int _jspx_eval_iman_string_1 = _jspx_th_iman_string_1.doStartTag();
    if (_jspx_th_iman_string_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_1);
    return false;
  }

  /**
   * Writes the subj parameter, XML-escaped, into the value attribute of the subject box. A missing
   * parameter leaves the box empty.
   */
  private boolean _jspx_meth_c_out_3(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_3 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_3.setPageContext(_jspx_page_context);
    _jspx_th_c_out_3.setParent(null);
    _jspx_th_c_out_3.setValue("${param.subj}");
    int _jspx_eval_c_out_3 = _jspx_th_c_out_3.doStartTag();
    if (_jspx_th_c_out_3.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_3);
    return false;
  }

  /**
   * Width value for the subject box, from key UI.textboxPixel.
   */
  private boolean _jspx_meth_iman_string_2(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_2 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_2.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_2.setParent(null);
    _jspx_th_iman_string_2.setKey("UI.textboxPixel");
    int _jspx_eval_iman_string_2 = _jspx_th_iman_string_2.doStartTag();
    if (_jspx_th_iman_string_2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_2);
    return false;
  }

  /**
   * iman:os with typeFilter *, control subjectName and history true. It is written right after the
   * subject input it names.
   */
  private boolean _jspx_meth_iman_os_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:os
    com.novell.emframe.tags.iManOSTag _jspx_th_iman_os_0 = (com.novell.emframe.tags.iManOSTag) _jspx_tagPool_iman_os_typeFilter_history_control_nobody.get(com.novell.emframe.tags.iManOSTag.class);
    _jspx_th_iman_os_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_os_0.setParent(null);
    _jspx_th_iman_os_0.setTypeFilter("*");
    _jspx_th_iman_os_0.setControl("subjectName");
    _jspx_th_iman_os_0.setHistory("true");
    int _jspx_eval_iman_os_0 = _jspx_th_iman_os_0.doStartTag();
    if (_jspx_th_iman_os_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_os_typeFilter_history_control_nobody.reuse(_jspx_th_iman_os_0);
    return false;
  }

  /**
   * Label text for key AclModifyNameLabel above the modifier select.
   */
  private boolean _jspx_meth_iman_string_3(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_3 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_3.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_3.setParent(null);
    _jspx_th_iman_string_3.setKey("AclModifyNameLabel");
    int _jspx_eval_iman_string_3 = _jspx_th_iman_string_3.doStartTag();
    if (_jspx_th_iman_string_3.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_3);
    return false;
  }

  /**
   * Holds three c:when tests and a c:otherwise, in that order. ChooseTag lets only the first
   * branch whose test is true write its body; c:otherwise writes only when none matched. Each
   * branch writes the same four options, 0 to 3, with a different one marked SELECTED.
   */
  private boolean _jspx_meth_c_choose_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:choose
    org.apache.taglibs.standard.tag.common.core.ChooseTag _jspx_th_c_choose_0 = (org.apache.taglibs.standard.tag.common.core.ChooseTag) _jspx_tagPool_c_choose.get(org.apache.taglibs.standard.tag.common.core.ChooseTag.class);
    _jspx_th_c_choose_0.setPageContext(_jspx_page_context);
    _jspx_th_c_choose_0.setParent(null);
    int _jspx_eval_c_choose_0 = _jspx_th_c_choose_0.doStartTag();
    // The loop body runs once, because ChooseTag does not ask for EVAL_BODY_AGAIN.
    if (_jspx_eval_c_choose_0 != Tag.SKIP_BODY) {
      do {
        out.write("\n   \t");
        if (_jspx_meth_c_when_0(_jspx_th_c_choose_0, _jspx_page_context))
          return true;
        out.write("\n    ");
        if (_jspx_meth_c_when_1(_jspx_th_c_choose_0, _jspx_page_context))
          return true;
        out.write("\n    ");
        if (_jspx_meth_c_when_2(_jspx_th_c_choose_0, _jspx_page_context))
          return true;
        out.write("\n    ");
        if (_jspx_meth_c_otherwise_0(_jspx_th_c_choose_0, _jspx_page_context))
          return true;
        out.write("\n   ");
        int evalDoAfterBody = _jspx_th_c_choose_0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_choose_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_choose.reuse(_jspx_th_c_choose_0);
    return false;
  }

  /**
   * modifier equal to "1" selects Entry. EL compares the two as strings because one side is a
   * string literal, so 01 does not match and falls through to the otherwise branch.
   */
  private boolean _jspx_meth_c_when_0(JspTag _jspx_th_c_choose_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:when
    org.apache.taglibs.standard.tag.el.core.WhenTag _jspx_th_c_when_0 = (org.apache.taglibs.standard.tag.el.core.WhenTag) _jspx_tagPool_c_when_test.get(org.apache.taglibs.standard.tag.el.core.WhenTag.class);
    _jspx_th_c_when_0.setPageContext(_jspx_page_context);
    // The choose handler must be the parent. A JSTL c:when whose parent is not a c:choose throws
    // at doStartTag.
    _jspx_th_c_when_0.setParent((Tag) _jspx_th_c_choose_0);
    _jspx_th_c_when_0.setTest("${param.modifier == \"1\"}");
    int _jspx_eval_c_when_0 = _jspx_th_c_when_0.doStartTag();
    if (_jspx_eval_c_when_0 != Tag.SKIP_BODY) {
      do {
        out.write("\n   \t <OPTION VALUE=\"0\">Attribute ACL\n     <OPTION VALUE=\"1\" SELECTED>Entry\n     <OPTION VALUE=\"2\">Dynamic Attribute\n     <OPTION VALUE=\"3\">Dynamic Entry\n    ");
        int evalDoAfterBody = _jspx_th_c_when_0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_when_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_when_test.reuse(_jspx_th_c_when_0);
    return false;
  }

  /**
   * modifier equal to "2" selects Dynamic Attribute. This is tested only if the first c:when did
   * not match.
   */
  private boolean _jspx_meth_c_when_1(JspTag _jspx_th_c_choose_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:when
    org.apache.taglibs.standard.tag.el.core.WhenTag _jspx_th_c_when_1 = (org.apache.taglibs.standard.tag.el.core.WhenTag) _jspx_tagPool_c_when_test.get(org.apache.taglibs.standard.tag.el.core.WhenTag.class);
    _jspx_th_c_when_1.setPageContext(_jspx_page_context);
    _jspx_th_c_when_1.setParent((Tag) _jspx_th_c_choose_0);
    _jspx_th_c_when_1.setTest("${param.modifier == \"2\"}");
    int _jspx_eval_c_when_1 = _jspx_th_c_when_1.doStartTag();
    if (_jspx_eval_c_when_1 != Tag.SKIP_BODY) {
      do {
        out.write("\n     <OPTION VALUE=\"0\">Attribute ACL\n     <OPTION VALUE=\"1\">Entry\n     <OPTION VALUE=\"2\" SELECTED>Dynamic Attribute\n     <OPTION VALUE=\"3\">Dynamic Entry\n    ");
        int evalDoAfterBody = _jspx_th_c_when_1.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_when_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_when_test.reuse(_jspx_th_c_when_1);
    return false;
  }

  /**
   * modifier equal to "3" selects Dynamic Entry.
   */
  private boolean _jspx_meth_c_when_2(JspTag _jspx_th_c_choose_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:when
    org.apache.taglibs.standard.tag.el.core.WhenTag _jspx_th_c_when_2 = (org.apache.taglibs.standard.tag.el.core.WhenTag) _jspx_tagPool_c_when_test.get(org.apache.taglibs.standard.tag.el.core.WhenTag.class);
    _jspx_th_c_when_2.setPageContext(_jspx_page_context);
    _jspx_th_c_when_2.setParent((Tag) _jspx_th_c_choose_0);
    _jspx_th_c_when_2.setTest("${param.modifier == \"3\"}");
    int _jspx_eval_c_when_2 = _jspx_th_c_when_2.doStartTag();
    if (_jspx_eval_c_when_2 != Tag.SKIP_BODY) {
      do {
        out.write("\n     <OPTION VALUE=\"0\">Attribute ACL\n     <OPTION VALUE=\"1\">Entry\n     <OPTION VALUE=\"2\">Dynamic Attribute\n     <OPTION VALUE=\"3\" SELECTED>Dynamic Entry\n    ");
        int evalDoAfterBody = _jspx_th_c_when_2.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_when_2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_when_test.reuse(_jspx_th_c_when_2);
    return false;
  }

  /**
   * Any other value selects Attribute ACL, including a missing modifier parameter or 0. Example:
   * modifier=5 writes option 0 SELECTED and the other three plain.
   */
  private boolean _jspx_meth_c_otherwise_0(JspTag _jspx_th_c_choose_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:otherwise
    org.apache.taglibs.standard.tag.common.core.OtherwiseTag _jspx_th_c_otherwise_0 = (org.apache.taglibs.standard.tag.common.core.OtherwiseTag) _jspx_tagPool_c_otherwise.get(org.apache.taglibs.standard.tag.common.core.OtherwiseTag.class);
    _jspx_th_c_otherwise_0.setPageContext(_jspx_page_context);
    _jspx_th_c_otherwise_0.setParent((Tag) _jspx_th_c_choose_0);
    int _jspx_eval_c_otherwise_0 = _jspx_th_c_otherwise_0.doStartTag();
    if (_jspx_eval_c_otherwise_0 != Tag.SKIP_BODY) {
      do {
        out.write("\n     <OPTION VALUE=\"0\" SELECTED>Attribute ACL\n     <OPTION VALUE=\"1\">Entry\n     <OPTION VALUE=\"2\">Dynamic Attribute\n     <OPTION VALUE=\"3\">Dynamic Entry\n    ");
        int evalDoAfterBody = _jspx_th_c_otherwise_0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_otherwise_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_otherwise.reuse(_jspx_th_c_otherwise_0);
    return false;
  }

  /**
   * Label text for key AclScopeNameLabel above the scope select.
   */
  private boolean _jspx_meth_iman_string_4(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_4 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_4.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_4.setParent(null);
    _jspx_th_iman_string_4.setKey("AclScopeNameLabel");
    int _jspx_eval_iman_string_4 = _jspx_th_iman_string_4.doStartTag();
    if (_jspx_th_iman_string_4.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_4);
    return false;
  }

  /**
   * Iterates the aclScopes page attribute and exposes each element as thisScope to the nested
   * choose. An empty or null list writes no options. ForEachTag implements TryCatchFinally, so its
   * handler goes back to the pool in finally on every exit, including errors and SKIP_PAGE.
   */
  private boolean _jspx_meth_c_forEach_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:forEach
    org.apache.taglibs.standard.tag.el.core.ForEachTag _jspx_th_c_forEach_0 = (org.apache.taglibs.standard.tag.el.core.ForEachTag) _jspx_tagPool_c_forEach_var_items.get(org.apache.taglibs.standard.tag.el.core.ForEachTag.class);
    _jspx_th_c_forEach_0.setPageContext(_jspx_page_context);
    _jspx_th_c_forEach_0.setParent(null);
    _jspx_th_c_forEach_0.setVar("thisScope");
    _jspx_th_c_forEach_0.setItems("${aclScopes}");
    // Counts the body contents pushed by nested tags, and is passed through each nested helper. If
    // one throws, the catch block pops that many to restore the page writer. No nested helper here
    // pushes a body, so it stays 0.
    int[] _jspx_push_body_count_c_forEach_0 = new int[] { 0 };
    try {
      int _jspx_eval_c_forEach_0 = _jspx_th_c_forEach_0.doStartTag();
      if (_jspx_eval_c_forEach_0 != Tag.SKIP_BODY) {
        do {
          out.write('\n');
          out.write('\t');
          out.write('\t');
          if (_jspx_meth_c_choose_1(_jspx_th_c_forEach_0, _jspx_page_context, _jspx_push_body_count_c_forEach_0))
            return true;
          out.write('\n');
          out.write('\t');
          int evalDoAfterBody = _jspx_th_c_forEach_0.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_c_forEach_0.doEndTag() == Tag.SKIP_PAGE)
        return true;
    } catch (Throwable _jspx_exception) {
      while (_jspx_push_body_count_c_forEach_0[0]-- > 0)
        out = _jspx_page_context.popBody();
      // The JSTL loop tag rethrows from doCatch, so the error still reaches _jspService after the
      // body count has been unwound.
      _jspx_th_c_forEach_0.doCatch(_jspx_exception);
    } finally {
      _jspx_th_c_forEach_0.doFinally();
      _jspx_tagPool_c_forEach_var_items.reuse(_jspx_th_c_forEach_0);
    }
    return false;
  }

  /**
   * For each element, chooses between the SELECTED and the plain OPTION form. The handler's parent
   * is the loop tag.
   */
  private boolean _jspx_meth_c_choose_1(JspTag _jspx_th_c_forEach_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:choose
    org.apache.taglibs.standard.tag.common.core.ChooseTag _jspx_th_c_choose_1 = (org.apache.taglibs.standard.tag.common.core.ChooseTag) _jspx_tagPool_c_choose.get(org.apache.taglibs.standard.tag.common.core.ChooseTag.class);
    _jspx_th_c_choose_1.setPageContext(_jspx_page_context);
    _jspx_th_c_choose_1.setParent((Tag) _jspx_th_c_forEach_0);
    int _jspx_eval_c_choose_1 = _jspx_th_c_choose_1.doStartTag();
    if (_jspx_eval_c_choose_1 != Tag.SKIP_BODY) {
      do {
        out.write("\n\t\t\t");
        if (_jspx_meth_c_when_3(_jspx_th_c_choose_1, _jspx_page_context, _jspx_push_body_count_c_forEach_0))
          return true;
        out.write("\n    \t\t");
        if (_jspx_meth_c_otherwise_1(_jspx_th_c_choose_1, _jspx_page_context, _jspx_push_body_count_c_forEach_0))
          return true;
        out.write("\n    \t");
        int evalDoAfterBody = _jspx_th_c_choose_1.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_choose_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_choose.reuse(_jspx_th_c_choose_1);
    return false;
  }

  /**
   * Tests ${param.scopeName == thisScope}. Example: scopes A and B with scopeName=B give <OPTION
   * VALUE="A">A, then <OPTION VALUE="B" SELECTED>B. If several entries are equal to scopeName,
   * each one is marked SELECTED.
   */
  private boolean _jspx_meth_c_when_3(JspTag _jspx_th_c_choose_1, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:when
    org.apache.taglibs.standard.tag.el.core.WhenTag _jspx_th_c_when_3 = (org.apache.taglibs.standard.tag.el.core.WhenTag) _jspx_tagPool_c_when_test.get(org.apache.taglibs.standard.tag.el.core.WhenTag.class);
    _jspx_th_c_when_3.setPageContext(_jspx_page_context);
    _jspx_th_c_when_3.setParent((Tag) _jspx_th_c_choose_1);
    _jspx_th_c_when_3.setTest("${param.scopeName == thisScope}");
    int _jspx_eval_c_when_3 = _jspx_th_c_when_3.doStartTag();
    if (_jspx_eval_c_when_3 != Tag.SKIP_BODY) {
      do {
        out.write("\n\t\t\t\t<OPTION VALUE=\"");
        if (_jspx_meth_c_out_4(_jspx_th_c_when_3, _jspx_page_context, _jspx_push_body_count_c_forEach_0))
          return true;
        out.write("\" SELECTED>");
        if (_jspx_meth_c_out_5(_jspx_th_c_when_3, _jspx_page_context, _jspx_push_body_count_c_forEach_0))
          return true;
        out.write("\n\t\t\t");
        int evalDoAfterBody = _jspx_th_c_when_3.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_when_3.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_when_test.reuse(_jspx_th_c_when_3);
    return false;
  }

  /**
   * Writes the current scope, XML-escaped, as the OPTION value of the selected entry.
   */
  private boolean _jspx_meth_c_out_4(JspTag _jspx_th_c_when_3, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_4 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_4.setPageContext(_jspx_page_context);
    _jspx_th_c_out_4.setParent((Tag) _jspx_th_c_when_3);
    _jspx_th_c_out_4.setValue("${thisScope}");
    int _jspx_eval_c_out_4 = _jspx_th_c_out_4.doStartTag();
    if (_jspx_th_c_out_4.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_4);
    return false;
  }

  /**
   * Writes the same scope, XML-escaped, as the visible label of the selected entry.
   */
  private boolean _jspx_meth_c_out_5(JspTag _jspx_th_c_when_3, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_5 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_5.setPageContext(_jspx_page_context);
    _jspx_th_c_out_5.setParent((Tag) _jspx_th_c_when_3);
    _jspx_th_c_out_5.setValue("${thisScope}");
    int _jspx_eval_c_out_5 = _jspx_th_c_out_5.doStartTag();
    if (_jspx_th_c_out_5.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_5);
    return false;
  }

  /**
   * Writes the unselected OPTION for a scope that differs from scopeName, or for every scope when
   * scopeName is missing.
   */
  private boolean _jspx_meth_c_otherwise_1(JspTag _jspx_th_c_choose_1, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:otherwise
    org.apache.taglibs.standard.tag.common.core.OtherwiseTag _jspx_th_c_otherwise_1 = (org.apache.taglibs.standard.tag.common.core.OtherwiseTag) _jspx_tagPool_c_otherwise.get(org.apache.taglibs.standard.tag.common.core.OtherwiseTag.class);
    _jspx_th_c_otherwise_1.setPageContext(_jspx_page_context);
    _jspx_th_c_otherwise_1.setParent((Tag) _jspx_th_c_choose_1);
    int _jspx_eval_c_otherwise_1 = _jspx_th_c_otherwise_1.doStartTag();
    if (_jspx_eval_c_otherwise_1 != Tag.SKIP_BODY) {
      do {
        out.write("\n    \t\t\t<OPTION VALUE=\"");
        if (_jspx_meth_c_out_6(_jspx_th_c_otherwise_1, _jspx_page_context, _jspx_push_body_count_c_forEach_0))
          return true;
        out.write('"');
        out.write('>');
        if (_jspx_meth_c_out_7(_jspx_th_c_otherwise_1, _jspx_page_context, _jspx_push_body_count_c_forEach_0))
          return true;
        out.write("\n    \t\t");
        int evalDoAfterBody = _jspx_th_c_otherwise_1.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_otherwise_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_otherwise.reuse(_jspx_th_c_otherwise_1);
    return false;
  }

  /**
   * Writes the current scope, XML-escaped, as the value of an unselected OPTION.
   */
  private boolean _jspx_meth_c_out_6(JspTag _jspx_th_c_otherwise_1, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_6 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_6.setPageContext(_jspx_page_context);
    _jspx_th_c_out_6.setParent((Tag) _jspx_th_c_otherwise_1);
    _jspx_th_c_out_6.setValue("${thisScope}");
    int _jspx_eval_c_out_6 = _jspx_th_c_out_6.doStartTag();
    if (_jspx_th_c_out_6.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_6);
    return false;
  }

  /**
   * Writes the same scope, XML-escaped, as the label of an unselected OPTION.
   */
  private boolean _jspx_meth_c_out_7(JspTag _jspx_th_c_otherwise_1, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_7 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_7.setPageContext(_jspx_page_context);
    _jspx_th_c_out_7.setParent((Tag) _jspx_th_c_otherwise_1);
    _jspx_th_c_out_7.setValue("${thisScope}");
    int _jspx_eval_c_out_7 = _jspx_th_c_out_7.doStartTag();
    if (_jspx_th_c_out_7.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_7);
    return false;
  }

  /**
   * Label text for key eDirRights.PropertyNameHeading; the page adds a colon after it.
   */
  private boolean _jspx_meth_iman_string_5(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_5 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_5.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_5.setParent(null);
    _jspx_th_iman_string_5.setKey("eDirRights.PropertyNameHeading");
    int _jspx_eval_iman_string_5 = _jspx_th_iman_string_5.doStartTag();
    if (_jspx_th_iman_string_5.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_5);
    return false;
  }

  /**
   * Label text for key eDirRights.AssignedRightsHeading, written above the empty privilagesDiv.
   */
  private boolean _jspx_meth_iman_string_6(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_6 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_6.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_6.setParent(null);
    _jspx_th_iman_string_6.setKey("eDirRights.AssignedRightsHeading");
    int _jspx_eval_iman_string_6 = _jspx_th_iman_string_6.doStartTag();
    if (_jspx_th_iman_string_6.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_6);
    return false;
  }

  /**
   * Label text for key AclClassFilterLabel above the class select.
   */
  private boolean _jspx_meth_iman_string_7(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_7 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_7.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_7.setParent(null);
    _jspx_th_iman_string_7.setKey("AclClassFilterLabel");
    int _jspx_eval_iman_string_7 = _jspx_th_iman_string_7.doStartTag();
    if (_jspx_th_iman_string_7.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_7);
    return false;
  }

  /**
   * Label text for key AclFilterNameLabel above the filter box.
   */
  private boolean _jspx_meth_iman_string_8(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_8 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_8.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_8.setParent(null);
    _jspx_th_iman_string_8.setKey("AclFilterNameLabel");
    int _jspx_eval_iman_string_8 = _jspx_th_iman_string_8.doStartTag();
    if (_jspx_th_iman_string_8.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_8);
    return false;
  }

  /**
   * Writes the filter parameter, XML-escaped, as the filter box value. A missing parameter leaves
   * the box empty.
   */
  private boolean _jspx_meth_c_out_8(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_8 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_8.setPageContext(_jspx_page_context);
    _jspx_th_c_out_8.setParent(null);
    _jspx_th_c_out_8.setValue("${param.filter}");
    int _jspx_eval_c_out_8 = _jspx_th_c_out_8.doStartTag();
    if (_jspx_th_c_out_8.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_8);
    return false;
  }

  /**
   * Width value for the filter box, reusing key UI.textboxPixel.
   */
  private boolean _jspx_meth_iman_string_9(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_9 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_9.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_9.setParent(null);
    _jspx_th_iman_string_9.setKey("UI.textboxPixel");
    int _jspx_eval_iman_string_9 = _jspx_th_iman_string_9.doStartTag();
    if (_jspx_th_iman_string_9.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_9);
    return false;
  }

  /**
   * iman:os with typeFilter *, control filter and history true. It is written right after the
   * filter input.
   */
  private boolean _jspx_meth_iman_os_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:os
    com.novell.emframe.tags.iManOSTag _jspx_th_iman_os_1 = (com.novell.emframe.tags.iManOSTag) _jspx_tagPool_iman_os_typeFilter_history_control_nobody.get(com.novell.emframe.tags.iManOSTag.class);
    _jspx_th_iman_os_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_os_1.setParent(null);
    _jspx_th_iman_os_1.setTypeFilter("*");
    _jspx_th_iman_os_1.setControl("filter");
    _jspx_th_iman_os_1.setHistory("true");
    int _jspx_eval_iman_os_1 = _jspx_th_iman_os_1.doStartTag();
    if (_jspx_th_iman_os_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_os_typeFilter_history_control_nobody.reuse(_jspx_th_iman_os_1);
    return false;
  }

  /**
   * Bar tag with no attributes, written just above the buttons.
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
    if (_jspx_th_iman_bar_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_bar_nobody.reuse(_jspx_th_iman_bar_0);
    return false;
  }

  /**
   * OK button, key OK, that calls onOk() when clicked.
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
    _jspx_th_iman_button_0.setOnClick("onOk()");
    int _jspx_eval_iman_button_0 = _jspx_th_iman_button_0.doStartTag();
    if (_jspx_th_iman_button_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_button_onClick_key_nobody.reuse(_jspx_th_iman_button_0);
    return false;
  }

  /**
   * Cancel button, key Cancel, whose click runs window.close().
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
    _jspx_th_iman_button_1.setOnClick("window.close()");
    int _jspx_eval_iman_button_1 = _jspx_th_iman_button_1.doStartTag();
    if (_jspx_th_iman_button_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_button_onClick_key_nobody.reuse(_jspx_th_iman_button_1);
    return false;
  }

  /**
   * Footer tag with no attributes, written after the form closes.
   */
  private boolean _jspx_meth_iman_osFooter_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:osFooter
    com.novell.emframe.tags.iManOSFooterTag _jspx_th_iman_osFooter_0 = (com.novell.emframe.tags.iManOSFooterTag) _jspx_tagPool_iman_osFooter_nobody.get(com.novell.emframe.tags.iManOSFooterTag.class);
    _jspx_th_iman_osFooter_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_osFooter_0.setParent(null);
    int _jspx_eval_iman_osFooter_0 = _jspx_th_iman_osFooter_0.doStartTag();
    if (_jspx_th_iman_osFooter_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_osFooter_nobody.reuse(_jspx_th_iman_osFooter_0);
    return false;
  }
}

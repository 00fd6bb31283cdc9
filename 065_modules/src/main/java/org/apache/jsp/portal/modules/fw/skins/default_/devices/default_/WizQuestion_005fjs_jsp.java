/*
 * Writes JavaScript rather than HTML for a wizard question panel: three browser functions whose
 * bodies are shaped by Question_Type, Question_MaxInput and Question_List_Count read from the
 * JSPConduit. handleQuestionPB turns the pressed button into an array of answers and passes it to
 * window.opener.questionApply. setFocusAndInitializeForm sets the initial focus, and
 * tooManySelections alerts a message built with the selection limit. The server-side loops unroll
 * into one JavaScript statement per answer field or list item.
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
import javax.servlet.jsp.SkipPageException;

public final class WizQuestion_005fjs_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {


    private static java.util.Vector _jspx_dependants;

    public java.util.List getDependants() {
        return _jspx_dependants;
    }

    /**
     * Follows the same page-context lifecycle as the progress page: an 8 KB buffer, cleared on any
     * failure other than SkipPageException, and a context released in finally.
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
        javax.servlet.jsp.PageContext _jspx_page_context = null;

        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=utf-8");
            pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

            out.write('\n');
JSPConduit c = JSPConduit.getJSPConduit( request );

      out.write(" \nfunction handleQuestionPB(\n\tsPB)\t");
      out.write(" \n{\n\t");
      out.write(" \n\twith (getMainWizForm())\n\t{\n\t\tvar\taResponses;\n\t\tvar\tcSel;\n\t\tvar\te;\n\t\t\n\n\t\t");
      out.write(" \n\t\taResponses = new Array();\n\t\t\n\n\t\t");
      // Yes and No each give one fixed response, and Ok gathers answers according to
      // Question_Type. Any other button name alerts the UnknownPB text and returns without calling
      // the opener.
      out.write(" \t\t\n\t\tif      (sPB == \"WizPB_Yes\") aResponses[0] = \"yes\";\t");
      out.write(" \n\t\telse if (sPB == \"WizPB_No\")  aResponses[0] = \"no\";\t");
      out.write(" \n\t\telse if (sPB == \"WizPB_Ok\")\n\t\t{\n\t\t\t");

						// For input questions the loop writes one assignment per field, naming
						// each field from the prefix Answer_ and the counter qi. The first pass
						// writes aResponses[0] = Answer_0.value;.
						if ("input".equals( c.var("Question_Type") ))
						{
							c.set( "qi", "0" );
							while (c.lt( c.var("qi"), c.var("Question_MaxInput") ))
							{
								c.set( "qn", c.plus( "Answer_", c.var("qi") ) );
								
      out.write("\n\t\t\t\t\taResponses[");
      out.print(c.var("qi"));
      out.write("] = ");
      out.print(c.var("qn"));
      out.write(".value;\n\t\t\t\t\t\n\t\t\t\t\t");

								c.inc( "qi" );
							}
						}
						else if ("list".equals( c.var("Question_Type") ))
						{
							// At most one selection allowed: read it from the drop-down list
							if (c.gte( "1", c.var("Question_MaxInput") ))
							{
								
      out.write(" \n\t\t\t\t\taResponses[0] =\n\t\t\t\t\t\tAnswer_List.options[Answer_List.selectedIndex].text;\n\t\t\t\t\t\t\n\t\t\t\t");

							}
							else
							{
								
      // For lists allowing several selections, the server writes one check per checkbox ListItem_
      // plus the index, up to Question_List_Count. In the browser, cSel counts the checked boxes.
      // A checked box met once cSel has reached the limit calls tooManySelections and returns
      // without applying any answers. Elements for which getWizElement returns null are skipped.
      out.write(" \n\t\t\t\t\tcSel = 0;\n\n\t\t\t\t\t");

								c.set( "qIndex", "0" );
								while (c.lt( c.var("qIndex"), c.var("Question_List_Count") ))
								{
									c.set( "cBoxName", c.plus( "ListItem_", c.var("qIndex") ) );
									
      out.write("\n\t\t\t\t\t\te = getWizElement( \"");
      out.print(c.var("cBoxName"));
      out.write("\" );\n\t\t\t\t\t\tif ((null != e) && e.checked)\n\t\t\t\t\t\t{\n\t\t\t\t\t\t\t");
      out.write(" \n\t\t\t\t\t\t\tif (cSel >= Number( \"");
      // The limit is escaped and wrapped in Number(...), so the browser compares it as a number
      // against cSel.
      out.print(JSPConduit.toHTML( c.var("Question_MaxInput") ));
      out.write("\" ))\n\t\t\t\t\t\t\t{\n\t\t\t\t\t\t\t\t");
      out.write(" \n\t\t\t\t\t\t\t\ttooManySelections();\n\t\t\t\t\t\t\t\treturn;\n\t\t\t\t\t\t\t} ");
      out.write(" \n\t\t\t\t\t\t\taResponses[cSel++] = e.value;\n\t\t\t\t\t\t} ");

									c.inc( "qIndex" );
								}
							}
						}
					
      out.write("\n\t\t} ");
      out.write(" \n\n\t\t\n\t\telse\n\t\t{\n\t\t\t");
      out.write(" \n\t\t\talert( \"");
      out.print(c.string("CfgWiz.InternalError.UnknownPB"));
      out.write("\" );\n\t\t\treturn;\n\t\t} ");
      // The opener is checked only after the answers are gathered. An Ok press with too many
      // selections therefore returns before reaching this test.
      out.write(" \n\t\tif (!(isOpenerValid()))\n\t\t{\n\t\t\t");
      out.write(" \n\t\t\talert( \"");
      out.print(c.string("CfgWiz.Error.CantAccessOpener_Question"));
      out.write("\" );\n\t\t\treturn;\n\t\t} ");
      out.write(" \n\t\twindow.opener.questionApply( aResponses );\n\t} ");
      out.write(" \n} ");
      out.write(" \nfunction setFocusAndInitializeForm()\n{\n\t");
      out.write(" \n\twith (getMainWizForm())\n\t{\n\t\t");

						// Only input and list questions set an initial focus. Any other type
						// leaves the with block empty.
						if ("input".equals( c.var("Question_Type") ))
						{
							
      out.write("\n\t\t\tAnswer_0.focus();\n\t\t\t\n\t\t");

						}
						else if ("list".equals( c.var("Question_Type") ))
						{
							
      out.write("\n\t\t\tAnswer_List.selectedIndex = 0;\n\t\t\tAnswer_List.focus();\n\t\t");

						}
					
      out.write("\n\t} ");
      out.write(" \n} ");
      out.write(" \nfunction tooManySelections()\n{\n\t");
// The TooManySelections text is stored under errStr. It is then formatted with the escaped
// Question_MaxInput as its one argument and placed inside a double-quoted alert string.
c.set( "errStr", c.string( "CfgWiz.Error.TooManySelections") );
	      out.write("\n\talert( \"");
      out.print(JSPConduit.formatMessage( c.var("errStr"), new String[] { JSPConduit.toHTML( c.var("Question_MaxInput") ) } ));
      out.write("\" );\n\treturn;\n} ");
      out.write(' ');
      out.write('\n');
        } catch (Throwable t) {
            if (!(t instanceof SkipPageException)) {
                out = _jspx_out;
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
            }
        } finally {
            if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }
}

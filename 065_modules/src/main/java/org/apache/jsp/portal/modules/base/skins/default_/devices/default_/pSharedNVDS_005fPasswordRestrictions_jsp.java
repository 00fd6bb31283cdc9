/*
 * Renders an HTML page listing the password limits that apply to the target directory object, plus
 * a link that opens a set-password window. _jspService builds the page context and loads two
 * string tables through the conduit. It then writes the head, the script includes and the script
 * functions. Next it looks up the target entry, joins the value components of its policy attribute
 * into a DN, reads six limit attributes from that policy entry and writes one table row per
 * attribute. If any step of that lookup throws, a no-policy message is printed instead and the
 * footer follows.
 */
package org.apache.jsp.portal.modules.base.skins.default_.devices.default_;

import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ValueComponent;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.MContext;
import com.novell.emframe.dev.eMFrameFactory;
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
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;

/**
 * <p>
 * Description: This is for viewing the password restriction results
 * </p>
 */

public final class pSharedNVDS_005fPasswordRestrictions_jsp extends HttpJspBase implements
        JspSourceDependent {

    /**
     * Holds the one tag library descriptor path this page depends on; it is filled once in the
     * static block and returned by getDependants.
     */
    private static java.util.Vector dependants = new java.util.Vector(1);

    static {
        dependants.add("/WEB-INF/iman.tld");
    }

    /**
     * Returns the shared static vector itself, not a copy.
     */
    public java.util.List getDependants() {
        return dependants;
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
        PageContext _jspx_page_context = null;

        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=utf-8");
            // Requests a page context with no error page URL, a session, an 8192-byte output
            // buffer and auto-flush on.
            pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192,
                    true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

            out.write('\n');
            out.write('\n');

            // Both string tables are loaded before any c.string lookup, so keys such as
            // ProductName and SetPassword can resolve against them.
            JSPConduit c = JSPConduit.getJSPConduit(request);
            c.stringTable("DevResources");
            c.stringTable("BaseResources");

            out.write("\n\n<HTML>\n<HEAD>\n   <TITLE>");
            out.print(c.string("ProductName"));
            out.write("</TITLE>\n\n   ");
            JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"),
                    out, true);
            out.write("\n   ");
            JspRuntimeLibrary.include(request, response, c.getPath("dev/XmlScripts_inc.jsp"), out,
                    true);
            out.write("\n   ");
            JspRuntimeLibrary.include(request, response, c
                    .getPath("dev/ValidateIntegerScripts_inc.jsp"), out, true);
            out.write("\n\n   <LINK rel='stylesheet' href='");
            out.print(new StringBuffer().append(c.getModulesUrl()).append("/dev/css/hf_style.css")
                    .toString());
            out.write("'>\n   ");
            JspRuntimeLibrary.include(request, response, c.getPath("dev/PageScripts_inc.jsp"), out,
                    true);
            out.write("\n   ");
            JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"),
                    out, true);
            out.write("\n   ");
            JspRuntimeLibrary.include(request, response, c.getPath("dev/OSScripts_inc.jsp"), out,
                    true);
            out.write("\n   \n   <SCRIPT language=\"JavaScript\">\n\t\n      ");
            out.write("\n      ");
            out.write("\n      ");
            out.write("\n      ");
            // The script reports the page as always valid because nothing on it is editable.
            out.write("\n      function isPageValid()\n      {\n          //nothing to do on this page\n          return true;\n      }\n      \n      ");
            out.write("\n      function setPassword()\n      {\n         window.open(\"frameservice?NPService=fw.LaunchService&NPAction=Launch&launch=base%2eKeplerSetPassword&launcher=fw.LaunchService&lifecycle=new&targetNames=");
            // The target value is URL-encoded because it is placed inside the query string of the
            // launch URL, where reserved characters would otherwise split or end the targetNames
            // parameter.
            out.print(JSPConduit.urlEncode(c.var("eDir$target")));
            out
                    .write("\", \"\", \"toolbar=no,location=no,directories=no,menubar=no,scrollbars=yes,resizable=yes,width=550,height=400\");\n      }               \n\n   </SCRIPT>\n</HEAD>\n\n<BODY>\n   ");
            JspRuntimeLibrary.include(request, response, c.getPath("dev/Messagebar_inc.jsp"), out,
                    true);
            out.write('\n');
            out.write('\t');
            JspRuntimeLibrary.include(request, response, c.getPath("dev/BookVars_inc.jsp"), out,
                    true);
            out.write("\n\n         \n   <TABLE class=\"marginleft1\" border=\"0\" bgcolor='#FFFFFF' cellpadding=\"0\" cellspacing=\"0\">\n\n      ");
            out.write("\n      ");
            out.write("\n      ");
            out.write("\n      ");

      // The admin namespace comes from the authentication broker's protocol object for this
      // request, so lookups run under that session.
      MContext taskContext = eMFrameFactory.getMContext(request);
      ObjectEntry treeOE = (ObjectEntry) taskContext.getAuthenticationBroker().getProtocolObject("AdminNamespace");
      AdminNamespace ns = (AdminNamespace) treeOE.getNamespace();
      ObjectEntry objectEntry = null;
      
      ObjectAttribute policyAttr = null;
      ObjectAttribute[] PQPAttrs = null;
      ValueComponent[] vc = null;
      
      // Each name doubles as a resource key suffix for its row label; for example, pwdMinLength is
      // shown under the string Password.pwdMinLength.
      String[] attrNames = { "pwdMinNumLowerCaseLetters", "pwdMinNumSpecialChars"
            , "pwdMinNumNumbers", "pwdMinNumUpperCaseLetters", "pwdMinLength"
            , "pwdMaxLength"};
            
      
      try
      {  
         // unpack returns an array and only its first element is used; an empty array throws here
         // and falls into the no-policy branch.
         objectEntry = ns.getObjectEntry(eMFrameUtils.unpack(c.var("eDir$target"), taskContext)[0]);
         // get the password policy
         policyAttr = ns.getAttribute(objectEntry, "pwdQualPolicyAdministrativeArea");
         // If the entry has no policy attribute and policyAttr is null, this call throws a
         // NullPointerException, which the catch below turns into the no-policy message.
         vc = policyAttr.getBeginningComponents();
         // The policy DN is the value components joined with no separator; for example, components
         // "a" and "b" give "ab".
         StringBuffer policyDN = new StringBuffer();
         for (int iv=0; iv < vc.length; iv++) 
         {
            policyDN.append(vc[iv].toString());
         }
         
         // objectEntry is reused and now points at the policy entry rather than the target.
         objectEntry = ns.getObjectEntry(policyDN.toString());
         
         // get the attributes
         PQPAttrs = ns.getAttributes(objectEntry, attrNames);
         
         // loop through the attributes and send to the display window
         for (int i=0; i<PQPAttrs.length; i++)
         {
            ObjectAttribute tempAttr = PQPAttrs[i];
            out.println("<tr><td><div class='margintop1'>&nbsp;</div></td></tr>");
            // This row is left open so the value cell written next shares it; the label and the
            // value end up as two cells of one row.
            out.println(new StringBuffer().append("<tr><td class='mediumtext'>").append(c.string(new StringBuffer().append("Password.").append(tempAttr.getName()).toString())).append(":&nbsp;&nbsp;</td>").toString());
      
            // get value
            vc = tempAttr.getBeginningComponents();
            out.print("<td class='mediumtext'>");
            // A value with several components is printed as one run with no separator.
            for (int j=0; j<vc.length; j++)
            {
               out.print(vc[j].toString());
            }
            out.println("</td></tr>");
         }
      }
      catch(Exception e)
      {
         // The catch covers failures after some rows were already written, so the message can
         // follow partial output.
         D.log("Unable to find a password quality policy");
         out.print(c.string("Password.noAppliedPolicy"));
      }   
   
	
      // The footer and the set-password link are written whether or not a policy was found.
      out.write("\n      <TR>\n         <TD>\n            <div class='margintop1'>&nbsp;</div>\n         </TD>\n      </TR>\n      <TR>\n         <TD>\n            <a href=\"javascript:setPassword()\">");
            out.print(c.string("SetPassword"));
            out
                    .write("</a>\n         </TD>\n      </TR>\n   </TABLE>\n   <IFRAME src=\"/nps/Empty.html\" style=\"visibility: hidden\" name=\"dateFrame\" id=\"dateFrame\" width=\"0\" height=\"0\" marginwidth=\"0\" marginheight=\"0\"></IFRAME>\n    \n</BODY>\n</HTML>\n\n");
        } catch (Throwable t) {
            // SkipPageException ends the page quietly; any other throwable discards the buffered
            // output and is handed to the page context's exception handling.
            if (!(t instanceof SkipPageException)) {
                out = _jspx_out;
                // Clearing only applies when output is buffered; with a zero buffer, content
                // already sent cannot be taken back.
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                if (_jspx_page_context != null)
                    _jspx_page_context.handlePageException(t);
            }
        } finally {
            // The release runs in finally so the page context is returned even after a failure;
            // the null check covers a failure before the factory was obtained.
            if (_jspxFactory != null)
                _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }
}

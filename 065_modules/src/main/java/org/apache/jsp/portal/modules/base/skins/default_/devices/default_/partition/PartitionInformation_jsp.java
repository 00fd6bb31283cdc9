/*
 * Renders a read-only HTML page of details for one partition: its name, the server read, master
 * replica, replica count, subordinate references, and last successful and attempted sync times.
 * Each request gets a JSPConduit from the request and loads three string tables. It then fills
 * each label from a c.string lookup and each value from a c.var lookup, passing both through
 * JSPConduit.toHTML. It sets three TaskHeader values on the conduit before including the shared
 * header, so they are in place when that include runs. The page ends with a Close link that sends
 * taskComplete=true to webacc.
 */
package org.apache.jsp.portal.modules.base.skins.default_.devices.default_.partition;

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

public final class PartitionInformation_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector _jspx_dependants;

  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Renders the whole page for one request. Every local starts as null so the catch and finally
   * blocks can tell how far setup got before a failure.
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
      // Per the JspFactory signature, the arguments are: no error page URL (null), a session is
      // needed (true), an 8192-byte output buffer, and autoflush on (true).
      pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Keeps the page's own writer so the error handler clears that writer.
      _jspx_out = out;

      out.write("\n");
// The conduit is fetched once per request and is the single source for strings, variables, paths
// and the modules URL used below.
JSPConduit c = JSPConduit.getJSPConduit(request);

// The string tables must be loaded before the first c.string call, which is the page title a few
// lines down.
c.stringTable("DevResources");
c.stringTable("FwResources");
c.stringTable("BaseResources");
 
out.write("\n<HTML>\n<HEAD>\n<TITLE>");
out.print( JSPConduit.toHTML( c.string("PartitionReplica.ReplicaAdministration") ) );
out.write("</TITLE>\n<LINK rel='stylesheet' href='");
out.print( c.getModulesUrl() + "/dev/css/hf_style.css" );
out.write('\'');
out.write('>');
out.write('\n');
// The final true flushes the buffered head markup before the included page writes. This keeps the
// output in document order.
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
// The form posts back to webacc. Its hidden fields carry the task identity, plus empty merge and
// nextState slots and a fixed error value of dev.GenErr.
out.write("\n</HEAD>\n\n<BODY   TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\">\n<form   name=\"PartitionInformationForm\"\n        method=\"post\"\n        action=\"webacc\">\n        \n        <input  type=hidden\n                name=\"taskId\"\n                value=\"");
out.print( JSPConduit.toHTML( c.var("taskId") ) );
out.write("\">\n            \n        <input  type=hidden\n                name=\"merge\"\n                value=\"\">\n            \n        <input  type=hidden\n                name=\"error\"\n                value=\"dev.GenErr\">\n            \n        <input  type=hidden\n                name=\"User.context\"\n                value=\"");
out.print( JSPConduit.toHTML( c.var("User.context") ) );
out.write("\">\n            \n        <input  type=hidden\n                name=\"nextState\"\n                value=\"\">\n            \n\t<!-- ************ -->\n\t<!-- HEADER TABLE -->\n\t<!-- ************ -->\n   ");
// These three conduit values are set before TaskHeader_inc.jsp is included just below. Setting
// them after the include would be too late for that rendering.
c.set("TaskHeader.title",c.string("PartitionReplica.PartitionInformation"));
// The icon value is the PartitionTask.image string combined by c.plus with the "dir/" prefix.
c.set("TaskHeader.iconUrl",c.plus("dir/", c.string("PartitionTask.image")));
c.set("TaskHeader.helpFile","base/viewpartitioninfo.html");
out.write("\n   ");
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/TaskHeader_inc.jsp"), out, true);
// Each of the following rows pairs a label from the string tables with a PartitionInfo.* conduit
// variable. Both are escaped through toHTML, and neither is reformatted here.
out.write("<BR>\n                \n    <!-- ************* -->\n    <!-- CONTENT TABLE -->\n    <!-- ************* -->\n    <TABLE>\n        <TR> \n            <TD height=\"10\" colspan=\"2\">\n            </TD> \n        </TR> \n        <TR> \n            <TD class=\"mediumtext\" width=\"0*\">\n                ");
out.print( JSPConduit.toHTML( c.string("PartitionReplica.InfoPartition") ) );
out.write("\n            </TD> \n            <TD class=\"mediumtext\">\n                ");
out.print( JSPConduit.toHTML( c.var("PartitionInfo.Partition") ) );
out.write("     \n            </TD> \n        </TR> \n        <TR> \n            <TD class=\"mediumtext\">\n                ");
out.print( JSPConduit.toHTML( c.string("PartitionReplica.InfoServerRead") ) );
out.write("\n            </TD> \n            <TD class=\"mediumtext\">\n                ");
out.print( JSPConduit.toHTML( c.var("PartitionInfo.ServerRead") ) );
out.write("     \n            </TD> \n        </TR> \n        <TR> \n            <TD class=\"mediumtext\">\n                ");
out.print( JSPConduit.toHTML( c.string("PartitionReplica.InfoMasterReplica") ) );
out.write("\n            </TD> \n            <TD class=\"mediumtext\">\n                ");
out.print( JSPConduit.toHTML( c.var("PartitionInfo.MasterReplica") ) );
out.write("\n            </TD> \n        </TR> \n        <TR> \n            <TD class=\"mediumtext\">\n                ");
out.print( JSPConduit.toHTML( c.string("PartitionReplica.InfoNumberOfReplicas") ) );
out.write("\n            </TD> \n            <TD class=\"mediumtext\">\n                ");
out.print( JSPConduit.toHTML( c.var("PartitionInfo.NumberReplica") ) );
out.write("\n            </TD> \n        </TR> \n        <TR> \n            <TD class=\"mediumtext\">\n                ");
out.print( JSPConduit.toHTML( c.string("PartitionReplica.InfoSubordinateReferences") ) );
out.write("\n            </TD> \n            <TD class=\"mediumtext\">\n                ");
out.print( JSPConduit.toHTML( c.var("PartitionInfo.SubReferences") ) );
out.write("\n            </TD> \n        </TR> \n        <TR> \n            <TD class=\"mediumtext\">\n                ");
out.print( JSPConduit.toHTML( c.string("PartitionReplica.InfoLastSyncTime") ) );
out.write("\n            </TD> \n            <TD class=\"mediumtext\">\n                ");
// The two sync-time rows print the conduit text unchanged, so any date formatting comes from
// whatever set these variables.
out.print( JSPConduit.toHTML( c.var("PartitionInfo.LastSuccessSync") ) );
out.write("\n            </TD> \n        </TR> \n        <TR> \n            <TD class=\"mediumtext\">\n                ");
out.print( JSPConduit.toHTML( c.string("PartitionReplica.InfoLastAttSyncTime") ) );
out.write("\n            </TD> \n            <TD class=\"mediumtext\">\n                ");
out.print( JSPConduit.toHTML( c.var("PartitionInfo.LastAttemtSync") ) );
out.write("\n            </TD> \n        </TR> \n        <TR> \n            <TD height=\"10\" colspan=\"2\"> \n            </TD> \n        </TR> \n    </TABLE>\n    \n\t<!-- ************ -->\n\t<!-- BUTTON TABLE -->\n\t<!-- ************ -->\n    ");
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/Bar_inc.jsp"), out, true);
// Close is a plain GET link rather than a form submit. It sends taskComplete=true with the same
// taskId and User.context as the hidden fields, so the form's own fields are not submitted.
out.write("\n    \r\n    <a href=\"webacc?taskId=");
out.print( JSPConduit.toHTML( c.var("taskId") ) );
out.write("&taskComplete=true&User.context=");
out.print( JSPConduit.toHTML( c.var("User.context") ) );
out.write("\">\n    <img    name=\"Close\"\n            alt=\"");
out.print( c.string("Button.Close.alt"));
out.write("\"\n            title=\"");
out.print( c.string("Button.Close.alt"));
out.write("\"\n            src=\"");
out.print( c.getModulesUrl() + "/dev/images/" + c.string("Button.Close.image"));
out.write("\" border=0></a>\n</form>\n</BODY></HTML>\n");
    } catch (Throwable t) {
      // A SkipPageException means the page stopped on purpose, so nothing is cleared or reported.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // Discards partial HTML still in the buffer so error output does not follow a half-written
        // page. A buffer size of 0 means unbuffered, so there is nothing to clear.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        // The check covers a failure inside getPageContext, where no context exists to handle the
        // exception.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on every path so the page context is always returned to the factory. The null check
      // covers a failure before the factory was obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}

/*
 * Renders an HTML page that shows one partition replica: partition, servers, replica number, type,
 * state, last sync time, referral addresses and current sync error. Each request gets a
 * JSPConduit, loads three string tables, and writes the page using labels from those tables and
 * values from conduit variables under ReplicaInfo. Two TaskHeader values are set on the conduit
 * before TaskHeader_inc.jsp is included, so the include can read them. A pooled
 * iman:eMFrameScripts handler is created in _jspInit, released in _jspDestroy, writes scripts into
 * the head and may end the page early.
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

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.TagHandlerPool;

public final class ReplicaInformation_jsp
    extends HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {


    /**
     * Holds the tag library descriptor this page depends on; getDependants returns this same
     * Vector, so callers see the shared static instance.
     */
    private static java.util.Vector _jspx_dependants;

    static {
        _jspx_dependants = new java.util.Vector(1);
        _jspx_dependants.add("/WEB-INF/iman.tld");
    }

    public java.util.List getDependants() {
        return _jspx_dependants;
    }

    /**
     * Shared by all requests to this page; _jspInit fills it, so _jspService and the tag method
     * rely on initialisation having run first.
     */
    private TagHandlerPool _jspx_tagPool_iman_eMFrameScripts_nobody;

    public void _jspInit() {
        _jspx_tagPool_iman_eMFrameScripts_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    }

    /**
     * Releases the pooled tag handlers once the page is taken out of service; no request may use
     * the pool after this.
     */
    public void _jspDestroy() {
        _jspx_tagPool_iman_eMFrameScripts_nobody.release();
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
            // Set before any output is written so the UTF-8 charset applies to the whole response.
            response.setContentType("text/html;charset=utf-8");
            // Arguments: no error page URL, a session is required, an 8192-byte buffer, autoflush
            // on; the buffer is what lets the catch block clear partial output later.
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


// The string tables must be loaded before any c.string call below, since every label and button
// key is looked up through them.
JSPConduit c = JSPConduit.getJSPConduit( request );
c.stringTable( "DevResources" );
c.stringTable( "FwResources" );
c.stringTable( "BaseResources" );

out.write("\n<HTML>\n<HEAD>\n<TITLE>");
out.print( 	JSPConduit.toHTML(c.string("PartitionReplica.ReplicaAdministration"))	 );
out.write("</TITLE>\n<link   rel='stylesheet'\n        href='");
out.print( 	c.getModulesUrl() + "/dev/css/hf_style.css" 	 );
out.write("'>\n        \n");
// A true result means the tag returned SKIP_PAGE, so nothing after the head scripts is written.
if (_jspx_meth_iman_eMFrameScripts_0(_jspx_page_context))
							return;
out.write("\n\n<script language=\"JavaScript\">\n \n    /*******************\n     * FUNCTION HEADER *\n     *******************/   \n    function closeSelected()\n    {\n        ");
 // The choice is made on the server while rendering, so the browser receives only one of the two
 // closeSelected bodies.
 if (session.getAttribute("DeviceType").equals("default")) {
// Filling merge and nextState before submitting tells the webacc target to cancel the replica
// operation and show the replica table.
out.write("\n            var form = document.ReplicaInformationForm;\n            \n            form.elements[\"merge\"].value=\"base.partition.ReplicaTable\";\n            form.elements[\"nextState\"].value=\"cancelReplicaOperation\";\n            \n            form.submit();\n        ");
} else {
out.write("\n            window.close();\n        ");
}
out.write("\n    }\n   \n    \n</SCRIPT>\n</HEAD>\n\n<BODY   TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\">\n<form   name=\"ReplicaInformationForm\"\n        method=\"post\"\n        action=\"webacc\"\n        onSubmit=\"return(closeSelected())\">\n        \n        <input  type=hidden\n                name=\"taskId\"\n                value=\"");
// taskId and User.context go back to webacc as escaped hidden fields, so the next request keeps
// the same task and user context.
out.print(	JSPConduit.toHTML(c.var("taskId"))	);
out.write("\">\n            \n        <input  type=hidden\n                name=\"merge\"\n                value=\"\">\n            \n        <input  type=hidden\n                name=\"error\"\n                value=\"dev.GenErr\">\n            \n        <input  type=hidden\n                name=\"User.context\"\n                value=\"");
out.print( 	JSPConduit.toHTML(c.var("User.context"))	 );
out.write("\">\n            \n        <input  type=hidden\n                name=\"nextState\"\n                value=\"\">\n            \n\t<!-- ************ -->\n\t<!-- HEADER TABLE -->\n\t<!-- ************ -->\n   ");
// These must be set before the include below, because TaskHeader_inc.jsp reads its title and help
// file from the conduit.
c.set("TaskHeader.title", c.string("PartitionReplica.ReplicaInformation"));
c.set("TaskHeader.helpFile", "base/replicainfo.html");
out.write("\n   ");
// With flush set to true, the buffered page output is flushed before the included page writes,
// keeping the header in place in the stream.
JspRuntimeLibrary.include(request, response, c.getPath( "dev/TaskHeader_inc.jsp" ), out, true);
out.write("<BR>\n                \n    <!-- ************* -->\n    <!-- CONTENT TABLE -->\n    <!-- ************* -->\n    <TABLE>\n        <TR> \n            <TD height=\"10\" colspan=\"2\">\n            </TD> \n        </TR> \n        <TR> \n            <TD class=\"mediumtext\" width=\"0*\">\n                ");
out.print(	JSPConduit.toHTML(c.string("PartitionReplica.InfoPartition"))	 );
out.write("\n            </TD> \n            <TD class=\"mediumtext\">\n                ");
out.print(	c.var("ReplicaInfo.Partition")	 );
out.write("     \n            </TD> \n        </TR> \n        <TR> \n            <TD class=\"mediumtext\">\n                ");
out.print(	JSPConduit.toHTML(c.string("PartitionReplica.InfoServerStored"))	 );
out.write("\n            </TD> \n            <TD class=\"mediumtext\">\n                ");
out.print(	c.var("ReplicaInfo.ServerStored")	 );
out.write("     \n            </TD> \n        </TR> \n        <TR> \n            <TD class=\"mediumtext\">\n                ");
out.print(	JSPConduit.toHTML(c.string("PartitionReplica.InfoServerRead"))	 );
out.write("\n            </TD> \n            <TD class=\"mediumtext\">\n                ");
out.print(	c.var("ReplicaInfo.ServerRead")	 );
out.write("     \n            </TD> \n        </TR> \n        <TR> \n            <TD class=\"mediumtext\">\n                ");
out.print(	JSPConduit.toHTML(c.string("PartitionReplica.InfoReplicaNumber"))	 );
out.write("\n            </TD> \n            <TD class=\"mediumtext\">\n                ");
out.print(	c.var("ReplicaInfo.ReplicaNumber")	 );
out.write("\n            </TD> \n        </TR> \n        <TR> \n            <TD class=\"mediumtext\">\n                ");
out.print(	JSPConduit.toHTML(c.string("PartitionReplica.InfoReplicaType"))	 );
out.write("\n            </TD> \n            <TD class=\"mediumtext\">\n                ");
out.print(	c.var("ReplicaInfo.ReplicaType")	 );
out.write("\n            </TD> \n        </TR> \n        <TR> \n            <TD class=\"mediumtext\">\n                ");
out.print(	JSPConduit.toHTML(c.string("PartitionReplica.InfoReplicaState"))	 );
out.write("\n            </TD> \n            <TD class=\"mediumtext\">\n                ");
out.print(	c.var("ReplicaInfo.ReplicaState")	 );
out.write("\n            </TD> \n        </TR> \n        <TR> \n            <TD class=\"mediumtext\">\n                ");
out.print(	JSPConduit.toHTML(c.string("PartitionReplica.InfoLastSyncTime"))	 );
out.write("\n            </TD> \n            <TD class=\"mediumtext\">\n                ");
out.print(	c.var("ReplicaInfo.LastSync")	 );
out.write("\n            </TD> \n        </TR> \n        ");

    // count is kept as a string conduit variable and compared through c.lt; for example, a Count
    // of "2" gives rows for indexes 0 and 1, and a Count of "0" gives no referral rows.
    c.set("count", "0" );// List index always starts at 0
    while ( c.lt(c.var("count"), c.var("ReplicaInfo.ReferralAddress.Count") ) )
	{
    	// Only the first address row carries the label, so all referral addresses appear as one
    	// labeled group with empty label cells below it.
    	if( c.var("count").equals("0" ))
		{

out.write("\n                <TR> \n                    <TD class=\"mediumtext\">\n                        ");
out.print(	JSPConduit.toHTML(c.string("PartitionReplica.InfoReferralAddress"))	 );
out.write("\n                    </TD> \n                    <TD class=\"mediumtext\">\n                        ");
// The key is built from the current index, giving ReplicaInfo.ReferralAddress.0,
// ReplicaInfo.ReferralAddress.1 and so on.
out.print(	c.var("ReplicaInfo.ReferralAddress." + c.var("count")	 ));
out.write("\n                    </TD> \n                </TR> \n            ");

    	}
        else
		{

out.write("\n                <TR> \n                    <TD class=\"mediumtext\">\n                    </TD> \n                    <TD class=\"mediumtext\">\n                        ");
out.print(	c.var("ReplicaInfo.ReferralAddress." + c.var("count")	 ));
out.write("\n                    </TD> \n                </TR> \n            ");

    	}
    	// This is the only step in the loop that changes count, so the loop's ending depends on
    	// it.
    	c.inc("count");

    }

out.write("\n        <TR> \n            <TD class=\"mediumtext\" valign=\"top\">\n                ");
out.print(	JSPConduit.toHTML(c.string("PartitionReplica.InfoCurrentSyncError"))	 );
out.write("\n            </TD> \n            <TD class=\"mediumtext\" width=\"350\">\n                ");
out.print(	c.var("ReplicaInfo.SyncError")	 );
out.write("\n            </TD> \n        </TR> \n        <TR> \n            <TD height=\"10\" colspan=\"2\"> \n            </TD> \n        </TR> \n        <tr>\n            <td>&nbsp;</td>\n        </tr>\n    </TABLE>\n\t\n\t<!-- ************ -->\n\t<!-- BUTTON TABLE -->\n\t<!-- ************ -->\n    ");
// The button bar is included between the content table and the close button, and out is flushed
// first as with the header include.
JspRuntimeLibrary.include(request, response, c.getPath( "dev/Bar_inc.jsp" ), out, true);
out.write("\n\n    <a href=\"#\" onClick=\"javascript:closeSelected();return false\">\n        <IMG    src=\"");
// Both the image file name and its alt text come from the string tables, so they can differ per
// locale.
out.print( 	c.getModulesUrl() + "/dev/images/" + c.string("Button.Close.image")	 );
out.write("\"\n                alt=\"");
out.print( c.string("Button.Close.alt")	 );
out.write("\"\n                title=\"");
out.print( c.string("Button.Close.alt")	 );
out.write("\"\n                border=0></a>\n</form>\n</BODY></HTML>\n");
         
        } catch( Throwable t ) {
            // SkipPageException means the page was ended on purpose, so it is left alone; any
            // other failure discards buffered output first, so error handling does not append to a
            // half-written page.
            if(!(t instanceof SkipPageException)) {
                out = _jspx_out;
                if( out != null && out.getBufferSize() != 0 )
                    out.clearBuffer();
                if( _jspx_page_context != null )
                    _jspx_page_context.handlePageException(t);
            }
        } finally {
            // Runs on success and on failure, so the page context always goes back to the factory.
            if( _jspxFactory != null ) _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }

    /**
     * Takes a handler from the pool, binds it to this page context with no parent tag, and runs
     * doStartTag then doEndTag. The start result is unused because the tag has no body. It returns
     * true when doEndTag asks to skip the rest of the page; otherwise it returns the handler to
     * the pool and reports false.
     */
    private boolean _jspx_meth_iman_eMFrameScripts_0(javax.servlet.jsp.PageContext _jspx_page_context)
        	throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:eMFrameScripts
        com.novell.emframe.tags.iManeMFrameScriptsTag _jspx_th_iman_eMFrameScripts_0 = (com.novell.emframe.tags.iManeMFrameScriptsTag) _jspx_tagPool_iman_eMFrameScripts_nobody.get(iManeMFrameScriptsTagClass == null ? (iManeMFrameScriptsTagClass = loadClass("com.novell.emframe.tags.iManeMFrameScriptsTag")) : iManeMFrameScriptsTagClass);
        _jspx_th_iman_eMFrameScripts_0.setPageContext(_jspx_page_context);
        _jspx_th_iman_eMFrameScripts_0.setParent(null);
        int _jspx_eval_iman_eMFrameScripts_0 = _jspx_th_iman_eMFrameScripts_0.doStartTag();
        if (_jspx_th_iman_eMFrameScripts_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_eMFrameScripts_nobody.reuse(_jspx_th_iman_eMFrameScripts_0);
        return false;
    }

    /**
     * Unsynchronized static cache; two first requests may both load the class, and both get the
     * same class.
     */
    static Class iManeMFrameScriptsTagClass;

	/**
	 * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, keeping the
	 * original as its cause, so the tag method's callers do not have to handle it.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}
}

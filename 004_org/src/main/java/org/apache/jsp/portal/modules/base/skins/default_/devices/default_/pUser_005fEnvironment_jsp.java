/*
 * Renders an HTML form for viewing and editing environment attributes of a target directory
 * object. Current values come from the XML found under the name edas, and per-attribute write
 * rights come from edasRights. _jspService writes the markup top to bottom and calls one private
 * helper for each tag occurrence. Each helper borrows a handler from a pool field, configures and
 * runs it, and returns true only when the tag asks to skip the rest of the page, which makes
 * _jspService return at once. After the language row, a Java check on the target's type and parent
 * types picks which rows follow: read-only network address, message server and home directory, or
 * only an editable network address. The pools exist only between _jspInit and _jspDestroy.
 */
package org.apache.jsp.portal.modules.base.skins.default_.devices.default_;

import com.novell.emframe.dev.MContext;
import com.novell.emframe.dev.eMFrameFactory;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.webaccess.common.JSPConduit;

import java.io.IOException;
import java.util.List;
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
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.taglibs.standard.tag.common.xml.SetTag;

/**
 * All per-request state lives in locals and in the PageContext handed to each helper. The tag
 * handler pools are instance fields shared by every request this servlet instance serves, which is
 * why handlers are borrowed per call and handed back rather than kept.
 */
public final class pUser_005fEnvironment_jsp
        extends HttpJspBase
        implements JspSourceDependent
{
    
    /**
     * Lists the tag library descriptors the page depends on. It is filled once in the static
     * block, and getDependants hands out this same shared Vector to every caller.
     */
    private static Vector _jspx_dependants;
    
    static {
        // The initial capacity of 3 matches the three descriptors added next, one for each tag
        // prefix the page uses: iman, c and x.
        _jspx_dependants = new Vector(3);
        _jspx_dependants.add("/WEB-INF/iman.tld");
        _jspx_dependants.add("/WEB-INF/c.tld");
        _jspx_dependants.add("/WEB-INF/x.tld");
    }
    
    /**
     * There is one pool for each combination of tag name and attribute set, and every occurrence
     * of that combination shares it. For example, all eleven iman:include calls (include_0 to
     * include_10) borrow from the include pool. An iman:os with a callBack attribute uses a
     * separate pool from the plain iman:os.
     */
    private TagHandlerPool _jspx_tagPool_iman_stringtable_bundle_nobody;
    private TagHandlerPool _jspx_tagPool_x_parse_xml_var_nobody;
    private TagHandlerPool _jspx_tagPool_iman_string_key_nobody;
    private TagHandlerPool _jspx_tagPool_c_out_value_nobody;
    private TagHandlerPool _jspx_tagPool_iman_include_page_nobody;
    private TagHandlerPool _jspx_tagPool_x_out_select_nobody;
    private TagHandlerPool _jspx_tagPool_x_set_var_select_scope_nobody;
    private TagHandlerPool _jspx_tagPool_iman_mved_readonly_name_enforceUnique_nobody;
    /**
     * Serves the c:set tags that take their value from a body (the four mode captures). The
     * var_value_scope pool below serves c:set tags given value and scope as attributes. Both hand
     * out the same core SetTag class.
     */
    private TagHandlerPool _jspx_tagPool_c_set_var;
    private TagHandlerPool _jspx_tagPool_iman_mooMode_value_name_multi_nobody;
    private TagHandlerPool _jspx_tagPool_c_if_test;
    private TagHandlerPool _jspx_tagPool_c_set_var_value_scope_nobody;
    private TagHandlerPool _jspx_tagPool_iman_os_typeFilter_history_control_nobody;
    /**
     * Used only by the two c:out tags that fill hidden inputs with escapeXml given explicitly.
     * They are kept apart from the plain c:out pool because their attribute set differs, even
     * though the handler class is the same OutTag.
     */
    private TagHandlerPool _jspx_tagPool_c_out_value_escapeXml_nobody;
    private TagHandlerPool _jspx_tagPool_iman_os_typeFilter_history_control_callBack_nobody;
    private TagHandlerPool _jspx_tagPool_iman_osFooter_nobody;
    
    /**
     * Handler classes are resolved lazily through classForName the first time a helper needs one,
     * then kept in these static fields. Later calls, from any instance, skip the lookup because
     * each helper first tests the field for null.
     */
    static Class iManStringtableTagClass;
    static Class parseTagClass;
    static Class iManStringTagClass;
    static Class outTagClass;
    static Class iManIncludeTagClass;
    static Class exprTagClass;
    /**
     * xmlSetTagClass and coreSetTagClass both hold a class named SetTag, but from different
     * packages. The imported one is the XML tag that stores a selected node set; the core one,
     * always written fully qualified below, stores a scalar value.
     */
    static Class xmlSetTagClass;
    static Class iManMvedTagClass;
    static Class coreSetTagClass;
    static Class iManMooModeTagClass;
    static Class ifTagClass;
    static Class iManOSTagClass;
    static Class iManOSFooterTagClass;
    
    /**
     * Converts a missing handler class into an unchecked NoClassDefFoundError, so the lookups
     * inside the helpers' pool.get argument expressions need no try block. The original
     * ClassNotFoundException is kept as the cause, so the class name that failed stays visible in
     * the stack trace.
     */
    static Class classForName(String name)
    {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
    /**
     * Returns the static list itself rather than a copy. Anything that changes the returned list
     * changes it for every instance of this page.
     */
    public List getDependants() {
        return _jspx_dependants;
    }
    
    /**
     * Must run before any request is served. Every helper calls get and reuse on these fields, and
     * they stay null until this method assigns them. Each pool is obtained from this servlet's own
     * ServletConfig, so all sixteen are configured alike.
     */
    public void _jspInit() {
        _jspx_tagPool_iman_stringtable_bundle_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_x_parse_xml_var_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_string_key_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_c_out_value_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_include_page_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_x_out_select_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_x_set_var_select_scope_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_mved_readonly_name_enforceUnique_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_c_set_var = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_mooMode_value_name_multi_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_c_if_test = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_c_set_var_value_scope_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_os_typeFilter_history_control_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_c_out_value_escapeXml_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_os_typeFilter_history_control_callBack_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_osFooter_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    }
    
    /**
     * Releases each pool that _jspInit created, one call per field, mirroring the init method. The
     * fields still refer to the released pools afterwards, so this must be the last call on the
     * instance.
     */
    public void _jspDestroy() {
        _jspx_tagPool_iman_stringtable_bundle_nobody.release();
        _jspx_tagPool_x_parse_xml_var_nobody.release();
        _jspx_tagPool_iman_string_key_nobody.release();
        _jspx_tagPool_c_out_value_nobody.release();
        _jspx_tagPool_iman_include_page_nobody.release();
        _jspx_tagPool_x_out_select_nobody.release();
        _jspx_tagPool_x_set_var_select_scope_nobody.release();
        _jspx_tagPool_iman_mved_readonly_name_enforceUnique_nobody.release();
        _jspx_tagPool_c_set_var.release();
        _jspx_tagPool_iman_mooMode_value_name_multi_nobody.release();
        _jspx_tagPool_c_if_test.release();
        _jspx_tagPool_c_set_var_value_scope_nobody.release();
        _jspx_tagPool_iman_os_typeFilter_history_control_nobody.release();
        _jspx_tagPool_c_out_value_escapeXml_nobody.release();
        _jspx_tagPool_iman_os_typeFilter_history_control_callBack_nobody.release();
        _jspx_tagPool_iman_osFooter_nobody.release();
    }
    
    /**
     * Writes the whole response in document order. Every helper call follows one contract: true
     * means a tag's doEndTag returned SKIP_PAGE, and this method returns immediately, leaving the
     * remaining markup unwritten, while the finally block still releases the page context. Helpers
     * share state only through the PageContext and its scoped attributes (edasXml, mode, the
     * MVNetworkAddr_ values), so the call order decides which values each tag sees.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException {
        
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
            // The content type is set before the page context is created and before any output, so
            // it is in place when the first buffered write goes out.
            response.setContentType("text/html");
            // The arguments request no error page URL, a session, an 8192-character buffer and
            // autoflush. The buffer lets the catch block below discard output that has not yet
            // been flushed before the error is handled.
            pageContext = _jspxFactory.getPageContext(this, request, response,
                    null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;
            
            out.write("\n");
            out.write("\r\n");
            // The conduit for this request is used three times: for the modules URL of the script
            // tag in the HEAD, and for the target's type and parent types in the branch that
            // decides the layout.
            JSPConduit c = JSPConduit.getJSPConduit(request);
            out.write("\r\n\n\n\n\n\n\n");
            out.write("\n\n\n");
            // Names the DevResources bundle ahead of every iman:string call on the page: the
            // title, the text box sizes and the volume and path labels.
            if (_jspx_meth_iman_stringtable_0(_jspx_page_context))
                return;
            out.write("\n");
            
            // Must stay ahead of every x:out and x:set below, because all of their select
            // expressions start from $edasXml. That variable exists only after this parse has
            // stored it.
            if (_jspx_meth_x_parse_0(_jspx_page_context))
                return;
            out.write("\r\n");
            out.write("\r\n");
            out.write("\n");
            out.write("<HTML>\n");
            out.write("<HEAD>\n");
            out.write("   <TITLE>");
            if (_jspx_meth_iman_string_0(_jspx_page_context))
                return;
            out.write("</TITLE>\n");
            out.write("   <LINK rel=\"stylesheet\" href=\"");
            // ${ContextPath} prefixes the stylesheet URL. If it evaluates to nothing, the href
            // begins directly with /portal/modules/dev/css/hf_style.css.
            if (_jspx_meth_c_out_0(_jspx_page_context))
                return;
            out.write("/portal/modules/dev/css/hf_style.css\">\n");
            out.write("   ");
            // Includes 0 to 6 are written into the HEAD, ahead of the inline SCRIPT block and the
            // BODY onLoad handler. Their order in the response follows the call order here, and
            // any of them returning true stops the page before the HEAD is closed.
            if (_jspx_meth_iman_include_0(_jspx_page_context))
                return;
            out.write("\n");
            out.write("   ");
            if (_jspx_meth_iman_include_1(_jspx_page_context))
                return;
            out.write("\n");
            out.write("\n");
            out.write("\n");
            out.write("   ");
            if (_jspx_meth_iman_include_2(_jspx_page_context))
                return;
            out.write("\n");
            out.write("   ");
            if (_jspx_meth_iman_include_3(_jspx_page_context))
                return;
            out.write("\n");
            out.write("   ");
            if (_jspx_meth_iman_include_4(_jspx_page_context))
                return;
            out.write("\n");
            out.write("   ");
            if (_jspx_meth_iman_include_5(_jspx_page_context))
                return;
            out.write("\n");
            out.write("   ");
            if (_jspx_meth_iman_include_6(_jspx_page_context))
                return;
            out.write("\n");
            out.write("\r\n");
            out.write("<SCRIPT language=\"JavaScript\" src=\"");
            // The script URL is the conduit's modules URL plus a fixed path. For example, a
            // modules URL of /m gives /m/dev/javascripts/ParseFileSystemString.js. The file is
            // loaded before the inline script whose parseHomeDirectory calls getVolumeObject and
            // getFileSystemPath.
            out.print( c.getModulesUrl() + "/dev/javascripts/" );
            out.write("ParseFileSystemString.js\"></script>\n");
            out.write("\n");
            out.write("   <SCRIPT>\n");
            out.write("      function onInit()\n");
            out.write("      {\n");
            out.write("      }\n");
            out.write("\n");
            // isPageValid passes the result of notifyAllOfExit straight through, so that
            // function's return value alone decides whether the page counts as valid.
            out.write("      function isPageValid()\n");
            out.write("      {\n");
            out.write("         return notifyAllOfExit();\n");
            out.write("      }\r\n");
            out.write("      \r\n");
            // Callback named by the home directory object selector (callBack parseHomeDirectory in
            // iman_os_1). It splits the first result into a volume, written to the control whose
            // name the selector passes, and a path, written to _Home_DirectoryPath. An empty path
            // is replaced by a single backslash: four backslashes in the Java literal become two
            // in the emitted script and one in the script's string value.
            out.write("      function parseHomeDirectory(controlName, resultsArray)\r\n");
            out.write("      {\r\n");
            out.write("      \t\tvar volumeObject = getVolumeObject(resultsArray[0]);\r\n");
            out.write("            document.form.elements[controlName].value = volumeObject;\r\n");
            out.write("      \t  \tvar fileSystemPath = getFileSystemPath(resultsArray[0]);\r\n");
            out.write("      \t  \tif(fileSystemPath.length ==  0)\r\n");
            out.write("      \t  \t{\r\n");
            out.write("      \t  \t\tfileSystemPath = \"\\\\\";\r\n");
            out.write("      \t  \t}\r\n");
            out.write("      \t  \t\r\n");
            out.write("      \t  \tdocument.form.elements[\"_Home_DirectoryPath\"].value = fileSystemPath;\r\n");
            out.write("      }\n");
            out.write("   </SCRIPT>\n");
            out.write("</HEAD>\n");
            out.write("\n");
            // returnFromOS runs before onInit on load. onInit is empty, so any load-time work
            // comes from returnFromOS.
            out.write("<BODY onLoad=\"returnFromOS();onInit();\">\n");
            // Every input written from here to the closing FORM tag is posted to webacc, including
            // whatever the two includes below write. The field names used later (eDir$target$...,
            // _... and ..._mode) are the names those values are posted under.
            out.write("<FORM name=\"form\" method=post action=\"webacc\">\n");
            out.write("   ");
            if (_jspx_meth_iman_include_7(_jspx_page_context))
                return;
            out.write("\n");
            out.write("   ");
            if (_jspx_meth_iman_include_8(_jspx_page_context))
                return;
            out.write("\n");
            out.write("\n");
            out.write("\n");
            out.write("   <TABLE class=\"mediumtext\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\n");
            out.write("\n");
            out.write("   <!-- Language -->\n");
            out.write("   <TR>\n");
            out.write("      <TD align=left colspan=2>\n");
            out.write("         ");
            // The label text comes from ${LanguageDisplayName}. The colon and the two non-breaking
            // spaces after it are fixed markup.
            if (_jspx_meth_c_out_1(_jspx_page_context))
                return;
            out.write(":&nbsp;&nbsp;\n");
            out.write("      </TD>\n");
            out.write("   </TR>\n");
            out.write("   <TR>\n");
            out.write("      <TD>\n");
            out.write("         <INPUT type=\"hidden\" name=\"eDir$target$Language\" value=\"");
            // Fills the hidden eDir$target$Language input from edas/Language/value. x:out writes
            // the string value of the selection, which for an XPath node set is the text of the
            // first matching node only.
            if (_jspx_meth_x_out_0(_jspx_page_context))
                return;
            out.write("\" >\n");
            out.write("         <SCRIPT>addToNotificationList('Language', 'uih_mvStringEditor');</SCRIPT>\n");
            out.write("         ");
            // Stores the Language node set in request scope as MVStringEditor_xmlNodeSet. This
            // happens before iman:mved starts on the next call, so the value is already in place
            // while that tag renders.
            if (_jspx_meth_x_set_0(_jspx_page_context))
                return;
            out.write("\n");
            out.write("         ");
            // The multi-valued editor for _Language is read-only whenever
            // edasRights.target.Language.writeable is false, and it enforces unique entries.
            if (_jspx_meth_iman_mved_0(_jspx_page_context))
                return;
            out.write("\n");
            out.write("      </TD>\n");
            out.write("      <TD valign=top>\n");
            out.write("         ");
            // c:set captures the text of the Language mode attribute into the page-scoped variable
            // mode, which the mooMode call right after reads as ${mode}. Every row repeats this
            // capture-then-read pair, so each mooMode sees its own row's mode. Moving a capture
            // away from its mooMode would hand it another row's value.
            if (_jspx_meth_c_set_0(_jspx_page_context))
                return;
            out.write("\n");
            out.write("         ");
            // Writes the mode control named _Language_mode with multi set to false, from the mode
            // value captured just above.
            if (_jspx_meth_iman_mooMode_0(_jspx_page_context))
                return;
            out.write("\n");
            out.write("      </TD>\n");
            out.write("   </TR>\n");
            out.write("   <TR><TD height=9></TD></TR>\n");
            out.write("\n");
            out.write("   ");
            
                // The task context is needed only by eMFrameUtils.unpack below. It is fetched
                // whether or not unpacking happens.
                MContext taskContext = eMFrameFactory.getMContext(request);
                
                // The target counts as a user if it is a User or has User among its parent types
                String parentTypeString = c.var("parentObjectTypes");
                // Example: a type of "User" gives true and the parent types are never looked at.
                // For another type, whose parentObjectTypes unpack to {"A", "User"}, the loop
                // below finds "User" at index 1 and sets true. The match is case-sensitive, so
                // "user" does not count.
                boolean isUserObject = c.var("Book.Target.type").equals("User");
                // Parent types are unpacked only when the direct type did not match and the
                // variable is non-null and non-empty, so unpack is never handed null or an empty
                // string from here.
                if (!isUserObject && (parentTypeString != null) && (parentTypeString.length() > 0) )
                {
                    String[] parentObjectTypes = eMFrameUtils.unpack(parentTypeString, taskContext);
                    // Stops at the first element equal to "User". Elements after it are never
                    // compared.
                    for(int i=0; i<parentObjectTypes.length; i++)
                        if( parentObjectTypes[i].equals("User") )
                    {
                        isUserObject = true;
                        break;
                    }
                }
                
                // True emits the network address (read-only, and only outside the taskIsMoo case),
                // message server and home directory rows. False emits only an editable network
                // address row. The Java braces span the emitted markup, and both branches end
                // inside the TABLE that is closed after the closing brace.
                if( isUserObject )
                {
                
            out.write("\n");
            out.write("\t <!-- Network Address - not editable and thus doesn't support MOO -->\n");
            out.write("\t   ");
            // The network address row is produced entirely inside c_if_0, so in the user case it
            // appears only when taskIsMoo is not 'true'.
            if (_jspx_meth_c_if_0(_jspx_page_context))
                return;
            out.write("\n");
            out.write("\n");
            out.write("  <!-- Message Server -->\n");
            out.write("   <TR>\n");
            out.write("      <TD align=left colspan=2>\n");
            out.write("         ");
            if (_jspx_meth_c_out_3(_jspx_page_context))
                return;
            out.write(":&nbsp;&nbsp;\n");
            out.write("      </TD>\n");
            out.write("   </TR>\n");
            out.write("\n");
            out.write("   <TR>\n");
            out.write("     <TD>      \n");
            out.write("         <INPUT type=\"hidden\" name=\"eDir$target$Message_Server\" value=\"");
            // The hidden eDir$target$Message_Server and the visible _Message_Server are filled
            // from the same XPath, so both start with the same text before the user edits the
            // visible one.
            if (_jspx_meth_x_out_2(_jspx_page_context))
                return;
            out.write("\" >\n");
            out.write("         <INPUT type=\"text\" name=\"_Message_Server\"  value=\"");
            if (_jspx_meth_x_out_3(_jspx_page_context))
                return;
            out.write("\"  size=");
            // The text box size and pixel width come from the string keys UI.textboxSize and
            // UI.textboxPixel. The home directory volume and path fields use the same two keys, so
            // all three text boxes match.
            if (_jspx_meth_iman_string_1(_jspx_page_context))
                return;
            out.write(" style=\"width:");
            if (_jspx_meth_iman_string_2(_jspx_page_context))
                return;
            out.write("\"   ");
            // Adds DISABLED to the _Message_Server input when the attribute is not writeable.
            // Under HTML rules a disabled input is left out of the form submission, while the
            // hidden eDir$target$Message_Server is still posted.
            if (_jspx_meth_c_if_1(_jspx_page_context))
                return;
            out.write(" >     \n");
            out.write("         <SCRIPT>addToNotificationList('Message_Server', 'uih_textfield');</SCRIPT>\n");
            out.write("         ");
            // The object selector for the message server is written only when the attribute is
            // writeable. Its test is the exact negation of c_if_1's, so each request renders
            // either DISABLED or the selector, never both.
            if (_jspx_meth_c_if_2(_jspx_page_context))
                return;
            out.write("\n");
            out.write("      </TD>\n");
            out.write("      <TD valign=top>\n");
            out.write("         ");
            // Captures the Message_Server mode attribute into mode, overwriting the Language value
            // left by c_set_0, just before mooMode_1 reads it.
            if (_jspx_meth_c_set_3(_jspx_page_context))
                return;
            out.write("\n");
            out.write("         ");
            if (_jspx_meth_iman_mooMode_1(_jspx_page_context))
                return;
            out.write("\n");
            out.write("      </TD>\n");
            out.write("   </TR>\n");
            out.write("   <TR><TD height=9></TD></TR>\n");
            out.write("\t\n");
            out.write("     ");
            //  Home Directory 
            out.write("\n");
            out.write("   <TR>\n");
            out.write("      <TD align=\"left\" colspan=\"2\">\n");
            out.write("         ");
            // The home directory label comes from ${Home_DirectoryDisplayName}. The row below
            // holds a nested table with separate volume and path fields.
            if (_jspx_meth_c_out_4(_jspx_page_context))
                return;
            out.write(":&nbsp;&nbsp;\n");
            out.write("      </TD>\n");
            out.write("   </TR>\n");
            out.write("   <TR><TD height=4></TD></TR>\n");
            out.write("   <TR>\n");
            out.write("      <TD>\n");
            out.write("         ");
            // The hidden eDir$target$Home_Directory input and its notification registration appear
            // only when the attribute is writeable. For a read-only home directory neither is
            // emitted, so only the disabled volume and path fields remain.
            if (_jspx_meth_c_if_3(_jspx_page_context))
                return;
            out.write("\n");
            out.write("         <TABLE border=\"0\" cellpadding=\"1\" cellspacing=\"0\" class=\"mediumtext\">\n");
            out.write("            <TR>\n");
            out.write("               <TD >&nbsp;&nbsp;&nbsp;&nbsp;");
            if (_jspx_meth_iman_string_3(_jspx_page_context))
                return;
            out.write(": </TD>\n");
            out.write("               <TD>&nbsp;<INPUT type=\"text\" size=\"");
            if (_jspx_meth_iman_string_4(_jspx_page_context))
                return;
            out.write("\" style=\"width:");
            if (_jspx_meth_iman_string_5(_jspx_page_context))
                return;
            out.write("\" name=\"_Home_DirectoryVolume\" value=\"");
            // The volume field is filled from edas/Home_Directory/value/volume. The path field
            // below uses value/path, so the two halves come from sibling elements of the same
            // value node.
            if (_jspx_meth_x_out_5(_jspx_page_context))
                return;
            // Closes the value attribute and adds a space, so that an optional DISABLED from
            // c_if_4 sits as a separate attribute before the closing bracket.
            out.write('"');
            out.write(' ');
            if (_jspx_meth_c_if_4(_jspx_page_context))
                return;
            out.write(">\n");
            out.write("               ");
            // The volume and directory selector follows the volume field and reports back through
            // parseHomeDirectory. That callback fills both this volume control and
            // _Home_DirectoryPath from one selection.
            if (_jspx_meth_c_if_5(_jspx_page_context))
                return;
            out.write("\n");
            out.write("               </TD>\n");
            out.write("            </TR>\n");
            out.write("\n");
            out.write("            <TR>\n");
            out.write("               <TD class=\"mediumtext\">&nbsp;&nbsp;&nbsp;&nbsp;");
            if (_jspx_meth_iman_string_6(_jspx_page_context))
                return;
            out.write(": </TD>\n");
            out.write("               <TD>&nbsp;<INPUT type=\"text\" size=\"");
            if (_jspx_meth_iman_string_7(_jspx_page_context))
                return;
            out.write("\" style=\"width:");
            if (_jspx_meth_iman_string_8(_jspx_page_context))
                return;
            out.write("\" name=\"_Home_DirectoryPath\" value=\"");
            if (_jspx_meth_x_out_6(_jspx_page_context))
                return;
            out.write('"');
            out.write(' ');
            // The path field's DISABLED test is the same as the volume field's, so both halves of
            // the home directory are editable or read-only together.
            if (_jspx_meth_c_if_6(_jspx_page_context))
                return;
            out.write("></TD>\n");
            out.write("            </TR>\n");
            out.write("         </TABLE>\n");
            out.write("      </TD>\n");
            out.write("      <TD valign=\"top\">\n");
            out.write("         ");
            // Captures the Home_Directory mode attribute into mode immediately before mooMode_2
            // reads it, keeping the capture-then-read pairing used on every row.
            if (_jspx_meth_c_set_4(_jspx_page_context))
                return;
            out.write("\n");
            out.write("         ");
            if (_jspx_meth_iman_mooMode_2(_jspx_page_context))
                return;
            out.write("\n");
            out.write("      </TD>\n");
            out.write("   </TR>\n");
            out.write("   <TR><TD height=\"9\"></TD></TR>\n");
            out.write("   ");
            
                } else {
            
            out.write("\n");
            out.write("   \t\t<TR>\n");
            out.write("\t\t   <TD align=\"left\" colspan=\"2\">\n");
            out.write("\t\t      ");
            // In the non-user layout, the label uses the same ${Network_AddressDisplayName} that
            // c_out_2 uses in the user layout.
            if (_jspx_meth_c_out_6(_jspx_page_context))
                return;
            out.write(":\n");
            out.write("\t\t   </TD>\n");
            out.write("\t\t</TR>\n");
            out.write("\t\t<TR>\n");
            out.write("\t\t   <TD>\n");
            out.write("\t\t      ");
            // The hidden eDir$target$Network_Address input is written only when Network_Address is
            // writeable. Unlike the user layout, this row's editor can be editable.
            if (_jspx_meth_c_if_7(_jspx_page_context))
                return;
            out.write("\n");
            out.write("\t\t      ");
            // The name, readonly flag and node set go into request scope first, so all three are
            // in place when the include_10 call that follows them runs. In this branch, readonly
            // follows the rights instead of being fixed at "true".
            if (_jspx_meth_c_set_5(_jspx_page_context))
                return;
            out.write("\n");
            out.write("\t\t      ");
            if (_jspx_meth_c_set_6(_jspx_page_context))
                return;
            out.write("\n");
            out.write("\t\t      ");
            if (_jspx_meth_x_set_2(_jspx_page_context))
                return;
            out.write("\n");
            out.write("\t\t      ");
            // Includes dev/MVNetworkAddr_inc.jsp after the three request attributes have been set.
            // It is the same page as include_9 in the user layout.
            if (_jspx_meth_iman_include_10(_jspx_page_context))
                return;
            out.write("\n");
            out.write("\t\t   </TD>\n");
            out.write("\t\t   <TD valign=\"top\">\n");
            out.write("\t\t      ");
            // Captures the Network_Address mode attribute into mode immediately before mooMode_3
            // reads it.
            if (_jspx_meth_c_set_7(_jspx_page_context))
                return;
            out.write("\n");
            out.write("\t\t      ");
            // Network_Address is the only row whose mode control is written with multi set to
            // true.
            if (_jspx_meth_iman_mooMode_3(_jspx_page_context))
                return;
            out.write("\n");
            out.write("\t\t   </TD>\n");
            out.write("\t\t</TR>\n");
            out.write("\t\t<SCRIPT>\n");
            // window.uiObject_Network_Address is created whenever this branch runs. The
            // notification registration after it is written only when Network_Address is
            // writeable.
            out.write("\t\t   window.uiObject_Network_Address = new UiObject();\n");
            out.write("\t\t   ");
            if (_jspx_meth_c_if_8(_jspx_page_context))
                return;
            out.write("\n");
            out.write("\t\t</SCRIPT>   \n");
            out.write("\t\t\n");
            out.write("   ");
            
                }// if isUserObject
            
            out.write("\n");
            out.write("\n");
            out.write("   </TABLE>\n");
            out.write("\n");
            out.write("</FORM>\n");
            // The osFooter tag is written after the form closes and before the closing BODY tag,
            // so whatever it emits is not part of the posted form.
            if (_jspx_meth_iman_osFooter_0(_jspx_page_context))
                return;
            out.write("\n");
            out.write("</BODY>\n");
            out.write("</HTML>\n");
        } catch (Throwable t) {
            // A SkipPageException is dropped without any handling: output written so far stays,
            // and the finally block still releases the page context.
            if (!(t instanceof SkipPageException)){
                out = _jspx_out;
                // Clears whatever is still in the buffer so that the error handling does not
                // follow half a page. A buffer size of 0 means unbuffered output with nothing to
                // clear. Output already flushed by autoflush cannot be taken back.
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                // The page context is null only if the failure came before getPageContext
                // returned. In that case the throwable is not passed on anywhere from here.
                if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
            }
        } finally {
            // Runs on every exit path, including the early returns after a helper reports
            // SKIP_PAGE, so the page context obtained above is handed back once per request.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }
    
    /**
     * Runs iman:stringtable with bundle DevResources and no body. Every helper in the class
     * follows the same sequence: get from pool, set page context and parent, set attributes,
     * doStartTag, doEndTag, reuse. A SKIP_PAGE from doEndTag returns true before reuse, so on that
     * path the handler is not handed back to its pool.
     */
    private boolean _jspx_meth_iman_stringtable_0(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  iman:stringtable
        com.novell.emframe.tags.iManStringtableTag _jspx_th_iman_stringtable_0 = (com.novell.emframe.tags.iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle_nobody.get(iManStringtableTagClass == null ? (iManStringtableTagClass = classForName("com.novell.emframe.tags.iManStringtableTag")) : iManStringtableTagClass);
        _jspx_th_iman_stringtable_0.setPageContext(_jspx_page_context);
        _jspx_th_iman_stringtable_0.setParent(null);
        _jspx_th_iman_stringtable_0.setBundle("DevResources");
        _jspx_th_iman_stringtable_0.doStartTag();
        if (_jspx_th_iman_stringtable_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_stringtable_bundle_nobody.reuse(_jspx_th_iman_stringtable_0);
        return false;
    }
    
    /**
     * Parses the value of ${edas} and stores the result under edasXml. No scope is set, so the
     * variable lands in page scope. A parse failure throws out of doStartTag, and the Throwable
     * travels up to the catch block in _jspService.
     */
    private boolean _jspx_meth_x_parse_0(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  x:parse
        org.apache.taglibs.standard.tag.el.xml.ParseTag _jspx_th_x_parse_0 = (org.apache.taglibs.standard.tag.el.xml.ParseTag) _jspx_tagPool_x_parse_xml_var_nobody.get(parseTagClass == null ? (parseTagClass = classForName("org.apache.taglibs.standard.tag.el.xml.ParseTag")) : parseTagClass);
        _jspx_th_x_parse_0.setPageContext(_jspx_page_context);
        _jspx_th_x_parse_0.setParent(null);
        _jspx_th_x_parse_0.setXml( "${edas}");
        _jspx_th_x_parse_0.setVar("edasXml");
        _jspx_th_x_parse_0.doStartTag();
        if (_jspx_th_x_parse_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_x_parse_xml_var_nobody.reuse(_jspx_th_x_parse_0);
        return false;
    }
    
    /**
     * Writes the ProductName string into the TITLE element. This is the first lookup that relies
     * on the bundle named by iman_stringtable_0.
     */
    private boolean _jspx_meth_iman_string_0(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  iman:string
        com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_0 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTagClass == null ? (iManStringTagClass = classForName("com.novell.emframe.tags.iManStringTag")) : iManStringTagClass);
        _jspx_th_iman_string_0.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_0.setParent(null);
        _jspx_th_iman_string_0.setKey("ProductName");
        _jspx_th_iman_string_0.doStartTag();
        if (_jspx_th_iman_string_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_0);
        return false;
    }
    
    /**
     * Writes ${ContextPath} directly into the stylesheet href. It has no parent tag because it
     * sits at the top level of the page.
     */
    private boolean _jspx_meth_c_out_0(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  c:out
        org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_0 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(outTagClass == null ? (outTagClass = classForName("org.apache.taglibs.standard.tag.el.core.OutTag")) : outTagClass);
        _jspx_th_c_out_0.setPageContext(_jspx_page_context);
        _jspx_th_c_out_0.setParent(null);
        _jspx_th_c_out_0.setValue( "${ContextPath}");
        _jspx_th_c_out_0.doStartTag();
        if (_jspx_th_c_out_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_0);
        return false;
    }
    
    /**
     * Includes fw/UiHandlerTools.jsp. It is the only HEAD include whose path starts with fw/;
     * includes 1 to 10 all use dev/ paths.
     */
    private boolean _jspx_meth_iman_include_0(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  iman:include
        com.novell.emframe.tags.iManIncludeTag _jspx_th_iman_include_0 = (com.novell.emframe.tags.iManIncludeTag) _jspx_tagPool_iman_include_page_nobody.get(iManIncludeTagClass == null ? (iManIncludeTagClass = classForName("com.novell.emframe.tags.iManIncludeTag")) : iManIncludeTagClass);
        _jspx_th_iman_include_0.setPageContext(_jspx_page_context);
        _jspx_th_iman_include_0.setParent(null);
        _jspx_th_iman_include_0.setPage("fw/UiHandlerTools.jsp");
        _jspx_th_iman_include_0.doStartTag();
        if (_jspx_th_iman_include_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_include_page_nobody.reuse(_jspx_th_iman_include_0);
        return false;
    }
    
    /**
     * Includes dev/PageScripts_inc.jsp, the second HEAD include. It is written before the
     * stylesheet-independent script includes that follow.
     */
    private boolean _jspx_meth_iman_include_1(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  iman:include
        com.novell.emframe.tags.iManIncludeTag _jspx_th_iman_include_1 = (com.novell.emframe.tags.iManIncludeTag) _jspx_tagPool_iman_include_page_nobody.get(iManIncludeTagClass == null ? (iManIncludeTagClass = classForName("com.novell.emframe.tags.iManIncludeTag")) : iManIncludeTagClass);
        _jspx_th_iman_include_1.setPageContext(_jspx_page_context);
        _jspx_th_iman_include_1.setParent(null);
        _jspx_th_iman_include_1.setPage("dev/PageScripts_inc.jsp");
        _jspx_th_iman_include_1.doStartTag();
        if (_jspx_th_iman_include_1.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_include_page_nobody.reuse(_jspx_th_iman_include_1);
        return false;
    }
    
    /**
     * Includes dev/eMFrameScripts_inc.jsp into the HEAD, after the page scripts and before the
     * editor and validation script includes.
     */
    private boolean _jspx_meth_iman_include_2(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  iman:include
        com.novell.emframe.tags.iManIncludeTag _jspx_th_iman_include_2 = (com.novell.emframe.tags.iManIncludeTag) _jspx_tagPool_iman_include_page_nobody.get(iManIncludeTagClass == null ? (iManIncludeTagClass = classForName("com.novell.emframe.tags.iManIncludeTag")) : iManIncludeTagClass);
        _jspx_th_iman_include_2.setPageContext(_jspx_page_context);
        _jspx_th_iman_include_2.setParent(null);
        _jspx_th_iman_include_2.setPage("dev/eMFrameScripts_inc.jsp");
        _jspx_th_iman_include_2.doStartTag();
        if (_jspx_th_iman_include_2.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_include_page_nobody.reuse(_jspx_th_iman_include_2);
        return false;
    }
    
    /**
     * Includes dev/MVStringEditorScripts_inc.jsp. The language row later registers itself with the
     * handler name uih_mvStringEditor.
     */
    private boolean _jspx_meth_iman_include_3(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  iman:include
        com.novell.emframe.tags.iManIncludeTag _jspx_th_iman_include_3 = (com.novell.emframe.tags.iManIncludeTag) _jspx_tagPool_iman_include_page_nobody.get(iManIncludeTagClass == null ? (iManIncludeTagClass = classForName("com.novell.emframe.tags.iManIncludeTag")) : iManIncludeTagClass);
        _jspx_th_iman_include_3.setPageContext(_jspx_page_context);
        _jspx_th_iman_include_3.setParent(null);
        _jspx_th_iman_include_3.setPage("dev/MVStringEditorScripts_inc.jsp");
        _jspx_th_iman_include_3.doStartTag();
        if (_jspx_th_iman_include_3.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_include_page_nobody.reuse(_jspx_th_iman_include_3);
        return false;
    }
    
    /**
     * Includes dev/ValidateIntegerScripts_inc.jsp into the HEAD. No field on this page references
     * it directly.
     */
    private boolean _jspx_meth_iman_include_4(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  iman:include
        com.novell.emframe.tags.iManIncludeTag _jspx_th_iman_include_4 = (com.novell.emframe.tags.iManIncludeTag) _jspx_tagPool_iman_include_page_nobody.get(iManIncludeTagClass == null ? (iManIncludeTagClass = classForName("com.novell.emframe.tags.iManIncludeTag")) : iManIncludeTagClass);
        _jspx_th_iman_include_4.setPageContext(_jspx_page_context);
        _jspx_th_iman_include_4.setParent(null);
        _jspx_th_iman_include_4.setPage("dev/ValidateIntegerScripts_inc.jsp");
        _jspx_th_iman_include_4.doStartTag();
        if (_jspx_th_iman_include_4.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_include_page_nobody.reuse(_jspx_th_iman_include_4);
        return false;
    }
    
    /**
     * Includes dev/OSScripts_inc.jsp ahead of the BODY whose onLoad calls returnFromOS and whose
     * rows contain the iman:os selectors.
     */
    private boolean _jspx_meth_iman_include_5(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  iman:include
        com.novell.emframe.tags.iManIncludeTag _jspx_th_iman_include_5 = (com.novell.emframe.tags.iManIncludeTag) _jspx_tagPool_iman_include_page_nobody.get(iManIncludeTagClass == null ? (iManIncludeTagClass = classForName("com.novell.emframe.tags.iManIncludeTag")) : iManIncludeTagClass);
        _jspx_th_iman_include_5.setPageContext(_jspx_page_context);
        _jspx_th_iman_include_5.setParent(null);
        _jspx_th_iman_include_5.setPage("dev/OSScripts_inc.jsp");
        _jspx_th_iman_include_5.doStartTag();
        if (_jspx_th_iman_include_5.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_include_page_nobody.reuse(_jspx_th_iman_include_5);
        return false;
    }
    
    /**
     * Includes dev/MVNetworkAddrScripts_inc.jsp, the last HEAD include. It precedes the network
     * address rows of either layout.
     */
    private boolean _jspx_meth_iman_include_6(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  iman:include
        com.novell.emframe.tags.iManIncludeTag _jspx_th_iman_include_6 = (com.novell.emframe.tags.iManIncludeTag) _jspx_tagPool_iman_include_page_nobody.get(iManIncludeTagClass == null ? (iManIncludeTagClass = classForName("com.novell.emframe.tags.iManIncludeTag")) : iManIncludeTagClass);
        _jspx_th_iman_include_6.setPageContext(_jspx_page_context);
        _jspx_th_iman_include_6.setParent(null);
        _jspx_th_iman_include_6.setPage("dev/MVNetworkAddrScripts_inc.jsp");
        _jspx_th_iman_include_6.doStartTag();
        if (_jspx_th_iman_include_6.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_include_page_nobody.reuse(_jspx_th_iman_include_6);
        return false;
    }
    
    /**
     * Includes dev/Messagebar_inc.jsp as the first content inside the FORM, so anything it writes
     * appears above the attribute table.
     */
    private boolean _jspx_meth_iman_include_7(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  iman:include
        com.novell.emframe.tags.iManIncludeTag _jspx_th_iman_include_7 = (com.novell.emframe.tags.iManIncludeTag) _jspx_tagPool_iman_include_page_nobody.get(iManIncludeTagClass == null ? (iManIncludeTagClass = classForName("com.novell.emframe.tags.iManIncludeTag")) : iManIncludeTagClass);
        _jspx_th_iman_include_7.setPageContext(_jspx_page_context);
        _jspx_th_iman_include_7.setParent(null);
        _jspx_th_iman_include_7.setPage("dev/Messagebar_inc.jsp");
        _jspx_th_iman_include_7.doStartTag();
        if (_jspx_th_iman_include_7.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_include_page_nobody.reuse(_jspx_th_iman_include_7);
        return false;
    }
    
    /**
     * Includes dev/BookVars_inc.jsp inside the FORM, just before the attribute table, so any
     * inputs it writes are posted with the form.
     */
    private boolean _jspx_meth_iman_include_8(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  iman:include
        com.novell.emframe.tags.iManIncludeTag _jspx_th_iman_include_8 = (com.novell.emframe.tags.iManIncludeTag) _jspx_tagPool_iman_include_page_nobody.get(iManIncludeTagClass == null ? (iManIncludeTagClass = classForName("com.novell.emframe.tags.iManIncludeTag")) : iManIncludeTagClass);
        _jspx_th_iman_include_8.setPageContext(_jspx_page_context);
        _jspx_th_iman_include_8.setParent(null);
        _jspx_th_iman_include_8.setPage("dev/BookVars_inc.jsp");
        _jspx_th_iman_include_8.doStartTag();
        if (_jspx_th_iman_include_8.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_include_page_nobody.reuse(_jspx_th_iman_include_8);
        return false;
    }
    
    /**
     * Writes the language label from ${LanguageDisplayName}. Unlike c_out_5 and c_out_7, it uses
     * the plain c:out pool because no escapeXml attribute is given.
     */
    private boolean _jspx_meth_c_out_1(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  c:out
        org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_1 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(outTagClass == null ? (outTagClass = classForName("org.apache.taglibs.standard.tag.el.core.OutTag")) : outTagClass);
        _jspx_th_c_out_1.setPageContext(_jspx_page_context);
        _jspx_th_c_out_1.setParent(null);
        _jspx_th_c_out_1.setValue( "${LanguageDisplayName}");
        _jspx_th_c_out_1.doStartTag();
        if (_jspx_th_c_out_1.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_1);
        return false;
    }
    
    /**
     * The select uses the XPath variable $edasXml, which refers to the page-scoped result of
     * x_parse_0. If that node is absent, the hidden input's value attribute is left empty.
     */
    private boolean _jspx_meth_x_out_0(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  x:out
        org.apache.taglibs.standard.tag.el.xml.ExprTag _jspx_th_x_out_0 = (org.apache.taglibs.standard.tag.el.xml.ExprTag) _jspx_tagPool_x_out_select_nobody.get(exprTagClass == null ? (exprTagClass = classForName("org.apache.taglibs.standard.tag.el.xml.ExprTag")) : exprTagClass);
        _jspx_th_x_out_0.setPageContext(_jspx_page_context);
        _jspx_th_x_out_0.setParent(null);
        _jspx_th_x_out_0.setSelect("$edasXml/edas/Language/value");
        _jspx_th_x_out_0.doStartTag();
        if (_jspx_th_x_out_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_x_out_select_nobody.reuse(_jspx_th_x_out_0);
        return false;
    }
    
    /**
     * Stores the Language node set (not its text) in request scope as MVStringEditor_xmlNodeSet.
     * Because the scope is set explicitly, a later x:set with the same var and scope would
     * overwrite it.
     */
    private boolean _jspx_meth_x_set_0(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  x:set
        SetTag _jspx_th_x_set_0 = (SetTag) _jspx_tagPool_x_set_var_select_scope_nobody.get(xmlSetTagClass == null ? (xmlSetTagClass = classForName("org.apache.taglibs.standard.tag.common.xml.SetTag")) : xmlSetTagClass);
        _jspx_th_x_set_0.setPageContext(_jspx_page_context);
        _jspx_th_x_set_0.setParent(null);
        _jspx_th_x_set_0.setVar("MVStringEditor_xmlNodeSet");
        _jspx_th_x_set_0.setSelect("$edasXml/edas/Language");
        _jspx_th_x_set_0.setScope("request");
        _jspx_th_x_set_0.doStartTag();
        if (_jspx_th_x_set_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_x_set_var_select_scope_nobody.reuse(_jspx_th_x_set_0);
        return false;
    }
    
    /**
     * The readonly attribute is the EL expression ${!edasRights.target.Language.writeable}. A
     * missing rights entry evaluates to false, so its negation makes the editor read-only.
     */
    private boolean _jspx_meth_iman_mved_0(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  iman:mved
        com.novell.emframe.tags.iManMvedTag _jspx_th_iman_mved_0 = (com.novell.emframe.tags.iManMvedTag) _jspx_tagPool_iman_mved_readonly_name_enforceUnique_nobody.get(iManMvedTagClass == null ? (iManMvedTagClass = classForName("com.novell.emframe.tags.iManMvedTag")) : iManMvedTagClass);
        _jspx_th_iman_mved_0.setPageContext(_jspx_page_context);
        _jspx_th_iman_mved_0.setParent(null);
        _jspx_th_iman_mved_0.setReadonly( "${!edasRights.target.Language.writeable}");
        _jspx_th_iman_mved_0.setEnforceUnique("true");
        _jspx_th_iman_mved_0.setName("_Language");
        _jspx_th_iman_mved_0.doStartTag();
        if (_jspx_th_iman_mved_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_mved_readonly_name_enforceUnique_nobody.reuse(_jspx_th_iman_mved_0);
        return false;
    }
    
    /**
     * When doStartTag asks for buffering, pushBody redirects the writer so that x_out_1's text
     * lands in a BodyContent instead of the response. popBody restores the page writer before
     * doEndTag stores the captured text as mode. With EVAL_BODY_INCLUDE the text would go straight
     * into the page instead.
     */
    private boolean _jspx_meth_c_set_0(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:set
        org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_0 = (org.apache.taglibs.standard.tag.el.core.SetTag) _jspx_tagPool_c_set_var.get(coreSetTagClass == null ? (coreSetTagClass = classForName("org.apache.taglibs.standard.tag.el.core.SetTag")) : coreSetTagClass);
        _jspx_th_c_set_0.setPageContext(_jspx_page_context);
        _jspx_th_c_set_0.setParent(null);
        _jspx_th_c_set_0.setVar("mode");
        int _jspx_eval_c_set_0 = _jspx_th_c_set_0.doStartTag();
        if (_jspx_eval_c_set_0 != Tag.SKIP_BODY) {
            // EVAL_BODY_INCLUDE skips the push, so the body writes to the current writer. Any
            // other non-skip result gets a fresh BodyContent and doInitBody before the first pass.
            if (_jspx_eval_c_set_0 != BodyTag.EVAL_BODY_INCLUDE) {
                out = _jspx_page_context.pushBody();
                _jspx_th_c_set_0.setBodyContent((BodyContent) out);
                _jspx_th_c_set_0.doInitBody();
            }
            do {
                if (_jspx_meth_x_out_1(_jspx_th_c_set_0, _jspx_page_context))
                    return true;
            } while (_jspx_th_c_set_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
            // Pops only when a body was pushed above, using the same test, so the writer stack is
            // back to its state before the tag started.
            if (_jspx_eval_c_set_0 != BodyTag.EVAL_BODY_INCLUDE) {
                out = _jspx_page_context.popBody();
            }
        }
        if (_jspx_th_c_set_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_c_set_var.reuse(_jspx_th_c_set_0);
        return false;
    }
    
    private boolean _jspx_meth_x_out_1(JspTag _jspx_th_c_set_0, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  x:out
        org.apache.taglibs.standard.tag.el.xml.ExprTag _jspx_th_x_out_1 = (org.apache.taglibs.standard.tag.el.xml.ExprTag) _jspx_tagPool_x_out_select_nobody.get(exprTagClass == null ? (exprTagClass = classForName("org.apache.taglibs.standard.tag.el.xml.ExprTag")) : exprTagClass);
        _jspx_th_x_out_1.setPageContext(_jspx_page_context);
        _jspx_th_x_out_1.setParent((Tag) _jspx_th_c_set_0);
        _jspx_th_x_out_1.setSelect("$edasXml/edas/Language/@mode");
        _jspx_th_x_out_1.doStartTag();
        if (_jspx_th_x_out_1.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_x_out_select_nobody.reuse(_jspx_th_x_out_1);
        return false;
    }
    
    /**
     * Reads ${mode} as captured by c_set_0, writes the single-valued mode control _Language_mode,
     * and must be called after that capture.
     */
    private boolean _jspx_meth_iman_mooMode_0(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  iman:mooMode
        com.novell.emframe.tags.iManMooModeTag _jspx_th_iman_mooMode_0 = (com.novell.emframe.tags.iManMooModeTag) _jspx_tagPool_iman_mooMode_value_name_multi_nobody.get(iManMooModeTagClass == null ? (iManMooModeTagClass = classForName("com.novell.emframe.tags.iManMooModeTag")) : iManMooModeTagClass);
        _jspx_th_iman_mooMode_0.setPageContext(_jspx_page_context);
        _jspx_th_iman_mooMode_0.setParent(null);
        _jspx_th_iman_mooMode_0.setName("_Language_mode");
        _jspx_th_iman_mooMode_0.setValue("${mode}");
        _jspx_th_iman_mooMode_0.setMulti("false");
        _jspx_th_iman_mooMode_0.doStartTag();
        if (_jspx_th_iman_mooMode_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_mooMode_value_name_multi_nobody.reuse(_jspx_th_iman_mooMode_0);
        return false;
    }
    
    /**
     * Renders the read-only network address row only when taskIsMoo is anything other than the
     * string 'true'. An unset taskIsMoo compares unequal to 'true' in EL, so the row shows. The
     * body loop repeats only while doAfterBody returns EVAL_BODY_AGAIN.
     */
    private boolean _jspx_meth_c_if_0(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:if
        org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_0 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(ifTagClass == null ? (ifTagClass = classForName("org.apache.taglibs.standard.tag.el.core.IfTag")) : ifTagClass);
        _jspx_th_c_if_0.setPageContext(_jspx_page_context);
        _jspx_th_c_if_0.setParent(null);
        _jspx_th_c_if_0.setTest( "${taskIsMoo!='true'}");
        int _jspx_eval_c_if_0 = _jspx_th_c_if_0.doStartTag();
        if (_jspx_eval_c_if_0 != Tag.SKIP_BODY) {
            do {
                out.write("\n");
                out.write("\t      <TR>\n");
                out.write("\t         <TD align=left colspan=2>\n");
                out.write("\t            ");
                if (_jspx_meth_c_out_2(_jspx_th_c_if_0, _jspx_page_context))
                    return true;
                out.write(":&nbsp;&nbsp;\n");
                out.write("\t         </TD>\n");
                out.write("\t      </TR>\n");
                out.write("\t      <TR>\n");
                out.write("\t         <TD>\n");
                out.write("\t            ");
                // The name, readonly flag and node set are written into request scope before
                // include_9 runs, in the same order the non-user branch uses before include_10.
                if (_jspx_meth_c_set_1(_jspx_th_c_if_0, _jspx_page_context))
                    return true;
                out.write("\n");
                out.write("\t            ");
                if (_jspx_meth_c_set_2(_jspx_th_c_if_0, _jspx_page_context))
                    return true;
                out.write("\n");
                out.write("\t            ");
                if (_jspx_meth_x_set_1(_jspx_th_c_if_0, _jspx_page_context))
                    return true;
                out.write("\n");
                out.write("\t            ");
                if (_jspx_meth_iman_include_9(_jspx_th_c_if_0, _jspx_page_context))
                    return true;
                out.write("\n");
                out.write("\t         </TD>\n");
                out.write("\t      </TR>\n");
                out.write("\t      <TR><TD height=9></TD></TR>\n");
                out.write("\t   ");
                // Asks the tag whether to evaluate the body again. Any result other than
                // EVAL_BODY_AGAIN ends the loop after this single pass.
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
     * Writes the network address label inside c_if_0, passing that tag as its parent, so it
     * appears only when the row does.
     */
    private boolean _jspx_meth_c_out_2(JspTag _jspx_th_c_if_0, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  c:out
        org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_2 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(outTagClass == null ? (outTagClass = classForName("org.apache.taglibs.standard.tag.el.core.OutTag")) : outTagClass);
        _jspx_th_c_out_2.setPageContext(_jspx_page_context);
        _jspx_th_c_out_2.setParent((Tag) _jspx_th_c_if_0);
        _jspx_th_c_out_2.setValue( "${Network_AddressDisplayName}");
        _jspx_th_c_out_2.doStartTag();
        if (_jspx_th_c_out_2.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_2);
        return false;
    }
    
    /**
     * Sets MVNetworkAddr_name to the fixed string _Network_Address in request scope. The non-user
     * branch sets the same name in c_set_5.
     */
    private boolean _jspx_meth_c_set_1(JspTag _jspx_th_c_if_0, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  c:set
        org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_1 = (org.apache.taglibs.standard.tag.el.core.SetTag) _jspx_tagPool_c_set_var_value_scope_nobody.get(coreSetTagClass == null ? (coreSetTagClass = classForName("org.apache.taglibs.standard.tag.el.core.SetTag")) : coreSetTagClass);
        _jspx_th_c_set_1.setPageContext(_jspx_page_context);
        _jspx_th_c_set_1.setParent((Tag) _jspx_th_c_if_0);
        _jspx_th_c_set_1.setVar("MVNetworkAddr_name");
        _jspx_th_c_set_1.setValue("_Network_Address");
        _jspx_th_c_set_1.setScope("request");
        _jspx_th_c_set_1.doStartTag();
        if (_jspx_th_c_set_1.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_c_set_var_value_scope_nobody.reuse(_jspx_th_c_set_1);
        return false;
    }
    
    /**
     * Sets MVNetworkAddr_readonly to the literal "true" regardless of rights. In the non-user
     * branch, c_set_6 derives the same flag from edasRights instead.
     */
    private boolean _jspx_meth_c_set_2(JspTag _jspx_th_c_if_0, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  c:set
        org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_2 = (org.apache.taglibs.standard.tag.el.core.SetTag) _jspx_tagPool_c_set_var_value_scope_nobody.get(coreSetTagClass == null ? (coreSetTagClass = classForName("org.apache.taglibs.standard.tag.el.core.SetTag")) : coreSetTagClass);
        _jspx_th_c_set_2.setPageContext(_jspx_page_context);
        _jspx_th_c_set_2.setParent((Tag) _jspx_th_c_if_0);
        _jspx_th_c_set_2.setVar("MVNetworkAddr_readonly");
        _jspx_th_c_set_2.setValue("true");
        _jspx_th_c_set_2.setScope("request");
        _jspx_th_c_set_2.doStartTag();
        if (_jspx_th_c_set_2.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_c_set_var_value_scope_nobody.reuse(_jspx_th_c_set_2);
        return false;
    }
    
    /**
     * Stores the edas/Network_Address node set in request scope as MVNetworkAddr_xmlNodeSet, under
     * the same var and select that x_set_2 uses in the other branch.
     */
    private boolean _jspx_meth_x_set_1(JspTag _jspx_th_c_if_0, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  x:set
        SetTag _jspx_th_x_set_1 = (SetTag) _jspx_tagPool_x_set_var_select_scope_nobody.get(xmlSetTagClass == null ? (xmlSetTagClass = classForName("org.apache.taglibs.standard.tag.common.xml.SetTag")) : xmlSetTagClass);
        _jspx_th_x_set_1.setPageContext(_jspx_page_context);
        _jspx_th_x_set_1.setParent((Tag) _jspx_th_c_if_0);
        _jspx_th_x_set_1.setVar("MVNetworkAddr_xmlNodeSet");
        _jspx_th_x_set_1.setSelect("$edasXml/edas/Network_Address");
        _jspx_th_x_set_1.setScope("request");
        _jspx_th_x_set_1.doStartTag();
        if (_jspx_th_x_set_1.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_x_set_var_select_scope_nobody.reuse(_jspx_th_x_set_1);
        return false;
    }
    
    /**
     * Includes dev/MVNetworkAddr_inc.jsp inside c_if_0. Of the three request attributes set just
     * before it, only the readonly flag differs from the include_10 call site.
     */
    private boolean _jspx_meth_iman_include_9(JspTag _jspx_th_c_if_0, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  iman:include
        com.novell.emframe.tags.iManIncludeTag _jspx_th_iman_include_9 = (com.novell.emframe.tags.iManIncludeTag) _jspx_tagPool_iman_include_page_nobody.get(iManIncludeTagClass == null ? (iManIncludeTagClass = classForName("com.novell.emframe.tags.iManIncludeTag")) : iManIncludeTagClass);
        _jspx_th_iman_include_9.setPageContext(_jspx_page_context);
        _jspx_th_iman_include_9.setParent((Tag) _jspx_th_c_if_0);
        _jspx_th_iman_include_9.setPage("dev/MVNetworkAddr_inc.jsp");
        _jspx_th_iman_include_9.doStartTag();
        if (_jspx_th_iman_include_9.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_include_page_nobody.reuse(_jspx_th_iman_include_9);
        return false;
    }
    
    /**
     * Writes the message server label from ${Message_ServerDisplayName}. It is rendered only in
     * the user layout.
     */
    private boolean _jspx_meth_c_out_3(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  c:out
        org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_3 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(outTagClass == null ? (outTagClass = classForName("org.apache.taglibs.standard.tag.el.core.OutTag")) : outTagClass);
        _jspx_th_c_out_3.setPageContext(_jspx_page_context);
        _jspx_th_c_out_3.setParent(null);
        _jspx_th_c_out_3.setValue( "${Message_ServerDisplayName}");
        _jspx_th_c_out_3.doStartTag();
        if (_jspx_th_c_out_3.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_3);
        return false;
    }
    
    /**
     * Fills the hidden eDir$target$Message_Server input with the text of the first
     * edas/Message_Server/value node.
     */
    private boolean _jspx_meth_x_out_2(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  x:out
        org.apache.taglibs.standard.tag.el.xml.ExprTag _jspx_th_x_out_2 = (org.apache.taglibs.standard.tag.el.xml.ExprTag) _jspx_tagPool_x_out_select_nobody.get(exprTagClass == null ? (exprTagClass = classForName("org.apache.taglibs.standard.tag.el.xml.ExprTag")) : exprTagClass);
        _jspx_th_x_out_2.setPageContext(_jspx_page_context);
        _jspx_th_x_out_2.setParent(null);
        _jspx_th_x_out_2.setSelect("$edasXml/edas/Message_Server/value");
        _jspx_th_x_out_2.doStartTag();
        if (_jspx_th_x_out_2.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_x_out_select_nobody.reuse(_jspx_th_x_out_2);
        return false;
    }
    
    /**
     * Uses the same XPath as x_out_2 to fill the visible _Message_Server text box, so the visible
     * field and the hidden field start identical.
     */
    private boolean _jspx_meth_x_out_3(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  x:out
        org.apache.taglibs.standard.tag.el.xml.ExprTag _jspx_th_x_out_3 = (org.apache.taglibs.standard.tag.el.xml.ExprTag) _jspx_tagPool_x_out_select_nobody.get(exprTagClass == null ? (exprTagClass = classForName("org.apache.taglibs.standard.tag.el.xml.ExprTag")) : exprTagClass);
        _jspx_th_x_out_3.setPageContext(_jspx_page_context);
        _jspx_th_x_out_3.setParent(null);
        _jspx_th_x_out_3.setSelect("$edasXml/edas/Message_Server/value");
        _jspx_th_x_out_3.doStartTag();
        if (_jspx_th_x_out_3.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_x_out_select_nobody.reuse(_jspx_th_x_out_3);
        return false;
    }
    
    /**
     * Writes the UI.textboxSize string as the bare size attribute of _Message_Server. Because no
     * quotes are written around it, the string must contain no spaces.
     */
    private boolean _jspx_meth_iman_string_1(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  iman:string
        com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_1 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTagClass == null ? (iManStringTagClass = classForName("com.novell.emframe.tags.iManStringTag")) : iManStringTagClass);
        _jspx_th_iman_string_1.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_1.setParent(null);
        _jspx_th_iman_string_1.setKey("UI.textboxSize");
        _jspx_th_iman_string_1.doStartTag();
        if (_jspx_th_iman_string_1.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_1);
        return false;
    }
    
    /**
     * Writes the UI.textboxPixel string inside the style's width value. The emitted markup adds no
     * unit, so any unit must be part of the string itself.
     */
    private boolean _jspx_meth_iman_string_2(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  iman:string
        com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_2 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTagClass == null ? (iManStringTagClass = classForName("com.novell.emframe.tags.iManStringTag")) : iManStringTagClass);
        _jspx_th_iman_string_2.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_2.setParent(null);
        _jspx_th_iman_string_2.setKey("UI.textboxPixel");
        _jspx_th_iman_string_2.doStartTag();
        if (_jspx_th_iman_string_2.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_2);
        return false;
    }
    
    /**
     * Writes DISABLED into the input tag when Message_Server is not writeable. A missing rights
     * entry evaluates to false in EL, so its negation disables the field.
     */
    private boolean _jspx_meth_c_if_1(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:if
        org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_1 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(ifTagClass == null ? (ifTagClass = classForName("org.apache.taglibs.standard.tag.el.core.IfTag")) : ifTagClass);
        _jspx_th_c_if_1.setPageContext(_jspx_page_context);
        _jspx_th_c_if_1.setParent(null);
        _jspx_th_c_if_1.setTest( "${!edasRights.target.Message_Server.writeable}");
        int _jspx_eval_c_if_1 = _jspx_th_c_if_1.doStartTag();
        if (_jspx_eval_c_if_1 != Tag.SKIP_BODY) {
            do {
                out.write("DISABLED");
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
     * Renders the message server selector only when the attribute is writeable. Its test is the
     * exact negation of c_if_1's, so each request emits exactly one of the two.
     */
    private boolean _jspx_meth_c_if_2(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:if
        org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_2 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(ifTagClass == null ? (ifTagClass = classForName("org.apache.taglibs.standard.tag.el.core.IfTag")) : ifTagClass);
        _jspx_th_c_if_2.setPageContext(_jspx_page_context);
        _jspx_th_c_if_2.setParent(null);
        _jspx_th_c_if_2.setTest( "${edasRights.target.Message_Server.writeable}");
        int _jspx_eval_c_if_2 = _jspx_th_c_if_2.doStartTag();
        if (_jspx_eval_c_if_2 != Tag.SKIP_BODY) {
            do {
                out.write("\n");
                out.write("            ");
                if (_jspx_meth_iman_os_0(_jspx_th_c_if_2, _jspx_page_context))
                    return true;
                out.write("\n");
                out.write("         ");
                int evalDoAfterBody = _jspx_th_c_if_2.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_c_if_2.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_2);
        return false;
    }
    
    /**
     * The selector targets the _Message_Server control, filters on the "NCP Server" type and turns
     * history on. It has no callBack, so it uses the plain iman:os pool.
     */
    private boolean _jspx_meth_iman_os_0(JspTag _jspx_th_c_if_2, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  iman:os
        com.novell.emframe.tags.iManOSTag _jspx_th_iman_os_0 = (com.novell.emframe.tags.iManOSTag) _jspx_tagPool_iman_os_typeFilter_history_control_nobody.get(iManOSTagClass == null ? (iManOSTagClass = classForName("com.novell.emframe.tags.iManOSTag")) : iManOSTagClass);
        _jspx_th_iman_os_0.setPageContext(_jspx_page_context);
        _jspx_th_iman_os_0.setParent((Tag) _jspx_th_c_if_2);
        _jspx_th_iman_os_0.setTypeFilter("NCP Server");
        _jspx_th_iman_os_0.setControl("_Message_Server");
        _jspx_th_iman_os_0.setHistory("true");
        _jspx_th_iman_os_0.doStartTag();
        if (_jspx_th_iman_os_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_os_typeFilter_history_control_nobody.reuse(_jspx_th_iman_os_0);
        return false;
    }
    
    private boolean _jspx_meth_c_set_3(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:set
        org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_3 = (org.apache.taglibs.standard.tag.el.core.SetTag) _jspx_tagPool_c_set_var.get(coreSetTagClass == null ? (coreSetTagClass = classForName("org.apache.taglibs.standard.tag.el.core.SetTag")) : coreSetTagClass);
        _jspx_th_c_set_3.setPageContext(_jspx_page_context);
        _jspx_th_c_set_3.setParent(null);
        _jspx_th_c_set_3.setVar("mode");
        int _jspx_eval_c_set_3 = _jspx_th_c_set_3.doStartTag();
        if (_jspx_eval_c_set_3 != Tag.SKIP_BODY) {
            if (_jspx_eval_c_set_3 != BodyTag.EVAL_BODY_INCLUDE) {
                out = _jspx_page_context.pushBody();
                _jspx_th_c_set_3.setBodyContent((BodyContent) out);
                _jspx_th_c_set_3.doInitBody();
            }
            do {
                if (_jspx_meth_x_out_4(_jspx_th_c_set_3, _jspx_page_context))
                    return true;
            } while (_jspx_th_c_set_3.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
            if (_jspx_eval_c_set_3 != BodyTag.EVAL_BODY_INCLUDE) {
                out = _jspx_page_context.popBody();
            }
        }
        if (_jspx_th_c_set_3.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_c_set_var.reuse(_jspx_th_c_set_3);
        return false;
    }
    
    /**
     * Writes the Message_Server mode attribute text into c_set_3's body buffer. It runs only
     * through that tag, which is passed in as its parent.
     */
    private boolean _jspx_meth_x_out_4(JspTag _jspx_th_c_set_3, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  x:out
        org.apache.taglibs.standard.tag.el.xml.ExprTag _jspx_th_x_out_4 = (org.apache.taglibs.standard.tag.el.xml.ExprTag) _jspx_tagPool_x_out_select_nobody.get(exprTagClass == null ? (exprTagClass = classForName("org.apache.taglibs.standard.tag.el.xml.ExprTag")) : exprTagClass);
        _jspx_th_x_out_4.setPageContext(_jspx_page_context);
        _jspx_th_x_out_4.setParent((Tag) _jspx_th_c_set_3);
        _jspx_th_x_out_4.setSelect("$edasXml/edas/Message_Server/@mode");
        _jspx_th_x_out_4.doStartTag();
        if (_jspx_th_x_out_4.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_x_out_select_nobody.reuse(_jspx_th_x_out_4);
        return false;
    }
    
    /**
     * Writes _Message_Server_mode with multi false from ${mode}. It depends on c_set_3 having run
     * immediately before it.
     */
    private boolean _jspx_meth_iman_mooMode_1(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  iman:mooMode
        com.novell.emframe.tags.iManMooModeTag _jspx_th_iman_mooMode_1 = (com.novell.emframe.tags.iManMooModeTag) _jspx_tagPool_iman_mooMode_value_name_multi_nobody.get(iManMooModeTagClass == null ? (iManMooModeTagClass = classForName("com.novell.emframe.tags.iManMooModeTag")) : iManMooModeTagClass);
        _jspx_th_iman_mooMode_1.setPageContext(_jspx_page_context);
        _jspx_th_iman_mooMode_1.setParent(null);
        _jspx_th_iman_mooMode_1.setName("_Message_Server_mode");
        _jspx_th_iman_mooMode_1.setValue("${mode}");
        _jspx_th_iman_mooMode_1.setMulti("false");
        _jspx_th_iman_mooMode_1.doStartTag();
        if (_jspx_th_iman_mooMode_1.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_mooMode_value_name_multi_nobody.reuse(_jspx_th_iman_mooMode_1);
        return false;
    }
    
    /**
     * Writes the home directory label from ${Home_DirectoryDisplayName}. The volume and path
     * captions below come from the string table instead.
     */
    private boolean _jspx_meth_c_out_4(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  c:out
        org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_4 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(outTagClass == null ? (outTagClass = classForName("org.apache.taglibs.standard.tag.el.core.OutTag")) : outTagClass);
        _jspx_th_c_out_4.setPageContext(_jspx_page_context);
        _jspx_th_c_out_4.setParent(null);
        _jspx_th_c_out_4.setValue( "${Home_DirectoryDisplayName}");
        _jspx_th_c_out_4.doStartTag();
        if (_jspx_th_c_out_4.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_4);
        return false;
    }
    
    /**
     * When Home_Directory is writeable, writes the hidden original value and registers the field
     * with handler name uih_path. When it is not writeable, writes nothing.
     */
    private boolean _jspx_meth_c_if_3(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:if
        org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_3 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(ifTagClass == null ? (ifTagClass = classForName("org.apache.taglibs.standard.tag.el.core.IfTag")) : ifTagClass);
        _jspx_th_c_if_3.setPageContext(_jspx_page_context);
        _jspx_th_c_if_3.setParent(null);
        _jspx_th_c_if_3.setTest( "${edasRights.target.Home_Directory.writeable}");
        int _jspx_eval_c_if_3 = _jspx_th_c_if_3.doStartTag();
        if (_jspx_eval_c_if_3 != Tag.SKIP_BODY) {
            do {
                out.write("\n");
                out.write("            <INPUT type=\"hidden\" name=\"eDir$target$Home_Directory\" value=\"");
                if (_jspx_meth_c_out_5(_jspx_th_c_if_3, _jspx_page_context))
                    return true;
                out.write("\">\n");
                out.write("            <SCRIPT>addToNotificationList('Home_Directory', 'uih_path');</SCRIPT>\n");
                out.write("         ");
                int evalDoAfterBody = _jspx_th_c_if_3.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_c_if_3.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_3);
        return false;
    }
    
    /**
     * The hidden value comes from the EL variable ${eDir$target$Home_Directory}, not from edasXml,
     * and is XML-escaped so that quotes or angle brackets cannot end the value attribute early.
     */
    private boolean _jspx_meth_c_out_5(JspTag _jspx_th_c_if_3, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  c:out
        org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_5 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_escapeXml_nobody.get(outTagClass == null ? (outTagClass = classForName("org.apache.taglibs.standard.tag.el.core.OutTag")) : outTagClass);
        _jspx_th_c_out_5.setPageContext(_jspx_page_context);
        _jspx_th_c_out_5.setParent((Tag) _jspx_th_c_if_3);
        _jspx_th_c_out_5.setValue( "${eDir$target$Home_Directory}");
        _jspx_th_c_out_5.setEscapeXml("true");
        _jspx_th_c_out_5.doStartTag();
        if (_jspx_th_c_out_5.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_c_out_value_escapeXml_nobody.reuse(_jspx_th_c_out_5);
        return false;
    }
    
    /**
     * Writes the PathUiHandlerVolume string as the caption in front of the volume field.
     */
    private boolean _jspx_meth_iman_string_3(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  iman:string
        com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_3 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTagClass == null ? (iManStringTagClass = classForName("com.novell.emframe.tags.iManStringTag")) : iManStringTagClass);
        _jspx_th_iman_string_3.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_3.setParent(null);
        _jspx_th_iman_string_3.setKey("PathUiHandlerVolume");
        _jspx_th_iman_string_3.doStartTag();
        if (_jspx_th_iman_string_3.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_3);
        return false;
    }
    
    /**
     * Writes UI.textboxSize into the quoted size attribute of _Home_DirectoryVolume. It is the
     * same key that sizes the message server box.
     */
    private boolean _jspx_meth_iman_string_4(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  iman:string
        com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_4 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTagClass == null ? (iManStringTagClass = classForName("com.novell.emframe.tags.iManStringTag")) : iManStringTagClass);
        _jspx_th_iman_string_4.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_4.setParent(null);
        _jspx_th_iman_string_4.setKey("UI.textboxSize");
        _jspx_th_iman_string_4.doStartTag();
        if (_jspx_th_iman_string_4.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_4);
        return false;
    }
    
    /**
     * Writes UI.textboxPixel into the style width of _Home_DirectoryVolume, matching the message
     * server box.
     */
    private boolean _jspx_meth_iman_string_5(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  iman:string
        com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_5 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTagClass == null ? (iManStringTagClass = classForName("com.novell.emframe.tags.iManStringTag")) : iManStringTagClass);
        _jspx_th_iman_string_5.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_5.setParent(null);
        _jspx_th_iman_string_5.setKey("UI.textboxPixel");
        _jspx_th_iman_string_5.doStartTag();
        if (_jspx_th_iman_string_5.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_5);
        return false;
    }
    
    /**
     * Fills _Home_DirectoryVolume with the text of the first edas/Home_Directory/value/volume
     * node.
     */
    private boolean _jspx_meth_x_out_5(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  x:out
        org.apache.taglibs.standard.tag.el.xml.ExprTag _jspx_th_x_out_5 = (org.apache.taglibs.standard.tag.el.xml.ExprTag) _jspx_tagPool_x_out_select_nobody.get(exprTagClass == null ? (exprTagClass = classForName("org.apache.taglibs.standard.tag.el.xml.ExprTag")) : exprTagClass);
        _jspx_th_x_out_5.setPageContext(_jspx_page_context);
        _jspx_th_x_out_5.setParent(null);
        _jspx_th_x_out_5.setSelect("$edasXml/edas/Home_Directory/value/volume");
        _jspx_th_x_out_5.doStartTag();
        if (_jspx_th_x_out_5.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_x_out_select_nobody.reuse(_jspx_th_x_out_5);
        return false;
    }
    
    /**
     * Writes DISABLED into the volume input when Home_Directory is not writeable. When it is
     * writeable, c_if_5 renders the selector instead.
     */
    private boolean _jspx_meth_c_if_4(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:if
        org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_4 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(ifTagClass == null ? (ifTagClass = classForName("org.apache.taglibs.standard.tag.el.core.IfTag")) : ifTagClass);
        _jspx_th_c_if_4.setPageContext(_jspx_page_context);
        _jspx_th_c_if_4.setParent(null);
        _jspx_th_c_if_4.setTest( "${!edasRights.target.Home_Directory.writeable}");
        int _jspx_eval_c_if_4 = _jspx_th_c_if_4.doStartTag();
        if (_jspx_eval_c_if_4 != Tag.SKIP_BODY) {
            do {
                out.write("DISABLED");
                int evalDoAfterBody = _jspx_th_c_if_4.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_c_if_4.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_4);
        return false;
    }
    
    /**
     * Renders the volume and directory selector only when Home_Directory is writeable, using the
     * same test as c_if_3.
     */
    private boolean _jspx_meth_c_if_5(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:if
        org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_5 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(ifTagClass == null ? (ifTagClass = classForName("org.apache.taglibs.standard.tag.el.core.IfTag")) : ifTagClass);
        _jspx_th_c_if_5.setPageContext(_jspx_page_context);
        _jspx_th_c_if_5.setParent(null);
        _jspx_th_c_if_5.setTest( "${edasRights.target.Home_Directory.writeable}");
        int _jspx_eval_c_if_5 = _jspx_th_c_if_5.doStartTag();
        if (_jspx_eval_c_if_5 != Tag.SKIP_BODY) {
            do {
                out.write("\n");
                out.write("                  ");
                if (_jspx_meth_iman_os_1(_jspx_th_c_if_5, _jspx_page_context))
                    return true;
                out.write("\n");
                out.write("               ");
                int evalDoAfterBody = _jspx_th_c_if_5.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_c_if_5.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_5);
        return false;
    }
    
    /**
     * The selector targets _Home_DirectoryVolume, filters on "Volume,Directory", keeps history and
     * calls parseHomeDirectory with the results. The callBack attribute is why it uses its own
     * pool rather than iman_os_0's.
     */
    private boolean _jspx_meth_iman_os_1(JspTag _jspx_th_c_if_5, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  iman:os
        com.novell.emframe.tags.iManOSTag _jspx_th_iman_os_1 = (com.novell.emframe.tags.iManOSTag) _jspx_tagPool_iman_os_typeFilter_history_control_callBack_nobody.get(iManOSTagClass == null ? (iManOSTagClass = classForName("com.novell.emframe.tags.iManOSTag")) : iManOSTagClass);
        _jspx_th_iman_os_1.setPageContext(_jspx_page_context);
        _jspx_th_iman_os_1.setParent((Tag) _jspx_th_c_if_5);
        _jspx_th_iman_os_1.setTypeFilter("Volume,Directory");
        _jspx_th_iman_os_1.setControl("_Home_DirectoryVolume");
        _jspx_th_iman_os_1.setHistory("true");
        _jspx_th_iman_os_1.setCallBack("parseHomeDirectory");
        _jspx_th_iman_os_1.doStartTag();
        if (_jspx_th_iman_os_1.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_os_typeFilter_history_control_callBack_nobody.reuse(_jspx_th_iman_os_1);
        return false;
    }
    
    /**
     * Writes the PathUiHandlerPath string as the caption in front of the path field.
     */
    private boolean _jspx_meth_iman_string_6(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  iman:string
        com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_6 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTagClass == null ? (iManStringTagClass = classForName("com.novell.emframe.tags.iManStringTag")) : iManStringTagClass);
        _jspx_th_iman_string_6.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_6.setParent(null);
        _jspx_th_iman_string_6.setKey("PathUiHandlerPath");
        _jspx_th_iman_string_6.doStartTag();
        if (_jspx_th_iman_string_6.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_6);
        return false;
    }
    
    /**
     * Writes UI.textboxSize into the quoted size attribute of _Home_DirectoryPath.
     */
    private boolean _jspx_meth_iman_string_7(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  iman:string
        com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_7 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTagClass == null ? (iManStringTagClass = classForName("com.novell.emframe.tags.iManStringTag")) : iManStringTagClass);
        _jspx_th_iman_string_7.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_7.setParent(null);
        _jspx_th_iman_string_7.setKey("UI.textboxSize");
        _jspx_th_iman_string_7.doStartTag();
        if (_jspx_th_iman_string_7.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_7);
        return false;
    }
    
    /**
     * Writes UI.textboxPixel into the style width of _Home_DirectoryPath.
     */
    private boolean _jspx_meth_iman_string_8(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  iman:string
        com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_8 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTagClass == null ? (iManStringTagClass = classForName("com.novell.emframe.tags.iManStringTag")) : iManStringTagClass);
        _jspx_th_iman_string_8.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_8.setParent(null);
        _jspx_th_iman_string_8.setKey("UI.textboxPixel");
        _jspx_th_iman_string_8.doStartTag();
        if (_jspx_th_iman_string_8.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_8);
        return false;
    }
    
    /**
     * Fills _Home_DirectoryPath from edas/Home_Directory/value/path. parseHomeDirectory later
     * overwrites this field when a selection comes back.
     */
    private boolean _jspx_meth_x_out_6(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  x:out
        org.apache.taglibs.standard.tag.el.xml.ExprTag _jspx_th_x_out_6 = (org.apache.taglibs.standard.tag.el.xml.ExprTag) _jspx_tagPool_x_out_select_nobody.get(exprTagClass == null ? (exprTagClass = classForName("org.apache.taglibs.standard.tag.el.xml.ExprTag")) : exprTagClass);
        _jspx_th_x_out_6.setPageContext(_jspx_page_context);
        _jspx_th_x_out_6.setParent(null);
        _jspx_th_x_out_6.setSelect("$edasXml/edas/Home_Directory/value/path");
        _jspx_th_x_out_6.doStartTag();
        if (_jspx_th_x_out_6.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_x_out_select_nobody.reuse(_jspx_th_x_out_6);
        return false;
    }
    
    /**
     * Writes DISABLED into the path input under the same test as c_if_4, so the volume and path
     * fields never differ in editability.
     */
    private boolean _jspx_meth_c_if_6(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:if
        org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_6 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(ifTagClass == null ? (ifTagClass = classForName("org.apache.taglibs.standard.tag.el.core.IfTag")) : ifTagClass);
        _jspx_th_c_if_6.setPageContext(_jspx_page_context);
        _jspx_th_c_if_6.setParent(null);
        _jspx_th_c_if_6.setTest( "${!edasRights.target.Home_Directory.writeable}");
        int _jspx_eval_c_if_6 = _jspx_th_c_if_6.doStartTag();
        if (_jspx_eval_c_if_6 != Tag.SKIP_BODY) {
            do {
                out.write("DISABLED");
                int evalDoAfterBody = _jspx_th_c_if_6.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_c_if_6.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_6);
        return false;
    }
    
    private boolean _jspx_meth_c_set_4(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:set
        org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_4 = (org.apache.taglibs.standard.tag.el.core.SetTag) _jspx_tagPool_c_set_var.get(coreSetTagClass == null ? (coreSetTagClass = classForName("org.apache.taglibs.standard.tag.el.core.SetTag")) : coreSetTagClass);
        _jspx_th_c_set_4.setPageContext(_jspx_page_context);
        _jspx_th_c_set_4.setParent(null);
        _jspx_th_c_set_4.setVar("mode");
        int _jspx_eval_c_set_4 = _jspx_th_c_set_4.doStartTag();
        if (_jspx_eval_c_set_4 != Tag.SKIP_BODY) {
            if (_jspx_eval_c_set_4 != BodyTag.EVAL_BODY_INCLUDE) {
                out = _jspx_page_context.pushBody();
                _jspx_th_c_set_4.setBodyContent((BodyContent) out);
                _jspx_th_c_set_4.doInitBody();
            }
            do {
                if (_jspx_meth_x_out_7(_jspx_th_c_set_4, _jspx_page_context))
                    return true;
            } while (_jspx_th_c_set_4.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
            if (_jspx_eval_c_set_4 != BodyTag.EVAL_BODY_INCLUDE) {
                out = _jspx_page_context.popBody();
            }
        }
        if (_jspx_th_c_set_4.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_c_set_var.reuse(_jspx_th_c_set_4);
        return false;
    }
    
    /**
     * Writes the Home_Directory mode attribute into c_set_4's body buffer rather than into the
     * page.
     */
    private boolean _jspx_meth_x_out_7(JspTag _jspx_th_c_set_4, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  x:out
        org.apache.taglibs.standard.tag.el.xml.ExprTag _jspx_th_x_out_7 = (org.apache.taglibs.standard.tag.el.xml.ExprTag) _jspx_tagPool_x_out_select_nobody.get(exprTagClass == null ? (exprTagClass = classForName("org.apache.taglibs.standard.tag.el.xml.ExprTag")) : exprTagClass);
        _jspx_th_x_out_7.setPageContext(_jspx_page_context);
        _jspx_th_x_out_7.setParent((Tag) _jspx_th_c_set_4);
        _jspx_th_x_out_7.setSelect("$edasXml/edas/Home_Directory/@mode");
        _jspx_th_x_out_7.doStartTag();
        if (_jspx_th_x_out_7.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_x_out_select_nobody.reuse(_jspx_th_x_out_7);
        return false;
    }
    
    /**
     * Writes _Home_Directory_mode with multi false from the mode value captured by c_set_4.
     */
    private boolean _jspx_meth_iman_mooMode_2(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  iman:mooMode
        com.novell.emframe.tags.iManMooModeTag _jspx_th_iman_mooMode_2 = (com.novell.emframe.tags.iManMooModeTag) _jspx_tagPool_iman_mooMode_value_name_multi_nobody.get(iManMooModeTagClass == null ? (iManMooModeTagClass = classForName("com.novell.emframe.tags.iManMooModeTag")) : iManMooModeTagClass);
        _jspx_th_iman_mooMode_2.setPageContext(_jspx_page_context);
        _jspx_th_iman_mooMode_2.setParent(null);
        _jspx_th_iman_mooMode_2.setName("_Home_Directory_mode");
        _jspx_th_iman_mooMode_2.setValue("${mode}");
        _jspx_th_iman_mooMode_2.setMulti("false");
        _jspx_th_iman_mooMode_2.doStartTag();
        if (_jspx_th_iman_mooMode_2.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_mooMode_value_name_multi_nobody.reuse(_jspx_th_iman_mooMode_2);
        return false;
    }
    
    /**
     * Writes the network address label in the non-user layout. It is the same expression as
     * c_out_2, but at top level with no parent tag.
     */
    private boolean _jspx_meth_c_out_6(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  c:out
        org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_6 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(outTagClass == null ? (outTagClass = classForName("org.apache.taglibs.standard.tag.el.core.OutTag")) : outTagClass);
        _jspx_th_c_out_6.setPageContext(_jspx_page_context);
        _jspx_th_c_out_6.setParent(null);
        _jspx_th_c_out_6.setValue( "${Network_AddressDisplayName}");
        _jspx_th_c_out_6.doStartTag();
        if (_jspx_th_c_out_6.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_6);
        return false;
    }
    
    /**
     * Writes the hidden eDir$target$Network_Address input only when Network_Address is writeable,
     * using the same test as c_if_8.
     */
    private boolean _jspx_meth_c_if_7(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:if
        org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_7 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(ifTagClass == null ? (ifTagClass = classForName("org.apache.taglibs.standard.tag.el.core.IfTag")) : ifTagClass);
        _jspx_th_c_if_7.setPageContext(_jspx_page_context);
        _jspx_th_c_if_7.setParent(null);
        _jspx_th_c_if_7.setTest( "${edasRights.target.Network_Address.writeable}");
        int _jspx_eval_c_if_7 = _jspx_th_c_if_7.doStartTag();
        if (_jspx_eval_c_if_7 != Tag.SKIP_BODY) {
            do {
                out.write("\n");
                out.write("\t\t         <INPUT type=\"hidden\" name=\"eDir$target$Network_Address\" value=\"");
                if (_jspx_meth_c_out_7(_jspx_th_c_if_7, _jspx_page_context))
                    return true;
                out.write("\">\n");
                out.write("\t\t      ");
                int evalDoAfterBody = _jspx_th_c_if_7.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_c_if_7.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_7);
        return false;
    }
    
    /**
     * Fills the hidden value from the EL variable ${eDir$target$Network_Address} with XML
     * escaping, in the same way c_out_5 does for the home directory.
     */
    private boolean _jspx_meth_c_out_7(JspTag _jspx_th_c_if_7, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  c:out
        org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_7 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_escapeXml_nobody.get(outTagClass == null ? (outTagClass = classForName("org.apache.taglibs.standard.tag.el.core.OutTag")) : outTagClass);
        _jspx_th_c_out_7.setPageContext(_jspx_page_context);
        _jspx_th_c_out_7.setParent((Tag) _jspx_th_c_if_7);
        _jspx_th_c_out_7.setValue( "${eDir$target$Network_Address}");
        _jspx_th_c_out_7.setEscapeXml("true");
        _jspx_th_c_out_7.doStartTag();
        if (_jspx_th_c_out_7.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_c_out_value_escapeXml_nobody.reuse(_jspx_th_c_out_7);
        return false;
    }
    
    /**
     * Sets MVNetworkAddr_name to _Network_Address in request scope. It must come before
     * include_10.
     */
    private boolean _jspx_meth_c_set_5(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  c:set
        org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_5 = (org.apache.taglibs.standard.tag.el.core.SetTag) _jspx_tagPool_c_set_var_value_scope_nobody.get(coreSetTagClass == null ? (coreSetTagClass = classForName("org.apache.taglibs.standard.tag.el.core.SetTag")) : coreSetTagClass);
        _jspx_th_c_set_5.setPageContext(_jspx_page_context);
        _jspx_th_c_set_5.setParent(null);
        _jspx_th_c_set_5.setVar("MVNetworkAddr_name");
        _jspx_th_c_set_5.setValue("_Network_Address");
        _jspx_th_c_set_5.setScope("request");
        _jspx_th_c_set_5.doStartTag();
        if (_jspx_th_c_set_5.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_c_set_var_value_scope_nobody.reuse(_jspx_th_c_set_5);
        return false;
    }
    
    /**
     * Sets MVNetworkAddr_readonly from ${!edasRights.target.Network_Address.writeable}. For
     * example, a writeable attribute gives false and a missing rights entry gives true.
     */
    private boolean _jspx_meth_c_set_6(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  c:set
        org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_6 = (org.apache.taglibs.standard.tag.el.core.SetTag) _jspx_tagPool_c_set_var_value_scope_nobody.get(coreSetTagClass == null ? (coreSetTagClass = classForName("org.apache.taglibs.standard.tag.el.core.SetTag")) : coreSetTagClass);
        _jspx_th_c_set_6.setPageContext(_jspx_page_context);
        _jspx_th_c_set_6.setParent(null);
        _jspx_th_c_set_6.setVar("MVNetworkAddr_readonly");
        _jspx_th_c_set_6.setValue("${!edasRights.target.Network_Address.writeable}");
        _jspx_th_c_set_6.setScope("request");
        _jspx_th_c_set_6.doStartTag();
        if (_jspx_th_c_set_6.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_c_set_var_value_scope_nobody.reuse(_jspx_th_c_set_6);
        return false;
    }
    
    /**
     * Stores the edas/Network_Address node set in request scope as MVNetworkAddr_xmlNodeSet, the
     * last of the three attributes set before include_10.
     */
    private boolean _jspx_meth_x_set_2(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  x:set
        SetTag _jspx_th_x_set_2 = (SetTag) _jspx_tagPool_x_set_var_select_scope_nobody.get(xmlSetTagClass == null ? (xmlSetTagClass = classForName("org.apache.taglibs.standard.tag.common.xml.SetTag")) : xmlSetTagClass);
        _jspx_th_x_set_2.setPageContext(_jspx_page_context);
        _jspx_th_x_set_2.setParent(null);
        _jspx_th_x_set_2.setVar("MVNetworkAddr_xmlNodeSet");
        _jspx_th_x_set_2.setSelect("$edasXml/edas/Network_Address");
        _jspx_th_x_set_2.setScope("request");
        _jspx_th_x_set_2.doStartTag();
        if (_jspx_th_x_set_2.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_x_set_var_select_scope_nobody.reuse(_jspx_th_x_set_2);
        return false;
    }
    
    /**
     * Includes dev/MVNetworkAddr_inc.jsp after c_set_5, c_set_6 and x_set_2, so all three request
     * attributes are already in place when it runs.
     */
    private boolean _jspx_meth_iman_include_10(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  iman:include
        com.novell.emframe.tags.iManIncludeTag _jspx_th_iman_include_10 = (com.novell.emframe.tags.iManIncludeTag) _jspx_tagPool_iman_include_page_nobody.get(iManIncludeTagClass == null ? (iManIncludeTagClass = classForName("com.novell.emframe.tags.iManIncludeTag")) : iManIncludeTagClass);
        _jspx_th_iman_include_10.setPageContext(_jspx_page_context);
        _jspx_th_iman_include_10.setParent(null);
        _jspx_th_iman_include_10.setPage("dev/MVNetworkAddr_inc.jsp");
        _jspx_th_iman_include_10.doStartTag();
        if (_jspx_th_iman_include_10.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_include_page_nobody.reuse(_jspx_th_iman_include_10);
        return false;
    }
    
    private boolean _jspx_meth_c_set_7(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:set
        org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_7 = (org.apache.taglibs.standard.tag.el.core.SetTag) _jspx_tagPool_c_set_var.get(coreSetTagClass == null ? (coreSetTagClass = classForName("org.apache.taglibs.standard.tag.el.core.SetTag")) : coreSetTagClass);
        _jspx_th_c_set_7.setPageContext(_jspx_page_context);
        _jspx_th_c_set_7.setParent(null);
        _jspx_th_c_set_7.setVar("mode");
        int _jspx_eval_c_set_7 = _jspx_th_c_set_7.doStartTag();
        if (_jspx_eval_c_set_7 != Tag.SKIP_BODY) {
            if (_jspx_eval_c_set_7 != BodyTag.EVAL_BODY_INCLUDE) {
                out = _jspx_page_context.pushBody();
                _jspx_th_c_set_7.setBodyContent((BodyContent) out);
                _jspx_th_c_set_7.doInitBody();
            }
            do {
                if (_jspx_meth_x_out_8(_jspx_th_c_set_7, _jspx_page_context))
                    return true;
            } while (_jspx_th_c_set_7.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
            if (_jspx_eval_c_set_7 != BodyTag.EVAL_BODY_INCLUDE) {
                out = _jspx_page_context.popBody();
            }
        }
        if (_jspx_th_c_set_7.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_c_set_var.reuse(_jspx_th_c_set_7);
        return false;
    }
    
    /**
     * Writes the Network_Address mode attribute into c_set_7's body buffer.
     */
    private boolean _jspx_meth_x_out_8(JspTag _jspx_th_c_set_7, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  x:out
        org.apache.taglibs.standard.tag.el.xml.ExprTag _jspx_th_x_out_8 = (org.apache.taglibs.standard.tag.el.xml.ExprTag) _jspx_tagPool_x_out_select_nobody.get(exprTagClass == null ? (exprTagClass = classForName("org.apache.taglibs.standard.tag.el.xml.ExprTag")) : exprTagClass);
        _jspx_th_x_out_8.setPageContext(_jspx_page_context);
        _jspx_th_x_out_8.setParent((Tag) _jspx_th_c_set_7);
        _jspx_th_x_out_8.setSelect("$edasXml/edas/Network_Address/@mode");
        _jspx_th_x_out_8.doStartTag();
        if (_jspx_th_x_out_8.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_x_out_select_nobody.reuse(_jspx_th_x_out_8);
        return false;
    }
    
    /**
     * Writes _Network_Address_mode from ${mode}. multi is "true" here, unlike every other mode
     * control on the page.
     */
    private boolean _jspx_meth_iman_mooMode_3(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  iman:mooMode
        com.novell.emframe.tags.iManMooModeTag _jspx_th_iman_mooMode_3 = (com.novell.emframe.tags.iManMooModeTag) _jspx_tagPool_iman_mooMode_value_name_multi_nobody.get(iManMooModeTagClass == null ? (iManMooModeTagClass = classForName("com.novell.emframe.tags.iManMooModeTag")) : iManMooModeTagClass);
        _jspx_th_iman_mooMode_3.setPageContext(_jspx_page_context);
        _jspx_th_iman_mooMode_3.setParent(null);
        _jspx_th_iman_mooMode_3.setName("_Network_Address_mode");
        _jspx_th_iman_mooMode_3.setValue("${mode}");
        _jspx_th_iman_mooMode_3.setMulti("true");
        _jspx_th_iman_mooMode_3.doStartTag();
        if (_jspx_th_iman_mooMode_3.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_mooMode_value_name_multi_nobody.reuse(_jspx_th_iman_mooMode_3);
        return false;
    }
    
    /**
     * Emits the addToNotificationList call for Network_Address with handler name uih_netAddressMV,
     * inside the already open SCRIPT element, and only when the attribute is writeable.
     */
    private boolean _jspx_meth_c_if_8(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:if
        org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_8 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(ifTagClass == null ? (ifTagClass = classForName("org.apache.taglibs.standard.tag.el.core.IfTag")) : ifTagClass);
        _jspx_th_c_if_8.setPageContext(_jspx_page_context);
        _jspx_th_c_if_8.setParent(null);
        _jspx_th_c_if_8.setTest( "${edasRights.target.Network_Address.writeable}");
        int _jspx_eval_c_if_8 = _jspx_th_c_if_8.doStartTag();
        if (_jspx_eval_c_if_8 != Tag.SKIP_BODY) {
            do {
                out.write("\n");
                out.write("\t\t      addToNotificationList('Network_Address', 'uih_netAddressMV');\n");
                out.write("\t\t   ");
                int evalDoAfterBody = _jspx_th_c_if_8.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_c_if_8.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_8);
        return false;
    }
    
    /**
     * Runs iman:osFooter with no attributes and no body. It is the last helper call before the
     * BODY and HTML tags close.
     */
    private boolean _jspx_meth_iman_osFooter_0(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  iman:osFooter
        com.novell.emframe.tags.iManOSFooterTag _jspx_th_iman_osFooter_0 = (com.novell.emframe.tags.iManOSFooterTag) _jspx_tagPool_iman_osFooter_nobody.get(iManOSFooterTagClass == null ? (iManOSFooterTagClass = classForName("com.novell.emframe.tags.iManOSFooterTag")) : iManOSFooterTagClass);
        _jspx_th_iman_osFooter_0.setPageContext(_jspx_page_context);
        _jspx_th_iman_osFooter_0.setParent(null);
        _jspx_th_iman_osFooter_0.doStartTag();
        if (_jspx_th_iman_osFooter_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_osFooter_nobody.reuse(_jspx_th_iman_osFooter_0);
        return false;
    }
}

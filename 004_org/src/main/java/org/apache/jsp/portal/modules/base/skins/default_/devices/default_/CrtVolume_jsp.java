/*
 * Renders the HTML form for creating a volume object. Each request gets a JSPConduit for localized
 * strings and variables and parses an XML document with no children into edasXml. It then writes
 * the head scripts, the fields for name, host server, context and host resource name, and the OK,
 * cancel and footer parts. Every custom tag runs through its own helper, which borrows a handler
 * from a pool, sets attributes, and returns true if the tag ends with SKIP_PAGE; _jspService then
 * returns at once. _jspInit creates the pools, so it must run before any request, and _jspDestroy
 * releases them. In the browser, picking a host server fetches its volumes through a hidden iframe
 * and fills the volume list.
 */
package org.apache.jsp.portal.modules.base.skins.default_.devices.default_;

import com.novell.emframe.dev.eMFrameUtils;
import com.novell.webaccess.common.JSPConduit;

/**
 * Serves one request per _jspService call; the pool fields are set once in _jspInit and shared by
 * all requests, while all per-request state lives in locals and the PageContext.
 */
public final class CrtVolume_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {


    /**
     * Tag library descriptor paths, filled once by the static block and handed out by
     * getDependants so the container can check whether any of them changed.
     */
    private static java.util.Vector _jspx_dependants;

    /**
     * Each pool holds handlers for one tag with one fixed attribute set. This one serves both
     * stringtable calls, which differ only in the bundle value they set.
     */
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_stringtable_bundle_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_x_parse_xml_var_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_stylesheet_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_uihandlerTools_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_eMFrameScripts_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_validateNumberScripts_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_osScripts_nobody;
    /**
     * Shared by all eleven iman:string helpers; each sets a different key before use, so a reused
     * handler always gets its key reset.
     */
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_string_key_nobody;
    /**
     * Used only for the taskId c:out. The three c:out tags that set escapeXml explicitly take
     * handlers from the separate pool below, because the attribute set differs.
     */
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_out_value_nobody;
    /**
     * Serves c:set tags that give both var and value as attributes; the body-style c:set tags that
     * capture x:out output use the var-only pool instead.
     */
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_set_var_value_nobody;
    /**
     * Shared by all ten c:if helpers; each sets its own test expression before doStartTag.
     */
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_if_test;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_out_value_escapeXml_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_set_var;
    /**
     * Shared by the four x:out helpers, which differ only in the XPath select they set.
     */
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_x_out_select_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_mooMode_value_name_multi_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_os_typeFilter_showSubClasses_control_callBack_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_bar_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_button_onClick_key_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_cancelBtn_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_osFooter_nobody;

    static {
        // Capacity 4 matches the four descriptors added below; adding more only grows the Vector.
        _jspx_dependants = new java.util.Vector(4);
        _jspx_dependants.add("/WEB-INF/iman.tld");
        _jspx_dependants.add("/WEB-INF/fmt.tld");
        _jspx_dependants.add("/WEB-INF/c.tld");
        _jspx_dependants.add("/WEB-INF/x.tld");
    }

    /**
     * Returns the static Vector itself, not a copy, so a caller that changes it changes what every
     * later call sees.
     */
    public java.util.List getDependants() {
        return _jspx_dependants;
    }

    /**
     * Escapes the five HTML-special characters so a value can sit inside a double-quoted
     * attribute. For example, the text a<"b" becomes a&lt;&quot;b&quot;, and an apostrophe becomes
     * &#39;. A null value returns null, and out.print writes a null String as the text null.
     */
    private static String escapeHtml(Object value) {
        if (value == null) return null;
        String s = value.toString();
        // Sized to the input length as a starting point; the buffer grows when entities make the
        // result longer.
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            // Characters other than the five listed pass through unchanged, including non-ASCII
            // text, because the response is declared UTF-8.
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

    /**
     * Creates every tag pool from the servlet config. The helper methods call get on these fields
     * without a null check, so a request served before this runs would throw NullPointerException
     * at its first tag.
     */
    public void _jspInit() {
        _jspx_tagPool_iman_stringtable_bundle_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_x_parse_xml_var_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_stylesheet_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_uihandlerTools_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_eMFrameScripts_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_validateNumberScripts_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_osScripts_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_string_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_c_out_value_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_c_set_var_value_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_c_if_test = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_c_out_value_escapeXml_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_c_set_var = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_x_out_select_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_mooMode_value_name_multi_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_os_typeFilter_showSubClasses_control_callBack_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_bar_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_button_onClick_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_cancelBtn_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_osFooter_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    }

    /**
     * Releases every pool created in _jspInit. No request may use the pools after this, since each
     * helper would then draw from a released pool.
     */
    public void _jspDestroy() {
        _jspx_tagPool_iman_stringtable_bundle_nobody.release();
        _jspx_tagPool_x_parse_xml_var_nobody.release();
        _jspx_tagPool_iman_stylesheet_nobody.release();
        _jspx_tagPool_iman_uihandlerTools_nobody.release();
        _jspx_tagPool_iman_eMFrameScripts_nobody.release();
        _jspx_tagPool_iman_validateNumberScripts_nobody.release();
        _jspx_tagPool_iman_osScripts_nobody.release();
        _jspx_tagPool_iman_string_key_nobody.release();
        _jspx_tagPool_c_out_value_nobody.release();
        _jspx_tagPool_c_set_var_value_nobody.release();
        _jspx_tagPool_c_if_test.release();
        _jspx_tagPool_c_out_value_escapeXml_nobody.release();
        _jspx_tagPool_c_set_var.release();
        _jspx_tagPool_x_out_select_nobody.release();
        _jspx_tagPool_iman_mooMode_value_name_multi_nobody.release();
        _jspx_tagPool_iman_os_typeFilter_showSubClasses_control_callBack_nobody.release();
        _jspx_tagPool_iman_bar_nobody.release();
        _jspx_tagPool_iman_button_onClick_key_nobody.release();
        _jspx_tagPool_iman_cancelBtn_nobody.release();
        _jspx_tagPool_iman_osFooter_nobody.release();
    }

    /**
     * Writes the whole page in one pass. Static HTML and script are written straight to out, and
     * each tag call goes through a helper. When a helper returns true, the tag ended with
     * SKIP_PAGE and the method returns at once, leaving the page cut short. The finally block
     * still releases the page context on that path.
     */
    public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
          throws java.io.IOException, javax.servlet.ServletException {

        javax.servlet.jsp.JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        javax.servlet.http.HttpSession session = null;
        javax.servlet.ServletContext application = null;
        javax.servlet.ServletConfig config = null;
        javax.servlet.jsp.JspWriter out = null;
        Object page = this;
        javax.servlet.jsp.JspWriter _jspx_out = null;
        javax.servlet.jsp.PageContext _jspx_page_context = null;


        // Everything from here on is inside the try, so any Throwable from a tag, include or
        // conduit call reaches the catch below and is handed to the page's error handling.
        try {
            _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
            // The content type and charset are set before the page context creates its writer, so
            // the writer encodes output as UTF-8.
            response.setContentType("text/html;charset=utf-8");
            // Requests a session, an 8192-character buffer and autoflush. A page that outgrows the
            // buffer is flushed in parts, and once that happens the catch can no longer clear what
            // the client has already received.
            pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

            out.write("<!-- ************************************************************************\n |\n |\t(C) Copyright 2007 Examplesoft, Inc.\n |\tAll Rights Reserved.\n |\n |\tThis program is an unpublished copyrighted work which is proprietary\n |\tto Examplesoft, Inc. and contains confidential information that is not\n |\tto be reproduced or disclosed to any other person or entity without\n |\tprior written consent from Examplesoft, Inc. in each and every instance.\n |\n |\tWARNING:  Unauthorized reproduction of this program as well as\n |\tunauthorized preparation of derivative works based upon the\n |\tprogram or distribution of copies by sale, rental, lease or\n |\tlending are violations of federal copyright laws and state trade\n |\tsecret laws, punishable by civil and criminal penalties.\n |\n |***************************************************************************\n |\n |\t Examplesoft iManager Base Plugin\n |\n |***************************************************************************\n |\n |\n | $Author: $\n | $Modtime: $\n |\n | $Workfile:$\n | $Revision: $\n |\n |***************************************************************************\n");
            out.write(" |\n |\tThis page will display the info required for creting Volume\n |\n |************************************************************************ -->\n\n\n\n\n\n\n\n");
            // Loads the DevResources string table before the iman:string tags below look up their
            // keys. A true result means SKIP_PAGE, so the page stops here.
            boolean _jspx_th_iman_stringtable_0 = _jspx_meth_iman_stringtable_0(_jspx_page_context);
            if (_jspx_th_iman_stringtable_0)
            {
              return;
            }

            out.write('\n');
            // Loads FwResources through the tag as well; the conduit below registers the same
            // bundle name again for its own lookups.
            boolean _jspx_th_iman_stringtable_1 = _jspx_meth_iman_stringtable_1(_jspx_page_context);
            if (_jspx_th_iman_stringtable_1)
            {
              return;
            }

            out.write('\n');

  // The conduit is taken from the request and serves c.string, c.var and c.set for the rest of the
  // page. The includes at TaskHeader_inc.jsp and OS_inc.jsp receive the same request.
  JSPConduit c = JSPConduit.getJSPConduit(request);
  // Both bundles are registered on the conduit before c.string is first called for the page title
  // below.
  c.stringTable("FwResources");
  c.stringTable("BaseResources");

            out.write('\n');
            out.write('\n');
            out.write('\n');
            out.write('\n');
            // Must run before any x:out helper, because they all select from the edasXml variable
            // this creates. The parsed document has a root with no children, so every later select
            // such as edas/CN/@mode finds no node and yields empty text.
            boolean _jspx_th_x_parse_0 = _jspx_meth_x_parse_0(_jspx_page_context);
            if (_jspx_th_x_parse_0)
            {
              return;
            }

            out.write("\n\n<HTML>\n<HEAD>\n   <TITLE>");
            // The title text comes from the conduit's string tables and is written without HTML
            // escaping.
            out.print(c.string("CreateVolumeTaskDisplayName") );
            out.write("</TITLE>\n   ");
            // The stylesheet and the script tags that follow write shared assets into the head.
            // The inline script below calls functions defined there, such as unpack, exchanger,
            // urlEncode and notifyAllOfExit, so they must come first.
            boolean _jspx_th_iman_stylesheet_0 = _jspx_meth_iman_stylesheet_0(_jspx_page_context);
            if (_jspx_th_iman_stylesheet_0)
            {
              return;
            }

            out.write("\n   ");
            boolean _jspx_th_iman_uihandlerTools_0 = _jspx_meth_iman_uihandlerTools_0(_jspx_page_context);
            if (_jspx_th_iman_uihandlerTools_0)
            {
              return;
            }

            out.write("\n\n\n   ");
            boolean _jspx_th_iman_eMFrameScripts_0 = _jspx_meth_iman_eMFrameScripts_0(_jspx_page_context);
            if (_jspx_th_iman_eMFrameScripts_0)
            {
              return;
            }

            out.write("\n   ");
            boolean _jspx_th_iman_validateNumberScripts_0 = _jspx_meth_iman_validateNumberScripts_0(_jspx_page_context);
            if (_jspx_th_iman_validateNumberScripts_0)
            {
              return;
            }

            out.write("\n   ");
            boolean _jspx_th_iman_osScripts_0 = _jspx_meth_iman_osScripts_0(_jspx_page_context);
            if (_jspx_th_iman_osScripts_0)
            {
              return;
            }

            // Client script. onInit focuses the name field. getFSVolumes clears the volume list;
            // if an error string is set it alerts and stops, otherwise it adds one option per
            // unpacked name and selects the first. HostServerCallBack stores the chosen server and
            // asks the webacc endpoint for its volumes through the hidden frame. onExit copies the
            // name value into eDir$target and rejects the form when that is empty, when the name
            // or host server fields hold no value element, or when the volume list is empty.
            out.write("\n\n   <SCRIPT>\n      function onInit()\n      {\n         var form = document.forms[0];\n         form._CN.focus();\n         returnFromOS();\n      }\n\n\t  function getFSVolumes(error, FSVolumes)\n\t  {\n           document.form._Host_Resource_Name.options.length = 0;\n           \n\t  \t   if(error != '')\n      \t   {\n      \t     alert(error);\n             return;\n           }\n\n           var vols = unpack(FSVolumes);\n           for(i = 0; i < vols.length; i++)\n           {\n             document.form._Host_Resource_Name.options[i] = new Option(vols[i],vols[i]);\n             if(i == 0) document.form._Host_Resource_Name.options[i].selected = true;\n           }\n\t  }\n\t  \n\t  function HostServerCallBack(controlName, selObj)\n\t  {\n\t\t document.form._Host_Server.value = toScript(selObj[0]);\n\t\t window.upExchanger = new exchanger(\"exchangerFrame\");\n         upExchanger.sendData(\"webacc?taskId=fw.GetFSVolumes&merge=base.GetFSVolumesExchanger&error=base.GetFSVolumesExchanger&HostServerObject=\" + urlEncode(selObj[0]));\n\t  }\n\t  \n\t  function goGetFSVolumes()\n\t  {\n\t       selObj = new Array(1);\n\t       if(document.form._Host_Server.value == '')\n\t         return;\n      \t   selObj[0] = document.form._Host_Server.value;\n           HostServerCallBack(\"document.form._Host_Server\", selObj);\n\t  }\n\t  \n      function onExit()\n      {\n         var form=document.forms[0];\n\n         var success = notifyAllOfExit();\n         if(!success)\n         {\n            return false;\n         }\n\n\t\t form.eDir$target.value = getValueFromXml(form.eDir$target$CN.value);\n\t     if ((null == form.eDir$target.value) || (form.eDir$target.value.length == 0))\n\t     {\n\t        alert(\"");
            // Server-side message text is printed inside a double-quoted JavaScript string for the
            // alert that follows.
            out.print( JSPConduit.toScript(c.string("Creator.InvalidObjectName")));
            out.write("\");\n\t        return false;\n\t     }\n\t     \n         if(form.eDir$target$CN.value.indexOf('<value')<0)\n         {\n            alert(\"");
            out.print( c.string("CreateVolume.InvalidVolumeName") );
            out.write("\");\n            return false;\n         }\n         if(form.eDir$target$Host_Server.value.indexOf('<value')<0)\n         {\n\t\t\talert(\"");
            out.print( c.string("CreateVolume.InvalidSrvName") );
            out.write("\");            \n            return false;\n         }\n\t\t if(document.form._Host_Resource_Name.options.length == 0)\n\t\t {\n\t\t \talert(\"");
            out.print( c.string("Common.NoVolumes") );
            // The container check is skipped when createContext is a radio group, because a group
            // has no single text value to test.
            out.write("\");\n\t\t \treturn false;\n\t\t }\n\n         var containerInput = document.form.eDir$target$createContext.value;\n         ");
            out.write("var radioButton = (form.eDir$target$createContext[0] && form.eDir$target$createContext[0].type == \"radio\");\n         if(!radioButton)\n         {\n            if ((containerInput==null) || (containerInput.length==0))\n            {\n               alert(\"");
            // The iman:string tag writes the container-name message straight into the open alert
            // literal, so the helper must run between these two writes.
            boolean _jspx_th_iman_string_0 = _jspx_meth_iman_string_0(_jspx_page_context);
            if (_jspx_th_iman_string_0)
            {
              return;
            }

            // checkDefaultKey treats key code 13 as submit. It runs onExit and submits only if
            // that does not return false. In both cases it returns false so the browser does not
            // also submit the form on its own.
            out.write("\");\n               return false;\n            }\n         }\n\n         return true;\n      }\n\n      var ENABLED_COLOR = \"white\";\n      var DISABLED_COLOR = \"#EFEEE9\";\n\n      function enableTemplate(control)\n      {\n         with(document.forms[0])\n         {\n            var tf = eDir$target$createSourceObjectForClone;\n            if (control.checked == true)\n            {\n               tf.disabled = false;\n               tf.style.backgroundColor = ENABLED_COLOR;\n            }\n            else\n            {\n               tf.disabled = true;\n               tf.value = \"\";\n               tf.style.backgroundColor = DISABLED_COLOR;\n            }\n         }\n      }\n\n\t   function checkDefaultKey(evt)\n      {\n         var form = document.forms[0];\n         var keyCode = evt.which ? evt.which : evt.keyCode;\n         // 13 is the Enter key code\n         if (keyCode == 13)\n         {\n            if(onExit() != false)\n            {\n               document.forms[0].submit();\n               return false;\n            }\n            return false;\n         }\n");
            out.write("         return true;\n      }\n   </SCRIPT>\n</HEAD>\n\n\n<body onLoad=\"onInit();\">\n<FORM name=\"form\" method=\"post\" action=\"webacc\" onSubmit=\"return onExit();\">\n\n   <!---- EDAS and System Variables ---->\n   <INPUT type=hidden name=\"taskId\" value=\"");
            // Writes the taskId value into the hidden input through c:out, so the next request
            // carries the same task.
            boolean _jspx_th_c_out_0 = _jspx_meth_c_out_0(_jspx_page_context);
            if (_jspx_th_c_out_0)
            {
              return;
            }

            // The form posts back to webacc with the command create and the next state
            // doCreateVolume.
            out.write("\">\n   <INPUT type=hidden name=\"eDirCommand\" value=\"create\">\n   <INPUT type=hidden name=\"merge\" value=\"dev.GenConf\">\n   <INPUT type=hidden name=\"error\" value=\"dev.GenErr\">\n   <INPUT type=hidden name=\"nextState\" value=\"doCreateVolume\">\n   <INPUT type=hidden name=\"SelectedClass\" value=\"");
            // Conduit variables are HTML-escaped here because each one is placed inside a
            // double-quoted value attribute.
            out.print( escapeHtml(c.var("SelectedClass")) );
            out.write("\">   \n   <INPUT type=hidden name=\"TranslatedClass\" value=\"");
            out.print( escapeHtml(c.var("TranslatedClass")) );
            out.write("\">\n   <INPUT type=hidden name=\"GifName\" value=\"");
            out.print( escapeHtml(c.var("GifName")) );
            out.write("\">\n   <INPUT type=hidden name=\"targetNames\" value=\"");
            out.print( escapeHtml(c.var("targetNames")) );
            // eDir$target starts empty. onExit fills it from eDir$target$CN through
            // getValueFromXml before the form is sent.
            out.write("\">\n   <INPUT type=hidden name=\"eDir$target\" value=\"\">\n   <INPUT type=hidden name=\"eDir$target$createClassName\"  value=\"");
            out.print( escapeHtml(c.var("SelectedClass")) );
            out.write("\">   \n   \n   ");
            // Stores the string create as eDirCommandString through c:set, next to the hidden
            // eDirCommand input that carries the same word.
            boolean _jspx_th_c_set_0 = _jspx_meth_c_set_0(_jspx_page_context);
            if (_jspx_th_c_set_0)
            {
              return;
            }

            out.write("\n\n   <!---- Shared Form Code ---->\n\n   ");
     // The TaskHeader values are set on the conduit before the include below, so they are already
     // in place when the included header runs. The title reuses the key shown in the TITLE
     // element.
     c.set("TaskHeader.title", c.string("CreateVolumeTaskDisplayName"));
    c.set("TaskHeader.iconUrl", c.plus("dir/", c.var("GifName")));
    c.set("TaskHeader.iconAlt", c.var("TranslatedClass"));
    c.set("TaskHeader.helpFile", "base/createvolume.html");

            out.write("\n   ");
            // The last argument is true, so out is flushed before the included page writes its
            // output. After that, the catch can no longer clear the output written so far.
            org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/TaskHeader_inc.jsp"), out, true);
            out.write("\n\n   ");
            // Picks the prompt text by class name. If the conduit returns null for
            // createClassName, equals throws NullPointerException, and the catch hands it to the
            // page's error handling.
            if (c.var("createClassName").equals("Country")) {
            out.write("\n      <p class=\"instructions\">");
            boolean _jspx_th_iman_string_1 = _jspx_meth_iman_string_1(_jspx_page_context);
            if (_jspx_th_iman_string_1)
            {
              return;
            }

            out.write("</p>\n   ");
             } else {
            out.write("\n      <p class=\"instructions\">");
            boolean _jspx_th_iman_string_2 = _jspx_meth_iman_string_2(_jspx_page_context);
            if (_jspx_th_iman_string_2)
            {
              return;
            }

            out.write("</p>\n   ");
             } 
            out.write("\n\n  <TABLE class=\"mediumtext\" border=\"0\" bgcolor=\"#FFFFFF\" cellpadding=\"0\" cellspacing=\"0\">\n\n   ");
            out.write("\n   <TR>\n      <TD align=\"left\" colspan=\"2\">\n         ");
            // Fills the NamePrompt pattern with the translated class name, then escapes the result
            // because it lands in the table cell as markup.
            out.print(escapeHtml(JSPConduit.formatMessage(c.string("Creator.NamePrompt"), new String[] {c.var("TranslatedClass")})) );
            out.write(":&nbsp;\n      </TD>\n   </TR>\n   <TR>\n      <TD>\n         ");
            // Only when CN is writable is a hidden eDir$target$CN written, carrying the current
            // value escaped by c:out. onExit reads that hidden field.
            boolean _jspx_th_c_if_0 = _jspx_meth_c_if_0(_jspx_page_context);
            if (_jspx_th_c_if_0)
            {
              return;
            }

            // The visible name field. Its size and pixel width come from the UI.textboxSize and
            // UI.textboxPixel strings written by the next two helpers.
            out.write("\n         <INPUT type=\"text\" name=\"_CN\" id=\"spinner_CN\" value=\"\" size=");
            boolean _jspx_th_iman_string_3 = _jspx_meth_iman_string_3(_jspx_page_context);
            if (_jspx_th_iman_string_3)
            {
              return;
            }

            out.write(" style=\"width:");
            boolean _jspx_th_iman_string_4 = _jspx_meth_iman_string_4(_jspx_page_context);
            if (_jspx_th_iman_string_4)
            {
              return;
            }

            // The change handler bounds the name to 1 through 64 characters, the same range as
            // maxlength and the uiObject_CN bounds set below.
            out.write("\"  maxlength=64 onChange='return validateLengthField(this, 1, 64); postUiHandlerEvent(\"CN\", \"change\")'");
            // Adds the word DISABLED inside the tag when CN is not writable. That is exactly the
            // opposite test of the hidden-field c:if above, so one of the two always applies.
            boolean _jspx_th_c_if_1 = _jspx_meth_c_if_1(_jspx_page_context);
            if (_jspx_th_c_if_1)
            {
              return;
            }

            out.write("  >\n      </TD>\n      <TD valign=\"top\">\n         ");
            // Captures the CN mode text into the page variable mode for the mooMode tag that
            // follows. With the child-less edasXml, the capture is empty.
            boolean _jspx_th_c_set_1 = _jspx_meth_c_set_1(_jspx_page_context);
            if (_jspx_th_c_set_1)
            {
              return;
            }

            out.write("\n         ");
            // Must follow the c:set above, since its value expression reads ${mode}. Each field's
            // c:set overwrites mode just before its own mooMode.
            boolean _jspx_th_iman_mooMode_0 = _jspx_meth_iman_mooMode_0(_jspx_page_context);
            if (_jspx_th_iman_mooMode_0)
            {
              return;
            }

            out.write("\n      </TD>\n   </TR>\n   <SCRIPT>\n      window.uiObject_CN = new UiObject();\n      ");
            // Only writable fields are added to the notification and action handler lists,
            // matching the same writeable test used for the hidden input.
            boolean _jspx_th_c_if_2 = _jspx_meth_c_if_2(_jspx_page_context);
            if (_jspx_th_c_if_2)
            {
              return;
            }

            out.write("\n   </SCRIPT>\n   <SCRIPT>\n      window.uiObject_CN.m_lowerBound = 1;\n      window.uiObject_CN.m_upperBound = 64;\n      window.uiObject_CN.m_type = \"string\";\n   </SCRIPT>\n   <TR><TD height=\"9\"></TD></TR>\n\n   ");
            out.write("\n   <TR>\n      <TD align=\"left\" colspan=\"2\">\n         ");
            out.print( c.string("Attribute.Host_Server") );
            out.write(":&nbsp;&nbsp;\n      </TD>\n   </TR>\n   <TR>\n      <TD>\n         ");
            boolean _jspx_th_c_if_3 = _jspx_meth_c_if_3(_jspx_page_context);
            if (_jspx_th_c_if_3)
            {
              return;
            }

            // The host server value comes from an x:out select on edasXml, which has no
            // Host_Server node and so leaves the field empty at first. Its change handler reloads
            // the volume list.
            out.write("\n         <INPUT type=\"text\" name=\"_Host_Server\" id=\"spinner_Host_Server\" value=\"");
            boolean _jspx_th_x_out_1 = _jspx_meth_x_out_1(_jspx_page_context);
            if (_jspx_th_x_out_1)
            {
              return;
            }

            out.write("\" onchange=\"goGetFSVolumes()\" size=");
            boolean _jspx_th_iman_string_5 = _jspx_meth_iman_string_5(_jspx_page_context);
            if (_jspx_th_iman_string_5)
            {
              return;
            }

            out.write(" style=\"width:");
            boolean _jspx_th_iman_string_6 = _jspx_meth_iman_string_6(_jspx_page_context);
            if (_jspx_th_iman_string_6)
            {
              return;
            }

            out.write("\"");
out.write("  ");
            // DISABLED is written when Host_Server is not writable, again the inverse of the c:if
            // that writes the hidden field.
            boolean _jspx_th_c_if_4 = _jspx_meth_c_if_4(_jspx_page_context);
            if (_jspx_th_c_if_4)
            {
              return;
            }

            out.write(" >      \n         ");
            // The object selector for NCP Server objects is offered only when Host_Server is
            // writable. Its callback is HostServerCallBack in the inline script, which is what
            // triggers the volume fetch.
            boolean _jspx_th_c_if_5 = _jspx_meth_c_if_5(_jspx_page_context);
            if (_jspx_th_c_if_5)
            {
              return;
            }

            out.write("\n      </TD>\n      <TD valign=\"top\">\n         ");
            // Same capture-then-mooMode order as for CN, now reading Host_Server/@mode into mode.
            boolean _jspx_th_c_set_2 = _jspx_meth_c_set_2(_jspx_page_context);
            if (_jspx_th_c_set_2)
            {
              return;
            }

            out.write("\n         ");
            boolean _jspx_th_iman_mooMode_1 = _jspx_meth_iman_mooMode_1(_jspx_page_context);
            if (_jspx_th_iman_mooMode_1)
            {
              return;
            }

            out.write("\n      </TD>\n   </TR>\n   <SCRIPT>\n      window.uiObject_Host_Server = new UiObject();\n      ");
            // Registers Host_Server for UI handler events when writable. The null bounds set below
            // mean no length limit is placed on this field.
            boolean _jspx_th_c_if_6 = _jspx_meth_c_if_6(_jspx_page_context);
            if (_jspx_th_c_if_6)
            {
              return;
            }

            out.write("\n   </SCRIPT>\n   <SCRIPT>\n      window.uiObject_Host_Server.m_lowerBound = null;\n      window.uiObject_Host_Server.m_upperBound = null;\n      window.uiObject_Host_Server.m_type = \"string\";\n   </SCRIPT>\n   <TR><TD height=\"9\"></TD></TR>\n\n   ");
            out.write("\n   <TR>\n      <TD>");
            boolean _jspx_th_iman_string_7 = _jspx_meth_iman_string_7(_jspx_page_context);
            if (_jspx_th_iman_string_7)
            {
              return;
            }

            // The context field is prefilled with the single target taken from the request,
            // escaped for the attribute. Pressing Enter in it runs the same checks as the OK
            // button.
            out.write("<font color=\"red\">*</font></TD>\n   </TR>\n   <TR>\n      <TD>\n         <INPUT type=text name=\"eDir$target$createContext\" value=\"");
            out.print( escapeHtml(eMFrameUtils.getSingleTarget(request)) );
            out.write("\"size=\"");
            boolean _jspx_th_iman_string_8 = _jspx_meth_iman_string_8(_jspx_page_context);
            if (_jspx_th_iman_string_8)
            {
              return;
            }

            out.write("\" style=\"width:");
            boolean _jspx_th_iman_string_9 = _jspx_meth_iman_string_9(_jspx_page_context);
            if (_jspx_th_iman_string_9)
            {
              return;
            }

            out.write("\" onkeypress=\"return checkDefaultKey(event)\">\n          ");
 // The OS.* values tell the included selector which control to fill and which object classes to
 // allow. They must be set before the include below reads the conduit.
 c.set("OS.Control", "eDir$target$createContext"); 
 c.set("OS.TypeFilter", "Organization,Organizational Unit,domain"); 
 c.set("OS.History", "true"); 
 c.set("OS.Windowed", "true"); 
            out.write("\n\t\t  ");
            // Flushes out before the selector page writes, as with the header include.
            org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OS_inc.jsp"), out, true);
            out.write("\n      </TD>\n   </TR>\n   <SCRIPT>\n      window.uiObject_context = new UiObject();\n      ");
            // The test is the literal true, so the body always runs, and it writes only
            // whitespace.
            boolean _jspx_th_c_if_7 = _jspx_meth_c_if_7(_jspx_page_context);
            if (_jspx_th_c_if_7)
            {
              return;
            }

            out.write("\n   </SCRIPT>\n   <TR><TD height=\"9\"></TD></TR>\n  \n   ");
            out.write("\n   <TR>\n      <TD align=\"left\" colspan=\"2\">\n         ");
            out.print( c.string("Attribute.Host_Resource_Name") );
            out.write(":&nbsp;&nbsp;\n      </TD>\n   </TR>\n   <TR>\n      <TD>\n         ");
            // Writes the hidden eDir$target$Host_Resource_Name only when writable; its value comes
            // from c:out with escaping.
            boolean _jspx_th_c_if_8 = _jspx_meth_c_if_8(_jspx_page_context);
            if (_jspx_th_c_if_8)
            {
              return;
            }

            // The SELECT is written empty. Its options come only from getFSVolumes in the browser,
            // and onExit refuses to submit while it has none.
            out.write("\n        \n        <SELECT name=\"_Host_Resource_Name\" id=\"spinner_Host_Resource_Name\" style=\"width:");
            boolean _jspx_th_iman_string_10 = _jspx_meth_iman_string_10(_jspx_page_context);
            if (_jspx_th_iman_string_10)
            {
              return;
            }

            out.write("\" ");
out.write(">\n        </SELECT>\n      </TD>\n      <TD valign=\"top\">\n         ");
            // Captures Host_Resource_Name/@mode into mode for the third mooMode, overwriting the
            // Host_Server value set earlier.
            boolean _jspx_th_c_set_3 = _jspx_meth_c_set_3(_jspx_page_context);
            if (_jspx_th_c_set_3)
            {
              return;
            }

            out.write("\n         ");
            boolean _jspx_th_iman_mooMode_2 = _jspx_meth_iman_mooMode_2(_jspx_page_context);
            if (_jspx_th_iman_mooMode_2)
            {
              return;
            }

            out.write("\n      </TD>\n   </TR>\n   <SCRIPT>\n      window.uiObject_Host_Resource_Name = new UiObject();\n      ");
            boolean _jspx_th_c_if_9 = _jspx_meth_c_if_9(_jspx_page_context);
            if (_jspx_th_c_if_9)
            {
              return;
            }

            out.write("\n   </SCRIPT>\n   <SCRIPT>\n      window.uiObject_Host_Resource_Name.m_lowerBound = null;\n      window.uiObject_Host_Resource_Name.m_upperBound = null;\n      window.uiObject_Host_Resource_Name.m_type = \"string\";\n   </SCRIPT>\n   <TR><TD height=\"9\"></TD></TR>\n   </TABLE><BR>\n\n   ");
            // Bar, OK button and cancel button follow the table in this order. Only OK runs onExit
            // before submitting.
            boolean _jspx_th_iman_bar_0 = _jspx_meth_iman_bar_0(_jspx_page_context);
            if (_jspx_th_iman_bar_0)
            {
              return;
            }

            out.write("\n   ");
            boolean _jspx_th_iman_button_0 = _jspx_meth_iman_button_0(_jspx_page_context);
            if (_jspx_th_iman_button_0)
            {
              return;
            }

            out.write("\n   ");
            boolean _jspx_th_iman_cancelBtn_0 = _jspx_meth_iman_cancelBtn_0(_jspx_page_context);
            if (_jspx_th_iman_cancelBtn_0)
            {
              return;
            }

            out.write("\n\n</FORM>\n");
            // The selector footer is written after the form closes, with the object selector
            // scripts already written in the head.
            boolean _jspx_th_iman_osFooter_0 = _jspx_meth_iman_osFooter_0(_jspx_page_context);
            if (_jspx_th_iman_osFooter_0)
            {
              return;
            }

            // The hidden iframe named exchangerFrame is what HostServerCallBack passes to
            // exchanger; without it the volume request would have no frame to load into.
            out.write("\n<IFRAME src=\"/nps/Empty.html\" style=\"visibility: hidden\" name=\"exchangerFrame\" id=\"exchangerFrame\" width=\"0\" height=\"0\" marginwidth=\"0\" marginheight=\"0\"></IFRAME>\n</BODY>\n</HTML>\n\n\n");
          }
          catch (Throwable t) {
            // A SkipPageException ends the page quietly. Any other Throwable clears the buffered
            // output, provided the writer has a buffer, and is then passed to handlePageException,
            // which forwards to the error page or rethrows.
            if (!(t instanceof javax.servlet.jsp.SkipPageException)){
              // out may point at a pushed body inside a helper, but helpers keep their own local
              // writer. Resetting to the top-level writer makes sure the buffer cleared here is
              // the page's own.
              out = _jspx_out;
              if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
              if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
            }
          } finally {
            // Runs on normal end, on an early return after SKIP_PAGE, and after an exception, so
            // the page context is always returned to the factory. The null check covers a failure
            // before the factory was obtained.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
          }
        }

/**
 * Runs the stringtable tag with bundle DevResources. The handler goes back to its pool only on the
 * normal path; after SKIP_PAGE it is left out, and the caller stops the page.
 */
private boolean _jspx_meth_iman_stringtable_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
          //  iman:stringtable
        com.novell.emframe.tags.iManStringtableTag _jspx_th_iman_stringtable_0 = (com.novell.emframe.tags.iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle_nobody.get(com.novell.emframe.tags.iManStringtableTag.class);
        _jspx_th_iman_stringtable_0.setPageContext(_jspx_page_context);
        _jspx_th_iman_stringtable_0.setParent(null);
        _jspx_th_iman_stringtable_0.setBundle("DevResources");
        int _jspx_eval_iman_stringtable_0 = _jspx_th_iman_stringtable_0.doStartTag();
        if (_jspx_th_iman_stringtable_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return true;
        }
         _jspx_tagPool_iman_stringtable_bundle_nobody.reuse(_jspx_th_iman_stringtable_0);
        return false;
      }

/**
 * Same as the DevResources helper but with bundle FwResources. It takes its handler from the same
 * pool, which is safe because setBundle is always called before doStartTag.
 */
private boolean _jspx_meth_iman_stringtable_1(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
          //  iman:stringtable
        com.novell.emframe.tags.iManStringtableTag _jspx_th_iman_stringtable_1 = (com.novell.emframe.tags.iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle_nobody.get(com.novell.emframe.tags.iManStringtableTag.class);
        _jspx_th_iman_stringtable_1.setPageContext(_jspx_page_context);
        _jspx_th_iman_stringtable_1.setParent(null);
        _jspx_th_iman_stringtable_1.setBundle("FwResources");
        int _jspx_eval_iman_stringtable_1 = _jspx_th_iman_stringtable_1.doStartTag();
        if (_jspx_th_iman_stringtable_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return true;
        }
         _jspx_tagPool_iman_stringtable_bundle_nobody.reuse(_jspx_th_iman_stringtable_1);
        return false;
      }

/**
 * Parses the literal XML into the page variable edasXml. Every x:out below reads that variable, so
 * this must run first. A tag that ends with SKIP_PAGE still stops the page.
 */
private boolean _jspx_meth_x_parse_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
          //  x:parse
        org.apache.taglibs.standard.tag.el.xml.ParseTag _jspx_th_x_parse_0 = (org.apache.taglibs.standard.tag.el.xml.ParseTag) _jspx_tagPool_x_parse_xml_var_nobody.get(org.apache.taglibs.standard.tag.el.xml.ParseTag.class);
        _jspx_th_x_parse_0.setPageContext(_jspx_page_context);
        _jspx_th_x_parse_0.setParent(null);
        _jspx_th_x_parse_0.setXml("<edas></edas>");
        _jspx_th_x_parse_0.setVar("edasXml");
        int _jspx_eval_x_parse_0 = _jspx_th_x_parse_0.doStartTag();
        if (_jspx_th_x_parse_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return true;
        }
         _jspx_tagPool_x_parse_xml_var_nobody.reuse(_jspx_th_x_parse_0);
        return false;
      }

/**
 * Runs the stylesheet tag with no attributes. Its only effect is what the tag writes into the
 * head.
 */
private boolean _jspx_meth_iman_stylesheet_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
          //  iman:stylesheet
        com.novell.emframe.tags.iManStylesheetTag _jspx_th_iman_stylesheet_0 = (com.novell.emframe.tags.iManStylesheetTag) _jspx_tagPool_iman_stylesheet_nobody.get(com.novell.emframe.tags.iManStylesheetTag.class);
        _jspx_th_iman_stylesheet_0.setPageContext(_jspx_page_context);
        _jspx_th_iman_stylesheet_0.setParent(null);
        int _jspx_eval_iman_stylesheet_0 = _jspx_th_iman_stylesheet_0.doStartTag();
        if (_jspx_th_iman_stylesheet_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return true;
        }
         _jspx_tagPool_iman_stylesheet_nobody.reuse(_jspx_th_iman_stylesheet_0);
        return false;
      }

/**
 * Writes the UI handler tools into the head. The addToNotificationList and addActionHandler calls
 * in the c:if bodies rely on them.
 */
private boolean _jspx_meth_iman_uihandlerTools_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
          //  iman:uihandlerTools
        com.novell.emframe.tags.iManUiHandlerToolsTag _jspx_th_iman_uihandlerTools_0 = (com.novell.emframe.tags.iManUiHandlerToolsTag) _jspx_tagPool_iman_uihandlerTools_nobody.get(com.novell.emframe.tags.iManUiHandlerToolsTag.class);
        _jspx_th_iman_uihandlerTools_0.setPageContext(_jspx_page_context);
        _jspx_th_iman_uihandlerTools_0.setParent(null);
        int _jspx_eval_iman_uihandlerTools_0 = _jspx_th_iman_uihandlerTools_0.doStartTag();
        if (_jspx_th_iman_uihandlerTools_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return true;
        }
         _jspx_tagPool_iman_uihandlerTools_nobody.reuse(_jspx_th_iman_uihandlerTools_0);
        return false;
      }

/**
 * Writes the shared frame scripts into the head, before the inline script that uses their helpers.
 */
private boolean _jspx_meth_iman_eMFrameScripts_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
          //  iman:eMFrameScripts
        com.novell.emframe.tags.iManeMFrameScriptsTag _jspx_th_iman_eMFrameScripts_0 = (com.novell.emframe.tags.iManeMFrameScriptsTag) _jspx_tagPool_iman_eMFrameScripts_nobody.get(com.novell.emframe.tags.iManeMFrameScriptsTag.class);
        _jspx_th_iman_eMFrameScripts_0.setPageContext(_jspx_page_context);
        _jspx_th_iman_eMFrameScripts_0.setParent(null);
        int _jspx_eval_iman_eMFrameScripts_0 = _jspx_th_iman_eMFrameScripts_0.doStartTag();
        if (_jspx_th_iman_eMFrameScripts_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return true;
        }
         _jspx_tagPool_iman_eMFrameScripts_nobody.reuse(_jspx_th_iman_eMFrameScripts_0);
        return false;
      }

/**
 * Writes the number-validation scripts. validateLengthField, called by the name field's change
 * handler, is used from this page.
 */
private boolean _jspx_meth_iman_validateNumberScripts_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
          //  iman:validateNumberScripts
        com.novell.emframe.tags.iManValidateNumberScripts _jspx_th_iman_validateNumberScripts_0 = (com.novell.emframe.tags.iManValidateNumberScripts) _jspx_tagPool_iman_validateNumberScripts_nobody.get(com.novell.emframe.tags.iManValidateNumberScripts.class);
        _jspx_th_iman_validateNumberScripts_0.setPageContext(_jspx_page_context);
        _jspx_th_iman_validateNumberScripts_0.setParent(null);
        int _jspx_eval_iman_validateNumberScripts_0 = _jspx_th_iman_validateNumberScripts_0.doStartTag();
        if (_jspx_th_iman_validateNumberScripts_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return true;
        }
         _jspx_tagPool_iman_validateNumberScripts_nobody.reuse(_jspx_th_iman_validateNumberScripts_0);
        return false;
      }

/**
 * Writes the object selector scripts. The inline onInit calls returnFromOS, and the iman:os and
 * footer tags work with them.
 */
private boolean _jspx_meth_iman_osScripts_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
          //  iman:osScripts
        com.novell.emframe.tags.iManOSScriptsTag _jspx_th_iman_osScripts_0 = (com.novell.emframe.tags.iManOSScriptsTag) _jspx_tagPool_iman_osScripts_nobody.get(com.novell.emframe.tags.iManOSScriptsTag.class);
        _jspx_th_iman_osScripts_0.setPageContext(_jspx_page_context);
        _jspx_th_iman_osScripts_0.setParent(null);
        int _jspx_eval_iman_osScripts_0 = _jspx_th_iman_osScripts_0.doStartTag();
        if (_jspx_th_iman_osScripts_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return true;
        }
         _jspx_tagPool_iman_osScripts_nobody.reuse(_jspx_th_iman_osScripts_0);
        return false;
      }

/**
 * Writes the localized text for Creator.InvalidContainerName straight into the alert call in the
 * onExit script.
 */
private boolean _jspx_meth_iman_string_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
          //  iman:string
        com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_0 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
        _jspx_th_iman_string_0.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_0.setParent(null);
        _jspx_th_iman_string_0.setKey("Creator.InvalidContainerName");
        int _jspx_eval_iman_string_0 = _jspx_th_iman_string_0.doStartTag();
        if (_jspx_th_iman_string_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return true;
        }
         _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_0);
        return false;
      }

/**
 * Prints the EL value of taskId. This pool's handlers never get escapeXml set, so the c:out
 * default of escaping XML applies.
 */
private boolean _jspx_meth_c_out_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
          //  c:out
        org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_0 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
        _jspx_th_c_out_0.setPageContext(_jspx_page_context);
        _jspx_th_c_out_0.setParent(null);
        _jspx_th_c_out_0.setValue("${taskId}");
        int _jspx_eval_c_out_0 = _jspx_th_c_out_0.doStartTag();
        if (_jspx_th_c_out_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return true;
        }
         _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_0);
        return false;
      }

/**
 * Sets the page variable eDirCommandString to the literal create, using attribute form, so no body
 * is evaluated.
 */
private boolean _jspx_meth_c_set_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
          //  c:set
        org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_0 = (org.apache.taglibs.standard.tag.el.core.SetTag) _jspx_tagPool_c_set_var_value_nobody.get(org.apache.taglibs.standard.tag.el.core.SetTag.class);
        _jspx_th_c_set_0.setPageContext(_jspx_page_context);
        _jspx_th_c_set_0.setParent(null);
        _jspx_th_c_set_0.setVar("eDirCommandString");
        _jspx_th_c_set_0.setValue("create");
        int _jspx_eval_c_set_0 = _jspx_th_c_set_0.doStartTag();
        if (_jspx_th_c_set_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return true;
        }
         _jspx_tagPool_c_set_var_value_nobody.reuse(_jspx_th_c_set_0);
        return false;
      }

/**
 * Prompt used only when createClassName is Country. The else branch uses the generic prompt helper
 * below.
 */
private boolean _jspx_meth_iman_string_1(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
          //  iman:string
        com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_1 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
        _jspx_th_iman_string_1.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_1.setParent(null);
        _jspx_th_iman_string_1.setKey("Creator.CountrySelectPrompt");
        int _jspx_eval_iman_string_1 = _jspx_th_iman_string_1.doStartTag();
        if (_jspx_th_iman_string_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return true;
        }
         _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_1);
        return false;
      }

/**
 * Generic select prompt, written for every class other than Country.
 */
private boolean _jspx_meth_iman_string_2(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
          //  iman:string
        com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_2 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
        _jspx_th_iman_string_2.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_2.setParent(null);
        _jspx_th_iman_string_2.setKey("Creator.GenericSelectPrompt");
        int _jspx_eval_iman_string_2 = _jspx_th_iman_string_2.doStartTag();
        if (_jspx_th_iman_string_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return true;
        }
         _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_2);
        return false;
      }

/**
 * Tests whether CN is writable. The do/while body writes the hidden input once and repeats only if
 * doAfterBody returns EVAL_BODY_AGAIN. If the nested c:out reports SKIP_PAGE, the method returns
 * true at once and leaves this handler out of the pool.
 */
private boolean _jspx_meth_c_if_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
          //  c:if
        org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_0 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(org.apache.taglibs.standard.tag.el.core.IfTag.class);
        _jspx_th_c_if_0.setPageContext(_jspx_page_context);
        _jspx_th_c_if_0.setParent(null);
        _jspx_th_c_if_0.setTest("${edasRights.target.CN.writeable}");
        int _jspx_eval_c_if_0 = _jspx_th_c_if_0.doStartTag();
        if (_jspx_eval_c_if_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
                out.write("\n            <INPUT type=\"hidden\" name=\"eDir$target$CN\" value=\"");
                // The nested c:out receives this c:if as its parent, so it runs inside the
                // conditional body.
                if (_jspx_meth_c_out_1((javax.servlet.jsp.tagext.JspTag) _jspx_th_c_if_0, _jspx_page_context))
                {
                  return true;
                }

                out.write("\">\n         ");
                int evalDoAfterBody = _jspx_th_c_if_0.doAfterBody();
                if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                  break;
            } while (true);
        }
        if (_jspx_th_c_if_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return true;
        }
         _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_0);
        return false;
      }

/**
 * Prints eDir$target$CN with escapeXml set to true, which is needed because the text lands inside
 * a double-quoted value attribute.
 */
private boolean _jspx_meth_c_out_1(javax.servlet.jsp.tagext.JspTag _jspx_th_c_if_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
          //  c:out
        org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_1 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_escapeXml_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
        _jspx_th_c_out_1.setPageContext(_jspx_page_context);
        _jspx_th_c_out_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_if_0);
        _jspx_th_c_out_1.setValue("${eDir$target$CN}");
        _jspx_th_c_out_1.setEscapeXml("true");
        int _jspx_eval_c_out_1 = _jspx_th_c_out_1.doStartTag();
        if (_jspx_th_c_out_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return true;
        }
         _jspx_tagPool_c_out_value_escapeXml_nobody.reuse(_jspx_th_c_out_1);
        return false;
      }

/**
 * Writes the UI.textboxSize string as the bare size attribute of the name field. The size, width
 * and maxlength attributes are written one after another, with no separator added between them
 * beyond the literal text.
 */
private boolean _jspx_meth_iman_string_3(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
          //  iman:string
        com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_3 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
        _jspx_th_iman_string_3.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_3.setParent(null);
        _jspx_th_iman_string_3.setKey("UI.textboxSize");
        int _jspx_eval_iman_string_3 = _jspx_th_iman_string_3.doStartTag();
        if (_jspx_th_iman_string_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return true;
        }
         _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_3);
        return false;
      }

/**
 * Writes the UI.textboxPixel string into the width style of the name field.
 */
private boolean _jspx_meth_iman_string_4(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
          //  iman:string
        com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_4 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
        _jspx_th_iman_string_4.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_4.setParent(null);
        _jspx_th_iman_string_4.setKey("UI.textboxPixel");
        int _jspx_eval_iman_string_4 = _jspx_th_iman_string_4.doStartTag();
        if (_jspx_th_iman_string_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return true;
        }
         _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_4);
        return false;
      }

/**
 * The inverse test of c:if 0. Its body is the single word DISABLED, placed inside the INPUT tag.
 */
private boolean _jspx_meth_c_if_1(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
          //  c:if
        org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_1 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(org.apache.taglibs.standard.tag.el.core.IfTag.class);
        _jspx_th_c_if_1.setPageContext(_jspx_page_context);
        _jspx_th_c_if_1.setParent(null);
        _jspx_th_c_if_1.setTest("${!edasRights.target.CN.writeable}");
        int _jspx_eval_c_if_1 = _jspx_th_c_if_1.doStartTag();
        if (_jspx_eval_c_if_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
                out.write("DISABLED");
                int evalDoAfterBody = _jspx_th_c_if_1.doAfterBody();
                if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                  break;
            } while (true);
        }
        if (_jspx_th_c_if_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return true;
        }
         _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_1);
        return false;
      }

/**
 * c:set with a body. When doStartTag asks for a buffered body, pushBody swaps out for a
 * BodyContent so the x:out text is captured instead of written; popBody then restores the writer,
 * and doEndTag stores the captured text in mode. An early return after the nested SKIP_PAGE skips
 * popBody.
 */
private boolean _jspx_meth_c_set_1(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
          //  c:set
        org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_1 = (org.apache.taglibs.standard.tag.el.core.SetTag) _jspx_tagPool_c_set_var.get(org.apache.taglibs.standard.tag.el.core.SetTag.class);
        _jspx_th_c_set_1.setPageContext(_jspx_page_context);
        _jspx_th_c_set_1.setParent(null);
        _jspx_th_c_set_1.setVar("mode");
        int _jspx_eval_c_set_1 = _jspx_th_c_set_1.doStartTag();
        if (_jspx_eval_c_set_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            // EVAL_BODY_INCLUDE would write the body straight to the page, so the push and pop
            // happen only when the tag asks for a buffered body.
            if (_jspx_eval_c_set_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                out = _jspx_page_context.pushBody();
                _jspx_th_c_set_1.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                _jspx_th_c_set_1.doInitBody();
            }
            do {
                if (_jspx_meth_x_out_0((javax.servlet.jsp.tagext.JspTag) _jspx_th_c_set_1, _jspx_page_context))
                {
                  return true;
                }

                int evalDoAfterBody = _jspx_th_c_set_1.doAfterBody();
                if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                  break;
            } while (true);
            if (_jspx_eval_c_set_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
                out = _jspx_page_context.popBody();
        }
        if (_jspx_th_c_set_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return true;
        }
         _jspx_tagPool_c_set_var.reuse(_jspx_th_c_set_1);
        return false;
      }

/**
 * Selects the mode attribute of CN from edasXml. With the child-less document it finds nothing and
 * adds no text to the captured body.
 */
private boolean _jspx_meth_x_out_0(javax.servlet.jsp.tagext.JspTag _jspx_th_c_set_1, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
          //  x:out
        org.apache.taglibs.standard.tag.el.xml.ExprTag _jspx_th_x_out_0 = (org.apache.taglibs.standard.tag.el.xml.ExprTag) _jspx_tagPool_x_out_select_nobody.get(org.apache.taglibs.standard.tag.el.xml.ExprTag.class);
        _jspx_th_x_out_0.setPageContext(_jspx_page_context);
        _jspx_th_x_out_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_set_1);
        _jspx_th_x_out_0.setSelect("$edasXml/edas/CN/@mode");
        int _jspx_eval_x_out_0 = _jspx_th_x_out_0.doStartTag();
        if (_jspx_th_x_out_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return true;
        }
         _jspx_tagPool_x_out_select_nobody.reuse(_jspx_th_x_out_0);
        return false;
      }

/**
 * Renders the mode control named _CN_mode, using ${mode} as set by the c:set helper just before
 * it, with multi set to true.
 */
private boolean _jspx_meth_iman_mooMode_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
          //  iman:mooMode
        com.novell.emframe.tags.iManMooModeTag _jspx_th_iman_mooMode_0 = (com.novell.emframe.tags.iManMooModeTag) _jspx_tagPool_iman_mooMode_value_name_multi_nobody.get(com.novell.emframe.tags.iManMooModeTag.class);
        _jspx_th_iman_mooMode_0.setPageContext(_jspx_page_context);
        _jspx_th_iman_mooMode_0.setParent(null);
        _jspx_th_iman_mooMode_0.setName("_CN_mode");
        _jspx_th_iman_mooMode_0.setValue("${mode}");
        _jspx_th_iman_mooMode_0.setMulti("true");
        int _jspx_eval_iman_mooMode_0 = _jspx_th_iman_mooMode_0.doStartTag();
        if (_jspx_th_iman_mooMode_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return true;
        }
         _jspx_tagPool_iman_mooMode_value_name_multi_nobody.reuse(_jspx_th_iman_mooMode_0);
        return false;
      }

/**
 * Emits the two script calls that register CN with the UI handlers, and only when CN is writable.
 * The script block around it creates uiObject_CN first.
 */
private boolean _jspx_meth_c_if_2(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
          //  c:if
        org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_2 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(org.apache.taglibs.standard.tag.el.core.IfTag.class);
        _jspx_th_c_if_2.setPageContext(_jspx_page_context);
        _jspx_th_c_if_2.setParent(null);
        _jspx_th_c_if_2.setTest("${edasRights.target.CN.writeable}");
        int _jspx_eval_c_if_2 = _jspx_th_c_if_2.doStartTag();
        if (_jspx_eval_c_if_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
                out.write("\n         addToNotificationList('CN', 'uih_textfield');\n         addActionHandler('CN', 'uiah_textfield');\n      ");
                int evalDoAfterBody = _jspx_th_c_if_2.doAfterBody();
                if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                  break;
            } while (true);
        }
        if (_jspx_th_c_if_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return true;
        }
         _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_2);
        return false;
      }

/**
 * Same pattern as c:if 0, for Host_Server: the hidden eDir$target$Host_Server field is written
 * only when writable. onExit checks that field for a value element.
 */
private boolean _jspx_meth_c_if_3(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
          //  c:if
        org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_3 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(org.apache.taglibs.standard.tag.el.core.IfTag.class);
        _jspx_th_c_if_3.setPageContext(_jspx_page_context);
        _jspx_th_c_if_3.setParent(null);
        _jspx_th_c_if_3.setTest("${edasRights.target.Host_Server.writeable}");
        int _jspx_eval_c_if_3 = _jspx_th_c_if_3.doStartTag();
        if (_jspx_eval_c_if_3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
                out.write("\n            <INPUT type=\"hidden\" name=\"eDir$target$Host_Server\" value=\"");
                if (_jspx_meth_c_out_2((javax.servlet.jsp.tagext.JspTag) _jspx_th_c_if_3, _jspx_page_context))
                {
                  return true;
                }

                out.write("\">\n         ");
                int evalDoAfterBody = _jspx_th_c_if_3.doAfterBody();
                if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                  break;
            } while (true);
        }
        if (_jspx_th_c_if_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return true;
        }
         _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_3);
        return false;
      }

/**
 * Escapes the Host_Server value for its attribute, under the c:if 3 parent.
 */
private boolean _jspx_meth_c_out_2(javax.servlet.jsp.tagext.JspTag _jspx_th_c_if_3, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
          //  c:out
        org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_2 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_escapeXml_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
        _jspx_th_c_out_2.setPageContext(_jspx_page_context);
        _jspx_th_c_out_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_if_3);
        _jspx_th_c_out_2.setValue("${eDir$target$Host_Server}");
        _jspx_th_c_out_2.setEscapeXml("true");
        int _jspx_eval_c_out_2 = _jspx_th_c_out_2.doStartTag();
        if (_jspx_th_c_out_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return true;
        }
         _jspx_tagPool_c_out_value_escapeXml_nobody.reuse(_jspx_th_c_out_2);
        return false;
      }

/**
 * Fills the visible host server field from edasXml. Unlike the c:out helpers, x:out sets no
 * escapeXml here, and with the child-less document the result is empty.
 */
private boolean _jspx_meth_x_out_1(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
          //  x:out
        org.apache.taglibs.standard.tag.el.xml.ExprTag _jspx_th_x_out_1 = (org.apache.taglibs.standard.tag.el.xml.ExprTag) _jspx_tagPool_x_out_select_nobody.get(org.apache.taglibs.standard.tag.el.xml.ExprTag.class);
        _jspx_th_x_out_1.setPageContext(_jspx_page_context);
        _jspx_th_x_out_1.setParent(null);
        _jspx_th_x_out_1.setSelect("$edasXml/edas/Host_Server/value");
        int _jspx_eval_x_out_1 = _jspx_th_x_out_1.doStartTag();
        if (_jspx_th_x_out_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return true;
        }
         _jspx_tagPool_x_out_select_nobody.reuse(_jspx_th_x_out_1);
        return false;
      }

/**
 * Same key as the name field's size, so all text fields share one localized size.
 */
private boolean _jspx_meth_iman_string_5(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
          //  iman:string
        com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_5 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
        _jspx_th_iman_string_5.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_5.setParent(null);
        _jspx_th_iman_string_5.setKey("UI.textboxSize");
        int _jspx_eval_iman_string_5 = _jspx_th_iman_string_5.doStartTag();
        if (_jspx_th_iman_string_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return true;
        }
         _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_5);
        return false;
      }

/**
 * Same pixel-width key as the name field, for the host server input.
 */
private boolean _jspx_meth_iman_string_6(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
          //  iman:string
        com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_6 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
        _jspx_th_iman_string_6.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_6.setParent(null);
        _jspx_th_iman_string_6.setKey("UI.textboxPixel");
        int _jspx_eval_iman_string_6 = _jspx_th_iman_string_6.doStartTag();
        if (_jspx_th_iman_string_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return true;
        }
         _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_6);
        return false;
      }

/**
 * Writes DISABLED into the host server input when it is not writable.
 */
private boolean _jspx_meth_c_if_4(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
          //  c:if
        org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_4 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(org.apache.taglibs.standard.tag.el.core.IfTag.class);
        _jspx_th_c_if_4.setPageContext(_jspx_page_context);
        _jspx_th_c_if_4.setParent(null);
        _jspx_th_c_if_4.setTest("${!edasRights.target.Host_Server.writeable}");
        int _jspx_eval_c_if_4 = _jspx_th_c_if_4.doStartTag();
        if (_jspx_eval_c_if_4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
                out.write("DISABLED");
                int evalDoAfterBody = _jspx_th_c_if_4.doAfterBody();
                if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                  break;
            } while (true);
        }
        if (_jspx_th_c_if_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return true;
        }
         _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_4);
        return false;
      }

/**
 * Shows the object selector only for a writable Host_Server, nesting the iman:os helper inside its
 * body.
 */
private boolean _jspx_meth_c_if_5(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
          //  c:if
        org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_5 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(org.apache.taglibs.standard.tag.el.core.IfTag.class);
        _jspx_th_c_if_5.setPageContext(_jspx_page_context);
        _jspx_th_c_if_5.setParent(null);
        _jspx_th_c_if_5.setTest("${edasRights.target.Host_Server.writeable}");
        int _jspx_eval_c_if_5 = _jspx_th_c_if_5.doStartTag();
        if (_jspx_eval_c_if_5 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
                out.write("\n            ");
                if (_jspx_meth_iman_os_0((javax.servlet.jsp.tagext.JspTag) _jspx_th_c_if_5, _jspx_page_context))
                {
                  return true;
                }

                out.write("\n         ");
                int evalDoAfterBody = _jspx_th_c_if_5.doAfterBody();
                if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                  break;
            } while (true);
        }
        if (_jspx_th_c_if_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return true;
        }
         _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_5);
        return false;
      }

/**
 * Configures the selector to fill _Host_Server with NCP Server objects only, leaving out
 * subclasses, and to call HostServerCallBack with the control name and the chosen objects. The
 * parent is set to c:if 5, so the selector exists only inside that branch.
 */
private boolean _jspx_meth_iman_os_0(javax.servlet.jsp.tagext.JspTag _jspx_th_c_if_5, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
          //  iman:os
        com.novell.emframe.tags.iManOSTag _jspx_th_iman_os_0 = (com.novell.emframe.tags.iManOSTag) _jspx_tagPool_iman_os_typeFilter_showSubClasses_control_callBack_nobody.get(com.novell.emframe.tags.iManOSTag.class);
        _jspx_th_iman_os_0.setPageContext(_jspx_page_context);
        _jspx_th_iman_os_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_if_5);
        _jspx_th_iman_os_0.setTypeFilter("NCP Server");
        _jspx_th_iman_os_0.setControl("_Host_Server");
        _jspx_th_iman_os_0.setShowSubClasses("false");
        _jspx_th_iman_os_0.setCallBack("HostServerCallBack");
        int _jspx_eval_iman_os_0 = _jspx_th_iman_os_0.doStartTag();
        if (_jspx_th_iman_os_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return true;
        }
         _jspx_tagPool_iman_os_typeFilter_showSubClasses_control_callBack_nobody.reuse(_jspx_th_iman_os_0);
        return false;
      }

private boolean _jspx_meth_c_set_2(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
          //  c:set
        org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_2 = (org.apache.taglibs.standard.tag.el.core.SetTag) _jspx_tagPool_c_set_var.get(org.apache.taglibs.standard.tag.el.core.SetTag.class);
        _jspx_th_c_set_2.setPageContext(_jspx_page_context);
        _jspx_th_c_set_2.setParent(null);
        _jspx_th_c_set_2.setVar("mode");
        int _jspx_eval_c_set_2 = _jspx_th_c_set_2.doStartTag();
        if (_jspx_eval_c_set_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            if (_jspx_eval_c_set_2 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                out = _jspx_page_context.pushBody();
                _jspx_th_c_set_2.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                _jspx_th_c_set_2.doInitBody();
            }
            do {
                if (_jspx_meth_x_out_2((javax.servlet.jsp.tagext.JspTag) _jspx_th_c_set_2, _jspx_page_context))
                {
                  return true;
                }

                int evalDoAfterBody = _jspx_th_c_set_2.doAfterBody();
                if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                  break;
            } while (true);
            if (_jspx_eval_c_set_2 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
                out = _jspx_page_context.popBody();
        }
        if (_jspx_th_c_set_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return true;
        }
         _jspx_tagPool_c_set_var.reuse(_jspx_th_c_set_2);
        return false;
      }

/**
 * XPath select for the Host_Server mode attribute, run inside the c:set 2 body so its output goes
 * into mode.
 */
private boolean _jspx_meth_x_out_2(javax.servlet.jsp.tagext.JspTag _jspx_th_c_set_2, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
          //  x:out
        org.apache.taglibs.standard.tag.el.xml.ExprTag _jspx_th_x_out_2 = (org.apache.taglibs.standard.tag.el.xml.ExprTag) _jspx_tagPool_x_out_select_nobody.get(org.apache.taglibs.standard.tag.el.xml.ExprTag.class);
        _jspx_th_x_out_2.setPageContext(_jspx_page_context);
        _jspx_th_x_out_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_set_2);
        _jspx_th_x_out_2.setSelect("$edasXml/edas/Host_Server/@mode");
        int _jspx_eval_x_out_2 = _jspx_th_x_out_2.doStartTag();
        if (_jspx_th_x_out_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return true;
        }
         _jspx_tagPool_x_out_select_nobody.reuse(_jspx_th_x_out_2);
        return false;
      }

/**
 * Mode control named _Host_Server_mode, reading the mode value just captured.
 */
private boolean _jspx_meth_iman_mooMode_1(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
          //  iman:mooMode
        com.novell.emframe.tags.iManMooModeTag _jspx_th_iman_mooMode_1 = (com.novell.emframe.tags.iManMooModeTag) _jspx_tagPool_iman_mooMode_value_name_multi_nobody.get(com.novell.emframe.tags.iManMooModeTag.class);
        _jspx_th_iman_mooMode_1.setPageContext(_jspx_page_context);
        _jspx_th_iman_mooMode_1.setParent(null);
        _jspx_th_iman_mooMode_1.setName("_Host_Server_mode");
        _jspx_th_iman_mooMode_1.setValue("${mode}");
        _jspx_th_iman_mooMode_1.setMulti("true");
        int _jspx_eval_iman_mooMode_1 = _jspx_th_iman_mooMode_1.doStartTag();
        if (_jspx_th_iman_mooMode_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return true;
        }
         _jspx_tagPool_iman_mooMode_value_name_multi_nobody.reuse(_jspx_th_iman_mooMode_1);
        return false;
      }

/**
 * Registers Host_Server with the UI handlers when writable, as for CN.
 */
private boolean _jspx_meth_c_if_6(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
          //  c:if
        org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_6 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(org.apache.taglibs.standard.tag.el.core.IfTag.class);
        _jspx_th_c_if_6.setPageContext(_jspx_page_context);
        _jspx_th_c_if_6.setParent(null);
        _jspx_th_c_if_6.setTest("${edasRights.target.Host_Server.writeable}");
        int _jspx_eval_c_if_6 = _jspx_th_c_if_6.doStartTag();
        if (_jspx_eval_c_if_6 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
                out.write("\n         addToNotificationList('Host_Server', 'uih_textfield');\n         addActionHandler('Host_Server', 'uiah_textfield');\n      ");
                int evalDoAfterBody = _jspx_th_c_if_6.doAfterBody();
                if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                  break;
            } while (true);
        }
        if (_jspx_th_c_if_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return true;
        }
         _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_6);
        return false;
      }

/**
 * Label text for the context row. The red asterisk after it is static markup.
 */
private boolean _jspx_meth_iman_string_7(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
          //  iman:string
        com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_7 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
        _jspx_th_iman_string_7.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_7.setParent(null);
        _jspx_th_iman_string_7.setKey("Creator.Context");
        int _jspx_eval_iman_string_7 = _jspx_th_iman_string_7.doStartTag();
        if (_jspx_th_iman_string_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return true;
        }
         _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_7);
        return false;
      }

/**
 * Writes the size for the context input. The surrounding markup quotes the value, unlike the name
 * and host server fields.
 */
private boolean _jspx_meth_iman_string_8(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
          //  iman:string
        com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_8 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
        _jspx_th_iman_string_8.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_8.setParent(null);
        _jspx_th_iman_string_8.setKey("UI.textboxSize");
        int _jspx_eval_iman_string_8 = _jspx_th_iman_string_8.doStartTag();
        if (_jspx_th_iman_string_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return true;
        }
         _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_8);
        return false;
      }

/**
 * Pixel width for the context input.
 */
private boolean _jspx_meth_iman_string_9(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
          //  iman:string
        com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_9 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
        _jspx_th_iman_string_9.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_9.setParent(null);
        _jspx_th_iman_string_9.setKey("UI.textboxPixel");
        int _jspx_eval_iman_string_9 = _jspx_th_iman_string_9.doStartTag();
        if (_jspx_th_iman_string_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return true;
        }
         _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_9);
        return false;
      }

/**
 * The test ${true} always holds, so the body runs exactly once and writes only a newline and
 * indent into the uiObject_context script.
 */
private boolean _jspx_meth_c_if_7(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
          //  c:if
        org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_7 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(org.apache.taglibs.standard.tag.el.core.IfTag.class);
        _jspx_th_c_if_7.setPageContext(_jspx_page_context);
        _jspx_th_c_if_7.setParent(null);
        _jspx_th_c_if_7.setTest("${true}");
        int _jspx_eval_c_if_7 = _jspx_th_c_if_7.doStartTag();
        if (_jspx_eval_c_if_7 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
                out.write("\n      ");
                int evalDoAfterBody = _jspx_th_c_if_7.doAfterBody();
                if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                  break;
            } while (true);
        }
        if (_jspx_th_c_if_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return true;
        }
         _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_7);
        return false;
      }

/**
 * Hidden eDir$target$Host_Resource_Name, written only when that attribute is writable.
 */
private boolean _jspx_meth_c_if_8(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
          //  c:if
        org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_8 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(org.apache.taglibs.standard.tag.el.core.IfTag.class);
        _jspx_th_c_if_8.setPageContext(_jspx_page_context);
        _jspx_th_c_if_8.setParent(null);
        _jspx_th_c_if_8.setTest("${edasRights.target.Host_Resource_Name.writeable}");
        int _jspx_eval_c_if_8 = _jspx_th_c_if_8.doStartTag();
        if (_jspx_eval_c_if_8 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
                out.write("\n            <INPUT type=\"hidden\" name=\"eDir$target$Host_Resource_Name\" value=\"");
                if (_jspx_meth_c_out_3((javax.servlet.jsp.tagext.JspTag) _jspx_th_c_if_8, _jspx_page_context))
                {
                  return true;
                }

                out.write("\">\n         ");
                int evalDoAfterBody = _jspx_th_c_if_8.doAfterBody();
                if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                  break;
            } while (true);
        }
        if (_jspx_th_c_if_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return true;
        }
         _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_8);
        return false;
      }

/**
 * Escaped current value for the hidden host resource field, under the c:if 8 parent.
 */
private boolean _jspx_meth_c_out_3(javax.servlet.jsp.tagext.JspTag _jspx_th_c_if_8, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
          //  c:out
        org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_3 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_escapeXml_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
        _jspx_th_c_out_3.setPageContext(_jspx_page_context);
        _jspx_th_c_out_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_if_8);
        _jspx_th_c_out_3.setValue("${eDir$target$Host_Resource_Name}");
        _jspx_th_c_out_3.setEscapeXml("true");
        int _jspx_eval_c_out_3 = _jspx_th_c_out_3.doStartTag();
        if (_jspx_th_c_out_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return true;
        }
         _jspx_tagPool_c_out_value_escapeXml_nobody.reuse(_jspx_th_c_out_3);
        return false;
      }

/**
 * Width for the volume SELECT. It takes only the pixel key, because a SELECT is given no size
 * here.
 */
private boolean _jspx_meth_iman_string_10(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
          //  iman:string
        com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_10 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
        _jspx_th_iman_string_10.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_10.setParent(null);
        _jspx_th_iman_string_10.setKey("UI.textboxPixel");
        int _jspx_eval_iman_string_10 = _jspx_th_iman_string_10.doStartTag();
        if (_jspx_th_iman_string_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return true;
        }
         _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_10);
        return false;
      }

private boolean _jspx_meth_c_set_3(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
          //  c:set
        org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_3 = (org.apache.taglibs.standard.tag.el.core.SetTag) _jspx_tagPool_c_set_var.get(org.apache.taglibs.standard.tag.el.core.SetTag.class);
        _jspx_th_c_set_3.setPageContext(_jspx_page_context);
        _jspx_th_c_set_3.setParent(null);
        _jspx_th_c_set_3.setVar("mode");
        int _jspx_eval_c_set_3 = _jspx_th_c_set_3.doStartTag();
        if (_jspx_eval_c_set_3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            if (_jspx_eval_c_set_3 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                out = _jspx_page_context.pushBody();
                _jspx_th_c_set_3.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                _jspx_th_c_set_3.doInitBody();
            }
            do {
                if (_jspx_meth_x_out_3((javax.servlet.jsp.tagext.JspTag) _jspx_th_c_set_3, _jspx_page_context))
                {
                  return true;
                }

                int evalDoAfterBody = _jspx_th_c_set_3.doAfterBody();
                if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                  break;
            } while (true);
            if (_jspx_eval_c_set_3 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
                out = _jspx_page_context.popBody();
        }
        if (_jspx_th_c_set_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return true;
        }
         _jspx_tagPool_c_set_var.reuse(_jspx_th_c_set_3);
        return false;
      }

/**
 * XPath select for the Host_Resource_Name mode attribute. With the child-less edasXml it adds
 * nothing to the captured body.
 */
private boolean _jspx_meth_x_out_3(javax.servlet.jsp.tagext.JspTag _jspx_th_c_set_3, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
          //  x:out
        org.apache.taglibs.standard.tag.el.xml.ExprTag _jspx_th_x_out_3 = (org.apache.taglibs.standard.tag.el.xml.ExprTag) _jspx_tagPool_x_out_select_nobody.get(org.apache.taglibs.standard.tag.el.xml.ExprTag.class);
        _jspx_th_x_out_3.setPageContext(_jspx_page_context);
        _jspx_th_x_out_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_set_3);
        _jspx_th_x_out_3.setSelect("$edasXml/edas/Host_Resource_Name/@mode");
        int _jspx_eval_x_out_3 = _jspx_th_x_out_3.doStartTag();
        if (_jspx_th_x_out_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return true;
        }
         _jspx_tagPool_x_out_select_nobody.reuse(_jspx_th_x_out_3);
        return false;
      }

/**
 * Mode control named _Host_Resource_Name_mode, reading mode as just overwritten by c:set 3.
 */
private boolean _jspx_meth_iman_mooMode_2(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
          //  iman:mooMode
        com.novell.emframe.tags.iManMooModeTag _jspx_th_iman_mooMode_2 = (com.novell.emframe.tags.iManMooModeTag) _jspx_tagPool_iman_mooMode_value_name_multi_nobody.get(com.novell.emframe.tags.iManMooModeTag.class);
        _jspx_th_iman_mooMode_2.setPageContext(_jspx_page_context);
        _jspx_th_iman_mooMode_2.setParent(null);
        _jspx_th_iman_mooMode_2.setName("_Host_Resource_Name_mode");
        _jspx_th_iman_mooMode_2.setValue("${mode}");
        _jspx_th_iman_mooMode_2.setMulti("true");
        int _jspx_eval_iman_mooMode_2 = _jspx_th_iman_mooMode_2.doStartTag();
        if (_jspx_th_iman_mooMode_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return true;
        }
         _jspx_tagPool_iman_mooMode_value_name_multi_nobody.reuse(_jspx_th_iman_mooMode_2);
        return false;
      }

/**
 * Registers Host_Resource_Name with the UI handlers when writable, as for the other two fields.
 */
private boolean _jspx_meth_c_if_9(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
          //  c:if
        org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_9 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(org.apache.taglibs.standard.tag.el.core.IfTag.class);
        _jspx_th_c_if_9.setPageContext(_jspx_page_context);
        _jspx_th_c_if_9.setParent(null);
        _jspx_th_c_if_9.setTest("${edasRights.target.Host_Resource_Name.writeable}");
        int _jspx_eval_c_if_9 = _jspx_th_c_if_9.doStartTag();
        if (_jspx_eval_c_if_9 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
                out.write("\n         addToNotificationList('Host_Resource_Name', 'uih_textfield');\n         addActionHandler('Host_Resource_Name', 'uiah_textfield');\n      ");
                int evalDoAfterBody = _jspx_th_c_if_9.doAfterBody();
                if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                  break;
            } while (true);
        }
        if (_jspx_th_c_if_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return true;
        }
         _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_9);
        return false;
      }

/**
 * Writes the bar above the buttons; it has no attributes.
 */
private boolean _jspx_meth_iman_bar_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
          //  iman:bar
        com.novell.emframe.tags.iManBarTag _jspx_th_iman_bar_0 = (com.novell.emframe.tags.iManBarTag) _jspx_tagPool_iman_bar_nobody.get(com.novell.emframe.tags.iManBarTag.class);
        _jspx_th_iman_bar_0.setPageContext(_jspx_page_context);
        _jspx_th_iman_bar_0.setParent(null);
        int _jspx_eval_iman_bar_0 = _jspx_th_iman_bar_0.doStartTag();
        if (_jspx_th_iman_bar_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return true;
        }
         _jspx_tagPool_iman_bar_nobody.reuse(_jspx_th_iman_bar_0);
        return false;
      }

/**
 * OK button. Its click handler submits the first form only when onExit does not return false, the
 * same rule the Enter key handler follows.
 */
private boolean _jspx_meth_iman_button_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
          //  iman:button
        com.novell.emframe.tags.iManButtonTag _jspx_th_iman_button_0 = (com.novell.emframe.tags.iManButtonTag) _jspx_tagPool_iman_button_onClick_key_nobody.get(com.novell.emframe.tags.iManButtonTag.class);
        _jspx_th_iman_button_0.setPageContext(_jspx_page_context);
        _jspx_th_iman_button_0.setParent(null);
        _jspx_th_iman_button_0.setKey("OK");
        _jspx_th_iman_button_0.setOnClick("if(onExit() != false) document.forms[0].submit()");
        int _jspx_eval_iman_button_0 = _jspx_th_iman_button_0.doStartTag();
        if (_jspx_th_iman_button_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return true;
        }
         _jspx_tagPool_iman_button_onClick_key_nobody.reuse(_jspx_th_iman_button_0);
        return false;
      }

/**
 * Cancel button with default behaviour from the tag. It does not call onExit.
 */
private boolean _jspx_meth_iman_cancelBtn_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
          //  iman:cancelBtn
        com.novell.emframe.tags.iManCancelBtnTag _jspx_th_iman_cancelBtn_0 = (com.novell.emframe.tags.iManCancelBtnTag) _jspx_tagPool_iman_cancelBtn_nobody.get(com.novell.emframe.tags.iManCancelBtnTag.class);
        _jspx_th_iman_cancelBtn_0.setPageContext(_jspx_page_context);
        _jspx_th_iman_cancelBtn_0.setParent(null);
        int _jspx_eval_iman_cancelBtn_0 = _jspx_th_iman_cancelBtn_0.doStartTag();
        if (_jspx_th_iman_cancelBtn_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return true;
        }
         _jspx_tagPool_iman_cancelBtn_nobody.reuse(_jspx_th_iman_cancelBtn_0);
        return false;
      }

/**
 * Object selector footer, run after the form closes. Its SKIP_PAGE result is still checked like
 * every other tag's.
 */
private boolean _jspx_meth_iman_osFooter_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
          //  iman:osFooter
        com.novell.emframe.tags.iManOSFooterTag _jspx_th_iman_osFooter_0 = (com.novell.emframe.tags.iManOSFooterTag) _jspx_tagPool_iman_osFooter_nobody.get(com.novell.emframe.tags.iManOSFooterTag.class);
        _jspx_th_iman_osFooter_0.setPageContext(_jspx_page_context);
        _jspx_th_iman_osFooter_0.setParent(null);
        int _jspx_eval_iman_osFooter_0 = _jspx_th_iman_osFooter_0.doStartTag();
        if (_jspx_th_iman_osFooter_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return true;
        }
         _jspx_tagPool_iman_osFooter_nobody.reuse(_jspx_th_iman_osFooter_0);
        return false;
      }
}

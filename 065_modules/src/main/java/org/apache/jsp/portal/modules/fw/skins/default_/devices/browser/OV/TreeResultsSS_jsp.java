/*
 * Serves an HTML page holding a browser tree of search results, built with Dojo tree widgets that
 * fetch child nodes from the server over RPC. _jspService writes the page top to bottom: it loads
 * two string bundles, emits script includes and a stylesheet link, then writes inline JavaScript,
 * the tree widget markup and a root node titled from a request attribute. Each iman tag is handled
 * by a private helper that borrows a handler from a pool, runs it, and returns true if the rest of
 * the page must be skipped. _jspInit must fill the five pools before any request, and _jspDestroy
 * releases them.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.browser.OV;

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

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.PageContextImpl;

/**
 * Each request runs through _jspService; the pooled handler fields are shared by all requests,
 * while the per-request state stays in locals and the PageContext.
 */
public final class TreeResultsSS_jsp extends HttpJspBase implements JspSourceDependent {


    /**
     * Holds one tag library descriptor path, added by the static initializer at the end of the
     * class, and is handed out as is by getDependants.
     */
    private static java.util.Vector _jspx_dependants;

    /**
     * One pool per tag and attribute set. This one serves both stringtable calls, since each sets
     * only the bundle attribute.
     */
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_stringtable_bundle_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_eMFrameScripts_nobody;
    /**
     * Shared by all six moduleUrl helpers, which take no attributes.
     */
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_moduleUrl_nobody;
    /**
     * Only the toScript helper uses this pool; unlike the others, its tag has a body.
     */
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_toScript;
    /**
     * Shared by the two string helpers, which each set only the key attribute.
     */
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_string_key_nobody;


    /**
     * Returns the static Vector itself, so the caller sees the single TLD entry from the static
     * block.
     */
    public java.util.List getDependants() {
        return _jspx_dependants;
    }


    /**
     * Each pool is built from this servlet's config. This must run before the first request,
     * because every helper method calls get on these fields and would fail on a null pool.
     */
    public void _jspInit() {
        _jspx_tagPool_iman_stringtable_bundle_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_eMFrameScripts_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_moduleUrl_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_toScript = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_string_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    }

    /**
     * Releases the handlers held by each pool. After this the pools must not be used again, so no
     * request may still be running.
     */
    public void _jspDestroy() {
        _jspx_tagPool_iman_stringtable_bundle_nobody.release();
        _jspx_tagPool_iman_eMFrameScripts_nobody.release();
        _jspx_tagPool_iman_moduleUrl_nobody.release();
        _jspx_tagPool_iman_toScript.release();
        _jspx_tagPool_iman_string_key_nobody.release();
    }

    /**
     * Writes the whole page in order. Every tag helper call is checked, and a true result ends the
     * method early with the rest of the page left unwritten; the finally block still releases the
     * page context in that case.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
          throws java.io.IOException, ServletException {

        // These start as null so the catch and finally blocks can tell how far setup got before a
        // failure.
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
            // The content type and UTF-8 charset are set before the page context is created,
            // because the charset must be fixed before the response writer is obtained.
            response.setContentType("text/html;charset=utf-8");
            // Arguments: no error page URL, a session is needed, an 8192-byte output buffer, and
            // autoflush on, so the buffer is flushed when full instead of raising an error.
            pageContext = _jspxFactory.getPageContext(this, request, response,
            			null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

out.write("\n");
out.write("\n");
out.write("\n");
out.write("\n");
out.write("\n");
out.write("\n");
    // read stringtables
    if (_jspx_meth_iman_stringtable_0(_jspx_page_context))
        return;
out.write('\n');
    // The second bundle loads right after the first. Both stringtable tags run before the
    // iman:string tags further down the page.
    if (_jspx_meth_iman_stringtable_1(_jspx_page_context))
        return;
out.write("\n");
out.write("\n");
out.write("<HTML>\n");
out.write("<HEAD>\n");
out.write("<TITLE>TreeResultsSS</TITLE>\n");
    // The eMFrameScripts tag writes its output inside HEAD, before the inline scripts below, which
    // call iman.debugOV and other functions not defined in this page.
    if (_jspx_meth_iman_eMFrameScripts_0(_jspx_page_context))
        return;
out.write("\n");
// The moduleUrl tag writes the base path, and the stylesheet path written on the next line is
// appended to it to form one href.
out.write("<LINK href=\"");
    if (_jspx_meth_iman_moduleUrl_0(_jspx_page_context))
        return;
out.write("/fw/css/osStyles.css\" rel=\"styleSheet\" type=\"text/css\">\n");
out.write("\n");
out.write("<script language=\"JavaScript\">\n");
out.write("\n");
out.write("   //------------- find OVTop ----------------\n");
// The script finds the ObjectView frame under top.Mainscreen and points its resultsFrame at its
// Results child, so other frames can reach this page through OVTop.
out.write("   var OVTop=top.Mainscreen.ObjectView;\n");
out.write("   OVTop.resultsFrame=OVTop.Results;\n");
out.write("\n");
out.write("   \n");
out.write("\n");
out.write("    \n");
out.write("   //**************** OnLoad Processing **********************\n");
out.write("   var t = null;\n");
// queryOnLoad polls every 100 ms while OVTop.queryLoaded is false. A cap of 100 tries gives the
// 10-second wait, e.g. cnt 0 to 99 is 100 checks × 100 ms. Once the query frame has loaded, it
// clears the pending timer and stores the search context id. At cnt 100 it simply stops.
out.write("   function queryOnLoad(cnt)\n");
out.write("   {\n");
out.write("      //wait up to 10 seconds for the Query frame to load\n");
out.write("      iman.debugOV(\"TreeResultsSS::in queryOnLoad() cnt = \"+cnt);\n");
out.write("      if (cnt<100)\n");
out.write("      {\n");
out.write("         if (\n");
out.write("         \t\tOVTop.queryLoaded==false\n");
out.write("         \t\t//||OVTop.resultButtonsLoaded==false\n");
out.write("             )\n");
out.write("         {\n");
out.write("            cnt++;\n");
out.write("            t = setTimeout(\"queryOnLoad(\"+cnt+\")\",100)\n");
out.write("         }\n");
out.write("         else\n");
out.write("         {\n");
out.write("            if (t!=null)\n");
out.write("            {\n");
out.write("               clearTimeout(t);\n");
out.write("            }\n");
out.write("\n");
out.write("            // set search context id in query frame\n");
// The toScript tag's output lands inside a JavaScript double-quoted string literal, so the context
// id becomes the value of OVTop.m_searchContextId.
out.write("            OVTop.m_searchContextId = \"");
    if (_jspx_meth_iman_toScript_0(_jspx_page_context))
        return;
out.write("\";\n");
out.write("//            displayResultButtons();\n");
out.write("         }\n");
out.write("      }\n");
out.write("   }\n");
out.write("\n");
out.write("</script>\n");
out.write("\n");
out.write("<script language=\"JavaScript\" type=\"text/javascript\">\n");
// The dojo.require calls load the widget classes before the parser meets the dojoType divs in
// BODY, so the tree, controller, selector and extension widgets can be created from that markup.
out.write("\tdojo.require(\"dojo.lang.*\");\n");
out.write("//\tdojo.require(\"dojo.debug.Firebug\");\n");
out.write("//\tdojo.require(\"dojo.debug.console\");\n");
out.write("\tdojo.require(\"dojo.widget.TreeV3\");\n");
out.write("\tdojo.require(\"dojo.widget.TreeRpcControllerV3\");\n");
out.write("\tdojo.require(\"dojo.widget.TreeSelectorV3\");\n");
out.write("\tdojo.require(\"dojo.widget.TreeNodeV3\");\n");
out.write("\tdojo.require(\"dojo.widget.TreeContextMenuV3\");\n");
out.write("\tdojo.require(\"dojo.widget.iManTreeDocIconExtension\");\n");
out.write("\tdojo.require(\"dojo.widget.TreeDisableWrapExtension\");\n");
out.write("\tdojo.require(\"dojo.widget.Dialog\");\n");
out.write("\n");
out.write("/*       If you want to debug Dojo scripts, enable the following line. This makes sure ");
out.write("\n");
out.write("\t\t that dojo does not request for the scripts through Ajax and you will be able to\n");
out.write("         debug them using Firebug.\n");
out.write("*/ \n");
out.write("// \tdojo.hostenv.writeIncludes();\n");
out.write("\n");
out.write("\n");
out.write("\t\n");
out.write("/*\n");
out.write("\tfunction restoreIconSrc() {\n");
out.write("\t\t// icon was changed during the action => no need to move it back\n");
out.write("\t\t//alert(\"Restore \"+this.icon.src.substr(-18))\n");
out.write("\t\tif (this.icon.src.substr(-18) != '");
out.write((String) PageContextImpl.proprietaryEvaluate("${dojoTreeExamplePath}", java.lang.String.class, _jspx_page_context, null,false ) );
out.write("static/loading.jpg') { // check if icon.src is loading icon\n");
out.write("\t\t\treturn;\n");
out.write("\t\t}\n");
out.write("\t\tthis.icon.src = this.oldIconSrc;\n");
out.write("\t}\n");
out.write("*/\n");
out.write("\n");
out.write("\t/* process create operation */\n");
out.write("/*\n");
out.write("\tfunction createClicked(selectedNode, controllerId, icon) {\n");
out.write("\t\tif (!selectedNode || selectedNode.actionIsDisabled(selectedNode.actions.ADDCHILD)) {\n");
out.write("\t\t\treturn false;\n");
out.write("\t\t}\n");
out.write("\n");
out.write("\t\tthis.icon = icon;\n");
out.write("\t\tthis.oldIconSrc = icon.src;\n");
out.write("\n");
out.write("\t\tthis.controller = dojo.widget.manager.getWidgetById(controllerId);\n");
out.write("\n");
out.write("\t\tif (!selectedNode || !selectedNode.isFolder) {\n");
out.write("\t\t\talert('Select folder please');\n");
out.write("\t\t\treturn false;\n");
out.write("\t\t}\n");
out.write("\n");
out.write("\t\tthis.icon.src = '");
out.write((String) PageContextImpl.proprietaryEvaluate("${dojoTreeExamplePath}", java.lang.String.class, _jspx_page_context, null,false ) );
out.write("static/loading.jpg';\n");
out.write("\n");
out.write("\t\t// I send some data to server and recieve feedback with right node\n");
out.write("\t\tvar res = controller.createChild(selectedNode, 0, { suggestedTitle: \"New node\" }, dojo.lang.hitch(this, restoreIconSrc));\n");
out.write("\n");
out.write("\t\t// local checks failed\n");
out.write("\t\tif (res == false) {\n");
out.write("\t\t\trestoreIconSrc.apply(this);\n");
out.write("\t\t}\n");
out.write("\t}\n");
out.write("\n");
out.write("\tfunction removeClicked(selectedNode, controllerId, icon) {\n");
out.write("\n");
out.write("\t\tif (!selectedNode) {\n");
out.write("\t\t\talert('No node selected');\n");
out.write("\t\t\treturn false;\n");
out.write("\t\t}\n");
out.write("\n");
out.write("\t\tif (selectedNode.actionIsDisabled(selectedNode.actions.REMOVE)) {\n");
out.write("\t\t\treturn false;\n");
out.write("\t\t}\n");
out.write("\n");
out.write("\t\tthis.icon = icon;\n");
out.write("\t\tthis.oldIconSrc = icon.src;\n");
out.write("\n");
out.write("\t\tthis.controller = dojo.widget.manager.getWidgetById(controllerId);\n");
out.write("\n");
out.write("\n");
out.write("\t\tthis.icon.src = '");
out.write((String) PageContextImpl.proprietaryEvaluate("${dojoTreeExamplePath}", java.lang.String.class, _jspx_page_context, null,false ) );
out.write("static/loading.jpg';\n");
out.write("\n");
out.write("\t\tvar res = controller.removeNode(selectedNode, dojo.lang.hitch(this, restoreIconSrc));\n");
out.write("\n");
out.write("\t\t// local checks failed\n");
out.write("\t\tif (res == false) {\n");
out.write("\t\t\trestoreIconSrc.apply(this);\n");
out.write("\t\t}\n");
out.write("\n");
out.write("\n");
out.write("\t}\n");
out.write("*/\n");
out.write("\t\n");
// Maps a tree node to a content context. The node whose widgetId is specialMoreIndicator only
// alerts its objectTypeDisplayName. rootTreeNode maps to the empty string, and any other node uses
// its widgetId. If the Content frame has displayContainer, the context goes there; otherwise
// initContent starts a task. For example, selecting the root calls displayContainer("").
out.write("\tfunction updateContentWithContainer(selectedNode){\n");
out.write("\t\t//window.alert(\"in titleClicked: \"+selectedNode.widgetId);\n");
out.write("\t\t//if the widgetId is the specialMoreIndicator then just bail out\n");
out.write("\t\tvar context = selectedNode.widgetId;\n");
out.write("\t\tif(\"specialMoreIndicator\"==selectedNode.widgetId)\n");
out.write("\t\t{\n");
out.write("\t\t\talert(selectedNode.objectTypeDisplayName);\n");
out.write("\t\t\treturn;\n");
out.write("\t\t}\n");
out.write("\t\tif(\"rootTreeNode\"==context){\n");
out.write("\t\t\tcontext=\"\";\n");
out.write("\t\t}\n");
out.write("\t\tif(exists(top.Mainscreen.Content.displayContainer))\n");
out.write("\t\t{\n");
out.write("\t\t\ttop.Mainscreen.Content.displayContainer(context);\n");
out.write("\t\t}else{\n");
out.write("\t\t\tinitContent(context);\n");
out.write("\t\t}\n");
out.write("\t}\n");
// The icon handler receives only the widgetId, so it looks the widget up through the Dojo widget
// manager and reuses the same path as a selection.
out.write("\tfunction nodeIconClicked(nodeWidgetId)\n");
out.write("\t{\n");
out.write("\t\timan.debug(\"icon clicked for node with widgetId= \"+nodeWidgetId);\n");
out.write("\t\tvar selectedNode = dojo.widget.manager.getWidgetById(nodeWidgetId);\n");
out.write("\t\tupdateContentWithContainer(selectedNode);\n");
out.write("\t}\n");
out.write("\n");
// initContent wraps the context in a one-element array, passes it through pack, and asks OVTop to
// run the task with id fw.Tree View Content.
out.write("\tfunction initContent(context){\n");
out.write("\t\t//window.alert(\"in titleClicked\");\n");
out.write("\t\tOVTop.selectTaskForId(\"fw.Tree View Content\", pack([context]));\n");
out.write("\t\t\n");
out.write("\t}\n");
out.write("\n");
// Each reporter forwards one topic's message to iman.debugOV as a single line of key: value pairs,
// prefixed by the reporter's label and the event name.
out.write("\tvar reporter = function(reporter) {\n");
out.write("\t\tthis.name = eventName;\n");
out.write("\t\tthis.go = function(message) {\n");
out.write("\t\t\tvar rep = [ reporter + \" -- event: \"+this.name ];\n");
out.write("\t\t\tfor(i in message) rep.push(i+\": \"+message[i]);\n");
out.write("\t\t\t//dojo.debug(rep.join(', '));\n");
out.write("\t\t\timan.debugOV(\"Console:\"+ rep.join(', '));\n");
out.write("\t\t}\n");
out.write("\t}\n");
out.write("\n");
out.write("\n");
// On load, a reporter is subscribed to every event name of the controller, the tree and the
// selector. These lookups use the widgetIds declared in BODY, so the ids here must match that
// markup.
out.write("\tdojo.addOnLoad(function(){\n");
out.write("//\tvar djAlert= dojo.widget.manager.getWidgetById('djAlertDlg');\n");
out.write("//\tdjAlert.setCloseControl(document.getElementById(\"djAlertHider\"));\n");
out.write("\t\t/* Add debug print for all controller events */\n");
out.write("\t\tvar controller = dojo.widget.manager.getWidgetById('treeController');\n");
out.write("\t\tfor(eventName in controller.eventNames) {\n");
out.write("\t\t\tdojo.event.topic.subscribe(\n");
out.write("\t\t\t\tcontroller.eventNames[eventName],\n");
out.write("\t\t\t\tnew reporter('controller'),\n");
out.write("\t\t\t\t'go'\n");
out.write("\t\t\t);\n");
out.write("\t\t}\n");
out.write("\n");
out.write("\t\t/* Add debug print for all Tree events */\n");
out.write("\t\tvar dirTree = dojo.widget.manager.getWidgetById('dirTree');\n");
out.write("\t\tfor(eventName in dirTree.eventNames) {\n");
out.write("\t\t\tdojo.event.topic.subscribe(\n");
out.write("\t\t\t\tdirTree.eventNames[eventName],\n");
out.write("\t\t\t\tnew reporter('dirTree'),\n");
out.write("\t\t\t\t'go'\n");
out.write("\t\t\t);\n");
out.write("\t\t}\n");
out.write("\t\t/* Add debug print for all treeSelector events */\n");
out.write("\t\tvar treeSelector = dojo.widget.manager.getWidgetById('treeSelector');\n");
out.write("\t\tfor(eventName in treeSelector.eventNames) {\n");
out.write("\t\t\tdojo.event.topic.subscribe(\n");
out.write("\t\t\t\ttreeSelector.eventNames[eventName],\n");
out.write("\t\t\t\tnew reporter('treeSelector'),\n");
out.write("\t\t\t\t'go'\n");
out.write("\t\t\t);\n");
out.write("\t\t}\n");
out.write("\t\t//dojo.widget.manager.getWidgetById('1.1').edit({title: '123'});\n");
out.write("//\t\tdjAlert.show();\n");
out.write("\n");
out.write("\n");
out.write("\t});\n");
out.write("\n");
out.write("\t\n");
// refreshContextsInTreeView takes an array of dotted container names. For each one it finds the
// deepest matching node and asks treeController to reload that node's children from the server; a
// name with no node is only logged.
out.write("\tfunction refreshContextsInTreeView(containers)\n");
out.write("\t{\n");
out.write("\t\timan.debugOV(\"refreshing the contaiers: \"+containers);\n");
out.write("\t\t// iterate down tree finding containers.\n");
out.write("\t\tfor(var i = 0; i<containers.length; i++){\n");
out.write("\t\t\tvar container =\tcontainers[i];\n");
out.write("\t\t\tvar node = findNodeForContainer(container);\n");
out.write("\t\t\tif(node){\n");
out.write("\t\t\t\tdojo.widget.manager.getWidgetById(\"treeController\").refreshChildren(node, true);\n");
out.write("\t\t\t}else{\n");
out.write("\t\t\t\timan.debug(\"node not found for context: \"+container);\n");
out.write("\t\t\t}\n");
out.write("\t\t}\n");
out.write("\t\t\t\n");
out.write("\t}\n");
out.write("\t\n");
// findNodeForContainer reads the dotted name from right to left, and each level's widgetId is the
// suffix built so far. For a.b.c it searches root for c, then that node for b.c, then for a.b.c.
// At the first miss it stops and returns the deepest node found, which is rootTreeNode if even the
// first level is missing.
out.write("\tfunction findNodeForContainer(container){\n");
out.write("\t\timan.debug(\"in findNodeForContainer: Container:\"+container);\n");
out.write("\t\n");
out.write("\t\tvar nodeIds = container.split(\".\");\n");
out.write("\t\tvar currentNode=dojo.widget.manager.getWidgetById('rootTreeNode');\n");
out.write("\t\tvar currentNodeId=\"\";\n");
out.write("\t\tfor(var i=nodeIds.length-1;i >= 0; --i)\n");
out.write("\t\t{\n");
out.write("\t\t\tif(i<nodeIds.length-1){\n");
out.write("\t\t\t\tcurrentNodeId=\".\"+currentNodeId;\n");
out.write("\t\t\t}\n");
out.write("\t\t\tcurrentNodeId=nodeIds[i]+currentNodeId;\n");
out.write("\t\t\timan.debug(i+\": looking for Container:\"+currentNodeId);\n");
out.write("\t\t\tnode = findChildNodeWithId(currentNodeId, currentNode);\n");
out.write("\t\t\tif(node){\n");
out.write("\t\t\t\timan.debug(\"found node: \"+node.widgetId);\n");
out.write("\t\t\t\tcurrentNode=node;\n");
out.write("\t\t\t}else{\n");
out.write("\t\t\t\timan.debug(\"node not found, Aborting\");\n");
out.write("\t\t\t\tbreak;\n");
out.write("\t\t\t}\n");
out.write("\t\t}\n");
out.write("\t\treturn currentNode;\n");
out.write("\t}\n");
out.write("\t\n");
// findChildNodeWithId expands the parent through the controller first so that its children can be
// scanned. It then compares widgetIds in order and returns the first match, or nothing if none
// matches.
out.write("\tfunction findChildNodeWithId(nodeId, parent){\n");
out.write("\t\timan.debug(\"finding Child node of \"+parent+\".widgetId=\"+parent.widgetId+\" with widgetId = -\"+nodeId+\"-\");\n");
out.write("\t\tvar controller=dojo.widget.manager.getWidgetById('treeController');\n");
out.write("\t\tcontroller.expand(parent,true);\n");
out.write("\t\tfor(var j = 0; j < parent.children.length; j++){\n");
out.write("\t\t    var currentNode = parent.children[j];\n");
out.write("\t\t\timan.debug(\" comparing \"+ currentNode+\"  whose widgetId = -\"+currentNode.widgetId+\"-\");\n");
out.write("\t\t\tif(currentNode.widgetId == nodeId){\n");
out.write("\t\t\t\timan.debug(\"Found\");\n");
out.write("\t\t\t\treturn currentNode;\n");
out.write("\t\t\t}\n");
out.write("\t\t}\n");
out.write("\t\timan.debug(\"NOT found\");\n");
out.write("\t}\n");
out.write("\t\n");
out.write("/*\n");
out.write("\tfunction expandTreeToContainer(container){\n");
out.write("\t\timan.debug(\"in expandTreeToContainer container = \"+container);\n");
out.write("\t\tvar dirTree = dojo.widget.manager.getWidgetById('dirTree');\n");
out.write("\t\tvar controller = dojo.widget.manager.getWidgetById('treeController');\n");
out.write("\t\t//read the first element\n");
out.write("\t\tdojo.lang.forEach(dirTree.children, expand\n");
out.write("\t\t\n");
out.write("\t\t// start with the tree\n");
out.write("\t\tif(node){\n");
out.write("\t\t\timan.debugOV(\"Found node!! node.widgetId=\"+node.widgetId);\n");
out.write("\t\t}else{\n");
out.write("\t\t\timan.debugOV(\"Could NOT Find node.  POOP!!\");\n");
out.write("\t\t}\n");
out.write("\t}\n");
out.write("*/\t\n");
out.write("\n");
out.write("\n");
out.write("</script>\n");
out.write("\n");
out.write("</head>\n");
// The four widget divs that follow are referenced by widgetId from the scripts above and from the
// tree's listeners attribute below.
out.write("<BODY bgColor=\"#efeeec\" >\n");
out.write("\n");
out.write(" \n");
// The controller makes its tree RPC calls to webacc with the ObjectView task, the posted search
// token and Tree mode, so child nodes come from that server task.
out.write("<div dojoType=\"TreeRpcControllerV3\" RPCUrl=\"webacc?taskId=fw.ObjectView&SearchToken=SearchTokenPost&OV.Mode=Tree\" widgetId=\"treeController\"></div>\n");
out.write("<div dojoType=\"TreeSelectorV3\" widgetId=\"treeSelector\"></div>\n");
out.write("<div dojoType=\"iManTreeDocIconExtension\" widgetId=\"docIcons\"></div>\n");
out.write("<div dojoType=\"TreeDisableWrapExtension\" widgetId=\"disableWrap\"></div>\n");
out.write("\n");
out.write("<!--<div dojoType=\"TreeContextMenuV3\" toggle=\"explode\" contextMenuForWindow=\"false\" widgetId=\"treeContextMenu\">-->\n");
out.write("<!--\t<div dojoType=\"TreeMenuItemV3\" treeActions=\"addChild\" iconSrc=\"");
    if (_jspx_meth_iman_moduleUrl_1(_jspx_page_context))
        return;
out.write("/dev/images/iconadd.gif\" widgetId=\"treeContextMenuCreate\" caption=\"%Create%\"></div>-->\n");
out.write("<!--\t<div dojoType=\"TreeMenuItemV3\" treeActions=\"remove\" iconSrc=\"");
    if (_jspx_meth_iman_moduleUrl_2(_jspx_page_context))
        return;
out.write("/dev/images/iconremove.gif\" caption=\"%Delete%\" widgetId=\"treeContextMenuRemove\"></div>-->\n");
out.write("<!--\t<div dojoType=\"TreeMenuItemV3\" treeActions=\"updateContentPane\" iconSrc=\"");
    if (_jspx_meth_iman_moduleUrl_3(_jspx_page_context))
        return;
out.write("/dev/images/go.gif\" caption=\"%Contents%\" widgetId=\"treeContextMenuUpdateContentPane\"></div>-->\n");
out.write("<!--\t<div dojoType=\"TreeMenuItemV3\" treeActions=\"init\" iconSrc=\"");
    if (_jspx_meth_iman_moduleUrl_4(_jspx_page_context))
        return;
out.write("/dev/images/iconedit.gif\" caption=\"");
    if (_jspx_meth_iman_string_0(_jspx_page_context))
        return;
out.write("\" widgetId=\"treeContextMenuInit\"></div>-->\n");
out.write("<!--\t<div dojoType=\"TreeMenuItemV3\" treeActions=\"refreshNodes\" iconSrc=\"");
    if (_jspx_meth_iman_moduleUrl_5(_jspx_page_context))
        return;
out.write("/dev/images/iconedit.gif\" caption=\"");
    if (_jspx_meth_iman_string_1(_jspx_page_context))
        return;
out.write("\" widgetId=\"treeContextMenuRefreshNodes\"></div>-->\n");
out.write("<!--</div>-->\n");
out.write("<script>\n");
out.write("\n");
out.write("/* setup menu actrions  and  title click handler*/\n");
// On load, the tree is wired to the content frame: a selection in treeSelector calls
// updateContentWithContainer, the root node is expanded so its first level is fetched, and the
// root icon is set.
out.write("dojo.addOnLoad(function() {\n");
out.write("\n");
out.write("//\tdojo.event.topic.subscribe('treeContextMenuCreate/engage',\n");
out.write("//\t\tfunction (menuItem) { createClicked( menuItem.getTreeNode(), 'treeController',  menuItem.getTreeNode().expandIcon); }\n");
out.write("//\t);\n");
out.write("\n");
out.write("//\tdojo.event.topic.subscribe('treeContextMenuRemove/engage',\n");
out.write("//\t\tfunction (menuItem) { removeClicked( menuItem.getTreeNode(), 'treeController',  menuItem.getTreeNode().expandIcon); }\n");
out.write("//\t);\n");
out.write("\n");
out.write("//\tdojo.event.topic.subscribe('treeContextMenuUpdateContentPane/engage',\n");
out.write("//\t\tfunction (menuItem) { updateContentWithContainer( menuItem.getTreeNode()); }\n");
out.write("//\t);\n");
out.write("\n");
out.write("//\tdojo.event.topic.subscribe('treeContextMenuInit/engage',\n");
out.write("//\t\tfunction (menuItem) { initContent( menuItem.getTreeNode()); }\n");
out.write("//\t);\n");
out.write("/*\n");
out.write("\tdojo.event.topic.subscribe('treeContextMenuRefreshNodes/engage',\n");
out.write("\t\tfunction (menuItem) { findNodeForContainer(\"sampleuser.sampleorg\"); }\n");
out.write("\t);\n");
out.write("*/\n");
out.write("\n");
// The select topic delivers an object whose node field is the selected tree node, and that node is
// what gets mapped to a content context.
out.write("\tdojo.event.topic.subscribe('treeSelector/select',\n");
out.write("\t\tfunction (TreeNode) { updateContentWithContainer( TreeNode.node); }\n");
out.write("\t);\n");
out.write("\t\n");
out.write("\n");
out.write("//\twindow.alert(\"expanding root of tree\");\n");
out.write("\n");
out.write("\t\n");
// The root is expanded through the controller rather than the node itself, so the controller
// issues the RPC request for the root's children.
out.write("\tdojo.widget.manager.getWidgetById(\"treeController\").expand(dojo.widget.manager.getWidgetById(\"rootTreeNode\"));\n");
out.write("\tvar node = dojo.widget.manager.getWidgetById(\"rootTreeNode\");\n");
// The root's icon is set as a CSS background image through an absolute URL path, independent of
// the moduleUrl prefix used elsewhere in the page.
out.write("\tnode.iconNode.style.backgroundImage = \"url(/nps/portal/modules/dev/images/dir/Tree.gif)\";\n");
out.write("\t//initContent(node); // uncomment to get the content pane to initialize immediately.\n");
out.write("\t\n");
out.write("\t\n");
out.write("\t\n");
out.write("});\n");
out.write("\n");
out.write("/*\n");
out.write("dojo.addOnLoad(function() {\n");
out.write("\tfindNodeForContainer(\"sampleuser.sampleorg\");\n");
out.write("\n");
out.write("});\n");
out.write("*/\n");
out.write("</script>\n");
out.write("\n");
out.write("\n");
out.write("<style>\n");
out.write("#toolsDiv img {\n");
out.write("\tvertical-align: middle;\n");
out.write("}\n");
out.write(".treeTable tr {\n");
out.write("\tvertical-align: top;\n");
out.write("}\n");
out.write("</style>\n");
out.write("\n");
out.write("<!--\n");
out.write("\tEvery node must have widgetId to get recognized by server (ajax)\n");
out.write("\t!!! wipe toggle from widget.Tree is buggy in FF (try open a lot of nodes)\n");
out.write("-->\n");
// The listeners attribute ties the tree to the controller, doc icon extension, selector and wrap
// extension by widgetId, separated by semicolons. Renaming any of those divs needs the same change
// here.
out.write("<div dojoType=\"TreeV3\" selector=\"treeSelector\" widgetId=\"dirTree\" listeners=\"treeController;docIcons;treeSelector;disableWrap\" >\n");
out.write("<!--<div dojoType=\"TreeV3\" selector=\"treeSelector\" widgetId=\"dirTree\" listeners=\"treeController;docIcons;treeSelector;disableWrap;treeContextMenu\" >-->\n");
out.write("\n");
// The single static root node. Its widgetId rootTreeNode is the id the scripts use as the starting
// point of every lookup, and the server fills in every node below it.
out.write("    <div dojoType=\"TreeNodeV3\" widgetId=\"rootTreeNode\" title=\"");
// The tree name comes from the request attribute Search.TreeName and sits inside a double-quoted
// title attribute, so it goes through escapeAttribute first. For example, a name like Sales "East"
// & West becomes Sales &quot;East&quot; &amp; West and cannot end the attribute early.
out.write(escapeAttribute((String) PageContextImpl.proprietaryEvaluate("${requestScope['Search.TreeName']}", java.lang.String.class, _jspx_page_context, null,false ) ));
// The root cannot be removed, is marked as a folder so it can be expanded, and uses Tree.gif as
// its icon.
out.write("\" actionsDisabled=\"remove\" isFolder=\"true\" iconUrl=\"Tree.gif\">\n");
out.write("    </div>\n");
out.write("</div>\n");
out.write("\n");
out.write("</BODY></HTML>");
          }
        catch (Throwable t) {
          // SkipPageException only ends the page and is dropped silently. Any other throwable
          // first clears the buffered output, if there is any, so a partial page is not sent, and
          // then goes to the page context's exception handling.
          if (!(t instanceof SkipPageException)) {
            out = _jspx_out;
            if (out != null && out.getBufferSize() != 0)
              out.clearBuffer();
            if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
          }
        } finally {
          // Runs on every exit path, including the early returns after a tag helper, so each page
          // context obtained at the start of the request is given back to the factory.
          if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
        }
      }

  /**
   * The handler is borrowed from the shared pool, given the page context, a null parent (it is not
   * nested in another tag) and the DevResources bundle, and then run. On SKIP_PAGE the method
   * returns true before reuse, so only the normal path returns the handler to the pool.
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
    int _jspx_eval_iman_stringtable_0 = _jspx_th_iman_stringtable_0.doStartTag();
    if (_jspx_th_iman_stringtable_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_stringtable_bundle_nobody.reuse(_jspx_th_iman_stringtable_0);
    return false;
  }

  /**
   * Same steps as the DevResources helper, but with the FwResources bundle and a separate handler
   * borrowed from the same pool.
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
    if (_jspx_th_iman_stringtable_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_stringtable_bundle_nobody.reuse(_jspx_th_iman_stringtable_1);
    return false;
  }

  /**
   * The tag runs with no attributes; whatever it writes goes to the current page writer inside
   * HEAD.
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
    if (_jspx_th_iman_eMFrameScripts_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_eMFrameScripts_nobody.reuse(_jspx_th_iman_eMFrameScripts_0);
    return false;
  }

  /**
   * Writes the module base path used as the prefix of the stylesheet href.
   */
  private boolean _jspx_meth_iman_moduleUrl_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:moduleUrl
    com.novell.emframe.tags.iManModuleUrlTag _jspx_th_iman_moduleUrl_0 = (com.novell.emframe.tags.iManModuleUrlTag) _jspx_tagPool_iman_moduleUrl_nobody.get(com.novell.emframe.tags.iManModuleUrlTag.class);
    _jspx_th_iman_moduleUrl_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_moduleUrl_0.setParent(null);
    int _jspx_eval_iman_moduleUrl_0 = _jspx_th_iman_moduleUrl_0.doStartTag();
    if (_jspx_th_iman_moduleUrl_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_moduleUrl_nobody.reuse(_jspx_th_iman_moduleUrl_0);
    return false;
  }

  /**
   * toScript is a body tag whose body is the Search.ContextId request attribute. If doStartTag
   * returns SKIP_BODY, the body is left out. With EVAL_BODY_INCLUDE, the body is written straight
   * to the page writer. With any other result, pushBody sends it into a BodyContent that the tag
   * can read. The loop repeats the body while doAfterBody returns EVAL_BODY_AGAIN.
   */
  private boolean _jspx_meth_iman_toScript_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:toScript
    com.novell.emframe.tags.iManToScript _jspx_th_iman_toScript_0 = (com.novell.emframe.tags.iManToScript) _jspx_tagPool_iman_toScript.get(com.novell.emframe.tags.iManToScript.class);
    _jspx_th_iman_toScript_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_toScript_0.setParent(null);
    int _jspx_eval_iman_toScript_0 = _jspx_th_iman_toScript_0.doStartTag();
    if (_jspx_eval_iman_toScript_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      if (_jspx_eval_iman_toScript_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        // From here on, out is the BodyContent, not the page writer, so the body text is kept for
        // the tag instead of being sent to the response.
        out = _jspx_page_context.pushBody();
        _jspx_th_iman_toScript_0.setBodyContent((BodyContent) out);
        _jspx_th_iman_toScript_0.doInitBody();
      }
      do {
        out.write((String) PageContextImpl.proprietaryEvaluate("${requestScope['Search.ContextId']}", java.lang.String.class, (PageContext) _jspx_page_context, null,false));
        int evalDoAfterBody = _jspx_th_iman_toScript_0.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      // popBody must pair with the earlier pushBody; without it, all later page output would go
      // into the tag's body content instead of the response.
      if (_jspx_eval_iman_toScript_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
        out = _jspx_page_context.popBody();
    }
    // doEndTag runs after the body is done and the writer is restored, so anything the tag writes
    // there lands in the JavaScript string literal in the page.
    if (_jspx_th_iman_toScript_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_toScript.reuse(_jspx_th_iman_toScript_0);
    return false;
  }

  /**
   * Same steps as moduleUrl_0; here the prefix comes before the iconadd image path in the first
   * menu item markup.
   */
  private boolean _jspx_meth_iman_moduleUrl_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:moduleUrl
    com.novell.emframe.tags.iManModuleUrlTag _jspx_th_iman_moduleUrl_1 = (com.novell.emframe.tags.iManModuleUrlTag) _jspx_tagPool_iman_moduleUrl_nobody.get(com.novell.emframe.tags.iManModuleUrlTag.class);
    _jspx_th_iman_moduleUrl_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_moduleUrl_1.setParent(null);
    int _jspx_eval_iman_moduleUrl_1 = _jspx_th_iman_moduleUrl_1.doStartTag();
    if (_jspx_th_iman_moduleUrl_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_moduleUrl_nobody.reuse(_jspx_th_iman_moduleUrl_1);
    return false;
  }

  /**
   * Same steps as moduleUrl_0, written before the iconremove image path.
   */
  private boolean _jspx_meth_iman_moduleUrl_2(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:moduleUrl
    com.novell.emframe.tags.iManModuleUrlTag _jspx_th_iman_moduleUrl_2 = (com.novell.emframe.tags.iManModuleUrlTag) _jspx_tagPool_iman_moduleUrl_nobody.get(com.novell.emframe.tags.iManModuleUrlTag.class);
    _jspx_th_iman_moduleUrl_2.setPageContext(_jspx_page_context);
    _jspx_th_iman_moduleUrl_2.setParent(null);
    int _jspx_eval_iman_moduleUrl_2 = _jspx_th_iman_moduleUrl_2.doStartTag();
    if (_jspx_th_iman_moduleUrl_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_moduleUrl_nobody.reuse(_jspx_th_iman_moduleUrl_2);
    return false;
  }

  /**
   * Same steps as moduleUrl_0, written before the go image path.
   */
  private boolean _jspx_meth_iman_moduleUrl_3(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:moduleUrl
    com.novell.emframe.tags.iManModuleUrlTag _jspx_th_iman_moduleUrl_3 = (com.novell.emframe.tags.iManModuleUrlTag) _jspx_tagPool_iman_moduleUrl_nobody.get(com.novell.emframe.tags.iManModuleUrlTag.class);
    _jspx_th_iman_moduleUrl_3.setPageContext(_jspx_page_context);
    _jspx_th_iman_moduleUrl_3.setParent(null);
    int _jspx_eval_iman_moduleUrl_3 = _jspx_th_iman_moduleUrl_3.doStartTag();
    if (_jspx_th_iman_moduleUrl_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_moduleUrl_nobody.reuse(_jspx_th_iman_moduleUrl_3);
    return false;
  }

  /**
   * Same steps as moduleUrl_0, written before the iconedit image path of the init menu item.
   */
  private boolean _jspx_meth_iman_moduleUrl_4(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:moduleUrl
    com.novell.emframe.tags.iManModuleUrlTag _jspx_th_iman_moduleUrl_4 = (com.novell.emframe.tags.iManModuleUrlTag) _jspx_tagPool_iman_moduleUrl_nobody.get(com.novell.emframe.tags.iManModuleUrlTag.class);
    _jspx_th_iman_moduleUrl_4.setPageContext(_jspx_page_context);
    _jspx_th_iman_moduleUrl_4.setParent(null);
    int _jspx_eval_iman_moduleUrl_4 = _jspx_th_iman_moduleUrl_4.doStartTag();
    if (_jspx_th_iman_moduleUrl_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_moduleUrl_nobody.reuse(_jspx_th_iman_moduleUrl_4);
    return false;
  }

  /**
   * Writes the output of the string tag for the key Init Contents as the caption text. By the time
   * it runs, both stringtable tags have already run earlier in the same request.
   */
  private boolean _jspx_meth_iman_string_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_0 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_0.setParent(null);
    _jspx_th_iman_string_0.setKey("Init Contents");
    int _jspx_eval_iman_string_0 = _jspx_th_iman_string_0.doStartTag();
    if (_jspx_th_iman_string_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_0);
    return false;
  }

  /**
   * Same steps as moduleUrl_0, written before the iconedit image path of the refresh menu item.
   */
  private boolean _jspx_meth_iman_moduleUrl_5(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:moduleUrl
    com.novell.emframe.tags.iManModuleUrlTag _jspx_th_iman_moduleUrl_5 = (com.novell.emframe.tags.iManModuleUrlTag) _jspx_tagPool_iman_moduleUrl_nobody.get(com.novell.emframe.tags.iManModuleUrlTag.class);
    _jspx_th_iman_moduleUrl_5.setPageContext(_jspx_page_context);
    _jspx_th_iman_moduleUrl_5.setParent(null);
    int _jspx_eval_iman_moduleUrl_5 = _jspx_th_iman_moduleUrl_5.doStartTag();
    if (_jspx_th_iman_moduleUrl_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_moduleUrl_nobody.reuse(_jspx_th_iman_moduleUrl_5);
    return false;
  }

  /**
   * Same steps as string_0 but with the key Refresh Node, written as the caption of the last menu
   * item.
   */
  private boolean _jspx_meth_iman_string_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_1 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_1.setParent(null);
    _jspx_th_iman_string_1.setKey("Refresh Node");
    int _jspx_eval_iman_string_1 = _jspx_th_iman_string_1.doStartTag();
    if (_jspx_th_iman_string_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_1);
    return false;
  }

  /**
   * This replaces the five characters that can break out of a quoted HTML attribute. Null is
   * returned as null, and other characters pass through unchanged. For example, a<'b' becomes
   * a&lt;&#39;b&#39;.
   */
  private static String escapeAttribute(String value) {
    if (value == null)
      return null;
    // The capacity starts at the input length and grows as needed, since each replaced character
    // adds four to five characters.
    StringBuffer sb = new StringBuffer(value.length());
    // The escaping happens in a single pass, so entities already in the input are escaped again
    // rather than kept. For example, &lt; becomes &amp;lt;. Characters outside the five cases,
    // including surrogate pairs, are copied one char at a time without change.
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
      switch (c) {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }

	static {
		// Runs once when the class loads, before any request. The Vector is created with room for
		// its one entry, the path of the iman tag library descriptor.
		_jspx_dependants = new java.util.Vector(1);
		_jspx_dependants.add("/WEB-INF/iman.tld");
	}
}

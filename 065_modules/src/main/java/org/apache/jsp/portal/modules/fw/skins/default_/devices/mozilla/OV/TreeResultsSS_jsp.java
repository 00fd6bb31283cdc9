/*
 * Serves an HTML page that shows search results as an expandable Dojo tree inside the object-view
 * frameset. _jspInit creates one tag handler pool per tag kind, _jspService borrows handlers from
 * those pools while it writes markup, and _jspDestroy releases the pools. The response loads two
 * string bundles and emits framework scripts, a stylesheet link and client-side JavaScript. It
 * ends with a tree widget whose root title comes from the request attribute Search.TreeName. The
 * search context ID in request scope is passed through a body tag into script. In the browser,
 * that script stores the ID on the object-view frame, wires tree selection to the content frame,
 * and can walk and refresh tree nodes by dotted container name.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.mozilla.OV;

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

import org.apache.jasper.runtime.PageContextImpl;

public final class TreeResultsSS_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Lists the tag library descriptor this page depends on, so the container can tell when the page
   * is out of date with it; filled once by the static block.
   */
  private static java.util.Vector jspDependants = new java.util.Vector(1);
  static {
    jspDependants.add("/WEB-INF/iman.tld");
  }

  /**
   * Each pool hands out reusable tag handlers of one tag-and-attribute combination; the
   * stringtable pool serves both bundle tags, and the moduleUrl pool serves all six URL tags
   * written below.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_stringtableBundle_bundle;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_emFrameScripts;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_moduleUrl;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_contextIdToScript;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_string_key;

  /**
   * Returns the shared static vector itself, so every caller sees the same single descriptor
   * entry.
   */
  public java.util.List getDependants() {
    return jspDependants;
  }

  /**
   * Must run before _jspService, which dereferences every pool without a null check; each pool is
   * built from this servlet's configuration.
   */
  public void _jspInit() {
    _jspx_tagPool_stringtableBundle_bundle = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_emFrameScripts = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_moduleUrl = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_contextIdToScript = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_string_key = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Frees the handlers held by each pool when the page is taken out of service; pools are not
   * recreated afterwards.
   */
  public void _jspDestroy() {
    _jspx_tagPool_stringtableBundle_bundle.release();
    _jspx_tagPool_emFrameScripts.release();
    _jspx_tagPool_moduleUrl.release();
    _jspx_tagPool_contextIdToScript.release();
    _jspx_tagPool_string_key.release();
  }

  /**
   * Writes the whole page top to bottom into the buffered page writer; any tag reporting SKIP_PAGE
   * ends the response early, and the finally block still releases the page context in that case.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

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
      // The content type and UTF-8 charset are set before the page context obtains the writer,
      // because a writer's encoding is fixed once it has been obtained.
      response.setContentType("text/html;charset=utf-8");
      // No error page URL, a session is required, an 8192-character buffer is used and it
      // autoflushes when full.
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
      //  iman:stringtable
      com.novell.emframe.tags.iManStringtableTag _jspx_th_stringtableBundle_0 = (com.novell.emframe.tags.iManStringtableTag) _jspx_tagPool_stringtableBundle_bundle.get(com.novell.emframe.tags.iManStringtableTag.class);
      // Each tag follows the same cycle: borrow from the pool, bind to this page, run start and
      // end, then return it with reuse; on SKIP_PAGE the method returns before reuse, so that
      // handler is not handed back.
      _jspx_th_stringtableBundle_0.setPageContext(_jspx_page_context);
      _jspx_th_stringtableBundle_0.setParent(null);
      // DevResources is set first and FwResources second; both stringtable tags run before any
      // string tag further down the page.
      _jspx_th_stringtableBundle_0.setBundle("DevResources");
      _jspx_th_stringtableBundle_0.doStartTag();
      if (_jspx_th_stringtableBundle_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_stringtableBundle_bundle.reuse(_jspx_th_stringtableBundle_0);
      out.write('\n');
      //  iman:stringtable
      com.novell.emframe.tags.iManStringtableTag _jspx_th_stringtableBundle_1 = (com.novell.emframe.tags.iManStringtableTag) _jspx_tagPool_stringtableBundle_bundle.get(com.novell.emframe.tags.iManStringtableTag.class);
      _jspx_th_stringtableBundle_1.setPageContext(_jspx_page_context);
      _jspx_th_stringtableBundle_1.setParent(null);
      _jspx_th_stringtableBundle_1.setBundle("FwResources");
      _jspx_th_stringtableBundle_1.doStartTag();
      if (_jspx_th_stringtableBundle_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_stringtableBundle_bundle.reuse(_jspx_th_stringtableBundle_1);
      out.write("\n");
      out.write("\n");
      out.write("<HTML>\n");
      out.write("<HEAD>\n");
      out.write("<TITLE>TreeResultsSS</TITLE>\n");
      //  iman:eMFrameScripts
      com.novell.emframe.tags.iManeMFrameScriptsTag _jspx_th_emFrameScripts_0 = (com.novell.emframe.tags.iManeMFrameScriptsTag) _jspx_tagPool_emFrameScripts.get(com.novell.emframe.tags.iManeMFrameScriptsTag.class);
      _jspx_th_emFrameScripts_0.setPageContext(_jspx_page_context);
      _jspx_th_emFrameScripts_0.setParent(null);
      _jspx_th_emFrameScripts_0.doStartTag();
      if (_jspx_th_emFrameScripts_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_emFrameScripts.reuse(_jspx_th_emFrameScripts_0);
      out.write("\n");
      // Whatever the moduleUrl tag writes lands between the opening quote and the fixed path, so
      // it forms the prefix of the stylesheet href.
      out.write("<LINK href=\"");
      //  iman:moduleUrl
      com.novell.emframe.tags.iManModuleUrlTag _jspx_th_emframe_moduleUrl_0 = (com.novell.emframe.tags.iManModuleUrlTag) _jspx_tagPool_moduleUrl.get(com.novell.emframe.tags.iManModuleUrlTag.class);
      _jspx_th_emframe_moduleUrl_0.setPageContext(_jspx_page_context);
      _jspx_th_emframe_moduleUrl_0.setParent(null);
      _jspx_th_emframe_moduleUrl_0.doStartTag();
      if (_jspx_th_emframe_moduleUrl_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_moduleUrl.reuse(_jspx_th_emframe_moduleUrl_0);
      out.write("/fw/css/osStyles.css\" rel=\"styleSheet\" type=\"text/css\">\n");
      out.write("\n");
      out.write("<script language=\"JavaScript\">\n");
      out.write("\n");
      out.write("   //------------- find OVTop ----------------\n");
      // Assumes the ObjectView frame sits under Mainscreen in the top window; the results frame
      // reference is stored on it so other frames can reach this page.
      out.write("   var OVTop=top.Mainscreen.ObjectView;\n");
      out.write("   OVTop.resultsFrame=OVTop.Results;\n");
      out.write("\n");
      out.write("   \n");
      out.write("\n");
      out.write("    \n");
      out.write("   //**************** OnLoad Processing **********************\n");
      out.write("   var t = null;\n");
      // Polls every 100 ms until OVTop.queryLoaded is no longer false; cnt starts from the
      // caller's value and no new timeout is set once cnt reaches 100, so starting at 0 gives at
      // most 100 tries, about 10 seconds.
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
      // The value written after this opening quote, up to the closing quote written further down,
      // becomes the JavaScript string assigned to m_searchContextId.
      out.write("            OVTop.m_searchContextId = \"");
      //  iman:toScript
      com.novell.emframe.tags.iManToScript _jspx_th_emframe_contextIdToScript_0 = (com.novell.emframe.tags.iManToScript) _jspx_tagPool_contextIdToScript.get(com.novell.emframe.tags.iManToScript.class);
      _jspx_th_emframe_contextIdToScript_0.setPageContext(_jspx_page_context);
      _jspx_th_emframe_contextIdToScript_0.setParent(null);
      // Unlike the other tags, this one has a body, so its start result decides whether the body
      // is skipped, written straight through or buffered for the tag.
      int _jspx_eval_emframe_contextIdToScript_0 = _jspx_th_emframe_contextIdToScript_0.doStartTag();
      if (_jspx_eval_emframe_contextIdToScript_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        // the body is buffered unless the tag asks for it to be included directly
        if (_jspx_eval_emframe_contextIdToScript_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          // Swaps out for a body buffer handed to the tag, so the body text reaches the page only
          // through what the tag does with that buffer.
          out = _jspx_page_context.pushBody();
          _jspx_th_emframe_contextIdToScript_0.setBodyContent((BodyContent) out);
          _jspx_th_emframe_contextIdToScript_0.doInitBody();
        }
        do {
          // The body is the request attribute Search.ContextId read through EL; it is written
          // again each time doAfterBody asks for EVAL_BODY_AGAIN.
          out.write((String) PageContextImpl.proprietaryEvaluate("${requestScope['Search.ContextId']}", java.lang.String.class, (PageContext)_jspx_page_context, null, false) );
          int evalDoAfterBody = _jspx_th_emframe_contextIdToScript_0.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        if (_jspx_eval_emframe_contextIdToScript_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          // Restores the enclosing writer; without this every later write would go into the tag's
          // body buffer instead of the page.
          out = _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_emframe_contextIdToScript_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_contextIdToScript.reuse(_jspx_th_emframe_contextIdToScript_0);
      // Closes the string literal and the else branch, if and function blocks opened before the
      // context ID was written.
      out.write("\";\n");
      out.write("//            displayResultButtons();\n");
      out.write("         }\n");
      out.write("      }\n");
      out.write("   }\n");
      out.write("\n");
      out.write("</script>\n");
      out.write("\n");
      out.write("<script language=\"JavaScript\" type=\"text/javascript\">\n");
      // Loads the Dojo modules for the tree, its RPC controller, selector, node, context menu,
      // icon and wrap extensions and dialog before the widget markup in the body is parsed.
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
      out.write("/*       If you want to debug Dojo scripts, enable the following line. This makes sure \n");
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
      // The EL expression is evaluated on the server even though the browser sees it inside a
      // JavaScript block comment.
      out.write((String) PageContextImpl.proprietaryEvaluate("${dojoTreeExamplePath}", java.lang.String.class, (PageContext)_jspx_page_context, null, false) );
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
      out.write((String) PageContextImpl.proprietaryEvaluate("${dojoTreeExamplePath}", java.lang.String.class, (PageContext)_jspx_page_context, null, false) );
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
      out.write((String) PageContextImpl.proprietaryEvaluate("${dojoTreeExamplePath}", java.lang.String.class, (PageContext)_jspx_page_context, null, false) );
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
      // The special "more" node only shows its display name in an alert; the root node maps to an
      // empty context; any other node passes its widgetId as context, either to displayContainer
      // in the content frame when that function exists or to initContent otherwise.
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
      // Looks up the node widget by ID and sends it through the same content update as a tree
      // selection.
      out.write("\tfunction nodeIconClicked(nodeWidgetId)\n");
      out.write("\t{\n");
      out.write("\t\timan.debug(\"icon clicked for node with widgetId= \"+nodeWidgetId);\n");
      out.write("\t\tvar selectedNode = dojo.widget.manager.getWidgetById(nodeWidgetId);\n");
      out.write("\t\tupdateContentWithContainer(selectedNode);\n");
      out.write("\t}\n");
      out.write("\n");
      // Selects the tree view content task on OVTop, passing the single context value through
      // pack.
      out.write("\tfunction initContent(context){\n");
      out.write("\t\t//window.alert(\"in titleClicked\");\n");
      out.write("\t\tOVTop.selectTaskForId(\"fw.Tree View Content\", pack([context]));\n");
      out.write("\t\t\n");
      out.write("\t}\n");
      out.write("\n");
      // Each reporter keeps the current value of the global eventName when it is created, so the
      // subscribe loops below must build it inside the loop to tag each topic with its own event
      // name.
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
      // Runs after the widgets exist and subscribes a debug reporter to every event topic of the
      // controller, the tree and the selector; each message's fields are joined into one debug
      // line.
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
      // For each dotted container name in the array, finds its tree node and asks the controller
      // to refresh that node's children.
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
      // Walks from the rightmost name part leftwards, growing a suffix: for "a.b.c" it looks for
      // "c" under the root, then "b.c" under that, then "a.b.c". On the first miss it stops and
      // returns the deepest node reached, which is the root if nothing matched.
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
      // Expands the parent through the controller before scanning its children, then returns the
      // first child whose widgetId equals nodeId exactly; with no match it returns undefined.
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
      out.write("<BODY bgColor=\"#efeeec\" >\n");
      out.write("\n");
      out.write(" \n");
      // The controller's RPC URL targets the ObjectView task in Tree mode; the widget IDs on these
      // four divs are the names the tree's listeners attribute refers to.
      out.write("<div dojoType=\"TreeRpcControllerV3\" RPCUrl=\"webacc?taskId=fw.ObjectView&SearchToken=SearchTokenPost&OV.Mode=Tree\" widgetId=\"treeController\"></div>\n");
      out.write("<div dojoType=\"TreeSelectorV3\" widgetId=\"treeSelector\"></div>\n");
      out.write("<div dojoType=\"iManTreeDocIconExtension\" widgetId=\"docIcons\"></div>\n");
      out.write("<div dojoType=\"TreeDisableWrapExtension\" widgetId=\"disableWrap\"></div>\n");
      out.write("\n");
      out.write("<!--<div dojoType=\"TreeContextMenuV3\" toggle=\"explode\" contextMenuForWindow=\"false\" widgetId=\"treeContextMenu\">-->\n");
      // The menu markup is inside HTML comments, yet its moduleUrl and string tags still run on
      // the server and their output is sent; only the browser ignores it.
      out.write("<!--\t<div dojoType=\"TreeMenuItemV3\" treeActions=\"addChild\" iconSrc=\"");
      //  iman:moduleUrl
      com.novell.emframe.tags.iManModuleUrlTag _jspx_th_emframe_moduleUrl_1 = (com.novell.emframe.tags.iManModuleUrlTag) _jspx_tagPool_moduleUrl.get(com.novell.emframe.tags.iManModuleUrlTag.class);
      _jspx_th_emframe_moduleUrl_1.setPageContext(_jspx_page_context);
      _jspx_th_emframe_moduleUrl_1.setParent(null);
      _jspx_th_emframe_moduleUrl_1.doStartTag();
      if (_jspx_th_emframe_moduleUrl_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_moduleUrl.reuse(_jspx_th_emframe_moduleUrl_1);
      out.write("/dev/images/iconadd.gif\" widgetId=\"treeContextMenuCreate\" caption=\"%Create%\"></div>-->\n");
      out.write("<!--\t<div dojoType=\"TreeMenuItemV3\" treeActions=\"remove\" iconSrc=\"");
      //  iman:moduleUrl
      com.novell.emframe.tags.iManModuleUrlTag _jspx_th_emframe_moduleUrl_2 = (com.novell.emframe.tags.iManModuleUrlTag) _jspx_tagPool_moduleUrl.get(com.novell.emframe.tags.iManModuleUrlTag.class);
      _jspx_th_emframe_moduleUrl_2.setPageContext(_jspx_page_context);
      _jspx_th_emframe_moduleUrl_2.setParent(null);
      _jspx_th_emframe_moduleUrl_2.doStartTag();
      if (_jspx_th_emframe_moduleUrl_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_moduleUrl.reuse(_jspx_th_emframe_moduleUrl_2);
      out.write("/dev/images/iconremove.gif\" caption=\"%Delete%\" widgetId=\"treeContextMenuRemove\"></div>-->\n");
      out.write("<!--\t<div dojoType=\"TreeMenuItemV3\" treeActions=\"updateContentPane\" iconSrc=\"");
      //  iman:moduleUrl
      com.novell.emframe.tags.iManModuleUrlTag _jspx_th_emframe_moduleUrl_3 = (com.novell.emframe.tags.iManModuleUrlTag) _jspx_tagPool_moduleUrl.get(com.novell.emframe.tags.iManModuleUrlTag.class);
      _jspx_th_emframe_moduleUrl_3.setPageContext(_jspx_page_context);
      _jspx_th_emframe_moduleUrl_3.setParent(null);
      _jspx_th_emframe_moduleUrl_3.doStartTag();
      if (_jspx_th_emframe_moduleUrl_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_moduleUrl.reuse(_jspx_th_emframe_moduleUrl_3);
      out.write("/dev/images/go.gif\" caption=\"%Contents%\" widgetId=\"treeContextMenuUpdateContentPane\"></div>-->\n");
      out.write("<!--\t<div dojoType=\"TreeMenuItemV3\" treeActions=\"init\" iconSrc=\"");
      //  iman:moduleUrl
      com.novell.emframe.tags.iManModuleUrlTag _jspx_th_emframe_moduleUrl_4 = (com.novell.emframe.tags.iManModuleUrlTag) _jspx_tagPool_moduleUrl.get(com.novell.emframe.tags.iManModuleUrlTag.class);
      _jspx_th_emframe_moduleUrl_4.setPageContext(_jspx_page_context);
      _jspx_th_emframe_moduleUrl_4.setParent(null);
      _jspx_th_emframe_moduleUrl_4.doStartTag();
      if (_jspx_th_emframe_moduleUrl_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_moduleUrl.reuse(_jspx_th_emframe_moduleUrl_4);
      out.write("/dev/images/iconedit.gif\" caption=\"");
      //  iman:string
      com.novell.emframe.tags.iManStringTag _jspx_th_emframe_string_0 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_string_key.get(com.novell.emframe.tags.iManStringTag.class);
      _jspx_th_emframe_string_0.setPageContext(_jspx_page_context);
      _jspx_th_emframe_string_0.setParent(null);
      // The caption comes from the string tag looked up by this key and is written inside the
      // caption attribute quotes.
      _jspx_th_emframe_string_0.setKey("Init Contents");
      _jspx_th_emframe_string_0.doStartTag();
      if (_jspx_th_emframe_string_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_string_key.reuse(_jspx_th_emframe_string_0);
      out.write("\" widgetId=\"treeContextMenuInit\"></div>-->\n");
      out.write("<!--\t<div dojoType=\"TreeMenuItemV3\" treeActions=\"refreshNodes\" iconSrc=\"");
      //  iman:moduleUrl
      com.novell.emframe.tags.iManModuleUrlTag _jspx_th_emframe_moduleUrl_5 = (com.novell.emframe.tags.iManModuleUrlTag) _jspx_tagPool_moduleUrl.get(com.novell.emframe.tags.iManModuleUrlTag.class);
      _jspx_th_emframe_moduleUrl_5.setPageContext(_jspx_page_context);
      _jspx_th_emframe_moduleUrl_5.setParent(null);
      _jspx_th_emframe_moduleUrl_5.doStartTag();
      if (_jspx_th_emframe_moduleUrl_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_moduleUrl.reuse(_jspx_th_emframe_moduleUrl_5);
      out.write("/dev/images/iconedit.gif\" caption=\"");
      //  iman:string
      com.novell.emframe.tags.iManStringTag _jspx_th_emframe_string_1 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_string_key.get(com.novell.emframe.tags.iManStringTag.class);
      _jspx_th_emframe_string_1.setPageContext(_jspx_page_context);
      _jspx_th_emframe_string_1.setParent(null);
      _jspx_th_emframe_string_1.setKey("Refresh Node");
      _jspx_th_emframe_string_1.doStartTag();
      if (_jspx_th_emframe_string_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_string_key.reuse(_jspx_th_emframe_string_1);
      out.write("\" widgetId=\"treeContextMenuRefreshNodes\"></div>-->\n");
      out.write("<!--</div>-->\n");
      out.write("<script>\n");
      out.write("\n");
      out.write("/* setup menu actrions  and  title click handler*/\n");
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
      // Selecting a node in the tree selector updates the content frame for that node's container.
      out.write("\tdojo.event.topic.subscribe('treeSelector/select',\n");
      out.write("\t\tfunction (TreeNode) { updateContentWithContainer( TreeNode.node); }\n");
      out.write("\t);\n");
      out.write("\t\n");
      out.write("\n");
      out.write("//\twindow.alert(\"expanding root of tree\");\n");
      out.write("\n");
      out.write("\t\n");
      // Expands the root through the controller as soon as the page loads, then sets the root's
      // icon through its background image style.
      out.write("\tdojo.widget.manager.getWidgetById(\"treeController\").expand(dojo.widget.manager.getWidgetById(\"rootTreeNode\"));\n");
      out.write("\tvar node = dojo.widget.manager.getWidgetById(\"rootTreeNode\");\n");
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
      // The tree is bound to the selector and to four listeners by widget ID, so those widget divs
      // must keep the same IDs.
      out.write("<div dojoType=\"TreeV3\" selector=\"treeSelector\" widgetId=\"dirTree\" listeners=\"treeController;docIcons;treeSelector;disableWrap\" >\n");
      out.write("<!--<div dojoType=\"TreeV3\" selector=\"treeSelector\" widgetId=\"dirTree\" listeners=\"treeController;docIcons;treeSelector;disableWrap;treeContextMenu\" >-->\n");
      out.write("\n");
      out.write("    <div dojoType=\"TreeNodeV3\" widgetId=\"rootTreeNode\" title=\"");
      // The root node title is the request attribute Search.TreeName; the root cannot be removed
      // and is marked as a folder so it can expand.
      out.write((String) PageContextImpl.proprietaryEvaluate("${requestScope['Search.TreeName']}", java.lang.String.class, (PageContext)_jspx_page_context, null, false) );
      out.write("\" actionsDisabled=\"remove\" isFolder=\"true\" iconUrl=\"Tree.gif\">\n");
      out.write("    </div>\n");
      out.write("</div>\n");
      out.write("\n");
      out.write("</BODY></HTML>");
    } catch (Throwable t) {
      if (!(t instanceof SkipPageException)){
        // Resets out to the page writer, since a failure inside the body tag may leave out
        // pointing at a pushed body buffer.
        out = _jspx_out;
        // Drops buffered output that has not yet been sent, so a partial page is not mixed with
        // the error response.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on normal completion, early return and failure alike, returning the page context to
      // the factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}

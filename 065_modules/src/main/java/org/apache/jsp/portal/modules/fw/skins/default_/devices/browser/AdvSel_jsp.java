/*
 * Serves the advanced selection criteria page as an HTML frameset whose head holds a script block
 * seeded with server data. A conduit object obtained from the request supplies localized strings,
 * per-request values and resource paths. The service method writes the page top to bottom. It sets
 * no-cache headers, pulls in two shared script includes, and emits localized constants and the
 * request's input parameters as script strings. It then fills browser-side arrays from counted
 * value lists and ends with the header and criterion frames.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.browser;

import com.novell.webaccess.common.JSPConduit2;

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

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;

public final class AdvSel_jsp extends HttpJspBase
    implements JspSourceDependent {

  private static Vector _jspx_includes;

  public List getDependants() {
    return _jspx_includes;
  }

  /**
   * Uses the standard page lifecycle: obtain a page context, write the body through its buffered
   * writer, route any failure to the page exception handler, and release the context afterwards
   * whether or not an error occurred.
   */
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
      // The arguments mean no error page, a session is required, an 8192-byte buffer, and
      // auto-flush. The buffer matters because the catch block can discard unsent output only
      // while it is still buffered.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write('\n');
      // Every later string lookup, value read, path resolution and script escaping goes through
      // this conduit, so it must be obtained before any of that output.
      JSPConduit2 c = JSPConduit2.getJSPConduit(request);

      // These headers keep the browser from reusing a cached copy, because the embedded data comes
      // from the current request. An Expires value of -1 is treated as already expired.
      response.setHeader("Cache-Control", "no-cache");
      response.setHeader("Expires", "-1");
      // The two string tables are requested before the first c.string call so that the title and
      // constants below can be found in them.
      c.stringTable("DevResources");
      c.stringTable("FwResources");

      out.write("\n\n<HTML>\n<HEAD>\n<TITLE>");
      out.print( c.string("AS.Browser.AdvSel")   );
      out.write("</TITLE>\n");
      // The include paths are resolved through the conduit rather than fixed. Each include passes
      // flush=true, so buffered output is flushed before the included page writes.
      JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write('\n');
      JspRuntimeLibrary.include(request, response, c.getPath("dev/XmlScripts_inc.jsp"), out, true);
      out.write("\n\n<SCRIPT language=\"JavaScript\" src=\"");
      out.print( c.getModulesUrl()   );
      out.write("/fw/javascripts/AdvSel.js\"></script>\n<script>\n\n   //--------------- define syncronization variables -------------------\n   var headerLoaded              = false;\n   var criterionLoaded           = false;\n   \n   //--------------------- define GUI constants ------------------------   \n   var ADD_GROUP                 = \"");
      // Each value is passed through c.toScript before it is placed between the double quotes the
      // surrounding text opens and closes. This applies to the many constants that follow as well.
      out.print( c.toScript(c.string("AS.Browser.AddGroup"))   );
      out.write("\";\n   var ADD_ROW                   = \"");
      out.print( c.toScript(c.string("AS.Browser.AddRow"))   );
      out.write("\";\n   var ATTRIBUTE_LIST_TITLE      = \"");
      out.print( c.toScript(c.string("AS.Browser.AttributeList.title"))   );
      out.write("\";\n   var CLEAR_CRITERION           = \"");
      out.print( c.toScript(c.string("AS.Browser.ClearCriterion"))   );
      out.write("\";\n   var DEFAULT_OPS               = \"<default>\";\n   var NPS_MODULES_URL           = \"");
      out.print( c.getModulesUrl()   );
      out.write("\";\n   var LOGIC_GROUP_TITLE         = \"");
      out.print( c.toScript(c.string("AS.Browser.LogicGroupTitle"))   );
      out.write("\";\n   var LOP_AND                   = \"");
      out.print( c.toScript(c.string("AS.Browser.Lop.and"))   );
      out.write("\";\n   var LOP_OR                    = \"");
      out.print( c.toScript(c.string("AS.Browser.Lop.or"))   );
      out.write("\";\n   var LOP_NOP                   = \"");
      out.print( c.toScript(c.string("AS.Browser.Lop.nop"))   );
      out.write("\";\n   var MINUS_BUTTON              = \"");
      out.print( c.toScript(c.string("Button.ASMinus.image"))   );
      out.write("\";\n   var OP_LIST_TITLE             = \"");
      out.print( c.toScript(c.string("AS.Browser.OpList.title"))   );
      out.write("\";\n   var PLUS_BUTTON               = \"");
      out.print( c.toScript(c.string("Button.ASPlus.image"))   );
      out.write("\";\n   var REMOVE_GROUP              = \"");
      out.print( c.toScript(c.string("AS.Browser.RemoveGroup"))   );
      out.write("\";\n   var REMOVE_ROW                = \"");
      out.print( c.toScript(c.string("AS.Browser.RemoveRow"))   );
      out.write("\";\n   var UNKNOWN_ID                = \"");
      out.print( c.toScript(c.string("AS.Browser.UnknownId"))   );
      out.write("\";\n   var VALUE_LIST_TITLE          = \"");
      out.print( c.toScript(c.string("AS.Browser.ValueList.title"))   );
      out.write("\";\n   \n   var XML_ATTRIB                = \"");
      out.print( c.toScript(c.string("AS.XML.attrib"))   );
      out.write("\";\n   var XML_AUXTYPES              = \"");
      out.print( c.toScript(c.string("AS.XML.auxTypes"))   );
      out.write("\";\n   var XML_GROUP                 = \"");
      out.print( c.toScript(c.string("AS.XML.group"))   );
      out.write("\";\n   var XML_GRPLOP                = \"");
      out.print( c.toScript(c.string("AS.XML.grpLop"))   );
      out.write("\";\n   var XML_ID                    = \"");
      out.print( c.toScript(c.string("AS.XML.id"))   );
      out.write("\";\n   var XML_OP                    = \"");
      out.print( c.toScript(c.string("AS.XML.op"))   );
      out.write("\";\n   var XML_ROW                   = \"");
      out.print( c.toScript(c.string("AS.XML.row"))   );
      out.write("\";\n   var XML_ROWLOP                = \"");
      out.print( c.toScript(c.string("AS.XML.rowLop"))   );
      out.write("\";\n   var XML_SELCRIT               = \"");
      out.print( c.toScript(c.string("AS.XML.selCrit"))   );
      out.write("\";\n   var XML_TYPES                 = \"");
      out.print( c.toScript(c.string("AS.XML.types"))   );
      out.write("\";\n   var XML_VALUE                 = \"");
      out.print( c.toScript(c.string("AS.XML.value"))   );
      out.write("\";\n   \n   //--------------------- remember input parameters ------------------\n   var typesParm                 = \"");
      // The values of the request's input parameters are embedded as script strings for the page's
      // scripts. The same Control, ControlCallBack and Types values are written again later into
      // the returnCriterion call.
      out.print( c.toScript(c.var("AS.Types"))   );
      out.write("\";\n   var auxTypesParm              = \"");
      out.print( c.toScript(c.var("AS.AuxTypes"))   );
      out.write("\";\n   var initialCriterionParm      = \"");
      out.print( c.toScript(c.var("AS.InitialCriterion"))   );
      out.write("\";\n   var controlParm               = \"");
      out.print( c.toScript(c.var("AS.Control"))   );
      out.write("\";\n   var controlCallBackParm       = \"");
      out.print( c.toScript(c.var("AS.ControlCallBack"))   );
      out.write("\";\n   var typeInfoCallBackParm      = \"");
      out.print( c.toScript(c.var("AS.TypeInfoCallBack"))   );
      out.write("\";\n   var helpFileNameParm          = \"");
      out.print( c.toScript(c.var("AS.HelpFile"))   );
      // The value-field width in pixels comes from the opener window's settings. For example,
      // asWidth 600 and vPercent 50 give (600-24-32)*50/100 = 272.
      out.write("\";\n   if (helpFileNameParm==null || helpFileNameParm.length==0)\n   {\n      helpFileNameParam= \"fw/as_ndshelp.html\";\n   }\n   \n   //--------------------- define GUI variables -----------------------\n   var criterion = null;                                       //Criterion structure of selection criterion\n    \n   var aPercent = opener.window.asAPercent;                    //width of attribute select list\n   var oPercent = opener.window.asOPercent;                    //width of operations select list\n   var vPercent = opener.window.asVPercent;                    //width of value entry well\n   var iWidth = (opener.window.asWidth-24-32)*vPercent/100;    //width in pixels of the value input fields\n   \n   // attribues, operations and allowed values\n   var m_typeIds = new Array();                                //vector of type ids\n   var m_typeDisplayNames = new Array();                       //hashtable of type display names\n   var m_auxTypeIds  = new Array();                            //vector of auxClass ids\n   var m_allAuxTypeIds = new Array();                          //vector of all auxClass names defined in directory\n");
      out.write("   var m_allAuxTypeDisplayNames = new Array();                 //hashtable of all auxClass display names <key=auxTypeId value=displayName>\n   var m_attribs = new Array();                                //vector of attributes for a given ds type (class)\n   var m_displayOps = new Array();                             //vector of localized op names for a given op id\n   var m_uniOps = new Array();                                 //vector of unary operators       \n   var m_attribOps = new Array();                              //hashtable with attribute as a key to get array of ops\n   var m_attribVals = new Array();                             //hashtable with attribute as a key to get array of known values\n   \n   //type names\n");

      // The two counters are shared by all the loops below. Each later loop resets i to 0, but the
      // first loop relies on this initial value because its for statement has no initializer.
      int i = 0;
      int j = 0;
      // The count is re-read through c.toInt on every test, and each pass emits one indexed array
      // assignment. A count of 0 leaves the browser array empty.
      for ( ; i < c.toInt("AS.Types.count"); i++){
   
      out.write("\n      m_typeIds[");
      out.print(i  );
      out.write("]=\"");
      out.print(c.toScript(c.var("AS.Types."+i+".id"))  );
      out.write("\";\n");
    }  
      out.write("\n   \n   //display names for types\n");

      // This loop uses the same count as the id loop, so display name i lines up with type id i by
      // position.
      for ( i = 0; i < c.toInt("AS.Types.count"); i++){
   
      out.write("\n      m_typeDisplayNames[");
      out.print(i  );
      out.write("]=\"");
      out.print(c.toScript(c.var("AS.Types."+i+".dname"))  );
      out.write("\";\n");
    }  
      out.write("\n   \n   //selected auxtypes ids\n");

      for ( i = 0; i < c.toInt("AS.AuxTypes.count"); i++){
   
      out.write("\n      m_auxTypeIds[");
      out.print(i  );
      out.write("]=\"");
      out.print(c.toScript(c.var("AS.AuxTypes."+i+".id"))  );
      out.write("\";\n");
    }  
      out.write("\n   \n   //all auxtype ids defined in the database\n");

      // The ids must be emitted before the display names below, because those entries are keyed in
      // the browser by m_allAuxTypeIds[i].
      for ( i = 0; i < c.toInt("AS.AllAuxTypes.count"); i++){
   
      out.write("\n      m_allAuxTypeIds[");
      out.print(i  );
      out.write("]=\"");
      out.print(c.toScript(c.var("AS.AllAuxTypes."+i+".id"))  );
      out.write("\";\n");
    }  
      out.write("\n   \n   //display name hashtable for all auxtypes\n");

      for ( i = 0; i < c.toInt("AS.AllAuxTypes.count"); i++){
   
      // The browser resolves the key at run time. For example, if id 0 is the string "x", then
      // m_allAuxTypeDisplayNames["x"] receives display name 0.
      out.write("\n      m_allAuxTypeDisplayNames[m_allAuxTypeIds[");
      out.print(i  );
      out.write("]] = \"");
      out.print(c.toScript(c.var("AS.AllAuxTypes."+i+".dname"))  );
      out.write("\";\n");
    }  
      out.write("\n   \n   //known attributes for this ds type(class)\n");

      for ( i = 0; i < c.toInt("AS.Attrib.count"); i++){
   
      out.write("\n      m_attribs[");
      out.print(i  );
      out.write("]=\"");
      out.print(c.toScript(c.var("AS.Attrib."+i))  );
      out.write("\";\n");
    }  
      out.write("\n   \n   //operation name translation hashtable\n");

      // Unlike the positional arrays, these entries are keyed by operation id, mapping each id to
      // its localized display name.
      for ( i = 0; i < c.toInt("AS.Ops.count"); i++){
   
      out.write("\n      m_displayOps[\"");
      out.print(c.toScript(c.var("AS.Ops."+i+".id"))  );
      out.write("\"]=\"");
      out.print(c.toScript(c.var("AS.Ops."+i+".dname"))  );
      out.write("\";\n");
    }  
      out.write("\n   \n   //unary operators hashtable\n");

      // Only membership matters here: each listed unary operator id is stored with the value true.
      for ( i = 0; i < c.toInt("AS.UniOps.count"); i++){
   
      out.write("\n      m_uniOps[\"");
      out.print(c.toScript(c.var("AS.UniOps."+i+".id"))  );
      out.write("\"]=true;\n");
    }  
      out.write("\n   \n   //known operations for all attributes not using the default operations\n");

      // Each attribute key gets an array literal built from a nested counted list,
      // "AS.AttribOps.i.count" entries long.
      for ( i = 0; i < c.toInt("AS.AttribOps.count"); i++){
   
      out.write("\n      m_attribOps[\"");
      out.print(c.toScript(c.var("AS.AttribOps."+i+".key"))  );
      out.write("\"] = new Array( ");

        for ( j = 0; j < c.toInt("AS.AttribOps."+i+".count"); j++){
          // A separator is written only before the second and later elements. For example, a count
          // of 2 yields new Array( "a", "b" ), and a count of 0 yields new Array(  ), an empty
          // array.
          if (j>0) {  
           
      out.write(',');
      out.write(' ');

          }
           
      out.write('"');
      out.print(c.toScript(c.var("AS.AttribOps."+i+"."+j))  );
      out.write('"');
 
      } 
      out.write(" );\n");
    }
      out.write("\n     \n   //known criterion values for attributes\n");

      // This works like the operations loop, but builds each attribute's list of known values.
      for ( i = 0; i < c.toInt("AS.AttribVals.count"); i++){
   
      out.write("\n      m_attribVals[\"");
      out.print(c.toScript(c.var("AS.AttribVals."+i+".key"))  );
      out.write("\"] = new Array( ");

        for ( j = 0; j < c.toInt("AS.AttribVals."+i+".count"); j++){
          if (j>0) {  
           
      out.write(',');
      out.write(' ');

          }
           
      out.write('"');
      out.print(c.toScript(c.var("AS.AttribVals."+i+"."+j))  );
      out.write('"');
 
      } 
      out.write(" );\n");
    }
      // The sort call appears before compare is defined. This works because script function
      // declarations are hoisted. compare orders the names character by character, ignoring case.
      out.write("\n   \n   //sort attributes\n   m_attribs.sort(compare);\n   \n   //----------------------- custom sort compare --------------------------\n   function compare(a,b)\n   {\n      if (a==b) return 0;\n      \n      var ch1, ch2;\n      for (var i=0; i<a.length; i++)\n      {\n         ch1=a.charAt(i).toLowerCase();\n         ch2=b.charAt(i).toLowerCase();\n         if (ch1<ch2) return -1;\n         else if (ch1>ch2) return 1;\n      }   \n      return -1;\n   }    \n   \n   //------------------------- return Criterion ---------------------------\n   function returnCriterion()\n   {\n      var crit = \"\";\n      if (isCriterionValid())\n      {\n         //alert(\"criterion=\\n\"+buildCriterion(true));\n         crit = buildCriterion();\n      }\n      top.opener.returnFromAS(\"");
      out.print(c.toScript(c.var("AS.Control"))  );
      out.write("\",\"");
      out.print(c.toScript(c.var("AS.ControlCallBack"))  );
      out.write("\",\"");
      out.print(c.toScript(c.var("AS.Types")  ));
      // The frameset's onLoad sets up the initial criterion and then starts advSelOnLoad. That
      // function re-arms itself every 100 ms, for at most 100 tries, until a frame sets its loaded
      // flag, and then displays the criterion. returnCriterion hands the criterion back to the
      // opener's returnFromAS and closes the window.
      out.write("\", crit);\n      top.close(); \n   }\n  \n   //--------- coordinate frame communication and initialization ----------\n   var t = null;\n   function advSelOnLoad(cnt)\n   {\n      //wait up to 10 seconds for the Results frame to load\n      if (cnt<100)\n      {\n         if (criterionLoaded==false &&\n             headerLoaded==false)\n         {\n            cnt++;\n            t = setTimeout(\"advSelOnLoad(\"+cnt+\")\",100)  \n         }\n         else\n         {\n            if (t!=null)\n            {\n               clearTimeout(t);\n            }\n            \n            //display initial criterion\n            displayCriterion();   \n         }\n      }\n   }\n   \n</script>\n</HEAD>\n<FRAMESET ROWS=\"56,*\" border=0 onResize=\"javascript:windowResize(0)\" onLoad=\"javascript:setupInitialCriterion(); advSelOnLoad(0)\">\n   <FRAME NAME=\"HdrFrame\" SRC=\"webacc?taskId=dev.Empty&merge=fw.AdvSelHeader\"\n    MARGINWIDTH=10 MARGINHEIGHT=10 SCROLLING=\"no\" NORESIZE></FRAME>\n   <FRAME NAME=\"CritFrame\" SRC=\"webacc?taskId=dev.Empty&merge=fw.AdvSelCriterion\"\n");
      out.write("    MARGINWIDTH=10 MARGINHEIGHT=10 SCROLLING=\"no\"></FRAME>\n</FRAMESET>\n</HTML>   \n");
    } catch (Throwable t) {
      // A SkipPageException ends the page quietly. Any other throwable clears whatever output is
      // still buffered and is passed to the page context's handler.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // The factory is null only if getting the default factory failed, so the context is released
      // only when one may have been obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}

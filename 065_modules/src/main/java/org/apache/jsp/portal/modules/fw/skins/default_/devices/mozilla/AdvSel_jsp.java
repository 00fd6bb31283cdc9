/*
 * Renders the frameset page of an advanced selection-criterion editor, together with the script
 * that its header and criterion frames use. For each request it gets the request's conduit and
 * loads two string tables. It then writes localized labels, XML tag names and input parameters as
 * quoted JavaScript strings, followed by arrays filled from counted conduit variables: types, aux
 * types, attributes, operators and known values. The embedded script sorts the attributes, returns
 * the built criterion to the opener window, and polls until a frame is ready before it shows the
 * criterion.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.mozilla;

import com.novell.webaccess.common.JSPConduit2;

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
 * Servlet for one page: the container calls _jspService for each request, and no per-request state
 * is kept in fields.
 */
public final class AdvSel_jsp extends HttpJspBase
    implements JspSourceDependent {

  /**
   * Static dependants vector shared by all instances of the page.
   */
  private static java.util.Vector _jspx_dependants;

  /**
   * Returns the shared static vector itself, typed as a List, rather than a copy of it.
   */
  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Order matters here: the content type is set before the page context and writer are obtained,
   * and the cache headers are set before the first include flushes the response.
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
    PageContext _jspx_page_context = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      // Arguments in order: this servlet, the request, the response, no error-page URL, a session
      // is needed, an 8192-byte buffer, and autoflush on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      // A session is created if absent, because the page context was requested with a session.
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

out.write("\n");

// One conduit per request; every later label, variable and path comes from it.
JSPConduit2 conduit = JSPConduit2.getJSPConduit(request);

// Both headers go out before the includes below flush the response; once it is committed, header
// changes would have no effect.
response.setHeader("Cache-Control", "no-cache");
response.setHeader("Expires", "-1");

// Both tables load before any conduit.string lookup, so the AS.Browser and Button keys below can
// resolve.
conduit.stringTable("DevResources");
conduit.stringTable("FwResources");

out.write("\n\n<HTML>\n<HEAD>\n<TITLE>");
out.print(conduit.string("AS.Browser.AdvSel"));
out.write("</TITLE>\n");
// The include runs with flush true, so buffered output is written and the response is committed
// before the included page runs.
JspRuntimeLibrary.include(request, response, conduit.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
out.write("\n");
JspRuntimeLibrary.include(request, response, conduit.getPath("dev/XmlScripts_inc.jsp"), out, true);
out.write("\n\n<SCRIPT language=\"JavaScript\" src=\"");
out.print( conduit.getModulesUrl() );
// The script src is built from the modules URL; for example, a modules URL of "/m" gives
// "/m/fw/javascripts/AdvSel.js".
out.write("/fw/javascripts/AdvSel.js\"></script>\n<script>\n\n   //--------------- define syncronization variables -------------------\n   var headerLoaded              = false;\n   var criterionLoaded           = false;\n   \n   //--------------------- define GUI constants ------------------------   \n   var ADD_GROUP                 = \"");
// Each value goes through toScript before it is printed between double quotes, so it can sit
// inside a JavaScript string literal.
out.print( conduit.toScript(conduit.string("AS.Browser.AddGroup")) );
out.write("\";\n   var ADD_ROW                   = \"");
out.print( conduit.toScript(conduit.string("AS.Browser.AddRow")) );
out.write("\";\n   var ATTRIBUTE_LIST_TITLE      = \"");
out.print( conduit.toScript(conduit.string("AS.Browser.AttributeList.title")) );
out.write("\";\n   var CLEAR_CRITERION           = \"");
out.print( conduit.toScript(conduit.string("AS.Browser.ClearCriterion")) );
out.write("\";\n   var DEFAULT_OPS               = \"<default>\";\n   var NPS_MODULES_URL           = \"");
out.print( conduit.getModulesUrl() );
out.write("\";\n   var LOGIC_GROUP_TITLE         = \"");
out.print( conduit.toScript(conduit.string("AS.Browser.LogicGroupTitle")) );
out.write("\";\n   var LOP_AND                   = \"");
out.print( conduit.toScript(conduit.string("AS.Browser.Lop.and")) );
out.write("\";\n   var LOP_OR                    = \"");
out.print( conduit.toScript(conduit.string("AS.Browser.Lop.or")) );
out.write("\";\n   var LOP_NOP                   = \"");
out.print( conduit.toScript(conduit.string("AS.Browser.Lop.nop")) );
out.write("\";\n   var MINUS_BUTTON              = \"");
out.print( conduit.toScript(conduit.string("Button.ASMinus.image")) );
out.write("\";\n   var OP_LIST_TITLE             = \"");
out.print( conduit.toScript(conduit.string("AS.Browser.OpList.title")) );
out.write("\";\n   var PLUS_BUTTON               = \"");
out.print( conduit.toScript(conduit.string("Button.ASPlus.image")) );
out.write("\";\n   var REMOVE_GROUP              = \"");
out.print( conduit.toScript(conduit.string("AS.Browser.RemoveGroup")) );
out.write("\";\n   var REMOVE_ROW                = \"");
out.print( conduit.toScript(conduit.string("AS.Browser.RemoveRow")) );
out.write("\";\n   var UNKNOWN_ID                = \"");
out.print( conduit.toScript(conduit.string("AS.Browser.UnknownId")) );
out.write("\";\n   var VALUE_LIST_TITLE          = \"");
out.print( conduit.toScript(conduit.string("AS.Browser.ValueList.title")) );
out.write("\";\n   \n   var XML_ATTRIB                = \"");
out.print( conduit.toScript(conduit.string("AS.XML.attrib")) );
out.write("\";\n   var XML_AUXTYPES              = \"");
out.print( conduit.toScript(conduit.string("AS.XML.auxTypes")) );
out.write("\";\n   var XML_GROUP                 = \"");
out.print( conduit.toScript(conduit.string("AS.XML.group")) );
out.write("\";\n   var XML_GRPLOP                = \"");
out.print( conduit.toScript(conduit.string("AS.XML.grpLop")) );
out.write("\";\n   var XML_ID                    = \"");
out.print( conduit.toScript(conduit.string("AS.XML.id")) );
out.write("\";\n   var XML_OP                    = \"");
out.print( conduit.toScript(conduit.string("AS.XML.op")) );
out.write("\";\n   var XML_ROW                   = \"");
out.print( conduit.toScript(conduit.string("AS.XML.row")) );
out.write("\";\n   var XML_ROWLOP                = \"");
out.print( conduit.toScript(conduit.string("AS.XML.rowLop")) );
out.write("\";\n   var XML_SELCRIT               = \"");
out.print( conduit.toScript(conduit.string("AS.XML.selCrit")) );
out.write("\";\n   var XML_TYPES                 = \"");
out.print( conduit.toScript(conduit.string("AS.XML.types")) );
out.write("\";\n   var XML_VALUE                 = \"");
out.print( conduit.toScript(conduit.string("AS.XML.value")) );
out.write("\";\n   \n   //--------------------- remember input parameters ------------------\n   var typesParm                 = \"");
// These values come from conduit.var, the request variables, and not from the string tables; the
// script keeps them as input parameters.
out.print( conduit.toScript(conduit.var("AS.Types")) );
out.write("\";\n   var auxTypesParm              = \"");
out.print( conduit.toScript(conduit.var("AS.AuxTypes")) );
out.write("\";\n   var initialCriterionParm      = \"");
out.print( conduit.toScript(conduit.var("AS.InitialCriterion")) );
out.write("\";\n   var controlParm               = \"");
out.print( conduit.toScript(conduit.var("AS.Control")) );
out.write("\";\n   var controlCallBackParm       = \"");
out.print( conduit.toScript(conduit.var("AS.ControlCallBack")) );
out.write("\";\n   var typeInfoCallBackParm      = \"");
out.print( conduit.toScript(conduit.var("AS.TypeInfoCallBack")) );
out.write("\";\n   var helpFileNameParm          = \"");
out.print( conduit.toScript(conduit.var("AS.HelpFile")) );
// Also sets a fallback help path and sizing values read from the opener window. The value field
// width removes 24 and 32 pixels from asWidth and then scales by vPercent; for example, asWidth
// 656 and vPercent 50 give (656-56)*50/100 = 300.
out.write("\";\n   if (helpFileNameParm==null || helpFileNameParm.length==0)\n   {\n      helpFileNameParam= \"fw/as_ndshelp.html\";\n   }\n   \n   //--------------------- define GUI variables -----------------------\n   var criterion = null;                                       //Criterion structure of selection criterion\n    \n   var aPercent = opener.window.asAPercent;                    //width of attribute select list\n   var oPercent = opener.window.asOPercent;                    //width of operations select list\n   var vPercent = opener.window.asVPercent;                    //width of value entry well\n   var iWidth = (opener.window.asWidth-24-32)*vPercent/100;    //width in pixels of the value input fields\n   \n   // attribues, operations and allowed values\n   var m_typeIds = new Array();                                //vector of type ids\n   var m_typeDisplayNames = new Array();                       //hashtable of type display names\n   var m_auxTypeIds  = new Array();                            //vector of auxClass ids\n   var m_allAuxTypeIds = new Array();                          //vector of all auxClass names defined in directory\n");
out.write("   var m_allAuxTypeDisplayNames = new Array();                 //hashtable of all auxClass display names <key=auxTypeId value=displayName>\n   var m_attribs = new Array();                                //vector of attributes for a given ds type (class)\n   var m_displayOps = new Array();                             //vector of localized op names for a given op id\n   var m_uniOps = new Array();                                 //vector of unary operators       \n   var m_attribOps = new Array();                              //hashtable with attribute as a key to get array of ops\n   var m_attribVals = new Array();                             //hashtable with attribute as a key to get array of known values\n   \n   //type names\n");

// i is reset by each outer loop, and j serves only the inner loops that write the operator and
// value arrays.
int i = 0;
int j = 0;

// toInt is called again on each pass, and a count of zero writes no entries, so the array stays
// empty. For i=2 the key "AS.Types.2.id" is emitted as m_typeIds[2]="...".
for ( i=0; i<conduit.toInt("AS.Types.count"); i++ )
{

out.write("\n      m_typeIds[");
out.print( i );
out.write("]=\"");
out.print( conduit.toScript(conduit.var("AS.Types."+i+".id")) );
out.write("\";\n");

}

out.write("\n   \n   //display names for types\n");

// Uses the same count as the id loop, so index i of m_typeDisplayNames pairs with index i of
// m_typeIds.
for ( i=0; i<conduit.toInt("AS.Types.count"); i++ )
{

out.write("\n      m_typeDisplayNames[");
out.print( i );
out.write("]=\"");
out.print( conduit.toScript(conduit.var("AS.Types."+i+".dname")) );
out.write("\";\n");

}

out.write("\n   \n   //selected auxtypes ids\n");

// Only the aux types chosen for this criterion, as opposed to the full list written next.
for ( i=0; i<conduit.toInt("AS.AuxTypes.count"); i++ )
{

out.write("\n      m_auxTypeIds[");
out.print( i );
out.write("]=\"");
out.print( conduit.toScript(conduit.var("AS.AuxTypes."+i+".id")) );
out.write("\";\n");

}

out.write("\n   \n   //all auxtype ids defined in the database\n");

for ( i=0; i<conduit.toInt("AS.AllAuxTypes.count"); i++ )
{

out.write("\n      m_allAuxTypeIds[");
out.print( i );
out.write("]=\"");
out.print( conduit.toScript(conduit.var("AS.AllAuxTypes."+i+".id")) );
out.write("\";\n");

}

out.write("\n   \n   //display name hashtable for all auxtypes\n");

// Each entry is keyed by the m_allAuxTypeIds element already written, so this loop must follow the
// id loop; the array acts as a map from aux type id to display name.
for ( i=0; i<conduit.toInt("AS.AllAuxTypes.count"); i++ )
{

out.write("\n      m_allAuxTypeDisplayNames[m_allAuxTypeIds[");
out.print( i );
out.write("]] = \"");
out.print( conduit.toScript(conduit.var("AS.AllAuxTypes."+i+".dname")) );
out.write("\";\n");

}

out.write("\n   \n   //known attributes for this ds type(class)\n");

// Attribute names are written in conduit order; the script sorts them afterwards.
for ( i=0; i<conduit.toInt("AS.Attrib.count"); i++ )
{

out.write("\n      m_attribs[");
out.print( i );
out.write("]=\"");
out.print( conduit.toScript(conduit.var("AS.Attrib."+i)) );
out.write("\";\n");

}

out.write("\n   \n   //operation name translation hashtable\n");

// Entries are keyed by the operator id string rather than by index, so a repeated id keeps the
// last display name written.
for ( i=0; i<conduit.toInt("AS.Ops.count"); i++ )
{

out.write("\n      m_displayOps[\"");
out.print( conduit.toScript(conduit.var("AS.Ops."+i+".id")) );
out.write("\"]=\"");
out.print( conduit.toScript(conduit.var("AS.Ops."+i+".dname")) );
out.write("\";\n");

}

out.write("\n   \n   //unary operators hashtable\n");

// Only unary ids get a true entry; any other id looks up as undefined in the script.
for ( i=0; i<conduit.toInt("AS.UniOps.count"); i++ )
{

out.write("\n      m_uniOps[\"");
out.print( conduit.toScript(conduit.var("AS.UniOps."+i+".id")) );
out.write("\"]=true;\n");

}

out.write("\n   \n   //known operations for all attributes not using the default operations\n");

// Each attribute key maps to an array literal whose length is set by its own count. For example,
// count 2 with values eq and ne writes m_attribOps["key"] = new Array( "eq", "ne" ).
for ( i=0; i<conduit.toInt("AS.AttribOps.count"); i++ )
{

out.write("\n      m_attribOps[\"");
out.print( conduit.toScript(conduit.var("AS.AttribOps."+i+".key")) );
out.write("\"] = new Array( ");

       for ( j=0; j<conduit.toInt("AS.AttribOps."+i+".count"); j++ )
       {
          // The separator comes before every element except the first, so no trailing comma is
          // written.
          if ( j>0 ) out.write(", ");
          out.write("\"");
          out.print( conduit.toScript(conduit.var("AS.AttribOps."+i+"."+j)) );
          out.write("\"");
       }
      out.write(" );\n");

}
 
out.write("\n     \n   //known criterion values for attributes\n");

// Same shape as the operator table, but it lists the known values for each attribute.
for ( i=0; i<conduit.toInt("AS.AttribVals.count"); i++ )
{

out.write("\n      m_attribVals[\"");
out.print( conduit.toScript(conduit.var("AS.AttribVals."+i+".key")) );
out.write("\"] = new Array( ");

       for ( j=0; j<conduit.toInt("AS.AttribVals."+i+".count"); j++ )
       {
          if ( j>0 ) out.write(", ");
          out.write("\"");
          out.print( conduit.toScript(conduit.var("AS.AttribVals."+i+"."+j)) );
          out.write("\"");
       }
       out.write(" );\n");

}

// The sort runs when the script loads; compare checks characters case-insensitively along the
// length of a. returnCriterion sends an empty string when the criterion is not valid, then closes
// the window. advSelOnLoad retries every 100 ms for up to 100 attempts.
out.write("\n   \n   //sort attributes\n   m_attribs.sort(compare);\n   \n   //----------------------- custom sort compare --------------------------\n   function compare(a,b)\n   {\n      if (a==b) return 0;\n      \n      var ch1, ch2;\n      for (var i=0; i<a.length; i++)\n      {\n         ch1=a.charAt(i).toLowerCase();\n         ch2=b.charAt(i).toLowerCase();\n         if (ch1<ch2) return -1;\n         else if (ch1>ch2) return 1;\n      }   \n      return -1;\n   }    \n   \n   //------------------------- return Criterion ---------------------------\n   function returnCriterion()\n   {\n      var crit = \"\";\n      if (isCriterionValid())\n      {\n         //alert(\"criterion=\\n\"+buildCriterion(true));\n         crit = buildCriterion();\n      }\n      top.opener.returnFromAS(\"");
// These three arguments are printed again from the same conduit keys as controlParm,
// controlCallBackParm and typesParm, so they match those variables.
out.print( conduit.toScript(conduit.var("AS.Control")) );
out.write("\", ");
out.write("\"");
out.print( conduit.toScript(conduit.var("AS.ControlCallBack")) );
out.write("\", ");
out.write("\"");
out.print( conduit.toScript(conduit.var("AS.Types")) );
// The onLoad handler calls setupInitialCriterion before it starts polling with a count of 0. The
// frameset gives the header frame 56 pixels and the criterion frame the rest of the height.
out.write("\", crit);\n      top.close(); \n   }\n  \n   //--------- coordinate frame communication and initialization ----------\n   var t = null;\n   function advSelOnLoad(cnt)\n   {\n      //wait up to 10 seconds for the Results frame to load\n      if (cnt<100)\n      {\n         if (criterionLoaded==false &&\n             headerLoaded==false)\n         {\n            cnt++;\n            t = setTimeout(\"advSelOnLoad(\"+cnt+\")\",100)  \n         }\n         else\n         {\n            if (t!=null)\n            {\n               clearTimeout(t);\n            }\n            \n            //display initial criterion\n            displayCriterion();   \n         }\n      }\n   }\n   \n</script>\n</HEAD>\n<FRAMESET ROWS=\"56,*\" border=0 onResize=\"javascript:windowResize(0)\" onLoad=\"javascript:setupInitialCriterion(); advSelOnLoad(0)\">\n   <FRAME NAME=\"HdrFrame\" SRC=\"webacc?taskId=dev.Empty&merge=fw.AdvSelHeader\"\n    MARGINWIDTH=10 MARGINHEIGHT=10 SCROLLING=\"no\" NORESIZE></FRAME>\n   <FRAME NAME=\"CritFrame\" SRC=\"webacc?taskId=dev.Empty&merge=fw.AdvSelCriterion\"\n");
out.write("    MARGINWIDTH=10 MARGINHEIGHT=10 SCROLLING=\"no\"></FRAME>\n</FRAMESET>\n</HTML>   \n");
    } catch (Throwable t) {
      // A SkipPageException ends the page without further handling. Any other error clears the
      // buffered partial output, when there is a buffer, and hands the error to the page context.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on every path, so the page context goes back to the factory even when an error was
      // thrown.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}

/*
 * Writes a JavaScript script for a server-connection panel, filling in values read from a
 * JSPConduit that is looked up once per request. The script first defines default server DN and
 * address strings and an array of per-credential flags built by a conduit-driven loop. It then
 * defines an initializer that fills empty fields, picks a connection mode and updates the banner
 * and navigation frames, an empty help function, and a validator for button clicks. The validator
 * reads the flag array by the cache list's selected index, and compares typed names against the
 * default address variable written at the top.
 */
package org.apache.jsp;

import com.novell.webaccess.common.JSPConduit;

import java.io.IOException;
import java.util.List;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.runtime.HttpJspBase;

public class DSM_EMBoxServer_js_jsp extends HttpJspBase {

  public List getIncludes() {
    return _jspx_includes;
  }


  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;
    JspWriter _jspx_out = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      // Arguments after the response are: no error page URL, the page needs a session, an
      // 8192-character buffer, and auto-flush on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
                    null, true, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      JSPConduit	jc;

      out.write("\r\n");

	// Every later var, def, string and set call reads or writes this per-request conduit, so it
	// must be fetched before any of them.
	jc								   = JSPConduit.getJSPConduit( request );

      out.write("\r\nvar\tsServerDN_Default  = \"");
      // Both defaults pass through toScript because they are placed inside double-quoted
      // JavaScript string literals.
      out.print( JSPConduit.toScript( jc.var( "DefaultServerDN" )  ) );
      out.write("\";\r\nvar\tsServerIPA_Default = \"");
      out.print( JSPConduit.toScript( jc.var( "DefaultServerIPA" ) ) );
      out.write("\";\r\n\r\n");
      out.write("\r\nvar aCachedServerKnownToIManager = new Array();\r\n\t");

	// Emit one KnownToIManager flag per cached credential
	jc.set( "ci", "0" );
	// The loop compares the conduit variable "ci" with the credential count; for a count of "2" it
	// writes entries 0 and 1.
	while (jc.lt( jc.var( "ci" ), jc.var( "eMBox.Credential.Count" ) ))
	{
		// Builds the flag's variable name, e.g. "eMBox.Credential.0.KnownToIManager" when ci is
		// "0".
		jc.set(       "cn", jc.plus( jc.plus( "eMBox.Credential.", jc.var( "ci" ) ), ".KnownToIManager" ) );
		// Two lookups: the inner one gets the name held in "cn", and the outer one gets the value
		// stored under that name.
		jc.set(       "cv", jc.var(  jc.var( "cn" ) ) );

      out.write("\r\n\t\taCachedServerKnownToIManager[");
      out.print( jc.var( "ci" ) );
      // The emitted expression compares strings, so the script flag is true only when the stored
      // value is exactly "true".
      out.write("] = (\"true\" == \"");
      out.print( JSPConduit.toScript( jc.var( "cv" ) ) );
      out.write("\");\r\n\t\t");
 // Advancing "ci" here is what ends the loop; each pass writes one array entry.
 jc.inc( "ci" ); }

      out.write("\r\nfunction handleServerSearch(\r\n\toWidget,\t");
      out.write("\r\n\tsServer)\t");
      out.write("\r\n{\r\n\t");
      out.write("\r\n\twith (getMainDSMergeForm())\r\n\t{\r\n\t\t");
      out.write("\r\n\t\tcheckRB( \"ConnectionMode\", \"serverFromDS\" );\r\n\r\n\t\t");
      out.write("\r\n\t\tServerFromDS.value = sServer;\r\n\t\tServerFromDS.select();\r\n\t\tServerFromDS.focus();\r\n\t} ");
      out.write("\r\n} ");
      out.write("\r\nfunction setFocusAndInitializeForm()\r\n{\r\n\t");
      out.write("\r\n\twith (getMainDSMergeForm())\r\n\t{\r\n\t\tvar\taCaptionData;\r\n\t\tvar\toNavData;\r\n\t\tvar\tsServer;\r\n\r\n\r\n\t\t");
      out.write("\r\n\t\tinitializePanel_Common();\r\n\r\n\t\t");
      // The script sets this flag to true on load; validateForm_PerPanel later overwrites it from
      // the chosen mode.
      out.write("\r\n\t\tparent.window.bDSMerge_iManagerAuthenticated = true;\r\n\r\n\r\n\t\t");
      out.write("\r\n\t\tsServer = ServerFromDS.value;\r\n\t\tif (!(hasString( sServer )))\r\n\t\t{\r\n\t\t\t");
      out.write("\r\n\t\t\tServerFromDS.value = sServerDN_Default;\r\n\t\t} ");
      out.write("\r\n\t\tsServer = ServerFromName.value;\r\n\t\tif (!(hasString( sServer )))\r\n\t\t{\r\n\t\t\t");
      out.write("\r\n\t\t\tServerFromName.value = sServerIPA_Default;\r\n\t\t} ");
      out.write("\r\n\t\tServerFromCache.selectedIndex =\r\n\t\t\t");

			// The cache list starts on the stored default credential index if one is defined,
			// otherwise on its last option.
			if (jc.def( "eMBox.Credential.Default" ))
			{

      out.write("\r\n\t\t\t\t  ");
      out.print( jc.var( "eMBox.Credential.Default" ) );
      out.write(";\r\n\t\t\t");
 }
			else
			{

      out.write("(ServerFromCache.options.length - 1);\r\n\t\t\t");
 }


			// Giving an undefined count the value "0" lets the string comparison below treat a
			// missing count as no cached credentials.
			if (!jc.def( "eMBox.Credential.Count" ))
			{
				jc.set( "eMBox.Credential.Count", "0" );
			}

			// With no cached credentials, the DS mode is chosen if the DS field has text,
			// otherwise the name mode. The initializer has already put the default DN into an
			// empty DS field, so a non-empty default leads to DS mode.
			if ("0".equals( jc.var( "eMBox.Credential.Count" ) ))
			{

      out.write("\r\n\t\t\tif (hasString( ServerFromDS.value ))\r\n\t\t\t{\r\n\t\t\t\tcheckRB( \"ConnectionMode\", \"serverFromDS\" );\r\n\t\t\t    ServerFromDS.select();\r\n\t\t\t\tServerFromDS.focus();\r\n\t\t\t} ");
      out.write("\r\n\r\n\t\t\telse\r\n\t\t\t{\r\n\t\t\t\tcheckRB( \"ConnectionMode\", \"serverFromName\" );\r\n\t\t\t\tServerFromName.select();\r\n\t\t\t\tServerFromName.focus();\r\n\t\t\t} ");
 }
			else
			{

      out.write("\r\n\t\t\tcheckRB( \"ConnectionMode\", \"serverFromCache\" );\r\n\t\t\tServerFromCache.focus();\r\n\t\t");
 }

      out.write("\r\n\t\taCaptionData = new Array();\r\n\t\taCaptionData[\"DSMerge_Banner_Text\"] =\r\n\t\t\t");
 // The banner title comes from the first mode flag that is defined, checked in the order
 // RenameTree, Merge, Graft. If none is defined, the unknown-mode error text is used.
 if (jc.def( "DSMerge.RenameTree" )) {

      out.write(" \"");
      out.print( jc.string( "DSMerge.RenameTree.Title" ) );
      out.write("\";\r\n\t\t\t");
 } else if (jc.def( "DSMerge.Merge" ))  {

      out.write("\"");
      out.print( jc.string( "DSMerge.MergeTrees.Title" ) );
      out.write("\";\r\n\t\t\t");
 } else if (jc.def( "DSMerge.Graft" ))  {

      out.write("\"");
      out.print( jc.string( "DSMerge.GraftTrees.Title" ) );
      out.write("\";\r\n\t\t\t");
 } else {

      out.write("                     \"");
      out.print( jc.string( "DSMerge.InternalError.UnknownDSMergeMode" ) );
      out.write("\";\r\n\t\t\t");
 }

      out.write("\r\n\t\taCaptionData[\"DSMerge_Header_Size\"]     = 1;\r\n\t\taCaptionData[\"DSMerge_Header_Big_0\"]    = true;\r\n\t\taCaptionData[\"DSMerge_Header_Bold_0\"]   = true;\r\n\t\taCaptionData[\"DSMerge_Header_Icon_0\"]   = \"");
      out.print( jc.getModulesUrl() );
      out.write("/DSMerge/images/DSM_SnapinIcon.gif\";\r\n\t\taCaptionData[\"DSMerge_Header_Item_0\"]   =\r\n\t\t\t");
 // This chain uses the same order as the title chain, so the header item always matches the banner
 // title.
 if (jc.def( "DSMerge.RenameTree" )) {

      out.write(" \"");
      out.print( jc.string( "DSMerge.RenameTree.Item" ) );
      out.write("\";\r\n\t\t\t");
 } else if (jc.def( "DSMerge.Merge" ))  {

      out.write("\"");
      out.print( jc.string( "DSMerge.MergeTrees.Item" ) );
      out.write("\";\r\n\t\t\t");
 } else if (jc.def( "DSMerge.Graft" ))  {

      out.write("\"");
      out.print( jc.string( "DSMerge.GraftTrees.Item" ) );
      out.write("\";\r\n\t\t\t");
 } else {

      out.write("                     \"");
      out.print( jc.string( "DSMerge.InternalError.UnknownDSMergeMode" ) );
      out.write("\";\r\n\t\t\t");
 }

      out.write("\r\n\t\tparent.window.DSMerge_BannerFrame.updateCaption( aCaptionData );\r\n\r\n\t\t");
      // Finish stays disabled on this panel; the validator also rejects a Finish click.
      out.write("\r\n\t\toNavData               = new Object();\r\n\t\toNavData.disableFinish = true;\r\n\t\tparent.window.DSMerge_NavigationFrame.updateNavigation( oNavData );\r\n\t} ");
      out.write("\r\n} ");
      out.write("\r\nfunction showHelp()\r\n{\r\n\t");
      out.write("\r\n} ");
      out.write("\r\nfunction validateForm_PerPanel()\r\n{\r\n\t");
      out.write("\r\n\twith (getMainDSMergeForm())\r\n\t{\r\n\t\tvar\tbIMS;\r\n\t\tvar\tiSI;\r\n\t\tvar\tsPB;\r\n\t\tvar\tsPort;\r\n\t\tvar\tsRB;\r\n\t\tvar\tsServer;\r\n\r\n\r\n\t\t");
      // Back and Close pass with no checks, Finish is refused, and any button other than Next
      // shows an internal-error alert.
      out.write("\r\n\t\tsPB = getPBClicked();\r\n\t\tif ((\"DSMergePB_Back\"  == sPB) ||\r\n\t\t\t(\"DSMergePB_Close\" == sPB))\r\n\t\t{\r\n\t\t\t");
      out.write("\r\n\t\t\treturn( true );\r\n\t\t} ");
      out.write("\r\n\t\tif (\"DSMergePB_Finish\" == sPB)\r\n\t\t{\r\n\t\t\treturn( false );\r\n\t\t} ");
      out.write("\r\n\t\tif (\"DSMergePB_Next\" != sPB)\r\n\t\t{\r\n\t\t\talert( \"");
      out.print( jc.string( "DSMerge.InternalError.UnknownPB" ) );
      out.write("\" );\r\n\t\t\treturn( false );\r\n\t\t} ");
      out.write("\r\n\t\tsRB = getRBSelected( \"ConnectionMode\" );\r\n\t\tif (\"serverFromDS\" == sRB)\r\n\t\t{\r\n\t\t\t");
      out.write("\r\n\t\t\tsServer = ServerFromDS.value;\r\n\t\t\tif (!(hasString( sServer )))\r\n\t\t\t{\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\talert( \"");
      out.print( jc.string( "DSMerge.Error.NoServerDN" ) );
      out.write("\" );\r\n\t\t\t\tServerFromDS.focus();\r\n\t\t\t\treturn( false );\r\n\t\t\t} ");
      // This chained assignment sets both the window flag and the hidden field to true.
      out.write("\r\n\t\t\tparent.window.bDSMerge_iManagerAuthenticated =\r\n\t\t\tDSMerge_Hidden_iManagerServer.value          = true;\r\n\r\n\r\n\t\t\t");
      out.write("\r\n\t\t\treturn( true );\r\n\t\t} ");
      out.write("\r\n\t\tif (\"serverFromCache\" == sRB)\r\n\t\t{\r\n\t\t\t");
      // The selected index is saved in a hidden field and also used to read the flag array. This
      // works only if the cache list's options follow the same order as the credential indices.
      out.write("\r\n\t\t\tiSI                                        = ServerFromCache.selectedIndex;\r\n\t\t\tDSMerge_Hidden_CachedCredentialIndex.value = iSI;\r\n\r\n\t\t\t");
      out.write("\r\n\t\t\tbIMS                                         =  aCachedServerKnownToIManager[iSI];\r\n\t\t\tparent.window.bDSMerge_iManagerAuthenticated =  bIMS;\r\n\t\t\tDSMerge_Hidden_iManagerServer.value          = (bIMS ? \"true\" : \"false\");\r\n\r\n\t\t\t");
      out.write("\r\n\t\t\treturn( true );\r\n\t\t} ");
      out.write("\r\n\t\tif (\"serverFromName\" != sRB)\r\n\t\t{\r\n\t\t\t");
      out.write("\r\n\t\t\talert( \"");
      out.print( jc.string( "DSMerge.InternalError.UnknownRB" ) );
      out.write("\" );\r\n\t\t\treturn( false );\r\n\t\t} ");
      // An empty port becomes "443", and that value is written back to the Port field before the
      // validator returns.
      out.write("\r\n\t\tsPort = Port.value;\r\n\t\tif (!(hasString( sPort )))\r\n\t\t{\r\n\t\t\t");
      out.write("\r\n\t\t\tsPort = \"443\";\r\n\t\t} ");
      out.write("\r\n\t\tsServer = ServerFromName.value;\r\n\t\tif (!(hasString( sServer )))\r\n\t\t{\r\n\t\t\t");
      out.write("\r\n\t\t\talert( \"");
      out.print( jc.string( "DSMerge.Error.NoServerName" ) );
      out.write("\" );\r\n\t\t\tServerFromName.focus();\r\n\t\t\treturn( false );\r\n\t\t} ");
      // A typed server counts as known when it matches the default address, ignoring case.
      // Otherwise it is compared with element 2 of the array parseLogin returns for the user's
      // name and full name.
      out.write("\r\n\t\tbIMS =\r\n\t\t\t(String( sServer            ).toLowerCase() ==\r\n\t\t\t String( sServerIPA_Default ).toLowerCase());\r\n\r\n\t\tif (!bIMS)\r\n\t\t{\r\n\t\t\tvar ap;\r\n\r\n\r\n\t\t\tap   = parseLogin( \"");
      out.print( JSPConduit.toScript( jc.var( "User.name" ) ) );
      out.write("\", \"");
      out.print( JSPConduit.toScript( jc.var( "User.fullName" ) ) );
      out.write("\" );\r\n\t\t\tbIMS =\r\n\t\t\t\t(String( sServer ).toLowerCase() ==\r\n\t\t\t\t String( ap[2]   ).toLowerCase());\r\n\t\t} ");
      out.write("\r\n\r\n\t\tparent.window.bDSMerge_iManagerAuthenticated =  bIMS;\r\n\t\tDSMerge_Hidden_iManagerServer.value          = (bIMS ? \"true\" : \"false\");\r\n\r\n\r\n\t\t");
      out.write("\r\n\t\tPort.value = sPort;\r\n\r\n\r\n\t\t");
      out.write("\r\n\t\treturn( true );\r\n\t} ");
      out.write("\r\n} ");
      out.write("\r\n");
    } catch (Throwable t) {
      // If the page fails, any buffered output is dropped before the page context handles the
      // exception, so the client does not receive a partial script.
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // The page context is released in every case, including after an exception.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

  private static Vector _jspx_includes;
}

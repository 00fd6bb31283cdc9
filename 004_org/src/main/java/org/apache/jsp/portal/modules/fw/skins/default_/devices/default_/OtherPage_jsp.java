/*
 * Renders an HTML page that splits an object's attributes into two lists, those with values and
 * those without, and lets the user add, edit or delete one through a popup window. _jspInit builds
 * one tag handler pool per custom tag used, the private _jspx_meth helpers borrow handlers from
 * those pools while the page is written, and _jspDestroy releases them. _jspService takes a
 * JSPConduit from the request, loads its string tables, runs the tags in order, then builds hidden
 * inputs and two select lists from the request attributes "Attribute.*" and "UnvaluedAttribute.*",
 * filtered by per-attribute rights read from conduit variables. Browser script copies the chosen
 * attribute into a second hidden form and posts it into a named window. If a helper reports that
 * the page should be skipped, the rest of the response is not written.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.admin.ns.NSObject;
import com.novell.emframe.tags.iManIncludeTag;
import com.novell.emframe.tags.iManOSScriptsTag;
import com.novell.emframe.tags.iManStringtableTag;
import com.novell.emframe.tags.iManeMFrameScriptsTag;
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
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.taglibs.standard.tag.el.xml.ParseTag;

public final class OtherPage_jsp extends HttpJspBase implements JspSourceDependent {

  /**
   * Tag library descriptor paths returned by getDependants, so the container knows which files
   * this page depends on; filled once when the class loads.
   */
  private static java.util.Vector _jspx_dependants;

  static {
    _jspx_dependants = new java.util.Vector(3);
    _jspx_dependants.add("/WEB-INF/iman.tld");
    _jspx_dependants.add("/WEB-INF/c.tld");
    _jspx_dependants.add("/WEB-INF/x.tld");
  }

  /**
   * Each pool hands out reusable handlers for one tag with one set of attributes; the pools are
   * created in _jspInit and released in _jspDestroy, and the helpers below must only run between
   * those two calls.
   */
  private TagHandlerPool _jspx_tagPool_iman_stringtable_bundle_nobody;
  private TagHandlerPool _jspx_tagPool_iman_eMFrameScripts_nobody;
  private TagHandlerPool _jspx_tagPool_iman_osScripts_nobody;
  private TagHandlerPool _jspx_tagPool_iman_include_page_nobody;
  private TagHandlerPool _jspx_tagPool_x_parse_xml_var_scope_nobody;

  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  public void _jspInit() {
    // All five pools are built from the same servlet config, so the container's pooling settings
    // apply equally to every tag on the page.
    _jspx_tagPool_iman_stringtable_bundle_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_eMFrameScripts_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_osScripts_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_include_page_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_x_parse_xml_var_scope_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  public void _jspDestroy() {
    // Releases the handlers held by each pool; the helpers must not be called after this, since
    // they draw on these same pools.
    _jspx_tagPool_iman_stringtable_bundle_nobody.release();
    _jspx_tagPool_iman_eMFrameScripts_nobody.release();
    _jspx_tagPool_iman_osScripts_nobody.release();
    _jspx_tagPool_iman_include_page_nobody.release();
    _jspx_tagPool_x_parse_xml_var_scope_nobody.release();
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
      response.setContentType("text/html");
      // Arguments are: no error page, a session is joined or created, an 8192-byte buffer and
      // autoflush on. Output past that size is flushed to the client, and only what is still
      // buffered can be cleared by the error handler below.
      pageContext = _jspxFactory.getPageContext(this, request, response,
    			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\n\n\n\n\n");

// Any Exception raised in this block is printed to standard error and the rest of the page is
// skipped, while output already written stays; Errors and other Throwables reach the outer catch
// instead.
try
{

	/////////////////////////////////////////////////////////////////
	// Setup our JSPConduit
	JSPConduit c = JSPConduit.getJSPConduit( request );
	NSObject nsobj = (NSObject)request.getAttribute("NSOBJECT");

	//Setup our string tables
	c.stringTable( "DevResources" );
	c.stringTable( "BaseResources" );
	c.stringTable( "FwResources" );
	/////////////////////////////////////////////////////////////////

      out.write("\n\n");
      // Each helper returns true only when its tag's doEndTag asks to skip the page; the method
      // then returns at once, and the outer finally still releases the page context.
      if (_jspx_meth_iman_stringtable_0(_jspx_page_context))
        return;
      out.write("\n");
      if (_jspx_meth_iman_eMFrameScripts_0(_jspx_page_context))
        return;
      out.write("\n");
      if (_jspx_meth_iman_osScripts_0(_jspx_page_context))
        return;
      out.write("\n");
      if (_jspx_meth_iman_include_0(_jspx_page_context))
        return;
      out.write("\n\n");
      // Parses the value of ${edas} and stores the result in the request attribute "edasXml",
      // where later includes in the same request can read it.
      if (_jspx_meth_x_parse_0(_jspx_page_context))
        return;
      out.write("\n\n<html>\n\t<head>\n\t\t<title>");
      out.print( c.string( "OtherPageName" ) );
      out.write("</title>\n\t\t<LINK rel='stylesheet' href='");
      out.print( c.getModulesUrl() + "/dev/css/hf_style.css" );
      out.write("'>\n\t\t");

			// The extra stylesheet link is written only when the session's "DeviceType" attribute
			// equals "default".
			if( session.getAttribute("DeviceType").equals("default") ){ 
		
      out.write("\n\t\t\t<LINK\n\t\t\t\trel='stylesheet'\n\t\t\t\thref='");
      out.print( c.getModulesUrl() );
      out.write("/dev/css/hf_style.css'\n\t\t\t>\n\t\t");

			}
		
      out.write("\n\n\t\t");
      // These includes pass flush=true, so the buffer is sent to the client before each one runs,
      // and after this point the outer handler can no longer clear that earlier output.
      JspRuntimeLibrary.include(request, response, c.getPath( "fw/UiHandlerTools.jsp" ), out, true);
      out.write("\n\t\t");
      JspRuntimeLibrary.include(request, response, c.getPath( "dev/OctetStringTextBoxScripts_inc.jsp" ), out, true);
      out.write("\n\t\t");
      JspRuntimeLibrary.include(request, response, c.getPath( "dev/MVStringEditorScripts_inc.jsp" ), out, true);
      // On browsers whose appVersion contains "MSIE", detectBrowser attaches double-click handlers
      // to the two select elements; elsewhere it attaches them to each option in them.
      // setOtherPageElementValue sets the first element of the OtherPagePostData form whose name
      // matches, and does nothing for a null or empty name or a name with no match.
      out.write("\n\n\t\t<SCRIPT>\n\n            function detectBrowser(){\n                var appVer = navigator.appVersion;\n                var iePos = appVer.indexOf('MSIE');\n                if (iePos != -1){\n                    document.form.valuedAttributes.attachEvent('ondblclick',editSelected);\n                    document.form.unvaluedAttributes.attachEvent('ondblclick',addSelected);\n                }\n                else{\n                    for (var i=0; i<document.form.valuedAttributes.length; i++) {\n                        document.form.valuedAttributes[i].addEventListener(\"dblclick\",editSelected, false);\n                    }\n                    for (var i=0; i<document.form.unvaluedAttributes.length; i++) {\n                        document.form.unvaluedAttributes[i].addEventListener(\"dblclick\",addSelected, false);\n                    }\n                }\n            }\n\n\t\t\tfunction isPageValid()\n\t\t\t{\n\t\t\t\treturn notifyAllOfExit();\n\t\t\t}\n\n\t\t\t//set the named element in footer post data form to the specified value\n\t\t\tfunction setOtherPageElementValue(elementName, elementValue)\n");
      // AttributeEdit fills the post-data form, opens a window named action plus safe name, then
      // submits the form into it. For example action 'edit' with safe name 'Foo' targets a window
      // named 'editFoo', so a second edit of the same attribute reuses that window.
      out.write("\t\t\t{\n\t\t\t   if (elementName!=null && elementName.length>0)\n\t\t\t   {\n\t\t\t      for (var j=0; j < document.OtherPagePostData.elements.length; j++)\n\t\t\t      {\n\t\t\t         if (document.OtherPagePostData.elements[j].name == elementName)\n\t\t\t         {\n\t\t\t            document.OtherPagePostData.elements[j].value = elementValue;\n\t\t\t            return;\n\t\t\t         }\n\t\t\t      }\n\t\t\t   }\n\t\t\t}\n\n\t\t\tfunction AttributeEdit(attrName,safeAttrName,controlString,action,attrValue)\n\t\t\t{\n\t\t\t\tsetOtherPageElementValue( \"controlString\",\tcontrolString );\n\t\t\t\tsetOtherPageElementValue( \"attrName\",\t\tattrName );\n\t\t\t\tsetOtherPageElementValue( \"safeAttrName\",\tsafeAttrName );\n\t\t\t\tsetOtherPageElementValue( \"action\",\t\t\taction );\n\t\t\t\tsetOtherPageElementValue( \"attrValue\",\t\tattrValue );\n\t\t\t\tsetOtherPageElementValue( \"eDir$target\",\t\"");
      // The value is escaped with toScript because it is written inside a double-quoted script
      // string literal.
      out.print( JSPConduit.toScript( c.var( "eDir$target" ) ) );
      // addSelected takes the safe name from the option value and the display name from its text,
      // and calls AttributeEdit with action 'add' and an empty value; with nothing selected it
      // alerts instead.
      out.write("\" );\n\n\t\t\t\t// set up webaccess values\n\t\t\t\tsetOtherPageElementValue( \"taskId\",\t\t\t\"fw.OtherPageEditor\");\n\t\t\t\tsetOtherPageElementValue( \"merge\",\t\t\t\"temp.otherPage\" + safeAttrName );\n\t\t\t\tsetOtherPageElementValue( \"error\",\t\t\t\"dev.GenErr\");\n\n\t\t\t\tvar url \t= \"/nps/Empty.html\";\n\t\t\t\tvar target  = \"\" + action + safeAttrName;\n\t\t\t\tvar winOpts = \"toolbar=no,location=no,directories=no,menubar=no,scrollbars=yes,resizable=yes,width=600,height=300\";\n\t\t\t\tvar w \t\t= window.open( url, target, winOpts );\n\n\t\t\t\t// submit\n\t\t\t\tdocument.OtherPagePostData.target = target;\n\t\t\t\tdocument.OtherPagePostData.submit();\n\t\t\t}\n\n\t\t  \tfunction addSelected(event)\n\t\t  \t{\n\t\t\t\tif ( document.form.unvaluedAttributes.selectedIndex != -1 )\n\t\t\t\t{\n\t\t\t\t\tvar index\t\t = document.form.unvaluedAttributes.selectedIndex\n\t\t\t\t\tvar safeAttrName = document.form.unvaluedAttributes.options[ index ].value;\n\t\t\t\t\tvar attrName     = document.form.unvaluedAttributes.options[ index ].text;\n\n\t\t\t\t\tAttributeEdit(\n\t\t\t\t\t\tattrName,\n\t\t\t\t\t\tsafeAttrName,\n\t\t\t\t\t\t'eDir$target$' + safeAttrName,\n");
      out.write("\t\t\t\t\t\t'add',\n\t\t\t\t\t\t'' );\n\t\t\t\t}\n\t\t\t\telse\n\t\t\t\t{\n\t\t\t\t\talert( \"");
      out.print( JSPConduit.toScript(c.string( "OtherPage.AddNeedsSelection" ) ));
      // The value is looked up in order: 'eDir$target$'+name, which is empty for writable
      // attributes; then '_eDir$target$'+name, which holds a writable attribute's current value;
      // then '_'+name, the only field written for other attributes. For a writable attribute Foo
      // with value x, the first field is empty, so the second yields x.
      out.write("\" );\n\t\t\t\t}\n\t\t  \t}\n\n\t\t  \tfunction editSelected(event)\n\t\t  \t{\n\t\t\t\tif ( document.form.valuedAttributes.selectedIndex != -1 )\n\t\t\t\t{\n\t\t\t\t\ttry\n\t\t\t\t\t{\n\t\t\t\t\t\tvar index\t\t = document.form.valuedAttributes.selectedIndex\n\t\t\t\t\t\tvar safeAttrName = document.form.valuedAttributes.options[ index ].value;\n\t\t\t\t\t\tvar attrName     = document.form.valuedAttributes.options[ index ].text;\n\t\t\t\t\t\tvar attrValue\t = document.form.elements[ 'eDir$target$' + safeAttrName ];\n\n\t\t\t\t\t\tif ( attrValue == null || attrValue == \"unknown\" || attrValue == \"undefined\" || attrValue.value == \"\" )\n\t\t\t\t\t\t{\n\t\t\t\t\t\t\tattrValue\t = document.form.elements[ '_eDir$target$' + safeAttrName ];\n\n\t\t\t\t\t\t\tif ( attrValue == null || attrValue == \"unknown\" || attrValue == \"undefined\" )\n\t\t\t\t\t\t\t{\n\t\t\t\t\t\t\t\tattrValue = document.form.elements[ '_' + safeAttrName ];\n\t\t\t\t\t\t\t}\n\t\t\t\t\t\t}\n\n\t\t\t\t\t\tAttributeEdit(\n\t\t\t\t\t\t\tattrName,\n\t\t\t\t\t\t\tsafeAttrName,\n\t\t\t\t\t\t\t'eDir$target$' + safeAttrName,\n\t\t\t\t\t\t\t'edit',\n\t\t\t\t\t\t\tattrValue.value );\n\t\t\t\t\t}\n\t\t\t\t\tcatch( e )\n\t\t\t\t\t{\n\t\t\t\t\t\talert( e.description );\n\t\t\t\t\t}\n");
      out.write("\t\t\t\t}\n\t\t\t\telse\n\t\t\t\t{\n\t\t\t\t\talert( \"");
      out.print( JSPConduit.toScript(c.string( "OtherPage.EditNeedsSelection" ) ));
      // deleteSelected checks only the first two fields; an attribute whose rights are neither
      // "RW" nor "NONE" has only the '_'+name field, so it reaches the CantDeleteReadOnly alert
      // and AttributeEdit is not called.
      out.write("\" );\n\t\t\t\t}\n\t\t  \t}\n\n\t\t  \tfunction deleteSelected()\n\t\t  \t{\n\t\t\t\tif ( document.form.valuedAttributes.selectedIndex != -1 )\n\t\t\t\t{\n\t\t\t\t\tvar index\t\t = document.form.valuedAttributes.selectedIndex\n\t\t\t\t\tvar safeAttrName = document.form.valuedAttributes.options[ index ].value;\n\t\t\t\t\tvar attrName     = document.form.valuedAttributes.options[ index ].text;\n\t\t\t\t\tvar attrValue\t = document.form.elements[ 'eDir$target$' + safeAttrName ];\n\n\t\t\t\t\tif ( attrValue == null || attrValue == \"unknown\" || attrValue == \"undefined\" || attrValue.value == \"\" )\n\t\t\t\t\t{\n\t\t\t\t\t\tattrValue\t = document.form.elements[ '_eDir$target$' + safeAttrName ];\n\n\t\t\t\t\t\tif ( attrValue == null || attrValue == \"unknown\" || attrValue == \"undefined\" )\n\t\t\t\t\t\t{\n\t\t\t\t\t\t\talert( \"");
      out.print( JSPConduit.toScript(c.string( "OtherPage.CantDeleteReadOnly" ) ));
      out.write("\" );\n\t\t\t\t\t\t\treturn;\n\t\t\t\t\t\t}\n\t\t\t\t\t}\n\n\t\t\t\t\tAttributeEdit(\n\t\t\t\t\t\tattrName,\n\t\t\t\t\t\tsafeAttrName,\n\t\t\t\t\t\t'eDir$target$' + safeAttrName,\n\t\t\t\t\t\t'delete',\n\t\t\t\t\t\tattrValue.value );\n\t\t\t\t}\n\t\t\t\telse\n\t\t\t\t{\n\t\t\t\t\talert( \"");
      out.print( JSPConduit.toScript(c.string( "OtherPage.DeleteNeedsSelection" ) ));
      // insertIntoList keeps the list in case-insensitive order by text. Inserting "Banana" into
      // [apple, cherry]: the loop stops at i=1, a blank option is appended at index 2, cherry
      // shifts into it, and the new option goes to index 1, giving [apple, Banana, cherry].
      // Outside MSIE, the double-click handler is bound here on the option inserted at index i.
      out.write("\" );\n\t\t\t\t}\n\t\t  \t}\n\n\t\t\tfunction insertIntoList( list, text, value )\n\t\t\t{\n                var iePos = navigator.appVersion.indexOf('MSIE');\n\t\t\t\tfor ( i = 0; i < list.options.length; i++ )\n\t\t\t\t{\n\t\t\t\t\tif ( text.toLowerCase() < list.options[i].text.toLowerCase() )\n\t\t\t\t\t{\n\t\t\t\t\t\tlist.options[ list.options.length ] = new Option( \"\", \"\", false, false );\n\n\t\t\t\t\t\tfor ( j = list.options.length - 1; j > i; j-- )\n\t\t\t\t\t\t{\n\t\t\t\t\t\t\tlist.options[ j ].text  = list.options[ j - 1 ].text;\n\t\t\t\t\t\t\tlist.options[ j ].value = list.options[ j - 1 ].value;\n\t\t\t\t\t\t}\n\n\t\t\t\t\t\tlist.options[ i ] = new Option( text, value, false, false );\n                        if (iePos == -1)\n                            if(list.name==\"unvaluedAttributes\")\n                                list.options[i].addEventListener(\"dblclick\",addSelected, false);\n                            else if(list.name==\"valuedAttributes\")\n                                list.options[i].addEventListener(\"dblclick\",editSelected, false);\n\n\t\t\t\t\t\treturn;\n\t\t\t\t\t}\n\t\t\t\t}\n\n\t\t\t\t// If we get here, the new option belongs at the end of the list\n");
      // Each move function inserts into the target list first, then removes the first option in
      // the source list with the same value; assigning null to an option removes it from the
      // select.
      out.write("\t\t\t\tlist.options[ list.options.length ] = new Option( text, value, false, false );\n\t\t\t}\n\n\t\t\tfunction moveAttributeToValuedList( strAttrName, strSafeAttrName )\n\t\t\t{\n\t\t\t\twith ( document.form )\n\t\t\t\t{\n\t\t\t\t\tinsertIntoList( valuedAttributes, strAttrName, strSafeAttrName );\n\n\t\t\t\t\tfor ( i = 0; i < unvaluedAttributes.length; i++ )\n\t\t\t\t\t{\n\t\t\t\t\t\tif ( unvaluedAttributes.options[ i ].value == strSafeAttrName )\n\t\t\t\t\t\t{\n\t\t\t\t\t\t\tunvaluedAttributes.options[ i ] = null;\n\t\t\t\t\t\t\treturn;\n\t\t\t\t\t\t}\n\t\t\t\t\t}\n\t\t\t\t}\n\t\t\t}\n\n\t\t\tfunction moveAttributeToUnvaluedList( strAttrName, strSafeAttrName )\n\t\t\t{\n\t\t\t\twith ( document.form )\n\t\t\t\t{\n\t\t\t\t\tinsertIntoList( unvaluedAttributes, strAttrName, strSafeAttrName );\n\n\t\t\t\t\tfor ( i = 0; i < valuedAttributes.length; i++ )\n\t\t\t\t\t{\n\t\t\t\t\t\tif ( valuedAttributes.options[ i ].value == strSafeAttrName )\n\t\t\t\t\t\t{\n\t\t\t\t\t\t\tvaluedAttributes.options[ i ] = null;\n\t\t\t\t\t\t\treturn;\n\t\t\t\t\t\t}\n\t\t\t\t\t}\n\t\t\t\t}\n\t\t\t}\n\n\t\t</SCRIPT>\n\t</head>\n\n\t<body onLoad=\"returnFromOS(),detectBrowser();\">\n\t\t<FORM name=form method=post action=\"webacc\">\n\t\t\t");
      // Both includes are written inside the main form, so any fields they produce are posted with
      // it.
      if (_jspx_meth_iman_include_1(_jspx_page_context))
        return;
      out.write("\n\t\t\t");
      if (_jspx_meth_iman_include_2(_jspx_page_context))
        return;
      out.write("\n\t\t\t");

				int i = 0;
				// The request attribute must be a decimal string; if it is missing or not a
				// number, parseInt throws NumberFormatException, which the inner catch prints, and
				// the page stops here.
				int iAttrCount = Integer.parseInt( (String)request.getAttribute( "Attribute.count" ) );
				
				for ( i = 0; i < iAttrCount; i++ )
				{
					// Rights other than "RW" or "NONE", including a null variable, produce a
					// single field '_'+name with the current value. "RW" or "NONE" produce
					// '_eDir$target$'+name with the value plus an empty 'eDir$target$'+name, the
					// fields the edit and delete scripts look for.
					if ( !"RW".equals( c.var( "eDirRights$target$" + request.getAttribute( "Attribute." + i + ".safeName" ) ) ) &&
						 !"NONE".equals( c.var( "eDirRights$target$" + request.getAttribute( "Attribute." + i + ".safeName" ) ) ) )
					{
				
      out.write("\n\t\t\t\t\t\t<input type=\"hidden\" name='_");
      out.print( request.getAttribute( "Attribute." + i + ".safeName" ) );
      out.write("' value=\"");
      // The value is escaped with toTag because it goes inside a double-quoted HTML attribute.
      out.print( JSPConduit.toTag( c.var( "eDir$target$" + request.getAttribute( "Attribute." + i + ".safeName" )  ) ));
      out.write("\"/>\n\t\t\t\t\t");

					}
					else
					{
				
      out.write("\n\t\t\t\t\t\t<input type=\"hidden\" name='_eDir$target$");
      out.print( request.getAttribute( "Attribute." + i + ".safeName" ) );
      out.write("' value=\"");
      out.print( JSPConduit.toTag( c.var( "eDir$target$" + request.getAttribute( "Attribute." + i + ".safeName" )  ) ));
      out.write("\"/>\n\t\t\t\t\t\t<input type=\"hidden\" name='eDir$target$");
      out.print( request.getAttribute( "Attribute." + i + ".safeName" ) );
      out.write("' value=\"\"/>\n\t\t\t\t\t");

					}
				}

				// An unvalued attribute gets its empty 'eDir$target$' field only under "RW" or
				// "NONE" rights, the same test that decides below whether it is listed, so each
				// listed unvalued option has a matching field.
				iAttrCount = Integer.parseInt( (String)request.getAttribute( "UnvaluedAttribute.count" ) );

				for ( i = 0; i < iAttrCount; i++ )
				{
					if ( "RW".equals( c.var( "eDirRights$target$" + request.getAttribute( "UnvaluedAttribute." + i + ".safeName" ) ) ) ||
						 "NONE".equals( c.var( "eDirRights$target$" + request.getAttribute( "UnvaluedAttribute." + i + ".safeName" ) ) ) )
					{
				
      out.write("\n\t\t\t\t\t\t<input type=\"hidden\" name='eDir$target$");
      out.print( request.getAttribute( "UnvaluedAttribute." + i + ".safeName" ) );
      out.write("'/>\n\t\t\t\t\t");

					}
				}
				
      out.write("\n\t\t\t<table border=0>\n\t\t\t\t<tr>\n\t\t\t\t\t<td colspan=\"2\" class=\"mediumtext\"><b>");
      out.print( c.string( "OtherPage.ValuedAttributes" ) );
      out.write("</b></td>\n\t\t\t\t\t<td></td>\n\t\t\t\t\t<td class=\"mediumtext\"><b>");
      out.print( c.string( "OtherPage.UnvaluedAttributes" ) );
      out.write("</b></td>\n\t\t\t\t</tr>\n\t\t\t\t<tr>\n\t\t\t\t\t<td colspan=\"2\" class=\"mediumtext\">\n\t\t\t\t\t\t");

							// The count is read again from the request; the loop variable i,
							// declared earlier, is reused for each loop.
							iAttrCount = Integer.parseInt( (String)request.getAttribute( "Attribute.count" ) );
						
      out.write("\n\t\t\t\t\t\t<select name=\"valuedAttributes\" size=\"20\" style=\"WIDTH: 270px\">\n\t\t\t\t\t\t");

								for ( i = 0; i < iAttrCount; i++ )
								{
									// The option value is the safe name the scripts use to build
									// field names, and the text is the escaped display name;
									// String.valueOf turns a missing name into the text "null".
									out.print( "<option value='" + request.getAttribute( "Attribute." + i + ".safeName" ) + "'>" +
														  JSPConduit.toTag( String.valueOf( request.getAttribute( "Attribute." + i + ".name" ) ) ) +
												 "</option>\n\t\t\t\t\t\t\t\t" );
								}
							
      // This link calls addSelected with no argument; the function never reads its event
      // parameter, so the call behaves like a double-click.
      out.write("\n\t\t\t\t\t\t</select>\n\t\t\t\t\t</td>\n\t\t\t\t\t<td class=\"mediumtext\">\n\t\t\t\t\t\t<a href=\"#\" onClick=\"javascript:addSelected();return false\">\n\t\t\t\t\t\t\t<img src=\"");
      out.print( c.getModulesUrl() + "/dev/images/" + c.string( "Button.ArrowLeft.image" ) );
      out.write("\" alt=\"");
      out.print( JSPConduit.toDisplay(c.string( "Button.ArrowRight.alt" )) );
      out.write("\" title=\"");
      out.print( JSPConduit.toDisplay(c.string( "Button.ArrowRight.alt" )) );
      out.write("\" border=0>\n\t\t\t\t\t\t</a>\n\t\t\t\t\t</td>\n\t\t\t\t\t<td class=\"mediumtext\">\n\t\t\t\t\t\t");

							iAttrCount = Integer.parseInt( (String)request.getAttribute( "UnvaluedAttribute.count" ) );
						
      out.write("\n\t\t\t\t\t\t<select name=\"unvaluedAttributes\" size=\"20\" style=\"WIDTH: 270px\">\n\t\t\t\t\t\t");

								for ( i = 0; i < iAttrCount; i++ )
								{
									// The same rights filter as in the hidden-field loop: unvalued
									// attributes whose rights are neither "RW" nor "NONE" are left
									// out of the list.
									if ( "RW".equals( c.var( "eDirRights$target$" + request.getAttribute( "UnvaluedAttribute." + i + ".safeName" ) ) ) ||
										 "NONE".equals( c.var( "eDirRights$target$" + request.getAttribute( "UnvaluedAttribute." + i + ".safeName" ) ) ) )
									{
										out.print( "<option value='" +	request.getAttribute( "UnvaluedAttribute." + i + ".safeName" ) + "'>" +
															JSPConduit.toTag( String.valueOf( request.getAttribute( "UnvaluedAttribute." + i + ".name" ) ) ) +
													"</option>\n\t\t\t\t\t\t\t\t\t" );
									}
								}
							
      // The edit and delete links call the page's script functions, which act on the current
      // selection in the valued list.
      out.write("\n\t\t\t\t\t\t</select>\n\t\t\t\t\t</td>\n\t\t\t\t</tr>\n\t\t\t\t<tr>\n\t\t\t\t\t<td align=center valign=top>\n\t\t\t\t\t\t<a href=\"javascript:editSelected()\">\n\t\t\t\t\t\t\t<img src=\"");
      out.print( c.getModulesUrl() + "/dev/images/" + c.string( "Button.Edit.image" ) );
      out.write("\" alt=\"");
      out.print( c.string( "Button.Edit.alt" ) );
      out.write("\" title=\"");
      out.print( c.string( "Button.Edit.alt" ) );
      out.write("\" border=0>\n\t\t\t\t\t\t</a>\n\t\t\t\t\t</td>\n\t\t\t\t\t<td align=center valign=top>\n\t\t\t            <a href=\"javascript:deleteSelected()\">\n\t\t\t            \t<img src=\"");
      out.print( c.getModulesUrl() + "/dev/images/" + c.string( "Button.Delete.image" ) );
      out.write("\" alt=\"");
      out.print( c.string( "Button.Delete.alt" ) );
      out.write("\" title=\"");
      out.print( c.string( "Button.Delete.alt" ) );
      out.write("\" border=0>\n\t\t\t            </a>\n\t\t\t\t\t</td>\n\t\t\t\t</tr>\n\t\t\t</table>\n\t\t</form>\n\t\t<p>\n\t\t");
      // The footer is included with flush=false, so output written so far stays in the buffer.
      JspRuntimeLibrary.include(request, response, c.getPath("dev/OSFooter_inc.jsp"), out, false);
      // The names of these hidden fields must match those AttributeEdit passes to
      // setOtherPageElementValue, or those values are silently left empty; the form's target stays
      // empty until AttributeEdit sets it.
      out.write("\n\t\t<form name=\"OtherPagePostData\" method=post action=\"webacc\" target=\"\">\n\t\t\t<input type=hidden name=\"controlString\" value=\"\">\n\t\t\t<input type=hidden name=\"attrName\" value=\"\">\n\t\t\t<input type=hidden name=\"safeAttrName\" value=\"\">\n\t\t\t<input type=hidden name=\"action\" value=\"\">\n\t\t\t<input type=hidden name=\"attrValue\" value=\"\">\n\t\t\t<input type=hidden name=\"eDir$target\" value=\"\">\n\t\t\t<input type=hidden name=\"taskId\" value=\"\">\n\t\t\t<input type=hidden name=\"merge\" value=\"\">\n\t\t\t<input type=hidden name=\"error\" value=\"\">\n\t\t</form>\n\t</body>\n</html>\n\n");

} catch( Exception e )   {
	e.printStackTrace();
}

      out.write('\n');
    } catch (Throwable t) {
      // SkipPageException ends the page quietly. Any other Throwable clears what is still buffered
      // and is passed to handlePageException; no error page was given to getPageContext.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on every exit, including the early returns after a helper asks to skip the page, so
      // the page context is always handed back to the factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Each helper follows the same steps: take a handler from its pool, give it the page context and
   * no parent, set its attributes, then run doStartTag and doEndTag. On SKIP_PAGE it returns true
   * without handing the handler back to the pool; otherwise it returns it and yields false.
   */
  private boolean _jspx_meth_iman_stringtable_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:stringtable
    iManStringtableTag _jspx_th_iman_stringtable_0 = (iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle_nobody.get(com.novell.emframe.tags.iManStringtableTag.class);
    _jspx_th_iman_stringtable_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_stringtable_0.setParent(null);
    // Names the same "DevResources" bundle that the conduit loaded first in _jspService.
    _jspx_th_iman_stringtable_0.setBundle("DevResources");
    int _jspx_eval_iman_stringtable_0 = _jspx_th_iman_stringtable_0.doStartTag();
    if (_jspx_th_iman_stringtable_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_stringtable_bundle_nobody.reuse(_jspx_th_iman_stringtable_0);
    return false;
  }

  private boolean _jspx_meth_iman_eMFrameScripts_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:eMFrameScripts
    iManeMFrameScriptsTag _jspx_th_iman_eMFrameScripts_0 = (iManeMFrameScriptsTag) _jspx_tagPool_iman_eMFrameScripts_nobody.get(com.novell.emframe.tags.iManeMFrameScriptsTag.class);
    _jspx_th_iman_eMFrameScripts_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_eMFrameScripts_0.setParent(null);
    // This tag takes no attributes, so only the page context and parent are set before it runs.
    int _jspx_eval_iman_eMFrameScripts_0 = _jspx_th_iman_eMFrameScripts_0.doStartTag();
    if (_jspx_th_iman_eMFrameScripts_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_eMFrameScripts_nobody.reuse(_jspx_th_iman_eMFrameScripts_0);
    return false;
  }

  private boolean _jspx_meth_iman_osScripts_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:osScripts
    iManOSScriptsTag _jspx_th_iman_osScripts_0 = (iManOSScriptsTag) _jspx_tagPool_iman_osScripts_nobody.get(com.novell.emframe.tags.iManOSScriptsTag.class);
    _jspx_th_iman_osScripts_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_osScripts_0.setParent(null);
    // The doStartTag result is not read; only doEndTag decides whether the page continues.
    int _jspx_eval_iman_osScripts_0 = _jspx_th_iman_osScripts_0.doStartTag();
    if (_jspx_th_iman_osScripts_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_osScripts_nobody.reuse(_jspx_th_iman_osScripts_0);
    return false;
  }

  private boolean _jspx_meth_iman_include_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:include
    iManIncludeTag _jspx_th_iman_include_0 = (iManIncludeTag) _jspx_tagPool_iman_include_page_nobody.get(com.novell.emframe.tags.iManIncludeTag.class);
    _jspx_th_iman_include_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_include_0.setParent(null);
    // The page is given as a relative path; resolving it is left to the include tag.
    _jspx_th_iman_include_0.setPage("dev/PageScripts_inc.jsp");
    int _jspx_eval_iman_include_0 = _jspx_th_iman_include_0.doStartTag();
    if (_jspx_th_iman_include_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_include_page_nobody.reuse(_jspx_th_iman_include_0);
    return false;
  }

  private boolean _jspx_meth_x_parse_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  x:parse
    ParseTag _jspx_th_x_parse_0 = (ParseTag) _jspx_tagPool_x_parse_xml_var_scope_nobody.get(org.apache.taglibs.standard.tag.el.xml.ParseTag.class);
    _jspx_th_x_parse_0.setPageContext(_jspx_page_context);
    _jspx_th_x_parse_0.setParent(null);
    // The XML comes from the expression "${edas}", and the result is stored under "edasXml" in
    // request scope rather than page scope, so it outlives this tag for the rest of the request.
    _jspx_th_x_parse_0.setXml("${edas}");
    _jspx_th_x_parse_0.setVar("edasXml");
    _jspx_th_x_parse_0.setScope("request");
    int _jspx_eval_x_parse_0 = _jspx_th_x_parse_0.doStartTag();
    if (_jspx_th_x_parse_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_x_parse_xml_var_scope_nobody.reuse(_jspx_th_x_parse_0);
    return false;
  }

  private boolean _jspx_meth_iman_include_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:include
    iManIncludeTag _jspx_th_iman_include_1 = (iManIncludeTag) _jspx_tagPool_iman_include_page_nobody.get(com.novell.emframe.tags.iManIncludeTag.class);
    _jspx_th_iman_include_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_include_1.setParent(null);
    // Writes the message bar include inside the main form, ahead of the hidden attribute fields.
    _jspx_th_iman_include_1.setPage("dev/Messagebar_inc.jsp");
    int _jspx_eval_iman_include_1 = _jspx_th_iman_include_1.doStartTag();
    if (_jspx_th_iman_include_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_include_page_nobody.reuse(_jspx_th_iman_include_1);
    return false;
  }

  private boolean _jspx_meth_iman_include_2(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:include
    iManIncludeTag _jspx_th_iman_include_2 = (iManIncludeTag) _jspx_tagPool_iman_include_page_nobody.get(com.novell.emframe.tags.iManIncludeTag.class);
    _jspx_th_iman_include_2.setPageContext(_jspx_page_context);
    _jspx_th_iman_include_2.setParent(null);
    // Included right after the message bar and before the hidden attribute fields are written.
    _jspx_th_iman_include_2.setPage("dev/BookVars_inc.jsp");
    int _jspx_eval_iman_include_2 = _jspx_th_iman_include_2.doStartTag();
    if (_jspx_th_iman_include_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_include_page_nobody.reuse(_jspx_th_iman_include_2);
    return false;
  }
}

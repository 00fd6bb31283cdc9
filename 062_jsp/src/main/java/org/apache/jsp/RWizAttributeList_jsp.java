/*
 * Renders an HTML page, meant to sit inside a parent frame, that lists one checkbox per attribute
 * so the user can pick attributes. The JSPConduit helper from the request supplies localized
 * strings and named variables (read with var/def, written with set/inc); the page also uses it for
 * its own scratch variables addHR, i, numAttributes and attributeName. The output is built in
 * order: included definition, style and script fragments, then client JavaScript handlers, then
 * hidden fields, two optional controls with an optional separator, and finally the attribute
 * checkboxes. The client script calls parent-window functions on load and when the "from all
 * classes" box changes, so the parent frame must define them.
 */
package org.apache.jsp;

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

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;

public class RWizAttributeList_jsp extends HttpJspBase {


  private static java.util.Vector _jspx_includes;

  public java.util.List getIncludes() {
    return _jspx_includes;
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


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      // The page context is created with a session, an 8192-byte output buffer and auto-flush on;
      // the application, config, session and out objects below all come from it.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // The original writer is kept so the outer catch can restore it and clear its buffer even if
      // out has been reassigned.
      _jspx_out = out;

      out.write("\r\n");

/**
 * This page provides a list of check boxes for selecting attributes.
 */


	JSPConduit helper = JSPConduit.getJSPConduit( request );

      out.write(" \r\n\r\n\r\n");
      out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\r\n\r\n");
      // Includes are made with flush set to true, so everything written so far is sent first and
      // can no longer be cleared by the outer catch.
      JspRuntimeLibrary.include(request, response, helper.getPath("RWiz/RWizDefinitions_inc.jsp"), out, true);
      out.write("\r\n\r\n");
      out.write(" \r\n\r\n\r\n");

	try
	{
      out.write("<HTML>\r\n\t");
      out.write("<HEAD>\r\n\t\t");
      out.write("<TITLE>");
      out.print( helper.string("RWiz.EditFilterDlg.AttributeList.Title") );
      out.write("</TITLE>\r\n\r\n\t\t");
      JspRuntimeLibrary.include(request, response, helper.getPath("RWiz/RWizCommonStyles_inc.jsp"), out, true);
      out.write("\r\n\t\t");
      JspRuntimeLibrary.include(request, response, helper.getPath("RWiz/RWizUtil2_js.jsp"), out, true);
      out.write("\r\n\r\n\t\t");
      out.write("<SCRIPT language=\"JavaScript\">\r\n\t\t");
      // selectedAttributeTextElementId starts empty, which tells selectAttribute that no row is
      // highlighted yet and nothing needs restoring.
      out.write("<!--\r\n\t\t\tvar\tselectedAttributeTextElementId\t= '';\r\n\t\t\tvar\toriginalBackgroundColor;\r\n\r\n\r\n\t\t\t");

// Return the collection of attribute check boxes.

      out.write(" \r\n\t\t\tfunction getListOfAttributeCheckboxes()\r\n\t\t\t{\r\n\t\t\t\treturn document.getElementsByName( 'AttributeCheckbox' );\r\n\t\t\t}");
      out.write(" \r\n\t\t\tfunction getSelectAllAttributesCheckbox()\r\n\t\t\t{\r\n\t\t\t\treturn document.getElementById( 'SelectAllAttributes' );\r\n\t\t\t}");
      // The select-all box is rendered only for NCP server objects, so the handler checks that it
      // exists before touching it. Unchecking any attribute box clears select-all, but checking
      // one never sets it.
      out.write(" \r\n\t\t\tfunction handleClickOnAttributeCheckbox( attributeCheckbox )\r\n\t\t\t{\r\n\t\t\t\tvar\tselectAllCheckbox;\r\n\r\n\t\t\t\t");
      out.write(" \r\n\t\t\t\tselectAllCheckbox = getSelectAllAttributesCheckbox();\r\n\t\t\t\tif ( isObjectDefined( selectAllCheckbox ) == true )\r\n\t\t\t\t{\r\n\t\t\t\t\t");
      out.write(" \r\n\t\t\t\t\tif ( attributeCheckbox.checked == false )\r\n\t\t\t\t\t\tselectAllCheckbox.checked = false;\r\n\t\t\t\t}\r\n\t\t\t}");
      out.write(" \r\n\t\t\tfunction handleClickOnSelectAllAttributesCheckbox()\r\n\t\t\t{\r\n\t\t\t\tvar\tckbox;\r\n\r\n\t\t\t\tckbox = getSelectAllAttributesCheckbox();;\r\n\r\n\t\t\t\t");
      out.write(" \r\n\t\t\t\tsetCheckboxValueForAllAttributes( ckbox.checked );\r\n\t\t\t}");
      out.write(" \r\n\r\n\r\n\t\t\tfunction handleFromAllClassesCheckbox()\r\n\t\t\t{\r\n\t\t\t\tif ( document.AttributeListForm['FromAllClassesCheckbox'].checked == true )\r\n\t\t\t\t\tparent.showAllAttributesFromAllClasses();\r\n\t\t\t\telse\r\n\t\t\t\t\tparent.showAttributesFromSelectedClass();\r\n\t\t\t}/* end handleFromAllClassesCheckbox() */\r\n\r\n\r\n\t\t\tfunction handleOnLoad()\r\n\t\t\t{\r\n\t\t\t\tvar\tselectedClass;\r\n\r\n\t\t\t\t// Go through the attributes and check the ones that are in the filter.\r\n\t\t\t\tselectedClass = '");
      // The selected class goes into a single-quoted script literal, so it passes through
      // toScript; values placed in HTML attributes and text go through toHTML instead.
      out.print( JSPConduit.toScript( helper.var("DirXML_Hidden_Selected_Class") ) );
      // selectAttribute highlights one element at a time: it restores the previous element's saved
      // background, saves the new element's background, then colors it.
      out.write("';\r\n\t\t\t\tparent.checkAttributesAlreadyInTheFilter( selectedClass );\r\n\r\n\t\t\t\t// Tell our parent we have finished loading.\r\n\t\t\t\tparent.attributeListFinishedLoading();\r\n\t\t\t}/* end handleOnLoad() */\r\n\r\n\r\n\t\t\tfunction selectAttribute( textElementId )\r\n\t\t\t{\r\n\t\t\t\t// Turn off the highlight for the currently selected class.\r\n\t\t\t\tif ( window.selectedAttributeTextElementId != \"\" )\r\n\t\t\t\t{\r\n\t\t\t\t\tdocument.AttributeListForm[selectedAttributeTextElementId].style.backgroundColor = originalBackgroundColor;\r\n\t\t\t\t}\r\n\r\n\t\t\t\t// Save the background color so we can restore it.\r\n\t\t\t\toriginalBackgroundColor = document.AttributeListForm[textElementId].style.backgroundColor;\r\n\r\n\t\t\t\t// Set the new background color.\r\n\t\t\t\tdocument.AttributeListForm[textElementId].style.backgroundColor = \"lightslategray\";\r\n\r\n\t\t\t\t// Remember the attribute we just selected.\r\n\t\t\t\twindow.selectedAttributeTextElementId = textElementId;\r\n\t\t\t}/* end selectAttribute() */\r\n\r\n\r\n\t\t\t");
      out.write(" \r\n\t\t\tfunction setCheckboxValueForAllAttributes( ckboxValue )\r\n\t\t\t{\r\n\t\t\t\tvar\tattributeList;\r\n\t\t\t\tvar\tnumAttributes;\r\n\t\t\t\tvar\ti;\r\n\r\n\t\t\t\t");
      // Applies one checked value to every element named AttributeCheckbox; the name shared by all
      // attribute boxes is what lets getElementsByName find them.
      out.write(" \r\n\t\t\t\tattributeList = getListOfAttributeCheckboxes();\r\n\t\t\t\tnumAttributes = attributeList.length;\r\n\t\t\t\tfor (i = 0; i ");
      out.write("< numAttributes; ++i)\r\n\t\t\t\t{\r\n\t\t\t\t\tvar\tcheckbox;\r\n\r\n\t\t\t\t\tcheckbox = attributeList.item( i );\r\n\t\t\t\t\tcheckbox.checked = ckboxValue;\r\n\t\t\t\t}\r\n\t\t\t}");
      out.write(" \r\n\r\n\t\t//-->\r\n\t\t");
      out.write("</SCRIPT>\r\n\t");
      out.write("</HEAD>\r\n\r\n\t");
      out.write("<BODY\tbgColor=#ffffff\r\n\t\t\tONLOAD=\"handleOnLoad()\">\r\n\r\n\t\t");
      out.write("<FORM\tname=\"AttributeListForm\"\r\n\t\t\t\tmethod=\"POST\"\r\n\t\t\t\taction=\"\" >\r\n\r\n\t\t\t");

			/* Put the number of attributes as a hidden field.  */

      out.write(" \r\n\t\t\t");
      // The attribute count and selected class are echoed as hidden fields, so the values the
      // server used to build the list stay in the form.
      out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"DirXML_Hidden_NumAttributes\"\r\n\t\t\t\t\t\tvalue=\"");
      out.print( JSPConduit.toHTML( helper.var("DirXML.AList.NumAttributes") ) );
      out.write("\" />\r\n\r\n\t\t\t");

/* Put the selected class as a hidden field. */

      out.write(" \r\n\t\t\t");
      out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"DirXML_Hidden_Selected_Class\"\r\n\t\t\t\t\t\tvalue=\"");
      out.print( JSPConduit.toHTML( helper.var("DirXML_Hidden_Selected_Class") ) );
      out.write("\" />\r\n\r\n\t\t\t");

// addHR starts at "0", and each optional control below sets it to "1". For example, with selected
// class "*" on a non-NCP object neither control appears, so no separator is drawn.
helper.set("addHR", "0");		// Flag if we display the separator
				

			// Display a checkbox for showing attributes from all classes
			// unless the selected class is "*".
			if ( !helper.var("DirXML_Hidden_Selected_Class").equals("*") )
			{

      out.write("\r\n\t\t\t\t");
      out.write("<DIV class=\"mediumtext\">\r\n\t\t\t\t\t");
      out.write("<INPUT\ttype=\"checkbox\"\r\n\t\t\t\t\t\t\t\tname=\"FromAllClassesCheckbox\"\r\n\t\t\t\t\t\t\t\tID=\"FromAllClassesCheckbox\"\r\n\t\t\t\t\t\t\t\tvalue=\"FromAllClassesCheckbox\"\r\n\t\t\t\t\t\t\t\t");

						// def is checked before var, and the box starts checked only when the
						// stored value is exactly "true".
						if ( helper.def( "DirXML_Hidden_From_All_Classes" ) && helper.var("DirXML_Hidden_From_All_Classes").equals("true") )
						{

      out.write("\r\n\t\t\t\t\t\t\t\t\tchecked=\"checked\"\r\n\t\t\t\t\t\t\t\t");

						}

      out.write("\r\n\t\t\t\t\t\t\t\tONCLICK=\"handleFromAllClassesCheckbox()\"/>\r\n\t\t\t\t\t");
      out.write("<NOBR>");
      out.print( helper.string("RWiz.EditFilterDlg.AttributeList.FromAllClasses") );
      out.write("</NOBR>\r\n\t\t\t\t");
      out.write("</DIV>\r\n\t\t\t\t");

				// Marks that the "from all classes" control was rendered, so the separator will
				// follow it.
				helper.set("addHR", "1");
			}
								

			// Show the select all attributes checkbox if this is an NCP server object.
			if ( helper.var("DirXML.Object.Type").equals(helper.var("RWiz.Constants.Class.NCPServer")) )
			{

      out.write("\r\n\t\t\t\t");
      out.write("<DIV class=\"mediumtext\">\r\n\t\t\t\t\t");
      out.write("<INPUT\ttype=\"checkbox\"\r\n\t\t\t\t\t\t\t\tname=\"SelectAllAttributes\"\r\n\t\t\t\t\t\t\t\tID=\"SelectAllAttributes\"\r\n\t\t\t\t\t\t\t\tvalue=\"SelectAllAttributes\"\r\n\t\t\t\t\t\t\t\t");

						// The box starts checked only when DirXML.SelectAllAttributes is exactly
						// "true".
						if ( helper.var("DirXML.SelectAllAttributes").equals("true") )
						{

      out.write("\r\n\t\t\t\t\t\t\t\t\tchecked=\"checked\"\r\n\t\t\t\t\t\t\t\t");

						}

      out.write("\r\n\t\t\t\t\t\t\t\tONCLICK=\"handleClickOnSelectAllAttributesCheckbox()\"/>\r\n\t\t\t\t\t");
      out.write("<NOBR>");
      out.print( helper.string("RWiz.EditFilterDlg.AttributeList.SelectAllAttributes") );
      out.write("</NOBR>\r\n\t\t\t\t");
      out.write("</DIV>\r\n\t\t\t\t");

				// Marks that the select-all control was rendered, so the separator will follow it.
				helper.set("addHR", "1");
			}
								

			// Display the separator if necessary.
			if ( helper.var("addHR").equals("1") )
			{

      out.write("\r\n\t\t\t\t");
      out.write("<HR />\r\n\t\t\t");

			}
									

helper.set("i", "0");		// Current attribute number
			helper.set("numAttributes", helper.var("DirXML.AList.NumAttributes") );
			while( helper.lt( helper.var("i"), helper.var("numAttributes") ) )
			{
				// Each name is copied into attributeName once and then reused for the checkbox ID,
				// its value and its label.
				helper.set("attributeName", helper.var( "DirXML.AList.A." + helper.var("i")+ ".Name" ) );

      out.write("\r\n\r\n\t\t\t\t");
      out.write("<DIV class=\"mediumtext\">\r\n\t\t\t\t\t");
      out.write(" \r\n\t\t\t\t\t");
      // Every box shares the name AttributeCheckbox for the script's collection, while the ID gets
      // the prefix Attribute_ plus the attribute name.
      out.write("<INPUT\ttype=\"checkbox\"\r\n\t\t\t\t\t\t\t\tname=\"AttributeCheckbox\"\r\n\t\t\t\t\t\t\t\tID=\"Attribute_");
      out.print( JSPConduit.toHTML( helper.var("attributeName") ) );
      out.write("\"\r\n\t\t\t\t\t\t\t\tvalue=\"");
      out.print( JSPConduit.toHTML( helper.var("attributeName") ) );
      out.write("\"\r\n\t\t\t\t\t\t\t\tONCLICK=\"handleClickOnAttributeCheckbox( this )\" />\r\n\r\n\t\t\t\t\t");
      out.write("<NOBR>");
      out.print( JSPConduit.toHTML( helper.var("attributeName") ) );
      out.write("</NOBR>\r\n\t\t\t\t");
      out.write("</DIV>\r\n\r\n\t\t\t\t");

				// Advancing "i" is what ends the loop; without it the same attribute would be
				// written until helper.lt reported otherwise.
				helper.inc("i");
			}

      out.write("\r\n\t\t");
      out.write("</FORM>\r\n\t\t\t\t\r\n\t");
      out.write("</BODY>\r\n");
      out.write("</HTML> ");

	}
	catch (Exception e)
	{
		// An exception inside the page body is printed to the stack trace, and a fixed message is
		// appended after whatever HTML was already written, so the page may end mid-markup.
		e.printStackTrace();
      out.write("Exception occured processing JSP page");

	}

      out.write("\r\n");
    } catch (Throwable t) {
      // Any other throwable restores the original writer, drops unflushed buffered output and
      // hands the error to the page context's exception handling.
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // The page context is released in finally, on success or failure, provided the factory was
      // obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}

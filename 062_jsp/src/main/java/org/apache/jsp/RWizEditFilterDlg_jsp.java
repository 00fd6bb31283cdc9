/*
 * Renders a framed dialog for choosing which classes, and which of their attributes, belong to a
 * filter, together with the browser script that edits that filter. The request method sets up the
 * page context, includes shared definition, style and script fragments, and writes the script with
 * server variables spliced in. It then writes a frameset of title, class list, attribute list and
 * button frames. In the browser, the server's length-prefixed filter string is parsed on first use
 * into window.filterArray and window.numClassesInFilter, the state the filter functions share.
 * Switching class or pressing OK commits the shown class first; OK then serializes the filter in
 * the same layout, passes it to the opening window's newFilter and submits the return form.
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
import org.apache.jasper.runtime.JspRuntimeLibrary;

/**
 * Page servlet with no instance fields, so each request's values come only from the request
 * through the conduit and from locals of the service method.
 */
public class RWizEditFilterDlg_jsp extends HttpJspBase {

    /**
     * Hands back the class-wide include list held in the static field at the end of the class; the
     * same object is returned to every caller.
     */
    public List getIncludes() {
	    return _jspx_includes;
	}
    /**
     * Writes the complete dialog in one pass: content type, page context and writer, the included
     * fragments, the client script, then the frameset. Exceptions inside the page body are
     * reported inline by the inner handler. Anything escaping it goes to the outer handler, and
     * the page context is released on every path.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response) 
        throws java.io.IOException, ServletException 
    {

        // These locals start as null so the outer catch and finally blocks can tell how far setup
        // got before a failure.
        JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        JspWriter out = null;
        Object page = this;
        JspWriter			_jspx_out = null;


        try {
            // The default factory supplies the page context and is kept so the finally block can
            // hand that same context back.
            _jspxFactory = JspFactory.getDefaultFactory();
            // Content type is set before the writer is obtained and before anything is written, so
            // the UTF-8 charset applies to the whole response.
            response.setContentType("text/html;charset=utf-8");
            // The arguments ask for a session, an 8192-character output buffer and automatic
            // flushing when that buffer fills.
            pageContext = _jspxFactory.getPageContext(this, request, response,
			            null, true, 8192, true);
            pageContext.getServletContext();
            pageContext.getServletConfig();
            pageContext.getSession();
            // All later output goes through this buffered writer; a second reference is kept for
            // the outer catch, which clears unsent output before handing the error on.
            out = pageContext.getOut();
            _jspx_out = out;

                 
	   // Per-request helper used for fragment paths, request variables, localized strings and the
	   // toScript and toHTML escaping applied to values written into the markup.
	   JSPConduit			jspConduit = null;
		






      out.write("\r\n");
  // Must be assigned before the first include, since each fragment path is resolved through it.
  jspConduit = JSPConduit.getJSPConduit(request);
      out.write(" \r\n\r\n\r\n");
      // The doctype is written before the definitions fragment, so whatever that fragment outputs
      // lands between the doctype and the HTML element.
      out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\r\n\r\n");
      // Fragment paths are resolved by the conduit, and each include runs with flush set, so
      // buffered output is sent before the included page writes.
      JspRuntimeLibrary.include(request, response, jspConduit.getPath("RWiz/RWizDefinitions_inc.jsp"), out, true);
      out.write("\r\n\r\n");
      out.write(" \r\n\r\n\r\n");
 // Everything from the HTML element to the closing tag sits in this inner try. An Exception here
 // is printed and a short message is appended to what was already written, after which the request
 // completes normally. Only throwables that are not Exceptions reach the outer handler.
 try {
      out.write("<HTML>\r\n\t");
      out.write("<HEAD>\r\n\t\t");
      // Shared styles and a utility script go into the head ahead of this page's own script block.
      JspRuntimeLibrary.include(request, response, jspConduit.getPath("RWiz/RWizCommonStyles_inc.jsp"), out, true);
      out.write("\r\n\t\t");
      JspRuntimeLibrary.include(request, response, jspConduit.getPath("RWiz/RWizUtil2_js.jsp"), out, true);
      out.write("\r\n\r\n\t\t");
      // The script keeps the filter in two window globals. numClassesInFilter is the only bound
      // every loop trusts, so filterArray slots at or beyond that count are never read.
      out.write("<SCRIPT language=\"JavaScript\">\r\n\t\t");
      // addClassToFilter overwrites an existing entry in place, which keeps the class's position,
      // or appends a new one at index numClassesInFilter. Either way the attribute slots are
      // rebuilt from the attribute frame's current checkboxes, so whatever that frame shows
      // becomes the class's filter.
      out.write("<!--\r\n\t\t\t// Global Variables.\r\n\t\t\tvar selectedClass;\r\n\t\t\tvar numClassesInFilter;\r\n\t\t\tvar filterArray\t\t\t= null;\r\n\r\n\r\n\t\t\t// Add the given class to the filter.  If the class is already in the\r\n\t\t\t// filter then replace what is there.  Otherwise, add the class to the\r\n\t\t\t// end of the filter.\r\n\t\t\t// The filter is stored in filterArray which is an array of arrays.\r\n\t\t\t// For example:\r\n\t\t\t// filterArray[0][0] = 'Class Name';\r\n\t\t\t// filterArray[0][1] = numAttributes;\r\n\t\t\t// filterArray[0][2] = attribute1Name;\r\n\t\t\t// filterArray[0][3] = attribute2Name;\r\n\t\t\tfunction addClassToFilter( className )\r\n\t\t\t{\r\n\t\t\t\tvar\tfoundClass;\r\n\t\t\t\tvar\tclassIndex;\r\n\t\t\t\tvar\tnumAttributes;\r\n\t\t\t\tvar\tnumSelectedAttributes;\r\n\t\t\t\tvar\ti;\r\n\t\t\t\tvar\tlistOfAttributeCheckboxes;\r\n\t\t\t\tvar\tselectAllCheckbox;\r\n\r\n\t\t\t\t// Find the filter data that is associated with this class.\r\n\t\t\t\tfoundClass = false;\r\n\t\t\t\tclassIndex = findClassInFilter( className );\r\n\t\t\t\tif ( classIndex >= 0 )\r\n\t\t\t\t\tfoundClass = true;\r\n\r\n\t\t\t\t// If we didn't find the class in the filter. Then increment the\r\n");
      // For a new class the slot is nulled so a fresh inner array is made. An existing class
      // reuses its old array, so names past the new count may remain, but index 1 bounds every
      // read of them.
      out.write("\t\t\t\t// number of classes in the filter.\r\n\t\t\t\tif ( foundClass == false )\r\n\t\t\t\t{\r\n\t\t\t\t\tclassIndex = window.numClassesInFilter;\r\n\t\t\t\t\twindow.filterArray[classIndex] = null;\r\n\t\t\t\t\t++window.numClassesInFilter;\r\n\t\t\t\t}\r\n\r\n\t\t\t\tif ( window.filterArray[classIndex] == null )\r\n\t\t\t\t\twindow.filterArray[classIndex] = new Array();\r\n\t\t\t\twindow.filterArray[classIndex][0] = className;\r\n\r\n\t\t\t\tnumSelectedAttributes = 0;\r\n\r\n\t\t\t\t");
      // When select-all is ticked, the entry becomes the single wildcard name with a count of 1,
      // e.g. ['User', 1, '*'], and the individual boxes are ignored.
      out.write(" \r\n\t\t\t\tselectAllCheckbox = window.AttributeListFrame.getSelectAllAttributesCheckbox();\r\n\t\t\t\tif ( isObjectDefined( selectAllCheckbox ) && selectAllCheckbox.checked == true )\r\n\t\t\t\t{\r\n\t\t\t\t\twindow.filterArray[classIndex][numSelectedAttributes+2] = '*';\r\n\t\t\t\t\t++numSelectedAttributes;\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t{\r\n\t\t\t\t\t");
      // Otherwise each checked box's value is appended from index 2. With CN checked, Surname
      // unchecked and Title checked, the entry becomes ['User', 2, 'CN', 'Title'].
      out.write(" \r\n\t\t\t\t\tlistOfAttributeCheckboxes = window.AttributeListFrame.getListOfAttributeCheckboxes();\r\n\r\n\t\t\t\t\t// Spin through the list of attributes and add the ones that are checked\r\n\t\t\t\t\t// to the filter.\r\n\t\t\t\t\tnumAttributes = listOfAttributeCheckboxes.length;\r\n\t\t\t\t\tfor (i = 0; i ");
      out.write("< numAttributes; ++i)\r\n\t\t\t\t\t{\r\n\t\t\t\t\t\tvar\tcheckbox;\r\n\r\n\t\t\t\t\t\tcheckbox = listOfAttributeCheckboxes.item( i );\r\n\t\t\t\t\t\tif ( checkbox.checked == true )\r\n\t\t\t\t\t\t{\r\n\t\t\t\t\t\t\tvar\tattributeName;\r\n\r\n\t\t\t\t\t\t\tattributeName = checkbox.value;\r\n\t\t\t\t\t\t\twindow.filterArray[classIndex][numSelectedAttributes+2] = attributeName;\r\n\t\t\t\t\t\t\t++numSelectedAttributes;\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t}");
      // The count goes into index 1 only after the names are placed. attributeListFinishedLoading
      // and showActivityBanner call into the title frame only when it exposes the matching
      // function, and otherwise do nothing.
      out.write(" \r\n\t\t\t\t}\r\n\r\n\t\t\t\twindow.filterArray[classIndex][1] = numSelectedAttributes;\r\n\t\t\t}/* end addClassToFilter() */\r\n\r\n\r\n\t\t\t/*\r\n\t\t\t *\r\n\t\t\t */\r\n\t\t\tfunction attributeListFinishedLoading()\r\n\t\t\t{\r\n\t\t\t\tif ( window.EditFilterDlgTitleFrame.hideActivityBanner != null )\r\n\t\t\t\t\twindow.EditFilterDlgTitleFrame.hideActivityBanner( 'ReadAttributesActivityBox' );\r\n\t\t\t}// end attributeListFinishedLoading()\r\n\r\n\r\n\t\t\t");
      // cancelButtonPressed drops all edits by submitting the return form without building a
      // filter string. checkAttributesAlreadyInTheFilter ticks the attribute boxes whose names are
      // already stored for the class. Like the other entry points, it parses the server data when
      // filterArray is still null, so it works whichever of them runs first.
      out.write(" \r\n\t\t\tfunction cancelButtonPressed()\r\n\t\t\t{\r\n\t\t\t\twindow.EditFilterDlgButtonFrame.document.RWiz_ReturnForm.submit();\r\n\t\t\t}/* end cancelButtonPressed() */\r\n\r\n\r\n\t\t\tfunction checkAttributesAlreadyInTheFilter( className )\r\n\t\t\t{\r\n\t\t\t\tvar\ti;\r\n\t\t\t\tvar\tclassIndex;\r\n\t\t\t\tvar\tfoundClass;\r\n\t\t\t\tvar\tnumAttributes;\r\n\t\t\t\tvar\tnumAttributesInFilter;\r\n\t\t\t\tvar\tattributeName;\r\n\t\t\t\tvar\tlistOfAttributeCheckboxes;\r\n\r\n\t\t\t\t// If we haven't made a copy of the filter data that the server\r\n\t\t\t\t// passed to us then do it now.\r\n\t\t\t\tif ( window.filterArray == null )\r\n\t\t\t\t\tsaveAwayFilterData();\r\n\r\n\t\t\t\t// Find the filter data that is associated with this className.\r\n\t\t\t\tfoundClass = false;\r\n\t\t\t\tclassIndex = findClassInFilter( className );\r\n\t\t\t\tif ( classIndex >= 0 )\r\n\t\t\t\t\tfoundClass = true;\r\n\r\n\t\t\t\t// If the class is not in the filter then we don't need to check\r\n\t\t\t\t// any attributes.\r\n\t\t\t\tif ( foundClass == false )\r\n\t\t\t\t{\r\n\t\t\t\t\treturn;\r\n\t\t\t\t}\r\n\r\n\t\t\t\t");
      // A stored count of 1 with the wildcard name means all attributes: the select-all box and
      // every attribute box are ticked, and the per-name scan is skipped. The count may be the
      // parsed string '1', which the loose == still matches.
      out.write(" \r\n\t\t\t\tnumAttributesInFilter = window.filterArray[classIndex][1];\r\n\t\t\t\tif ( numAttributesInFilter == 1 )\r\n\t\t\t\t{\r\n\t\t\t\t\tattributeName = window.filterArray[classIndex][2];\r\n\t\t\t\t\tif ( attributeName == '*' )\r\n\t\t\t\t\t{\r\n\t\t\t\t\t\tvar\tselectAllCheckbox;\r\n\r\n\t\t\t\t\t\t");
      out.write(" \r\n\t\t\t\t\t\tselectAllCheckbox = window.AttributeListFrame.getSelectAllAttributesCheckbox();\r\n\r\n\t\t\t\t\t\t");
      out.write(" \r\n\t\t\t\t\t\tselectAllCheckbox.checked = true;\r\n\r\n\t\t\t\t\t\t");
      out.write(" \r\n\t\t\t\t\t\twindow.AttributeListFrame.setCheckboxValueForAllAttributes( true );\r\n\r\n\t\t\t\t\t\t");
      out.write(" \r\n\t\t\t\t\t\treturn;\r\n\t\t\t\t\t}\r\n\t\t\t\t}\r\n\t\t\t\t\t\t\r\n\t\t\t\t");
      // Each attribute box is compared with every stored name, so the work is boxes times stored
      // names. Boxes are only ever ticked here, never cleared.
      out.write(" \r\n\t\t\t\tlistOfAttributeCheckboxes = window.AttributeListFrame.getListOfAttributeCheckboxes();\r\n\t\t\t\tnumAttributes = listOfAttributeCheckboxes.length;\r\n\t\t\t\tfor (i = 0; i ");
      out.write("< numAttributes; ++i)\r\n\t\t\t\t{\r\n\t\t\t\t\tvar\tj;\r\n\t\t\t\t\tvar\tinFilter;\r\n\t\t\t\t\tvar\tcheckbox;\r\n\r\n\t\t\t\t\t");
      out.write(" \r\n\t\t\t\t\tcheckbox = listOfAttributeCheckboxes.item( i );\r\n\t\t\t\t\tattributeName = checkbox.value;\r\n\r\n\t\t\t\t\t// See if this attribute is already in the filter.\r\n\t\t\t\t\t// filterArray is stored as an array of arrays.  For example:\r\n\t\t\t\t\t// filterArray[0][0] = 'Class Name';\r\n\t\t\t\t\t// filterArray[0][1] = numAttributes;\r\n\t\t\t\t\t// filterArray[0][2] = attribute1Name;\r\n\t\t\t\t\t// filterArray[0][3] = attribute2Name;\r\n\t\t\t\t\tnumAttributesInFilter = window.filterArray[classIndex][1];\r\n\t\t\t\t\tinFilter = false;\r\n\t\t\t\t\tfor (j = 0; j ");
      // The inner loop stops at the first matching stored name.
      out.write("< numAttributesInFilter && inFilter == false; ++j)\r\n\t\t\t\t\t{\r\n\t\t\t\t\t\tif ( attributeName == window.filterArray[classIndex][j+2] )\r\n\t\t\t\t\t\t{\r\n\t\t\t\t\t\t\t");
      // checkClassesAlreadyInTheFilter treats every element of the class form as a class checkbox
      // whose value is the class name. It ticks those found in the filter and leaves the rest
      // unchanged.
      out.write(" \r\n\t\t\t\t\t\t\tcheckbox.checked = true;\r\n\t\t\t\t\t\t\tinFilter = true;\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t}\r\n\t\t\t\t}/* end for */\r\n\t\t\t}/* end checkAttributesAlreadyInTheFilter() */\r\n\r\n\r\n\t\t\tfunction checkClassesAlreadyInTheFilter( )\r\n\t\t\t{\r\n\t\t\t\tvar\ti;\r\n\t\t\t\tvar\tnumClasses;\r\n\r\n\t\t\t\t// If we haven't made a copy of the filter data that the server\r\n\t\t\t\t// passed to us then do it now.\r\n\t\t\t\tif ( window.filterArray == null )\r\n\t\t\t\t\tsaveAwayFilterData();\r\n\r\n\t\t\t\t// Get the number of classes.  We can determine this by seeing how\r\n\t\t\t\t// many checkboxes there are.\r\n\t\t\t\tnumClasses = window.ClassListFrame.document.ClassListForm.elements.length;\r\n\t\t\t\tfor (i = 0; i ");
      // findClassInFilter is a linear scan by exact name over the first numClassesInFilter entries
      // and returns the first match or -1. Adding, removing and lookup all rely on it, so class
      // names act as unique keys.
      out.write("< numClasses; ++i)\r\n\t\t\t\t{\r\n\t\t\t\t\tvar\tclassName;\r\n\t\t\t\t\tvar\tindex;\r\n\r\n\t\t\t\t\t// There is a checkbox for each class.  The value of the checkbox\r\n\t\t\t\t\t// is the name of a class.\r\n\t\t\t\t\tclassName = window.ClassListFrame.document.ClassListForm.elements[i].value;\r\n\r\n\t\t\t\t\t// See if this class is already in the filter.\r\n\t\t\t\t\tindex = findClassInFilter( className );\r\n\t\t\t\t\tif ( index >= 0 )\r\n\t\t\t\t\t\twindow.ClassListFrame.document.ClassListForm.elements[i].checked = true;\r\n\t\t\t\t}/* end for */\r\n\t\t\t}/* end checkClassesAlreadyInTheFilter() */\r\n\r\n\r\n\t\t\t// This method searches the filter to see if 'className' is in the\r\n\t\t\t// filter.  The filter is stored in filterArray as follows:\r\n\t\t\t// filterArray[0][0] = 'Class Name';\r\n\t\t\t// filterArray[0][1] = numAttributes;\r\n\t\t\t// filterArray[0][2] = attribute1Name;\r\n\t\t\t// filterArray[0][3] = attribute2Name;\r\n\t\t\tfunction findClassInFilter( className )\r\n\t\t\t{\r\n\t\t\t\tvar\ti;\r\n\t\t\t\tvar\tinFilter;\r\n\t\t\t\tvar\tclassIndex;\r\n\r\n\t\t\t\t// See if this class is in the filter.\r\n\t\t\t\tclassIndex = -1;\r\n\t\t\t\tinFilter = false;\r\n");
      out.write("\t\t\t\tfor (i = 0; i ");
      out.write("< window.numClassesInFilter && inFilter == false; ++i)\r\n\t\t\t\t{\r\n\t\t\t\t\tif ( className == window.filterArray[i][0] )\r\n\t\t\t\t\t{\r\n\t\t\t\t\t\tclassIndex = i;\r\n\t\t\t\t\t\tinFilter = true;\r\n\t\t\t\t\t}\r\n\t\t\t\t}\r\n\r\n\t\t\t\treturn classIndex;\r\n\t\t\t}/* end findClassInFilter() */\r\n\r\n\r\n\t\t\t");
      // frameLoaded reads the preselected class from the server and requests the class list. It
      // then stores the filter's attributes for that class in the attribute form and requests that
      // class's attributes, so one call fills both list frames.
      out.write(" \r\n\t\t\tfunction frameLoaded( frameName )\r\n\t\t\t{\r\n\t\t\t\tvar\tclassName;\r\n\r\n\t\t\t\t// If we haven't made a copy of the filter data that the server\r\n\t\t\t\t// passed to us then do it now.\r\n\t\t\t\tif ( window.filterArray == null )\r\n\t\t\t\t\tsaveAwayFilterData();\r\n\r\n\t\t\t\tclassName = '");
      // The server value passes through toScript before it is placed inside the single-quoted
      // script literal.
      out.print(JSPConduit.toScript(jspConduit.var("DirXML_Hidden_Selected_Class")));
      // The hidden class field is set on the class form before that form is submitted, and
      // separately on the attribute form, which showAttributesFromSelectedClass submits at the
      // end.
      out.write("';\r\n\r\n\t\t\t\t// Submit the form to the server.  We are requesting a list of all\r\n\t\t\t\t// classes in the schema.  The results will be displayed in the\r\n\t\t\t\t// ClassListFrame.\r\n\t\t\t\twindow.EditFilterDlgButtonFrame.document.ClassListForm['DirXML_Hidden_Selected_Class'].value = className;\r\n\t\t\t\twindow.EditFilterDlgButtonFrame.document.ClassListForm.submit();\r\n\r\n\t\t\t\t// Package up the list of attributes that are currently in the filter for this\r\n\t\t\t\t// this class.  We will send this list to the server.  If the server\r\n\t\t\t\t// finds an attribute in the filter that isn't in the list of attributes\r\n\t\t\t\t// for the class then the server will return a list of all attributes\r\n\t\t\t\t// from all classes.  Otherwise, the server will return a list of\r\n\t\t\t\t// attributes for this class.\r\n\t\t\t\tlistOfAttributes = getAttributesInFilter( className );\r\n\t\t\t\twindow.EditFilterDlgButtonFrame.document.AttributeListForm['DirXML_Hidden_Selected_Attributes'].value = listOfAttributes;\r\n\t\t\t\twindow.EditFilterDlgButtonFrame.document.AttributeListForm['DirXML_Hidden_Selected_Class'].value = className;\r\n");
      out.write("\r\n\t\t\t\t// Submit the form to the server.  We are requesting a list of attributes\r\n\t\t\t\t// for the selected class.  The resulting list of attributes for the\r\n\t\t\t\t// class will be displayed in the AttributeListFrame.\r\n\t\t\t\tshowAttributesFromSelectedClass()\r\n\t\t\t}");
      // getAttributesInFilter returns an empty string when the filter is not parsed yet or the
      // class is absent. Otherwise it gives the count, then a length and a name per attribute,
      // each followed by the delimiter. For ['User', 2, 'CN', 'Surname'] the pieces are 2, 2, CN,
      // 7, Surname, so the length tells a reader where each name ends.
      out.write(" \r\n\r\n\r\n\t\t\t// This method will see if 'className' is in the filter.  If it is we\r\n\t\t\t// will create a delimited string containing the names of all the\r\n\t\t\t// attributes in the filter for this class.  An example of what the\r\n\t\t\t// resulting string will look like follows:\r\n\t\t\t// 3.attribute1Name.attribute2Name.attribute3Name\r\n\t\t\tfunction getAttributesInFilter( className )\r\n\t\t\t{\r\n\t\t\t\tvar\tclassIndex;\r\n\t\t\t\tvar\tlistOfAttributes;\r\n\r\n\t\t\t\tlistOfAttributes = '';\r\n\r\n\t\t\t\tif ( filterArray != null )\r\n\t\t\t\t{\r\n\t\t\t\t\t// Find the class in the filter.\r\n\t\t\t\t\tclassIndex = findClassInFilter( className );\r\n\r\n\t\t\t\t\tif ( classIndex >= 0 )\r\n\t\t\t\t\t{\r\n\t\t\t\t\t\tvar\ti;\r\n\t\t\t\t\t\tvar\tnumAttributes;\r\n\t\t\t\t\t\tvar\tdelimiter;\r\n\r\n\t\t\t\t\t\tdelimiter = '");
      // The delimiter comes from one server variable, and the parser and both serializers insert
      // that same variable, so all of them agree on it.
      out.print(jspConduit.var("RWiz.Filter.Delimiter"));
      out.write("';\r\n\r\n\t\t\t\t\t\t// Stick the number of attributes associated with the class in the\r\n\t\t\t\t\t\t// filter string.\r\n\t\t\t\t\t\tlistOfAttributes += window.filterArray[classIndex][1] + delimiter;\r\n\r\n\t\t\t\t\t\tnumAttributes = window.filterArray[classIndex][1];\r\n\t\t\t\t\t\tfor (i = 0; i ");
      out.write("< numAttributes; ++i)\r\n\t\t\t\t\t\t{\r\n\t\t\t\t\t\t\tvar\tattrNameLen;\r\n\r\n\t\t\t\t\t\t\tattrNameLen = (window.filterArray[classIndex][i+2]).length\r\n\r\n\t\t\t\t\t\t\t// Append the length of the next attribute name.\r\n\t\t\t\t\t\t\tlistOfAttributes += attrNameLen + delimiter;\r\n\r\n\t\t\t\t\t\t\t// Append the name of the next attribute.\r\n\t\t\t\t\t\t\tlistOfAttributes += window.filterArray[classIndex][i+2] + delimiter;\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t}\r\n\t\t\t\t}\r\n\r\n\t\t\t\treturn listOfAttributes;\r\n\t\t\t}/* end getAttributesInFilter() */\r\n\r\n\r\n\t\t\t");
      // handleNewClassSelection does nothing when the chosen class is already shown. Otherwise it
      // commits the previously shown class with updateFilter, which reads the attribute frame's
      // checkboxes. That call must come before showAttributesFromSelectedClass blanks and reloads
      // that frame, or the old class's edits would be lost.
      out.write(" \r\n\t\t\tfunction handleNewClassSelection( className )\r\n\t\t\t{\r\n\t\t\t\tvar\tcurrentSelectedClassName;\r\n\t\t\t\tvar\tlistOfAttributes;\r\n\r\n\t\t\t\t// Get the name of the class whose attributes are currently displayed.\r\n\t\t\t\tcurrentSelectedClassName = window.EditFilterDlgButtonFrame.document.AttributeListForm['DirXML_Hidden_Selected_Class'].value;\r\n\r\n\t\t\t\t// If the selected class didn't really change, don't do anything.\r\n\t\t\t\tif ( currentSelectedClassName == className )\r\n\t\t\t\t\treturn;\r\n\r\n\t\t\t\t// We are moving from one class to another.  Update the filter with\r\n\t\t\t\t// the info about the class we are moving from.  If the class we are\r\n\t\t\t\t// moving from is unchecked remove the class from the filter.  If the\r\n\t\t\t\t// class we are moving from is checked add the class to the filter\r\n\t\t\t\t// along with the attributes associated with the class.\r\n\t\t\t\tif ( currentSelectedClassName != null )\r\n\t\t\t\t\tupdateFilter( currentSelectedClassName );\r\n\r\n\t\t\t\t// Save away the name of the class.\r\n\t\t\t\twindow.EditFilterDlgButtonFrame.document.AttributeListForm['DirXML_Hidden_Selected_Class'].value = className;\r\n");
      // handleOnLoad is the frameset's onload handler and has an empty body.
      out.write("\r\n\t\t\t\t// Package up the list of attributes that are currently in the filter for this\r\n\t\t\t\t// this class.  We will send this list to the server.  If the server\r\n\t\t\t\t// finds an attribute in the filter that isn't in the list of attributes\r\n\t\t\t\t// for the class then the server will return a list of all attributes\r\n\t\t\t\t// from all classes.  Otherwise, the server will return a list of\r\n\t\t\t\t// attributes for this class.\r\n\t\t\t\tlistOfAttributes = getAttributesInFilter( className );\r\n\t\t\t\twindow.EditFilterDlgButtonFrame.document.AttributeListForm['DirXML_Hidden_Selected_Attributes'].value = listOfAttributes;\r\n\r\n\t\t\t\t// Submit the form to the server.  We are requesting a list of attributes\r\n\t\t\t\t// for the selected class.  The resulting list of attributes for the\r\n\t\t\t\t// class will be displayed in the AttributeListFrame.\r\n\t\t\t\tshowAttributesFromSelectedClass()\r\n\t\t\t}/* end handleNewClassSelection() */\r\n\r\n\r\n\t\t\tfunction handleOnLoad()\r\n\t\t\t{\r\n\t\t\t}/* end handleOnLoad() */\r\n\r\n\r\n\t\t\t");
      // okButtonPressed first commits the class currently shown, so unsaved checkbox edits are
      // included, then serializes every class and passes the result to the opening window.
      out.write(" \r\n\t\t\tfunction okButtonPressed()\r\n\t\t\t{\r\n\t\t\t\tvar\tcurrentSelectedClassName;\r\n\t\t\t\tvar\ti;\r\n\t\t\t\tvar\tfilterStr\t= '';\r\n\t\t\t\tvar\tdelimiter;\r\n\r\n\t\t\t\tdelimiter = '");
      out.print(jspConduit.var("RWiz.Filter.Delimiter"));
      // Each class contributes its name length, name and count, then a length and name per
      // attribute, each followed by the delimiter. For [['User', 2, 'CN', 'Surname']] the pieces
      // are 4, User, 2, 2, CN, 7, Surname, which is the layout saveAwayFilterData parses, so the
      // string can round-trip.
      out.write("';\r\n\r\n\t\t\t\t// Get the name of the class whose attributes are currently displayed.\r\n\t\t\t\tcurrentSelectedClassName = window.EditFilterDlgButtonFrame.document.AttributeListForm['DirXML_Hidden_Selected_Class'].value;\r\n\r\n\t\t\t\t// Update the filter for the currently selected class.\r\n\t\t\t\tupdateFilter( currentSelectedClassName );\r\n\r\n\t\t\t\t// Spin through our filter data and create a string containing the\r\n\t\t\t\t// list of classes and their attributes.\r\n\t\t\t\t// The format of the string is as follows:\r\n\t\t\t\t// ClassName.NumAttributes.AttributeName1.AttributeNameN.ClassName2.NumAttributes.AttributeName1.\r\n\t\t\t\t// An example of what the string would look like follows:\r\n\t\t\t\t// Class1.2.attr1.attr2.Class2.1.attr1\r\n\t\t\t\t// The filter is stored in window.filterArray which is an array\r\n\t\t\t\t// of arrays.  For example:\r\n\t\t\t\t// filterArray[0][0] = 'Class Name';\r\n\t\t\t\t// filterArray[0][1] = numAttributes;\r\n\t\t\t\t// filterArray[0][2] = attribute1Name;\r\n\t\t\t\t// filterArray[0][3] = attribute2Name;\r\n\t\t\t\tfor (i = 0; i ");
      out.write("< window.numClassesInFilter; ++i)\r\n\t\t\t\t{\r\n\t\t\t\t\tvar\tnumAttributes;\r\n\t\t\t\t\tvar\tclassName;\r\n\t\t\t\t\tvar\tj;\r\n\r\n\t\t\t\t\tclassName = window.filterArray[i][0];\r\n\r\n\t\t\t\t\t// Stick the length of the class name in the filter string.\r\n\t\t\t\t\tfilterStr += className.length + delimiter;\r\n\r\n\t\t\t\t\t// Stick the class name in the filter string.\r\n\t\t\t\t\tfilterStr += className + delimiter;\r\n\r\n\t\t\t\t\t// Stick the number of attributes associated with the class in the\r\n\t\t\t\t\t// filter string.\r\n\t\t\t\t\tfilterStr += window.filterArray[i][1] + delimiter;\r\n\r\n\t\t\t\t\tnumAttributes = window.filterArray[i][1];\r\n\t\t\t\t\tfor (j = 0; j ");
      // The opener must still exist and have a string name before newFilter is looked up;
      // newFilter receives the class count and the string. The return form is submitted whether or
      // not the opener took the data.
      out.write("< numAttributes; ++j)\r\n\t\t\t\t\t{\r\n\t\t\t\t\t\tvar\tattrNameLen;\r\n\r\n\t\t\t\t\t\t// Stick the length of the attribute name in the filter string.\r\n\t\t\t\t\t\tattrNameLen = (window.filterArray[i][j+2]).length;\r\n\t\t\t\t\t\tfilterStr += attrNameLen + delimiter;\r\n\r\n\t\t\t\t\t\t// Stick the name of the next attribute in the filter string.\r\n\t\t\t\t\t\tfilterStr += window.filterArray[i][j+2] + delimiter;\r\n\t\t\t\t\t}\r\n\t\t\t\t}/* end for */\r\n\r\n\t\t\t\t// If the window that opened us is still valid pass it the new\r\n\t\t\t\t// filter data.\r\n\t\t\t\tif ( (typeof window.opener != \"undefined\") &&\r\n\t\t\t\t\t  (typeof window.opener.name == \"string\" ) )\r\n\t\t\t\t{\r\n\t\t\t\t\t// Pass the new filter data to whoever opened us.\r\n\t\t\t\t\tif ( window.opener.newFilter )\r\n\t\t\t\t\t\twindow.opener.newFilter( window.numClassesInFilter, filterStr )\r\n\t\t\t\t\telse\r\n\t\t\t\t\t\talert( 'Unable to call newFilter() because it does not exist.' );\r\n\t\t\t\t}\r\n\r\n\t\t\t\twindow.EditFilterDlgButtonFrame.document.RWiz_ReturnForm.submit();\r\n\t\t\t}/* end okButtonPressed() */\r\n\r\n\r\n\t\t\t// Remove the given class from the filter.\r\n\t\t\t// The filter is stored in filterArray which is an array of arrays.\r\n");
      // removeClassFromFilter lowers the count first and then shifts each later entry down one
      // place, keeping the order of the rest. The old last slot is left as it was, but it now lies
      // past the count. Removing a class that is not in the filter changes nothing.
      out.write("\t\t\t// For example:\r\n\t\t\t// filterArray[0][0] = 'Class Name';\r\n\t\t\t// filterArray[0][1] = numAttributes;\r\n\t\t\t// filterArray[0][2] = attribute1Name;\r\n\t\t\t// filterArray[0][3] = attribute2Name;\r\n\t\t\tfunction removeClassFromFilter( className )\r\n\t\t\t{\r\n\t\t\t\tvar\tfoundClass;\r\n\t\t\t\tvar\tclassIndex;\r\n\r\n\t\t\t\t// Find the filter data that is associated with this class.\r\n\t\t\t\tfoundClass = false;\r\n\t\t\t\tclassIndex = findClassInFilter( className );\r\n\t\t\t\tif ( classIndex >= 0 )\r\n\t\t\t\t\tfoundClass = true;\r\n\r\n\t\t\t\t// If we found the class then remove it from the filter by moving\r\n\t\t\t\t// the rest of the filter data up.\r\n\t\t\t\tif ( foundClass == true )\r\n\t\t\t\t{\r\n\t\t\t\t\t--window.numClassesInFilter;\r\n\r\n\t\t\t\t\tfor (i = classIndex; i ");
      // saveAwayFilterData replaces filterArray with a fresh array and rebuilds it from the
      // server's filter string and class count. It also records the preselected class in
      // selectedClass.
      out.write("< window.numClassesInFilter; ++i)\r\n\t\t\t\t\t{\r\n\t\t\t\t\t\twindow.filterArray[i] = window.filterArray[i+1];\r\n\t\t\t\t\t}\r\n\t\t\t\t}\r\n\t\t\t}/* end removeClassFromFilter() */\r\n\r\n\r\n\r\n\t\t\t// This method takes the data passed to us by the server and makes a\r\n\t\t\t// copy of it.  The filter is stored in filterArray which is an array\r\n\t\t\t// of arrays.  For example:\r\n\t\t\t// filterArray[0][0] = 'Class Name';\r\n\t\t\t// filterArray[0][1] = numAttributes;\r\n\t\t\t// filterArray[0][2] = attribute1Name;\r\n\t\t\t// filterArray[0][3] = attribute2Name;\r\n\t\t\tfunction saveAwayFilterData()\r\n\t\t\t{\r\n\t\t\t\tvar\ti;\r\n\t\t\t\tvar\tfilterData;\r\n\t\t\t\tvar\tfromIndex;\r\n\t\t\t\tvar\tdelimiter;\r\n\t\t\t\tvar\tbadFormedFilter;\r\n\r\n\t\t\t\t// Remember the selected class.\r\n\t\t\t\twindow.selectedClass = '");
      out.print(JSPConduit.toScript(jspConduit.var("DirXML_Hidden_Selected_Class")));
      out.write("';\r\n\r\n\t\t\t\t// Get the filter data that the server passed to us.\r\n\t\t\t\tfilterData = '");
      out.print(JSPConduit.toScript(jspConduit.var("DirXML_Hidden_Filter_Data")));
      out.write("';\r\n\r\n\t\t\t\t// Create an array to hold the filter data.  filterArray will actually\r\n\t\t\t\t// be an array of arrays.  For example:\r\n\t\t\t\t// filterArray[0] = new Array();\r\n\t\t\t\t// filterArray[0][0] = 'Class Name';\r\n\t\t\t\t// filterArray[0][1] = numAttributes;\r\n\t\t\t\t// filterArray[0][2] = attribute1Name;\r\n\t\t\t\t// filterArray[0][3] = attribute2Name;\r\n\t\t\t\twindow.filterArray = new Array();\r\n\r\n\t\t\t\t// Spin through the filter data and save the data.\r\n\t\t\t\tbadFormedFilter = false;\r\n\t\t\t\tdelimiter = '");
      out.print(jspConduit.var("RWiz.Filter.Delimiter"));
      // fromIndex is the read cursor into the string and always points at the start of the next
      // field.
      out.write("';\r\n\t\t\t\tfromIndex = 0;\r\n\t\t\t\twindow.numClassesInFilter = '");
      out.print(JSPConduit.toScript(jspConduit.var("DirXML_Hidden_Filter_NumClasses")));
      // Subtracting zero turns the quoted class count into a number for the loop bound.
      out.write("' - 0;\r\n\t\t\t\tfor (i = 0; i ");
      // A field is accepted only when the next delimiter lies strictly after the cursor; this
      // rejects both an empty field and a missing delimiter, where indexOf returns -1. Names are
      // cut by their stated length rather than by searching. For class User with one attribute CN,
      // length 4 is read, the cursor moves past it and its delimiter, and User is cut as four
      // characters. The cursor then moves past the name and its delimiter to count 1.
      out.write("< window.numClassesInFilter; ++i)\r\n\t\t\t\t{\r\n\t            var   startOfDelimiter;\r\n\t            \r\n\t            // Find the end of the length of the class name by finding the start of the delimiter.\r\n\t            startOfDelimiter = filterData.indexOf( delimiter, fromIndex );\r\n\t            if ( startOfDelimiter > fromIndex )\r\n\t            {\r\n\t               var   className;\r\n\t\t\t\t\t\tvar\tclassNameLen;\r\n\t               \r\n\t\t\t\t\t\t// Extract the length of the class name.\r\n\t\t\t\t\t\tclassNameLen = filterData.substring( fromIndex, startOfDelimiter );\r\n\t\t\t\t\t\tclassNameLen = classNameLen - 0;\r\n\r\n\t\t\t\t\t\t// Move past the length of the class name.\r\n\t\t\t\t\t\tfromIndex = startOfDelimiter + delimiter.length;\r\n\r\n                  // Extract the class name from the filter string.\r\n                 \tclassName = filterData.substring( fromIndex, fromIndex+classNameLen );\r\n\r\n\t\t\t\t\t\t// Allocate an array to hold the info about this class.\r\n\t\t\t\t\t\twindow.filterArray[i] = new Array();\r\n\r\n\t\t\t\t\t\twindow.filterArray[i][0] = className;\r\n\t               \r\n\t               // Move past the class name.\r\n");
      // The attribute count is stored as the raw substring; the later loops and comparisons coerce
      // it to a number.
      out.write("                  fromIndex += classNameLen + delimiter.length;\r\n\r\n\t               // Find the start of the next delimiter.\r\n\t               startOfDelimiter = filterData.indexOf( delimiter, fromIndex );\r\n\t               if ( startOfDelimiter > fromIndex )\r\n\t               {\r\n\t                  var   j;\r\n\t\t\t\t\t\t\tvar\tnumAttributes;\r\n\t                  \r\n\t                  // Extract the number of attributes string from the filter string.\r\n\t                  numAttributes = filterData.substring( fromIndex, startOfDelimiter );\r\n\r\n\t\t\t\t\t\t\t// Save away the number of attributes associated with this class.\r\n\t\t\t\t\t\t\twindow.filterArray[i][1] = numAttributes;\r\n\t                  \r\n\t                  // Move past the number of attributes string.\r\n\t                  fromIndex = startOfDelimiter + delimiter.length;\r\n\r\n\t                  // Extract each attribute name from the filter string and add\r\n\t                  // each name to the filter array.\r\n\t                  for (j = 0; j ");
      // The attribute loop stops at the first malformed entry, while the outer class loop still
      // runs to the stated class count.
      out.write("< numAttributes && badFormedFilter == false; ++j)\r\n\t                  {\r\n\t                     // Find the start of the next delimiter.\r\n\t                     startOfDelimiter = filterData.indexOf( delimiter, fromIndex );\r\n\t                     \r\n\t                     if ( startOfDelimiter > fromIndex )\r\n\t                     {\r\n\t\t\t\t\t\t\t\t\tvar\tattrNameLen;\r\n\t                        var   attributeName;\r\n\t                        \r\n\t\t\t\t\t\t\t\t\t// Get the length of the attribute name.\r\n\t\t\t\t\t\t\t\t\tattrNameLen = filterData.substring( fromIndex, startOfDelimiter );\r\n\t\t\t\t\t\t\t\t\tattrNameLen = attrNameLen - 0;\r\n\r\n\t\t\t\t\t\t\t\t\t// Move past the length of the attribute.\r\n\t\t\t\t\t\t\t\t\tfromIndex = startOfDelimiter + delimiter.length;\r\n\r\n\t                        // Extract the attribute name from the filter string.\r\n\t                        attributeName = filterData.substring( fromIndex, fromIndex+attrNameLen );\r\n\r\n\t\t\t\t\t\t\t\t\t// Save away the attribute name.\r\n\t\t\t\t\t\t\t\t\twindow.filterArray[i][2+j] = attributeName;\r\n\r\n\t                        // Move past the attributeName.\r\n");
      // Every malformed field sets the same flag, so only one alert is shown after the loop,
      // however many faults were found.
      out.write("\t                        fromIndex += attrNameLen + delimiter.length;\r\n\t                     }\r\n\t                     else\r\n\t                     {\r\n\t                        // The filter string is not formed corectly.\r\n\t                        badFormedFilter = true;\r\n\t                     }\r\n\t                  }/* end for */\r\n\t               }\r\n\t               else\r\n\t               {\r\n\t                  // The filter string is not formed correctly.\r\n\t                  badFormedFilter = true;\r\n\t               }\r\n\t            }\r\n\t            else\r\n\t            {\r\n\t               // The filter string is not formed correctly.\r\n\t               badFormedFilter = true;\r\n\t            }\r\n\t\t\t\t}/* end for */\r\n\r\n\t\t\t\tif ( badFormedFilter == true )\r\n\t\t\t\t{\r\n\t\t\t\t\talert( '");
      // The alert text is a localized string, escaped with toScript for the literal.
      out.print(JSPConduit.toScript(jspConduit.string("RWiz.Err.Filter.Format")));
      // showAllAttributesFromAllClasses and showAttributesFromSelectedClass share one sequence:
      // blank the attribute frame, show the banner, update the hint, set the all-classes field and
      // submit the attribute form. They differ in that field's value, and the selected-class
      // version also copies the object type.
      out.write("' );\r\n\t\t\t\t}\r\n\t\t\t}/* end saveAwayFilterData() */\r\n\r\n\r\n\t\t\t// Put up a banner that says \"Read list of attributes...\"\r\n\t\t\tfunction showActivityBanner()\r\n\t\t\t{\r\n\t\t\t\tif ( window.EditFilterDlgTitleFrame.showActivityBanner != null )\r\n\t\t\t\t\twindow.EditFilterDlgTitleFrame.showActivityBanner( 'ReadAttributesActivityBox' );\r\n\t\t\t}/* end showActivityBanner() */\r\n\r\n\r\n\t\t\tfunction showAllAttributesFromAllClasses()\r\n\t\t\t{\r\n\t\t\t\t// Submit a request to display an empty page in the AttributeListFrame.\r\n\t\t\t\t// We do this so that the user has some indication that the contents\r\n\t\t\t\t// of the AttributeListFrame change.\r\n\t\t\t\twindow.EditFilterDlgButtonFrame.document.DisplayEmptyPageForm.submit();\r\n\r\n\t\t\t\t// Display the activity banner because it could take a few seconds\r\n\t\t\t\t// for the list of attributes to display.\r\n\t\t\t\tshowActivityBanner();\r\n\r\n\t\t\t\t// Update the hint over the attribute list\r\n\t\t\t\tupdateAttributeListHint(\r\n\t\t\t\t\t\t\t\t\t\t\ttrue,\r\n\t\t\t\t\t\t\t\t\t\t\twindow.EditFilterDlgButtonFrame.document.AttributeListForm['DirXML_Hidden_Selected_Class'].value );\r\n");
      out.write("\r\n\t\t\t\t// all classes and not just the attributes from the selected class.\r\n\t\t\t\twindow.EditFilterDlgButtonFrame.document.AttributeListForm['DirXML_Hidden_From_All_Classes'].value = 'true';\r\n\r\n\t\t\t\t// Submit the form to the server.  We are requesting a list of attributes\r\n\t\t\t\t// from all classes.  The resulting list of attributes for the\r\n\t\t\t\t// class will be displayed in the AttributeListFrame.\r\n\t\t\t\twindow.EditFilterDlgButtonFrame.document.AttributeListForm.submit();\r\n\t\t\t}/* end showAllAttributesFromAllClasses() */\r\n\r\n\r\n\t\t\tfunction showAttributesFromSelectedClass()\r\n\t\t\t{\r\n\t\t\t\t// Submit a request to display an empty page in the AttributeListFrame.\r\n\t\t\t\t// We do this so that the user has some indication that the contents\r\n\t\t\t\t// of the AttributeListFrame change.\r\n\t\t\t\twindow.EditFilterDlgButtonFrame.document.DisplayEmptyPageForm.submit();\r\n\r\n\t\t\t\t// Display the activity banner because it could take a few seconds\r\n\t\t\t\t// for the list of attributes to display.\r\n\t\t\t\tshowActivityBanner();\r\n\r\n\t\t\t\t// Update the hint over the attribute list\r\n");
      // The all-classes field holds the string 'true' or 'false', not a boolean.
      out.write("\t\t\t\tupdateAttributeListHint(\r\n\t\t\t\t\t\t\t\t\t\tfalse,\r\n\t\t\t\t\t\t\t\t\t\twindow.EditFilterDlgButtonFrame.document.AttributeListForm['DirXML_Hidden_Selected_Class'].value );\r\n\r\n\t\t\t\t// Save away the value that tells us to retrieve all attributes from\r\n\t\t\t\t// all classes and not just the attributes from the selected class.\r\n\t\t\t\twindow.EditFilterDlgButtonFrame.document.AttributeListForm['DirXML_Hidden_From_All_Classes'].value = 'false';\r\n\r\n\t\t\t\t");
      // The object type is inserted from the server and copied into the attribute form on every
      // request for one class's attributes.
      out.write(" \r\n\t\t\t\twindow.EditFilterDlgButtonFrame.document.AttributeListForm['DirXML.Object.Type'].value = '");
      out.print(JSPConduit.toScript(jspConduit.var("DirXML.Object.Type")));
      // updateAttributeListHint forwards to the title frame only when it exposes updateHint.
      // updateFilter alone decides between adding and removing, using the class checkbox whose
      // name is the prefix plus the class name, e.g. User maps to CheckboxID_User.
      out.write("';\r\n\r\n\t\t\t\t// Submit the form to the server.  We are requesting a list of attributes\r\n\t\t\t\t// for the selected class.  The resulting list of attributes for the\r\n\t\t\t\t// class will be displayed in the AttributeListFrame.\r\n\t\t\t\twindow.EditFilterDlgButtonFrame.document.AttributeListForm.submit();\r\n\t\t\t}/* end showAttributesFromSelectedClass() */\r\n\r\n\r\n\t\t\t/*\r\n\t\t\t * Update the hint over the attribute list.\r\n\t\t\t */\r\n\t\t\tfunction updateAttributeListHint( fromAllClasses, className )\r\n\t\t\t{\r\n\t\t\t\tif ( window.EditFilterDlgTitleFrame.updateHint != null )\r\n\t\t\t\t\twindow.EditFilterDlgTitleFrame.updateHint( fromAllClasses, className );\r\n\t\t\t}// end updateAttributeListHint()\r\n\r\n\r\n\t\t\t// Update the filter with the info about the given class.  If the class\r\n\t\t\t// is unchecked remove the class from the filter.  If the class is\r\n\t\t\t// checked add the class to the filteralong with the attributes\r\n\t\t\t// associated with the class.\r\n\t\t\tfunction updateFilter( className )\r\n\t\t\t{\r\n\t\t\t\tvar\tcheckboxID;\r\n\r\n\t\t\t\t// The ID of the checkbox associated with a class is CheckboxID_className.\r\n");
      // The checkbox is looked up by that name on the class form, so every class passed here needs
      // a box with that name there.
      out.write("\t\t\t\t// ie. CheckboxID_User.\r\n\t\t\t\tcheckboxID = 'CheckboxID_' + className;\r\n\r\n\t\t\t\t// If the checkbox is checked add the class and its checked attributes\r\n\t\t\t\t// to the filter.  Otherwise, remove the class and it attributes from\r\n\t\t\t\t// the filter.\r\n\t\t\t\tif ( window.ClassListFrame.document.ClassListForm[checkboxID].checked == true )\r\n\t\t\t\t\taddClassToFilter( className );\r\n\t\t\t\telse\r\n\t\t\t\t\tremoveClassFromFilter( className );\r\n\t\t\t}/* end updateFilter() */\r\n\r\n\r\n\t\t//-->\r\n\t\t");
      out.write("</SCRIPT>\r\n\t");
      out.write("</HEAD>\r\n\r\n\t");
      // The frameset has a 165-pixel title row, a flexible middle row and a 75-pixel button row.
      // The scripts reach the other frames by these frame names, so renaming a frame breaks those
      // calls.
      out.write("<FRAMESET\trows=\"165,*,75\"\r\n\t\t\t\t\tframespacing=\"0\"\r\n\t\t\t\t\tframeborder=\"0\"\r\n\t\t\t\t\tONLOAD=\"handleOnLoad()\">\r\n\r\n\t\t");
      // Frame titles are localized strings, and each server value placed into these attributes
      // goes through toHTML.
      out.write("<FRAME\tname=\"EditFilterDlgTitleFrame\"\r\n\t\t\t\t\tnoresize\r\n\t\t\t\t\tframeborder=\"0\"\r\n\t\t\t\t\tscrolling=\"no\"\r\n\t\t\t\t\ttitle=\"");
      out.print(JSPConduit.toHTML(jspConduit.string("RWiz.FrameTitle.EditFilterDlg.Title")));
      out.write("\"\r\n\t\t\t\t\tsrc=\"");
      // Each frame URL starts from the same-task URL and adds an action, a merge template and the
      // generic error; the title frame also receives the object type as its filter type.
      out.print(JSPConduit.toHTML(jspConduit.var("RWiz.URL.SameTask")));
      out.write("&RWiz.action=DoNothing&merge=RWiz.RWizEditFilterDlgTitleFrame&DirXML.Filter.Type=");
      out.print(JSPConduit.toHTML(jspConduit.var("DirXML.Object.Type")));
      out.write("&error=");
      out.print(JSPConduit.toHTML(jspConduit.var("RWiz.GenErr")));
      out.write("\"/>\r\n\r\n\t\t");
      // The middle row is split evenly between the class list on the left and the attribute list
      // on the right.
      out.write("<FRAMESET\tcols=\"50%,50%\"\r\n\t\t\t\t\t\tframespacing=\"0\"\r\n\t\t\t\t\t\tframeborder=\"0\">\r\n\r\n\t\t\t");
      out.write(" \r\n\t\t\t");
      // Both list frames first load the empty-page template; their real content arrives when the
      // scripts submit forms.
      out.write("<FRAME\tname=\"ClassListFrame\"\r\n\t\t\t\t\t\tframeborder=\"0\"\r\n\t\t\t\t\t\ttitle=\"");
      out.print(JSPConduit.toHTML(jspConduit.string("RWiz.FrameTitle.EditFilterDlg.ClassList")));
      out.write("\"\r\n\t\t\t\t\t\tsrc=\"");
      out.print(JSPConduit.toHTML(jspConduit.var("RWiz.URL.SameTask")));
      out.write("&RWiz.action=DoNothing&merge=RWiz.RWizEmptyPage&error=");
      out.print(JSPConduit.toHTML(jspConduit.var("RWiz.GenErr")));
      out.write("\"/>}\r\n\r\n\t\t\t");
      out.write(" \r\n\t\t\t");
      out.write("<FRAME\tname=\"AttributeListFrame\"\r\n\t\t\t\t\t\tframeborder=\"0\"\r\n\t\t\t\t\t\ttitle=\"");
      out.print(JSPConduit.toHTML(jspConduit.string("RWiz.FrameTitle.EditFilterDlg.Attributes")));
      out.write("\"\r\n\t\t\t\t\t\tsrc=\"");
      out.print(JSPConduit.toHTML(jspConduit.var("RWiz.URL.SameTask")));
      out.write("&RWiz.action=DoNothing&merge=RWiz.RWizEmptyPage&error=");
      out.print(JSPConduit.toHTML(jspConduit.var("RWiz.GenErr")));
      out.write("\"/> }\r\n\t\t");
      out.write("</FRAMESET>\r\n\r\n\t\t");
      // Only the button frame is loaded with the filter dialog action. The scripts reach the
      // class, attribute, empty-page and return forms through this frame's document.
      out.write("<FRAME\tname=\"EditFilterDlgButtonFrame\"\r\n\t\t\t\t\tnoresize\r\n\t\t\t\t\tframeborder=\"0\"\r\n\t\t\t\t\tscrolling=\"no\"\r\n\t\t\t\t\ttitle=\"");
      out.print(JSPConduit.toHTML(jspConduit.string("RWiz.FrameTitle.EditFilterDlg.Buttons")));
      out.write("\"\r\n\t\t\t\t\tsrc=\"");
      out.print(JSPConduit.toHTML(jspConduit.var("RWiz.URL.SameTask")));
      out.write("&RWiz.action=EditFilterDlg&RWiz.command=GetButtonFrame&merge=RWiz.RWizEditFilterDlgButtonFrame&error=");
      out.print(JSPConduit.toHTML(jspConduit.var("RWiz.GenErr")));
      out.write("\"/>\r\n\r\n\t");
      out.write("</FRAMESET>\r\n\r\n");
      // The closing HTML tag is the last write covered by the inner exception handler.
      out.write("</HTML> ");
 } catch (Exception e) { 

						// The stack trace goes to standard error, and the response ends with a
						// plain message after whatever had already been written.
						e.printStackTrace(); 
						out.write("Exception occured processing JSP page");
						}
      // This line break is written after the inner try, whether or not the page body failed.
      out.write("\r\n");
    } catch (Throwable t) {
      // Unsent buffered output is dropped before the error is handled, so a partial dialog is not
      // mixed into the error output.
      if (_jspx_out != null && _jspx_out.getBufferSize() != 0)
        _jspx_out.clearBuffer();
      // When the page context was never obtained, the throwable goes no further than this handler.
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // The page context goes back to the factory on every path, failures included.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
  /**
   * Static, so it is shared by all instances of the page; getIncludes returns this field.
   */
  private static java.util.Vector _jspx_includes;

}

/*
 * Renders the Add Alternative Names dialog as one HTML page from values held in a JSPConduit
 * fetched per request. The conduit supplies localized strings, paths and numbered variables such
 * as PKI.AlternativeNames.Count and PKI.AlternativeNames.<i>.Type/.Name. Two server-side loops
 * over that count write the rows twice: once as script calls that register each name in the
 * browser, and once as a table. Browser script links the table, the button DIVs and six hidden
 * POST forms, so a click on a row or button ends in a form submit to webacc. Layout positions for
 * the buttons are computed into conduit variables before the style block is written.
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

/**
 * Generated Jasper servlet for the page; all work happens in _jspService, and the class keeps no
 * per-request state in fields.
 */
public class AddAlternativeNamesDlg_jsp extends HttpJspBase
{
    /**
     * Static list of included resources, shared by every instance; getIncludes returns whatever it
     * holds.
     */
    static private Vector _jspx_includes;

    /**
     * Returns the shared static list as is, so callers see the same object for every request.
     */
    public List getIncludes()
    {
        return _jspx_includes;
    }

    /**
     * Runs once per request and writes the full page to the JSP writer in document order; the
     * string literals and conduit lookups must stay interleaved exactly as written because the
     * HTML, CSS and script are assembled by concatenation.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws java.io.IOException, ServletException
    {
        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        HttpSession session = null;
        ServletContext application = null;
        ServletConfig config = null;
        JspWriter out = null;
        // page, config, application and session are standard JSP implicit objects set up for the
        // page body even though the body here only uses request, response and out.
        Object page = this;
        JspWriter _jspx_out = null;


        try
        {
            // The page context comes from the container's default factory; it is released in the
            // finally block, so every path that gets one must reach that release.
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=utf-8");
            // Arguments: no error page URL, session required, an 8192-character buffer and
            // autoFlush on, so output beyond the buffer is sent early and cannot be cleared later
            // by the outer catch.
            pageContext = _jspxFactory.getPageContext(this, request, response,
            			null, true, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;


						out.write("\r\n");

						// The conduit is bound to this request and every later string, path and
						// variable lookup goes through it, so it must be fetched before the first
						// include or c.string call.
						JSPConduit c = JSPConduit.getJSPConduit(request);

					
            out.write("\r\n\r\n");
            out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\r\n\r\n");
            out.write("\r\n");
            // Each include passes flush=true, which flushes what was written so far before the
            // included page runs.
            JspRuntimeLibrary.include(request, response, c.getPath("PKI/Resources_inc.jsp"), out, true);
            out.write("\r\n\r\n");

	// Inner try: an Exception while building the body is caught below and reported inside the
	// page, so the outer Throwable handler is only reached by errors outside this block or by
	// non-Exception throwables.
	try
        {

					
            out.write("<HTML>\r\n\t");
            out.write("<HEAD>\r\n\t\t");
            out.write("<TITLE>");
            // Localized text in the title, headings and alt/title attributes goes through
            // toDisplay before output.
            out.print( JSPConduit.toDisplay( c.string("PKI.AddAlternativeNamesDlg.Title") ) );
            out.write("</TITLE>\r\n\r\n\t\t");
            JspRuntimeLibrary.include(request, response, c.getPath("PKI/Styles_inc.jsp"), out, true);
            out.write("\r\n\r\n\t\t");
            out.write("<style media=\"screen\" type=\"text/css\">\r\n\r\n\t\t\t");

						c.set( "btnTop", c.plus( c.var("Number"), c.mult( c.var("PKI.AlternativeNames.Count"), "24" ) ) );
						// Button layout starts at a left edge of 10 px with a fixed width of 86 px
						// and a 5 px gap; these are stored as strings and combined with the
						// conduit's arithmetic helpers.
						c.set( "btnLeft", "10"		);
						c.set( "btnWidth", "86"		);
						c.set( "hSpace", "5"		);

					
            // Each button's LEFT is printed from btnLeft and btnLeft is advanced after each one,
            // so the order of these CSS rules sets the left-to-right order of the buttons.
            out.write("\r\n\r\n\t\t\t#CreateButton \t\t\t { POSITION: absolute;\r\n\t\t\t\t\t\t\t\t\t\t \tLEFT: ");
            out.print(c.var("btnLeft"));
            out.write("px;\r\n\t\t\t\t\t\t\t\t\t\t \tVISIBILITY: visible }\r\n\r\n\t\t\t");

						// Advance by width plus gap: with plus summing its operands, 10 + 86 + 5
						// gives 101 px for the Edit buttons.
						c.set( "btnLeft", c.plus( c.plus( c.var("btnLeft"), c.var("btnWidth") ), c.var("hSpace") ) );

					
            out.write("\r\n\t\t\t#EditButton \t\t\t { POSITION: absolute;\r\n\t\t\t\t\t  \t\t  \t\t\t  \tLEFT: ");
            out.print(c.var("btnLeft"));
            out.write("px;\r\n\t\t\t\t\t  \t\t  \t\t\t\tVISIBILITY: visible }\r\n\t\t\t#EditButtonDisabled\t { POSITION: absolute;\r\n\t\t\t\t\t\t\t\t\t\t  \tLEFT: ");
            out.print(c.var("btnLeft"));
            out.write("px;\r\n\t\t\t\t\t\t\t\t\t\t  \tVISIBILITY: visible }\r\n\r\n\t\t\t");

						// Same step again: 101 + 86 + 5 gives 192 px, shared by DeleteButton and
						// DeleteButtonDisabled so the enabled and disabled images occupy the same
						// spot.
						c.set( "btnLeft", c.plus( c.plus( c.var("btnLeft"), c.var("btnWidth") ), c.var("hSpace") ) );

					
            out.write("\r\n\t\t\t#DeleteButton \t\t\t { POSITION: absolute; \r\n\t\t\t\t\t\t\t\t \t\t\tLEFT: ");
            out.print(c.var("btnLeft"));
            out.write("px;\r\n\t\t\t\t\t\t\t\t\t\t\tVISIBILITY: visible }\r\n\t\t\t#DeleteButtonDisabled { POSITION: absolute;\r\n\t\t\t\t\t\t\t\t\t\t  \tLEFT: ");
            out.print(c.var("btnLeft"));
            out.write("px;\r\n\t\t\t\t\t\t\t  \t\t\t\tVISIBILITY: visible }\r\n\r\n\t\t\t");

						// An extra 10 px separates the Ok/Cancel pair from the edit buttons: 192 +
						// 86 + 5 + 10 gives 293 px for Ok, and the next step gives 384 px for
						// Cancel.
						c.set( "btnLeft", c.plus( c.plus( c.plus( c.var("btnLeft"), c.var("btnWidth") ), c.var("hSpace") ), "10" ) );

					
            out.write("\r\n\t\t\t#OkButton \t\t\t\t { POSITION: absolute;\r\n\t\t\t\t\t\t\t\t\t\t\tLEFT: ");
            out.print(c.var("btnLeft"));
            out.write("px;\r\n\t\t\t\t\t\t\t\t\t\t\tVISIBILITY: visible }\r\n\r\n\t\t\t");

						c.set( "btnLeft", c.plus( c.plus( c.var("btnLeft"), c.var("btnWidth") ), c.var("hSpace") ) );

					
            out.write("\r\n\t\t\t#CancelButton \t\t\t { POSITION: absolute;\r\n\t\t\t\t\t\t\t\t\t\t\tLEFT: ");
            out.print(c.var("btnLeft"));
            out.write("px;\r\n\t\t\t\t\t\t\t\t\t\t\tVISIBILITY: visible }\r\n\r\n\t\t");
            out.write("</style>\r\n\r\n\t\t");
            JspRuntimeLibrary.include(request, response, c.getPath("dev/PageScripts_inc.jsp"), out, true);
            out.write("\r\n\r\n\t\t");
            out.write("\r\n\t\t");
            JspRuntimeLibrary.include(request, response, c.getPath("PKI/MiscUtil_js.jsp"), out, true);
            out.write("\r\n\r\n\t\t");
            out.write("\r\n\t\t");
            JspRuntimeLibrary.include(request, response, c.getPath("PKI/AlternativeNameInfo_js.jsp"), out, true);
            out.write("\r\n\r\n\t\t");
            out.write("<SCRIPT language=\"JavaScript\">\r\n\t\t");
            // Create starts with an empty type and name so the popup form is submitted blank.
            out.write("<!--\r\n\r\n\t\t\tvar\tm_selectedRow;\r\n\r\n\t\t\tfunction createButtonPressed()\r\n\t\t\t{\r\n\t\t\t\tvar\turl;\r\n\t\t\t\tvar\twinHeight;\r\n\t\t\t\tvar\twinWidth;\r\n\t\t\t\tvar\twindowName;\r\n\t\t\t\tvar\tm_actionType;\r\n\t\t\t\tvar\tselectedType;\r\n\t\t\t\tvar\tselectedName;\r\n\r\n\t\t\t\tselectedType = \"\";\r\n\t\t\t\tselectedName = \"\";\r\n\r\n\t\t\t\t");

							
            out.write("\r\n\t\t\t\twinHeight = ");
            out.print(c.var("PKI.Constants.EditSubjectAlternativeNamesDlg.height"));
            out.write(";\r\n\t\t\t\twinWidth = ");
            out.print(c.var("PKI.Constants.EditSubjectAlternativeNamesDlg.width"));
            out.write(";\r\n\r\n\t\t\t\turl = 'webacc?PKI.action=DoNothing&User.context=");
            out.print(JSPConduit.toScript(c.var("User.context")));
            out.write("&taskId=");
            out.print(JSPConduit.toScript(c.var("taskId")));
            out.write("&merge=PKI.EmptyPage&error=");
            out.print(JSPConduit.toScript(c.var("PKI.GenErr")));
            // The named window is opened before the form is submitted, because the submit below
            // targets it by name; the hidden fields of EditSubjectAlternativeNamesDlgForm receive
            // type, name and the action word Create, and the server response loads into that
            // window.
            out.write("';\r\n\t\t\t\twindowName = 'EditSubjectAlternativeNamesDlg';\r\n\t\t\t\tm_actionType = \"Create\";\r\n\r\n\t\t\t\twindow.open(\r\n\t\t\t\t\t\t\turl,\r\n\t\t\t\t\t\t\twindowName,\r\n\t\t\t\t\t\t\t'height=' + winHeight + ',resizable,scrollbars,width=' + winWidth );\r\n\r\n\t\t\t\tdocument.EditSubjectAlternativeNamesDlgForm['PKI.AltNameType'].value = selectedType;\r\n\t\t\t\tdocument.EditSubjectAlternativeNamesDlgForm['PKI.AltNameValue'].value = selectedName;\r\n\t\t\t\tdocument.EditSubjectAlternativeNamesDlgForm['PKI.AltNameAction'].value = m_actionType;\r\n\t\t\t\tdocument.EditSubjectAlternativeNamesDlgForm.target = windowName;\r\n\t\t\t\tdocument.EditSubjectAlternativeNamesDlgForm.submit();\r\n\r\n\t\t\t}");
            // Copies a type and name into CreateANewAlternativeNameForm and posts it, which sends
            // a CreateANewAlternativeName action back for this dialog.
            out.write("\r\n\r\n\r\n\t\t\tfunction finishCreateOperation(type,name)\r\n\t\t\t{\r\n\t\t\t\tdocument.CreateANewAlternativeNameForm['PKI.AltNameType'].value = type;\r\n\t\t\t\tdocument.CreateANewAlternativeNameForm['PKI.AltNameValue'].value = name;\r\n\t\t\t\tdocument.CreateANewAlternativeNameForm.submit();\r\n\r\n\t\t\t}");
            // Edit reads the currently selected row's type and name through
            // getAlternativeNameInfo, so it relies on m_selectedRow pointing at a registered row;
            // handleOnLoad only shows the enabled Edit button when at least one row exists and
            // selects row 0.
            out.write("\r\n\r\n\r\n\t\t\tfunction editButtonPressed()\r\n\t\t\t{\r\n\t\t\t\tvar\turl;\r\n\t\t\t\tvar\twinHeight;\r\n\t\t\t\tvar\twinWidth;\r\n\t\t\t\tvar\twindowName;\r\n\t\t\t\tvar\talternativeNameInfo;\r\n\t\t\t\tvar\tm_actionType;\r\n\t\t\t\tvar\tselectedType;\r\n\t\t\t\tvar\tselectedName;\r\n\r\n\t\t\t\talternativeNameInfo = getAlternativeNameInfo(m_selectedRow);\r\n\t\t\t\tselectedType = alternativeNameInfo.getType();\r\n\t\t\t\tselectedName = alternativeNameInfo.getName();\r\n\r\n\t\t\t\t");

							
            out.write("\r\n\t\t\t\twinHeight = ");
            out.print(c.var("PKI.Constants.EditSubjectAlternativeNamesDlg.height"));
            out.write(";\r\n\t\t\t\twinWidth = ");
            out.print(c.var("PKI.Constants.EditSubjectAlternativeNamesDlg.width"));
            out.write(";\r\n\r\n\t\t\t\turl = 'webacc?PKI.action=DoNothing&User.context=");
            out.print(JSPConduit.toScript(c.var("User.context")));
            out.write("&taskId=");
            out.print(JSPConduit.toScript(c.var("taskId")));
            out.write("&merge=PKI.EmptyPage&error=");
            out.print(JSPConduit.toScript(c.var("PKI.GenErr")));
            out.write("';\r\n\t\t\t\twindowName = 'EditSubjectAlternativeNamesDlg';\r\n\t\t\t\tm_actionType = \"Edit\";\r\n\r\n\t\t\t\twindow.open(\r\n\t\t\t\t\t\t\turl,\r\n\t\t\t\t\t\t\twindowName,\r\n\t\t\t\t\t\t\t'height=' + winHeight + ',resizable,scrollbars,width=' + winWidth );\r\n\r\n\t\t\t\tdocument.EditSubjectAlternativeNamesDlgForm['PKI.AltNameType'].value = selectedType;\r\n\t\t\t\tdocument.EditSubjectAlternativeNamesDlgForm['PKI.AltNameValue'].value = selectedName;\r\n\t\t\t\tdocument.EditSubjectAlternativeNamesDlgForm['PKI.AltNameAction'].value = m_actionType;\r\n\t\t\t\tdocument.EditSubjectAlternativeNamesDlgForm.target = windowName;\r\n\t\t\t\tdocument.EditSubjectAlternativeNamesDlgForm.submit();\r\n\r\n\t\t\t}");
            // Posts both the original and the new type and name, so the server can identify the
            // entry being replaced by its old values.
            out.write("\r\n\r\n\r\n\t\t\tfunction finishEditOperation(orgType,orgName,newType,newName)\r\n\t\t\t{\r\n\t\t\t\tdocument.EditAnAlternativeNameForm['PKI.OriginalAltNameType'].value = orgType;\r\n\t\t\t\tdocument.EditAnAlternativeNameForm['PKI.OriginalAltNameValue'].value = orgName;\r\n\t\t\t\tdocument.EditAnAlternativeNameForm['PKI.NewAltNameType'].value = newType;\r\n\t\t\t\tdocument.EditAnAlternativeNameForm['PKI.NewAltNameValue'].value = newName;\r\n\t\t\t\tdocument.EditAnAlternativeNameForm.submit();\r\n\r\n\t\t\t}");
            // Delete sends only the selected row's type and value, with no confirmation step,
            // through DeleteAnAlternativeNameForm.
            out.write("\r\n\r\n\r\n\t\t\tfunction deleteButtonPressed()\r\n\t\t\t{\r\n\t\t\t\tvar\tm_actionType;\r\n\t\t\t\tvar\tselectedType;\r\n\t\t\t\tvar\tselectedName;\r\n\t\t\t\tvar\talternativeNameInfo;\r\n\r\n\t\t\t\talternativeNameInfo = getAlternativeNameInfo(m_selectedRow);\r\n\t\t\t\tselectedType = alternativeNameInfo.getType();\r\n\t\t\t\tselectedName = alternativeNameInfo.getName();\r\n\r\n\t\t\t\tdocument.DeleteAnAlternativeNameForm['PKI.AltNameType'].value = selectedType;\r\n\t\t\t\tdocument.DeleteAnAlternativeNameForm['PKI.AltNameValue'].value = selectedName;\r\n\t\t\t\tdocument.DeleteAnAlternativeNameForm.submit();\r\n\r\n\t\t\t}");
            out.write("\r\n\r\n\r\n\t\t\tfunction okButtonPressed()\r\n\t\t\t{\r\n\t\t\t\tdocument.FinishedWithAlternativeNamesForm.submit();\r\n\r\n\t\t\t}");
            out.write("\r\n\r\n\r\n\t\t\tfunction cancelButtonPressed()\r\n\t\t\t{\r\n\t\t\t\tdocument.CancelAlternativeNamesOperationsForm.submit();\r\n\r\n\t\t\t}");
            out.write("\r\n\r\n\r\n\t\t\tfunction handleClickOnRow( rowNum )\r\n\t\t\t{\r\n\t\t\t\tselectRow( rowNum );\r\n\r\n\t\t\t}");
            // m_selectedRow of -1 means nothing is selected yet, so the first call skips restoring
            // a previous row's image.
            out.write("\r\n\r\n\r\n\t\t\tfunction selectRow( rowNum )\r\n\t\t\t{\r\n\t\t\t\tvar\timgId;\r\n\t\t\t\tvar\tanchorId;\r\n\t\t\t\tvar\tanchor;\r\n\r\n\t\t\t\tif ( m_selectedRow != -1 )\r\n\t\t\t\t{\r\n\t\t\t\t\t");

						
            // Image ids are built as 'row' + index + 'Img', which must match the id written for
            // each table row further down; the old row gets the blank spacer back.
            out.write("\r\n\t\t\t\t\timgId = 'row' + m_selectedRow + 'Img';\r\n\t\t\t\t\tdocument.images[imgId].src = '");
            out.print(c.getModulesUrl());
            out.write("/PKI/images/Spacer16x16.gif';\r\n\t\t\t\t}\r\n\r\n\t\t\t\t");

						
            // The newly selected row shows the red arrow, then m_selectedRow records it for the
            // next selection and for Edit and Delete.
            out.write("\r\n\t\t\t\timgId = 'row' + rowNum + 'Img';\r\n\t\t\t\tdocument.images[imgId].src = '");
            out.print(c.getModulesUrl());
            out.write("/PKI/images/ArrowRed.gif';\r\n\r\n\t\t\t\t");

						
            out.write("\r\n\t\t\t\tm_selectedRow = rowNum;\r\n\r\n\t\t\t}");
            // handleOnLoad runs from the BODY ONLOAD attribute, so the registration calls written
            // into it execute only after the whole page, including the button DIVs it shows and
            // hides, has loaded.
            out.write("\r\n\r\n\r\n\t\t\tfunction handleOnLoad()\r\n\t\t\t{\r\n\t\t\t\tvar\ttype;\r\n\t\t\t\tvar\tname;\r\n\r\n\t\t\t\tm_selectedRow = -1;\r\n\r\n\t\t\t\t");

							
							// Server-side loop: i runs from 0 while less than
							// PKI.AlternativeNames.Count, writing one addAlternativeNameInfo call
							// per entry into the script.
							c.set( "i", "0" );
							while ( c.lt(c.var("i"), c.var("PKI.AlternativeNames.Count") ) )
							{
						
            out.write("\r\n\t\t\t\t\ttype = '");
            // Keys are built per index, e.g. for i = 2 the key is PKI.AlternativeNames.2.Type;
            // values go through toScript because they land inside single-quoted script literals.
            out.print(JSPConduit.toScript((c.var(new StringBuffer().append("PKI.AlternativeNames.").append(c.var("i")).append(".Type").toString()))));
            out.write("';\r\n\t\t\t\t\tname = '");
            out.print(JSPConduit.toScript((c.var(new StringBuffer().append("PKI.AlternativeNames.").append(c.var("i")).append(".Name").toString()))));
            out.write("';\r\n\r\n\t \t\t\t\taddAlternativeNameInfo( ");
            out.print(c.var("i"));
            out.write(", type, name );\r\n\r\n\t\t\t\t\t");

							
									// Incrementing i ends the loop; without it the while condition
									// never changes.
									c.inc( "i" );
							}
						
            out.write("\r\n\t\t\t\tshowHideDiv( 'CreateButton', true );\r\n\t\t\t\tshowHideDiv( 'CancelButton', true );\r\n\t\t\t\tshowHideDiv( 'OkButton', true );\r\n\r\n\t\t\t\t");
 // After the loop i equals the count (or stays 0 when the count is zero or missing), so this tests
 // whether any names exist: if so the enabled Edit and Delete DIVs are shown and row 0 is
 // selected, otherwise only the disabled variants appear.
 if ( c.gt( c.var("i"), "0" ) )	{ 
            out.write("\r\n\t\t\t\t\tshowHideDiv( 'EditButton', true );\r\n\t\t\t\t\tshowHideDiv( 'EditButtonDisabled', false );\r\n\t\t\t\t\tshowHideDiv( 'DeleteButton', true );\r\n\t\t\t\t\tshowHideDiv( 'DeleteButtonDisabled', false );\r\n\t\t\t\t\thandleClickOnRow( 0 );\r\n\t\t\t\t");
 } else { 
            out.write("\r\n\t\t\t\t\tshowHideDiv( 'EditButton', false );\r\n\t\t\t\t\tshowHideDiv( 'EditButtonDisabled', true );\r\n\t\t\t\t\tshowHideDiv( 'DeleteButton', false );\r\n\t\t\t\t\tshowHideDiv( 'DeleteButtonDisabled', true );\r\n\t\t\t\t");
 } 
            out.write("\r\n\r\n\t\t\t}");
            out.write("\r\n\r\n\t\t//-->\r\n\t\t");
            out.write("</SCRIPT>\r\n\t");
            out.write("</HEAD>\r\n\r\n\r\n\t");
            out.write("<BODY\tTEXT=\"#000000\"\r\n\t\t\tLINK=\"#000000\"\r\n\t\t\tVLINK=\"#000000\"\r\n\t\t\tALINK=\"#000000\"\r\n\t\t\tONLOAD=\"handleOnLoad()\">\r\n\r\n\t\t");
            out.write("\r\n\t\t");
            out.write("<DIV id=\"AddAltNameTitle\" class=\"head3b\">\r\n\t\t\t");
            out.write("<A href=\"javascript:runHelp( 'cs_addname.html' )\">\r\n\t\t\t\t");
            out.write("<IMG class=\"floatright\"\r\n\t\t\t\t\tborder=\"0\"\r\n\t\t\t\t\tsrc=\"");
            out.print(c.getModulesUrl());
            out.write("/PKI/images/help.gif\"\r\n\t\t\t\t\ttitle=\"");
            out.print( JSPConduit.toDisplay( c.string("PKI.Button.Help.Alt") ) );
            out.write("\"\r\n\t\t\t\t\talt=\"");
            out.print( JSPConduit.toDisplay( c.string("PKI.Button.Help.Alt") ) );
            out.write("\"\r\n\t\t\t\t/>\r\n\t\t\t");
            out.write("</A>\r\n\t\t\t");
            out.print( JSPConduit.toDisplay( c.string("PKI.AddAlternativeNamesDlg.Title") ) );
            out.write("\r\n\t\t");
            out.write("</DIV>\r\n\r\n\t\t");
            out.write("<DIV id=\"AddAltNameDiv\">\r\n\t\t\t");
            out.write("<TABLE\tborder=\"0\"\r\n\t\t\t\t\t\twidth=\"");
            // The table width percentage comes from the conduit variable tableWidth, which is not
            // set in this page.
            out.print(c.var("tableWidth"));
            out.write("%\"\r\n\t\t\t\t\t\tcols=\"3\"\r\n\t\t\t\t\t\tcellpadding=\"2\"\r\n\t\t\t\t\t\tcellspacing=\"0\">\r\n\r\n\t\t\t\t");
            out.write("<TR class=\"mediumtext\" align=\"left\">\r\n\t\t\t\t\t");
            out.write("\r\n\t\t\t\t\t");
            out.write("<TD>\r\n\t\t\t\t\t\t");
            out.write("<IMG\talt=\"\"\r\n\t\t\t\t\t\t\t\tborder=\"0\"\r\n\t\t\t\t\t\t\t\tsrc=\"");
            out.print(c.getModulesUrl());
            out.write("/PKI/images/Spacer16x16.gif\" />\r\n\t\t\t\t\t");
            out.write("</TD>\r\n\t\t\t\t\t");
            out.write("<TD\r\n\t\t\t\t\t\twidth=\"35%\"\r\n\t\t\t\t\t\tvalign=\"top\"\r\n\t\t\t\t\t\tclass=\"tablecolumnhead1\"\r\n\t\t\t\t\t\tnowrap>\r\n\t\t\t\t\t\t");
            out.print( JSPConduit.toDisplay( c.string("PKI.AddAlternativeNamesDlg.Type.Heading") ) );
            out.write("\r\n\t\t\t\t\t");
            out.write("</TD>\r\n\t\t\t\t\t");
            out.write("<TD>&nbsp;");
            out.write("</TD>\r\n\t\t\t\t\t");
            out.write("<TD\r\n\t\t\t\t\t\twidth=\"60%\"\r\n\t\t\t\t\t\tvalign=\"top\"\r\n\t\t\t\t\t\tclass=\"tablecolumnhead1\"\r\n\t\t\t\t\t\tnowrap>\r\n\t\t\t\t\t\t");
            out.print( JSPConduit.toDisplay( c.string("PKI.AddAlternativeNamesDlg.Name.Heading") ) );
            out.write("\r\n\t\t\t\t\t");
            out.write("</TD>\r\n\t\t\t\t");
            out.write("</TR>\r\n\r\n\t\t\t\t");

							// i is reset to 0 because the script loop above left it at the count;
							// this second pass writes the visible rows in the same index order, so
							// row numbers match the script's registered entries.
							c.set( "i", "0" );
							while ( c.lt(c.var("i"), c.var("PKI.AlternativeNames.Count") ) )
							{
								c.set("bgColor",c.var("PKI.AltRow.BgColor"));
								// Even rows use PKI.AltRow.BgColor and odd rows are white: for i =
								// 0 mod gives 0 and the configured colour stays, for i = 1 it
								// gives 1 and bgColor becomes white.
								if (!c.mod(c.var("i"),"2").equals("0"))
									c.set("bgColor","white");
						
            out.write("\r\n\r\n\t\t\t\t\t");
            out.write("<TR\tbgcolor=\"");
            out.print(c.var("bgColor"));
            // The row index passed to handleClickOnRow is the same i used for the image id and the
            // registered name info.
            out.write("\"\r\n\t\t\t\t\t\t\tclass=\"mediumtext\"\r\n\t\t\t\t\t\t\talign=\"left\"\r\n\t\t\t\t\t\t\tonclick=\"handleClickOnRow( ");
            out.print(c.var("i"));
            out.write(" )\">\r\n\t\t\t\t\t\t");
            out.write("<TD>\r\n\t\t\t\t\t\t\t");
            // This id is the one selectRow rebuilds to swap the spacer and arrow images.
            out.write("<IMG\talt=\"\"\r\n\t\t\t\t\t\t\t\t\tid=\"row");
            out.print(c.var("i"));
            out.write("Img\"\r\n\t\t\t\t\t\t\t\t\tborder=\"0\"\r\n\t\t\t\t\t\t\t\t\tsrc=\"");
            out.print(c.getModulesUrl());
            out.write("/PKI/images/Spacer16x16.gif\" />\r\n\t\t\t\t\t\t");
            out.write("</TD>\r\n\t\t\t\t\t\t");
            out.write("<TD nowrap>\r\n\t\t\t\t\t\t\t");
            out.write("<A\tclass=\"anchorTextClass\"\r\n\t\t\t\t\t\t\t\tid=\"row");
            out.print(c.var("i"));
            out.write("col0Anchor\"\r\n\t\t\t\t\t\t\t\thref=\"#\">");
            // Table text is written through toHTML, while the same values in the script above went
            // through toScript, since one lands in markup and the other in a script string.
            out.print(JSPConduit.toHTML((c.var(new StringBuffer().append("PKI.AlternativeNames.").append(c.var("i")).append(".Type").toString()))));
            out.write("\r\n\t\t\t\t\t\t\t");
            out.write("</A>\r\n\t\t\t\t\t\t");
            out.write("</TD>\r\n\t\t\t\t\t\t");
            out.write("<TD>\r\n\t\t\t\t\t\t\t");
            out.write("<A\tclass=\"anchorTextClass\"\r\n\t\t\t\t\t\t\t\tid=\"row");
            out.print(c.var("i"));
            out.write("col1Anchor\"\r\n\t\t\t\t\t\t\t\thref=\"#\">&nbsp;\r\n\t\t\t\t\t\t\t");
            out.write("</A>\r\n\t\t\t\t\t\t");
            out.write("</TD>\r\n\t\t\t\t\t\t");
            out.write("<TD width=\"45%\" nowrap>\r\n\t\t\t\t\t\t\t");
            out.write("<A\tclass=\"anchorTextClass\"\r\n\t\t\t\t\t\t\t\tid=\"row");
            out.print(c.var("i"));
            out.write("col2Anchor\"\r\n\t\t\t\t\t\t\t\thref=\"#\">");
            out.print(JSPConduit.toHTML((c.var(new StringBuffer().append("PKI.AlternativeNames.").append(c.var("i")).append(".Name").toString()))));
            out.write("\r\n\t\t\t\t\t\t\t");
            out.write("</A>\r\n\t\t\t\t\t\t");
            out.write("</TD>\r\n\t\t\t\t\t");
            out.write("</TR>\r\n\r\n\t\t\t\t\t");

									c.inc( "i" );
							}
						
            out.write("\r\n\t\t\t");
            out.write("</TABLE>\r\n\t\t");
            out.write("</DIV>\r\n\r\n\t\t");
            out.write("<DIV class=\"margintop3\">");
            out.write("</DIV>\r\n\r\n\t\t");
            out.write("<DIV class=\"ruleabove\">");
            out.write("</DIV>\r\n\r\n\t\t");
            // The DIV ids here must match the CSS rules and the showHideDiv calls in handleOnLoad;
            // each button image path is built from the modules URL and the PKI.Lang string, used
            // both as a folder and as a file suffix.
            out.write("<DIV id=\"CreateButton\">\r\n\t\t\t");
            out.write("<A href=\"javascript:createButtonPressed()\">");
            out.write("<IMG\r\n\t\t\t\tborder=\"0\"\r\n\t\t\t\tsrc=\"");
            out.print(c.getModulesUrl());
            out.write("/PKI/images/");
            out.print(c.string("PKI.Lang"));
            out.write("/btnCreateNoDots_");
            out.print(c.string("PKI.Lang"));
            out.write(".gif\"\r\n\t\t\t\ttitle=\"");
            out.print( JSPConduit.toDisplay( c.string("Wiz.Common.Back") ) );
            out.write("\"\r\n\t\t\t\talt=\"");
            out.print( JSPConduit.toDisplay( c.string("Wiz.Common.Back") ) );
            out.write("\"/>");
            out.write("</A>\r\n\t\t");
            out.write("</DIV>\r\n\r\n\t\t");
            out.write("<DIV id=\"EditButton\">\r\n\t\t\t");
            out.write("<A href=\"javascript:editButtonPressed()\">");
            out.write("<IMG\r\n\t\t\t\tborder=\"0\"\r\n\t\t\t\tsrc=\"");
            out.print(c.getModulesUrl());
            out.write("/PKI/images/");
            out.print(c.string("PKI.Lang"));
            out.write("/btnEdit_");
            out.print(c.string("PKI.Lang"));
            out.write(".gif\"\r\n\t\t\t\ttitle=\"");
            out.print( JSPConduit.toDisplay( c.string("Wiz.Common.Next") ) );
            out.write("\"\r\n\t\t\t\talt=\"");
            out.print( JSPConduit.toDisplay( c.string("Wiz.Common.Next") ) );
            out.write("\"/>");
            out.write("</A>\r\n\t\t");
            out.write("</DIV>\r\n\t\t");
            // The disabled variants repeat the image without a link, so clicks do nothing while
            // they are shown.
            out.write("<DIV id=\"EditButtonDisabled\">\r\n\t\t\t");
            out.write("<IMG\r\n\t\t\t\tborder=\"0\"\r\n\t\t\t\tsrc=\"");
            out.print(c.getModulesUrl());
            out.write("/PKI/images/");
            out.print(c.string("PKI.Lang"));
            out.write("/btnEdit_");
            out.print(c.string("PKI.Lang"));
            out.write(".gif\"\r\n\t\t\t\ttitle=\"");
            out.print( JSPConduit.toDisplay( c.string("Wiz.Common.Next") ) );
            out.write("\"\r\n\t\t\t\talt=\"");
            out.print( JSPConduit.toDisplay( c.string("Wiz.Common.Next") ) );
            out.write("\"/>\r\n\t\t");
            out.write("</DIV>\r\n\r\n\t\t");
            out.write("<DIV id=\"DeleteButton\">\r\n\t\t\t");
            out.write("<A href=\"javascript:deleteButtonPressed()\">");
            out.write("<IMG\r\n\t\t\t\tborder=\"0\"\r\n\t\t\t\tsrc=\"");
            out.print(c.getModulesUrl());
            out.write("/PKI/images/");
            out.print(c.string("PKI.Lang"));
            out.write("/btnDelete_");
            out.print(c.string("PKI.Lang"));
            out.write(".gif\"\r\n\t\t\t\ttitle=\"");
            out.print( JSPConduit.toDisplay( c.string("Wiz.Common.Close") ) );
            out.write("\"\r\n\t\t\t\talt=\"");
            out.print( JSPConduit.toDisplay( c.string("Wiz.Common.Close") ) );
            out.write("\"/>");
            out.write("</A>\r\n\t\t");
            out.write("</DIV>\r\n\t\t");
            out.write("<DIV id=\"DeleteButtonDisabled\">\r\n\t\t\t");
            out.write("<IMG\r\n\t\t\t\tborder=\"0\"\r\n\t\t\t\tsrc=\"");
            out.print(c.getModulesUrl());
            out.write("/PKI/images/");
            out.print(c.string("PKI.Lang"));
            out.write("/btnDelete_");
            out.print(c.string("PKI.Lang"));
            out.write(".gif\"\r\n\t\t\t\ttitle=\"");
            out.print( JSPConduit.toDisplay( c.string("Wiz.Common.Close") ) );
            out.write("\"\r\n\t\t\t\talt=\"");
            out.print( JSPConduit.toDisplay( c.string("Wiz.Common.Close") ) );
            out.write("\"/>\r\n\t\t");
            out.write("</DIV>\r\n\r\n\t\t");
            out.write("<DIV id=\"OkButton\">\r\n\t\t\t");
            out.write("<A href=\"javascript:okButtonPressed()\">");
            out.write("<IMG\r\n\t\t\t\tborder=\"0\"\r\n\t\t\t\tsrc=\"");
            out.print(c.getModulesUrl());
            out.write("/PKI/images/");
            out.print(c.string("PKI.Lang"));
            out.write("/btnOk_");
            out.print(c.string("PKI.Lang"));
            out.write(".gif\"\r\n\t\t\t\ttitle=\"");
            out.print( JSPConduit.toDisplay( c.string("Wiz.Common.OkButton") ) );
            out.write("\"\r\n\t\t\t\talt=\"");
            out.print( JSPConduit.toDisplay( c.string("Wiz.Common.OkButton") ) );
            out.write("\"/>");
            out.write("</A>\r\n\t\t");
            out.write("</DIV>\r\n\r\n\t\t");
            out.write("<DIV id=\"CancelButton\">\r\n\t\t\t");
            out.write("<A href=\"javascript:cancelButtonPressed()\">");
            out.write("<IMG\r\n\t\t\t\tborder=\"0\"\r\n\t\t\t\tsrc=\"");
            out.print(c.getModulesUrl());
            out.write("/PKI/images/");
            out.print(c.string("PKI.Lang"));
            out.write("/btnCancel_");
            out.print(c.string("PKI.Lang"));
            out.write(".gif\"\r\n\t\t\t\ttitle=\"");
            out.print( JSPConduit.toDisplay( c.string("Wiz.Common.CancelButton") ) );
            out.write("\"\r\n\t\t\t\talt=\"");
            out.print( JSPConduit.toDisplay( c.string("Wiz.Common.CancelButton") ) );
            out.write("\"/>");
            out.write("</A>\r\n\t\t");
            out.write("</DIV>\r\n\r\n\t\t");

								
								// formAction is one conduit variable reused for every form, so
								// each value must be set immediately before the form that prints
								// it; this one builds
								// webacc?PKI.action=InvokeEditSubjectAlternativeNamesDlg&taskId=PKI.AddAlternativeNamesDlg&User.context=
								// + context + &merge=PKI.EditSubjectAlternativeNamesDlg&error= +
								// PKI.GenErr.
								c.set("formAction", c.plus( c.plus( c.plus( "webacc?PKI.action=InvokeEditSubjectAlternativeNamesDlg"	+
													"&taskId=PKI.AddAlternativeNamesDlg"+
													"&User.context=", c.var("User.context") ),
													"&merge=PKI.EditSubjectAlternativeNamesDlg&error=" ),
													c.var("PKI.GenErr") ) );

							
            out.write("\r\n\t\t");
            out.write("<FORM\tname=\"EditSubjectAlternativeNamesDlgForm\"\r\n\t\t\t\tmethod=\"POST\"\r\n\t\t\t\taction=\"");
            out.print(JSPConduit.toDisplay(c.var("formAction")));
            out.write("\" >\r\n\r\n\t\t\t\t");
            out.write("\r\n\t\t\t\t");
            // The three hidden fields start empty and are filled by createButtonPressed or
            // editButtonPressed just before submit.
            out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\t\tname=\"PKI.AltNameType\"\r\n\t\t\t\t\t\t\tvalue=\"\" />\r\n\r\n\t\t\t\t");
            out.write("\r\n\t\t\t\t");
            out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\t\tname=\"PKI.AltNameValue\"\r\n\t\t\t\t\t\t\tvalue=\"\" />\r\n\r\n\t\t\t\t");
            out.write("\r\n\t\t\t\t");
            out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\t\tname=\"PKI.AltNameAction\"\r\n\t\t\t\t\t\t\tvalue=\"\" />\r\n\t\t");
            out.write("</FORM>\r\n\r\n\t\t");

								
								// Create, Edit and Delete actions omit merge from the URL and
								// carry merge=PKI.AddAlternativeNamesDlg as a hidden field
								// instead.
								c.set("formAction", c.plus( c.plus( c.plus( "webacc?PKI.action=CreateANewAlternativeName"	+
													"&taskId=PKI.AddAlternativeNamesDlg"+
													"&User.context=", c.var("User.context") ),
													"&error=" ),
													c.var("PKI.GenErr") ) );

							
            out.write("\r\n\t\t");
            out.write("<FORM\tname=\"CreateANewAlternativeNameForm\"\r\n\t\t\t\tmethod=\"POST\"\r\n\t\t\t\taction=\"");
            out.print(JSPConduit.toDisplay(c.var("formAction")));
            out.write("\" >\r\n\r\n\t\t\t\t");
            out.write("\r\n\t\t\t\t");
            out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\t\tname=\"PKI.AltNameType\"\r\n\t\t\t\t\t\t\tvalue=\"\" />\r\n\r\n\t\t\t\t");
            out.write("\r\n\t\t\t\t");
            out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\t\tname=\"PKI.AltNameValue\"\r\n\t\t\t\t\t\t\tvalue=\"\" />\r\n\r\n\t\t\t\t");
            out.write("\r\n\t\t\t\t");
            out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\t\tname=\"merge\"\r\n\t\t\t\t\t\t\tvalue=\"PKI.AddAlternativeNamesDlg\" />\r\n\t\t");
            out.write("</FORM>\r\n\r\n\t\t");

								
								// Built the same way as the Create action, only the PKI.action
								// value differs.
								c.set("formAction", c.plus( c.plus( c.plus( "webacc?PKI.action=EditAnAlternativeName"	+
													"&taskId=PKI.AddAlternativeNamesDlg"+
													"&User.context=", c.var("User.context") ),
													"&error=" ),
													c.var("PKI.GenErr") ) );

							
            out.write("\r\n\t\t");
            out.write("<FORM\tname=\"EditAnAlternativeNameForm\"\r\n\t\t\t\tmethod=\"POST\"\r\n\t\t\t\taction=\"");
            out.print(JSPConduit.toDisplay(c.var("formAction")));
            out.write("\" >\r\n\r\n\t\t\t\t");
            out.write("\r\n\t\t\t\t");
            out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\t\tname=\"PKI.OriginalAltNameType\"\r\n\t\t\t\t\t\t\tvalue=\"\" />\r\n\r\n\t\t\t\t");
            out.write("\r\n\t\t\t\t");
            out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\t\tname=\"PKI.OriginalAltNameValue\"\r\n\t\t\t\t\t\t\tvalue=\"\" />\r\n\r\n\t\t\t\t");
            out.write("\r\n\t\t\t\t");
            out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\t\tname=\"PKI.NewAltNameType\"\r\n\t\t\t\t\t\t\tvalue=\"\" />\r\n\r\n\t\t\t\t");
            out.write("\r\n\t\t\t\t");
            out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\t\tname=\"PKI.NewAltNameValue\"\r\n\t\t\t\t\t\t\tvalue=\"\" />\r\n\r\n\t\t\t\t");
            out.write("\r\n\t\t\t\t");
            out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\t\tname=\"merge\"\r\n\t\t\t\t\t\t\tvalue=\"PKI.AddAlternativeNamesDlg\" />\r\n\t\t");
            out.write("</FORM>\r\n\r\n\t\t");

								 
								// Same pattern for the delete action; the form fields are filled
								// by deleteButtonPressed from the selected row.
								c.set("formAction", c.plus( c.plus( c.plus( "webacc?PKI.action=DeleteAnAlternativeName"	+
													"&taskId=PKI.AddAlternativeNamesDlg"+
													"&User.context=", c.var("User.context") ),
													"&error=" ),
													c.var("PKI.GenErr") ) );

							
            out.write("\r\n\t\t");
            out.write("<FORM\tname=\"DeleteAnAlternativeNameForm\"\r\n\t\t\t\tmethod=\"POST\"\r\n\t\t\t\taction=\"");
            out.print(JSPConduit.toDisplay(c.var("formAction")));
            out.write("\" >\r\n\r\n\t\t\t\t");
            out.write("\r\n\t\t\t\t");
            out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\t\tname=\"PKI.AltNameType\"\r\n\t\t\t\t\t\t\tvalue=\"\" />\r\n\r\n\t\t\t\t");
            out.write("\r\n\t\t\t\t");
            out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\t\tname=\"PKI.AltNameValue\"\r\n\t\t\t\t\t\t\tvalue=\"\" />\r\n\r\n\t\t\t\t");
            out.write("\r\n\t\t\t\t");
            out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\t\tname=\"merge\"\r\n\t\t\t\t\t\t\tvalue=\"PKI.AddAlternativeNamesDlg\" />\r\n\t\t");
            out.write("</FORM>\r\n\r\n\t\t");

								
								// Cancel and Finished forms carry no fields; their action URLs
								// include merge=PKI.CloseWindow directly.
								c.set("formAction", c.plus( c.plus( c.plus( "webacc?PKI.action=CancelAlternativeNamesOperations"	+
													"&taskId=PKI.AddAlternativeNamesDlg"+
													"&User.context=", c.var("User.context") ),
													"&merge=PKI.CloseWindow&error=" ),
													c.var("PKI.GenErr") ) );

							
            out.write("\r\n\t\t");
            out.write("<FORM\tname=\"CancelAlternativeNamesOperationsForm\"\r\n\t\t\t\tmethod=\"POST\"\r\n\t\t\t\taction=\"");
            out.print(JSPConduit.toDisplay(c.var("formAction")));
            out.write("\" >\r\n\t\t");
            out.write("</FORM>\r\n\r\n\t\t");

								
								// Last reuse of formAction; the value left in the conduit after
								// the page is this one.
								c.set("formAction", c.plus( c.plus( c.plus( "webacc?PKI.action=FinishedWithAlternativeNames"	+
													"&taskId=PKI.AddAlternativeNamesDlg"+
													"&User.context=", c.var("User.context") ),
													"&merge=PKI.CloseWindow&error=" ),
													c.var("PKI.GenErr") ) );

							
            out.write("\r\n\t\t");
            out.write("<FORM\tname=\"FinishedWithAlternativeNamesForm\"\r\n\t\t\t\tmethod=\"POST\"\r\n\t\t\t\taction=\"");
            out.print(JSPConduit.toDisplay(c.var("formAction")));
            out.write("\" >\r\n\t\t");
            out.write("</FORM>\r\n\t");
            out.write("</BODY>\r\n");
            out.write("</HTML> ");

        }
        catch( Exception e )
        {
                
                // An Exception from the body is printed to the server log and a plain message is
                // appended to whatever HTML was already written, so the client may receive a
                // partial page followed by that text.
                e.printStackTrace();
                
            
            out.write("Exception occured processing JSP page");

        }
            
      
            // Written after the inner try whether or not it failed.
            out.write("\r\n");
        }
        catch (Throwable t)
        {
            // Falls back to the writer saved at setup, then discards buffered output if the buffer
            // still holds any; content already flushed by includes or autoFlush stays sent.
            out = _jspx_out;
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            // Hands the throwable to the container's page exception handling only when a page
            // context was obtained; a failure before that point is swallowed here.
            if (pageContext != null) pageContext.handlePageException(t);
        }
        finally
        {
            // Releasing the page context in finally returns it to the factory on both the normal
            // and the error path.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }
}

/*
 * Writes a link to utilStyles.css under the modules path and the configured module, followed by an
 * inline screen stylesheet defining toolbar, data cell, submenu and action item classes. The
 * modules path comes from the ModulesPath attribute through findAttribute, which searches the
 * page, request, session and application scopes in turn. The module name comes from setModuleName
 * and is empty by default.
 */
package com.novell.plugin.imanutil.tags;

import com.novell.emframe.dev.D;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;

/**
 * Creates the stylesheet links
 */
public class tagStylesheet 
	extends tagSupport 
{
  /**
   * The module directory sits between the modules path and /css/. The constructor sets it to
   * empty, so with ModulesPath /m the link becomes /m//css/utilStyles.css.
   */
  private String m_module;

  private static final String styleSheetName = "utilStyles.css";


  /**
   * Constructor
   */
  public tagStylesheet() 
  {
  	super();

		setModuleName( "" );
  }

  /**
   * Write the stylesheet link and the inline styles.
   * @return int Constant indicating result.  SKIP_BODY.
   */
  public int doStartTag()
  throws JspException 
  {
		// With SKIP_BODY, anything between the tags is discarded.
		int iStatus = SKIP_BODY;

		try 
		{
			JspWriter out = pageContext.getOut();

			String modulesPath = ( String )pageContext.findAttribute( "ModulesPath" );

			print( out, 0, "" );
			print( out, 2, "<link" );
			print( out, 3, "rel  = 'stylesheet'" );
			// The href is assembled on one line from the modules path, a slash, the module name,
			// /css/ and the file name.
			print( out, 3, "href = '", false );
			print( out, 0, modulesPath, false );
			print( out, 0, "/", false );
			print( out, 0, getModuleName(), false );
			print( out, 0, "/css/", false );
			print( out, 0, styleSheetName, false );
			print( out, 0, "' >" );

			print( out, 0, "" );
			print( out, 2, "<style media = 'screen' type = 'text/css' >" );
      print( out, 2, "<!--" );

			print( out, 3, ".", false );
			print( out, 0, "mytoolbutton", false );
			print( out, 0, " { text-decoration:none; " +
							   "font-size:12px; " +
							   "padding-top: 1px; " +
							   "padding-bottom: 1px; " +
							   "padding-right: 5px; " +
							   "padding-left: 5px }" );

			print( out, 3, ".", false );
			print( out, 0, "myDataCellFirst", false );
			print( out, 0, " { border-bottom: 1px solid #babdb6 }" );

			print( out, 3, ".", false );
			print( out, 0, "myDataCell", false );
			print( out, 0, " { border-bottom: 1px solid #babdb6 }" );

			print( out, 3, ".", false );
			print( out, 0, "myToolBar", false );
			// The toolbar background image is looked up under ModulesPath at
			// /dev/images/menu_background.gif, independent of the module name.
			print( out, 0, new StringBuffer()
      .append( " { BACKGROUND-IMAGE: url(" )
          .append( pageContext.findAttribute( "ModulesPath" ) )
          .append( "/dev/images/menu_background.gif); " )

      .append( "BORDER-LEFT: #000000 1px solid; " )
      .append( "BORDER-BOTTOM: #000000 1px solid; " )
      .append( "HEIGHT: 20px; " )
      .append( "TEXT-DECORATION: none}" )
      .toString() );

      print( out, 3, ".subMenuDiv {height:120px; width:120px; overflow:auto; display:none; border: 1px solid black; position:absolute; background-color:white}" );
      print( out, 3, ".actionItem {text-decoration:none}" );

			print( out, 2, "-->" );
      print( out, 2, "</style>" );
		}
		catch( IOException ioe ) 
		{
			D.log( ioe );

			// Unlike the print helpers in tagPageHeader, write failures here are logged and then
			// rethrown as a JspTagException carrying the class name and the message.
			throw new JspTagException( this.getClass().getName() + ": " + ioe.getMessage() );
		}

		return( iStatus );
  }

  /**
   * Nothing to do at the end of the tag.
   * @return int Constant indicating result.  EVAL_PAGE.
   */
  public int doEndTag () 
  {
  	int iStatus = EVAL_PAGE;

  	return( iStatus );
  }

/*-------------------------------------------------------------------------
 * Private methods
 *------------------------------------------------------------------------*/

  private static void print( JspWriter out, int iTabCount, String string )
  throws IOException
  {
  	// Indents with three spaces per level, then writes the line. An IOException propagates to
  	// doStartTag.
  	for( int i = 0; i < iTabCount; i++ )
		{
  		out.print( "   " );
		}

  	out.println( string );
  }

  private static void print( JspWriter out, int iTabCount, String string, boolean fNewLine )
  throws IOException
  {
  	for( int i = 0; i < iTabCount; i++ )
  	{
  		out.print( "   " );
  	}

  	// With fNewLine false, the next call continues the same line.
  	out.print( string );

  	if( fNewLine )
  	{
  		out.println( "" );
  	}
  }

  private String getModuleName()
  {
  	return( m_module );
  }

  public final void setModuleName( String name )
  {
  	m_module = name;
  }
}

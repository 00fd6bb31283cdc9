/*
 * A JSP body tag that renders a one-row toolbar of menu links plus the JavaScript data for its
 * dropdowns. doStartTag puts an empty list under the request attribute "fw.menuItems". The tag
 * body is expected to add MenuItem objects to that list. doAfterBody then reads the list and
 * passes it, with the tag id and the action handler name, to outputMenu. outputMenu writes the
 * HTML and script to the enclosing writer.
 */
package com.novell.plugin.imanutil.tags;

import com.novell.emframe.dev.D;
import com.novell.plugin.imanutil.Menu;
import com.novell.plugin.imanutil.MenuItem;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class tagMenubar
	extends BodyTagSupport
{

	public tagMenubar()
	{
		// The default is an empty string because concatenating a null handler would print the text
		// "null" into every onClick.
		setMenuActionHandler("");
	}

	public int doStartTag()
		throws JspException
	{

		HttpServletRequest httpservletrequest =
			(HttpServletRequest)pageContext.getRequest();
		//--- Initialize the menu items list in case a menu has no items.
		httpservletrequest.setAttribute( "fw.menuItems",
										 new ArrayList(0) );
		return super.doStartTag();
	}

	public int doAfterBody()
		throws JspException
	{
		HttpServletRequest httpservletrequest =
			(HttpServletRequest)pageContext.getRequest();

		try
		{
			//--- Get the menu items collected while evaluating the body.
			List menuItemList = (List)httpservletrequest.
			getAttribute("fw.menuItems");
			MenuItem[] aMenuItem = new MenuItem[menuItemList.size()];
			// The output goes to getPreviousOut, the writer outside this tag, so any text buffered
			// from the body itself is not written.
			MenuItem[] menuItems = (MenuItem[])menuItemList.toArray(aMenuItem);
			
			PrintWriter printWriter = new PrintWriter(getPreviousOut());
			
			outputMenu(id, menuItems, getMenuActionHandler(), pageContext, printWriter);
			
			return EVAL_PAGE;
		}
		catch (Throwable t)
		{
			D.log(t);
			// The cause is logged in full, but only its message is carried into the JSP exception.
			throw new JspTagException(getClass().getName() + ": " + t.getMessage());
		}
	}

	private static void outputMenu( String baseId, MenuItem[] menuItems, String menuActionHandler, 
		PageContext pageContext, PrintWriter printWriter )
	{
		printWriter.println( "<div id=\"packagetable" + baseId + "\" width=\"100%\">" );
		printWriter.println( "   <table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"100%\">" );

		int colSpan = 1;
			
		printWriter.print( "      <tr class = '" );
		printWriter.print( "myToolBar" );
		printWriter.println( "' >" );
		printWriter.println( "         <td class=\"smalltext\" colspan=\"" + colSpan + "\" nowrap >&nbsp;" );
		for( int i = 0; i < menuItems.length; i++ )
		{
			// A Menu entry opens a dropdown by index through showSubMenu. Any other item calls the
			// handler with its id, the selected rows of the baseId table and window.tableData.
			if( menuItems[i] instanceof Menu ) //--- Submenu
			{
				printWriter.print( "            <a href = '#' class = '" );
				printWriter.print( "mytoolbutton" );

				printWriter.print( "' onClick=\"showSubMenu(event, " + i + ", '" + baseId + "')\"> " +
					menuItems[i].getText() +
					" <img src=\"" + pageContext.findAttribute( "ModulesPath" ) + "/dev/images/menu_down_arrow.gif\" " +
					"alt=\"\" height=\"7\" width=\"9\" align=\"absmiddle\" border=\"0\">" + 
					"</a>" );
			}
			else
			{
				printWriter.print("            <a href = '#' class = '");
				printWriter.print( "mytoolbutton" );

				printWriter.print( "' onClick=\"" + menuActionHandler + "('" + menuItems[i].getId() + "', " +
					"getSelectedTableRows('" + baseId + "'), " +
					"window.tableData)\"> " +
					menuItems[i].getText() +
					" </a>" );
			}
			
			// A separator goes after every item except the last, so three items print two bars.
			printWriter.println( (i + 1 < menuItems.length) ? " |" : "" );
		}
		printWriter.println( "         </td>" );
		printWriter.println( "      </tr>" );
		printWriter.println( "   </table>" );
		printWriter.println( "</div>" );

		//--- Render the JavaScript arrays defining submenu item contents.
		printWriter.println( "<script>" );
		for( int i = 0; i < menuItems.length; i++ )
		{
			if( menuItems[i] instanceof Menu)
			{
				Menu menu = (Menu)menuItems[i];
				// The array name pairs the tag id with the item's toolbar index, for example
				// baseId "pkg" and index 2 give menu_pkg_2. This is the same index passed to
				// showSubMenu.
				String menubarIndex = baseId + '_' + String.valueOf(i);
				printWriter.println( "   menu_" + menubarIndex + " =" );
				printWriter.println( "      [" );
				Iterator ditr = menu.getItems().iterator();
				while (ditr.hasNext())
				{
					MenuItem subItem = (MenuItem)ditr.next();
					// Each submenu entry is a two-element array: the label text and the handler
					// call as a string.
					printWriter.print( "      [\"" + subItem.getText() + "\", " + 
						"\"" + menuActionHandler + "('" + subItem.getId() + "', " +
						"getSelectedTableRows('" + baseId + "'), " +
						"window.tableData)\"]" );

					// The comma only goes between entries, so the array has no trailing comma.
					if (ditr.hasNext())
					{
						printWriter.println(",");
					}
					else
					{
						printWriter.println("");
					}
				}
				printWriter.println( "      ];" );

			}
		}
		printWriter.println( "</script>" );

		printWriter.println( "<DIV id=\"menuDivs_" + baseId + "\"></DIV>" );
	}
	private String m_menuActionHandler;

	private String getMenuActionHandler()
	{
		return m_menuActionHandler;
	}

	public void setMenuActionHandler(String menuActionHandler)
	{
		m_menuActionHandler = menuActionHandler;
	}
}

package com.novell.emframe.tags;

import com.novell.emframe.dev.D;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.dataTable.TableCell;
import com.novell.emframe.dev.dataTable.TableCellContext;
import com.novell.emframe.dev.eMFrameFactory;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.FwAttr;
import com.novell.emframe.fw.Menu;
import com.novell.emframe.fw.MenuItem;
import com.novell.emframe.fw.TableColumnHeader;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;

/**
 * Custom table tag.
 * 
 */
public class iManDataTableTag extends BodyTagSupport 
{
	/**
     * Constants.
     *
     */
	private static final long serialVersionUID = 1L;

    /** 
     * the icon url property
     */
    String iconUrl = "";

    /** 
     * the icon alt property
     */
    String iconAlt = "";
    
    /** 
     * the title key property
     */
    String titleKey = null;
    
    /** 
     * the actionHandler property
     */
    String menuActionHandler = "";

    /** 
     * the linkActionHandler property
     */
    String linkActionHandler = "";
    
    /** 
     * the columnHeadersList property
     */
    List columnHeadersList = null;

    /** 
     * the data property
     */
    String tableData = "";
    
    /** 
     * the name of the javascript method to call to sort
     */
    String sortHandler = "";
    
    /** 
     * the index of the sorted column
     */
    String sortedColumn = "";
    
    /** 
     * the sort direction, Ascending or Descending
     */
    String sortedDirection = "";
    
    /**
     * the height of the data table
     */
    String height = "276px";
    
    /**
     * the width of the data table
     */
    String width = "100%";
   
    /********************************************
     * Setter/getter Methods
     ********************************************/

    public void setSortedDirection(String sortedDirection)
    {
        this.sortedDirection = sortedDirection;
    }
    
    
    public void setSortedColumn(String sortedColumn)
    {
        this.sortedColumn = sortedColumn;
    }

    
    public void setSortHandler(String sortHandler)
    {
        this.sortHandler = sortHandler;
    }

    //immediate link handler
    public String getLinkActionHandler() {
        return linkActionHandler;
    }

    public void setLinkActionHandler(String linkActionHandler) {
        this.linkActionHandler = linkActionHandler;
    }
    
    
    public String getIconUrl()
    {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl)
    {
        this.iconUrl = iconUrl;
    }

    
    public String getIconAlt()
    {
        return iconAlt;
    }

    public void setIconAlt(String iconAlt)
    {
        this.iconAlt = iconAlt;
    }

    
    public String getTitleKey()
    {
        return titleKey;
    }

    public void setTitleKey(String titleKey)
    {
        this.titleKey = titleKey;
    }

    
    public String getMenuActionHandler()
    {
        return menuActionHandler;
    }

    public void setMenuActionHandler(String menuActionHandler)
    {
        this.menuActionHandler = menuActionHandler;
    }

    
    public String getTableData()
    {
        return tableData;
    }

    public void setTableData(String tableData)
    {
        this.tableData = tableData;
    }

    /********************************************
     * Accessor Methods
     ********************************************/

    public List getColumnHeadersList()
    {
        return columnHeadersList;
    }

    public String getSortHandler()
    {
        return sortHandler;
    }

    public String getSortedColumn()
    {
        return sortedColumn;
    }

    public String getSortedDirection()
    {
        return sortedDirection;
    }

    public String getHeight()
    {
        return height;
    }
    
    public void setHeight(String tableHeight)
    {
        this.height = tableHeight;
    }
    
    public String getWidth()
    {
        return width;
    }

    public void setWidth(String tableWidth)
    {
        this.width = tableWidth;
    }
    
    /********************************************
     * Tag Handler Methods
     ********************************************/
    
    /**
     * Sets up storage for the menu items and column headers
     */
    public int doStartTag() throws JspException 
    {
    	HttpServletRequest req = (HttpServletRequest)pageContext.getRequest();
    	
    	// create a storage for the menu items
        List menuList = new ArrayList();
        // A fresh list per start tag, so nested menu item tags add only to this table's toolbar;
        // it is read back from the request in doAfterBody.
        FwAttr.setFwRequestAttribute("fw.menuItems", menuList, req);
        
        // create a storage for column headers
        columnHeadersList = 	new ArrayList();
       		
        // The column list is reset here, so the headers from an earlier use of a pooled tag
        // instance never carry over.
        return super.doStartTag();
    }

    /**
     * Supports body execution
     */
    public int doAfterBody() throws JspException
    {
    	HttpServletRequest	req = (HttpServletRequest)pageContext.getRequest();
    	
        try
        {
        	// convert the data to a 2d array of TableCell objects
        	TableCell[][] realData = (TableCell[][])ExpressionEvaluatorManager.evaluate("tableData", tableData, Object.class, this, pageContext);
        	// get the array of menu items
        	List menuItemList = (List) (FwAttr.getFwRequestAttribute("fw.menuItems", req));
        	// The cast holds only if every entry that child tags stored under "fw.menuItems" is a
        	// MenuItem or subclass such as Menu; any other type throws ArrayStoreException here.
        	MenuItem[] realMenutItems = (MenuItem[])menuItemList.toArray(new MenuItem[menuItemList.size()]);        	
        	// get the array of column headers
        	TableColumnHeader[] realColumnHeaders = (TableColumnHeader[])columnHeadersList.toArray(new TableColumnHeader[columnHeadersList.size()]);        	
        	
        	// Each attribute is replaced by its evaluated value, so from here on these fields hold
        	// results rather than expressions; evaluating twice in one tag instance would evaluate
        	// the result again.
        	sortHandler 				= (String)ExpressionEvaluatorManager.evaluate("sortHandler", sortHandler, String.class, this, pageContext);
        	sortedColumn 				= (String)ExpressionEvaluatorManager.evaluate("sortedColumn", sortedColumn, String.class, this, pageContext);
        	linkActionHandler 			= (String)ExpressionEvaluatorManager.evaluate("linkActionHandler", linkActionHandler, String.class, this, pageContext);
        	menuActionHandler 			= (String)ExpressionEvaluatorManager.evaluate("menuActionHandler", menuActionHandler, String.class, this, pageContext);
        	sortedDirection 			= (String)ExpressionEvaluatorManager.evaluate("sortedDirection", sortedDirection, String.class, this, pageContext);
        	// Height and width use the overload without the tag argument, unlike the attributes
        	// above.
        	height 						= (String)ExpressionEvaluatorManager.evaluate("height", height, String.class, pageContext);
        	width 						= (String)ExpressionEvaluatorManager.evaluate("width", width, String.class, pageContext);

            // output body and menu HTML 
            outputTable(id, realMenutItems, realColumnHeaders, realData);

        } 
        catch(Throwable ex) 
        {
        	D.log(ex);
            // Every failure, including a bad sortedColumn or a cast error, is logged and then
            // reported as a JspTagException carrying only the class name and message.
            throw new JspTagException(this.getClass().getName() + ": " + ex.getMessage());
        }
        // EVAL_PAGE has the same value as SKIP_BODY, so the body is processed once and is not
        // evaluated again.
        return EVAL_PAGE;
    }
    
    /*******************************************************************
     * Helper methods
     *******************************************************************/
    private void outputTable(String id, MenuItem[] menutItems, TableColumnHeader[] columnHeaders, TableCell[][] data)
    {
        // Writes to the enclosing writer, not to the body content, so the table HTML goes to the
        // page while the buffered body text is dropped.
        PrintWriter out = new PrintWriter(getPreviousOut());
	    TaskContext context = eMFrameFactory.getTaskContext((HttpServletRequest)pageContext.getRequest());

        String	modulesPath = (String) (pageContext.findAttribute( "ModulesPath" ));

        // Empty or null means unsorted; case is ignored, so "ascending" is accepted too.
        D.assrt( sortedDirection == null || sortedDirection.equals("") || sortedDirection.equalsIgnoreCase("Descending") || sortedDirection.equalsIgnoreCase("Ascending"), 
                 "iman:dataTable - invalid value for sortedDirection attribute.  Must be Descending or Ascending.  Value = " + sortedDirection);
        
        //make sure that the sorted column actually represents something
        int sortedColumnIndex = -1;
        if (sortedColumn != null && !sortedColumn.equals("")) {
            try {
                // A non-numeric value is rethrown and ends the tag with an error; a number outside
                // the column range matches no header, so no column shows a sort arrow.
                sortedColumnIndex = Integer.parseInt(sortedColumn);
            } catch (NumberFormatException e) {
                D.log(e);
                throw e;
            }
        }

        // The extra two columns are the select-all checkbox and the trailing padding cell; with 3
        // headers the empty-state message spans 5 columns.
        int     numcols = columnHeaders.length + 2;
        
        out.println("<div id=\"packagetable" + id + "\" style=\"height:auto; width:" + width + "\">" );

        // output the tag title        
        if (titleKey != null) {
            String title = iManStringTag.findResource( pageContext, titleKey );
            out.println( "   <div class=\"tablehead1\">" + title + "</div>" );
        }
        
        // output the toolbar buttons and the count
        out.println("   <div class=\"myToolBar\">");
        String pattern = eMFrameUtils.getLocalizedString("FwResources", "DataTable.items", context);
        // The count is the number of rows; columns play no part in it.
        String countMsg = eMFrameUtils.formatMessage(pattern, new String[]{""+data.length});
        out.println("      <div class=\"smalltext\" style=\"float:right;margin-top:3px;\">"+countMsg+"&nbsp;</div>");
        
        // output all of the menu items as links or a popup menu
        for (int i=0; i<menutItems.length; i++)
        {
            // A Menu becomes a dropdown button whose index i must match the menu_<id>_<i> array
            // written in the later script block.
            if (menutItems[i] instanceof Menu)
            {
                // sub menu - popup a menu of choices when clicked on
                out.print("      <a href=\"#\" class=\"mytoolbutton\" onmouseover=\"this.style.backgroundColor='#458AB9'; this.style.color='#ffffff';\" "+
                                       "onmouseout=\"this.style.backgroundColor=''; this.style.color='';\" onClick=\"showSubMenu(event, "+i+", '"+id+"')\">&nbsp;" + menutItems[i].getText()+ "&nbsp;" +
                                       "<img src=\""+ pageContext.findAttribute( "ModulesPath" ) + "/dev/images/menu_down_arrow.gif\" alt=\"\" height=\"7\" width=\"9\" align=\"absmiddle\" border=\"0\">&nbsp;</a>");
            } else {
                // single menu item - call menu handler when clicked
                out.print("      <a href=\"#\" class=\"mytoolbutton\" onmouseover=\"this.style.backgroundColor='#458AB9'; this.style.color='#ffffff';\" "+
                                       "onmouseout=\"this.style.backgroundColor=''; this.style.color='';\" onClick=\""+menuActionHandler+"('"+menutItems[i].getId()+
                                       "', getSelectedTableRows('"+id+"'), window.tableData_"+id+")\">&nbsp;" +  menutItems[i].getText()+ "&nbsp;</a>");
            }
            // Bar separators go between buttons only; none follows the last one.
            out.println(i+1<menutItems.length ? "|":"");
        }
        out.println("   </div>");
        

        // begin the table definition
		out.println("   <DIV id=\""+id+"\" style=\"height:"+height+"; width=100%; overflow:auto\">");
	    out.println("      <TABLE cellpadding='2' cellspacing='0'>");
        
	    // output the column headers as defined 
	    out.println("      <tr style=\"backgroundColor:#efeeec\">");
	    
	    // first column is always select all
        out.println("         <td class=\"tablecolumnhead1\" valign=\"middle\"><input type=\"checkbox\" name=\"checkboxName\" value=\"checkboxValue\" onClick=\"selectAllRows(this, '"+id+"')\"></td>");
        
        for( int i=0; i<columnHeaders.length; i++) 
        {	
        	out.print("         <td class=\"tablecolumnhead1\" style=\"white-space:nowrap; color: black\" align=\"center\">");
        	
            String	direction = null;
            // A click on the column that is currently ascending requests descending; any other
            // column, or an unsorted table, requests ascending.
            if (i == sortedColumnIndex &&  sortedDirection != null && sortedDirection.equalsIgnoreCase("Ascending"))
                direction = "Descending";
            else
                direction = "Ascending";
    
    		// Sort links appear only when a sort handler is set and the header itself allows
    		// sorting.
    		boolean isSortable = sortHandler != null && sortHandler.length() > 0 && columnHeaders[i].isSortable();
            if (isSortable)
            {
        		out.print("&nbsp;<a href=\"#\" style=\"text-decoration:none\" onClick=\""+sortHandler+"('"+id+"', '"+i+"', '"+direction+"', window.tableData_"+id+"); return false\">");
        	}
    		out.print(eMFrameUtils.toDisplay(columnHeaders[i].getText()));
        	
        	if (isSortable)
        	{
        		//link list will include a sort descending option
        		out.print("</a>&nbsp;");
        		if (i == sortedColumnIndex)
                {
        		    out.print("<a href=\"#\" onClick=\""+sortHandler+"('"+id+"', '"+i+"', '"+direction+"',window.tableData_"+id+"); return false\">");
        		     
        		    // set th a image to signify sort ascending or descending
        		    String imageName = direction.equals("Ascending") ? "A" : "Z";
        		    out.print("<img  class=\"margin5r\" src=\""+ modulesPath + "/dev/images/Sortcolumn" + imageName + ".gif\" " +
                            "alt=\"\" height=\"16\" width=\"16\" align=\"absmiddle\" border=\"0\">");
                    out.print("</a>");
                }
            }
        	
        	// With no rows, the padding keeps the header cells from shrinking to their text.
        	if (data.length == 0)
        		out.print("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
        	
            out.print("         </td>");
        }
        
        // pad the rest of the header
        out.println("         <td class=\"tablecolumnhead1\" width=\"100%\">&nbsp;</td>");
        out.println( "      </tr>" );

        // output the rows of data
        for( int y=0; y<data.length; y++) 
        {
            // output the begin row tag
            out.println( "<TR id=\"table_row_"+id+"_"+y+"\" >"  );     
            
            // include the checkbox cell in every row
            out.println("<TD class=\"myDataCellFirst\"><input type=\"checkbox\" id=\"table_cb_"+id+"_"+y+"\" name=\"plugin_cb_"+y+"\" onClick=\"toggleCheckbox(this"+", "+y+", '"+id+"')\" value=\""+y+"\"></TD>");
            
            // output the data cells in this row
	        for (int x=0; x<data[y].length; x++) 
	        {
	    	    // create a TableCellContext object to identify this cell in the table
	    	    TableCellContext tableCellContext = new TableCellContext(id, linkActionHandler, menuActionHandler, x, y);
	    	    
	    	    // render this cell
	            data[y][x].render(out, tableCellContext);
	        }            
	        
	        // pad end of row
	        out.println("         <td style=\"border-bottom: 1px solid #babdb6\" width=\"100%\">&nbsp;</td>");
	        
	        // end the row
	        out.println( "</TR>"  );
	    }     
        
        // if there is no data to display then output a message, leaving room for it - make the message look better
        if (data.length==0)
        {
            out.println("      <TR><TD> </TD></TR>");
            out.println("      <TR><TD colspan='"+numcols+"' align='left'><span style='font-style:italic'>&nbsp;&nbsp;&nbsp;"+eMFrameUtils.getLocalizedString("FwResources", "SimpleTableView.noItems", context)+"</span></TD></TR>");
            out.println("      <TR><TD> </TD></TR>");
        }

        // close the table
        out.println("      </TABLE>");
        out.println("   </DIV>");
        out.println("</div>");        
        
        // define the data array javascript
        out.println("<SCRIPT>");
        out.println("var table_"+id+" = document.getElementById(\""+id+"\");");
        out.println("var tableData_"+id+" = [");
        // Row y of this array lines up with row y of the table and with checkbox value y, so the
        // handlers can find a row's values by index.
        for (int i=0; i<data.length; i++) 
        {
            out.print("[");
            for (int j=0; j<data[i].length; j++) 
            {	
            	// wrap values in double quotes
                out.print("\""+escapeJavaScript(data[i][j].getValue())+"\"");
                out.print(j+1<data[i].length ? "," : "");	
            }
            out.println(i+1<data.length ? "]," : "]");	
        }
        out.println( "];" );      

        // define the menu items for each poppup as a 2D array
        out.println("</SCRIPT>");
        out.println("<script>");

        // loop over menu items looking for the popup menus
        for (int i=0; i<menutItems.length; i++)
        {
            if (menutItems[i] instanceof Menu)
            {
            	Menu menu = (Menu)menutItems[i];
            	// This name must match the showSubMenu(event, i, id) call made by the toolbar
            	// button.
            	String menuId = id+"_"+i;
            	out.println("   menu_"+menuId+" =");
            	out.println("      [");
            	List menuitems = menu.getItems();
            	
            	Iterator iter = menuitems.iterator();
            	while (iter.hasNext())
            	{
                    MenuItem menuItem = (MenuItem) (iter.next());
                    // clicking on menu item causes the event handler to be called with the row selected identified
                    out.print("      [\""+menuItem.getText()+"\", \""+menuActionHandler+"('"+menuItem.getId()+
                              "', getSelectedTableRows('"+id+"'), window.tableData_"+id+")\"]");
                    out.println(iter.hasNext() ? ",":"");
            	}

                out.println("      ];");
            }
        }

        out.println("</script>");
        
        out.println("<DIV id=\"menuDivs_" + id + "\"></DIV>");
    }

    /**
     * Escapes a value for use inside a JavaScript string literal in a script block.
     */
    private static String escapeJavaScript(Object value)
    {
        String s = String.valueOf(value);
        StringBuffer sb = new StringBuffer(s.length() + 16);
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            if (c == '\\' || c == '"' || c == '\'' || c == '<' || c == '>' || c == '&'
                || c < 0x20 || c == '\u2028' || c == '\u2029')
            {
                String hex = Integer.toHexString(c);
                sb.append("\\u");
                for (int k = hex.length(); k < 4; k++)
                    sb.append('0');
                sb.append(hex);
            }
            else
            {
                sb.append(c);
            }
        }
        return sb.toString();
    }

}

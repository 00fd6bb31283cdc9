package com.novell.plugin.imanutil.tags;

import com.novell.emframe.dev.D;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameFactory;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.tags.iManStringTag;
import com.novell.plugin.imanutil.Menu;
import com.novell.plugin.imanutil.MenuItem;
import com.novell.plugin.imanutil.TableCellContext;
import com.novell.plugin.imanutil.TableColumnHeader;
import com.novell.plugin.imanutil.TableSubTable;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;

/**
 * This custom tag writes out an environment for displaying selectable platform-universal tables
 * The general table structure follows this example:
 * 1 row per object
 * 1 column per property
 * sortable values
 * issue bulk actions with sorted table data, selected rows and selectable context menu
 *
 * @see TableSubTable
 * @see TableColumnHeader
 * @see Menu
 * @see MenuItem
 * @see Table
 * @see #doAfterBody()
 */
public class tagDataTable extends BodyTagSupport {
  private static final int ROW_HEIGHT = 23;

  /* properties */
  private String  m_iconUrl;
  private String  m_iconAlt;
  private String  m_titleKey;
  private String  m_menuActionHandler;
  private String  m_linkActionHandler;
  private List    m_columnHeadersList;
  private List    m_subTableList;
  private Table   m_sourceData;
  private String  m_sortHandler;
  private String  m_sortedColumn;
  private String  m_sortedDirection;
  private boolean m_readOnly;
  private int     m_nMaxRows;
  private int     m_width;
  private String m_emptyString;

  /**
   * Uses the configured resource key when one was set. Otherwise falls back to the framework's
   * standard "no items" text.
   */
  private String getEmptyString() {
    final TaskContext taskContext = eMFrameFactory.getTaskContext((HttpServletRequest) this.pageContext.getRequest());

    String emptyString =
        hasString(this.m_emptyString)
            ? iManStringTag.findResource(this.pageContext, this.m_emptyString)
            : eMFrameUtils.getLocalizedString("FwResources", "SimpleTableView.noItems", taskContext);

    return emptyString;
  }

  public final void setEmptyString(String emptyString) {
    this.m_emptyString = safeAssignment(emptyString);
  }

  private String m_titleExtra;

  public final String getTitleExtra() {
    return m_titleExtra;
  }

  public final void setTitleExtra(String titleExtra) {
    this.m_titleExtra = titleExtra;
  }

  private static final int DEFAULT_TABLE_WIDTH = 100;

  /**
   * Default constructor.  Initializes strings and no row header.
   */
  public tagDataTable() {
    setIconUrl( "" );
    setIconAlt( "" );
    setTitleKey( "" );
    setMenuActionHandler( "" );
    setLinkActionHandler( "" );
    setColumnHeadersList(null);
    setSubTableList( null );
    setSourceData( null );
    setSortHandler( "" );
    setSortedColumn( "" );
    setSortedDirection( "" );
    setReadOnly( false );
    setMaxRows( 0 );
    setWidth( DEFAULT_TABLE_WIDTH );
    setEmptyString( null );
    setTitleExtra( "" );
  }

  /**
   * Resets the column headers list to a copy of the given list .
   * If <code>columnHeaderList = null</code>, the column header is reset to an empty list;
   * @param columnHeaderList
   * @see #addColumnHeader( TableColumnHeader )
   */
  private void setColumnHeadersList( List columnHeaderList ) {
    if (null != columnHeaderList) {
      m_columnHeadersList = new ArrayList(columnHeaderList);
    } else {
      m_columnHeadersList = new ArrayList(0);
    }
  }

  /**
   *  Adds a TableColumnHeader to the list of column headers.
   *  Column headers are displayed in the order that they are added.
   *
   *  @param columnHeader
   */
  public final void addColumnHeader( TableColumnHeader columnHeader )
  {
    m_columnHeadersList.add( columnHeader );
  }

  /**
   * @jsp:attribute name = "sortedDirection" required = "false" rtexprvalue = "true"
   * <p>direction of the sort: either Ascending or Decending</p>
   */
  public void setSortedDirection( String sortedDirection ) {
    m_sortedDirection = sortedDirection;
  }


  /**
   * @jsp:attribute name = "sortedColumn" required = "false" rtexprvalue = "true"
   * <p>Column currently sorted</p>
   */
  public void setSortedColumn( String sortedColumn ) {
    m_sortedColumn = sortedColumn;
  }


  /**
   * @jsp:attribute name = "sortHandler" required = "false" rtexprvalue = "true"
   * <p>Javascript function defined to handle the sort callback.</p>
   */
  public void setSortHandler( String sortHandler ) {
    m_sortHandler = sortHandler;
  }


  /**
   * @jsp:attribute name = "linkActionHandler" required = "false" rtexprvalue = "true"
   * <p>Null string by default.
   * Passed to every table cell when it is rendered, together with the table id
   * and the cell's column and row.
   * <code>linkActionHandler = 'self.theHandler'</code>
   * </p>
   */
  private String getLinkActionHandler() {
    return m_linkActionHandler;
  }
  public final void setLinkActionHandler( String linkActionHandler ) {
    m_linkActionHandler = linkActionHandler;
  }

  /**
   * @jsp:attribute name = "iconUrl" required = "false" rtexprvalue = "true"
   * Equivalent to the TitleIconUrl
   * <p>Title icon URL.</p>
   */
  public String getIconUrl() {
    return m_iconUrl;
  }
  public void setIconUrl( String iconUrl ) {
    m_iconUrl = iconUrl;
  }


  /**
   * @jsp:attribute name = "iconAlt" required = "false" rtexprvalue = "true"
   * <p>title icon alternate text.</p>
   */
  public String getIconAlt() {
    return m_iconAlt;
  }
  public void setIconAlt( String iconAlt ) {
    m_iconAlt = iconAlt;
  }


  /**
   * @jsp:attribute name = "titleKey" required = "false" rtexprvalue = "true"
   * <p>Key into the localized string table identifying the title of this table.</p>
   */
  private String getTitleKey() {
    return m_titleKey;
  }
  public final void setTitleKey( String titleKey ) {
    m_titleKey = titleKey;
  }


  /**
   * @jsp:attribute name = "menuActionHandler" required = "false" rtexprvalue = "true"
   * <p> e.g.
   *   <code>menuActionHandler = "self.theHandler"</code>
   * The referenced function must be defined in the page that includes the data table.
   * When a menu item is selected, this handler is called with the following parameters:
   *
   * <ol>
   *   <li><i>menuItemId</i>: the id of the menu item selected</li>
   *   <li><i>selectedRows</i>: an array of rows selected </li>
   *   <li><i>table</i>: the dataTable as a javascript array.  For instance,
   *       menuItemId = 'first';
   *       selectedRows = [0, 2, 3] (first row, third row, fourth row)
   *       table[0][2] (the third column of the first row)
   *   </li>
   * </ol>
   * </p>
   */
  private String getMenuActionHandler() {
    return m_menuActionHandler;
  }
  public final void setMenuActionHandler( String actionHandler ) {
    m_menuActionHandler = actionHandler;
  }


  /**
   * <p>The table data to display.  If null, the sub tables are displayed instead.</p>
   */
  private Table getSourceData() {
    return m_sourceData;
  }
  public final void setSourceData( Table sourceData ) {
    m_sourceData = sourceData;
  }

  /**
   *  Returns a list of column headers
   */
  private List getColumnHeadersList(){
    return new ArrayList(m_columnHeadersList);
  }

  /**
   * @jsp:attribute name = "sortHandler" required = "false" rtexprvalue = "true"
   *
   * getSortHandler
   * <p>Javascript function defined to handle the sort callback.</p>
   */
  private String getSortHandler() {
    return m_sortHandler;
  }

  /**
   * @jsp:attribute name = "sortedColumn" required = "false" rtexprvalue = "true"
   *
   * getSortedColumn
   * <p>Column currently sorted</p>
   */
  private String getSortedColumn() {
    return m_sortedColumn;
  }

  /**
   * @jsp:attribute name = "sortedDirection" required = "false" rtexprvalue = "true"
   *
   * <p>Direction of current sort.  Accepts "Ascending" or "Descending" as values</p>
   */
  private String getSortedDirection() {
    return m_sortedDirection;
  }


  /**
   * @jsp:attribute name = "readOnly" required = "true" rtexprvalue = "true"
   * <p>Mark read only to not show the selection checkboxes.</p>
   */
  private boolean isReadOnly() {
    return m_readOnly;
  }
  public final void setReadOnly( boolean readOnly ) {
    m_readOnly = readOnly;
  }

  /**
   * @jsp:attribute name = "maxRows" required = "true" rtexprvalue = "true"
   * <p>The maximum number of rows to display before the table scrolls.
   *    A value of zero indicates the table height is dynamic.</p>
   */
  private int getMaxRows() {
    return m_nMaxRows;
  }
  /**
   * @see #getMaxRows
   * @param rows
   */
  public final void setMaxRows( int rows ) {
    m_nMaxRows = rows;
  }

  /**
   * Cached String class for the evaluate calls, filled in lazily on first use.
   */
  static Class stringClass;

  /**
   * Starts the tag by instantiating the interfacemenuItems array.
   * @see javax.servlet.jsp.tagext.TagSupport#doStartTag()
   */
  public int doStartTag() throws JspException {
    //initialize the array of menu items.  This will be populated by the
    //nested menuItem tags
    ( ( HttpServletRequest ) this.pageContext.getRequest()).setAttribute( "fw.menuItems", new ArrayList(0) );
    setColumnHeadersList( new ArrayList(0) );
    setSubTableList( new ArrayList(0) );
    return super.doStartTag();
  }

  /**
   * Writes out the data table.  Calls outputTable().
   * Tables may be from a table or from a list of TableSubTables (depending on whether a source table or
   * a subTable list was used to create the table).
   * The method assumes that if the Table object is not null that it should be used instead of the subtables.
   * If a null table object is used, and there are Subtables on the list, then the Subtables will be displayed.
   * @see javax.servlet.jsp.tagext.BodyTagSupport#doAfterBody()
   */
  public int doAfterBody() throws JspException {
    final HttpServletRequest httpServletRequest = ( HttpServletRequest )this.pageContext.getRequest();

    try{
      final List v_menuItemsList = (List) httpServletRequest.getAttribute( "fw.menuItems" );
      // Reads the list that doStartTag put on the request. If doStartTag has not run, the list is
      // missing and this throws.
      MenuItem[] menuItemsArray = ( MenuItem [] )v_menuItemsList.toArray ( new MenuItem[ v_menuItemsList.size() ] );
      TableSubTable[] subTableArray = ( TableSubTable [] )getSubTableList().toArray ( new TableSubTable[ getSubTableList().size() ] );
      TableColumnHeader[] columnHeadersArray = ( TableColumnHeader [] )getColumnHeadersList().toArray ( new TableColumnHeader[ getColumnHeadersList().size() ] );

      //we may have to evaluate as Expressions
      setSortHandler((String) ExpressionEvaluatorManager.
                                      evaluate("sortHandler", getSortHandler(), stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass,
                                               this, this.pageContext) );
      setSortedColumn((String) ExpressionEvaluatorManager.
                                          evaluate("sortedColumn", getSortedColumn(), stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass,
                                                   this, this.pageContext) );
      setLinkActionHandler((String) ExpressionEvaluatorManager.
                                          evaluate("linkActionHandler", getLinkActionHandler(), stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass,
                                                   this, this.pageContext) );
      setMenuActionHandler((String) ExpressionEvaluatorManager.
                                          evaluate("menuActionHandler", getMenuActionHandler(), stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass,
                                                   this, this.pageContext) );
      setSortedDirection((String) ExpressionEvaluatorManager.
                                          evaluate("sortedDirection", getSortedDirection(), stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass,
                                                   this, this.pageContext) );
      setTitleKey((String) ExpressionEvaluatorManager.
                             evaluate("titleKey", getTitleKey(), stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass,
                                      this, this.pageContext) );

      setTitleExtra((String) ExpressionEvaluatorManager.
              evaluate("titleExtra", getTitleExtra(), stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass,
                      this, this.pageContext) );
      // Output goes to the enclosing writer, not the body content, so the body's own text is not
      // emitted.
      PrintWriter out = new PrintWriter(getPreviousOut());

      // id is the tag's id attribute. It is used as a JavaScript identifier prefix
      // ("<id>_tableData"), so it has to be a valid one.
      outputTable( id, menuItemsArray, columnHeadersArray, getSourceData(), subTableArray, this.pageContext, out );

      return EVAL_PAGE;
    } catch (Throwable e) {
      D.log(e);
      throw new JspTagException(this.getClass().getName() + ": " + e.getMessage());
    }
  } //doAfterBody

  private void outputTable( final String tableId, MenuItem[] menuItemsArray,
                            TableColumnHeader[] columnHeadersArray, Table sourceTable,
                            TableSubTable[] subTableArray, PageContext pageContext,
                            PrintWriter out ) {
    final TaskContext taskContext = eMFrameFactory.getTaskContext((HttpServletRequest) pageContext.getRequest());

    String modulesPath = (String)pageContext.findAttribute("ModulesPath");
    int colIndex = 0;
    int rowIndex = 0;
    // -1 matches no column, so no header shows the sort image unless sortedColumn parses.
    int sortedColIndex = -1;

    D.assrt( null == getSortedDirection() || "".equals( getSortedDirection() ) ||
            "Descending".equalsIgnoreCase(getSortedDirection()) ||
            "Ascending".equalsIgnoreCase(getSortedDirection()),
            "iman:dataTable - invalid value for sortedDirection attribute.  Must be " +
            "Descending or Ascending." +
            "  Value = " + getSortedDirection());

    //check that we can parse the sort column before we attempt it
    if( ( null != getSortedColumn() ) && !"".equals( getSortedColumn() ) ) {
      try {
        sortedColIndex = Integer.parseInt( getSortedColumn() );
      } catch ( final NumberFormatException e ) {
        D.log(e);
        throw e;
      }
    }
    // Adds one column for the leading checkbox cell and one for the trailing filler cell, so
    // title, toolbar and sub-header rows span the whole grid. Example: 4 headers give colspan 6.
    int colSpan =  ( columnHeadersArray.length + 2 );

    //output the data table
    print(out, 0, "<div id = \"packagetable" + tableId + "\"", false );
    if( 0 != getWidth() ) {
      print(out, 0, " width = \"" + Integer.toString( getWidth() ) + "%\"", false );
    }
    print(out, 0, ">");

    print(out, 1, "<table cellspacing=\"0\" cellpadding=\"0\"", false );
    if( 0 != getWidth() ) {
      print(out, 0, " width = \"" + Integer.toString( getWidth() ) + "%\"", false );
    }
    print(out, 0, ">");

    String titleStr = null;
    // If the title key does not resolve to a resource, the key itself is shown as the title. The
    // title row is left out when the resulting text is empty.
    if( null != getTitleKey() ) {
      titleStr = iManStringTag.findResource( pageContext, getTitleKey() );

      if( null == titleStr ) {
        titleStr = getTitleKey();
      }

      if( hasString( titleStr ) ) {
        print(out, 2, "<tr " + "class = \"tablehead1\" " + ">" );
        print(out, 3, "<td " + "class = \"tablehead1\"" + " colspan=\"" + colSpan + "\">" + titleStr, false);

        if (hasString(getTitleExtra()))
          print(out, 3, getTitleExtra(), false);

        print(out, 0, "</td>");
        print(out, 2, "</tr>");

      }
    }

    print(out, 2, "<tr class = '", false ); print(out, 0, "myToolBar", false ); print(out, 0, "' >" );

    print(out, 3, "<td class=\"smalltext\" colspan=\"" + colSpan + "\" nowrap >" );

    print(out, 4, "<table cellpadding = '0' cellspacing = '0' >" );

    print(out, 5, "<tr>" );

    // Menu entries are written in two passes. The first writes the toolbar buttons. The second
    // writes the hidden drop-down spans, whose ids "subMenu" + i must match the index used by
    // nmasShowSubMenu in the first pass.
    if ( 0 < menuItemsArray.length )
    {
      print(out, 6, "<td nowrap>" );
      print(out, 7, "" );

      for ( int i = 0; i < menuItemsArray.length; ++i )
      {
        if ( menuItemsArray[ i ] instanceof Menu )
        {
          print(out, 0, "<a href = \"#\" ", false );
          print(out, 0, "class = '", false ); print(out, 0, "mytoolbutton", false ); print(out, 0, "' ", false );
          print(out, 0, "onmouseover = \"this.style.backgroundColor='#458AB9';", false );
          print(out, 0, "this.style.color = '#ffffff';\" ", false );
          print(out, 0, "onmouseout = \"this.style.backgroundColor =''; this.style.color='';\" ", false );

          print(out, 0, "onClick = \"nmasShowSubMenu( event, 'subMenu" + i + "' )\" >", false );
          print(out, 0, menuItemsArray[ i ].getText(), false );
          print(out, 0, "<img src = \"", false );
          print(out, 0, (String)pageContext.findAttribute("ModulesPath"), false );
          print(out, 0, "/dev/images/menu_down_arrow.gif\" ", false );
          print(out, 0, "alt = \"\" height=\"7\" width=\"9\" align=\"absmiddle\" border=\"0\"></a>", false );
        }
        else
        {
          outputMenuItem( out, menuItemsArray[ i ], tableId );
        }

        // A "|" separator goes between entries but not after the last.
        print(out, 0, ( i + 1 < menuItemsArray.length ) ? "|" : "", false );
      }

      print(out, 0, "" );

      for ( int i = 0; i < menuItemsArray.length; ++i )
      {
        if ( menuItemsArray[ i ] instanceof Menu )
        {
          print(out, 0, "<span id = 'subMenu" + i + "' style = 'position: relative; display: none' >" );

          print(out, 8, "<div style = 'background-color: #fff; position: absolute; z-index: 4; border: solid 1px #000; " +
              "top: 3px; left: 0px; width: 200px; display: block' >" );

          print(out, 9, "<div id = 'subMenu_" + i + "_title' style = \"background-color: #E0E1DF; " +
              "font-weight: bold; margin-bottom: 0.5em; padding: 0.5em\" >" );

          print(out, 10, "<img src = \"", false );
          print(out, 0, (String)pageContext.findAttribute("ModulesPath"), false ); print(out, 0, "/dev/images/x.gif\" ", false );

          print(out, 0, "onClick = \"nmasHideSubMenu( 'subMenu" + i + "' )\" ", false );
          print(out, 0, "alt = \"\" style = 'float: right' align=\"absmiddle\" border=\"0\">", false );
          print(out, 0, menuItemsArray[ i ].getText(), false );

          print(out, 9, "</div>" );

          for ( final Iterator mi = ((Menu)menuItemsArray[ i ]).getItems().iterator(); mi.hasNext(); )
          {
            print(out, 9, "<div>" );
            outputMenuItem( out, (MenuItem)mi.next(), tableId );
            print(out, 9, "</div>" );
          }

          print(out, 8, "<div style = \"margin-bottom: 0px; padding-bottom: 0px; border-bottom: 5px solid #458ab9\">&nbsp;</div>" );
          print(out, 8, "</div>" );
          print(out, 7, "</span>" );
        }
      }

      print(out, 6, "</td>" );
    }
    else
    {
      print(out, 6, "<td nowrap>" );
      print(out, 7, "&nbsp;" );
      print(out, 6, "</td>" );
    }

    final String rowCountTemplate = eMFrameUtils.getLocalizedString( "FwResources", "DataTable.items", taskContext );

    int rowCount = 0;

    // A non-null sourceTable always wins. The sub-tables are counted and rendered only when
    // sourceTable is null.
    if ( null != sourceTable )
    {
      rowCount = sourceTable.getNumberOfRows();
    }
    else if ( 0 < subTableArray.length )
    {
      for ( int i = 0; i < subTableArray.length; ++i )
      {
        rowCount += subTableArray[ i ].getData().getNumberOfRows();
      }
    }

    final String rowCountText =
        eMFrameUtils.formatMessage(rowCountTemplate, new String[] {Integer.toString(rowCount)});

    print(out, 6, "<td class = \"smalltext\" width = \"100%\" align = \"right\">" +
        rowCountText + "&nbsp;</td>" );

    print(out, 5, "</tr>" );
    print(out, 4, "</table>" );
    print(out, 3, "</td>" );
    print(out, 2, "</tr>" );
    print(out, 2, "<tr>" );
    print(out, 3, "<td colspan = \"" + colSpan + "\" >" );

    // Adds a scroll box only when a positive limit is set and exceeded. Otherwise the div grows to
    // fit the rows.
    if ( 0 < getMaxRows() && rowCount > getMaxRows() )
    {
      // The extra row is for the column header row. Example: maxRows 10 gives a height of (10 + 1)
      // * 23 = 253px with scrolling. A maxRows of 0 never constrains the height.
      print(out, 4, "<div style = \"height:" + ( ( getMaxRows() + 1 ) * ROW_HEIGHT ) +
          "px; overflow:auto\">" );
    }
    else
    {
      print(out, 4, "<div>" );
    }

    // Write data Table
    print(out, 5, "<table cellpadding = '1' cellspacing = '0' >" );

    // Write Header Table if there any columns
    print(out, 6, "<tr style = \"backgroundColor:#efeeec\" >" );

    // column for checkboxes
    if ( isReadOnly() )
    {
      print(out, 7, "<td class=\"tablecolumnhead1\" valign=\"middle\">&nbsp</td>" );
    }
    else
    {
      print(out, 7, "<td class=\"tablecolumnhead1\" valign=\"middle\">" +
          "<input type=\"checkbox\" name=\"checkboxName\" " +
          "value=\"checkboxValue\" onClick=\"selectAllRows(this, '" + tableId + "')\"></td>" );
    }

      // if there any columns to be displayed ( other than first and last blacnk columns,
      // render the header
      for( colIndex = 0; colIndex < columnHeadersArray.length; colIndex++ ) {
        print(out, 7, "<td " );
        print(out, 8, "class = \"tablecolumnhead1\"" );
        print(out, 8, "style = \"padding-left:0.4em; white-space:nowrap; color: black\"" );

        //we've set the width
        if( ( null != columnHeadersArray[ colIndex ].getWidth() ) && ( 0 < columnHeadersArray[ colIndex ].getWidth().length() ) ) {
          print(out, 8, "width = \"" + columnHeadersArray[ colIndex ].getWidth() + '"' );
        }

        //assume the 1st column is left justified
        String alignment = columnHeadersArray[ colIndex ].getAlignment();

        if( !hasString( alignment ) ) {
          // When no alignment is given, the first column is left aligned and the rest are centred.
          alignment = ( 0 == colIndex ) ? "left" : "center";
        }

        print(out, 8, "align = \"" + alignment + "\" >", false );

        //is it an ascending or descending sort?
        String sortDir = "Ascending";
        // Clicking the header of the column already sorted ascending requests descending. Every
        // other column, including one already sorted descending, requests ascending.
        if(( colIndex == sortedColIndex ) &&
            ( null != getSortedDirection() ) &&
            "Ascending".equalsIgnoreCase( getSortedDirection() ) ) {
          sortDir = "Descending";
        }

        // Sorting links appear only when a JavaScript handler is named and the column header
        // allows sorting.
        boolean canSort = ( null != getSortHandler() ) && ( 0 < getSortHandler().length() ) && columnHeadersArray[ colIndex ].isSortable();

        //add the anchor for sorting
        if( canSort ) {
          print(out, 0, "&nbsp;<a href=\"#\" style=\"text-decoration:none\" " +
              "onClick=\"" + getSortHandler() + "('" +
              tableId + "', '" + colIndex + "', '" + sortDir + "', window." +
              tableId + "_tableData); return false\">", false );
        }

        print(out, 0, eMFrameUtils.toDisplay(columnHeadersArray[ colIndex ].getText()) + "&nbsp;&nbsp;" , false );

        if( canSort ) {
          print(out, 0, "</a>&nbsp;", false );
        }

        // place the sort image for this column
        if( canSort && ( colIndex == sortedColIndex ) ) {
          print(out, 0, "<a href=\"#\" " + "onClick=\"" +
              getSortHandler() + "('" +
              tableId + "', '" + colIndex + "', '" + sortDir + "',window." +
              tableId + "_tableData); return false\">", false );
              // The image shows the direction the next click will request, not the current
              // direction.
              String sortColChar = "Ascending".equals( sortDir ) ? "A" : "Z";

            print(out, 0, "<img  class=\"margin5r\" src=\"" +
                  modulesPath + "/dev/images/Sortcolumn" + sortColChar + ".gif\" " + "alt=\"\" " +
                  "height=\"16\" width=\"16\" align=\"absmiddle\" border=\"0\">", false );

          print(out, 0, "</a>", false );
        }

        if( null != sourceTable ) {
          if( 0 == sourceTable.getNumberOfRows() &&  0 == colIndex ) {
          }
        }

        print(out, 0, "</td>" );
    }
    print(out, 7, "<td class=\"tablecolumnhead1\" width=\"100%\">&nbsp;</td>" );

    print(out, 6, "</tr>" );

    // render the body here
    rowIndex = 0;

    //we're using either a simple or complex array
    if( null != sourceTable ) {

      Table t = sourceTable;

      for( ; rowIndex < t.getNumberOfRows(); rowIndex++ ) {
          print(out, 6, "<tr " + "id = \"table_row_" + tableId + '_' + rowIndex + "\" >" );

          //write out the checkbox, unless we're read only
          if( isReadOnly() ) {
            print(out, 7, "<td class = '", false ); print(out, 0, "myDataCellFirst", false ); print(out, 0, "'>&nbsp;</td>" );
          } else {
            print(out, 7, "<td class = '", false ); print(out, 0, "myDataCellFirst", false );
            print(out,  0, "'><input type=\"checkbox\" id=\"table_cb_" + tableId + "_" + rowIndex + "\" name=\"plugin_cb_" + rowIndex +
                    "\" onClick=\"toggleCheckbox(this, " + rowIndex + ", '" + tableId + "')\" value=\"" + rowIndex + "\"></td>" );
          }

          for( colIndex = 0; colIndex < t.getNumberOfCols(); ++colIndex ) {
            TableCellContext cellContext = new TableCellContext(tableId, getLinkActionHandler(), colIndex, rowIndex);
            t.getTableCell(rowIndex, colIndex).render(out, cellContext );
          }

          //blank cell on right to square the table for display
          print(out, 7, "<td style=\"border-bottom: 1px solid #babdb6\" width=\"100%\">&nbsp;</td>" );

          print(out, 6, "</tr>" );
      }
    }
    // must be a complex array, if non-null.  Iterate through the contained simple arrays
    else {
      for( int t = 0; t < subTableArray.length; ++t ) {
          Table data = subTableArray[ t ].getData();

          //write the header.
          print(out, 6, "<tr class = \"tablesubhead1\" >" );
          print(out, 7, "<td>&nbsp;</td>" );
          print(out, 7, "<td colspan = \"" + colSpan + "\" nowrap >" );
          print(out, 8, subTableArray[ t ].getHeader() );
          print(out, 7, "</td>" );
          print(out, 6, "</tr>" );

          //write the rows
          for( int rIdx = 0; rIdx < data.getNumberOfRows(); ++rIdx ) {
            // The row id and checkbox value use rowIndex, which keeps running across sub-tables.
            // This lets getSelectedTableRows indexes line up with the flat _tableData array
            // written below. The checkbox name uses rIdx, so it restarts at 0 in each sub-table.
            print(out, 6, "<tr " + "id = \"table_row_" + tableId + '_' + rowIndex + "\" >" );
            if( isReadOnly() ) {
              print(out, 7, "<td class = '", false ); print(out, 0, "myDataCellFirst", false ); print(out, 0, "'>&nbsp;</td>" );
            } else {
              print(out, 7, "<td class = '", false ); print(out, 0, "myDataCellFirst", false );
              print(out, 0, "'><input type=\"checkbox\" id=\"table_cb_" + tableId + "_" + rowIndex +
                      "\" name=\"plugin_cb_" + rIdx + "\" onClick=\"toggleCheckbox(this, " + rowIndex +
                      ", '" + tableId + "')\" value=\"" + rowIndex + "\">" + "</td>" );

            }
            for( colIndex = 0; colIndex < data.getNumberOfCols(); ++colIndex ) {
              TableCellContext cellContext = new TableCellContext(tableId, getLinkActionHandler(), colIndex, rowIndex);
              data.getTableCell(rIdx, colIndex).render(out, cellContext );
            }

            //blank cell on right to square the table for display
            print(out, 7, "<td style=\"border-bottom: 1px solid #babdb6\" width=\"100%\">&nbsp;</td>" );
            // Advances only here, once per rendered row, so after the loop it equals the total row
            // count that the script section relies on.
            rowIndex++;
            print(out, 6, "</tr>" );
              }

          // This check comes after data was already used by the row loop, so a null data has
          // failed before it is reached.
          if( null == data ) {
            }
            else {
              print(out, 6, "<tr>" );
              print(out, 7, "<td" );
              print(out, 8, "colspan = \"" + colSpan + '"' );
              print(out, 8, "align   = \"left\"" );

              if( 0 == data.getNumberOfRows() ) {
                print(out, 8, "style   = \"padding:1em\" nowrap >" );
                print(out, 8, "<span" );
                print(out, 9, "style = \"font-style:italic\" >", false );
                print(out, 0, "&nbsp;&nbsp;&nbsp;" + getEmptyString(), false );
                print(out, 0, "</span>" );
              }
              else {
                print(out, 8, "style   = \"padding:0.5em\" nowrap >&nbsp;" );
              }

              print(out, 7, "</td>" );
              print(out, 6, "</tr>" );
            }
        }
    }

    // A source table with no rows gets the empty-string message. Empty sub-tables get theirs in
    // the sub-table loop instead.
    if( null != sourceTable && 0 == sourceTable.getNumberOfRows() ) {
      print(out, 6, "<tr><td> </td></tr>" );
      print(out, 6, "<tr><td colspan='" + colSpan + "' align='left'><span style='font-style:italic'>&nbsp;&nbsp;&nbsp;" + getEmptyString() + "</span></td></tr>" );
      print(out, 6, "<tr><td> </td></tr>" );
    }

    print(out, 5, "</table>" );
    print(out, 4, "</div>" );
    print(out, 3, "</td>" );
    print(out, 2, "</tr>" );
    print(out, 1, "</table>" );

    print(out, 0, "</div>" );

    // rows still to be written; the last row gets no trailing comma
    int remainingRows = rowIndex;

    print(out, 1, "<script>" );

    print(out, 2, "var " + tableId + "_tableData = [" );

    if( null != sourceTable ) {
      for( rowIndex = 0; rowIndex < sourceTable.getNumberOfRows(); ++rowIndex ) {

        print(out, 3, "[", false );

        for( colIndex = 0; colIndex < sourceTable.getNumberOfCols(); ++colIndex ) {
          print(out, 0, "\"" + toScriptString( sourceTable.getTableCell( rowIndex, colIndex ).getValue() ) + "\"", false );
          print(out, 0, ( colIndex + 1 < sourceTable.getNumberOfCols() ) ? "," : "", false );
        }

        // The comma is decided by the shared countdown rather than by rowIndex, so the same rule
        // serves the sub-table branch where rows span several tables.
        print(out, 0, ( 1 < remainingRows ) ? "]," : "]" );
        remainingRows--;
      }
    }
    else {
      for( int t = 0; t < subTableArray.length; ++t )
      {
        Table data = subTableArray[t].getData();

        for ( int rIdx = 0; rIdx < data.getNumberOfRows(); ++ rIdx )
        {
          print(out, 3, "[", false );

          for ( colIndex = 0; colIndex < data.getNumberOfCols(); ++colIndex )
          {
            print(out, 0, "\"" + toScriptString( data.getTableCell( rIdx, colIndex ).getValue() ) + "\"", false );
            print(out, 0, ( colIndex + 1 < data.getNumberOfCols() ) ? "," : "", false );
          }

          // Works the same as the single-table branch because remainingRows counts rows across all
          // sub-tables. An empty sub-table adds no entries and consumes no count.
          print(out, 0, ( 1 < remainingRows ) ? "]," : "]" );
          remainingRows--;
        }
      }
    }

    print(out, 2, "];" );

    print(out, 1, "</script>" );

      out.println( "<script>" );

      // Each Menu becomes a script variable menu_<tableId>_<index>. Each entry pairs its text with
      // a call to the menu action handler, passing the selected rows and the table data.
      for ( int mi = 0; mi < menuItemsArray.length; ++mi )
      {
        if ( menuItemsArray[ mi ] instanceof Menu )
        {
          final Menu m = ( Menu ) menuItemsArray[ mi ];
          final String menuVarName = "menu_" + tableId + '_' + mi;
          out.println( "   " + menuVarName + " =" );
          out.println( "      [" );

          for ( final Iterator mi2 = m.getItems().iterator(); mi2.hasNext(); )
          {
            final MenuItem mi2i = ( MenuItem ) mi2.next();
            out.print( "      [\"" + mi2i.getText() + "\", \"" +
                       getMenuActionHandler() +
                       "('" + mi2i.getId() + "', getSelectedTableRows('" + tableId + "'), window." +
                       tableId + "_tableData)\"]" );
            out.println( mi2.hasNext() ? "," : "" );
          }

          out.println( "      ];" );
        }
      }
      out.println( "</script>" );
      out.println( "<div id=\"menuDivs_" + tableId + "\"></div>" );
  }

  /**
   * A disabled item is shown as inactive text, or as a bare icon when it has no text. An enabled
   * item becomes a link that calls the menu action handler with the item id, the selected rows and
   * the table data.
   */
  private void outputMenuItem( PrintWriter out, MenuItem mi, String tableId )
  {
    if ( mi.isDisabled() )
    {
      if ( hasString( mi.getText() ) )
      {
        print(out, 0, "<span class = '", false ); print(out, 0, "mytoolbutton", false ); print(out, 0, " inactive'>", false );
        print(out, 0, mi.getText(), false );
        print(out, 0, "</span>", false );
      }
      else
      {
        print(out, 0, "<img src    = '" + mi.getIconUrl() + "' " +
            "title  = '" + mi.getIconAlt() + "' " +
            "alt    = '" + mi.getIconAlt() + "' " +
            "align  = 'absmiddle' " +
            "border = '0' ></a>", false );
      }
    }
    else
    {
      print(out, 0, "<a href = '#' class = '", false ); print(out, 0, "mytoolbutton", false );
      print(out, 0, "' " +
          "onmouseover = \"this.style.backgroundColor = '#458AB9'; this.style.color='#ffffff';\" " +
          "onmouseout=\"this.style.backgroundColor=''; this.style.color='';\" " +
          "onClick=\"" +
          getMenuActionHandler() + "('" + mi.getId() + "', getSelectedTableRows('" + tableId + "'), window." + tableId  + "_tableData)\">", false );

      if ( hasString( mi.getText() ) )
      {
        print(out, 0, mi.getText(), false );
        print(out, 0, "</a>", false );
      }
      else
      {
        print(out, 0, "<img src    = '" + mi.getIconUrl() + "' " +
            "title  = '" + mi.getIconAlt() + "' " +
            "alt    = '" + mi.getIconAlt() + "' " +
            "align  = 'absmiddle' " +
            "border = '0' ></a>", false );
      }
    }
  }

  /**
   * Same copy and never-null rule as setColumnHeadersList.
   */
  private void setSubTableList(List subTableList) {
    if (null != subTableList) {
      m_subTableList = new ArrayList(subTableList);
    } else {
      m_subTableList= new ArrayList(0);
    }
  }

  /**
   * Adds a new sub table
   * @see com.novell.plugin.imanutil.TableSubTable
   *
   */
  public final void addSubTable(final TableSubTable subTable) {
    m_subTableList.add(subTable);
  }

  /**
   * Returns a copy for the same reason as getColumnHeadersList.
   */
  private List getSubTableList() {
    return new ArrayList(m_subTableList);
  }

  /**
   * Writes INDENT levels of three spaces each, then the text and a line break.
   */
  private static void print (PrintWriter out, int INDENT, String str) {
    for (int i = 0; i < INDENT; i++)
      out.print ("   ");
    out.println (str);
  }

  /**
   * Like the three-argument print, but leaves the line open when newline is false, so one HTML
   * element can be built from several calls.
   */
  private static void print (PrintWriter out, int INDENT, String str, boolean newline)
  {
    for( int i = 0; i < INDENT; ++i )
    {
      out.print( "   " );
    }

    out.print( str );

    if( newline )
    {
      out.println( "" );
    }
  }

  public final void setWidth(int width)
  {
    m_width = width;
  }

  private int getWidth()
  {
    return m_width;
  }


  private boolean hasString( String s )
  {
    boolean bret = false;

    if ( ( null != s ) && ( 0 < s.length() ) )
    {
      bret = true;
    }

    return bret;
  }


  /**
   * Turns any cell value into text that can sit between double quotes in a JavaScript literal. A
   * null value becomes the four characters null through String.valueOf.
   */
  private static String toScriptString( Object value )
  {
    final String s = String.valueOf( value );
    final StringBuffer sb = new StringBuffer( s.length() + 16 );

    for( int i = 0; i < s.length(); ++i )
    {
      final char c = s.charAt( i );
      switch( c )
      {
        case '\\': sb.append( "\\\\" ); break;
        case '"':  sb.append( "\\\"" ); break;
        case '\'': sb.append( "\\'" ); break;
        case '\n': sb.append( "\\n" ); break;
        case '\r': sb.append( "\\r" ); break;
        case '\t': sb.append( "\\t" ); break;
        default:
          if( c < 0x20 || c == '<' || c == '>' || c == '&' || c == 0x2028 || c == 0x2029 )
          {
            final String hex = Integer.toHexString( c );
            sb.append( "\\u" );
            for( int p = hex.length(); p < 4; ++p )
            {
              sb.append( '0' );
            }
            sb.append( hex );
          }
          else
          {
            sb.append( c );
          }
      }
    }

    return sb.toString();
  }


  /**
   * Turns null into an empty string.
   */
  private String safeAssignment( String s )
  {
    String sret = s;

    if( null == sret )
    {
      sret = "";
    }

    return sret;
  }

  /**
   * Rethrows a missing class as NoClassDefFoundError, keeping the original exception as its cause.
   */
  static Class classForName(final String cls) {
    try {
      return Class.forName(cls);
    } catch (final ClassNotFoundException ex) {
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
    }
  }
}

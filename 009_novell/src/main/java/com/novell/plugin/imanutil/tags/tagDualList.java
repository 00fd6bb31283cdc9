/*
 * Renders a JSP custom tag as two HTML select lists side by side, with arrow links between them
 * and the JavaScript that moves selected options from one list to the other. doStartTag resolves
 * the id and data attributes as JSTL expressions and the labels through
 * iManStringTag.findResource. It then writes a script block of generated functions, then the
 * table, then a short script that calls the generated browser-detection function. Generated
 * function names start with the list id, and the per-list reorder functions start with each
 * select's id, so the handlers written by outputTable must match the names outputScript writes.
 */
package com.novell.plugin.imanutil.tags;

import com.novell.emframe.dev.D;
import com.novell.emframe.tags.iManStringTag;
import com.novell.plugin.imanutil.KVPairList;
import com.novell.plugin.imanutil.KeyValuePair;

import java.io.PrintWriter;
import java.util.List;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;

import org.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;

/**
 * tagDualList
 *
 * Custom tag used by the plugin framework to display a dual list.
 *
 */
public class tagDualList extends tagBodyTagSupport
{
    /**
     * Prefix of the generated JavaScript function names; a list id of roles yields roles_moveLeft,
     * roles_moveRight and roles_detectBrowser, so two of these tags on one page need different
     * ids.
     */
    private String m_listId;
    private String m_sourceLabel;
    /**
     * Holds the expression given for the source select until doStartTag replaces it with the
     * evaluated string, which becomes the select's name and id and the prefix of its reorder
     * functions.
     */
    private String m_sourceId;
    /**
     * Expression that must evaluate to a KVPairList of the source list's options; doStartTag casts
     * the result to KVPairList.
     */
    private String m_sourceData;
    /**
     * If either ordered flag is set, reorder functions are generated for both lists, but up and
     * down links appear only under a list whose own flag is set.
     */
    private boolean m_sourceOrdered;
    private String m_sourceStyle;
    private String m_destLabel;
    private String m_destId;
    private String m_destData;
    private boolean m_destOrdered;
    private String m_destStyle;
    /**
     * Visible row count written as the size attribute of both selects.
     */
    private int m_size;
    private boolean m_multipleSelect;
    /**
     * Name of a page JavaScript function that the generated _moveOptions calls with (toDest,
     * newOption) after each moved option; toDest is true for moves into the destination list, and
     * with no name set no call is generated.
     */
    private String m_callback;

    private static final String OPEN_BRACE           = "{";
    private static final String CLOSE_BRACE          = "}";
    private static final String SCRIPT_START_TAG     = "<script>";
    private static final String SCRIPT_END_TAG       = "</script>";
    private static final String FUNCTION_KEY_WORD    = "function ";
    private static final String DESTINATION_DATA_TAG = "destData";
    private static final String DESTINATION_ID_TAG   = "destId";
    private static final String SOURCE_DATA_TAG      = "sourceData";
    private static final String SOURCE_ID_TAG        = "sourceId";
    /**
     * Appended to the list id to name the function that sets the page-global iePos and wires the
     * double-click handlers.
     */
    private static final String DETECT_BROWSER_FUNCTION_NAME   = "_detectBrowser";
    private static final String TABLE_CELL_START_TAG = "<td>";
    private static final String TABLE_CELL_CLOSE_TAG = "</td>";
    private static final String TABLE_ROW_CLOSE_TAG  = "</tr>";
    private static final String TABLE_ROW_START_TAG  = "<tr>";
    private static final String LABEL_START_TAG      = "<label>";
    private static final String LABEL_CLOSE_TAG      = "</label>";
    private static final String DIV_START_TAG        = "<div>";
    private static final String DIV_CLOSE_TAG        = "</div>";

    /**
     * Constructor.
     */
    public tagDualList()
    {
        // Gives each attribute its default: null strings, unordered lists, single selection and
        // four visible rows.
        setListId( null );
        setSourceLabel( null );
        setSourceId( null );
        setSourceData( null );
        setSourceOrdered( false );
        setSourceStyle( null );
        setDestLabel( null );
        setDestId( null );
        setDestData( null );
        setDestOrdered( false );
        setDestStyle( null );
        setSize( 4 );
        setMultiple( false );
        setCallback( null );
    }

    /**
     * Get the ID of the list.
     */
    private String getListId()
    {
        return m_listId;
    }

    /**
     * Set the base ID used to generate the script function names.
     */
    public final void setListId( String newListId )
    {
        m_listId = newListId;
    }

    /**
     * Get the source label.
     */
    public String getSourceLabel()
    {
        return m_sourceLabel;
    }

    /**
     * Set the source label.
     */
    public final void setSourceLabel( String label )
    {
        m_sourceLabel = label;
    }

    /**
     * Get the source Id.
     */
    private String getSourceId()
    {
        return m_sourceId;
    }

    /**
     * Set the source Id.
     */
    public final void setSourceId( String id )
    {
        m_sourceId = id;
    }

    /**
     * Get the source data.
     */
    public String getSourceData()
    {
        return m_sourceData;
    }

    /**
     * Set the source data.
     */
    public final void setSourceData( String data )
    {
        m_sourceData = data;
    }

    /**
     * Get the destination label.
     */
    public String getDestLabel()
    {
        return m_destLabel;
    }

    /**
     * Set the destination label.
     */
    public final void setDestLabel( String label )
    {
        m_destLabel = label;
    }

    /**
     * Get the destination Id.
     */
    private String getDestId()
    {
        return m_destId;
    }

    /**
     * Set the destination Id.
     */
    public final void setDestId( String id )
    {
        m_destId = id;
    }

    /**
     * Get the destination data.
     */
    public String getDestData()
    {
        return m_destData;
    }

    /**
     * Set the destination data.
     */
    public final void setDestData( String data )
    {
        m_destData = data;
    }

    /**
     * Get the size.
     */
    public int getSize()
    {
        return m_size;
    }

    /**
     * Set the size.
     */
    public final void setSize( int size )
    {
        m_size = size;
    }

    /**
     * Is the source list ordered?
     */
    private boolean isSourceOrdered()
    {
        return m_sourceOrdered;
    }

    /**
     * Set flag to create lists that can be reordered.
     */
    public final void setSourceOrdered( boolean ordered )
    {
        m_sourceOrdered = ordered;
    }

    /**
     * Is the destination list ordered?
     */
    private boolean isDestOrdered()
    {
        return m_destOrdered;
    }

    /**
     * Set flag to create lists that can be reordered.
     */
    public final void setDestOrdered( boolean ordered )
    {
        m_destOrdered = ordered;
    }

    /**
     * Get the source style info.
     */
    public String getSourceStyle()
    {
        return m_sourceStyle;
    }

    /**
     * Set the source style info.
     */
    public final void setSourceStyle( String style )
    {
        m_sourceStyle = style;
    }

    /**
     * Get the destination style info.
     */
    public String getDestStyle()
    {
        return m_destStyle;
    }

    /**
     * Set the destination style info.
     */
    public final void setDestStyle( String style )
    {
        m_destStyle = style;
    }

    /**
     * Get multiple select flag.
     */
    private boolean getMultiple()
    {
        return m_multipleSelect;
    }

    /**
     * Set the multiple select flag.
     */
    public final void setMultiple( boolean multipleSelect )
    {
        m_multipleSelect = multipleSelect;
    }

    /**
     * Get the callback method name.
     */
    private String getCallback()
    {
        return m_callback;
    }

    /**
     * Set the callback method name.
     */
    public final void setCallback( String callback )
    {
        m_callback = callback;
    }

    /*
     * Process tag.
     *
     * @exception JspException
     */
    public int doStartTag() throws JspException
    {
        // Each stays null if evaluation throws before it is assigned; outputSelect then writes
        // that select with no options.
        KVPairList destOptions = null;
        KVPairList srcOptions  = null;

        // get values to display
        try
        {
            // The evaluated id overwrites the raw expression in the field, so outputScript and
            // outputTable read the resolved id.
            m_sourceId = (String)ExpressionEvaluatorManager.evaluate( SOURCE_ID_TAG,
                                                                      m_sourceId,
                                                                      String.class,
                                                                      this,
                                                                      pageContext );
            m_sourceLabel = iManStringTag.findResource( pageContext,
                                                        m_sourceLabel );
            m_destId = (String)ExpressionEvaluatorManager.evaluate( DESTINATION_ID_TAG,
                                                                    m_destId,
                                                                    String.class,
                                                                    this,
                                                                    pageContext );
            m_destLabel = iManStringTag.findResource( pageContext,
                                                      m_destLabel );
            // The value is requested as a List and then cast to KVPairList, so a list of another
            // type throws here and is handled by the catch below.
            srcOptions  = (KVPairList)ExpressionEvaluatorManager.evaluate( SOURCE_DATA_TAG,
                                                           m_sourceData,
                                                           List.class,
                                                           this,
                                                           pageContext );
            destOptions = (KVPairList)ExpressionEvaluatorManager.evaluate( DESTINATION_DATA_TAG,
                                                           m_destData,
                                                           List.class,
                                                           this,
                                                           pageContext );
        }
        catch ( Exception e )
        {
            // Any failure in the block is logged and rendering continues with whatever values were
            // assigned before it, so a bad expression yields a partly empty widget instead of a
            // page error.
            D.log( e );
        }

        // Ready to generate HTML
        PrintWriter out = new PrintWriter( pageContext.getOut() );

        // The call to _detectBrowser is written after the table because it looks up both selects
        // by name, and they must already be in the page when it runs.
        outputScript( out );
        outputTable( out, pageContext, destOptions, srcOptions, Integer.toString( m_size ), getMultiple() );
        print( out, 3, SCRIPT_START_TAG );
        print( out, 4, getListId() + DETECT_BROWSER_FUNCTION_NAME + "();" );
        print( out, 3, SCRIPT_END_TAG );

        // The tag's body is never processed; the whole widget is written in this method.
        return SKIP_BODY;
    }

    /**
     * Always returns 6, so the body is not evaluated again.
     */
    public int doAfterBody() throws JspException
    {
        return 6;
    }

    /**
     * Output the table containing both lists and their controls.
     *
     * @param objOut
     * @param pageContext
     * @param destOptions
     * @param srcOptions
     * @param size
     * @param multiple T if a multiple select list is being created
     */
    private void outputTable(
        PrintWriter objOut,
        PageContext pageContext,
        KVPairList  destOptions,
        KVPairList  srcOptions,
        String size,
        boolean multiple )
    {
        // outer table to contain controls
        int TAB_COUNT = 3;

        // TAB_COUNT only sets the indentation of the HTML; each increment after an opening tag is
        // matched by a decrement before its closing tag, so the count is back at 3 for the closing
        // table tag.
        print( objOut, TAB_COUNT++, "<table>" );

        // if labels are defined, output them
        if ( hasString( m_sourceLabel ) &&
             hasString( m_destLabel   ) )
        {
            // output labels
            print( objOut, TAB_COUNT++, TABLE_ROW_START_TAG );

                // dest label
                print( objOut, TAB_COUNT,     "<td colspan = \"2\"><label>", false );
                // Indent 0 and no newline keep the label text on the line opened by the previous
                // call, inside its label element; this row appears only when hasString accepts
                // both labels.
                print( objOut, 0, m_destLabel, false );
                print( objOut, 0, LABEL_CLOSE_TAG + TABLE_CELL_CLOSE_TAG );

                // source label
                print( objOut, TAB_COUNT,     "<td colspan = \"2\"><label>", false );
                print( objOut, 0, m_sourceLabel, false );
                print( objOut, 0, LABEL_CLOSE_TAG + TABLE_CELL_CLOSE_TAG );

            print( objOut, --TAB_COUNT, TABLE_ROW_CLOSE_TAG );
        }

        // Main row with three cells: the destination select on the left, the arrow links in the
        // middle and the source select on the right.
        print( objOut, TAB_COUNT++, TABLE_ROW_START_TAG );

        // dest list
        print( objOut, TAB_COUNT++, TABLE_CELL_START_TAG.substring( 0, TABLE_CELL_START_TAG.length() - 1 ) + " valign = \"top\">" );
        // The substring drops the final '>' of "<td>", giving "<td" so an attribute can be
        // appended, as in <td valign = "top">. outputSelect adds 1 to the indent it receives, so
        // TAB_COUNT - 1 puts the select at the level just incremented.
        outputSelect( objOut, TAB_COUNT - 1, destOptions, m_destId, m_destStyle, size, multiple );
        print( objOut, --TAB_COUNT, TABLE_CELL_CLOSE_TAG );

        // findAttribute searches page, request, session and application scope in that order; the
        // value is the base path for every arrow image.
        String modulePath = (String)pageContext.findAttribute( "ModulesPath" );

        // arrow buttons
        print( objOut, TAB_COUNT++, TABLE_CELL_START_TAG.substring( 0, TABLE_CELL_START_TAG.length() - 1 ) + " valign = \"center\">" );
        // The left arrow calls <listId>_moveLeft, which moves the selected source options into the
        // destination list on the left; the right arrow calls _moveRight for the opposite move.
        print( objOut, TAB_COUNT,   "<a href = \"#\" onClick = \"" + getListId() + "_moveLeft()\" style = \"text-decoration: none\" >", false );
        print( objOut, 0, "<img src = \"" + modulePath + "/dev/images/left16.gif\" border = '0' >", false );
        print( objOut, 0, "</a>" );
        // The right arrow is wrapped in a div, a block element, so it is placed below the left
        // arrow.
        print( objOut, TAB_COUNT, DIV_START_TAG );
        print( objOut, ++TAB_COUNT, "<a href = \"#\" onClick = \"" + getListId() + "_moveRight()\" style = \"text-decoration: none\" >", false );
        print( objOut, 0, "<img src = \"" + modulePath + "/dev/images/right16.gif\" border = '0' >", false );
        print( objOut, 0, "</a>" );
        print( objOut, --TAB_COUNT, DIV_CLOSE_TAG );
        print( objOut, --TAB_COUNT, TABLE_CELL_CLOSE_TAG );

        // source list
        print( objOut, TAB_COUNT++, TABLE_CELL_START_TAG.substring( 0, TABLE_CELL_START_TAG.length() - 1 ) + " valign = \"top\">" );
        // Source select, written with the same size and multiple setting as the destination
        // select.
        outputSelect( objOut, TAB_COUNT - 1, srcOptions, m_sourceId, m_sourceStyle, size, multiple );
        print( objOut, --TAB_COUNT, TABLE_CELL_CLOSE_TAG );

        // Closes the main row; TAB_COUNT is back to the table's inner level here.
        print( objOut, --TAB_COUNT, TABLE_ROW_CLOSE_TAG );

        // Order Controls
        if ( m_sourceOrdered ||
             m_destOrdered )
        {
            // output order buttons row
            print( objOut, TAB_COUNT++, TABLE_ROW_START_TAG );

                // dest buttons
                if ( m_destOrdered )
                {
                    // These links call <destId>_moveOptionUp and <destId>_moveOptionDown, the
                    // wrappers outputScript generates under the same names whenever either ordered
                    // flag is set.
                    print( objOut, TAB_COUNT++, TABLE_CELL_START_TAG.substring( 0, TABLE_CELL_START_TAG.length() - 1 ) + " align = \"center\">" );
                    print( objOut, TAB_COUNT,   "<a href = \"#\" onClick = \"" + getDestId() + "_moveOptionUp()\" style = \"text-decoration: none\" >", false );
                    print( objOut, 0, "<img src = \"" + modulePath + "/dev/images/up16.gif\" border = '0' >", false );
                    print( objOut, 0, "</a>&nbsp;", false );
                    print( objOut, 0, "<a href = \"#\" onClick = \"" + getDestId() + "_moveOptionDown()\" style = \"text-decoration: none\" >", false );
                    print( objOut, 0, "<img src = \"" + modulePath + "/dev/images/down16.gif\" border = '0' >", false );
                    print( objOut, 0, "</a>" );
                    print( objOut, --TAB_COUNT, TABLE_CELL_CLOSE_TAG );
                }
                else
                {
                    // An empty cell keeps the three-column layout when the destination list cannot
                    // be reordered.
                    print( objOut, TAB_COUNT++, TABLE_CELL_START_TAG );
                    print( objOut, --TAB_COUNT, TABLE_CELL_CLOSE_TAG );
                }

                // center spacer cell
                print( objOut, TAB_COUNT++, TABLE_CELL_START_TAG );
                // Empty cell under the arrow column.
                print( objOut, --TAB_COUNT, TABLE_CELL_CLOSE_TAG );

                // source buttons
                if ( m_sourceOrdered )
                {
                    // Same links as the destination cell, but named after the source select's id.
                    print( objOut, TAB_COUNT++, TABLE_CELL_START_TAG.substring( 0, TABLE_CELL_START_TAG.length() - 1 ) + " align = \"center\">" );
                    print( objOut, TAB_COUNT,   "<a href = \"#\" onClick = \"" + getSourceId() + "_moveOptionUp()\" style = \"text-decoration: none\" >", false );
                    print( objOut, 0, "<img src = \"" + modulePath + "/dev/images/up16.gif\" border = '0' >", false );
                    print( objOut, 0, "</a>&nbsp;", false );
                    print( objOut, 0, "<a href = \"#\" onClick = \"" + getSourceId() + "_moveOptionDown()\" style = \"text-decoration: none\" >", false );
                    print( objOut, 0, "<img src = \"" + modulePath + "/dev/images/down16.gif\" border = '0' >", false );
                    print( objOut, 0, "</a>" );
                    print( objOut, --TAB_COUNT, TABLE_CELL_CLOSE_TAG );
                }
                else
                {
                    // Empty cell when the source list cannot be reordered.
                    print( objOut, TAB_COUNT++, TABLE_CELL_START_TAG );
                    print( objOut, --TAB_COUNT, TABLE_CELL_CLOSE_TAG );
                }

            // close order buttons row
            print( objOut, --TAB_COUNT, TABLE_ROW_CLOSE_TAG );
        }

        // close outer table
        print( objOut, --TAB_COUNT, "</table>" );
    }

    /**
     * Output the select tag and options contained by a KVPairList.
     *
     * @param out
     * @param tabCount
     * @param options
     * @param id
     * @param style
     * @param size
     * @param multiple T if a multiple select list is being created
     */
    private void outputSelect(
        PrintWriter  out,
        int tabCount,
        KVPairList  options,
        String id,
        String style,
        String size,
        boolean multiple )
    {
        // Writes the opening select tag one attribute per line; the id serves as both name and id,
        // and the generated script passes the same string to utilGetElementByName.
        print( out, tabCount + 1, "<select" );
        print( out, tabCount + 2, "name  = \"" + id + '"' );
        print( out, tabCount + 2, "id    = \"" + id + '"' );
        if ( hasString( style ) )
            print( out, tabCount + 2, "style = \"" + style + '"' );
        if ( multiple )
            print( out, tabCount + 2, "multiple" );
        // The size attribute carries the '>' that closes the start tag, so it must remain the last
        // attribute written.
        print( out, tabCount + 2, "size  = \"" + size + "\">" );

        // output options
        if ( null != options )
        {
            // Options are written in the list's order; with null options the select is left empty.
            KeyValuePair kvPair;
            for ( int i = 0; i < options.size(); i++ )
            {
                kvPair = options.getKVPair( i );
                print( out, tabCount + 3, "<option ", false );
                // Key and text are HTML-escaped, so a value such as a"b is written as a&quot;b and
                // does not end the value attribute early.
                print( out, 0, "value = \"" + escapeHtml( String.valueOf( kvPair.getKey() ) ) + "\" >", false );
                print( out, 0, escapeHtml( kvPair.getValue() ), false );
                print( out, 0, "</option>" );
            }
        }

        print( out, tabCount + 1, "</select>" );
    }

    /**
     * Encode text for output as HTML element content or attribute value.
     *
     * @param text
     */
    private static String escapeHtml( String text )
    {
        // Null is passed through unchanged.
        if ( null == text )
            return text;

        // The capacity is only a starting size. Each replaced character adds several more, for
        // example "a&b" becomes "a&amp;b", which is 7 characters.
        StringBuffer buf = new StringBuffer( text.length() );
        for ( int i = 0; i < text.length(); i++ )
        {
            char c = text.charAt( i );
            // Replaces the five characters that are special in element content or quoted
            // attributes; for example Tom's <b> becomes Tom&#39;s &lt;b&gt;.
            switch ( c )
            {
                case '&':  buf.append( "&amp;" );  break;
                case '<':  buf.append( "&lt;" );   break;
                case '>':  buf.append( "&gt;" );   break;
                case '"':  buf.append( "&quot;" ); break;
                case '\'': buf.append( "&#39;" );  break;
                default:   buf.append( c );        break;
            }
        }
        return buf.toString();
    }

    /**
    * Output the body of the script.
    *
     * @param out
    */
    private void outputScript( PrintWriter out )
    {
        // The evaluated ids are embedded as quoted string literals in each generated lookup.
        String srcList      = getSourceId();
        String destList     = getDestId();
        String id           = getListId();

        // generate functions
        int TAB_COUNT = 3;

        // start script
        print( out, TAB_COUNT++, SCRIPT_START_TAG );

        // Page-global flag written by _detectBrowser and read by _moveLeft, _moveRight and
        // _sortAvailableList; it is -1 when navigator.appVersion does not contain MSIE.
        print( out, TAB_COUNT, "var iePos;" );

        // function: detect browser
        print( out, TAB_COUNT, FUNCTION_KEY_WORD + id + DETECT_BROWSER_FUNCTION_NAME + "()" );

        // start function body
        print( out, TAB_COUNT++, OPEN_BRACE );

        print( out, TAB_COUNT, "var appVer = navigator.appVersion;" );
        print( out, TAB_COUNT, "var destList = utilGetElementByName( '" + destList + "' );" );
        print( out, TAB_COUNT, "var srcList  = utilGetElementByName( '" + srcList  + "' );" );
        // Where appVersion contains MSIE, one ondblclick handler is attached to each whole select;
        // otherwise the else branch rebuilds every option with its own dblclick listener.
        print( out, TAB_COUNT, "iePos = appVer.indexOf('MSIE');" );
        print( out, TAB_COUNT, "if ( iePos != -1 )" ); 
        print( out, TAB_COUNT, OPEN_BRACE );
        print( out, TAB_COUNT + 1, "if ( null != destList )" );
        print( out, TAB_COUNT + 1, OPEN_BRACE );
        // Double-clicking in the destination list moves its selection back to the source, and
        // double-clicking in the source moves it into the destination.
        print( out, TAB_COUNT + 2, "destList.attachEvent( 'ondblclick', " + id + "_moveRight );" );
        print( out, TAB_COUNT + 1, CLOSE_BRACE );
        print( out, TAB_COUNT + 1, "if ( null != srcList )" );
        print( out, TAB_COUNT + 1, OPEN_BRACE );
        print( out, TAB_COUNT + 2, "srcList.attachEvent( 'ondblclick', " + id + "_moveLeft );" );
        print( out, TAB_COUNT + 1, CLOSE_BRACE );
        print( out, TAB_COUNT, CLOSE_BRACE );
        print( out, TAB_COUNT, "else" );
        print( out, TAB_COUNT, OPEN_BRACE );
        // This branch reads destList.options and srcList.options directly, so both selects must
        // exist in the page when _detectBrowser runs.
        print( out, TAB_COUNT + 1, id + "_AttachDestinationEvents( destList.options );" );
        print( out, TAB_COUNT + 1, id + "_AttachSourceEvents     ( srcList.options  );" );
        print( out, TAB_COUNT, CLOSE_BRACE );
        print( out, --TAB_COUNT, CLOSE_BRACE );

        // function: attach destination events
        print( out, TAB_COUNT, FUNCTION_KEY_WORD + id + "_AttachDestinationEvents( x )" );

        // start function body
        print( out, TAB_COUNT++, OPEN_BRACE );

        // Copies the text and value of each option first, then replaces each option with a new
        // Option carrying them, so the listener goes on the new object; the two false arguments
        // make every rebuilt option start unselected.
        print( out, TAB_COUNT, "sortedArray = new Array();" );
        print( out, TAB_COUNT, "for (var i=0; i < x.length; i++)" );
        print( out, TAB_COUNT, OPEN_BRACE );
        print( out, TAB_COUNT + 1, "sortedArray[i] = new Array(x[i].text, x[i].value, false, false);" );
        print( out, TAB_COUNT, CLOSE_BRACE );
        print( out, TAB_COUNT, "for (var i=0; i < x.length; i++)" );
        print( out, TAB_COUNT, OPEN_BRACE );
        print( out, TAB_COUNT + 1, "x[i] = new Option(sortedArray[i][0], sortedArray[i][1], sortedArray[i][2], sortedArray[i][3]);" );
        // Double-clicking a destination option calls _moveRight.
        print( out, TAB_COUNT + 1, "x[i].addEventListener(\"dblclick\"," + id + "_moveRight, false);" );
        print( out, TAB_COUNT + 1, "x[i].selected = sortedArray[i][3];" );
        print( out, TAB_COUNT, CLOSE_BRACE );
        print( out, TAB_COUNT, "return;" );

        // finish off the function
        print( out, --TAB_COUNT, CLOSE_BRACE );

        // function: attach source events
        print( out, TAB_COUNT, FUNCTION_KEY_WORD + id + "_AttachSourceEvents( x )" );

        // start function body
        print( out, TAB_COUNT++, OPEN_BRACE );

        print( out, TAB_COUNT, "sortedArray = new Array();" );
        print( out, TAB_COUNT, "for (var i=0; i < x.length; i++)" );
        print( out, TAB_COUNT, OPEN_BRACE );
        print( out, TAB_COUNT + 1, "sortedArray[i] = new Array(x[i].text, x[i].value, false, false);" );
        print( out, TAB_COUNT, CLOSE_BRACE );
        print( out, TAB_COUNT, "for (var i=0; i < x.length; i++)" );
        print( out, TAB_COUNT, OPEN_BRACE );
        print( out, TAB_COUNT + 1, "x[i] = new Option(sortedArray[i][0], sortedArray[i][1], sortedArray[i][2], sortedArray[i][3]);" );
        // Double-clicking a source option calls _moveLeft.
        print( out, TAB_COUNT + 1, "x[i].addEventListener(\"dblclick\"," + id + "_moveLeft, false);" );
        print( out, TAB_COUNT + 1, "x[i].selected = sortedArray[i][3];" );
        print( out, TAB_COUNT, CLOSE_BRACE );
        print( out, TAB_COUNT, "return;" );

        // finish off the function
        print( out, --TAB_COUNT, CLOSE_BRACE );

        // function: move left
        print( out, TAB_COUNT, FUNCTION_KEY_WORD + id + "_moveLeft()" );

        // start function body
        print( out, TAB_COUNT++, OPEN_BRACE );

        print( out, TAB_COUNT, "var destList = utilGetElementByName( '" + destList + "' );" );
        print( out, TAB_COUNT, "var srcList  = utilGetElementByName( '" + srcList  + "' );" );
        // toDest is true: the selected source options are removed and appended to the destination
        // list.
        print( out, TAB_COUNT, id + "_moveOptions( true, srcList, destList );" );

        // Options created by _moveOptions carry no listener, so outside MSIE the destination
        // options are rebuilt to regain their dblclick handler; under MSIE the select-level
        // handler already covers them.
        print( out, TAB_COUNT, "if ( iePos == -1 )" );
        print( out, TAB_COUNT, OPEN_BRACE );
        print( out, TAB_COUNT + 1, id + "_AttachDestinationEvents( destList.options );" );
        print( out, TAB_COUNT, CLOSE_BRACE );

        // finish off the function
        print( out, --TAB_COUNT, CLOSE_BRACE );

        // function: move right
        print( out, TAB_COUNT, FUNCTION_KEY_WORD + id + "_moveRight()" );

        // start function body
        print( out, TAB_COUNT++, OPEN_BRACE );

        print( out, TAB_COUNT, "var destList = utilGetElementByName( '" + destList + "' );" );
        print( out, TAB_COUNT, "var srcList  = utilGetElementByName( '" + srcList  + "' );" );
        // toDest is false: the selected destination options are removed and appended to the source
        // list.
        print( out, TAB_COUNT, id + "_moveOptions( false, destList, srcList );" );

        print( out, TAB_COUNT, "if ( iePos == -1 )" );
        print( out, TAB_COUNT, OPEN_BRACE );
        print( out, TAB_COUNT + 1, id + "_AttachSourceEvents( srcList.options );" );
        print( out, TAB_COUNT, CLOSE_BRACE );

        // Only the source list is sorted by text after a move; the destination keeps insertion
        // order, with new options appended at its end.
        print( out, TAB_COUNT, id + "_sortAvailableList( srcList );" );

        // finish off the function
        print( out, --TAB_COUNT, CLOSE_BRACE );

        // function: move options
        print( out, TAB_COUNT, FUNCTION_KEY_WORD + id + "_moveOptions( toDest, selA, selB )" );

        // start function body
        print( out, TAB_COUNT++, OPEN_BRACE );

        // i advances only past unselected options, because setting selA.options[i] to null removes
        // that option and shifts the rest down. With A and B selected in A, B, C, A moves at i=0,
        // B then moves at i=0, and C is passed, ending at i=1.
        print( out, TAB_COUNT, "var i = 0;" );
        print( out, TAB_COUNT, "while(i < selA.options.length)" );
        print( out, TAB_COUNT, OPEN_BRACE );
        print( out, TAB_COUNT + 1, "if(selA.options[i].selected)" );
        print( out, TAB_COUNT + 1, OPEN_BRACE );
        print( out, TAB_COUNT + 2, "var length = selB.options.length;" );
        print( out, TAB_COUNT + 2, "var newOption = new Option(selA.options[i].text, selA.options[i].value);" );
        // Assigning at index length appends the copy to selB; the copy has only text and value, so
        // it is unselected and has no listener.
        print( out, TAB_COUNT + 2, "selB.options[length] = newOption;" );
        print( out, TAB_COUNT + 2, "selA.options[i] = null;" );

        if ( hasString( getCallback() ) )
        {
            // The callback line is written inside the loop, so it runs once for each moved option.
            print( out, TAB_COUNT + 2, getCallback() + "( toDest, newOption );" );
        }

        print( out, TAB_COUNT + 1, CLOSE_BRACE );
        print( out, TAB_COUNT + 1, "else" );
        print( out, TAB_COUNT + 1, OPEN_BRACE );
        print( out, TAB_COUNT + 2, "i++;" );
        print( out, TAB_COUNT + 1, CLOSE_BRACE );
        print( out, TAB_COUNT, CLOSE_BRACE );

        // finish off the function
        print( out, --TAB_COUNT, CLOSE_BRACE );

        // function: sort source options
        print( out, TAB_COUNT, FUNCTION_KEY_WORD + id + "_sortAvailableList( x )" );

        // start function body
        print( out, TAB_COUNT++, OPEN_BRACE );

        // Lists of zero or one option are left alone; longer lists are copied, sorted with
        // _sortByText and rebuilt, which clears the selection because each copy stores false in
        // its selected slot.
        print( out, TAB_COUNT, "if ( x.length > 1 )" );
        print( out, TAB_COUNT, OPEN_BRACE );
        print( out, TAB_COUNT + 1, "sortedArray = new Array();" );
        print( out, TAB_COUNT + 1, "for (var i=0; i < x.length; i++)" );
        print( out, TAB_COUNT + 1, OPEN_BRACE );
        print( out, TAB_COUNT + 2, "sortedArray[i] = new Array(x[i].text, x[i].value, false, false);" );
        print( out, TAB_COUNT + 1, CLOSE_BRACE );
        print( out, TAB_COUNT + 1, "sortedArray.sort(" + id + "_sortByText);" );
        print( out, TAB_COUNT + 1, "for (var i=0; i < x.length; i++)" );
        print( out, TAB_COUNT + 1, OPEN_BRACE );
        print( out, TAB_COUNT + 2, "x[i] = new Option(sortedArray[i][0], sortedArray[i][1], sortedArray[i][2], sortedArray[i][3]);" );

        print( out, TAB_COUNT + 2, "if ( iePos == -1 )" );
        print( out, TAB_COUNT + 2, OPEN_BRACE );
        // The listener is added only outside MSIE, where handlers are attached to options instead
        // of to the select.
        print( out, TAB_COUNT + 2 + 1, "x[i].addEventListener(\"dblclick\", " + id + "_moveLeft, false);" );
        print( out, TAB_COUNT + 2, CLOSE_BRACE);

        print( out, TAB_COUNT + 2, "x[i].selected = sortedArray[i][3];" );
        print( out, TAB_COUNT + 1, CLOSE_BRACE );
        print( out, TAB_COUNT, CLOSE_BRACE );

        // finish off the function
        print( out, --TAB_COUNT, CLOSE_BRACE );

        // function: sort text function
        print( out, TAB_COUNT, FUNCTION_KEY_WORD + id + "_sortByText(a,b)" );

        // start function body
        print( out, TAB_COUNT++, OPEN_BRACE );

        // Compares upper-cased texts so the sort ignores case: for a = Beta and b = alpha, BETA >
        // ALPHA returns 1 and alpha sorts first.
        print( out, TAB_COUNT, "if( a [ 0 ].toUpperCase() < b[ 0 ].toUpperCase() )" );
        print( out, TAB_COUNT, OPEN_BRACE );
        print( out, TAB_COUNT + 1, "return -1;" );
        print( out, TAB_COUNT, CLOSE_BRACE );
        print( out, TAB_COUNT, "else if( a[ 0 ].toUpperCase() > b[ 0 ].toUpperCase() )" );
        print( out, TAB_COUNT, OPEN_BRACE );
        print( out, TAB_COUNT + 1, "return 1;" );
        print( out, TAB_COUNT, CLOSE_BRACE );
        print( out, TAB_COUNT, "return 0;" );

        // finish off the function
        print( out, --TAB_COUNT, CLOSE_BRACE );

        // generate functions to handle reordering of lists
        if ( isSourceOrdered() ||
             isDestOrdered() )
        {
            // function: move option up
            print( out, TAB_COUNT, FUNCTION_KEY_WORD + id + "_moveOptionUp( sel )" );

            // start function body
            print( out, TAB_COUNT++, OPEN_BRACE );

            // selectedIndex is -1 when nothing is selected and 0 for the top option, so neither
            // moves; in a multiple select only the first selected option is moved. With index 2,
            // options 1 and 2 swap text and value and selectedIndex becomes 1. Only text and value
            // move, so listeners stay on the same option objects.
            print( out, TAB_COUNT, "var index = sel.selectedIndex;" );
            print( out, TAB_COUNT, "if ( index >= 0 && index > 0 )" );
            print( out, TAB_COUNT, OPEN_BRACE );
            print( out, TAB_COUNT + 1, "var tempVal = sel.options[ index ].value;" );
            print( out, TAB_COUNT + 1, "var tempTxt = sel.options[ index ].text;" );
            print( out, TAB_COUNT + 1, "sel.options[ index ].value = sel.options[ index - 1 ].value;" );
            print( out, TAB_COUNT + 1, "sel.options[ index ].text  = sel.options[ index - 1 ].text;" );
            print( out, TAB_COUNT + 1, "sel.options[ index - 1 ].value = tempVal;" );
            print( out, TAB_COUNT + 1, "sel.options[ index - 1 ].text  = tempTxt;" );
            print( out, TAB_COUNT + 1, "sel.selectedIndex = index - 1;" );
            print( out, TAB_COUNT, CLOSE_BRACE );

            // finish up function
            print( out, --TAB_COUNT, CLOSE_BRACE );

            // function: move option down
            print( out, TAB_COUNT, FUNCTION_KEY_WORD + id + "_moveOptionDown( sel )" );

            // start function body
            print( out, TAB_COUNT++, OPEN_BRACE );

            print( out, TAB_COUNT, "var index = sel.selectedIndex;" );
            // index < sel.length - 1 keeps the last option in place: with three options, index 2
            // fails the test and index 1 swaps with index 2.
            print( out, TAB_COUNT, "if ( index >= 0 && index < sel.length - 1 )" );
            print( out, TAB_COUNT, OPEN_BRACE );
            print( out, TAB_COUNT + 1, "var tempVal = sel.options[ index ].value;" );
            print( out, TAB_COUNT + 1, "var tempTxt = sel.options[ index ].text;" );
            print( out, TAB_COUNT + 1, "sel.options[ index ].value = sel.options[ index + 1 ].value;" );
            print( out, TAB_COUNT + 1, "sel.options[ index ].text  = sel.options[ index + 1 ].text;" );
            print( out, TAB_COUNT + 1, "sel.options[ index + 1 ].value = tempVal;" );
            print( out, TAB_COUNT + 1, "sel.options[ index + 1 ].text  = tempTxt;" );
            print( out, TAB_COUNT + 1, "sel.selectedIndex = index + 1;" );
            print( out, TAB_COUNT, CLOSE_BRACE );

            // finish up function
            print( out, --TAB_COUNT, CLOSE_BRACE );

            // function: dest list move option up
            print( out, TAB_COUNT, FUNCTION_KEY_WORD + getDestId() + "_moveOptionUp()" );
            // Per-list wrappers are named after the select ids so that the up and down links in
            // outputTable can call them without arguments; each looks up its select and forwards
            // it to the shared routine.
            print( out, TAB_COUNT++, OPEN_BRACE );

            print( out, TAB_COUNT, "var list = utilGetElementByName( '" + destList + "' );" );
            print( out, TAB_COUNT, id + "_moveOptionUp( list );" );

            // finish up function
            print( out, --TAB_COUNT, CLOSE_BRACE );

            // function: dest list move option down
            print( out, TAB_COUNT, FUNCTION_KEY_WORD + getDestId() + "_moveOptionDown()" );
            print( out, TAB_COUNT++, OPEN_BRACE );

            // Same lookup as the up wrapper, forwarded to the shared move-down routine.
            print( out, TAB_COUNT, "var list = utilGetElementByName( '" + destList + "' );" );
            print( out, TAB_COUNT, id + "_moveOptionDown( list );" );

            // finish up function
            print( out, --TAB_COUNT, CLOSE_BRACE );

            // function: source list move option up
            print( out, TAB_COUNT, FUNCTION_KEY_WORD + getSourceId() + "_moveOptionUp()" );
            print( out, TAB_COUNT++, OPEN_BRACE );

            // Looks up the source select by its evaluated id and passes it to the shared move-up
            // routine.
            print( out, TAB_COUNT, "var list = utilGetElementByName( '" + srcList + "' );" );
            print( out, TAB_COUNT, id + "_moveOptionUp( list );" );

            // finish up function
            print( out, --TAB_COUNT, CLOSE_BRACE );

            // source list move option down
            print( out, TAB_COUNT, FUNCTION_KEY_WORD + getSourceId() + "_moveOptionDown()" );
            print( out, TAB_COUNT++, OPEN_BRACE );

            // Same lookup, forwarded to the shared move-down routine.
            print( out, TAB_COUNT, "var list = utilGetElementByName( '" + srcList + "' );" );
            print( out, TAB_COUNT, id + "_moveOptionDown( list );" );

            // finish up function
            print( out, --TAB_COUNT, CLOSE_BRACE );
        }

        // end script
        print( out, --TAB_COUNT, SCRIPT_END_TAG );
    }

    /**
     * Helper method used to write out the script.
     *
     * @param objOut
     * @param indentLevel how far out text should be indented from beginning of line
     * @param output
     */
    private static void print( PrintWriter objOut, int indentLevel, String output )
    {
        // Writes three spaces per indent level; level 0 adds nothing, so text continues a line
        // that an earlier call left open.
        for ( int i = 0; i < indentLevel; i++ )
            objOut.print( "   " );
        objOut.println( output );
    }

    /**
     * Helper method used to write out the script.
     *
     * @param objOut
     * @param indentLevel how far out text should be indented from beginning of line
     * @param str
     * @param isNewLine
     */
    private static void print(
        PrintWriter objOut,
        int indentLevel,
        String str,
        boolean isNewLine )
    {
        // With isNewLine false the line stays open, so several calls build one line, as
        // outputSelect does for each option.
        for ( int i = 0; i < indentLevel; i++ )
            objOut.print( "   " );
        objOut.print( str );

        if ( isNewLine )
            objOut.println( "" );
    }
}

/*
 * Carries the position data for rendering one cell: table id, link action handler name, column and
 * row. All setters are private, so the values are fixed at construction. TableCellCheckbox
 * combines the table id, row and column into its input name. The constructor takes the column
 * before the row, the opposite of the name order.
 */
package com.novell.plugin.imanutil;

/**
 * Class used to pass along specific information about a specific instance of a table cell.
 */
public final class TableCellContext {
    // ***********************************************************************************************
    // Instance properties
    // ***********************************************************************************************
    
    /**
     * Identifier associated with the table to which this cell belongs.  (This is only used for
     * checkbox tables.)
     */
    private String m_tableId;
    
    /**
     * Class member used to store the name of the handler method that should handle UI action requests
     * that come from the rendered link.
     */
    private String m_linkActionHandler;
    
    /**
     * Column number of this cell.  (This is only used for checkbox tables.)
     */
    private int m_column;
    
    /**
     * Row number of this cell.  (This is only used for checkbox tables.)
     */
    private int m_row;
    
    // ***********************************************************************************************
    // Instance property modifiers
    // ***********************************************************************************************
    
    /**
     * Setter used to provide information about the current table.
     *
     * The table's ID will be used to determine the name of the checkbox; therefore, the provided
     * information must be XML-compliant.
     *
     * @param tableId Table's ID
     */
    private void setTableId(String tableId)
    {
        // The table id is printed into the checkbox name as it is, so a null id becomes the text
        // "null" in the name.
        m_tableId = tableId;
    } // end setTableId()
    
    /**
     * Setter used to provide a reference to the last event handler that was called.
     *
     * The event handler is used to determine which handler should handle user request events generated when
     * a user clicks a link.  The event handler is passed to the row and cell objects as they are being rendered.
     *
     * @param linkActionHandler <code>String</code> containing the name of the event handler.
     */
    private void setLinkActionHandler(String linkActionHandler)
    {
        m_linkActionHandler = linkActionHandler;
    } // end setLinkActionHandler()
    
    /**
     * Setter used to provide information about a current column.
     *
     * The column will be used to determine the name of the checkbox, which must collectively be, with the table ID and row,
     * unique for each checkbox.
     *
     * @param col Column of current cell (within the table).
     */
    private void setColumn(int col)
    {
        // Two cells in the same table and row must differ in column, or their checkboxes get the
        // same name.
        m_column = col;
    } // end setColumn()
    
    /**
     * Setter used to provide information about a row.
     *
     * The row will be used to determine the name of a checkbox, which must collectively be, with the table ID and column,
     * unique for each checkbox.
     *
     * @param row Row being rendered.
     */
    private void setRow(int row)
    {
        // Two cells in the same table and column must differ in row, for the same reason.
        m_row = row;
    } // end setRow()
    
    // ***********************************************************************************************
    // Constructor
    // ***********************************************************************************************
    
    /**
     * Constructor used to initialize values of new TableCellContext object.
     *
     * @param tableId <code>String</code> containing ID of current table.  (Null is allowed.)
     * @param linkActionHandler <code>String</code> containing name of map to use when dispatching action requests.  (Null is allowed.)
     * @param col Column of current cell.  (Value ignored for non-checkbox tables.)
     * @param row Row of current cell.  (Value ignored for non-checkbox tables.)
     */
    public TableCellContext(String tableId, String linkActionHandler, int col, int row)
    {
        setTableId(tableId);
        setLinkActionHandler(linkActionHandler);
        // The column comes before the row here: new TableCellContext("users", null, 3, 2)
        // describes column 3 and row 2, and the checkbox name becomes "cb_users_2_3".
        setColumn(col);
        setRow(row);
    } // end TableCellContext()
    
    // ***********************************************************************************************
    // Accessors
    // ***********************************************************************************************
    
    /**
     * Getter used to retrieve the name of the event handler that should service
     * UI action requests that come from this table cell.
     *
     * @return <code>String</code> representing the name of the handler method to use when servicing action requests in this cell.
     */
    public String getLinkActionHandler()
    {
        return m_linkActionHandler;
    } // end getLinkActionHandler()
    
    /**
     * Public method used to retrieve column of this cell.  This value will be used to compose a
     * checkbox name for checkbox tables.
     *
     * @return <code>int</code> containing column information about current row/column's location within a checkbox table.
     */
    public int getColumn()
    {
        return m_column;
    } // end getColumn()
    
    /**
     * Public method used to retrieve the row of this cell.  This value will be used to compose a
     * checkbox name for checkbox tables.
     *
     * @return <code>int</code> containing row of the row being rendered.
     */
    public int getRow()
    {
        return m_row;
    } // end getRow()
    
    /**
     * Public method used to get the ID of this cell's table.  The ID will be used to compose a
     * checkbox name (used for checkbox tables).
     *
     * @return <code>String</code> containing assigned ID.
     */
    public String getTableId()
    {
        return m_tableId;
    } // end getTableId()
} // end class TableCellContext

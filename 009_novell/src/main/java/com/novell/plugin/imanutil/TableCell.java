/*
 * Base for table cells that render themselves as HTML. It holds the displayed value and an
 * alignment string, and leaves render to subclasses. Each render call writes one complete td
 * element to the given PrintWriter, using the TableCellContext for cell-specific data such as
 * table id, row and column.
 */
package com.novell.plugin.imanutil;

import java.io.PrintWriter;

/**
 * Base class used to describe the required data to render a table cell for a variety of types of non-string
 * table cells.
 * @see        TableCellIcon
 * @see        TableCellCheckbox
 */
public abstract class TableCell extends LibObject
{
    // **************************************************************************************
    // Static properties
    // **************************************************************************************
    
    /**
     * The align attribute of the cell.
     */
    public static final String ALIGN_LEFT   = "left";
    
    /**
     * The align attribute of the cell.
     */
    public static final String ALIGN_CENTER = "center";
    
    /**
     * The align attribute of the cell.
     */
    public static final String ALIGN_RIGHT  = "right";
    
    // **************************************************************************************
    // Instance properties
    // **************************************************************************************
    
    /**
     * The value that will be displayed to the client.
     */
    private String m_value;
    
    /**
     * The alignment to use when rendering this cell.
     */
    private String m_alignment;
    
    // **************************************************************************************
    // Instance property accessors
    // **************************************************************************************
    
    /**
     * Setter used to assign the value of this table cell.  A null value is accepted.
     *
     * @param    sNewValue String object containing the value for this table cell.
     */
    public final void setValue(String sNewValue)
    {
        // A null value is treated like "" by the hasString checks in the icon cell. It is final so
        // the constructors cannot run subclass code.
        m_value = sNewValue;
    } // end setValue()
    
        /**
         * Setter used to set the alignment to be used when rendering this table cell.
         *
         * @param alignment <code>String</code> containing the alignment (e.g., left, center, right).
         */
    public final void setAlignment(String alignment)
    {
        // The value is not checked against the ALIGN_ constants; whatever is stored is printed
        // into the align attribute by the icon cell.
        m_alignment = alignment;
    } // end setAlignment()
    
        /**
         * TableCell Constructor.
         * 
         * @param sValue String object containing the value of this table cell
         */
    protected TableCell(String sValue)
    {
        // Alignment defaults to "", so a cell built this way prints an empty align attribute.
        setValue(sValue);
        
        // (Default to the empty string)
        setAlignment("");
    } // end TableCell()
    
    /**
     * TableCell Constructor.
     *
     * @param sValue <code>String</code> object containing the value of this table cell.
     * @param sAlignment <code>String</code> containing the alignment to use when rendering this table cell.
     */
    protected TableCell(String sValue, String sAlignment)
    {
        setValue(sValue);
        // Either argument may be null, because neither setter checks its input.
        setAlignment(sAlignment);
    } // end TableCell()
    
    /**
     * Common method used to get at the row value assigned to this table cell.
     * The value of a table cell is the value that is shown to the user.
     *
     * @return    String     Value assigned to this cell.
     */
    public String getValue()
    {
        return(m_value);
    } // end getValue()
    
    /**
     * Common method used to get at the alignment assigned to this table cell.
     * 
     * This method is package private so it can be called by other classes
     * within this package.
     *
     * @return String representing the text alignment to use within this table cell.
     */
    /*package*/ String getAlignment()
    {
        // Package-private access keeps the alignment readable by renderers in this package without
        // exposing it publicly.
        return m_alignment;
    } // end getAlignment()
    
    /**
     * This abstract method must be implemented by each sub-class that extends
     * this class.  Each sub-class must determine how best to render itself within
     * a table cell.
     *
     * @param pw <code>PrintWriter</code> stream to which the HTML for rendering this table cell should be written.
     * @param tctx <code>TableCellContext</code> providing context-specific information for the various types of table cells.
     */
    public abstract void render(PrintWriter pw, TableCellContext tctx);
} // end class TableCell

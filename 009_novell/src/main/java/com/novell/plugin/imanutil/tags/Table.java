package com.novell.plugin.imanutil.tags;

import com.novell.plugin.imanutil.LibObject;
import com.novell.plugin.imanutil.TableCell;

/**
 * Internal table specific object; a fixed grid of table cells.
 */
public final class Table extends LibObject {

    private int m_rows;
    private int m_cols;

    private TableCell[][] m_data;

    /**
     * @param rows
     * @param cols
     */
    public Table( int rows, int cols ) {

        // A negative rows or cols value makes the array allocation throw
        // NegativeArraySizeException.
        this.m_rows = rows;
        this.m_cols = cols;

        // Each row gets its own array of m_cols cells, and every cell starts null until
        // setTableCell is called.
        this.m_data = new TableCell[ this.m_rows ][ ];
        for ( int idx = 0; idx < this.m_rows; idx++ ) {
            this.m_data[ idx ] = new TableCell[ this.m_cols ];
        }

    } // Table( int, int )

    public Table( ) {
        // An empty 0 by 0 grid, where any get or set call throws ArrayIndexOutOfBoundsException.
        this( 0, 0 );
    } // Table( )

    /**
     * @param row
     * @param col
     * @return the cell at the given position
     */
    public TableCell getTableCell( int row, int col ) {
        // Indexes are not checked, so row must be 0 to rows-1 and col 0 to cols-1.
        return this.m_data[ row ][ col ];
    } // getTableCell

    /**
     * @param row
     * @param col
     */
    public void setTableCell( int row, int col, TableCell cell ) {
        this.m_data[ row ][ col ] = cell;
    } // setTableCell

    public int getNumberOfRows( ) {
        return( this.m_rows );
    } // getNumberOfRows( )
    
    public int getNumberOfCols( ) {
        return( this.m_cols );
    } // getNumberOfCols( )
} // class Table

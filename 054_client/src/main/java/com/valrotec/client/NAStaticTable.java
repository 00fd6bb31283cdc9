/*
 * Display-only table: it strips the base table's mouse handling and creates missing rows on demand
 * whenever a cell is set by row index.
 */
package com.valrotec.client;

/**
 * Table that only shows its cells (no selection or editing); rows are made as cells are set.
 * renderTable lays the table out again after its cells changed, displayTable shows it.
 */
public class NAStaticTable extends NATable
{
    public NAStaticTable()
    {
        super();
        // clicks do nothing on a static table
        java.awt.event.MouseListener[] rgml = getMouseListeners();
        for (int i = 0; i < rgml.length; i++)
            removeMouseListener(rgml[i]);
    }

    private void ensureRow(int iRow)
    {
        // Adds rows until iRow exists; setting row 5 of an empty table first adds rows 0 to 5.
        while (getRowCount() <= iRow)
            addRow();
    }

    public void setItemData(int iRow, int iColumn, TAPValue data)
    {
        ensureRow(iRow);
        super.setItemData(iRow, iColumn, data);
    }

    public void setItemStringData(int iRow, int iColumn, String sData)
    {
        ensureRow(iRow);
        super.setItemStringData(iRow, iColumn, sData);
    }

    public void renderTable()
    {
        // Invalidating the table and then validating the parent makes the container lay out again
        // with the table's new size.
        invalidate();
        if (null != getParent())
            getParent().validate();
    }

    public void displayTable()
    {
        renderTable();
        repaint();
    }
}

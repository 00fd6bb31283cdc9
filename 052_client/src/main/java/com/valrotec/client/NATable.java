/*
 * Draws a grid of cells without a layout manager. Each row is an array with one cell per column,
 * each cell cloned from its column's prototype item, and a parallel list holds one attached object
 * per row at the same index. A press is mapped to a row by dividing by the row height and to a
 * column by summing column widths. Only one cell at a time shows its column's editing component,
 * as a child placed over that cell, and every path that moves or drops rows closes it first.
 */
package com.valrotec.client;

import java.applet.Applet;
import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.ItemSelectable;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Table widget: columns (NATable_Column, each with the cell type NATable_Item that draws and
 * edits its cells) under a title row, and rows of cells (one item per column) with an object
 * attached to each row. A click selects the row (item listeners hear it), toggles a check box
 * cell, or opens an editable cell's component over the cell.
 * The columns may come from the applet: parameters "Column0", "Column1", ... each
 * "type width[,height] [title]" with the type's HTML name (checkbox, text, ...), and "Choice<n>"
 * (values separated by ",") for a choice column; the first rows from "Row0", "Row1", ... (the
 * cells' text separated by ",").
 */
public class NATable extends Panel implements ComponentWidget, WidgetTable, ItemSelectable {

    /**
     * Grows with each added column to the tallest cell height plus 4; the title strip and every
     * row use it.
     */
    public int heightRow = COLUMN_HEIGHT + 4;
    public int heightText = 12;
    protected Vector m_vColumns = new Vector();
    /**
     * One NATable_Item array per row, as long as the column count; addCells keeps older rows that
     * long.
     */
    protected Vector m_vRows = new Vector();
    /**
     * Kept parallel to m_vRows: every insert and removal changes both lists at the same index.
     */
    protected Vector m_vRowData = new Vector();
    /**
     * -1 means no row is selected; a row of -1 passed to the cell methods stands for this row.
     */
    protected int m_iSelectedRow = -1;
    /**
     * The cell whose editor is open, or null; its iCol names the column whose component is shown.
     */
    protected NATable_Item m_itemActive = null;
    protected transient ItemListener m_itemListener = null;
    protected Vector m_vTitleButtons = new Vector();

    public NATable() {
        setLayout(null);
        setBackground(Color.white);
        addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                clicked(e);
            }
        });
    }

    /**
     * The title strip is one row high when any column has a title, and 0 otherwise; every row
     * position is offset by it.
     */
    private int titleHeight() {
        for (int c = 0; c < m_vColumns.size(); c++)
            if (null != column(c).title) return heightRow;
        return 0;
    }

    protected NATable_Column column(int iColumn) {
        return (NATable_Column)m_vColumns.elementAt(iColumn);
    }

    protected NATable_Item item(int iRow, int iColumn) {
        if (-1 == iRow) iRow = m_iSelectedRow;
        return ((NATable_Item[])m_vRows.elementAt(iRow))[iColumn];
    }

    private void clicked(MouseEvent e) {
        // Example: with a title of 20 and a row height of 20, a press at y 50 gives (50 - 20) / 20
        // = row 1.
        int iRow = (e.getY() - titleHeight()) / heightRow;
        // Integer division rounds toward zero, so a press at y 5 in a 20 high title would give row
        // 0. The explicit y test keeps presses on the title from selecting a row.
        if (e.getY() < titleHeight() || iRow >= m_vRows.size()) return;
        // Any open editor is closed before the selection changes.
        setActiveItem(-1, -1);
        setSelectedRow(iRow);
        int x = 0;
        for (int c = 0; c < m_vColumns.size(); c++) {
            NATable_Column col = column(c);
            // Column edges come from the running sum of widths. A disabled column ignores the
            // press but still adds its width to x.
            if (e.getX() >= x && e.getX() < x + col.width && col.getEnabled()) {
                NATable_Item it = item(iRow, c);
                // Type 0 is the checkbox entry of the type table in initializeComponentWidget. An
                // empty cell reads as false, so the first press sets it true.
                if (0 == col.iType && it.getEnabled()) {
                    it.setData(new TAPValue(!it.getData().getbooleanValue(false)));
                    col.walkListeners(new NATable_ItemEvent(e, iRow, c, col.iType));
                } else if (9 == col.iType) {
                    col.walkListeners(new NATable_ItemEvent(e, iRow, c, col.iType));
                } else if (it.isEditable() && null != col.c && it.getEnabled()) {
                    setActiveItem(iRow, c);
                }
            }
            x += col.width;
        }
        // Row listeners hear every press on a row, whatever the cell did, with the row number as
        // an Integer item.
        if (null != m_itemListener)
            m_itemListener.itemStateChanged(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, new Integer(iRow), ItemEvent.SELECTED));
        repaint();
    }

    // ComponentWidget

    public boolean initializeComponentWidget(Applet applet) {
        // Columns are read from index 0 upward until the first missing parameter, so a gap ends
        // the list.
        for (int c = 0; null != applet.getParameter(COLUMN_PARAM_NAME + c); c++) {
            StringTokenizer st = new StringTokenizer(applet.getParameter(COLUMN_PARAM_NAME + c), COLUMN_PARAM_SEPARATOR);
            String sType = st.nextToken();
            int iType = COLUMN_TYPE_TEXT;
            String[] rgsTypes = { COLUMN_HTML_TYPE_CHECKBOX, COLUMN_HTML_TYPE_CHOICE, COLUMN_HTML_TYPE_EDITTEXT, COLUMN_HTML_TYPE_IPADDRESS,
                COLUMN_HTML_TYPE_IPPORT, COLUMN_HTML_TYPE_NUMERIC, COLUMN_HTML_TYPE_TEXT, COLUMN_HTML_TYPE_IPMASK, COLUMN_HTML_TYPE_IMAGE, COLUMN_HTML_TYPE_BUTTON };
            // A type's number is its position in this array, and names match ignoring case; an
            // unknown name keeps COLUMN_TYPE_TEXT.
            for (int t = 0; t < rgsTypes.length; t++) if (rgsTypes[t].equalsIgnoreCase(sType)) iType = t;
            // Without a size token the width is 80; a missing or unreadable height falls back to
            // COLUMN_HEIGHT.
            StringTokenizer stSize = new StringTokenizer(st.hasMoreTokens() ? st.nextToken() : "80", COLUMN_PARAM_SIZE_SEPARATOR);
            int iWidth = TAPValue.getint(stSize.nextToken(), 80);
            int iHeight = stSize.hasMoreTokens() ? TAPValue.getint(stSize.nextToken(), COLUMN_HEIGHT) : COLUMN_HEIGHT;
            // nextToken with an empty delimiter set returns the whole rest of the text, so a title
            // may contain the separators; it is then trimmed.
            String sTitle = st.hasMoreTokens() ? st.nextToken("").trim() : null;
            addColumn(iType, sTitle, iWidth, iHeight, 0.5f, 0.0f, 0.5f);
            String sChoices = applet.getParameter(CHOICE_PARAM_NAME + c);
            if (null != sChoices) {
                StringTokenizer stChoice = new StringTokenizer(sChoices, ROW_PARAM_SEPARATOR);
                while (stChoice.hasMoreTokens()) addColumnConfigData(c, stChoice.nextToken());
            }
        }
        // the page's first rows: "Row0", "Row1", ... each the cells' text separated by ","
        for (int r = 0; null != applet.getParameter(ROW_PARAM_NAME + r); r++) {
            addRow();
            // The -1 limit keeps trailing empty cells. Empty entries are skipped and keep the
            // cell's initial value, and text beyond the column count is ignored.
            String[] rgsCells = applet.getParameter(ROW_PARAM_NAME + r).split(ROW_PARAM_SEPARATOR, -1);
            for (int c = 0; c < rgsCells.length && c < getColumnCount(); c++)
                if (0 < rgsCells[c].length()) setItemStringData(r, c, rgsCells[c]);
        }
        return true;
    }

    public Component getComponent() {
        return this;
    }

    public boolean canBeSized() {
        return true;
    }

    // columns

    /** Column of a type (COLUMN_TYPE_*), a title, a cell width and height, and the alignments of title and cell. */
    public void addColumn(int iType, String sTitle, int iWidth, int iHeight, float fAlignTitle, float fAlignX, float fAlignY) {
        m_vColumns.addElement(new NATable_Column(iWidth, iHeight, sTitle, iType, this, m_vColumns.size(), fAlignTitle, fAlignX, fAlignY));
        // Row height only grows: a column 30 high makes rows at least 34 high.
        heightRow = Math.max(heightRow, iHeight + 4);
        addCells();
    }

    /** Column with a title button that posts sButtonMessage to the framework when pressed. */
    public void addColumn(int iType, String sTitle, int iWidth, int iHeight, String sButtonMessage) {
        m_vColumns.addElement(new NATable_Column(iWidth, iHeight, sTitle, iType, this, m_vColumns.size(), 0.5f, 0.5f, 0.5f, sButtonMessage));
        heightRow = Math.max(heightRow, iHeight + 4);
        addCells();
    }

    public void addColumn(int iWidth, String sTitle, int iType, int iAlign) {
        // iAlign / 2 maps 0, 1 and 2 to horizontal alignments 0.0, 0.5 and 1.0.
        addColumn(iType, sTitle, iWidth, COLUMN_HEIGHT, 0.5f, iAlign / 2.0f, 0.5f);
    }

    // rows made before a column was added get a cell of it
    private void addCells() {
        for (int r = 0; r < m_vRows.size(); r++) {
            NATable_Item[] old = (NATable_Item[])m_vRows.elementAt(r);
            NATable_Item[] row = new NATable_Item[m_vColumns.size()];
            // Existing cell objects are kept, so their data survives; only the trailing new
            // columns get new cells.
            System.arraycopy(old, 0, row, 0, old.length);
            for (int c = old.length; c < row.length; c++) row[c] = newItem(c);
            m_vRows.setElementAt(row, r);
        }
    }

    private NATable_Item newItem(int iColumn) {
        NATable_Column col = column(iColumn);
        // Each cell is a clone of the column's prototype item. It is then bound to this table and
        // its column index, and initialised from the column.
        NATable_Item it = (NATable_Item)col.item.clone();
        it.setTable(this);
        it.setColumn(iColumn);
        it.initialize(col);
        return it;
    }

    public void addTitleButton(NAButton button) {
        m_vTitleButtons.addElement(button);
    }

    public void addColumnConfigData(int iColumn, String sData) {
        // Column configuration calls go through the column's prototype item, which is passed the
        // column itself.
        column(iColumn).item.addColumnConfigData(column(iColumn), sData);
    }

    public int getColumnCount() {
        return m_vColumns.size();
    }

    public int getColumnConfigDataCount(int iColumn) {
        return column(iColumn).item.getColumnConfigDataCount(column(iColumn));
    }

    public String getColumnConfigData(int iColumn, int iIndex) {
        return column(iColumn).item.getColumnConfigData(column(iColumn), iIndex);
    }

    public void setColumnConfigData(int iColumn, int iIndex, String sData) {
        column(iColumn).item.setColumnConfigData(column(iColumn), iIndex, sData);
    }

    public void setColumnEnabled(int iColumn, boolean bEnabled) {
        column(iColumn).setEnabled(bEnabled);
        repaint();
    }

    // rows

    public void addRow() {
        insertRow(m_vRows.size());
    }

    public void addRowOnEmpty() {
        if (0 == m_vRows.size()) addRow();
    }

    public void addRowJS() {
        addRow();
        repaint();
    }

    public void insertRow(int iIndex) {
        NATable_Item[] row = new NATable_Item[m_vColumns.size()];
        for (int c = 0; c < row.length; c++) row[c] = newItem(c);
        m_vRows.insertElementAt(row, iIndex);
        // Each new row starts with an empty TAPValue as its attached object, at the same index as
        // its cells.
        m_vRowData.insertElementAt(new TAPValue(), iIndex);
    }

    public void deleteRow(int iRow) {
        // -1 deletes the selected row. An index out of range, including -1 with no selection, does
        // nothing.
        if (-1 == iRow) iRow = m_iSelectedRow;
        if (0 > iRow || iRow >= m_vRows.size()) return;
        // The editor is closed first because its cell belongs to a row whose index may shift or
        // vanish.
        setActiveItem(-1, -1);
        m_vRows.removeElementAt(iRow);
        m_vRowData.removeElementAt(iRow);
        // The selection is clamped to the new last row: with 3 rows and row 2 selected, deleting
        // row 2 selects row 1, and emptying the table gives -1.
        if (m_iSelectedRow >= m_vRows.size()) m_iSelectedRow = m_vRows.size() - 1;
        repaint();
    }

    public void clearData() {
        setActiveItem(-1, -1);
        m_vRows.removeAllElements();
        m_vRowData.removeAllElements();
        m_iSelectedRow = -1;
        repaint();
    }

    public int getRowCount() {
        return m_vRows.size();
    }

    /** The object attached to a row (-1: the selected row). */
    public void setRowData(int iRow, Object oData) {
        m_vRowData.setElementAt(oData, -1 == iRow ? m_iSelectedRow : iRow);
    }

    public Object getRowData(int iRow) {
        if (-1 == iRow) iRow = m_iSelectedRow;
        // Out of range, including -1 with no selection, answers null rather than throwing.
        return (0 > iRow || iRow >= m_vRowData.size()) ? null : m_vRowData.elementAt(iRow);
    }

    public int getSelectedRow() {
        return m_iSelectedRow;
    }

    public void setSelectedRow(int iRow) {
        m_iSelectedRow = (iRow < m_vRows.size()) ? iRow : -1;
        repaint();
    }

    // cells

    public void setItemData(int iRow, int iColumn, TAPValue data) {
        item(iRow, iColumn).setData(data);
        repaint();
    }

    public void setItemData(int iRow, int iColumn, Object oValue) {
        // Other objects are wrapped in a new TAPValue; a TAPValue is passed on as it is.
        setItemData(iRow, iColumn, (oValue instanceof TAPValue) ? (TAPValue)oValue : new TAPValue(oValue));
    }

    public void setItemStringData(int iRow, int iColumn, String sData) {
        item(iRow, iColumn).setText(sData);
        repaint();
    }

    public void setOriginalItemData(int iRow, int iColumn, TAPValue data) {
        item(iRow, iColumn).setOriginalData(data);
        repaint();
    }

    public TAPValue getItemData(int iRow, int iColumn) {
        return item(iRow, iColumn).getData();
    }

    public TAPValue getOriginalItemData(int iRow, int iColumn) {
        return item(iRow, iColumn).getOriginalData();
    }

    public String getItemStringData(int iRow, int iColumn) {
        return item(iRow, iColumn).getText();
    }

    public String getRawItemData(int iRow, int iColumn) {
        return item(iRow, iColumn).getRawData();
    }

    public int getItemConfigDataCount(int iRow, int iColumn) {
        return item(iRow, iColumn).getConfigDataCount();
    }

    public String getItemConfigData(int iRow, int iColumn, int iIndex) {
        return item(iRow, iColumn).getConfigData(iIndex);
    }

    public void setItemConfigData(int iRow, int iColumn, int iIndex, String sData) {
        // Pads the cell's list with null entries up to iIndex. With one entry and iIndex 3, three
        // nulls are added, and then entry 3 is set.
        NATable_Item it = item(iRow, iColumn);
        while (it.getConfigDataCount() <= iIndex) it.addConfigData(null);
        it.setConfigData(iIndex, sData);
    }

    public boolean isItemDataModified(int iRow, int iColumn) {
        return item(iRow, iColumn).isDataModified();
    }

    public boolean isDataModified() {
        for (int r = 0; r < m_vRows.size(); r++)
            for (int c = 0; c < m_vColumns.size(); c++)
                if (isItemDataModified(r, c)) return true;
        return false;
    }

    /** Opens the cell's component over the cell (-1, -1: closes the open one). */
    public void setActiveItem(int iRow, int iColumn) {
        // Closing always happens first, so any call leaves at most one cell open.
        if (null != m_itemActive) {
            NATable_Column col = column(m_itemActive.iCol);
            m_itemActive.setActive(false, col);
            // only the open cell holds the column's component
            m_itemActive.setComponent(null);
            // Detaches the column's component from this panel until a cell of that column is
            // opened again.
            if (null != col.c) remove(col.c);
            m_itemActive = null;
        }
        if (0 > iRow || 0 > iColumn) return;
        NATable_Column col = column(iColumn);
        NATable_Item it = item(iRow, iColumn);
        // A column without an editing component never opens, so the call then only closes.
        if (null == col.c) return;
        int x = 0;
        for (int c = 0; c < iColumn; c++) x += column(c).width;
        // Example: widths 80 and 60, title 20, row height 20. Cell (2, 1) gets x 80, y 20 + 2 * 20
        // = 60, and a size of 60 by 20.
        Rectangle rect = new Rectangle(x, titleHeight() + iRow * heightRow, col.width, heightRow);
        // The component is added and bounded before the cell sizes and places itself, and focus is
        // requested last, once it is showing.
        add(col.c);
        col.c.setBounds(rect);
        it.setActiveSize(rect, col);
        it.setActiveLocation(rect, col);
        it.setComponent(col.c);
        it.setActive(true, col);
        m_itemActive = it;
        col.c.requestFocus();
    }

    /** Pasted text: rows separated by line breaks, cells by tabs, from the selected row on. */
    public void paste(String sData) {
        if (null == sData) return;
        String[] rgsRows = sData.split("\n");
        // Starts at the selected row, or at row 0 when none is selected. Pasting stops at the
        // table's last row and adds no rows.
        for (int r = Math.max(0, m_iSelectedRow), i = 0; i < rgsRows.length && r < m_vRows.size(); r++, i++) {
            // The -1 limit keeps empty cells, so "a\t\tb" gives three cells and the empty one
            // clears an editable cell. Cells that are not editable are skipped but still take a
            // column position.
            String[] rgsCells = rgsRows[i].split("\t", -1);
            for (int c = 0; c < rgsCells.length && c < m_vColumns.size(); c++) {
                String s = rgsCells[c];
                if (item(r, c).isEditable()) setItemStringData(r, c, s);
            }
        }
        repaint();
    }

    // ItemSelectable (row selection)

    public synchronized void addItemListener(ItemListener l) {
        m_itemListener = AWTEventMulticaster.add(m_itemListener, l);
    }

    public synchronized void removeItemListener(ItemListener l) {
        m_itemListener = AWTEventMulticaster.remove(m_itemListener, l);
    }

    public Object[] getSelectedObjects() {
        // null with no selection; otherwise a one-element array with the selected row's attached
        // object.
        return (-1 == m_iSelectedRow) ? null : new Object[] { getRowData(m_iSelectedRow) };
    }

    // drawing

    public Color getTextColor() {
        return Color.black;
    }

    public Color getTextDisabledColor() {
        return Color.gray;
    }

    public Dimension getPreferredSize() {
        int w = 0;
        for (int c = 0; c < m_vColumns.size(); c++) w += column(c).width;
        return new Dimension(w, titleHeight() + heightRow * Math.max(1, m_vRows.size()));
    }

    public void paint(Graphics g) {
        heightText = g.getFontMetrics().getAscent();
        int x = 0, yTop = titleHeight();
        for (int c = 0; c < m_vColumns.size(); c++) {
            NATable_Column col = column(c);
            if (null != col.title) {
                g.setColor(getTextColor());
                g.drawString(col.title, x + 2, heightRow - 6);
            }
            for (int r = 0; r < m_vRows.size(); r++) {
                int y = yTop + r * heightRow;
                if (r == m_iSelectedRow) {
                    g.setColor(GlobalGuiConstants.backgroundButton);
                    g.fillRect(x, y, col.width, heightRow);
                }
                NATable_Item it = item(r, c);
                // The open cell is not drawn because its component covers it. Each cell gets its
                // own Graphics copy, so changes it makes don't carry over to the next cell.
                if (!it.getActive()) it.draw(this, col, g.create(), x, y);
            }
            x += col.width;
        }
    }
}

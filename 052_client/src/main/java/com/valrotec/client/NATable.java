package com.valrotec.client;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

/**
 * Table widget: columns of a cell type (0 check box, 6 text) with a width and row height, and
 * rows of values; a click on a check box cell toggles it.
 */
public class NATable extends Panel {

    public int heightRow = 20;
    public int heightText = 12;
    protected Vector m_vColumnTypes = new Vector();
    protected Vector m_vColumnWidths = new Vector();
    protected Vector m_vRows = new Vector();

    public NATable() {
        addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                int iRow = e.getY() / heightRow, x = 0;
                for (int c = 0; c < m_vColumnTypes.size(); c++) {
                    int w = ((Integer)m_vColumnWidths.elementAt(c)).intValue();
                    if (e.getX() >= x && e.getX() < x + w && iRow < m_vRows.size() && 0 == getColumnType(c)) {
                        setItemData(iRow, c, new TAPValue(!getItemData(iRow, c).getbooleanValue(false)));
                        repaint();
                    }
                    x += w;
                }
            }
        });
    }

    public void addColumn(int iType, String sTitle, int iWidth, int iHeight, float fAlignTitle, float fAlignX, float fAlignY) {
        m_vColumnTypes.addElement(new Integer(iType));
        m_vColumnWidths.addElement(new Integer(iWidth));
        heightRow = Math.max(heightRow, iHeight);
    }

    protected int getColumnType(int iColumn) {
        return ((Integer)m_vColumnTypes.elementAt(iColumn)).intValue();
    }

    public void addRow() {
        TAPValue[] row = new TAPValue[m_vColumnTypes.size()];
        for (int c = 0; c < row.length; c++) row[c] = (0 == getColumnType(c)) ? new TAPValue(false) : new TAPValue("");
        m_vRows.addElement(row);
    }

    public void setItemData(int iRow, int iColumn, Object oValue) {
        ((TAPValue[])m_vRows.elementAt(iRow))[iColumn] = (oValue instanceof TAPValue) ? (TAPValue)oValue : new TAPValue(oValue);
    }

    public TAPValue getItemData(int iRow, int iColumn) {
        return ((TAPValue[])m_vRows.elementAt(iRow))[iColumn];
    }

    public Color getTextColor() {
        return Color.black;
    }

    public Color getTextDisabledColor() {
        return Color.gray;
    }

    public Dimension getPreferredSize() {
        int w = 0;
        for (int c = 0; c < m_vColumnWidths.size(); c++) w += ((Integer)m_vColumnWidths.elementAt(c)).intValue();
        return new Dimension(w, heightRow * Math.max(1, m_vRows.size()));
    }

    public void paint(Graphics g) {
        for (int r = 0; r < m_vRows.size(); r++) {
            int x = 0, y = r * heightRow;
            for (int c = 0; c < m_vColumnTypes.size(); c++) {
                int w = ((Integer)m_vColumnWidths.elementAt(c)).intValue();
                g.setColor(getTextColor());
                if (0 == getColumnType(c)) {
                    g.drawRect(x + 4, y + 4, heightRow - 8, heightRow - 8);
                    if (getItemData(r, c).getbooleanValue(false)) {
                        g.drawLine(x + 6, y + heightRow / 2, x + heightRow / 2, y + heightRow - 6);
                        g.drawLine(x + heightRow / 2, y + heightRow - 6, x + heightRow - 6, y + 6);
                    }
                } else {
                    String s = getItemData(r, c).getStringValue();
                    if (null != s) g.drawString(s, x + 2, y + heightRow - 6);
                }
                x += w;
            }
        }
    }
}

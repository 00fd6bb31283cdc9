/*
 * Splits the text into lines once at construction, sizes itself to the widest line plus margins on
 * both sides, and paints each line left-aligned, one font height apart.
 */
package com.valrotec.client;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Label that shows text over several lines (split at line breaks), with margins.
 */
public class MultiLineLabel extends Canvas {

    protected Vector m_vLines = new Vector();
    protected int m_iMarginWidth;
    protected int m_iMarginHeight;

    public MultiLineLabel(String sText, int iMarginWidth, int iMarginHeight) {
        m_iMarginWidth = iMarginWidth;
        m_iMarginHeight = iMarginHeight;
        // StringTokenizer skips empty tokens, so blank lines are dropped ("a\n\nb" gives two
        // lines), and null text yields no lines.
        StringTokenizer st = new StringTokenizer(null == sText ? "" : sText, "\n");
        while (st.hasMoreTokens()) m_vLines.addElement(st.nextToken());
    }

    public Dimension getPreferredSize() {
        FontMetrics fm = getFontMetrics(getFont());
        int w = 0;
        for (int i = 0; i < m_vLines.size(); i++) w = Math.max(w, fm.stringWidth((String)m_vLines.elementAt(i)));
        return new Dimension(w + 2 * m_iMarginWidth, fm.getHeight() * m_vLines.size() + 2 * m_iMarginHeight);
    }

    public void paint(Graphics g) {
        FontMetrics fm = g.getFontMetrics();
        // drawString takes a baseline y, so adding the ascent puts the first line's top at the
        // margin.
        int y = m_iMarginHeight + fm.getAscent();
        for (int i = 0; i < m_vLines.size(); i++, y += fm.getHeight())
            g.drawString((String)m_vLines.elementAt(i), m_iMarginWidth, y);
    }
}

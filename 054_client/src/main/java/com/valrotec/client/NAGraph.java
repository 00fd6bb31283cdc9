/*
 * Draws a line graph of one or more data series. addDataPoints stores each series' current value,
 * peak, label and sampled history in a list indexed by series number, and paint reads that list.
 * paint first finds one common maximum over all peaks and samples, so every series shares the same
 * vertical scale. It then writes one legend line per series at the top and draws each history as a
 * polyline below.
 */
package com.valrotec.client;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.lang.reflect.Array;
import java.util.Vector;

/**
 * History graph: for each series the last sampled data points (DataPoints, one value per
 * interval), drawn as a line scaled to the peak, with the current and peak value and a label.
 */
public class NAGraph extends Component implements ComponentWidget
{
    /**
     * Series colors cycle through this table by series index, so a fifth series reuses the first
     * color.
     */
    private static final Color[] COLORS = { Color.blue, Color.red, new Color(0, 128, 0), Color.magenta };

    protected Vector m_vSeries = new Vector();

    static class Series
    {
        double dCurrent, dPeak;
        DataPoints dpt;
        String sLabel;
    }

    public boolean initializeComponentWidget(Applet applet)
    {
        return true;
    }

    public Component getComponent() { return this; }

    public boolean canBeSized() { return true; }

    public void addDataPoints(int iSeries, double dCurrent, double dPeak, int iLow, DataPoints dpt)
    {
        addDataPoints(iSeries, dCurrent, dPeak, iLow, dpt, null);
    }

    /** Sets series iSeries: its current and peak value and its history. */
    public void addDataPoints(int iSeries, double dCurrent, double dPeak, int iLow, DataPoints dpt, String sLabel)
    {
        // Grows the list with empty series so that any index is valid; setting series 3 on an
        // empty graph first creates series 0 to 2 with no data.
        while (m_vSeries.size() <= iSeries)
            m_vSeries.addElement(new Series());
        Series s = (Series)m_vSeries.elementAt(iSeries);
        s.dCurrent = dCurrent;
        s.dPeak = dPeak;
        s.dpt = dpt;
        s.sLabel = sLabel;
    }

    /**
     * Reads element i of any array type through reflection; elements that are not numbers count as
     * 0.
     */
    private static double value(Object oArray, int i)
    {
        Object o = Array.get(oArray, i);
        return (o instanceof Number) ? ((Number)o).doubleValue() : 0;
    }

    public Dimension getPreferredSize() { return new Dimension(300, 150); }

    public void paint(Graphics g)
    {
        Dimension d = getSize();
        FontMetrics fm = g.getFontMetrics();
        // The plot starts below one text line per series (at least one line) plus 4 pixels. For
        // example, with 2 series and a 15-pixel line height, top is 34.
        int top = fm.getHeight() * Math.max(1, m_vSeries.size()) + 4, h = d.height - top - 2, w = d.width - 2;
        g.setColor(Color.white);
        g.fillRect(0, 0, d.width, d.height);
        g.setColor(Color.gray);
        g.drawRect(0, top, w, h);
        // The scale starts at 1, so a graph of only zero or tiny values is never divided by zero
        // and stays near the bottom.
        double dMax = 1;
        for (int i = 0; i < m_vSeries.size(); i++)
        {
            Series s = (Series)m_vSeries.elementAt(i);
            dMax = Math.max(dMax, s.dPeak);
            Object oData = (null == s.dpt) ? null : s.dpt.getData();
            if (null != oData && oData.getClass().isArray())
                for (int p = 0; p < Array.getLength(oData); p++) dMax = Math.max(dMax, value(oData, p));
        }
        for (int i = 0; i < m_vSeries.size(); i++)
        {
            Series s = (Series)m_vSeries.elementAt(i);
            g.setColor(COLORS[i % COLORS.length]);
            g.drawString((null == s.sLabel ? "" : s.sLabel + ": ") + s.dCurrent + " / " + s.dPeak, 2, fm.getAscent() + i * fm.getHeight());
            Object oData = (null == s.dpt) ? null : s.dpt.getData();
            // A line needs at least two samples; a series without an array of two or more is shown
            // only by its legend.
            if (null == oData || !oData.getClass().isArray() || 2 > Array.getLength(oData)) continue;
            int n = Array.getLength(oData);
            // Sample p sits at x = 1 + p*w/(n-1), so the first and last samples span the full
            // width, and y is measured up from the bottom edge top+h. For example, w=298 and n=3
            // put the samples at x 1, 150 and 299.
            for (int p = 1; p < n; p++)
                g.drawLine(1 + (p - 1) * w / (n - 1), top + h - (int)(value(oData, p - 1) * h / dMax),
                           1 + p * w / (n - 1), top + h - (int)(value(oData, p) * h / dMax));
        }
    }
}

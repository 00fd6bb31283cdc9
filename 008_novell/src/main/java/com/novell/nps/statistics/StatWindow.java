/*
 * Accumulates request timings and event counts for a span that begins when the window is
 * constructed. All updates and XML reads are synchronized on the window, so request threads can
 * record into it at the same time. A window never resets itself: a caller replaces it once
 * isExpired is true, and StatWindowSet merges the kept windows with addAll into a fresh total.
 */
package com.novell.nps.statistics;

import java.io.Serializable;

/**
 * Counts of one span of time (one minute unless given): request access times (count, total,
 * minimum, maximum) and logins, page hits and gadget hits. A window is expired once its span has
 * passed; the beans then start a new one and hand it to their StatWindowSet.
 */
public class StatWindow implements Serializable
{
    public static final long DEFAULT_SPAN = 60L * 1000;

    private long start;
    private long span;
    private long count = 0;
    private long total = 0;
    /**
     * min and max stay 0 until the first sample; while count is 0 they mean unset, not the value
     * 0.
     */
    private long min = 0;
    private long max = 0;
    private long logins = 0;
    private long pageHits = 0;
    private long gadgetHits = 0;

    public StatWindow()
    {
        this(DEFAULT_SPAN);
    }

    public StatWindow(long span)
    {
        this.start = System.currentTimeMillis();
        this.span = span;
    }

    public boolean isExpired()
    {
        // The window is expired from the millisecond start + span on: start 1000 with span 60000
        // expires at 61000.
        return System.currentTimeMillis() >= start + span;
    }

    public long getStart()
    {
        return start;
    }

    public long getSpan()
    {
        return span;
    }

    /** Records one request that took accessTime milliseconds. */
    public synchronized void add(long accessTime)
    {
        // The first sample sets both min and max, else the 0 defaults would stay the minimum;
        // add(40) then add(25) gives min 25, max 40, count 2, total 65.
        if (count == 0 || accessTime < min)
            min = accessTime;
        if (count == 0 || accessTime > max)
            max = accessTime;
        count++;
        total += accessTime;
    }

    public synchronized void incLogins() { logins++; }
    public synchronized void incPageHits() { pageHits++; }
    public synchronized void incGadgetHits() { gadgetHits++; }

    /** Adds the counts of another window to this one (the earlier start is kept). */
    synchronized void addAll(StatWindow w)
    {
        // An empty window's 0 defaults are skipped so they cannot pull min down or set max.
        if (w.count > 0)
        {
            if (count == 0 || w.min < min)
                min = w.min;
            if (count == 0 || w.max > max)
                max = w.max;
        }
        count += w.count;
        total += w.total;
        logins += w.logins;
        pageHits += w.pageHits;
        gadgetHits += w.gadgetHits;
        // Keeping the earlier start lets a merged total report when its first window began.
        if (w.start < start)
            start = w.start;
    }

    /** The access counts as an XML element named tag. */
    public synchronized String getXMLData(String tag)
    {
        StringBuffer sb = new StringBuffer();
        sb.append('<').append(tag).append('>');
        element(sb, "Start", start);
        element(sb, "Count", count);
        // Integer division gives whole milliseconds, total 65 over count 2 gives 32, and a window
        // without requests gives 0 rather than dividing by zero.
        element(sb, "Average", count == 0 ? 0 : total / count);
        element(sb, "Min", min);
        element(sb, "Max", max);
        sb.append("</").append(tag).append('>');
        return sb.toString();
    }

    /** The login, page hit and gadget hit counts as an XML element named tag. */
    public synchronized String getLoginHitsXMLData(String tag)
    {
        StringBuffer sb = new StringBuffer();
        sb.append('<').append(tag).append('>');
        element(sb, "Start", start);
        element(sb, "Logins", logins);
        element(sb, "PageHits", pageHits);
        element(sb, "GadgetHits", gadgetHits);
        sb.append("</").append(tag).append('>');
        return sb.toString();
    }

    private static void element(StringBuffer sb, String name, long value)
    {
        // Values go out unescaped, and tag and name are used as they are, so they must be valid
        // XML element names.
        sb.append('<').append(name).append('>').append(value).append("</").append(name).append('>');
    }
}

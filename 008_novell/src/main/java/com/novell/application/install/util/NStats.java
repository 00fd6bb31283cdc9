/*
 * Declares native statistics queries over threads, named stats and NLM totals and resources,
 * backed by the NStats library loaded once at class initialization.
 */
package com.novell.application.install.util;

public class NStats
{
    static {
        // A missing library fails class loading, before any native call can run.
        System.loadLibrary("NStats");
    }

    public NStats()
    {
    }

    public native int dumpThreads();

    public native long getStat(String statName);

    public native String getNLMName(int nlmNumber);

    public native long getNLMStats(String nlmName, String statName);

    public native int getNLMTotals(long retVal[], long resCnt[], long changePerSec[], long resSuspended[]);

    public native int getNLMResource(String nlmName, int resourceID, String description[], long resInUse[]);
}

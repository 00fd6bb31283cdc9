/*
 * Declares a native call that fills a Scoreboard. RSYNCST.NLM is loaded once at class
 * initialization, before that call can run, and a load failure is only logged.
 */
package com.valrotec.server;

import com.valrotec.client.DEBUG;
import com.valrotec.client.Scoreboard;

public class RsyncScoreboardJNI
{
    static public final String RSYNCST_NLM = "RSYNCST.NLM";

    public static native int getRsyncScoreboard( Scoreboard scoreboard );

    static
    {
        if ( !BaseApplianceConfigure.loadNWModulesAndWait(RSYNCST_NLM) )
            DEBUG.snoop("... "+RSYNCST_NLM+" will not load.");
    }
}

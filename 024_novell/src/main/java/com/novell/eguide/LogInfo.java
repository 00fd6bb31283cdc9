/*
 * Thin wrapper forwarding messages at four levels to the supplied Log, passing a null fourth
 * argument every time.
 */
package com.novell.eguide;

import com.novell.webaccess.common.Log;

/**
 *
 * Generic logging object with info/warn/error/debug levels.
 *
 */

public class LogInfo
{
    private Log m_log = null;

    /**
     * The Log is stored as given; a null log causes a NullPointerException on the first logging
     * call.
     */
    public LogInfo(Log log)
    {
        m_log = log;
    }

    public void logInfo(String sSource, String sMessage, String sVersion)
    {
        m_log.logMessage(sSource, sMessage, sVersion,
	                     null, 0,
                         1);
    }


    public void logWarn(String sSource, String sMessage, String sVersion)
    {
        m_log.logMessage(sSource, sMessage, sVersion,
	                     null, 1,
                         1);
    }


    public void logError(String sSource, String sMessage, String sVersion)
    {
        m_log.logMessage(sSource, sMessage, sVersion,
	                     null, 2,
                         1);
    }


    public void logDebug(String sSource, String sMessage, String sVersion)
    {
        // Same fifth argument as logInfo; only the last argument differs.
        m_log.logMessage(sSource, sMessage, sVersion,
	                     null, 0,
                         3);
    }
}

/*
 * Abstract base that joins the statistics log file's writers with the portal bean and event
 * listener roles. The constructor already names PortalLog.xml, and init then replaces that name
 * with the configured one.
 */
package com.novell.nps.logging.logBeans;

import com.novell.nps.PortalBean;
import com.novell.nps.configManager.ConfigManager;
import com.novell.nps.event.PortalEventListener;
import com.novell.nps.statistics.StatLogFile;

/**
 * Base of the logging beans that the LoggingManager runs ("loggerBeans" setting). The log file
 * (under WEB-INF) and its writers are those of StatLogFile; the file name is the property
 * Logging.LogBeansLogFile, else the setting LogBeansLogFile, else PortalLog.xml.
 */
public abstract class PortalLogBean extends StatLogFile implements PortalBean, PortalEventListener
{
    public static final String LOGFILE_FOR_LOG_PCO = "LogBeansLogFile";
    public static final String LOGFILE_FOR_LOG_PROPERTIES = "Logging." + LOGFILE_FOR_LOG_PCO;

    public PortalLogBean()
    {
        super("PortalLog.xml");
    }

    /** Reads the log file name from the configuration. */
    public void init()
    {
        String logFile = ConfigManager.getProperty(LOGFILE_FOR_LOG_PROPERTIES);
        // Only a null property falls back to the setting lookup.
        if (logFile == null)
            logFile = ConfigManager.getSingleSetting(LOGFILE_FOR_LOG_PCO, "PortalLog.xml");
        setLogFile(logFile);
    }
}

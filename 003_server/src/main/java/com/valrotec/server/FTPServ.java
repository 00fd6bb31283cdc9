/*
 * Turns one FTP server's client settings plus a mode into the daemon's configuration file, and
 * removes that file again. The constructor hands the client settings to the superclass and keeps
 * the mode. writeFTPFile renders the settings as KEY = value lines, and deleteConfigFile removes
 * the same file, since both find it through configFile. equals and hashCode identify a server by
 * address, port and mode only, so two instances that differ only in their limits compare equal.
 */
package com.valrotec.server;

import com.valrotec.client.FTPServ_Client;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * One FTP server instance of the appliance: the client settings of one address and port with the
 * runtime mode (0 administration, 1 user service). Its configuration file, named by the address
 * and port, is what the FTP daemon is started with.
 */
public class FTPServ extends FTPServ_Client
{
    /** folder of the FTP daemon's configuration files */
    public static final String FTP_CONFIG_DIRECTORY = "sys:/etc";

    /**
     * Mode: 0 is written as ADMIN_SERVER = YES; every other value writes NO.
     */
    private int m_iType;

    public FTPServ(FTPServ_Client client, int iType)
    {
        super(client);
        m_iType = iType;
    }

    public int getType()
    {
        return m_iType;
    }

    private File configFile()
    {
        return new File(FTP_CONFIG_DIRECTORY, getConfigFileName());
    }

    /** writes the daemon's configuration: address, port, limits and log level, one per line */
    public void writeFTPFile() throws IOException
    {
        File f = configFile();
        // Creates the directory and any missing parents before the writer opens the file. The
        // boolean result is ignored, so a failure surfaces as the FileWriter's IOException.
        f.getParentFile().mkdirs();
        // Replaces any earlier file; every line ends in CRLF whatever the platform.
        FileWriter w = new FileWriter(f);
        try
        {
            w.write("BIND_ADDRESS = " + getAddress() + "\r\n");
            w.write("PORT = " + getPort() + "\r\n");
            w.write("MAX_SESSIONS = " + getMaxSessions() + "\r\n");
            w.write("IDLE_TIME_OUT = " + getIdleSessionTimeOut() + "\r\n");
            w.write("INTRUDER_ATTEMPTS = " + getIntruderAttempts() + "\r\n");
            w.write("INTRUDER_RESET_TIME = " + getResetTime() + "\r\n");
            w.write("LOG_LEVEL = " + getLogLevel() + "\r\n");
            w.write("ADMIN_SERVER = " + ((0 == m_iType) ? "YES" : "NO") + "\r\n");
        }
        finally
        {
            w.close();
        }
    }

    public boolean deleteConfigFile()
    {
        return configFile().delete();
    }

    /** the same address, port and mode */
    public boolean equals(Object o)
    {
        if (!(o instanceof FTPServ)) return false;
        FTPServ f = (FTPServ)o;
        return (m_iType == f.m_iType) && (getPort() == f.getPort())
            && (null == getAddress() ? null == f.getAddress() : getAddress().equals(f.getAddress()));
    }

    public int hashCode()
    {
        return (null == getAddress() ? 0 : getAddress().hashCode()) ^ getPort() ^ m_iType;
    }
}

/*
 * Produces NIS server configuration entries, each a block of # explanation lines followed by
 * "KEY=value", passed to addTagDataLine one block per setter call. String setters concatenate
 * their argument unchanged, so null becomes "null" and an empty string leaves "KEY=" with no
 * value. Integer setters format with Integer.toString, so negative numbers pass through; for
 * example, setMaxLogMsg(-1) writes "MAX_LOG_MSG=-1".
 */
package com.valrotec.server;

public class TagFileManagerNFS_NIS_CFG extends TAPTextFileScanner
{
    /**
     * Only this first block starts without CR LF, and the others begin with one so that their
     * comment text starts on a new line after the previous entry.
     */
    private final static String NIS_CMD_FILE_NIS_SERVER_CONTEXT = "#NDS context where to create nis server object. This forms the starting point\r\n" +
    "#for the nfs products. This will hold the domains FDN.  NIS Server will read the domains\r\n" +
    "#from here.\r\n" +
    "NIS_SERVER_CONTEXT=";
    private final static String NIS_CMD_FILE_NIS_SERVER_NAME = "\r\n#Name by which nis server will be referenced.\r\n" +
    "NIS_SERVER_NAME=";
    private final static String NIS_CMD_FILE_INTERDOMAIN_RESOLUTION = "\r\n#Whether interdomain resolution is allowed. If allowed, for hostname resolution\r\n" +
    "#DNS is contacted.  This is used for host maps only.\r\n" +
    "INTERDOMAIN_RESOLUTION=";
    private final static String NIS_CMD_FILE_FILEMARK_LOG_FREQ = "\r\n#Put file position in log after parsing specified number of records.  This is used by the\r\n" +
    "#migration utility. When administrator wants to migrate maps which have large records.\r\n" +
    "#After transferring a number of records(default 100) successfully, an index is kept. If the transfer\r\n" +
    "#breaks because of any problem, then the retransfer can start from the previously kept index.\r\n" +
    "#This saves us duplicating the data transfer which was done successfully earlier.\r\n" +
    "FILEMARK_LOG_FREQ=";
    private final static String NIS_CMD_FILE_MAP_REFRESH_DEFAULT = "\r\n#default interval for refreshing the maps. This specifies the default time interval\r\n" +
    "#at which the maps in the slave server should be synchronized with the master.\r\n" +
    "MAP_REFRESH_DEFAULT=";
    private final static String NIS_CMD_FILE_LOG_FILE_PATH = "\r\n#The following parameter provides the path where the NIS log files are created.\r\n" +
    "LOG_FILE_PATH=";
    private final static String NIS_CMD_FILE_MAX_LOG_MSG = "\r\n#The following parameter provides the maximum number of log messages that can be logged.\r\n" +
    "#This is each log file specific. This gives the last 5000 messages by default.If the number\r\n" +
    "#of log messages is set to n, the last n messages are retained.\r\n" +
    "MAX_LOG_MSG=";
    /**
     * The level text is copied into the file as written, and setNISLogLevel passes its int through
     * without limiting it to the listed values.
     */
    private final static String NIS_CMD_FILE_NIS_LOG_LEVEL = "\r\n#The following parameter provides the error level for messages.\r\n" +
    "#This is each log file specific.\r\n" +
    "#     Example:\r\n" +
    "#     1 is error\r\n" +
    "#     2 is warning\r\n" +
    "#     4 is info\r\n" +
    "#     7 is all types\r\n" +
    "#Note:If the messgaes are set to the higher level, then the lower levels are also included.\r\n" +
    "#(i.e. If set to info, only info messages are displayed. Where as setting it to warning, will display\r\n" +
    "#both warning and info messages.\r\n" +
    "NIS_LOG_LEVEL=";
    

    public TagFileManagerNFS_NIS_CFG(String sFileName, String sReferenceTag)
    {
        super(sFileName, sReferenceTag);
    }
    
    public void setServerContext(String sFDN)
    {
        addTagDataLine(NIS_CMD_FILE_NIS_SERVER_CONTEXT + sFDN); 
    }
    public void setServerName(String sName)
    {
        addTagDataLine(NIS_CMD_FILE_NIS_SERVER_NAME + sName); 
    }
    /**
     * Writes 1 for true and 0 for false; for example, setInterDomainResolution(true) gives
     * "INTERDOMAIN_RESOLUTION=1".
     */
    public void setInterDomainResolution(boolean bEnabled)
    {
        addTagDataLine(NIS_CMD_FILE_INTERDOMAIN_RESOLUTION + Integer.toString(bEnabled ? 1 : 0)); 
    }    
    /**
     * The record count is written as is, with no lower bound, so zero gives "FILEMARK_LOG_FREQ=0".
     */
    public void setFilemarkLogFreq(int iRecords)
    {
        addTagDataLine(NIS_CMD_FILE_FILEMARK_LOG_FREQ + Integer.toString(iRecords)); 
    }
    /**
     * Unlike the numeric options, the refresh interval is taken as a string and written without
     * parsing.
     */
    public void setMapRefreshDefault(String sInterval)
    {
        addTagDataLine(NIS_CMD_FILE_MAP_REFRESH_DEFAULT + sInterval); 
    }
    /**
     * The path is written unchanged, with no separator conversion or check that it exists.
     */
    public void setLogFilePath(String sPath)
    {
        addTagDataLine(NIS_CMD_FILE_LOG_FILE_PATH + sPath); 
    }
    /**
     * The limit is written as given, whether it is zero, negative or very large.
     */
    public void setMaxLogMsg(int iMaxMsg)
    {
        addTagDataLine(NIS_CMD_FILE_MAX_LOG_MSG + Integer.toString(iMaxMsg)); 
    }
    public void setNISLogLevel(int iLevel)
    {
        addTagDataLine(NIS_CMD_FILE_NIS_LOG_LEVEL + Integer.toString(iLevel)); 
    }
}

/*
 * Emits NFS configuration entries as key=value lines, each preceded by its own explanatory #
 * comment lines embedded in the constant. setNISAuthenticationSource writes two linked keys at
 * once, while each other setter writes one key. Values are concatenated without checks, so a null
 * argument appears as the text "null".
 */
package com.valrotec.server;

public class TagFileManagerNFS_NFS_CFG extends TAPTextFileScanner
{
    /**
     * Every constant ends in "KEY=", so a setter only appends the value, and its comment lines are
     * joined with CR LF. Every block except this first one begins with CR LF, which puts it after
     * a line break.
     */
    private final static String NFS_CMD_FILE_NDS = "#The following parameter can be used to set the access to NDS or NIS.\r\n" +
    "#Default is NDS i.e. NDS_ACCESS = 1.  When access is set to NDS, NIS Client access is disabled.\r\n" +
    "#Set this parameter to 0 and NIS_CLIENT_ACCESS to 1 to get the information from NIS.\r\n" +
    "NDS_ACCESS=";
    private final static String NFS_CMD_FILE_NIS_CLIENT_ACCESS = "\r\n#The following parameter can be used to enable or disable NIS Client.\r\n" +
    "#By default NIS client is enabled. Set this parameter to 0 to disable NIS Client.\r\n" +
    "NIS_CLIENT_ACCESS=";
    private final static String NFS_CMD_FILE_NIS_SEARCHROOT = "\r\n#The following parameter has a list of full DN names of containers separated\r\n" +
    "#by commas, from where the search should start for users and groups only.\r\n" +
    "#NDSILIB module uses this parameter.  Maximum number of containers allowed\r\n" +
    "#is 10 and the total string length should not exceed 1024 bytes.  If you do not\r\n" +
    "#set any search containers, search will start from server's default context.\r\n" +
    "SEARCH_ROOT=";
    private final static String NFS_CMD_FILE_NIS_DOMAIN = "\r\n#The following parameter sets the NIS domain for NIS client access. This has to be\r\n" +
    "#set for NIS client to work, since no default can be provided.\r\n" +
    "NIS_DOMAIN=";
    private final static String NFS_CMD_FILE_NIS_HOST = "\r\n#The following provides the NIS Server servicing the domain.  If\r\n" +
    "#specific server is needed for the domain, this has to be set. Otherwise,\r\n" +
    "#NIS server is discovered using the broadcast.  No default can be provided.\r\n" +
    "NIS_SERVER=";
    private final static String NFS_CMD_FILE_NIS_ADMIN_CONTEXT = "\r\n#This is the context where the NIS admin object will be created\r\n" +
    "NIS_ADMIN_OBJECT_CONTEXT=";

    public TagFileManagerNFS_NFS_CFG(String sFileName, String sReferenceTag)
    {
        super(sFileName, sReferenceTag);
    }
    
    /**
     * NDS_ACCESS receives NFS_FILE_boolean(!bUseDNS) and NIS_CLIENT_ACCESS receives
     * NFS_FILE_boolean(bUseDNS), so the two keys always get values for opposite booleans, and both
     * lines are passed in one call.
     */
    public void setNISAuthenticationSource(boolean bUseDNS)
    {
        addTagDataLine(NFS_CMD_FILE_NDS + ProtocolConfig_NFS.NFS_FILE_boolean(!bUseDNS));
        addTagDataLine(NFS_CMD_FILE_NIS_CLIENT_ACCESS + ProtocolConfig_NFS.NFS_FILE_boolean(bUseDNS));
    }
    public void setNISAuthenticationDomain(String sDomain)
    {
        addTagDataLine(NFS_CMD_FILE_NIS_DOMAIN + sDomain);
    }
    public void setNISAuthenticationHost(String sHost)
    {
        addTagDataLine(NFS_CMD_FILE_NIS_HOST + sHost);
    }
    /**
     * This setter fills SEARCH_ROOT, and the limits stated in the embedded text (ten
     * comma-separated DNs, 1024 bytes) are not checked here.
     */
    public void setNISAuthenticationNDSUserContext(String sFDN)
    {
        addTagDataLine(NFS_CMD_FILE_NIS_SEARCHROOT + sFDN);
    }
    public void setNISAdminObjectContext(String sFDN)
    {
        addTagDataLine(NFS_CMD_FILE_NIS_ADMIN_CONTEXT + sFDN);
    }
}

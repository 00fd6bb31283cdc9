/*
 * Formats resolver settings: the domain and each name server become "domain X" and "nameserver X"
 * lines passed to addTagDataLine, and fileWriteDone calls
 * BaseApplianceConfigure.refreshResolveCFGFile().
 */
package com.valrotec.server;

public class TagFileManagerDNS_RESOLV_CFG extends TAPTextFileScanner
{
    public TagFileManagerDNS_RESOLV_CFG(String sFileName, String sReferenceTag)
    {
        super(sFileName, sReferenceTag);
    }
    
    public static final String DNSFILE_TAG_NAMESERVER = "nameserver ";
    public static final String DNSFILE_TAG_DOMAIN = "domain ";
    
    public void setDNSDomain(String sDomainName)
    {
        addTagDataLine(DNSFILE_TAG_DOMAIN + sDomainName);
    }
    
    /**
     * Call once per server, since each call passes one more nameserver line.
     */
    public void addDNSServer(String sDNSServer)
    {
        addTagDataLine(DNSFILE_TAG_NAMESERVER + sDNSServer);
    }
    
    protected void fileWriteDone()
    {
       BaseApplianceConfigure.refreshResolveCFGFile();
    }
}

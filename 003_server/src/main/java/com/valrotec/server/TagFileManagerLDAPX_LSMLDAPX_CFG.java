/*
 * Builds LDAPX configuration lines of the form "keyword value", one per setter call, each passed
 * to addTagDataLine. Every setter ignores a null or empty argument, so an unset option writes no
 * line rather than a bare keyword. Nothing checks that ports or timeouts are numeric, and the
 * string is written as given.
 */
package com.valrotec.server;

public class TagFileManagerLDAPX_LSMLDAPX_CFG extends TAPTextFileScanner
{
    /**
     * Each keyword ends in a space, so concatenation with the value gives lines such as "host1
     * srv1".
     */
    private final static String LDAPX_CMD_FILE_HOST1 = "host1 ";
    private final static String LDAPX_CMD_FILE_PORT1 = "port1 ";
    private final static String LDAPX_CMD_FILE_HOST2 = "host2 ";
    private final static String LDAPX_CMD_FILE_PORT2 = "port2 ";
    private final static String LDAPX_CMD_FILE_HOST3 = "host3 ";
    private final static String LDAPX_CMD_FILE_PORT3 = "port3 ";
    private final static String LDAPX_CMD_FILE_CONTEXT = "context ";
    /**
     * Keyword case differs per key (CorpAdmin, TimeOut), and each keyword is written exactly as
     * spelled here.
     */
    private final static String LDAPX_CMD_FILE_ADMIN = "CorpAdmin ";
    private final static String LDAPX_CMD_FILE_PASSWORD = "password ";
    private final static String LDAPX_CMD_FILE_TIMEOUT = "TimeOut ";
    
    public TagFileManagerLDAPX_LSMLDAPX_CFG(String sFileName, String sReferenceTag)
    {
        super(sFileName, sReferenceTag);
    }
    
    /**
     * Lines follow the order in which the setters are called, and no setter looks for an earlier
     * line with the same keyword, so calling one twice passes two lines.
     */
    public void setContext(String sFDN)
    {
        if (null == sFDN) return;
        if (sFDN.equals("")) return;
        addTagDataLine(LDAPX_CMD_FILE_CONTEXT + sFDN);
    }
    public void setAdmin(String sDN)
    {
        if (null == sDN) return;
        if (sDN.equals("")) return;
        addTagDataLine(LDAPX_CMD_FILE_ADMIN + sDN);
    }
    /**
     * The password is written after its keyword exactly as received, and any non-null, non-empty
     * value is accepted.
     */
    public void setPassword(String sPassword)
    {
        if (null == sPassword)  return;
        if (sPassword.equals("")) return;
        addTagDataLine(LDAPX_CMD_FILE_PASSWORD + sPassword);
    }
    public void setTimeout(String sTimeout)
    {
        if (null == sTimeout) return;
        if (sTimeout.equals("")) return;
        addTagDataLine(LDAPX_CMD_FILE_TIMEOUT + sTimeout);
    }
    
    /**
     * Hosts and ports come in three numbered pairs, and each one is set on its own, so a host can
     * be written without its port.
     */
    public void setHost1(String sHostname)
    {
        if (null == sHostname) return;
        if (sHostname.equals("")) return;
        addTagDataLine(LDAPX_CMD_FILE_HOST1 + sHostname);
    }
    public void setPort1(String sPort)
    {
        if (null == sPort) return;
        if (sPort.equals("")) return;
        addTagDataLine(LDAPX_CMD_FILE_PORT1 + sPort);
    }   
    public void setHost2(String sHostname2)
    {
        if (null == sHostname2) return;
        if (sHostname2.equals("")) return;
        addTagDataLine(LDAPX_CMD_FILE_HOST2 + sHostname2);
    }
    public void setPort2(String sPort2)
    {
        if (null == sPort2) return;
        if (sPort2.equals("")) return;
        addTagDataLine(LDAPX_CMD_FILE_PORT2 + sPort2);
    }     
    public void setHost3(String sHostname3)
    {
        if (null == sHostname3) return;
        if (sHostname3.equals("")) return;
        addTagDataLine(LDAPX_CMD_FILE_HOST3 + sHostname3);
    }
    public void setPort3(String sPort3)
    {
        if (null == sPort3) return;
        if (sPort3.equals("")) return;
        addTagDataLine(LDAPX_CMD_FILE_PORT3 + sPort3);
    }     
}

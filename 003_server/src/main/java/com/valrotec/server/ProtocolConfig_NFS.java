/*
 * Builds and persists the server-side NFS and NIS configuration and keeps the related
 * configuration files in step with it. The constructor registers one cycle event, "CycleNFS", and
 * four text-file scanners, for nfs.cfg, nfsserv.cfg, exports and nis.cfg. Each scanner is linked
 * to that cycle, and inner tag handlers fill in each tag from this object's state; any file that
 * lacks its tags is seeded with them. restore() loads the enabled flag, authentication source,
 * addresses, umask and shares from the registry. persist() writes them back, triggers the four
 * scanners and flags a reload when the umask changed. The cycle event then unloads NFS and loads
 * it again, or only refreshes the shares.
 */
package com.valrotec.server;

import com.valrotec.client.AuthSource_Base;
import com.valrotec.client.AuthSource_NIS;
import com.valrotec.client.DEBUG;
import com.valrotec.client.ParsedFilePath;
import com.valrotec.client.Protocol_AuthBase;
import com.valrotec.client.Protocol_Base;
import com.valrotec.client.Protocol_NFS;
import com.valrotec.client.Protocol_NFS_Share_Client;
import com.valrotec.client.TAPValue;
import com.valrotec.server.registry.RegistryException;
import com.valrotec.server.registry.RegistryKey;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class ProtocolConfig_NFS
     extends Protocol_NFS
  implements BaseServerConstants
{

    public static final String NFS_SETTINGS_SHARE_PATH = "Path";
    public static final String NFS_SETTINGS_SHARE_ACCESS = "Access";
    public static final String NFS_SETTINGS_UMASK = "Umask";
  public static final String TAG_NFSSERVER_UMASK = "TagNFSServer_Umask";
  
    /**
     * NIS authentication source passed to the constructor; both NFSTagHandler and NISTagHandler
     * read its enabled flag, domain and host.
     */
    private AuthSourceConfig_NIS m_asc;
  /**
   * Set by persist() when the umask changed; disassemble() treats it as a reason to unload NFS and
   * clears it only after a successful unload, so the next assemble() loads again with the new
   * umask.
   */
  private boolean bReload = false;
  /**
   * Targets of the four scanners registered in the constructor; each file is rewritten from its
   * tags by the matching handler.
   */
  public static final String NFS_CMD_FILE            = "sys:/etc/nfs.cfg";
  public static final String NFS_SERVER_CMD_FILE     = "sys:/etc/nfsserv.cfg";
  public static final String NFS_EXPORT_CMD_FILE   = "sys:/etc/exports";
  public static final String NIS_CMD_FILE    = "sys:/etc/nis.cfg";
  public static final String NFS_CMD_FILE_QUOTE = "\"";
  /**
   * Prefix for the NIS server name written by NISTagHandler, followed by the current server name.
   */
  public static final String NIS_SERVER_NAME = "NISSERV_";
 /**
  * Fixed settings appended to nfsserv.cfg after the two server tags when that file is first
  * seeded; lines are joined with CRLF, and the last line has no line ending.
  */
 private static final String NFS_SERV_FILE_TRAILER =
    "# Indicates after what percentage of Request Queue Utilisation an SNMP Alert is sent\r\n"
  + "REQ_Q_FULL_ALERT\t\t\t\t\t= 90\r\n"
  + "# Indicates after what percentage of Request Cache Utilisation an SNMP Alert is sent\r\n"  
  + "REQ_CACHE_FULL_ALERT\t\t\t= 90\r\n"   
  +"# Indicates after what percentage of Open File Cache Utilisation an SNMP Alert is sent\r\n" 
  +"OPEN_FILE_CACHE_FULL_ALERT\t= 90\r\n" 
  +"CACHE_WRITE_THROUGH\t\t\t\t= NO\r\n"
  +"# Duration File Information is stored in Cache by NFS Server. Large value\r\n"  
  +"# gives better NFS performance but makes Netware user wait long to access files\r\n"  
  +"CACHE_AGING_INTERVAL\t\t\t= 1\r\n" 
  +"REQ_CACHE_ENTRIES\t\t\t\t= 256\r\n" 
  +"OPEN_FILE_CACHE_ENTRIES\t\t= 512\r\n"
  +"#Indicates NFS Server should support TCP/UDP/BOTH \r\n" 
  +"TYPE_OF_TRANSPORT\t\t\t\t= BOTH\r\n" 
  +"NFS_V2_THREADS\t\t\t\t\t= 5\r\n" 
  +"NFS_V3_THREADS\t\t\t\t\t= 5\r\n" 
  +"NFS_V2_TCP_SEND_Q_ENTRIES\t\t= 5\r\n"  
  +"NFS_V3_TCP_SEND_Q_ENTRIES\t\t= 5\r\n" 
  +"NFS_V2_RECV_Q_ENTRIES\t\t\t= 100\r\n" 
  +"NFS_V3_RECV_Q_ENTRIES\t\t\t= 100\r\n"  
  +"SYNC_INTERVAL\t\t\t\t\t\t= 60";
/**
 * Commented usage notes written into the exports file ahead of the TagNFS_Shares tag when that
 * file is first seeded, so generated share lines follow them.
 */
private static final String NFS_EXPORTS_FILE_HEADER = "# Some sample export entry formats are given below.\r\n"
+"# Note :\r\n"
+"#        '#' - Comment character.\r\n"
+"#        '/' - All exported paths should be prefixed by this character.\r\n"
+"#        '!' - Paths prefixed by this character are treated as disabled exports.\r\n"
+"#        ':' - Host separator character in various options.\r\n"
+"#        '=' - Host list character for various options.\r\n"
+"#\r\n"
+"#\r\n"
+"# Brief description of Export options:\r\n"
+"#  Export options are not case sensitve. They can be specified in either\r\n"  
+"#  upper or lower case.\r\n"
+"#    -ro     : Read-only to all or specified host list.\r\n"
+"#    -rw     : Read/write to all or specified host list.\r\n"  
+"#    -root   : Allows root access to all or specified host list.\r\n"  
+"#    -anon   : Allows anonymous access to all or specified host list.\r\n"  
+"#    -deny   : Deny access to specified hosts.\r\n"  
+"#    -nwmode : Export path in NetWare Mode.\r\n"  
+"#              If not specified default is Independent mode.\r\n"  
+"#\r\n"  
+"# Brief description about host list:\r\n"  
+"#    - A host can be client name / IP / complete DNS name / network number.\r\n"
+"#    - A host list can be single host or multiple hosts separated by ':'.\r\n"  
+"#    - Host list can be specified for ro,rw,root,anon and deny options.\r\n"  
+"#    - If no host list is specified, the option is used globally for all\r\n"   
+"#      hosts, except in case of deny, where a plain -deny has no \r\n"   
+"#      significance unless followed by a hostlist.\r\n"  
+"#    - You can use a combination of IP / name in the host list - But for your own\r\n"   
+"#      clarity it might be preferable to stick to one way of specifying trusted\r\n"   
+"#      hosts.\r\n"  
+"#\r\n"  
+"\r\n"  
+"#\r\n"  
+"#01 Export /nfs/dir1 with read-only and anonymous access to all.\r\n"  
+"#\r\n"  
+"#/nfs/dir1  -ro  -anon\r\n"  
+"\r\n"  
+"#\r\n"  
+"#02 Export /nfs/dir2 with read/write and root access to all.\r\n"  
+"#\r\n"  
+"#/nfs/dir2  -rw  -root\r\n"  
+"\r\n"  
+"#03 Export /nfs/dir3 with read/write and root access to all in NetWare Mode\r\n"   
+"#   and denying access to host1.\r\n"  
+"#\r\n"  
+"#/nfs/dir3  -nwmode -rw  -root -deny=host1\r\n"  
+"\r\n"  
+"#04 Export /nfs/dir4 with read/write and root access to host1, read-only and\r\n"   
+"#   root access to host2.us.acme.com.\r\n"  
+"#\r\n"  
+"#/nfs/dir4  -rw=host1 -ro=host2.us.acme.com -root=host1:host2.us.acme.com\r\n"  
+"\r\n"  
+"#05 Export /nfs/dir5 with read/write access to all hosts in DNS domain,\r\n"   
+"#   us.acme.com, and read-only access to all other hosts, but denying all\r\n"   
+"#   access to host1.us.acme.com\r\n"  
+"#   Note that the DNS domain entries should be preceded by a '.'.\r\n"  
+"#\r\n"  
+"#/nfs/dir5  -rw=.us.acme.com -ro  -anon  -deny=host1.us.acme.com\r\n"  
+"\r\n"  
+"#06 Export /nfs/dir6 in NetWare mode with read/write access to all hosts in\r\n"   
+"#   the network 203.0.113.0/255.255.254.0 and read-only to all other hosts.\r\n"   
+"#   Anonymous access is allowed from all hosts.\r\n"  
+"#\r\n"  
+"#/nfs/dir6  -rw=@203.0.113/23 -ro  -anon -nwmode\r\n"  
+"\r\n"  
+"#07 Export /nfs/dir7 with read/write and root access only to 203.0.113.214\r\n"    
+"#   and read-only with anonymous access to all other hosts.\r\n"   
+"#\r\n"  
+"#/nfs/dir7  -rw=203.0.113.214 -ro  -root=203.0.113.214 -anon\r\n"  
+"\r\n"  
+"#08 Some INVALID exports\r\n"  
+"#'/nfs/dir8' or '/nfs/dir8 -root' or '/nfs/dir8 -anon'\r\n"  
+"# Reason : Neither read-only or read/write has been specified.  Cannot be mounted\r\n"  
+"# from any client.\r\n"  
+"#\r\n"  
+"#/nfs/dir9 -ro=host1 -rw=host1 -root -anon\r\n"  
+"# Reason : Host1 cannot appear in both ro and rw list.\r\n"  
+"\r\n";
   /**
    * Fixed values NISTagHandler writes for the NIS tags that do not depend on this object's state.
    */
   private static final boolean INTERDOMAIN_RESOLUTION_DEFAULT = false;
   private static final int FILEMARK_LOG_FREQUENCY_DEFAULT = 100;
   private static final String MAP_REFRESH_DEFAULT = "24:00:00";
   private static final String LOG_FILE_PATH_DEFAULT = "sys:/etc/nis";
   private static final int MAX_LOG_MSG_DEFAULT = 5000;
   private static final int NIS_LOG_LEVEL_DEFAULT = 3;
   
   public static final String NFS_SETTINGS_MIMETYPES = "MIMETypes";
   
  /**
   * Cycle client registered under "CycleNFS": assemble() loads NFS or refreshes its shares, and
   * disassemble() unloads it when it is no longer wanted or must be reloaded.
   */
  class TAPCycleEvent_NFS
       extends TAPCycleEventBase
    implements BaseServerConstants
  {
    /**
     * True once assemble() has loaded the NFS modules and disassemble() has not yet unloaded them;
     * it starts false, so the first assemble() does a full load.
     */
    boolean bLoaded;
    public TAPCycleEvent_NFS()
    {
      super("CycleNFS", "CycleIPAddresses");
      bLoaded = false;
    }
    /**
     * Returns false only when the modules fail to load after the xnfs command; every other path,
     * including skipping all work, returns true.
     */
    public boolean assemble()
    {
      ApplianceTransactionExecuter.getATE();
      // Nothing is loaded or refreshed while the executor's global state test for 256 is true.
      if (!ApplianceTransactionExecuter.globalStateTest(256))
      {
        if (isAvailable())
        {
          // Already loaded: only the shares are refreshed, so an exports change takes effect
          // without a reload; a umask change needs disassemble() to unload first.
          if (bLoaded) {
            // The idea here is to just do a simple share refresh
            DEBUG.snoop("Refresh shares");
            CommandLine.ExecuteCommand("xnfs share refresh");
          }else {
				String osMask = "00";
				// Worked example: umask 022 gives sMask "22", osMask "0022", cut to "0", so the
				// command gets "022"; umask 0 gives "0", osMask "000", cut to "00", so "000".
				String sMask =Integer.toOctalString(m_Umask);				
				// left-pad the octal umask with zeros to three digits
				osMask += sMask;
				osMask = osMask.substring(0, 3 - sMask.length());
				sMask = osMask+sMask;
				DEBUG.snoop("Reload XNFS -umask "+sMask);
				CommandLine.ExecuteCommand("xnfs -umask "+sMask);

				// bLoaded is set only after every listed module is reported loaded, so a failed
				// load is tried again on the next cycle.
				if (! BaseApplianceConfigure.waitForNWModulesToLoad(
							"xnfs ndsilib nisbind unicrypt pkernel rpcbstub "))
					{
						DEBUG.snoop("NFS will not load.");
						return false;
					}

				bLoaded = true;
          }
        }
      }
      return true;
    }
    /**
     * Unloads only if NFS was loaded and it is now unavailable, shutting down, or flagged for
     * reload by a umask change; returns false only when every unload attempt fails.
     */
    public boolean disassemble(boolean bShutDown)
    {
      DEBUG.snoop("Loaded: "+bLoaded+", available: "+isAvailable()+", shutdown: "+bShutDown+", Umask dirty: "+bReload);
      boolean bRc = true;

      if ((bLoaded) && (!isAvailable() || bShutDown || bReload))
      {
        int iRetry;

        DEBUG.snoop("Unloading NFS");
        // Up to three attempts, each running NFSDOWN.NCF and waiting with a 5000 timeout for all
        // listed modules to unload.
        for (iRetry = 0; iRetry < 3; ++iRetry)
        {
          CommandLine.ExecuteCommand("NFSDOWN.NCF");
          if (BaseApplianceConfigure.waitForNWModulesToUnload(
            "nfsadmin xnfs tadjst unidll ndsilib nisbind "
            + "unicrypt pkernel rpcbstub", 5000L))
          {
            break;
          }
        }
        // After three failures bLoaded and bReload stay set, so a later disassemble() tries the
        // unload again.
        if (iRetry >= 3)
        {
          DEBUG.snoop("NFS will not unload.");
          bRc = false;
        }
        else
        {
          // Clearing both flags makes the next assemble() take the full load path, which uses the
          // current umask.
          bLoaded = false;
          bReload = false;
        }
      }
      return bRc;
    }
  }

  /**
   * Supplies the nfs.cfg tag values: the authentication choice, the NIS domain and host, the
   * search root and the admin context.
   */
  class NFSTagHandler
       extends TAPTagHandlerBase
  {
    public void queryTagValue(String sTag, TAPTextFileScanner tfs)
    {
      // Handlers are shared by tag name, so a handler writes only into the scanner type it
      // expects.
      if (tfs instanceof TagFileManagerNFS_NFS_CFG)
      {
        TagFileManagerNFS_NFS_CFG tfm = (TagFileManagerNFS_NFS_CFG)tfs;

        if (sTag.equalsIgnoreCase("TagNFS_NDS"))
        {
          tfm.setNISAuthenticationSource(isNISAuthentication());
        }
        else if (sTag.equalsIgnoreCase("TagNFS_Domain"))
        {
          // Domain and host are set only under NIS authentication; otherwise nothing is written
          // for these tags.
          if (isNISAuthentication())
          {
            tfm.setNISAuthenticationDomain(
              ((AuthSource_NIS)m_asc).getDomain());
          }
        }
        else if (sTag.equalsIgnoreCase("TagNFS_Host"))
        {
          if (isNISAuthentication())
          {
            tfm.setNISAuthenticationHost(
              ((AuthSource_NIS)m_asc).getHost());
          }
        }
        else if (sTag.equalsIgnoreCase("TagNFS_SearchRoot"))
        {
          // Joins every element from ApplianceIdentification with commas: elements A and B give
          // "A,B", and no elements give an empty string.
          StringBuffer sb = new StringBuffer();
          ApplianceIdentification ai = new ApplianceIdentification();
          // Despite its name, bFirst turns true after the first element is appended, so a comma
          // precedes each element after the first.
          boolean bFirst = false;

          while (ai.hasMoreElements())
          {
            if (bFirst)
            {
              sb.append(',');
            }
            bFirst = true;
            sb.append(ai.nextElement());
          }
          tfm.setNISAuthenticationNDSUserContext(sb.toString());
        }
        else if (sTag.equalsIgnoreCase("TagNFS_AdminContext"))
        {
          tfm.setNISAdminObjectContext(
            ApplianceIdentification.getContext(-2));
        }
      }
    }

    /**
     * True only when the NIS source is enabled and the protocol's authentication source is "nis",
     * ignoring case; the null check comes first, so an unset source gives false.
     */
    private boolean isNISAuthentication()
    {
      String sAuthSource = getAuthenticationSource();

      return ((AuthSource_Base)m_asc).getEnabled()
        && (null != sAuthSource)
        && sAuthSource.equalsIgnoreCase("nis");

    }
  }


   /**
    * Supplies the nfsserv.cfg tags: nothing for the IP address tag, and the padded octal umask for
    * the umask tag.
    */
   class NFSServerTagHandler
       extends TAPTagHandlerBase
  {
    public void queryTagValue(String sTag, TAPTextFileScanner tfs)
    {
      if (tfs instanceof TagFileManagerNFS_NFSSERV_CFG)
      {
        TagFileManagerNFS_NFSSERV_CFG tfm = (TagFileManagerNFS_NFSSERV_CFG)tfs;
        if (sTag.equalsIgnoreCase("TagNFSServer_IPAddress"))
        {
          // nothing is written for the IP address tag
        }else if (sTag.equalsIgnoreCase(TAG_NFSSERVER_UMASK))
        {          
          String osMask = "00";
          String sMask =Integer.toOctalString(m_Umask);             
          // left-pad the octal umask with zeros to three digits
          osMask += sMask;
          osMask = osMask.substring(0, 3 - sMask.length());
          // Same padding as in assemble(): umask 022 produces the line "NFS_UMASK = 022".
          tfm.addTagDataLine("NFS_UMASK = "+osMask+sMask);
        }                
        
      }
    }
  }

    /**
     * Supplies the exports file: one export entry for each configured share, or nothing when there
     * are no shares.
     */
    class NFSExportTagHandler
       extends TAPTagHandlerBase
  {
    public void queryTagValue(String sTag, TAPTextFileScanner tfs)
    {
      if (tfs instanceof TagFileManagerNFS_NFSEXPRT)
      {
        TagFileManagerNFS_NFSEXPRT tfm = (TagFileManagerNFS_NFSEXPRT)tfs;
        if (sTag.equalsIgnoreCase("TagNFS_Shares"))
        {
          if (getShareCount()>0)
          {
            ParsedFilePath pfp;
            NASFileManagement nasFileManager =
              AppClientSessionManager.adminSession.getFileManager();
            
            Enumeration eShares = getShareEnumeration();
    
            while (eShares.hasMoreElements())
            {
              Protocol_NFS_Share_Client share = (Protocol_NFS_Share_Client)eShares.nextElement();
              String sRsyncPath = share.getPath();
              // Maps the share path to its rsync file name; when the mapping returns null, the raw
              // share path is used instead and logged.
              sRsyncPath = nasFileManager.NASGetRsyncFilename(sRsyncPath);
              if (null == sRsyncPath)
              {
                sRsyncPath = share.getPath();
                DEBUG.snoop("Path doesn't exist: "+sRsyncPath);
              }
              // The path is reparsed, and its getPath(true) form is prefixed with "/data" before
              // the share is exposed with its read-only, anonymous and root flags.
              pfp= new ParsedFilePath(sRsyncPath);
              sRsyncPath=pfp.getPath(true);
              tfm.exposeNFSShare("/data"+sRsyncPath,
                  share.getReadOnly(),
                  share.getAnonymous(),
                  false,
                  share.getRoot());
            }
          }
        }
      }
    }
  
  }
  
   /**
    * Supplies the nis.cfg tags: the server context and name, which depend on NIS authentication,
    * and fixed defaults for the rest.
    */
   class NISTagHandler
       extends TAPTagHandlerBase
  {
    public void queryTagValue(String sTag, TAPTextFileScanner tfs)
    {
      if (tfs instanceof TagFileManagerNFS_NIS_CFG)
      {
        TagFileManagerNFS_NIS_CFG tfm = (TagFileManagerNFS_NIS_CFG)tfs;

        if (sTag.equalsIgnoreCase("TagNIS_ServerContext"))
        {
		 	if (isNISAuthentication())
		         {
		           String sContext =ApplianceIdentification.getContext(-2);
			   // A context without a leading dot gets one: "abc" becomes ".abc", and ".abc" stays
			   // as it is.
			   if (!sContext.startsWith("."))
				sContext="."+sContext;
		           tfm.setServerContext(sContext);
        	 }
		 }
      	 else if (sTag.equalsIgnoreCase("TagNIS_ServerName"))
         {
			if (isNISAuthentication())
			{
		           // Only under NIS authentication; otherwise no server name is written.
		           tfm.setServerName(NIS_SERVER_NAME+ApplianceIdentification.getCurrentServerName());
		        }
         }
         else if (sTag.equalsIgnoreCase("TagNIS_InterdomainResolution"))
         {
            // The remaining tags always get the class defaults, whatever the authentication
            // source.
            tfm.setInterDomainResolution(INTERDOMAIN_RESOLUTION_DEFAULT);
         }else if (sTag.equalsIgnoreCase("TagNIS_FileMarkLogFreq"))
         {
            tfm.setFilemarkLogFreq(FILEMARK_LOG_FREQUENCY_DEFAULT);
         }else if (sTag.equalsIgnoreCase("TagNIS_MapRefreshDefault"))
        {
            tfm.setMapRefreshDefault(MAP_REFRESH_DEFAULT);
        } else if (sTag.equalsIgnoreCase("TagNIS_LogFilePath"))
        {
            tfm.setLogFilePath(LOG_FILE_PATH_DEFAULT);
        } else if (sTag.equalsIgnoreCase("TagNIS_MaxLogMsg"))
        {
            tfm.setMaxLogMsg(MAX_LOG_MSG_DEFAULT);
        } else if (sTag.equalsIgnoreCase("TagNIS_NISLogLevel"))
        {
            tfm.setNISLogLevel(NIS_LOG_LEVEL_DEFAULT);
        }
      }
    }

    /**
     * Same rule as NFSTagHandler.isNISAuthentication(): the NIS source must be enabled and the
     * authentication source must be "nis", ignoring case.
     */
    private boolean isNISAuthentication()
    {
      String sAuthSource = getAuthenticationSource();

      return (((AuthSource_Base)m_asc).getEnabled())
        && (null != sAuthSource)
        && sAuthSource.equalsIgnoreCase("nis");

    }
  }
  
  /**
   * Constructor
   */
  public ProtocolConfig_NFS(boolean bRestore, AuthSourceConfig_NIS asc)
  {
    // Stored before any handler is registered, since the handlers read m_asc when tags are
    // queried.
    m_asc = asc;

    ApplianceTransactionExecuter.getATE();
    // Each of the four scanners below is linked to "CycleNFS", so regenerating any of these files
    // goes through the one NFS load and unload cycle.
    ApplianceTransactionExecuter.registerACMClient(new TAPCycleEvent_NFS());
    ApplianceTransactionExecuter.registerACMTextFileScanner(
      new TagFileManagerNFS_NFS_CFG(
        "TagNFS", NFS_CMD_FILE));
    ApplianceTransactionExecuter.registerACMTagLink(
      "TagNFS",
      "CycleNFS");
    NFSTagHandler nfsth = new NFSTagHandler();
    ApplianceTransactionExecuter.registerACMTagHandler(
      "TagNFS_NDS", nfsth);
    ApplianceTransactionExecuter.registerACMTagHandler(
      "TagNFS_SearchRoot", nfsth);
    ApplianceTransactionExecuter.registerACMTagHandler(
      "TagNFS_Domain", nfsth);
    ApplianceTransactionExecuter.registerACMTagHandler(
      "TagNFS_Host", nfsth);
    ApplianceTransactionExecuter.registerACMTagHandler(
      "TagNFS_AdminContext", nfsth);
    // Only one tag is checked for each file; if it is present, the file is assumed to have all its
    // tags and nothing is appended.
    if (!ApplianceTransactionExecuter.verifyACMTag(
      "TagNFS_NDS"))
    {
      TAPTextFileModifier tfm =
        ApplianceTransactionExecuter.modifyACMTextFileScannerBase(
        "TagNFS");

      tfm.appendLine(tfm.makeTag("TagNFS_NDS"));
      tfm.appendLine(tfm.makeTag("TagNFS_SearchRoot"));
      tfm.appendLine(tfm.makeTag("TagNFS_Domain"));
      tfm.appendLine(tfm.makeTag("TagNFS_Host"));
      tfm.appendLine(tfm.makeTag("TagNFS_AdminContext"));
      tfm.write();
    }
    
/* Handle the NFS Server Tag*/    

  	ApplianceTransactionExecuter.registerACMTextFileScanner(
      new TagFileManagerNFS_NFSSERV_CFG(
        "TagNFSServer", NFS_SERVER_CMD_FILE));
    ApplianceTransactionExecuter.registerACMTagLink(
      "TagNFSServer",
      "CycleNFS");
      
   NFSServerTagHandler nfsserverth = new NFSServerTagHandler();
    ApplianceTransactionExecuter.registerACMTagHandler(
      "TagNFSServer_IPAddress", nfsserverth);   
      
    ApplianceTransactionExecuter.registerACMTagHandler(
      TAG_NFSSERVER_UMASK, nfsserverth);   
    if (!ApplianceTransactionExecuter.verifyACMTag(
      "TagNFSServer_IPAddress"))
    {
      TAPTextFileModifier tfm =
        ApplianceTransactionExecuter.modifyACMTextFileScannerBase(
        "TagNFSServer");

      tfm.appendLine(tfm.makeTag("TagNFSServer_IPAddress"));
      tfm.appendLine(tfm.makeTag(TAG_NFSSERVER_UMASK));
      // The trailer follows the tags, so the generated umask line comes before the fixed server
      // settings.
      tfm.appendLine(NFS_SERV_FILE_TRAILER);
      tfm.write();
    }
    
    /* Handle the NFS Export Tag*/    

  	ApplianceTransactionExecuter.registerACMTextFileScanner(
      new TagFileManagerNFS_NFSEXPRT(
        "TagNFSExport", NFS_EXPORT_CMD_FILE));
    ApplianceTransactionExecuter.registerACMTagLink(
      "TagNFSExport",
      "CycleNFS");
      
   NFSExportTagHandler nfsexportth = new NFSExportTagHandler();
    ApplianceTransactionExecuter.registerACMTagHandler(
      "TagNFS_Shares", nfsexportth);   

    if (!ApplianceTransactionExecuter.verifyACMTag(
      "TagNFS_Shares"))
    {
      TAPTextFileModifier tfm =
        ApplianceTransactionExecuter.modifyACMTextFileScannerBase(
        "TagNFSExport");

        // The header goes in first, so share entries are generated below the usage notes.
        tfm.appendLine(NFS_EXPORTS_FILE_HEADER);
      tfm.appendLine(tfm.makeTag("TagNFS_Shares"));
      tfm.write();
    }
    
    /* Handle the NIS tag*/
    
    ApplianceTransactionExecuter.registerACMTextFileScanner(
       new TagFileManagerNFS_NIS_CFG(
           "TagNIS", NIS_CMD_FILE));
    ApplianceTransactionExecuter.registerACMTagLink(
       "TagNIS",
       "CycleNFS");
       NISTagHandler nisth = new NISTagHandler();
    ApplianceTransactionExecuter.registerACMTagHandler("TagNIS_ServerContext", nisth);
    ApplianceTransactionExecuter.registerACMTagHandler("TagNIS_ServerName", nisth);
    ApplianceTransactionExecuter.registerACMTagHandler("TagNIS_InterdomainResolution", nisth);	   
    ApplianceTransactionExecuter.registerACMTagHandler("TagNIS_FileMarkLogFreq", nisth);	   
    ApplianceTransactionExecuter.registerACMTagHandler("TagNIS_MapRefreshDefault", nisth);	   
    ApplianceTransactionExecuter.registerACMTagHandler("TagNIS_LogFilePath", nisth);	   
    ApplianceTransactionExecuter.registerACMTagHandler("TagNIS_MaxLogMsg", nisth);	   
    ApplianceTransactionExecuter.registerACMTagHandler("TagNIS_NISLogLevel", nisth);	      
    // Seeds nis.cfg with all eight NIS tags, in the order their handlers were registered, when the
    // server context tag is missing.
    if (!ApplianceTransactionExecuter.verifyACMTag(
      "TagNIS_ServerContext"))
    {
      TAPTextFileModifier tfm =
        ApplianceTransactionExecuter.modifyACMTextFileScannerBase(
        "TagNIS");
    
        tfm.appendLine(tfm.makeTag("TagNIS_ServerContext"));
      tfm.appendLine(tfm.makeTag("TagNIS_ServerName"));
      tfm.appendLine(tfm.makeTag("TagNIS_InterdomainResolution"));
      tfm.appendLine(tfm.makeTag("TagNIS_FileMarkLogFreq"));        
      tfm.appendLine(tfm.makeTag("TagNIS_MapRefreshDefault"));        
      tfm.appendLine(tfm.makeTag("TagNIS_LogFilePath"));        
      tfm.appendLine(tfm.makeTag("TagNIS_MaxLogMsg"));        
      tfm.appendLine(tfm.makeTag("TagNIS_NISLogLevel"));              

      tfm.write();
    }
    // Loading from the registry comes last, after every scanner and handler is registered.
    if (bRestore)
    {
      restore();
    }
  }

  /**
   * Returns a Protocol_NFS built from this object rather than this server-side subclass.
   */
  public Protocol_Base getConfig()
  {
    return new Protocol_NFS(this);
  }

  /**
   * Get the state from persistent storage; registry errors are logged
   *
   * @return boolean always true
   * @see #persist()
   */
  public boolean restore()
  {
    // Every key is nulled after a normal close, so the finally block closes only keys left open by
    // an exception.
    RegistryKey rk = null,
                rkProtocol = null,
                rkAddresses = null,
                rkShares = null,
                rk3 = null;

    try
    {
      rk = RegistryKey.openKey(-2147483646, 63);

      rkProtocol = rk.createSubkey(
        "Appliance\\Network Protocols\\"
          + getProtocolName(),
        63);
      // A missing or unreadable "Enabled" value falls back to false.
      setEnabled(TAPValue.getboolean(
        rkProtocol.getStringValue("Enabled"), false));
      setAuthenticationSource(
        rkProtocol.getStringValue("Authentication Source"));

      // Addresses are stored as value names; persist() writes each address as both the name and
      // the value.
      rkAddresses = rkProtocol.createSubkey("Addresses", 63);
      Vector vAddresses = new Vector();
      Enumeration e = rkAddresses.enumValueNames();
      while (e.hasMoreElements())
      {
        vAddresses.addElement((String)e.nextElement());
      }
      setAllAddresses(vAddresses);
      
      // A returned -1 is replaced by DEF_UMASK, so the handlers always pad a real umask.
      m_Umask = rkProtocol.getIntValue(NFS_SETTINGS_UMASK);
      if(m_Umask ==-1)
      	m_Umask = DEF_UMASK;

      rkShares = rkProtocol.createSubkey("Shares", 63);
      Hashtable htShares = new Hashtable();
      e = rkShares.enumSubkeyNames();
      while (e.hasMoreElements())
      {
        String sName = (String)e.nextElement();
        rk3 = rkShares.openSubkey(sName);
        String sPath = rk3.getStringValue(NFS_SETTINGS_SHARE_PATH);
        // A share subkey without a Path value is skipped, not restored.
        if (null == sPath)
        {
          rk3.close();
          rk3 = null;
          continue;
        }
        int iAccessFlags = rk3.getIntValue(NFS_SETTINGS_SHARE_ACCESS);

        Protocol_NFS_Share_Client share =
          new Protocol_NFS_Share_Client(sName, sPath, iAccessFlags);
        // Shares are keyed by sort name, and persist() uses that sort name as the subkey name, so
        // the subkey name read here becomes the restored share's name.
        htShares.put(share.getSortName(), share);
        rk3.close();
        rk3 = null;
      }
      // The share table is replaced only after every subkey is read, so a registry error keeps the
      // old shares, while values set earlier in the try block keep their new values.
      m_htShares.clear();
      m_htShares = htShares;

      rkShares.close();
      rkShares = null;

      rkAddresses.close();
      rkAddresses = null;
      rkProtocol.close();
      rkProtocol = null;
      rk.close();
      rk = null;
    }
    catch (RegistryException re)
    {
      // Registry errors are logged with their completion code and not rethrown, so restore() still
      // clears the dirty state and returns true.
      DEBUG.snoop(re);
      DEBUG.snoop("Registry error with a return of "
        + String.valueOf(re.getCCode()));
    }
    finally
    {
      if (null != rk3)
      {
        rk3.close();
        rk3 = null;
      }
      if (null != rkShares)
      {
        rkShares.close();
        rkShares = null;
      }
      if (null != rkAddresses)
      {
        rkAddresses.close();
        rkAddresses = null;
      }
      if (null != rkProtocol)
      {
        rkProtocol.close();
        rkProtocol = null;
      }
      if (null != rk)
      {
        rk.close();
        rk = null;
      }
    }

    // Clearing the dirty state keeps a following persist() from writing back what was just loaded.
    clearDirty();
    return true;
  }

  /**
   * Persist the state to persistent storage; registry errors are logged
   *
   * @return boolean false if nothing was dirty; true otherwise
   * @see #restore()
   */
  public boolean persist()
  {
    // Writes nothing and triggers no scanner unless some state changed since the last restore or
    // persist.
    if (!isDirty())
    {
      return false;
    }

    RegistryKey rk = null,
                rkProtocol = null,
                rkAddresses = null,
                rkShares = null,
                rk3 = null;

    try
    {
      rk = RegistryKey.openKey(-2147483646, 63);

      rkProtocol = rk.createSubkey(
        "Appliance\\Network Protocols\\"
          + getProtocolName(),
        63);
      // The boolean is stored as a string through TAPValue, matching the getboolean parse in
      // restore().
      rkProtocol.setStringValue("Enabled",
        TAPValue.getString(new Boolean(getEnabled())));
      rkProtocol.setStringValue("Authentication Source",
        getAuthenticationSource());
	  rkProtocol.setIntValue(NFS_SETTINGS_UMASK, m_Umask);
	  
      // Deleting and recreating the subkey drops addresses that were removed since the last save.
      rkProtocol.deleteSubkey("Addresses");
      rkAddresses = rkProtocol.createSubkey("Addresses", 63);
      Enumeration e = getAddresses();
      while (e.hasMoreElements())
      {
        String sAddress = (String)e.nextElement();
        rkAddresses.setStringValue(sAddress, sAddress);
      }

      // Likewise the Shares subkey is rebuilt, so removed shares do not come back on the next
      // restore().
      rkProtocol.deleteSubkey("Shares");
      rkShares = rkProtocol.createSubkey("Shares", 63);

      Enumeration eShares = m_htShares.elements();
      while (eShares.hasMoreElements())
      {
        Protocol_NFS_Share_Client share = (Protocol_NFS_Share_Client)eShares.nextElement();
        // Each share gets a subkey named by its sort name, holding its Path and Access flags.
        rk3 = rkShares.createSubkey(share.getSortName(), 63);
        rk3.setStringValue(NFS_SETTINGS_SHARE_PATH, share.getPath());
        rk3.setIntValue(NFS_SETTINGS_SHARE_ACCESS, share.getAccessFlags());
        rk3.close();
        rk3 = null;
      }

      rkShares.close();
      rkShares = null;

      rkAddresses.close();
      rkAddresses = null;
      rkProtocol.close();
      rkProtocol = null;
      rk.close();
      rk = null;
    }
    catch (RegistryException re)
    {
      // Errors are logged only; the triggers and dirty reset below still run.
      DEBUG.snoop(re);
      DEBUG.snoop("Registry error with a return of "
        + String.valueOf(re.getCCode()));
    }
    finally
    {
      if (null != rk3)
      {
        rk3.close();
        rk3 = null;
      }
      if (null != rkShares)
      {
        rkShares.close();
        rkShares = null;
      }
      if (null != rkAddresses)
      {
        rkAddresses.close();
        rkAddresses = null;
      }
      if (null != rkProtocol)
      {
        rkProtocol.close();
        rkProtocol = null;
      }
      if (null != rk)
      {
        rk.close();
        rk = null;
      }
    }

    // Triggers all four scanners, so every file is regenerated through the NFS cycle.
    ApplianceTransactionExecuter.getATE();
    ApplianceTransactionExecuter.triggerACMClient("TagNFS");
    ApplianceTransactionExecuter.triggerACMClient("TagNFSServer");
    ApplianceTransactionExecuter.triggerACMClient("TagNFSExport");
	ApplianceTransactionExecuter.triggerACMClient("TagNIS");
    // Marks the umask change so the next disassemble() unloads NFS and the following assemble()
    // loads it with the new -umask.
    if(isUmaskDirty())
    	bReload = true;
    clearDirty();
    return true;
  }
  
  	public static final String NFS_TRUE = "1";
	public static final String NFS_FALSE = "0";
  public static final String NFS_SEPARATOR = " ";
  	/**
  	 * Maps a boolean to the configuration file values "1" and "0".
  	 */
  	public static String NFS_FILE_boolean(boolean b)
	{
		return b ? NFS_TRUE : NFS_FALSE;
	}
}

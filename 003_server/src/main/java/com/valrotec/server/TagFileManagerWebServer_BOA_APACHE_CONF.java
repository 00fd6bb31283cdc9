/*
 * Builds blocks of web-server configuration text from fixed path lists and templates, and adds
 * each block to the tagged file through addTagDataLine from the scanner base class. The public
 * setters for the admin, HTTP, HTTPS and printer addresses, for logging and for the WebDAV include
 * each fill the templates' numbered {n} placeholders with PropertyManager.replaceParameters. Most
 * setters also record each address:port they listen on in a shared vector and set a write flag.
 * fileWriteStart clears both, and bringUp and getAddressEnum report what was written since then.
 * Admin IP ranges and the DNS name are read through ApplianceTransactionExecuter queries each time
 * a block is built.
 */
package com.valrotec.server;

import com.valrotec.client.BaseCommonMethods;
import com.valrotec.client.BaseConstants;
import com.valrotec.client.DEBUG;
import com.valrotec.client.ParsedFilePath;
import com.valrotec.client.PropertyManager;
import com.valrotec.client.TAPReturnValue;
import com.valrotec.client.TAPValue;
import com.valrotec.client.ipRangeManager;

import java.util.Enumeration;
import java.util.Vector;

/** Used to modify the Boa Apache configuration file.
	 */

	public class TagFileManagerWebServer_BOA_APACHE_CONF extends TAPTextFileScanner implements BaseConstants
	{
		//directories
		public static final String NPS_BASE_DIR=ParsedFilePath.NASmapVolumeName("user")+":"+"/tomcat/4/webapps/nps";
		/**
		 * WEB-INF and META-INF sit under the nps base, which is allowed without authentication;
		 * they are listed in DATA_DIRS_DENY so that the data hosts deny them.
		 */
		public static final String NPS_WEBINF_DIR=NPS_BASE_DIR+"/WEB-INF";
		public static final String NPS_METAINF_DIR=NPS_BASE_DIR+"/META-INF";
		/**
		 * The admin document root is a path on the mapped user volume. ADMIN_DATA_DOCROOT nests a
		 * further segment under it, and the first aliasmatch in VIRTUAL_HOST resolves to the same
		 * path.
		 */
		public static final String ADMIN_DOCROOT=ParsedFilePath.NASmapVolumeName("user")+":"+"/"+BaseCommonMethods.getString(400118);
		public static final String PRINTER_BASE=ParsedFilePath.NASmapVolumeName("user")+":"+"/apache2/htdocs/ippdocs";
		public static final String PRINTER_EXAMPLES=PRINTER_BASE+"/examples";
		public static final String ADMIN_DATA_DOCROOT=ADMIN_DOCROOT+"/"+BaseCommonMethods.getString(400119);
		//format strings
		public static final String LISTEN="Listen {0}\r\n";
		/**
		 * {0} takes the address:port string. setAddressList picks the DNS variant when getDNSName
		 * returns a name, and the IP variant otherwise.
		 */
		public static final String SECURE_LISTEN_IP="SecureListen {0} \"SSL CertificateIP\"\r\n";
		public static final String SECURE_LISTEN_DNS="SecureListen {0} \"SSL CertificateDNS\"\r\n";
		//Locations and Directories
		public static final String []DATA_DIRS_ALLOW=
		{
			ADMIN_DATA_DOCROOT,
			ParsedFilePath.NASmapVolumeName("data")+":"+"/"
		};
		/**
		 * Directories in this list get ALLOW_ALL and an empty authentication text.
		 */
		public static final String []DATA_DIRS_ALLOW_NOAUTH=
		{
			NPS_BASE_DIR
		};
		/**
		 * The user volume root is denied as a whole. The allowed paths under it get their own,
		 * more specific Directory blocks in the same virtual host.
		 */
		public static final String []DATA_DIRS_DENY=
		{
			ParsedFilePath.NASmapVolumeName("user")+":"+"/",
			NPS_WEBINF_DIR,
			NPS_METAINF_DIR
		};
		/**
		 * Each entry produces both a Location block and a JkMount line in every data virtual host.
		 * "/||/usertopfiles" starts with the "/||/" prefix that VIRTUAL_HOST's first aliasmatch
		 * rewrites.
		 */
		public static final String []DATA_LOCATION_ALLOW=
		{
			"/import","/zfsimportexport","/upload","/transport","/usertopnav","/||/usertopfiles"
		};
		/**
		 * These paths get JkMount lines on every data host and on the loopback host, but no
		 * Location block.
		 */
		public static final String []DATA_LOCATION_ALLOW_NOAUTH=
		{
			"/nps/webacc/*", "/nps/webacc","/nps/*.jsp","/nps/servlet/*","/NetStorage/servlet/*","/NetStorage/*.jsp"
		};
		public static final String []ADMIN_DIRS_ALLOW=
		{
			ADMIN_DOCROOT,
			ParsedFilePath.NASmapVolumeName("data")+":"+"/"
		};
		/**
		 * The array is empty, so its loop in setAddressList adds nothing. An entry added here
		 * would get the admin allow text and no authentication.
		 */
		public static final String []ADMIN_DIRS_ALLOW_NOAUTH=
		{
		};
		public static final String []ADMIN_DIRS_DENY=
		{
			ParsedFilePath.NASmapVolumeName("user")+":"+"/"
		};
		/**
		 * Each entry gets a Location block with the admin range and admin authentication, plus a
		 * JkMount in every admin virtual host.
		 */
		public static final String []ADMIN_LOCATION_ALLOW=
		{
			"/import","/zfsimportexport","/upload","/transport","/darci","/Darci","/DARCI","/usertopnav"
		};
		public static final String []PRINTER_DIRS=
		{
			PRINTER_BASE,
			PRINTER_EXAMPLES
		};
		/**
		 * Each entry gets one Location block with ALLOW_ALL and the printer authentication.
		 */
		public static final String []PRINTER_LOCATION=
		{
			"/ipps"
		};
		//Locations and Directories values in admin mode
		public static final String ADMIN_INDEX="index.html";
		//Locations and Directories values in data mode
		public static final String DATA_DOCROOT=NPS_BASE_DIR;
		/**
		 * Data mode uses the nps base as its document root.
		 */
		public static final String DATA_INDEX="index.html";
		//templates
		public static final String LOCATION_TEMPLATE=
				"\t<Location \"{0}\">\r\n"+
					"{1}"+
					"{2}"+
				"\t</Location>\r\n";
		/**
		 * {0} is the directory path, {1} the allow or deny text, and {2} the authentication text
		 * or an empty string.
		 */
		public static final String DIR_TEMPLATE=
				"\t<Directory \"{0}\">\r\n"+
                "\t\tAllowOverride None\r\n"+
				"\t\tOptions FollowSymLinks\r\n"+
					"{1}"+
					"{2}"+
				"\t</Directory>\r\n";
		/**
		 * {0} is address:port and is also used as ServerName; {1} is the document root, {2} the
		 * index, {3} the prebuilt Directory/Location blocks, and {4} the JkMount lines plus the
		 * optional browser workaround. The Java escape \\| gives the regex \| for a literal bar,
		 * so "/||/x" maps to x under the admin data root. The triple-bar form passes the rest of
		 * the path through as $1.
		 */
		public static final String VIRTUAL_HOST=
				"<VirtualHost {0}>\r\n"+
					"\tServerName {0}\r\n"+
					"\tDocumentRoot {1}\r\n"+
					"\tDirectoryIndex {2}\r\n" +
					"\taliasmatch ^/\\|\\|/(.*) "+ParsedFilePath.NASmapVolumeName("user")+":"+"/"+BaseCommonMethods.getString(400118)+"/"+BaseCommonMethods.getString(400119)+"/"+"$1"+"\r\n" +
					"\taliasmatch ^/\\|\\|\\|/(.*) "+"$1"+"\r\n" +
					"\talias /nps \""+NPS_BASE_DIR+"\""+"\r\n" +
					"\tDefaultType text/html"+"\r\n"+
					"{3}"+
					"{4}"+
				"</VirtualHost>"+"\r\n";
		/**
		 * The module load and the LDAP CA lines are written at top level, ahead of the virtual
		 * host; {1} receives the printer Location and Directory blocks.
		 */
		public static final String VIRTUAL_HOST_PRINTER=
				"LoadModule ipp_module iprint/mod_ipp.nlm\r\n"+
					"\r\n"+
					"# this is the root certificate file for secure ldap authentication of printers\r\n"+
					"LDAPTrustedCA \""+ParsedFilePath.NASmapVolumeName("user")+":"+"/public/rootcert.der\""+"\r\n"+
					"LDAPTrustedCAType DER_FILE"+"\r\n"+
					"\r\n"+
					"<VirtualHost {0}>"+"\r\n"+
					"\tServerName {0}"+"\r\n"+
					"\t# this is the default config for secure printing"+"\r\n"+
					"\t<IfModule mod_ipp.c>"+"\r\n"+
					"{1}"+
					"\t</IfModule>"+"\r\n"+
				"</VirtualHost>"+"\r\n";
		//Authentication documents
		public static final String AUTHENTICATION_NAS=
					"\t\tAuthName \"Branch Office Appliance NAS\"\r\n"+
					"\t\tAuthType Basic\r\n"+
					"\t\trequire rights\r\n"+
					"\t\trequire valid-user\r\n"+
					"\t\tNetDeviceAuthAuthoritative On\r\n";
		/**
		 * {0} is the DNS host name from getDNSName, and {1} is the context used as the O= search
		 * base.
		 */
		public static final String AUTHENTICATION_LDAP=
					"\t\tAuthName \"Branch Office Appliance LDAP\"\r\n"+
					"\t\tAuthType Basic\r\n"+
					"\t\tAuthLDAPURL \"ldaps://{0}/O={1}?cn\"\r\n"+
					"\t\trequire valid-user\r\n"+
					"\t\tAuthLDAPRemoteUserIsDN On\r\n"+
					"\t\tAuthLDAPAuthoritative Off\r\n";
		/**
		 * This template has no {n} placeholders, so the tree name and context passed with it by
		 * the callers are not placed in its text.
		 */
		public static final String AUTHENTICATION_NDS=
					"\t\tAuthName \"Branch Office Appliance NDS\"\r\n"+
					"\t\tAuthType Basic\r\n"+
					"\t\trequire valid-user\r\n";
		/**
		 * Appended only to the {4} slot of virtual hosts built with bSecure true.
		 */
		public static final String IE_BUG=
				"\t# This is to work around a bug in IE that does not handle the server\r\n"+
				"\t# shutting down keepalive requests on secure sockets\r\n"+
				"\tBrowserMatch \"MSIE\" nokeepalive downgrade-1.0 force-response-1.0\r\n";
		//allowed and denied documents
		public static final String DENY_ALL=
					"\t\tOrder allow,deny\r\n"+
					"\t\tDeny from all\r\n";
		/**
		 * Also returned by getAdminAllow as a fallback when no usable range is found.
		 */
		public static final String ALLOW_ALL=
					"\t\tOrder deny,allow\r\n"+
					"\t\tAllow from all\r\n";
		//Mounting documents
		public static final String MOUNT_TEMPLATE="\tJkMount {0} ajp13\r\n";
		//Logging tags
		public static final String ERROR_LOG_SIZE="ErrorLog \"|SYS:/APACHE2/bin/rotlogs.nlm {0} {1}M\"\r\nLogLevel {2}\r\n";
		/**
		 * The size and time forms differ only in the "M" suffix. {0} is the log file, {1} the size
		 * in MB or the time in seconds, and {2} the LogLevel value.
		 */
		public static final String ERROR_LOG_TIME="ErrorLog \"|SYS:/APACHE2/bin/rotlogs.nlm {0} {1}\"\r\nLogLevel {2}\r\n";
		/**
		 * Both log files sit under the mapped admin volume, in the same looked-up folder.
		 */
		public static final String ERROR_LOG_FILE=ParsedFilePath.NASmapVolumeName("admin")+":"+"/"+BaseCommonMethods.getString(400121)+"/error_log.txt";
		/**
		 * Each LogFormat line defines a nickname. setAdminLog writes one of them and then a
		 * CustomLog line that names it.
		 */
		public static final String LOG_FORMAT_COMBINED=	"LogFormat \"%h %l %u %t \\\"%r\\\" %>s %b \\\"%{Referer}i\\\" \\\"%{User-Agent}i\\\"\" combined\r\n";
		public static final String LOG_FORMAT_COMMON=		"LogFormat \"%h %l %u %t \\\"%r\\\" %>s %b\" common\r\n";
		public static final String LOG_FORMAT_REFERER=		"LogFormat \"%{Referer}i -> %U\" referer\r\n";
		public static final String LOG_FORMAT_AGENT=		"LogFormat \"%{User-agent}i\" agent\r\n";
		/**
		 * {2} is the LogFormat nickname; the other placeholders follow ERROR_LOG_SIZE/TIME.
		 */
		public static final String CUSTOM_LOG_SIZE="CustomLog \"|sys:/apache2/bin/rotlogs.nlm {0} {1}M\" {2}\r\n";
		public static final String CUSTOM_LOG_TIME="CustomLog \"|sys:/apache2/bin/rotlogs.nlm {0} {1}\" {2}\r\n";
		public static final String CUSTOM_LOG_FILE=ParsedFilePath.NASmapVolumeName("admin")+":"+"/"+BaseCommonMethods.getString(400121)+"/access_log.txt";
		/**
		 * Written only by admin-mode calls of setAddressList, ahead of their Listen lines.
		 */
		public static final String TOMCAT_LOG=		"JkLogFile \"{0}\"\r\nJkLogLevel {1}\r\n";
		public static final String TOMCAT_LOG_FILE=ParsedFilePath.NASmapVolumeName("admin")+":"+"/"+BaseCommonMethods.getString(400121)+"/modjk_log.txt";
		//state variables
		private boolean m_bWrite=false;
		/**
		 * Holds the address:port strings for the Listen lines written since fileWriteStart,
		 * including printer ones. The loopback entries added in data mode are not recorded here.
		 */
		private Vector addresses=new Vector();
		//named tags
		public static final String			TAG_WEBSRVR_BOA_APACHE_CONF=			"TagWebSrvrBoaApacheConf";
		/**
		 * Tag name that initBoaApacheConf appends as a line to a modifier.
		 */
		public static final String			TAG_WEBSRVR_VIRTUAL_HOST=				"TagWebSrvrBoaApacheConf_VirtualHost";
		/**
		 * Added by setWebDav as a data line with no trailing CRLF.
		 */
		public static final String			XTIER_SXRV	=	"Include \"sys:/netstorage/xsrv.conf\"";
		public static void initBoaApacheConf(TAPTextFileModifier fp)
		{
			fp.appendLine(fp.makeTag(TAG_WEBSRVR_VIRTUAL_HOST));
		}
		public TagFileManagerWebServer_BOA_APACHE_CONF(String fileName,String path)
		{
			super(fileName,path);
		}
		protected void fileWriteStart()
		{
			// Clearing the flag and the address list means bringUp and getAddressEnum reflect only
			// the setters called after this point.
			m_bWrite=false;
			addresses.removeAllElements();
		}
		/**
		 * True once setPrinterAddress, setAdminLog or a setAddressList call that passes its checks
		 * has added data. setWebDav leaves the flag unchanged.
		 */
		public boolean bringUp()
		{
			return m_bWrite;
		}
		/**
		 * The enumeration runs over the live vector, so later setter calls or fileWriteStart
		 * change what it yields.
		 */
		public Enumeration getAddressEnum()
		{
			return addresses.elements();
		}
		public void setAdminAddressList(Enumeration en,int port,String logLevel)
		{
			// Admin mode is always passed as secure, which setAddressList requires before it
			// writes anything in admin mode.
			setAddressList(en,port,true,true,logLevel);
		}
		public void setHTTPAddressList(Enumeration en,int port)
		{
			// HTTP data hosts use plain Listen lines and a fixed "error" level; the level is
			// unused outside admin mode.
			setAddressList(en,port,false,false,"error");
		}
		public void setHTTPSAddressList(Enumeration en,int port)
		{
			// HTTPS data hosts use SecureListen lines and get the browser workaround appended.
			setAddressList(en,port,false,true,"error");
		}
		public void setPrinterAddress(String address,int port)
		{
			//sanity check port
			if(port<1 || port>65535)
				return;
			String ad,dirs,authentication;
			int i;
			StringBuffer sb=new StringBuffer();
			ad=address + ":" + port;
			addresses.addElement(ad);
			sb.append(PropertyManager.replaceParameters(LISTEN,ad));
			//get the authentication text
			authentication=getPrinterAuthentication();
			//replace the host and dir names
			StringBuffer locations=new StringBuffer();
			//do the locations
			for(i=0;i<PRINTER_LOCATION.length;++i)
			{
				// The Locations carry the printer authentication; the Directory blocks below get
				// an empty authentication text.
				locations.append(PropertyManager.replaceParameters(LOCATION_TEMPLATE,PRINTER_LOCATION[i],ALLOW_ALL,authentication));
			}
			//do the directories
			for(i=0;i<PRINTER_DIRS.length;++i)
			{
				locations.append(PropertyManager.replaceParameters(DIR_TEMPLATE,PRINTER_DIRS[i],ALLOW_ALL,""));
			}
			dirs=locations.toString();
			String [] parms=new String[]{ad,dirs};
			sb.append(PropertyManager.replaceParameters(VIRTUAL_HOST_PRINTER,parms));
			// The Listen line and the printer virtual host are added together as one data line.
			TagFileManagerWebServer_BOA_APACHE_CONF.this.addTagDataLine(sb.toString());
			m_bWrite=true;
			return;
		}
		private String getAdminAllow()
		{
			// Returns the range's display list only when permit-all is false and a range was read;
			// otherwise it returns ALLOW_ALL. Each query counts only when its first return value
			// passes isSuccessNotEmpty.
			String rangeText=null;
			boolean permitAll=false;
			ipRangeManager range=null;
			TAPReturnValue [] tmp=ApplianceTransactionExecuter.getATE().invoke("get","admin range");
			if(tmp[0].isSuccessNotEmpty())
			{
				range=(ipRangeManager)((TAPValue)tmp[0]).getValue();
			}
			tmp=ApplianceTransactionExecuter.getATE().invoke("get","admin range permit all");
			if(tmp[0].isSuccessNotEmpty())
			{
				permitAll=((TAPValue)tmp[0]).getbooleanValue(false);
			}
			if(!permitAll && null!=range)
			{
				// If the display list comes back null, the check below still falls back to
				// ALLOW_ALL.
				rangeText=range.getDisplayIPList(true);
			}
			//if there is no range specified, permit all
			if(permitAll || null==rangeText)
			{
				rangeText=ALLOW_ALL;
			}
			return rangeText;
		}
		private String getAdminAuthentication()
		{
			// Same text as getDataAuthentication; both use the NDS block.
			return PropertyManager.replaceParameters(AUTHENTICATION_NDS,ApplianceIdentification.getCurrentTreeName(),ApplianceIdentification.getContext(0));
		}
		private String getDataAuthentication()
		{
			return PropertyManager.replaceParameters(AUTHENTICATION_NDS,ApplianceIdentification.getCurrentTreeName(),ApplianceIdentification.getContext(0));
		}
		private String getDNSName()
		{
			// Scans every returned value by name, so a later duplicate overrides an earlier one.
			// If both parts are non-empty, "nas" and "example.com" give "nas.example.com".
			// Otherwise it returns null, which makes printer authentication fall back to the NDS
			// block and secure listeners use the IP form.
			String dnsName=null;
			String dnsDomain=null;
			TAPReturnValue [] returnValues;
			//get dns name and domain
			returnValues=ApplianceTransactionExecuter.getATE().invoke("get","dns");
			for(int i=0;i<returnValues.length;++i)
			{
				if(returnValues[i].getName().equals("dns name"))
				{
					dnsName=((TAPValue)returnValues[i]).getStringValue();
				}
				else if(returnValues[i].getName().equals("dns domain"))
				{
					dnsDomain=((TAPValue)returnValues[i]).getStringValue();
				}
			}
			if(null!=dnsName && dnsName.length()>0 && null!=dnsDomain && dnsDomain.length()>0)
			{
				return dnsName+"."+dnsDomain;
			}
			else
			{
				return null;
			}
		}
		private String getPrinterAuthentication()
		{
			// A known DNS name selects LDAP authentication against that host; without one the NDS
			// block is used.
			String dnsName=getDNSName();
			if(null!=dnsName)
			{
				return PropertyManager.replaceParameters(AUTHENTICATION_LDAP,dnsName,ApplianceIdentification.getContext(0));
			}
			else
			{
				return PropertyManager.replaceParameters(AUTHENTICATION_NDS,ApplianceIdentification.getCurrentTreeName(),ApplianceIdentification.getContext(0));
			}
		}
		public void setAdminLog(String logLevel,String logFormat,Integer time,Integer size)
		{
			StringBuffer sb=new StringBuffer();
			// A null value and a zero value are treated alike here. At least one of time and size
			// must be positive, or an IllegalArgumentException is thrown before any text is built.
			if((null==time || 0==time) && (null==size || 0==size))
			{
				throw new IllegalArgumentException("Must specify time or size for log rotation");
			}
			//kb or hrs must be converted to MB or secs
			if( (null!=size) && (size.intValue()>0)) 
			{
				DEBUG.snoop("Log rotation size (KB): "+size);
				size=new Integer((size.intValue()/1000)+(size.intValue()%1000));
				DEBUG.snoop("Log rotation size (MB): "+size);
			}
			if( (null!=time) && (time.intValue()>0) ) 
			{
				DEBUG.snoop("Log rotation time (hours): "+time);
				//hr->sec
				time=new Integer(time.intValue()*3600);
				DEBUG.snoop("Log rotation time (seconds): "+time);
			}
			//error log
			sb.append(
				PropertyManager.replaceParameters
				(
					(null!=size)?ERROR_LOG_SIZE:ERROR_LOG_TIME,
					ERROR_LOG_FILE,(null!=size)?size:time,logLevel
				)
			);
			//access log
			if(logFormat.equals("combined"))
			{
				// Each recognised format writes its LogFormat line, then a CustomLog line using
				// the same nickname. An unrecognised format leaves only the error log lines. A
				// null logFormat throws a NullPointerException from equals.
				sb.append(LOG_FORMAT_COMBINED);
				sb.append(
					PropertyManager.replaceParameters
					(
						(null!=size)?CUSTOM_LOG_SIZE:CUSTOM_LOG_TIME,
						CUSTOM_LOG_FILE,(null!=size)?size:time,"combined"
					)
				);
			}
			else if(logFormat.equals("common"))
			{
				sb.append(LOG_FORMAT_COMMON);
				sb.append(
					PropertyManager.replaceParameters
					(
						(null!=size)?CUSTOM_LOG_SIZE:CUSTOM_LOG_TIME,
						CUSTOM_LOG_FILE,(null!=size)?size:time,"common"
					)
				);
			}
			else if(logFormat.equals("agent"))
			{
				sb.append(LOG_FORMAT_AGENT);
				sb.append(
					PropertyManager.replaceParameters
					(
						(null!=size)?CUSTOM_LOG_SIZE:CUSTOM_LOG_TIME,
						CUSTOM_LOG_FILE,(null!=size)?size:time,"agent"
					)
				);
			}
			else if(logFormat.equals("referer"))
			{
				sb.append(LOG_FORMAT_REFERER);
				sb.append(
					PropertyManager.replaceParameters
					(
						(null!=size)?CUSTOM_LOG_SIZE:CUSTOM_LOG_TIME,
						CUSTOM_LOG_FILE,(null!=size)?size:time,"referer"
					)
				);
			}
			// The error and access log lines are added together as one data line.
			TagFileManagerWebServer_BOA_APACHE_CONF.this.addTagDataLine(sb.toString());
			m_bWrite=true;
		}
		private void setAddressList(Enumeration en,int port,boolean bAdmin,boolean bSecure,String logLevel)
		{
			// The steps run in order: the jk log line (admin only), the Directory/Location blocks
			// built once, a Listen line and VirtualHost for each address, and, in data mode, a
			// loopback host. Everything goes out as one data line.
			String ad,dirs,docRoot,docIndex,jkmount;
			String dnsName;
			String [] objs;
			int i;
			StringBuffer sb=new StringBuffer();
			//sanity check addresses
			if(null==en)
			{
				// A null enumeration, or the bad port checked next, returns before any data or
				// flag change.
				return;
			}
			//sanity check port
			if(port<1 || port>65535)
				return;
			//set jk log file if in admin mode (also ensure it is secure in admin mode)
			if(bAdmin)
			{
				// Admin mode without bSecure writes nothing; the public setters always pass secure
				// for admin.
				if(bSecure==false)
					return;
				objs=new String[]{TOMCAT_LOG_FILE,logLevel};
				sb.append(PropertyManager.replaceParameters(TOMCAT_LOG,objs));
			}
			//set the directories
			if(bAdmin)
			{
				docRoot=ADMIN_DOCROOT;
				docIndex=ADMIN_INDEX;
			}
			else
			{
				docRoot=DATA_DOCROOT;
				docIndex=DATA_INDEX;
			}
			//create the directories
			StringBuffer locations=new StringBuffer();
			if(bAdmin)
			{
				for(int j=0;j<ADMIN_DIRS_ALLOW.length;++j)
				{
					// getAdminAllow and the authentication lookup run again for every entry, so
					// each block repeats the ATE queries.
					locations.append(PropertyManager.replaceParameters(DIR_TEMPLATE,ADMIN_DIRS_ALLOW[j],getAdminAllow(),getAdminAuthentication()));
				}
				for(int j=0;j<ADMIN_DIRS_ALLOW_NOAUTH.length;++j)
				{
					locations.append(PropertyManager.replaceParameters(DIR_TEMPLATE,ADMIN_DIRS_ALLOW_NOAUTH[j],getAdminAllow(),""));
				}
				for(int j=0;j<ADMIN_DIRS_DENY.length;++j)
				{
					locations.append(PropertyManager.replaceParameters(DIR_TEMPLATE,ADMIN_DIRS_DENY[j],DENY_ALL,""));
				}
				for(int j=0;j<ADMIN_LOCATION_ALLOW.length;++j)
				{
					locations.append(PropertyManager.replaceParameters(LOCATION_TEMPLATE,ADMIN_LOCATION_ALLOW[j],getAdminAllow(),getAdminAuthentication()));
				}
				//unlike in the printer case, we add all our mounted locations in the virtual host entry
				//so that they will be there for both the encrypted and unencrypted virtual hosts
			}
			else
			{
				for(int j=0;j<DATA_DIRS_ALLOW.length;++j)
				{
					// Data directories allow all hosts, but the data Locations below take the
					// admin range text from getAdminAllow.
					locations.append(PropertyManager.replaceParameters(DIR_TEMPLATE,DATA_DIRS_ALLOW[j],ALLOW_ALL,getDataAuthentication()));
				}
				for(int j=0;j<DATA_DIRS_ALLOW_NOAUTH.length;++j)
				{
					locations.append(PropertyManager.replaceParameters(DIR_TEMPLATE,DATA_DIRS_ALLOW_NOAUTH[j],ALLOW_ALL,""));
				}
				for(int j=0;j<DATA_DIRS_DENY.length;++j)
				{
					locations.append(PropertyManager.replaceParameters(DIR_TEMPLATE,DATA_DIRS_DENY[j],DENY_ALL,""));
				}
				for(int j=0;j<DATA_LOCATION_ALLOW.length;++j)
				{
					locations.append(PropertyManager.replaceParameters(LOCATION_TEMPLATE,DATA_LOCATION_ALLOW[j],getAdminAllow(),getDataAuthentication()));
				}
			}
			// The same block text is shared by every virtual host built in this call, including
			// the loopback one.
			dirs=locations.toString();
			//the secure listen tag depends on whether a dns name is known
			dnsName=getDNSName();
			//create the addresses
			String tag;
			while(en.hasMoreElements())
			{
				// Each element must be a String, or the cast throws a ClassCastException.
				ad=((String)en.nextElement()) + ":" + port;
				addresses.addElement(ad);
				//the tag is based on if we have a dnsname or not
				tag=null!=dnsName?SECURE_LISTEN_DNS:SECURE_LISTEN_IP;
				// Plain hosts always use LISTEN; the DNS-based tag matters only when bSecure is
				// set.
				sb.append(PropertyManager.replaceParameters(bSecure?tag:LISTEN,ad));
				//create the jk mappings for the VirtualHost
				StringBuffer jkmounts=new StringBuffer();
					// The mount list is rebuilt for each address but has the same content every
					// time.
					if(bAdmin)
					{
						for(i=0;i<ADMIN_LOCATION_ALLOW.length;++i)
						{
							jkmounts.append(PropertyManager.replaceParameters(MOUNT_TEMPLATE,ADMIN_LOCATION_ALLOW[i]));
						}
					}
					else//not if(bAdmin)
					{
						//DATA_LOCATION_ALLOW AND DATA_LOCATION_ALLOW_NOAUTH
						for(i=0;i<DATA_LOCATION_ALLOW.length;++i)
						{
							jkmounts.append(PropertyManager.replaceParameters(MOUNT_TEMPLATE,DATA_LOCATION_ALLOW[i]));
						}
						for(i=0;i<DATA_LOCATION_ALLOW_NOAUTH.length;++i)
						{
							jkmounts.append(PropertyManager.replaceParameters(MOUNT_TEMPLATE,DATA_LOCATION_ALLOW_NOAUTH[i]));
						}
					}
				jkmount=jkmounts.toString();
				// The browser workaround is appended after the mounts, so it ends up inside the
				// {4} slot.
				objs=new String[]{ad,docRoot,docIndex,dirs,jkmount+(bSecure?IE_BUG:"")};
				sb.append(PropertyManager.replaceParameters(VIRTUAL_HOST,objs));
			}
			//add the unsecured mounts to a virtual host for the loopback address
			if(!bAdmin)
			{
				// The loopback host gets only the no-auth mounts. When secure it always uses the
				// IP SecureListen form, and its address is not recorded in addresses.
				StringBuffer jkmounts=new StringBuffer();
				for(i=0;i<DATA_LOCATION_ALLOW_NOAUTH.length;++i)
				{
					jkmounts.append(PropertyManager.replaceParameters(MOUNT_TEMPLATE,DATA_LOCATION_ALLOW_NOAUTH[i]));
				}
				ad="127.0.0.1"+ ":" + port;
				sb.append(PropertyManager.replaceParameters(bSecure?SECURE_LISTEN_IP:LISTEN,ad));
				objs=new String[]{ad,docRoot,docIndex,dirs,jkmounts.toString()+(bSecure?IE_BUG:"")};
				sb.append(PropertyManager.replaceParameters(VIRTUAL_HOST,objs));
			}
			// m_bWrite is set only after the data is added; the early returns above leave it as it
			// was.
			TagFileManagerWebServer_BOA_APACHE_CONF.this.addTagDataLine(sb.toString());
			m_bWrite=true;
		}
		public void setWebDav()
		{
			// Adds the include line as its own data line without touching m_bWrite or addresses.
			StringBuffer sb=new StringBuffer();
			sb.append(XTIER_SXRV);
			TagFileManagerWebServer_BOA_APACHE_CONF.this.addTagDataLine(sb.toString());
		}
	}

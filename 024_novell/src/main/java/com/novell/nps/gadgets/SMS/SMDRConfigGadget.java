/*
 * Reads and rewrites a server's SMDR configuration file for a browser admin page, turning it into
 * XML for the XSL stylesheets and writing form submissions back as config lines. Each request
 * handler first authenticates through getConnection, which stores the service session and manager
 * on smsSession, then resolves the target server through SelectServer and opens its file with
 * getFile(2). On display, getCurrentConfigSettingNFile and getIpAddressFromcfgFile read the file
 * into instance fields and buildMainPageXML emits them. On submit, the file is truncated and
 * rebuilt by the setNewConfig* writers, some of which use NDS fields left over from the last
 * display on this instance. Every path calls releaseConnection to close the session.
 */
package com.novell.nps.gadgets.SMS;

import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NetAddressFacade;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.ManagementServiceSet;
import com.novell.emframe.fw.ObjectSelector;
import com.novell.java.security.Authenticator;
import com.novell.java.security.Identity;
import com.novell.nps.gadgetManager.BaseGadgetInstance;
import com.novell.nps.gadgetManager.GadgetInstanceException;
import com.novell.nps.gadgetManager.ResourceSetMap;
import com.novell.nps.gadgetManager.StylesheetSet;
import com.novell.nps.gadgetManager.StylesheetSetMap;
import com.novell.nps.gadgetManager.XmlUtil;
import com.novell.service.security.Password;
import com.novell.service.security.PasswordIdentity;
import com.novell.service.security.PasswordIdentityFactory;
import com.novell.service.session.Authenticatable;
import com.novell.service.session.Session;
import com.novell.service.session.SessionEnv;
import com.novell.service.session.SessionManager;
import com.novell.service.session.SessionManagerFactory;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;

import org.w3c.dom.Document;

public class SMDRConfigGadget extends BaseGadgetInstance
{
	private static final String SMDRCONFIGGADGET_TAG        = "SMDRConfigGadget";
	private static final String CONFIGPARAMS_TAG            = "ConfigParams";
	private static final String CONFIGPARAM_TAG             = "ConfigParam";

	private static final String SMDRCONFIGGADGET1_TAG        = "SMDRConfigGadget1";
	private static final String CONFIGPARAMS1_TAG            = "ConfigParams1";
	private static final String CONFIGPARAM1_TAG             = "ConfigParam1";

	private static final String SMDRCONFIGGADGET2_TAG        = "SMDRConfigGadget2";
	private static final String CONFIGPARAMS2_TAG            = "ConfigParams2";
	private static final String CONFIGPARAM2_TAG             = "ConfigParam2";

	private static final String MISC_TAG                    = "MISCINPUTPARAMS";

	private static final String NAME_TAG                    = "Name";
	private static final String VALUE_TAG                   = "Value";

	private static final String NAMETCP_TAG                 = "NameTcp";
	private static final String VALUETCP_TAG                = "ValueTcp";
	private static final String NAMEIPX_TAG                 = "NameIpx";
	private static final String VALUEIPX_TAG                = "ValueIpx";
	private static final String NAMESLP_TAG                 = "NameSlp";
	private static final String VALUESLP_TAG                = "ValueSlp";
	private static final String NAMESAP_TAG                 = "NameSap";
	private static final String VALUESAP_TAG                = "ValueSap";
	private static final String NAMEHOST_TAG                = "NameHost";
	private static final String VALUEHOST_TAG               = "ValueHost";
	private static final String NAMEIPADD_TAG               = "NameIpAdd";
	private static final String VALUEIPADD_TAG              = "ValueIpAdd";
	private static final String NAMEPRIORITY_TAG            = "NamePriority";
	private static final String VALUEPRIORITY_TAG           = "ValuePriority";
	private static final String NAMEPROTOCOL_TAG            = "Protocol";
	private static final String NAMEDISCOVERY_TAG           = "Discovery";
	private static final String UPDATE_TAG                  = "Update";
	private static final String ERROR_TAG                   = "Error";

	private static final String TCP                         = "";
	private static final String IPX                         = "";
	private static final String SLP                         = "";
	private static final String SAP                         = "";
	private static final String HOST                        = "";
	private static final String DEFAULTIP                   = "";
	private static final String PRIORITY                    = "Priority";
	private static final String DISCOVERY                   = "";
	private static final String PROTOCOL                    = "";
	private static final String IP_ADD                      = "IP Address:";
	private static final String IP_LIST                     = "IpList";
	private static final String UPDATE_DESC                 = "";

	private static String CONFIG_FILE_PATH                  = "SYS:\\ETC\\SMS\\SMDR.CFG";

	private File            file;

	private BufferedReader configFileReader;
	private PrintWriter    configFileWriter;

	private static final String CONFIG_STATUS_TAG           = "ConfigStatus";

	private static final String OS_NAME_TAG                 = "OsName";
	private static final String OS_NAME_NETWARE_TAG         = "netware";

	/**
	 * Per-method flags, each "yes" or "no", that the parser fills from the file, the submit
	 * handler fills from checkboxes, and the writers and XML builder read; buildMainPageXML resets
	 * them to "yes" before each parse.
	 */
	private String slpEnabled   = "yes";
	private String sapEnabled   = "yes";
	private String hostsEnabled = "yes";

	/**
	 * Priority rank, "1" to "3", for each enabled discovery method, taken from the order its
	 * Enable line appears in the file; these are never reset between requests.
	 */
	private String slpPr = "";
	private String sapPr = "";
	private String hostsPr = "";

	private String tcpEnabled = "yes";
	private String ipxEnabled = "yes";

	private String currentIPAddress = Utils.getXMLTag("DEFAULTIP");
	/**
	 * NDS context values from the file; ndsEnabled is true only when both are non-empty, and then
	 * the writer emits these lines instead of the protocol and discovery lines.
	 */
	private String contextEnabled="";
	private String groupContextEnabled="";
	private boolean ndsEnabled = false;

	/**
	 * Each prefix is both the config-line key matched by the parser and the request parameter name
	 * of the matching checkbox in the submit handler.
	 */
	private String slpTagName="SLP: ";
	private String sapTagName="SAP: ";
	private String hostsTagName="HOSTS: ";
	private String tcpTagName="TCP/IP: ";
	private String ipxTagName="SPX/IPX: ";
	private String enableNDSSwitchTagName = "EnableNDS";
	private String enabledTagName = "Enable";
	private String disabledTagName = "Disable";
	private String context="SMDR Context: ";
	private String groupContext="SMDR Group Context: ";

	/**
	 * Set by the parser when an EnableNDS line is seen, so that the writer carries that line over
	 * on the next submit.
	 */
	private boolean enableNDSSwitchPresent=false;

	private SMSSession smsSession=null;

	/**
	 * Config file opened by buildMainPageXML and shared with the two reader methods, which read
	 * from its current position; it is closed and nulled once both passes are done.
	 */
	private VirtualFile virtualConfigFile=null;

	/**
	 * ipValue holds the last primary IP written so ALTIP entries equal to it can be skipped; it
	 * stays set across requests on this instance.
	 */
	String ipValue = "";
	String altIpValue = "";

	private String ipTagName="IP: ";
	private String altipTagName="ALTIP: ";

    /**
     * Handles the initial page load: connects, builds the main page and writes it out, replacing
     * it with the error page when the server's config file cannot be opened.
     */
    public void getData(HttpServletRequest request,
            BufferedWriter writer,  Document doc)throws GadgetInstanceException
    {
		// Saves the object-selector window mode state from the request before any work is done.
		ObjectSelector.saveOSState(request,"OS.MultiWindowMode");
		try {
			// Any failure to authenticate is reported only as a generic GadgetInstanceException.
			getConnection(getManagementServiceSet());
		}
		catch (Exception ie){
			throw new GadgetInstanceException("I/O Error");
		}
		String xml = buildMainPageXML(request);
		// buildMainPageXML returns this sentinel instead of XML when getFile fails; the stored
		// server choice is cleared so the next load does not retry the same server.
		if(xml.equals("not a valid server"))
		{
			releaseConnection();
			smsSession.clearServer();
			smsSession.clearSelectServer();
			xml=buildErrorPageXML();
		}

		try {
			writer.write(xml);
		}
		catch (IOException ie){
			throw new GadgetInstanceException("IOException throwing an GadgetInstanceException from getData");
		}
    }

	/**
	 * Derives the NDS tree context from the broker's namespace entry, gets the user's credentials
	 * from the broker, creates smsSession once per instance and logs in.
	 */
	public void getConnection(ManagementServiceSet mss)throws GadgetInstanceException
	{
		AuthenticationBroker _fwBroker = null;

		try {
			_fwBroker = mss.getAuthenticationBroker();
			String brokerContext=((ObjectEntry)_fwBroker.getAPIObject("NDSNamespace")).getName();
			String ndsContext=null;

			// Keeps the text between the first character and the last period; with no period
			// ndsContext stays null and authenticate receives null as the tree.
			int peri=brokerContext.lastIndexOf(".");

			if(peri!= -1)
				ndsContext=brokerContext.substring(1,peri);

			// The broker identity is read as user name in slot 0 and password in slot 1.
			String[] tokens = _fwBroker.getIdentity(); 
			String userName = tokens[0];
			String password = tokens[1];

			// smsSession is created only on the first call and reused afterwards, so server
			// choices stored on it survive between requests.
			if(smsSession==null) {
				smsSession = new SMSSession(mss);	
			}

			//******** Authentication *********
			authenticate(userName,password,ndsContext);
		}
		catch (Exception ie){
			throw new GadgetInstanceException("I/O Error");
		}
	}

	/**
	 * Builds the small confirmation document shown after a successful submit; it uses the "1" tag
	 * family so the stylesheet can tell it from the main page.
	 */
	public String buildStatusPageXML() throws GadgetInstanceException 
	{
		StringBuffer xml = new StringBuffer();
		XmlUtil.writeStartTag(SMDRCONFIGGADGET1_TAG, xml);

		XmlUtil.writeStartTag(CONFIGPARAMS1_TAG, xml);
		XmlUtil.writeStartTag(CONFIGPARAM1_TAG, xml);

		XmlUtil.writeTag(UPDATE_TAG, Utils.getXMLTag("UPDATE_DESC"), xml);

		XmlUtil.writeEndTag(CONFIGPARAM1_TAG, xml);
		XmlUtil.writeEndTag(CONFIGPARAMS1_TAG, xml);
		XmlUtil.writeEndTag(SMDRCONFIGGADGET1_TAG, xml);

		return xml.toString();

	}

	/**
	 * Builds the error document shown when the selected server has no readable config file, using
	 * the "2" tag family.
	 */
	public String buildErrorPageXML() throws GadgetInstanceException 
	{
		StringBuffer xml = new StringBuffer();
		XmlUtil.writeStartTag(SMDRCONFIGGADGET2_TAG, xml);

		XmlUtil.writeStartTag(CONFIGPARAMS2_TAG, xml);
		XmlUtil.writeStartTag(CONFIGPARAM2_TAG, xml);

		XmlUtil.writeTag(ERROR_TAG, Utils.getXMLTag("ERROR_DESC"), xml);

		XmlUtil.writeEndTag(CONFIGPARAM2_TAG, xml);
		XmlUtil.writeEndTag(CONFIGPARAMS2_TAG, xml);
		XmlUtil.writeEndTag(SMDRCONFIGGADGET2_TAG, xml);

		return xml.toString();
	}

	/**
	 * Produces the main page XML or the sentinel "not a valid server". With a server name set it
	 * resolves the server, reads the config file in two passes, fills the discovery priority slots
	 * and writes the protocol, IP, discovery and priority params; with no server name it writes
	 * only the server name and an empty ConfigParams element.
	 */
	public String buildMainPageXML(HttpServletRequest request) throws GadgetInstanceException 
	{
		SMSServer server = null;
		String serverName=null;

		String errorPage="false";

		// Flags default to "yes" because the parser only changes a flag when it meets a matching
		// line; without this reset values from an earlier request would leak into the page.
		slpEnabled   = "yes";
		sapEnabled   = "yes";
		hostsEnabled = "yes";

		tcpEnabled = "yes";
		ipxEnabled = "yes";
		currentIPAddress = Utils.getXMLTag("DEFAULTIP");

		StringBuffer strBuf = new StringBuffer();

		// discovery methods in priority order, one slot per method
		String priority[] = new String[3];
		priority[0]="";
		priority[1]="";
		priority[2]="";

        serverName=smsSession.getServer();
        // A missing server name switches to the skeleton page rather than an error.
        if(serverName==null || serverName=="" || serverName.length()==0)
        {
			errorPage="true";
        }
        
	    if(errorPage.equalsIgnoreCase("false"))
		{
			// The manager of any previous selection is cleared before reconnecting; the
			// SelectServer is fetched again afterwards because connectToServer replaces it on the
			// session.
			SelectServer selectServer = smsSession.getSelectServer();
			if(selectServer!=null)
				selectServer.clearManager();

			try {

				// A connection failure closes the session before the exception is rethrown.
				server = connectToServer(request);
			}
			catch (Exception e){
				releaseConnection();
				throw new GadgetInstanceException("I/O Error");
			}

			// When connectToServer yields no server, the server held by the session's SelectServer
			// is used instead.
			if(selectServer==null)
		          selectServer = smsSession.getSelectServer();

			if(selectServer!=null){
				selectServer.getManager();
				try {
					if (server==null)
						server = selectServer.getServer();
				}
				catch (Exception e){
					throw new GadgetInstanceException("I/O Error");
				}
			}

			try
			{  
				// Opening file 2 is the check that this is a usable server; any failure becomes
				// the sentinel, which the callers turn into the error page.
				virtualConfigFile = server.getFile(2);
			}
			catch (Exception le) {

				// The session opened by getConnection is not closed here; both callers release it
				// when they see the sentinel.
				return "not a valid server";	
			} 


			try
			{


				// Both readers scan from the current position to the end, so the position is
				// rewound to 0 before each pass.
				virtualConfigFile.setPosition(0);
				String currentDir="0";
				getCurrentConfigSettingNFile(currentDir);


				// The NDS network address is looked up before the second pass so it can replace a
				// missing IP entry.
				String serverIpAddr = getServerIPAddress(getManagementServiceSet().getAuthenticationBroker(), serverName);
				/*
				 **  process IP Address of the server
				 **  while verifying all ip adresses present in the cfg file
				 */

				virtualConfigFile.setPosition(0);
				// Slot 0 holds the IP: value and later slots the ALTIP: values; unused slots
				// remain "0".
				String fileIp[] = getIpAddressFromcfgFile(currentDir);


				// fall back to the server's NDS network address when the
				// cfg file names no IP address


				if (fileIp[0].equals("0") || fileIp[0].equals("default")) {   
					fileIp[0]=serverIpAddr;
				}

				// The file is closed before XML is built so that no handle stays open if XML
				// building fails.
				virtualConfigFile.close();
				virtualConfigFile=null;

				// Each enabled method is placed into the slot matching its rank; for example SAP
				// ranked "1" and SLP ranked "2" give slots SAP, SLP and an empty third slot.
				if(slpEnabled.equals("yes")){
					if(slpPr.equals("1"))
						priority[0] = Utils.getXMLTag("SLP");
					if(slpPr.equals("2"))
						priority[1] = Utils.getXMLTag("SLP");
					if(slpPr.equals("3"))
						priority[2] = Utils.getXMLTag("SLP");
				}
				if(sapEnabled.equals("yes")) {
					if(sapPr.equals("1"))
						priority[0] = Utils.getXMLTag("SAP");
					if(sapPr.equals("2"))
						priority[1] = Utils.getXMLTag("SAP");
					if(sapPr.equals("3"))
						priority[2] = Utils.getXMLTag("SAP");
				}
				if(hostsEnabled.equals("yes")) {
					if(hostsPr.equals("1"))
						priority[0] = Utils.getXMLTag("HOST");
					if(hostsPr.equals("2"))
						priority[1] = Utils.getXMLTag("HOST");
					if(hostsPr.equals("3"))
						priority[2] = Utils.getXMLTag("HOST");
				}
				// When none of the three priority fields was set from the file, the default order
				// SLP, SAP, HOST is shown.
				if(hostsPr=="" && sapPr=="" && slpPr==""){
					priority[0] = Utils.getXMLTag("SLP");
					priority[1] = Utils.getXMLTag("SAP");
					priority[2] = Utils.getXMLTag("HOST");
				}

				// Element order here is what the stylesheet consumes: server name, OS name,
				// protocol heading, IPX, TCP, IP list, discovery heading, the three discovery
				// flags, then the priority list.
				XmlUtil.writeStartTag(SMDRCONFIGGADGET_TAG, strBuf);

				XmlUtil.writeStartTag(MISC_TAG, strBuf);
				XmlUtil.writeTag(NAME_TAG, "SERVERNAME", strBuf);
				XmlUtil.writeTag(VALUE_TAG, serverName, strBuf);
				XmlUtil.writeEndTag(MISC_TAG, strBuf);

				XmlUtil.writeStartTag(CONFIGPARAMS_TAG, strBuf);

				XmlUtil.writeStartTag(CONFIGPARAM_TAG, strBuf);
				XmlUtil.writeTag(OS_NAME_TAG, OS_NAME_NETWARE_TAG, strBuf);
				XmlUtil.writeEndTag(CONFIGPARAM_TAG, strBuf);


				XmlUtil.writeStartTag(CONFIGPARAM_TAG, strBuf);
				XmlUtil.writeTag(NAMEPROTOCOL_TAG, Utils.getXMLTag("PROTOCOL"), strBuf);
				XmlUtil.writeEndTag(CONFIGPARAM_TAG, strBuf);


				XmlUtil.writeStartTag(CONFIGPARAM_TAG, strBuf);
				XmlUtil.writeTag(NAMEIPX_TAG, Utils.getXMLTag("IPX"), strBuf);
				XmlUtil.writeTag(VALUEIPX_TAG, ipxEnabled, strBuf);
				XmlUtil.writeEndTag(CONFIGPARAM_TAG, strBuf);



				XmlUtil.writeStartTag(CONFIGPARAM_TAG, strBuf);
				XmlUtil.writeTag(NAMETCP_TAG, Utils.getXMLTag("TCP"), strBuf);
				XmlUtil.writeTag(VALUETCP_TAG, tcpEnabled, strBuf);
				XmlUtil.writeEndTag(CONFIGPARAM_TAG, strBuf);



				XmlUtil.writeStartTag(CONFIGPARAM_TAG, strBuf);
				XmlUtil.writeTag(NAMEIPADD_TAG, Utils.getXMLTag("IP_ADD"), strBuf);

				// Unset slots still hold "0" and are skipped, so only addresses actually found (or
				// the NDS fallback in slot 0) appear.
				for(int i=0;i<fileIp.length;i++)
				{

					if(fileIp[i]!=null && !fileIp[i].equals("0"))
						XmlUtil.writeTag(VALUEIPADD_TAG, fileIp[i], strBuf);
				}
				XmlUtil.writeEndTag(CONFIGPARAM_TAG, strBuf);



				XmlUtil.writeStartTag(CONFIGPARAM_TAG, strBuf);
				XmlUtil.writeTag(NAMEDISCOVERY_TAG, Utils.getXMLTag("DISCOVERY"), strBuf);
				XmlUtil.writeEndTag(CONFIGPARAM_TAG, strBuf);


				XmlUtil.writeStartTag(CONFIGPARAM_TAG, strBuf);
				XmlUtil.writeTag(NAMESLP_TAG, Utils.getXMLTag("SLP"), strBuf);
				XmlUtil.writeTag(VALUESLP_TAG, slpEnabled, strBuf);
				XmlUtil.writeEndTag(CONFIGPARAM_TAG, strBuf);


				XmlUtil.writeStartTag(CONFIGPARAM_TAG, strBuf);
				XmlUtil.writeTag(NAMESAP_TAG,Utils.getXMLTag("SAP"), strBuf);
				XmlUtil.writeTag(VALUESAP_TAG, sapEnabled, strBuf);
				XmlUtil.writeEndTag(CONFIGPARAM_TAG, strBuf);


				XmlUtil.writeStartTag(CONFIGPARAM_TAG, strBuf);
				XmlUtil.writeTag(NAMEHOST_TAG, Utils.getXMLTag("HOST"), strBuf);
				XmlUtil.writeTag(VALUEHOST_TAG, hostsEnabled, strBuf);
				XmlUtil.writeEndTag(CONFIGPARAM_TAG, strBuf);


				XmlUtil.writeStartTag(CONFIGPARAM_TAG, strBuf);
				XmlUtil.writeTag(NAMEPRIORITY_TAG, Utils.getXMLTag("PRIORITY"), strBuf);
				// All three slots are written, including empty ones, so the page always receives
				// exactly three priority values.
				for(int i=0;i<priority.length;i++)
				{
					XmlUtil.writeTag(VALUEPRIORITY_TAG, priority[i], strBuf);
				}
				XmlUtil.writeEndTag(CONFIGPARAM_TAG, strBuf);
				


				XmlUtil.writeEndTag(CONFIGPARAMS_TAG, strBuf);
				XmlUtil.writeEndTag(SMDRCONFIGGADGET_TAG, strBuf);

				// The session is closed on success as well as in the catch below, so no request
				// path keeps it open.
				releaseConnection();

			}
			catch (Exception e) 
			{
				releaseConnection();

				throw new GadgetInstanceException("I/O Error");
			}




		}
	    else
	    {
	    	// No server chosen yet: only the server name and an empty parameter list are emitted.
	    	try{
	    		XmlUtil.writeStartTag(SMDRCONFIGGADGET_TAG, strBuf);

	    		XmlUtil.writeStartTag(MISC_TAG, strBuf);
				XmlUtil.writeTag(NAME_TAG, "SERVERNAME", strBuf);
				XmlUtil.writeTag(VALUE_TAG, serverName, strBuf);
				XmlUtil.writeEndTag(MISC_TAG, strBuf);

				XmlUtil.writeStartTag(CONFIGPARAMS_TAG, strBuf);
				XmlUtil.writeEndTag(CONFIGPARAMS_TAG, strBuf);
				XmlUtil.writeEndTag(SMDRCONFIGGADGET_TAG, strBuf);
				releaseConnection();
			}
			catch (Exception e){
		          throw new GadgetInstanceException("I/O Error");
			}
	    }
		return strBuf.toString();
	}


	/**
	 * Builds a fresh SelectServer and connects it using the request. The session's old selection
	 * is cleared first, and the new one is stored only when the connection succeeds, so after a
	 * failure the session holds no SelectServer.
	 */
	private SMSServer connectToServer(HttpServletRequest request) throws Exception {


		SelectServer selectServer = null;
		SMSServer server = null;

		selectServer = new SelectServer(smsSession);
		smsSession.clearSelectServer();
		try {

			server = selectServer.connectToServer(request);
		}

		catch (Exception e) {
			throw e;
		}

		smsSession.setSelectServer(selectServer);
		return server;
	}

	/**
	 * Handles a server chosen from the form: authenticates, records the requested server on the
	 * session, then builds the main page or the error page exactly as getData does.
	 */
	public void getSMDRMainFormSelectServerData(
			HttpServletRequest request,
			BufferedWriter writer,
			Document doc) throws GadgetInstanceException
			{
		String serverName=null;
		String xml;


		try{

			serverName=request.getParameter("smsServerName");
			getConnection(getManagementServiceSet());
			// The server must be recorded before buildMainPageXML, which reads it back through
			// smsSession.getServer().
			smdrMainPageAction(request);

		}
		catch (Exception ie){
			throw new GadgetInstanceException("I/O Error");
		}

		xml = buildMainPageXML(request);


		try {
			if(xml.equals("not a valid server"))
			{
				releaseConnection();
				smsSession.clearServer();
				smsSession.clearSelectServer();
				xml=buildErrorPageXML();
				writer.write(xml);
			}
			else
				writer.write(xml);
		}
		catch (IOException ie){
			throw new GadgetInstanceException("IOException throwing an GadgetInstanceException from getData");
		}



			}



	/**
	 * Handles the settings form: reads the checkboxes into the flag fields, reconnects to the
	 * server and rewrites its config file from scratch, then writes the confirmation page. NDS
	 * context and EnableNDS are not re-read here; they come from the fields left by the last main
	 * page build on this instance.
	 */
	public void getSMDRMainFormSubmitData(
			HttpServletRequest request,
			BufferedWriter writer,
			Document doc) throws GadgetInstanceException
			{
		String sourceServerName=null;
		int serverNameabsent=0;
		String[] potentialIpAddress1 = null;
		String[] potentialIpAddress = null;

		try {

			sourceServerName=request.getParameter("smsServerName");
			getConnection(getManagementServiceSet());
			if(sourceServerName==null || sourceServerName=="" || sourceServerName.length()==0)
				serverNameabsent=1;

			// Records the server from the request before connecting, as in the select handler.
			smdrMainPageAction(request);

			// A checkbox counts as on only when its parameter is exactly "true"; a missing
			// parameter means "no".
			String ipxEnabledLocal=request.getParameter(ipxTagName);
			if(ipxEnabledLocal!=null && ipxEnabledLocal.equals("true"))
				ipxEnabled="yes";
			else
				ipxEnabled="no";

			String tcpEnabledLocal=request.getParameter(tcpTagName);
			if(tcpEnabledLocal!=null && tcpEnabledLocal.equals("true"))
				tcpEnabled="yes";
			else
				tcpEnabled="no";

			String slpEnabledLocal=request.getParameter(slpTagName);
			if(slpEnabledLocal!=null && slpEnabledLocal.equals("true"))
				slpEnabled="yes";
			else
				slpEnabled="no";

			String sapEnabledLocal=request.getParameter(sapTagName);
			if(sapEnabledLocal!=null && sapEnabledLocal.equals("true"))
				sapEnabled="yes";
			else
				sapEnabled="no";

			String hostsEnabledLocal=request.getParameter(hostsTagName);
			if(hostsEnabledLocal!=null && hostsEnabledLocal.equals("true"))
				hostsEnabled="yes";
			else
				hostsEnabled="no";

			// Server resolution mirrors buildMainPageXML: clear the old manager, connect, then
			// fall back to the session's SelectServer.
			SelectServer selectServer = smsSession.getSelectServer();
			if(selectServer!=null)
				selectServer.clearManager();

			SMSServer server = null;

			try {

				server = connectToServer(request);
			}
			catch (Exception e){

				throw new GadgetInstanceException("I/O Error");
			}

			if(selectServer==null)
		          selectServer = smsSession.getSelectServer();

			if(selectServer!=null){
				selectServer.getManager();
				try {
					if (server==null)
						server = selectServer.getServer();
				}
				catch (Exception e){
					throw new GadgetInstanceException("I/O Error");
				}
			}
			try
			{
				VirtualFile configFile = null;

				// open the config file and truncate it before rewriting
				configFile = server.getFile(2);
				configFile.setPosition(0);
				// Truncating to zero length after rewinding means every line below fully replaces
				// the old contents.
				configFile.setLength(0);

				String currentDir="0";

				// Write order matters: header comments, protocol and disable lines, IP:, ALTIP:,
				// and finally the Enable lines whose order becomes the discovery priority when the
				// file is read again.
				setNewConfigCommentSettingNFile(configFile);
				// The second and third arguments are not read by the writer; the text comes
				// entirely from the flag and NDS fields.
				setNewConfigSettingNFile(configFile,currentDir,currentDir);
				// The primary IP is written before the list so that ipValue is set when ALTIP
				// duplicates are filtered.
				String ipAddress= request.getParameter(IP_ADD);
				if(ipAddress!=null && !ipAddress.equals("")){
					setNewConfigIpAddressSettingNFile(configFile, IP_ADD, ipAddress);
				}
				// Each non-empty list value becomes an ALTIP line unless it matches the primary IP
				// just written.
				String[] potentialIpAddr = request.getParameterValues(IP_LIST);
				for(int i=0;potentialIpAddr!=null && i<=potentialIpAddr.length-1;i++)
				{
					if(potentialIpAddr[i]!=null && !potentialIpAddr[i].equals(""))
					{
						setNewConfigIpAddressSettingNFile(configFile, IP_LIST, potentialIpAddr[i]);
					}
				}



				// Priority values are written in request order; for example "SAP", "SLP",
				// "HOSTS/DNS" produce SAP, SLP and HOSTS Enable lines, which the parser later
				// ranks 1, 2 and 3.
				String[] prior = request.getParameterValues(PRIORITY);
				for(int i=0;prior!=null && i<=prior.length-1;i++){
					if(prior[i]!=null && !prior[i].equals(""))
					{
						setNewConfigPrioritySettingNFile(configFile, prior[i]);
					}
				}

				configFile.close();
				configFile=null;
				// Closing the file before releasing the session keeps the write complete before
				// the session is closed.
				releaseConnection();

			}
			catch (Exception e) {
				throw new GadgetInstanceException("IOException throwing an GadgetInstanceException from getTSAMainFormSubmitData");
			}

			// The status page is built only after the file has been written and closed.
			String xml = buildStatusPageXML();

			try {
				writer.write(xml);
			}
			catch (Exception e) {
				throw new GadgetInstanceException("IOException throwing an GadgetInstanceException from getTSAMainFormSubmitData");
			}





		}
		catch (Exception ie){

			// Every failure above, including the GadgetInstanceExceptions thrown inside, ends
			// here, so the session is always closed on error.
			releaseConnection();
			throw new GadgetInstanceException("I/O Error");
		}





			}

	/**
	 * Closes the service session stored on smsSession by authenticate; when none is stored nothing
	 * happens, and a close failure becomes a GadgetInstanceException.
	 */
	public void releaseConnection() throws GadgetInstanceException {
		try {
			Session session = smsSession.getServiceSession();
			if(session!=null){
				session.close();
				session = null;
			}
		}
		catch (Exception e) {
			throw new GadgetInstanceException("I/O Error");
		}
	}

	public void processRequest(HttpServletRequest request)throws GadgetInstanceException
	{
		try {
			String serverName=request.getParameter("smsServerName");
		}
		catch (Exception ie){
			throw new GadgetInstanceException("I/O Error");
		}
	}

	/**
	 * Reads the open config file from its current position and collects the IP: value into slot 0
	 * and ALTIP: values into slots 1 to 9 in file order, returning ten entries with "0" marking
	 * unused slots. A later IP: line overwrites an earlier one; a tenth ALTIP line would index
	 * past the array and is reported as GadgetInstanceException.
	 */
	public String[] getIpAddressFromcfgFile(String dir) throws GadgetInstanceException
	{

		String str="";
		String str1="";
		long cur;
		String currentDirectory=new String("0");
		int i=1;

		String potentialIpAddrFromFile[] = new String[10];


		// Prefilling with "0" lets callers tell empty slots from found addresses.
		for(int j=0;j<10;j++)
		{
			potentialIpAddrFromFile[j]="0";

		}

		try
		{


			long len = virtualConfigFile.length();
			// Reading stops either at the file length or when readLine returns null, whichever
			// comes first.
			while((len!=virtualConfigFile.getPosition()) && 
					((str = virtualConfigFile.readLine()) != null))
			{ 

				if(str.length()==0)
					continue;

				str1=str;
				if(str1.startsWith("#"))
					continue;
				// Check the IP Address in the cfg file
				if(str1.startsWith(ipTagName))
				{
					// The prefix is cut off and whitespace trimmed, so "IP: " followed by spaces
					// and an address stores just the address.
					str1=str1.substring(ipTagName.length());
					str1 = str1.trim();
					potentialIpAddrFromFile[0] = str1;   

				}

				// Checked separately from IP:, not as an else, so each line is tested against both
				// prefixes.
				if(str.startsWith(altipTagName))
				{
					str1=str.substring(altipTagName.length());
					str1 = str1.trim();
					potentialIpAddrFromFile[i] = str1;
					i++;
				}



			}                    


			return potentialIpAddrFromFile;
		} catch(Exception e) 
		{
			throw new GadgetInstanceException("I/O Error");
		}
	}

	/**
	 * Parses the open config file from its current position into the discovery, protocol, IP and
	 * NDS fields. Blank and # lines are skipped; each other line is matched against the prefixes
	 * in order and only the first match applies. Returns the last line handled, or null when
	 * readLine ended the loop; the caller ignores the value.
	 */
	public String getCurrentConfigSettingNFile(String dir) throws GadgetInstanceException
	{
		String str="";
		String str1="";
		long cur;
		String currentDirectory=new String("0");
		boolean slpSet=false;
		boolean sapSet=false;
		boolean hostsSet=false;
		boolean tcpSet=false;
		boolean ipxSet=false;

		try
		{

			// NDS switch flags are reset here so a file without those lines leaves them false.
			enableNDSSwitchPresent=false;
			ndsEnabled = false;
			long len = virtualConfigFile.length();
			while((len!=virtualConfigFile.getPosition()) && 
					((str = virtualConfigFile.readLine()) != null))
			{
				if(str.length()==0)
					continue;

				str1=str;
				if(str1.startsWith("#"))
					continue;

				// An Enable line both turns the method on and fixes its rank from how many of the
				// other two were already enabled; a Disable line only turns it off and gives no
				// rank.
				if(str1.startsWith(slpTagName))
				{
					
					str1=str1.substring(slpTagName.length());
					str1 = str1.trim();
					if(str1.equalsIgnoreCase(enabledTagName))
					{
						slpEnabled="yes";
						slpSet=true;
						// For example, with lines SAP, SLP, HOSTS all Enable: SAP sees none set
						// and gets "1", SLP sees only SAP and gets "2", HOSTS sees both and gets
						// "3".
						if(!sapSet && !hostsSet)
							slpPr="1";
						if((sapSet && !hostsSet)|| (!sapSet && hostsSet))
							slpPr="2";
						if(sapSet && hostsSet)
							slpPr="3";
					}
					else
					{
						if(str1.equalsIgnoreCase(disabledTagName))
							slpEnabled="no";
					}
				}
				else if(str1.startsWith(sapTagName))
				{
					str1=str1.substring(sapTagName.length());
					str1 = str1.trim();
					if(str1.equalsIgnoreCase(enabledTagName))
					{
						sapEnabled="yes";
						sapSet=true;
						if(!slpSet && !hostsSet)
							sapPr="1";
						if((slpSet && !hostsSet)|| (!slpSet && hostsSet))
							sapPr="2";
						if(slpSet && hostsSet)
							sapPr="3";
					}
					else
					{
						if(str1.equalsIgnoreCase(disabledTagName))
							sapEnabled="no";
					}
				}
				else if(str1.startsWith(hostsTagName))
				{
					str1=str1.substring(hostsTagName.length());
					str1 = str1.trim();
					if(str1.equalsIgnoreCase(enabledTagName))
					{
						hostsEnabled="yes";
						hostsSet=true;
						if(!slpSet && !sapSet)
							hostsPr="1";
						if((slpSet && !sapSet)|| (!slpSet && sapSet))
							hostsPr="2";
						if(slpSet && sapSet)
							hostsPr="3";
					}
					else
					{
						if(str1.equalsIgnoreCase(disabledTagName))
							hostsEnabled="no";
					}
				}
				else if(str1.startsWith("PROTOCOL: "))
				{
					str1=str1.substring("PROTOCOL: ".length());
					str1 = str1.trim();
					str = str1;
					// Three spellings are accepted for each protocol, compared ignoring case.
					if(str1.equalsIgnoreCase("SPXIPX") ||
							str1.equalsIgnoreCase("SPX/IPX")  ||
							str1.equalsIgnoreCase("SPX"))
					{
						ipxEnabled="yes";
						ipxSet=true;
						// The first PROTOCOL line switches off the other protocol unless it was
						// already seen; with SPXIPX then TCPIP both end up "yes", and with no
						// PROTOCOL line both keep their reset value.
						if(!tcpSet)
							tcpEnabled="no";
					}
					else if(str1.equalsIgnoreCase("TCPIP") ||
							str1.equalsIgnoreCase("TCP/IP") ||
							str1.equalsIgnoreCase("TCP"))
					{
						tcpEnabled="yes";
						tcpSet=true;
						if(!ipxSet)
							ipxEnabled="no";
					}
				}
				else if(str1.startsWith("IP: "))
				{

					str1=str1.substring("IP: ".length());
					str1 = str1.trim();
					currentIPAddress=str1;
				}
				else if(str1.startsWith(context))
				{
					contextEnabled=str1.substring(context.length());
					contextEnabled=contextEnabled.trim();
				}
				else if(str1.startsWith(groupContext))
				{
					groupContextEnabled=str1.substring(groupContext.length());
					groupContextEnabled=groupContextEnabled.trim();
				}
				else if(str1.startsWith(enableNDSSwitchTagName))
				{
					enableNDSSwitchPresent = true;
				}
			}                
			// NDS mode needs both context lines; if either is missing both are cleared so the
			// writer falls back to protocol and discovery lines.
			if(contextEnabled.length()==0 || groupContextEnabled.length()==0)
			{
				contextEnabled="";
				groupContextEnabled="";
			}
			else
				ndsEnabled = true;
			return str;
		} catch(Exception e) 
		{

			throw new GadgetInstanceException("I/O Error");
		}


	}

	/**
	 * Writes the settings part of the new file from the flag and NDS fields. EnableNDS is carried
	 * over when it was present; in NDS mode only the two context lines are written, otherwise
	 * protocol lines and Disable lines for switched-off methods are written, while Enable lines
	 * come later from the priority writer.
	 */
	public void setNewConfigSettingNFile(VirtualFile configFile,String str,String dir) throws GadgetInstanceException
	{

		try
		{

			boolean ipxOnly=false;
			if(enableNDSSwitchPresent) {
				configFile.writeLine(enableNDSSwitchTagName);
			}
			// The inner length check repeats the parser's rule, so NDS mode with an empty context
			// writes nothing here.
			if(ndsEnabled)
			{
				if(contextEnabled.length()==0 || groupContextEnabled.length()==0)
				{

				}
				else
				{
					configFile.writeLine(context.concat(contextEnabled));
					configFile.writeLine(groupContext.concat(groupContextEnabled));
				}
			}
			else
			{
				// The leading blank line separates these settings from the header; the parser
				// skips blank lines.
				configFile.writeLine("");
				if(ipxEnabled.equals("no"))
				{
					configFile.writeLine("#Only TCP/IP protocol is enabled ");
					ipxOnly=true;
				}
				if(tcpEnabled.equals("no"))
					configFile.writeLine("#Only SPX/IPX protocol is enabled ");
				if(ipxEnabled.equals("yes"))
					configFile.writeLine("PROTOCOL: ".concat("SPXIPX"));
				if(tcpEnabled.equals("yes"))
					configFile.writeLine("PROTOCOL: ".concat("TCPIP"));
				if(slpEnabled.equals("no"))
				{
					configFile.writeLine("#SLP is disabled, SMDR will not look for hosts registered with SLP");
					configFile.writeLine(slpTagName.concat(disabledTagName));
				}

				// The SAP Disable line is written only when SAP is off and IPX is also off; with
				// IPX on, a switched-off SAP writes no line at all.
				if(sapEnabled.equals("no") && ipxOnly)
				{
					configFile.writeLine("#SAP is disabled, server will not advertise & listen SAP Packets");
					configFile.writeLine(sapTagName.concat(disabledTagName));
				}
				if(hostsEnabled.equals("no"))
				{
					configFile.writeLine("#HOSTS is disabled, SMDR will not look for hosts file/DNS server to resolve the target names");
					configFile.writeLine(hostsTagName.concat(disabledTagName));
				}
			}	


		}
		catch (Exception e) 
		{

			throw new GadgetInstanceException("I/O Error");
		}

	}

	/**
	 * Writes the fixed header; every line begins with # or is blank, so both readers skip all of
	 * it.
	 */
	public void setNewConfigCommentSettingNFile(VirtualFile configFile) throws GadgetInstanceException
	{

		try
		{
			configFile.writeLine("#This is SMDR default configuration file.");
			configFile.writeLine("#Lines with a # in first column are treated as  Comments.");
			configFile.writeLine("#Following is a list of all the configuration parameters.");
			configFile.writeLine("#Default & Possible values of parameters are also listed.");
			configFile.writeLine("#Parameter name is case sensitive,  but their values not.");
			configFile.writeLine("#':' should immediately follow the name of the parameter.");
			configFile.writeLine("#Even whitechars can't occur between  parameter name & :");
			configFile.writeLine("#SLP: [Enable|Disable] default is enabled");
			configFile.writeLine("#SAP: [Enable|Disable] default is enabled");
			configFile.writeLine("#HOSTS: [Enable|Disable] default is enabled");
			configFile.writeLine("#PROTOCOL: [TCPIP|SPXIPX]");
			configFile.writeLine("#Both Protocol Stacks are enabled by default");
			configFile.writeLine("#IP: <IP address> default is first bound primary IP");
			configFile.writeLine("#ALTIP: <IP address> additional IP addresses bound to the system");
			configFile.writeLine("");
		}
		catch (Exception e) 
		{
			throw new GadgetInstanceException("I/O Error");
		}
	}

	/**
	 * Writes one Enable line for a discovery method picked in the priority list; "HOSTS/DNS" maps
	 * to the HOSTS: key and any other value is used as its own key, so "SLP" becomes "SLP:
	 * Enable".
	 */
	public void setNewConfigPrioritySettingNFile(VirtualFile configFile,String priorityLoc) throws GadgetInstanceException
	{
		try
		{
			// Values containing CR or LF are dropped so that one request value can never add more
			// than one line to the file.
			if(!isSingleLine(priorityLoc))
				return;
			if(priorityLoc.trim().equalsIgnoreCase("HOSTS/DNS"))
				configFile.writeLine(hostsTagName.concat(enabledTagName));
			else
				configFile.writeLine(priorityLoc.trim().concat(": ").concat(enabledTagName));
		}
		catch (Exception e) 
		{

			throw new GadgetInstanceException("I/O Error");
		}

	}

	/**
	 * Writes an IP: line for the IP_ADD tag or an ALTIP: line for the IP_LIST tag, dropping values
	 * that span lines. The IP: value is trimmed and remembered in ipValue; an ALTIP value is
	 * skipped when, after trimming, it equals that value, and otherwise written as received.
	 */
	public void setNewConfigIpAddressSettingNFile(VirtualFile configFile,String idTag,String ipAddress) throws GadgetInstanceException
	{
		try
		{
			if(!isSingleLine(ipAddress))
				return;

			String loc=ipAddress;

			// Tags are compared with equals, so any tag other than these two constants writes
			// nothing.
			if(idTag.equals(IP_ADD))
			{
				loc=ipAddress;
				loc = loc.trim();
				ipValue = loc;
				configFile.writeLine("IP: ".concat(ipValue));
			}

			if(idTag.equals(IP_LIST))
			{
				loc=ipAddress;
				loc = loc.trim();
				altIpValue = loc;
				if(!altIpValue.equals(ipValue))
				{
					configFile.writeLine("ALTIP: ".concat(ipAddress));
				}
			}	

		}
		catch (Exception e) 
		{

			throw new GadgetInstanceException("I/O Error");
		}

	}

	/**
	 * True when the value has no line break of either kind; callers pass only non-null values.
	 */
	private static boolean isSingleLine(String value)
	{
		return value.indexOf('\n') < 0 && value.indexOf('\r') < 0;
	}

	/**
	 * Registers the gadget's own stylesheet set, keyed by this class name, plus the shared "dev"
	 * set; no resource sets are added.
	 */
	public void getStylesheetAndResourceSets(HttpServletRequest request, StylesheetSetMap stylesheetSets, ResourceSetMap resourceSets) 
	{

		StylesheetSet gadgetStylesheetSet = new StylesheetSet(this.getClass().getName());

		gadgetStylesheetSet.add("smdrmain.xsl");
		gadgetStylesheetSet.add("sms_lang.xsl");
		stylesheetSets.put(gadgetStylesheetSet);

		StylesheetSet mainStylesheetSet = new StylesheetSet("dev");

		mainStylesheetSet.add("include.xsl");
		mainStylesheetSet.add("main_lang.xsl");
		stylesheetSets.put(mainStylesheetSet);
	}

	/**
	 * Opens a private session manager, gets a session for the given tree, creates an identity for
	 * the user and logs it in, switching to a password identity when the identity supports one and
	 * a password is present.
	 */
	private void authenticate(String username, String password, String tree) throws Exception 
	{
		SessionManager sessionManager = null;
		Session session = null;

		try {
			sessionManager = SessionManagerFactory.getPrivate(new SessionEnv());
			if (sessionManager != null) 
			{ 
				session = sessionManager.getSession(tree);
				Identity id = ((Authenticatable)session).createIdentity(username);

				// Without this switch the login would proceed with the plain identity and no
				// password attached.
				if (password != null && id instanceof PasswordIdentityFactory) 
				{
					id = (Identity)((PasswordIdentityFactory)id).
					getPasswordIdentityInstance();

					((PasswordIdentity)id).setPassword(
							new Password(password));                             
				}

				Authenticator.login(id);
			}
		} 
		catch (Throwable e) 
		{
		}

		// Any Throwable above is caught and ignored, so these two assignments always run, and
		// session may be null or not logged in; releaseConnection tolerates a null session.
		smsSession.setServiceSession(session);
		smsSession.setSessionManager(sessionManager);
	}

	/**
	 * Hands the request to smsSession.setServer; both form handlers call this before
	 * buildMainPageXML, which reads the server through smsSession.getServer().
	 */
	public void smdrMainPageAction(HttpServletRequest request)
	{
		setSmdrMainPage(request);
	}

	public void setSmdrMainPage(HttpServletRequest request)
	{
		smsSession.setServer(request);
	}

	/**
	 * Looks up the server object's NDS "Network Address" values and returns the host part of the
	 * first one whose text starts with "TCP:", or null when none does or the lookup fails.
	 */
	public String getServerIPAddress(AuthenticationBroker _fwBroker, String serverFDN) throws Exception
	{
		String tcpAddr = null;
		try 
		{

			ObjectEntry root_oe = (ObjectEntry)_fwBroker.getAPIObject("NDSNamespace");
			NDSNamespace ns = (NDSNamespace)root_oe.getNamespace();

			// The server is looked up by its full name relative to the broker's namespace root
			// entry.
			ObjectAttribute oatr = ns.getAttribute(((AdminNamespace)ns).getObjectEntry(root_oe,serverFDN), "Network Address");

			if (oatr != null) 
			{
				for (Enumeration e = oatr.getValueComponents() ; e.hasMoreElements() ;) 
				{
					ValueList vl = ((ValueList)e.nextElement());
					NetAddressFacade fac = (NetAddressFacade)vl.createFacade();
					tcpAddr = fac.getAddressString();
					if ((tcpAddr != null) && (tcpAddr.indexOf("TCP:") >= 0) && tcpAddr.startsWith("TCP:")) 
					{
						// When the only colon is the one after "TCP", the rest of the string is
						// taken; otherwise the text after "TCP:" up to the last colon is taken, so
						// "TCP:h:p" yields "h".
						int index = tcpAddr.lastIndexOf(":");
						if(index == tcpAddr.indexOf(":")){
							index = tcpAddr.length();
						}
						tcpAddr = tcpAddr.substring("TCP:".length(), index);
						tcpAddr = tcpAddr.trim();
						break;
					}
					// Clearing here keeps a non-TCP address from being returned when the loop ends
					// without a match.
					tcpAddr=null;
				}
			}
		}
		catch (Exception e) 
		{

			System.out.println("*** SMS - getServerIPAddressr - caught Exception:" + e);
			e.printStackTrace();
		}

		// Failures are only printed; the caller receives null and keeps the IP slot it already
		// had.
		if (tcpAddr == null) 
		{
			System.out.println("*** SMS - getServerIPAddressr - ipAddress is null");
		}

		return tcpAddr;
	}
}

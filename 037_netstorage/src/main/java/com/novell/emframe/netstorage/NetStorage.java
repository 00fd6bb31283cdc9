/*
 * Runs a console task that shows pages and settings from a storage server and manages
 * storage-location objects in the NDS directory. execute picks a branch from the NPState config
 * setting. The server branches call getXML, which opens an HttpURLConnection through authenticate
 * and copies the response lines into an in-memory buffer. That buffer is then published as the
 * ns_xml_data request attribute, together with an XSL stylesheet path. The storage-location
 * branches skip that buffer and work on the directory through the authentication broker's
 * namespace, where they create, modify, delete and bind objects and grant [Root] rights. State
 * shared between calls is held in fields: the host, protocol, credentials, session, resource
 * bundle and last connection. The session also holds the server cookie and connection, and
 * preLogoutEvent clears them.
 */
package com.novell.emframe.netstorage;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.UniqueSPIException;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSchemaDefinition;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.admin.ns.nds.ObjectACLFacade;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.emframe.dev.AuthBrokerEvent;
import com.novell.emframe.dev.AuthBrokerException;
import com.novell.emframe.dev.AuthBrokerListener;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.config.SystemConfig;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.ObjectSelector;
import com.novell.nps.gadgetManager.GadgetInstanceException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.w3c.dom.Document;


/**
 * One instance keeps state across requests: the session, broker, credentials, server address and
 * last connection. It registers itself with the broker so that a console logout can also end the
 * session on the storage server.
 */
public class NetStorage extends Task implements AuthBrokerListener
{

	/**
	 * The object which does the work for a given task.
	 * 
	 */
    
    private static final long serialVersionUID = 1L;
	/**
	 * Session attribute key for the server cookie, kept as name=value with its attributes
	 * stripped, so every later request in the same HTTP session sends it back.
	 */
	private static final String NSADMIN_COOKIE = "xtier-nsadmin-cookie";
	/**
	 * Session attribute key for the connection that last received a Set-Cookie header; in the
	 * shown code it is only removed at logout.
	 */
	private static final String NSADMIN_CONNECTION = "xtier-connection";

	/**
	 * Fetched from the task context on the first execute and then kept; authenticate also uses it
	 * to fetch credentials when m_username is still null.
	 */
	private AuthenticationBroker m_broker = null;
	/**
	 * Taken from index 0 of the broker identity array; it is only sent to the server in the Basic
	 * authorization retry after a 401.
	 */
	private String 				m_username = null;
	/**
	 * Taken from index 1 of the broker identity array and paired with m_username in the Basic
	 * authorization header.
	 */
	private String 				m_password = null;
	/**
	 * Read from the NetStorageServer setting; when it is missing, execute builds it from the
	 * request's local name and port.
	 */
	private String 				m_host     = (new SystemConfig()).getSetting("NetStorageServer");
	/**
	 * Replaced by the request scheme only when the host setting is missing, so the two settings
	 * are meant to be given together.
	 */
	private String 				m_protocol = (new SystemConfig()).getSetting("NetStorageServerProtocol");
	/**
	 * Holds the last connection from authenticate; preLogoutEvent treats a non-null value as a
	 * sign that a server session exists and should be logged out.
	 */
	private HttpURLConnection   m_uc       = null;
	/**
	 * Reloaded on every execute for the request locale; getXML error text and all status messages
	 * read from it, so they rely on execute having run first.
	 */
	private ResourceBundle 		m_resources= null;
	/**
	 * Captured on the first execute and kept, so that preLogoutEvent, which receives no context,
	 * can still reach the session attributes.
	 */
	private HttpSession         m_session  = null;

	private static final int RIGHTS_BROWSE = 1;
	private static final int ATT_RIGHTS_COMPARE = 1;
	private static final int ATT_RIGHTS_READ = 2;

	/**
	 * loginEvent
	 * Required by the AuthBrokerListener interface.
	 * @param event - the event
	 * 
	 */
	public void loginEvent(AuthBrokerEvent event)
	{
		// TODO implement login event
	}

	/**
	 * preLogoutEvent
	 * Required by the AuthBrokerListener interface.
	 * @param event - the event
	 * 
	 */
	public void preLogoutEvent(AuthBrokerEvent event)
	{
		try
		{
			// A logout request is sent only if the server was reached; passing a null writer means
			// getXML reads and discards the response while still sending the stored cookie.
			if (m_uc != null)
			{
				getXML("oneNet/xtier-logout", null, "GET", true, m_session);
			}
			if (m_session != null)
			{
				// Dropping the cookie and connection makes the next request start a fresh server
				// session instead of reusing the logged-out one.
				m_session.removeAttribute(NSADMIN_COOKIE);
				m_session.removeAttribute(NSADMIN_CONNECTION);
				// m_uc is reset only when a session is known, which matches the case where the
				// cookie was just removed.
				m_uc = null;
			}
		}
		catch (Exception e)
		{
			// Errors are only printed, so a failing server call never stops the console logout.
			e.printStackTrace();
		}
	}

	/**
	 * Task initialization; nothing to do.
	 * 
	 */
    public void init(String[] initArgs)
    {
    }

    /**
     * Collects the XML data for the configured page state into a buffered writer and
     * stores it, together with the stylesheet location, as request attributes.
	 * 
	 * @param context - the task context
	 * @param resultStrings - result strings
	 */
	public boolean execute(TaskContext context, java.util.Properties resultStrings)
	{
		HttpServletRequest req = context.getRequest();

		// Only the first session seen is stored; later requests reuse it even if the context
		// offers a different one.
		if (m_session == null)
		{
			m_session = context.getSession();
		}

		if (m_host == null)
		{
			String localHost = req.getLocalName();
			// An IPv6 literal needs brackets in a URL authority; for example, local name ::1 with
			// port 8443 gives [::1]:8443.
			if (localHost.indexOf(':') >= 0)
			{
				localHost = "[" + localHost + "]";
			}
			m_host = localHost + ":" + req.getLocalPort();
			m_protocol = req.getScheme();
		}

		// Broker and credentials are looked up once per instance; later calls keep the cached
		// values.
		if (m_broker == null)
		{
			m_broker = context.getAuthenticationBroker();

			if (m_broker != null)
			{
				String[] credentials = m_broker.getIdentity();
				m_username = credentials[0];
				m_password = credentials[1];
			}
		}

		// Loaded on each call so messages follow the locale of the current request rather than the
		// first one.
		m_resources = ResourceBundle.getBundle("com.novell.emframe.resources.NetStorageResources", context.getLocale());

		try
		{
			// Registration happens on every execute so this task gets preLogoutEvent and can end
			// the server session.
			m_broker.addAuthBrokerListener(this);
		}
		catch (AuthBrokerException e)
		{
			e.printStackTrace();
		}

		// The XML is collected in memory; the buffered writer must be flushed before the
		// StringWriter holds all of it.
		StringWriter xmlDocWriter = new StringWriter();
		BufferedWriter xmlDocBufferedWriter = new BufferedWriter(xmlDocWriter);
		// declaring domTree variable, but not setting to an actual DOM object
		// right now.
		Document domTree = null;

		// NPState is a per-task config value that picks which branch runs; a value that matches no
		// branch leaves the XML empty, but the attributes are still set below.
		String nextState = getConfigSetting("NPState");
		try
		{
			// The AuthDomains branch chooses its own UI page inside the called method, based on
			// the action parameter.
			if (nextState.equals("AuthDomainsMainPage"))
			{
				getAuthDomainsMainPageData(req, xmlDocBufferedWriter, domTree, context);
			}
			else if (nextState.equals("ResourcesMainPage"))
			{
				getResourcesMainPageData(req, xmlDocBufferedWriter, domTree, context);
				setUIPage("NetStorage/ResourceUsage.jsp");
			}
			else if (nextState.equals("SessionsMainPage"))
			{
				getSessionsMainPageData(req, xmlDocBufferedWriter, domTree, context);
				setUIPage("NetStorage/Sessions.jsp");
			}
			else if (nextState.equals("iFolderPage"))
			{
				// With no action, the provider section is read from the server; with action
				// Information, the submitted form is posted back via doUpdateData; any other
				// action writes nothing.
				String action = req.getParameter("action");
				if (action == null)
				{
					req.setAttribute("help_doc", "ifolder_storage");
					req.setAttribute("info_title", eMFrameUtils.getLocalizedString("com.novell.emframe.resources.NetStorageResources", "Information.Title.iFolderStorageProvider", context));

					getiFolderPageData(req, xmlDocBufferedWriter, domTree, context);
					setUIPage("NetStorage/Information.jsp");
				}
				else if (action.equalsIgnoreCase("Information"))
				{
					req.setAttribute("help_doc", "ifolder_storage");
					req.setAttribute("info_title", eMFrameUtils.getLocalizedString("com.novell.emframe.resources.NetStorageResources", "Information.Title.iFolderStorageProvider", context));

					doUpdateData(req, xmlDocBufferedWriter, domTree, context);
					setUIPage("NetStorage/Information.jsp");
				}       
			}
			else if (nextState.equals("WebDavMainPage"))
			{
				String action = req.getParameter("action");
				if (action == null)
				{
					req.setAttribute("help_doc", "webdav_provider");
					req.setAttribute("info_title", eMFrameUtils.getLocalizedString("com.novell.emframe.resources.NetStorageResources", "Information.Title.WebDavProvider", context));

					getWebDavMainPageData(req, xmlDocBufferedWriter, domTree, context);
					setUIPage("NetStorage/Information.jsp");
				}
				else if(action.equalsIgnoreCase("Information"))
				{
					req.setAttribute("help_doc", "webdav_provider");
					req.setAttribute("info_title", eMFrameUtils.getLocalizedString("com.novell.emframe.resources.NetStorageResources", "Information.Title.WebDavProvider", context));

					doUpdateData(req, xmlDocBufferedWriter, domTree, context);
					setUIPage("NetStorage/Information.jsp");
				}
			}
			else if (nextState.equals("NetWareMainPage"))
			{
				String action = req.getParameter("action");
				if (action == null)
				{
					req.setAttribute("help_doc", "netware_storage");
					req.setAttribute("info_title", eMFrameUtils.getLocalizedString("com.novell.emframe.resources.NetStorageResources", "Information.Title.NetWareStorageProvider", context));
					getNetWareMainPageData(req, xmlDocBufferedWriter, domTree, context);
					setUIPage("NetStorage/Information.jsp");
				}
				else if(action.equalsIgnoreCase("Information"))
				{
					req.setAttribute("help_doc", "netware_storage");
					req.setAttribute("info_title", eMFrameUtils.getLocalizedString("com.novell.emframe.resources.NetStorageResources", "Information.Title.NetWareStorageProvider", context));
					doUpdateData(req, xmlDocBufferedWriter, domTree, context);
					setUIPage("NetStorage/Information.jsp");
				}
			}
			else if (nextState.equals("StatsMainPage"))
			{
				getStatsMainPageData(req, xmlDocBufferedWriter, domTree, context);
				setUIPage("NetStorage/Statistics.jsp");
			}
			else if (nextState.equals("GeneralPage"))
			{
				String action = req.getParameter("action");
				if (action == null)
				{
					req.setAttribute("help_doc", "general");
					req.setAttribute("info_title", eMFrameUtils.getLocalizedString("com.novell.emframe.resources.NetStorageResources", "Information.Title.General", context));

					getGeneralPageData(req, xmlDocBufferedWriter, domTree, context);
					setUIPage("NetStorage/Information.jsp");
				}
				else if (action.equalsIgnoreCase("Information"))
				{
					req.setAttribute("help_doc", "general");
					req.setAttribute("info_title", eMFrameUtils.getLocalizedString("com.novell.emframe.resources.NetStorageResources", "Information.Title.General", context));

					doUpdateData(req, xmlDocBufferedWriter, domTree, context);
					setUIPage("NetStorage/Information.jsp");
				}
   			}
			else if (nextState.equals("CreateStorageLocationMainPage"))
			{
				// The storage-location branches return early: they work on the directory, set
				// their own page and request attributes, and never set ns_xml_data or ns_xmlst.
				getCreateStorageLocationMainPageData(req, xmlDocBufferedWriter, context);
				return true;
			}
			else if (nextState.equals("ModifyStorageLocationMainPage"))
			{
				getModifyStorageLocationMainPageData(req, xmlDocBufferedWriter, context);
				return true;
			}
			else if (nextState.equals("BindStorageLocationMainPage"))
			{
				getBindStorageLocationMainPageData(req, xmlDocBufferedWriter, context);
				return true;
			}
		}
		catch (GadgetInstanceException e)
		{
			// A failure is only logged, and whatever XML was written before it is still published
			// below.
			D.log(e);
		}

		// flush the collected XML
		try
		{
			// Without this flush, characters still held in the BufferedWriter would be missing
			// from xmlDocWriter.toString().
			xmlDocBufferedWriter.flush();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

		String xmlDoc = xmlDocWriter.toString();
		
		// The value may hold several concatenated fragments from the server, because getXML drops
		// the XML declaration lines.
		context.getRequest().setAttribute("ns_xml_data", xmlDoc);

		// The stylesheet is given as a file URL under the modules base path, always the default
		// skin and device.
		context.getRequest().setAttribute("ns_xmlst", ("file://" + eMFrameUtils.getModulesBasePath() 
							+ "/NetStorage/stylesheets/skins/default/devices/default/admin.xsl"));

		return true;
	}

	public void getData(HttpServletRequest req, BufferedWriter out, Document domTree) throws GadgetInstanceException
	{
	}

	/**
	 * Reads the section labelled [xsrv] of the server admin page into the shared writer.
	 */
	public void getGeneralPageData(HttpServletRequest req, BufferedWriter out, Document domTree, TaskContext context) throws GadgetInstanceException
	{
		getXML("oneNet/nsadmin?label=[xsrv]", out, "GET", true, context);
	}

	public void getAuthDomainsMainPageData(HttpServletRequest req, BufferedWriter out, Document domTree, TaskContext context) throws GadgetInstanceException
	{

		// With no action, the domain listing is shown; the Prompt actions fetch a form from the
		// server; the listed change actions post the query and then show the listing again.
		String action = req.getParameter("action");
		if(action == null)
		{
			// The server returns the auth domains section, which AuthDomains.jsp renders through
			// the stylesheet.
			getXML("oneNet/nsadmin?label=[authdomains]", out, "GET", false,  context);
			setUIPage("NetStorage/AuthDomains.jsp");
		}
		else if (action.equalsIgnoreCase("AddContextPrompt"))
		 {
			getAddContextPromptData(req, out, domTree, context);
			setUIPage("NetStorage/AddContext.jsp");
		}
		else if(action.equalsIgnoreCase("AddDomainPrompt"))
		{
			getAddDomainPromptData(req, out, domTree, context);
			setUIPage("NetStorage/AddDomain.jsp");
		}
		else if(action.equalsIgnoreCase("AddHostPrompt"))
		{
			getAddHostPromptData(req, out, domTree, context);
			setUIPage("NetStorage/AddHost.jsp");
		}
		else if(action.equalsIgnoreCase("ChangePriorityPrompt"))
		{
			getChangePriorityPromptData(req, out, domTree,  context);
			setUIPage("NetStorage/ChangePriority.jsp");
		}
		else if(action.equalsIgnoreCase("AddContext")
		     || action.equalsIgnoreCase("AddDomain")
		     || action.equalsIgnoreCase("SetPrimary")
		     || action.equalsIgnoreCase("DelDomain")
		     || action.equalsIgnoreCase("DelContext")
		     || action.equalsIgnoreCase("AddHost")
		     || action.equalsIgnoreCase("ChangePriority")
		     || action.equalsIgnoreCase("DelUniversalPWD")
		     || action.equalsIgnoreCase("SetUniversalPWD")
		     || action.equalsIgnoreCase("SeteMailAddrs")
		     || action.equalsIgnoreCase("SetDottedNames"))

		{
			doUpdateData(req, out, domTree, context);
			setUIPage("NetStorage/AuthDomains.jsp");
		}
	}


	public void getAddContextPromptData(HttpServletRequest req, BufferedWriter out, Document domTree,  TaskContext context) throws GadgetInstanceException
	{
    		String domain = req.getParameter("domain");
		    // The domain value comes from getParameter already decoded and is appended to the
		    // query as is.
		    getXML("oneNet/nsadmin?addcontext=Add%20Context&domain="+domain, out, "GET", false,  context);
	}

	public void getAddDomainPromptData(HttpServletRequest req, BufferedWriter out, Document domTree, TaskContext context) throws GadgetInstanceException
	{
		getXML("oneNet/nsadmin?adddomain=Add%20Domain", out, "GET", false,  context);
	}

	public void getAddHostPromptData(HttpServletRequest req, BufferedWriter out, Document domTree, TaskContext context) throws GadgetInstanceException
	{
    		String domain = req.getParameter("domain");
		    // Asks the server for the add-host form of the given domain, appending the decoded
		    // domain parameter as is.
		    getXML("oneNet/nsadmin?addhost=Add%20Host&domain="+domain, out, "GET", false,  context);
	}

	public void getChangePriorityPromptData(HttpServletRequest req, BufferedWriter out, Document domTree, TaskContext context) throws GadgetInstanceException
	{
    		String domain = req.getParameter("domain");
    		String scontext =  req.getParameter("context");
		    // Both domain and context are appended as received, so the server gets them in the
		    // same form that getParameter returned.
		    getXML("oneNet/nsadmin?changepriority=Change%20Priority&domain="+domain+"&context="+scontext, out, "GET", false,  context);
	}

	/**
	 * Forwards the browser's raw query string to the server admin page as a POST, with the values
	 * still in the URL and no request body.
	 */
	public void doUpdateData(HttpServletRequest req, BufferedWriter out, Document domTree, TaskContext context) throws GadgetInstanceException
	{
		String querystring = req.getQueryString();
        	// Everything from &NPService onward is console routing and is cut off. For example,
        	// action=AddDomain&name=a b&NPService=x becomes action=AddDomain&name=a%20b.
        	int endIndex = querystring.indexOf("&NPService");
		if(endIndex > 0)
		{
			querystring = querystring.substring(0, endIndex);
          		// Spaces are encoded only when the cut happened; otherwise the query string is
          		// used unchanged.
          		querystring = querystring.replaceAll(" ", "%20");
		}
		getXML("oneNet/nsadmin?"+querystring, out, "POST", false, context);
	}

	public void getWebDavMainPageData(HttpServletRequest req, BufferedWriter out, Document domTree, TaskContext context) throws GadgetInstanceException
	{
		// Reads the [xdav] section that Information.jsp shows for the WebDAV provider.
		getXML("oneNet/nsadmin?label=[xdav]", out, "GET", false, context);
	}

	public void getiFolderPageData(HttpServletRequest req, BufferedWriter out, Document domTree, TaskContext context) throws GadgetInstanceException
	{
		// Reads the [ifolder] section that Information.jsp shows for the iFolder provider.
		getXML("oneNet/nsadmin?label=[ifolder]", out, "GET", false, context);
	}

	public void getNetWareMainPageData(HttpServletRequest req, BufferedWriter out, Document domTree, TaskContext context) throws GadgetInstanceException
	{
		// Reads the [mapdav] section that Information.jsp shows for the NetWare provider.
		getXML("oneNet/nsadmin?label=[mapdav]", out, "GET", false, context);
	}

	public void getSessionsMainPageData(HttpServletRequest req, BufferedWriter out, Document domTree, TaskContext context) throws GadgetInstanceException
	{
		// Reads the session listing straight from the server; Sessions.jsp renders it.
		getXML("oneNet/xtier-sessions", out, "GET", false, context);
	}
        
	public void getResourcesMainPageData(HttpServletRequest req, BufferedWriter out, Document domTree, TaskContext context) throws GadgetInstanceException
	{
		// Reads the resource statistics that ResourceUsage.jsp renders.
		getXML("oneNet/xtier-ncplstats", out, "GET", false, context);
	}

	public void getStatsMainPageData(HttpServletRequest req, BufferedWriter out, Document domTree, TaskContext context) throws GadgetInstanceException
	{
		// Reads the server statistics that Statistics.jsp renders.
		getXML("oneNet/xtier-stats", out, "GET", false, context);
	}

	/**
	 * Creates an xTier-StorageLocation object named name inside the container contextName, with
	 * CN, xTier-URL, displayName and an optional Description, then grants [Root] rights on it. The
	 * method returns true only when the create call succeeded.
	 */
	public boolean createStorageLocation(String name, String displayname, String xtierurl,
		String description, String contextName, TaskContext context)
	{
		// The namespace is looked up before the parameters are checked, so a broker without an
		// NDSNamespace fails before validation.
		AuthenticationBroker broker = context.getAuthenticationBroker();
		ObjectEntry oeRoot = (ObjectEntry) broker.getAPIObject("NDSNamespace");
		NDSNamespace ns = (NDSNamespace) oeRoot.getNamespace();

		// create new object
		String className = "xTier-StorageLocation";

		D.log("in createStorageLocation");

		// name, displayname, xtierurl and contextName must be non-null, and name and contextName
		// must be non-empty; an empty display name or URL is accepted.
		if (name == null || displayname == null || xtierurl == null || contextName == null)
		{
			D.log("Invalid parameter");
			return false;
		}
		
		if (name.equalsIgnoreCase("") || contextName.equalsIgnoreCase(""))
		{
			D.log("Invalid parameter");
			return false;
		}

		try
		{
			// The schema supplies the attribute definitions by name, and each attribute below
			// needs one.
			NDSSchemaDefinition schema = (NDSSchemaDefinition) ns.getSchemaDefinition(oeRoot);

			// contextName is the container that will become the new object's parent.
			ObjectEntry objectEntry = ns.getObjectEntry(contextName);
			D.log("contextName = " + contextName);

			try
			{
				// create a vector of ObjectAttribute's
				StringValue objClassVal = new StringValue(NDSSyntax.SYN_CLASS_NAME, className);
				StringValue cnVal = new StringValue(NDSSyntax.SYN_CI_STRING, name);
				StringValue xtierurlVal = new StringValue(NDSSyntax.SYN_CE_STRING, xtierurl);
				StringValue displaynameVal = new StringValue(NDSSyntax.SYN_CI_STRING, displayname);

				// Each attribute takes an array of values; every one here holds a single value.
				ValueComponent[] objClassVals = new ValueComponent[1];
				ValueComponent[] cnVals = new ValueComponent[1];
				ValueComponent[] xtierurlVals = new ValueComponent[1];
				ValueComponent[] displaynameVals = new ValueComponent[1];
				objClassVals[0] = objClassVal;
				cnVals[0] = cnVal;
				xtierurlVals[0] = xtierurlVal;
				displaynameVals[0] = displaynameVal;

				NDSObjectAttribute objClassAttr = new NDSObjectAttribute((NDSAttributeDefinition) schema.getAttributeDefinition("Object Class"), objClassVals);
				NDSObjectAttribute cnAttr = new NDSObjectAttribute((NDSAttributeDefinition) schema.getAttributeDefinition("CN"), cnVals);
				NDSObjectAttribute xtierurlAttr = new NDSObjectAttribute((NDSAttributeDefinition) schema.getAttributeDefinition("xTier-URL"), xtierurlVals);
				NDSObjectAttribute displaynameAttr = new NDSObjectAttribute((NDSAttributeDefinition) schema.getAttributeDefinition("displayName"), displaynameVals);

				// define the attributes & values for the new object
				Vector attrVec = new Vector();
				attrVec.addElement(objClassAttr);
				attrVec.addElement(cnAttr);
				attrVec.addElement(xtierurlAttr);
				attrVec.addElement(displaynameAttr);

				// Description is added only when non-empty, so no empty value is ever written.
				if (description != null && !(description.equals("")))
				{
					StringValue descriptionVal = new StringValue(NDSSyntax.SYN_CI_STRING, description);
					ValueComponent[] descriptionVals = new ValueComponent[1];
					descriptionVals[0] = descriptionVal;
					NDSObjectAttribute descriptionAttr = new NDSObjectAttribute((NDSAttributeDefinition) schema.getAttributeDefinition("Description"), descriptionVals);
					attrVec.addElement(descriptionAttr);
				}

				// create the new object and update the directory
				ObjectEntry newObjEntry = null;
				// createObjectEntry only names the entry under its parent; nothing is written
				// until ns.create commits it with the attributes.
				newObjEntry = ns.createObjectEntry(objectEntry, name, className);

				// set these attributes to the new object
				NSObject nsObject = ns.createNSObject(newObjEntry, attrVec);
				ns.create(nsObject);

				// give [Root] browse entry rights and compare/read
				// attribute rights to this created object
				givePublicRights(ns, newObjEntry, null);

				return true;
			}
			catch (SPIException e)
			{
				D.log(e);
				if (e instanceof UniqueSPIException)
				{
					if (((UniqueSPIException) e).getErrorCode() == -606)
					{
						return false;
					}
					else
					{
						return false;
					}
				}

				return false;
			}
			catch (NamespaceException e)
			{
				D.log(e);
				return false;
			}
			catch (SnapinVetoException e)
			{
				// A veto falls through to the final return false.
				D.log(e);
			}
		}
		catch (SPIException e)
		{
			D.log(e);
			return false;
		}

		return false;
	}

	/**
	 * Adds [Root] entries to the ACL of oe and commits them with nds.update. With a null attrName
	 * it grants Browse entry rights plus compare and read on all attributes; with a name it grants
	 * compare and read on that attribute only. All failures are logged and swallowed, so callers
	 * cannot see them.
	 */
	void givePublicRights(NDSNamespace nds, ObjectEntry oe, String attrName)
	{
		NDSAttributeDefinition attDef;
		boolean newAttribute = false;

		try
		{
			if (oe == null)
			{
				throw (new Exception("bad param to givePublicRights"));
			}

			// Without the ACL definition nothing can be written; this branch also switches the UI
			// page to AddContext.jsp before failing.
			attDef = (NDSAttributeDefinition) nds.getAttributeDefinition(oe, "ACL");
			if (attDef == null)
			{
				setUIPage("NetStorage/AddContext.jsp");
				throw (new Exception("couldn't get the attDef for ACL"));
			}

			// The ACL is edited on a fresh copy of the object's details, which nds.update then
			// writes back.
			NSObject nsObject = nds.getDetails(oe);
			if (nsObject == null)
			{
				throw (new Exception("couldn't get the nsObject"));
			}

			NDSObjectAttribute objAttrib = (NDSObjectAttribute) nsObject.getAttribute("ACL");
			if (objAttrib == null)
			{
				objAttrib = new NDSObjectAttribute(attDef);
				if (objAttrib == null)
				{
					throw (new Exception("couldn't create objAttrib"));
				}

				// An existing ACL is already attached and is edited in place; only a new one has
				// to be added to the object.
				newAttribute = true;
			}

			if (attrName == null)
			{
				// Give [Root] browse rights
				// do this by assigning a value of
				// [Root] with Browse [Entry Rights]
				// to the ACL attribute

				// 0x0001 == BROWSE
				ValueList entry = ObjectACLFacade.createValueList("[Entry Rights]", "[Root]", 1);
				objAttrib.addComponent(entry);
				// Reassigned so that the step below grants the all-attributes rights in the
				// default case.
				attrName = "[All Attributes Rights]";
			}

			// 0x0003 == COMPARE + READ
			ValueList allAttr = ObjectACLFacade.createValueList(attrName, "[Root]", 3);
			objAttrib.addComponent(allAttr);

			if (newAttribute)
			{
				// Attaches the ACL only when it was created here; attaching an existing one again
				// is never done.
				nsObject.addAttribute(objAttrib);
			}

			nds.update(nsObject);
		}
		catch (Exception e)
		{
			// ignore
			D.log(e);
		}

	} // End givePublicRights

	/**
	 * Deletes the directory object named by the full name dn, and returns false on null input or
	 * any exception.
	 */
	public boolean deleteStorageLocation(TaskContext context, String dn)
	{
		if (context == null || dn == null)
		{
			return false;
		}

		try
		{
			AuthenticationBroker broker = context.getAuthenticationBroker();
			ObjectEntry oeRoot = (ObjectEntry) broker.getAPIObject("NDSNamespace");
			NDSNamespace ns = (NDSNamespace) oeRoot.getNamespace();
			ObjectEntry objectEntry = ns.getObjectEntry(dn);
			ns.delete(objectEntry);

			return true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Ensures the object named objectName carries the auxiliary class, writes the selected
	 * locations into its xTier-LocationList, and grants [Root] compare and read rights on that
	 * attribute. validateAuxClass swallows its own errors, so true only means that the lookups
	 * here did not throw.
	 */
	public boolean bindLocationList(TaskContext context, String auxClassName,
				String objectName, String[] mvList, javax.servlet.http.HttpServletRequest req)
	{
		AuthenticationBroker broker = context.getAuthenticationBroker();
		ObjectEntry oeRoot = (ObjectEntry) broker.getAPIObject("NDSNamespace");
		NDSNamespace ns = (NDSNamespace) oeRoot.getNamespace();

		try
		{
			NDSSchemaDefinition schema = (NDSSchemaDefinition) ns.getSchemaDefinition(oeRoot);

			ObjectEntry objectEntry = ns.getObjectEntry(objectName);
			NSObject objectToModify = ns.getDetails(objectEntry);

			ClassDefinition cdAuxClass = schema.getClassDefinition(auxClassName);

			context.getDirUtils().getMappingObject();

			if (!isAuxClassDefined(objectToModify, cdAuxClass.getName()))
			{
			}

			// Class setup and the list write both happen inside this call; it must run before the
			// rights grant so that the attribute exists on the object.
			validateAuxClass(ns, objectToModify, cdAuxClass, auxClassName, mvList, req);

			// give [Root] compare/read rights
			// to the storage list attribute
			givePublicRights(ns, objectEntry, "xTier-LocationList");
		}
		catch(SPIException e)
		{
			e.printStackTrace();
			return false;
		}
		catch(NamespaceException e)
		{
			e.printStackTrace();
			return false;
		}

		return true;
	}

	/**
	 * Does a linear, case-sensitive, exact match of the name against every class definition on the
	 * object.
	 */
	public boolean isAuxClassDefined(NSObject nameSpaceObject, String auxClassName)
	{
		ClassDefinition[] classDefs = nameSpaceObject.getClassDefinitions();
		for (int i = 0; i < classDefs.length; i++)
		{
			if (classDefs[i].getName().equals(auxClassName))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Adds the auxiliary class if it is absent, then replaces or clears xTier-LocationList on the
	 * object. Errors are only printed.
	 */
	public void validateAuxClass(NDSNamespace nameSpace, NSObject nameSpaceObject, ClassDefinition auxClassDef, String auxClassName, String[] val, javax.servlet.http.HttpServletRequest req)
	{
		try
		{
			// if the auxiliary class is not on the object yet, add it
			if (!isAuxClassDefined(nameSpaceObject, auxClassName))
			{
				// add the Auxiliary Class and save the change.
				nameSpaceObject.addAuxiliaryClassDefinition(auxClassDef, new ObjectAttribute[0]);
				// The class is committed first, so the location list attribute is defined on the
				// object before it is written.
				nameSpace.update(nameSpaceObject);
			}

			String attribute = "xTier-LocationList";
			ValueComponent vc = null;

			try
			{
				// create the attribute
				ObjectEntry oe = nameSpaceObject.getObjectEntry();
				// Details are read again after the update, so the attribute comes from the current
				// directory state.
				NSObject nso = nameSpace.getDetails(oe);
				ObjectAttribute oa = nso.getAttribute(attribute);
				NDSAttributeDefinition def = (NDSAttributeDefinition) nameSpace.getAttributeDefinition(oe, attribute);
				// A list counts as non-empty when its first element is non-empty; every element is
				// then written as a distinguished-name value, replacing all old ones. For example,
				// two names give two values.
				if (val != null && val.length > 0 && val[0] != null && !val[0].equals(""))
				{
					if (oa == null)
					{
						oa = new ObjectAttribute(def);
					}
					else
					{
						oa.removeAllComponents();
					}

					for (int i = 0; i < val.length; i++)
					{
						vc = NDSSyntax.SYN_DIST_NAME.createValueComponent(val[i]);
						oa.addComponent(vc);
					}
				}
				else
				{
					// An empty selection clears all values and removes the attribute from the
					// local copy; the emptied attribute is still passed to setAttribute below.
					if (oa != null && (val == null || val.length == 0 ||
								val[0] == null || val[0].equals("")))
					{
						oa.removeAllComponents();
						nso.deleteAttribute("xTier-LocationList");
					}
				}

				if (oa != null)
				{
					// Writes the attribute directly for the entry, without a separate update of
					// nso.
					nameSpace.setAttribute(oe, oa);
				}
			}
			catch (SPIException e)
			{
				// Any SPIException ends the method after the attribute write, with no further
				// step.
				if (e instanceof UniqueSPIException)
				{
					if (((UniqueSPIException) e).getErrorCode() == -606)
					{
						return;
					}
					else
					{
						e.printStackTrace();
					}
				}
				return;
			}
			catch (ComponentCreationException e)
			{
				e.printStackTrace();
			}
			catch (NamespaceException e)
			{
				e.printStackTrace();
			}
			catch( Exception e)
			{
				e.printStackTrace();
			}
		}
		catch (SnapinVetoException e)
		{
			e.printStackTrace();
		}
		catch (SPIException e)
		{
			e.printStackTrace();
		}
		catch (NamespaceException e)
		{
			e.printStackTrace();
		}
	}

	// display everything in the location list
	public void getBindStorageLocationMainPageData(HttpServletRequest req, BufferedWriter out, TaskContext taskcontext) throws GadgetInstanceException
	{
		// Saves the object selector state before branching, so it is kept whichever page follows.
		ObjectSelector.saveOSState(req, "OS.MultiWindowMode");
		// NSAction GetData loads the current list into the form, and BindStorageLocation saves the
		// selection; both need objectName.
		String npaction = req.getParameter("NSAction");
		String mvedData = req.getParameter("SLdropListMVSE_packedValues");
		String objectName = req.getParameter("objectName");

		if (npaction != null && objectName != null)
		{
			if(npaction.equalsIgnoreCase("GetData"))
			{
				Vector entries = new Vector();
				// Entries come back as value strings and are packed into one request attribute
				// that BindStorageLocation.jsp unpacks.
				boolean bcode = getStorageLocationListEntries(taskcontext, objectName, entries);
				if (bcode == true)
				{
					try
					{
						String slArray[] = new String[entries.size()];
						slArray = (String[]) entries.toArray(slArray);

						String slData = eMFrameUtils.pack(slArray, taskcontext);

						req.setAttribute("slData", slData);
						req.setAttribute("objectName", objectName);
						setUIPage("NetStorage/BindStorageLocation.jsp");
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
				}
				// Returns whether or not the read worked; on failure no page or message is set.
				return;
			}
			else if(npaction.equalsIgnoreCase("BindStorageLocation"))
			{
				try
				{
					// unpack the selected locations and bind them
					// to the object's location list
					String[] mvList = eMFrameUtils.unpack(mvedData, taskcontext);
					// The auxiliary class name is fixed, and the class must supply
					// xTier-LocationList for the write to succeed.
					boolean bcode = bindLocationList(taskcontext, "xTier-Locations", objectName, mvList, req);
					if (bcode == true)
					{
						eMFrameUtils.setMessage("success",m_resources.getString("message.success"),m_resources.getString("StorageLocationAssignmentSucceeded"), taskcontext );
					}
					else
					{
						eMFrameUtils.setMessage("error",m_resources.getString("message.failed"),m_resources.getString("StorageLocationAssignmentFailed"), taskcontext );
					}
					// An exception before this return falls through to the prompt-page logic
					// below.
					return;
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
		}

		try
		{
			// The prompt page is chosen only for this task id; for other tasks no page is set
			// here.
			if (getTaskId().equalsIgnoreCase("NetStorage.create_modify_storage_location_list"))
			{
				setUIPage("NetStorage/AssignStorageLocationPrompt.jsp");
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Appends the string form of each xTier-LocationList value to entries without clearing it
	 * first. A missing attribute still returns true with nothing added, and any exception returns
	 * false.
	 */
	public boolean getStorageLocationListEntries(TaskContext context, String dn, Vector entries)
	{
		if (context == null || dn == null)
		{
			System.out.println("Invalid parameter!");
			return false;
		}

		try
		{
			AuthenticationBroker broker = context.getAuthenticationBroker();
			ObjectEntry oeRoot = (ObjectEntry) broker.getAPIObject("NDSNamespace");
			NDSNamespace ns = (NDSNamespace) oeRoot.getNamespace();
			ObjectEntry objectEntry = ns.getObjectEntry(dn);

			NSObject nsObject = ns.getDetails(objectEntry);

			ObjectAttribute oa = nsObject.getAttribute("xTier-LocationList");
			if (oa != null)
			{
				Enumeration myEnum = oa.getValueComponents();
				while (myEnum.hasMoreElements())
				{
					entries.add(myEnum.nextElement().toString());
				}
			}

			return true;
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

			return false;

	}

	/**
	 * With NPAction CreateStorageLocation, calls createStorageLocation. On success it only sets a
	 * message and no page. On failure it refills the form with the entered fields. Without that
	 * action it shows the empty creation form.
	 */
	public void getCreateStorageLocationMainPageData(HttpServletRequest req, BufferedWriter out, TaskContext taskcontext) throws GadgetInstanceException
	{
		ObjectSelector.saveOSState(req, "OS.MultiWindowMode");
		String name = req.getParameter("name");
		String displayname = req.getParameter("displayname");
		String xtierurl = req.getParameter("xtierurl");
		String description = req.getParameter("description");
		String context = req.getParameter("context");
		String npaction = req.getParameter("NPAction");
		if (npaction != null && npaction.equalsIgnoreCase("CreateStorageLocation"))
		{
			try
			{
				boolean bcode = createStorageLocation(name, displayname, xtierurl, description, context, taskcontext);
				if (bcode == true)
				{
					eMFrameUtils.setMessage("success",m_resources.getString("message.success"),m_resources.getString("StorageLocationCreationSucceeded"), taskcontext );
				}
				else
				{
					eMFrameUtils.setMessage("error",m_resources.getString("message.failed"),m_resources.getString("StorageLocationCreationFailed"), taskcontext );
					// The entered values are put back under the attribute names that the form page
					// reads, so the user can correct them.
					req.setAttribute("objectName", name);
					req.setAttribute("displayName", displayname);
					req.setAttribute("xtierurl", xtierurl);
					req.setAttribute("context", context);
					req.setAttribute("description", description);
					setUIPage("NetStorage/CreateStorageLocation.jsp");
				}
				return;
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}

		try
		{
			setUIPage("NetStorage/CreateStorageLocation.jsp");
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	// can modify or delete any storage location.
	public void getModifyStorageLocationMainPageData(HttpServletRequest req, BufferedWriter out, TaskContext taskcontext) throws GadgetInstanceException
	{
		ObjectSelector.saveOSState(req, "OS.MultiWindowMode");
		String nsaction = req.getParameter("NSAction");
		// NSAction is taken from the request first, then from persistent task data, then from the
		// config setting.
		if (nsaction == null)
		{
			nsaction = taskcontext.getPersistentData(null, "NSAction");
			if (nsaction == null)
			{
				nsaction = getConfigSetting("NSAction");
			}
		}

		// Modify and Delete show a prompt whose NSnextAction names the next step,
		// ModifyStorageLocationUI or DeleteStorageLocation; ModifyStorageLocationUI fills the edit
		// form, and ModifyStorageLocation saves it. An unknown value does nothing.
		if (nsaction.equalsIgnoreCase("ModifyStorageLocationUI"))
		{
			// show existed data info
			String contextName = req.getParameter("contextName");
			try
			{
				String name = null;
				String displayname = null;
				String xtierurl = null;
				String description = null;

				// Values are read by position in the order getStorageLocationData adds them: CN,
				// displayName, xTier-URL and then an optional Description. Missing trailing values
				// stay null.
				Vector strings = new Vector(4);
				boolean bSuccess = getStorageLocationData(contextName, strings, taskcontext);

				if(bSuccess == true)
				{
					Enumeration stringEnum = strings.elements();
					if (stringEnum.hasMoreElements())
					{
						name = (String) stringEnum.nextElement();
					}

					if (stringEnum.hasMoreElements())
					{
						displayname = (String) stringEnum.nextElement();
					}

					if (stringEnum.hasMoreElements())
					{
						xtierurl = (String) stringEnum.nextElement();
					}

					if (stringEnum.hasMoreElements())
					{
						description = (String) stringEnum.nextElement();
					}

					// display the existed data
					req.setAttribute("name", name);
					req.setAttribute("xtierurl", xtierurl);
					req.setAttribute("displayname", displayname);
					req.setAttribute("contextname", contextName);
					if (description != null)
					{
						// An empty string keeps the form field blank instead of showing null.
						req.setAttribute("description", description);
					}
					else
					{
						req.setAttribute("description", "");
					}

					setUIPage("NetStorage/ModifyStorageLocation.jsp");
				}
				else
				{
					eMFrameUtils.setMessage("error",m_resources.getString("message.failed"),m_resources.getString("ModifyStorageLocationFailed"), taskcontext );
				}
			}
   			catch(Exception e)
			{
				e.printStackTrace();
				eMFrameUtils.setMessage("error",m_resources.getString("message.failed"),m_resources.getString("ModifyStorageLocationFailed"), taskcontext );
			}
		}
		else if (nsaction.equalsIgnoreCase("ModifyStorageLocation"))
		{
			// modify storage location and save it
			String name = req.getParameter("name");
			String displayname = req.getParameter("displayname");
			String xtierurl = req.getParameter("xtierurl");
			String description = req.getParameter("description");
			// contextName here holds the full name of the storage-location object, not its parent
			// container.
			String context = req.getParameter("contextName");

			try
			{
				boolean bcode = setStorageLocationData(context, name, displayname, xtierurl, description, taskcontext);
				if (bcode == true)
				{
					eMFrameUtils.setMessage("success",m_resources.getString("message.success"),m_resources.getString("ModifyStorageLocationSucceeded"), taskcontext );
				}
				else
				{
					eMFrameUtils.setMessage("error",m_resources.getString("message.failed"),m_resources.getString("ModifyStorageLocationFailed"), taskcontext );
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
				eMFrameUtils.setMessage("error",m_resources.getString("message.failed"),m_resources.getString("ModifyStorageLocationFailed"), taskcontext );
			}
		}
		else if (nsaction.equalsIgnoreCase("DeleteStorageLocation"))
		{
			String context = req.getParameter("contextName");
			try
			{
				// The object named by contextName is deleted; an exception is only printed and
				// sets no message.
				boolean bcode = deleteStorageLocation(taskcontext, context);
				if (bcode == true)
				{
					eMFrameUtils.setMessage("success",m_resources.getString("message.success"),m_resources.getString("DeleteStorageLocationSucceeded"), taskcontext );
				}
				else
				{
					eMFrameUtils.setMessage("error",m_resources.getString("message.failed"),m_resources.getString("DeleteStorageLocationFailed"), taskcontext );
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		else if (nsaction.equalsIgnoreCase("Modify"))
		{
			try
			{
				req.setAttribute("help_doc", "slocation_modify");
				req.setAttribute("sl_title", eMFrameUtils.getLocalizedString("com.novell.emframe.resources.NetStorageResources", "StorageLocations.Title.ModifyObject", taskcontext));
				req.setAttribute("desc", "StorageLocations.Text7");
				req.setAttribute("NSnextAction", "ModifyStorageLocationUI");
				setUIPage("NetStorage/ModifyStorageLocationPrompt.jsp");
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		else if (nsaction.equalsIgnoreCase("Delete"))
		{
			try
			{
				req.setAttribute("help_doc", "slocation_delete");
				req.setAttribute("sl_title", eMFrameUtils.getLocalizedString("com.novell.emframe.resources.NetStorageResources", "StorageLocations.Title.DeleteObject", taskcontext));
				req.setAttribute("desc", "StorageLocations.Text6");
				req.setAttribute("NSnextAction", "DeleteStorageLocation");
				setUIPage("NetStorage/ModifyStorageLocationPrompt.jsp");
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}



	/**
	 * Appends CN, displayName and xTier-URL, plus Description when present, so the vector ends
	 * with 3 or 4 entries. If a required attribute is missing, the exception returns false, but
	 * values appended before it stay in the vector.
	 */
	public boolean getStorageLocationData(String contextName, Vector strings, TaskContext taskcontext)
	{
		if (contextName == null || strings == null)
		{
			System.out.println("invalid parameters!");
			return false;
		}

		if (contextName.equalsIgnoreCase(""))
		{
			System.out.println("invalid parameters! no contextName");
			return false;
		}

		try
		{
			AuthenticationBroker broker = taskcontext.getAuthenticationBroker();
			ObjectEntry oeRoot = (ObjectEntry) broker.getAPIObject("NDSNamespace");
			NDSNamespace ns = (NDSNamespace) oeRoot.getNamespace();
			ObjectEntry objectEntry = ns.getObjectEntry(contextName);

			NSObject nsObject = ns.getDetails(objectEntry);

			strings.addElement(nsObject.getAttribute("CN").toString());
			strings.addElement(nsObject.getAttribute("displayName").toString());
			strings.addElement(nsObject.getAttribute("xTier-URL").toString());

			ObjectAttribute oa = nsObject.getAttribute("Description");
			if (oa != null)
			{
				strings.addElement(nsObject.getAttribute("Description").toString());
			}

			return true;
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * Writes the storage location's URL, display name and description to the Directory.
	 */
	public boolean setStorageLocationData(String contextName, String name, String displayname, String xtierurl,
		String description, TaskContext context)
	{
		// All four values must be non-null, and contextName and name must be non-empty; otherwise
		// it returns false.
		if (contextName != null
				&& name != null
				&& displayname != null
				&& xtierurl != null)
		{
			if (contextName.equalsIgnoreCase("")|| name.equalsIgnoreCase(""))
			{
				return false;
			}

			try
			{
				AuthenticationBroker broker = context.getAuthenticationBroker();
				ObjectEntry oeRoot = (ObjectEntry) broker.getAPIObject("NDSNamespace");
				NDSNamespace ns = (NDSNamespace) oeRoot.getNamespace();
				ObjectEntry objectEntry = ns.getObjectEntry(contextName);

				NSObject nsObject = ns.getDetails(objectEntry);

				ObjectAttribute objAttr = nsObject.getAttribute("xTier-URL");
				// Each new value is built with the attribute's own syntax, so it matches the type
				// that the directory expects.
				NDSSyntax syntax = (NDSSyntax)(objAttr.getAttributeDefinition()).getSyntax();

				ValueComponent val = syntax.createValueComponent(xtierurl);

				// Only the first existing value is replaced; an attribute with no value makes
				// nextElement throw, and the method returns false.
				ValueComponent oldValue = (ValueComponent)objAttr.getValueComponents().nextElement();
				objAttr.replaceComponent(oldValue, val);

				// change displayname
				objAttr = nsObject.getAttribute("displayName");
				syntax = (NDSSyntax)(objAttr.getAttributeDefinition()).getSyntax();

				val = syntax.createValueComponent(displayname);
				oldValue = (ValueComponent)objAttr.getValueComponents().nextElement();
				objAttr.replaceComponent(oldValue, val);

				// A null description leaves Description untouched; an empty one removes the
				// existing value; a non-empty one replaces it or creates the attribute.
				if (description != null)
				{
					objAttr = nsObject.getAttribute("Description");
					if (objAttr == null)
					{
						if (!(description.equalsIgnoreCase("")))
						{
							// create the attribute first.
							StringValue descriptionVal = new StringValue(NDSSyntax.SYN_CI_STRING, description);
							ValueComponent[] descriptionVals = new ValueComponent[1];
							descriptionVals[0] = descriptionVal;
							// The schema is read only in this case, because a new Description
							// attribute needs its definition.
							NDSSchemaDefinition schema = (NDSSchemaDefinition) ns.getSchemaDefinition(oeRoot);
							NDSObjectAttribute descriptionAttr = new NDSObjectAttribute((NDSAttributeDefinition) schema.getAttributeDefinition("Description"), descriptionVals);
							nsObject.addAttribute(descriptionAttr);
						}
					}
					else
					{
						syntax = (NDSSyntax)(objAttr.getAttributeDefinition()).getSyntax();
						oldValue = (ValueComponent)objAttr.getValueComponents().nextElement();

						if (description.equalsIgnoreCase(""))
						{
							objAttr.removeComponent(oldValue);
						}
						else
						{
							val = syntax.createValueComponent(description);
							objAttr.replaceComponent(oldValue, val);
						}
					}
				}

				// commit the change to eDir
				ns.update(nsObject);

				return true;
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}

			return false;
		}
		return false;
	}

	/**
	 * Get raw xml data from the NetStorage server
	 *
	 * @param params String path and query appended to the server URL
	 * @param out BufferedWriter receiving the data, may be null
	 * @param requestMethod String
	 * @param addRootElement boolean
	 * @param context TaskContext
	 */
	public void getXML(String params, BufferedWriter out, String requestMethod,
		boolean addRootElement, TaskContext context)
	{
		// Uses the session of the given context, not m_session, for the cookie.
		getXML(params, out, requestMethod, addRootElement, context.getSession());
	}

	/**
	 * Copies the server response for params into out line by line and stores the connection in
	 * m_uc, which preLogoutEvent checks. A null out still sends the request but discards the body.
	 * Any failure, including a null connection from authenticate, writes the localized error
	 * element instead.
	 */
	public void getXML(String params, BufferedWriter out, String requestMethod, boolean addRootElement, HttpSession session)
	{
		try
		{
			// HttpURLConnection.getInputStream throws for error status codes, so such replies end
			// in the catch block and produce the error element.
			m_uc = authenticate(params, requestMethod, session);

			InputStream stream = m_uc.getInputStream();
			BufferedReader in = new BufferedReader(new InputStreamReader(stream));
			in.mark(200000);

			String line;
			while ((line = in.readLine()) != null)
			{
				// don't write the xml header info
				if (line.startsWith("<?"))
				{
					// XML declarations are dropped, so fragments from several calls can be joined
					// into one document.
					continue;
				}

				// A line starting with an HTML tag is treated as an error reply: an error element
				// is written and reading stops.
				if (line.startsWith("<HTML>"))
				{
					if(out != null)
					{
						out.write("<error>");
						out.write("<text><![CDATA[");
						out.write(m_resources.getString("ServiceNotAvailablePossibleCauseNotAuthorized"));
						out.write("]]></text>");
						out.write("</error>");
					}

					break;
				}

				if(out != null)
				{
					// Each line keeps its newline, so the document layout is preserved.
					out.write(line + '\n');
					D.log(line + '\n');
				}
			}

			stream.close();
			in.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			try
			{
				if (out != null)
				{
					out.write("<error>");
					out.write("<text><![CDATA[");
					out.write(m_resources.getString("ServiceNotAvailablePossibleCauseNotAuthorized"));
					out.write("]]></text>");
					out.write("</error>");
				}
			}
			catch (IOException ee)
			{
				ee.printStackTrace();
			}
		}
	}

	public HttpURLConnection authenticate(String params, String requestMethod, TaskContext context)
	{
		return authenticate(params, requestMethod, context.getSession());
	}



	public HttpURLConnection authenticate(String params, String requestMethod, HttpSession session)
	{
		String m_cookie = null;
		String m_cookie2 = null;

		try
		{
			HttpURLConnection uc = null;

			String ustr = m_protocol + "://" + m_host + "/" + params;
			URL u = new URL(ustr);
			uc = (HttpURLConnection) u.openConnection();

			uc.setRequestMethod(requestMethod);

			try
			{
				
				// A null session throws here, which leaves the cookie null so the request goes out
				// without one.
				m_cookie = (String)session.getAttribute(NSADMIN_COOKIE);
			}
			catch(Exception e)
			{
				m_cookie = null;
			}
			if (m_cookie != null)
			{
				uc.setRequestProperty("Cookie", m_cookie);
			}

			uc.setRequestProperty("Connection", "Keep-Alive");

			// Reading the response code is what actually sends the request.
			int rcode = uc.getResponseCode();

			m_cookie2 = uc.getHeaderField("Set-Cookie");
			if (m_cookie2 != null)
			{
				// Keeps only the name=value part; for example, ID=abc; path=/ becomes ID=abc. When
				// there is no semicolon, the cookie is not changed, and the earlier value is
				// stored again.
				int index = m_cookie2.indexOf(";");
				if (index >= 0)
				{
					m_cookie = m_cookie2.substring(0, index);
				}
				HttpSession ps = session;
				if (ps != null)
				{

					ps.setAttribute(NSADMIN_COOKIE, m_cookie);
					ps.setAttribute(NSADMIN_CONNECTION, uc);
				}
			}

			// not authorized yet: retry with basic credentials on the session cookie
			if ((rcode == 401) && (m_cookie != null))
			{
				uc = (HttpURLConnection) u.openConnection();
				uc.setRequestProperty("Cookie", m_cookie);
				uc.setRequestMethod(requestMethod);

				if (m_username == null)
				{
					if (m_broker != null)
					{
						String[] credentials = m_broker.getIdentity();
						m_username = credentials[0];
						m_password = credentials[1];
					}
				}

				// Username and password are joined with a colon and Base64-encoded using the
				// platform default charset, as the Basic scheme requires.
				String authReq = m_username+":"+m_password;
				// next, base64-encode it for the HTTP header
				String encodedAuthReq = java.util.Base64.getEncoder().encodeToString(authReq.getBytes());
				uc.setRequestProperty("Authorization", "basic "+encodedAuthReq);
				uc.setRequestProperty("Connection", "Keep-Alive");
				rcode = uc.getResponseCode();

				// A cookie set by the authorized reply replaces the stored one, so later requests
				// skip the 401 retry.
				m_cookie2 = uc.getHeaderField("Set-Cookie");
				if (m_cookie2 != null)
				{
					int index = m_cookie2.indexOf(";");
					if (index >= 0)
					{
						m_cookie = m_cookie2.substring(0, index);
					}
					HttpSession ps = session;
					if (ps != null)
					{

						ps.setAttribute(NSADMIN_COOKIE, m_cookie);
						ps.setAttribute(NSADMIN_CONNECTION, uc);
					}
				}
			}
			// Returns the retry connection when a retry ran; its response code has already been
			// read.
			return (uc);
		} // try
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return null;
	}

}

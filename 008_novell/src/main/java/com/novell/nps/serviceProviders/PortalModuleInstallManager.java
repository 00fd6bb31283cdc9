/*
 * Installs portal module packages (.npm files) and drives their data entry screens, both as a
 * servlet and as a plain object. The constructors turn files, folders or descriptors into a
 * PortalModule array, logging and dropping any that fail to build. install walks that array in
 * order while m_module tracks the module in progress. getData asks the modules in order for a form
 * and tags the chosen form with the module's title so the next submission comes back to it. As a
 * servlet, a request logs into the directory with posted credentials, copies one package into the
 * webapp's packages folder and installs it, answering only with an HTTP status.
 */
package com.novell.nps.serviceProviders;

import com.novell.nps.WebappUtil;
import com.novell.nps.authentication.LoginException;
import com.novell.nps.authentication.PortalConnection;
import com.novell.nps.configManager.ConfigManager;
import com.novell.nps.configManager.NPSVersion;
import com.novell.nps.configManager.PCO;
import com.novell.nps.configManager.directoryConfig.ParameterFilteredRequest;
import com.novell.nps.resourceSet.ResourceSetClassLoader;
import com.novell.nps.serviceProviders.PortalModule.PortalModuleDescriptor;
import com.novell.nps.utils.Log;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.URL;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PortalModuleInstallManager extends HttpServlet {
    /**
     * Evaluates to the class's fully qualified name followed by "_MODULE"; the class object is
     * looked up once through loadClass and kept in cachedPortalModuleInstallManagerClass. It names
     * the hidden form field that setFormModule writes and getData reads back.
     */
    private static final String PARAMETER_MODULE = 
        new StringBuffer().append((PortalModuleInstallManager.cachedPortalModuleInstallManagerClass == null ? (PortalModuleInstallManager.cachedPortalModuleInstallManagerClass = loadClass("com.novell.nps.serviceProviders.PortalModuleInstallManager")) : PortalModuleInstallManager.cachedPortalModuleInstallManagerClass).getName()).append("_MODULE").toString();
                                    
    private static final String HTML_TAG_FORM = "form";
    private static final String HTML_TAG_FORM_ATTRIBUTE_ACTION = "action";
    private static final String HTML_TAG_INPUT = "input";
    private static final String HTML_TAG_INPUT_TYPE = "type";
    private static final String HTML_TAG_INPUT_TYPE_HIDDEN = "hidden";
    private static final String HTML_TAG_INPUT_NAME = "name";
    private static final String HTML_TAG_INPUT_VALUE = "value";
    
    private static final String PARAMETER_MODULE_PATH = "MODULE_PATH";
    private static final String PARAMETER_ADMIN_DN = "DN";
    private static final String PARAMETER_ADMIN_PASSWORD = "PASSWORD";
    
    private static final String KEY_LDAP_SERVER = "System.DirectoryAddress";
    private static final String KEY_LDAP_SSL = "System.DirectorySSL";
    private static final String KEY_PCODN = "System.PortalConfigurationObjectDN";
    
    private static final String SERVLET_PROPERTIES_FILE_PATH = "/WEB-INF/PortalServlet.properties";
    
    private static final String HEADER_SERVER_HOST = "host";
    
    private static final String DT = "PortalModuleInstallManager";
    
    /**
     * Set only by init, and only the servlet path reads it, so objects built with the other
     * constructors leave it null.
     */
    private ServletContext m_context = null;
    
    /**
     * Order here is the order of installing and of asking for data; getModule and getNextModule
     * dereference it, so it must be set before they run.
     */
    PortalModule[] m_modules = null;
    /**
     * Non-null only while the install loop is running, which lets getCurrentModule report the
     * module in progress.
     */
    PortalModule m_module = null;
    /**
     * Filled by getPCO after the first successful load and reused for later servlet requests.
     */
    private PCO m_PCO = null;
	static Class cachedPortalModuleInstallManagerClass;
    
    public PortalModuleInstallManager() {
    	
    }
    
    /**
     * Shortcut constructor.
     * @param modules Modules to be handled.
     */
    PortalModuleInstallManager (PortalModule[] modules) {
        m_modules = modules;
    }
    
    /**
     * Convenience constructor. Initializes with PortalModuleDescriptors - assumes that they are valid.
     */
    public PortalModuleInstallManager(PortalModuleDescriptor[] modules, PortalConnection conn, PCO pco, String sWebServerAddress, File fInstallFolder) {
        // Modules whose construction throws are logged and left out, so the array can be shorter
        // than the input.
        this(getModules(modules, conn, pco, sWebServerAddress, fInstallFolder));
    }
    /**
     * Convenience constructor.  Initializes with File objects pointing to the NPM files.
     */
    public PortalModuleInstallManager(File[] modules, PortalConnection conn, PCO pco, String sWebServerAddress, File fInstallFolder) {
        // Descriptors are built with a null CN; files whose descriptor cannot be built are
        // dropped.
        this(getPortalModuleDescriptors(modules), conn, pco, sWebServerAddress, fInstallFolder);
    }
    
    /**
     * Convenience constructor.  Initializes with a single File and CN.
     */    
    public PortalModuleInstallManager(File module, String sModuleCN,
            					PortalConnection conn, PCO pco, String sWebServerAddress, File fInstallFolder) {
        this(new PortalModuleDescriptor[] {
    		new PortalModuleDescriptor(module, sModuleCN)
    	}, conn, pco, sWebServerAddress, fInstallFolder);
    }
    
    /**
     * Convenience constructor.  Initializes with a single NPM file.
     */    
    public PortalModuleInstallManager(String module, String sModuleCN,
    								PortalConnection conn, PCO pco, String sWebServerAddress, File fInstallFolder) {
        this(new File(module), sModuleCN, conn, pco, sWebServerAddress, fInstallFolder);
    }

    /**
     * Convenience constructor.  Initializes with a single File - has to be a directory or a file.
     */
    public PortalModuleInstallManager(File module,
    								PortalConnection conn, PCO pco, String sWebServerAddress, File fInstallFolder) {
        // A directory contributes every readable .npm file directly inside it, without descending
        // into subfolders; anything else is taken as a single package file.
        this((module.isDirectory() ? module.listFiles(new PortalModuleFilenameFilter()) : new File[] {module}), conn, pco, sWebServerAddress, fInstallFolder);
    }
    
    /**
     * Convenience constructor.  Initializes with a File, And String PCODN 
     */
    public PortalModuleInstallManager(File fFolder,
    								  PortalConnection conn, String sPCODN, String sWebServerAddress, File fInstallFolder) {
        // Unlike the other constructor chains, the modules are built from the configuration
        // object's DN string rather than from a loaded PCO.
        this(getModules(getPortalModuleDescriptors(fFolder.listFiles(new PortalModuleFilenameFilter())), conn, sPCODN, sWebServerAddress, fInstallFolder));
    }
    
    /**
     * Each descriptor gets a null CN; a file whose descriptor throws is logged at level 1 and
     * skipped, keeping the order of the rest.
     */
    private static PortalModuleDescriptor[] getPortalModuleDescriptors(File[] fas) {
        Vector v = new Vector();
        for (int i = 0; i < fas.length; i++) {
            try {
                v.add(new PortalModuleDescriptor(fas[i], null));
            }
            catch (Exception e) {
                Log.log(DT, 1, e);
            }
        }
        
        return (PortalModuleDescriptor[])(v.toArray(new PortalModuleDescriptor[0]));
    }
    
    /**
     * Builds one PortalModule per descriptor with the shared connection, PCO, server address and
     * install folder; failures are logged and skipped.
     */
    private static PortalModule[] getModules(PortalModuleDescriptor[] mds, PortalConnection conn, PCO pco, String sWebServerAddress, File fInstallFolder) {
        Vector v = new Vector();
        for (int i = 0; i < mds.length; i++) {
            try {
                v.add(new PortalModule(conn, pco, sWebServerAddress, fInstallFolder, mds[i]));
            }
            catch (Exception e) {
                Log.log(DT, 1, e);
            }
        }
        
        return (PortalModule[])(v.toArray(new PortalModule[0]));
    }
    
    private static PortalModule[] getModules(PortalModuleDescriptor[] mds, PortalConnection conn, String sPCODN, String sWebServerAddress, File fInstallFolder) {
        Vector v = new Vector();
        for (int i = 0; i < mds.length; i++) {
            try {
                v.add(new PortalModule(conn, sPCODN, sWebServerAddress, fInstallFolder, mds[i]));
            }
            catch (Exception e) {
                Log.log(DT, 1, e);
            }
        }
        
        return (PortalModule[])(v.toArray(new PortalModule[0]));
    }
    public void init(ServletConfig config) throws ServletException{
        super.init(config);
        // The context is kept so processRequest can read the servlet properties resource from the
        // webapp.
        m_context = config.getServletContext();
    }
    /** Forward for doGet
     * @param request
     * @param response
     * @throws java.io.IOException
     */
    public void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException{
        processRequest(request, response);
    }
    /** Forward for doPost
     * @param request
     * @param response
     * @throws java.io.IOException
     */
    public void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException{
        processRequest(request, response);
    }
    /** Provides a response to a request
     * @param request
     * @param response
     * @throws java.io.IOException
     */    
    private void processRequest(HttpServletRequest request, HttpServletResponse response) throws IOException{
        // The steps below pick the status: 412 when the properties resource is missing, 403 when
        // login fails, 400 when MODULE_PATH is not an existing file, 500 on install or other
        // failures; otherwise it stays 200.
        int iError = HttpServletResponse.SC_OK;
        try{
            URL urlPSP = m_context.getResource(SERVLET_PROPERTIES_FILE_PATH);
            if(null != urlPSP){
                Properties properties = new Properties();
                
                InputStream is = urlPSP.openStream();
                properties.load(is);
                is.close();
                
                String sLDAPServerAddress = properties.getProperty(KEY_LDAP_SERVER);
                // Boolean's string constructor yields true only for "true" in any letter case, so
                // a missing key means no SSL.
                boolean bSSL = (new Boolean(properties.getProperty(KEY_LDAP_SSL))).booleanValue();
                String sPCODN = properties.getProperty(KEY_PCODN);
                
                String sAdminDN = (String)(request.getParameter(PARAMETER_ADMIN_DN));
                String sAdminPassword = (String)(request.getParameter(PARAMETER_ADMIN_PASSWORD));
                
                // The directory address comes from the properties file; the credentials come
                // straight from the DN and PASSWORD request parameters.
                PortalConnection conn = new PortalConnection(sLDAPServerAddress, sAdminDN, sAdminPassword, bSSL);
                
                try{
                    conn.login();
                    
                    String sModule = request.getParameter(PARAMETER_MODULE_PATH);

                    // A missing MODULE_PATH parameter makes new File throw NullPointerException,
                    // which the outer catch turns into 500.
                    File fModule = new File(sModule);
                    if (fModule.isFile()) {
                        File fPackagesFolder = new File(WebappUtil.getRealPath("/packages"));
                        File fDst = new File(fPackagesFolder, fModule.getName());
                        // Copies and installs when no package of that name is in the packages
                        // folder yet, or when NPSVersion's compareTo of the new file against the
                        // existing one returns zero or less; otherwise nothing is done and the
                        // response is still 200.
                        if (!fDst.exists() || 0 >= new NPSVersion(fModule).compareTo(fDst)) {
                            // The copy replaces any existing file of that name and carries over
                            // the source's modification time.
                            copyFile(fModule, fDst);
                            try {
                                String sHost = (String)(request.getHeader(HEADER_SERVER_HOST));
                                
                                PCO pco = getPCO(conn, sPCODN);
                                // The Host header serves as the web server address, and the webapp
                                // folder above packages is the install folder.
                                PortalModule module = new PortalModule(conn, pco, sHost, fPackagesFolder.getParentFile(), fDst);
                                
                                module.install(sHost, request.getContextPath(), pco, true);
                            }
                            catch (Exception e) {
                                // Install failures become 500 here without being logged, unlike
                                // failures caught by the outer handler.
                                iError = HttpServletResponse.SC_INTERNAL_SERVER_ERROR;
                            }
                        }
                    }
                    else {
                        iError = HttpServletResponse.SC_BAD_REQUEST;
                    }
                }catch(LoginException e){
                    iError = HttpServletResponse.SC_FORBIDDEN;
                }
            }else{
                iError = HttpServletResponse.SC_PRECONDITION_FAILED;
            }
        }catch(Exception e){
            Log.log(DT, 1, e);
            iError = HttpServletResponse.SC_INTERNAL_SERVER_ERROR;
        }
        
        // Success only sets the status; errors go through sendError so the container produces its
        // error response.
        if (HttpServletResponse.SC_OK == iError) {
            response.setStatus(iError);
        }
        else {
            response.sendError(iError);
        }
    }
    
    /**Returns the data entry screen for the current module.
     * @param request
     * @return data entry screen for the current module
     */
    public String getData(HttpServletRequest request) {
        // A null action leaves each form's action attribute as the module wrote it.
        return getData(request, null);
    }

    /**Returns the data entry screen for the current module.
     * The way this works is the Module Install Manager handles validation for all the modules that it holds on to.  Each
     * PortalModule validates and places whatever is necessary in the request object that is passed in.  If there is a validation
     * failure then the PortalModule that has the first validation failure publishes the data for that module and returns the data
     * that it has.  The container now needs to be able to map the data back to the module it came from.  This is done by testing
     * for the existence of the PARAMETER_MODULE parameter.  If that parameter is missing, then the modules are asked in order
     * until one publishes its data.  If that parameter exists in the request object, then that is the module that places
     * its information in the request object.
     * @param request Request object that influences the publication of the data.
     * @param sAction Action to take when the submit occurs on the form that is returned.
     * @return data entry screen for the current module
     */
    public String getData(HttpServletRequest request, String sAction) {
        String sRet = null;
        
        // Without a request every module is asked for data in order, each result is discarded, and
        // null is returned.
        if (null == request) {
            for (PortalModule pm = getModule(null); null != pm; pm = getNextModule(pm)) {
                pm.getData(request);
            }
        }
        else {
            String sModule = request.getParameter(PARAMETER_MODULE);
            // When no module is named in the request, the request is wrapped in
            // ParameterFilteredRequest before any module sees it.
            if (null == sModule) {
                request = new ParameterFilteredRequest(request);
            }
            
            // A null title starts at the first module; a title matching no module yields null, so
            // the loop is skipped and null returned.
            PortalModule pm = getModule(sModule);
            
            while (null != pm) {
                sRet = pm.getData(request);
                
                if (null != sRet) {
                    break;                
                }
                
                // From the second module on, every module sees the wrapped request; only a module
                // named in the request receives the unwrapped one.
                if (!(request instanceof ParameterFilteredRequest)) {
                    request = new ParameterFilteredRequest(request);
                }
                
                // After the last module getNextModule returns null, ending the loop with sRet
                // still null.
                pm = getNextModule(pm);
            }
            
            if (null != sRet) {
                // The returned form carries the module's title in a hidden field, so the next
                // submission goes straight to this module through getModule.
                sRet = setFormModule(sRet, pm.getModuleTitle(), sAction);
            }
        }
        
        return sRet;
    }
    
    /**Will install all the PortalModules that it holds on to.  A module that fails to install is reported in the result.
     * @param request Request whose context path is used for the install.
     * @param pco Portal configuration object used for the install.
     * @return Array of strings describing each module's install result.
     */
    public String[] install(HttpServletRequest request, PCO pco) {
        String sTemp = ConfigManager.getMyLocation(null);
        int iEnd = 0;
        
        iEnd = sTemp.indexOf("//");
        if (iEnd == -1) {
            iEnd = 0;
        } else {
            iEnd += 2;
            int iNext = sTemp.indexOf('/', iEnd);
            if (iNext != -1) {
                iEnd = iNext;
            }
        }
        
        // The request must be non-null; only its context path is used.
        return (install(sTemp.substring(0, iEnd), request.getContextPath(), pco));
    }
    
    public String[] install(String sHost, String sWebAppContextPath, PCO pco) {
        return install(sHost, sWebAppContextPath, pco, true);
    }
    
    public String[] install(String sHost, String sWebAppContextPath, PCO pco, boolean isAdmin) {
        return install(sHost, sWebAppContextPath, pco, isAdmin, true);
    }
    
    /**Will install all the PortalModules that it holds on to.  A module that fails to install is reported in the result.
     * @return Array of strings describing each module's install result.
     */
    public String[] install(String sHost, String sWebAppContextPath, PCO pco, boolean isAdmin, boolean bWriteLocation) {
        Vector vRet = new Vector();
        
        // m_module doubles as the loop cursor, so getCurrentModule reflects progress while this
        // runs.
        m_module = getModule(null);
        while (null != m_module) {
            try {
                Log.log(DT, 3, new StringBuffer().append("Installing Module: ").append(m_module.getModuleTitle()).toString());
                String sSummary = m_module.install(sHost, sWebAppContextPath, pco, isAdmin, bWriteLocation);
                Log.log(DT, 3, new StringBuffer().append("\tDone installing: ").append(m_module.getModuleTitle()).toString());
                
                // A module returning a non-empty summary reports it; otherwise its title alone
                // stands as its entry.
                if ((null!=sSummary)&&(0 < sSummary.length())) {
                    vRet.add(sSummary);
                }
                else {
                    vRet.add(m_module.getModuleTitle());
                }
            }
            catch (Exception e) {
                Log.log(DT, 2, e);
                // A failure is recorded as "Title:message" and the loop moves on, so the result
                // has one entry per module, in order.
                vRet.add(new StringBuffer().append(m_module.getModuleTitle()).append(":").append(e.getLocalizedMessage()).toString());
            }
            m_module = getNextModule(m_module);
        }
        
        // Cleared so getCurrentModule falls back to the first module once installing is over.
        m_module = null;
        
    	ResourceSetClassLoader resourceSet = ResourceSetClassLoader.getClassLoader();
    	if (null != resourceSet) {
    		// Refreshed once after the loop whatever the individual results; skipped when
    		// getClassLoader returns null.
    		resourceSet.refresh();
    	} 
        

        return ((String[])(vRet.toArray(new String[0])));
    }
    
    private PCO getPCO(PortalConnection conn, String sPCODN) {
        // Only a successful load is cached; a failure is logged, null is returned, and the next
        // call tries again.
        if(null == m_PCO){
            try{
                m_PCO = new PCO(conn, sPCODN);
            }catch(Exception e){
                Log.log(DT, 1, new StringBuffer().append("Couldn't load PCO from ").append(sPCODN).toString(), e);
            }
        }
        return m_PCO;
    }
    
    public PortalModule[] getModules() {
        return m_modules;
    }
    
    public PortalModule getCurrentModule() {
        PortalModule pmRet = m_module;
        
        // Outside an install run this falls back to the first module, or null when there are none.
        if (null==pmRet && (null!=m_modules && 0 != m_modules.length)) {
            pmRet = m_modules[0];
        }
        
        return pmRet;
    }
    
    private PortalModule getModule(String sModuleTitle) {
        PortalModule moduleRet = null;
        
        if (null!=sModuleTitle) {
            // Titles are compared with equals, so matching is case-sensitive and the first match
            // wins.
            for (int i = 0; i < m_modules.length; ++i) {
                if (m_modules[i].getModuleTitle().equals(sModuleTitle)) {
                    moduleRet = m_modules[i];
                    break;
                }
            }
        }
        else {
            if (0 < m_modules.length) {
                moduleRet = m_modules[0];
            }
        }
        
        return moduleRet;
    }
    
    private PortalModule getNextModule(PortalModule moduleLast) {
        PortalModule moduleRet = null;
        
        if (null!=moduleLast) {
            // The loop stops one short of the end, so the last module, or a module not in the
            // array, has no successor and yields null.
            for (int i = 0; i < (m_modules.length - 1); ++i) {
                if (m_modules[i].equals(moduleLast)) {
                    moduleRet = m_modules[i+1];
                    break;
                } 
            }
        }
        else {
            // A null predecessor restarts at the first module, which needs a non-empty array.
            moduleRet = m_modules[0];
        }
        
        return moduleRet;
    }
    
    private static String setFormModule(String sHTML, String sModuleTitle, String sAction) {
        String sRet = sHTML;
        
        try {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// Do not resolve external entities
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		DocumentBuilder builder = factory.newDocumentBuilder();
		// The markup is parsed as XML from its UTF-8 bytes, so it must be well formed; any failure
		// returns the input unchanged.
		Document domHTML = builder.parse(new ByteArrayInputStream(sHTML.getBytes("UTF-8")));
		
		setFormModule(domHTML, sModuleTitle, sAction);

		// Use a Transformer for output
		TransformerFactory transformerFactory = TransformerFactory.newInstance();
		Transformer transformer = transformerFactory.newTransformer();
		Properties transformProperties = new Properties();
		
		transformProperties.put(OutputKeys.METHOD, "xml");
		transformProperties.put(OutputKeys.ENCODING, "UTF-8");
		// The output is re-serialized as indented XML, so its whitespace and layout can differ
		// from what the module produced.
		transformProperties.put(OutputKeys.INDENT, "yes");
		transformer.setOutputProperties(transformProperties);
		
		StringWriter writer = new StringWriter();
		transformer.transform(new DOMSource(domHTML), new StreamResult(writer));
		sRet = writer.toString();
        }
        catch (Exception e) {
            Log.log(DT, 2, e);
        }
 
        return sRet;
    }
    
    private static Node setFormModule(Node node, String sModuleTitle, String sAction) {
        
        // Node names are compared ignoring case; every non-form node is searched recursively,
        // while a found form's own children are not searched.
        if (!HTML_TAG_FORM.equalsIgnoreCase(node.getNodeName())) {
            // Not a form, try to insert into any subnodes.
            NodeList nodelist = node.getChildNodes();
            for (int i = 0; i < nodelist.getLength(); ++i) {
                setFormModule(nodelist.item(i), sModuleTitle, sAction);
            }
        }
        else {
            // Found a form so add a hidden module field and set the action
            Document domXSL = node.getOwnerDocument();
            // getOwnerDocument returns null for a Document node itself, so the node is used as its
            // own document in that case.
            if ((null == domXSL) && (node instanceof Document)) {
                domXSL = (Document)node;
            }
            
            if (null != domXSL) { // Just another precaution to avoid thowing exceptions, i.e., NULL POINTER.
                Element nodeModule = domXSL.createElement(HTML_TAG_INPUT);
                
                nodeModule.setAttribute(HTML_TAG_INPUT_TYPE, HTML_TAG_INPUT_TYPE_HIDDEN);
                nodeModule.setAttribute(HTML_TAG_INPUT_NAME, PARAMETER_MODULE);
                nodeModule.setAttribute(HTML_TAG_INPUT_VALUE, sModuleTitle);
                
                // The hidden input goes in as the form's last child, alongside whatever fields the
                // module wrote.
                node.appendChild(nodeModule);

                if (null != sAction) {
                    ((Element)node).setAttribute(HTML_TAG_FORM_ATTRIBUTE_ACTION, sAction);
                }
            }
        }
        
        return node;
    }
    
    /*
     * Copies a file from the source to destination requesting the JVM to copy over buffered chunks of
     * data so memory is not elevated.
     */
    private static void copyFile(File fSrc, File fDst) throws IOException {
        // Open source file for read.
        InputStream is = new FileInputStream(fSrc);
        
        if (fDst.isDirectory()) {
            // They send a directory so we will use the same name as the source.
            fDst = new File(fDst, fSrc.getName());
        }
        
        // create/open destination for write
        OutputStream os = new FileOutputStream(fDst);
        // Copies in 4096-byte chunks, so memory use does not grow with the package size.
        byte[] baBuf = new byte[4096];
        int read;
        
        while (-1 != (read = is.read(baBuf))) {
            os.write(baBuf, 0, read);
        }
        os.flush();
        
        // close files
        os.close();
        is.close();
        
        // Matching the modification time keeps the copy's timestamp equal to the source's.
        fDst.setLastModified(fSrc.lastModified());
    }

    /**
    * Loads a class by name, rethrowing a missing class as NoClassDefFoundError.
    */     
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }    
    
    public static class PortalModuleFilenameFilter implements FilenameFilter {
        public boolean accept (File fDir, String sFileName) {
            boolean bRet = false;
            
            // The suffix check is case-sensitive, and only readable regular files pass, so
            // directories named ".npm" are skipped.
            if (sFileName.endsWith(".npm")) {
                File fFile = new File(fDir, sFileName);
                
                if (fFile.isFile() && fFile.canRead()) {
                    bRet = true;
                }
            }
            
            return bRet;
        }
    }
}

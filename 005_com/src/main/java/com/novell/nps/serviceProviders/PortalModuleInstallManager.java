/*
 * Receives a module archive, either as a path or as an uploaded multipart file, and copies it into
 * the webapp's packages folder unless the version comparison with an existing copy reports a
 * conflict. It then asks ModuleManager to re-read the modules to install and reports the outcome
 * as an int response header. The same class also manages an ordered array of PortalModule objects
 * built by its constructors from files or descriptors. install, uninstall and getData walk that
 * array through getModule and getNextModule, keeping the module being processed in m_module.
 * Multipart bodies are parsed line by line by hand, and file parts are streamed into the system
 * temp folder.
 */
package com.novell.nps.serviceProviders;

import com.novell.emframe.dev.D;
import com.novell.emframe.fw.AuditLog;
import com.novell.emframe.fw.config.ModuleManager;
import com.novell.nps.WebappUtil;
import com.novell.nps.authentication.PortalConnection;
import com.novell.nps.configManager.ConfigManager;
import com.novell.nps.configManager.NPSVersion;
import com.novell.nps.configManager.PCO;
import com.novell.nps.utils.ParameterFilteredRequest;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletInputStream;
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

/**
 * Runs as a servlet through init and doGet/doPost, and is also constructed directly over a module
 * set, so the module-walking methods only work on instances built by a constructor that fills
 * m_modules.
 */
public class PortalModuleInstallManager extends HttpServlet {
    /*
     * Public access special constants
     */
    public static final String HEADER_MODULE_RESULT = "ModuleResult";
    /**
     * Name of the hidden input that setFormModule adds to each form; when the form is posted back,
     * getData reads this parameter to send the request straight to the module whose title it
     * carries.
     */
    private static final String PARAMETER_MODULE = PortalModuleInstallManager.class.getName()+"_MODULE";
    /**
     * Only this tag name is compared case-insensitively while walking the DOM; the input tag and
     * its attribute names below are written exactly as given.
     */
    private static final String HTML_TAG_FORM = "form";
    private static final String HTML_TAG_FORM_ATTRIBUTE_ACTION = "action";
    private static final String HTML_TAG_INPUT = "input";
    private static final String HTML_TAG_INPUT_TYPE = "type";
    private static final String HTML_TAG_INPUT_TYPE_HIDDEN = "hidden";
    private static final String HTML_TAG_INPUT_NAME = "name";
    private static final String HTML_TAG_INPUT_VALUE = "value";
    
    /*
     * Request Parameters to read
     */
    private static final String PARAMETER_MODULE_PATH = "MODULE_PATH";
    /**
     * In a multipart request the file part under this name is saved to the temp folder, and its
     * parameter value becomes the absolute path of the saved file, which processRequest then
     * treats like MODULE_PATH.
     */
    private static final String PARAMETER_MODULE_FILE = "MODULE_FILE";
    private static final String PARAMETER_ADMIN_DN = "DN";
    private static final String PARAMETER_ADMIN_PASSWORD = "PASSWORD";
    /*
     * PortalConfigurationObject (WDE properties) access constants
     */
    private static final String KEY_LDAP_SERVER = "System.DirectoryAddress";
    private static final String KEY_LDAP_SSL = "System.DirectorySSL";
    private static final String KEY_PCODN = "System.PortalConfigurationObjectDN";
    
    private static final String SERVLET_PROPERTIES_FILE_PATH = "/WEB-INF/PortalServlet.properties";

	private static final String HEADER_SERVER_HOST = "host";
    /**
     * Read by uploadFile to choose the folder where uploaded module archives are written.
     */
    private static final String SYSTEM_PROPERTY_TEMP_FOLDER = "java.io.tmpdir"; 

    /*
     * Other constants
     */
    private static final String DT = PortalModuleInstallManager.class.getSimpleName();
    /**
     * Static, so it is shared by every instance and request; setSchemaDetails appends five values
     * per call, and entries accumulate across calls.
     */
    private static Vector schemaDetails = new Vector();
    
    /**
     * Set in init and used only to read the servlet API version when decoding multipart lines; it
     * stays null on instances built directly rather than by the container.
     */
    private ServletContext m_context = null;
    /**
     * Defaults to true; when false, installAnyWhere and uninstall skip their logging and the audit
     * entry, and the flag is also handed to each module's installAnyWhere and uninstallAnyWhere.
     */
    private boolean m_isInsideiManager = true;
    
    /**
     * Used by the directory constructors to pick module archives out of a folder listing.
     */
    public static class PortalModuleFilenameFilter implements FilenameFilter{
		//This method check whether the file is correct or not
        public boolean accept(File fDir, String sFileName) {
            // Accepts a name only when it ends in ".npm" (a case-sensitive check) and names a
            // readable regular file; every rejected name is logged with the reason.
            boolean bRet = false;
            //Check for the file extension   
            if(sFileName.endsWith(".npm")){
                // The candidate is resolved against the listed directory, not the working
                // directory.
                File fFile = new File(fDir, sFileName);
                if(!fFile.isFile()){
                    D.log("Not a File: "+fFile.getAbsolutePath());
                }else if(!fFile.canRead()){
                    D.log("Cannot read: "+fFile.getAbsolutePath());
                }else{
                    bRet = true;
                }
            }else{
                D.log("Not a Module: "+sFileName);
            }
            return bRet;
        }
    }
    
    /**
     * Order matters: getModule returns element 0 by default, and getNextModule steps through the
     * array by position, so this order is the install, uninstall and getData order.
     */
    PortalModule[] m_modules = null; // holds the modules
    /**
     * Holds the module being processed inside the install and uninstall loops, so getCurrentModule
     * can report progress while a loop runs.
     */
    PortalModule m_module = null;

    /*
     * Constructors
     */
    public PortalModuleInstallManager(){
    }
    
    /**
     * Every public constructor except the no-arg one ends here, so m_modules is only ever set
     * through this constructor.
     */
    PortalModuleInstallManager(PortalModule[] modules){
        m_modules = modules;
    }
    
    /**
     * The connection, PCO and web server address are accepted but not used; only the descriptors
     * and the install folder reach the modules.
     */
    public PortalModuleInstallManager(PortalModule.PortalModuleDescriptor[] portalModuleDescriptors, PortalConnection portalConn, PCO pco, String sWebServerAddress, File fInstallFolder){
        this(PortalModuleInstallManager.getModules(portalModuleDescriptors, fInstallFolder));           
    }
    
    public PortalModuleInstallManager(PortalModule.PortalModuleDescriptor[] portalModuleDescriptors, File fInstallFolder){
        this(PortalModuleInstallManager.getModules(portalModuleDescriptors, fInstallFolder));
    }
    
    /**
     * The extra arguments are dropped and the call goes through the two-argument file-array form.
     */
    public PortalModuleInstallManager(File[] faModules, PortalConnection portalConn, PCO pco, String sWebServerAddress, File fInstallFolder) {
        this(faModules, fInstallFolder);
    }
    
    /**
     * Files become descriptors and descriptors become modules; at each step an item that throws is
     * logged and left out, so the result can be shorter than the input.
     */
    public PortalModuleInstallManager(File[] faModules, File fInstallFolder) {
        this(PortalModuleInstallManager.getPortalModuleDescriptors(faModules), fInstallFolder);
    }

    /**
     * Unlike the other constructors, this one builds the module with the connection, PCO, server
     * address and module CN; if construction throws, the manager holds an empty module array.
     */
    public PortalModuleInstallManager(File fFile, String sModuleCN, PortalConnection portalConn, PCO pco, String sWebServerAddress, File fInstallFolder) {
        this(PortalModuleInstallManager.getModules(fFile, sModuleCN, portalConn, pco, sWebServerAddress, fInstallFolder));
    }
    
    /**
     * A single archive is wrapped in a one-element descriptor array, with null as the descriptor's
     * second argument.
     */
    public PortalModuleInstallManager(File fFile, File fInstallFolder) {
        this(new PortalModule.PortalModuleDescriptor[]{new PortalModule.PortalModuleDescriptor(fFile, null)}, fInstallFolder);
    }

    /**
     * The module CN, connection, PCO and server address are dropped; only the path and the install
     * folder are used.
     */
    public PortalModuleInstallManager(String sFile, String sModuleCN, PortalConnection portalConn, PCO pco, String sWebServerAddress, File fInstallFolder) {
        this(sFile, fInstallFolder);
    }
    
    public PortalModuleInstallManager(String sFile, File fInstallFolder) {
        this(new File(sFile), fInstallFolder);
    }
    
    public PortalModuleInstallManager(File fFile, PortalConnection portalConn, PCO pco, String sWebServerAddress, File fInstallFolder) {
        // A directory is expanded to its readable .npm files through the filter; any other path is
        // treated as a single archive.
        this(fFile.isDirectory() ? fFile.listFiles(new PortalModuleFilenameFilter()) : new File[]{fFile}, fInstallFolder);
    }

    public PortalModuleInstallManager(File fFile, PortalConnection portalConn, String sPCODN, String sWebServerAddress, File fInstallFolder) {
        // fFile is listed as a directory here; sPCODN, the connection and the server address are
        // not used.
        this(PortalModuleInstallManager.getModules(PortalModuleInstallManager.getPortalModuleDescriptors(fFile.listFiles(new PortalModuleFilenameFilter())), fInstallFolder));
    }
    
    /*
     * Other useful static methods
     */
    private static PortalModule.PortalModuleDescriptor[] getPortalModuleDescriptors(File[] faModules) {
        // A Vector keeps the input order; files whose descriptor constructor throws are logged and
        // skipped.
        Vector vModules = new Vector();
        for(int i = 0; i < faModules.length; i++){
            try {
                vModules.add(new PortalModule.PortalModuleDescriptor(faModules[i], null));
            }
            catch(Exception e) {
                D.log(e);
            }
        }
        return (PortalModule.PortalModuleDescriptor[])vModules.toArray(new PortalModule.PortalModuleDescriptor[0]);
    }
    
    /**
     * Only each descriptor's m_fArchiveFile is used to build the PortalModule; any other
     * descriptor data is ignored here.
     */
    private static PortalModule[] getModules(PortalModule.PortalModuleDescriptor[] portalModuleDescriptors, File fInstallFolder){
        Vector vModules = new Vector();
        for(int i = 0; i < portalModuleDescriptors.length; i++){
            try {
                vModules.add(new PortalModule(fInstallFolder, portalModuleDescriptors[i].m_fArchiveFile));
            }
            catch(Exception e) {
                D.log(e);
            }
        }
        return (PortalModule[])vModules.toArray(new PortalModule[0]);
    }

    /**
     * Returns a one-element array on success and an empty array when the module constructor
     * throws.
     */
    private static PortalModule[] getModules(File fFile, String sModuleCN, PortalConnection portalConn, PCO pco, String sWebServerAddress, File fInstallFolder){
        try {
            return new PortalModule[]{new PortalModule(portalConn, pco, sWebServerAddress, fInstallFolder, fFile, sModuleCN)};
        }
        catch(Exception e) {
            D.log(e);
        }
        return new PortalModule[0];
    }

    /**
     * The context is stored before the multipart code can need it; WebappUtil is initialised with
     * this servlet only when no portal servlet has been registered yet.
     */
    public void init(ServletConfig config) throws ServletException {
        super.init(config);
        m_context = config.getServletContext();        
        if(null==WebappUtil.getPortalServlet()){
            WebappUtil.init(this);
        }
    }    

    public void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
        processRequest(request, response);
    }
    
    public void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException {
        processRequest(request, response);
    }
    
    private void processRequest(HttpServletRequest request, HttpServletResponse response) throws IOException {
    	// This stays 417 if anything throws before a result is chosen, for example new File(null)
    	// when the module parameter is missing.
    	int iError = HttpServletResponse.SC_EXPECTATION_FAILED;
        try {
        	String sModule;
        	if(isMultiPart(request)){
        	    HashMap mapParameters = getMultiPartParameters(request);
        	    String sAdminDN = (String)mapParameters.get(PARAMETER_ADMIN_DN);
        	    String sAdminPassword = (String)mapParameters.get(PARAMETER_ADMIN_PASSWORD);
        	    // For an upload this is the temp-file path written by uploadFile, not the client's
        	    // file name.
        	    sModule = (String)mapParameters.get(PARAMETER_MODULE_FILE);
        	}else{
        	    String sAdminDN = request.getParameter(PARAMETER_ADMIN_DN);
        	    String sAdminPassword = request.getParameter(PARAMETER_ADMIN_PASSWORD);
        	    sModule = request.getParameter(PARAMETER_MODULE_PATH);
        	}
        	// Both request forms end here with a server-side path; a path that is not an existing
        	// regular file gives 400.
        	File fModule = new File(sModule);
    		if(fModule.isFile()){
    		    File fPackagesFolder = new File(WebappUtil.getRealPath("/packages"));
    		    File fDst = new File(fPackagesFolder, fModule.getName());
    		    // When a packaged file of the same name already exists and the NPSVersion
    		    // comparison of the incoming file against it is positive, nothing is copied and
    		    // the result is 409.
    		    if(fDst.exists() && 0 < new NPSVersion(fModule).compareTo(fDst)){
    		        iError = HttpServletResponse.SC_CONFLICT;
    		    }else{
    		        
    			    // Skips the copy when the given path already is the packaged file, since
    			    // copying a file onto itself would truncate it before reading.
    			    if(!fDst.equals(fModule)){
    			        copyFile(fModule, fDst);
    			    }
    			    // Runs after the copy, so the newly placed archive is seen by ModuleManager.
    			    ModuleManager.readModulesToInstall();
    			    iError = HttpServletResponse.SC_OK;
    		    }
    		}else{
    			iError = HttpServletResponse.SC_BAD_REQUEST;
    		}
        } catch (Exception e) {
            D.log(e);
        }
        response.addIntHeader(HEADER_MODULE_RESULT, iError);
        // Both 200 and 409 are sent with HTTP status 200, so a client must read the ModuleResult
        // header to tell a conflict from a success; any other code goes out through sendError.
        if (HttpServletResponse.SC_OK == iError || HttpServletResponse.SC_CONFLICT == iError) {
            response.setStatus(HttpServletResponse.SC_OK);
        }else{
            response.sendError(iError);
        }
    }
    
    /**
     * @param request
     * @return HTML of the first module that returns data, with the module parameter added to its forms
     */
    public String getData(HttpServletRequest request){
        return getData(request, null);
    }
    
    /**
     * @param request
     * @param sAction URI of action URL
     * @return HTML of the first module that returns data, with the module parameter added to its forms
     */
    public String getData(HttpServletRequest request, String sAction){
        // Without a request this returns null; with one, it returns the first non-null module
        // output, with the forms rewritten.
        String sRet = null;
        if(null!=request){
            /* if request has module parameter, just pass it to it
             * if not, create a filtered request to the selected module
             * set the parameter getModuleTitle to it
             * and set the returned xml or html to use it
             */
            String sModule = request.getParameter(PARAMETER_MODULE);
            // Without the module parameter the request is wrapped before any module sees it, and
            // getModule(null) then starts at the first module.
            if(null==sModule){
                request = new ParameterFilteredRequest(request);
            }
            // A title that matches no module yields null, so the loop never runs and the method
            // returns null.
            PortalModule module = getModule(sModule);
            // Modules are tried in array order until one returns non-null; from the second module
            // on, the request is always passed wrapped in a ParameterFilteredRequest.
            while(null!=module && null==(sRet=module.getData(request))){
                module = getNextModule(module);
                if(!(request instanceof ParameterFilteredRequest)){
                    request = new ParameterFilteredRequest(request);                    
                }
            }
            if(null!=sRet){
                // At this point module is the one that produced sRet, so its title is written into
                // the hidden field for the postback.
                sRet = setFormModule(sRet, module.getModuleTitle(), sAction);
            }
        }else{
            // With no request, every module's getData is called with null and the results are
            // discarded.
            PortalModule module = getModule(null);
            while(null!=module){
                module.getData(null);
                module = getNextModule(module);
            }
        }
        return sRet;
    }
    
    public String[] install(HttpServletRequest request, PCO pco){
        // the host (scheme://server:port) of this portal's location
        String sHost = ConfigManager.getMyLocation(request);
        int iEnd = sHost.indexOf("//");
        iEnd = (-1 == iEnd) ? 0 : (-1 == sHost.indexOf('/', iEnd + 2)) ? iEnd + 2 : sHost.indexOf('/', iEnd + 2);
        return install(sHost.substring(0, iEnd), request.getContextPath(), pco);
    }
    
    public String[] install(String sHost, String sWebAppContextPath, PCO pco){
        // Defaults isAdmin to true.
        return install(sHost, sWebAppContextPath, pco, true);
    }
    
    public String[] install(String sHost, String sWebAppContextPath, PCO pco, boolean isAdmin){
        // Defaults bWriteLocation to true.
        return install(sHost, sWebAppContextPath, pco, isAdmin, true);
    }
    
    /**
     * The portal's install: each module through PortalModule.install(sHost, sWebAppContextPath, pco, isAdmin, bWriteLocation).
     * @return a summary (or the title) of each module, with the message of a module that failed
     */
    public String[] install(String sHost, String sWebAppContextPath, PCO pco, boolean isAdmin, boolean bWriteLocation){
        // Every module is attempted even after earlier failures; the loop ends when getNextModule
        // returns null, which also leaves m_module null.
        Vector vRet = new Vector();
        for(m_module = getModule(null); null != m_module; m_module = getNextModule(m_module)){
            try {
                String sSummary = m_module.install(sHost, sWebAppContextPath, pco, isAdmin, bWriteLocation);
                // An empty or null summary is replaced by the module title, so each module adds
                // exactly one entry.
                vRet.add((null != sSummary && 0 < sSummary.length()) ? sSummary : m_module.getModuleTitle());
            } catch (Exception e) {
                D.log(e);
                // A failure adds "title:message" in place of a summary and the loop moves on to
                // the next module.
                vRet.add(m_module.getModuleTitle()+":"+e.getLocalizedMessage());
            }
        }
        return (String[])vRet.toArray(new String[0]);
    }
    
    /**
     * jspPath is handed to each module as a File; unlike the other install forms, empty summaries
     * and failures add nothing to the result, so it can be shorter than the module list.
     */
    public String[] install(String sWebAppContextPath, String jspPath){
        Vector vRet = new Vector();
        m_module = getModule(null);
        while(null != m_module){
            try {
                if(m_isInsideiManager){
                    D.log("Installing Module: "+m_module.getModuleTitle());
                }
                String sSummary = m_module.installAnyWhere(sWebAppContextPath, new File(jspPath), m_isInsideiManager);
                if(m_isInsideiManager){
                    D.log("Done installing: "+m_module.getModuleTitle());
                }
                if(null != sSummary && 0 < sSummary.length()){
                    vRet.add(sSummary);
                }
            } catch (Exception e) {
                if(m_isInsideiManager){
                    D.log(e);
                	// The audit entry for a failed install is written only when running inside the
                	// iManager context.
                	AuditLog.logModuleInstallFailed(m_module.getModuleTitle(),jspPath);
                }
            }
            m_module = getNextModule(m_module);
        }
        // Cleared so getCurrentModule falls back to the first module once the loop has finished.
        m_module = null;
        return (String[])vRet.toArray(new String[0]);
    }
    
    /**
     * @param sWebAppContextPath
     * @param npmName
     * @return uninstall summaries, or module titles where no summary was returned
     */
    public String[] uninstall(String sWebAppContextPath, String npmName){
        // Each module adds one entry: its summary, its title when the summary is empty, or
        // "title:message" on failure.
        Vector vRet = new Vector();
        m_module = getModule(null);
        while(null != m_module){
            try {
                if(m_isInsideiManager){
                    D.log("Uninstalling Module: "+m_module.getModuleTitle());
                }
                String sSummary = m_module.uninstallAnyWhere(sWebAppContextPath, npmName, m_isInsideiManager);
                if(m_isInsideiManager){
                    D.log("Done Uninstalling: "+m_module.getModuleTitle()); 
                }
                //If summary is null/empty, add the module title instead
                if(null != sSummary && 0 < sSummary.length()){
                    vRet.add(sSummary);
                }else{
                	vRet.add(m_module.getModuleTitle());
                }
            } catch (Exception e) {
                if(m_isInsideiManager){
                    D.log(e);
                }
                // Failures are recorded in the result whether or not running inside iManager; only
                // the logging depends on the flag.
                vRet.add(m_module.getModuleTitle()+":"+e.getLocalizedMessage());
            }
            m_module = getNextModule(m_module);
        }
        m_module = null;
        return (String[])vRet.toArray(new String[0]);
    }

    
    public PortalModule[] getModules(){
        // Returns the same array the manager iterates, so changing its elements changes what later
        // loops visit.
        return m_modules;
    }
    
    public void setInsideiManager(boolean flag){
        // Must be set before install(String, String) or uninstall runs, because those loops read
        // the flag for every module.
        m_isInsideiManager = flag;
    }
    
    /**
     * During an install or uninstall loop this is the module being processed; otherwise it is the
     * first module, or null when there are none.
     */
    public PortalModule getCurrentModule() {
        PortalModule pmRet = m_module;
        if(null == pmRet && null != m_modules && 0!=m_modules.length){
            pmRet = m_modules[0];
        }
        return pmRet;
    }
    
    /**
     * Matches titles with exact, case-sensitive equals and returns the first match; a null title
     * selects element 0, and no match or an empty array gives null.
     */
    private PortalModule getModule(String sModuleTitle){
        PortalModule moduleRet = null;
        if(null!=sModuleTitle){
            for(int i=0;i<m_modules.length;i++){
                if(m_modules[i].getModuleTitle().equals(sModuleTitle)){
                    moduleRet = m_modules[i];
                    break;
                }
            }
        }else if(0<m_modules.length){
            moduleRet = m_modules[0];
        }
        return moduleRet;
    }
    
    /**
     * Finds moduleLast with equals and returns the element after it; the bound length-1 makes the
     * last module, or a module not in the array, yield null, which is what ends every walk over
     * the modules.
     */
    private PortalModule getNextModule(PortalModule moduleLast){
        PortalModule moduleRet = null;
        if(null!=moduleLast){
            for(int i=0;i<m_modules.length-1;i++){
                if(m_modules[i].equals(moduleLast)){
                    moduleRet = m_modules[i+1];
                    break;
                }
            }
        }else{
            moduleRet = m_modules[0];
        }
        return moduleRet;
    }
    
    /*
     * Utility methods to change given HTML
     */
    private static String setFormModule(String sHTML, String sModuleTitle, String sAction){
        // Falls back to returning the input unchanged when any step throws, for example when
        // module markup is not well-formed XML.
        String sRet = sHTML;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // do not resolve external general entities in the module markup
            try {
                // If the parser does not support this feature, the failure is logged and parsing
                // continues.
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            }catch(Exception e){
                D.log(e);
            }
            DocumentBuilder builder = factory.newDocumentBuilder();
            
            // The markup is encoded as UTF-8 bytes so the parser reads the same characters the
            // string holds.
            Document domHTML = builder.parse(new ByteArrayInputStream(sHTML.getBytes("UTF-8")));
            
            // then set the PARAMETER_MODULE=sModuleTitle value with the type=hidden
            setFormModule(domHTML, sModuleTitle, sAction);
            // then serialize back to text
            TransformerFactory transformerFactory = TransformerFactory.newInstance();
            // Serialises back as indented UTF-8 XML, so the returned markup can differ in layout
            // from what the module produced.
            Transformer transformer = transformerFactory.newTransformer();
            Properties transformProperties = new Properties();
            transformProperties.put(OutputKeys.METHOD, "xml");
            transformProperties.put(OutputKeys.ENCODING, "UTF-8");
            transformProperties.put(OutputKeys.INDENT, "yes");
            transformer.setOutputProperties(transformProperties);
            StringWriter writer = new StringWriter();
            transformer.transform(new DOMSource(domHTML), new StreamResult(writer));
            sRet = writer.toString();
        }catch(Exception e){
            D.log(e);
        }
        return sRet;
    }
    
    /**
     * Walks the tree depth-first; recursion stops at a form node, so the hidden input is appended
     * as the form's last child, and forms nested inside a form get nothing.
     */
    private static Node setFormModule(Node node, String sModuleTitle, String sAction){
        if(HTML_TAG_FORM.equalsIgnoreCase(node.getNodeName())){
            Document domXSL = node.getOwnerDocument();
            if(null==domXSL&&node instanceof Document){
                domXSL = (Document) node;
            }
            if(null!=domXSL){
                Element nodeModule = domXSL.createElement(HTML_TAG_INPUT);
                nodeModule.setAttribute(HTML_TAG_INPUT_TYPE, HTML_TAG_INPUT_TYPE_HIDDEN);
                nodeModule.setAttribute(HTML_TAG_INPUT_NAME, PARAMETER_MODULE);
                nodeModule.setAttribute(HTML_TAG_INPUT_VALUE, sModuleTitle);
                node.appendChild(nodeModule);
                // The form's action is replaced only when a non-null sAction is given; otherwise
                // the module's own action is kept.
                if(null!=sAction){
                    ((Element)node).setAttribute(HTML_TAG_FORM_ATTRIBUTE_ACTION, sAction);
                }
            }
        }else{
            NodeList nodelist = node.getChildNodes();
            for(int i=0;i<nodelist.getLength();i++){
                setFormModule(nodelist.item(i), sModuleTitle, sAction);
            }
        }
        return node;
    }
    
    /**
     * @param fSrc File Source Path
     * @param fDst File Destination Path
     * @throws IOException if reading or writing fails
     */
    
    private static void copyFile(File fSrc, File fDst) throws IOException {
        int i;
        InputStream inputstream = new FileInputStream(fSrc);
        // A directory destination means a file of the same name inside it.
        if(fDst.isDirectory()){
            fDst = new File(fDst, fSrc.getName());
        }
        OutputStream outputstream = new FileOutputStream(fDst);
        byte[] baBuf = new byte[4096];
        // Copies in 4096-byte chunks until read returns -1.
        while (-1 != (i = inputstream.read(baBuf))) {
            outputstream.write(baBuf, 0, i);
        }
        outputstream.flush();
        outputstream.close();
        inputstream.close();
        // Gives the copy the source's timestamp.
        fDst.setLastModified(fSrc.lastModified());
    }

    /*
     * ==== FORM PARAMETER READING: supports multiple types of parameter reading ====
     */
    private static final String TAG_TYPE_MULTIPART_FORM = "multipart/form-data";
    private boolean isMultiPart(HttpServletRequest request) {
        boolean bRet = false;
        String sContentType = request.getContentType();
        // Compared in lower case and by prefix, because the header also carries the boundary
        // parameter after the media type.
        if(null!=sContentType && sContentType.toLowerCase().startsWith(TAG_TYPE_MULTIPART_FORM)){
            bRet = true;
        }
        return bRet;
    }
    
    private HashMap getMultiPartParameters(HttpServletRequest request) throws IOException{
/* example format
-----------------------------19310983011238240301955551658
Content-Disposition: form-data; name="MODULE"

com.novell.nps.PortalModule1

-----------------------------19310983011238240301955551658
Content-Disposition: form-data; name="DN"

DN
-----------------------------19310983011238240301955551658
Content-Disposition: form-data; name="PASSWORD"

PASSWORD
-----------------------------19310983011238240301955551658
Content-Disposition: form-data; name="MODULE_PATH"

PASSWORD
-----------------------------19310983011238240301955551658
Content-Disposition: form-data; name="MODULE_FILE"; filename="filename.npm"
Content-Type: application/octet-stream

{.. file data ...}
-----------------------------19310983011238240301955551658
Content-Disposition: form-data; name="Upload"

Submit Query
-----------------------------19310983011238240301955551658--
*/
	HashMap mapParameters = new HashMap();
	String sBoundary = getMultiPartParameterBoundary(request);
    int iMajorVersion = m_context.getMajorVersion();
    int iMinorVersion = m_context.getMinorVersion();
    String sEnc;
    // Servlet API 2.3 or later decodes lines as UTF-8; older containers use the platform default
    // charset, so 2.2 gives null and 2.4 gives UTF-8.
    if(2<iMajorVersion || 2==iMajorVersion&&3<=iMinorVersion){
    	sEnc = "UTF-8";
    }else{
    	sEnc = null;
    }
    ServletInputStream inputStream = request.getInputStream();
    byte[] baBuff = new byte[4096];
    // skip the first boundary line
    inputStream.readLine(baBuff, 0, baBuff.length);
    // Each call consumes one part; the loop ends when getEntry hits an exception, as at the end of
    // the stream, where the header read finds no name and the substring throws.
    while(getEntry(inputStream,sEnc,sBoundary,mapParameters)){}
	return mapParameters;
    }
    
    private String getMultiPartParameterBoundary(HttpServletRequest request) {
        String sContentType = request.getContentType();
        // Takes everything after "boundary=" in the Content-Type header as the boundary string.
        String sRet = sContentType.substring(sContentType.indexOf(TAG_MULTIPART_FORM_DATA_BOUNDARY)+TAG_MULTIPART_FORM_DATA_BOUNDARY.length());
        return sRet;
    }
    
    private static final String TAG_ENTRY_NAME = "name=\"";
    private static final String TAG_FILE_NAME = "filename=\"";
    private static final String TAG_MULTIPART_FORM_DATA_BOUNDARY = "boundary=";
    
    /**
     * Returns false only when reading or parsing the part header fails; errors while reading the
     * part's value are logged, and parsing continues with the next part.
     */
    private boolean getEntry(ServletInputStream inputStream, String sEnc, String sBoundary, HashMap mapParameters) {
        boolean bRet = true;
        try {
            byte[] baBuff = new byte[4096];
            inputStream.readLine(baBuff, 0, baBuff.length);
            String sDescription = null;
            if(sEnc != null){
                sDescription = new String(baBuff, sEnc);            
            }
            else{
                sDescription = new String(baBuff);
            }
            
            int iIndexEntryName = sDescription.indexOf(TAG_ENTRY_NAME);
            // The key is the text between name=" and the next quote, so for name="DN" it is DN.
            String sKey = sDescription.substring(iIndexEntryName+TAG_ENTRY_NAME.length(), sDescription.indexOf('"', sDescription.indexOf(TAG_ENTRY_NAME)+TAG_ENTRY_NAME.length()));
            try{
                StringBuffer sbData = new StringBuffer();
                int iIndex = sDescription.indexOf(TAG_FILE_NAME);
                if(-1!=iIndex){
                    String sFile = sDescription.substring(sDescription.indexOf(TAG_FILE_NAME)+TAG_FILE_NAME.length(), sDescription.indexOf('\"', sDescription.indexOf(TAG_FILE_NAME)+TAG_FILE_NAME.length()));
                    // A non-empty filename means an uploaded file: it is written to disk, and the
                    // value stored is its absolute path.
                    if(0<sFile.length()){
                        sbData.append(uploadFile(sFile, inputStream, sBoundary, sEnc).getAbsolutePath());
                    }else{
                        // An empty filename means no file was chosen; the part's lines are skipped
                        // up to the boundary and the value stays empty.
                        int i = inputStream.readLine(baBuff, 0, baBuff.length);
                        String sLine = null;
                        if(sEnc!=null){
                            sLine = new String(baBuff, 0, i, sEnc);
                        }
                        else{
                            sLine = new String(baBuff, 0, i);
                        }
                        while(!sLine.startsWith(sBoundary)){
                            i = inputStream.readLine(baBuff, 0, baBuff.length);
                            if(sEnc!=null){
                                sLine = new String(baBuff, 0, i, sEnc);
                            }else{
                                sLine = new String(baBuff, 0, i);
                            }
                        }
                    }
                }else{
                    int i = inputStream.readLine(baBuff, 0, baBuff.length);
                    String sLine = null;
                    if(sEnc!=null){
                        sLine = new String(baBuff, 0, i, sEnc);
                    }
                    else{
                        sLine = new String(baBuff, 0, i);
                    }
                    // For a plain field every line up to the boundary is read, its CR and LF are
                    // removed, and non-empty lines are joined with no separator, so the blank line
                    // after the header is dropped and multi-line values are concatenated.
                    while(!sLine.startsWith(sBoundary)){
                        if(sLine.endsWith("\r\n")){
                            sLine = sLine.substring(0,sLine.length()-2);
                        }
                        else if(sLine.endsWith("\r")||sLine.endsWith("\n")){
                            sLine = sLine.substring(0,sLine.length()-1);
                        }
                        if(0<sLine.length()){
                            sbData.append(sLine);
                        }
                        i = inputStream.readLine(baBuff, 0, baBuff.length);
                        if(sEnc!=null){
                            sLine = new String(baBuff, 0, i, sEnc);
                        }
                        else{
                            sLine = new String(baBuff, 0, i);
                        }
                    }
                }
                // A repeated field name overwrites the earlier value in the map.
                mapParameters.put(sKey, sbData.toString());
            }catch(Exception e){
                D.log(e);
            }
        } catch (Exception e) {
            bRet = false;   
        }
        return bRet;
    }

    private File uploadFile(String sFile, ServletInputStream inputStream, String sBoundary, String sEnc) throws IOException {
        File fRet = null;
        // Drops any client directory part, splitting on either '/' or '\'; "C:\mods\a.npm" becomes
        // "a.npm".
        String sFileName = sFile.substring(Math.max(sFile.lastIndexOf('/'), sFile.lastIndexOf('\\'))+1);
        String sTempFolder = System.getProperty(SYSTEM_PROPERTY_TEMP_FOLDER);
        File fTempFolder = new File(sTempFolder);
        fRet = new File(fTempFolder, sFileName);
        // When that name is taken, createTempFile makes a unique name instead; because it needs a
        // prefix of at least three characters, "ab.npm" becomes prefix "dex" with suffix ".npm",
        // while "mod.npm" keeps the prefix "mod".
        if(fRet.exists()){
            int iIndex = sFileName.lastIndexOf('.');
            String sSuffix = 0<iIndex?sFileName.substring(iIndex):"";
            String sPrefix = 3<=iIndex?sFileName.substring(0,iIndex):"dex";                
            fRet = File.createTempFile(sPrefix, sSuffix, fTempFolder);                
        }
        OutputStream outputStream = new FileOutputStream(fRet);
        byte[] baBuff = new byte[65536];
        // skip the content type line and the empty line after it
        inputStream.readLine(baBuff, 0, baBuff.length);
        inputStream.readLine(baBuff, 0, baBuff.length);
        String sLine=null;
        int iLen;
        boolean rnflag = false;
        while(-1 != (iLen = inputStream.readLine(baBuff, 0, baBuff.length))) {            
            // Only lines beginning with "--" (byte 45) are decoded and tested against the
            // boundary; all other lines are copied as raw bytes.
            if(iLen>2&&45==baBuff[0]&&45==baBuff[1]){
                if(sEnc!=null){
                    sLine = new String(baBuff, 0, iLen, sEnc);
                }
                else{
                    sLine = new String(baBuff, 0, iLen);
                }
                if(sLine.startsWith(sBoundary)){
                    break;
                }
            }
            // a trailing CRLF is only written once the next line shows it belongs to the file data
            if(rnflag){
                outputStream.write((int)'\r');
                outputStream.write((int)'\n');
                rnflag = false;
            }            
            if(2<=iLen&&'\r'==baBuff[iLen-2]&&'\n'==baBuff[iLen-1]){
                iLen-=2;
                rnflag = true;
            }
            outputStream.write(baBuff, 0, iLen);
        }
        outputStream.flush();
        outputStream.close();
        return fRet;
    }

    /**
     * Method to set the Schema details and store in vector
     * @param ip
     * @param username
     * @param password
     * @param useSSL
     * @param port
     */
    public static void setSchemaDetails(String ip, String username, String password,
                                        boolean useSSL, String port) {
        // Five values are appended per call in a fixed order: ip, username, password, a Boolean
        // for SSL and an Integer parsed from port.
        schemaDetails.add(ip);
        schemaDetails.add(username);
        schemaDetails.add(password);
        schemaDetails.add(new Boolean(useSSL));       
        schemaDetails.add(new Integer(port));
    }

    /**
     * Get a copy of the Schema details.
     */
    public static Vector getSchemaDetails() {
        // Returns a new Vector holding the same element references, so callers cannot add to or
        // remove from the shared static list.
        Iterator it = schemaDetails.iterator();
        Vector clone = new Vector();
        while(it.hasNext()) {
            clone.add(it.next());
        }    
        return clone;
    }
    
}

package com.novell.application.iManager.install;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.util.Properties;
import java.util.Vector;
import java.util.jar.JarFile;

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
 * This is the master manager of a Novell Portal Module.
 * It contains a decodeable .npm file, and it will manage the 
 * installation of the resources in a conserative manner.
 */
public class PortalModuleInstallManager {

	/**
	 * This is a tag used as the name of the ModuleResult that 
	 * iSetup will see as an array of String objects.
	 */
	public static final String HEADER_MODULE_RESULT = "ModuleResult";	

	/**
	 * If iSetup has to parse the index.html file for forms, it will look
	 * for this as the name of the hidden element that has the current
	 * module's name.
	 */
	private static final String PARAMETER_MODULE = PortalModuleInstallManager.class.getName() + "_MODULE";	
	
	/**
	 * If iSetup has to parse the index.html file for forms, it will look
	 * for this as the type of a form element.
	 */
	private static final String HTML_TAG_FORM = "form";
    /** The form's attribute that may set the Target action. */
	private static final String HTML_TAG_FORM_ATTRIBUTE_ACTION = "action";

    /** Each of these identifiy the nature of the form element. */
	private static final String HTML_TAG_INPUT = "input";
	/**
	 * Attribute names and values used to build the hidden input that setFormModule adds to each
	 * form.
	 */
	private static final String HTML_TAG_INPUT_TYPE = "type";
	private static final String HTML_TAG_INPUT_TYPE_HIDDEN = "hidden";
	private static final String HTML_TAG_INPUT_NAME = "name";
	private static final String HTML_TAG_INPUT_VALUE = "value";
	
	/**
	 * This is the parameter name of the Module Path whose value should
	 * be set by the iSetup when it finds the path.
	 */
	private static final String PARAMETER_MODULE_PATH = "MODULE_PATH";

	/**
	 * This is the parameter name of the currently needed module.
	 */
	private static final String PARAMETER_MODULE_FILE = "MODULE_FILE";

	/**
	 * If iSetup has to parse the index.html file for forms, it will look
	 * for this as the name of the form elements that has the Administrator
	 * DN, and that it will set with the value the person entered.
	 */
	private static final String PARAMETER_ADMIN_DN = "DN";	
	
	/**
	 * If iSetup has to parse the index.html file for forms, it will look
	 * for this as the name of the form elements that has the Administrator
	 * Password, and that it will set with the value the person entered.
	 */
	private static final String PARAMETER_ADMIN_PASSWORD = "PASSWORD";	

	/**
	 * If iSetup has to parse the index.html file for forms, it will look
	 * for this as the name of the form elements that has the ldap Address,
	 * and that it will set with the value the person entered.
	 */
	private static final String KEY_LDAP_SERVER = "System.DirectoryAddress";	

	/**
	 * NOT USED: If iSetup has to parse the index.html file for forms, it will look
	 * for this as the name of the form elements that has whether ldap is using SSL,
	 * and that it will set with the value the person entered.
	 */
	private static final String KEY_LDAP_SSL = "System.DirectorySSL";	

	/**
	 * If iSetup has to parse the index.html file for forms, it will look
	 * for this as the name of the form elements that has the name of the
	 * PortalConfigurationObjetDN, and that it will set with the value retrieved
	 * from the web servlet parameters.
	 */
	private static final String KEY_PCODN = "System.PortalConfigurationObjectDN";
	
	/**
	 * Path of the servlet properties file within the web application.
	 */
	private static final String SERVLET_PROPERTIES_FILE_PATH = "/WEB-INF/PortalServlet.properties";
	
	/**
	 * This is the http/https header key of the host name.
	 * The value in this key will be "server.address:port"
	 */
	private static final String HEADER_SERVER_HOST = "host";
	
	/**
	 * This string's value is used as the key property if each .npm
	 * file needs to be extracted within a new folder in the temp folder.
	 */
	private static final String SYSTEM_PROPERTY_TEMP_FOLDER = "java.io.tmpdir";
	
	/**
	 * Used to differentiate between Trace messages.
	 */
	private static final String DT = "PortalModuleInstallManager";
	
	/**
	 * This is the list of loaded module files.
	 */
	PortalModule[] m_modules = null;
	
	/**
	 * This is the currently loaded module being 'worked-on'.
	 * One field in the file is unique to each module being loaded
	 * that will enable us to refer to the one currently being worked on.
	 */
	PortalModule m_module = null;

	/** Markers used in multipart form data. */
	private static final String TAG_TYPE_MULTIPART_FORM = "multipart/form-data";
	/**
	 * Markers for parsing multipart form data; none of them is read by the code here.
	 */
	private static final String TAG_MULTIPART_FORM_DATA_BOUNDARY = "boundary=";
	private static final String TAG_ENTRY_NAME = "name=\"";
	private static final String TAG_FILE_NAME = "filename=\"";

	/**
	 * Creates a manager without any modules.
	 */
	public PortalModuleInstallManager(){
		super();
	}
	
	
	/**
	 * This will create the manager for the given set of 
	 * packaged modules (.npm files).
	 * 
	 * @param modules This is the set of modules to be potentially
	 *   installed by this manager.
	 */
	PortalModuleInstallManager(
			PortalModule[] modules
			) {
		
		m_modules = modules;
		
	}
	
	/**
	 * This constructor creates a PortalModuleInstallManager for the
	 * modules described by the given descriptors.
	 * 
	 * @param moduleDescriptors the descriptors of the module archives.
	 * @param webappsDirectory the web application directory.
	 */
	public PortalModuleInstallManager(
			PortalModule.PortalModuleDescriptor[] moduleDescriptors,
			File webappsDirectory
		)
	{
		// Descriptors whose modules fail to load are dropped in getModules, so the manager can
		// hold fewer modules than descriptors, possibly none.
		this(getModules(moduleDescriptors, webappsDirectory));
	}

	/**
	 * This constructor creates a PortalModuleInstallManager for the
	 * given module archive files.
	 * 
	 * @param files the module archive files.
	 * @param webappsDirectory the web application directory.
	 */
	public PortalModuleInstallManager(
			File[] files,
			File webappsDirectory
		)
	{
		this( getPortalModuleDescriptors(files), webappsDirectory);
	}

	/**
	 * This constructor creates a PortalModuleInstallManager around
	 * the one given file.
	 * 
	 * @param file the module archive file.
	 * @param webappsDirectory the web application directory.
	 */
	public PortalModuleInstallManager(
			File file,
			File webappsDirectory
		)
	{
		// Unlike getPortalModuleDescriptors, an exception from the descriptor here propagates out
		// of the constructor.
		this(new PortalModule.PortalModuleDescriptor[]{new PortalModule.PortalModuleDescriptor(file,null)},
				webappsDirectory);
	}

	/**
	 * This constructor creates a PortalModuleInstallManager around
	 * the one given file.
	 * 
	 * @param filename the path of the module archive file.
	 * @param webappsDirectory the web application directory.
	 */
	public PortalModuleInstallManager(
			String filename,
			File webappsDirectory
		)
	{
		this(new File(filename),webappsDirectory);
	}

	private static PortalModule.PortalModuleDescriptor[] getPortalModuleDescriptors(File[] files){

		// Files that fail to become descriptors are printed and skipped, so one bad archive does
		// not stop the others.
		java.util.Vector moduleDescriptors = new Vector();
		
		for (int i = 0; i < files.length; i++) {
			try {
				moduleDescriptors.add(new PortalModule.PortalModuleDescriptor(files[i],null));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		// Convert ModuleNames to an array.
		PortalModule.PortalModuleDescriptor[] moduleDescriptorArray = 
			(PortalModule.PortalModuleDescriptor[])moduleDescriptors.toArray(
					new PortalModule.PortalModuleDescriptor[0]);
		
		return moduleDescriptorArray;
	}

	private static PortalModule[] getModules(
			PortalModule.PortalModuleDescriptor[] moduleDescriptors,
			File webappsDirectory
		) {
	
		// A module that throws while being built is printed and left out; the result may be an
		// empty array, never null.
		java.util.Vector modules = new Vector();
	
		for (int i = 0; i < moduleDescriptors.length; i++) {
			try {
				modules.add(new PortalModule(webappsDirectory,moduleDescriptors[i].m_fArchiveFile));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Convert ModuleNames to an array.
		PortalModule[] moduleArray = 
			(PortalModule[])modules.toArray( new PortalModule[0] );
		
		return moduleArray;
	}

	/**
	 * This function will ask each module for its data.
	 * @param information an Object value that is not used.
	 * @return always null.
	 */
	public String getData(Object information) {

		// Walks every module in array order; getNextModule returns null after the last one, which
		// ends the loop.
		PortalModule module = getModule(null);
		while (null != module ) {
			module.getData(null);
			
		
			module = getNextModule(module);
		}
	
		
		return null;
	}
	
	/**
	 * This method is used to install each of the modules that this
	 * manager is processing.
	 * 
	 * @return String array of names of modules that have been attempted
	 * to be installed by this manager.
	 */
	public String[] install(String webappsDirectory, String jspDirectoryName) {
		
		java.util.Vector modules = new Vector();
		
		// m_module is kept up to date during the loop so getCurrentModule reports the module being
		// installed while it runs.
		m_module = getModule(null);
		while (null != m_module ) {
			try {
				System.out.println("Installing Module: " + m_module.getModuleTitle());

				String errorMessage = 
					m_module.installAnyWhere(webappsDirectory, new File(jspDirectoryName), m_isInsideiManager);
				
				System.out.println("\tDone installing: " + m_module.getModuleTitle());

				// A non-empty message from installAnyWhere replaces the title in the result, so
				// each module adds exactly one entry either way.
				if ( (null != errorMessage) && (0 < errorMessage.length()) ) {
					modules.add(errorMessage);
				}
				else {
					modules.add(m_module.getModuleTitle());
				}
			}
			catch (Exception e) {
				e.printStackTrace();
				// An exception yields "title:message", so one failing module does not stop
				// installation of the rest.
				modules.add(m_module.getModuleTitle() + ":" + e.getLocalizedMessage());
			}
		
			m_module = getNextModule(m_module);
		}
		// Convert ModuleNames to an array.
		String[] moduleArray = (String[])modules.toArray(new String[0]);
		
		// Clearing m_module makes getCurrentModule fall back to the first module once the run is
		// over.
		m_module = null;
		return moduleArray;
	}
	
	/**
	 * This method is used to uninstall each of the modules that this
	 * manager is processing.
	 * 
	 * @return String array of names of modules that have been attempted
	 * to be uninstalled by this manager.
	 */
	public String[] uninstall(String webappsDirectory, String jspDirectoryName) {
		
		java.util.Vector modules = new Vector();
		
		// Same sequence and result rules as install, with uninstallAnyWhere in place of
		// installAnyWhere.
		m_module = getModule(null);
		while (null != m_module ) {
			try {
				System.out.println("Uninstalling Module: " + m_module.getModuleTitle());

				String errorMessage = 
					m_module.uninstallAnyWhere(webappsDirectory, jspDirectoryName, m_isInsideiManager);
				
				System.out.println("\tDone Uninstalling: " + m_module.getModuleTitle());

				if ( (null != errorMessage) && (0 < errorMessage.length()) ) {
					modules.add(errorMessage);
				}
				else {
					modules.add(m_module.getModuleTitle());
				}
			}
			catch (Exception e) {
				e.printStackTrace();
				modules.add(m_module.getModuleTitle() + ":" + e.getLocalizedMessage());
			}
		
			m_module = getNextModule(m_module);
		}
		// Convert ModuleNames to an array.
		String[] moduleArray = (String[])modules.toArray(new String[0]);
		
		m_module = null;
		return moduleArray;
	}
	

	/**
	 * Returns the modules of this manager.
	 * 
	 * @return the array of PortalModule objects.
	 */
	public PortalModule[] getModules() {
		return m_modules;
	}
	
	/**
	 * Sets whether the modules are installed from within iManager.
	 * @param isInsideiManager true if running inside iManager.
	 */
	public void setInsideiManager(boolean isInsideiManager) {
		m_isInsideiManager = isInsideiManager;
	}
	

	/**
	 * This function will get the module currently being worked on.
	 * @return the current PortalModule, or the first module if none
	 * is being worked on.
	 */
	public PortalModule getCurrentModule() {
		PortalModule ret = m_module;
		// Falls back to the first module when none is in progress; null only when there are no
		// modules at all.
		if (null == ret && null != m_modules && 0 != m_modules.length) {
			ret = m_modules[0];
		}
		return ret;
	}
	
	/**
	 * This function will look up the module using the given title.
	 * 
	 * @param moduleName String that is the name of the module, such as
	 * (nps.novell.com:Reports).  This may be null, indicating that
	 * the first module in the array is desired.  If not null, then the
	 * module with that name from the list will be returned.
	 *  
	 * @return PortalModule that should be acted upon as a part of the
	 * passed in moduleName "ID".
	 */
	private PortalModule getModule(String moduleName) {
		PortalModule ret = null;
		if (null != moduleName) {
			// Titles are matched with exact, case-sensitive equals; the first match wins when
			// titles repeat.
			for (int iCurr = 0; iCurr < m_modules.length; iCurr++) {
				if (m_modules[iCurr].getModuleTitle().equals(moduleName)) {
					ret = m_modules[iCurr];
					break;
				}
			}
		}
		else {
			// An empty array gives null; a null m_modules, as left by the no-argument constructor,
			// throws NullPointerException here.
			if (0 < m_modules.length) {
				ret = m_modules[0];
			}
		}
		return ret;
	}
	
	/**
	 * This function will get the next Module in the list of modules of this
	 * manager.
	 * @param currentModule the module currently being processed.  This may
	 * be null, in which case the first module is returned.
	 * @return the PortalModule that follows the one given in the array
	 * defined by this manager.
	 */
	private PortalModule getNextModule(PortalModule currentModule) {
		PortalModule ret = null;
		if (null != currentModule) {
			// The loop stops one short of the end, so the last module, or one not in the array,
			// yields null and ends the caller's walk.
			for (int iCurr = 0; iCurr < (m_modules.length - 1); iCurr++) {
				// equals on PortalModule decides the match; if two entries are equal the walk
				// moves on from the first one found.
				if (m_modules[iCurr].equals(currentModule)) {
					ret = m_modules[iCurr + 1];
					break;
				}
			}
		}
		else {
			// With no current module the first one is returned; an empty array throws
			// ArrayIndexOutOfBoundsException here.
			ret = m_modules[0];
		}
		
		return ret;
	}
	
	/**
	 * This method will search the given table of html, and set data that
	 * will be meaningfull to the loaded module's interface (renderer).
	 * 
	 * @param html String that is the html prior to being given to the 
	 * client.
	 * @param moduleName String that is the name of the currently being 
	 * worked on module, so that gets set during reload of the form
	 * so that the next call to this renderer can use that name.
	 * @param action String that is the target action, or null.
	 * @return String that is the given html, now with a hidden module
	 * element added to each form.
	 */
	private static String setFormModule( 
		String html, 
		String moduleName,
		String action
		) {
		String ret = html;
		try {
			DocumentBuilderFactory factory = null;

			factory = DocumentBuilderFactory.newInstance();
			// Do not resolve external general entities.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			
			DocumentBuilder builder;			
			Document doc;

			builder = factory.newDocumentBuilder();

			// The html must be well-formed XML; anything else throws, is printed below, and the
			// input is returned unchanged.
			doc =
				builder.parse(new ByteArrayInputStream(html.getBytes("UTF-8")));
			
			// The document is modified in place; the returned node is not needed.
			setFormModule( doc, moduleName, action);

			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			Properties props = new Properties();
			props.put(OutputKeys.METHOD, "xml");
			props.put(OutputKeys.ENCODING, "UTF-8");
			// Output is reserialised as indented XML, so whitespace and layout of the result
			// differ from the input even where no form was changed.
			props.put(OutputKeys.INDENT,"yes");
			transformer.setOutputProperties(props);
			DOMSource source = new DOMSource(doc);
			StringWriter out = new StringWriter();
			StreamResult result = new StreamResult(out);
			transformer.transform(source, result);
			ret = out.toString();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * This is a recursive method that will find the form nodes, and 
	 * add a hidden element holding the module name to each of them,
	 * and set the form's action if one is given.
	 * @param objectNode Node that is the at the top of the tree to be
	 * parsed/modified.
	 * @param moduleName String that is the name of the currently being 
	 * worked on module, so that gets set during reload of the form
	 * so that the next call to this renderer can use that name.
	 * @param action String that is the target action, or null.
	 * @return Node that is the same as the given node, but now with the
	 * forms modified.
	 */
	private static Node setFormModule(Node objectNode, String moduleName, String action) {

		// A form node is changed but not searched further, so forms nested inside a form get no
		// hidden input of their own.
		if ( HTML_TAG_FORM.equalsIgnoreCase(objectNode.getNodeName())) {
		   Document doc = objectNode.getOwnerDocument();
		   // A Document node has no owner document, so the node itself is used; for a form element
		   // getOwnerDocument is normally already set.
		   if (null == doc && objectNode instanceof Document) {
		   	doc = (Document)objectNode;
		   }
		   if (null != doc) {
	        Element element = doc.createElement(HTML_TAG_INPUT);
	        element.setAttribute(HTML_TAG_INPUT_TYPE,HTML_TAG_INPUT_TYPE_HIDDEN);
        	element.setAttribute(HTML_TAG_INPUT_NAME,PARAMETER_MODULE);
               	element.setAttribute(HTML_TAG_INPUT_VALUE,moduleName);
	        objectNode.appendChild(element);

		        if ( null != action ) {
		   	        // The cast holds because only element nodes have the name "form".
		   	        Element formElement = (Element) objectNode; // cast Node to Element
    		                formElement.setAttribute(HTML_TAG_FORM_ATTRIBUTE_ACTION,action);
    		        }
		   }
		}
		else {
			NodeList listOfNodes = objectNode.getChildNodes();
	
			for (int currNodeIndex = 0;
				currNodeIndex < listOfNodes.getLength();
				currNodeIndex++) {
	
				Node currNode = listOfNodes.item(currNodeIndex);
	
				setFormModule(currNode,moduleName,action);
			}
		}
		return objectNode;
	}

	/**
	 * This is a copy method that will copy the given file into the
	 * destination folder.
	 * @param src - the file to be copied (not modified).
	 * @param dir - the folder that will contain the new file 
	 * (possibly modified).
	 */
	private static void copyFile(File src, File dir)
		   throws IOException
	{
		InputStream in = new FileInputStream(src);
		// When dir is a folder the copy keeps the source name; otherwise dir is taken as the
		// target file path itself.
		if (dir.isDirectory()) {
		   dir = new File(dir, src.getName());
		}
		OutputStream out = new FileOutputStream(dir);
		// Transfer bytes from in to out
		byte[] buf = new byte[4096];
		int len;
		while ((len = in.read(buf)) != -1) {
		   out.write(buf, 0, len);
		}
		// If reading or writing throws, neither stream is closed because there is no finally
		// block.
		out.flush();
		out.close();
		in.close();
		
		// Keep the modification time of the source file.
		dir.setLastModified(src.lastModified());
	}
	
	   public static String getFieldPatchVersion(String fieldPatchName) {
		   File fileJar = new File(fieldPatchName);

		   // Only files whose name starts with "iman", in any case, are considered; any other name
		   // returns null at once.
		   if (!fileJar.getName().toLowerCase().startsWith("iman")) {
			   return null;
		   }
		   
		   try {
		       JarFile jarFile;
		       jarFile = new JarFile(fileJar);
		       String title = jarFile.getManifest().getMainAttributes().getValue("Implementation-Title"); 
		       String version = jarFile.getManifest().getMainAttributes().getValue("Implementation-Version");
		       // A missing manifest or title attribute throws NullPointerException, which the
		       // IOException catch does not handle.
		       if (!title.equalsIgnoreCase("Maintenance Update")) {
			       return null;
		       }
		       return version;
		   } catch (IOException e) {
			   e.printStackTrace();
			   return null;
		   }   
	   }

	   public static boolean isNewerFieldPatch(String fieldPatchName, String webappsDirectory) {
		   String version = getFieldPatchVersion(fieldPatchName);
		   // A null version means the file is not treated as a field patch, so it is always
		   // accepted.
		   if (version == null) // not a Field Patch, OK
			   return true;
		   
		   FilenameFilter filenameFilter = new FilenameFilter() {
			   public boolean accept(File dir, String name) {
				   if (name.toLowerCase().endsWith(".npm")) {
					   return true;
				   }

				   return false;
			   }
		   };
			   
		   File packagesDirectory = new File(webappsDirectory + "/packages");

		   // listFiles returns null if the packages folder is missing or unreadable, and the loop
		   // would then throw.
		   File[] files = packagesDirectory.listFiles(filenameFilter);
		   for (int i = 0; i < files.length; i++) {
			   String version2 = getFieldPatchVersion(files[i].getAbsolutePath());
			   if (version2 != null) {
				   // Dot-separated numeric parts are compared as numbers; only a strictly
				   // greater installed version rejects the new one, so an equal version is
				   // accepted.
				   if (compareVersions(version2, version) > 0) // version in /packages > version to check, already installed!
					   return false;
			   }
		   }
		   
		   return true;
	   }
	   
	   private static int compareVersions(String a, String b) {
		   String[] pa = a.split("\\.");
		   String[] pb = b.split("\\.");
		   for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
			   String sa = i < pa.length ? pa[i].trim() : "0";
			   String sb = i < pb.length ? pb[i].trim() : "0";
			   int c;
			   if (sa.matches("\\d+") && sb.matches("\\d+")) {
				   c = new java.math.BigInteger(sa).compareTo(new java.math.BigInteger(sb));
			   } else {
				   c = sa.compareTo(sb);
			   }
			   if (c != 0) {
				   return c;
			   }
		   }
		   return 0;
	   }

	   public static class PortalModuleFilenameFilter implements FilenameFilter {
		public boolean accept(File dir, String name) {
			boolean accepted = false;
			// The ".npm" check here is case-sensitive, unlike the filters in main and
			// isNewerFieldPatch.
			if (name.endsWith(".npm")) {
				File file = new File(dir,name);
				
				if (!file.isFile()) {
					System.out.println("Not a File: " + file.getAbsolutePath());
				}
				else if (!file.canRead()){
					System.out.println("Cannot read: " + file.getAbsolutePath());
				}
				else{
					accepted = true;
				}
			}
			else{
				System.out.println("Not a Module: " + name);
			}
			
			return accepted;
		}
	} 

	public static void main(String[] args) {
		// Three arguments are required; an optional fourth names a file to delete after the run.
		if (args.length < 3) {
			System.out.println("Usage: PortalModuleInstallManager <npm|package dir> <webapp path> <jsp path>");
			return;
		}
		
		PortalModuleInstallManager installManager = null;

		String fileOrDirName = args[0];
		String webappsDirectory = args[1];
		String jspDirectoryName = args[2];

		// A name not ending in ".npm" is treated as a folder of modules.
		if (!fileOrDirName.toLowerCase().endsWith(".npm")) {
			FilenameFilter filenameFilter = null;
			
			filenameFilter = new FilenameFilter() {
				public boolean accept(File dir, String name) {
					// Only ".npm" names in the folder are accepted, and only when
					// isNewerFieldPatch allows them.
					if (!name.toLowerCase().endsWith(".npm")) {
						return false;
					}
					else {
						if (PortalModuleInstallManager.isNewerFieldPatch(new File(dir, name).getAbsolutePath(), webappsDirectory))
							return true;
						else
							return false;
					}
				}
			};
			   
            File file = new File(fileOrDirName);
            // listFiles returns null if the name is not a readable folder, which makes the manager
            // constructor throw.
            File[] files = file.listFiles(filenameFilter);
            
			installManager = new PortalModuleInstallManager(files,new File(webappsDirectory));
		}
		else if (isNewerFieldPatch(fileOrDirName, webappsDirectory)) {
			File pkgFile = new File(fileOrDirName);
			
			installManager = new PortalModuleInstallManager(pkgFile,new File(webappsDirectory));
		}
		
		if (installManager != null) {
			installManager.install(webappsDirectory,jspDirectoryName);
		}
		else {
			System.out.println("Error creating install manager.");
		}
		
		// The delete happens whether or not the install ran or succeeded.
		if (args.length == 4) {
			// Delete the file given as the fourth argument.
			java.io.File fieldPatch = new java.io.File(args[3]);
			if (fieldPatch.exists()) {
				fieldPatch.delete();
			}
		}
	}

	/** Whether the modules are installed from within iManager. */
	private boolean m_isInsideiManager = true;
}

package com.novell.eguide.schema;

import com.novell.eguide.AdminManager;
import com.novell.eguide.LogInfo;
import com.novell.eguide.ServletClient;
import com.novell.eguide.ldap.eGuideDirectoryManager;
import com.novell.eguide.security.CommandException;
import com.novell.ldap.LDAPAttributeSchema;
import com.novell.ldap.LDAPConnection;
import com.novell.ldap.LDAPConstraints;
import com.novell.ldap.LDAPException;
import com.novell.ldap.LDAPJSSESecureSocketFactory;
import com.novell.ldap.LDAPSchema;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.security.Security;
import java.util.Enumeration;
import java.util.Hashtable;

import org.jdom.Document;
import org.jdom.input.SAXBuilder;

/**
 * This class provides the ability to pull back an LDAPSchema object from a specified
 * directory. The LDAPSchema object is parsed and stored into an AttributeSchemaTable object
 * which refers to directory attributes. An AttributeSchemaTable object
 * will be built for each directory the AttributeSchemaReader is requested for.
 * 
 */
public class AttributeSchemaReader {

	// There can be only one!
	private static AttributeSchemaReader singleton = null;
	private eGuideDirectoryManager m_directoryManager = null;
	private Hashtable m_hAttributeTables = null;
	private String m_sBasePath = null;	
	private LogInfo m_log = null;
	
	private final String XML_EXTENSION = "_ATTR.xml";

	/**
	 * This returns the only instance for the AttributeSchemaReader.
	 * 
	 * @return AttributeSchemaReader instance.
	 */
	public static AttributeSchemaReader getInstance(LogInfo log) {
		// The instance is created on the first call only. The log passed on later calls is
		// ignored.
		if (singleton == null) {
			singleton = new AttributeSchemaReader(log);
		}

		return singleton;
	}

	/**
	 * Constructor is private so only one can create an instance.
	 */
	private AttributeSchemaReader(LogInfo log) {
		m_log = log;

		debug("Inside AttributeSchemaReader constructor");		
		
		// Needed to retrieve directory atttributes from directory manager
		Hashtable hStartupProperties = ServletClient.getStartupProperties();
		// The directory manager must exist before the base path is read and the disk tables are
		// loaded, because both steps depend on it.
		m_directoryManager = eGuideDirectoryManager.getInstance(1, hStartupProperties, m_log);
		
		// This hashtable is used to cache Attribute Table objects in memory (per directory)
		m_hAttributeTables = new Hashtable();	
		
		// Store the path used for caching attribute tables to disk
		m_sBasePath = m_directoryManager.getPropertyBasePath();
		
		// Retrieve and cache any attribute tables sitting on disk
		getAttributeTablesFromDisk();		
	}
	
	/**
	 * This method retrieves the attribute schema for the specified LDAP directory.
	 * 
	 * @param sDirKey	Directory key for directory to retrieve schema from.
	 *   
	 * @return AttributeSchemaTable object which contains all known attributes for specified directory.
	 */	
	public AttributeSchemaTable getAttributeSchemaTable(String sDirKey) throws Exception {
		debug("Inside getAttributeSchemaTable() method for: "+sDirKey);	
		String sDirAttrName = null;
		String sDirAttrValue = null;
		AttributeSchemaTable attributeSchemaTable = null;
		
		// First check hashtable of cached attribute schema tables to see if we already
		//   have the attribute schema for the specified directory.
		if ((attributeSchemaTable = (AttributeSchemaTable)m_hAttributeTables.get(sDirKey))!= null) {
			// A cached table is returned without contacting the directory. It is fetched again
			// only after removeAttrTable drops it from the cache.
			debug("Returning cached attribute schema table: "+sDirKey);	
			// Table exists:  return it
			return attributeSchemaTable;
		}
		
		debug("Requested AttributeSchemaTable not cached. Creating now: "+sDirKey);	
		// Table does not exist. Create it now.
		Hashtable hDirAttrs = m_directoryManager.getDirectoryAttributes(sDirKey);		

		// Check to ensure there are directories built
		if (hDirAttrs.size() == 0) {
			// An empty attribute set means the directory key is unknown.
			throw new Exception("Specified directory not located: "+sDirKey);
		}		

		// Create new AttributeSchemaTable object that contains all known attributes
		//   for the specified directory.
		attributeSchemaTable = new AttributeSchemaTable(m_log);
	
		debug("Attempting to attach to directory for schema read: "+sDirKey);		
		// Attach to specified directory and bind if specified
		LDAPConnection ldapConnection = connectToLDAP(hDirAttrs);
		try {
		sDirAttrValue = (String)hDirAttrs.get("BookPasswordKey");
		sDirAttrName = (String)hDirAttrs.get("BookUserNameKey");
		// The connection binds only when both the user name and the password are non-empty.
		// Otherwise the schema is read anonymously. A missing key gives null here and throws
		// NullPointerException.
		if (!sDirAttrValue.equals("") && !sDirAttrName.equals("")) {
			// We have the user name and password, lets bind c'mon!
			debug("Attaching to directory for proxy schema read: "+sDirAttrName);	
			ldapConnection.bind(sDirAttrName, sDirAttrValue, new LDAPConstraints());
		} else {
			debug("Attaching to directory for anonymous schema read.");				
		}

		LDAPSchema ldapSchema = new LDAPSchema();
		debug("Retrieving schema attributes from directory: "+sDirKey);	
		ldapSchema.fetchSchema(ldapConnection);
		
		Enumeration enumAttrs = ldapSchema.getAttributeNames();
		String sAttr = null;
		LDAPAttributeSchema ldapAttrSchema = null;
		// Keys are stored lower-cased, so lookups in the table must use lower-case attribute
		// names.
		while (enumAttrs.hasMoreElements()) {
			// Get attribute name
			sAttr = (String)enumAttrs.nextElement();
			// Retrieve attribute schema object
			ldapAttrSchema = ldapSchema.getAttributeSchema(sAttr);				
			// Create new table entry for the current attribute
			attributeSchemaTable.putAttributeSchemaTableEntry(sAttr.toLowerCase(), new AttributeSchemaTableEntry(ldapAttrSchema));
		}
		} finally {
			ldapConnection.disconnect();
		}

		debug("Attribute table is now successfully built. Write to disk.");	

		// The path is plain concatenation, so the base path must end with a separator. For
		// example, base "/data/" and key "dir1" give "/data/dir1_ATTR.xml".
		String sTempAttrFilePath = m_sBasePath+sDirKey+XML_EXTENSION;

		// Cache table
		cacheAttrTable(sDirKey, attributeSchemaTable);
		
		// Write attribute table to disk
		writeAttrTableToDisk(sTempAttrFilePath, attributeSchemaTable);				
		
		// return table to caller
		return attributeSchemaTable;
	}	
	
	/**
	 * Connects to the directory described by the given directory attributes,
	 * over SSL if it is enabled for that directory.
	 */
	private LDAPConnection connectToLDAP(Hashtable hDirAttrs) throws LDAPException, CommandException {
		// Get the server name and ports
		String sLDAPServer = (String)hDirAttrs.get("BookServerKey");
		
		String sPort = (String)hDirAttrs.get("BookPortKey");
		String sSecPort = (String)hDirAttrs.get("BookSecurePortKey");
		// These defaults apply only when the key is absent. A present but non-numeric port throws
		// NumberFormatException.
		int	iAnonPort = 389;
		int iSecPort = 636;
		
		if(sPort != null) {
			iAnonPort = Integer.parseInt(sPort);  
		}
		if(sSecPort != null) {
			iSecPort = Integer.parseInt(sSecPort);  
		}
					
		// determine if SSL is on or off
		String sSSLEnable = (String)hDirAttrs.get("BookEnableSSLKey");
		boolean bSSL = false;
		// SSL is on only when the value is "true" in any letter case. Null or any other value
		// means a plain connection.
		if ((sSSLEnable != null) && sSSLEnable.equalsIgnoreCase("true"))
			bSSL = true;
		
		LDAPConnection l;
		// Establish connections accordingly
		if (bSSL) {
			// Set up the socket factory look for cacerts to be set
			StringBuffer sTrustStore = new StringBuffer();
			sTrustStore.append(System.getProperty("java.home"));
			sTrustStore.append(File.separator);
			sTrustStore.append("lib");
			sTrustStore.append(File.separator);
			sTrustStore.append("security");
			sTrustStore.append(File.separator);
			sTrustStore.append("cacerts");

			// This runs on every SSL connection. Adding a provider that is already installed has
			// no effect.
			Security.addProvider(Security.getProvider("SunJSSE"));

			// On NetWare only set the trustStore if it has not already been set.		
			if (System.getProperty("os.name").equals("NetWare")) {
				// On NetWare an existing trustStore setting is kept. On every other system it is
				// overwritten with the path under java.home.
				debug("OS found is NetWare");

				if (System.getProperty("javax.net.ssl.trustStore") == null) {
					// We didn't find it in the System Properties, so set it here.
					debug("Did not find the trustStore so setting own.");
					System.setProperty("javax.net.ssl.trustStore", sTrustStore.toString());
				}
			} else {
				// put the truststore location in System properties
				System.setProperty("javax.net.ssl.trustStore", sTrustStore.toString() );
			}
			
			// establish connection ensure truststore is set in System Properties
			debug("******* SSL is Enabled *********");
			l = new LDAPConnection(new LDAPJSSESecureSocketFactory());
		} else {
			// establish connection no need for truststore
			l = new LDAPConnection();
			debug("** Connection successful **");
		}
		
		// The caught LDAPException is rethrown unchanged.
		try {
			// Connect to specified LDAP directory on specified port
			if(bSSL) {
				l.connect(sLDAPServer, iSecPort);
				debug("** SSL Connection Successful **");
			}
			else {
				l.connect(sLDAPServer, iAnonPort);
			}
		} catch (LDAPException e) {
			throw e;
		}
		return l;
	}	
	
	private synchronized void writeAttrTableToDisk(String sAttrFile, AttributeSchemaTable attributeSchemaTable) throws Exception {
		debug("Inside writeAttrTableToDisk() method");
		File attrFile = new File(sAttrFile);
		// The old file is removed first, and the whole table is then written again.
		if (attrFile.exists()) {
			attrFile.delete();
		}
		
		String sAttrXML = attributeSchemaTable.toXML();
		Writer attrWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(sAttrFile)));
		attrWriter.write(sAttrXML, 0, sAttrXML.length());
		attrWriter.flush();
		attrWriter.close();
	}
	
	public synchronized void removeAttrTable(String sDirKey) {
		// Remove attribute table xml file from disk
		String sTempAttrFilePath = m_sBasePath+sDirKey+XML_EXTENSION;
		// The cache entry is dropped only when the file delete succeeds. If there is no file, the
		// table stays in memory.
		if (!(new File(sTempAttrFilePath).delete())) {
			debug("Error: Could not delete Attribute table file: "+sTempAttrFilePath);	
		} else {
			m_hAttributeTables.remove(sDirKey);		
			debug("Successfully removed Schema attribute table from cache: "+sDirKey);	
		}		
	}
	
	private void getAttributeTablesFromDisk() {
		String sAttrFile = null;
		Document doc = null;
		AttributeSchemaTable attributeSchemaTable = null;

		Enumeration enumAllDirKeys = m_directoryManager.getDirectoryKeys();
		String sDirKey = null;
		
		debug("Inside getAttributeTablesFromDisk() method");	
		
		// Only keys known to the directory manager are loaded. A file that cannot be parsed is
		// skipped, so that directory is fetched again on its first request.
		while (enumAllDirKeys.hasMoreElements()) {
			sDirKey = (String)enumAllDirKeys.nextElement();
			// Create disk file name
			sAttrFile = m_sBasePath+sDirKey+XML_EXTENSION;
			File attrFile = new File(sAttrFile);
			// Check for disk file
			if (attrFile.exists()) {
				try {
					// We found it. Read it in for caching and re-use
					debug("Reading Attribute Schema Table from Disk for: "+sDirKey);	
					SAXBuilder parser = new SAXBuilder(false);
					doc = parser.build(attrFile);
					attributeSchemaTable = new AttributeSchemaTable(m_log, doc);
				} catch (Exception e) {
					// Notify of error
					debug("Error reading in existing attribute table from disk: "+sAttrFile);	
					debug("Error: "+e.toString());
					continue;
				}
				
				// Cache table for re-use later		
				cacheAttrTable(sDirKey, attributeSchemaTable);			
			}
		}
	}
	
	/**
	 * Synchronized because both the lookup path and the constructor write to the shared hashtable.
	 */
	private synchronized void cacheAttrTable(String sDirKey, AttributeSchemaTable attributeSchemaTable) {
		debug("Inside cacheAttrTable() method for directory: "+sDirKey);	
		// Cache table for re-use later		
		m_hAttributeTables.put(sDirKey, attributeSchemaTable);	
	}

	private void debug(String s) {
		// Debug output depends on AdminManager, which must already be initialized.
		if (AdminManager.getInstance().isDebug() == true) {
			m_log.logDebug(s, "AttributeSchemaReader", "");
		}
	}	
}

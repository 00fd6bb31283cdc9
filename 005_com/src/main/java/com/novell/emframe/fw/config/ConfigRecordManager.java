package com.novell.emframe.fw.config;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.HexValue;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ldap.LDAPNamespace;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSAttributeFlags;
import com.novell.admin.ns.nds.NDSClassDefinition;
import com.novell.admin.ns.nds.NDSClassFlags;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSSchemaDefinition;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinException;
import com.novell.emframe.dev.ASNOne;
import com.novell.emframe.dev.AuthBrokerException;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.MContext;
import com.novell.emframe.dev.PluginContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.beans.PropertyVetoException;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Random;
import java.util.Vector;

/**
 * This Class manages the persitance of Configuration records.<br>
 * ConfigRecordManager associates one or more configuration objects (ConfigRecords) to a specific object. <br>
 * Typical use of class:<br>
 * 1. Construct ConfigRecordManager(context, objectDN)<br>
 * 2. read()  - gather records<br>
 * 3. get ConfigRecord - user selects desired record.<br>
 * 4. Take action based on record - show it in an editor or run it.<br>
 * 5. [Optional] Make changes to record<br>
 * 6. [Optional} write (record) -  persist changes<br>
 * <br>These methods assume that an object has a string fully quallifed name (objectDN) that is unique.<br>
 * <br>Modes: 1 = system file system, 2 = per-user file system, 3 = directory attribute.<br>
 */

public class ConfigRecordManager implements Serializable{

	public final static String SYSTEM_CONFIG_FILE = "WEB-INF" + File.separator + "config.xml";
	public final static String SYSTEM_CONFIG_FOLDER = "WEB-INF" + File.separator + "config";
	public final static String CONFIG_ATTRIBUTE= "mConfig";
	public final static String CONFIG_CLASS = "mConfigClass";
	
	
	
	private final static Object m_objSyncWrite = new Object();

	private AdminNamespace m_ns = null;
	private String m_sObjectDN = null;
	private String m_sTreeName = null;
	private String m_sUserFolderName = null;
	private boolean m_bIsDirectory = false;
	private int m_iMode = 1;
	private Vector m_vRecords = null;
	
	/**
	 * Create resources needed by config files, etc.
	 */
	
	public static void init(){
		// ensure config folder:
		String sFolder = SYSTEM_CONFIG_FOLDER;
		String sTrueName = eMFrameUtils.getRealPath(sFolder);
		File f = new File(sTrueName);
		if (!f.exists()){
			// mkdir creates only the last path element, so the parent folder must already exist.
			f.mkdir();
		}
	}
	
	public static void initDirectory(NDSNamespace ns){
		try {
			ObjectEntry oe = ns.getObjectEntry("");
			NDSSchemaDefinition sch = (NDSSchemaDefinition)ns.getSchemaDefinition(oe);
			// Schema is extended only when the class is missing; the attribute is added separately
			// only if it too is absent, so a pre-existing attribute is reused.
			if (sch.isClassDefined(CONFIG_CLASS) == false){
				NDSAttributeDefinition ad = new NDSAttributeDefinition(CONFIG_ATTRIBUTE,NDSSyntax.SYN_OCTET_STRING,new NDSAttributeFlags(0),0l,0l,new ASNOne("2.16.840.1.113719.1.801.4.1").getAsn1());
				if (sch.isAttributeDefined(CONFIG_ATTRIBUTE) == false)
					sch.putAttributeDefinition(ad);
				// The class definition lists the config attribute as its only optional attribute
				// and has no superclasses or naming attributes.
				NDSClassDefinition cd = new NDSClassDefinition(CONFIG_CLASS,new NDSClassFlags(32) , new String[0], new String[0], new AttributeDefinition[0], new AttributeDefinition[0], new AttributeDefinition[]{ad}, new ASNOne("2.16.840.1.113719.1.801.6.1").getAsn1());
				sch.putClassDefinition(cd);
			}
		} catch (SPIException e) {
			D.log(e);
		} catch (NamespaceException e) {
			D.log(e);
		} catch (PropertyVetoException e) {
			D.log(e);
		}
	}
	
	/**
	 * Constructor for accessing records associated with currently authenticated user.
	 * @param ctx PluginContext
	 * @param iMode int logical mode
	 */
	public ConfigRecordManager(MContext ctx, int iMode){
				
		AuthenticationBroker ab = ctx.getAuthenticationBroker();
		try {
			ObjectEntry oeRoot = (ObjectEntry) ab.getProtocolObject("AdminNamespace");
			m_ns = oeRoot.getAdminNamespace();

			AuthenticationNamespace nsAuth = (AuthenticationNamespace) m_ns;
			ObjectEntry oeAuth = nsAuth.getAuthenticatedIdentity(oeRoot);
			
			m_sObjectDN = m_ns.getUnrootedName(oeAuth);
		}
		catch (SnapinException e){
			D.log(e);
		} catch (AuthBrokerException e) {
			D.log(e);
		}
		
		   // If authentication lookup failed, m_sObjectDN is still null here and mode 2 will fail
		   // building the folder name.
		   create(ctx, m_sObjectDN, iMode);
	}
	
	/**
	 * Constructor for accessing records associated with an object.
	 * @param ctx PluginContext
	 * @param sObjectDN String
	 * @param iMode int logical mode
	 */
	public ConfigRecordManager(MContext ctx, String sObjectDN, int iMode){
		create(ctx, sObjectDN, iMode);
	}
	
	
	private void create(MContext ctx, String sObjectDN, int iMode){
		AuthenticationBroker ab = ctx.getAuthenticationBroker();
		try {
			ObjectEntry oeRoot = (ObjectEntry) ab.getProtocolObject("AdminNamespace");
			m_ns = oeRoot.getAdminNamespace();
			m_sObjectDN = sObjectDN;
			m_sTreeName = oeRoot.getName();
			// When the root entry has no name, the access domain of the matching protocol is used;
			// other namespace types leave it as it was.
			if ((m_sTreeName == null) || (m_sTreeName.length() == 0)){
				if (m_ns instanceof LDAPNamespace)
					m_sTreeName = ab.getAuthLdapAccessDomain();
				else if (m_ns instanceof NDSNamespace)
					m_sTreeName = ab.getAuthNdapAccessDomain();
			}

			// The namespace unique ID is prefixed so the same tree name under different namespaces
			// yields different user folders.
			m_sTreeName = m_ns.getUniqueID() + m_sTreeName;
		}
		catch (AuthBrokerException e){
			D.log(e);
		}
		
				
		m_iMode = iMode;
		if (m_iMode == 2){
			String sFolder = getUserFolderName();
			String sTrueName = eMFrameUtils.getRealPath(sFolder);
			File f = new File(sTrueName);
			if (!f.exists()){
				f.mkdir();
			}			
		}
		else if (m_iMode == 3){
			m_bIsDirectory = true;
		}

	}
	
	
	
	private String getUserFolderName(){
		if (m_sUserFolderName == null)
			generateUserFolderName();
		return m_sUserFolderName; 
	}
	
	/**
	 * Folder name is the config folder plus the upper-cased alphanumerics of the tree name, '-',
	 * then the lower-cased alphanumerics of the object DN; e.g. tree "ab.c" and DN "U.x" give
	 * "ABC-ux". Both fields must be non-null here, or this throws.
	 */
	private void generateUserFolderName(){
		StringBuffer sb = new StringBuffer( 10 + m_sObjectDN.length() + m_sTreeName.length());
		
		sb.append(SYSTEM_CONFIG_FOLDER + File.separatorChar);
		for (int i = 0; i < m_sTreeName.length(); i++){
			char ch = m_sTreeName.charAt(i);
			if (Character.isLetterOrDigit(ch))
				sb.append(Character.toUpperCase(ch));
		}
		sb.append("-");
		for (int i = 0; i < m_sObjectDN.length(); i++){
				char ch = m_sObjectDN.charAt(i);
				if (Character.isLetterOrDigit(ch))
					sb.append(Character.toLowerCase(ch));
		}
		m_sUserFolderName = sb.toString();
	}
	
	/**
	 * For use when actual namespace is not available.
	 * @param ctx
	 * @param sObjectDN
	 */
	public ConfigRecordManager(MContext ctx, String sObjectDN){
		AuthenticationBroker ab = ctx.getAuthenticationBroker();
		try {
			ObjectEntry oeRoot = (ObjectEntry) ab.getProtocolObject("AdminNamespace");
			m_ns = oeRoot.getAdminNamespace();
		}
		catch (AuthBrokerException e){
			D.log(e);
		}
		
		m_sObjectDN = sObjectDN;
		// This constructor always works against the directory, so mode is set to 3 and read() and
		// non-root writes use the directory as well.
		m_bIsDirectory = true;
		m_iMode = 3;
	}
	
	
	
	public ConfigRecordManager(){
		
	}
	
	
	
	/** 
	 * Retrieves all records for the current mode. 
	 */
	public void read(){
		m_vRecords = readInternal();		
	}
	
	private Vector readInternal(){
		Vector vRet = null;
		switch (m_iMode){
		case 1:
			vRet = readFileSystem();
			break;
		case 2:
			vRet = readUserFileSystem();
			break; 
		case 3:
			vRet = readDirectory(false);
			break;
		default:
			break;
		}
		
		return vRet;
	}
	
	private Vector readFileSystem(){
		Vector vRet = new Vector();
		ConfigRecord cr = null;
		
		// First look for the config.xml file.
		cr = readFile(SYSTEM_CONFIG_FILE);
		// A missing config.xml makes readFile return null, so it is simply omitted.
		if (cr != null)
			vRet.add(cr);
		
		// Now read each of the remaining files in the config folder.
		String sTrueName = eMFrameUtils.getRealPath(SYSTEM_CONFIG_FOLDER);
		File fConfig = new File(sTrueName);		
		String saFiles[] = fConfig.list();
		if (saFiles != null){
			for (int i=0; i < saFiles.length; i++){
				cr = readFile(SYSTEM_CONFIG_FOLDER + File.separator + saFiles[i]);
				// Files in the folder are kept only if they parse as valid records; config.xml
				// above is added without the validity check.
				if ((cr != null) && (cr.isValid()))
					vRet.add(cr);
			}
		}
		
		return vRet;
	}
	
	private Vector readUserFileSystem(){
		Vector vRet = new Vector();
		ConfigRecord cr = null;
		
		
		// Read each of the files in the user's config folder.
		String sFolderName = getUserFolderName();
		String sTrueName = eMFrameUtils.getRealPath(sFolderName);
		
		File fConfig = new File(sTrueName);		
		String saFiles[] = fConfig.list();
		if (saFiles != null){
			for (int i=0; i < saFiles.length; i++){
				cr = readFile(sFolderName + File.separator + saFiles[i]);
				if ((cr != null) && (cr.isValid()))
					vRet.add(cr);
			}
		}
		
		return vRet;
	}
	
	private ConfigRecord readFile( String sFileName){
		ConfigRecord cr = null;	
		FileInputStream fis = null;
		try {
			String sTrueName = eMFrameUtils.getRealPath(sFileName);

			fis = new FileInputStream(sTrueName); 
			cr = new ConfigRecord();
			cr.read(fis);
			cr.setFileName(sFileName);
			fis.close();
			}catch (FileNotFoundException e){
				// do nothing.
			} catch (IOException e){
				D.log(e);
			}
		
		return cr;
	}
	
	private Vector readDirectory(boolean bSaveRaw){
		Vector vRet = new Vector();
		
		try {
			ObjectEntry oe = m_ns.getObjectEntry(m_sObjectDN);
			ObjectAttribute oa = m_ns.getAttribute(oe, CONFIG_ATTRIBUTE);
			if (oa != null){
				ValueComponent vc = (ValueComponent) null;
				HexValue hv = null;
				byte[] ba = null;
				ByteArrayInputStream bais = null;
				ConfigRecord cr = null;
				
				Enumeration valueComponents = oa.getValueComponents();
				while (valueComponents.hasMoreElements()) {
					vc = (ValueComponent) valueComponents.nextElement();
					// Only hex (octet) values are parsed; other value kinds on the attribute are
					// ignored.
					if (vc instanceof HexValue) {
						hv = (HexValue) vc;
						ba = hv.getValue();
						bais = new ByteArrayInputStream(ba);
						cr = new ConfigRecord();
						cr.read(bais);
						if (bSaveRaw)
							cr.setRawData(ba);
						vRet.add(cr);
					}
				}
			}
			
		} catch (SPIException e) {
			D.log(e);
		}
		return vRet;
	}
	
	
	/** Writes a data record given a formatted ConfigRecord. */
	public void writeRecord(ConfigRecord cr){
		boolean bRootRecord = false;
		// A record matching a null config ID is the root record; it always goes to the system file
		// system regardless of mode.
		if (cr.isMatch(null)){
			bRootRecord = true;
		}
		
		if (bRootRecord){
			writeRecordFileSystem(cr);
		}
		else {
			switch (m_iMode){
			case 1:
				writeRecordFileSystem(cr);
				break;
			case 2:
				writeRecordUserFileSystem(cr);
				break; 
			case 3:
				writeRecordDirectory(cr);
				break;
			default:
				break;
			}
		}
	}
	
	private void writeRecordDirectory( ConfigRecord cr ){
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		cr.write(baos);
		
		
		// First get the list of records, including the exact contents of the attribute.
		// Looks through the list for this record by config id.
		// If found, compares with orig value.
		//   If diff, replace old with new.
		//   If same, do nothing.
		// If not found, then add record.
		
		// Create a byte array containing what we want to write.
		byte[] baNewValue = baos.toByteArray();
		// Get what is already in directory
		byte[] baCurValue = null;
		ConfigRecord crExisting = null; 
		// The raw attribute bytes are kept here because the directory value is replaced by
		// matching its exact old bytes, not by config ID alone.
		Vector vRecords = readDirectory(true);
		if (vRecords != null){
			crExisting = getRecordInternal(vRecords, cr.getConfigID());
		}
		
		if (crExisting != null){
			
			// Exists, is it different?
			baCurValue = crExisting.getRawData();
			// Writing identical bytes is skipped, so saving an unchanged record makes no directory
			// modification.
			if (!java.util.Arrays.equals(baNewValue, baCurValue)){
				//Not the same, so replace it.
				ObjectEntry oe;
				try {
					oe = m_ns.getObjectEntry(m_sObjectDN);
					
					ObjectAttribute oa = m_ns.getAttribute(oe, "mConfig");
					if (oa != null){
						ValueComponent valNew = null;
						ValueComponent valOld = null;
						
						NDSSyntax syntax = (NDSSyntax)oa.getAttributeDefinition().getSyntax();
						valNew = syntax.createValueComponent(baNewValue);
						// The old component is rebuilt from the stored raw bytes so that
						// replaceComponent can find the existing value by equality.
						valOld = syntax.createValueComponent(baCurValue);
						oa.replaceComponent(valOld, valNew);
						m_ns.setAttribute(oe,oa);
					}
				
				} catch (SPIException e) {
					D.log(e);
				} catch (ComponentCreationException e) {
					D.log(e);
				} catch (NamespaceException e) {
					D.log(e);
				}
			}
		}
		else {
			// It does not already exist, so add it.
			// But, before we add the attribute we must ensure the object has the attribute.
			
			// If vRecords == null, then no records exist, thus it is safe to assume we need to add the class.
			if ((vRecords == null) || (vRecords.size() == 0)){
				ObjectEntry oe;
				try{
					oe = m_ns.getObjectEntry(m_sObjectDN);
					
					ObjectAttribute oa = m_ns.getAttribute(oe, "Object Class");
					
					if (oa != null){
						ValueComponent valNew = null;
						
						NDSSyntax syntax = (NDSSyntax)oa.getAttributeDefinition().getSyntax();
						valNew = syntax.createValueComponent(CONFIG_CLASS);
						oa.addComponent(valNew);
						m_ns.setAttribute(oe, oa);
					}
				}catch (SPIException e) {
					D.log(e);
				} catch (ComponentCreationException e) {
					D.log(e);
				} catch (NamespaceException e) {
					D.log(e);
				}
		
			}
			Vector vRecs = new Vector();
			vRecs.add((Object)baNewValue);
			ObjectEntry oe;
			try {
				oe = m_ns.getObjectEntry(m_sObjectDN);
			
				ObjectAttribute oa = m_ns.getAttribute(oe, "mConfig");
				if (oa != null){
					ValueComponent valNew = null;
					
					NDSSyntax syntax = (NDSSyntax)oa.getAttributeDefinition().getSyntax();
					valNew = syntax.createValueComponent(baNewValue);
					oa.addComponent(valNew);
					m_ns.setAttribute(oe, oa);
				}
			}catch (ComponentCreationException e) {
				D.log(e);
			} catch (NamespaceException e) {
				D.log(e);
			} catch (SPIException e) {
				D.log(e);
			}
		}
	
	}
	
	
	private void writeRecordFileSystem(ConfigRecord cr){
		// All instances share this static lock, so delete-then-write of files is serialized across
		// managers in this process.
		synchronized (m_objSyncWrite){
				// Remove old record first.
			deleteRecord(cr);
			
			// Based on configID, come up with a unique filename for the contents.
			String sFileName = generateFileName(cr , SYSTEM_CONFIG_FOLDER);
			
			FileOutputStream fos = null;
			try {
				String sTrueName = eMFrameUtils.getRealPath(sFileName);
				fos = new FileOutputStream(sTrueName);
				cr.write(fos);
				fos.close();
			} catch (FileNotFoundException e) {
				D.log(e);
			} catch (IOException e) {
				D.log(e);
			}
		
		}
	}
	
	private void writeRecordUserFileSystem(ConfigRecord cr){
		synchronized (m_objSyncWrite){
			// Remove old record first.
		deleteRecord(cr);
		
		// Based on configID, come up with a unique filename for the contents.
		String sFileName = generateFileName(cr , getUserFolderName());
		
		FileOutputStream fos = null;
		try {
			String sTrueName = eMFrameUtils.getRealPath(sFileName);

			fos = new FileOutputStream(sTrueName);
			cr.write(fos);
			fos.close();
		} catch (FileNotFoundException e) {
			D.log(e);
		} catch (IOException e) {
			D.log(e);
		}
	
	}
	
	
	}
	
	
	private String generateFileName(ConfigRecord cr, String sFolderName){
		String sRet = null;
		if (cr.getConfigID() != null){
			// Only letters, digits and '-' survive, so an ID such as "a/b:c" becomes "abc" and
			// cannot escape the folder; different IDs can thus map to the same base name, which
			// the suffix loop resolves.
			String sConfigID = stripID(cr.getConfigID());
			
			// Now create a file path name.
			StringBuffer sb = new StringBuffer();
			String sTrueName = null;
			File f = null;
			Random randomNumber = null;
			// First tries "<id>.xml"; once that exists, appends a random suffix 0-999, e.g.
			// "abc-42.xml", and loops until an unused name turns up. The loop has no exit other
			// than finding a free name.
			while (true){
				sb.setLength(0);
				sb.append(sFolderName)
				  .append(File.separator)
				  .append(sConfigID);
				if (randomNumber != null){
					// The Random is created only after the first collision, so the common case
					// produces no suffix.
					int iExt = randomNumber.nextInt(1000);
					sb.append("-")
					  .append(iExt);
				}
				sb.append(".xml");
				sRet = sb.toString();
				sTrueName = eMFrameUtils.getRealPath(sRet);
				f = new File(sTrueName);
				if (!f.exists()){
					return sRet;
				}
				else {
					if (randomNumber == null)
						randomNumber = new Random();
					// continue looping until the random number allows us to save it.
				}
			}
		}
		else {
			// No configID, so it must be the system
			sRet = SYSTEM_CONFIG_FILE;
		} 
	
		return sRet;
	}
	private String stripID(String sID){
		String sRet = sID;
		if (sRet != null){
			StringBuffer sb = new StringBuffer(sRet.length());
			for (int i=0; i < sRet.length(); i++){
				char ch = sRet.charAt(i);
				if (Character.isLetterOrDigit(ch) || (ch == '-'))
					sb.append(ch);
			}
			sRet = sb.toString();
		}
		
		return sRet;
	}
	
	
	/** Deletes the corresponding ConfigRecord by matching on the config ID */
	public void deleteRecord( ConfigRecord cr ){
		boolean bRootRecord = false;
		// The root record is always deleted from files, even in directory mode.
		if (cr.isMatch(null)){
			bRootRecord = true;
		}
		
		if (m_bIsDirectory && (bRootRecord == false)){
			// Look up by matching on config ID.
			// Before deleting we need to retrieve the actual contents
			// stored on the directory object for this record in order to uniquely identify the attributevalue
			// that we want to delete from directory.
			Vector vRecords = readDirectory(true);
			if (vRecords != null){
				cr = getRecordInternal(vRecords, cr.getConfigID());
				if (cr != null){
					byte[] baData = cr.getRawData();
					try {
						ObjectEntry oe = m_ns.getObjectEntry(m_sObjectDN);
						
						ObjectAttribute oa = m_ns.getAttribute(oe, "mConfig");
						if (oa != null){
							NDSSyntax syntax = (NDSSyntax)oa.getAttributeDefinition().getSyntax();
							ValueComponent valDel = syntax.createValueComponent(baData);
							oa.removeComponent(valDel);
							m_ns.setAttribute(oe,oa);
						}
					} catch (SPIException e) {
						D.log(e);
					} catch (ComponentCreationException e) {
						D.log(e);
					}
				}
			}
		}
		else {
		
			// Find the fileName for the record.
			String sFileName = cr.getFileName();
			if (sFileName == null){
				// re-read the  list so that we have the list of files to refer to.
				Vector vRecords = null;
				// In mode 3 a non-root record never reaches here, since directory mode takes the
				// branch above; vRecords stays null only for other modes, and getRecordInternal
				// then returns null.
				if (bRootRecord || (m_iMode == 1)){
					// read the file system.
					vRecords = readFileSystem();
				}
				else if (m_iMode == 2){
					// read the user filesystem
					vRecords = readUserFileSystem();
				}
				
				cr = getRecordInternal(vRecords , cr.getConfigID());
				if (cr != null)
					sFileName = cr.getFileName();
			}
			
			if (sFileName != null){
				// File exists, so delete it.
				String sTrueName = eMFrameUtils.getRealPath(sFileName);

				File f = new File(sTrueName);
				f.delete();
			}
		} 
	}
	
	/** Deletes the corresponding ConfigRecord by matching on the module and task IDs.<br>
	 * It is assumed that only one task of any give taskID is needed per module for a single object. 
	 */
	public void deleteRecord(String sModuleID, String sTaskID){
		ConfigRecord cr = new ConfigRecord(sModuleID, sTaskID);
		deleteRecord(cr);
	}
	
	
	/** Answers the array of records read from the last call to read().*/
	public ConfigRecord[] getRecords(){
		// Returns null, not an empty array, when read() has not been called or the mode was
		// unknown.
		ConfigRecord[] crArray = null;
		if (m_vRecords != null){
			crArray = new ConfigRecord[m_vRecords.size()];
			m_vRecords.toArray(crArray);
		}
		
		return crArray;
	}
	
	/** Answers the file name of the user record with the config ID of cr, else null. */
	public String getUserConfigFileName(ConfigRecord cr){
		String sFileName = cr.getFileName();
		if (sFileName == null){
			ConfigRecord crFound = getRecordInternal(readUserFileSystem(), cr.getConfigID());
			if (crFound != null)
				sFileName = crFound.getFileName();
		}
		return sFileName;
	}
	
	/** Answers the first record matching the config ID, else null. */
	public ConfigRecord getRecord(String sConfigID){
		// Works on the list from the last read(); returns null if read() was never called.
		return getRecordInternal(m_vRecords , sConfigID); 
		
	}
	
	private ConfigRecord getRecordInternal(Vector vRecords, String sConfigID){
		ConfigRecord crRet = null;
		ConfigRecord cr = null;
		
		if (vRecords != null){
			for (int i = 0; i < vRecords.size(); i++){
				cr = (ConfigRecord)vRecords.elementAt(i);
				// First match wins; duplicate config IDs beyond the first are never returned.
				if (cr.isMatch(sConfigID)){
					crRet = cr;
					break;
				}
			}
		}
		
		return crRet;
			
	}
	
	
	
	
}

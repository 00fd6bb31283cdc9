/*
 * Reads and writes a directory attribute that holds a file. getString takes the attribute's first
 * byte value and wraps it in a BinaryFile. If that type is supported, the bytes go into the shared
 * FileStore and a SendFile URL is emitted; otherwise the string values are emitted as <value>
 * elements. setString either deletes the existing values when the command list holds REMOVEFILE,
 * or reads an uploaded temp file, checks its size, and stores it in the attribute or on disk with
 * a URL as the value. setUpValues must run before the storage fields are read, and those fields
 * carry state between calls on one instance.
 */
package com.novell.eguide.handler;

import com.novell.eguide.AdminManager;
import com.novell.eguide.dev.GlobalRegistry;
import com.novell.eguide.ldap.BinaryFile;
import com.novell.eguide.ldap.DirectoryObject;
import com.novell.eguide.ldap.FileStore;
import com.novell.eguide.ldap.Util;
import com.novell.eguide.schema.AttributeScheme;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

import netscape.ldap.LDAPAttribute;
import netscape.ldap.LDAPConnection;
import netscape.ldap.LDAPEntry;
import netscape.ldap.LDAPException;
import netscape.ldap.LDAPModification;
import netscape.ldap.LDAPModificationSet;

import org.jdom.Document;
import org.jdom.Element;

public class FileDataHandler extends DataHandler {
    /**
     * Temp file last read by getFile; deleteTmpFile deletes this file, so getFile must have run
     * first.
     */
    private File m_file;
	/**
	 * Upper size limit taken from MaxFileSize by setUpValues.
	 */
	private Integer m_maxSize;
	/**
	 * StoragePath from the plugin document, with "/" and the lowercased key name appended by
	 * setUpValues.
	 */
	private String m_sPath = null;
	/**
	 * FileStoreLocation value; only "LDAP" (any case) is matched, and every other value means
	 * file-system storage.
	 */
	private String m_sStore = null;
	/**
	 * Extension of the last uploaded file name, everything after the last dot; it persists on the
	 * instance and getString passes it to BinaryFile.
	 */
	private String m_Type = null;
	
	/**
	 * Returns <value> fragments for the attribute, an empty string for a null attribute, or null
	 * when reading or setup fails.
	 */
	public String getString(LDAPAttribute attr, AttributeScheme scheme, DirectoryObject dirObj) {
        StringBuffer sb = new StringBuffer(32);
        try {
           if ( null == attr )
            { return new String( "" ); }
            // Only the first byte value is examined, so a multi-valued attribute whose first value
            // is supported yields a single URL.
            Enumeration values = attr.getByteValues();
            if ( values != null ) {
            	byte[] b = (byte[]) values.nextElement();
                if ( b != null ) {	
                		// lets check the file and see if we can render it
                		setUpValues(scheme);
                		BinaryFile bf = new BinaryFile(b, dirObj.getDN(), dirObj.getUID(), m_sPath, m_Type);
                		if( bf.isSupportedType() ) {
	                		// Keep the bytes in the file store and hand out a SendFile URL for them
	                		String userContext = dirObj.getParam("User.context");
	                		String url = AdminManager.getInstance().getContext() + "?Action=SendFile" + "&type="+bf.getFileType() + "&User.context=" + userContext+"&RenderFile=true&fname="+bf.getFileName();
	                		// The store key is the file name with the trimmed user context
	                		// appended, so the same file name under different contexts gets
	                		// separate entries, while the URL carries name and context as separate
	                		// parameters.
	                		FileStore.getInstance().setFile(bf.getFileName()+userContext.trim(), bf.getBytes());
	                		sb.append("<value><![CDATA[").append(url).append("]]></value>").append(Util.nl);
	                		return sb.toString();
                		} else {
                			
               				// Unsupported types fall back to the string form of every value.
               				String[] retVal = attr.getStringValueArray();
               				if (retVal != null) {
                				for (int i=0; i < retVal.length; i++) {
                        			sb.append("<value><![CDATA[").append(retVal[i]).append("]]></value>").append(Util.nl);
                				}
                				return sb.toString();
               				}
                		}
                } 
            }
        } catch (Exception e) {
            // Any failure is only printed and turns the whole result into null.
            System.out.println("Failed to read attribute: " + e.toString());
            return null;
        }
        // Reached when there are no byte values, the first byte value is null, or the string array
        // in the unsupported branch is null.
        if ( null == attr )
        { return new String( "<value></value>" ); }
        String[] retVal = attr.getStringValueArray();
        for (int i=0; i < retVal.length; i++) {
                    sb.append("<value><![CDATA[").append(retVal[i]).append("]]></value>").append(Util.nl);
        }

        return sb.toString();
	}


	/** Not supported here; files are set through the variant taking the command list.
	 */
    public boolean setString(LDAPConnection ld, LDAPEntry entry,
                                        AttributeScheme scheme,
                                        String sData)
	throws LDAPException, Exception 
	{
	    return false;
    }
    /**
     * Applies an upload or removal described by commandList, whose values are String arrays keyed
     * by the attribute key name plus ".name", ".tempFile" and ".size". Returns false only when the
     * size entry is empty, and true otherwise.
     */
    public boolean setString(LDAPConnection ld, LDAPEntry entry,
                                         AttributeScheme scheme,
                                         String dn,
										 Hashtable commandList) 
	    									  throws LDAPException, Exception {
        boolean deleteFile = false;

		LDAPModificationSet mod = new LDAPModificationSet();
		String sDAttrName = scheme.getAttrName();
		LDAPAttribute mAttr = new LDAPAttribute(sDAttrName);
	
		String sAttrName = scheme.getKeyName();

		// Check if this is a delete operation
		if (commandList.containsKey("REMOVEFILE")) 
			deleteFile = true;
			
		LDAPAttribute attr = entry.getAttribute(sDAttrName);
		// When the attribute is absent, a removal falls through; the upload branch is skipped for
		// removals, so true is returned without any modify call.
		if (attr == null) {
                debug("Attribute value does not exist in directory: " + sDAttrName);
            } else {
        	// Check if this is a delete operation
        	if (deleteFile) {
        		// Remove the existing binary values
        		if (scheme.isMultiValue()) {
        			// Every existing byte value is named in the DELETE, so the attribute is
        			// emptied.
        			byte[][] b = attr.getByteValueArray();
        			for (int j=0; j<b.length; j++)
        				mAttr.addValue(b[j]);
        			debug("Removing values from the attribute: " + sDAttrName);
	        		mod.add(LDAPModification.DELETE, mAttr);
        		} else {
        			// DELETE needs the value, so pass the first element in the array
        			byte[] b = attr.getByteValueArray()[0];
        			mAttr.addValue(b);
        			debug("Removing the value from the attribute: " + sDAttrName);
	        		mod.add(LDAPModification.DELETE, mAttr);
        		}
        		// A removal returns here, before any temp file handling.
        		ld.modify(entry.getDN(), mod);
        		debug("Entry modified");
        		return true;
        	}
    	}
       	if (!deleteFile) {
	        // getCommandValue gives "" for an absent key, so a missing name yields an empty type;
	        // "a.b.gif" yields "gif".
	        String sFileName = getCommandValue(commandList, sAttrName.trim() + ".name");
	        if (sFileName != null)
	        	m_Type = sFileName.substring(sFileName.lastIndexOf('.')+1);
	        String sTmpFile = getCommandValue(commandList, sAttrName.trim() + ".tempFile");
	        String sFileSize = getCommandValue(commandList, sAttrName.trim() + ".size");
	        
	      
        	debug("Temp file :"+sTmpFile);
        	debug("Temp file size :"+sFileSize);
        	
        	// Must precede checkFileSize, which compares against m_maxSize.
        	setUpValues(scheme);
        	// An empty size stops the upload with false; a size above MaxFileSize throws.
        	if( !checkFileSize(sFileSize) && !deleteFile )
        		return false;
        	debug("Storage Path is: " + m_sPath);
        	debug("Directory is: " + dn);
        	// The temp file is read whole into memory and remembered in m_file so it can be
        	// deleted later.
        	byte[] b = getFile(sTmpFile);
        	BinaryFile bf = new BinaryFile(b, entry.getDN(), dn, m_sPath, m_Type);
        	if( m_sStore.equalsIgnoreCase("LDAP") ) {
        		// Store on LDAP server if type is supported
        		if( !bf.isSupportedType() )
        			throw new Exception("This file type is not supported.");
        		// Stuff the photo into the directory
        		debug("Storing the photo in the directory.");
	        	// REPLACE with the bytes overwrites all existing values in one step.
	        	mAttr.addValue(bf.getBytes());
	        	debug("Replacing values for the attribute: " + sDAttrName);
	    		mod.add(LDAPModification.REPLACE, mAttr);
        	} else {
        		// We are storing it on the file system
        		debug("Storing on the file system");
        		String[] sAttrs = new String[1];
        		// The URL is fetched before run and becomes the attribute's only value.
        		String sURL = bf.getURL();
        		bf.run();
	        	mAttr.addValue(sURL);
	    		mod.add(LDAPModification.REPLACE, mAttr);
        	}
        	ld.modify(entry.getDN(), mod);
        	debug("Entry modified");
        	// Reached only after a successful modify, so any exception thrown earlier leaves the
        	// temp file in place.
        	deleteTmpFile();
       	}
        return true;
    }
    
    /**
     * Throws if MaxFileSize, FileStoreLocation or StoragePath is absent from the plugin document
     * root. For example, StoragePath "/data" with key "Photo" gives m_sPath "/data/photo".
     */
    private void setUpValues(AttributeScheme scheme) throws Exception {
		// Get the upload info
		Document doc = GlobalRegistry.getPluginDocument(scheme.getUIHandler());
		String sSize = doc.getRootElement().getChildTextTrim("MaxFileSize");
		if (sSize == null)
			throw new Exception("Must specify MaxFileSize (i.e. 60000) in uihandler.xml");
		// An empty MaxFileSize becomes 0, which rejects every positive size.
		m_maxSize = getFileSize(sSize);
		m_sStore = doc.getRootElement().getChildTextTrim("FileStoreLocation");
		if (m_sStore == null)
			throw new Exception("Must specify FileStoreLocation (i.e. LDAP or FILE) in uihandler.xml");
		m_sPath = doc.getRootElement().getChildTextTrim("StoragePath");
		if (m_sPath == null)
			throw new Exception("Must specify FileStorePath in uihandler.xml");
		m_sPath = m_sPath + "/" + scheme.getKeyName().toLowerCase();
    }
    
    /**
     * Collects the trimmed text of each JDOM Element in the list, keeping list order.
     */
    private String[] getSupportedTypes(List l) {
    	String[] sReturn = new String[l.size()];
    	for (int i=0; i<l.size(); i++) {
    		Element e = (Element)l.get(i);
    		sReturn[i] = e.getTextTrim();
    	}
    	return sReturn;
    }
    
    /**
     * Returns 0 for null or empty input; non-numeric text throws NumberFormatException.
     */
    private Integer getFileSize(String sSize) {
    	Integer iReturn = new Integer(0);
    	if (sSize == null || (sSize.length() == 0))
    		return iReturn;
    	iReturn = new Integer(sSize);
    	return iReturn;
    }
    
    private boolean checkFileSize(String sSize) throws Exception {
    	if (sSize == null || (sSize.length() == 0))
    		return false;
    	int size = new Integer(sSize).intValue();
    	// A size equal to the limit passes; non-numeric input throws NumberFormatException.
    	if ( size > m_maxSize.intValue() )
    		throw new Exception("Exceeds the file max size.");
    	return true;        
    }
    
    private byte[] getFile(String filePath) throws Exception {
    	if( filePath == null || filePath.length() == 0 )
    	    throw new Exception("File not found.");
    	try {
    		m_file = new File(filePath);
        	byte [] b = null;
        	RandomAccessFile raf = new RandomAccessFile (m_file,"r");
        	b = new byte[(int)raf.length()];
        	raf.readFully(b);
        	raf.close();
        	return b;
    	} catch (Exception e) {
    		// Any read failure, including a missing file, is rethrown with the same generic
    		// message.
    		throw new Exception("Error reading file.");
    	}
    }
    
    private void deleteTmpFile() throws Exception {
    	debug("Attempting to delete tmp file");
    	// A failed delete is only logged and never stops the caller.
    	boolean b = m_file.delete();
    	if( b )
    		debug("Deleted tmp file.");
    	else
    		debug("Failed to delete "+"tmp file: " + m_file.getName());
    }
    
	/**
	 * Returns "" for an absent key, the single value, or all values joined with commas, so
	 * {"a","b"} gives "a,b". An empty array or a non-array value ends in the catch and gives null.
	 */
	private String getCommandValue(Hashtable commandList, String name) {
        try {
            // Multiple values are joined with commas.
            String[] values = (String[]) commandList.get(name);
			if (values == null) {
				debug("Returning empty string because value was null for: " + name);
				return "";
			}
            if (values.length > 1) {
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < values.length; ++i) {
                    sb.append(values[i]);
                    if (i < values.length - 1)
                    	sb.append(",");
                }
                return sb.toString();
            }
            return values[0];
        } catch (Exception e) {
            return null;
        }
	}



}

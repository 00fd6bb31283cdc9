package com.novell.nps.configManager;

import com.novell.nps.authentication.PortalCommunicationException;
import com.novell.nps.authentication.PortalConnection;
import com.novell.nps.authentication.PortalDirectoryException;
import com.novell.nps.debug.Debug;

import java.io.File;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

/** Manages the configuration information stored on an object within eDirectory.
 * The configuration records are kept in a multi-valued byte array attribute.
 * Each record is represented by an ObjectConfigRecord and the records are 
 * grouped under one object so they can be read and written together. This class 
 * provides methods for adding, deleting and searching the attribute records.
 * The main data field of this class is a Vector referencing the 
 * ObjectConfigRecord objects applicable to the object.
 */
public class ObjectConfig implements Serializable
{
    /** Portal GUID to which the configuration settings for the object belong. When set, only
     *  settings for this portal are read from eDirectory. */
    private String m_sPortalGUID = null;
    
    /** Vector data member containing the configuration settings read from eDirectory. */
    private Vector m_vect;
    
    /** Name of the attribute from which the configuration information will be read or 
     *  written. */
    private String m_sUseAttr = null;
    
    /** DN of the folder to manipulate. */
    private String m_sFolder = null;
    
    /** DN of the object whose configuration attribute is to be read/written. */
    private String m_sObject = null;

    private static final String DT = "ObjectConfig";	// Debug Trace component name
    
    /** Constructor.
     * 
     * @param sPortalGUID   GUID (not DN) of the portal for which the 
     *                      configuration settings are to be read/written. A null value
     *                      in this parameter will cause all configuration information to
     *                      be returned.
     * @param sObject       DN of the object whose configuration attribute is to be read/written.
     * @param sUseAttr      Name of the attribute from which the configuration information will be read or 
     *                      written.
     */
    public ObjectConfig(String sPortalGUID, String sObject, String sUseAttr)
    {
    	m_sUseAttr = sUseAttr;
    	m_sPortalGUID = sPortalGUID;
    	useObject(sObject);
    	resetVectors();
    }     
    
    /** Resets the contents of the Vector data member. */
    public void resetVectors()
    {
    	m_vect = new Vector();
    }

    private void useObject(String sObject)
    {
    	m_sFolder = null;
    	m_sObject = sObject;
    }

    /** Adds a new configuration object to the Vector data member.
     * 
     * @param ocr   Configuration object to be added
     */
    public void addRecord(ObjectConfigRecord ocr)
    {
    	m_vect.addElement(ocr);
    }

    /** Reads configuration objects from eDirectory into the Vector data member.
     * 
     * @param pc    Object representing the connection to the directory.
     * @throws PortalDirectoryException
     */
    public void read(PortalConnection pc) throws PortalDirectoryException
    {
        Vector vValues;
        
    	vValues = pc.readMultiByteArrayAttribute(m_sObject, m_sUseAttr);
    	if (vValues == null)
    		vValues = new Vector();

    	read(vValues);
    }     

    /** Reads configuration information from a list of byte arrays read from eDirectory into the Vector data member.
     * 
     * @param vValues   List of configuration values read from eDirectory.
     */
    public void read(Vector vValues)
    {
    	byte[] baValue = null;
    	ObjectConfigRecord ocr = null;
    	// Earlier contents are discarded, so reading twice does not duplicate records.
    	resetVectors();
    	
    	for (Enumeration e = vValues.elements(); e.hasMoreElements();)
    	{
    		baValue = (byte[])e.nextElement();
    		ocr = new ObjectConfigRecord();
    		ocr.read(baValue);
    		// Records that fail to parse are dropped; when a portal GUID is set, only records
    		// whose PCO equals it are kept.
    		if (ocr.isValid())
    	    	if (m_sPortalGUID == null)
    	    		addRecord(ocr);
    	    	else if (m_sPortalGUID.equals(ocr.getPCO()))
    	    		addRecord(ocr);
    	    	else;
    		else;
    	}			
    }

    /** Writes one configuration setting back to eDirectory.
     * 
     * @param pc          Object representing the connection to the directory.
     * @param ocrAdd      Configuration setting to be stored in eDirectory.
     * @throws PortalDirectoryException
     */
    public void writeRecord(PortalConnection pc, ObjectConfigRecord ocrAdd) throws PortalDirectoryException
	{
       	byte[] baTemp = null;
       	byte[] baCurValue = null;
       	Vector vRecs = null;
       	boolean bReplace = false;
       	
        // The whole attribute is re-read from the directory, so the match is made against stored
        // values, not against m_vect; records added only through addRecord are not seen here.
        vRecs = pc.readMultiByteArrayAttribute(m_sObject, m_sUseAttr);     
    	if (vRecs == null || vRecs.size() == 0)			// No configuration attribute values yet
    	{
        	String sClass = pc.getObjectType(m_sObject);
        	// The aux class carrying the attribute is added only for object classes outside this
        	// list; a null class name skips the add and still goes on to write.
        	if (sClass != null &&
        			(!sClass.equals("bhPortal") && !sClass.equals("bhGadget") && 
        			!sClass.equals("bhPortalGroup") && !sClass.equals("bhPage") &&
        			!sClass.equals("bhTheme") && !sClass.equals("bhPageSet") &&
        			!sClass.equals("bhCommunity") && !sClass.equals("nwsProject") &&
        			!sClass.equals("bhModule")) )
        	{
        		pc.addAuxClass(m_sObject, m_sUseAttr);
        	}
        	if (vRecs == null)
        		vRecs = new Vector();
    	}    	
    	else
    	{
            ObjectConfigRecord ocrDS = null;
    		for (Enumeration e = vRecs.elements(); e.hasMoreElements();)
    		{
        		baTemp = (byte[])e.nextElement();
        		ocrDS = new ObjectConfigRecord();
        		ocrDS.read(baTemp);
        		
    			// Stored values that do not parse into a valid record are never matched, so a new
    			// value with the same header is added beside them rather than replacing them.
    			if (ocrDS.isValid())
    				if (compareHeader(ocrAdd, ocrDS))
    				{
    					baCurValue = baTemp;
    					bReplace = true;
    					break;
    				}
    		}
    	}
       	baTemp = ocrAdd.write();
       	if (bReplace)
       	{
       		// An identical encoded value is not rewritten, which saves a directory round trip when
       		// nothing changed.
       		if (!Arrays.equals(baTemp, baCurValue))
       			pc.replaceByteArrayAttributeValue(m_sObject, m_sUseAttr, baCurValue, baTemp);
       	}
       	else
       	{
          	// Only the new value goes into the list; the final false argument is what keeps the
          	// existing values, so changing it could drop them.
          	vRecs = new Vector();
           	vRecs.add(baTemp);
       		
        	pc.writeMultiByteArrayAttribute(m_sObject, m_sUseAttr, vRecs, false);
       	}
	}

    /** Writes a list of configuration objects to eDirectory.
     * 
     * @param pc         Object representing the connection to the directory.
     * @param vAddRecs   List of ObjectConfigRecord objects to be written to eDirectory.
     * @throws PortalDirectoryException
     */
    public void writeRecords(PortalConnection pc, Vector vAddRecs) throws PortalDirectoryException
	{
       	byte[] baTemp = null;
       	byte[] baCurValue = null;
       	Vector vRecs = null;
       	boolean bReplace = false;
        ObjectConfigRecord ocrDS = null, ocrAdd = null;

        vRecs = pc.readMultiByteArrayAttribute(m_sObject, m_sUseAttr);
    	
    	if (vRecs != null && vRecs.size() != 0)
    	{
    		Vector vWriteRecs = null;
    		
    		// Each incoming record is matched against the snapshot read once above, so two records
    		// in vAddRecs with the same header that is not yet stored are both appended.
    		for (int i = 0; i < vAddRecs.size(); i++)
    		{
        		ocrAdd = (ObjectConfigRecord)vAddRecs.elementAt(i);
        		bReplace = false;
        		ocrDS = null;
        		
        		for (Enumeration e = vRecs.elements(); e.hasMoreElements();)
        		{
	        		baTemp = (byte[])e.nextElement();
	        		ocrDS = new ObjectConfigRecord();
	        		ocrDS.read(baTemp);
	        		
	    			if (ocrDS.isValid())
	    				if (compareHeader(ocrAdd, ocrDS))
	    				{
	    					baCurValue = baTemp;
	    					bReplace = true;
	    					break;
	    				}
        		}
        		
		       	// Unlike writeRecord, a matched value is replaced even when its bytes are
		       	// unchanged.
		       	baTemp = ocrAdd.write();
		       	if (bReplace)
		       		pc.replaceByteArrayAttributeValue(m_sObject, m_sUseAttr, baCurValue, baTemp);
		       	else
		       	{
		          	// One append call per new record; a list of n new records costs n directory
		          	// writes.
		          	vWriteRecs = new Vector();
		           	vWriteRecs.add(baTemp);
		       		
		        	pc.writeMultiByteArrayAttribute(m_sObject, m_sUseAttr, vWriteRecs, false);
		       	}
    		}
    	}
    	else
    	{
        	// Same aux class rule as writeRecord: only classes outside the listed portal classes
        	// get it, and only when the attribute had no values.
        	String sClass = pc.getObjectType(m_sObject);

        	if (sClass != null &&
        			(!sClass.equals("bhPortal") && !sClass.equals("bhGadget") && 
        			!sClass.equals("bhPortalGroup") && !sClass.equals("bhPage") &&
        			!sClass.equals("bhTheme") && !sClass.equals("bhPageSet") &&
        			!sClass.equals("bhCommunity") && !sClass.equals("nwsProject") &&
        			!sClass.equals("bhModule")) )
        	{
        		pc.addAuxClass(m_sObject, m_sUseAttr);
        	}
        	
	      	vRecs = new Vector();
    		for (int i = 0; i < vAddRecs.size(); i++)
    		{
        		ocrAdd = (ObjectConfigRecord)vAddRecs.elementAt(i);
			   	baTemp = ocrAdd.write();
			   	vRecs.add(baTemp);
    		}
        	pc.writeMultiByteArrayAttribute(m_sObject, m_sUseAttr, vRecs, false);
    	}
	}

    /** Writes the contents of the Vector data member to eDirectory. This ends up
     *  writing everything to eDirectory with one call which makes for less overhead.
     *  Typically used to add records after which the results of the add are written
     *    out to eDirectory. 
     * 
     * @param pc    Object representing the connection to eDirectory.
     * @throws PortalDirectoryException
     */
    public void writePortalRecords(PortalConnection pc) throws PortalDirectoryException
	{
    	ObjectConfigRecord ocr = null;
		
		// Stored records for this portal (or all records when the GUID is null) are removed first,
		// so the write below replaces them with m_vect instead of adding to them.
		deletePortalRecords(pc);
		if (m_vect != null)
		{
        	String sClass = pc.getObjectType(m_sObject);
        	if (sClass != null &&
        			(!sClass.equals("bhPortal") && !sClass.equals("bhGadget") && 
        			!sClass.equals("bhPortalGroup") && !sClass.equals("bhPage") &&
        			!sClass.equals("bhTheme")  && !sClass.equals("bhPageSet") &&
        			!sClass.equals("bhCommunity") && !sClass.equals("nwsProject") &&
        			!sClass.equals("bhModule")) )
        	{
        		pc.addAuxClass(m_sObject, m_sUseAttr);
        	}
        	
    		byte[] baTemp = null;
	      	Vector vRecs = new Vector();
    		for (Enumeration e = m_vect.elements(); e.hasMoreElements();)
    		{
    			ocr = (ObjectConfigRecord)e.nextElement();
			   	baTemp = ocr.write();
			   	vRecs.add(baTemp);
    		}

    		// An empty m_vect writes nothing, so the call then only deletes.
    		if (vRecs.size() > 0)
    			pc.writeMultiByteArrayAttribute(m_sObject, m_sUseAttr, vRecs, false);
		}
	}	
    
    /** Deletes a configuration setting from eDirectory.
     * 
     * @param pc              Object representing the connection to eDirectory.
     * @param ocrDelete       ObjectConfigRecord (configuration setting) to be deleted from eDirectory.
     * @throws PortalDirectoryException
     */
    public void deleteRecord(PortalConnection pc, ObjectConfigRecord ocrDelete) throws PortalDirectoryException
	{
		byte[] baTemp = null;
		Vector vRecs = null;
		boolean bFound = false;
		
    	vRecs = pc.readMultiByteArrayAttribute(m_sObject, m_sUseAttr);
    	if (vRecs != null && vRecs.size() != 0)
    	{
    		ObjectConfigRecord ocrDS = null; 
    		for (Enumeration e = vRecs.elements(); e.hasMoreElements();)
    		{
        		baTemp = (byte[])e.nextElement();			
        		ocrDS = new ObjectConfigRecord();
        		ocrDS.read(baTemp);
    			if (ocrDS.isValid())
    				if (compareHeader(ocrDelete, ocrDS))
    				{
						// Vector.remove uses equals, which for byte arrays is identity; baTemp is
						// the element just enumerated, so the matching value is the one removed.
						// The break stops the enumeration straight after the change.
						vRecs.remove(baTemp);
						bFound = true;
    					break;
    				}
    		}
    		if (bFound)
    		{
    			// Only the first value whose header matches is deleted.
    			pc.deleteByteArrayAttributeValue(m_sObject, m_sUseAttr, baTemp);
    		}
    	}    	
	}
    
    /** Deletes all configuration settings belonging to the specified portal from
     *  eDirectory.
     * 
     * @param pc      Object representing the connection to eDirectory.
     * @throws PortalDirectoryException
     */
    public void deletePortalRecords(PortalConnection pc) throws PortalDirectoryException
	{
        byte[] baTemp = null;
        Vector vRecs = null;
        boolean bWriteIt = false;
        
    	vRecs = pc.readMultiByteArrayAttribute(m_sObject, m_sUseAttr);
    	
    	if (vRecs != null && vRecs.size() != 0)
    	{
    		Vector vDel = new Vector();
    		ObjectConfigRecord ocrDS = null; 
    		for (Enumeration e = vRecs.elements(); e.hasMoreElements();)
    		{
        		baTemp = (byte[])e.nextElement();
        		ocrDS = new ObjectConfigRecord();
        		ocrDS.read(baTemp);
    			// Invalid records are never deleted here, even when the GUID is null, so they stay
    			// in the rewritten attribute.
    			if (ocrDS.isValid())
    				if (m_sPortalGUID == null)		// Any portal
    				{
						vDel.add(baTemp);
						bWriteIt = true;
    				}
					 else
    					if (m_sPortalGUID.equals(ocrDS.getPCO()))
    					{
							vDel.add(baTemp);
							bWriteIt = true;
    					}
    		}
    		// The attribute is rewritten only when something matched, which avoids a write when no
    		// record belongs to this portal.
    		if (bWriteIt)
    		{
    			for (Enumeration e = vDel.elements(); e.hasMoreElements();)
    			{
    				baTemp = (byte[])e.nextElement();
    				// Removal is by reference to arrays taken from vRecs itself, so equal bytes in
    				// another value are not affected.
    				vRecs.remove(baTemp);
    			}
    			// true makes this write replace the whole attribute with the values left over,
    			// unlike the append calls elsewhere.
    			pc.writeMultiByteArrayAttribute(m_sObject, m_sUseAttr, vRecs, true);
    		}
    	}    	
	}

    /** Return the entire contents of the Vector data member.
     * 
     * @return     The Vector data member.
     */
    public Vector getRecords()
    {return m_vect;}
    
    /** Return the size of the Vector data member.
     * 
     * @return     Size of the Vector data member.
     */
    public int getRecordCount()
    {
    	if (m_vect != null)
    		return m_vect.size();
    	else
    		return 0;
    }
    
    /** Sums the hash codes of all of the objects in the Vector data member.
     * 
     * @return The sum of the hash codes of all of the objects in the Vector data member.
     */
    public int getTotalSize()
    {
    	int iSize = 0;
    	ObjectConfigRecord ocr = null;
    	
    	if (m_vect != null)
    	{
    	  	for (Enumeration e = m_vect.elements(); e.hasMoreElements();)
    		{
    			ocr = (ObjectConfigRecord)e.nextElement();
    			// Sums hashCode values, not byte sizes; int addition may wrap around, so the
    			// result is only a rough figure.
    			iSize += ocr.hashCode();
    		}
    	}
    	return iSize;
    }
    
    /** Return all of the objects of the specified type from the Vector data member.     
     * 
     * @param iType   Record type to match
     * @return        All of the objects of the specified type in the Vector data member.
     */
    public Vector getRecords(int iType)
    {
    	Vector vect = new Vector();
    	ObjectConfigRecord ocr = null;
    	
    	if (m_vect != null)
    	{
        	for (Enumeration e = m_vect.elements(); e.hasMoreElements();)
        	{
        		ocr = (ObjectConfigRecord)e.nextElement();
        		if (ocr.getType() == iType)
        			vect.addElement(ocr);
        	}
    	}
    	return vect;
    }
    
    /** Returns the first object that matches the specified object from the Vector data member.
     * 
     * @param ocr        ObjectConfigRecord to be used to find a match
     * @return           The ObjectConfigRecord that matched, or null.
     */
    public ObjectConfigRecord getRecord(ObjectConfigRecord ocr)
    {
    	int i = 0;
 		// Linear search for the first record with a matching header; m_vect must not be null here.
 		for (i = 0; i < m_vect.size(); i++)
    		if (compareHeader(ocr, (ObjectConfigRecord)m_vect.get(i)))
    			break;
 		if (i < m_vect.size())
 			return (ObjectConfigRecord)m_vect.get(i);
 		else
 			return null;
    }
    
    /** Utility method to check whether two byte arrays (PCO) are the same.
     * 
     * @param bPCO1         Byte array (PCO) to be tested.
     * @param bPCO2         Second Byte array (PCO) to be tested.
     * @return              true - match, false - does not match
     */
    public static boolean isEqual( byte[] bPCO1, byte[] bPCO2 )
    {
        boolean bRet = true;

        // Arrays of different length never match; two empty arrays match. A null argument throws.
        if (bPCO1.length == bPCO2.length)
        {
            final int len = bPCO1.length;
            for (int i = 0; i < len; i++)
            {
                if( bPCO1[i] != bPCO2[i] )
                {
                    bRet = false;
                    break;
                }
            }
        }
        else
        {
            bRet = false;
        }
        return bRet;
    }    
    
    /** Method to verify that two object configuration records have the same header information.    
     *   The test is made whether the Type, SchemeID, GadgetID, PCO and ObjectGUID values are the same. 
     * 
     * @param ocr1   1st ObjectConfigRecord to be tested
     * @param ocr2   2nd ObjectConfigRecord to be tested
     * @return         true - they match, false they do not match
     */
    private boolean compareHeader(ObjectConfigRecord ocr1, ObjectConfigRecord ocr2)
    {
    	boolean bRet = false;
    	
    	// PCO and object GUID are compared with equals, so a null value in ocr1 throws.
    	if (ocr1.getType() == ocr2.getType() &&
    			ocr1.getSchemeID() == ocr2.getSchemeID() &&
    			ocr1.getGadgetID() == ocr2.getGadgetID() &&
    			ocr1.getPCO().equals(ocr2.getPCO()) &&
    			ocr1.getObjectGUID().equals(ocr2.getObjectGUID()) )
    		bRet = true;
    	return bRet;
    }
    
    /** Deletes entries in the first vector (vWeed) based on entries existing in the 2nd
     *    vector (vDesired). If an entry in the 1st vector matches one in the 2nd vector
     *    headers, the attached file for the 1st vector entry is deleted.
     *  
     * @param vWeed      Vector containing object configuration records whose data file may be deleted
     *                     (if the entry exists in this Vector and the 2nd Vector)
     * @param vDesired   Vector containing object configuration records that should not have their
     *                     data files deleted when entries exist in the 1st Vector
     */
    private void weedoutDupsFS(Vector vWeed, Vector vDesired)
    {
    	if (vWeed != null && vDesired != null &&
    			vWeed.size() != 0 && vDesired.size() != 0)
    	{
    		ObjectConfigRecord ocrWeed = null, ocrDesired = null;
    		File file = null;

    		for (Enumeration e = vDesired.elements(); e.hasMoreElements();)
    		{
    			ocrDesired = (ObjectConfigRecord)e.nextElement();

    			for (Enumeration f = vWeed.elements(); f.hasMoreElements();)
    			{
    				ocrWeed = (ObjectConfigRecord)f.nextElement();

    				// Each desired record removes at most one weed entry and its file; the break
    				// stops the enumeration straight after vWeed is changed.
    				if (compareHeader(ocrWeed, ocrDesired))
    				{
    					file = ocrWeed.getFileName();
    					// The result of delete is ignored, so a file that cannot be deleted is
    					// still removed from vWeed.
    					file.delete();			// Go ahead and delete the file
    					vWeed.remove(ocrWeed);
    					break;
    				}
    			}
    		}
    	}
    }

	/** This method reads object links from the bhObjectList attribute and validates they are valid links or not.
     * 
     * @param pc               Connection to directory
     * @param sPortalDN        DN of the portal to be updated
     */
	public static void resolveLinks(	PortalConnection pc, String sPortalDN ) throws PortalDirectoryException
	{
    	String sTemp = null;
		String sDN = null;
    	Scheme schTemp = null;
    	GadgetAssignment gaTemp = null;
		Vector vGA = null;
		long lStart = 0;	// startup time

		if (Debug.isLoggable(3))
		{
			lStart = System.currentTimeMillis();          
            Debug.log(DT, 3, "resolveLinks::Start");
		}
		
		// Retrieve a list of all of the schemes for the portal 
		Inheritance inherit = new Inheritance();
		inherit.setBaseDirectoryObject(sPortalDN);
		// Builds the scheme lists read just below; the object, branding-area and override schemes
		// are all checked the same way.
		inherit.readAll(pc, null, true, false, true);
		
		Vector vSchemes = inherit.getObjectSchemes();
		Vector vBrandingSchemes = inherit.getBrandingAreaSchemes();
		Vector vSchemeOverrides = inherit.getSchemeOverrides();

		if (Debug.isLoggable(3))
		{
			StringBuffer sb = new StringBuffer(60);
			
			sb.append("resolveLinks::Build Inheritance ");
			sb.append(System.currentTimeMillis() - lStart);
			sb.append("ms");
            Debug.log(DT, 3, sb.toString());
			sb.append(System.currentTimeMillis() - lStart);
		}
		
		if (vSchemes == null)
			vSchemes = new Vector();
		
		if (vBrandingSchemes != null)
			vSchemes.addAll(vBrandingSchemes);

		if (vSchemeOverrides != null)
			vSchemes.addAll(vSchemeOverrides);
		
		HashMap hmObjectList = new HashMap();
		Vector vObjectDNList = pc.readMultiStringAttribute(sPortalDN, "bhObjectList");
		if (vObjectDNList != null)
			for (int i = 0; i < vObjectDNList.size(); i++)
			{
				sTemp = (String)vObjectDNList.elementAt(i);
				// Keys are lower-cased DNs so lookups ignore case; the value keeps the stored
				// spelling.
				hmObjectList.put(sTemp.toLowerCase(), sTemp);
			}
		
		// HashMap (of objects from the bhObjectList) that may be orphaned
		HashMap hmOrphanList = new HashMap(hmObjectList);

		// HashMaps of all of the gadgets that have already been checked. 
		HashMap hmGoodDNList = new HashMap();
		HashMap hmBadDNList = new HashMap();
		
		// GUIDs for each of the objects on the object list
		HashMap hmGadgetGUIDList = null;
		
		Vector vDNsToAdd  = new Vector();
		Vector vDeleteGAList = null;
		for (int i = 0; i < vSchemes.size(); i++)
		{
			schTemp = (Scheme)vSchemes.elementAt(i);
			boolean bUpdateScheme = false;
			
			vDeleteGAList = new Vector();
			vGA = schTemp.getGadgetAssignments();
			if (vGA != null)
			{
				for (int j = 0; j < vGA.size(); j++)
				{
					gaTemp = (GadgetAssignment)vGA.elementAt(j); 
					// The lower-cased DN is the key used in both the object list and the good/bad
					// caches.
					sDN = gaTemp.getGadgetDN().toLowerCase();
					sTemp = (String)hmObjectList.get(sDN);
					if (sTemp != null)	// value in list
					{
						hmOrphanList.remove(sDN);	// remove from orphan list
					}
					else	// value is not in the list
					{
						if (isValidGadgetDN(pc, sDN, hmGoodDNList, hmBadDNList))
						{
							// The lower-cased DN is what gets linked, so the added link may differ
							// in case from the gadget's DN.
							vDNsToAdd.add(sDN);	// new object to add to the list
						}
						else	// found a missing gadget
						{
							// GUIDs for every listed DN are looked up once, on the first missing
							// gadget, since this costs one directory call per entry.
							if (hmGadgetGUIDList == null)
							{
								String sGUID = null;
								
								hmGadgetGUIDList = new HashMap();
								if (vObjectDNList != null)
									for (int k = 0; k < vObjectDNList.size(); k++)
									{
										sTemp = (String)vObjectDNList.elementAt(k);
										sGUID = pc.getObjectGUID(sTemp);
										if (sGUID != null)
											hmGadgetGUIDList.put(sGUID, sTemp);
									}
							}
							
							// Look for the same gadget under a different DN
							sTemp = (String)hmGadgetGUIDList.get(gaTemp.getGadgetID());
							if (sTemp != null)	// found a match
							{
								gaTemp.setGadgetDN(sTemp);
								hmOrphanList.remove(sTemp.toLowerCase());
								bUpdateScheme = true;
							}
							else
							{
								vDeleteGAList.add(gaTemp);
							}
						}
					}
				}
				// Assignments are removed after the scan so vGA is not changed while it is being
				// walked.
				for (int k = 0; k < vDeleteGAList.size(); k++)
				{
					gaTemp = (GadgetAssignment)vDeleteGAList.elementAt(k); 
					if (gaTemp.hasGadgetConfig())
						gaTemp.deleteConfigSettings(pc, schTemp.getPortalID());
					vGA.remove(gaTemp);
					schTemp.setGadgetAssignments(vGA);
					bUpdateScheme = true;
				}
				
				if (bUpdateScheme)
					schTemp.writeSchemeSettings(pc, schTemp.getPortalID(), schTemp.getSchemeType());
			}
		}

		if (hmOrphanList.size() > 0)
		{
			Set s = hmOrphanList.keySet();

			for (Iterator iter = s.iterator(); iter.hasNext();)
			{
				sDN = (String)iter.next();

				// Ensure that we only remove the link if it is for a gadget
				if (pc.verifyObjectClass(sDN, "bhGadget"))
					pc.unlinkObjects(sPortalDN, sDN);
			}
		}
		
		if (Debug.isLoggable(3))
		{
			StringBuffer sb = new StringBuffer(60);
			
			sb.append("resolveLinks::Before AddLinks ");
			sb.append(System.currentTimeMillis() - lStart);
			sb.append("ms");
            Debug.log(DT, 3, sb.toString());
			sb.append(System.currentTimeMillis() - lStart);
		}

		String[] saObjects = new String[vDNsToAdd.size()];
		vDNsToAdd.toArray(saObjects);
		// Called even when saObjects is empty.
		pc.linkObjects(sPortalDN, "bhObjectList", saObjects, "bhObjectList", false);
		if (Debug.isLoggable(3))
		{
			StringBuffer sb = new StringBuffer(60);
			
			sb.append("resolveLinks::End ");
			sb.append(System.currentTimeMillis() - lStart);
			sb.append("ms");
            Debug.log(DT, 3, sb.toString());
			sb.append(System.currentTimeMillis() - lStart);
		}
	}
	
	/** This method tests if a gadget dn is valid or not
	 * 
	 * @param pc               Connection to directory
	 * @param sDN              Gadget DN
	 * @param hmGoodDNList     HashMap of all "Good" values 
	 * @param hmBadDNList      HashMap of all "Bad" values 
	 * @return                 true - valid gadget
	 */
	private static boolean isValidGadgetDN( PortalConnection pc, String sDN, HashMap hmGoodDNList, HashMap hmBadDNList )
	{
		boolean bRet = false;
		// Results are kept per DN for the whole resolveLinks run, so each gadget DN is looked up
		// in the directory at most once.
		String sTemp = (String)hmGoodDNList.get(sDN);
		
		if (sTemp != null)
			bRet = true;
		else 
		{
			sTemp = (String)hmBadDNList.get(sDN);
			
			if (sTemp != null)
				bRet = false;
			else
			{
				if (Debug.isLoggable(3))
					Debug.log(DT, 3, new StringBuffer().append("Look for gadget: ").append(sDN).toString());

				// Look up the gadget DN in the directory; failures other than communication errors count as invalid
				try
				{
					String sGet = pc.getObjectType(sDN);
					if (sGet == null)
					{
						hmBadDNList.put(sDN, sDN);	// Add invalid gadget to "bad" HashMap 
						bRet = false; 
					}
					else
					{
						hmGoodDNList.put(sDN, sDN); // Add valid gadget to "good" HashMap
						bRet = true;
					}
				}
				catch (PortalCommunicationException ex)
				{
					// A communication error is not cached as bad, so the assignment is kept
					bRet = true;
				}
				catch (PortalDirectoryException ex)
				{
					hmBadDNList.put(sDN, sDN);
					bRet = false;
				}
			}
		}
		

		return bRet;
	}
 }

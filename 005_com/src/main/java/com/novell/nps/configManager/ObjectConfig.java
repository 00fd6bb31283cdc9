package com.novell.nps.configManager;

import com.novell.nps.authentication.PortalCommunicationException;
import com.novell.nps.authentication.PortalConnection;
import com.novell.nps.authentication.PortalDirectoryException;
import com.novell.nps.debug.Debug;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

/**
 * Class that reads, stores and writes "whole" attributes.
 * This class "wraps" all of the necessary functions
 * needed to read and interpret the ObjectConfigRecords internally.
 * Uses: ObjectConfigRecord.java
 *
 * This class has  methods dealing with inheritance feature as well.
 */
public class ObjectConfig implements Serializable
{
    //**************
    // ----- Connection Information -----
     private String   m_sPortalGUID = null;  // the parameter the caller passed in

    // Specific directory related data
    private String m_sUseAttr = null;
    /**
     * Directory object DN or identifier whose attribute m_sUseAttr holds the raw record byte
     * arrays; every directory call in this class targets this pair.
     */
    private String m_sObject = null;
    /**
     * Records kept in memory; read(Vector) fills it with only the valid records owned by
     * m_sPortalGUID, or every valid record when that GUID is null.
     */
    private Vector m_vect;

    // Debug Stuff
    private static final String DT = "ObjectConfig"; // debug tag

    //*******************************************************************************************
    // CONSTRUCTORS
    //*******************************************************************************************
    public ObjectConfig(String sPortalGUID, String sObject, String sUseAttr)
    {
        m_sUseAttr = sUseAttr;
        m_sPortalGUID = sPortalGUID;
        useObject(sObject);
        resetVectors();
    }

    /**
     * Public, so callers can empty the in-memory set; the directory is not touched until
     * writePortalRecords is called.
     */
    public void resetVectors()
    {
        m_vect = new Vector(); // portal specific
    }

    private void useObject(String sObject)
    {
        m_sObject = sObject;
    }

    public void addRecord(ObjectConfigRecord ocr)
    {

        m_vect.addElement(ocr);

    }

    //**************************************** INITIALIZE AN EMPTY OBJECT CONFIG (READ) ***

    /**
     * A directory read that pulls the records from the "specified attr" and uses the "pco" to decide
     * which of the records to use.
     * @param pc
     * @throws PortalDirectoryException
     */
    public void read(PortalConnection pc) throws PortalDirectoryException
    {
        // Reading again replaces the in-memory records rather than merging them, because
        // read(Vector) resets the vector first.
        Vector vValues = pc.readMultiByteArrayAttribute(m_sObject, m_sUseAttr);
        if (vValues == null)
        {
            vValues = new Vector();
        }
        read(vValues);
    }


    /**
     * Method to receive an array of byte arrays containing the bytes for this configobject record
     * @param vValues
     */
    public void read(Vector vValues)
    {
        byte[] baValue = null;
        ObjectConfigRecord ocr = null;

        // Without this reset, a second read would leave stale and duplicated records from the
        // earlier read in the vector.
        resetVectors();
        for (Enumeration e = vValues.elements(); e.hasMoreElements();)
        {
            baValue = (byte[]) e.nextElement();
            ocr = new ObjectConfigRecord();
            ocr.read(baValue);
            // Values that do not parse as a valid record are skipped silently, so the in-memory
            // set can hold fewer entries than the attribute has values.
            if (ocr.isValid())
            {
                // we only take the records of this owner (ie bhPCO parameter)
                if (m_sPortalGUID == null)
                {
                    // no portal GUID: take every valid record
                    addRecord(ocr);
                } else if (m_sPortalGUID.equals(ocr.getPCO()))
                {
                    addRecord(ocr);
                }
            }
        }
    }



    /**
     * Writes a single ObjectConfigRecord, replacing an existing record with
     * the same header or adding it as a new value.
     * @param pc - the portalconnection
     * @param ocrAdd - the record to write
     * @throws PortalDirectoryException - as thrown from read
     */
    public void writeRecord(PortalConnection pc, ObjectConfigRecord ocrAdd)
            throws PortalDirectoryException
    {
        byte[] baTemp = null;
        byte[] baCurValue = null;
        Vector vRecs = null;
        boolean bReplace = false;

        // Read the current data
        vRecs = pc.readMultiByteArrayAttribute(m_sObject, m_sUseAttr);
        // An attribute that is empty or missing may not be allowed on the object yet, so the
        // auxiliary class is added first; bhPortal, bhGadget and bhModule objects are left as they
        // are.
        if (vRecs == null || vRecs.size() == 0)
        {
            String sClass = pc.getObjectType(m_sObject);
            if (sClass != null && !sClass.equals("bhPortal") && !sClass.equals("bhGadget") && !sClass.equals("bhModule"))
            {
                pc.addAuxClass(m_sObject, m_sUseAttr);
            }                      
            // Guards only the null case; an empty vector is already usable.
            if (vRecs == null)
            {
                vRecs = new Vector();
            }
        } else
        {
            ObjectConfigRecord ocrDS = null;
            for (Enumeration e = vRecs.elements(); e.hasMoreElements();)
            {
                baTemp = (byte[]) e.nextElement();
                ocrDS = new ObjectConfigRecord();
                ocrDS.read(baTemp);
                if (ocrDS.isValid())
                {
                    // Only the first valid stored value whose header matches is replaced; later
                    // values with the same header stay unchanged.
                    if (compareHeader(ocrAdd, ocrDS))
                    {
                        baCurValue = baTemp;
                        bReplace = true;
                        break;
                    }
                }
            }
        }
        // Add the new item
        baTemp = ocrAdd.write();
        if (bReplace)
        {
            // If the serialized bytes are identical, the directory write is skipped.
            if (!Arrays.equals(baTemp, baCurValue))
            {
                pc.replaceByteArrayAttributeValue(m_sObject, m_sUseAttr, baCurValue, baTemp);
            }
        } else
        {
            // A fresh one-element vector is written with replace=false, so the new value is
            // appended and the existing values are kept.
            vRecs = new Vector();
            vRecs.add(baTemp);
            pc.writeMultiByteArrayAttribute(m_sObject, m_sUseAttr, vRecs, false);
        }
    } // end writeRecord


    /**
     * Method to write mulitple ObjectConfigRecords to the directory.
     * This method inspects the existing records and compares them
     * to the ones that we were asked to write.  If any match, they
     * are replaced.  Any unique records are added to the same attribute
     * of the DirectoryObject without deleting the other pre-existing
     * records.
     * @param pc - the portalconnection
     * @param vAddRecs - vector of the recs we'd like to write
     * @throws PortalDirectoryException - as thrown from read
     */
    public void writeRecords(PortalConnection pc, Vector vAddRecs)
            throws PortalDirectoryException
    {
        byte[] baTemp = null;
        byte[] baCurValue = null;
        Vector vRecs = null;
        boolean bReplace = false;
        ObjectConfigRecord ocrDS = null;
        ObjectConfigRecord ocrAdd = null;

        // Read the current data
        vRecs = pc.readMultiByteArrayAttribute(m_sObject, m_sUseAttr);
        // Empty-attribute branch: every record in vAddRecs is written in one call, with no header
        // matching and no duplicate check.
        if (vRecs == null || vRecs.size() == 0)
        {
            String sClass = pc.getObjectType(m_sObject);
            if (sClass != null && !sClass.equals("bhPortal") && !sClass.equals("bhGadget") && !sClass.equals("bhModule"))
            {                                                                                             
                pc.addAuxClass(m_sObject, m_sUseAttr);

            }
            vRecs = new Vector();

            for (int i = 0; i < vAddRecs.size(); i++)
            {
                ocrAdd = (ObjectConfigRecord) vAddRecs.elementAt(i);

                // Add the new item
                baTemp = ocrAdd.write();
                vRecs.add(baTemp);
            }

            pc.writeMultiByteArrayAttribute(m_sObject, m_sUseAttr, vRecs, false);
        } else
        {

            Vector vWriteRecs = null;

            for (int i = 0; i < vAddRecs.size(); i++)
            {
                ocrAdd = (ObjectConfigRecord) vAddRecs.elementAt(i);
                // Reset for each record, so a match found for an earlier record does not carry
                // over to the next one.
                bReplace = false;
                ocrDS = null;

                // vRecs is the snapshot read before the loop, so replacements and additions made
                // earlier in this loop are not visible here. Two records in vAddRecs with the same
                // header that is not stored yet are both appended.
                for (Enumeration e = vRecs.elements(); e.hasMoreElements();)
                {
                    baTemp = (byte[]) e.nextElement();
                    ocrDS = new ObjectConfigRecord();
                    ocrDS.read(baTemp);
                    if (ocrDS.isValid())
                    {

                        if (compareHeader(ocrAdd, ocrDS))
                        {
                            baCurValue = baTemp;
                            bReplace = true;
                            break;
                        }
                    }
                }

                // Add the new item
                baTemp = ocrAdd.write();
                if (bReplace)
                {
                    // Unlike writeRecord, this replaces the value even when the bytes are
                    // unchanged.
                    pc.replaceByteArrayAttributeValue(m_sObject, m_sUseAttr, baCurValue, baTemp);
                } else
                {
                    vWriteRecs = new Vector();
                    vWriteRecs.add(baTemp);
                    pc.writeMultiByteArrayAttribute(m_sObject, m_sUseAttr, vWriteRecs, false);
                }
            }

        }
    }

    /**
     * Method used to write all of the ObjectConfigRecords stored in this objectconfig
     * associated with this ObjectConfig object's DC Portal GUID.
     *
     * @param pc  -  Portal Connection
     * @throws PortalDirectoryException - as thrown from deletePortalRecords
     */
    public void writePortalRecords(PortalConnection pc) throws PortalDirectoryException
    {
        byte[] baTemp = null;
        Vector vRecs = null;
        ObjectConfigRecord ocr = null;

        // blow away all of the records for this portal GUID
        deletePortalRecords(pc);

        // add them back (if any)
        if (m_vect != null)
        {
            // m_vect can hold records whose PCO differs from m_sPortalGUID if added through
            // addRecord, and those are written too.
            String sClass = pc.getObjectType(m_sObject);
            if (sClass != null && !sClass.equals("bhPortal") && !sClass.equals("bhGadget") && !sClass.equals("bhModule"))
            {
                pc.addAuxClass(m_sObject, m_sUseAttr);
            }
            
            vRecs = new Vector();

            for (Enumeration e = m_vect.elements(); e.hasMoreElements();)
            {
                ocr = (ObjectConfigRecord) e.nextElement();

                // Add the new item
                baTemp = ocr.write();
                vRecs.add(baTemp);
            }

            // An empty m_vect writes nothing, so the call works as a pure delete.
            if (vRecs.size() > 0)
            {
                pc.writeMultiByteArrayAttribute(m_sObject, m_sUseAttr, vRecs, false);
            }
        }
    }

    /**
     * This method ONLY uses the header portion of the passed in
     * ObjectConfigRecord in order to perform the delete from the Directory.
     * @param pc - the portalconnection
     * @param ocrDelete- the ObjectConfigRecord defining the record to delete
     * @throws PortalDirectoryException - as thrown from a read
     */
    public void deleteRecord(PortalConnection pc, ObjectConfigRecord ocrDelete)
            throws PortalDirectoryException
    {

        byte[] baTemp = null;
        Vector vRecs = null;
        boolean bFound = false;

        vRecs = pc.readMultiByteArrayAttribute(m_sObject, m_sUseAttr);
        if (vRecs == null || vRecs.size() == 0)
        {
            return;
        }

        ObjectConfigRecord ocrDS = null;
        for (Enumeration e = vRecs.elements(); e.hasMoreElements();)
        {
            baTemp = (byte[]) e.nextElement();
            ocrDS = new ObjectConfigRecord();
            ocrDS.read(baTemp);
            if (ocrDS.isValid())
            {
                if (compareHeader(ocrDelete, ocrDS))
                {
                    // Removes the entry only from the local copy; the directory delete below is
                    // what takes effect. The break keeps the vector from being changed during
                    // enumeration.
                    vRecs.remove(baTemp);
                    bFound = true;
                    break;
                }
            }
        }
        if (bFound)
        {
            // baTemp still holds the matched value, because the loop breaks right after the match.
            pc.deleteByteArrayAttributeValue(m_sObject, m_sUseAttr, baTemp);
        }
    }

    /**
     * This method deletes all of the ObjectConfigRecords associated with this
     * ObjectConfig Object's set Portal GUID.
     * @param pc - the portalconnection
     * @throws PortalDirectoryException - as thrown from a read
     */
    public void deletePortalRecords(PortalConnection pc) throws PortalDirectoryException
    {

        byte[] baTemp = null;
        Vector vRecs = null;
        boolean bWriteIt = false;

        vRecs = pc.readMultiByteArrayAttribute(m_sObject, m_sUseAttr);
        if (vRecs == null || vRecs.size() == 0)
        {
            return;
        }

        // Matches are collected and removed after the scan, because removing during the
        // Enumeration would skip elements.
        Vector vDel = new Vector();
        ObjectConfigRecord ocrDS = null;
        for (Enumeration e = vRecs.elements(); e.hasMoreElements();)
        {
            baTemp = (byte[]) e.nextElement();
            ocrDS = new ObjectConfigRecord();
            ocrDS.read(baTemp);
            if (ocrDS.isValid())
            {
                if (m_sPortalGUID == null)
                {
                    // no portal GUID: delete every valid record
                    vDel.add(baTemp);
                    bWriteIt = true;
                } else if (m_sPortalGUID.equals(ocrDS.getPCO()))
                {
                    vDel.add(baTemp);
                    bWriteIt = true;
                }
            }
        }

        if (bWriteIt)
        {
            // now walk through the delete array figuring out which ones to actually delete
            for (Enumeration e1 = vDel.elements(); e1.hasMoreElements();)
            {
                baTemp = (byte[]) e1.nextElement();
                vRecs.remove(baTemp);
            }

            // the last boolean forces the existing values to be replaced
            pc.writeMultiByteArrayAttribute(m_sObject, m_sUseAttr, vRecs, true);
        }

    }

    /**
     * This method returns all of the ObjectConfigRecords that
     * are held by this ObjectConfig object for all portal GUIDs.
     *
     * @return  - vector of ObjectConfigRecords
     */
    public Vector getRecords()
    {
        // Returns the live internal vector, not a copy, so changes the caller makes affect what
        // writePortalRecords writes.
        return m_vect;
    }

  /**
   * Method to retrieve the total number of ObjectConfigRecords held in the
   * the member vector.  So this results in the result of "getRecords().size()"
   * @return - count of ObjectConfigRecords held
   */
  public int getRecordCount(){
    if (m_vect != null)
    {
      return m_vect.size();
    }
    return 0;
 }

  /**
   * Despite the name, this adds up the records' hashCode values, and the int sum can overflow or
   * go negative. It is not a byte count.
   */
  public int getTotalSize(){
    int iSize = 0;
    if (m_vect != null)
    {
      ObjectConfigRecord ocr = null;
      for (Enumeration e = m_vect.elements(); e.hasMoreElements();)
      {
        ocr = (ObjectConfigRecord) e.nextElement();
        iSize +=  ocr.hashCode();
      }
    }
    return iSize;
  }

    /**
     * This method returns all of the ObjectConfigRecords that
     * are matching the passed in specification among the Records
     * held by this object.
     *
     * @param iType - integer defining which type of ObjectConfigRecord to search for among the records of this ObjectConfig object
     * @return - a vector specifying only the records of the "related" types.
     */
    public Vector getRecords(int iType)
    {
        Vector vect = new Vector();
        ObjectConfigRecord ocr = null;

        if (m_vect != null)
        {
            for (Enumeration e = m_vect.elements(); e.hasMoreElements();)
            {
                ocr = (ObjectConfigRecord) e.nextElement();
                if (ocr.getType() == iType)
                {
                    vect.addElement(ocr);
                }
            }
        }
        return vect;
    }

    /**
     * Get a specific ObjectConfigRecord from the populated data of this object.
     * If not found, this returns null.
     *
     * @param ocr - ObjectConfigRecord that we're searching for... must be header matched
     * @return - a matching ObjectConfigRecord from the data set, or null
     */
    public ObjectConfigRecord getRecord(ObjectConfigRecord ocr)
    {
        int i = 0;

        // Uses m_vect without a null check, unlike getRecordCount; resetVectors in the constructor
        // sets it.
        for (i = 0; i < m_vect.size(); i++)
        {
            if (compareHeader(ocr, (ObjectConfigRecord) m_vect.get(i)))
                break;
        }

        // i equals size only when no header matched.
        if (i < m_vect.size())
        {
            return (ObjectConfigRecord) m_vect.get(i);
        }

        return null;
    }

    /**
     * Compares byte by byte; a null argument throws NullPointerException. Two empty arrays count
     * as equal.
     */
    public static boolean isEqual(byte[] bPCO1, byte[] bPCO2)
    {
        boolean bRet = true;

        if (bPCO1.length == bPCO2.length)
        {
            int len = bPCO1.length;
            for (int i = 0; i < len; i++)
            {
                if (bPCO1[i] != bPCO2[i])
                {
                    bRet = false;
                    break;
                }
            }
        } else
        {
            bRet = false;
        }

        return bRet;
    }

    /**
     * Two records are the same slot when type, scheme ID, gadget ID, PCO and object GUID all
     * match; the payload is ignored. A null PCO or object GUID on ocr1 throws.
     */
    private boolean compareHeader(ObjectConfigRecord ocr1, ObjectConfigRecord ocr2)
    {

        boolean bRet = false;

        if (ocr1.getType() == ocr2.getType()
                && ocr1.getSchemeID() == ocr2.getSchemeID()
                && ocr1.getGadgetID() == ocr2.getGadgetID()
                && ocr1.getPCO().equals(ocr2.getPCO())
                && ocr1.getObjectGUID().equals(ocr2.getObjectGUID()))
        {

            bRet = true;
        }

        return bRet;
    }



    /**
     * Resolves links from schemes and gadgets to gadget objects.
     * This method reads the object's schemes and their GA's.
     * If any GA's that are defined in the schemes are found that do not
     * exist in the object's object list but refer to a valid directory object, they are added.
     * If any are found which do not have gadget objects with the GA's DN value, they are
     * updated to match the gadget's DN found through its GUID in the object list. If a GA
     * cannot be matched at all, its configuration settings are deleted and the GA is removed
     * from its scheme. Finally, any objects remaining in the object list that no scheme
     * refers to are presumed to be orphans, and the links to those that are gadgets are removed.
     */
    public static void resolveLinks(PortalConnection pc, String sObject) throws PortalDirectoryException
    {
        String sTemp = null;
        String sDN = null;
        Scheme schTemp = null;

        GadgetAssignment gaTemp = null;
        Vector vGA = null;
        long lStart = 0;

        if (Debug.isLoggable(3))
        {
            lStart = System.currentTimeMillis();
            Debug.log(DT, 3, "resolveLinks::Start");
        }

        // Capture & cache the scheme objects
        Inheritance inherit = new Inheritance();
        inherit.setBaseDirectoryObject(sObject);
        // The flags are passed as they stand; the trailing comment says they load the schemes and
        // gadgets.
        inherit.readAll(pc, null, true, false, true); // get scheme and gadgets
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
            // Appends to the buffer after it has been logged, so it has no effect on the output.
            sb.append(System.currentTimeMillis() - lStart);
        }

        // Merge the scheme vectors (be careful of null)
        if (vSchemes == null)
        {
            vSchemes = new Vector();
        }
        if (vBrandingSchemes != null)
        {
            // Branding and override schemes get the same relinking as the object's own schemes.
            // vSchemes may be the Inheritance's own vector, which addAll then changes.
            vSchemes.addAll(vBrandingSchemes);
        }
        if (vSchemeOverrides != null)
        {
            vSchemes.addAll(vSchemeOverrides);
        }

        // Now that we have the schemes, we can clean up the ghost links
        // Read the Object list...
        HashMap hmObjectList = new HashMap();
        Vector vObjectDNList = pc.readMultiStringAttribute(sObject, "bhObjectList");
        if (vObjectDNList != null)
        {
            for (int i = 0; i < vObjectDNList.size(); i++)
            {
                sTemp = (String) vObjectDNList.elementAt(i);
                // Keyed by the lowercased DN so lookups ignore case, while the value keeps the
                // original spelling for writing back.
                hmObjectList.put(sTemp.toLowerCase(), sTemp);
            }
        }
        // The hmOrphanedList will list all of the objects that we AREN'T using...
        // Whenever we're processing and object we will delete the object DN
        // Afterwards we just process this list
        HashMap hmOrphanList = new HashMap(hmObjectList);

        // The following HashMaps help us with verifying our object list DNs.
        HashMap hmGoodDNList = new HashMap();
        HashMap hmBadDNList = new HashMap();

        // Create some holder vectors
        Vector vDNsToAdd = new Vector();
        HashMap hmGadgetGUIDList = null;
        Vector vDeleteGAList = null;

        // Perform the gadget re-linking
        for (int i = 0; i < vSchemes.size(); i++)
        {
            schTemp = (Scheme) vSchemes.elementAt(i);
            boolean bUpdateScheme = false;
            vDeleteGAList = new Vector();  // so that we can delete them as a group later

            vGA = schTemp.getGadgetAssignments();
            if (vGA != null)
            {
                for (int j = 0; j < vGA.size(); j++)
                {
                    // the given gadget is valid... remove from the orphan list
                    gaTemp = (GadgetAssignment) vGA.elementAt(j);

                    // Lowercased here, so the entries added to vDNsToAdd below are the lowercase
                    // form, not the stored spelling.
                    sDN = gaTemp.getGadgetDN().toLowerCase();

                    sTemp = (String) hmObjectList.get(sDN);
                    if (sTemp != null)
                    {
                        // we've got a good link already...
                        hmOrphanList.remove(sDN.toLowerCase());
                    } else
                    {
                        // see if it in fact is a "valid object" in the directory
                        if (isValidGadgetDN(pc, sDN, hmGoodDNList, hmBadDNList))
                        {
                            // an acceptable alternate condition
                            vDNsToAdd.add(sDN);

                        } else
                        {
                            // the GA must have "moved"... build our gadget GUID table and start looking...
                            // ok if we get down to the modifications
                            if (hmGadgetGUIDList == null)
                            {
                                String sGUID = null;
                                hmGadgetGUIDList = new HashMap();
                                if (vObjectDNList != null)
                                {
                                    for (int k = 0; k < vObjectDNList.size(); k++)
                                    {
                                        sTemp = (String) vObjectDNList.elementAt(k);
                                        sGUID = pc.getObjectGUID(sTemp);
                                        if (sGUID != null)
                                        {
                                            hmGadgetGUIDList.put(sGUID, sTemp);
                                        }
                                    }
                                }
                            }

                            // Looks up getGadgetID() against object GUIDs, so the match relies on
                            // the gadget ID being stored as the GUID string pc.getObjectGUID
                            // returns.
                            sTemp = (String) hmGadgetGUIDList.get(gaTemp.getGadgetID());
                            if (sTemp != null)
                            {
                                // We found the Gadget's new name in our matching object list
                                gaTemp.setGadgetDN(sTemp);
                                // The modified GA is therefore in use...
                                hmOrphanList.remove(sTemp.toLowerCase());
                                bUpdateScheme = true;
                            } else
                            {
                                // for this to have occurred: the object list was invalid or the object was never assigned
                                // for this condition we'd delete the "orphaned GA's configuration settings"
                                vDeleteGAList.add(gaTemp);

                            }
                        }
                    }
                }

                // Delete the GA's that could not be resolved
                for (int k = 0; k < vDeleteGAList.size(); k++)
                {
                    // the gadget is indicated in the GA list, but there is no object representation
                    gaTemp = (GadgetAssignment) vDeleteGAList.elementAt(k);

                    if (gaTemp.hasGadgetConfig())
                    {
                        // Config settings are deleted before the assignment is removed from the
                        // scheme; the scheme itself is written once, after the loop.
                        gaTemp.deleteConfigSettings(pc, schTemp.getPortalID());
                    }
                    vGA.remove(gaTemp);
                    schTemp.setGadgetAssignments(vGA);
                    bUpdateScheme = true;
                }

                // If we made any changes to this scheme's configuration...
                if (bUpdateScheme)
                {
                    // One write per changed scheme, covering both the relinked DNs and the removed
                    // assignments.
                    schTemp.writeSchemeSettings(pc, schTemp.getPortalID(), schTemp.getSchemeType());
                }
            }
        }

        // Unlink the orphaned gadgets
        if (hmOrphanList.size() > 0)
        {
            Set s = hmOrphanList.keySet();
            Iterator iter = s.iterator();
            while (iter.hasNext())
            {
                sDN = (String) iter.next();
                // Only bhGadget objects are unlinked; other orphaned entries stay in the object
                // list.
                if (pc.verifyObjectClass(sDN, "bhGadget"))
                {
                    pc.unlinkObjects(sObject, sDN);
                }
            }
        }

        // build the add vector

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
        // this is the add to link.. the "add to" link is separate here
        pc.linkObjects(sObject, "bhObjectList", saObjects, "bhObjectList", false);

        if (Debug.isLoggable(3))
        {
            StringBuffer sb = new StringBuffer(60);
            sb.append("resolveLinks::End ");
            sb.append(System.currentTimeMillis() - lStart);
            sb.append("ms");
            Debug.log(DT, 3, sb.toString());
            sb.append(System.currentTimeMillis() - lStart);
        }

    } // end resolveLinks()

    //*******************************************************************************
    // Check to see if a Gadget DN in the directory object's "Object List" list
    // actually refers to a gadget in the directory.  The hash maps keeps this
    // checking functionality from taking an exceptionally long time on large systems
    private static boolean isValidGadgetDN(PortalConnection pc, String sDN, HashMap hmGoodDNList, HashMap hmBadDNList)
    {
        boolean bRet = false;

        // Cached results keep repeated lookups of the same DN from going back to the directory;
        // the maps are shared across all schemes in one resolveLinks call.
        String sTemp = (String) hmGoodDNList.get(sDN);
        if (sTemp != null)
        {
            // we've got a reference from getObjectType that avoids calling it again...
            bRet = true;
        } else
        {
            sTemp = (String) hmBadDNList.get(sDN);
            if (sTemp != null)
            {
                bRet = false;
            } else
            {
                // we haven't seen this GA DN... go look for it in the directory
                if (Debug.isLoggable(3))
                {
                    Debug.log(DT, 3, "Look for gadget: " + sDN);
                }
                try
                {
                    // just get its object type, if we don't return null, then it must exist
                    String sGet = pc.getObjectType(sDN);
                    if (sGet == null)
                    {
                        hmBadDNList.put(sDN, sDN);
                        bRet = false;
                    } else
                    {
                        hmGoodDNList.put(sDN, sDN);
                        bRet = true;
                    }
                } catch (PortalCommunicationException ex)
                {
                    // A communication error is not cached as a bad DN, so the assignment and its
                    // config settings are kept and the DN is checked again on the next lookup.
                    bRet = true;
                } catch (PortalDirectoryException ex)
                {
                    // Any other directory error, such as a missing object, is cached as a bad DN,
                    // so that DN is not retried in this pass and its assignment goes on to the
                    // GUID lookup.
                    hmBadDNList.put(sDN, sDN);
                    bRet = false;
                }
            }
        }
        return bRet;
    } // ****************************************************************** end isValidGadgetDN()
}

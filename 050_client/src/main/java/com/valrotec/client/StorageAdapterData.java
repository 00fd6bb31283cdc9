package com.valrotec.client;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

/**
   The StorageAdapterData class encapsulates the storage adapter type data for
   server.  These are top level objects that represent the storage interconnect
   technology for the storage devices.  Available adapter types are SCSI, IDE
   and Custom.  The special type -1 represents plain
   storage that is not associated with any of the other technolgies.
*/
public class StorageAdapterData 
    implements Serializable, BaseConstants, interfaceXMLSerialize
{
    // adapter media type codes
    private static final int MEDIA_SCSI = 1;
    private static final int MEDIA_IDE = 2;
    private static final int MEDIA_CUSTOM = 3;
    /**
     * The value -1 marks plain storage with no interconnect type, so it must not collide with the
     * positive bus codes.
     */
    private static final int MEDIA_STORAGE = -1;

    /** 
        serialize this instance data for XML 
    */
    public String serializeToXML() {
        StringBuffer
            s = new StringBuffer();
        // string the adapter name
        s.append( XMLApplianceSOAPParser.buildTag("name",
                                                  sName,
                                                  "xsd:string") );
        // integer type code
        s.append( XMLApplianceSOAPParser.buildTag("type",
                                                  Integer.toString( iMediaType ),
                                                  "xsd:int") );
        // bus slot number
        s.append( XMLApplianceSOAPParser.buildTag("slot",
                                                  Long.toString( lSlot ),
                                                  "xsd:long") );
        // storage disk item(s) - create if the count is non-zero.
        if ( 0 < cDisk )
        {
            // The disk element is written only when cDisk is positive. When it is present, cDisk
            // must not exceed rgDisk.length, and every entry must be non-null.
            s.append( XMLApplianceSOAPParser.buildTag("disk", null,
                                                      "DiskData[]") );
            // add a new item for each disk on this adapter
            for ( int i = 0; i < cDisk; i++ )
            {
                s.append( XMLApplianceSOAPParser.buildTag("item") );
                s.append( rgDisk[i].serializeToXML() );
                s.append( XMLApplianceSOAPParser.buildCloseTag("item") );
            }
            s.append( XMLApplianceSOAPParser.buildCloseTag("disk") );
        }
        return s.toString();
    }

    /** 
        deserialize members from passed deserialized attribute list. 
    */
    public void deserializeFromXML( Hashtable attrList,
                                    XMLPositionState state ) {
        // call proper TAPValue get function to reflect type of member
        TAPValue tapVal;
        // 'name'
        if ( null != (tapVal = (TAPNamedValue)
                      attrList.get("name")) ) {
            sName = tapVal.getStringValue();
        }
        // 'type'
        if ( null != (tapVal = (TAPNamedValue)
                      attrList.get("type")) ) {
            // A type that is present but unreadable becomes 0, which matches none of the media
            // codes, so toString prints an empty type.
            iMediaType = tapVal.getintValue(0);
        }
        // 'slot'
        if ( null != (tapVal = (TAPNamedValue)
                      attrList.get("slot")) ) {
            // An unreadable slot becomes -1, the same as the field's default; 0 has its own
            // meaning of ISA.
            lSlot = tapVal.getlongValue(-1L);
        }
        // 'disk'
        if ( null != (tapVal = (TAPNamedValue)
                      attrList.get("disk")) ) {
            // get the value contents
            Vector tagVal = (Vector)tapVal.getValue();
            // An empty or absent disk list leaves cDisk and rgDisk unchanged, so the instance
            // keeps any earlier disks.
            if ( !tagVal.isEmpty() ) {
                cDisk = tagVal.size();
                rgDisk = new DiskData[cDisk];
                // Each list element must be a TAPNamedValue whose value is a DiskData, or the
                // casts throw ClassCastException.
                for ( int i = 0; i < cDisk; i++ )
                    rgDisk[i] = (DiskData)(((TAPNamedValue)tagVal.elementAt(i)).getValue());
            }
        }
    }

    /**
       Set the adapter data for this object.
       @param name adapter name
       @param type adapter type - one of (MEDIA_SCSI, MEDIA_IDE, MEDIA_CUSTOM or MEDIA_STORAGE.)
       @param slot bus slot number
       @param count disk count for this adapter - used to access the rgDisk array contained by this object.
    */
    public void setStorageAdapterData( String name, int type, long slot, int count )
    {
        sName = name;
        iMediaType = type;
        lSlot = slot;
        cDisk = count;
        // The array is sized but left empty. Callers must fill all count entries before
        // serializing or calling toString, or those calls throw NullPointerException. A negative
        // count throws NegativeArraySizeException.
        rgDisk = new DiskData[cDisk];
    }

    /**
       return the formatted adapter data as a string.
       @return formatted media adapter name, type, slot and disk data in string format
    */
    public String toString()
    {
        String s = sName + "\r\n";
        // create adapter type part of the string
        s += "   Type: ";
        // Unknown type codes fall through the switch and add nothing after "Type: ".
        switch ( iMediaType )
		{
		  case MEDIA_STORAGE: // A class of storage the does not use a sub-system type such as SCSI or IDE
            s += "Storage";
            break;
		  case MEDIA_SCSI:
            s += "SCSI";
            break;
		  case MEDIA_IDE:
            s += "IDE";
            break;
		  case MEDIA_CUSTOM:
            s += "Custom";
            break;
		}
        // create slot part of the string
        s += "   Slot: ";
        // if the slot is zero return 'ISA'
        s += ( 0 == lSlot ) ? "ISA" : ("" + lSlot);
        // This loop walks rgDisk.length rather than cDisk, so it relies on the two agreeing.
        if ( null != rgDisk ) {
            // append the disk data for this adapter
            for ( int i = 0; i < rgDisk.length; i++ )
                s += "\r\n" + rgDisk[i].toString();
        }
        return s;
    }

    // friendly name of this type of adapter
    public String sName = "";
    // type of media (MEDIA_SCSI, MEDIA_IDE, MEDIA_CUSTOM or MEDIA_STORAGE)
    public int iMediaType = 0;
    // bus slot number of this adapter
    public long lSlot = -1L;
    // number of disks on this adapter
    public int cDisk = 0;
    // array of disk objects for this adapter (if any)
    public DiskData rgDisk[] = null;
}

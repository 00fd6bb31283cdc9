package com.valrotec.client;

import java.io.Serializable;
import java.util.Hashtable;

/**
   The StorageData class encapsulates the storage size data for a
   disk or partition of a server.
*/
public class StorageData 
    implements Serializable, BaseConstants, interfaceXMLSerialize
{
    public StorageData() {
        // Fields start empty or zero so serializeToXML never emits a null name, and missing
        // attributes deserialize to zero sizes.
        sName = "";
        lSizeTotal = 0L;
        lSizeFree = 0L;
        lSizeUsed = 0L;
        lSizePurgeable = 0L;
    }

    /** 
        serialize this instance data for XML 
    */
    public String serializeToXML() {
        StringBuffer 
            s = new StringBuffer();
        s.append( XMLApplianceSOAPParser.buildTag("name",
                                                  sName,
                                                  "xsd:string") );
        s.append( XMLApplianceSOAPParser.buildTag("total",
                                                  Long.toString( lSizeTotal ),
                                                  "xsd:long") );
        s.append( XMLApplianceSOAPParser.buildTag("free",
                                                  Long.toString( lSizeFree ),
                                                  "xsd:long") );
        s.append( XMLApplianceSOAPParser.buildTag("used",
                                                  Long.toString( lSizeUsed ),
                                                  "xsd:long") );
        // The tag is spelled "purgable", and deserializeFromXML reads the same spelling. Changing
        // one side alone would silently drop this value.
        s.append( XMLApplianceSOAPParser.buildTag("purgable",
                                                  Long.toString( lSizePurgeable ),
                                                  "xsd:long") );
        return s.toString();
    }

    /** 
        deserialize members from passed deserialized attribute list. 
    */
    public void deserializeFromXML( Hashtable attrList,
                                    XMLPositionState state ) {
        // call proper TAPValue get function to reflect type of member
        TAPValue tapVal;
        //'name'
        if ( null != (tapVal = (TAPNamedValue)
                      attrList.get("name")) ) {
            sName = tapVal.getStringValue();
        }
        //'total'
        if ( null != (tapVal = (TAPNamedValue)
                      attrList.get("total")) ) {
            // Present but unreadable sizes fall back to 0, while absent tags leave the current
            // value unchanged.
            lSizeTotal = tapVal.getlongValue(0L);
        }
        //'free'
        if ( null != (tapVal = (TAPNamedValue)
                      attrList.get("free")) ) {
            lSizeFree = tapVal.getlongValue(0L);
        }
        //'used'
        if ( null != (tapVal = (TAPNamedValue)
                      attrList.get("used")) ) {
            lSizeUsed = tapVal.getlongValue(0L);
        }
        //'purgable'
        if ( null != (tapVal = (TAPNamedValue)
                      attrList.get("purgable")) ) {
            lSizePurgeable = tapVal.getlongValue(0L);
        }
    }

    /**
       Constructor - set the size information for this storage data.
       @param name disk name - e.g. "C:" or "D:"
       @param sizeTotal total disk size in bytes
       @param sizeFree free (available) byte count for this disk
       @param sizeUsed used size in bytes for this disk
       @param sizePurgeable the number of bytes by which the used size can be reduced
    */
    public StorageData( String name, long sizeTotal, long sizeFree, long sizeUsed, long sizePurgeable ) 
    {
        sName = name;
        lSizeTotal = sizeTotal;
        lSizeFree = sizeFree;
        lSizeUsed = sizeUsed;
        lSizePurgeable = sizePurgeable;
    }

    /**
       return the formatted size data as a string.
       @return the name followed by one line each for used, purgeable, free and total size
    */
    public String toString()
    {
        // Message 400067 is a template that takes a label and a formatted byte count, and it is
        // reused for all four size lines.
        String format = BaseCommonMethods.getString( 400067 );
        StringBuffer str = new StringBuffer( BaseCommonMethods.getString( 400081 ) ); // the disk name is appended below
        str.append( " " + sName );
        // The lines are written in the order used, purgeable, free, total. Each byte count goes
        // through formatBytes, so the displayed value depends on that helper's units.
        str.append( "\n" + PropertyManager.replaceParameters( format, BaseCommonMethods.getString( 400077 ),    BaseCommonMethods.formatBytes( lSizeUsed ) ) );
        str.append( "\n" + PropertyManager.replaceParameters( format, BaseCommonMethods.getString( 400078 ), BaseCommonMethods.formatBytes( lSizePurgeable ) ) );
        str.append( "\n" + PropertyManager.replaceParameters( format, BaseCommonMethods.getString( 400079 ),     BaseCommonMethods.formatBytes( lSizeFree ) ) );
        str.append( "\n" + PropertyManager.replaceParameters( format, BaseCommonMethods.getString( 400080 ),    BaseCommonMethods.formatBytes( lSizeTotal ) ) );
        // The assembled text is passed through displayFormat before it is returned, so the result
        // may differ from the raw newline-joined string.
        return BaseCommonMethods.displayFormat( str.toString() );
    }

    // partition or formatted disk name - e.g. "C:" or "D:"
    public String  sName;
    // total size in bytes of this disk
    public long    lSizeTotal;
    // The number of bytes this disk or partition has available for use
    public long    lSizeFree;
    // The number of bytes this disk or partition is currently using for data
    public long    lSizeUsed;
    // The number of bytes by which the used space can be reduced to gain additional free space
    public long    lSizePurgeable;
}

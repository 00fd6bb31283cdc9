package com.novell.imanage.uddiuseraccess.inquiry.find;

import com.novell.ecb.uddi.UDDIException;
import com.novell.ecb.uddi.UDDIQualifier;
import com.novell.emframe.dev.TaskContext;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;

/**
 *
 * This class (QualifierFilter) is Strategy for FilterTypeBase
 * class hierarchy. It allows construction of Qualifier filter
 * object, depending on received XML.
 *
 *
 */

//-----------------------------------------------------------------------------

class QualifierFilter extends FilterTypeBase
{
    //------------------------------------------------------------------------

    public static final int EXACT_NAME_MATCH = 1;
    /**
     * Each code is a single bit, so several qualifiers combine into one sum. For example, 5 means
     * EXACT_NAME_MATCH plus COMBINE_CATEGORY_BAGS.
     */
    public static final int SERVICE_SUBSET = 2;
    public static final int COMBINE_CATEGORY_BAGS = 4;
    public static final int OR_ALL_KEYS = 8;
    public static final int AND_ALL_KEYS = 16;
    public static final int OR_LIKE_KEYS = 32;

    //------------------------------------------------------------------------

    // HashTable for quick conversion of values of int filed (stored as text
    // identifying value) to the name of the Qualifier (required by UDDI)

    static Hashtable mNumToStringHT = new Hashtable();

    //------------------------------------------------------------------------

    public QualifierFilter( TaskContext taskContextObj )
    {
        // This runs on every construction. Putting the same keys again leaves the static table
        // unchanged.
        mNumToStringHT.put( new Integer( EXACT_NAME_MATCH ), "exactNameMatch" );
        mNumToStringHT.put( new Integer( SERVICE_SUBSET ), "serviceSubset" );
        mNumToStringHT.put( new Integer( COMBINE_CATEGORY_BAGS ), "combineCategoryBags" );
        mNumToStringHT.put( new Integer( OR_ALL_KEYS ), "orAllKeys" );
        mNumToStringHT.put( new Integer( AND_ALL_KEYS ), "andAllKeys" );
        mNumToStringHT.put( new Integer( OR_LIKE_KEYS ), "orLikeKeys" );

        mTaskContextObj = taskContextObj;
    }


    /**
     * Set uddi qualifiers for a filter of Qualifier type.
     *
     * @param strXMLFilterKey Property key of QualifierFilter strategy
     * @param strValue Property value of QualifierFilter strategy
     */
    void setFilterPart( String strXMLFilterKey, String strValue )
    {
        // The text must be a decimal integer. NumberFormatException is not caught here.
        int nQualifierCode = Integer.parseInt( strValue );
        List qualifierVector = new LinkedList();

        try{
            Integer nEnumeratedQualifierCode;

            // Bits outside the six codes are ignored, and 0 gives an empty list. The list follows
            // Hashtable order, not bit order.
            for( Enumeration e = mNumToStringHT.keys(); e.hasMoreElements(); )
            {
                nEnumeratedQualifierCode = (Integer) e.nextElement();

                if ( ( nQualifierCode & nEnumeratedQualifierCode.intValue() ) != 0 ) {

                    UDDIQualifier qualifier = new UDDIQualifier();
                    qualifier.setQualifier( (String) mNumToStringHT.get( nEnumeratedQualifierCode ) );
                    qualifierVector.add( qualifier );
                }
            }
        }
        catch( UDDIException e ) {

            // set UDDIException

            mFilterParserObj.setUDDIException( e );
            // mFilterObject keeps its previous value, and neither the error code nor the handler
            // state changes.
            return;
        }

        // Each call replaces the list, and the part key is ignored. addFilter later adds the
        // elements one by one.
        mFilterObject = qualifierVector;
    }

    //------------------------------------------------------------------------

}

package com.novell.imanage.uddiuseraccess.inquiry.find;

import com.novell.ecb.uddi.UDDIException;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;

/**
 *
 * This class synchronously parses Filter XML snippets. It collects
 * lists of filter objects by filter type and the additional information
 * values. This class provides the ability to get the errors that occured
 * during the parsing of the XML message and the UDDIException encountered,
 * if any.
 *
 */

//-----------------------------------------------------------------------------

public class FilterParser
{
    //------------------------------------------------------------------------

    //
    // Resource keys of the XML tags identifying different filters and
    // parameters for these filters
    //


    public static final String FILTER_TAG_QUALIFIER = "UDDI.XML.QF";
    /**
     * These are resource keys. The element names matched in the XML are their localized strings
     * from UddiUAResources.
     */
    public static final String FILTER_TAG_CATEGORY_BAG = "UDDI.XML.CB";
    public static final String FILTER_TAG_IDENTITY_BAG = "UDDI.XML.IDB";
    public static final String FILTER_TAG_DISCOVERY_URL = "UDDI.XML.Burl";
    public static final String FILTER_TAG_NAME = "UDDI.XML.EN";
    public static final String FILTER_TAG_TMODEL = "UDDI.XML.TMB";
    public static final String FILTER_TAG_MXSR = "UDDI.XML.MXSR";
    public static final String FILTER_TAG_BEK = "UDDI.XML.BEK";
    public static final String FILTER_TAG_BSK = "UDDI.XML.BSK";
    public static final String FILTER_TAG_TMN = "UDDI.XML.TMN";

    //
    // Filter types identifiers used to read filters with getFilterArray
    //

    public static final int FILTER_TYPE_QUALIFIER = 0;
    /**
     * Type ids are indices into mFilterCollection, from 0 to FILTER_COUNT - 1. FILTER_TYPE_SINGLE
     * holds the additional-information strings, not filters.
     */
    public static final int FILTER_TYPE_KEYED_REFERENCE_CB = 1;
    public static final int FILTER_TYPE_KEYED_REFERENCE_IDB = 2;
    public static final int FILTER_TYPE_DISCOVERY_URL = 3;
    public static final int FILTER_TYPE_NAME = 4;
    public static final int FILTER_TYPE_TMODEL = 5;
    public static final int FILTER_TYPE_SINGLE = 6;
    /**
     * Length of mFilterCollection. It must be one more than the highest type id.
     */
    public static final int FILTER_COUNT = 7;

    //
    // Single filter types identifiers used to read single filter
    // values with getAdditionalInfo
    //

    public static final int SINGLE_FILTER_TYPE_MXSR = 0;
    /**
     * Indices into the FILTER_TYPE_SINGLE list, which is pre-filled with SINGLE_FILTER_TYPE_COUNT
     * empty strings.
     */
    public static final int SINGLE_FILTER_TYPE_BEK = 1;
    public static final int SINGLE_FILTER_TYPE_BSK = 2;
    public static final int SINGLE_FILTER_TYPE_TMN = 3;
    public static final int SINGLE_FILTER_TYPE_COUNT = 4;

    //
    // Possible parsing errors
    //

    public static final int PARSER_SUCCESS = 0;
    /**
     * The code stays PARSER_SUCCESS unless a failure sets another one. A recorded UDDIException
     * alone does not change it.
     */
    public static final int PARSER_ERROR_INTERNAL = 1;
    public static final int PARSER_ERROR_ILLEGAL_ARGUMENTS = 2;
    public static final int PARSER_ERROR_UDDI_EXCEPTION = 3;

    //------------------------------------------------------------------------

    // Hashtables containing filter tag XML names
    // POSTCONDITION - the mFilterTagHT's keys are filter tag names and values
    //                 are types of filters described with these tags
    //               - the mAdditionalInfoTagHT's keys are additional
    //                 information tag names and values -- indices of these
    //                 tags

    // These Hashtables are initialized once upon first construction of
    // the FilterParser

    static Hashtable mFilterTagHT = new Hashtable();
    /**
     * Both tables are static and are filled on the first construction using that caller's
     * TaskContext. Later parsers reuse those localized names whatever their own context.
     */
    static Hashtable mAdditionalInfoTagHT = new Hashtable();

    //------------------------------------------------------------------------

    // Collection containing (FILTER_COUNT - 1) collections of filters
    // and one collection of (SINGLE_FILTER_TYPE_COUNT) additional information
    // XML tags values

    protected Object[] mFilterCollection = null;

    //------------------------------------------------------------------------

    protected int mErrorCode = PARSER_SUCCESS;
    protected UDDIException mUDDIExceptionObj = null;

    // reference to the parent's TaskContext
    protected TaskContext				mTaskContextObj = null;

    //------------------------------------------------------------------------

    protected static final String RESOURCE_NAME = "UddiUAResources";

    //------------------------------------------------------------------------

    /**
     * Creates a new FilterParser object and parses the given XML snippet.
     *
     * @param xmlSnippet Filter XML snippet to parse
     * @param taskContextObj TaskContext used for localized tag names
     */
    public FilterParser( String xmlSnippet, TaskContext taskContextObj )
    {
        mTaskContextObj = taskContextObj;

        // The table is filled only while empty, so it is built once and then shared.
        if( mFilterTagHT.size() <= 0 )
            // initialize filter tag Hashtables
            initFilterTagHT();

        if( mAdditionalInfoTagHT.size() <= 0 )
            // initialize additional information tag Hashtables
            initAdditionalInfoTagHT();

        // initialize filter collection
        mFilterCollection = new Object[FILTER_COUNT];
        for( int i = 0; i < FILTER_COUNT; i++) {
            // There is one list per type, so getFilterArray never returns null for a valid type.
            mFilterCollection[i] = new LinkedList();
        }

        // fill additional information tag array with empty strings
        LinkedList vec = (LinkedList) mFilterCollection[FILTER_TYPE_SINGLE];
        // Pre-filling lets setAdditionalInfo call set() at any index from 0 to 3, and makes an
        // absent tag read back as an empty string.
        for( int i = 0; i < SINGLE_FILTER_TYPE_COUNT; i++ ) {
            vec.add("");
        }

        // The handler parses inside its constructor, so all results and the error state are final
        // when this returns. The handler itself is not kept.
        new FilterHandler( xmlSnippet, this, mTaskContextObj );
    }

    //------------------------------------------------------------------------

    // public methods

    /**
     * Returns array of filters of the type specified by filterType
     * that were filled during the parsing of XML Filter snippet.
     *
     * @param filterType Type of filter
     * @return array of filter objects
     */
    public List getFilterArray( int filterType )
    {
        // Returns the internal list itself, not a copy. A type outside 0..6 throws
        // ArrayIndexOutOfBoundsException.
        return (LinkedList) mFilterCollection[filterType];
    }


    /**
     * Returns the additional information value requested
     * from UDDI query.
     *
     * @param filterType Single filter type
     * @return additional information value
     */
    public String getAdditionalInfo( int filterType )
    {
        // The index must be 0..3. A tag absent from the XML yields an empty string.
        return( (String) ( ((LinkedList) mFilterCollection[FILTER_TYPE_SINGLE]).get(filterType) ) );
    }


    /**
     * Get the error code to specify if the parsing process was
     * successful and if not get the reason of failure in parsing.
     *
     * @return Error code
     */
    public int getErrorCode()
    {
        return( mErrorCode );
    }


    /**
     * Returns UDDIException object if UDDI error has been encountered
     * while parsing the received message.
     *
     * @return UDDIException
     */
    public UDDIException getUDDIException()
    {
        // This can be non-null while getErrorCode still returns PARSER_SUCCESS, so check both.
        return mUDDIExceptionObj;
    }

    //
    // Methods called during parsing
    //

    /**
     * Add filter Object to collection of filters of type
     * corresponding to filterTag.
     *
     * PRECONDITION - filterTag corresponds to one of the filter tags
     *                stored in mFilterTagHT Hashtable
     *
     * @param filterTag XML tag describing the filter
     * @param filter Object to be added
     */
    void addFilter( String filterTag, Object filter )
    {
        // A tag missing from mFilterTagHT makes get return null, and intValue then throws
        // NullPointerException.
        int xmlFilterType = ((Integer) mFilterTagHT.get( filterTag )).intValue();
        LinkedList vec = (LinkedList) mFilterCollection[xmlFilterType];

        // List filters are flattened, so each list holds single filter objects. For example, a
        // qualifier code of 5 adds two UDDIQualifier elements.
        if( filter instanceof List ) {

            // filter is collection of filter objects of the same type;
            // add it's values to vec

            List polymorphVec = (List) filter;

            int i;
            for( i = 0; i < polymorphVec.size(); i++ ) {
                vec.add( polymorphVec.get( i ) );
            }
        }
        else {
            // A null filter object is stored as a null element.
            vec.add( filter );
        }
    }


    /**
     * Add value of additional information XML tag.
     *
     * PRECONDITION - additionalInfoTag corresponds to one of the additional
     *                information XML tags identifying additional information
     *                stored in mAdditionalInfoTagHT Hashtable
     *
     * @param additionalInfoTag
     * @param info
     */
    void setAdditionalInfo( String additionalInfoTag, String info )
    {
        // A tag missing from mAdditionalInfoTagHT throws NullPointerException here. set replaces,
        // so the last value for a tag wins.
        int xmlAdditionalInfoType = ((Integer) mAdditionalInfoTagHT.get( additionalInfoTag )).intValue();
        ((LinkedList) mFilterCollection[FILTER_TYPE_SINGLE]).set( xmlAdditionalInfoType, info );
    }

    /**
     * Set error code in case of parsing error.
     *
     * @param errorCode
     */
    void setErrorCode( int errorCode )
    {
        mErrorCode = errorCode;
    }

    /**
     * Set the UDDIExection if UDDI error is encountered
     *
     * @param exception
     */
    void setUDDIException( UDDIException exception )
    {
        mUDDIExceptionObj = exception;
    }

    //-----------------------------------------------------------------------

    //
    // protected methods
    //

    /**
     * Initializes Hashtable containing filter XML tag names as keys
     * and types of filters these tags describe as values.
     */
    protected void initFilterTagHT()
    {
        // Keys are localized tag names, so the XML must use the names for the locale of the first
        // parser's TaskContext.
        mFilterTagHT.put(
            eMFrameUtils.getLocalizedString(RESOURCE_NAME, FILTER_TAG_QUALIFIER, mTaskContextObj),
            new Integer( FILTER_TYPE_QUALIFIER ));
        mFilterTagHT.put(
            eMFrameUtils.getLocalizedString(RESOURCE_NAME, FILTER_TAG_CATEGORY_BAG, mTaskContextObj),
            new Integer( FILTER_TYPE_KEYED_REFERENCE_CB ));
        mFilterTagHT.put(
            eMFrameUtils.getLocalizedString(RESOURCE_NAME, FILTER_TAG_IDENTITY_BAG, mTaskContextObj),
            new Integer( FILTER_TYPE_KEYED_REFERENCE_IDB ));
        mFilterTagHT.put(
            eMFrameUtils.getLocalizedString(RESOURCE_NAME, FILTER_TAG_DISCOVERY_URL, mTaskContextObj),
            new Integer( FILTER_TYPE_DISCOVERY_URL ));
        mFilterTagHT.put(
            eMFrameUtils.getLocalizedString(RESOURCE_NAME, FILTER_TAG_NAME, mTaskContextObj),
            new Integer( FILTER_TYPE_NAME ));
        mFilterTagHT.put(
            eMFrameUtils.getLocalizedString(RESOURCE_NAME, FILTER_TAG_TMODEL, mTaskContextObj),
            new Integer( FILTER_TYPE_TMODEL ));
    }


    /**
     * Initializes Hashtable containing additional information XML tag names
     * as keys and their indices in the additional information list as values.
     */
    protected void initAdditionalInfoTagHT()
    {
        // The values are the list indices read by getAdditionalInfo and written by
        // setAdditionalInfo.
        mAdditionalInfoTagHT.put(
            eMFrameUtils.getLocalizedString(RESOURCE_NAME, FILTER_TAG_MXSR, mTaskContextObj),
            new Integer( SINGLE_FILTER_TYPE_MXSR ));
        mAdditionalInfoTagHT.put(
            eMFrameUtils.getLocalizedString(RESOURCE_NAME, FILTER_TAG_BEK, mTaskContextObj),
            new Integer( SINGLE_FILTER_TYPE_BEK ));
        mAdditionalInfoTagHT.put(
            eMFrameUtils.getLocalizedString(RESOURCE_NAME, FILTER_TAG_BSK, mTaskContextObj),
            new Integer( SINGLE_FILTER_TYPE_BSK ));
        mAdditionalInfoTagHT.put(
            eMFrameUtils.getLocalizedString(RESOURCE_NAME, FILTER_TAG_TMN, mTaskContextObj),
            new Integer( SINGLE_FILTER_TYPE_TMN ));
    }

    //------------------------------------------------------------------------
}

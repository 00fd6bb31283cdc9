package com.novell.imanage.uddiuseraccess.inquiry.find;

import com.novell.ecb.uddi.UDDIKeyedReference;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.util.Hashtable;

/**
 *
 * This class (KeyedReferenceFilter) is Strategy for FilterTypeBase
 * class hierarchy. It allows construction of KeyedReference filter
 * object, depending on received XML.
 *
 *
 */

//-----------------------------------------------------------------------------

class KeyedReferenceFilter extends FilterTypeBase
{
    //------------------------------------------------------------------------

    public static final String TMODEL_KEY = "UDDI.XML.Key";
    /**
     * This is the same resource key as NameFilter.NAME. Each class has its own table, so they do
     * not collide.
     */
    public static final String KEY_NAME = "UDDI.XML.Name";
    public static final String KEY_VALUE = "UDDI.XML.Value";

    //------------------------------------------------------------------------

    // KeyedReference's properties to set methods from UDDIEntity
    // hierarchy HashTable

    protected static Hashtable mFilterSetMethodsHT = new Hashtable();

    //------------------------------------------------------------------------

    //
    // protected methods
    //


    protected void initFilterSetMethodsHT()
    {
        // Keys are localized part tag names. Values are UDDIKeyedReference setters, each taking
        // one String, invoked by FilterTypeBase.setFilterPart.
        mFilterSetMethodsHT.put( eMFrameUtils.getLocalizedString(RESOURCE_NAME, TMODEL_KEY, mTaskContextObj), "setTModelKey" );
        mFilterSetMethodsHT.put( eMFrameUtils.getLocalizedString(RESOURCE_NAME, KEY_NAME, mTaskContextObj), "setKeyName" );
        mFilterSetMethodsHT.put( eMFrameUtils.getLocalizedString(RESOURCE_NAME, KEY_VALUE, mTaskContextObj), "setKeyValue" );
    }


    //------------------------------------------------------------------------

    public KeyedReferenceFilter( TaskContext taskContextObj )
    {
        // This must be set before initFilterSetMethodsHT, which localizes with it.
        mTaskContextObj = taskContextObj;

        // Create UDDIKeyedReference
        mFilterObject = new UDDIKeyedReference();

        // set KeyedReference as the Class of an Entity
        mClass = mFilterObject.getClass();

        // if FilterSetMethodsHT is empty initialize it
        if( mFilterSetMethodsHT.size() <= 0 )
            initFilterSetMethodsHT();

        // The static table is filled once by the first instance, using that instance's
        // TaskContext, and all instances share it.
        mHT = mFilterSetMethodsHT;
    }

    //------------------------------------------------------------------------
}

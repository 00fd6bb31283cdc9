package com.novell.imanage.uddiuseraccess.inquiry.find;

import com.novell.ecb.uddi.UDDIName;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.util.Hashtable;

/**
 *
 * This class (NameFilter) is Strategy for FilterTypeBase
 * class hierarchy. It allows construction of Name filter
 * object, depending on received XML.
 *
 *
 */

//-----------------------------------------------------------------------------

class NameFilter extends FilterTypeBase
{

    //------------------------------------------------------------------------

    public static final String NAME = "UDDI.XML.Name";
    public static final String LANGUAGE = "UDDI.XML.Language";

    //------------------------------------------------------------------------

    // Methods (set) that correspond to the properties parsed from received
    // XML data

    protected static Hashtable mFilterSetMethodsHT = new Hashtable();

    //------------------------------------------------------------------------

    //
    // protected methods
    //


    protected void initFilterSetMethodsHT()
    {
        // Keys are localized part tag names. Values are UDDIName setters, each taking one String.
        mFilterSetMethodsHT.put( eMFrameUtils.getLocalizedString(RESOURCE_NAME, NAME, mTaskContextObj), "setName" );

        mFilterSetMethodsHT.put( eMFrameUtils.getLocalizedString(RESOURCE_NAME, LANGUAGE, mTaskContextObj), "setXMLLang" );

    }


    //------------------------------------------------------------------------

    //
    // public methods
    //

    public NameFilter( TaskContext taskContextObj )
    {
        // Set first, since initFilterSetMethodsHT localizes with it.
        mTaskContextObj = taskContextObj;

        // Create UDDIName
        mFilterObject = new UDDIName();

        // set UDDIName as the Class of an Entity
        mClass = mFilterObject.getClass();

        if( mFilterSetMethodsHT.size() <= 0 )
            // if FilterSetMethodsHT is empty initialize it
            initFilterSetMethodsHT();

        // The static table is filled once using the first instance's TaskContext, and all
        // instances share it.
        mHT = mFilterSetMethodsHT;
    }

    //------------------------------------------------------------------------

}

package com.novell.imanage.uddiuseraccess.inquiry.find;

import com.novell.emframe.dev.TaskContext;

/**
 *
 * This class (TModelFilter) is Strategy for FilterTypeBase
 * class hierarchy. It allows construction of TModel filter
 * object, depending on received XML.
 *
 */

//-----------------------------------------------------------------------------

class TModelFilter extends FilterTypeBase
{
    //------------------------------------------------------------------------

    public TModelFilter( TaskContext taskContextObj )
    {
        mTaskContextObj = taskContextObj;
    }


    /**
     * Set string for a filter of TModel types.
     *
     * @param strXMLFilterKey Property key of TModelFilter strategy
     * @param strValue Property value of TModelFilter strategy
     */
    void setFilterPart( String strXMLFilterKey, String strValue )
    {
        // The text is kept as given and the part key is ignored. Each call replaces the value, and
        // it stays null if no text arrives.
        mFilterObject = strValue;
    }
}

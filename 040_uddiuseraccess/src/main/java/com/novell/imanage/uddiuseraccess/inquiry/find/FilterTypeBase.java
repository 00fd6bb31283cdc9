/*
 * Builds one filter object from the parts of an XML filter snippet by reflection: setFilterPart
 * looks up the setter name that mHT maps to an XML part key and calls it with the part's text on
 * mFilterObject. Subclasses fill mFilterObject, mClass and mHT. The parser and handler references
 * must be set before setFilterPart runs, because every failure reports an error code or
 * UDDIException to the FilterParser and moves the FilterHandler to its error state.
 */
package com.novell.imanage.uddiuseraccess.inquiry.find;

import com.novell.ecb.uddi.UDDIException;
import com.novell.emframe.dev.TaskContext;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Hashtable;

//-----------------------------------------------------------------------------

class FilterTypeBase
{
    protected Object mFilterObject;

    // reference to the FilterParser object for bidirectional queries
    protected FilterParser mFilterParserObj = null;
    protected FilterHandler mFilterHandlerObj = null;
    protected Class mClass = null;
    protected Hashtable mHT = null;

    protected TaskContext  mTaskContextObj = null;

    protected static final String  RESOURCE_NAME = "UddiUAResources";

    /**
     * Invokes on the filter object the String setter whose name
     * is mapped to strXMLFilterKey in mHT.
     */
    void setFilterPart( String strXMLFilterKey, String strValue )
    {
        try {

            // The String Class is looked up on first use and cached in stringClass, so later calls
            // skip Class.forName.
            Class[] clsParams = { stringClass == null ? (stringClass = className( "java.lang.String" )) : stringClass };

            // The part key must be a key in mHT, and mClass must have a public setter of that name
            // taking one String.
            Method mthdSet  = mClass.getMethod( ((String) mHT.get( strXMLFilterKey )), clsParams );

            Object[] objParams = { strValue };

            mthdSet.invoke( mFilterObject, objParams );
        }
        catch( NoSuchMethodException e1 ) {
            mFilterParserObj.setErrorCode( FilterParser.PARSER_ERROR_INTERNAL );
            mFilterHandlerObj.setStateToError();
        }
        catch( IllegalAccessException e2 ) {
            mFilterParserObj.setErrorCode( FilterParser.PARSER_ERROR_INTERNAL );
            mFilterHandlerObj.setStateToError();
        }
        catch( IllegalArgumentException e3 ) {
            mFilterParserObj.setErrorCode( FilterParser.PARSER_ERROR_ILLEGAL_ARGUMENTS );
            mFilterHandlerObj.setStateToError();
        }
        catch( InvocationTargetException e4 ) {

            Throwable throwable = e4.getTargetException();

            // A UDDIException thrown by the setter is stored on the parser but leaves the error
            // code unchanged, so callers must also check getUDDIException. Any other exception
            // sets PARSER_ERROR_INTERNAL instead.
            if( false == (throwable instanceof UDDIException) ) {

                // set internal error if the exception
                // thrown is not an instance of UDDIException

                mFilterParserObj.setErrorCode( FilterParser.PARSER_ERROR_INTERNAL );
                mFilterHandlerObj.setStateToError();
                return;
            }

            // Set the UDDIException in the FilterParser object
            mFilterParserObj.setUDDIException( (UDDIException) throwable );

            // State to error
            mFilterHandlerObj.setStateToError();
        }
    }


    Object getFilterObject()
    {
        return mFilterObject;
    }


    void setFilterParser( FilterParser filterParser )
    {
        mFilterParserObj = filterParser;
    }


    void setFilterHandler( FilterHandler filterHandler )
    {
        mFilterHandlerObj = filterHandler;
    }


    void setTaskContext( TaskContext taskContextObj )
    {
        mTaskContextObj = taskContextObj;
    }


    static Class className( String strName )
    {
        Class cls = null;

        try{
            cls = Class.forName( strName );
        }
        catch( ClassNotFoundException e2 ){
            // This turns the checked exception into an unchecked error, so the static-style caller
            // needs no throws clause.
            throw new NoClassDefFoundError( e2.getMessage() );
        }

        return( cls );
    }

    static Class stringClass;
}

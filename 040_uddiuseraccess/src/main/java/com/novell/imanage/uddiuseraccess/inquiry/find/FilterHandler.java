package com.novell.imanage.uddiuseraccess.inquiry.find;

import com.novell.emframe.dev.TaskContext;

import java.io.ByteArrayInputStream;

import org.apache.xerces.parsers.SAXParser;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 *
 * This class implements functions
 * used for SAX events handling during
 * Filter XML Snippet Parsing.
 *
 */

//-----------------------------------------------------------------------------

class FilterHandler extends DefaultHandler
{

    //------------------------------------------------------------------------

    // object's FSM's states
    protected static final int STATE_START = 0;
    protected static final int STATE_ENTITY = 1;
    protected static final int STATE_ADDITIONAL_INFO = 2;
    protected static final int STATE_ADDITIONAL_INFO_PART = 3;
    protected static final int STATE_FILTER = 4;
    protected static final int STATE_FILTER_PART = 5;
    protected static final int STATE_END = 6;
    /**
     * STATE_ERROR has no row in STATE_TRANSITION, so every handler tests mState against it before
     * indexing the table.
     */
    protected static final int STATE_ERROR = 7;

    /**
     * Event codes are the column indices of STATE_TRANSITION.
     */
    protected static final int EVENT_START_ELEMENT = 0;
    protected static final int EVENT_END_ELEMENT = 1;
    protected static final int EVENT_CHARACTERS = 2;

    // possible operations and transitions for FSM
    protected  static final int[][] STATE_TRANSITION = {
    /*  State index			Operation				Next state	*/
    /*							Start element	End element	Characters	*/
    /* STATE_START			*/	{ STATE_ENTITY,	STATE_ERROR,		STATE_ERROR },
    /* STATE_ENTITY			*/	{ STATE_FILTER,	STATE_END,		STATE_ERROR },
    /* STATE_ADDITIONAL_INFO		*/	{ STATE_ADDITIONAL_INFO_PART, STATE_ENTITY, STATE_ADDITIONAL_INFO },
    /* STATE_ADDITIONAL_INFO_PART 	*/	{ STATE_ERROR,		STATE_ADDITIONAL_INFO, STATE_ADDITIONAL_INFO_PART },
    /* STATE_FILTER			*/	{ STATE_FILTER_PART,	STATE_ENTITY,	STATE_FILTER },
    /* STATE_FILTER_PART 		*/	{ STATE_ERROR,		STATE_FILTER,	STATE_FILTER_PART },
    /*  STATE_END			*/	{ STATE_ERROR,		STATE_ERROR,		STATE_ERROR } };

    protected int						mState = STATE_START;

    // reference to the FilterParser object for bidirectional queries
    protected FilterParser			mFilterParserObj = null;
    /**
     * Tag name of the current filter part. It is empty while directly inside a filter element, so
     * text there reaches setFilterPart with an empty key.
     */
    protected String					mFilterPartKey = null;
    /**
     * Tag name of the current filter or additional-information element, used as the key for
     * addFilter and setAdditionalInfo.
     */
    protected String					mFilterKey = null;
    // Text gathered for the current additional-information value.
    private StringBuffer				mAdditionalInfoText = new StringBuffer();
    protected FilterFactory				mFilterFactoryObj = null;
    protected FilterTypeBase			mFilterTypeBaseObj = null;

    protected TaskContext				mTaskContextObj = null;

    //------------------------------------------------------------------------

    public FilterHandler( String xmlSnippet, FilterParser parser, TaskContext taskContextObj )
    {
        // These fields must be set before parse runs, because the SAX callbacks fire synchronously
        // inside this constructor and use them.
        mTaskContextObj = taskContextObj;
        mFilterParserObj = parser;
        mFilterFactoryObj = new FilterFactory( mTaskContextObj );

        // create the Xerces SAX parser
        XMLReader mParser = new SAXParser();

        // register this object as content and error handler
        mParser.setContentHandler( this );
        // DefaultHandler ignores errors and warnings but rethrows fatal errors, so malformed XML
        // ends the parse in the catch below.
        mParser.setErrorHandler( this );

        // parse received XML and send SAX events to FilterHandler
        // functions
        try {
            // reject DOCTYPE declarations so no external entities are resolved
            mParser.setFeature( "http://apache.org/xml/features/disallow-doctype-decl", true );
            // A null snippet throws here and is reported like any other failure.
            InputSource is = new InputSource( new ByteArrayInputStream( xmlSnippet.getBytes( "UTF-8" ) ) );
            mParser.parse(is);
        }
        catch( Exception e ) {

            // Any exception stops parsing, including runtime ones thrown from the callbacks.
            // Filters and values recorded before it stay in the parser.
            mFilterParserObj.setErrorCode( FilterParser.PARSER_ERROR_INTERNAL );
        }
    }

    //-----------------------------------------------------------------------

    //
    // SAX DocumentHandler methods
    //

    /**
     * Receive notification of the beginning of a document.
     * Does nothing.
     */
    public void startDocument () {}


    /**
     * Receive notification of the end of a document.
     * Does nothing.
     */
    public void endDocument () {}


    /**
     * Receive notification of the beginning of an element.
     *
     * @param uri The namespace URI.
     * @param localName The local name.
     * @param qName The qualified element name.
     * @param atts The specified or defaulted attributes.
     */
    public void startElement (String uri, String localName, String qName, Attributes atts)
    {
        // The qualified name is the lookup key, so a namespace prefix would have to appear in the
        // tag tables to match.
        startElementHandler( qName );
    }


    /**
     * Receive notification of the end of an element.
     *
     * @param uri The namespace URI.
     * @param localName The local name.
     * @param qName The qualified element name.
     */
    public void endElement (String uri, String localName, String qName)
    {
        endElementHandler( qName );
    }


    /**
     * Receive notification of character data.
     *
     * @param ch The characters.
     * @param start The start position in the character array.
     * @param length The number of characters to use from the
     *               character array.
     */
    public void characters (char[] ch, int start, int length)
    {
        // SAX may split one text node into several calls, and whitespace between elements arrives
        // here too. Each piece is handled on its own.
        charactersHandler( new String( ch, start, length ) );
    }


    /**
     * Set this handler's state to STATE_ERROR.
     */
    public void setStateToError()
    {
        // Every handler drops all events while mState is STATE_ERROR.
        mState = STATE_ERROR;
    }

    //------------------------------------------------------------------------

    //
    // protected methods
    //

    /**
     * Responds to startElement event.
     *
     * @param strTagName
     */

    protected void startElementHandler( String strTagName )
    {
        int nextState;

        // A STATE_ERROR entry in the table does not enter the error state. The event is dropped
        // and mState is kept. Only setStateToError sets STATE_ERROR.
        if( STATE_ERROR != mState && STATE_ERROR != (nextState = STATE_TRANSITION[mState][EVENT_START_ELEMENT]) ) {
        switch( mState ) {

        case STATE_START:

            // The root element's name is not checked, so any tag opens the entity.
            mFilterKey = "";
            mState = nextState;
            return;

        case STATE_FILTER:  // Start of filter part

            mFilterPartKey = strTagName;
            mState = nextState;
            return;

        case STATE_ENTITY: // Start of filter

            // Only tags in mFilterTagHT start a filter. The table's STATE_FILTER target applies to
            // them alone.
            if( FilterParser.mFilterTagHT.containsKey( strTagName ) ) {

                mFilterKey = strTagName;

                try {
                    mFilterTypeBaseObj = mFilterFactoryObj.getFilter( mFilterKey, mFilterParserObj, this );
                }
                catch( Exception e ) {
                    // The element is then treated like an unknown tag, and its children are read
                    // as entity-level tags.
                    return ;    // returns with mState not changed
                }

                // Text directly inside the filter element is passed on with this empty part key.
                mFilterPartKey = "";
                mState = nextState;
                return;
            }

            // Addition information starts - Enter ADDITIONAL_INFO State

            if( FilterParser.mAdditionalInfoTagHT.containsKey( strTagName ) ) {

                mFilterKey = strTagName;
                mAdditionalInfoText.setLength( 0 );
                // This is set directly rather than from the table, whose start-element entry for
                // STATE_ENTITY is STATE_FILTER.
                mState = STATE_ADDITIONAL_INFO;
                return;
            }

            // Ignore unrecognized tag

            return;

        case STATE_ADDITIONAL_INFO: // Start of additional information part

            // The part's tag name is not kept. Its text is stored under the additional-information
            // tag held in mFilterKey.
            mAdditionalInfoText.setLength( 0 );
            mState = nextState;
            return;

        // The start-element transitions for these states are STATE_ERROR, so they never reach this
        // switch.
        case STATE_END:
        case STATE_ADDITIONAL_INFO_PART:
        case STATE_FILTER_PART:
        default:
        }
        }

        // Current state or transition is STATE_ERROR; event is ignored
    }


    /**
     * Responds to endElement event.
     *
     * @param strTagName
     */

    protected void endElementHandler( String strTagName )
    {
        int nextState;

        if( STATE_ERROR != mState && STATE_ERROR != (nextState = STATE_TRANSITION[mState][EVENT_END_ELEMENT]) ) {
        switch( mState ) {

        case STATE_FILTER_PART: // end of filter part

            // Back in STATE_FILTER, stray text goes to setFilterPart with an empty key.
            mFilterPartKey = "";
            break;

        // The filter object is added only when its element closes, after all of its parts have
        // been set.
        case STATE_FILTER:  // end of filter

            // add filter into FilterParser's filter list
            mFilterParserObj.addFilter( mFilterKey, mFilterTypeBaseObj.getFilterObject() );
            break;

        // Falls through to clear the key, as the closing entity does.
        case STATE_ADDITIONAL_INFO: // end of additional information part

        // Closing the root, or any element ignored at entity level, moves to STATE_END. Every
        // later event is dropped.
        case STATE_ENTITY:

            mFilterKey = "";
            break;

        case STATE_START:   // end of document
        case STATE_ERROR:
        case STATE_END:
        case STATE_ADDITIONAL_INFO_PART:

        default:
        }

        // This runs for every accepted event, so the table alone decides the next state here.
        mState = nextState;
        return;
        }

        // Current state or transition is STATE_ERROR; event is ignored
    }


    /**
     * Responds to characters event.
     *
     * @param strValue
     */

    protected void charactersHandler( String strValue )
    {
        int nextState;

        if( STATE_ERROR != mState && STATE_ERROR != (nextState = STATE_TRANSITION[mState][EVENT_CHARACTERS]) ) {
        switch( mState ) {

        case STATE_FILTER_PART: // Filter part value

        case STATE_FILTER:

            mFilterTypeBaseObj.setFilterPart( mFilterPartKey, strValue );
            break;

        case STATE_ADDITIONAL_INFO_PART:    // Additional information part

        case STATE_ADDITIONAL_INFO:

            // Split text is joined before it is stored; whitespace-only text between parts is skipped.
            if( STATE_ADDITIONAL_INFO == mState && strValue.trim().length() == 0 ) {
                break;
            }
            mAdditionalInfoText.append( strValue );
            mFilterParserObj.setAdditionalInfo( mFilterKey, mAdditionalInfoText.toString() );
            break;

        case STATE_ENTITY:      // Ignore character data

        case STATE_START:

        case STATE_END:

        default:
        }
        mState = nextState;
        return;
        }

        // Current state or transition is STATE_ERROR; event is ignored
    }
}

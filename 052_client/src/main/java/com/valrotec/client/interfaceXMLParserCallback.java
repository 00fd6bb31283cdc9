/*
 * Declares the callback a parser invokes for each event, passing the current tag level, one of the
 * XML_PC_EVENT_* codes numbered 1 to 5, and the position state.
 */
package com.valrotec.client;

//-----------------------------------------------------------------------
// Parser Callback                                           interfaceXMLParserCallback
//-----------------------------------------------------------------------
//
// Parser callback methods.
//
//-----------------------------------------------------------------------
public interface interfaceXMLParserCallback {
    /**
     * Event codes passed as the second argument of XMLParserEvent; each of the five has a distinct
     * value from 1 through 5.
     */
    public static final int XML_PC_EVENT_NEW = 1;
    public static final int XML_PC_EVENT_END = 2;
    public static final int XML_PC_EVENT_NEWTAG = 3;
    public static final int XML_PC_EVENT_ENDTAG = 4;
    public static final int XML_PC_EVENT_COMMAND = 5;
        
    //-----------------------------------------------------------------------
    // Parser Event                                              XMLParserEvent
    //-----------------------------------------------------------------------
    // This method is called for each parser event (XML_PC_EVENT_*)
    //-----------------------------------------------------------------------
    public void XMLParserEvent(
        XMLTagLevel m_currentLevel,
        int    m_event, 
        XMLPositionState positionState);

}

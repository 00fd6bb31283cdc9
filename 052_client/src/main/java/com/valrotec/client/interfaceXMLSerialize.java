package com.valrotec.client;

import java.util.Hashtable;

//-----------------------------------------------------------------------
// Serialize                                           interfaceXMLSerialize
//-----------------------------------------------------------------------
//
// XML Serialize interface.
//
//-----------------------------------------------------------------------
public interface interfaceXMLSerialize {
    //-------------------------------------------------------------------
    // Serialize to XML                                                   serializeToXML
    // Serialize this class to an XML representation if possible.
    // If there are limitations with XML implementation, this should return null.
    //-------------------------------------------------------------------
    public String serializeToXML();
    //-------------------------------------------------------------------
    // Deserialize from XML                                              deserializeFromXML
    //-------------------------------------------------------------------
    public void deserializeFromXML(Hashtable hTableAttributes, 
            XMLPositionState positionState);
}

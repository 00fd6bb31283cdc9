/*
 * Declares the callback that receives a parsed command as a method name, its named parameter
 * values and its tag level.
 */
package com.valrotec.client;

//-----------------------------------------------------------------------
// Callback                                           interfaceXMLSOAPParserCallback
//-----------------------------------------------------------------------
//
// SOAP Parser callback methods.
//
//-----------------------------------------------------------------------
public interface interfaceXMLSOAPParserCallback {
    public void handleCommand(String methodName, TAPNamedValue[] parameters, XMLTagLevel level);
}

/*
 * Passes each IPGateway's persistFormat() text to addTagDataLine as one line, with one call per
 * gateway.
 */
package com.valrotec.server;

public class TagFileManagerGateway_GATEWAYS extends TAPTextFileScanner{
    
    public TagFileManagerGateway_GATEWAYS(String sFileName, String sReferenceTag)
    {
        super(sFileName, sReferenceTag);
    }
    
    public void addGateway(IPGateway ipg)
    {
        addTagDataLine(ipg.persistFormat());
    }
}

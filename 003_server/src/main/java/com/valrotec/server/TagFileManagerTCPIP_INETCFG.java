package com.valrotec.server;

import com.valrotec.client.DEBUG;
import com.valrotec.server.inetlib.ilmacros;
import com.valrotec.server.inetlib.inetlib;

import java.io.IOException;
import java.io.StringWriter;

/**
 * Builds the TCPIP protocol command text and hands it to inetlib instead of writing a file
 * directly.
 */
public class TagFileManagerTCPIP_INETCFG extends TAPTextFileScanner implements BaseServerConstants, ilmacros
{
    String m_sTCPIPLine = null;
    
    public TagFileManagerTCPIP_INETCFG(String sFileName, String sReferenceTag)
    {
        super(sFileName, sReferenceTag);
    }
    
    /**
     * A parse request is passed to the base class unchanged; only generation takes the inetlib
     * path below.
     */
    synchronized public void generate(boolean bParse)
    {
        if (bParse)
        {
            super.generate(bParse);
            return;
        }
        // The target is swapped to an in-memory writer so restoreFromFile collects the command
        // text rather than writing it to disk.
        m_wTarget = new StringWriter();
        restoreFromFile(true);  //write to m_wTarget

        boolean bAdded = false;
        try
        {
            m_wTarget.close();
            // replace the existing TCPIP protocol command with the generated one
            final String[] iBuffer = {""};
            boolean bDeleted = false;
            // A zero return means an existing TCPIP command was found; it is deleted first so that
            // adding the new one does not leave two.
            if (0 == 
                inetlib.GetNextProtocolCommand("sys:/etc", "TCPIP", "", iBuffer, 256))
            {
                inetlib.DeleteProtocolCommand("sys:/etc", "TCPIP", iBuffer[0]);
                bDeleted = true;
            }
            if (0 != 
                inetlib.AddProtocolCommand("sys:/etc", "TCPIP", m_wTarget.toString()))
            {
                DEBUG.snoop("TCPIP was not properly integrated.");
                // put the previous command back so the configuration is not left without one
                if (bDeleted)
                    inetlib.AddProtocolCommand("sys:/etc", "TCPIP", iBuffer[0]);
            }
            else
                bAdded = true;
                        
        }
        catch(IOException ioe)
        {
        }
        // Cleared always, but marked clean only when the add succeeded, so a failed integration
        // is retried by the dirty flag.
        m_wTarget = null;
        if (bAdded)
            setDirty(false);
    }
}

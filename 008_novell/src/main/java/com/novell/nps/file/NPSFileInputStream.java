/*
 * Adapts an NPSFile to java.io.InputStream so callers can read from either backend with standard
 * stream code. Each constructor resolves an NPSFile, keeps its resource, and opens the resource's
 * input stream straight away. An open failure therefore surfaces from the constructor itself.
 * Reads and close forward to that inner stream without buffering.
 */
package com.novell.nps.file;

import com.novell.nps.configManager.ConfigData;
import com.novell.nps.gadgetManager.GadgetInstance;

import java.io.IOException;
import java.io.InputStream;

public class NPSFileInputStream extends InputStream
{
    NPSFileResource resource;
    NPSFile file;
    NPSFileResourceInputStream inStream;

    public NPSFileInputStream (NPSFile file) throws IOException
    {
        this.file = file;
        this.resource = file.getResource();
        this.inStream = resource.getInputStream();
    }


    /**
     * The url argument is a path inside the gadget's store, resolved through NPSFile(gadget,
     * pathname), not a full URL.
     */
    public NPSFileInputStream (GadgetInstance cmGadget, String url) throws IOException
    {
        this.file = new NPSFile(cmGadget, url);
        this.resource = file.getResource();
        this.inStream = resource.getInputStream();
    }


    public NPSFileInputStream (String sCmGUID,
                               ConfigData settings,
                               String url) throws IOException
    {
        this.file = new NPSFile(sCmGUID, settings, url);
        this.resource = file.getResource();
        this.inStream = resource.getInputStream();
    }


    /**
     * An empty or null username reads a local path; otherwise the url names an SMB location.
     */
    public NPSFileInputStream (String username,
                               String password,
                               String url) throws IOException
    {
        this.file = new NPSFile(username, password, url);
        this.resource = file.getResource();
        this.inStream = resource.getInputStream();
    }


    public void close () throws IOException
    {
        inStream.close();
    }


    public int read () throws IOException
    {
        return (inStream.read());
    }


    /**
     * Forwards the array read directly instead of relying on InputStream's default, which would
     * loop over single-byte reads.
     */
    public int read (byte[] b) throws IOException
    {
        return (inStream.read(b));
    }


    public int read (byte[] b, int off, int len) throws IOException
    {
        return (inStream.read(b, off, len));
    }

}

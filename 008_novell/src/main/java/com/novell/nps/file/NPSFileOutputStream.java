/*
 * Adapts an NPSFile to java.io.OutputStream so callers can write to either backend with standard
 * stream code. Each constructor resolves an NPSFile the same way the matching NPSFileInputStream
 * constructor does, keeps its resource, and opens the resource's output stream at once. The append
 * variants pass the flag through, and the others take whatever default the resource's stream uses.
 * An open failure surfaces from the constructor. Writes and close forward to the inner stream
 * without buffering.
 */
package com.novell.nps.file;

import com.novell.nps.configManager.ConfigData;
import com.novell.nps.gadgetManager.GadgetInstance;

import java.io.IOException;
import java.io.OutputStream;

public class NPSFileOutputStream extends OutputStream
{
    NPSFile file;
    NPSFileResource resource;
    NPSFileResourceOutputStream outStream;

    public NPSFileOutputStream (NPSFile file) throws IOException
    {
        this.file = file;
        this.resource = file.getResource();
        this.outStream = resource.getOutputStream();
    }


    public NPSFileOutputStream (NPSFile file, boolean append) throws IOException
    {
        this.file = file;
        this.resource = file.getResource();
        this.outStream = resource.getOutputStream(append);
    }


    /**
     * The url argument is a path inside the gadget's store, resolved through NPSFile(gadget,
     * pathname).
     */
    public NPSFileOutputStream (GadgetInstance cmGadget, String url) throws IOException
    {
        this.file = new NPSFile(cmGadget, url);
        this.resource = file.getResource();
        this.outStream = resource.getOutputStream();
    }


    public NPSFileOutputStream (GadgetInstance cmGadget, String url, boolean append) throws IOException
    {
        this.file = new NPSFile(cmGadget, url);
        this.resource = file.getResource();
        this.outStream = resource.getOutputStream(append);
    }

    public NPSFileOutputStream (String sCmGUID,
                                ConfigData settings,
                                String url) throws IOException
    {
        this.file = new NPSFile(sCmGUID, settings, url);
        this.resource = file.getResource();
        this.outStream = resource.getOutputStream();
    }

    public NPSFileOutputStream (String sCmGUID,
                                ConfigData settings,
                                String url,
                                boolean append) throws IOException
    {
        this.file = new NPSFile(sCmGUID, settings, url);
        this.resource = file.getResource();
        this.outStream = resource.getOutputStream(append);
    }


    /**
     * An empty or null username writes to a local path; otherwise the url names an SMB location.
     */
    public NPSFileOutputStream (String username,
                                String password,
                                String url) throws IOException
    {
        this.file = new NPSFile(username, password, url);
        this.resource = file.getResource();
        this.outStream = resource.getOutputStream();
    }


    public NPSFileOutputStream (String username,
                                String password,
                                String url,
                                boolean append) throws IOException
    {
        this.file = new NPSFile(username, password, url);
        this.resource = file.getResource();
        this.outStream = resource.getOutputStream(append);
    }


    /**
     * Nothing is buffered at this level, so closing the inner stream is all that is needed.
     */
    public void close () throws IOException
    {
        outStream.close();
    }


    public void write (int b) throws IOException
    {
        outStream.write(b);
    }


    public void write (byte[] b) throws IOException
    {
        // Sends the whole array in one call; a null array throws NullPointerException from
        // b.length before anything is written.
        outStream.write(b, 0, b.length);
    }


    public void write (byte[] b, int off, int len) throws IOException
    {
        outStream.write(b, off, len);
    }

}

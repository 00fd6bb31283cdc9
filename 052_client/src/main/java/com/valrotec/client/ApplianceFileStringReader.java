/*
 * Reads text lines from a preset input stream or, failing that, from a named file, and passes them
 * one at a time to a subclass's processNextReadLine. After the last line, endOfFile runs and the
 * dirty flag is cleared. The stream is closed and dropped after every attempt, so a preset stream
 * serves only one read; later calls reopen the file by name.
 */
package com.valrotec.client;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public abstract class ApplianceFileStringReader
{
    /**
     * Used only as the reader's buffer size in characters; readLine still returns longer lines
     * whole.
     */
    private static final int MAXIMUM_CFG_FILE_LINE_LENGTH = 4096;

    private String m_sFileName = null;

    private boolean m_bDirty = true;
    private InputStream m_isSettings = null;
    private int m_iLineCount = 0;

    // Access routines

    public boolean isDirty()
    {
        return(m_bDirty);
    }

    public void markDirty()
    {
        m_bDirty = true;
    }

    public void setDirty(boolean bDirty)
    {
        m_bDirty = bDirty;
    }

    public String getFileName()
    {
        return(m_sFileName);
    }

    public void setFileName(String sFileName)
    {
        m_sFileName = sFileName;
    }

    public void setInitialInputStream(InputStream inputStream)
    {
        m_isSettings = inputStream;
    }

    public int getLineCount()
    {
        return(m_iLineCount);
    }

    // Required methods for inherited classes

    abstract public void processNextReadLine(String sReadLine);

    // Optional methods for inherited classes

    public void endOfFile()
    {
        return;
    }

    public synchronized boolean restoreFromFile()
    {
        return(restoreFromFile(false));
    }

    public synchronized boolean restoreFromFile(boolean bIncludeEmptyLines)
    {
        boolean bRetVal = false;
        // The count restarts on each read and includes empty lines even when they are not passed
        // on.
        m_iLineCount = 0;

        // A stream set through setInitialInputStream takes priority over the file name.
        if(null == m_isSettings)
        {
            if(null == m_sFileName)
            {
                return(false);
            }

            try
            {
                m_isSettings = new FileInputStream(m_sFileName);
                if(null == m_isSettings)
                {
                    return(false);
                }
            }
            catch(FileNotFoundException fnfe)
            {
                // If the file is not found, don't blow up, just quietly return.
                endOfFile();
                // A missing file counts as an empty, clean file: the method returns true without
                // reading any lines.
                setDirty(false);

                return(true);
            }
        }

        String sReadLine = null;

        try
        {
            // Set before reading so that an exception partway through leaves the data marked
            // dirty.
            setDirty(true);

            InputStreamReader isrInputStreamReader = new InputStreamReader(m_isSettings);
            BufferedReader brBufferedReader = new BufferedReader(isrInputStreamReader, MAXIMUM_CFG_FILE_LINE_LENGTH);

            // Read in the lines
            do
            {
                sReadLine = brBufferedReader.readLine();
                if(null != sReadLine)
                {
                    m_iLineCount++;
                    // Empty lines are skipped unless bIncludeEmptyLines is true, as in the
                    // no-argument overload.
                    if(bIncludeEmptyLines || (sReadLine.length() > 0))
                    {
                        processNextReadLine(sReadLine);
                    }
                }
            }
            while(null != sReadLine);

            endOfFile();

            setDirty(false);
            brBufferedReader.close();
            bRetVal = true;
        }
        catch(IOException ioe)
        {
            // Either exception leaves bRetVal false, so the caller gets false.
            DEBUG.snoop("IO Exception - " + m_sFileName);
        }
        catch(Exception e)
        {
            DEBUG.snoop("restoreFromFile: Exception = " + e);
            DEBUG.snoop(e);
        }
        finally
        {
            try
            {
                m_isSettings.close();
            }
            catch(IOException ioe)
            {
            }

            // Cleared so the next call opens the file by name again instead of reusing a closed
            // stream.
            m_isSettings = null;
        }

        return(bRetVal);
    }
}

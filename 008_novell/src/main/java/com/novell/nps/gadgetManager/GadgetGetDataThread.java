/*
 * Runs one gadget instance's getData call on a separate daemon thread and buffers its output in a
 * private StringWriter. Whether the call returns or throws, the thread then records its elapsed
 * time on the GadgetInfo, marks itself finished and reports to its GadgetGetDataThreadList.
 * Readers should take the text only after the list hands the thread out.
 */
package com.novell.nps.gadgetManager;

import com.novell.nps.debug.Debug;

import java.io.BufferedWriter;
import java.io.StringWriter;

import javax.servlet.http.HttpServletRequest;

import org.w3c.dom.Document;

/**
 * Gets the data of one asynchronous gadget of a container in its own thread; the output is kept
 * in a StringWriter until the container writes it. The thread tells its list when it is done.
 */
public class GadgetGetDataThread extends Thread
{
    private GadgetGetDataThreadList m_list;
    private GadgetInfo m_gadgetInfo;
    private HttpServletRequest m_req;
    private StringWriter m_stringWriter = new StringWriter();
    private Document m_domTree = null;
    private volatile boolean m_bFinished = false;
    private long m_startTime;

    public GadgetGetDataThread(GadgetGetDataThreadList list, GadgetInfo gadgetInfo, HttpServletRequest req)
    {
        super("GadgetGetDataThread-" + gadgetInfo);
        m_list = list;
        m_gadgetInfo = gadgetInfo;
        m_req = req;
        setDaemon(true);
    }

    public void run()
    {
        m_startTime = System.currentTimeMillis();
        BufferedWriter out = new BufferedWriter(m_stringWriter);
        try
        {
            GadgetManager.callGetData(m_gadgetInfo.getGadgetInstance(), m_req, out, m_domTree);
            // Flushing here makes all buffered output reach the StringWriter before the thread
            // reports itself finished.
            out.flush();
        }
        catch (Throwable t)
        {
            Debug.log("GadgetGetDataThread", Debug.LOG_HIGH, t);
        }
        finally
        {
            m_gadgetInfo.setLastResponseTime(System.currentTimeMillis() - m_startTime);
            // The flag is set before the list is told, and addWaiting and threadFinished share the
            // list's lock, so the thread ends up in the ready queue whether addWaiting runs before
            // or after it finishes.
            m_bFinished = true;
            m_list.threadFinished(this);
        }
    }

    public boolean isFinished()
    {
        return m_bFinished;
    }

    public GadgetInfo getGadgetInfo()
    {
        return m_gadgetInfo;
    }

    public StringWriter getStringWriter()
    {
        return m_stringWriter;
    }

    public Document getDomTree()
    {
        return m_domTree;
    }
}

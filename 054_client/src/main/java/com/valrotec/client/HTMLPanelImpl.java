/*
 * Holds the panel and its Framework and gives do-nothing defaults for every page step and for
 * server answers, all returning 1. Subclasses override the steps they need and find their widgets
 * through getWidget.
 */
package com.valrotec.client;

/**
 * Base of the implementation of a page panel or dialog (the object an HTMLPanel applet creates).
 * The page calls its steps through the framework (Framework.callApplet): initialize, readSettings,
 * validateState, saveSettings, uninitialize. Each step returns 1 when it succeeds.
 */
public class HTMLPanelImpl implements BaseConstants
{
    protected Framework m_fmwk = null;

    protected HTMLPanel m_panel = null;

    public void setPanel(HTMLPanel panel)
    {
        m_panel = panel;
        m_fmwk = (null == panel) ? null : panel.getFramework();
    }

    public HTMLPanel getPanel()
    {
        return m_panel;
    }

    /**
     * The framework is fetched again from the panel while it is null, so widgets can still be
     * found if the panel had no framework when setPanel ran.
     */
    public HTMLWidgetContainer getWidget(String sName)
    {
        if (null == m_fmwk && null != m_panel)
            m_fmwk = m_panel.getFramework();
        return (null == m_fmwk) ? null : m_fmwk.getWidget(sName);
    }

    public int initialize()
    {
        if (null == m_fmwk && null != m_panel)
            m_fmwk = m_panel.getFramework();
        return 1;
    }

    public int readSettings()
    {
        return 1;
    }

    public int validateState()
    {
        return 1;
    }

    public int saveSettings()
    {
        return 1;
    }

    public int uninitialize(int iState)
    {
        return 1;
    }

    /** The answer of the server to a request of this panel (through the framework's transport). */
    public int provideServerResponse(String sCommand, XMLApplianceSOAPParser parser)
    {
        return 1;
    }

    public void returnStatusResponse(int iStatus)
    {
    }
}

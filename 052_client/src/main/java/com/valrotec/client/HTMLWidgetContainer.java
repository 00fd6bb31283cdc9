package com.valrotec.client;

/**
 * Applet of a page that holds one widget; the framework hands it the page's panel.
 */
public class HTMLWidgetContainer extends HTMLApplet {

    protected HTMLPanel m_panel = null;

    public void setPanel(HTMLPanel panel) {
        m_panel = panel;
    }

    public HTMLPanel getPanel() {
        return m_panel;
    }
}

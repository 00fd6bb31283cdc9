/*
 * Links a page's panel applet to its implementation. Once the inherited initialize has created the
 * implementation, a panel implementation is handed this applet. Each server answer the page passes
 * in is then parsed before it reaches the implementation.
 */
package com.valrotec.client;

/**
 * Applet of a page that holds the page's panel: the widgets of the page belong to it.
 */
public class HTMLPanel extends HTMLApplet {

    /**
     * Creates the panel implementation (HTMLApplet.initialize) and hands it this applet, through
     * which it reaches the framework and the page's widgets.
     */
    public synchronized int initialize(int iType, String sParameters) {
        int iResult = super.initialize(iType, sParameters);
        Object oImpl = getImpl();
        if (oImpl instanceof HTMLPanelImpl)
            ((HTMLPanelImpl)oImpl).setPanel(this);
        return iResult;
    }

    /**
     * The page hands the server's answer to a request of the panel (the XML text the web server
     * answered) to the panel implementation, parsed.
     */
    public int provideServerResponse(String sQuery, String sResponse) {
        Object oImpl = getImpl();
        // Returns -1 without parsing when the implementation is not a panel implementation.
        // Otherwise a fresh parser reads the whole answer on every call, and the implementation's
        // own result is returned.
        if (!(oImpl instanceof HTMLPanelImpl))
            return -1;
        XMLApplianceSOAPParser parser = new XMLApplianceSOAPParser();
        parser.parse(sResponse);
        return ((HTMLPanelImpl)oImpl).provideServerResponse(sQuery, parser);
    }
}

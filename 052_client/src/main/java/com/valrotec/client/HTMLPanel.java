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
}

/*
 * A plain holder that an ApplicationInteraction returns to shape the certificate dialog. The
 * constructor sets only the parent window and there are no setters, so a subclass fills the other
 * protected fields; any left null fall back to the viewer's defaults.
 */
package com.novell.service.security.net.ssl.gui;

import java.awt.Component;
import java.awt.Point;
import java.awt.Window;

/**
 * How the viewer of an untrusted certificate is shown: its parent window,
 * caption, information text, place and extra tabs. Null values give the
 * viewer's defaults.
 */
public class CertificateDisplayParameters
{
    protected Window Parent;
    protected String Caption;
    protected Component InfoComponent;
    protected Point Location;
    protected TabInfo[] AdditionalTabs;

    public Window getParent() { return Parent; }

    public String getCaption() { return Caption; }

    public Component getInfoComponent() { return InfoComponent; }

    public Point getLocation() { return Location; }

    public TabInfo[] getAdditionalTabs() { return AdditionalTabs; }

    public CertificateDisplayParameters(Window parent)
    {
        Parent = parent;
    }
}

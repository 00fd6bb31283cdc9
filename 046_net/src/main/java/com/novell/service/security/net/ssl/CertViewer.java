/*
 * Shows a modal dialog for stepping through a certificate array and picking one of three radio
 * options. init lays out the components from CertificateDisplayParameters, sets Certs and
 * CurrentCert, and calls updateWindows, which loads the current certificate into the viewer pane
 * and enables the navigation buttons. The Issuer and Back buttons move CurrentCert along the
 * array. OK stores the choice in the package-visible Accepted and SaveCert fields and disposes.
 * Closing the window disposes without setting them, so both stay false.
 */
package com.novell.service.security.net.ssl;

import com.novell.service.security.net.ssl.gui.CertViewerPane;
import com.novell.service.security.net.ssl.gui.CertificateDisplayParameters;
import com.novell.service.security.net.ssl.gui.TabInfo;

class CertViewer extends javax.swing.JDialog
{
    /**
     * Only disables the button, and SaveCert comes from whether it is selected; init selects the
     * session option, so with this button disabled OK leaves SaveCert false.
     */
    void disablePersistence()
    {
        AcceptForeverRadio.setEnabled(false);
    }

    /**
     * The guard stops at the last element, and updateWindows disables this button there as well.
     */
    void ViewIssuer_Action(java.awt.event.ActionEvent event)
    {
        if (CurrentCert < Certs.length-1)
        {
            CurrentCert++;
            updateWindows();
        }
    }

    void ViewBack_Action(java.awt.event.ActionEvent event)
    {
        if (CurrentCert > 0)
        {
            CurrentCert--;
            updateWindows();
        }
    }

    /**
     * Only the reject radio makes Accepted false, so both accept options give true; with the
     * default session radio, OK gives Accepted true and SaveCert false.
     */
    void OK_Action(java.awt.event.ActionEvent event)
    {
        Accepted = !RejectRadio.isSelected();
        SaveCert = AcceptForeverRadio.isSelected();
        dispose();
    }

    void Dialog1_WindowClosing(java.awt.event.WindowEvent event)
    {
        dispose();
    }

    /**
     * Called after each change of CurrentCert, it also recomputes both buttons; with three
     * certificates and CurrentCert 0, Back is disabled and Issuer enabled.
     */
    private void updateWindows()
    {
        X509 cert = Certs[CurrentCert];
        try
        {
            ViewerPane.changeCertificate(cert.getEncoded());
        }
        catch (Exception e) {}
        ViewBack.setEnabled(CurrentCert > 0);
        ViewIssuer.setEnabled(CurrentCert < Certs.length-1);
    }

    /**
     * Shared by both constructors; components go into the vertical layout in the order they are
     * added: info text, certificate pane, radios, then a right-aligned button bar.
     */
    private void init(java.awt.Window parent,
                          X509[] certs, CertificateDisplayParameters params) throws java.io.IOException
    {
        // create layout manager for all components
        com.novell.service.security.net.ssl.gui.StretchyVerticalLayout layout = new com.novell.service.security.net.ssl.gui.StretchyVerticalLayout();
        javax.swing.JPanel contentpane = new javax.swing.JPanel(layout);
        java.awt.Component info = params.getInfoComponent();
        // Without a caller-supplied component, a resource string is split on CR and LF and each
        // line becomes a label; StringTokenizer skips empty lines.
        if (info == null)
        {
            java.util.StringTokenizer t = new java.util.StringTokenizer(com.novell.service.security.net.ssl.nls.Resource.getStringResource(94), "\r\n");
            while (t.hasMoreTokens())
            {
                contentpane.add(new javax.swing.JLabel(t.nextToken()));
            }
        }
        else
        {
            contentpane.add(info);
        }

        ViewerPane = new com.novell.service.security.net.ssl.gui.CertViewerPane();
        TabInfo[] addTabs = params.getAdditionalTabs();
        if (addTabs != null)
        {
            for( int i = 0; i < addTabs.length; i++)
            {
                ViewerPane.addTab(addTabs[i].getTabName(), null,
                                  addTabs[i].getContent(), addTabs[i].getToolTip());
            }
        }

        contentpane.add(ViewerPane);


        // make sure this pane stretches to the bottom
        layout.setStretchyComponent(ViewerPane);

        AcceptSessionRadio = new javax.swing.JRadioButton(com.novell.service.security.net.ssl.nls.Resource.getStringResource(98));
        AcceptForeverRadio = new javax.swing.JRadioButton(com.novell.service.security.net.ssl.nls.Resource.getStringResource(99));
        RejectRadio = new javax.swing.JRadioButton(com.novell.service.security.net.ssl.nls.Resource.getStringResource(100));
        AcceptSessionRadio.setSelected(true);
        javax.swing.ButtonGroup bg = new javax.swing.ButtonGroup();
        bg.add(AcceptSessionRadio);
        bg.add(AcceptForeverRadio);
        bg.add(RejectRadio);
        contentpane.add(AcceptSessionRadio);
        contentpane.add(AcceptForeverRadio);
        contentpane.add(RejectRadio);

        javax.swing.JPanel buttonbar = new javax.swing.JPanel(new java.awt.GridLayout(1,3,5,0));
        ViewIssuer = new javax.swing.JButton(com.novell.service.security.net.ssl.nls.Resource.getStringResource(95));
        ViewBack = new javax.swing.JButton(com.novell.service.security.net.ssl.nls.Resource.getStringResource(96));
        OK = new javax.swing.JButton(com.novell.service.security.net.ssl.nls.Resource.getStringResource(97));
        buttonbar.add(ViewIssuer);
        buttonbar.add(ViewBack);
        buttonbar.add(OK);

        javax.swing.JPanel p = new javax.swing.JPanel(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 0, 0));
        p.add(buttonbar);
        contentpane.add(p);
        setContentPane(contentpane);
        String sTitle = params.getCaption();
        if (sTitle == null)
        {
            sTitle = com.novell.service.security.net.ssl.nls.Resource.getStringResource(90);
        }
        setTitle(sTitle);
        // Certs and CurrentCert must be set before updateWindows, which indexes Certs.
        CurrentCert = 0;
        Certs = certs;
        updateWindows();

        pack();
        setResizable(true);
        java.awt.Point loc = params.getLocation();
        java.awt.Point parentLoc = parent.getLocation();
        // A supplied location is an offset from the parent's corner; otherwise the dialog is
        // centred, e.g. parent at (100,100) sized 800x600 and dialog 400x300 gives (300,250).
        if (loc != null)
        {
            setLocation(parentLoc.x + loc.x, parentLoc.y + loc.y);
        }
        else
        {
            java.awt.Dimension parentSize = parent.getSize();
            java.awt.Dimension mySize = getSize();
            setLocation(parentLoc.x + (parentSize.width-mySize.width)/2,
                        parentLoc.y + (parentSize.height-mySize.height)/2);
        }

        // add event handlers
        addWindowListener(new SymWindow());
        // A single SymAction dispatches by comparing the event source with each button, so the
        // buttons must exist before the listeners are attached.
        SymAction listener = new SymAction();
        ViewBack.addActionListener(listener);
        ViewIssuer.addActionListener(listener);
        OK.addActionListener(listener);
    }

    class SymWindow extends java.awt.event.WindowAdapter
    {
        public void windowClosing(java.awt.event.WindowEvent event)
        {
            Object object = event.getSource();
            if (object == CertViewer.this)
            {
                Dialog1_WindowClosing(event);
            }
        }
    }

    class SymAction implements java.awt.event.ActionListener
    {
        public void actionPerformed(java.awt.event.ActionEvent event)
        {
            Object object = event.getSource();
            if (object == ViewBack)
            {
                ViewBack_Action(event);
            }
            else if (object == ViewIssuer)
            {
                ViewIssuer_Action(event);
            }
            else if (object == OK)
            {
                OK_Action(event);
            }
        }
    }

    private CertViewerPane ViewerPane;
    javax.swing.JButton ViewIssuer;
    javax.swing.JButton ViewBack;
    javax.swing.JButton OK;
    private javax.swing.JRadioButton RejectRadio;
    private javax.swing.JRadioButton AcceptForeverRadio;
    private javax.swing.JRadioButton AcceptSessionRadio;
    /**
     * Set only by OK_Action, otherwise they keep their default false.
     */
    boolean Accepted;
    boolean SaveCert;
    /**
     * CurrentCert stays within 0 to Certs.length-1 through the navigation guards.
     */
    private X509[] Certs;
    private int CurrentCert;

    public CertViewer(java.awt.Frame parent, X509[] certs, CertificateDisplayParameters params) throws java.io.IOException
    {
        super(parent, true);
        init(parent, certs, params);
    }

    public CertViewer(java.awt.Dialog parent, X509[] certs, CertificateDisplayParameters params) throws java.io.IOException
    {
        super(parent, true);
        init(parent, certs, params);
    }
}

/*
 * Builds one tab per pane, titled from captions, and passes each decoded certificate to every pane
 * in turn.
 */
package com.novell.service.security.net.ssl.gui;

import com.novell.service.security.net.ssl.X509;
import com.novell.service.security.net.ssl.nls.Resource;

import java.io.IOException;

import javax.swing.JTabbedPane;

/**
 * The tabs that show one certificate: X.509 fields, public key, key usage
 * and security attributes.
 */
public class CertViewerPane extends JTabbedPane
{
    /**
     * panes and captions are matched by index, so they must keep the same order and length.
     */
    private final BasePane[] panes = { new X509Pane(), new PublicKeyPane(), new UsagePane(), new SecurityPane() };
    private static final int[] captions = { Resource.X509TabCaption, Resource.PublicKeyTabCaption,
                                            Resource.UsageTabCaption, Resource.SecurityTabCaption };

    /**
     * Shows the certificate with the given DER encoding in every tab.
     */
    public void changeCertificate(byte[] encoded) throws IOException
    {
        X509 cert = new X509(encoded);
        for (int i = 0; i < panes.length; i++) {
            try {
                panes[i].changeCertificate(cert);
            } catch (Exception e) {
                // The first pane that fails ends the loop, and the panes after it keep showing the
                // previous certificate.
                throw new IOException(e.toString());
            }
        }
    }

    public CertViewerPane()
    {
        // The resource id right after each caption id holds that tab's tooltip text.
        for (int i = 0; i < panes.length; i++)
            addTab(Resource.getStringResource(captions[i]), null, panes[i],
                   Resource.getStringResource(captions[i] + 1));
    }
}

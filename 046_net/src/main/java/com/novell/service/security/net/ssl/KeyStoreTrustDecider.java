package com.novell.service.security.net.ssl;

import com.novell.service.security.net.ReflectiveLoader;
import com.novell.service.security.net.ssl.gui.ApplicationInteraction;
import com.novell.service.security.net.ssl.gui.CertificateDisplayParameters;
import com.novell.service.security.net.ssl.nls.Resource;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Window;
import java.net.Socket;
import java.util.Hashtable;
import java.util.Properties;

import javax.swing.JOptionPane;

/**
 * Trust decider backed by root and site keystores, optionally asking the user through a
 * certificate viewer.
 */
class KeyStoreTrustDecider extends TrustDecider {

    /**
     * Shared by all instances so each keystore name is opened once per class loader.
     */
    protected static Hashtable KeyStoreCache = new Hashtable(11);
    protected String KeyAlias;
    protected String KeyPassword;
    protected boolean ReadOnly;
    protected boolean GUIEnabled = false;
    protected ApplicationInteraction Hook;
    protected Socket Socket;

 /**
 * Will check whether a certificate is trusted by the super class. If it is
 * not trusted and the GUI is enabled, a certificate viewer is displayed to
 * the user, from where he could accept it and save the certificate to a
 * persistent storage.
 * @param chain the certification chain for check is trusted or not.
 * @return true if the cert was trusted or accepted by the user, else false
 */
    boolean isTrusted(X509[] chain) {
        if (super.isTrusted(chain))
            return true;

        boolean accepted = false;
        Window w = null;

        try {
            if (GUIEnabled) {
                try {
                    CertificateDisplayParameters cdp = null;

                    // A hook can return null display parameters to suppress the viewer, which
                    // leaves the chain untrusted.
                    if (Hook != null)
                        cdp = Hook.getCertificateDisplayParameters(Socket,
                                chain[ 0 ].getEncoded());
                    else
                        cdp = new CertificateDisplayParameters(null);

                    if (cdp != null) {
                        w = getWindow(cdp.getParent());

                        CertViewer cv;

                        if (w instanceof Frame) {
                            cv = new CertViewer((Frame)w,
                                                chain, cdp);
                        } else if (w instanceof Dialog) {
                            cv = new CertViewer((Dialog)w,
                                                chain, cdp);
                        } else {
                            // Parents other than Frame or Dialog are rejected; the outer catch
                            // turns that into "not trusted".
                            throw new IllegalArgumentException(
                                    "Invalid window type");
                        }
                        if (ReadOnly)
                            cv.disablePersistence();
                        cv.setVisible(true);
                        accepted = cv.Accepted;
                        if (accepted) {
                            try {
                                // The certificate is persisted only when the site store is
                                // writable and the user asked to save; otherwise it is trusted
                                // only in memory.
                                SiteCertificateCache.addCertificate(chain[ 0 ],
                                        !ReadOnly && cv.SaveCert);
                            } catch (Throwable t) {
                                JOptionPane.showMessageDialog(w,
                                        Resource.getStringResource(92),
                                        Resource.getStringResource(91),
                                        JOptionPane.ERROR_MESSAGE);
                            }
                        }
                    }
                } catch (Throwable t) {
                }
            }
        } finally {
            // Only frames created here are disposed; windows supplied by the caller stay open.
            if (w != null && w instanceof TemporaryFrame)
                w.dispose();
        }
        return accepted;
    }

/**
 * Returns the given window, or a new centered temporary frame if none
 * is given.
 */
    private Window getWindow(Window w) {
        if (w == null) {
            w = new TemporaryFrame();
            w.pack();

            Dimension sd = w.getToolkit().getScreenSize();
            Dimension fd = w.getSize();

            // Centres the frame, e.g. a 200-wide frame on a 1000-wide screen sits at x = 400.
            w.setLocation((sd.width - fd.width) / 2,
                          (sd.height - fd.height) / 2);
        }
        return w;
    }

/**
 * Returns the server certificate, looked up in the root keystore first
 * and then in the site keystore.
 * @return certificate
 * @exception <code>KeyManagementException</code> if there is an error - 
 * probably the
 * keystore isn't okay
 */
    SSLCertificate getCertificate() throws KeyManagementException {
        SSLCertificate cert = null;

        // The root keystore is searched first, so its key wins when both hold the alias.
        if (RootCertificateCache != null)
            cert = RootCertificateCache.getCertificate(KeyAlias, KeyPassword);
        if (cert == null)

            // The site cache is the last resource
            cert = SiteCertificateCache.getCertificate(KeyAlias, KeyPassword);
        return cert;   
    }
/**
 * Gets the instance of the KeyStoreCertificateCache class.
 * For every keystore file name, there will be a single 
 * KeyStoreCertificateCache in the cache. Returns the
 * existing certificate cache, if it exists in the hashtable cache else 
 * creates new one using the parameters provided. The corresponding 
 * entry is also made in the hashtable to access later the same instance.
 * @param fil file name of the keystore
 * @param pwd password to read the keystore file.
 * @param root true for the root keystore, false for the site keystore
 * @return KeyStoreCertificateCache - instance of <code>CertificateCache</code>
 * @exception <code>KeyStoreException</code>if there is an error creating 
 * the cache - probably the keystore isn't okay
 * @exception <code>IOException</code> if there is an error creating 
 * the cache
 * 
 */
    private static synchronized KeyStoreCertificateCache getCache(String fil,
            String pwd, boolean root) throws Exception {

        // If tried previously and failed, we will try again.
        String cacheName = fil != null && !fil.equals("null") ? fil :
                            (new StringBuffer("null://")).append(
                                    root ? "root" : "site").toString();
        KeyStoreCertificateCache keyStoreCache = (KeyStoreCertificateCache)KeyStoreCache.get(
                cacheName);

        // Only successful creations are stored, so a failed keystore is retried on the next call.
        if (keyStoreCache == null) {
            // The password is only used at first creation; later calls with another password get
            // the cached instance.
            keyStoreCache = new KeyStoreCertificateCache(fil, pwd, root);
            KeyStoreCache.put(cacheName, keyStoreCache);
        }
        return keyStoreCache;
    }

 /**
 * Helper method to get the value of a boolean property.
 * @param p java Property
 * @param k Property name
 * @param dflt default value
 * @exception IllegalArgumentException if string is anything other than 
 * "true" or "false"
 * @return true or false
 */
    private static boolean getBooleanProperty(Properties p, String k,
            boolean dflt) {
        String v = TrustDecider.getStringProperty(p, k);

        if (v != null) {
            if (v.equals("true"))
                return true;
            if (v.equals("false"))
                return false;
            // Any value other than the exact lowercase strings is rejected rather than defaulted.
            throw new IllegalArgumentException(
                    "Property '" + k + "' must be 'true' or 'false'");
        } else
            return dflt;
    }

 /**
 * Reads the application interaction hook, the keystore locations and
 * passwords, the server key alias and password and the boolean
 * properties from the given properties, and opens the keystore caches.
 * @param Socket the socket being verified
 * @param p the SSL properties
 */
    protected KeyStoreTrustDecider(Socket Socket, Properties p)
        throws Exception {
        ReadOnly = false;
        String hookClass = TrustDecider.getStringProperty(p,
                                                          "ssl.application_interaction");

        if (hookClass != null)

            // If a GUIHook was supplied by the user, this is good.
            Hook = (ApplicationInteraction)ReflectiveLoader.forName(hookClass).newInstance();
        this.Socket = Socket;

        String rootKeyStore = TrustDecider.getStringProperty(p,
                                      "ssl.keystore");
        String siteKeyStore = TrustDecider.getStringProperty(p,
                                      "ssl.sitekeystore");

        // With neither keystore named, ".keystore" is used as the root store.
        if (rootKeyStore == null && siteKeyStore == null)
            rootKeyStore = ".keystore";

        String rootPassword = TrustDecider.getStringProperty(p,
                                                             "ssl.keystore.password");
        String sitePassword = TrustDecider.getStringProperty(p,
                                                             "ssl.sitekeystore.password");

        KeyAlias = TrustDecider.getStringProperty(p, "ssl.server.key.alias");
        KeyPassword = TrustDecider.getStringProperty(p,
                "ssl.server.key.password");
        // The current field values act as defaults, so GUI stays off and read-only off unless set.
        GUIEnabled = getBooleanProperty(p, "ssl.client.gui", GUIEnabled);
        ReadOnly = getBooleanProperty(p, "ssl.sitekeystore.readonly", ReadOnly);
        if (rootKeyStore != null)
            this.RootCertificateCache = getCache(rootKeyStore,
                                                 rootPassword, true);
        // The site cache is always created, even without a name, as an in-memory store.
        this.SiteCertificateCache = getCache(siteKeyStore, sitePassword,
                                             false);
        if (!ReadOnly)

            // Unless explicitly read-only, the site cache is read-only
            // when it cannot be written.
            ReadOnly = !(this.SiteCertificateCache.isWritable());
    }
}

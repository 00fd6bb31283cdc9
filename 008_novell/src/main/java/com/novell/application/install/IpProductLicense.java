/*
 * Overrides every license step of ProductLicense so that the copy kept in the installed profile
 * does nothing when it is used. Validation returns -1, and both certificate checks return false.
 */
package com.novell.application.install;

import javax.swing.JFrame;

/**
 * The form of a ProductLicense that the installed profile keeps (see serialClone). It holds no
 * certificates, so it never validates nor installs anything; the full license is restored from
 * its custom serialized bytes.
 */
public class IpProductLicense extends ProductLicense {

    public IpProductLicense() {
        super();
    }

    public int validate(LicenseEnvelope envelope, JFrame root, String serial, String key, int methodID, byte data[]) {
        // Returns -1 for every input, without reading any of its arguments.
        return -1;
    }

    public void registerPanels(PanelManager manager, int x, String p) {
    }

    public void saveSettingsToResponseFile() {
    }

    public void install() {
    }

    public void resetCertificateList() {
    }

    public boolean hasAValidLicense() {
        return false;
    }

    public boolean checkForNeededCertificates() {
        return false;
    }

    /** Already the installed-profile form: saving it again keeps it as it is. */
    public InstallObjectProxy serialClone() {
        return this;
    }
}

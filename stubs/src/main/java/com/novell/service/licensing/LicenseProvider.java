package com.novell.service.licensing;

import com.novell.service.session.Session;

/**
 * Replacement for outside code (the file server's client library) used by the installer: the license service of a server
 * or tree. This machine has none, so no provider can be had; license checks fail as on a
 * network without licenses.
 */
public class LicenseProvider {

    public static LicenseProvider getLicenseProvider() throws LicenseException {
        throw new LicenseException("No license service on this machine");
    }

    public static LicenseProvider getLicenseProvider(Session session) throws LicenseException {
        throw new LicenseException("No license service on this machine");
    }

    public NLSCertificate getCertificate(ProductInfo product, String licenseID, String context) throws LicenseException {
        throw new LicenseException("No license service on this machine");
    }

    public int deleteCertificate(ProductInfo product, String licenseID, String context) throws LicenseException {
        throw new LicenseException("No license service on this machine");
    }
}

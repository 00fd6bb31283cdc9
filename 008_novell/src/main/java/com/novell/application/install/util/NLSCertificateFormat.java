/*
 * Holds what the license pages set or pass in. parseCertificate records the buffer and key and
 * returns CERT_NOT_VERIFIABLE without reading the stream or the length. The context and server
 * assignment are plain setters and getters. The remaining field getters return null or 0 for every
 * certificate.
 */
package com.novell.application.install.util;

import java.io.IOException;
import java.io.InputStream;

/**
 * A product license certificate as the license pages read it: its data, the activation key it
 * was parsed with, and the fields the pages show (product, publisher, version, license ID,
 * units, policy, server assignment, context).
 * <p>
 * The certificate layout and its key check belong to the license service, which this machine
 * does not have: parseCertificate therefore accepts no certificate (it returns
 * CERT_NOT_VERIFIABLE), so no license is installed without that service.
 */
public class NLSCertificateFormat {

    /** parseCertificate's result when the certificate cannot be verified here */
    public static final int CERT_NOT_VERIFIABLE = -1;

    private byte[] certData = null;
    private String activationKey = null;
    private String context = null;
    private String fileServerAssignment = null;

    public NLSCertificateFormat() {
    }

    public int parseCertificate(byte[] buf, InputStream in, int length, String key) throws IOException {
        // The buffer is kept by reference, so later changes by the caller show through
        // getNLSCertData.
        certData = buf;
        activationKey = key;
        return CERT_NOT_VERIFIABLE;
    }

    public byte[] getNLSCertData() {
        return certData;
    }

    public String getActivationKey() {
        return activationKey;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getContext() {
        return context;
    }

    public void setFileServerAssignment(String server) {
        fileServerAssignment = server;
    }

    public String getFileServerAssignment() {
        return fileServerAssignment;
    }

    /**
     * Null for every certificate, as are the publisher, version and license ID.
     */
    public String getProductName() {
        return null;
    }

    public String getPublisherName() {
        return null;
    }

    public String getVersion() {
        return null;
    }

    public String getLicenseID() {
        return null;
    }

    /**
     * 0 for every certificate, as are the policy model and the server assignment requirement.
     */
    public int getinstalledUnits() {
        return 0;
    }

    public int getnlsPolicyModel() {
        return 0;
    }

    public int getnlsLicFSAssignReq() {
        return 0;
    }
}

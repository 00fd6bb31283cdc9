package com.novell.service.security.net.ssl;

/**
 * An encapsulation of the SHA algorithm
 */
class SHA
        extends JCEDigest {

    public void init() {
        // In the Java security API, "SHA" names SHA-1.
        init("SHA");
    }
}

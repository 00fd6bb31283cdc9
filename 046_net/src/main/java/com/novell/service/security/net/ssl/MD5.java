/*
 * Adapts JCEDigest to MD5 by having init request the digest named "MD5".
 */
package com.novell.service.security.net.ssl;

class MD5 extends JCEDigest
{

    public void init()
    {
        super.init("MD5");
    }
}

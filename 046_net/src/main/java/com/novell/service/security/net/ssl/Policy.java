/*
 * Holds fixed key-length limits and a Domestic flag as package-wide constants.
 */
package com.novell.service.security.net.ssl;

final class Policy
{
    static final int MaxDHKeyLength = 1024;
    static final int MaxAsymetricKeyLength = 1024;
    static final int MaxSymmetricKeyLength = 7;
    static final boolean Domestic = false;
}

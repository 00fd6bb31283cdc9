/*
 * Returns NETWARE when the lower-cased os.name holds the looked-for name anywhere, and OTHER
 * otherwise; a missing property gives OTHER.
 */
package com.novell.security.japi.pki;

/**
 * The kind of operating system the PKI library runs on, from the os.name property.
 */
class OSUtil
{
	static final int OTHER = 0;
	static final int NETWARE = 1;

	static int getOSType()
	{
		return System.getProperty("os.name", "").toLowerCase().indexOf("netware") != -1 ? NETWARE : OTHER;
	}
}

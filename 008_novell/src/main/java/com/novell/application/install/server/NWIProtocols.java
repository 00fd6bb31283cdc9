/*
 * Process-wide static flags that default to IP only. Any code can change them, and
 * getProtocolState sums 1 for IP and 2 for IPX.
 */
package com.novell.application.install.server;

/**
 * The network protocols chosen for the server being installed: IP and/or IPX. The state
 * NWIReqFields asks for is 0 with none, 1 IP only, 2 IPX only, 3 both.
 */
public class NWIProtocols {

    public static boolean enabledip = true;
    public static boolean enabledipx = false;

    public static int getProtocolState() {
        return (enabledip ? 1 : 0) + (enabledipx ? 2 : 0);
    }
}

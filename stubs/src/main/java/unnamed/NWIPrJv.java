// Stand-in (host: the server's native install library, JNI) used by the server install: protocol binding. No server protocol stack here: every call answers NOT_SUPPORTED.
package unnamed;

public class NWIPrJv {

    public static final int NOT_SUPPORTED = -1;

    public int BindIP(String adapterName, String ipAddress, String subnetMask, String gateWayAddress,
            String[] bindLineInfo, int bindSize) {
        return NOT_SUPPORTED;
    }

    public int NWI_Term() {
        return 0;
    }

    public int IsFrameBound(String logboardName, int externalNetworkAddress) {
        return NOT_SUPPORTED;
    }

    public int UnBindIPX(String logboardName) {
        return NOT_SUPPORTED;
    }

    public int UnBindIP(String frameName) {
        return NOT_SUPPORTED;
    }

    public int BindIPX(String frameName, int internalNetworkAddress, String[] bindLineInfo, int bindSize) {
        return NOT_SUPPORTED;
    }

    public int GetIPXAddress(String frameName, int[] internalBoundAddress, int[] externalBoundAddress) {
        return NOT_SUPPORTED;
    }
}

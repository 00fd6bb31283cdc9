// Stand-in (host: the server's native install library, JNI) used by the server install: directory tree calls of the server install. No directory server here: the volume
// upgrade fails with NWIDSException and lowLevelErrorCode -1.
package unnamed;

public class NWIDSTreeList {

    public int lowLevelErrorCode = 0;

    public void CheckAndUpgradeVolumes(String adminObject, String adminPassword) throws NWIDSException {
        lowLevelErrorCode = -1;
        throw new NWIDSException("No directory server on this machine");
    }

    public void getErrorInfo() {
    }
}

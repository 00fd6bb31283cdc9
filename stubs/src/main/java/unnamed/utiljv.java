// Stand-in (host: the server's native install library, JNI) used by the server install (com.novell.application.install.server.NWICalls).
// This machine is no file server: modules are never loaded, the server name is the host name.
package unnamed;

import java.net.InetAddress;

public class utiljv {

    public static final int NOT_SUPPORTED = -1;

    public void RunCommand(String command) {
        System.out.println("utiljv.RunCommand (no server console here): " + command);
    }

    public boolean IsNLMLoaded(String name) {
        return false;
    }

    public long AdvertiseService(String fsname) {
        return NOT_SUPPORTED;
    }

    public String GetFileServerName() {
        try {
            return InetAddress.getLocalHost().getHostName();
        } catch (Exception e) {
            return null;
        }
    }

    public int ResetFileServerName(String newServerName) {
        return NOT_SUPPORTED;
    }

    public int SetInternalNetNumber(String number) {
        return NOT_SUPPORTED;
    }

    public String GetInternalNetNumber() {
        return null;
    }

    public int SetOSLanguageID(int id) {
        return NOT_SUPPORTED;
    }
}

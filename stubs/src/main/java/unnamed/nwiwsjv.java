// Stand-in (host: the server's native install library, JNI) used by the server install: asks the network whether a server name is taken. No server network here: a name is
// in use only when it names this host.
package unnamed;

import java.net.InetAddress;

public class nwiwsjv {

    public boolean serverNameAlreadyInUse(String name, String type, int protocol) {
        try {
            return name != null && name.equalsIgnoreCase(InetAddress.getLocalHost().getHostName());
        } catch (Exception e) {
            return false;
        }
    }

    public void CloseSession() {
    }
}

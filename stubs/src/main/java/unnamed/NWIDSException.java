// Stand-in (host: the NetWare server native install library, JNI) used by the server install: failure of a directory install call.
package unnamed;

public class NWIDSException extends Exception {

    public NWIDSException(String msg) {
        super(msg);
    }
}

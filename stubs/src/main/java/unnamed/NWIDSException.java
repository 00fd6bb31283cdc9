// Stand-in (host: the server's native install library, JNI) used by the server install: failure of a directory install call.
package unnamed;

public class NWIDSException extends Exception {

    public NWIDSException(String msg) {
        super(msg);
    }
}

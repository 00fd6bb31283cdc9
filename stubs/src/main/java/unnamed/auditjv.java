// Stand-in (host: the server's native install library, JNI) used by the server install: audit file conversion. No server volumes here: NOT_SUPPORTED.
package unnamed;

public class auditjv {

    public static final int NOT_SUPPORTED = -1;

    public int ConvertVolumeFiles() {
        return NOT_SUPPORTED;
    }

    public int ConvertContainerFiles() {
        return NOT_SUPPORTED;
    }
}

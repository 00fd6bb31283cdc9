// Stand-in (host: the server's native install library, JNI) used by the server install: the server's network configuration (boards, protocols, binds). No server network
// configuration here: every call answers NOT_SUPPORTED.
package unnamed;

/**
 * Every method ignores its arguments, changes no configuration and returns NOT_SUPPORTED, so each
 * board, protocol and bind call gives -1, and no String array passed in as a buffer is ever
 * filled.
 */
public class inetlbjv {

    public static final int NOT_SUPPORTED = -1;

    public int AddBind(String configPath, String logicalBoardName, String bindLine) { return NOT_SUPPORTED; }

    public int AddBindWithComment(String configPath, String logicalBoardName, String bindLine, String bindComment) { return NOT_SUPPORTED; }

    public int AddLogicalBoard(String configPath, String hwPropertyString, String comment) { return NOT_SUPPORTED; }

    public int AddProtocolCommand(String configPath, String protocolName, String comment) { return NOT_SUPPORTED; }

    public int AdditionalLogicalBoard(String upPath, String swPropertyString, String wgName) { return NOT_SUPPORTED; }

    public int CheckAPIVersion(int nwiVersionNumber, int nwiDriverVersionNumber) { return NOT_SUPPORTED; }

    public int DeleteBind(String configPath, String logicalBoardName, String bindLine) { return NOT_SUPPORTED; }

    public int DeleteLogicalBoard(String configPath, String logicalBoardName) { return NOT_SUPPORTED; }

    public int DeleteProtocol(String configPath, String protocolName) { return NOT_SUPPORTED; }

    public int DeleteProtocolCommand(String configPath, String protoName, String loadLine) { return NOT_SUPPORTED; }

    public int FormLogBrdName(String portName, String frameName, String[] buffer, int bufferSize) { return NOT_SUPPORTED; }

    public int GetBind(String configPath, String protoName, String logicalBoardName, String[] buffer, int bufferSize) { return NOT_SUPPORTED; }

    public int GetNextProtocolCommand(String configPath, String protocolOrDriverName, String currentCommand,
            String[] nextCommand, int bufferSize) { return NOT_SUPPORTED; }

    public int GetPhysFromLog(String configPath, String logicalBoardName, String[] physicalBoardPropertyString,
            int bufferSize) { return NOT_SUPPORTED; }

    public int RemoveDriver(String configPath, String physicalBoardName) { return NOT_SUPPORTED; }

    public int SetProtocolStatus(String configPath, String protocolName, int protocolStatus) { return NOT_SUPPORTED; }
}

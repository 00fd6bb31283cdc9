/*
 * Declares the result codes a VLDB request can report, plus the numbers used for service state,
 * repair type, repair state and repair completion status. Every member is a static int constant,
 * so nothing is stored per instance and nothing changes at run time. The error codes are negative
 * and fall in bands of -1 to -19, -1000 to -1006, -2000 to -2001 and -3000 to -3013, with zero
 * meaning success. VLDBProperties compares a repair completion code against the -3000 band to pick
 * a message.
 */
package com.novell.nss.link;

public class VLDBError
{
   // VLDB error codes
   public static final int VLDB_SUCCESS = 0;
   /**
    * The codes from -1 through -19 run one after another with no gaps.
    */
   public static final int VLDB_ERR_INVALID_INCARNATION_NUMBER = -1;
   public static final int VLDB_ERR_INVALID_PARAMETERS = -2;
   public static final int VLDB_ERR_REQUEST_WAS_ABORTED = -3;
   public static final int VLDB_ERR_DATABASE_IS_CORRUPT = -4;
   public static final int VLDB_ERR_INSUFFICIENT_RIGHTS = -5;
   public static final int VLDB_ERR_TRANSACTION_NOT_FOUND = -6;
   public static final int VLDB_ERR_COULD_NOT_CANCEL = -7;
   public static final int VLDB_ERR_NO_MORE_ENTRIES = -8;
   public static final int VLDB_ERR_ENTRY_NOT_FOUND = -9;
   public static final int VLDB_ERR_ENTRY_ALREADY_EXISTS = -10;
   public static final int VLDB_ERR_INVALID_OPCODE = -11;
   public static final int VLDB_ERR_OPERATION_NOT_SUPPORTED = -12;
   public static final int VLDB_ERR_INSUFFICIENT_RESOURCES = -13;
   public static final int VLDB_ERR_MAX_SERVERS_EXCEEDED = -14;
   public static final int VLDB_ERR_SERVICE_IS_STOPPED = -15;
   public static final int VLDB_ERR_SERVICE_IS_NOT_STOPPED = -16;
   public static final int VLDB_ERR_DATABASE_UNDER_REPAIR = -17;
   public static final int VLDB_ERR_DATABASE_NOT_UNDER_REPAIR = -18;
   public static final int VLDB_ERR_IMPOSSIBLE = -19;
   /**
    * Connection, login and service availability failures start a separate band at -1000.
    */
   public static final int VLDB_ERR_NO_MANAGEMENT_CONTEXT = -1000;
   public static final int VLDB_ERR_CANNOT_CONNECT = -1001;
   public static final int VLDB_ERR_CANNOT_DISCONNECT = -1002;
   public static final int VLDB_ERR_NDS_ERROR = -1003;
   public static final int VLDB_ERR_CANT_LOGIN_AS_SERVER = -1004;
   public static final int VLDB_ERR_REQUEST_TIMED_OUT = -1005;
   public static final int VLDB_ERR_SERVICE_IS_NOT_RUNNING = -1006;
   /**
    * Failures in reaching or reading a higher-level VLDB use the -2000 band.
    */
   public static final int VLDB_ERR_CANT_CONNECT_TO_HIGHER_LEVEL_VLDB = -2000;
   public static final int VLDB_ERR_CANT_READ_HIGHER_LEVEL_VLDB = -2001;
   /**
    * The -3000 band skips -3006 and -3007. VLDBProperties.getVLDBRepairLastError gives 0 and each
    * code in this band its own message, and any other value gets a generic unknown text.
    */
   public static final int VLDB_ERR_NO_SUCH_DATABASE = -3000;
   public static final int VLDB_ERR_OUT_OF_DISK_SPACE = -3001;
   public static final int VLDB_ERR_RECORD_IS_LOCKED = -3002;
   public static final int VLDB_ERR_RECORD_NOT_LOCKED = -3003;
   public static final int VLDB_ERR_DATABASE_IS_OPEN = -3004;
   public static final int VLDB_ERR_NO_MEMORY = -3005;
   public static final int VLDB_ERR_REPAIR_LEVEL_NOT_SUPPORTED = -3008;
   public static final int VLDB_ERR_CANNOT_STOP_REPAIR = -3009;
   public static final int VLDB_ERR_PRIMARY_DB_IS_OPEN = -3010;
   public static final int VLDB_ERR_MAX_REPLICAS_DEFINED = -3011;
   public static final int VLDB_ERR_RECORD_WAS_DELETED = -3012;
   public static final int VLDB_ERR_NO_REPLICA = -3013;
// Equates for VLDBInfo
   public static final int VLDB_STATE_INITIALIZING = 0x00000000;
   /**
    * These state and repair values repeat the ones in VLDBParams with the same numbers. The state
    * numbers 0 to 4 are also what VLDBProperties.getVLDBStatusValue returns.
    */
   public static final int VLDB_STATE_STOPPED = 0x00000001;
   public static final int VLDB_STATE_RUNNING = 0x00000002;
   public static final int VLDB_STATE_BROKEN = 0x00000003;
   public static final int VLDB_STATE_UNDER_REPAIR = 0x00000004;
   public static final int VLDB_MSG_REPAIR_NONE = 0x00000000;
   public static final int VLDB_MSG_REPAIR_LOW_LEVEL = 0x00000001;
   public static final int VLDB_MSG_REPAIR_REFRESH = 0x00000002;
   public static final int VLDB_MSG_REPAIR_REBUILD = 0x00000003;
   public static final int VLDB_REPAIR_STATE_NOT_REPAIRING = 0x00000000;
   public static final int VLDB_REPAIR_STATE_REPAIRING = 0x00000001;
   public static final int VLDB_REPAIR_STATE_COMPLETE = 0x00000002;
   public static final int VLDB_REPAIR_STATE_FAILED = 0x00000003;
   /**
    * Completion status numbering starts at 1 rather than 0, unlike the state and repair-type
    * values above.
    */
   public static final int VLDB_REPAIR_STATUS_SUCCESS = 0x00000001;
   public static final int VLDB_REPAIR_STATUS_FAILED = 0x00000002;
   public static final int VLDB_REPAIR_STATUS_ABORTED = 0x00000003;
   
   /**
    * The constructor is empty, and all members are read statically.
    */
   public VLDBError()
   {}
   
}

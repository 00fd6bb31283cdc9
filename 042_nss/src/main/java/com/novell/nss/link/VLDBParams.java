/*
 * Holds VLDB configuration limits, the VDQAD backend name and its default database path, as static
 * constants. It also carries the same state and repair value sets found in VLDBError, with equal
 * numbers.
 */
package com.novell.nss.link;

public class VLDBParams
{
   // Process thread and replica limits
   public static final int MIN_RUNNING_PROCESS_THREADS = 1;
   /**
    * The process thread count is bounded from 1 through 16 inclusive, and at most two replica
    * servers are allowed.
    */
   public static final int MAX_RUNNING_PROCESS_THREADS = 16;
   public static final int MAX_NUMBER_REPLICA_SERVERS = 2;
// VLDB backend types
   public static final String VDQAD_BACKEND = "VDQAD";
   /**
    * This flag value occupies only bit 0.
    */
   public static final int VLDB_CONFIG_FLAG_NUM_THREADS = 0x00000001;
   /**
    * The doubled backslash in the Java literal becomes a single backslash in the path string.
    */
   public static final String VDQAD_VLDB_DEFAULT_PATH = "sys:\\etc";
// VLDB State values
   public static final int VLDB_STATE_INITIALIZING = 0x00000000;
   public static final int VLDB_STATE_STOPPED = 0x00000001;
   public static final int VLDB_STATE_RUNNING = 0x00000002;
   public static final int VLDB_STATE_BROKEN = 0x00000003;
   public static final int VLDB_STATE_UNDER_REPAIR = 0x00000004;
// VLDB Repair types values
   public static final int VLDB_MSG_REPAIR_NONE = 0x00000000;
   public static final int VLDB_MSG_REPAIR_LOW_LEVEL = 0x00000001;
   public static final int VLDB_MSG_REPAIR_REFRESH = 0x00000002;
   public static final int VLDB_MSG_REPAIR_REBUILD = 0x00000003;
// VLDB Repair State Values
   public static final int VLDB_REPAIR_STATE_NOT_REPAIRING = 0x00000000;
   public static final int VLDB_REPAIR_STATE_REPAIRING = 0x00000001;
   public static final int VLDB_REPAIR_STATE_COMPLETE = 0x00000002;
   public static final int VLDB_REPAIR_STATE_FAILED = 0x00000003;
// VLDB Repair completion status values
   public static final int VLDB_REPAIR_STATUS_SUCCESS = 0x00000001;
   /**
    * The completion status values begin at 1, and 0 has no name in this set.
    */
   public static final int VLDB_REPAIR_STATUS_FAILED = 0x00000002;
   public static final int VLDB_REPAIR_STATUS_ABORTED = 0x00000003;
   
   public VLDBParams()
   {}
   
}

/*
 * Collects the numeric codes used to build and read IPP messages: protocol versions, operation
 * codes, delimiter and value tags, status codes, and enumerations for job state, hold, compression
 * and client settings, plus the media type string. Apart from constants it holds two pieces of
 * static state. The first is an accept charset and language pair that every constructor call
 * resets. The second is a process-wide counter that getTransactionId steps under a lock to hand
 * out request IDs.
 */
package com.novell.service.iPrint.ipp;

//***************************************************************************
//**  IPP constants
//***************************************************************************
 public class IPP
{
  /**
   * Static but assigned only in the constructor, so it stays null until the first IPP is built,
   * and each later new IPP sets it back to the asterisk value, discarding any change made in
   * between.
   */
  public static String acceptCharset;
  /**
   * Follows the same rule as acceptCharset: null before the first construction, and reset to the
   * English tag by every construction.
   */
  public static String acceptLanguage;

  public IPP()
  {
    acceptCharset = "*";
    acceptLanguage = "en";
  }

  // Version for IPP protocol
  public static final int   IPP_VERSION_1_0             = 0x100;
  /**
   * Each version puts the major number in the high byte and the minor in the low byte, so 0x101
   * gives high byte 0x01 and low byte 0x01, that is 1.1.
   */
  public static final int   IPP_VERSION_1_1             = 0x101;

  // IPP 1.0 and 1.1 operations. Some operation codes have been reserved.
  public static final int   OPERATION_RESERVED                   = 0x0000;
  public static final int   OPERATION_RESERVED2                  = 0x0001;
  public static final int   OPERATION_PRINTJOB                   = 0x0002;
  public static final int   OPERATION_PRINTURI                   = 0x0003;
  public static final int   OPERATION_VALIDATEJOB                = 0x0004;
  public static final int   OPERATION_CREATEJOB                  = 0x0005;
  public static final int   OPERATION_SENDDOCUMENT               = 0x0006;
  public static final int   OPERATION_SENDURI                    = 0x0007;
  public static final int   OPERATION_CANCELJOB                  = 0x0008;
  public static final int   OPERATION_GET_JOB_ATTRS              = 0x0009;
  public static final int   OPERATION_GETJOBS                    = 0x000a;
  public static final int   OPERATION_GET_PRT_ATTRS              = 0x000b;
  public static final int   OPERATION_HOLD_JOB                   = 0x000c;
  public static final int   OPERATION_RELEASE_JOB                = 0x000d;
  public static final int   OPERATION_RESTART_JOB                = 0x000e;
  /**
   * No constant takes 0x000f, so the run of codes resumes here at 0x0010.
   */
  public static final int   OPERATION_PAUSE_PRINTER              = 0x0010;
  public static final int   OPERATION_RESUME_PRINTER             = 0x0011;
  public static final int   OPERATION_PURGE_JOBS                 = 0x0012;
  public static final int   OPERATION_SET_PRINTER_ATTRIBUTES     = 0x0013;
  public static final int   OPERATION_SET_JOB_ATTRIBUTES         = 0x0014;
  public static final int   OPERATION_GET_PRINTER_SUPPORT_VALUES = 0x0015;
  public static final int   OPERATION_CREATE_PRINTER_SUBSCRIPTION= 0x0016;
  public static final int   OPERATION_CREATE_JOB_SUPSCRIPTION    = 0x0017;
  public static final int   OPERATION_GETSUBSCRIPTION_ATTRIBUTES = 0x0018;
  public static final int   OPERATION_GET_SUBSCRIPTIONS          = 0x0019;
  public static final int   OPERATION_RENEW_SUBSCRIPTIONS        = 0x001A;
  public static final int   OPERATION_CANCEL_SUBSCRIPTIONS       = 0x001B;
  public static final int   OPERATION_GET_NOTIFICATIONS          = 0x001C;
  public static final int   OPERATION_SEND_NOTIFICATIONS         = 0x001D;

  /**
   * Codes 0x001E through 0x0020, and 0x0024 below, have no constant here; after that gap the run
   * continues without gaps from 0x0025 to 0x0031.
   */
  public static final int   OPERATION_GET_CLIENT_PRT_SUPPORT_FILES = 0x0021;
  public static final int   OPERATION_ENABLE_PRINTER             = 0x0022;
  public static final int   OPERATION_DISABLE_PRINTER            = 0x0023;
  public static final int   OPERATION_HOLD_NEW_JOBS              = 0x0025;
  public static final int   OPERATION_RELEASE_HELD_NEW_JOBS      = 0x0026;
  public static final int   OPERATION_DEACTIVATE_PRINTER         = 0x0027;
  public static final int   OPERATION_ACTIVATE_PRINTER           = 0x0028;
  public static final int   OPERATION_RESTART_PRINTER            = 0x0029;
  public static final int   OPERATION_SHUTDOWN_PRINTER           = 0x002A;
  public static final int   OPERATION_STARTUP_PRINTER            = 0x002B;
  public static final int   OPERATION_REPROCESS_JOB              = 0x002C;
  public static final int   OPERATION_CANCEL_CURRENT_JOB         = 0x002D;
  public static final int   OPERATION_SUSPEND_CURRENT_JOB        = 0x002E;
  public static final int   OPERATION_RESUME_JOB                 = 0x002F;
  public static final int   OPERATION_PROMOTE_JOB                = 0x0030;
  public static final int   OPERATION_SCHEDULE_JOB_AFTER         = 0x0031;

  /**
   * The vendor-specific block is one contiguous run of twelve codes, 0x401A through 0x4025, far
   * above the standard codes; even the largest still fits in a 16-bit value.
   */
  public static final int   OPERATION_NOVELL_LIST_PRINTERS       = 0x401A;
  public static final int   OPERATION_NOVELL_LIST_DRIVERS        = 0x401B;
  public static final int   OPERATION_NOVELL_MGMT                = 0x401C;
  public static final int   OPERATION_NOVELL_ADD_OBJECT          = 0x401D;
  public static final int   OPERATION_NOVELL_LIST_OBJECT         = 0x401E;
  public static final int   OPERATION_NOVELL_DELETE_OBJECT       = 0x401F;
  public static final int   OPERATION_NOVELL_GET_DATA            = 0x4020;
  public static final int   OPERATION_NOVELL_GET_PROFILE         = 0x4021;
  public static final int   OPERATION_NOVELL_9                   = 0x4022;
  public static final int   OPERATION_NOVELL_10                  = 0x4023;
  public static final int   OPERATION_NOVELL_11                  = 0x4024;
  public static final int   OPERATION_NOVELL_12                  = 0x4025;

  /**
   * Delimiter tags occupy 0x00 through 0x0f, below every value tag that follows; IPPAttributeGroup
   * stores one of them, narrowed to a byte, in its delimiterTag field.
   */
  public static final int   DELIMITER_RESERVED                   = 0x00;
  public static final int   DELIMITER_OPERATION_ATTR_TAG         = 0x01;
  public static final int   DELIMITER_JOB_ATTR_TAG               = 0x02;
  public static final int   DELIMITER_END_OF_ATTR_TAG            = 0x03;
  public static final int   DELIMITER_PRINTER_ATTR_TAG           = 0x04;
  public static final int   DELIMITER_UNSUPPORTED_ATTR_TAG       = 0x05;
  public static final int   DELIMITER_SUBSCRIPTION_ATTRIBUTES_TAG= 0x06;
  public static final int   DELIMITER_EVENT_NOTIFICATION_ATTR_TAG= 0x07;
                  //  0x08 - 0x0c reserved
  public static final int   DELIMITER_IDS_ATTR_TAG               = 0x0d;
  public static final int   DELIMITER_REPOSITORY_ATTR_TAG        = 0x0e;
  public static final int   DELIMITER_RESOURCE_ATTR_TAG          = 0x0f;

  /**
   * Out-of-band tags run from 0x10 to 0x17, with 0x14 left without a constant.
   */
  public static final int   OUTOFBAND_UNSUPPORTED                = 0x10;
  public static final int   OUTOFBAND_DEFAULT                    = 0x11;
  public static final int   OUTOFBAND_UNKNOWN                    = 0x12;
  public static final int   OUTOFBAND_NO_VALUE                   = 0x13;
  public static final int   OUTOFBAND_NOT_SETTABLE               = 0x15;
  public static final int   OUTOFBAND_DELETE_ATTRIBUTE           = 0x16;
  public static final int   OUTOFBAND_ADMIN_DEFINE               = 0x17;

  /**
   * Value tags from here on all fit in one byte, the largest being 0x4a, so they can be narrowed
   * without loss to the byte type field of IPPAttribute.
   */
  public static final int   INTEGER_RESERVED                     = 0x20;
                  //  0x20 reserved
  public static final int   INTEGER_INTEGER                      = 0x21;
  public static final int   INTEGER_BOOLEAN                      = 0x22;
  public static final int   INTEGER_ENUM                         = 0x23;
                  // 0x24 - 0x2f reserved

  public static final int   OCTETSTRING_UNSPECIFIEDFORMAT        = 0x30;
  public static final int   OCTETSTRING_DATETIME                 = 0x31;
  public static final int   OCTETSTRING_RESOLUTION               = 0x32;
  public static final int   OCTETSTRING_RANGEOFINTEGER           = 0x33;
  /**
   * Pairs with OUTOFBAND_END_COLLECTION (0x37), declared below; together they fill 0x30 to 0x37
   * without a gap.
   */
  public static final int   OCTETSTRING_BEGIN_COLLECTION         = 0x34;
  public static final int   OCTETSTRING_TEXT_WITH_LANG           = 0x35;
  public static final int   OCTETSTRING_NAME_WITH_LANG           = 0x36;
                           //  0x38 - 0x3f reserved
  public static final int   OUTOFBAND_END_COLLECTION             = 0x37;

  /**
   * Character-string tags run from 0x40 to 0x4a, with 0x40 and 0x43 named as reserved.
   */
  public static final int   CHARACTERSTRING_RESERVED             = 0x40;
  public static final int   CHARACTERSTRING_TEXT_NO_LANG         = 0x41;
  public static final int   CHARACTERSTRING_NAME_NO_LANG         = 0x42;
  public static final int   CHARACTERSTRING_RESERVED2            = 0x43;
  public static final int   CHARACTERSTRING_KEYWORD              = 0x44;
  public static final int   CHARACTERSTRING_URI                  = 0x45;
  public static final int   CHARACTERSTRING_URISCHEME            = 0x46;
  public static final int   CHARACTERSTRING_CHARSET              = 0x47;
  public static final int   CHARACTERSTRING_NATURAL_LANG         = 0x48;
  public static final int   CHARACTERSTRING_MIMEMEDIATYPE        = 0x49;
  /**
   * At 0x4a, this is the highest tag value defined in this class.
   */
  public static final int   CHARACTERSTRING_MEMBER_ATTR_NAME     = 0x4a;
                           // 0x4b - 0x5f  reserved
                           // 0x60 - 0xff   reserved

  // Status response codes 0x0000 - 0x00ff successful
  public static final int   STATUS_OK                            = 0x0000;
  /**
   * Only the first seven success codes, 0x0000 to 0x0006, are named; the class defines no error
   * status codes.
   */
  public static final int   STATUS_OK_IGNORED_SUBST              = 0x0001;
  public static final int   STATUS_OK_CONFLICTING                = 0x0002;
  public static final int   STATUS_OK_IGNORED_SUBSCRIPTIONS      = 0x0003;
  public static final int   STATUS_OK_IGNORED_NOTIFICATIONS      = 0x0004;
  public static final int   STATUS_OK_TOO_MANY_EVENTS            = 0x0005;
  public static final int   STATUS_OK_BUT_CANCEL_SUBSCRIPTION    = 0x0006;

  // Job state values
  public static final int   JSTATE_UNKNOWN                       = 0;
  /**
   * No constant takes 1 or 2, so states jump from 0 to 3; a range test such as state >=
   * JSTATE_CANCELLED matches exactly CANCELLED, ABORTED and COMPLETED.
   */
  public static final int   JSTATE_PENDING                       = 3;
  public static final int   JSTATE_PENDING_HELD                  = 4;
  public static final int   JSTATE_PROCESSING                    = 5;
  public static final int   JSTATE_PROCESSING_STOPPED            = 6;
  public static final int   JSTATE_CANCELLED                     = 7;
  public static final int   JSTATE_ABORTED                       = 8;
  public static final int   JSTATE_COMPLETED                     = 9;

  // Job enumeration values
  public static final int   JOBS_LIST_ALL                        = 0;
  /**
   * These are the only two listing choices, 0 and 1.
   */
  public static final int   JOBS_LIST_MINE                       = 1;

  // Job hold until values
  public static final int   JOB_HOLD_NONE                        = 0;
  /**
   * Hold values run from 0 to 7 without gaps, with 0 meaning no hold.
   */
  public static final int   JOB_HOLD_INDEFINITE                  = 1;
  public static final int   JOB_HOLD_DAY_TIME                    = 2;
  public static final int   JOB_HOLD_EVENING                     = 3;
  public static final int   JOB_HOLD_NIGHT                       = 4;
  public static final int   JOB_HOLD_WEEKEND                     = 5;
  public static final int   JOB_HOLD_SECOND_SHIFT                = 6;
  public static final int   JOB_HOLD_THIRD_SHIFT                 = 7;

  // Compression modes
  public static final int   COMPRESS_NONE                        = 0;
  public static final int   COMPRESS_COMPRESS                    = 1;
  public static final int   COMPRESS_DEFLATE                     = 2;
  public static final int   COMPRESS_GZIP                        = 3;
  /**
   * Stands apart from the known modes 0 to 3, leaving 4 through 9 unused.
   */
  public static final int   COMPRESS_UNKNOWN                     = 10;
  // Various
  public static final int   PRT_CFG_PERSISTENT                   = 0;
  /**
   * Each of these small enumerations starts at 0 and counts up by one, so their values overlap one
   * another as well as the job and compression codes; only the constant's name tells which set a
   * value belongs to.
   */
  public static final int   PRT_CFG_VOLATILE_REBOOT              = 1;
  public static final int   PRT_CFG_VOLATILE_DATE_TIME           = 2;

  public static final int   PRT_TYPE_WORKSTATION                 = 0;
  public static final int   PRT_TYPE_USER                        = 1;
  public static final int   PRT_TYPE_ANY                         = 2;
  public static final int   PRT_TYPE_BOGUS                       = 3;

  public static final int   IPRINT_INI_AUTO_UPDATE_OFF           = 0;
  public static final int   IPRINT_INI_AUTO_UPDATE_PROMPT        = 1;
  public static final int   IPRINT_INI_AUTO_UPDATE_DONT_PROMPT   = 2;

  public static final int   IPRINT_INI_USER_PRINTERS_WINDOWS_DEFAULT  = 0;
  public static final int   IPRINT_INI_USER_PRINTERS_TRY_USER         = 1;
  public static final int   IPRINT_INI_USER_PRINTERS_ONLY             = 2;
  public static final int   IPRINT_INI_USER_PRINTERS_INITIALIZE       = 3;

  public static final int   LIST_PRINTERS_IPP_SERVER            = 0;
  public static final int   LIST_PRINTERS_NDS_CONTAINER         = 1;
  public static final int   LIST_PRINTERS_NDS_BRANCH            = 2;
  public static final int   LIST_PRINTERS_FILES                 = 3;

  /**
   * The media type used for IPP messages carried over HTTP.
   */
  public static final String MIME_TYPE_IPP = "application/ipp";

  /**
   * Starts at 0 and is incremented before it is returned, so the first ID handed out is 1; after
   * Integer.MAX_VALUE calls it wraps to Integer.MIN_VALUE.
   */
  private static int transactionId = 0;
  /**
   * Lock object for the counter; because it is static, every IPP instance shares it, so calls
   * through different instances still take turns.
   */
  private static Integer transactionIdSem = new Integer( 0 );

  // Get the next new transaction ID for a request
  public int getTransactionId()
  {
      // The increment and the read happen under one lock, so two threads never receive the same ID
      // until the counter wraps.
      synchronized (transactionIdSem)
      {
          transactionId++;
           return( transactionId );
      }
    }
}

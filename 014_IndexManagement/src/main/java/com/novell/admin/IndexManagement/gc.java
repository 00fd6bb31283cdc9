/*
 * Groups integer codes into nested static classes, so that callers can name them by path, such as
 * gc.index.state.offline. The codes cover index rules, index states, index kinds, change sources
 * and actions, predicate tokens and operators, dialog outcomes, console subverbs, attribute
 * syntaxes and protocol verbs. The file holds no behavior: every class with fields lists public
 * static int values that start at 0 and rise by one. Codes from different classes therefore
 * overlap and only mean something inside their own class. Several classes add minValue and
 * maxValue, equal to their first and last codes, so that a value can be range-checked without
 * naming each member.
 */
package com.novell.admin.IndexManagement;

/**
 * This class defines helpful constants.
 */

public class gc {
    /**
     * The nested classes are independent of one another, so a rule code and a state code with the
     * same number (value and online are both 0) must never be compared with each other.
     */
    public static class index {
        public static class rule {
            /**
             * minValue and maxValue alias the first and last rule codes. A rule r is in range when
             * minValue <= r <= maxValue, which for 0 to 2 admits exactly value, presence and
             * substring.
             */
            public static int minValue = 0;
            /**
             * None of these fields is final, so none is a constant expression. They are read at
             * run time and cannot serve as switch case labels.
             */
            public static int value = 0;
            public static int presence = 1;
            public static int substring = 2;
            public static int maxValue = 2;
        }

        /**
         * The two bringingOnline codes, 2 and 3, differ only in priority. Because maxValue is 3,
         * any state appended after bringingOnlineHighPriority also needs maxValue raised, or bound
         * checks will reject it.
         */
        public static class state {
            public static int minValue = 0;
            public static int online = 0;
            public static int offline = 1;
            public static int bringingOnlineLowPriority = 2;
            public static int bringingOnlineHighPriority = 3;
            public static int maxValue = 3;
        }

        /**
         * maxValue matches system (3), the last type. Appending a type means raising maxValue as
         * well.
         */
        public static class type {
            public static int minValue = 0;
            public static int user = 0;
            public static int auto = 1;
            public static int operational = 2;
            public static int system = 3;
            public static int maxValue = 3;
        }

        /**
         * uninitialized shares 0 with minValue, so an int field left at the Java default of 0
         * reads as uninitialized rather than as any real source.
         */
        public static class where {
            public static int minValue = 0;
            public static int uninitialized = 0;
            public static int addedFromServer = 1;
            public static int addedFromSMI = 2;
            public static int deletedFromSMI = 3;
            public static int modifiedFromSMI = 4;
            public static int maxValue = 4;
        }

        /**
         * Unlike its siblings, action has no minValue or maxValue, so its three codes, 0 to 2,
         * have no bound fields to check against. Here 0 is none.
         */
        public static class action {
            public static int none = 0;
            public static int deleteThisIndex = 1;
            public static int addThisIndex = 2;
        }
    }

    /**
     * type.Operator (an int field equal to 0) and the nested class Operator share a name but are
     * distinct members. gc.predicate.type.Operator is a value, while gc.predicate.Operator.smi_and
     * is a path into the class.
     */
    public static class predicate {
        public static class type {
            public static int minValue = 0;
            public static int Operator = 0;
            public static int attribute = 1;
            public static int value = 2;
            /**
             * end (3) is also maxValue, so the range 0 to 3 covers Operator, attribute, value and
             * end.
             */
            public static int end = 3;
            public static int maxValue = 3;
        }

        /**
         * There are 26 codes, from smi_no_op at 0 to smi_approx_equal at 25. smi_no_op doubles as
         * minValue, and maxValue is pinned to the last code.
         */
        public static class Operator {
            public static int minValue = 0;
            public static int smi_no_op = 0;
            public static int smi_and = 1;
            public static int smi_or = 2;
            public static int smi_not = 3;
            public static int smi_equal = 4;
            public static int smi_match = 5;
            public static int smi_match_begin = 6;
            public static int smi_contains = 7;
            public static int smi_not_contains = 8;
            public static int smi_not_equal = 9;
            public static int smi_less_than = 10;
            public static int smi_less_equal = 11;
            public static int smi_greater_than = 12;
            public static int smi_greater_equal = 13;
            public static int smi_bitand = 14;
            public static int smi_bitor = 15;
            public static int smi_bitxor = 16;
            public static int smi_multiply = 17;
            public static int smi_divide = 18;
            public static int smi_mod = 19;
            public static int smi_plus = 20;
            public static int smi_minus = 21;
            public static int smi_negative = 22; // unary minus
            /**
             * The parentheses get their own codes, 23 and 24, inside the same numbering as the
             * operators. Any operator added after smi_approx_equal must take 26 and raise
             * maxValue.
             */
            public static int smi_lparen = 23;
            public static int smi_rparen = 24;
            public static int smi_approx_equal = 25;
            public static int maxValue = 25;
        }
    }

    /**
     * Six codes, 0 to 5, with no bound fields. The three disposed codes separate cancel, OK and an
     * unknown outcome, and active takes 0, the starting value of an unset int field.
     */
    public static class dialogState {
        public static int active = 0;
        public static int disposedWithCancel = 1;
        public static int disposedWithOK = 2;
        public static int disposedUnknown = 3;
        public static int initializing = 4;
        public static int unknown = 5;
    }

    /**
     * Console subverb codes run from 0 to 12. The nested process codes restart at 0, so
     * DSCS_BACKLINKER and DSC_EXPLICIT_RELOAD are both 0 and can be told apart only by the class a
     * caller reads.
     */
    public static class dsvConsole {
        public static class subverb {
            public static int DSC_EXPLICIT_RELOAD = 0;
            public static int DSC_SCHEDULE_PROCESS = 1;
            public static int DSC_SKULK_CONTROL = 2;
            public static int DSC_SERVER_STATUS = 3;
            public static int DSC_VERSION_RESTRICTIONS = 4;
            public static int DSC_SCHEMA_SYNC_CONTROL = 5;
            public static int DSC_TRANSPORT_PARAMETERS = 6;
            public static int DSC_ADDRESS_CACHE = 7;
            public static int DSC_CHANGE_CACHE = 8;
            public static int DSC_BACKGROUND_CONTROL = 9;
            public static int DSC_TRACE_TRIGGER = 10;
            public static int DSC_SYNC_CONTROL = 11;
            public static int DSC_DB_CACHE_CONTROL = 12;

            /**
             * This class sits inside subverb, so its full path is
             * gc.dsvConsole.subverb.scheduleProcessProcessCode. Its seven codes run from 0 to 6.
             */
            public static class scheduleProcessProcessCode {
                public static int DSCS_BACKLINKER = 0;
                public static int DSCS_DRL_PROCESS = 1;
                public static int DSCS_JANITOR = 2;
                public static int DSCS_LIMBER = 3;
                public static int DSCS_SKULKER = 4;
                public static int DSCS_SCHEMA_SYNC = 5;
                public static int DSCS_PARTITION_PURGE = 6;
            }

        }
    }

    /**
     * There are 29 syntax codes, numbered 0 to 28 without gaps and with no bound fields.
     * SYN_UNKNOWN takes 0, so an int left at its default reads as unknown.
     */
    public static class syntax {
        public static int SYN_UNKNOWN = 0;
        public static int SYN_DIST_NAME = 1;
        public static int SYN_CE_STRING = 2;
        public static int SYN_CI_STRING = 3;
        public static int SYN_PR_STRING = 4;
        public static int SYN_NU_STRING = 5;
        public static int SYN_CI_LIST = 6;
        public static int SYN_BOOLEAN = 7;
        public static int SYN_INTEGER = 8;
        public static int SYN_OCTET_STRING = 9;
        public static int SYN_TEL_NUMBER = 10;
        public static int SYN_FAX_NUMBER = 11;
        public static int SYN_NET_ADDRESS = 12;
        public static int SYN_OCTET_LIST = 13;
        public static int SYN_EMAIL_ADDRESS = 14;
        public static int SYN_PATH = 15;
        public static int SYN_REPLICA_POINTER = 16;
        public static int SYN_OBJECT_ACL = 17;
        public static int SYN_PO_ADDRESS = 18;
        public static int SYN_TIMESTAMP = 19;
        public static int SYN_CLASS_NAME = 20;
        public static int SYN_STREAM = 21;
        public static int SYN_COUNTER = 22;
        public static int SYN_BACK_LINK = 23;
        public static int SYN_TIME = 24;
        public static int SYN_TYPED_NAME = 25;
        public static int SYN_HOLD = 26;
        public static int SYN_INTERVAL = 27;
        public static int SYN_BLOB = 28;
    }

    /**
     * There are 124 verb codes, running from 0 to 123 with no gaps, and this count includes the
     * entries named AVAILABLE and OBSOLETE. A verb can therefore index an array of length
     * DSV_MAX_VERBS directly.
     */
    public static class ncpVerb {

        public static int DSV_SERVER_INTERNAL = 0;
        public static int DSV_RESOLVE_NAME = 1;
        public static int DSV_READ_ENTRY_INFO = 2;
        public static int DSV_READ = 3;
        public static int DSV_COMPARE = 4;
        public static int DSV_LIST = 5;
        public static int DSV_SEARCH = 6;
        public static int DSV_ADD_ENTRY = 7;
        public static int DSV_REMOVE_ENTRY = 8;
        public static int DSV_MODIFY_ENTRY = 9;
        public static int DSV_MODIFY_RDN = 10;
        public static int DSV_DEFINE_ATTR = 11;
        public static int DSV_READ_ATTR_DEF = 12;
        public static int DSV_REMOVE_ATTR_DEF = 13;
        public static int DSV_DEFINE_CLASS = 14;
        public static int DSV_READ_CLASS_DEF = 15;
        public static int DSV_MODIFY_CLASS_DEF = 16;
        public static int DSV_REMOVE_CLASS_DEF = 17;
        public static int DSV_LIST_CONTAINABLE_CLASSES = 18;
        public static int DSV_GET_EFFECTIVE_RIGHTS = 19;
        public static int DSV_OBSOLETE_ADD_PARTITION = 20;
        public static int DSV_OBSOLETE_REMOVE_PARTITION = 21;
        public static int DSV_LIST_PARTITIONS = 22;
        public static int DSV_SPLIT_PARTITION = 23;
        public static int DSV_JOIN_PARTITIONS = 24;
        public static int DSV_ADD_REPLICA = 25;
        public static int DSV_REMOVE_REPLICA = 26;
        public static int DSV_OPEN_STREAM = 27;
        public static int DSV_SEARCH_FILTER = 28;
        public static int DSV_CREATE_SUBORDINATE_REF = 29;
        public static int DSV_LINK_REPLICA = 30;
        public static int DSV_CHANGE_REPLICA_TYPE = 31;
        public static int DSV_START_UPDATE_SCHEMA = 32;
        public static int DSV_END_UPDATE_SCHEMA = 33;
        public static int DSV_UPDATE_SCHEMA = 34;
        public static int DSV_START_UPDATE_REPLICA = 35;
        public static int DSV_END_UPDATE_REPLICA = 36;
        public static int DSV_UPDATE_REPLICA = 37;
        public static int DSV_SYNC_PARTITION = 38;
        public static int DSV_SYNC_SCHEMA = 39;
        public static int DSV_READ_SYNTAXES = 40;
        public static int DSV_GET_REPLICA_ROOT_ID = 41;
        public static int DSV_BEGIN_MOVE_ENTRY = 42;
        public static int DSV_FINISH_MOVE_ENTRY = 43;
        public static int DSV_RELEASE_MOVED_ENTRY = 44;
        public static int DSV_BACKUP_ENTRY = 45;
        public static int DSV_RESTORE_ENTRY = 46;
        public static int DSV_SAVE_DIB = 47;
        public static int DSV_CONTROL = 48;
        public static int DSV_REMOVE_BACKLINK = 49;
        public static int DSV_CLOSE_ITERATION = 50;
        public static int DSV_MUTATE_ENTRY = 51;
        public static int DSV_AUDIT_SKULKING = 52;
        public static int DSV_GET_SERVER_ADDRESS = 53;
        public static int DSV_SET_KEYS = 54;
        public static int DSV_CHANGE_PASSWORD = 55;
        public static int DSV_VERIFY_PASSWORD = 56;
        public static int DSV_BEGIN_LOGIN = 57;
        public static int DSV_FINISH_LOGIN = 58;
        public static int DSV_BEGIN_AUTHENTICATION = 59;
        public static int DSV_FINISH_AUTHENTICATION = 60;
        public static int DSV_LOGOUT = 61;
        public static int DSV_OBSOLETE_REPAIR_RING = 62;
        public static int DSV_REPAIR_TIMESTAMPS = 63;
        public static int DSV_CREATE_BACKLINK = 64;
        public static int DSV_DELETE_EXTERNAL_REFERENCE = 65;
        public static int DSV_RENAME_EXTERNAL_REFERENCE = 66;
        public static int DSV_CREATE_ENTRY_DIR = 67;
        public static int DSV_REMOVE_ENTRY_DIR = 68;
        public static int DSV_MERGE_ENTRIES = 69;
        public static int DSV_CHANGE_TREE_NAME = 70;
        public static int DSV_PARTITION_ENTRY_COUNT = 71;
        public static int DSV_CHECK_LOGIN_RESTRICTIONS = 72;
        public static int DSV_START_JOIN = 73;
        public static int DSV_LOW_LEVEL_SPLIT = 74;
        public static int DSV_LOW_LEVEL_JOIN = 75;
        public static int DSV_ABORT_PARTITION_OPERATION = 76;
        public static int DSV_GET_ALL_SERVERS = 77;
        public static int DSV_PARTITION_FUNCTION = 78;
        public static int DSV_READ_REFERENCES = 79;
        public static int DSV_INSPECT_ENTRY = 80;
        public static int DSV_GET_REMOTE_ENTRY_ID = 81;
        public static int DSV_CHANGE_SECURITY = 82;
        public static int DSV_CHECK_CONSOLE_OPERATOR = 83;
        public static int DSV_START_MOVE_TREE = 84;
        public static int DSV_MOVE_TREE = 85;
        public static int DSV_END_MOVE_TREE = 86;
        public static int DSV_LOW_LEVEL_ABORT_JOIN = 87;
        public static int DSV_CHECK_SEV = 88;
        public static int DSV_MERGE_TREE = 89;
        public static int DSV_SYNC_EXTERNAL_REFERENCE = 90;
        public static int DSV_RESEND_ENTRY = 91;
        public static int DSV_NEW_SCHEMA_EPOCH = 92;
        public static int DSV_STATISTICS = 93;
        public static int DSV_PING = 94;
        public static int DSV_GET_BINDERY_CONTEXTS = 95;
        public static int DSV_MONITOR_CONNECTION = 96;
        public static int DSV_GET_DS_STATISTICS = 97;
        public static int DSV_RESET_DS_COUNTERS = 98;
        public static int DSV_CONSOLE = 99;
        public static int DSV_READ_STREAM = 100;
        public static int DSV_WRITE_STREAM = 101;
        public static int DSV_CREATE_ORPHAN_PARTITION = 102;
        public static int DSV_REMOVE_ORPHAN_PARTITION = 103;
        public static int DSV_LINK_ORPHAN_PARTITION = 104;
        public static int DSV_SET_DRL = 105;
        /**
         * Codes 106, 107, 111 and 113 carry AVAILABLE names but still occupy their numbers, which
         * keeps the sequence contiguous up to DSV_SCHEMA_IN_USE.
         */
        public static int DSV_AVAILABLE_106 = 106;
        public static int DSV_AVAILABLE_107 = 107;
        public static int DSV_VERIFY_DRL = 108;
        public static int DSV_VERIFY_PARTITION = 109;
        public static int DSV_ITERATOR = 110;
        public static int DSV_AVAILABLE_111 = 111;
        public static int DSV_CLOSE_STREAM = 112;
        public static int DSV_AVAILABLE_113 = 113;
        public static int DSV_READ_STATUS = 114;
        public static int DSV_PARTITION_SYNC_STATUS = 115;
        public static int DSV_READ_REF_DATA = 116;
        public static int DSV_WRITE_REF_DATA = 117;
        public static int DSV_RESOURCE_EVENT = 118;
        public static int DSV_OBSOLETE_DIB_REQUEST = 119;
        public static int DSV_SET_REPLICATION_FILTER = 120;
        public static int DSV_GET_REPLICATION_FILTER = 121;
        public static int DSV_CHANGE_ATTR_DEF = 122;
        public static int DSV_SCHEMA_IN_USE = 123;

        /**
         * DSV_MAX_VERBS is one past the last verb (123), so it is a count rather than a last
         * value, unlike the maxValue fields elsewhere in gc. A loop should run while verb <
         * DSV_MAX_VERBS. A new verb would take 124 and move this field to 125.
         */
        public static int DSV_MAX_VERBS = 124;
    }
}

package com.novell.service.registry;

/**
 * Provides access to constants used when accessing
 * <code>RegistryKey</code> objects.
 * <p><code>RegistryKey</code> objects implement a system-specific hierarchically
 * arranged service database.  Typically a registry database consists of
 * multiple roots of this hierarchy, each of which is a tree of keys,
 * where one key may contain various types of values and the key's child
 * keys.
 * <p>The following constants simplify using a registry.  The values follow
 * the conventions of the Microsoft Windows NT registry.
 * 
 * @see com.novell.service.registry.RegistryKey
 * @see java.lang.Object
 * 
 */
public interface Constants
{
    /**
     * <code>HKEY_ROOT</code>
     * alias for HKEY_CLASSES_ROOT (see below)
     */
    static final int HKEY_ROOT              = 0x80000000;

    /**
     * <code>HKEY_CLASSES_ROOT</code>
     * where Microsoft Windows COM information is stored.
     */
    static final int HKEY_CLASSES_ROOT      = 0x80000000;

    /**
     * <code>HKEY_CURRENT_USER</code>
     * settings of the current user.
     */
    static final int HKEY_CURRENT_USER      = 0x80000001;

    /**
     * <code>HKEY_LOCAL_MACHINE</code>
     * the base Windows NT registry tree.
     */
    static final int HKEY_LOCAL_MACHINE     = 0x80000002;

    /**
     * <code>HKEY_USERS</code>
     * settings of all users.
     */
    static final int HKEY_USERS             = 0x80000003;

    /**
     * <code>HKEY_PERFORMANCE_DATA</code>
     * performance counter data.
     */
    static final int HKEY_PERFORMANCE_DATA  = 0x80000004;

    /**
     * <code>HKEY_CURRENT_CONFIG</code>
     * configuration information for the current hardware profile
     */
    static final int HKEY_CURRENT_CONFIG    = 0x80000005;

    /**
     * <code>HKEY_DYN_DATA</code>
     * status for Plug and Play devices
     */
    static final int HKEY_DYN_DATA          = 0x80000006;

    // Registry data types
    // RegistryKey.setValue (and related) methods establish the data type when storing data.

    /**
     * <code>REG_NONE</code>
     * no type.
     */
    static final int REG_NONE                       = 0;

    /**
     * <code>REG_SZ</code>
     * zero-terminated text.
     */
    static final int REG_SZ                         = 1;

    /**
     * <code>REG_EXPAND_SZ</code>
     * zero-terminated text containing %name% or
     * similar references to environment variables.
     */
    static final int REG_EXPAND_SZ                  = 2;

    /**
     * <code>REG_BINARY</code>
     * raw binary data (byte[])
     */
    static final int REG_BINARY                     = 3;

    /**
     * <code>REG_DWORD</code>
     * 32 bit value, little endian (Intel, most significant byte last)
     * (integer)
     */
    static final int REG_DWORD                      = 4;

    /**
     * <code>REG_DWORD_BIG_ENDIAN</code>
     * 32 bit value, big endian (most significant byte first)
     * (integer)
     */
    static final int REG_DWORD_BIG_ENDIAN           = 5;

    /**
     * <code>REG_LINK</code>
     * Symbolic link (Unicode).
     */
    static final int REG_LINK                       = 6;

    /**
     * <code>REG_MULTI_SZ</code>
     * text strings separated by zeros, terminated by two zeros (String[])
     */
    static final int REG_MULTI_SZ                   = 7;

    /**
     * <code>REG_RESOURCE_LIST</code>
     * resource list, often used by device drivers
     */
    static final int REG_RESOURCE_LIST              = 8;

    /**
     * <code>REG_FULL_RESOURCE_DESCRIPTOR</code>
     * similar to resource list
     */
    static final int REG_FULL_RESOURCE_DESCRIPTOR   = 9;

    /**
     * <code>REG_RESOURCE_REQUIREMENTS_LIST</code>
     * resource requirements, separate from resource list
     */
    static final int REG_RESOURCE_REQUIREMENTS_LIST = 10;

    /**
     * Constant for use in <code>RegistryKey.create</code> requesting
     * a default options value.
     */
    static final int REG_OPTION_NON_VOLATILE        = 0x0000;

    /**
     * Constant for use in <code>RegistryKey.create</code> requesting
     * the key value be memory only.
     */
    static final int REG_OPTION_VOLATILE            = 0x0001;

    /**
     * Constant for use in <code>RegistryKey.create</code> requesting
     * the key be created as a symbolic link.
     */
    static final int REG_OPTION_CREATE_LINK         = 0x0002;

    /**
     * Constant for use in <code>RegistryKey.create</code> requesting
     * backup/restore access.
     */
    static final int REG_OPTION_BACKUP_RESTORE      = 0x0004;

    /**
     * Constant requesting that a symbolic link itself be opened.
     */
    static final int REG_OPTION_OPEN_LINK           = 0x0008;

    /**
     * Constant indicating that the key was created by the create operation.
     */
    static final int REG_CREATED_NEW_KEY            = 0x0001;

    /**
     * Constant indicating that the key was found by the create operation, not created.
     */
    static final int REG_OPENED_EXISTING_KEY        = 0x0002;

    /**
     * Constant for use in access checks.
     */
    static final int KEY_QUERY_VALUE                = 0x0001;

    /**
     * Constant for use in access checks.
     */
    static final int KEY_SET_VALUE                  = 0x0002;

    /**
     * Constant for use in access checks.
     */
    static final int KEY_CREATE_SUB_KEY             = 0x0004;

    /**
     * Constant for use in access checks.
     */
    static final int KEY_ENUMERATE_SUB_KEYS         = 0x0008;

    /**
     * Constant for use in access checks.
     */
    static final int KEY_NOTIFY                     = 0x0010;

    /**
     * Constant for use in access checks.
     */
    static final int KEY_CREATE_LINK                = 0x0020;

    /**
     * Constant for use in access checks.
     */
    static final int KEY_READ                       = (KEY_QUERY_VALUE            |
                                                       KEY_ENUMERATE_SUB_KEYS     |
                                                       KEY_NOTIFY);

    /**
     * Constant for use in access checks.
     */
    static final int KEY_WRITE                      = (KEY_SET_VALUE              |
                                                       KEY_CREATE_SUB_KEY);

    /**
     * Constant for use in access checks.
     */
    static final int KEY_EXECUTE                    = KEY_READ;

    /**
     * Constant for use in access checks.
     */
    static final int KEY_ALL_ACCESS                 = (KEY_QUERY_VALUE            |
                                                       KEY_SET_VALUE              |
                                                       KEY_CREATE_SUB_KEY         |
                                                       KEY_ENUMERATE_SUB_KEYS     |
                                                       KEY_NOTIFY                 |
                                                       KEY_CREATE_LINK);

    /*
     * Error return constants.
     */
    // Win32 result codes returned by the native registry calls
    static final int NO_ERROR                           = 0;
    static final int ERROR_ALREADY_EXISTS               = 183;
    static final int ERROR_PRIVILEGE_NOT_HELD           = 1314;

    /**
     * <code>REG_ERR_INVALID_HANDLE</code>
     * A handle with no data associated with it was used.
     */
    static final int REG_ERR_INVALID_HANDLE             = (0x40000001);

    /**
     * <code>REG_ERR_INPUT_PARAMETER_NO_DATA</code>
     * Data size was zero or null on entry to an operation.
     */
    static final int REG_ERR_INPUT_PARAMETER_NO_DATA    = (0x40000002);

    /**
     * <code>REG_ERR_VALUE_NOT_SET</code>
     * The value was not set prior to this operation and an operation
     * attempting to access it failed.
     */
    static final int REG_ERR_VALUE_NOT_SET              = (0x40000003);

    /**
     * <code>REG_ERR_ENUM_INDEX_OUT_OF_RANGE</code>
     * Index value of a key or value entry exceeded the total number
     * of keys or values
     */
    static final int REG_ERR_ENUM_INDEX_OUT_OF_RANGE    = (0x40000004);

    /**
     * <code>REG_ERR_NAME_BUFFER_TOO_SMALL</code>
     * Entry name for a key was longer than the size of the copy buffer
     */
    static final int REG_ERR_NAME_BUFFER_TOO_SMALL      = (0x40000005);

    /**
     * <code>REG_ERR_VALUE_BUFFER_TOO_SMALL</code>
     * A copy buffer for a Value entry was smaller than the size of
     * the value data
     */
    static final int REG_ERR_VALUE_BUFFER_TOO_SMALL     = (0x40000006);

    /**
     * <code>REG_ERR_SAM_CHECK_FAILED</code>
     * SAM security check failed
     */
    static final int REG_ERR_SAM_CHECK_FAILED           = (0x40000007);

    /**
     * <code>REG_ERR_DATABASE_IS_CORRUPT</code>
     * Registry database has been corrupted
     */
    static final int REG_ERR_DATABASE_IS_CORRUPT        = (0x40000008);

    /**
     * <code>REG_ERR_INCOMPLETE_SUBKEY_PATH</code>
     * The operation could not be completed because the intermediate
     * subkeys did not exist
     */
    static final int REG_ERR_INCOMPLETE_SUBKEY_PATH     = (0x40000009);

    /**
     * <code>REG_ERR_VALUE_SEARCH_FAILED</code>
     * A search for a value by name failed in a key
     */
    static final int REG_ERR_VALUE_SEARCH_FAILED        = (0x4000000A);

    /**
     * <code>REG_ERR_INTERNAL_RESOURCE_FAILURE</code>
     * Internal resource could not be obtained for the operation
     */
    static final int REG_ERR_INTERNAL_RESOURCE_FAILURE  = (0x4000000B);

    /**
     * <code>REG_ERR_DB_WRITE_ERROR</code>
     * A write to the registry database failed
     */
    static final int REG_ERR_DB_WRITE_ERROR             = (0x4000000C);

    /**
     * <code>REG_ERR_RESERVED_KEYS_NO_DELETED</code>
     * Reserved keys cannot be deleted
     */
    static final int REG_ERR_RESERVED_KEYS_NO_DELETED   = (0x4000000D);

    /**
     * <code>REG_ERR_SUBKEY_SEARCH_FAILED</code>
     * A search for a subkey by name failed
     */
    static final int REG_ERR_SUBKEY_SEARCH_FAILED       = (0x4000000E);

    /**
     * <code>REG_ERR_NOT_ACCESSIBLE</code>
     * The key or value is not accessible
     */
    static final int REG_ERR_NOT_ACCESSIBLE             = (0x4000000F);

    /**
     * <code>REG_ERR_REG_SZ_ONLY_ALLOWED</code>
     * Only REG_SZ data is allowed for the operation
     */
    static final int REG_ERR_REG_SZ_ONLY_ALLOWED        = (0x40000010);

    /**
     * <code>REG_ERR_NO_FREE_HANDLE_SLOTS</code>
     * No free handle slots are left
     */
    static final int REG_ERR_NO_FREE_HANDLE_SLOTS       = (0x40000011);

    /**
     * <code>REG_ERR_DATABASE_NOT_ACCESSIBLE</code>
     * The registry database is not accessible
     */
    static final int REG_ERR_DATABASE_NOT_ACCESSIBLE    = (0x40000012);

    /**
     * <code>REG_ERR_INVALID_CHARACTER</code>
     * The character is not valid for a registry key name
     */
    static final int REG_ERR_INVALID_CHARACTER          = (0x40000013);

    /**
     * <code>REG_ERR_FILE_CREATION_FOR_SAVEKEY</code>
     * The file cannot be created for the save operation
     */
    static final int REG_ERR_FILE_CREATION_FOR_SAVEKEY  = (0x40000014);

    /**
     * <code>REG_ERR_SERVICE_NOT_AVAILABLE</code>
     * The registry service could not be found
     */
    static final int REG_ERR_SERVICE_NOT_AVAILABLE      = (0x40000015);
}

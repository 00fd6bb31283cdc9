package com.novell.service.registry;

/**
 * Provides metadata about a registry key while it is open.
 * See <code>RegistryKey.getKeyInfo</code> for a description.
 * <p><code>RegistryKey</code> objects implement a system-specific hierarchically 
 * arranged service database.  Typically a registry database consists of 
 * multiple roots of this hierarchy, each of which is a tree of keys, 
 * where one key may contain various types of values and the key's child keys.
 * 
 * @see com.novell.service.registry.Constants
 * @see com.novell.service.registry.RegistryException
 * @see com.novell.service.registry.RegistryKey
 * @see java.lang.Object
 * 
 */
public class Information
{
    /**
     * number of subkeys for the key
     */
    public int subKeyCount;
    /**
     * longest subkey name length
     */
    public int maxSubKeyNameLength;
    /**
     * number of values for the key
     */
    public int valueCount;
    /**
     * longest value-name length
     */
    public int maxValueNameLength;
    /**
     * longest value data
     */
    public int maxValueSize;
    /**
     * modification time of the key
     */
    public int lastWriteTime;
}

package com.novell.service.registry;

import java.util.Enumeration;

/**
 * Provides methods for accessing <code>RegistryKey</code> objects.
 * <p><code>RegistryKey</code> objects implement a system-specific hierarchically 
 * arranged service database.  Typically a registry database consists of 
 * multiple roots of this hierarchy, each of which is a tree of keys, 
 * where one key may contain various types of values and the key's child keys.
 * <p>The data methods set and return <code>Value</code> instances.
 *
 * @see com.novell.service.registry.Constants
 * @see com.novell.service.registry.RegistryException
 * @see java.lang.Object
 * 
 */
public interface RegistryKey
{
    /**
     * Enumerate the child keys.
     * <p>For example, to get all children of key <code>myKey</code>
     * <pre><code>
     * Enumeration e = myKey.list();
     * while (e.hasMoreElements()) {
     *     Object child = e.nextElement();
     * }
     * </code></pre>
     *
     * @return Enumeration over the keys.
     *
     * @throws RegistryException if the enumeration fails.
     */
    public Enumeration list ()
        throws RegistryException;

    /**
     * Lookup a key from the tree.
     *
     * @param hierarchyKey  the key hierarchy
     *
     * @return the key found
     *
     * @throws RegistryException  If the key is not found
     */
    public RegistryKey lookup (String hierarchyKey)
        throws RegistryException;

    /**
     * Lookup a key from the tree with the given access.
     *
     * @param key     the key hierarchy
     * @param access  the requested access, one or more of the
     *                <code>KEY_XX</code> constants OR'ed
     *
     * @return the key found
     *
     * @throws RegistryException  If the key is not found or cannot be opened
     */
    public RegistryKey lookup (String key, int access)
        throws RegistryException;

    /**
     * Create a key with the given path and return a new <code>RegistryKey</code>
     * object for it.
     *
     * @param key     the key to create
     * @param access  the requested access, one or more of the
     *                <code>KEY_XX</code> constants OR'ed
     *
     * @return the created key
     *
     * @throws RegistryException  If the key cannot be created
     */
    public RegistryKey create (String key, int access)
        throws RegistryException;

    /**
     * Create a key with the given path and return a new <code>RegistryKey</code>
     * object for it.
     *
     * @param key      the key to create
     * @param access   the requested access, one or more of the
     *                 <code>KEY_XX</code> constants OR'ed
     * @param options  the create options, one or more of the
     *                 <code>REG_OPTION_XX</code> constants OR'ed
     *
     * @return the created key
     *
     * @throws RegistryException  If the key cannot be created
     */
    public RegistryKey create (String key, int access, int options)
        throws RegistryException;

    /**
     * Delete a key from the tree.
     *
     * @param hierarchyKey  key to delete
     *
     * @throws RegistryException  If the key is not found
     */
    public void delete (String hierarchyKey)
        throws RegistryException;

    /**
     * Get the subkey counts, lastWriteTime and other information
     * for a registry key.
     *
     * @return information metadata for the key
     *
     * @throws RegistryException
     *         if the key is invalid
     *         or the information cannot be retrieved for another reason
     */
    public Information getKeyInfo ()
        throws RegistryException;

    /**
     * Return all the values for this key as an enumeration of values.
     *
     * @return Enumeration of all of the values for this key
     *
     * @throws RegistryException  If the values cannot be retrieved
     */
    public Enumeration values ()
        throws RegistryException;

    /**
     * Return the names of all the values directly stored with this key.
     *
     * @return Enumeration of the names of all of the
     * values stored directly with this key.
     *
     * @throws RegistryException  If the names cannot be retrieved
     */
    public Enumeration valueNames ()
        throws RegistryException;

    /**
     * Return the values for the specified names.
     *
     * @param names  an array of strings containing the value names
     * for which the values are wanted.
     *
     * @return Enumeration of the specified values.
     *
     * @throws RegistryException  If the values cannot be retrieved
     */
    public Enumeration values (String[] names)
        throws RegistryException;

    /**
     * Return the value stored under the specified value name.
     *
     * @param name  the name of the value being searched for
     *
     * @return the value
     *
     * @throws RegistryException  If the value cannot be retrieved
     */
    public Value getValue (String name)
        throws RegistryException;

    /**
     * Get the default value of this key.
     *
     * @return the default value
     *
     * @throws RegistryException  If the value cannot be retrieved
     */
    public String getDefaultValue ()
        throws RegistryException;

    /**
     * Get the value stored under the specified value name as a
     * <code>String</code>.
     *
     * @param name  the name of the value being searched for
     *
     * @return the value
     *
     * @throws RegistryException  If the value cannot be retrieved
     */
    public String getStringValue (String name)
        throws RegistryException;

    /**
     * Get the value stored under the specified value name as an
     * <code>int</code>.
     *
     * @param name  the name of the value being searched for
     *
     * @return the value
     *
     * @throws RegistryException  If the value cannot be retrieved
     */
    public int getIntValue (String name)
        throws RegistryException;

    /**
     * Get the value stored under the specified value name as a byte array.
     *
     * @param name  the name of the value being searched for
     *
     * @return the value
     *
     * @throws RegistryException  If the value cannot be retrieved
     */
    public byte[] getBinaryValue (String name)
        throws RegistryException;

    /**
     * Store the Value passed in under this key.
     *
     * @param value  the value to set.
     *
     * @throws RegistryException  If the value cannot be set
     */
    public void setValue (Value value)
        throws RegistryException;

    /**
     * Set the default value of this key.
     *
     * @param data  the value to set as the default.
     *
     * @throws RegistryException  If the value cannot be set
     */
    public void setDefaultValue (String data)
        throws RegistryException;

    /**
     * Set a string value for this key identified with a name.
     *
     * @param name  the name of the value being set.
     * @param data  the value being set.
     *
     * @throws RegistryException  If the value cannot be set
     */
    public void setStringValue (String name, String data)
        throws RegistryException;

    /**
     * Set an integer value for this key identified with a name.
     *
     * @param name  the name of the value being set.
     * @param data  the value being set.
     *
     * @throws RegistryException  If the value cannot be set
     */
    public void setIntValue (String name, int data)
        throws RegistryException;

    /**
     * Set a binary value for this key identified with a name.
     *
     * @param name  the name of the value being set.
     * @param data  the value being set.
     *
     * @throws RegistryException  If the value cannot be set
     */
    public void setBinaryValue (String name, byte[] data)
        throws RegistryException;

    /**
     * Delete the named value from this key.
     *
     * @param name  the name of the value to delete.
     *
     * @throws RegistryException  If the value cannot be deleted
     */
    public void deleteValue (String name)
        throws RegistryException;

    /**
     * Load key data from the named file.
     *
     * @param fileName  the file to load from.
     *
     * @throws RegistryException  If the data cannot be loaded
     */
    public void load (String fileName)
        throws RegistryException;

    /**
     * Save key data to the named file.
     *
     * @param fileName  the file to save to.
     * @param flags     the save flags.
     *
     * @throws RegistryException  If the data cannot be saved
     */
    public void save (String fileName, int flags)
        throws RegistryException;

    /**
     * Close this key.
     *
     * @throws RegistryException  If the key cannot be closed
     */
    public void close ()
        throws RegistryException;
}

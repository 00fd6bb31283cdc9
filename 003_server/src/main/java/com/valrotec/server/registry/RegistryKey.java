package com.valrotec.server.registry;

/** RegistryKey - RegistryKey provides static access to the NetWare native
 * registry library.
 * @see NetwareRegistryKey
 */
public abstract class RegistryKey implements Constants {

  /**
   * NetwareRegistryKey's registry calls are answered by the host stand-in HostRegistry, so the
   * registry is there on every platform.
   */
  private static final boolean netWare = true;

  // -- Key Functions --------------------------------------------------------

  /** Closes the key handle. When the key is finalized the key is closed if
   * that is nor already done.
   * @see java.lang.Object#finalize
   */
  public abstract int close();

  /** Enumerates key's subkey names.
   *
   * @return The enumeration of subkey names.
   */
  public abstract java.util.Enumeration enumSubkeyNames();

  /** Opens an enumerated subkey. Subkey is opened with the access part of
   * the parent key's flags.
   *
   * @return RegistryKey opened subkey
   * @see Constants Subkey flags
   * @see RegistryKey#close()
  */
  public abstract RegistryKey openSubkey(String subkeyName);

  /** Opens an enumerated subkey with the given access flags.
   *
   * @return RegistryKey opened subkey
   * @see Constants Subkey flags
   * @see RegistryKey#close()
   */
  public abstract RegistryKey openSubkey(String subkeyName, int accessFlags);

  /**
   * Creates a new subkey with the same accessflags as this key.
   *
   * @param subkeyName Name of the subkey to be opened or/and created.
   * @param keyClass Class of key (for key creation).
   *
   * @return RegistryKey The new subkey.
   */
  public abstract RegistryKey createSubkey(String subkeyName, int keyClass);

  /**
   * Creates a new subkey.
   *
   * @param subkeyName Name of the subkey to be opened or/and created.
   * @param keyClass Class of key (for key creation).
   * @param accessFlags Flags for opening the subkey.
   *
   * @return RegistryKey The new subkey.
   */
  public abstract RegistryKey createSubkey(String subkeyName,
                                           int keyClass,
                                           int accessFlags);
  /**
   * Delete subkey.
   *
   * @param subkey The name of the subkey.
   */
  public abstract int deleteSubkey(String subkey);

  /**
   * Gets information about the key in question.
   *
   * @return Information of requested key
   *
   */
  public abstract Information getKeyInfo();

  // -- Value functions ------------------------------------------------------

  /**
   * Enumerates names and values of a key.
   * @return Enumeration of values with names.
   */
  public abstract java.util.Enumeration enumValues();

  /**
   * Enumerates valuenames of the key.
   * @return Enumeration of value names.
   */
 public abstract java.util.Enumeration enumValueNames();

  /**
   * Enumerates the named values of the key.
   *
   * @return Enumeration of values with names.
   * @see RegistryKey#getValue(String)
   */
  public abstract java.util.Enumeration enumValues(String[] names);

  /**
   * Retrieves the value with type of the specified name.
   *
   * @param valueName Value name of the value.
   *
   * @return Value The value of the name.
   */
  public abstract Value getValue(String valueName);

  /**
   * Retrieves the default value of the key.
   *
   * @return The default value of the key.
   *
   * @exception RegistryException if registry error occures.
   */
  public abstract String getDefaultValue();

  /**
   * Retrieves the String value of the name.
   *
   * @param valueName The valuename of the value.
   *
   * @return The string value of the given name.
   *
   * @exception RegistryException if type mismatch or parsing error occur.
   */
  public abstract String getStringValue(String valueName);

  /**
   * Retrieves the integer value of the name.
   *
   * @param valueName The valuename of the value.
   *
   * @return The integer value of the given name.
   *
   * @exception RegistryException if type mismatch or parsing error occur.
   */
  public abstract int getIntValue(String valueName);

  /**
   * Retrieves the byte[] value of the name.
   *
   * @param valueName The valuename of the value.
   *
   * @return The byte array of the given name.
   *
   * @exception RegistryException if registry error occures.
   */
  public abstract byte[] getBinaryValue(String valueName);

  /**
   * Retrieves the boolean value of the name.
   *
   * @param valueName The valuename of the value.
   * @param Default The return value, if no value exists.
   *
   * @return The boolean value of the given name.
   *
   * @exception RegistryException if registry error occures.
   */
  public abstract boolean getbooleanValue(String valueName, boolean Default);

  /**
   * Sets or creates the specified name and data.
   *
   * @param value Name and data to be modified.
   *
   * @exception RegistryException if registry error occures.
   */
  public abstract int setValue(Value value);

  /**
   * Sets or creates default value of the key.
   *
   * @param valueData The value data.
   *
   * @exception RegistryException if registry error occures.
   */
  public abstract int setDefaultValue(String valueData);

  /**
   * Sets or creates the specified name and data.
   *
   * @param valueName Value name of the value to be modified.
   * @param valueData The value data to be set or created.
   *
   * @exception RegistryException if registry error occures.
   */
  public abstract int setStringValue(String valueName, String valueData);

  /**
   * Sets or creates the specified name and data.
   *
   * @param valueName Value name of the value to be modified.
   * @param valueData The value data to be set or created.
   *
   * @exception RegistryException if registry error occures.
   */
  public abstract int setIntValue(String valueName, int valueData);

  /**
   * Sets or creates the specified name and data.
   *
   * @param valueName Value name of the value to be modified.
   * @param valueData The value data to be set or created.
   *
   * @exception RegistryException if registry error occures.
   */
  public abstract int setBinaryValue(String valueName, byte[] valueData);

  /**
   * Sets or creates the specified name and data.
   *
   * @param valueName Value name of the value to be modified.
   * @param valueData The value data to be set or created.
   *
   * @exception RegistryException if registry error occures.
   */
  public abstract int setbooleanValue(String valueName, boolean valueData);

  /**
   * Deletes the specified value.
   *
   * @param valueName Value name of the value to be deleted.
   */
  public abstract int deleteValue(String valueName);

  /**
   * Loads the specified key file to the registry to be under the handle.
   *
   * @param fileName Name of the key file.
   */
  public abstract int load(String fileName);

  /**
   * Saves the current registry to a file.
   *
   * @param fileName File name of the saved registry.
   * @param saFlags Security settings of the key file.
   */
  public abstract int save(String fileName, int saFlags);

  /**
   * Opens a key.
   *
   * @param hKey Handle of the containing key.
   * @param samDesired Access flags.
   *
   * @return Opened key.
   *
   * @exception RegistryException if key can't be opened.
   */
  public static RegistryKey openKey(int hKey, int samDesired) {
    // This wraps an existing handle without opening anything. The returned key is marked not open,
    // so calling close() on it, or its finalization, never releases the handle. The caller stays
    // responsible for whatever handle was passed in. samDesired becomes the access flags that
    // subkeys opened from this key inherit.
    if(netWare) return new NetwareRegistryKey(hKey, samDesired);
    else throw new RegistryException();
  } // openKey()

  /**
   * Opens a key.
   *
   * @param hKey Handle of the containing key.
   * @param subKeyName Subkey name.
   * @param samDesired Access flags.
   *
   * @return Opened key.
   *
   * @exception RegistryException if key can't be opened.
   */
  public static RegistryKey openKey(int hKey,
                             String subKeyName,
                             int samDesired) {
    // This opens subKeyName under the raw handle with samDesired. A non-zero completion code from
    // the native open becomes a RegistryException carrying that code. On success the returned key
    // is marked open and should be released with close() once no longer needed; otherwise it is
    // only released at finalization.
    if(netWare) return new NetwareRegistryKey(hKey, subKeyName, samDesired);
    else throw new RegistryException();
  } // openKey()

  /**
   * Opens a key.
   *
   * @param hKey The containing key.
   * @param subKeyName Subkey name.
   * @param samDesired Access flags.
   *
   * @return Opened key.
   *
   * @exception RegistryException if key can't be opened.
   */
  public static RegistryKey openKey(RegistryKey hKey,
                             String subKeyName,
                             int samDesired) {
    // Only a NetwareRegistryKey parent is accepted, because its handle is read directly. Any other
    // RegistryKey implementation throws even on NetWare. The parent's own flags are not used;
    // samDesired applies to the new key and becomes what its subkeys inherit by default. The
    // returned key is open and must be closed separately from the parent.
    if(netWare && hKey instanceof NetwareRegistryKey)
      return new NetwareRegistryKey((NetwareRegistryKey)hKey, subKeyName, samDesired);
    else throw new RegistryException();
  } // openKey()

} // RegistryKey

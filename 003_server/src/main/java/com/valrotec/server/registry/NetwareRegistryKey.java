/*
 * Implements RegistryKey by forwarding each key and value operation to HostRegistry through
 * private wrappers that pass the key's integer handle and read results back through one-element
 * arrays. A key holds its handle, its access flags and whether close must release the handle, and
 * subkeys opened through it inherit or override those flags. Most operations turn a nonzero
 * completion code into a RegistryException, while the getters report certain codes as a missing
 * value. The typed setters read the existing value first to keep its stored type, and two inner
 * enumerators walk subkeys or values by index, fetching one entry ahead.
 */
package com.valrotec.server.registry;

import com.valrotec.client.TAPValue;

/** NetwareRegistryKey -- class presenting JNI calls to reg2jni library.
 * @see RegistryKey
 */
public class NetwareRegistryKey extends RegistryKey {

  // -- JNI ------------------------------------------------------------------

  /**
   * Each registry call, answered by the host stand-in HostRegistry, returns a completion code that
   * is zero on success. Callers turn any other code into a RegistryException carrying that code.
   */
  private int regOpenKey(int hKey, String subKey, int regSAM) { int[] h = new int[1]; int cc = HostRegistry.regOpenKey(hKey, subKey, regSAM, h); if (0 == cc) this.hKey = h[0]; return cc; }
  private int regCloseKey() { return HostRegistry.regCloseKey(hKey); }
  /**
   * The created handle comes back in newKey[0], not in the hKey field; createSubkey wraps it in a
   * new key object.
   */
  private int regCreateKeyEx(int hKey, String subKey, int Options, int sam, int[] newKey) { return HostRegistry.regCreateKeyEx(hKey, subKey, Options, sam, newKey); }
  private int regDeleteKey(int hKey, String subKey) { return HostRegistry.regDeleteKey(hKey, subKey); }
  private int regDeleteValue(int hKey, String valueName) { return HostRegistry.regDeleteValue(hKey, valueName); }
  /**
   * The name at position index comes back through subKey[0]; SubKeyNameEnumerator treats one fixed
   * code as the end of the list.
   */
  private int regEnumKeyEx(int hKey, int index, String[] subKey) { return HostRegistry.regEnumKeyEx(hKey, index, subKey); }
  private int regEnumValue(int hKey, int index, boolean withName, String[] valueName, int[] valueType, Object[] valueData) { return HostRegistry.regEnumValue(hKey, index, withName, valueName, valueType, valueData); }
  private int regQueryInfoKey(int hKey, Information keyInfo) { return HostRegistry.regQueryInfoKey(hKey, keyInfo); }
  private int regQueryMultipleValues(int hKey, String[] valueName, int[] valueType, Object[] valueData) { return HostRegistry.regQueryMultipleValues(hKey, valueName, valueType, valueData); }
  private int regQueryValue(int hKey, String[] Value) { return HostRegistry.regQueryValue(hKey, Value); }
  private int regQueryValueEx(int hKey, String valueName, int[] valueType, Object[] valueData) { return HostRegistry.regQueryValueEx(hKey, valueName, valueType, valueData); }
  private int regQueryValueBinary(int hKey, String valueName, byte[][] valueData) { return HostRegistry.regQueryValueBinary(hKey, valueName, valueData); }
  private int regSaveKey(int hKey, String fileName, int saFlags) { return HostRegistry.regSaveKey(hKey, fileName, saFlags); }
  private int regSetValue(int hKey, String Value) { return HostRegistry.regSetValue(hKey, Value); }
  private int regSetValueEx(int hKey, String valueName, int valueType, Object data) { return HostRegistry.regSetValueEx(hKey, valueName, valueType, data); }
  private int regSetValueBinary(int hKey, String valueName, int valueType, byte[] data) { return HostRegistry.regSetValueBinary(hKey, valueName, valueType, data); }

  // -- Data structures ------------------------------------------------------

  int hKey;
  /**
   * Passed on as the access mask when subkeys are opened or created through this key without
   * explicit flags.
   */
  int accessFlags;
  /**
   * True means close must release hKey. The initializer gives true to keys opened by name, because
   * those constructors never assign it, while the handle-only public constructor passes false.
   */
  boolean open = true;

  // -- Constructors ---------------------------------------------------------

  private NetwareRegistryKey(int hKey, int accessFlags, boolean open) {
    // createSubkey uses this constructor with open true, so the handle it created is released when
    // the new key is closed.
    this.hKey        = hKey;
    this.accessFlags = accessFlags;
    this.open        = open;
  } // NetwareRegistryKey()

  // ----

  public NetwareRegistryKey(int hKey, int accessFlags) {
    // Wraps a handle obtained elsewhere without opening anything, and marks it not open so close
    // never releases it.
    this(hKey, accessFlags, false);
  } // NetwareRegistryKey()

  // ----

  public NetwareRegistryKey(int hKey, String subKey, int accessFlags) {
    this.accessFlags = accessFlags;

    // regOpenKey stores the new handle in the hKey field only when the code is zero; on failure
    // the constructor throws, so no half-opened key reaches the caller.
    int ccode = regOpenKey(hKey, subKey, accessFlags);
    if(ccode != 0) throw new RegistryException(ccode);
  } // NetwareRegistryKey()

  // ----

  public NetwareRegistryKey(NetwareRegistryKey parent, String subKey) {
    // The subkey is opened relative to parent.hKey with the parent's flags, and it keeps those
    // flags for its own later openSubkey and createSubkey calls.
    accessFlags = parent.accessFlags;

    int ccode = regOpenKey(parent.hKey, subKey, parent.accessFlags);
    if(ccode != 0) throw new RegistryException(ccode);
  } // NetwareRegistryKey()

  // ----

  public NetwareRegistryKey(NetwareRegistryKey parent, String subKey,
                            int accessFlags) {
    this.accessFlags = accessFlags;

    int ccode = regOpenKey(parent.hKey, subKey, accessFlags);
    if(ccode != 0) throw new RegistryException(ccode);
  } // NetwareRegistryKey()

  // ----

  protected void finalize() throws Exception {
    // Closes the key when the object is collected; because close checks open, a key that was
    // already closed is not released twice.
    close();
  } // finalize()

  // -- Key methods ----------------------------------------------------------

  public int close() {
    if(open) {
      // open is cleared before the code is checked, so a failed close still marks the key closed,
      // and a later call returns 0 without retrying.
      int ccode = regCloseKey();
      open = false;
      if(ccode != 0) throw new RegistryException(ccode);
    } // if
    return 0;
  } // close()

  // ----

  public java.util.Enumeration enumSubkeyNames() {
    // The enumerator reads its first name while it is being constructed, so an error on the first
    // entry is thrown from this call as RegistryException.
    return new SubKeyNameEnumerator();
  } // enumSubkeyNames()

  // ----

  public RegistryKey openSubkey(String subKey) {
    return new NetwareRegistryKey(this, subKey);
  } // openSubkey()

  // ----

  public RegistryKey openSubkey(String subKey, int accessFlags) {
    return new NetwareRegistryKey(this, subKey, accessFlags);
  } // openSubkey()

  // ----

  public RegistryKey createSubkey(String subKey, int options) {
    return createSubkey(subKey, options, accessFlags);
  } // createSubkey()

  // ----

  public RegistryKey createSubkey(String subKey, int options,
                                     int accessFlags) {
    int[] newKey = new int[1];
    int ccode = regCreateKeyEx(hKey, subKey, options, accessFlags, newKey);
    if(ccode != 0) throw new RegistryException(ccode);
    // The new key keeps the flags it was created with, not necessarily this key's flags.
    return new NetwareRegistryKey(newKey[0], accessFlags, true);
  }

  // ----

  public int deleteSubkey(String subKey) {
    // Unlike most methods here, the completion code is returned rather than thrown, so the caller
    // has to check it for nonzero.
    return regDeleteKey(hKey, subKey);
  } // deleteSubkey()

  // ----

  public Information getKeyInfo() {
    Information keyInfo = new Information();
    // The registry call fills in the fields of the Information instance passed to it.
    int ccode = regQueryInfoKey(hKey, keyInfo);
    if(ccode != 0) throw new RegistryException(ccode);
    return keyInfo;
  } // getKeyInfo()

  // -- Value methods --------------------------------------------------------

  public java.util.Enumeration enumValues() {
    // true makes the enumerator return Value objects; enumValueNames passes false to get bare name
    // strings.
    return new ValueEnumerator(true);
  } // enumValues()

  // ----

  public java.util.Enumeration enumValueNames() {
    return new ValueEnumerator(false);
  } // enumValueNames()

  // ----

  public java.util.Enumeration enumValues(String[] names) {

    int[] types = new int[names.length];
    Object[] values = new Object[names.length];
    // One call fills the parallel types and values arrays by position, so the resulting Value
    // objects follow the order of names; for names {"a","b"}, a comes first, then b.
    int ccode = regQueryMultipleValues(hKey, names, types, values);
    if(ccode != 0) throw new RegistryException(ccode);
    java.util.Vector vector = new java.util.Vector();

    for(int i = 0; i < names.length; i++) {
      vector.addElement(new Value(types[i], names[i], values[i]));
    } // for

    return vector.elements();
  } // enumValues()

  // ----

  public Value getValue(String valueName) {

    int[] valueType = new int[1];
    Object[] value = new Object[1];
    int ccode = regQueryValueEx(hKey, valueName, valueType, value);
    // these codes mean the value cannot be read; reported as missing
    if(ccode == 1073741827 || ccode == 1073741834 ||
       ccode == -1) {
      return null;
    } // if
    // Any other nonzero code is an error; on zero, the type and data filled in at position 0 form
    // the result.
    if(ccode != 0) throw new RegistryException(ccode);
    return new Value(valueType[0], valueName, value[0]);
  } // getValue()

  // ----

  public String getDefaultValue() {

    String[] value = new String[1];
    int ccode = regQueryValue(hKey, value);
    // Only one of the three codes that getValue reports as missing becomes null here; the other
    // two throw.
    if(ccode == 1073741827) {
      return null;
    } // if
    if(ccode != 0) throw new RegistryException(ccode);
    return value[0];
  } // getDefaultValue()

  // ----

  public String getStringValue(String valueName) {
    Value value = getValue(valueName);
    if(null == value) return null;
    // Types 1 and 2 already hold a String, and type 3 holds bytes, which are decoded with the
    // platform default charset. Any other type, such as 4, throws a RegistryException without a
    // code.
    if(value.type == 1 || value.type == 2) return (String) value.value;
    if(value.type == 3)
      return new String((byte[]) value.value, 0, ((byte[]) value.value).length);
    throw new RegistryException();
  } // getStringValue()

  // ----

  public int getIntValue(String valueName) {
    Value value = getValue(valueName);
    // A missing value yields -1, which a caller cannot tell apart from a stored -1.
    if(null == value) return -1;
    if(value.type == 4) return ((Integer)value.value).intValue();
    if(value.type == 3) {
      byte[] octets = (byte[]) value.value;
      int octLen = octets.length;
      // Binary data is read as a little-endian unsigned integer of 0, 1, 2 or 4 bytes; an empty
      // array yields 0, and 3 bytes or more than 4 throw.
      if(octLen == 3 || octLen > 4) throw new RegistryException();
      int int_value = 0;
      for(int i = octLen; 0 < i; i--) {
        // Masking to 7 bits and adding 0x80 for a negative byte gives its unsigned value. The loop
        // starts at the last byte, which therefore ends up most significant: {0x34, 0x12} gives
        // 0x12, then 0x1234.
        int octet = octets[i-1] & 0x7F;
        if(octets[i-1] < 0) octet += 0x80;
        int_value = (int_value << 8) + octet;
      } // for
      return int_value;
    } // if
    throw new RegistryException();
  } // getIntValue()

  // ----

  public byte[] getBinaryValue(String valueName) {
    byte[][] valueData = new byte[1][];
    int ccode = regQueryValueBinary(hKey, valueName, valueData);
    // The same three codes that getValue treats as missing yield null here.
    if(ccode == 1073741827 || ccode == -1 ||
       ccode == 1073741834) {
      return null;
    } // if
    if(ccode != 0) throw new RegistryException(ccode);
    return valueData[0];
  } // getBinaryValue()

  // ----

  public boolean getbooleanValue(String valueName, boolean Default) {
    // A missing value passes null to TAPValue.getboolean together with Default.
    return TAPValue.getboolean(getStringValue(valueName), Default);
  } // getbooleanValue()

  // ----

  public int setValue(Value value) {
    // The value's type, name and data are passed through unchanged; the return is always 0,
    // because every nonzero code throws.
    int ccode = regSetValueEx(hKey, value.name, value.type, value.value);
    if(ccode != 0) throw new RegistryException(ccode);
    return ccode;
  } // setValue()

   // ----

  public int setDefaultValue(String defaultValue) {
    int ccode = regSetValue(hKey, defaultValue);
    if(ccode != 0) throw new RegistryException(ccode);
    return ccode;
  } // setDefaultValue()

  // ----

  public int setStringValue(String valueName, String value) {

    // The existing value decides the stored type: type 2 stays type 2, type 3 is rewritten with
    // the string's bytes in the default charset, and anything else, including a missing value, is
    // written as type 1.
    Value old = getValue(valueName);
    if(old != null && (old.type == 2 || old.type == 3)) {
      switch(old.type) {
        case 2: setValue(new Value(2, valueName, value)); break;
        case 3: {
          byte[] ba = value.getBytes();
          setValue(new Value(3, valueName, ba));
          break;
        }
        default: return 1090519040;
      } // switch
    }
    else {
      // Only on the type 1 path is a null string replaced by the empty string.
      if(null == value) value = "";
      setValue(new Value(1, valueName, value));
    } // if

    return 0;
  } // setStringValue()

  // ----

  public int setIntValue(String valueName, int value) {

    // An existing binary value of 1, 2 or 4 bytes keeps its length and type; every other case is
    // written as a type 4 Integer.
    Value old = getValue(valueName);
    if(old != null && old.type == 3) {
      byte[] ba = (byte[]) old.value;
      if(ba.length == 1 || ba.length == 2 || ba.length == 4) {
        // The int is written little-endian into the old array itself, so bytes beyond its length
        // are dropped: 0x1234 written to a 1-byte value stores only 0x34, and getIntValue then
        // reads back 0x34.
        for(int i = ba.length; 0 < i; i--) {
          final int octet = (value >>> (i-1) * 8) & 0xFF;
          ba[i-1] = (byte) octet;
        } // for
        setValue(new Value(3, valueName, ba));
      }
      else {
        setValue(new Value(4, valueName, new Integer(value)));
      } // if
    }
    else {
      setValue(new Value(4, valueName, new Integer(value)));
    } // if
    return 0;
  } // setIntValue()

  // ----

  public int setBinaryValue(String valueName, byte[] value) {

    Value old = getValue(valueName);
    int ccode = 0;
    if(old == null) {
      setValue(new Value(3, valueName, value));
    }
    else {
      // An existing value keeps its stored type and has only its data replaced; a new name is
      // created as type 3 through setValue.
      ccode = regSetValueBinary(hKey, valueName, old.type, value);
      if(ccode != 0) throw new RegistryException(ccode);
    } // if
    return ccode;
  } // setBinaryValue()

  // ----

  public int setbooleanValue(String valueName, boolean value) {
    // The boolean goes through setStringValue, so it follows the type rules for strings, and
    // getbooleanValue reads it back from that string.
    return setStringValue(valueName, TAPValue.getString(new Boolean(value)));
  } // setbooleanValue()

  // ----

  public int deleteValue(String valueName) {
    return regDeleteValue(hKey, valueName);
  } // deleteValue()

  // ----

  public int load(String fileName) {
    throw new RegistryException();
  } // load()

  // ----

  public int save(String fileName, int saFlags) {
    int ccode = regSaveKey(hKey, fileName, saFlags);
    if(ccode != 0) throw new RegistryException(ccode);
    return ccode;
  } // save()

  // -------------------------------------------------------------------------

  class SubKeyNameEnumerator implements java.util.Enumeration {

    /**
     * Index of the next subkey to request; it advances only after a successful read.
     */
    int subKeyIndex = 0;
    /**
     * The prefetched name, or null once the end code has been seen; hasMoreElements depends on
     * this.
     */
    String next;

    // ----

    public SubKeyNameEnumerator() {
      next = fetchNextSubKeyName();
    } // SubKeyNameEnumerator()

    // ----

    public boolean hasMoreElements() {
      return next != null;
    } // hasMoreElements()

    // ----

    public Object nextElement() {
      try {
        if(next == null) throw new java.util.NoSuchElementException();
        Object tmp = next;
        // The following name is fetched before this one is returned; if that fetch fails, this
        // name is lost, and the failure is rethrown as NoSuchElementException carrying the
        // registry message.
        next = fetchNextSubKeyName();
        return tmp;
      }
      catch(RegistryException ex) {
        throw new java.util.NoSuchElementException(ex.getMessage());
      } // try
    } // nextElement()

    // ----

    private String fetchNextSubKeyName() {

      String[] subKey = new String[1];
      int ccode = regEnumKeyEx(hKey, subKeyIndex, subKey);
      // end of enumeration
      if(ccode == 1073741828)
        return null;
      else if(ccode != 0)
        throw new RegistryException(ccode);

      ++subKeyIndex;
      return subKey[0];
    } // fetchNextSubKeyName()

  } // SubKeyNameEnumerator

  // -------------------------------------------------------------------------

  class ValueEnumerator implements java.util.Enumeration {

    int valueIndex = 0;
    Object next;
    /**
     * Set at construction and never changed; it decides whether regEnumValue is asked for data and
     * whether Value objects or names are returned.
     */
    boolean includeValues;

    // ----

    public ValueEnumerator(boolean includeValues) {
      this.includeValues = includeValues;
      next = fetchNextValue();
    } // ValueEnumerator()

    // ----

    public boolean hasMoreElements() {
      return next != null;
    } // hasMoreElements()

    // ----

    public Object nextElement() {
      try {
        if(next == null) throw new java.util.NoSuchElementException();
        Object tmp = next;
        next = fetchNextValue();
        return tmp;
      }
      catch(RegistryException ex) {
        throw new java.util.NoSuchElementException(ex.getMessage());
      } // try
    } // nextElement()

    // ----

    private Object fetchNextValue() {

      String[] valueName = new String[1];
      int[] valueType = new int[1];
      Object[] valueData = new Object[1];
      int ccode = regEnumValue(hKey, valueIndex, includeValues,
                               valueName, valueType, valueData);
      // end of enumeration
      if(ccode == 1073741828)
        return null;
      else if(ccode != 0)
        throw new RegistryException(ccode);

      ++valueIndex;
      // With includeValues false, only the name is returned, as a String.
      return includeValues ? new Value(valueType[0], valueName[0], valueData[0])
                           : (Object) valueName[0];
    } // fetchNextValue()

  } // ValueEnumerator

} // NetwareRegistryKey

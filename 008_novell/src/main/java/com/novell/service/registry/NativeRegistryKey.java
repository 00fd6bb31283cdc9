/*
 * Wraps a registry key handle and sends each operation either to native methods in the RegJNI
 * library or, when a server name has been resolved, to a RemoteNLMProxy that carries serialized
 * requests. Each public operation tests the server field. Null selects the native call; otherwise
 * a private remote method builds a request that starts with one of the opcode constants, sends it
 * through the shared static proxy, and decodes the reply into the same holder arrays the native
 * calls fill. Both paths return an int code, and the public method turns any code other than
 * NO_ERROR into a RegistryException. Keys come from the constructors, lookup and create, while the
 * two inner enumerators walk sub-key names and values one index at a time, always fetching one
 * item ahead.
 */
package com.novell.service.registry;

import com.novell.application.install.util.NINativeRoutines;
import com.novell.application.install.util.NISByteArrayInputStream;
import com.novell.application.install.util.NISByteArrayOutputStream;
import com.novell.application.install.util.RemoteNLMProxy;
import com.novell.application.install.util.RemoteResponse;
import com.novell.application.install.util.Util;

import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Registry key implementation backed by the native RegJNI library, or by a
 * remote NLM proxy when a server is in use.
 *
 */
public class NativeRegistryKey implements RegistryKey, Constants {

   //opcodes for rp requests
   public static final int OPEN_KEY                   = 1;
   public static final int CLOSE_KEY                  = 2;
   public static final int FLUSH_KEY                  = 3;
   public static final int CREATE_KEY_EX              = 4;
   public static final int DELETE_KEY                 = 5;
   public static final int DELETE_VALUE               = 6;
   public static final int ENUM_KEY_EX                = 7;
   public static final int ENUM_VALUE                 = 8;
   public static final int QUERY_INFO_KEY             = 9;
   public static final int QUERY_MULTIPLE_VALUES      = 10;
   public static final int QUERY_VALUE                = 11;
   public static final int QUERY_VALUE_EX             = 12;
   public static final int QUERY_VALUE_BINARY         = 13;
   public static final int SAVE_KEY                   = 14;
   public static final int SET_VALUE                  = 15;
   public static final int SET_VALUE_EX               = 16;
   public static final int SET_VALUE_BINARY           = 17;
   
   
   /** The handle */
   int hKey;

   /**
    * Resolved server name; null selects the native path. It is set only through validateServer, so
    * a null or blank argument can still become a server name when the local lookup returns one.
    */
   private String server = null;
   /**
    * A single proxy shared by all instances. getProxy returns it whenever it is set, without
    * comparing it against the server of the key making the call.
    */
   private static RemoteNLMProxy rp = null;

   /** The maximum size for a value. */
   private static final int MAX_BUFFER_SIZE = 65000;

   /** access rights */
   int accessFlags;
   /**
    * Tells close whether it still has to release hKey. It starts true for keys opened by the
    * sub-key constructors. The private constructor overwrites it with createFlag, so wrapped
    * handles start false and handles from create start true.
    */
   boolean open = true;

   /** do class initialization.  Load the native libraries */
   static {
      // Runs once, when the class is initialized. If the library cannot be found, loadLibrary
      // throws UnsatisfiedLinkError and the class cannot be used at all, remote keys included.
      System.loadLibrary("RegJNI");
   }


   /**
    * Constructor.
    */
   private NativeRegistryKey(int hKey, int accessFlags, boolean createFlag) {
      // Delegates with a null server, which validateServer may still replace with a local server
      // name.
      this(null, hKey, accessFlags, createFlag);
   }
   
   private NativeRegistryKey(String server, int hKey, int accessFlags, boolean createFlag) {
      // The server is resolved first because it decides which path every later call takes.
      // Resolving it can also create the shared proxy as a side effect.
      this.server  = validateServer(server);
      this.hKey    = hKey;
      this.accessFlags = accessFlags;
      // createFlag decides ownership: true makes close release hKey, false leaves the handle to
      // whoever created it.
      this.open    = createFlag;
   }
   
   
   /**
    * Constructor that takes a native HKEY. Used to wrap
    * a RegistryKey class around a native key.
    */
   public NativeRegistryKey(int hKey, int accessFlags) throws RegistryException {
      // Wraps an existing handle without taking ownership. open becomes false, so neither close
      // nor finalize releases it.
      this(hKey, accessFlags, false);
   }


   /**
    * Same as above, but takes a server as a parameter.
    */
   public NativeRegistryKey(String server, int hKey, int accessFlags)
      throws RegistryException {
      // Same non-owning wrap, with the server resolved from the argument.
      this(server, hKey, accessFlags, false);
   }


   /**
    * Constructor that takes a key and a subkey name
    */
   public NativeRegistryKey(int key, String subKeyName, int accessFlags)
      throws RegistryException {
      // Delegates with a null server. When Util.getOStype() returns 1, validateServer can still
      // turn that into a server name and send the open through the proxy.
      this(null, key, subKeyName, accessFlags);
   }


   /**
    * Same as above, but takes a server as a parameter.
    */
   public NativeRegistryKey(String server, int key, String subKeyName, int accessFlags)
      throws RegistryException {

      this.server = validateServer(server);
      // The flags are stored before the open so the key keeps them even though they are also sent
      // with the request.
      this.accessFlags = accessFlags;
      
      int ccode;
      if (null == this.server) {
         ccode = openKey(key, subKeyName, accessFlags);
      }
      else {
         // remoteOpenKey returns -1 for a blank name, a missing proxy, an encoding failure or any
         // nonzero status code from the reply.
         ccode = remoteOpenKey(key, subKeyName, accessFlags);
      }
      // Any nonzero code aborts construction, so a key that failed to open never reaches the
      // caller. open keeps its initializer value true, so a successful open is later released by
      // close.
      if (NO_ERROR != ccode) throw new RegistryException(ccode);
      
   }


   /**
    * Constructor that for sub-keys.  Inherits accessFlags from the parent.
    */
   public NativeRegistryKey(NativeRegistryKey key, String subKeyName)
      throws RegistryException {
      // Inherits the parent's access flags. The parent's server is not passed on, so the child's
      // server is resolved again from null; lookup uses the server overload when the parent is
      // remote.
      this(null, key, subKeyName);
   }

   /**
    * Same as above, but takes a server as a parameter.
    */
   public NativeRegistryKey(String server, NativeRegistryKey key, String subKeyName)
      throws RegistryException {

      this.server = validateServer(server);
      // Copied from the parent so later create calls on the child default to the same rights.
      this.accessFlags = key.accessFlags;
      
      int ccode;
      if (null == this.server) {
         // The sub-key is opened relative to the parent's handle, not by a full path.
         ccode = openKey(key.hKey, subKeyName, key.accessFlags);
      }
      else {
         ccode = remoteOpenKey(key.hKey, subKeyName, key.accessFlags);
      }
      
      // Failure throws with the native or remote code, which is -1 for every remote failure.
      if (NO_ERROR != ccode) throw new RegistryException(ccode);
   }


   /**
    * Constructor that takes an extra arg, access flags
    */
   public NativeRegistryKey(NativeRegistryKey key, String subKeyName,
         int accessFlags) throws RegistryException {
      // Same as the parent-key constructor, but with caller-chosen flags instead of the parent's.
      this(null, key, subKeyName, accessFlags);
   }
   
   /**
    * Same as above, but takes a server as a parameter.
    */
   public NativeRegistryKey(String server, NativeRegistryKey key, String subKeyName,
         int accessFlags) throws RegistryException {

      this.server = validateServer(server);
      // The explicit flags replace the parent's, both for the open and for later create calls.
      this.accessFlags = accessFlags;
      
      int ccode;
      if (null == this.server) {
         ccode = openKey(key.hKey, subKeyName, accessFlags);
      }
      else {
         ccode = remoteOpenKey(key.hKey, subKeyName, accessFlags);
      }
      
      // As in the other opening constructors, open stays true, so this key owns its handle.
      if (NO_ERROR != ccode) throw new RegistryException(ccode);
   }


   /**
    * Finalizer
    */
   protected void finalize() throws Exception {
      // close does nothing once open is false, so a key the caller already closed is not closed
      // again. Any exception thrown here is ignored by the finalizer.
      close();
   }


   //   native methods
   /** Open the key */
   private native int openKey(int hKey, String name, int accessFlags)
      throws RegistryException;

   /** Close the key */
   private native int closeKey() throws RegistryException;

   /** flush the key */
   private native int flushKey() throws RegistryException;

   /** create a new sub-key */
   private native int regCreateKeyEx(int hKey, String subKeyName, int options,
         int accessFlags, int[] newKeyHandle)
      throws RegistryException;

   /** delete a sub key */
   private native int regDeleteKey(int hKey, String subKey)
      throws RegistryException;

   /** delete a value */
   private native int regDeleteValue(int hKey, String valueName)
      throws RegistryException;
      
   /** enumerate the sub keys */
   private native int regEnumKeyEx(int hKey, int index,
                                   String[] subKeyName)
         throws RegistryException;


   /** enumerate the values */
   private native int regEnumValue(int hKey, int index,
                                   boolean includeData,
                                   String[] valueName,
                                   int[] type,
                                   Object[] data)
         throws RegistryException;

   /** Gets info on the key */
   private native int regQueryInfoKey(int hKey, Information info)
      throws RegistryException;


   /** Gets info on the values */
   private native int regQueryMultipleValues(int hKey, String[] valueName,
         int[] type, Object[] data)
      throws RegistryException;


   /** 
    * Gets the default value
    * @return the return code from the native call.
    */
   private native int regQueryValue(int hKey, String[] value)
      throws RegistryException;


   /** Gets info on the value */
   private native int regQueryValueEx(int hKey, String valueName,
         int[] type, Object[] value)
      throws RegistryException;


   /** Gets info on the value */
   private native int regQueryValueBinary(int hKey, String valueName,
         byte[][] data)
      throws RegistryException;


   /** Saves the key to a file */
   private native int regSaveKey(int hKey, String file, int flags)
      throws RegistryException;


   /** Sets the default value */
   private native int regSetValue(int hKey, String value)
      throws RegistryException;


   /** Sets value and type*/
   private native int regSetValueEx(int hKey, String valueName, int type,
         Object value)
      throws RegistryException;


   /** Sets a binary value */
   private native int regSetValueBinary(int hKey, String valueName, int type,
         byte[] value)
      throws RegistryException;


   /** Closes the key*/
   public void close() throws RegistryException {
      int ccode = NO_ERROR;
      // Only owned, still-open handles are released.
      if (open) {
         if (null == server) {
            ccode = closeKey();
         }
         else {
            ccode = remoteCloseKey();
         }
         // Cleared before the code is checked, so even a failed close marks the key closed and a
         // retry or the finalizer does nothing.
         open = false;
         if (NO_ERROR != ccode) throw new RegistryException(ccode);
      }
   }


   /** Flush the key, writing out modified keys */
   public void flush() throws RegistryException {
      int ccode = NO_ERROR;
      if (null == server) {
         ccode = flushKey();
      }
      else {
         // The remote request for a flush carries only the opcode; see remoteFlushKey.
         ccode = remoteFlushKey();
      }
      if (NO_ERROR != ccode) throw new RegistryException(ccode);
   }


   /** Lists the sub keys */
   public Enumeration list() throws RegistryException {
         // The enumerator fetches the first name while it is being built, so an error reading
         // index 0 is thrown from here rather than from hasMoreElements.
         return new SubKeyNameEnumerator();
   }


   /** Look up a sub-key */
   public RegistryKey lookup(String name) throws RegistryException {
      if (null == server) {
         // Passes this key as parent, so the child inherits its access flags and opens and owns
         // its own handle.
         return new NativeRegistryKey(this, name);
      }
      else {
         // Passes this key's server so the child stays on the same remote path.
         return new NativeRegistryKey(server, this, name);
      }
   }


   /**
    * Look up a sub-key, overriding access flags
    */
   public RegistryKey lookup(String name, int accessFlags)
   throws RegistryException {
      if (null == server) {
         // Local or remote as in lookup(String), with the given flags instead of the inherited
         // ones.
         return new NativeRegistryKey(this, name, accessFlags);
      }
      else {
         return new NativeRegistryKey(server, this, name, accessFlags);
      }
   }


   /** Creates a new sub-key */
   public RegistryKey create(String name, int options)
      throws RegistryException {
      // Uses this key's own access flags as the default.
      return create(name, options, accessFlags);
   }


   /** Creates a new sub-key, overriding access flags */
   public RegistryKey create(String name, int options, int accessFlags)
      throws RegistryException {
      // One-element holder that either path fills with the new handle.
      int newKey[] = new int[1];

      int ccode = NO_ERROR;
      if (null == server) {
         ccode = regCreateKeyEx(hKey, name, options, accessFlags,  newKey);
         if (NO_ERROR != ccode) {
            throw new RegistryException(ccode);
         }
         // true marks the new handle as owned, so close on the returned key releases it.
         return new NativeRegistryKey(newKey[0], accessFlags, true);
      }
      else {
         ccode = remoteRegCreateKeyEx(hKey, name, options, accessFlags,  newKey);
         if (NO_ERROR != ccode) {
            throw new RegistryException(ccode);
         }
         // The remote handle is wrapped together with this key's server, so calls on the child go
         // through the proxy too.
         return new NativeRegistryKey(server, newKey[0], accessFlags, true);
      }
   }
   
   
   /** Deletes a sub-key */
   public void delete(String subKeyName) throws RegistryException {

      int ccode = NO_ERROR;
      if (null == server) {
         // Deletes a direct sub-key of this key by name.
         ccode = regDeleteKey(hKey, subKeyName);
      }
      else {
         ccode = remoteRegDeleteKey(hKey, subKeyName);
      }
      
      if (NO_ERROR != ccode) {
         throw new RegistryException(ccode);
      }
   }


   /** Gets the key information */
   public Information getKeyInfo() throws RegistryException {
      // Filled in place by either path. The remote path sets six fields in a fixed order and
      // leaves them untouched on failure.
      Information info = new Information();
      int ccode = NO_ERROR;
      if (null == server) {
         ccode = regQueryInfoKey(hKey, info);
      }
      else {
         ccode = remoteRegQueryInfoKey(hKey, info);
      }
      if (NO_ERROR != ccode) {
         throw new RegistryException(ccode);
      }
      return info;
   }


   /** Retrieves all the values */
   public Enumeration values() throws RegistryException {
      // true makes the enumerator return Value objects with data.
      return new ValueEnumerator(true);
   }


   /** Retrieves all the values names */
   public Enumeration valueNames() throws RegistryException {
      // false makes the enumerator return name strings and ask for no data.
      return new ValueEnumerator(false);
   }


   /** Retrieves the specified values */
   public Enumeration values(String valueNames[]) throws RegistryException {

      // Holders sized to the request; entry i of type and data belongs to valueNames[i].
      int[] type        = new int[valueNames.length];
      Object[] data     = new Object[valueNames.length];

      int ccode = NO_ERROR;
      if (null == server) {
         ccode = regQueryMultipleValues(hKey, valueNames, type, data);
      }
      else {
         // On the remote path this is one QUERY_VALUE_EX round trip per name, stopping at the
         // first failure. An empty names array yields -1 and therefore an exception.
         ccode = remoteRegQueryMultipleValues(hKey, valueNames, type, data);
      }
      
      if (NO_ERROR != ccode) {
         throw new RegistryException(ccode);
      }
      // Built only after the whole query succeeded, so a partial result never reaches the caller.
      Vector values = new Vector();
      for (int i = 0; i < valueNames.length; i++) {
         values.addElement(new Value(type[i], valueNames[i], data[i]));
      }
      return values.elements();
   }


   /** Retrieves the specified value */
   public Value getValue(String valueName) throws RegistryException {
      int[] type    = new int[1];
      Object[] data = new Object[1];

      int ccode = NO_ERROR;
      if (null == server) {
         // type[0] and data[0] are filled together; data's class follows the type.
         ccode = regQueryValueEx(hKey, valueName, type, data);
      }
      else {
         ccode = remoteRegQueryValueEx(hKey, valueName, type, data);
      }
      
      if (NO_ERROR != ccode) {
         throw new RegistryException(ccode);
      }
      // The returned Value carries the name the caller asked for.
      return new Value(type[0], valueName, data[0]);
   }


   /** Retrieves the default value */
   public String getDefaultValue() throws RegistryException {
      String[] valueHolder = new String[1];

      int ccode = NO_ERROR;
      if (null == server) {
         // Reads the unnamed default value of this key.
         ccode = regQueryValue(hKey, valueHolder);
      }
      else {
         ccode = remoteRegQueryValue(hKey, valueHolder);
      }
      
      if (NO_ERROR != ccode) {
         throw new RegistryException(ccode);
      }
      // On the remote path the holder is filled only when a non-empty reply decodes, which is also
      // the only case where the code is 0.
      return valueHolder[0];
   }


   /** Retrieves a named value as a string */
   public String getStringValue(String valueName) throws RegistryException {
      Value value = getValue(valueName);
      // Both plain and expandable strings are returned as stored, without expansion.
      if (value.type == REG_SZ || value.type == REG_EXPAND_SZ) {
         return (String)value.value;
      }
      else if (value.type == REG_BINARY) {
         // Binary data is decoded with the platform default charset, so non-ASCII bytes can read
         // differently on different hosts.
         return new String((byte[])value.value);
      }
      // Any other type, such as REG_DWORD or REG_MULTI_SZ, is refused with an exception that
      // carries no code.
      throw new RegistryException();
   }


   /** Retrieves a named value as an int */
   public int getIntValue(String valueName) throws RegistryException {
      Value value = getValue(valueName);
      
      if (value.type == REG_DWORD) {
         // The cast relies on a DWORD arriving as an Integer, as the remote decoder produces it.
         return ((Integer)value.value).intValue();
      }
      
      if (value.type == REG_BINARY) {
         byte[] bytes = (byte[])value.value;
         int numBytes = bytes.length;
         
         // Accepts lengths 0, 1, 2 and 4; three bytes or more than four cannot be read as an int.
         // A zero-length array yields 0.
         if ((numBytes == 3) || (numBytes > 4)) {
            throw new RegistryException();
         }
         
         int result = 0;
         for (int i=0; i<numBytes; i++) {
            // Together with the next step this equals bytes[i] & 0xFF. The byte -1 gives 0x7F
            // here, then 0x80 is added back because it is negative, giving 255.
            int boxedByte = bytes[i] & 0x7F;
            if (bytes[i] < 0) {
               boxedByte = boxedByte | 0x80;
            }
            // Bytes are read least significant first. For example, {0x02, 0x01} gives 0x02 +
            // (0x01 << 8) = 258.
            result = result + (boxedByte << (i*8));
         }
         // With four bytes and a high top byte, e.g. {0, 0, 0, 0x80}, the top shift lands in the
         // sign bit and the result is Integer.MIN_VALUE.
         return result;
      }

      // Strings, multi-strings and other types are refused.
      throw new RegistryException();
   }


   /** Retrieves a named value as binary data */
   public byte[] getBinaryValue(String valueName) throws RegistryException {
      // Holder for the array the call supplies. The remote path hands back the whole reply body.
      byte[][] value = new byte[1][];
      
      int ccode = NO_ERROR;
      if (null == server) {
         ccode = regQueryValueBinary(hKey, valueName, value);
      }
      else {
         ccode = remoteRegQueryValueBinary(hKey, valueName, value);
      }
      
      if (NO_ERROR != ccode) throw new RegistryException(ccode);
      // Returned without a type check, so any value type comes back as its raw bytes.
      return value[0];
   }


   /** Sets the value */
   public void setValue(Value value) throws RegistryException {

      int ccode = NO_ERROR;
      if (null == server) {
         // The Value's type decides how its data is encoded. The remote encoder expects String for
         // the string types, Integer for DWORD, String[] for MULTI_SZ and byte[] otherwise.
         ccode = regSetValueEx(hKey, value.name, value.type, value.value);
      }
      else {
         ccode = remoteRegSetValueEx(hKey, value.name, value.type, value.value);
      }
      
      if (NO_ERROR != ccode) {
         throw new RegistryException(ccode);
      }
   }


   /** Sets the default value */
   public void setDefaultValue(String value) throws RegistryException {

      int ccode = NO_ERROR;
      if (null == server) {
         // Writes the unnamed default value.
         ccode = regSetValue(hKey, value);
      }
      else {
         ccode = remoteRegSetValue(hKey, value);
      }
      // On the remote path a blank value string always ends up here as -1.
      if (NO_ERROR != ccode) throw new RegistryException(ccode);
   }


   /** Sets a named value as multi-string data */
   public void setMultiStringValue(String valueName, String[] value)
      throws RegistryException {
      // On the remote path the array is sent as a count followed by each string.
      setValue(new Value(REG_MULTI_SZ, valueName, value));
   }


   /** Sets a named value as string data */
   public void setStringValue(String valueName, String value) throws RegistryException {
      Value valueObj = null;
      
      try {
         // A failed lookup is swallowed and treated as a missing value.
         valueObj = getValue(valueName);
      } catch (RegistryException e) {}

      // A missing value and any type other than REG_EXPAND_SZ or REG_BINARY, for example a
      // REG_DWORD, is rewritten as REG_SZ.
      if (valueObj == null || (valueObj.type != REG_EXPAND_SZ && valueObj.type != REG_BINARY) ) {
         setValue(new Value(REG_SZ, valueName, value));
         return;
      }
      
      switch(valueObj.type) {
         case REG_EXPAND_SZ:
            // Keeps the expandable type so the stored string is still marked for expansion.
            setValue(new Value(REG_EXPAND_SZ, valueName, value));
            break;
         case REG_BINARY:
            byte[] binValue = new byte[value.length()];
            // Stores the string's bytes in the platform default charset and keeps the REG_BINARY
            // type, so getStringValue on the same host gives the text back.
            byte[] bytes = value.getBytes();
            setValue(new Value(REG_BINARY, valueName, bytes));
            break;
      }
   }

   /** Sets a named value as an int */
   public void setIntValue(String valueName, int value) throws RegistryException {
      Value valueObj = null;
      
      try {
         // A lookup failure leaves valueObj null, which sends control to the DWORD branch.
         valueObj = getValue(valueName);
      } catch (RegistryException e) {}

      // Only an existing REG_BINARY value of length 1, 2 or 4 keeps its binary form.
      if (valueObj != null && valueObj.type == REG_BINARY) {
         byte[] bytes = (byte[])valueObj.value;
         if ((bytes.length == 1) ||
             (bytes.length == 2) || 
             (bytes.length == 4)) {
            for (int i=0; i<bytes.length; i++) {
               // Writes the int least significant byte first, into the array held by the fetched
               // Value. 258 into a 2-byte value gives {0x02, 0x01}; into a 1-byte value it gives
               // {0x02}, dropping the higher bits.
               bytes[i] = (byte)((value >>> (i*8)) & 0xFF);
            }
            setValue(new Value(REG_BINARY, valueName, bytes));
            return;
         }
         //other binary lengths are replaced by a DWORD
         setValue(new Value(REG_DWORD, valueName, new Integer(value)));
      }
      else {
         // Missing values, failed lookups and every other type are stored as REG_DWORD.
         setValue(new Value(REG_DWORD, valueName, new Integer(value)));
      }
   }
   

   /** Sets a named value as binary data */
   public void setBinaryValue(String valueName, byte[] value) throws RegistryException {
      Value valueObj = null;
      
      try {
         // The lookup only decides which type to keep; its data is not used.
         valueObj = getValue(valueName);
      } catch (RegistryException e) {}
      
      if (valueObj == null) {
         // A new value is created as REG_BINARY.
         setValue(new Value(REG_BINARY, valueName, value));
      }
      else {
         
         int ccode = NO_ERROR;
         if (null == server) {
            // An existing value keeps its current type, e.g. a REG_SZ stays REG_SZ while it
            // receives the raw bytes.
            ccode = regSetValueBinary(hKey, valueName, valueObj.type, value);
         }
         else {
            ccode = remoteRegSetValueBinary(hKey, valueName, valueObj.type, value);
         }
         
         if (NO_ERROR != ccode) {
            throw new RegistryException(ccode);
         }
      }
      
   }


   /** Deletes the specified value */
   public void deleteValue(String valueName) throws RegistryException {

      int ccode = NO_ERROR;
      if (null == server) {
         // Removes one named value from this key; sub-keys are unaffected.
         ccode = regDeleteValue(hKey, valueName);
      }
      else {
         ccode = remoteRegDeleteValue(hKey, valueName);
      }
      
      if (NO_ERROR != ccode) {
         throw new RegistryException(ccode);
      }
   }


   /** loads the specified key file */
   public void load(String filename) throws RegistryException {
      // Always throws a RegistryException without a code; no path loads a file.
      throw new RegistryException();
   }


   /** saves the current key information to a file */
   public void save(String outputFile, int permFlags) throws RegistryException {
      int ccode = NO_ERROR;
      
      if (null == server) {
         ccode = regSaveKey(hKey, outputFile, permFlags);
      }
      else {
         ccode = remoteRegSaveKey(hKey, outputFile, permFlags);
      }
      
      if (NO_ERROR != ccode) {
         // Two codes get readable messages and the rest carry just the code. The remote path only
         // returns 0 or -1, so the messages appear only on the native path.
         if (ERROR_ALREADY_EXISTS == ccode) {
            throw new RegistryException("Unable to overwrite file \"" +
                  outputFile + "\".  " + "Error code: " + ccode);
         }
         else if (ERROR_PRIVILEGE_NOT_HELD == ccode) {
            throw new RegistryException("Privilege not held by client. " + "Error code: " + ccode);
         }
         throw new RegistryException(ccode);
      }
   }


   /******************************************************************
    * This Enumerator enumerates over the sub key names of a key.
    * It maintains an internal index into its parent key's sub-keys.
    ******************************************************************/
   class SubKeyNameEnumerator implements Enumeration {
      /** Index into sub-keys */
      int subKeyIndex = 0;

      /** Next sub-key name */
      String next = null;


      /** Constructor */
      public SubKeyNameEnumerator() throws RegistryException {
         // Prefetching lets hasMoreElements simply test next, and means construction itself can
         // throw.
         next = fetchNextSubKeyName();
      }


      /** Whether there is a next element */
      public boolean hasMoreElements() {
         // True while a prefetched name is waiting.
         return next != null;
      }


      /** Next element */
      public Object nextElement() throws NoSuchElementException {
         try {

            // Calling past the end gives NoSuchElementException with no message.
            if (next == null) {
               throw new NoSuchElementException();
            }
            String value = next;
            // If fetching the following name fails, the name already taken is not returned. The
            // failure surfaces as NoSuchElementException carrying the registry message.
            next = fetchNextSubKeyName();
            return value;
         } catch (RegistryException e) {
            throw new NoSuchElementException(e.getMessage());
         }
      }


      /** Fetch the next sub-key for this enumeration */
      private String fetchNextSubKeyName() throws RegistryException {
         // One-element holder filled by the native or remote enumeration call.
         String[] subKeyName = new String[1];

         int ccode = NO_ERROR;
         if (null == server) {
            ccode = regEnumKeyEx(hKey, subKeyIndex, subKeyName);
         }
         else {
            ccode = remoteRegEnumKeyEx(hKey, subKeyIndex, subKeyName);
         }
         
         if (NO_ERROR != ccode) {
            // Carries only a message, unlike the code-carrying exceptions elsewhere.
            throw new RegistryException("ccode: " + ccode);
         }
         // A null name with a zero code marks the end. The remote path reports this for an empty
         // or undecodable reply.
         if (subKeyName[0] == null) {
            return null;
         }
         // Advanced only after a name arrives, so the index always points at the next unread
         // entry.
         subKeyIndex++;
         return subKeyName[0];
      }
   }


   /******************************************************************
    * This Enumerator enumerates over the values of a key.  It maintains
    * an internal index into its parent key's values.
    ******************************************************************/
   class ValueEnumerator implements Enumeration {

      /** Index into values */
      int valueIndex = 0;

      /** Next value */
      Object next;

      /** Whether to include the value or just the value names */
      boolean includeValues;


      /** Constructor */
      public ValueEnumerator(boolean includeValues) throws RegistryException {
         // Set before the prefetch because fetchNextValue reads it.
         this.includeValues = includeValues;
         next = fetchNextValue();
      }


      /** Whether there is a next element */
      public boolean hasMoreElements() {
         // True while a prefetched item is waiting.
         return next != null;
      }


      /** Next element */
      public Object nextElement() throws NoSuchElementException {
         try {
            if (next == null) {
               throw new NoSuchElementException();
            }
            Object value = next;
            // As with sub-keys, a failed fetch here loses the current item and throws
            // NoSuchElementException.
            next = fetchNextValue();
            return value;
         } catch (RegistryException e) {
            throw new NoSuchElementException(e.getMessage());
         }
      }


      /** Fetch the next value for this enumeration */
      private Object fetchNextValue() throws RegistryException {
         String[] valueName   = new String[1];
         int[] type           = new int[1];
         Object[] value       = new Object[1];

         int ccode = NO_ERROR;
         if (null == server) {
            // includeValues is passed through so value data is read only when values() asked for
            // it.
            ccode = regEnumValue(hKey, valueIndex, includeValues, valueName, type, value);
         }
         else {
            ccode = remoteRegEnumValue(hKey, valueIndex, includeValues, valueName, type, value);
         }
         // Unlike sub-key enumeration, the exception keeps the numeric code.
         if (NO_ERROR != ccode) throw new RegistryException(ccode);
         // A null name with a zero code ends the enumeration.
         if (valueName[0] == null) {
            return null;
         }
         valueIndex++;
         // values() yields Value objects; valueNames() yields plain name strings.
         return (includeValues ? (Object)(new Value(type[0], valueName[0], value[0])) :
                 (Object)valueName[0]);
      }
   }
   
   /**
    * @return the remote proxy for the server
    */
   private RemoteNLMProxy getProxy() {
      // Returns the shared proxy whenever one exists, whatever this key's server is.
      if (null != rp) return rp;
      // A native key never builds a proxy.
      if (null == server) return null;
      try {
         // A failed build leaves rp null, so every later remote call retries and returns -1 until
         // one succeeds.
         rp = new RemoteNLMProxy(server);
      }
      catch (Exception e) {
         rp = null;
         e.printStackTrace();
      }
      return rp;
   }
   

   private String getServerIfLocalNetWare() {
      String serverName = null;
      
      // The local server name is asked for only when Util.getOStype() returns 1; otherwise the
      // result is null.
      if (1 == Util.getOStype()) {
         serverName = (new NINativeRoutines()).getServerName();
         if (!isEmpty(serverName)) {
            // Names starting with TEMPORARY_, in any letter case, are treated as no server.
            if (serverName.toUpperCase().startsWith("TEMPORARY_")) {
               serverName = null;
            }
         } else {
            // A blank name from the native routine also counts as no server.
            serverName = null;
         }
      }
      
      return serverName;
      
   }
   
   /**
    * Resolves the server in order: the argument if it is not blank, else the local name from
    * getServerIfLocalNetWare, else null for the native path.
    */
   private String validateServer(String serverArg) {
      String serverName = serverArg;
      if (isEmpty(serverName)) {
         serverName = getServerIfLocalNetWare();
      }
      if (isEmpty(serverName)) return null;
      // Creates the shared proxy here too, so the first key that resolves a server fixes the proxy
      // used by every instance.
      if (null == rp) {
         try {
            rp = new RemoteNLMProxy(serverName);
         }
         catch (Exception e) {
            rp = null;
            e.printStackTrace();
         }
      }
      // The name is returned even when the proxy could not be built, so the key stays on the
      // remote path and its calls return -1 until getProxy succeeds.
      return serverName;
   }
   
   /**
    * Returns false for a blank name, or for a name equal, ignoring case, to the local server name
    * when Util.getOStype() returns 1; otherwise true.
    */
   private boolean isServerRemote(String serverArg) {
      if (isEmpty(serverArg)) return false;
      String serverName = serverArg;
      if (1 == Util.getOStype()) {
         String localServer = (new NINativeRoutines()).getServerName();
         if (!isEmpty(localServer) && serverName.equalsIgnoreCase(localServer)) {
            return false;
         }
      }
      return true;
   }
   
   
   private boolean isEmpty(String arg) {
      if (null == arg) return true;
      // trim makes whitespace-only strings count as empty.
      if (arg.trim().equals("")) return true;
      return false;
   }
   
   /** Opens the sub-key on the remote server and stores the returned handle in hKey */
   private int remoteOpenKey(int key, String subKeyName, int accessFlags) {
      // A blank sub-key name fails before any request is built.
      if (isEmpty(subKeyName)) return -1;
      int result = -1;
      
      RemoteNLMProxy rproxy = getProxy();
      if (null == rproxy) return result;
      
      NISByteArrayOutputStream bos = new NISByteArrayOutputStream(1);
      byte[] request;
      try {
         // Written as opcode, parent handle, sub-key name, access flags, in that order.
         bos.putInt(OPEN_KEY);
         bos.putInt(key);
         bos.putString(subKeyName);
         bos.putInt(accessFlags);
         request = bos.toByteArray();
      }
      catch (Exception e) {
         e.printStackTrace();
         return result;
      }
      
      // 50 is passed as the second argument here and in create. Calls that read no reply pass 0.
      RemoteResponse response = rproxy.doRegistryCommand(request, 50);
      // Success needs both providerCode and sysCode to be 0 and a non-empty reply whose first int
      // is the handle. Anything else leaves hKey unchanged and returns -1.
      if (0 == response.providerCode) {
         if (0 == response.sysCode) {
            if (null != response.response && response.response.length != 0) {
               hKey = (new NISByteArrayInputStream(response.response)).getInt();
               result = 0;
            }
         }
      }
      
      return result;

   }

   private int remoteCloseKey() {
      int result = -1;
      
      RemoteNLMProxy rproxy = getProxy();
      if (null == rproxy) return result;
      
      NISByteArrayOutputStream bos = new NISByteArrayOutputStream(1);
      byte[] request;
      try {
         // Sends the opcode and this key's handle.
         bos.putInt(CLOSE_KEY);
         bos.putInt(hKey);
         request = bos.toByteArray();
      }
      catch (Exception e) {
         e.printStackTrace();
         return result;
      }
      
      // No reply body is read; the two status codes alone decide success.
      RemoteResponse response = rproxy.doRegistryCommand(request, 0);
      if (0 == response.providerCode) {
         if (0 == response.sysCode) {
            result = 0;
         }
      }
      
      return result;
      
   }
   
   private int remoteFlushKey() {
      int result = -1;
      
      RemoteNLMProxy rproxy = getProxy();
      if (null == rproxy) return result;
      
      NISByteArrayOutputStream bos = new NISByteArrayOutputStream(1);
      byte[] request;
      try {
         // Only the opcode is written; no handle follows it in this request.
         bos.putInt(FLUSH_KEY);
         request = bos.toByteArray();
      }
      catch (Exception e) {
         e.printStackTrace();
         return result;
      }
      
      RemoteResponse response = rproxy.doRegistryCommand(request, 0);
      if (0 == response.providerCode) {
         if (0 == response.sysCode) {
            result = 0;
         }
      }
      
      return result;
      
   }
   
   private int remoteRegCreateKeyEx(int key, String subKeyName,
         int options, int accessFlags, int[] newKeyHandle){
      // Fails with -1 for a blank name or a missing holder before the server is contacted.
      if (isEmpty(subKeyName) || null == newKeyHandle) return -1;
      int result = -1;
         
      RemoteNLMProxy rproxy = getProxy();
      if (null == rproxy) return result;
      
      NISByteArrayOutputStream bos = new NISByteArrayOutputStream(1);
      byte[] request;
      try {
         // Written as opcode, parent handle, name, options, access flags, in that order.
         bos.putInt(CREATE_KEY_EX);
         bos.putInt(key);
         bos.putString(subKeyName);
         bos.putInt(options);
         bos.putInt(accessFlags);
         request = bos.toByteArray();
      }
      catch (Exception e) {
         e.printStackTrace();
         return result;
      }
      
      RemoteResponse response = rproxy.doRegistryCommand(request, 50);
      if (0 == response.providerCode) {
         if (0 == response.sysCode) {
            if (null != response.response && response.response.length != 0) {
               // The first int of the reply is the new handle; newKeyHandle stays unset on every
               // failure.
               newKeyHandle[0] = (new NISByteArrayInputStream(response.response)).getInt();
               result = 0;
            }
         }
      }
      
      return result;
   }   

   private int remoteRegDeleteKey(int key, String subKeyName){
      // A blank sub-key name returns -1 and is never sent.
      if (isEmpty(subKeyName)) return -1;
      int result = -1;
         
      RemoteNLMProxy rproxy = getProxy();
      if (null == rproxy) return result;
      
      NISByteArrayOutputStream bos = new NISByteArrayOutputStream(1);
      byte[] request;
      try {
         // Written as opcode, parent handle, sub-key name.
         bos.putInt(DELETE_KEY);
         bos.putInt(key);
         bos.putString(subKeyName);
         request = bos.toByteArray();
      }
      catch (Exception e) {
         e.printStackTrace();
         return result;
      }
      
      RemoteResponse response = rproxy.doRegistryCommand(request, 0);
      if (0 == response.providerCode) {
         if (0 == response.sysCode) {
            result = 0;
         }
      }
      
      return result;
      
   }

   private int remoteRegDeleteValue(int key, String valueName){
      // A blank value name returns -1, so the default value cannot be deleted through this path.
      if (isEmpty(valueName)) return -1;
      int result = -1;
         
      RemoteNLMProxy rproxy = getProxy();
      if (null == rproxy) return result;
      
      NISByteArrayOutputStream bos = new NISByteArrayOutputStream(1);
      byte[] request;
      try {
         // Written as opcode, handle, value name.
         bos.putInt(DELETE_VALUE);
         bos.putInt(key);
         bos.putString(valueName);
         request = bos.toByteArray();
      }
      catch (Exception e) {
         e.printStackTrace();
         return result;
      }
      
      RemoteResponse response = rproxy.doRegistryCommand(request, 0);
      if (0 == response.providerCode) {
         if (0 == response.sysCode) {
            result = 0;
         }
      }
      
      return result;
      
   }
   
   private int remoteRegEnumKeyEx(int key, int index, String[] bufSubKeyName){
      // Only the holder is checked; the index is sent as given.
      if (null == bufSubKeyName) return -1;
      int result = -1;
      
      RemoteNLMProxy rproxy = getProxy();
      if (null == rproxy) return result;
      
      NISByteArrayOutputStream bos = new NISByteArrayOutputStream(1);
      byte[] request;
      try {
         // Written as opcode, handle, entry index; the caller advances the index.
         bos.putInt(ENUM_KEY_EX);
         bos.putInt(key);
         bos.putInt(index);
         request = bos.toByteArray();
      }
      catch (Exception e) {
         e.printStackTrace();
         return result;
      }
      
      // 1024 is passed as the second argument for this reply.
      RemoteResponse response = rproxy.doRegistryCommand(request, 1024);
      if (0 == response.providerCode) {
         if (0 == response.sysCode) {
            if (null != response.response && response.response.length != 0) {
               NISByteArrayInputStream bis = new NISByteArrayInputStream(response.response);
               try {
                  bufSubKeyName[0] = bis.getString();
               }
               catch (Exception e) {
                  // A reply that cannot be decoded is treated as the end of the list.
                  bufSubKeyName[0] = null;
               }
            }
            else {
               // An empty reply also means the end of the list.
               bufSubKeyName[0] = null;
            }
            // Returns 0 for every reply with zero status codes, so only the null name signals the
            // end to fetchNextSubKeyName.
            result = 0;
         
         }
      }

      return result;
      
   }   

   private int remoteRegEnumValue(int key, int index, boolean includeData,
         String[] bufValueName, int[] bufType, Object[] bufData){
      if (null == bufValueName || null == bufType || null == bufData) return -1;
      int result = -1;
      
      RemoteNLMProxy rproxy = getProxy();
      if (null == rproxy) return result;
      
      NISByteArrayOutputStream bos = new NISByteArrayOutputStream(1);
      byte[] request;
      try {
         bos.putInt(ENUM_VALUE);
         bos.putInt(key);
         bos.putInt(index);
         // The include flag travels as an int, 1 or 0.
         bos.putInt(includeData ? 1 : 0);
         request = bos.toByteArray();
      }
      catch (Exception e) {
         e.printStackTrace();
         return result;
      }
      
      RemoteResponse response = rproxy.doRegistryCommand(request, MAX_BUFFER_SIZE);
      if (0 == response.providerCode) {
         if (0 == response.sysCode) {
            if (null != response.response && response.response.length != 0) {
               NISByteArrayInputStream bis = new NISByteArrayInputStream(response.response);
               try {
                  // Reply layout: name, type int, then, only if data was asked for, a body whose
                  // shape depends on the type.
                  bufValueName[0] = bis.getString();
                  bufType[0] = bis.getInt();
                  if (includeData) {
                     switch (bufType[0]) {
                        case REG_SZ:
                        case REG_EXPAND_SZ:
                           bufData[0] = bis.getString();
                           break;
                        case REG_DWORD:
                           // A DWORD is boxed as an Integer, which getIntValue casts back.
                           bufData[0] = new Integer(bis.getInt());
                           break;
                        case REG_MULTI_SZ:
                           // MULTI_SZ data is a count followed by that many strings; a count of 0
                           // or less gives null data.
                           int numStrings = bis.getInt();
                           if (numStrings <= 0) {
                              bufData[0] = null;
                           }
                           else {
                              bufData[0] = new String[numStrings];
                              for (int i = 0; i < numStrings; i++) {
                                 ((String[])bufData[0])[i] = bis.getString();
                              }
                           }
                           break;
                        default:
                           // Every other type, REG_BINARY included, is a byte count followed by
                           // that many bytes; a count of 0 or less gives null data.
                           int numBytes = bis.getInt();
                           if (numBytes > 0) {
                              byte[] binData = new byte[numBytes];
                              bufData[0] = binData;
                              for (int i = 0; i < numBytes; i++) {
                                 binData[i] = bis.getByte();
                              }
                           }
                           else {
                              bufData[0] = null;
                           }
                           break;
                     }
                  }
               }
               catch (Exception e) {
                  // A decode failure returns -7 rather than -1, and the holders may already be
                  // partly filled.
                  return -7;
               }
               
            }
            else {
               // An empty reply ends the enumeration with code 0.
               bufValueName[0] = null;
            }
            result = 0;
         }
      }

      return result;
   }   
   

   private int remoteRegQueryInfoKey(int key, Information info) {
      // A null holder returns -1 before the server is contacted.
      if (null == info) return -1;
      int result = -1;
      
      RemoteNLMProxy rproxy = getProxy();
      if (null == rproxy) return result;
      
      NISByteArrayOutputStream bos = new NISByteArrayOutputStream(1);
      byte[] request;
      try {
         bos.putInt(QUERY_INFO_KEY);
         bos.putInt(key);
         request = bos.toByteArray();
      }
      catch (Exception e) {
         e.printStackTrace();
         return result;
      }
      
      RemoteResponse response = rproxy.doRegistryCommand(request, 1024);
      if (0 == response.providerCode) {
         if (0 == response.sysCode) {
            if (null != response.response && response.response.length != 0) {
               NISByteArrayInputStream bis = new NISByteArrayInputStream(response.response);
               try {
                  // Six ints are read in this order; lastWriteTime arrives as a single int.
                  info.subKeyCount = bis.getInt();
                  info.maxSubKeyNameLength = bis.getInt();
                  info.valueCount = bis.getInt();
                  info.maxValueNameLength = bis.getInt();
                  info.maxValueSize = bis.getInt();
                  info.lastWriteTime = bis.getInt();
                  result = 0;
               }
               catch (Exception e) {
                  // A reply too short for all six ints returns -1, though the fields read so far
                  // stay set.
                  result = -1;
               }
            }
         }
      }
         
      return result;
   }
   

   private int remoteRegQueryMultipleValues(int key, String[] valueNames,
         int[] bufType, Object[] bufData) {
      if (null == valueNames || null == bufType || null == bufData) return -1;

      int numVals = valueNames.length;

      // -1 stays the result when valueNames is empty, because the loop never runs.
      int result = -1;
      
      // One pair of holders is reused; each result is copied out before the next query.
      int type[] = new int[1];
      Object[] data = new Object[1];
      
      for (int i = 0; i < numVals; i++) {
         result = remoteRegQueryValueEx(key, valueNames[i], type, data);
         // Stops at the first failing name, leaving earlier entries filled and later ones
         // untouched, and returns the failing code.
         if (NO_ERROR != result) break;
         bufType[i] = type[0];
         bufData[i] = data[0];
      }

      return result;
   }


   private int remoteRegQueryValue(int key, String[] bufData) {
      if (null == bufData) return -1;

      int result = -1;
      
      RemoteNLMProxy rproxy = getProxy();
      if (null == rproxy) return result;
      
      NISByteArrayOutputStream bos = new NISByteArrayOutputStream(1);
      byte[] request;
      try {
         // Only opcode and handle are sent, because the default value has no name.
         bos.putInt(QUERY_VALUE);
         bos.putInt(key);
         request = bos.toByteArray();
      }
      catch (Exception e) {
         e.printStackTrace();
         return result;
      }
      
      RemoteResponse response = rproxy.doRegistryCommand(request, MAX_BUFFER_SIZE);
      if (0 == response.providerCode) {
         if (0 == response.sysCode) {
            if (null != response.response && response.response.length != 0) {
               NISByteArrayInputStream bis = new NISByteArrayInputStream(response.response);
               try {
                  // The reply body is a single string; no type is sent for the default value.
                  bufData[0] = bis.getString();
                  result = 0;
               }
               catch (Exception e) {
                  result = -1;
               }
            }
         }
      }
         
      return result;
      
   }

   private int remoteRegQueryValueEx(int key, String valueName,
         int[] bufType, Object[] bufData) {
      // Unlike most remote calls it checks only for null, so an empty value name is still sent.
      if (null == valueName || null == bufType || null == bufData) return -1;

      int result = -1;
      
      RemoteNLMProxy rproxy = getProxy();
      if (null == rproxy) return result;
      
      NISByteArrayOutputStream bos = new NISByteArrayOutputStream(1);
      byte[] request;
      try {
         // Written as opcode, handle, value name.
         bos.putInt(QUERY_VALUE_EX);
         bos.putInt(key);
         bos.putString(valueName);
         request = bos.toByteArray();
      }
      catch (Exception e) {
         e.printStackTrace();
         return result;
      }
      
      RemoteResponse response = rproxy.doRegistryCommand(request, MAX_BUFFER_SIZE);
      if (0 == response.providerCode) {
         if (0 == response.sysCode) {
            if (null != response.response && response.response.length != 0) {
               NISByteArrayInputStream bis = new NISByteArrayInputStream(response.response);
               try {
                  // Reply layout: type int, then a type-dependent body decoded the same way as in
                  // remoteRegEnumValue.
                  bufType[0] = bis.getInt();
                  
                  switch (bufType[0]) {
                     case REG_SZ:
                     case REG_EXPAND_SZ:
                        bufData[0] = bis.getString();
                        break;
                     case REG_DWORD:
                        bufData[0] = new Integer(bis.getInt());
                        break;
                     case REG_MULTI_SZ:
                        int numStrings = bis.getInt();
                        if (numStrings <= 0) {
                           bufData[0] = null;
                        }
                        else {
                           bufData[0] = new String[numStrings];
                           for (int i = 0; i < numStrings; i++) {
                              ((String[])bufData[0])[i] = bis.getString();
                           }
                        }
                        break;
                     default:
                        int numBytes = bis.getInt();
                        if (numBytes > 0) {
                           byte[] binData = new byte[numBytes];
                           bufData[0] = binData;
                           for (int i = 0; i < numBytes; i++) {
                              binData[i] = bis.getByte();
                           }
                        }
                        else {
                           bufData[0] = null;
                        }
                        break;
                  }
               }
               catch (Exception e) {
                  // As in enumeration, a decode failure returns -7, possibly with bufType already
                  // set.
                  return -7;
               }
               // Reached only for a non-empty reply; an empty reply leaves the result -1.
               result = 0;
               
            }
         }
      }

      return result;
      
   }
   
   
   private int remoteRegQueryValueBinary(int key, String valueName, byte[][] bufData) {
      if (null == valueName || null == bufData) return -1;

      int result = -1;
      
      RemoteNLMProxy rproxy = getProxy();
      if (null == rproxy) return result;
      
      NISByteArrayOutputStream bos = new NISByteArrayOutputStream(1);
      byte[] request;
      try {
         // Written as opcode, handle, value name.
         bos.putInt(QUERY_VALUE_BINARY);
         bos.putInt(key);
         bos.putString(valueName);
         request = bos.toByteArray();
      }
      catch (Exception e) {
         e.printStackTrace();
         return result;
      }
      
      RemoteResponse response = rproxy.doRegistryCommand(request, MAX_BUFFER_SIZE);
      if (0 == response.providerCode) {
         if (0 == response.sysCode) {
            if (null != response.response && response.response.length != 0) {
               // The whole reply body becomes the value, with no type or length prefix removed.
               bufData[0] = response.response;
               result = 0;
            }
         }
      }
         
      return result;
   }   

   private int remoteRegSaveKey(int key, String outputFile, int permFlags) {
      // A blank file name returns -1 and is never sent.
      if (isEmpty(outputFile)) return -1;
      int result = -1;
      
      RemoteNLMProxy rproxy = getProxy();
      if (null == rproxy) return result;
      
      NISByteArrayOutputStream bos = new NISByteArrayOutputStream(1);
      byte[] request;
      try {
         // Written as opcode, handle, file name, permission flags.
         bos.putInt(SAVE_KEY);
         bos.putInt(key);
         bos.putString(outputFile);
         bos.putInt(permFlags);
         request = bos.toByteArray();
      }
      catch (Exception e) {
         e.printStackTrace();
         return result;
      }
      
      RemoteResponse response = rproxy.doRegistryCommand(request, 0);
      if (0 == response.providerCode) {
         if (0 == response.sysCode) {
            result = 0;
         }
      }
      
      return result;
   }   

   private int remoteRegSetValue(int key, String data) {
      // A blank default value returns -1, so setDefaultValue with an empty or whitespace string
      // fails on the remote path.
      if (isEmpty(data)) return -1;
      int result = -1;
      
      RemoteNLMProxy rproxy = getProxy();
      if (null == rproxy) return result;
      
      NISByteArrayOutputStream bos = new NISByteArrayOutputStream(1);
      byte[] request;
      try {
         // Written as opcode, handle, the string value.
         bos.putInt(SET_VALUE);
         bos.putInt(key);
         bos.putString(data);
         request = bos.toByteArray();
      }
      catch (Exception e) {
         e.printStackTrace();
         return result;
      }
      
      RemoteResponse response = rproxy.doRegistryCommand(request, 0);
      if (0 == response.providerCode) {
         if (0 == response.sysCode) {
            result = 0;
         }
      }
      
      return result;
   }   

   private int remoteRegSetValueEx(int key, String valueName,
         int type, Object data) {
      // A blank name or null data fails with -1, so the unnamed default value cannot be set
      // through this path.
      if (isEmpty(valueName) || null == data) return -1;
      int result = -1;
      
      RemoteNLMProxy rproxy = getProxy();
      if (null == rproxy) return result;

      NISByteArrayOutputStream bos = new NISByteArrayOutputStream(1);
      byte[] request;
      try {
         bos.putInt(SET_VALUE_EX);
         bos.putInt(key);
         bos.putString(valueName);
         bos.putInt(type);
         // Encodes the body by type, matching the decoder in remoteRegQueryValueEx: strings
         // directly, DWORD as an int, MULTI_SZ as a count plus strings, and everything else as a
         // byte count plus bytes.
         switch(type) {
            case REG_SZ:
            case REG_EXPAND_SZ:
               bos.putString((String)data);
               break;
            case REG_DWORD:
               // The cast expects an Integer; any other class throws ClassCastException, which is
               // caught below and returns -1.
               bos.putInt(((Integer)data).intValue());
               break;
            case REG_MULTI_SZ:
               int numStrings = ((String[])data).length;
               bos.putInt(numStrings);
               for (int i = 0; i < numStrings; i++) {
                  bos.putString(((String[])data)[i]);
               }
               break;
            default:
               // The default branch casts to byte[]; data of another class throws
               // ClassCastException, which is caught below and returns -1.
               int numBytes = ((byte[])data).length;
               bos.putInt(numBytes);
               for (int i = 0; i < numBytes; i++) {
                  bos.putByte(((byte[])data)[i]);
               }
               break;
         }
         
         request = bos.toByteArray();
      }
      catch (Exception e) {
         e.printStackTrace();
         return result;
      }
      
      RemoteResponse response = rproxy.doRegistryCommand(request, 0);
      if (0 == response.providerCode) {
         if (0 == response.sysCode) {
            result = 0;
         }
      }
      
      return result;
   }   

   private int remoteRegSetValueBinary(int key, String valueName,
         int type, byte[] data) {
      // A blank name or null data returns -1 before any request is built.
      if (isEmpty(valueName) || null == data) return -1;
      int result = -1;
      
      RemoteNLMProxy rproxy = getProxy();
      if (null == rproxy) return result;
      
      NISByteArrayOutputStream bos = new NISByteArrayOutputStream(1);
      byte[] request;
      try {
         // Written as opcode, handle, name, the type passed in, byte count, bytes. setBinaryValue
         // passes the value's existing type.
         bos.putInt(SET_VALUE_BINARY);
         bos.putInt(key);
         bos.putString(valueName);
         bos.putInt(type);
         int numBytes = data.length;
         bos.putInt(numBytes);
         for (int i = 0; i < numBytes; i++) {
            bos.putByte(data[i]);
         }
         
         request = bos.toByteArray();
      }
      catch (Exception e) {
         e.printStackTrace();
         return result;
      }
      
      // No reply body is read; both status codes must be 0 for success.
      RemoteResponse response = rproxy.doRegistryCommand(request, 0);
      if (0 == response.providerCode) {
         if (0 == response.sysCode) {
            result = 0;
         }
      }
      
      return result;
   }      
   
   
}

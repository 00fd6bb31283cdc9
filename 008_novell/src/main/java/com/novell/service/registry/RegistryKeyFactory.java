/*
 * Hands out RegistryKey handles by passing each getRegistryKey overload straight to a matching
 * NativeRegistryKey constructor, and holds a set of console routines that drive those handles
 * against a live registry. Most routines follow one pattern: open a root handle from a numeric
 * hive and access mask 63, create a scratch subkey named FOO, write and read values through it,
 * then close the child handles and delete FOO through the parent. Each routine that takes a server
 * string uses the local two-argument overload when it is null and the system-name overload
 * otherwise, and its no-argument twin passes null. main calls testRoot and the routines that have
 * no server parameter; newObj supplies sample data for type codes 0 to 10.
 */
package com.novell.service.registry;

import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
  * This class is a factory for RegistryKey objects.
  *
  * <p>The methods of this class should be used to create or obtain
  * instances of the RegistryKey class.
  *
  * @see RegistryKey
  */
public class RegistryKeyFactory implements Constants {

/**
  * Returns a RegistryKey handle to one of the predefined 
  * root keys (hives) in the registry.
  *
  * @param hive The handle of one of the hives.
  * @param accessRights The requested access rights.
  * @return A RegistryKey at the root of the registry.
  * @throws RegistryException If the key cannot be found.
  */
    public static RegistryKey getRegistryKey(int hive, int accessRights)
        throws RegistryException {
            // The int hive and access mask go to the constructor unchanged, and any
            // RegistryException comes from that constructor. Because of the new expression, each
            // call builds a separate handle object that the caller owns and closes with close().
            return new NativeRegistryKey(hive, accessRights);
    }

/**
  * Returns a RegistryKey handle to one of the predefined
  * root keys (hives) in the registry on a remote machine.
  *
  * @param hive         The handle of one of the hives.
  * @param server       The server name.
  * @param accessRights The requested access rights.
  * @return A RegistryKey at the root of the registry.
  * @throws RegistryException If the key cannot be found.
  */
    public static RegistryKey getRegistryKey(int hive, String server,
                                             int accessRights)
        throws RegistryException {
            // This overload takes the hive first and the server second. The (String, int, int)
            // overload further down takes the same two kinds of argument in the other order, and
            // the server-taking routines below call that one. Swapping the argument order at a
            // call site therefore selects a different NativeRegistryKey constructor.
            return new NativeRegistryKey(hive, server, accessRights);
    }

/**
  * This method creates a RegistryKey from a specified
  * parent and a path.
  *
  * @param parent     The parent RegistryKey object
  * @param path       The key path.
  * @param accessRights The requested access rights.
  * @return A RegistryKey of the key created.
  * @throws RegistryException If the path is not valid.
  */
    public static RegistryKey getRegistryKey(RegistryKey parent,
                                             String path,
                                             int accessRights)
        throws RegistryException {
            // The parent is cast to NativeRegistryKey. Any other RegistryKey implementation fails
            // with ClassCastException before the constructor runs. A null parent passes the cast
            // and reaches the constructor as null.
            return new NativeRegistryKey((NativeRegistryKey)parent, path,
                                       accessRights);
    }

/**
  * This method creates a RegistryKey for a particular system
  * registry root element.
  *
  * @param systemName The system name.
  * @param hive       One of the predefined root keys.
  * @param accessRight The requested access rights.
  * @return A RegistryKey of the key created.
  * @throws RegistryException If the key can not be created.
  */
    public static RegistryKey getRegistryKey(String systemName, int hive,
                                             int accessRight)
        throws RegistryException {
            // Every server branch in the routines below opens its root through this overload, with
            // the name first, e.g. getRegistryKey(server, -2147483646, 63). A null systemName is
            // passed on unchecked, but those routines never send null here: they switch to the
            // local two-argument overload instead.
            return new NativeRegistryKey(systemName, hive, accessRight);
    }

/**
  * This method creates a RegistryKey for a particular system.
  *
  * @param systemName The system name.
  * @param hive       One of the predefined root keys.<br>
  * @param path         the path to the key
  * @param accessRight The requested access rights.
  * @throws RegistryException If the key cannot be created.
  */
    public static RegistryKey getRegistryKey(String systemName, int hive,
                                             String path, int accessRight)
        throws RegistryException {
            // Passes the system name, the hive and a path below that hive to the constructor in
            // one call. A caller does not have to open the root first and then call lookup or
            // create on it.
            return new NativeRegistryKey(systemName, hive, path, accessRight);
    }

/**
  * This method creates a RegistryKey from a specified
  * parent and a path on a particular system.
  *
  * @param systemName The system name.
  * @param parent     The parent RegistryKey object
  * @param path       The key path.
  * @param accessRight The requested access rights.
  * @throws RegistryException If the path is not valid.
  */
    public static RegistryKey getRegistryKey(String systemName,
                                             RegistryKey parent,
                                             String path,
                                             int accessRight)
        throws RegistryException {
            // Combines a system name with a parent handle. As with the parent-only overload, the
            // cast means parent must be a NativeRegistryKey or null; any other implementation
            // throws ClassCastException.
            return new NativeRegistryKey(systemName, (NativeRegistryKey)parent,
                                       path, accessRight);
    }



    /**
     * Builds the sample payload stored for a value type code. The enum/set routines call it for
     * each code 0 through 10, so the default branch is never reached from them. Codes 1 and 2
     * share a String. Code 4 gets an Integer and code 7 a ten-element String array. Codes 0, 3, 5,
     * 6, 8, 9 and 10 each get a fresh fifteen-byte array of the same contents.
     */
    private static Object newObj(int type) {
        switch(type) {
            case 1:
            case 2:
                return "This is a test string";
            case 3:
            case 0:
            case 5:
            case 6:
            case 8:
            case 9:
            case 10:
            {
                // A new array is allocated on every call, so the values stored under different
                // codes never share one array. The loop stores i + 1 for i from 0 to 14, so b[0]
                // is 1 and b[14] is 15.
                byte[] b = new byte[15];
                for(int i = 0; i < b.length; i++)
                    b[i] = (byte) ( i + 1 );
                return b;
            }
            case 4:
                // Fixed integer payload for code 4; the constructor creates a new Integer object
                // on each call.
                return new Integer(12345678);
            case 7:
            {
                String[] str = new String[10];
                for(int i = 0; i < str.length; i++)
                    str[i] = "" + (i + 1);
                return str;
            }
            default:
                // Codes outside 0 to 10, negatives included, give null. The loops that call this
                // method only pass codes 0 to 10.
                return null;
        }
    }


/*************************** TEST CODE BEGIN *****************************/

/**
 * Test access to the registry root, locally or on a remote server.
 **/
    public static void testRoot() throws RegistryException {
        // Passing null makes testRoot(String) open the local root instead of a remote one.
        testRoot(null);
    }

    /**
     * Probes a root handle opened with hive Integer.MIN_VALUE. The list, create, lookup and
     * setValue calls each run in their own try, so a failure in one does not skip the others. A
     * local reference that is still null afterwards shows that its call did not return a value.
     * Only the opening getRegistryKey call and the final close() sit outside every try, so a
     * RegistryException from either one leaves the method.
     */
    public static void testRoot(String server) throws RegistryException {
        RegistryKey key;
        if (server == null)
            System.out.println("Testing HKEY_ROOT on Windows workstation or server console...");
        else
            System.out.println("Testing HKEY_ROOT remotely on server " + server + "...");
        key = null;
        // With no server the local two-argument overload is used; otherwise the system-name
        // overload gets the same hive and mask.
        if (server == null)
            key = RegistryKeyFactory.getRegistryKey(Integer.MIN_VALUE, 63);
        else
            key = RegistryKeyFactory.getRegistryKey(server, Integer.MIN_VALUE, 63);
        
        // created, names, r and updated start as null and are assigned only when their call
        // returns. The null checks after each try then show which calls did not complete.
        RegistryKey created = null;
        Enumeration names = null;
        try {
            // names is assigned before any iteration. It therefore stays null only if list()
            // itself threw or returned null. An exception raised later by nextElement leaves names
            // set.
            names = key.list();
            while (names.hasMoreElements())
                System.out.println("Root element: " + ((String) names.nextElement()));
        }
        catch (RegistryException e) {
            System.out.println("Caught expected Registry exception calling list()");
        }
        catch (NoSuchElementException e) {
            // NoSuchElementException is a RuntimeException and so a subclass of Exception. Its
            // handler must come before the general catch below, or the compiler rejects it as
            // already caught.
            System.out.println("Caught listing error: " + e.getMessage());
            e.printStackTrace();
        }
        catch (Exception e) {
            // The general handler takes every other exception type. This includes a
            // ClassCastException if list() yields an element that is not a String, because of the
            // (String) cast in the print loop.
            System.out.println("Caught expected general exception calling list(): " + e.getMessage());
            e.printStackTrace();
        }
        // Reached whatever happened above. names is null here only when the list() call did not
        // return.
        if (names == null)
            System.out.println("Error:no exception calling list()");
        try {
            // Tries to create FOO directly under the root being probed, using the same mask 63
            // that opened it. created stays null if create throws.
            created = key.create("FOO", 63);
        }
        catch (RegistryException e) {
            System.out.println("Caught expected exception calling create()");
        }
        if (created == null)
            System.out.println("Error:no exception calling create()");
        RegistryKey r = null;
        try {
            RegistryKey r1 = null;
            // The lookup probe does not use the root being tested. It opens a second root, hive
            // -2147483646, looks up SOFTWARE under it with mask 63, and lists that key. A
            // RegistryException from the open, the lookup or the list all land in the one handler
            // below.
            if (server == null)
                r1 = RegistryKeyFactory.getRegistryKey(-2147483646, 63);
            else
                r1 = RegistryKeyFactory.getRegistryKey(server, -2147483646, 63);
            // lookup is given the access mask explicitly here; the other routines use the
            // one-argument form.
            r = r1.lookup("SOFTWARE", 63);
            Enumeration e = r.list();
            while (e.hasMoreElements())
                System.out.println("Root element: " + ((String) e.nextElement()));
        }
        catch (RegistryException e) {
            System.out.println("Caught expected exception calling lookup()");
        }
        if (r == null)
            System.out.println("Error:no exception calling lookup()");
        RegistryKey updated = null;
        try {
            // Writes a type 1 value named FOO_VALUE onto the root handle itself. updated is
            // assigned key only when setValue returns normally.
            key.setValue(new Value(1, "FOO_VALUE", "This is a String"));
            updated = key;
        }
        catch (RegistryException e) {
            System.out.println("Caught expected exception calling setValue()");
        }
        if (updated == null)
            System.out.println("Error: no exception calling setValue()");
        names = null;
        // The root handle is closed last, after every probe that used it. This line is reached
        // only if neither the opening call nor anything outside the try blocks threw.
        key.close();
        System.out.println("Success testing HKEY_ROOT\n");
    }


/**
 * Test creating and deleting keys.
 **/
    public static void testCreateDelete() throws RegistryException {
        System.out.println("Testing create and delete...");
        // Hive -2147483647 with mask 63 is the root that every local routine except testRoot
        // opens.
        RegistryKey key = RegistryKeyFactory.getRegistryKey(-2147483647, 63);
        // The handle returned by create is closed at once, so this code holds no open handle on
        // FOO when the parent deletes it. The access argument to create is 0, not the 63 used to
        // open the root.
        key.create("FOO", 0).close();
        // delete goes through the parent handle and names the subkey; the child handle is never
        // used for it.
        key.delete("FOO");
        key.close();
        System.out.println("Success testing create and delete\n");
    }


/**
 * Test creating and deleting keys on a NetWare server.
 **/
    public static void testNetWareCreateDelete() throws RegistryException {
        // Passing null makes the server-taking version open the local root through the
        // two-argument overload.
        testNetWareCreateDelete(null);
    }

    /**
     * Runs the same create, close and delete sequence as testCreateDelete. The root here is hive
     * Integer.MIN_VALUE rather than -2147483647, opened through the system-name overload when
     * server is non-null.
     */
    public static void testNetWareCreateDelete(String server) throws RegistryException {
        RegistryKey key;
        if (server == null)
            System.out.println("Testing create and delete on local NetWare server.");
        else
            System.out.println("Testing create and delete on NetWare server " + server);
        key = null;
        if (server == null)
            key = RegistryKeyFactory.getRegistryKey(Integer.MIN_VALUE, 63);
        else
            key = RegistryKeyFactory.getRegistryKey(server, Integer.MIN_VALUE, 63);

        key.create("FOO", 0).close();
        key.delete("FOO");
        key.close();
        System.out.println("Success testing create and delete\n");
    }


/**
 * Test lookup.
 **/
    public static void testLookup() throws RegistryException {
        System.out.println("Testing lookup...");
        RegistryKey key = RegistryKeyFactory.getRegistryKey(-2147483647, 63);
        // key1 comes from create and key2 from a later lookup of the same name, so two handles
        // refer to FOO. Both value enumerations are taken before either is walked.
        RegistryKey key1 = key.create("FOO", 0);
        Enumeration names = key1.values();
        // Uses the one-argument lookup, with no access mask, unlike the lookup in testRoot.
        RegistryKey key2 = key.lookup("FOO");
        Enumeration vals = key2.values();
        // i goes up once for each element of names and down once for each element of vals, so a
        // net 0 means the two counts are equal. For example, 3 and 3 give 0, while 3 and 2 leave 1
        // and print the error. Only counts are compared, never contents.
        int i = 0;
        while (names.hasMoreElements()) {
            i++;
            names.nextElement();
        }
        while (vals.hasMoreElements()) {
            i--;
            vals.nextElement();
        }
        if (i != 0)
            System.out.println("error: values of lookup() don't match orig.");
        // Both child handles are closed before FOO is deleted through the parent. The root handle
        // is closed last, the same order used by the other routines.
        key2.close();
        key1.close();
        key.delete("FOO");
        key.close();
        System.out.println("success testing lookup\n");
    }


/**
 * Test lookup on a NetWare server.
 **/
    public static void testNetWareLookup() throws RegistryException {
        // Passing null makes the lookup comparison run against the local root.
        testNetWareLookup(null);
    }

    /**
     * Runs the same count comparison as testLookup, on root hive Integer.MIN_VALUE, opened
     * remotely when server is non-null.
     */
    public static void testNetWareLookup(String server) throws RegistryException {
        RegistryKey key;
        if (server == null)
            System.out.println("Testing lookup on local NetWare server.");
        else
            System.out.println("Testing lookup on local NetWare server " + server);
        key = null;
        if (server == null)
            key = RegistryKeyFactory.getRegistryKey(Integer.MIN_VALUE, 63);
        else
            key = RegistryKeyFactory.getRegistryKey(server, Integer.MIN_VALUE, 63);

        // create returns the first handle to FOO, and lookup below returns the second one for the
        // comparison.
        RegistryKey key1 = key.create("FOO", 0);
        Enumeration names = key1.values();
        RegistryKey key2 = key.lookup("FOO");
        Enumeration vals = key2.values();
        // The same running difference as in testLookup: +1 for each element of names, -1 for each
        // element of vals.
        int i = 0;
        while (names.hasMoreElements()) {
            i++;
            names.nextElement();
        }
        while (vals.hasMoreElements()) {
            i--;
            vals.nextElement();
        }
        if (i != 0)
            System.out.println("Error:values of lookup() don't match orig.");
        key2.close();
        key1.close();
        key.delete("FOO");
        key.close();
        System.out.println("Success testing lookup\n");
    }


/**
 * Test get key info.
 **/
    public static void testGetInfo() throws RegistryException {
        System.out.println("Testing getKeyInfo...");
        RegistryKey key = RegistryKeyFactory.getRegistryKey(-2147483647, 63);
        // Before getKeyInfo runs, FOO gets one subkey, FOO2, and one type 1 value. The printed
        // counts and maximum lengths therefore describe that content.
        RegistryKey key1 = key.create("FOO", 0);
        // FOO2 is closed at once and is not deleted on its own before key.delete("FOO") runs.
        key1.create("FOO2", 0).close();
        key1.setValue(new Value(1, "FOO_VALUE_NAME", "THIS IS A TEST"));
        // getKeyInfo returns an Information object whose fields are read directly. Each field,
        // lastWriteTime included, is printed with Java's default string conversion.
        Information d = key1.getKeyInfo();
        System.out.println("subKeyCount: " + d.subKeyCount);
        System.out.println("maxSubKeyNameLength: " + d.maxSubKeyNameLength);
        System.out.println("valueCount: " + d.valueCount);
        System.out.println("maxValueNameLength: " + d.maxValueNameLength);
        System.out.println("maxValueSize: " + d.maxValueSize);
        System.out.println("lastWriteTime: " + d.lastWriteTime);
        key1.close();
        key.delete("FOO");
        key.close();
        System.out.println("Success testing getKeyInfo\n");
    }


/**
 * Test get key information on a NetWare server.
 **/
    public static void netWareTestGetInfo() throws RegistryException {
        // Passing null makes the key-info check run on the local root.
        netWareTestGetInfo(null);
    }

    /**
     * Runs the same steps as testGetInfo, on root hive Integer.MIN_VALUE, opened remotely when
     * server is non-null.
     */
    public static void netWareTestGetInfo(String server) throws RegistryException {
        RegistryKey key;
        if (server == null)
            System.out.println("Testing getKeyInfo...");
        else
            System.out.println("Testing getKeyInfo on server " + server + "...");
        key = null;
        if (server == null)
            key = RegistryKeyFactory.getRegistryKey(Integer.MIN_VALUE, 63);
        else
            key = RegistryKeyFactory.getRegistryKey(server, Integer.MIN_VALUE, 63);
        RegistryKey key1 = key.create("FOO", 0);
        // The subkey and the value are added before getKeyInfo so the reported counts cover them.
        key1.create("FOO2", 0).close();
        key1.setValue(new Value(1, "FOO_VALUE_NAME", "THIS IS A TEST"));
        Information d = key1.getKeyInfo();
        System.out.println("subKeyCount: " + d.subKeyCount);
        System.out.println("maxSubKeyNameLength: " + d.maxSubKeyNameLength);
        System.out.println("valueCount: " + d.valueCount);
        System.out.println("maxValueNameLength: " + d.maxValueNameLength);
        System.out.println("maxValueSize: " + d.maxValueSize);
        System.out.println("lastWriteTime: " + d.lastWriteTime);
        key1.close();
        key.delete("FOO");
        key.close();
        System.out.println("Success testing getKeyInfo\n");
    }


/**
 * Test enumeration of key names and values.
 **/
    public static void testEnumSetValue() throws RegistryException {
        // Counts the names and the values on the root, then writes one value of each type code
        // into the nested key FOO\FOO2 and lists them back.
        System.out.println("Testing get and set value...");
        RegistryKey key = RegistryKeyFactory.getRegistryKey(-2147483647, 63);
        RegistryKey key1 = key.create("FOO", 0);
        RegistryKey key2 = key1.create("FOO2", 0);
        // valueNames() and values() are both counted on the root handle, not on FOO. The first two
        // printed counts therefore reflect whatever that root already holds.
        Enumeration names = key.valueNames();
        int i = 0;
        while (names.hasMoreElements()) {
            names.nextElement();
            i++;
        }
        System.out.println("Number of key names of 'key': " + i);
        // names is reused for the second enumeration, and i is reset so the two counts stay
        // separate.
        names = key.values();
        i = 0;
        while (names.hasMoreElements()) {
            names.nextElement();
            i++;
        }
        System.out.println("Number of values of 'key': " + i);
        // one value for each type code from 0 to 10
        for (int j = 0; j < 11; j++)
            key2.setValue(new Value(j, "Value " + j, newObj(j)));
        // This count is taken after the eleven setValue calls. The output label 'key3' refers to
        // key2, the handle for FOO2 under FOO.
        names = key2.values();
        i = 0;
        while (names.hasMoreElements()) {
            names.nextElement();
            i++;
        }
        System.out.println("Value names of 'key3': " + i);
        System.out.println("Values of 'key3':");
        // values() is called again because the count above used up the previous enumeration on
        // key2.
        names = key2.values();
        // This is a new variable; the for loop's j went out of scope when that loop ended. j++
        // inside the string expression yields the old value, so the first printed line is numbered
        // 0.
        int j = 0;
        while (names.hasMoreElements())
            System.out.println("" + j++ + ": "
                               + names.nextElement());
        // key2 is closed before key1, innermost handle first, and then FOO is deleted through the
        // root.
        key2.close();
        key1.close();
        key.delete("FOO");
        key.close();
        System.out.println("Success testing get and set value\n");
    }


/**
 * Test enumeration of key names and values on a NetWare server.
 **/
    public static void netWareTestEnumSetValue() throws RegistryException {
        // Passing null makes the enumeration check run on the local root.
        netWareTestEnumSetValue(null);
    }

    /**
     * Runs the same steps as testEnumSetValue, on root hive -2147483646, opened remotely when
     * server is non-null.
     */
    public static void netWareTestEnumSetValue(String server) throws RegistryException {
        RegistryKey key;
        if (server == null)
            System.out.println("Testing get and set value...");
        else
            System.out.println("Testing get and set value on server " + server + "...");
        key = null;
        if (server == null)
            key = RegistryKeyFactory.getRegistryKey(-2147483646, 63);
        else
            key = RegistryKeyFactory.getRegistryKey(server, -2147483646, 63);

        RegistryKey key1 = key.create("FOO", 0);
        RegistryKey key2 = key1.create("FOO2", 0);
        Enumeration names = key.valueNames();
        int i = 0;
        while (names.hasMoreElements()) {
            names.nextElement();
            i++;
        }
        System.out.println("Number of key names of 'key': " + i);
        names = key.values();
        i = 0;
        while (names.hasMoreElements()) {
            names.nextElement();
            i++;
        }
        System.out.println("Number of values of 'key': " + i);
        // one value for each type code from 0 to 10
        for (int j = 0; j < 11; j++)
            key2.setValue(new Value(j, "Value " + j, newObj(j)));
        names = key2.values();
        i = 0;
        while (names.hasMoreElements()) {
            names.nextElement();
            i++;
        }
        System.out.println("Value names of 'key3': " + i);
        System.out.println("Values of 'key3':");
        names = key2.values();
        int j = 0;
        while (names.hasMoreElements())
            System.out.println("" + j++ + ": "
                               + names.nextElement());
        key2.close();
        key1.close();
        key.delete("FOO");
        key.close();
        System.out.println("Success testing get and set value\n");
    }


/**
 * Test saving key to registry file.
 **/
    public static void testSaveKey() throws RegistryException {
        System.out.println("Testing save...");
        RegistryKey key = RegistryKeyFactory.getRegistryKey(-2147483647, 63);
        RegistryKey key1 = key.create("FOO", 0);
        key1.create("FOO2", 0).close();
        key1.setValue(new Value(1, "FOO_VALUE_NAME", "THIS IS A TEST"));
        // save writes key1, with its FOO2 subkey and one value, under the name TEST.REG with flag
        // 0. If save throws a RegistryException, the close and delete below are skipped; main
        // prints the message and goes on to the next routine.
        key1.save("TEST.REG", 0);
        key1.close();
        key.delete("FOO");
        key.close();
        System.out.println("success testing save\n");
    }


/**
 * Test saving key to registry file on a NetWare server.
 **/
    public static void netWareTestSaveKey() throws RegistryException {
        // Passing null makes the save check run on the local root.
        netWareTestSaveKey(null);
    }

    /**
     * Runs the same save sequence as testSaveKey, on root hive -2147483646, opened remotely when
     * server is non-null.
     */
    public static void netWareTestSaveKey(String server) throws RegistryException {
        RegistryKey key;
        if (server == null)
            System.out.println("Testing save...");
        else
            System.out.println("Testing save on server " + server + "...");
        key = null;
        if (server == null)
            key = RegistryKeyFactory.getRegistryKey(-2147483646, 63);
        else
            key = RegistryKeyFactory.getRegistryKey(server, -2147483646, 63);
        RegistryKey key1 = key.create("FOO", 0);
        key1.create("FOO2", 0).close();
        key1.setValue(new Value(1, "FOO_VALUE_NAME", "THIS IS A TEST"));
        // The same file name is used as in the local routine, with flag 0.
        key1.save("TEST.REG", 0);
        key1.close();
        key.delete("FOO");
        key.close();
        System.out.println("Success testing save.\n");
    }


/**
 * Test getting value.
 **/
    public static void testGetValue() throws RegistryException {
        System.out.println("Testing getValue...");
        RegistryKey key = RegistryKeyFactory.getRegistryKey(-2147483647, 63);
        RegistryKey key1 = key.create("FOO", 0);
        key1.setValue(new Value(1, "FOO_VALUE_NAME", "THIS IS A TEST"));
        // Reads back by name the value written on the line above. The printed text is Value's own
        // string form.
        Value t = key1.getValue("FOO_VALUE_NAME");
        System.out.println(t);
        key1.close();
        key.delete("FOO");
        key.close();
        System.out.println("Success testing getValue.\n");
    }


/**
 * Test getting value from a NetWare server.
 **/
    public static void netWareTestGetValue() throws RegistryException {
        // Passing null makes the getValue check run on the local root.
        netWareTestGetValue(null);
    }

    /**
     * Runs the same write-then-read as testGetValue, on root hive -2147483646.
     */
    public static void netWareTestGetValue(String server) throws RegistryException {
        RegistryKey key;
        if (server == null)
            System.out.println("Testing getValue...");
        else
            System.out.println("Testing getValue on server " + server + "...");
        key = null;
        if (server == null)
            key = RegistryKeyFactory.getRegistryKey(-2147483646, 63);
        else
            key = RegistryKeyFactory.getRegistryKey(server, -2147483646, 63);
        RegistryKey key1 = key.create("FOO", 0);
        key1.setValue(new Value(1, "FOO_VALUE_NAME", "THIS IS A TEST"));
        Value t = key1.getValue("FOO_VALUE_NAME");
        System.out.println(t);
        key1.close();
        key.delete("FOO");
        key.close();
        System.out.println("Success testing getValue.\n");
    }


/**
 * Test getting and setting default value.
 **/
    public static void testGetSetDefaultValue() throws RegistryException {
        System.out.println("Testing getDefaultValue...");
        RegistryKey key = RegistryKeyFactory.getRegistryKey(-2147483647, 63);
        RegistryKey key1 = key.create("FOO", 0);
        // Sets the default value of FOO from a String, with no value name and no type code. The
        // next line prints what getDefaultValue returns for it.
        key1.setDefaultValue("THIS IS A TEST");
        System.out.println("value: " + key1.getDefaultValue());
        key1.close();
        key.delete("FOO");
        key.close();
        System.out.println("Success testing getDefaultValue.\n");
    }


/**
 * Test getting and setting default value on a NetWare server.
 **/
    public static void netWareTestGetSetDefaultValue() throws RegistryException {
        // Passing null makes the default-value check run on the local root.
        netWareTestGetSetDefaultValue(null);
    }

    /**
     * Runs the same default-value round trip as testGetSetDefaultValue, on root hive -2147483646.
     */
    public static void netWareTestGetSetDefaultValue(String server) throws RegistryException {
        RegistryKey key;
        if (server == null)
            System.out.println("Testing getDefaultValue...");
        else
            System.out.println("Testing getDefaultValue on server " + server + "...");
            
        key = null;
        if (server == null)
            key = RegistryKeyFactory.getRegistryKey(-2147483646, 63);
        else
            key = RegistryKeyFactory.getRegistryKey(server, -2147483646, 63);

        RegistryKey key1 = key.create("FOO", 0);
        key1.setDefaultValue("THIS IS A TEST");
        System.out.println("value: " + key1.getDefaultValue());
        key1.close();
        key.delete("FOO");
        key.close();
        System.out.println("Success testing getDefaultValue.\n");
    }


/**
 * Test getting multiple values.
 **/
    public static void testGetValues() throws RegistryException {
        System.out.println("Testing multiple values...");
        RegistryKey key = RegistryKeyFactory.getRegistryKey(-2147483647, 63);
        RegistryKey key1 = key.create("FOO", 0);
        key1.setValue(new Value(1, "FOO1", "THIS IS A TEST1"));
        key1.setValue(new Value(1, "FOO2", "THIS IS A TEST2"));
        key1.setValue(new Value(1, "FOO3", "THIS IS A TEST3"));
        key1.setValue(new Value(1, "FOO4", "THIS IS A TEST4"));
        key1.setValue(new Value(1, "FOO5", "THIS IS A TEST5"));
        // Asks for three of the five names, in the order FOO1, FOO3, FOO5. The switch below
        // expects the results to come back in that same order.
        Enumeration enm = key1.values(new String[] { "FOO1", "FOO3", "FOO5" });
        boolean ok = true;
        int i = 0;
        // ok ends the loop at the first mismatch or at a fourth element; otherwise the loop runs
        // until the enumeration is exhausted.
        while (ok && enm.hasMoreElements()) {
            // Each element is cast to Value and its value field is read. obj.equals is then called
            // on that field, so a null field would throw NullPointerException.
            Object obj = ((Value) enm.nextElement()).value;
            // ++i numbers the elements from 1, so case 2 checks the second element against "THIS
            // IS A TEST3". If FOO3 came back first, it would be compared with TEST1 and fail.
            switch (++i) {
            case 1:
                if (!(obj.equals("THIS IS A TEST1"))) {
                    System.out.println("obj: " + obj);
                    System.out.println("Failed on attr " + i + ".");
                    ok = false;
                }
                break;
            case 2:
                if (!(obj.equals("THIS IS A TEST3"))) {
                    System.out.println("obj: " + obj);
                    System.out.println("Failed on attr " + i + ".");
                    ok = false;
                }
                break;
            case 3:
                if (!(obj.equals("THIS IS A TEST5"))) {
                    System.out.println("obj: " + obj);
                    System.out.println("Failed on attr " + i + ".");
                    ok = false;
                }
                break;
            default:
                // Reached only for a fourth or later element, because cases 1 to 3 cover the three
                // names requested.
                System.out.println("Failed because too many values.");
                ok = false;
                break;
            }
        }
        // Cleanup and the closing message run whatever value ok holds. A mismatch shows only in
        // the lines printed inside the loop.
        key1.close();
        key.delete("FOO");
        key.close();
        System.out.println("Success testing multiple values.\n");
    }


/**
 * Test getting multiple values on a NetWare server.
 **/
    public static void netWareTestGetValues() throws RegistryException {
        // Passing null makes the multi-value check run on the local root.
        netWareTestGetValues(null);
    }

    /**
     * Runs the same ordered check as testGetValues, on root hive -2147483646, and also prints a
     * success line for each element that matches.
     */
    public static void netWareTestGetValues(String server) throws RegistryException {
        RegistryKey key;
        if (server == null)
            System.out.println("Testing multiple values...");
        else
            System.out.println("Testing multiple values on server " + server + "...");
            
        key = null;
        if (server == null)
            key = RegistryKeyFactory.getRegistryKey(-2147483646, 63);
        else
            key = RegistryKeyFactory.getRegistryKey(server, -2147483646, 63);

        RegistryKey key1 = key.create("FOO", 0);
        key1.setValue(new Value(1, "FOO1", "THIS IS A TEST1"));
        key1.setValue(new Value(1, "FOO2", "THIS IS A TEST2"));
        key1.setValue(new Value(1, "FOO3", "THIS IS A TEST3"));
        key1.setValue(new Value(1, "FOO4", "THIS IS A TEST4"));
        key1.setValue(new Value(1, "FOO5", "THIS IS A TEST5"));
        // The same three-name request as in the local routine, so the same order FOO1, FOO3, FOO5
        // is expected.
        Enumeration enm = key1.values(new String[] { "FOO1", "FOO3", "FOO5" });
        boolean ok = true;
        int i = 0;
        while (ok && enm.hasMoreElements()) {
            Object obj = ((Value) enm.nextElement()).value;
            switch (++i) {
            case 1:
                if (!(obj.equals("THIS IS A TEST1"))) {
                    System.out.println("obj: " + obj);
                    System.out.println("Failed on attr " + i + ".");
                    ok = false;
                }
                else
                    System.out.println("Success for attr " + i + ".");
                break;
            case 2:
                if (!(obj.equals("THIS IS A TEST3"))) {
                    System.out.println("obj: " + obj);
                    System.out.println("Failed on attr " + i + ".");
                    ok = false;
                }
                else
                    System.out.println("Success for attr " + i + ".");
                break;
            case 3:
                if (!(obj.equals("THIS IS A TEST5"))) {
                    System.out.println("obj: " + obj);
                    System.out.println("Failed on attr " + i + ".");
                    ok = false;
                }
                else
                    System.out.println("Success for attr " + i + ".");
                break;
            default:
                System.out.println("Failed because too many values.");
                ok = false;
                break;
            }
        }
        key1.close();
        key.delete("FOO");
        key.close();
        System.out.println("Success testing multiple values.\n");
    }


/**
 * Test getting string value.
 **/
    public static void testGetStringValue() throws RegistryException {
        System.out.println("Testing getStringValue...");
        RegistryKey key = RegistryKeyFactory.getRegistryKey(-2147483647, 63);
        RegistryKey key1 = key.create("FOO", 0);
        // FOO_TEST_VALUE is written first as type 1 text and read back with getStringValue.
        key1.setValue(new Value(1, "FOO_TEST_VALUE", "THIS"));
        System.out.println("value(string): " + key1.getStringValue("FOO_TEST_VALUE"));
        // The same name is then overwritten by a type 3 value holding the four bytes
        // 'T','H','I','S', and getStringValue is called on it again. The second printed line shows
        // what that method returns for a value stored as bytes.
        key1.setValue(new Value(3, "FOO_TEST_VALUE", new byte[] { 'T', 'H', 'I', 'S' }));
        System.out.println("value(binary): " + key1.getStringValue("FOO_TEST_VALUE"));
        key1.close();
        key.delete("FOO");
        key.close();
        System.out.println("Success testing getStringValue.\n");
    }


/**
 * Test getting string value on a NetWare server.
 **/
    public static void netWareTestGetStringValue() throws RegistryException {
        // Passing null makes the getStringValue check run on the local root.
        netWareTestGetStringValue(null);
    }

    /**
     * Runs the same two reads as testGetStringValue, on root hive -2147483646.
     */
    public static void netWareTestGetStringValue(String server) throws RegistryException {
        RegistryKey key;
        if (server == null)
            System.out.println("Testing getStringValue...");
        else
            System.out.println("Testing getStringValue on server " + server + "...");
            
        key = null;
        if (server == null)
            key = RegistryKeyFactory.getRegistryKey(-2147483646, 63);
        else
            key = RegistryKeyFactory.getRegistryKey(server, -2147483646, 63);

        RegistryKey key1 = key.create("FOO", 0);
        key1.setValue(new Value(1, "FOO_TEST_VALUE", "THIS"));
        System.out.println("value(string): " + key1.getStringValue("FOO_TEST_VALUE"));
        key1.setValue(new Value(3, "FOO_TEST_VALUE", new byte[] { 'T', 'H', 'I', 'S' }));
        System.out.println("value(binary): " + key1.getStringValue("FOO_TEST_VALUE"));
        key1.close();
        key.delete("FOO");
        key.close();
        System.out.println("Success testing getStringValue.\n");
    }


/**
 * Test getting int value.
 **/
    public static void testGetIntValue() throws RegistryException {
        System.out.println("Testing getIntValue...");
        RegistryKey key = RegistryKeyFactory.getRegistryKey(-2147483647, 63);
        RegistryKey key1 = key.create("FOO", 0);
        // Type 3 values of 1, 2, 3 and 4 bytes are written in turn under one name, and each is
        // read back with getIntValue.
        key1.setValue(new Value(3, "FOO_TEST_VALUE", new byte[] { 0x1 }));
        // Integer.toString(x, 16) prints lowercase hex with no padding and keeps a minus sign, so
        // 255 prints as ff and -1 as -1. The 0x prefix is added by hand.
        System.out.println("value: 0x" + Integer.toString(key1.getIntValue("FOO_TEST_VALUE"), 16));
        key1.setValue(new Value(3, "FOO_TEST_VALUE", new byte[] { 0x1, 0x2 }));
        System.out.println("value: 0x" + Integer.toString(key1.getIntValue("FOO_TEST_VALUE"), 16));
        // Only the three-byte case is wrapped in a try. A RegistryException from either its
        // setValue or its getIntValue is caught here, and the four-byte case below still runs.
        try {
            key1.setValue(new Value(3, "FOO_TEST_VALUE", new byte[] { 0x1, 0x2, 0x3 }));
            System.out.println("value: 0x" + Integer.toString(key1.getIntValue("FOO_TEST_VALUE"), 16));
        }
        catch (RegistryException e) {
            System.out.println("Caught expected 3-byte exception.");
        }
        key1.setValue(new Value(3, "FOO_TEST_VALUE", new byte[] { 0x1, 0x2, 0x3, 0x4 }));
        System.out.println("value: 0x" + Integer.toString(key1.getIntValue("FOO_TEST_VALUE"), 16));
        key1.close();
        key.delete("FOO");
        key.close();
        System.out.println("Success testing getIntValue.\n");
    }


/**
 * Test getting int value on a NetWare server.
 **/
    public static void netWareTestGetIntValue() throws RegistryException {
        // Passing null makes the getIntValue check run on the local root.
        netWareTestGetIntValue(null);
    }

    /**
     * Runs the same 1-, 2-, 3- and 4-byte sequence as testGetIntValue, on root hive -2147483646.
     */
    public static void netWareTestGetIntValue(String server) throws RegistryException {
        RegistryKey key;
        if (server == null)
            System.out.println("Testing getIntValue...");
        else
            System.out.println("Testing getIntValue on server " + server + "...");
            
        key = null;
        if (server == null)
            key = RegistryKeyFactory.getRegistryKey(-2147483646, 63);
        else
            key = RegistryKeyFactory.getRegistryKey(server, -2147483646, 63);

        RegistryKey key1 = key.create("FOO", 0);
        key1.setValue(new Value(3, "FOO_TEST_VALUE", new byte[] { 0x1 }));
        System.out.println("value: 0x" + Integer.toString(key1.getIntValue("FOO_TEST_VALUE"), 16));
        key1.setValue(new Value(3, "FOO_TEST_VALUE", new byte[] { 0x1, 0x2 }));
        System.out.println("value: 0x" + Integer.toString(key1.getIntValue("FOO_TEST_VALUE"), 16));
        try {
            key1.setValue(new Value(3, "FOO_TEST_VALUE", new byte[] { 0x1, 0x2, 0x3 }));
            System.out.println("value: 0x" + Integer.toString(key1.getIntValue("FOO_TEST_VALUE"), 16));
        }
        catch (RegistryException e) {
            System.out.println("Caught expected 3-byte exception.");
        }
        key1.setValue(new Value(3, "FOO_TEST_VALUE", new byte[] { 0x1, 0x2, 0x3, 0x4 }));
        System.out.println("value: 0x" + Integer.toString(key1.getIntValue("FOO_TEST_VALUE"), 16));
        key1.close();
        key.delete("FOO");
        key.close();
        System.out.println("Success testing getIntValue.\n");
    }


/**
 * Test get binary value.
 **/
    public static void testGetBinaryValue() throws RegistryException {
        System.out.println("Testing getBinaryValue...");
        RegistryKey key = RegistryKeyFactory.getRegistryKey(-2147483647, 63);
        RegistryKey key1 = key.create("FOO", 0);
        key1.setValue(new Value(1, "FOO_VALUE_TEST", "THIS IS A TEST"));
        // getBinaryValue reads the type 1 text back as bytes. Wrapping the result in a new type 3
        // Value only prints it through Value's string form; nothing is written.
        System.out.println("value: " + new Value(3, "FOO_VALUE_TEST", key1.getBinaryValue("FOO_VALUE_TEST")));
        // Overwrites the name with a type 4 Integer, 0x12345678 (305419896 in decimal), and reads
        // it back as bytes the same way.
        key1.setValue(new Value(4, "FOO_VALUE_TEST", new Integer(0x12345678)));
        System.out.println("value: " + new Value(3, "FOO_VALUE_TEST", key1.getBinaryValue("FOO_VALUE_TEST")));
        key1.close();
        key.delete("FOO");
        key.close();
        System.out.println("Success testing getBinaryValue.\n");
    }


/**
 * Test get binary value on a NetWare server.
 **/
    public static void netWareTestGetBinaryValue() throws RegistryException {
        // Passing null makes the getBinaryValue check run on the local root.
        netWareTestGetBinaryValue(null);
    }

    /**
     * Runs the same two byte reads as testGetBinaryValue, on root hive -2147483646.
     */
    public static void netWareTestGetBinaryValue(String server) throws RegistryException {
        RegistryKey key;
        if (server == null)
            System.out.println("Testing getBinaryValue...");
        else
            System.out.println("Testing getBinaryValue on server " + server + "...");
            
        key = null;
        if (server == null)
            key = RegistryKeyFactory.getRegistryKey(-2147483646, 63);
        else
            key = RegistryKeyFactory.getRegistryKey(server, -2147483646, 63);

        RegistryKey key1 = key.create("FOO", 0);
        key1.setValue(new Value(1, "FOO_VALUE_TEST", "THIS IS A TEST"));
        System.out.println("value: " + new Value(3, "FOO_VALUE_TEST", key1.getBinaryValue("FOO_VALUE_TEST")));
        key1.setValue(new Value(4, "FOO_VALUE_TEST", new Integer(0x12345678)));
        System.out.println("value: " + new Value(3, "FOO_VALUE_TEST", key1.getBinaryValue("FOO_VALUE_TEST")));
        key1.close();
        key.delete("FOO");
        key.close();
        System.out.println("Success testing getBinaryValue.\n");
    }


/**
 * Test setting string value.
 **/
    public static void testSetStringValue() throws RegistryException {
        System.out.println("Testing setStringValue...");
        RegistryKey key = RegistryKeyFactory.getRegistryKey(-2147483647, 63);
        RegistryKey key1 = key.create("FOO", 0);
        // FOO_VALUE_TEST starts as a type 4 Integer 14 and is then overwritten by setStringValue.
        // The same pair repeats from type 2 text and from type 3 bytes. getValue is printed after
        // every write, so each change of type is visible.
        key1.setValue(new Value(4, "FOO_VALUE_TEST", new Integer(14)));
        System.out.println(key1.getValue("FOO_VALUE_TEST"));
        // The same string is written in all three rounds, so any difference among the printed
        // results comes from the value's previous type.
        key1.setStringValue("FOO_VALUE_TEST", "THIS IS A TEST");
        System.out.println(key1.getValue("FOO_VALUE_TEST"));
        key1.setValue(new Value(2, "FOO_VALUE_TEST", "TESTING"));
        System.out.println(key1.getValue("FOO_VALUE_TEST"));
        key1.setStringValue("FOO_VALUE_TEST", "THIS IS A TEST");
        System.out.println(key1.getValue("FOO_VALUE_TEST"));
        key1.setValue(new Value(3, "FOO_VALUE_TEST", new byte[]
                    { 'T', 'H', 'I', 'S' }));
        System.out.println(key1.getValue("FOO_VALUE_TEST"));
        key1.setStringValue("FOO_VALUE_TEST", "THIS IS A TEST");
        System.out.println(key1.getValue("FOO_VALUE_TEST"));
        key1.close();
        key.delete("FOO");
        key.close();
        System.out.println("Success testing setStringValue.\n");
    }


/**
 * Test setting string value on a NetWare server.
 **/
    public static void netWareTestSetStringValue() throws RegistryException {
        // Passing null makes the setStringValue check run on the local root.
        netWareTestSetStringValue(null);
    }

    /**
     * Runs the same three overwrite rounds as testSetStringValue, on root hive -2147483646.
     */
    public static void netWareTestSetStringValue(String server) throws RegistryException {
        RegistryKey key;
        if (server == null)
            System.out.println("Testing setStringValue...");
        else
            System.out.println("Testing setStringValue on server " + server + "...");
            
        key = null;
        if (server == null)
            key = RegistryKeyFactory.getRegistryKey(-2147483646, 63);
        else
            key = RegistryKeyFactory.getRegistryKey(server, -2147483646, 63);

        RegistryKey key1 = key.create("FOO", 0);
        key1.setValue(new Value(4, "FOO_VALUE_TEST", new Integer(14)));
        System.out.println(key1.getValue("FOO_VALUE_TEST"));
        key1.setStringValue("FOO_VALUE_TEST", "THIS IS A TEST");
        System.out.println(key1.getValue("FOO_VALUE_TEST"));
        key1.setValue(new Value(2, "FOO_VALUE_TEST", "TESTING"));
        System.out.println(key1.getValue("FOO_VALUE_TEST"));
        key1.setStringValue("FOO_VALUE_TEST", "THIS IS A TEST");
        System.out.println(key1.getValue("FOO_VALUE_TEST"));
        key1.setValue(new Value(3, "FOO_VALUE_TEST", new byte[]
                    { 'T', 'H', 'I', 'S' }));
        System.out.println(key1.getValue("FOO_VALUE_TEST"));
        key1.setStringValue("FOO_VALUE_TEST", "THIS IS A TEST");
        System.out.println(key1.getValue("FOO_VALUE_TEST"));
        key1.close();
        key.delete("FOO");
        key.close();
        System.out.println("Success testing setStringValue.\n");
    }


/**
 * Test setting integer value.
 **/
    public static void testSetIntValue() throws RegistryException {
        System.out.println("Testing setIntValue...");
        RegistryKey key = RegistryKeyFactory.getRegistryKey(-2147483647, 63);
        RegistryKey key1 = key.create("FOO", 0);
        // Follows the same pattern with setIntValue. Type 4 Integer 14 is overwritten with 14,
        // type 1 TESTING with 42, and type 3 bytes 0x12, 0x34, 0x56, 0x78 with the int 0x12345678.
        // The last pair prints those four bytes next to the int for comparison.
        key1.setValue(new Value(4, "FOO_VALUE_TEST", new Integer(14)));
        System.out.println(key1.getValue("FOO_VALUE_TEST"));
        key1.setIntValue("FOO_VALUE_TEST", 14);
        System.out.println(key1.getValue("FOO_VALUE_TEST"));
        key1.setValue(new Value(1, "FOO_VALUE_TEST", "TESTING"));
        System.out.println(key1.getValue("FOO_VALUE_TEST"));
        key1.setIntValue("FOO_VALUE_TEST", 42);
        System.out.println(key1.getValue("FOO_VALUE_TEST"));
        key1.setValue(new Value(3, "FOO_VALUE_TEST", new byte[]
                    { 0x12, 0x34, 0x56, 0x78 }));
        System.out.println(key1.getValue("FOO_VALUE_TEST"));
        key1.setIntValue("FOO_VALUE_TEST", 0x12345678);
        System.out.println(key1.getValue("FOO_VALUE_TEST"));
        key1.close();
        key.delete("FOO");
        key.close();
        System.out.println("Success testing setIntValue.\n");
    }


/**
 * Test setting integer value on a NetWare server.
 **/
    public static void netWareTestSetIntValue() throws RegistryException {
        // Passing null makes the setIntValue check run on the local root.
        netWareTestSetIntValue(null);
    }

    /**
     * Runs the same three overwrite rounds as testSetIntValue, on root hive -2147483646.
     */
    public static void netWareTestSetIntValue(String server) throws RegistryException {
        RegistryKey key;
        if (server == null)
            System.out.println("Testing setIntValue...");
        else
            System.out.println("Testing setIntValue on server " + server + "...");
        
        key = null;
        if (server == null)
            key = RegistryKeyFactory.getRegistryKey(-2147483646, 63);
        else
            key = RegistryKeyFactory.getRegistryKey(server, -2147483646, 63);

        RegistryKey key1 = key.create("FOO", 0);
        key1.setValue(new Value(4, "FOO_VALUE_TEST", new Integer(14)));
        System.out.println(key1.getValue("FOO_VALUE_TEST"));
        key1.setIntValue("FOO_VALUE_TEST", 14);
        System.out.println(key1.getValue("FOO_VALUE_TEST"));
        key1.setValue(new Value(1, "FOO_VALUE_TEST", "TESTING"));
        System.out.println(key1.getValue("FOO_VALUE_TEST"));
        key1.setIntValue("FOO_VALUE_TEST", 42);
        System.out.println(key1.getValue("FOO_VALUE_TEST"));
        key1.setValue(new Value(3, "FOO_VALUE_TEST", new byte[]
                        { 0x12, 0x34, 0x56, 0x78 }));
        System.out.println(key1.getValue("FOO_VALUE_TEST"));
        key1.setIntValue("FOO_VALUE_TEST", 0x12345678);
        System.out.println(key1.getValue("FOO_VALUE_TEST"));
        key1.close();
        key.delete("FOO");
        key.close();
        System.out.println("Success testing setIntValue.\n");
    }


/**
 * Test setting binary value.
 **/
    public static void testSetBinaryValue() throws RegistryException {
        System.out.println("Testing setIntValue...");
        RegistryKey key = RegistryKeyFactory.getRegistryKey(-2147483647, 63);
        RegistryKey key1 = key.create("FOO", 0);
        key1.setValue(new Value(4, "FOO_VALUE_TEST", new Integer(14)));
        System.out.println(key1.getValue("FOO_VALUE_TEST"));
        // setBinaryValue replaces a type 4 Integer 14 with the two bytes 'B','B'.
        key1.setBinaryValue("FOO_VALUE_TEST", new byte[]
                    {
                    'B','B'
                    });
        System.out.println(key1.getValue("FOO_VALUE_TEST"));
        key1.setValue(new Value(1, "FOO_VALUE_TEST", "TESTING"));
        System.out.println(key1.getValue("FOO_VALUE_TEST"));
        // Replaces type 1 text with five bytes: 'T','H','I','S' followed by '\0'.
        key1.setBinaryValue("FOO_VALUE_TEST", new byte[]
                    {
                        'T','H','I','S','\0'
                    });
        System.out.println(key1.getValue("FOO_VALUE_TEST"));
        // Type 7 carries a String array, the same kind of payload newObj returns for code 7.
        key1.setValue(new Value(7, "FOO_VALUE_TEST", new String[]
                    {
                        "NOW","NOW"
                    }));
        System.out.println(key1.getValue("FOO_VALUE_TEST"));
        // Replaces the two-string value with eleven bytes: two NUL-terminated "THIS" sequences
        // followed by one extra '\0'.
        key1.setBinaryValue("FOO_VALUE_TEST", new byte[]
                    {
                        'T','H','I','S','\0','T','H','I','S','\0',
                        '\0'
                    });
        System.out.println(key1.getValue("FOO_VALUE_TEST"));
        key1.close();
        key.delete("FOO");
        key.close();
        System.out.println("Success testing setIntValue.\n");
    }


/**
 * Test setting binary value on a NetWare server.
 **/
    public static void netWareTestSetBinaryValue() throws RegistryException {
        // Passing null makes the setBinaryValue check run on the local root.
        netWareTestSetBinaryValue(null);
    }

    /**
     * Runs the same three overwrite rounds as testSetBinaryValue, on root hive -2147483646.
     */
    public static void netWareTestSetBinaryValue(String server) throws RegistryException {
        RegistryKey key;
        if (server == null)
            System.out.println("Testing setIntValue...");
        else
            System.out.println("Testing setIntValue on server " + server + "...");
        
        key = null;
        if (server == null)
            key = RegistryKeyFactory.getRegistryKey(-2147483646, 63);
        else
            key = RegistryKeyFactory.getRegistryKey(server, -2147483646, 63);

        RegistryKey key1 = key.create("FOO", 0);
        key1.setValue(new Value(4, "FOO_VALUE_TEST", new Integer(14)));
        System.out.println(key1.getValue("FOO_VALUE_TEST"));
        key1.setBinaryValue("FOO_VALUE_TEST", new byte[]
                        {
                         'B','B'
                        });
        System.out.println(key1.getValue("FOO_VALUE_TEST"));
        key1.setValue(new Value(1, "FOO_VALUE_TEST", "TESTING"));
        System.out.println(key1.getValue("FOO_VALUE_TEST"));
        key1.setBinaryValue("FOO_VALUE_TEST", new byte[]
                        {
                         'T','H','I','S','\0'
                        });
        System.out.println(key1.getValue("FOO_VALUE_TEST"));
        key1.setValue(new Value(7, "FOO_VALUE_TEST", new String[]
                        {
                         "NOW","NOW"
                        }));
        System.out.println(key1.getValue("FOO_VALUE_TEST"));
        key1.setBinaryValue("FOO_VALUE_TEST", new byte[]
                        {
                         'T','H','I','S','\0','T','H','I','S','\0',
                         '\0'
                        });
        System.out.println(key1.getValue("FOO_VALUE_TEST"));
        key1.close();
        key.delete("FOO");
        key.close();
        System.out.println("Success testing setIntValue.\n");
    }


/**
 * Main, windows registry testing starts here.
 **/
    public static void main(String args[]) throws Exception {
        // Runs the local routines in a fixed order. A RegistryException from any of them except
        // testSaveKey ends the run at that routine with one message, and the routines after it are
        // skipped. Exceptions of other types leave main, which declares throws Exception.
        try {
            // testRoot() passes a null server, so the first probe runs against the local root.
            testRoot();
            testCreateDelete();
            testLookup();
            testGetInfo();
            testEnumSetValue();
            // a failing save is reported without stopping the remaining tests
            try {
                testSaveKey();
            } catch (RegistryException e) {
                // Only the message is printed. If save threw, testSaveKey's close and delete were
                // skipped, and testGetValue next creates FOO under the same root.
                System.out.println(e.getMessage());
            }
            testGetValue();
            testGetSetDefaultValue();
            testGetValues();
            testGetStringValue();
            testGetIntValue();
            testGetBinaryValue();
            testSetStringValue();
            testSetIntValue();
            testSetBinaryValue();
        }
        catch (RegistryException e) {
            // A RegistryException from any other routine lands here, and none of the routines
            // after the failing one run.
            System.out.println("Catch in main: " + e.getMessage());
        }
    }
}

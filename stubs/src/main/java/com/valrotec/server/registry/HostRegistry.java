/*
 * Handles count up from 1 and are never reused, and closing an unknown handle still answers OK.
 * sam, options and the regSaveKey flags are ignored. regSetValueBinary always stores type 3
 * whatever type it is given. regDeleteKey removes the whole subtree. Enumeration indexes follow
 * sorted names, so they shift after any change. The hardware keys are written only once: while
 * HWDHARDWARE\PCI exists, interfaces are never read again. Saved values are named by their subkey
 * path joined with backslashes.
 */
package com.valrotec.server.registry;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Base64;
import java.util.Hashtable;
import java.util.Properties;
import java.util.TreeSet;

/**
 * Stand-in for the appliance's registry (a host part, not project code): the registry calls of
 * NetwareRegistryKey work on folders of this machine. A key is a folder under
 * "registry/&lt;root handle&gt;" of the folder named by the system property "valrotec.root"
 * (default the working directory); its values are in the key folder's "values.properties" as
 * "name = type:data" (1, 2 text, 3 base64 bytes, 4 integer). Codes: 0 done,
 * 1073741827 no such value, 1073741828 no more items, 1073741826 no such key. The hardware keys
 * (HWDHARDWARE) hold this machine's network interfaces, written when they are first opened.
 */
public class HostRegistry {
    public static final int OK = 0;
    public static final int NO_KEY = 1073741826;
    public static final int NO_VALUE = 1073741827;
    public static final int NO_MORE = 1073741828;
    public static final int IO_ERROR = -1;

    private static final Hashtable G_htHandles = new Hashtable();
    private static int G_iNext = 1;

    static File root() {
        return new File(System.getProperty("valrotec.root", "."), "registry");
    }

    /** folder of a handle: a root handle (negative) or one given out by open / create */
    static synchronized File folder(int hKey) {
        File f = (File)G_htHandles.get(new Integer(hKey));
        return (null != f) ? f : new File(root(), String.valueOf(hKey));
    }

    private static File sub(int hKey, String subKey) {
        File f = folder(hKey);
        if (null != subKey)
            for (String s : subKey.split("\\\\")) if (0 < s.length()) f = new File(f, s);
        return f;
    }

    private static synchronized int handle(File f) {
        int h = G_iNext++;
        G_htHandles.put(new Integer(h), f);
        return h;
    }

    public static int regOpenKey(int hKey, String subKey, int sam, int[] newKey) {
        if (null != subKey && subKey.toUpperCase().startsWith("HWDHARDWARE")) hardware(hKey);
        File f = sub(hKey, subKey);
        if (hKey < 0 && (null == subKey || 0 == subKey.length())) f.mkdirs();
        if (!f.isDirectory()) return NO_KEY;
        newKey[0] = handle(f);
        return OK;
    }

    /**
     * The hardware that the appliance's hardware detection records at start: this machine's
     * network interfaces (but the loopback) as network class (2) devices of PCI bus 0, slot
     * (HIN) 1, 2, ..., each with its driver's load line and names.
     */
    private static synchronized void hardware(int hKey) {
        File pci = sub(hKey, "HWDHARDWARE\\PCI");
        if (pci.isDirectory()) return;
        int n = 0;
        try {
            for (java.net.NetworkInterface ni : java.util.Collections.list(java.net.NetworkInterface.getNetworkInterfaces())) {
                if (ni.isLoopback()) continue;
                int[] key = new int[1];
                if (OK != regCreateKeyEx(hKey, "HWDHARDWARE\\PCI\\0\\" + n, 0, 63, key)) return;
                regSetValueEx(key[0], "class", 4, new Integer(2));
                regSetValueEx(key[0], "HIN", 4, new Integer(++n));
                regSetValueEx(key[0], "load line", 1, ni.getName() + " SLOT=" + n);
                regSetValueEx(key[0], "logical name", 1, ni.getName() + "_1EII");
                regSetValueEx(key[0], "device name", 1, ni.getName());
                regSetValueEx(key[0], "adapter name", 1, ni.getName());
                regCloseKey(key[0]);
            }
        } catch (java.net.SocketException e) {
        }
        pci.mkdirs();
    }

    public static synchronized int regCloseKey(int hKey) {
        G_htHandles.remove(new Integer(hKey));
        return OK;
    }

    public static int regCreateKeyEx(int hKey, String subKey, int options, int sam, int[] newKey) {
        File f = sub(hKey, subKey);
        if (!f.isDirectory() && !f.mkdirs()) return IO_ERROR;
        newKey[0] = handle(f);
        return OK;
    }

    public static int regDeleteKey(int hKey, String subKey) {
        File f = sub(hKey, subKey);
        if (!f.exists()) return NO_KEY;
        delete(f);
        return OK;
    }

    private static void delete(File f) {
        File[] rg = f.listFiles();
        for (int i = 0; null != rg && i < rg.length; i++) delete(rg[i]);
        f.delete();
    }

    private static Properties values(int hKey) {
        Properties p = new Properties();
        File f = new File(folder(hKey), "values.properties");
        if (f.exists()) {
            try (FileInputStream in = new FileInputStream(f)) { p.load(in); } catch (IOException e) { }
        }
        return p;
    }

    private static int store(int hKey, Properties p) {
        File d = folder(hKey);
        d.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(d, "values.properties"))) {
            p.store(out, null);
            return OK;
        } catch (IOException e) {
            return IO_ERROR;
        }
    }

    private static String encode(int type, Object data) {
        if (3 == type) return "3:" + Base64.getEncoder().encodeToString((byte[])data);
        return type + ":" + String.valueOf(data);
    }

    private static int decode(String s, int[] type, Object[] data, int i) {
        int c = s.indexOf(':');
        int t = Integer.parseInt(s.substring(0, c));
        String d = s.substring(c + 1);
        type[i] = t;
        data[i] = (3 == t) ? Base64.getDecoder().decode(d) : (4 == t) ? (Object)Integer.valueOf(d) : d;
        return OK;
    }

    public static int regDeleteValue(int hKey, String name) {
        Properties p = values(hKey);
        if (null == p.remove(name)) return NO_VALUE;
        return store(hKey, p);
    }

    public static int regEnumKeyEx(int hKey, int index, String[] subKey) {
        String[] rg = folder(hKey).list();
        TreeSet names = new TreeSet();
        for (int i = 0; null != rg && i < rg.length; i++) if (new File(folder(hKey), rg[i]).isDirectory()) names.add(rg[i]);
        if (index >= names.size()) return NO_MORE;
        subKey[0] = (String)names.toArray()[index];
        return OK;
    }

    public static int regEnumValue(int hKey, int index, boolean withData, String[] name, int[] type, Object[] data) {
        Properties p = values(hKey);
        Object[] rg = new TreeSet(p.keySet()).toArray();
        if (index >= rg.length) return NO_MORE;
        name[0] = (String)rg[index];
        return decode(p.getProperty(name[0]), type, data, 0);
    }

    public static int regQueryInfoKey(int hKey, Information info) {
        String[] rg = folder(hKey).list();
        int n = 0;
        for (int i = 0; null != rg && i < rg.length; i++) if (new File(folder(hKey), rg[i]).isDirectory()) n++;
        info.subKeyCount = n;
        info.valueCount = values(hKey).size();
        info.lastWriteTime = (int)(folder(hKey).lastModified() / 1000);
        return OK;
    }

    public static int regQueryMultipleValues(int hKey, String[] names, int[] type, Object[] data) {
        Properties p = values(hKey);
        for (int i = 0; i < names.length; i++) {
            String s = p.getProperty(names[i]);
            if (null == s) return NO_VALUE;
            decode(s, type, data, i);
        }
        return OK;
    }

    public static int regQueryValue(int hKey, String[] value) {
        String s = values(hKey).getProperty("");
        if (null == s) return NO_VALUE;
        value[0] = s.substring(s.indexOf(':') + 1);
        return OK;
    }

    public static int regQueryValueEx(int hKey, String name, int[] type, Object[] data) {
        String s = values(hKey).getProperty(name);
        if (null == s) return NO_VALUE;
        return decode(s, type, data, 0);
    }

    public static int regQueryValueBinary(int hKey, String name, byte[][] data) {
        String s = values(hKey).getProperty(name);
        if (null == s) return NO_VALUE;
        int[] t = new int[1];
        Object[] d = new Object[1];
        decode(s, t, d, 0);
        data[0] = (d[0] instanceof byte[]) ? (byte[])d[0] : String.valueOf(d[0]).getBytes();
        return OK;
    }

    /** writes the key's values, and those of its subkeys, to a properties file */
    public static int regSaveKey(int hKey, String fileName, int flags) {
        Properties out = new Properties();
        save(folder(hKey), "", out);
        try (FileOutputStream o = new FileOutputStream(fileName)) {
            out.store(o, null);
            return OK;
        } catch (IOException e) {
            return IO_ERROR;
        }
    }

    private static void save(File d, String prefix, Properties out) {
        Properties p = new Properties();
        File f = new File(d, "values.properties");
        if (f.exists()) try (FileInputStream in = new FileInputStream(f)) { p.load(in); } catch (IOException e) { }
        for (Object k : p.keySet()) out.put(prefix + k, p.get(k));
        String[] rg = d.list();
        if (null != rg) Arrays.sort(rg);
        for (int i = 0; null != rg && i < rg.length; i++)
            if (new File(d, rg[i]).isDirectory()) save(new File(d, rg[i]), prefix + rg[i] + "\\", out);
    }

    public static int regSetValue(int hKey, String value) {
        return regSetValueEx(hKey, "", 1, value);
    }

    public static int regSetValueEx(int hKey, String name, int type, Object data) {
        Properties p = values(hKey);
        p.setProperty(name, encode(type, data));
        return store(hKey, p);
    }

    public static int regSetValueBinary(int hKey, String name, int type, byte[] data) {
        return regSetValueEx(hKey, name, 3, data);
    }
}

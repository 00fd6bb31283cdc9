package com.novell.service.session.xplat;

/**
 * Replacement for outside code (the file server's client library) used by the installer: session domain names ("TREE.",
 * "SERVER"); strip drops the trailing dot and quoting.
 */
public class DomainName {

    public static String strip(String name) {
        if (name == null) {
            return null;
        }
        String s = name.trim();
        if (s.startsWith("\"") && s.endsWith("\"") && s.length() > 1) {
            s = s.substring(1, s.length() - 1);
        }
        while (s.endsWith(".")) {
            s = s.substring(0, s.length() - 1);
        }
        return s;
    }
}

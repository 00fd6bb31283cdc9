package com.novell.service.session;

import java.util.Hashtable;

/**
 * Replacement for outside code (the directory client library, session part):  settings for a new session manager.
 */
public class SessionEnv extends Hashtable {
    /** A setting of the new session manager (name, value). */
    public void add(String sName, Object value) {
        put(sName, value);
    }
}

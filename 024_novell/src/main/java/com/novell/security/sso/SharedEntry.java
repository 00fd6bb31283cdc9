/*
 * Holds one key/value entry and converts it to and from a delimited text form, such as "user=bob"
 * or "SS_CredSet:value". parseEntry unescapes a raw string into a key and value, and toString
 * escapes them back, caching the result until setValue replaces the value. An entry whose key is
 * exactly "SS_CredSet" is a credential set: it uses ':' instead of '=' and has its own rules for
 * ordering, equality and hashing.
 */
package com.novell.security.sso;

import java.io.Serializable;

public class SharedEntry
implements Cloneable,
Comparable,
Serializable {
    private String key;
    private String value;
    /**
     * Cached output of toString; null means it must be rebuilt.
     */
    private String entryStr;
    /**
     * Fixed at construction because the key never changes.
     */
    private boolean isCredSet;
    public static final char NORMAL_DELIMITER = '=';
    public static final char CREDENTIAL_DELIMITER = ':';

    public SharedEntry(String key, String value) {
        if (key == null || key.length() == 0 || value == null) {
            throw new IllegalArgumentException("Invalid SharedEntry data");
        }
        this.key = key;
        this.value = value;
        this.isCredSet = key.equals("SS_CredSet");
    }

    public boolean isCredSet() {
        return this.isCredSet;
    }

    public Object clone() {
        try {
            return super.clone();
        }
        catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public int compareTo(Object o) {
        // Ordinary entries are ordered by key alone, ignoring case; credential sets compare their
        // whole text form.
        if (o instanceof SharedEntry && !this.isCredSet) {
            return this.key.toUpperCase().compareTo(((SharedEntry)o).key.toUpperCase());
        }
        return this.toString().toUpperCase().compareTo(o.toString().toUpperCase());
    }

    public boolean equals(Object o) {
        if (o instanceof SharedEntry) {
            // A credential set is equal only when key and escaped value both match, ignoring case;
            // other entries match on key alone.
            if (this.isCredSet) {
                return this.toString().equalsIgnoreCase(o.toString());
            }
            return this.key.equalsIgnoreCase(((SharedEntry)o).key);
        }
        return false;
    }

    /**
     * Puts a backslash before each '=', ':' and '\', so "a=b" becomes "a\=b", and a delimiter
     * inside a key or value cannot be taken as the separator.
     */
    public static String escapeString(String str) {
        StringBuffer sb = new StringBuffer(str.length() + 6);
        int i = 0;
        while (i < str.length()) {
            char c = str.charAt(i);
            switch (c) {
                case '=': {
                    sb.append("\\=");
                    break;
                }
                case ':': {
                    sb.append("\\:");
                    break;
                }
                case '\\': {
                    sb.append("\\\\");
                    break;
                }
                default: {
                    sb.append(c);
                }
            }
            ++i;
        }
        return sb.toString();
    }

    public String getKey() {
        return this.key;
    }

    public String getValue() {
        return this.value;
    }

    public int hashCode() {
        // Follows equals, upper-casing the same text that equals compares, so equal entries share
        // a hash code.
        if (this.isCredSet) {
            return this.toString().toUpperCase().hashCode();
        }
        return this.key.toUpperCase().hashCode();
    }

    public static SharedEntry parseEntry(String str) throws IllegalArgumentException {
        if (str == null) {
            throw new IllegalArgumentException("String is null");
        }
        boolean validEntry = false;
        StringBuffer keyBuf = new StringBuffer(str.length());
        String value = "";
        int i = 0;
        while (i < str.length()) {
            char c = str.charAt(i);
            // Inside the key, an escaped '\', '=' or ':' is kept and its partner skipped; a
            // backslash before any other character, or at the end, is dropped.
            if (c == '\\') {
                if (i + 1 < str.length()) {
                    char escapedChar = str.charAt(i + 1);
                    if (escapedChar == '\\' || escapedChar == '=' || escapedChar == ':') {
                        keyBuf.append(escapedChar);
                        ++i;
                    }
                }
            } else {
                // Only the first unescaped delimiter ends the key, and everything after it becomes
                // the value, delimiters included.
                if (c == '=' || c == ':') {
                    // Credential sets use ':' as delimiter, all other entries use '='
                    if (keyBuf.toString().equals("SS_CredSet")) {
                        // "SS_CredSet=x" and "user:bob" are both rejected here.
                        if (c != ':') {
                            throw new IllegalArgumentException("Invalid delimiter '" + c + '\'');
                        }
                    } else if (c != '=') {
                        throw new IllegalArgumentException("Invalid delimiter '" + c + '\'');
                    }
                    // A trailing delimiter, as in "user=", leaves the value empty.
                    if (i + 1 < str.length()) {
                        value = str.substring(i + 1, str.length());
                    }
                    validEntry = true;
                    break;
                }
                keyBuf.append(c);
            }
            ++i;
        }
        if (!validEntry) {
            throw new IllegalArgumentException("No valid delimiter in String");
        }
        String key = keyBuf.toString();
        if (key.length() <= 0) {
            throw new IllegalArgumentException("No valid key in String");
        }
        if (value.length() > 0) {
            value = SharedEntry.unescapeString(value);
        }
        return new SharedEntry(key, value);
    }

    public void setValue(String value) {
        // Locks on the key so a reader in toString never caches text for a half-updated value.
        Object object = this.key;
        synchronized (object) {
            if (value == null) {
                throw new IllegalArgumentException("Invalid SharedEntry value");
            }
            this.value = value;
            // Clearing the cache makes the next toString rebuild it from the new value.
            this.entryStr = null;
        }
    }

    public String toString() {
        int delimiter;
        Object object = this.key;
        synchronized (object) {
            if (this.entryStr == null) {
                StringBuffer buf = new StringBuffer(this.key.length() + this.value.length() + 1);
                // A credential-set key is written as it stands, and only the value is escaped.
                String key = this.isCredSet ? this.key : SharedEntry.escapeString(this.key);
                // 58 is ':' and 61 is '='.
                delimiter = this.isCredSet ? 58 : 61;
                String escapedValue = SharedEntry.escapeString(this.value);
                buf.append(key).append((char)delimiter).append(escapedValue);
                this.entryStr = buf.toString();
            }
        }
        return this.entryStr;
    }

    public static String unescapeString(String str) {
        StringBuffer sb = new StringBuffer(str.length());
        int i = 0;
        while (i < str.length()) {
            char c = str.charAt(i);
            if (c == '\\') {
                // Only a doubled backslash becomes one backslash; a single backslash is dropped
                // and the next character kept, so "a\=b" becomes "a=b".
                if (i + 1 < str.length() && (c = str.charAt(i + 1)) == '\\') {
                    sb.append(c);
                    ++i;
                }
            } else {
                sb.append(c);
            }
            ++i;
        }
        return sb.toString();
    }
}

/*
 * Two stateless steps meant to be applied in sequence: text to bytes, then bytes to hex. The key
 * argument is never read.
 */
package com.novell.application.install.server.upgrade;

import java.io.UnsupportedEncodingException;

/**
 * Prepares values that ServerProxy sends to the server under the password verbs (copyToCPData
 * with the obfuscate flag): upgradeConvert5 turns the value into bytes in the given encoding
 * (UTF-8 when none is given), upgradeConvert6 writes those bytes as upper-case hex, so no
 * character of the value travels as text.
 */
public class UpgradeLib {

    public UpgradeLib() {
    }

    public byte[] upgradeConvert5(String key, String value) {
        return upgradeConvert5(key, value, "UTF8");
    }

    public byte[] upgradeConvert5(String key, String value, String encoding) {
        if (value == null) {
            // A null value is treated as empty, so no NullPointerException reaches the caller.
            value = "";
        }
        try {
            return value.getBytes(encoding == null ? "UTF8" : encoding);
        } catch (UnsupportedEncodingException e) {
            // An encoding name the JVM does not know falls back to the platform default charset
            // instead of failing.
            return value.getBytes();
        }
    }

    public String upgradeConvert6(byte[] data) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < data.length; i++) {
            // Masking with 0xff makes negative bytes unsigned, and single digits get a leading 0,
            // so each byte becomes exactly two characters; for example, bytes 0x0A and 0xFF give
            // "0AFF".
            String h = Integer.toHexString(data[i] & 0xff).toUpperCase();
            if (h.length() < 2) {
                sb.append('0');
            }
            sb.append(h);
        }
        return sb.toString();
    }
}

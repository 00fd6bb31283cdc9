/*
 * Orders byte arrays lexicographically: the first differing byte decides, and when one array is a
 * prefix of the other, the shorter one sorts first.
 */
package com.valrotec.server.upload;

import java.util.Comparator;

public class ByteArrayComparator implements Comparator {

    public static final int
    LESS = -1,
    EQUAL = 0,
    MORE = 1;

    public ByteArrayComparator() {
    }

    public int compare(final Object a, final Object b) throws ClassCastException {
        final byte[]
        a_bytes = (byte[]) a,
        b_bytes = (byte[]) b;

        int compare = EQUAL;
        final int min_length = Math.min(a_bytes.length, b_bytes.length);
        for (int i = 0; i < min_length; i++) {
            // Java bytes compare as signed values, so (byte) 0x80, which is -128, sorts before
            // 0x01.
            if (a_bytes[i] < b_bytes[i]) {
                compare = LESS;
                break;
            }
            if (a_bytes[i] > b_bytes[i]) {
                compare = MORE;
                break;
            }
        }

        // With equal prefixes the length decides, so {1,2} sorts before {1,2,0}.
        if (compare == EQUAL && a_bytes.length != b_bytes.length) {
            compare = a_bytes.length < b_bytes.length ? LESS : MORE;
        }

        return compare;
    }

}

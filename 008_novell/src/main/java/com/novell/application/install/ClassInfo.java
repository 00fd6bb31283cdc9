/*
 * Serializable description of one settable attribute, built once with all its parts and read only
 * through getters. Two static helpers convert between a 64-bit long and a BitSet, so the flags can
 * be stored as a number and used as a set.
 */
package com.novell.application.install;

import java.io.Serializable;
import java.util.BitSet;

/**
 * One attribute of a profile object class: its name (as setAttribute takes it), the class of
 * its value, for enumerated values the comma separated names of the choices and their flags,
 * and for list attributes the description of the elements.
 */
public class ClassInfo implements ClassInfoProxy, Serializable {

    private String name;
    private Class type;
    private String choices;
    private BitSet flags;
    /**
     * Describes the elements of a list attribute; the four-argument constructor leaves it null.
     */
    private ClassInfo elementInfo;

    public ClassInfo(String name, Class type, String choices, BitSet flags) {
        this(name, type, choices, flags, null);
    }

    public ClassInfo(String name, Class type, String choices, BitSet flags, ClassInfo elementInfo) {
        this.name = name;
        this.type = type;
        this.choices = choices;
        this.flags = flags;
        this.elementInfo = elementInfo;
    }

    public String getName() {
        return name;
    }

    public Class getType() {
        return type;
    }

    public String getChoices() {
        return choices;
    }

    public BitSet getFlags() {
        return flags;
    }

    public ClassInfo getElementInfo() {
        return elementInfo;
    }

    /** Bit i of the long becomes bit i of the set (bits 0 to 63). */
    public static BitSet convertLongToBitSet(long value) {
        BitSet b = new BitSet(64);
        for (int i = 0; i < 64; i++) {
            // Each set bit i of value sets bit i, so 5 (binary 101) gives a set with bits 0 and 2.
            // Bit 63 works too, because the test is against zero rather than for a positive value.
            if ((value & (1L << i)) != 0) {
                b.set(i);
            }
        }
        return b;
    }

    public static long convertBitSetToLong(BitSet bits) {
        long value = 0;
        // A null set counts as no flags.
        if (bits == null) {
            return 0;
        }
        // Bits at index 64 and above are dropped. So convertBitSetToLong(convertLongToBitSet(x))
        // always equals x, but the reverse round trip holds only for sets within bits 0 to 63.
        for (int i = 0; i < 64; i++) {
            if (bits.get(i)) {
                value |= (1L << i);
            }
        }
        return value;
    }
}

/*
 * Holds one symbol's name, string value, bit flags and a small reference count. setFlags replaces
 * the whole flag set, while addFlags ORs bits in and clearFlags masks them out.
 */
package com.novell.webaccess.common;

/**
 * Abstraction of a single symbol within the symbol table.
 *
 */
class SymbolTableEntry {

    /**
     * Each flag is one distinct bit, so flags combine freely; VAR plus CONSTANT gives 0x11.
     */
    static final int SYM_FLAG_VAR 					= 0x00000001;
    static final int SYM_FLAG_CMPLR_VAR				= 0x00000002;
    static final int SYM_FLAG_STRING_NAME 	= 0x00000004;
    static final int SYM_FLAG_LITERAL				= 0x00000008;
    static final int SYM_FLAG_CONSTANT 			= 0x00000010;
    static final int SYM_FLAG_ISNUMERIC			= 0x00000020;
    static final int SYM_FLAG_RUNTIME_VAR   = 0x00000040;

    protected String m_sName = null;
    protected int m_flags = 0;
    protected String m_sValue = null;
    /**
     * Kept in a signed byte but always read through & 0xFF, giving an unsigned range of 0 to 255.
     */
    protected byte m_byRefCount = 0;

    SymbolTableEntry() { }

    SymbolTableEntry(String name, int flags, String value) {
        this.m_sName = name;
        this.m_flags = flags;
        this.m_sValue = value;
    }

    void setName(String name) {
        this.m_sName = name;
    }

    String getName() {
        return this.m_sName;
    }

    void setValue(String value) {
        this.m_sValue = value;
    }

    String getValue() {
        return this.m_sValue;
    }

    void setFlags(int flags) {
        this.m_flags = flags;
    }

    int getFlags() {
        return this.m_flags;
    }

    void addFlags(int flags) {
        this.m_flags |= flags;
    }

    void clearFlags(int flags) {
        this.m_flags &= ~flags;
    }

    /**
     * Counting saturates: at 255 (byte value -1, masked 255) further adds are ignored.
     */
    void addReference() {
        if ((this.m_byRefCount & 0xFF) < 255) {
            this.m_byRefCount++;
        }
    }

    /**
     * A count that reached 255 never decreases, and zero is never decremented, so the value stays
     * within 0 to 255.
     */
    void removeReference() {
        if (((this.m_byRefCount & 0xFF) < 255) && (this.m_byRefCount != 0)){
            this.m_byRefCount--;
        }
    }

    boolean hasReferences() {
        return (this.m_byRefCount != 0);
    }

    int getRefCount() {
        return this.m_byRefCount & 0xFF;
    }
}

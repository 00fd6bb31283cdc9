package com.novell.security.japi.pki;

/**
 * Java wrapper over a native cache context. The handle lives in m_context, and -1 means no context
 * is held. Every call except the constructor, createContext, freeContext and clearAllElements
 * needs a live context.
 */
public class NPKITcache extends NPKIToolbox {

    /**
     * -1 is the "no context" sentinel. The handle comes from the native side, so a real handle of
     * -1 could not be told apart from "none".
     */
    private int m_context = (int)-1;
    /**
      * The caller indicates this is an entry from a normal Distinguished Name
     */
    public static final int NPKIT_PEM_NORMAL_NAME        = 0;
    /**
      * The caller indicates this is an entry from an ASCII Distinguished Name
     */
    public static final int NPKIT_PEM_ASCII_NAME         = 1;

    /**
      * If set read the contents of the file overwriting one with the same Distinguished Name
     */
    public static final int NPKIT_PEM_OVERWRITE_FILE     = 100;

    /**
     * Only initializes the base class. No context is created here, so createContext must be called
     * before any element call.
     */
    public NPKITcache() throws NPKI_Exception {
        initialize();
    }

    public void initialize() throws NPKI_Exception {
        super.initialize();
    }

    /**
     * Writes the new handle into the passed Integer and returns 0 on success or a nonzero error
     * code.
     */
    private static native int cacheCreateContext(Integer cacheContext);


    /**
     * Create a context handle for use in subsequent calls.
     * Any context already held is freed first.
    */
    public void createContext()
                                        throws NPKI_Exception {
        // The Integer is a holder that the native call fills in. Its starting value of 0 is only a
        // placeholder.
        Integer             cacheContext = new Integer(0);
        int                 err = 0;

        // Frees any handle already held, so calling createContext twice does not leak the earlier
        // native context.
        if (m_context != (int)-1) {
            freeContext();
        }
        if ((err = cacheCreateContext(cacheContext)) != 0) {
            throw new NPKI_Exception(err);
        }

        // The handle is stored only after the native call succeeded. On failure m_context stays
        // -1, because the old context was freed above.
        m_context = ((Integer)cacheContext).intValue();
    }

    private static native void cacheFreeContext(int cacheContext);


    /**
     * Delete a context handle for use in subsequent calls.
    */
    public void freeContext() {
        // Guards against passing the -1 sentinel to native code. Calling this twice is harmless.
        if (m_context != (int)-1) {
            cacheFreeContext(m_context);
        }
        // Resets the sentinel so later calls fail with -1228 instead of using a freed handle.
        m_context = (int)-1;
    }

    private static native void cacheClearAllElements(int cacheContext);


    /**
     * Erase all data in the cache.
    */
    public void clearAllElements() {
        // With no context this returns silently, unlike the other calls, which throw.
        if (m_context != -1) {
            cacheClearAllElements(m_context);
        }
    }

    private static native int cacheAddElement(int cacheContext, int type, byte[] value);


    /**
     * Add an element to the list of known cache elements.
    */
    public void addElement(int type, byte[] value)
                            throws NPKI_Exception {
        int err = 0;
        // -1228 is the error code this wrapper raises whenever no context has been created.
        if (m_context == -1) {
            throw new NPKI_Exception(-1228);
        }

        if ((err = cacheAddElement(m_context, type, value)) != 0) {
            throw new NPKI_Exception(err);
        }
        return;
    }

    private static native int cacheAddPKCS12Elements(
                                                        int cacheContext,
                                                        String PKCS12FileName,
                                                        byte[] PKCS12Password,
                                                        Integer count
                                                    );


    /**
     * Add the elements of a PKCS12 file to the cache.
     * The count item is filled in by the native call.
    */
    public void addPKCS12Elements(
                                    String PKCS12FileName,
                                    byte[] PKCS12Password,
                                    Integer count
                                 )
        throws NPKI_Exception {
        int err = 0;

        if (m_context == -1) {
            throw new NPKI_Exception(-1228);
        }

        // The count holder is filled in by the native side. The caller must pass a non-null
        // Integer to read it.
        if ((err = cacheAddPKCS12Elements(
                                             m_context,
                                             PKCS12FileName,
                                             PKCS12Password, count)) != 0) {
            throw new NPKI_Exception(err);
        }
        return;
    }

    private static native int cacheElementInfo(int cacheContext,
                                                       int elementNumber,
                                                       Integer type,
                                                       byte typeOID[][]
                                               );


    /**
     * Get the currently stored information for a given element
     * and return its type and OID value.
    */
    public int elementInfo(int elementNumber, byte typeOID[][])
            throws NPKI_Exception {
        // Holder for the element type returned by the native call.
        Integer type = new Integer(0);
        int err = 0;

        if (m_context == -1) {
            throw new NPKI_Exception(-1228);
        }

        // typeOID is an out array supplied by the caller. The native side is expected to place the
        // OID bytes in its slots.
        if ((err = cacheElementInfo(m_context, elementNumber, type, typeOID)) != 0) {
            throw new NPKI_Exception(err);
        }
        return type.intValue();
    }

    private static native int cacheWrite(int cacheContext,
                                                    int cacheOption,
                                                    String string1,
                                                    String string2
                                        );


    /**
     * If the cacheOption is set to NPKIT_PEM_OVERWRITE_FILE write
     * out the contents of the cache to file. Otherwise send
     * it to standard out
    */
    public void write(int cacheOption, String string1, String string2)
                                        throws NPKI_Exception {
        int err   = 0;

        if (m_context == -1) {
            throw new NPKI_Exception(-1228);
        }

        // cacheOption decides where the output goes, per the doc above. NPKIT_PEM_OVERWRITE_FILE
        // selects file output.
        if ((err = cacheWrite(m_context, cacheOption, string1, string2)) != 0) {
            throw new NPKI_Exception(err);
        }
        return;
    }


    private static native int cacheRead(int cacheContext,
                                                   int cacheOption,
                                                   String fileName,
                                                   String password,
                                                   Integer size
                                        );


    /**
     * This will read the contents of the PEM formatted data
     * in as a buffer.
     * If the cacheOption is set to NPKIT_PEM_OVERWRITE_FILE read
     * in the contents from file. Otherwise read the contents from
     * a buffer.
     * Returns the size value filled in by the native call.
    */
    public int read(int cacheOption, String string1, String string2)
                                        throws NPKI_Exception {
        int err   = 0;
        Integer size = new Integer(0);

        if (m_context == -1) {
            throw new NPKI_Exception(-1228);
        }

        // With NPKIT_PEM_OVERWRITE_FILE, string1 is passed as the file name and string2 as the
        // password, as the native parameter names show.
        if ((err = cacheRead(m_context, cacheOption, string1, string2, size)) != 0) {
            throw new NPKI_Exception(err);
        }

        return size.intValue();
    }



}

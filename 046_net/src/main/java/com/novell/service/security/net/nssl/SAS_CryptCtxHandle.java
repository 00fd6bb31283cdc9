package com.novell.service.security.net.nssl;

/**
 * Facilitates the mapping of the SAS_CryptCtxHandle from jni to java.
 */
final class SAS_CryptCtxHandle {


    void setValue(int value) {
        this.value = value;
    }

    int getValue() {
        return value;
    }

    /**
     * Set from native code to return the context handle.
     */
    private int value;
}

/*
 * A checked exception with an optional message; CipherException extends it, and callers here catch
 * it to fall back or to stop quietly.
 */
package com.novell.service.security.net.ssl;

/**
 * Use this exception to indicate problems in the Streamable.input methods and
 * elsewhere that endounter problems which have nothing to do with IOException.
 */
/* package */class CoderException extends Exception {
    public CoderException( String message ) {
        super( message );
    }

    public CoderException() {
        super();
    }
}

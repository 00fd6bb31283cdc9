/*
 * Signals cipher failures as a CoderException subclass, so any handler catching CoderException
 * also catches it.
 */
package com.novell.service.security.net.ssl;

/* package */
class CipherException extends CoderException {

    public CipherException( String message ) {
        super( message );
    }

    public CipherException() {
        super();
    }
}

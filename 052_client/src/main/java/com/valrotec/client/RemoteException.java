/*
 * Checked exception for a failed remote transaction, with constructors for no detail, a message,
 * or a message plus cause.
 */
package com.valrotec.client;

/**
 * Failure of a remote transaction; travels back from the server to the client in the
 * transport layer's reply.
 */
public class RemoteException extends Exception {

    public RemoteException() {
        super();
    }

    public RemoteException(String s) {
        super(s);
    }

    public RemoteException(String s, Throwable e) {
        super(s, e);
    }
}

package com.valrotec.client;

/**
 * The <code>ConnectionException</code> is thrown when there are
 * connectivity problems with the appliance or network.
 */
public class ConnectionException extends RemoteException {

    /**
     * Constructs a <code>ConnectionException</code> with the specified detail message.
     *
     * @param s The detail message.
     */
    public ConnectionException(String s) {
        // Delegates to RemoteException with the detail message.
        super(s);
    }

    /**
     * Constructs a <code>ConnectionException</code> with a null value
     */
    public ConnectionException() {
        super();
    }

    /**
     * Constructs a <code>ConnectionException</code> with the specified detail message.
     *
     * @param s The detail message.
     * @param e The cause of the exception
     */
    public ConnectionException(String s, Throwable e) {
        // Keeps the underlying cause for chained stack traces.
        super(s, e);
    }
}

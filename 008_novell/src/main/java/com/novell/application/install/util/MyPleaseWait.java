/*
 * Runs the authenticator's server-down process for one server as a please-wait action.
 */
package com.novell.application.install.util;

class MyPleaseWait extends PleaseWaitAction
{
    /**
     * Stays zero until action has run, then holds the server-down result.
     */
    int retCode;
    String server;
    private final NSIAuthenticator authenticator;

    public MyPleaseWait(NSIAuthenticator authenticator, String srv)
    {
        this.authenticator = authenticator;
        server = srv;
    }

    public void action()
        throws Exception
    {
        retCode = authenticator.serverDownProcess(server);
    }
}

/*
 * Runs the authenticator's server-up process for one server as a please-wait action.
 */
package com.novell.application.install.util;

class MyPleaseWait2 extends PleaseWaitAction
{
    /**
     * Stays zero until action has run, then holds the server-up result.
     */
    int retCode;
    String server;
    private final NSIAuthenticator authenticator;

    public MyPleaseWait2(NSIAuthenticator authenticator, String srv)
    {
        this.authenticator = authenticator;
        server = srv;
    }

    public void action()
        throws Exception
    {
        retCode = authenticator.serverUpProcess(server);
    }
}

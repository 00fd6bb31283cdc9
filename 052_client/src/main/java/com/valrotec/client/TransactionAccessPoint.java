package com.valrotec.client;

/**
 *
 * Entry point for invoking commands on the server.
 *
 */
public interface TransactionAccessPoint
{
    /**
     * Runs the command with the supplied name/value parameters
     * and returns the results.
     */
    public TAPReturnValue[][] invoke( String sCommand, TAPNamedValue[] oParms)
        throws RemoteException;

    /**
     * This method is identical to the above command but allows multiple
     *   command entry with one call.
     */
    public TAPReturnValue[][] invoke( String[] sCommand, TAPNamedValue[][] oParms)
        throws RemoteException;

    /**
     * Method Invocation Operation Codes:<br>
     *   Semantics of the specific values:<br>
     *  OP_CLOSE   -- invoke the processor's close thereby taking care of clean up<br>
     *                and other shutdown operations. nothing is run or<br>
     *                returned.<br>
     *  OP_INVOKE_MULTI  -- invoke the derived implementation's handling<br>
     *           method for the input arrays and return all values<br>
     *  OP_INVOKE_SINGLE -- invoke the derived instance processing<br>
     *           and return the first value<br>
     */
    public static final int OP_CLOSE         = 0;
    /**
     * The codes are not consecutive, so the values have to be matched exactly rather than as a
     * range.
     */
    public static final int OP_INVOKE_MULTI  = 6;
    public static final int OP_INVOKE_SINGLE = 7;
}

package com.novell.admin.ns.nds;

/**
* Implemented by classes which execute an operation in a thread and can
* provide status information on the progress of the operation.
*/
public interface OperationThreadStatus
{
    /** 
    * Returns the status of the operation.
    @exception SPIException if there is a system error
    */
    public int operationStatus() throws com.novell.admin.common.exceptions.SPIException;
}

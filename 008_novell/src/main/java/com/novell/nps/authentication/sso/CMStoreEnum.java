/*
 * Gives a walk through the config-record store direct access to one record's bytes. getStoreObject
 * and setData both act on the wrapped record, which is a public field that the caller can also
 * reach.
 */
package com.novell.nps.authentication.sso;

import com.novell.nps.configManager.ObjectConfigRecord;

/**
 * A secret store entry of CMStore: the config record that holds it.
 */
public class CMStoreEnum implements StoreEnumObject
{
    /**
     * The record is held, not copied, so data set here is seen by whoever else holds the same
     * record.
     */
    public ObjectConfigRecord theRecord;

    public CMStoreEnum(ObjectConfigRecord record)
    {
        theRecord = record;
    }

    public byte[] getStoreObject()
    {
        return theRecord.getRecordData();
    }

    public void setData(byte[] data)
    {
        theRecord.setRecordData(data);
    }
}

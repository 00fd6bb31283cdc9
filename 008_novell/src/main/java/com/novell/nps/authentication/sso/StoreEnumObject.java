/*
 * Lets a store walk hand back entries without exposing how the store keeps them; CMStoreEnum wraps
 * a config record.
 */
package com.novell.nps.authentication.sso;

/**
 * One entry of a secret store met while walking through it (StoreSS.getNextElement): its stored
 * (encrypted) bytes, which can be replaced before the entry is written back.
 */
public interface StoreEnumObject
{
    public byte[] getStoreObject();

    public void setData(byte[] data);
}

/*
 * Byte generator built on MD5. A 16-byte pool is replaced by the MD5 of the old pool plus new seed
 * data, and randomByte hands out 16-byte blocks, each the MD5 of the pool and an increasing
 * counter. Every reseed empties current, so the next byte always comes from the new pool.
 */
package com.novell.service.security.net.ssl;

import java.util.Date;

class MD5RandomBitsSource extends RandomBitsSource
{

    int index;
    int count;
    byte pool[];
    byte current[];

    public synchronized void seed(byte seedBytes[])
    {
        MD5 md5 = new MD5();
        md5.update(pool);
        md5.update(seedBytes);
        md5.computeCurrent();
        pool = md5.digestBits;
        index = 0;
        current = new byte[0];
    }

    public synchronized void seed(Object obj)
    {
        MD5 md5 = new MD5();
        md5.update(pool);
        md5.update(obj.hashCode());
        md5.update(obj.toString());
        md5.computeCurrent();
        pool = md5.digestBits;
        index = 0;
        current = new byte[0];
    }

    public synchronized void seed()
    {
        // Mixes in the current Date, then 128 single bytes from SpinnerRandomBitsSource, with one
        // full reseed per byte.
        seed(new Date());
        SpinnerRandomBitsSource spinner = new SpinnerRandomBitsSource();
        byte single[] = new byte[1];
        for(int i = 0; i < 128; i++)
        {
            single[0] = spinner.randomByte();
            seed(single);
        }

        index = 0;
        current = new byte[0];
    }

    public synchronized byte randomByte()
    {
        if(index == current.length)
        {
            MD5 md5 = new MD5();
            md5.update(pool);
            // Seeding never resets count, so blocks produced after a reseed still hash new counter
            // values.
            md5.update(count++);
            md5.computeCurrent();
            current = md5.digestBits;
            index = 0;
        }
        return current[index++];
    }

    public MD5RandomBitsSource()
    {
        pool = new byte[16];
        index = 0;
        count = 0;
        current = new byte[0];
    }
}

/*
 * Wraps a BigInteger as a Streamable value that is read and written as a short size prefix
 * followed by the number's bytes, and can also be filled with random bits or from unsigned bytes.
 */
package com.novell.service.security.net.ssl;

class Biguint implements Streamable
{
    public java.math.BigInteger val;

    public int length()
    {
        return 2 + Utils.length(val);
    }

    public void input(java.io.InputStream in)
    throws java.io.IOException
    {
        int n = Utils.inputShort(in);
        val = Utils.inputBignum(n, in);
    }

    public void output(java.io.OutputStream out)
    throws java.io.IOException
    {
        // The prefix is length() minus its own two bytes, which is the Utils.length byte count of
        // val, so input can read it back with inputShort and then inputBignum.
        Utils.outputShort((short)(length()-2), out);
        Utils.outputBignum(val, out);
    }

    public String toString()
    {
        return(val.toString());
    }

    public void makeRandom(RandomBitsSource rbs, int len)
    {
        val  = new java.math.BigInteger(len, rbs);
    }

    public byte[] toByteArray()
    {
        return Utils.toByteArray(val);
    }

    public Biguint()
    {
        val = java.math.BigInteger.valueOf(0);
    }

    public Biguint(int val)
    {
        this.val = java.math.BigInteger.valueOf(val);
    }

    public Biguint(java.math.BigInteger val)
    {
        this.val = val;
    }

    public Biguint(byte[] bytes)
    {
        // Signum 1 reads the bytes as unsigned, so {0xFF} gives 255 rather than -1.
        val = new java.math.BigInteger(1, bytes);
    }
}

/*
 * Address field for subnet masks that adds a minimum and a maximum mask length in bits, defaulting
 * to the full range 0 to 32.
 */
package com.valrotec.client;

/**
 * Entry of a subnet mask in dotted form, limited to a range of mask lengths (bits).
 */
public class NAIPMaskField extends NAIPAddressField
{
    protected int m_iMinimumBits = 0;
    protected int m_iMaximumBits = 32;

    public void setMinimumBits(int iBits) { m_iMinimumBits = iBits; }

    public void setMaximumBits(int iBits) { m_iMaximumBits = iBits; }
}

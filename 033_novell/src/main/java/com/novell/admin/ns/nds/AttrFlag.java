/*
 * Pairs an int flag with a string, both set by the constructor.
 */
package com.novell.admin.ns.nds;

class AttrFlag
{
    int flag;
    String string;

    AttrFlag(int f, String str)
    {
        flag = f;
        string = str;
    }
}

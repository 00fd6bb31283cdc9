/*
 * Pairs an int flag with a string, both set by the constructor.
 */
package com.novell.admin.ns.nds;

final class ClassFlag
{
    int flag;
    String string;

    ClassFlag(int f, String str)
    {
        flag = f;
        string = str;
    }
}

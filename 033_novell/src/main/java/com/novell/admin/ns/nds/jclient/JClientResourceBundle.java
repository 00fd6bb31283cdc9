/*
 * Gives ListResourceBundle a fixed key-to-string table that it looks up by key. Two keys are
 * JClientRes constants and the third is a literal.
 */
package com.novell.admin.ns.nds.jclient;

import java.util.ListResourceBundle;

/**
 * Strings of the NDS namespace snap-in, read through JClientRes: the snap-in's name (s1) and
 * description (s2) and the label of the tree field of the login dialog.
 */
public class JClientResourceBundle extends ListResourceBundle
{
    protected Object[][] getContents()
    {
        return contents;
    }

    /**
     * This array is static and shared by all instances, and getContents returns the same array
     * every time.
     */
    private static final Object[][] contents = {
        { JClientRes.SNAPIN_NAME, "NDS Namespace" },
        { JClientRes.SNAPIN_DESCRIPTION, "Browses and changes the objects of NDS trees" },
        { "Login Tree Label", "Tree:" },
    };
}

/*
 * Plugin whose doSilentPostCreate hook receives the created object entry; by default it does
 * nothing.
 */
package com.novell.emframe.dev;

import com.novell.application.console.snapin.ObjectEntry;

public class CreatorSilent extends Plugin
{
    public void doSilentPostCreate(ObjectEntry objectOE, MContext context)
    {
    }
}

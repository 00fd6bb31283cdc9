/*
 * Declares one callback that receives snapin events and may throw SnapinVetoException to refuse
 * them.
 */
package com.novell.application.console.snapin;

import java.util.EventListener;

public interface VetoableSnapinListener extends EventListener
{
    public void vetoableSnapinListener(SnapinEvent evt)
        throws SnapinVetoException;
}

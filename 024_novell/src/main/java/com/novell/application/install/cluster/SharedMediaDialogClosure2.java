/*
 * On every item event the mirror list is rebuilt through initMirrorListInfo. Both its return code
 * and the event's contents are ignored.
 */
package com.novell.application.install.cluster;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SharedMediaDialogClosure2 implements ItemListener {
    private final SharedMediaDialog dialog;

    SharedMediaDialogClosure2(SharedMediaDialog dialog) {
        this.dialog = dialog;
     }
    
    public void itemStateChanged(ItemEvent ie) {
        dialog.initMirrorListInfo();
   	System.out.println("deviceList changed");
    }
} // End of class SharedMediaDialogClosure2

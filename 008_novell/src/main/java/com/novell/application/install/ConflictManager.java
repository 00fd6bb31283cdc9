/*
 * Keeps a list of pending conflicts, each stored as an Object array of node, location and boxed
 * kind. resolveConflicts walks that list in registration order and shows one yes/no box per entry
 * unless the Driver is in silent mode. It then empties the list, so each registered conflict is
 * handled once.
 */
package com.novell.application.install;

import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PropertiesMsgFile;

import java.util.Vector;

/**
 * Collects the nodes whose install decision clashes with what is already installed at a
 * location (kind 1: the installed copy is newer; kind 2: the product is present and the node
 * asks before replacing it). Driver.driverValidate calls resolveConflicts once all nodes are
 * validated: the user is asked per node, and a yes sets the node to install there. In silent
 * mode the installed copies stay.
 */
public class ConflictManager {

    private Vector conflicts = new Vector();

    public ConflictManager() {
    }

    public void registerConflict(InstallNodeProxy node, InstallLocationProxy loc,
            InstallNodeProxy[] installed, InstallLocationProxy[] installedLocs, int kind) {
        // Only the node, location and kind are kept; the other arguments are not stored.
        conflicts.addElement(new Object[] { node, loc, new Integer(kind) });
    }

    public void resolveConflicts() {
        Driver driver = Driver.getInstance();
        PropertiesMsgFile mf = driver.getMsgFile();
        for (int i = 0; i < conflicts.size(); i++) {
            Object[] c = (Object[]) conflicts.elementAt(i);
            InstallNodeProxy node = (InstallNodeProxy) c[0];
            InstallLocationProxy loc = (InstallLocationProxy) c[1];
            int kind = ((Integer) c[2]).intValue();
            // In silent mode every entry is skipped, which leaves each node's install flag as it
            // was.
            if (driver.getSilentMode()) {
                continue;
            }
            Object[] args = { node.getDescriptiveName() };
            // Kind 1 gets the "newer version" question and every other kind gets the "already
            // installed" one; the node's descriptive name fills {0} in either text.
            String msg = (kind == 1)
                    ? mf.getMessage("ConflictManager.Newer", "A newer version of {0} is installed. Overwrite it?", args)
                    : mf.getMessage("ConflictManager.Present", "{0} is already installed. Overwrite it?", args);
            MessageBox box = new MessageBox(null, mf.getMessage("ConflictManager.Title", "Installed product", null), msg,
                    MessageBox.BUTTONS_YESNO, MessageBox.ICON_QUESTION);
            int answer = box.display();
            box.dispose();
            // Only a yes changes anything; any other answer leaves the node's install decision
            // untouched.
            if (answer == MessageBox.YES_BUTTON) {
                node.setInstallFlag(true, loc);
            }
        }
        // The list is cleared after the walk, so a second call without new registrations asks
        // nothing.
        conflicts.removeAllElements();
    }
}

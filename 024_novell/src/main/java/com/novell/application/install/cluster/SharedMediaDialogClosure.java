/*
 * Handles the four shared-media and mirror radio buttons by their action command, turning each
 * part of the dialog on or off. Choosing shared media also reloads the mirror list. Turning shared
 * media off also turns mirroring off and empties both lists.
 */
package com.novell.application.install.cluster;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Listener for the buttons on the SharedMediaDialog
class SharedMediaDialogClosure implements ActionListener {

    private final SharedMediaDialog dialog;

    SharedMediaDialogClosure(SharedMediaDialog dialog) {
        this.dialog = dialog;
     }
 
    public void actionPerformed(ActionEvent ae) {
	String name = ae.getActionCommand();

	if (name.equals("yesShared")) {
	    // A nonzero result means the device list could not be filled, so the choice falls back to
	    // the no button and an error is shown.
	    if(0 == dialog.initDeviceListInfo()) {
		dialog.setSharedState(true);
            } else {
		dialog.setSharedState(false);
            	dialog.noSharedMedia.setSelected(true);
            	dialog.displayErrorMessage("ShareMediaDialog.selectionErrorTitle", "ShareMediaDialog.noSharedMedia");
            }

	    // On success the mirror state is left as it was. It is only forced off, with its no button
	    // selected, when the mirror list fails to load.
	    if(0 != dialog.initMirrorListInfo()) {
		dialog.setMirrorState(false);
	    	dialog.noMirrorMedia.setSelected(true);
	     }
	    System.out.println("yesSharedMedia");
	} else if (name.equals("noShared")) {
	    dialog.setSharedState(false);
	    if (0 != dialog.deviceList.getItemCount()) {
		 dialog.deviceList.removeAllItems();
             }
	    // Mirroring is switched off along with shared media, and its no button is selected so the
	    // radio buttons match the state.
	    dialog.setMirrorState(false);
	    dialog.noMirrorMedia.setSelected(true);
	    if (0 != dialog.mirrorList.getItemCount()) {
		 dialog.mirrorList.removeAllItems();
             }

	    System.out.println("noSharedMedia");
	} else if ( name.equals("yesMirror") ) {
	    // The same fallback as for shared media applies here: a nonzero result reselects the no
	    // button and reports that no mirror media was found.
	    if(0 == dialog.initMirrorListInfo()) {
		dialog.setMirrorState(true);
	    } else {
		dialog.noMirrorMedia.setSelected(true);
		dialog.setMirrorState(false);
		dialog.displayErrorMessage("ShareMediaDialog.selectionErrorTitle", "ShareMediaDialog.noSharedMirrorMedia");
	     }
	    System.out.println("yesMirrorMedia");
	} else if ( name.equals("noMirror") ) {
	    dialog.setMirrorState(false);
	    if ( 0 != dialog.mirrorList.getItemCount() )
		 dialog.mirrorList.removeAllItems();
	    System.out.println("noMirrorMedia");
	} else {
	    System.out.println("Button event");
	}
    }
}// End of class SharedMediaDialogClosure

package com.novell.application.install.util;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.util.Hashtable;

import javax.swing.JFrame;

public class DiskPrompter implements MediaPrompter {
    static private Hashtable canceledMediaList;	// Media that we've already asked & been canceled

    JFrame frame;
    ToolKit toolKit = new ToolKit();
    PropertiesMsgFile mf;

    /**
     * DiskPrompter constructor comment.
     * @param frame   A JFrame to set as the parent of the dialogs.  If you pass null into this
     * constructor, DiskPrompter will try to use the current frame.  If one can't be found
     * one will be created and it will be centered on the screen.
     */
    public DiskPrompter(JFrame frame) {
        this.frame = frame;
        this.mf = new PropertiesMsgFile();
    }
    /**
     * Default DiskPrompter constructor can be set to null since during prompt() it will
     * try to retrieve the current application frame.  If one can't be found then it will
     * be centered on the screen.
     */
    public DiskPrompter() {
        this(null);
    }
    /**
     * Prompt the user for a specific Browsable.
     * @param data A Browsable to locate.
     * @exception InstallCancelException The user cancelled the prompt
     */
    public void prompt(Browsable data) throws InstallCancelException {
        String mediaIdentifier;
        Dimension d;
        
        // We want to only prompt the user once for each media item they've asked us about.
        mediaIdentifier = data.getMediaDescription();
        // The cancel list is static, so media cancelled through any instance makes later prompts
        // for it fail at once, with no dialog.
        if (canceledMediaList != null) {
            if (canceledMediaList.get(mediaIdentifier) != null) {
                throw new com.novell.application.install.util.InstallCancelException("InstallLocation.prompt:Media prompter cancelled.");
            }
        }


        // A frame that is found or created here is kept for every later prompt on this instance.
        if (this.frame == null) {
            this.frame = toolKit.getCurrentFrame();
            if (this.frame == null) {
                this.frame = new JFrame();
                Rectangle bounds = this.frame.getBounds();
                d = Toolkit.getDefaultToolkit().getScreenSize();
                // Centres the new frame, e.g. a 1024-wide screen and a 200-wide frame give x =
                // 412.
                this.frame.setLocation((d.width - bounds.width) / 2, (d.height - bounds.height) / 2);
            }
        }



        MediaDialog dialog = new MediaDialog(mf.getMessage("MediaDialog.diskRequired"), this.frame, data);

        // The media description is recorded before throwing, so this media is never prompted again
        // while the class stays loaded.
        if (dialog.getCancel()) {
            if (canceledMediaList == null)
                canceledMediaList = new Hashtable();
            canceledMediaList.put(mediaIdentifier, mediaIdentifier);
            throw new com.novell.application.install.util.InstallCancelException("InstallLocation.prompt:Media prompter cancelled.");
        }
    }

}

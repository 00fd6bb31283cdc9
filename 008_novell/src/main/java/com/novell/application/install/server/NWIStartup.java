/*
 * Lets the user copy lines from an older startup file into the current one. A read-only pane on
 * the left shows the older file, an editable pane on the right shows the node's sncf buffer, and
 * an arrow button copies selected text between them. The constructor finds and opens the older
 * file, and onTop fills both panes once per visit and keeps a snapshot of the right pane. onNext
 * compares the right pane with that snapshot and, only if it changed, rebuilds the sncf buffer
 * from the edited text.
 */
package com.novell.application.install.server;

import com.novell.application.install.Driver;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.images.ZipImage;
import com.novell.application.install.ui.DescriptionPanel;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.ConfigFile;
import com.novell.application.install.util.ConfigFileEditor;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import java.awt.Container;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class NWIStartup extends PropertyPanel implements ActionListener, MouseMotionListener{

/*** DECLARATIONS ***/

             MultiLineLabel title;
             DescriptionPanel oldBox;
             DescriptionPanel newBox;
             JTextArea oldedit;
             JTextArea newedit;
             JScrollPane paneOld, paneNew;
             /**
              * Holds the right pane's text as loaded by onTop. onNext compares against it to
              * detect edits.
              */
             String clipbrd;
             String origfile;
             JButton arrow;
             PropertiesMsgFile mf;
             /**
              * Latches to true on the first drag in the left pane and is never cleared, so the
              * arrow stays enabled afterwards.
              */
             boolean buttonenabled = false;
             NWIInstallNode fsinst;
             String panelc;
             String titlec;
             InstallLocale displayLocale;
             InstallLog log;
             ConfigFile oldsncf;
             File startupfile,startupfile2;
             int i;
    private  boolean initialized = false;
             Font font;
    private static final String ARROW_IMAGE = "images/arrow_right.gif";
    private ZipImage zipimg = null;
    Image arrowImage = null;
    ImageIcon arrowImageIcon;

/*** CONSTRUCTOR ***/

NWIStartup(NWIInstallNode fs, String bootpath){
    super("", "startupproperties.html", "startup");
    displayLocale = new InstallLocale();
    mf = new PropertiesMsgFile( displayLocale, "server", null );
    setTitle(mf.getMessage("NWIStartup.title"));
    fsinst=fs;

    // Find the last numbered startup file in the boot path
try {
		  	// Walks the extensions 00 to 08 and stops at the last file whose successor does not
		  	// exist. With startup.00 and startup.01 present, i=1 stops because startup.02 is
		  	// missing. With startup.00 absent, i becomes -1. If no break happens, the loop ends
		  	// with i=9.
		  	for(i=0; i < 9; i++){
			startupfile = new File(bootpath, "startup."+makeExt(i));
			if(startupfile.exists())
			{
			startupfile2=new File(bootpath, "startup."+makeExt(i+1));
				if(!startupfile2.exists())
				 break;
			}
			else {i--; break;}
 }
} catch(SecurityException ex)
{ }

try
{
 // Clamps the -1 produced when startup.00 is missing, so startup.00 is still the file attempted.
 if(i < 0) i = 0;
 // If the open fails, oldsncf stays null and onTop leaves the old pane empty.
 oldsncf = ConfigFile.open( bootpath, "startup."+makeExt(i));
}
catch (InstallException ex)
{}
    log = Driver.getInstance().getLogFile();
    panelc = mf.getMessage("NWIAuto.panelc");
    titlec = mf.getMessage("NWILanguagePage.titlec");
    setLayout(new XmFormLayout(panelc));

    // Get the font for the Text Areas
    ToolKit tk = new ToolKit();
    font = tk.getFont();

    // Create the title label
    title = new MultiLineLabel(mf.getMessage("NWIAuto.intro"));
    title.setFont(font);
    add("Title",title);

     oldBox = new DescriptionPanel("Startup.org");
     oldBox.setLayout(new XmFormLayout(titlec));
     oldedit = new JTextArea();
     oldedit.setEditable(false);
     paneOld = new JScrollPane(oldedit);
     oldBox.add("Component", paneOld);
     // Mouse-motion events from the left pane feed mouseDragged, which enables the arrow button.
     oldedit.addMouseMotionListener(this);

     // Create arrow button
     zipimg = new ZipImage();
     arrowImage = zipimg.getImage(this.getClass(),ARROW_IMAGE);
     arrowImageIcon = new ImageIcon(arrowImage);
     arrow = new JButton(arrowImageIcon);
     arrow.setFont(font);
     arrow.setEnabled(false);
     arrow.addActionListener(this);

     // Create the edit box for the startup.ncf file
     newBox = new DescriptionPanel("Startup.ncf");
     newBox.setLayout(new XmFormLayout(titlec));
     newedit = new JTextArea();
     paneNew = new JScrollPane(newedit);
     newBox.add("Component", paneNew);

    add("OldNCF", oldBox);
    add("ArrowButton", arrow);
    add("NewNCF", newBox);
}

/*** PUBLIC METHODS ***/

public void actionPerformed(ActionEvent event){
 Object src = event.getSource();

     if (src == arrow) {

     String srcData = oldedit.getSelectedText();
     if (srcData != null){
     clipbrd = new String(srcData);
     // With no selection in the right pane, start equals end, so the copied text is inserted at
     // the caret instead of replacing anything.
     int startpos = newedit.getSelectionStart();
     int endpos = newedit.getSelectionEnd();
     newedit.replaceRange(clipbrd, startpos, endpos);
     }
     }
}

/**
 * Two-digit zero-padded extension: 3 gives "003", then the last two characters give "03". For 12 it
 * gives "0012" and then "12". The loop only uses values 0..9.
 */
private String makeExt(int i)
{
  String ext=new String("00"+i);
  return ext.substring(ext.length()-2);
}

public void mouseDragged(MouseEvent event){
 Object src = event.getSource();

    if (!buttonenabled){
   if (src == oldedit){
     buttonenabled = true;
     arrow.setEnabled(true);
    }
    }
}

public void mouseMoved(MouseEvent event){
}

public boolean onCancel(){
    initialized = false;
    return true;
}

public boolean onNext(){
    int i=0;
    if ( !origfile.equals( newedit.getText()))
    {
        ((ConfigFileEditor)fsinst.sncf).clearCFBuffer();
        BufferedReader data = new BufferedReader(new StringReader(newedit.getText()));
        String line = null;

        try
        {
            while( (line = data.readLine()) != null)
            {
                ((ConfigFileEditor)fsinst.sncf).insertLine(line, i);
                i++;
            }
        }
        catch (IOException e)
        {
            // Reading from a StringReader is not expected to fail, so any IOException aborts the
            // install.
            log.writeLogFile(this, 4, 3, "NWIStartup threw IOException in reading string in memory-memory corruption?");
			Driver.getInstance().abortError(e);
        }

    }
    initialized=false;
    return true;
}

public void onTop( boolean b) {
    String line = null;
    int i = 0;

   if (!initialized)
    {
    StringBuffer sb=new StringBuffer();

    String sep = System.getProperty("line.separator");
    sep = System.getProperty("line.separator");

    // Lines are read by index until null, and the platform line separator is added only where a
    // line lacks it, so each line shows on its own row in the pane.
    while( oldsncf != null && (line = ((ConfigFileEditor)oldsncf).readLineOriginal(i)) != null)
    {
         if ( !line.endsWith(sep))
             sb.append(line+sep);
         else
             sb.append(line);
        i++;
    }
    oldedit.setText(sb.toString());
    sb = null;
    line = null;
    sb=new StringBuffer();

    i=0;
    while((line = ((ConfigFileEditor)fsinst.sncf).readLine(i)) != null)
    {
        if ( !line.endsWith(sep) )
            sb.append(line+sep);
        else
            sb.append(line);
        i++;
    }

    newedit.setText(sb.toString());
    // Snapshot taken right after loading, so onNext rewrites the buffer only when the user
    // actually changed the text.
    origfile = new String(sb.toString());
    initialized=true;
    }

    newedit.requestFocus();
}

}

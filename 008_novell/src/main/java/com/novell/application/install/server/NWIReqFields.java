/*
 * Collects the server name on an install panel and checks it at three points: key filtering while
 * typing, trimming and uppercasing when focus leaves, and full validation in onNext. onTop loads
 * the stored name from the shared NWIInstallNode once per visit, guarded by initialized, which
 * onNext and onCancel reset so the next visit reloads it. onNext checks length and characters, may
 * run a name-in-use query, and then writes the uppercased name back to the node. onCancel copies
 * factory files, then sets stream attributes on novxeng.xlm in the boot path and deletes it.
 */
package com.novell.application.install.server;

import com.novell.application.install.Driver;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.ui.DescriptionPanel;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.CopyEngine;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.NINativeRoutines;
import com.novell.application.install.util.PleaseWaitBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.BitSet;

import javax.swing.JComponent;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import unnamed.nwiwsjv;

public class NWIReqFields extends PropertyPanel implements FocusListener
{

/*** DECLARATIONS ***/

    private boolean servnameHasFocus = false;
    /**
     * Set to true whenever the name-in-use query has run, even if it threw, and back to false when
     * the user rejects a name reported as in use.
     */
    public static boolean uniqueChecked = false;
             Font font;
             JTextField servname;
             String servername;
             NWIInstallNode fsinst;
             PropertiesMsgFile mf;
             DescriptionPanel titleBox;
             String panelc;
             String titlec;
             InstallLocale displayLocale;
             InstallLog log;
    private  boolean initialized = false;
    private  boolean upgrade;
             /**
              * Tracked by keyPressed and keyReleased so that keyTyped does not beep or consume
              * events while backspace is held.
              */
             private boolean backspaceKeyDown = false;

/*** CONSTRUCTOR ***/

NWIReqFields( NWIInstallNode fsnode, boolean upg)
{
    // The second and third arguments are passed unchanged to PropertyPanel.
    super( "", "servername.html", "serverName" );

    displayLocale = new InstallLocale();
    mf = new PropertiesMsgFile( displayLocale, "server", null );
    setTitle(mf.getMessage("NWIReqFields.serverTitle"));

    fsinst = fsnode;
    upgrade = upg;

    log = Driver.getInstance().getLogFile();
    panelc = mf.getMessage("NWIReqFields.panelc");
    titlec = mf.getMessage("NWIReqFields.titlec");

    // Get the font for the Text Areas
    ToolKit tk = new ToolKit();
    font = tk.getFont();

    setFont( font );
    setLayout(new XmFormLayout(panelc));

    // Obtain the MultiLineLabel
    MultiLineLabel intro = new MultiLineLabel( mf.getMessage("NWIReqFields.prompt") );
    intro.setSize( 420, 40 );
    intro.setFont( font );
    add( "Title", intro );

     // Create the text field for name entry
    servname = new JTextField( 15 );
    servname.setFont( font );
    servname.setMargin( new Insets( 2, 5, 2, 7 ));

    // Create the Description Panel to surround the text field
    titleBox  = new DescriptionPanel( mf.getMessage("NWIReqFields.boxTitle") );
    titleBox.setLayout( new BorderLayout());
    titleBox.setSize( 420, 50 );
    titleBox.add("Center", servname );

    // Set the box opaque
    titleBox.setOpaque( false );
    add( "Box", titleBox );

    //
    // Listen for key and focus events on the name field.
    //
    servname.addKeyListener( this );
    // keyPressed, keyReleased and keyTyped on this class handle the key events for this field.
    servname.addFocusListener( this );
    servnameHasFocus = false;
}

/*** PUBLIC METHODS ***/

public void focusGained( FocusEvent event)
{
    Object src = event.getSource();
    if ( src == servname )
        servnameHasFocus = true;
}

public void focusLost ( FocusEvent event )
{
    Object source = event.getSource();

    //
    // If the text field loses focus we must disable the Next button if the
    // length is less than two.
    //
    if (source == servname)
    {
        // Mirrors onNext's minimum length of 2, so leaving the field with one character or none
        // disables Next before the user can try it.
        if (servname.getText().length() <2)
        {
            Driver.getInstance().getPM().setNextEnabled(false);
        }

        // Make sure characters are in UPPERCASE
        servname.setText(servname.getText().toUpperCase());
    }
}

public void hideBack()
{
Driver.getInstance().getPM().setBackEnabled(false);
}

public void keyPressed(KeyEvent event)
{
     // Enter moves focus to the Next button rather than submitting the panel directly.
     if (event.getKeyCode() == KeyEvent.VK_ENTER)
     {
        System.out.println("Hit the enter key");
 Driver.getInstance().getPM().setFocusOnNext();
	 }
	 else if (event.getKeyCode() == KeyEvent.VK_BACK_SPACE) 
	 {
		backspaceKeyDown = true;
	 }
}

public void keyReleased(KeyEvent event)
{
	 if (event.getKeyCode() == KeyEvent.VK_BACK_SPACE) 
	 {
		backspaceKeyDown = false;
	 }
}

public void keyTyped(KeyEvent event)
{
Object source = event.getSource();

    if ( source == servname )
    {
        // Reject printable characters other than letters, digits, '_' and '-',
        // and any character once the name has reached its maximum length.
        
        if (((event.getKeyChar() >= 32)
               && (event.getKeyChar() <= 254)
               && ((event.getKeyChar() < '0') || (event.getKeyChar() > '9'))
               && ((event.getKeyChar() < 'A') || (event.getKeyChar() > 'Z'))
               && ((event.getKeyChar() < 'a') || (event.getKeyChar() > 'z'))
               && (event.getKeyChar() != '_') && (event.getKeyChar() != '-')) ||
               (servname.getText().length() > 46))  //Server Name already at 47 chars
        {
            // '%', apostrophe, DEL (127) and keys typed while backspace is held pass through even
            // when rejected above, so the characters reach the field and are caught later by
            // onNext. Every other rejected key beeps and is consumed, so it never reaches the
            // field.
            if ((event.getKeyChar() != '%') && (event.getKeyChar() != '\'') && (event.getKeyChar() != 127) && !backspaceKeyDown)
            {
                (Toolkit.getDefaultToolkit()).beep();
                event.consume();
            }
        }
        else  //Valid character - Length<47 chars
        {
            // name field must be at least one character long
            if ( servname.getText().length() > 0)
                Driver.getInstance().getPM().setNextEnabled(true);
        }
    }
}

public boolean nameHasFocus()
{
    return servnameHasFocus;
}

public boolean onCancel()
{
CopyEngine copyEngine;
FileLocation srcLocation;
File response,auto;
NINativeRoutines nativ;
BitSet newAttrs;
FileLocation fl;

  try{
  copyEngine = new CopyEngine();
  srcLocation = new FileLocation( "sys:/system");
  srcLocation.validate( false, false );
  // Each copy uses the same FileLocation as source and destination, so the files are copied under
  // new names within that directory.
  copyEngine.copy(srcLocation, srcLocation, "autoexec.fac", "autoexec.ncf");
  auto = new File("Sys:/system/autoexec.fac");
  if (auto.exists() )
   copyEngine.copy(srcLocation, srcLocation, "autoexec.fac", "autoexec.ncf");

  srcLocation = new FileLocation( "sys:/ni/data");
  srcLocation.validate( false, false );
  response = new File("Sys:/ni/data/response.fac");
  if (response.exists())
   copyEngine.copy(srcLocation, srcLocation, "response.fac", "response.sav");
	  }
	catch(InstallException ie)
	{
		ie.printStackTrace();
		System.out.println("Caught install exception trying to copy factory files");
	}

// Set the stream attributes of NOVXENG.XLM
nativ = new NINativeRoutines();
newAttrs = new BitSet();
// Sets bits 1 through 4 of the attribute set passed to setStreamAttributes for novxeng.xlm in the
// boot path.
newAttrs.set(3);
newAttrs.set(4);
newAttrs.set(1);
newAttrs.set(2);

nativ.setStreamAttributes(fsinst.bootpath + "\\novxeng.xlm", newAttrs);

// Delete the NOVXENG.XLM file
String str_to_write;
fl = new FileLocation(fsinst.bootpath);
try {
        fl.validate(false, false);
        fl.unlink("novxeng.xlm");
} catch (InstallException e) {
        str_to_write = "Could not delete novxeng.xlm from bootpath";
        // A failed delete is logged and does not stop the cancel, which always returns true.
        log.writeLogFile(this, 1, 0, str_to_write);
        e.printStackTrace();
}


    initialized = false;
    return true;
}

public boolean onNext()
{
    String temp1 = servname.getText();
    // Each validation failure below shows a message, disables Back through hideBack, and returns
    // false so the panel stays on screen.
    if ( temp1 == null || temp1.equals("") )
    {
           new MessageBox( Driver.getInstance().getPM().getCurrentFrame(),
                            mf.getMessage("NWIReqFields.serverTitle"),
                            mf.getMessage("NWIReqFields.msgBoxError"));
           hideBack();
           return false;
    }

    int len = temp1.length();
    if ( len < 2 || len > 47 )
    {
        new MessageBox( Driver.getInstance().getPM().getCurrentFrame(),
                        mf.getMessage("NWIReqFields.serverTitle"),
                        mf.getMessage("NWIReqFields.msgBoxError1"));
        hideBack();
        return false;
    }

    // verify name only has valid chars/digits - special chars are '-' & '_'
    char ch;
    // Lowercase letters pass the loop after uppercasing, and the uppercased text is what gets
    // stored at the end.
    temp1 = temp1.toUpperCase();
    for ( int i=0; i<len; i++ )
    {
        ch = temp1.charAt(i);
        if ( ch == '-' || ch == '_' || (ch >= 'A' && ch <= 'Z') || (ch >= '0' && ch <= '9') )
            continue;
        else
        {
            new MessageBox( Driver.getInstance().getPM().getCurrentFrame(),
                            mf.getMessage("NWIReqFields.serverTitle"),
                            mf.getMessage("NWIReqFields.msgBoxError2"));
            hideBack();
            return false;
        }
    }

    int protocol;
    // Maps protocol state 0 to 3 onto -1 to 2. For example, state 2 gives protocol 1, and state 0
    // gives -1, which skips the in-use query. Any other state throws.
    switch( NWIProtocols.getProtocolState() )
    {
        case 0:
            protocol = -1;
            break;
        case 1:
            protocol = 0;
            break;
        case 2:
            protocol = 1;
            break;
        case 3:
            protocol = 2;
            break;
        default:
            throw new java.lang.IndexOutOfBoundsException( "NWIProtocols.getProtocolState returned unexpected protocol value." );
    }

    // The query runs only when a protocol is set, the node enables duplicate checking, and this is
    // not an upgrade.
    if ( protocol != -1 )
    if ( fsinst.duplicateServerNameCheck && ! upgrade )
    {
        // query tree for object name - running the unique server check
        PleaseWaitBox waiting = new PleaseWaitBox( mf.getMessage("NWIReqFields.boxTitle"), mf.getMessage("NWIReqFields.wait1"));

        boolean nameInUse = false;

        nwiwsjv mynwiwsjv = new nwiwsjv();

        try
        {
            // Two lookups are made with different second arguments, and a hit from either one
            // counts as in use.
            nameInUse = mynwiwsjv.serverNameAlreadyInUse( temp1, "ndap.novell", protocol )
                || mynwiwsjv.serverNameAlreadyInUse( temp1, "bindery.novell", protocol );
        }
        catch (RuntimeException e)
        {
            waiting.dispose();
            new MessageBox( Driver.getInstance().getPM().getCurrentFrame(),
                            mf.getMessage("NWIInstallNode.GenericException"),
                            mf.getMessage("NWIReqFields.Exception")+"  "+e.getMessage(),
                            3, 3 );
        }
        finally
        {
            waiting.dispose();
            uniqueChecked = true;

            // The session is closed in finally, so it also closes when the query throws.
            mynwiwsjv.CloseSession();
        }

        if ( nameInUse )
        {
            MessageBox box = new MessageBox( Driver.getInstance().getPM().getCurrentFrame(),
                                             mf.getMessage("NWIReqFields.serverTitle"),
                                             mf.getMessage("NWIReqFields.msgBoxError3"),
                                             6, 3 );

            int choice = box.display();

            // Only choice 3 from the dialog keeps the name. Any other choice clears uniqueChecked
            // and keeps the panel open for a new name.
            if ( choice != 3 )
            {
                uniqueChecked = false;
                return false;
            }
        }
    }

    fsinst.setServername(temp1);
    // The validated name is written through both node methods before Back is enabled again.
    fsinst.resetFileServerName(temp1);

    initialized = false;
    Driver.getInstance().getPM().setBackEnabled(true);

    return true;
}

public void onTop( boolean b)
{
	System.out.println("In onTop method of NWIReqFields");

	hideBack();
    if ( !initialized )
    {
        servname.setText(fsinst.getServername() );

        // Next starts enabled only when the loaded name has at least two characters, the same
        // minimum that onNext enforces.
        if ( servname.getText().length() > 1 ) Driver.getInstance().getPM().setNextEnabled(true);
        else Driver.getInstance().getPM().setNextEnabled(false);

        initialized = true;
    }

    //
    // Queue up requestFocus() to be called after this method is done running.
    //
    SwingUtilities.invokeLater( new Runnable()
    {
        public void run()
        {
             servname.requestFocus();
        }
    });
}

}

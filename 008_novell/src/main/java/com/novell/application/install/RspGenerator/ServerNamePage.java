/*
 * Collects and validates a server name on one page of a wizard that fills in a response file. When
 * the page is shown, onTop copies the stored name from the generator's response file into the text
 * field. While the user types, keyTyped drops disallowed characters and any input past 47
 * characters, and focusLost uppercases the text. onNext repeats the checks on the final text and
 * stores it back only when every check passes.
 */
package com.novell.application.install.RspGenerator;

import com.novell.application.install.Driver;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.ui.DescriptionPanel;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

public class ServerNamePage extends PropertyPanel implements FocusListener
{
  /**
   * Set true by focusGained when the text field gets focus, and reported by nameHasFocus.
   */
  private boolean servnameHasFocus  = false; 
  public static  boolean uniqueChecked  = false; 

  Font font ;
  JTextField servname;
  String servername;
  PropertiesMsgFile mf;
  DescriptionPanel titleBox;
  String panelc,titlec;
  InstallLog log;
  
  private boolean initialized       = false;
  ToolKit tk;
  Generator rspGen;

  ServerNamePage(Generator gen)
  {
    super("","","serverName");

    rspGen = gen;
    mf = new PropertiesMsgFile ("Generator");
    setTitle( mf.getMessage ("ServerNamePage.serverTitle") );
    log = Driver.getInstance().getLogFile();

    panelc = mf.getMessage( "ServerNamePage.panelc");
    titlec = mf.getMessage( "ServerNamePage.titlec");

    tk = ToolKit.getDefaultToolKit();
    font = tk.getFont();
    setFont(font);
    setLayout(new XmFormLayout (panelc));

    MultiLineLabel intro = new MultiLineLabel(mf.getMessage( "ServerNamePage.prompt"));
    intro.setSize(420,40);
    intro.setFont(font);
    
    servname = new JTextField(15);
    servname.setMargin(new Insets(2,5,2,7));
    titleBox = new DescriptionPanel( mf.getMessage( "ServerNamePage.boxTitle") );

    titleBox.setLayout(new BorderLayout());
    titleBox.setSize(420, 50);
    titleBox.add("Center",servname);
    titleBox.setOpaque(false);
    
    servname.addKeyListener(this);
    servname.addFocusListener(this);
    servnameHasFocus = false;
    
    // "Title" and "Box" are the component names that the layout built from the panelc message
    // positions.
    add("Title", intro);
    add("Box", titleBox);
  }

  /**
   * Returning false keeps the wizard on this page; each failed check shows a message box and puts
   * focus back in the field.
   */
  public boolean onNext()
  {
      String temp1 = servname.getText();
      if ((temp1 == null) || (temp1.equals("")))
      {
        MessageBox box = new MessageBox(tk.getCurrentFrame(),
               mf.getMessage("ServerNamePage.serverTitle"),
               mf.getMessage("ServerNamePage.msgBoxError"));
        servname.requestFocus();
        return false;
      }
      
      int len = temp1.length();
      
      // Example: "A" (length 1) and a 48-character name both fail here; the upper bound of 47
      // matches the keyTyped limit.
      if ( len < 2 || len > 47 )
      {
        MessageBox box = new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),
               mf.getMessage("ServerNamePage.serverTitle"),
               mf.getMessage("ServerNamePage.msgBoxError1"));
        servname.requestFocus();
        return false;
      }
      
      // Capitalize the name, and make sure that all chars are valid
      temp1 = temp1.toUpperCase(); 
      char ch;
      for (int i=0; i<len; i++)
      {
        ch = temp1.charAt(i);
        // Uppercasing first lets lowercase letters pass. Anything else outside A–Z, 0–9, hyphen
        // and underscore, such as a space or an accented letter, rejects the whole name.
        if (ch != '-' && ch != '_' && 
            (ch < 'A' || ch > 'Z') && 
            (ch < '0' || ch > '9'))
        {
          MessageBox box = new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),
               mf.getMessage("ServerNamePage.serverTitle"),
               mf.getMessage("ServerNamePage.msgBoxError2"));
          servname.requestFocus();
          return false;
        }
      }
      // Only reached when every character passed; the text written is the field's current text.
      writeResponseFile();
      initialized = false;
      return true;
   }

   public void onTop(boolean forward)
   {
      readResponseFile();
      servname.requestFocus();
   }

   public void keyTyped(KeyEvent event)
   {
      Object source = event.getSource();

      if ( source == servname )
      {
         // reject anything but alphanumerics, underscore and hyphen, and input beyond 47 chars
         if ((event.getKeyChar() >= ' ' && event.getKeyChar() <= 0xFE) &&
                (event.getKeyChar() < '0' || event.getKeyChar() > '9') &&
                (event.getKeyChar() < 'A' || event.getKeyChar() > 'Z') &&
                (event.getKeyChar() < 'a' || event.getKeyChar() > 'z') &&
                (event.getKeyChar() != '_') && (event.getKeyChar() != '-') ||
                (servname.getText().length() > 46))
         {
            // Control characters below space pass the character filter, and so do characters above
            // 0xFE, which onNext rejects later. Once the field already holds 47 characters, every
            // typed key is consumed. Delete (char 127) is consumed without a beep.
            if (event.getKeyChar() != KeyEvent.VK_DELETE)
               Toolkit.getDefaultToolkit().beep();
            event.consume();  // don't process invalid keystrokes
         }
      }
   }

   public void keyPressed(KeyEvent event)
   {
      // Enter asks the page manager to focus its Next control instead of editing the field.
      if (event.getKeyCode() == KeyEvent.VK_ENTER )
      {
        Driver.getInstance().getPM().setFocusOnNext();
      }
   }
   
   public boolean nameHasFocus()
   {
     return servnameHasFocus;
   }
   
   public void focusGained(FocusEvent event)
   {
      Object src = event.getSource();
    
      if (src == servname)
      servnameHasFocus = true;
   }
    
   
   public void focusLost(FocusEvent event)
   {
      Object source = event.getSource();
    
      // Capitalize the name as soon as we're done typing it
      if (source == servname)
        servname.setText(servname.getText().toUpperCase());
   }
   
   /**
    * Reads the server name from the generator's response file.
    */
   private void readResponseFile()
   {
     ResponseFile rf = rspGen.getResponseFile();
     if (rf != null) 
     {
       // A missing key leaves the field's current text, so a name typed earlier survives
       // re-entering the page.
       String tmp1 = rf.getString("NWI:File Server", "Servername");
       if (tmp1 != null)
         servname.setText(tmp1);
     }  
   }
   
   /**
    * Writes the server name to the generator's response file.
    */
   private void writeResponseFile()
   {
     ResponseFile rf = rspGen.getResponseFile();
     // Without a response file the name is not stored, though onNext still returns true.
     if (rf != null) 
       rf.putString("NWI:File Server", "Servername", servname.getText());
   }

}

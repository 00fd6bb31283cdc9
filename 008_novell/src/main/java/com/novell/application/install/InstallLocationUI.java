/*
 * Builds a wizard panel where the user types or browses for an install location path, and checks
 * that path before the wizard moves on. The constructor fills the field from the location's local
 * path and disables Next when that path is blank. After that, key releases and browse results turn
 * Next on or off as the text changes. onNext trims the text, normalizes it for server
 * destinations, and asks every node pointing at the location to accept it. It then stores the path
 * on the location and validates it, showing a message box and returning false on any failure.
 */
package com.novell.application.install;

import com.novell.application.install.images.ZipImage;
import com.novell.application.install.ui.FeButton;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class InstallLocationUI extends PropertyPanel implements ActionListener
{
   /**
    * Used as the text field's column count, which sets its preferred width; Swing does not cap the
    * typed length by it.
    */
   private static final int MAX_PATH_SIZE = 255;
   private static final String FOLDER_GIF_FILE = "open24.gif";
   private static final boolean debug = false;

   private InstallLocationProxy currentLocation;

   private JLabel title;
   private JLabel label1;
   private JTextField edit1;
   private FeButton browserButton;
   private Image image;
   private PropertiesMsgFile mf;
   /**
    * Static, so the guard against a second browse popup is shared by every instance of this panel.
    */
   private static boolean displayedBrowser = false;


   public InstallLocationUI(InstallLocationProxy currentLocation,
                            String titleString1, String titleString2, String editBoxText, String helpFileName)
   {
      // The help file passed here is replaced by the toolkit's location-screen help two lines
      // below, and the empty title by its location-screen title.
      super("", "", helpFileName);

      setCurrentLocation(currentLocation);
      setHelpFile(ToolKit.getDefaultToolKit().getLocationScreenHelp());
      setTitle(ToolKit.getDefaultToolKit().getLocationScreenTitle());

      mf = Driver.getInstance().getMsgFile();
      setLayout(new XmFormLayout(mf.getMessage("InstallLocation.LayoutConstraints1")));

      JTextArea title = new MultiLineLabel(titleString1 + " " + titleString2);
      title.setFont(font);
      title.getAccessibleContext().setAccessibleName(titleString1 + " " + titleString2);

      label1 = new JLabel(editBoxText);
      label1.setFont(font);

      edit1 = new JTextField(MAX_PATH_SIZE);
      edit1.addKeyListener(this);
      edit1.setFont(Driver.getInstance().getFont());
      label1.setLabelFor(edit1);

      // default is the location's local path
      String defaultPath = ((InstallLocation)currentLocation).getLocalPath();
      // Reading the local path requires currentLocation to be an InstallLocation, otherwise the
      // cast throws ClassCastException. A null local path shows as an empty field.
      if (defaultPath == null)
      {
         defaultPath = "";
      }

      edit1.setText(defaultPath);

      // if localpath is empty, set Next button initial state to false
      if ((defaultPath.trim().equals("")) && (ppm != null))
      {
         // When ppm is null, Next is left as it was here; keyReleased sets it correctly on the
         // first key release.
         ppm.setNextEnabled(false);
      }

      // use icon from zip file
      image = new ZipImage().getImage(FOLDER_GIF_FILE);
      browserButton = new FeButton(image);
      browserButton.addActionListener(this);
      browserButton.setToolTipText("Browse");

      add("Title", title);
      add("TextLabel", label1);
      add("TextEdit", edit1);
      add("BrowserButton", browserButton);
   }

   public void actionPerformed(ActionEvent ae)
   {
      if (ae.getSource() == browserButton)
      {
         // prevent multiple popups
         if (displayedBrowser == false)
         {
            displayedBrowser = true;

            clickedBrowseButton();
            // The flag is cleared only after browsing returns, so clicks made before then do
            // nothing.
            displayedBrowser = false;
         }
      }
   }

   private void clickedBrowseButton()
   {
      // This panel is passed as the holder. A null result leaves the field and Next untouched,
      // while any other string, even an empty one, replaces the text and enables Next.
      String newValue = currentLocation.browse(this);

      if (newValue != null)
      {
         edit1.setText(newValue);
         ppm.setNextEnabled(true);
      }
   }

   public void setCurrentLocation(InstallLocationProxy currentLocation)
   {
      this.currentLocation = currentLocation;
   }

   public InstallLocationProxy getCurrentLocation()
   {
      return currentLocation;
   }

   public JTextField getEditBox()
   {
      return edit1;
   }

   public boolean onNext()
   {
      String str = edit1.getText();

      JFrame frame = null;

      // MessageDialog like MessageBox need JFrame as argument
      WizardInterface wi = Driver.getInstance().getWizard();
      if (wi instanceof JFrame)
      {
         // Message boxes need a JFrame owner, so the wizard is used when it is one and a new,
         // never-shown JFrame otherwise.
         frame = (JFrame)wi;
      }
      else
      {
         frame = new JFrame();
      }

      if (str == null)
      {
         str = "";
      }
      String pathField = str.trim();

      if (pathField.equals(""))
      {
         String msgKey;
         // For blank input, the message asks for a server when the location is a server-hosted
         // absolute destination, and for a path otherwise.
         if (currentLocation.getIsFileServer() &&
             currentLocation.absolute() &&
             currentLocation.destination())
         {
            msgKey = "InstallLocation.ServerRequired";
         }
         else
         {
            msgKey = "InstallLocation.PathRequired";
         }

         // display "Path Required" if <<Path>> is required, and "Server Required" if <<Host>> is required
         MessageBox dialog = new MessageBox(frame,
                                            mf.getMessage("InstallLocation.MessageTitle"),
                                            mf.getMessage(msgKey));
         return (false);
      }

      if (currentLocation.getIsFileServer() &&
          currentLocation.absolute() &&
          currentLocation.destination())
      {
         // The bare root, with or without a trailing slash, names no server, so it is rejected.
         if (pathField.equalsIgnoreCase("netware://Servers") ||
             pathField.equalsIgnoreCase("netware://Servers/"))
         {
            MessageBox dialog = new MessageBox(frame,
                                               mf.getMessage("InstallLocation.MessageTitle"),
                                               mf.getMessage("InstallLocation.ServerRequired"));

            return (false);
         }
         else if (pathField.toUpperCase().startsWith("NETWARE://SERVERS/"))
         {
            // normalize the case of the netware://Servers/ prefix
            if (!pathField.startsWith("netware://Servers/"))
            {
               String tempPath = pathField.substring("netware://Servers/".length());
               tempPath = "netware://Servers/" + tempPath;
               pathField = tempPath;
            }
         }

         // a bare server name defaults to netware://Servers/
         else if (pathField.indexOf("://") == -1)
         {
            pathField = "netware://Servers/" + pathField;
         }

      } // end of if (currentLocation.getIsFileServer() && currentLocation.absolute() && currentLocation.destination())

      Vector nodesPointing = getCurrentLocation().getNodesPointingAtThisDestinationLocation();
      if ((nodesPointing != null) && (nodesPointing.size() != 0))
      {
         InstallNodeProxy node = null;

         boolean okay = true;

         int nodeSize = nodesPointing.size();

         int nodeCntr = 0;

         // Stops at the first node that rejects the path; null entries are skipped.
         while (nodeCntr < nodeSize)
         {
            node = (InstallNodeProxy)nodesPointing.elementAt(nodeCntr);

            if (node != null)
            {
               if (node.validateDestinationLocation(pathField) == false)
               {
                  // no need to get an error message here since the called
                  // function does if needed
                  okay = false;

                  break;
               }
            }

            nodeCntr++;
         }

         if (okay == false)
         {
            // no need for an error message here since the called function
            // does it if needed
            return (false);
         }

      } // end of if ((nodesPointing != null) && (nodesPointing.size() != 0))

      // set path on object

      getCurrentLocation().setPath(pathField);

      // validate path. If doesn't validate, display message and return false
      Object[] msgArgs = {"" + pathField};

      try
      {
         // The path is already stored on the location at this point, so it stays even if
         // validation fails. Clearing the validated flag both before and after validate(false)
         // leaves it unset whatever the result.
         getCurrentLocation().unSetValidated();
         boolean bRes = getCurrentLocation().validate(false);
         getCurrentLocation().unSetValidated();

         if (bRes == false)
         {
            MessageBox dialog = new MessageBox(frame,
                                               mf.getMessage("InstallLocation.MessageTitle"),
                                               mf.getMessage("InstallLocation.PathError", msgArgs));

            return (false);
         }

         return (true);
      }
      catch (InstallException ie)
      {
         // An exception from validation gets the same PathError message, with the path as its
         // argument, as a false result does.
         MessageBox dialog = new MessageBox(frame,
                                            mf.getMessage("InstallLocation.MessageTitle"),
                                            mf.getMessage("InstallLocation.PathError", msgArgs));

         return (false);
      }
   }

   public void keyReleased(KeyEvent ke)
   {
      super.keyReleased(ke);

      // Any JTextField source counts, but the check reads edit1: non-blank text enables Next,
      // while blank or spaces-only text disables it.
      if (ke.getSource() instanceof JTextField)
      {
         if (!edit1.getText().trim().equals(""))
         {
            ppm.setNextEnabled(true);
         }
         else
         {
            ppm.setNextEnabled(false);
         }
      }
   }
}

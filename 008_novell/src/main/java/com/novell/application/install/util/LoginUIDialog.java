/*
 * Shows a modal login dialog that collects user name, password, tree and context, plus optional
 * address and bindery-server details, and writes them into an AuthenticationSession. The
 * constructor builds login, button and detail panels laid out by XmFormLayout constraint strings,
 * preloads and locks fields from the session, pauses the install status thread, then blocks in
 * setVisible until the dialog is disposed. Pressing OK copies the trimmed fields into the session,
 * validates any address, and reads loginResult, which run() sets from establishAuthentication;
 * success disposes the dialog, failure shows an error box and leaves it open. Cancel or closing
 * the window sets the canceled flag, which callers read through getCancel along with
 * getAuthenticationSession.
 */
package com.novell.application.install.util;

import com.novell.application.install.InstallStatus;
import com.novell.application.install.images.ZipImage;
import com.novell.application.install.ui.FeButton;
import com.novell.application.install.ui.FeImagePanel;
import com.novell.application.install.ui.MultiLineLabel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.StringTokenizer;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JSeparator;
import javax.swing.JTextField;

/**
 * Acts as its own listener for button, checkbox and window events, and as a Runnable whose run()
 * performs one authentication attempt against loginInfo.
 */
public class LoginUIDialog
extends JDialog
implements ActionListener, WindowListener, ItemListener, Runnable
{
   private final static int MAX_PATH_SIZE = 255;
   public static final String ICN_LOGIN = "login16.gif";

   /**
    * Base dialog size; addDetailArea asks for the height plus detailHeight and removeDetailArea
    * asks for the base size again, though pack() in both then resizes to the layout's preferred
    * size.
    */
   private int width=350, height=299;                  // initial dialog width & height
   private int logWidth = width-7, logHeight = 230;   // initial width & height of user name stuff
   private int detailWidth = width-7, detailHeight = 115; // width & height of user name stuff
   private int buttonWidth = width-7, buttonHeight = 40; // width & height of button stuff
   /**
    * Overwritten with the password label's rendered width each time the details button is pressed;
    * the first time the detail panel is built, the address and server fields are indented to this
    * width plus 27 pixels, e.g. 66 gives form.left+93.
    */
   private int pLabelWidth = 66;             // initialize to width of 'Password' label

   /**
    * detailsUp tracks whether the detail panel is currently in the content pane;
    * detailsInitialized makes the detail layout and component adds happen once only, so later
    * changes to pLabelWidth no longer move the fields.
    */
   boolean detailsUp = false;
   boolean detailsInitialized = false;
   String detailsString;
   String noDetailsString;
   /**
    * Set only by Cancel or by closing the window; a failed login leaves it false.
    */
   boolean canceled = false;
   AuthenticationSession loginInfo;
   PropertiesMsgFile mf;
   JFrame frame;
   /**
    * Mirrors the bindery checkbox: 2 when checked, 0 when unchecked (or whatever the session
    * supplied at start), and copied into the session on OK.
    */
   int domainType;
   String domainAddressType = null;
   String domainAddress = null;

   JPanel buttonPanel = new JPanel();
   JPanel loginPanel = new JPanel();
   JPanel detailPanel = new JPanel();

   JLabel treeLabel;
   JTextField treeTextField;
   JLabel contextLabel;
   JTextField contextTextField;
   JLabel userLabel;
   JTextField userTextField;
   JLabel passwordLabel;
   JTextField passwordTextField;
   JSeparator separator;

   JCheckBox binderyCheckBox;        // 'connect to bindery only' checkbox item
   JLabel serverLabel;               // 'bindery server' label
   JTextField serverTextField;       // 'bindery server' textField

   JCheckBox addressCheckBox;
   JLabel addressLabel;
   JTextField addressTextField;

   FeButton okayButton;
   FeButton cancelButton;
   FeButton detailButton;         // 'More...' button to show details

   InstallStatus statusBar = null;
   Thread statusThread = null;
   /**
    * Records whether the constructor paused the status thread, so it is resumed only in that case;
    * suspender and threadName keep the thread to resume and its original name.
    */
   boolean threadSuspended = false;
   ToolKit toolKit = new ToolKit();

   /**
    * Reset to false before each attempt on OK and set only by run(), so a success left over from
    * an earlier try cannot close the dialog.
    */
   boolean loginResult;
   Thread suspender = null;
   String threadName = null;

   // constraints for dialog layout..  if you change a component, remember to
   // make sure all components referred to are also in your modified dialog.
   String loginConstraints ="icon.top=form.top+10," +
                         "icon.left=form.left+7," +
                         "captionArea.top=icon.top," +
                         "captionArea.left=icon.right+5," +
                         "captionArea.right=form.right-7," +
                         "captionArea.bottom=captionArea.top+65," +
                         "userLabel.left=icon.left," +
                         "userLabel.top=captionArea.bottom+10," +
                         "userTextField.left=contextLabel.right+63," +
                         "userTextField.bottom=userLabel.bottom," +
                         "userTextField.right=captionArea.right," +
                         "passwordLabel.left=icon.left," +
                         "passwordLabel.top=userLabel.bottom+10," +
                         "passwordTextField.left=contextLabel.right+63," +
                         "passwordTextField.bottom=passwordLabel.bottom," +
                         "passwordTextField.right=captionArea.right," +
                         "treeLabel.left=icon.left," +
                         "treeLabel.top=passwordLabel.bottom+25," +
                         "treeTextField.left=contextLabel.right+63," +
                         "treeTextField.bottom=treeLabel.bottom," +
                         "treeTextField.right=captionArea.right," +
                         "contextLabel.left=icon.left," +
                         "contextLabel.top=treeLabel.bottom+10," +
                         "contextTextField.left=contextLabel.right+63," +
                         "contextTextField.bottom=contextLabel.bottom," +
                         "contextTextField.right=captionArea.right," +
                         "separator.left=icon.left," +
                         "separator.right=captionArea.right," +
                         "separator.bottom=contextTextField.bottom+15";
   /**
    * Right-aligns the three buttons in one row: the detail button at the far right, then cancel,
    * then OK, each 7 pixels left of its neighbour and all sharing the detail button's top.
    */
   String buttonConstraints ="detailButton.top=form.top+6," +
                         "detailButton.right=form.right-7," +
                         "cancelButton.top=detailButton.top," +
                         "cancelButton.right=detailButton.left-7," +
                         "okayButton.top=detailButton.top," +
                         "okayButton.right=cancelButton.left-7";
   /**
    * Split around the address field's left offset, which is only known at run time; addDetailArea
    * joins detailConstraints1, the number and detailConstraints2, whose leading comma continues
    * the list.
    */
   String detailConstraints1 = "addressCheckBox.left=form.left+7," +
                         "addressCheckBox.top=form.top," +
                         "addressLabel.left=addressCheckBox.left," +
                         "addressLabel.top=addressCheckBox.bottom+5," +
                         "addressTextField.left=form.left+";
   String detailConstraints2 = ",addressTextField.bottom=addressLabel.bottom,addressTextField.right=form.right-7," +
                         "binderyCheckBox.left=addressCheckBox.left," +
                         "binderyCheckBox.top=addressLabel.bottom+8," +
                         "serverLabel.left=binderyCheckBox.left," +
                         "serverLabel.top=binderyCheckBox.bottom+5," +
                         "serverTextField.left=addressTextField.left," +
                         "serverTextField.bottom=serverLabel.bottom," +
                         "serverTextField.right=addressTextField.right";

   /**
    * Does not return until the dialog is closed, because the dialog is modal and is shown at the
    * end of the constructor; read getCancel and getAuthenticationSession afterwards.
    */
   public LoginUIDialog(String caption, JFrame parentFrame, AuthenticationSession login)
   {
      // The title keeps the caller's caption; the caption parameter is reassigned below only for
      // the text shown beside the icon.
      super(parentFrame, caption, true);
      // we need a WindowEvent handler
      addWindowListener(this);

      // let's save our class variables
      loginInfo = login;
      frame = parentFrame;
      // Button texts for both states of the details toggle are read once here and swapped by
      // addDetailArea and removeDetailArea.
      mf = new PropertiesMsgFile();
      detailsString = mf.getMessage("FeButton.Details");
      noDetailsString = mf.getMessage("FeButton.Nodetails");

      // create zip image object
      ZipImage image = new ZipImage();

      FeImagePanel p = null;

      Toolkit toolkit = Toolkit.getDefaultToolkit();
      toolkit.beep();
      getContentPane().setLayout(new BorderLayout(0,0));

      // Each component is added under the exact name that loginConstraints uses for it, so
      // renaming one side without the other breaks the layout.
      loginPanel.setLayout (new XmFormLayout(loginConstraints));

      Image loginImage = image.getImage(ICN_LOGIN);

      p = new FeImagePanel(loginImage);
      loginPanel.add("icon", p);

      // Caption text priority: the session's description, else a server-specific message with the
      // server name inserted when that name is not blank, else the generic caption; a server name
      // of only spaces counts as missing.
      if (login.getLoginDescription() != null)
      {
         caption = login.getLoginDescription();
      }
      else if (trimString(login.getServerName()) != null)
      {
         caption = myGetMessage("LoginUIDialog.serverCaptionMessage", login.getServerName());
      }
      else
      {
         caption = mf.getMessage("LoginUIDialog.captionMessage");
      }
      MultiLineLabel captionLabel = new MultiLineLabel(caption);
      loginPanel.add("captionArea", captionLabel);

      userLabel = new JLabel (mf.getMessage("LoginUIDialog.userLabel"));

      userLabel.setFont(getDefaultFont());
      loginPanel.add("userLabel", userLabel);
      userTextField = new JTextField();
      userTextField.setFont(getDefaultFont());

      // User, tree and context follow one pattern: a non-null session value is preloaded, and when
      // the session forbids editing the field is disabled and painted with the dialog background;
      // a null value leaves the field editable whatever the flag says.
      if (login.getUserName() != null)
      {
         // Preload Login name if available
         userTextField.setText(login.getUserName());
         if (!login.allowEditUserName())
         {
            // Force no edit of user name
            userTextField.setEnabled(false);
            userTextField.setBackground(getBackground());
         }
      }
      userLabel.setLabelFor(userTextField);
      loginPanel.add("userTextField", userTextField);

      passwordLabel = new JLabel (mf.getMessage("LoginUIDialog.passwordLabel"));
      passwordLabel.setFont(getDefaultFont());

      loginPanel.add("passwordLabel", passwordLabel);
      // The password field is never preloaded from the session, so windowOpened finds it empty.
      passwordTextField = new JPasswordField();
      passwordTextField.setFont(getDefaultFont());
      passwordLabel.setLabelFor(passwordTextField);
      loginPanel.add("passwordTextField", passwordTextField);

      treeLabel = new JLabel (mf.getMessage("LoginUIDialog.treeLabel"));
      treeLabel.setFont(getDefaultFont());
      loginPanel.add("treeLabel", treeLabel);
      treeTextField = new JTextField();

      treeTextField.setFont(getDefaultFont());

      if (login.getTreeName() != null)
      {
         // Preload eDir server Tree, if available
         treeTextField.setText(login.getTreeName());
         if (!login.allowEditTreeName())
         {
            // Force no edit of server Tree
            treeTextField.setEnabled(false);
            treeTextField.setBackground(getBackground());
         }
      }
      treeLabel.setLabelFor(treeTextField);
      loginPanel.add("treeTextField", treeTextField);

      contextLabel = new JLabel (mf.getMessage("LoginUIDialog.contextLabel"));
      contextLabel.setFont(getDefaultFont());
      loginPanel.add("contextLabel", contextLabel);
      contextTextField = new JTextField();

      contextTextField.setFont(getDefaultFont());
      if (login.getUserContext() != null)
      {
         // Preload eDir context if available
         contextTextField.setText(login.getUserContext());
         if (!login.allowEditContext())
         {
            // Force no edit of context
            contextTextField.setEnabled(false);
            contextTextField.setBackground(getBackground());
         }
      }
      contextLabel.setLabelFor(contextTextField);
      loginPanel.add("contextTextField", contextTextField);

      separator = new JSeparator();
      loginPanel.add("separator", separator);

      loginPanel.setSize(logWidth, logHeight);

      // Login panel goes NORTH and buttons CENTER, leaving SOUTH free for the detail panel that
      // addDetailArea inserts.
      getContentPane().add(loginPanel, BorderLayout.NORTH);

      okayButton = new FeButton (mf.getMessage("FeButton.Ok"));
      okayButton.addActionListener(this);
      cancelButton = new FeButton (mf.getMessage("FeButton.Cancel"));
      cancelButton.addActionListener(this);

      detailButton = new FeButton(mf.getMessage("FeButton.Details"));
      detailButton.addActionListener(this);
      buttonPanel.setLayout(new XmFormLayout(buttonConstraints));
      buttonPanel.add("okayButton", okayButton);
      buttonPanel.add("cancelButton", cancelButton);
      buttonPanel.add("detailButton", detailButton);
      buttonPanel.setSize(buttonWidth, buttonHeight);
      getContentPane().add(buttonPanel, BorderLayout.CENTER);

      setFont(getDefaultFont());
      // fix up the size of the dialog
      setSize( width, height );

      // Gather the optional Address information.
      boolean userPresetAddress = false;
      // A preset address is accepted only if non-empty and valid for the session's address type,
      // checked without an error box; otherwise the address checkbox starts cleared and the field
      // starts empty and disabled.
      domainAddress = login.getDomainAddress();
      domainAddressType = login.getDomainAddressType();
      // Override defaults if there is an address
      if ( ( domainAddress != null) && (!domainAddress.equals("")) &&
           (validateAddress(domainAddress, domainAddressType, false)) )
      {
         userPresetAddress = true;
      }

      addressCheckBox = new JCheckBox (mf.getMessage("LoginUIDialog.addressCheckboxLabel"),userPresetAddress);
      addressCheckBox.setEnabled(true);
      addressCheckBox.setFont(getDefaultFont());
      addressCheckBox.addItemListener(this);

      addressLabel = new JLabel (mf.getMessage("LoginUIDialog.addressLabel"));
      addressLabel.setFont(getDefaultFont());
      addressTextField = new JTextField();
      addressTextField.setFont(getDefaultFont());
      if (userPresetAddress)
      {
         addressTextField.setText(domainAddress);
      }
      addressTextField.setBackground(getBackground());
      addressTextField.setEnabled(userPresetAddress);
      addressLabel.setLabelFor(addressTextField);

      // Gather the bindery domain information.
      domainType = login.getDomainType();
      // The bindery checkbox starts checked only for domain type 2, the value the rest of the
      // class treats as bindery.
      binderyCheckBox = new JCheckBox(mf.getMessage("LoginUIDialog.binderyCheckboxLabel"), (domainType==2));
      if (!login.allowEditDomainType())
      {
         // Force no edit of domain type
         binderyCheckBox.setEnabled(false);
      }
      binderyCheckBox.setFont(getDefaultFont());
      binderyCheckBox.addItemListener(this);
      serverLabel = new JLabel (mf.getMessage("LoginUIDialog.serverLabel"));
      serverLabel.setFont(getDefaultFont());
      serverTextField = new JTextField();
      serverTextField.setFont(getDefaultFont());
      serverTextField.setBackground(getBackground());

      // If user can't modify the serverName and the domain type is not bindery
      // or the user has a non null default serverName, block out the serverTextField
      if ( !login.allowEditServerName() && (!(login.getDomainType() == 2) || login.getServerName() != null) )
      {
         // Force no edit of server name
         serverTextField.setEnabled(false);
      }
      // For the lock above: editing forbidden, domain type 2 and no server name leaves the field
      // enabled so a bindery server can still be typed, while the same flags with domain type 0
      // disable it. The server name is preloaded whether or not the field is locked.
      if (login.getServerName() != null)
      {
         // Preload eDir server if available
         serverTextField.setText(login.getServerName());
      }
      serverLabel.setLabelFor(serverTextField);

      // doing it this way allows the proper background for these two
      // components to be set
      setDomainType(login.getDomainType());

      // we want to suspend the install status thread here without killing it
      statusBar = toolKit.getStatus();
      // The status thread is paused only when a status bar and its thread both exist; the pause
      // spans the modal display below and is undone once setVisible returns.
      if (statusBar != null)
      {
         statusThread = statusBar.getStatusThread();
         if (statusThread != null)
         {
            // rename the current thread while suspending, then restore its original name
            suspender = Thread.currentThread();
            threadName = suspender.getName();
            suspender.setName(this.getClass().getName());
            // safeSuspend receives the current thread, the one that will sit blocked in
            // setVisible; the same thread object is handed to safeResume afterwards.
            statusBar.safeSuspend(Thread.currentThread());
            suspender.setName(threadName);
            threadSuspended = true;
         }
      }

      // fixed delay before showing the dialog
      try
      {
         // An interruption during the 2.2 second pause is ignored and the dialog is shown anyway.
         Thread.sleep(2200);
      }
      catch (InterruptedException e)
      {
      }

      // and make it show up
      setVisible(true);

      // Reached only after the modal dialog has been disposed or hidden, so the status thread
      // stays paused while the user works in the dialog.
      if (threadSuspended)
      {
         statusBar.safeResume(suspender);
         threadSuspended = false;
      }
   }

   /**
    * Meaningful after the constructor returns; true only if the user chose Cancel or closed the
    * window.
    */
   public boolean getCancel()
   {
      return canceled;
   }

   /**
    * Returns the session passed to the constructor, holding the values written by the last OK
    * press.
    */
   public AuthenticationSession getAuthenticationSession ()
   {
      return loginInfo;
   }

   private Font getDefaultFont()
   {
      return toolKit.getFont();
   }

   /**
    * Centers the dialog on the screen each time it is shown, e.g. a 350 by 299 dialog on a 1024 by
    * 768 screen lands at (337, 234); hiding skips the centering.
    */
   public void setVisible(boolean value)
   {
      if (value)
      {
         Rectangle r = getBounds();
         Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
         setLocation((d.width - r.width)/2, (d.height - r.height)/2);
      }
      super.setVisible(value);
   }

   void displayErrorMessage(String caption, String msg)
   {
      new MessageBox(frame, caption, msg, 3, 0);
   }

   /**
    * Returns null for null, empty or all-space input and otherwise the trimmed text, e.g. " admin
    * " gives "admin"; callers treat null as not supplied.
    */
   String trimString(String inString)
   {
      if (inString == null)
      {
         return(null);
      }
      inString = inString.trim();

      if (inString.equals(""))
      {
         return(null);
      }
      else
      {
         return(inString);
      }
   }

   /**
    * Trims, then drops a single leading dot: " .ou.org " gives "ou.org", while "..ou" keeps one
    * dot as ".ou"; blank input stays null.
    */
   String removeLeadingDotAndTrimString(String inString)
   {
      inString = trimString(inString);
      if ((inString != null) && (inString.startsWith(".")))
      {
         inString = inString.substring(1);
      }
      return(inString);
   }

   /**
    * Performs one authentication attempt: any earlier authentication on the session is ended
    * first, so a retry after a failed OK starts fresh, and the boolean result is stored in
    * loginResult for actionPerformed to read.
    */
   public void run()
   {
      loginInfo.terminateAuthentication(); // ... in case this isn't the first time
      System.out.println("LoginUIDialog.run:User context is: " +loginInfo.getUserContext());
      loginResult = loginInfo.establishAuthentication(false);
   }

   public void actionPerformed (ActionEvent e)
   {
      // Every field is copied into the session before the address is checked, so an invalid
      // address returns early with those values already stored but no login attempted; the dialog
      // stays open for correction.
      if ( e.getSource() == okayButton )
      {
         loginInfo.setUserName(trimString(userTextField.getText()));
         loginInfo.setPassword(trimString(passwordTextField.getText()));
         loginInfo.setTreeName(trimString(treeTextField.getText()));
         // remove leading dot from the context
         loginInfo.setUserContext(removeLeadingDotAndTrimString(contextTextField.getText()));
         loginInfo.setDomainType(domainType);
         loginInfo.setServerName(trimString(serverTextField.getText()));

         // Override defaults if there is an address
         if (addressCheckBox.isSelected())
         {
            // A blank address with the checkbox ticked trims to null, fails validation and shows
            // the error box.
            String addressText = trimString(addressTextField.getText());
            if (validateAddress(addressText, null, true))
            {
               // The stored type is derived from the text: a dotted address is stored as UDP, one
               // without dots as IPX.
               loginInfo.setDomainAddressType(getAddressType(addressText));
               loginInfo.setDomainAddress(addressText);
            }
            else
            {
               // The Address was invalid.
               return;
            }
         }
         else
         {
            // With the checkbox cleared, address and type are both set to empty strings, so no
            // earlier address carries over.
            loginInfo.setDomainAddressType("");
            loginInfo.setDomainAddress("");
         }

         loginResult = false;
         // we create the PleaseWaitAction object
         PleaseWaitAction pwa = new PleaseWaitAction(this);
         // we call its method
         pwa.performAction(null, mf.getMessage("LoginUIDialog.authenticating"));

         // On failure the dialog stays open with its fields intact; the next OK runs another
         // attempt.
         if (loginResult)
         {
            // we continue... the login was acceptable
            dispose();
         }
         else
         {
            displayErrorMessage(mf.getMessage("LoginUIDialog.cantLoginTitle"), mf.getMessage("LoginUIDialog.cantLoginMessage") );
         }
      }
      else if ( e.getSource() == cancelButton )
      {
         canceled = true;
         dispose();
      }
      else if ( e.getSource() == detailButton )
      {
         // The password label's rendered width is captured before the toggle so a first-time
         // addDetailArea can align the detail fields with it.
         pLabelWidth = passwordLabel.getSize().width;
         if (detailsUp)
         {
            removeDetailArea();
         }
         else if (detailsUp == false)
         {
            addDetailArea();
         }
      }
   }
   // Sets the domain type and updates which fields can be edited
   void setDomainType(int status)
   {
      // For type 2 the tree and context fields are always disabled; for any other type each is
      // re-enabled only if the session allows editing it or it is empty, so a preloaded locked
      // value stays disabled. Only the server field's background changes here, never its enabled
      // state.
      domainType = status;
      if (status == 2)
      {
         // Force no edit of eDir treeName and context for bindery login
         treeTextField.setEnabled(false);
         treeTextField.setBackground(getBackground());
         contextTextField.setEnabled(false);
         contextTextField.setBackground(getBackground());
         // A disabled server field keeps the dialog background even in bindery mode.
         if (serverTextField.isEnabled())
         {
            serverTextField.setBackground(passwordTextField.getBackground());
         }
      }
      else
      {
         // Allow eDir login for treeName and context
         if (loginInfo.allowEditTreeName() ||
             treeTextField.getText() == null ||
             treeTextField.getText().equals(""))
         {
            treeTextField.setEnabled(true);
            treeTextField.setBackground(passwordTextField.getBackground());
         }
         if (loginInfo.allowEditContext() ||
             contextTextField.getText() == null ||
             contextTextField.getText().equals(""))
         {
            contextTextField.setEnabled(true);
            contextTextField.setBackground(passwordTextField.getBackground());
         }
         serverTextField.setBackground(getBackground());
      }
   }
   // Tracks checkbox changes - bindery domain type and address entry
   public void itemStateChanged( ItemEvent e )
   {
      Object source = e.getSource();
      if (source == binderyCheckBox)
      {
         // The unchecked state always maps to 0, even if the session first supplied some other
         // non-bindery type.
         int type = (binderyCheckBox.isSelected()) ? 2 : 0;
         setDomainType(type);
      }
      if (source == addressCheckBox)
      {
         // The address field is editable exactly while its checkbox is ticked; its text is kept
         // when disabled, but OK then ignores it.
         if (addressCheckBox.isSelected())
         {
            addressTextField.setEnabled(true);
            addressTextField.setBackground(passwordTextField.getBackground());
         }
         else
         {
            addressTextField.setEnabled(false);
            addressTextField.setBackground(getBackground());
         }
      }
   }

//-------------------------------------------------
//  WindowListener methods
//-------------------------------------------------

   public void windowClosing(WindowEvent e)
   {
      // Closing the window counts the same as Cancel.
      setVisible(false);
      canceled = true;
      dispose();
   }

   public void windowOpened(WindowEvent e)
   {
      // Focus goes to the first empty, enabled field among user name and password; if both are
      // filled or locked, the OK button gets focus.
      if (userTextField != null && userTextField.isEnabled() &&
          (userTextField.getText() == null || userTextField.getText().equals("")) )
      {
         userTextField.requestFocus();
      }
      else if (passwordTextField != null && passwordTextField.isEnabled() &&
               (passwordTextField.getText() == null || passwordTextField.getText().equals("")) )
      {
         passwordTextField.requestFocus();
      }
      else if (okayButton != null)
      {
         okayButton.requestFocus();
      }
   }

   public void windowClosed(WindowEvent e) {}
   public void windowDeiconified(WindowEvent e) {}
   public void windowIconified(WindowEvent e) {}
   public void windowActivated(WindowEvent e) {}
   public void windowDeactivated(WindowEvent e) {}


   /**
    * Returns the message under the key parsed as an int, or -1 when it is not a valid integer; a
    * null message also fails to parse and yields -1.
    */
   int getNumberFromMessageFile( String str )
   {
      int value;

      try
      {
         value = Integer.parseInt(mf.getMessage(str));
      }
      catch (NumberFormatException eee2)
      {
         value = -1;
      }
      return value;
   }

   private void addDetailArea()
   {
      // The button now offers to hide the details.
      detailButton.setTextWithMinSize(noDetailsString);
      detailsUp = true;
      // Layout and component adds happen only on the first show; later shows reuse the same panel,
      // so the indent fixed from pLabelWidth then stays.
      if (!detailsInitialized)
      {
         detailsInitialized = true;
         // Example: with pLabelWidth 66 the joined string contains
         // addressTextField.left=form.left+93, and the server field takes the same left edge.
         detailPanel.setLayout ( new XmFormLayout(detailConstraints1+Integer.toString(pLabelWidth+27)+detailConstraints2));
         detailPanel.add("addressCheckBox", addressCheckBox);
         detailPanel.add("addressLabel", addressLabel);
         detailPanel.add("addressTextField", addressTextField);
         detailPanel.add("binderyCheckBox", binderyCheckBox);
         detailPanel.add("serverLabel", serverLabel);
         detailPanel.add("serverTextField", serverTextField);
         detailPanel.setSize(detailWidth, detailHeight);
      }
      // The explicit size is followed by pack(), which resizes to the layout's preferred size;
      // setVisible then re-centers the taller dialog.
      setSize(width, height+detailHeight);
      getContentPane().add(detailPanel, BorderLayout.SOUTH);
      pack();
      detailButton.requestFocus();
      setVisible(true);
   }

   private void removeDetailArea()
   {
      detailButton.setTextWithMinSize(detailsString);
      detailsUp = false;
      // The detail components stay inside detailPanel, so their checkbox states and text survive
      // hiding and showing.
      getContentPane().remove( detailPanel );
      setSize(width, height);
      pack();
      detailButton.requestFocus();
   }

   // Guess the address type (UDP or IPX) from its format
   private String getAddressType(String address)
   {
      String tempType="NONE";
      try
      {
         if (address.indexOf(".") != -1)
         {
            tempType = "UDP";
         }
         else
         {
            tempType = "IPX";
         }
      }
      catch (Exception e)
      {
         // on any exception, return NONE
      }
      return tempType;
   }

   // Return boolean - true if valid
   private boolean validateAddress(String address, String type, boolean showError)
   {
      // The address is invalid unless a branch below proves otherwise; null, empty, and any type
      // other than IPX, UDP or TCP all stay false.
      boolean validAddress = false;

      if ((address != null) && (!address.equals("")))
      {
         if ((type == null) || (type.equals("")))
         {
            // no type so find one
            type = getAddressType(address);
         }
         // Upper-casing lets a preset type such as udp or ipx match.
         type = type.toUpperCase();

         if (type.equals("IPX"))
         {
            // IPX only limits length: up to 8 characters passes, so "0000ABCD" passes and a
            // 9-character string fails; the characters themselves are not checked.
            if (address.length() <= 8 )
            {
               validAddress = true;
            }
            else
            {
               validAddress = false;
            }
         }
         else if ( (type.equals("UDP")) || (type.equals("TCP")) )
         {
            // we do a validity check here..
            // this is the simpleist check but it at least works
            StringTokenizer td = new StringTokenizer(address, ".");
            if ( td.countTokens() == 4)
            {
               validAddress = true;
               while (td.hasMoreTokens())
               {
                  try
                  {
                     int decAddr = Integer.parseInt(td.nextToken());
                     if (decAddr < 0 || decAddr > 255)
                     {
                        validAddress = false;
                        break;
                     }
                  }
                  catch (Exception eee2)
                  {
                     // not a number... an invalid address
                     validAddress = false;
                     break;
                  }
               }
            }

         }
      }
      // The error box appears only when asked for; the constructor's silent check of a preset
      // address passes false.
      if (!validAddress && showError)
      {
         // We didn't like this Address format. Display an Error message.
         displayErrorMessage(mf.getMessage("LoginUIDialog.cantLoginTitle"), myGetMessage("LoginUIDialog.invalidAddressFormat",address) );
      }
      return (validAddress);
   }

   // Handle cases where message file has an insert string
   private String myGetMessage(String key, String modifier)
   {
      String msg;
      if ( mf == null )
      {
         ToolKit t = new ToolKit();
         t.getMsgFile();
      }

      // A null modifier returns the plain message; otherwise the modifier is passed as the single
      // substitution parameter.
      if (modifier == null)
      {
         msg = mf.getMessage(key);
         return msg;
      }

      // Handle substitution key and return the string
      Object[] parameters = new Object[1];
      parameters[0] = modifier;
      msg = mf.getMessage(key, parameters);
      return msg;
   }
}

/*
 * Provides the installer page where the user names the destination server, logs in to it and, in
 * some setups, also enters source-server login data for a server-to-server copy. The node's stored
 * location fills the text field on first display, the browse button fills it from a tree browser,
 * and onNext validates the entry, publishes tree, user and password values to CpData, checks the
 * server's product version, copies two modules to the server and posts the admin credentials. The
 * modal password dialogs share state with actionPerformed: onNext clears hitCancel and calls
 * show(), the button handlers set userPassword or hitCancel and dispose the dialog, and show()
 * then returns so onNext can read what they left.
 */
package com.novell.application.install.server.upgrade;

import com.novell.application.install.Driver;
import com.novell.application.install.FilterItem;
import com.novell.application.install.InstallNode;
import com.novell.application.install.InstallObjectProxy;
import com.novell.application.install.Profile;
import com.novell.application.install.ProfileException;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.images.ZipImage;
import com.novell.application.install.ui.FeButton;
import com.novell.application.install.ui.MultiLineFocusLabel;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.AuthenticationSession;
import com.novell.application.install.util.Browsable;
import com.novell.application.install.util.Browser;
import com.novell.application.install.util.CopyEngine;
import com.novell.application.install.util.CpData;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallCancelException;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.LoginPrompter;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.NINativeRoutines;
import com.novell.application.install.util.PleaseWaitBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.Qualifier;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;
import com.novell.application.install.util.XmFormLayout;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * Doubles as the Qualifier that filters the browser's entries through qualify, and as the listener
 * for the browse button and all four dialog buttons.
 */
public class DestinationServerUI extends PropertyPanel implements ActionListener, Qualifier
{
  // Minimum supported product version of the destination server
  final int productMajor = 5;
  /**
   * Together with productMajor this forms the lowest accepted version in onNext, compared major
   * first and then minor: 5.0 and 4.9 are rejected, while 5.1 and 6.0 pass.
   */
  final int productMinor = 1;


   Font      font;
   JTextField      	 servertf;
   /**
    * Gives onTop its starting location, receives the uppercased entry in onNext, and through
    * getStandaloneValue decides whether the source-server dialog can appear.
    */
   TargetNode    		node;
   /**
    * Supplies every localized string on this page, including the password dialog's size and layout
    * constraints.
    */
   PropertiesMsgFile  mf;
   /**
    * onNext compares the language id that getCurrentLanguage builds from this locale's string form
    * with the server's OS language.
    */
   InstallLocale displayLocale;
   InstallLog        log;

   /**
    * Set from the server in onNext and kept between calls, so it holds the last version read until
    * a later pass replaces it.
    */
   int productMajorVersion;
   int productMinorVersion;
   
   /**
    * True once onTop has copied the node's location into the text field; onCancel and onNext clear
    * it, so the next display reloads from the node.
    */
   private boolean  	 initialized = false;
   private transient boolean passwordHasFocus = false;
   JDialog userPasswordDialog;
   JDialog userPasswordDialogSrc;
   JButton okButton;
   JButton cancelButton;
   JButton okButtonSrc;
   JButton cancelButtonSrc;
   /**
    * Holds the known password taken from the FileLocation, or the one the OK handler copied out of
    * the dialog; onNext later posts it to CpData and to the server.
    */
   String  userPassword;
   /**
    * Shared by both dialogs and replaced each time one is built, so the OK handler always reads
    * the field of the dialog built most recently.
    */
   JPasswordField passwordTF;
   boolean dialogActive;
   /**
    * User name joined to its context with a dot, e.g. "admin" and "acme" give "admin.acme"; with
    * no context it is just the user name.
    */
   String fullUserContext;
   ServerProxy serverProxy;
   /**
    * onNext clears this just before a modal show(); a Cancel handler sets it, and onNext reads it
    * once show() returns.
    */
   boolean hitCancel = false;
   
   FeButton browserButton;
   ToolKit tk;
   /**
    * Resource name that ZipImage resolves to the browse button's icon.
    */
   private final String FOLDER_GIF_IMAGE = "open24.gif";
   

   /**
    * Builds the page: a prompt label, the server text field and the browse button, all placed by
    * the form-layout constraints below.
    */
   DestinationServerUI(TargetNode thenode)
   {
      super( "", "TargetServer.html","destLocation" );
      displayLocale = new InstallLocale();
      mf = new PropertiesMsgFile(displayLocale, "NWIInstall", null);
      setTitle(mf.getMessage("DestinationServer.title"));
      node   = thenode;
      tk = new ToolKit();
      font = tk.getFont();
      setFont(font);
      log = Driver.getInstance().getLogFile();

      // The prompt spans the top, and the text field sits 10 below it and stretches to 5 short of
      // the button. The button's bottom matches the field's bottom and its right edge is 60 from
      // the form's right; top and left are set 24 back from those edges, which makes it 24 by 24.
      String boxc =
        "Prompt.top=form.top,Prompt.left=form.left,Prompt.right=form.right,"
        +"Server.top=Prompt.bottom+10,Server.left=Prompt.left,"
        +"Server.right=Browser.left-5,"
        +"Browser.top=Browser.bottom-24,"
        +"Browser.left=Browser.right-24,"
        +"Browser.right=form.right-60,"
        +"Browser.bottom=Server.bottom";
        
     setLayout (new XmFormLayout (boxc));

      MultiLineFocusLabel serverprompt =
         new MultiLineFocusLabel(mf.getMessage("DestinationServer.prompt"));
      serverprompt.setFont( font );
              
      servertf = new JTextField(15);
      servertf.setFont(font);
      
      ZipImage zipimg = new ZipImage();     
      browserButton = new FeButton( zipimg.getImage( FOLDER_GIF_IMAGE ));
      browserButton.addActionListener(this);
                  
      // These names must match the component names used in the constraint string, or the layout
      // cannot place them.
      add("Prompt", serverprompt);
      add("Server", servertf);
      add("Browser", browserButton);
   }

   /**
    * The browser's description for an entry is the entry name unchanged.
    */
   public String getQualifierDescription(String name)
   {
      return name;   
   }
   
   /**
    * Handles clicks from the browse button and from the OK and Cancel buttons of both dialogs,
    * matching each by identity against the source of the event.
    */
   public void actionPerformed(ActionEvent e) 
   {
      Object src = e.getSource();
     
      if ( src == okButton )
      {
         // Copies the password into a String before the dialog goes away, because onNext reads
         // userPassword only after show() has returned.
         userPassword = new String( passwordTF.getPassword() );
         // Hiding and disposing the modal dialog ends the blocking show() call in onNext.
         userPasswordDialog.setVisible( false );
         userPasswordDialog.dispose();
      }
      else if ( src == cancelButton )
      {
         // Lets onNext tell a cancel apart from OK after show() returns, so it leaves the page
         // unchanged.
         hitCancel = true;
         userPasswordDialog.setVisible( false );
         userPasswordDialog.dispose();
      }
      else if ( src == browserButton ) 
      {
         clickedBrowseButton ();
      }
      else if ( src == okButtonSrc )
      {
         System.out.println("This is where all the work will occur for the server to server copy setup.");
         
         // Closing this dialog returns control to onNext, which then reads the source-server
         // fields itself.
         userPasswordDialogSrc.setVisible( false );
         userPasswordDialogSrc.dispose();
      }
      else if ( src == cancelButtonSrc )
      {
         hitCancel = true;
         // Clears the source-copy values on cancel so none are left set by this attempt.
         clearCpDataVarsForServerToServerCopy();
         userPasswordDialogSrc.setVisible( false );
         userPasswordDialogSrc.dispose();
      }   
   }   

   /**
    * Sets DoFastCopy to "0" and empties every source-server key, so fast copy stays off unless a
    * later pass fills all of them again.
    */
   private void clearCpDataVarsForServerToServerCopy() {
         //Clear out the data from a previous attempt
         CpData.setData("DoFastCopy", "0");
         CpData.setData("SrcTree", null);
         CpData.setData("SrcServer", null);
         CpData.setData("SrcIPAddress", null);
         CpData.setData("SrcVolume", null);
         CpData.setData("SrcUser",     null);
         CpData.setDataUTF8("SrcPassword", null);
    }

   /**
    * Opens a browser that starts from the current text and writes the server it returns back into
    * the text field.
    */
   private void clickedBrowseButton ()
   {
   		String newPath = servertf.getText ();
        FileLocation newFL = null;

        AuthenticationSession rSession = new AuthenticationSession ();
        // No login prompt is shown, the domain type is fixed at 1, and neither the server name nor
        // the domain type can be edited in the session.
        rSession.setPromptFlag(false);

		rSession.setDomainType (1);
        rSession.setAllowEditServerName(false);
        rSession.setAllowEditDomainType(false);
        
		LoginPrompter lpBrowser = new LoginPrompter (rSession);
                
		// Passing this page as the Qualifier makes the browser call qualify for every entry it
		// lists.
		newFL = new FileLocation (newPath, lpBrowser, null, this); 
              
          
        // Create a new instance of Browser
        //   Get a file name from the user
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // The wait cursor covers building the browser and calling browse; the default cursor comes
        // back only after browse returns.
        Browser browser =
                new Browser( newFL, tk.getCurrentFrame (), mf.getMessage("DestinationServer.title"), false );
        browser.browse();
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        
        // Reset displayed path to result of Browser
        
        try {
             newPath = newFL.getPath();
             
             // For Tree's we need to strip off the Netware URL to get the valid Server Name. 
             // This is because the browser brings in the entire tree path.
             if ((newPath != null) && (newPath.startsWith("netware://Trees")) ) {
                servertf.setText(getServerFromTree(newPath));
             }
             else {
             	servertf.setText(newFL.getServerName());
             }
        }
        catch (Exception e) 
        {
        }
   }

   /**
    * Maps the display locale to a numeric language id that is compared with the server's OS
    * language and used in "LangID" filter item names. For example, "fr_CA" gives 6, "fr_FR" gives
    * 0, "zh" with no country gives 1, and an unlisted language keeps the default 4, which is also
    * the id for "en".
    */
   public int getCurrentLanguage()
   {
      int curlangid = 4;
      String lang = displayLocale.toString();
      String country;

      // "fr_CA" splits into "fr" and "CA". An empty locale string yields no tokens, so lang stays
      // "" and the result is 4.
      StringTokenizer tokenStr = new StringTokenizer(lang,"_");
      if (tokenStr.hasMoreTokens() ) lang = tokenStr.nextToken();
      if (tokenStr.hasMoreTokens() ) country = tokenStr.nextToken();
      else country = "";

      if (lang.equals("fr"))      {
         if (country.equals("CA")) curlangid = 6; 
         else                      curlangid = 0; 
      }
      else if (lang.equals("zh")) {
         if (country.equals("TW")) curlangid = 16; 
         else                      curlangid = 1; 
      }
      else if (lang.equals("da")) curlangid = 2; 
      else if (lang.equals("nl")) curlangid = 3; 
      else if (lang.equals("en")) curlangid = 4; 
      else if (lang.equals("fi")) curlangid = 5; 
      else if (lang.equals("de")) curlangid = 7; 
      else if (lang.equals("it")) curlangid = 8; 
      else if (lang.equals("ja")) curlangid = 9; 
      else if (lang.equals("ko")) curlangid = 10; 
      else if (lang.equals("no")) curlangid = 11; 
      else if (lang.equals("pt")) curlangid = 18; 
      else if (lang.equals("ru")) curlangid = 13; 
      else if (lang.equals("sv")) curlangid = 15; 
      else if (lang.equals("pl")) curlangid = 17; 
      else if (lang.equals("es")) curlangid = 14; 
      else if (lang.equals("hu")) curlangid = 20; 
      else if (lang.equals("cs")) curlangid = 21; 
      
      return curlangid;
   }

   /**
    * Resolves a path on a mapped drive (like "X:\dir") to the server and
    * volume the drive is mapped to. Stores the drive letter and any
    * MAPROOT path in CpData. Returns null if the path is not on a
    * mapped network drive.
    */
   private String[] getServerAndVolFromMappedDrive(String path) {

      // Only drive-letter paths get through: null, empty, or one-character input is rejected, and
      // so is any path whose first colon is not at index 1. "X:\dir" passes, while "dir:X" does
      // not.
      if(path == null || path.equals("")) return null;
      
      if (path.length() < 2) {
            return null;
      }
      
      if (path.indexOf(":") != 1) {
            return null;
      }
      
      //We've checked that this is a valid path to assume it is a mapped drive
      String driveLetter = path.substring(0, 2);
      
      //We used the shared native library to check that this is a mapped drive
      NINativeRoutines nr = new NINativeRoutines();
      // Any drive type other than 4 from the native check ends the lookup with null.
      if (nr.getDriveType(driveLetter) != 4) {
            return null;
      }
      
      String serverVol = nr.getServerAndVolumeFromMappedDrive(driveLetter);
      if (serverVol == null) {
            return null;
      }
      
      System.out.println("Full mapped drive path: " + serverVol);
      //Set the CpData variable for the data that was retrieved from the native library
      System.out.println("Setting srcDriveletter to: " + driveLetter);
      // The drive letter is stored before the token count is checked, so it stays in CpData even
      // when the method later returns null.
      CpData.setData("SrcDriveLetter",driveLetter);
       
      // Splits on backslash, slash and colon, which ignores any run of separators. For example,
      // "\\SRV1\SYS\APPS\INST" gives SRV1, SYS, APPS and INST, so the result is server SRV1 and
      // volume SYS, and "/APPS/INST" is stored as the MAPROOT path.
      StringTokenizer st = new StringTokenizer(serverVol, "\\/:");
            
      int tokenCnt = st.countTokens();
      if (tokenCnt < 2) {
          return null;
      }
      
      String[] returnStr = new String[2];
	  returnStr[0] = st.nextToken(); //server
      returnStr[1] = st.nextToken(); //vol
      
      //We may have a maproot path. Accomodate for maproot that can be longer than just the volume.
      //When tokenCnt is > 2 then we know we have a MAPROOT
      //assignment because it means there are directories in the mapped drive path.
      String mapRootPath = "";
      if (tokenCnt > 2) {
            // Uses up the tokens left after server and volume, prefixing each with "/" to rebuild
            // the MAPROOT directory path.
            for(int indx=0; indx<(tokenCnt-2); indx++) {
                  mapRootPath = mapRootPath + "/" + st.nextToken();
            }
      }
      
      if (!mapRootPath.equals("")) {
            System.out.println("MAPROOT PATH is set to: " + mapRootPath);
            CpData.setData("SrcMapRootPath",mapRootPath);
      }
                  
      return returnStr;
   }
   
   /**
    * Parse the input string like:
    *   "netware://Servers/srv1/FileSystem/sys/home,1"
    * and return the server name and the volume name (null if the
    * path holds no volume).
    */
   private String[] getServerAndVolFromNJCLPath(String path) {
      String[] returnStr = null;
      
      if(path == null || path.equals("")) return null;
      
      if(path.startsWith("netware://Servers/")) {
            try {
               // The "//" after "netware:" makes no empty token, so the example path yields
               // netware, Servers, srv1, FileSystem, sys and "home,1", six tokens in all, and
               // returns srv1 and sys.
               StringTokenizer st = new StringTokenizer(path, "\\/:");
               
               int tokenCnt = st.countTokens();
               // Fewer than three tokens means no server name follows "Servers", so null is
               // returned.
               if (tokenCnt < 3) {
               		return null;
               }
               
               st.nextToken(); //netware:	
               st.nextToken(); //Servers
               
               returnStr = new String[2];
	           returnStr[0] = st.nextToken();
               
	           if (tokenCnt >= 5) {
	           		st.nextToken(); //FileSystem
	               	returnStr[1] = st.nextToken();
	           }
               else {
               		returnStr[1] = null;
               }
            }
            catch (Exception e) {
            }
      }
      return returnStr;
   }
   
   /**
    * Returns server name from tree path.  Server name can be in one of the following formats:
    * <NW Server>
    * <NW Server>.<Org Unit>
    * <NW Server>.<NW Organization>
    * <NW Server>.<NW Organization>.<Org Unit>
    * <NW Server>.<Org Unit>.<Org Unit>.....
    * 
    * @param   treePath    Contains a full path structured as listed above
    * @return  The server name if a tree path is passed in. 
    */
   private String getServerFromTree(String treePath) {
      if ((treePath != null) && (! treePath.equals("")) && (treePath.startsWith("netware://Trees"))) {
            try {
               StringTokenizer st = new StringTokenizer(treePath, "\\/:");
               
               int tokenCnt = st.countTokens();
               if (tokenCnt < 4) {
               		return "";
               }
               
               st.nextToken(); //netware:	
               st.nextToken(); //Trees
               st.nextToken(); //Tree Name
                              
               String serverContext = st.nextToken();
               	               
               if (tokenCnt > 4) {
               		//OK, there are more elements to process so that means that we're not
                    //just dealing with the server context
                    	                   
                    String lastElement = "";
                    while(st.hasMoreTokens()) {
                    	lastElement = st.nextToken();
                    }
                    serverContext = lastElement;
               } 
       
               //Now that we have the context, process it
               //Server context can be <NW Server> Or <NW Server>.<NW Organization>
               st = new StringTokenizer(serverContext, ".");
               
               tokenCnt = st.countTokens();
               // The server name is the part before the first dot, so "srv1.acme.corp" gives
               // "srv1".
               if (tokenCnt >= 1) {
                     String retServer = st.nextToken();
                     return retServer;
               }
            }
            catch (Exception e) {
            }
      }
      // Anything that is not a tree path, or anything that throws while parsing, gives an empty
      // string rather than null.
      return "";
   }

   /**
    * Treats null and "" alike; whitespace-only text counts as non-empty.
    */
   private boolean isEmpty(String str) {
   		if ((str == null) || (str.equals(""))) {
   			return true;
   		}
        return false;
   }

   /**
    * Copies the node's location into the field only the first time the page shows after a reset,
    * so text the user typed survives later redisplays; focus goes to the field on every call.
    */
   public void onTop( boolean b )
   {
      if(!initialized)
      {
         servertf.setText(node.getDestLocation());
         initialized = true;
         servertf.requestFocus ();
      }

      servertf.requestFocus ();
   }

   /**
    * Clearing the flag makes the next display reload the node's location; returning true lets the
    * cancel go ahead.
    */
   public boolean onCancel()
   {
      initialized = false;

      return true;
   }

   //  Validates the entered destination server, logs in to it and prepares it for the install.
   public boolean onNext()
   {
      // Set only when the inner block catches an InstallException; it then keeps the method from
      // returning true.
      boolean    errorGettingRemoteServerInfo = false;
	  // This local ToolKit shadows the field, and the getInstallMode, getDriverUI and
	  // setEnvironmentParam calls in this method use it.
	  ToolKit    tk = new ToolKit();
	  
      // An empty entry shows an error box and keeps the user on the page before any server work
      // starts.
      if (servertf.getText() == null || servertf.getText().equals(""))
      {
          new MessageBox(tk.getDriverUI(), mf.getMessage("DestinationServer.title"), mf.getMessage("DestinationServer.Error"));
          return false;
      }
          
      // Give status of what is going on to the user
      PleaseWaitBox waiting = new PleaseWaitBox(tk.getDriverUI(), mf.getMessage("Generic.PleaseWait"), 
      										 mf.getMessage("DestinationServer.wait"));
	   
	  try
	  {
		  // Raw destination location that gets stored on the node
	      if (!node.setDestLocation(servertf.getText().toUpperCase()))
	      {
	         return false;
	      }
	      
	      // Takes the node's first destination location as the one to validate and log in with.
	      FileLocation fl = ((InstallNode)node).getDestinationLocation(0).getFileLocation();
          
          //Do not allow edit of domain type
          fl.setAllowEditDomainType(false);
	      
          // A failed validation keeps the page where it is, after removing the wait box.
          if(!fl.validate(true, false)) {
              waiting.dispose();
			  return false;
          }
          
          waiting.dispose();
          // Nulling the box here keeps the finally block from disposing it a second time.
          waiting = null;
          
          String tree = fl.getTreeName();
          // Tree, user and context are stored under the RTREE, RUSER and RCONTEXT keys before any
          // dialog appears; RPWORD is stored only once a password is known.
          CpData.setData("RTREE",tree);
          
          String userName = fl.getUser();
          CpData.setData("RUSER",userName);
          
          String userContext = fl.getUserContext();
          CpData.setData("RCONTEXT",userContext);
          
          userPassword = fl.getPassword();
          if ( userPassword != null )
          {
              CpData.setDataUTF8("RPWORD",userPassword);
          }
          
          if(userContext == null || userContext.length() == 0)
          {
             fullUserContext = userName;
          }
          else
          {
             fullUserContext = userName + "." + userContext;
          }
          
          //If password is not known, prompt for password
          if ( userPassword == null )
          {
              JFrame parentFrame = tk.getDriverUI();
              if ( parentFrame == null )
              {
                 parentFrame = new JFrame();
              }
              
              userPasswordDialog = new JDialog( parentFrame, true);
              // Both size strings come from the message file and must parse as integers; a
              // NumberFormatException is not among the caught types, so it leaves onNext.
              int sizeX = (new Integer(mf.getMessage("DestinationServer.PasswordDialogSizeX"))).intValue();
              int sizeY = (new Integer(mf.getMessage("DestinationServer.PasswordDialogSizeY"))).intValue();
              userPasswordDialog.setSize(sizeX,sizeY);
   
              // center on screen
              Rectangle abounds = userPasswordDialog.getBounds();
              Dimension dbounds = (Toolkit.getDefaultToolkit()).getScreenSize();
              // Centers the dialog on the screen: a 400 by 300 dialog on a 1024 by 768 screen
              // lands at (312, 234).
              userPasswordDialog.setLocation((dbounds.width - abounds.width)/2, (dbounds.height - abounds.height)/2);
   
              userPasswordDialog.setTitle(mf.getMessage("DestinationServer.UserPasswordDialogTitle"));
  
              String constraints = mf.getMessage("DestinationServer.PasswordDialogConstraints");
              userPasswordDialog.getContentPane().setLayout( new XmFormLayout(constraints));
              
              MultiLineLabel description = new MultiLineLabel(mf.getMessage("DestinationServer.UserPasswordDialogDescription"));
   
              JLabel treePrompt        = new JLabel(mf.getMessage("DestinationServer.TreePrompt"));
              treePrompt.setFont(font);
              JLabel userPrompt        = new JLabel(mf.getMessage("DestinationServer.UserPrompt"));
              userPrompt.setFont(font);
              JLabel passwordPrompt    = new JLabel(mf.getMessage("DestinationServer.PasswordPrompt"));
              passwordPrompt.setFont(font);
   
              JTextField treeTF        = new JTextField();
              treeTF.setText(tree);
              // Tree and user are shown for reference only; the password is the one value entered
              // here.
              treeTF.setEditable(false);
              treeTF.setEnabled(false);
              
              JTextField userTF        = new JTextField();
              userTF.setText(fullUserContext);
              userTF.setEditable(false);
              userTF.setEnabled(false);
              
              passwordTF = new JPasswordField();
   
              okButton = new FeButton(mf.getMessage("DestinationServer.OKButton"));
              okButton.addActionListener( this );
              cancelButton = new FeButton(mf.getMessage("DestinationServer.CancelButton"));
              cancelButton.addActionListener( this );
              
              userPasswordDialog.getContentPane().add("Description",description);
              userPasswordDialog.getContentPane().add("TreePrompt",treePrompt);
              userPasswordDialog.getContentPane().add("TreeTF",treeTF);
              userPasswordDialog.getContentPane().add("UserPrompt",userPrompt);
              userPasswordDialog.getContentPane().add("UserTF",userTF);
              userPasswordDialog.getContentPane().add("PasswordPrompt", passwordPrompt);
              userPasswordDialog.getContentPane().add("PasswordTF",passwordTF);
              userPasswordDialog.getContentPane().add("OKButton",okButton);
              userPasswordDialog.getContentPane().add("CancelButton",cancelButton);
                  
              passwordHasFocus = false;
              passwordTF.requestFocus();
              hitCancel = false;
              // The dialog was created modal, so show() blocks until the OK or Cancel handler
              // disposes it.
              userPasswordDialog.show();
              if ( hitCancel )
              {
                // User hit cancel. Bail.
                return false;
              }
              
              // Set the password
              fl.setPassword(userPassword);
              CpData.setDataUTF8("RPWORD",userPassword);
          }
          
          /*********************************************************************
           *  server to server data collection dialog...
           ********************************************************************/
          //Enable server to server copy only for the case when user is doing a remote 
          //install only!
          System.out.println("mtc mtc Stand alone value is " + node.getStandaloneValue());
          // The source-server prompt is only reached when the OS type is 2 and the node is not
          // standalone.
          if ( (Util.getOSType() == 2) && (node.getStandaloneValue() == false) ) {
            /*
               Find the source server from the source path, prompt for the
               source server login data and copy it to CPData.
            */
            
            //Clear out the data from a previous attempt
            clearCpDataVarsForServerToServerCopy();
            
            String sTree = null;
            String sUserName = null;
            String sUserContext = null;
            String sFullUserContext = null;
            ToolKit tkit = ToolKit.getDefaultToolKit();
            String  srcPath = tkit.getSourcePath();
            String serverName  = "";
            String volName   = null;
            String[] serverVol = null;
            String ipAddress = "";
            boolean display = false;
            
            if (srcPath != null) {
           		System.out.println("mtc.sourcpath: " + srcPath);
                
                if (srcPath.length() > 1) {
                     if (srcPath.indexOf(":") == 1) {
                         //We are trying to install from a mapped drive!
                         serverVol = getServerAndVolFromMappedDrive(srcPath);
                     }
                     else if(srcPath.startsWith("netware://Servers/")) {
                         //The regular NWIL path
                         serverVol = getServerAndVolFromNJCLPath(srcPath);
                     }
                }
             
                if (serverVol != null) {
             	    display = true;
             	    serverName = serverVol[0];
                    volName = serverVol[1];
                               
                    try
                    {
                	    String workPath = "netware://Servers/" + serverName + "/FileSystem/";
                        if (volName == null) {
                   		    workPath = workPath + "sys";
                        }
                        else {
                    	    workPath = workPath + volName;
                        }
                    
                        FileLocation floc = new FileLocation(workPath);
                                
                        //Do not allow edit of domain type
                        floc.setAllowEditDomainType(false); 
                
                        // The validate result is not checked; tree and user are read either way,
                        // and any exception leaves them null, so the dialog opens with those
                        // fields blank.
                        floc.validate(true, false);
                        sTree        = floc.getTreeName();
                        sUserName    = floc.getUser();
                        sUserContext = floc.getUserContext();

                        if(sUserContext == null || sUserContext.length() == 0)
                        {
                           sFullUserContext = sUserName;
                        }
                        else
                        {
                           sFullUserContext = sUserName + "." + sUserContext;
                        }
                    
                    } catch (Exception ex) {
                    }
                }
            }
               
            if (display) {
           		
                JFrame parentFrame = tk.getDriverUI();
                if (parentFrame == null) {
                	parentFrame = new JFrame();
                }
              
                userPasswordDialogSrc = new JDialog( parentFrame, true);
                // This dialog uses fixed sizes and a built-in constraint string, unlike the
                // destination dialog, which reads them from the message file.
                int sizeX = 450;
                int sizeY = 300;
                userPasswordDialogSrc.setSize(sizeX,sizeY);
   
              	// center on screen
              	Rectangle abounds = userPasswordDialogSrc.getBounds();
              	Dimension dbounds = (Toolkit.getDefaultToolkit()).getScreenSize();
              	userPasswordDialogSrc.setLocation((dbounds.width - abounds.width)/2, (dbounds.height - abounds.height)/2);
   
              	userPasswordDialogSrc.setTitle("Please enter source server information");
  
              	// Prompts sit at left+10 and fields run from left+100 to right-10, with each row
              	// 10 below the previous prompt. Cancel is right-aligned under the password field,
              	// and OK sits 10 to its left.
              	String constraints = "Description.top=form.top+10,Description.left=form.left+10,Description.right=form.right-10,Description.bottom=form.top+100," +
                    	   "TreeTF.top=Description.bottom+10,TreeTF.left=form.left+100,TreeTF.right=form.right-10," +
                    	   "TreePrompt.top=TreeTF.top,TreePrompt.left=form.left+10," +
                           "ServerTF.top=TreePrompt.bottom+10,ServerTF.left=form.left+100,ServerTF.right=form.right-10," +
                           "ServerPrompt.top=ServerTF.top,ServerPrompt.left=form.left+10," +
                           "IpAddrTF.top=ServerPrompt.bottom+10,IpAddrTF.left=form.left+100,IpAddrTF.right=form.right-10," +
                           "IpAddrPrompt.top=IpAddrTF.top,IpAddrPrompt.left=form.left+10," +
                           "UserTF.top=IpAddrPrompt.bottom+10,UserTF.left=form.left+100,UserTF.right=form.right-10," +
                           "UserPrompt.top=UserTF.top,UserPrompt.left=form.left+10," +
                           "PasswordTF.top=UserPrompt.bottom+10,PasswordTF.left=form.left+100,PasswordTF.right=form.right-10," +
                           "PasswordPrompt.top=PasswordTF.top,PasswordPrompt.left=form.left+10," +
                           "CancelButton.top=PasswordTF.bottom+15,CancelButton.right=form.right-10," +
                           "OKButton.top=CancelButton.top,OKButton.right=CancelButton.left-10"; 
              	userPasswordDialogSrc.getContentPane().setLayout( new XmFormLayout(constraints));
              
              	MultiLineLabel description = new MultiLineLabel(mf.getMessage("DestinationServer.SrcServerMsg"));
   
                JLabel treePrompt        = new JLabel(mf.getMessage("DestinationServer.TreePrompt"));
              	treePrompt.setFont(font);
                JLabel serverPrompt      = new JLabel(mf.getMessage("DestinationServer.ServerSrc"));
              	serverPrompt.setFont(font);
                JLabel ipAddrPrompt      = new JLabel(mf.getMessage("DestinationServer.IPAddress"));
              	ipAddrPrompt.setFont(font);
              	JLabel userPrompt        = new JLabel(mf.getMessage("DestinationServer.UserPrompt"));
              	userPrompt.setFont(font);
              	JLabel passwordPrompt    = new JLabel(mf.getMessage("DestinationServer.PasswordPrompt"));
              	passwordPrompt.setFont(font);
   
              	JTextField treeTF = new JTextField();
                // Every field in this dialog is editable; known values are only prefilled.
                if (sTree != null)
                {
                	treeTF.setText(sTree);
                    treeTF.setEditable(true);
                    treeTF.setEnabled(true);
                }
                else
                {
                    treeTF.setEditable(true);
                    treeTF.setEnabled(true);
                }
                      
                JTextField serverTF = new JTextField();
                if(serverName != null)
                {
                 	serverTF.setText(serverName);
                    serverTF.setEditable(true);
           			serverTF.setEnabled(true);
                }
                else
                {
                    serverTF.setEditable(true);
                    serverTF.setEnabled(true);
                }
                 
                // The IP address field always starts empty.
                JTextField ipAddrTF = new JTextField();
                ipAddrTF.setEditable(true);
                ipAddrTF.setEnabled(true);
                 
              
                JTextField userTF = new JTextField();
                if(sFullUserContext != null)
                {
                 	userTF.setText(sFullUserContext);
                    userTF.setEditable(true);
                    userTF.setEnabled(true);
                }
                else
                {
                    userTF.setEditable(true);
                    userTF.setEnabled(true);
                }
              
                // Replacing the shared password field makes the OK handler and the read below use
                // this dialog's field.
                passwordTF = new JPasswordField();
   
                okButtonSrc = new FeButton(mf.getMessage("DestinationServer.OKButton"));
                okButtonSrc.addActionListener( this );
                cancelButtonSrc = new FeButton(mf.getMessage("DestinationServer.CancelButton"));
                cancelButtonSrc.addActionListener( this );
              
                userPasswordDialogSrc.getContentPane().add("Description",description);
                userPasswordDialogSrc.getContentPane().add("TreePrompt",treePrompt);
                userPasswordDialogSrc.getContentPane().add("TreeTF",treeTF);
                userPasswordDialogSrc.getContentPane().add("ServerPrompt",serverPrompt);
                userPasswordDialogSrc.getContentPane().add("ServerTF",serverTF);
                userPasswordDialogSrc.getContentPane().add("IpAddrPrompt",ipAddrPrompt);
                userPasswordDialogSrc.getContentPane().add("IpAddrTF",ipAddrTF);
                userPasswordDialogSrc.getContentPane().add("UserPrompt",userPrompt);
                userPasswordDialogSrc.getContentPane().add("UserTF",userTF);
                userPasswordDialogSrc.getContentPane().add("PasswordPrompt", passwordPrompt);
                userPasswordDialogSrc.getContentPane().add("PasswordTF",passwordTF);
                userPasswordDialogSrc.getContentPane().add("OKButton",okButtonSrc);
                userPasswordDialogSrc.getContentPane().add("CancelButton",cancelButtonSrc);
                  
                passwordHasFocus = false;
                passwordTF.requestFocus();
                hitCancel = false;
                // Blocks until the OK or Cancel handler for this dialog disposes it.
                userPasswordDialogSrc.show();
                if ( hitCancel ) {
                	// User hit cancel. Bail.
                    System.out.println("DestinationServerUI.onNext:Cancel hit on src server info screen.");
                    return false;
                }
                else {
                 	// The fields are read after the dialog is gone; the components still hold
                 	// their text.
                 	String finalTree = treeTF.getText();
                    String finalServer = serverTF.getText();
                    String finalIpAddr = ipAddrTF.getText();
                    String finalUser = userTF.getText();
                    String finalPword = new String( passwordTF.getPassword() );
                    
                    if (!isEmpty(finalTree) && !isEmpty(finalServer) &&
                        !isEmpty(finalUser) && !isEmpty(volName) ) {
                       	//Put all these into CPDATA Variables...
                        CpData.setData("DoFastCopy", "1");
                        CpData.setData("SrcTree", finalTree);
                        CpData.setData("SrcServer",   finalServer);
                        CpData.setData("SrcIPAddress",   finalIpAddr);
                        CpData.setData("SrcVolume", volName);
                        CpData.setData("SrcUser",     finalUser);
                        CpData.setDataUTF8("SrcPassword", finalPword);
                       
                        try {
                              //Copy the password to CPData nlm.
                              if (finalPword==null) finalPword = "";
                              // The source password is also handed to the server through
                              // TargetNode's shared proxy; only a return code of 0 sets
                              // SRC_DATA_SAVED to "1", and a failure is logged without stopping
                              // the page.
                              int retCode = (TargetNode.getServerProxy ()).copyPasswordToCPData("SrcPassword", finalPword);
                              if (retCode == 0) {
                                 //Successful
                                 CpData.setData("SRC_DATA_SAVED","1");
                                 System.out.println("DestinationServerUI.onNext:Successfully copied src login data to CpData nlm.");
                              }
                              else {
                                 System.out.println("DestinationServerUI.onNext:Could not copy src pword data to CpData nlm.");
                              }
                        } catch (Exception ex) {
                              System.out.println("DestinationServerUI.onNext:Could not copy src login data to CpData nlm.");
                              ex.printStackTrace();
                        }
                      
                        System.out.println("DestinationServerUI.onNext:Server to server copy enabled with the following data...");
                        System.out.println("  Tree: " + finalTree);
                        System.out.println("  Server: " + finalServer);
                        System.out.println("  IP Addr: " + finalIpAddr);
                        System.out.println("  Volume: " + volName);
                        System.out.println("  User: " + finalUser);
                      
                        // Only whether a password was given is logged, never its value.
                        if (isEmpty(finalPword)) {
                              System.out.println("  pStat: 0");
                        }
                        else {
                              System.out.println("  pStat: 1");
                        }
              	    }                
                }
            }
          }// End server to server stuff

          //***********************************************************
          // finish up the password portion
          //***********************************************************
	         
	      try
	      {
	            // Opens the destination server named by the stored location; a null proxy shows
	            // the login error and keeps the page.
	            serverProxy = ServerProxy.open( node.getDestLocation() );
		        
		        if (  serverProxy == null ) 
		        {
		            new MessageBox(Driver.getInstance().getPM().getCurrentFrame(), mf.getMessage("DestinationServer.title"),
				                          mf.getMessage("DestinationServer.LoginError"));
	                return false;
		        }
		        
                //
                // make sure the code that sets the chosen language thinks we are on the server's OS.
                //
		        int currentLanguage = getCurrentLanguage();
		        int serverLanguage = serverProxy.getOSLanguageID();

		  		if(currentLanguage != serverLanguage)
                {
		            if(currentLanguage != 4 )
                    	setLanguageFilterItem(currentLanguage, false );
			        setLanguageFilterItem(serverLanguage, true );
		        }


		        //
                // at this point we have enough information to make sure we can handle the DS pages properly.
                //
		        int[] array = serverProxy.getProductVersion();
		        // The server's version array supplies the major version at index 0 and the minor
		        // version at index 1.
		        productMajorVersion = array[0];
		        productMinorVersion = array[1];
		        if( productMajorVersion < productMajor || 
              		(productMajorVersion == productMajor && productMinorVersion < productMinor))
		        {
		            new MessageBox(Driver.getInstance().getPM().getCurrentFrame(), mf.getMessage("DestinationServer.title"),
				               mf.getMessage("DestinationServer.Error1"), 3, 3);
				    return false;
		        }
                // Install mode 2 demands at least 6.5: 6.0 is rejected, while 6.5 and 7.0 pass.
                if(tk.getInstallMode() == 2 &&   (productMajorVersion < 6 || (productMajorVersion == 6 && productMinorVersion < 5)))
                {
                    new MessageBox(Driver.getInstance().getPM().getCurrentFrame(), mf.getMessage("DestinationServer.title"),
				                            mf.getMessage("DestinationServer.Error2"), 3, 3);
				    return false;
                }

				//Put miglib.nlm and cpdata.nlm onto the system
				CopyEngine copyEngine = new CopyEngine();
				try
				{
					// The destination is the entered location followed by "\sys:\system", e.g.
					// "SRV1\sys:\system". Both modules are copied there from relative source
					// folders, with the second copy reusing the source location after changing its
					// path.
					FileLocation dstLocation = new FileLocation(node.getDestLocation() + "\\sys:\\system", null, null);
					FileLocation srcLocation = new FileLocation("..\\..\\Sys\\System", null, null);
					copyEngine.copy(srcLocation, dstLocation, "miglib.nlm", "miglib.nlm");
					srcLocation.setPath("..\\..\\install");
					copyEngine.copy(srcLocation, dstLocation, "cpdata.nlm", "cpdata.nlm");
				}
				catch (SecurityException ex)
				{
					// A copy failure is only printed, and the page goes on to post the
					// credentials.
					ex.printStackTrace();
				}
				catch (InstallException ex)
				{
					ex.printStackTrace();
				}
 		     	
 		     	//Post the admin user and password to CPData
				serverProxy.copyToCPData("AdminID", fullUserContext);
				serverProxy.copyToCPData("adminID", fullUserContext);
				serverProxy.copyPasswordToCPData(fullUserContext, userPassword);
				CpData.setData("adminID",fullUserContext);
				CpData.setDataUTF8(fullUserContext,userPassword);
          }
	      catch (InstallException ex )
	      {
	      	 // A server error here shows no message box; the flag alone makes the page return
	      	 // false below.
	      	 errorGettingRemoteServerInfo = true;
	      	 ex.printStackTrace();
	      }
		  
	      // Runs on every path that reaches it, including a failed version read, so the page
	      // resets and Back is enabled again.
	      initialized = false;
	      Driver.getInstance().getPM().setBackEnabled(true);

	      // This path returns true only when the server reported a major version above 3. The 5.1
	      // minimum above already covers that whenever the version was read. If ServerProxy threw
	      // an InstallException, the error flag is set, so the page stays put whatever
	      // productMajorVersion holds from an earlier pass.
	      if((! errorGettingRemoteServerInfo) && (productMajorVersion > 3))
		  {
			  // Stores the uppercased server name as the SERVER_NAME environment parameter before
			  // letting the wizard move on.
			  tk.setEnvironmentParam("SERVER_NAME", servertf.getText().toUpperCase());
			  return true;
	      }
	      else
	      {
	         return false;
	      }
	      
	  }
	  catch (InstallCancelException ex)
	  {
	      // A cancel raised in the outer block leaves the page quietly, with no message.
	      return false;
	  }
	  catch (InstallException ex)
	  {
	      ex.printStackTrace();
	      // Any other InstallException from the outer block is printed and reported as a login
	      // error.
	      new MessageBox(Driver.getInstance().getPM().getCurrentFrame(), mf.getMessage("DestinationServer.title"),
	                     mf.getMessage("DestinationServer.LoginError"));
	      return false;
	  }
	  finally
	  {
	  	// Removes the wait box on every exit where it is still showing, including the early
	  	// returns.
	  	if (waiting != null)
	  	{
	  	    waiting.dispose();
	  	    waiting = null;
	  	}
	  }
   }

    //	Filters the items shown in the browser.
    //	Returns true if we wish to see the item, otherwise false is returned
    public boolean qualify(Browsable browseObject, String name) throws InstallException
    {
      String  typeStr;
      boolean displayName = false;
      // "Local Files" must be tested first because "Namespace" also appears in the allowed list.
      // Trees, containers, organizations, countries, localities, other namespaces and servers are
      // shown, and any other type is hidden.
      typeStr = browseObject.getType(name);

      if ( typeStr.equalsIgnoreCase("Namespace") && name.equalsIgnoreCase("Local Files"))
         displayName = false;
      else if(typeStr.equalsIgnoreCase("Tree") || typeStr.equalsIgnoreCase("Server Container") ||
         typeStr.equalsIgnoreCase("Organization") || typeStr.equalsIgnoreCase("Country") ||
         typeStr.equalsIgnoreCase("Organizational Unit") || typeStr.equalsIgnoreCase("Namespace") ||
         typeStr.equalsIgnoreCase("Locality") || typeStr.equalsIgnoreCase("Server"))
         displayName = true;

      return displayName;
   }

   /**
    * Selects or deselects the shipping profile's FilterItem named "LangID" plus the id, e.g. 7
    * gives "LangID7"; nothing happens when there is no profile.
    */
   public void setLanguageFilterItem(int langID, boolean value)
   {
	  final String FILTER_CLASS_NAME  =
	    "com.novell.application.install.FilterItem";
	  final String NAME_ATTRIBUTE  = "name";

      String fiName = "LangID"+langID;
      InstallObjectProxy obj = null;
      int count = 0;

      // locate the specified FilterItem instance in the profile.
        Profile sp = (ToolKit.getDefaultToolKit()).getShippingProfile();
        if (sp != null) {
          try {
            com.novell.application.install.Enum e = sp.findObjects( FILTER_CLASS_NAME, NAME_ATTRIBUTE, fiName );

            // Counts every match while keeping the last one, so duplicates can be detected.
            while (e.hasMoreElements()) {
              obj = (InstallObjectProxy)e.nextElement();
              count++;
            }

            // only use the FilterItem if exactly one matches
            if (count < 1) {
              obj = null;
            } else if ( count > 1 ) {
              obj = null;
            }

            // Only a single unique match is changed; zero or several matches leave every item as
            // it was.
            if ( obj != null ) {
              ((FilterItem)obj).setIsSelected(value);
            }
          } catch (ProfileException pe) {
            // Profile lookup failures are written to the install log rather than passed on to the
            // caller.
            log.writeLogFile( this, 1, 0, pe);
          }
       }
    }
}

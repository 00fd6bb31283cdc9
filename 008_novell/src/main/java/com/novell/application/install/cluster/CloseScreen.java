/*
 * Builds and shows the final summary window of the install. Its message depends on the error count
 * in the install log, the start type and, for a cluster product, the install type found in the
 * shipping profile. The constructor builds the window through displayScreen, then starts a thread
 * running run and joins it, so it does not return until isDisplayed turns false from the Close
 * button or the window closing. The Close button hides the window, may delete the temporary boot
 * directory, and registers a cleanup object with the Driver; the View button opens the readme.
 */
package com.novell.application.install.cluster;

import com.novell.application.install.DeleteDir;
import com.novell.application.install.Driver;
import com.novell.application.install.InstallNodeProxy;
import com.novell.application.install.Profile;
import com.novell.application.install.ProfileException;
import com.novell.application.install.images.ZipImage;
import com.novell.application.install.ui.FeButton;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.NINativeRoutines;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.StreamMetaData;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.RandomAccessFile;
import java.util.BitSet;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Creates and displays the close screen
 */

public class CloseScreen extends JFrame
   implements WindowListener, ActionListener, Runnable
{
   FeButton viewButton;
   FeButton closeButton;
   MultiLineLabel label1;
   MultiLineLabel label2;
   MultiLineLabel label3;

   Thread child;
   /**
    * Loop flag for run; clearing it ends the thread so the constructor's join returns.
    */
   boolean isDisplayed;
   String bundleName;
   PropertiesMsgFile mf;
   /**
    * Read by startBrowser when it builds the browser command line.
    */
   String readmeFile;
   NINativeRoutines nativ;
   ToolKit tk;
   InstallLog log;

   public CloseScreen(String title, String bundleName)
   {
      super(title);
      this.bundleName=bundleName;
      tk = new ToolKit();
      mf = tk.getMsgFile();

      setIconImage((new ZipImage()).getImage("N16.gif"));
      setBackground(Color.white);

      displayScreen();  //Build the gui
      requestButtonFocus();

      isDisplayed = true;
      child = new Thread(this);
      child.start();
      try
      {
         // Blocks the constructing thread until run ends; an interrupt makes the constructor
         // return early instead.
         child.join();
      }
      catch (InterruptedException ie)
      {
         return;
      }
   }

   private void requestButtonFocus()
   {
      // View gets focus only when readme viewing is allowed, which is also the only case in which
      // displayScreen adds that button.
      if (tk.getAllowReadme())
      {
         viewButton.requestFocus();
      }
      else
      {
         closeButton.requestFocus();
      }
   }


   /**
    * Consists of only one trivialjob: sleep.  This sleep allows the
    * Toolkit thread to do the work of redrawing the screen.
    */
   public void run()
   {
      // Polls every 100 ms; the loop ends when isDisplayed is cleared or the thread is
      // interrupted.
      while(isDisplayed)
      {
         try
         {
            Thread.sleep(100);
         }
         catch(InterruptedException ie)
         {
            break;
         }
      }
   }

   public void displayScreen()
   {
      int count = 0;
      Object args[] = new Object[3];

      log = tk.getLogFile();

	  InstallNodeProxy shippingProfile = null;
	  boolean isClusterProduct = true;
	  // isClusterProduct ends false when findNode throws ProfileException or returns null; proxy
	  // is dereferenced only while it is true.
	  try {
		  shippingProfile = Profile.findNode(tk.getShippingProfile(), "ClusterProduct");
	  } catch (ProfileException pe) {
		  isClusterProduct = false;
	  }
	  if (shippingProfile == null) isClusterProduct = false;
	  Installer proxy = (Installer)(Object)shippingProfile;

      addWindowListener(this);

      /* 
       * First, decide on the first label. 
       */

      args[0] = bundleName;

      // With no log file, count stays 0 and a success message is chosen.
      if (log != null)
         count = log.getStatistics(3);

      // Error message arguments are the bundle name, the error count and the log path; the success
      // messages use only args[0].
      if (count > 0)
      {
         /* there is indeed an error log*/
         args[1] = new Integer(count);
         args[2] = log.getLogFilePath();
         label1 = new MultiLineLabel(mf.getMessage("CloseScreen.InstallDone", args));
      }
	  else if (tk.getStartType() == 1)
	  {
		  // Start type 1 uses InstallSuccess and any other start type ProductSuccess; for a
		  // cluster product, install types 3 and 4 instead show the bundle name followed by the
		  // Upgrade or Preupgrade text.
		  if (isClusterProduct == false) {

			  label1 = new MultiLineLabel(mf.getMessage("CloseScreen.InstallSuccess", args));
		  } else {
			  switch (proxy.installType) {
			  case 1:
			  case 2:
				  label1 = new MultiLineLabel(mf.getMessage("CloseScreen.InstallSuccess", args));
				  break;
			  case 3:
				  label1 = new MultiLineLabel(
						  bundleName+
						  " "+
						  Installer.getMessage("CloseScreen.Upgrade"));
				  break;
			  case 4:
				  label1 = new MultiLineLabel(
						  bundleName+
						  " "+
						  Installer.getMessage("CloseScreen.Preupgrade"));
				  break;
			  }
		  }
	  }
	  else
	  {
		  if (isClusterProduct == false) {

			  label1 = new MultiLineLabel(mf.getMessage("CloseScreen.ProductSuccess", args));
		  } else {
			  switch (proxy.installType) {
			  case 1:
			  case 2:
				  label1 = new MultiLineLabel(mf.getMessage("CloseScreen.ProductSuccess", args));
				  break;
			  case 3:
				  label1 = new MultiLineLabel(
						  bundleName+
						  " "+
						  Installer.getMessage("CloseScreen.Upgrade"));
				  break;
			  case 4:
				  label1 = new MultiLineLabel(
						  bundleName+
						  " "+
						  Installer.getMessage("CloseScreen.Preupgrade"));
				  break;
			  }
		  }
	  }

      getContentPane().setLayout(new BorderLayout());

      /*  We only need this empty panel for buffer */
      JPanel tpanel = new JPanel();
      tpanel.setSize(300, 15);
      getContentPane().add(tpanel, BorderLayout.NORTH);

      if (isClusterProduct == true) {
    	  // Install type 4 shows the disable-server message with the cluster name and its context
    	  // joined by a dot, e.g. cluster1.org; every other case shows the MoreInfo text.
    	  if (proxy.installType == 4) {
    		  String args0[] = new String[1];
    		  args0[0] = proxy.clusterName+"."+proxy.clusterContextName;
    		  label2 = new MultiLineLabel(Installer.getMessage("Installer.DisableServerMessage", args0));
    	  } else
    		  label2 = new MultiLineLabel(mf.getMessage("CloseScreen.MoreInfo"));
      } else {
    	  label2 = new MultiLineLabel(mf.getMessage("CloseScreen.MoreInfo"));
      }
      label3 = new MultiLineLabel(mf.getMessage("CloseScreen.ReadMeQuestion"));

      setSize(300,100);

      Font mFont = tk.getFont();
      label1.setFont(mFont);
      label2.setFont(mFont);
      label3.setFont(mFont);

      // The error summary gets a taller 45-pixel label, a success message 30.
      if (count > 0)
         label1.setSize(300, 45);
      else
         label1.setSize(300, 30);

      label2.setSize(300, 25);
      label3.setSize(300, 20);

      JPanel panel = new JPanel();
      // Three rows, but label2 and label3 are added only when readme viewing is allowed; otherwise
      // label1 stands alone.
      panel.setLayout(new GridLayout(3,1,0,0));
      getContentPane().add(panel, BorderLayout.CENTER);
      panel.add(label1);

      JPanel bpanel = new JPanel();
      bpanel.setLayout(new FlowLayout(FlowLayout.CENTER, 15, 15));

      viewButton = new FeButton(mf.getMessage("CloseScreen.View"));
      closeButton = new FeButton(mf.getMessage("CloseScreen.Close"));

      viewButton.addActionListener(this);
      closeButton.addActionListener(this);

      // The readme texts and the View button appear together, so Close is always present and View
      // only when the readme is allowed.
      if (tk.getAllowReadme())
      {
         panel.add(label2);
         panel.add(label3);
         bpanel.add(viewButton);
      }
      bpanel.add(closeButton);

      getContentPane().add(bpanel, BorderLayout.SOUTH);

      pack();  // cause this window to be sized to fit the preferred size and layout of its subcomponents.
      setVisible(true);
   }

   public void setVisible(boolean v)
   {
      if (v)
      {
         /*  Center the frame on the screen   */
         Rectangle r = getBounds();
         Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
         // Centers from the current bounds, so pack must run first; e.g. a 400×200 frame on a
         // 1024×768 screen goes to (312, 284).
         setLocation((d.width - r.width)/2,
         (d.height - r.height)/2);
      }
      super.setVisible(v);
   }

   public void actionPerformed(ActionEvent e) {

          Object source = e.getSource();

          if(source == viewButton) {

                 startBrowser();

          } else if(source == closeButton) {

                 setVisible(false);

                 // Only OS type 1 deletes the temporary boot directory.
                 if(Util.getOStype()==1) {
                    deleteBootDir();
                 }

                 /*  passing name of class whose job is to clean up the socket connection and some files */
                 exitCloseScreen("com.novell.application.install.util.CreateRemoveCFG");
                 // Hiding comes first, then cleanup; clearing isDisplayed ends run so the
                 // constructor's join returns, and dispose releases the frame.
                 isDisplayed=false;
                 dispose();
          }
   }

	/**
	 * On OS type 1 this rewrites niBrowse.ncf so its browser line points at the readme, then runs
	 * it. Every other OS type, and any failure on the way, lands in the catch, which opens the
	 * readme through Driver.showHelp.
	 */
	private void startBrowser()
	{
       try
       {
	   	  /*  If in NetWare,  simply use browser to view the file.  */
		  if (Util.getOSType() == 1)
          {
		     String webCFGFile = "sys:\\ni\\update\\bin\\niBrowse.ncf";
             String browserCmdStr = new String();
		     RandomAccessFile raFile = new RandomAccessFile(webCFGFile, "r");
		     raFile.seek(0);
		     String tempStr = new String();
             int locBrowser = 0;
             boolean done = false;
             while ( (!done) && (tempStr = raFile.readLine()) != null )
             {
                // Stops at the first line where the marker occurs after position 0; a match at
                // position 0 is passed over.
                if ( (locBrowser = tempStr.lastIndexOf("webbrowser.Browser")) > 0)
                   done = true;
             }
             // No matching line throws so the help-viewer fallback runs.
             if (!done)
                throw new Exception();
	     // 18 is the length of webbrowser.Browser, so the line is cut right after the marker. E.g.
	     // "load x webbrowser.Browser old" becomes "load x webbrowser.Browser", then a space,
	     // file:\ and the readme path with forward slashes turned into backslashes.
	     StringBuffer tempBrowserCmd = new StringBuffer(tempStr.substring(0, locBrowser+18));
             readmeFile = readmeFile.replace('/','\\');
	     tempBrowserCmd = tempBrowserCmd.append(" file:\\" + readmeFile);
	     browserCmdStr = tempBrowserCmd.toString();
		     byte[] message1 = browserCmdStr.getBytes();
		     raFile.close();

		     /*  Full permissions on the file. */
             setFileAttributesToNormal(webCFGFile);

		     File tempFile = new File(webCFGFile);
		     // The file is deleted and written anew, so afterwards it holds only the rebuilt
		     // command, with no line terminator.
		     tempFile.delete();
		     RandomAccessFile raFile2 = new RandomAccessFile(webCFGFile, "rw");
		     raFile2.write(tempBrowserCmd.toString().getBytes());
		     raFile2.close();

		     Runtime rt = Runtime.getRuntime();
		     rt.exec("niBrowse.ncf");
		  }
          else
		  throw new Exception();
       }catch(Exception e)
	   {
           Driver driver;

           driver = Driver.getInstance();
           driver.showHelp(driver.findReadmeFile(tk.getReadmeFile()));
	   }
	}

    /**
     * Splits the path at its last backslash into directory and file name, so the path must contain
     * one or substring(0, -1) throws. Bits 1 to 4 are set and passed to setStreamMetaData, whose
     * exceptions are ignored; errors from FileLocation or getStreamMetaData propagate.
     */
    private void setFileAttributesToNormal(String file) throws InstallException
    {

       //determine the base file name dir location
       int  slashPosition = file.lastIndexOf('\\');
       String dir = file.substring (0, slashPosition);
       String fname = file.substring(slashPosition+1);

       //set the file to normal
       BitSet attribs = new BitSet();
       attribs.set(3);
       attribs.set(4);
       attribs.set(1);
       attribs.set(2);
       FileLocation fileLocation= new FileLocation (dir);
       StreamMetaData smd = fileLocation.getStreamMetaData (fname);
       try
       {
          smd.setStreamMetaData(fname, null,  attribs);
       }catch(Exception e){}
    }


   /**
    * Loads the named class by reflection and creates it through its no-argument constructor; on
    * failure it logs and calls Driver.abortError, and only a created instance is handed to
    * Driver.setCleanUp.
    */
   public void exitCloseScreen(String cleanupClassName)
   {
      /*
       * Sending control to the class provided in the parameter.
       */
      setVisible(false);
      Driver driver = Driver.getInstance();
      Object cleanUpInstance=null;
      try
      {
         cleanUpInstance = Class.forName(cleanupClassName).newInstance();
      } catch(Exception ex)
      {
         String msg = new StringBuffer().append("Could not instantiate ").append(cleanupClassName).append(" class or its instance").toString();
         log.writeLogFile(this, 1, 0, msg);
         driver.abortError(ex);
      }
      if(cleanUpInstance!=null)
         driver.setCleanUp(cleanUpInstance);
   }

   void deleteBootDir()
   {
      // Reads the temporary directory from the response file, with a fixed fallback path when the
      // entry is absent.
      String tempDir = tk.getResponseFile().getString("NWI:Source Media", "Temporary Directory");

      if( tempDir == null ) //if for some reason we cant get hold of temporary directory.
         tempDir = new String("c:\\nwinst.tmp");
      InstallLog log = tk.getLogFile();
      DeleteDir test = null;

      if(tempDir != null)
      {
         try
         {
            // The directory is handed to a new DeleteDir; an InstallException is logged and
            // otherwise ignored, so closing continues.
            test = new DeleteDir(tempDir);
         }catch(InstallException ie)
         {
            log.writeLogFile(this, 1, 1, 0, "Could not delete temporary directory"+tempDir);
         }
      }
   }


   /*    -----  implement the window listener methods  ----- */
   public void windowClosing(WindowEvent e)
   {
      // Closing the window hides and disposes like Close, but skips boot-directory deletion and
      // cleanup registration.
      setVisible(false);
      isDisplayed=false;
      dispose();
   }

   public void windowClosed(WindowEvent e)
   {
   }

   public void windowOpened(WindowEvent e)
   {
   }

   public void windowDeiconified(WindowEvent e)
   {
   }

   public void windowIconified(WindowEvent e)
   {
   }

   public void windowActivated(WindowEvent e)
   {
   }

   public void windowDeactivated(WindowEvent e)
   {
   }
       /**
        *  We override this method to handle our custom frame insets.
        *  There is a little whitespace around the edges of our window.
        */
   public Insets getInsets()
   {
         // Margins in pixels: top 20, left 25, bottom 15, right 15.
         return new Insets(20, 25, 15, 15);
   }
}

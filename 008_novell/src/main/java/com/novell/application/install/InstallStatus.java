package com.novell.application.install;

import com.novell.application.install.util.Progress;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ThreadSafe;
import com.novell.application.install.util.ToolKit;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.io.File;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;

/**
 * The purpose of this class is to show a installation status for any install.
 * It has all the progress, component status, and component ad functionality.
 *
 */
public class InstallStatus extends JWindow implements Runnable,ThreadSafe 
{
	/**
	 * Static, so every instance shares the bar made by the latest startProgress; paint and all the
	 * status methods below go through it.
	 */
	public static Progress progress;

	/**
	 * The amount of progress for the status bar increment value.
	 */
	public static long totalUnits = 0;

	/**
	 * True to center the status bar update message, False to left 
	 * justify the update message.
	 */
	private boolean progressCenter = false;

	/**
	 * The left display of the ad.
	 */
	public static final int AD_LEFT = 0;

	/**
	 * The top display of the ad.
	 */
	public static final int AD_TOP = 0;

	/**
	 * The ads won't be any larger than this width.
	 */
	public static final int AD_WIDTH = 640;

	/**
	 * The ads won't be any larger than this height.
	 */
	public static final int AD_HEIGHT = 480;	

	/**
	 * The section for advertisements in the response file.
	 */
	public static final String RF_AD_SECTION = "Advertisement";
	/**
         * The entry name prefix for advertisements in the response file.
	 */
	public static final String RF_AD_KEY = "AD ID#";
	/**
         * The default string for advertisements in the response file.
	 */
	public static final String RF_AD_DEFAULT_STRING = "No Ad";
	/**
         * The default delay time for advertisements in the response file.
	 */
	public static final String RF_AD_DEFAULT_TIME = "0";

	/**
         * The number of images loaded ahead of display.
	 */
	public static final int PREREAD_COUNT = 1;

	/**
	 * The ad state below is static and shared by every instance; a new instance overwrites what an
	 * earlier one set.
	 */
	private static ResponseFile response;

	private static Thread statusThread;

	private static MediaTracker tracker;

	/**
	 * Position of the ad being shown. run advances it under a lock on this and wraps it to 0 after
	 * the last image.
	 */
	private static int index = 0;

	/**
	 * Also the numeric suffix of the response file key being read: the third ad is read from "AD
	 * ID#2".
	 */
	private static int imageCount = 0;

	/**
	 * Cleared by run until the tracker has the current image; paint draws no ad while it is false.
	 */
	private static boolean loaded = false;

	private static String imageFile;

    /**
     * Display time in seconds of the entry last parsed by getImage.
     */
    private static Long totalAdSeconds;
        
	private static Vector imageName;

	private static Vector imageTime;

	private static Image images[];

	/**
	 * An offscreen graphics context; not used.
	 */
	private static Graphics offScrGC; 

        private boolean disableChangeIncrements = false;

        private int progressWidth = 0;

        private int progressHeight = 0;

        /**
         * suspended, waitstatus and callerthread form the handshake between safeSuspend, doSuspend
         * and safeResume; a non-null callerthread means some thread holds the suspension.
         */
        private boolean suspended = false;

        /**
         * Set by the status thread just before it waits in doSuspend; safeSuspend polls it to
         * learn that the thread has parked.
         */
        private boolean waitstatus = false;

        /**
         * Status thread priority saved by initiateSuspend and restored by safeResume.
         */
        private int priority = 0;

	private Thread callerthread = null;
        /**
         * True while the status thread is in a timed ad delay, so safeSuspend interrupts it rather
         * than waiting out the delay.
         */
        private boolean sleepstate = false;

        private boolean userDialogUp = false;
        private JFrame userFrame = null;
        private JDialog userDialog = null;

        /**
         * Holds the requested visibility so the queued event-thread call applies the latest value,
         * not the value at the time it was queued.
         */
        private boolean globalVisible = false;
        /**
         * Set by dispose so that a mySetVisible already queued does not show the window again.
         */
        private boolean globalDispose = false;

        /**
         * Class initialization (This is the constructor).
         * @param units The amount of progress for the status bar increment value.
         * @param responseFile For ads.
         * @param centered True to center the status bar update message, False to left 
         * justify the update message.
         * @see #initializeStatus
         */
        public InstallStatus(long units,ResponseFile responseFile,boolean centered)
        {
            // A width or height of 0 makes startProgress build a default-sized Progress.
            this(units, responseFile, 0, 0, centered);
        }

        /**
         * Class initialization (This is the constructor).
         * @param units The amount of progress for the status bar increment value.
         * @param responseFile For ads.
         * @param centered True to center the status bar update message, False to left 
         * justify the update message.
         * @see #initializeStatus
         */
        public InstallStatus(long units, ResponseFile responseFile, int width, int height, boolean centered)
        {
            // Static fields, so this replaces the units and response file of any earlier instance.
            totalUnits = units;
            response = responseFile;

            progressWidth = width;
            progressHeight = height;

            // Allow the dispose method of this class to be called.
            globalDispose = false;

            // Starts the status thread, so the window can show before the constructor returns.
            initializeStatus(centered);
        }

    public Thread getStatusThread() {
        return statusThread;
    }

    /**
     * Initializes all variables for the status screen class, and then starts a 
     * display thread, and the display for the install status info.
     * @param centered True to center the status bar update message, False to left 
     * justify the update message.
     * @see #getImage
     * @see #startProgress
     */
	public void initializeStatus(boolean centered)
	{
		/**
		 * code dealing with advertisements.
		 */

		if (getImage(true))
		{
			// With fetch true, getImage only tests the entry for the current imageCount and
			// records nothing; the loop below collects the entries.
			tracker = new MediaTracker(this);

			imageTime = new Vector();
			imageName = new Vector();

			imageCount = 0;
			imageCount = 0;

			// Each success appends a name and a time, and the increment moves to the next key, so
			// ads must be numbered without gaps. With AD ID#0, AD ID#1 and AD ID#3 present, only
			// two ads are collected.
			while (getImage())
				imageCount++;

			// Slots past PREREAD_COUNT stay null until run loads each image one step ahead of its
			// display.
			images = new Image[imageCount];

			// load initial set of images
			for (int i = 0; i < PREREAD_COUNT; i++)
			{
				// Guards against there being fewer ads than PREREAD_COUNT.
				if (i < imageName.size())
				{
					imageFile = (String)imageName.elementAt(i);
					images[i] = Toolkit.getDefaultToolkit().getImage(imageFile);
					// The tracker ID equals the array index, so run can wait with
					// waitForID(index).
					tracker.addImage(images[i], i);
				}
			}
		}
		else
		{
			// if not retrieving images then the progress should not be in center
			progressCenter=false;
			System.out.println("getImage() in initialize Status returned false ");
		}

		/**
		 * code dealing with progress information.
		 */
		startProgress(totalUnits,progressCenter,centered);
		// start the thread to go show the advertisements.

		statusThread = new Thread(this);

		// The thread is started even without ads; run's loop then ends at once whenever imageCount
		// is 0.
		statusThread.start();
	}

        /**
         * Retrieves the file name of the advertisement image(s).
         */
        public boolean getImage()
	{
            return (getImage(false));
	}

        /**
         * Retrieves the file name of the advertisement image(s).
         */
        public boolean getImage(boolean fetch)
	{
		// Filled by the response file; length gives how many characters are valid.
		char buffer[] = new char[1000];
		int length = 0; 
		// Without a response file length stays 0, the empty string has no comma, and the method
		// returns false.
		if (response != null)
                    length = response.getString(RF_AD_SECTION, RF_AD_KEY + imageCount,
                                                RF_AD_DEFAULT_STRING + "," + RF_AD_DEFAULT_TIME,
                                                buffer);

		String ad = new String(buffer, 0, length);
		// Entries have the form "file,seconds", for example "ad1.gif,5". An entry with no comma
		// ends the ad list.
		if (ad.indexOf(",") == -1)
			return false;
		
		imageFile = ad.substring(0, ad.indexOf(','));
		if (imageFile != null) {
		    String imageFileName = new String(imageFile);    
		    // imageFile is overwritten here, so the original name is kept for the second lookup on
		    // the target.
		    imageFile = Driver.getInstance().locateNIFile(imageFile,"Ad");
		    if (imageFile == null)
		        imageFile = Driver.getInstance().locateNIFileOnTarget(imageFileName,"Ad");
		}
		// A missing key yields the default "No Ad,0", which stops here either because it cannot be
		// resolved or because it equals RF_AD_DEFAULT_STRING.
		if (imageFile == null || imageFile.compareTo(RF_AD_DEFAULT_STRING) == 0)
			return false;

            // Return True at this point if simply checking for an image.
            if (fetch == true)
                return true;

		// Text after the first comma is the delay in seconds: "ad1.gif, 5" gives 5. A non-numeric
		// value throws NumberFormatException.
		totalAdSeconds = new Long(ad.substring(ad.indexOf(',') + 1, length).trim());

		imageName.addElement(imageFile);
		imageTime.addElement(totalAdSeconds);

		return true;
	}

	/**
	 * Returns the most specific existing locale variant of fileName. For locale fr_CA and "ad.gif"
	 * it tries ad_fr.gif and then ad_fr_CA.gif, and then appends the variant; each step is tried
	 * only if the previous file exists. fileName must contain a '.', otherwise substring throws.
	 */
	private
	String imageFileTolocate(String fileName, String path)
	{
		Locale locale = Locale.getDefault();
		String temp = new String();
		String ext = new String();
		String localeFileName = new String();
		String defaultName = fileName;
		temp = fileName.substring(0,fileName.lastIndexOf('.'));
		ext = fileName.substring(fileName.lastIndexOf('.'),fileName.length());
		
		File file = null;
		
		if (locale.getLanguage() != null)
		{		
			localeFileName =temp+"_" + locale.getLanguage()+ext;
			if((file = new File(localeFileName)).exists())
			{
				fileName = localeFileName;
				if (locale.getCountry() != null)
				{
					temp = localeFileName;
					temp = localeFileName.substring(0,localeFileName.lastIndexOf('.'));
					localeFileName = temp + "_" + locale.getCountry()+ext;
					if ((file = new File(localeFileName)).exists())
					{	
						fileName = localeFileName;
						if (locale.getVariant() != null)
						{
							temp = localeFileName;
							temp = localeFileName.substring(0,localeFileName.lastIndexOf('.'));
							localeFileName = temp + "_" + locale.getVariant()+ext;
							
							if ((file = new File(localeFileName)).exists())
								fileName =	localeFileName;
						}
					
					}
				}	
			}
		}
		return fileName;
	}

        /**
         * The purpose of the run method is to post the advertisement images to the screen
         * as well as the related messages. User-friendly progress and messages.
         * @see #paint
         * @see #setVisible(boolean)
         */
    public void run() {
        // The loop ends once endStatus clears statusThread or another instance replaces it.
        // Because index wraps to 0, the ads otherwise keep cycling.
        Thread myThread = Thread.currentThread();

        // pick up where we left off when we were interrupted
        while ((statusThread != null) && (statusThread == myThread) && (index < imageCount)) {
            if (!suspended) {
                loaded = false;

                try {
                    // wait until first image is loaded
                    if (tracker != null) {
                        // Blocks until the current image has finished loading.
                        tracker.waitForID(index);
                    }	// end if

                    loaded = true;
                } catch (InterruptedException e) {

                    System.out.println("I was interrupted while waiting tracker to get image ");
                    // An interrupt from safeSuspend arrives here; continue returns to the loop,
                    // which parks in doSuspend.
                    if (suspended) {
                        continue;
                    }	// end if
                }	// end try

                // check to insure another image is available to load
                if ((index + 1) < imageName.size()) {
                    // load next image
                    imageFile = (String) imageName.elementAt(index + 1);
                    // The next image is loaded during this one's delay; the last index has no
                    // successor to load.
                    images[index + 1] = Toolkit.getDefaultToolkit().getImage(imageFile);
                    tracker.addImage(images[index + 1], index + 1);
                }	// end if

				// Post status screen to user
				setVisible(true);

				// Method paint is invoked during repaint calls.
				repaint();

				Thread.yield();
				
				// sleep for designated amount of time
                try {
                    // Uses the delay from this ad's response entry.
                    delayTime(((Long) imageTime.elementAt(index)).intValue());
                    if (suspended) {
                        continue;
                    }
                } catch (InterruptedException e) {
                    System.out.println("Yes, I was in delayImage and  interrupted ........");
                    sleepstate = false;
                    if (suspended) {
                        continue;
                    }
                }

                if (index >= 0) {
                    // Releases the resources of the shown image once its time is up.
                    images[index].flush();
                } 

                // incrementing index needs to be atomic
                synchronized (this) {
					index++;
					// Wraps to the first ad, so the ads cycle for as long as the thread runs.
					if (index >= images.length)
						index = 0;
				} // end synchronized block
            } else {
                // Parks the status thread until safeResume is called.
                doSuspend();
            } 
        } // end while
    }	// end run



    // The following two functions handled wait on time
    public void delayTime(int sleeptime) throws InterruptedException {
        // sleeptime is in seconds: 5 sleeps 5000 ms. Nothing happens while suspended. An interrupt
        // skips the reset of sleepstate.
        if (!suspended) {
            sleepstate = true;
            Thread.sleep(sleeptime * 1000);
            sleepstate = false;
        }
    }

    //	The following methods delay control for the speed specified for
    // specified image
    //	in the properties file.
    public void delayImage() throws InterruptedException {

        // An index past the end uses the last ad's delay.
        int currentImage = 0;
        if (index >= imageCount) {
            currentImage = imageCount - 1;
        } else {

            currentImage = index;
	}

	if (!suspended) {

            sleepstate = true;
            // time is specified in seconds 1000 millis = 1 sec.
            Thread.sleep((((Long)imageTime.elementAt(currentImage)).intValue()) * 1000);
            sleepstate = false;
        }
    }

    /**
     * Method to display the install status information (progress, messages, & ads).
     * @param visible Whether the status screen is to be displayed.
     */
    public void setVisible(boolean visible) {

        globalVisible = visible;

        try {
            // Show the status component in thread-safe manner.
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run() {
                    mySetVisible();
                }
            });
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void mySetVisible() {

        // Don't make the class visible if the driver thread doesn't exist.
        if ( statusThread == null || globalDispose ) {
            return;
        }

        if (globalVisible) {
            // Set to a predefined height and width before displaying.
            setBounds(AD_LEFT, AD_TOP, AD_WIDTH, AD_HEIGHT);

            Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

            // Centers the window: on a 1024x768 screen it lands at (192, 144).
            setLocation((screenSize.width - AD_WIDTH) / 2,
                (screenSize.height - AD_HEIGHT) / 2);
        }
        super.setVisible(globalVisible);
    }

    /**
     * Updates the canvas display with a new ad image.
     * @see #paint
     */
    public void update(Graphics g) {
        // Calls paint directly without the default background clear.
        paint(g);
    }

    /**
     * Updates the canvas display with a new ad image and progress bar.
     */
    public void paint(Graphics g) {

        // Update the images, if necessary
        if (loaded) {
            // Ads are drawn only while the progress is below 100 percent.
            if (progress.getPercent() < 100) {
                if (index >= images.length) {

                    //      We are finished.
                    g.drawImage(images[images.length - 1], AD_LEFT, AD_TOP, this);

                } else {

                    g.drawImage(images[index], AD_LEFT, AD_TOP, this);
                }
            }
        }

        // Ensure that the ad image doesn't render on top of the progress bar.
        progress.toFront();

        // User windows are only brought to front when SERVER_NAME is not set.
        try {
            if (userDialogUp == true
                        && ToolKit.getDefaultToolKit().getEnvironmentParam("SERVER_NAME") == null)
            {
                // Ensure that the user dialogs don't render on top of the progress bar.
                if (userDialog != null)
                    userDialog.toFront();
                    
                if (userFrame != null)
                userFrame.toFront();
            }
        }catch (Throwable ex){}
    }

        /**
         * This function places the user's dialog box over the installation status display.
         * @param f The user's JFrame window.
         * @param d The user's JDialog window.
         * @see #paint
         */
        public void setUserScreen(javax.swing.JFrame f, javax.swing.JDialog d)
        {
            // Do nothing if both variables are null.
            if (f == null && d == null) {
                return;
            }

            // A null argument leaves the previously set window in place; the flag is raised only
            // when at least one window was given.
            if (f != null) {
                userFrame = f;
            }
            if (d != null) {
                userDialog = d;
            }
            userDialogUp = true;
        }

        /**
         * Call when user's window has disposed returning control to the
         * installer.
         */
        public void resetUserScreen()
        {
            userDialogUp = false;
            userFrame = null;
            userDialog = null;
        }

        /**
         * void startProgress(long totalItemsToInstall, boolean centered, boolean left) - Description
         * Create a Progress bar that contains an area for a status message and a 
         * percentage complete bar and label.
         *
         * @param 	totalItemsToInstall - 	Total number of units for the progress bar
         * @param	centered		- 		True, message centered, False, message
         *        					left justified
         *
         */ 
        public void startProgress(long totalItemsToInstall,boolean centered, boolean left)
        {
            // A zero in either dimension selects the default Progress size.
            if ((progressWidth == 0) || (progressHeight == 0)) {
                progress = new Progress(totalItemsToInstall, centered, left);
            }
            else {
                progress = new Progress(totalItemsToInstall, centered, progressWidth, progressHeight, left);
            }
        }

        /**
         * Updates the progress bar incrementing the progressbar with units amount 
         * and/or updating the message associated with the progress.
         * @param units amount of units to increment the status bar.
         * @param message update message associated with the progress bar.
         * @see Progress
         */
        public void changeStatus(int units,String message)
        {
            // disableChangeStatusIncrementing blocks only the increments made here;
            // incrementStatus still increments.
            if (units != 0 && (disableChangeIncrements == false)) {
                progress.increment(units);
            }

            if (message != null) {
            progress.updateMessage(message);
            }
        }

        public void incrementStatus(int units)
        {
            if (units != 0) {
                progress.increment(units);
            }
        }

        /**
         * One way: nothing in this class clears the flag again.
         */
        public void disableChangeStatusIncrementing()
        {
            disableChangeIncrements = true;
        }

        /**
         * void setTotalUnits(long totalUnits) - Description
         * Real method used to determine what the total units is for the
         * change Status
         */
        public void setTotalUnits(long totalUnits)
        {
            progress.setMaxCount(totalUnits);
        }
        /**
         * void updateMessage(String message) - Description
         * Update the Message label on the Progress Bar
         */
        public void updateMessage(String message)
        {
            progress.updateMessage(message);
        }

        /**
         * void updateTitle(String title) - Description
         * Update the title of the progress bar
         */
        public void updateTitle(String title)
        {
            progress.setTitle(title);
        }

        /**
         * void statusBarMaximize() - Description
         * Maximize the statusbar.
         */
        public void statusBarMaximize()
        {
            progress.maxCount();
        }

        /**
         * void endStatus() - Description
         * Release the resources for the progress and advertisement componets
         */
        public void endStatus()
        {
            // Clearing the static reference ends run's loop after its current pass and turns
            // mySetVisible into a no-op.
            if (statusThread != null)
                statusThread = null;

            progress.dispose();
        }


        /**
         * void dispose() - Description
         * InstallStatus window will be destroyed.
         */
        public void dispose()
        {
            // Set before super.dispose so a queued mySetVisible returns without showing the
            // window.
            globalDispose = true;

            super.dispose();
        }

        /**
         * void setDebug(boolean debug) - Description
         * Turn on or off real time debugging on the screen
         *
         */
        public void setDebug(boolean debug)
        {
            progress.setDebug(debug);
        }

        /**
         * public int  getCancelStatus() - Description
         * Value of how the cancel button was last pushed
         *
         */
        public int  getCancelStatus()
        {
            return progress.getCancelStatus();
        }

        /**
         * void resetCancelStatus() - Description
         * Reset the value after the cancel button was pushed
         *
         */
        public void resetCancelStatus()
        {
            progress.resetCancelStatus();
        }

    /**
     * Drops the status thread one level below the caller and saves the old priority for
     * safeResume. setPriority throws when the result is below MIN_PRIORITY (caller at 1); that is
     * only logged and suspension proceeds.
     */
    private synchronized void initiateSuspend(Thread thread) {

        priority = statusThread.getPriority();
        try {

            statusThread.setPriority(thread.getPriority() - 1);

        } catch (Throwable t) {
            t.printStackTrace();
        }
        
        suspended = true;
        callerthread = thread;
    }

    /**
     * Blocks the caller until the status thread parks in doSuspend. It returns at once when there
     * are no ads or the thread has ended.
     */
    public void safeSuspend(Thread thread) {

        System.out.println("name of the class calling this " + thread.getName());
        if (imageCount <= 0 || statusThread == null || statusThread.isAlive() == false) {
            return;
        }

        // An interrupt of the caller ends the waits below early, possibly before the status thread
        // has parked.
        try {

            // A MessageBox thread does not queue behind a held suspension; any other caller polls
            // every 100 ms until the holder resumes.
            if ((callerthread != null) && (thread.getName().equals("com.novell.application.install.util.MessageBox"))) {
                return;
            }


            while (callerthread != null) {
                Thread.sleep(100);
            }

            initiateSuspend(thread);
            // Interrupts only a timed delay, so the suspension does not wait for the ad time to
            // run out.
            if (sleepstate == true) {
                statusThread.interrupt();
            }

            while ((getWaitStatus() == false) && (statusThread.isAlive())) {
                Thread.sleep(100);
            }

            return;

        } catch (InterruptedException _ex) {}
    }

    /**
     * Only the thread that suspended can resume. With no ads or an ended thread the flags are just
     * cleared, because no thread is waiting.
     */
    public synchronized void safeResume(Thread thread) {

	if (thread == callerthread) {
            if (imageCount <= 0 || statusThread == null || statusThread.isAlive() == false) {
                notify();
                if (suspended){  
                    suspended = false;
				}
				  
            	if (waitstatus){  
                    waitstatus = false;
				}
            
                if (callerthread != null){  
                    callerthread = null;
                }
            }
            else {  
				suspended = false;
				waitstatus = false;
				callerthread = null;
				// Wakes the status thread waiting in doSuspend; this method holds the lock on
				// this, as wait and notify require.
				notify();
				statusThread.setPriority(priority);
            }
        }
        else{  
			System.out.println("callerthread is null so nothing to resume ");
		}	
    }

    /**
     * Runs on the status thread and waits on this until safeResume clears suspended. An interrupt
     * also ends the suspension.
     */
    private synchronized void doSuspend() {

        while (suspended) {
            try {
                waitstatus = true;

                wait();
            } catch (InterruptedException _ex) {
                suspended = false;
		waitstatus = false;
            }
        }

    }

    private boolean getWaitStatus() {
        return waitstatus;
    }
}

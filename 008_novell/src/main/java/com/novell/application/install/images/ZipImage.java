package com.novell.application.install.images;

import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.NINativeRoutines;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;
import com.novell.service.registry.RegistryException;
import com.novell.service.registry.RegistryKeyFactory;

import java.awt.Component;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URL;
import java.util.Hashtable;

/**
 * This is a utility class that will go find the Image to be used.
 */
public class ZipImage extends Component 
{
    private int logFileVerbosity = 1;
    private InstallLog log = null;
    private Toolkit toolkit = Toolkit.getDefaultToolkit();
    private MediaTracker tracker = null;
    private String imgName = null;
    /**
     * The cache is static and keyed by image name alone, so the same name from different classes
     * returns whichever image was loaded first.
     */
    private static Hashtable hash = new Hashtable();

    /**
     * The constructor for this class.
     */
    public ZipImage()
    {
        tracker = new MediaTracker(this);
        log = new ToolKit().getLogFile();
    }
    
    /**
     * Retrieves the specified Image.  The images will first be looked for in
     * the jar file, then in the data directory, then in the current directory,
     * and on Windows in the common files data directory.
     * 
     * @param imgName The name of the image to be retrieved.
     * @return  The requested Image.
     */
    public Image getImage(String imgName)
    {
        return(getImage(getClass(), imgName));
    }
    /**
     * Retrieves the specified Image.  The images will first be looked for in
     * the jar file, then in the data directory, then in the current directory,
     * and on Windows in the common files data directory.
     * 
     * @param obj An object that's class is used to locate the image.
     * @param imgName The name of the image to be retrieved.
     * @return  The requested Image.
     */
    public Image getImage(Object obj, String imgName)
    {
        return(getImage(obj.getClass(), imgName));
    }
    /**
     * Retrieves the specified Image.  The images will first be looked for in
     * the jar file, then in the data directory, then in the current directory,
     * and on Windows in the common files data directory.
     * 
     * @param cls An class used to locate the image.
     * @param imgName The name of the image to be retrieved.
     * @return The requested Image.
     */
    public Image getImage(Class cls, String imgName)
    {
        Image image = null;
        URL imgURL = null;
        
        // A cached image skips the search and tracking entirely.
        image = (Image)hash.get(imgName);
        if (image != null)
            return(image);
        
        // trackImage reads this field as the cache key, so it must be set before any tracking;
        // concurrent calls on one instance can store an image under the wrong name.
        this.imgName = imgName;
        try 
        {
            imgURL = cls.getResource(imgName);
            if (imgURL != null)
            {
	            // Reading the content opens the resource, so unreadable content surfaces as an
	            // IOException caught below.
	            if (imgURL.getContent() != null)
	                image = toolkit.getImage(imgURL);
	            else
	            {
	                //LogFile - Image content is null
	                writeLog(0, "Image " + imgName + " content is null");
	                image = null;
	            }
            }
            // A jar image is tracked here; the disk fallback is tracked separately below, so each
            // image is tracked once.
            if (image != null)
                trackImage(image);
            // Not in the jar file, look for the image on disk.
            else 
            {
                    // The data path is written with backslashes, so this form only resolves on
                    // Windows-style file systems.
                    if (new File("..\\data\\" + imgName).exists())
                image = toolkit.getImage("..\\data\\" + imgName);
                else if (new File(imgName).exists())
                image = toolkit.getImage(imgName);
                else if ((Util.getOStype() == 2))
                {
                    String pdir = getProgamFilesDir();
                    
                    // The image is expected directly in the common data folder built by
                    // getProgamFilesDir.
                    if ((new File(pdir + "\\" + imgName)).exists())
                        image = toolkit.getImage(pdir + "\\" + imgName);
                    else {
                        //LogFile - Image could not be found in the jar file, current directory, and program files NiData.
                    writeLog(0, "Image " + imgName + " not found in " + pdir);
                        image = null;
                    }
            }
            else {
                //LogFile - Image could not be found in the jar file and current directory
                writeLog(0, "Image " + imgName + " not found in jar file, ..\\data, nor current directory");
                image = null;
            }
            if (image != null)
                trackImage(image);
	}
        }
        
        catch(InterruptedException ie)
        {
            //LogFile - Could not load image
            writeLog(0, "Could not load image: " + imgName);
            // InterruptedException comes only from tracking, so image may still hold the loaded
            // image when returned.
            writeLog(0, ie);
        }
        // Content of url is not a known Image format.
        catch (IOException ioe)
        {
            //LogFile - Content is not known Image format, image is null
            writeLog(0, "Content of " + imgName + 
                " is not a known Image format.");
            if (imgURL != null)
            	writeLog(0, imgURL.toString());
            writeLog(0, ioe);
            image = null;
        }
        // Something unexpected happened.
        catch(Exception e)
        {
            //LogFile - Unexpected exception
            writeLog(0, "Image " + imgName + " not found.");
            if (imgURL != null)
            	writeLog(0, imgURL.toString());
            writeLog(0, e);
            image = null;
        }
        return(image);
    }
    /**
     * Track the image.
     * @param image The image to track.
     */
    private void trackImage(Image image) throws InterruptedException
    {
        // All images share ID 0, so a past load error makes every later image report an error and
        // skip the cache.
        tracker.addImage(image,0);
        tracker.waitForID(0);
        if(tracker.isErrorID(0))
        {
            //MediaTracker Error
            writeLog(0, "MediaTracker Error loading image.  Image is null.");
            image = null;
        }
        // Only images that tracked without error are cached.
        if (image != null)
            hash.put(imgName,image);
    }
    /**
     * Set the log file verbosity level for logging messages. 
     *
     * @param logFileVerbosity Level of verbosity for log files messages.
     * <pre>
     *   0 = no logging
     *   1 = errors and warning messages
     *   2 = general messages
     *   3 = temporary debug code
     * </pre>
     */
    public void setLogFileVerbosity(int logFileVerbosity)
    {
    	this.logFileVerbosity = logFileVerbosity;
    }
    /**
     * Outputs errors based on the logFileVerbosity level.
     *
     * @param exception System exception.
     */
    public void  writeLog(int level, Throwable exception) {
        // No logfile
        if(log == null && exception != null)
            exception.printStackTrace();
        else {
            if(exception != null)
            {
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw);
                exception.printStackTrace(pw);
                pw.flush();
                log.writeLogFile(this, logFileVerbosity, level, sw.toString());
            }
        }
    }

    /**
     * Output errors to the log file based on the logFileVerbosity level.
     *
     * @param level Level this message applies to.
     * @param msg The text message to output.
     */
    public void writeLog(int level, String msg)
    {
    	if(log == null) 
    	{
            // Without a log file, messages print only above level 3.
            if(logFileVerbosity > 3)
            	System.out.println(msg);
        }
        else
            log.writeLogFile(this, logFileVerbosity, level, msg);
    }

    private String getProgamFilesDir()
    {
        String dir = null;
        RegistryKeyFactory rkFactory = null;
        String fs = Util.getFileSeparator();
        
        rkFactory = new RegistryKeyFactory();
        try
        {
           // The registry lookup returns the common files directory; when the value is absent the
           // default path on the Windows drive is assumed.
           dir = RegistryKeyFactory.getRegistryKey(-2147483646, 63)
                .lookup("Software\\Microsoft\\Windows\\CurrentVersion")
                .getStringValue("CommonFilesDir");
           //Couldn't find the Program Files directory, see if we can guess where it's located.
       if(dir == null) 
       {
           String winDir = new NINativeRoutines().getWindowsDrive();
           dir = winDir + fs + "Program Files" + fs + "COMMON FILES";
       }
        }
        catch (RegistryException regException)
        {
           // A registry failure falls back to the same assumed location rather than failing.
           regException.printStackTrace();
           //Couldn't find the Program Files directory, see if we can guess where it's located.
           String winDir = new NINativeRoutines().getWindowsDrive();
           dir = winDir + fs + "Program Files" + fs + "COMMON FILES";
        }
        // Both branches end here, so the result is always the common files directory plus novell,
        // ni, data.
        dir += fs + "novell" + fs + "ni" + fs + "data";
        return(dir);
    }
}

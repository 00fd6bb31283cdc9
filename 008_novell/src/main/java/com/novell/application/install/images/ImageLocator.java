package com.novell.application.install.images;

import com.novell.application.install.Driver;
import com.novell.application.install.InstallLocation;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.Util;

import java.awt.Component;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * This is a utility class that will locate the Image to be used.
 */
public class ImageLocator
	extends Component
{
	private int logFileVerbosity = 1;
	private Driver driver = null;
	private PropertiesMsgFile mf = null;
	private InstallLog log = null;
	private Toolkit toolkit = Toolkit.getDefaultToolkit();
	private MediaTracker tracker = null;
	private String imageDir = "images";
	private String pathSep = Util.getFileSeparator();
	private String urlSep = "/";
	private String dataDir = ".." + pathSep + "data";

	/**
	 * The constructor for this class.
	 */
	public ImageLocator()
	{
		// MediaTracker needs a component to observe loads, so this class extends Component only to
		// act as its own observer.
		tracker = new MediaTracker(this);
		driver = Driver.getInstance();
		if (driver != null)
			log = driver.getLogFile();
		// mf is always null here since fields are initialised before the constructor body runs, so
		// a message file is always created.
		if (mf == null)
			mf = new PropertiesMsgFile();
	}

	/**
	 * Set the name of the image directory in the jar file.
	 *
	 * @param dir
	 *            The name of the image directory in the jar file.
	 */
	public void setImageJarDir(String dir)
	{
		// Leading and trailing separators are removed so the resource path built later has exactly
		// one separator between directory and name.
		imageDir = stripString(dir);
	}

	public String getImageJarDir()
	{
		return imageDir;
	}

	/**
	 * Set the log file verbosity level for logging messages.
	 *
	 * @param logFileVerbosity
	 *            Level of verbosity for log files messages.
	 *            <pre>
	 *        0 = no logging
	 *        1 = errors and warning messages
	 *        2 = general messages
	 *        3 = temporary debug code
	 *        </pre>
	 */
	public void setLogFileVerbosity(int logFileVerbosity)
	{
		this.logFileVerbosity = logFileVerbosity;
	}

	/**
	 * Retrieves the specified Image from the given directory.
	 *
	 * @param dir
	 *            The directory containing the image.
	 * @param name
	 *            The name of the image to be retrieved.
	 * @return The requested Image.
	 */
	public Image getImage(String dir, String name)
	{
		return getImageFromPath(dir, name);
	}
	/**
	 * Retrieves the specified Image. The images will first be looked for in the
	 * jar file, then in the data directory, then in the current directory.
	 *
	 * @param name
	 *            The name of the image to be retrieved.
	 * @return The requested Image.
	 */
	public Image getImage(String name)
	{
		return (getImage(getClass(), name));
	}

	/**
	 * Retrieves the specified Image. The images will first be looked for in the
	 * jar file, then in the data directory, then in the current directory.
	 *
	 * @param obj
	 *            An object that's class is used to locate the image.
	 * @param name
	 *            The name of the image to be retrieved.
	 * @return The requested Image.
	 */
	public Image getImage(Object obj, String name)
	{
		return (getImage(obj.getClass(), name));
	}

	/**
	 * Retrieves the specified Image. The images will first be looked for in the
	 * jar file, then in the data directory, then in the current directory.
	 *
	 * @param cls
	 *            An class used to locate the image.
	 * @param name
	 *            The name of the image to be retrieved.
	 * @return The requested Image.
	 */
	public Image getImage(Class cls, String name)
	{
		Image image = null;

	  // The first test always passes; the order below is the search order, and each later source
	  // is tried only when the earlier one returned null.
	  if (image == null)
	    image = getImageFromResource(cls, name);
	  if (image == null)
	    image = getImageFromDataDir(name);
	  if (image == null)
	    image = getImageFromCWD(name);
		return image;
	}

	/**
	 * Retrieves the specified Image from the given location.
	 *
	 * @param location
	 *            The InstallLocation of the image to be retrieved.
	 * @param name
	 *            The name of the image to be retrieved.
	 * @return The requested Image.
	 */
	public Image getImage(InstallLocation location, String name)
	{
		return (getImageFromLocation(location, name));
	}

	/**
	 * Retrieves the specified Image from the given location.
	 *
	 * @param location
	 *            The FileLocation of the image to be retrieved.
	 * @param name
	 *            The name of the image to be retrieved.
	 * @return The requested Image.
	 */
	public Image getImage(FileLocation location, String name)
	{
		return (getImageFromLocation(location, name));
	}

	public Image getImageFromDataDir(String name)
	{
	  Image image = null;
		URL url = null;
		String imgName = stripString(name);
		String path = dataDir + pathSep + imgName;

		// Toolkit.getImage does not fail on a missing file, so existence is checked first to let
		// the caller fall through to the next source.
		if (new File(path).exists())
			image = toolkit.getImage(path);
		if (image != null)
		  trackImage(image);
		return image;
	}

	public Image getImageFromCWD(String name)
	{
	  Image image = null;
		URL url = null;
		String imgName = stripString(name);

		if (new File(imgName).exists())
			image = toolkit.getImage(imgName);
		if (image != null)
		  trackImage(image);
		return image;
	}

	public Image getImageFromPath(String dir, String name)
	{
	  Image image = null;
		URL url = null;
		String imgName = stripString(name);
		// A null dir yields a path starting with "null", which normally does not exist, so the
		// path lookup simply returns null.
		String path = dir + pathSep + imgName;

		if (new File(path).exists())
			image = toolkit.getImage(path);
		if (image != null)
		  trackImage(image);
		return image;
	}

	public Image getImageFromURL(URL url)
	{
	  Image image = null;

		try
		{
			// Reading the content opens the connection, so a missing or unreadable resource
			// surfaces here as an IOException rather than later inside the toolkit.
			if (url.getContent() != null)
				image = toolkit.getImage(url);
			else
			{
				// LogFile - Image content is null
				writeLog(0, "ImageLocator.NullContent",
				    new Object[] { url.getFile(), url });
				image = null;
			}
		}
		// Content of url is not a known Image format.
		catch (IOException ioe)
		{
			// LogFile - Content is not known Image format, image is null
			writeLog(0, "ImageLocator.UnknownFormat", new Object[] {
			    url.getFile(), url });
			writeLog(0, ioe);
			image = null;
		}
		// Something unexpected happened.
		catch (Exception e)
		{
			// LogFile - Unexpected exception
			writeLog(0, "ImageLocator.ResourceException", new Object[] {
			    url.getFile(), url });
			writeLog(0, e);
			image = null;
		}
		return image;
	}
	public Image getImageFromResource(Class cls, String name)
	{
	  Image image = null;
		URL url = null;
		String imgName = stripString(name);
		String resPath = imageDir + urlSep + imgName;

		try
		{
			url = cls.getResource(resPath);
			// Falls back to looking the bare name up relative to the class's own package when it
			// is not under the image directory.
			if (url == null)
				url = cls.getResource(imgName);
			if (url != null)
			  image = getImageFromURL(url);
		}
		catch (Exception e)
		{
			// LogFile - No such file while getting resource
			writeLog(0, "ImageLocator.ResourceException", new Object[] { imgName, url });
			writeLog(0, e);
			image = null;
		}
		if (image != null)
		  trackImage(image);
		return image;
	}
	/**
	 * Retrieves the specified Image from the given location.
	 *
	 * @param location
	 *            The InstallLocation of the image to be retrieved.
	 * @param name
	 *            The name of the image to be retrieved.
	 * @return The requested Image.
	 */
	public Image getImageFromLocation(InstallLocation location, String name)
	{
		if (location == null)
		{
			// LogFile - Received an invalid location object
			writeLog(0, "ImageLocator.BadLocation");
			return (null);
		}
		FileLocation fl = null;
		String       fp = null;

		try
		{
			fl = location.getFileLocation();
			fp = location.getFullPath();
		}
		catch (Exception e)
		{
			// LogFile - Received an invalid location object
			writeLog(0, "ImageLocator.BadLocation");
			return (null);
		}
		// fp is passed as the disk path to try before the location's URL.
		return (getImageFromLocation(fl, fp, name));
	}

	/**
	 * Retrieves the specified Image from the given location.
	 *
	 * @param location
	 *            The FileLocation of the image to be retrieved.
	 * @param name
	 *            The name of the image to be retrieved.
	 * @return The requested Image.
	 */
	public Image getImageFromLocation(FileLocation location, String name)
	{
		// A null path makes the disk lookup miss, so only the location's URL is tried.
		return (getImageFromLocation(location, null, name));
	}

	/**
	 * Retrieves the specified Image. The image will first be looked for in the
	 * given path, then at the URL of the given location.
	 *
	 * @param location
	 *            The FileLocation of the image to be retrieved.
	 * @param path
	 *            The path of the image to be retrieved.
	 * @param name
	 *            The name of the image to be retrieved.
	 * @return The requested Image.
	 */
	private Image getImageFromLocation(FileLocation location, String path, String name)
	{
	  Image    image = null;

		String  imageName = stripString(name);
		image = getImageFromPath(path, imageName);
		if (image != null)
		  return image;

		URL url = null;
		String urlPath = null;

		try
		{
			// Initialisation must come before getPath, and any failure in either ends the lookup
			// with null.
			location.initialize();
			urlPath = location.getPath() + urlSep + imageName;
		}
		catch (Exception e)
		{
			// LogFile - Received an invalid location object
			writeLog(0, "ImageLocator.BadLocation");
			return (null);
		}
		try
		{
			// The URL constructor never returns null, so only a malformed path stops the load.
			url = new URL(urlPath);
			if (url != null)
			  image = getImageFromURL(url);
		}
		// Something is wrong with the location of the image.
		catch (MalformedURLException mue)
		{
			// LogFile - Location path is malformed
			writeLog(0, "ImageLocator.MalformedURLException", new Object[] {
			    imageName, urlPath });
			writeLog(0, mue);
			image = null;
		}
		// Something unexpected happened.
		catch (Exception e)
		{
			// LogFile - Unexpected exception
			writeLog(0, "ImageLocator.ResourceException", new Object[] {
			    imageName, url });
			writeLog(0, e);
			image = null;
		}
		if (image != null)
		  trackImage(image);
		return image;
	}

	/**
	 * Track the image.
	 *
	 * @param image
	 *            The image to track.
	 */
	private void trackImage(Image image)
	{
		try
		{
			// Every image shares ID 0, so waitForID also waits for all images added before; an
			// earlier failed image keeps isErrorID true.
			tracker.addImage(image, 0);
			tracker.waitForID(0);
			if (tracker.isErrorID(0))
			{
				// MediaTracker Error
				writeLog(0, "ImageLocator.MediaTrackerError");
				// Only the local reference is cleared, so the caller still receives the image
				// after a tracker error.
				image = null;
			}
		}
		catch (InterruptedException ie)
		{
			// LogFile - Interruped while loading image
			writeLog(0, "ImageLocator.InterruptedException", new Object[] { image });
			writeLog(0, ie);
			image = null;
		}
	}

	/**
	 * Remove any '/' or '\' at the start and end of the string.
	 */
	private String stripString(String str)
	{
		if (str == null)
		{
			// LogFile - Received a null string
			writeLog(0,
			    "ImageLocator.StringIsNull");
			// Null becomes an empty string, so later path building treats it as a bare directory
			// name.
			return ("");
		}

		boolean done = false;
		boolean sepPath1 = true;
		boolean sepPath2 = true;
		boolean sepUrl1 = true;
		boolean sepUrl2 = true;

		do
		{
			if (str.startsWith(pathSep))
				str = str.substring(1);
			else
				sepPath1 = false;

			if (str.startsWith(urlSep))
				str = str.substring(1);
			else
				sepUrl1 = false;

			if (str.endsWith(pathSep))
				str = str.substring(0, str.length() - 1);
			else
				sepPath2 = false;

			if (str.endsWith(urlSep))
				str = str.substring(0, str.length() - 1);
			else
				sepUrl2 = false;

			// Repeats while any separator was stripped in this pass; "//a\\" takes two passes to
			// become "a". The flags are never reset to true, so a later pass runs only because an
			// earlier flag stayed true.
			done = ((sepPath1) || (sepUrl1) || (sepPath2) || (sepUrl2));
		}
		while (done);
		return (str);
	}

	/**
	 * Outputs errors based on the logFileVerbosity level.
	 *
	 * @param exception
	 *            System exception.
	 */
	private void writeLog(int level, Throwable exception)
	{
		// No logfile
		if (log == null && exception != null)
			exception.printStackTrace();
		else
		{
			if (exception != null)
			{
				StringWriter sw = new StringWriter();
				PrintWriter pw = new PrintWriter(sw);
				exception.printStackTrace(pw);
				pw.flush();
				log.writeLogFile(this, logFileVerbosity, level, sw
				    .toString());
			}
		}
	}

	/**
	 * Outputs errors based on the logFileVerbosity level.
	 *
	 * @param key
	 *            The message file key.
	 */
	private void writeLog(int level, String key)
	{
		writeLog(level, key, null);
	}

	/**
	 * Outputs errors based on the logFileVerbosity level.
	 *
	 * @param key
	 *            The message file key.
	 * @param args
	 *            The arguments for this message.
	 */
	private void writeLog( int level, String key, Object[] args) {
		String msg = null;
		if (args == null)
			msg = mf.getMessage(key);
		else
			msg = mf.getMessage(key, args);
		if (log == null) {
			// Without a log file, messages print only above level 3, which the documented levels
			// never reach.
			if (logFileVerbosity > 3)
				System.out.println(msg);
		} else
			log.writeLogFile(this, logFileVerbosity, level, msg);
	}
}

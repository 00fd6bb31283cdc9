/*
 * Makes sure NICI is present and recent enough before installation goes on, except on the NW OS
 * type, which returns at once. checkForNICI reads the Version value from the registry. When that
 * value is missing or zero it calls installNICI, and when it is below CURR_NICI_VERSION it calls
 * upgradeNICI, then turns the outcome into a boolean. installNICI asks the user first, runs the
 * silent installer from the source directory and reads its result code from the log the installer
 * writes. upgradeNICI runs installNICI and compares the DAC value before and after. The frame,
 * message file and log made in the constructor are shared by every dialog and log entry.
 */
package com.novell.application.install.server;

import com.novell.application.install.Driver;
import com.novell.application.install.images.ZipImage;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.InstallRuntimeCancelException;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;
import com.novell.service.registry.RegistryException;
import com.novell.service.registry.RegistryKey;
import com.novell.service.registry.RegistryKeyFactory;

import java.awt.Font;
import java.awt.Image;

import javax.swing.JFrame;

public class NICICheck
{
	Font font;
	PropertiesMsgFile mf;
	InstallLocale displayLocale;
	InstallLog log;
	private boolean initialized = false;

	ToolKit tk;
	JFrame frame = null;
	/**
	 * Registry versions below this value go to upgradeNICI; equal or higher versions are left
	 * alone.
	 */
	private final static int CURR_NICI_VERSION = 0x2400;
	
	public NICICheck()
	{
		displayLocale = new InstallLocale();
		mf = new PropertiesMsgFile(displayLocale, "NWIInstall",null);
		tk = new ToolKit();
		this.font = tk.getFont();
		this.log = Driver.getInstance().getLogFile();
		frame = new JFrame();
		frame.setIconImage(createImage("N16.gif"));
	}
	public boolean checkForNICI()
	{
		// Stays 0 when the NICI key is absent, which sends the flow to a fresh install.
		int version = 0;
		RegistryKey localMC = null;
		RegistryKey key = null;
		RegistryKeyFactory rkf;
		boolean ret = true;
		boolean rebootRequired = false;	
		
		/*
		* if its NW operating system return true;
		*/
		if (Util.getOSType() == 1) // NW OS
			return true;
		rkf = new RegistryKeyFactory();
		try
		{
			// HKEY_LOCAL_MACHINE
			localMC = RegistryKeyFactory.getRegistryKey(0x80000002, 63);
			key = localMC.lookup("Software\\Novell\\NICI");
			if(key != null)
				version = key.getIntValue("Version");
			log.writeLogFile(this,1,0,"Checking for NICI, existing version = " + version) ;
			if(version == 0)
				ret = installNICI();
			else if (version < CURR_NICI_VERSION)
			{
				// The code 0 maps to success and 1 to failure. The code 2 is success that also
				// aborts installation after the keys are closed. Any other value leaves ret true.
				int iret= upgradeNICI(key);
				switch (iret)
				{
				case 0:
					ret = true;
					break;
				case 1:
					ret = false;
					break;
				case 2:
					ret = true;
					rebootRequired = true;
					break;
				}
			}
			localMC.close();
			if (key != null)
				key.close();
		}
		catch (RegistryException e)
		{
			e.printStackTrace();
			MessageBox mb = new MessageBox(frame,mf.getMessage("NICICheck.RegistryTitle"),mf.getMessage("NICICheck.RegistryError"),6,2);
			int choice = mb.display();
			mb.dispose();
			// A choice of 3 lets installation go on without NICI; any other answer attempts a
			// fresh install.
			if (choice == 3)
			{		
				return true;			
			}
			else
				return installNICI(); 											
			
		}
		rkf = null;
		// The abort comes only after the registry keys are closed, and only in the reboot case of
		// upgradeNICI.
		if (rebootRequired)
			Driver.getInstance().abortError(new InstallRuntimeCancelException("NICI upgrade required reboot"));
		return ret;
	}
	private Image createImage(String img)
	{
		ZipImage zipimg = new ZipImage();
		Image image = zipimg.getImage(img);
		return image;
	}
	public boolean installNICI()
	{
		String src = Driver.getInstance().getNISourceDirectory() + "\\products\\nici";
		MessageBox mb = new MessageBox(frame,mf.getMessage("NICICheck.noNICITitle"),mf.getMessage("NICICheck.noNICIMsg"),6,2);
		int choice = mb.display();
		mb.dispose();
		// A choice of 4 declines, and the method returns false without running anything.
		if (choice == 4)
			return false;
		Runtime r = Runtime.getRuntime();
		Process p = null;
		this.log.writeLogFile(this,1,0, "Installing new version of NICI");
		// The installer's log path here must match the file opened by ResponseFile below, since
		// that log is the only source of the result.
		String[] cmd = {src + "\\wcniciu0", "-s", "-a", "-s", "-f1" + src + "\\wcniciu0.iss", "-f2c:\\wcniciu0.log"};
		try
		{
			p = r.exec(cmd);
			// Blocks until the installer exits, so the log is complete before it is parsed.
			p.waitFor();
		}
		catch (Exception e)
		{
			Object[] args = new Object[1];
			args[0] = e.getMessage();
			mb = new MessageBox(frame,mf.getMessage("NICICheck.noNICITitle"),mf.getMessage("NICICheck.NICILaunchError",args),3,3);
			this.log.writeLogFile(this,1,0, mf.getMessage("NICICheck.NICILaunchError",args));
			return false;
		}
		ResponseFile rf = new ResponseFile("c:\\wcniciu0.log");
		String result = "1";
		try
		{
			rf.initialize(false,false);		
			// Only a ResultCode equal to "0" counts as success; any other code, for example "-3",
			// is logged and returns false.
			result = rf.getString("ResponseResult","ResultCode");
			if (!result.equalsIgnoreCase("0"))
			{
				Object[] args = new Object[1];
				args[0] = result;
				mb = new MessageBox(frame,mf.getMessage("NICICheck.noNICITitle"),mf.getMessage("NICICheck.NICILaunchError",args),3,3);
				this.log.writeLogFile(this,1,0, mf.getMessage("NICICheck.NICILaunchError",args));
				return false;
			}
			else
				return true;
		}
		catch (Exception e)
		{
			mb = new MessageBox(frame,mf.getMessage("NICICheck.noNICITitle"),mf.getMessage("NICICheck.NoLogFile"),3,3);
			this.log.writeLogFile(this,1,0, mf.getMessage("NICICheck.NoLogFile"));
			return false;		
		}
	}
	public int upgradeNICI(RegistryKey key) throws RegistryException
	{
		int ret = 0;
		// DAC is read before and after the install; a different value afterwards signals that a
		// reboot is needed.
		String oldDac = key.getStringValue("DAC");
		this.log.writeLogFile(this,1,0, "Upgrading NICI version");
		boolean bret = installNICI();
		if (!bret)
			ret = 1;
		String newDac = key.getStringValue("DAC");
		if (!oldDac.equalsIgnoreCase(newDac))
		{
			new MessageBox(frame,mf.getMessage("NICICheck.NICIUpgradeTitle"),mf.getMessage("NICICheck.NICIUpgradeReboot"));
			this.log.writeLogFile(this,1,0, "NICI upgrade required reboot");
			// This replaces a failure code of 1, so a changed DAC is reported as 2 even when
			// installNICI returned false.
			ret = 2;
		}
		return ret;
	}
}

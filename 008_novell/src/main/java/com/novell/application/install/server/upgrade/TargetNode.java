/*
 * Prepares a destination server for an upgrade install and exposes one extra profile attribute,
 * standaloneMode, on top of those inherited from InstallBundle. Setup is lazy: initialize,
 * firstInitialize and preCopyValidate run myinitialize whenever the transient initialized flag is
 * false, and deserialization clears that flag so the transient helpers are rebuilt.
 * preCopyValidate adds the destination panel in stage 1, and in stage 2 sends a server console
 * command and registers this object with Driver as its clean-up object. do_cleanup later sends
 * console commands to the host stored by setDestLocation.
 */
package com.novell.application.install.server.upgrade;

import com.novell.application.install.ClassInfo;
import com.novell.application.install.ClassInfoProxy;
import com.novell.application.install.Driver;
import com.novell.application.install.InstallBundle;
import com.novell.application.install.InstallLocation;
import com.novell.application.install.InstallLocationProxy;
import com.novell.application.install.PanelManager;
import com.novell.application.install.ProfileException;
import com.novell.application.install.server.NICICheck;
import com.novell.application.install.server.NWICloseCleanUp;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.RemoteNLMProxy;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;

import java.io.IOException;
import java.io.ObjectInputStream;

import javax.swing.JFrame;

public class TargetNode extends InstallBundle {
	static final long serialVersionUID = 3584067243965562694L;

	protected transient InstallLog log;
	protected transient ToolKit tk;

	protected transient boolean initialized;

	/**
	 * Static and shared by every instance, and replaced on each myinitialize call, so getMessage
	 * only works after some instance has initialized.
	 */
	protected static transient PropertiesMsgFile mf;

	protected transient InstallLocale displayLocale;
	protected transient DestinationServerUI destSheet;

	protected transient String destloc;
	protected transient String destHost = null;
	protected transient boolean registeredPage = false;

	/**
	 * Built lazily and only once, with exactly one entry, standaloneMode, shared across all
	 * instances.
	 */
	private static ClassInfo[] attributeList = null;
	/**
	 * Not transient, so it is serialized with the profile; it can become null through
	 * setAttribute.
	 */
	Boolean standaloneMode = new Boolean(false);

	private static void checkAndInitAttributeList() throws ClassNotFoundException {
		if (null == attributeList) {
			int index = 0;
			attributeList = new ClassInfo[1];

			attributeList[index++] = new ClassInfo("standaloneMode", Class.forName("java.lang.Boolean"), null, null);
		}
	}

	public Object clone() throws CloneNotSupportedException {
		TargetNode clone = (TargetNode) super.clone();
		return clone;
	}

	public void closeServerProxy() {
		ServerProxy.close(destHost);
	}

	/**
	 * msg and title are message keys, not display text; nothing is shown during a silent install.
	 */
	void displayErrorMessage(String msg, String title) {
		if (tk.isSilentInstall()) {
			return;
		}

		msg = getMessage(msg);
		title = getMessage(title);
		JFrame frame = tk.getPanelManager().getCurrentFrame();
		new MessageBox(frame, msg, title, 3, 3);
	}

	/**
	 * Undoes the server changes: it removes the search path that initialize adds and turns off the
	 * time-zone option set in stage 2. Any failure is swallowed.
	 */
	public void do_cleanup() {
	     try
	     {
	         RemoteNLMProxy rpc = new RemoteNLMProxy(destHost);
	         if (rpc != null)
	         {
	             rpc.executeConsoleCommand("search del sys:\\ni\\nis30\\bin");
	             rpc.executeConsoleCommand("nss /noIgnoreTimeZone");
	         }
	     }catch ( Exception e )
	     {
	     }
	}

	 /**
	  * Runs only the lazy setup, unlike initialize, which also adds the server search path.
	  */
	 public void firstInitialize() {
	        if (!initialized ) {
	            myinitialize();
	        }
	    }
	 
	/**
	 * Parent attributes come first, so the count is the parent count plus one.
	 */
	public int getAttrCount() throws ClassNotFoundException {
		checkAndInitAttributeList();
		return attributeList.length + super.getAttrCount();
	}

	/**
	 * With 4 parent attributes, indexes 0 to 3 go to the parent, 4 returns standaloneMode, and 5
	 * or more returns null.
	 */
	public ClassInfoProxy getAttrItem(int index) throws ClassNotFoundException {
		checkAndInitAttributeList();
		int pos = super.getAttrCount();

		if (index < pos) {
			return (super.getAttrItem(index));
		} else if (index < pos + attributeList.length) {
			return attributeList[index - pos];
		} else {
			return null;
		}
	}

	/**
	 * The local list is searched first, so a parent attribute with the same name would be hidden.
	 */
	public ClassInfoProxy getAttrItem(String name) throws ClassNotFoundException {
		checkAndInitAttributeList();

		for (int i = 0; i < attributeList.length; i++) {
			ClassInfo info;
			info = attributeList[i];
			String infoName = info.getName();

			if (infoName.equals(name)) {
				return info;
			}
		}

		return (super.getAttrItem(name));
	}

	/**
	 * A null value is reset to false here before it is returned.
	 */
	public Object getAttribute(String name) {
		if (name.equals("standaloneMode")) {
			if (standaloneMode == null) {
				standaloneMode = new Boolean(false);
			}

			return (standaloneMode);
		} else {
			return (super.getAttribute(name));
		}
	}

	public String getDestLocation() {
		return (destloc);
	}

	static String getMessage(String key) {
		return mf.getMessage(key);
	}

	static String getMessage(String key, Object args[]) {
		return mf.getMessage(key, args);
	}

	/**
	 * Opens the server named by Driver's destination host. On any exception it reports through
	 * abortError and returns null.
	 */
	public static ServerProxy getServerProxy() {
		ServerProxy h = null;
		Driver d = Driver.getInstance();
		try {
			String serverName = d.getDestHostName();
			h = ServerProxy.open(serverName);

			return h;
		} catch (Exception e) {
			d.abortError(e);
			return null;
		}
	}

	/**
	 * Null is treated the same as false.
	 */
	public boolean getStandaloneValue() {
		if (standaloneMode != null) {
			if (standaloneMode) {
				return (true);
			}
		}

		return (false);
	}
	 /**
	  * Failures while adding the search path are only printed; the install continues.
	  */
	 public void initialize() {
	        if (!initialized ) {
	            myinitialize();
	        }
	        try
	        {
              ServerProxy handle = getServerProxy();              
	          if ( handle != null )
	          {
                   RemoteNLMProxy rpc = handle.getRemoteNLMProxyHandle();
                   rpc.executeConsoleCommand ("search add 1 sys:\\ni\\nis30\\bin");
	          }
              else
               System.out.println("Error trying to get a server proxy and add a search path");
	        }
	        catch (InstallException e)
	        {
                System.out.println("Error trying to get a server proxy and add a search path");
                e.printStackTrace();
	        }
	   }



	
	/**
	 * The clean-up is skipped entirely in standalone mode; a null mode counts as not standalone.
	 */
	public void installComplete(InstallLocationProxy loc) {
		if (standaloneMode != null) {
			if (standaloneMode) {
				System.out.println("TargetNode.installComplete:2 standaloneMode=" + standaloneMode.booleanValue());
				return; // Skip if running in standalone mode
			}
		}

		if (standaloneMode != null) {
			System.out.println("TargetNode.installComplete:standaloneMode=" + standaloneMode.booleanValue());
		} else {
			System.out.println("TargetNode.installComplete:standaloneMode==null");
		}

		NWICloseCleanUp nw = new NWICloseCleanUp();

		nw.installCleanup();
	}

	/**
	 * The NICI check runs unless standaloneMode is exactly true, and a missing NICI aborts through
	 * Driver.
	 */
	private void myinitialize() {
		tk = ToolKit.getDefaultToolKit();
		displayLocale = new InstallLocale();
		log = Driver.getInstance().getLogFile();
		mf = new PropertiesMsgFile(this.displayLocale, "NWIInstall", null);
		destSheet = new DestinationServerUI(this);
		if ((standaloneMode != null) && (standaloneMode == true)) {
			
		}
        // NICICheck should not be called if standaloneMode is true
        else
        {
                NICICheck nici = new NICICheck();
                if (!nici.checkForNICI())
                {
                    	Driver.getInstance().abortError(new Exception("NICI not installed"));
                }					
        }

		ResponseFile response_file = Driver.getInstance().getResponseFile();
		// Set after the NICI check, so an earlier failure leaves the bundle uninitialized and a
		// later call retries.
		initialized = true;

		String s = response_file.getString("NWI:Install", "upgrade");
		boolean upgrade;
		if (s != null && s.equalsIgnoreCase("true")) {
			upgrade = true;
		} else {
			upgrade = false;
		}

		// OS type 1 sets REMOTEINSTALL to "0"; every other type sets it to "1".
		int OSType = Util.getOSType();
		switch (OSType) {
		case 1:
			tk.setEnvironmentParam("REMOTEINSTALL", "0");
			System.out.println("REMOTEINSTALL = 0");
			break;
		default:
			tk.setEnvironmentParam("REMOTEINSTALL", "1");
			System.out.println("REMOTEINSTALL = 1");
		}
	}

	/**
	 * Forces the transient fields, which are empty after deserialization, to be rebuilt on the
	 * next use.
	 */
	public void postRead() {
		initialized = false;
	}

	public boolean preCopyValidate(int stage, PanelManager panelManager) throws InstallException, ProfileException {
		if (!initialized) {
			myinitialize();
		}
		boolean validation_successful = false;

		// Stage 1 returns true only when the panel is added, that is, when the OS type is not 1.
		// Every other case, stage 2 included, returns false.
		if (stage == 1) {
			if (Util.getOStype() != 1) {
				panelManager.addPanel(getIDName(), destSheet);
				validation_successful = true;
			}
		}

		if (stage == 2) {
			// The nss setting made here is reversed by do_cleanup; registering this object makes
			// it Driver's clean-up object.
			ServerProxy h = getServerProxy();

			RemoteNLMProxy handle = h.getRemoteNLMProxyHandle();
			handle.executeConsoleCommand("nss /ignoreTimeZone");
			    registerCleanup();
		}

		return (validation_successful);
	}

	/**
	 * Runs postRead after the default field read, so a restored object is always marked
	 * uninitialized.
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException, ProfileException {

		in.defaultReadObject();
		postRead();
	}

	public void registerCleanup() {
		Driver.getInstance().setCleanUp(this);
	}

	public void saveSettingsToResponseFile() {
		super.saveSettingsToResponseFile();
	}

	/**
	 * Any value that is not a Boolean or null throws ClassCastException.
	 */
	public void setAttribute(String name, Object obj) {
		if (name.equals("standaloneMode")) {
			standaloneMode = (Boolean) obj;
			System.out.println("TargetNode.setAttribute:standaloneMode=" + obj);
		} else {
			super.setAttribute(name, obj);
		}
	}

	/**
	 * Returns false on InstallException and leaves destloc and destHost unchanged.
	 */
	public boolean setDestLocation(String loc) {

		Object n = null;
		InstallLocation il;
		try {
			System.out.println("setDestLocation = " + loc);
			il = (InstallLocation) getDestinationLocation(0);
			il.getLocalPath();
			if (Util.getOStype() != 1) {
				il.setPath("netware://Servers/" + loc + "/FileSystem/SYS");
			} else {
				if (loc.indexOf(":") <= 0)
					loc += ":";
				il.setPath(loc);
			}
			System.out.println("after setDestLocation loc = " + il.getPath());
		} catch (InstallException e) {
			e.printStackTrace();
			return (false);
		}
		// This host is what closeServerProxy and do_cleanup connect to, and the raw loc is stored
		// after any colon has been added.
		destHost = il.getServerName();

		this.destloc = loc;
		return (true);
	}
}

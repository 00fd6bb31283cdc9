/*
 * Product object for a response file generator that opens Default.rsp and registers the wizard
 * pages, each built with this instance. Through this instance the pages share the response file,
 * its directory and name, and the license and NICI paths. initialize runs myinitialize only once
 * per object. All instance fields are transient, so after deserialization they hold their
 * defaults, initialized is false again, and the next initialize call reloads everything.
 */
package com.novell.application.install.RspGenerator;

import com.novell.application.install.Driver;
import com.novell.application.install.InstallLocationProxy;
import com.novell.application.install.InstallProduct;
import com.novell.application.install.PanelManager;
import com.novell.application.install.ProfileException;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.BitSet;

public class Generator extends InstallProduct
{

	static final long serialVersionUID = 2609159412343374614L;

	//~ Instance fields ------------------------------------------------------------------------------------------------------

	private transient InstallLog          log;
	private transient ToolKit             tk;
	private transient boolean			  initialized = false;
	/**
	 * Static, so every instance shares it; each myinitialize call replaces it.
	 */
	private static transient PropertiesMsgFile mf;
	private transient InstallLocale        displayLocale;
	/**
	 * Null when Default.rsp is not found or could not be opened; the pages check for null before
	 * using it.
	 */
	public transient ResponseFile rspFile;
	private transient ChoicePage prodp;
	private transient String path;
	private transient String fileName;
	private transient String niciPath;
	private transient String licensePath;

	//~ Methods --------------------------------------------------------------------------------------------------------------

	private void myinitialize()
	{
		// Sets initialized before the file lookup, so a failed lookup is not retried by later
		// initialize calls.
		displayLocale   = new InstallLocale();
		log             = Driver.getInstance().getLogFile();
		
		mf          = new PropertiesMsgFile(displayLocale, "Generator", null);
		
	
		tk              = ToolKit.getDefaultToolKit();	
		initialized = true;

		fileName = "Default.rsp";
		path = Driver.getInstance().findDataFile(fileName);

		rspFile = null;
		
		if(path != null)
		{
			try 
			{
				FileLocation newFL = new FileLocation(path);
				// Drops the file name, so path keeps only the directory and fileName keeps the
				// name.
				newFL.removeLastElement();
				path = newFL.getLocalPath();
				
				// stream attribute bits for the default response file
				BitSet newAttrs = new BitSet();
				newAttrs.set(3);
				newAttrs.set(4);
				newAttrs.set(1);
				newAttrs.set(2);
				// Sets these attributes on the file in that directory before the ResponseFile is
				// built on the directory path.
				newFL.setStreamAttributes(fileName, newAttrs);
				rspFile = new ResponseFile(path); 
				rspFile.initialize(false, false);

			}
			catch (Exception e) 
			{
				// Any failure leaves no response file, while path still holds the directory.
				rspFile = null;
			}
		}
	}

		/** registers all panels used by the product
			on the first call
		 */
		public boolean preCopyValidate(int registerCounter, final PanelManager pm) throws InstallException, ProfileException
		{
			// Only call number 1 registers pages and returns true; every other call returns false.
			boolean ret = false;
			switch(registerCounter)
			{
				case 1:		
							registerPanels(pm);	
							ret = true;
							break;
						
				default:	break;
			}		
			return ret; 
		}
		/**
		 * Pages are added in this order under this product's ID. The ChoicePage is kept in prodp
		 * and hidden until showChoicePage turns it on.
		 */
		public void registerPanels(final PanelManager pm)
		{ 	InputRspPage irp = new InputRspPage(this);
			pm.addPanel(getIDName(), irp);
			RspConfigurationPage rcp = new RspConfigurationPage(this);
			pm.addPanel(getIDName(), rcp);
			LanguagePage langp = new LanguagePage(this);
			pm.addPanel(getIDName(), langp);
			PatternPage patp = new PatternPage(this);
			pm.addPanel(getIDName(), patp);
			prodp = new ChoicePage(this);
			pm.addPanel(getIDName(), prodp);
			prodp.setDisplayable(false);
			ServerNamePage snp = new ServerNamePage(this);
			pm.addPanel(getIDName(), snp);
			ProtocolsPage pp = new ProtocolsPage(this);
			pm.addPanel(getIDName(), pp);
			NICIPage nicip = new NICIPage(this);
			pm.addPanel(getIDName(), nicip);
			LicensePage lp = new LicensePage(this);
			pm.addPanel(getIDName(), lp);
			SLPPage slpp = new SLPPage(this);
			pm.addPanel(getIDName(), slpp);
			DNSPage dnsp = new DNSPage(this);
			pm.addPanel(getIDName(), dnsp);
			TZInfoPage tzp = new TZInfoPage(this);
			pm.addPanel(getIDName(), tzp);
			TimeServerInfoPage tsip = new TimeServerInfoPage(this);
			pm.addPanel(getIDName(), tsip);
			NDSInformationPage dsp = new NDSInformationPage(this);
			pm.addPanel(getIDName(), dsp);
			SaveRspPage ssp = new SaveRspPage(this);
			pm.addPanel(getIDName(), ssp);


		}

		public void saveSettingsToResponseFile()
		{
			super.saveSettingsToResponseFile();
			mySaveSettings();
		}

		private void mySaveSettings()
		{
			ResponseFile rspFile = Driver.getInstance().getResponseFile();
		
		}

		public void complete(InstallLocationProxy location)
		{
		
		}


		public void initialize()
		{
    	// Runs the setup once; a second call does nothing.
    	if (!initialized)
      {
        myinitialize();
      }
		}

		public Object clone()
			throws CloneNotSupportedException
		{
			Generator n = (Generator)super.clone();
			return n;
		}

	public void postRead()
	{


			/* Transient fields are left at their defaults after
			 * deserialization; nothing is restored here.
			 */	
	}


	/**
	 * defaultReadObject restores only non-transient state, so the transient fields stay at their
	 * defaults.
	 */
	private void readObject(ObjectInputStream in)
		throws IOException, ClassNotFoundException, ProfileException
	{
		in.defaultReadObject();
		postRead();
	}
		
	/**
	 * Needs registerPanels to have run first, since prodp is set there.
	 */
	public void showChoicePage(boolean state)
	{
		prodp.setDisplayable(state);
	}
	
	/**
	 * Pages that call getResponseFile afterward get rf, and path and fn replace the stored
	 * directory and name.
	 */
	public void setResponseFile(ResponseFile rf, String p, String fn)
	{
		rspFile = rf;
		path = p;
		fileName = fn;
	}
	
	public ResponseFile getResponseFile()
	{
		return rspFile;
	}
	
	public String getResponseFileName()
	{
		return fileName;
	}
	
	public String getResponseFilePath()
	{
		return path;
	}

	public void setLicensePath(String path)
	{
		licensePath = path;
	}
	public String getLicensePath()
	{
		return licensePath;
	}

	public void setNICIPath(String path)
	{
		niciPath = path;
	}
	public String getNICIPath()
	{
		return niciPath;
	}
}

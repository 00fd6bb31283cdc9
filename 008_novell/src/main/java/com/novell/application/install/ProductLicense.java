/*
 * Abstract base for cloneable, serializable product licenses, plus a helper that finds the next
 * free license file name in a directory. serialClone builds an IpProductLicense, fills it through
 * fillAttributes and serializeCustom, and stores it in serialIpObject. Subclasses supply
 * validation, panel registration, response-file saving, installation and certificate checks.
 */
package com.novell.application.install;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

import javax.swing.JFrame;

public abstract class ProductLicense extends InstallObject implements Cloneable, Serializable, ProductLicenseProxy {
	static final long serialVersionUID = 5350623001134148011L;
	
	/**
	 * Transient, so it is not written when the object is serialized; serialClone returns it
	 * instead of building a copy whenever it is set.
	 */
	transient ProductLicenseProxy serialIpProduct = null;
	
	public InstallObjectProxy serialClone() {
		
		if ( serialIpProduct != null ){
			return serialIpProduct;
		}
		
		IpProductLicense clonedObj = new IpProductLicense();
		fillAttributes(clonedObj);
		serializeCustom(clonedObj);
		serialIpObject = clonedObj;
		return clonedObj;
	}
	
	public Object clone() throws CloneNotSupportedException {
		return (ProductLicense) super.clone();		
	}
	/**
	 * This function looks for the next available certificate/license file name
	 * @return - 	lic####.lic, where #### is the first number from 0001 to 0999
	 * 				not yet used in the given directory, or null if none is free
	 */
	public final static String getNewCertFileName(String path) {

		int found = 0;
		int i=1;
		String fileSeparator = java.lang.System.getProperty("file.separator");

		String lookIn = path + fileSeparator;

		String fileName = null;
		while ( (found == 0) & (i < 1000)) {

			String pad;
			// The padding keeps the number at four digits; for example, i = 42 gets "00" and gives
			// lic0042.lic.
			if (i < 10)		pad = "000";
			else if (i<100)	pad = "00";
			else if (i<1000)	pad = "0";
			else			pad = "";

			fileName = "lic" + pad + i + ".lic";
			String tryFile = lookIn + fileName;
			File search = new File(tryFile);
			if (!search.exists())
				found = 1;
			// i also advances after a free name is found, but fileName already holds that name and
			// the loop ends on found.
			i++;
		}

		// If lic0001.lic through lic0999.lic all exist, found stays 0 and null is returned.
		if (found != 0 ) return (fileName);

		return (null);
	}
	public abstract int validate( LicenseEnvelope envelope, JFrame root, String serial, String key, int methodID, byte data[]);
	public abstract void registerPanels(PanelManager manager, int x, String p);
	public abstract void saveSettingsToResponseFile();
	public abstract void install();
	public abstract void resetCertificateList();
	public abstract boolean hasAValidLicense();
	public abstract boolean checkForNeededCertificates();

	/**
	 * Restores only the default fields, so the transient serialIpProduct comes back null after
	 * deserialization.
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException, ProfileException {
		
		in.defaultReadObject();
		
	}
	 public void preInstallValidate() {
		 
	 }
}

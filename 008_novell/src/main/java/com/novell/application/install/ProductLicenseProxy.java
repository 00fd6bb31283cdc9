package com.novell.application.install;

import javax.swing.JFrame;

/**
 * Implemented by a product so the installer can have it validate itself, register its panels,
 * check its license, save response-file settings and install.
 */
public interface ProductLicenseProxy extends InstallObjectProxy
{
	/**
	 * This method must be implemented and used the same way as Object.clone().
	 * {@linkplain java.lang.Object#clone()}
	 */
	public Object clone() throws CloneNotSupportedException;

	/**
	 * This method is called to let the product validate itself before it is installed.
	 */
	public abstract void preInstallValidate();

	/**
	 * This method registers the panels of the given type that this product
	 * can create with the panel manager.
	 *
	 * @param pm				This parameter is the PanelManager used to store the PropertyPanels
	 * @param type				This identifies what type of PropertyPanels to create
	 * @param rootNodeDisplayId  This parameter has the root node ID to display
	 */
	public abstract void registerPanels(PanelManager pm, int type, String rootNodeDisplayId);

	/**
	 * This method is called when the license information needs to be validated.
	 */
	public int validate(LicenseEnvelope env, JFrame parent,
                             String serialNumber, String activationCode,
                             int timeout, byte[] activationCode_ticket);

	/**
	 * This method is called to write out the properties to the response file
	 * for a later silent install.
	 */
	public void saveSettingsToResponseFile();
	
	/**
	 * This method is called when it is time to
	 * perform the actual product installation.
	 */
	public void install();
	
    /**
     * This method determines whether there is a valid license
     */
    public boolean hasAValidLicense();
}

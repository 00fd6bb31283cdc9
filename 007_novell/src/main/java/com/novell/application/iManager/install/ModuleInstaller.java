package com.novell.application.iManager.install;

import com.novell.nps.authentication.PortalConnection;

import java.io.File;
import java.util.Locale;

/**
 * Defines a contract for Vendors to use to get data
 * about their plug in, and where to log the various events of
 * the plug in installation.
 * 
 */
public interface ModuleInstaller {
    
    /**
     *  This key is used as an indication that a Module's name is requested.
     *  This would be used if an installer is installing to the same plug 
     *  in for more than one new or older version.
     */
    public static final int INDEX_STRING_MODULE_DN = 1;
    
	/**
	 * This key is used as an indication that the object is requesting the
	 * DN of the PortalConfigurationObject
	 * with which to reference its modules with the Repository.
	 * Any vendor supplied String may be returned (not modified by invariance).
	 */
	public static final int INDEX_STRING_PCO_DN = 2;

	/**
	 * This key is used as an indication that the object is requesting the
	 * IP Address of the Server.  example: "192.168.45.100".
	 * Any vendor supplied String may be returned (not modified by invariance).
	 */
	public static final int INDEX_STRING_WEB_SERVER_ADDRESS = 3;
	

	/**
	 * This key is used as an indication that the object is requesting an
	 * InputStream object representing the plug ins desired
	 * Page Layout information, for storage in the PortalConfigurationObject.
	 * The object will be called [getData] and the InputStream
	 * will be stored in the ServicesPlugInLocation for that plug in.
	 * Null indicates this data is to be skipped.
	 */
	public static final int INDEX_STREAM_PAGE_LAYOUT = 256|1;

	/**
	 * This key is used as an indication that the object is requesting an
	 * InputStream object representing the plug ins desired
	 * EULA information, for storage in the PortalConfigurationObject.
	 * The object will be called [getData] and the InputStream
	 * will be stored in the ServicesPlugInLocation for that plug in.
	 * Null indicates this data is to be skipped.
	 */
	public static final int INDEX_STREAM_EULA = 256|2;

	/**
	 * This key is used as an indication that the object is requesting an
	 * InputStream object representing the plug ins desired
	 * PortalLocations.properties information, for storage in the PortalConfigurationObject.
	 * The object will be called [getData] and the InputStream
	 * will be stored in the ServicesPlugInLocation for that plug in.
	 * Null indicates this data is to be skipped.
	 */
	public static final int INDEX_STREAM_ADDITIONAL_PORTAL_SETTINGS = 256|3;

	/**
	 * This key is used as an indication that the object is requesting the
	 * contents of the ZipEntries that have no special prefix as returned
	 * by the vendors' defined .npm file.  the vendor supplies the postfix
	 * of the zip archive file names that will be extracted into the webapp
	 * root directory.  Note: if the entries are within a sub-folder of a zip
	 * file, then the folder name must be part of the postfix.
	 *
	 */
	public static final int INDEX_FILE_ARCHIVE = 512|1;



	/**
	 * This key is used as an indication that the object is requesting the
	 *  File destination to Extract Archive files to.  The vendor should 
	 *  return the relative path starting at the root of the system's web 
	 *  applications.
	 */
	public static final int INDEX_FILE_DEST_FOLDER = 512|2;

	/**
	 * Called to initialize this object prior to calling [getData].
	 * 
	 * @param portalConnection the connection to the portal.
	 */
	 
	public void init(PortalConnection portalConnection);
	
	/**
	 * Called to get either String based data, or its File object.
	 * 
	 * [keyId] will be a constant id from this interface, such
	 * as {@link #INDEX_STRING_PCO_DN}, {@link #INDEX_STRING_WEB_SERVER_ADDRESS},
	 * or {@link #INDEX_STREAM_PAGE_LAYOUT}.
	 * 
	 * Use of [keyId] <br><code>{@link #INDEX_STREAM_PAGE_LAYOUT}</code></br>
	 * will be used to get this data and store it into the corresponding
	 * PortablConfigurationObject.
	 * 
	 * The Page Layout should be derived from an iS4P Developer's
	 * Guide defined file. This file follows the format of a Novell
	 * Portal Services GroupwiseIntegrator.npl file.
	 * 
	 * Use of [keyId] <br><code>{@link #INDEX_STREAM_EULA}</code></br>
	 * will be used to get this data and store it into the corresponding
	 * ServicesPlugInLocation object.
	 * 
	 * The EULA should be derived from an iS4P Developer's
	 * Guide defined file. This file follows the format of a Novell
	 * Portal Services PortalServices.properties file. 
	 * 
	 * @param keyId the id of the requested data.
	 * @param locale the locale the data is requested for.
	 * @return Object containing the requested data.
	 */
	public Object getData(int keyId, Locale locale);
	
	/**
	 * Called to set either String based data, or its File object, as
	 * a response to a request for that data.
	 * 
	 * [keyId] will be a constant id from this interface, such
	 * as {@link #INDEX_STRING_PCO_DN}, {@link #INDEX_STRING_WEB_SERVER_ADDRESS},
	 * and {@link #INDEX_STRING_MODULE_DN} are used as answers to getData requests.
	 * 
	 * {@link #INDEX_FILE_DEST_FOLDER} will be used when the
	 * {@link #INDEX_FILE_ARCHIVE} is being extracted, and the 
	 * Installer estimates the directory to which it was extracted 
	 * (using the postfix).
	 */
	public void setData(int keyId, Object data);

	/**
	 * Allows the PlugIn to perform any work prior to any actual iManager
	 * file system changes.
	 */
	public void preInstall();

	/**
	 * Allows the PlugIn to perform any work after to any actual iManager
	 * file system changes.
	 */
	public void postInstall();

	/**
	 * Allows the PlugIn to perform any work when something goes wrong
	 * with the any actual iManager file system changes.
	 * 
	 * @param ex an exception that describes what happened.
	 */
	public void errorInstall(Exception ex);

	/**
	 * Allows the PlugIn to perform any work prior to any gadget actual 
	 * file system changes.  The File will be the Gadget's file.
	 */
	public void preGadgetInstall(File gadgetDefinitionsZip,String destinationDirString, String gadgetDefinitionsNamePreForRBSString);

	/**
	 * Allows the PlugIn to perform any work after to any gadget actual
	 * file system changes.  The File will be the Gadget's file.
	 */
	public void postGadgetInstall(File gadgetDefinitionsZip,String destinationDirString, String gadgetDefinitionsNamePreForRBSString);

	/**
	 * Allows the PlugIn to perform any work when something goes wrong
	 * with the any actual iManager gadget file system changes.  The 
	 * File will be the Gadget's file in question.
	 * 
	 * @param ex an exception that describes what happened.
	 */
	public void errorGadgetInstall(Exception ex,File gadgetDefinitionsZip,String destinationDirString, String gadgetDefinitionsNamePreForRBSString);

	/**
	 * Allows the PlugIn to perform any work prior to any general actual 
	 * file system changes.
	 */
	public void preFilesInstall();

	/**
	 * Allows the PlugIn to perform any work after to any general actual
	 * file system changes.
	 */
	public void postFilesInstall();

	/**
	 * Allows the PlugIn to perform any work when something goes wrong
	 * with the any actual iManager general file system changes.
	 * 
	 * @param ex an exception that describes what happened.
	 */
	public void errorFilesInstall(Exception ex);

	/**
	 * Allows the PlugIn to perform any work prior to any actual iManager
	 * file system changes.
	 */
	public void preUninstall();

	/**
	 * Allows the PlugIn to perform any work after to any actual iManager
	 * file system changes.
	 */
	public void postUninstall();

	/**
	 * Allows the PlugIn to perform any work when something goes wrong
	 * with the any actual iManager file system changes.
	 * 
	 * @param ex an exception that describes what happened.
	 */
	public void errorUninstall(Exception ex);

	/**
	 * Allows the PlugIn to perform any work prior to any gadget actual 
	 * file system changes.  The File will be the Gadget's file.
	 */
	public void preGadgetUninstall(File gadgetDefinitionsZip,String destinationDirString, String gadgetDefinitionsNamePreForRBSString);

	/**
	 * Allows the PlugIn to perform any work after to any gadget actual
	 * file system changes.  The File will be the Gadget's file.
	 */
	public void postGadgetUninstall(File gadgetDefinitionsZip,String destinationDirString, String gadgetDefinitionsNamePreForRBSString);

	/**
	 * Allows the PlugIn to perform any work when something goes wrong
	 * with the any actual iManager gadget file system changes.  The 
	 * File will be the Gadget's file in question.
	 * 
	 * @param ex an exception that describes what happened.
	 */
	public void errorGadgetUninstall(Exception ex,File gadgetDefinitionsZip,String destinationDirString, String gadgetDefinitionsNamePreForRBSString);

	/**
	 * Allows the PlugIn to perform any work prior to any general actual 
	 * file system changes.
	 */
	public void preFilesUninstall();

	/**
	 * Allows the PlugIn to perform any work after to any general actual
	 * file system changes.
	 */
	public void postFilesUninstall();

	/**
	 * Allows the PlugIn to perform any work when something goes wrong
	 * with the any actual iManager general file system changes.
	 * 
	 * @param ex an exception that describes what happened.
	 */
	public void errorFilesUninstall(Exception ex);


}

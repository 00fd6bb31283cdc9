/*
 * Declares the operations an install location must offer: its path and file location, media and
 * server details, disk-space and file-count tallies, help and screen text, response-file handling,
 * and a set of on/off flags. InstallLocationUI relies on it to read the server, absolute and
 * destination flags, browse for a path, store the typed path and check it with validate(false).
 * Any location shown on a location screen must therefore answer those calls.
 */
package com.novell.application.install;

import com.novell.application.install.util.Browsable;
import com.novell.application.install.util.Browser;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLog;

import java.util.BitSet;
import java.util.Vector;

public interface InstallLocationProxy extends InstallObjectProxy
{
   // public methods
   public FileLocation getFileLocation()
   throws InstallException;


   public FileLocation getFileLocationNoValidate();


   public String getDefaultTitle();


   public void setHelpFile(String helpFileName);


   public String getHelpFile();


   public void setParentLocation(InstallLocationProxy parentLocation);


   public InstallLocationProxy getParentLocation();


   public int getInitializationSource();


   public void setInitializationSource(int initializationSource);


   public String getInitializationLocation();


   public void setInitializationLocation(String initializationLocation);


   public String getMediaDescription();


   public void setMediaDescription(String mediaDescription);


   public String getMediaFileName();


   public void setMediaFileName(String mediaFileName);


   public String getMediaVolumeName();


   public void setMediaVolumeName(String mediaVolumeName);


   public boolean getIsFileServer();


   public void setIsFileServer(boolean fileServerFlag);


   public void setPath(String path);


   public String getPath();


   public void setLocationFlags(BitSet flags);


   public BitSet getLocationFlags();


   public void setLocUI(InstallLocationUI locUI);


   public InstallLocationUI getLocUI();


   public void setBrowser(Browser browser);


   public Browser getBrowser();


   public void setLocationDiskSpaceRequirement(long locDiskSpaceRequirement);


   public long getLocationDiskSpaceRequirement();


   public void setUserName(String locationUserName);


   public String getUserName();


   public BitSet getFileAttributes();


   /**
    * Both validate forms may throw InstallException as well as return false. InstallLocationUI
    * treats either outcome as a path error and clears the validated flag before and after calling
    * validate(false).
    */
   public boolean validate(boolean bForReal)
   throws InstallException;


   public boolean validate()
   throws InstallException;


   public FileLocation getFileLocationObject();


   public void registerPanels(PanelManager panelManager, String panelName);


   public void setScreenTitle(String screenTitle);


   public void setProductName(String productName);


   public void setProductString(String productString);


   public String getProductString();


   public void setEditTitle(String editTitle);


   public String getEditTitle();


   public boolean hasBeenDisplayed();


   public String getLocationID();


   public String[] buildSrcPathInfo();
   public boolean initResponseFile();
   public void saveSettingsToResponseFile();
   public String getServerName();
   public void remove();
   public void initNumberOfFiles();
   public void addNumberOfFiles(int cnt);
   public int getNumberOfFiles();
   public void addDiskSpaceNeeded(long space);
   public void addAvailDiskSpace(long space);
   public void initDiskSpace();
   public long getDiskSpaceAvail() throws InstallException;
   public long getDiskSpaceNeeded();
   public long getClusterSize() throws InstallException;
   public String getFullPath();

   /**
    * absolutePathEqual returns a String, not a boolean. The equals below takes an
    * InstallLocationProxy, so it overloads Object.equals rather than overriding it, and
    * collections or calls through an Object-typed reference never reach it.
    */
   public String absolutePathEqual(InstallLocationProxy testLocation);
   public boolean equals(InstallLocationProxy testLocation);
   public String getDiskName();
   /**
    * From here to relative(), each flag has a no-argument set, an unSet and a query;
    * displayAlways, pathChangeable, source, destination, absolute and relative also have a set
    * that takes the new value as a boolean.
    */
   public boolean displayAlways();
   public void setDisplayAlways(boolean flag);
   public void setDisplayAlways();
   public void unSetDisplayAlways();
   public boolean displayInCustom();
   public void setDisplayInCustom();
   public void unSetDisplayInCustom();
   public boolean displayInMain();
   public void setDisplayInMain();
   public void unSetDisplayInMain();
   public void setPathChangeable(boolean flag);
   public void setPathChangeable();
   public void unSetPathChangeable();
   public boolean pathChangeable();
   public void setPathSymbolic();
   public void unSetPathSymbolic();
   public boolean pathSymbolic();
   public void setDisconnected();
   public void unSetDisconnected();
   public boolean disconnected();
   public void setValidated();
   public void unSetValidated();
   public boolean validated();
   public void setSource(boolean flag);
   public void setSource();
   public void unSetSource();
   public boolean source();
   public void setDestination(boolean flag);
   public void setDestination();
   public void unSetDestination();
   public boolean destination();
   public void setAbsolute(boolean flag);
   public void setAbsolute();
   public void unSetAbsolute();
   public boolean absolute();
   public void setRelative(boolean flag);
   public void setRelative();
   public void unSetRelative();
   public boolean relative();

   /**
    * InstallLocationUI treats a null result as no choice and otherwise puts the returned string in
    * its path field.
    */
   public String browse(InstallLocationUI holder);
   public boolean dbRemove(InstallLog log);
   public boolean qualify(Browsable root, String path)
   throws InstallException;

   public String getQualifierDescription(String qualifier);
   /**
    * InstallLocationUI accepts null or an empty Vector as meaning no nodes, and casts every other
    * element to InstallNodeProxy, so only such nodes or nulls may be stored here.
    */
   public Vector getNodesPointingAtThisDestinationLocation();
   public void setFileNameToValidate(String fileNameToValidate);
   public void setLongLocationFlags(long locationFlags);
   public void setLongFileFlags(long longFileFlags);
   public void setIPLocation(InstallLocationProxy dups);
   public InstallLocationProxy getIPLocation();
   public boolean hasBeenValidated();
}

package com.valrotec.client;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * Install package as seen by the client: identity (reference, name, manufacturer, version),
 * separate download and install actions with their statuses, flags and a dirty marker. Download
 * state lives in an ApplianceInstallPollSource, which is also an ApplianceInstallStatus, so the
 * download status is reached by casting that one object.
 */
public class ApplianceInstallPackage_Client implements interfaceCompare, BaseConstants, Serializable, interfaceXMLSerialize, SettingCacheAware
{
    public final static String AIP_VERSION_SEPARATOR = "@";
 
    /**
     * Flag bits are combined in m_fFlags; getFlags(int) needs every bit of its mask set to return
     * true.
     */
    public final static int AIP_FLAGS_HIDDEN = 0x00000010;
    public final static int AIP_FLAGS_UPGRADEAVAILABLE      = 0x00000020;
    public final static int AIP_FLAGS_DELETE                 = 0x00000100;
    public final static int AIP_FLAGS_PACKAGE                 = 0x00000200;
    
    /**
     * The type of this element, a warning, error or update
     * is one of..
     */
    public final static int AIP_TYPE_NONE = 0;

    /**
     * Critical update - this should always be installed
     */
    public final static int AIP_TYPE_CRITICAL  = 0x00000001;

    /**
     * Non-critical update - this can be installed, user choice
     */
    public final static int AIP_TYPE_UPDATE = 0x00000002;

    /**
     * Enhancement - an optional update
     */
    public final static int AIP_TYPE_ENHANCEMENT = 0x00000004;

    /**
     * Softchip currently in use
     */
    public final static int AIP_TYPE_SOFTCHIP = 0x00000008;

    
    /**
     * the action values for download.
     */
    public final static int AIP_ACTION_NONE = 0;

    /**
     * Can a request be made to download this package
     */
    public final static int AIP_ACTION_CANDOWNLOAD = 1;    
    /**
     * Can a request be made to install this package
     */
    public final static int AIP_ACTION_CANINSTALL = AIP_ACTION_CANDOWNLOAD;    
    /**
     * Can a request be made to download this package - aka is requested
     */
    public final static int AIP_ACTION_DOWNLOAD = 2;    
    /**
     * Can a request be made to install this package - aka is requested
     */
    public final static int AIP_ACTION_INSTALL = AIP_ACTION_DOWNLOAD;    

    /**
     * Can a request be made to remove or uninstall this package
     */
    public final static int AIP_ACTION_CANREMOVE = 3;    
    /**
     * Can a request be made to remove or uninstall this package
     */
    public final static int AIP_ACTION_CANUNINSTALL = AIP_ACTION_CANREMOVE;    
    /**
     * Can a request be made to remove or uninstall this package
     */
    public final static int AIP_ACTION_REMOVE = 4;    
    /**
     * Can a request be made to remove or uninstall this package
     */
    public final static int AIP_ACTION_UNINSTALL = AIP_ACTION_REMOVE;    

    /**
     * the first/last values for validity tests
     */
    public final static int AIP_ACTION_FIRST = AIP_ACTION_NONE;
    /**
     * Valid actions run from 0 to 4. The setters and string converters reject anything outside
     * this range. The CAN/DO values are shared between download and install: CANINSTALL equals
     * CANDOWNLOAD (1), INSTALL equals DOWNLOAD (2), and so on.
     */
    public final static int AIP_ACTION_LAST = AIP_ACTION_REMOVE;
    
    /**
     * The reference of this install package
     */
    protected String        m_sReference;
    /**
     * The name of this install package
     */
    protected String        m_sName;
    /**
     * The manufacturer of this install package
     */
    protected String        m_sManufacturer;
    /**
     * The version of this install package
     */
    protected ApplianceInstallVersion m_aiv;
    /**
     * Description for the popup Message about this item
     */
    protected String              m_sComment;
    /**
     * The action for this file - if needed to be downloaded
     */
    protected int        m_actionDownload;
    /**
     * The url and download status of this poll source.
     */
    protected ApplianceInstallPollSource m_aipsURL;
    /**
     * The flags for this file.
     */
    protected int  m_fFlags;
    /**
     * reflects whether anything changed in this package. 
     * if false, no changes were made, if true, changes have been made for this APM
     */
    protected boolean m_bDirty;
    
    /**
     * Update type, one of the AIP_TYPE_* values, stored as given and not checked.
     */
    protected int m_iType;
    
    
    /**
     * The action for this file - if needed to be installed
     */
    protected int        m_actionInstall;
    /**
     * The install status of this package.
     */
    protected ApplianceInstallStatus m_aisInstall;
    
    /**
     * COnstruct an install package
     */
    protected ApplianceInstallPackage_Client()
    {
    	// Starts with an empty poll source and status so the deserialize methods can set their
    	// status fields. The version stays null until set.
    	init(null, null, null, null, null, 0, new ApplianceInstallPollSource(null), 0, 0, 0, new ApplianceInstallStatus());
    }

    /**
     * Serialize this node to a DTD parsable string
     * 
     * @return a string, in form <tag>/<tag>/../</tag> for this element
     */
    public String serializeToXML()
    {
        // Needs a version object: m_aiv.toConciseString() is called without a null check. Tag
        // names here must match the keys read back in deserializeFromXML.
        StringBuffer sb = new StringBuffer();
        
        sb.append(XMLApplianceSOAPParser.buildTag("reference",  m_sReference, "xsd:string"));
        sb.append(XMLApplianceSOAPParser.buildTag("name",  m_sName, "xsd:string"));
        sb.append(XMLApplianceSOAPParser.buildTag("manufacturer",  m_sManufacturer, "xsd:string"));
        sb.append(XMLApplianceSOAPParser.buildTag("version",  m_aiv.toConciseString(), "xsd:string"));

        sb.append(XMLApplianceSOAPParser.buildTag("comment",  m_sComment, "xsd:string"));

        sb.append(XMLApplianceSOAPParser.buildTag("download",  Integer.toString(m_actionDownload), "xsd:int"));
        sb.append(XMLApplianceSOAPParser.buildTag("downloadstatus",  Integer.toString(m_aipsURL.getStatus()), "xsd:int"));
        sb.append(XMLApplianceSOAPParser.buildTag("downloadtime",  Long.toString(m_aipsURL.getStatusTime()), "xsd:long"));
        sb.append(XMLApplianceSOAPParser.buildTag("source",  m_aipsURL.getURL(), "xsd:string"));

        sb.append(XMLApplianceSOAPParser.buildTag("flags",  Integer.toString(m_fFlags), "xsd:int"));
        // The dirty state is written out too, so a reloaded package keeps its unsaved-change
        // marker.
        sb.append(XMLApplianceSOAPParser.buildTag("dirty",  TAPValue.getString(m_bDirty), "xsd:boolean"));
        sb.append(XMLApplianceSOAPParser.buildTag("type",  Integer.toString(m_iType), "xsd:int"));
        sb.append(XMLApplianceSOAPParser.buildTag("install",  Integer.toString(m_actionInstall), "xsd:int"));
        sb.append(XMLApplianceSOAPParser.buildTag("installstatus",  Integer.toString(m_aisInstall.getStatus()), "xsd:int"));
        sb.append(XMLApplianceSOAPParser.buildTag("installtime",  Long.toString(m_aisInstall.getStatusTime()), "xsd:long"));

        return(sb.toString());
    }
    
    /**
     * Initialize this node from an hashtable
     * This hashtable identifies the div's contents for easy
     * recovery. This happens several steps after build<tag>
     * but is here to help the above function do its job
     * @param ht
     * @param xmlPositionState
     */
    public void deserializeFromXML(Hashtable ht, XMLPositionState xmlPositionState)
    {
        // A tag missing from the table leaves the current value of its field unchanged. Reference
        // and name are trimmed, as in init; manufacturer and comment are kept as given.
        TAPNamedValue nvReference = (TAPNamedValue )ht.get("reference");
        if(null != nvReference)
        {
            m_sReference = nvReference.getStringValue().trim();
        }
        TAPNamedValue nvName = (TAPNamedValue )ht.get("name");
        if(null != nvName)
        {
            m_sName = nvName.getStringValue().trim();
        }
        TAPNamedValue nvManufacturer = (TAPNamedValue )ht.get("manufacturer");
        if(null != nvManufacturer)
        {
            m_sManufacturer = nvManufacturer.getStringValue();
        }
        TAPNamedValue nvVersion = (TAPNamedValue )ht.get("version");
        if(null != nvVersion)
        {
            // Replaces the version object rather than updating the existing one.
            m_aiv = ApplianceInstallVersion.buildFromString(nvVersion.getStringValue());
        }

        TAPNamedValue nvComment = (TAPNamedValue )ht.get("comment");
        if(null != nvComment)
        {
            m_sComment = nvComment.getStringValue();
        }

        TAPNamedValue nvDownload = (TAPNamedValue )ht.get("download");
        if(null != nvDownload)
        {
            // Numeric tags fall back to 0, and dirty falls back to false, when the value cannot be
            // read as that type.
            m_actionDownload = nvDownload.getintValue(0);
        }
        TAPNamedValue nvDownloadStatus = (TAPNamedValue )ht.get("downloadstatus");
        if(null != nvDownloadStatus)
        {
            // setStatusOnly and setStatusTime are used so that status and time are each restored
            // exactly as stored.
            m_aipsURL.setStatusOnly(nvDownloadStatus.getintValue(0));
        }
        TAPNamedValue nvDownloadTime = (TAPNamedValue )ht.get("downloadtime");
        if(null != nvDownloadTime)
        {
            m_aipsURL.setStatusTime(nvDownloadTime.getlongValue(0));
        }
        TAPNamedValue nvSource = (TAPNamedValue )ht.get("source");
        if(null != nvSource)
        {
            m_aipsURL.setURL(nvSource.getStringValue());
        }
        TAPNamedValue nvFlags = (TAPNamedValue )ht.get("flags");
        if(null != nvFlags)
        {
            m_fFlags = nvFlags.getintValue(0);
        }
        TAPNamedValue nvDirty = (TAPNamedValue )ht.get("dirty");
        if(null != nvDirty)
        {
            m_bDirty = nvDirty.getbooleanValue(false);
        }
        TAPNamedValue nvType = (TAPNamedValue )ht.get("type");
        if(null != nvType)
        {
            m_iType = nvType.getintValue(0);
        }

        TAPNamedValue nvInstall = (TAPNamedValue )ht.get("install");
        if(null != nvInstall)
        {
            m_actionInstall = nvInstall.getintValue(0);
        }
        TAPNamedValue nvInstallStatus = (TAPNamedValue )ht.get("installstatus");
        if(null != nvInstallStatus)
        {
            m_aisInstall.setStatusOnly(nvInstallStatus.getintValue(0));
        }
        TAPNamedValue nvInstallTime = (TAPNamedValue )ht.get("installtime");
        if(null != nvInstallTime)
        {
            m_aisInstall.setStatusTime(nvInstallTime.getlongValue(0));
        }


    }

    /**
     * Oridnary constructor for an install package
     */
    public ApplianceInstallPackage_Client(String sReference, 
                                   			String sName,
                                            String sManufacturer,
                                            ApplianceInstallVersion aiv,
                                		    String sComment,
                                            String sURL,
                                            int fFlags,
                                            int iType)
    {
        // A new package has no download or install action yet, a poll source built from the URL,
        // and a fresh install status.
        init(sReference,
             sName,
             sManufacturer,
             aiv,
             sComment,
             ApplianceInstallPackage_Client.AIP_ACTION_NONE,
             new ApplianceInstallPollSource(sURL),
             fFlags,
             iType,
             0,
             new ApplianceInstallStatus());
    }   
    
    /**
     * Construct an installed package instance
     * @param sReference
     * @param sName
     * @param sManufacturer
     * @param aiv
     * @param sComment
     * @param iActionDownload
     * @param ds
     * @param fFlags
     * @param iType
     * @param iActionInstall
     * @param sInstall
     */
    public ApplianceInstallPackage_Client(String sReference, 
            String sName,
            String sManufacturer,
            ApplianceInstallVersion aiv,
			    String sComment,
            int iActionDownload,
            ApplianceInstallPollSource ds,
            int fFlags,
            int iType,
            int iActionInstall,
            ApplianceInstallStatus sInstall           
            )
    {
        // Takes the poll source and status objects as given. Changes made through them later are
        // seen by this package and by any other holder.
        init(sReference,
             sName,
             sManufacturer,
             aiv,
    		 sComment,
             iActionDownload,
             ds,
             fFlags,
             iType,
             iActionInstall,
             sInstall);
    }
    
    /**
     * Initialize this object
     * @param sReference
     * @param sName
     * @param sManufacturer
     * @param aiv
     * @param sComment
     * @param iActionDownload
     * @param ds
     * @param fFlags
     * @param iType
     * @param iActionInstall
     * @param sInstall
     */
    protected void init(String sReference,
                        String sName,
                        String sManufacturer,
                        ApplianceInstallVersion aiv,
        				String sComment,
                        int iActionDownload,
                        ApplianceInstallPollSource ds,
                        int fFlags,
                        int iType,
                        int iActionInstall,
                        ApplianceInstallStatus sInstall)
    {
        // Only reference and name are trimmed, so they compare as the cleaned values. Null is kept
        // as null.
        if(null != sReference)
        {
            m_sReference = sReference.trim();
        }
        else
        {
            m_sReference = sReference;
        }
        if(null != sName)
        {
            m_sName = sName.trim();
        }
        else
        {
            m_sName = sName;
        }
        m_sManufacturer = sManufacturer;
        m_aiv = aiv;
        m_sComment = sComment;
        m_actionDownload = iActionDownload;
        m_aipsURL = ds;
        m_fFlags = fFlags;
        // Every init starts clean, whichever constructor is used.
        m_bDirty = false;
        m_iType = iType;
        m_actionInstall = iActionInstall;
        m_aisInstall = sInstall;
    }

    /**
	 * Whether this aip has been changed since it was last read in, 
	 * @return <code>true</code> if changed, <code>false</code> if unchanged.
	 */
    public boolean isDirty()
    {
        return m_bDirty;
    }
    /**
	 * Mark this aip as changed since it was last read in
	 */
    public void markDirty()
    {
        m_bDirty = true;
    }
    /**
	 * Mark this aip as unchanged
	 */
    public void markClean()
    {
        m_bDirty = false;
    }
    /**
	 * Get the reference uniquely identifying this APM
	 * @return <code>String</code> the reference for this APM.
	 */
    public String getReference()
    {
        return(m_sReference);
    }
    
	/**
	 * Get the version of this APM.
	 * @return <code>String</code> the version of this APM.
	 */
    public String getVersion()
    {
        return(m_aiv.toString());
    }
    
    /**
	 * The string representing a reference to this APM, and this version
	 * @return <code>String</code> the string representing a reference to this APM, and this version.
	 * 
	 */
    public String getInstanceReference()
    {
        // Needs a version. With a null m_aiv this throws instead of returning.
        return(m_sReference + AIP_VERSION_SEPARATOR + m_aiv.toString());
    }
    
    /**
     * Get the version object for this APM
     * @return ApplianceInstallVersion
     */
    public ApplianceInstallVersion getVersionObject()
    {
    	return(m_aiv);
    }
       
    /**
     * Get the name of this update
     * @return <code>String</code> the name
     */
    public String getName()
    {
        return m_sName;
    }
    
    /**
     * Get the name of this update, or its reference if it has no name
     * @return <code>String</code> the display name
     */
    public String getDisplayName()
    {
        // Falls back to the reference, which may itself be null.
        if (null != m_sName)
            return m_sName;
        return(m_sReference);
    }

    /**
	 * Get the manufacturer of this APM
	 * @return <code>String</code> the manufacturer for this APM.
	 */
    public String getManufacturer()
    {
        return(m_sManufacturer);
    }
    
    /**
     * Get the 'comment' for this entry
     * @return <code>String</code> the comment for this package
     */
    public String getComment()
    {
        return m_sComment;
    }

    /**
     * get the download url AIPS structure
     * @return AIPS
     */
    public ApplianceInstallPollSource getDownloadAIPS()
    {
        return(m_aipsURL);
    }

    /**
     * get the download AIS structure
     * @return AIS
     */
    public ApplianceInstallStatus getDownloadAIS()
    {
        // The poll source extends ApplianceInstallStatus, so this cast always succeeds. It returns
        // the same object as getDownloadAIPS.
        return((ApplianceInstallStatus)m_aipsURL);
    }

    /**
     * get the install AIS structure
     * @return AIS
     */
    public ApplianceInstallStatus getInstallAIS()
    {
        return(m_aisInstall);
    }
  
    /**
     * The fully qualified URL to this item
     * @return String 
     */
    
    public String getURL()
    {
    	return(m_aipsURL.getURL());
    }

    /**
     * get the update type of this ap package
     * @return
     */
    public int getUpdateType()
    {
        return(m_iType);
    }
 
    
    /**
	 * Get the flags applied to this APM
	 * @return 0 if this package has no flags, else the flags
	 */
    public int getFlags()
    {
        return(m_fFlags);
    }
    
    /**
     * get a particular flag
     * @param iFlag
     * @return
     */
    public boolean getFlags(int iFlag)
    {
        // True only when all bits of iFlag are set. For example, with flags 0x210 a mask of 0x310
        // gives false.
        return( (m_fFlags & iFlag) == iFlag);
    }
    
    public void setUpdateAvailable()
    {
        // Only sets the bit. Nothing in this class clears it.
        m_fFlags |= AIP_FLAGS_UPGRADEAVAILABLE;
    }

    /**
     * Whether the APM has been downloaded
     * @return <code>true</code> if downloaded, <code>false</code> if not downloaded.
     */
    public boolean isDownloaded()
    {
        // Downloaded means the poll source status equals 12, the same value isInstalled tests on
        // the install status.
        return m_aipsURL.getStatus() == 12  ;
    }
    
    /**
     * Whether the APM has been installed
     * @return <code>true</code> if installed, <code>false</code> if not installed.
     */
    public boolean isInstalled()
    {
        return m_aisInstall.getStatus() == 12;
    }
    
    /**
     * get the download action for this package
     * @return int
     */
    public int getDownloadAction()
    {
        return(m_actionDownload);
    }
    /**
     * Set the download action for this package
     * @return whether the action was changed
     */
    public boolean setDownloadAction(int action)
    {
        // Out-of-range values throw. In-range values that do not fit the download state return
        // false instead.
        if ((AIP_ACTION_FIRST > action) || (AIP_ACTION_LAST < action))
        {
            throw(new IllegalArgumentException());
        }
        // Setting the current action again counts as no change.
        if(action == m_actionDownload)
        {
            return(false);
        }
        // NONE is always accepted and clears any pending action. Other values depend on whether
        // the file is already downloaded.
        if(AIP_ACTION_NONE != action)
        {
            if(isDownloaded())
            {
               // the file is downloaded - remove only is valid
               if((AIP_ACTION_REMOVE != action) &&
                  (AIP_ACTION_CANREMOVE != action)
                  )
               {
                   return(false);
               }
            }
            else
            {
                // not downloaded - only download or can download is valid
                if((AIP_ACTION_DOWNLOAD != action) &&
                   (AIP_ACTION_CANDOWNLOAD != action))
                {
                    return(false);
                }
            }
        }
        m_actionDownload = action;
        return(true);
    }
    
   
    /**
     * clear the download action - state is neutral
     */
    public void clearDownloadAction()
    {
        m_actionDownload = AIP_ACTION_NONE;
    }
    /**
     * get the install action for this package
     * @return int
     */
    public int getInstallAction()
    {
        return(m_actionInstall);
    }
    /**
     * Set the install action for this package
     * @return whether the action was changed
     */
    public boolean setInstallAction(int action)
    {
        // Same rules as setDownloadAction, applied to the install status and action.
        if ((AIP_ACTION_FIRST > action) || (AIP_ACTION_LAST < action))
        {
            throw(new IllegalArgumentException());
        }
        if(action == m_actionInstall)
        {
            return(false);
        }
        if(AIP_ACTION_NONE != action)
        {
            // Installed packages may only be offered or asked for uninstall. Otherwise only
            // install or can-install is accepted.
            if(isInstalled())
            {
               // the package is installed - uninstall only is valid
               if((AIP_ACTION_UNINSTALL != action) &&
                  (AIP_ACTION_CANUNINSTALL != action)
                  )
               {
                   return(false);
               }
            }
            else
            {
                // not installed - only install or can install is valid
                if((AIP_ACTION_INSTALL != action) &&
                   (AIP_ACTION_CANINSTALL != action))
                {
                    return(false);
                }
            }
        }
        m_actionInstall = action;
        return(true);
    }
    
   
    /**
     * clear the install action - state is neutral
     */
    public void clearInstallAction()
    {
        m_actionInstall = AIP_ACTION_NONE;
    }
    
    /**
     * Get the string representation of the downloadAction.
     * This should be a single word command that can operate on 
     * an ap to change its status
     * @return String the action to perform
     */
    public String getDownloadActionString()
    {
        return(downloadActionToString(getDownloadAction()));
    }
    
    /**
     * Set the string representation of the downloadaction
     * @param s String the action to set
     */
    public boolean setDownloadActionString(String s)
    {
        // The string is parsed first, so an unknown word throws before anything changes. Dirty is
        // marked only when the action really changed.
        boolean bRet = setDownloadAction(stringToDownloadAction(s));
        if(bRet)
        {
            markDirty();
        }
        return(bRet);
    }
    
    /**
     * Get the string representation of the install action.
     * This should be a single word command that can operate on 
     * an ap to change its status
     * @return String the action to perform
     */
    public String getInstallActionString()
    {
        return(installActionToString(getInstallAction()));
    }
    
    /**
     * Set the string representation of the install action
     * @param s String the action to set
     */
    public boolean setInstallActionString(String s)
    {
        // Takes install words such as "caninstall". Download words such as "candownload" throw
        // here even though they map to the same numbers.
        boolean bRet = setInstallAction(stringToInstallAction(s));
        if(bRet)
        {
            markDirty();
        }
        return(bRet);
    }
    
    /**
     * Whether this APM is hidden
     * @return <code>true</code> if hidden, <code>false</code> if still visible.
     */
    
    public boolean isHidden()
    {
        return getFlags(AIP_FLAGS_HIDDEN);
    }
    
    /**
     * Retrieves the download status
     * 
     * @return - integer
     */
    public int getDownloadStatus()
    {
        return(((ApplianceInstallStatus)m_aipsURL).getStatus());
    }
    
    public String getDownloadStatusText()
    {
        return(((ApplianceInstallStatus)m_aipsURL).getStatusText());
    }
    
    /**
     * Retrieves the time of the download status
     * 
     * @return - long
     */
    public long getDownloadTime()
    {
        return(((ApplianceInstallStatus)m_aipsURL).getStatusTime());
    }

    /**
     * Retrieves the install status
     * 
     * @return - integer
     */
    public int getInstallStatus()
    {
        return(m_aisInstall.getStatus());
    }
    
    public String getInstallStatusText()
    {
        return(m_aisInstall.getStatusText());
    }
    
    /**
     * Retrieves the time of the install status
     * 
     * @return - long
     */
    public long getInstallTime()
    {
        return(m_aisInstall.getStatusTime());
    }
    /**
     * Set this instance to become equivalent to that passed in
     * @param o Object the object to set to
     * @return returns whether this was changed by setting to this item
     */
    public boolean set(Object o)
    {
        // Uses equals, so packages with the same reference (ignoring case) and version are treated
        // as already equal and nothing is copied.
        if(equals(o))
        {
            return(false);
        }
        // Only the two actions are copied, and each still goes through the setter's rules, so a
        // rejected action is left unchanged while true is returned.
        ApplianceInstallPackage_Client aip = (ApplianceInstallPackage_Client)o;
        setDownloadAction(aip.getDownloadAction());
        setInstallAction(aip.getInstallAction());
        return(true);
    }
 
    /**
     * Compare the package passed in with this one, first by reference
     * (ignoring case), then by version.
     * 0 indicates it is exactly the same
     * @param o ApplianceInstallPackage_Client the object to compare to
     * @return int the comparison value
     * @exception IllegalArgumentException, if the item is not really comparable
     */
    public int compare(Object o)
        throws IllegalArgumentException
    {
        // Sign convention: the argument's reference is compared against this one's, not the other
        // way round. A negative result means the argument sorts first.
        int i = -1;

        if(   (null == o)
            ||
            (!(o instanceof ApplianceInstallPackage_Client)))
        {
            throw(new IllegalArgumentException());
        }
        ApplianceInstallPackage_Client aip = (ApplianceInstallPackage_Client)o;
        // Both references must be non-null; toLowerCase is called on each.
        i = (aip.getReference().toLowerCase().compareTo(m_sReference.toLowerCase()));
        if(0 != i)
        {
            return(i);
        }
        try
        {
        	// A NumberFormatException from the version comparison is turned into
        	// IllegalArgumentException, which equals treats as "not equal".
        	return(aip.m_aiv.compare(m_aiv));
        }
        catch(java.lang.NumberFormatException nfex)
        {
            throw(new IllegalArgumentException());
        }
    }
    
    /**
     * see if what is passed is equal to this packge
     * 
     */
    public boolean equals(Object o)
    {
        try
        {
            // Packages that cannot be compared, such as null or another type, are never equal.
            return(compare(o) == 0);
        }
        catch(IllegalArgumentException iae)
        {
            return(false);
        }
    }
    
    /**
     * Get a display string for this item
     * @return String the information string, space deliniated
     */
    public String toString()
    {
        // For example, name "Tool", version "1.0" and comment "beta" give "Tool 1.0 (beta)",
        // assuming the version's toString gives "1.0".
        String s = this.getDisplayName();
        if (null != m_aiv)
            s += " " + m_aiv.toString();
        if (null != m_sComment)
            s += " (" + m_sComment + ")";
        return s;
    }
    
    /**
     * method to compare two strings and ensure this is null pointer safe
     * @param s1 String
     * @param s2 String
     * @return boolean if the string have the same contents
     */
    private boolean compareStrings(String s1, String s2)
    {
        // Two nulls are equal, and null never equals a string. Otherwise the text is compared
        // ignoring case.
        if(null == s1)
        {
            return(null == s2);
        }
        if(null == s2)
        {
            return(null == s1);
        }
        return(s1.equalsIgnoreCase(s2));
    }



    /**
     * Check that the prime attributes of this installation package
     * are equal to those passed in.
     * ie same ref, same version, same name, same manufacturer, same type and same computed flags
     * @param aip ApplianceInstallPackage
     * @return whether the primary attributes are equal
     */
    public boolean areElementsEqual(ApplianceInstallPackage_Client aip)
    {
        // Hidden, delete and package flags are compared as one result, "all three set", not bit by
        // bit. For example, 0x310 and 0x310 match, and 0x010 and 0x100 also match because both are
        // false. The version must be non-null on this side.
        return(
                compareStrings(m_sReference, aip.m_sReference) &&
                (m_aiv.equals(aip.m_aiv)) &&
                compareStrings(m_sName, aip.m_sName) &&
                compareStrings(m_sManufacturer, aip.m_sManufacturer) &&
                (m_iType == aip.m_iType) &&
                (getFlags(AIP_FLAGS_HIDDEN | AIP_FLAGS_DELETE | AIP_FLAGS_PACKAGE) == aip.getFlags(AIP_FLAGS_HIDDEN | AIP_FLAGS_DELETE | AIP_FLAGS_PACKAGE))
            );
    }
    
    /**
     * Check that the secondary attributes of this installation package
     * are equal to those passed in.
     * ie same comment and same source url
     * @param aip ApplianceInstallPackage
     * @return whether the secondary attributes are equal
     */
    public boolean areSecondaryElementsEqual(ApplianceInstallPackage_Client aip)
    {
        // Both poll sources must be non-null; URLs are compared ignoring case.
        return(
                compareStrings(m_sComment, aip.m_sComment) &&
                compareStrings(m_aipsURL.getURL(), aip.m_aipsURL.getURL())
               );
    }
    
    /**
     * update this package with the import, overwriting all this makes 'dirty'
     * @param aipImport the new properties to take on
     * @return whether this update was needed and performed
     */
    public boolean updateImport(ApplianceInstallPackage_Client aipImport)
    {
        // Passing this package itself changes nothing and just reports the current dirty state.
        if(this == aipImport)
        {
            return(isDirty());
        }
        boolean bNeeded = false;
        // Imported actions still go through the setters, so ones invalid for the current status
        // are dropped and do not count as a change.
        if(setDownloadAction(aipImport.getDownloadAction()))
        {
            bNeeded = true;
        }
        if(setInstallAction(aipImport.getInstallAction()))
        {
            bNeeded = true;
        }
        
        // The status values are compared and copied after the actions. The actions are therefore
        // checked against the old download and install statuses, not the imported ones.
        if(aipImport.getDownloadStatus() != getDownloadStatus())
        {
        	((ApplianceInstallStatus)m_aipsURL).setStatusOnly(aipImport.getDownloadStatus());
            bNeeded = true;
        }
        if(aipImport.getDownloadTime() != getDownloadTime())
        {
        	((ApplianceInstallStatus)m_aipsURL).setStatusTime(aipImport.getDownloadTime());
            bNeeded = true;
        }
        if(aipImport.getInstallStatus() != getInstallStatus())
        {
            m_aisInstall.setStatusOnly(aipImport.getInstallStatus());
            bNeeded = true;
        }
        if(aipImport.getInstallTime() != getInstallTime())
        {
            m_aisInstall.setStatusTime(aipImport.getInstallTime());
            bNeeded = true;
        }
        // Any change, action or status, marks the package dirty.
        if(bNeeded)
        {
            markDirty();
        }
        return(bNeeded);
    }
    
    /**
     * Update this package with the status from the AIP passed in.
     * The download/install actions are taken from aipImport only if this
     * package is not dirty or force is true; when force is true, only
     * values different from AIP_ACTION_NONE are taken.
     * The download and install status and times are always taken.
     * 
     * @param aipImport ApplianceInstallPackage_Client
     * @param force boolean
     * 
     */
    public void updateStatusImport(	ApplianceInstallPackage_Client aipImport, 
    								boolean force)
    {
        if(this == aipImport)
        {
            return;
        }
        // Check for the download action
        if (force || !isDirty()) {
        	int download_action = aipImport.getDownloadAction();
        	// This bypasses setDownloadAction, so no range or state rules apply here.
        	if (!force || ((download_action != AIP_ACTION_NONE)))
        		m_actionDownload = download_action;
        	// Check for the install action
        	int install_action = aipImport.getInstallAction();
        	if (!force || ((install_action != AIP_ACTION_NONE)))
        		m_actionInstall = install_action;
        }
        ((ApplianceInstallStatus)m_aipsURL).setStatusOnly(aipImport.getDownloadStatus());
        ((ApplianceInstallStatus)m_aipsURL).setStatusTime(aipImport.getDownloadTime());
        // Status and time are always copied, whatever the dirty and force settings, and dirty is
        // never changed here.
        m_aisInstall.setStatusOnly(aipImport.getInstallStatus());
        m_aisInstall.setStatusTime(aipImport.getInstallTime());
    }  
    
    /**
     * clone this object
     * @return Object the cloned object
     */
    public Object clone()
    {
        // A shallow copy: the clone shares the version, poll source and install status objects
        // with this package, and starts clean.
        return(new ApplianceInstallPackage_Client(	m_sReference, 
		                                    m_sName,
		                                    m_sManufacturer, 
		                                    m_aiv, 
		                                    m_sComment,
		                                    m_actionDownload,
		                                    m_aipsURL,
		                                    m_fFlags,
		                                    m_iType,
		                                    m_actionInstall,
		                                    m_aisInstall
        									));
    }
    
    /**
     * Convert a download action to the string equivalent
     * @param action int
     * @return String
     * @exception IllegalArgumentException
     */
    static public String downloadActionToString(int action)
    {
        String s = null;
        // Uses the download words. installActionToString maps the same numbers to install words.
        switch(action)
        {
            case AIP_ACTION_NONE:
                s = new String("none");
                break;
            case AIP_ACTION_CANDOWNLOAD:
                s = new String("candownload");
                break;
            case AIP_ACTION_DOWNLOAD:
                s = new String("download");
                break;
            case AIP_ACTION_CANREMOVE:
                s = new String("canremove");
                break;
            case AIP_ACTION_REMOVE:
                s = new String("remove");
                break;

            default:
                throw(new IllegalArgumentException());
        }
        return(s);
    }

    /**
     * Convert a string to the download action equivalent
     * @param action String
     * @return int
     * @exception IllegalArgumentException
     */
    static public int stringToDownloadAction(String action)
    {
        int i = 0;

        // Matching ignores case. A null string throws NullPointerException, not
        // IllegalArgumentException.
        action = action.toLowerCase();
        
        if(action.equals("none"))
        {
            i = AIP_ACTION_NONE;
        }
        else if(action.equals("download"))
        {
            i = AIP_ACTION_DOWNLOAD;
        }
        else if(action.equals("candownload"))
        {
            i = AIP_ACTION_CANDOWNLOAD;
        }
        else if(action.equals("remove"))
        {
            i = AIP_ACTION_REMOVE;
        }
        else if(action.equals("canremove"))
        {
            i = AIP_ACTION_CANREMOVE;
        }
        else
        {
            // we have reached this far, yet no action value set correctly - bail out
            throw(new IllegalArgumentException());
        }       
        return(i);
    }
    
    /**
     * Convert a install action to the string equivalent
     * @param action int
     * @return String
     * @exception IllegalArgumentException
     */
    static public String installActionToString(int action)
    {
        String s = null;
        switch(action)
        {
            case AIP_ACTION_NONE:
                s = new String("none");
                break;
            case AIP_ACTION_CANINSTALL:
                s = new String("caninstall");
                break;
            case AIP_ACTION_INSTALL:
                s = new String("install");
                break;
            case AIP_ACTION_CANUNINSTALL:
                s = new String("canuninstall");
                break;
            case AIP_ACTION_UNINSTALL:
                s = new String("uninstall");
                break;

            default:
                throw(new IllegalArgumentException());
        }
        return(s);
    }

    /**
     * Convert a string to the install action equivalent
     * @param action String
     * @return int
     * @exception IllegalArgumentException
     */
    static public int stringToInstallAction(String action)
    {
        int i = 0;

        // Matching ignores case. A null string throws NullPointerException.
        action = action.toLowerCase();
        
        if(action.equals("none"))
        {
            i = AIP_ACTION_NONE;
        }
        else if(action.equals("install"))
        {
            i = AIP_ACTION_INSTALL;
        }
        else if(action.equals("caninstall"))
        {
            i = AIP_ACTION_CANINSTALL;
        }
        else if(action.equals("uninstall"))
        {
            i = AIP_ACTION_UNINSTALL;
        }
        else if(action.equals("canuninstall"))
        {
            i = AIP_ACTION_CANUNINSTALL;
        }
        else
        {
            // we have reached this far, yet no action value set correctly - bail out
            throw(new IllegalArgumentException());
        }       
        return(i);
    }
    
    /**
     * Segment IDs returned by getCommandID: EXIT means the command is not for this package, and
     * UNKNOWN means it is for this package but names no known field.
     */
    protected final static int ID_EXIT     = -1;
    protected final static int ID_UNKNOWN  = 0;
    protected final static int ID_SELF         = 1;
    protected final static int ID_DOWNLOAD      = 2;
    protected final static int ID_INSTALL      = 3;
    /**
     * Get the msg segment ID identified in the string.
     * 
     * @param sCommand
     * @return
     */
    protected int getCommandID(String sCommand)
    {
        // For example, with name "Tool", "tool" gives ID_SELF, "tool download action" gives
        // ID_DOWNLOAD, "tool install action" gives ID_INSTALL, "other x" gives ID_EXIT, and an
        // empty command gives ID_EXIT.
        StringTokenizer st = new StringTokenizer(sCommand);
        
        if (false == st.hasMoreTokens()) {
            return(ID_EXIT);
        }
        // Only the first token is matched, ignoring case, so a name containing spaces never
        // matches. A null name also gives ID_EXIT.
        if (false == st.nextToken().equalsIgnoreCase(m_sName)) {
            return(ID_EXIT);
        }
        if(false == st.hasMoreTokens()) {
        	// this is self we are accessing
            return(ID_SELF);
        }
        // Cuts by name length from the start of the command. The words after the name must match
        // exactly, in lower case with single spaces.
        String sRemaining = sCommand.substring(m_sName.length()).trim();

        if(sRemaining.equals("download action")) {
            return(ID_DOWNLOAD);
        } else if (sRemaining.equals("install action")) {
        	return(ID_INSTALL);
        }
        return(ID_UNKNOWN);
    }
    
    /**
     * Get the value for a particular segment.
     * 
     * @param fw Framework
     * @param iCode int
     * @return TAPReturnValue
     */
    protected TAPReturnValue [] getValue(Framework fw, int iCode)
    {
        switch(iCode)
        {
        case ID_SELF:
                // Returns a clone, which shares its status objects with this package.
                return(TAPReturnValue.makeReturnValue(1, clone()));
        case ID_DOWNLOAD:
            return(TAPReturnValue.makeReturnValue(1, getDownloadAction()));
        case ID_INSTALL:
            return(TAPReturnValue.makeReturnValue(1, getInstallAction()));
        case ID_EXIT:
        case ID_UNKNOWN:
        default:
            return(null);
        }
    }
    
    /**
     * Set the values for a particular segment.
     * 
     * @param fw Framework
     * @param iCode int
     * @param trv TAPReturnValue
     * @return whether this command set anything
     */
    protected boolean setValue(Framework fw, int iCode, TAPReturnValue trv)
    {
        switch(iCode)
        {
        case ID_SELF:
            // The value must hold an ApplianceInstallPackage_Client; set casts it without
            // checking.
            return(set(((TAPValue)trv).getValue()));
        case ID_DOWNLOAD:
            // Returns true whether or not setDownloadAction accepted the value. Out-of-range
            // values still throw.
            setDownloadAction(((TAPValue)trv).getintValue(0));
            return(true);
        case ID_INSTALL:
            setInstallAction(((TAPValue)trv).getintValue(0));
            return(true);
        case ID_EXIT:
        case ID_UNKNOWN:
        default:
            return(false);
        }
    }
    /**
     * Packages have no list segments, so add, remove and clear do nothing and report false.
     */
    protected boolean addValue(Framework fw, int iCode, TAPReturnValue trv)
    {
        return(false);
    }
    protected boolean removeValue(Framework fw, int iCode, TAPReturnValue trv)
    {
        return(false);
    }
    /**
     * Clear the values for a particular segment.
     * 
     * @param fw Framework
     * @param iCode int
     * @return whether this command set anything
     */
    protected boolean clearValue(Framework fw, int iCode)
    {
        return(false);
    }
    
    /**
     * These public entry points route through getCommandID, so a name that does not start with
     * this package's name reaches the ID_EXIT branches.
     */
    public final TAPReturnValue [] getValue(Framework fw, String sElementName)
    {
        return(getValue(fw, getCommandID(sElementName)));
    }
    public final boolean setValue(Framework fw, TAPReturnValue trv)
    {
        return(setValue(fw, getCommandID(trv.getName()), trv));
    }
    public final boolean addValue(Framework fw, TAPReturnValue trv)
    {
        return(addValue(fw, getCommandID(trv.getName()), trv));
    }
    public final boolean removeValue(Framework fw, TAPReturnValue trv)
    {
        return(removeValue(fw, getCommandID(trv.getName()), trv));
    }
    /**
     * Clear the value for a particular key.
     * 
     * @param fw Framework
     * @param sElementName String
     * @return whether this command set anything
     */
    public final boolean clearValue(Framework fw, String sElementName)
    {
        return(clearValue(fw, getCommandID(sElementName)));
    }
}

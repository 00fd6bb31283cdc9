package com.novell.application.install;

import com.novell.application.install.netware.NInPDB;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.NINativeRoutines;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;
import com.novell.service.registry.RegistryException;
import com.novell.service.registry.RegistryKey;
import com.novell.service.registry.RegistryKeyFactory;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.StringTokenizer;

/*
 * InstallProduct represents an NI application.
 *
 *
 * @see      InstallNode
 */
public class InstallProduct extends InstallContainer implements Serializable {
    static final long serialVersionUID = -6364483069209445613L;

    private String   productID;
    private boolean  checkExists;
    private String   website;
    private String   copyright;
    /**
     * Transient, so it is false again after deserialization; set to true once the existence check
     * in nodeValidateSelectionState has run, so a checkExists product is checked only once per
     * loaded instance.
     */
    transient boolean alreadyCheckedExists=false;
    /**
     * Transient and filled only by nodeInitialize from the response file; when no response file is
     * present it keeps its default of false.
     */
    transient boolean overwriteNewerProducts;

    /**
     * Lazily built table of this class's own attributes, shared by all instances; its order fixes
     * the indexes that getAttrItem(int) reports after the superclass's attributes.
     */
    static private ClassInfo[] attributeList = null;

    /**
     * Builds the table on first use; checkExists is described as java.lang.Boolean, which matches
     * the Boolean cast that setAttribute applies to it.
     */
    private static void checkAndInitAttributeList() throws ClassNotFoundException {
        if(attributeList == null) {
            attributeList = new ClassInfo[4];
            attributeList[0] = new ClassInfo("productID", Class.forName("java.lang.String"),
                null, null);
            attributeList[1] = new ClassInfo("checkExists", Class.forName("java.lang.Boolean"), null,
                null);
            attributeList[2] = new ClassInfo("website", Class.forName("java.lang.String"), null,
                null);
            attributeList[3] = new ClassInfo("copyright", Class.forName("java.lang.String"), null,
                null);
        }
    }

    /**
     * Reports the superclass count plus the four local attributes, so index-based callers can walk
     * both sets in one loop.
     */
    public int getAttrCount() throws ClassNotFoundException {
        checkAndInitAttributeList();
        return attributeList.length+super.getAttrCount();
    }
    /**
     * Superclass attributes take the low indexes and this class's follow; for example, with a
     * superclass count of 10, index 12 gives attributeList[2] ("website"), and index 14 or above
     * gives null.
     */
    public ClassInfoProxy getAttrItem(int index) throws ClassNotFoundException {
        checkAndInitAttributeList();
        int superAttrCount = super.getAttrCount();

        if(index < superAttrCount) return super.getAttrItem(index);

        if(index < superAttrCount + attributeList.length) {
        return attributeList[index - superAttrCount];
       }
        return null;
    }
    /**
     * Local attributes are searched first, so a local name hides a superclass attribute of the
     * same name; names not found here are passed to the superclass.
     */
    public ClassInfoProxy getAttrItem(String attrName) throws ClassNotFoundException {
        checkAndInitAttributeList();
        for(int counter = 0; counter < attributeList.length; counter++) {
            ClassInfo item = attributeList[counter];
            if(item.getName().equals(attrName)) return item;
        }
    return super.getAttrItem(attrName);
    }

    /**
     * Matches the four local attribute names exactly and passes any other name to the superclass;
     * the value for checkExists must be a Boolean and the others Strings, or the cast fails.
     */
    public void setAttribute(String attrName, Object attrValue) {
        if(attrName.equals("productID"))
            productID = (String) attrValue;
    else
        if(attrName.equals("checkExists"))
            checkExists = ((Boolean) attrValue).booleanValue();
        else
            if(attrName.equals("website"))
                website = (String) attrValue;
            else
                if(attrName.equals("copyright"))
                    copyright = (String) attrValue;
                else
                    super.setAttribute(attrName, attrValue);
    }
    /**
     * Mirrors setAttribute: checkExists is returned boxed as a new Boolean, and unknown names come
     * from the superclass.
     */
    public Object getAttribute(String attrName) {
        if(attrName.equals("productID"))
            return productID;
        else
            if(attrName.equals("checkExists"))
                return new Boolean(checkExists);
            else
                if(attrName.equals("website"))
                    return website;
                else
                    if(attrName.equals("copyright"))
                        return copyright;
                    else
                        return super.getAttribute(attrName);
    }

    //ACCESSOR METHODS
    public String getProductID() {return productID;}
    public void setProductID(String productID) {this.productID = productID;}

    public String getWebsite() {return website;}
    public void setWebsite(String websiteIn) {this.website = websiteIn;}

    public String getCopyright() {return copyright;}
    public void setCopyright(String copyrightIn) {this.copyright = copyrightIn;}

    //CONSTRUCTOR
    public InstallProduct() {
        // The superclass is set up before the product flags, so these settings override whatever
        // the container constructor chose.
        super();
        setDisplayable(true);
        setChangeable(true);
        setProduct();
        // The existence check in nodeValidateSelectionState stays off unless the checkExists
        // attribute is set to true.
        checkExists = false;
    }

    //Basic InstallNode methods
    /**
     * Applies initializing settings to the node. Called when an existing node
     * is first loaded into the Install Mechanism or when a new node first
     * created in the Install Mechanism. Calls superclass
     * <code>nodeInitialize</code> method after performing the processing
     * described above.
     * @param newFlag represents whether the node is new in the
     * Install Mechanism or not.
     */
    public void nodeInitialize(boolean newFlag) {
        //get the MM response file object
        ResponseFile mmRspFile = ToolKit.getDefaultToolKit().getResponseFile();
        // Only the value FALSE (any case) under Initialization/OverwriteNewerProducts turns
        // overwriting off; a missing key or any other value turns it on.
        if (mmRspFile!=null)
        {   //Initiailze Setting
            String temp= mmRspFile.getString("Initialization", "OverwriteNewerProducts");
            if (temp!=null && temp.equalsIgnoreCase("FALSE"))
                overwriteNewerProducts=false;
            else
                overwriteNewerProducts=true;
        }
        // Superclass initialization runs after the overwrite setting is read, whether the node is
        // new or not.
        super.nodeInitialize(newFlag);
        return;
    }

    /**
     * Validates the node selection state. Called when the user toggles the node
     * selection from within the GUI or after automatic dependency checking is
     * performed. Should contain processing from the superclass and processing
     * specific to the current node.
     * @param newSelectedState represents the node selection state.
     * @param forUser represents whether the selection state change is
     * requested by the user or not.
     * @return true if node selection state is valid.
     */
    public boolean nodeValidateSelectionState(boolean newSelectedState,
                                              boolean forUser)
    {
       boolean validateOk = true;
       // Deselection is always accepted without consulting the superclass or the products
       // database.
       if (!newSelectedState) {return validateOk;} //if you are trying to unselect return true check ok

       // The superclass check runs first; if it rejects the selection the method returns before
       // any database access.
       validateOk = super.nodeValidateSelectionState(newSelectedState,
                                                              forUser);
        String destServerName = null;
        PropertiesMsgFile msgFile=null;
        InstallLog logFile;

        if (!validateOk)
         return validateOk;

       if (newSelectedState) {
     // The database check runs once when checkExists is set, and on every selection when
     // overwriting newer products is disabled.
     if ((validateOk && checkExists && !alreadyCheckedExists)||
        (validateOk && !overwriteNewerProducts))
         {
         alreadyCheckedExists=true;
         getOverwriteOption();
         ToolKit tk = ToolKit.getDefaultToolKit();
         String upgradeParam = tk.getEnvironmentParam("UPGRADE");
         //Check if the installer is installing on NetWare OR upgrade parameter is set
         if(Util.getOStype() == 1 || upgradeParam != null && upgradeParam.equalsIgnoreCase("1"))
         {
            if (getProductID() != null && !getProductID().equals(""))
            {
                // If the destination lookup throws, the stack trace is printed and destServerName
                // stays null, which is still handed to NInPDB below.
                try
                {
                    //get the server
                    InstallLocationProxy iLocP=this.getDestinationLocation(0);
                    destServerName = iLocP.getServerName();
                }catch(InstallException ie)
                 {
                    ie.printStackTrace();
                 }
				NInPDB pdb = new NInPDB(destServerName);
     		 	int retCode=0;
         		// A return code of 0 from open means the database opened; every other branch skips
         		// the lookup and the close.
         		int pdbOpened=retCode=pdb.open();
                if (pdbOpened==0)
                {
                    // A return of 0 means a record for this product ID was found and its fields
                    // are now available from pdb.
                    retCode = pdb.getProductInfo(getProductID());
                    if (retCode==0)//Product Exists
                    {
                        String existVerStr=null;
                        String thisVerStr=null;
                        // Builds this product's version from its parts, for example major 5, minor
                        // 1, revision 3 gives "5.1.3".
                        thisVerStr=this.getMajorVersion()+"."+ //get this productVersion
                        this.getMinorVersion()+"."+
                        this.getRevision();
                        existVerStr=pdb.getStringProductVersion();//get the exists products version
                        int compare ;
                        // When either version is missing the two are treated as equal (compare 0),
                        // and missing strings become "" so the message parameters are never null.
                        if (existVerStr!=null && thisVerStr!=null)
                        {
                            existVerStr=existVerStr.trim();
                            compare = CompareVersionStrings(thisVerStr,existVerStr);
                        }
                        else
                        {
                            if(thisVerStr==null)
                                thisVerStr="";
                            if(existVerStr==null)
                                existVerStr="";
                            compare = 0;
                        }
                        // Acts only when the installed version is the same or newer and the change
                        // came from the user; for example this "5.1.3" against installed "5.2.0"
                        // gives -1.
                        if (compare<=0 && forUser)
                        {
                            msgFile = Driver.getInstance().getMsgFile();
                            Object[] objAry = new Object[3];
                            objAry[0]=pdb.getStringProductDescription();
                            objAry[1]=existVerStr;
                            objAry[2]=thisVerStr;
                            logFile  = Driver.getInstance().getLogFile();
                            // With overwriting off, only a strictly newer installed version
                            // deselects the product and writes a log entry; an equal version
                            // leaves it selected without asking.
                            if (!overwriteNewerProducts)
                            {
                                if (compare<0){
                                    setSelected(false);
                                    logFile.writeLogFile(this, 1, 1, 1,
                                       msgFile.getMessage("InstallProduct.AlreadyExistsLogMessage",objAry));

                                }
                            }
                            else
                            {
                                // With overwriting on, the user is asked for both equal and newer
                                // installed versions; the message shows the description, installed
                                // version and this version.
                                String message =msgFile.getMessage("InstallProduct.AlreadyExistsMessage",objAry);
                                String title = msgFile.getMessage("InstallProduct.AlreadyExistsTitle");
                                MessageBox messageBox = new MessageBox(Driver.getInstance().getDriverUI(), title, message, 6, 2);
                                int userSelection = messageBox.display();
                                messageBox.dispose();
                                // user declined to overwrite the existing product
                                if ( userSelection == 4 ) {
                                    setSelected(false);
                                    validateOk = false;
                                }
                            }
                        }
                   }
                    // The database is closed after the lookup whatever the outcome; a close
                    // failure is only printed.
                    retCode=pdb.close();
                    if (retCode!=0)
                        System.out.println("InstallProduct.nodeValidateSelection:error closing products.dat");
                }

           }
         }  //if
       }    //if
       }    //if
       return validateOk;
   }

    /**
     * Returns a negative value, 0 or a positive value for newV older, equal or newer than oldV;
     * callers look only at the sign. A null newV gives -1 and a null oldV gives 1. If either
     * string has no tokens the loop never runs and 100 is returned, which callers treat as newer.
     */
    int CompareVersionStrings(String newV,String oldV)
    {
        if (newV==null)
          return -1;
        if (oldV==null)
          return 1;
        int retVal=100;
        StringTokenizer tokenizerNew = new StringTokenizer(newV,".");
        StringTokenizer tokenizerOld = new StringTokenizer(oldV,".");
        // Compares dot-separated tokens pairwise as numbers when both are numeric, otherwise as
        // strings; comparison stops at the first differing token or when either string runs out
        // of tokens.
        while (tokenizerNew.hasMoreElements() && tokenizerOld.hasMoreElements())
        {
            String tmpnew = tokenizerNew.nextToken();
            String tmpold = tokenizerOld.nextToken();
            try {
                // Numeric tokens compare by value, so "4.10.2" against "4.9.7" gives 1 at the
                // second token, where a string comparison would call "10" smaller than "9".
                long diff = Long.parseLong(tmpnew) - Long.parseLong(tmpold);
                retVal = diff < 0 ? -1 : (diff > 0 ? 1 : 0);
            } catch (NumberFormatException nfe) {
                // If either token is not a number, String.compareTo decides, so "1a" against "1b"
                // is negative.
                retVal=tmpnew.compareTo(tmpold);
            }
            // Stops at the first difference; when one string runs out first the shared prefix
            // decides, so "1.2" and "1.2.3" compare as equal (0).
            if (retVal!=0)
                break;
        }
        return retVal;
    }


    /**
     * Records the product in products.dat on NetWare or in the Windows
     * registry on Windows.
     */
    public void spApplySettings() {
        InstallLocationProxy tempDestinationLocationProxy=null;
        int retCode=0;
        PropertiesMsgFile msgFile = null;
        Driver instance = Driver.getInstance();
        String destServerName = null;
        // A failed lookup is printed and leaves the proxy null, which the branch below handles.
        try{
            tempDestinationLocationProxy=this.getDestinationLocation(0);
        }
        catch(InstallException ie){
        ie.printStackTrace();
        }
        if (tempDestinationLocationProxy!=null)
            destServerName = tempDestinationLocationProxy.getServerName();
        // A product without a destination writes no product record; only the superclass runs.
        if (tempDestinationLocationProxy == null) {
            super.spApplySettings();
            return;
        }
        // The destination's path type picks the branch: NetWare writes a products database record,
        // Windows writes a registry key, and any other type only prints a debug message.
        int pathType =tempDestinationLocationProxy.getFileLocationObject().pathType();
        if(pathType == FileLocation.PATH_TYPE_LOCALNETWARE || pathType == FileLocation.PATH_TYPE_REMOTENETWARE)
        {
            if (getProductID() != null && !getProductID().equals(""))//check if the productID==null for old products
            {
                // When the destination is this host, the server name is replaced by null, so the
                // database is opened and cleaned the same way as with no server name given.
                if (destServerName.equalsIgnoreCase((new NINativeRoutines()).getHostName()))
                    destServerName = null;

                NInPDB pdb = new NInPDB(destServerName);
                if (pdb.open()==0)
                {
                  // An existing record for this ID is first cleared through
                  // removeProductsDatEntry, then looked up again; a new record is written only if
                  // the second lookup no longer finds the ID, and otherwise the else branch
                  // reports it as already present.
                  if (pdb.getProductInfo(getProductID())==0){
                    removeProductsDatEntry(getProductID(),destServerName);
                  }
                  if (pdb.getProductInfo(getProductID())!=0)
                  {
                    // The buffer first holds the version string, then is emptied at setLength(0)
                    // and reused for the uninstall command.
                    StringBuffer verStr = new StringBuffer();
                    verStr.append(getMajorVersion()); //Product version String
                    verStr.append(".");
                    verStr.append(getMinorVersion());
                    verStr.append(".");
                    verStr.append(getRevision());
                    pdb.setProductVersion(verStr.toString());
                    String descrStr = getDescriptiveName();  //Product Description
                    if (descrStr==null)
                        descrStr=getName();
                    pdb.setProductDescription(descrStr);
                    verStr.setLength(0);
                    String relativeDir=instance.getNITargetRelativeDirectory( );
                    instance.getNITargetDirectory();
                    Util.getFileSeparator();
                    // Builds the uninstall command; for example, with no relative directory, ID
                    // name Prod and product ID PRD1 it becomes SYS:\NI\BIN\NIRmv update "Prod"
                    // PRD1, and with relative directory abc it becomes SYS:\NI\abc\BIN\NIRmv abc
                    // "Prod" PRD1.
                    verStr.append("SYS:\\");
                    verStr.append("NI");
                    verStr.append("\\");
                    if (relativeDir!=null)
                        verStr.append(relativeDir+"\\");
                    verStr.append("BIN");
                    verStr.append("\\");
                    verStr.append("NIRmv ");
                    if (relativeDir==null)
                        verStr.append("update");
                    else
                        verStr.append(relativeDir);
                    verStr.append(" ");
                    verStr.append("\"");
                    verStr.append(getIDName());
                    verStr.append("\"");
                    verStr.append(" ");
                    verStr.append(getProductID());
                    // Adds the quoted location ID and session number of the first installed
                    // clone's destination; if that lookup fails the command is stored without them
                    // and only a message is printed.
                    if ( getDestinationLocationCnt(true) > 0){          // skip the check if there is no destination
                        try{
                            InstallNodeProxy curInstNod = (InstallNodeProxy)getListOfInstalledClones().elementAt(0);
                            verStr.append(" ");
                            tempDestinationLocationProxy = curInstNod.getDestinationLocation(0);
                            verStr.append("\"");
                            verStr.append(tempDestinationLocationProxy.getLocationID());
                            verStr.append("\"");
                            verStr.append(" ");
                            verStr.append(tempDestinationLocationProxy.getSessionNumber());
                        }
                        catch(Exception e){
                            e.printStackTrace();
                            System.out.println("InstallProduct.spApplySettings:Location not found uninstall may be incomplete.");
                        }
                    }
                    System.out.println("InstallProduct.spApplySettings:uninstallNLM = "+verStr.toString());
                    pdb.setUninstallNLM(verStr.toString());
                    System.out.println("InstallProduct.spApplySettings:adding record for "+descrStr);
                    // Writes the version, description and uninstall command set above into the
                    // record; a failure is reported only when node-add debugging is on.
                    retCode=pdb.updateProductInfo();
                    if (retCode!=0)
                    {
                      if(Driver.debugNodeAdd()) {
                        System.out.println("InstallProduct.nodeAdd: Product " + getIDName() + " add failed for Products.Dat database."); 
                      }
                    }
                  }
                  else
                  {
                     if(Driver.debugNodeAdd()) {
                        System.out.println("InstallProduct.nodeAdd: Product " + getIDName() + " already exists in Products.Dat database."); 
                      }
                  }
                  // Closing happens whenever the open succeeded, whether or not a record was
                  // written.
                  if ((retCode=pdb.close())!=0)
                  {
                    if(Driver.debugNodeAdd()) {
                        System.out.println("InstallProduct.nodeAdd: Product " + getIDName() + " close failed for Products.Dat database."); 
                      }
                  }
                }
                else
                {
                    if(Driver.debugNodeAdd()) {
                        System.out.println("InstallProduct.nodeAdd: Product " + getIDName() + " open failed for Products.Dat database."); 
                      }
                }
            }
           else   //if product ID is null
            {
                // A NetWare product without a product ID is only logged, and the superclass
                // settings are still applied below.
                msgFile = new PropertiesMsgFile();
                Object[] objAry = new Object[1];
                objAry[0] = getIDName();
                Driver.getInstance().getLogFile().writeLogFile(this, 1, 4, 0,
                    msgFile.getMessage("InstallProduct.NoNetWareProductID",objAry));
            }
        }//end if(pathType == FileLocation.PATH_TYPE_LOCALNETWARE || pathType == FileLocation.PATH_TYPE_REMOTENETWARE)
        else
        {
            System.out.println("InstallProduct.spApplySettings:else statement");
            // On Windows the registry entry is written only when a product ID exists, since the ID
            // names the registry key.
            if(pathType == FileLocation.PATH_TYPE_WINDOWS)
            {
                 // add ourselves to the Windows system registry
                 if (getProductID() != null && !getProductID().equals(""))
                 {
                    addToWinRegistry(getSessionNumber());
                 }
             }
            else
             {
             // The OS is not a supported OS yet
             if(Driver.debugNodeAdd()) {
                 System.out.println("InstallProduct.nodeAdd: Unsupported OS type");
                 }
             }
        }
        // Superclass settings are applied last, after the product record has been written.
        super.spApplySettings();
        return;
    }

    /**
     * Adds the product to the Windows registry.
     */
    void addToWinRegistry(int sessionNumber) {
        // Opens the root key through the factory, finds the Uninstall key beneath it and creates a
        // subkey named after the product ID.
        RegistryKeyFactory rkFactory = new RegistryKeyFactory();
        RegistryKey rkObjLM  = null;
        RegistryKey rkObjUninstall  = null;
        RegistryKey rkObjProduct  = null;
        InstallLog logFileRef = Driver.getInstance().getLogFile();

        // Get a reference to the registry (HKEY_LOCAL_MACHINE)
        try {
            rkObjLM = rkFactory.getRegistryKey(-2147483646, 63);
        rkObjUninstall = rkObjLM.lookup("SOFTWARE\\Microsoft\\Windows"+
                                "\\CurrentVersion\\Uninstall");
        rkObjProduct = rkObjUninstall.create(getProductID(), 63);
        String displayName = getDescriptiveName();
        // Only an empty descriptive name falls back to the product ID; a null name is passed to
        // setStringValue as is.
        if ("".equals(displayName))
        {
            displayName = getProductID();
        }
            rkObjProduct.setStringValue("DisplayName", displayName);
            String pathSeparator = Util.getFileSeparator();
            String baseTargetDirectory = Driver.getInstance().getNITargetBaseDirectory( );
            // The uninstall command runs install.exe from the bin folder under the base target
            // directory, for example BASE\bin\install.exe -remove ..\data\ip.db ..\data\remove.rsp
            // Prod 0 PRD1.
            String installPath = baseTargetDirectory + pathSeparator + "bin"
                                + pathSeparator + "install.exe";
            rkObjProduct.setStringValue("UninstallString", installPath + " -remove " +
            "..\\data\\ip.db " + "..\\data\\remove.rsp " + getIDName() + " 0 " + getProductID());
        }
        catch (RegistryException re) {
            doLogInfo("InstallProduct.CreateEntryException");
            if(null != logFileRef) {
               logFileRef.writeLogFile(this, 1, 0, re );
            }
        }
        catch (Throwable t) {
            t.printStackTrace();
            doLogInfo("InstallProduct.CreateThrowable");
        }
    }

    /**
     * Removes the product from the Windows registry.
     */
    void removeFromWinRegistry() {
        RegistryKeyFactory rkFactory = new RegistryKeyFactory();
        RegistryKey rkObjLM  = null;
        RegistryKey rkObjUninstall  = null;
        RegistryKey rkObjProduct  = null;

        try {
            // Get a reference to the registry (HKEY_LOCAL_MACHINE)
            rkObjLM = rkFactory.getRegistryKey(-2147483646, 63);
            rkObjUninstall = rkObjLM.lookup("SOFTWARE\\Microsoft\\Windows"+
                                "\\CurrentVersion\\Uninstall");
            // Finds the Uninstall key and deletes the subkey named after the product ID; any
            // failure is only logged, so removal goes on.
            rkObjProduct = rkObjUninstall.lookup(getProductID());
            rkObjUninstall.delete(getProductID());
        }
        catch (RegistryException re) {
            doLogInfo("InstallProduct.RemoveEntryException");
        }
        catch (Throwable t) {
            t.printStackTrace();
            doLogInfo("InstallProduct.RemoveThrowable");
        }
    }

    /**
     * <p>
     * Provides uninstallation capabilities.
     * </p>
     * <p>
     * Provides removing the product from products database (Netware only)
     * </p>
     * @param removeType the type of removal.
     * @param locationProxy the location the node is removed from.
     */
    public int nodeRemove(byte removeType, InstallLocationProxy locationProxy) throws InstallException {
      int retCode=0;
      System.out.println("InstallProduct.NodeRemove");
      // Product-specific cleanup runs only when the superclass removal returned 0, and its own
      // failures never change the returned code.
      retCode = super.nodeRemove(removeType, locationProxy);
      if(retCode == 0) // if no error then proceed
      {
        String destServerName = null;
        if (locationProxy != null)
            destServerName = locationProxy.getServerName();
        // With no location the server name stays null and the driver picks the path type for that
        // null name.
        int pathType = Driver.getInstance().getPathType(destServerName);
        if(pathType == FileLocation.PATH_TYPE_LOCALNETWARE || pathType == FileLocation.PATH_TYPE_REMOTENETWARE)
        {
          if (getProductID() != null && !getProductID().equals(""))
          {
            // Clears the product's record in the products database on the location's server.
            removeProductsDatEntry(getProductID(),destServerName);
          }
          else //productID==null
          {
            PropertiesMsgFile msgFile = new PropertiesMsgFile();
            Object[] objAry = new Object[1];
            objAry[0] = getIDName();
            Driver.getInstance().getLogFile().writeLogFile(this, 1, 4, 0,
               msgFile.getMessage("InstallProduct.NoNetWareProductID",objAry));
          }
        }
        else
        {
          if(pathType == FileLocation.PATH_TYPE_WINDOWS)
          {
            if (getProductID() != null && !getProductID().equals(""))
            {
              removeFromWinRegistry();
            }
          }
          else
          {
             if(Driver.debugNodeAdd()) {
                System.out.println("InstallProduct.nodeRemove: Unsupported OS type");
             }
          }
        }
      }// super.nodeRemove=0
      return retCode;
   }

    /**
     * Returns a deep clone of the instance caller.
     * @return a deep clone of the instance caller.
     * @exception CloneNotSupportedException if the object's class does not
     * support the <code>Cloneable</code> interface. Subclasses that override
     * the clone method can also throw this exception to indicate that an
     * instance cannot be cloned.
     * @see java.lang.Cloneable
     * @see java.lang.CloneNotSupportedException
     */
    public Object clone() throws CloneNotSupportedException {
        // The product ID is set again on the copy after the superclass clone; other fields come
        // from whatever the superclass clone copies.
        InstallProduct product = (InstallProduct) super.clone();

        product.setProductID(getProductID());

        return product;
    }

    /**
     * Validates node settings. Called during BuildDatabase call. Should
     * contain processing from the superclass and processing specific to the
     * current node.
     * @param log represents the install log.
     * @return <code>true</code> if validity of the node is ok.
     */
    public boolean dbValidate(InstallLog log) {

    // Each failing check logs its own message and clears passed, but later checks still run, so
    // one build reports every problem.
    boolean passed = super.dbValidate(log);
        // The destination count is checked with the same true argument that spApplySettings uses
        // before reading the first destination.
        if (getDestinationLocationCnt(true) == 0){
                        PropertiesMsgFile msgFile = new PropertiesMsgFile();
                        Object[] objAry = new Object[2];
                        objAry[0] = getIDName();
                        objAry[1] = this.getClass().getName();
                      log.writeLogFile(this, 1, 4, 3,
                         msgFile.getMessage("InstallNode.NoDestinationLocation",objAry));
                      passed = false;
        }


        // A missing product ID is logged but does not fail validation, matching the
        // spApplySettings branches that skip a product without an ID.
        if (getProductID() == null || getProductID().equals("")) {

           PropertiesMsgFile msgFile = new PropertiesMsgFile();
           Object[] objAry = new Object[1];
           objAry[0] = getIDName();
         log.writeLogFile(this, 1, 4, 2, msgFile.getMessage("InstallProduct.NoProductID",objAry ));
        }
        else {
            // Product IDs longer than 8 characters fail validation; an ID of exactly 8 passes.
            if (getProductID().length() > 8) {
              PropertiesMsgFile msgFile = new PropertiesMsgFile();
              Object[] objAry = new Object[1];
              objAry[0] = getIDName();
              log.writeLogFile(this, 1, 4, 3,
                    msgFile.getMessage("InstallProduct.ProductIDTooLong", objAry));

          passed = false;
            }
            else {
                // Look through the database to see if this productID is unique
              try {
                 // The profile search also finds this node, so a count of 1 is normal and only 2
                 // or more means another product shares the ID.
                 Enumeration products = getMyProfile().findObjects(
                        "com.novell.application.install.InstallProduct", "productID",
                        getProductID() );

              int count = 0;
              while(products.hasMoreElements()) {
                products.nextElement();
                 count++;
              }
              if (count > 1) {
                 PropertiesMsgFile msgFile = new PropertiesMsgFile();
                  Object[] objAry = new Object[1];
                  objAry[0] = getIDName();

                  log.writeLogFile(this, 1, 4, 3,
                          msgFile.getMessage("InstallProduct.ProductIDNotUnique", objAry));
                  passed = false;
                }
              }
              catch(ProfileException pe) {
                System.out.println("InstallProduct.dbValidate: exception");
              }
            }
        }
        return passed;
     }

    /**
     * Performs analysis of current installing location and node object against
     * target installing location. It is done before the selection state
     * validation is performed.
     * Selects the product for upgrade if UPGRADE is 1.
     * @return <code>true</code> upon completion of analysis.
     * @see #nodeAnalyze
     */
    public boolean preSelectionAnalyze() {
        ToolKit tk = ToolKit.getDefaultToolKit();
        String upgradeParam = tk.getEnvironmentParam("UPGRADE");
        // Only an upgrade run (UPGRADE = "1") checks the installed product; every path returns
        // true.
        if (upgradeParam!=null && upgradeParam.equalsIgnoreCase("1"))
        {
            String  destServerName = null;
           try
           {
                InstallLocationProxy iLocP=this.getDestinationLocation(0);
                if (iLocP!=null)
                    destServerName = iLocP.getServerName();
           }
           catch (Exception ie)
           {
                ie.printStackTrace();
           }
           // With no server name no database is opened and the node keeps its current selection.
           if (destServerName == null) {
             return true;
           }
           //open products database
		   NInPDB pdb = new NInPDB(destServerName);
     	   int retCode=0;
           int pdbOpened=retCode=pdb.open();
           if (pdbOpened==0)
            {
                String curProdID = getProductID();
                // The lookup runs only for a non-empty product ID; its result is also kept in
                // retCode.
                if (curProdID != null && !curProdID.equals("")
                    && (retCode = pdb.getProductInfo(curProdID))==0)
                {
                    // A record with no description is cleared through removeProductsDatEntry
                    // instead of being compared.
                    if (pdb.getStringProductDescription() != null)
                    {
                        String existingProdVersionStr=pdb.getStringProductVersion().trim();
                        StringBuffer curProdVersionStr = new StringBuffer();
                        curProdVersionStr.append(getMajorVersion());//productVersion
                        curProdVersionStr.append(".");
                        curProdVersionStr.append(getMinorVersion());
                        curProdVersionStr.append(".");
                        curProdVersionStr.append(getRevision());
                        // Selects the product when its version is the same as or newer than the
                        // installed one; for example "5.1.3" against installed "5.1.3" gives 0 and
                        // selects it, while against "5.2.0" it does not.
                        if (CompareVersionStrings(curProdVersionStr.toString(), existingProdVersionStr)>=0)
                        {
                           this.select(true);
                        }
                    }
                    else
                    {
                        removeProductsDatEntry(getProductID(),destServerName);
                    }
                }
                // The database is closed whenever open succeeded; a close failure is only printed.
                retCode=pdb.close();
                if (retCode!=0)
                {
                    System.out.println("InstallProduct.nodeValidateSelection:error closing products.dat");
                }
            }
            return true;
        }//upgradeParm
		return true;
    }

    /**
     * Validates relationships of the node with specified node. Called during
     * dependency checks performed at install time and build database time.
     * Should contain processing from the superclass and processing specific to
     * the current node.
     * @param relatedNodeObject an instance of a node that this node is related
     * to.
     * @param relatingNodeObject an instance of a node that is related to this
     * node.
     */
    public boolean dbValidRelationship(InstallNodeProxy relatedNodeObject,
        InstallNodeProxy relatingNodeObject) {

        // Passes to the superclass only when the related node is both an InstallModule and an
        // InstallFile; any other node gives false.
        if ((relatedNodeObject instanceof InstallModule)&&
            (relatedNodeObject instanceof InstallFile)){
                return super.dbValidRelationship(relatedNodeObject, relatingNodeObject);
        }
        else {
                return false;
        }
     }


    /**
     * This method is just here for debugging
     */
    void dumpThis() {
      System.out.println("InstallProduct "+getIDName());
    }
    private void readObject(java.io.ObjectInputStream in)
        throws java.io.IOException, java.lang.ClassNotFoundException,
        ProfileException {
        // Restores the serialized fields; the transient flags alreadyCheckedExists and
        // overwriteNewerProducts come back false until nodeInitialize or a selection check sets
        // them.
        in.defaultReadObject();
            if (!gethashstate()) {
            }

    }

/**
 * Writes the message for the given key to the install log.
 * @param logMessage java.lang.String
 */
protected void doLogInfo(String logMessage)
{
  // log message
  Driver instance = Driver.getInstance();
  // Logging is skipped when no driver instance exists; the message key is looked up in the
  // driver's message file.
  if (null != instance)
    instance.getLogFile().writeLogFile(this, 1, 1,
        0, instance.getMsgFile().getMessage(logMessage));

  return ;
}

    public void fillAttributes(InstallNodeProxy nodeObj) {
        // After the superclass fills the proxy, it gets this product's ID and is marked as a
        // product too.
        super.fillAttributes(nodeObj);
        nodeObj.setProductID(this.getProductID());
        nodeObj.setProduct();
    }
    
    public void dump() {
        // Prints the product ID after the superclass output.
        super.dump();
        System.out.println("  productID      = "+this.getProductID());
    }

/*!---------------------------------------------------------------------------
Description :
   Removes the product entry from the products database (products.dat) that
    exists on each NetWare box, basically it clears the productID entry by
    setting all the strings to empty.
---------------------------------------------------------------------------*/
public void removeProductsDatEntry(String productID, String destServerName)
{
  int retCode=0;
  PropertiesMsgFile msgFile = null;
  String localProductId = null;
  NInPDB pdb = null;
  int pdbOpened=0;
  // The starting value is overwritten by the first record's ID before it is read.
  String tempProdID= new String(" ");

   pdb = new NInPDB(destServerName);
   // If the database does not open, nothing is changed and nothing is reported.
   pdbOpened=retCode=pdb.open();
   if (pdbOpened==0)
   {
        localProductId = "";
        // The walk over records starts with a lookup of the empty ID and goes on while each lookup
        // returns 0.
        retCode = pdb.getProductInfo(localProductId);
	    int count = 0;
        while (retCode==0)
		{
        count++;
	    tempProdID = pdb.getStringCurProductID();
        if (tempProdID!=null)
         {
           // The ID match ignores case; the record's ID stays, and only its version, description,
           // config NLM, config text file and uninstall command are set to empty strings.
           if (tempProdID.equalsIgnoreCase(productID)){
             pdb.setProductVersion("");
             pdb.setProductDescription("");
             pdb.setConfigNLM("");
             pdb.setConfigTextFile("");
             pdb.setUninstallNLM("");
             if ((retCode=pdb.updateProductInfo())!=0)
             {
             }
		    // count holds the records visited so far; once it has reached 100 and a matching
		    // record is reached, an error dialog is shown, an entry is logged and the walk stops.
		    if (count>=100)
			{
             System.out.println("InstallProduct.removeProductsDatEntry:count=100 breaking");
             Util.mlog("InstallProduct.removeProductsDatEntry:count=100 breaking");
             msgFile = Driver.getInstance().getMsgFile();
             MessageBox messageBox = new MessageBox(Driver.getInstance().getPM().getCurrentFrame(), msgFile.getMessage("Driver.DefaultTitle"), msgFile.getMessage("InstallProduct.ProductsDatError"), 3, 0);
             messageBox.display();
             messageBox.dispose();
             Driver.getInstance().getLogFile().writeLogFile(this, 1, 3, msgFile.getMessage("Installroduct.ProductsDatError") );
             break;
			}
          }
         }
         // A first byte of 0 from getNextProductID ends the walk; otherwise the next record is
         // loaded by its ID.
         if (pdb.getNextProductID()[0]==0)
            break;
         retCode = pdb.getProductInfo(pdb.getStringNextProductID());
        }
     // Closed after every walk that followed a successful open; the close result is not checked.
     pdb.close();
   }
}


}

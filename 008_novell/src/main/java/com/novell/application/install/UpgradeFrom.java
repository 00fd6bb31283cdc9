/*
 * Install module that, when added to the install tree, reads the product database file
 * SYS:SYSTEM\PRODUCTS.DAT and blanks the records of the products named in its comma-separated
 * remove attribute. nodeAdd runs the base add and then removeProducts. removeProducts calls
 * checkProductsDAT, which opens the file through dbVerify and collects every product ID.
 * alreadyInstalledProduct then fills productList with the remove entries that prefix an installed
 * ID, and removeFromProductsDAT clears each listed record. The remove value is exposed as one
 * extra attribute after the inherited ones, and the transient productList is rebuilt after
 * deserialization.
 */
package com.novell.application.install;

import com.novell.application.install.netware.NInPDB;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.StringTokenizer;
import java.util.Vector;

public class UpgradeFrom extends InstallModule implements Serializable {
    static final long serialVersionUID = 4022944500982854963L;
    /**
     * Comma-separated product names; each trimmed entry is matched as a prefix of installed
     * product IDs, and dbValidate rejects a null or empty value.
     */
    String remove;
    /**
     * Names from remove that matched an installed product, filled by alreadyInstalledProduct and
     * read by removeFromProductsDAT; not serialized, so postRead recreates it.
     */
    transient Vector productList = new Vector();
    /**
     * Built lazily and shared by all instances; it describes only the "remove" attribute added on
     * top of the inherited ones.
     */
    private static ClassInfo[] attributeList=null;
    private transient boolean initialized = false;
    /**
     * Static, so shared across instances: set when dbVerify opens the database, and cleared when
     * checkProductsDAT closes it.
     */
    static boolean openFlag = false;

    /**
     * Called from readObject because default deserialization leaves transient fields null, and
     * alreadyInstalledProduct adds to productList.
     */
    public void postRead() {
        productList = new java.util.Vector(); // transient variable initialization
    }

    private static void checkAndInitAttributeList() throws ClassNotFoundException {
        if (attributeList == null) {
            attributeList = new ClassInfo[1];
            attributeList[0] = new ClassInfo("remove", Class.forName("java.lang.String"), null, null);
        }
    } // InitAttrList

    public int getAttrCount() throws ClassNotFoundException {
        checkAndInitAttributeList();
        return attributeList.length + super.getAttrCount();
    } // getAttrCount

    public ClassInfoProxy getAttrItem(int idx) throws ClassNotFoundException {
        checkAndInitAttributeList();
        int baseCount = super.getAttrCount();

        // Inherited attributes keep indexes 0 to baseCount-1 and remove follows them; e.g. with 5
        // inherited attributes, index 5 returns remove and index 6 or more returns null.
        if (idx < baseCount)
            return super.getAttrItem(idx);
        else if (idx < baseCount + attributeList.length)
            return attributeList[idx - baseCount];
        else
            return null;
    } // getAttrItem

    public ClassInfoProxy getAttrItem(String attrName)
            throws ClassNotFoundException {
        checkAndInitAttributeList();
        // Own attributes are searched before the superclass, so a lookup of "remove" is answered
        // here.
        for (int i = 0; i < attributeList.length; i++) {
            ClassInfo attr = attributeList[i];
            if (attr.getName().equals(attrName))
                return attr;
        }
        return super.getAttrItem(attrName);
    } // getAttrItem

    public void setAttribute(String name, Object inVAlue) {
        // The value must be a String, or the cast throws ClassCastException.
        if (name.equals("remove"))
            this.remove = (String) inVAlue;
        else
            super.setAttribute(name, inVAlue);
    } // setAttribute

    /**
     * Retrieve an attribute value
     *
     * @param name  the name of the attribute
     * @return      the value
     */
    public Object getAttribute(String name) {
        if (name.equals("remove"))
            return remove;
        else
            return super.getAttribute(name);
    } // getAttribute

    public boolean removeFromProductsDAT() {
        int retcode = 0;
        boolean removed = false;
        String productID = null;
        // Only OS type 1 processes the list; type 2 does nothing and other types only print a
        // message, so both return false.
        switch (Util.getOStype()) {
            case 1:
                for (int i = 0; i < productList.size(); i++) {
                    productID = (String) productList.elementAt(i);
                    if (productID.equals("") || productID == null) {
                        // An empty ID is not looked up; instead a message naming this module is
                        // written to the log.
                        PropertiesMsgFile msg = Driver.getInstance().getMsgFile();
                        Object[] obj = new Object[1];
                        obj[0] = getIDName();
                        Driver.getInstance().getLogFile().writeLogFile(this, 1,
                                4,
                                1,
                                msg.getMessage("InstallProduct.NoNetWareProductID", obj));
                    } else {
                        // A separate database handle is opened for each product using the default
                        // toolkit's server name, and it is closed whether or not the lookup
                        // succeeded.
                        NInPDB pProduct = new NInPDB(ToolKit.getDefaultToolKit().getServerName());
                        int ret = pProduct.open(); // If open doesn't fail;then 0
                        if (ret == 0) {
                            // Only when the record loads are its fields blanked and written back;
                            // removed becomes true if any one write returns 0.
                            ret = pProduct.getProductInfo(productID);
                            if (ret == 0) {
                                pProduct.setProductVersion(""); //Resetting fields
                                pProduct.setProductDescription("");
                                pProduct.setConfigNLM("");
                                pProduct.setConfigTextFile("");
                                pProduct.setUninstallNLM("");
                                ret = pProduct.updateProductInfo();
                                if (ret == 0) removed = true;
                            }
                            ret = pProduct.close();
                            if (ret != 0) ; // close failures are ignored

                        }
                    }
                }
                break;
            case 2:
                break;
            default:
                System.out.println("Unsupported OS type");
        }
        return removed;
    }

    public void removeProducts() {
        // Removal runs only if at least one remove entry matched an installed product ID.
        if (checkProductsDAT()) {
            removeFromProductsDAT();
        }
    }

    public boolean checkProductsDAT() {
        int ret = 0; // return code
        int index = 0;
        int i = 0;
        String fileName = "SYS:SYSTEM\\PRODUCTS.DAT";
        String id = null;
        boolean quietMode = false;
        // Initial capacity of 100 IDs, grown when full.
        String productID[] = new String[100];  //Not sure if this is enough.
        String realName;
        String productName = new String(" ");
        String targetProductName = null;
        NInPDB pProduct = new NInPDB(ToolKit.getDefaultToolKit().getServerName());
        // dbVerify opens the file and requests the first record; the loop then runs while each
        // record request returns 0.
        ret = dbVerify(pProduct);
        while (ret == 0) {
            realName = pProduct.getStringCurProductID();
            // E.g. on the 101st ID, i is 100, so the 100 filled entries are copied into a 200-slot
            // array.
            if (i == productID.length) {
                String grown[] = new String[productID.length * 2];
                System.arraycopy(productID, 0, grown, 0, i);
                productID = grown;
            }
            productID[i] = realName;
            i++;
            // The walk ends when the first element of the next-ID array is 0.
            if (pProduct.getNextProductID()[0] == 0) break;
            ret = pProduct.getProductInfo(pProduct.getStringNextProductID());
        }
        // Closes the handle only if dbVerify actually opened it, and clears the shared flag for
        // the next caller.
        if (openFlag) {
            pProduct.close();
            openFlag = false;
        }
        // i is the number of filled slots, so the unused tail of the array is not examined.
        if (alreadyInstalledProduct(productID, i))
            return true;
        return false;
    }

    static int dbVerify(NInPDB pProduct) {
        int ret = 0; // return code
        int index = 0;
        String fileName = "SYS:SYSTEM\\PRODUCTS.DAT";
        String id = null;
        boolean quietMode = false;

        // A non-zero open code resets the handle and prints the code, but the record request below
        // still runs and its code is what the caller sees.
        ret = pProduct.open(fileName);
        if (ret == 0) openFlag = true;
        checkRetCode(pProduct, ret);

        ret = pProduct.getProductInfo("");

        return ret; //shud contain successful status
    }

    static void checkRetCode(NInPDB pProduct, int ret) {
        if (ret != 0) {
            pProduct.reset();
            System.out.println("Class UpgradeFrom, error accessing Products.dat: " + ret);
        }
    }

    public boolean alreadyInstalledProduct(String[] productID, int indices) {
        String delim = ",";
        StringTokenizer st = null;
        boolean result = false;
        String name = null;
        if (remove == null) return false;
        // The trimmed value is stored back into remove.
        remove = remove.trim();
        st = new StringTokenizer(remove, delim);
        while (st.hasMoreTokens()) {
            name = st.nextToken().trim();
            boolean exists = false;
            for (int i = 0; i < indices; i++) {
                // Example: with remove " ABC, XY" and installed IDs "ABC123" and "XZ", the token
                // "ABC" (not the full ID) is added and the method returns true, while "XY" matches
                // nothing. Each token is added at most once per pass, but a token that is repeated
                // in remove is added again.
                if ((productID[i] != null) && (productID[i].startsWith(name, 0))) {
                    productList.addElement(name);
                    exists = true;
                    break;
                }
            }
            if (exists)
                result = true; //One of the products is already installed.
        }

        if (result)
            return true; //found something to uninstall
        return false;
    }

    public boolean nodeAnalyze(PanelManager pm) {
        // The node is always selected and locked against user change, and analysis always
        // succeeds.
        setChangeable(false);
        setSelected(true);
        return true;
    }

    public int nodeAdd(byte destPlatform, InstallLocationProxy location,
                       InstallNodeProxy parent, InstallNodeProxy componentNode,
                       InstallNodeProxy[] siblings)
            throws ProfileException, InstallException {

        int retVal = super.nodeAdd(destPlatform, location, parent, componentNode, siblings);

        // Runs after the base add; its outcome does not change the returned value.
        removeProducts(); //checks products.dat for products to be removed

        return retVal;
    }

    public boolean dbValidate(InstallLog log) {
        boolean valid = super.dbValidate(log);
        PropertiesMsgFile msgFile = new PropertiesMsgFile();
        // A failed base validation is returned before remove is checked.
        if (!valid)
            return valid;
        // A null or empty remove is logged as a validation error and fails validation.
        if ((remove != null) && !remove.equals("")) {
            return true;
        } else {
            log.writeLogFile(this, 1, 1,
                    3, msgFile.getMessage("UpGradeFrom.ValidateErrMsg"));
            return false;
        }
    }

    private void readObject(java.io.ObjectInputStream in)
            throws java.io.IOException, java.lang.ClassNotFoundException, ProfileException {
        in.defaultReadObject();
        postRead();
    } // readObject

} // class

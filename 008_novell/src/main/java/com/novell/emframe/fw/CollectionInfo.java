/*
 * Holds a collection name and an ordered Vector of InstallXMLInfo entries. The array getters copy
 * entries out and return null rather than an empty array when nothing qualifies. The upgrade and
 * install getters split the entries by getIsUpgrade. The name lookups compare ignoring case and
 * return the first match or null.
 */
package com.novell.emframe.fw;

import java.util.Vector;

public class CollectionInfo {
  String collectionName;
  Vector installXMLInfoV;
  
  public CollectionInfo() { 
    // The no-argument constructor starts the name as an empty string rather than null.
    collectionName = "";
    installXMLInfoV = new Vector();
  }
  public CollectionInfo(String colName) {
    collectionName = colName;
    installXMLInfoV = new Vector();
  }
  public void setCollectionName(String colName) {
    collectionName = colName;
  }
  public String getCollectionName() {
    return collectionName;
  }
  public void addInstallXMLInfo (InstallXMLInfo installXMLInfo) {
    // Entries keep their insertion order and duplicates are kept, so the lookups below return the
    // earliest match.
    installXMLInfoV.add(installXMLInfo);
  }
  public InstallXMLInfo[] getAllInstallXMLInfo() {
    InstallXMLInfo[] installXMLInfo = null;
    // An empty collection yields null, not a zero-length array, so callers must check for null.
    if (installXMLInfoV.size() > 0) {
      installXMLInfo = new InstallXMLInfo[installXMLInfoV.size()];
      installXMLInfoV.copyInto(installXMLInfo);
    }
    return installXMLInfo;
  }
  /**
   * This method will get all upgrade install modules.
   * @return the upgrade modules, or null if there are none
   */
  public InstallXMLInfo[] getAllInstallXMLInfoUpgrades () {
    InstallXMLInfo[] installXMLInfo = null;
    if (installXMLInfoV.size() > 0) {
        Vector upgradeV = new Vector();
      // A single pass keeps the original order, so [A upgrade, B, C upgrade] yields [A, C].
      for (int i=0; i<installXMLInfoV.size(); i++) {
          InstallXMLInfo installInfo = (InstallXMLInfo)installXMLInfoV.get(i);
          if (installInfo.getIsUpgrade()){
              upgradeV.add(installInfo);
          }
      }
        
      if (upgradeV.size() > 0){
        installXMLInfo = new InstallXMLInfo[upgradeV.size()];
        upgradeV.copyInto(installXMLInfo);
      }
    } 
    return installXMLInfo;
  }
  /**
   * This method will get all newly installed (non-upgrade) modules.
   * @return the non-upgrade modules, or null if there are none
   */
  public InstallXMLInfo[] getAllInstallXMLInfoInstalls () {
    InstallXMLInfo[] installXMLInfo = null;
    if (installXMLInfoV.size() > 0) {
        Vector upgradeV = new Vector();
      for (int i=0; i<installXMLInfoV.size(); i++) {
          InstallXMLInfo installInfo = (InstallXMLInfo)installXMLInfoV.get(i);
          // This filter is the opposite of the upgrade filter, so every entry lands in exactly one
          // of the two results.
          if (!installInfo.getIsUpgrade()){
              upgradeV.add(installInfo);
          }
      }
        
      if (upgradeV.size() > 0){
        installXMLInfo = new InstallXMLInfo[upgradeV.size()];
        upgradeV.copyInto(installXMLInfo);
      }
    } 
    return installXMLInfo;
  }
  public InstallXMLInfo getInstallXMLInfoFromModuleName(String moduleName) {
    InstallXMLInfo installXMLInfo = null;
    for (int i=0; i<installXMLInfoV.size(); i++) {
      InstallXMLInfo installInfo = (InstallXMLInfo)installXMLInfoV.get(i);

      // moduleName is the receiver here, so a null argument throws NullPointerException, while an
      // entry with a null module name simply fails to match.
      if ((moduleName).equalsIgnoreCase(installInfo.getModuleName())) {
        installXMLInfo = installInfo;
        break;
      }
    }
    return installXMLInfo;
  }
  public InstallXMLInfo getInstallXMLInfoFromDisplayName(String displayName) {
    InstallXMLInfo installXMLInfo = null;
    for (int i=0; i<installXMLInfoV.size(); i++) {
      InstallXMLInfo installInfo = (InstallXMLInfo)installXMLInfoV.get(i);

      // The same rule holds here: a null displayName throws, and null display names on entries
      // never match.
      if ((displayName).equalsIgnoreCase(installInfo.getDisplayName())) {
        installXMLInfo = installInfo;
        break;
      }
    }
    return installXMLInfo;
  }
  /**
   * The count covers all entries, both upgrades and new installs.
   */
  public int getinstallXMLInfoSize() {
    return installXMLInfoV.size();
  }
}

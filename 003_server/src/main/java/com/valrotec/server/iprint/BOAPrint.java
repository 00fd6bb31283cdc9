/*
 * Manages network printers, their print jobs and their per-OS client drivers through the NDPS
 * print-services API, built on the application's admin session. init creates the factory and the
 * manager, resource manager and directory helper that the other methods call, so it must run
 * first. Most public methods begin by resolving a printer name through GetPrinterAgent, which
 * stores the agent, its truncated name and its directory name in fields that the rest of the call
 * then reads. Printer settings travel as attribute sets keyed by Oid strings and are converted to
 * and from the client-side PrinterInfo, PrintJobInfo and PrintDriverInfo objects. Driver lists are
 * cached per OS type in osDrvInfos and fetched again before each use.
 */
package com.valrotec.server.iprint;

import com.valrotec.client.BaseConstants;
import com.valrotec.client.DEBUG;
import com.valrotec.client.PrintDriverInfo;
import com.valrotec.client.PrintJobInfo;
import com.valrotec.client.PrinterInfo;
import com.valrotec.server.AppClientSessionManager;
import com.valrotec.server.ApplianceIdentification;
import com.valrotec.server.NASUserManagement;
import com.novell.service.jncp.NSIException;
import com.novell.service.ndps.JobInfo;
import com.novell.service.ndps.MODObjectInfo;
import com.novell.service.ndps.NDPSException;
import com.novell.service.ndps.NDPSExtendedException;
import com.novell.service.ndps.NDPSManager;
import com.novell.service.ndps.NDPSObjectFactory;
import com.novell.service.ndps.NDSObjectUtil;
import com.novell.service.ndps.ObjIdent_SimpleName;
import com.novell.service.ndps.Oid;
import com.novell.service.ndps.OidUtil;
import com.novell.service.ndps.PrinterAgent;
import com.novell.service.ndps.PrinterDriverInfo;
import com.novell.service.ndps.ResourceManager;
import com.novell.service.ndps.ResourcePrinterId;
import com.novell.service.ndps.ServiceErrorReturnInfo;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Vector;

import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;

/**
 * Holds per-instance state that is overwritten on every printer lookup: pa, paName and printerDN
 * always describe the printer most recently resolved by GetPrinterAgent or CreatePrinter. A method
 * that calls another public method can therefore find these fields pointing at a different printer
 * afterwards.
 */
public class BOAPrint implements BaseConstants
{
  /**
   * Security bit flags for the IPP security attribute. SECURE values sit in the low bits and AUTH
   * values start at 256, so one int can carry one of each; for example AUTH_BASIC | SECURE_SSL is
   * 512 | 2 = 514.
   */
  static final int BOAPRINT_SECURE_NONE = 1;
  static final int BOAPRINT_SECURE_SSL = 2;
  static final int BOAPRINT_SECURE_TLS = 4;
  static final int BOAPRINT_AUTH_NONE = 256;
  static final int BOAPRINT_AUTH_BASIC = 512;
  static final int BOAPRINT_AUTH_DIGEST = 1024;
  /**
   * Value written to the IPP-enabled attribute; CreatePrinter always writes BOAPRINT_IPP_ENABLED.
   */
  static final int BOAPRINT_IPP_DISABLED = 0;
  static final int BOAPRINT_IPP_ENABLED = 1;
  /**
   * Each count equals the number of non-NONE ids in its group below and the length of the default
   * attribute-name list built in GetPrinter (11), GetPrintDriver (3) and GetPrintJob (6).
   */
  public static final int BOAPRINT_ALL_PRINTER_ATTRS_COUNT = 11;
  public static final int BOAPRINT_ALL_PRINTDRIVER_ATTRS_COUNT = 3;
  public static final int BOAPRINT_ALL_PRINTJOB_ATTRS_COUNT = 6;
  /**
   * Ids GetPrinter assigns to attrType for each requested printer attribute name; they pick the
   * attribute key, how its value is read and which PrinterInfo field receives it.
   */
  public static final int BOAPRINT_PRINTER_ATTR_NONE = 0;
  public static final int BOAPRINT_PRINTER_ATTR_NAME = 1;
  public static final int BOAPRINT_PRINTER_ATTR_ADDRESS = 2;
  public static final int BOAPRINT_PRINTER_ATTR_STATE = 3;
  public static final int BOAPRINT_PRINTER_ATTR_MAN = 4;
  public static final int BOAPRINT_PRINTER_ATTR_MODEL = 5;
  public static final int BOAPRINT_PRINTER_ATTR_LOC = 6;
  public static final int BOAPRINT_PRINTER_ATTR_DES = 7;
  public static final int BOAPRINT_PRINTER_ATTR_WIN9X = 8;
  public static final int BOAPRINT_PRINTER_ATTR_WINNT4 = 9;
  public static final int BOAPRINT_PRINTER_ATTR_WIN2000 = 10;
  public static final int BOAPRINT_PRINTER_ATTR_WINXP = 11;
  /**
   * Ids for the print-driver attribute names "name", "manufacturer" and "p1284id".
   */
  public static final int BOAPRINT_PRINTDRIVER_ATTR_NONE = 0;
  public static final int BOAPRINT_PRINTDRIVER_ATTR_NAME = 1;
  public static final int BOAPRINT_PRINTDRIVER_ATTR_MAN = 2;
  public static final int BOAPRINT_PRINTDRIVER_ATTR_p1284 = 3;
  /**
   * Ids for the print-job attribute names that GetPrintJob's default list contains.
   */
  public static final int BOAPRINT_PRINTJOB_ATTR_NONE = 0;
  public static final int BOAPRINT_PRINTJOB_ATTR_JOBID = 1;
  public static final int BOAPRINT_PRINTJOB_ATTR_NAME = 2;
  public static final int BOAPRINT_PRINTJOB_ATTR_STATE = 3;
  public static final int BOAPRINT_PRINTJOB_ATTR_OWNER = 4;
  public static final int BOAPRINT_PRINTJOB_ATTR_SIZE = 5;
  public static final int BOAPRINT_PRINTJOB_ATTR_TIME = 6;

  /**
   * Job id meaning "no job"; -1 lies outside the non-negative ids a job list would normally
   * report.
   */
  static final int BOAPRINT_JOB_ID_NONE = -1;

  /**
   * Created once in init from the admin session; every agent and job object is made through this
   * factory.
   */
  NDPSObjectFactory factory;
  /**
   * Agent of the printer last resolved; replaced on each GetPrinterAgent or CreatePrinter call and
   * left unchanged when a lookup finds no agent.
   */
  PrinterAgent pa;
  /**
   * Resource manager named "BROKER.<printerContext>"; supplies, adds and deletes client drivers.
   */
  ResourceManager resourceManager;
  /**
   * Directory helper that creates and deletes the printer object named by printerDN.
   */
  NDSObjectUtil objectManager;
  /**
   * Manager named "MANAGER.<printerContext>"; adds, removes and enumerates printer agents.
   */
  NDPSManager psm;

  /**
   * Computed when the instance is constructed; it is the suffix of every printer DN and of the
   * manager and resource-manager names.
   */
  String printerContext = ApplianceIdentification.getContext(-2);
  /**
   * Always paName + "." + printerContext, set together with paName.
   */
  String printerDN;
  /**
   * Printer name cut to at most 31 characters; the same cut is applied in both CreatePrinter and
   * GetPrinterAgent, so one input name always maps to one agent.
   */
  String paName;
  /**
   * One OSDrvInfo per supported OS type (2, 7, 8, 10); its driverInfos array is refreshed from the
   * resource manager before each read.
   */
  Vector osDrvInfos;

  /**
   * Must run before any other method, since every other method dereferences the fields set here.
   * Any failure creating the factory or its helpers is passed on to the caller unchanged, leaving
   * later fields unset.
   */
  public void init() throws Exception {
    osDrvInfos = new Vector();
    // OS type codes paired with their driver entries; GetPrintDrivers maps 2, 7, 8 and 10 to
    // win9x, winnt4, win2000 and winxp.
    osDrvInfos.addElement(new OSDrvInfo("driversW95", "driverW95", 2));
    osDrvInfos.addElement(new OSDrvInfo("driversNT4", "driverNT4", 7));
    osDrvInfos.addElement(new OSDrvInfo("driversW2000", "driverW2000", 8));
    osDrvInfos.addElement(new OSDrvInfo("driversWxp", "driverWxp", 10));
    try {
      factory = new NDPSObjectFactory(AppClientSessionManager.adminSession.getSession());
      if (null != factory) {
      }
      objectManager = factory.createNDSObjectUtil();
      if (null != objectManager) {
      }
      // Manager and resource manager are located by fixed names inside the printer context, so
      // both must already exist there.
      psm = factory.createNDPSManager("MANAGER." + printerContext); 
      if (null != psm) {
      }
      resourceManager = factory.createResourceManager("BROKER." + printerContext);
      if (null != resourceManager) {
      }
    }
    catch(Exception e) {
      throw e;
    }
  }

  // Undo all the BOAPrint.CreatePrinter operation.
  public void DeletePrinter(String name) throws Exception {
    if (!GetPrinterAgent(name)) {
      DEBUG.snoop("deleting a non-existant printer, OK");
      return;
    }
    objectManager.deletePrinterObject(printerDN);
    psm.removePrinterAgent(paName);
    DEBUG.snoop("OK");
  }

  /**
   * Applies key/value changes to an existing printer: description, address, location, model,
   * manufacturer and the four per-OS drivers are gathered into one attribute set and sent in a
   * single modifyAttrs call. A "name" key instead rebuilds the printer under the new name and
   * applies the rest through a recursive call. Throws "No Printer" when the printer is missing,
   * and throws after applying other changes when a requested driver name is not installed.
   */
  public void SetPrinter(String name, BOAAttrs attrs) throws Exception {
    String new_win9x = null;
    String new_winnt4 = null;
    String new_win2000 = null;
    String new_winxp = null;
    String new_name = null;
    String new_address = null;
    int    new_win9x_found = 0;
    int    new_winnt4_found = 0;
    int    new_win2000_found = 0;
    int    new_winxp_found = 0;
    String new_driver_not_found = null;
    Attributes curAttrSet;
    Attributes newAttrSet = new BasicAttributes();
    ResourcePrinterId rpi;
    Attribute rpis = null;

    // Only the driver-list attribute is read here, because driver entries are edited in place
    // while the other attributes are rebuilt from the request.
    Oid paid[] = 
    {
      Oid.NDPS_ATT_PRT_RESOURCE_PRT_ID,
    };

    // An empty request returns before the printer is looked up, so it succeeds even for an unknown
    // name.
    if (null == attrs || null == attrs.items || attrs.items.size() == 0) {
      DEBUG.snoop("null attrs or items, or empty items");
      return;
    }
    if (!GetPrinterAgent(name)) {
      DEBUG.snoop("no printer " + name);
      throw new Exception("No Printer");
    }
    // Driver lists for all four OS types are fetched before the loop because the driver branches
    // below search them by name.
    for (int ii = 0; ii < osDrvInfos.size(); ++ii) {
      OSDrvInfo osDrvInfo = (OSDrvInfo)osDrvInfos.elementAt(ii);
      osDrvInfo.driverInfos = resourceManager.getPrinterDrivers(osDrvInfo.osType);
    }
    // PA object must exist to get PA attributes
    curAttrSet = pa.getAttributeSet(paid);
    // rpis starts as the printer's current driver list, or a new empty attribute with the same id;
    // it is later written back whole, so drivers not mentioned in the request are kept.
    if (null != curAttrSet)
      rpis = curAttrSet.get(Oid.NDPS_ATT_PRT_RESOURCE_PRT_ID.getString());
    if (null == rpis || 0 == rpis.size())
      rpis = new BasicAttribute(Oid.NDPS_ATT_PRT_RESOURCE_PRT_ID.getString());
    // Keys are compared case-sensitively and unknown keys are ignored; a key matching no branch
    // adds nothing.
    for (int ii = 0; ii < attrs.items.size(); ++ii) {
      BOAAttr item = (BOAAttr)attrs.items.elementAt(ii);
      // Renaming reads the full current printer, merges the request over it, deletes the printer,
      // recreates it with the new name and the merged address, then recurses with the other merged
      // attributes. The merged list has no "name" item, so the recursive call does not rename
      // again.
      if (item.key.equals("name")) {
        DEBUG.snoop("printer name = " + paName);
        // Passing paName rather than name uses the truncated form that GetPrinterAgent stored.
        PrinterInfos pis2 = GetPrinter(paName);
        PrinterInfo pi2 = null;
        // GetPrinter yields exactly one item for a readable printer; anything else aborts the
        // rename before the old printer is deleted.
        if (pis2 == null) {
          throw new Exception("null PrinterInfos");
        }
        if (pis2.GetItems() == null) {
          throw new Exception("null items");
        }
        if (pis2.GetItems().size() < 1) {
          throw new Exception("too few items");
        }
        if (pis2.GetItems().size() > 1) {
          throw new Exception("too many items");
        }
        pi2 = (PrinterInfo)pis2.GetItems().elementAt(0);
        if (pi2 == null) {
          throw new Exception("null PrinterInfo");
        }
        BOAAttrs newAttrs = ToBOAAttrsFromPrinterInfo(pi2, attrs);
        // The address is taken out of the merged list because CreatePrinter receives it as a
        // parameter; ToBOAAttrsFromPrinterInfo emits at most one address item, so one index is
        // enough.
        int newAttrsToRemove = -1;
        DeletePrinter(pi2.name);
        for (int jj = 0; jj < newAttrs.items.size(); ++jj) {
          BOAAttr item2 = (BOAAttr)newAttrs.items.elementAt(jj);
          if (0 == item2.key.compareTo("address")) {
            new_address = item2.value;
            newAttrsToRemove = jj;
          }
        }
        if (newAttrsToRemove >= 0)
          newAttrs.items.removeElementAt(newAttrsToRemove);
        new_name = item.value;
        DEBUG.snoop("new name = " + new_name);
        DEBUG.snoop("new address = " + new_address);
        // CreatePrinter resets paName, printerDN and pa to the new printer, so the outer loop's
        // later items are applied to the renamed printer.
        CreatePrinter(new_name, new_address);
        if (!IsPrinterUp(paName)) {
          Exception e = new Exception("Newly renamed printer is not coming up");
          DEBUG.snoop(e);
          throw e;
        }
        // Recursing with newAttrs reapplies description, location, model, manufacturer and drivers
        // that were lost when the old printer was deleted.
        SetPrinter(paName, newAttrs);
        DEBUG.snoop("name changed, now attrs");
      }
      // Each key builds a new single-valued attribute; BasicAttributes.put replaces an attribute
      // with the same id, so a repeated key keeps only its last value.
      if (item.key.equals("description")) {
        Attribute curDesc = new BasicAttribute(Oid.NDPS_ATT_NDS_DESCRIPTION.getString());
        newAttrSet.put(curDesc);
        curDesc.add(new String(item.value));
        DEBUG.snoop("Adding description = " + item.value);
      }
      if (item.key.equals("address")) {
        Attribute curAddr = new BasicAttribute(Oid.NDPS_ATT_PDS_EXEC_AND_PARAMS.getString());
        newAttrSet.put(curAddr);
        // Uses the same gateway parameter format as CreatePrinter; GetPrinter recovers the address
        // from between HOSTADDRESS= and PRINTERNAME=.
        curAddr.add(new String("NDPSGW PORT=LPR HOSTADDRESS=" + item.value + " PRINTERNAME=PASSTHROUGH"));
        DEBUG.snoop("Adding address = " + item.value);
      }
      if (item.key.equals("location")) {
        Attribute curLoc = new BasicAttribute(Oid.NDPS_ATT_PRINTER_LOCATIONS.getString());
        newAttrSet.put(curLoc);
        curLoc.add(new String(item.value));
        DEBUG.snoop("Adding location = " + item.value);
      }
      if (item.key.equals("model")) {
        Attribute curMod = new BasicAttribute(Oid.NDPS_ATT_PRINTER_MODEL.getString());
        newAttrSet.put(curMod);
        curMod.add(new String(item.value));
        DEBUG.snoop("Adding model = " + item.value);
      }
      if (item.key.equals("manufacturer")) {
        Attribute curMan = new BasicAttribute(Oid.NDPS_ATT_PRINTER_MANUFACTURER.getString());
        newAttrSet.put(curMan);
        curMan.add(new String(item.value));
        DEBUG.snoop("Adding manufacturer = " + item.value);
      }
      // Searches the OS type 2 driver list case-insensitively for the requested name. On a match,
      // existing entries for OS type 2 are taken out of rpis and a new ResourcePrinterId built
      // from the installed driver's name, manufacturer and INF file is appended. No match leaves
      // rpis unchanged and the found flag at 0 for the check after modifyAttrs.
      if (item.key.equals("win9x")) {
        try {
          new_win9x = item.value;
          new_win9x_found = 0;
          for (int jj = 0; jj < osDrvInfos.size(); ++jj) {
            OSDrvInfo osInfo = (OSDrvInfo)osDrvInfos.elementAt(jj);
            if (osInfo.osType == 2) {
              for (int kk = 0; kk < osInfo.driverInfos.length; ++kk) {
                if (osInfo.driverInfos[kk].getName().equalsIgnoreCase(item.value)) {
                  new_win9x_found = 1;
                  for (int ll = 0; ll < rpis.size(); ++ll) {
                    rpi = (ResourcePrinterId)rpis.get(ll);
                    if (null == rpi) {
                      continue;
                    }
                    if (rpi.getOSType() == 2) {
                      rpis.remove(ll);
                    }
                  }
                  PrinterDriverInfo drvInfo = osInfo.driverInfos[kk];
                  rpi = new ResourcePrinterId(drvInfo.getName(),
                                              drvInfo.getMfrName(),
                                              drvInfo.getInfFileName(),
                                              osInfo.osType);
                  rpis.add(rpi);
                  DEBUG.snoop("Adding win9x driver = " + drvInfo.getName());
                }
              }
            }
          }
        }
        catch (Exception e) {
          DEBUG.snoop("can't add win9x print driver (" + item.value + ")", 4);
          DEBUG.snoop(e, 4);
          throw e;
        }
      }
      // Same matching and replacement as win9x, for OS type 7.
      if (item.key.equals("winnt4")) {
        try {
          new_winnt4 = item.value;
          new_winnt4_found = 0;
          for (int jj = 0; jj < osDrvInfos.size(); ++jj) {
            OSDrvInfo osInfo = (OSDrvInfo)osDrvInfos.elementAt(jj);
            if (osInfo.osType == 7) {
              for (int kk = 0; kk < osInfo.driverInfos.length; ++kk) {
                if (osInfo.driverInfos[kk].getName().equalsIgnoreCase(item.value)) {
                  new_winnt4_found = 1;
                  for (int ll = 0; ll < rpis.size(); ++ll) {
                    rpi = (ResourcePrinterId)rpis.get(ll);
                    if (null == rpi) {
                      continue;
                    }
                    if (rpi.getOSType() == 7) {
                      rpis.remove(ll);
                    }
                  }
                  PrinterDriverInfo drvInfo = osInfo.driverInfos[kk];
                  rpi = new ResourcePrinterId(drvInfo.getName(),
                                              drvInfo.getMfrName(),
                                              drvInfo.getInfFileName(),
                                              osInfo.osType);
                  rpis.add(rpi);
                  DEBUG.snoop("Adding winnt4 driver = " + drvInfo.getName());
                }
              }
            }
          }
        }
        catch (Exception e) {
          DEBUG.snoop("can't add winnt4 print driver (" + item.value + ")", 4);
          DEBUG.snoop(e, 4);
          throw e;
        }
      }
      // Same matching and replacement as win9x, for OS type 8.
      if (item.key.equals("win2000")) {
        try {
          new_win2000 = item.value;
          new_win2000_found = 0;
          for (int jj = 0; jj < osDrvInfos.size(); ++jj) {
            OSDrvInfo osInfo = (OSDrvInfo)osDrvInfos.elementAt(jj);
            if (osInfo.osType == 8) {
              for (int kk = 0; kk < osInfo.driverInfos.length; ++kk) {
                if (osInfo.driverInfos[kk].getName().equalsIgnoreCase(item.value)) {
                  new_win2000_found = 1;
                  for (int ll = 0; ll < rpis.size(); ++ll) {
                    rpi = (ResourcePrinterId)rpis.get(ll);
                    if (null == rpi) {
                      continue;
                    }
                    if (rpi.getOSType() == 8) {
                      rpis.remove(ll);
                    }
                  }
                  PrinterDriverInfo drvInfo = osInfo.driverInfos[kk];
                  rpi = new ResourcePrinterId(drvInfo.getName(),
                                              drvInfo.getMfrName(),
                                              drvInfo.getInfFileName(),
                                              osInfo.osType);
                  rpis.add(rpi);
                  DEBUG.snoop("Adding win2000 driver = " + drvInfo.getName());
                }
              }
            }
          }
        }
        catch (Exception e) {
          DEBUG.snoop("can't add win2000 print driver (" + item.value + ")", 4);
          DEBUG.snoop(e, 4);
          throw e;
        }
      }
      // Same matching and replacement as win9x, for OS type 10.
      if (item.key.equals("winxp")) {
        try {
          new_winxp = item.value;
          new_winxp_found = 0;
          for (int jj = 0; jj < osDrvInfos.size(); ++jj) {
            OSDrvInfo osInfo = (OSDrvInfo)osDrvInfos.elementAt(jj);
            if (osInfo.osType == 10) {
              for (int kk = 0; kk < osInfo.driverInfos.length; ++kk) {
                if (osInfo.driverInfos[kk].getName().equalsIgnoreCase(item.value)) {
                  new_winxp_found = 1;
                  for (int ll = 0; ll < rpis.size(); ++ll) {
                    rpi = (ResourcePrinterId)rpis.get(ll);
                    if (null == rpi) {
                      continue;
                    }
                    if (rpi.getOSType() == 10) {
                      rpis.remove(ll);
                    }
                  }
                  PrinterDriverInfo drvInfo = osInfo.driverInfos[kk];
                  rpi = new ResourcePrinterId(drvInfo.getName(),
                                              drvInfo.getMfrName(),
                                              drvInfo.getInfFileName(),
                                              osInfo.osType);
                  rpis.add(rpi);
                  DEBUG.snoop("Adding winxp driver = " + drvInfo.getName());
                }
              }
            }
          }
        }
        catch (Exception e) {
          DEBUG.snoop("can't add winxp print driver (" + item.value + ")", 4);
          DEBUG.snoop(e, 4);
          throw e;
        }
      }
    }
    // An empty driver list is not written, so a request with no driver keys never sends an empty
    // driver attribute.
    if (0 < rpis.size())
      newAttrSet.put(rpis);
    DEBUG.snoop("Adding (" + rpis.size() + ") drivers");
    if (0 < newAttrSet.size()) {
      DEBUG.snoop("some changed attrs, make the change");
      // All gathered changes go to the agent in one call; when nothing was gathered (for example,
      // only unknown keys) the agent is not contacted.
      pa.modifyAttrs(2, newAttrSet);
    }
    else {
      DEBUG.snoop("no changed attrs, nothing to do");
    }
    // Runs after modifyAttrs, so the other changes are already applied when this throws. The
    // message lists unmatched names in the order win9x, winnt4, winxp, win2000; for example
    // unknown win9x "A" and winxp "B" give "One or more print drivers not found: A, B".
    if ((new_win9x != null && new_win9x_found == 0) || 
        (new_winnt4 != null && new_winnt4_found == 0) ||
        (new_win2000 != null && new_win2000_found == 0) ||
        (new_winxp != null && new_winxp_found == 0)) {
      boolean first = true;
      if (new_win9x != null && new_win9x_found == 0) {
        first = false;
        new_driver_not_found = new_win9x;
      }
      if (new_winnt4 != null && new_winnt4_found == 0) {
        if (!first)
          new_driver_not_found += ", " + new_winnt4;
        else
          new_driver_not_found = new_winnt4;
        first = false;
      }
      if (new_winxp != null && new_winxp_found == 0) {
        if (!first)
          new_driver_not_found += ", " + new_winxp;
        else
          new_driver_not_found = new_winxp;
        first = false;
      }
      if (new_win2000 != null && new_win2000_found == 0) {
        if (!first)
          new_driver_not_found += ", " + new_win2000;
        else
          new_driver_not_found = new_win2000;
        first = false;
      }
      if (!first) {
        Exception e = new Exception("One or more print drivers not found: " + new_driver_not_found);
        DEBUG.snoop(e, 8);
        throw e;
      }
    }
    DEBUG.snoop("OK");
  }

  // null win9x, winnt4, etc. indicate that we don't want to set them.
  // add, modify, delete win9x with SetPrinter
  public void CreatePrinter(String name, 
                            String address,
                            String win9x,
                            String winnt4, 
                            String win2000,
                            String winxp) 
  throws Exception {
    BOAAttrs attrs = new BOAAttrs();
    // attrsCount is not read anywhere in this method.
    int attrsCount = 0;
    CreatePrinter(name, address);
    if (win9x == null && winnt4 == null && win2000 == null && winxp == null) {
      return;
    }
    if (win9x != null)
      attrs.add(new BOAAttr("win9x", win9x, null));
    if (winnt4 != null)
      attrs.add(new BOAAttr("winnt4", winnt4, null));
    if (win2000 != null)
      attrs.add(new BOAAttr("win2000", win2000, null));
    if (winxp != null)
      attrs.add(new BOAAttr("winxp", winxp, null));
    // name is passed untruncated; SetPrinter's lookup truncates it the same way CreatePrinter did.
    SetPrinter(name, attrs);
  }

  /**
   * Builds a printer in order: add the agent, create its directory object, bind the object to the
   * agent, set IPP security and the LPR gateway address, grant rights to the printer group, then
   * wait for the agent to answer. A failure from the directory-object step through the attribute
   * step removes what was created so far before the exception is passed on.
   */
  public void CreatePrinter(String name, 
                            String address) 
  throws Exception {
    try {
      // Example: a 40-character name keeps its first 31 characters; shorter names are used whole.
      paName = name.substring(0, Math.min(31, name.length()));
      printerDN = paName + "." + printerContext;
      psm.addPrinterAgent(paName);
    }
    catch (NSIException e) {
      String vmsg = e.toString();
      // Codes in this switch get readable messages; any other code keeps the exception's own text.
      // The original exception is logged before the replacement is thrown.
      switch (e.getCCode()) {
        case 655369:
        case 720899:
          vmsg = "CreatePrinter: PSM Not Found";
        break;
        case 720901:
          vmsg = "CreatePrinter: PSM Not Loaded";
        break;
        case 983043:
          vmsg = "CreatePrinter: Printer Already Exists";
        break;
      }
      DEBUG.snoop(e);
      Exception ne = new Exception(vmsg);
      DEBUG.snoop(ne);
      throw ne;
    }
    DEBUG.snoop("addPrinterAgent OK");
    try {
      objectManager.createPrinterObject(printerDN);
    }
    catch (NSIException e) {
      String vmsg = e.toString();
      boolean handled = false;

      // An object that already exists is accepted, and its binding to the agent is tried next.
      switch (e.getCCode()) {
        case 720898:
          vmsg = "OBJECT EXISTS";
          handled = true;
        break;
      }
      if (!handled) {
        DEBUG.snoop(e);
        // Only the agent is removed here, since the directory object was not created.
        psm.removePrinterAgent(paName);
        Exception ne = new Exception(vmsg);
        DEBUG.snoop(ne);
        throw ne;
      }
    }
    DEBUG.snoop("createPrinterObject OK");
    // Creates the agent handle from the manager and name; it becomes the pa used by every later
    // step.
    pa = factory.createPrinterAgent(psm, paName);
    int i=0;
    // Tries the bind at most 10 times. The only error retried is the extended error with
    // otherError 1 and service error 16777221, after a one-second sleep, so the wait is about 10
    // seconds at most; an interrupted sleep is ignored and the attempt is repeated.
    for (i=0; i<10; i++) {
      try {
        pa.addPrinterObjToPA(printerDN);
        break;
      }
      catch (NDPSExtendedException e) {
        if (e.extended.otherError == 1 &&
            ((ServiceErrorReturnInfo)e.extended).serviceError == 16777221) {
          try {
            DEBUG.snoop("waiting to add PO to PA...");
            Thread.sleep(1000); 
          }
          catch (InterruptedException ex) {
          }
          continue;
        } 
        // Any other extended error removes the directory object and the agent, then passes the
        // exception on.
        DEBUG.snoop("NDPS extended error: failed adding PO to PA", 3);
        DEBUG.snoop(e);
        objectManager.deletePrinterObject(printerDN);
        psm.removePrinterAgent(paName);
        throw e;
      }
      catch (NDPSException e) {
        DEBUG.snoop("NDPS error, failed adding PO to PA", 3);
        DEBUG.snoop(e);
        objectManager.deletePrinterObject(printerDN);
        psm.removePrinterAgent(paName);
        throw e;
      }
    }
    // i reaches 10 only when every attempt hit the retried error, because a successful bind breaks
    // out earlier with i below 10.
    if (i >= 10) {
      DEBUG.snoop("timed out adding PO to PA", 3);
      objectManager.deletePrinterObject(printerDN);
      psm.removePrinterAgent(paName);
      throw new Exception("failed to bind NDPS Printer object in eDirectory to Printer Agent");
    }
    DEBUG.snoop("createPrinterAgent OK");
    try {
      Attributes mattrs = new BasicAttributes();
  
      // Non-secured IPP connections will be allowed with this instance of the PA
      Attribute enabled = new BasicAttribute(Oid.NDPS_ATT_IPP_ENABLED.getString());
      mattrs.put(enabled);
      enabled.add(new Integer(BOAPRINT_IPP_ENABLED));
  
      // allowed authentication methods
      Attribute enabled2 = new BasicAttribute(Oid.NDPS_ATT_IPP_SECURITY_CONFIGED.getString());
      mattrs.put(enabled2);
      // Two accepted combinations: basic auth over SSL (512 | 2 = 514) and no auth over no
      // security (256 | 1 = 257).
      enabled2.add(new Integer(BOAPRINT_AUTH_BASIC | BOAPRINT_SECURE_SSL));
      enabled2.add(new Integer(BOAPRINT_AUTH_NONE | BOAPRINT_SECURE_NONE));

      // send print data through the LPR gateway to the printer's address
      Attribute execParams = new BasicAttribute(Oid.NDPS_ATT_PDS_EXEC_AND_PARAMS.getString());
      mattrs.put(execParams);
      execParams.add("NDPSGW PORT=LPR HOSTADDRESS=" + address + " PRINTERNAME=PASSTHROUGH");

      // All three attributes are sent in one call, so either all of them are applied or the
      // printer is rolled back in the catch below.
      pa.modifyAttrs(2, mattrs);
    }
    catch (NDPSException e) {
      DEBUG.snoop("failed to changed attrs on " + printerDN, 3);
      DEBUG.snoop(e);
      objectManager.deletePrinterObject(printerDN);
      psm.removePrinterAgent(paName);
      throw e;
    }
    DEBUG.snoop("so far " + printerDN + " OK");
    // Adding additional Tustees and Rights to making stuff work properly

    NASUserManagement userManagement = AppClientSessionManager.adminSession.getUserManager();
    userManagement.AddPropertiesTrustee("ACL",
                                        NASUserManagement.PRINTER_GROUP + "." + ApplianceIdentification.getContext(0),
                                        printerDN,
                                        2L);

    userManagement.AddPropertiesTrustee("Network Address",
                                        NASUserManagement.PRINTER_GROUP + "." + ApplianceIdentification.getContext(0),
                                        printerDN,
                                        2L);
    userManagement.AddPropertiesTrustee("NDPS User Role",
                                        NASUserManagement.PRINTER_GROUP + "." + ApplianceIdentification.getContext(0),
                                        printerDN,
                                        8L);

    userManagement.AddObjectTrustee(NASUserManagement.PRINTER_GROUP + "." + ApplianceIdentification.getContext(0),
                                    printerDN,
                                    16L);

    userManagement.AddPropertiesTrustee("NDPS Operator Role",
                                        NASUserManagement.PRINTER_GROUP + "." + ApplianceIdentification.getContext(0),
                                        printerDN,
                                        8L);

    // Waits up to about 10 seconds for the agent to return its attributes before reporting the
    // printer as not up.
    if (!IsPrinterUp(paName)) {
      Exception e = new Exception("Newly created printer is not coming up.");
      DEBUG.snoop(e);
      throw e;
    }
  }

  /**
   * Lists every printer object known to the manager. Only the name of each entry is filled; state,
   * address and the rest stay at their defaults. Each id is cast to ObjIdent_SimpleName, so an id
   * of another kind throws ClassCastException.
   */
  public PrinterInfos GetPrinters() throws Exception {
    Oid po[] = {
        Oid.NDPS_ATT_IPP_ENABLED,
    };
    MODObjectInfo nodes[] = null; 
    PrinterInfos pis = new PrinterInfos();
    nodes = psm.getMODObjects(Oid.NDPS_OC_PRINTER, po);
    for (int ii = 0; ii < nodes.length; ++ii) {
      PrinterInfo pi = new PrinterInfo();
      ObjIdent_SimpleName cn = (ObjIdent_SimpleName)nodes[ii].getId();
      pi.name = cn.getName();

      pis.add(pi);
    }
    return pis;
  }

  /**
   * Lists printers and then reads each one through GetPrinter with the given attribute names. A
   * printer that has vanished since the listing is kept with state "Unknown", as is one whose
   * attributes could not be read; any other lookup failure aborts the whole listing.
   */
  public PrinterInfos GetPrinters(String attrs[]) 
             throws Exception {
    PrinterInfo pi = null;
    PrinterInfos pis = new PrinterInfos();
    PrinterInfos pis2 = null;
    PrinterInfos pis3 = GetPrinters();
    if (pis3 == null || pis3.items == null || pis3.items.size() == 0) {
      DEBUG.snoop("null or empty PrinterInfos from GetPrinters()");
      // Returns the listing itself, which may be null or empty.
      return pis3;
    }
    for (int ii = 0; ii < pis3.items.size(); ++ii) {
      // pis2 is not reset between iterations; printerOK is, so the branches below never read a
      // stale pis2 when the lookup failed.
      boolean printerOK = true;
      pi = (PrinterInfo)pis3.items.elementAt(ii);
      try {
        pis2 = GetPrinter(pi.name, attrs);
      }
      catch (Exception e) {
        String s = e.getMessage();
        if (s != null && s.equals("No Printer")) {
          DEBUG.snoop("GetPrinter showed No Printer after GetPrinters found it");
          printerOK = false;
        }
        else {
          DEBUG.snoop("GetPrinter failed after GetPrinters succeeded", 3);
          DEBUG.snoop(e);
          throw e;
        }
      }
      if (!printerOK) {
        DEBUG.snoop("could not find printer = " + pi.name, 4);
        // The entry from GetPrinters is kept, so only its name and this state are filled.
        pi.state = "Unknown";
      }
      else if (pis2 == null) {
        DEBUG.snoop("null PrinterInfos");
        pi.state = "Shutdown";
      }
      else if (pis2.items == null) {
        DEBUG.snoop("null items");
        pi.state = "Shutdown";
      }
      else if (pis2.items.size() < 1) {
        // GetPrinter returns an empty list when it cannot read the agent's attributes, which lands
        // here.
        DEBUG.snoop("too few items");
        pi.state = "Unknown";
      }
      else if (pis2.items.size() > 1) {
        DEBUG.snoop("too many items");
        pi.state = "Unknown";
      }
      else
        pi = (PrinterInfo)pis2.items.elementAt(0);
      pis.add(pi);

    }
    return pis;
  }

  /**
   * Deletes every listed printer in order and stops at the first failure, leaving printers deleted
   * before it removed. The po array is not used.
   */
  public void DeletePrinters() throws Exception {
    Oid po[] = {
        Oid.NDPS_ATT_IPP_ENABLED,
    };

    PrinterInfos pis = GetPrinters();
    for (int ii = 0; ii < pis.GetItems().size(); ++ii) {
      PrinterInfo pi = (PrinterInfo)pis.GetItems().elementAt(ii);
      try {
        DeletePrinter(pi.name);
      }
      catch (Exception e) {
        DEBUG.snoop("DeletePrinter(" + pi.name + ") exception", 3);
        DEBUG.snoop(e);
        throw e;
      }
    }
  }

  /**
   * An empty attribute list makes GetPrinter read all eleven attributes.
   */
  public PrinterInfos GetPrinter(String name) 
             throws Exception {
    return GetPrinter(name, new String[0]);
  }

  /**
   * Returns a PrinterInfos holding one PrinterInfo with the requested fields, or an empty
   * PrinterInfos when the agent's attributes cannot be read. Throws "No Printer" when no agent
   * exists. Requested names that are unknown, null or absent on the printer are skipped and leave
   * their field at its default.
   */
  public PrinterInfos GetPrinter(String name, 
                           String attrs[]) 
              throws Exception {

    PrinterInfo pi = new PrinterInfo();
    Oid state = null;
    String value = null;
    Attribute attr = null;
    String driverName = null;
    int driverType = 0;
    Attributes paAttrs = null;

    // All seven attributes are fetched in one call regardless of which names were requested.
    Oid paid[] = 
    {
      Oid.NDPS_ATT_NDS_DESCRIPTION,
      Oid.NDPS_ATT_PRINTER_LOCATIONS,
      Oid.NDPS_ATT_PRINTER_MODEL,
      Oid.NDPS_ATT_PRINTER_MANUFACTURER,
      Oid.NDPS_ATT_PDS_EXEC_AND_PARAMS,
      Oid.NDPS_ATT_PRT_RESOURCE_PRT_ID,
      Oid.NDPS_ATT_PRINTER_STATE,
    };

    PrinterInfos pis = new PrinterInfos();
    if (!GetPrinterAgent(name)) {
      DEBUG.snoop("no printer " + name);
      throw new Exception("No Printer");
    }
    DEBUG.snoop("GetPrinterAgent(" + name + "): OK");
    if (null == attrs || attrs.length == 0) {
      // Null or empty requests default to all eleven names, matching
      // BOAPRINT_ALL_PRINTER_ATTRS_COUNT.
      attrs = new String[11];
      attrs[0] = "name";
      attrs[1] = "state";
      attrs[2] = "address";
      attrs[3] = "manufacturer";
      attrs[4] = "model";
      attrs[5] = "location";
      attrs[6] = "description";
      attrs[7] = "win9x";
      attrs[8] = "winnt4";
      attrs[9] = "win2000";
      attrs[10] = "winxp";
      DEBUG.snoop("add all attributes");
    }
    // A failed read is logged and yields an empty list rather than an exception; GetPrinters
    // reports such a printer as "Unknown".
    try {
      paAttrs = pa.getAttributeSet(paid);
    }
    catch (Exception e) {
      DEBUG.snoop("getAttributeSet exception", 3);
      DEBUG.snoop(e);
      return pis;
    }
    if (null == paAttrs) {
      DEBUG.snoop("paAttrs is null", 3);
      return pis;
    }
    DEBUG.snoop("paAttrs is good");
    // The name is set up front, so it appears even when "name" is not requested.
    pi.name = paName;
    DEBUG.snoop("paName = " + paName);
    for (int ii = 0; ii < attrs.length; ++ii) {
      Oid currOid = null;
      String currValue = null;
      attr = null;
      int attrType = -1;

      if (attrs[ii] == null) {
        DEBUG.snoop("null attrs[" + ii + "]", 3);
        continue;
      }
      String key = null;
      // "name" needs no attribute lookup; its value comes from paName.
      if (attrs[ii].equals("name")) {
        key = null;
        attrType = BOAPRINT_PRINTER_ATTR_NAME;
      }
      else if (attrs[ii].equals("state")) {
        key = Oid.NDPS_ATT_PRINTER_STATE.getString();
        attrType = BOAPRINT_PRINTER_ATTR_STATE;
      }
      else if (attrs[ii].equals("address")) {
        key = Oid.NDPS_ATT_PDS_EXEC_AND_PARAMS.getString();
        attrType = BOAPRINT_PRINTER_ATTR_ADDRESS;
      }
      else if (attrs[ii].equals("manufacturer")) {
        key = Oid.NDPS_ATT_PRINTER_MANUFACTURER.getString();
        attrType = BOAPRINT_PRINTER_ATTR_MAN;
      }
      else if (attrs[ii].equals("model")) {
        key = Oid.NDPS_ATT_PRINTER_MODEL.getString();
        attrType = BOAPRINT_PRINTER_ATTR_MODEL;
      }
      else if (attrs[ii].equals("location")) {
        key = Oid.NDPS_ATT_PRINTER_LOCATIONS.getString();
        attrType = BOAPRINT_PRINTER_ATTR_LOC;
      }
      else if (attrs[ii].equals("description")) {
        key = Oid.NDPS_ATT_NDS_DESCRIPTION.getString();
        attrType = BOAPRINT_PRINTER_ATTR_DES;
      }
      else if (attrs[ii].equals("win9x")) {
        // All four driver names read the same multi-valued attribute and are told apart by OS type
        // later.
        key = Oid.NDPS_ATT_PRT_RESOURCE_PRT_ID.getString();
        attrType = BOAPRINT_PRINTER_ATTR_WIN9X;
      }
      else if (attrs[ii].equals("winnt4")) {
        key = Oid.NDPS_ATT_PRT_RESOURCE_PRT_ID.getString();
        attrType = BOAPRINT_PRINTER_ATTR_WINNT4;
      }
      else if (attrs[ii].equals("win2000")) {
        key = Oid.NDPS_ATT_PRT_RESOURCE_PRT_ID.getString();
        attrType = BOAPRINT_PRINTER_ATTR_WIN2000;
      }
      else if (attrs[ii].equals("winxp")) {
        key = Oid.NDPS_ATT_PRT_RESOURCE_PRT_ID.getString();
        attrType = BOAPRINT_PRINTER_ATTR_WINXP;
      }
      else {
        DEBUG.snoop("bad attr at attrs[" + ii + "] = " + attrs[ii], 3);
        continue;
      }
      if (attrType == BOAPRINT_PRINTER_ATTR_NAME) {
        currValue = paName;
        currOid = null;
      }
      else {
        if (key == null) {
          DEBUG.snoop("bad key for attrs[" + ii + "] = " + attrs[ii], 3);
          continue;
        }
        try {
          attr = paAttrs.get(key);
        }
        catch (Exception e) {
          DEBUG.snoop("attr " + attrs[ii] + " exception", 3);
          DEBUG.snoop(e);
          attr = null;
          currOid = null;
          currValue = null;
        }
        // A missing or empty attribute leaves its field unset instead of failing the whole lookup.
        if (attr == null || attr.size() <= 0) {
          DEBUG.snoop("attr " + attrs[ii] + " is null", 3);
          currOid = null;
          currValue = null;
          continue;
        }
        try {
          // Attribute.get() returns the first value only, so text attributes with several values
          // report the first.
          if (attrType == BOAPRINT_PRINTER_ATTR_MAN ||
              attrType == BOAPRINT_PRINTER_ATTR_MODEL ||
              attrType == BOAPRINT_PRINTER_ATTR_DES ||
              attrType == BOAPRINT_PRINTER_ATTR_LOC ||
              attrType == BOAPRINT_PRINTER_ATTR_ADDRESS) {
            currOid = null;
            currValue = (String) attr.get();
          }
          else if (attrType == BOAPRINT_PRINTER_ATTR_STATE) {
            currOid = (Oid) attr.get();
            currValue = null;
          }
          else if (attrType == BOAPRINT_PRINTER_ATTR_WIN9X ||
                   attrType == BOAPRINT_PRINTER_ATTR_WINNT4 ||
                   attrType == BOAPRINT_PRINTER_ATTR_WIN2000 ||
                   attrType == BOAPRINT_PRINTER_ATTR_WINXP) {
            currOid = null;
            currValue = null;
          }
          else
            throw new Exception("unknown attribute");
        }
        catch (Exception e) {
          DEBUG.snoop("attr " + attrs[ii] + " value exception", 3);
          DEBUG.snoop(e);
          currOid = null;
          currValue = null;
          continue;
        }
      }
      if (attrType == BOAPRINT_PRINTER_ATTR_NAME) {
        DEBUG.snoop("setting name = " + currValue);
        pi.name = currValue;
      }
      else if (attrType == BOAPRINT_PRINTER_ATTR_STATE) {
        String value2 = null;
        // Known state Oids map to fixed words; an unrecognised Oid or a missing value both become
        // "Unknown".
        if (currOid != null) {
          if (currOid.compareTo(Oid.ID_VAL_PSTATE_CONNECTING) == 0)
            value2 = "Connecting";
          else if (currOid.compareTo(Oid.ID_VAL_PSTATE_IDLE) == 0)
            value2 = "Idle";
          else if (currOid.compareTo(Oid.ID_VAL_PSTATE_NEEDS_ATTENTION) == 0)
            value2 = "Needs Attention";
          else if (currOid.compareTo(Oid.ID_VAL_PSTATE_PAUSED) == 0)
            value2 = "Paused";
          else if (currOid.compareTo(Oid.ID_VAL_PSTATE_PRINTING) == 0)
            value2 = "Printing";
          else if (currOid.compareTo(Oid.ID_VAL_PSTATE_SHUTDOWN) == 0)
            value2 = "Shutdown";
          else if (currOid.compareTo(Oid.ID_VAL_PSTATE_TIMED_OUT) == 0)
            value2 = "Timed Out";
          else if (currOid.compareTo(Oid.ID_VAL_PSTATE_UNKNOWN) == 0)
            value2 = "Unknown";
          else {
            DEBUG.snoop("state OID exists, but is unknown", 3);
            value2 = "Unknown";
          }
        }
        else {
          DEBUG.snoop("state OID is null", 3);
          value2 = "Unknown";
        }
        DEBUG.snoop("setting state = " + value2);
        pi.state = value2;
      }
      else if (attrType == BOAPRINT_PRINTER_ATTR_ADDRESS) {
        value = currValue;
        String _value = value;
        if (_value != null) {
          // the address sits between HOSTADDRESS= and PRINTERNAME= in the gateway parameters
          int addrIndex = _value.indexOf("HOSTADDRESS=") + 12;
          int endIndex = _value.indexOf("PRINTERNAME=");
          _value = _value.substring(addrIndex, endIndex);
          DEBUG.snoop("setting address = " + _value);
          pi.address = _value;
        }
        else {
          DEBUG.snoop("error with address = " + _value, 3);
          pi.address = null;
        }
      }
      else if (attrType == BOAPRINT_PRINTER_ATTR_MAN) {
        DEBUG.snoop("setting manufacturer = " + currValue);
        pi.manufacturer = currValue;
      }
      else if (attrType == BOAPRINT_PRINTER_ATTR_MODEL) {
        DEBUG.snoop("setting model = " + currValue);
        pi.model = currValue;
      }
      else if (attrType == BOAPRINT_PRINTER_ATTR_DES) {
        DEBUG.snoop("setting description = " + currValue);
        pi.description = currValue;
      }
      else if (attrType == BOAPRINT_PRINTER_ATTR_LOC) {
        DEBUG.snoop("setting location = " + currValue);
        pi.location = currValue;
      }
      else if (attrType == BOAPRINT_PRINTER_ATTR_WIN9X ||
               attrType == BOAPRINT_PRINTER_ATTR_WINNT4 ||
               attrType == BOAPRINT_PRINTER_ATTR_WIN2000 ||
               attrType == BOAPRINT_PRINTER_ATTR_WINXP) {
        // The OS type codes here match those of osDrvInfos and the driver branches of SetPrinter.
        int osType = 0;
        if (attrType == BOAPRINT_PRINTER_ATTR_WIN9X) {
          osType = 2;
        }
        else if (attrType == BOAPRINT_PRINTER_ATTR_WINNT4) {
          osType = 7;
        }
        else if (attrType == BOAPRINT_PRINTER_ATTR_WIN2000) {
          osType = 8;
        }
        else if (attrType == BOAPRINT_PRINTER_ATTR_WINXP) {
          osType = 10;
        }
        else {
          DEBUG.snoop("bad", 2);
          continue;
        }
        ResourcePrinterId rpi;
        // Every value is scanned; when several entries share the OS type the last one wins. Values
        // that fail to read as ResourcePrinterId are skipped.
        for (int jj = 0; jj < attr.size(); ++jj) {
          try {
            rpi = (ResourcePrinterId)attr.get(jj);
          }
          catch (Exception e) {
            DEBUG.snoop("driver (" + attrs[ii] + ") exception", 3);
            rpi = null;
          }
          if (null != rpi && rpi.getOSType() == osType) {
            String value2 = rpi.getKeyName();
            if (attrType == BOAPRINT_PRINTER_ATTR_WIN9X) {
              DEBUG.snoop("Setting win9x = " + value2);
              pi.win9x = value2;
            }
            if (attrType == BOAPRINT_PRINTER_ATTR_WINNT4) {
              DEBUG.snoop("Setting winnt4 = " + value2);
              pi.winnt4 = value2;
            }
            if (attrType == BOAPRINT_PRINTER_ATTR_WIN2000) {
              DEBUG.snoop("Setting win2000 = " + value2);
              pi.win2000 = value2;
            }
            if (attrType == BOAPRINT_PRINTER_ATTR_WINXP) {
              DEBUG.snoop("Setting winxp = " + value2);
              pi.winxp = value2;
            }
          }
        }
      }
      else {
        DEBUG.snoop("unknown attr", 3);
      }
    }
    DEBUG.snoop("adding printer to PrinterInfos");
    pis.add(pi);
    return pis;
  }

  /**
   * Looks up the agent and shuts it down, passing 1 to the shutdown call; status is not read.
   */
  public void ShutdownPrinter(String name) 
              throws Exception {
    int status = -1;
    if (!GetPrinterAgent(name)) {
      DEBUG.snoop("no printer " + name);
      throw new Exception("No Printer");
    }
    pa.shutdown(1); 
  }

  /**
   * Restarts the agent of the named printer; throws "No Printer" when none exists.
   */
  public void StartupPrinter(String name) 
               throws Exception {
    if (!GetPrinterAgent(name)) {
      DEBUG.snoop("no printer " + name);
      throw new Exception("No Printer");
    }
    pa.startup();
  }

  /**
   * This and the next three methods send one device-control Oid to the agent after the same
   * lookup, pausing or resuming input or output separately.
   */
  public void InputResumePrinter(String name) 
  throws Exception {
    if (!GetPrinterAgent(name)) {
      DEBUG.snoop("no printer " + name);
      throw new Exception("No Printer");
    }
    pa.control(Oid.NDPS_VAL_DEV_CTRL_RESUME_INPUT); 
  }

  public void InputPausePrinter(String name) 
  throws Exception {
    if (!GetPrinterAgent(name)) {
      DEBUG.snoop("no printer " + name);
      throw new Exception("No Printer");
    }
    pa.control(Oid.NDPS_VAL_DEV_CTRL_PAUSE_INPUT); 
  }

  public void OutputResumePrinter(String name) 
  throws Exception {
    if (!GetPrinterAgent(name)) {
      DEBUG.snoop("no printer " + name);
      throw new Exception("No Printer");
    }
    pa.control(Oid.NDPS_VAL_DEV_CTRL_RESUME_OUTPUT); 
  }

  public void OutputPausePrinter(String name) 
  throws Exception {
    if (!GetPrinterAgent(name)) {
      DEBUG.snoop("no printer " + name);
      throw new Exception("No Printer");
    }
    pa.control(Oid.NDPS_VAL_DEV_CTRL_PAUSE_OUTPUT); 
  }

  /**
   * Builds a job object for the id on the current agent and cancels it; the id is not checked
   * against the job list first.
   */
  public void DeletePrintJob(String name, int jobid) 
  throws Exception {
    if (!GetPrinterAgent(name)) {
      DEBUG.snoop("no printer " + name);
      throw new Exception("No Printer");
    }
    factory.createJobObject(pa, jobid).cancel(0);
  }

  public void DeletePrintJobs(String name) 
  throws Exception {
    if (!GetPrinterAgent(name)) {
      DEBUG.snoop("no printer " + name);
      throw new Exception("No Printer");
    }
    // Cancels every job the agent lists at this moment; a cancel that fails stops the loop,
    // leaving later jobs in place.
    JobInfo jis[] = pa.getJobs(false);
    for (int ii = 0; ii < jis.length; ++ii) {
      factory.createJobObject(pa, jis[ii].getId()).cancel(0);
    }
  }

  public void PauseJob(String name, int jobid) 
  throws Exception {
    if (!GetPrinterAgent(name)) {
      DEBUG.snoop("no printer " + name);
      throw new Exception("No Printer");
    }
    factory.createJobObject(pa, jobid).pause();
  }

  public void ResumeJob(String name, int jobid) 
  throws Exception {
    if (!GetPrinterAgent(name)) {
      DEBUG.snoop("no printer " + name);
      throw new Exception("No Printer");
    }
    factory.createJobObject(pa, jobid).resume();
  }

  /**
   * Returns one PrintJobInfo per job holding only its id, cast from the job's id to int.
   */
  public PrintJobInfos GetPrintJobs(String name) 
             throws Exception {

    if (!GetPrinterAgent(name)) {
      DEBUG.snoop("no printer " + name);
      throw new Exception("No Printer");
    }
    JobInfo jis[] = pa.getJobs(false);
    PrintJobInfos pjis = new PrintJobInfos();
    for (int ii = 0; ii < jis.length; ++ii) {
      PrintJobInfo pji = new PrintJobInfo((int)jis[ii].getId());
      pjis.add(pji);
    }
    return pjis;
  }

  /**
   * Lists job ids, then re-reads each job with the requested attributes. A job that finishes
   * between the two reads yields no match and is left out, so the result can be shorter than the
   * first listing.
   */
  public PrintJobInfos GetPrintJobs(String name,
                              String attrs[]) 
                       throws Exception {
    PrintJobInfos pjis2 = GetPrintJobs(name);
    // Returns the listing itself when it is null or empty.
    if (pjis2 == null || pjis2.items.size() == 0) {
      return pjis2;
    }
    PrintJobInfos pjis = new PrintJobInfos();
    PrintJobInfos pjis3 = null;
    for (int ii = 0; ii < pjis2.items.size(); ++ii) {
      PrintJobInfo pjitmp = (PrintJobInfo)pjis2.items.elementAt(ii);
      // The id is parsed back from the PrintJobInfo's id field, so each job is looked up by the
      // same number it was listed with.
      pjis3 = GetPrintJob(name, Integer.parseInt(pjitmp.id), attrs); 
      if (pjis3 != null && pjis3.items.size() == 1)
        pjis.add((PrintJobInfo)pjis3.items.elementAt(0));
    }
    return pjis;
  }

  public PrintJobInfos GetPrintJob(String name, int jobid) 
         throws Exception {
    return GetPrintJob(name, jobid, new String[0]);
  }

  /**
   * Scans the agent's current jobs for the id and fills the requested fields of each match, so the
   * result holds zero items when the job is gone. "jobid" needs no branch because the constructor
   * stores it, and unknown names are ignored.
   */
  public PrintJobInfos GetPrintJob(String name, 
                                   int    jobid,
                             String attrs[]) 
              throws Exception {

    PrintJobInfos pjis = new PrintJobInfos();
    int status = -1;
    if (null == attrs || attrs.length == 0) {
      // Null or empty requests default to all six names, matching
      // BOAPRINT_ALL_PRINTJOB_ATTRS_COUNT.
      attrs = new String[6];
      attrs[0] = "jobid";
      attrs[1] = "name";
      attrs[2] = "state";
      attrs[3] = "owner";
      attrs[4] = "size";
      attrs[5] = "time";
    }
    if (!GetPrinterAgent(name)) {
      DEBUG.snoop("no printer " + name);
      throw new Exception("No Printer");
    }
    JobInfo jis[] = pa.getJobs(false);
    for (int ii = 0; ii < jis.length; ++ii) {
      if (jis[ii].getId() == jobid) {
        PrintJobInfo pji = new PrintJobInfo(jobid);
        for (int jj = 0; jj < attrs.length; ++jj) {
          if (attrs[jj].equals("name"))
            pji.name = jis[ii].getName();
          else if (attrs[jj].equals("owner"))
            pji.owner = jis[ii].getOwner();
          else if (attrs[jj].equals("state")) {
            Oid status1 = jis[ii].getStatus();
            OidUtil oidUtil = new OidUtil();
            // OidUtil.interpret turns the job's status Oid into the text stored as the state.
            pji.state = oidUtil.interpret(status1);
          }
          else if (attrs[jj].equals("size"))
            pji.size = Integer.toString(jis[ii].getSize());
          else if (attrs[jj].equals("time"))
            pji.time = Integer.toString(jis[ii].getSubmitTime());
        }
        pjis.add(pji);
      }
    }
    return pjis;
  }

  /**
   * Refreshes the driver lists for all four OS types and flattens them into one list, each entry
   * tagged with its OS name and carrying name, manufacturer and device id. An OS type whose list
   * came back null adds nothing; any failure is logged and passed on.
   */
  public PrintDriverInfos GetPrintDrivers() 
                          throws Exception {
    PrinterDriverInfo pdis[] = null;
    Attribute attr = null;
    PrintDriverInfos pdis2 = new PrintDriverInfos();
    PrintDriverInfo pdi = null;
    try {
      int ii, jj;
      for (ii = 0; ii < osDrvInfos.size(); ++ii) {
        OSDrvInfo osDrvInfo = (OSDrvInfo)osDrvInfos.elementAt(ii);
        osDrvInfo.driverInfos = resourceManager.getPrinterDrivers(osDrvInfo.osType);
      }
      for (ii = 0; ii < osDrvInfos.size(); ++ii) {
        OSDrvInfo osDrvInfo = (OSDrvInfo)osDrvInfos.elementAt(ii);
        if (null == osDrvInfo.driverInfos) {
          continue;
        }
        for (jj = 0; jj < osDrvInfo.driverInfos.length; ++jj) {
          pdi = new PrintDriverInfo();
          // Maps the OS code to the name used by the client; a code outside 2, 7, 8 and 10 becomes
          // "unknown".
          if (osDrvInfo.osType == 2)
            pdi.ostype = "win9x";
          else if (osDrvInfo.osType == 7)
            pdi.ostype = "winnt4";
          else if (osDrvInfo.osType == 8)
            pdi.ostype = "win2000";
          else if (osDrvInfo.osType == 10)
            pdi.ostype = "winxp";
          else
            pdi.ostype = "unknown";
          pdi.name = osDrvInfo.driverInfos[jj].getName();
          pdi.manufacturer = osDrvInfo.driverInfos[jj].getMfrName();
          pdi.p1284id = osDrvInfo.driverInfos[jj].getPrinterDeviceId();
          pdis2.add(pdi);
        }
      }
    }
    catch(Exception e) {
      DEBUG.snoop("BOAPrint.GetPrintDrivers(): Exception");
      DEBUG.snoop(e);
      throw e;
    }
    return pdis2;
  }
                          
  /**
   * Lists only driver names for one OS type code; a code not in osDrvInfos matches no entry and
   * yields an empty list. Only that OS type's cached list is refreshed.
   */
  public PrintDriverInfos GetPrintDrivers(int ostype) 
                          throws Exception {
    PrintDriverInfos pdis2 = new PrintDriverInfos();
    PrintDriverInfo pdi = null;
    try {
      int ii, jj;
      for (ii = 0; ii < osDrvInfos.size(); ++ii) {
        OSDrvInfo osDrvInfo = (OSDrvInfo)osDrvInfos.elementAt(ii);
        if (osDrvInfo.osType == ostype) {
          osDrvInfo.driverInfos = resourceManager.getPrinterDrivers(osDrvInfo.osType);
        }
      }
      for (ii = 0; ii < osDrvInfos.size(); ++ii) {
        OSDrvInfo osDrvInfo = (OSDrvInfo)osDrvInfos.elementAt(ii);
        if (osDrvInfo.osType != ostype) {
          continue;
        }
        if (null == osDrvInfo.driverInfos) {
          continue;
        }
        for (jj = 0; jj < osDrvInfo.driverInfos.length; ++jj) {
          pdi = new PrintDriverInfo();
          if (osDrvInfo.osType == 2)
            pdi.ostype = "win9x";
          else if (osDrvInfo.osType == 7)
            pdi.ostype = "winnt4";
          else if (osDrvInfo.osType == 8)
            pdi.ostype = "win2000";
          else if (osDrvInfo.osType == 10)
            pdi.ostype = "winxp";
          else
            pdi.ostype = "unknown";
          pdi.name = osDrvInfo.driverInfos[jj].getName();
          pdis2.add(pdi);
        }
      }
    }
    catch(Exception e) {
      DEBUG.snoop("BOAPrint.GetPrintDrivers(int " + ostype + "): Exception");
      DEBUG.snoop(e.toString());
      throw e;
    }
    return pdis2;
  }
                                                                         
  /**
   * Lists names for the OS type, then looks each one up again with the requested attributes. Each
   * lookup fetches the driver list again. When two drivers share a name ignoring case,
   * GetPrintDriver returns both, neither count is 1, and that name is left out.
   */
  public PrintDriverInfos GetPrintDrivers(int ostype, String attrs[]) 
                          throws Exception {
    PrintDriverInfos pdis2 = GetPrintDrivers(ostype);
    if (pdis2 == null || pdis2.items.size() == 0) {
      return pdis2;
    }
    PrintDriverInfos pdis3 = new PrintDriverInfos();
    PrintDriverInfos pdis4 = null;
    try {
      for (int ii = 0; ii < pdis2.items.size(); ++ii) {
        PrintDriverInfo pditmp = (PrintDriverInfo)pdis2.items.elementAt(ii);
        pdis4 = GetPrintDriver(ostype, pditmp.name, attrs);
        if (pdis4 != null && pdis4.items.size() == 1)
          pdis3.add((PrintDriverInfo)pdis4.items.elementAt(0));
      }
    }
    catch(Exception e) {
      throw e;
    }
    return pdis3;
  }

  /**
   * A null attribute list makes GetPrintDriver fill name, manufacturer and device id.
   */
  public PrintDriverInfos GetPrintDriver(int ostype, String name) 
         throws Exception {
    return GetPrintDriver(ostype, name, (String[])null);
  }

  /**
   * Returns every driver of the OS type whose name matches case-insensitively, usually zero or
   * one. ostype and name are always filled; manufacturer and p1284id only when requested, and
   * other requested names are ignored.
   */
  public PrintDriverInfos GetPrintDriver(int ostype, String name, String attrs[]) 
                          throws Exception {
    PrinterDriverInfo pdis[] = null;
    Attribute attr = null;
    PrintDriverInfos pdis2 = new PrintDriverInfos();
    PrintDriverInfo pdi = null;
    if (null == attrs || attrs.length == 0) {
      // Null or empty requests default to the three names counted by
      // BOAPRINT_ALL_PRINTDRIVER_ATTRS_COUNT.
      attrs = new String[3];
      attrs[0] = "name";
      attrs[1] = "manufacturer";
      attrs[2] = "p1284id";
    }
    try {
      int ii, jj, kk;
      for (ii = 0; ii < osDrvInfos.size(); ++ii) {
        OSDrvInfo osDrvInfo = (OSDrvInfo)osDrvInfos.elementAt(ii);
        if (osDrvInfo.osType == ostype) {
          osDrvInfo.driverInfos = resourceManager.getPrinterDrivers(osDrvInfo.osType);
        }
      }
      for (ii = 0; ii < osDrvInfos.size(); ++ii) {
        OSDrvInfo osDrvInfo = (OSDrvInfo)osDrvInfos.elementAt(ii);
        if (osDrvInfo.osType != ostype) {
          continue;
        }
        if (null == osDrvInfo.driverInfos) {
          continue;
        }
        for (jj = 0; jj < osDrvInfo.driverInfos.length; ++jj) {
          if (false == osDrvInfo.driverInfos[jj].getName().equalsIgnoreCase(name))
            continue;
          pdi = new PrintDriverInfo();
          if (osDrvInfo.osType == 2)
            pdi.ostype = "win9x";
          else if (osDrvInfo.osType == 7)
            pdi.ostype = "winnt4";
          else if (osDrvInfo.osType == 8)
            pdi.ostype = "win2000";
          else if (osDrvInfo.osType == 10)
            pdi.ostype = "winxp";
          else
            pdi.ostype = "unknown";
          pdi.name = osDrvInfo.driverInfos[jj].getName();
          for (kk = 0; kk < attrs.length; ++kk) {
            if (attrs[kk].equals("manufacturer"))
              pdi.manufacturer = osDrvInfo.driverInfos[jj].getMfrName();
            if (attrs[kk].equals("p1284id"))
              pdi.p1284id = osDrvInfo.driverInfos[jj].getPrinterDeviceId();
          }
          pdis2.add(pdi);
        }
      }
    }
    catch(Exception e) {
      DEBUG.snoop("BOAPrint.GetPrintDriver(int " + ostype + ", String " + name + ", String[] attrs): Exception");
      DEBUG.snoop(e);
      throw e;
    }
    return pdis2;
  }

  /**
   * Deletes every installed driver of the OS type, one call per driver; the first failure stops
   * the loop and is passed on, leaving later drivers installed.
   */
  public void DeletePrintDrivers(int ostype) 
                          throws Exception {
    PrinterDriverInfo pdis[] = null;
    Attribute attr = null;
    try {
      int ii, jj;
      for (ii = 0; ii < osDrvInfos.size(); ++ii) {
        OSDrvInfo osDrvInfo = (OSDrvInfo)osDrvInfos.elementAt(ii);
        if (osDrvInfo.osType == ostype) {
          osDrvInfo.driverInfos = resourceManager.getPrinterDrivers(osDrvInfo.osType);
        }
      }
      for (ii = 0; ii < osDrvInfos.size(); ++ii) {
        OSDrvInfo osDrvInfo = (OSDrvInfo)osDrvInfos.elementAt(ii);
        if (osDrvInfo.osType != ostype) {
          continue;
        }
        if (null == osDrvInfo.driverInfos) {
          continue;
        }
        for (jj = 0; jj < osDrvInfo.driverInfos.length; ++jj) {
          // the driver is named by the directory holding its INF file
          String deldir = osDrvInfo.driverInfos[jj].getInfFileName();
          // Example: for "a/b/drv1/setup.inf", end is the index of the last '/', start is one past
          // the '/' before it, and the substring is "drv1".
          int end = deldir.lastIndexOf('/');
          int start = deldir.lastIndexOf('/', end-1) + 1;
          resourceManager.deletePrinterDriver(osDrvInfo.osType, deldir.substring(start, end)); 
        }
      }
    }
    catch(Exception e) {
      throw e;
    }
    return;
  }

  /**
   * Deletes every driver of the OS type whose name matches case-insensitively; a name with no
   * match returns without error.
   */
  public void DeletePrintDriver(int ostype, String name) 
                          throws Exception {
    PrinterDriverInfo pdis[] = null;
    PrintDriverInfos pdis2 = new PrintDriverInfos();
    PrintDriverInfo pdi = null;
    Attribute attr = null;
    try {
      int ii, jj;
      for (ii = 0; ii < osDrvInfos.size(); ++ii) {
        OSDrvInfo osDrvInfo = (OSDrvInfo)osDrvInfos.elementAt(ii);
        if (osDrvInfo.osType == ostype) {
          osDrvInfo.driverInfos = resourceManager.getPrinterDrivers(osDrvInfo.osType);
        }
      }
      for (ii = 0; ii < osDrvInfos.size(); ++ii) {
        OSDrvInfo osDrvInfo = (OSDrvInfo)osDrvInfos.elementAt(ii);
        if (osDrvInfo.osType != ostype) {
          continue;
        }
        if (null == osDrvInfo.driverInfos) {
          continue;
        }
        for (jj = 0; jj < osDrvInfo.driverInfos.length; ++jj) {
          if (osDrvInfo.driverInfos[jj].getName().equalsIgnoreCase(name)) {
            // the driver is named by the directory holding its INF file
            String deldir = osDrvInfo.driverInfos[jj].getInfFileName();
            int end = deldir.lastIndexOf('/');
            String dir = deldir.substring(deldir.lastIndexOf('/', end-1) + 1, end);
            resourceManager.deletePrinterDriver(osDrvInfo.osType, dir); 
          }
        }
      }
    }
    catch(Exception e) {
      throw e;
    }
    return;
  }

  /**
   * Rejects a null path, a directory, a missing file and an unreadable file with distinct
   * messages, then passes the path to the resource manager to install drivers from that archive.
   */
  public void AddPrintDriver(String name) 
                          throws Exception {
    try {
      if (null == name) {
        throw new Exception("NO FILE NAME");
      }
      File inpFile = new File(name);
      if (null == inpFile || inpFile.isDirectory() || !inpFile.exists()) {
        throw new Exception("FILE DOES NOT EXIST");
      }
      if (!inpFile.canRead()) {
        throw new Exception("FILE CAN NOT BE READ");
      }
      resourceManager.addPrinterDriverFromArchive(name);
    }
    catch(Exception e) {
      throw e;
    }
    return;
  }

  /**
   * Throws "No Printer" when no agent exists. Otherwise asks the agent for its driver attribute up
   * to 10 times, sleeping one second after each failed read, and returns true as soon as one read
   * returns a non-null set.
   */
  public boolean IsPrinterUp(String name) 
         throws Exception {
    BasicAttributes ba = null;
    if (!GetPrinterAgent(name)) {
      DEBUG.snoop("no printer " + name);
      throw new Exception("No Printer");
    }
    Oid paid[] = 
    {
      Oid.NDPS_ATT_PRT_RESOURCE_PRT_ID,
    };
    for (int count = 0; ba == null && count < 10; ++count) {
      try {
        // A read that returns null without throwing is retried at once, without the sleep.
        ba = (BasicAttributes)pa.getAttributeSet(paid);
      }
      catch (Exception e) {
        try {
          Thread.sleep(1000); 
        }
        catch (Exception e2) {
        }
        continue;
      }
    }
    return ba != null;
  }

  /**
   * Returns true only when an agent exists for the name; lookup errors are logged and reported as
   * false. As a side effect the lookup resets pa, paName and printerDN.
   */
  public boolean IsAPrinter(String name) {
    boolean _result = false;
    try {
      _result = GetPrinterAgent(name);
    }
    catch (Exception e) {
      DEBUG.snoop(e);
    }
    DEBUG.snoop("returning " + _result);
    return _result;
  }

  /**
   * Resolves a name to its agent and stores paName, printerDN and pa for the caller. Returns false
   * only for the error code mapped to "NO PA"; every other NSIException becomes an Exception whose
   * message is the mapped text or the original text, and other exceptions pass through unchanged.
   * On false, pa still refers to the previously resolved agent.
   */
  private boolean GetPrinterAgent(String name) throws Exception {
    boolean _result = false;

    try {
      paName = name.substring(0, Math.min(31, name.length()));
      printerDN = paName + "." + printerContext;

      pa = factory.createPrinterAgent(printerDN); 
      _result = true;
    }
    catch (NSIException e) {
      String vmsg = e.toString();
      switch (e.getCCode()) {
        case 655369:
          vmsg = "PSM Not Found";
        break;
        case 720899:
          vmsg = "NO PA";
        break;
        case 720901:
          vmsg = "PSM Not Loaded";
        break;
      }
      if (!vmsg.equals("NO PA")) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw, true);
        DEBUG.snoopTrace(sw.toString(), 3);
        DEBUG.snoop("Throwing exception: " + vmsg, 3);
        throw new Exception(vmsg);
      }
      DEBUG.snoop("no PA for " + printerDN);
    }
    return _result;
  }

  /**
   * Merges a printer's current settings with the requested changes: each PrinterInfo value is
   * overridden by a request item with the same key, the last one winning. The result has one item
   * per non-null value in a fixed order, at most one per key, and never a "name" item. Example:
   * current model "M1", request model "M2" and location "L" give model "M2" and location "L".
   */
  private BOAAttrs ToBOAAttrsFromPrinterInfo(PrinterInfo pi, BOAAttrs attrs) {
    String address = null;
    String manufacturer = null;
    String location = null;
    String description = null;
    String model = null;
    String win9x = null;
    String winnt4 = null;
    String winxp = null;
    String win2000 = null;
    BOAAttrs newAttrs = new BOAAttrs();
    address = pi.address;
    manufacturer = pi.manufacturer;
    location = pi.location;
    description = pi.description;
    model = pi.model;
    win9x = pi.win9x;
    winnt4 = pi.winnt4;
    win2000 = pi.win2000;
    winxp = pi.winxp;
    for (int ii = 0; ii < attrs.items.size(); ++ii) {
      BOAAttr attr = (BOAAttr)attrs.items.elementAt(ii);
      if (attr.key.equals("address")) {
        address = attr.value;
      }
      else if (attr.key.equals("manufacturer")) {
        manufacturer = attr.value;
      }
      else if (attr.key.equals("location")) {
        location = attr.value;
      }
      else if (attr.key.equals("description")) {
        description = attr.value;
      }
      else if (attr.key.equals("model")) {
        model = attr.value;
      }
      else if (attr.key.equals("win9x")) {
        win9x = attr.value;
      }
      else if (attr.key.equals("winnt4")) {
        winnt4 = attr.value;
      }
      else if (attr.key.equals("win2000")) {
        win2000 = attr.value;
      }
      else if (attr.key.equals("winxp")) {
        winxp = attr.value;
      }
    }
    if (address != null) 
      newAttrs.add(new BOAAttr("address", address, null));
    if (manufacturer != null) 
      newAttrs.add(new BOAAttr("manufacturer", manufacturer, null));
    if (location != null) 
      newAttrs.add(new BOAAttr("location", location, null));
    if (description != null) 
      newAttrs.add(new BOAAttr("description", description, null));
    if (model != null) 
      newAttrs.add(new BOAAttr("model", model, null));
    if (win9x != null) 
      newAttrs.add(new BOAAttr("win9x", win9x, null));
    if (winnt4 != null) 
      newAttrs.add(new BOAAttr("winnt4", winnt4, null));
    if (win2000 != null) 
      newAttrs.add(new BOAAttr("win2000", win2000, null));
    if (winxp != null) 
      newAttrs.add(new BOAAttr("winxp", winxp, null));
    return newAttrs;
  }
}

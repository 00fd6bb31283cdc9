/*
 * Manages print drivers for four client OS families, each cached in its own SortVector filled from
 * the framework by readSettings; the NAList shows the cache for the family chosen in the NAChoice.
 * m_cmd holds the command prefix of the family being shown and ties the list, the caches and the
 * server commands together. addDriver, replaceDriver and deleteSelectedDriver record a driver
 * name, file and state flag, then post a SOAP request through messagePost; provideServerResponse
 * reads that flag to update the caches and list when the reply comes back. A replace takes two
 * round trips: a delete, then on success an add with the remembered name and file. initialize must
 * run before readSettings, since it creates the caches and fetches the widgets.
 */
package com.valrotec.client;

import java.awt.Choice;
import java.awt.List;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

/**
 * Implementation of the toolkit screen used to manage print drivers.
 */
public class HTMLPanelImpl_PrintDriverManager extends HTMLPanelImpl implements BaseConstants {
   /**
    * Keys passed to getWidget in initialize.
    */
   private static final String WIN_DRIVER = "WIN DRIVER";
   private static final String WIN_OS = "WIN OS";

   /**
    * Values of m_stateFlag. Its initial 0 matches none of them, so a response arriving before any
    * request only returns its status.
    */
   private static final int DELETE_DRIVER = 1;
   private static final int ADD_DRIVER = 2;
   private static final int REPLACE_DRIVER = 3;

   NAList m_winDrivers = null;
   NAChoice m_winOS = null;
   private LocalItemListener m_localItemListener = null;

   /**
    * Name and file of the pending request, trimmed by setState and read again when the response
    * arrives.
    */
   private String m_driverName = "";
   private String m_fileName = "";
   private int m_stateFlag = 0;
   /**
    * One of four "printdriver ..." prefixes, each ending in a space; empty until readSettings or
    * changeDrivers sets it. It is prepended to request parameters and selects the cache in
    * deleteDriverFromLists and addDriverToLists.
    */
   private String m_cmd = "";
   private SortVector m_2k = null;
   private SortVector m_nt4 = null;
   private SortVector m_9x = null;
   private SortVector m_xp = null;

   /**
    * OS codes accepted by isOS.
    */
   public static final int WIN_2000 = 1;
   public static final int WIN_NT4 = 2;
   public static final int WIN_9X = 3;
   public static final int WIN_XP = 4;

   public HTMLPanelImpl_PrintDriverManager() {
   }

   public int initialize() {
      m_winDrivers = (NAList)getWidget(WIN_DRIVER).getComponent();
      m_winOS = (NAChoice)getWidget(WIN_OS).getComponent();

      //add listener
      m_winOS.addItemListener(m_localItemListener = new LocalItemListener());

      m_2k = new SortVector();
      m_nt4 = new SortVector();
      m_9x = new SortVector();
      m_xp = new SortVector();

      return super.initialize();
   }

   public int uninitialize(int nPrevScreenCode) {
      int nRet = super.uninitialize(nPrevScreenCode);
      m_winDrivers = null;
      m_winOS = null;
      m_localItemListener = null;
      m_2k = null;
      m_nt4 = null;
      m_9x = null;
      m_xp = null;

      return nRet;
   }

   public int saveSettings() {
      return super.saveSettings();
   }

   /**
    * Compares the os.name and os.version system properties with fixed strings. For example,
    * "Windows NT" with version "5.1" counts as WIN_XP, "5.0" as WIN_2000 and "4.0" as WIN_NT4.
    * Missing properties default to placeholder text that matches nothing, and an unknown osType
    * returns false.
    */
   public boolean isOS(int osType) {
      boolean result = false;

      String osName = System.getProperty("os.name", "no os property");
      String osVersion = System.getProperty("os.version", "no version property");
      DEBUG.snoop("OS: " + osName + "  Version: " + osVersion);

      switch (osType) {

         case WIN_2000:
            if (osName.equalsIgnoreCase("Windows 2000") ||
                (osName.equalsIgnoreCase("Windows NT") && osVersion.equals("5.0")))
               result = true;
            break;

         case WIN_NT4:
            if (osName.equalsIgnoreCase("Windows NT") && osVersion.equals("4.0"))
               result = true;
            break;

         case WIN_XP:
            if (osName.equalsIgnoreCase("Windows XP") ||
                (osName.equalsIgnoreCase("Windows NT") && osVersion.equals("5.1")))
               result = true;
            break;

         case WIN_9X:
            if (osName.equalsIgnoreCase("Windows 95") ||
                osName.equalsIgnoreCase("Windows 98") ||
                osName.equalsIgnoreCase("Windows ME"))
               result = true;
            break;
      }

      return result;
   }

   public int readSettings() {
      //set the temporary list for each OS
      setTempList("printdriver win2000 ", m_2k);
      setTempList("printdriver winnt4 ", m_nt4);
      setTempList("printdriver win9x ", m_9x);
      setTempList("printdriver winxp ", m_xp);

      //select the OS type is same as client and refresh driver list
      if (true == isOS(WIN_2000)) {
         m_cmd = "printdriver win2000 ";
         m_winOS.select(0);
         setSettings(m_2k);
      }
      else if (true == isOS(WIN_NT4)) {
         m_cmd = "printdriver winnt4 ";
         m_winOS.select(1);
         setSettings(m_nt4);
      }
      else if (true == isOS(WIN_XP)) {
         m_cmd = "printdriver winxp ";
         m_winOS.select(3);
         setSettings(m_xp);
      }
      else {
         m_cmd = "printdriver win9x ";
         m_winOS.select(2);
         setSettings(m_9x);
      }

      return super.readSettings();
   }

   public String getOSType() {
      String type = "";

      // The identity comparison holds because m_cmd is only ever assigned these same string
      // literals, which the language interns. An empty m_cmd yields an empty type.
      if ("printdriver win2000 " == m_cmd) {
         type = "win2000";
      }
      else if ("printdriver winnt4 " == m_cmd) {
         type = "winNT4";
      }
      else if ("printdriver win9x " == m_cmd) {
         type = "win9x";
      }
      else if ("printdriver winxp " == m_cmd) {
         type = "winXP";
      }
      return type;
   }

   //set the settings in the list
   private void setSettings(SortVector driver) {
      for (int i = 0; i < driver.size(); i++) {
         m_winDrivers.addItem((String)driver.elementAt(i));
      }
   }

   //set the temporary variables before we select the correct driver list
   private void setTempList(String cmd, SortVector driver) {
      try {
         // Results are read only when the first one is a non-empty success; each is a
         // PrintDriverInfo whose trimmed name goes into the cache through sortElement.
         TAPReturnValue tAPValue[] = m_fmwk.get(cmd);

         if (tAPValue[0].isSuccessNotEmpty()) {
            int size = tAPValue.length;
            for (int index = 0; index < size; index++) {
               PrintDriverInfo pdi = (PrintDriverInfo)((TAPValue)tAPValue[index]).getValue();
               String driverName = pdi.name.trim();
               driver.sortElement(driverName);
            }
         }
      }
      catch (IllegalArgumentException e) {
         // leave the list as it is
      }
   }

   public int validateState() {
      return super.validateState();
   }

   private void setState(String driverName, String fileName, int stateFlag) {
      m_driverName = driverName.trim();
      m_fileName = fileName.trim();
      m_stateFlag = stateFlag;
   }

   public void addDriver(String driverName, String fileName) {
      setState(driverName, fileName, ADD_DRIVER);
      serverAddDriver(m_driverName, m_fileName);
   }

   public void replaceDriver(String driverName, String fileName) {
      setState(driverName, fileName, REPLACE_DRIVER);
      // Only the delete is sent here; provideServerResponse issues the add once the delete
      // succeeds.
      serverDeleteDriver(m_driverName);
   }

   public void deleteSelectedDriver() {
      setState(m_winDrivers.getSelectedItem(), "", DELETE_DRIVER);
      serverDeleteDriver(m_driverName);
   }

   private void serverDeleteDriver(String driverName) {
      TAPNamedValue tPPara[] = new TAPNamedValue[1];
      // The parameter name is m_cmd followed by the driver name in double quotes, e.g. printdriver
      // winxp "Office Laser". The posted text is "serverdelete_" plus the name, a newline and the
      // SOAP body.
      tPPara[0] = new TAPNamedValue(m_cmd + "\"" + driverName + "\"", null, 1, 16);
      String msg = XMLApplianceSOAPParser.renderSOAP("remove", tPPara, null);
      m_fmwk.messagePost("TransportInvoke", "serverdelete_" + driverName + "\n" + msg);
   }

   private void serverAddDriver(String driverName, String fileName) {
      TAPNamedValue tPPara[] = new TAPNamedValue[1];
      // The file goes in as the value of a parameter named m_cmd plus "path ", e.g. "printdriver
      // win9x path ".
      tPPara[0] = new TAPNamedValue(m_cmd + "path" + " ", fileName, 1, 16);
      String msg = XMLApplianceSOAPParser.renderSOAP("add", tPPara, null);
      m_fmwk.messagePost("TransportInvoke", "serveradd_" + driverName + "_" + fileName + "\n" + msg);
   }

   private void serverChangeDrivers(String driverName) {
      TAPNamedValue tPPara[] = new TAPNamedValue[1];
      // Builds a get request for "printdriver " followed by the given name and posts it with the
      // "serverchangedrivers_" prefix.
      tPPara[0] = new TAPNamedValue("printdriver " + driverName, 1, 16);
      String msg = XMLApplianceSOAPParser.renderSOAP("get", tPPara, null);
      m_fmwk.messagePost("TransportInvoke", "serverchangedrivers_\n" + msg);
   }


   /**
    * The key is ignored; m_stateFlag decides the action. On success, delete and add update the
    * caches and list and post "showPrintView", while on failure the status is turned into text and
    * posted as "Alert_Msg". The status of the first value is returned in every case, and the flag
    * is not reset.
    */
   public int provideServerResponse(String key, XMLApplianceSOAPParser soap) {
      TAPNamedValue tPArr[][] = soap.getParamList();
      boolean success;
      success = ((TAPReturnValue)tPArr[0][0]).isSuccess();

      switch (m_stateFlag) {
         case DELETE_DRIVER:
            if (success) {
               deleteDriverFromLists();
               m_fmwk.messagePost("showPrintView", "DUMMY");
            }
            else {
               m_fmwk.messagePost("Alert_Msg", BaseCommonMethods.getString(((TAPReturnValue)tPArr[0][0]).getStatus()));
            }
            break;

         case ADD_DRIVER:
            if (success) {
               addDriverToLists();
               m_fmwk.messagePost("showPrintView", "DUMMY");
            }
            else {
               m_fmwk.messagePost("Alert_Msg", BaseCommonMethods.getString(((TAPReturnValue)tPArr[0][0]).getStatus()));
            }
            break;

         case REPLACE_DRIVER:
            if (success) {
               deleteDriverFromLists();
               // addDriver sets the flag to ADD_DRIVER, so the next response completes the replace
               // as an ordinary add.
               addDriver(m_driverName, m_fileName);
            }
            else {
               m_fmwk.messagePost("Alert_Msg", BaseCommonMethods.getString(((TAPReturnValue)tPArr[0][0]).getStatus()));
            }
            break;
      }
      return ((TAPReturnValue)tPArr[0][0]).getStatus();
   }

   /**
    * Case-insensitive search of the visible list only; returns 1 if found and 0 otherwise.
    */
   public int containsDriver(String driver) {
      for (int i = 0; i < m_winDrivers.getDataCount(); i++) {
         if (driver.equalsIgnoreCase(m_winDrivers.getItem(i))) {
            return 1;
         }
      }
      return 0;
   }

   public int isDriverSelected() {
      // A negative index means no row is selected.
      if (0 > m_winDrivers.getSelectedIndex()) {
         return 0;
      }
      return 1;
   }

   //clean the settings everytime and reset the settings in this widget - return the driver list for the selected OS
   public void changeDrivers(String ostype) {
      if (m_winDrivers.getItemCount() > 0) {
         m_winDrivers.removeAll();
      }
      if (ostype.equals("2000")) {
         m_cmd = "printdriver win2000 ";
         setSettings(m_2k);
      }
      else if (ostype.equals("NT4")) {
         m_cmd = "printdriver winnt4 ";
         setSettings(m_nt4);
      }
      else if (ostype.equals("XP")) {
         m_cmd = "printdriver winxp ";
         setSettings(m_xp);
      }
      else {
         m_cmd = "printdriver win9x ";
         setSettings(m_9x);
      }
   }

   /**
    * Removes m_driverName from the visible list and from the cache chosen by m_cmd; when m_cmd is
    * empty, only the list changes.
    */
   public void deleteDriverFromLists() {
      if (m_winDrivers.getItemCount() > 0) {
         m_winDrivers.remove(m_driverName);
      }
      if (m_cmd.equals("printdriver win2000 ")) {
         m_2k.removeElement(m_driverName);
      }
      else if (m_cmd.equals("printdriver winnt4 ")) {
         m_nt4.removeElement(m_driverName);
      }
      else if (m_cmd.equals("printdriver win9x ")) {
         m_9x.removeElement(m_driverName);
      }
      else if (m_cmd.equals("printdriver winxp ")) {
         m_xp.removeElement(m_driverName);
      }
   }

   /**
    * Inserts m_driverName into the cache chosen by m_cmd through sortElement, then rebuilds the
    * visible list from that cache.
    */
   public void addDriverToLists() {
      if (m_winDrivers.getItemCount() > 0) {
         m_winDrivers.removeAll();
      }
      if (m_cmd.equals("printdriver win2000 ")) {
         m_2k.sortElement(m_driverName);
         setSettings(m_2k);
      }
      else if (m_cmd.equals("printdriver winnt4 ")) {
         m_nt4.sortElement(m_driverName);
         setSettings(m_nt4);
      }
      else if (m_cmd.equals("printdriver win9x ")) {
         m_9x.sortElement(m_driverName);
         setSettings(m_9x);
      }
      else if (m_cmd.equals("printdriver winxp ")) {
         m_xp.sortElement(m_driverName);
         setSettings(m_xp);
      }
   }

   public class LocalItemListener implements ItemListener {
      public LocalItemListener() {
      }

      public void itemStateChanged(ItemEvent e) {
         String ostype;
         if (e.getSource() instanceof NAChoice) {
            if ((NAChoice)e.getSource() == m_winOS) {
               // The string data of the chosen entry is passed straight to changeDrivers, so the
               // entries must carry "2000", "NT4" or "XP"; any other value shows the 9x list.
               ostype = m_winOS.getStringData(m_winOS.getSelectedIndex());
               changeDrivers(ostype);
            }
         }
      }
   }
}

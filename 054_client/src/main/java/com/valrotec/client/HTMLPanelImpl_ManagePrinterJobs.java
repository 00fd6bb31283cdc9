/*
 * Shows the jobs of one printer in a table and turns delete, pause and resume actions into server
 * command strings. initialize reads the chosen printer from the framework's "_temporary printer
 * selection" value and keeps its name. readSettings fills the table from a framework get,
 * attaching each PrintJobInfo to its row as row data. queryServerRequest builds a command from the
 * selected row and printerName, and provideServerResponse updates local state once the server
 * reports success. printerName is only set in initialize, so that call must come before any
 * request is built.
 */
package com.valrotec.client;

/**
 * Implementation of the toolkit screen to manage printer jobs.
 */
public class HTMLPanelImpl_ManagePrinterJobs extends HTMLPanelImpl implements BaseConstants {
   private static final String PRINTER_JOBS_TABLE = "PRINT JOBS TABLE";

   // Column indices of the print jobs table
   private static final int ID_COL = 0;
   private static final int NAME_COL = 1;
   private static final int OWNER_COL = 2;
   private static final int SIZE_COL = 3;
   private static final int STATE_COL = 4;

   // GUI components
   NATable printerJobs;
   /**
    * Name of the printer chosen before this screen opened; it is embedded in every command string
    * queryServerRequest returns.
    */
   String printerName;

   public HTMLPanelImpl_ManagePrinterJobs() {
      super();
   }

   public int initialize() {
      DEBUG.snoop("I'm in printer jobs!");
      printerJobs = (NATable)getWidget(PRINTER_JOBS_TABLE).getComponent();
      TAPReturnValue[] tv = super.m_fmwk.getTemporary("_temporary printer selection");

      // The first element of the temporary value holds the PrinterInfo; if it is null an
      // IllegalArgumentException is thrown before printerName or the superclass initialize is
      // reached.
      PrinterInfo printerSelection = (PrinterInfo)((TAPValue)tv[0]).getValue();
      if (null == printerSelection)
         throw new IllegalArgumentException("Printer Selection cannot be null");
      printerName = printerSelection.name;

      return super.initialize();
   }

   public int uninitialize(int nPrevScreenCode) {
      int nRet = super.uninitialize(nPrevScreenCode);
      printerJobs = null;
      return nRet;
   }

   public int saveSettings() {
      return super.saveSettings();
   }

   public int readSettings() {
      TAPReturnValue [][] settings;
      TAPNamedValue[] n = {
         new TAPNamedValue("PATIENCEOFJOB")
      };

      DEBUG.snoop("printerName= " + printerName);
      try {
         settings = super.m_fmwk.get(n);
         // The table is cleared only when the first result succeeds; otherwise the previous rows
         // stay. Each element of settings[0] is one job and becomes row i, with cells placed by
         // the column constants.
         if (settings[0][0].isSuccess()) {
            printerJobs.clearData();
            for (int i = 0; i < settings[0].length; i++) {
               PrintJobInfo pji = (PrintJobInfo)((TAPValue)settings[0][i]).getValue();
               DEBUG.snoop("pji.name= " + pji.name);
               DEBUG.snoop("pji.id= " + pji.id);
               DEBUG.snoop("pji.location= " + pji.owner);
               printerJobs.addRow();
               printerJobs.setOriginalItemData(i, ID_COL, new TAPReturnValue(1, pji.id));
               printerJobs.setOriginalItemData(i, NAME_COL, new TAPReturnValue(1, pji.name));
               // Only the part of the owner before "@" is shown, so "alice@host" appears as
               // "alice". An owner without "@" is shown whole.
               printerJobs.setOriginalItemData(i, OWNER_COL,
                     new TAPReturnValue(1,
                                        pji.owner.indexOf("@") < 0 ? pji.owner :
                                        pji.owner.substring(0, pji.owner.indexOf("@"))));
               // Size and state are stored as they come from the PrintJobInfo, with no formatting.
               printerJobs.setOriginalItemData(i, SIZE_COL, new TAPReturnValue(1, pji.size));
               printerJobs.setOriginalItemData(i, STATE_COL, new TAPReturnValue(1, pji.state));
               ((NATable)printerJobs.getComponent()).setRowData(i, pji);
            }
         }
      }
      catch (IllegalArgumentException e) {
         // An IllegalArgumentException from the get or the loop is only logged, and the superclass
         // readSettings still runs.
         DEBUG.snoop("Exception= " + e.toString());
      }
      return super.readSettings();
   }

   public int validateState() {
      return super.validateState();
   }

   /**
    * Matches the three request names case-insensitively and returns a command built from
    * printerName and the selected job id. For example, printer "lp1" with job id 7 gives "remove
    * printer lp1 job 7" for delete and "set printer lp1 job 7 action=pause" for pause. Any other
    * name returns an empty string.
    */
   public String queryServerRequest(String sRequestName) {
      // This screen needs to have some extra handling for the
      // table operations
      DEBUG.snoop("queryServerRequest sRequestName = " + sRequestName);

      PrintJobInfo pji;

      if (sRequestName.equalsIgnoreCase("delete print job")) {
         Object o = ((NATable)printerJobs.getComponent()).getRowData(-1);
         Class c = o.getClass();
         DEBUG.snoop(c.getName());
         // The row data is the PrintJobInfo that readSettings attached to the row.
         pji = (PrintJobInfo)o;
         if (null == pji)
            throw new IllegalArgumentException("Printer Selection cannot be null");

         DEBUG.snoop("remove printer " + printerName + " job" + " " + pji.id);
         return "remove printer " + printerName + " job" + " " + pji.id;
      }
      else if (sRequestName.equalsIgnoreCase("pause print job")) {
         Object o = ((NATable)printerJobs.getComponent()).getRowData(-1);
         Class c = o.getClass();
         DEBUG.snoop(c.getName());
         pji = (PrintJobInfo)o;
         if (null == pji)
            throw new IllegalArgumentException("Printer Selection cannot be null");

         DEBUG.snoop("pause printer " + printerName + " job" + " " + pji.id + " " +
                     "action=pause");
         return "set printer " + printerName + " job" + " " + pji.id + " " + "action=pause";
      }
      else if (sRequestName.equalsIgnoreCase("resume print job")) {
         Object o = ((NATable)printerJobs.getComponent()).getRowData(-1);
         Class c = o.getClass();
         DEBUG.snoop(c.getName());
         pji = (PrintJobInfo)o;
         if (null == pji)
            throw new IllegalArgumentException("Printer Selection cannot be null");

         DEBUG.snoop("set printer " + printerName + " job" + " " + pji.id + " " +
                     "action=resume");
         return "set printer " + printerName + " job" + " " + pji.id + " " + "action=resume";
      }
      return "";
   }

   /**
    * Returns -1 when there is no parameter list, the status of the first value when it is not a
    * success, 1 after handling a recognised request, and -1 for any other name. Pause and resume
    * only change the state field of the PrintJobInfo held as row data.
    */
   public int provideServerResponse(String sRequestName, XMLApplianceSOAPParser soapResp) {
      DEBUG.snoop("provideServerResponse sRequestName= " + sRequestName);
      TAPNamedValue [][] tvresp = soapResp.getParamList();
      if (null == tvresp)
         return -1;

      if (!((TAPReturnValue)tvresp[0][0]).isSuccess())
         return ((TAPReturnValue)tvresp[0][0]).getStatus();
      if (sRequestName.equalsIgnoreCase("delete print job")) {
         NATable tableT = (NATable)printerJobs.getComponent();
         DEBUG.snoop("Delete print job selected row= " + Integer.toString(tableT.getSelectedRow()));
         PrintJobInfo pji = (PrintJobInfo)tableT.getRowData(tableT.getSelectedRow());
         // The job is removed from the framework under this key, then readSettings rebuilds the
         // table from the framework's current job list.
         super.m_fmwk.remove(new TAPNamedValue("printer }#$[x]&*{ jobs", pji));
         readSettings();
         return 1;
      }
      else if (sRequestName.equalsIgnoreCase("pause print job")) {
         NATable tableT = (NATable)printerJobs.getComponent();
         DEBUG.snoop("Pause print job selected row= " + Integer.toString(tableT.getSelectedRow()));
         PrintJobInfo pji = (PrintJobInfo)tableT.getRowData(tableT.getSelectedRow());
         pji.state = "Paused";
         return 1;
      }
      else if (sRequestName.equalsIgnoreCase("resume print job")) {
         NATable tableT = (NATable)printerJobs.getComponent();
         DEBUG.snoop("Resume print job selected row= " + Integer.toString(tableT.getSelectedRow()));
         PrintJobInfo pji = (PrintJobInfo)tableT.getRowData(tableT.getSelectedRow());
         pji.state = "Job Waiting to be Processed";
         return 1;
      }
      return -1;
   }

   /**
    * Returns null for every return code.
    */
   public String queryStatusResponse(int returnCode) {
      DEBUG.snoop("Called with " + returnCode);
      return null;
   }

   public void returnStatusResponse(int SUCCESS) {
   }

}

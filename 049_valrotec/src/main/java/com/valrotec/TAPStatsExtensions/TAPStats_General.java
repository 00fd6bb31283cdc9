/*
 * Publishes a set of statistics commands for memory, connections, CPU, network, hardware and time,
 * checks their optional parameters, and answers them by reading BaseStat and adding values to the
 * Context's return collection. initializeStatsExtension registers a TAPCycleEvent_Stats and builds
 * five timer callbacks; that event later binds and unbinds those same callback objects through the
 * owner's m_ate. verifyCommandParameter marks each accepted parameter slot in the Context, so a
 * marked slot cannot be filled a second time. commandStats maps a published index to one or more
 * value getters and then returns everything collected. The network getters scan the optional
 * parameters again to pick the adapter, type, count and view.
 */
package com.valrotec.TAPStatsExtensions;

import com.valrotec.client.BaseCommonMethods;
import com.valrotec.client.DataPoints;
import com.valrotec.client.LanData;
import com.valrotec.client.ServerUpTimeData;
import com.valrotec.client.StorageAdapterData;
import com.valrotec.client.TAPNamedValue;
import com.valrotec.client.TAPReturnValue;
import com.valrotec.server.ApplianceTransactionExecuter;
import com.valrotec.server.BaseServerConstants;
import com.valrotec.server.BaseStat;
import com.valrotec.server.Context;
import com.valrotec.server.ExtensionPublishedEntry;
import com.valrotec.server.TAPCycleEventBase;
import com.valrotec.server.TAPStatsExtensionBase;

public class TAPStats_General extends TAPStatsExtensionBase {
   
   /**
    * Each index is paired with one keyword in initContexts and is the value commandStats switches
    * on.
    */
   private static final int	CMD_MEMORY = 1,
				CMD_MEMORY_CURRENT = 2,
				CMD_MEMORY_PEAK = 3,
				CMD_MEMORY_HISTORY = 4,
				CMD_MEMORY_HISTORY_COUNT = 5,
				CMD_CONNECTIONS = 6,
				CMD_CONNECTIONS_CURRENT = 7,
				CMD_CONNECTIONS_PEAK = 8,
				CMD_CONNECTIONS_HISTORY = 9,
				CMD_CONNECTIONS_HISTORY_COUNT = 10,
				CMD_CPU = 11,
				CMD_CPU_CURRENT = 12,
				CMD_CPU_PEAK = 13,
				CMD_CPU_HISTORY = 14,
				CMD_CPU_HISTORY_COUNT = 15,
				CMD_NETWORK = 16,
				CMD_NETWORK_ADAPTER = 17,
				CMD_NETWORK_RESET = 18,
				CMD_HARDWARE = 20,
				CMD_HARDWARE_CPU = 21,
				CMD_HARDWARE_MEMORY = 22,
				CMD_HARDWARE_DISKS = 23,
				CMD_HARDWARE_NICS = 24,
				CMD_HARDWARE_IDENTITY = 25,
				CMD_TIME = 26,
				CMD_TIME_UP = 27,
				CMD_TIME_START = 28;
   
   /**
    * View codes produced by getCommandParameter for the network command; COMMAND_ALL is the result
    * when no peak, current or history parameter is given.
    */
   private static final int	COMMAND_PEAK = 1,
				COMMAND_CURRENT = 2,
				COMMAND_HISTORY = 3,
				COMMAND_ALL = 4;

    // checkpoint creation callbacks
    BaseStat.MemoryUtilizationHistoryTimerCallback memoryHistoryCallback = null;
    BaseStat.ConnectionHistoryTimerCallback connectionHistoryCallback = null;
    BaseStat.CpuUtilizationHistoryTimerCallback cpuHistoryCallback = null;
    BaseStat.NetworkAdapterHistoryTimerCallback networkAdapterHistoryCallback = null;

    // NRM Health Update callback
    BaseStat.NRMHealthTimerCallback nrmHealth = null;

   // public constructor
   public TAPStats_General () {
   }

   /**
    * Must run before the cycle event's assemble, which registers these fields by reference; a
    * callback that is still null at that point would be passed on as null.
    */
   public void initializeStatsExtension() {
   
      // create the transaction cycle event for this stats object and add it to the 
      // list of cycle event clients. 
      ApplianceTransactionExecuter.registerACMClient( new TAPCycleEvent_Stats( this ) );

      // create the memory utilization history callback
      memoryHistoryCallback = new BaseStat.MemoryUtilizationHistoryTimerCallback();
      // 1*60 is 60 seconds, the same setting used for all five callbacks below.
      memoryHistoryCallback.setSeconds( 1*60 );

      // create the connection history callback
      connectionHistoryCallback = new BaseStat.ConnectionHistoryTimerCallback();
      connectionHistoryCallback.setSeconds( 1*60 );

      // create the cpu utilization history callback
      cpuHistoryCallback = new BaseStat.CpuUtilizationHistoryTimerCallback();
      cpuHistoryCallback.setSeconds( 1*60 );

      // create the network adapter history callback
      networkAdapterHistoryCallback = new BaseStat.NetworkAdapterHistoryTimerCallback();
      networkAdapterHistoryCallback.setSeconds( 1*60 );

      // create the NRM health callback
      nrmHealth = new BaseStat.NRMHealthTimerCallback();
      nrmHealth.setSeconds( 1*60 );
   
   }
   
   public void loadStatsExtension() {
      // kickstart the base statistics
      BaseStat.kickstart();
   }

   // publishes the command strings of this extension with their indices and flags
   protected Object[] initContexts() {
      // Keywords here are compared literally in verifyCommandParameter, so renaming one means
      // changing it there too; the first argument is the index commandStats later receives.
      return new ExtensionPublishedEntry[] {
         new ExtensionPublishedEntry( CMD_MEMORY, "memory", 4194304 ),
         new ExtensionPublishedEntry( CMD_MEMORY_CURRENT, "memory current", 4194304 ),
         new ExtensionPublishedEntry( CMD_MEMORY_PEAK, "memory peak", 4194304 ),
         new ExtensionPublishedEntry( CMD_MEMORY_HISTORY, "memory history", 4194304 ),
         new ExtensionPublishedEntry( CMD_MEMORY_HISTORY_COUNT, "memory history }#$[y]&*{", 4194304 ),
         new ExtensionPublishedEntry( CMD_CONNECTIONS, "connections", 4194304 ),
         new ExtensionPublishedEntry( CMD_CONNECTIONS_CURRENT, "connections current", 4194304 ),
         new ExtensionPublishedEntry( CMD_CONNECTIONS_PEAK, "connections peak", 4194304 ),
         new ExtensionPublishedEntry( CMD_CONNECTIONS_HISTORY, "connections history", 4194304 ),
         new ExtensionPublishedEntry( CMD_CONNECTIONS_HISTORY_COUNT, "connections history }#$[y]&*{", 4194304 ),
         new ExtensionPublishedEntry( CMD_CPU, "cpu", 4194304 ),
         new ExtensionPublishedEntry( CMD_CPU_CURRENT, "cpu current", 4194304 ),
         new ExtensionPublishedEntry( CMD_CPU_PEAK, "cpu peak", 4194304 ),
         new ExtensionPublishedEntry( CMD_CPU_HISTORY, "cpu history", 4194304 ),
         new ExtensionPublishedEntry( CMD_CPU_HISTORY_COUNT, "cpu history }#$[y]&*{", 4194304 ),
         new ExtensionPublishedEntry( CMD_NETWORK, "network", 4194304 ),
         new ExtensionPublishedEntry( CMD_NETWORK_ADAPTER, "network }#$[y]&*{", 4194304 ),
         new ExtensionPublishedEntry( CMD_NETWORK_RESET, "network reset", 4194304 ),
         new ExtensionPublishedEntry( CMD_HARDWARE, "hardware", 4194304 ),
         new ExtensionPublishedEntry( CMD_HARDWARE_CPU, "hardware cpu", 4194304 ),
         new ExtensionPublishedEntry( CMD_HARDWARE_MEMORY, "hardware memory", 4194304 ),
         new ExtensionPublishedEntry( CMD_HARDWARE_DISKS, "hardware disks", 4194304 ),
         new ExtensionPublishedEntry( CMD_HARDWARE_NICS, "hardware nics", 4194304 ),
         new ExtensionPublishedEntry( CMD_HARDWARE_IDENTITY, "hardware identity", 4194304 ),
         new ExtensionPublishedEntry( CMD_TIME, "time", 4194304 ),
         new ExtensionPublishedEntry( CMD_TIME_UP, "time up", 4194304 ),
         new ExtensionPublishedEntry( CMD_TIME_START, "time start", 4194304 ),
      };
   }

   /**
    * Returns 1 to accept a parameter, -1 to reject it, and 0 for keywords this method does not
    * check. An accepted parameter is recorded with context.put, so a later parameter for the same
    * slot is rejected.
    */
   public int verifyCommandParameter ( String keyword, String parameter, Context context ) {
      
      // numeric parameters are interpreted as counts for history contexts
      if ( keyword.equals( "cpu history }#$[y]&*{" ) ||
           keyword.equals( "connections history }#$[y]&*{" ) ||
           keyword.equals( "memory history }#$[y]&*{" ) ) {
         // a single parameter, interpreted as count
         if ( context.get( "history" ) == null ) {
           // Only a positive integer is accepted: "5" returns 1, while "0", "-2" or "abc" fall
           // through to -1. Any second count is also rejected once "history" is marked.
           try {
              if ( Integer.parseInt( parameter ) > 0 ) {
                 context.put( "history" );
                 return 1;
              }
           } catch ( NumberFormatException nfe ) {
           }
         }
         return -1;
      }

      // network adapter
      if ( keyword.equals( "network }#$[y]&*{" ) ) {
         // all | eth + number, < BaseStat.getNetworkAdapterCount()
         if ( parameter.length() >= 4 ) {
            // An "eth" parameter is accepted when its number is below
            // BaseStat.getNetworkAdapterCount(): with 2 adapters, "eth1" passes and "eth2" does
            // not. A failed check here does not return, so words such as "total" or "receive",
            // which are also four or more characters long, go on to the checks below.
            if ( context.get( "network }#$[y]&*{" ) == null &&
                 parameter.substring( 0, 3 ).equals( "eth" ) ) {
               String portnum = parameter.substring( 3 );
               try {
                  int pnum = Integer.parseInt( portnum );
                  if ( pnum >= 0 && pnum < BaseStat.getNetworkAdapterCount() ) {
                     context.put( "network }#$[y]&*{" );
                     return 1;
                  }
               } catch ( NumberFormatException nfe ) {
               }
            }
         } else if ( parameter.equals( "all" ) ) {
               // "all" shares the adapter marker with the eth names, so only one of them is
               // accepted per command.
               if ( context.get( "network }#$[y]&*{" ) == null ) {
                  context.put( "network }#$[y]&*{" );
                  return 1;
               }
            }
         // The three type words share the "total" marker, so at most one of them is accepted.
         if ( parameter.equals( "total" ) ||
            parameter.equals( "receive" ) ||
            parameter.equals( "transmit" ) ) {
            if ( context.get( "total" ) == null ) {
               context.put( "total" );
               return 1;
            }
         }
         // The three view words share the "current" marker, so only the first of them is accepted.
         if ( parameter.equals( "current" ) ||
              parameter.equals( "peak" ) ||
              parameter.equals( "history" ) ) {
            if ( context.get( "current" ) == null ) {
               context.put( "current" );
               return 1;
            }
         }
         if ( context.get( "history" ) == null ) {
           try {
              if ( Integer.parseInt( parameter ) > 0 ) {
                 // A positive number counts as a history length only if findOptionalCommandParam
                 // finds a "history" parameter; without one the number is rejected at once.
                 if ( context.findOptionalCommandParam( "history" ) >= 0 ) {
                    context.put( "history" );
                    return 1;
                 } else {
                    return -1;
                 }
             }
           } catch ( NumberFormatException nfe ) {
           }
         }
         return -1;
      }
      
      // Any keyword other than the four handled above gets 0 from this method.
      return 0;

   }

   /**
    * Each case adds one or more values to the context's collection, and the collection is returned
    * at the end. Indices with no case, among them the history-count indices and
    * CMD_NETWORK_ADAPTER, return the collection built with -4 and the index's context.
    */
   public TAPReturnValue[] commandStats(int index, TAPNamedValue[] values, int contextFlags, Context context) {

      switch ( index ) {

         case CMD_MEMORY:
            // A browser context receives the whole history object as a single value. Other
            // contexts receive current, peak and history as three separately labelled values, in
            // that order; connections and cpu below follow the same split.
            if (context.isBrowserContext()) {
               context.collectReturnValue(1, BaseStat.getMemoryUtilizationHistory(), "memory", false);
            } else {
               getMemoryCurrentValue(context);
               getMemoryPeakValue(context);
               getMemoryHistoryValue(context);
            }
            break;
         case CMD_MEMORY_CURRENT:
            getMemoryCurrentValue( context );
            break;
         case CMD_MEMORY_PEAK:
            getMemoryPeakValue( context );
            break;
         case CMD_MEMORY_HISTORY:
            getMemoryHistoryValue( context );
            break;

         case CMD_CONNECTIONS:
            if (context.isBrowserContext()) {
               context.collectReturnValue(1, BaseStat.getConnectionCountHistory(), "connections", false);
            } else {
               getConnectionsCurrentValue(context);
               getConnectionsPeakValue(context);
               getConnectionsHistoryValue(context);
            }
            break;
         case CMD_CONNECTIONS_CURRENT:
            getConnectionsCurrentValue( context );
            break;
         case CMD_CONNECTIONS_PEAK:
            getConnectionsPeakValue( context );
            break;
         case CMD_CONNECTIONS_HISTORY:
            getConnectionsHistoryValue( context );
            break;

         case CMD_CPU:
            if (context.isBrowserContext()) {
               context.collectReturnValue(1, BaseStat.getCpuUtilizationHistory(), "cpu", false);
            } else {
               getCpuCurrentValue(context);
               getCpuPeakValue(context);
               getCpuHistoryValue(context);
            }
            break;
         case CMD_CPU_CURRENT:
            getCpuCurrentValue( context );
            break;
         case CMD_CPU_PEAK:
            getCpuPeakValue( context );
            break;
         case CMD_CPU_HISTORY:
            getCpuHistoryValue( context );
            break;

         case CMD_NETWORK:
            getNetworkAdapterValues( context );
            break;
         case CMD_NETWORK_RESET:
            // special case: always return an ack
            BaseStat.resetNetworkAdapterPeaks();
            context.collectReturnValue( 1 );
            break;

         // Runs all five hardware getters, in the same order as the single-part cases below.
         case CMD_HARDWARE:
            //split cmd into components
            getHardwareCpuValue( context );
            getHardwareMemoryValue( context );
            getHardwareDisksValue( context );
            getHardwareNicsValue( context );
            getHardwareIdentityValue( context );
            break;
         case CMD_HARDWARE_CPU:
            getHardwareCpuValue( context );
            break;
         case CMD_HARDWARE_MEMORY:
            getHardwareMemoryValue( context );
            break;
         case CMD_HARDWARE_DISKS:
            getHardwareDisksValue( context );
            break;
         case CMD_HARDWARE_NICS:
            getHardwareNicsValue( context );
            break;
         case CMD_HARDWARE_IDENTITY:
            getHardwareIdentityValue( context );
            break;

         case CMD_TIME:
            // split cmd into components
            getTimeUpValue( context );
            getTimeStartValue( context );
            break;
         case CMD_TIME_UP:
            getTimeUpValue( context );
            break;
         case CMD_TIME_START:
            getTimeStartValue( context );
            break;

         default:
            return (context.getReturnValueCollection(-4, getContextFromIndex(index)));

      }
   
      return context.getReturnValueCollection();
   }
   
   // return returnTypeHandler for memory in current context
   private void getMemoryCurrentValue(Context context ) {
      context.collectReturnValue( 1, BaseStat.getMemoryUtilizationHistory().getCurrent(), "memory current", false);
   }

   // return returnTypeHandler for memory in peak context
   private void getMemoryPeakValue(Context context) {
      context.collectReturnValue( 1, BaseStat.getMemoryUtilizationHistory().getPeak(), "memory peak", false);
   }

   // return returnTypeHandler for memory in history context
   private void getMemoryHistoryValue(Context context) {
      // Stays -1 when there is no optional parameter or when the first one does not parse. Only
      // the first parameter is read, so a first parameter "30" passes 30 to BaseStat.
      int count = -1;

      if (context.getOptionalCommandParamCount() > 0) {
         String cnt = context.getOptionalCommandParam( 0 );
         try {
            count = Integer.parseInt( cnt );
         } catch (NumberFormatException nfe) {
         }
      }
      context.collectReturnValue(1, BaseStat.getMemoryUtilizationHistory(count), "memory history", false);
   }

   // return returnTypeHandler for hardware cpu in current context
   private void getHardwareCpuValue(Context context) {
      context.collectReturnValue(1, BaseStat.getCpuData(), "hardware cpu", false);
   }

   // return returnTypeHandler for hardware memory in current context
   private void getHardwareMemoryValue(Context context) {
       // The total memory figure goes through BaseCommonMethods.formatBytes before it is
       // collected, unlike the other hardware values.
       context.collectReturnValue(1,BaseCommonMethods.formatBytes(BaseStat.getTotalKnownSystemMemory()), "hardware memory", false);
   }

   // return returnTypeHandler for hardware disks in current context
   private void getHardwareDisksValue(Context context) {
      StorageAdapterData [] sad = BaseStat.getStorageAdapterInfo();
      // A null array adds nothing. Otherwise each storage adapter becomes its own value under the
      // same label, so two adapters give two "hardware disks" entries.
      if (null != sad) {
         for (int i=0; i<sad.length; i++) {
            context.collectReturnValue(1, sad[i], "hardware disks", false);
         }
      }
   }

   // return returnTypeHandler for hardware nics in current context
   private void getHardwareNicsValue(Context context) {
      LanData [] ldata = BaseStat.getLanInfo();
      // Same null handling as the disks getter, with one value collected per LAN entry.
      if (null != ldata) {
         for (int i=0; i<ldata.length; i++) {
            context.collectReturnValue(1, ldata[i], "hardware nics", false);
         }
      }
   }

   // return returnTypeHandler for hardware identity in current context
   private void getHardwareIdentityValue(Context context) {

   }

   // return returnTypeHandler for connections in current context
   private void getConnectionsCurrentValue(Context context) {
      context.collectReturnValue( 1, BaseStat.getConnectionCountHistory().getCurrent(), "connections current", false);
   }

   // return returnTypeHandler for connections in peak context
   private void getConnectionsPeakValue(Context context) {
      context.collectReturnValue( 1, BaseStat.getConnectionCountHistory().getPeak(), "connections peak", false);
   }

   // return returnTypeHandler for connections in history context
   private void getConnectionsHistoryValue(Context context) {
      // Same count rule as getMemoryHistoryValue.
      int count = -1;

      if (context.getOptionalCommandParamCount() > 0) {
         String cnt = context.getOptionalCommandParam( 0 );
         try {
            count = Integer.parseInt( cnt );
         } catch (NumberFormatException nfe) {
         }
      }
      context.collectReturnValue( 1, BaseStat.getConnectionCountHistory(count), "connections history", false);
   }

   // return returnTypeHandler for cpu in current context
   private void getCpuCurrentValue(Context context) {
      context.collectReturnValue( 1, BaseStat.getCpuUtilizationHistory().getCurrent(), "cpu current", false);
   }

   // return returnTypeHandler for cpu in peak context
   private void getCpuPeakValue(Context context) {
      context.collectReturnValue( 1, BaseStat.getCpuUtilizationHistory().getPeak(), "cpu peak", false);
   }

   // return returnTypeHandler for cpu in history context
   private void getCpuHistoryValue(Context context) {
      // Same count rule as getMemoryHistoryValue.
      int count = -1;
      if (context.getOptionalCommandParamCount() > 0) {
         String cnt = context.getOptionalCommandParam( 0 );
         try {
            count = Integer.parseInt( cnt );
         } catch (NumberFormatException nfe) {
         }
      }
      context.collectReturnValue( 1, BaseStat.getCpuUtilizationHistory(count), "cpu history", false);
   }
   
   // return returnTypeHandler for up time in current context
   private void getTimeUpValue(Context context) {
      // The uptime from BaseStat is wrapped in a ServerUpTimeData before it is collected, whereas
      // the start time below is collected as returned.
      context.collectReturnValue( 1, new ServerUpTimeData(BaseStat.getServerUpTime()), "time up", false);
   }

   // return returnTypeHandler for start time in current context
   private void getTimeStartValue(Context context) {
      context.collectReturnValue( 1, BaseStat.getServerStartTime(), "time start", false);
   }
   
   // return returnTypeHandler for the network adapters in the requested contexts
   private void getNetworkAdapterValues(Context context) {
      // check for parameter and apply default (all)
      int cmdparam = getCommandParameter(context); // 1=peak, 2=current, 3=history
      // getCommandParameter only returns 1 to 4, so every result reaches a case. With parameters
      // eth0 and peak, only the peak value is collected. With no view word, a browser gets every
      // adapter's history, and other contexts get current, peak and history.
      switch (cmdparam) {
         case COMMAND_PEAK:
            getNetworkAdapterPeakValue(context);
            break;
         case COMMAND_CURRENT:
            getNetworkAdapterCurrentValue(context);
            break;
         case COMMAND_HISTORY:
            getNetworkAdapterHistoryValue(context);
            break;
         case COMMAND_ALL:
            if (context.isBrowserContext()) {
               getAllNetworkAdapterValues(context);
            } else {
               getNetworkAdapterCurrentValue(context);
               getNetworkAdapterPeakValue(context);
               getNetworkAdapterHistoryValue(context);
            }
            break;
      }
   }
   
   /**
    * Collects history with type 1 for the total (index -1) and then each adapter. The loop bound
    * stops below adapterCount, so with 2 adapters it reads -1, 0 and 1.
    */
   private void getAllNetworkAdapterValues(Context context) {
      String portName;
      DataPoints data;
      int i;
      int adapterCount = BaseStat.getNetworkAdapterCount();
      for ( i = -1; i < adapterCount; i++) {
         data = BaseStat.getNetworkAdapterHistory(i, 1);
         if (i == -1) {
            portName = "total";
         } else {
            // This eth number matches the index that getAdapterParameter parses back from an "eth"
            // parameter.
            portName = "eth" + Integer.toString(i); 
         }
         context.collectReturnValue(1, data, "network " + portName, false);
      }
   }

   private void getNetworkAdapterCurrentValue(Context context) {
      // Adapter -1, the default, selects the total figure, as in getAllNetworkAdapterValues; the
      // type defaults to 1 when no type word is given.
      context.collectReturnValue( 1, BaseStat.getNetworkAdapterHistory(getAdapterParameter(context), getTypeParameter(context)).getCurrent(), "network current", false);
   }

   private void getNetworkAdapterPeakValue(Context context) {
      context.collectReturnValue( 1, BaseStat.getNetworkAdapterHistory(getAdapterParameter(context), getTypeParameter(context)).getPeak(), "network peak", false);
   }

   private void getNetworkAdapterHistoryValue(Context context) {
      // Here the count sits between adapter and type, and it is -1 when no positive number was
      // given.
      context.collectReturnValue( 1, BaseStat.getNetworkAdapterHistory(getAdapterParameter(context), getCountParameter(context), getTypeParameter(context)), "network peak", false);
   }
   
   // returns adapter number derived from parameter, -1 for total
   private int getAdapterParameter(Context context) {
      int parameterCount = context.getOptionalCommandParamCount();
      int adapter = -1;
      String param; 
      
      // The last matching parameter wins. "total" sets -1. Any other parameter of four or more
      // characters has its first three dropped and is parsed, so "eth3" gives 3, while "peak"
      // becomes "k", fails to parse and leaves the earlier value.
      for (int i=0; i<parameterCount; i++) {
         param = context.getOptionalCommandParam(i);
         if (param.equals("total")) {
            adapter = -1;
         } else if  (param.length() >= 4) {
            param = param.substring(3);
            try {
               adapter = Integer.parseInt(param);
            } catch (NumberFormatException nfe) {
           }
         }
      }
      return adapter;
   }

   // returns count value (history command value). returns -1 if absent or below 1
   private int getCountParameter(Context context) {
      int parameterCount = context.getOptionalCommandParamCount();
      int adapter = -1;
      String param; 
      // The first parameter that parses as an integer decides the result and ends the scan. "eth0"
      // does not parse, so the parameters eth0, history, 10 give 10, and a first number of 0 gives
      // -1.
      for (int i=0; i<parameterCount; i++) {
         param = context.getOptionalCommandParam(i);
         try {
            adapter = Integer.parseInt(param);
            if (adapter < 1) {
               adapter = -1;
            }
            break;
         } catch (NumberFormatException nfe) {
         }         
      }
      return adapter;
   }

   // returns type parameter. returns 1 if ambiguous or omitted
   private int getTypeParameter(Context context) {
      // returns 1 = all, 2 = transmit, 3 = receive
      int parameterCount = context.getOptionalCommandParamCount();
      String param;
      
      // The first of receive, transmit or all decides, so eth0, transmit, current gives 2. "total"
      // matches none of these and leaves the default of 1.
      for (int i=0; i<parameterCount; i++) {
         param = context.getOptionalCommandParam(i);
         if (param.equals("receive")) {
            return 3;
         } if (param.equals("transmit")) {
            return 2;
         } if (param.equals("all")) {
            return 1;
         }
      }
      return 1;
   }

   // checks command parameter, returns the associated COMMAND_ value (COMMAND_ALL if omitted)
   private int getCommandParameter(Context context) {
      // returns 1 = peak, 2 = current, 3 = history, 4 = all
      int parameterCount = context.getOptionalCommandParamCount();
      String param;
      
      // Stops at the first view word, so when both peak and current are present the result is
      // COMMAND_PEAK.
      for (int i=0; i<parameterCount; i++) {
         param = context.getOptionalCommandParam(i);
         if (param.equals("peak")) {
            return COMMAND_PEAK;
         } if (param.equals("current")) {
            return COMMAND_CURRENT;
            } if (param.equals("history")) {
            return COMMAND_HISTORY;
         }
      }
      return COMMAND_ALL;
   }
   
   
   
   /**
    * Cycle event that ties the owner's five timer callbacks to the transaction cycle: assemble
    * registers them and disassemble unregisters the same instances through owner.m_ate.
    */
   static class TAPCycleEvent_Stats extends TAPCycleEventBase implements BaseServerConstants {
   
      private final TAPStats_General owner;
   
      public TAPCycleEvent_Stats ( TAPStats_General owner ) {
         super( "CycleStats", "CycleTimesync" );
         this.owner = owner;
      }
   
      /**
       * Reads the owner's fields at call time, so initializeStatsExtension must have assigned them
       * first.
       */
      public boolean assemble() {
         // bind the callbacks
         owner.m_ate.registerTimerCallback(owner.memoryHistoryCallback);
         owner.m_ate.registerTimerCallback(owner.connectionHistoryCallback);
         owner.m_ate.registerTimerCallback(owner.cpuHistoryCallback);
         owner.m_ate.registerTimerCallback(owner.networkAdapterHistoryCallback);
         owner.m_ate.registerTimerCallback(owner.nrmHealth);
         return true;
      }
   
      /**
       * The gracefully flag is not read; every call unregisters all five callbacks and returns
       * true.
       */
      public boolean disassemble( boolean gracefully ) {
         // unbind the callbacks
         owner.m_ate.unregisterTimerCallback(owner.memoryHistoryCallback);
         owner.m_ate.unregisterTimerCallback(owner.connectionHistoryCallback);
         owner.m_ate.unregisterTimerCallback(owner.cpuHistoryCallback);
         owner.m_ate.unregisterTimerCallback(owner.networkAdapterHistoryCallback);
         owner.m_ate.unregisterTimerCallback(owner.nrmHealth);
         return true;
      }
   
   }

}

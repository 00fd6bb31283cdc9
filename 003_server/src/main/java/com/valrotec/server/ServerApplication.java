/*
 * Starts the server side of the appliance management system and keeps it running until a shutdown
 * is signalled. main returns at once if CommandLine reports a display registration; otherwise it
 * sets up logging and builds an ApplianceExtensionInterfaceFilter, then an
 * ApplianceTransactionExecuter from that filter. State flag 64 is held from then until a
 * TransportLayerServerManager is attached. When the EULA is not yet accepted, main first loads
 * REGKMO and copies a registry address into the HOSTS key. It then polls once a second for the
 * shutdown code -2 before calling the extension deinitializers; the two getGlobalSettingsValue
 * methods simply delegate to DebugSettingsManager.
 */
package com.valrotec.server;

import com.valrotec.client.DEBUG;
import com.valrotec.client.PropertyManager;
import com.valrotec.server.registry.RegistryException;
import com.valrotec.server.registry.RegistryKey;

/**
*/
public
class ServerApplication
    implements BaseServerConstants
{
    static public final String  CONTEXT_CALL_TRAIL = "ContextCallTrail";
    static public final String  OUTPUT_LOGGING = "JavaOutputLogging";

    /**
     * Joined as LOAD_STR + REGKMO_STR + CA_STR these form the console command "LOAD REGKMO.NLM
     * /CA"; REGKMO_STR alone is the module name waited on before that load.
     */
    static public final String REGKMO_STR = "REGKMO.NLM";
    static public final String CA_STR = " /CA";    
    static public final String LOAD_STR = "LOAD ";

    //   registry locations used at startup to copy the REGKMO default
    //   address into the HOSTS default value
    static public final String REGISTRYKEY_APPLIANCE_HOSTS = "Appliance\\HOSTS";
    static public final String REGISTRYVALUE_REGKMO_IP = "REGKMO_IP";
    static public final String REGISTRYVALUE_HOSTS_DEFAULT = "Default";

    /**
     */
    public static String
    getGlobalSettingsValue(
        String  sName
        )
    {
        return DebugSettingsManager.getGlobalSettingsValue(sName);
    }

    /**
     */
    public static String
    getGlobalSettingsValue(
        String  sName,
        String  sDefault
        )
    {
        // Same lookup as the one-argument form, but the caller chooses the value to get back when
        // the name is not set.
        return DebugSettingsManager.getGlobalSettingsValue(sName, sDefault);
    }

    /**
     * Description:
     *
     *    Application main entry point. Start up TAP administration
     *    system.
     *
     * @param   oArgs   is the application argument object and is not
     *                  used
     *
     * @return  <strong>void</strong> - no return value
     */
    static public void
    main(
        String[]    oArgs
        )
    {
    	ApplianceTransactionExecuter  oTransactionExecuter = null;
    	ApplianceExtensionInterfaceFilter  oACMFilter = null;
        TransportLayerServerManager   oLayer = null;

        // When this check is true nothing else runs: no hook, no logging, no registry work.
        if ( CommandLine.IsDisplayRegistered() )
        {
           //  already registered with the display server, nothing
           //  more to do here
           return;
        }

        BaseApplianceConfigure.SetSysVolumeToPurgeImmediate();

        // Each JVM exit, including one forced from the catch block below, runs
        // System.runFinalization on the hook thread.
        Runtime.getRuntime().addShutdownHook(new Thread(System::runFinalization));

        // The two sys:/etc log paths are handed over before any extension or transaction code is
        // created.
        DebugSettingsManager.initialize("sys:/etc/captout.log", "sys:/etc/capterr.log");

    	PropertyManager.setServer();

    	try
    	{
    		// Any exception from building the filter is logged and ends main, so the server never
    		// starts.
    		oACMFilter = new ApplianceExtensionInterfaceFilter("com.valrotec.server.TAPCommandExtensionBase");
    	}
		catch ( Exception oRegistry )
		{
			DEBUG.snoop(oRegistry);
			return;
		}

		if ( null == oACMFilter )
		{
			return;
		}

    	oTransactionExecuter = new ApplianceTransactionExecuter(oACMFilter);
    	if ( null != oTransactionExecuter )
    	{
            //   the loading state is held until the transport layer is up
            ApplianceTransactionExecuter.globalStateAdd(64);

            // The registry copy below happens only before the EULA has been accepted.
            if ( ! ApplianceTransactionExecuter.getEulaAccepted() )
            {
                ModifyPortalObject.replaceServerName();

                if ( !BaseApplianceConfigure.waitForNWModulesToUnload(REGKMO_STR) )
                {
                }

                CommandLine.ExecuteCommand( LOAD_STR + REGKMO_STR + CA_STR );
                
                //  copy the REGKMO_IP value of the Appliance key over the
                //  Default value of the Appliance\HOSTS key
                Object oAddr = null;
                RegistryKey oRegKey = null;
                RegistryKey oHostsKey = null;
                RegistryKey oApplianceKey = null;

                DEBUG.snoop("Startup: find and save the real default address");
                try
                {
                    // A null key, or any later null subkey, is turned into a RegistryException so
                    // that a single catch handles every failure and the finally block still closes
                    // what was opened.
                    oRegKey = RegistryKey.openKey(-2147483646, 63);
                    if ( null == oRegKey )
                    {
                        DEBUG.snoop("Startup: no -2147483646 key");
                        throw new RegistryException();
                    }

                    oHostsKey = oRegKey.createSubkey( REGISTRYKEY_APPLIANCE_HOSTS, 63 );
                    if ( null == oHostsKey )
                    {
                        DEBUG.snoop("Startup: no Appliance\\HOSTS key");
                        throw new RegistryException();
                    }

                    oApplianceKey = oRegKey.createSubkey( "Appliance", 63 );
                    if ( null == oApplianceKey )
                    {
                        DEBUG.snoop("Startup: no Appliance key");
                        throw new RegistryException();
                    }

                    // A null or empty REGKMO_IP value counts as a failure and leaves the HOSTS
                    // Default value unchanged.
                    String sDefault = oApplianceKey.getStringValue(REGISTRYVALUE_REGKMO_IP);
                    DEBUG.snoop(  "Startup: REGKMO default address from registry = " + sDefault );

                    if ( (null == sDefault ) || (0 == sDefault.length()) )
                    {
                      oAddr = null;

                      DEBUG.snoop("Startup: no Appliance/REGKMO_IP value");
                      throw new RegistryException();
                    }

                    DEBUG.snoop( "Startup: setting default address = " + sDefault + " ..." );
                    oHostsKey.setStringValue(REGISTRYVALUE_HOSTS_DEFAULT, sDefault);
                    DEBUG.snoop("... done");
                } 
                catch( RegistryException oRE )
                {
                  // The code carried by the exception is logged so that the failing registry call
                  // can be told apart.
                  DEBUG.snoop(oRE);
                  DEBUG.snoop("Startup: set default address registry error with a return of " +
                            String.valueOf(oRE.getCCode()) );
                  oAddr = null;
                }
                catch( Exception oE )
                {
                  DEBUG.snoop(oE);
                }
                finally
                {
                   // Each opened key is closed, the child keys before the root key they came from,
                   // on success and on failure alike.
                   if ( null != oHostsKey )
                   {
                       oHostsKey.close();
                       oHostsKey = null;
                   }
                   if ( null != oApplianceKey )
                   {
                       oApplianceKey.close();
                       oApplianceKey = null;
                   }
                   if ( null != oRegKey )
                   {
                       oRegKey.close();
                       oRegKey = null;
                   }
                }
            }

            // From here on the code runs whether or not the EULA branch ran.
            ApplianceTransactionExecuter.setCycleLockValue();

       	  	// Clients are assembled before the transport layer manager is built from the executer.
       	  	oTransactionExecuter.assembleACMClients();

            oLayer = new TransportLayerServerManager(oTransactionExecuter);
            if ( null != oLayer )
            {
                oTransactionExecuter.setTransportLayerManager(oLayer);
                // Clearing flag 64 pairs with the globalStateAdd(64) made before the registry
                // work.
                ApplianceTransactionExecuter.globalStateRemove(64);

           	  	try
           	  	{
                   //   poll once a second until a shutdown is signalled
                   while ( true )
                   {
                      // Shutdown code -2 ends the loop; any other value leads to a check of the
                      // timer callback list, so timers are serviced about once a second.
                      Thread.currentThread().sleep(1000L);
                      if ( -2 == ApplianceTransactionExecuter.getShutdown() )
                      {
                          break;
                      }
                      else
                      {
					      ApplianceTransactionExecuter.checkTimerCallbackList();
                      }
                   }
           	  	}
			    catch (Exception oTrouble)
			   	{
					DEBUG.snoop(oTrouble);

					// A failure while no shutdown is pending forces shutdownApplianceSystem(2); if
					// -2 was already set, the exit is only logged.
					if ( -2 != ApplianceTransactionExecuter.getShutdown() )
					{
		                DEBUG.snoop( "Forcing an EXIT of the appliance management system." );
		                oTransactionExecuter.shutdownApplianceSystem(2);            
					}
					else
					{   DEBUG.snoop( "Accounting for EXIT of the appliance management system." ); }
	       		    // The screen is unlocked only on this exception path; a normal -2 break skips
	       		    // it, and both paths then reach the deinitializers.
	       		    CommandLine.UnlockScreen();
	       		    DEBUG.snoop("Server Application will be exiting NOW !!!");
			   	}

                //   call the deinitializers of the extensions before terminating
                ((ApplianceGroupedExtensionManager)oTransactionExecuter).callDeinitializers();

                DEBUG.snoop( "Terminating the JAVA administration application ..." );
            }
         }

        return;
    }
}

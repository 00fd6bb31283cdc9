/*
 * Keeps the mail settings (enabled flag, outbound address, outbound port and inbound port) in
 * fields. It serves them to get, set and export commands, writes them to the registry key
 * Appliance\\Mail on apply, and reloads them from it on cancel. Set commands only change fields
 * and raise bDirtyMail. persist does the registry write, triggers the CycleMail cycle and rewrites
 * the post office agent's options file. The nested cycle event stops and starts the agent through
 * console commands, and the nested listener joins the shared address/port collision check so other
 * settings cannot take the mail ports. initializeSettingsExtension has to run first, because it
 * registers both helpers and loads the fields from the registry.
 */
package com.valrotec.TAPSettingsExtensions;

import com.valrotec.client.DEBUG;
import com.valrotec.client.IPAddressPortPair;
import com.valrotec.client.IPAddressPortPairCollisionTest;
import com.valrotec.client.TAPNamedValue;
import com.valrotec.client.TAPReturnValue;
import com.valrotec.client.TAPValue;
import com.valrotec.server.AppClientSessionManager;
import com.valrotec.server.ApplianceTransactionExecuter;
import com.valrotec.server.BaseApplianceConfigure;
import com.valrotec.server.CommandLine;
import com.valrotec.server.Context;
import com.valrotec.server.ExtensionPublishedEntry;
import com.valrotec.server.NASFileManagement;
import com.valrotec.server.ServerHealthValue;
import com.valrotec.server.TAPCycleEventBase;
import com.valrotec.server.TAPEventListenerBase;
import com.valrotec.server.TAPSettingsExtensionBase;
import com.valrotec.server.registry.RegistryException;
import com.valrotec.server.registry.RegistryKey;

import java.io.BufferedWriter;
import java.io.OutputStreamWriter;
import java.util.Hashtable;

/**
 * Settings extension whose fields are the working copy of the mail configuration; the registry
 * holds the applied copy, and the two can differ while bDirtyMail is true.
 */
public class TAPSettings_Mail extends TAPSettingsExtensionBase
{
    /**
     * Registry subkey and value names shared by restore and persist; both must use the same names,
     * or applied settings will not be read back.
     */
    public  static final String REGISTRYKEY_APPLIANCE_MAIL    = "Appliance\\Mail";
    public  static final String REGISTRYVALUE_ENABLED = "Enabled";
    public  static final String REGISTRYVALUE_ADDRESS = "Address";
    public  static final String REGISTRYVALUE_PORT = "Port";
    public  static final String REGISTRYVALUE_INPORT = "InPort";

    /**
     * Console commands run by the cycle event: LOAD_CMD and LOAD_GWLDAP start the agent,
     * UNLOAD_CMD and UNLOAD_GWLDAP stop it, and MAIL_MODULE is the module name waited on in
     * disassemble and tested by the health command.
     */
    public static final String LOAD_CMD = "SYS:SYSTEM\\GRPWISE.NCF ";
    public static final String UNLOAD_CMD = "UNLOAD GWPOA";
    
    public static final String UNLOAD_GWLDAP = "UNLOAD GWLDAP";
    public static final String LOAD_GWLDAP = "LOAD GWLDAP";
    
    public static final String MAIL_MODULE = "GWPOA.NLM";

    //  command indices
    private static final int CMD_MAIL = 1;
    /**
     * Command indices are matched in commandGet and commandSet and published with names in
     * initContexts; a new index needs an entry there and a case in both switches.
     */
    private static final int CMD_MAIL_ENABLE = 2;
    private static final int CMD_MAIL_PORT = 3;
    private static final int CMD_MAIL_ADDRESS = 4;
    private static final int CMD_MAIL_INPORT = 5;

    public static final String GWP_STR = "grpwise";
    public static final String GW_PO_STR = "po";
    /**
     * POAFile is the options file written by WritePOA inside POAPath; WPHOSTDB is the file whose
     * presence gates the agent start in assemble.
     */
    public static final String POAPath = "data:\\" + GWP_STR;
    public static final String POAFile = "data:\\" + GWP_STR +"\\" + "nbo.poa";
    
    public static final String WPHOSTDB = "data:\\"+GWP_STR+"\\"+GW_PO_STR+"\\"+"WPHOST.DB";
    
    /**
     * bDirtyMail is raised by any set that changes a value and cleared by restore and persist;
     * bCheckDir is raised only when enable goes from false to true, and tells persist to create
     * the post office directories and copy their default files.
     */
    private boolean bMailEnabled = false;    
    private String MailAddress = "";
    private boolean bBadMailAddress = true; 
    private boolean bDirtyMail = false;
    private boolean bCheckDir = false;
    /**
     * port and inPort are held to 1024..65535 by restore and the getters, with 7100 and 7101 as
     * the defaults.
     */
    private int port;
    private int inPort;

    /**
     * Target directories under data: and their default sources under user:; persist and
     * initializeSettingsExtension copy a source into its target only when NASCreateDirectory
     * returns 0.
     */
    private static String GW_PO_DIR = "data:\\"+GWP_STR+"\\"+GW_PO_STR;    
    private static String GW_VIEWS_DIR =  GW_PO_DIR +"\\"+"ofviews"+"\\"+ "win";
    private static String GW_SRC_DC_DIR = "user:\\etc\\applianc\\grpwise";
    private static String GW_SRC_VIEWS_DIR = GW_SRC_DC_DIR +"\\"+"ofviews";      

    /**
     * Listener registered for the address/port collision check event; it vetoes a proposed
     * address/port pair that collides with the mail port or inport.
     */
    static class MailEventListener extends TAPEventListenerBase
    {
        private final TAPSettings_Mail settings;
        MailEventListener(TAPSettings_Mail _mail)
        {
            settings = _mail;
        }
    
        /**
         * Runs two independent tests, one against port and one against inPort, and skips each one
         * when the context carries its marker key. The marker set by checkPortVeto skips only the
         * port test, so a new port is still checked against the current inport; checkInPortVeto
         * works the same way in reverse. On a hit it records mail as the veto source and returns
         * true, otherwise false.
         */
        public boolean eventVeto
        (
            String eventName, String eventActionName, TAPNamedValue[] values, int index, Context context
        )
        {
            if
            (
                eventName.equalsIgnoreCase("address/port collision check") 
            &&  null == ((Hashtable)context).get("MAIL_PORT_VETO_CHECK")                
            )
            {
                // The candidate pair is the value at index; the veto checks below build it as a
                // one-element array with index 0.
                IPAddressPortPair ipTest = (IPAddressPortPair)((TAPValue)values[index]).getValue();
                IPAddressPortPairCollisionTest ipTestList = new IPAddressPortPairCollisionTest();
                
                
                // When no address is set, no address is added and setPortHold(true) is called
                // instead; how the match is then made rests on IPAddressPortPairCollisionTest.
                if(null != settings.MailAddress && settings.MailAddress.length()>0)
                    ipTestList.addAddress(settings.MailAddress);
                else
                    ipTestList.setPortHold(true);                

                ipTestList.setPort(settings.port);
               
                if ( ipTestList.testCollision(ipTest) ) 
                {
                    ((Hashtable)context).put ("_Context_Veto_Source", "mail");
                    // The recorded veto source is read back by checkPortVeto and checkInPortVeto
                    // to build the -69 result.
                    return true;
                }
            }
            //check INPORT
            if
            (
                eventName.equalsIgnoreCase("address/port collision check") 
            &&  null == ((Hashtable)context).get("MAIL_INPORT_VETO_CHECK")                
            )
            {
                IPAddressPortPair ipTest = (IPAddressPortPair)((TAPValue)values[index]).getValue();
                IPAddressPortPairCollisionTest ipTestList = new IPAddressPortPairCollisionTest();
                
                
                if(null != settings.MailAddress && settings.MailAddress.length()>0)
                    ipTestList.addAddress(settings.MailAddress);
                else
                    ipTestList.setPortHold(true);                

                // Same test as above, but against the inbound port.
                ipTestList.setPort(settings.inPort);
               
                if ( ipTestList.testCollision(ipTest) ) 
                {
                    ((Hashtable)context).put ("_Context_Veto_Source", "mail");
                    return true;
                }
            }
            return false;             
        }
        
        public void eventPostNotify
        (
            String eventName, String eventActionName, TAPNamedValue[] values, int index, Context context
        )
        {}
    }
    
    /**
     * Cycle event registered under the name CycleMail, with CycleNetware and CycleReplication as
     * the second constructor argument; persist triggers it by that name.
     */
    static class TAPCycleEvent_Mail extends TAPCycleEventBase
    {
        private final TAPSettings_Mail settings;
        public TAPCycleEvent_Mail(TAPSettings_Mail _mail)
        {
            super("CycleMail", "CycleNetware,CycleReplication");
            settings = _mail;
        }

        /**
         * Always returns true. When global state 256 tests false, it first unloads the agent, so
         * each cycle starts from an unloaded agent. It then loads the agent again only if mail is
         * enabled, an address is set and WPHOSTDB exists (NASGetFileSize is not -1). Example: mail
         * enabled with an empty address leaves the agent unloaded.
         */
        public boolean assemble()   
        {
            if(     ! settings.getATE().globalStateTest(256) ) 
            {            
                CommandLine.ExecuteCommand(UNLOAD_CMD);
                
                // only start the agent once the post office database exists
                if(settings.bMailEnabled && settings.MailAddress!=null && settings.MailAddress.length()>0 && AppClientSessionManager.adminSession.getFileManager().NASGetFileSize(WPHOSTDB)!=-1)    
                {
                    CommandLine.ExecuteCommand(LOAD_CMD);
                    CommandLine.ExecuteCommand(LOAD_GWLDAP);    
                }
            }
            return true;
        }
        
        /**
         * Stops the LDAP module first and then unloads MAIL_MODULE, waiting for it. bNow is not
         * read, and the result is always true.
         */
        public boolean disassemble(boolean bNow)    
        {
            CommandLine.ExecuteCommand(UNLOAD_GWLDAP);
            BaseApplianceConfigure.unloadNWModulesAndWait
            (
                MAIL_MODULE 
            );
            
            return true;
        }
    }    
    
       
    /**
     * Reloads all four fields from the registry and clears bDirtyMail, which discards sets that
     * were not applied. A port outside 1024..65535, for example 0 or 80, becomes 7100, and an
     * inport outside that range becomes 7101. On RegistryException, fields not yet read keep their
     * previous values and the error is only logged.
     */
    private void restore()
    {
        RegistryKey key = null;
        RegistryKey subkey = null;
        try 
        {
            // local machine root, full access
            key = RegistryKey.openKey(-2147483646, 63);
            subkey = key.createSubkey(REGISTRYKEY_APPLIANCE_MAIL, 63);
            bMailEnabled = subkey.getbooleanValue(REGISTRYVALUE_ENABLED, false);
            MailAddress = subkey.getStringValue(REGISTRYVALUE_ADDRESS);
            bDirtyMail = false;
           	port = subkey.getIntValue(REGISTRYVALUE_PORT);
           	if(port < 1024 || port > 65535) port = 7100;

            inPort = subkey.getIntValue(REGISTRYVALUE_INPORT);
            if(inPort < 1024 || inPort > 65535) inPort = 7101;
        } 
        catch (RegistryException e) 
        {
            DEBUG.snoop(e);
            DEBUG.snoop("Registry error with a return of " + e.getCCode(), 0x08);
        } 
        finally 
        {
            // The subkey is closed before its parent key, on both the success path and the failure
            // path.
            if (null != subkey) 
            {
                subkey.close();
                subkey = null;
            }
            if (null != key) 
            {
                key.close();
                key = null;
            }
        }
        
    }
    /**
     * Does nothing unless a set has changed a value since the last restore or persist. It writes
     * all four values, triggers CycleMail, clears the dirty flag and rewrites the options file
     * through WritePOA. On a fresh enable it also creates the post office and views directories
     * and copies their default files. The result of WritePOA is not checked.
     */
    private void persist()
    {
        if(bDirtyMail)
        {
            RegistryKey key = null;
            RegistryKey subkey = null;
            try
            {
                // local machine root, full access
                key = RegistryKey.openKey( -2147483646, 63 );
                if (bDirtyMail)
                {
                    subkey = key.createSubkey( REGISTRYKEY_APPLIANCE_MAIL, 63 );
                    subkey.setbooleanValue(REGISTRYVALUE_ENABLED, bMailEnabled);
                    subkey.setStringValue(REGISTRYVALUE_ADDRESS, MailAddress);
                    subkey.setIntValue(REGISTRYVALUE_PORT, port);
                    subkey.setIntValue(REGISTRYVALUE_INPORT, inPort);
                    // Uses the same name that TAPCycleEvent_Mail passes to its superclass
                    // constructor.
                    getATE().triggerACMClient("CycleMail");
                    bDirtyMail = false;
                    WritePOA(); 
                    if( bCheckDir )
                    {
                        NASFileManagement nasFileManager = AppClientSessionManager.adminSession.getFileManager();
                        // Cleared before the copies, so each fresh enable copies the default files
                        // at most once.
                        bCheckDir = false; //copy the default files when mail gets enabled
                        //check for directory
                        if( 0 == ( nasFileManager.NASCreateDirectory(GW_PO_DIR)) )
                        {
                        	nasFileManager.NASCopyFileAll(GW_SRC_DC_DIR, GW_PO_DIR);      
                        }
                        // The views directory sits inside GW_PO_DIR, so it is created after the
                        // step above.
                        if( 0 == ( nasFileManager.NASCreateDirectory(GW_VIEWS_DIR)) )
                        {
                        	nasFileManager.NASCopyFileAll(GW_SRC_VIEWS_DIR, GW_VIEWS_DIR);
                        }                            
                    }
                }
            }
            catch (RegistryException e)
            {
                DEBUG.snoop(e);
                DEBUG.snoop("Registry error with a return of " + e.getCCode(), 0x08);
            }
            finally
            {
                if (null != subkey) {subkey.close();subkey = null;}
                if (null != key) {key.close();key = null;}
            }
        }    
    }
    
    /**
     * Registers the collision listener and the CycleMail event with the transaction executer. It
     * creates the post office directory and copies its default files when NASCreateDirectory
     * returns 0, and finally loads the fields from the registry.
     */
    public void initializeSettingsExtension ()
    {
        MailEventListener hostnameVetoListener = new MailEventListener(this);
        getATE().registerEventListener("address/port collision check", hostnameVetoListener);
        TAPCycleEvent_Mail cycleEvent_Mail = new TAPCycleEvent_Mail (this);      
        getATE().registerACMClient(cycleEvent_Mail);        
        NASFileManagement nasFileManager = AppClientSessionManager.adminSession.getFileManager();

        if( 0 == ( nasFileManager.NASCreateDirectory(GW_PO_DIR)) )
       	    nasFileManager.NASCopyFileAll(GW_SRC_DC_DIR, GW_PO_DIR);                                       
        
        restore();
    }
    public void loadSettingsExtension()        {}

    /**
     * Publishes the commands by name; the mail entry is the group that commandGet expands. The
     * port and inport entries carry the range 1..65535, which is wider than the 1024..65535 the
     * getters enforce, so a port set to 80 is read back as 7100.
     */
    protected Object[] initContexts ()
    {
        return new ExtensionPublishedEntry[]
        {
            new    ExtensionPublishedEntry (CMD_MAIL,         "mail",        2112 )
        ,   new    ExtensionPublishedEntry (CMD_MAIL_ENABLE,  "mail enable", 192, 2 )
        ,    new ExtensionPublishedEntry (CMD_MAIL_PORT,    "mail port", 192, 1, 1L, 65535L)
        ,    new ExtensionPublishedEntry (CMD_MAIL_INPORT,    "mail inport", 192, 1, 1L, 65535L)        
        ,   new ExtensionPublishedEntry (CMD_MAIL_ADDRESS, "mail address", 192, 20)
    };
    }

    /**
     * Collects values into the context and returns the collection. The mail group returns enable,
     * port, inport and address, in that order; an unknown index returns -4 with that command's
     * context.
     */
    public TAPReturnValue[] commandGet (int commandIndex, TAPNamedValue[] values, int index, Context context)
    {
        switch (commandIndex)
        {
        case CMD_MAIL:
            getMailEnable (context);
            getMailPort (context);
            getMailInPort (context);            
            getMailAddress (context);
            break;

        case CMD_MAIL_ENABLE:
            getMailEnable (context);
            break;
        case CMD_MAIL_PORT:
            getMailPort (context);
            break;
        case CMD_MAIL_INPORT:
            getMailInPort (context);
            break;                        
        case CMD_MAIL_ADDRESS:
            getMailAddress (context);
            break;

        default:
            return context.getReturnValueCollection (-4,
                                                     getContextFromIndex (commandIndex));
        }

        return context.getReturnValueCollection();
    }
    private void getMailEnable (Context context)
    {
        context.collectReturnValue (1, bMailEnabled, "mail enable", false);
    }
    private void getMailPort (Context context)
    {
       	// This also rewrites the field: an out-of-range port such as 80 or 70000 is stored and
       	// returned as 7100.
       	if(port < 1024 || port > 65535) port = 7100;
        context.collectReturnValue (1, port, "mail port", false);
    }
    private void getMailInPort (Context context)
    {
        if(inPort < 1024 || inPort > 65535) inPort = 7101;
        context.collectReturnValue (1, inPort, "mail inport", false);
    }    
    private void getMailAddress (Context context)
    {
        // A null address is turned into the empty string, both in the field and in the value
        // returned.
        if (null == MailAddress) MailAddress = "";
        context.collectReturnValue (1, MailAddress, "mail address", false);
    }

    /**
     * Only updates fields and bDirtyMail; nothing reaches the registry until commandApply. The
     * mail group itself returns -12, and an unknown index returns -4.
     */
    public TAPReturnValue[] commandSet (int commandIndex, TAPNamedValue[] values, int index, Context context)
    {
        switch (commandIndex)
        {
        case CMD_MAIL:
            return context.getReturnValueCollection (-12,
                                                     getContextFromIndex (commandIndex));

        case CMD_MAIL_ENABLE:
        {
            // Example: stored false and incoming true sets bMailEnabled, bDirtyMail and bCheckDir;
            // stored true and incoming false sets only bDirtyMail; an equal value changes nothing.
            boolean bTemp = ((TAPValue)values[index]).getbooleanValue( false );
            if( bTemp != bMailEnabled )
            {
                bMailEnabled = bTemp;
                bDirtyMail = true;
                if( bMailEnabled )
                		bCheckDir = true;                	
            }
            context.collectReturnValue (1);
        }
        break;
        case CMD_MAIL_PORT:
        {
            // The collision check runs before the field is touched; a veto returns the -69
            // collection and leaves port unchanged.
            TAPReturnValue[] veto = checkPortVeto(values, index, context);
            if (null != veto) return veto;        
        	int portTemp = ((TAPValue)values[index]).getintValue();
            if (port != portTemp)
            {
            	port = portTemp;
                bDirtyMail = true;
            }
            context.collectReturnValue (1);
        }
        break;
        case CMD_MAIL_INPORT:
        {
            TAPReturnValue[] veto = checkInPortVeto(values, index, context);
            if (null != veto) return veto;        
            // This local port hides the field, so only inPort is assigned in this case.
            int port = ((TAPValue)values[index]).getintValue();
            if (inPort != port)
            {
                inPort = port;
                bDirtyMail = true;
            }
            context.collectReturnValue (1);
        }
        break;           
        case CMD_MAIL_ADDRESS:
        {
            // Null on either side becomes the empty string before the compare, so an incoming null
            // against an empty stored address counts as no change.
            String Tempstr = ((TAPValue)values[index]).getStringValue();
            if (null == MailAddress) MailAddress = "";
            if (null == Tempstr) Tempstr = "";
            if (!MailAddress.equals(Tempstr) )
            {
                MailAddress = Tempstr;
                bDirtyMail = true;
            }
            context.collectReturnValue (1);
        }
        break;
    
        default:
            return context.getReturnValueCollection (-4,
                                                     getContextFromIndex (commandIndex));
        }

        return context.getReturnValueCollection();
    }

    /**
     * Export reuses the getters, so it also rewrites out-of-range ports and a null address in the
     * fields.
     */
    @SuppressWarnings("unused")
    public TAPReturnValue[] commandExport(Context context)
    {
        getMailEnable (context);
        getMailPort (context);     
        getMailInPort (context);               
        getMailAddress (context);
        return context.getReturnValueCollection(); 
    }

    /**
     * Writes the working fields to the registry only if something changed; the result code is 1
     * either way.
     */
    public TAPReturnValue[] commandApply (Context context)
    // persist the configuration 
    {
        persist();
        return context.getReturnValueCollection( 1 );
    }

    /**
     * Discards unapplied sets by reloading the fields from the registry.
     */
    public TAPReturnValue[] commandCancel (Context context)
    {
        restore();
        return context.getReturnValueCollection( 1 );
    }

    /**
     * Add, remove and clear have no commands here; each of them returns -4 for any index.
     */
    @SuppressWarnings("unused")
    public TAPReturnValue[] commandAdd (int commandIndex, TAPNamedValue[] values, int index, Context context)
    {
        switch (commandIndex)
        {
            default:
            return context.getReturnValueCollection (-4);
        }
    }

    @SuppressWarnings("unused")
    public TAPReturnValue[] commandRemove (int commandIndex, TAPNamedValue[] values, int index, Context context)
    {
        switch (commandIndex)
        {
            default:
            return context.getReturnValueCollection (-4);
        }
    }

    @SuppressWarnings("unused")
    public TAPReturnValue[] commandClear (int commandIndex, TAPNamedValue[] values, int index, Context context)
    {
        switch (commandIndex)
        {
            default:
            return context.getReturnValueCollection (-4);
        }
    }
    private TAPReturnValue[] checkPortVeto (TAPNamedValue[] values, int index, Context context)
    //
    // marks the context so this extension's own port check is skipped, then asks the
    // registered listeners whether the new port collides
    //
    {
        
        // The marker key makes MailEventListener skip its own port test during this event, so the
        // stored port cannot veto its own replacement.
        context.put("MAIL_PORT_VETO_CHECK");
        
        TAPNamedValue[] newValue = new TAPNamedValue[1];
        IPAddressPortPair iptest;
        // The pair includes the address only when one is set; the port always comes from the value
        // at index.
        if ( (null != MailAddress) && (MailAddress.length() > 0))
          iptest = new IPAddressPortPair(MailAddress, ((TAPValue)values[index]).getintValue(port), 1);
        else
          iptest = new IPAddressPortPair(((TAPValue)values[index]).getintValue(port), 1);
          
        // The name is read by casting the same value to TAPReturnValue, so the incoming value has
        // to be of both types.
        newValue[0] =  new TAPNamedValue(((TAPReturnValue)values[index]).getName(), iptest);

        // Every listener for the collision event is asked; on a veto the result carries the source
        // recorded by the vetoing listener and the name mail port.
        if (ApplianceTransactionExecuter.getATE().eventVeto("address/port collision check", "set", newValue, 0, context))
            return context.getReturnValueCollection(-69, ((Hashtable)context).get("_Context_Veto_Source" ), "mail port");

        ((Hashtable)context).remove( "MAIL_PORT_VETO_CHECK");
        // Null means no veto, and commandSet goes on to store the value.
        return null;
    }
    private TAPReturnValue[] checkInPortVeto (TAPNamedValue[] values, int index, Context context)
    //
    // marks the context so this extension's own inport check is skipped, then asks the
    // registered listeners whether the new inport collides
    //
    {
        
        // Same flow as checkPortVeto for the inbound port, with its own marker, so only the
        // listener's inport test is skipped.
        context.put("MAIL_INPORT_VETO_CHECK");
        
        TAPNamedValue[] newValue = new TAPNamedValue[1];
        IPAddressPortPair iptest;
        if ( (null != MailAddress) && (MailAddress.length() > 0))
          iptest = new IPAddressPortPair(MailAddress, ((TAPValue)values[index]).getintValue(inPort), 1);
        else
          iptest = new IPAddressPortPair(((TAPValue)values[index]).getintValue(inPort), 1);
          
        newValue[0] =  new TAPNamedValue(((TAPReturnValue)values[index]).getName(), iptest);

        if (ApplianceTransactionExecuter.getATE().eventVeto("address/port collision check", "set", newValue, 0, context))
            return context.getReturnValueCollection(-69, ((Hashtable)context).get("_Context_Veto_Source" ), "mail inport");

        ((Hashtable)context).remove( "MAIL_INPORT_VETO_CHECK");
        return null;
    }    
    /**
     * Returns a single value, named health, built by CheckMailConfiguration.
     */
    public TAPReturnValue[] commandHealth(Context context)
    {
        context.collectReturnValue(1, CheckMailConfiguration(context), "health", true);
        return context.getReturnValueCollection();
    }
    
    /**
     * Three cases: when mail is disabled it adds one test with a remedy; when mail is enabled but
     * MAIL_MODULE is not loaded it adds a test with status 800002 and a remedy; when mail is
     * enabled and the module is loaded it adds two tests and no remedy.
     */
    private ServerHealthValue CheckMailConfiguration(Context context)
    {
        ServerHealthValue healthReturnValue = new ServerHealthValue("mail" , 800213 ,800000);
        if(!bMailEnabled)
        {
            int miftest = healthReturnValue.addTest(800208, 800000);
            healthReturnValue.addRemedy(miftest, 800209);
        }
        else
        {
            boolean bmailTest = true;            
            if (!BaseApplianceConfigure.isNWModuleLoaded(MAIL_MODULE) )
            {
                int miftest = healthReturnValue.addTest (800210, 800002);
                healthReturnValue.addRemedy (miftest, 800211);
                bmailTest = false;
            }            
            if(bmailTest)
            {
                healthReturnValue.addTest(800207, 800000);
                healthReturnValue.addTest(800212, 800000);
            }    
        }                
        return healthReturnValue;
    }      
    //Writes the startup options file of the post office agent
    public boolean WritePOA()
    {
        BufferedWriter writer = null;
        boolean bResult = false;
        NASFileManagement nasFileManager = AppClientSessionManager.adminSession.getFileManager();
        String sDBInIPAddress = "";
        String sDBInPortTemp =  "";
        String sDBOutIPAddress = "";        
        
        // The inbound address stays empty unless boundnodes returns a successful, non-empty first
        // entry; the loop then overwrites it on each pass, so the host address of the last entry
        // is the one written.
        TAPReturnValue atePortList[] = getATE().invoke ("get", "boundnodes");        
        if (null != atePortList && atePortList.length > 0 && atePortList[0].isSuccessNotEmpty() )
        {            
            for (int i = 0; i < atePortList.length; i++)
            {
                sDBInIPAddress = ((TAPValue)atePortList[i]).getHostAddress();
            }
        }

        try
        {
            DEBUG.snoop("Open for write: " + POAFile);
            // Makes sure POAPath exists before the file is created in it; the return code is not
            // checked.
            nasFileManager.NASCreateDirectory(POAPath);
            writer = new BufferedWriter(new OutputStreamWriter( nasFileManager.NASCreateFile(POAFile)) );                                               

            // one option per line; the inbound address and port only when a bound node is known
            writer.write("/home-DATA:"+"\\"+"GRPWISE"+"\\"+"PO");
            writer.write("\r\n");
            writer.write("/language-US");                 
            writer.write("\r\n");
            
            // Example: port 7100 writes the option /mtpoutport-7100.
            writer.write("/mtpoutport-"+port);
            writer.write("\r\n");
            // This line is not ended here. The CRLF comes either from the inbound block or from
            // the line after it, so no blank line appears whether or not the inbound options are
            // written.
            writer.write("/mtpoutipaddr-"+ MailAddress);                 
            if(!sDBInIPAddress.equals(""))
            {            	
                writer.write("\r\n");
                writer.write("/mtpinipaddr-"+ sDBInIPAddress); 
                writer.write("\r\n");
                sDBInPortTemp = Integer.toString(inPort);
                writer.write("/mtpinport-"+ sDBInPortTemp);
            }
            writer.write("\r\n"); 
            writer.write("/noldapx");                 
            writer.write("\r\n");
                        
            // Set only after every write has succeeded; any exception leaves it false.
            bResult = true;
        }
        catch (Exception e) 
        {
            DEBUG.snoop(e);
            DEBUG.snoop("IOException with NBO.POA file", 0x08);
        }
        finally
        {
            if(null != writer)
            {
                // A failure while flushing or closing is ignored, and bResult stays as it was set
                // above.
                try {writer.flush(); writer.close();} catch (Exception e){}
                writer=null;
            }
                
        }
        return bResult;
    }       
}

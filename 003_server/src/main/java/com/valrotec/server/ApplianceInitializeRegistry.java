/*
 * Resets the appliance registry to its initial install state when run as a program. main first
 * takes the install version from its argument or the stored value, then deletes several root
 * subtrees and recreates the Appliance key with version, default ID and name, an empty context and
 * placeholder tree and server names. It also removes the EULA acceptance values, the unique ID and
 * the current time zone value. A registry error stops the remaining registry steps but is only
 * logged; each key obtained is closed in finally, and the NCP include and exclude set parameters
 * are written afterwards in either case.
 */
package com.valrotec.server;

import com.valrotec.client.ApplianceInstallVersion;
import com.valrotec.client.BaseCommonMethods;
import com.valrotec.client.DEBUG;
import com.valrotec.server.inetlib.ilmacros;
import com.valrotec.server.registry.RegistryException;
import com.valrotec.server.registry.RegistryKey;

/**
 * Initialize the registry.
 */
public class ApplianceInitializeRegistry implements BaseServerConstants, ilmacros
{
    //--------------------------------------------------------------------
    // Types & Constants
    //--------------------------------------------------------------------

    private static final String REGISTRYKEY_NDS = "";
    private static final String REGISTRYKEY_CONTEXT = "context";
    private static final String REGISTRYKEY_CONTEXT_VALUE = "";
    private static final String REGISTRYKEY_SETABLE_PARAM = "Setable Parameters";
    private static final String REGISTRYKEY_TIME_ZONE = "Time Zone";
    private static final String REGISTRYKEY_RNTREE = "RNTREE";

    private static final String REGISTRYKEY_SERVERNAME = "SERVERNAME";
    /**
     * APP_START and APP_INITIAL are placeholder names written on every reset.
     */
    private static final String REGISTRYKEY_SERVERNAME_VALUE = "APP_START";
    private static final String REGISTRYKEY_TREENAME = "TREENAME";
    private static final String REGISTRYKEY_UNIQUEID = "UNIQUEID";
    private static final String REGISTRYKEY_TREENAME_VALUE = "APP_INITIAL";
    private static final String REGISTRYKEY_PARENTCONTEXTNAME = "PARENTCONTEXTNAME";
    private static final String REGISTRYKEY_PARENTCONTEXTNAME_VALUE = "";

    private static final String REGISTRYVALUE_EULA = "EULA_ACCEPTED";

    private static final String REGISTRYVALUE_CURRENT_VALUE = "Current Value";

    //--------------------------------------------------------------------
    public static void main( String[] args )
    {
        DEBUG.snoop( "ApplianceInitializeRegistry executing ..." );
        RegistryKey root_key = null;        // registry root key
        RegistryKey key = null;             // Appliance key
        RegistryKey subkey = null;          // context key below the Appliance key
        RegistryKey subsubkey = null;
        RegistryKey tree_key = null;        // tree and server key
        RegistryKey sekretkey = null;       // settable parameters key
        RegistryKey timezone_key = null;    // time zone key

        try
        {
            root_key = RegistryKey.openKey(
                -2147483646, 63 );

            key = root_key.createSubkey( "Appliance", 63 );

            ApplianceInstallVersion aiv;

            // A version given as the first argument wins; otherwise the stored Version is read and
            // advanced with getNextBuildVersion(true). Reading has to happen before the Appliance
            // subtree is deleted, after which the old value is gone.
            if( 0 < args.length )
            { aiv = ApplianceInstallVersion.buildFromString( args[ 0 ] . trim() ); }
            else
            {
                aiv = ApplianceInstallVersion.buildFromString(
                    key. getStringValue(
                        "Version" ) ). getNextBuildVersion( true );
            }

            // Close the key immediately and reopen it @ a later stage.
            key.close();    key = null;

            // Delete the old Appliance registry tree

            root_key.deleteSubkey ("Instance_Info");
            // The Appliance handle was closed first; Instance_Info, Appliance, RNTREE and
            // HWDHARDWARE are all removed before anything is recreated.
            root_key.deleteSubkey ("Appliance");
            root_key.deleteSubkey (REGISTRYKEY_RNTREE);
            root_key.deleteSubkey ("HWDHARDWARE");

            // Recreated empty, so every value below is written fresh rather than merged with old
            // data.
            key = root_key.createSubkey( "Appliance", 63 );

            // Reset product information (software version, etc.)

            key.setStringValue ("Detection Module", "");

            DEBUG.snoop ("Setting version to " + aiv . toString ()
                + " ( " + aiv.toConciseDateString() + " )");
            // Version and VersionDateTimeBuild come from the same aiv, so the next run without
            // arguments advances from this value.
            key.setStringValue ("Version", aiv . toString () );
            key.setStringValue ( "VersionDateTimeBuild",
                aiv . toConciseDateString() );

            // Set up Appliance ID & Appliance's Name
            key.setStringValue( "Appliance ID",
                BaseCommonMethods.getString( 400133 ) );
            // Resources 400133 and 400134 are the same defaults ApplianceIdentification falls back
            // to, so its getters read back what a reset stores.
            key.setStringValue( "Appliance Name",
                BaseCommonMethods.getString( 400134 ) );

            // Both EULA acceptance values are removed so none survives the reset.
            key.deleteValue( REGISTRYVALUE_EULA );
            key.deleteValue( "RSYNC_EULA_ACCEPTED" );

            // Context folder

            subkey = key.createSubkey (REGISTRYKEY_NDS, 63);
            subkey.setStringValue (REGISTRYKEY_CONTEXT, REGISTRYKEY_CONTEXT_VALUE);

            // Tree and server information

            tree_key = root_key.createSubkey( REGISTRYKEY_RNTREE, 63 );

            tree_key.setStringValue (REGISTRYKEY_SERVERNAME, REGISTRYKEY_SERVERNAME_VALUE);
            tree_key.setStringValue (REGISTRYKEY_TREENAME, REGISTRYKEY_TREENAME_VALUE);
            tree_key.setStringValue (REGISTRYKEY_PARENTCONTEXTNAME, REGISTRYKEY_PARENTCONTEXTNAME_VALUE);
            // UNIQUEID is removed rather than reset, leaving it absent.
            tree_key.deleteValue(REGISTRYKEY_UNIQUEID);

        // Clear the current time zone value

        sekretkey = root_key.createSubkey(REGISTRYKEY_SETABLE_PARAM , 63 );
        timezone_key = sekretkey.createSubkey(REGISTRYKEY_TIME_ZONE, 63 );

            // Only the Current Value is removed; the Settable Parameters and Time Zone keys stay
            // in place.
            timezone_key.deleteValue(REGISTRYVALUE_CURRENT_VALUE );

        }
        catch (RegistryException exR)
        {
            // Any registry failure skips every later registry step but not the NCP settings below.
            DEBUG.snoop(exR);
            DEBUG.snoop ("ERROR: Registry error with a return of " + String.valueOf (exR.getCCode ()));
        }
        finally
        {
            // close any previously opened keys
            if( key != null )         key.close();
            // Each key is closed only if it was obtained, so variables still null after an early
            // failure are passed over.
            if( root_key != null )    root_key.close();
            if( subsubkey != null )   subsubkey.close();
            if( subkey != null )      subkey.close();
            if( tree_key != null )    tree_key.close();
            if( timezone_key != null )  timezone_key.close();
            if( sekretkey != null )     sekretkey.close();

        }

        // Enable ALL NCP access
        DEBUG.snoop( "Temporarily enable ALL NCP access." );
        // Runs whether or not the registry reset succeeded; excluding no addresses and including
        // all opens NCP access to every address.
        BaseApplianceConfigure.setNetwareSetParameter(
            "NCP EXCLUDE IP ADDRESSES", "NONE" );
        BaseApplianceConfigure.setNetwareSetParameter(
            "NCP INCLUDE IP ADDRESSES", "ALL" );

        DEBUG.snoop ("ApplianceInitializeRegistry done!");
    } // end of main
}

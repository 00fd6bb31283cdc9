/*
 * Runs a silent directory configuration from the command line, taking the path of a properties
 * file as its first argument. main checks that the file is readable, loads it, and uses its
 * DEBUG_OUT and DEBUG values to set up logging. It then fetches an admin DN and password through
 * CpData and passes them with the file to DirectoryConfigWizard.configure. notifyCaller writes a
 * working flag to a fixed notification file before and after that call, and the failure paths
 * before it end the process with distinct exit codes.
 */
package com.novell.iManager;

import com.novell.application.install.util.CpData;
import com.novell.nps.configManager.directoryConfig.DirectoryConfigWizard;
import com.novell.nps.utils.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.Properties;

public class NWInstallShim
{
    /**
     * Key passed to CpData.getData for the admin DN; the DN returned is itself used as the key for
     * the password.
     */
    private static final String ADMIN_DN = "AdminID";

    // Error codes
    private static final int ERROR_NOT_ENOUGH_PARAMETERS       = 10;
    /**
     * Exit codes passed to System.exit; 10 and 11 cover input problems, and 20 and 21 cover
     * credential lookups.
     */
    private static final int ERROR_CANNOT_READ_CONFIG_PROPERTIES = 11;
    private static final int ERROR_CANNOT_GET_ADMIN_DN         = 20;
    private static final int ERROR_CANNOT_GET_ADMIN_PASSWORD   = 21;

    // Command line parameters
    private static final int PARAM_CONFIG_PROPERTIES        = 0;

    public static final String PROPERTY_DEBUG = "DEBUG";
    public static final String PROPERTY_DEBUG_OUT = "DEBUG_OUT";

    private static final String DT = "NWInstallShim";

    /**
     * To inform the caller about the state of this process...
     */
    private static final String FILE_NOTIFICATION = "/System/nwupdate/imanager.txt";
    private static final String KEY_NOTIFICATION = "imanagerconfiguring";

    public static void main(String a_saArguments[])
    {
        // With index 0, this is true only when no arguments were passed.
        if (PARAM_CONFIG_PROPERTIES >= a_saArguments.length)
        {
            Log.log(DT, 1, "No config properties specified.");
            System.exit(ERROR_NOT_ENOUGH_PARAMETERS);
        }
        else
        {
            File fConfigProperties = new File(a_saArguments[PARAM_CONFIG_PROPERTIES]);
            if (!fConfigProperties.isFile() || !fConfigProperties.canRead())
            {
                Log.log(DT, 1, "Cannot read: "+a_saArguments[PARAM_CONFIG_PROPERTIES]+".");
                System.exit(ERROR_CANNOT_READ_CONFIG_PROPERTIES);
            }
            else
            {
                Properties pConfiguration = null;
                try
                {
                    // pConfiguration is assigned only after load and close both succeed, so any
                    // Throwable here leaves it null.
                    FileInputStream fiConfigProperties = new FileInputStream(fConfigProperties);
                    Properties pTmp = new Properties();
                    pTmp.load(fiConfigProperties);
                    fiConfigProperties.close();
                    pConfiguration = pTmp;
                }
                catch (Throwable t)
                {
                    // Do nothing
                }
                if (null == pConfiguration)
                {
                    // This branch only logs, so main returns without calling System.exit.
                    Log.log(DT, 1, "Error Loading config file: "+fConfigProperties.getAbsolutePath());
                }
                else
                {
                    try
                    {
                        // A failure to redirect output is ignored and logging keeps its current
                        // output; setLevel below still runs.
                        Log.setOutput(pConfiguration.getProperty(PROPERTY_DEBUG_OUT));
                    }
                    catch (Exception e)
                    {
                        // do nothing.
                    }
                    Log.setLevel(pConfiguration.getProperty(PROPERTY_DEBUG));

                    String sAdminDN = CpData.getData(ADMIN_DN);
                    if (null==sAdminDN)
                    {
                        Log.log(DT, 1, "Cannot get credentials.");
                        System.exit(ERROR_CANNOT_GET_ADMIN_DN);
                    }
                    else
                    {
                        // The password is looked up under the DN's value: if AdminID yields
                        // "cn=admin", the key used is "cn=admin".
                        String sAdminPassword = CpData.getData(sAdminDN);
                        // An empty password is rejected the same way as a missing one.
                        if (null == sAdminPassword || (0 >= sAdminPassword.length()))
                        {
                            Log.log(DT, 1, "Cannot get credential set.");
                            System.exit(ERROR_CANNOT_GET_ADMIN_PASSWORD);
                        }
                        else
                        {
                            notifyCaller(true);
                            try
                            {
                                DirectoryConfigWizard dcw = new DirectoryConfigWizard();
                                // Passes the properties file itself to the wizard, not the loaded
                                // Properties.
                                dcw.configure(fConfigProperties, sAdminDN, sAdminPassword, null);
                            }
                            catch (Throwable t)
                            {
                                Log.log(DT, 1, "Error calling Silent Configure", t);
                            }
                            // Runs even if configure throws, because the catch above swallows any
                            // Throwable, so the flag returns to 0 when configure finishes or
                            // fails.
                            notifyCaller(false);
                        }
                    }
                }
            }
        }
    }

    /**
     * Overwrites the notification file each time, and prints the state to stdout.
     */
    private static void notifyCaller(boolean a_bWorking)
    {
        try
        {
            System.out.println("Working state: "+a_bWorking);

            OutputStreamWriter ow = new OutputStreamWriter(new FileOutputStream(FILE_NOTIFICATION));
            // Writes a single line with the quotes included, e.g. "imanagerconfiguring=1" while
            // working and "imanagerconfiguring=0" afterwards.
            ow.write("\""+KEY_NOTIFICATION+"="+(a_bWorking ? 1 : 0 )+"\"");
            ow.close();
        }
        catch (Throwable t)
        {
            // Errors go only to stderr and are not rethrown, so a failed write never stops main.
            System.err.println("Error writing to notification file: "+FILE_NOTIFICATION);
            t.printStackTrace(System.err);
        }
    }
}

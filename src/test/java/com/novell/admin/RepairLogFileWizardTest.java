/*
 * Drives the repair wizards of the web application as plain requests in one logged-in session.
 * First the Basic and LogFile wizards each pick the local server and authenticate, and the Basic
 * one then runs an external-references check. Afterwards the LogFile wizard's options and viewer
 * panels are requested. The order matters, because the viewer's assertion expects the report that
 * the earlier Basic run left in the server's log.
 */
package com.novell.admin;

import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The repair log file wizard (DSRepair.DSRepairLogFile) in the web application of DirectoryTasksTest (its slapd and
 * container): a repair step runs, then the wizard reads that step's report from the server's log.
 */
public class RepairLogFileWizardTest
{
    @BeforeClass
    public static void start() throws Exception
    {
        DirectoryTasksTest.start();
    }

    @AfterClass
    public static void stop() throws Exception
    {
        DirectoryTasksTest.stop();
    }

    @Test
    public void repairStepsReportIsReadInTheLogFileWizard() throws Exception
    {
        String cookie = DirectoryTasksTest.login("admin.example", "EXAMPLE_TREE");
        String port = System.getProperty("embox.ldap.url").replaceAll(".*:", "");
        for (String wizard : new String[] { "Basic", "LogFile" })
        {
            // Every panel request shares this prefix, naming the wizard's task and the panel id's
            // prefix, and the panel's own name is appended to it.
            String t = "taskId=DSRepair.DSRepair" + wizard + "&DSRepair_Hidden_PanelID=DSRepair.";
            assertTrue(wizard, DirectoryTasksTest.get(cookie, "taskId=DSRepair.DSRepair" + wizard).contains("name=\"DSRepair_ContentFrame\""));
            DirectoryTasksTest.get(cookie, t + "DSRepairEMBoxServer&ConnectionMode=serverFromName&ServerFromName=127.0.0.1&Port=" + port);
            String mode = DirectoryTasksTest.get(cookie, t + "DSRepairEMBoxAuthenticate&DSRepair_Hidden_Server=127.0.0.1&DSRepair_Hidden_Port="
                                                 + port + "&AuthenticationUserName=admin&AuthenticationContext=example&AuthenticationPassword=secret");
            if (wizard.equals("Basic"))
                DirectoryTasksTest.get(cookie, t + "DSRepairBasicMode&BasicMode=checkExternals");
            else
                assertTrue(mode, mode.contains("name=\"LogFileMode\" value=\"logfileOpen\" checked"));
        }
        String t = "taskId=DSRepair.DSRepairLogFile&DSRepair_Hidden_PanelID=DSRepair.";
        // An empty log file name is refused with its prompt, so the options panel answers with its
        // message.
        String options = DirectoryTasksTest.get(cookie, t + "DSRepairLogFileOptions&logFileName=&logFileSize=64");
        assertTrue(options, options.contains("Enter the name of the log file."));
        String viewer = DirectoryTasksTest.get(cookie, t + "DSRepairLogFileMode&DSRepair_Hidden_RepairMode=logfileOpen");
        assertTrue(viewer, viewer.contains("dsrepair:  checkExternalRefs on ldap://") && viewer.contains("dsrepair:  Errors: 0"));
    }
}

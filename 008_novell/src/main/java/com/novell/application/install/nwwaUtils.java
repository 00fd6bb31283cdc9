/*
 * Prints msg to standard output. When a Driver instance and its log file exist, it also writes msg
 * to that log; before either exists it only prints.
 */
package com.novell.application.install;

/**
 * Output of the web access (NWWA) install steps such as LDAPServer: each line goes to the
 * install log and the console.
 */
public class nwwaUtils {

    public static void output(String msg) {
        System.out.println(msg);
        Driver d = Driver.getInstance();
        if (d != null && d.getLogFile() != null) {
            d.getLogFile().writeLogFile(null, 1, 0, msg);
        }
    }
}

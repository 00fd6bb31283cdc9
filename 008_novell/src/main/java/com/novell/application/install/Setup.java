package com.novell.application.install;

import com.novell.application.install.util.CopyEngine;

import java.util.StringTokenizer;

/**
 * Entry point for the app.  Constructor does the following:
 * <ul>
 * <li> Create Driver object, the main processing controller for the app.</li>
 * </ul>
 * @see Driver
 */
public class Setup  {

	/**Handle to Driver*/
	Driver driver;

	// /NISETUP is used to indicate that the installation is started from NISetup.inw
	boolean ranFromNISetup = false;

	CopyEngine copyEngine;

	// set to false by /NOEXIT; otherwise the process exits once Driver returns.
    boolean standalone = true;

    private static String password = null;

    /**
     * Entry point for the app.
     */
    public static void main(String[] args) {

    	new Setup(args);
    }

    /**
     * Constructor creates a Driver object and hands off to it.
     * @param args the command line arguments
     */
    public Setup(String[] args) {

        // Flags are read before Driver is built, but Driver still receives the full unfiltered
        // argument array.
        processCmdParams(args);

        // instantiate a driver and let's get this show on the road
    	driver = new Driver(args);
        if (standalone) {
            System.exit(0);
        }
    }

    // Parse the command line arguments and set the flags
    public void processCmdParams(String[] cmdArgs) {

        for (int i=0; i<cmdArgs.length; i++) {

            String param = cmdArgs[i];
            StringTokenizer token = new StringTokenizer(param, " =");
            // The first token is the switch name, split on space or '='. An argument with no such
            // token, such as an empty string, makes nextToken throw.
            String parameter = token.nextToken().toUpperCase();

            if ( parameter.equals( "/NISETUP" ) ){
                ranFromNISetup = true;
            }
            else if (parameter.equals("/NOEXIT")){
                standalone = false;
            }

        }
    }

	/**
	 * Strip out the template items that are of no help to Driver.
	 * @see Driver
	 */
     public String[] stripTemplate(String[] args) {

        String[] tempArgs = new String[args.length];
        int index = 0;

        for (int i = 0; i < args.length; i++) {
            // Get the next token
        	StringTokenizer token = new StringTokenizer(args[i], " =");
        	String parameter = token.nextToken().toUpperCase();

            if ( parameter.equals( "/TEMPLATE" ) ) {
                // eat value
                i = findValue(token, args, i);
            } else if ( parameter.equals( "/BE" ) || parameter.equals( "/FE" ) ) {
                continue;
            } else {
                tempArgs[index] = new String(args[i]);
                index++;
            }
        }

        String[] returnArgs = new String[index];

        for (int j = 0; j < index; j++) {
            returnArgs[j] = new String(tempArgs[j]);
        }
        return returnArgs;
    }

    /**
     * Returns the index of the argument that holds /TEMPLATE's value: the same one if the value
     * follows '=', otherwise the next argument with a token, looking at most two ahead.
     */
    private int findValue(StringTokenizer token, String[] args, int index) {
        String sTmp = "";
        try {
            if ( token.hasMoreTokens() ) {
                return index;
            }
            // The check uses '<' rather than '<=', so index can reach args.length. The
            // ArrayIndexOutOfBoundsException that follows is caught below, and the incremented
            // index is returned.
            if ( args.length < ++index)  {
                throw (new Exception());
            }
            if ( new StringTokenizer( args[index], " =").hasMoreTokens() ) {
                return index;
            }
            if ( args.length < ++index)  {
                throw (new Exception());
            }
            if ( new StringTokenizer( args[index], " =").hasMoreTokens() ) {
                return index;
            }
            throw (new Exception());
        } catch (Exception fnf) {
            return index;
        } catch (Throwable t) {
            return index;
        }
    }

     public static String getPassword() {
    	 return null;
     }

     public static void setPassword(String password) {
    	 return;
     }
}

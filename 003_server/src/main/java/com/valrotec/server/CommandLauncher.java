package com.valrotec.server;

import com.valrotec.client.DEBUG;
import com.valrotec.client.TAPNamedValue;
import com.valrotec.client.TransportLayerClient;

/**
 *
 * For command line launching
 *
 */
public class CommandLauncher implements BaseServerConstants {

    private static final int WAIT_SLEEP = 5000;


    /**
    *
    * Sends the given command and its parameters to the local server
    *
    */
    public static void main(String[] args) {
        // args[0] = command name
        // the rest are parameters

        if(null == args || args.length < 1) {
            // Without a command name nothing is sent.
            DEBUG.snoop("Usage: CommandLauncher <Command> [<params>...]");
            return;
        }


        TransportLayerClient TLC = null;

        // Finalizers are asked to run as the launcher exits after its single command.
        Runtime.getRuntime().addShutdownHook(new Thread(System::runFinalization));

        try {

            // fill out parameters
            TAPNamedValue TNVA[] = new TAPNamedValue[args.length - 1];
            int i = 1;
            // Parameters start at args[1], so TNVA holds one entry fewer than args; a bare command
            // sends an empty array.
            for(;i < args.length; i++) TNVA[i - 1] = new TAPNamedValue(args[i]);

            // Always connects to the local server on port 1100.
            TLC = new TransportLayerClient("127.0.0.1",1100);
            
            // execute command line command

            DEBUG.snoop("Command Launcher executing the command: "+args[0]);
            
            TLC.invoke(args[0],TNVA);

        } catch (Exception e) {
            DEBUG.snoop(e);
            DEBUG.snoop("CommandLauncher exception " + e);
        }
    }

}

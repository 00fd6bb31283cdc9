package com.valrotec.server;

import com.valrotec.client.BaseConstants;

/**
*
* Appliance command line/clui class.
*
*/
public class CommandLine implements BaseConstants {

    /**
     * Kept as given; the constructor does not check it.
     */
    public String defaultPrompt;

    /**
    * CommandLine constructor
    */
    public CommandLine(String defaultPrompt) {
        this.defaultPrompt = defaultPrompt;
    }

    //======================================================================
    //
    // Special DISPLAY thread issues
    //
    //======================================================================
    public static Thread G_thScreen = null;

    /**
    * This method sets the "screen" (display) thread to this
    * thread.  This is to prevent more than one thread using
    * the screen at the same time
    */
    public static void setScreenThread(Thread th) {
        // Only one thread may hold the screen; a second set without a release throws instead of
        // replacing the holder.
        if(null != G_thScreen) throw new java.lang.IllegalStateException("Screen thread cannot be set: " + th + "\r\n( " + G_thScreen + " )");
        G_thScreen = th;
    }

    /**
    * This method checks the "screen" (display) thread against this
    * thread and releases it.  This is to prevent more than one thread using
    * the screen at the same time
    */
    public static void releaseScreenThread(Thread th) {
        // Only the thread that holds the screen may release it, so a mismatched release throws and
        // leaves the holder as it was.
        if(th != G_thScreen) throw new java.lang.IllegalStateException("Screen thread does not match: " + th + "\r\n( " + G_thScreen + " )");
        G_thScreen = null;
    }

    /**
    *
    * Is this thread the Screen thread
    * @return true if the current thread is the screen display thread
    */
    public static boolean isScreenThread() { return Thread.currentThread() == G_thScreen; }

    /**
    *
    * Reads a line; only the screen thread may call this.
    */
    public static String GetLineWithTimeout(long timeoutMillis) throws InterruptedException {

        // Non-screen callers get InterruptedException rather than a read, so two threads never
        // read the display at once.
        if (!isScreenThread()) throw new java.lang.InterruptedException("Not a screen thread: " + Thread.currentThread() + "\r\n( " + G_thScreen + " )");

        // The watchdog starts before the blocking read; if the time runs out first, it forces the
        // read to return.
        CommandLineTimeout CLT = new CommandLineTimeout(timeoutMillis);

        String str = GetLine();

        // Stopping right after the read keeps a watchdog that wakes later from forcing a return on
        // a read that has already finished.
        CLT.stop();

        // A forced return means the string came from the timeout, not the user, so it is reported
        // as a timeout and not returned.
        if (CLT.queryForcedReturn()) throw new java.lang.InterruptedException("input timeout");

        return str;
    }

    /**
    *
    * Reads a line with a prompt; only the screen thread may call this.
    */
    public static String GetLineWithTimeout(String prompt,long timeoutMillis) throws InterruptedException {

        if (!isScreenThread()) throw new java.lang.InterruptedException("Not a screen thread: " + Thread.currentThread() + "\r\n( " + G_thScreen + " )");

        // Same order as the no-prompt form: start the watchdog, read, stop it, then check for a
        // forced return.
        CommandLineTimeout CLT = new CommandLineTimeout(timeoutMillis);

        String str = GetLine(prompt);

        CLT.stop();

        if (CLT.queryForcedReturn()) throw new java.lang.InterruptedException("input timeout");

        return str;
    }

    /**
    *
    * Reads a line with a prompt and default; only the screen thread may call this.
    */
    public static String GetLineWithTimeout(String prompt,String defaultString,long timeoutMillis) throws InterruptedException {

        if (!isScreenThread()) throw new java.lang.InterruptedException("Not a screen thread: " + Thread.currentThread() + "\r\n( " + G_thScreen + " )");

        // Same timeout order as the other line reads; the default is passed to the native read
        // unchanged.
        CommandLineTimeout CLT = new CommandLineTimeout(timeoutMillis);

        String str = GetLine(prompt,defaultString);

        CLT.stop();

        if (CLT.queryForcedReturn()) throw new java.lang.InterruptedException("input timeout");

        return str;
    }



    /**
    *
    * Reads a key with its type; only the screen thread may call this.
    */
    public static int GetKeyWithTypeWithTimeout(long timeoutMillis) throws InterruptedException {

        if (!isScreenThread()) throw new java.lang.InterruptedException("Not a screen thread: " + Thread.currentThread() + "\r\n( " + G_thScreen + " )");

        // Same timeout order as the line reads, but it returns the native key and type value.
        CommandLineTimeout CLT = new CommandLineTimeout(timeoutMillis);

        int key = GetKeyWithType();

        CLT.stop();

        if (CLT.queryForcedReturn()) throw new java.lang.InterruptedException("input timeout");

        return key;
    }    

    /**
    *
    * Reads a key; only the screen thread may call this.
    */
    public static char GetKeyWithTimeout(long timeoutMillis) throws InterruptedException {

        if (!isScreenThread()) throw new java.lang.InterruptedException("Not a screen thread: " + Thread.currentThread() + "\r\n( " + G_thScreen + " )");

        // A key returned by the forced return is discarded by the check below.
        CommandLineTimeout CLT = new CommandLineTimeout(timeoutMillis);

        char key = GetKey();

        CLT.stop();

        if (CLT.queryForcedReturn()) throw new java.lang.InterruptedException("input timeout");

        return key;
    }

    /**
    *
    * Reads a key with a prompt; only the screen thread may call this.
    */
    public static char GetKeyWithTimeout(String promptString,long timeoutMillis) throws InterruptedException {

        if (!isScreenThread()) throw new java.lang.InterruptedException("Not a screen thread: " + Thread.currentThread() + "\r\n( " + G_thScreen + " )");

        CommandLineTimeout CLT = new CommandLineTimeout(timeoutMillis);

        char key = GetKey(promptString);

        CLT.stop();

        if (CLT.queryForcedReturn()) throw new java.lang.InterruptedException("input timeout");

        return key;
    }


    /**
    *
    * Reads a key without timeout; only the screen thread may call this.
    */
    public static char GetKeyNoTimeout() throws InterruptedException {

        // No watchdog here, so the call waits on the native read until a key arrives.
        if (!isScreenThread()) throw new java.lang.InterruptedException("Not a screen thread: " + Thread.currentThread() + "\r\n( " + G_thScreen + " )");
        return GetKey();
    }

    /**
    *
    * Reads a line without timeout; only the screen thread may call this.
    */
    public static String GetLineNoTimeout(String prompt) throws InterruptedException {

        // No watchdog here, so the call waits on the native read until a line arrives.
        if (!isScreenThread()) throw new java.lang.InterruptedException("Not a screen thread: " + Thread.currentThread() + "\r\n( " + G_thScreen + " )");
        return GetLine(prompt);
    }


    //======================================================================
    //
    // Special DISPLAY native helper methods
    //
    //======================================================================


    public static void ForceReturn(boolean prompt) { HostDisplay.ForceReturn(prompt); }

    private static  int GetKeyWithType() { return HostDisplay.GetKeyWithType(); }
    private static  char GetKey() { return HostDisplay.GetKey(); }
    private static  char GetKey(String prompt) { return HostDisplay.GetKey(prompt); }

    private static String GetLine() { return HostDisplay.GetLine(); }
    private static String GetLine(String prompt) { return HostDisplay.GetLine(prompt); }
    private static String GetLine(String prompt,String defaultString) { return HostDisplay.GetLine(prompt, defaultString); }

    // The display and system queries of this class are answered by the host stand-in HostDisplay.

    /**
    *
    * Simple local output helper.
    */
    public static void print(String outString) { HostDisplay.print(outString); }

    /**
    *
    * Simple local output helper with newline.
    */
    public static void println(String outString) { HostDisplay.println(outString); }

    /**
    * Lock screen helper.
    */
    public static void LockScreen() { HostDisplay.LockScreen(); }

    /**
    * Unlock screen helper.
    */
    public static void UnlockScreen() { HostDisplay.UnlockScreen(); }

    /**
    * Clear screen helper.
    */
    public static void ClearScreen() { HostDisplay.ClearScreen(); }

    /**
    * Releases the command line so you can execute
    * a local command from code.
    */
    public static void ExecuteCommand(String command) { HostDisplay.ExecuteCommand(command); }

    /**
    *
    * Stuff a string in the key queue
    * or cause the user to magically type in a command.
    */
    public static void StuffCommand(String commandString) { HostDisplay.StuffCommand(commandString); }


    /**
    *
    * Returns whether the display is registered
    */
    public static boolean IsDisplayRegistered() { return HostDisplay.IsDisplayRegistered(); }

    /**
    *
    * Return an integer that represents how much system memory has been found
    */
    public static int GetTotalKnownSystemMemory() { return HostDisplay.GetTotalKnownSystemMemory(); }

    /**
    *
    * ICMP ping host
    *
    * @param nodeName String value of node name/ip address to ping
    *
    */
    public static boolean IcmpPing(String nodeName) { return HostDisplay.IcmpPing(nodeName); }


    /**
    *
    * @return String value of Eisa number
    *
    */
    public static String getEisaString() { return HostDisplay.getEisaString(); }

    /**
    *
    * @return String value of serial #
    *
    */
    public static String getSerialNumber() { return HostDisplay.getSerialNumber(); }

    /**
    *
    * @return String value of the product id
    *
    */
    public static String getProductId() { return HostDisplay.getProductId(); }

    /**
    *
    * @return simple strata number
    *
    */
    public static int getStrataNumber() { return HostDisplay.getStrataNumber(); }

    /**
    *
    * @return maximum number of disk that this system can have
    *
    */
    public static int getMaxDisk() { return HostDisplay.getMaxDisk(); }

    /**
    *
    * @return maximum size of disk that this system can have
    *
    */
    public static int getMaxDiskSize() { return HostDisplay.getMaxDiskSize(); }

    /**
    *
    * @return maximum amount of memory that this system can have
    *
    */
    public static int getMaxMemory() { return HostDisplay.getMaxMemory(); }

    /**
    *
    * @return number of NIC's that this system can have
    *
    */
    public static int getMaxNics() { return HostDisplay.getMaxNics(); }


    /**
    *
    * Ring the display bell.
    *
    */
    public static void ringTheBell() { HostDisplay.ringTheBell(); }

    /**
    *
    * getFileInfoLastModifiedTime
    *
    * @param fileName absolute path name of file in question (last modified time queried)
    *
    * @return time file was last modified
    *
    */
    public static long getFileInfoLastModifiedTime(String fileName) { return HostDisplay.getFileInfoLastModifiedTime(fileName); }    
}

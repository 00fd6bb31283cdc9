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


    public static native void ForceReturn(boolean prompt);

    private static  native int GetKeyWithType();
    private static  native char GetKey();
    private static  native char GetKey(String prompt);

    private static native String GetLine();
    private static native String GetLine(String prompt);
    private static native String GetLine(String prompt,String defaultString);

    static {
        // The "displayb" library backs every native display and system query in this class.
        System.loadLibrary("displayb");
    } 

    /**
    *
    * Simple local output helper.
    */
    public static native void print(String outString);

    /**
    *
    * Simple local output helper with newline.
    */
    public static native void println(String outString);

    /**
    * Lock screen helper.
    */
    public static native void LockScreen();

    /**
    * Unlock screen helper.
    */
    public static native void UnlockScreen();

    /**
    * Clear screen helper.
    */
    public static native void ClearScreen();

    /**
    * Releases the command line so you can execute
    * a local command from code.
    */
    public static native void ExecuteCommand(String command);

    /**
    *
    * Stuff a string in the key queue
    * or cause the user to magically type in a command.
    */
    public static native void StuffCommand(String commandString);


    /**
    *
    * Returns whether the display is registered
    */
    public static native boolean IsDisplayRegistered();

    /**
    *
    * Return an integer that represents how much system memory has been found
    */
    public static native int GetTotalKnownSystemMemory();

    /**
    *
    * ICMP ping host
    *
    * @param nodeName String value of node name/ip address to ping
    *
    */
    public static native boolean IcmpPing(String nodeName);


    /**
    *
    * @return String value of Eisa number
    *
    */
    public static native String getEisaString();

    /**
    *
    * @return String value of serial #
    *
    */
    public static native String getSerialNumber();

    /**
    *
    * @return String value of the product id
    *
    */
    public static native String getProductId();

    /**
    *
    * @return simple strata number
    *
    */
    public static native int getStrataNumber();

    /**
    *
    * @return maximum number of disk that this system can have
    *
    */
    public static native int getMaxDisk();

    /**
    *
    * @return maximum size of disk that this system can have
    *
    */
    public static native int getMaxDiskSize();

    /**
    *
    * @return maximum amount of memory that this system can have
    *
    */
    public static native int getMaxMemory();

    /**
    *
    * @return number of NIC's that this system can have
    *
    */
    public static native int getMaxNics();


    /**
    *
    * Ring the display bell.
    *
    */
    public static native void ringTheBell();

    /**
    *
    * getFileInfoLastModifiedTime
    *
    * @param fileName absolute path name of file in question (last modified time queried)
    *
    * @return time file was last modified
    *
    */
    public static native long getFileInfoLastModifiedTime(String fileName);    
}

package com.novell.application.console.snapin;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class Debug {

    /**
     * Pairs of short code and full name. The loop in the static block depends on this length being
     * even.
     */
    private static String[] modules = {
        "su", "Startup",
        "rg", "Registry",
        "mp", "MPEC",
        "tb", "ToolBar",
        "cl", "SnapinClassLoader",
        "vw", "Views"
    };
    
    /**
     * Log levels for out(String,int). writeToMedia only passes 1 to 3 through unchanged.
     */
    public static final int ERROR = 1;
	public static final int WARNING = 2;
	public static final int INFO = 3;
	

	/**
	 * Compile-time constant, independent of traceOn. isDebug() reports traceOn instead.
	 */
	public static final boolean debug = false;

    /**
     * Bit flags, so media can combine targets, e.g. DOSBOX|FILE == 5.
     */
    public static final int DOSBOX = 1;
    public static final int WINDOW = 2;
    public static final int FILE = 4;

    private static int media = DOSBOX;
    
    private static boolean traceOn = false;
    private static Hashtable timeTable = new Hashtable();

    private static String fileName = "trace.txt";
    private static PrintWriter printWriter;
    
    /**
     * When true, n_assert also dumps the stack trace of a throwaway exception.
     */
    private static boolean stackTraceOn = true;

    static TraceWindow window;
    
    private static Hashtable debugModules = new Hashtable();
    private static Hashtable debugOn = new Hashtable();
    
    static {
        for (int i = 0; i < modules.length; i+=2) {
            // Maps full name to short code. setDebugModules takes full names, and debugOn then
            // stores the codes.
            debugModules.put(modules[i+1], modules[i]);
        }
        
        // With the table above, this enables the codes "su" and "vw" at class load.
        setDebugModules("Startup;Views");
    }
    

    // 
    // methods
    //

    public static boolean isDebug() {
        return traceOn;
    }

    public static boolean getTrace() {
        return traceOn;
    }

    public static void setTrace(boolean b) {
        traceOn = b;
        if (window!=null) {
            // The trace window is shown or hidden along with the trace flag.
            window.setVisible(b);
        }
    }
    
    public static void setDebugModules(String s) {
        StringTokenizer st = new StringTokenizer(s, ";");
        
        while (st.hasMoreTokens()) {
            String token = st.nextToken();
            // A name missing from the table makes debugModules.get return null, and Hashtable.put
            // rejects a null key with a NullPointerException.
            debugOn.put(debugModules.get(token), " ");
        }
    }

    /**
     * Does nothing while tracing is off, so a later stopTime for the same tag finds no entry.
     */
    public static void startTime(String tag) {
        if (traceOn) {
            timeTable.put(tag, new Long((new Date()).getTime()));
        }
    }

    public static void stopTime(String tag) {
        if (traceOn) {
            long current = (new Date()).getTime();
            // If no startTime was recorded for the tag, get returns null and this throws. Tracing
            // must have been on for both calls.
            long begin = ((Long)timeTable.get(tag)).longValue();

            long timer = current - begin;
            // Elapsed milliseconds divided by 1000.0, e.g. 1500 ms prints 1.5.
            out("Time for "+tag+" = " + timer/1000.0);
        }
    }


    public static void closeMedia() {
        // Only closes targets selected in the current media. setMedia assigns media before calling
        // this, so targets dropped by the new mask stay open.
        if ((media&WINDOW)==WINDOW) {
            if (window!=null) {
                window.dispose();
                window = null;
            }
        }

        if ((media&FILE)==FILE) {
            if (printWriter!=null) {
                printWriter.close();
                printWriter = null;
            }
        }
    }

    public static void setFileName(String fName) {
        // The old file is deleted only if it is empty. A non-empty trace is kept, but its writer
        // is then replaced without being closed.
        if (fileName.compareTo(fName)!=0) {
            File f = new File(fileName);
            if (f.length()==0) {
                if (printWriter!=null) {
                    printWriter.flush();
                    printWriter.close();
                }

                f.delete();
            }
            fileName = fName;

            try {
                // Opened whatever the media setting is, and truncates any existing file of that
                // name.
                printWriter = new PrintWriter(new FileWriter(new File(fileName)));
            }
            catch (IOException e) {
                System.err.println("IOException in Debug::setFileName() trying "
                                   + "to open file "+fileName+" - "+e);
            }
        }
    }
    
    public static void setMedia(int m) {
        media = m;
        
        // Runs after media has already been replaced, so closeMedia acts on the new mask.
        closeMedia();
        
        if ((media&WINDOW)==WINDOW) {
            window = new TraceWindow();
            window.setVisible(true);
        }

        if ((media&FILE)==FILE) {
            try {
                printWriter = new PrintWriter(new FileWriter(new File(fileName)));
            }
            catch (IOException e) {
                System.err.println("IOException in Debug::setMedia() trying "
                                   + "to open file "+fileName+" - "+e);
            }
        }

    }

    public static void out(String s, ObjectEntry oe) {
            // oe must be non-null. Only its raw name is written, not a shell display name.
            out(s+":"+oe.getName());
    }

    public static void out(ObjectEntry[] oe) {

        for (int i = 0; i < oe.length; i++) {
            out("", oe[i]);
        }
    }

	public static void reportSnapinError(Throwable throwable) {
        out("Snapin error - ");
		throwable.printStackTrace();
	}

	public static void reportException(String from, Throwable thrown) {
		out(from);
		thrown.printStackTrace();
	}

	public static void devout(String module, String str) {
		// debugOn maps code to a blank marker. containsKey() looks up the module code among the
		// keys.
		if (traceOn && debugOn.containsKey(module) ) {
			out(str);
		}
	}

    public static void out(String module, String str) {
        // Same key lookup as devout: the module code is matched among the keys.
        if (traceOn && debugOn.containsKey(module) ) {
            out(str);
        }
    }

    public static void out(String str) {
        writeToMedia(str);
    }


    /**
     * This variant of the method passes the given log level on to
     * com.novell.emframe.dev.D when reflection can find that class.
     *
     * @param str the String to write to the debug out.
     * @param logLevel a value of 1, 2, or 3, etc.
     * @see Debug#writeToMedia(java.lang.String,int,int)
     */
    public static void out(String str, int logLevel) {
        // One less than the 7 used by writeToMedia(String), since this entry point is one frame
        // shallower.
        writeToMedia(str, logLevel, 6);  // 6 is the call site rewind count passed to writeToMedia.
    }

    public static void out(int i) {
        String istr = String.valueOf(i);
        out(istr);
    }

    public static void out(float f) {
        String istr = String.valueOf(f);
        out(istr);
    }

    public static void out(long ln) {
        String istr = String.valueOf(ln);
        out(istr);
    }

    public static void out(final String str, Object o) {
        writeToMedia(str);
        out(o);
    }

    public static void out( Object o ) {
        if (null == o) {
            out("null");
            return;
        }

        if (o instanceof Vector) {
            // Elements are written one per line. Nested collections recurse through out(Object).
            out(((Vector)o).elements());
        }
        else if (o instanceof Dictionary) {
            out(((Dictionary)o).elements());
        }
        else if (o.getClass().isArray()) {
            // arrays are not written out
        }
        else {
            out(o.toString());
        }
    }

    public static void out(Enumeration list) {
        while(list.hasMoreElements()) {
            out(list.nextElement());
        }
    }

    
    public static void setStackTrace(final boolean value) {
        stackTraceOn = value;
    }


    public static void n_assert(final boolean assertion, Object obj, String message) {
        if (traceOn && !assertion) {
            out("*************************************");
            out("ASSERTION FAILURE");
            if (message!=null) {
                out("Note: "  + message);
            }
            if (obj!=null) {
                out("Class: " + obj.getClass().getName());
                out("Object: " + obj);
            }
            out("*************************************");

            if (stackTraceOn) {
                try {
                    if (message==null) {
                        throw new Exception();
                    }
                    else {
                        throw new Exception(message);
                    }
                }
                catch (Exception e) {
                    out("Stack Trace...");

                    if ((media&DOSBOX)==DOSBOX) {
                        e.printStackTrace();
                    }
                    
                    if ((media&WINDOW)==WINDOW) {
                        if (window!=null) {
                            try {
                                // The trace is round-tripped through a fixed file name in the
                                // working directory to get it as a string. IO errors are ignored
                                // and the window gets nothing.
                                File f = new File("tmp.txt");
                                PrintWriter pw = new PrintWriter(new FileWriter(f));
                                e.printStackTrace(pw);
                                pw.flush();
                                pw.close();
                                FileReader fr = new FileReader(f);
                                int c;
                                String buf = "";

                                while ((c=fr.read())!=-1) {
                                    buf+=(char)c;
                                }
                                fr.close();


                                window.write(buf);
                                f.delete();
                            }
                            catch (IOException ex) {}
                        }
                    }

                    if ((media&FILE)==FILE) {
                        if (printWriter!=null) {
                            e.printStackTrace(printWriter);
                            printWriter.flush();
                        }
                    }
                }
            }
        }
    }

    public static void n_assert(final boolean assertion) {
        n_assert(assertion, null, null);
    }

    public static void n_assert(final boolean assertion, final String message) {
        n_assert(assertion, null, message);
    }

    static private boolean firstWriteMedia = true;
    static private Object firstLockObject = new Object();
    static private Method dout_ReflectedMethod = null;

    /**
     * A call to this method will cause a log message to be written at a default
     * log level of 3, and with a default call site rewind count of 7.
     *
     * @param str the String to write to the debug out.
     * @see com.novell.application.console.snapin.Debug#writeToMedia(java.lang.String,int,int)
     */
    static public void writeToMedia(final String str) {
        writeToMedia(str, 3, 7);
    }

    /**
     * On the first call this method looks up com.novell.emframe.dev.D.log(String,int,int)
     * through reflection. If it is found, every message is passed to it; if calling it
     * fails, the error and the message are printed to System.out.
     * If it is not found, the message is written to the selected media while tracing is on.<p><p>
     *
     * The call site rewind count is passed down to D.log() so that it has
     * correct call site information when it is displaying messages.
     *
     * The levelOfDebugMessage parameter is only used when D.log() is available.
     * A value below 1 or above 3 is replaced by 3.
     *
     * @param str the String to write to the debug out.
     * @param levelOfDebugMessage calls to D.log() will use this log level.
     * @param callSiteRewindCount the number of real stack trace frames deep to reach
     * the actual log/call site of the message caller.
     */
    static public void writeToMedia(final String str, final int levelOfDebugMessage, final int callSiteRewindCount) {

        // Checked again inside the lock, so only one thread does the reflective lookup. The flag
        // is not volatile.
        if (firstWriteMedia) {

            synchronized(firstLockObject) {
                if (firstWriteMedia) {
                    try {
                        Class iman_D = Class.forName("com.novell.emframe.dev.D");
                        // Looked up with str's class, String. A null str fails here and is caught,
                        // which leaves logging on the media path permanently.
                        dout_ReflectedMethod = iman_D.getMethod("log", str.getClass(), int.class, int.class);
                    } catch (Throwable te) {
                        dout_ReflectedMethod = null;
                    }

                    // Cleared even when the lookup fails, so a logger that appears later is never
                    // picked up.
                    firstWriteMedia = false;
                }
            }
        }

        if (dout_ReflectedMethod != null) {
            try {
                int realLevel = levelOfDebugMessage;
                // Out-of-range levels become 3, e.g. 0 or 7 are logged at level 3.
                if (realLevel < 1 || realLevel > 3) {
                    realLevel = 3;
                }
                // When the external logger is present, messages go to it whether tracing is on or
                // off.
                dout_ReflectedMethod.invoke(null, str, new Integer(realLevel), new Integer(callSiteRewindCount));
            } catch (Throwable te) {
                System.out.println("Error in Debug Output: " + te.toString());
                System.out.println(str);
            }
            
        } else {

        
            if (traceOn) {
                if ((media&DOSBOX)==DOSBOX) {
                    System.out.println(str);
                }
                
                if ((media&WINDOW)==WINDOW) {
                    if (window!=null) {
                        window.setVisible(true);
                        window.write(str);
                    }
                }
                
                if ((media&FILE)==FILE) {
                    if (printWriter ==null) {
                        // Returns before anything else is written. DOSBOX and WINDOW output
                        // already happened above.
                        return;
                    }
                    printWriter.println(str);
                    printWriter.flush();
                }
            }

        }
    }

}

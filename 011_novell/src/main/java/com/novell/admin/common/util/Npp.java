package com.novell.admin.common.util;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;
import java.util.HashMap;

/**
 * Debug output helper that prefixes messages with caller information
 * (file, class, method, line number, indent and call number).
 */
public class Npp {

    private static String sepStr = "****************************************************************";

    private static HashMap s_envMap = new HashMap();
    private static boolean s_doSystemOut = true;
    private static PrintWriter s_fpw = null;

    private static final String DEFAULTFORMATSTRING = "%i%n %c%t.%m%t(%l) %s";
    private static String s_formatString = DEFAULTFORMATSTRING;

    private static int fullTruncPadSize = 20;
    private static int truncPadSize = 10;
    private static int prePadSize = 4;

    // field positions in print item string array
    private static final int FILENAME = 0;
    private static final int CLASSNAME= 1;
    private static final int FULLCLASSNAME= 2;
    private static final int METHODNAME= 3;
    private static final int LINENUM = 4;
    private static final int ISPACE = 5;
    private static final int CALLNUM = 6;
    private static final int MESSAGE = 7;
    private static final int PI_SIZE = 8;



    private Npp() {}


    /**
     * Primary output method.  This uses Throwable to capture information
     * about the caller (method, class, line number) and uses the default
     * formatter and the message passed in to generate the message to output
     */
    public static void out(String inMess) {
        // get caller information
        Throwable terr = new Throwable();
        StackTraceElement[] ste = terr.getStackTrace();
        // ste[0] is this method's own frame, so ste[1] is the caller whose file, class, method and
        // line go into the message; calling this through another helper would report that helper
        // instead.
        String[] sa = getPrintableItems(ste[1]);

        // add message to the array.
        sa[MESSAGE] = inMess;

        // format for printing
        String pMess = formMessage(s_formatString, sa);

        do_out(pMess, false);
    }

    /**
     * Allows the user to pass the already filtered string.  Think of this more
     * like a native System.out.println()
     */
    public static void nfout(String inMess) {
        do_out(inMess, false);
    }

    /**
     * Allows the user to pass a custom format string
     */
    public static void fout(String formatString, String inMess) {
        // get caller information
        Throwable terr = new Throwable();
        StackTraceElement[] ste = terr.getStackTrace();
        String[] sa = getPrintableItems(ste[1]);
        // add message to the array.
        sa[MESSAGE] = inMess;
        // format for printing
        String pMess = formMessage(formatString, sa);
        // Print it
        do_out(pMess, false);
    }

    /**
     * Sets the indent used for the calling method's messages and counts
     * its calls.  A negative spaceNum leaves an existing indent unchanged.
     */
    public static void prime(int spaceNum) {
        // get caller information
        Throwable terr = new Throwable();
        StackTraceElement[] ste = terr.getStackTrace();
        String[] sa = getPrintableItems(ste[1]);
        // The key joins the short class name and method name, so same-named classes in different
        // packages, and overloads of one method, share a single counter and indent.
        String hashKey = sa[CLASSNAME]+sa[METHODNAME];
        NppEnv m_env = (NppEnv)s_envMap.get(hashKey);
        if (m_env == null) {
            m_env = new NppEnv(1, spaceNum);
            s_envMap.put(hashKey, m_env);
        }
        else {
            m_env.callNum++;
            // A negative spaceNum only counts the call; an indent is rebuilt only when a
            // non-negative value differs from the stored one.
            if ((spaceNum >= 0) && (m_env.spaceNum != spaceNum)) {
                m_env.setSpace(spaceNum);
            }
        }
    }

    /**
     * Allows the user to set the Truncation and Padding size for the whole message
     * if you use the %T formatter
     */
    public static void setFullTruncPadSize(int newFullTruncPad) {
        fullTruncPadSize = newFullTruncPad;
    }

    /**
     * Allows the user to set the Truncation and Padding size for a single item
     * if you use the %f%t, %c%t %C%t %m%t %l%t %n%t or %s%t
     */
    public static void setTruncPadSize(int newTruncPad) {
        truncPadSize = newTruncPad;
    }

    /**
     * Allows the user to set the Pre-Padding size for a single item
     * if you use the %p%f, %p%c, %p%C, %p%m, %p%l, %p%n or %p%s
     */
    public static void setPrePadSize(int newPrePad) {
        prePadSize = newPrePad;
    }

    /**
     * Allows the user to cause a formatted dump of the stack
     * @param  dumpDepth  the number of nesting levels for the dump; if set to 0, it will do the whole stack
     */
    public static void dumpStack(int dumpDepth) {
        // get caller information
        Throwable terr = new Throwable();
        StackTraceElement[] ste = terr.getStackTrace();
        String[] sa = getPrintableItems(ste[1]);
        sa[MESSAGE] = "Dumping "+dumpDepth+" stack frames";

        // format for printing
        String pMess = formMessage(s_formatString, sa);

        do_out(pMess, false);

        // prefix for each line of the stack dump
        String preStr = formMessage("%i%n", sa);
        String tpad = "";

        int maxIndex = ste.length - 1;
        // Depth 0, or any depth beyond the stack, prints every frame from the caller to the
        // bottom; a depth of 3 prints the caller and the two frames above it.
        int endIndex = (dumpDepth == 0 || dumpDepth > maxIndex ? maxIndex : dumpDepth) ;
        for (int cIndex=1; cIndex <= endIndex; cIndex++) {
            String[] tsarr = getPrintableItems(ste[cIndex]);
            String tform;
            // Only the last frame of the whole stack gets the closing wording, so a shortened dump
            // ends with "was called from".
            if (cIndex == maxIndex) {
                tform = "%c.%m(%l) is the end of the Stack frame.";
            } else {
                tform = "%c.%m(%l) was called from";
            }
            String tmess = formMessage(tform, tsarr);
            do_out(preStr+tpad+tmess, false);
            // Each deeper frame is indented two more spaces so the chain reads as a nesting.
            tpad = tpad+"  ";
        }
    }

    /**
     * Sets the default format string; null restores the built-in default
     */
    public static void setFormatString(String newFormatString){
        if (newFormatString == null) {
            s_formatString = DEFAULTFORMATSTRING;
        } else {
            s_formatString = newFormatString;
        }
    }

    /**
     * Allows the user to set the default output setting for System.out printing
     */
    public static void setDoSystemOut(boolean doOut) {
        s_doSystemOut = doOut;
    }

    /**
     * Allows the user to start writting out to a lowercase filename that is
     * passed in, unless a file is already in use
     */
    public static void startFile(String fileStr) {
        // A file already open keeps its place; use changeFile to switch files.
        if (s_fpw == null) {
            // get caller information
            Throwable terr = new Throwable();
            StackTraceElement[] ste = terr.getStackTrace();
            useThisFile(ste[1], fileStr);
        }
    }

    /**
     * Allows the user to change to writting out to a lowercase filename that is
     * passed in
     */
    public static void changeFile(String fileStr) {
        // get caller information
        Throwable terr = new Throwable();
        StackTraceElement[] ste = terr.getStackTrace();
        useThisFile(ste[1], fileStr);
    }

    private static void useThisFile(StackTraceElement ste, String fileStr) {
        // get Callers stack information
        String[] sa = getPrintableItems(ste);

        String stackStr = formMessage("Called from: %c.%m(%l)", sa);
        Date now = new Date();

        // Errors here are forced to System.out, since no file may be open and console output may
        // be off.
        if (fileStr == null) {
            // error
            do_out(sepStr, true);
            do_out(now.toString(), true);
            do_out(stackStr, true);
            do_out("Error Npp.startFile() cannot use \"null\"", true);
            do_out(sepStr, true);
            return;
        }

        // stop writting old file if not stopped already
        if (s_fpw != null) {
            // stop writting to current file
            stopFile();
        }
        // set file name to lower case
        String lowerFile = fileStr.toLowerCase();

        // open the new file
        try {
            File openFile = new File(lowerFile);
            // Opened in append mode so restarting logging keeps earlier output.
            FileWriter fileWriter = new FileWriter(openFile, true);
            s_fpw = new PrintWriter(fileWriter);

            do_out(sepStr, false);
            do_out(now.toString(), false);
            do_out(stackStr, false);
            do_out("File opened for append logging", false);
            do_out(sepStr, false);
        } catch (IOException ioe) {
            String emess = "IOException Npp.useThisFile() trying to open "+lowerFile+" - "+ioe.toString();
            do_out(sepStr, true);
            do_out(now.toString(), true);
            do_out(stackStr, true);
            do_out(emess, true);
            do_out(sepStr, true);
        }
        return;
    }

    public static void stopFile() {
        // get caller information
        Throwable terr = new Throwable();
        StackTraceElement[] ste = terr.getStackTrace();
        String[] sa = getPrintableItems(ste[1]);

        String stackStr = formMessage("Called from: %c.%m(%l)", sa);
        Date now = new Date();

        // Stopping with no open file only warns on the console and leaves state unchanged.
        if (s_fpw == null) {
            do_out(sepStr, true);
            do_out(now.toString(), true);
            do_out(stackStr, true);
            do_out("WARNING:  cannot stop file logging because it is not open", true);
            do_out(sepStr, true);
            return;
        }

        // The closing banner is written to the file as well, because s_fpw is still set when
        // do_out runs.
        do_out(sepStr, true);
        do_out(now.toString(), true);
        do_out(stackStr, true);
        do_out("Closing file for logging", true);
        do_out(sepStr, true);

        s_fpw.flush();
        s_fpw.close();
        s_fpw = null;
    }

    /**
     * This method generically handles the output of the messages
     */
    private static void do_out(String outMess, boolean forceSystemOut) {
        if (s_doSystemOut || forceSystemOut)
            System.out.println(outMess);
        if (s_fpw != null) {
            s_fpw.println(outMess);
            // Flushing after each line keeps the file current even if the program exits without
            // stopFile.
            s_fpw.flush();
        }
    }

    /**
     * Forms the message and replaces the %replaced items with their associative values
     */
    private static String formMessage(String formatString, String[] sa) {
        // Order matters: each %x%t and %p%x form is replaced before the bare %x, otherwise the
        // bare %x would consume the prefix and leave a stray %t or %p behind.
        String formed = formatString;
        formed = replaceTruncPadPattern(formed, "%f%t", sa[FILENAME]);
        formed = replacePrePadPattern(formed, "%p%f", sa[FILENAME]);
        formed = replacePattern(formed, "%f", sa[FILENAME]);

        formed = replaceTruncPadPattern(formed, "%c%t", sa[CLASSNAME]);
        formed = replacePrePadPattern(formed, "%p%c", sa[CLASSNAME]);
        formed = replacePattern(formed, "%c", sa[CLASSNAME]);

        formed = replaceTruncPadPattern(formed, "%C%t", sa[FULLCLASSNAME]);
        formed = replacePrePadPattern(formed, "%p%C", sa[FULLCLASSNAME]);
        formed = replacePattern(formed, "%C", sa[FULLCLASSNAME]);

        formed = replaceTruncPadPattern(formed, "%m%t", sa[METHODNAME]);
        formed = replacePrePadPattern(formed, "%p%m", sa[METHODNAME]);
        formed = replacePattern(formed, "%m", sa[METHODNAME]);

        formed = replaceTruncPadPattern(formed, "%l%t", sa[LINENUM]);
        formed = replacePrePadPattern(formed, "%p%l", sa[LINENUM]);
        formed = replacePattern(formed, "%l", sa[LINENUM]);

        formed = replaceTruncPadPattern(formed, "%i%t", sa[ISPACE]);
        formed = replacePrePadPattern(formed, "%p%i", sa[ISPACE]);
        formed = replacePattern(formed, "%i", sa[ISPACE]);

        formed = replaceTruncPadPattern(formed, "%n%t", sa[CALLNUM]);
        formed = replacePrePadPattern(formed, "%p%n", sa[CALLNUM]);
        formed = replacePattern(formed, "%n", sa[CALLNUM]);

        formed = replaceTruncPadPattern(formed, "%s%t", sa[MESSAGE]);
        formed = replacePrePadPattern(formed, "%p%s", sa[MESSAGE]);
        formed = replacePattern(formed, "%s", sa[MESSAGE]);

        // Only the first %T is used: everything before it is cut or dot-padded to fullTruncPadSize
        // and the marker is removed; any later %T stays in the text.
        int ftp = formed.indexOf("%T");
        if (ftp >= 0) {
            String tmps1 = formed.substring(0, ftp);
            String s1 = getTruncPadString(tmps1, fullTruncPadSize);
            String s2= formed.substring(ftp+2);
            formed = s1+s2;
        }

        return formed;
    }

    // replacePattern(String, String, String)
    private static String replacePattern(String src, String pattern, String replacement) {
        // With an empty replacement every occurrence is just dropped; with an empty pattern
        // indexOf would match at every position and the loop would not end.
        StringBuffer newsb = new StringBuffer(src.length()+replacement.length());
        boolean iHaveReplaceToDo = replacement.length() > 0;
        int iPatternLen = pattern.length();
        int iCopyStart = 0, iPatternPos = src.indexOf(pattern);

        while (iPatternPos != -1) {
            newsb.append(src.substring(iCopyStart, iPatternPos));

            if (iHaveReplaceToDo) {
                newsb.append(replacement);
            }

            // Searching resumes after the matched text, so a replacement that contains the pattern
            // is never replaced again.
            iCopyStart = iPatternPos + iPatternLen;
            iPatternPos = src.indexOf(pattern, iCopyStart);
        }

        newsb.append(src.substring(iCopyStart));

        return(newsb.toString());
    } // method replacePattern(String, String, String)

    // replacePrePadPattern(String, String, String)
    private static String replacePrePadPattern(String src, String pattern, String replacement) {
        String retSrc = src;
        if (src.indexOf(pattern) >= 0) {
            // we have a preped pattern
            String newRep = getPrePadString(replacement, prePadSize);
            retSrc = replacePattern(src, pattern, newRep);
        }
        return(retSrc);
    }

    // getPrePadString
    private static String getPrePadString(String srcToPrePad, int pLen) {
        String retSrc;
        int srcLen = srcToPrePad.length();
        // Left pads with spaces to pLen; for example "7" with pLen 4 becomes "   7". Longer values
        // are never cut.
        if (srcLen < pLen) {
            StringBuffer tbuf = new StringBuffer(pLen);
            for (int padsize = pLen - srcLen; padsize > 0; padsize--) {
                tbuf.append(' ');
            }
            tbuf.append(srcToPrePad);
            retSrc = tbuf.toString();
        } else {  // if >= return as is
            retSrc = srcToPrePad;
        }
        return(retSrc);
    }

    // replaceTruncPadPattern(String, String, String)
    private static String replaceTruncPadPattern(String src, String pattern, String replacement) {
        String retSrc = src;
        if (src.indexOf(pattern) >= 0) {
            // we have a truncpad pattern
            String newRep = getTruncPadString(replacement, truncPadSize);
            retSrc = replacePattern(src, pattern, newRep);
        }
        return(retSrc);
    } // method replaceTruncPadPattern(String, String, String)

    // getTruncPadString
    private static String getTruncPadString(String srcToTruncPad, int tpLen) {
        String retSrc;
        int srcLen = srcToTruncPad.length();
        // Values shorter than tpLen get trailing dots and longer ones are cut; with tpLen 10,
        // "main" becomes "main......" and "processRequest" becomes "processReq".
        if (srcLen < tpLen) {
            StringBuffer tbuf = new StringBuffer(tpLen);
            tbuf.append(srcToTruncPad);
            for (int padsize = tpLen - srcLen; padsize > 0; padsize--) {
                tbuf.append('.');
            }
            retSrc = tbuf.toString();
        } else if (srcLen > tpLen) {
            retSrc = srcToTruncPad.substring(0, tpLen);
        } else {  // == return as is
            retSrc = srcToTruncPad;
        }
        return(retSrc);
    }

    // getPrintableItems(StackTraceElement)
    private static String[] getPrintableItems(StackTraceElement ste) {
        String[] rs = new String[PI_SIZE];
        int ii;

        // Get the FULL FileName
        rs[FILENAME] = (ste.getFileName() == null ? "?" : ste.getFileName());
        // get the extension off of the filename
        ii = rs[FILENAME].indexOf(".java");
        // The test is ii > 0 rather than ii >= 0, so a name that is only ".java" is kept whole.
        if (ii > 0) {
            rs[FILENAME] = rs[FILENAME].substring(0,ii);
        }

        // get the FULL class name
        rs[FULLCLASSNAME] = ste.getClassName();
        // get Class Name from Full ClassName
        ii = rs[FULLCLASSNAME].lastIndexOf((int)'.');
        // A class name ending in '.' or having no package keeps the full name rather than yielding
        // an empty string.
        if ((ii > -1) && (ii < rs[FULLCLASSNAME].length()-1)) {
            rs[CLASSNAME] = rs[FULLCLASSNAME].substring(ii+1);
        } else {
            rs[CLASSNAME] = rs[FULLCLASSNAME];
        }
        // get the method name
        rs[METHODNAME] = ste.getMethodName();
        // get the line number
        rs[LINENUM] = Integer.toString(ste.getLineNumber());
        // get the indent "in space" and call number
        String hashKey = rs[CLASSNAME]+rs[METHODNAME];
        NppEnv m_env = (NppEnv)s_envMap.get(hashKey);
        // Methods that never called prime show no indent and "?" for the call count.
        if (m_env == null) {
            rs[ISPACE] = "";
            rs[CALLNUM] = "?";
        }
        else {
            rs[ISPACE] = m_env.ispace;
            rs[CALLNUM] = Integer.toString(m_env.callNum);
        }

        // Callers overwrite this placeholder with their own message.
        rs[MESSAGE] = "?";

        return(rs);
    } // method getPrintableItems(StackTraceElement)

    // NppEnv
    static class NppEnv {
        public int callNum = 0;
        public int spaceNum = 0;
        public String ispace = "";

        public NppEnv(int initCallNum, int initSpaceNum) {
            callNum = initCallNum;
            setSpace(initSpaceNum);
        }

        public void setSpace(int initSpaceNum) {
            // The stored spaceNum is never negative, and a negative input gives an empty indent
            // because the loop below does not run.
            spaceNum = (initSpaceNum < 0 ? 0 : initSpaceNum);
            // build the indent String "in space"
            ispace = "";
            while (initSpaceNum-- > 0) {
                ispace = ispace + " ";
            }
        }
    }


} // class Npp

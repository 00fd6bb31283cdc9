package com.valrotec.client;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * This class provides a mechanism by which the TAP Library can provide information for debugging.
 */
public class DEBUG implements com.valrotec.client.BaseConstants {

    /**
     * Severity Level Emergency
     */
    static public final int SEV_EMERGENCY              = 0;

    /**
     * Severity Level Alert
     */
    static public final int SEV_ALERT                  = 1;

    /**
     * Severity Level Critical
     */
    static public final int SEV_CRITICAL               = 2;

    /**
     * Severity Level Error
     */
    static public final int SEV_ERROR                  = 3;

    /**
     * Severity Level Warning
     */
    static public final int SEV_WARNING                = 4;

    /**
     * Severity Level Notice
     */
    static public final int SEV_NOTICE                 = 5;

    /**
     * Severity Level Informational
     */
    static public final int SEV_INFORMATIONAL          = 6;

    /**
     * Severity Level Debug
     */
    static public final int SEV_DEBUG                  = 7;

    /**
     * Severity Level Debug Verbose
     */
    static public final int SEV_DEBUG_VERBOSE          = 8;

    /**
     * Debug Feature: Style Error.
     */
    static public final int DEBUG_STYLE_ERROR          = -1;

    /**
     * Debug Feature: Style None.
     */
    static public final int DEBUG_STYLE_NONE           =  0;

    /**
     * Debug Feature: Style Snoop.
     */
    static public final int DEBUG_STYLE_SNOOP          =  1;

    /**
     * Debug Feature: Style Parent.
     */
    static public final int DEBUG_STYLE_PARENT         =  2;

    /**
     * Debug Feature: Style Trace.
     */
    static public final int DEBUG_STYLE_TRACE          =  3;

    /**
     * Debug Feature: Style Default.
     */
    static public final int DEBUG_STYLE_DEFAULT        =  4;

    /**
     * Utility method to convert the string representation of the debug 
     * style features to an integer representation.
     *
     * @param   strStyle  string representation of debug style
     * @return  The integer representation of the debug style
     */
    static public int mapStyleToInt(String strStyle) {

        // Null or unrecognised strings map to the default style; matching ignores case.
        int iStyle = DEBUG_STYLE_DEFAULT;

        if (null != strStyle) {

            strStyle = strStyle.toLowerCase();

            if (strStyle.equals("none")) {

                iStyle = DEBUG_STYLE_NONE;


            } else if (strStyle.equals("snoop")) {

                iStyle = DEBUG_STYLE_SNOOP;

            } else if (strStyle.equals("parent")) {

                iStyle = DEBUG_STYLE_PARENT;

            } else if (strStyle.equals("trace")) {

                iStyle = DEBUG_STYLE_TRACE;

            } else if (strStyle.equals("default")) {

                iStyle = DEBUG_STYLE_DEFAULT;

            }

        }

        return (iStyle);

    }

    /**
     * Utility method to convert the integer representation of the debug 
     * style features to a string representation.
     *
     * @param   iStyle  integer debug style
     * @return  The string representation of the debug style
     */
    static public String mapStyleToString(int iStyle) {

        // Fallback text for unknown style values comes from the string table entry 400028.
        String strStyle = BaseCommonMethods.getString(400028);

        switch (iStyle) {

            case DEBUG_STYLE_NONE: {

                strStyle = "none";
                break;

            }
            case DEBUG_STYLE_SNOOP: {

                strStyle = "snoop";
                break;

            }
            case DEBUG_STYLE_PARENT: {

                strStyle = "parent";
                break;

            }
            case DEBUG_STYLE_TRACE: {

                strStyle = "trace";
                break;

            }
            case DEBUG_STYLE_DEFAULT: {

                strStyle = "default";
                break;

            }
            default: {
                // use default set above
            }

        }

        return (strStyle);

    }

    /**
     * Global threshold: messages whose level is above this are suppressed. Lower numbers are more
     * severe, from SEV_EMERGENCY 0 to SEV_DEBUG_VERBOSE 8.
     */
    static private int m_iLevel = SEV_INFORMATIONAL;
    static private int m_iStyle = DEBUG_STYLE_SNOOP;

    /**
     * Module and exception filters are keyed by lower-cased name, so lookups ignore case.
     */
    static private Hashtable m_htModules = new Hashtable();
    static private Hashtable m_htExceptions = new Hashtable();

    static private boolean m_bLogging;
    static private boolean m_bEnabled;


    /**
     * Returns the global debug level.
     */
    static synchronized public int getLevel() {
        return m_iLevel;
    }

    /**
     * Set the global debug level.
     */
    static synchronized public void setLevel(int iLevel) {

        // Values outside 0..8 are ignored silently, leaving the previous level.
        if ((iLevel >= SEV_EMERGENCY) && (iLevel <= SEV_DEBUG_VERBOSE)) {
            m_iLevel = iLevel;
        }

    }

    /**
     * Returns the global debug style.
     */
    static synchronized public int getStyle() {
        return m_iStyle;
    }

    /**
     * Set the global debug style.
     */
    static synchronized public void setStyle(int iStyle) {

        if ((iStyle >= DEBUG_STYLE_NONE) && (iStyle <= DEBUG_STYLE_DEFAULT)) {

            // The global style is never stored as DEFAULT, since DEFAULT elsewhere means "fall
            // back to global"; storing it would make that fallback loop back on itself.
            if (DEBUG_STYLE_DEFAULT == iStyle) {
                m_iStyle = DEBUG_STYLE_SNOOP;
            } else {
                m_iStyle = iStyle;
            }
        }

    }

    /**
     * Clear all module debug
     */
    static synchronized public void clearModules() {
        m_htModules.clear();
    }

    /**
     * Clear all exception debug
     */
    static synchronized public void clearExceptions() {
        m_htExceptions.clear();
    }

    /**
     * Set a module debug. Module debug is used for messages,
     *  that do not define an exception name.
     */
    synchronized static public void setModule(String strName) {
        setModule(new DebugModule(strName));
    }

    /**
     * Set an exception debug. Exception debug is used for messages
     *  that come from an exception with that name.
     */
    synchronized static public void setException(String strName) {
        setException(new DebugModule(strName));
    }

    /**
     * Set a module debug. Module debug is used for messages,
     *  that do not define an exception name.
     */
    synchronized static public void setModule(String strName, int iDebugLevel) {
        setModule(new DebugModule(strName, iDebugLevel));
    }

    /**
     * Set an exception debug. Exception debug is used for messages
     *  that come from an exception with that name.
     */
    synchronized static public void setException(String strName, int iDebugLevel) {
        setException(new DebugModule(strName, iDebugLevel));
    }

    /**
     * Set a module debug. Module debug is used for messages,
     *  that do not define an exception name.
     */
    synchronized static public void setModule(String strName, int iLevel,
                                                int iStyle) {
        setModule(new DebugModule(strName, iLevel, iStyle));
    }

    /**
     * Set an exception debug. Exception debug is used for messages
     *  that come from an exception with that name.
     */
    synchronized static public void setException(String strName, int iLevel,
                                                int iStyle) {
        setException(new DebugModule(strName, iLevel, iStyle));
    }

    /**
     * Set a module debug. Module debug is used for messages,
     *  that do not define an exception name.
     */
    synchronized static public void setModule(DebugModule objModule) {

        if ((null != objModule) && (null != objModule.getModuleName())) {

            // A later registration under the same case-insensitive name replaces the earlier one.
            m_htModules.put(objModule.getModuleName().toLowerCase(), objModule);

        }

    }

    /**
     * Set an exception debug. Exception debug is used for messages
     *  that come from an exception with that name.
     */
    synchronized static public void setException(DebugModule objModule) {

        if ((null != objModule) && (null != objModule.getModuleName())) {

            m_htExceptions.put(objModule.getModuleName().toLowerCase(), objModule);

        }

    }

    /**
     * Return an enumeration of the module debug list.
     */
    synchronized static public Enumeration getModules() {
        // The enumeration reads the live table; changes made while it is in use are not isolated
        // from the caller.
        return (m_htModules.elements());
    }

    /**
     * Return an enumeration of the exception debug list.
     */
    synchronized static public Enumeration getExceptions() {
        return (m_htExceptions.elements());
    }

    /**
     * Return a module debug object given a module name.
     */
    synchronized static public DebugModule getModule(String strName) {

        DebugModule objDbg = null;
        if (null != strName) {
            objDbg = (DebugModule) m_htModules.get(strName.toLowerCase());
        }

        return (objDbg);

    }

    /**
     * Return an exception debug object given an exception name.
     */
    synchronized static public DebugModule getException(String strName) {

        DebugModule objDbg = null;
        if (null != strName) {
            objDbg = (DebugModule) m_htExceptions.get(strName.toLowerCase());
        }

        return (objDbg);

    }

    /**
     * Remove a module debug setting.
     */
    synchronized static public void removeModule(String strName) {

        if (null != strName) {

            DebugModule objModule = getModule(strName);
            if (null != objModule) {
                // Removes by the stored module's own name, lower-cased, which equals the looked-up
                // key.
                m_htModules.remove(objModule.getModuleName().toLowerCase());
            }

        }

    }

    /**
     * Remove an exception debug setting.
     */
    synchronized static public void removeException(String strName) {

        if (null != strName) {

            DebugModule objException = getException(strName);
            if (null != objException) {
                m_htExceptions.remove(objException.getModuleName().toLowerCase());
            }

        }

    }

    synchronized static public boolean getLogging() {

        return (m_bLogging);

    }

    synchronized static public void setLogging(boolean bLogging) {

        m_bLogging = bLogging;

    }

    synchronized static public boolean getEnabled() {

        return (m_bEnabled);

    }

    synchronized static public void setEnabled(boolean bEnabled) {

        m_bEnabled = bEnabled;

    }

    static private int getStyle(String strModule) {
        return getStyle(strModule, null, null);
    }

    /**
     * If module defined, return module style, otherwise return global style
     */
    static private int getStyle(String strModule,
                                String strMethod){
        return getStyle(strModule, strMethod, null);
    }

    /**
     * If exception specified, return exception style, otherwise
     *   if method defined, return method style, otherwise
     *   if module defined, return module style, otherwise
     *   return global style
     */
    static private int getStyle(String strModule,
                                String strMethod,
                                String strException){

        // Each null name yields a null filter, since the getters ignore null.
        DebugModule objModule = getModule(strModule);
        DebugModule objException = getException(strException);
        DebugModule objMethod = null;

        if (null != objModule) {
            objMethod = objModule.getMethod(strMethod);
        }

        return (getStyle(objModule, objMethod, objException));

    }

    /**
     * Logic to return the current style based on specification.
     */
    static private int getStyle(DebugModule objModule,
                                DebugModule objMethod,
                                DebugModule objException) {

        // Precedence: exception, then method, then module, then global. A DEFAULT from the chosen
        // filter falls back to global.
        int iStyle = getStyle();

        if (null != objException) {

            iStyle = objException.getStyle();

        } else if (null != objMethod) {

            iStyle = objMethod.getStyle();

        } else if (null != objModule) {

            iStyle = objModule.getStyle();

        }

        if (DEBUG_STYLE_DEFAULT == iStyle) {
            iStyle = getStyle();
        }

        return (iStyle);

    }

    /**
     * Returns the current style for the module and method, or none
     *   if the debug level is below the requested level
     */
    static private int getStyle(String strModule,
                                String strMethod,
                                int iLevel) {

        return (getStyle(strModule, strMethod, null, iLevel));

    }

    /**
     * Returns the correct current style given view requested
     */
    static private int getStyle(String strModule,
                                String strMethod,
                                String strException,
                                int iLevel) {

        // The level check uses the same exception, method, module precedence; an exception filter
        // makes module and method settings irrelevant.
        int iDbgLevel = getLevel();
        DebugModule objModule = null;
        DebugModule objMethod = null;
        DebugModule objException = null;

        objException = getException(strException);
        if (null != objException) {

            iDbgLevel = objException.getDebugLevel();

        } else {

            objModule = getModule(strModule);

            if (null != objModule) {

                objMethod = objModule.getMethod(strMethod);

                if (null != objMethod) {

                    iDbgLevel = objMethod.getDebugLevel();

                } else {

                    iDbgLevel = objModule.getDebugLevel();

                }

            }

        }

        // A message whose level is above the effective threshold gets style NONE, which callers
        // treat as "do not print".
        if (iDbgLevel < iLevel) {
            return DEBUG_STYLE_NONE;
        } else {
            return getStyle(objModule, objMethod, objException);
        }

    }

    /**
     * Look for the most granular debug level, being:
     *   exception, method, module, current (mask view)
     */
    static private int getStyle(String strModule,
                                String strMethod,
                                String strException,
                                int iLevel,
                                int iStyle) {

        // An explicit style from the caller wins; only DEFAULT is resolved through the filters.
        // The module style is read even when a method filter exists, so it is the fallback when
        // the method's style is DEFAULT.
        int iDbgLevel = getLevel();
        int iExceptionStyle = iStyle;
        int iModuleStyle = iStyle;
        int iMethodStyle = iStyle;

        DebugModule objModule = null;
        DebugModule objMethod = null;
        DebugModule objException = null;

        objException = getException(strException);
        if (null != objException) {

            iDbgLevel = objException.getDebugLevel();

            // With an exception filter, module and method styles stay at the caller's value, so
            // only the exception style or the global style can apply.
            if (iExceptionStyle == DEBUG_STYLE_DEFAULT) {
                iExceptionStyle = objException.getStyle();
            }

        } else {

            objModule = getModule(strModule);

            if (null != objModule) {

                iModuleStyle = objModule.getStyle();

                objMethod = objModule.getMethod(strMethod);

                if (null != objMethod) {

                    iDbgLevel = objMethod.getDebugLevel();
                    iMethodStyle = objMethod.getStyle();

                } else {

                    iDbgLevel = objModule.getDebugLevel();

                }

            }

        }

        // Example: global level 6 and a message at SEV_DEBUG_VERBOSE 8 gives 6 < 8, so nothing
        // prints unless a filter raises the level.
        if (iDbgLevel < iLevel) {

            return DEBUG_STYLE_NONE;

        } else {

            if (iStyle == DEBUG_STYLE_DEFAULT) {

                //  return most granular style
                iStyle = iExceptionStyle;

                if (iStyle == DEBUG_STYLE_DEFAULT){

                    iStyle = iMethodStyle;

                    if (iStyle == DEBUG_STYLE_DEFAULT){

                        iStyle = iModuleStyle;

                        if (iStyle == DEBUG_STYLE_DEFAULT){

                            iStyle = getStyle();

                        }

                    }

                }

            }

            return iStyle;

        }

    }

    /**
     * Print debug text to the console.
     *
     * @param   strText   The text to print.
     */
    static public void snoop(String strText) {

        // Plain text defaults to SEV_DEBUG_VERBOSE and exceptions to SEV_DEBUG, so exceptions show
        // at a lower threshold. The trailing 1 counts this wrapper's stack frame.
        snoop(strText, null, SEV_DEBUG_VERBOSE,
                DEBUG_STYLE_DEFAULT, false, 1);

    }

    /**
     * Print debug text to the console.
     *
     * @param   strText   The text to print.
     * @param   strModule   Module debug filter. Default = class name
     */
    static public void snoop(String strText,
                             String strModule) {

        snoop(strText, strModule, SEV_DEBUG_VERBOSE,
                DEBUG_STYLE_DEFAULT, false, 1);

    }

    /**
     * Print debug text to the console.
     *
     * @param   strText   The text to print.
     * @param   iLevel  Debug level for this output to be viewed. Filter mask.
     */
    static public void snoop(String strText,
                             int iLevel) {

        snoop(strText, null, iLevel,
                DEBUG_STYLE_DEFAULT, false, 1);

    }

    /**
     * Print debug text to the console.
     *
     * @param   strText   The text to print.
     * @param   strModule   Module debug filter. Default = class name
     * @param   iLevel  Debug level for this output to be viewed. Filter mask.
     */
    static public void snoop(String strText,
                             String strModule,
                             int iLevel) {

        snoop(strText, strModule, iLevel,
                DEBUG_STYLE_DEFAULT, false, 1);

    }

    /**
     * Print to console specific exception debug information.
     *
     * @param   objException   The exception.
     */
    static public void snoop(Exception objException) {

        // A null exception throws here before any filtering.
        snoop(objException, objException.getMessage(),
                null, SEV_DEBUG, DEBUG_STYLE_DEFAULT, false, 1);

    }

    /**
     * Print to console specific exception debug information.
     *
     * @param   objException   The exception.
     * @param   strModule   Module debug filter. Default = class name
     */
    static public void snoop(Exception objException,
                             String strModule) {

        snoop(objException, objException.getMessage(),
                strModule, SEV_DEBUG, DEBUG_STYLE_DEFAULT, false, 1);

    }

    /**
     * Print to console specific exception debug information.
     *
     * @param   objException   The exception.
     * @param   iLevel  Debug level for this output to be viewed. Filter mask.
     */
    static public void snoop(Exception objException,
                             int iLevel) {

        snoop(objException, objException.getMessage(),
                null, iLevel, DEBUG_STYLE_DEFAULT, false, 1);

    }

    /**
     * Print to console specific exception debug information.
     *
     * @param   objException   The exception.
     * @param   strModule   Module debug filter. Default = class name
     * @param   iLevel  Debug level for this output to be viewed. Filter mask.
     */
    static public void snoop(Exception objException,
                             String strModule,
                             int iLevel) {

        snoop(objException, objException.getMessage(),
                strModule, iLevel, DEBUG_STYLE_DEFAULT, false, 1);

    }

    /**
     * Print debug text to the console, followed by the rest of the stack trace.
     *
     * @param   strText   The text to print.
     */
    static public void snoopTrace(String strText) {

        snoop(strText, null, SEV_DEBUG_VERBOSE,
                DEBUG_STYLE_TRACE, false, 1);

    }

    /**
     * Print debug text to the console, followed by the rest of the stack trace.
     *
     * @param   strText   The text to print.
     * @param   iLevel  Debug level for this output to be viewed. Filter mask.
     */
    static public void snoopTrace(String strText,
                                  int iLevel) {

        snoop(strText, null, iLevel,
                DEBUG_STYLE_TRACE, false, 1);

    }

    /**
     * Print debug text to the console, followed by the rest of the stack trace.
     *
     * @param   strText   The text to print.
     * @param   strModule   Not used; the class name is the module filter.
     */
    static public void snoopTrace(String strText,
                                  String strModule) {

        // The module argument is not passed on, so filtering uses the calling class name.
        snoop(strText, null, SEV_DEBUG_VERBOSE, DEBUG_STYLE_TRACE, false, 1);

    }

    /**
     * Print debug text to the console, followed by the rest of the stack trace.
     *
     * @param   strText   The text to print.
     * @param   strModule   Not used; the class name is the module filter.
     * @param   iLevel  Debug level for this output to be viewed. Filter mask.
     */
    static public void snoopTrace(String strText,
                                  String strModule,
                                  int iLevel) {

        snoop(strText, null, iLevel, DEBUG_STYLE_TRACE, false, 1);

    }

    /**
     * Print to console specific exception debug information, followed by the rest of the stack trace.
     *
     * @param   objException   The exception.
     */
    static public void snoopTrace(Exception objException) {

        snoop(objException, objException.getMessage(),
                null, SEV_DEBUG, DEBUG_STYLE_TRACE, false, 1);

    }

    /**
     * Print to console specific exception debug information, followed by the rest of the stack trace.
     *
     * @param   objException   The exception.
     * @param   iLevel  Debug level for this output to be viewed. Filter mask.
     */
    static public void snoopTrace(Exception objException,
                                  int iLevel) {

        snoop(objException, objException.getMessage(),
                null, iLevel, DEBUG_STYLE_TRACE, false, 1);

    }

    /**
     * Print to console specific exception debug information, followed by the rest of the stack trace.
     *
     * @param   objException   The exception.
     * @param   strModule   Not used; the class name is the module filter.
     */
    static public void snoopTrace(Exception objException,
                                  String strModule) {

        snoop(objException, objException.getMessage(),
                null, SEV_DEBUG, DEBUG_STYLE_TRACE, false, 1);

    }

    /**
     * Print to console specific exception debug information, followed by the rest of the stack trace.
     *
     * @param   objException   The exception.
     * @param   strModule   Not used; the class name is the module filter.
     * @param   iLevel  Debug level for this output to be viewed. Filter mask.
     */
    static public void snoopTrace(Exception objException,
                                  String strModule,
                                  int iLevel) {

        snoop(objException, objException.getMessage(),
                null, iLevel, DEBUG_STYLE_TRACE, false, 1);

    }

    /**
     * Print debug text to the console, followed by the calling method.
     *
     * @param   strText   The text to print.
     */
    static public void snoopParent(String strText) {

        snoop(strText, null, SEV_DEBUG_VERBOSE, DEBUG_STYLE_PARENT, false, 1);

    }

    /**
     * Print debug text to the console, followed by the calling method.
     *
     * @param   strText   The text to print.
     * @param   iLevel  Debug level for this output to be viewed. Filter mask.
     */
    static public void snoopParent(String strText,
                                   int iLevel) {

        snoop(strText, null, iLevel, DEBUG_STYLE_PARENT, false, 1);

    }

    /**
     * Print debug text to the console, followed by the calling method.
     *
     * @param   strText   The text to print.
     * @param   strModule   Module debug filter. Default = class name
     */
    static public void snoopParent(String strText,
                                   String strModule) {

        snoop(strText, strModule, SEV_DEBUG_VERBOSE,
                DEBUG_STYLE_PARENT, false, 1);

    }

    /**
     * Print debug text to the console, followed by the calling method.
     *
     * @param   strText   The text to print.
     * @param   strModule   Module debug filter. Default = class name
     * @param   iLevel  Debug level for this output to be viewed. Filter mask.
     */
    static public void snoopParent(String strText,
                                   String strModule,
                                   int iLevel) {

        snoop(strText, strModule, iLevel,
                DEBUG_STYLE_PARENT, false, 1);

    }

    /**
     * Print to console specific exception debug information, followed by the calling method.
     *
     * @param   objException   The exception.
     */
    static public void snoopParent(Exception objException) {

        snoop(objException, objException.getMessage(),
                null, SEV_DEBUG, DEBUG_STYLE_PARENT, false, 1);

    }

    /**
     * Print to console specific exception debug information, followed by the calling method.
     *
     * @param   objException   The exception.
     * @param   iLevel  Debug level for this output to be viewed. Filter mask.
     */
    static public void snoopParent(Exception objException,
                                   int iLevel) {

        snoop(objException, objException.getMessage(),
                null, iLevel, DEBUG_STYLE_PARENT, false, 1);

    }

    /**
     * Print to console specific exception debug information, followed by the calling method.
     *
     * @param   objException   The exception.
     * @param   strModule   Module debug filter. Default = class name
     */
    static public void snoopParent(Exception objException,
                                   String strModule) {

        snoop(objException, objException.getMessage(),
                strModule, SEV_DEBUG, DEBUG_STYLE_PARENT, false, 1);

    }

    /**
     * Print to console specific exception debug information, followed by the calling method.
     *
     * @param   objException   The exception.
     * @param   strModule   Module debug filter. Default = class name
     * @param   iLevel  Debug level for this output to be viewed. Filter mask.
     */
    static public void snoopParent(Exception objException,
                                   String strModule,
                                   int iLevel) {

        snoop(objException, objException.getMessage(),
                strModule, iLevel, DEBUG_STYLE_PARENT, false, 1);

    }


    /**
     * Each extra layer adds one to iStackTop, so the reported frame is still the original caller,
     * not a frame inside this class.
     */
    static private void snoop(String strText,
                              int iLevel,
                              boolean bDisplayLine,
                              int iStackTop) {

        snoop(strText, null, iLevel, m_iStyle, bDisplayLine, iStackTop + 1);

    }

    static private void snoop(String strText,
                              String strModule,
                              int iLevel,
                              boolean bDisplayLine,
                              int iStackTop) {

        snoop(strText, strModule, iLevel, m_iStyle, bDisplayLine, iStackTop + 1);

    }

    static private void snoop(String strText,
                              int iLevel,
                              int iStyle,
                              boolean bDisplayLine,
                              int iStackTop) {

        snoop(strText, null, iLevel, iStyle, bDisplayLine, iStackTop + 1);

    }

    static private void snoop(String strText,
                              String strModule,
                              int iLevel,
                              int iStyle,
                              boolean bDisplayLine,
                              int iStackTop) {

        // a fresh Throwable supplies the calling stack
        snoop(new Throwable(), strText, strModule, iLevel, iStyle, bDisplayLine, iStackTop + 2);

    }

    static private void snoop(Throwable objThrowable,
                              String strText,
                              String strModule,
                              int iLevel,
                              int iStyle,
                              boolean bDisplayLine,
                              int iStackTop) {

        String strCurrent = null;   // current stack entry: package.class.method(file:line#)
        String strCall = null;      // calling stack entry
        String strException = null;

        int iTopStack = 0;
        int iStartStack = 0;

        boolean bException = false;

        String strStack = null;
        StringWriter objStackWriter = new StringWriter();
        PrintWriter objStackPrinter = new PrintWriter(objStackWriter, true);

        int iChar = 0;

        try {

            // A negative iStackTop is a flag: dump the full trace to stderr, then use its absolute
            // value.
            if (iStackTop < 0) {

                // negative stack top also prints the full trace
                objThrowable.printStackTrace();

                // now positive
                iStackTop = -iStackTop;

            }

            objThrowable.printStackTrace(objStackPrinter);

            strStack = objStackWriter.toString();

            // Check for exception - if exception, its header becomes the text and
            //   the start moves to the first stack call
            if (!strStack.startsWith("java.lang.Throwable")) {

                iStartStack = strStack.indexOf("at ",
                        strStack.indexOf("\n"));

                iStackTop--;

                strText = strStack.substring(0, iStartStack).trim();

                bException = true;
                // The first token of the header is the class name, ended by whitespace or ":";
                // a trailing "." is stripped before the package is cut off.
                strException = new StringTokenizer(strText, " \t\n\r\f:").nextToken().trim();

                if (strException.endsWith(".")) {

                    strException = strException.substring(0, strException.length() - 1);

                }

                strException = strException.substring(strException.lastIndexOf('.') + 1);

            }

            // skip the requested number of stack lines
            for (int i = 0; i < iStackTop; i++) {
                // Each step skips one "\n"-terminated line; the header line counts as one of them.
                iStartStack = strStack.indexOf("\n", iStartStack) + 1;
            }

            iTopStack = strStack.indexOf("\n", iStartStack);
            if (-1 == iTopStack) {
                iTopStack = strStack.length();
            }

            // current stack entry and the remaining stack
            strCurrent = strStack.substring(strStack.indexOf("at ", iStartStack) + 3, iTopStack).trim();
            // If the current entry was the last line, iTopStack equals the length and this
            // substring throws; the catch below only prints that failure.
            strStack = strStack.substring(iTopStack + 1);

            // Get Caller
            iChar = strStack.indexOf("\n");
            // Without another newline there is no parseable caller, so PARENT style prints an
            // empty caller.
            if ((strStack.length() > 0) && (iChar >= 0)) {
                strCall = strStack.substring(strStack.indexOf("at ") + 3, iChar).trim();
            } else {
                strCall = "";
            }

            // Example: "pkg.Cls.m(Cls.java:42)" gives line "42", file "Cls.java" and current
            // "pkg.Cls.m".
            iTopStack = strCurrent.lastIndexOf('(');      // start of file and line part

            String strClass = null;
            String strMethod = null;
            String strLine = null;
            String strFilename = null;

            if (-1 != iTopStack) {

                iChar = strCurrent.indexOf(')', iTopStack);

                // XXX.java:1234
                if (-1 != iChar) {
                    strLine = strCurrent.substring(iTopStack + 1, iChar).trim();
                } else {
                    strLine = strCurrent.substring(iTopStack + 1).trim();
                }

                strCurrent = strCurrent.substring(0, iTopStack).trim();

                // replace by symbolic separator
                strCurrent = strCurrent.replace('/', '.');

                // split file name and line number
                iChar = strLine.lastIndexOf(':');
                if (-1 != iChar) {                                                           // Get Line Number & File Name
                    strFilename = strLine.substring(0, iChar);
                    strLine = strLine.substring(iChar + 1);
                } else {
                    strFilename = strLine;                                                  // Get File Name
                    strLine = "no line";
                }

            } else {                                                                        // no source information
                strFilename = "unknown";
                strLine = "no line";
                strCurrent = strCurrent.replace('/', '.');
            }

            // get class.method
            iTopStack = strCurrent.lastIndexOf('.');
            strMethod = strCurrent.substring(iTopStack + 1);
            // Takes the last segment before the method as the class; for "pkg.Outer$1.run" this
            // gives "Outer$1", which the next step cuts to "1".
            iStartStack = strCurrent.lastIndexOf('.', iTopStack - 1) + 1;
            strClass = strCurrent.substring(iStartStack, iTopStack);

            // Check for inline class - remove outer anonymous class
            if (-1 != (iStartStack = strClass.indexOf('$'))) {
                strClass = strClass.substring(iStartStack + 1);
            }

            // Check if spell out module
            if (null == strModule) {
                // Without an explicit module the short class name is the module filter key.
                strModule = strClass;
            }

            // Filtering happens only after the stack is parsed, so a suppressed call still pays
            // for building and parsing a stack trace.
            iStyle = getStyle(strModule, strMethod, strException, iLevel, iStyle);
            if (iStyle == DEBUG_STYLE_NONE) {
                return;
            }

            String strPrefix = "[" + strClass + ":" + strMethod + "(";

            // bDisplayLine is false on every path shown, so the file name is normally left out of
            // the prefix.
            if (bDisplayLine) {
                strPrefix += strFilename + ":";
            }

            ApplianceTime objCal = new ApplianceTime();

            // The file name variable is reused as the timestamp buffer. The medium time format's
            // last three characters are cut off and replaced by a "." and the milliseconds.
            strFilename = objCal.getTimeInstance(2).format(objCal.getTime());
            strFilename = strFilename.substring(0, strFilename.length() - 3) + ".";

            // add milliseconds and decimal spacer to fill out to three decimal places
            iChar = objCal.get(Calendar.MILLISECOND);
            // Zero-pads milliseconds to three digits: 7 becomes "007" and 45 becomes "045".
            if (iChar < 100) {
                strFilename += "0";
            }
            if (iChar < 10) {
                strFilename += "0";
            }
            strFilename += iChar;

            // Now add to output statement
            strText = strFilename + "\t" + strText;

            // print statement
            System.out.println(strPrefix + strLine + ")] " + strText);

            if (iStyle == DEBUG_STYLE_PARENT) {
                System.out.println("\tCalled by " + strCall);
            } else if (iStyle == DEBUG_STYLE_TRACE) {
                System.out.println(strStack);
            }

        } catch (Exception objNew) {

            // Any parsing failure is printed rather than thrown, so logging never interrupts the
            // caller.
            objNew.printStackTrace();

        }

    }

    /**
     * Print out parameter strLabel, and wait for user to press [ENTER].
     *
     * @param   strLabel Name label to use for debug print.
     * @return  Character read
     */
    static public int waitln(String strLabel) {

        // Returns 0 if reading fails, or -1 at end of input; only one character is consumed, so
        // the rest of the line stays buffered.
        int i = 0;

        System.out.print(strLabel);
        System.out.print(" <Press [ENTER] to continue ...>");

        try {

            // read one character
            i = System.in.read();

        } catch (IOException e) {
        }

        System.out.println();

        return (i);

    }

}

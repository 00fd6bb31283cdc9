/*
 * Exposes the in-memory debug configuration as named settings commands: a global level, style and
 * log flag, a list of debug modules that each hold their own methods, and a list of exception
 * entries. The get, set, add, remove and clear commands each check
 * DebugSettingsManager.isDebugEnabled first and answer -3 when it is off; otherwise they switch on
 * the context index and act on DEBUG's static state. Get and export collect one value at a time
 * into the Context and finish with getReturnValueCollection. Changing commands edit DEBUG at once
 * and raise the dirty flag; commandApply writes the stored settings through persist only when that
 * flag is set, while initialization and commandCancel call restore, which rereads the stored
 * settings and clears the flag.
 */
package com.valrotec.TAPSettingsExtensions;

import com.valrotec.client.DEBUG;
import com.valrotec.client.DebugModule;
import com.valrotec.client.TAPNamedValue;
import com.valrotec.client.TAPReturnValue;
import com.valrotec.client.TAPValue;
import com.valrotec.server.Context;
import com.valrotec.server.DebugSettingsManager;
import com.valrotec.server.ExtensionPublishedEntry;
import com.valrotec.server.TAPSettingsExtensionBase;

import java.util.Enumeration;

/**
 * Keeps no setting values of its own besides the dirty flag; every value lives in DEBUG and
 * DebugSettingsManager and is read and changed through their static methods.
 */
public class TAPSettings_DEBUG extends TAPSettingsExtensionBase {

    /**
     * Raised by each command that edits DEBUG state (the global level and style only when the new
     * value differs from the current one) and read only by persist. Both restore and persist reset
     * it, so after a cancel nothing is written until a new edit is made.
     */
    private boolean bDirty = false;

    /**
     * Accepts every parameter: the result is 1 whatever the name, value or context, so no value is
     * refused at this step.
     */
    public int verifyCommandParameter(String isName, String isValue, Context inContext) {
        int iOk = 1;

        return iOk;
    }

    /**
     * Rereads the stored settings and clears the flag, because DEBUG now matches storage; edits
     * made since the last apply are dropped.
     */
    private void restore() {
        DebugSettingsManager.readSettings();
        bDirty = false;
    }

    /**
     * Writes only when an edit happened since the last restore or persist, and clears the flag
     * either way, so a second apply with no new edits writes nothing.
     */
    private void persist() {
        if (bDirty)
            DebugSettingsManager.writeSettings();
        bDirty = false;
    }

    /**
     * Loads the stored settings at start-up, which also leaves the dirty flag false against the
     * loaded state.
     */
    public void initializeSettingsExtension() {
        restore();
    }

    /**
     * Empty: the settings are already read in initializeSettingsExtension.
     */
    public void loadSettingsExtension() {
    }

    /**
     * Each entry pairs one of the CMD_ constants with its command name, and the command methods
     * below switch on those constants. The entries appear in the same ascending order as the
     * constants, 1 through 28. The five-argument style entries all list the same style names. The
     * handlers for entries whose names carry the same marker token read the module or exception
     * name from command parameter 0, and the method name from parameter 1.
     */
    protected Object[] initContexts() {
        return new ExtensionPublishedEntry[]{
                new ExtensionPublishedEntry(CMD_DEBUG, "debug", 4160),

                new ExtensionPublishedEntry(CMD_DEBUG_LEVEL, "debug level",
                        4288, 1, 0L, 8L),

                new ExtensionPublishedEntry(CMD_DEBUG_STYLE, "debug style",
                        4288, 13, "default,snoop,parent,trace,none"),

                new ExtensionPublishedEntry(CMD_DEBUG_MODULE, "debug module", 5184),

                new ExtensionPublishedEntry(CMD_DEBUG_MODULE_NAME, "debug module name",
                        6016, 15, 1L, 64L),

                new ExtensionPublishedEntry(CMD_DEBUG_MODULE_LEVEL, "debug module level",
                        4480, 1, 0L, 8L),

                new ExtensionPublishedEntry(CMD_DEBUG_MODULE_STYLE, "debug module style",
                        4480, 13, "default,snoop,parent,trace,none"),

                new ExtensionPublishedEntry(CMD_DEBUG_MODULE_X, "debug module }#$[x]&*{",
                        4160, 15, 1L, 64L),

                new ExtensionPublishedEntry(CMD_DEBUG_MODULE_X_NAME, "debug module }#$[x]&*{ name",
                        4288, 15, 1L, 64L),

                new ExtensionPublishedEntry(CMD_DEBUG_MODULE_X_LEVEL, "debug module }#$[x]&*{ level",
                        4288, 1, 0L, 8L),

                new ExtensionPublishedEntry(CMD_DEBUG_MODULE_X_STYLE, "debug module }#$[x]&*{ style",
                        4288, 13, "default,snoop,parent,trace,none"),

                new ExtensionPublishedEntry(CMD_DEBUG_MODULE_X_METHOD, "debug module }#$[x]&*{ method",
                        5184, 15, 1L, 64L),

                new ExtensionPublishedEntry(CMD_DEBUG_MODULE_X_METHOD_NAME, "debug module }#$[x]&*{ method name",
                        6016, 15, 1L, 64L),

                new ExtensionPublishedEntry(CMD_DEBUG_MODULE_X_METHOD_LEVEL, "debug module }#$[x]&*{ method level",
                        4480, 1, 0L, 8L),

                new ExtensionPublishedEntry(CMD_DEBUG_MODULE_X_METHOD_STYLE, "debug module }#$[x]&*{ method style",
                        4480, 13, "default,snoop,parent,trace,none"),

                new ExtensionPublishedEntry(CMD_DEBUG_MODULE_X_METHOD_X, "debug module }#$[x]&*{ method }#$[x]&*{",
                        4160, 15, 1L, 64L),

                new ExtensionPublishedEntry(CMD_DEBUG_MODULE_X_METHOD_X_NAME, "debug module }#$[x]&*{ method }#$[x]&*{ name",
                        4288, 15, 1L, 64L),

                new ExtensionPublishedEntry(CMD_DEBUG_MODULE_X_METHOD_X_LEVEL, "debug module }#$[x]&*{ method }#$[x]&*{ level",
                        4288, 15, 1L, 64L),

                new ExtensionPublishedEntry(CMD_DEBUG_MODULE_X_METHOD_X_STYLE, "debug module }#$[x]&*{ method }#$[x]&*{ style",
                        4288, 13, "default,snoop,parent,trace,none"),

                new ExtensionPublishedEntry(CMD_DEBUG_LOG, "debug log",
                        4288, 2),

                new ExtensionPublishedEntry(CMD_DEBUG_EXCEPTION, "debug exception", 5184),

                new ExtensionPublishedEntry(CMD_DEBUG_EXCEPTION_NAME, "debug exception name",
                        6016, 15, 1L, 64L),

                new ExtensionPublishedEntry(CMD_DEBUG_EXCEPTION_LEVEL, "debug exception level",
                        4480, 1, 0L, 8L),

                new ExtensionPublishedEntry(CMD_DEBUG_EXCEPTION_STYLE, "debug exception style",
                        4480, 13, "default,snoop,parent,trace,none"),

                new ExtensionPublishedEntry(CMD_DEBUG_EXCEPTION_X, "debug exception }#$[x]&*{",
                        4160, 15, 1L, 64L),

                new ExtensionPublishedEntry(CMD_DEBUG_EXCEPTION_X_NAME, "debug exception }#$[x]&*{ name",
                        4288, 15, 1L, 64L),

                new ExtensionPublishedEntry(CMD_DEBUG_EXCEPTION_X_LEVEL, "debug exception }#$[x]&*{ level",
                        4288, 15, 1L, 64L),

                new ExtensionPublishedEntry(CMD_DEBUG_EXCEPTION_X_STYLE, "debug exception }#$[x]&*{ style",
                        4288, 13, "default,snoop,parent,trace,none"),

        };
    }

    /**
     * Builds the answer for a read by calling one or more private getters, each of which appends
     * values or errors to the Context, then returns the collected set. Getters that get a name
     * from the command add error -4 with that name when DEBUG has no such module, method or
     * exception, and the read still ends with the collected set.
     */
    public TAPReturnValue[] commandGet(int iContext, TAPNamedValue[] inName, int iLevel, Context inContext) {
        // With debugging switched off, no value is read and the whole request answers -3.
        if (!DebugSettingsManager.isDebugEnabled())
            return inContext.getReturnValueCollection(-3);

        switch (iContext) {
            // Any context with no case here, including the module, method and exception name,
            // level and style contexts without a marker name, answers -4 with the name of its
            // context.
            default:
                return inContext.getReturnValueCollection(-4,
                        getContextFromIndex(iContext));

            // The bare debug command dumps everything in a fixed order: log flag, global level,
            // global style, each module followed by its methods, then the exceptions.
            case CMD_DEBUG:
                getDebugLog(inContext);
                getDebugLevel(inContext);
                getDebugStyle(inContext);
                getDebugModuleList(inContext);
                getDebugExceptionList(inContext);
                break;

            case CMD_DEBUG_LEVEL:
                getDebugLevel(inContext);
                break;

            case CMD_DEBUG_STYLE:
                getDebugStyle(inContext);
                break;

            case CMD_DEBUG_MODULE:
                getDebugModuleList(inContext);
                break;

            // Parameter 0 is the module name taken from the command, as in all of the module cases
            // below.
            case CMD_DEBUG_MODULE_X:
                getDebugModule(inContext, inContext.getCommandParam(0));
                break;

            case CMD_DEBUG_MODULE_X_NAME:
                getDebugModuleName(inContext, inContext.getCommandParam(0));
                break;

            case CMD_DEBUG_MODULE_X_LEVEL:
                getDebugModuleLevel(inContext, inContext.getCommandParam(0));
                break;

            case CMD_DEBUG_MODULE_X_STYLE:
                getDebugModuleStyle(inContext, inContext.getCommandParam(0));
                break;

            // Lists the methods of the module named by parameter 0, or adds -4 with that name if
            // the module is unknown.
            case CMD_DEBUG_MODULE_X_METHOD:
                getDebugModuleMethodList(inContext, inContext.getCommandParam(0));
                break;

            // Parameters 0 and 1 are the module name and the method name; an unknown module or
            // method adds -4 with whichever name failed first.
            case CMD_DEBUG_MODULE_X_METHOD_X:
                getDebugModuleMethod(inContext, inContext.getCommandParam(0), inContext.getCommandParam(1));
                break;

            case CMD_DEBUG_MODULE_X_METHOD_X_NAME:
                getDebugModuleMethodName(inContext, inContext.getCommandParam(0), inContext.getCommandParam(1));
                break;

            case CMD_DEBUG_MODULE_X_METHOD_X_LEVEL:
                getDebugModuleMethodLevel(inContext, inContext.getCommandParam(0), inContext.getCommandParam(1));
                break;

            case CMD_DEBUG_MODULE_X_METHOD_X_STYLE:
                getDebugModuleMethodStyle(inContext, inContext.getCommandParam(0), inContext.getCommandParam(1));
                break;

            // Each exception entry is reported on its own; exception entries carry no methods.
            case CMD_DEBUG_EXCEPTION:
                getDebugExceptionList(inContext);
                break;

            case CMD_DEBUG_EXCEPTION_X:
                getDebugException(inContext, inContext.getCommandParam(0));
                break;

            case CMD_DEBUG_EXCEPTION_X_NAME:
                getDebugExceptionName(inContext, inContext.getCommandParam(0));
                break;

            case CMD_DEBUG_EXCEPTION_X_LEVEL:
                getDebugExceptionLevel(inContext, inContext.getCommandParam(0));
                break;

            case CMD_DEBUG_EXCEPTION_X_STYLE:
                getDebugExceptionStyle(inContext, inContext.getCommandParam(0));
                break;

            case CMD_DEBUG_LOG:
                getDebugLog(inContext);
                break;
        }
        // No-argument form: returns every value and error that the getters collected above.
        return inContext.getReturnValueCollection();
    }

    /**
     * Reports the global level as a plain int.
     */
    private void getDebugLevel(Context inContext) {
        inContext.collectReturnValue(1, DEBUG.getLevel(), "debug level", false);
    }

    /**
     * Reports the global style as a name through mapStyleToString, not as DEBUG's int form.
     */
    private void getDebugStyle(Context inContext) {
        if (inContext.isBrowserContext()) {
            inContext.collectReturnValue(1, DEBUG.mapStyleToString(DEBUG.getStyle()),
                    "debug style", false);
        } else {
            inContext.collectReturnValue(1, DEBUG.mapStyleToString(DEBUG.getStyle()),
                    "debug style", false);
        }
    }

    /**
     * When DEBUG returns no enumeration or an empty one, a single value with code 2 and a null
     * value stands for the empty list. Otherwise each module goes through getDebugModule, so the
     * output interleaves: module A, A's methods, module B, B's methods.
     */
    private void getDebugModuleList(Context inContext) {
        Enumeration eModule = DEBUG.getModules();
        if (null == eModule || !eModule.hasMoreElements()) {
            inContext.collectReturnValue(2, null, "debug module", true);
            return;
        }

        while (eModule.hasMoreElements()) {
            DebugModule dm = (DebugModule) eModule.nextElement();

            getDebugModule(inContext, dm.getModuleName());
        }
    }

    /**
     * Export form of the module list: the empty case is the same as in getDebugModuleList, but the
     * order differs. Here every module entry comes first, then the method lists module by module,
     * so for modules A and B the output is A, B, A's methods, B's methods.
     */
    private void getDebugModuleListExport(Context inContext) {
        Enumeration eModule = DEBUG.getModules();
        if (null == eModule || !eModule.hasMoreElements()) {
            inContext.collectReturnValue(2, null, "debug module", true);
            return;
        }

        // all modules first, then the methods of each module
        while (eModule.hasMoreElements()) {
            DebugModule dm = (DebugModule) eModule.nextElement();

            inContext.collectReturnValue(1, dm, "debug module name", true);
        }

        // The first enumeration is used up by the loop above, so a fresh one is fetched for the
        // method pass.
        eModule = DEBUG.getModules();
        while (eModule.hasMoreElements()) {
            DebugModule dm = (DebugModule) eModule.nextElement();
            getDebugModuleMethodList(inContext, dm.getModuleName());
        }
    }

    /**
     * Adds the module object itself under the debug module name label, then appends its methods
     * through getDebugModuleMethodList, which looks the module up again by the same name.
     */
    private void getDebugModule(Context inContext, String isEx) {
        DebugModule dm = DEBUG.getModule(isEx);
        if (null != dm) {
            inContext.collectReturnValue(1, dm, "debug module name", true);
            getDebugModuleMethodList(inContext, isEx);
        } else {
            inContext.collectReturnValueError(-4, isEx);
        }
    }

    /**
     * Reports the name stored in the found module, which is what a rename through set changes.
     */
    private void getDebugModuleName(Context inContext, String isEx) {
        DebugModule dm = DEBUG.getModule(isEx);
        if (null != dm)
            inContext.collectReturnValue(1, dm.getModuleName(), "debug module name", true);
        else
            inContext.collectReturnValueError(-4, isEx);
    }

    /**
     * Reports the module's own level, which set and add set either from a given value or from the
     * global level.
     */
    private void getDebugModuleLevel(Context inContext, String isEx) {
        DebugModule dm = DEBUG.getModule(isEx);
        if (null != dm)
            inContext.collectReturnValue(1, dm.getDebugLevel(), "debug module level", true);
        else
            inContext.collectReturnValueError(-4, isEx);
    }

    /**
     * Reports the module's style as a name through mapStyleToString, matching the global style
     * getter.
     */
    private void getDebugModuleStyle(Context inContext, String isEx) {
        DebugModule dm = DEBUG.getModule(isEx);

        if (null != dm)
            inContext.collectReturnValue(1, DEBUG.mapStyleToString(dm.getStyle()), "debug module style", true);
        else
            inContext.collectReturnValueError(-4, isEx);
    }

    /**
     * Method entries are labelled with the module name built in: for module net each entry is
     * labelled debug module net method name. An unknown module adds -4 with its name and nothing
     * else.
     */
    private void getDebugModuleMethodList(Context inContext, String isEx) {
        DebugModule dm = DEBUG.getModule(isEx);
        if (null == dm) {
            inContext.collectReturnValueError(-4, isEx);
            return;
        }

        Enumeration eMethod = dm.getMethods();
        if (null == eMethod || !eMethod.hasMoreElements()) {
            // An empty or missing method list gives one code 2 value with a null value, labelled
            // without the trailing name, for example debug module net method.
            inContext.collectReturnValue(2, null, "debug module " + isEx + " " + "method", 18);
            return;
        }

        while (eMethod.hasMoreElements()) {
            DebugModule em = (DebugModule) eMethod.nextElement();
            // The enumeration yields DebugModule objects, so each method is held as its own
            // DebugModule with a name, level and style.
            inContext.collectReturnValue(1, em, "debug module " + isEx + " " +
                    "method" + " " + "name", 18);
        }
    }

    /**
     * Unlike the name, level and style getters below, this label leaves out the method name, the
     * same label that the list of methods uses.
     */
    private void getDebugModuleMethod(Context inContext, String isEx, String isMethod) {
        DebugModule dm = DEBUG.getModule(isEx);
        if (null != dm) {
            DebugModule em = dm.getMethod(isMethod);
            if (null != em) {
                inContext.collectReturnValue(1, em, "debug module " + isEx + " " +
                        "method" + " " + "name", 18);
            } else {
                inContext.collectReturnValueError(-4, isMethod);
            }
        } else {
            inContext.collectReturnValueError(-4, isEx);
        }
    }

    /**
     * The label names both the module and the method, for example debug module net method open
     * name for module net and method open.
     */
    private void getDebugModuleMethodName(Context inContext, String isEx, String isMethod) {
        DebugModule dm = DEBUG.getModule(isEx);
        if (null != dm) {
            DebugModule em = dm.getMethod(isMethod);
            if (null != em) {
                inContext.collectReturnValue(1, em.getModuleName(), "debug module " + isEx + " " +
                        "method" + " " + isMethod + " " + "name", 18);
            } else {
                inContext.collectReturnValueError(-4, isMethod);
            }
        } else {
            inContext.collectReturnValueError(-4, isEx);
        }
    }

    /**
     * The method's level is wrapped in a TAPValue here, while the module and exception getters
     * pass the int on as it is.
     */
    private void getDebugModuleMethodLevel(Context inContext, String isEx, String isMethod) {
        DebugModule dm = DEBUG.getModule(isEx);
        if (null != dm) {
            DebugModule em = dm.getMethod(isMethod);
            if (null != em) {
                inContext.collectReturnValue(1, new TAPValue(em.getDebugLevel()), "debug module " + isEx + " " +
                        "method" + " " + isMethod + " " + "level", CMD_DEBUG_MODULE_X_METHOD_X_LEVEL);
            } else {
                inContext.collectReturnValueError(-4, isMethod);
            }
        } else {
            inContext.collectReturnValueError(-4, isEx);
        }
    }

    /**
     * The method's style is reported as a name through mapStyleToString, like the other style
     * getters.
     */
    private void getDebugModuleMethodStyle(Context inContext, String isEx, String isMethod) {
        DebugModule dm = DEBUG.getModule(isEx);
        if (null != dm) {
            DebugModule em = dm.getMethod(isMethod);
            if (null != em) {
                inContext.collectReturnValue(1, DEBUG.mapStyleToString(em.getStyle()), "debug module " + isEx + " " +
                        "method" + " " + isMethod + " " + "style", 18);
            } else {
                inContext.collectReturnValueError(-4, isMethod);
            }
        } else {
            inContext.collectReturnValueError(-4, isEx);
        }
    }

    /**
     * Adds each exception entry object under the debug exception name label; an empty or missing
     * list gives one code 2 value with a null value.
     */
    private void getDebugExceptionList(Context inContext) {
        Enumeration eException = DEBUG.getExceptions();
        if (null == eException || !eException.hasMoreElements()) {
            inContext.collectReturnValue(2, null, "debug exception", true);
            return;
        }

        while (eException.hasMoreElements()) {
            DebugModule dm = (DebugModule) eException.nextElement();
            inContext.collectReturnValue(1, dm, "debug exception name", true);
        }
    }

    /**
     * Looks the entry up by the name in parameter 0; an unknown name adds -4 with that name.
     */
    private void getDebugException(Context inContext, String isEx) {
        DebugModule dm = DEBUG.getException(isEx);
        if (null != dm) {
            inContext.collectReturnValue(1, dm, "debug exception name", true);
        } else {
            inContext.collectReturnValueError(-4, isEx);
        }
    }

    /**
     * Reports the name stored in the entry, which a rename through set changes.
     */
    private void getDebugExceptionName(Context inContext, String isEx) {
        DebugModule dm = DEBUG.getException(isEx);
        if (null != dm) {
            inContext.collectReturnValue(1, dm.getModuleName(), "debug exception name", true);
        } else {
            inContext.collectReturnValueError(-4, isEx);
        }
    }

    /**
     * Reports the entry's own level, which set and add take from a given value or from the global
     * level.
     */
    private void getDebugExceptionLevel(Context inContext, String isEx) {
        DebugModule dm = DEBUG.getException(isEx);
        if (null != dm) {
            inContext.collectReturnValue(1, dm.getDebugLevel(), "debug exception level", true);
        } else {
            inContext.collectReturnValueError(-4, isEx);
        }
    }

    /**
     * Reports the entry's style as a name through mapStyleToString.
     */
    private void getDebugExceptionStyle(Context inContext, String isEx) {
        DebugModule dm = DEBUG.getException(isEx);
        if (null != dm) {
            inContext.collectReturnValue(1, DEBUG.mapStyleToString(dm.getStyle()), "debug exception style", true);
        } else {
            inContext.collectReturnValueError(-4, isEx);
        }
    }

    /**
     * Reports whether DEBUG's logging is on.
     */
    private void getDebugLog(Context inContext) {
        inContext.collectReturnValue(1, DEBUG.getLogging(), "debug log", false);
    }

    /**
     * Applies one write. The value comes from inParam[iLevel], or from findParameter for the
     * grouped name/level/style forms. Grouped forms use a marker stored in the Context, so that
     * one request which names, say, a module's name, level and style together is handled once, on
     * whichever of the three contexts comes first. Every change goes to DEBUG right away and
     * raises the dirty flag; nothing is stored until commandApply.
     */
    public TAPReturnValue[] commandSet(int iContext, TAPNamedValue[] inParam, int iLevel, Context inContext) {
        if (!DebugSettingsManager.isDebugEnabled())
            return inContext.getReturnValueCollection(-3);

        switch (iContext) {

            default:
                // Unknown contexts are logged through DEBUG.snoop before -4 is returned with the
                // context's name.
                DEBUG.snoop("Invalid set command: " + getContextFromIndex(iContext));
                return inContext.getReturnValueCollection(-4,
                        getContextFromIndex(iContext));

            // Container contexts hold no value of their own, so a write to them answers -6 with
            // the name of the parameter.
            case CMD_DEBUG: // basic form not valid
            case CMD_DEBUG_MODULE:
            case CMD_DEBUG_MODULE_X:
            case CMD_DEBUG_MODULE_X_METHOD:
            case CMD_DEBUG_MODULE_X_METHOD_X:
            case CMD_DEBUG_EXCEPTION:
            case CMD_DEBUG_EXCEPTION_X:
                return inContext.getReturnValueCollection(-6, inParam[iLevel].getName());

            // The level is read from the parameter as an int, with 6 given to getintValue, and is
            // only applied, and the flag only raised, when it differs from the current global
            // level.
            case CMD_DEBUG_LEVEL:
                int iInLevel = ((TAPValue) inParam[iLevel]).getintValue(6);
                if (iInLevel != DEBUG.getLevel()) {
                    DEBUG.setLevel(iInLevel);
                    bDirty = true;
                }

                inContext.collectReturnValue(1);
                break;

            // The style name is turned into DEBUG's int form with mapStyleToInt, and compared with
            // the current style so that writing the same style leaves the flag false.
            case CMD_DEBUG_STYLE:
                int iInStyle = DEBUG.mapStyleToInt(((TAPValue) inParam[iLevel]).getStringValue());
                if (iInStyle != DEBUG.getStyle()) {
                    DEBUG.setStyle(iInStyle);
                    bDirty = true;
                }

                inContext.collectReturnValue(1);
                break;

            case CMD_DEBUG_MODULE_NAME:
            case CMD_DEBUG_MODULE_LEVEL:
            case CMD_DEBUG_MODULE_STYLE:
                // The marker makes the sibling name, level and style contexts of the same request
                // answer 1 without repeating the work, since the first one already read all three
                // parameters.
                if (null != inContext.get("set module completed"))
                    return inContext.getReturnValueCollection(1);

                inContext.put("set module completed");

                // Level and style default to the global values. For example, with a global level
                // of 3 and a request that gives only the name net, the new module gets level 3 and
                // the global style.
                int iModLev = DEBUG.getLevel();
                int iModStyle = DEBUG.getStyle();

                TAPValue tvModName = findParameter("debug module name", inParam, iLevel, inContext, true);
                TAPValue tvModLevel = findParameter("debug module level", inParam, iLevel, inContext, true);
                TAPValue tvModStyle = findParameter("debug module style", inParam, iLevel, inContext, true);

                // A name is required: level or style alone answers -12 with the context's name,
                // before DEBUG is touched.
                if (null == tvModName)
                    return inContext.getReturnValueCollection(-12, getContextFromIndex(iContext));

                // When the lookups leave -10 as the context's result, that code is returned before
                // any state changes.
                if (-10 == inContext.getResult())
                    return inContext.getReturnValueCollection(-10);

                if (null != tvModLevel) iModLev = tvModLevel.getintValue(DEBUG.getLevel());
                if (null != tvModStyle) iModStyle = DEBUG.mapStyleToInt(tvModStyle.getStringValue());

                // clear out old module(s)
                DEBUG.clearModules();

                // set new module
                String s = tvModName.getStringValue();

                // A set replaces rather than adds: the clear above removes every existing module,
                // so afterwards only this one remains. commandAdd keeps the others.
                DEBUG.setModule(s, iModLev, iModStyle);
                bDirty = true;

                inContext.collectReturnValue(1);
                break;

            case CMD_DEBUG_MODULE_X_NAME:
            case CMD_DEBUG_MODULE_X_LEVEL:
            case CMD_DEBUG_MODULE_X_STYLE:
                // Same one-pass marker as above, kept under its own key so that it does not block
                // the global module form in the same Context.
                if (null != inContext.get("set module x completed"))
                    return inContext.getReturnValueCollection(1);

                inContext.put("set module x completed");

                // The labels are built with the module name from the command, for example debug
                // module net level for module net.
                String isMod = inContext.getCommandParam(0);
                tvModName = findParameter("debug module " + isMod + " " + "name", inParam, iLevel, inContext, true);
                tvModLevel = findParameter("debug module " + isMod + " " + "level", inParam, iLevel, inContext, true);
                tvModStyle = findParameter("debug module " + isMod + " " + "style", inParam, iLevel, inContext, true);

                // Any one of name, level or style is enough here, unlike the global form, which
                // requires the name.
                if (null == tvModName && null == tvModLevel && null == tvModStyle)
                    return inContext.getReturnValueCollection(-12, getContextFromIndex(iContext));

                if (-10 == inContext.getResult())
                    return inContext.getReturnValueCollection(-10);

                // An unknown module answers -4 with its name; the checks above have already run by
                // then.
                DebugModule dm = DEBUG.getModule(isMod);
                if (null != dm) {
                    int ilevel = dm.getDebugLevel();
                    int istyle = dm.getStyle();

                    // Level and style are changed in place on the existing module object, and the
                    // flag is only raised when the value actually differs.
                    if (null != tvModLevel) {
                        ilevel = tvModLevel.getintValue(ilevel);
                        if (ilevel != dm.getDebugLevel()) {
                            dm.setDebugLevel(ilevel);
                            bDirty = true;
                        }
                    }

                    if (null != tvModStyle) {
                        // The style name is turned into DEBUG's integer form through
                        // mapStyleToInt, as in the global and method cases.
                        istyle = DEBUG.mapStyleToInt(tvModStyle.getStringValue());
                        if (istyle != dm.getStyle()) {
                            dm.setStyle(istyle);
                            bDirty = true;
                        }
                    }

                    // The rename comes after the level and style steps, so the new module is built
                    // with the updated values. For example, level 5 plus the new name db turns
                    // module net into a new module db with level 5 and net's style. The new
                    // DebugModule is built only from the name, level and style.
                    if (null != tvModName) {
                        String sNew = tvModName.getStringValue();
                        // A name equal to the current one is a no-op and leaves the flag as it is.
                        if (sNew.equals(dm.getModuleName()))
                            ;
                        else {
                            // clear it out and make a nu one
                            DEBUG.removeModule(dm.getModuleName());
                            DEBUG.setModule(new DebugModule(sNew, ilevel, istyle));
                            bDirty = true;
                        }
                    }

                    inContext.collectReturnValue(1);
                } else
                    return inContext.getReturnValueCollection(-4, isMod);

                break;

            // Sets the method list of the module named by parameter 0: all of its existing methods
            // are cleared and one method is set in their place.
            case CMD_DEBUG_MODULE_X_METHOD_NAME:
            case CMD_DEBUG_MODULE_X_METHOD_LEVEL:
            case CMD_DEBUG_MODULE_X_METHOD_STYLE:

                if (null != inContext.get("set module x method completed"))
                    return inContext.getReturnValueCollection(1);

                inContext.put("set module x method completed");

                String isModule = inContext.getCommandParam(0);
                tvModName = findParameter("debug module " + isModule + " " +
                        "method" + " " + "name", inParam, iLevel, inContext, true);
                tvModLevel = findParameter("debug module " + isModule + " " +
                        "method" + " " + "level", inParam, iLevel, inContext, true);
                tvModStyle = findParameter("debug module " + isModule + " " +
                        "method" + " " + "style", inParam, iLevel, inContext, true);

                // A method name is required; level or style alone answers -12.
                if (null == tvModName)
                    return inContext.getReturnValueCollection(-12, getContextFromIndex(iContext));

                if (-10 == inContext.getResult())
                    return inContext.getReturnValueCollection(-10);

                dm = DEBUG.getModule(isModule);
                if (null != dm) {
                    // Defaults come from the owning module rather than from the global values. For
                    // example, a module at level 4 with a request that gives only the method name
                    // open gets method open at level 4.
                    int ilevel = dm.getDebugLevel();
                    int istyle = dm.getStyle();

                    if (null != tvModLevel) {
                        ilevel = tvModLevel.getintValue(ilevel);
                    }

                    if (null != tvModStyle) {
                        istyle = DEBUG.mapStyleToInt(tvModStyle.getStringValue());
                    }

                    // clear it out and make a nu one
                    dm.clearMethods();
                    // The flag is raised without comparing values, because the method list was
                    // cleared above.
                    dm.setMethod(tvModName.getStringValue(), ilevel, istyle);
                    bDirty = true;

                    inContext.collectReturnValue(1);
                } else
                    return inContext.getReturnValueCollection(-4, isModule);

                break;

            // Changes one existing method, named by parameter 1, of the module named by parameter
            // 0; any of name, level or style suffices.
            case CMD_DEBUG_MODULE_X_METHOD_X_NAME:
            case CMD_DEBUG_MODULE_X_METHOD_X_LEVEL:
            case CMD_DEBUG_MODULE_X_METHOD_X_STYLE:
                if (null != inContext.get("set module x method x completed"))
                    return inContext.getReturnValueCollection(1);

                inContext.put("set module x method x completed");

                isModule = inContext.getCommandParam(0);
                String isMethod = inContext.getCommandParam(1);
                tvModName = findParameter("debug module " + isModule + " " +
                        "method" + " " + isMethod + " " + "name", inParam, iLevel, inContext, true);
                tvModLevel = findParameter("debug module " + isModule + " " +
                        "method" + " " + isMethod + " " + "level", inParam, iLevel, inContext, true);
                tvModStyle = findParameter("debug module " + isModule + " " +
                        "method" + " " + isMethod + " " + "style", inParam, iLevel, inContext, true);

                if (null == tvModName && null == tvModLevel && null == tvModStyle)
                    return inContext.getReturnValueCollection(-12, getContextFromIndex(iContext));

                if (-10 == inContext.getResult())
                    return inContext.getReturnValueCollection(-10);

                dm = DEBUG.getModule(isModule);
                if (null != dm) {
                    // Both lookups must succeed; a missing module answers -4 with the module name,
                    // and a missing method -4 with the method name.
                    DebugModule dmMeth = dm.getMethod(isMethod);
                    if (null != dmMeth) {
                        int ilevel = dmMeth.getDebugLevel();
                        int istyle = dmMeth.getStyle();

                        if (null != tvModLevel) {
                            ilevel = tvModLevel.getintValue(ilevel);
                        }

                        if (null != tvModStyle) {
                            istyle = DEBUG.mapStyleToInt(tvModStyle.getStringValue());
                        }

                        // Level and style are compared with the method's current values, so only a
                        // real change raises the flag.
                        if (ilevel != dmMeth.getDebugLevel()) {
                            dmMeth.setDebugLevel(ilevel);
                            bDirty = true;
                        }

                        if (istyle != dmMeth.getStyle()) {
                            dmMeth.setStyle(istyle);
                            bDirty = true;
                        }

                        // Renaming removes the method under its old name and sets a new one with
                        // the level and style worked out above, so those changes carry over to the
                        // new name.
                        if (null != tvModName) {
                            String sNew = tvModName.getStringValue();
                            if (sNew.equals(dmMeth.getModuleName()))
                                ;
                            else {
                                // clear it out and make a nu one
                                dm.removeMethod(isMethod);
                                dm.setMethod(sNew, ilevel, istyle);
                                bDirty = true;
                            }
                        }

                        inContext.collectReturnValue(1);
                    } else
                        return inContext.getReturnValueCollection(-4, isMethod);
                } else
                    return inContext.getReturnValueCollection(-4, isModule);

                break;

            // The parameter is read as a boolean with false given to getbooleanValue. A change is
            // pushed both to DEBUG and to DebugSettingsManager, and it raises the flag only when
            // it differs from DEBUG's current logging.
            case CMD_DEBUG_LOG:
                boolean bVal = ((TAPValue) inParam[iLevel]).getbooleanValue(false);
                if (bVal != DEBUG.getLogging()) {
                    DEBUG.setLogging(bVal);
                    DebugSettingsManager.setLogging(bVal);
                    bDirty = true;
                }

                inContext.collectReturnValue(1);
                break;

            case CMD_DEBUG_EXCEPTION_NAME:
            case CMD_DEBUG_EXCEPTION_LEVEL:
            case CMD_DEBUG_EXCEPTION_STYLE:
                // One-pass marker for the global exception form, with the same purpose as the
                // module markers above.
                if (null != inContext.get("set exception completed"))
                    return inContext.getReturnValueCollection(1);

                inContext.put("set exception completed");

                TAPValue tvExName = findParameter("debug exception name", inParam, iLevel, inContext, true);
                TAPValue tvExLevel = findParameter("debug exception level", inParam, iLevel, inContext, true);
                TAPValue tvExStyle = findParameter("debug exception style", inParam, iLevel, inContext, true);

                // An exception name is required; level or style alone answers -12 with the
                // context's name.
                if (null == tvExName)
                    return inContext.getReturnValueCollection(-12, getContextFromIndex(iContext));

                if (-10 == inContext.getResult())
                    return inContext.getReturnValueCollection(-10);

                // Level and style default to the global values, as in the global module set.
                int iExLev = DEBUG.getLevel();
                int iExStyle = DEBUG.getStyle();

                if (null != tvExLevel) iExLev = tvExLevel.getintValue(DEBUG.getLevel());
                if (null != tvExStyle) iExStyle = DEBUG.mapStyleToInt(tvExStyle.getStringValue());

                // clear out old exception(s)
                DEBUG.clearExceptions();

                // set new exception
                DEBUG.setException(tvExName.getStringValue(), iExLev, iExStyle);
                bDirty = true;

                inContext.collectReturnValue(1);
                break;

            case CMD_DEBUG_EXCEPTION_X_NAME:
            case CMD_DEBUG_EXCEPTION_X_LEVEL:
            case CMD_DEBUG_EXCEPTION_X_STYLE:
                // Changes the existing exception entry named by parameter 0.
                if (null != inContext.get("set exception x completed"))
                    return inContext.getReturnValueCollection(1);

                inContext.put("set exception x completed");

                String isEx = inContext.getCommandParam(0);
                tvExName = findParameter("debug exception " + isEx + " " + "name", inParam, iLevel, inContext, true);
                tvExLevel = findParameter("debug exception " + isEx + " " + "level", inParam, iLevel, inContext, true);
                tvExStyle = findParameter("debug exception " + isEx + " " + "style", inParam, iLevel, inContext, true);

                isEx = inContext.getCommandParam(0);
                // An unknown exception answers -4 with the name from parameter 0.
                dm = DEBUG.getException(isEx);
                if (null != dm) {
                    int ilevel = dm.getDebugLevel();
                    int istyle = dm.getStyle();

                    // Level and style are changed in place, each only raising the flag when the
                    // value differs.
                    if (null != tvExLevel) {
                        ilevel = tvExLevel.getintValue(ilevel);
                        if (ilevel != dm.getDebugLevel()) {
                            dm.setDebugLevel(ilevel);
                            bDirty = true;
                        }
                    }

                    if (null != tvExStyle) {
                        // As in the module x case, the style name goes through mapStyleToInt.
                        istyle = DEBUG.mapStyleToInt(tvExStyle.getStringValue());
                        if (istyle != dm.getStyle()) {
                            dm.setStyle(istyle);
                            bDirty = true;
                        }
                    }

                    // Rename comes last, so the new entry carries the level and style worked out
                    // above; the old entry is removed under its stored name.
                    if (null != tvExName) {
                        String sNew = tvExName.getStringValue();
                        if (sNew.equals(dm.getModuleName()))
                            ;
                        else {
                            // clear it out and make a new one
                            DEBUG.removeException(dm.getModuleName());
                            DEBUG.setException(new DebugModule(sNew, ilevel, istyle));
                            bDirty = true;
                        }
                    }
                    inContext.collectReturnValue(1);
                } else
                    return inContext.getReturnValueCollection(-4, inContext.getCommandParam(0));

                break;
        }

        return inContext.getReturnValueCollection();
    }

    /**
     * Export emits the same values as the bare get, but in module-first order through
     * getDebugModuleListExport. With debugging off, export is handed to the base class.
     */
    public TAPReturnValue[] commandExport(Context inContext) {
        if (DebugSettingsManager.isDebugEnabled()) {
            getDebugLog(inContext);
            getDebugLevel(inContext);
            getDebugStyle(inContext);
            getDebugModuleListExport(inContext);
            getDebugExceptionList(inContext);

            return inContext.getReturnValueCollection();
        } else
            return super.commandExport(inContext);
    }

    /**
     * With debugging off, apply answers null instead of a result set, and nothing is written.
     */
    public TAPReturnValue[] commandApply(Context inContext) {
        if (DebugSettingsManager.isDebugEnabled()) {
            // save persisted values
            persist();

            return inContext.getReturnValueCollection(1);
        } else
            return null;
    }

    /**
     * Runs whether or not debugging is enabled: rereads the stored settings, which drops unapplied
     * edits, and answers 1.
     */
    public TAPReturnValue[] commandCancel(Context inContext) {
        restore();

        return inContext.getReturnValueCollection(1);
    }

    /**
     * Adds a module, a method or an exception entry beside the existing ones, where the matching
     * set form would first clear them. Grouped forms use their own one-pass markers, kept apart
     * from the set markers.
     */
    public TAPReturnValue[] commandAdd(int iContext, TAPNamedValue[] inParam, int iLevel, Context inContext) {
        if (!DebugSettingsManager.isDebugEnabled())
            return inContext.getReturnValueCollection(-3);

        switch (iContext) {

            default:
                DEBUG.snoop("Invalid add command: " + getContextFromIndex(iContext));
                return inContext.getReturnValueCollection(-4,
                        getContextFromIndex(iContext));

            case CMD_DEBUG_MODULE_NAME:
            case CMD_DEBUG_MODULE_LEVEL:
            case CMD_DEBUG_MODULE_STYLE:
                if (null != inContext.get("add module completed"))
                    return inContext.getReturnValueCollection(1);

                inContext.put("add module completed");

                // Level and style default to the global values when they are not given.
                int iModLev = DEBUG.getLevel();
                int iModStyle = DEBUG.getStyle();

                TAPValue tvModName = findParameter("debug module name", inParam, iLevel, inContext, true);
                TAPValue tvModLevel = findParameter("debug module level", inParam, iLevel, inContext, true);
                TAPValue tvModStyle = findParameter("debug module style", inParam, iLevel, inContext, true);

                // A name is required; level or style alone answers -12 with the context's name.
                if (null == tvModName)
                    return inContext.getReturnValueCollection(-12, getContextFromIndex(iContext));

                if (null != tvModLevel) iModLev = tvModLevel.getintValue(DEBUG.getLevel());
                if (null != tvModStyle) iModStyle = DEBUG.mapStyleToInt(tvModStyle.getStringValue());

                // This -10 check runs after the level and style are read but before DEBUG is
                // touched, so a failed lookup still changes nothing.
                if (-10 == inContext.getResult())
                    return inContext.getReturnValueCollection(-10);

                String sName = tvModName.getStringValue();

                // just add the damn thing
                DEBUG.setModule(sName, iModLev, iModStyle);
                bDirty = true;

                inContext.collectReturnValue(1);
                break;

            // Adds a method to the module named by parameter 0; an unknown module answers -4 with
            // its name.
            case CMD_DEBUG_MODULE_X_METHOD_NAME:
            case CMD_DEBUG_MODULE_X_METHOD_LEVEL:
            case CMD_DEBUG_MODULE_X_METHOD_STYLE:
                if (null != inContext.get("add debug module x method completed"))
                    return inContext.getReturnValueCollection(1);

                inContext.put("add debug module x method completed");

                String isModule = inContext.getCommandParam(0);
                tvModName = findParameter("debug module " + isModule + " " +
                        "method" + " " + "name", inParam, iLevel, inContext, true);
                tvModLevel = findParameter("debug module " + isModule + " " +
                        "method" + " " + "level", inParam, iLevel, inContext, true);
                tvModStyle = findParameter("debug module " + isModule + " " +
                        "method" + " " + "style", inParam, iLevel, inContext, true);

                if (null == tvModName)
                    return inContext.getReturnValueCollection(-12, getContextFromIndex(iContext));

                if (-10 == inContext.getResult())
                    return inContext.getReturnValueCollection(-10);

                DebugModule dm = DEBUG.getModule(isModule);
                if (null != dm) {
                    // Defaults come from the owning module's level and style, as in the set form.
                    int ilevel = dm.getDebugLevel();
                    int istyle = dm.getStyle();

                    if (null != tvModLevel) ilevel = tvModLevel.getintValue(ilevel);
                    if (null != tvModStyle) istyle = DEBUG.mapStyleToInt(tvModStyle.getStringValue());

                    // don't clear, add alongside the existing methods
                    dm.setMethod(tvModName.getStringValue(), ilevel, istyle);
                    bDirty = true;

                    inContext.collectReturnValue(1);
                } else
                    return inContext.getReturnValueCollection(-4, isModule);

                break;

            case CMD_DEBUG_EXCEPTION_NAME:
            case CMD_DEBUG_EXCEPTION_LEVEL:
            case CMD_DEBUG_EXCEPTION_STYLE:
                if (null != inContext.get("add Exception completed"))
                    return inContext.getReturnValueCollection(1);

                inContext.put("add Exception completed");

                // Level and style default to the global values when they are not given.
                int iExLev = DEBUG.getLevel();
                int iExStyle = DEBUG.getStyle();

                TAPValue tvExName = findParameter("debug exception name", inParam, iLevel, inContext, true);
                TAPValue tvExLevel = findParameter("debug exception level", inParam, iLevel, inContext, true);
                TAPValue tvExStyle = findParameter("debug exception style", inParam, iLevel, inContext, true);

                // A name is required; level or style alone answers -12 with the context's name.
                if (null == tvExName)
                    return inContext.getReturnValueCollection(-12, getContextFromIndex(iContext));

                if (null != tvExLevel) iExLev = tvExLevel.getintValue(DEBUG.getLevel());
                if (null != tvExStyle) iExStyle = DEBUG.mapStyleToInt(tvExStyle.getStringValue());

                if (-10 == inContext.getResult())
                    return inContext.getReturnValueCollection(-10);

                // set new exception
                DEBUG.setException(tvExName.getStringValue(), iExLev, iExStyle);
                bDirty = true;

                inContext.collectReturnValue(1);
                break;
        }

        return inContext.getReturnValueCollection();
    }

    /**
     * Removes one entry whose name is the string value of inParam[iLevel]. Only the module name,
     * method name and exception name contexts are accepted; any other context is logged and
     * answers -4 with the parameter's name.
     */
    public TAPReturnValue[] commandRemove(int iContext, TAPNamedValue[] inParam, int iLevel, Context inContext) {
        if (!DebugSettingsManager.isDebugEnabled())
            return inContext.getReturnValueCollection(-3);

        switch (iContext) {
            default:
                DEBUG.snoop("Invalid remove command: " + getContextFromIndex(iContext));
                return inContext.getReturnValueCollection(-4,
                        inParam[iLevel].getName());

            case CMD_DEBUG_MODULE_NAME:
                String isModule = ((TAPValue) inParam[iLevel]).getStringValue();
                // A null or empty name answers -11 with the context's name; a name that matches no
                // module answers -11 with the parameter's name.
                if (null == isModule || isModule.length() == 0)
                    return inContext.getReturnValueCollection(-11,
                            getContextFromIndex(iContext));
                else {
                    DebugModule dm = DEBUG.getModule(isModule);
                    if (null != dm) {
                        // Removal uses the name stored in the found module, not the string as
                        // given.
                        DEBUG.removeModule(dm.getModuleName());
                        bDirty = true;
                        inContext.collectReturnValue(1);
                    } else
                        return inContext.getReturnValueCollection(-11,
                                inParam[iLevel].getName());
                }
                break;

            // The owning module comes from command parameter 0 and the method name from the value.
            // An unknown module answers -11 with the module name, and an unknown method -11 with
            // the method name.
            case CMD_DEBUG_MODULE_X_METHOD_NAME:
                String isMethod = ((TAPValue) inParam[iLevel]).getStringValue();
                if (null == isMethod || isMethod.length() == 0)
                    return inContext.getReturnValueCollection(-11,
                            getContextFromIndex(iContext));
                else {
                    DebugModule dm = DEBUG.getModule(inContext.getCommandParam(0));
                    if (null != dm) {
                        DebugModule dmMeth = dm.getMethod(isMethod);
                        if (null != dmMeth) {
                            dm.removeMethod(dmMeth.getModuleName());
                            bDirty = true;
                            inContext.collectReturnValue(1);
                        } else
                            return inContext.getReturnValueCollection(-11, isMethod);
                    } else
                        return inContext.getReturnValueCollection(-11,
                                inContext.getCommandParam(0));

                }
                break;

            // Same checks as for modules: an empty name or an unknown entry answers -11, and the
            // stored name of the found entry is used for removal.
            case CMD_DEBUG_EXCEPTION_NAME:
                String isException = ((TAPValue) inParam[iLevel]).getStringValue();
                if (null == isException || isException.length() == 0)
                    return inContext.getReturnValueCollection(-11,
                            getContextFromIndex(iContext));
                else {
                    DebugModule dm = DEBUG.getException(isException);
                    if (null != dm) {
                        DEBUG.removeException(dm.getModuleName());
                        bDirty = true;
                        inContext.collectReturnValue(1);
                    } else
                        return inContext.getReturnValueCollection(-11,
                                inParam[iLevel].getName());
                }

                break;
        }

        return inContext.getReturnValueCollection();
    }

    /**
     * Empties a whole collection. Each of the three targets answers to both its list context and
     * its name context, and raises the flag even when the collection was already empty.
     */
    public TAPReturnValue[] commandClear(int iContext, TAPNamedValue[] inParam, int iLevel, Context inContext) {
        if (!DebugSettingsManager.isDebugEnabled())
            return inContext.getReturnValueCollection(-3);

        switch (iContext) {

            default:
                // Unlike the other command methods, an unknown context here answers -4 with no
                // name.
                return inContext.getReturnValueCollection(-4);

            case CMD_DEBUG_MODULE:
            case CMD_DEBUG_MODULE_NAME:
                DEBUG.clearModules();
                bDirty = true;

                inContext.collectReturnValue(1);
                break;

            case CMD_DEBUG_MODULE_X_METHOD:
            case CMD_DEBUG_MODULE_X_METHOD_NAME:
                // Clears the methods of the module named by parameter 0; an unknown module answers
                // -11 with that name.
                DebugModule dm = DEBUG.getModule(inContext.getCommandParam(0));
                if (null != dm) {
                    dm.clearMethods();
                    bDirty = true;
                    inContext.collectReturnValue(1);
                } else
                    return inContext.getReturnValueCollection(-11,
                            inContext.getCommandParam(0));

                break;

            case CMD_DEBUG_EXCEPTION:
            case CMD_DEBUG_EXCEPTION_NAME:
                DEBUG.clearExceptions();
                bDirty = true;
                inContext.collectReturnValue(1);
                break;
        }

        return inContext.getReturnValueCollection();
    }

    /**
     * Context indices used by every switch above; initContexts publishes its entries in this same
     * order, 1 through 28.
     */
    private static final int CMD_DEBUG = 1;
    private static final int CMD_DEBUG_LEVEL = 2;
    private static final int CMD_DEBUG_STYLE = 3;

    private static final int CMD_DEBUG_MODULE = 4;
    private static final int CMD_DEBUG_MODULE_NAME = 5;
    private static final int CMD_DEBUG_MODULE_LEVEL = 6;
    private static final int CMD_DEBUG_MODULE_STYLE = 7;
    private static final int CMD_DEBUG_MODULE_X = 8;
    private static final int CMD_DEBUG_MODULE_X_NAME = 9;
    private static final int CMD_DEBUG_MODULE_X_LEVEL = 10;
    private static final int CMD_DEBUG_MODULE_X_STYLE = 11;

    private static final int CMD_DEBUG_MODULE_X_METHOD = 12;
    private static final int CMD_DEBUG_MODULE_X_METHOD_NAME = 13;
    private static final int CMD_DEBUG_MODULE_X_METHOD_LEVEL = 14;
    private static final int CMD_DEBUG_MODULE_X_METHOD_STYLE = 15;
    private static final int CMD_DEBUG_MODULE_X_METHOD_X = 16;
    private static final int CMD_DEBUG_MODULE_X_METHOD_X_NAME = 17;
    private static final int CMD_DEBUG_MODULE_X_METHOD_X_LEVEL = 18;
    private static final int CMD_DEBUG_MODULE_X_METHOD_X_STYLE = 19;

    private static final int CMD_DEBUG_LOG = 20;

    private static final int CMD_DEBUG_EXCEPTION = 21;
    private static final int CMD_DEBUG_EXCEPTION_NAME = 22;
    private static final int CMD_DEBUG_EXCEPTION_LEVEL = 23;
    private static final int CMD_DEBUG_EXCEPTION_STYLE = 24;
    private static final int CMD_DEBUG_EXCEPTION_X = 25;
    private static final int CMD_DEBUG_EXCEPTION_X_NAME = 26;
    private static final int CMD_DEBUG_EXCEPTION_X_LEVEL = 27;
    private static final int CMD_DEBUG_EXCEPTION_X_STYLE = 28;
}

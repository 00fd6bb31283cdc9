/*
 * Runs a multi-object update by passing this manager and the callback to a public updateMOO method
 * found by reflection on the tree entry's namespace; any failure to find or call it goes to
 * handleException followed by finished(0).
 */
package com.novell.admin.ns.nds;

import com.novell.admin.ns.MOOManager;
import com.novell.admin.ns.MOOManagerCallBack;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;

import java.lang.reflect.Method;

/** 
 * Manages multiple object operations. 
 * <p>
 * The update is delegated to the namespace's updateMOO method, looked up by reflection.
 * <p>
 */
public class NDSMOOManagerImpl extends MOOManager 
{
    static private final String nsMOOUpdateMethodName = new String("updateMOO");

    public NDSMOOManagerImpl(ObjectEntry inTreeOE, ObjectEntryEnumeration inoeEnumeration) 
    {
        super(inTreeOE, inoeEnumeration);
    }

    public void updateObjects(MOOManagerCallBack callBack) 
    {
        // With no objects the callback still gets finished(0) before returning.
        if (!oeEnumeration.hasMoreElements()) 
        {
            callBack.finished(0);
            return;
        }
        // The tree entry's namespace must be an NDSNamespace, since this cast sits outside both
        // try blocks.
        NDSNamespace ndsns = (NDSNamespace) treeOE.getNamespace();
        Class nsClass = ndsns.getClass();

        Object arguments[] = new Object[2];
        arguments[0] = this;
        arguments[1] = callBack;

        Method nsUpdateMOO;
        try 
        {
            Class parameterTypes[] = new Class[2];
            parameterTypes[0] = Class.forName("com.novell.admin.ns.MOOManager");
            parameterTypes[1] = Class.forName("com.novell.admin.ns.MOOManagerCallBack");
            // getMethod matches only a public method with exactly these parameter types, in the
            // same order the arguments array uses.
            nsUpdateMOO = nsClass.getMethod(nsMOOUpdateMethodName, parameterTypes);
        } 
        catch (Exception ee) 
        {
            callBack.handleException(ee, null);
            callBack.finished(0);
            return;
        }

        try 
        {
            // When the call succeeds, completion is left to updateMOO itself; exceptions it throws
            // arrive here wrapped in InvocationTargetException.
            nsUpdateMOO.invoke(ndsns, arguments);
        } 
        catch (Exception ee) 
        {
            callBack.handleException(ee, null);
            callBack.finished(0);
            return;
        }
    }
}

package com.novell.admin.ns;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;

import java.lang.reflect.Method;

/**
 * Applies the operations by calling updateMOO on the namespace through reflection, so namespaces
 * need no shared interface for it.
 */
public class MOOManagerImpl extends MOOManager
{	
    /**
     * The name of updateMOO method used by this manager
     */
    private static final String nsMOOUpdateMethodName = "updateMOO";

	//  Constructor
	
	public MOOManagerImpl(ObjectEntry inTreeOE,ObjectEntryEnumeration inoeEnumeration)
	{
		super(inTreeOE, inoeEnumeration);
	}
    
	/**
     * The MOOManager iterates through the ObjectEntryEnumeration List and applies all ObjectOperations to the Objects by calling
     * the updateMOO method of the Namespace.
     *
	 * @param cb status/error callback
	 */
	public void updateObjects(MOOManagerCallBack cb)
	{
        // better test for no objects
		if (!oeEnumeration.hasMoreElements())
		{
          // nothing to do
         cb.finished(0);                             
		// An empty enumeration still reports finished with status 0.
		return;
		}

        // get the AdminNamespace
	    AdminNamespace ns = treeOE.getAdminNamespace();
       
		// We'll use the Class object for reflection.
		Class nsClass; 
    
		// get the Class object of the namespace
		nsClass = ns.getClass();
        
		Method nsUpdateMOO;
		Object[] arguments;
        
        //set the parameters
        arguments = new Object[]{ this,cb };
        try
        {
            // get a Method object
			Class params[] = new Class[]{ Class.forName("com.novell.admin.ns.MOOManager"),Class.forName("com.novell.admin.ns.MOOManagerCallBack")}; 
			// getMethod finds only a public updateMOO whose parameter types are exactly MOOManager
			// and MOOManagerCallBack.
			nsUpdateMOO = nsClass.getMethod (nsMOOUpdateMethodName, params);
		}
        catch (Exception ee)
        {
               // error return
               cb.handleException(ee,null);
                        
               // we failed :-(
               cb.finished(0);
               // Lookup failure reports the exception and then finished(0), so callers always
               // receive finished.
               return;
        }
                                
		// Exceptions thrown inside updateMOO arrive wrapped in InvocationTargetException.
		try
		{
			// Invoke the method on it's namespace
			nsUpdateMOO.invoke(ns, arguments);
			                    
        }    
        catch (Exception ee)
        {
            // error return
            cb.handleException(ee,null);
                        
            // we failed :-(
            cb.finished(0);
        }
	
    }     
}

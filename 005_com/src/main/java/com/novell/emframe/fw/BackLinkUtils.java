/*
 * Applies one operation, in a single batch, to distinguished-name attributes on a list of target
 * objects. The one-value overload wraps its arguments in arrays and calls the array overload. That
 * overload resolves each target name to an ObjectEntry through createMOOManager and queues one
 * NDSObjectOperation per attribute, each carrying every value. It then runs the batch with a
 * GroupPageMooCallback. Any error recorded on the callback, or thrown along the way, surfaces as
 * PageException.
 */
package com.novell.emframe.fw;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.UniqueSPIException;
import com.novell.admin.ns.MOOManager;
import com.novell.admin.ns.MOOManagerImpl;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectOperation;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.DefaultObjectEntryCollection;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.emframe.dev.PageException;

import java.util.ArrayList;
import java.util.Iterator;

public class BackLinkUtils {
    
    public static void updateBacklinks(ArrayList targetNames, String attributeName, String value, int operation, ObjectEntry treeObjectEntry) throws PageException {
        
        String[] values = {value};
        String[] attributes = {attributeName};
        
        updateBacklinks(targetNames, attributes, values, operation, treeObjectEntry);
    }
    
    public static void updateBacklinks(ArrayList targetNames, String[] attributeName, String[] values, int operation, ObjectEntry treeObjectEntry) throws PageException {

        NDSNamespace ns = (NDSNamespace) treeObjectEntry.getNamespace();

        // An empty target list returns before any name is resolved or any update runs, though the
        // namespace cast above still happens first.
        if(targetNames.size() == 0) return;

        try {

            MOOManager moo = createMOOManager(targetNames, treeObjectEntry);
            
            for (int i = 0; i < attributeName.length; i++) {
                NDSAttributeDefinition attributeDefinition = (NDSAttributeDefinition)ns.getAttributeDefinition(treeObjectEntry, attributeName[i]);
                // Every attribute gets its own operation with the same operation code and the full
                // values array, so two attributes and three values queue six value components.
                NDSObjectOperation oo = new NDSObjectOperation(attributeDefinition, operation);
                
                // add values
                for(int j=0; j < values.length; j++) {
                    // Values are always built with the distinguished-name syntax, whatever the
                    // attribute's own syntax, so each value must be an object name.
                    oo.addComponent(NDSSyntax.SYN_DIST_NAME.createValueComponent(values[j]));
                }
                moo.addObjectOperation(oo);
            }

            GroupPageMooCallback callback = new GroupPageMooCallback();
            moo.updateObjects(callback);
            // A failure that the callback recorded in m_exception during the run is turned into a
            // PageException here.
            if (callback.m_exception != null) {
                if ( callback.m_exception instanceof UniqueSPIException &&
                        ((UniqueSPIException) callback.m_exception).getErrorCode() == -608 ) {
                }
                throw new PageException(callback.m_exception);
            }


        } catch (Exception ex) {
            throw new PageException(ex);
        }       
        
    }

    /**
     * Resolves each name, in list order, to an ObjectEntry relative to the tree entry and wraps
     * them in a MOOManagerImpl over the collection's enumeration; each element is cast to String.
     */
    private static MOOManager createMOOManager(ArrayList list, ObjectEntry treeOE) throws SPIException {
        NDSNamespace ns = (NDSNamespace) treeOE.getNamespace();
        
        ArrayList oeList = new ArrayList();
        
        Iterator iter = list.iterator();
        while(iter.hasNext()) {

            String groupName = (String)iter.next();
            ObjectEntry oe = ns.getObjectEntry(treeOE, groupName);
            oeList.add(oe);
        }
        
        ObjectEntry[] oeArray = (ObjectEntry[])oeList.toArray(new ObjectEntry[oeList.size()]);
        ObjectEntryCollection oc = new DefaultObjectEntryCollection(oeArray);
        
        return new MOOManagerImpl(treeOE, oc.elements());
    }
    
}

/*
 * Lists the directory trees visible to the client as the children of a NetWare namespace node. The
 * names come from JClient.listDirectories on a new context, are sorted, wrapped as object entries
 * under the given parent and returned as an enumeration. A JCException from the client surfaces as
 * an SPIException.
 */
package com.novell.admin.ns.nw.jclient;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.nw.NetWareNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.ResultModifier;

import java.util.Arrays;
import java.util.Comparator;

import novell.jclient.JCContext;
import novell.jclient.JCException;
import novell.jclient.JClient;

public final class NetWareNamespaceImpl extends NetWareNamespace {

    public NetWareNamespaceImpl() {
        super(".");
    }

    public ObjectEntryEnumeration getChildren(ObjectEntry obj)
                                      throws SPIException {
        return getChildren(obj, null);
    }

    public ObjectEntryEnumeration getChildren(ObjectEntry obj, ResultModifier modifiers) throws SPIException 
    {
    	ObjectEntry[] enumArray = null;
        try {       	
        	JCContext ctx = new JCContext();
            String[] trees = JClient.listDirectories(ctx, null);            
        	// String.compareTo makes the order case-sensitive and by character code; an empty list
        	// gives an empty enumeration.
        	Arrays.sort(trees, new Comparator() {
        		public int compare(Object o1, Object o2) { 
        			return ((String)o1).compareTo((String)o2);	
        		}
        		public boolean equals(Object objIn) {
				    return objIn == this;
				}
        	});
        	int len = trees.length;
        	enumArray = new ObjectEntry[len];
        	for( int i = 0; i < len; i++ )
        		enumArray[i] = getObjectEntry(obj, trees[i]);
        } catch (JCException x) {
        	throw resolveSPIException(x);
        }  
        
        return new NetWareObjectEntryEnumeration(this, enumArray);

    }

}

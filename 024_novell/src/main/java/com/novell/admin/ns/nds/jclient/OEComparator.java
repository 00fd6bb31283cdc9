/*
 * Orders ObjectEntry values by object type name, by the name from namespace.getUnrootedName, or by
 * both, depending on key.
 */
package com.novell.admin.ns.nds.jclient;

import com.novell.application.console.snapin.ObjectEntry;

import java.text.Collator;
import java.util.Comparator;

class OEComparator implements Comparator
{
		private int key;
		private NDSNamespaceImpl namespace;
		private Collator ciCollator;

		// key 0: no ordering, 1: by class only, 2: by name only, otherwise class then name
		public int compare(Object o1, Object o2)
		    throws ClassCastException
		{
		    int compResult = 0;
		    // Returning before the casts lets key 0 accept any objects without a
		    // ClassCastException.
		    if (key == 0)
		        return 0;
		    ObjectEntry oe1 = (ObjectEntry) o1;
		    ObjectEntry oe2 = (ObjectEntry) o2;
		    if (key != 2)
		    {
		        String class1 = oe1.getObjectType().getName();
		        String class2 = oe2.getObjectType().getName();
		        compResult = ciCollator.compare(class1, class2);
		        // A difference in class decides the order; names are compared only when the
		        // classes tie.
		        if (compResult != 0)
		            return compResult;
		    }
		    if (key != 1)
		    {
			     String name1 = namespace.getUnrootedName(oe1);
			     String name2 = namespace.getUnrootedName(oe2);
			     compResult = ciCollator.compare(name1, name2);
		    }
		    return compResult;
		}
		

		public OEComparator(int key, NDSNamespaceImpl namespace)
		{
		    this.key = key;
		    this.namespace = namespace;
		    ciCollator = Collator.getInstance();
		    // SECONDARY strength ignores case but not accents, so "Admin" and "admin" compare
		    // equal.
		    ciCollator.setStrength(Collator.SECONDARY);
		}
	

}

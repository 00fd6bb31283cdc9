/*
 * Sorts ObjectEntry values for display by object class name, by unrooted name, or by both,
 * depending on the key given to the constructor. It compares both kinds of name with one
 * locale-aware collator.
 */
package com.novell.admin.ns;

import com.novell.application.console.snapin.ObjectEntry;

import java.text.Collator;
import java.util.Comparator;

public class OEComparator 
        implements Comparator {

    private int key;
    private AdminNamespace namespace;
    private Collator ciCollator;

    public OEComparator( int key, AdminNamespace namespace ){
        this.key = key;
        this.namespace = namespace;
        // With SECONDARY strength, differences in case are ignored but differences in accents
        // still count. So "Admin" and "admin" compare as equal.
        ciCollator = Collator.getInstance();
        ciCollator.setStrength( Collator.SECONDARY );
    }

    // key 0: no sorting, 1: by class only, 2: by name only, otherwise by class then name
    public int compare( Object o1, Object o2 ) throws ClassCastException {
        int compResult = 0;

        // Returns before any cast, so with key 0 every pair of objects compares as equal, whatever
        // their type.
        if ( key == 0 )
            return 0;

        ObjectEntry oe1 = (ObjectEntry)o1;
        ObjectEntry oe2 = (ObjectEntry)o2;

        // sort by class type unless sorting by name only
        if ( key != 2 ) {
            String class1 = oe1.getObjectType().getName();
            String class2 = oe2.getObjectType().getName();

            compResult = ciCollator.compare( class1, class2 );    
            if ( compResult != 0 )
                return compResult;
        }

        if ( key != 1 ) {
            // Names come from the namespace passed to the constructor, so that namespace must be
            // able to resolve both entries.
            String name1 = namespace.getUnrootedName( oe1 );
            String name2 = namespace.getUnrootedName( oe2 );
            compResult = ciCollator.compare( name1, name2 );
        }
        return compResult;
    }
}

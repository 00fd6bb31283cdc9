package com.novell.emframe.fw;

import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.ClassDefinition;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthBrokerException;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.MContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.authenticator.DirAuthenticator;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

/**
 * Helpers that keep the target chooser's quick-find lists, keyed by finder expression (a class
 * name), in the session auth attributes and write them to the "fwPrefs" persistent data.
 */
public class TargetChooserUtils {

    /**
     *
     * @param finderExpression
     *            The name associated with the returned attribute array.
     * @param context
     *            info
     * @return List
     */
    public static List getTCQuickFindAttributes( final String finderExpression, final MContext context ) {
        // The table is loaded lazily, from the auth attribute first and then from persistent data,
        // so this call may create and cache an empty table.
        Hashtable quickFindInfo = getTCQuickFindHashtable( context );
        String key = finderExpression;
        if ( key.indexOf(',') > 0 ) {
            // Found a fully qualified name, get just the class
            key = key.split(",")[0];
        }
        List attrs = ( List ) quickFindInfo.get( key );

        // A missing list triggers default seeding, then a second lookup; if seeding added nothing,
        // an empty list is returned but not stored.
        if ( attrs == null ) {
        	TargetChooserUtils.initTCFavoritesList( key, context );
        	quickFindInfo = getTCQuickFindHashtable( context );
        	attrs = ( List ) quickFindInfo.get( key );
        	if (attrs == null)
        		attrs = new ArrayList();
        	return attrs;
        } else {
        	return attrs;
        }
    }

    /**
     * getTCQuickFindHashtable - retrieves hashtable from the auth attributes or persistent data. If not found a new
     * empty hashtable is created and stored as an auth attribute.
     *
     * @param context
     *            info
     * @return Hashtable
     */
    private static Hashtable getTCQuickFindHashtable( final MContext context ) {
        // The auth attribute acts as the session cache; persistent data is read only when the
        // cache is empty, and the result is always cached, including an empty table.
        Hashtable quickFindInfo = ( Hashtable ) context.getAuthAttribute("fw.tcQuickFindData");
        try {
            if ( quickFindInfo == null ) {
                String data = context.getPersistentData( "fwPrefs", "fw.tcQuickFindData" );
                if ( data == null ) {
                    quickFindInfo = new Hashtable();
                } else {
                    quickFindInfo = unpackHashtable( data, context );
                }
                // Put the hashtable in the auth class for persistence.
        		context.setAuthAttribute( "fw.tcQuickFindData", quickFindInfo );
            }
        } catch ( Throwable e ) {
            D.log(e);
            quickFindInfo = new Hashtable();
            // Put the hashtable in the auth class for persistence.
            context.setAuthAttribute( "fw.tcQuickFindData", quickFindInfo );
        }
        return quickFindInfo;
    }

    /**
     * addTCQuickFindAttribute - Add a new attribute into the quick find objects hashtable.  Updates authAttribute map
     * and also calls the backing store to set the information into persistent data.
     *
     * @param finderExpression
     *            the name of the favorite array list to add to.
     * @param attribute
     *            The attribute to add to the list.
     * @param context
     *            info
     */
    public static void addTCQuickFindAttribute( String finderExpression, final String attribute,
            final MContext context ) {
        Hashtable quickFindInfo = getTCQuickFindHashtable( context );

        // A fully qualified value such as "User,extra" is keyed by its first part only, "User", so
        // both forms share one list; an index of 0 (leading comma) is left as is.
        if (finderExpression.indexOf(',') > 0) {
            // Found a fully qualified name, get just the class
            finderExpression = finderExpression.split(",")[0];
        }

        // See if the item is already in the favorites hash. if so just return.
    	List list = ( List ) quickFindInfo.get( finderExpression );

        // Duplicates are skipped by equals, so the match is case sensitive and "cn" and "CN" both
        // stay in the list.
        if ( list != null ) {
            Iterator iter = list.iterator();
            while ( iter.hasNext() ) {
                if ( iter.next().equals( attribute ) ) {
                    return;
                }
            }
        } else
        {
            list = new ArrayList();
			// The new list is put in the cached table before it is filled, so the session copy
			// already holds the attribute when it is persisted below.
			quickFindInfo.put( finderExpression, list );
        }
        list.add( attribute );
        // The whole table is rewritten on every addition, not just the changed list.
        String data = packUpHashtable( quickFindInfo, context );
        context.setPersistentData( "fwPrefs", "fw.tcQuickFindData", data );
    }
    
    /**
     * packUpHashtable - This will package up a hastable {key=ArrayList()} so that it can be
     * persisted.
     *
     * @param hash
     *            favorites hashtable.
     * @param context
     *            info
     *
     * @return the string form of the persistable hashtable
     */
    private static String packUpHashtable( final Hashtable hash, final MContext context ) {
    	// Three levels of packing: each value list is packed, then paired with its key as {key,
    	// packedValues} and packed, then all pairs are packed into one string. unpackHashtable
    	// relies on this exact nesting.
    	List allEntries = new ArrayList();
        Enumeration myenum = hash.keys();
        while ( myenum.hasMoreElements() ) {
            String key = ( String ) myenum.nextElement();
            List value = ( List ) hash.get( key );
            String[] valueArray = (String[]) value.toArray(new String[value.size()]);
            String valuePack = eMFrameUtils.pack( valueArray, context );
            String[] entryArray = {key, valuePack};
            String entryPack = eMFrameUtils.pack( entryArray, context );
            allEntries.add(entryPack);
        }
        String[] allEntryArray = (String[]) allEntries.toArray(new String[allEntries.size()]);
        return eMFrameUtils.pack( allEntryArray, context );
    }

    /**
     * unpackHashtable - This will unpackage a string object that represents a unpack favorite hashtable
     * {key=ArrayList()}.
     *
     * @param pack
     *            The string representation of the hashtable.
     * @param context
     *            info
     *
     * @return unpacked favorite hashtable.
     */
    private static Hashtable unpackHashtable( final String pack, final MContext context ) {
        // Each entry must unpack to at least two parts, key then packed values; anything shorter
        // throws, which getTCQuickFindHashtable handles by starting over with an empty table.
        String[] entries = eMFrameUtils.unpack( pack, context );

        Hashtable hashtable = new Hashtable();
        for (int i = 0; i < entries.length; i++) {
            String[] entry = eMFrameUtils.unpack( entries[i], context );
            String[] values = eMFrameUtils.unpack( entry[1], context );
            ArrayList valueList = new ArrayList();
            for (int j = 0; j < values.length; j++) {
                valueList.add( values[j] );
            }
            hashtable.put( entry[0], valueList );
        }
        return hashtable;
}

    /**
     * Seeds the default quick-find attributes for a class. "User" must match case exactly while
     * "inetorgperson" ignores case; every other class uses its schema naming attributes in
     * LDAP-compliant form.
     */
    public static void initTCFavoritesList( final String finderExpression, final MContext context ) {
    	try {
    		if  (finderExpression.equals("User") == true || finderExpression.equalsIgnoreCase("inetorgperson") == true) {
        		// Each add call persists the whole table, so seeding three attributes writes
        		// persistent data three times.
        		TargetChooserUtils.addTCQuickFindAttribute(finderExpression, "CN", context);
        		TargetChooserUtils.addTCQuickFindAttribute(finderExpression, "givenName", context);
        		TargetChooserUtils.addTCQuickFindAttribute(finderExpression, "Surname", context);
        	} else {
        		AuthenticationBroker broker = DirAuthenticator.getDirAuth(context).getAuthenticationBroker();
        		ObjectEntry treeOE = (ObjectEntry) broker.getProtocolObject( "AdminNamespace" );
                AdminNamespace ns = treeOE.getAdminNamespace();
                ClassDefinition classDefinition = ns.getSchemaDefinition(treeOE).getClassDefinition( finderExpression );
                AttributeDefinition[] namingAttrs = classDefinition.getNamingAttributes();
                for (int i = 0; i < namingAttrs.length; i++)
                {
                	String attrName = 	eMFrameUtils.makeAttributeNameLDAPCompliant(namingAttrs[ i ].getName(),context);
                	TargetChooserUtils.addTCQuickFindAttribute(finderExpression, attrName, context);
                }
        	}
    	} catch ( AuthBrokerException e ) {
            D.log(e);
        } catch ( final Throwable e ) {
            D.log(e);
        }
    }
}

/*
 * Gives static access to the registry named "Global", so callers never hold a Registry instance
 * themselves. Lookups of plugin documents, roles, tasks, pages, handlers and per-class creator,
 * deletor, move and rename documents pass their arguments straight through and return the
 * registry's result unchanged. Only the addNode overloads do two steps: they add the document to
 * the registry, then register it through the static Registry.registerNodeNPS. The one shared state
 * is the static reg field.
 */
package com.novell.emframe.dev;

import com.novell.emframe.fw.Registry;

import java.io.File;
import java.util.ArrayList;
import java.util.Vector;

import org.jdom.Document;

/**
 * This is a wrapper class for the global Registry. Every method delegates
 * to the Registry instance named "Global". */

public class GlobalRegistry
{
    static final String META_REGISTRY_DIR_NAME = "reg";

    /**
     * Looked up when the class is initialized, so the first call to any method here triggers the
     * lookup; the field is public and not final, so reassigning it redirects every later call.
     */
    static public Registry reg = Registry.getRegistry("Global");

    static public Document getPluginDocument( String id ) { return reg.getPluginDocument( id ); }

    static public void populateTables() { reg.populateTables(); }
    static public void populateTables( File xmlDirPath, File webappHome ) { reg.populateTables(); }

    static public void addNode( Document pluginDocument )
    {
        // With no source file, null is passed in its place; registerNodeNPS then gets no gadget
        // DN, a null third argument and true.
        reg.addNode( null, pluginDocument, null );
        Registry.registerNodeNPS( pluginDocument, null, null, true );
    }

    static public void addNode( Document pluginDocument, File pluginDocFile )
    {
        // Same two steps as the single-argument overload, but the file the document came from is
        // handed to the registry.
        reg.addNode( null, pluginDocument, pluginDocFile );
        Registry.registerNodeNPS( pluginDocument, null, null, true );
    }

    /**
     * Because this overload and the File overload both take a reference as the second argument,
     * addNode(doc, null) does not compile; callers must cast the null to pick one.
     */
    static public void addNode( Document pluginDocument, String gadgetLDAPDN )
    {
        reg.addNode( null, pluginDocument, null );
        Registry.registerNodeNPS( pluginDocument, gadgetLDAPDN, null, true );
    }

    static public void addNode( Document pluginDocument, File pluginDocFile, String gadgetLDAPDN )
    {
        reg.addNode( null, pluginDocument, pluginDocFile );
        // The gadget DN goes only to the NPS registration, never to reg.addNode.
        Registry.registerNodeNPS( pluginDocument, gadgetLDAPDN, null, true );
    }

    /**
     * Unlike addNode, this makes no static Registry call after the registry removal.
     */
    static public void removeNode( Document pluginDocument ) { reg.removeNode( pluginDocument ); }

    static public ArrayList getGatewayConfigPlugins() { return reg.getGatewayConfigPlugins(); }

    static public ArrayList getRolesInCategory( String strID ) { return reg.getRolesInCategory( strID ); }

    static public ArrayList getTasksInRole( String id ) { return reg.getTasksInRole(  id ); }

    static public Vector getPageDocs( String strObjectTypeName ) { return reg.getPageDocs( strObjectTypeName ); }

    static public Vector getPrivatePageDocs( String strObjectTypeName ) { return reg.getPrivatePageDocs( strObjectTypeName ); }

    static public Vector getBlockedPageIds( String strObjectTypeName ) { return reg.getBlockedPageIds( strObjectTypeName ); }

    static public Document getAttributeHandlerDoc( String attributeName ) { return reg.getAttributeHandlerDoc( attributeName ); }

    static public Document getSyntaxHandlerDoc( String syntaxName ) { return reg.getSyntaxHandlerDoc( syntaxName ); }

    /**
     * Takes the same seven arguments as getUiHandlerDocs, forwarded in the same order, but returns
     * a single document instead of an array.
     */
    static public Document getDefaultUiHandlerDoc( String syntaxName, String attributeName, String objectTypeName,
        String objectSuperClasses[], boolean isMultiValued, boolean includeReadOnly, String toppageStyle )
    { return reg.getDefaultUiHandlerDoc( syntaxName, attributeName, objectTypeName, objectSuperClasses, isMultiValued, includeReadOnly, toppageStyle ); }

    static public Document[] getUiHandlerDocs ( String syntaxName, String attributeName, String objectTypeName,
        String objectSuperClasses[], boolean isMultiValued, boolean includeReadOnly, String toppageStyle )
    { return reg.getUiHandlerDocs( syntaxName, attributeName, objectTypeName, objectSuperClasses, isMultiValued, includeReadOnly, toppageStyle ); }


    static public Document getCreatorDoc( String classDN ) { return reg.getCreatorDoc( classDN ); }

    static public Document getDeletorDoc( String classDN ) { return reg.getDeletorDoc( classDN ); }
    static public Document getMoveDoc( String class_dn ) { return reg.getMoveDoc( class_dn ); }

    static public Document getRenameDoc( String classDN ) { return reg.getRenameDoc( classDN ); }

    static public String getObjectTypeResourceFile( String class_dn ) { return reg.getObjectTypeResourceFile( class_dn ); }

    static public String getAttributeResourceFile( String class_dn ) { return reg.getAttributeResourceFile( class_dn ); }

    static public Document getClassLoaderDoc( String descriptorDir ) { return reg.getClassLoaderDoc( descriptorDir ); }

    static public ArrayList getViews() { return reg.getViews(); }

    static public ArrayList getCreatorSilentChainingPlugins( String parentClassDN ) { return reg.getCreatorSilentChainingPlugins( parentClassDN ); }
}

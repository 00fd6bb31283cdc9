/*
 * Static facade that hands every call to one Registry, fetched under the name "Global" once when
 * the class loads. Adding a node pairs Registry.addNode with registerNodeNPS, while removal calls
 * only removeNode. The lookups for plugins, roles, tasks, pages, handlers, resource files and
 * views return the registry's result unchanged. The only shared state is the reg field, which
 * every method reads.
 */
package com.novell.emframe.dev;

import com.novell.emframe.fw.Registry;

import java.io.File;
import java.util.ArrayList;
import java.util.Vector;

import org.jdom.Document;

public class GlobalRegistry {
    static final String            META_REGISTRY_DIR_NAME = "reg";
    /**
     * Public and not final, so assigning another Registry here redirects all of the static methods
     * below at once.
     */
    public static Registry         reg = Registry.getRegistry("Global");


    public static Document getPluginDocument(String id) {
        return reg.getPluginDocument(id);
    }

    public static void populateTables() {
       reg.populateTables();
    }

	/**
	 * Neither File argument is passed on, so this overload has the same effect as the no-argument
	 * populateTables.
	 */
	public static void populateTables(
		File xmlDirPath,
		File webappHome) {
       reg.populateTables();
    }

	/**
	 * Each addNode overload adds the document first and then registers it through registerNodeNPS,
	 * always with true as the last argument. The first argument of addNode is always null, and the
	 * file argument is null when no file is given.
	 */
	public static void addNode(Document doc)  {
		reg.addNode(null, doc, null);
		reg.registerNodeNPS(doc, null, null, true);
	}

    public static void addNode(Document doc, File xmlFile)  {
		// The file reaches only addNode; registerNodeNPS gets the same arguments as in the
		// single-argument overload.
		reg.addNode(null, doc, xmlFile);
 		reg.registerNodeNPS(doc, null, null, true);
    }

    public static void addNode(Document doc,  String gadgetLDAPDN)  {
		reg.addNode(null, doc, null);
 		// The gadget DN goes only to the second argument of registerNodeNPS; addNode gets the same
 		// nulls as in the plain overload.
 		reg.registerNodeNPS(doc, gadgetLDAPDN, null, true);
    }

    public static void addNode(Document doc, File xmlFile,  String gadgetLDAPDN)  {
		reg.addNode(null, doc, xmlFile);
 		reg.registerNodeNPS(doc, gadgetLDAPDN, null, true);
    }

    /**
     * No call here reverses registerNodeNPS, so removal is whatever reg.removeNode does on its
     * own.
     */
    public static void removeNode(Document doc)  {
		reg.removeNode(doc);
    }

	public static ArrayList getGatewayConfigPlugins() {
        return reg.getGatewayConfigPlugins();
    }

	public static ArrayList getPrinterControlPlugins() {
		return reg.getPrinterControlPlugins();
	}

	public static ArrayList getRolesInCategory(String category) {
		// The category string is looked up with getRolesInView, so a category here is treated as a
		// view name.
		return reg.getRolesInView(category);
	}

	public static ArrayList getTasksInRole(String role) {
		return reg.getTasksInRole(role);
	}

	public static Vector getPageDocs(String strType) {
        return reg.getPageDocs(strType);
    }

    public static Vector getPrivatePageDocs(String strType) {
    	return reg.getPrivatePageDocs(strType);
    }

    public static Vector getBlockedPageIds(String strType) {
    	return reg.getBlockedPageIds(strType);
    }

    public static Document getAttributeHandlerDoc(String attributeName) {
        return reg.getAttributeHandlerDoc(attributeName);
    }

    public static Document getSyntaxHandlerDoc(String syntaxName) {
        return reg.getSyntaxHandlerDoc(syntaxName);
    }

    public static Document getDefaultUiHandlerDoc(String syntaxName,
                                           String attributeName,
                                           String objectTypeName,
                                           String[] objectSuperClasses,
                                           boolean multivalued,
                                           boolean readOnlyEnabled,
                                           String client) {
        // All seven matching criteria are passed through unchanged and in the same order to pick
        // the default handler document.
        return reg.getDefaultUiHandlerDoc(syntaxName, attributeName, objectTypeName, 
        		objectSuperClasses, multivalued, readOnlyEnabled, client);
    }
    
    public static Document[] getUiHandlerDocs(String syntaxName,
            String attributeName,
            String objectTypeName,
            String[] objectSuperClasses,
            boolean multivalued,
            boolean readOnlyEnabled,
            String client) {
    // Uses the same criteria as the default lookup, but returns an array of matching handler
    // documents.
    return reg.getUiHandlerDocs(syntaxName, attributeName, objectTypeName,
    		objectSuperClasses, multivalued, readOnlyEnabled, client);
    }

    public static Document getCreatorDoc(String strType, MContext context) {
        // The context is passed through unchanged, so the creator document can depend on it as
        // well as on the type.
        return reg.getCreatorDoc(strType, context);
    }


    public static Document getDeletorDoc(String strType) {
        return reg.getDeletorDoc(strType);
    }

    public static Document getMoveDoc(String strType) {
        return reg.getMoveDoc(strType);
    }

    public static Document getRenameDoc(String strType) {
        return reg.getRenameDoc(strType);
    }

    public static String getObjectTypeResourceFile(String objectTypeName) {
		return reg.getObjectTypeResourceFile(objectTypeName);
	}

    public static String getChapter(String pageId) {
		return reg.getChapter(pageId);
	}

    public static String getAttributeResourceFile(String attributeName) {
		return reg.getAttributeResourceFile(attributeName);
	}

    public static Document getClassLoaderDoc(String descriptorDir) {
		return reg.getClassLoaderDoc(descriptorDir);
	}

    public static  java.util.ArrayList getViews() {
        return reg.getViews();
    }

    public static ArrayList getCreatorSilentChainingPlugins(String objectTypeName) {
        return reg.getCreatorSilentChainingPlugins(objectTypeName);
    }

}

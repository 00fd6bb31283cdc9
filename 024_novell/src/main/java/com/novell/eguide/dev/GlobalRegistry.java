package com.novell.eguide.dev;

import java.io.File;
import java.util.Collection;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Properties;
import java.util.Vector;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

/**
  * GlobalRegistry is the meta-registry for plugin XML files.
  * It simply maps from a uniquely identifying id to the XML Document it
  * represents.  It is populated from the XML files in the subdirectories
  * of the registered directory; files at the top level and the reg
  * meta-directory at the top level are skipped.
  * Additional calls to processDirectory / processNode can add more.
  *
  * A file either holds one plugin document, or a plugins element whose
  * children are each registered as a separate document.
  */

public class GlobalRegistry
{
    // Common plugin XML attribute tags

    public static final String ID = "id";
    public static final String CLASS_NAME = "class-name";
    public static final String VALID_OBJECT_TYPE = "object-type-name";
    public static final String ATTRIBUTE_NAME = "attribute-name";
    public static final String SYNTAX_NAME = "syntax-name";
    public static final String DISPLAY_NAME_KEY = "display-name-key";

    /**
     * At the top level, a directory with this name (any case) is skipped and not descended into.
     */
    static final String META_REGISTRY_DIR_NAME = "reg";

    /**
     * Keyed by registry key, resolves to the registered XML Document
     */
    static Hashtable reg = new Hashtable();

    /**
     * Keyed by attribute name, resolves to a list of all ui-attribute-handler
     * docs which reference that attribute, regardless of class.
     */
    public static Hashtable m_uiAttrHandleDocs = new Hashtable();


    /**
     * Keyed by syntax, resolves to a list of all ui-syntax-handler
     * docs which reference that syntax.
     */
    public static Hashtable m_uiSyntaxHandleDocs = new Hashtable();

    /**
     * Keyed by attribute name and object class, resolves to a list
     * of all ui-attribute-handler docs which reference that attribute
     * and object type.
     */
    public static Hashtable m_uiAttrClassHandleDocs = new Hashtable();

    /**
     * Keyed by attribute name and object class, resolves to a list
     * of all ui-attribute-handler docs which reference this exclusive
     * class-specific attribute and object type.
     */
    public static Hashtable m_uiExclusiveAttrClassHandleDocs = new Hashtable();


    /**
     * Keyed by attribute name, resolves to a list
     * of all ui-attribute-handler docs which reference this exclusive
     * attribute regardless of class.  This generally will only
     * be a generic Ui for an attribute.
     */
    public static Hashtable m_uiExclusiveAttrHandleDocs = new Hashtable();

    public static HandlerComparator handlerComparator = new HandlerComparator();

    public static Document getPluginDocument(String key)
    {
        return (Document)reg.get(key);
    }

    /**
     * Only topdir is used; flags and log_dir are ignored.
     */
    public static void populateTables(File topdir, Properties flags, File log_dir)
    {
        processDirectory(topdir, true);
    }

    public static void processDirectory(File node_dir, boolean top)
    {
        // File.list gives null when node_dir is not a readable directory, and then nothing is
        // registered.
        String[] nodelist = node_dir.list();
        if(nodelist != null)
        {
            for(int i = 0; i < nodelist.length; i++)
            {
                File curnode = new File(node_dir, nodelist[i]);
                // a directory is a branch unless it is one of the reg dirs at the top level
                if(!curnode.isDirectory() || (top && nodelist[i].equalsIgnoreCase(META_REGISTRY_DIR_NAME)))
                {
                    // files below the top level are leaves
                    if(!top)
                    processNode(curnode);

                }
                else
                {
                    // recurse down into subdir
                    processDirectory(curnode, false);
                }
            } // each file and subdir
        }
    }

    public static void processNode(File thenode)
    {



        // Matches any name ending in "xml", in any case, with or without a dot.
        if(thenode.getName().toLowerCase().endsWith("xml"))
        {
            try
            {

                // Non-validating parse, with external entities turned off so that plugin files
                // cannot pull in outside content.
                SAXBuilder b = new SAXBuilder(false);
                b.setFeature("http://xml.org/sax/features/external-general-entities", false);
                b.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                Document doc = b.build(thenode);

                Element top = doc.getRootElement();

                if(top.getName().equals("plugins"))
                {
                    // multi-doc nodes are expected to be in the
                    // format <plugins><plugin><something>meaningful</something></plugin><plugin>...</plugin></plugins>

                    List children = top.getChildren();
                    Iterator iter = children.iterator();

                    while(iter.hasNext())
                    {
                        // Errors are caught per child, so one bad plugin does not stop its
                        // siblings from being registered.
                        try
                        {
                            Element e = (Element)iter.next();
                            // Cloned because a JDOM element can have only one parent; the child
                            // stays attached to the original document.
                            Document tmpdoc = new Document((Element)e.clone());
                            addNode(tmpdoc);
                        }
                        catch(Throwable t)
                        {
                            System.out.println(t);
                        }
                    }

                }
                else
                {
                    // single doc nodes are expected to be in the
                    // format <something>meaningful</something>
                    addNode(doc);
                }


            }

            catch(Exception ex)
            {
                // A file that fails to parse is logged and skipped; earlier files stay registered.
                System.out.println(ex);
                System.out.println("GlobalRegistry::Error processing file: " + thenode.getName() + ", ignoring file");
            }
        }

    }

    public static void addNode(Document doc)
    {
        Element top = doc.getRootElement();
        String top_name = top.getName();

        // Special addins are currently ui-attribute-handlers and
        // ui-syntax-handlers

        if(top_name.equals("ui-attribute-handler"))
        {
            registerUiAttrHandler(doc);
        }
        else if(top_name.equals("ui-syntax-handler"))
        {
            registerUiSyntaxHandler(doc);
        }

        // everything goes into the registry
        String gkey = top.getChildTextTrim(ID);
        // A later document with the same id replaces the earlier one.
        if(gkey != null)
        {
            reg.put(gkey, doc);
        }
    }

    /**
     * A document matches when multi-valued is wanted or it declares single-valued-enabled, when
     * read-only is not wanted or it declares read-only-enabled, and when one of its client
     * elements equals rqClient exactly after trimming. A null rqClient throws once a read-only
     * check passes.
     */
    private final static boolean matches(Document doc, boolean matchMV, boolean matchRO, String rqClient)
    {
        boolean clientMatch = false;
        Element docroot = doc.getRootElement();


        // Check that Multi-valued requirements are met
        if((matchMV || docroot.getChild("single-valued-enabled") != null))
        {
            // Check that Read-Only requirements are met
            if(!matchRO || (docroot.getChild("read-only-enabled") != null))
            {
                // Finally, check that client requirements are met
                for(ListIterator cit = docroot.getChildren("client").listIterator(); cit.hasNext(); )
                {
                    Element ce = (Element)cit.next();
                    if(rqClient.equals(ce.getTextTrim()))
                    {
                        clientMatch = true;
                        break;
                    }
                }

                if(clientMatch)
                {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Adds matching documents to handlers in the order of docList, so a list sorted beforehand
     * puts defaults first.
     */
    private final static void addMatching(Collection handlers, List docList, boolean matchMV, boolean matchRO, String rqClient)
    {
        if(docList != null)
        {
            for(int i=0, size = docList.size(); i < size; i++)
            {
                Document doc = (Document)docList.get(i);

                if(matches(doc, matchMV, matchRO, rqClient))
                {
                    handlers.add(doc);
                }
            }
        }
    }

    /**
     * This gets the default UI handler for the specified syntax, attribute name, object class.
     * No attempt is made to match any other connectors
     *
     * @param syntax Name of the attribute syntax to get a handler for.
     * @param attrName Name of the attribute to get a handler for
     * @param objClass Name of the object class containing that attribute
     * @param extraClasses Any subclasses of the "primary" object class
     * @param multiValuedPreference if true, a multi-valued UI is preferred
     * @param readOnly  if true, a read-only UI is requested
     * @param rqClient Client architecture (jsp, jsf, wap, etc...)
     *
     * @return An XML Document containing the class name for the desired handler
     * along with any needed connector information
     */
    public static Document getDefaultUiHandlerDoc(String syntax, String attrName, String objClass, String[] extraClasses, boolean multiValuedPreference, boolean readOnly, String rqClient)
    {
        Document udoc = null;

        Document dlist[] = getUiHandlerDocs(syntax, attrName, objClass, extraClasses, multiValuedPreference, readOnly, rqClient);
        if(dlist != null)
        {
            // The first document wins: exclusive handlers before anything else, then for each
            // class the default-marked ones first.
            udoc = dlist[0];
        }
        return udoc;
    }


    /**
     * This gets the needed UI handlers and connector data for the specified syntax, attribute name, object class.
     *
     * @param syntax Name of the attribute syntax to get a handler for.
     * @param attrName Name of the attribute to get a handler for
     * @param objClass Name of the object class containing that attribute
     * @param extraClasses Any subclasses of the "primary" object class
     * @param multiValuedPreference if true, a multi-valued UI is preferred
     * @param readOnly  if true, a read-only UI is requested
     * @param rqClient Client architecture (jsp, jsf, wap, etc...)
     *
     * @return An array of XML Documents containing the class names for the desired handlers
     * along with any needed connector information
     */
    public static Document[] getUiHandlerDocs(String syntax, String attrName, String objClass, String[] extraClasses, boolean multiValuedPreference, boolean readOnly, String rqClient)
    {
        Vector handlers = new Vector();
        Document doc = null;

        // Always check for a class-specific attribute handler first
        Vector attrClassHandler = (Vector)m_uiExclusiveAttrClassHandleDocs.get(attrName+":"+objClass);

        if(attrClassHandler != null)
        {
            for(int i=0; i < attrClassHandler.size(); ++i)
            {
                doc = (Document)attrClassHandler.get(i);

                if(matches(doc, multiValuedPreference, readOnly, rqClient))
                {
                    handlers.add(doc);
                }
            }
        }

        // If a class specific handler was found, we've got the needed candidate set.
        // If none was found, we proceed down to our lower level handler searches
        if(handlers.size() == 0)
        {

            Vector globalAttrHandler = (Vector)m_uiExclusiveAttrHandleDocs.get(attrName);

            if(globalAttrHandler != null)
            {
                for(int i=0; i < globalAttrHandler.size(); ++i)
                {
                    doc = (Document)globalAttrHandler.get(i);

                    if(matches(doc, multiValuedPreference, readOnly, rqClient))
                    {
                        handlers.add(doc);
                    }
                }
            }
        }

        if(handlers.size() == 0)
        {
            // Search for class of attribute handlers, starting with the primary object class

            Vector classes = new Vector();
            classes.add(objClass);

            if(extraClasses != null)
            {
                for(int i=0; i < extraClasses.length; ++i)
                {
                    classes.add(extraClasses[i]);
                }
            }

            // On each class, look for class-specific handlers
            for(int i=0; i < classes.size(); ++i)
            {
                Vector tmplist = (Vector)m_uiAttrClassHandleDocs.get(attrName+":"+(String)classes.get(i));

                if(tmplist != null)
                {
                    // Easily sort this list at once, not all at once later
                    Collections.sort(tmplist, handlerComparator);
                    addMatching(handlers, tmplist, multiValuedPreference, readOnly, rqClient);
                }
            }

            // Look for attribute handlers regardless of syntax or class
            Vector attrList = (Vector)m_uiAttrHandleDocs.get(attrName);

            if(attrList != null)
            {
                // Easily sort this list at once, not all at once later
                Collections.sort(attrList, handlerComparator);
                addMatching(handlers, attrList, multiValuedPreference, readOnly, rqClient);
            }

            // Finally, get any syntax handlers
            Vector syntaxList = (Vector)m_uiSyntaxHandleDocs.get(syntax);

            if(syntaxList != null)
            {
                // Easily sort this list at once, not all at once later
                Collections.sort(syntaxList, handlerComparator);
                addMatching(handlers, syntaxList, multiValuedPreference, readOnly, rqClient);
            }
        }
        
        Document[] hdocs = null;

        // Returns null, not an empty array, when nothing matches.
        if(handlers.size() > 0)
        {
            hdocs = (Document[])handlers.toArray(new Document[handlers.size()]);
        }

        return hdocs;
    }

    /**
     * Not meant for external consumption, at least normally
     *
     * @param doc
     */

    public static void registerUiAttrHandler(Document doc)
    {
        String attrName = null;
        Element docRoot = doc.getRootElement();

        // 1 doc might be registered under many attrs.
        // If so, many registry submaps get a reference
        for(ListIterator it = docRoot.getChildren(ATTRIBUTE_NAME).listIterator(); it.hasNext(); )
        {
            attrName = ((Element)it.next()).getTextTrim();

            Element exclusive = docRoot.getChild("exclusive");
            List objTypes = docRoot.getChildren(VALID_OBJECT_TYPE);

            int numTypes = objTypes.size();

            if(numTypes > 0 && exclusive != null)
            {
                String objType = null;
                Vector collection = null;
                String attrClassKey = null;

                for(int i=0; i < numTypes; i++)
                {
                    objType = ((Element)objTypes.get(i)).getTextTrim();
                    // For example attribute "cn" with object type "User" gives the key "cn:User",
                    // the same form getUiHandlerDocs builds.
                    attrClassKey = attrName + ":" + objType;

                    collection = (Vector)m_uiExclusiveAttrClassHandleDocs.get(attrClassKey);
                    if(collection == null)
                    {
                        collection = new Vector();
                        m_uiExclusiveAttrClassHandleDocs.put(attrClassKey, collection);
                    }

                    // No duplicate check: registering the same document again adds it twice.
                    collection.add(doc);
                }

            }
            else if(exclusive != null)
            {
                // This is an attribute-specific Ui, regardless of class
                // So, this is an implementing class and no subclasses are considered

                Vector collection = (Vector)m_uiExclusiveAttrHandleDocs.get(attrName);

                if(collection == null)
                {
                    collection = new Vector();
                    m_uiExclusiveAttrHandleDocs.put(attrName, collection);
                }

                collection.add(doc);
            }
            else if(numTypes > 0)
            {
                // This is an attribute/class-specific Ui
                // This might be defined in either an implementing class or subclass

                Vector collection = null; // collection of attr/class handlers
                String attrClassKey = null; // key to use for these handler collections

                for(int i=0; i < numTypes; i++)
                {
                    String objType = ((Element)objTypes.get(i)).getTextTrim();

                    attrClassKey = attrName + ":" + objType;

                    // Put into attr/class handlers
                    collection = (Vector)m_uiAttrClassHandleDocs.get(attrClassKey);
                    if(collection == null)
                    {
                        collection = new Vector();
                        m_uiAttrClassHandleDocs.put(attrName+":"+objType, collection);
                    }
                    collection.add(doc);
                }
            }
            else
            {
                Vector collection = null; // collection of attr handler doc lists
                String attrKey = null; // key to use for these handler collections

                // Attribute-specific, but not class-specific

                attrKey = attrName;

                // Put into attr handlers
                collection = (Vector)m_uiAttrHandleDocs.get(attrKey);
                if(collection == null)
                {
                    collection = new Vector();
                    m_uiAttrHandleDocs.put(attrKey, collection);
                }

                collection.add(doc);
            }
        }
    }

    /**
     * Not meant for external consumption, at least normally
     *
     * @param doc
     */

    public static void registerUiSyntaxHandler(Document doc)
    {
        String attrSyntax = null;

        Element docRoot = doc.getRootElement();

        // 1 doc might be registered under many syntaxes.
        // If so, many registry submaps get a reference

        for(ListIterator slit = docRoot.getChildren(SYNTAX_NAME).listIterator(); slit.hasNext(); )
        {
            Vector syntaxCollection = null; // collection of syntax handler doc lists

            attrSyntax = ((Element)slit.next()).getTextTrim();

            // getTextTrim returns an empty string for an empty element, so this skips blank syntax
            // names and logs them.
            if(attrSyntax == null || attrSyntax.length() < 1)
            {
                System.out.println("Error during registration:  Could not add register syntax handler");
            }
            else
            {
                syntaxCollection = (Vector)m_uiSyntaxHandleDocs.get(attrSyntax);

                if(syntaxCollection == null)
                {
                    syntaxCollection = new Vector();
                    m_uiSyntaxHandleDocs.put(attrSyntax, syntaxCollection);
                }

                syntaxCollection.add(doc);
            }
        }
    }

    public static String getClassNameForPluginDocument(String registrationKey)
    {
        Document newdoc = getPluginDocument(registrationKey);
        // Throws NullPointerException when nothing is registered under registrationKey.
        Element xe = newdoc.getRootElement();

        return xe.getChildTextTrim(CLASS_NAME);
    }
}

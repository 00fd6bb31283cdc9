package com.novell.emframe.fw.util;

import com.novell.emframe.dev.D;
import com.novell.emframe.dev.DataHandler;
import com.novell.emframe.dev.GlobalRegistry;
import com.novell.emframe.dev.Plugin;
import com.novell.emframe.dev.RegistryHandler;
import com.novell.emframe.dev.eMFrameUtils;

import java.util.Hashtable;

import org.jdom.Document;

/**
 * A generic loader that can load plugins from registry
 */
public class Loader
{
    /**
     * Cached handler instances, keyed by plugin id
     */
    public static Hashtable liveHandlers = new Hashtable();
    public static Hashtable liveRegistryHandlers = new Hashtable();

    /**
     * Get an attribute handler
     * @return an AttributeHandler or null if none exists for the given attr
     */
    public static DataHandler getAttributeHandler(String name,
                                                  boolean reuse)
    {
        Document doc = GlobalRegistry.getAttributeHandlerDoc(name);

        if (doc != null)
        {
            String javaClass = eMFrameUtils.getClassName(doc);
            // The plugin document must have an "id" child, or this line throws a
            // NullPointerException.
            String id = doc.getRootElement().getChild("id").getTextTrim();

            Object obj = getInstance(id, javaClass, doc, reuse);
            return (DataHandler)obj;
        }
        return null;
    }

    /**
     * Get a syntax handler
     * @return a syntax handler or null if none exists for the given syntax
     */
    public static DataHandler getSyntaxHandler(String name, boolean reuse)
    {
        Document doc = GlobalRegistry.getSyntaxHandlerDoc(name);

        if (doc != null)
        {
            String javaClass = eMFrameUtils.getClassName(doc);
            String id = doc.getRootElement().getChild("id").getTextTrim();

            Object obj = getInstance(id, javaClass, doc, reuse);
            return (DataHandler)obj;
        }
        return null;
    }

    /**
     * Returns a handler with the given handler id.  Note that this method is
     * generally used for getting plugin handlers.
     * @param handlerId the id to look for
     */
    public static DataHandler getHandlerById(String handlerId, boolean reuse)
    {
        Document doc =
            GlobalRegistry.getPluginDocument(handlerId);

        if (doc != null)
        {
            String javaClass = eMFrameUtils.getClassName(doc);
            String id = doc.getRootElement().getChild("id").getTextTrim();

            Object obj = getInstance(id, javaClass, doc, reuse);
            return (DataHandler)obj;
        }
        return null;
    }

    /**
     * Handlers are cached by plugin id. With reuse set to false a new instance is always built,
     * and it replaces the cached one. The lock stops two threads from creating the same handler at
     * once.
     */
    private static Object getInstance(String id, String javaClass,
                                      Document doc, boolean reuse)
    {
        Object handler = null;

        // Reuse a cached handler if requested, otherwise create a new one
        synchronized (liveHandlers)
        {
            if (reuse)
            {
                handler = liveHandlers.get(id);
            }

            if (handler == null)
            {
                try
                {
                    Class objClass = Class.forName(javaClass);

                    // The class must have a public no-argument constructor and implement Plugin.
                    // On any failure the error is logged and null is returned, with nothing
                    // cached.
                    handler = objClass.newInstance();
                    ((Plugin)handler).init(null, doc);
                    liveHandlers.put(id, handler);
                }
                catch (Throwable t)
                {
                    D.log(t);
                    handler = null;
                }
            }
        }
        return handler;
    }


    /**
     * Get the registry handler for the given task
     */
    public static Object getRegistryHandlerInstance(Document doc)
    {
        Object handler = null;
        String id, javaClass;

        javaClass = eMFrameUtils.getClassName(doc);
        id = doc.getRootElement().getChild("id").getTextTrim();

        handler = (RegistryHandler)liveRegistryHandlers.get(id);
        if (handler != null)
        {
            D.log("Loader::Using cached handler for " + id);
        }

        if (handler == null)
        {
            try
            {
                D.log("Loader::Creating new registry handler for " + id);

                Class objClass = Class.forName(javaClass);

                handler = objClass.newInstance();
                ((Plugin)handler).init(null, doc);
                liveRegistryHandlers.put(id, handler);
            }
            catch (Throwable t)
            {
                D.log(t);
                handler = null;
            }
        }
        return handler;
    }
}

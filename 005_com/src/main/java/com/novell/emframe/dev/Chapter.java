/*
 * Keeps a static registry of chapters keyed by id and resolves each chapter's localized display
 * name. createChapter returns the chapter already registered for an id, or builds and registers a
 * new one. getName(TaskContext) resolves the name and caches it for the no-argument getName.
 */
package com.novell.emframe.dev;

import java.util.Hashtable;

public class Chapter
{
    protected String m_id = null;
    protected String m_resourceBundle = null;
    protected String m_displayNameResourceKey = null;
    protected String m_displayName = null;
    protected String m_name = null;

    /**
     * Shared by all chapters; a Hashtable rejects null keys, so a null id fails in createChapter.
     */
    protected static Hashtable m_chapters = new Hashtable();

    public String getName(TaskContext context)
    {   // if no displayName name then default to
        // displayNameResourceKey
        // if no displayNameResourceKey then default to UnNamedChapterDisplayName

        String name = eMFrameUtils.getLocalizedString(m_resourceBundle, m_displayNameResourceKey, context);

        // Fallback order is the localized text, then the raw resource key, then FwResources'
        // UnNamedChapterDisplayName. For example, key "ch1" with no text found yields "ch1".
        if (name == null || name.length() == 0)
        {
            if (m_displayNameResourceKey == null || m_displayNameResourceKey.length() == 0)
            {
                // use UnNamedChapter
                name = eMFrameUtils.getLocalizedString("FwResources", "UnNamedChapterDisplayName", context);
                m_name = name;
            }
            else
            {
                name = m_displayNameResourceKey;
                m_name = name;
            }
        }

        m_name = name;

        return name;
    }

    // will return null if getName(TaskContext context) hasn't been called yet
    public String getName()
    {
        return m_name;
    }

    /**
     * Finds the registered chapter by id and resolves its name with the given context.
     */
    public static String getName(String strChapterId, TaskContext context)
    {
        Chapter c = (Chapter) m_chapters.get(strChapterId);
        return c.getName(context);
    }

    public String getId()
    {
        return m_id;
    }

    public String getResourcePropertiesFile()
    {
        return m_resourceBundle;
    }

    public String getDisplayNameKey()
    {
        return m_displayNameResourceKey;
    }

    public static Chapter createChapter(String id, String resourceBundleFile, String displayNameResourceKey)
    {
        Chapter chapter = (Chapter) m_chapters.get(id);

        // An existing chapter is returned as is, so the bundle and key passed on later calls with
        // the same id are ignored.
        if (chapter == null)
        {
            chapter = new Chapter(id, resourceBundleFile, displayNameResourceKey);
            addToRegistry(chapter);
        }

        return chapter;
    }

    private static void addToRegistry(Chapter c)
    {
        m_chapters.put(c.getId(), c);
    }

    private Chapter(String id, String resourceBundleFile, String displayNameResourceKey)
    {
        m_id = id;
        m_resourceBundle = resourceBundleFile;
        m_displayNameResourceKey = displayNameResourceKey;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof Chapter)
        {
            // Equality depends on the id alone, which is also the registry key.
            return m_id.equals(((Chapter)obj).m_id);
        }
        else
        {
            return false;
        }
    }

}

package com.novell.emframe.fw;

/**
 * Simple class holding the name, display name and package of a custom entry.
 */
class CustomInfo extends MapHelper
{
    String name = null;
    String displayName = null;
    String pack = null;

    public CustomInfo(String name, String displayName, String pack)
    {
        super();
        this.name = name;
        this.displayName = displayName;
        this.pack = pack;
    }

    /**
     * Keys are "name", "displayName" and "pack"; any other key returns null, and a null key
     * throws.
     */
    public Object get(Object obj)
    {
        if (obj.equals("name"))
            return name;
        if (obj.equals("displayName"))
            return displayName;
        if (obj.equals("pack"))
            return pack;
        return null;
    }
}

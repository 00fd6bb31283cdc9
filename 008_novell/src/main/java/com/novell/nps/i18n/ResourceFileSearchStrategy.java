package com.novell.nps.i18n;

/**
 * The order in which a ResourceFileMap tries other skins, devices and languages when a resource
 * is not there for the ones asked for.
 */
public interface ResourceFileSearchStrategy
{
    /**
     * Changes path to the next place to look after the one it names now. original is the path
     * asked for. When path is at the last place, it is left as it is.
     */
    public void modifyToNextDefault(ResourceFilePath original, ResourceFilePath path, ResourceFileMap map);
}

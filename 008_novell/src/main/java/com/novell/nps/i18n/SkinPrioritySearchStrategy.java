/*
 * Steps a resource path through a fixed fallback order that is rebuilt from the requested path on
 * every call. The current position is found by exact match of skin, device and language.
 */
package com.novell.nps.i18n;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Search order that keeps the skin asked for as long as possible: for the skin asked for and then
 * the default skin, the device asked for and then the default device are tried; for each of these
 * the language asked for (with country, then without), then the default language, then files
 * that have no language.
 */
public class SkinPrioritySearchStrategy implements ResourceFileSearchStrategy
{
    public void modifyToNextDefault(ResourceFilePath original, ResourceFilePath path, ResourceFileMap map)
    {
        List order = new ArrayList();
        String[] skins = distinct(original.getSkin(), ResourceFileMap.DEFAULT_SKIN);
        String[] devices = distinct(original.getDevice(), ResourceFileMap.DEFAULT_DEVICE);
        List languages = new ArrayList();
        Locale lang = original.getLanguage();
        if (lang != null)
        {
            languages.add(lang);
            if (lang.getCountry().length() > 0)
                languages.add(new Locale(lang.getLanguage(), ""));
        }
        Locale def = new Locale(ResourceFileMap.DEFAULT_LANGUAGE, "");
        if (!languages.contains(def))
            languages.add(def);
        // null stands for files with no language and always closes each skin and device pair; the
        // default language is not added again when it equals a language already listed. Example:
        // skin blue, device phone and language de_DE, with a default language other than de, give
        // 2 × 2 × 4 = 16 steps. They start at blue/phone/de_DE and end at the default skin and
        // device with no language.
        languages.add(null);
        for (int s = 0; s < skins.length; s++)
            for (int d = 0; d < devices.length; d++)
                for (int l = 0; l < languages.size(); l++)
                    order.add(new Object[] { skins[s], devices[d], languages.get(l) });

        int current = -1;
        for (int i = 0; i < order.size(); i++)
        {
            Object[] o = (Object[]) order.get(i);
            if (same(o[0], path.getSkin()) && same(o[1], path.getDevice()) && same(o[2], path.getLanguage()))
            {
                current = i;
                break;
            }
        }
        // A path found nowhere (current stays -1) moves to the first step; a path at the last step
        // is left unchanged.
        if (current + 1 < order.size())
        {
            Object[] next = (Object[]) order.get(current + 1);
            path.setSkin((String) next[0]);
            path.setDevice((String) next[1]);
            path.setLanguage((Locale) next[2]);
        }
    }

    private static String[] distinct(String first, String dflt)
    {
        if (first == null || first.equals(dflt))
            return new String[] { dflt };
        return new String[] { first, dflt };
    }

    private static boolean same(Object a, Object b)
    {
        return (a == null) ? (b == null) : a.equals(b);
    }
}

/*
 * Parses a relative resource path once, in the constructor, into skin, device, language and a
 * language-neutral base file, so that localized variants of one resource give the same
 * toHashString. The setters let a search strategy such as SkinPrioritySearchStrategy move a path
 * to another skin, device or language while the base file stays fixed.
 */
package com.novell.nps.i18n;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A resource file named by its base file, skin, device and language. A relative path such as
 * "/portal/modules/dev/skins/default/devices/default/main_de.xsl" gives skin "default", device
 * "default", language "de" and base file "main_lang.xsl": a file name ending in _xx or _xx_YY
 * (language, country) stands for the base file name with "_lang" in that place. A directory named
 * like a language right under the skin or device directory is passed over. The base file is the
 * part of the path under the device (or skin, or module / gadget) directory. Two paths of the same
 * resource give the same hash string.
 */
public class ResourceFilePath implements Cloneable
{
    private static final Pattern LOCALIZED = Pattern.compile("^(.*)_([a-z]{2})(?:_([A-Z]{2}))?(\\.[^./]*)?$");
    private static final Pattern LANGUAGE_DIR = Pattern.compile("^[a-z]{2}(_[A-Z]{2})?$");

    private String baseFile = null;
    private String skin = null;
    private String device = null;
    private Locale language = null;

    public ResourceFilePath(String relativePath)
    {
        // Backslashes become slashes so both separator styles split the same way; a leading slash
        // yields an empty first segment, which the join below skips.
        String path = relativePath.replace('\\', '/');
        String[] seg = path.split("/");
        int start = 0;
        for (int i = 0; i < seg.length - 1; i++)
        {
            // After portal/modules or portal/gadgets the next segment names the module or gadget,
            // and the base file starts after it; later skins or devices markers move start
            // further.
            if ((seg[i].equals("modules") || seg[i].equals("gadgets")) && i > 0 && seg[i - 1].equals("portal")
                && i + 2 < seg.length)
            {
                start = i + 2;
            }
            else if (seg[i].equals(ResourceFileMap.SKINS_DIRECTORY) && i + 2 < seg.length)
            {
                skin = seg[i + 1];
                start = i + 2;
                // Stepping past the name keeps a skin named like a marker from being read as one;
                // the i + 2 < length test leaves at least one segment for the file.
                i++;
            }
            else if (seg[i].equals(ResourceFileMap.DEVICES_DIRECTORY) && i + 2 < seg.length)
            {
                device = seg[i + 1];
                start = i + 2;
                i++;
            }
        }
        // A language directory is passed over only when a marker moved start and a file segment
        // follows. So .../devices/default/de/main.xsl gives base file main.xsl with no language,
        // while a bare de/main.xsl is kept whole.
        if (start > 0 && start < seg.length - 1 && LANGUAGE_DIR.matcher(seg[start]).matches())
            start++;
        StringBuffer sb = new StringBuffer();
        for (int i = start; i < seg.length; i++)
        {
            if (seg[i].length() == 0)
                continue;
            if (sb.length() > 0)
                sb.append('/');
            sb.append(seg[i]);
        }
        String file = sb.toString();
        int slash = file.lastIndexOf('/');
        String name = file.substring(slash + 1);
        Matcher m = LOCALIZED.matcher(name);
        if (m.matches())
        {
            language = new Locale(m.group(2), m.group(3) == null ? "" : m.group(3));
            // Example: main_de_DE.xsl gives locale de_DE and main_lang.xsl, and main_de gives de
            // and main_lang with no extension.
            name = m.group(1) + "_lang" + (m.group(4) == null ? "" : m.group(4));
        }
        baseFile = file.substring(0, slash + 1) + name;
    }

    public Object clone()
    {
        try
        {
            // The fields are Strings and a Locale, all immutable, so a shallow copy can be changed
            // through its setters without affecting the original.
            return super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            throw new InternalError(e.toString());
        }
    }

    /** The key of the resource: base file, device, language and skin. */
    public String toHashString()
    {
        // For the class's example path this yields
        // main_lang.xsl?device=default&language=de&skin=default; unset parts stay as empty values.
        return baseFile + "?device=" + (device == null ? "" : device)
            + "&language=" + (language == null ? "" : language.toString())
            + "&skin=" + (skin == null ? "" : skin);
    }

    public String getBaseFile() { return baseFile; }
    public void setBaseFile(String baseFile) { this.baseFile = baseFile; }
    public String getSkin() { return skin; }
    public void setSkin(String skin) { this.skin = skin; }
    public String getDevice() { return device; }
    public void setDevice(String device) { this.device = device; }
    public Locale getLanguage() { return language; }
    public void setLanguage(Locale language) { this.language = language; }

    public String getLanguageCode()
    {
        return language == null ? null : language.getLanguage();
    }

    public String getCountryCode()
    {
        return language == null ? null : language.getCountry();
    }
}

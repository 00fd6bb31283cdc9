/*
 * Turns a language code into that language's name in a given locale, using the JDK's Locale data.
 */
package com.novell.admin.sharedcontentv1;

import java.util.Locale;

/**
 * Names of languages for display.
 */
public class SharedLangAndCountry
{
    /**
     * The name of the language with the ISO code sLanguageCode ("de", "pt_BR" or "pt-BR") in the
     * given locale; the code itself when the JDK knows no name for it.
     */
    public static String getDisplayLanguage(String sLanguageCode, Locale locale)
    {
        // Example: "pt-BR" becomes "pt_BR" and then "pt", so the country part is dropped and the
        // name is that of the language alone.
        String language = sLanguageCode.replace('-', '_');
        int index = language.indexOf('_');
        if (index >= 0)
            language = language.substring(0, index);
        String name = new Locale(language).getDisplayLanguage(locale);
        // An empty language part, as in "_BR", gives an empty name, so the input code "_BR" is
        // returned.
        return (name.length() == 0) ? sLanguageCode : name;
    }
}

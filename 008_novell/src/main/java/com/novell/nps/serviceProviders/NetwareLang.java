package com.novell.nps.serviceProviders;

import com.novell.nps.sessionManager.PortalSession;

import java.util.Locale;
import java.util.Vector;

/**
 * The implementation of the DirLanguage to convert the languages
 * found in NetWare eDirectory to ISO languages for the portal.
 */
public class NetwareLang implements DirLanguage {
    
    /**
     * Converts a '$' delimited String of netware languages into Locales
     * compatible with the ISO languages using the following mapping
     * ENGLISH     en
     * DEUTSCH     de
     * ESPANOL     es
     * FRANCAIS    fr
     * ITALIANO    it
     * NIHONGO     ja
     * DANSK       da
     * NEDERLAN    nl
     * CHINESES    zh
     * CHINESET    zh
     * SUOMI       fi
     * HANGUL      ko
     * NORSK       no
     * PORTUGUE    pt
     * RUSSKI      ru
     * SVENSKA     sv
     * Unknown names are passed through unchanged.
     * @return an Array of locales compatible with ISO nomenclatures, empty if nothing found.
     */
    public Locale[] convertDirLangsToISOLocales(String dirLangs, PortalSession session) {
        
        Vector newLocales = convertNWDirLangsToISOLocales(dirLangs);
        return vectorToLocales(newLocales);
    }

    
    /**
     * Converts Netware language attribute to ISO language
     * @param currentLang The language string found in the NetWare directory.
     */
    private static String convertNWtoISO(String currentLang) {
        
        // Matching ignores case, and both Chinese variants collapse to "zh" with no country, so
        // they cannot be told apart afterwards.
        if (currentLang.equalsIgnoreCase("ENGLISH")) return "en";
        if (currentLang.equalsIgnoreCase("DEUTSCH")) return "de";
        if (currentLang.equalsIgnoreCase("ESPANOL")) return "es";
        if (currentLang.equalsIgnoreCase("FRANCAIS")) return "fr";
        if (currentLang.equalsIgnoreCase("ITALIANO")) return "it";
        if (currentLang.equalsIgnoreCase("NIHONGO")) return "ja";
        if (currentLang.equalsIgnoreCase("DANSK")) return "da";
        if (currentLang.equalsIgnoreCase("NEDERLAN")) return "nl";
        if (currentLang.equalsIgnoreCase("CHINESES")) return "zh";
        if (currentLang.equalsIgnoreCase("CHINESET")) return "zh";
        if (currentLang.equalsIgnoreCase("SUOMI")) return "fi";
        if (currentLang.equalsIgnoreCase("HANGUL")) return "ko";
        if (currentLang.equalsIgnoreCase("NORSK")) return "no";
        if (currentLang.equalsIgnoreCase("PORTUGUE")) return "pt";
        if (currentLang.equalsIgnoreCase("RUSSKI")) return "ru";
        if (currentLang.equalsIgnoreCase("SVENSKA")) return "sv";
        return currentLang;
    }
    
    
    /**
     * A null input yields an empty vector. Example: "ENGLISH$DEUTSCH" becomes [en, de].
     */
    private static Vector convertNWDirLangsToISOLocales(String dirLangs) {
        Vector localeVec = new Vector();
        
        while (dirLangs != null) {
            String currentLang = null;
            int index = dirLangs.indexOf("$");
            
            if (index != -1) {
                currentLang  = dirLangs.substring(0, index);
                dirLangs = dirLangs.substring(index+1);
            } else {
                currentLang = dirLangs;
                dirLangs = null;
            }
      
            String isoLang = convertNWtoISO(currentLang);

            String newLang = null;
            // convertNWtoISO never returns null for a non-null input, so every segment produces a
            // Locale.
            if (isoLang != null) {
                Locale newLocale = PortalLang.convertISOStringToLocale(isoLang);
                localeVec.add(newLocale);
            }
        }
        return localeVec;
    }
    
    private static void addLocalesToVector(Locale[] locales, Vector currentVec) {
        for (int i = 0; i < locales.length; i++) {
            currentVec.add(locales[i]);
        }
    }

    /**
     * Copies the vector into an array, keeping the order. An empty vector gives an empty array,
     * never null.
     */
    private static Locale[] vectorToLocales(Vector localeVec) {
        Locale[] isoLocales = new Locale[localeVec.size()];
        for (int i = 0; i < localeVec.size(); i++) {
            isoLocales[i] = (Locale) localeVec.get(i);
        }
        return isoLocales;
    }
}

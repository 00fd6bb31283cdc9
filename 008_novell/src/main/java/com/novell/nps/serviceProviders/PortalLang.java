/*
 * Builds each user's ordered list of preferred locales for the portal. When the class loads, and
 * on each call to setupPortalLang, the portal-wide locales and the lookup order are read from
 * configuration into two static fields guarded by one lock. setupLang walks that lookup order,
 * gathering locales from the user's directory language attribute (converted by NetwareLang) and
 * from browser locales stored earlier by setupBrowserLocales. It then appends the portal locales,
 * drops duplicates and writes both the list and an Accept-Language style string into the session,
 * so setupBrowserLocales must run first for browser locales to count.
 */
package com.novell.nps.serviceProviders;

import com.novell.nps.authentication.PortalConnection;
import com.novell.nps.authentication.PortalDirectoryException;
import com.novell.nps.configManager.ConfigManager;
import com.novell.nps.debug.Debug;
import com.novell.nps.sessionManager.PortalSession;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Vector;

import javax.servlet.http.HttpSession;

/**
 * Manages the portal locales
 * @see java.util.Locale
 */ 
public class PortalLang {
  
  /** Lang attribute for NetWare language */
  private static final String NW_LANG_ATTRIBUTE = new String("Language");
  public static final String Locale_Lookup = "Locale Lookup"; // NPS Configuration Setting
  public static final String Locale_Config = "Locale Config"; // NPS Configuration Setting
  
  /**
   * Internal codes that getLookupOrder maps the two configuration strings onto; setupLang switches
   * on them.
   */
  private static final int USE_DIRECTORY_LOCALE = 2;
  private static final int USE_BROWSER_LOCALE = 3;
  public static final String USE_DIRECTORY_LOCALE_STRING = "USE_DIRECTORY_LOCALE";
  public static final String USE_BROWSER_LOCALE_STRING = "USE_BROWSER_LOCALE";
  
  private static final int[] DEFAULT_LOCALE_LOOKUP_INTS = {
      USE_DIRECTORY_LOCALE,  // Check the directory
      USE_BROWSER_LOCALE   // Then the browser
  };
  public static final String[] DEFAULT_LOCALE_LOOKUP_STRINGS = {
      USE_DIRECTORY_LOCALE_STRING,
      USE_BROWSER_LOCALE_STRING
  };
  
  /**
   * Guards portalLocales and portalLookupOrder, so readers see both values from the same refresh.
   */
  private static Object portalRefreshSynch = new Object();

  // Gets set on portal init
  static Locale[] portalLocales;
  static int[] portalLookupOrder;
  
  static {
    // Runs on class load, so ConfigManager must already be able to answer portal settings at that
    // point.
    PortalLang.setupPortalLang();
  }



  /** 
   * Adds the given locales to currentVec without duplicating any entries found. 
   */
  private static void addLocalesToVector(Locale[] locales, Vector currentVec) {
    // Entries are added in array order and the first occurrence wins, so a locale already supplied
    // by an earlier source keeps its earlier position.
    if (null == locales) {
      return;
    }
    for (int i = 0; i < locales.length; i++) {
      if (null != locales[i]) {
        if (!currentVec.contains(locales[i])) {
          currentVec.add(locales[i]);
        } else {
          if (Debug.isLoggable(3)) {
            Debug.log("PortalLang", 3, locales[i] + ": Already found in set");
          }
        }
      } else {
        if (Debug.isLoggable(2)) {
          Exception e = new Exception("Element at index: " + i + "is null in locales array");
          Debug.log("PortalLang", 2, e);
        }
      }
    }
  }


  /**
   * Joins locales as "language-country" without priorities, e.g. en_US and de_DE give
   * "en-US,de-DE".
   */
  private static String localesToString(Locale[] locales) {
    StringBuffer newISOString = new StringBuffer();
    for (int i = 0; i < locales.length; i++) {
      if (i != 0) {
        newISOString.append(",");
      }
      newISOString.append(locales[i].getLanguage()+"-"+locales[i].getCountry());
    }
    return newISOString.toString();
  }
  
  /**
   * Setup the user lang based off the user's session.
   * @param pc The PortalConnection associated with this call.
   * @param session The user's portal session
   */
  public static void setupLang(PortalConnection pc, PortalSession session) {
    Vector allLocales = new Vector();  // All portal and user locales
    // Check the LDAP settings and see if the user has directory locales
    Locale newLocales[] = null;
    
    int[] langLookupOrder = null;
    synchronized (portalRefreshSynch) {
      // Takes a snapshot under the lock because setupPortalLang can replace the array at any time;
      // the loop then works on that snapshot without holding the lock.
      langLookupOrder = portalLookupOrder;
    }
    
    
    for (int i = 0; i < langLookupOrder.length; ++i) {
      int languageLookup = langLookupOrder[i];
      if (Debug.isLoggable(3)){
        Debug.log("PortalLang", 3, "languageLookup="+languageLookup);
      }
      // A lookup value that matches neither case leaves newLocales as it was from the previous
      // pass, and the duplicate check drops those repeats.
      switch (languageLookup) {
        case USE_DIRECTORY_LOCALE:
          if (Debug.isLoggable(3)){
              Debug.log("PortalLang", 3, "Language: Adding user locales from directory (NWLANGUAGE)");
          }
          // Now get user's languages from dir
          String dirLangs = null;
          try {
            // The directory language attribute is a '$'-separated list such as "ENGLISH$DEUTSCH";
            // if the read fails, dirLangs stays null and the conversion yields an empty array.
            dirLangs = pc.readStringAttribute(pc.getUsername(), NW_LANG_ATTRIBUTE);
          } catch (PortalDirectoryException e) {
            if (Debug.isLoggable(1)){
                Debug.log("PortalLang", 1, e);
            }
          }
          
          DirLanguage dirLang = new NetwareLang();
          newLocales = dirLang.convertDirLangsToISOLocales(dirLangs, session);
          break;
        case USE_BROWSER_LOCALE: 
          if (Debug.isLoggable(3)){
              Debug.log("PortalLang", 3, "Language: Adding user locales from browser");
          }
          // Add browser's languages
          newLocales = (Locale[])session.getAttribute("BROWSER_LOCALES");
          break;
      }

    
      if (newLocales != null) {
        if (Debug.isLoggable(3)){
                StringBuffer sbNewLocales = new StringBuffer();
                for (int temp = 0; temp < newLocales.length; temp++) {
                    sbNewLocales.append(newLocales[temp]);
                    sbNewLocales.append(",");
                }
                Debug.log("PortalLang", 3, "Adding user locales from " +
                languageLookup+": "+sbNewLocales);
         } // Debug
        addLocalesToVector(newLocales, allLocales);
      } // If NotNull
    } // For (languageLookups)
    
    // Put the portal locales last
    synchronized (portalRefreshSynch) {
      // Portal locales come after all user sources, so user preferences rank higher in
      // PORTAL_LOCALES.
      addLocalesToVector(portalLocales, allLocales);
    }
    
    // Should have allLocales set up
    Locale[] allLocalesArray = (Locale[])allLocales.toArray(new Locale[0]);
    // set PORTAL_LOCALES in session to allLocales
    session.setAttribute("PORTAL_LOCALES", allLocalesArray);
    
    if (Debug.isLoggable(3)) {
      StringBuffer sb = new StringBuffer();
      sb.append("Locales for: ["+session.getUserDN()+"] are: ");
      for (int localeIndex = 0; localeIndex < allLocales.size(); localeIndex++) {
        sb.append(allLocales.elementAt(localeIndex));
        if (localeIndex + 1 < allLocales.size()) {
          sb.append(", ");
        } 
      }
      Debug.log("PortalLang", 3, sb.toString());
    }
    
    // Set up the browser locales session variable
    String allLocalesString = convertLocalesToISOString(allLocalesArray);
    // Always true, since convertLocalesToISOString never returns null.
    if (allLocalesString != null) {
      session.setAttribute("BROWSER_LOCALES_STRING", allLocalesString);
    }

    Locale currentLocale = session.getCurrentLocale();
    if (currentLocale != null) {
      // Only the language code is stored, e.g. "en" for en_US.
      session.setAttribute("ClientLocale", currentLocale.getLanguage());
    }
    
  }
  /**
   * Load the portal locales and lookup order
   */
  public static void setupPortalLang() {
    synchronized (portalRefreshSynch) {
      setupPortalLocales();
      portalLookupOrder = getLookupOrder();
    }
  }
  
  /**
   * Load the portal locales
   */    
  static void setupPortalLocales() {
    // An empty or missing setting leaves an empty array, so users get only directory and browser
    // locales.
    String[] portalLang = ConfigManager.getPortalSettings(Locale_Config);
    // Build up defaults
    if (portalLang  != null && portalLang.length > 0) {
      
      portalLocales  = convertISOStringsToLocales(portalLang);
    } else {
      portalLocales  = new Locale[0]; // No portal languages
    }
  }
  
  /**
   * Returns the order in which locales should be looked up.
   * @return the order in which locales should be looked up
   * @see #USE_DIRECTORY_LOCALE_STRING
   * @see #USE_BROWSER_LOCALE_STRING
   */
  private static int[] getLookupOrder() {
    // Each configured string is mapped in order; an unrecognised string leaves 0 in its slot,
    // which setupLang's switch has no case for.
    String[] lookupStrings = ConfigManager.getPortalSettings(Locale_Lookup);
    if (lookupStrings != null) {
      StringBuffer sb = null;
      if (Debug.isLoggable(3)) {
        sb = new StringBuffer("Using Locale Lookup: ");
      }
      int[] lookups = new int[lookupStrings.length];
      for (int i = 0; i < lookupStrings.length; ++i) {
        if (lookupStrings[i].equals(USE_DIRECTORY_LOCALE_STRING)) {
          lookups[i] = PortalLang.USE_DIRECTORY_LOCALE;
        } else if (lookupStrings[i].equals(USE_BROWSER_LOCALE_STRING)) {
          lookups[i] = PortalLang.USE_BROWSER_LOCALE;
        } 
            
        if (Debug.isLoggable(3)) {
          sb.append(lookupStrings[i]);
          sb.append("  ");
        }
            
      }
      if (Debug.isLoggable(3)) {
          Debug.log("PortalLang",    3,
              "Using Locale Lookup: " + sb.toString());
      }
      return lookups;
    } else {
      if (Debug.isLoggable(2)) {
        Debug.log("PortalLang",
          2, 
          "Locale Lookup setting not set using default:  USE_PORTAL_LOCALE,USE_DIRECTORY_LOCAL,USE_BROWSER_LOCALE");
      }
      // Shares the constant array itself, so it must not be modified.
      return DEFAULT_LOCALE_LOOKUP_INTS;
    }
    
  }

  /**
   * Splits a comma list and drops anything after ';', e.g. "en_US;q=0.8,fr" gives en_US and then
   * fr_FR, because without '_' the country is the upper-cased language.
   */
  private static Vector convertISOStringToLocales(String langs) {
    Vector newLocales = new Vector();
    
    while (langs != null) {
      int index = langs.indexOf(",");
      String currentLang = null;
      if (index != -1) {
        currentLang = langs.substring(0, index);
        langs = langs.substring(index+1);
      } else {
        currentLang = langs;
        langs = null;
      } 
         
      int subIndex = currentLang.indexOf(";");
      if (subIndex != -1) {
        currentLang  = currentLang.substring(0, subIndex);
      }  
        
      String language = null;
      String country = null;

      index = currentLang.indexOf("_");
      if (index != -1) {
        language  = currentLang.substring(0, index);
        country = currentLang.substring(index+1);
      } else {
        language = currentLang;
        country = currentLang.toUpperCase();
      } 

      Locale newLocale = new Locale(language, country);
      newLocales.add(newLocale);
    }
    return newLocales;
  }
  
  /**
   * Keeps the same length and order as the configuration list; convertISOStringToLocale never
   * returns null, so every slot is filled.
   */
  private static Locale[] convertISOStringsToLocales(String[] langs) {
    Locale[] newLocales = new Locale[langs.length];
    
    for (int i  = 0; i < langs.length; ++i) {
      String currentLang = langs[i];
         
      Locale newLocale = convertISOStringToLocale(currentLang);
      if (newLocale != null) {
        newLocales[i] = newLocale;
      }
    }
    return newLocales;
  }
  
  
  /**
   * Splits at the first '_', e.g. "en_US" gives language en and country US, while "de" gives
   * language de with an empty country.
   */
  static Locale convertISOStringToLocale(String isoLocale) {
        
    String language = null;
    String country = null;

    int index = isoLocale.indexOf("_");
    if (index != -1) {
      language  = isoLocale.substring(0, index);
      country = isoLocale.substring(index+1);
    } else {
      language = isoLocale;
      country = "";
    } 

    return new Locale(language, country);
  }

/**
  * Converts all Locales to a language-country list with priorities, as used in Accept-Language.
  * For example en-US
  */
 private static String convertLocalesToISOString(Locale[] locales) {
        
        // Priorities fall with position: for en_US, de_DE and fr_FR, i=1 gives 1-1/3, printed
        // "0.7", and i=2 gives 1-2/3, printed "0.3", producing "en-US,de-DE;0.7,fr-FR;0.3". The
        // first entry carries no priority.
        StringBuffer localesSB = new StringBuffer();
        for (int i  = 0; i < locales.length; ++i) {
            // First put the language format.
            localesSB.append(locales[i].getLanguage());
            String country = locales[i].getCountry();
            // getCountry returns an empty string rather than null, so the '-' is always added,
            // e.g. "de-" for a locale with no country.
            if (country != null) {
                localesSB.append('-');
                localesSB.append(country);
            }
            
            // Add the priority if this has a priority
            if (i > 0) {
                localesSB.append(';');
                // Now add the priority, decreasing with the position
                float priority = (1-((float) i/locales.length));
                NumberFormat formatter = new DecimalFormat("0.0");
                String priorityString = formatter.format(priority);
                localesSB.append(priorityString);
            }
            if (i < locales.length-1) {
                localesSB.append(',');
            }
        }
        return localesSB.toString();
    }


  
  /**
   * Stores the browser's locales in the HTTP session for later use.
   * @see #setupLang(PortalConnection, PortalSession)
   */
  public static void setupBrowserLocales(HttpSession session, 
                                         Enumeration locsEnum) {
    // Copies the enumeration into an array in its original order; setupLang later reads it from
    // BROWSER_LOCALES.
    Vector locales = new Vector();
        
    while (locsEnum.hasMoreElements()) {
      Locale newLocale = (Locale)locsEnum.nextElement();
      locales.add(newLocale);
    }
    Locale newLocales[] = new Locale[locales.size()];   
    newLocales = (Locale [])locales.toArray(newLocales);
        
    session.setAttribute("BROWSER_LOCALES", newLocales);
  }
}

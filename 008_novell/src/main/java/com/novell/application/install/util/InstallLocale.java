package com.novell.application.install.util;

import java.util.Locale;
import java.util.StringTokenizer;

/**
 * This class represents an Install Locale.  This class is used for
 * developer defined locales.  It can be used to set and display a 
 * particular locale, or set the current locale to a new installation
 * default locale. 
 */
 
public class InstallLocale {

    private Locale currentLocale;

    // static variable to hold installation defined current default locale
    private static Locale defaultLocale =  Locale.getDefault();

    /**
     * Constructor.
     */
    public InstallLocale (String language, String country, String variant) {
	// A null or empty language or country takes the system locale's value, not the installation
	// default set by setDefault.
	currentLocale = Locale.getDefault();  // initialize to system locale 

	if (language == null || language.equals(""))
	    language = currentLocale.getLanguage();   // language

	if (country == null || country.equals(""))
	    country = currentLocale.getCountry();   // country
        if (variant != null && !variant.equals("")) {
	    currentLocale = new Locale(language, country, variant);
	} else {
            currentLocale = new Locale(language, country);
	}
    }


    /**
     * Default constructor with no parameters.
     * Initializes to the default locale.
     */
    public InstallLocale() {
	// Takes the installation default current at construction. Later setDefault calls do not change
	// this instance.
	currentLocale = defaultLocale;
    }
    
    
    /**
     * Constructor with a locale parameter.
     */
    protected InstallLocale(Locale l) {
	this.currentLocale = l;
    }


    /**
     * Static method to return default (current) locale.
     */
    public static InstallLocale getDefault() {
	return new InstallLocale(defaultLocale);
    }


    /**
     * Sets the default installation locale.
     */
    public static void setDefault(InstallLocale locale) {
	// Changes only this class's default; the JVM's Locale default is left unchanged.
	defaultLocale = locale.currentLocale;
    }


    /**
     * Returns string representation of the current locale.
     */
    public String toString() {
	if (currentLocale != null)
	    return this.currentLocale.toString();

	return null;
    }


    // Convert a locale string such as "en_us" to 
    // a proper locale object and set current object.
    public void setLocaleFromString(String locale) {
	// "en_US_WIN" gives language en, country US and variant WIN, while "en" gives country "". An
	// empty string leaves language null, and the Locale constructor then throws
	// NullPointerException.
	String language = null;
	String country  = null;
	String variant  = null;

	//  See if any of the extensions are in the 
	//  requested Locale
	StringTokenizer st = new StringTokenizer(locale, "_");

	if (st.hasMoreTokens()) {
	    language = st.nextToken();
	}
	if (st.hasMoreTokens()) {
	    country = st.nextToken();
	}
	if (st.hasMoreTokens()) {
	    variant = st.nextToken();
	}

	if (country == null) {
	    country = "";
	}
	if (variant == null) {
	    currentLocale = new Locale(language, country);
	} else {
	    currentLocale = new Locale(language, country, variant);
	}
    }

    
    // Returns the actual locale object.
    Locale getLocale() {
	return this.currentLocale;
    }

}

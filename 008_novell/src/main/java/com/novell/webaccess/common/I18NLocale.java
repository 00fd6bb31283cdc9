package com.novell.webaccess.common;

import java.util.Locale;

/**
 * Holds the user's locale as given; null is not rejected.
 */
public class I18NLocale{


public I18NLocale(Locale userLocale){
	locale = userLocale;
}

/**
 * This method returns the user's locale.
 * @return the locale
 */
public Locale getLocale(){

	return locale;
}


Locale locale;

}

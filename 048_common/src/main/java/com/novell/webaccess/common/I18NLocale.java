package com.novell.webaccess.common;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Locale;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

/**
* Utilities to manage I18N-related data.  If the content type of a
* request includes a charset property, that value is used.  Otherwise
* the locale is taken from the Accept-Language header and the charset
* is derived from that locale.
*/
public class I18NLocale
	implements Serializable
{
	// Fallback language and charset.
	private static final String DEFAULT_LANGUAGE = "en";
	private static final String DEFAULT_CHARSET = "ISO-8859-1";

	private static final String VARIANT_ISO = "ISO";
	private static final String VARIANT_ANSI = "ANSI";
	private static final String VARIANT_MAC = "MAC";
	private static final String VARIANT_UNIX = "UNIX";
	private static final String VARIANT_WIN = "WIN";

	/** Defines the ISO 8859 standard for charsets. */
	public static final int CHARSET_ISO = 1;
	/** Defines the ANSI standard for charsets. */
	public static final int CHARSET_ANSI = 2;
	/** Defines the MAC standard for charsets. */
	public static final int CHARSET_MAC = 3;
	/** Defines the UNIX standard for charsets. */
	public static final int CHARSET_UNIX = 4;

	/** Defines the Language specifier for the return String of
	*   getLocaleIdentifier(int) such that the language portion will
	*   be the only returned value (i.e. "en", "fr", etc.).
	*/
	public static final int LOCALE_LANGUAGE = 1;
	/** Defines the Country specifier for the return String of
	*   getLocaleIdentifier(int) such that both language and country
	*   will be returned upper (i.e. "en_US", "fr_FR", etc.).
	*/
	public static final int LOCALE_COUNTRY = 2;
	/** Defines the Variant specifier for the return String of
	*   getLocaleIdentifier(int) such that language, country and variant
	*   will be returned (i.e. "en_US_WIN", "fr_FR_WIN", etc.).
	*/
	public static final int LOCALE_VARIANT = 3;

	/**
	 * Row layout is key, then ISO, ANSI, MAC and UNIX charsets; getCharsetForLocale reads columns
	 * 1 to 4 by those positions. Keys are lowercase languages, and for Chinese only, "zh_" plus an
	 * uppercase country.
	 */
	private static final String[][] m_tblCharset =
	{
		//                    ISO       ANSI (Windows)  MAC           UNIX
		//language/country/variant
		{"af",               "ISO-8859-1", "Cp1252", "ISO-8859-1", "ISO-8859-1"},
		{"sq",               "ISO-8859-2", "Cp1250", "ISO-8859-2", "ISO-8859-2"},
		{"ar",               "ISO-8859-6", "Cp1256", "ISO-8859-6", "ISO-8859-6"},
		{"bg",               "ISO-8859-5", "Cp1251", "ISO-8859-5", "ISO-8859-5"},
		{"be",               "ISO-8859-5", "Cp1251", "ISO-8859-5", "ISO-8859-5"},
		{"ca",               "ISO-8859-1", "Cp1252", "ISO-8859-1", "ISO-8859-1"},
		{"zh",               "Cp950",    "Cp950",    "Cp950",      "Cp950"},  // zh_TW (Big 5)
		{"zh_CN",            "GB2312",   "GB2312",   "GB2312",     "GB2312"},
		{"zh_SG",            "GB2312",   "GB2312",   "GB2312",     "GB2312"},
		{"zh_TW",            "Cp950",    "Cp950",    "Cp950",      "Cp950"},
		{"zh_HK",            "Cp950",    "Cp950",    "Cp950",      "Cp950"},
		{"hr",               "ISO-8859-2", "Cp1250", "ISO-8859-2", "ISO-8859-2"},
		{"cs",               "ISO-8859-2", "Cp1250", "ISO-8859-2", "ISO-8859-2"},
		{"da",               "ISO-8859-1", "Cp1252", "ISO-8859-1", "ISO-8859-1"},
		{"nl",               "ISO-8859-1", "Cp1252", "ISO-8859-1", "ISO-8859-1"},
		{"en",               "ISO-8859-1", "Cp1252", "ISO-8859-1", "ISO-8859-1"},
		{"et",               "ISO-8859-4", "Cp1257", "ISO-8859-4", "ISO-8859-4"},
		{"fi",               "ISO-8859-1", "Cp1252", "ISO-8859-1", "ISO-8859-1"},
		{"fr",               "ISO-8859-1", "Cp1252", "ISO-8859-1", "ISO-8859-1"},
		{"de",               "ISO-8859-1", "Cp1252", "ISO-8859-1", "ISO-8859-1"},
		{"el",               "ISO-8859-7", "Cp1253", "ISO-8859-7", "ISO-8859-7"},
		{"iw",               "ISO-8859-8", "Cp1255", "ISO-8859-8", "ISO-8859-8"},
		{"he",               "ISO-8859-8", "Cp1255", "ISO-8859-8", "ISO-8859-8"},
		{"hu",               "ISO-8859-2", "Cp1250", "ISO-8859-2", "ISO-8859-2"},
		{"is",               "ISO-8859-1", "Cp1252", "ISO-8859-1", "ISO-8859-1"},
		{"it",               "ISO-8859-1", "Cp1252", "ISO-8859-1", "ISO-8859-1"},
		{"ja",               "SJIS",     "SJIS",     "SJIS",       "SJIS"},
		{"ko",               "Cp949",    "Cp949",    "Cp949",      "Cp949"},
		{"lv",               "ISO-8859-4", "Cp1257", "ISO-8859-4", "ISO-8859-4"},
		{"lt",               "ISO-8859-4", "Cp1257", "ISO-8859-4", "ISO-8859-4"},
		{"mk",               "ISO-8859-5", "Cp1251", "ISO-8859-5", "ISO-8859-5"},
		{"no",               "ISO-8859-1", "Cp1252", "ISO-8859-1", "ISO-8859-1"},
		{"pl",               "ISO-8859-2", "Cp1250", "ISO-8859-2", "ISO-8859-2"},
		{"pt",               "ISO-8859-1", "Cp1252", "ISO-8859-1", "ISO-8859-1"},
		{"ro",               "ISO-8859-2", "Cp1250", "ISO-8859-2", "ISO-8859-2"},
		{"ru",               "ISO-8859-5", "Cp1251", "ISO-8859-5", "ISO-8859-5"},
		{"sr",               "ISO-8859-2", "Cp1250", "ISO-8859-2", "ISO-8859-2"},
		{"sk",               "ISO-8859-2", "Cp1250", "ISO-8859-2", "ISO-8859-2"},
		{"sl",               "ISO-8859-2", "Cp1250", "ISO-8859-2", "ISO-8859-2"},
		{"es",               "ISO-8859-1", "Cp1252", "ISO-8859-1", "ISO-8859-1"},
		{"sv",               "ISO-8859-1", "Cp1252", "ISO-8859-1", "ISO-8859-1"},
		{"th",               "Cp874",    "Cp874",    "Cp874",      "Cp874"},  // TIS-620 is Cp874
		{"tr",               "ISO-8859-9", "Cp1254", "ISO-8859-9", "ISO-8859-9"},
		{"uk",               "ISO-8859-5", "Cp1251", "ISO-8859-5", "ISO-8859-5"}
	};

	/**
	 * Must equal the number of rows in m_tblCharset; a larger value throws during class
	 * initialization and a smaller one leaves the last rows out of the lookup.
	 */
	private static final int CHARSET_TABLE_ENTRIES = 44;

	private static Hashtable m_hCharsetMappings = new Hashtable();

	/**
	* Set up a lookup table (hash) to map languages to character encodings.
	*/
	static
	{
		for (int iItem=0; iItem < CHARSET_TABLE_ENTRIES; iItem++)
			m_hCharsetMappings.put(m_tblCharset[iItem][0], m_tblCharset[iItem]);
	}

	private static Locale fixupLocale(String sLanguage, String sCountry,
	                                  String sVariant) {
		// Every Chinese locale gets a country: CN or SG become CN, anything else, including none,
		// becomes TW. Because of this, the "zh_SG" and "zh_HK" rows are never looked up. A null
		// sLanguage throws here.
		if (sLanguage.equals("zh")) {
			if (sCountry != null &&
			    (sCountry.equals("CN") || sCountry.equals("SG"))) {
				sCountry = "CN"; // "CN" for Simplified Chinese
			}
			else {
				sCountry = "TW"; // "TW" for Traditional Chinese
			}
		}

		return new Locale(sLanguage, sCountry, sVariant);
	}

	private Locale m_locale = null;
	private String m_sCharset = null;

	/**
	* Create a <code>I18NLocale</code> which uses the system default
	* locale and its charset, falling back to ISO 8859.
	*/
	public I18NLocale()
	{
		Locale def = Locale.getDefault();
		m_locale = fixupLocale(def.getLanguage(), def.getCountry(), def.getVariant());
		// fixupLocale never returns null, so the charset lookup always runs; DEFAULT_CHARSET
		// covers languages absent from the table.
		if (m_locale != null)
			m_sCharset = getCharsetForLocale(m_locale);

		if (m_sCharset == null)
			m_sCharset = DEFAULT_CHARSET;
	}


	/**
	* Create an <code>I18NLocale</code> for the specified language,
	* country and variant.
	*/
	public I18NLocale(String sLanguage, String sCountry, String sVariant)
	{
		// The country is uppercased to match Locale and table keys; the language is passed as
		// given, so an uppercase language finds no table row and falls back to the default
		// charset.
		if (sCountry != null)
			sCountry = sCountry.toUpperCase();
		else
			sCountry = "";

		m_locale = fixupLocale(sLanguage, sCountry, sVariant);
		m_sCharset = getCharsetForLocale(m_locale);

		if (m_sCharset == null)
			m_sCharset = DEFAULT_CHARSET;
	}


	/**
	* Create an <code>I18NLocale</code> from the data included with
	* the specified request.  If the ContentType is supplied and
	* includes a charset value, that value is used.  Otherwise the
	* locale is taken from the Accept-Language header (English if
	* absent) and the user agent's OS, and the charset follows from
	* that locale.  ISO 8859 is the fallback charset.
	*/
	public I18NLocale(HttpServletRequest request, boolean fDropEnglish)
	{
		constructI18NLocale(request, fDropEnglish);
	}

	public I18NLocale(HttpServletRequest request)
	{

		constructI18NLocale(request, true);

	}

	/**
	* Construct the I18NLocale object
	*/
	public void constructI18NLocale(HttpServletRequest request, boolean fDropEnglish)
	{
		/*
		Ensure there is a charset value used when generating the
		ContentType header for the response.
		*/
		String sIncomingContentType = request.getContentType();

		int iCharset = -1;
		if (sIncomingContentType != null)
			iCharset = sIncomingContentType.indexOf("; charset=");

		if (iCharset != -1)
		{
			// The 10 skips the 10 characters of "; charset=", so "text/html; charset=UTF-8" yields
			// "UTF-8". Anything after the value, including further parameters, stays in the
			// charset. The match is exact, so "charset" without the space or in other case is not
			// found. On this path the locale is still taken from the request headers.
			m_sCharset = sIncomingContentType.substring(iCharset + 10);
			m_locale = getLocaleFromHttp(request.getHeader("Accept-Language"),
			                             request.getHeader("Accept-Charset"),
								new Browser(request.getHeader("User-Agent")).getOS(),
								fDropEnglish);
		}
		else
		{
			/*
			The user agent's OS selects the charset variant.
			*/
			String userAgent = request.getHeader("User-Agent");
			// Browser is built even for a null User-Agent; the derived OS feeds mapVariant, which
			// needs a non-null value.
			Browser browser = new Browser(userAgent);

			m_locale = getLocaleFromHttp(request.getHeader("Accept-Language"),
			                             request.getHeader("Accept-Charset"),
								browser.getOS(),
								fDropEnglish);
			m_sCharset = getCharsetForLocale(m_locale);
		}

		// Reached on both paths; a request locale with no table row and an empty charset value are
		// not the same case, since "; charset=" at the end gives "" and keeps it.
		if (m_sCharset == null)
			m_sCharset = DEFAULT_CHARSET;
	}

	/*
	Get the Locale object for this conversion.
	*/
	public Locale getLocale()
	{
		return m_locale;
	}

	/**
	* Get a standardized locale identifier for the specified component.
	*/
	public String getLocaleIdentifier(int format)
	{
		return getLocaleIdentifier(format, true);
	}

	/**
	 * With allowZh false, only Chinese keeps its country, so "fr_FR_WIN" becomes "fr" but
	 * "zh_TW_WIN" stays whole. A variant is only emitted together with a country.
	 */
	public String getLocaleIdentifier(int format, boolean allowZh)
	{
		StringBuffer sb;
		String s = null;
		String country = null;
		String variant = null;

		switch (format)
		{
		case LOCALE_VARIANT:
				variant = m_locale.getVariant();
				if (variant != null && variant.length() == 0) {
					variant = null;
				}
			// fall through to country

		case LOCALE_COUNTRY:
				country = m_locale.getCountry();
				if (country != null && country.length() == 0) {
					country = null;
				}
				// A variant without a country would give "en__WIN"-style output, so it is dropped.
				if (country == null) {
					variant = null;
				}
			// fall through to language

		case LOCALE_LANGUAGE:
				s = m_locale.getLanguage();
				if (s != null && s.length() == 0) {
					s = null;
				}

			// if the allowZh param is false, keep the country only
			// when the language is "zh"
			if (!allowZh && country != null && !s.equals("zh")) {
				country = null;
			}

			// now massage the country and language together
			if (s != null) {
				sb = new StringBuffer();
				sb.append(s);

				if (country != null) {
					sb.append("_").append(country);
					if (variant != null) {
						sb.append("_").append(variant);
					}
				}
				s = sb.toString();
			}
			else {
				s = null;
			}
			break;
		}
		return s;
	}

	/**
	* Set the charset value.
	*/
	public void setCharset(String sCharset)
	{
		// No check is made, so null or any name may be stored, unlike the constructors which
		// always fall back to DEFAULT_CHARSET.
		m_sCharset = sCharset;
	}

	/**
	* Get the charset value.
	*/
	public String getCharset()
	{
		return m_sCharset;
	}

	/**
	* Get the charset of the current locale for the specified format,
	* or null if the language is not in the charset table.
	*/
	public String getCharset(int lookupFormat)
	{
		return getCharsetForLocale(m_locale, lookupFormat);
	}

	/**
	* Generate a locale based on Java rules using the specified HTTP values.
	* The Accept-Language items are examined in order and the first one
	* with a known charset is returned; English items are skipped if
	* fDropEnglish is set.  The variant is derived from the OS.  If no
	* item matches, English is used.
	*/
	public static Locale getLocaleFromHttp(String acceptLanguage,
	                                       String acceptCharset,
					String os, boolean fDropEnglish)
	{
		Locale locale = null;
		String variant = null;

		if (acceptLanguage == null)
			acceptLanguage = DEFAULT_LANGUAGE;

		variant = mapVariant(os);

		// An empty header gives no tokens, so the loop never runs and the English default applies.
		StringTokenizer stLanguages = new StringTokenizer(acceptLanguage, ",");

		while (stLanguages.hasMoreTokens())
		{
			locale = getLocaleForLanguage(stLanguages.nextToken(),variant);

			// English items are skipped when fDropEnglish is set, so "en-US,fr" yields fr; items
			// whose language has no table row are also skipped. If nothing survives, the loop
			// leaves locale null and English is used with the OS variant.
			if (fDropEnglish && locale.getLanguage().equalsIgnoreCase("en"))
				locale = null;
			else if (getCharsetForLocale(locale) != null)
				break;
			else
				locale = null;
		}

		if (locale == null)
			locale = new Locale(DEFAULT_LANGUAGE, "", variant);

		return locale;
	}

	/**
	 * Maps an OS name to a variant by prefix, ignoring case: "Windows NT" gives WIN, "MacOS" gives
	 * MAC, and anything unmatched gives ISO. A null os throws.
	 */
	private static String mapVariant(String os)
	{
		String rslt;
		String osUpper = os.toUpperCase();
		// WIN is tested first; the order matters only if a name could start with more than one
		// prefix.
		if (osUpper.startsWith(VARIANT_WIN)) {
			rslt = VARIANT_WIN;
		}
		else if (osUpper.startsWith(VARIANT_MAC)) {
			rslt = VARIANT_MAC;
		}
		else if (osUpper.startsWith(VARIANT_UNIX)) {
			rslt = VARIANT_UNIX;
		}
		else {
			rslt = VARIANT_ISO;
		}

		return rslt;
	}

	/**
	* Get a Locale object for the specified HTTP Accept-Language header
	* item (anything after ";" is ignored).  If the country is
	* not specified, it will simply not be used in determining the locale.
	*/
	private static Locale getLocaleForLanguage(String sLanguage, String variant)
	{
		int iEndLanguage;
		Locale locale = null;

		// Special care is taken to insure zh is in the
		// correct format for building a Locale.  It may
		// be zh-CN, or zh-SG, or zh-TW, etc.
		if ((iEndLanguage = sLanguage.indexOf(';')) != -1)
			sLanguage = sLanguage.substring(0, iEndLanguage);

		// Chinese without a known country defaults to
		// Traditional Chinese (see fixupLocale)
		sLanguage = sLanguage.trim();
		int countryPos;
		// Only the first '-' splits, so "zh-Hant-TW" gives the country "HANT-TW", which
		// fixupLocale turns into TW.
		if ((countryPos = sLanguage.indexOf('-')) == -1) {
			locale = fixupLocale(sLanguage.toLowerCase(), "", variant);
		}
		else {
			locale = fixupLocale(sLanguage.substring(0,countryPos).toLowerCase(),
			           sLanguage.substring(countryPos+1).toUpperCase(),
			           variant);
		}

		return locale;
	}

	/**
	* Retrieves the appropriate character set for the
	* given locale's variant
	*/
	private static String getCharsetForLocale(Locale locale)
	{
		int format;

		// Any variant other than WIN, MAC or UNIX, including an empty one, selects the ISO column.
		if (locale.getVariant().equals(VARIANT_WIN))
			format = CHARSET_ANSI;
		else if (locale.getVariant().equals(VARIANT_MAC))
			format = CHARSET_MAC;
		else if (locale.getVariant().equals(VARIANT_UNIX))
			format = CHARSET_UNIX;
		else
			format = CHARSET_ISO;

		return getCharsetForLocale(locale, format);
	}

	/**
	* See if the specified locale has an index into which the charset
	* value can be found.  Return null if not found.
	*/
	private static String getCharsetForLocale(Locale locale, int lookupFormat)
	{
		String sCharset = null;
		String key;

		// first, see if the country and language are specified
		// for chinese...
		if (locale.getLanguage().equals("zh")) {
			if (!locale.getCountry().equals("")) {
				key = locale.getLanguage() + '_' + locale.getCountry();
			}
			else {
				key = locale.getLanguage();
			}
		}
		else {
			key = locale.getLanguage();
		}

		String [] charset;
		charset = (String[])m_hCharsetMappings.get(key);

		if (charset != null)
		{
			switch (lookupFormat)
			{
			case CHARSET_ANSI:
					sCharset = charset[2]; break;
			case CHARSET_MAC:
					sCharset = charset[3]; break;
			case CHARSET_UNIX:
					sCharset = charset[4]; break;
			case CHARSET_ISO:
			// Unknown format values read the ISO column.
			default:
					sCharset = charset[1]; break;
			}
		}

		return sCharset;
	}

}

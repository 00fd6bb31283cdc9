package com.novell.webaccess.common;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Locale;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

/**
 * The purpose of this class is to manage locales. It is a wrapper for the Locale
 * object, which manages the complexity of determining locales and charsets when used
 * within the servlet context.
 */
public class I18NLocale implements Serializable {
  private static final long serialVersionUID = 1L;

  private static final String DEFAULT_LANGUAGE = "en";
  private static final String DEFAULT_CHARSET = "ISO-8859-1";

  private static final String VARIANT_ISO = "ISO";
  private static final String VARIANT_ANSI = "ANSI";
  private static final String VARIANT_MAC = "MAC";
  private static final String VARIANT_UNIX = "UNIX";
  private static final String VARIANT_WIN = "WIN";

  public static final int CHARSET_ISO = 1;
  public static final int CHARSET_ANSI = 2;
  public static final int CHARSET_MAC = 3;
  public static final int CHARSET_UNIX = 4;

  public static final int LOCALE_LANGUAGE = 1;
  public static final int LOCALE_COUNTRY = 2;
  public static final int LOCALE_VARIANT = 3;

  /**
   * Columns are: key, ISO charset, ANSI (Windows) charset, Mac charset, Unix charset;
   * getCharsetForLocale indexes them 1 to 4. Chinese rows are keyed by language_country because zh
   * variants differ in encoding.
   */
  private static final String[][] m_tblCharset =
  {
    { "af",    "ISO-8859-1", "Cp1252", "ISO-8859-1", "ISO-8859-1" },
    { "sq",    "ISO-8859-2", "Cp1250", "ISO-8859-2", "ISO-8859-2" },  // Albanian
    { "ar",    "ISO-8859-6", "Cp1256", "ISO-8859-6", "ISO-8859-6" },
    { "bg",    "ISO-8859-5", "Cp1251", "ISO-8859-5", "ISO-8859-5" },  // Bulgarian
    { "be",    "ISO-8859-5", "Cp1251", "ISO-8859-5", "ISO-8859-5" },  // Belarusian
    { "ca",    "ISO-8859-1", "Cp1252", "ISO-8859-1", "ISO-8859-1" },  // Catalan
    { "zh",    "Cp950", "Cp950", "Cp950", "Cp950" },
    { "zh_CN", "GBK", "GBK", "GBK", "GBK" },
    { "zh_SG", "GBK", "GBK", "GBK", "GBK" },
    { "zh_TW", "Cp950", "Cp950", "Cp950", "Cp950" },
    { "zh_HK", "Cp950", "Cp950", "Cp950", "Cp950" },
    { "hr",    "ISO-8859-2", "Cp1250", "ISO-8859-2", "ISO-8859-2" },  // Croatian
    { "cs",    "ISO-8859-2", "Cp1250", "ISO-8859-2", "ISO-8859-2" },
    { "da",    "ISO-8859-1", "Cp1252", "ISO-8859-1", "ISO-8859-1" },
    { "nl",    "ISO-8859-1", "Cp1252", "ISO-8859-1", "ISO-8859-1" },
    { "en",    "ISO-8859-1", "Cp1252", "ISO-8859-1", "ISO-8859-1" },
    { "et",	   "ISO-8859-4", "Cp1257", "ISO-8859-4", "ISO-8859-4" },
    { "fi",    "ISO-8859-1", "Cp1252", "ISO-8859-1", "ISO-8859-1" },  // Finnish
    { "fr",    "ISO-8859-1", "Cp1252", "ISO-8859-1", "ISO-8859-1" },  // French
    { "de",    "ISO-8859-1", "Cp1252", "ISO-8859-1", "ISO-8859-1" },  // German
    { "el",    "ISO-8859-7", "Cp1253", "ISO-8859-7", "ISO-8859-7" },  // Greek
    { "iw",    "ISO-8859-8", "Cp1255", "ISO-8859-8", "ISO-8859-8" },  // Hebrew
    { "he",    "ISO-8859-8", "Cp1255", "ISO-8859-8", "ISO-8859-8" },  // alternative code
    { "hu",    "ISO-8859-2", "Cp1250", "ISO-8859-2", "ISO-8859-2" },
    { "is",    "ISO-8859-1", "Cp1252", "ISO-8859-1", "ISO-8859-1" },  // Icelandic
    { "it",    "ISO-8859-1", "Cp1252", "ISO-8859-1", "ISO-8859-1" },  // Italian
    { "ja",    "SJIS", "SJIS", "SJIS", "SJIS" },	  // Japanese
    { "ko",    "Cp949", "Cp949", "Cp949", "Cp949" },	  // Korean
    { "lv",    "ISO-8859-4", "Cp1257", "ISO-8859-4", "ISO-8859-4" },  //Latvian
    { "lt",    "ISO-8859-4", "Cp1257", "ISO-8859-4", "ISO-8859-4" },  //Lithuanian
    { "mk",    "ISO-8859-5", "Cp1251", "ISO-8859-5", "ISO-8859-5" },  // Macedonian
    { "no",    "ISO-8859-1", "Cp1252", "ISO-8859-1", "ISO-8859-1" },
    { "pl",    "ISO-8859-2", "Cp1250", "ISO-8859-2", "ISO-8859-2" },
    { "pt",    "ISO-8859-1", "Cp1252", "ISO-8859-1", "ISO-8859-1" },  // Portuguese
    { "ro",    "ISO-8859-2", "Cp1250", "ISO-8859-2", "ISO-8859-2" },  // Romanian
    { "ru",    "ISO-8859-5", "Cp1251", "ISO-8859-5", "ISO-8859-5" },  // Russian
    { "sr",    "ISO-8859-2", "Cp1250", "ISO-8859-2", "ISO-8859-2" },  // Serbian
    { "sk",    "ISO-8859-2", "Cp1250", "ISO-8859-2", "ISO-8859-2" },  // Slovakian
    { "sl",    "ISO-8859-2", "Cp1250", "ISO-8859-2", "ISO-8859-2" },  // Slovenian
    { "es",    "ISO-8859-1", "Cp1252", "ISO-8859-1", "ISO-8859-1" },  // Spanish
    { "sv",    "ISO-8859-1", "Cp1252", "ISO-8859-1", "ISO-8859-1" },  // Swedish
    { "th",    "Cp874", "Cp874", "Cp874", "Cp874" },	  // Thai
    { "tr",    "ISO-8859-9", "Cp1254", "ISO-8859-9", "ISO-8859-9" },  // Turkish
    { "uk",    "ISO-8859-5", "Cp1251", "ISO-8859-5", "ISO-8859-5" },  // Ukrainian
  };
  /**
   * Must equal the row count of m_tblCharset; a smaller value silently drops the last rows, a
   * larger one throws ArrayIndexOutOfBoundsException while the class initializes.
   */
  private static final int CHARSET_TABLE_ENTRIES = 44; // must be updated if values are added
  private static Hashtable m_hCharsetMappings = new Hashtable();

  // initialise the charset table
  static {
    // Keys are unique, so each language maps to exactly one row; a duplicate key would keep only
    // the later row.
    for( int i = 0; i < CHARSET_TABLE_ENTRIES; i++ )
      m_hCharsetMappings.put(m_tblCharset[i][0], m_tblCharset[i]);
  }

  private Locale m_locale = null;
  private String m_sCharset = null;

  /**
   * Update this object with a new locale.
   *
   *	@param loc Locale to update this object with.
   */
  void update( I18NLocale loc ) {
    m_locale = loc.getLocale();
    m_sCharset = loc.getCharset();
  }

  /**
   *	Create a new object from the given locale identifiers.
   *
   *	@param sLanguage	Locale's 2 letter language identifier
   *	@param sCountry		Locale's 2 letter country identifier
   *	@param sVariant		Locale's variant identifier (e.g. "WIN")
   */
  public I18NLocale( String sLanguage, String sCountry, String sVariant ) {
    // Country is uppercased so "cn" still matches the zh CN/SG test in fixupLocale.
    if( sCountry != null)
      sCountry = sCountry.toUpperCase();
    else
      sCountry = "";

    m_locale = fixupLocale(sLanguage, sCountry, sVariant);
    m_sCharset = getCharsetForLocale( m_locale );
    // Languages not in the table fall back to ISO-8859-1.
    if( m_sCharset == null )
      m_sCharset = DEFAULT_CHARSET;
  }

  /**
   * Create a new object from the given Http request.
   *
   * @param req HttpServletRequest for given Http request
   * @param bIgnoreEN true to ignore language of 'en'
   */
  public I18NLocale(HttpServletRequest req, boolean bIgnoreEN) {
    constructI18NLocale(req, bIgnoreEN);
  }

  /**
   * Create a new object from the given Http request, ignoring language 'en'.
   *
   * @param req HttpServletRequest for given Http request
   */
  public I18NLocale(HttpServletRequest req) {
    constructI18NLocale(req, true);
  }

  /**
	 * Create a new object from a Locale.
   *
	 * @param loc the Locale object to create this object from.
	 */
  public I18NLocale(Locale loc) {
    // Overwritten by initFromLocale, which rebuilds the locale through fixupLocale.
    m_locale = loc;
    initFromLocale(loc);
  }

  /**
   * Default constructor, initialize to the system locale.
   */
  public I18NLocale() {
    Locale loc = Locale.getDefault();
    initFromLocale(loc);
  }

  /**
   * Called by constructors with Locale args to initialize the object.
   *
   *	@param loc Locale to initialize with.
   */
  private void initFromLocale(Locale loc) {
    m_locale = fixupLocale(loc.getLanguage(), loc.getCountry(), loc.getVariant());
    if( m_locale != null )
      m_sCharset = getCharsetForLocale(m_locale);
    if( m_sCharset == null )
      m_sCharset = DEFAULT_CHARSET;
  }

  /**
   * Build a locale, mapping Chinese countries to either CN or TW.
   *
   * @param sLanguage language identifier
   * @param sAppleCountry country identifier
   * @param sVariant variant identifier
   * @return corrected locale (if necessary)
   */
  private static Locale fixupLocale(String sLanguage, String sAppleCountry, String sVariant) {
    String sCountry = sAppleCountry;
    // map zh locales to CN or TW
    if (sLanguage.equals("zh")) {
      // CN and SG map to CN, everything else to TW
      if (sCountry == null || (!sCountry.equals("CN") && !sCountry.equals("SG")))
        sCountry = "TW";
      else
        sCountry = "CN";
    }
    return( new Locale(sLanguage, sCountry, sVariant) );
  }

  /**
   * Initialize this object from the given Http request.
   *
   * @param req HttpServletRequest for given Http request
   * @param bIgnoreEN true to ignore language of 'en'
   */
  public void constructI18NLocale(HttpServletRequest req, boolean bIgnoreEN) {
    int iCharsetPos = -1;
    String sContentType = req.getContentType();
    if( sContentType != null )
      iCharsetPos = sContentType.indexOf("; charset=");
    if( iCharsetPos != -1 ) {
      // expect content-type: application/x-www-form-urlencoded; charset=utf-8
      m_sCharset = sContentType.substring(10 + iCharsetPos);
      Browser browser = Browser.getInstance(req);
      // An explicit charset in the request wins over the locale-derived one, but the locale is
      // still taken from Accept-Language.
      m_locale = getLocaleFromHttp(req.getHeader("Accept-Language"), browser.getOS(), bIgnoreEN);
    }
    else {
      Browser browser = Browser.getInstance(req);
      m_locale = getLocaleFromHttp(req.getHeader("Accept-Language"), browser.getOS(), bIgnoreEN);
      m_sCharset = getCharsetForLocale(m_locale);
    }
    if( m_sCharset == null )
      m_sCharset = DEFAULT_CHARSET;
  }

  /**
   * Return the encapsulated Locale object.
   *
   *	@return the Locale of this object.
   */
  public Locale getLocale() {
    return m_locale;
  }

  /**
   * Return the locale identifier for this object. This is equivalent to
   * calling getLocaleIdentifier with bStrict set to true.
   *
   *	@param iLocaleType the locale type to retrieve
   *	@return String containing the locale identifier. null
   *  if language is not specified.
   */
  public String getLocaleIdentifier( int iLocaleType ) {
    return getLocaleIdentifier(iLocaleType, true);
  }

  /**
   *  Return the locale identifier for this object for the specified locale
   *  type.
   *
   *	@param iLocaleType	One of:
   *													LOCALE_LANGUAGE - gets the language identifier
   *													LOCALE_COUNTRY - gets the language and country identifier
   *													LOCALE_VARIANT - gets the language, country and variant identifier
   *
   *	@param bStrict  false to drop the country (except for "zh").
   *
   *	@return String containing the locale identifier for the
   *					given options. null if no identifier found.
   */
  public String getLocaleIdentifier( int iLocaleType, boolean bStrict ) {
    String sLanguage = null;
    String sCountry = null;
    String sVariant = null;

    switch( iLocaleType ) {
    case LOCALE_VARIANT:
      // Intentional fall-through: each wider type also collects the narrower parts.
      sVariant = m_locale.getVariant();
      if( sVariant != null && sVariant.length() == 0 )
        sVariant = null;
      // fall through
    case LOCALE_COUNTRY:
      // get the country from this locale
      sCountry = m_locale.getCountry();
      // If this is incorrect, we won't return the country
      if( sCountry != null && sCountry.length() == 0 )
        sCountry = null;
      // no variant without a country
      if( sCountry == null )
        sVariant = null;
      // fall through
    case LOCALE_LANGUAGE:
      sLanguage = m_locale.getLanguage();
      if( sLanguage != null && sLanguage.length() == 0 )
        sLanguage = null;
      // if this is non-strict, remove the country
      if( !bStrict && sCountry != null && ! sLanguage.equals("zh"))   // except for some language
        sCountry = null;
      break;
    default:
      return null;
    }

    // the top locale element must be defined
    if( sLanguage == null )
      return null;

    // return the locale identifier and proper case
    StringBuffer sb = new StringBuffer();
    sb.append(sLanguage);
    if( sCountry != null ) {
      sb.append("_").append(sCountry);
      if( sVariant != null )
        sb.append("_").append(sVariant);
    }
    return sb.toString();
  }

  /**
   *	Set the encapsulated charset for this object.
   *
   * @param sCharset Charset to set this object to.
   */
  public void setCharset( String sCharset ) {
    m_sCharset = sCharset;
  }

  /**
   *	Getter for the encapsulated charset.
   *
   *	@return String containing the charset of this object.
   */
  public String getCharset() {
    return m_sCharset;
  }

  /**
   *  Get the charset identifier for this object. Note that this object
   *  remains unchanged by this function.
   *
   *	@param iCharsetType Charset type to retrieve
   *	@return String containing charset for the given parameters.
   */
  public String getCharset( int iCharsetType ) {
    // Uses the requested charset column regardless of the locale's own variant; returns null for
    // languages not in the table.
    return getCharsetForLocale(m_locale, iCharsetType);
  }

  /**
   * Find the locale from the 'Accept-Language' http header.
   *
   * @param sAcceptLanguages The contents of the Accept-Language http header
   * coming in from the client.
   * @param sOS the operating system this request came from
   * @param bIgnoreEN true to ignore language of 'en'
   * @return Locale to use for the client.
   */
  public static Locale getLocaleFromHttp(String sAcceptLanguages, String sOS, boolean bIgnoreEN) {
    Locale loc = null;
    String sCharset = null;

    // if no Accept-Language header, just default
    if (sAcceptLanguages == null)
      sAcceptLanguages = DEFAULT_LANGUAGE;

    // figure out the variant
    String sVariant = mapVariant( sOS );

    // iterate over every language token.
    // if a valid locale is found, use it.
    StringTokenizer tokenizer = new StringTokenizer(sAcceptLanguages, ",");

    // Tokens are tried in header order; q-values are stripped, not used for ranking. The first
    // token whose language is in the charset table wins.
    while (tokenizer.hasMoreTokens()) {
      // get the locale for this token
      String sLang = tokenizer.nextToken();
      loc = getLocaleForLanguage(sLang, sVariant);

      // if ignoring 'en', drop it
      if (bIgnoreEN && loc.getLanguage().equalsIgnoreCase("en")) {
        loc = null;
        continue;
      }

      // wasn't it a good one? if not try others
      sCharset = getCharsetForLocale(loc);
      if (sCharset != null) {
        break;
      } else {
        loc = null;
      }
    }

    // No usable token (all "en", unknown, or empty) falls back to English with the OS variant.
    if (loc == null)
      loc = new Locale(DEFAULT_LANGUAGE, "", sVariant);

    return loc;
  }

  /**
   * Figure out the locale variant from the client's operating system. This
   * variant is used in the Java Locale object.
   *
   *	@param sOS [in] Operating system identifier for the client.
   *	@return String containing the Locale variant for the client OS.
   */
  private static String mapVariant(String sOS) {
    // sOS must not be null; Browser always supplies a non-null OS for a non-null agent and ""
    // otherwise, which maps to ISO.
    String sVariant = sOS.toUpperCase();
    if (sVariant.startsWith("WIN")) {
      sVariant = VARIANT_WIN;
    } else if (sVariant.startsWith("MAC")) {
      sVariant = VARIANT_MAC;
    } else if (sVariant.startsWith("UNIX")) {
      sVariant = VARIANT_UNIX;
    } else {
      sVariant = VARIANT_ISO;
    }

    return sVariant;
  }

  /**
   * Find the locale for the given language.
   *
   *	@param sLang [in] language token, optionally with a ';q=x.xx' suffix
   * which is stripped.
   *	@param sVariant [in] Locale variant.
   *
   *	@return the locale object for the given language.
   */
  private static Locale getLocaleForLanguage(String sLang, String sVariant) {
    Locale locale;

    // strip the ;q= quality value
    int semi;
    // e.g. "de-ch;q=0.8" becomes "de-ch", then language "de", country "CH".
    if((semi = sLang.indexOf(';')) != -1)
      sLang = sLang.substring(0, semi);

    // strip off extra whitespace, too!
    sLang = sLang.trim();

    // language and country codes are separated by a '-' (dash)
    int dash;
    if((dash = sLang.indexOf('-')) == -1) {
      // An empty token such as from "de,,fr" yields an empty language, which is absent from the
      // table and so gets skipped.
      locale = fixupLocale(sLang.toLowerCase(), "", sVariant);
    } else {
      locale = fixupLocale(sLang.substring(0, dash).toLowerCase(),
                              sLang.substring(dash+1).toUpperCase(), sVariant);
    }

    return locale;
  }

  /**
   *  Get the charset identifier for the given locale.
   *
   *	@param loc [in] Locale to find the charset for.
   *	@return String containing the charset for the given locale.
   */
  private static String getCharsetForLocale( Locale loc ) {
    int iCharsetType;

    // The variant chosen by mapVariant selects the charset column; any other variant uses ISO.
    if( loc.getVariant().equals(VARIANT_WIN) )
      iCharsetType = CHARSET_ANSI;
    else if( loc.getVariant().equals(VARIANT_MAC) )
      iCharsetType = CHARSET_MAC;
    else if( loc.getVariant().equals(VARIANT_UNIX) )
      iCharsetType = CHARSET_UNIX;
    else
      iCharsetType = CHARSET_ISO;

    return getCharsetForLocale(loc, iCharsetType);
  }


  /**
   * Find the charset for the given locale.
   *
   *	@param loc [in] Locale to find the charset for.
   *	@param iCharsetType [in] Charset type.
   *	@return String containing the charset for the given locale or null.
   */
  private static String getCharsetForLocale(Locale loc, int iCharsetType) {
    String sLang = null;
    // Only Chinese uses a language_country key; a zh locale without a country looks up the plain
    // "zh" row.
    if( loc.getLanguage().equals("zh") ) {
      // some chinese needs country information (zh_CN, zh_TW are different)
      if( ! loc.getCountry().equals("") )
        sLang = new StringBuffer().append(loc.getLanguage()).append("_").append(loc.getCountry()).toString();
      else
        sLang = loc.getLanguage();
    }
    else {
      sLang = loc.getLanguage();
    }

    String[] tblCharset = (String[])m_hCharsetMappings.get(sLang);

    if( tblCharset != null ) {
      switch( iCharsetType ) {
      case CHARSET_ANSI:
        return tblCharset[2];
      case CHARSET_MAC:
        return tblCharset[3];
      case CHARSET_UNIX:
        return tblCharset[4];
      case CHARSET_ISO:
      default:
        return tblCharset[1];
      }
    }

    return null;
  }
}

/*
 * Loads and caches locale-specific message tables read from .properties resources named after a
 * class. getI18NPropertyBundle builds the most specific resource name from language, country and
 * variant, then strips one suffix at a time and loads each resource that exists through
 * loadStringTable. Each more general table is linked as the defaults of the more specific one, so
 * a key missing from a specific file is found in the general ones through the Properties defaults
 * lookup. The finished chain stays in a static cache keyed by the most specific name until
 * flushPropertyBundles clears it.
 */
package com.novell.webaccess.common;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.Hashtable;
import java.util.Properties;

/**
 * An internationalized message bundle.
 * Similar in structure to a ResourceBundle
 * except that the source of the resources is a properties stream rather than a Class.
 * <p>
 * <code>PropertyBundle</code>s contains key/value pairs.
 * The keys are <code>String</code>s that specify their
 * property (for instance, "OKButton" or "CancelButton"). You
 * can retrieve string resources from a property bundle given
 * an appropriate key.
 * <p>
 */

public class I18NPropertyBundle extends Properties
{
	/**
	 * Shared by every caller and keyed by the slash-separated name with its locale suffixes but
	 * without the extension or the charset, so two lookups that differ only in charset share one
	 * entry.
	 */
	private static Hashtable sm_Bundles = new Hashtable();

	/**
	 * Class whose loader opens the resources; it is set on the first load and kept for later
	 * calls.
	 */
	static Class bundleClass;

	/**
	 * Construct a new message bundle.
	 */
	protected I18NPropertyBundle()
	{
		return;
	}

	/**
	 * Get a message bundle for a given class and locale.
	 * The class's full name is used as the base name
	 * of the bundle, and the resources are loaded through
	 * the class loader of this class.
	 * @param classname Fully qualified class name.
	 * @param locale Locale object
	 */
	public static I18NPropertyBundle getI18NPropertyBundle(String classname, I18NLocale locale)
	{
		// Default to using the cache.
		return getI18NPropertyBundle(classname, locale, true);
	}

	public static void flushPropertyBundles()
	{
		// Later lookups reload from the resources, including those that pass uses_cache.
		sm_Bundles.clear();
	}

	/**
	 * Get a message bundle for a given class name
	 * and locale.
	 * The resources are loaded through
	 * the class loader of this class.
	 * @param classname String that represents the base name of a
	 * property file.
	 * @param locale Locale object
	 * @param uses_cache Flag to indicate whether or not to use
	 * the cached value for this locale.  This value should only
	 * be true if the resource has not been modified since
	 * the resource was cached.
	 */
	public static I18NPropertyBundle getI18NPropertyBundle(String classname,
			I18NLocale locale, boolean uses_cache)
	{
		// The charset comes from locale.getCharset(2) and is used to decode every file in the
		// chain.
		return getI18NPropertyBundle(classname, locale.getLocale().getLanguage(),
				locale.getLocale().getCountry(),
				locale.getLocale().getVariant(),
				locale.getCharset(2), uses_cache);
	}

	/**
	 * Get a message bundle for a given class and locale.
	 * The class's full name is used as the base name
	 * of the bundle, and the resources are loaded through
	 * the class loader of this class.
	 * @param classname Fully qualified class name.
	 * @param language Language code
	 * @param country Country code
	 * @param variant Locale variant
	 * @param charset Character set for decoding the bundle
	 */
	public static I18NPropertyBundle getI18NPropertyBundle(String classname,
			String language, String country, String variant, String charset)
	{
		// Default to using the cache.
		return getI18NPropertyBundle(classname, language, country, variant, charset, true);
	}

	/**
	 * Get a message bundle for a given class name and locale.
	 * The resources are loaded through
	 * the class loader of this class.
	 * @param classname Fully qualified class name.
	 * @param language Language code
	 * @param country Country code
	 * @param variant Locale variant
	 * @param charset Character set for decoding the bundle
	 * @param uses_cache Flag to indicate whether or not to use
	 * the cached value for this locale.  This value should only
	 * be true if the resource has not been modified since
	 * the resource was cached.
	 */
	public static I18NPropertyBundle getI18NPropertyBundle(String classname,
			String language, String country, String variant, String charset, boolean uses_cache)
	{
		// Property file name extension.
		final String ENGLISH_PROPERTY_SUFFIX	= ".properties";

		Properties result = null;
		Properties propFile = null;
		Properties prev = null;
		String bundle_suffix = ENGLISH_PROPERTY_SUFFIX;

		// For example, classname a.b.Msg with language de and country AT gives a/b/Msg_de_AT,
		// which is also the cache key.
		String base_bundle = classname.replace('.', '/');
		int base_length = base_bundle.length();
		// Start with as many modifiers as are provided and then walk backwards
		// so that the most specific locale will be found first. Each more
		// general bundle that is loaded becomes the defaults of the previously
		// loaded one.
		StringBuffer bundle = new StringBuffer(base_bundle);

		boolean any_load = false;
		// A country is only added after a language, and a variant only after both, so an empty
		// language gives just the base name.
		if( language != null && language.length() > 0 )
		{
			bundle.append("_" + language);
			if( country != null && country.length() > 0 )
			{
				bundle.append("_" + country);
				if( variant != null && variant.length() > 0 )
				{
					bundle.append("_" + variant);
				}
			}
		}

		String cache_key = new String(bundle);
		// If the cache results are allowed and are present, return them.
		if( uses_cache )
		{
			result = (Properties)sm_Bundles.get(cache_key);
		}
		// A cache miss, or uses_cache set to false, falls through to loading. Null results are
		// never cached, so a class without any resource is searched again on every call.
		if( result != null )
		{
			return (I18NPropertyBundle)result;
		}
		int done = 0;
		Class class_reference = null;
		// Tries names from most specific to the base, for example a/b/Msg_de_AT.properties, then
		// a/b/Msg_de.properties, then a/b/Msg.properties; missing resources are skipped.
		for(;;)
		{
			bundle.append(bundle_suffix);
			String bundle_name = new String(bundle);
			try
			{
				InputStream iStream = null;
				// Open the property resource through this class's class loader
				try
				{
					if(bundleClass == null)
					{
						bundleClass = loadClass("com.novell.webaccess.common.I18NPropertyBundle");
					}
					class_reference = bundleClass;
					ClassLoader classloader = class_reference.getClassLoader();
					if(classloader == null)
					{
						iStream = ClassLoader.getSystemResourceAsStream(
								bundle_name);
					}
					else
					{
						iStream = classloader.getResourceAsStream(
								bundle_name);
					}
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
	
				if( iStream != null)
				{
					InputStreamReader iStreamReader = null;
					BufferedReader propReader = null;
					// Get an input stream and use that for the props here.
					try
					{
						// An unsupported charset falls back to a reader with the platform default
						// charset instead of failing the load.
						iStreamReader = new InputStreamReader(iStream, charset);
					}
					catch( UnsupportedEncodingException uee )
					{
						uee.printStackTrace();
						iStreamReader = new InputStreamReader(iStream);
					}
					// Since we got a stream, we should have been able to load the
					// bundle.
					any_load = true;
					propFile = new I18NPropertyBundle();
					if( propFile == null)
						return null;
					try
					{
						propReader = new BufferedReader(iStreamReader);
						// A read error while parsing returns null for the whole lookup, even if
						// other levels have already loaded.
						loadStringTable(propReader, (I18NPropertyBundle)propFile);
						propReader.close();
					}
					catch( IOException ioe )
					{
						ioe.printStackTrace();
						return null;
					}
					if( result == null )
					{
						result = propFile;
					}
					else
					{
						// The more general bundle becomes the defaults
						// of the previously loaded, more specific one.
						((I18NPropertyBundle)prev).defaults = (I18NPropertyBundle)propFile;
					}
					// prev always holds the most general table loaded so far, the one the next
					// load is chained under; if only Msg_de and Msg exist, the result is Msg_de
					// with Msg as its defaults.
					prev = propFile;
				}
			} catch( Exception e) {
			}
			// Calculate the next level up.
			int last = bundle.toString().lastIndexOf('_');
			if( last >= base_length )
			{
				// Truncate the modifier used in the last reference.
				bundle.setLength(last);
			}
			else
			{
				// We've hit the bottom of the barrel, prepare to leave.
				done = 1;
			}
			if( done != 0 )
				break;
		}
		// Null when no level of the name could be opened.
		if( any_load == false )
			return null;
		// Put the bundle in the cache before returning it.
		if( uses_cache )
		{
			sm_Bundles.put(cache_key, result);
		}
		return (I18NPropertyBundle)result;
	}

	/**
	 * This routine reads in the contents of a properties file
	 * and puts the key/value pairs into the given bundle.
	 */
	private static void loadStringTable(BufferedReader propStream, I18NPropertyBundle props) throws IOException
	{
		// Parses properties text one record at a time. Whitespace and blank lines between records
		// are skipped, and a record starting with '#' or '!' is a comment. The key runs to the
		// first '=', ':', space, tab or line end, and at most one separator, with the spaces or
		// tabs around it, is skipped before the value. Keys are taken literally; escapes are
		// handled only in values.
		int MaxRecordSize = 80;
		int recordSize = MaxRecordSize;
		int recordStart = 0;
		char charRecord[] = new char[recordSize];

		int nextRecordPart;
		int inputChar = propStream.read();
		while ( true )
		{
			switch (inputChar)
			{
			case -1:
				return;

			case '!':
			case '#':
				// Skip the rest of the comment line.
				while ((inputChar = propStream.read()) >= 0
						&& inputChar != '\n'
						&& inputChar != '\r'
						)
				{ }

				if( inputChar == -1 )
					return;
				break;

			case '\t':
			case '\r':
			case '\n':
			case ' ':
				// Skip whitespace between records.
				inputChar = propStream.read();
				break;


			default:
				// Inputchar contains the next piece of the record.
				nextRecordPart = 0;
				while (inputChar >= 0
						&& inputChar != '='
						&& inputChar != ':'
						&& inputChar != ' '
						&& inputChar != '\t'
						&& inputChar != '\n'
						&& inputChar != '\r'
					  )
				{
					// charRecord doubles when full, 80 to 160 and so on, and the grown array is
					// kept for later records.
					if (nextRecordPart >= recordSize)
					{
						recordSize = recordSize << 1;
						char[] newCharRecord = new char[recordSize];
						System.arraycopy(charRecord, 0, newCharRecord, 0, charRecord.length);
						charRecord = newCharRecord;
						// We have to pitch the old record.
					}
					charRecord[nextRecordPart++] = (char)inputChar;
					inputChar = propStream.read();
				}

				while (inputChar == ' ' || inputChar == '\t')
				{
					inputChar = propStream.read();;
				}

				if (inputChar == '=' || inputChar == ':')
					inputChar = propStream.read();;

				while ( inputChar == ' ' || inputChar == '\t')
					inputChar = propStream.read();;

				// The key is taken before the value reuses the record buffer.
				String key = new String(charRecord, 0, nextRecordPart);
				// recordStart is always 0, so the value is written over the key's characters from
				// the start of charRecord.
				int idx = recordStart;
				// And, grab the value as well.
				while(true)
				{
					if (inputChar < 0 || inputChar == '\n' || inputChar == '\r')
						break;

					int nextChar;
					// After a backslash, t, r and n become the control characters, u starts a hex
					// escape, and any other character stands for itself, so a backslash before =
					// gives =. A backslash before a line break joins the next line with its
					// leading spaces and tabs dropped: x, a backslash, a line break and then three
					// spaces and y reads as xy.
					if (inputChar == '\\')
					{
						inputChar = propStream.read();
						switch(inputChar)
						{
						case '\n':
							// It was merely a continuation
							// of the record onto the next line
							while ((inputChar = propStream.read()) == ' ' || inputChar == '\t')
							{
								// do nothing
							}
							continue;

						// A CR after the backslash is a continuation as well; a following LF,
						// space or tab is skipped together with the next line's leading spaces and
						// tabs.
						case '\r':
							inputChar = propStream.read();
							if (inputChar == '\n' || inputChar == ' ' || inputChar == '\t')
							{
								// Merely a continuation of the record.
								while ((inputChar = propStream.read()) == ' ' || inputChar == '\t')
								{
									// do nothing
								}
							}
							continue;

						case 't':
							inputChar = (int)'\t';
							nextChar = propStream.read();
							break;

						case 'r':
							inputChar = (int)'\r';
							nextChar = propStream.read();
							break;

						case 'n':
							inputChar = (int)'\n';
							nextChar = propStream.read();
							break;

						case 'u':
							inputChar = readUnicodeChar(propStream);
							nextChar = propStream.read();
							break;

						default:
							nextChar = propStream.read();
							break;
						}
					}
					else
					{
						nextChar = propStream.read();
					}

					if (idx >= recordSize)
					{
						recordSize = recordSize << 1;
						char[] newCharRecord = new char[recordSize];
						System.arraycopy(charRecord, 0, newCharRecord, 0, charRecord.length);
						charRecord = newCharRecord;
					}
					charRecord[idx++] = (char)inputChar;
					inputChar = nextChar;
				}
				props.put(key, new String(charRecord, recordStart, idx));
				break;
			}
		}
	}


	/**
	 * Reads the hex digits of a u escape. Extra u characters are skipped, then up to four hex
	 * digits of either case are accumulated four bits at a time, so 00e9 gives 0xE9. It stops at
	 * the first non-hex character and returns the value so far; that character has already been
	 * taken from the stream. The fourth digit is the last character read, so the caller's next
	 * read starts right after the escape.
	 */
	private static int readUnicodeChar(BufferedReader propStream) throws IOException
	{
		int accum = 0;
		char cc = (char)propStream.read();
		while ( cc == 'u' )
		{
			cc = (char)propStream.read();
		}
		for (int i=0; i < 4; i++)
		{
			switch(cc)
			{
				case '0':
				case '1':
				case '2':
				case '3':
				case '4':
				case '5':
				case '6':
				case '7':
				case '8':
				case '9':
					accum = (accum << 4) + cc - (int)'0';
					break;

				case 'a':
				case 'b':
				case 'c':
				case 'd':
				case 'e':
				case 'f':
					accum = (accum << 4) + 10 + cc - (int)'a';
					break;

				case 'A':
				case 'B':
				case 'C':
				case 'D':
				case 'E':
				case 'F':
					accum = (accum << 4) + 10 + cc - (int)'A';
					break;

				default:
					return accum;
			}
			if( i < 3 )
			{
				cc = (char)propStream.read();
			}
		}
		return accum;
	}

	/**
	 * A missing class is rethrown as NoClassDefFoundError; being an Error, it is not caught by the
	 * catch (Exception) blocks in getI18NPropertyBundle.
	 */
	static Class loadClass(String pName)
	{
		Class rClass = null;

		try
		{
			rClass = Class.forName(pName);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
		return (rClass);
	}
}

/*
 * Holds the values read from an XML descriptor's root (id, display-name key, description key,
 * resource file) and turns them into a display name for the caller's locale. getDisplayName builds
 * a fallback name from the id once. It then looks up the localized name through the resource file
 * and key and caches one result per Locale in displayNames, touching that map only while holding
 * this object's monitor.
 */
package com.novell.emframe.fw.util.infos;

import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;

import org.jdom.Document;
import org.jdom.Element;

public class Info
{
	Document 		doc;
	File			xmlFile;
	String			id;
	String			displayNameKey;
	String			descriptionKey;
	String			resourcePropertiesFile;
	volatile String	defaultDisplayName;
	HashMap			displayNames;

	public Info()
	{
	}

	public Info( Document doc, File xmlFile )
	{
		this.doc 		= doc;
		this.xmlFile 	= xmlFile;

		// With a null document every descriptor field stays null, so the display name falls back
		// to the empty default whenever the localized lookup returns null.
		if ( doc != null )
		{
			Element root = doc.getRootElement();
			this.id						= root.getChildTextTrim( "id" );
			this.displayNameKey			= root.getChildTextTrim( "display-name-key" );
			this.descriptionKey			= root.getChildTextTrim( "description-key" );
			this.resourcePropertiesFile = root.getChildTextTrim( "resource-properties-file" );
		}
	}

	public String getId()
	{
		return id;
	}
	public String getDisplayNameKey()
	{
		return displayNameKey;
	}
	public String getDescriptionKey()
	{
		return descriptionKey;
	}
	public String getResourcePropertiesFile()
	{
		return resourcePropertiesFile;
	}
	public File getXMLFile()
	{
		return xmlFile;
	}

	public String getDisplayName( TaskContext context )
	{
		if ( defaultDisplayName == null )
		{
			synchronized ( this )
			{
				if ( defaultDisplayName == null )
				{
					// The map is created before defaultDisplayName gets a value, because the code
					// below reads the map whenever defaultDisplayName is non-null.
					displayNames = new HashMap();

					if ( id == null )
					{
						defaultDisplayName = "";
					}
					else
					{
						defaultDisplayName = id;
						// The display name is the last section of the id.  Get rid of the prefix:
						defaultDisplayName = defaultDisplayName.substring( defaultDisplayName.lastIndexOf( "." ) + 1, defaultDisplayName.length() );
						defaultDisplayName = defaultDisplayName.replace( '_', ' ' );

						// change "\\." to "."
						defaultDisplayName = eMFrameUtils.replaceWith( defaultDisplayName, "\\.", "." );
					}
				}
			}
		}

		Locale l = context.getLocale();
		String displayName;
		synchronized ( this )
		{
			displayName = (String)displayNames.get( l );
		}
		if ( displayName == null )
		{
			synchronized ( this )
			{
				if ( displayName == null )
				{
					// The displayName has not been created yet.  Create it:
					displayName = eMFrameUtils.getLocalizedString( resourcePropertiesFile, displayNameKey, context );
					if ( displayName == null )
					{
						displayName = defaultDisplayName;
					}
					// Caching the result, the default included, lets later calls for the same
					// locale return it without a resource lookup.
					displayNames.put( l, displayName );
				}
			}
		}
		return displayName;
	}
}

package com.novell.emframe.fw.util.infos;

import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;

import org.jdom.Document;
import org.jdom.Element;

/**
 * An Info is basically a wrapper of an XML Document. These documents are what are
 * all XML documents installed within the eMFrame environment.
 */
public class Info{
	Document doc;
	File xmlFile;
	String id;
	String displayNameKey;
	String descriptionKey;
	String resourcePropertiesFile;

	volatile String defaultDisplayName;
	
	HashMap displayNames; //map of locales to display names
	
	public Info(){
	}
	
	/**
	 * Only the shown fields are read from the document; doc may be null, leaving id and the keys
	 * null.
	 */
	public Info(Document doc, File xmlFile){
		this.doc = doc;
		this.xmlFile = xmlFile;
		if(doc != null){
			Element root = doc.getRootElement();
			this.id = root.getChildTextTrim("id");
			displayNameKey = root.getChildTextTrim("display-name-key");
			descriptionKey = root.getChildTextTrim("description-key");
			resourcePropertiesFile = root.getChildTextTrim("resource-properties-file");
		}
	}
	
	public String getId(){ return id; }
	public String getDisplayNameKey(){ return displayNameKey; }
	public String getDescriptionKey(){ return descriptionKey; }
	public String getResourcePropertiesFile(){ return resourcePropertiesFile; }
	public Document getDocument(){ return doc; }
	public File getXMLFile(){ return xmlFile; }
	
	/*
	 *id -> getDefaultDisplayName
	 *return localized display name
	 */
	public String getDisplayName(TaskContext context){
		// Double-checked creation: the first caller builds the default name and the cache map
		// under the lock, later callers skip the lock.
		if(defaultDisplayName == null){
			synchronized(this) {
				if(defaultDisplayName == null){
					//get the default display name, derived from the id.
					displayNames = new HashMap();

					//If there is no id, the default display name is empty.
					if(id == null)
						defaultDisplayName = "";
					//otherwise, use the last portion of the id.
					else{
						// For id "a.b.my_role" the default name becomes "my role"; an id without
						// "." is kept whole.
						defaultDisplayName = id;
						
						//remove all text up through the last "." character
						defaultDisplayName = defaultDisplayName.substring(defaultDisplayName.lastIndexOf(".")+1, defaultDisplayName.length());
	
						//replace all "_" characters with " ". We have to do this because you can't have space in the id attribute.
						defaultDisplayName = defaultDisplayName.replace('_',' ');
						
						defaultDisplayName = eMFrameUtils.replaceWith(defaultDisplayName, "\\.", ".");
					}
				}
			}
		}

		// Cache is keyed by Locale, so each locale is resolved through the resource file once per
		// Info.
		Locale l = context.getLocale();

		//look up the display name for the given locale if we've already generated one before
		String displayName;
		synchronized(this) {
			displayName = (String)displayNames.get(l);
		}
		
		// Two threads can both miss and both store; the stored values come from the same lookup.
		if(displayName == null){
			//we haven't generated a display name for the given locale yet. lets make one.
			//first off, lets try to get a localization in the given locale.
			synchronized(this) {
				if(displayName == null){
					// When resourcePropertiesFile or displayNameKey is null the result comes from
					// eMFrameUtils; a null result falls back to the id-derived name.
					displayName = eMFrameUtils.getLocalizedString(resourcePropertiesFile, displayNameKey, context);
	
					if(displayName == null){
						//we were unsuccessful, the default display name is as specific as we can be.
						displayName = defaultDisplayName;
					}
					//save the name away so we don't have to generate a localized string for this locale again
					displayNames.put(l, displayName);
				}
			}
		}
		return displayName;
	}
}

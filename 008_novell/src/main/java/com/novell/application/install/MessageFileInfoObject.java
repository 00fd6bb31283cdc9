/*
 * Holds the file name, language and country codes, and display names describing one locale's
 * message file. All five fields start null and are only set and read through plain setters and
 * getters, with no checking or link between them.
 */
package com.novell.application.install;

/** 
 * Information about a locale specific message file.
 */

public class MessageFileInfoObject {
	String sFileName = null;
	String sLanguageCode = null;
	String sCountryCode = null;
	String sLanguageName = null;
	String sCountryName = null;

	public void setFileName(String Name) {
		sFileName = Name;
	}

	public void setLanguageCode(String Code) {
		sLanguageCode = Code;
	}

	public void setCountryCode(String Code) {
		sCountryCode = Code;
	}
	
	public void setLanguageName(String Name) {
		sLanguageName = Name;
	}
	
	public void setCountryName(String Name) {
		sCountryName = Name;
	}

	public String getFileName() {
		return (sFileName);
	}

	public String getLanguageCode() {
		return (sLanguageCode);
	}

	public String getCountryCode() {
		return (sCountryCode);
	}

	public String getLanguageName() {
		return (sLanguageName);
	}
	
	public String getCountryName() {
		return (sCountryName);
	}

}

/*
 * Holds one attribute of an XmlElement as a fixed key and value pair.
 */
package com.novell.emframe.fw;

/**
 * One attribute (key and value) of an XmlElement.
 */
public class XmlElementAttribute {

	private String key;
	private String value;

	public XmlElementAttribute(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}
}

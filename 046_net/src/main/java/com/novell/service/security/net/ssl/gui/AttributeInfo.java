/*
 * Holds one row of the certificate attribute table as a label text and a value text. Either text
 * can be given directly or looked up as a string resource through the owning SecurityPane.
 */
package com.novell.service.security.net.ssl.gui;

class AttributeInfo
{
    AttributeInfo(SecurityPane pane, String attribute)
    {
	this.pane = pane;
	this.Attribute = attribute;
	this.Value = "";
    }

    AttributeInfo(SecurityPane pane, int attributeResource, String value)
    {
	this.pane = pane;
	this.Attribute = pane.getStringResource(attributeResource);
	// A null value is stored as the empty string, so the table model gets a string for every row
	// built this way.
	this.Value = value == null ? "" : value;
    }

    AttributeInfo(SecurityPane pane, int attributeResource, int valueResource)
    {
	this(pane, attributeResource, pane.getStringResource(valueResource));
    }

    AttributeInfo(SecurityPane pane, int attributeResource)
    {
	this(pane, attributeResource, "");
    }

    String Value;
    String Attribute;
    private final SecurityPane pane;
}

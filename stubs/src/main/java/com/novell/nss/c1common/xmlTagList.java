// Stand-in for the storage console library's tag list (outside code): one wanted child tag of an
// xmlElement, filled by xmlElement.getTagContents. The key is a TAG_* name of NSSTools; flags 4 =
// the tag must be there (with content), other values = optional.
package com.novell.nss.c1common;

public class xmlTagList
{
	private final String tagName;
	private final int flags;
	private xmlElement element;

	public xmlTagList(String tagKey, int flags)
	{
		this.tagName = NSSTools.getXMLTag(tagKey);
		this.flags = flags;
	}

	String getTagName() { return tagName; }

	boolean isRequired() { return flags == 4; }

	void setElement(xmlElement e) { element = e; }

	public boolean tagFound() { return element != null; }

	public boolean contentFound() { return element != null && element.getTagValue().length() > 0; }

	public String getTagContent() { return element == null ? "" : element.getTagValue(); }

	public xmlElement getTagElement() { return element; }
}

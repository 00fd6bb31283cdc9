/*
 * Carries a file's timestamps, size, creator and modifier names, attribute flags and inherited
 * rights mask, and converts them to and from the tag-based XML of XMLApplianceSOAPParser.
 * serializeToXML writes one tag per field and deserializeFromXML reads values back by the same tag
 * names, so the two must change together. Null dates and names are left out of the output, while
 * size, attributes and rightsfilter are always written; on reading, a missing tag leaves its field
 * at its current value.
 */
package com.valrotec.client;

import java.io.Serializable;
import java.util.Date;
import java.util.Hashtable;

public class NASFileAttributes implements BaseConstants,Serializable,interfaceXMLSerialize
{
	/**
	 *** The supported file attribute flags.
	 **/
	public final static int NFA_READ_ONLY_BIT          = 0x00000001;
	public final static int NFA_HIDDEN_BIT             = 0x00000002;
	public final static int NFA_SYSTEM_BIT             = 0x00000004;
	public final static int NFA_IS_DIR_BIT             = 0x00000010;
	public final static int NFA_ARCHIVE_BIT            = 0x00000020;
	public final static int NFA_SHAREABLE_BIT          = 0x00000080;
	public final static int NFA_PURGE_IMMEDIATE_BIT    = 0x00010000;
	public final static int NFA_RENAME_INHIBIT_BIT     = 0x00020000;
	public final static int NFA_DELETE_INHIBIT_BIT     = 0x00040000;
	public final static int NFA_COMPRESS_IMMEDIATE_BIT = 0x02000000;
	public final static int NFA_DONT_COMPRESS_BIT      = 0x08000000;

	/**
	 * Evaluates to 0x000700B7: every flag above except the two compression bits, 0x02000000 and
	 * 0x08000000.
	 */
	public final static int NFA_APPLICABLE_BITS =
		NFA_READ_ONLY_BIT         | NFA_HIDDEN_BIT             | NFA_SYSTEM_BIT               |
		NFA_IS_DIR_BIT            | NFA_ARCHIVE_BIT            | NFA_SHAREABLE_BIT            |
		NFA_PURGE_IMMEDIATE_BIT   | NFA_RENAME_INHIBIT_BIT     | NFA_DELETE_INHIBIT_BIT;

	static public final int IRM_READ_BIT           = 0x00000001;
	static public final int IRM_WRITE_BIT          = 0x00000002;
	static public final int IRM_CREATE_BIT         = 0x00000008;
	static public final int IRM_DELETE_BIT         = 0x00000010;
	static public final int IRM_ACCESS_CONTROL_BIT = 0x00000020;
	static public final int IRM_FILE_SCAN_BIT      = 0x00000040;
	static public final int IRM_MODIFY_BIT         = 0x00000080;
	static public final int IRM_SUPERVISOR_BIT     = 0x00000100;

	/**
	 * Evaluates to 0x000000FB: every rights bit above except the supervisor bit 0x100.
	 */
	static public final int IRM_APPLICABLE_BITS =
		IRM_READ_BIT | IRM_WRITE_BIT | IRM_CREATE_BIT | IRM_DELETE_BIT |
		IRM_ACCESS_CONTROL_BIT | IRM_FILE_SCAN_BIT | IRM_MODIFY_BIT;

	/**
	 * Each date may be null; a null date writes no tag when serializing.
	 */
	public Date creationTime    = null;
	public Date modifiedTime    = null;
	public Date lastAccessedTime= null;
	public Date archivedTime    = null;
	public long size            = 0;
	public String creator       = "";
	public String modifier      = "";
	public int attributes       = 0; // file attribute flags
	public int inheritedRightsMask = 0; // inherited rights mask

	public NASFileAttributes()
	{
	}

	/**
	 * Parameter names differ from the fields: creatorName goes to creator, modifierName to
	 * modifier, nwAttributes to attributes and irmMask to inheritedRightsMask.
	 */
	public NASFileAttributes( Date creationTime,
	                          Date modifiedTime,
	                          Date lastAccessedTime,
	                          Date archivedTime,
	                          long size,
	                          String creatorName,
	                          String modifierName,
	                          int nwAttributes,
	                          int irmMask
	)
	{
		this.creationTime     = creationTime;
		this.modifiedTime     = modifiedTime;
		this.lastAccessedTime = lastAccessedTime;
		this.archivedTime     = archivedTime;
		this.size             = size;
		this.creator          = creatorName;
		this.modifier         = modifierName;
		this.attributes       = nwAttributes;
		this.inheritedRightsMask = irmMask;
	}

	public String serializeToXML()
	{
		StringBuffer sb = new StringBuffer();
		// Dates are written as their millisecond count from getTime(), typed nas:date.
		if ( null != creationTime )
			sb.append(XMLApplianceSOAPParser.buildTag("creationtime", Long.toString(creationTime.getTime()),"nas:date"));
		if ( null != modifiedTime )
			sb.append(XMLApplianceSOAPParser.buildTag("modifiedtime", Long.toString(modifiedTime.getTime()),"nas:date"));
		if ( null != lastAccessedTime )           // last access
			sb.append(XMLApplianceSOAPParser.buildTag("lastaccess", Long.toString(lastAccessedTime.getTime()),"nas:date"));
		if ( null != archivedTime )
			sb.append(XMLApplianceSOAPParser.buildTag("archivetime", Long.toString(archivedTime.getTime()),"nas:date"));
		sb.append(XMLApplianceSOAPParser.buildTag("size", Long.toString(size),"xsd:long"));
		// creator and modifier start as empty strings, so they are skipped only when set to null,
		// e.g. through the constructor.
		if ( null != creator )
			sb.append(XMLApplianceSOAPParser.buildTag("creator", creator, "xsd:string"));
		if ( null != modifier )
			sb.append(XMLApplianceSOAPParser.buildTag("modifier", modifier, "xsd:string"));
		sb.append(XMLApplianceSOAPParser.buildTag("attributes", Integer.toString(attributes),"xsd:int"));
		// The rights mask goes out under the tag rightsfilter, which deserializeFromXML reads back
		// into inheritedRightsMask.
		sb.append(XMLApplianceSOAPParser.buildTag("rightsfilter", Integer.toString(inheritedRightsMask),"xsd:int"));
		return sb.toString();
	}

	public void deserializeFromXML( Hashtable ht, XMLPositionState xmlState )
	{
		TAPValue t = null;

		// Copy each value that is present into its field
		t = (TAPNamedValue) ht.get("creationtime");
		// Every entry read is cast to TAPNamedValue, and under a date tag its value is cast to
		// Date, so the table must hold those types.
		if ( null != t )
			creationTime = (Date) t.getValue();

		t = (TAPNamedValue) ht.get("modifiedtime");
		if ( null != t )
			modifiedTime = (Date) t.getValue();

		t = (TAPNamedValue) ht.get("lastaccess");
		if ( null != t )
			lastAccessedTime = (Date) t.getValue();

		t = (TAPNamedValue) ht.get("archivetime");
		if ( null != t )
			archivedTime = (Date) t.getValue();

		t = (TAPNamedValue) ht.get("size");
		if ( null != t )
			size = t.getlongValue();

		t = (TAPNamedValue) ht.get("creator");
		if ( null != t )
			creator = t.getStringValue();

		t = (TAPNamedValue) ht.get("modifier");
		if ( null != t )
			modifier = t.getStringValue();

		t = (TAPNamedValue) ht.get("attributes");
		if ( null != t )
			attributes = t.getintValue();

		t = (TAPNamedValue) ht.get("rightsfilter");

		if ( null != t )
			inheritedRightsMask = t.getintValue();
	}
}

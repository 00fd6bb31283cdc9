/*
 * Collects the settings for a new directory schema attribute as strings and numbers, then turns
 * them into an attribute definition and writes it into the tree's schema. A caller fills the
 * fields through the setters, then calls convertSyntax and convertFlags, which resolve the syntax
 * name and the flag words into syntaxValue and flags. sendToDS reads those two fields along with
 * the bounds and ASN.1 bytes, so it must come last or it sends a null syntax and no flags. The
 * tree entry given to the constructor supplies the namespace and schema used for the write.
 */
package com.novell.emframe.base;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSAttributeFlags;
import com.novell.admin.ns.nds.NDSClassDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSSchemaDefinition;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.ObjectEntry;

import java.io.Serializable;
import java.util.Enumeration;

public final class CreateAttributeTaskInfo implements Serializable {

	public static String exceptionError = ""; //$NON-NLS-1$

	private final static String INITIAL_STRING = ""; //$NON-NLS-1$

	private NDSClassDefinition newClassDef[] = new NDSClassDefinition[1];

	private NDSAttributeDefinition newAttrDef[] = new NDSAttributeDefinition[1];

	/**
	 * Set only by convertSyntax, and stays null until a syntax name matches.
	 */
	private NDSSyntax syntaxValue;

	private ObjectEntry treeOE;

	private String newAttrName;

	private String newAttrID;

	private String attributeSyntax;

	private String singleValued;

	private String syncImmediately;

	private String publicRead;

	private String writeManaged;

	private String perReplica;

	private String sized;

	private String string;

	private String strLowerBound;

	private String strUpperBound;

	private int attributeFlags;

	private int lowerBound;

	private int upperBound;

	/**
	 * Bit mask built by convertFlags and passed to the attribute flags in sendToDS. It starts at 0
	 * and convertFlags only adds bits, so a second call keeps the bits from the first.
	 */
	private int flags = 0;

	private byte[] asn1Array;

	/**
	 * Every string field starts empty rather than null, so the equalsIgnoreCase calls in
	 * convertFlags and convertSyntax work even for options the caller never sets.
	 */
	CreateAttributeTaskInfo(ObjectEntry treeOE) {

		this.treeOE = treeOE;
		newAttrName = INITIAL_STRING;
		newAttrID = INITIAL_STRING;
		attributeSyntax = INITIAL_STRING;
		singleValued = INITIAL_STRING;
		syncImmediately = INITIAL_STRING;
		publicRead = INITIAL_STRING;
		writeManaged = INITIAL_STRING;
		perReplica = INITIAL_STRING;
		sized = INITIAL_STRING;
		string = INITIAL_STRING;
		lowerBound = 0;
		upperBound = 0;
		attributeFlags = 0;

	}

	public void setASN1ID(byte[] asn1Array) {
		this.asn1Array = asn1Array;
	}

	public void setName(String newAttrName) {
		this.newAttrName = newAttrName;
	}

	public String getName() {
		return newAttrName;
	}

	public void setID(String newAttrID) {
		this.newAttrID = newAttrID;
	}

	public String getID() {
		return newAttrID;
	}

	public void setSyntax(String attributeSyntax) {
		this.attributeSyntax = attributeSyntax;
	}

	public String getSyntax() {
		return attributeSyntax;
	}

	/**
	 * Only the word "SingleValued", in any case, turns on a bit in convertFlags, and any other
	 * value, including the empty default, leaves it off. The other flag setters follow the same
	 * rule with their own words.
	 */
	public void setSingleFlag(String singleValued) {
		this.singleValued = singleValued;
	}

	public String getSingleFlag() {
		return singleValued;
	}

	public void setSyncFlag(String syncImmediately) {
		this.syncImmediately = syncImmediately;
	}

	public String getSyncFlag() {
		return syncImmediately;
	}

	public void setPublicFlag(String publicRead) {
		this.publicRead = publicRead;
	}

	public String getPublicFlag() {
		return publicRead;
	}

	public void setWriteFlag(String writeManaged) {
		this.writeManaged = writeManaged;
	}

	public String getWriteFlag() {
		return writeManaged;
	}

	public void setReplicaFlag(String perReplica) {
		this.perReplica = perReplica;
	}

	public String getReplicaFlag() {
		return perReplica;
	}

	public void setSizedFlag(String sized) {
		this.sized = sized;
	}

	public String getSizedFlag() {
		return sized;
	}

	public void setStringFlag(String string) {
		this.string = string;
	}

	public String getStringFlag() {
		return string;
	}

	public void setLowerBound(int lowerBound) {
		this.lowerBound = lowerBound;
	}

	public int getLowerBound() {
		return lowerBound;
	}

	public void setUpperBound(int upperBound) {
		this.upperBound = upperBound;
	}

	public int getUpperBound() {
		return upperBound;
	}

	/**
	 * Walks every known syntax and keeps the one whose name equals attributeSyntax, ignoring case.
	 * If several match, the last one wins. With no match, syntaxValue keeps its earlier value.
	 */
	public void convertSyntax() {

		Enumeration syntaxEnum = NDSSyntax.getSyntaxes();
		int syntaxCount = NDSSyntax.getSyntaxCount();
		String[] syntaxNames = new String[syntaxCount];
		NDSSyntax tempSyntax;

		while (syntaxEnum.hasMoreElements()) {
			tempSyntax = (NDSSyntax) syntaxEnum.nextElement();
			if (attributeSyntax.equalsIgnoreCase(tempSyntax.getName())) {
				syntaxValue = tempSyntax;

			}
		}

	}

	/**
	 * Maps each recognised flag word to its bit: SingleValued 0x01, Sized 0x02, String 0x20,
	 * SyncImmediately 0x40, PublicRead 0x80, WriteManaged 0x200, PerReplica 0x400. For example,
	 * SingleValued plus PublicRead gives 0x01 | 0x80 = 0x81.
	 */
	public void convertFlags() {
		String strException = INITIAL_STRING;
		if (singleValued.equalsIgnoreCase("SingleValued"))
			flags |= 1;

		if (syncImmediately.equalsIgnoreCase("SyncImmediately"))
			flags |= 0x40;

		if (publicRead.equalsIgnoreCase("PublicRead"))
			flags |= 0x80;

		if (writeManaged.equalsIgnoreCase("WriteManaged"))
			flags |= 0x200;

		if (perReplica.equalsIgnoreCase("PerReplica"))
			flags |= 0x400;

		if (sized.equalsIgnoreCase("Sized"))
			flags |= 2;
		
		if (string.equalsIgnoreCase("String")) {

			flags |= 0x20;
		}

	}

	/**
	 * Looks up the tree's namespace and schema, then builds the definition from the converted
	 * syntax and flags plus the stored bounds and ASN.1 id. It adds the definition to the schema
	 * and keeps it in newAttrDef[0]. Exceptions from the lookup or the write reach the caller.
	 */
	public void sendToDS() throws SPIException, NamespaceException, Exception {

		NDSNamespace ns = (NDSNamespace) treeOE.getObjectType().getNamespace();

		NDSSchemaDefinition schemaDef = (NDSSchemaDefinition) ns
				.getSchemaDefinition(treeOE);

		newAttrDef[0] = new NDSAttributeDefinition(newAttrName, syntaxValue,
				new NDSAttributeFlags(flags), lowerBound, upperBound,
				asn1Array);
		
		schemaDef.putAttributeDefinition(newAttrDef[0]);

	}

}

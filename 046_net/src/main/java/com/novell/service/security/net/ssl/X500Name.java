/*
 * Holds an X.500 distinguished name as separate attribute strings plus a cached DER encoding in
 * contents. Setters replace one attribute and clear contents. output, length and equals then
 * rebuild it on demand through generateContents, which wraps each non-null attribute in a SET
 * holding a SEQUENCE of its object identifier and an IA5String, all inside one outer SEQUENCE.
 * input works the other way: it keeps the received bytes as contents and scans them for identifier
 * and string pairs, handing each pair to parseAttr. equals compares the encodings, while hashCode
 * uses the readable form from toString.
 */
package com.novell.service.security.net.ssl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.Principal;
import java.util.Hashtable;

/**
 * Represents an X.500 Distinguished Name.
 * Implements Streamable.
 *
 */
public class X500Name extends Entity implements Principal, Streamable {

	/**
	 * Null means the encoding is stale: every setter clears it, and generateContents or input
	 * refills it.
	 */
	protected byte[] contents; // The DER encoding.

    protected String countryName;   // C
    protected String stateName;     // SP
    protected String localityName;  // L
    protected String organizationName; // O
    protected String orgUnitName;   // OU
    protected String email;

    protected Hashtable RDNs = new Hashtable(23);

	/* Public API */

	/**
	 * Construct a new empty X.500 Distinguished Name.
	 */
	public X500Name() {
	}

	/* Helper methods */

	void writeX500Attr(String value, int attrType, OutputStream outputstream)
		throws IOException {
		if(value == null) return;
		// The object identifier is the attrTypeID arc followed by attrType, so its last element
		// selects the attribute. parseAttr reads the same position back.
		int oid[] = new int[ASN1Utils.attrTypeID.length + 1];
		System.arraycopy(ASN1Utils.attrTypeID, 0, oid, 0, oid.length - 1);
		oid[oid.length - 1] = attrType;
		writeAttr(value, oid, outputstream);
	}
	void writePKCS9Attr(String value, int attrType, OutputStream outputstream)
		throws IOException {
		if(value == null) return;
		// PKCS #9 identifiers are pkcsID, then 9, then attrType. Email uses attrType 1, which
		// matches the check in parseAttr.
		int oid[] = new int[ASN1Utils.pkcsID.length + 2];
		System.arraycopy(ASN1Utils.pkcsID, 0, oid, 0, oid.length - 2);
		oid[oid.length - 2] = 9;
		oid[oid.length - 1] = attrType;
		writeAttr(value, oid, outputstream);
	}
	void writeAttr(String value, int oid[], OutputStream outputstream)
		throws IOException {
		if(value == null) return;
		// All three headers are built before anything is written because each enclosing length
		// depends on the size of what it holds. The SEQUENCE covers the identifier and the string,
		// and the SET covers the SEQUENCE.
		ASN1Header oidHeader = ASN1Utils.objectIDHeader(oid);
		ASN1Header stringHeader = ASN1Utils.IA5StringHeader(value);
		ASN1Header sequenceHeader = ASN1Utils.structHeader(oidHeader.totalLength()
			+ stringHeader.totalLength());
		// The write order follows the nesting: SET header, SEQUENCE header, identifier header and
		// value, then string header and value.
		ASN1Utils.setHeader(sequenceHeader.totalLength()).output(outputstream);
		sequenceHeader.output(outputstream);
		oidHeader.output(outputstream);
		ASN1Utils.outputASN1ObjectID(oid, outputstream);
		stringHeader.output(outputstream);
		Utils.outputString(value, outputstream);
	}

	/**
	 * Produce a human-readable version of this X500Name.
	 * @return X500Name values of commonName, Org..., etc and their strings
	 */
	public String toString() {
		// Components appear in a fixed order, however they were set or parsed, and each is
		// followed by ", ". Example: with only countryName "US" and common name "host" set, the
		// text is "C=US, CN=host".
		StringBuffer stringbuffer = new StringBuffer();
		if(countryName != null)
			stringbuffer.append("C=" + countryName + ", ");
		if(stateName != null)
			stringbuffer.append("SP=" + stateName + ", ");
		if(localityName != null)
			stringbuffer.append("L=" + localityName + ", ");
		if(organizationName != null)
			stringbuffer.append("O=" + organizationName + ", ");
		if(orgUnitName != null)
			stringbuffer.append("OU=" + orgUnitName + ", ");
		if(name != null)
			stringbuffer.append("CN=" + name + ", ");
		if(email != null)
			stringbuffer.append("Email=" + email + ", ");
		// Removes the trailing comma and space. A name with no attributes stays an empty string.
		if(stringbuffer.length() > 0)
			stringbuffer.setLength(stringbuffer.length()-2);
		return stringbuffer.toString();
	}

	/**
	 * Set the state or province portion of the subject name for this certificate.
	 * @param string the new state name.
	 */
	public void setStateName(String string) {
		stateName = string;
		contents = null;
	}

	/**
	 * Set the organization name portion of the subject name for this certificate.
	 * @param string the new organization name.
	 */
	public void setOrganizationName(String string) {
		organizationName = string;
		contents = null;
	}

	/**
	 * Set the organizational unit portion of the subject name for this certificate.
	 * @param string the new organizational unit name.
	 */
	public void setOrgUnitName(String string) {
		orgUnitName = string;
		contents = null;
	}

	/**
	 * Set the locality portion of the subject name for this certificate.
	 * @param string the new locality name.
	 */
	public void setLocalityName(String string) {
		localityName = string;
		contents = null;
	}

	/**
	 * Set the email portion of the subject name for this certificate.
	 * @param string the new email name.
	 */
	public void setEmail(String string) {
		email = string;
		contents = null;
	}

	/**
	 * Set the country portion of the subject name for this certificate.
	 * @param string the new country name.
	 */
	public void setCountryName(String string) {
		countryName = string;
		contents = null;
	}

	/**
	 * Set the common name portion of the subject name for this certificate.
	 * @param string the new common name.
	 */
	public void setName(String string) {
		// The common name lives in the inherited name field, which toString and generateContents
		// read directly.
		super.setName(string);
		contents = null;
	}

	/**
	 * Maps one parsed identifier and its string onto a field. A repeated identifier overwrites the
	 * earlier value, and pkcsID followed by 9 and 1 sets email.
	 */
	protected void parseAttr(int oid[], String value) {
		if(ASN1Utils.isPrefix(ASN1Utils.attrTypeID, oid)) {
			// The element right after the attrTypeID prefix picks the field: 3 common name, 6
			// country, 7 locality, 8 state, 10 organization, 11 organizational unit. Any other
			// value is ignored.
			switch(oid[ASN1Utils.attrTypeID.length]) {
			default:
				break;

			case 6:
				countryName = value;
				break;

			case 8:
				stateName = value;
				break;

			case 7:
				localityName = value;
				break;

			case 10:
				organizationName = value;
				break;

			case 11:
				orgUnitName = value;
				break;

			case 3:
				name = value;
				break;
			}
		} else 
			if(ASN1Utils.isPrefix(ASN1Utils.pkcsID, oid))
				if(oid[ASN1Utils.pkcsID.length] == 9 &&
					oid[ASN1Utils.pkcsID.length + 1] == 1)
				email = value;
	}

	/**
	 * Serialize X500Name data including DER encoding to output stream.
	 * @param outputstream the output stream
	 */
	public void output(OutputStream outputstream) throws IOException {
		// The cached encoding is reused until a setter clears it.
		if(contents == null)
			generateContents();
		outputstream.write(contents);
	}

	/**
	 * Report X.500 Distinguished Name length in bytes.
	 * @return the length of this Entity.
	 */
	public int length() {
		// Building the encoding here just to measure it means a later output call reuses the same
		// bytes.
		if(contents == null)
			generateContents();
		return contents.length;
	}

	/**
	 * This method deserializes an X500Name object.
	 */
	public void input(InputStream instream)
		throws IOException {
		ASN1Header asn1header = new ASN1Header();
		ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
		// The outer header is read and re-emitted into the buffer so that contents holds the full
		// element, header included, exactly as received. output writes those bytes back unchanged
		// unless a setter clears them.
		asn1header.input(instream);
		asn1header.output(bytearrayoutputstream);
		byte body[] = asn1header.readBody(instream);
		bytearrayoutputstream.write(body);
		contents = bytearrayoutputstream.toByteArray();
		ByteArrayInputStream bytearrayinputstream = new ByteArrayInputStream(contents);
		// The scan is flat: headers other than an object identifier are consumed without skipping
		// their bodies. That way it steps into each SET and SEQUENCE and meets the identifier and
		// its string in turn.
		while(bytearrayinputstream.available() > 0) {
			asn1header.input(bytearrayinputstream);
			// Tag 6 is an ASN.1 OBJECT IDENTIFIER, and the element right after it is taken as its
			// value.
			if(asn1header.tag == 6) {
				int oid[] = ASN1Utils.inputASN1ObjectID(asn1header, bytearrayinputstream);
				asn1header.input(bytearrayinputstream);
				// Tags 19, 20 and 22 are PrintableString, TeletexString and IA5String. A value of
				// any other type is read and discarded so the scan stays aligned.
				if(asn1header.tag == 19 || asn1header.tag == 22 || asn1header.tag == 20)
					parseAttr(oid, ASN1Utils.inputASN1String(asn1header,bytearrayinputstream));
				else
					asn1header.readBody(bytearrayinputstream);
			}
		}
	}

	/**
	 * Returns the hash code value for this object.
	 *
	 * @return a hash code value for this object.
	 */

	public int hashCode() {
		// Names with the same formatted text hash alike.
		return toString().hashCode();
	}

	/**
	 * This method returns the state name of the X500Name.
	 * @return the state name.
	 */
	public String getStateName() {
		return stateName;
	}

	/**
	 * This method returns the organization name of the X500Name.
	 * @return the organization name.
	 */
	public String getOrganizationName() {
		return organizationName;
	}

	/**
	 * This method returns the organization unit name of the X500Name.
	 * @return the organization unit name.
	 */
	public String getOrgUnitName() {
		return orgUnitName;
	}

	/**
	 * This method returns the name of the X500Name in string form.
	 * @see #toString
	 * @return the X500Name of coded values of commonName, etc..
	 */
	public String getName() {
		// Returns the whole formatted name, not the common name; getCommonName returns that.
		return toString();
	}

	/**
	 * This method returns the locality name of the X500Name.
	 * @return the locality name.
	 */
	public String getLocalityName() {
		return localityName;
	}

	/**
	 * This method returns the email of the X500Name.
	 * @return the email.
	 */
	public String getEmail() {
		return email;
	}

	/**
	 * This method returns the country name of the X500Name.
	 * @return the country name.
	 */
	public String getCountryName() {
		return countryName;
	}

	/**
	 * This method returns the common name of the X500Name.
	 * @return the common name.
	 */
	public String getCommonName() {
		// super.getName reaches the inherited common name, because this class's getName returns
		// the formatted string.
		return super.getName();
	}

	void generateContents() {
		try {
			ByteArrayOutputStream encoded = new ByteArrayOutputStream();
			ByteArrayOutputStream attributes = new ByteArrayOutputStream();
			// Attributes are written in a fixed order, common name first and email last, and the
			// writers skip null values. Two names with the same field values therefore get the
			// same bytes.
			writeX500Attr(name, 3, attributes);
			writeX500Attr(countryName, 6, attributes);
			writeX500Attr(localityName, 7, attributes);
			writeX500Attr(stateName, 8, attributes);
			writeX500Attr(organizationName, 10, attributes);
			writeX500Attr(orgUnitName, 11, attributes);
			writePKCS9Attr(email, 1, attributes);
			byte attributeBytes[] = attributes.toByteArray();
			// One outer SEQUENCE header, sized to the concatenated attribute SETs, wraps them all.
			ASN1Utils.structHeader(attributeBytes.length).output(encoded);
			encoded.write(attributeBytes);
			contents = encoded.toByteArray();
		}catch(IOException exc) {
		}
		return;
	}

	/**
	 * Compare this X500Name with another X500Name.
	 * @param obj the X500Name to compare to.
	 * @return boolean if {@code true} this == obj, otherwise return {@code false}
	 */
	public boolean equals(Object obj)
	{
		if(!(obj instanceof X500Name))
			return false;
		X500Name x500name = (X500Name) obj;
		// Both sides are encoded on demand, which can fill the other object's cache as a side
		// effect.
		if(contents == null)
			generateContents();
		if(x500name.contents == null)
			x500name.generateContents();
		// MessageDigest.isEqual compares the arrays byte by byte and returns false when their
		// lengths differ.
		return java.security.MessageDigest.isEqual(contents, x500name.contents);
	}
}

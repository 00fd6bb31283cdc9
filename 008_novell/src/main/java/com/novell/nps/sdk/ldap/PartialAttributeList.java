/*
 * Holds an entry's attributes as one flat Vector that alternates between an ldapString attribute
 * name and a Vector of ldapString values. addPartialAttributeValue merges values under an existing
 * name. encode writes a sequence of name-and-value-set pairs, and parse rebuilds the same flat
 * layout. Every loop steps by two, so the list must always have an even length with the names at
 * even indexes.
 */
package com.novell.nps.sdk.ldap;

import com.sun.jndi.ldap.BerDecoder;
import com.sun.jndi.ldap.BerEncoder;

import java.util.Vector;

public class PartialAttributeList extends ldapBase {

	/**
	 * Even indexes hold names and odd indexes hold value Vectors. For example, [cn, [a, b], mail,
	 * [c]].
	 */
	private Vector list = new Vector();

	public PartialAttributeList() {
	}

	public void setList(Vector v) {
		list = v;
	}
				
	public Vector getList() {
		return list;
	}

	public void addAttribute(Attribute at) {
		// The name and its values are appended as one pair. The values must be a Vector of
		// ldapString, because encode and toString cast each element.
		list.addElement(at.type);
		list.addElement(at.vals);
	}

	public void addPartialAttributeValue(ldapString attr, ldapString value) {
		int i;
		boolean inList = false;
		
		// Only even indexes are compared. The value is added to every pair whose name is equal, so
		// a name that appears twice gets the value in both.
		for (i = 0; i < list.size(); i=i+2) {
			ldapString attrName = (ldapString)list.elementAt(i);
			if (attr.equals(attrName)) {
				inList = true;
				Vector values = (Vector) list.elementAt(i+1);
				values.addElement(value);
			}
		}
		// A name not yet present starts a new pair with a one-element value Vector. This keeps the
		// list length even.
		if (inList == false) {
			list.addElement(attr);
			Vector values = new Vector();
			values.addElement(value);
			list.addElement(values);
		}
	}
					
	public void encode(BerEncoder bere) throws Exception {
		// The layout is a sequence (0x30) of sequences, each holding the name as an octet string
		// and then the values inside a SET (0x31).
		bere.beginSeq(0x30);
		for (int i = 0; i < list.size(); i=i+2) {
			bere.beginSeq(0x30);
			ldapString type = (ldapString)list.elementAt(i);
			bere.encodeOctetString(type.getBytes(), 0x04);
			bere.beginSeq(0x31);
			Vector values = (Vector)list.elementAt(i+1);
			for (int j = 0; j < values.size(); j++) {
				ldapString value = (ldapString)values.elementAt(j);
				bere.encodeOctetString(value.getBytes(), 0x04);
			}
			bere.endSeq();
			bere.endSeq();
		}
		bere.endSeq();
	}
					
	public int parse(BerDecoder berd) throws Exception {
		int[] len = new int[1];
		berd.parseSeq(len);
		
		int startpos = berd.getParsePosition();
		int currpos = startpos;
		
		while (currpos - startpos < len[0]) {
			berd.parseSeq(new int[1]);
			
			ldapString type = new ldapString(berd.parseOctetString(0x04, new int[1]));
			list.addElement(type);

			Vector attributeValue = new Vector();

			// The SET tag byte is read and not checked. Its length alone sets the limit of the
			// inner loop.
			berd.parseByte();
			int j = berd.parseLength();
			int startpos2 = berd.getParsePosition();
			int currpos2 = startpos2;

			while (currpos2 - startpos2 < j) {
				ldapString av = new ldapString(berd.parseOctetString(0x04, new int[1]));
				attributeValue.addElement(av);
				currpos2 = berd.getParsePosition();						
			}
			list.addElement(attributeValue);
			currpos = berd.getParsePosition();
		}
		// The outer sequence's content length is returned, not the number of attributes.
		return len[0];
	}
	
	public String toString() {
		String output = "";
		for (int i = 0; i < list.size(); i=i+2) {
			output += ("\n  Attribute Description = " + list.elementAt(i));
			Vector values = (Vector)list.elementAt(i+1);
			for (int j = 0; j < values.size(); j++) {
				ldapString value = (ldapString)values.elementAt(j);
				output += ("\n    Value = " + value.toString());
			}
		}
		return output;
	}

}

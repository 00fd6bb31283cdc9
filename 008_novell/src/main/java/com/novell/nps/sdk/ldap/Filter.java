/*
 * Holds a search filter as a tree. Each node has a type code, and its children sit in one Vector.
 * AND, OR and NOT nodes hold child Filters. Comparison nodes hold one AttributeValueAssertion,
 * SubstringFilter or MatchingRuleAssertion. PRESENT holds a bare ldapString. parse builds the tree
 * from BER by peeking at the context tag and passing the server reference down to every child it
 * creates. apply walks the same tree to test one entry DN against the server's tree. encode writes
 * the tree back with the same tag layout.
 */
package com.novell.nps.sdk.ldap;

import com.sun.jndi.ldap.BerDecoder;
import com.sun.jndi.ldap.BerEncoder;

import java.util.Vector;

public class Filter extends ldapBase {

	private int type;
	/**
	 * For AND and OR this holds any number of children. For every other type, only element 0 is
	 * read by apply, encode and toString.
	 */
	private Vector filters = new Vector();

	public static int AND = 0;
	public static int OR = 1;
	public static int NOT = 2;
	public static int EQUALITYMATCH = 3;
	public static int SUBSTRINGS = 4;
	public static int GREATEROREQUAL = 5;
	public static int LESSOREQUAL = 6;
	public static int PRESENT = 7;
	public static int APPROXMATCH = 8;
	public static int EXTENSIBLEMATCH = 9;

	public Filter() {
	}

	public void setType(int t) {
		type = t;
	}

	public int getType() {
		return type;
	}

	public void setFilters(Vector v) {
		filters = v;
	}

	public Vector getFilters() {
		return filters;
	}

	public void addFilter(Object f) {
		filters.addElement(f);
	}

	public int parse(BerDecoder berd) throws Exception {
		int len = 0;
		int startpos;
		int currpos;

		type = berd.peekByte();
		// The low five bits of the tag hold the context number. For example, 0xa3 & 31 = 3 gives
		// EQUALITYMATCH and 0x87 & 31 = 7 gives PRESENT. The constructed and class bits are thrown
		// away.
		type = type & 31;

		if ((type == Filter.AND) || (type == Filter.OR)) {
			berd.parseByte();
			len = berd.parseLength();
			startpos = berd.getParsePosition();
			currpos = startpos;
			// Children are parsed until the bytes used match the set's content length. The
			// returned len is that content length, not counting the tag or length bytes.
			while (currpos - startpos < len) {
				int prevpos = currpos;
				Filter f = new Filter();
				f.setServer(this.getServer());
				f.parse(berd);
				filters.addElement(f);
				currpos = berd.getParsePosition();
				// If a child's type matches no branch, its parse reads nothing and the position
				// does not move. Without this check the loop would never end.
				if (currpos <= prevpos) {
					throw new Exception("Unrecognized filter type " + Integer.toHexString(f.getType()));
				}
			}
		}
		if (type == Filter.NOT) {
			berd.parseByte();
			len = berd.parseLength();
			Filter f = new Filter();
			f.setServer(this.getServer());
			f.parse(berd);
			filters.addElement(f);
		}
		if ((type == Filter.EQUALITYMATCH) ||
			(type == Filter.GREATEROREQUAL) ||
			(type == Filter.LESSOREQUAL) ||
			(type == Filter.APPROXMATCH)) {
			AttributeValueAssertion f = new AttributeValueAssertion();
			f.setServer(this.getServer());
			len = f.parse(berd);
			filters.addElement(f);
		}
		if (type == Filter.SUBSTRINGS) {
			SubstringFilter f = new SubstringFilter();
			f.setServer(this.getServer());
			len = f.parse(berd);
			filters.addElement(f);
		}
		if (type == Filter.PRESENT) {
			int lengthOut[] = new int[1];
			// PRESENT is a primitive octet string under tag 0x87, not a sequence. So it is read
			// directly with the peeked tag, and its length comes back through the one-slot array.
			ldapString f = new ldapString(berd.parseOctetString(berd.peekByte(), lengthOut));
			len = lengthOut[0];
			filters.addElement(f);
		}
		if (type == Filter.EXTENSIBLEMATCH) {
			MatchingRuleAssertion f = new MatchingRuleAssertion();
			f.setServer(this.getServer());
			len = f.parse(berd);
			filters.addElement(f);
		}
		return len;
	}

	/**
	 * Checks the filter against the entry named by dn, recursing through the children. An
	 * unrecognised type falls through and returns false.
	 */
	public boolean apply(ldapString dn) {
		boolean rcode = false;
		int i;

		// AND evaluates every child without stopping early. An empty AND returns true and an empty
		// OR returns false.
		if (type == Filter.AND) {
			rcode = true;
			for (i = 0; i < filters.size(); i++) {
				Filter f = (Filter)filters.elementAt(i);
				if (f.apply(dn) == false) {
					rcode = false;
				}
			}
		}
		if (type == Filter.OR) {
			for (i = 0; i < filters.size(); i++) {
				Filter f = (Filter)filters.elementAt(i);
				if (f.apply(dn) == true) {
					rcode = true;
				}
			}
		}
		if (type == Filter.NOT) {
			// NOT reads only the first child, so it expects exactly one element.
			Filter f = (Filter)filters.elementAt(0);
			if (f.apply(dn) == false) {
				rcode = true;
			}
		}
		if (type == Filter.SUBSTRINGS) {
			SubstringFilter sf = (SubstringFilter)filters.elementAt(0);
			rcode = sf.apply(dn);
		}
		if ((type == Filter.EQUALITYMATCH) ||
			(type == Filter.GREATEROREQUAL) ||
			(type == Filter.LESSOREQUAL) ||
			(type == Filter.APPROXMATCH)) {
			AttributeValueAssertion ava = (AttributeValueAssertion)filters.elementAt(0);
			rcode = ava.apply(dn, type);
		}
		if (type == Filter.PRESENT) {
			ldapString object = (ldapString)filters.elementAt(0);
			// PRESENT asks the server's tree whether the attribute exists on the entry. It does
			// not compare any value.
			rcode = getServer().myTree.isAttributePresent(dn.toString(), object.toString());
		}
		if (type == Filter.EXTENSIBLEMATCH) {
			MatchingRuleAssertion mra = (MatchingRuleAssertion)filters.elementAt(0);
			rcode = mra.apply(dn);
		}
		return rcode;
	}

	public void encode(BerEncoder bere) throws Exception {

		if ((type == Filter.AND) ||
			(type == Filter.OR)) {
			// Constructed nodes use the 0xa0 context tag plus the type number. For example, AND is
			// written as 0xa0 and OR as 0xa1.
			bere.beginSeq(0xa0|type);
			for (int i = 0; i < filters.size(); i++) {
				Filter f = (Filter)filters.elementAt(i);
				f.encode(bere);
			}
			bere.endSeq();
		}
		if (type == Filter.NOT) {
			bere.beginSeq(0xa0|type);
			Filter f = (Filter)filters.elementAt(0);
			f.encode(bere);
			bere.endSeq();
		}
		if ((type == Filter.EQUALITYMATCH) ||
			(type == Filter.GREATEROREQUAL) ||
			(type == Filter.LESSOREQUAL) ||
			(type == Filter.APPROXMATCH)) {
			bere.beginSeq(0xa0|type);
			AttributeValueAssertion ava = (AttributeValueAssertion)filters.elementAt(0);
			ava.encode(bere);
			bere.endSeq();
		}
		if (type == Filter.SUBSTRINGS) {
			bere.beginSeq(0xa0|type);
			SubstringFilter sf = (SubstringFilter)filters.elementAt(0);
			sf.encode(bere);
			bere.endSeq();
		}
		if (type == Filter.PRESENT) {
			ldapString object = (ldapString)filters.elementAt(0);
			// PRESENT is written as a primitive tag 0x80|7 = 0x87 with the attribute name as its
			// content, which matches how parse reads it.
			bere.encodeOctetString(object.getBytes(), 0x80|type);
		}
		if (type == Filter.EXTENSIBLEMATCH) {
			bere.beginSeq(0xa0|type);
			MatchingRuleAssertion mra = (MatchingRuleAssertion)filters.elementAt(0);
			mra.encode(bere);
			bere.endSeq();
		}
   	}

	public String toString() {
		String output = "";
		int i;

		output += "\n    Type = " + type;
		// Every type except PRESENT lists all its children. For PRESENT, only the first element is
		// printed, as an ldapString.
		if (type != Filter.PRESENT) {
			for (i = 0; i < filters.size(); i++) {
				output += ("\n    " + filters.elementAt(i).toString());
			}
		}
		else {
			output += ("\n    " + ((ldapString)filters.elementAt(0)).toString());
		}
		return output;
	}

}

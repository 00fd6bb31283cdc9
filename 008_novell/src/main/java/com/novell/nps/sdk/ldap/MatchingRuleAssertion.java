/*
 * Holds one extensible-match clause: an optional matching rule, an optional attribute type, a
 * required match value and a dnAttributes flag. parse reads these from context tags 0x81 to 0x84
 * inside a sequence. encode writes only the fields that are set, and relies on Filter to wrap
 * them. apply hands the test to the server's tree.
 */
package com.novell.nps.sdk.ldap;

import com.sun.jndi.ldap.BerDecoder;
import com.sun.jndi.ldap.BerEncoder;

public class MatchingRuleAssertion extends ldapBase {

	private ldapString matchingRule = new ldapString();
	private ldapString type = new ldapString();
	private ldapString matchValue = new ldapString();
	/**
	 * Stays false unless parse finds tag 0x84, or the setter changes it.
	 */
	private boolean dnAttributes = false;

	public MatchingRuleAssertion() {
	}

	public void setMatchingRule(ldapString s) {
		matchingRule = s;
	}

	public ldapString getMatchingRule() {
		return matchingRule;
	}

	public void setType(ldapString s) {
		type = s;
	}

	public ldapString getType() {
		return type;
	}

	public void setMatchValue(ldapString s) {
		matchValue = s;
	}

	public ldapString getMatchValue() {
		return matchValue;
	}

	public void setDnAttributes(boolean b) {
		dnAttributes = b;
	}

	public boolean getDnAttributes() {
		return dnAttributes;
	}

    public int parse(BerDecoder berd) throws Exception {
        int[] seqLength = new int[1];
        berd.parseSeq(seqLength);

		// The rule (0x81) and type (0x82) are optional. Each is read only when the next tag
		// matches, and otherwise keeps its empty default.
		if (berd.peekByte() == 0x81) {
			matchingRule = new ldapString(berd.parseOctetString(0x81, new int[1]));
		}
		if (berd.peekByte() == 0x82) {
			type = new ldapString(berd.parseOctetString(0x82, new int[1]));
		}
		// The match value has no peek check. If tag 0x83 is not next, parseOctetString fails and
		// the exception propagates.
		matchValue = new ldapString(berd.parseOctetString(0x83, new int[1]));
		// bytesLeft is checked first because the flag may be the last element of the whole
		// message, leaving nothing to peek at.
		if (berd.bytesLeft() > 0 && berd.peekByte() == 0x84) {
			byte[] b = berd.parseOctetString(0x84, new int[1]);
			// Any non-zero first content byte counts as true. Empty content counts as false.
			dnAttributes = (b.length > 0) && (b[0] != 0);
		}
		return seqLength[0];
	}

	public void encode(BerEncoder bere) throws Exception {
		// Filter.encode already wraps these fields in the [9] sequence.
		if (matchingRule.length() > 0) {
			bere.encodeOctetString(matchingRule.getBytes(), 0x81);
		}
		if (type.length() > 0) {
			bere.encodeOctetString(type.getBytes(), 0x82);
		}
		if (matchValue.length() > 0) {
			bere.encodeOctetString(matchValue.getBytes(), 0x83);
		}
		// A false flag is never written, so an absent 0x84 on decode gives the same false value.
		if (dnAttributes == true) {
			bere.encodeBoolean(dnAttributes, 0x84);
		}
	}

	public boolean apply(ldapString dn) {
		// When either the rule or the type is empty the match is not attempted and the result is
		// false.
		if ((matchingRule.length() != 0) && (type.length() != 0)) {
			return getServer().myTree.match(0, dn.toString(), type.toString(), matchValue, matchingRule.toString());
		}
		return false;			
	}

}

/*
 * Reads, writes and carries out a modify request: a target DN and a list of operation-and-values
 * pairs. parse fills the list from a nested sequence, and encode writes the same layout back.
 * process asks the server's tree to apply the changes and always queues a ModifyResponse with the
 * request's message ID. setConnection must be called before process, because lc supplies both the
 * tree and the send queue.
 */
package com.novell.nps.sdk.ldap;

import com.sun.jndi.ldap.BerDecoder;
import com.sun.jndi.ldap.BerEncoder;

import java.util.Vector;

public class ModifyRequest extends ProtocolOp {

	private ldapString object = new ldapString();
	/**
	 * Every element is a Modification, and the encode and toString casts rely on that.
	 */
	private Vector modification = new Vector();

	public ModifyRequest() {
	}

	public void setObject(ldapString o) {
		object = o;
	}

	public ldapString getObject() {
		return object;
	}

	public void setModification(Vector v) {
		modification = v;
	}

	public Vector getModificationOperation() {
		return modification;
	}

	public void addModificationOperation(int op, AttributeTypeAndValues m) {
		Modification mod = new Modification();
		mod.operation = op;
		mod.modification = m;
		modification.addElement(mod);
	}

    public int parse(BerDecoder berd) throws Exception {
        int type = berd.parseByte();
        if (type != (0x60|ProtocolOp.MODIFYREQUEST))
            throw new Exception("Expected " + super.toString() + " - got " + Integer.toHexString(type));
        int len = berd.parseLength();
		// The target DN comes first as a universal octet string (0x04). The list of changes
		// follows.
		object = new ldapString(berd.parseOctetString(0x04, new int[1]));
		int[] length = new int[1];
		berd.parseSeq(length);
		int startpos = berd.getParsePosition();
		int currpos = startpos;
		// Entries are read until the bytes used match the length of the change list. Each entry is
		// a sequence holding an enumerated operation and then the attribute values.
		while (currpos - startpos < length[0]) {
			Modification mod = new Modification();
			berd.parseSeq(new int[1]);
			mod.operation = berd.parseEnumeration();
			mod.modification = new AttributeTypeAndValues();
			mod.modification.parse(berd);
			modification.addElement(mod);
			currpos = berd.getParsePosition();
		}
        return len;
    }

 	public void encode(BerEncoder bere) throws Exception {
        bere.beginSeq(0x60|ProtocolOp.MODIFYREQUEST);
		bere.encodeOctetString(object.getBytes(), 0x04);
		bere.beginSeq(0x30);
		for (int i = 0; i < modification.size(); i++) {
			Modification mod = (Modification)modification.elementAt(i);
			bere.beginSeq(0x30);
			// The operation code is written with the universal enumerated tag 0x0a, matching the
			// parseEnumeration call in parse.
			bere.encodeInt(mod.operation, 0x0a);
			mod.modification.encode(bere);
			bere.endSeq();
		}
		bere.endSeq();
		bere.endSeq();
    }

    public void process() throws Exception {

		int rcode = 0;
		try {
			// The bound name from the connection is passed to modObject along with the DN and the
			// list.
			rcode = lc.ls.myTree.modObject(object.toString(), modification, lc.boundName);
		} catch (Exception e) {
			// Any exception from the tree is reported to the client as result code 1, and is not
			// passed on.
			rcode = 1;
		} finally {
	        // The finally block queues a response whether modObject returned a code or threw. It
	        // echoes messageID so the client can match the reply to the request.
	        ldapMessage lm = new ldapMessage();
	        lm.setMessageID(messageID);
	        ModifyResponse mr = new ModifyResponse();
	        mr.setResultCode(rcode);
	        lm.setProtocolOp(mr);
	        lm.encode();
	        lc.sendMsgQueue.addElement(lm);
		}
    }

	public String toString() {
		String output = "";

		output += super.toString();
		output += ("\n  LdapDN = " + object.toString());
		output += ("\n  Modification:");
		for (int i = 0; i < modification.size(); i++) {
			Modification mod = (Modification)modification.elementAt(i);
			output += ("\n    Operation = " + mod.operation);
			output += ("\n    Values = " + mod.modification.toString());
		}
      	return output;
    }
}

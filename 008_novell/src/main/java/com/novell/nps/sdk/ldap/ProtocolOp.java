/*
 * Base class for every protocol operation. It holds the message ID and the connection that an
 * operation uses to reach the server and its send queue. The static constants are the application
 * tag numbers that subclasses OR with 0x60. getHandler maps a decoded tag number to a fresh, empty
 * instance that the caller then fills with parse and runs with process. toString gives the simple
 * class name, which subclasses use in their tag-mismatch exceptions.
 */
package com.novell.nps.sdk.ldap;

import com.sun.jndi.ldap.BerDecoder;
import com.sun.jndi.ldap.BerEncoder;

public abstract class ProtocolOp extends ldapBase {

	public static int BINDREQUEST = 0;
	public static int BINDRESPONSE = 1;
	public static int UNBINDREQUEST = 2;
	public static int SEARCHREQUEST = 3;
	public static int SEARCHRESULTENTRY = 4;
	/**
	 * This value is 19, so it does not follow the order of the others. getHandler has no branch
	 * for it, so it reaches the final else.
	 */
	public static int SEARCHRESUTLREFERENCE = 19;
	public static int SEARCHRESULTDONE = 5;
	public static int MODIFYREQUEST = 6;
	public static int MODIFYRESPONSE = 7;
	public static int ADDREQUEST = 8;
	public static int ADDRESPONSE = 9;
	public static int DELREQUEST = 10;
	public static int DELRESPONSE = 11;
	public static int MODIFYDNREQUEST = 12;
	public static int MODIFYDNRESPONSE = 13;
	public static int COMPAREREQUEST = 14;
	public static int COMPARERESPONSE = 15;
	public static int ABANDONREQUEST = 16;
	public static int EXTENDEDREQUEST = 23;
	public static int EXTENDEDRESPONSE = 24;

	protected int messageID = 0;
	/**
	 * Stays null until setConnection is called. process implementations use it directly.
	 */
	protected ldapConnection lc = null;

	public ProtocolOp() {
	}

	public void setMessageID(int id) {
		messageID = id;
	}

	public int getMessageID() {
		return messageID;
	}

	public void setConnection(ldapConnection c) {
		lc = c;
		// The server reference comes from the connection's ls, so the connection must not be null
		// here.
		setServer(lc.ls);
	}

	public ldapConnection getConnection() {
		return lc;
	}

    public abstract int parse(BerDecoder berd) throws Exception;
 	public abstract void encode(BerEncoder bere) throws Exception;
	public abstract void process() throws Exception;

	/**
	 * Creates a new instance each call, so no state is shared between messages. The result is null
	 * for modify-DN, extended request and extended response, and callers must check for that.
	 * Response tags with no branch here, such as 7 (MODIFYRESPONSE) and 11 (DELRESPONSE), also
	 * reach the final else.
	 */
	public static ProtocolOp getHandler(int type) {
		ProtocolOp po;

		if (type ==	ProtocolOp.BINDREQUEST) {
			po = new BindRequest();
		}
		else if (type == ProtocolOp.BINDRESPONSE) {
			po = new BindResponse();
		}
		else if (type == ProtocolOp.UNBINDREQUEST) {
			po = new UnbindRequest();
		}
		else if (type == ProtocolOp.SEARCHREQUEST) {
			po = new SearchRequest();
		}
		else if (type == ProtocolOp.SEARCHRESULTENTRY) {
			po = new SearchResultEntry();
		}
		else if (type == ProtocolOp.SEARCHRESULTDONE) {
			po = new SearchResultDone();
		}
		else if (type == ProtocolOp.MODIFYREQUEST) {
			po = new ModifyRequest();
		}
		else if (type == ProtocolOp.ADDREQUEST) {
			po = new AddRequest();
		}
		else if (type == ProtocolOp.DELREQUEST) {
			po = new DelRequest();
		}
		else if (type == ProtocolOp.MODIFYDNREQUEST) {
			System.out.println("ModifyDNRequest not handled!");
			return null;
		}
		else if (type == ProtocolOp.COMPAREREQUEST) {
			po = new CompareRequest();
		}
		else if (type == ProtocolOp.ABANDONREQUEST) {
			po = new AbandonRequest();
		}
		else if (type == ProtocolOp.EXTENDEDREQUEST) {
			System.out.println("ExtendedRequest not handled!");
			return null;
		}
		else if (type == ProtocolOp.EXTENDEDRESPONSE) {
			System.out.println("ExtendedResponse not handled!");
			return null;
		}
		else {
			// unknown operation types fall back to an abandon request
			po = new AbandonRequest();
		}
		return po;
	}

	public String toString() {
		String cname = getClass().getName();
		// Removes the package prefix, so com.novell.nps.sdk.ldap.ModifyRequest becomes
		// ModifyRequest. A class with no package keeps its full name.
		int index = cname.lastIndexOf('.');
		if (index != -1) {
			cname = cname.substring(index+1);
		}
		return cname;
	}

}

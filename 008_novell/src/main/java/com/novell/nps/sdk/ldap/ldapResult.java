/*
 * Holds the result part of an LDAP response: a numeric result code, a matched DN, an error message
 * and a list of referrals, plus named constants for the standard result codes. parse fills the
 * code and both strings from a BER decoder in that order, and encode writes them back in the same
 * order, so the two must stay in step. Referrals are kept only in memory and neither method reads
 * or writes them. toString appends these fields to the text from the superclass.
 */
package com.novell.nps.sdk.ldap;

import com.sun.jndi.ldap.BerDecoder;
import com.sun.jndi.ldap.BerEncoder;

import java.util.Vector;

public class ldapResult extends ProtocolOp
{
	/**
	 * The defaults give an empty success result: code 0, both strings zero-length, no referrals.
	 */
	private int resultCode = 0;
	private ldapString matchedDN = new ldapString();
	private ldapString errorMessage = new ldapString();
	private Vector referral = new Vector();
	
	public void setResultCode(int code)
	{
		resultCode = code;
	}
	public int getResultCode()
	{
		return resultCode;
	}
	public void setMatchedDN(ldapString dn)
	{
		matchedDN = dn;
	}
	public ldapString getMatchedDN()
	{
		return matchedDN;
	}	
	public void setErrorMessage(ldapString em)
	{
		errorMessage = em;
	}
	public ldapString getErrorMessage()
	{
		return errorMessage;
	}
	public void setReferral(Vector v)
	{
		referral = v;
	}	
	public Vector getReferral()
	{
		return referral;
	}
	public void addReferral(ldapString r)
	{
		// Appends to whichever vector is current, so after setReferral it adds to the caller's
		// vector.
		referral.addElement(r);
	}
		
	/**
	 * Reads the enumerated result code, then the matched DN and the error message as OCTET
	 * STRINGs, and discards the lengths reported into the one-element arrays. Decoder errors
	 * propagate as exceptions; otherwise it returns 0.
	 */
	public int parse(BerDecoder berd) throws Exception
	{	
		resultCode = berd.parseEnumeration();
		// 4 is the OCTET STRING tag
		matchedDN = new ldapString(berd.parseOctetString(4, new int[1]));
		errorMessage = new ldapString(berd.parseOctetString(4, new int[1]));	

		return 0;
	}
	public void encode(BerEncoder bere) throws Exception
	{		
		// 10 is the ENUMERATED tag, 4 the OCTET STRING tag
		bere.encodeInt(resultCode,10);
		bere.encodeOctetString(matchedDN.getBytes(), 4);
		bere.encodeOctetString(errorMessage.getBytes(), 4);
				
		// Do nothing at the moment for referrals
		if (referral.size() > 0)
		{
		}
	}
	public void process() throws Exception
	{
	}
	public String toString()
	{		
		// Example: a code of 32 adds the line "Response Code = 32", the same number as
		// NOSUCHOBJECT below.
		String output = "";
		output += super.toString();
		output += "\n  Response Code = " + resultCode;
		output += "\n  Matched DN = " + matchedDN.toString();
		output += "\n  Error Message = " + errorMessage.toString();
		return output;
	}
	public static int SUCCESS = 0;
	public static int OPERATIONSERROR = 1;
	public static int PROTOCOLERROR = 2;
	public static int TIMELIMITEXCEEDED = 3;
	public static int SIZELIMITEXCEEDED = 4;
	public static int COMPAREFALSE = 5;
	public static int COMPARETRUE = 6;
	public static int AUTHMETHODNOTSUPPORTED = 7;
	public static int STRONGAUTHREQUIRED = 8;
	public static int REFERRAL = 10;
	public static int ADMINLIMITEXCEEDED = 11;
	public static int UNAVAILABLECRITICALEXTENSION = 12;
	public static int CONFIDENTIALITYREQUIRED = 13;
	public static int SASLBINDINPROGRESS = 14;
	public static int NOSUCHATTRIBUTE = 16;
	public static int UNDEFINEDATTRIBUTETYPE = 17;
	public static int INAPPROPRIATEMATCHING = 18;
	public static int CONSTRAINTVIOLATION = 19;
	public static int ATTRIBUTEORVALUEEXISTS = 20;
	public static int INVALIDATTRIBUTESYNTAX = 21;
	public static int NOSUCHOBJECT = 32;
	public static int ALIASPROBLEM = 33;
	public static int INVALIDDNSYNTAX = 34;
	public static int ALIASDEREFERENCINGPROBLEM = 36;
	public static int INAPPROPRIATEAUTHENTICATION = 48;
	public static int INVALIDCREDENTIALS = 49;
	public static int INSUFFICIENTACCESSRIGHTS = 50;
	public static int BUSY = 51;
	public static int UNAVAILABLE = 52;
	public static int UNWILLINGTOPERFORM = 53;
	public static int LOOPDETECT = 54;
	public static int NAMINGVIOLATION = 64;
	public static int OBJECTCLASSVIOLATION = 65;
	public static int NOTALLOWEDONNONLEAF = 66;
	public static int NOTALLOWEDONRDN = 67;
	public static int ENTRYALREADYEXISTS = 68;
	public static int OBJECTCLASSMODSPROHIBITED = 69;
	public static int AFFECTSMULTIPLEDSAS = 71;
	public static int OTHER = 80;
}

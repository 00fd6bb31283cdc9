// Stand-in for the LDAP extension classes of the directory SDK (outside code), over JNDI.
package com.novell.service.ndssdk.jndi.ldap.ext;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import javax.naming.NamingException;
import javax.naming.ldap.ExtendedRequest;
import javax.naming.ldap.ExtendedResponse;

/** Asks the server for a trustee's effective rights to an entry or one of its attributes. */
public class GetEffectiveRightsRequest implements ExtendedRequest
{
	static final String OID = "2.16.840.1.113719.1.27.100.33";
	private String objectDN;
	private String trusteeDN;
	private String attributeName;

	public GetEffectiveRightsRequest(String objectDN, String trusteeDN, String attributeName) throws java.io.IOException
	{
		this.objectDN = objectDN;
		this.trusteeDN = trusteeDN;
		this.attributeName = attributeName;
	}

	public String getID()
	{
		return OID;
	}

	/** BER: SEQUENCE { OCTET STRING object, OCTET STRING trustee, OCTET STRING attribute }. */
	public byte[] getEncodedValue()
	{
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		String[] s = { objectDN, trusteeDN, attributeName };
		for (int i = 0; i < s.length; i++) {
			byte[] b = s[i].getBytes(StandardCharsets.UTF_8);
			body.write(0x04);
			writeLength(body, b.length);
			body.write(b, 0, b.length);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(0x30);
		writeLength(out, body.size());
		byte[] b = body.toByteArray();
		out.write(b, 0, b.length);
		return out.toByteArray();
	}

	private static void writeLength(ByteArrayOutputStream out, int len)
	{
		if (len < 0x80) {
			out.write(len);
		} else if (len < 0x100) {
			out.write(0x81);
			out.write(len);
		} else {
			out.write(0x82);
			out.write(len >> 8);
			out.write(len);
		}
	}

	public ExtendedResponse createExtendedResponse(String id, byte[] berValue, int offset, int length) throws NamingException
	{
		return new GetEffectiveRightsResponse(id, berValue, offset, length, "[Entry Rights]".equals(attributeName));
	}
}

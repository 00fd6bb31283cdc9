/*
 * Reads and writes a handshake message that lists certificate type codes and CA names. Its body is
 * a one-byte type count and the type bytes, then a two-byte total of the names, each written as a
 * two-byte length and its encoded body without the outer ASN.1 header. The whole body follows a
 * 3-byte length. length(), CAsLength and output get their sizes by re-encoding each X500Name.
 * input rebuilds the header of each body before parsing it.
 */
package com.novell.service.security.net.ssl;

class CertificateRequest extends HandshakeMessage
{
    public final static int rsa_sign = 1;
    public final static int dss_sign = 2;
    public final static int rsa_fixed_dh = 3;
    public final static int dss_fixed_dh = 4;
    public final static int rsa_ephemeral_dh = 5;
    public final static int dss_ephemeral_dh = 6;
    public final static int fortezza_dms = 20;
    public byte[] certTypes;
    public X500Name[] CAs;

    /**
     * With one type and one name whose body is 50 bytes, this gives 3+1+1+2+52 = 59.
     */
    public int length()
    {
        return 3+1+certTypes.length+2+CAsLength();
    }

    public void input(java.io.InputStream in)
    throws java.io.IOException
    {
        // The length value is discarded; the body is parsed from its inner counts.
        Utils.input24bit(in);
        int n = Utils.inputByte(in) & 0xFF;
        certTypes = new byte[n];
        Utils.inputByteArray(certTypes, in);
        java.util.Vector v = new java.util.Vector();
        n = Utils.inputShort(in) & 0xFFFF;
        // n is the remaining CA byte total, and each name uses its 2 prefix bytes plus m; a total
        // of 104 with two 50-byte names loops twice.
        while (n > 0)
        {
            int m = Utils.inputShort(in) & 0xFFFF;
            n -= m+2;
            v.addElement(inputX500Name(in, m));
        }
        CAs = new X500Name[v.size()];
        v.copyInto(CAs);
    }

    public void output(java.io.OutputStream out)
    throws java.io.IOException
    {
        Utils.output24bit(length()-3, out);
        out.write(certTypes.length);
        out.write(certTypes);
        Utils.outputShort((short)CAsLength(), out);
        for (int i = 0; i < CAs.length; i++)
        {
            outputX500Name(CAs[i], out);
        }
    }

    /**
     * Returns the byte count outputX500Name writes, the 2-byte prefix plus the body; an
     * IOException counts as 0.
     */
    int nameLength(X500Name name)
    {
        try
        {
            java.io.ByteArrayOutputStream os = new java.io.ByteArrayOutputStream();
            name.output(os);
            java.io.ByteArrayInputStream in = new java.io.ByteArrayInputStream(os.toByteArray());
            ASN1Header asn1 = new ASN1Header();
            asn1.input(in);
            return 2 + asn1.bodyLength;
        }
        catch (java.io.IOException e)
        {
            return 0;
        }
    }

    int CAsLength()
    {
        int n = 0;
        for (int i = 0; i < CAs.length; i++)
        {
            n += nameLength(CAs[i]);
        }
        return n;
    }

    /**
     * Only the body is sent, so the outer structure header is rebuilt from the length before
     * X500Name.input parses it.
     */
    X500Name inputX500Name(java.io.InputStream in, int length)
    throws java.io.IOException
    {
        byte[] buf = new byte[length];
        Utils.inputByteArray(buf, in);
        java.io.ByteArrayOutputStream os = new java.io.ByteArrayOutputStream();
        ASN1Utils.structHeader(length).output(os);
        os.write(buf);
        java.io.ByteArrayInputStream is = new java.io.ByteArrayInputStream(os.toByteArray());
        X500Name name = new X500Name();
        name.input(is);
        return name;
    }

    /**
     * Mirrors inputX500Name: encodes the name, strips the header it reads back, and writes the
     * body after a 2-byte length.
     */
    void outputX500Name(X500Name name, java.io.OutputStream out)
    throws java.io.IOException
    {
        java.io.ByteArrayOutputStream os = new java.io.ByteArrayOutputStream();
        name.output(os);
        java.io.ByteArrayInputStream is = new java.io.ByteArrayInputStream(os.toByteArray());
        ASN1Header asn1 = new ASN1Header();
        asn1.input(is);
        Utils.outputShort((short)asn1.bodyLength, out);
        out.write(asn1.readBody(is));
    }


    public String toString()
    {
        StringBuffer buf = new StringBuffer();
        // Indexes match the type code constants, e.g. 20 maps to fortezza_dms; codes with no
        // constant map to empty strings.
        String[] note = {
            "", "rsa_sign", "dss_sign", "rsa_fixed_dh", "dss_fixed_dh", "rsa_ephemeral_dh",
            "dss_ephemeral_dh", "", "", "", "", "", "", "", "", "", "", "", "",
            "", "fortezza_dms"
        };
        buf.append("certTypes = {");
        buf.append(note[certTypes[0]]);
        for (int i = 1; i < certTypes.length; i++) {
            buf.append(", " + note[certTypes[i]]);
        }
        buf.append("}, CAs = \n");
        for (int i = 0; i < CAs.length; i++) {
            buf.append(String.valueOf(CAs[i])+";\n");
        }
        return(buf.toString());
    }

    public CertificateRequest()
    {
    }

    /**
     * Defaults to one type, code 1, the rsa_sign constant.
     */
    public CertificateRequest(X500Name[] CAs)
    {
        certTypes = new byte[1];
        certTypes[0] = 1;
        this.CAs = CAs;
    }

    public CertificateRequest(byte[] certTypes, X500Name[] CAs)
    {
        this.certTypes = certTypes;
        this.CAs = CAs;
    }
}

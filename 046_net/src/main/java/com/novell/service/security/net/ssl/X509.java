/*
 * Wraps a JDK X509Certificate and passes most queries straight to it, converting JDK certificate
 * exceptions into this package's exception types. Certificates are parsed by the X.509
 * CertificateFactory of the SUN provider, either in a constructor or later through input, which
 * replaces the wrapped certificate. Contents caches the DER bytes: the byte-array constructor
 * keeps the given array, output and length fill it on first use from getEncoded, and input clears
 * it. getBasicConstraints reads the basic constraints extension itself and maps it to a path
 * length, CA_CONSTRAINT or NO_CONSTRAINT.
 */
package com.novell.service.security.net.ssl;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.Principal;
import java.security.PublicKey;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.Set;

/** The X.509 certificate object.  This is an adapter to make the JDK
    * java.security.cert.X509Certificate object conform to the jSafe interface.
*/
public class X509 implements Streamable  {

  /**
     * Always return this from getBasicConstraints if the certificate is a CA
     * but the path length is not within the certificate.
  */
  public static final int CA_CONSTRAINT = -2;

  /**
     * Always return this from getBasicConstraints if the certificate is not a CA.
  */
  public static final int NO_CONSTRAINT = -1;

  /** The actual certificate */
  private X509Certificate Certificate;

  /** The contents, in DER format, of the certificate. */
  private byte[] Contents;

  /**
   * Any failure, including a missing provider or algorithm, becomes an IOException carrying the
   * original exception's toString.
   */
  public X509(InputStream s) throws IOException  {
    try {
      CertificateFactory cf = CertificateFactory.getInstance("X.509","SUN");
      Certificate = (X509Certificate)cf.generateCertificate(s);
    }
    catch (Exception e) {
      throw new IOException (e.toString());
    }
  }

    /**
     * Contents stays null until output or length first needs the encoding.
     */
    public X509(X509Certificate x)  {
        Certificate = x;
    }

    public X509(byte[] contents)  throws IOException  {
        this( new ByteArrayInputStream(contents) );
        // Set only after parsing succeeds. The caller's array is stored, not a copy, so later
        // changes to it show up in output and length.
        Contents = contents;
    }

    public X509Certificate getJDK12()  {
        return Certificate;
    }

    public boolean[] getIssuerUniqueID() {
        return Certificate.getIssuerUniqueID();
    }

    public boolean[] getSubjectUniqueID() {
        return Certificate.getSubjectUniqueID();
    }

    public boolean[] getKeyUsage() {
        return Certificate.getKeyUsage();
    }

    public int getBasicConstraints()  throws IOException  {
        byte[] basicExt = getExtensionValue("2.5.29.19");
        if ( basicExt != null )  {
            ByteArrayInputStream in = new ByteArrayInputStream(basicExt);
            ASN1Header header = new ASN1Header();
            header.input(in); // this is the octet string
            // This header opens the constraints SEQUENCE; if nothing follows it, both fields were
            // left out, and the certificate is reported as not a CA.
            header.input(in);
            if ( in.available() == 0 )  // not a CA.
                return NO_CONSTRAINT;
            header.input(in);
            boolean ca = false;
            // Tag 1 is BOOLEAN. If the first field is not a BOOLEAN, the method falls through to
            // NO_CONSTRAINT.
            if ( header.tag == 1 )  { // BOOLEAN
                ca = header.readBody(in)[0] != 0;
                if ( in.available() > 0 )  {
                    header.input(in);
                    // When bytes follow the flag, the next INTEGER is returned as the path length,
                    // whatever the flag's value.
                    return ASN1Utils.inputASN1Integer(header,in).intValue();
                }
                else {
                    // With no path length, a true flag gives CA_CONSTRAINT and a false one gives
                    // NO_CONSTRAINT.
                    if ( ca )
                        return CA_CONSTRAINT;
                }
            }
        }
            return NO_CONSTRAINT;
    }

    public Principal getSubjectDN() {
        return Certificate.getSubjectDN();
    }

    public Principal getIssuerDN() {
        return Certificate.getIssuerDN();
    }

    public int getVersion() {
        return Certificate.getVersion();
    }

    public boolean equals(Object obj) {
        // Another wrapper is compared by its certificate; any other object is handed to the
        // wrapped certificate's own equals. hashCode forwards to the same certificate.
        if ( obj instanceof X509 )
            return Certificate.equals(((X509)obj).Certificate);
        else
            return Certificate.equals(obj);
    }

    public int hashCode() {
        return Certificate.hashCode();
    }

    public PublicKey getPublicKey() {
        return Certificate.getPublicKey();
    }

    public void input(InputStream s) throws IOException  {
        // Cleared before parsing, so output and length encode the certificate held afterwards
        // instead of reusing bytes from the previous one.
        Contents = null;
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509","SUN");
            Certificate = (X509Certificate)cf.generateCertificate(s);
        }
        catch (Exception e) {
            throw new IOException (e.toString());
        }
    }

    public void output(OutputStream s) throws IOException  {
        // Try to get the encoded certificate
        try  {
            // Encodes once and caches the result, which length also reuses.
            if ( Contents == null )
                Contents = Certificate.getEncoded();
        }
        catch (Exception e)  {
            throw new IOException (e.toString());
        }

        // Write out the certificate
        s.write(Contents);
    }

    public String toString() {
        return Certificate.toString();
    }

    public String[] getCriticalExtensionOIDs() {
        Set<String> exts = Certificate.getCriticalExtensionOIDs();
        // Returns null when the certificate reports no extensions; otherwise the set is copied
        // into a new array.
        if ( exts == null )
            return null;
        return exts.toArray(new String[exts.size()]);
    }

    public String[] getNonCriticalExtensionOIDs() {
        Set<String> exts = Certificate.getNonCriticalExtensionOIDs();
        if ( exts == null )
            return null;
        return exts.toArray(new String[exts.size()]);
    }

    public byte[] getExtensionValue( String OID ) {
        return Certificate.getExtensionValue(OID);
    }

    public byte[] getEncoded()  throws CertificateException  {
        try  {
            return Certificate.getEncoded();
        }
        catch (CertificateEncodingException e)  {
            throw new CertificateException(e.getMessage());
        }
    }

    public byte[] getSigAlgParams() {
        return Certificate.getSigAlgParams();
    }

    public String getSigAlgName() {
        return Certificate.getSigAlgName();
    }

    public BigInteger getSerialNumber() {
        return Certificate.getSerialNumber();
    }

    public String getSigAlgOID()  {
        return Certificate.getSigAlgOID();
    }

    public int length()  {
        try  {
            // Shares the Contents cache with output. Encoding failures become an unchecked
            // RuntimeException, because length declares no exceptions.
            if ( Contents == null )
                Contents = Certificate.getEncoded();
            return Contents.length;
        }
        catch (Exception e)  {
            throw new RuntimeException(e.toString());
        }
    }

    public void checkValidity()  throws CertificateExpiredException, CertificateNotYetValidException  {
        // Checks against the current time.
        checkValidity(new Date());
    }

    public void checkValidity(Date d) throws CertificateExpiredException,
    CertificateNotYetValidException  {
        // The JDK validity exceptions are turned into this package's types, keeping only the
        // message.
        try  {
            Certificate.checkValidity(d);
        }
        catch (java.security.cert.CertificateNotYetValidException e)  {
            throw new CertificateNotYetValidException(e.getMessage());
        }
        catch (java.security.cert.CertificateExpiredException e)  {
            throw new CertificateExpiredException(e.getMessage());
        }
    }


    public byte[] getTBSCertificate() throws CertificateException  {
        try  {
            // Returns the DER of the signed part of the certificate; a JDK failure becomes this
            // package's CertificateException carrying its toString.
            return Certificate.getTBSCertificate();
        }
        catch (java.security.cert.CertificateException e)  {
            throw new CertificateException(e.toString());
        }
    }

    public Date getNotBefore() {
        return Certificate.getNotBefore();
    }

    public Date getNotAfter() {
        return Certificate.getNotAfter();
    }

    public byte[] getSignature() {
        return Certificate.getSignature();
    }

} // class X509

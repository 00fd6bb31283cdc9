/*
 * Fills a form of labeled text fields and areas with a certificate's subject, issuer, serial
 * number, validity dates and signature algorithm. The constructor adds each label and field in
 * display order. changeCertificate then rewrites every field from the given certificate, and it
 * can be called again for each new one. Distinguished names go through getName. It puts name parts
 * on separate lines with addName, and gathers locality, state and country into a single place line
 * with addPlace.
 */
package com.novell.service.security.net.ssl.gui;

import com.novell.service.security.net.ssl.X509;
import com.novell.service.security.net.ssl.nls.Resource;

import java.io.IOException;
import java.security.Principal;
import java.text.DateFormat;
import java.util.Date;

import javax.swing.JTextArea;
import javax.swing.JTextField;

import sun.security.x509.X500Name;

final class X509Pane extends BasePane{
    private JTextArea Issuer;
    private JTextArea Subject;
    private JTextField Serial;
    private JTextField EffectiveDate;
    private JTextField ExpirationDate;
    private JTextField SignatureAlgorithm;

    // Does a simple formatting of the certificate principal's subject or issuer data.
    private static String getName(Principal p){
        if (p instanceof X500Name){
            X500Name x500 = (X500Name) p;
            StringBuffer sb = new StringBuffer();
            StringBuffer place = new StringBuffer();

            // If any getter throws IOException, the partial result is dropped and control falls
            // through to p.getName().
            try{
                // Just start adding names as there become available.  It is
                // not worth a lot more effort to be super-clean on the displaying
                // of the names.
                addName(sb, x500.getCommonName());
                addName(sb, x500.getOrganizationalUnit());
                addName(sb, x500.getOrganization());
                addPlace(place, x500.getLocality());
                addPlace(place, x500.getState());
                addPlace(place, x500.getCountry());

                if (place.length() > 0){
                    addName(sb, place.toString());
                }

                return sb.toString();
            }
            catch (IOException ioe){
            }
        }
        else if (p instanceof com.novell.service.security.net.ssl.X500Name){
            com.novell.service.security.net.ssl.X500Name x500 = (com.novell.service.security.net.ssl.X500Name) p;
            StringBuffer sb = new StringBuffer();
            StringBuffer place = new StringBuffer();

            // Just start adding names as there become available.  It is
            // not worth a lot more effort to be super-clean on the displaying
            // of the names.
            addName(sb, x500.getCommonName());
            addName(sb, x500.getOrgUnitName());
            addName(sb, x500.getOrganizationName());
            addPlace(place, x500.getLocalityName());
            addPlace(place, x500.getStateName());
            addPlace(place, x500.getCountryName());

            if (place.length() > 0){
                addName(sb, place.toString());
            }

            // Only this name type adds an email line, placed after the place line.
            addName(sb, x500.getEmail());
            return sb.toString();
        }

        // Any other principal type, or a failed read above, falls back to the principal's own
        // getName string.
        return p.getName();
    }


    public void changeCertificate(X509 newCert){
        setEditText(Subject, getName(newCert.getSubjectDN()));
        setEditText(Issuer, getName(newCert.getIssuerDN()));

        // toByteArray gives two's-complement bytes, so a serial whose top bit is set carries a
        // leading zero byte: 128 gives {0x00, 0x80}. Starting at offset 1 skips that byte.
        byte[] serial = newCert.getSerialNumber().toByteArray();
        setEditText(Serial, BasePane.toString(serial, serial[0] == 0 ? 1 : 0, (char) 0));

        Date notBefore = newCert.getNotBefore();
        Date notAfter = newCert.getNotAfter();
        // Long date with short time, in the default locale.
        DateFormat format = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.SHORT);
        setEditText(EffectiveDate, format.format(notBefore));
        setEditText(ExpirationDate, format.format(notAfter));

        // Shown as the name followed by the OID in braces, such as "SHA1withRSA
        // {1.2.840.113549.1.1.5}".
        StringBuffer buf = new StringBuffer(newCert.getSigAlgName());
        buf.append(" {");
        buf.append(newCert.getSigAlgOID());
        buf.append("}");
        setEditText(SignatureAlgorithm, buf.toString());
    }

    /**
     * Joins place parts with the resource separator rather than a line break. Null values add
     * nothing, and the first value gets no leading separator.
     */
    private static void addPlace(StringBuffer sb, String val){
        if (val != null){
            if (sb.length() > 0){
                sb.append(Resource.getStringResource(Resource.LocalitySeparator));
            }

            sb.append(val);
        }
    }

    /**
     * Puts each non-null value on its own line, with CRLF between values and none before the
     * first.
     */
    private static void addName(StringBuffer sb, String val){
        if (val != null){
            if (sb.length() > 0){
                sb.append("\r\n");
            }

            sb.append(val);
        }
    }

    X509Pane(){
        setLayout(new FlexibleGridLayout(15, 2, 5, 5));

        addLabel(Resource.Subject);
        addLabel(Resource.Issuer);

        // Both sizes come from the resource bundle; getIntResource yields 0 if the entry is
        // missing or not a number.
        int rows = getIntResource(Resource.PrincipalRows);
        int width = getIntResource(Resource.PrincipalColumns);
        Subject = addTextArea(11, rows, width);
        Issuer = addTextArea(11, rows, width);

        addLabel(Resource.Serial);
        Serial = addTextField(11, width);

        addLabel(Resource.EffectiveDate);
        EffectiveDate = addTextField(11, width);

        addLabel(Resource.ExpirationDate);
        ExpirationDate = addTextField(11, width);

        addLabel(Resource.SignatureAlgorithm);
        SignatureAlgorithm = addTextField(11, width);
    }
}

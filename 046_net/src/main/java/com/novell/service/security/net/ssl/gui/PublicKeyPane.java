/*
 * Shows a certificate's public key as label and text-field pairs in a two-column grid. The key
 * algorithm always appears. For RSA keys the pane also shows key size, public exponent and
 * modulus, with the numbers in hex. For DSA keys the size row shows Y in hex and the other rows
 * are hidden. For any other key type only the algorithm row stays visible. After changing which
 * rows are visible, changeCertificate invalidates the pane; FlexibleGridLayout skips hidden
 * components, so the grid then closes up around them.
 */
package com.novell.service.security.net.ssl.gui;

import com.novell.service.security.net.ssl.CertificateException;
import com.novell.service.security.net.ssl.X509;
import com.novell.service.security.net.ssl.RsaPublicKey;

import java.io.IOException;
import java.math.BigInteger;
import java.security.PublicKey;
import java.security.interfaces.DSAPublicKey;

import javax.swing.JLabel;
import javax.swing.JTextField;

final class PublicKeyPane extends BasePane
{
    public void changeCertificate(X509 certificate)
      throws IOException, CertificateException
    {
	PublicKey key = certificate.getPublicKey();
	// Translate key into a type that will give us more details
	try {
	    // If conversion throws, the exception is ignored and the original key is kept, so the key
	    // falls through to the DSA or generic branch.
	    key = RsaPublicKey.fromKey(key);
	} catch(Exception ex) {}
	String algorithm = key.getAlgorithm();
	setEditText(KeyType, algorithm);
	if (key instanceof RsaPublicKey) {
	    // For a modulus whose bitLength is 1023, the key size shown is (1023+7)&~7 = 1024.
	    BigInteger modulus = ((RsaPublicKey)key).getModulus();
	    BigInteger exponent = ((RsaPublicKey)key).getExponent();
	    KeySizeLabel.setText(getStringResource(21));
	    KeySizeLabel.setVisible(true);
	    // Round up to multiple of 8 bits then mask off the lowest 3 bits
	    // to get a multiple of 8 bits.
	    setEditText(KeySize, String.valueOf((modulus.bitLength()+7)&~7));
	    KeySize.setVisible(true);
	    ExponentLabel.setText(getStringResource(22));
	    ExponentLabel.setVisible(true);
	    setEditText(Exponent, exponent.toString(16));
	    Exponent.setVisible(true);
	    ModulusLabel.setText(getStringResource(23));
	    ModulusLabel.setVisible(true);
	    setEditText(Modulus, modulus.toString(16));
	    Modulus.setVisible(true);
	} else if (key instanceof DSAPublicKey) {
	    BigInteger y = ((DSAPublicKey)key).getY();
	    KeySizeLabel.setText(getStringResource(24));
	    KeySizeLabel.setVisible(true);
	    setEditText(KeySize, y.toString(16));
	    KeySize.setVisible(true);
	    ExponentLabel.setVisible(false);
	    Exponent.setVisible(false);
	    ModulusLabel.setVisible(false);
	    Modulus.setVisible(false);
	} else {
	    KeySizeLabel.setVisible(false);
	    KeySize.setVisible(false);
	    ExponentLabel.setVisible(false);
	    Exponent.setVisible(false);
	    ModulusLabel.setVisible(false);
	    Modulus.setVisible(false);
	}
	// Invalidating lets the grid be recomputed with the new set of visible rows.
	invalidate();
    }

    private JTextField Modulus;
    private JLabel ModulusLabel;
    private JTextField Exponent;
    private JLabel ExponentLabel;
    private JTextField KeySize;
    private JLabel KeySizeLabel;
    private JTextField KeyType;

    PublicKeyPane()
    {
	// Two columns filled row by row place each label to the left of its field. Snapping on both
	// axes makes every cell fill its grid slot.
	setLayout(new FlexibleGridLayout(FlexibleGridLayout.VSNAP|
					 FlexibleGridLayout.HSNAP,
					 2, 5, 5));
	addLabel(20);
	KeyType = addTextField(11, getIntResource(27));
	KeySizeLabel = addLabel(28);
	KeySize  = addTextField(11, getIntResource(27));
	// The label texts given here are replaced by changeCertificate before these labels are shown
	// for an RSA key.
	ExponentLabel = addLabel(11);
	Exponent = addTextField(11, getIntResource(27));
	ModulusLabel = addLabel(11);
	Modulus = addTextField(11, getIntResource(27));
    }
}

/*
 * Decodes one certificate extension, found by a fixed OID, into label and value rows and shows
 * them in a two-column JTable inside a scroll pane. changeCertificate walks the DER bytes with one
 * shared ASN1Header. The input helpers read and check tagged values, and the output helpers turn
 * each context-specific section into AttributeInfo rows. The finished rows replace the Attributes
 * array that AttributesTableModel reads, and table change events are then fired. A certificate
 * without the extension gets one row built from resource 64. Any exception while parsing leaves
 * one row built from resource 68.
 */
package com.novell.service.security.net.ssl.gui;

import com.novell.service.security.net.ssl.ASN1Header;
import com.novell.service.security.net.ssl.ASN1Utils;
import com.novell.service.security.net.ssl.X509;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumnModel;

final class SecurityPane extends BasePane
{
    /**
     * Reads a boolean, two quality lists and an integer straight from the enclosing stream, so
     * these fields must follow the context-specific header directly. It adds four rows whose label
     * resources are offset by qualityType; for example, qualityType 1 gives labels 81, 83, 85 and
     * 87.
     */
    private void outputQuality(ASN1Header header,
			       Vector attributes, InputStream body,
			       int qualityType)
      throws IOException
    {
	boolean requiredForAllConnections = inputBoolean(header, body);
	String compusecQuality = inputCompusecQuality(header, body);
	String cryptoQuality = inputCryptoQuality(header, body);
	BigInteger securityBound = inputInteger(header, body);
	attributes.addElement(new AttributeInfo(this, 80+qualityType,
						compusecQuality));
	attributes.addElement(new AttributeInfo(this, 82+qualityType,
						cryptoQuality));
	attributes.addElement(new AttributeInfo(this, 84+qualityType,
						securityBound.toString()));
	attributes.addElement(new AttributeInfo(this, 86+qualityType,
						requiredForAllConnections ? 88 : 89));
    }

    private void outputEnterpriseID(ASN1Header header,
				    Vector attributes, InputStream certificate)
      throws IOException
    {
	// The whole tagged body is copied into its own stream, so the loop below stops at the end of
	// this section and not at the end of the outer stream.
	ByteArrayInputStream body = new ByteArrayInputStream(header.readBody
							     (certificate));
	while (body.available() > 0) {
	    // Context tags 0, 1 and 2 become rows labelled by resources 77, 78 and 79. Any other tag's
	    // body is skipped so that parsing stays aligned.
	    header.input(body);
	    // 2 = context-specific tag class
	    if (header.tagClass != 2) {
		throw new IOException("Invalid tag " + header +
				      " (expected CONTEXT_SPECIFIC)");
	    }
	    int label = 0;
	    String description = null;
	    if (header.tag == 0) {
		label = 77;
		description = inputSecurityLabelType1(header, body);
	    } else if (header.tag == 1) {
		label = 78;
		description = inputSecurityLabelType1(header, body);
	    } else if (header.tag == 2) {
		label = 79;
		description = inputSecurityLabelType1(header, body);
	    } else {
		header.skipBody(body);
	    }
	    if (label != 0) {
		attributes.addElement(new AttributeInfo(this, label,
							description));
	    }
	}
    }

    private void outputCertificateClass(ASN1Header header,
					Vector attributes,
					InputStream certificate)
      throws IOException
    {
	ByteArrayInputStream body = new ByteArrayInputStream(header.readBody
							     (certificate));
	BigInteger certClass = inputInteger(header, body);
	boolean sensitive = false;
	// The sensitive flag is optional. When it is absent or false, the text of resource 76 is added
	// after the class number; for example, class 3 gives "3 " followed by that text.
	if (body.available() > 0) sensitive = inputBoolean(header, body);
	if (sensitive) {
	    attributes.addElement(new AttributeInfo(this, 75,
						    String.valueOf(certClass)));
	} else {
	    attributes.addElement(new AttributeInfo(this, 75, String.valueOf
						    (certClass) + " " +
						    getStringResource(76)));
	}
    }

    private void inputTag(ASN1Header header, InputStream certificate,
			  int requiredTag)
      throws IOException
    {
	// Only the tag number is checked here, not the tag class.
	header.input(certificate);
	if (header.tag != requiredTag) {
	    throw new IOException("Bad tag " + header.tag +
				  " (expected " + requiredTag + ")");
	}
    }

    private String inputString(ASN1Header header, InputStream certificate)
      throws IOException
    {
	header.input(certificate);
	// Accepts the universal string and time tags 19, 20, 22 and 23 from ASN.1.
	if ((header.tag != 19) &&
	    (header.tag != 20) &&
	    (header.tag != 22) &&
	    (header.tag != 23)) {
	    throw new IOException("Bad tag " + header.tag +
				  " (expected a string)");
	}
	return ASN1Utils.inputASN1String(header, certificate);
    }

    private InputStream inputSequence(ASN1Header header, InputStream certificate)
      throws IOException
    {
	inputTag(header, certificate, 16);
	// Returns the sequence contents as a separate stream, so callers can loop while available() is
	// above zero.
	return new ByteArrayInputStream(header.readBody(certificate));
    }

    private String inputSecurityLabelType1(ASN1Header header, InputStream input)
      throws IOException
    {
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	// Writes the header back out ahead of the body, so the bytes passed on include the tag and
	// length as well as the contents.
	header.output(out);
	out.write(header.readBody(input));
	return BasePane.toString(out.toByteArray(), 0, '\0');
    }

    private byte[] inputOctetString(ASN1Header header, InputStream input)
      throws IOException
    {
	inputTag(header, input, 4);
	return ASN1Utils.inputASN1OctetString(header, input);
    }

    private BigInteger inputInteger(ASN1Header header, InputStream input)
      throws IOException
    {
	inputTag(header, input, 2);
	return ASN1Utils.inputASN1Integer(header, input);
    }

    private String inputCryptoQuality(ASN1Header header, InputStream certificate)
      throws IOException
    {
	StringBuffer buf = new StringBuffer();
	// Each element is a SEQUENCE holding two integers. Item 1 uses prefix resource 74 and any
	// other item uses 72, and entries are joined with resource 73. For example, (1,128) then
	// (5,56) gives r74 "128", then r73, then r72 "56".
	InputStream seq = inputSequence(header, certificate);
	while (seq.available() > 0) {
	    inputTag(header, seq, 16);
	    BigInteger item = inputInteger(header, seq);
	    BigInteger minKeySize = inputInteger(header, seq);
	    int prefix = 72;
	    if (item.intValue() == 1) {
		prefix = 74;
	    }
	    if (buf.length() > 0) {
		buf.append(getStringResource(73));
	    }
	    buf.append(getStringResource(prefix));
	    buf.append(minKeySize);
	}
	return buf.toString();
    }

    private String inputCompusecQuality(ASN1Header header, InputStream certificate)
      throws IOException
    {
	StringBuffer buf = new StringBuffer();
	InputStream seq = inputSequence(header, certificate);
	while (seq.available() > 0) {
	    inputTag(header, seq, 16);
	    BigInteger item = inputInteger(header, seq);
	    BigInteger minKeySize = inputInteger(header, seq);
	    int prefix;
	    // Item 0 is rejected. Items 1 to 3 map to prefix resources 69 to 71, and any other item to
	    // 72. Entries are joined the same way as in inputCryptoQuality.
	    switch (item.intValue()) {
	    case 0:
		throw new IOException("Invalid compusec quality criteria");
	    case 1: prefix = 69; break;
	    case 2: prefix = 70; break;
	    case 3: prefix = 71; break;
	    default: prefix = 72; break;
	    }
	    if (buf.length() > 0) {
		buf.append(getStringResource(73));
	    }
	    buf.append(getStringResource(prefix));
	    buf.append(minKeySize);
	}
	return buf.toString();
    }

    private boolean inputBoolean(ASN1Header header, InputStream input)
      throws IOException
    {
	inputTag(header, input, 1);
	// Reads one content byte without checking the encoded length. Any nonzero byte counts as true.
	int booleanValue = input.read();
	if (booleanValue == -1) {
	    throw new IOException("Bad tag " + header.tag +
				  " (expected a string)");
	}
	return booleanValue != 0;
    }

    AttributeInfo getAttributeInfo(int row)
    {
	// row must be between 0 and getAttributeCount()-1.
	return Attributes[row];
    }

    int getAttributeCount()
    {
	// Attributes is null until the first changeCertificate call, so the table starts out empty.
	return Attributes == null ? 0 : Attributes.length;
    }

    private AttributeInfo[] Attributes;
    private JTable Table;

    private void createTable()
    {
	Table = new JTable(new AttributesTableModel(this));
	// With auto-resize off, columns keep the preferred widths set in the constructor, and the
	// scroll pane scrolls sideways if the columns are wider than the view.
	Table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    }

    public void changeCertificate(X509 certificate)
    {
	// This local Vector hides the field of the same name. It collects the new rows until they are
	// copied into the field at the end.
	Vector Attributes = new Vector();
	try {
	    byte[] extension =
	      certificate.getExtensionValue("2.16.840.1.113719.1.9.4.1");
	    if (extension != null) {
		InputStream input = new ByteArrayInputStream(extension);
		ASN1Header header = new ASN1Header();
		// The extension bytes start with an OCTET STRING header, and its contents, an inner
		// SEQUENCE, are read from the same stream. The fields then follow in a fixed order:
		// version, inheritance flag, policy ID, policy name and a sequence of tagged sections.
		inputTag(header, input, 4); // OCTETSTRING
		inputTag(header, input, 16); // inner SEQUENCE
		byte[] versionBytes = inputOctetString(header, input);
		boolean disableInheritance = inputBoolean(header, input);
		String policyID = inputString(header, input);
		// The policy ID itself is the label text of this row, and its value is left empty.
		Attributes.addElement(new AttributeInfo(this, policyID));
		// The version needs at least two bytes and is shown as "first.second"; for example, bytes
		// {1, 0} show as "1.0". A shorter array throws and falls to the error row.
		Attributes.addElement(new AttributeInfo(this, 65,
							String.valueOf(versionBytes[0]) + "." +
							versionBytes[1]));
		String policyName = inputString(header, input);
		Attributes.addElement(new AttributeInfo(this, 66, policyName));
		Attributes.addElement(new AttributeInfo(this, 67,
							disableInheritance ? 47 : 46));
		InputStream cvsd = inputSequence(header, input);
		while (cvsd.available() > 0) {
		    // Tags 0 and 1 are quality sections of type 0 and 1, tag 2 is the certificate class
		    // and tag 3 the enterprise ID. Other tags are skipped so that the loop stays aligned.
		    header.input(cvsd);
		    // 2 = context-specific tag class
		    if (header.tagClass != 2) {
			throw new IOException("Invalid tag " + header +
					      " (expected CONTEXT_SPECIFIC)");
		    }
		    if (header.tag == 0) {
			outputQuality(header, Attributes, cvsd, 0);
		    } else if (header.tag == 1) {
			outputQuality(header, Attributes, cvsd, 1);
		    } else if (header.tag == 2) {
			outputCertificateClass(header, Attributes, cvsd);
		    } else if (header.tag == 3) {
			outputEnterpriseID(header, Attributes, cvsd);
		    } else {
			header.skipBody(cvsd);
		    }
		}
	    } else {
		Attributes.addElement(new AttributeInfo(this, 64, 0));
	    }
	} catch(Exception ex) {
	    // Rows gathered before the failure are dropped, so a partly parsed extension never shows.
	    Attributes.removeAllElements();
	    Attributes.addElement(new AttributeInfo(this, 68, 0));
	}
	// Row insert or delete events are fired for the change in count. fireTableDataChanged is then
	// fired as well, because the values in rows that still exist may also have changed.
	int oldSize = this.Attributes == null ? 0 : this.Attributes.length;
	this.Attributes = new AttributeInfo[Attributes.size()];
	Attributes.copyInto(this.Attributes);
	int newSize = this.Attributes.length;
	AbstractTableModel model = (AbstractTableModel)Table.getModel();
	if (newSize > oldSize) {
	    model.fireTableRowsInserted(oldSize, newSize-1);
	} else if (oldSize > newSize) {
	    model.fireTableRowsDeleted(oldSize-1, newSize);
	}
	model.fireTableDataChanged();
    }

    SecurityPane()
    {
	// Gives the first child, the scroll pane added below, the whole pane less a 5-pixel border on
	// each side. This assumes a child has been added before layout runs.
	setLayout(new LayoutManager() {
	    public void removeLayoutComponent(Component component) {}

	    public Dimension preferredLayoutSize(Container p)
	    {
		return new Dimension(100, 100);
	    }

	    public Dimension minimumLayoutSize(Container p)
	    {
		return preferredLayoutSize(p);
	    }

	    public void layoutContainer(Container parent)
	    {
		Component child = parent.getComponent(0);
		child.setBounds(5, 5,
				parent.getSize().width-10,
				parent.getSize().height-10);
	    }

	    public void addLayoutComponent(String s, Component component) {}
	});
	createTable();
	TableColumnModel tcm = Table.getColumnModel();
	for (int i=0; i<2; i++) {
	    // Column widths come from integer resources 62 and 63.
	    tcm.getColumn(i).setPreferredWidth(getIntResource(62+i));
	}
	add(new JScrollPane(Table));
    }
}

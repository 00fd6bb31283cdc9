/*
 * Gives each tab of the certificate viewer helpers that take their text from the resource table
 * and add read-only components to the panel in call order. A subclass therefore sets out its
 * fields by the order of its calls and refills them in changeCertificate. The static toString
 * formats bytes as upper-case hex.
 */
package com.novell.service.security.net.ssl.gui;

import com.novell.service.security.net.ssl.CertificateException;
import com.novell.service.security.net.ssl.X509;
import com.novell.service.security.net.ssl.nls.Resource;

import java.io.IOException;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

/**
 * Base of the certificate viewer's tabs: read-only fields with their labels
 * taken from the resources.
 */
abstract class BasePane extends JPanel
{
    /**
     * Called with each new certificate; a subclass fills its fields from it and may throw on data
     * it cannot read.
     */
    abstract void changeCertificate(X509 certificate) throws IOException, CertificateException;

    String getStringResource(int id)
    {
        return Resource.getStringResource(id);
    }

    int getIntResource(int id)
    {
        return Resource.getIntResource(id);
    }

    JLabel addLabel(int id)
    {
        JLabel l = new JLabel(getStringResource(id));
        add(l);
        return l;
    }

    JTextField addTextField(int id, int columns)
    {
        JTextField f = new JTextField(getStringResource(id), columns);
        f.setEditable(false);
        add(f);
        return f;
    }

    JTextArea addTextArea(int id, int rows, int columns)
    {
        JTextArea a = new JTextArea(getStringResource(id), rows, columns);
        a.setEditable(false);
        add(a);
        return a;
    }

    void setEditText(JTextComponent field, String text)
    {
        field.setText(text);
        // Moves the caret to the start, so a long value shows from its beginning rather than
        // scrolled to its end.
        field.setCaretPosition(0);
    }

    /**
     * Hex digits of the bytes from offset on, with the separator between
     * bytes unless it is '\0'.
     */
    static String toString(byte[] bytes, int offset, char separator)
    {
        StringBuffer sb = new StringBuffer();
        for (int i = offset; i < bytes.length; i++) {
            // Example: bytes 0A FF 01 from offset 1 give "FF:01" with ':' and "FF01" with '\0'.
            if (i > offset && separator != '\0')
                sb.append(separator);
            sb.append(Character.toUpperCase(Character.forDigit((bytes[i] >> 4) & 0xf, 16)));
            sb.append(Character.toUpperCase(Character.forDigit(bytes[i] & 0xf, 16)));
        }
        return sb.toString();
    }
}

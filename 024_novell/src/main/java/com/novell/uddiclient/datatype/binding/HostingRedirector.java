/*
 * Wraps a single binding key and maps it to and from a hostingRedirector element, where the key is
 * held as the bindingKey attribute. Reading copies the attribute as found, and writing builds a
 * new element, leaves the attribute out when the key is null, and appends the element to the given
 * parent.
 */
package com.novell.uddiclient.datatype.binding;

import com.novell.uddiclient.UddiElement;
import com.novell.uddiclient.UddiException;

import java.io.Serializable;

import org.jdom.Element;

public final class HostingRedirector extends UddiElement implements Serializable {

    public static final String UDDI_TAG = "hostingRedirector";


    private String bindingKey;


    public HostingRedirector(String bindingKey) {
        super();
        setBindingKey(bindingKey);
    }


    public HostingRedirector(Element base) throws UddiException {
        super(base);
        readXML(base);
    }


    public void readXML(Element base) {
        if (base == null)
            throw new IllegalArgumentException("base == null");

        bindingKey = base.getAttributeValue("bindingKey");
    }


    public void writeXML(Element base) {
        element = new Element(UDDI_TAG, UddiElement.NAMESPACE);
        if (bindingKey != null) element.setAttribute("bindingKey", bindingKey);
        base.addContent(element);
    }


    public String getBindingKey() {
        return bindingKey;
    }


    public void setBindingKey(String bindingKey) {
        this.bindingKey = bindingKey;
    }
}

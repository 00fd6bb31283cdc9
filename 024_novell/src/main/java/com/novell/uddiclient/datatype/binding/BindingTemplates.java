/*
 * Keeps an ordered list of BindingTemplate objects and maps it to and from a bindingTemplates
 * element. readXML turns each bindingTemplate child, looked up in the parent's namespace, into a
 * BindingTemplate appended to the list, and writeXML asks each entry in turn to append itself
 * under a fresh element. The list object is made once per constructor and is only cleared and
 * refilled by the setters, so getBindingTemplate returns the live list.
 */
package com.novell.uddiclient.datatype.binding;

import com.novell.uddiclient.UddiElement;
import com.novell.uddiclient.UddiException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;
import org.jdom.Namespace;

public final class BindingTemplates extends UddiElement implements Serializable {

    public static final String UDDI_TAG = "bindingTemplates";


    private ArrayList bindingTemplate;


    public BindingTemplates() {
        super();

        bindingTemplate = new ArrayList();
    }


    public BindingTemplates(Element base) throws UddiException {
        super(base);

        bindingTemplate = new ArrayList();
        readXML(base);
    }


    /**
     * Appends rather than replaces, so the list must be empty before reading if it is to hold only
     * this element's templates.
     */
    public void readXML(Element base) throws UddiException {
        Namespace ns = base.getNamespace();

        List works = base.getChildren("bindingTemplate", ns);
        for (int ix = 0, ixMax = works.size(); ix < ixMax; ++ix) {
            bindingTemplate.add(new BindingTemplate((Element)works.get(ix)));
        }
    }


    public void writeXML(Element base) {
        element = new Element(UDDI_TAG, UddiElement.NAMESPACE);
        for (int ix = 0, ixMax = bindingTemplate.size(); ix < ixMax; ++ix) {
            ((BindingTemplate)bindingTemplate.get(ix)).writeXML(element);
        }
        base.addContent(element);
    }


    public int count() {
        return bindingTemplate.size();
    }


    public void addBindingTemplate(BindingTemplate binding) {
        bindingTemplate.add(binding);
    }


    public List getBindingTemplate() {
        return bindingTemplate;
    }


    /**
     * A null array leaves the list empty.
     */
    public void setBindingTemplate(BindingTemplate[]  bindingTemplates) {
        bindingTemplate.clear();

        if (bindingTemplates != null) {
            for (int ix = 0, ixMax = bindingTemplates.length; ix < ixMax; ++ix) {
                bindingTemplate.add(bindingTemplates[ix]);
            }
        }
    }


    public void setBindingTemplate(List bindingTemplates) {
        bindingTemplate.clear();
        bindingTemplate.addAll(bindingTemplates);
    }
}

package com.novell.uddiclient.datatype.service;

import com.novell.uddiclient.UddiElement;
import com.novell.uddiclient.UddiException;
import com.novell.uddiclient.datatype.CategoryBag;
import com.novell.uddiclient.datatype.Description;
import com.novell.uddiclient.datatype.Name;
import com.novell.uddiclient.datatype.binding.BindingTemplates;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;
import org.jdom.Namespace;

/**
 * This is the parsed XML of the UDDI businessService tag
 */
public final class BusinessService extends UddiElement implements Serializable {

    public static final String UDDI_TAG = "businessService";
    
    private String serviceKey;
    private String businessKey;
    /**
     * Raw lists holding Name and Description objects. writeXML and the array getters cast each
     * entry, so anything else added through the List setters or getters fails there with
     * ClassCastException.
     */
    private ArrayList name = new ArrayList();
    private ArrayList description = new ArrayList();
    private BindingTemplates bindingTemplates;
    private CategoryBag categoryBag;

    public BusinessService() {
        // nothing to do
    }
    
    /**
     * Constructs a business service from given name string and binding
     * templates, and does not attempt to push the service to the registry.
     */
    public BusinessService(String name, BindingTemplates bindingTemplates) {
        // Keys are left null here. writeXML omits null keys, so a new service is written without
        // serviceKey or businessKey.
        this.name.add(new Name(name));
        this.bindingTemplates = bindingTemplates;
    }

    /**
     * Constructs a business service from given name object, but does not
     * attempt to add to the registry.
     */
    public BusinessService(Name name, BindingTemplates bindingTemplates) {
        this.name.add(name);
        this.bindingTemplates = bindingTemplates;
    }
    
    public BusinessService(Element element) throws UddiException {
        super(element);
        this.readXML(element);
    }
    
    /**
     * Populates class from given element
     */
    public void readXML(Element in) throws UddiException {
        Namespace ns = in.getNamespace();
        serviceKey = in.getAttributeValue("serviceKey");
        businessKey = in.getAttributeValue("businessKey");
        // Appends to the existing name and description lists instead of replacing them, so reading
        // into an object that already has entries keeps the old ones too.
        List nl = in.getChildren("name",ns);
        int size = nl.size();
        for (int i=0;i<size;i++) {
            name.add(new Name((Element)nl.get(i)));
        }
        nl = in.getChildren("description",ns);
        int dsize = nl.size();
        for (int i=0;i<dsize;i++) {
            description.add(new Description((Element)nl.get(i)));
        }
        // Only the first bindingTemplates and categoryBag child is used. When either is absent,
        // the previous value is kept.
        nl = in.getChildren("bindingTemplates",ns);
        if (nl.size() > 0) {
            bindingTemplates = new BindingTemplates((Element)nl.get(0));
        }
        nl = in.getChildren("categoryBag",ns);
        if (nl.size() > 0) {
            categoryBag = new CategoryBag((Element)nl.get(0));
        }
    }
    
    /**
     * Writes out XML representation of this class into given document.
     */
    public void writeXML(Element out) {
        element = new Element(UDDI_TAG,NAMESPACE);
		   if (serviceKey != null) element.setAttribute("serviceKey", serviceKey);
        if (businessKey != null) {
            element.setAttribute("businessKey",businessKey);
        }
        
        // Children are written in the order names, descriptions, bindingTemplates, categoryBag,
        // and the output element order follows these calls.
        int size = name.size();
	    for (int i=0;i<size;i++) {
		    ((Name)name.get(i)).writeXML(element);
	    }

       
        int dsize = description.size();
        for (int i=0;i<dsize;i++) {
            ((Description)description.get(i)).writeXML(element);
        }
        
        if (bindingTemplates != null) {
            bindingTemplates.writeXML(element);
        }
        
        if (categoryBag != null) {
            categoryBag.writeXML(element);
        }
 
        out.addContent(element);
    }
    
    /**
     * Returns the serviceKey of the service.
     */
    public String getServiceKey() {
        return serviceKey;
    }
    
    /**
     * Sets the serviceKey of this business service.
     */
    public void setServiceKey(String value) {
        serviceKey = value;
    }
    
    /**
     * Retuns the business key for this service.
     */
    public String getBusinessKey() {
        return businessKey;
    }
    
    /**
     * Sets the business key for this service.
     */
    public void setBusinessKey(String value) {
        businessKey = value;
    }
    
    /**
     * Returns name objects for this service.
     */
    public List getName() {
        // Returns the internal list itself, so changes made through it change this service.
        return name;
    }

    /**
     * Returns the names of this service as an array of Strings.
     */
    
    public String[] getNames() {
    	
    	// The array has one slot per Name, in list order, and an empty list gives an empty array.
    	String[] nms = new String[name.size()];
    	 int size = name.size();
         for (int i=0;i<size;i++) {
             nms[i] = ((Name)name.get(i)).getText();
         }
         return nms;
    }
    
    /**
     * Sets the name(s) of this business service.
     */
    public void setName(Name[] value) {
        // A null array throws NullPointerException after the names have already been cleared.
        name.clear();
        int size = value.length;
        for (int i=0;i<size;i++) {
             name.add(value[i]);
        }
    }
    
    /**
     * Sets the name(s) of this business service.
     */
    public void setName(List value) {
        // Copies the entries. Passing this service's own list from getName() empties it, since
        // clear runs before addAll. A null list throws after clearing.
        name.clear();
        name.addAll(value);
    }
    
    /**
     * Adds a name to this service
     */
    public void addName(Name value) {
        name.add(value);
    }
    
    /**
     * Sets the name(s) of this business service from array of Strings.
     */
    public void setName(String[] value) {
        name.clear();
        int size = value.length;
        for (int i=0;i<size;i++) {
             name.add(new Name(value[i]));
        }        
    }
    
    /**
     * Returns description objects of this business service.
     */
    public List getDescription() {
        return description;
    }
    
    /** 
     * Returns an array of Strings for the description objects of this
     * service.
     */
    public String[] getDescriptions() {
    	String[] descs = new String[description.size()];
    	int size = description.size();
    	for (int i = 0; i < size; i++) {
    		descs[i] = ((Description)description.get(i)).getText();
    	}
    	return descs;
    }
    
    /**
     * Sets the description objects of this business service.
     */
    public void setDescription(Description[] value) {
        description.clear();
        int size = value.length;
        for (int i=0;i<size;i++) {
            description.add(value[i]);
        }
    }
    
    /**
     * Sets the description objects of this business service.
     */
    public void setDescription(List value) {
        description.clear();
        // Unlike the array setters, a null or empty list is accepted and just leaves no
        // descriptions.
        if ((value != null) && (value.size() != 0))
        	description.addAll(value);
    }
    
    /**
     * Adds a description object to this business service.
     */
    public void addDescription(Description value) {
        description.add(value);
    }

    /**
     * Sets the description objects of this business service from array of
     * Strings.
     */
    public void setDescription(String[] value) {
        description.clear();
        int size = value.length;
        for (int i=0;i<size;i++) {
            description.add(new Description(value[i]));
        }        
    }

    /**
     * Returns binding templates associated with this business service.
     */
    public BindingTemplates getBindingTemplates() {
        return bindingTemplates;
    }
    
    /**
     * Sets the binding templates for this business service.
     */
    public void setBindingTemplates(BindingTemplates value) {
        bindingTemplates = value;
    }

    /**
     * Returns the category bag of this business service.
     */
    public CategoryBag getCategoryBag() {
        return categoryBag;
    }
    
    /**
     * Sets the category bag of this business service.
     */
    public void setCategoryBag(CategoryBag value) {
        categoryBag = value;
    }
}

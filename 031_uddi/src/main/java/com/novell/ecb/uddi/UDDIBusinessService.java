/*
 * Holds one UDDI business service (business and service keys, names, descriptions, binding
 * templates and category references) as this package's wrapper objects, and converts it to and
 * from the client library's BusinessService. The package-private constructor and the setters
 * ending in IN copy from a client BusinessService without validation, wrapping each element. The
 * public setters check their input and throw UDDIException on bad values. getBusinessService
 * unwraps everything back into a new client object. Two flags record whether a default name or
 * description was placed at index 0, and they change how later setName and setDescription calls
 * treat the list, so call order matters.
 */
package com.novell.ecb.uddi;

import com.novell.uddiclient.UddiException;
import com.novell.uddiclient.datatype.CategoryBag;
import com.novell.uddiclient.datatype.Description;
import com.novell.uddiclient.datatype.KeyedReference;
import com.novell.uddiclient.datatype.Name;
import com.novell.uddiclient.datatype.binding.BindingTemplate;
import com.novell.uddiclient.datatype.binding.BindingTemplates;
import com.novell.uddiclient.datatype.service.BusinessService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UDDIBusinessService implements Serializable {
    /**
     * The businessKey that uniquely identifies the businessEntity with
     * which this businessService is associated.
     * <p>
     * It is necessary for the savebusiness Api call to populate this
     * field in each of the businessService struct members passed as
     * part of the save.
     */
    private String businessKey;
    /**
     * The serviceKey is an identifier that is issued by the UDDI and
     * represents either the first portion,
     * or the entirety of, a registered service identifier.
     */
    private String serviceKey = "";
    /**
     * This element is provided to record descriptions of the service.
     * While it is an optional field, it can be useful to future
     * users of the data to have simple human readable text describing
     * the service represented.
     */
    private ArrayList description = new ArrayList();
    /**
     * Services must have a name. This field is provided for descriptive
     * human readable identifiers of the service. At least one name is
     * required.
     */
    private ArrayList name = new ArrayList();
    /**
     * A list of SOAP bindings used to identify this services technical
     * fingerprints.
     */
    private ArrayList bindingTemplate = new ArrayList();
    /**
     *This element affords a business entity the opportunity to
     * categorize their service using any taxonomy or category
     * system desired.Categorization is specified with a keyedReference
     * that specifies the particular taxonomy or category being used.
     * Categorizations may be provided as part of the save_service
     * message, or implicitly through annotation of the tModel structure
     * that represents a specification of the service.
     */
    private ArrayList categoryBag = new ArrayList();
    /**
     * Set by setDefaultName and never cleared in this class; while true, setName appends to the
     * existing list instead of clearing it.
     */
    private boolean defaultName = false;
    /**
     * Set by setDefaultDescription and never cleared here; while true, setDescription keeps index
     * 0 and replaces only what follows it, and setDefaultDescription replaces index 0 instead of
     * pushing it down.
     */
    private boolean defaultDesc = false;
    /**
     * Upper bound on key length, checked by both setBusinessKey and setServiceKey; it is static
     * and not final, so a change affects every instance.
     */
    private static int KEY_MAX_LENGTH = 41;

    public UDDIBusinessService() {
    }

    /**
     * Binding templates and the category bag are copied only when their container is non-null.
     * Keys are copied even when null. The IN setters skip validation, so a key taken from the
     * registry is kept even if the public setters would reject it.
     */
    UDDIBusinessService(BusinessService s) {

        BindingTemplates bt = s.getBindingTemplates();
        if (bt != null) {
            setBindingTemplateIN(bt.getBindingTemplate());
        }
        setBusinessKeyIN(s.getBusinessKey());
        CategoryBag cb = s.getCategoryBag();
        if (cb != null) {
            setCategoryBagIN(cb.getKeyedReference());
        }
        setDescriptionIN(s.getDescription());
        setNameIN(s.getName());
        setServiceKeyIN(s.getServiceKey());
    }

    public String getBusinessKey() {
        return businessKey;
    }

    /**
     * Checks run in order: null, empty, longer than the limit, then StringUtil.validUUID. A
     * failure at any step throws INVALID_PARAM and leaves the previous key in place.
     */
    public void setBusinessKey(String businessKey) throws UDDIException {
        if (businessKey == null || 0 == businessKey.length() ||
            businessKey.length() > KEY_MAX_LENGTH) {
            throw new UDDIException(ResourceLoader.
                                    getMessage("INVALID_PARAM"));
        } else {
            if (StringUtil.validUUID(businessKey)) {
                this.businessKey = businessKey;
            } else {
                throw new UDDIException(ResourceLoader.
                                        getMessage("INVALID_PARAM"));
            }
        }
    }

    /**
     * Accepts any value, including null; with null, getBusinessService leaves the business key
     * unset on the outgoing object.
     */
    void setBusinessKeyIN(String businessKey) {
        this.businessKey = businessKey;
    }

    public String getServiceKey() {
        return serviceKey;
    }

    /**
     * Same checks as setBusinessKey. The field starts as "" rather than null, so
     * getBusinessService sends a service key of "" when no key was ever set.
     */
    public void setServiceKey(String serviceKey) throws UDDIException {
        if (serviceKey == null || 0 == serviceKey.length() ||
            serviceKey.length() > KEY_MAX_LENGTH) {
            throw new UDDIException(ResourceLoader.
                                    getMessage("INVALID_PARAM"));
        } else {
            if (StringUtil.validUUID(serviceKey)) {
                this.serviceKey = serviceKey;
            } else {
                throw new UDDIException(ResourceLoader.
                                        getMessage("INVALID_PARAM"));
            }
        }
    }

    void setServiceKeyIN(String serviceKey) {
        this.serviceKey = serviceKey;
    }

    /**
     * Returns the field itself, not a copy, so a caller's add or remove changes what
     * getBusinessService sends. Elements added this way are not type-checked until
     * getBusinessService casts them to UDDIDescription.
     */
    public List getDescription() {
        return description;
    }

    /**
     * Returns whatever sits at index 0, whether or not it came from setDefaultDescription; null
     * when the list is empty.
     */
    public UDDIDescription getDefaultDescription() {
        if (!description.isEmpty()) {
            return (UDDIDescription)description.get(0);
        }
        return null;
    }

    public String getDefaultDescriptionText() {
        if (!description.isEmpty()) {
            return ((UDDIDescription)description.get(0)).getDescription();
        }
        return null;
    }

    /**
     * Null or empty arrays are rejected. Without a prior setDefaultDescription the list is
     * replaced; with one, the entries after it are replaced. A null element throws after the
     * earlier elements have already been added.
     */
    public void setDescription(UDDIDescription[] descriptions) throws UDDIException {
        if (descriptions == null) {
            throw new UDDIException(ResourceLoader.
                                    getMessage("INVALID_ARRAY"));
        }
        int size = descriptions.length;
        if (size == 0) {
            throw new UDDIException(ResourceLoader.
                                    getMessage("INVALID_ARRAY"));
        }
        if (!defaultDesc) {
            description.clear();
        } else {
            // Example: with list [D, a, b] after setDefaultDescription(D), a call with [c] trims
            // to [D] and then adds c, giving [D, c].
            while (description.size() > 1) {
                description.remove(1);
            }
        }

        for (int i = 0; i < size; i++) {
            if (descriptions[i] == null) {
                throw new UDDIException(ResourceLoader.
                                        getMessage("INVALID_ARRAY"));
            }
            description.add(descriptions[i]);
        }
    }

    /**
     * Same rules as the array overload. Elements of the raw list are stored unchecked; a
     * non-UDDIDescription element fails only later, at the cast in getBusinessService.
     */
    public void setDescription(List descriptions) throws UDDIException {
        if (descriptions == null) {
            throw new UDDIException(ResourceLoader.
                                    getMessage("INVALID_ARRAY"));
        }
        int size = descriptions.size();
        if (size == 0) {
            throw new UDDIException(ResourceLoader.
                                    getMessage("INVALID_ARRAY"));
        }
        if (!defaultDesc) {
            description.clear();
        } else {
            while (description.size() > 1) {
                description.remove(1);
            }
        }

        for (int i = 0; i < size; i++) {
            if (descriptions.get(i) == null) {
                throw new UDDIException(ResourceLoader.
                                        getMessage("INVALID_ARRAY"));
            }
            description.add(descriptions.get(i));
        }

    }

    /**
     * An empty incoming list leaves the current descriptions untouched. Otherwise the list is
     * cleared and each client Description is wrapped in a new UDDIDescription. defaultDesc is not
     * changed.
     */
    void setDescriptionIN(List descriptions) {
        if (!descriptions.isEmpty()) {
            int size = descriptions.size();
            description.clear();
            for (int i = 0; i < size; i++) {
                description.add(new UDDIDescription( (Description)descriptions.
                        get(i)));

            }
        }
    }

    /**
     * Inserts at index 0, so the previous first entry moves to second; a second call replaces
     * the earlier default.
     */
    public void setDefaultDescription(UDDIDescription description) throws
            UDDIException {
        if (description == null) {
            throw new UDDIException(ResourceLoader.
                                    getMessage("INVALID_PARAM"));
        }
        // Example: [D1, a] with defaultDesc already true becomes [D2, a]. On the first call
        // nothing is removed, so [a] becomes [D1, a].
        if (defaultDesc && !this.description.isEmpty())
            this.description.remove(0);
        this.description.add(0, description);
        defaultDesc = true;
    }

    public List getName() {
        return name;
    }

    public UDDIName getDefaultName() {
        if (!name.isEmpty()) {
            return (UDDIName)name.get(0);
        }
        return null;
    }

    public String getDefaultNameText() {
        if (!name.isEmpty()) {
            return ((UDDIName)name.get(0)).getName();
        }
        return null;
    }

    /**
     * Unlike setDescription, when defaultName is true nothing is removed. Example: [a], then
     * setDefaultName(N), gives [N, a]; a following setName([b]) gives [N, a, b]. As with
     * descriptions, a null element throws after earlier elements were added.
     */
    public void setName(UDDIName[] names) throws UDDIException {
        if (names == null) {
            throw new UDDIException(ResourceLoader.
                                    getMessage("INVALID_ARRAY"));
        }
        int size = names.length;
        if (size == 0) {
            throw new UDDIException(ResourceLoader.
                                    getMessage("INVALID_ARRAY"));
        }
        if (!defaultName) {
            name.clear();
        }
        for (int i = 0; i < size; i++) {
            if (names[i] == null) {
                throw new UDDIException(ResourceLoader.
                                        getMessage("INVALID_ARRAY"));
            }
            name.add(names[i]);
        }
    }

    public void setName(List names) throws UDDIException {
         if (names == null) {
              throw new UDDIException(ResourceLoader.
                                      getMessage("INVALID_ARRAY"));
         }
         int size = names.size();
         if (size == 0) {
              throw new UDDIException(ResourceLoader.
                                      getMessage("INVALID_ARRAY"));
         }
         if (!defaultName) {
              name.clear();
         }
         for (int i = 0; i < size; i++) {
              if (names.get(i) == null) {
                   throw new UDDIException(ResourceLoader.
                                           getMessage("INVALID_ARRAY"));
              }
              name.add(names.get(i));
         }
    }

    /**
     * An empty incoming list keeps the current names. Otherwise each client Name is wrapped in a
     * new UDDIName. defaultName is left as it is.
     */
    void setNameIN(List names) {
        if (!names.isEmpty()) {
            int size = names.size();
            name.clear();
            for (int i = 0; i < size; i++) {
                name.add(new UDDIName( (Name)names.get(i)));
            }
        }
    }

    /**
     * Always inserts at index 0 without removing anything, so two calls leave both entries: [N2,
     * N1, ...], with getDefaultName returning N2.
     */
    public void setDefaultName(UDDIName name) throws UDDIException {
        if (name == null) {
            throw new UDDIException(ResourceLoader.
                                    getMessage("INVALID_PARAM"));
        }
        this.name.add(0, name);
        defaultName = true;
    }

    public List getBindingTemplate() {
        return bindingTemplate;
    }

    /**
     * The list is cleared before the elements are checked. Example: [t1, null] leaves the list
     * holding only t1 when the exception is thrown, and the earlier templates are lost.
     */
    public void setBindingTemplate(UDDIBindingTemplate[] templates) throws
            UDDIException {
        if (templates == null) {
            throw new UDDIException(ResourceLoader.
                                    getMessage("INVALID_ARRAY"));
        }
        int size = templates.length;
        if (size == 0) {
            throw new UDDIException(ResourceLoader.
                                    getMessage("INVALID_ARRAY"));
        }
        bindingTemplate.clear();
        for (int i = 0; i < size; i++) {
            if (templates[i] == null) {
                throw new UDDIException(ResourceLoader.
                                        getMessage("INVALID_ARRAY"));
            }
            bindingTemplate.add(templates[i]);
        }
    }

    public void setBindingTemplate(List templates) throws UDDIException {
        if (templates == null) {
            throw new UDDIException(ResourceLoader.
                                    getMessage("INVALID_ARRAY"));
        }
        int size = templates.size();
        if (size == 0) {
            throw new UDDIException(ResourceLoader.
                                    getMessage("INVALID_ARRAY"));
        }
        bindingTemplate.clear();
        for (int i = 0; i < size; i++) {
            if (templates.get(i) == null) {
                throw new UDDIException(ResourceLoader.
                                        getMessage("INVALID_ARRAY"));
            }
            bindingTemplate.add(templates.get(i));
        }
    }

    /**
     * An empty incoming list leaves the existing templates. Otherwise each client BindingTemplate
     * is wrapped in a new UDDIBindingTemplate.
     */
    void setBindingTemplateIN(List templates) {
        if (!templates.isEmpty()) {
            int size = templates.size();
            bindingTemplate.clear();
            for (int i = 0; i < size; i++) {
                bindingTemplate.add(new UDDIBindingTemplate( (BindingTemplate)
                        templates.get(i)));
            }
        }
    }

    public List getCategoryBag() {
        return categoryBag;
    }

    /**
     * Same clear-then-add behaviour as setBindingTemplate, including partial contents when a null
     * element is met.
     */
    public void setCategoryBag(UDDIKeyedReference[] references) throws
            UDDIException {
        if (references == null) {
            throw new UDDIException(ResourceLoader.
                                    getMessage("INVALID_ARRAY"));
        }
        int size = references.length;
        if (size == 0) {
            throw new UDDIException(ResourceLoader.
                                    getMessage("INVALID_ARRAY"));
        }
        categoryBag.clear();
        for (int i = 0; i < size; i++) {
            if (references[i] == null) {
                throw new UDDIException(ResourceLoader.
                                        getMessage("INVALID_ARRAY"));
            }
            categoryBag.add(references[i]);
        }
    }

    public void setCategoryBag(List references) throws UDDIException {
        if (references == null) {
            throw new UDDIException(ResourceLoader.
                                    getMessage("INVALID_ARRAY"));
        }
        int size = references.size();
        if (size == 0) {
            throw new UDDIException(ResourceLoader.
                                    getMessage("INVALID_ARRAY"));
        }
        categoryBag.clear();
        for (int i = 0; i < size; i++) {
            if (references.get(i) == null) {
                throw new UDDIException(ResourceLoader.
                                        getMessage("INVALID_ARRAY"));
            }
            categoryBag.add(references.get(i));
        }
    }

    /**
     * An empty incoming list keeps the current references. Otherwise each client KeyedReference is
     * wrapped in a new UDDIKeyedReference.
     */
    void setCategoryBagIN(List references) {
        if (!references.isEmpty()) {
            int size = references.size();
            categoryBag.clear();
            for (int i = 0; i < size; i++) {
                categoryBag.add(new UDDIKeyedReference( (KeyedReference)
                        references.get(i)));
            }
        }
    }

    /**
     * Builds a fresh client object on each call. The binding-template and category-bag containers
     * are created only when their lists are non-empty. Descriptions and names are added in list
     * order, so a default placed at index 0 goes first. UddiException from the client setters
     * propagates unchanged.
     */
    BusinessService getBusinessService() throws UddiException {
        BusinessService bs = new BusinessService();

        if (!bindingTemplate.isEmpty()) {
            BindingTemplates bts = new BindingTemplates();
            int size = bindingTemplate.size();
            for (int i = 0; i < size; i++) {
                bts.addBindingTemplate( ( (UDDIBindingTemplate)bindingTemplate.
                                          get(i)).getBindingTemplate());
            }
            bs.setBindingTemplates(bts);
        }
        if (businessKey != null) {
            bs.setBusinessKey(businessKey);
        }
        if (!categoryBag.isEmpty()) {
            CategoryBag cb = new CategoryBag();
            int size = categoryBag.size();
            for (int i = 0; i < size; i++) {
                cb.addKeyedReference( ( (UDDIKeyedReference)categoryBag.get(i)).
                                     getKeyedReference());
            }
            bs.setCategoryBag(cb);
        }
        int size = description.size();
        for (int i = 0; i < size; i++) {
            bs.addDescription(((UDDIDescription)description.get(i)).getDescriptionIN());
        }
        size = name.size();
        for (int i = 0; i < size; i++) {
            bs.addName(((UDDIName)name.get(i)).getNameIN());
        }
        // serviceKey is null only after setServiceKeyIN(null), because its initial value is "".
        if (serviceKey != null) {
            bs.setServiceKey(serviceKey);
        }

        return bs;
    }

}

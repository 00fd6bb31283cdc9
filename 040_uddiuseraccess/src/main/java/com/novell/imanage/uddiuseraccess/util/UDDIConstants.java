/*
 * Holds shared string identifiers for UDDI editing and browsing actions. They are grouped by
 * entity (business, service, binding, tModel) and by sub-element (names, descriptions, discovery
 * URLs, bags, contacts, tModel instances) with show, modify, save and delete verbs. The interface
 * also holds a list capacity and three server-attribute strings. Interface fields are implicitly
 * public static final, so every importing or implementing class sees them as constants.
 */
package com.novell.imanage.uddiuseraccess.util;

public interface UDDIConstants {

    public static final String SAVE = "save";
    public static final String CREATE_BUSINESS ="createBusiness";
    public static final String MODIFY_BUSINESS = "modifyBusiness";
	
    public static final String CREATE_SERVICE = "createService";
    public static final String MODIFY_SERVICE = "modifyService";
	
    public static final String CREATE_BINDING = "createBinding";
    public static final String MODIFY_BINDING = "modifyBinding";
	
    public static final String CREATE_TMODEL = "createTModel";
    public static final String MODIFY_TMODEL = "modifyTModel";
	
    public static final String SET_BUSINESSKEY = "setBusinessKey";
	
    /**
     * Names, descriptions, discovery URLs, category, identifier and tModel bags, contacts and
     * tModel instances each have show, modify, save and delete actions, and all of these values
     * are distinct.
     */
    public static final String SHOW_NAMES = "showNames"; 
    public static final String MODIFY_NAME = "modifyName";
    public static final String SAVE_NAME = "saveName";
    public static final String DELETE_NAME = "deleteName";
	
    public static final String SHOW_DESCRIPTIONS = "showDescriptions";
    public static final String MODIFY_DESCRIPTION = "modifyDescription";
    public static final String DELETE_DESCRIPTION = "deleteDescription";
    public static final String SAVE_DESCRIPTION = "saveDescription";
    /**
     * Descriptions also have plural save and modify actions whose values differ from the singular
     * ones only by a trailing s, so the two forms must not be mixed up.
     */
    public static final String SAVE_DESCRIPTIONS = "saveDescriptions";
    public static final String MODIFY_DESCRIPTIONS ="modifyDescriptions";
	
    public static final String SHOW_DISCOVERY_URLS = "showDiscoveryURLs";
    public static final String MODIFY_DISCOVERY_URL ="modifyDiscoveryURL";
    public static final String DELETE_DISCOVERY_URL ="deleteDiscoveryURL";
    public static final String SAVE_DISCOVERY_URL ="saveDiscoveryURL";
	
    public static final String SHOW_CATEGORY_BAGS ="showCategoryBags";
    public static final String MODIFY_CATEGORY_BAG ="modifyCategoryBag";
    public static final String DELETE_CATEGORY_BAG ="deleteCategoryBag";
    public static final String SAVE_CATEGORY_BAG ="saveCategoryBag";
	
    public static final String SHOW_ID_BAGS ="showIdentifierBags";
    public static final String MODIFY_ID_BAG ="modifyIdentifierBag";
    public static final String DELETE_ID_BAG ="deleteIdentifierBag";
    public static final String SAVE_ID_BAG ="saveIdentifierBag";
	
    public static final String SHOW_TMODEL_BAGS ="showTModelBags";
    public static final String MODIFY_TMODEL_BAG ="modifyTModelBag";
    public static final String SAVE_TMODEL_BAG ="saveTModelBag";
    public static final String DELETE_TMODEL_BAG ="deleteTModelBag";
	
    public static final String SHOW_CONTACTS = "showContacts";
    public static final String MODIFY_CONTACT ="modifyContact";
    public static final String SAVE_CONTACT ="saveContact";
    public static final String DELETE_CONTACT ="deleteContact";
    
    public static final String SHOW_TMODEL_INSTANCES ="showTModelInstances";
    public static final String MODIFY_TMODEL_INSTANCE ="modifyTModelInstance";
    public static final String SAVE_TMODEL_INSTANCE ="saveTModelInstance";
    public static final String DELETE_TMODEL_INSTANCE ="deleteTModelInstance";
	
    /**
     * Contact phones, emails and addresses have only show, modify and save actions; no delete
     * constant exists for them.
     */
    public static final String SHOW_CONTACT_PHONES ="showContactPhones";
    public static final String MODIFY_CONTACT_PHONES ="modifyContactPhones";
    public static final String SAVE_CONTACT_PHONES ="saveContactPhones";
	
    public static final String SHOW_CONTACT_EMAILS ="showContactEmails";
    public static final String MODIFY_CONTACT_EMAILS ="modifyContactEmails";
    public static final String SAVE_CONTACT_EMAILS ="saveContactEmails";
	
    public static final String SHOW_CONTACT_ADDRESSES = "showContactAddressses";
    public static final String MODIFY_CONTACT_ADDRESSES = "modifyContactAddresses";
    /**
     * The value is "saveAddresses", without Contact, so compare action strings through these
     * constants rather than through literals built from the constant names.
     */
    public static final String SAVE_CONTACT_ADDRESSES ="saveAddresses";
	
    public static final String SHOW_BUSINESSES = "showBusinesses";
    public static final String SHOW_SERVICES = "showServices";
    public static final String SHOW_BINDINGS = "showBindings";
    public static final String SHOW_TMODELS = "showTModels";
	
    public static final String SHOW_SERVICES_IN_BE = "showServicesInBE";
    public static final String SHOW_BINDINGS_IN_BS = "showBindingsInBS";
	
    public static final String SHOW_OVERVIEW_DOC = "showOverviewDoc";

    /**
     * Save actions for whole entities and single fields, kept distinct from the per-element saves
     * above such as SAVE_NAME.
     */
    public static final String SAVE_BUSINESS = "saveBusiness";
    public static final String SAVE_SERVICE = "saveService";
    public static final String SAVE_BINDING = "saveBinding";
    public static final String SAVE_TMODEL = "saveTModel";
    public static final String SAVE_FIRST_NAME = "saveFirstName";
    public static final String SAVE_ACCESS_POINT = "saveAccessPoint";
	
    /**
     * Among whole entities, delete actions exist only for services and bindings; businesses and
     * tModels have no delete constant.
     */
    public static final String DELETE_SERVICE = "deleteService";
    public static final String DELETE_BINDING = "deleteBinding";
	
    public static final String ADD_SERVICE = "addService";
    public static final String BROWSE_KEY = "browseKey";
    public static final String IMPORT_SERVICE = "importService";
    public static final String IMPORT_BINDING = "importBinding";
    public static final String ADD_BINDING = "addBinding";
    public static final String REFERENCE_SERVICE = "referenceService";

    /**
     * Used by KeyBrowser.findBinding as the starting ArrayList capacity for its single search
     * name; a capacity is only a starting size, so larger lists still grow.
     */
    public static final int ARRAY_SIZE = 1;

    public static final String UDDI_SRVR_NAME = "uddiServerName";
    public static final String UDDI_EMAIL_ID = "eMail";
    public static final String UDDI_SRVATTR_NOTSPECIFIED = "not-specified";

}

/*
 * Helpers for nested groups, built on the nestedGroupAux auxiliary class and the integer
 * nestedConfig attribute of a directory group. isGroupNested, getGroupNestedConfig and
 * canToggleNested compute their value from the directory object on first call and keep it in the
 * property book cache. setGroupNested and modifyConfig change the NSObject and overwrite the same
 * cache entries. outputCommonSettings gathers the three values into the context's result strings,
 * and failures while changing the object are reported through eMFrameUtils.setErrorMessage rather
 * than thrown.
 */
package com.novell.emframe.base;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.SchemaDefinition;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSSchemaDefinition;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.DirPropertyBook;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.MContext;
import com.novell.emframe.dev.PropertyPageContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.webaccess.common.I18NServletRequest;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Properties;

/**
   This class has utilities for nested groups.
*/
public final class NGUtilities {

    /**
     * Cache keys: IS_NESTED holds a Boolean, IS_NESTED_CONFIG a String and CAN_CHANGE_NESTED a
     * Boolean.
     */
    private static final String IS_NESTED_KEY = "IS_NESTED";
    public static final String IS_NESTED_CONFIG_KEY = "IS_NESTED_CONFIG";
    private static final String CAN_CHANGE_NESTED_KEY = "CAN_CHANGE_NESTED";
    public static final String GROUP_CLASS = "Group";
    public static final String NESTED_GROUP_AUX_CLASS = "nestedGroupAux";
    public static final String NESTED_CONFIG_ATTR = "nestedConfig";
    /**
     * Result-string and request-attribute names read by the page.
     */
    public static final String JSP_IS_NESTED_PARAM = "IsNestedSettingParam";
    public static final String JSP_CAN_CHANGE_NESTED_PARAM = "CanChangeNestedParam";
    public static final String JSP_IS_NESTED_CONFIG_PARAM = "NestedConfigParam";

    /**
     * A group counts as nested when any Object Class value equals nestedGroupAux, ignoring case; a
     * missing attribute or enumeration yields false.
     */
    public static boolean isGroupObjectNested(NSObject nsObj, PropertyPageContext context) {
        D.log("NGUtilities.isGroupObjectNested() called");

        ObjectAttribute oa = nsObj.getAttribute("Object Class");
        boolean bFound = false;

        if (oa != null) {
            Enumeration myenum = oa.getValueComponents();
            String value = null;

            if (myenum != null) {
                while (myenum.hasMoreElements()) {
                    value = myenum.nextElement().toString();
                    if (value.equalsIgnoreCase(NESTED_GROUP_AUX_CLASS)) {
                        return true;
                    }
                }
            }
        }
        
        return bFound;
    }

    /**
     * Only the first nestedConfig value is parsed, so a value of "3" gives 3, while a missing
     * attribute or no values gives 0; a non-numeric value lets NumberFormatException reach the
     * caller.
     */
    public static int getGroupObjectNestedConfig(NSObject nsObj, PropertyPageContext context) {
        D.log("NGUtilities.getGroupObjectNestedConfig() called");

        ObjectAttribute oa = nsObj.getAttribute(NESTED_CONFIG_ATTR);
        int configValue = 0;

        if (oa != null) {
            Enumeration myenum = oa.getValueComponents();

            if (myenum != null) {
                if (myenum.hasMoreElements()) {
                    String str_value = myenum.nextElement().toString();
                    configValue = Integer.parseInt(str_value);
                }
            }
        }

        return configValue; 
    }
    
    /**
     * The first call inspects the object classes and caches a Boolean; later calls return that
     * Boolean until setGroupNested overwrites it.
     */
    public static boolean isGroupNested(DirPropertyBook propertyBook, PropertyPageContext context) {
        D.log("NGUtilities.isGroupNested() called");

        Boolean bIsNested = (Boolean)propertyBook.getCache().get(IS_NESTED_KEY);

        if (bIsNested == null) {
            NSObject nsObj = propertyBook.getNSObject();
            bIsNested = new Boolean(isGroupObjectNested(nsObj, context));
            propertyBook.getCache().put(IS_NESTED_KEY, bIsNested);
        }

        D.log("querying nested group: " + bIsNested.toString());
        return bIsNested.booleanValue();
    }

    /**
     * The cache records bState after the add or remove attempt, even when that attempt only
     * reported an error.
     */
    public static void setGroupNested(PropertyPageContext context, DirPropertyBook propertyBook, Boolean bState) {
        D.log("NGUtilities.setGroupNested() called");

        D.log("setting nested group to " + bState.toString());

        if (bState.booleanValue()) {
            addAuxClassToObject(context, propertyBook.getNSObject());
        }
        else {
            removeAuxClassFromObject(context, propertyBook.getNSObject());
        }

        propertyBook.getCache().put(IS_NESTED_KEY, bState);
    }

    /**
     * Same lazy pattern as isGroupNested, but the config is cached as a decimal string: an
     * attribute value of 2 is cached as "2", and an absent attribute as "0".
     */
    public static String getGroupNestedConfig(DirPropertyBook propertyBook, PropertyPageContext context) {
        D.log("NGUtilities.getGroupNestedConfig() called");

        String bIsNestedConfig = (String)propertyBook.getCache().get(IS_NESTED_CONFIG_KEY);

        if (bIsNestedConfig == null) {
            NSObject nsObj = propertyBook.getNSObject();
            bIsNestedConfig = Integer.toString(getGroupObjectNestedConfig(nsObj, context));
            propertyBook.getCache().put(IS_NESTED_CONFIG_KEY, bIsNestedConfig);
        }

        D.log("querying nested config: " + bIsNestedConfig);
        return bIsNestedConfig;
    }

    /**
     * Looks up the aux class definition in the schema for this entry and attaches it to the
     * object; any failure becomes a page error message.
     */
    private static void addAuxClassToObject(PropertyPageContext context, NSObject nsObject) {
        D.log("NGUtilities.addAuxClassToObject() called");

        try {
            AuthenticationBroker broker = context.getAuthenticationBroker();
            ObjectEntry treeOE = (ObjectEntry)broker.getAPIObject("NDSNamespace");
            NDSNamespace ns = (NDSNamespace)treeOE.getNamespace();
            SchemaDefinition sd = ns.getSchemaDefinition(nsObject.getObjectEntry());
				ClassDefinition cd = sd.getClassDefinition(NESTED_GROUP_AUX_CLASS);
				nsObject.addAuxiliaryClassDefinition(cd, null);
        } catch (Exception e) {
            eMFrameUtils.setErrorMessage(e, context);
        }
    }

    /**
     * Mirror of addAuxClassToObject that detaches the same class definition.
     */
    private static void removeAuxClassFromObject(PropertyPageContext context, NSObject nsObject) {
        D.log("NGUtilities.removeAuxClassFromObject() called");

        try {
            AuthenticationBroker broker = context.getAuthenticationBroker();
            ObjectEntry treeOE = (ObjectEntry)broker.getAPIObject("NDSNamespace");
            NDSNamespace ns = (NDSNamespace)treeOE.getNamespace();
            SchemaDefinition sd = ns.getSchemaDefinition(nsObject.getObjectEntry());
				ClassDefinition cd = sd.getClassDefinition(NESTED_GROUP_AUX_CLASS);
				nsObject.deleteAuxiliaryClassDefinition(cd);
        } catch (Exception e) {
            eMFrameUtils.setErrorMessage(e, context);
        }
    }

    /**
     * getClassDefinition is called only for its effect: a normal return counts as installed,
     * SPIException or NamespaceException as not installed, and other runtime exceptions propagate.
     */
    public static boolean isNestedGroupSchemaInstalled(MContext context) {
        D.log("NGUtilities.isNestedGroupSchemaInstalled() called");

            try {
                AuthenticationBroker broker = context.getAuthenticationBroker();

                ObjectEntry oeRoot = (ObjectEntry)broker.getAPIObject("NDSNamespace");
                NDSNamespace ns = (NDSNamespace)oeRoot.getNamespace();
                NDSSchemaDefinition schema = (NDSSchemaDefinition)ns.getSchemaDefinition(oeRoot);
                schema.getClassDefinition(NESTED_GROUP_AUX_CLASS);
					 return true;
            } catch (SPIException e) {
                // schema not readable: treated as not installed
            } catch (NamespaceException e) {
                // class not found: treated as not installed
            }
            return false;
    }

    /**
     * Writes the result as a request attribute rather than into the result strings.
     */
    public static void outputCanChangeNestedSetting(MContext context, I18NServletRequest req) {
        D.log("NGUtilities.outputCanChangeNestedSetting() called");

        boolean bCanChange = isNestedGroupSchemaInstalled(context);

        req.setAttribute(JSP_CAN_CHANGE_NESTED_PARAM, new Boolean(bCanChange).toString());
    }

    /**
     * Example: a nested group with nestedConfig 1 that may be toggled yields IsNestedSettingParam
     * "true", NestedConfigParam "1" and CanChangeNestedParam "true".
     */
    public static boolean outputCommonSettings(DirPropertyBook propertyBook, PropertyPageContext context) {
        D.log("NGUtilities.outputCommonSettings() called");

        Properties properties = context.getResultStrings();
        boolean bIsNested = isGroupNested(propertyBook, context);

        properties.put(JSP_IS_NESTED_PARAM, new Boolean(bIsNested).toString());
        properties.put(JSP_IS_NESTED_CONFIG_PARAM, getGroupNestedConfig(propertyBook, context));
        properties.put(JSP_CAN_CHANGE_NESTED_PARAM, new Boolean(canToggleNested(propertyBook, context)).toString());

        return bIsNested;
    }

    /**
     * A null class definition and any exception both report the class as absent.
     */
    private static boolean doesClassExist(PropertyPageContext context, NSObject nsObj, String strClassName) {
        D.log("NGUtilities.doesClassExist() called");

        ClassDefinition cd = null;

        try {
            AuthenticationBroker broker = context.getAuthenticationBroker();
            ObjectEntry treeOE = (ObjectEntry)broker.getAPIObject("NDSNamespace");
            NDSNamespace namespace = (NDSNamespace)treeOE.getNamespace();
            SchemaDefinition sd = namespace.getSchemaDefinition(nsObj.getObjectEntry());

            // query the schema def to see if this class exists
            cd  = sd.getClassDefinition(strClassName);
        } catch (Exception e) {
        }

        return (cd != null);
    }
    
    /**
     * Toggling is allowed when the tree schema has nestedGroupAux, the object is of type Group or
     * already carries the aux class, and the object's own schema has the class. The && chain stops
     * at the first false, and the result is cached per book.
     */
    public static boolean canToggleNested(DirPropertyBook propertyBook, PropertyPageContext context) {
        D.log("NGUtilities.canToggleNested() called");

        Boolean bCanChange = (Boolean)propertyBook.getCache().get(CAN_CHANGE_NESTED_KEY);
        NSObject nsObj = propertyBook.getNSObject();

        if (bCanChange == null) {
            DirUtils dirUtils = context.getDirUtils();

            bCanChange = new Boolean(isNestedGroupSchemaInstalled(context) &&
										(DirUtils.isOfType(nsObj.getObjectEntry().getObjectType(), GROUP_CLASS, false) || dirUtils.isOfAuxClass(nsObj.getObjectEntry(), NESTED_GROUP_AUX_CLASS)) &&
										doesClassExist(context, nsObj, NESTED_GROUP_AUX_CLASS));

            propertyBook.getCache().put(CAN_CHANGE_NESTED_KEY, bCanChange);    
        }

        return bCanChange.booleanValue();
    }

    /**
     * Replaces the nestedConfig value with a single integer component built from nestedConfig. A
     * missing attribute is created from the tree's attribute definition and added only after a
     * component exists, while an existing one is cleared first. Failures before the final line
     * report an error and skip the cache update, but a failure in addAttribute is reported and the
     * cache still takes the new value.
     */
    public static void modifyConfig(PropertyPageContext context, DirPropertyBook propertyBook, String nestedConfig) {
        D.log("NGUtilities.modifyConfig() called");
        D.log("NGUtilities.modifyConfig() called with nestedConfig value as " + nestedConfig);

        boolean addAttribute = false;
    	NSObject nsObj = propertyBook.getNSObject();
        AuthenticationBroker broker = context.getAuthenticationBroker();
        ObjectEntry treeOE = (ObjectEntry)broker.getAPIObject("NDSNamespace");
		NDSNamespace ns = (NDSNamespace)treeOE.getNamespace();
	    ObjectAttribute oa = nsObj.getAttribute(NESTED_CONFIG_ATTR);


		if (oa == null) {
			try {
				NDSAttributeDefinition def = 
				(NDSAttributeDefinition)ns.getAttributeDefinition(treeOE, NESTED_CONFIG_ATTR);
				oa = new ObjectAttribute(def);
				addAttribute = true;
			} catch (Exception e) {
				eMFrameUtils.setErrorMessage(e, context);
				return;
			}
		} else {
			// Clearing before adding keeps one value; if component creation then fails, the
			// existing attribute is left with no components.
			oa.removeAllComponents();
		}

		try {
			// Text that cannot form an integer component is reported through one of the three
			// catch blocks below.
			ValueComponent vc = NDSSyntax.SYN_INTEGER.createValueComponent(nestedConfig);
			oa.addComponent(vc);
		} catch (ComponentCreationException e) {
			eMFrameUtils.setErrorMessage(e, context);
			return;
		} catch (NamespaceException e) {
  			eMFrameUtils.setErrorMessage(e, context);
			return;
  		} catch (NumberFormatException e) {
  			eMFrameUtils.setErrorMessage(e, context);
			return;
  		}

		if (addAttribute) {
			if (oa.getComponentCount() > 0) {
				try {
					nsObj.addAttribute(oa);
				} catch (Exception  e) {
					eMFrameUtils.setErrorMessage(e, context);
				}
			}
		} 

        propertyBook.getCache().put(IS_NESTED_CONFIG_KEY, nestedConfig);
    }
    
    /**
     * Returns the entries of list1 not contained in list2, in list1 order with duplicates kept,
     * comparing with equals; elements must be Strings or the cast fails. Example: [a, b, a, c]
     * minus [b] gives [a, a, c].
     */
    public static ArrayList difference(ArrayList list1, ArrayList list2) {

        ArrayList list = new ArrayList();

        Iterator iter = list1.iterator();

        while (iter.hasNext()) {

            String groupName = (String)iter.next();

            if (!list2.contains(groupName)) {
                list.add(groupName);
            }
        }

        return list;
    }
}

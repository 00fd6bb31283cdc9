/*
 * Converts a directory attribute's values to an XML fragment and back, for either a multi-object
 * operation manager (MOOManager) or a single NSObject. getString takes values from the manager's
 * pending ObjectOperation, from the object's own attribute or, on a refresh, from the tree
 * namespace, and has the subclass's valueComponentToXml write each value. setString parses an
 * element with an optional mode attribute and "value" children, turns each child into a
 * ValueComponent through the subclass's xmlToValueComponent, and then either builds an
 * ObjectOperation for the manager or edits the NSObject's attribute in place. Group Membership and
 * Member writes also update a paired attribute. Profile writes adjust Login Script rights on the
 * profile object, using oldProfileDN, which setString records just before the write.
 */
package com.novell.emframe.dev;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.MOOManager;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ObjectOperation;
import com.novell.admin.ns.Rights;
import com.novell.admin.ns.SchemaUtil;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.rights.eDirRightsObject;
import com.novell.emframe.fw.FwUtils;
import com.novell.emframe.fw.iManager;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.ListIterator;

import org.jdom.CDATA;
import org.jdom.Document;
import org.jdom.Element;

/**
 * Subclasses supply only the two conversion hooks. Reading, mode handling, syncing of paired
 * attributes and Profile rights handling all happen here.
 */
public abstract class DataHandlerHelper extends DataHandler
{
    
    /**
     * Profile DN that setString reads from the NSObject just before a Profile write. When the
     * written Profile is empty, writeToNSObject uses it to find the profile object whose Login
     * Script rights should be revoked.
     */
    private String oldProfileDN = null;
    /**
     * Values submitted in the latest writeToMoo call that were absent from the manager's earlier
     * operation on the same attribute. It is assigned only when such an earlier operation exists.
     */
    private ArrayList addedValues = null;
    /**
     * Values in the manager's earlier operation on the attribute that the latest writeToMoo call
     * no longer submits. It is assigned together with addedValues.
     */
    private ArrayList removedValues = null;
    /**
     * Constructor
     */
    public DataHandlerHelper()
    {

    }

    /**
     * Convert a value component to XML
     *
     * @param theValue ValueComponent to convert
     * @param resultValue string buffer the XML is appended to
     * @param attrName String attribute name
     * @param syntax Syntax's description
     */
    protected abstract void valueComponentToXml(ValueComponent theValue,
                                                StringBuffer resultValue,
                                                String attrName,
                                                Syntax syntax)
        throws eDirAccessServiceException;

    /**
     * Subclass hook that turns one "value" child element into a ValueComponent for the given
     * attribute definition. Every caller here skips an element whose result is null.
     */
    protected abstract ValueComponent xmlToValueComponent(
        AttributeDefinition attrDef,
        Element componentElement,
        MContext context)
        throws Exception;

    /**
     * Loads the data into XMLObject as string.
     *
     * @param theObj A MOOManager object or NSObject at the UI layer
     * @param attrName A string that is the name of requested attribute
     * @param context run context of current user
     *
     * @returns XML string that represents the attribute values of the object
     *
     * @exception eDirAccessServiceException If the attrName cannot be found
     * in the Object
     */

    public String getString(Object theObj, String attrName, MContext context)
        throws eDirAccessServiceException
    {
        // The capacity is only a starting hint, because the buffer grows as each value's XML is
        // appended.
        StringBuffer resultValue = new StringBuffer(25);

        // Refresh mode is on only when the request attribute "isRefresh" is the string "true". It
        // makes the NSObject path read its entry and values through the request's "targetObjects"
        // instead of theObj.
        boolean isRefresh = false;
        if ((context.getRequest().getAttribute("isRefresh")) != null)
        {
            isRefresh = context.getRequest().getAttribute("isRefresh").equals("true");
        }

        // A manager always uses its tree entry. An NSObject uses its own entry, except during a
        // refresh, when the entry of the request's targetObjects is used.
        ObjectEntry objectEntry = null;
        if (theObj instanceof MOOManager)
            objectEntry = ((MOOManager)theObj).getTreeObjectEntry();
        else if (!isRefresh)
            objectEntry = ((NSObject)theObj).getObjectEntry();
        else {
            objectEntry = ((TargetObjects)context.getRequest().getAttribute("targetObjects")).getObjectEntry();
        }
        // This namespace resolves the attribute definition, whose syntax is passed to
        // valueComponentToXml for every value.
        AdminNamespace ns =
            objectEntry.getAdminNamespace();

        Syntax syntax;
        // Any failure to find the definition, such as an unknown attribute name, is logged and
        // rethrown wrapped, so no partial XML is returned.
        try
        {
            AttributeDefinition attributeDef = ns.getAttributeDefinition(
                                                   objectEntry, attrName);
            syntax = attributeDef.getSyntax();
        }
        catch (Exception e)
        {
            D.log("EDAS: Unrecognized Attribute:" + attrName);
            throw new eDirAccessServiceException(e);
        }

        // The same safe name opens and closes the element, so both tags always match even when
        // attrName has characters that are not allowed in an element name.
        resultValue.append("<");
        // getSafeName(attrName) is a work around for encoding of property name
        resultValue.append(FwUtils.getSafeName(attrName));

        Enumeration valuesEnum = null;

        // For a manager, the pending operation's mode is written as a mode attribute. Without a
        // pending operation the result is an empty element such as <X mode='ignore'></X>.
        if (theObj instanceof MOOManager)
        {
            ObjectOperation objectOperation =
                ((MOOManager)theObj).getObjectOperation(attrName);
            if (objectOperation != null)
            {
                // The numeric mode is mapped to its string form by the inherited
                // getOperationAsString, which setString maps back through getOperationType.
                String op = getOperationAsString(objectOperation.getMode());
                resultValue.append(" mode='")
                .append(op)
                .append("'>");
                valuesEnum = objectOperation.getValueComponents();
            }
            else
            {
                resultValue.append(" mode='ignore'>");
            }

        }
        else
        {
        	// The NSObject path writes no mode attribute, so a later setString with this XML falls
        	// back to the "set" default.
        	ObjectAttribute objectAttribute = null;
        	if (!isRefresh)
        		objectAttribute = ((NSObject)theObj).getAttribute(attrName);
        	else {
        	ObjectEntry treeOE = null;
        	try
        	{
        		// During a refresh the values come from the tree namespace held by the
        		// authentication broker under "AdminNamespace", read for the targetObjects entry
        		// rather than for theObj.
        		treeOE = (ObjectEntry) context.getAuthenticationBroker().getProtocolObject("AdminNamespace");
        	} catch(AuthBrokerException e) { e.printStackTrace(); }
        	AdminNamespace treeNamespace = (AdminNamespace)treeOE.getNamespace();
        	try
        	{
        		TargetObjects targetObjects = 
        		(TargetObjects)context.getRequest().getAttribute("targetObjects");			
        	        objectAttribute = treeNamespace.getAttribute(targetObjects.getObjectEntry(),attrName);	        		
        	} catch(SPIException e) { e.printStackTrace(); }	
        	}
            // The tag is closed before the values are appended, so an attribute with no values
            // gives <X></X>.
            resultValue.append(">");

            // A missing attribute leaves valuesEnum null and yields an element with no value
            // children.
            if (objectAttribute != null)
            {
                valuesEnum = objectAttribute.getValueComponents();
            }

        }

        // Values are appended in enumeration order, and the subclass decides each value's markup.
        if (valuesEnum != null)
        {
            while (valuesEnum.hasMoreElements())
            {
                ValueComponent vc = (ValueComponent) valuesEnum.nextElement();

                // call the subclass implemented method to set the XML data
                valueComponentToXml(vc, resultValue, attrName, syntax);

            }    // end of processing enumerator elements
        }  // end if valuesEnum != null

        resultValue.append("</").append(FwUtils.getSafeName(attrName)).append(">");

        // reject values that contain illegal XML data
        String value = (resultValue).toString();
        // The encoded text is wrapped in a JDOM CDATA only to test it. The CDATA object itself is
        // discarded.
        try
        {
            CDATA callbackData = new CDATA(XmlUtils.xmlEncode(value));
        }
        catch (Exception e)
        {
            D.log(attrName + " contains illegal XML data, write AttributeHandler to access data.");
            // When the test throws, for example on characters that XML does not allow, the caller
            // gets an empty string instead of an exception.
            value = "";
        }
        return value;
    }

    /**
     * Sets the attribute data from passed in value
     *
     * @param theObj MOOManager or NSObject
     * @param value  XML string to be used to set attribute data
     *
     * @exception eDirAccessServiceException Contains details of the exception
     *
     */
    public void setString(
        Object theObj,
        String attributeName,
        String value,
        MContext context)
        throws eDirAccessServiceException
    {
    	// The entry is chosen as in getString, but with no refresh case.
    	ObjectEntry objectEntry = null;
        if (theObj instanceof MOOManager)
        {
            objectEntry = ((MOOManager)theObj).getTreeObjectEntry();
        }
        else
        {
            objectEntry = ((NSObject)theObj).getObjectEntry();
        }
        AdminNamespace namespace = objectEntry.getAdminNamespace();
            AttributeDefinition attributeDef = null;
            try
            {
                // The read-only check applies only to an NSObject whose shadow sign is false.
                // Manager writes skip it, and the resulting exception is caught just below and
                // wrapped again.
                attributeDef =
                    namespace.getAttributeDefinition(objectEntry, attributeName);
                if (theObj instanceof NSObject && !((NSObject) theObj).getShadowSign() && attributeDef.isReadOnly())
                {
                    // Read only message
                    String strBody = eMFrameUtils.getLocalizedString("FwResources", "EDASReadOnlyAttribute", context);
                    throw new eDirAccessServiceException(new Exception(eMFrameUtils.formatMessage(strBody, new String[] {attributeName})));
                }
            }
            catch (Exception e)
            {
                D.log(e);
                D.log("Unrecognized Attribute:" + attributeName);
                throw new eDirAccessServiceException(e);
            }

            // Now we have our value string; so let's toss it in a xml string
            Document doc = null;
            try
            {
                // The value must be well-formed XML. Only the root's mode and removeExistingValues
                // attributes and its "value" children are used, and the root's name is not
                // checked.
                doc = iManager.getSaxBuilder().build(new StringReader(value));
            }
            catch (Exception e)
            {
                D.log("Bad XML or invalid control character for " + attributeName);
                throw new eDirAccessServiceException(e);
            }
            Element root = doc.getRootElement();
            String mode = root.getAttributeValue("mode");
            // A missing mode means "ignore" for a manager and "set" for an NSObject, which matches
            // what getString writes for each.
            if (mode == null)
            {
                mode = (theObj instanceof MOOManager) ? "ignore" : "set";
            }
            try
            {
                // The four related attribute names are translated for this entry by SchemaUtil, so
                // the comparisons with attributeName below use this namespace's naming.
                String strGroupMembAttr = SchemaUtil.translateNDAPAttr(objectEntry,"Group Membership");
                String strSecurityEqualAttr =SchemaUtil.translateNDAPAttr(objectEntry,"Security Equals");
                String strMemberAttr =SchemaUtil.translateNDAPAttr(objectEntry,"Member");
                String strEquiToMeAttr = SchemaUtil.translateNDAPAttr(objectEntry,"Equivalent To Me");
                // For a manager, the main operation is queued first, and the paired operation
                // copies its value components with the same mode.
                if (theObj instanceof MOOManager)
                {

                    MOOManager mooManager = (MOOManager) theObj; 
                    ObjectOperation objectOperation =
                    writeToMoo(
                        root,
                        attributeDef,
                        mode,
                        context,
                        mooManager);
                    mooManager.addObjectOperation(objectOperation);
                    // A Group Membership write also queues a Security Equals operation, and a
                    // Member write also queues an Equivalent To Me operation.
                    if (attributeName.equals(strGroupMembAttr))
                    {
                        ObjectOperation sobjectOperation =
                            syncWithSelf(strSecurityEqualAttr, namespace, objectEntry, mode,objectOperation);
                        mooManager.addObjectOperation(sobjectOperation);
                        
                    }
                    else if (attributeName.equals(strMemberAttr))
                    {
                        ObjectOperation sobjectOperation =
                            syncWithSelf(strEquiToMeAttr, namespace, objectEntry, mode,objectOperation);
                        mooManager.addObjectOperation(sobjectOperation);
                    }
                } 
                else
                {
                    // For an NSObject, the same two attribute pairs are kept in step by comparing
                    // the attribute's values before and after the write.
                    NSObject nsObj = (NSObject) theObj;
                    if (attributeName.equals(strGroupMembAttr))
                    {
                        writeToNSObjectWithSync(nsObj, attributeName, strSecurityEqualAttr, attributeDef, root, context, namespace);

                    }
                    else if (attributeName.equals(strMemberAttr))
                    {

                        writeToNSObjectWithSync(nsObj, attributeName, strEquiToMeAttr, attributeDef, root, context, namespace);

                    }
                    else if(attributeName.equals("Profile"))
                    {
                    	// The current Profile value is captured before writeToNSObject replaces
                    	// it, so the rights code can still find the old profile object.
                    	ObjectAttribute tmpProfAttr = null;
                    	try
                    	{
                    		tmpProfAttr = nsObj.getAttribute("Profile");
                    		if (tmpProfAttr != null)
                    		{
                    			// Only the first value is read. If there are none, nextElement
                    			// throws NoSuchElementException, which the catch turns into an
                    			// empty oldProfileDN.
                    			ValueComponent attrvc = (ValueComponent) tmpProfAttr.getValueComponents().nextElement();
                    			oldProfileDN = attrvc.toString();
                    		}
                    	}
                    	catch (Exception ex)
                    	{
                    		oldProfileDN = "";
                    	}

                    	// Profile goes through the normal write. The extra rights handling happens
                    	// inside writeToNSObject.
                    	writeToNSObject(nsObj, attributeDef, root, context);

                    } else
                    {
                        writeToNSObject(nsObj, attributeDef, root, context);
                    }

                }    // end of else add obj to NSObject
            }
            catch (Exception e)
            {
                D.log(e);
                // Out-of-bounds is recognized by identity with the shared VALUE_NOT_WITHIN_BOUNDS
                // instance, and gets a localized message that names the attribute.
                if (e instanceof NamespaceException &&
                    e == NamespaceException.VALUE_NOT_WITHIN_BOUNDS)
                {
                    D.log("The attribute value is out of bounds!!!");
                    String body =
                        eMFrameUtils.getLocalizedString(
                            "FwResources",
                            "EDASAttributeOutOfBounds",
                            context);
                    String title =
                        eMFrameUtils.getLocalizedString(
                            "FwResources",
                            "Error",
                            context);
                    throw new eDirAccessServiceException(
                        title,
                        eMFrameUtils.formatMessage(
                            body,
                            new String[] { attributeName }));
                }
                else if (e instanceof ComponentCreationException)
                {
                    // Values the syntax could not build get their own localized message. Any other
                    // failure is wrapped as it is.
                    String body = eMFrameUtils.getLocalizedString("FwResources", "EDAS.InvalidAttributeValue", context);
                    String title = eMFrameUtils.getLocalizedString("FwResources","Error", context);
                    throw new eDirAccessServiceException(title,
                                                         eMFrameUtils.formatMessage(body, new String[] { attributeName }));
                }
                throw new eDirAccessServiceException(e);
            }
       }// End of setString

    /**
     * Builds an operation on the paired attribute with the same mode, holding every value
     * component of the source operation.
     */
    private static ObjectOperation syncWithSelf(
        String attributeName,
        AdminNamespace ns,
        ObjectEntry theOE,
        String mode,
        ObjectOperation objectOperation)
        throws SPIException, NamespaceException
    {
        AttributeDefinition syncAttrDef =
            ns.getAttributeDefinition(theOE, attributeName);
        ObjectAttribute oa = new ObjectAttribute(syncAttrDef);
        ObjectOperation syncObjectOperation=
            new ObjectOperation(oa, getOperationType(mode));
            
		    Enumeration myenum=objectOperation.getValueComponents();
    		while (myenum.hasMoreElements()){
    			ValueComponent valueComponent=(ValueComponent)myenum.nextElement();
    			syncObjectOperation.addComponent(valueComponent);
    		}
            

        // When getOperationType returns 3, the source attribute's deleted components are also
        // added, made part of the baseline and then removed. The paired operation therefore
        // records them as deletions too.
        if (getOperationType(mode) == 3)
        {
                // Example: if the source deleted B, the paired attribute gets B, resets its
                // baseline with B in it, then removes B, so its delta shows B as removed.
                ValueComponent[] vcs = objectOperation.getObjectAttribute().getDeletedComponents();
                
                for (int i = 0; i<vcs.length; i++){
                    syncObjectOperation.getObjectAttribute().addComponent(vcs[i]);
                }
                // setup original attr values
                syncObjectOperation.getObjectAttribute().resetBeginningAttributeValues();
                //now remove them so we issue a delete request
                
                for (int i = 0; i<vcs.length; i++){
                    syncObjectOperation.getObjectAttribute().removeComponent(vcs[i]);
                }
        }
        // The caller queues this operation on the same manager right after the source operation.
        return syncObjectOperation;
    }

    /**
     * For example, write SECURITY EQUALS requires a change on
     * GROUP MEMBERSHIP
     */

    private void writeToNSObjectWithSync(
        NSObject nsObj,
        String attrName,
        String syncAttributeName,
        AttributeDefinition attributeDef,
        Element root,
        MContext context,
        AdminNamespace ns) throws Exception
    {

        // The old values are taken as strings before the write, because after writeToNSObject the
        // attribute holds only the new state.
        ObjectAttribute attribute = nsObj.getAttribute(attrName);
        ArrayList oldValues = new ArrayList();
        if (attribute != null)
        {
            Enumeration myenum = attribute.getValueComponents();
            while (myenum.hasMoreElements())
                oldValues.add(myenum.nextElement().toString());
        }

        // The target attribute is written first, and the paired attribute is then changed only by
        // the difference.
        writeToNSObject(nsObj, attributeDef, root, context);
        attribute = nsObj.getAttribute(attrName);
        ArrayList newValues = new ArrayList();
        if (attribute != null)
        {
            Enumeration myenum = attribute.getValueComponents();
            while (myenum.hasMoreElements())
                newValues.add(myenum.nextElement().toString());
        }

        // Differences are compared by string value. Example: old [A, B] and new [B, C] give
        // addList [C] and removeList [A].
        ArrayList addList = new ArrayList(newValues);
        addList.removeAll(oldValues);
        ArrayList removeList = new ArrayList(oldValues);
        removeList.removeAll(newValues);

        // An existing paired attribute on the object is edited in place, and the changes are made
        // only through its components.
        ObjectAttribute syncAttribute = nsObj.getAttribute(syncAttributeName);
        boolean needToAddSyncAttr = false;
        // A missing paired attribute is built from the definition that the tree entry looks up. It
        // is attached to the object only when there is at least one value to add.
        if (syncAttribute == null)
        {
            ObjectEntry treeOE =
                (ObjectEntry) context.getAuthenticationBroker().getProtocolObject(
                    "AdminNamespace");
            AttributeDefinition ad = ns.getAttributeDefinition(treeOE, syncAttributeName);
            syncAttribute = new ObjectAttribute(ad);
            needToAddSyncAttr = addList.size() > 0 ? true : false;
        }

        // Each paired value is rebuilt from its string through the paired attribute's syntax, so
        // the string forms must be valid for that syntax.
        Syntax syn = syncAttribute.getAttributeDefinition().getSyntax();
        Iterator iter = addList.iterator();
        ValueComponent vc = null;
        while (iter.hasNext())
        {
            vc = syn.createValueComponent(iter.next());
            syncAttribute.addComponent(vc);

        }

        Iterator removeIter = removeList.iterator();
        while (removeIter.hasNext())
        {
            vc = syn.createValueComponent(removeIter.next());
            syncAttribute.removeComponent(vc);
        }

        // Only a newly created paired attribute with additions needs attaching, because one that
        // already exists was changed in place above.
        try
        {
            if (needToAddSyncAttr)
                nsObj.addAttribute(syncAttribute);
        }
        catch (Throwable t)
        {
        }
    }

    /**
     * Write to NSObject
     *
     * @param nsObj NSObject
     * @param attributeDef AttributeDefitions
     * @param root Element
     * @param context for translated strings
     *
     * @exception Exception error occurred
     */
    private void writeToNSObject(
        NSObject nsObj,
        AttributeDefinition attributeDef,
        Element root,
        MContext context)
        throws Exception
    {

        String attributeName = attributeDef.getName();

        ObjectAttribute attribute = nsObj.getAttribute(attributeName);

        // Empty means the root has no child elements at all, which is how the XML asks to remove
        // all values.
        boolean isEmpty = root.getChildren().size() <= 0;

        boolean needToAdd = false;
        // A missing removeExistingValues or "true" clears the attribute first, so the XML replaces
        // it. Any other value, such as "false", keeps the current values and applies each child's
        // action.
        String removeExistingValues = root.getAttributeValue("removeExistingValues");
        // If the attribute is absent and the XML is empty, nothing needs removing, so the method
        // returns before the Profile rights step.
        if (attribute == null)
        {
           	if (isEmpty)
            { 
            	// if XML is remove all
                return;
            }
            
            // A new attribute is attached later, and only if it ends up with at least one
            // component.
            attribute = new ObjectAttribute(attributeDef);
            needToAdd = true;

        }
        else if (removeExistingValues == null || removeExistingValues.equalsIgnoreCase("true"))
        {
            attribute.removeAllComponents();
        }

        if (!isEmpty)
        {
            addValuesToAttribute(root, attributeDef, attribute, context);
        }
        // Note: Here we add the new attribute to the nsObject,
        // an empty attribute is not added.
        if (needToAdd && attribute.getComponentCount() != 0)
        {
            nsObj.addAttribute(attribute);

        }
        // An emptied Login Script or counter-syntax attribute is deleted from the object instead
        // of being left with no values.
        if ((attribute != null) && (attribute.getComponentCount() == 0)
            && ((attributeName.equals("Login Script")) || (attributeDef.getSyntax() == NDSSyntax.SYN_COUNTER)))

        {
            nsObj.deleteAttribute(attributeName);
        }
        
        // Manage the rights on the profile property if Profile is changed
        // or removed: the rights required for the login script property
        try
        {
            // Profile rights work runs only for a namespace that is an NDSNamespace. For any other
            // type ndsNS stays null and the block is skipped.
            if (attribute != null && attributeName.equals("Profile"))
            {
                ObjectEntry tmpObj = nsObj.getObjectEntry();
                AdminNamespace ns = tmpObj.getAdminNamespace();
                NDSNamespace ndsNS = null;
                if (ns instanceof NDSNamespace)
                {
                    ndsNS = (NDSNamespace) ns;
                }

                ObjectAttribute profAttr = nsObj.getAttribute("Profile");
                String profDN = "";
                if (profAttr != null && ndsNS != null)
                {
                    Enumeration vcEnum = profAttr.getValueComponents();
                    // Only the first Profile value is used as the profile DN. An emptied Profile
                    // leaves profDN empty, which selects the revoke path.
                    if (vcEnum.hasMoreElements())
                    {
                        ValueComponent attrvc = (ValueComponent) vcEnum.nextElement();
                        profDN = attrvc.toString();
                    }
                    //check for its rights
                    ObjectEntry profileObj = null;
                    Rights rgt = null;
                    eDirRightsObject eDirRt = null;
                    //check if the rights already exists on the property, if yes. no need to add/modify
                    if (profDN != null && !profDN.equals(""))
                    {
                        // For a set Profile, the object is given rights to the profile's Login
                        // Script only if it cannot already read it. The change is committed
                        // through updateData.
                        profileObj = ns.getObjectEntry(profDN);
                        rgt = ndsNS.getPropertyEffectiveRights(profileObj, tmpObj, "Login Script");
                        if (!rgt.hasReadRights())
                        {
                            eDirRt = new eDirRightsObject(ndsNS.getDetails(profileObj));
                            eDirRt.setPropertyRights("Login Script", tmpObj.getFullName(), 2, 2);
                            eDirRt.updateData();
                        } else
                        {
                            D.log("read rights already exist");
                        }
                    }
                    else
                    {
                        //if this is a case of property getting deleted from profile object
                        //then the read rights needs to be removed
                        profileObj = ns.getObjectEntry(oldProfileDN);

                        rgt = ndsNS.getPropertyEffectiveRights(profileObj, tmpObj, "Login Script");
                        // Rights are revoked only when the object's effective rights include none
                        // of add, delete or write on Login Script.
                        if ((!rgt.hasAddRights() && !rgt.hasDeleteRights()) && !rgt.hasWriteRights())
                        {
                            eDirRt = new eDirRightsObject(ndsNS.getDetails(profileObj));
                            // If removing the single ACL fails, the whole trustee entry is removed
                            // instead. Nothing is committed unless one of the two succeeds.
                            boolean result = eDirRt.deleteACL(tmpObj.getFullName(), "Login Script", 2);
                            if (!result)
                            {
                                result = eDirRt.deleteTrustee(tmpObj.getFullName());
                            }
                            if (result)
                            {
                                eDirRt.updateData();
                            }

                            else
                            {
                                D.log("Read Rights cannot be removed");
                            }
                        } else
                        {
                            D.log("Additional Rights exist on the Profile");
                        }
                    }
                }

            }
        }
        catch (Exception eexp)
        {
            // Failures in the rights step are only logged, and the attribute change made above is
            // kept.
            D.log(eexp);

        }
        return;
    }

    /**
     * Adds all the values from XML element to attribute
     *
     * @param root Element
     * @param attributeDef AttributeDefinition
     * @param attribute ObjectAttribute
     * @param context Authorization Context
     *
     * @exception Exception error occurred while adding values
     */
    private void addValuesToAttribute(
        Element root,
        AttributeDefinition attributeDef,
        ObjectAttribute attribute,
        MContext context)
        throws Exception
    {

        ValueComponent vc;
        // For a single-valued attribute only the first "value" child is used, and any further
        // children are ignored.
        if (attributeDef.isSingleValued())
        {
            Element child = root.getChild("value");
            if (child != null && child.getTextTrim() != null)
            {
                vc = xmlToValueComponent(attributeDef, child, context);

                if (vc != null)
                {
                	// A missing action or "add" adds the value. Any other action, such as
                	// "remove", removes an equal component.
                	String action = child.getAttributeValue("action");
                    if (action != null && !action.equals("add"))
                    {
                        attribute.removeComponent(vc);
                    }
                    else
                    {
                        attribute.addComponent(vc);
                    }
                   
                }
             }
        }
        else
        { // multi-valued
            // For a multi-valued attribute every "value" child is applied in document order, each
            // with its own action.
            ListIterator values = root.getChildren("value").listIterator();

            while (values.hasNext())
            {
                Element child = (Element) values.next();
                vc = xmlToValueComponent(attributeDef, child, context);

                if (vc != null)
                {
                	String action = child.getAttributeValue("action");
                    if (action != null && !action.equals("add"))
                    {
                        attribute.removeComponent(vc);
                    }
                    else
                    {
                        attribute.addComponent(vc);
                    }
                    
                }
            }
        }
    }

    /**
     * writeToMoo
     *
     * @param root XML Element  root
     * @param attributeDef AttributeDefinition
     * @param mode String
     * @param context MContext
     * @param mooObj MOOManager
     *
     * @exception Exception Occured
     */
    private ObjectOperation writeToMoo(
        Element root,
        AttributeDefinition attributeDef,
        String mode,
        MContext context,
        Object mooObj)
        throws Exception
    {

        // The mode string becomes the operation type through the inherited getOperationType, and
        // the operation starts on an empty attribute.
        int dsMode = getOperationType(mode);
        ObjectOperation objectOperation =
            new ObjectOperation(
                new ObjectAttribute(attributeDef),
                dsMode);

       
      // A non-postal attribute whose operation type is 3 becomes a delta against the list from
      // DirUtils.getCommonValues for the target objects.
      if (!isPostalAttr(attributeDef.getName()) && dsMode == 3)
        {
        // moo should just contain the delta
        TargetObjects targetObjs = (TargetObjects)context.getRequest().getAttribute("targetObjects");
        // The earlier pending operation is read before setString adds the new one, so the two can
        // be compared.
        ObjectOperation prevObjOp = ((MOOManager)mooObj).getObjectOperation(attributeDef.getName());
        ArrayList vcObjs = DirUtils.getCommonValues(context, mooObj, targetObjs, attributeDef.getName());
        // A null list falls through to the plain single-valued or multi-valued path further down.
        if (vcObjs != null)
        {

            // delValues keeps the existing values that the XML no longer submits.
            ArrayList delValues = new ArrayList(vcObjs);
            ArrayList values = new ArrayList();
            ValueComponent vc=null;

			ListIterator theElements = root.getChildren("value").listIterator();
            ArrayList addValues=null;

                while (theElements.hasNext()) {
                    vc = xmlToValueComponent(
					attributeDef,
					(Element) theElements.next(),
					context);

                    if (vc != null) {


                        values.add(vc);
                    }
                }
                addValues = new ArrayList(values);
                delValues.removeAll(values);
                // Existing and submitted values are both added, then the baseline is reset, so a
                // removal made after this counts as a deletion. Example: existing [A, B] and
                // submitted [B, C] end with A removed.
                for (int i = 0; i < vcObjs.size(); i++)
                    objectOperation.getObjectAttribute().addComponent(
                        (ValueComponent)vcObjs.get(i));
                for (int i = 0; i < values.size(); i++)
                    objectOperation.getObjectAttribute().addComponent(
                        (ValueComponent)values.get(i));
                objectOperation.getObjectAttribute().resetBeginningAttributeValues();
                // Only values not resubmitted are removed, so values that are kept or newly added
                // remain in the operation.
                if (delValues.size() > 0)
                {
                    for (int i = 0; i < delValues.size(); i++)
                        objectOperation.getObjectAttribute().removeComponent(
                            (ValueComponent)delValues.get(i));
                }
                
            
            // With an earlier operation, the submitted values are compared to that operation's
            // values. Example: earlier [B] and submitted [B, C] give addedValues [C] and
            // removedValues [].
            if (prevObjOp != null)
            {
                ArrayList prevAddedValues = new ArrayList(Arrays.asList(prevObjOp.getObjectAttribute().getValueComponentsAsArray()));
                ArrayList newlyAddedValues = new ArrayList(values);
                addValues = new ArrayList(newlyAddedValues);
                delValues = new ArrayList(prevAddedValues);
                addValues.removeAll(prevAddedValues);
                delValues.removeAll(newlyAddedValues);
                addedValues = addValues;
                removedValues = delValues;
            }
            return objectOperation;

        }
        }
        // A postal attribute whose operation type is 3 uses the list from DirUtils.getAllValues.
        // Those values go into the baseline and are then all removed.
        if (isPostalAttr(attributeDef.getName()) && dsMode == 3){
            TargetObjects targetObjs = (TargetObjects)context.getRequest().getAttribute("targetObjects");
            ArrayList vcObjs = DirUtils.getAllValues(context, mooObj, targetObjs, attributeDef.getName());
            if (vcObjs != null)
            {
                ArrayList values = new ArrayList();
                ValueComponent vc=null;
                ListIterator theElements = root.getChildren("value").listIterator();
                
                while(theElements.hasNext()) {
                    vc = xmlToValueComponent(attributeDef,(Element)theElements.next(), context);
                    
                    if (vc != null)
                        values.add(vc);
                }
                // The old values are added only so that removing them after the baseline reset
                // records them as deletions. The submitted values are added after them.
                for (int i=0; i< vcObjs.size(); i++) 
                    objectOperation.getObjectAttribute().addComponent((ValueComponent)vcObjs.get(i)); // save for deleting
                for (int i = 0; i < values.size(); i++)
                    objectOperation.getObjectAttribute().addComponent((ValueComponent)values.get(i));
                objectOperation.getObjectAttribute().resetBeginningAttributeValues();
                // Every old value is removed from the operation, whatever was submitted.
                if (vcObjs.size()>0) // delete all previous values
                    for (int i=0; i< vcObjs.size(); i++) 
                        objectOperation.getObjectAttribute().removeComponent((ValueComponent)vcObjs.get(i));
                return objectOperation;
            }
        }
        // if add value and it is single valued then just send the value to moo
        if (attributeDef.isSingleValued())
        {

            // Here the operation carries only the submitted values, and for a single-valued
            // attribute only the first "value" child.
            Element child = root.getChild("value");
            if (child != null && child.getTextTrim() != null)
            {
                ValueComponent vc =
                    xmlToValueComponent(attributeDef, child, context);

                if (vc != null)
                {
                    objectOperation.addComponent(vc);
                }
            }

        }
        else // if add value & it is multi value then send the whole value to moo
        {
            ValueComponent vc=null;

            // For a multi-valued attribute every non-null converted child is added, in document
            // order.
            ListIterator theElements = root.getChildren("value").listIterator();

            while (theElements.hasNext())
            {

                vc =
                    xmlToValueComponent(
                        attributeDef,
                        (Element) theElements.next(),
                        context);

                if (vc != null)
                {
                    objectOperation.addComponent(vc);
                }

            }

        }
        return objectOperation;
    }

    /**
     * The match is exact and case-sensitive against five fixed names.
     */
    private boolean isPostalAttr(String name)
    {
        // The list is built again on each call.
        String [] postalAttr = {"SA", "Postal Office Box", "Physical Delivery Office Name", "S", "Postal Code"};
        ArrayList postalAttrList = new ArrayList(Arrays.asList(postalAttr));
        if (postalAttrList.contains(name))
            return true;
        return false;
    }
}

package com.novell.admin.PKI;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.nps.debug.Debug;

import java.util.Enumeration;

/**
 *  Generic container creator for creation of a single basic attributed object.
 *<p>
 *     This creator has smarts built into to allow either a single object to be
 *     created by it (and restrict further stuff), or it can keep creating the
 *     same object.
 */
public class SimpleObjectCreator {

    //  Debug code
    boolean debug = false;

    // class member work vars.
    final String SECURITY_CONTAINER_CLASS = "SAS:Security";
    ObjectEntry parentOE;
    ObjectEntry newOE;
    NSObject parentNSObj;
    NDSNamespace ns;

    private final int NAMESPACE_EXCEPTION = 0;
    private final int COMPONENT_CREATION_EXCEPTION = 1;

    /**
    *    Constructor - stores the object entry
    */
    public SimpleObjectCreator( ObjectEntry parentOE )
    {

        // store off the object entry, null the new one
        this.parentOE = parentOE;
        this.newOE = null;
        // The namespace comes from the parent type and is expected to be NDS; any other type fails
        // this cast.
        ns = (NDSNamespace)parentOE.getObjectType().getNamespace();

        try
        {
            parentNSObj = ns.getDetails(parentOE);
        }
        catch(SPIException e)
        {
            // A null here makes create return false at once without any message.
            parentNSObj = null;
        }

    }

    /**
    * create
    *
    * @param objectClass The object class definition.
    * @param nameAttribute
    * @param referenceAttribute
    * @param suggestedName
    * @param nameEditable is the name editable on the panel
    * @param maxNameLength the length of the name
    * @param oneOnly whether only one of these objects can be created in this container
    */
    public boolean create( TaskContext context, String objectClass,
                        String nameAttribute, String referenceAttribute,
                        String suggestedName, boolean nameEditable,
                        int maxNameLength, boolean oneOnly)
    {
        boolean objCreated = false;

        //return if NSObject is null
        if ( parentNSObj == null )
            return objCreated;

       // Security containers are detected by scanning the children for that class, not by the
       // reference attribute.
       if ( objectClass.equalsIgnoreCase (SECURITY_CONTAINER_CLASS) )
    	{
    		ObjectEntryEnumeration enumeration = null;
    		try
    		{
    			enumeration = ns.getChildren(this.parentOE);
    		} catch (SPIException e1) {}
    		
			boolean foundSecurityContainer = false;
			ObjectEntry oe = null;
			while ((null != enumeration) && enumeration.hasMoreElements())
			{
				oe = enumeration.next();
				String entryType = oe.getObjectType().getName();
				if ( entryType.equals(SECURITY_CONTAINER_CLASS) )
				{
					foundSecurityContainer = true;
					break;
				}
			}
			if (foundSecurityContainer)
			{
				eMFrameUtils.setMessage( "error",
                       eMFrameUtils.getLocalizedString("PKIResources", "PKI.CreateSecurityContainer.Err.Exists", context) ,"", "", context );  
				return objCreated;
			}
    	}
    	else
    	// Check for an existing object...
        if( oneOnly && referenceAttribute != null )
        {
            String existingObjectDN = readReferenceAttribute(referenceAttribute);
            if( existingObjectDN != null )
            {
				eMFrameUtils.setMessage( "error",
                       eMFrameUtils.getLocalizedString("PKIResources", "PKI.CreateSecurityContainer.Err.Exists", context),"", "", context );
                return objCreated;
            }
        }

       //check to see that the name they submitted is unique
        try
        {
            // A duplicate name is rejected before creation, so the user gets a clear message
            // instead of a namespace error.
            if( ns.doesExist( this.parentOE, suggestedName ))
            {

            	eMFrameUtils.setMessage( "error",
                        eMFrameUtils.getLocalizedString("PKIResources", "PKI.CreateSecurityContainer.Err.NameInUse", context),"", "", context );

            	return objCreated;
            }
        }
        catch (SPIException spie)
        {   // a failed name check is ignored; creation is attempted anyway
        }

        // otherwise just try to create the object
        objCreated = createSimpleObject( objectClass, nameAttribute, suggestedName );
       // Once a singleton is created, the parent must point to it; if that link fails, the new
       // object is deleted so no unlinked copy remains.
       if( objCreated && oneOnly && referenceAttribute != null )
        {
            boolean deletionError = false;
			if (!setReferenceAttribute(this.parentOE, this.newOE,
				referenceAttribute))
			{
				try
				{
					//delete the object, cleanup after yourself
					ns.delete(this.newOE);
				}
				catch (SPIException e)
				{
					deletionError = true;
				} catch (SnapinVetoException e) {
					deletionError = true;
				}

			}
        }
        // True is still returned after a failed link and delete, because objCreated is not reset.
        return objCreated;
    }
	/**
	 * read the parent object, get the value of the reference attribute,
	 * and return the current value
	 * of the reference attribute which is expected to be non-null if the
	 * object already exists.
	 */
	private String readReferenceAttribute(String referenceAttribute)
	{
		if (debug)
			D.log("GenericContainerCreator::readReferenceAttribute() called");

		// Relies on parentNSObj being non-null, which create checks before calling this.
		NDSObjectAttribute dnAttrib = (NDSObjectAttribute)(parentNSObj.getAttribute(referenceAttribute));
		if (dnAttrib != null)
		{
			Enumeration e = dnAttrib.getValueComponents();
			if (e.hasMoreElements())
			{
				// Only the first value is read; any value at all means the object exists.
				return (e.nextElement()).toString();
			}
			else
				return null;
		}
		else
			return null;

	}

    private boolean createSimpleObject( String objectClass, String nameAttribute,
                                       String name )
    {
        boolean objectedCreated = false;
        SimpleObject so = new SimpleObject();

        try
        {
            objectedCreated = so.createSimpleObject(objectClass,
                nameAttribute, name, this.parentOE, ns);
            // newOE is copied even after an exception, so it may hold an entry that was never
            // created.
            this.newOE = so.getNewOE();
        }
        catch (SPIException e)
        {
			// Every failure is logged and turned into false, so callers see only the boolean.
			Debug.log("iManager", 2, (Throwable)e);
        }
        catch (NamespaceException e)
        {
            Debug.log("iManager", 2, (Throwable)e);
        }
        catch (ComponentCreationException e)
        {
            Debug.log("iManager", 2, (Throwable)e);
        }
        catch (SnapinVetoException e)
        {
            Debug.log("iManager", 2, (Throwable)e);
        }
        return objectedCreated;
    }

	private boolean setReferenceAttribute(ObjectEntry parentOE, ObjectEntry newOE, String referenceAttribute)
	{
		boolean attrSet = true;
		try
		{
			NDSAttributeDefinition def =
				(NDSAttributeDefinition)(Object)(ns.getAttributeDefinition(
					parentOE, referenceAttribute));
			NDSObjectAttribute attrib = new NDSObjectAttribute(def);

			// The parent stores the new object by its unrooted name as a distinguished-name value.
			ValueComponent vc = NDSSyntax.SYN_DIST_NAME.
				createValueComponent(ns.getUnrootedName(newOE));

			attrib.addComponent(vc);
			this.parentNSObj.addAttribute(attrib);

			// The change is applied to the parent only when update succeeds; any failure returns
			// false.
			ns.update(this.parentNSObj);

		}
		catch (NamespaceException e)
		{
			attrSet = false;
		} catch (SnapinVetoException e) {
			attrSet = false;
		} catch (SPIException e) {
			attrSet = false;
		} catch (ComponentCreationException e) {
			attrSet = false;
		}
		return attrSet;
	}

     ///////////////////////////////////////////////////////////////////////
    //   return this object entry
    public ObjectEntry getNewOE()
    {
        return this.newOE;

    }
}

package com.novell.rbs;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ValueList;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.ResultModifier;
import com.novell.application.console.snapin.ResultModifierFilterEntry;
import com.novell.application.console.snapin.SnapinVetoException;

import java.util.Enumeration;
import java.util.Vector;

/**
 * An RBS module is an object that contains all the embedded RBS tasks that 
 * are associated with an application such as iManager.
 */
public class RBSModule extends RBSObject
{
    /**
     * Create and initialize a new RBS module object using an ObjectEntry.
     * @param objectOE the <code>ObjectEntry</code> to use to create this instance
     */
    public RBSModule(ObjectEntry objectOE)
    {
        super(objectOE);
    }

    /**
     * Create and initialize a new RBS module object using an NSObject.
     * @param obj the <code>NSObject</code> to use to create this instance
     */
    public RBSModule(NSObject obj)
    {
        super(obj);
    }
    
 
    /**
     * Get the application path that specifies which directory contains the
     * console extensions for this module
     * @return the application path that specifies which directory contains the 
     * console extensions for this module
     */
    public ValueList[] getPath() throws SPIException
    {
        // The backing NSObject must be loaded before the attribute is read.
        verifyNSObject();
        
        // get the "rbsPath" attribute so we can manipulate it
        Enumeration valueSet = NSModel.getAttribute(oe, nsObj, "rbsPath");
        
        // A null enumeration means the attribute has no values, and callers get null rather than
        // an empty array.
        if ( valueSet != null )
        {
            // now transfer all the enumeration values into an array and return
            Vector vect = new Vector(10);
            
            while ( valueSet.hasMoreElements() )
                vect.addElement(valueSet.nextElement());
            
            // The array is sized from the vector after reading, so it holds exactly the number of
            // values returned, for example 3 values give an array of length 3.
            ValueList[] vl = new ValueList[vect.size()];
            vect.copyInto(vl);
            
            return vl;
        }
        else
            return null;
    }
    
    /**
     * Set the application path that specifies which directory contains the 
     * console extensions for this module
     * @param valueList the application path that specifies which directory 
     * contains the console extensions for this module
     */
    public void setPath(ValueList[] valueList) throws NamespaceException, 
        SPIException, SnapinVetoException, ComponentCreationException
    {
        // The NSObject must be loaded before nsObj is written.
        verifyNSObject();
        
        // now set the values on this object
        NSModel.setValueComponents(oe, nsObj, "rbsPath", valueList);
    }
    
    /**
     * Get the application type for this module (such as iManager)
     * @return the application type for this module (such as iManager)
     */
    public String getType() throws SPIException, NamespaceException
    {
        verifyNSObject();
        
        String[] values = NSModel.getStrings(oe, nsObj, "rbsType");
        // Only the first value is returned; any further values of rbsType are ignored.
        if ( values != null )
            return values[0];
        else
            return null;
    }
    
    /**
     * Set the application type for this module (such as iManager)
     * @param type the application type for this module (such as iManager)
     */
    public void setType(String type) throws NamespaceException, SPIException,
        SnapinVetoException, ComponentCreationException
    {
        verifyNSObject();
        
        // A null or empty type removes rbsType rather than storing an empty string.
        if ( (type == null) || (type.length() == 0) )
            // blow this attribute away
            NSModel.setStrings(oe, nsObj, "rbsType", null);
        else
        {
            // A single-element array is passed because setStrings takes an array of values.
            String[] values = new String[1];
            values[0] = type;
            NSModel.setStrings(oe, nsObj, "rbsType", values);
        }
    }
    
    /**
     * Get all the RBSTasks contained in this RBS module.
     * @return all the RBSTasks contained in this RBS module.
     */
    public RBSObject[] getTasks() throws SPIException
    {
        // use a result modifier filter to ensure we only retrieve RBSTask and RBSBook ObjectEntries
        ResultModifier rm = new ResultModifier("");
        
        // set up the filter to get just the rbsTask and rbsBook objects
        if ( objectClassName.equalsIgnoreCase("rbsModule2") )
            rm.addFilter(new ResultModifierFilterEntry("*", new String[] {"rbsTask2", "rbsBook2"} ));
        else
            rm.addFilter(new ResultModifierFilterEntry("*", new String[] {"rbsTask", "rbsBook"} ));
        
        // get the children from that filter
        Vector entries = new Vector(10);
        // This local hides any field named oe for the rest of the method, so the entries below use
        // the children, not this module's own entry.
        ObjectEntry oe;
        
        // The filter limits the children to tasks and books of the same generation as this module:
        // rbsModule2 holds rbsTask2 and rbsBook2, and any other module class holds rbsTask and
        // rbsBook.
        ObjectEntryEnumeration children = ns.getChildren(getObjectEntry(), rm);
        while ( children.hasMoreElements() )
            entries.addElement(children.nextElement());
       
        // When there are no children the method returns null, not an empty array.
        if ( entries.size() == 0 )
            return null;
       
        // now we have a set of objects so lets iterate through them and 
        // create the list of RBSItems that are either tasks or books
        RBSObject[] tasks = new RBSObject[entries.size()];
       
        for (int i=0; i<entries.size(); i++)
        {
            // Anything that is not a task of either generation is wrapped as a book, which relies
            // on the filter above letting only tasks and books through.
            oe = (ObjectEntry)entries.elementAt(i);
            // now lets see what we are trying to create
            if ( (oe.getObjectType().getName().equalsIgnoreCase("rbsTask2")) ||
                (oe.getObjectType().getName().equalsIgnoreCase("rbsTask")) )
                tasks[i] = new RBSTask(oe);
            else
                tasks[i] = new RBSBook(oe);
        }
        
        return tasks;
    }
    
    /**
     * Return the RBSTasks contained in this module that match the specified
     * types (such as iManager)
     * @param types the types to search for within the module
     * @return the RBSTasks contained in this module that match the specified
     * types (such as iManager)
     * @throws SPIException
     */
    public RBSObject[] getSpecifiedTasks(String[] types) throws SPIException
    {
        // make sure we set at least the iManager type if the type array is null
        String[] theTypes = types;
        
        // A null types array is treated as a request for "iManager" only; an empty array matches
        // nothing and gives null.
        if ( theTypes == null )
        {
            theTypes = new String[1];
            theTypes[0] = "iManager";
        }
        
        // use a result modifier filter to ensure we only retrieve RBSTask and RBSBook ObjectEntries
        ResultModifier rm = new ResultModifier("");
        
        // set up the filter to get just the rbsTask and rbsBook objects
        if ( objectClassName.equalsIgnoreCase("rbsModule2") )
            rm.addFilter(new ResultModifierFilterEntry("*", new String[] {"rbsTask2", "rbsBook2"} ));
        else
            rm.addFilter(new ResultModifierFilterEntry("*", new String[] {"rbsTask", "rbsBook"} ));
            
        ObjectEntryEnumeration children = null;
        
        children = ns.getChildren(getObjectEntry(), rm);
        
        // get the children from that filter and prune out any that don't match
        // the requested type
        Vector entries = new Vector(10);
        ObjectEntry oe;
          
        String type;
        
        while ( children.hasMoreElements() )
        {
            // The type comes from each child's parameters through RBSUtil, not from its rbsType
            // attribute.
            oe = (ObjectEntry)children.nextElement();
            // get the type so we can compare it against the passed in type string or string array
            type = RBSUtil.getTypeFromParameters(oe);
                       
            for (int j=0; j<theTypes.length; j++)
            {
                // Types are compared ignoring case, and the inner loop stops at the first match so
                // a child is added at most once even if a type is listed twice.
                if ( type.equalsIgnoreCase(theTypes[j]) )
                {
                    entries.addElement(oe);
                    break;
                }
            }
        }	
       
        // When no child matches the requested types, the method returns null, not an empty array.
        if ( entries.size() == 0 )
            return null;
       
        // now we have a set of objects so lets iterate through them and 
        // create the list of RBSItems that are both tasks or books of the type
        // that was requested
        RBSObject[] tasks = new RBSObject[entries.size()];
       
        for (int i=0; i<entries.size(); i++)
        {
            // Entries are built in the order the namespace returned the children, with books and
            // tasks mixed as they came.
            oe = (ObjectEntry)entries.elementAt(i);
            // now lets see what we are trying to create
            if ( (oe.getObjectType().getName().equalsIgnoreCase("rbsTask")) ||
                (oe.getObjectType().getName().equalsIgnoreCase("rbsTask2")) )
                tasks[i] = new RBSTask(oe);
            else
                tasks[i] = new RBSBook(oe);
        }
        
        return tasks;
    }
}

/*
 * Static helpers over JNDI directory contexts: lookup, parent lookup, reading one or all values of
 * an attribute, replacing or removing an attribute value, and a subtree search that returns one
 * match. Each method catches NamingException, prints it to standard output and reports failure
 * through null, an empty Vector or FAILURE instead of throwing. Only failures from the naming
 * calls are caught; a ClassCastException from an object or value of an unexpected type still
 * escapes.
 */
package com.novell.application.configadmin;

import java.util.Vector;

import javax.naming.Name;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.ModificationItem;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

public class JndiUtil {
        public final static int SUCCESS = 0;
        public final static int FAILURE = -1;
	
/**
 * Get a context object
 *
 * @param ctx Directory context to start at
 * @param contextDN Name of the context to look up
 * @return New context.
 */
    public static DirContext getContext(InitialDirContext ctx,
										 String contextDN)
	{	
	DirContext newCtx = null;

        try {
		newCtx = (DirContext)ctx.lookup(contextDN);
       	} catch (NamingException e) {
            System.out.println("Problem finding the given context:" + e);
        }
        return newCtx;
    }


/**
 * Get the parent context
 *
 * @param ctx Directory context to start at
 * @param curCtx Current context
 * @return DirContext of the parent of curCtx or null
 */
    public static DirContext getParentContext(InitialDirContext ctx,
										 	DirContext curCtx)
	{
    	DirContext parentCtx = null;
							
		try {
			// The parent is found by parsing the context's full name and dropping its last
			// component, then looking that name up from ctx.
			String ctxDN = curCtx.getNameInNamespace();
			Name obj = curCtx.getNameParser("").parse(ctxDN);
			int numelems = obj.size();
			if (numelems > 0) {
				obj.remove(numelems-1);  
				// If nothing is left after the drop, the method returns null instead of looking up
				// an empty name.
				if (obj.toString().length() > 0)	
	 				parentCtx = (DirContext)ctx.lookup(obj);
			}
		} catch (NamingException e) {
			System.out.println("Problem setting the parent context:" + e);
		}
		return parentCtx;
	}

/**
 * Get the value of the given attribute of the current context.
 *
 * @param ctx Directory context to start at
 * @param attributeName The name of the attribute to return.
 * @return A string representing the attribute's value
 */
    public static String getAttribute(DirContext ctx,
								    String attributeName)
	{
		Attributes attrs;
		String attrValue = null;

		try{
			// The empty name reads the attributes of ctx itself.
			attrs = ctx.getAttributes("");
			Attribute attrib = attrs.get(attributeName);
			if (attrib != null)
				{
				// Only the first value is returned; the rest of a multi-valued attribute is
				// ignored.
				attrValue = (String)attrib.get();
				}
		} catch (NamingException e) {
			System.out.println("Problem getting attribute:" + e);
		}
		return attrValue;
	}

/**
 * Get all the values of the given attribute of the current context.
 *
 * @param ctx Directory context to start at
 * @param attributeName The name of the attribute to return.
 * @return A Vector of Strings representing the attribute's values
 */
    public static Vector getMultiAttribute(DirContext ctx,
								    String attributeName)
	{
		Attributes attrs;
		Vector attrValue = new Vector();

		try {
			attrs = ctx.getAttributes("");
			Attribute attrib = attrs.get(attributeName);

			if (attrib != null)
			{
				NamingEnumeration na = attrib.getAll();
				while (na.hasMore())
				{
					// Each value is cast to String. If the attribute is missing, the result is an
					// empty Vector, not null.
					String attstr = (String)na.next();
					attrValue.addElement(attstr);
				}
			}
		} catch (NamingException e) {
			System.out.println("Problem getting attribute:" + e);
		}
		return attrValue;
	}

/**
 * Set the value of the given attribute of the current context.
 *
 * @param ctx Directory context to start at
 * @param attrName The name of the attribute to be set.
 * @param attrValue A String representing the new value of the attribute
 * @return SUCCESS on success, or FAILURE
 */
    public static int setAttribute(DirContext ctx,
								 String attrName,
								 String attrValue)
	{
        try {
			BasicAttribute basicAttr = new BasicAttribute(attrName, attrValue);
			ModificationItem[] mods = new ModificationItem[1];
			// REPLACE_ATTRIBUTE leaves the attribute with exactly this one value and drops any
			// others.
			mods[0] = new ModificationItem(DirContext.REPLACE_ATTRIBUTE, basicAttr);
			ctx.modifyAttributes("", mods);
        } catch (NamingException e) {
            String str = "setAttribute(). attribute: " + attrName + " " 
							+ attrValue + " exception:" + e;
			System.out.println(str);
			return FAILURE;
        }
		return SUCCESS;
	}

/**
 * Remove the given value of the given attribute of the current context.
 *
 * @param ctx Directory context to start at
 * @param attrName The name of the attribute to be changed.
 * @param attrValue A String representing the value to be removed
 * @return SUCCESS on success, or FAILURE
 */
    public static int removeAttribute(DirContext ctx,
								 String attrName,
								 String attrValue)
	{
        try {
			BasicAttribute basicAttr = new BasicAttribute(attrName, attrValue);
			ModificationItem[] mods = new ModificationItem[1];
			// REMOVE_ATTRIBUTE with a value removes only that value, not the whole attribute.
			mods[0] = new ModificationItem(DirContext.REMOVE_ATTRIBUTE, basicAttr);
			ctx.modifyAttributes("", mods);
        } catch (NamingException e) {
            String str = "removeAttribute(). attribute: " + attrName 
							+ " " + attrValue + " exception:" + e;
			System.out.println(str);
			return FAILURE;
        }
		return SUCCESS;
	}	

    public static DirContext search(InitialDirContext ctx,
								  String filter)
	{
        DirContext context = null;
		
        try {
			// subtree search returning at most one entry with its object
			SearchControls constraints = new SearchControls(SearchControls.SUBTREE_SCOPE,
					1L, 0, new String[0], true, false);

			// The caller's filter goes in without outer parentheses, e.g. "cn=web" becomes
			// "(&(cn=web)(objectclass=*))".
			NamingEnumeration results = ctx.search("",
					"(&(" + filter + ")(objectclass=*))", constraints);

			if (results.hasMore()) 
			{
				SearchResult si = (SearchResult)results.next();
				// This works only because the controls asked for the object to be returned.
				context = (DirContext)si.getObject();
			}
		} catch (NamingException e) {
			String msg = "Problem during search:" + e;
			System.out.println(msg);
        }
		return context;
	}
}

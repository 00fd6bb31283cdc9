/*
 * Strategy for case-ignore lists: ValueList components tagged SYN_CI_LIST whose elements are
 * SYN_CI_STRING StringValues. A list is created from a $-separated String or a Vector of Strings
 * and is written back by toString, joined with $. createFacade wraps a list in a
 * CaseIgnoreListFacade for callers. canInsertComponent and canRemoveComponent gate edits by
 * element syntax and by membership through ValueList.contains.
 */
package com.novell.admin.ns.ldap;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.ListStrategy;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.ldap.CaseIgnoreListFacade;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Strategy class for CaseIgnoreList syntax.
 *
 */
final class CaseIgnoreListStrategy extends ListStrategy
{
  public ValueComponent createValueComponent()
  {
    ValueList v = new ValueList(LDAPSyntax.SYN_CI_LIST);
    
    // A new default list is given one element through initList: an empty case-ignore string.
    v.initList(new StringValue(LDAPSyntax.SYN_CI_STRING, ""));

    return (ValueComponent) v;
  }
  
  public ValueComponent createValueComponent(Object paramObj) throws ComponentCreationException
  {
	// Builds the list either from a $ delimited String,
	// ie - "<elem1>$<elem2>$<elem3>...$<elemn>", or from a Vector of Strings.
	ValueList v = new ValueList(LDAPSyntax.SYN_CI_LIST);

	if(paramObj instanceof String)
	{
		String str = (String)paramObj;
		int startIndex = 0;
		int delim = 0;

		// Each pass adds the text up to the next $, or the rest once none remains, and the loop
		// ends after indexOf returns -1. For example, "a$$b" gives "a", "", "b"; "a$" gives "a"
		// and ""; and "" gives one empty element.
		while(delim >= 0)
		{
			 delim = str.indexOf('$', startIndex);
		
			 if(delim >= 0)
			 {		 
				v.initList(new StringValue(LDAPSyntax.SYN_CI_STRING, str.substring(startIndex,delim)));
			 }
			 else
			 {
				v.initList(new StringValue(LDAPSyntax.SYN_CI_STRING, str.substring(startIndex)));			
			 }
		
			 startIndex = delim + 1;
		}		
	}
	else 
		if(paramObj instanceof Vector)
		{
			Vector vec = (Vector) paramObj;
			Enumeration enumeration = vec.elements();

			while(enumeration.hasMoreElements())
			{
				Object comp = enumeration.nextElement();

				// Elements that are not Strings are skipped, and an empty Vector adds no elements.
				if(comp instanceof String)
				{				  
					v.initList(new StringValue(LDAPSyntax.SYN_CI_STRING, (String) comp ));
				}
			}
		}
		else
		{
			// Null and every type other than String or Vector are rejected.
			throw new com.novell.admin.ns.ComponentCreationException();
		}

		return (ValueComponent) v;
	}

	public boolean canInsertComponent(ValueList list, ValueComponent comp)
	{
		// Syntax is compared by reference, and a component that contains already finds in the list
		// is refused.
		if(comp.getSyntax() == LDAPSyntax.SYN_CI_STRING)
		{
			// Insert only if component does not already exist in list 
			return !(list.contains(comp));
		}
		else
		{
			return false;
		}
	}

	public boolean canRemoveComponent(ValueList list, ValueComponent comp)
	{
		// Remove if component exists in list
		return list.contains(comp);
	}
  
	public boolean isWithinBounds(ValueComponent comp, long lowerBound, long upperBound)
	{
		if(comp instanceof ValueList)
		{
			ValueList vl = (ValueList)comp;

			if(vl.getSyntax() == LDAPSyntax.SYN_CI_LIST)
			{
			  int index = 0;
		  
			  // Only the first element is checked. An empty list, a list of another syntax, or a
			  // component that is not a list all reach the AdminError below.
			  if(index < vl.getComponentCount())
			  {
				StringValue v = (StringValue)vl.getElementAt(index);
				
				return v.isWithinBounds(lowerBound, upperBound);
			  }
			}
		}

		throw new AdminError(WITHIN_BOUNDS, this.getClass());
	}   

    public String toString(ValueComponent vc)
    {
        String S;
        ValueList list;
        
        if(vc instanceof ValueList)
        {
			list = (ValueList)vc;
		
			int count = list.getComponentCount();
		
			// This is the inverse of the String form parsed above: elements "a" and "b" give
			// "a$b", and an empty list gives "".
			if(count == 0)
			{
				S = new String("");
			}
			else
			{
		        S = list.getElementAt(0).toString();
			
				for(int i=1; i < count; i++)
				{
					S = S + "$" + list.getElementAt(i).toString();   
				}
			}
			
			return S;
		}
		else
		{
			return vc.toString();
		}
    }
  
	private static final int WITHIN_BOUNDS  = 1;

	public Object createFacade(ValueComponent comp) throws IncompatibleComponentException
	{
		// An argument that is not a ValueList fails the cast with ClassCastException.
		return new CaseIgnoreListFacade((ValueList)comp);
	}
  
}

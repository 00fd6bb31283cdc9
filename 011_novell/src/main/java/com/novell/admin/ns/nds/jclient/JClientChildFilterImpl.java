/*
 * Builds a directory search filter that lists the children of a console object, using a
 * ResultModifier's name, type and attribute filters, and can print such filters for debugging. The
 * constructor turns the simple name/type entries into an expression with
 * getSimpleSearchExpression. For a FilterResultModifier it then merges in attribute-level filters
 * from getExtendedSearchExpression. Both builders call getSubClassSearchExpression and
 * convertToJCValue, which read the schema through the namespace and parent entry kept in fields,
 * while the class-matching flags copied from the modifier decide how each type name becomes a
 * test. The filter is built once in the constructor and read back with getFilter; printFilter,
 * printSearchExp and valueToString are static and only render a filter through Npp.
 */
package com.novell.admin.ns.nds.jclient;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.util.Npp;
import com.novell.admin.ns.FilterResultModifier;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.SchemaDefinition;
import com.novell.admin.ns.SchemaUtil;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.Debug;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ResultModifier;
import com.novell.application.console.snapin.ResultModifierFilterEntry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.StringTokenizer;
import java.util.Vector;

import novell.jclient.JCAclValue;
import novell.jclient.JCBooleanValue;
import novell.jclient.JCCEstringValue;
import novell.jclient.JCCIstringValue;
import novell.jclient.JCClassnameValue;
import novell.jclient.JCCounterValue;
import novell.jclient.JCDistnameValue;
import novell.jclient.JCIntegerValue;
import novell.jclient.JCIntervalValue;
import novell.jclient.JCNUstringValue;
import novell.jclient.JCNetaddressValue;
import novell.jclient.JCNetworkAddress;
import novell.jclient.JCPRstringValue;
import novell.jclient.JCPathValue;
import novell.jclient.JCReadFilter;
import novell.jclient.JCSearchExp;
import novell.jclient.JCSearchFilter;
import novell.jclient.JCSearchSubExp;
import novell.jclient.JCTimestamp;
import novell.jclient.JCUnknownValue;
import novell.jclient.JCValue;

/**
 * Creates and returns a <code>JCSearchFilter</code> based on the passed in <code>ResultModifier</code>.
 */
final class JClientChildFilterImpl
{
	/**
	 * Null only when the constructor gets a null modifier; otherwise the constructor always
	 * assigns it, because an empty filter falls back to a match-all class expression.
	 */
	private JCSearchFilter searchFilter = null;
 	/**
 	 * Namespace and parent entry are kept so that the schema lookups in
 	 * getSubClassSearchExpression and convertToJCValue can run after construction; both read them
 	 * without a null check.
 	 */
 	private NDSNamespace ns = null;
	private ObjectEntry parent_oe = null;
	/**
	 * Class-matching modes copied from the modifier. When both are set, each builder tests
	 * showAuxAndSubClasses first, so the 'Object Class' equality test wins over subclass
	 * expansion.
	 */
	private boolean showInheritedSubClasses = false;
	private boolean showAuxAndSubClasses = false;
	/**
	 * Chooses AND rather than OR when the simple name/type expression is joined with the extended
	 * filter expression.
	 */
	private boolean useSimpleAndOpAdvanced = false;

	/**
	 * Constructor. Retrieves the filter from <code>ResultModifier</code> parm.
	 * @param modifier <code>ResultModifier</code> to use to create search filter.
	 * @param namespace <code>NDSNamespace</code> associated with this filter.
	 * @param oe <code>ObjectEntry</code> that this filter is associated with.
	 */
	public JClientChildFilterImpl(ResultModifier modifier, NDSNamespace namespace, ObjectEntry oe)
	{
		ns = namespace;
		parent_oe = oe;
		// With a null modifier nothing is built, and getFilter returns null.
		if (modifier != null)
		{
			JCSearchExp searchExpression = null;
			showInheritedSubClasses = modifier.getIncludeSubClasses();
			showAuxAndSubClasses = modifier.getIncludeAuxClasses();
			useSimpleAndOpAdvanced = modifier.getSimpleAndOpAdvanced();
			ResultModifierFilterEntry[] filters = modifier.getFilters();
			
			// A single entry whose name is null, empty or '*' and whose type list is empty or
			// holds one null, empty or '*' value means no restriction, so no simple expression is
			// built. Two or more entries, or several types, always count as a search.
			boolean isSearch = true;
			if (filters == null)
				isSearch = false;
			else if (filters.length == 0)
				isSearch = false;
			else if (filters.length == 1)
			{
				String nameFilter = filters[0].getNameFilter();
				String[] objectTypeFilters = filters[0].getTypeFilter();
				if (nameFilter == null || nameFilter.equals("") || nameFilter.equals("*"))
				{
					if ((objectTypeFilters == null) || (objectTypeFilters.length == 0))
						isSearch = false;
					else if (objectTypeFilters.length == 1)
					{
						if (objectTypeFilters[0] == null)
							isSearch = false;
						else if (objectTypeFilters[0].equals(""))
							isSearch = false;
						else if (objectTypeFilters[0].equals("*"))
							isSearch = false;
					}
				 }
			}
			
			if (isSearch)
			{
					// The full entry array is passed again; the wildcard check above only decides
					// whether to make the call.
					searchExpression = getSimpleSearchExpression(modifier.getFilters());
			}
			
			// Extended attribute filters are merged in even when there is no simple expression;
			// the method then receives null and returns only the filter part.
			if (modifier instanceof FilterResultModifier)
			{
				searchExpression = getExtendedSearchExpression((FilterResultModifier)modifier, searchExpression);
			}
			
			// Fallback: one entry with a null name and type '*' becomes a single base-class test
			// for '*'. getSimpleSearchExpression always returns non-null for that input, so the
			// branch below is always taken.
			if (searchExpression == null)
			{
				//we need to create a simple "*" expression
					ResultModifierFilterEntry[] rmfe = new ResultModifierFilterEntry[1];
					String[] objectTypeNames = new String[1];
					objectTypeNames[0] = "*";
					rmfe[0] = new ResultModifierFilterEntry(null, objectTypeNames);
					searchExpression = getSimpleSearchExpression(rmfe);
			}
			
			// The entry flag constant is 4096 + 2048 + 8 + 4 = 6156, the four bits that
			// printFilter names ENTRY_RDN, BASE_CLASS, SUBORDINATE_COUNT and ENTRY_FLAGS. Scope 1
			// prints as immediate children only.
			if (searchExpression != null)
			{
				//there is a filter and we should do a search
				// ENTRY_RDN | BASE_CLASS | SUBORDINATE_COUNT | ENTRY_FLAGS
				long entryInfoFlags = 6156L;
				int searchLevel = 1;
				if (modifier.isSubContainerSearch())
				{
					// A sub-container search widens scope to 2, which printFilter reports as the
					// entire subtree. OR-ing in 0x2000 (8192) adds the ENTRY_DN bit, giving 14348,
					// so each result also carries its DN.
					searchLevel = 2;
					// ENTRY_DN
					entryInfoFlags = entryInfoFlags | 0x2000L;
				}
				
				// As printFilter decodes them, request flags 0 print as not specified, resolve
				// flags 2 as READABLE and value info type 1 as ATTRIBUTE_VALUES. The read filter's
				// attribute list {""} prints as no attributes.
				searchFilter = new JCSearchFilter(searchLevel,
													0,   // requestFlags
													2,   // resolveFlags
													-1,
													entryInfoFlags,
													1, // valueInfoType
													new JCReadFilter(false, null, new String[] {""}),
													searchExpression);
			}
		}
	}


	/**
	 * Returns the <code>JCSearchFilter</code> for this object.
	 * @return The <code>JCSearchFilter</code> for this object.
	 */
	public JCSearchFilter getFilter() 
	{
		// Null only when the constructor received a null modifier.
		return searchFilter;
	}


	/**
	 * Builds one sub-expression per filter entry and ORs the entries together. Within an entry,
	 * each type name becomes a class test, which is ANDed with an RDN test when a name is given,
	 * and the per-type tests are ORed. For example, name 'a.b' with types X and Y yields OR(AND(X,
	 * rdn 'a\.b'), AND(Y, rdn 'a\.b')). Entries with neither a name nor types add nothing, and the
	 * result is null when no entry adds anything.
	 */
	private JCSearchExp getSimpleSearchExpression(ResultModifierFilterEntry[] filters)
	{
		JCSearchExp retSearchExpression = null;
		Vector totalSearchExpressionVec = new Vector(filters.length);
		//create expression that includes all selected names and types, ORd together
		for (int j = 0; j < filters.length; j++)
		{
			JCSearchExp TNSearchExp = null;
			// Dots in the name are escaped before it is used as an RDN pattern; an empty name is
			// then treated like no name.
			String nameFilter = escapeTheRDNDot(filters[j].getNameFilter());
			if (nameFilter != null)
			{
				if (nameFilter.length() == 0)
					nameFilter = null;
			}
				
			String[] objectTypeFilters = filters[j].getTypeFilter();
			if ((objectTypeFilters != null) && (objectTypeFilters.length > 0))
			{
				JCSearchExp[] typeAndNameSEArray = new JCSearchExp[objectTypeFilters.length];
				for (int i = 0; i < objectTypeFilters.length; i++)
				{
					JCSearchExp tmpSearchExpression;
	
					// Type '*' always takes the plain base-class branch, so a wildcard is never
					// looked up in the schema or expanded.
					if (showAuxAndSubClasses && !objectTypeFilters[i].equals("*"))
					{
						// Equality, operator 7, on the 'Object Class' attribute, with the value
						// typed by that attribute's schema syntax through convertToJCValue.
						tmpSearchExpression = new JCSearchExp(convertToJCValue("Object Class", 7, objectTypeFilters[i]));
					}
					else if (showInheritedSubClasses && !objectTypeFilters[i].equals("*"))
					{
						// Replaces the single type with the class names gathered from the schema,
						// ORed together.
						tmpSearchExpression = getSubClassSearchExpression(objectTypeFilters[i]);
					}
					else
					{
						// Operator 17 is the base-class comparison, as valueToString labels it;
						// the attribute name is left empty.
						tmpSearchExpression = new JCSearchExp(new JCClassnameValue("", 17, 0, new JCTimestamp(), objectTypeFilters[i]));
					}
			
					// Operator 2 is AND: the type test and the RDN test, operator 16, must both
					// hold.
					if (nameFilter != null)
					{
						JCSearchExp[] tmpSearchExpArray = new JCSearchExp[2];
						tmpSearchExpArray[0] = tmpSearchExpression;
						JCSearchExp tmpLdapSe = new JCSearchExp(new JCCIstringValue("", 16, 0, new JCTimestamp(), nameFilter));
						tmpSearchExpArray[1] = tmpLdapSe;
						JCSearchSubExp tmpSubExpression = new JCSearchSubExp(tmpSearchExpArray);
						tmpSearchExpression = new JCSearchExp(2, tmpSubExpression);
					}
					typeAndNameSEArray[i] = tmpSearchExpression;
				}
		
				// Operator 1 ORs the per-type tests; a single type is used directly without a
				// wrapper.
				if (typeAndNameSEArray.length > 1)
				{
					JCSearchSubExp tmpSubExpression = new JCSearchSubExp(typeAndNameSEArray);
					TNSearchExp = new JCSearchExp(1, tmpSubExpression);
				}
				else
				{
					TNSearchExp = typeAndNameSEArray[0];
				}
			}
			else if (nameFilter != null)
			{
				//there are no objectTypes...we are doing only names
				JCSearchExp tmpLdapSe = new JCSearchExp(new JCCIstringValue("", 16, 0, new JCTimestamp(), nameFilter));
				// With no types, the entry reduces to the RDN test alone.
				TNSearchExp = tmpLdapSe;
			}
		
			if (TNSearchExp != null)
				totalSearchExpressionVec.addElement(TNSearchExp);
		}
		int tseCount = totalSearchExpressionVec.size(); //sets tse count to the number of filter object name/type selections
		if (tseCount > 0)
		{
			// More than one collected entry is wrapped in an OR; copyInto fills an array sized
			// exactly to the count.
			if (tseCount > 1)
			{
				//there were more than one selected objects.  OR together
				JCSearchExp[] finalSearchExpressionArray = new JCSearchExp[tseCount];
				totalSearchExpressionVec.copyInto(finalSearchExpressionArray);
				JCSearchSubExp finalSubExpression = new JCSearchSubExp(finalSearchExpressionArray);
				retSearchExpression = new JCSearchExp(1, finalSubExpression);
			}
			else
			{
				//there was only one selected object
				retSearchExpression = (JCSearchExp)totalSearchExpressionVec.firstElement();
			}
		}
		return retSearchExpression;
	}


	/**
	 * Collects the class names that SchemaUtil puts into an insertion-ordered set for the given
	 * class, dropping duplicates. It then returns a single class test or an OR of them. If the
	 * schema cannot be read, only the given name is used, so the search still runs with one class.
	 */
	private JCSearchExp getSubClassSearchExpression(String firstClassName)
	{
		LinkedHashSet completeClassSubClassSet = new LinkedHashSet();
		try 
		{
			// The schema is fetched for the parent entry on every call.
			SchemaDefinition classSchemaDef = ns.getSchemaDefinition(parent_oe);
			SchemaUtil.putThisClassAndSubClassesIntoSet(firstClassName, completeClassSubClassSet, classSchemaDef);
		}
		catch (SPIException spie) 
		{
			completeClassSubClassSet.add(firstClassName);
			Debug.out("\nWarning: Unable to get the NDSSchemaDefinition. The single class name will be used.");
			Debug.out("    "+spie.toString()+"\n");
		}

		int totalClassCount = completeClassSubClassSet.size();
		JCSearchExp[] allClassSEArray = new JCSearchExp[totalClassCount];

		Iterator iter = completeClassSubClassSet.iterator();
		int ii = 0;
		while (iter.hasNext())
			{
			allClassSEArray[ii++] = new JCSearchExp(new JCClassnameValue("", 17, 0, new JCTimestamp(), ((String)iter.next())));
			}
		// A set of {X, X1, X2} yields an OR, operator 1, of three base-class tests, operator 17; a
		// one-name set returns its test unwrapped.
		if (allClassSEArray.length > 1)
		{
			JCSearchSubExp tmpSubClassExpression = new JCSearchSubExp(allClassSEArray);
			return new JCSearchExp(1, tmpSubClassExpression);
		}
		else
			return allClassSEArray[0];
	}

	/**
	 * Turns each FilterResultModifier filter into one expression, ORs the filters together and
	 * merges the result with the simple expression passed in. The nesting is item, group, filter.
	 * Items inside a group are ANDed unless the first item's logical filter is '|'. Groups are
	 * ORed unless the first pair's logical filter is '&'. A filter's type name, when present, is
	 * ANDed with its group expression. The result is null when there are no filters and the passed
	 * expression is null.
	 */
	private JCSearchExp getExtendedSearchExpression(FilterResultModifier modifier, JCSearchExp currentSearchExp)
	{
		FilterResultModifier.Filter[] allFilterArr = modifier.getFRMFilters();
		ArrayList allFilterSEArrList = new ArrayList(allFilterArr.length);
		JCSearchExp retSearchExpression = null;
		
		for (int kk = 0; kk < allFilterArr.length; kk++)
		{
			
			FilterResultModifier.Filter.FilterItemGroupPair[] figGroupPairs = allFilterArr[kk].getFilterItemGroupPairs();
			JCSearchExp[] figFilterSEArray = new JCSearchExp[figGroupPairs.length];
			JCSearchExp typeNameSearchExpression = null;
			JCSearchExp figSearchExpression = null;
			for (int i = 0; i < figGroupPairs.length; i++)
			{
				FilterResultModifier.FilterItemGroup filterItemGroup = figGroupPairs[i].getFilterItemGroup();
				FilterResultModifier.FilterItemGroup.FilterItem[] filterItems = filterItemGroup.getFilterItems();
				JCSearchExp[] fiSEArray = new JCSearchExp[filterItems.length];
				
				for (int j = 0; j < filterItems.length; j++)
				{
					// The comparison string picks the operator code passed to convertToJCValue:
					// '=' is 7, '>=' is 8, '<=' is 9 and '~=' is 10, while '!*' or anything
					// unrecognised is 15, the presence test. '!' and '!*' wrap their test in
					// operator 3, NOT.
					String compareFilter = filterItems[j].getCompareFilter();
					if (compareFilter.equals("="))
					{
						String attributeName = filterItems[j].getAttributeName();
						// BaseClass gets the same three-way choice as type names in
						// getSimpleSearchExpression. The plain branch here builds a case-ignoring
						// string value with operator 17 rather than a class-name value.
						if (attributeName.equals("BaseClass"))
						{
							if (showAuxAndSubClasses && !filterItems[j].getAttributeValue().equals("*"))
							{
								fiSEArray[j] = new JCSearchExp(convertToJCValue("Object Class", 7, filterItems[j].getAttributeValue()));
							}
							else if (showInheritedSubClasses && !filterItems[j].getAttributeValue().equals("*"))
							{
								fiSEArray[j] = getSubClassSearchExpression(filterItems[j].getAttributeValue());
							}
							else
							{
								fiSEArray[j] = new JCSearchExp(new JCCIstringValue("", 17, 0, new JCTimestamp(), filterItems[j].getAttributeValue()));
							}
						}
						else
						{
							// Any other attribute is compared for equality, with its value typed
							// from the schema syntax.
							fiSEArray[j] = new JCSearchExp(convertToJCValue(attributeName, 7, filterItems[j].getAttributeValue()));
						}
					}
					else if (compareFilter.equals("!"))
					{
						// NOT takes a one-element sub-expression array holding the negated test.
						JCSearchExp[] theNotExpressionArray = new JCSearchExp[1];
						
						String attributeName = filterItems[j].getAttributeName();
						if (attributeName.equals("BaseClass"))
						{
							if (showAuxAndSubClasses && !filterItems[j].getAttributeValue().equals("*"))
								theNotExpressionArray[0] = new JCSearchExp(convertToJCValue("Object Class", 7, filterItems[j].getAttributeValue()));
							else if (showInheritedSubClasses && !filterItems[j].getAttributeValue().equals("*"))
							{
								theNotExpressionArray[0] = getSubClassSearchExpression(filterItems[j].getAttributeValue());
							}
							else
								theNotExpressionArray[0] = new JCSearchExp(new JCCIstringValue("", 17, 0, new JCTimestamp(), filterItems[j].getAttributeValue()));
						}
						else
							theNotExpressionArray[0] = new JCSearchExp(convertToJCValue(attributeName, 7, filterItems[j].getAttributeValue()));
							
						JCSearchSubExp notExpression = new JCSearchSubExp(theNotExpressionArray);
						fiSEArray[j] = new JCSearchExp(3, notExpression);
					}
					else if (compareFilter.equals(">="))
					{
						fiSEArray[j] = new JCSearchExp(convertToJCValue(filterItems[j].getAttributeName(), 8, filterItems[j].getAttributeValue()));
					}
					else if (compareFilter.equals("<="))
					{
						fiSEArray[j] = new JCSearchExp(convertToJCValue(filterItems[j].getAttributeName(), 9, filterItems[j].getAttributeValue()));
					}
					else if (compareFilter.equals("~="))
					{
						fiSEArray[j] = new JCSearchExp(convertToJCValue(filterItems[j].getAttributeName(), 10, filterItems[j].getAttributeValue()));
					}
					else if (compareFilter.equals("!*"))//if you reach here you are  looking for values that do not exist a 'not-exists'
					{
						JCSearchExp[] theNotExpressionArray = new JCSearchExp[1];
						// A 'not exists' item negates a presence test on the attribute.
						theNotExpressionArray[0] = new JCSearchExp(convertToJCValue(filterItems[j].getAttributeName(), 15, filterItems[j].getAttributeValue()));
						
						JCSearchSubExp notExpression = new JCSearchSubExp(theNotExpressionArray);
						fiSEArray[j] = new JCSearchExp(3, notExpression);
					}
					else//here there is no compare operator at all, so set it to operator present
					{
						// A missing or unrecognised comparison becomes a presence test. For a path
						// syntax, convertToJCValue then fills the volume and path with '*'.
						fiSEArray[j] = new JCSearchExp(convertToJCValue(filterItems[j].getAttributeName(), 15, filterItems[j].getAttributeValue()));
					}
				}
	
				JCSearchExp tmpSearchExpression;
				// Only the first item's logical filter is read for the whole group. For example,
				// items cn = a and age >= 5 whose first logical filter is '|' give OR(==, >=); any
				// other value gives AND.
				if (fiSEArray.length > 1)
				{
					int fLogicalFilter = 2;
					if ("|".equals(filterItems[0].getLogicalFilter()))
						fLogicalFilter = 1;
					JCSearchSubExp tmpSubExpression = new JCSearchSubExp(fiSEArray);
					tmpSearchExpression = new JCSearchExp(fLogicalFilter, tmpSubExpression);
				}
				else
					tmpSearchExpression = fiSEArray[0];
	
				figFilterSEArray[i] = tmpSearchExpression;
			}
			
			// Only the first pair's logical filter decides how all groups in this filter join; the
			// default here is OR, the opposite of the item default.
			if (figGroupPairs.length > 1)
			{
				int figLogicalFilter = 1; //default to OR
				if ("&".equals(figGroupPairs[0].getLogicalFilter()))
					figLogicalFilter = 2;
				
				JCSearchSubExp tmpSubExpression = new JCSearchSubExp(figFilterSEArray);
				figSearchExpression = new JCSearchExp(figLogicalFilter, tmpSubExpression);
			}
			else
				figSearchExpression = figFilterSEArray[0];
				
			// A type name restricts the filter to that class, using the same class-matching modes
			// as BaseClass items; '*' takes the plain operator 17 branch.
			if ( allFilterArr[kk].getFilterTypeName() != null)
			{
				if (showAuxAndSubClasses && !allFilterArr[kk].getFilterTypeName().equals("*"))
				{
					typeNameSearchExpression = new JCSearchExp(convertToJCValue("Object Class", 7, allFilterArr[kk].getFilterTypeName()));
				}
				else if (showInheritedSubClasses && !allFilterArr[kk].getFilterTypeName().equals("*"))
				{
					typeNameSearchExpression = getSubClassSearchExpression(allFilterArr[kk].getFilterTypeName());
				}
				else
				{
					typeNameSearchExpression = new JCSearchExp(new JCCIstringValue("", 17, 0, new JCTimestamp(), allFilterArr[kk].getFilterTypeName()));
				}
			}
			// Operator 2 ANDs the type test with the group expression, so a filter matches only
			// objects of its type that also pass its groups.
			if ((typeNameSearchExpression != null) && (figSearchExpression != null))
			{
				JCSearchExp[] typedExpressionArray = new JCSearchExp[2];
				typedExpressionArray[0] = typeNameSearchExpression;
				typedExpressionArray[1] = figSearchExpression;
				JCSearchSubExp typeWithNameSubExpression = new JCSearchSubExp(typedExpressionArray);
				JCSearchExp tmpSearchExpression = new JCSearchExp(2, typeWithNameSubExpression);
				allFilterSEArrList.add(tmpSearchExpression);
			}
			else if (typeNameSearchExpression != null)
			{
				//then we are only doing a type with no name
				allFilterSEArrList.add(typeNameSearchExpression);
			}
			else if (figSearchExpression != null)
			{
				allFilterSEArrList.add(figSearchExpression);
			}
		}
		JCSearchExp filtersSearchExpression;
		// Filters are ORed, so an object matching any one filter is listed.
		if (allFilterSEArrList.size() > 0)
		{
			if (allFilterSEArrList.size() > 1)
			{
				JCSearchExp[] allExpressionArray = new JCSearchExp[allFilterSEArrList.size()];
				allExpressionArray = (JCSearchExp[])allFilterSEArrList.toArray(allExpressionArray);
				JCSearchSubExp tmpSubExpression = new JCSearchSubExp(allExpressionArray);
				filtersSearchExpression = new JCSearchExp(1, tmpSubExpression);
			}
			else
			{
				filtersSearchExpression = (JCSearchExp)allFilterSEArrList.get(0);
			} 
		}
		else
		{
			filtersSearchExpression = null;
		}
		// When both parts exist, useSimpleAndOpAdvanced picks AND (2), so matches must satisfy the
		// name/type entries and the filters; otherwise OR (1) lets either part match.
		if ((filtersSearchExpression != null) && (currentSearchExp != null))
		{
			JCSearchExp[] completeExpArray = new JCSearchExp[2];
			completeExpArray[0] = currentSearchExp;
			completeExpArray[1] = filtersSearchExpression;
			JCSearchSubExp tmpSubExpression = new JCSearchSubExp(completeExpArray);
			if (useSimpleAndOpAdvanced)
				retSearchExpression = new JCSearchExp(2, tmpSubExpression);
			else
				retSearchExpression = new JCSearchExp(1, tmpSubExpression);
		}
		else if (filtersSearchExpression != null)
		{
			retSearchExpression = filtersSearchExpression;
		}
		else if(currentSearchExp != null)
		{
			retSearchExpression = currentSearchExp;
		}

		return retSearchExpression;
	}

	/**
	  * adds an escape character '\' to the . 
	  * @param rdn - rdn
	  */
	private String escapeTheRDNDot(String rdn)
	{
		if (rdn == null) return rdn;
		if (rdn.length() == 0) return rdn;
		// Walks the dots from right to left, so each insertion shifts only characters after
		// positions still to be visited, and indices taken from the unmodified rdn still address
		// the buffer. Trace of 'a.b.c': the dot at 3 follows 'b' and gets a backslash, then the
		// dot at 1 is escaped without the check, giving 'a\.b\.c'.
		if (rdn.indexOf(".") != -1)
		{
			int fromIndex = rdn.length() - 1;
			StringBuffer escapedString = new StringBuffer(rdn);
			int indexOfDot;
			while ((indexOfDot = rdn.lastIndexOf(".", fromIndex)) != -1)
			{
				 //process '.'
				if (indexOfDot > 1) 
				{
					// A dot already preceded by a backslash is left alone; dots at index 0 or 1
					// skip this check and are always escaped.
					if (rdn.charAt(indexOfDot - 1) != '\\') //check to avoid rework
					{
						escapedString.insert(indexOfDot, "\\");
					}
				}
				else
				{
					escapedString.insert(indexOfDot, "\\");
				}
				// Searching again from just before the dot keeps the loop moving left; lastIndexOf
				// with a negative start returns -1 and ends it.
				fromIndex = indexOfDot - 1;
			}
			return escapedString.toString();
		} 
		return rdn;
	}

	/*
	 * Converts an attribute value to a JCValue matching the attribute's syntax.
	 * @param name - attribute name for which JCValue is to be converted
	 * @param op - search operation
	 * @param value - attribute value to be converted
	 */
 	private JCValue convertToJCValue(String name, int op, String value)
 	{
		// Looks up the attribute's syntax id in the schema for the parent entry and builds the
		// matching typed value, parsing the string as each syntax needs. An unlisted syntax id
		// yields a presence test, operator 15, with no value, whatever op was asked for; a caught
		// lookup failure is logged and gives the same result.
		try
		{
 			SchemaDefinition schemadef = ns.getSchemaDefinition(parent_oe);
			Syntax syntax = schemadef.getAttributeDefinition(name).getSyntax();
			long v;
			switch (syntax.getId())
			{
				case 1:
				return new JCDistnameValue(name, op, 0, new JCTimestamp(), value);
				
				case 2:
				return new JCCEstringValue(name, op, 0,new JCTimestamp(), value);
				
				case 3:
				return new JCCIstringValue(name, op, 0,new JCTimestamp(), value);
				
				case 4:
				return new JCPRstringValue(name, op, 0,new JCTimestamp(), value);
				
				case 5:
				return new JCNUstringValue(name, op, 0,new JCTimestamp(), value);
				
				// Boolean.valueOf returns true only for 'true' in any letter case; anything else,
				// null included, becomes false.
				case 7:
				return new JCBooleanValue(name, op, 0,new JCTimestamp(), Boolean.valueOf(value).booleanValue());
				
				// Numeric syntaxes treat a null or empty string as 0. Other text goes to
				// Long.parseLong, whose NumberFormatException is not among the exceptions caught
				// here.
				case 8:
				v = 0;
				if ((value != null) && (value.length()> 0))
				v = Long.parseLong(value);
				return new JCIntegerValue(name, op, 0,new JCTimestamp(), v);
				
				case 27:
				v = 0;
				if ((value != null) && (value.length()> 0))
				v = Long.parseLong(value);
				return new JCIntervalValue(name, op, 0,new JCTimestamp(), v);
				
				case 20:
				return new JCClassnameValue(name, op, 0, new JCTimestamp(), value);

				// Network addresses arrive as 'type#address', for example '9#.0A.FF': the type is
				// parsed as an int and the address text goes to toHex, giving bytes 0x0A and 0xFF.
				// A null value leaves type 0 and a null address.
				case 12:
			    int type = 0;
			    byte[] address = null;
			    if(value != null) {
			        StringTokenizer naTok = new StringTokenizer(value, "#");
			        type = Integer.parseInt(naTok.nextToken());
			        address = toHex(naTok.nextToken());
			    }
		
			    return new JCNetaddressValue(name, op, 0, new JCTimestamp(), new JCNetworkAddress(type, address));

				// Paths arrive as 'volumeDN#nameSpace#path'. A presence test ignores the text and
				// uses '*' for volume and path with name space 0; a null value leaves empty
				// strings.
				case 15:
			    String volumeDN = "";
			    int nameSpace = 0;
			    String volumePath = "";
			    if(value != null) {
			        StringTokenizer pathTok = new StringTokenizer(value, "#");
			        if(op == 15) { //operator present matches any path
			            volumeDN = "*";
			            nameSpace = 0;
			            volumePath = "*";
			        } else {
			            volumeDN = pathTok.nextToken();
			            nameSpace = Integer.parseInt(pathTok.nextToken());
			            volumePath = pathTok.nextToken();
			        }		
			    }
			    return new JCPathValue(name, op, 0, new JCTimestamp(), volumeDN, volumePath, nameSpace);
		
				// ACL values arrive as four '#'-separated fields: privileges as a long, a flags
				// field that is skipped, the trustee DN and the attribute name. A '*' in either of
				// the last two becomes null.
				case 17:
				long privileges = 0;
				String trusteeDN = "";
				String attrName = "";
				if(value != null) {
				    StringTokenizer st = new StringTokenizer(value, "#");
				    privileges = Long.parseLong(st.nextToken());
				    st.nextToken(); // needed to move past the 'flags' field
				    trusteeDN = st.nextToken();
				    if(trusteeDN.equals("*"))
				        trusteeDN = null;
				    attrName = st.nextToken();
				    if(attrName.equals("*"))
				        attrName = null;
				}
		
				return new JCAclValue(name, op, 0, new JCTimestamp(), attrName, trusteeDN, privileges);
	
				// Counters are parsed as int rather than long, with an empty value meaning 0.
				case 22:
				int ival = 0;
				if ((value != null) && (value.length()> 0))
					ival = Integer.parseInt(value);
				return new JCCounterValue(name, op, 0, new JCTimestamp(), ival);
				
				default:
				return new JCUnknownValue(name, 15, 0, new JCTimestamp(), null);
			}
		}
		catch (SPIException e)
		{
			Debug.out(e.toString()+" - "+name);
		}
		catch (NamespaceException e) 
		{
			Debug.out(e.toString()+" - "+name);
		}
		// Reached only after a caught schema exception.
		return new JCUnknownValue(name, 15, 0, new JCTimestamp(), null);
	}


	/**
	 * Expects one separator character before every two hex digits, so '.0A.FF' (length 6) yields
	 * two bytes. A length that is not a multiple of three returns null. A non-hex digit stops
	 * decoding and leaves the remaining bytes 0. The separator's value is never checked.
	 */
	private static byte[] toHex(final String octetString) 
	{
        int len = octetString.length();
        // Each octet (8 bits) takes two chars to represent in hex and is
        // preceded by one separator character. Therefore, the length of the
        // string should be a multiple of three.
        if (len % 3 != 0)
            return null;

        char[] chars = new char[len];
        octetString.getChars(0, octetString.length(), chars, 0);

        byte[] bytes = new byte[len / 3];
        for (int i=0, pos=0; pos < len; i++) {
                pos++; // skip the separator
                int hi = Character.digit(chars[pos++], 16);
                int lo = Character.digit(chars[pos++], 16);
                // The pair is packed as (hi << 4) + lo: 'F','F' gives 15*16+15 = 255, stored as
                // byte -1.
                if (hi >= 0 && lo >= 0)
                    bytes[i] = (byte)((hi << 4) + lo);
            else // skip
                break;
        }
		return bytes;
	}


 	/**
 	 * Dumps a search filter through Npp for debugging. Each numeric field is printed with the
 	 * names of the bits or values it recognises, the read filter's settings are listed, and
 	 * printSearchExp prints the expression tree. A null filter prints a notice and returns.
 	 */
 	public static void printFilter(JCSearchFilter inFilter)
 	{
 		String tmpStr;
 		int tmpVal;
 
 		Npp.setFormatString("%i%n %m(%l) %s");
		Npp.prime(2);
 
 		Npp.out("ffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffff");
 		if (inFilter == null)
 		{
 			Npp.out(" **** Filter is NULL ****");
 			Npp.out(" ffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffff");
 			return;
 		}
 
 		Npp.out(" **** "+inFilter.toString()+"  ****");
 
 		// Scope is matched as a single value, so combined or out-of-range values print as unknown.
 		tmpVal = (int)inFilter.scope;
 		switch (tmpVal)
 		{
 			case 0: tmpStr = "ENTRY - this single object"; break;
 			case 1: tmpStr = "SUBORDINATES - immediate children only"; break;
 			case 2: tmpStr = "SUBTREE - entire subtree"; break;
 			case 3: tmpStr = "PARTITION - this partition"; break;
 			default: tmpStr = "UNKNOWN or mixed values"; break;
 		}
 		Npp.out(" scope: ("+inFilter.scope+")  "+tmpStr);
 
		Npp.out(" derefAliases: Not Showing!  (deprecated - use of requestFlags recommended)");
 
 		// Request flags match only exact single values; a combination such as 3 prints as UNKNOWN.
 		if (inFilter.requestFlags == 0)
 			tmpStr = "Not Specified";
 		else if (inFilter.requestFlags == 1)
 			tmpStr = "DEREF_ALIASES - alias referrals returned";
 		else if (inFilter.requestFlags == 2)
 			tmpStr = "EXTERNAL_REFERENCES - external reference included, no referrals returned";
 		else if (inFilter.requestFlags == 4)
 			tmpStr = "USE_SPARSE - sparse replicas included";
 		else if (inFilter.requestFlags == 8)
 			tmpStr = "REFER_SPARSE - sparse replicas treated as sub-refs and returned as referrals";
 		
 		else
 			tmpStr = "UNKNOWN values";
 		Npp.out(" requestFlags: ("+inFilter.requestFlags+")  "+tmpStr);
 
 		// Each recognised bit is appended to the text and cleared from the copy, so the 'remain'
 		// figure printed below holds only bits that have no name here. For the constructor's value
 		// 2, the list is 'READABLE, ' and remain is 0.
 		long tmpResolveFlgs = inFilter.resolveFlags;
		
		
 		tmpStr = "    ";
 		if ((tmpResolveFlgs & 1) != 0)
 		{
 			tmpResolveFlgs = tmpResolveFlgs & (~1);
 			tmpStr += "ENTRY_ID"+", ";
 		}
 		if ((tmpResolveFlgs & 2) != 0)
 		{
 			tmpResolveFlgs = tmpResolveFlgs & (~2);
 			tmpStr += "READABLE"+", ";
 		}
 		if ((tmpResolveFlgs & 4) != 0)
 		{
 			tmpResolveFlgs = tmpResolveFlgs & (~4);
 			tmpStr += "WRITABLE"+", ";
 		}
 		if ((tmpResolveFlgs & 8) != 0)
 		{
 			tmpResolveFlgs = tmpResolveFlgs & (~8);
 			tmpStr += "MASTER"+", ";
 		}
 		if ((tmpResolveFlgs & 16) != 0)
 		{
 			tmpResolveFlgs = tmpResolveFlgs & (~16);
 			tmpStr += "CREATE_ID"+", ";
 		}
 		if ((tmpResolveFlgs & 32) != 0)
 		{
 			tmpResolveFlgs = tmpResolveFlgs & (~32);
 			tmpStr += "WALK_TREE"+", ";
 		}
 		if ((tmpResolveFlgs & 64) != 0)
 		{
 			tmpResolveFlgs = tmpResolveFlgs & (~64);
 			tmpStr += "DEREFERENCE_ALIASES"+", ";
 		}
 		if ((tmpResolveFlgs & 512) != 0)
 		{
 			tmpResolveFlgs = tmpResolveFlgs & (~512);
 			tmpStr += "OLD402_CREATE_ID"+", ";
 		}
 		if ((tmpResolveFlgs & 1024) != 0)
 		{
 			tmpResolveFlgs = tmpResolveFlgs & (~1024);
 			tmpStr += "EXHAUST_REPLICAS"+", ";
 		}
 		if ((tmpResolveFlgs & 8192) != 0)
 		{
 			tmpResolveFlgs = tmpResolveFlgs & (~8192);
 			tmpStr += "PREFER_REFERRALS"+", ";
 		}
 		if ((tmpResolveFlgs & 16384) != 0)
 		{
 			tmpResolveFlgs = tmpResolveFlgs & (~16384);
 			tmpStr += "PREFER_ONLY_REFERRALS"+", ";
 		}
 		if ((tmpResolveFlgs & 32768) != 0)
 		{
 			tmpResolveFlgs = tmpResolveFlgs & (~32768);
 			tmpStr += "NO_HIDDEN"+", ";
 		}
 		if ((tmpResolveFlgs & 65536) != 0)
 		{
 			tmpResolveFlgs = tmpResolveFlgs & (~65536);
 			tmpStr += "NO_SECURE"+", ";
 		}
 		if ((tmpResolveFlgs & 131072) != 0)
 		{
 			tmpResolveFlgs = tmpResolveFlgs & (~131072);
 			tmpStr += "CACHE_ONLY"+", ";
 		}
 
 		Npp.out(" resolveFlags: ("+inFilter.resolveFlags+" - remain "+tmpResolveFlgs+") "+"how names resolved when processing referrals");
 		Npp.out(tmpStr);
 
 		Npp.out(" maxObjectsBeforeBreak: "+inFilter.maxObjectsBeforeBreak+"  (ignored by MOAB and all previous NDS versions)");
 
 
 		// Uses the same bit-clearing decode. The constructor's 6156 prints ENTRY_FLAGS,
 		// SUBORDINATE_COUNT, BASE_CLASS and ENTRY_RDN with remain 0, and a sub-container search
 		// adds ENTRY_DN.
 		long tmpEntryFlgs = inFilter.entryFlags;
 		tmpStr = "    ";
 		if ((tmpEntryFlgs & 1) != 0)
 		{
 			tmpEntryFlgs = tmpEntryFlgs & (~1);
 			tmpStr += "OUTPUT_FIELDS"+", ";
 		}
 		if ((tmpEntryFlgs & 2) != 0)
 		{
 			tmpEntryFlgs = tmpEntryFlgs & (~2);
 			tmpStr += "ENTRY_ID"+", ";
 		}
 		if ((tmpEntryFlgs & 4) != 0)
 		{
 			tmpEntryFlgs = tmpEntryFlgs & (~4);
 			tmpStr += "ENTRY_FLAGS"+", ";
 		}
 		if ((tmpEntryFlgs & 8) != 0)
 		{
 			tmpEntryFlgs = tmpEntryFlgs & (~8);
 			tmpStr += "SUBORDINATE_COUNT"+", ";
 		}
 		if ((tmpEntryFlgs & 16) != 0)
 		{
 			tmpEntryFlgs = tmpEntryFlgs & (~16);
 			tmpStr += "MODIFICATION_TIME"+", ";
 		}
 		if ((tmpEntryFlgs & 32) != 0)
 		{
 			tmpEntryFlgs = tmpEntryFlgs & (~32);
 			tmpStr += "MODIFICATION_TIMESTAMP"+", ";
 		}
 		if ((tmpEntryFlgs & 64) != 0)
 		{
 			tmpEntryFlgs = tmpEntryFlgs & (~64);
 			tmpStr += "CREATION_TIMESTAMP"+", ";
 		}
 		if ((tmpEntryFlgs & 128) != 0)
 		{
 			tmpEntryFlgs = tmpEntryFlgs & (~128);
 			tmpStr += "PARTITION_ROOT_ID"+", ";
 		}
 		if ((tmpEntryFlgs & 256) != 0)
 		{
 			tmpEntryFlgs = tmpEntryFlgs & (~256);
 			tmpStr += "PARENT_ID"+", ";
 		}
 		if ((tmpEntryFlgs & 512) != 0)
 		{
 			tmpEntryFlgs = tmpEntryFlgs & (~512);
 			tmpStr += "REVISION_COUNT"+", ";
 		}
 		if ((tmpEntryFlgs & 1024) != 0)
 		{
 			tmpEntryFlgs = tmpEntryFlgs & (~1024);
 			tmpStr += "REPLICA_TYPE"+", ";
 		}
 		if ((tmpEntryFlgs & 2048) != 0)
 		{
 			tmpEntryFlgs = tmpEntryFlgs & (~2048);
 			tmpStr += "BASE_CLASS"+", ";
 		}
 		if ((tmpEntryFlgs & 4096) != 0)
 		{
 			tmpEntryFlgs = tmpEntryFlgs & (~4096);
 			tmpStr += "ENTRY_RDN"+", ";
 		}
 		if ((tmpEntryFlgs & 8192) != 0)
 		{
 			tmpEntryFlgs = tmpEntryFlgs & (~8192);
 			tmpStr += "ENTRY_DN"+", ";
 		}
 		if ((tmpEntryFlgs & 16384) != 0)
 		{
 			tmpEntryFlgs = tmpEntryFlgs & (~16384);
 			tmpStr += "PARTITION_ROOT_DN"+", ";
 		}
 		if ((tmpEntryFlgs & 32768) != 0)
 		{
 			tmpEntryFlgs = tmpEntryFlgs & (~32768);
 			tmpStr += "PARENT_DN"+", ";
 		}
 		if ((tmpEntryFlgs & 65536) != 0)
 		{
 			tmpEntryFlgs = tmpEntryFlgs & (~65536);
 			tmpStr += "PURGE_TIME"+", ";
 		}
 		if ((tmpEntryFlgs & 131072) != 0)
 		{
 			tmpEntryFlgs = tmpEntryFlgs & (~131072);
 			tmpStr += "DEREFERENCED_BASE_CLASS"+", ";
 		}
 		if ((tmpEntryFlgs & 262144) != 0)
 		{
 			tmpEntryFlgs = tmpEntryFlgs & (~262144);
 			tmpStr += "REPLICA_NUMBER"+", ";
 		}
 		if ((tmpEntryFlgs & 524288) != 0)
 		{
 			tmpEntryFlgs = tmpEntryFlgs & (~524288);
 			tmpStr += "REPLICA_STATE"+", ";
 		}
 
 		Npp.out(" entryFlags: ("+inFilter.entryFlags+" - remain "+tmpEntryFlgs+") "+"entry information passed to JCEntryInfoCB");
 		Npp.out(tmpStr);
 
 
 		// For the constructor's value 1 this prints ATTRIBUTE_VALUES with remain 0, because bit 1
 		// is cleared before the mask of 3 is tested.
 		long tmpValueIT = inFilter.valueInfoType;
 		tmpStr = "    ";
 		if ((tmpValueIT & 0) != 0)
 		{
 			tmpValueIT = tmpValueIT & (~0);
 			tmpStr += "ATTRIBUTE_NAMES"+", ";
 		}
 		if ((tmpValueIT & 1) != 0)
 		{
 			tmpValueIT = tmpValueIT & (~1);
 			tmpStr += "ATTRIBUTE_VALUES"+", ";
 		}
 		if ((tmpValueIT & 2) != 0)
 		{
 			tmpValueIT = tmpValueIT & (~2);
 			tmpStr += "EFFECTIVE_PRIVILEGES"+", ";
 		}
 		if ((tmpValueIT & 3) != 0)
 		{
 			tmpValueIT = tmpValueIT & (~3);
 			tmpStr += "VALUE_INFO"+", ";
 		}
 		if ((tmpValueIT & 4) != 0)
 		{
 			tmpValueIT = tmpValueIT & (~4);
 			tmpStr += "ABBREVIATED_VALUE"+", ";
 		}
 		if ((tmpValueIT & 8) != 0)
 		{
 			tmpValueIT = tmpValueIT & (~8);
 			tmpStr += "EXPANDED_CLASS"+", ";
 		}
 
 		Npp.out(" valueInfoType: ("+inFilter.valueInfoType+" - remain "+tmpValueIT+") "+"attribute information passed JCReadCB");
 		Npp.out(tmpStr);
 
 
 		// The read filter's fields are printed as they are, with a null attribute list shown apart
 		// from a list of empty-string names.
 		if (inFilter.rfilter != null)
 		{
 			Npp.out(" JCReadFilter - restricts the attributes passed to JCReadCB");
 			Npp.out("     syncFormat:"+inFilter.rfilter.syncFormat+"   replica root ID returned");
 			if (inFilter.rfilter.minValueTime == null)
 				Npp.out("     minValueTime: null   all attributes newer than time stamp returned");
 			else
 				Npp.out("     minValueTime: "+inFilter.rfilter.minValueTime.toString()+"   all attributes newer than time stamp returned");
 			Npp.out("     privilegeDN: "+inFilter.rfilter.privilegeDN+"   not used yet");
 
 
 			Npp.out("     attributes returned:    \"\" means no attrs  null means all attrs");
 			if (inFilter.rfilter.attributeNames == null)
 				Npp.out("         null");
 			else {
 				for (int ii = 0; ii < inFilter.rfilter.attributeNames.length; ii++)
 					Npp.out("         ["+ii+"]: \""+inFilter.rfilter.attributeNames[ii]+"\"");
 			}
 		}
 		else
 			Npp.out(" JCReadFilter is null (restricts the attributes passed to JCReadCB)");
 
 
 		// The tree starts at indent 4 and level 1, and only this top call primes Npp.
 		if (inFilter.sexp != null)
 		{
 			Npp.out(" JCSearchExp - defines the directory objects to search for");
 			printSearchExp(true, 4, 1, inFilter.sexp);
 		}
 		else
 			Npp.out(" JCSearchExp is null (defines the directory objects to search for)");
 
 
 		Npp.out(" ffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffff");
 
 		return;
 	}



	/**
	 * Extra indent added for each nesting level of the expression tree.
	 */
	private static int DEFINDCNT = 2;

	/**
	 * Prints one node and recurses into its children. Operator 0 is a leaf that shows its value,
	 * while 1, 2 and 3 print as OR, AND and NOT with a child count. Indentation is one space plus
	 * indentCnt, so a top node at indent 4 gets 5 spaces and its children get 7.
	 */
	private static void printSearchExp(boolean doPrime, int indentCnt, int levCnt, JCSearchExp srchexp)
	{
		JCValue sVal;
		String fieldValueStr;
		String opTagStr;
		int opTag;

		// Recursive calls pass false, so their lines continue the block primed by the outermost
		// call.
		if (doPrime)
			Npp.prime(0);

		opTag = srchexp.getOperator();
		StringBuffer spaceBuff = new StringBuffer();
		spaceBuff.append(' ');

		for (int ii=0; ii < indentCnt; ii++)
			spaceBuff.append(' ');

		// operator 0 is a plain value expression
		if (opTag == 0)
		{
			sVal = srchexp.getJCValue();
			if (sVal != null)
			{
				fieldValueStr = valueToString(sVal);
			}
			else
				fieldValueStr = "(null)";
			Npp.out(spaceBuff.toString()+"val = "+fieldValueStr);
		}
		else
		{
			switch (opTag){
				case 1:
					opTagStr = "OR";
					break;
				case 2:
					opTagStr = "AND";
					break;
				case 3:
					opTagStr = "NOT";
					break;
				default:
					opTagStr = "Unknown?";
					break;
			}

			JCSearchSubExp ssubexp = srchexp.getJCSearchSubExp();
			// A non-leaf with no sub-expression, or with an empty array, still prints a line, so a
			// broken tree shows where it stops.
			if (ssubexp != null)
			{
				JCSearchExp[] theSubSrchArr = ssubexp.getJCSearchExp();

				int numExps = 0;
				if ((theSubSrchArr != null) && (theSubSrchArr.length >= 1))
					numExps = theSubSrchArr.length;

				Npp.out(spaceBuff.toString()+opTagStr+"    ("+numExps+" sub expressions)");

				if ((theSubSrchArr != null) && (theSubSrchArr.length >= 1))
				{
					for (int jj = 0; jj < theSubSrchArr.length; jj++)
					{
						printSearchExp(false, indentCnt + DEFINDCNT, levCnt + 1, theSubSrchArr[jj]);
					} //end for
				} //end if
				else
					Npp.out(spaceBuff.toString()+"(subexpression search array null or empty)");
			} //end if - level search expression not null
			else
			{
				Npp.out(spaceBuff.toString()+opTagStr+"    (0 sub expressions)");
				Npp.out(spaceBuff.toString()+"(no search subexpression)");
			}

		}

		return;
	}

	/**
	 * Renders a leaf as quoted attribute, operator and value, for example "" OP_BASE_CLASS "X" for
	 * a class test from getSimpleSearchExpression, whose attribute name is empty. The value is
	 * read by casting on the syntax id; boolean and counter syntaxes fall to the default and print
	 * as unsupported with toString.
	 */
	private static String valueToString(JCValue jcval) {
	    String jcAttrStr = jcval.attributeName;
	
	    String jcOpStr;
	    String jcValStr;
	    switch (jcval.operation) {
	    case 7:
	        jcOpStr = " == ";
	        break;
	    case 8:
	        jcOpStr = " >= ";
	        break;
	    case 9:
	        jcOpStr = " <= ";
	        break;
	    case 10:
	        jcOpStr = " approx ";
	        break;
	    case 15:
	        jcOpStr = " present ";
	        break;
	    case 16:
	        jcOpStr = " OP_RDN ";
	        break;
	    case 17:
	        jcOpStr = " OP_BASE_CLASS ";
	        break;
	    default:
	        jcOpStr = " ??" + jcval.operation + "?? ";
	        break;
	    } // end switch
	
	    switch (jcval.syntax) {
	    case 1:
	        JCDistnameValue td  = (JCDistnameValue) jcval;
	        jcValStr    = td.getDistname();
	    break;

	    case 2:
	        JCCEstringValue tjcces = (JCCEstringValue) jcval;
	        jcValStr    = tjcces.getString();
	    break;
	
	    case 3:
	        JCCIstringValue tjccis = (JCCIstringValue) jcval;
	        jcValStr    = tjccis.getString();

	    break;
	
	    case 4:
	        JCPRstringValue tjpr    = (JCPRstringValue) jcval;
	        jcValStr    = tjpr.getString();

	    break;
	
	    case 5:
	        JCNUstringValue tjnu    = (JCNUstringValue) jcval;
	        jcValStr    = tjnu.getString();

	    break;
	
	    case 8:
	        JCIntegerValue tjci = (JCIntegerValue) jcval;
	        long iv = tjci.getInteger();
	        jcValStr    = Long.toString(iv);
	    break;

	    // Network address, path and ACL values print through their own toString.
	    case 12:
	    case 15:
	    case 17:
	        jcValStr    = jcval.toString();
	    break;
	
	    case 20:
	            JCClassnameValue tc = (JCClassnameValue) jcval;
	            jcValStr    = tc.getClassname();
	    break;
	
	    case 27:
	        JCIntervalValue tjciv   = (JCIntervalValue) jcval;
	        long ivv    = tjciv.getInterval();
	        jcValStr    = Long.toString(ivv);
	    break;

	    default:
	        jcValStr    = "Unsupported! - "+jcval.toString();
	    } // end switch

	    return "\"" + jcAttrStr + "\"" + jcOpStr + "\"" + jcValStr + "\"";
	} // valueToString

}

/*
 * Translates a console result modifier into one JClient search filter for listing the children of
 * a single directory entry. The constructor first copies the modifier's subclass, aux-class and
 * combine-mode flags, because both expression builders read them. It then builds a name/type
 * expression from the simple filters, merges in an attribute expression from a
 * FilterResultModifier, and falls back to matching every class. Attribute values are typed, and
 * class names are expanded to subclasses, by looking up the schema of the parent entry through the
 * namespace. The finished filter is read back through getFilter.
 */
package com.novell.admin.ns.nds.jclient;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.FilterResultModifier;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSSchemaDefinition;
import com.novell.application.console.snapin.Debug;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ResultModifier;
import com.novell.application.console.snapin.ResultModifierFilterEntry;

import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.Vector;

import novell.jclient.JCAclValue;
import novell.jclient.JCBooleanValue;
import novell.jclient.JCCEstringValue;
import novell.jclient.JCCIstringValue;
import novell.jclient.JCClassnameValue;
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
 * All schema lookups happen inside the constructor, so the filter returned later keeps the values
 * built from the schema as it stood when this object was created.
 */
final class JClientChildFilterImpl
{
	
   /**
    * Stays null when the constructor gets a null modifier; otherwise the fallback expression makes
    * sure a filter is built.
    */
   private JCSearchFilter searchFilter = null;

   /**
    * Used together with parent_oe to fetch the schema definition that supplies attribute syntaxes
    * and subclass lists.
    */
   private NDSNamespace ns = null;
   private ObjectEntry parent_oe = null;
   
   /**
    * When both class flags are set, every builder tests showAuxAndSubClasses first, so aux-class
    * matching wins over subclass expansion.
    */
   private boolean showInheritedSubClasses = false;
   private boolean showAuxAndSubClasses = false;
   /**
    * Chooses whether the simple and extended expressions are joined with operator 2 (AND) or
    * operator 1 (OR) in getExtendedSearchExpression.
    */
   private boolean useSimpleAndOpAdvanced = false;
   
   public JClientChildFilterImpl(ResultModifier modifier, NDSNamespace namespace, ObjectEntry oe)
   {
      ns = namespace;
      parent_oe = oe;
      
      if ( modifier != null )
      {
         JCSearchExp searchExpression = null;
   
		 // These must be read before any expression is built, since getSimpleSearchExpression and
		 // getExtendedSearchExpression consult the fields.
		 showInheritedSubClasses = modifier.getIncludeSubClasses();
   		 showAuxAndSubClasses = modifier.getIncludeAuxClasses();
		 useSimpleAndOpAdvanced = modifier.getSimpleAndOpAdvanced();
         
		 // Determine if both the name and type filters are set to "all" i.e. "*"
		 ResultModifierFilterEntry[] filters = modifier.getFilters();                  
		 // Worked cases: null or empty filters give false; a single entry whose name is null, ""
		 // or "*" and whose types are null, empty or {"*"} gives false; a single entry named
		 // "bob*" gives true; two entries give true even if both are "*", because only a one-entry
		 // array is tested.
		 boolean isSearch = true;
		 if (filters != null && filters.length != 0) {
		   if (filters.length == 1) {
		     String nameFilter = filters[0].getNameFilter();
		     String[] objectTypeFilters = filters[0].getTypeFilter();
		     if (nameFilter == null || nameFilter.equals("") || nameFilter.equals("*")) {
		       if (objectTypeFilters == null || objectTypeFilters.length == 0) {
		     	 isSearch = false;
		       } else if (objectTypeFilters.length == 1 && 
		     		      (objectTypeFilters[0] == null || objectTypeFilters[0].equals("") || objectTypeFilters[0].equals("*"))) {
		     	 isSearch = false;               
		       }
		     }
		   }
		 } else {
		   isSearch = false;
		 }
     // When isSearch is false the simple expression stays null, so only the extended filters or
     // the fallback below decide the result.
     if (isSearch) 
     {
        searchExpression = getSimpleSearchExpression(modifier.getFilters());
     }

 	  //if extended search then add it to the searchExpression...
     if(modifier instanceof FilterResultModifier)
     {
        // The simple expression, possibly null, is passed in so the extended builder can return it
        // alone or join it with the attribute filters.
        searchExpression = getExtendedSearchExpression((FilterResultModifier)modifier, searchExpression);
     }

     //Create a default operation matching all object types
     if(searchExpression == null)
     {
        // The fallback entry has a null name and the single type "*", which
        // getSimpleSearchExpression turns into one class-name value of "*".
        ResultModifierFilterEntry[] rmfe = new ResultModifierFilterEntry[1];
        String[] objectTypeNames = new String[1];
        objectTypeNames[0] = "*";
        rmfe[0] = new ResultModifierFilterEntry(null, objectTypeNames);
        searchExpression = getSimpleSearchExpression(rmfe);
     }

     if (searchExpression != null) 
     {
        // A subcontainer search raises the scope from one level to subtree and ORs an extra bit
        // into the entry-info flags; the other numeric arguments are passed unchanged.
        long entryInfoFlags = 6148L;
        long duaFlags = 0;
        int search_level = 1;  // 1 - one level
        // 2 - subtree

        if (modifier.isSubContainerSearch())
        {
           search_level = 2;
           entryInfoFlags |= 0x2000L;
        }

        searchFilter = new JCSearchFilter( search_level,
                                          duaFlags,
                                          2L,
                                          -1L,                // timeout
                                          entryInfoFlags,
                                          1L,
                                          new JCReadFilter(false,  // no default
                                                 null,          // no listed subordinate attributes
                                                 new String[] { "" }),
                                          searchExpression );
      }
    
      } // if resultModifier != null
   }

   /**
    * Returns null when the constructor received a null modifier, so callers must check before
    * using it.
    */
   public JCSearchFilter getFilter()
   {
      return searchFilter;
   }
   
   /**
    * Builds one expression per filter entry and ORs the entries together. Within an entry, each
    * type gets its own type clause, ANDed with the name clause when a name is given, and the
    * per-type clauses are ORed. Example: {name "bob", types ["User","Group"]} gives OR(AND(User,
    * name bob), AND(Group, name bob)).
    */
   private JCSearchExp getSimpleSearchExpression(ResultModifierFilterEntry[] filters) 
   {
     JCSearchExp retSearchExpression = null;

     // The vector may end up shorter than filters, because entries with neither a name nor a type
     // add nothing.
     Vector totalSearchExpressionVec = new Vector(filters.length);
     for (int j=0; j < filters.length; j++) 
     {
       JCSearchExp TNSearchExp = null;

       // escape the '.' char if it exists
       String nameFilter = escapeTheRDNDot(filters[j].getNameFilter());
       // An empty name is treated like no name, so no name clause is added.
       if((nameFilter != null) && (nameFilter.length() == 0 ))
    	  nameFilter = null; 
       //handle aux class and inherit sub class ldap filter
       String[] objectTypeFilters = filters[j].getTypeFilter();

       if (objectTypeFilters != null && objectTypeFilters.length > 0) 
       {
         JCSearchExp[] typeAndNameSEArray = new JCSearchExp[objectTypeFilters.length];
         for (int i = 0; i < objectTypeFilters.length; i++) {
           JCSearchExp tmpSearchExpression;
           // The type "*" always takes the plain class-name branch, even in aux or subclass mode.
           // Aux mode compares the "Object Class" attribute through convertToJCValue, and subclass
           // mode expands the class into an OR of it and its subclasses.
           if(showAuxAndSubClasses && !objectTypeFilters[i].equals("*"))
           {
        	   tmpSearchExpression = 
        		   new JCSearchExp(convertToJCValue("Object Class", 7, objectTypeFilters[i]));        		   
           }
           else if (showInheritedSubClasses && !objectTypeFilters[i].equals("*")){
             tmpSearchExpression = getSubClassSearchExpression(objectTypeFilters[i]);
           }
           else
           {
              tmpSearchExpression = 
                 new JCSearchExp(new JCClassnameValue("", 17, 0, new JCTimestamp(), objectTypeFilters[i]));
           }
           
           if( nameFilter != null )
           {
        	   // Operator 2 joins the type clause and the name clause, so an entry must match
        	   // both.
        	   JCSearchExp[] tmpSearchExpArray = new JCSearchExp[2];
        	   tmpSearchExpArray[0] = tmpSearchExpression; //take Type
        	   tmpSearchExpArray[1] =
        		   new JCSearchExp(new JCCIstringValue("", 16, 0, new JCTimestamp(), nameFilter));
        	   JCSearchSubExp tmpSubExpression = new JCSearchSubExp(tmpSearchExpArray);
        	   tmpSearchExpression = new JCSearchExp(2, tmpSubExpression);
           }
          
           typeAndNameSEArray[i] = tmpSearchExpression;
         }
           
         // With several types, operator 1 ORs the per-type clauses; a single type is used as is,
         // without a wrapper.
         if(typeAndNameSEArray.length > 1)
         {
           JCSearchSubExp tmpSubExpression = new JCSearchSubExp(typeAndNameSEArray);
           TNSearchExp = new JCSearchExp(1, tmpSubExpression);
         }
         else
         {
           TNSearchExp = typeAndNameSEArray[0];
         }
       }
       else 
       {
         // An entry with no types but a name becomes a name-only clause.
         if(nameFilter != null){
    	   TNSearchExp = new JCSearchExp(new JCCIstringValue("", 16, 0, new JCTimestamp(), nameFilter));
         }
       }//else type
        
       if(TNSearchExp != null){
          totalSearchExpressionVec.addElement(TNSearchExp);
       }
     }

     // Returns null when no entry produced an expression. One expression is returned unwrapped,
     // and several are ORed.
     int tseCount = totalSearchExpressionVec.size();
     if(tseCount > 0)
     {
       if(tseCount > 1)
       {
          JCSearchExp[] finalSearchExpressionArray = new JCSearchExp[tseCount];
          totalSearchExpressionVec.copyInto(finalSearchExpressionArray);
          JCSearchSubExp finalSubExpression = new JCSearchSubExp(finalSearchExpressionArray);
          retSearchExpression = new JCSearchExp(1, finalSubExpression);
       }
       else
       {
          retSearchExpression = (JCSearchExp)totalSearchExpressionVec.firstElement();
       }
     }
     return retSearchExpression;
   }

   /**
    * Collects the class and all its subclasses from the parent entry's schema, makes one
    * class-name clause for each, and ORs them. If the schema cannot be read, only the given class
    * is matched.
    */
   private JCSearchExp getSubClassSearchExpression(String firstClassName)
   {
     ArrayList completeClassSubClassList = new ArrayList();
     try
     {
         NDSSchemaDefinition classSchemaDef = (NDSSchemaDefinition)ns.getSchemaDefinition(parent_oe);
         putThisClassAndSubClassesIntoList(firstClassName, completeClassSubClassList, classSchemaDef);
     }
     catch (SPIException spie)
     {
         completeClassSubClassList.add(firstClassName);
         // The SchemaDefinition wasn't grabbed. A single search expression will be created and used.
         Debug.out("\nWarning: Unable to get the NDSSchemaDefinition. The single class name will be used.");
         Debug.out("    " + spie.toString() + "\n");
     }

     int totalClassCount = completeClassSubClassList.size();
     JCSearchExp[] allClassSEArray = new JCSearchExp[totalClassCount];
     
     for ( int ii = 0; ii < totalClassCount; ii++ )
     {
         allClassSEArray[ii] = new JCSearchExp( new JCClassnameValue("",
                                                    17, 
                                                    0,
                                                    new JCTimestamp(),
                                                    (String)completeClassSubClassList.get(ii)) );
     }
     
     // A class without subclasses yields its single clause directly; the list always holds at
     // least firstClassName, so index 0 exists.
     if(allClassSEArray.length > 1)
     {
         JCSearchSubExp tmpSubClassExpression = new JCSearchSubExp(allClassSEArray);
         return new JCSearchExp(1, tmpSubClassExpression);
     }
     else
     {
         return allClassSEArray[0];
     }

   }

   /**
    * Adds depth-first, each class before its subclasses. For class A with subclasses B and C,
    * where B has D, the list becomes A, B, D, C. A class reached through more than one parent is
    * added once per path.
    */
   private void putThisClassAndSubClassesIntoList(String className,
                                                  ArrayList classArrList,
                                                  NDSSchemaDefinition classSchemaDef )
   {
     classArrList.add(className);
     
     // The recursion stops at "Top", compared case-insensitively, so a filter on Top matches only
     // Top itself.
     if ( !className.equalsIgnoreCase("Top"))
     {
       ClassDefinition[] subClassDefs = null;
       subClassDefs = classSchemaDef.getSubClasses(className);
       if ( subClassDefs != null && subClassDefs.length > 0)
       {
         for ( int ii=0; ii < subClassDefs.length; ii++)
         {
           //recursively call the same method to populate the arraylist
           putThisClassAndSubClassesIntoList( subClassDefs[ii].getName(),
                                              classArrList, classSchemaDef);
         }
       }
         //else - no more subclasses
     }
   }
   
   /**
    * Builds three nested levels: items within a group, groups within a filter, and filters, which
    * are ORed together. Each filter's group expression is ANDed with its type-name clause when it
    * has one. The result is then joined with currentSearchExp, or either one is returned alone
    * when the other is null.
    */
   private JCSearchExp getExtendedSearchExpression(FilterResultModifier modifier, JCSearchExp currentSearchExp) {
     //currentSearchExp is the search expression formed by simple filter search expressions
     FilterResultModifier.Filter[] allFilterArr = modifier.getFRMFilters();
     ArrayList allFilterSEArrList = new ArrayList(allFilterArr.length);

     JCSearchExp filtersSearchExpression = null;
     JCSearchExp retSearchExpression = null;

     for (int kk = 0; kk < allFilterArr.length; kk++) 
     {
       FilterResultModifier.Filter.FilterItemGroupPair[] figGroupPairs =
       allFilterArr[kk].getFilterItemGroupPairs();
       
       // One slot for each group; each is filled with that group's combined item expression.
       JCSearchExp[] figFilterSEArray = new JCSearchExp[figGroupPairs.length];
       
       JCSearchExp typeNameSearchExpression = null;
       JCSearchExp figSearchExpression = null;
       
       JCSearchSubExp tmpSubExpression = null;

       for (int i = 0; i < figGroupPairs.length; i++) {
         FilterResultModifier.FilterItemGroup filterItemGroup =
         figGroupPairs[i].getFilterItemGroup();

         FilterResultModifier.FilterItemGroup.FilterItem[] filterItems =
         filterItemGroup.getFilterItems();
                  
         JCSearchExp[] fiSEArray = new JCSearchExp[filterItems.length];
         
         for (int j=0; j < filterItems.length; j++) {
           String compareFilter = filterItems[j].getCompareFilter();

           // Maps each compare string to an operator value: EQUAL and NOT_EQUAL use 7,
           // GREATER_OR_EQUAL 8, LESS_OR_EQUAL 9, "~=" 10, and "!*" and any other string 15.
           if (compareFilter.equals(FilterResultModifier.EQUAL)) {
        	   String attributeName = filterItems[j].getAttributeName();
	           // The pseudo-attribute "BaseClass" is handled like a type filter, with the same
	           // aux, subclass and plain choices, instead of being looked up as a schema
	           // attribute.
	           if(attributeName.equals("BaseClass")) {	        	
	        	 if (showAuxAndSubClasses && !filterItems[j].getAttributeValue().equals("*")) {
             	    fiSEArray[j] = new JCSearchExp(convertToJCValue("Object Class", 
             	        7, filterItems[j].getAttributeValue()));
	             }
	             else if (showInheritedSubClasses && !filterItems[j].getAttributeValue().equals("*")) {
	               fiSEArray[j] = getSubClassSearchExpression(filterItems[j].getAttributeValue());
	             }
	             else {
	             	fiSEArray[j] = 
	                	   new JCSearchExp(new JCCIstringValue("", 17, 0, new JCTimestamp(), filterItems[j].getAttributeValue()));
	             }
	           } 
	           else {
	             fiSEArray[j] = 
                                        new JCSearchExp(convertToJCValue(attributeName, 7, filterItems[j].getAttributeValue()));
	           }
           }
           else if (compareFilter.equals(FilterResultModifier.NOT_EQUAL)) {
        	 // NOT_EQUAL builds the same clause as EQUAL and then wraps it, alone, in a
        	 // sub-expression under operator 3.
        	 JCSearchExp[] theNotExpressionArray = new JCSearchExp[1];
        	 String attributeName = filterItems[j].getAttributeName();
			 if(attributeName.equals("BaseClass")) {
				if (showAuxAndSubClasses && !filterItems[j].getAttributeValue().equals("*")) {
					theNotExpressionArray[0] = new JCSearchExp(convertToJCValue("Object Class", 7, filterItems[j].getAttributeValue()));
			        
				}
				else if (showInheritedSubClasses && !filterItems[j].getAttributeValue().equals("*")) {
			        theNotExpressionArray[0] = getSubClassSearchExpression(filterItems[j].getAttributeValue());       
			      } else {
				    theNotExpressionArray[0] = new JCSearchExp(new JCCIstringValue("", 17, 0, new JCTimestamp(), filterItems[j].getAttributeValue()));
				  }
			 } else {
			   theNotExpressionArray[0] = new JCSearchExp(convertToJCValue(attributeName, 7, filterItems[j].getAttributeValue()));
			 }
			 JCSearchSubExp notExpression = new JCSearchSubExp(theNotExpressionArray);
			 fiSEArray[j] = new JCSearchExp(3, notExpression);         
           }
           else if (compareFilter.equals(FilterResultModifier.GREATER_OR_EQUAL)) {
             fiSEArray[j] = new JCSearchExp(convertToJCValue(filterItems[j].getAttributeName(), 8,
               filterItems[j].getAttributeValue()));
           }
           else if (compareFilter.equals(FilterResultModifier.LESS_OR_EQUAL)) {
             fiSEArray[j] = new JCSearchExp(convertToJCValue(filterItems[j].getAttributeName(), 9,
               filterItems[j].getAttributeValue()));
           }
           else if (compareFilter.equals("~=")) {
             fiSEArray[j] = new JCSearchExp(convertToJCValue(filterItems[j].getAttributeName(), 10, 
               filterItems[j].getAttributeValue()));
           }
           else if (compareFilter.equals("!*")) {
    	     // "!*" builds the same operator-15 clause as the final else branch, but wrapped in
    	     // operator 3 like NOT_EQUAL.
    	     JCSearchExp[] theNotExpressionArray = new JCSearchExp[1];
             theNotExpressionArray[0] = new JCSearchExp(convertToJCValue(filterItems[j].getAttributeName(), 15, 
               filterItems[j].getAttributeValue()));
             JCSearchSubExp notExpression = new JCSearchSubExp(theNotExpressionArray);
             fiSEArray[j] = new JCSearchExp(3, notExpression);
           }
           else {
             fiSEArray[j] = new JCSearchExp(convertToJCValue(filterItems[j].getAttributeName(), 15, 
               filterItems[j].getAttributeValue()));
           }
         }
         
         //get the logical operand
         JCSearchExp tmpSearchExpression;
         // Only the first item's logical filter is read: OR gives operator 1, anything else gives
         // 2. Items [a OR, b AND, c] therefore become OR(a, b, c).
         if(fiSEArray.length > 1)
         {
        	int fLogicalFilter = 2;
            if(filterItems[0].getLogicalFilter() == FilterResultModifier.OR) {
               fLogicalFilter = 1;
            }
            tmpSubExpression = new JCSearchSubExp(fiSEArray);
            tmpSearchExpression = new JCSearchExp(fLogicalFilter, tmpSubExpression);
         }
         else
         {
        	tmpSearchExpression = fiSEArray[0];
         }
         figFilterSEArray[i] = tmpSearchExpression;
       } //for each filterItemGroup

       // Only the first pair's logical filter is read, and the default is the reverse of the item
       // level: AND gives operator 2, anything else gives 1.
       if(figGroupPairs.length > 1) 
       {
         int figLogicalFilter = 1;
         if(figGroupPairs[0].getLogicalFilter() == FilterResultModifier.AND)
         {
           figLogicalFilter = 2;
         }
         tmpSubExpression = new JCSearchSubExp(figFilterSEArray);
         figSearchExpression = new JCSearchExp(figLogicalFilter, tmpSubExpression);
       }
       else
       {
         figSearchExpression = figFilterSEArray[0];
       }
       
       // A non-null type name restricts the whole filter to that class, using the same three modes
       // as the simple builder, except that the plain case uses a case-ignore string value.
       if (allFilterArr[kk].getFilterTypeName() != null) 
       {
     	  if(showAuxAndSubClasses && !allFilterArr[kk].getFilterTypeName().equals("*"))
     	  {
     		  typeNameSearchExpression =
     			  new JCSearchExp(convertToJCValue("Object Class", 7, allFilterArr[kk].getFilterTypeName()));
     	  }
     	  else if(showInheritedSubClasses && !allFilterArr[kk].getFilterTypeName().equals("*"))
           {
             typeNameSearchExpression = getSubClassSearchExpression(allFilterArr[kk].getFilterTypeName()); 
           }
           else
           {
        	typeNameSearchExpression = 
        	   new JCSearchExp(new JCCIstringValue("", 17, 0, new JCTimestamp(), allFilterArr[kk].getFilterTypeName()));
           }
       } //if filterTypeName is not null

       // If only one of the two clauses exists, it is added alone; if neither exists, the filter
       // contributes nothing.
       if(typeNameSearchExpression == null || figSearchExpression == null)
       {
         if(typeNameSearchExpression != null) 
         {
           allFilterSEArrList.add(typeNameSearchExpression);
         }
         else if(figSearchExpression != null) 
         {
           allFilterSEArrList.add(figSearchExpression);
         }
       } //either one of them is null
       else 
       {
         // both typeNameSearchExp and figSearchExp are not null...
         JCSearchExp[] typedExpressionArray = new JCSearchExp[2];
         typedExpressionArray[0] = typeNameSearchExpression;
         typedExpressionArray[1] = figSearchExpression;
         JCSearchSubExp typeWithNameSubExpression = new JCSearchSubExp(typedExpressionArray);
         // Operator 2 requires an entry to be of the filter's type and to match its groups.
         JCSearchExp tmpSearchExpression = new JCSearchExp(2, typeWithNameSubExpression);
         allFilterSEArrList.add(tmpSearchExpression);
       }
     } //for each Filter

     JCSearchSubExp tmpSubExpression;
     // Several filters are ORed, so an entry passes if any filter matches it.
     if(allFilterSEArrList.size() > 0)
     {
       if(allFilterSEArrList.size() > 1)
       {
         JCSearchExp[] allExpressionArray = new JCSearchExp[allFilterSEArrList.size()];
         allExpressionArray = (JCSearchExp[])allFilterSEArrList.toArray( allExpressionArray );
         tmpSubExpression = new JCSearchSubExp( allExpressionArray );
         filtersSearchExpression = new JCSearchExp( 1, tmpSubExpression );
       }
       else
       {
         filtersSearchExpression = (JCSearchExp)allFilterSEArrList.get( 0 );
       }
     }
     else
     {
         filtersSearchExpression = null;
     }

     // With both present, useSimpleAndOpAdvanced picks AND (2) or OR (1). Otherwise whichever is
     // non-null is returned, or null if both are null.
     if (filtersSearchExpression != null && currentSearchExp != null)
     {
         JCSearchExp[] completeExpArray = new JCSearchExp[2];
         completeExpArray[0] = currentSearchExp;
         completeExpArray[1] = filtersSearchExpression;
         tmpSubExpression = new JCSearchSubExp(completeExpArray);
         if ( useSimpleAndOpAdvanced )
            retSearchExpression = new JCSearchExp(2, tmpSubExpression);
         else
            retSearchExpression = new JCSearchExp(1, tmpSubExpression);
     }
     else
     {
         if (filtersSearchExpression != null)
         {
            retSearchExpression = filtersSearchExpression;
         }
         else if (currentSearchExp != null)
         {
            retSearchExpression = currentSearchExp;
         }
     }

     return retSearchExpression; 

   }

   /**
    * This method adds the escape sequence before any of the
    * unescaped char if it exists in the RDN. The '.' char is
    * the only one that has to be escaped.
    * @param rdn The RDN name that needs to be processed
    * @return The RDN name that was passed, if there were no
    * '.' chars present. Else the RDN name with the escape
    * sequence added.
    */
   private String escapeTheRDNDot(String rdn)
   {
     // Null, empty and dot-free names are returned as the same reference, with nothing copied.
     if((rdn == null) || (rdn.length() == 0) || (rdn.indexOf(".") == -1))
        return rdn;
     int stringLen = rdn.length();
     int fromIndex = stringLen -1;
     int indexOfDot = -1;
     StringBuffer escapedString = new StringBuffer(rdn);
     // Scans from the right and inserts into the copy, so the indices still to be visited in rdn
     // stay valid in escapedString. Example "cn.x.y": the dot at 4 gives "cn.x\.y", then the dot
     // at 2 gives "cn\.x\.y".
     while( (indexOfDot = rdn.lastIndexOf(".", fromIndex)) != -1)
     {
        if(indexOfDot > 1){
           if(rdn.charAt(indexOfDot-1) != '\\'){
              // not escaped
              escapedString.insert(indexOfDot, "\\");
           }
        }
        else
           escapedString.insert(indexOfDot, "\\");
        // Steps past the dot just handled, so lastIndexOf finds the next dot to the left, or -1 to
        // end the loop.
        fromIndex = indexOfDot - 1;
     }//while
     return escapedString.toString();
   }

   // Builds a JCValue matching the attribute's schema syntax; unknown syntaxes
   // and schema lookup failures give a JCUnknownValue.
   private JCValue convertToJCValue(String name, int op, String value) 
   { 
       Syntax syntax;
       
       try 
       {
           // Throws SPIException or NamespaceException if the schema or attribute definition
           // cannot be got. Both are caught below and lead to the unknown value.
           syntax = ns.getSchemaDefinition(parent_oe).getAttributeDefinition(name).getSyntax();
       
           switch (syntax.getId()) 
           {
              case 1: // distinguished name
               return new JCDistnameValue(name, op, 0, new JCTimestamp(), value);
              case 2: // case exact string
                return new JCCEstringValue(name, op, 0, new JCTimestamp(), value);
              case 3: // case ignore string
                return new JCCIstringValue(name, op, 0, new JCTimestamp(), value);
              case 4: // printable string
                return new JCPRstringValue(name, op, 0, new JCTimestamp(), value);
              case 5: // numeric string
                return new JCNUstringValue(name, op, 0, new JCTimestamp(), value);
              case 7: // boolean
                 // Only "true", in any letter case, gives true; null and every other string give
                 // false.
                 boolean booleanValue = Boolean.valueOf(value).booleanValue();
                 return new JCBooleanValue(name, op, 0, new JCTimestamp(), booleanValue);
              case 8: // integer
                // Null gives 0. A non-numeric string throws NumberFormatException, which is not
                // caught here and leaves this method.
                long longValue = (value!=null) ? 
                    Long.parseLong(value) : 0L;
                return new JCIntegerValue(name, op, 0, new JCTimestamp(), longValue);
              case 20: // class name
                return new JCClassnameValue(name, op, 0, new JCTimestamp(), value);
              case 27: // interval
                longValue = (value!=null) ? 
                    Long.parseLong(value) : 0L;
                return new JCIntervalValue(name, op, 0, new JCTimestamp(), longValue);
              
              case 12: // network address
                 //extract the NetworkAddress and Type from the String
                 int type = 0;
                 byte[] address = null;
                 // Expected form is "type#groups", where groups is the three-character-per-byte
                 // form read by toHex. Example: "1#-0A-FF" gives type 1 and bytes {0x0A, 0xFF}.
                 // Missing tokens throw from nextToken.
                 if(value != null)
                 {
                    StringTokenizer naTok = new StringTokenizer(value, "#");
                    type = Integer.parseInt(naTok.nextToken());
                    address = toHex(naTok.nextToken());
                 }
                 return new JCNetaddressValue(name, op, 0, new JCTimestamp(), 
                     new JCNetworkAddress(type, address));
              case 15: // path
                //extract the name, nameSpace, path from the String
                String volumeDN = "";
                int nameSpace = 0;
                String volumePath = "";
                // Expected form is "volume#nameSpace#path". Example: "V#4#docs" gives volumeDN
                // "V", nameSpace 4 and path "docs". A null value keeps the empty strings and zero.
                if(value != null)
                {
                   StringTokenizer pathTok = new StringTokenizer(value, "#");
                   volumeDN = pathTok.nextToken(); //volume
                   nameSpace = Integer.parseInt(pathTok.nextToken());
                   volumePath = pathTok.nextToken(); // path
                 }
                 return new JCPathValue(name, op, 0, new JCTimestamp(), volumeDN, volumePath,
                      nameSpace);
              case 17: // ACL
                 //composite value: privileges, path, trusteeDN, attrName
                 long privileges = 0;
                 String trusteeDN = "";
                 String attrName = "";
                 // Expected form is "privileges#path#trustee#attribute". The path token is
                 // skipped, and "*" in the trustee or attribute position becomes null. Example:
                 // "3#x#*#Name" gives privileges 3, a null trustee and attribute "Name".
                 if(value != null)
                 {
                    StringTokenizer st = new StringTokenizer(value, "#");
                    privileges = Long.parseLong(st.nextToken());
                    st.nextToken(); //path, not used
                    trusteeDN = st.nextToken();
                    if(trusteeDN.equals("*"))
                       trusteeDN = null;
                    attrName = st.nextToken();
                    if(attrName.equals("*"))
                       attrName = null;
                 }
                 return new JCAclValue(name, op, 0, new JCTimestamp(), attrName, trusteeDN, privileges);
              default: //unsupported syntax
                // This unknown value and the one returned after a caught exception both use
                // operator 15 and a null value, whatever op the caller asked for.
                return new JCUnknownValue(name, 15, 0, new JCTimestamp(), null);
           }
       }
       catch (SPIException e) 
       {
         // Lookup failures are only logged with the attribute name, then control falls through to
         // the unknown value below.
         Debug.out( e.toString() + " - " + name);
       } 
       catch (NamespaceException e) 
       {
         Debug.out(e.toString() + " - " + name);
       }
       
       return new JCUnknownValue(name, 15, 0, new JCTimestamp(), null);
   }

   
   /**
    * Returns decoded form of input string.
    * The string must consist of groups of three characters, each a separator
    * character followed by two hex characters making up one byte.
    */
   private static byte[]  toHex(String octetString)
   {
      // Example: "-0A-FF" has length 6, so it yields 2 bytes, 0x0A and 0xFF. A length that is not
      // a multiple of 3 returns null, so a network address built from it gets a null address.
      int len = octetString.length();
      if( (len % 3) != 0 )
      {
         return null;
      }
      char[] chars = new char[len];
      octetString.getChars(0, octetString.length(), chars, 0);
      byte[] bytes = new byte[len/3];
      int pos = 0;
      for( int ii = 0; ii < bytes.length;)
      {
         // Each loop takes exactly three characters, so pos stays aligned with the group for index
         // ii.
         pos++; // skip the separator
         int hi = Character.digit(chars[pos++], 16);
         int lo = Character.digit(chars[pos++], 16);
         // A non-hex digit stops decoding; the bytes not yet filled stay zero, and the full-length
         // array is still returned.
         if( (hi < 0) || (lo < 0) )
         {
            break;
         }
         bytes[ii++] = (byte)((hi<<4)+lo);
      }
      return bytes;
   }
}

/*
 * Checks that a set of qualifiers uses at most one value from each of three groups: logical key
 * combination, date sort order and name sort order. The group sets are filled once when the class
 * loads and are only read afterwards. Both entry points run the same count, one over a List and
 * one over an array. Each counts the qualifier strings of its items per group and fails if any
 * group reaches two. A qualifier in no group passes uncounted, and a null item raises
 * UDDIException with the NOT_VALID message.
 */
package com.novell.ecb.uddi;

import java.util.HashSet;
import java.util.List;

/** check the qualifier mutually exclusions
 * within the qualifier specified with a method 
 */
class QualifierCheck {
	private static HashSet nameQualifier = new HashSet();
	private static HashSet dateQualifier = new HashSet();	
	private static HashSet logicalQualifier = new HashSet();

	static {
		logicalQualifier.add("andAllKeys");
		logicalQualifier.add("orAllKeys");
		logicalQualifier.add("orLikeKeys");

		dateQualifier.add("sortByDateAsc");
		dateQualifier.add("sortByDateDesc");

		nameQualifier.add("sortByNameAsc");
		nameQualifier.add("sortByNameDesc");

	}

	/**
	 * Example: "sortByNameAsc", "sortByDateDesc" and "orAllKeys" give every count 1 and return
	 * true. Adding "sortByNameDesc", or repeating "sortByNameAsc", makes nameCount 2 and returns
	 * false.
	 */
	static boolean areMutuallyExclusive(List qualifierList) 
		throws UDDIException 
	{
		int dateCount = 0;
		int nameCount = 0;		
		int logicalCount = 0;	
		UDDIQualifier qualifier;					
		String qualAttr;
		int size = qualifierList.size();
		for ( int i = 0; i < size; i++){
			qualifier= (UDDIQualifier )qualifierList.get(i);
			if ( qualifier == null ){
				throw new UDDIException(ResourceLoader.getMessage("NOT_VALID"));
			}
			qualAttr = qualifier.getQualifier();
			// These are separate ifs rather than else-if, but the three sets share no value, so
			// each item raises at most one count. HashSet matching is exact, so a differently
			// cased name falls in no group.
			if( nameQualifier.contains( qualAttr ) ){
				nameCount++;
			}
			if( dateQualifier.contains( qualAttr ) ){
				dateCount++;
			}
			if( logicalQualifier.contains( qualAttr ) ){
				logicalCount++;
			}
		}

		if( dateCount > 1 || nameCount > 1 || logicalCount > 1 ){
			// at most one qualifier of each group is allowed
			return false;
		}
		return true;			
	}

	/**
	 * Mirrors the List version step for step, so a change to the grouping rules must be made in
	 * both.
	 */
	static boolean areMutuallyExclusive(UDDIQualifier[] 
			qualifierList) throws UDDIException 
	{
		int dateCount = 0;
		int nameCount = 0;		
		int logicalCount = 0;	
		UDDIQualifier qualifier; 			
		String qualAttr;
		int size = qualifierList.length;
		for ( int i = 0; i < size; i++){
			qualifier = qualifierList[i];
			if ( qualifier == null ){
				throw new UDDIException(ResourceLoader.getMessage("NOT_VALID"));
			}
			qualAttr = qualifier.getQualifier();
			if( nameQualifier.contains( qualAttr ) ){
				nameCount++;
			}
			if( dateQualifier.contains( qualAttr ) ){
				dateCount++;
			}
			if( logicalQualifier.contains( qualAttr ) ){
					logicalCount++;
			}
		}

		if( dateCount > 1 || nameCount > 1 || logicalCount > 1 ){
			// at most one qualifier of each group is allowed
			return false;
		}
		return true;			
	}	

}

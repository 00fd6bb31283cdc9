/*
 * Orders a container's child object entries for display by the result modifier's sort key: by
 * name, by class, by class then name, or left as given. The constructor does all the work. It
 * stores the namespace, tree entry and subtree flag that the sort helpers read, and
 * getSortedChildren returns the enumeration it built. Class grouping follows the tree schema's
 * effective classes in collator order, and names are compared in upper case.
 */
package com.novell.admin.ns.nds.jclient;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.ClassDefinition;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ResultModifier;
import com.objectspace.jgl.DList;
import com.objectspace.jgl.HashMap;
import com.objectspace.jgl.Pair;
import com.objectspace.jgl.Range;
import com.objectspace.jgl.algorithms.Sorting;
import com.objectspace.jgl.predicates.LessCollator;
import com.objectspace.jgl.predicates.LessString;

import java.text.Collator;
import java.util.Enumeration;
import java.util.Vector;

final class JClientChildSortImpl{

	/**
	 * Filled once by the constructor. Every call to getSortedChildren returns this same
	 * enumeration object, which can be walked only once.
	 */
	private Enumeration sortedChildEnum = null;
	private NDSNamespaceImpl namespace  = null;
	private ObjectEntry treeOE    		= null;		
	/**
	 * True for subcontainer searches, where children come from several levels and are keyed by
	 * unrooted name instead of plain name.
	 */
	private boolean subtree 			= false;
	
	public Enumeration getSortedChildren(){
		return sortedChildEnum;
	}
	
	private void sortByName(Enumeration childEnum)
	{
		Vector childVec = new Vector(); 
		HashMap childrenTable = new HashMap();
		while(childEnum.hasMoreElements()){
			ObjectEntry oe = (ObjectEntry)childEnum.nextElement();
			if(!this.subtree)
				childrenTable.add(oe.getName().toUpperCase(), oe);
			else
				childrenTable.add(this.namespace.getUnrootedName(oe).toUpperCase(), oe);
				
		}
		// Keys are upper-cased, so the order ignores case. iterSort sorts the table's key-value
		// pairs with a string comparison, and the loop keeps only the second half of each pair,
		// which is the entry itself.
		Range childRange = Sorting.iterSort(childrenTable, new LessString());
		while(((Enumeration)childRange.begin).hasMoreElements())
			childVec.addElement(((Pair)((Enumeration)childRange.begin).nextElement()).second);
		
		sortedChildEnum = childVec.elements(); 
	}
	
	private void sortByType(Enumeration childEnum) throws SPIException
	{
		Vector childVec = new Vector(); 
		HashMap baseClassTable = new HashMap();
		// Builds one bucket table per effective class name. Each child is later filed under the
		// bucket whose key equals its object type name.
		DList effectiveClasses = getEffectiveClassOrder();
		for(int i=0;i<effectiveClasses.size();i++)
			baseClassTable.add(effectiveClasses.at(i),  new HashMap());
		
		while(childEnum.hasMoreElements()){
			ObjectEntry oe = (ObjectEntry)childEnum.nextElement();
			HashMap childrenTable = (HashMap)baseClassTable.get(oe.getObjectType().getName());
			if(!this.subtree)
				childrenTable.add(oe.getName().toUpperCase(), oe);
			else
				childrenTable.add(this.namespace.getUnrootedName(oe).toUpperCase(), oe);
		}
	
		// Buckets are emitted in collator class order, but inside a bucket entries come out in the
		// table's own enumeration order, not sorted by name.
		for(int i=0;i<effectiveClasses.size();i++){
			HashMap childrenTable =(HashMap)baseClassTable.get(effectiveClasses.at(i));
			Enumeration tableEnum = childrenTable.elements();
			while(tableEnum.hasMoreElements())
				childVec.addElement((ObjectEntry)tableEnum.nextElement());
		}
		sortedChildEnum = childVec.elements();
	}
		
	private void sortByTypeAndName(Enumeration childEnum)throws SPIException 
	{
		Vector childVec = new Vector(); 
		HashMap baseClassTable = new HashMap();
		DList effectiveClasses = getEffectiveClassOrder();
		for(int i=0;i<effectiveClasses.size();i++)
			baseClassTable.add(effectiveClasses.at(i),  new HashMap());
		
		while(childEnum.hasMoreElements()){
			ObjectEntry oe = (ObjectEntry)childEnum.nextElement();
			HashMap childrenTable = (HashMap)baseClassTable.get(oe.getObjectType().getName());
			if(!this.subtree)
				childrenTable.add(oe.getName().toUpperCase(), oe);
			else
				childrenTable.add(this.namespace.getUnrootedName(oe).toUpperCase(), oe);
		}
	
		for(int i=0;i<effectiveClasses.size();i++){
			HashMap childrenTable =(HashMap)baseClassTable.get(effectiveClasses.at(i));
			// Applies the same per-bucket string sort as sortByName, so all entries of one class
			// come out alphabetically before any entry of the next class.
			Range childRange = Sorting.iterSort(childrenTable, new LessString());
			while(((Enumeration)childRange.begin).hasMoreElements())
				childVec.addElement(((Pair)((Enumeration)childRange.begin).nextElement()).second);
		}
		sortedChildEnum = childVec.elements();
	}

	private DList getEffectiveClassOrder()throws SPIException 
	{
		DList effectiveClassOrder = new DList();
		ClassDefinition[] classDefs = 
								this.namespace.getSchemaDefinition(this.treeOE).getClassDefinitions();
		for(int i=0;i<classDefs.length;i++){				
			if(classDefs[i].isEffective())
				effectiveClassOrder.add(classDefs[i].getName());
		}

		// Collator.getInstance uses the default locale, so class order follows that locale's
		// collation rules rather than raw character codes.
		Collator collator = Collator.getInstance();
		Sorting.sort(effectiveClassOrder, new LessCollator(collator));
		
		return effectiveClassOrder;
	}

	public JClientChildSortImpl(ResultModifier modifier, Enumeration childEnum, ObjectEntry treeOE)
	{	
		if(modifier!=null)
		{
			int sortKey = modifier.getSortByKey();
			this.treeOE = treeOE;
			// The namespace is taken from the tree entry's type and cast to NDSNamespaceImpl. The
			// helpers use it for the schema lookup and for unrooted names.
			this.namespace = (NDSNamespaceImpl)treeOE.getObjectType().getNamespace();
			this.subtree = modifier.isSubContainerSearch();
			try
			{
				// 3: by class, then by name; 1: by class only; 2: by name only
				if(sortKey == 3)
					sortByTypeAndName(childEnum);
				else if(sortKey == 1)
					sortByType(childEnum);
				else if(sortKey == 2)
					sortByName(childEnum);
				else
					this.sortedChildEnum = childEnum;
			}catch(SPIException x){
				// A schema failure ends construction with the field still null, so
				// getSortedChildren then returns null.
				return;
			}
		}else
			this.sortedChildEnum = childEnum;
	}
}

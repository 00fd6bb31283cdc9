package com.novell.emframe.fw;

import com.novell.emframe.dev.MContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import org.jdom.Document;

/** Utility class used by the MFramework to organize PluginDocuments by id. */
class PluginDocNode {

	/**
	 * Documents are keyed by the trimmed text of their "id" child. A later document with the same
	 * id replaces the earlier one.
	 */
	HashMap hmDocsById      = new HashMap();

	/**
	 * Sorted copies are cached per locale and thrown away on every add. The comparator is applied
	 * only when the cache is empty, so later calls with a different comparator get the cached
	 * order.
	 */
	HashMap hmSortedArraysByLocale = new HashMap();
	
	public PluginDocNode() {
	}

	
	/** return the array list. */
	public  ArrayList getArray(){
		// Returns a new list each time, so changes to it do not affect the node.
		ArrayList alDocs    = new ArrayList(hmDocsById.values());
		return alDocs;
	}

	public ArrayList getSortedArray(MContext context, Comparator comp) {
		ArrayList ret = (ArrayList) hmSortedArraysByLocale.get(context.getLocale());
		if (ret == null) {
			ret = new ArrayList(hmDocsById.values());
			Collections.sort(ret, comp);
			hmSortedArraysByLocale.put(context.getLocale(), ret);
		}
		return ret;				
	}
	
	/** return the map of documents by id. */
	public  HashMap getHashMap(){
		// Returns the live map, so changes made through it bypass the clearing of the sorted
		// cache.
		HashMap ret = hmDocsById;
		return ret;
	}

	/** add a document to the list of Docs. */
	public void add(Document doc){
		hmDocsById.put(doc.getRootElement().getChildTextTrim("id"), doc);
		// Expect soon to see the getSortedArray() calls. We'll have to sort then.
		hmSortedArraysByLocale.clear();
	}

	/** add a document to the list of Docs.  If the PluginDocNode to
	 * add isn't the same type (ie, task, file, nav) then it is
	 * expected this will lead to problems!
	 * TODO:  perhaps we should throw an exception so problems can be detected?
	 */
	public void add(PluginDocNode toAdd) {
		// Entries from the other node replace existing ones that have the same id.
		hmDocsById.putAll(toAdd.getHashMap());
		// Expect soon to see the getSortedArray() calls. We'll have to sort then.
		hmSortedArraysByLocale.clear();
	}
	
	/** does this docs ChidId exist in the list. */
	public boolean contains(Document doc) {
		// Compares by id only, not by document content.
		String id1 = doc.getRootElement().getChildTextTrim("id");
		return hmDocsById.containsKey(id1);
	}

}

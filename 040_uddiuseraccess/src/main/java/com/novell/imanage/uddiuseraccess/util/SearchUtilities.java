/*
 * Supports paged search results. The constructor fixes the total and the page size and derives the
 * page count. getPageDisplayValues turns a requested page into item bounds and model entries. The
 * static getQualifierList maps search-option request parameters to UDDIQualifier objects.
 */
package com.novell.imanage.uddiuseraccess.util;

import com.novell.ecb.uddi.UDDIQualifier;

import java.util.LinkedList;
import java.util.List;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

public class SearchUtilities {
    
    /**
     * Pages per chunk; getPageDisplayValues multiplies it by countPerPage to get the number of
     * items per chunk.
     */
    final int PAGE_CHUNK_SIZE = 10;

    private int countPerPage = 0;
    private int noPage = 0;
    private int totalSize = 0;

    public SearchUtilities (int totalSize, int countPerPage ) {
	this.countPerPage = countPerPage;
	this.totalSize = totalSize;
	
	// Page count rounded up: 25 items at 10 per page gives 2, plus 1 for the remainder, so 3. A
	// countPerPage of 0 throws ArithmeticException.
	noPage = this.totalSize/this.countPerPage;
	noPage += (this.totalSize%this.countPerPage)== 0 ? 0: 1;       
    }

    public static List getQualifierList (HttpServletRequest req)
	throws Exception{
		
	List qualifiers = null;

	// Each parameter adds at most one qualifier, and only for the listed values compared ignoring
	// case. Absent or other values add nothing, so the list may be empty but is never null.
	String exactMatch = req.getParameter("exact_name_match");
	String sortByName = req.getParameter("sort_by_name");
	String sortByDate = req.getParameter(  "sort_by_date");
	String sensitive = req.getParameter(  "case_sensitive");
	String categoryQualifier = req.getParameter("category_qualifiers");
	String keyQualifier = req.getParameter("key_qualifiers");

	//Maps the request values to UDDIQualifier objects.
	List uddiQualifierList = new LinkedList();

	//exactMatch
	if (exactMatch != null && exactMatch.equalsIgnoreCase("Exact_Match")) {
	    uddiQualifierList.add(new UDDIQualifier("exactNameMatch"));
	}

	//sortByName
	if (sortByName != null) {
	    if (sortByName.equalsIgnoreCase("Ascending")) 
		uddiQualifierList.add(new UDDIQualifier("sortByNameAsc"));
	    if(sortByName.equalsIgnoreCase("Descending"))
		uddiQualifierList.add(new UDDIQualifier("sortByNameDesc"));
	}

	//categoryBag
		
	if(categoryQualifier != null) {
	    if (categoryQualifier.equalsIgnoreCase("Service_Subsets"))
		uddiQualifierList.add(new UDDIQualifier("serviceSubset"));
	    if (categoryQualifier.equalsIgnoreCase("Combine_Category_Bags"))
		uddiQualifierList.add(new UDDIQualifier("combineCategoryBags"));
	}
		
	//keyBag
		
	if (keyQualifier != null) {
	    if (keyQualifier.equalsIgnoreCase("Or_All_Keys"))
		uddiQualifierList.add(new UDDIQualifier("orAllKeys"));
	    if (keyQualifier.equalsIgnoreCase("Or_Like_Keys"))
		uddiQualifierList.add(new UDDIQualifier("orLikeKeys"));
	    if (keyQualifier.equalsIgnoreCase("And_All_Keys"))
		uddiQualifierList.add(new UDDIQualifier("andAllKeys"));
	}
	//sortByDate
	if (sortByDate != null){
	    if (sortByDate.equalsIgnoreCase("Ascending")) {
		uddiQualifierList.add(new UDDIQualifier("sortByDateAsc"));
	    }
		
	    if (sortByDate.equalsIgnoreCase("Descending")) {
		uddiQualifierList.add(new UDDIQualifier("sortByDateDesc"));
	    }      
	}

	qualifiers = uddiQualifierList;
		
	return qualifiers;
    }

    //sets the paging values in the Properties object and returns
    //the start/end index of the current page in olimits
    public void getPageDisplayValues(int[] olimits, String cPage , Properties model){
       
	int startIndex, endIndex, chunkIndex, currentPage;
	// A missing page parameter means page 1; a non-numeric one throws NumberFormatException.
	if (cPage == null)
	    currentPage = 1;
	else
	    currentPage = Integer.parseInt(cPage);

	//Start/end index of the Result Set
	startIndex = countPerPage * (currentPage - 1);
	// The end index is exclusive and clamped to totalSize. For example, with a total of 25, 10 per
	// page and page 3, start is 20 and end is 25, so Count is 5.
	if (startIndex + countPerPage < this.totalSize)
	    endIndex = startIndex + countPerPage;
	else 
	    endIndex = totalSize;
	    
	//chunk Index
	int kok = (countPerPage * PAGE_CHUNK_SIZE);
	// One-based chunk that holds endIndex, rounded up. With 10 per page a chunk is 100 items, so
	// end 25 gives chunk 1 and end 120 gives chunk 2.
	chunkIndex = endIndex/(kok) +  ((endIndex%(kok)) == 0 ? 0: 1);

	System.out.println("noPage = " + noPage + "chunkIndex = " + chunkIndex + "startIndex = " + startIndex + "endIndex = " + endIndex + "currentPage = "+ currentPage);
	model.put("No.Pages", Integer.toString(noPage));
	model.put("Current.Page", Integer.toString(currentPage));
	model.put("Start.Index", Integer.toString(startIndex));
	model.put("Chunk.Index", Integer.toString(chunkIndex));
	model.put("End.Index", Integer.toString(endIndex));
	model.put("Count", Integer.toString(endIndex - startIndex));
	model.put("Total.Count", Integer.toString(this.totalSize));
	    
	// olimits needs at least two slots; they receive the start index and the exclusive end index.
	olimits[0] = startIndex;
	olimits[1] = endIndex;
    }
}

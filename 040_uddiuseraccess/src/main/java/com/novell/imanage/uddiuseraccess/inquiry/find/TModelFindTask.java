/*
 * Runs a multi-step web form for searching UDDI tModels, one step per request: execute reads the
 * "nextState" request parameter and dispatches to a step, and the instance keeps its fields
 * between requests. showInitialForm must run first, because it builds the GlobalObjectManager and
 * the connection that the searches, the detail tasks and the key browser use. find and
 * advancedFind run a UDDIFindTModel query and store the result list, its size and the truncation
 * flag, then call putResults to write one page of names and keys into resultStrings. Later
 * "results" requests page through that stored list without querying again. Detail views go through
 * a GetTModelTask cached per key, and getOver drops those caches.
 */
package com.novell.imanage.uddiuseraccess.inquiry.find;

import com.novell.ecb.uddi.UDDIConnection;
import com.novell.ecb.uddi.UDDIException;
import com.novell.ecb.uddi.UDDIFindTModel;
import com.novell.ecb.uddi.UDDIName;
import com.novell.ecb.uddi.UDDITModelInfo;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.imanage.uddiuseraccess.inquiry.get.GetTModelTask;
import com.novell.imanage.uddiuseraccess.util.GlobalObjectManager;
import com.novell.imanage.uddiuseraccess.util.HandlingException;
import com.novell.imanage.uddiuseraccess.util.KeyBrowser;
import com.novell.imanage.uddiuseraccess.util.SearchUtilities;

import java.util.List;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

public class TModelFindTask extends Task
{
	HttpServletRequest req;
	TaskContext context;
	Properties resultStrings;
	public final int MAX_TABLE_SIZE = 5000;
	private GlobalObjectManager gObject = null;
	private UDDIConnection connection;
	UDDIException exception;
	
	String title = null;
	String message = null;
	
	/**
	 * Written as "slSrch" on every results page and on the initial form.
	 */
	static final int TM = 3;
	static final int SIMPLE = 0;
	static final int ADVANCED = 1;
	
	GetTModelTask getTModelInstance = null;
	String tModelKey = null;
	String tModelKeyPop = null;
	GetTModelTask getTModelInstancePop;
	private KeyBrowser keyBrowser = null;
	
	/**
	 * Default page size; find and advancedFind overwrite it from the "resultsPerPage" parameter.
	 */
	private int resultsPerPage = 10; 
	
	private int TModelInfosSize = 0;
	/**
	 * Pager for the current result list; setting it to null makes the next putResults build a new
	 * one from the current size and page size.
	 */
	private SearchUtilities TModelInfosDisplay = null;
	private List TModelInfos;
	/**
	 * Last page number requested; putResults falls back to it when a request carries no "Page"
	 * parameter.
	 */
	private String globalPageNo = null;
    
    private boolean truncStatus = false;
    String typeofSearch;
    
	public boolean execute(TaskContext context, Properties resultStrings)
	{			
		this.context = context;
		this.resultStrings = resultStrings;	
		
		req = context.getHttpServletRequest();

		String nextState = req.getParameter("nextState");
		
		try
		{
			// Each branch handles one form step; the "...TM" states call into getTModelInstance,
			// which only a prior "get" request creates.
			if(nextState.equalsIgnoreCase("initialState"))
			{
				return showInitialForm(); 
			}
			else if(nextState.equalsIgnoreCase("Find"))
			{
				return find();
			}
			else if(nextState.equalsIgnoreCase("pasearch"))
			{
				advancedFind();
				return true;
			}
			else if(nextState.equalsIgnoreCase("results"))
			{
				return putResults();
			}
			else if(nextState.equalsIgnoreCase("get"))
			{
				return getTModel();
			}
			else if(nextState.equalsIgnoreCase("initialStateTM"))
			{
				return getTModelInstance.getTModel(resultStrings);
			}
			else if(nextState.equalsIgnoreCase("showDescriptionsTM"))
			{
				return getTModelInstance.showDescriptions(resultStrings);
			}
			else if(nextState.equalsIgnoreCase("showCatBagsTM"))
			{
				return getTModelInstance.showCatBags(resultStrings);
			}
			else if(nextState.equalsIgnoreCase("showIDBagsTM"))
			{
				return getTModelInstance.showIDBags(resultStrings);
			}
			else if(nextState.equalsIgnoreCase("showTMOverviewTM"))
			{
				return getTModelInstance.showTMOverview(resultStrings);
			}
			else if(nextState.equalsIgnoreCase("getOver"))
			{
				// Clears the cached detail tasks and then redraws the current result page.
				getOver();
				return putResults();
			}
			else if(nextState.equalsIgnoreCase("emptyState"))
			{
				return true;
			}
			else if(nextState.equalsIgnoreCase("getTMPopup"))
			{
				return getTMPopup();
			}
			else if(nextState.equalsIgnoreCase("browseKey"))
			{
				// Built lazily with the current connection and then reused for later browse
				// requests.
				if(keyBrowser == null)
				{
					keyBrowser = new KeyBrowser(connection);
				}
				keyBrowser.execute(context, resultStrings);
			}
			else if(nextState.equalsIgnoreCase("Done"))
			{
				return HandlingException.successToDisplay(context, "FindDisplayName", 
				"Find.complete", resultStrings);
			}
		}
		catch(UDDIException ue)
		{
			// UDDI failures are shown with gObject passed along; any other exception gets the
			// generic error display.
			return HandlingException.errorToDisplay(context, ue, resultStrings, this.gObject);
		} 
		catch (Exception e)
		{
			return HandlingException.errorToDisplay(context, resultStrings);
		}

		// Reached by "browseKey" and by any state that no branch matches.
		return true;
	}

	public boolean showInitialForm() throws UDDIException
	{		
		this.gObject = new GlobalObjectManager(context);
		connection = gObject.getConnection();
		getOver();
		resultStrings.put("slSrch", Integer.toString(TM));
		return true;
	}
	
	public boolean find() throws Exception
	{
		// Resets the pager and the remembered page so the new results start fresh instead of at an
		// old page.
		TModelInfosSize = 0;
		TModelInfosDisplay = null;
		
		String strResultsPerPage = req.getParameter("resultsPerPage");
		// A missing or non-numeric value throws here, and execute reports it as a generic error.
		resultsPerPage = Integer.parseInt(strResultsPerPage);
		
		globalPageNo = null;
		
		typeofSearch = Integer.toString(SIMPLE);
		String name = req.getParameter("NFltr");
		req.getParameter("Qualifier");
			    
		UDDIName uddiName = new UDDIName(name);
		UDDIFindTModel findTModel = new UDDIFindTModel();
		findTModel.setConnection(connection);
		findTModel.setName(uddiName);

		List findQualifiers = SearchUtilities.getQualifierList(req);
		// Qualifiers are applied only when the list is non-null and non-empty.
		if(findQualifiers != null)
		{
			if(!findQualifiers.isEmpty())
			{
				findTModel.setFindQualifiers(findQualifiers);
			}
		}
		
		String maxRows = req.getParameter("Max_No_of_Results");
		// An empty field leaves the row limit unset.
		if (!maxRows.equals("")){
			findTModel.setMaxRows(Integer.parseInt(maxRows));
		}
		
		findTModel.execute();
		
		// Stored so putResults can report it as "Trunc.Status".
		truncStatus = findTModel.getTruncated();     
        	        
		TModelInfos = findTModel.getTModels();
        	        
		TModelInfosSize = TModelInfos.size();
				
		putResults();		

		return true;	
	}
	
	public boolean advancedFind() throws Exception
	{
		TModelInfosSize = 0;
		TModelInfosDisplay = null;
		
		String strResultsPerPage = req.getParameter("resultsPerPage");
		resultsPerPage = Integer.parseInt(strResultsPerPage);

		globalPageNo = null;
		
		String data = req.getParameter("data");	
		typeofSearch = Integer.toString(ADVANCED);
		
		// Parses the "data" filter string; its error code decides whether the search goes ahead.
		FilterParser fp = new FilterParser(data, context);		
		int error = fp.getErrorCode();	
		error = fp.getErrorCode();		
		if(error != 0)
		{
			// Any code other than 3 ends the step with the generic error. Code 3 shows the
			// parser's UDDIException and then carries on with the search.
			if(error != 3)
			{
				return HandlingException.errorToDisplay(context,resultStrings);
			}
			else
			{
				HandlingException.errorToDisplay(context,fp.getUDDIException(), resultStrings, this.gObject);
			}
		}
		
		UDDIFindTModel findTModel = new UDDIFindTModel();
		findTModel.setConnection(connection);
		
		// Filter array 1 feeds the category bag and array 2 the identifier bag, each only when
		// non-empty; additional info 3 supplies the name.
		List uddi_catBag = fp.getFilterArray(1);
		if(!uddi_catBag.isEmpty())
		{			
			findTModel.setCategoryBag(uddi_catBag);
		}
		
		List findQualifiers = SearchUtilities.getQualifierList(req);
		if(findQualifiers != null)
		{
		    if(!findQualifiers.isEmpty())
            {
            	findTModel.setFindQualifiers(findQualifiers);
            }
		}		
		List uddi_idBag = fp.getFilterArray(2);
		if(!uddi_idBag.isEmpty())
		{		
			findTModel.setIdentifierBag(uddi_idBag);
		}
		
		String uddiName = fp.getAdditionalInfo(3);
		if(!uddiName.equals(""))
		{
			UDDIName tmpName = new UDDIName(uddiName);
			findTModel.setName(tmpName);
		}
		
		String maxRows = req.getParameter("Max_No_of_Results");
		if (!maxRows.equals("")){
		    findTModel.setMaxRows(Integer.parseInt(maxRows));
		}
		
		findTModel.execute();
		
		truncStatus = findTModel.getTruncated();     
        	        
		TModelInfos = findTModel.getTModels();
        	        
		TModelInfosSize = TModelInfos.size();
				
		putResults();
		    
		return true;	
	}
	
	public boolean putResults()
	{
		// Filled by getPageDisplayValues with the first record index and the end index of the
		// page; the loop below treats the end as exclusive.
		int[] firstRec_displayNum_pageNo = new int[2];
		// An explicit "Page" parameter wins and is remembered for later requests that carry none.
		String pageNo =  req.getParameter("Page");  
		if (pageNo == null)
		{
			pageNo = globalPageNo;
		}
		else
		{
			globalPageNo = pageNo;
		}
       	int firstRecord, lastRecord;
                
		if(TModelInfosDisplay == null)
		{
			TModelInfosDisplay = new SearchUtilities(TModelInfosSize, resultsPerPage);                    	                   
	  	}
		TModelInfosDisplay.getPageDisplayValues(firstRec_displayNum_pageNo, pageNo, resultStrings);
		firstRecord = firstRec_displayNum_pageNo[0];
		lastRecord = firstRec_displayNum_pageNo[1];
                
		int begin = firstRecord;
		int end = lastRecord;
		
		int ix = begin;
		// Keys use the list index ix, not the position within the page, so each page writes its
		// own BEN.ix and BEK.ix entries.
		while(ix < end)
		{			
			resultStrings.put("BEN." + ix, ((UDDITModelInfo)(TModelInfos.get(ix))).getNameText());	
			resultStrings.put("BEK." + ix, ((UDDITModelInfo)(TModelInfos.get(ix))).getTModelKey());
			ix++;	
		}
		
		resultStrings.put("typeofSrch", typeofSearch);
		resultStrings.put("slSrch", Integer.toString(TM));
        
        resultStrings.put("Trunc.Status", Boolean.toString(truncStatus));
		return true;
	}
	
	public boolean getTModel() throws UDDIException
	{		
		String tempTModelKey = req.getParameter("Key");
		// Reuses the cached task when the same key is requested again; a new key, or a cache
		// cleared by getOver, builds a task for the lower-cased key.
		if((tModelKey == null) || (!tModelKey.equals(tempTModelKey)) || (getTModelInstance == null)) 
		{
			tModelKey = tempTModelKey;			
			getTModelInstance = new GetTModelTask(connection, context, tModelKey.toLowerCase());
		}
		return true;
	}
	
	public boolean getTMPopup() throws UDDIException
	{		
		String tempTModelKey = req.getParameter ("tModelKey");		
		// If the popup asks for the key already open in the main view, it shares that instance and
		// skips fetching it again.
		if (((tModelKey != null) && (tModelKey.equals(tempTModelKey)) && (getTModelInstance != null)))			
		{
			getTModelInstancePop = getTModelInstance;  
			
		}
		else if ((tModelKeyPop == null) || (!tModelKeyPop.equals(tempTModelKey)) || (getTModelInstancePop == null))
		{
			tModelKeyPop = tempTModelKey;			
			getTModelInstancePop = new GetTModelTask (connection, context, tModelKeyPop.toLowerCase());
			getTModelInstancePop.getTModel (resultStrings);
		}
		// Fills all four detail sections at once, because the popup shows them together.
		getTModelInstancePop.showDescriptions (resultStrings);
		getTModelInstancePop.showCatBags (resultStrings);
		getTModelInstancePop.showIDBags (resultStrings);
		getTModelInstancePop.showTMOverview (resultStrings);
		return true;
	}
	
	
	/**
	 * Nulls both cached tasks. The stored key strings stay, but the null checks in getTModel and
	 * getTMPopup force a rebuild on the next request.
	 */
	public boolean getOver()
	{
		if(getTModelInstancePop != null)
		{
			getTModelInstancePop = null;
		}
		if(getTModelInstance != null)
		{
			getTModelInstance = null;
		}
		return true;
	}
}

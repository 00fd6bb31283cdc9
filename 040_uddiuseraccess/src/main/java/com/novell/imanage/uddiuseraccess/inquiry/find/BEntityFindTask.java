/*
 * Drives a UDDI business search and browse screen that persists across HTTP requests. Each call to
 * execute reads the "nextState" parameter and routes to one handler, and all handlers share the
 * fields below as session state. The "initialState" request opens the connection that later
 * queries use. A simple or advanced search runs a find-business query, keeps the returned list and
 * pages it into resultStrings, and "ServiceInfo" pages the services of one business from that
 * list. Detail states build GetBusinessTask, GetServiceTask, GetBindingTask and GetTModelTask
 * helpers, cache each one with the key it was built for, and reuse a helper when the same key is
 * requested again. Popup states can share the main binding or tModel helper when the keys match.
 */
package com.novell.imanage.uddiuseraccess.inquiry.find;

import com.novell.ecb.uddi.UDDIBindingTemplate;
import com.novell.ecb.uddi.UDDIBusinessInfo;
import com.novell.ecb.uddi.UDDIBusinessService;
import com.novell.ecb.uddi.UDDIConnection;
import com.novell.ecb.uddi.UDDIException;
import com.novell.ecb.uddi.UDDIFindBusiness;
import com.novell.ecb.uddi.UDDIName;
import com.novell.ecb.uddi.UDDIServiceInfo;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.imanage.uddiuseraccess.inquiry.get.GetBindingTask;
import com.novell.imanage.uddiuseraccess.inquiry.get.GetBusinessTask;
import com.novell.imanage.uddiuseraccess.inquiry.get.GetServiceTask;
import com.novell.imanage.uddiuseraccess.inquiry.get.GetTModelTask;
import com.novell.imanage.uddiuseraccess.util.GlobalObjectManager;
import com.novell.imanage.uddiuseraccess.util.HandlingException;
import com.novell.imanage.uddiuseraccess.util.KeyBrowser;
import com.novell.imanage.uddiuseraccess.util.SearchUtilities;

import java.util.LinkedList;
import java.util.List;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

/**
 * <b><code>BEntityFindTask.java	</code></b><br>
 * It is a main Task class for search sceen. it will do
 *  <pre>
 * 1)It <b>validate</b>, <b>fill up</b> the data required for the search screen
 * 2)Handles search requests(both simple alternative and pasearch).
 * 3)Service Info seach request for particular busineess .
 * 4)Handles BusinessEntity related requests(getting default page,getting bussineEntity and full details about BE)
 * 5)Handles Business Serivice related requests(getting default dage,Getting businessService and full details about BS
 * 6)Handles BindingTemplate related requests (getting default pages and full details about BindingTemplate page)
 * 7)Handles Tmodel related requests(Getting default page and full details about Tmodel page)
 * 8)creates instance of <b>SearchUtilities</b> for Business and ServiceInfos 
 * 9)creates instance f <b>KeyBrowser</b>
 * 10)Create instance of GetBusinessTask for BusinessEntity
 * 11)Creates instance of <b>GetServiceTask</b> for Business service
 * 12)Creates instance of <b>GetBindingTask</b> for Binding Template
 * 13)Creates instance of <b>GetTModelTask</b> for Tmodel
 * </pre>
 * 
 */
public class BEntityFindTask extends Task 
{
    /**
     * Replaced on every execute call, so every handler reads its parameters from the current
     * request.
     */
    HttpServletRequest req;
    TaskContext        context;
    /**
     * Output for the current request; the handlers write display values into it under string keys.
     */
    Properties         resultStrings;
    public final int MAX_TABLE_SIZE = 5000;
    /**
     * Both are assigned only in showInitialForm, so an "initialState" request must come before any
     * query that uses the connection.
     */
    private GlobalObjectManager gObject = null;
    private UDDIConnection connection;
    UDDIException exception;
    String             title              = null;
    String             message            = null;
    
    static final int   BE = 1;
    static final int   SIMPLE = 0;
    static final int   ADVANCED = 1;


    /**
     * isInstance marks a business helper that has been selected but not yet loaded; isDone marks
     * that getBusiness has run for the current businessKey, so a repeated getBE for the same key
     * does not ask for a second load.
     */
    boolean isInstance = false;
    boolean isDone = false;
    /**
     * Filled by "showServicesInBE" and "showBindingsInBS"; getService and getBinding search these
     * lists by key to build their helpers without a new query.
     */
    List services = null;
    List bindings = null;
    /**
     * The main helpers serve the detail screens, and the Pop helpers serve the popup states; each
     * helper is paired with the key field of the same name below.
     */
    GetBusinessTask getBusinessInstance = null;
    GetServiceTask getServiceInstance = null;
    GetBindingTask getBindingInstance = null;
    GetTModelTask getTModelInstance = null;
    GetBusinessTask getBusinessInstancePop = null;
    GetServiceTask getServiceInstancePop = null;
    GetBindingTask getBindingInstancePop = null;
    GetTModelTask getTModelInstancePop = null;
    
    /**
     * The last requested keys, compared with incoming parameters to decide whether a cached helper
     * can be reused.
     */
    String businessKey = null;
    String serviceKey = null;
    String bindingKey = null;
    String tModelKey = null;
    String businessKeyPop = null;
    String serviceKeyPop = null;
    String bindingKeyPop = null;
    String tModelKeyPop = null;
    /**
     * Holds the "ServiceInfo" request parameter from the latest getService call; "true" selects
     * the path where the service helper loads its data itself in "initialStateBS".
     */
    String serviceInfo = "false";

    /**
     * Starts at 10, is replaced by the "resultsPerPage" parameter on each search, and also sizes
     * the pages of the service info list.
     */
    private int resultsPerPage = 10;
    private List serviceInfos;
    /**
     * Position in businessInfos of the business whose services are listed; every new search resets
     * it to 0.
     */
    private int beIndex = 0;
    private int businessInfosSize = 0, serviceInfosSize = 0;
    /**
     * Paging helpers are built lazily from a list size and resultsPerPage; they are set to null
     * whenever a new list is loaded, so the next page request rebuilds them with the new size.
     */
    private SearchUtilities businessDisplay = null;
    private SearchUtilities serviceInfosDisplay = null;
    private List businessInfos;
    /**
     * Copied from the query's truncated flag and published as "Trunc.Status".
     */
    private boolean truncStatus = false;
    
    /**
     * String form of SIMPLE or ADVANCED, published as "typeofSrch" with each results page.
     */
    String typeofSearch;
    

    /**
     * Built on the first "browseKey" request with the connection current at that moment, then
     * reused.
     */
    private  KeyBrowser keyBrowser = null;
    /**
     * The last page number shown for the business list and for the service info list; a request
     * without a "Page" parameter falls back to these, so returning to a list shows the same page.
     */
    String globalPageNo = null;
    String GlobalServicepage = null;
    
    /**
     * Dispatches the request according to its "nextState" parameter.
     * 
     * @param context
     * @param resultStrings
     * 
     * @return boolean result
     */
    public boolean execute(TaskContext context, Properties resultStrings)
    {
        this.context = context;
        this.resultStrings = resultStrings;

        req = context.getHttpServletRequest();
        
        // A request without nextState fails on the first comparison below and ends in the generic
        // Exception handler.
        String nextState = req.getParameter("nextState");
        try
        {
            // Matching ignores case and the first matching branch wins; an unknown state writes
            // nothing and returns true.
            if (nextState.equalsIgnoreCase("initialState"))
            {
                return showInitialForm();
            }
            else if (nextState.equalsIgnoreCase("Find"))
            {
                return find();
            }
            else if (nextState.equalsIgnoreCase("pasearch"))
            {
                return advancedFind();
            }
            else if(nextState.equalsIgnoreCase("results"))
            {
                return putResults();    
            }    
            else if (nextState.equalsIgnoreCase("ServiceInfo"))
            {
                // Clearing the page memory and the paging helper makes the newly selected
                // business's service list start with fresh paging.
                GlobalServicepage = null;
                serviceInfosDisplay = null;
                
                String index = req.getParameter("businessIndex");    
                
                // Without businessIndex the previous beIndex is reused. For example,
                // businessIndex=3 selects the fourth entry of businessInfos.
                if (null != index) 
                {
                    beIndex = Integer.parseInt(index);
                }
                // Relies on an earlier find or advancedFind having filled businessInfos.
                serviceInfos = ((UDDIBusinessInfo)businessInfos.get(beIndex)).getServiceInfo();
                serviceInfosSize = serviceInfos.size(); 
                return ServiceInfo(); 
            }
            else if(nextState.equalsIgnoreCase("ServiceInfoResults"))
            { 
                // Pages through the service list already selected, without reading it again.
                return ServiceInfo();
                
            }
            else if (nextState.equalsIgnoreCase("get") || (nextState.equalsIgnoreCase("getBE")))
            {
                return getBE();
            }
            else if (nextState.equalsIgnoreCase("initialStateBE"))
            {
                // After getBE selects a business that is not yet loaded, the first
                // "initialStateBE" loads it once and sets isDone; later visits only put the key.
                if (isInstance)
                {
                    isInstance = false;
                    getBusinessInstance.getBusiness(resultStrings);
                    isDone = true;
                }
                else
                {
                    getBusinessInstance.putBEKey(resultStrings);
                }
                return true;
            }
            else if (nextState.equalsIgnoreCase("showNamesBE"))
            {
                return getBusinessInstance.showNames(resultStrings);
            }
            else if (nextState.equalsIgnoreCase("showDescriptionsBE"))
            {
                return getBusinessInstance.showDescriptions(resultStrings);
            }
            else if (nextState.equalsIgnoreCase("showDiscURLsBE"))
            {
                return getBusinessInstance.showDiscURLs(resultStrings);
            }
            else if (nextState.equalsIgnoreCase("showCatBagsBE"))
            {
                return getBusinessInstance.showCatBags(resultStrings);
            }
            else if (nextState.equalsIgnoreCase("showIDBagsBE"))
            {
                return getBusinessInstance.showIDBags(resultStrings);
            }
            else if (nextState.equalsIgnoreCase("showContactsBE"))
            {
                return getBusinessInstance.showContacts(resultStrings);
            }
            else if (nextState.equalsIgnoreCase("showServicesInBE"))
            {
                // The list is kept so that a later "getServiceBE" can find the chosen service in
                // it.
                services = getBusinessInstance.getServiceList(resultStrings);
                return true;
            }
            else if (nextState.equalsIgnoreCase("getServiceBE"))
            {
    	        return getService();
            }
    		else if (nextState.equalsIgnoreCase("initialStateBS"))
    		{
    		    // On the "true" path the helper was built from the connection and key alone, so it
    		    // loads the service; otherwise it was built from a service object already in
    		    // memory and only its key is put.
    		    if (serviceInfo != null && serviceInfo.equals("true"))
    		    {
                    getServiceInstance.getService(resultStrings);
    		    }
    		    else
    		    {
                    getServiceInstance.putBSKey(resultStrings);
    		    }
    	        return true;
    		}
            else if (nextState.equalsIgnoreCase("showNamesBS"))
            {
                return getServiceInstance.showNames(resultStrings);
            }
            else if (nextState.equalsIgnoreCase("showDescriptionsBS"))
            {
                return getServiceInstance.showDescriptions(resultStrings);
            }
            else if (nextState.equalsIgnoreCase("showCatBagsBS"))
            {
                return getServiceInstance.showCatBags(resultStrings);
            }
            else if (nextState.equalsIgnoreCase("showBindingsInBS"))
            {
                bindings = getServiceInstance.getBindingsList(resultStrings);
                return true;
            }
            else if (nextState.equalsIgnoreCase("getBindingBS"))
            {
                return getBinding();
            }
            else if (nextState.equalsIgnoreCase("initialStateBT"))
    		{
                // The binding helper is built from an in-memory template in getBinding, so only
                // the key is written here.
                getBindingInstance.putBTKey(resultStrings);
    	        return true;
    		}
            else if (nextState.equalsIgnoreCase("showDescriptionsBT"))
            {
                return getBindingInstance.showDescriptions(resultStrings);
            }
            else if (nextState.equalsIgnoreCase("showAccessPointBT"))
            {
                return getBindingInstance.showAccessPoint(resultStrings);
            }
            else if (nextState.equalsIgnoreCase("showTModelInstanceBT"))
            {
                return getBindingInstance.showTModelInstance(resultStrings);
            }
            else if (nextState.equalsIgnoreCase("getTModelBT"))
            {
                return getTModel();
            }
            else if (nextState.equalsIgnoreCase("initialStateTM"))
    		{
                // The tModel helper is asked to load its data on every "initialStateTM" request.
                return getTModelInstance.getTModel(resultStrings);
    		}
            else if (nextState.equalsIgnoreCase("showDescriptionsTM"))
            {
                return getTModelInstance.showDescriptions(resultStrings);
            }
            else if (nextState.equalsIgnoreCase("showCatBagsTM"))
            {
                return getTModelInstance.showCatBags(resultStrings);
            }
            else if (nextState.equalsIgnoreCase("showIDBagsTM"))
            {
                return getTModelInstance.showIDBags(resultStrings);
            }
            else if (nextState.equalsIgnoreCase("showTMOverviewTM"))
            {
                return getTModelInstance.showTMOverview(resultStrings);
            }
            else if (nextState.equalsIgnoreCase("getBTPopup"))
            {
                return getBTPopup();
            }
            else if (nextState.equalsIgnoreCase("getTMPopup"))
            {
                return getTMPopup();
            }
            else if (nextState.equalsIgnoreCase("getOver"))
            {
                // Drops the cached detail helpers, then republishes the current business results
                // page; the branch then falls through to the final return true.
                getOver();
                putResults();
            }
            else if(nextState.equalsIgnoreCase("emptyState"))
            {
                return true; 
            }
            else if(nextState.equalsIgnoreCase("browseKey"))
            {
                if(keyBrowser == null)
                    keyBrowser = new KeyBrowser(connection);
                // The key browser handles the request itself, with the same context and output.
                keyBrowser.execute(context,resultStrings);    
            }
            else if(nextState.equalsIgnoreCase("Done"))    
            {
                    return HandlingException.successToDisplay(context, 
                            "FindDisplayName", "Find.complete", resultStrings);           
            }    
           
            return true;
    	}
        catch (UDDIException ue)
        {
            // Only UDDI errors are shown with the GlobalObjectManager; any other exception, such
            // as a bad number format, gets the generic error display.
            return HandlingException.errorToDisplay(context, ue, resultStrings, gObject);
        }
        catch (Exception e)
        {
            return HandlingException.errorToDisplay(context, resultStrings);
        }
    }
    
    /**
        This creates the gobal object for connection.
        then it will get the connection from GlobalObject.
        nd stores default values in Resultstrings
     @throws UDDIException
     @return boolean result
     
    */


    public boolean showInitialForm() throws UDDIException
    {
      // A new manager and connection replace any earlier ones each time "initialState" arrives.
      gObject = new GlobalObjectManager(context);
      connection = gObject.getConnection();
     
      // Clearing the helpers here stops detail screens from a previous visit from being reused.
      getOver();
      resultStrings.put("slSrch",Integer.toString(1));
      return true;
    }
    
    
    /**
        This Find creates instance of UDDIFindBusiness for connection ,and it will execute 
        that. and send the businessinfo and summary to Resultstrings.
        
       @throws Exception
       @return boolean result

    */
    public boolean find() throws Exception
    {
        // Resetting the paging state makes putResults build a new paging helper for the new list
        // and stops an old page number from carrying over.
        businessInfosSize = 0;
        businessDisplay = null;
        beIndex = 0;
        // The parameter must be an integer; otherwise NumberFormatException reaches the generic
        // handler in execute.
        resultsPerPage = Integer.parseInt(req.getParameter("resultsPerPage")); 
        globalPageNo = null;
        typeofSearch = Integer.toString(SIMPLE);
        
        // The simple search sends exactly one name, taken from "NFltr".
        String name = req.getParameter("NFltr");

        List namesList = new LinkedList(); 
        UDDIName aName = new UDDIName(name);
        namesList.add(aName);

        UDDIFindBusiness business = new UDDIFindBusiness(connection);
        business.setNames(namesList);
        
        // Find qualifiers are set only when the request yields a non-empty list.
        List qualifierList = SearchUtilities.getQualifierList(req);        
        if (qualifierList!=null && !qualifierList.isEmpty())
            business.setFindQualifiers(qualifierList);            

        // An empty value leaves the row limit unset; for example, "25" leads to setMaxRows(25).
        String maxRun = 	req.getParameter("Max_No_of_Results");
        if(maxRun.equals("")==false)
            business.setMaxRows(Integer.parseInt(maxRun));
        
        business.execute();
        // The truncated flag and the result list are read only after execute has run the query.
        truncStatus = business.getTruncated();
        businessInfos = business.getBusinessInfos();
        businessInfosSize = businessInfos.size();
        // Publishes the page named by the request's "Page" parameter, or the remembered page when
        // that parameter is absent.
        putResults();
        return true;
    }
    /**
        This advanvedfInd create Instance of UDDIFindBsiness for connection,
        and will execute it with the parsed filter criteria. and it will stores the summarized business info.

         @throws Exception
         @return boolean result

    */
    public boolean advancedFind() throws Exception
    {
       // Same reset as in find, so the paging state starts fresh for the new result list.
       businessInfosSize = 0;        
       businessDisplay = null;
       beIndex = 0;
       resultsPerPage = Integer.parseInt(req.getParameter("resultsPerPage"));
       globalPageNo = null;
       typeofSearch = Integer.toString(ADVANCED);
        
        // The filter text in "data" is parsed once; its error code decides whether the query is
        // built at all.
        String filterCriteria = req.getParameter("data");
        int errorCode;

        FilterParser parser = new FilterParser(filterCriteria, context);
        // 0 means no error; 3 means the parser holds a UDDI exception
        if ((errorCode = parser.getErrorCode()) != 0) 
        {
            // Any error other than code 3 ends the request with the generic error display.
            if (errorCode != 3) 
            {
                return HandlingException.errorToDisplay(context, resultStrings);
            }
            else 
            {
                // This branch writes the parser's UDDI error to the display and does not return,
                // so the query below is still built and run.
                HandlingException.errorToDisplay(context, 
                        parser.getUDDIException(), resultStrings, gObject);
            }
        }
        
        // The connection is attached through setConnection here, where find passes it to the
        // constructor instead.
        UDDIFindBusiness business = new UDDIFindBusiness();
        business.setConnection(connection);
    
        List list;
        // Each getFilterArray index feeds exactly one query field; an empty list leaves that field
        // as UDDIFindBusiness has it by default.
        if(!(list = parser.getFilterArray(4)).isEmpty())
            business.setNames(list);
        if(!(list = parser.getFilterArray(1)).isEmpty())
            business.setCategoryBag(list);
        if(!(list = parser.getFilterArray(3)).isEmpty())
            business.setDiscoveryURL(list);
        
        List qualifierList = SearchUtilities.getQualifierList(req);        
        if (qualifierList!=null && !qualifierList.isEmpty())
            business.setFindQualifiers(qualifierList);         
        
        if(!(list = parser.getFilterArray(2)).isEmpty())
            business.setIdentifierBag(list);
    
        if(!(list = parser.getFilterArray(5)).isEmpty())
            business.setTModelBag(list);
    
        String maxRun = 	req.getParameter("Max_No_of_Results");
        if(maxRun.equals("")==false)
            business.setMaxRows(Integer.parseInt(maxRun));
        
        business.execute();
        truncStatus = business.getTruncated();
        businessInfos = business.getBusinessInfos();
        businessInfosSize = businessInfos.size();
        putResults();
        return true;
    }
    
    /**
        Puts the current page of business search results into the result strings,
        used by both simple and advanced search.
    */ 
    public boolean putResults()
    {
        //Putting default page
        int [] indices = new int [2];
        // A "Page" parameter is remembered for later calls; without one, the remembered page is
        // used.
        String currPageNo = req.getParameter("Page");
                
        if(currPageNo == null)
            currPageNo = globalPageNo; 
        else
            globalPageNo = currPageNo; 
        
        // Created once per result list from businessInfosSize and resultsPerPage, then reused for
        // every page of that list.
        if(businessDisplay == null)
            businessDisplay = new SearchUtilities(businessInfosSize,resultsPerPage); 
        // Fills indices with the start (inclusive) and end (exclusive) used by the loop below, and
        // writes its own paging values into resultStrings.
        businessDisplay.getPageDisplayValues(indices, currPageNo, resultStrings);
        
        // Keys use the absolute list index. For example, indices of 10 and 20 produce BEN.10 to
        // BEN.19 and BEK.10 to BEK.19.
        for(int i = indices[0]; i < indices[1]; i++)
        {
            resultStrings.put("BEN." + i, 
                    ((UDDIBusinessInfo)businessInfos.get(i)).getDefaultNameText());
            resultStrings.put("BEK." + i, 
                    ((UDDIBusinessInfo)businessInfos.get(i)).getBusinessKey());
        }
        resultStrings.put("typeofSrch", typeofSearch);
        resultStrings.put("slSrch", Integer.toString(1));
        resultStrings.put("Trunc.Status", Boolean.toString(truncStatus));
        return true;                   
     }
    
    /**
          Service Info Also can create new page same as putResults.
        */
     public boolean ServiceInfo()
    {
        //Putting SI result page
        int [] indices = new int [2];
        
        // Uses its own page memory, GlobalServicepage, so paging services does not disturb the
        // page remembered for the business list.
        String currPageNo = req.getParameter("Page");
        if(currPageNo == null)
            currPageNo = GlobalServicepage; 
        else
            GlobalServicepage = currPageNo; 
             
        // Built from serviceInfosSize, which the "ServiceInfo" state sets just before this is
        // reached, and set back to null for each newly chosen business.
        if(serviceInfosDisplay == null)
            serviceInfosDisplay = new SearchUtilities(serviceInfosSize,resultsPerPage); 
        serviceInfosDisplay.getPageDisplayValues(indices, currPageNo, resultStrings);
        
        for(int i = indices[0]; i < indices[1]; i++)
        {
            // Reuses the BEN. and BEK. keys of the business list, here holding service names and
            // service keys; typeofSrch and Trunc.Status are not written.
            resultStrings.put("BEN." + i, 
                    ((UDDIServiceInfo)serviceInfos.get(i)).getDefaultNameText());
            resultStrings.put("BEK." + i, 
                    ((UDDIServiceInfo)serviceInfos.get(i)).getServiceKey());
        }
    
        return true;                   
    }
    /**
    	    It will get the particular businessEntity for the Given Businesskey. 
    	    retreive the businesskey from request parameter.
    	
    	  @throws UDDIException
    	  @return <b> boolean</b>
     */
    public boolean getBE() throws UDDIException
    {
        // The business key arrives in the "Key" parameter.
        String bKey = req.getParameter("Key");    

    	// For the same key with a live helper, the helper is kept; isInstance is raised only while
    	// the data is unloaded, so "initialStateBE" loads it once.
    	if (businessKey != null && businessKey.equals(bKey) && getBusinessInstance != null)
    	{
            if (!isDone)
            {
                isInstance = true;
            }
    	    return true;
    	}
    	else
    	{
    	    // For a new key, a helper is built on the connection, and the flags make the next
    	    // "initialStateBE" call getBusiness.
    	    isInstance = true;
    	    businessKey = bKey;
            getBusinessInstance = new GetBusinessTask(connection, context, businessKey);
            isDone = false;
    	    return true;
    	}    
    }
    
    /**
	    Gets service for the particular Service Key. it will check for the Servicekey;
	    if it already exists, it will not create new instance of <b>GetServiceTask</b>.
	    if it is other that that.  creates new instance of <b>GetServiceTask</b>

	@throws UDDIException
	@return boolean result
     */
    public boolean getService() throws UDDIException
    {
    	// Overwritten on every call, so it may become null when the parameter is absent.
    	serviceInfo = req.getParameter("ServiceInfo");
        String sKey = req.getParameter("ServiceKey");

        // The "true" path always builds a fresh helper from the connection and key and leaves
        // serviceKey unchanged.
        if (serviceInfo != null && serviceInfo.equals("true"))
        {
            getServiceInstance = new GetServiceTask(connection, context, sKey);
            return true;
        }
        // Reuses the cached helper when the key matches and a helper exists.
        if (serviceKey != null && serviceKey.equals(sKey) && getServiceInstance != null)
    	{
    	    return true;
    	}
    	serviceKey = sKey;
    	
    	// Searches the list kept by "showServicesInBE" and stops at the first match. For example,
    	// with three services and a match at the second, i is 1 and that service object seeds the
    	// helper. If services is null, only serviceKey changes.
    	if (services != null)
    	{
            int size = services.size(), i;
            for (i=0; i < size; i++)
            {
                if (((UDDIBusinessService)services.get(i)).getServiceKey().equals(sKey)) break;
            }
            getServiceInstance = new GetServiceTask(services.get(i), sKey);
            return true;
		}
    	
    	return true;    
    } 
    /**
	    It will get for particular <b>BindingTemaplate</b> for the Particular Bindingkey
	    and set new instance of <b>GetBindingTask</b> for the particular binding key 
	@throws UDDIException
	@return boolean result
  */
    public boolean getBinding() throws UDDIException
    {
        String bKey = req.getParameter("BindingKey");

    	// Same reuse rule as getService: a matching key with a live helper returns at once.
    	if (bindingKey != null && bindingKey.equals(bKey) && getBindingInstance != null)
    	{
    	    return true;
    	}
    	bindingKey = bKey;

    	// Searches the list kept by "showBindingsInBS"; the helper is built from the matching
    	// template object, and the list is not queried again.
    	if (bindings != null)
    	{
            int size = bindings.size(), i;
            for (i=0; i < size; i++)
            {
                if (((UDDIBindingTemplate)bindings.get(i)).getBindingKey().equals(bKey)) break;
            }
            getBindingInstance = new GetBindingTask(bindings.get(i), bKey);
            return true;
		}
    	
    	return true;    
    }
    
	/**
		    It will get the Tmodel key and check with previous <b>GetTModelTask</b>.if 
		    not it will create new instance of that class.
		@throws UDDIException
		@return boolean result
     */
    public boolean getTModel() throws UDDIException
    {
        // Unlike "BindingKey", this key always leads to a connection-based helper and does not
        // depend on a list already in memory.
        String tKey = req.getParameter("TModelKey");

    	if (tModelKey != null && tModelKey.equals(tKey) && getTModelInstance != null)
    	{
    	    return true;
    	}
    	tModelKey = tKey;
    	// The helper receives the key in lower case while tModelKey keeps the request's case; for
    	// example, "UUID:AB" is stored as is and passed as "uuid:ab".
    	getTModelInstance = new GetTModelTask(connection, context, tModelKey.toLowerCase());
    	return true;    
    }
    
    /**
		    it will get the BindingTemplate popups.and check for duplicate binding key.
		@throws UDDIException
		@return boolean result
      */
    public boolean getBTPopup() throws UDDIException
    {
        // The popup reads "bindingKey", a different parameter from the "BindingKey" read by
        // getBinding.
        String bKey = req.getParameter("bindingKey");
        // When the popup asks for the binding already open in the detail screens, the main helper
        // is shared and nothing is fetched.
        if (bindingKey != null && bindingKey.equals(bKey) && getBindingInstance != null)
        {
            bindingKeyPop = bKey;
            getBindingInstancePop = getBindingInstance;
        }
      	else
        {
        	// The same popup key as last time keeps the existing popup helper, whose data is
        	// already loaded.
        	if (bindingKeyPop != null && bindingKeyPop.equals(bKey))
        	{
        	}
        	else
        	{
                bindingKeyPop = bKey;
                // Any other key gets a new connection-based helper that loads its data before the
                // sections below are written.
                getBindingInstancePop = new GetBindingTask(connection, context, bindingKeyPop);
                getBindingInstancePop.getBinding(resultStrings);
        	}
	    }
        // All three sections are written on every call, whichever helper was chosen above.
        getBindingInstancePop.showDescriptions(resultStrings);
        getBindingInstancePop.showAccessPoint(resultStrings);
        getBindingInstancePop.showTModelInstance(resultStrings);
		return true;
    }
    /**
		    It will get the TModel popups.and check for duplicate instance for tmodeinstance Key.
		    TModel popups
		@throws UDDIException
		@return boolean result
      */
    public boolean getTMPopup() throws UDDIException
    {
        String tKey = req.getParameter("tModelKey");
        // When the key matches the tModel open in the detail screens, the main helper is shared.
        if (tModelKey != null && tModelKey.equals(tKey) && getTModelInstance != null)
        {
            tModelKeyPop = tKey;
            getTModelInstancePop = getTModelInstance;
        }
      	else
        {
            // This reuse test also requires a live popup helper, so after getOver has cleared it,
            // a new one is built even for the same key.
            if (tModelKeyPop != null && tModelKeyPop.equals(tKey) && getTModelInstancePop != null)
         	{
         	}
         	else
         	{
                tModelKeyPop = tKey;
                // As in getTModel, the helper gets the lower-case key while tModelKeyPop keeps the
                // request's case.
                getTModelInstancePop = new GetTModelTask(connection, context, tModelKeyPop.toLowerCase());
                getTModelInstancePop.getTModel(resultStrings);
         	}
	    }
        // All four sections are written on every call.
        getTModelInstancePop.showDescriptions(resultStrings);
        getTModelInstancePop.showCatBags(resultStrings);
        getTModelInstancePop.showIDBags(resultStrings);
        getTModelInstancePop.showTMOverview(resultStrings);
		return true;
    }
    /**
 		    this will release the instance for eachTasks business entity,service,binding,tmodel 
 		    and make <b>getxxx</b> instance to null, and clears the service info flag.
 		@return boolean result
      */
    public boolean getOver()
    {
    	// Only the helpers are cleared, not the key fields. Each reuse test also requires a
    	// non-null helper, so the next get request for any key builds a new helper.
    	if (getBusinessInstance != null)
    	{
    	    getBusinessInstance = null;
    	}
    	if (getServiceInstance != null)
    	{
    	    getServiceInstance = null;
    	}
    	if (getBindingInstance != null)
    	{
    	    getBindingInstance = null;
    	}
    	if (getTModelInstance != null)
    	{
    	    getTModelInstance = null;
    	}
    	if (getTModelInstancePop != null)
    	{
    	    getTModelInstancePop = null;
    	}
    	// With serviceInfo null, "initialStateBS" takes the putBSKey path until getService sets
    	// the value again.
    	if (serviceInfo != null)
    	{
    	    serviceInfo = null;
    	}
    	return true;    
    }    
}

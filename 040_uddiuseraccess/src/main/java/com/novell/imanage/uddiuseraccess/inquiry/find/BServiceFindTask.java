/*
 * Runs a multi-step UDDI service search session in which the request parameter nextState picks one
 * branch of execute for each request. Depending on that value, a branch runs a simple or advanced
 * service search, pages through the stored results, or drills into a service, binding template,
 * tModel or business through cached helper task objects. Instance fields carry state between
 * requests: the connection made by showInitialForm, the last result list and page, and the last
 * key and helper for each kind of entity, so asking again for the same key reuses a helper instead
 * of building a new one. showInitialForm has to run before any search, because it creates the
 * connection that the find methods and most helper constructors use. UDDI errors and all other
 * exceptions become an error display through HandlingException.
 */
package com.novell.imanage.uddiuseraccess.inquiry.find;

import com.novell.ecb.uddi.UDDIBindingTemplate;
import com.novell.ecb.uddi.UDDIBusinessService;
import com.novell.ecb.uddi.UDDIConnection;
import com.novell.ecb.uddi.UDDIException;
import com.novell.ecb.uddi.UDDIFindService;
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
 * The is the main task for the Find.Below is the list of subtasks that have to be executed for
 * performing the various operations of the find.
 * <li> FindTask  - This the main task for doing find and will be executed first.
 * <li> GetServiceTask - The service being selected from the list of services  for viewing details.
 * <li> GetBindingTask - The binding template being selected from the list of the binding templates.
 * <li> GetTModelTask - The tModel being selected for viewing the details of the tModel.
 *
 */

public class BServiceFindTask  extends Task {
    /**
     * req, context and resultStrings are replaced at the start of every execute call, so each
     * other method reads the current request and writes into the current result Properties.
     */
    HttpServletRequest req;
    TaskContext context;
    Properties resultStrings;
    public final int MAX_TABLE_SIZE = 5000;
    private GlobalObjectManager gObject =null;
    private UDDIConnection connection;
    UDDIException exception;
    String title = null;
    String message = null;
    /**
     * BS is written under "slSrch" by both showInitialForm and putResults, and SIMPLE or ADVANCED
     * is written as "0" or "1" under "typeofSrch".
     */
    static  final int BS = 2;
    static final int SIMPLE = 0;
    static final int ADVANCED = 1;
    /**
     * These paging fields describe the last search: find and advancedFind reset and refill them,
     * and putResults only reads them, so results and page requests show that search until a new
     * one runs.
     */
    private int resultsPerPage = 10;
    private int serviceInfosSize = 0;
    private SearchUtilities serviceDisplay = null;
    private List serviceInfos;
    private String globalPageNo = null;
    private boolean truncStatus = false;
    String typeofSearch;
    private KeyBrowser keyBrowser = null;
    /**
     * Drill-down helpers, each paired with the key it was built for; the Pop helpers serve the
     * binding and tModel popups and may share the main helper's object.
     */
    GetServiceTask getServiceInstance;
    GetBindingTask getBindingInstance;
    GetTModelTask getTModelInstance;
    GetBusinessTask getBusinessInstance = null;
    GetServiceTask getServiceInstancePop;
    GetBindingTask getBindingInstancePop;
    GetTModelTask getTModelInstancePop;
    /**
     * Flags that link a "get..." step to the "initialState..." step that follows it, deciding
     * whether that step loads the entity fully or only puts its key.
     */
    boolean isInstance = false;
    boolean isSameKey = false;
    boolean isDone = false;
    boolean isServiceDone = false;
    /**
     * Lists saved by the showServicesInBE and showBindingsInBS steps, which getService and
     * getBinding search when a business or service is already open.
     */
    List services = null;
    List bindings = null;
    String businessKey = null;
    String serviceKey = null;
    String bindingKey = null;
    String tModelKey = null;
    String businessKeyPop = null;
    String serviceKeyPop = null;
    String bindingKeyPop = null;
    String tModelKeyPop = null;
    /**
     * Matches nextState case-insensitively and returns the chosen step's result; the branches that
     * do not return, such as browseKey, reach the final return true.
     */
    public boolean execute(TaskContext taskContext, Properties results) {

        context = taskContext;
        resultStrings = results;
        req = context.getHttpServletRequest();

        String nextStep = req.getParameter("nextState");
        try {

            if (nextStep.equalsIgnoreCase("initialState"))
                return showInitialForm();
            else if( nextStep.equalsIgnoreCase("Find") ) {
                return find();
            } else if (nextStep.equalsIgnoreCase("pasearch")) {
                return advancedFind();
            } else if (nextStep.equalsIgnoreCase("results")) {
                return putResults();
            } else if (nextStep.equalsIgnoreCase("get")) {
                // Clearing isServiceDone makes the next initialStateBS step load the service
                // fully, even when getService reuses the helper.
                isServiceDone = false;
                return getService();
            } else if (nextStep.equalsIgnoreCase("initialStateBS")) {

                // Since && binds tighter than ||, this reads (no business open and not the same
                // key) or service not yet loaded. Example: after "get", isServiceDone is false, so
                // getService runs; a later initialStateBS that follows a same-key "get" with a
                // business open sets isSameKey and takes the else path.
                if( getBusinessInstance == null && !isSameKey || !isServiceDone) {
                    getServiceInstance.getService(resultStrings);
                    isServiceDone = true;
                }
                else {
                    // Only the key is put out for an already loaded service, and isSameKey is
                    // reset so the next request is judged again.
                    getServiceInstance.putBSKey(resultStrings);
                    isSameKey = false;
                }
                return true;
            } else if (nextStep.equalsIgnoreCase("showNamesBS")) {
                return getServiceInstance.showNames(resultStrings);
            } else if (nextStep.equalsIgnoreCase("showDescriptionsBS")) {
                return getServiceInstance.showDescriptions(resultStrings);
            } else if (nextStep.equalsIgnoreCase("showCatBagsBS")) {
                return getServiceInstance.showCatBags(resultStrings);
            } else if (nextStep.equalsIgnoreCase("showBindingsInBS")) {
                // Keeps the binding list so that getBindingBS can find the selected template by
                // key.
                bindings = getServiceInstance.getBindingsList(resultStrings);
                return true;
            } else if (nextStep.equalsIgnoreCase("getBindingBS")) {
                return getBinding();
            } else if (nextStep.equalsIgnoreCase("initialStateBT")) {
                // The binding helper was built from a template object that is already in the list,
                // so only its key is put out here.
                getBindingInstance.putBTKey(resultStrings);
                return true;
            } else if (nextStep.equalsIgnoreCase("showDescriptionsBT")) {
                return getBindingInstance.showDescriptions(resultStrings);
            } else if (nextStep.equalsIgnoreCase("showAccessPointBT")) {
                return getBindingInstance.showAccessPoint(resultStrings);
            } else if (nextStep.equalsIgnoreCase("showTModelInstanceBT")) {
                return getBindingInstance.showTModelInstance(resultStrings);
            } else if (nextStep.equalsIgnoreCase("getTModelBT")) {
                return getTModel();
            } else if (nextStep.equalsIgnoreCase("initialStateTM")) {
                return getTModelInstance.getTModel(resultStrings);
            } else if (nextStep.equalsIgnoreCase("showDescriptionsTM")) {
                return getTModelInstance.showDescriptions(resultStrings);
            } else if (nextStep.equalsIgnoreCase("showCatBagsTM")) {
                return getTModelInstance.showCatBags(resultStrings);
            } else if (nextStep.equalsIgnoreCase("showIDBagsTM")) {
                return getTModelInstance.showIDBags(resultStrings);
            } else if (nextStep.equalsIgnoreCase("showTMOverviewTM")) {
                return getTModelInstance.showTMOverview(resultStrings);
            } else if (nextStep.equalsIgnoreCase("getOver")) {
                // Drops the cached helpers, then shows the stored result page again, using
                // globalPageNo when no Page parameter is given.
                getOver();
                return putResults();
            } else if (nextStep.equalsIgnoreCase("emptyState")) {
                return true;
            } else if (nextStep.equalsIgnoreCase("getBE")) {
                return getBE();
            } else if (nextStep.equalsIgnoreCase("initialStateBE")) {

                // isInstance is set by getBE when the business helper is new or not yet loaded, so
                // the first initialStateBE loads it and marks isDone, and later ones only put its
                // key.
                if (isInstance) {
                    isInstance = false;
                    getBusinessInstance.getBusiness(resultStrings);
                    isDone = true;
                } else
                    getBusinessInstance.putBEKey(resultStrings);

                return true;
            } else if (nextStep.equalsIgnoreCase("showNamesBE")) {
                return getBusinessInstance.showNames(resultStrings);
            } else if (nextStep.equalsIgnoreCase("showDescriptionsBE")) {
                return getBusinessInstance.showDescriptions(resultStrings);
            } else if (nextStep.equalsIgnoreCase("showDiscURLsBE")) {
                return getBusinessInstance.showDiscURLs(resultStrings);
            } else if (nextStep.equalsIgnoreCase("showCatBagsBE")) {
                return getBusinessInstance.showCatBags(resultStrings);
            } else if (nextStep.equalsIgnoreCase("showIDBagsBE")) {
                return getBusinessInstance.showIDBags(resultStrings);
            } else if (nextStep.equalsIgnoreCase("showContactsBE")) {
                return getBusinessInstance.showContacts(resultStrings);
            } else if (nextStep.equalsIgnoreCase("showServicesInBE")) {
                // Keeps the business's services so that getServiceBE can build the service helper
                // from the list entry.
                services = getBusinessInstance.getServiceList(resultStrings);
                return true;
            } else if (nextStep.equalsIgnoreCase("getServiceBE")) {
                return getService();
            } else if (nextStep.equalsIgnoreCase("getBTPopup")) {
                return getBTPopup();
            } else if (nextStep.equalsIgnoreCase("getTMPopup")) {
                return getTMPopup();
    }else if (nextStep.equalsIgnoreCase("browseKey")) {
        // The KeyBrowser is created once on first use and kept for the session, bound to the
        // connection current at that moment.
        if (keyBrowser == null) {
            keyBrowser = new KeyBrowser(connection);
        }
        keyBrowser.execute(context, resultStrings);
    }else if( nextStep.equalsIgnoreCase("Done") ) {

               return HandlingException.successToDisplay(context, "FindDisplayName","Find.complete",resultStrings);

            }

            return true;

        } catch (UDDIException uddiexcep) {

            // UDDI errors go to the display together with gObject, while any other exception gets
            // the generic error display.
            return HandlingException.errorToDisplay(context,uddiexcep,resultStrings,gObject);

        }  catch (Exception ex) {

            return HandlingException.errorToDisplay(context,resultStrings);

        }

    }

    /**
     * This method shows the find form to the user.
     * @return true if successfully displayed false otherwise.
         * @throws  UDDIException.
     */

    public boolean showInitialForm() throws UDDIException {
        // Each call builds a new GlobalObjectManager and connection and clears the cached helpers,
        // which starts a fresh session.
        gObject = new GlobalObjectManager(context);
        connection = gObject.getConnection();
	    getOver();
    	resultStrings.put("slSrch",Integer.toString(BS));

        return true;
    }

    /**
     * This method performs the find operation for the Simple find.
     *
     * @return true if successful, false otherwise.
     *
         * @throws  Exception.
     */

    public boolean find() throws Exception {

        // Clearing serviceDisplay makes putResults build new paging for the new result count, and
        // clearing globalPageNo drops the page remembered from the previous search.
        serviceInfosSize = 0;
        serviceDisplay = null;
    /* This is the UDDISearch getParemeters for  simple and advnanced Find*/
    resultsPerPage = Integer.parseInt(req.getParameter("resultsPerPage"));
    globalPageNo = null;
        typeofSearch = Integer.toString(SIMPLE);

            String name = req.getParameter("NFltr");
            LinkedList nameList = new LinkedList();
            // A simple search sends a single name filter, taken from NFltr.
            UDDIName nameObj = new UDDIName(name);
            nameList.add(nameObj);

        UDDIFindService findService = new UDDIFindService();
            findService.setConnection(connection);
            findService.setNames(nameList);

            List findQualifiers = SearchUtilities.getQualifierList(req);

            // Find qualifiers are only set when the request gives some, so an empty list leaves
            // the service's defaults.
            if (findQualifiers != null && !findQualifiers.isEmpty())
                findService.setFindQualifiers(findQualifiers);
        /** Get the maxRows Value */
            String maxRows = req.getParameter("Max_No_of_Results");
            // An empty Max_No_of_Results leaves the row limit unset; a value that is not numeric
            // throws NumberFormatException, which execute turns into the generic error display.
            if (!(maxRows.equals("")))
                findService.setMaxRows(Integer.parseInt(maxRows));

            findService.execute();
            // The truncated flag is kept so putResults can report it as Trunc.Status on every
            // page.
            truncStatus = findService.getTruncated();
            serviceInfos = findService.getServiceInfos();
            serviceInfosSize = serviceInfos.size();
        putResults();

                return true;
    }

    /**
     * This method performs the actual operation of the find when the find is
     * advanced find.
     *
     * @return true if successful, false otherwise.
         * @throws  Exception.
     */

    public boolean advancedFind() throws Exception {

        serviceInfosSize = 0;
    serviceDisplay = null;

    resultsPerPage = Integer.parseInt(req.getParameter("resultsPerPage"));
    globalPageNo = null;
        typeofSearch = Integer.toString(ADVANCED);

            String concatFilters = req.getParameter("data");
        // FilterParser splits the concatenated "data" parameter into filter lists. Error code 3
        // carries a UDDIException from the parser, which gets the UDDI error display; any other
        // nonzero code returns the generic error display.
        FilterParser filterParser = new FilterParser(concatFilters,context);
        int returnValue = filterParser.getErrorCode();

        if (returnValue != 0) {
            if (returnValue == 3) {
                HandlingException.errorToDisplay(context,filterParser.getUDDIException(),resultStrings,gObject);
            }
            else
                 return HandlingException.errorToDisplay(context,resultStrings);
        }

        UDDIFindService findService = new UDDIFindService();
            findService.setConnection(connection);

            /** Get the CategoryFilter  Value */
            List categories = filterParser.getFilterArray(1);
            // Each filter is applied only when it is non-empty, so a filter the user left out does
            // not narrow the search.
            if (!categories.isEmpty())
                findService.setCategoryBag(categories);
            /** Get the QualifierFilter Value */
            List findQualifiers = SearchUtilities.getQualifierList(req);
            if (findQualifiers != null && !findQualifiers.isEmpty())
                findService.setFindQualifiers(findQualifiers);
            /** Get the NameFilter Value */
            List names = filterParser.getFilterArray(4);
            if (!names.isEmpty())
                findService.setNames(names);
            /** Get the TModelFilter Value  */
            List identifiers = filterParser.getFilterArray(5);
            if (!identifiers.isEmpty())
                findService.setTModelBag(identifiers);

            // This local serviceKey hides the field of the same name and is passed to
            // setBusinessKey; the field is not changed here.
            String serviceKey = filterParser.getAdditionalInfo(1);
            if (!(serviceKey.equals("")))
                findService.setBusinessKey(serviceKey);
            /** Get the maxRows Value */
            String maxRows = req.getParameter("Max_No_of_Results");
            if (!(maxRows.equals("")))
                findService.setMaxRows(Integer.parseInt(maxRows));
            /** Execute the search method */
            findService.execute();
            truncStatus = findService.getTruncated();
            serviceInfos = findService.getServiceInfos();
            serviceInfosSize = serviceInfos.size();
        putResults();

                return true;
    }

    /**
     * This method puts the simple from parameters from the java object
     * to the JSP object for page viewing.
     *
     * @return true if successful, false otherwise.
     *
     */

    public boolean putResults() {

    int start = 0;
    int end = 0;
    int[] pageBounds = new int[2];

    // A Page parameter, when present, is remembered in globalPageNo, so later requests without
    // one, such as getOver, show that same page again.
    String currentPage = req.getParameter("Page");

        if (currentPage == null)
        currentPage = globalPageNo;
        else
            globalPageNo = currentPage;

    // The SearchUtilities object is built once for each search from the result count and page
    // size, then reused for every page request until the next find resets it.
    if (serviceDisplay == null) {
            serviceDisplay = new SearchUtilities(serviceInfosSize, resultsPerPage);
        }
        /*
         * Get the range of resultsPerPage to be displayed for the current page
         * number.
         */

        serviceDisplay.getPageDisplayValues(pageBounds, currentPage, resultStrings);
    // pageBounds is filled by getPageDisplayValues; the loop below treats index 0 as the inclusive
    // start and index 1 as the exclusive end into serviceInfos.
    start = pageBounds[0];
    end = pageBounds[1];

    for (int i = start; i <  end; i++) {

        // Keys take the absolute list index, so entries on later pages keep their list position:
        // BEN.i holds the service's default name, BEK.i its service key and SK.i its business key.
        resultStrings.put("BEN." + i, ((UDDIServiceInfo)serviceInfos.get(i)).getDefaultNameText());
            resultStrings.put("BEK." + i, ((UDDIServiceInfo)serviceInfos.get(i)).getServiceKey());
            resultStrings.put("SK." + i, ((UDDIServiceInfo)serviceInfos.get(i)).getBusinessKey());
        }
        resultStrings.put("typeofSrch", typeofSearch);
        resultStrings.put("slSrch",Integer.toString(BS));

        resultStrings.put("Trunc.Status",Boolean.toString(truncStatus));

        return true;
    }

    /**
     * Without an open business, the key comes from Key or else ServiceKey, and a helper that
     * already exists for the same key is reused with isSameKey set. With a business open, the
     * helper is built from the matching entry in the saved services list.
     */
    public boolean getService() throws UDDIException {

        String serviceKeyDum;

        if (getBusinessInstance == null) {

            serviceKeyDum = req.getParameter("Key");
            if (serviceKeyDum == null)
               serviceKeyDum = req.getParameter("ServiceKey");

            if (serviceKey != null && serviceKey.equals(serviceKeyDum)) {
                if (getServiceInstance != null) {
                    isSameKey = true;
                    return true;
                }
            }

            serviceKey = serviceKeyDum;
            getServiceInstance = new GetServiceTask(connection,context,serviceKey);
        }
        else {

            serviceKeyDum = req.getParameter("ServiceKey");

            if (serviceKey == null || !(serviceKey.equals(serviceKeyDum)) || getServiceInstance == null) {

                serviceKey = serviceKeyDum;

                // When no services list has been fetched, serviceKey is updated but the previous
                // service helper stays in place.
                if (services != null) {

                    int serviceSize = services.size();
                    int pos = 0;

                    // A linear scan that stops at the first service whose key matches.
                    while (pos < serviceSize) {

                        if (((UDDIBusinessService)services.get(pos)).getServiceKey().equals(serviceKey))
                            break;
                        else
                            pos++;
                    }

                    getServiceInstance = new GetServiceTask(services.get(pos),serviceKey);
                }
            }
        }
        return true;
    }

    /**
     * Builds the binding helper from the matching template in the list saved by showBindingsInBS,
     * and only when the key changed or no helper exists.
     */
    public boolean getBinding() throws UDDIException  {

        String bindingKeyDum;

        bindingKeyDum = req.getParameter("BindingKey");

        if (bindingKey == null || !(bindingKey.equals(bindingKeyDum)) || getBindingInstance == null) {

                bindingKey = bindingKeyDum;

                if (bindings != null) {

                    int bindingSize = bindings.size();
                    int pos = 0;

                    while (pos < bindingSize) {

                        if (((UDDIBindingTemplate)bindings.get(pos)).getBindingKey().equals(bindingKey))
                            break;
                        else
                            pos++;
                    }

                    getBindingInstance = new GetBindingTask(bindings.get(pos),bindingKey);
                }
            }

         return true;
    }

    /**
     * A new helper is built only for a changed key or a missing helper; it receives the lowercased
     * key, while tModelKey keeps the key as sent for later comparison.
     */
    public boolean getTModel() throws UDDIException {

        String tModelKeyDum;

        tModelKeyDum = req.getParameter("TModelKey");

        if (tModelKey == null || !(tModelKey.equals(tModelKeyDum)) || getTModelInstance == null ) {

            tModelKey = tModelKeyDum;
            getTModelInstance = new GetTModelTask(connection,context,tModelKey.toLowerCase());
        }

    return true;

    }

    /**
     * With the same key and an existing helper, isInstance is raised only if the business was not
     * yet loaded. A new key builds a new helper and resets isDone, so the next initialStateBE
     * loads it.
     */
    public boolean getBE() throws UDDIException {

        String businessKeyDum;

        businessKeyDum = req.getParameter("Key");

        if (businessKeyPop != null && businessKeyPop.equals(businessKeyDum) && getBusinessInstance != null) {

            if (!isDone)
                isInstance = true;

            return true;

        }

        isInstance = true;
        businessKeyPop = businessKeyDum;
        getBusinessInstance = new GetBusinessTask(connection,context,businessKeyPop);
        isDone = false;

        return true;

    }

    /**
     * When the popup key matches the binding already open in the main drill-down, that helper is
     * shared. When it differs from the last popup key, a new helper is built and loaded, and when
     * it equals the last popup key the previous popup helper is reused as is. Each call then puts
     * descriptions, access point and tModel instances.
     */
    public boolean getBTPopup() throws UDDIException {

        String bindingKeyDum;

        bindingKeyDum = req.getParameter("bindingKey");

        if (bindingKey != null && bindingKey.equals(bindingKeyDum) && getBindingInstance != null) {
            bindingKeyPop = bindingKeyDum;
            getBindingInstancePop = getBindingInstance;
        }
        else if (bindingKeyPop == null || !bindingKeyPop.equals(bindingKeyDum)) {

                bindingKeyPop = bindingKeyDum;
            getBindingInstancePop = new GetBindingTask(connection,context,bindingKeyPop);
            getBindingInstancePop.getBinding(resultStrings);
            }

        getBindingInstancePop.showDescriptions(resultStrings);
        getBindingInstancePop.showAccessPoint(resultStrings);
        getBindingInstancePop.showTModelInstance(resultStrings);

         return true;
    }

    /**
     * Works like getBTPopup, but it also rebuilds when getTModelInstancePop is null, as it is
     * after getOver.
     */
    public boolean getTMPopup() throws UDDIException {

        String tModelKeyDum;

        tModelKeyDum = req.getParameter("tModelKey");

        if (tModelKey != null && tModelKey.equals(tModelKeyDum) && getTModelInstance != null) {
            tModelKeyPop = tModelKeyDum;
            getTModelInstancePop = getTModelInstance;
        }
        else if (tModelKeyPop == null || !tModelKeyPop.equals(tModelKeyDum) || getTModelInstancePop == null) {

            tModelKeyPop = tModelKeyDum;
            getTModelInstancePop = new GetTModelTask(connection,context,tModelKeyPop.toLowerCase());
            getTModelInstancePop.getTModel(resultStrings);
        }

        getTModelInstancePop.showDescriptions(resultStrings);
        getTModelInstancePop.showCatBags(resultStrings);
        getTModelInstancePop.showIDBags(resultStrings);
        getTModelInstancePop.showTMOverview(resultStrings);

        return true;
    }

    /**
     * Key fields are left as they are, so it is the null checks on the helpers in the get methods
     * that force new helpers after this reset.
     */
    public boolean getOver() {

        if (getBusinessInstance != null)
            getBusinessInstance = null;
        if (getServiceInstance != null)
            getServiceInstance = null;
        if (getBindingInstance != null)
            getBindingInstance = null;
        if (getTModelInstance != null)
            getTModelInstance = null;
        if (getTModelInstancePop != null)
            getTModelInstancePop = null;

        return true;
    }

}

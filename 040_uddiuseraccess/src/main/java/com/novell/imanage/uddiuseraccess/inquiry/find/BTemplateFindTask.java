/*
 * Runs a multi-step web flow that finds UDDI binding templates and then browses the binding,
 * service, business and tModel records they lead to. execute reads the nextState request parameter
 * and sends each request to one step: the initial form opens a connection and clears cached detail
 * tasks, pasearch parses the filter and runs a UDDIFindBinding, results writes one page of the
 * stored list into resultStrings, and the other states create, reuse or call GetBindingTask,
 * GetServiceTask, GetBusinessTask and GetTModelTask helpers. Keys, helper instances and flags stay
 * in fields from one execute call to the next, and a repeated request for the same key reuses the
 * helper already built. showInitialForm sets the connection and gObject that the find and get
 * steps use.
 */
package com.novell.imanage.uddiuseraccess.inquiry.find;

import com.novell.ecb.uddi.UDDIBindingTemplate;
import com.novell.ecb.uddi.UDDIBusinessService;
import com.novell.ecb.uddi.UDDIConnection;
import com.novell.ecb.uddi.UDDIException;
import com.novell.ecb.uddi.UDDIFindBinding;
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

import java.util.List;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

public class BTemplateFindTask extends Task
{

    /* define variables */

    HttpServletRequest req;
    /**
     * Request, context and result properties are replaced on every execute call, and the helper
     * methods read them from these fields instead of taking them as parameters.
     */
    TaskContext context;
    Properties resultStrings;

      /*constants*/
      public final int MAX_TABLE_SIZE=5000;
      /**
       * Stays null until showInitialForm runs. It is passed to the error display when a
       * UDDIException is caught.
       */
      private GlobalObjectManager gObject = null;
      /**
       * Taken from gObject in showInitialForm and shared by the find, every get helper built with
       * a connection, and the key browser.
       */
      private UDDIConnection connection;
      UDDIException exception;
      String title = null;
      String message = null;
      /**
       * Written to slSrch by putResults to tag the result page as a binding template search.
       */
      static final int BT = 4; //binding template
      static final int SIMPLE = 0;
      /**
       * Stored as the string "1" in typeofSearch by advancedFind and echoed as typeofSrch.
       */
      static final int ADVANCED = 1;

      /*boolean variables*/
      boolean isInstance= false;
      /**
       * Set by getService when no business is loaded and the same service key comes again with an
       * instance present. initialStateBS then only rewrites the key and clears the flag.
       */
      boolean isSameKey= false;
      /**
       * Set by getBinding when the binding is reused or came from a service's list. initialStateBT
       * then only rewrites the key if the details are already loaded.
       */
      boolean isSameBTKey= false;
      /**
       * True once initialStateBT has loaded the binding details. The get state clears it so a
       * binding chosen from the results is loaded in full.
       */
      boolean isBTDone= false;
      /**
       * True once initialStateBS has loaded the service. The getServiceBE state clears it before
       * choosing a service.
       */
      boolean isServiceDone= false;
      /**
       * True once initialStateBE has loaded the business. getBE clears it for a new key, and for a
       * repeated key it requests a load while this is still false.
       */
      boolean isDone= false;

      /*objects*/
      GetBusinessTask getBusinessInstance;
      GetServiceTask getServiceInstance;
      GetBindingTask getBindingInstance;
      GetTModelTask getTModelInstance;
      /**
       * Separate from getBindingInstance so a popup can show another binding without replacing the
       * one being browsed.
       */
      GetBindingTask getBindingInstancePop = null;
      GetTModelTask getTModelInstancePop = null;
      GetServiceTask getServiceInstancePop = null;

      /*key variables*/
      String serviceKey = null;
      /**
       * Key of getBindingInstance, compared with the requested key so an unchanged selection does
       * not build a new task.
       */
      String bindingKey = null;
      String tModelKey = null;
      String bindingKeyPop = null;
      /**
       * Key of getBusinessInstance. getOver clears it so the next getBE builds a new task.
       */
      String businessKeyPop = null;
      String tModelKeyPop = null;

      /*lists*/
      List services;
      /**
       * Filled by the showBindingsInBS state from the current service. getBinding looks up the
       * chosen template here.
       */
      List bindings;

      /*Variables for finds*/
      private KeyBrowser keyBrowser = null;
      /**
       * Default page size. advancedFind overwrites it from the request.
       */
      private int resultsPerPage = 10;
      private int bTemplatesSize = 0;
      /**
       * Paging helper built lazily by putResults. advancedFind nulls it so the next page count
       * uses the new result size.
       */
      private SearchUtilities bTemplatesDisplay = null;
      private List bTemplates;
      /**
       * Last page number seen in a request. It is used when a request has no Page parameter, as
       * after getOver.
       */
      private String globalPageNo = null;
      private boolean truncStatus = false;
      String typeofSearch;

      /* define method */

     public boolean execute ( TaskContext context ,Properties resultStrings )
     {

           this.context = context;
           this.resultStrings = resultStrings;
           req =  context.getHttpServletRequest();
           // Step name for this request, matched without regard to case. A name that matches no
           // branch returns true with nothing done.
           String nextState = req.getParameter("nextState");

           try
           {
              if(nextState.equalsIgnoreCase("initialState"))
              {
                  return showInitialForm();
              }
             else if(nextState.equalsIgnoreCase("pasearch"))
             {
                 return advancedFind();
             }
             else if(nextState.equalsIgnoreCase("results"))
             {
                 return putResults();
             }
             else if(nextState.equalsIgnoreCase("get"))
             {
                 // Clearing the flag makes the following initialStateBT load the newly chosen
                 // binding in full, not just rewrite its key.
                 isBTDone = false;
                 return getBinding();
             }
             else if(nextState.equalsIgnoreCase("initialStateBT"))
             {
                    // Example: a binding picked from the results arrives with no service instance
                    // and isSameBTKey false, so it skips to the full load below and sets isBTDone.
                    // A second visit through a service with isBTDone true only writes the key.
                    if((getServiceInstance != null) || isSameBTKey)
                    {
                        if(isBTDone)
                        {
                            getBindingInstance.putBTKey(resultStrings);
                            isSameBTKey = false;
                            return true;
                        }
                    }
                    // Depends on an earlier get or getBindingBS step having created
                    // getBindingInstance.
                    getBindingInstance.getBinding(resultStrings);
                    isBTDone = true;
                    return true;
             }
             else if(nextState.equalsIgnoreCase("showDescriptionsBT"))
             {
                 return getBindingInstance.showDescriptions(resultStrings);
             }
             else if(nextState.equalsIgnoreCase("showAccessPointBT"))
             {
                 return getBindingInstance.showAccessPoint(resultStrings);
             }
             else if(nextState.equalsIgnoreCase("showTModelInstanceBT"))
             {
                 return getBindingInstance.showTModelInstance(resultStrings);
             }
             else if(nextState.equalsIgnoreCase("getTModelBT"))
             {
                return getTModel();
             }
             else if(nextState.equalsIgnoreCase("initialStateTM"))
             {
                 // Depends on an earlier getTModelBT step having created getTModelInstance.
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
                 // Drops the cached detail tasks, then redraws the stored result list at the page
                 // kept in globalPageNo.
                 getOver();
                 return putResults();
             }
             else if(nextState.equalsIgnoreCase("emptyState"))
             {
                 return true;
             }
             else if(nextState.equalsIgnoreCase("getBE"))
             {
                 return getBE();
             }
             else if(nextState.equalsIgnoreCase("initialStateBE"))
             {

                 // Loads the business only on the first pass after getBE chose or re-armed a key.
                 // Later passes just write the key.
                 if(isInstance)
                 {
                     isInstance = false;
                     getBusinessInstance.getBusiness(resultStrings);
                     isDone = true;
                 }
                 else
                     getBusinessInstance.putBEKey(resultStrings);
                 return true;
             }
             else if(nextState.equalsIgnoreCase("showNamesBE"))
             {
                 return getBusinessInstance.showNames(resultStrings);
             }
             else if(nextState.equalsIgnoreCase("showDescriptionsBE"))
             {
                 return getBusinessInstance.showDescriptions(resultStrings);
             }
             else if(nextState.equalsIgnoreCase("showDiscURLsBE"))
             {
                 return getBusinessInstance.showDiscURLs(resultStrings);
             }
             else if(nextState.equalsIgnoreCase("showCatBagsBE"))
             {
                 return getBusinessInstance.showCatBags(resultStrings);
             }
             else if(nextState.equalsIgnoreCase("showIDBagsBE"))
             {
                 return getBusinessInstance.showIDBags(resultStrings);
             }
            else if(nextState.equalsIgnoreCase("showContactsBE"))
            {
                return getBusinessInstance.showContacts(resultStrings);
            }
            else if(nextState.equalsIgnoreCase("showServicesInBE"))
            {
                // Kept so getService can find the chosen service among this business's services.
                services = getBusinessInstance.getServiceList(resultStrings);
                return true;
            }
            else if(nextState.equalsIgnoreCase("getServiceBE"))
            {
                // Clearing the flag makes initialStateBS load the newly chosen service in full.
                isServiceDone = false;
                return getService();
            }
            else if(nextState.equalsIgnoreCase("initialStateBS"))
            {
                // Same pattern as the binding branch: a service reached from a business, or
                // repeated with the same key, is only rekeyed once it has been loaded.
                if((getBusinessInstance != null) || isSameKey)
                {
                    if(isServiceDone)
                    {
                        getServiceInstance.putBSKey(resultStrings);
                        isSameKey = false;
                        return true;
                    }
                }
                getServiceInstance.getService(resultStrings);
                isServiceDone = true;
                return true;

            }
            else if(nextState.equalsIgnoreCase("showNamesBS"))
            {
                  return getServiceInstance.showNames(resultStrings);
            }
            else if(nextState.equalsIgnoreCase("showDescriptionsBS"))
            {
                  return getServiceInstance.showDescriptions(resultStrings);
            }
            else if(nextState.equalsIgnoreCase("showCatBagsBS"))
            {
                  return getServiceInstance.showCatBags(resultStrings);
            }
            else if(nextState.equalsIgnoreCase("showBindingsInBS"))
            {
                  bindings = getServiceInstance.getBindingsList(resultStrings);
                  return true;
            }
            else if(nextState.equalsIgnoreCase("getBindingBS"))
            {
                  // Unlike the get state, this path leaves isBTDone as it is.
                  return getBinding();
            }
            else if(nextState.equalsIgnoreCase("getBTPopup"))
            {
                  return getBTPopup();
            }
            else if(nextState.equalsIgnoreCase("getTMPopup"))
            {
                  return getTMPopup();
            }else if(nextState.equalsIgnoreCase("browseKey"))
             {
                 // Built once with the connection current at that time and reused for later
                 // browseKey requests.
                 if(keyBrowser == null)
                 {
                     keyBrowser = new KeyBrowser(connection);
                 }
                 keyBrowser.execute(context, resultStrings);
                 return true;
              }
         else if (nextState.equalsIgnoreCase("Done"))
         {
            return HandlingException.successToDisplay(context, "FindDisplayName","Find.complete", resultStrings);
         }
         else
         return true;
          }   catch(UDDIException e)
           {
                  // UDDI errors are shown with their details through gObject. Any other exception
                  // gets the generic error display.
                  return HandlingException.errorToDisplay(context,e,resultStrings, gObject);
           }catch(Exception e)
           {
              return HandlingException.errorToDisplay(context,resultStrings);
           }

      }

     public boolean showInitialForm() throws UDDIException
     {
         // A new manager and connection are made on each visit to the initial form. getOver then
         // discards detail tasks from any earlier search.
         gObject = new GlobalObjectManager( context );
         connection = gObject.getConnection();
         getOver();
      return true;

     }

      public boolean advancedFind() throws Exception
      {

             // Resets the count, pager and remembered page so the new search starts on its first
             // page.
             bTemplatesSize = 0;
             bTemplatesDisplay = null;
             // The page size must be numeric. A missing or non-numeric value throws and ends in
             // the generic error display.
             resultsPerPage = Integer.parseInt(req.getParameter("resultsPerPage"));
              globalPageNo = null;
             String filterString  = req.getParameter("data");

             typeofSearch = Integer.toString(ADVANCED);
                  // Parses the filter text from the data parameter. Its error code and filter
                  // lists drive the checks and settings below.
                  FilterParser filterParser = new FilterParser(filterString, context );

                  // check for special character and other errors.

                  if ( filterParser.getErrorCode() == 0);
                 else if ( filterParser.getErrorCode() == 3 )
                 {
                     // Code 3 carries a UDDIException that is shown with its details. Codes other
                     // than 0 and 3 return the generic error at once.
                     UDDIException ue = filterParser.getUDDIException();
                    HandlingException.errorToDisplay( context, ue, resultStrings,gObject);
                  }
                 else
                 {
                      return HandlingException.errorToDisplay( context, resultStrings);
                 }
                 UDDIFindBinding findBinding = new UDDIFindBinding();
                 findBinding.setConnection(connection);
                 // set tModelBag
                 List tModelBagList = filterParser.getFilterArray(5);
                 // A list containing "%" is replaced by a single empty string. For example, ["%",
                 // "k1"] becomes [""].
                 if(tModelBagList.contains("%"))
                 {
                     tModelBagList.clear();
                     tModelBagList.add("");
             }
                  // The bag is set only when the list has entries, so an empty filter leaves it
                  // unset.
                  if(!tModelBagList.isEmpty())
                      findBinding.setTModelBag(tModelBagList);


                 // set FindQualifiers

                 List v = SearchUtilities.getQualifierList( req ) ;
                 // Find qualifiers come from the request and are set only if at least one exists.
                 if(v != null && !v.isEmpty() )
                    findBinding.setFindQualifiers(v);

               // A non-empty additional value at index 2 limits the find to that service key.
               if(!(filterParser.getAdditionalInfo(2).equals("")))
                 {
                 findBinding.setServiceKey(filterParser.getAdditionalInfo(2));
                 }


                String sMaxResults = req.getParameter("Max_No_of_Results");

               // An empty field leaves the row limit unset. Non-numeric text throws and reaches
               // the generic error display.
               if(!sMaxResults.equals("")){
                     findBinding.setMaxRows(Integer.parseInt(sMaxResults));
                      }

                findBinding.execute();
                // Records whether the registry cut the result list short, so putResults can report
                // it as Trunc.Status.
                truncStatus = findBinding.getTruncated();
                bTemplates = findBinding.getBindingTemplates();
                bTemplatesSize = bTemplates.size();
                // With globalPageNo and the pager reset above, this writes the first page of the
                // new list.
                putResults();
             return true;

      }


      public boolean putResults()
      {

             // Filled with a start index (inclusive) and an end index (exclusive), as the loop
             // below uses them.
             int [] pageDisplay = new int[2];

             String forwardPageNo = req.getParameter("Page");

            // A Page parameter wins and is remembered. Without one, the last remembered page is
            // shown again.
            if(forwardPageNo == null)
            {
                forwardPageNo = globalPageNo;
            }
            else
            {
                globalPageNo = forwardPageNo;
            }
             if (bTemplatesDisplay == null)
            {
                 bTemplatesDisplay = new SearchUtilities(bTemplatesSize,resultsPerPage);
             }
              bTemplatesDisplay.getPageDisplayValues(pageDisplay, forwardPageNo, resultStrings);
             
             // Result keys carry the absolute index i into bTemplates, not the position on the
             // page.
             for(int i= pageDisplay[0]; i < pageDisplay[1]; i++)
             {
                     // Only the description is guarded. The binding key and service key are
                     // written for every index.
                     if(((UDDIBindingTemplate)bTemplates.get(i)).getDefaultDescriptionText() != null)
                       resultStrings.put("BEN." + i,(((UDDIBindingTemplate)bTemplates.get(i)).getDefaultDescriptionText()));
                       resultStrings.put("BEK." + i, (((UDDIBindingTemplate)bTemplates.get(i)).getBindingKey()));
                       resultStrings.put("SK." + i, (((UDDIBindingTemplate)bTemplates.get(i)).getServiceKey()));
            }

            resultStrings.put("typeofSrch",typeofSearch);
            resultStrings.put("slSrch", Integer.toString(BT));
            resultStrings.put("Trunc.Status",Boolean.toString(truncStatus));


           return true;
       }

      public boolean getBinding() throws UDDIException
      {
          // From a service view, the binding is built from the template already held in bindings,
          // keyed by BindingKey. Otherwise it is fetched over the connection, keyed by Key.
          if(getServiceInstance != null)
          {
              String bindKey = req.getParameter("BindingKey");
              // The same key with an existing task keeps that task, and no new registry call is
              // made.
              if((bindingKey != null) && bindingKey.equals(bindKey))
              {
                  if(getBindingInstance != null)
                  {
                       isSameBTKey = true;
                       return true ;
                  }
              }
              bindingKey = bindKey;
              if(bindings != null)
              {
                  int size = bindings.size();
                  int i = 0;
                  // Stops at the first template whose key matches, leaving i at that index for the
                  // constructor below.
                  for(; i < size; i++)
                  {
                      String key = (((UDDIBindingTemplate)bindings.get(i)).getBindingKey());
                      if(key.equals(bindingKey))
                          break;
                  }
                  getBindingInstance = new GetBindingTask(bindings.get(i), bindingKey);
              }
              // Set on this path for both reused and new keys.
              isSameBTKey = true;
              return true;
          }
          else
          {
              String bindKey = req.getParameter("Key");
              if((bindingKey != null) && bindingKey.equals(bindKey))
              {
                  if(getBindingInstance != null)
                  {
                      return true ;
                  }
              }
              bindingKey = bindKey;
              // Builds a task that fetches the binding by key over the shared connection.
              getBindingInstance = new GetBindingTask(connection, context, bindingKey);
               return true;
          }

      }

      public boolean getBE() throws UDDIException
      {
          String bKey = req.getParameter("Key");
          // A repeated key keeps the task. isInstance is armed only if the business was never
          // loaded, so initialStateBE loads it once.
          if((businessKeyPop != null) && businessKeyPop.equals(bKey))
          {
              if(!isDone)
                  isInstance = true;
              return true;
          }
          // A new key always arms a load and clears isDone.
          isInstance = true;
          businessKeyPop = bKey;
          getBusinessInstance = new GetBusinessTask(connection, context, businessKeyPop);
          isDone = false;
          return true;
      }

      public boolean getService() throws UDDIException
      {
          //first check to see if BE has been called or not
          if(getBusinessInstance == null)
          {
              // The Key parameter is used first, with ServiceKey as the fallback.
              String key = req.getParameter("Key");
              if(key == null)
                  key = req.getParameter("ServiceKey");
              if(serviceKey != null)
              {
                if(serviceKey.equals(key))
                {
                    if(getServiceInstance != null)
                    {
                         // called more than once with the same key, no need to create new
                         isSameKey = true;
                         return true;
                    }
                }
              }
              // New or changed key: a fresh task is built and isSameKey stays false, so
              // initialStateBS does a full load.
              serviceKey = key;
              getServiceInstance = new GetServiceTask(connection, context, serviceKey);
              return true;
          }
          else //here we need to search the list for the service with this
          //key in our list
          {
              // Inside a business view, only the ServiceKey parameter is read.
              String serviceKeyVal = req.getParameter("ServiceKey");
              if((serviceKey != null) && serviceKey.equals(serviceKeyVal))
              {
                    if(getServiceInstance != null)
                    {
                         return true;
                    }
              }

                serviceKey = serviceKeyVal;

              if(services!= null)
              {

                  int size = services.size();
                  int i = 0;
                  for(; i < size; i++)
                  {
                      String key = (((UDDIBusinessService)services.get(i)).getServiceKey());
                      if(key.equals(serviceKey))
                          break;
                  }
                  // Builds the task only when a service list is present. Otherwise the earlier
                  // instance, if any, stays in place.
                  getServiceInstance = new GetServiceTask(connection, context, serviceKey);
              }
              return true;

          }
      }

      public boolean getTModel() throws UDDIException
      {
          // Reuses getTModelInstance when the requested key matches and a task exists.
          String tModelKeyVal = req.getParameter("TModelKey");
          if(tModelKey != null)
          {

              if(tModelKey.equals(tModelKeyVal))
              {
                  if(getTModelInstance != null)
                  {
                      return true;
                  }
              }
          }
          tModelKey = tModelKeyVal;
          // The key is lowercased before it is passed to the new task.
          getTModelInstance = new GetTModelTask(connection, context, tModelKey.toLowerCase());
          return true;
      }

      public boolean getBTPopup() throws UDDIException
      {
          String keyVal = req.getParameter("bindingKey");
          // If the popup asks for the binding already open in the main view, that task is shared
          // and nothing is fetched again.
          if((bindingKey != null) && bindingKey.equals(keyVal) && (getBindingInstance != null))
          {
              bindingKeyPop = keyVal;
              getBindingInstancePop = getBindingInstance;
          }
          else
          {
              // Otherwise the popup task is fetched only when its key changed since the last
              // popup.
              if((bindingKeyPop == null) || !bindingKeyPop.equals(keyVal))
              {
                  bindingKeyPop = keyVal;
                  getBindingInstancePop = new GetBindingTask(connection, context, bindingKeyPop);
                  getBindingInstancePop.getBinding(resultStrings);
              }
          }
          // Descriptions, access point and tModel instances are written to resultStrings on every
          // popup request, whether the task is new or reused.
          getBindingInstancePop.showDescriptions(resultStrings);
          getBindingInstancePop.showAccessPoint(resultStrings);
          getBindingInstancePop.showTModelInstance(resultStrings);
          return true;

      }

      public boolean getTMPopup() throws UDDIException
      {
          String tModelKeyVal = req.getParameter("tModelKey");
          // Shares the main tModel task when the keys match, as getBTPopup does for bindings.
          if((tModelKey != null) && tModelKey.equals(tModelKeyVal) && (getTModelInstance != null))
          {
              tModelKeyPop = tModelKeyVal;
              getTModelInstancePop = getTModelInstance;
          }
          else
          {
              // Also rebuilds when no popup task exists yet, then writes all four tModel sections
              // below.
              if((tModelKeyPop == null) || !tModelKeyPop.equals(tModelKeyVal) || (getTModelInstancePop == null))
              {
                  tModelKeyPop = tModelKeyVal;
                  getTModelInstancePop = new GetTModelTask(connection, context, tModelKeyPop.toLowerCase());
                  getTModelInstancePop.getTModel(resultStrings);
              }
          }
          getTModelInstancePop.showDescriptions(resultStrings);
          getTModelInstancePop.showCatBags(resultStrings);
          getTModelInstancePop.showIDBags(resultStrings);
          getTModelInstancePop.showTMOverview(resultStrings);
          return true;
      }

      /**
       * Nulls the four main detail tasks and businessKeyPop. The stored keys remain, but every
       * reuse check also requires a non-null task, so the next get builds a new one. Popup tasks
       * and the services and bindings lists are left as they are.
       */
      public boolean getOver()
      {
          if(getBusinessInstance != null)
              getBusinessInstance = null;
          if(getServiceInstance != null)
            getServiceInstance = null;
          if(getBindingInstance != null)
              getBindingInstance = null;
          if(getTModelInstance != null)
              getTModelInstance = null;
          if(businessKeyPop != null)
              businessKeyPop = null;
          return true;
      }

 }

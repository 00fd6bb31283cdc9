/*
 * Drives a multi-step form for creating or editing a UDDI binding template, with one step per
 * request chosen by the "nextState" parameter, matched ignoring case. showInitialForm opens the
 * connection and loads the publisher's registered business infos, which the show steps use to
 * browse businesses, services and bindings. createBinding or modifyBinding then puts a template in
 * the binding field. Later steps edit its access point or hosting redirector, descriptions and
 * tModel instance infos in memory, and "save" or "saveAccessPoint" sends it to the registry and
 * replaces the field with the registry's returned copy. TModel instance edits go through the
 * tModelInstanceInfo working copy, so modifyTModelInstance must run before the description steps
 * and saveTModelInstance. Every step reports through resultStrings, and exceptions become error
 * displays.
 */
package com.novell.imanage.uddiuseraccess.publish.save;

import com.novell.ecb.uddi.UDDIAccessPoint;
import com.novell.ecb.uddi.UDDIBindingTemplate;
import com.novell.ecb.uddi.UDDIBusinessInfo;
import com.novell.ecb.uddi.UDDIConnection;
import com.novell.ecb.uddi.UDDIDescription;
import com.novell.ecb.uddi.UDDIException;
import com.novell.ecb.uddi.UDDIGetBindingDetail;
import com.novell.ecb.uddi.UDDIInstanceDetails;
import com.novell.ecb.uddi.UDDIOverviewDoc;
import com.novell.ecb.uddi.UDDISaveBinding;
import com.novell.ecb.uddi.UDDITModelInstanceInfo;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.imanage.uddiuseraccess.util.BusinessInfosRegistered;
import com.novell.imanage.uddiuseraccess.util.CommonLibrary;
import com.novell.imanage.uddiuseraccess.util.GlobalObjectManager;
import com.novell.imanage.uddiuseraccess.util.HandlingException;
import com.novell.imanage.uddiuseraccess.util.KeyBrowser;

import java.util.List;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

public class ModifyBindingTask extends Task {
    private UDDIBusinessInfo businessInfo[];
    /**
     * Template being edited, shared by every step after createBinding or modifyBinding; steps that
     * read it fail if neither has run on this instance.
     */
    private UDDIBindingTemplate binding;
    /**
     * Working copy of the tModel instance currently being edited, built by modifyTModelInstance
     * and read by the description steps and saveTModelInstance.
     */
    private UDDITModelInstanceInfo tModelInstanceInfo;
    /**
     * Created only by showInitialForm, so the browse steps rely on the initial step having run on
     * this instance.
     */
    private BusinessInfosRegistered beInfosReg;
    private UDDIConnection connection;
    private TaskContext context = null;
    private GlobalObjectManager globalObject = null;
    private HttpServletRequest req = null;
    private Properties resultStrings = null;
    /**
     * Built on the first browseKey request and reused afterwards with the connection current at
     * that moment.
     */
    private KeyBrowser keyBrowser = null;
    private String sortingType = "Ascending";
    
    
    public boolean execute(TaskContext context, Properties resultStrings)
    {
        this.context = context;
        this.resultStrings = resultStrings;
        req = context.getHttpServletRequest();
        String displayNewState = req.getParameter("nextState");
        
        try {
            if (displayNewState.equalsIgnoreCase("initialState")) {
                return showInitialForm();
            }
            // emptyState also matches none of the later branches, so it ends at the final return
            // true having added nothing.
            if (displayNewState.equalsIgnoreCase("emptyState")) {  
            }
            
            if (displayNewState.equalsIgnoreCase("createBinding")) {
                // A new template carries only its service key; it has no binding key until a save
                // replaces it with the registry's returned copy.
                binding = new UDDIBindingTemplate();
                String serviceKey = req.getParameter("serviceKey");
                binding.setServiceKey(serviceKey);
                resultStrings.put("taskType", req.getParameter("taskType"));
                return true;
            }
            
            if (displayNewState.equalsIgnoreCase("save")) {
                save();  
                saveSuccessMsg(); 
                return true;
            }
            
            if (displayNewState.equalsIgnoreCase("modifyBinding")) {
                getBinding(req.getParameter("bindingKey"));
                // An access point takes precedence, so the hosting redirector is shown only when
                // the binding has no access point.
                if(binding.getAccessPoint() != null) {
                    String URL = binding.getAccessPoint().getURL();
                    String URLType = binding.getAccessPoint().getURLType();
                    resultStrings.put("accessPoint", URL);
                    if (URLType != null)
                       resultStrings.put("URLType", URLType);                    
                }
                else if(binding.getHostingRedirector() != null ){
                     resultStrings.put("hostingRedirector", binding.getHostingRedirector()); 
                }
                resultStrings.put("serviceKey", binding.getServiceKey());
                resultStrings.put("bindingKey", binding.getBindingKey());
                resultStrings.put("taskType", req.getParameter("taskType"));
                return true;
            }
            
            if (displayNewState.equalsIgnoreCase("saveAccessPoint")) {
                // A non-empty accessPoint parameter sets the access point with its URL type;
                // otherwise the hostingRedirector parameter is stored on the binding instead, even
                // when that parameter is absent.
                String hostRedirector, accesspoint = req.getParameter("accessPoint");
                if (accesspoint != null && !accesspoint.equals("")) {
                    System.out.println("urlTYpe = "+req.getParameter("URLType")+"url = "+accesspoint);
                    String URLType = req.getParameter("URLType");
                    resultStrings.put("URL", accesspoint);
                    resultStrings.put("URLType", URLType);
                    binding.setAccessPoint(new UDDIAccessPoint(URLType,accesspoint));
                }
                //  set hostingRedirector
                else {
                    hostRedirector = req.getParameter("hostingRedirector");
                    resultStrings.put("hostingRedirector", hostRedirector);
                    binding.setHostingRedirector(hostRedirector);
                }
                
                resultStrings.put("serviceKey", binding.getServiceKey());
                resultStrings.put("bindingKey", binding.getBindingKey());
                
                String bindType = req.getParameter("taskType");
                resultStrings.put("taskType", bindType);
                // For any task type other than modifyBinding, such as creating a new binding, the
                // binding is saved at once; in the modify flow it stays in memory until the "save"
                // step.
                if ( !bindType.equalsIgnoreCase("modifyBinding")){
                    save();
                }    
                
                // The keys are written again after the possible save because save replaces the
                // binding with the registry's copy, whose keys can differ from those written just
                // above.
                resultStrings.put("bindingKey", binding.getBindingKey());
                resultStrings.put("serviceKey", binding.getServiceKey());
            }
            
            
            else if (displayNewState.equalsIgnoreCase("showBusinesses")) {
                // The sort order passed here is whatever showInitialForm last read from the
                // request.
                return beInfosReg.showBusinesses(req, resultStrings, this.sortingType);
            }
            else if (displayNewState.equalsIgnoreCase("showServices")) {
                return beInfosReg.showServices(req, resultStrings, this.sortingType);
            }
            else if (displayNewState.equalsIgnoreCase("showBindings")) {
                return beInfosReg.showBindings(req, resultStrings, this.sortingType);
            }
            //  show descriptions for the binding
            else if (displayNewState.equalsIgnoreCase("showDescriptions")) {
                return CommonLibrary.showDescriptions(resultStrings, binding.getDescription());
            }
            
            // modify description fields
            else if (displayNewState.equalsIgnoreCase("modifyDescription")) {
                // After editing, control falls through to the final return true, so nothing else
                // is added to resultStrings.
                CommonLibrary.modifyDescription(req, resultStrings, binding.getDescription());
            }
            
            else if (displayNewState.equalsIgnoreCase("saveDescription")) {
                // The edited list is then shown again, so the page reflects the change in the same
                // response.
                CommonLibrary.saveDescription(req, binding.getDescription());
                System.out.println(new StringBuffer().append(" In ModifyBusi: descrsCount =").append(binding.getDescription().size()).toString());
                CommonLibrary.showDescriptions(resultStrings, binding.getDescription());
            }
            
            else if (displayNewState.equalsIgnoreCase("deleteDescription")) {
                deleteIndexes(binding.getDescription());
                return CommonLibrary.showDescriptions(resultStrings, binding.getDescription());
            }
            
            // create and  modify TModel Instances
            else {
                // A modType of "modify" loads the existing instance at modIndex into the working
                // copy. Any other value starts a blank instance whose instance details and
                // overview doc already exist, so the later description steps can reach the nested
                // lists.
                if (displayNewState.equalsIgnoreCase("modifyTModelInstance")) {
                    String modType = req.getParameter("modType");
                    resultStrings.put("sharedBindingKey", binding.getBindingKey());
                    //  edit existing, show its fields for editing
                    if (modType.equalsIgnoreCase("modify")) {
                        int cnt = Integer.parseInt(req.getParameter("modIndex"));
                        // modIndex is a position in the binding's tModel instance list; a
                        // non-numeric value makes parseInt throw, which ends in the generic error
                        // display.
                        showTModelInstance((UDDITModelInstanceInfo)binding.getTModelInstanceInfo().get(cnt));
                    }
                    // create new, Initialize tModelInstanceInfo and instanceParms
                    else {
                        tModelInstanceInfo = new UDDITModelInstanceInfo();
                        UDDIInstanceDetails instanceDetail = new UDDIInstanceDetails();
                        
                        tModelInstanceInfo.setInstanceDetail(instanceDetail);
                        instanceDetail.setOverviewDoc(new UDDIOverviewDoc());
                    }
                }
                else {
                    if (displayNewState.equalsIgnoreCase("saveTModelInstance")) {
                        resultStrings.put("sharedBindingKey", binding.getBindingKey());
                        // Returns after updating the binding in memory only; the change reaches
                        // the registry on a later save.
                        return saveTModelInstance();
                    }
                    
                    else  if (displayNewState.equalsIgnoreCase("deleteTModelInstance")) {
                        deleteIndexes(binding.getTModelInstanceInfo());
                        return CommonLibrary.showTModelInstanceInfos(resultStrings, binding.getTModelInstanceInfo());
                    }
                    
                    else  if (displayNewState.equalsIgnoreCase("showTModelInstances")) {
                        return CommonLibrary.showTModelInstanceInfos(resultStrings, binding.getTModelInstanceInfo());
                    }
                    
                    
                    else if (displayNewState.equalsIgnoreCase("modifyDescriptions")) {
                        // descType chooses which list is shown: the instance's own descriptions,
                        // the instance parms descriptions or the overview doc descriptions. Here
                        // the match ignores case.
                        String descType = req.getParameter("descType");
                        if (descType.equalsIgnoreCase("tModelKey")) {
                            CommonLibrary.showDescriptions(resultStrings, tModelInstanceInfo.getDescription());
                        }
                        if (descType.equalsIgnoreCase("instanceParms"))
                            CommonLibrary.showDescriptions(resultStrings, tModelInstanceInfo.getInstanceDetail().getDescription());
                        
                        // overviewURL
                        if (descType.equalsIgnoreCase("overviewURL")) {
                            CommonLibrary.showDescriptions(resultStrings, tModelInstanceInfo.getInstanceDetail().getOverviewDoc().getDescription());
                        }
                    }
                    else if (displayNewState.equalsIgnoreCase("saveDescriptions")) {
                        String descType = req.getParameter("descType");
                        // Unlike the show step above, these matches are case-sensitive, and any
                        // other descType saves nothing.
                        if (descType.equals("tModelKey"))
                            CommonLibrary.saveDescriptions(req, tModelInstanceInfo.getDescription());
                        else if (descType.equals("instanceParms"))
                            CommonLibrary.saveDescriptions(req, tModelInstanceInfo.getInstanceDetail().getDescription());
                        else if (descType.equals("overviewURL"))
                            CommonLibrary.saveDescriptions(req, tModelInstanceInfo.getInstanceDetail().getOverviewDoc().getDescription());

                    }
                    else if (displayNewState.equalsIgnoreCase("browseKey")) {
                        if (keyBrowser == null)
                            keyBrowser = new KeyBrowser(connection);
                        keyBrowser.execute(context, resultStrings);
                    }
                    
                }
            }
            return true;
        }
        catch(UDDIException ex) {
            return HandlingException.errorToDisplay(context, ex, resultStrings, globalObject);
        }
        catch(Exception ex) {
            return HandlingException.errorToDisplay(context, resultStrings);
        }
    }
    
    private boolean saveSuccessMsg(){
        // Both strings come from the UddiUAResources bundle for the request's context and fill the
        // general message title and body.
        String title = eMFrameUtils.getLocalizedString("UddiUAResources",  "UDDIConsts.SAVE_SUCCESS_TITLE",  context);
        String message = eMFrameUtils.getLocalizedString("UddiUAResources",  "UDDIConsts.SAVE_BINDING_SUCCESS_RESPONSE", context);
        resultStrings.put("GeneralMsg.MsgTitle", title);
        resultStrings.put("GeneralMsg.MsgBodyPlainText", message);
        System.out.println(new StringBuffer().append("title = ").append(title).append(  "message = ").append( message).toString());
        return true;
    }
    /**
     * Creates a new manager and connection on every call, replacing any earlier ones, and stores
     * the sort parameter as received.
     */
    public boolean showInitialForm() throws UDDIException
    {
        globalObject = new GlobalObjectManager(context);
        connection = globalObject.getConnection();
        sortingType = req.getParameter("sort_by_name");
        String taskType =  req.getParameter("taskType"); 
        resultStrings.put("taskType", taskType); 
        beInfosReg = new BusinessInfosRegistered(connection);
        beInfosReg.getRegisteredInfos();  
        return true;
    }
    
    private boolean showTModelInstance(UDDITModelInstanceInfo tModelInstanceInfo) throws UDDIException
    {
        int cnt;
        
        
        // Builds a reduced copy for editing that holds the tModel key, at most the first three
        // descriptions at each level, and the instance parms and overview URL only when they are
        // non-empty. For example, 5 descriptions give cnt = 3, so three are copied; 2 give cnt =
        // 2.
        this.tModelInstanceInfo = new UDDITModelInstanceInfo(tModelInstanceInfo.getTModelKey());
        
        //  there will be one instance for parms and url
        UDDIInstanceDetails instanceDetails = new UDDIInstanceDetails();
        UDDIOverviewDoc overviewDoc = new UDDIOverviewDoc();
        instanceDetails.setOverviewDoc(overviewDoc);
        
        // shows only 3 descriptions if exists
        List descrs = tModelInstanceInfo.getDescription();
        cnt = (descrs.size()> 3) ? 3 : descrs.size();
        for (int i=0; i<cnt; i++) {
            this.tModelInstanceInfo.getDescription().add(descrs.get(i));
        }
        if (tModelInstanceInfo.getInstanceDetail() != null) {
            UDDIInstanceDetails tmpDetails = tModelInstanceInfo.getInstanceDetail();
            if ( ( tmpDetails.getInstanceParms() != null) && !(tmpDetails.getInstanceParms()).equals("")) {
                instanceDetails.setInstanceParms(tmpDetails.getInstanceParms());
            }
            List tmpDescrs = tmpDetails.getDescription();
            cnt = (tmpDescrs.size() > 3) ? 3 : tmpDescrs.size();
            for (int i=0; i<cnt; i++) {
                instanceDetails.getDescription().add(tmpDescrs.get(i));
            }
            
            //  urls
            instanceDetails.setOverviewDoc(overviewDoc);
            if (tmpDetails.getOverviewDoc() != null) {
                UDDIOverviewDoc tmpOverview = tmpDetails.getOverviewDoc();
                if ((tmpOverview.getOverviewURL() != null) && !tmpOverview.getOverviewURL().equals("") )
                    overviewDoc.setOverviewURL(tmpOverview.getOverviewURL());
                
                List tmpOverviewDescrs = tmpOverview.getDescription();
                cnt = (tmpOverviewDescrs.size() > 3) ? 3 : tmpOverviewDescrs.size();
                for (int i=0; i<cnt; i++) {
                    overviewDoc.getDescription().add(tmpOverviewDescrs.get(i));
                }
            }
        }
        this.tModelInstanceInfo.setInstanceDetail(instanceDetails);
        
        // The tModel key, the first description and the description count come from the original
        // instance, not the copy, so 5 descriptions report a count of "5" even though the copy
        // holds 3.
        resultStrings.put("Task.tModelKey", tModelInstanceInfo.getTModelKey());
        if (tModelInstanceInfo.getDescription().size() > 0) {
            UDDIDescription desc2 = (UDDIDescription)tModelInstanceInfo.getDescription().get(0);
            resultStrings.put("Task.description", desc2.getDescription());
            if (desc2.getXMLLang() != null && !desc2.getXMLLang().equals("")) {
                resultStrings.put("Task.language", desc2.getXMLLang());
           }
            resultStrings.put("Task.description.Count", Integer.toString(tModelInstanceInfo.getDescription().size()) );
        }
        
        
        if(instanceDetails.getInstanceParms() != null)
            resultStrings.put("Task.instanceParms", instanceDetails.getInstanceParms());
        // From here the values come from the reduced copy, so these counts are capped at three.
        if (instanceDetails.getDescription().size() > 0) {
            
            UDDIDescription desc2 = (UDDIDescription)instanceDetails.getDescription().get(0);
            resultStrings.put("Task.parmsDescription", desc2.getDescription());            
            if (desc2.getXMLLang() != null)
                resultStrings.put("Task.parmsLanguage", desc2.getXMLLang());
            resultStrings.put("Task.parmsDescription.Count", Integer.toString(instanceDetails.getDescription().size()));
            System.out.println(new StringBuffer().append("Task.parmsDescription.Count").append(instanceDetails.getDescription().size()).toString());
        }        
        if (overviewDoc.getOverviewURL() != null) {
            resultStrings.put("Task.overviewURL", overviewDoc.getOverviewURL());
            resultStrings.put("Task.overviewURL.Count", Integer.toString(instanceDetails.getDescription().size()));
        }
        if (overviewDoc.getDescription().size() > 0) {
            
            UDDIDescription desc2 = (UDDIDescription)overviewDoc.getDescription().get(0);            
            System.out.println(new StringBuffer().append("desc overview= ").append(desc2.getDescription()).toString());
            if (desc2.getXMLLang() != null)
                resultStrings.put("Task.overviewLanguage", desc2.getXMLLang());
            resultStrings.put("Task.overviewDescription", desc2.getDescription());
            resultStrings.put("Task.overviewDescription.Count", Integer.toString(overviewDoc.getDescription().size()));
            System.out.println(new StringBuffer().append("Task.parmsDescription.Count").append(instanceDetails.getDescription().size()).toString());
        }               
        return true; 
    }
    
    //  build a tModelInstanceInfo from the request and add it to the binding or replace the edited one
    private boolean saveTModelInstance() throws UDDIException
    {
        // With modType "modify" the key comes from the working copy; any other non-null value
        // takes it from the tModelKey parameter.
        String modType = req.getParameter("modType");
        UDDITModelInstanceInfo newInstanceInfo = new UDDITModelInstanceInfo();
        if ( (modType != null) && !modType.equalsIgnoreCase("modify"))
            newInstanceInfo.setTModelKey(req.getParameter("tModelKey"));
        else
            newInstanceInfo.setTModelKey(tModelInstanceInfo.getTModelKey());
        
        //  a missing parameter keeps the descriptions already stored
        String descr = req.getParameter("description");
        // An absent parameter keeps the working copy's descriptions; a blank one leaves the list
        // empty; otherwise a single description is added with the given language.
        if (descr == null)
            newInstanceInfo.setDescription(tModelInstanceInfo.getDescription());
        else if (!descr.trim().equals(""))
            newInstanceInfo.getDescription().add(new UDDIDescription(descr, req.getParameter("language")));
        
        String instanceParms = req.getParameter("instanceParms");
        UDDIInstanceDetails instanceDetails = new UDDIInstanceDetails();
        newInstanceInfo.setInstanceDetail(instanceDetails);
        // A blank instanceParms value leaves the parms unset rather than storing an empty string.
        if (!instanceParms.trim().equals(""))
            instanceDetails.setInstanceParms(instanceParms);
        
        String parmsDescr = req.getParameter("parmsDescription");
        if (parmsDescr == null)
            instanceDetails.setDescription(tModelInstanceInfo.getInstanceDetail().getDescription());
        else if (!parmsDescr.trim().equals(""))
            instanceDetails.getDescription().add(new UDDIDescription(parmsDescr, req.getParameter("parmsLanguage")));
        
        //  overviewURL
        UDDIOverviewDoc overviewDoc = new UDDIOverviewDoc();
        instanceDetails.setOverviewDoc(overviewDoc);
        String overviewURL = req.getParameter("overviewURL");
        // The overview URL is stored only when it is non-blank; its descriptions below follow the
        // same absent, blank or present rule as the others.
        if (!overviewURL.trim().equals(""))
            overviewDoc.setOverviewURL(overviewURL);
        
        String overviewDescr = req.getParameter("overviewDescription");
        if (overviewDescr == null)
            overviewDoc.setDescription(tModelInstanceInfo.getInstanceDetail().getOverviewDoc().getDescription());
        else if (!overviewDescr.trim().equals(""))
            overviewDoc.getDescription().add(new UDDIDescription(overviewDescr, req.getParameter("overviewLanguage")));
        
        // "modify" replaces the entry at modIndex, keeping its position in the list; any other
        // modType appends the new instance to the end.
        if (modType.equalsIgnoreCase("modify")) {
            int cnt = Integer.parseInt(req.getParameter("modIndex"));
            binding.getTModelInstanceInfo().set(cnt, newInstanceInfo);
        }
        else {
            binding.getTModelInstanceInfo().add(newInstanceInfo);
        }
        return true;
    }
    
    private boolean save() throws UDDIException
    {
        // Sends only this one template and then keeps the first template in the reply, so later
        // steps keep working on the registry's version.
        UDDISaveBinding saveBinding = new UDDISaveBinding(connection, new UDDIBindingTemplate[]{binding});
        saveBinding.execute();
        binding = (UDDIBindingTemplate)saveBinding.getBindingTemplate().get(0);
        return true;
    }
    
    //  removes the selected indexes, last first so the earlier ones stay valid
    private boolean deleteIndexes(List list)
    {
        String[] indexes = req.getParameterValues("indexes");
        // Each value is parsed and removed by list position with List.remove(int), so the values
        // must be positions within the current list.
        for (int i = indexes.length - 1; i >= 0; i--) {
            list.remove(Integer.parseInt(indexes[i]));
        }
        return true;
    }
    
    private boolean getBinding(String bindingKey) throws UDDIException
    {
        // Requests detail for the single key and keeps the first returned template as the binding
        // that later steps edit.
        UDDIGetBindingDetail bindingDetail = new UDDIGetBindingDetail(connection, new String[]{bindingKey});
        bindingDetail.execute();
        binding = (UDDIBindingTemplate)bindingDetail.getBindingDetail().get(0);
        return true;
    }
    
}

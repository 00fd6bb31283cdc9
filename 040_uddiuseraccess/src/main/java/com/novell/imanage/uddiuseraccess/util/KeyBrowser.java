/*
 * Runs a UDDI find by name for businesses, services, bindings or tModels, chosen by request
 * parameters. It hands the results to CommonLibrary, which fills the model in ascending order.
 * execute must run before any find method, because it stores the request and model those methods
 * read. Every search uses the connection given to the constructor or to setConnection.
 */
package com.novell.imanage.uddiuseraccess.util;

import com.novell.ecb.uddi.UDDIBusinessService;
import com.novell.ecb.uddi.UDDIConnection;
import com.novell.ecb.uddi.UDDIException;
import com.novell.ecb.uddi.UDDIFindBusiness;
import com.novell.ecb.uddi.UDDIFindService;
import com.novell.ecb.uddi.UDDIFindTModel;
import com.novell.ecb.uddi.UDDIGetServiceDetail;
import com.novell.ecb.uddi.UDDIName;
import com.novell.ecb.uddi.UDDIServiceInfo;
import com.novell.emframe.dev.TaskContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

public class KeyBrowser {

    private UDDIConnection connection;
    private Properties resultStrings;
    private List tModelInfos;
    private List serviceInfos;
    private List businessInfos;
    private List bindings;
    /**
     * Set by execute; each find method reads the "name" parameter from it.
     */
    private HttpServletRequest req;

    public KeyBrowser (UDDIConnection connection) {
	this.connection = connection; 
    }

    public void setConnection (UDDIConnection connection) {
	this.connection = connection;
    }

    public boolean execute (TaskContext context, Properties model) throws UDDIException {
	this.resultStrings = model;
	req = context.getHttpServletRequest();
	String findType = req.getParameter("findType");
	String getResults = req.getParameter("getResults");

	System.out.println("findType " + findType);
	// Properties rejects null values, so a request without findType fails here with a
	// NullPointerException.
	this.resultStrings.put("Task.findType", findType);
	// Searches run only when getResults equals "true" ignoring case. The four findType values are
	// distinct, so at most one find method runs per call.
	if (getResults != null && getResults.equalsIgnoreCase("true")) {
	    if (findType.equalsIgnoreCase("find_business"))
		findBusiness();
	    else if (findType.equalsIgnoreCase("find_service"))
		findService();
	    if (findType.equalsIgnoreCase("find_binding"))
		findBinding();
	    if (findType.equalsIgnoreCase("find_tModel"))
		findTModel();

	    return true;
	}
	return true;
    }

    public boolean showInitialForm () {
	return true;
    }

    public boolean findBusiness() throws UDDIException{
		
	String businessName = req.getParameter("name");
	java.util.List names = new java.util.ArrayList();

	names.add(new UDDIName(businessName));

	UDDIFindBusiness ufb = new UDDIFindBusiness(this.connection);
	ufb.setNames(names);
	ufb.execute();

	this.businessInfos = ufb.getBusinessInfos();
	CommonLibrary.showBusinessInfos(resultStrings, businessInfos , "Ascending");

	return true;
    }

    public boolean findService() throws UDDIException{
		
	String serviceName = req.getParameter("name");	

	UDDIFindService ufs = new UDDIFindService(this.connection);
	ufs.getNames().add(new UDDIName(serviceName));
	ufs.execute();

	this.serviceInfos = ufs.getServiceInfos();
	CommonLibrary.showServiceInfos(resultStrings,serviceInfos, true,  "Ascending");

	return true;
    }

    public boolean findTModel() throws UDDIException{
		
	String tModelName = req.getParameter("name");
	UDDIFindTModel uftm = new UDDIFindTModel(this.connection);
	uftm.setName(new UDDIName(tModelName));
	uftm.execute();
	tModelInfos = uftm.getTModels();
	CommonLibrary.showTModelInfos(resultStrings, tModelInfos, "Ascending");
		
	return true;
    }

    /**
     * Finds bindings in two server round trips: first the services whose name matches, then their
     * details, whose binding templates are merged into one list.
     */
    public boolean findBinding() throws UDDIException {

	String bindingName = req.getParameter("name");	

	// ARRAY_SIZE is 1, the starting capacity for the single name added next.
	List bindingNameList = new ArrayList(UDDIConstants.ARRAY_SIZE);
	bindingNameList.add(new UDDIName(bindingName));

	UDDIFindService ufs = new UDDIFindService(this.connection);
	ufs.setNames(bindingNameList);
	ufs.execute();

	/* Collect the service keys of all services found by the above search */

	List serviceInfos = ufs.getServiceInfos();
	List serviceResult = new ArrayList();
		
	int size = serviceInfos.size();
	// Collects every found service's key so that one detail request covers all matches.
	for (int i = 0; i < size; i ++) {
	    serviceResult.add(((UDDIServiceInfo)serviceInfos.get(i)).getServiceKey());
	}

	UDDIGetServiceDetail ugsd = new UDDIGetServiceDetail(this.connection,serviceResult);
	ugsd.execute();

	List serviceDetail = ugsd.getServiceDetail();
	bindings = new ArrayList();

	int dSize = serviceDetail.size();
	// Flattens the binding templates of every returned service into the bindings field, in service
	// order.
	for (int i = 0; i < dSize; i ++) {
	    bindings.addAll(((UDDIBusinessService)serviceDetail.get(i)).getBindingTemplate());
	}

	CommonLibrary.showBindingInfos (this.resultStrings, bindings, false, true, "Ascending");

	return true;
    }
}

package com.novell.imanage.uddiuseraccess.util;

import com.novell.ecb.uddi.UDDIBusinessInfo;
import com.novell.ecb.uddi.UDDIBusinessService;
import com.novell.ecb.uddi.UDDIConnection;
import com.novell.ecb.uddi.UDDIException;
import com.novell.ecb.uddi.UDDIGetRegisteredInfo;
import com.novell.ecb.uddi.UDDIGetServiceDetail;
import com.novell.ecb.uddi.UDDIServiceInfo;

import java.util.List;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

/**
 * Keeps the business infos registered through one connection, and the last fetched bindings,
 * between requests so that index parameters refer to one stable list.
 */
public class BusinessInfosRegistered
{
	private List businessInfos;
	private UDDIConnection connection;
	private List bindings;

	public BusinessInfosRegistered (List businessInfos, UDDIConnection connection)
	{
		this.businessInfos = businessInfos;
		this.connection = connection;
	}
	public BusinessInfosRegistered (UDDIConnection connection)
	{
		this.connection = connection;
	}

	public void setBusinessInfos(List businessInfos)
	{
		this.businessInfos = businessInfos;
	}
	public void setConnection(UDDIConnection connect)
	{
		this.connection = connect;
	}

	/**
	 * Replaces the held list with the registry's current one and always returns true; failures
	 * come out as UDDIException.
	 */
	public boolean getRegisteredInfos() throws UDDIException
	{

		UDDIGetRegisteredInfo getBusinessList = new UDDIGetRegisteredInfo(connection);
		getBusinessList.execute();
		businessInfos = getBusinessList.getBusinessInfo();

		System.out.println(" info count = " + businessInfos.size());
		return true;
	}

	/**
	 * Takes the list of BusinessInfos and populates the Properties
	 * object so it can be output by the jsp
	 * @param request The incoming HttpServletRequest
	 * @param props   The Properties object to store the BusinessInfos
	 * @param order	  The sort order User( "Ascending" or "Descending)
	 * @return True if this method completed successfully
	 */
	public boolean showBusinesses(HttpServletRequest request, Properties props, String order  ) throws UDDIException
	{
		// This sorts businessInfos in place, so the "businessIndex" sent by later requests refers
		// to this sorted order.
		CommonLibrary.showBusinessInfos(props, this.businessInfos, order);

		String taskType = request.getParameter("taskType");
		System.out.println("taskType " + taskType);
		// taskType is copied only when it is present and not empty, so the jsp can tell that no
		// task was given.
		if  ( taskType != null && !taskType.equals(""))
			props.put("taskType", taskType);

		return true;
	}

	/**
	 * Takes the list of ServiceInfos and populates the
	 * properties object.
	 * @param request The incoming HttpServletRequest
	 * @param props   The Properties object to store the ServiceInfos
	 * @param order	  The sort order User( "Ascending" or "Descending)
	 * @return True if this method completed successfully
	 */
	public boolean showServices(HttpServletRequest request, Properties props, String order) throws UDDIException
	{
		String taskType = request.getParameter("taskType");
		if ( taskType != null && !taskType.equals("") )
			props.put("taskType", taskType);

		// A missing or non-numeric businessIndex throws NumberFormatException, and an out-of-range
		// one throws IndexOutOfBoundsException.
		int businessInfoIndex = Integer.parseInt(request.getParameter("businessIndex"));
		// The service list is sorted in place, so a later serviceIndex must come from the order
		// shown here.
		return (CommonLibrary.showServiceInfos(props, ((UDDIBusinessInfo)this.businessInfos.get(businessInfoIndex)).getServiceInfo(),false, order ));
	}

	/**
	 * Removes all projected ServiceInfoInstances from all BusinessInfos.
	 */
	public boolean removeProjections()
	{
		// Both loops run from the end so that remove(s) does not shift the elements still to be
		// visited.
		for (int b =this.businessInfos.size()-1;b >=0 ;b--)
		{
			UDDIBusinessInfo b1 =(UDDIBusinessInfo)this.businessInfos.get(b);
			List serviceInfoList = b1.getServiceInfo();

			String businessInfoKey = (b1.getBusinessKey());
			int serviceCount = serviceInfoList.size()-1;
			for (int s=serviceCount; s >= 0; s--)
			{
				if (!((UDDIServiceInfo)serviceInfoList.get(s)).getBusinessKey().equalsIgnoreCase(businessInfoKey))
					serviceInfoList.remove(s);
			}
		}
		return true;
	}

	/**
	 * Fetches the bindings of the selected service and populates the
	 * properties object.
	 * @param request The incoming HttpServletRequest
	 * @param props   The Properties object to store the bindings
	 * @param order	  The sort order User( "Ascending" or "Descending)
	 * @return True if this method completed successfully
	 */
	public boolean showBindings(HttpServletRequest request, Properties props, String order) throws UDDIException
	{

		String taskType = request.getParameter("taskType");
		if ( taskType != null && !taskType.equals("") )
			props.put("taskType", taskType);

		int businessInfoIndex = Integer.parseInt(request.getParameter("businessIndex"));
		int serviceInfoIndex = Integer.parseInt(request.getParameter("serviceIndex"));

		// The two indexes must come from the last rendered sort order of businesses and of that
		// business's services.
		List serviceInfoList = ((UDDIBusinessInfo)this.businessInfos.get(businessInfoIndex)).getServiceInfo();
		String [] serviceKey = new String[1];
		serviceKey[0] = ((UDDIServiceInfo)serviceInfoList.get(serviceInfoIndex)).getServiceKey();

		UDDIGetServiceDetail svDetail =
			new UDDIGetServiceDetail(connection, serviceKey);

		svDetail.execute();
		// Only the first service detail is used; an empty result throws IndexOutOfBoundsException.
		this.bindings = ((UDDIBusinessService)svDetail.getServiceDetail().get(0)).getBindingTemplate();
		// The bindings are sorted in place before being stored, so index-based requests that
		// follow see this order.
		CommonLibrary.showBindingInfos(props, this.bindings, false, false, order);
		return true;
	}
	public List getBusinessInfos()
	{
		return businessInfos;
	}
	public List getBindings()
	{
		return this.bindings;
	}

}

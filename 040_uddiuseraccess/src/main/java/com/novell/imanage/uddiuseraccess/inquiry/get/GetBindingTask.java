/*
 * Reads one UDDI binding template and copies its fields into a Properties object under "BT..."
 * keys for display. There are two ways to supply the template: pass an already loaded object to
 * the first constructor, which stores it at index 0, or pass a connection and key to the second
 * and call getBinding. Every show method reads binding.get(0), so one of these must come first.
 * Each section writes a count key plus indexed entries and skips any value that is null.
 */
package com.novell.imanage.uddiuseraccess.inquiry.get;

import com.novell.ecb.uddi.UDDIAccessPoint;
import com.novell.ecb.uddi.UDDIBindingTemplate;
import com.novell.ecb.uddi.UDDIConnection;
import com.novell.ecb.uddi.UDDIDescription;
import com.novell.ecb.uddi.UDDIException;
import com.novell.ecb.uddi.UDDIGetBindingDetail;
import com.novell.ecb.uddi.UDDIInstanceDetails;
import com.novell.ecb.uddi.UDDIOverviewDoc;
import com.novell.ecb.uddi.UDDITModelInstanceInfo;
import com.novell.emframe.dev.TaskContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class GetBindingTask
{
	private UDDIConnection connection;
	private TaskContext context;
	List binding = new ArrayList(1);
	/**
	 * Kept as a one-element array because it is passed whole to UDDIGetBindingDetail.
	 */
	String[] bindingKey = new String[1];
	/**
	 * Scratch field reused by every loop below for each string before its null check.
	 */
	String tempString;
	
	/**
	 * Leaves connection and context unset; this form is for displaying an object that is already
	 * loaded, without calling getBinding.
	 */
	public GetBindingTask(Object obj, String bindingKey)
	{
		this.binding.add(0,obj);
		this.bindingKey[0] = bindingKey;
	}
	
	public GetBindingTask(UDDIConnection connection, TaskContext context, String bindingKey)
	{
		
		this.connection = connection;
		this.context = context;
		this.bindingKey[0] = bindingKey;
	}
	
	public boolean getBinding(Properties resultStrings) throws UDDIException
	{
		UDDIGetBindingDetail getBindingDetail = new UDDIGetBindingDetail(connection, bindingKey);
		getBindingDetail.execute();
		// Replaces the list with the server's result; only its first element is read afterwards.
		binding = getBindingDetail.getBindingDetail();
		
		if(bindingKey[0] != null)
		{
			resultStrings.put("BTKey", bindingKey[0]);
		}
		
		return true;
	}
	
	public boolean showDescriptions(Properties resultStrings) throws UDDIException
	{		
		String tempServiceKey = ((UDDIBindingTemplate)(binding.get(0))).getServiceKey();
		String defaultDescription = ((UDDIBindingTemplate)(binding.get(0))).getDefaultDescriptionText();
		
		if(tempServiceKey != null)
		{
			resultStrings.put("ServiceKey", tempServiceKey);
		}
				
		if(bindingKey[0] != null)
		{
			resultStrings.put("BTKey", bindingKey[0]);
		}
				
		if(defaultDescription != null)
		{
			resultStrings.put("DefaultDesc", defaultDescription);
		}		
		
		List tempDesc = ((UDDIBindingTemplate)(binding.get(0))).getDescription();
		
		int numDesc = tempDesc.size();
		// The count is written even when zero. It counts every description, including those whose
		// text or language is null and so gets no entry. For example, with two descriptions where
		// the second has no language, the keys are BT.Desc.0, BT.Desc.Lang.0 and BT.Desc.1, with
		// count 2.
		resultStrings.put("BT.Desc.Count", Integer.toString(numDesc));
		for(int ix = 0; ix < numDesc; ix++)
		{
			tempString = ((UDDIDescription)(tempDesc.get(ix))).getDescription();
			if(tempString != null)
			{
				resultStrings.put("BT.Desc." + ix, tempString);
			}
			
			tempString = ((UDDIDescription)(tempDesc.get(ix))).getXMLLang();
			if(tempString != null)
			{
				resultStrings.put("BT.Desc.Lang." + ix, tempString);
			}			
		}
		
		return true;
	}

	public boolean showAccessPoint(Properties resultStrings) throws UDDIException
	{
		UDDIAccessPoint accessPoint = ((UDDIBindingTemplate)(binding.get(0))).getAccessPoint();
		
		// The access point takes precedence; the hosting redirector is read only when there is no
		// access point.
		if(accessPoint != null)
		{
			tempString = accessPoint.getURL();
			if(tempString != null)
			{
				resultStrings.put("BT.AccessURL", tempString);
			}
			tempString = accessPoint.getURLType();
			if(tempString != null)
			{
				resultStrings.put("BT.AccessURL.Type", tempString);
			}			
		}
		else
		{
			String hostingRedirector = ((UDDIBindingTemplate)(binding.get(0))).getHostingRedirector();
			if(hostingRedirector != null)
			{
				resultStrings.put("BT.Hosting", hostingRedirector);
			}
		}
		
		return true;
	}
	
	public boolean showTModelInstance(Properties resultStrings) throws UDDIException
	{
		List tModelInstanceInfo = ((UDDIBindingTemplate)(binding.get(0))).getTModelInstanceInfo();
		int numInstances = tModelInstanceInfo.size();
		resultStrings.put("BT.Instance.Count", Integer.toString(numInstances));
		
		// Nested keys carry both indexes, so "BT.TModel.Desc.1.0" is description 0 of instance 1.
		for(int ix = 0; ix < numInstances; ix++)
		{
			String tModelKey = ((UDDITModelInstanceInfo)(tModelInstanceInfo.get(ix))).getTModelKey();
			if(tModelKey != null)
			{
				resultStrings.put("BT.TModelKey." + ix, tModelKey);
			}			
			
			String tModelDefaultDesc = ((UDDITModelInstanceInfo)(tModelInstanceInfo.get(ix))).getDefaultDescriptionText();
			if(tModelDefaultDesc != null)
			{
				resultStrings.put("BT.TModel.DefaultDesc." + ix, tModelDefaultDesc);
			}
			
			List tempDesc = ((UDDITModelInstanceInfo)(tModelInstanceInfo.get(ix))).getDescription();
			
			int numDesc = tempDesc.size();
			resultStrings.put("BT.TModel.Desc.Count." + ix, Integer.toString(numDesc));
			for(int jx = 0; jx < numDesc; jx++)
			{
				tempString = ((UDDIDescription)(tempDesc.get(jx))).getDescription();
				if(tempString != null)
				{
					resultStrings.put("BT.TModel.Desc." + ix + "." + jx, tempString);
				}
				
				tempString = ((UDDIDescription)(tempDesc.get(jx))).getXMLLang();
				if(tempString != null)
				{
					resultStrings.put("BT.TModel.Desc.Lang." + ix + "." + jx, tempString);
				}			
			}
			
			UDDIInstanceDetails instanceDetail = ((UDDITModelInstanceInfo)(tModelInstanceInfo.get(ix))).getInstanceDetail();
			// Instance details are optional; when absent, no BT.Instance.* or BT.Overview.* keys
			// are written for this ix, not even their counts.
			if(instanceDetail != null)
			{
				String instanceParms = instanceDetail.getInstanceParms();
				if(instanceParms != null)
				{
					resultStrings.put("BT.Instance.Param." + ix, instanceParms);
				}			
							
				String instanceDefaultDesc = instanceDetail.getDefaultDescriptionText();
				if(instanceDefaultDesc != null)
				{
					resultStrings.put("BT.Instance.DefaultDesc." + ix, instanceDefaultDesc);
				}
				
				List tempDescv = instanceDetail.getDescription();
				
				int numDescv = tempDescv.size();
				resultStrings.put("BT.Instance.Desc.Count." + ix, Integer.toString(numDescv));
				for(int jx = 0; jx < numDescv; jx++)
				{
					tempString = ((UDDIDescription)(tempDescv.get(jx))).getDescription();
					if(tempString != null)
					{
						resultStrings.put("BT.Instance.Desc." + ix + "." + jx, tempString);
					}
				
					tempString = ((UDDIDescription)(tempDescv.get(jx))).getXMLLang();
					if(tempString != null)
					{
						resultStrings.put("BT.Instance.Desc.Lang." + ix + "." + jx, tempString);
					}			
				}
				
				
				UDDIOverviewDoc overviewDoc = instanceDetail.getOverviewDoc();
				// The overview document is read only from inside the instance details, and is
				// skipped when null.
				if(overviewDoc != null)
				{			
					String overviewURL = overviewDoc.getOverviewURL();	
					if(overviewURL != null)
					{			
						resultStrings.put("BT.Overview.URL." + ix, overviewURL);
					}
						
					String overviewDefaultDesc = overviewDoc.getDefaultDescriptionText();
					if(overviewDefaultDesc != null)
					{
						resultStrings.put("BT.Overview.DefaultDesc." + ix, overviewDefaultDesc);
					}
				
					List tempDescn = overviewDoc.getDescription();
	
					int numDescn = tempDescn.size();
					resultStrings.put("BT.Overview.Desc.Count." + ix, Integer.toString(numDescn));
					for(int jx = 0; jx < numDescn; jx++)
					{
						tempString = ((UDDIDescription)(tempDescn.get(jx))).getDescription();
						if(tempString != null)
						{
							resultStrings.put("BT.Overview.Desc." + ix + "." + jx, tempString);
						}
					
						tempString = ((UDDIDescription)(tempDescn.get(jx))).getXMLLang();
						if(tempString != null)
						{
							resultStrings.put("BT.Overview.Desc.Lang." + ix + "." + jx, tempString);
						}			
					}
				}				
			}
		}		
		return true;
	}
	
	/**
	 * Writes the same "BTKey" entry as getBinding, but without fetching anything.
	 */
	public void putBTKey(Properties resultStrings) throws UDDIException
	{
		if(bindingKey[0] != null)
		{
			resultStrings.put("BTKey", bindingKey[0]);
		}
	}
}

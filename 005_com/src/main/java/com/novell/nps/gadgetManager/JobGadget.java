package com.novell.nps.gadgetManager;

import com.novell.emframe.dev.D;
import com.novell.emframe.dev.JobData;
import com.novell.emframe.fw.legacySupport.LegacyTaskImpl;
import com.novell.nps.PortalException;
import com.novell.nps.configManager.GadgetAssignment;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.w3c.dom.Document;

public class JobGadget extends  LegacyTaskImpl
{
	public JobGadget()
	{
	}
	
	@Override
	public void init(String[] initArgs)
	{
		super.init(initArgs);

		GadgetAssignment ga = getGadgetAssignment();
		// With a job initiator assignment, the initiator and chain come from it; otherwise from
		// the "initiator" and "Chain" settings.
		m_initiatorAssignment = ga.getJobInitiatorAssignment();
		
		
		if(m_initiatorAssignment!=null)
		{
			m_initiatorAssignment.setJobAssignment(ga);
			// In the settings branch m_initiatorInstance stays null until the first request
			// delegates to the initiator.
			m_initiatorInstance = GadgetManager.createGadgetInstance(m_initiatorAssignment, getSession());
			
			List chainList = m_initiatorAssignment.getChainedServices();
			m_saChainedGadgets = (String[])chainList.toArray(new String[chainList.size()]);
		}
		else
		{
			m_sInitiatorName = getConfigSetting("initiator");		
			m_saChainedGadgets = getConfigSettings("Chain");
		}
		
		// delegate to m_initiatorInstance to get redirection name.
		setRedirectionOrSelf(m_initiatorInstance);
		
		
	}
	
    public void handleAction(String action, HttpServletRequest req) throws GadgetInstanceException
    {
		if (m_initiatorInstance != null)
		{
			m_initiatorInstance.handleAction(action, req);
		}
    }

    public void processRequest (HttpServletRequest req) throws GadgetInstanceException
    {
    	try
		{
			// The first request delegates to the initiator's service; later requests only log the
			// return, since the delegated flag is never reset.
			if(m_initiatorInstance != null && m_bDelegated)
		   	{
		   		D.log("Returning from delegation.");
		   	}
		   	else
		   	{
		   		// The result replaces the instance created during init.
		   		String initiatorName = (m_initiatorAssignment != null) ? m_initiatorAssignment.getServiceName() : m_sInitiatorName;
		   		m_initiatorInstance = GadgetManager.delegateToGadget(this, session, req, initiatorName, 4);
		   		m_bDelegated = true;
		   	}
		}
		catch(PortalException ex)
		{
		  	D.log(ex);
		}
    }
  
     
    
    public void callGetData(GadgetInstance gInst,
    		HttpServletRequest instRequest,
    		BufferedWriter out,
    		Document dom)
    	throws GadgetInstanceException
    {
    	super.callGetData(gInst, instRequest, out, dom);
    }
    
    public void getData( 
					HttpServletRequest req,
					BufferedWriter out,
					Document domDocument)
		throws GadgetInstanceException
	{
	super.getData(req, out, domDocument);
	}
    
  
  public void getStylesheetAndResourceSets(HttpServletRequest req, StylesheetSetMap ssMap, ResourceSetMap rsMap)
  {
    	if (m_initiatorInstance != null)
    	{
    		m_initiatorInstance.getStylesheetAndResourceSets(req, ssMap, rsMap);
    	}
  }
    
  public void getListData(HttpServletRequest req, BufferedWriter out, Document domDocument) throws GadgetInstanceException
	{
		try
		{
			XmlUtil.writeStartTag("chain", out);
		}
		catch(IOException ex)
		{
			D.log(ex);
		}
	}
	
  
  /**
	 * When a secondary gadget returns a result set it will be taken as an Object
	 * 
	 * @param req Original HttpServletRequest this Gadget received
	 * @param secondaryGadgetInstance Secondary gadget returning this Object
	 * @param status status code reported by the secondary gadget
	 * @param results results of the secondary gadget as an object.
	 */
  public void processSecondaryGadgetResults(HttpServletRequest req, GadgetInstance secondaryGadgetInstance, String status, Object results)
	{
		processReturnFromChainedGadget(req, secondaryGadgetInstance, status, results);
	}

	/**
	 * Advances to the next gadget of the chain, or returns to the primary
	 * instance when the chain is finished or was aborted.
	 * 
	 * @param req Original HttpServletRequest this Gadget received
	 * @param secondaryGadgetInstance Chained gadget that returned
	 * @param status status code reported by the chained gadget
	 * @param results results of the chained gadget
	 */
	public void processReturnFromChainedGadget(HttpServletRequest req, 
										 GadgetInstance secondaryGadgetInstance,
										 String status,
										 Object results)
	{
		// Abort statuses skip the chain and return results to the primary at once.
		if (!"cancel_abort".equals(status) && !"error_abort".equals(status))
		{
			if ("error_continue".equals(status)) {}
			m_currentIndex += 1;
			// m_currentIndex counts from 1 after increment, so it reaches each chained entry via
			// index-1; e.g. with 2 entries, calls 1 and 2 delegate and call 3 returns to the
			// primary.
			if (m_currentIndex < m_saChainedGadgets.length +1)
			{
				try
				{
					GadgetManager.delegateToGadget(this, session, req, m_saChainedGadgets[m_currentIndex-1], 1);
				}
				catch (PortalException pe)
				{
					D.log(pe);
				}
			}
			else
			{
				// we were directed to return back to the primary instance that started the chain. 
				//	That's done without results.
				D.log("Returning from service chain");
				D.log("status = " + status);
				try
				{
					// Normal end of the chain returns without results.
					returnToPrimary(req, null);
				}
				catch (GadgetInstanceException ex)
				{
					D.log(ex);
				}
			}
			return;
		}
		try { returnToPrimary(req, results); } catch (GadgetInstanceException ex) { D.log(ex); }
	}
	
	public JobData getJobData()
	{
	return m_jobData;
	}

	private boolean m_bDelegated;

	private static String DT = "JobGadget";
	int m_currentIndex ;
	String[] m_saChainedGadgets;
	String m_sInitiatorName;
	GadgetAssignment m_initiatorAssignment;
	GadgetInstance m_initiatorInstance;
  
	JobData m_jobData = new JobData();
}

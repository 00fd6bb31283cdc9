/*
 * Resolves a plugin id to a GadgetAssignment for the current session and builds that assignment
 * from the plugin's XML definition document. getGadgetAssignment walks the session's
 * authenticators in turn. For each one it checks a per-authenticator cache, then the global
 * registry's documents for that authenticator's context, then the session's private documents. The
 * first document found is passed to createGadgetAssignment and the result is cached in the
 * authenticator that supplied it. createGadgetAssignment reads the document's class name, display
 * flags, config settings and supported device types into the new assignment.
 */
package com.novell.emframe.fw;

import com.novell.emframe.authDev.iMgrAuthenticatorImpl;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.authenticator.iMgrAuthenticator;
import com.novell.emframe.fw.authenticator.FwAuthUtils;
import com.novell.nps.configManager.ConfigData;
import com.novell.nps.configManager.ConfigSettings;
import com.novell.nps.configManager.GadgetAssignment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.jdom.Document;
import org.jdom.Element;

/**
 * Utility class used to handle the runnable definition documents.
 * This will rather essentially turn these documents into runnable classes.
 */
public class RunnableManager
{
	
	public static void init(HttpServletRequest req, iMgrAuthenticator auth)
	{
	}
	//memoizes the Task docs into a GadgetAssignment
	public static GadgetAssignment getGadgetAssignment(
			String pluginId,
			HttpSession session)
	{
		// Stops at the first authenticator that yields a cached or newly built assignment; null is
		// returned only when no authenticator has a document for pluginId.
		HashMap authenticators = FwAuthUtils.getSessionAuthenticators(session);
		Iterator authsIter = authenticators.values().iterator();
		
		boolean bFound = false;
		
		while(!bFound && authsIter.hasNext())
		{
			iMgrAuthenticatorImpl auth = (iMgrAuthenticatorImpl) authsIter.next();
			
			GadgetAssignment ga;
			// The cache lives as an attribute on each authenticator, so a plugin resolved through
			// one authenticator is not found through another's cache.
			HashMap gadgetAssignments = (HashMap) auth.getAttribute("fw.gadgetAssignments");
			
			if (gadgetAssignments == null)
			{
				gadgetAssignments = new HashMap();
				auth.setAttribute("fw.gadgetAssignments", gadgetAssignments);
			}
			
			ga = (GadgetAssignment) gadgetAssignments.get(pluginId);
			
			if (ga != null)
				return ga;
			
			//look for it in the global registry
			Registry globalRegistry = Registry.getRegistry("Global");
			// Global documents are keyed per authenticator context name, so the same plugin id can
			// map to different documents for different contexts.
			HashMap globalTaskDocs = globalRegistry.getRunnablesForAuthenticator(auth.getAuthContext().getName());
			
			Document doc = (Document) globalTaskDocs.get(pluginId);
			
			if (doc != null)
			{
				String ldapDN = doc.getRootElement().getChildTextTrim("ldap-dn");
				// A blank ldap-dn counts as absent; createGadgetAssignment then treats the
				// assignment as unassigned.
				if (ldapDN != null && ldapDN.equals(""))
					ldapDN = null;
				
				ga = createGadgetAssignment(pluginId, doc, ldapDN, globalRegistry);
				
				gadgetAssignments.put(pluginId, ga);
				
				return ga;
			}
			
			//if not found in the global registry then look in the private docs for this session
			Map privateTaskDocs = auth.getRunnablesDocs(session);
		
			// Private documents must already be loaded for the session; a null map here is
			// asserted as a setup error.
			D.assrt(
					privateTaskDocs != null, 
					"RunnableManager.init must be called before RunnableManager.getGadgetAssignment!");

			doc = (Document) privateTaskDocs.get(pluginId);
			if (doc != null )
			{
				String ldapDN = doc.getRootElement().getChildTextTrim("ldap-dn");
				if (ldapDN != null && ldapDN.equals(""))
					ldapDN = null;
				
				// The global registry is passed even for a private document; only the global
				// chained-task lookup reads registry data.
				ga = createGadgetAssignment(pluginId, doc, ldapDN, globalRegistry);
				
				gadgetAssignments.put(pluginId, ga);
			
				return ga;	
			}	
		}
			
		return null;
	}
			
	private static GadgetAssignment createGadgetAssignment(
			String serviceName, 
			Document doc,
			String gadgetLDAPDN,
			Registry registry)
	{	
		// Falls back to the document's id element when no name is given; the name also seeds the
		// assignment ID below.
		if ( serviceName == null )
		{
			serviceName = doc.getRootElement().getChildTextTrim("id");
		}
		
			String entryPoint = doc.getRootElement().getChildTextTrim("class-name");

			GadgetAssignment tempGA = null;
			
			// A document without class-name yields null, and getGadgetAssignment then caches and
			// returns that null.
			if (entryPoint != null)
			{
				// Strips a scheme prefix, so "java:com.acme.Foo" becomes "com.acme.Foo".
				if (entryPoint.startsWith("java:")){
					entryPoint = entryPoint.substring("java:".length());
				}
				
				tempGA = new GadgetAssignment();
								
				tempGA.setRegistrationKey("iManager");
				tempGA.setAssignmentName(serviceName);
				tempGA.setServiceName(serviceName);
				tempGA.setColumn("Column 1");
				// The ID comes from the name's hash, so equal names always give equal IDs.
				tempGA.setGadgetAssignmentID(serviceName.hashCode());
				tempGA.setGadgetInstanceClass(entryPoint);
				tempGA.setHasFrame(false);
				tempGA.setLocation("Body");
				tempGA.setColumn("Column 1");
				
				ArrayList chainedTaskIds = Registry.getGlobalChainedTaskIds(serviceName);
				
				if (chainedTaskIds != null && chainedTaskIds.size() > 0)
				{
					tempGA.setChainedServices(chainedTaskIds);
				}
				
				// With no DN the assignment gets the lowest priority (Integer.MAX_VALUE) and an
				// empty DN; with a DN it gets priority 0.
				if (gadgetLDAPDN == null)
				{
					tempGA.setIntPriority(Integer.MAX_VALUE);
					tempGA.setGadgetDN(""); //not assigned
				}
				else
				{
					tempGA.setIntPriority(0);
					tempGA.setGadgetDN(gadgetLDAPDN);
				}
				
				tempGA.setIsServiceAssignment(true);
				
				// Defaults are full frame on and table data off; the elements below may override
				// them.
				tempGA.setSupportsFullFrame(true);
				tempGA.setSupportsTableData(false);
				
				Element rootEl = doc.getRootElement();
				if(rootEl != null)
				{
					String sSupportsFullFrame = rootEl.getChildTextTrim("SupportsFullFrame");
					if(sSupportsFullFrame != null)
					{
						// Any value other than "false", case ignored, turns the flag on.
						if(sSupportsFullFrame.equalsIgnoreCase("false"))
						{
							tempGA.setSupportsFullFrame(false);
						}
						else
						{
							tempGA.setSupportsFullFrame(true);
						}
					}
					String sSupportsTableData = rootEl.getChildTextTrim("SupportsTableData");
					if(sSupportsTableData != null)
					{
						if(sSupportsTableData.equalsIgnoreCase("false"))
						{
							tempGA.setSupportsTableData(false);
						}
						else
						{
							tempGA.setSupportsTableData(true);
						}
					}
					
					// JDOM returns an empty list when no frame-type child exists, so the loop then
					// leaves the flags set above unchanged.
					List list = rootEl.getChildren("frame-type");
		            if (list != null)
					{
		            	boolean bSetTD = false;
		            	boolean bSetFullFrame = false;
		            	//frame-type tags present: only the listed types are supported
		            	Iterator iterator = list.listIterator();	            	
		            	while(iterator.hasNext())
		            	{
		            		Element frameEl = (Element)iterator.next();
		            		
		            		String sFrameType = frameEl.getTextTrim();
		            		if(sFrameType != null)
		            		{
		            			if(sFrameType.equalsIgnoreCase("td"))
		            			{
		            				tempGA.setSupportsTableData(true);
		            				bSetTD = true;
		            			}
		            			else if(sFrameType.equalsIgnoreCase("Full"))
								{
		            				tempGA.setSupportsFullFrame(true);
		            				bSetFullFrame = true;
								}
		            		}
		            		// Runs after each element, so a type not listed by the time the loop
		            		// ends is switched off; e.g. a single "td" entry leaves table data on
		            		// and full frame off.
		            		if(!bSetTD)
		            		{
		            			tempGA.setSupportsTableData(false);
		            		}
		            		
		            		if(!bSetFullFrame)
		            		{
		            			tempGA.setSupportsFullFrame(false);
		            		}
		            	}
		            	
		            	
						
					}
					
				
				}
				
		        try
				{
		        	Element configEl = null;
		        	//check for synthetic RBS XML
		        	Element rbsXmlInfo = doc.getRootElement().getChild("rbs-xml-info");
		        	// A config under rbs-xml-info takes precedence over one directly under the
		        	// root.
		        	if (rbsXmlInfo != null) configEl = rbsXmlInfo.getChild("config");
		        	if (configEl == null)
		        	{
		        		configEl = doc.getRootElement().getChild("config");
		        	}
		            if (configEl != null)
		            {
		            	ConfigData cd = new ConfigSettings();
		                
		            	List list = configEl.getChildren("setting");
		            	
						Iterator iterator = list.listIterator();
						
		            	while(iterator.hasNext())
		                {
		                    Element settingEl = (Element)iterator.next();
		                    
		                    // Each setting maps its name to all its trimmed value texts in order;
		                    // a setting with no value elements gets an empty array.
		                    String sName = settingEl.getChildTextTrim("name");
		                    
		                    List valueList = settingEl.getChildren("value");
		                    				                    
		                    Iterator valueIterator = valueList.listIterator();
		                    
		                    ArrayList valueArrayList = new ArrayList();
		                    
		                    while(valueIterator.hasNext())
		                    {
		                        Element valueEl = (Element)valueIterator.next();
		                        	
		                        valueArrayList.add(valueEl.getTextTrim());
		                    }
		                    
		                    String[] values= new String[valueArrayList.size()];
		                    
		                    valueArrayList.toArray(values);
		                    
		                    cd.setSetting(sName, values);
		                }
		            	
		            	tempGA.setGadgetConfig(cd);
		            }
		        }
		        catch(Exception e)
		        {
		        	// A malformed config is only logged; the assignment is still returned, just
		        	// without gadget config.
		        	D.log(e);
		        }
					           
	            ArrayList supportedDevicesArray = new ArrayList();
	            
				Element root = doc.getRootElement();
				
				Iterator iterator=root.getChildren("supported-device-type").listIterator();
				
				while(iterator.hasNext())
				{
					Element element = (Element)iterator.next();
		
					String supportedDeviceType = element.getTextTrim();
				
				    supportedDevicesArray.add(supportedDeviceType);
				    
				}
				
				//Default task to all if no device specified.
				if(supportedDevicesArray.size() == 0)
					supportedDevicesArray.addAll(Registry.getDefaultDevices());
					
				tempGA.setSupportedDevices(supportedDevicesArray);
			}
		
		return tempGA;
	}
	
}

/*
 * Property page that lets an administrator choose which Linux PAM services a Linux-enabled group
 * may use, stored on the group as the uamPosixPAMServiceExcludeList attribute. show builds, and
 * keeps across requests, the known services gathered from each server in linuxServers, the saved
 * exclude list, a one-column table and the indices of included services, and puts them on the
 * request. cache turns the packed form selection into a new exclude list, meaning all known
 * services minus the selected ones. commit rewrites the attribute from that list and clears the
 * kept state, so the next show reloads from the directory. isLinuxEnabled, currentGroupObj and
 * linuxServers are not declared here and come from the superclass chain.
 */
package com.novell.LinuxUserManagement.modules;

import com.novell.LinuxUserManagement.LinuxServicesList;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.SchemaDefinition;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NetAddressFacade;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.PluginException;
import com.novell.emframe.dev.PropertyPageContext;
import com.novell.emframe.dev.dataTable.TableCell;
import com.novell.emframe.dev.dataTable.TextTableCell;
import com.novell.emframe.dev.eMFrameUtils;

import java.util.ArrayList;
import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;

public class EnableServicesForLUMGroup extends PosixGroupPropertyBookPage
{
	private final String excludelistAttribute = "uamPosixPAMServiceExcludeList";
	private final String posixWorkstationAttribute = "uamPosixWorkstationList";
    /**
     * Merged services of all Linux servers; the first server's list object is reused as the merge
     * target.
     */
    private LinuxServicesList linuxServices = null;
    /**
     * Exclude list as read from the directory; currentExcludeList is the working copy that cache
     * replaces.
     */
    private ArrayList originalExcludeList = null;
    private ArrayList currentExcludeList = null;
    /**
     * String indices into linuxServices of services not in currentExcludeList, for the page to
     * preselect.
     */
    private ArrayList includeIndexList = null;
	private TableCell[][] servicesTableData = null;
	/**
	 * Shared zero-size placeholder; show compares servicesTableData to it by identity to decide
	 * whether to rebuild.
	 */
	private TableCell[][] emptyTableData = null;
	/**
	 * getServerAddress takes the text after this prefix in a workstation name as the NCP server
	 * name.
	 */
	private static final String WORKSTATION_PREFIX = "UNIX Workstation - ";
	
	public void show(PropertyPageContext context) throws PageException
	{
		
		HttpServletRequest req = context.getRequest();
		
		try
		{
			if (currentGroupObj == null)
				currentGroupObj = getDirPropertyBook().getNSObject();
				
			req.setAttribute("isLUMGroup", Boolean.toString(isLinuxEnabled) );
			
			if (emptyTableData == null)
				emptyTableData = new TableCell[0][0];
			req.setAttribute("emptyTableData", emptyTableData);
			
			if (isLinuxEnabled)
			{
	  			// get the list of known linux services from the Linux servers
				if (linuxServices == null)
					getLinuxServicesList(currentGroupObj, context);
				
				if (originalExcludeList == null)
					getExcludeList(currentGroupObj);

				if (currentExcludeList == null)
					currentExcludeList = new ArrayList(originalExcludeList);
				
  			// get table data for list of included services
				if (servicesTableData == null ||  servicesTableData == emptyTableData)
				{
					getIncludeIndexList();
					getServicesTableData(linuxServices);
				}
			} 
 
			// When the group is not Linux-enabled, the page still gets a non-null, empty table.
			if (servicesTableData == null)
				servicesTableData = emptyTableData;

			req.setAttribute("servicesData", servicesTableData);
			req.setAttribute("excludeList", originalExcludeList);
			req.setAttribute("includeIndexList", includeIndexList);			
		}
        catch( Exception e )
        {
            // Any failure is only logged; super.show still runs with whatever attributes were
            // already set.
            System.out.println("Problem in PosixGroup - Enable Services:show");
            e.printStackTrace();
        }
		super.show(context);
	}	
	
	/**
	 * Example: services [ssh, ftp, login] with exclude list [ftp] give ["0", "2"]; matching uses
	 * equals through indexOf.
	 */
	private void getIncludeIndexList ()
	{
		includeIndexList = new ArrayList();
		
		int size = linuxServices.size();
		
		for (int i = 0; i < size; i++)
		{
			int index = currentExcludeList.indexOf(linuxServices.get(i));
			if (index == -1)		// not found index so it is in the included list
			{
				String indexString = Integer.toString(i);
				includeIndexList.add(indexString);
			}
		}
	}

	
	private void getExcludeList (NSObject groupObj)
	{
		ObjectAttribute excludeList = groupObj.getAttribute(excludelistAttribute);
		originalExcludeList = getList(excludeList);
	}

	/**
	 * One row per service, each holding a single text cell built from the service string.
	 */
	private void getServicesTableData (LinuxServicesList sortedServices)
	{
		int size = sortedServices.size();
		servicesTableData = new TableCell[size][0];
		
		for (int i = 0; i < size; i++)
		{
			servicesTableData[i] = new TableCell[1];
			String service = sortedServices.get(i);
			servicesTableData[i][0] = new TextTableCell(service, service);
		}
	}
	
	private void getLinuxServicesList(NSObject groupObj, PropertyPageContext context)
	{
		// get admin name from Session
	    AuthenticationBroker broker = context.getAuthenticationBroker();
        // The identity array holds the name at index 0 and the password at index 1.
        String[] auth = broker.getIdentity();
        String uName = auth[0];
        String pName = auth[1];             

        // trim the .o= off the end of the user settings
        int endOfName = uName.indexOf('.');
        // Keeps the text before the first dot, so "admin.org" becomes "admin"; a name with no dot
        // makes substring throw, which show catches.
        uName =  uName.substring(0, endOfName);
        
        int count = 0;
        if (linuxServers != null)
        	count = linuxServers.length;
        
        NDSNamespace ns = (NDSNamespace)groupObj.getObjectEntry().getNamespace();
        
        for (int i = 0; i < count; i++)
        {
            // The address may be null when the workstation name lacks the prefix or the server
            // lookup fails; it is passed to LinuxServicesList as is.
            String address = getServerAddress(ns, linuxServers[i].getName());
			LinuxServicesList servicesListForWorkstation = new LinuxServicesList(address, uName, pName);
			if (i == 0)
				linuxServices = servicesListForWorkstation;
			else
				linuxServices.addAll(servicesListForWorkstation);
        }  	
	}
	
    // Returns the hostName/IP address string for the server specified by the
    //  UNIX workstation object name
    // @param ns The Namespace in which to search
    // @param workstationName The UNIX workstation common name;
    // @return The hostName/IP address as a string
    private String getServerAddress(NDSNamespace ns, String workstationName)
    {
        String result = null;
      
        int length = workstationName.length();
        
        // Example: "UNIX Workstation - srv1" gives offset 19 and server name "srv1"; no prefix, or
        // nothing after it, returns null.
        int index = workstationName.indexOf(WORKSTATION_PREFIX);
        
        if (index >= 0)
        {
            int offset = index + WORKSTATION_PREFIX.length();
            if (offset < length)
            {
                String ncpServerName = workstationName.substring(offset);
                try
                {
                    ObjectEntry ncpServerOE = ns.getObjectEntry(ncpServerName); 
                    result = getTCPAddress(ns, ncpServerOE);
                }
                catch (SPIException e)
				{

					// A lookup failure is printed and the method returns null.
					e.printStackTrace();
				}

            }
        }
        return result;
    }
    
    /**
     * Returns the TCP IP address of a NCP server
     * @param ns  The NameSpace in which to search
     * @param ncpServerOE The ObjectEntry of a NCPServer
     * @return The address taken from the TCP: value of the Network Address attribute, or null
     */
    private String getTCPAddress(NDSNamespace ns, ObjectEntry ncpServerOE) 
    	throws SPIException
    {
        String ipAddress = null;
        
        ObjectAttribute networkAddressAttrib = null;
		// Returns the first Network Address value that starts with "TCP:", stripped of the prefix
		// and any port; null when there is none.
		networkAddressAttrib = ns.getAttribute(ncpServerOE, "Network Address");
		if (networkAddressAttrib != null)
		{
		    // Now go through the attribute and look for the TCP value
	        NetAddressFacade netAddressFacade;
	        Enumeration valueSet = networkAddressAttrib.getValueComponents();
	
	        while(valueSet.hasMoreElements())
		    {
	            netAddressFacade = (NetAddressFacade)((ValueList)valueSet.nextElement()).createFacade();
		        ipAddress = netAddressFacade.getAddressString();
		        if (ipAddress != null &&
		            ipAddress.indexOf("TCP:") >= 0)
		        {
		            if (ipAddress.startsWith("TCP:"))
		            {
		                
	                    int idx1 = ipAddress.indexOf(":");
	                    int idx2 = ipAddress.lastIndexOf(":");
	                    
	                    if (idx1 == idx2)		// don't remove the port number if there is no port number appended to the string
	                        idx2 = ipAddress.length();
	                    
		                ipAddress = ipAddress.substring("TCP:".length(), idx2);
		                ipAddress = ipAddress.trim();
		                return ipAddress;
		            }
		        }
		        // Cleared so a value that is not TCP, if it is the last one, is not returned.
		        ipAddress = null;
		    }
		}
        return ipAddress;
    }
    
    public void cache(PropertyPageContext context) throws PageException
	{
		if (isLinuxEnabled)
		{
			HttpServletRequest req = context.getRequest();
			String selGroupsPacked = req.getParameter("selectedServices");
        
			// An absent or empty selection leaves currentExcludeList as it was.
			if ((selGroupsPacked != null) && (selGroupsPacked.length() > 0))
			{
				String[] selectedServices = eMFrameUtils.unpack(selGroupsPacked, context);
				cacheSelectedServices(selectedServices);
			}
		}
		
		// Forces the next show to rebuild the table and the include indices from the updated
		// exclude list.
		servicesTableData = null;
		
		super.cache(context);		
	}
    
	/**
	 * Example: all services [a, b, c] with selection [b] give exclude list [a, c]; removeAll drops
	 * every copy of each selected name.
	 */
	private void cacheSelectedServices(String[] selectedServices)
	{
		int length = selectedServices.length;
		ArrayList selectedServicesList = new ArrayList(length);
		
		for (int i = 0; i < length; i++)
			selectedServicesList.add(selectedServices[i]);
		
		// start the exclude list from the full services list
		currentExcludeList = new ArrayList(linuxServices.toArrayList());
		
		// remove the selected services from the master services list.  This results with excludeList
		currentExcludeList.removeAll(selectedServicesList);
	}
	
	public void commit(PropertyPageContext context) throws PageException
	{
		// Set the posixGroup structural class on the object
		if (isLinuxEnabled)
		{
			try {				
				// The group is Linux-enabled first, then the old attribute is deleted and a new
				// one is added only when the list is non-empty, so an empty exclude list leaves no
				// attribute.
				super.linuxEnableGroup(currentGroupObj);
				
				// delete the old service exclude list if it exists
				ObjectAttribute excludeAttr = currentGroupObj.getAttribute(excludelistAttribute);
				if (excludeAttr != null)
					currentGroupObj.deleteAttribute(excludelistAttribute);

				// write the services excluded				
				ObjectEntry groupOE = currentGroupObj.getObjectEntry();
				NDSNamespace ns = (NDSNamespace)groupOE.getNamespace();
				SchemaDefinition schDef = ns.getSchemaDefinition(groupOE);
				
				AttributeDefinition excludeDef = schDef.getAttributeDefinition(excludelistAttribute);
									
	 			int size = currentExcludeList.size();
				if (size > 0)
				{					
					ValueComponent[] excludeValComps = new ValueComponent[size];
					for (int i = 0; i < size; i++)
					{
						// Each value is built with the schema syntax of the exclude list
						// attribute.
						excludeValComps[i] = new StringValue(excludeDef.getSyntax(), (String)currentExcludeList.get(i));
					}
					ObjectAttribute newExcludeAttr = new ObjectAttribute (excludeDef, excludeValComps);
					currentGroupObj.addAttribute(newExcludeAttr);
				}
				
				// Writes the changes to the directory.
				DirUtils.updateAndSyncBackLinks(currentGroupObj);
				
				// Clearing these makes the next show read the services and exclude list fresh.
				currentExcludeList = null;
				originalExcludeList = null;
				linuxServices = null;
				servicesTableData = null;
			}
            catch( SPIException e )           	
            {
            	// Every failure is only printed; super.commit still runs.
            	e.printStackTrace();
            }
            catch( NamespaceException e )
            {
            	e.printStackTrace();
            }
            catch (PluginException e)
            {
            	e.printStackTrace();
            }
            catch( Exception e )           	
            {
            	e.printStackTrace();
            }
		}
		super.commit(context);
	}
	
	/**
	 * A missing attribute yields an empty list; values are taken through toString.
	 */
	private ArrayList getList(ObjectAttribute attr)
	{
		ArrayList list = new ArrayList();
		
		if (attr == null)
			return list;
		
		Enumeration vcEnum = attr.getValueComponents();

		while(vcEnum.hasMoreElements())
			list.add(vcEnum.nextElement().toString());
								
		return list;       	
    }
}

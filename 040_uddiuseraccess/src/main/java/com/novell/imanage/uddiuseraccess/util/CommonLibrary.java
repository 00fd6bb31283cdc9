/*
 * Static helpers that move UDDI registry data between HTTP form parameters, caller-owned lists and
 * a Properties object that a JSP renders. The save methods read request parameters and either
 * replace the entry at "modIndex" or append a new one; the modify methods copy one entry back into
 * "Task." keys so a form can be prefilled. Each show method writes one key per field with the row
 * index as suffix, then a count key, capping rows at 5000 and setting "tabSize" only when that cap
 * is reached. The tModel, service-info, binding and business show methods sort the caller's list
 * in place before writing rows. Properties.put rejects null values, which is why optional fields
 * are checked before being stored.
 */
package com.novell.imanage.uddiuseraccess.util;

import com.novell.ecb.uddi.UDDIBindingTemplate;
import com.novell.ecb.uddi.UDDIBusinessInfo;
import com.novell.ecb.uddi.UDDIBusinessService;
import com.novell.ecb.uddi.UDDIContact;
import com.novell.ecb.uddi.UDDIDescription;
import com.novell.ecb.uddi.UDDIDiscoveryURL;
import com.novell.ecb.uddi.UDDIEmail;
import com.novell.ecb.uddi.UDDIException;
import com.novell.ecb.uddi.UDDIKeyedReference;
import com.novell.ecb.uddi.UDDIName;
import com.novell.ecb.uddi.UDDIPhone;
import com.novell.ecb.uddi.UDDIServiceInfo;
import com.novell.ecb.uddi.UDDITModelInfo;
import com.novell.ecb.uddi.UDDITModelInstanceInfo;

import java.util.Collections;
import java.util.List;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

public class CommonLibrary
{

	/*************************************************************
	 * [Function] Save the new/modified name to the list.
	 ************************************************************/
	public static void saveName(HttpServletRequest request, List names)
		throws UDDIException
	{
		String mType = request.getParameter("modType");
		String lang = request.getParameter("language");
		String value = request.getParameter("name");
		UDDIName tmp;

		// Only "modify", in any case, replaces an entry; any other modType appends, and a missing
		// modType parameter makes equalsIgnoreCase run on null and throw NullPointerException.
		if (mType.equalsIgnoreCase("modify"))
		{
			// modIndex must parse as an int in 0..size-1, otherwise Integer.parseInt or List.set
			// throws; the old UDDIName is replaced by a new object, not edited.
			names.set(Integer.parseInt(request.getParameter("modIndex")),new UDDIName(value,lang));
		}
		else
		{
			tmp = new UDDIName(value, lang);
			names.add(tmp);
		}
	}

	/*************************************************************
	 * [Function] Save the new/modified description to the list.
	 ************************************************************/
	public static void saveDescription(HttpServletRequest request, List descrip)
		throws UDDIException
	{
		String mType = request.getParameter("modType");
		String lang = request.getParameter("language");
		String value = request.getParameter("description");
		UDDIDescription tmp;

		// Same replace-or-append rule as saveName, keyed on modType and modIndex.
		if (mType.equalsIgnoreCase("modify"))
		{
			descrip.set(Integer.parseInt(request.getParameter("modIndex")),new UDDIDescription(value,lang));
		}
		else
		{
			tmp = new UDDIDescription(value, lang);
			descrip.add(tmp);
		}
	}

	/*************************************************************
	 * [Function] Save the multiple descriptions to the list.
	 ************************************************************/
	public static void saveDescriptions(HttpServletRequest request,List descrip)
		throws UDDIException
	{
		// Values and languages are paired by position, so the language array must reach at least
		// as far as the last non-blank value.
		String [] value = request.getParameterValues("description");
		String [] lang = request.getParameterValues("language");

		UDDIDescription tmp;
		int descCount, descrLenght = value.length;
		// The list is cleared first, so the submitted values replace every existing description
		// rather than merging with them.
		descrip.clear();
		for (descCount =0; descCount<descrLenght; descCount++)
		{
			// Blank entries are dropped and later ones shift down; for values {"a", "", "b"} with
			// languages {"en", "de", "fr"} the list ends as (a, en), (b, fr).
			if (value[descCount] != null && !value[descCount].equals(""))
			{
				tmp = new UDDIDescription(value[descCount], lang[descCount]);
				descrip.add(tmp);
			}
		}

	}

	/*************************************************************
	 * [Function] Save the new/modified keyedreference to the list.
	 ************************************************************/
	public static void saveKeyedReference(HttpServletRequest request,List kRef)
		throws UDDIException
	{
		String mType = request.getParameter("modType");
		String mIndex = request.getParameter("modIndex");
		String tModel = request.getParameter("tModelKey");
		String kName = request.getParameter("keyName");
		String kValue = request.getParameter("keyValue");
		// The key value is always set; key name and tModel key are set only when non-empty,
		// otherwise whatever the constructor leaves stays.
		UDDIKeyedReference tmp = new UDDIKeyedReference(kValue);
		if (kName != null && !kName.equals(""))
		{
			tmp.setKeyName(kName);
		}
		if (tModel != null && !tModel.equals(""))
		{
			tmp.setTModelKey(tModel);
		}
		// mIndex is parsed only on the modify path, so an append needs no modIndex parameter.
		if (mType.equalsIgnoreCase("modify"))
		{
			kRef.set(Integer.parseInt(mIndex), tmp);
		}
		else
		{
			kRef.add(tmp);
		}
	}

	/*************************************************************
	 * [Function] Read from the list the value that user can edit.
	 ************************************************************/
	public static void modifyDescription(HttpServletRequest request,
										 Properties props,List description)
	{
		// The entry is picked by the modIndex parameter, which must parse and be a valid position
		// in the list.
		UDDIDescription tmp = (UDDIDescription)description.get(Integer.parseInt(request.getParameter("modIndex")));
		props.put("Task.description",	tmp.getDescription());
		// The language is optional and skipped when null, while the description is stored without
		// a check.
		if (tmp.getXMLLang() != null)
		{
			props.put("Task.language", tmp.getXMLLang());
		}
	}

	/*************************************************************
	 * [Function] Read from the list the value that user can edit.
	 ************************************************************/
	public static void modifyKeyedReference(HttpServletRequest request,	Properties props, List keyedRef)
	{
		UDDIKeyedReference tmp = (UDDIKeyedReference)keyedRef.get(Integer.parseInt(request.getParameter("modIndex")));
		// Null and empty tModel keys and key names are both left out, so the form sees an absent
		// key in either case; the key value is always written.
		if (tmp.getTModelKey() != null && !tmp.getTModelKey().equals(""))
		{
			props.put("Task.tModelKey",tmp.getTModelKey());
		}
		if ( tmp.getKeyName() != null && !tmp.getKeyName().equals(""))
		{
			props.put("Task.keyName",tmp.getKeyName());
		}
		props.put("Task.keyValue", tmp.getKeyValue());
	}

	/*********************************************************
	 * Show Contacts
	 ***********************************************************/
	public static boolean showContacts(Properties props,List contacts)
	{
		int contactCount = contacts.size();
		// Rows are capped at 5000: with 7200 contacts, rows 0 to 4999 are written and both tabSize
		// and Conts.Count become "5000"; below the cap tabSize is not set at all.
		if (contactCount >= 5000)
		{
			contactCount = 5000;
			props.put("tabSize", Integer.toString(contactCount));
		}
		for (int i=0; i < contactCount; i++)
		{
			UDDIContact tmp = (UDDIContact)contacts.get(i);
			// The person name is optional, but the description, phone and email lists are
			// dereferenced directly and so must be non-null.
			if (tmp.getPersonName() != null)
			{
				props.put("Cont.PersonName."+i,tmp.getPersonName());
			}
			// Only the first description, phone and email of each contact are shown; further
			// entries are ignored.
			if (tmp.getDescription().size() > 0)
			{
				UDDIDescription descrip = (UDDIDescription)tmp.getDescription().get(0);
				props.put("Cont.Description."+i,descrip.getDescription());
			}
			if ( tmp.getPhone().size() > 0)
			{
				UDDIPhone phone = (UDDIPhone)tmp.getPhone().get(0);
				props.put("Cont.Phone."+i,phone.getPhone());
			}
			if (tmp.getEmail().size() > 0)
			{
				UDDIEmail email = (UDDIEmail)tmp.getEmail().get(0);
				props.put("Cont.Email."+i,email.getAddress());
			}
		}
		// This is the capped row count, not the list size.
		props.put("Conts.Count",Integer.toString(contactCount));
		return true;

	}
	/*********************************************************
	 * Show Business Discovery URLs
	 ***********************************************************/
	public static boolean showDiscoveryURLs(Properties props, List discoveryURLs)
	{
		int discoveryCount = discoveryURLs.size();
		if (discoveryCount >= 5000)
		{
			discoveryCount = 5000;
			props.put("tabSize", Integer.toString(discoveryCount));
		}
		for (int i=0; i < discoveryCount; i++)
		{
			// URL and use type are stored without null checks, so each must be non-null for put to
			// succeed.
			props.put("Task.DiscURL."+i,((UDDIDiscoveryURL)discoveryURLs.get(i)).getURL());
			props.put("Task.DiscURL.UseType."+i,((UDDIDiscoveryURL)discoveryURLs.get(i)).getUseType());
		}
		props.put("Task.DiscURLs.Count",Integer.toString(discoveryCount));
		System.out.println("DiscoveryURL Count " + discoveryCount);
		return true;
	}
	/*********************************************************
	 * Show Business/Service Category Bags
	 ***********************************************************/
	public static boolean showCategoryBags(Properties props, List categoryBags)
	{
		int categoryCount = categoryBags.size();
		if (categoryCount >= 5000)
		{
			categoryCount = 5000;
			props.put("tabSize", Integer.toString(categoryCount));
		}
		for (int i=0; i < categoryCount; i++)
		{
			UDDIKeyedReference tmp = (UDDIKeyedReference)categoryBags.get(i);
			// Null and empty tModel keys and names are omitted per row, so Task.CatBag.Key.i and
			// Task.CatBag.Name.i may be absent while Task.CatBag.Value.i is always present.
			if (tmp.getTModelKey() != null && !tmp.getTModelKey().equals(""))
			{
				props.put("Task.CatBag.Key."+i,tmp.getTModelKey());
			}
			if (tmp.getKeyName() != null && !tmp.getKeyName().equals(""))
			{
				props.put("Task.CatBag.Name."+i,tmp.getKeyName());
			}
			props.put("Task.CatBag.Value."+i,tmp.getKeyValue());
		}
		props.put("Task.CatBags.Count",Integer.toString(categoryCount));
		System.out.println("Count Categories = " + categoryCount);
		return true;

	}
	/*********************************************************
	 * Show UDDIBusinessService Infos
	 ***********************************************************/
	public static boolean showServices(Properties props,List serviceInfos, boolean showBusisness)
	{
		// Takes full business service objects, writes the same bsInfos keys as showServiceInfos
		// and does not sort, so rows keep the list's own order.
		int serviceCount = serviceInfos.size();
		if (serviceCount >= 5000)
		{
			serviceCount = 5000;
			props.put("tabSize", Integer.toString(serviceCount));
		}
		UDDIBusinessService service;
		for (int i=0; i < serviceCount; i++)
		{
			service = (UDDIBusinessService)serviceInfos.get(i);
			props.put("bsInfos.Name."+i,service.getDefaultNameText());
			props.put("bsInfos.ServiceKey."+i,service.getServiceKey());
			// Business keys are written only when showBusisness is true.
			if (showBusisness)
				props.put("bsInfos.BusinessKey."+i,service.getBusinessKey());
		}

		props.put("bsInfos.Count",Integer.toString(serviceCount));
		System.out.println("Count Service = " + serviceCount);
		return true;
	}
	/*********************************************************
	 * Show Identifier Bags
	 ***********************************************************/
	public static boolean showIdentifierBags(Properties props,List identifierBags)
	{
		int idCount = identifierBags.size();
		if (idCount >= 5000)
		{
			idCount = 5000;
			props.put("tabSize", Integer.toString(idCount));
		}
		for (int i=0; i < idCount; i++)
		{
			UDDIKeyedReference tmp = (UDDIKeyedReference)identifierBags.get(i);
			// Mirrors showCategoryBags with Task.IDBag keys: tModel key and key name are optional
			// per row, key value always present.
			if (tmp.getTModelKey() != null && !tmp.getTModelKey().equals(""))
			{
				props.put("Task.IDBag.Key."+i,tmp.getTModelKey());
			}
			if (tmp.getKeyName() != null && !tmp.getKeyName().equals(""))
			{
				props.put("Task.IDBag.Name."+i,tmp.getKeyName());
			}
			props.put("Task.IDBag.Value."+i,tmp.getKeyValue());
		}
		props.put("Task.IDBags.Count",Integer.toString(idCount));
		System.out.println("Count IDB= " + idCount);
		return true;
	}

	/*********************************************************
	 * Show Description
	 ***********************************************************/
	public static boolean showDescriptions(Properties props,List descriptions)
	{
		int descripCount = descriptions.size();
		if (descripCount >= 5000)
		{
			descripCount = 5000;
			props.put("tabSize", Integer.toString(descripCount));
		}
		for (int i=0; i < descripCount; i++)
		{
			UDDIDescription tmp = (UDDIDescription)descriptions.get(i);
			props.put("Task.Description."+i,tmp.getDescription());
			// Language keys exist only for rows with a non-empty language, so their indexes can
			// have gaps.
			if (tmp.getXMLLang() != null && !tmp.getXMLLang().equals(""))
			{
				props.put("Task.Description.Language."+i,tmp.getXMLLang());
			}
		}
		props.put("Task.Descriptions.Count",Integer.toString(descripCount));
		System.out.println("Task.Descriptions.Count \nCount Desc = " + descripCount);
		return true;
	}
	/*********************************************************
	 * Show Name
	 ***********************************************************/
	public static boolean showNames(Properties props,List names)
	{
		int nameCount = names.size();
		if (nameCount >= 5000)
		{
			nameCount = 5000;
			props.put("tabSize", Integer.toString(nameCount));
		}
		UDDIName tmp = null;
		for (int i=0; i < nameCount; i++)
		{
			tmp = (UDDIName)names.get(i);

			props.put("Task.Name."+i,tmp.getName());
			// As with descriptions, Task.Name.Language.i appears only for rows with a non-empty
			// language.
			if (tmp.getXMLLang() != null && !tmp.getXMLLang().equals(""))
			{
				props.put("Task.Name.Language."+i,tmp.getXMLLang());
			}
		}
		props.put("Task.Names.Count",Integer.toString(nameCount));
		System.out.println("Count Names = " + nameCount);
		return true;
	}
	/*********************************************************
	 * Show TModelInfos
	 ***********************************************************/
	public static boolean showTModelInfos(Properties props, List tModelInfos, String order)

	{
		int tCount = tModelInfos.size();
		if (tCount >= 5000)
		{
			tCount = 5000;
			props.put("tabSize", Integer.toString(tCount));
		}
		// Sorting happens after the count is capped, so above 5000 entries the shown rows are the
		// first 5000 of the sorted list; a null order sorts ascending, as in the service and
		// business versions.
		if (order == null || order.equalsIgnoreCase("Ascending") )
			Collections.sort(tModelInfos,new TModelCompAsc());
		else
			Collections.sort(tModelInfos,new TModelCompDesc());

		UDDITModelInfo tmp = null;
		for (int i=0; i < tCount; i++)
		{
			tmp = (UDDITModelInfo)tModelInfos.get(i);
			props.put("tmInfos.Name."+i,tmp.getNameText());
			props.put("tmInfos.TModelKey."+i,tmp.getTModelKey());
		}
		props.put("tmInfos.Count",Integer.toString(tCount));
		System.out.println("Count tModelInfos = " + tCount);
		return true;
	}

	/*********************************************************
	 * Show TModelInstanceInfos
	 ***********************************************************/
	public static boolean showTModelInstanceInfos(Properties props,List tModelInstanceInfos)
	{
		int tCount = tModelInstanceInfos.size();
		if (tCount >= 5000)
		{
			tCount = 5000;
			props.put("tabSize", Integer.toString(tCount));
		}
		UDDITModelInstanceInfo tmp;
		for (int i=0; i < tCount; i++)
		{
			tmp = (UDDITModelInstanceInfo)tModelInstanceInfos.get(i);
			props.put("instInfos.TModelKey."+i,tmp.getTModelKey());
			// Only the first description of each instance info is shown, and only when one exists.
			if (tmp.getDescription().size() > 0)
			{
				UDDIDescription tmpDescription = (UDDIDescription)tmp.getDescription().get(0);
				props.put("instInfos.Description."+i,tmpDescription.getDescription());
			}

		}
		props.put("instInfos.Count",Integer.toString(tCount));
		System.out.println("Count TModelInstanceInfos = " + tCount);
		return true;
	}

	/*********************************************
	 * Show the ServiceInfos for a business
	 *********************************************/
	public static boolean showServiceInfos(Properties props ,List serviceInfo, boolean showBusisness, String order)
	{
		int serviceCount = serviceInfo.size();
		if (serviceCount >= 5000)
		{
			serviceCount = 5000;
			props.put("tabSize", Integer.toString(serviceCount));
		}
		// Sorting reorders the caller's list in place, so a row index written here names the same
		// element of that list afterwards, until the list is sorted again.
		if (order == null || order.equalsIgnoreCase("Ascending") )
			Collections.sort(serviceInfo,new ServiceCompAsc());
		else
			Collections.sort(serviceInfo,new ServiceCompDesc());
		UDDIServiceInfo tmp = null;
		for (int i=0; i < serviceCount; i++)
		{
			tmp = (UDDIServiceInfo)serviceInfo.get(i);
			props.put("bsInfos.Name."+i,tmp.getDefaultNameText());
			props.put("bsInfos.ServiceKey."+i,tmp.getServiceKey());
			if (showBusisness)
				props.put("bsInfos.BusinessKey."+i,tmp.getBusinessKey());
		}
		props.put("bsInfos.Count",Integer.toString(serviceCount));
		System.out.println("serviceInfos count = " + serviceCount);
		return true;
	}

	/*********************************************
	 * Show the BindingInfos for a service
	 *********************************************/
	public static boolean showBindingInfos(Properties props ,List bindingInfo, boolean ServiceKey, boolean onlyProjected, String order)
	{

		int bindingCount = bindingInfo.size();
		if (bindingCount >= 5000)
		{
			bindingCount = 5000;
			props.put("tabSize", Integer.toString(bindingCount));
		}
		UDDIBindingTemplate tmp = null;

		// As in showServiceInfos, a null order sorts ascending.
		if (order == null || order.equalsIgnoreCase("Ascending") )
			Collections.sort(bindingInfo,new BindingCompAsc());
		else
			Collections.sort(bindingInfo,new BindingCompDesc());

		for (int i=0; i < bindingCount; i++)
		{
			tmp = (UDDIBindingTemplate)bindingInfo.get(i);

			// With onlyProjected true, templates that have a hosting redirector are skipped, yet
			// their index is still used and btInfos.Count still counts them; for three bindings
			// where the second has a redirector, keys exist for 0 and 2 and the count is "3".
			if (!onlyProjected || (tmp.getHostingRedirector() == null))
			{

				// The description key is written only for a non-empty description; the binding key
				// is always written.
				if (tmp.getDefaultDescriptionText() != null && !tmp.getDefaultDescriptionText().equals(""))
					props.put("btInfos.Description."+i,tmp.getDefaultDescriptionText());
				props.put("btInfos.BindingKey."+i,tmp.getBindingKey());
				// Service keys are added only when the ServiceKey flag is true.
				if (ServiceKey)
					props.put("btInfos.ServiceKey."+i,tmp.getServiceKey());
			}
		}
		props.put("btInfos.Count",Integer.toString(bindingCount));
		return true;
	}

	/*********************************************
	 * Show Business Infos
	 *********************************************/
	public static boolean showBusinessInfos(Properties props ,List businessInfo, String order)
	{
		int bCount = businessInfo.size();
		if (bCount >= 5000)
		{
			bCount = 5000;
			props.put("tabSize", Integer.toString(bCount));
		}

		// The business comparators do no null check, so every business info needs a non-null
		// default name for this sort to succeed.
		if (order == null ||order.equalsIgnoreCase("Ascending") )
			Collections.sort(businessInfo,new BusinessCompAsc());
		else
			Collections.sort(businessInfo,new BusinessCompDesc());
		UDDIBusinessInfo tmp;

		for (int i=0; i < bCount; i++)
		{
			tmp = (UDDIBusinessInfo)businessInfo.get(i);
			props.put("beInfos.Name."+i,tmp.getDefaultNameText());
			props.put("beInfos.BusinessKey."+i,tmp.getBusinessKey());
		}
		props.put("beInfos.Count",Integer.toString(bCount));
		return true;
	}

}

package com.novell.ecb.uddi;

import com.novell.uddiclient.UddiException;
import com.novell.uddiclient.api.response.BindingDetail;
import com.novell.uddiclient.client.UddiClient;
import com.novell.uddiclient.datatype.FindQualifiers;
import com.novell.uddiclient.datatype.TModelBag;
import com.novell.uddiclient.datatype.binding.BindingTemplate;

import java.util.ArrayList;
import java.util.List;

/**
 *	The UDDIFindBinding class is the interface to the UDDI find_binding API.
 *	User will set the parameters of the find request and execute the find.
 */
public class UDDIFindBinding implements java.io.Serializable,com.novell.ecb.Command 
{

	/*
	 *  UDDI connection reference.
	 */
	private UDDIConnection connection = null;
	
	/*
	 *  Service key to be retrieved.
	 */
	private String serviceKey = null;
	
	/*
	 *  Set of optional find qualifier to be passed as request.
	 */
	private ArrayList qualifier = new ArrayList();
	
	/*
	 *  Set of tModelKeys
	 */
	private ArrayList tModelKeys = new ArrayList();
	
	/*
	 *  Maximum number of rows to be retrieved.
	 */
	private int maxRow = 0;

	/*
	 *  Operator performing the operation.
	 */
	private String operator = null;

	/*
	 *  Truncate.
	 */
	private boolean truncated = false;

	/*
	 *  Binding Template
	 */
	private ArrayList bindingTemplate;
	
	/*
	 *  Flag for authentication
	 */
	private boolean authRequired = false;
	
	/*
	 *  Stores authentication info for inquiry
	 */
	private String authInfo = null;
	
	/**
	 * Service keys longer than this are rejected by isReady before the UUID check is run.
	 */
	private static int KEY_LENGTH = 41;
	
	/**
	 * 	Default constructor for UDDIFindBinding.
	 */
	public UDDIFindBinding()
	{
	
	}
	
	/**
	 *	Constructor for UDDIFindBinding which takes UDDIConnection and service key as inputs.	
	 * 	@param con UDDI connection object to used
	 * 	@param sk service key to be found.
	 */
	public UDDIFindBinding(UDDIConnection con,String sk)
	{
		setConnection(con);
		setServiceKey(sk);
	}

	/** 	
	 * 	gets the service key for which the bindings have to be fetched
	 * 	@return string object which contains the service key for this bean
	 */
	public String getServiceKey()
	{
		return serviceKey;
	}
	
	/** 	
	 * 	sets the service key whose bindings need to be fetched.
	 *	@param serviceKey the string containing key to be used.
	 */
	public void setServiceKey(String serviceKey)
	{
		this.serviceKey = serviceKey;
	}	

	/** 	
	 * 	Get the FindQualifer list for this class.
	 * 	@return list of FindQualifier objects 
	 */
	public List getFindQualifiers()
	{
		// Returns the live internal list, so changes by the caller alter the next request.
		return qualifier;
	}
	
	/** 	
	 * 	Set find qualifiers for this find_binding class using an array of UDDIQualifier objects.
	 * 	@param qualifiers array of UDDIQualifier objects to be set for this instance
	 * 	@exception UDDIException throws the exception when any of the parameter(s) are not valid or in case any parameter(s)
	 * 			   	are not allowed as described. This may be the case when the qualifiers provided here are mutually exclusive.
	 */
	public void setFindQualifiers(UDDIQualifier qualifiers[]) throws UDDIException 
	{
		
		if(null == qualifiers)
		{
			throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));	
		} 
		int size = qualifiers.length;
		if(0 == size)
		{
			throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
		}
		// to check the mutually exclusive flag
		boolean check = QualifierCheck.areMutuallyExclusive(qualifiers);
		// On failure the existing qualifiers are kept; they are only cleared once the new set has
		// passed the check.
		if(check)
		{
			// Replaces rather than appends, so each call fully defines the qualifier set.
			qualifier.clear();
			for( int i =0 ; i < size ; i++)
			{
				qualifier.add(qualifiers[i]);
			}
			return;
		}
		throw new UDDIException(ResourceLoader.getMessage("MUTUALLY_EXCLUSIVE"));	
	}

	/** 	
	 * 	Set find qualifiers for this find_binding class using list of UDDIQualifier objects.
	 * 	@param qualifiers the list of UDDIQualifier objects to be set for this instance
	 * 	@exception UDDIException throws the exception when any of the parameter(s) are not valid or in case any parameter(s)
	 * 			   	are not allowed as described. This may be the case when the qualifiers provided here are mutually exclusive.
	 */
	public void setFindQualifiers(List qualifiers) throws UDDIException
	{
		
		if((null == qualifiers) || (qualifiers.size() == 0))
		{
			throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));	
		} 
		// to check the mutually exclusive flag
		boolean check = QualifierCheck.areMutuallyExclusive(qualifiers);
		if(check)
		{
			qualifier.clear();
			qualifier.addAll(qualifiers);
			return;
		}
		throw new UDDIException(ResourceLoader.getMessage("MUTUALLY_EXCLUSIVE"));	
	}

	/** 	
	 **	get the list of tModelKey with this instance 
	 * 	@return	this returns a list contains the list of tmodel keys
	 */
	public List getTModelBag()
	{
		// Returns the live internal list; keys added through it bypass the UUID validation done by
		// the setters.
		return tModelKeys;
	}	
	
	/** 	
	 **	set an array of tModelKeys with this instance.  
	 * 	@param keys tModelKeys which need to be added in this instance.
	 * 	@exception UDDIException throws the exception when any of the parameter(s) are not valid or in case any parameter(s)
	 * 			   	are not allowed as described.
	 */
	public void setTModelBag(String keys[]) throws UDDIException
	{
		if(null == keys)
		{
			throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));	
		} 
		int size = keys.length;
		if(0 == size)
		{
			throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
		}
		// The bag is cleared before validation, so an invalid key part way through leaves only the
		// keys before it stored.
		tModelKeys.clear();
		String ustring = null,tempkey = null;
		for(int i=0;i<size;i++)
		{
			tempkey = keys[i];
			// Empty strings are kept as-is without UUID normalisation; a null element is passed to
			// makeValidUUID.
			if(!"".equals(tempkey))
			{
				ustring = StringUtil.makeValidUUID(tempkey);
				if(!(StringUtil.validUUID(ustring)))
				{
					throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
				}
				tModelKeys.add(ustring);
			}
			else
			{
				tModelKeys.add(tempkey);
			}
		}
		
	}	

	/** 	
	 **	set a list of tModelKeys with this instance.  
	 * 	@param keys  keys which needs to be added in this instance.
	 * 	@exception UDDIException throws the exception when any of the parameter(s) are not valid or in case any parameter(s)
	 * 			   	are not allowed as described.
	 */
	public void setTModelBag(List keys) throws UDDIException
	{
		if(null == keys)
		{
			throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));	
		} 
		int size = keys.size();
		if(0 == size)
		{
			throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
		}
		// As with the array form, clearing happens first, so a failure mid-list leaves a partial
		// bag; a non-String element throws ClassCastException.
		tModelKeys.clear();
		String ustring = null,tempkey = null;
		for(int i=0;i<size;i++)
		{
			tempkey = (String)keys.get(i);
			if(!"".equals(tempkey))
			{
				ustring = StringUtil.makeValidUUID(tempkey);
				if(!(StringUtil.validUUID(ustring)))
				{
					throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
				}
				tModelKeys.add(ustring);
			}
			else
			{
				tModelKeys.add(tempkey);
			}
		}
		
	}	

	
	/** 	
	 **	set the maximum rows to be considered while performing find operations.
	 * 	@param number  the number of rows which needs to be fetched.
	 * 	@exception UDDIException throws the exception when any of the parameter(s) are not valid or in case any parameter(s)
	 * 			   	are not allowed as described.
	 */
	public void setMaxRows(int number) throws UDDIException
	{
		// Zero is allowed and is also the default, and it is passed unchanged to find_binding.
		if(number < 0)
		{
			throw new UDDIException(ResourceLoader.getMessage("INVALID_PARAM"));	
		}
		else
		{
			maxRow = number;
		}
	}	

	/** 	
	 **	get the number of rows which would be fetch while performing finds.
	 * 	@return	this returns the maximum number of rows 
	 */
	public int getMaxRows()
	{
		return maxRow;
	}	
	
	/**	
	 *	This method will provide the connection object associated with this instance of UDDIFindBinding
	 *	@return 	returns the connection object associated with this instance of UDDIFindBinding
	 */
	public UDDIConnection getConnection()
	{
		return connection;
	}
	
	/**	
	 *	This method will set the connection object associated with this instance of UDDIFindBinding
	 * 	@param con the connection object which needs to be associated with this object
	 */
	public void setConnection(UDDIConnection con)
	{
		this.connection = con;
	}

	/**	
	 *	This method checks if the class is in a state so that it can send the find request.
	 * 	The user of this bean has to take care of the return value and call the method 
	 * 	only after getting the correct return value.	
	 * @return boolean which is true or false depending upon whether the bean is ready to perform the task
	 */
	public boolean isReady()
	{
		boolean temp = true;
		if(connection == null)
		{
			temp = false;
			return temp;
		}
		// Auth settings are read from the connection here and cached in fields that execute later
		// uses, so isReady must run before the request is sent.
		authRequired = connection.getAuthForInquiry();
		authInfo = connection.getAuthInfo();
		if( authRequired && (authInfo == null))
		{
			temp = false;
			return temp;
		}
		// The key must be 1 to 41 characters and a valid UUID; unlike the tModel keys it is not
		// normalised with makeValidUUID first.
		if(serviceKey == null || (0 == serviceKey.length())|| (serviceKey.length() > KEY_LENGTH))
		{
			temp = false;
			return temp;
		}
		else
		{
			if(!(StringUtil.validUUID(serviceKey)))
			{
				temp = false;
				return temp;
			}
		}
		return temp; 
	}

	/**	
	 *	This will be the method used to initiate the find binding request.
	 *	The serviceKey for which the request needs to be sent must be set beforehand. 
	 *	Find qualifiers and a tModelBag to filter the bindings can also be set. 
	 *	The object needs to be in ready state before this method can be called.
	 * 	@exception UDDIException control can be brought to throw an error in case any parameter(s) are not allowed as described.
	 */
	public void execute() throws UDDIException
	{
		UddiClient uddiclient = null;
		BindingDetail uddiBD = null;
		int count,i;
		// Calling isReady here also refreshes authRequired and authInfo from the connection just
		// before use.
		if(!(isReady()))
		{
			throw new UDDIException(ResourceLoader.getMessage("NOT_READY"));
		}
		else
		{
			// client object creation
			try
			{
				uddiclient = connection.getClient();
				// convert the qualifiers in findQualifier type
				FindQualifiers fq = null;
				count = qualifier.size();
				// With no qualifiers or tModel keys, null is passed for that argument instead of
				// an empty container.
				if( 0 != count )
				{
					fq = new FindQualifiers();
					for(i=0;i<count;i++)
					{
						fq.addFindQualifier( ((UDDIQualifier)qualifier.get(i)).getFindQualifier());
					}
				}
				TModelBag uddiTmodelBag = null;
				count = tModelKeys.size();
				if(0 != count)
				{
					uddiTmodelBag = new TModelBag();
					String tempkey[] = new String[count];
					for(i=0;i<count;i++)
					{
						tempkey[i] = (String)tModelKeys.get(i);
					}
					uddiTmodelBag.setTModelKey(tempkey);
				}
				// auth info is only passed when the connection requires it for inquiry
				if(authRequired)
				{
					uddiBD = uddiclient.find_binding(authInfo,serviceKey,fq,uddiTmodelBag,maxRow);				
				}
				else
				{
					uddiBD = uddiclient.find_binding(null,serviceKey,fq,uddiTmodelBag,maxRow);				
				}
				//extracting results returned from the find operation.
				operator = uddiBD.getOperator();
				truncated = uddiBD.getTruncatedBoolean();
				List bindToFill = uddiBD.getBindingTemplate();
				count = bindToFill.size();
				// A new list is made on each run, so a list returned earlier by
				// getBindingTemplates keeps the previous results.
				bindingTemplate = new ArrayList();
				for(i=0;i<count;i++)
				{
					bindingTemplate.add(new UDDIBindingTemplate(((BindingTemplate)bindToFill.get(i))));
				}
			}
			catch(UddiException e)
			{
				e.printStackTrace();
				throw new UDDIException(e);
			}
			catch(Exception e)
			{
				e.printStackTrace();
				// Only the message is kept for other exceptions; the cause is not attached to the
				// UDDIException.
				throw new UDDIException(e.getMessage());
			}
			
		}
		return;
	}	
	
	/**	
	 * The purpose of this method is to reset all fields which are filled, so that the UDDIFindBinding can be used again.
	 */
	public void reset()
	{
		operator = null;
		truncated = false;
		// The list is null until the first successful execute; reset clears the same list object
		// that getBindingTemplates returned. Inputs such as the service key, qualifiers and tModel
		// keys are left as set.
		if(bindingTemplate != null)
		{
			bindingTemplate.clear();
		}
	}
	
	/**
	 * 	Get the List of binding templates returned by the find.
	 * 	@return List of all the UDDIBindingTemplate objects returned 
	 */
	public List getBindingTemplates()
	{
		return bindingTemplate;
	}

	/**	
	 * The purpose of this method is to retrieve the truncated value returned by find_binding API.
	 */
	public boolean getTruncated()
	{
		return truncated;
	}
	
	/**	
	 * The purpose of this method is to retrieve the operator value returned by find_binding API.
	 */
	public String getOperator()
	{
		return operator;
	}
	
	
}

/*
 * Collects search criteria for a UDDI find_service inquiry, sends them through the client held by
 * a UDDIConnection, and stores the reply's operator, truncated flag and service entries. The
 * setters validate their input and copy it into internal lists. execute turns each non-empty list
 * into the matching client datatype and passes null for an empty one. isReady must run before the
 * request because it loads the auth flag and auth token from the connection into fields that
 * execute reads, and execute calls it itself. reset clears only the reply fields, so the same
 * criteria can be sent again.
 */
package com.novell.ecb.uddi;

import com.novell.ecb.Command;
import com.novell.uddiclient.UddiException;
import com.novell.uddiclient.api.response.ServiceList;
import com.novell.uddiclient.client.UddiClient;
import com.novell.uddiclient.datatype.CategoryBag;
import com.novell.uddiclient.datatype.FindQualifiers;
import com.novell.uddiclient.datatype.Name;
import com.novell.uddiclient.datatype.TModelBag;
import com.novell.uddiclient.datatype.service.ServiceInfo;

import java.util.ArrayList;
import java.util.List;

public class UDDIFindService
	implements java.io.Serializable, Command
{
	// inputs to UDDI send
	private UDDIConnection		connection		= null;
	private String				businessKey		= "";
	/**
	 * Each criteria list holds the wrapper objects or key strings given to its setter, and an
	 * empty list is sent to the client as null.
	 */
	private ArrayList			name			= new ArrayList();
	private ArrayList			qualifier		= new ArrayList();
	private ArrayList			categoryBag		= new ArrayList();
	private ArrayList			tModelKeys		= new ArrayList();
	/**
	 * Zero is handed to the client unchanged, and setMaxRows rejects negative values.
	 */
	private int					maxRow			= 0;
	// output from UDDI send
	private String				operator		= null;
	private boolean				truncated		= false;
	/**
	 * execute replaces this with a new list on each successful run, so a list obtained earlier
	 * from getServiceInfos keeps the old results, while reset clears the current list in place.
	 */
	private ArrayList			serviceInfo		= new ArrayList();
	// authentication information
	private boolean				authRequired	= false;
	private String				authInfo		= null;
	/**
	 * Keys longer than this are rejected before the UUID format check runs.
	 */
	private static int			KEY_MAX_LENGTH	= 41;

	public UDDIFindService()
	{
		super();
	}

	public UDDIFindService( UDDIConnection connection )
	{
		super();
		setConnection( connection );
	}

	public String getBusinessKey()
	{
		return businessKey;
	}

	/**
	 * Null or over-long keys throw, and a non-empty key must also pass StringUtil.validUUID. An
	 * empty string passes both checks but is not stored, so whatever key was set before stays in
	 * place.
	 */
	public void setBusinessKey( String businessKey ) throws UDDIException
	{
		if (businessKey == null || businessKey.length() > KEY_MAX_LENGTH)
		{
			throw new UDDIException(ResourceLoader.getMessage("INVALID_PARAM"));
		}

		if (businessKey.length() > 0)
		{
			if (!StringUtil.validUUID(businessKey))
			{
				throw new UDDIException(ResourceLoader.getMessage("INVALID_PARAM"));
			}

			this.businessKey = businessKey;
		}

		return;
	}

	public List getNames()
	{
		return name;
	}

	public void setNames( UDDIName[] in ) throws UDDIException
	{
		if (in == null)
		{
			throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
		}

		int		len;

		len = in.length;

		if (len == 0)
		{
			throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
		}

		// The stored names are cleared before the elements are checked, so a null element found
		// partway throws with only the elements before it stored.
		name.clear();

		for (int	i = 0; i < len; i++)
		{
			if (in[i] == null)
			{
				throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
			}

			name.add(in[i]);
		}

		return;
	}

	/**
	 * Follows the same rules as the array form, but elements are not checked to be UDDIName here.
	 * An element of another type fails later in execute with a ClassCastException, which is
	 * reported as a UDDIException.
	 */
	public void setNames( List in ) throws UDDIException
	{
		if (in == null)
		{
			throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
		}

		int		len;

		len = in.size();

		if (len == 0)
		{
			throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
		}

		name.clear();

		for (int	i = 0; i < len; i++)
		{
			if (in.get(i) == null)
			{
				throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
			}

			name.add(in.get(i));
		}

		return;
	}

	public List getFindQualifiers()
	{
		return this.qualifier;
	}

	public void setFindQualifiers( UDDIQualifier[] in ) throws UDDIException
	{
		if (in == null)
		{
			throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
		}

		int		len;

		len = in.length;

		if (len == 0)
		{
			throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
		}

		// QualifierCheck decides exclusivity before the list is cleared, so a rejected array
		// leaves the previous qualifiers intact.
		if (!QualifierCheck.areMutuallyExclusive(in))
		{
			throw new UDDIException(ResourceLoader.getMessage("MUTUALLY_EXCLUSIVE"));
		}

		qualifier.clear();

		for (int	i = 0; i < len; i++)
		{
			qualifier.add(in[i]);
		}

		return;
	}

	/**
	 * Checks for empty input and exclusivity before clearing, then copies every element with a
	 * single addAll.
	 */
	public void setFindQualifiers( List in ) throws UDDIException
	{
		if (in == null || in.size() == 0)
		{
			throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
		}

		if (!QualifierCheck.areMutuallyExclusive(in))
		{
			throw new UDDIException(ResourceLoader.getMessage("MUTUALLY_EXCLUSIVE"));
		}

		qualifier.clear();
		qualifier.addAll(in);

		return;
	}

	public List getCategoryBag()
	{
		return categoryBag;
	}

	/**
	 * Follows the same pattern as setNames: the bag is cleared first, then any null element
	 * throws.
	 */
	public void setCategoryBag( UDDIKeyedReference[] in ) throws UDDIException
	{
		if (in == null)
		{
			throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
		}

		int		len;

		len = in.length;

		if (len == 0)
		{
			throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
		}

		categoryBag.clear();

		for (int	i = 0; i < len; i++)
		{
			if (in[i] == null)
			{
				throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
			}

			categoryBag.add(in[i]);
		}

		return;
	}

	public void setCategoryBag( List in ) throws UDDIException
	{
		if (in == null)
		{
			throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
		}

		int		len;

		len = in.size();

		if (len == 0)
		{
			throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
		}

		categoryBag.clear();

		for (int	i = 0; i < len; i++)
		{
			if (in.get(i) == null)
			{
				throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
			}

			categoryBag.add(in.get(i));
		}

		return;
	}

	public List getTModelBag()
	{
		return tModelKeys;
	}

	public void setTModelBag( String[] in ) throws UDDIException
	{
		if (in == null)
		{
			throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
		}

		int		len;

		len = in.length;

		if (len == 0)
		{
			throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
		}

		tModelKeys.clear();

		String		tModelKey = null;

		for (int	i = 0; i < len; i++)
		{
			// Each key first goes through StringUtil.makeValidUUID, and the result must pass
			// validUUID. The normalised form, not the caller's string, is what gets stored and
			// sent.
			tModelKey = StringUtil.makeValidUUID(in[i]);

			if (StringUtil.validUUID(tModelKey))
			{
				tModelKeys.add(tModelKey);
			}
			else
			{
				throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
			}
		}

		return;
	}

	public void setTModelBag( List in ) throws UDDIException
	{
		if (in == null)
		{
			throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
		}

		int		len;

		len = in.size();

		if (len == 0)
		{
			throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
		}

		tModelKeys.clear();

		String		tModelKey = null;

		for (int	i = 0; i < len; i++)
		{
			// Elements are cast to String, so a non-String element throws a ClassCastException out
			// of this method without being wrapped.
			tModelKey = StringUtil.makeValidUUID((String)in.get(i));

			if (StringUtil.validUUID(tModelKey))
			{
				tModelKeys.add(tModelKey);
			}
			else
			{
				throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
			}
		}

		return;
	}

	public void setMaxRows( int rows ) throws UDDIException
	{
		if (rows < 0)
		{
			throw new UDDIException(ResourceLoader.getMessage("INVALID_PARAM"));
		}

		this.maxRow = rows;
	}

	public int getMaxRows()
	{
		return maxRow;
	}

	public UDDIConnection getConnection()
	{
		return connection;
	}

	public void setConnection( UDDIConnection connection )
	{
		this.connection = connection;
	}

	/**
	 * Refreshes authRequired and authInfo from the connection on every call. Returns false when
	 * there is no connection, or when the connection requires auth for inquiries but holds no
	 * token.
	 */
	public boolean isReady()
	{
		if (connection == null)
		{
			return false;
		}
		else
		{
			authRequired = connection.getAuthForInquiry();
			authInfo = connection.getAuthInfo();

			if (authRequired && authInfo == null)
			{
				return false;
			}
		}

		return true;
	}

	public void execute() throws UDDIException
	{
		if (!isReady())
		{
			throw new UDDIException(ResourceLoader.getMessage("NOT_READY"));
		}

		try
		{
			UddiClient	client = connection.getClient();
			ServiceList	answer = null;
			FindQualifiers	quals = null;
			Name[] name = null;
			CategoryBag catBag = null;
			TModelBag keyBag = null;

			int			len;

			len = qualifier.size();

			// Empty criteria produce null arguments, so the client receives null rather than an
			// empty container object.
			if (len != 0)
			{
				quals = new FindQualifiers();

				for (int i = 0; i < len; i++)
				{
					quals.addFindQualifier(((UDDIQualifier)qualifier.get(i)).getFindQualifier());
				}
			}

			len = this.name.size();

			if (len != 0)
			{
				name = new Name[len];

				for (int i = 0; i < len; i++)
				{
					// The local array shadows the field, so the stored list is read through
					// this.name.
					name[i] = ((UDDIName)this.name.get(i)).getNameIN();
				}
			}

			len = categoryBag.size();

			if (len != 0)
			{
				catBag = new CategoryBag();

				for (int i = 0; i < len; i++)
				{
					catBag.addKeyedReference(((UDDIKeyedReference)categoryBag.get(i)).getKeyedReference());
				}
			}

			len = tModelKeys.size();

			if (len != 0)
			{
				keyBag = new TModelBag();
				// The stored key strings are copied into an array because TModelBag receives its
				// keys through setTModelKey(String[]).
				String[]	key = new String[len];
			
				for (int i = 0; i < len; i++)
				{
					key[i] = (String)tModelKeys.get(i);
				}

				keyBag.setTModelKey(key);
			}

			// The token is sent only when the connection requires auth for inquiries; otherwise
			// null is passed even if a token exists.
			if (authRequired)
			{
				answer = client.find_service( authInfo,
											businessKey,
											quals,
											name,
											catBag,
											keyBag,
											maxRow );
			}
			else
			{
				answer = client.find_service(null,
											businessKey,
											quals,
											name,
											catBag,
											keyBag,
											maxRow );
			}

			operator = answer.getOperator();
			truncated = answer.getTruncatedBoolean();

			ServiceInfo	info = null;
			List		infos = answer.getServiceInfos().getServiceInfo();

			len = infos.size();
			this.serviceInfo = new ArrayList();

			for (int	i = 0; i < len; i++)
			{
				info = (ServiceInfo)infos.get(i);
				this.serviceInfo.add(new UDDIServiceInfo(info));
			}
		}
		catch (UddiException e)
		{
			// Client errors are wrapped whole. Any other exception, runtime ones included, is
			// rethrown as a UDDIException carrying only its message, and both branches print the
			// stack trace first.
			e.printStackTrace();
			throw new UDDIException(e);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			throw new UDDIException(e.getMessage());
		}
	}

	/**
	 * Clears only the reply; the criteria, the connection and the cached auth values stay set.
	 */
	public void reset()
	{
		operator = null;
		truncated = false;
		serviceInfo.clear();
	}

	/* response */
	public List getServiceInfos()
	{
		// Returns the live internal list, not a copy.
		return serviceInfo;
	}

	public boolean getTruncated()
	{
		return truncated;
	}

	public String getOperator()
	{
		return operator;
	}
}

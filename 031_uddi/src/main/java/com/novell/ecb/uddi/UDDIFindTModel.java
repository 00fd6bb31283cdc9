/*
 * Builds and sends a UDDI find_tModel inquiry through a UDDIConnection's client and keeps the
 * operator, truncated flag and tModel entries from the reply. It carries a single name, which both
 * constructors preset to a UDDIName built from "%", along with qualifier, category and identifier
 * lists that their setters validate. isReady loads the auth flag and token from the connection and
 * also requires a name. execute calls isReady, converts each non-empty list into its client
 * datatype and replaces the result list, and reset clears only the reply fields.
 */
package com.novell.ecb.uddi;

import com.novell.ecb.Command;
import com.novell.uddiclient.UddiException;
import com.novell.uddiclient.api.response.TModelList;
import com.novell.uddiclient.client.UddiClient;
import com.novell.uddiclient.datatype.CategoryBag;
import com.novell.uddiclient.datatype.FindQualifiers;
import com.novell.uddiclient.datatype.IdentifierBag;
import com.novell.uddiclient.datatype.Name;
import com.novell.uddiclient.datatype.tmodel.TModelInfo;

import java.util.ArrayList;
import java.util.List;

public class UDDIFindTModel
	implements java.io.Serializable, Command
{
	// inputs to UDDI send
	private UDDIConnection		connection		= null;
	/**
	 * Must be non-null for isReady to pass. It stays null if building the default UDDIName in a
	 * constructor throws, because that exception is swallowed.
	 */
	private UDDIName			name			= null;
	private ArrayList			qualifier		= new ArrayList();
	private ArrayList			categoryBag		= new ArrayList();
	private ArrayList			identifierBag	= new ArrayList();
	/**
	 * Zero passes through to the client unchanged, and negative values are rejected.
	 */
	private int					maxRow			= 0;
	// output from UDDI send
	private String				operator		= null;
	private boolean				truncated		= false;
	/**
	 * Replaced by a new list on each successful execute, and getTModels returns this live list.
	 */
	private ArrayList			tModelInfo		= new ArrayList();
	// authentication information
	private boolean				authRequired	= false;
	private String				authInfo		= null;

	/**
	 * This form leaves the connection null, so setConnection must be called before execute can
	 * pass isReady.
	 */
	public UDDIFindTModel()
	{
		try
			{ setName(new UDDIName("%")); }
		catch (UDDIException e)
		{}
	}

	public UDDIFindTModel( UDDIConnection connection )
	{
		setConnection( connection );

		try
			{ setName(new UDDIName("%")); }
		catch (UDDIException e)
		{}
	}

	public UDDIName getName()
	{
		return this.name;
	}

	/**
	 * Accepts null, which makes isReady return false until a name is set again.
	 */
	public void setName( UDDIName name )
	{
		this.name = name;
	}

	/**
	 * A string that UDDIName rejects is dropped without notice, leaving the previous name in
	 * place, and no exception reaches the caller.
	 */
	public void setName( String name )
	{
		try
		{
			this.name = new UDDIName(name);
		}
		catch (UDDIException e)
		{}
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

		// Exclusivity is checked before clearing, so a rejected array leaves the previous
		// qualifiers stored.
		if (!QualifierCheck.areMutuallyExclusive(in))
		{
			throw new UDDIException(ResourceLoader.getMessage("MUTUALLY_EXCLUSIVE"));			
		}

		qualifier.clear();

		for (int	i = 0; i < len; i++)
		{
			qualifier.add(in[i]);
		}
	}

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
	}

	public List getCategoryBag()
	{
		return this.categoryBag;
	}

	public void setCategoryBag( UDDIKeyedReference[] in )
		throws UDDIException
	{
		if (in == null)
		{
			throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
		}

		int	len = in.length;

		if (len == 0)
		{
			throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
		}

		// Cleared before the element check, so a null element throws with only the elements before
		// it stored.
		categoryBag.clear();

		for (int i = 0; i < len; i++)
		{
			if (in[i] == null)
			{
				throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));				
			}

			categoryBag.add(in[i]);
		}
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

		for (int i = 0; i < len; i++)
		{
			if (in.get(i) == null)
			{
				throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
			}

			categoryBag.add(in.get(i));
		}
	}

	public List getIdentifierBag()
	{
		return this.identifierBag;
	}

	/**
	 * Identifier references follow the same rules as the category bag and are turned into an
	 * IdentifierBag in execute.
	 */
	public void setIdentifierBag( UDDIKeyedReference[] in ) throws UDDIException
	{
		if (in == null)
		{
			throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
		}

		int	len = in.length;

		if (len == 0)
		{
			throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
		}

		identifierBag.clear();

		for (int i = 0; i < len; i++)
		{
			if (in[i] == null)
			{
				throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
			}

			identifierBag.add(in[i]);
		}
	}

	public void setIdentifierBag( List in ) throws UDDIException
	{
		if (in == null)
		{
			throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
		}

		int	len = in.size();

		if (len == 0)
		{
			throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
		}

		identifierBag.clear();

		for (int i = 0; i < len; i++)
		{
			if (in.get(i) == null)
			{
				throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
			}

			identifierBag.add(in.get(i));
		}
	}

	public int getMaxRows()
	{
		return maxRow;
	}

	public void setMaxRows( int rows ) throws UDDIException
	{
		if (rows < 0)
		{
			throw new UDDIException(ResourceLoader.getMessage("INVALID_PARAM"));
		}

		this.maxRow = rows;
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
	 * the connection or the name is missing, or when inquiries need auth and no token is
	 * available.
	 */
	public boolean isReady()
	{
		if (connection == null)
		{
			return false;
		}

		if (name == null)
		{
			return false;
		}

		authRequired = connection.getAuthForInquiry();
		authInfo = connection.getAuthInfo();

		if (authRequired && authInfo == null)
		{
			return false;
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
			TModelList	answer = null;
			FindQualifiers	quals = null;
			Name		name = null;
			IdentifierBag	idBag = null;
			CategoryBag	catBag = null;

			int			len;

			len = qualifier.size();

			if (len != 0)
			{
				quals = new FindQualifiers();

				for (int i = 0; i < len; i++)
				{
					quals.addFindQualifier(((UDDIQualifier)qualifier.get(i)).getFindQualifier());
				}
			}

			// isReady has already required a name, so this branch runs on every call that reaches
			// it.
			if (this.name != null)
			{
				name = this.name.getNameIN();
			}

			len = identifierBag.size();

			if (len != 0)
			{
				idBag = new IdentifierBag();

				for (int i = 0; i < len; i++)
				{
					idBag.addKeyedReference(((UDDIKeyedReference)identifierBag.get(i)).getKeyedReference());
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

			// The token is passed only when the connection asks for auth on inquiries.
			if (authRequired)
			{
				answer = client.find_tModel( authInfo,
											quals,
											name,
											idBag,
											catBag,
											maxRow );
			}
			else
			{
				answer = client.find_tModel( null,
											quals,
											name,
											idBag,
											catBag,
											maxRow );
			}

			operator = answer.getOperator();
			truncated = answer.getTruncatedBoolean();

			TModelInfo	info = null;
			// Each TModelInfo from the reply is wrapped in a UDDITModelInfo and placed in a fresh
			// list.
			List		infos = answer.getTModelInfos().getTModelInfo();

			len = infos.size();
			this.tModelInfo = new ArrayList();

			for (int	i = 0; i < len; i++)
			{
				info = (TModelInfo)infos.get(i);
				this.tModelInfo.add(new UDDITModelInfo(info));
			}
		}
		catch (UddiException e)
		{
			// Client errors are wrapped whole. Other exceptions, including a ClassCastException
			// from a wrongly typed list element, are rethrown with only their message.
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
	 * Clears the reply only, so the search criteria stay set for another execute.
	 */
	public void reset()
	{
		operator = null;
		truncated = false;
		tModelInfo.clear();
	}

	/* response */
	public List getTModels()
	{
		return tModelInfo;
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

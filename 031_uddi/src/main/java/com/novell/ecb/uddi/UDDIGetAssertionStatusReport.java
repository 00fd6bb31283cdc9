/*
 * Requests a UDDI assertion status report through a UDDIConnection's client and wraps each
 * returned item in a UDDIAssertionStatus. An optional completion status filter is passed through
 * as a string. isReady, which execute calls first, loads the auth token that this request always
 * needs.
 */
package com.novell.ecb.uddi;

import com.novell.ecb.Command;
import com.novell.uddiclient.UddiException;
import com.novell.uddiclient.api.response.AssertionStatusReport;
import com.novell.uddiclient.client.UddiClient;
import com.novell.uddiclient.datatype.assertion.AssertionStatusItem;

import java.util.ArrayList;
import java.util.List;

public class UDDIGetAssertionStatusReport
	implements java.io.Serializable, Command
{
	// inputs to UDDI send
	private UDDIConnection		connection		= null;
	/**
	 * Optional; when it is null, execute sends a null status to the client.
	 */
	private UDDICompletionStatus completionStatus = null;
	// output from UDDI send
	private String				operator		= null;
	private ArrayList			assertionStatus	= new ArrayList();
	// authentication information
	private String				authInfo		= null;

	public UDDIGetAssertionStatusReport()
	{
		super();
	}

	public UDDIGetAssertionStatusReport( UDDIConnection connection )
	{
		super();
		setConnection( connection );
	}

	public UDDICompletionStatus getCompletionStatus()
	{
		return completionStatus;
	}

	public void setCompletionStatus( UDDICompletionStatus in )
	{
		completionStatus = in;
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
	 * Unlike the find commands, this one requires a token whatever the connection's inquiry auth
	 * setting, and the token read here is the one execute sends.
	 */
	public boolean isReady()
	{
		if (connection == null)
		{
			return false;
		}
		else
		{
			authInfo = connection.getAuthInfo();

			if (authInfo == null)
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
			String		status = null;
			AssertionStatusReport	report = null;
			AssertionStatusItem		item = null;

			if (completionStatus != null)
			{
				status = completionStatus.getCompletionStatus();
			}

			report = client.get_assertionStatusReport(authInfo, status);
			operator = report.getOperator();

			List	items = report.getAssertionStatusItem();
			int	len = items.size();

			// A fresh list is built on each run, so a list obtained earlier from
			// getAssertionStatusReport keeps the old items.
			assertionStatus = new ArrayList();

			for (int	i = 0; i < len; i++)
			{
				item = (AssertionStatusItem)items.get(i);
				assertionStatus.add(new UDDIAssertionStatus(item));
			}
		}
		catch (UddiException e)
		{
			// Client errors are wrapped whole, and any other exception is rethrown with only its
			// message.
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
	 * Clears the reply only, so the completion status filter stays set.
	 */
	public void reset()
	{
		operator = null;
		assertionStatus.clear();
	}

	/* response */
	public List getAssertionStatusReport()
	{
		return assertionStatus;
	}

	public String getOperator()
	{
		return operator;
	}
}

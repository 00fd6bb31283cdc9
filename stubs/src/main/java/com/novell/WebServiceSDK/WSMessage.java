// Replacement for the outside web-service client library of the directory server's management box (eMBox),
// written from its callers: a reply or event as a SOAP document whose body holds <params> (the event's data;
// EventEnd="true" on the last event of an operation), a result code (0 = success) and an error text.
package com.novell.WebServiceSDK;

import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class WSMessage
{
	private final Document doc;
	private final Element params;
	private final int resultCode;
	private final String errorMessage;

	WSMessage(String event, int resultCode, String errorMessage)
	{
		try
		{
			doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		}
		catch (Exception e)
		{
			throw new IllegalStateException(e);
		}
		Element env = doc.createElement("SOAP-ENV:Envelope");
		Element body = doc.createElement("SOAP-ENV:Body");
		Element ev = doc.createElement(event.replace(' ', '_'));
		params = doc.createElement("params");
		doc.appendChild(env);
		env.appendChild(body);
		body.appendChild(ev);
		ev.appendChild(params);
		this.resultCode = resultCode;
		this.errorMessage = errorMessage;
	}

	/** Adds an element with a text child to params. */
	Element add(String tag, String text)
	{
		Element e = doc.createElement(tag);
		e.appendChild(doc.createTextNode(text));
		params.appendChild(e);
		return e;
	}

	public Document getSoapDocument()
	{
		return doc;
	}

	public Element getParamsElement()
	{
		return params;
	}

	public boolean isQuestion()
	{
		for (Node n = params.getFirstChild(); null != n; n = n.getNextSibling())
		{
			if ("Question".equals(n.getNodeName()))
			{
				return true;
			}
		}
		return false;
	}

	public int getResultCode()
	{
		return resultCode;
	}

	public String getErrorMessage()
	{
		return errorMessage;
	}
}

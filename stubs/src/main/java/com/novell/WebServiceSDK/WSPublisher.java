// Replacement for the outside web-service client library of the directory server's management box (eMBox),
// written from its callers: one request (event name + parameter XML) sent by publish().
package com.novell.WebServiceSDK;

public class WSPublisher
{
	private final WebService service;
	private final String event;
	private final String params;

	WSPublisher(WebService service, String event, String params)
	{
		this.service = service;
		this.event = event;
		this.params = params;
	}

	/** The answer to a question: the stand-in asks none, so there is nothing to resume. */
	public void sendResponse(WSMessage question) throws WSException
	{
		throw new WSException("no question is pending");
	}

	public WSMessage publish() throws WSException
	{
		return service.run(event, params);
	}
}

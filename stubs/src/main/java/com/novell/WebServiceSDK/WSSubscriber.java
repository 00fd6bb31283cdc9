// Replacement for the outside web-service client library of the directory server's management box (eMBox),
// written from its callers: receives the progress events of the requests it subscribed to.
package com.novell.WebServiceSDK;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

public class WSSubscriber
{
	private final WebService service;
	final Set events = new HashSet();
	private final LinkedList queue = new LinkedList();
	private final LinkedList later = new LinkedList();

	WSSubscriber(WebService service)
	{
		this.service = service;
	}

	public void addSubscription(String[] names) throws WSException
	{
		for (int i = 0; i < names.length; i++)
		{
			events.add(names[i]);
		}
	}

	public void unsubscribe(String[] names) throws WSException
	{
		for (int i = 0; i < names.length; i++)
		{
			events.remove(names[i]);
		}
		service.subscribers.remove(this);
	}

	synchronized void deliver(WSMessage m)
	{
		queue.addLast(m);
		notifyAll();
	}

	/** An event that the next poll misses and the one after it gets (a report sent after the request's answer). */
	synchronized void deliverAfterNextPoll(WSMessage m)
	{
		later.addLast(m);
	}

	/** The next event, or null; with wait, waits up to 30 seconds for one. */
	public synchronized WSMessage getMessage(boolean wait) throws WSException
	{
		if (wait && queue.isEmpty() && later.isEmpty())
		{
			try
			{
				wait(30000);
			}
			catch (InterruptedException e)
			{
				Thread.currentThread().interrupt();
			}
		}
		WSMessage m = queue.isEmpty() ? null : (WSMessage) queue.removeFirst();
		queue.addAll(later);
		later.clear();
		return m;
	}
}

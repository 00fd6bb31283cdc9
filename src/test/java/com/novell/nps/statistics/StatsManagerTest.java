package com.novell.nps.statistics;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Portal accesses recorded by the statistics listener as request-end events arrive on the
 * container's request threads.
 */
public class StatsManagerTest
{
	@Test
	public void accessesRecordedOnSeveralThreadsAreAllCounted() throws Exception
	{
		final StatsManager stats = new StatsManager();
		int before = StatsManager.getPortalAccessCount();
		Thread[] threads = new Thread[8];
		for (int k = 0; k < threads.length; k++)
		{
			threads[k] = new Thread(() -> {
				for (int i = 0; i < 20000; i++)
					stats.recordPortalAccess(100);
			});
			threads[k].start();
		}
		for (Thread t : threads)
			t.join();
		assertEquals(before + 8 * 20000, StatsManager.getPortalAccessCount());
		assertEquals(100, StatsManager.getAveragePortalAccessTime());
	}
}

/*
 * Runs each non-empty entry in scripts through NWCONFIG as a cleanup step, one after another. For
 * each entry it issues the load command, waits for NWCONFIG to appear and then waits until it
 * unloads, so the scripts never overlap. A null scripts vector does nothing.
 */
package com.novell.application.install.server;

import java.io.IOException;
import java.util.Vector;

import unnamed.utiljv;

public class NWIRunScripts extends NWICleanUp
{
	Vector scripts;

	public void do_cleanup()
	{
		if(scripts == null)
			return;
		utiljv u = new utiljv();
		Runtime rt = Runtime.getRuntime();
		String tmp;
		for(int i=0; i<scripts.size(); i++)
		{
			boolean done = false;
			tmp = (String)scripts.elementAt(i);
			if((tmp == null) || (tmp.length() == 0))
				continue;
			try
			{
				rt.exec("LOAD NWCONFIG b="+tmp);
			}
			catch (IOException e)
			{
				System.out.println("Error launching close script");
			}
			// wait up to 20 seconds for NWCONFIG to start
			int timeout = 0;
			while(!(u.IsNLMLoaded("NWCONFIG")) && (timeout < 200) )
			{
				try
				{
					Thread.sleep(100);
					timeout++;
				}
				catch (Exception e) {}
			}	
			// then wait until it has finished
			while (!done)
			{
				// This wait has no time limit; if NWCONFIG never loaded, the loop ends at once.
				if(u.IsNLMLoaded("NWCONFIG"))
				{
					try
					{
						Thread.sleep(100);
					}
					catch (Exception e) {}
				}
				else
					done = true;
			}
		}
	}
}

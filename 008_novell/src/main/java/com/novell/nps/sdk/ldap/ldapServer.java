package com.novell.nps.sdk.ldap;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.ServerSocket;
import java.net.Socket;

/**
 *  Thread that accepts LDAP client connections on a port
 *  and serves them from a tree loaded by init().
 *
 *  It can be run in the calling thread:
 *
 *  ldapServer moas = new ldapServer();
 *  moas.init(myConfigFile, false, false);
 *  moas.run();
 *
 *  or as its own thread:
 *
 *  ldapServer moas = new ldapServer();
 *  moas.init(myConfigFile, false, false);
 *  moas.start();
 *
 *  To enable encryption:
 *	moas.init(myConfigFile, true,false);
 */
public class ldapServer extends Thread
{
	/**
	 * When debugFile is set, init opens debugOut for appending, so printDebug writes to that file
	 * rather than to stdout.
	 */
	public	boolean 			debug = false;
	public  String				debugFile = null;
	public  BufferedWriter		debugOut = null;
	public	boolean				checkSchema = false;
	public	pTree				myTree = new pTree();
	public	int					port = 4422;
	public	int					saveInterval = 500;
	public	boolean				setSocketTimeout = false;
	public	boolean				limitUsers = false;
	public	boolean				alwaysCreateFile = false;
	public	int					userLimit = 5;
	public  boolean				isReady = false;
	public	boolean				errorLoading = false;
	public int sent = 0;
	public int recv = 0;
	
	public void incSent()
	{
		sent++;	
	}
	public void incRecv()
	{
		recv++;
	}
	private String				initConfigFile = null;
	private boolean				initEncrypt = false;	
	private boolean				initBytes = false;

	/**
	 * Output is dropped silently when debugFile is set but init has not yet opened debugOut, or
	 * when the write fails.
	 */
	public void printDebug(String m)
	{
		if (debug)
		{
			if (debugFile != null)
			{
				try
				{
					debugOut.write(m);
					debugOut.newLine();
				}
				catch (Exception e) {}
			}
			else
			{
				System.out.println(m);
			}
		}
	}		
	
	public void printDebug(Exception ex)
	{
		if (debug)
		{
			if (debugFile != null)
			{
				try
				{
					ex.printStackTrace(new PrintWriter(debugOut));
				}
				catch (Exception e) {}			
			}
			else
			{
				ex.printStackTrace();
			}
		}
	}	

	/**
	 * Every saveInterval milliseconds, saves the tree to the init file while it is marked dirty.
	 */
	public static class saveThread extends Thread
	{
		private final ldapServer server;

		public saveThread(ldapServer server)
		{
			this.server = server;
		}

		public void run()
		{
			// An interrupt does not stop the thread; saving resumes
			while (true)
			{
				try
				{
					while (true)
					{
						sleep(server.saveInterval);
						if (server.myTree.isDirty())
						{
							// The dirty flag is flipped before the save, so changes made while
							// saving mark the tree dirty again and are written on the next pass.
							server.myTree.toggleDirty();
							pTreePopulate.saveTree(server.initConfigFile,server.myTree,server.initEncrypt, server.initBytes);
						}
					}
				}
				catch (InterruptedException e)
				{
				}
			}
		}
	}

	/**
	 * Has no effect before init has set a config file, because there is nowhere to save.
	 */
	public void startSaveAlways()
	{
		if (initConfigFile == null) return;

		saveThread st = new saveThread(this);
		st.start();
	}
	/**
 	 * This method initializes the object with the tree
	 * configuration file	
	 * @param configFile The name of the tree configuration file to initialize the ldapServer with
	 * 
	 */	
	public void init(String configFile, boolean encrypt, boolean bytes)
	{
		initConfigFile = configFile;
		initEncrypt = encrypt;
		initBytes = bytes;
		
		pTreePopulate tp = new pTreePopulate();

		// See if file exists in the true file system		
		File file = new File(configFile);
		if ( file.exists() )
		{
			myTree = tp.buildTree(configFile,true,encrypt,bytes,null);
		}
		else
		{
			InputStream treeDataInputStream = null;
			if (bytes)
			{
				treeDataInputStream = getClass().getClassLoader().getResourceAsStream("DefaultTreeData.xld");
			}
			else
			{
				treeDataInputStream = getClass().getClassLoader().getResourceAsStream("DefaultTreeData.xml");
			}

			if ( treeDataInputStream != null )
			{
				try
				{
					// Text data is read line by line into a string, so line endings are normalised
					// to the platform separator.
					if (!initBytes)
					{
						InputStreamReader isr = new InputStreamReader(treeDataInputStream,"UTF-8");
						BufferedReader br = new BufferedReader(isr);
						StringWriter sw = new StringWriter();
    					PrintWriter pw = new PrintWriter(sw);
						String nextLine = br.readLine();
						while(nextLine != null)
						{
							pw.println(nextLine);
							nextLine = br.readLine();
						}
						pw.close();
						String treeData = sw.toString();
						treeDataInputStream.close();
						
						myTree = tp.buildTree(treeData,false,false,initBytes,null);
					}
					else
					{
						myTree = tp.buildTree(null,false,false,initBytes,treeDataInputStream);
					}
				}
				catch (IOException e)
				{
					errorLoading = true;
					e.printStackTrace();
				}
			}
		}

		// checkSchema and debug must be set before init is called, because their values are copied
		// into the tree here.
		myTree.setCheckSchema(checkSchema);
		
		myTree.setTranslate(false);
		
		if (!debug)
		{
			pTreeValue.checkTranslate = false;			
		}

		if (debugFile != null)
		{
			try
			{
				debugOut = new BufferedWriter(new FileWriter(debugFile,true));
			}
			catch (Exception e) {}
		}
	}

	public void run()
	{
		ServerSocket sock = null;

		try
		{
			sock = new ServerSocket(port);
				
			isReady = true;

			// A short accept timeout lets the loop notice when isReady is cleared
			if (setSocketTimeout) sock.setSoTimeout(500);
				
			while(isReady) 
			{
				try
				{
					boolean allow = true;
					Socket client = sock.accept();

					// Over the limit, the accepted socket is closed rather than served.
					if (limitUsers && ldapConnection.activeCount() >= userLimit)
					{
						allow = false;
					}

					if (allow)
					{
						ldapConnection lc = new ldapConnection();
						lc.setServer(this);
						lc.setClient(client);
						lc.start();
					}
					else
					{
						client.close();
					}
				}
				catch (IOException ioe)
				{
				}
			}
		}
		catch (IOException ioe)
		{
			errorLoading = true;
		}
		finally
		{
			try
			{
				if (sock != null) sock.close();

			}
			catch (IOException ioe) {}

			// On shutdown the tree is saved if it is dirty, or if alwaysCreateFile is set and the
			// file is missing. Here initConfigFile must be non-null.
			boolean saveTree = false;
			if (alwaysCreateFile)
			{
				File file = new File(initConfigFile);
				if ( !file.exists() ) saveTree = true;
			}
			if (myTree.isDirty()) saveTree = true;
			if (saveTree) pTreePopulate.saveTree(initConfigFile,myTree,initEncrypt, initBytes);
		}
	}
}

/*
 * Each request builds fresh FTP and ConfigParams objects for the chosen server. readInstances
 * lists the instances, and instance picks one. getData writes the list and that instance's User
 * and Security settings as XML. onSaveAction reads the file, lets User and Security apply the
 * posted values, and writes the file back. A message set by a save or an error is shown by the
 * next getData and then cleared.
 */
package com.novell.nps.gadgets.ftp;

import com.novell.nps.gadgetManager.BaseGadgetInstance;
import com.novell.nps.gadgetManager.GadgetInstanceException;
import com.novell.nps.gadgetManager.XmlUtil;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.TreeMap;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.w3c.dom.Document;

/**
 * The FTP server gadget: the server instances of FTPStart.ncf on the server (InstHandler), and the
 * user and security settings (User, Security) of the instance chosen, read from and saved to its
 * configuration file (ConfigParams). The server is the request's or the session's ServerName
 * (FTPSession). Actions: NPAction=Save saves the settings posted for the instance.
 */
public class FTPGadget extends BaseGadgetInstance
{
	/**
	 * Loaded on first use in the gadget's locale, then kept.
	 */
	private ResourceBundle res;
	/**
	 * Holds the save result or the error text until getData outputs it.
	 */
	private String message = "";

	private ResourceBundle res()
	{
		if (res == null)
			res = ResourceBundle.getBundle("com.novell.nps.gadgets.ftp.FTPStrings", getLocale());
		return res;
	}

	/**
	 * A non-blank ServerName parameter is stored in the session first, so later requests without
	 * it keep the same server. With no server known, the result is "".
	 */
	private static String serverName(HttpServletRequest req)
	{
		String name = req.getParameter("ServerName");
		if (name != null && name.trim().length() > 0)
			FTPSession.setServerName(name.trim(), req);
		name = FTPSession.getServerName(req);
		return name == null ? "" : name;
	}

	/** The instance chosen (its configuration path, "vol/dir/file"), else the first of the list. */
	private static String instance(HttpServletRequest req, TreeMap list)
	{
		// The posted Instance path is used as given and not checked against the list. With no
		// parameter and an empty list, the result is null.
		String path = req.getParameter("Instance");
		if (path == null && !list.isEmpty())
			path = (String) ((Vector) list.get(list.firstKey())).elementAt(1);
		return path;
	}

	/** The instance list read (and aligned) by InstHandler, in the order of the file. */
	private TreeMap readInstances(FTP ftp) throws Exception
	{
		// Fills the static InstHandler.htInstList, which is read right after.
		new InstHandler(ftp, res()).readPersistantInstFile(new ConfigParams(ftp), false);
		TreeMap list = new TreeMap();
		for (Enumeration e = InstHandler.htInstList.elements(); e.hasMoreElements();)
		{
			Vector v = (Vector) e.nextElement();
			// Element 4 is parsed as an Integer key, so the TreeMap orders rows by it. A
			// non-numeric value throws, and the callers' catch handles it. Equal keys keep only
			// the last row.
			list.put(new Integer((String) v.elementAt(4)), v);
		}
		return list;
	}

	public void init(String[] args)
	{
		super.init(args);
		// Routes NPAction=Save to onSaveAction.
		addActionListener(this, "Save");
	}

	public void onSaveAction(HttpServletRequest req) throws GadgetInstanceException
	{
		try
		{
			String server = serverName(req);
			FTP ftp = new FTP(getManagementServiceSet(), server);
			String path = instance(req, readInstances(ftp));
			ConfigParams cfg = new ConfigParams(ftp);
			// The file is read before User and Security apply the posted values, so settings not
			// posted keep their file values when save writes them back.
			cfg.buildCache(path);
			new User(res(), server).saveDataToConfigurationFile(req, cfg);
			new Security(res()).saveDataToConfigurationFile(req, cfg);
			cfg.save(path);
			message = res().getString("SavedString");
		}
		catch (Exception e)
		{
			// Errors are not rethrown; they reach the user through message.
			FTPDebug.printExceptionStackTrace(e);
			message = e.toString();
		}
	}

	public void getData(HttpServletRequest req, BufferedWriter out, Document doc) throws GadgetInstanceException
	{
		StringBuffer b = new StringBuffer();
		String server = serverName(req);
		b.append("<FTPGadget>");
		XmlUtil.writeTag("GI_ID", getGadgetInstanceID(), b);
		XmlUtil.writeTag("ServerName", server, b);
		try
		{
			FTP ftp = new FTP(getManagementServiceSet(), server);
			TreeMap list = readInstances(ftp);
			String path = instance(req, list);
			for (java.util.Iterator i = list.values().iterator(); i.hasNext();)
			{
				Vector v = (Vector) i.next();
				// The selected instance is matched without regard to case.
				b.append(path != null && path.equalsIgnoreCase((String) v.elementAt(1)) ? "<Instance Selected=\"true\">" : "<Instance>");
				XmlUtil.writeTag("Status", (String) v.elementAt(0), b);
				XmlUtil.writeTag("Path", (String) v.elementAt(1), b);
				XmlUtil.writeTag("Host", (String) v.elementAt(2), b);
				XmlUtil.writeTag("Port", (String) v.elementAt(3), b);
				b.append("</Instance>");
			}
			// With no instance there is nothing to show, so the User and Security sections are
			// left out.
			if (path != null)
			{
				ConfigParams cfg = new ConfigParams(ftp);
				cfg.buildCache(path);
				b.append("<User>");
				new User(res(), server).getConfigurationData(req, b, null, cfg);
				b.append("</User><Security>");
				new Security(res()).getConfigurationData(req, b, null, cfg);
				b.append("</Security>");
			}
		}
		catch (Exception e)
		{
			FTPDebug.printExceptionStackTrace(e);
			message = e.toString();
		}
		XmlUtil.writeTag("Message", message, b);
		// Cleared so the message is shown once.
		message = "";
		b.append("</FTPGadget>");
		try
		{
			out.write(b.toString());
		}
		catch (IOException e)
		{
			throw new GadgetInstanceException(e.toString());
		}
	}
}

/*
 * Holds the line-parsing settings and the server-object state shared by configuration strategies.
 * Subclasses provide tagless line parsing, creation of new configs, and reading and writing of
 * custom directory objects. The comment marker defaults to "#", and the default delimiters are a
 * space and a tab.
 */
package com.novell.application.configadmin;

import java.util.Vector;

import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;

/* 
* This abstract class defines the interface for all subclasses that will
* be implementing the different readConfig's, along with the comment
* string and delimiters used when parsing configuration lines.
* */
public abstract class ConfigStrategy
{
	/**
	 * Marks comment lines when configuration lines are parsed; it can be replaced with
	 * setCommentString.
	 */
	protected String commentStr="#";

	/**
	 * Tokens that separate parts of a line; setDelimiterArray replaces the whole array.
	 */
	protected String[] delimArray=
	{
	" ",
	"\t"
	};

	/**
	 * This class has no setter for these two fields, so only subclasses assign them.
	 */
	protected String baseServerObject;
	protected String objectPrefix;
	/**
	 * Stays null until setRemovedObjectsList is called.
	 */
	protected Vector removedObjectsList=null;
	protected String serverName=null;
	/**
	 * Same codes as ConfigManager's SUCCESS and FAILURE.
	 */
	public static final int SUCCESS=0; 
	public static final int FAILURE=-1;

	public abstract Config readConfigNoTags(FileConfigReader reader, String line);
	public abstract Config newConfig();
	public abstract int writeCustomObjects(JndiAccessBean jBean, Config oldConfig, Config newConfig );
	public abstract int readCustomObjects(InitialDirContext iContext, DirContext dContext, Config config);

 	public ConfigStrategy()
	{
	}

	public String[] getDelimiterArray()
	{
		return delimArray;
	}

	public String getCommentString()
	{
		return commentStr;
	} 

	public void setDelimiterArray(String[] a)
	{
		delimArray=a;
	}

	public void setCommentString(String c)
	{
		commentStr=c;
	}

	public String getObjectPrefix()
	{
		return objectPrefix;
	}

	public String getBaseServerObject()
	{
		return baseServerObject;
	}

	public void setRemovedObjectsList(Vector v)
	{
		removedObjectsList=v;
	}
 	
	public Vector getRemovedObjectsList()
	{
		return removedObjectsList;
	}

	public void setServerName(String n)
	{
		serverName=n;
	}
 
	public String getServerName()
	{
		return serverName;
	}
}

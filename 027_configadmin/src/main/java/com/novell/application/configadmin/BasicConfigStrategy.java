package com.novell.application.configadmin;

import java.util.Vector;

import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;

/**
 * Strategy for plain configs: every object gets the prefix "cfgadmn", and there are no custom
 * objects to read or write.
 */
public class BasicConfigStrategy extends ConfigStrategy
{
/** Initializes name of base server object to an empty string
 */
	public BasicConfigStrategy ( )
	{
		baseServerObject = "";
		objectPrefix = "cfgadmn";
	}

/** Initializes name of base server object to name passed in
 */
	public BasicConfigStrategy ( String serverObject )
	{
		baseServerObject = serverObject;
		objectPrefix = "cfgadmn";
	}

/** Initializes name of base server object and the list of removed objects.
 */
	public BasicConfigStrategy ( String serverObject, Vector removedVector )
	{
		baseServerObject = serverObject;
		objectPrefix = "cfgadmn";
		// The given vector is stored as is, not copied, so later changes made by the caller remain
		// visible here.
		removedObjectsList = removedVector;
	}

/** Creates a new BasicConfig object for the base server object.
 */
	public Config newConfig ()
	{
		return new BasicConfig (baseServerObject);
	}

/** Reads a config without section tags, starting with the line passed in.
 */
    public Config readConfigNoTags (FileConfigReader fcr, String str)
    {
        return ( BasicMethods.readConfigNoTags ( fcr, str, baseServerObject ) );
    }

/**
 * A basic config has no custom objects to read.
 *
 * @param jni		set to the JNDI Initial Directory Context Object
 * @param ctx 		the object who's queue contains the custom objects
 * @param configObj	the configObject to add the custom objects to
 *
 */
	public int readCustomObjects( InitialDirContext jni, DirContext ctx,
								  Config configObj )
	{
		return 0;
	}

/**
 * A basic config has no custom objects to write.
 *
 * @param jad		JNDI Access Object
 * @param cfg 		Object containing the changed config
 * @param configObj	LDAP version of the config object
 *
 */
	public int writeCustomObjects( JndiAccessBean jad, Config cfg,
								   Config configObj )
	{
		return 0;
	}
}

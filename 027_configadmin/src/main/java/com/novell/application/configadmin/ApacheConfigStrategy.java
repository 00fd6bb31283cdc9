package com.novell.application.configadmin;

import java.util.Vector;

import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;

/**
 * A Strategy for handling issues particular to Apache configuration.
 */
public class ApacheConfigStrategy extends ConfigStrategy {

    /**
     * Objects for this strategy use the apchadmn prefix; the base server object defaults to empty.
     */
    public ApacheConfigStrategy() {
	baseServerObject = "";
	objectPrefix = "apchadmn";
    }

    public ApacheConfigStrategy(String base) {
	baseServerObject = base;
	objectPrefix = "apchadmn";
    }

    public ApacheConfigStrategy(String base, Vector removedObjectsList) {
	baseServerObject = base;
	objectPrefix = "apchadmn";
	this.removedObjectsList = removedObjectsList;
    }

    public Config newConfig() {
	return new ApacheConfig(baseServerObject);
    }

    /**
     * Read a configuration without tags.  This method
     * handles the Apache specifics.
     * @param configReader The input reader
     * @param servdr passed on to the Apache reader
     * @return A Config object
     */
    public Config readConfigNoTags(FileConfigReader configReader, String servdr)  {
	return ApacheMethods.readConfigNoTags(configReader, servdr, baseServerObject);
    }

    /**
     * Read any non-standard objects under /Config.  This method handles
     * Apache specifics.
     * @param admContext initial context of the admin branch
     * @param configContext initial context of the /Config branch
     * @return -1 if the config is not an Apache config, otherwise the Apache reader's result
     */
    public int readCustomObjects(InitialDirContext admContext, DirContext configContext,
	Config config) {
	// Only Apache configs carry custom objects; any other type returns -1 and reads nothing.
	if (config instanceof ApacheConfig) {
	    return ApacheMethods.readCustomObjects(admContext, configContext,
			(ApacheConfig)config, removedObjectsList);
	} else
	    return -1;
    }

    /**
     * write any non-standard objects under /config
     */
    public int writeCustomObjects(JndiAccessBean jndiAcc,Config base,Config over)  {
	// Blocks, virtual hosts and modules are written in that order, only when both configs are
	// Apache ones.
	if (base instanceof ApacheConfig && over instanceof ApacheConfig) {
	    ApacheMethods.handleBlocks(jndiAcc, this, (ApacheConfig)base, (ApacheConfig)over);
	    ApacheMethods.handleVHosts(jndiAcc, this, (ApacheConfig)base, (ApacheConfig)over);
	    ApacheMethods.handleModules(jndiAcc, this, (ApacheConfig)base, (ApacheConfig)over);
	}

	// Always returns 0, even when nothing was written.
	return 0;
    }


}

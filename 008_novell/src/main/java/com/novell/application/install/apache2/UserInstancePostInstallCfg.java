/*
 * Writes and clears Tomcat 4 entries in two server config files: a startup block in an autoexec
 * file and three Include lines in an Apache httpd config. Each configure method calls its matching
 * unConfigure method before adding lines. The constructor's product object is used here only for
 * debug tracing.
 */
package com.novell.application.install.apache2;

import com.novell.application.install.util.InstallException;

import java.util.Vector;

public class UserInstancePostInstallCfg extends PostInstallCfg
{
/**
 * Set once by the constructor and used only for the entry and exit debug messages.
 */
private UserInstanceInstallProduct node = null;

public UserInstancePostInstallCfg(UserInstanceInstallProduct v)
	{
	node = v;
	}


    public void configureAutoexecFile(JTG_ConfigFile autoexec) throws InstallException
		{
		node.DebugMessage( "tomcat4", ":in configureAutoexecFile" );
		unConfigureAutoexecFile(autoexec);

		Vector toAdd = new Vector(4);

		toAdd.add("# tomcat4 begin");

		// The search path may already be present, because unConfigureAutoexecFile keeps it while
		// tcadmup.ncf is still referenced.
		if (autoexec.search("SEARCH ADD SYS:/tomcat/4/bin") < 0 )
			{
			toAdd.add("SEARCH ADD SYS:/tomcat/4/bin");
			}
		toAdd.add("sys:/tomcat/4/bin/tomcat4.ncf");

		toAdd.add("# tomcat4 end");

		String[] addLines = (String[]) toAdd.toArray(new String[0]);

		// insert after the tc4admin block if present, otherwise append
		int pos = autoexec.search( "# tc4admin end");
		if ( pos > -1 )
			{
			// search returns -1 when the marker is absent, so pos stays -1. If the marker is found
			// at index 5, pos becomes 6 and the block goes on the line after it.
			pos++;
			}

		autoexec.addLines(addLines, pos);
		node.DebugMessage( "tomcat4", ":leaving configureAutoexecFile" );
		}


	public void configureHttpdConfFile(JTG_ConfigFile config) throws InstallException
		{
		node.DebugMessage("tomcat4", ":in configureHttpdConfFile");
		unConfigureHttpdConfFile(config);

		String[] toAdd = new String[] {
										"Include sys:/tomcat/4/conf/tomcatdocs-apache.conf",
										"Include sys:/tomcat/4/conf/tomcatadmin-apache.conf",
										"Include sys:/tomcat/4/conf/tomcatmanager-apache.conf"
									  };

		// This passes -1, the same position configureAutoexecFile uses when the tc4admin marker is
		// missing.
		config.addLines( toAdd, -1);
		node.DebugMessage("tomcat4", ":leaving configureHttpdConfFile");
		}

	   public void unConfigureAutoexecFile(JTG_ConfigFile autoexec) throws InstallException
		{
		node.DebugMessage("tomcat4", ":in unConfigureAutoexecFile");
		removeLines( autoexec, "# tomcat4 begin", true, true );
		removeLines( autoexec, "sys:/tomcat/4/bin/tomcat4.ncf", true, true );
		removeLines( autoexec, "# tomcat4 end", true, true );

		// keep the search path while tcadmup.ncf still needs it
		if ( autoexec.search( "tcadmup.ncf" ) < 0  )
			{
			removeLines( autoexec, "SEARCH ADD SYS:/tomcat/4/bin", true, true );
			}
		node.DebugMessage("tomcat4", ":leaving unConfigureAutoexecFile");
		}


	public void unConfigureHttpdConfFile(JTG_ConfigFile httpdConfFile) throws InstallException
		{
		node.DebugMessage("tomcat4", ":in unConfigureHttpdConfFile");
		// Each Include line added by configureHttpdConfFile is removed separately, matched by its
		// full text.
		removeLines( httpdConfFile, "Include sys:/tomcat/4/conf/tomcatdocs-apache.conf", true, true );
		removeLines( httpdConfFile, "Include sys:/tomcat/4/conf/tomcatadmin-apache.conf", true, true );
		removeLines( httpdConfFile, "Include sys:/tomcat/4/conf/tomcatmanager-apache.conf", true, true );
		node.DebugMessage("tomcat4", ":leaving unConfigureHttpdConfFile");
		}
}

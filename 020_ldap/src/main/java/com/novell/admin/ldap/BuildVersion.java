/*
 * Reads the Implementation-Version main attribute from the manifest of WEB-INF/lib/ldapplugin.jar
 * under the webapp home, and keeps it in a static field shared by all instances.
 * getPluginBuildVersion returns that cached value, or calls readPluginBuildVersion while it is
 * still null.
 */
package com.novell.admin.ldap;

import com.novell.emframe.dev.TaskContext;

import java.io.File;
import java.io.IOException;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

/**
 * The <code>BuildVersion</code> get the ldap Build Version 
 */

public class BuildVersion {
    /**
     * Stays null until a manifest with the attribute is read, so a failed lookup is tried again on
     * every call.
     */
    private static String PLUGIN_BUILD_VERSION = null;
    
    public String getPluginBuildVersion(TaskContext context) {
        if (null == PLUGIN_BUILD_VERSION) {
            return readPluginBuildVersion(context);
        }
        else
            return PLUGIN_BUILD_VERSION;
    }
    
    private String readPluginBuildVersion(TaskContext context) 
    {
       PLUGIN_BUILD_VERSION = null;
       
       String pluginName = context.getWebappHome().getAbsolutePath()+"/"+"WEB-INF/lib/ldapplugin.jar";       
       File pluginJar = new File(pluginName);
       Manifest pluginManifest = null;
       JarFile jarFile;
       try {
           jarFile = new JarFile(pluginJar);
           pluginManifest = jarFile.getManifest();
       } catch (IOException e) {
           System.out.println("Cannot retrieve ldapplugin Build Version information");
           // If the jar is missing or can't be read, null is returned and the cache stays null.
           return null;
       }
       if (pluginManifest != null) {
           Attributes mainAttributes = pluginManifest.getMainAttributes();
           PLUGIN_BUILD_VERSION = mainAttributes.getValue("Implementation-Version");
           
       }
       else {
           System.out.println("Cannot retrieve ldapplugin Build Version information");
       }
               
       return PLUGIN_BUILD_VERSION;
   }
}

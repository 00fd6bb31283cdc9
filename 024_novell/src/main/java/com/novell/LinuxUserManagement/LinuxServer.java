package com.novell.LinuxUserManagement;

import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.emframe.dev.PropertyPageContext;

/**
 * A description of a Linux server for use in a property page.
 *
 */
public class LinuxServer {
  private String name;
  private LUMConfiguration lumConfiguration;
	
  public LinuxServer(NDSNamespace ns, PropertyPageContext context, String name){
    this.name=name;
    // The lookup runs eagerly and contacts the CIMOM at construction. A server with no config
    // still gets an object whose getName is null.
    lumConfiguration = new LUMConfiguration(ns, context, name);
  }
	
  /**
   * Gets the name of the Linux server
   * @return the name of the linux server
   */
  public String getName(){
    return name;
  }
	
  /**
   * Gets the LUM Configuration for this server. If no LUM configurations
   * exist for this server, then the name will be null
   * @return A lum config object
   */	
  public LUMConfiguration getLUMConfiguration(){
    return lumConfiguration;
  }
}

/*
 * Declares no members of its own, only extending ModuleInstaller under another type name.
 */
package com.novell.nps.serviceProviders;

import com.novell.application.iManager.install.ModuleInstaller;

public interface PortalModuleInstaller extends ModuleInstaller 
{
}

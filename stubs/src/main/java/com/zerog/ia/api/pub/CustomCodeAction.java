// Stand-in for the installer program (host program): base class of a custom install step.
package com.zerog.ia.api.pub;

public abstract class CustomCodeAction
{
    public abstract void install(InstallerProxy ip) throws InstallException;

    public abstract void uninstall(UninstallerProxy up) throws InstallException;

    public abstract String getInstallStatusMessage();

    public abstract String getUninstallStatusMessage();
}

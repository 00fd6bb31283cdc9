// Stand-in for the installer program (host program): handed to a custom step on uninstall.
package com.zerog.ia.api.pub;

public class UninstallerProxy
{
}

// Stand-in for the installer program (host program): failure of a custom install step.
package com.zerog.ia.api.pub;

public class InstallException extends Exception
{
    public InstallException()
    {
        super();
    }

    public InstallException(String message)
    {
        super(message);
    }
}

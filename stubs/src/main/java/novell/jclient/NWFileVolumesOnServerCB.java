// Stand-in for the directory client library (outside code): callback type.
package novell.jclient;

public interface NWFileVolumesOnServerCB
{
	int volumesOnServerCallback(JCContext context, String volumeName);
}

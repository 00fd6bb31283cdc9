// Stand-in for the directory client library (outside code): callback type.
package novell.jclient;

public interface NWFileScanTrusteePathsCB
{
	int scanTrusteePathsCallback(JCContext context, String trusteeDN, String path, short trusteeRights);
}

// Stand-in for the directory client library (outside code): callback type.
package novell.jclient;

public interface NWFileTrusteeCB
{
	int trusteeCallback(JCContext context, int entryID, String trusteeDN, short trusteeRights);
}

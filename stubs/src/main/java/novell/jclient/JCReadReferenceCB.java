// Stand-in for the directory client library (outside code): callback type.
package novell.jclient;

public interface JCReadReferenceCB
{
	int readReferenceCallback(JCContext context, JCEntryData data);
}

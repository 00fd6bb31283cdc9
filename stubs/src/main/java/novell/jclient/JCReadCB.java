// Stand-in for the directory client library (outside code): callback type.
package novell.jclient;

public interface JCReadCB
{
	int readCallback(JCContext context, JCValue value);
}

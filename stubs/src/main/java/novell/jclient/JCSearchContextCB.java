// Stand-in for the directory client library (outside code): callback type.
package novell.jclient;

public interface JCSearchContextCB
{
	int searchContextCallback(JCContext context, String objectResponse, String objectName, int completionCode, long iterationHandle);
}

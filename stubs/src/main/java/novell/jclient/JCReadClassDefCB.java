// Stand-in for the directory client library (outside code): callback type.
package novell.jclient;

public interface JCReadClassDefCB
{
	int readClassDefCallback(JCContext context, String className, JCClassDef def);
}

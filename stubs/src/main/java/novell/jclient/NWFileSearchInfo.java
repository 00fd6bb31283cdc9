// Stand-in for the file-system part of the directory client library (outside code).
package novell.jclient;

public class NWFileSearchInfo
{
	public String name;
	public int attributes;
	public int flags;
}

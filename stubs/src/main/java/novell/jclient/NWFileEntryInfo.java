// Stand-in for the file-system part of the directory client library (outside code).
package novell.jclient;

public class NWFileEntryInfo
{
	public int attributes;
	public int flags;
}

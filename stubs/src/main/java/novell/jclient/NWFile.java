// Stand-in for the file-system part of the directory client library (outside code). The
// server file systems it reaches exist only beside the original directory; an LDAP server has
// none, so every call fails with error -641.
package novell.jclient;

public class NWFile
{
	private static JCException none()
	{
		return new JCException(-641, "no server file system beside the LDAP server");
	}

	public static void getVolumesOnServerToCB(JCContext ctx, String server, NWFileVolumesOnServerCB cb) throws JCException { throw none(); }
	public static void scanTrusteePathsCB(JCContext ctx, String volume, String trustee, NWFileScanTrusteePathsCB cb) throws JCException { throw none(); }
	public static NWFileEntryInfo searchForEntry(JCContext ctx, String dir, String name, int attrs) throws JCException { throw none(); }
	public static void addTrustees(JCContext ctx, String path, short attrs, NWFileTrustee[] trustees) throws JCException { throw none(); }
	public static void deleteTrustees(JCContext ctx, String path, NWFileTrustee[] trustees) throws JCException { throw none(); }
	public static int open(JCContext ctx, String path, byte mode, short searchAttrs, int createAttrs, short rights) throws JCException { throw none(); }
	public static void close(JCContext ctx, int handle) throws JCException { throw none(); }
	public static void delete(JCContext ctx, String path, short searchAttrs) throws JCException { throw none(); }
	public static void searchToCB(JCContext ctx, String path, short attrs, NWFileSearchCB cb) throws JCException { throw none(); }
	public static int getObjectEffectiveRights(JCContext ctx, String trustee, String volume, String path) throws JCException { throw none(); }
	public static void getTrusteesToCB(JCContext ctx, String path, short attrs, NWFileTrusteeCB cb) throws JCException { throw none(); }
	public static void addDiskSpaceRestrictions(JCContext ctx, String volume, NWFileRestriction[] restrictions) throws JCException { throw none(); }
}

// Stand-in (host) for the remote operations of the NFS/FTP gadgets on the server (outside code).
// The server is this machine: its volumes are the folders under -Dnfsftp.root (default
// ${user.home}/nfsftp). Answered: 8193 current volume, 12293 volumes ("SYS:;DATA:"), 12291 is the
// (Unix style, /VOLUME/dir) path there ("TRUE"/"FALSE"), 12290 legacy volume of the path ("" =
// none), 12292 command-line shares ("" = none), 16387 FTP server instances ("" = none), 4097 is the
// server module loaded ("FALSE": no server modules run on this machine), 4100 load a server module or
// run a console command ("FALSE": not carried out, for the same reason). The other server console
// commands (4098, 4101, 12289, 24577) are not carried out: IOException.
package com.novell.admin.nfsftp.RemoteVirtualIO;

import com.novell.emframe.dev.ManagementServiceSet;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

public class VirtualIO
{
	private final String serverName;

	public VirtualIO(ManagementServiceSet mss, String serverName) throws IOException
	{
		this.serverName = serverName;
	}

	static File root()
	{
		return new File(System.getProperty("nfsftp.root", System.getProperty("user.home") + File.separator + "nfsftp"));
	}

	/** "VOL:/dir/file" or "/VOL/dir/file" as a file of this machine. */
	static File localFile(String path)
	{
		String p = path.replace('\\', '/');
		int colon = p.indexOf(':');
		if (colon > 0) p = p.substring(0, colon) + "/" + p.substring(colon + 1);
		return new File(root(), p);
	}

	private static String[] volumes()
	{
		String[] v = root().list((d, n) -> new File(d, n).isDirectory());
		if (v == null) return new String[0];
		Arrays.sort(v);
		return v;
	}

	public String doOp(int op) throws IOException
	{
		return doOp(op, null);
	}

	public String doOp(int op, String data) throws IOException
	{
		switch (op) {
		case 8193:
			return volumes().length == 0 ? "" : volumes()[0];
		case 12293: {
			StringBuffer b = new StringBuffer();
			for (String v : volumes()) b.append(b.length() == 0 ? "" : ";").append(v).append(':');
			return b.toString();
		}
		case 12291:
			return data != null && localFile(data).exists() ? "TRUE" : "FALSE";
		case 12290:
		case 12292:
		case 16387:
			return "";
		case 4097:
		case 4100:
			return "FALSE";
		default:
			throw new IOException("operation " + op + " is not carried out on " + serverName);
		}
	}
}

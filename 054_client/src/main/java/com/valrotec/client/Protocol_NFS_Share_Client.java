/*
 * Holds one NFS share client entry: a display name, a lower-case sort key, a normalised absolute
 * path, and a single int that packs the access rights together with dirty markers. Every
 * constructor, the copy path and XML loading go through the setters. A setter ignores null or
 * unchanged input; otherwise it sets its own field's dirty bit plus PNSC_DIRTY_MODIFIED, which
 * clearDirty resets. serializeToXML and deserializeFromXML round-trip name, path and the whole
 * flag word. Ordering and identity compare the lower-case sort key, so names that differ only in
 * case count as equal.
 */
package com.valrotec.client;

import java.io.Serializable;
import java.util.Hashtable;

/*
    A single NFS share client entry: a name, a path and a set of access and dirty flags.
*/

public class Protocol_NFS_Share_Client
	implements
		Serializable, Cloneable, 
		BaseConstants, interfaceCompare, interfaceXMLSerialize
{
	// Flag bits held in m_fFlags
		public static final int PNSC_USER_MODIFIED =		0x00000001;
		public static final int PNSC_USER_ADDED =		0x00000002;
		/**
		 * PNSC_DIRTY_MODIFIED is the summary bit that isDirty reads; the three bits after it
		 * record which field changed, and clearDirty clears all four together.
		 */
		public static final int PNSC_DIRTY_MODIFIED =	0x00000004;
		public static final int PNSC_DIRTY_NAME =		0x00000008;
		public static final int PNSC_DIRTY_PATH =		0x00000010;
		public static final int PNSC_DIRTY_SHAREFLAGS =	0x00000020;
		/**
		 * The three access bits, 0x1C0 when combined, are the only bits kept by getAccessFlags,
		 * areIdentical and the String-flags constructor.
		 */
		public static final int PNSC_ACCESS_READONLY =	0x00000040;
		public static final int PNSC_ACCESS_ANONYMOUS =	0x00000080;
		public static final int PNSC_ACCESS_ROOT =		0x00000100;

	// Instance data

		protected String m_sName = "";
		/**
		 * Only setName updates this, so it always matches m_sName in lower case.
		 */
		protected String m_sSortName = "";
		/**
		 * Because the default is "/", calling setPath("/") on a fresh entry changes nothing and
		 * sets no dirty bit.
		 */
		protected String m_sPath = "/";
		protected int m_fFlags = 0;


	// Constructor

		public Protocol_NFS_Share_Client()
		{
		}

		/**
		 * Through setName, any non-empty name leaves the new entry already marked dirty.
		 */
		public Protocol_NFS_Share_Client(String sName)
		{
			this();
			setName(sName);
		}

		/*
			XML serialization
		*/

			public String serializeToXML()
			{
			StringBuffer sb = new StringBuffer();

				sb.append(XMLApplianceSOAPParser.buildTag("name", m_sName,			"xsd:string"));
				sb.append(XMLApplianceSOAPParser.buildTag("path", m_sPath,			"xsd:string"));
				// The full flag word is written in decimal, dirty and user bits included, not just
				// the access bits.
				sb.append(XMLApplianceSOAPParser.buildTag("flags", Integer.toString(m_fFlags),			"xsd:string"));


				return sb.toString();
			}

			public void deserializeFromXML(Hashtable hOurMap, XMLPositionState 	polite_status)
			{
			TAPNamedValue 	elem;

				// Only name is mandatory; a missing path or flags entry leaves the current value
				// untouched.
				if (null != (elem = (TAPNamedValue) hOurMap.get("name")))			setName(elem.getStringValue());
				else 
					throw new IllegalStateException("NAME must be specified" + polite_status);

				if (null != (elem = (TAPNamedValue) hOurMap.get("path")))			setPath(elem.getStringValue());
				// setFlags ORs, so loaded flags are added to any bits already set rather than
				// replacing them.
				if (null != (elem = (TAPNamedValue) hOurMap.get("flags")))			setFlags(elem.getintValue(0));

				return;
			}

		public Protocol_NFS_Share_Client(String sName, String sPath, String sFlags)
		{
			this();

			setName(sName);
			setPath(sPath);

			// Try simple parse
			int fFlags = PNSC_ACCESS_READONLY;
			// For example "448" keeps all three access bits, "5" masks down to 0, and "abc" keeps
			// the read-only default; the result is ORed onto the dirty bits that setName and
			// setPath have already set.
			try {fFlags = Integer.parseInt(sFlags)& (PNSC_ACCESS_READONLY|PNSC_ACCESS_ANONYMOUS|PNSC_ACCESS_ROOT);}
				catch(NumberFormatException e) {}

			setFlags(fFlags);
		}

		public Protocol_NFS_Share_Client(String sName, String sPath, int iFlags)
		{
			this();
			setName(sName);
			setPath(sPath);
			setFlags(iFlags);
		}

		public Protocol_NFS_Share_Client(Protocol_NFS_Share_Client toCopy)
		{
			this();
			// The copy goes through the setters, so it gets the source's flags plus its own dirty
			// bits for the name, and for the path when it is not "/".
			setName(toCopy.m_sName);
			setPath(toCopy.m_sPath);
			setFlags(toCopy.m_fFlags);
		}

	/*
		Boolean Flags management
	*/

		public boolean getFlags(int fWhichF)
		{
			return 0 != (fWhichF&m_fFlags);
		}
		public void setFlags(int fToOR)
		{
			// This only adds bits; clearFlags is the only way to remove them.
			m_fFlags |= fToOR;
		}
		public void clearFlags(int fToClear)
		{
			m_fFlags &= ~fToClear;
		}


		public boolean isDirty() { return getFlags(PNSC_DIRTY_MODIFIED); }
		public void markDirty() { setFlags(PNSC_DIRTY_MODIFIED); }
		public void clearDirty() { clearFlags(PNSC_DIRTY_MODIFIED|PNSC_DIRTY_NAME|PNSC_DIRTY_PATH|PNSC_DIRTY_SHAREFLAGS); }

	/*
		 Getters & Setters
	*/

		public String getName() { return m_sName; }
		public String getSortName() { return m_sSortName; }

		public void setName(String sToSet)
		{
			// No NULL, and a name equal ignoring case is not a change.
			if (null == sToSet ||  sToSet.equalsIgnoreCase(m_sName)) return;

			// Store the name and its lower-case sort key, and set the flags.
			m_sName = sToSet;
			m_sSortName = sToSet.toLowerCase();
			setFlags(PNSC_DIRTY_NAME|PNSC_DIRTY_MODIFIED);
		}

		public String getPath() { return m_sPath; }
		/**
		 * For example "data\share\" becomes "/data/share", "/" stays "/", and "C:\data" is
		 * rejected because of its colon.
		 */
		public void setPath(String sToSet)
		{
			// Null and non-change are ignored
			if (null == sToSet) return;

			// Replace path separators with Unix ones
			String sPath = sToSet.replace('\\', '/');
			// Paths containing a colon are rejected.
			  if (-1 != sPath.indexOf(':')) return;
			// Must be absolute to the local root
			  if (!sPath.startsWith("/")) sPath = '/' + sPath;
			// Drop a trailing '/', unless it is the only one.
			  if (sPath.endsWith("/") && (sPath.indexOf('/') != sPath.lastIndexOf('/'))) sPath = sPath.substring(0, sPath.length()-1);

			// Identical path is not a change
			if (sPath.equals(m_sPath)) return;

			// set and get on with life
			m_sPath = sPath;
			setFlags(PNSC_DIRTY_PATH|PNSC_DIRTY_MODIFIED);
		}

		public int getAccessFlags()
		{
			return m_fFlags & (PNSC_ACCESS_READONLY|PNSC_ACCESS_ANONYMOUS|PNSC_ACCESS_ROOT);
		}

		public boolean getReadOnly() { return getFlags(PNSC_ACCESS_READONLY); }
		public void setReadOnly(boolean bToSet) {
			// Setting the current value is a no-op, so the dirty bits mark only real changes.
			if (bToSet == getReadOnly()) return;
			if (bToSet) setFlags(PNSC_ACCESS_READONLY); else clearFlags(PNSC_ACCESS_READONLY);
			setFlags(PNSC_DIRTY_SHAREFLAGS|PNSC_DIRTY_MODIFIED);

		}

		public boolean getAnonymous() { return getFlags(PNSC_ACCESS_ANONYMOUS); }
		public void setAnonymous(boolean bToSet) {
			if (bToSet == getAnonymous()) return;
			if (bToSet) setFlags(PNSC_ACCESS_ANONYMOUS); else clearFlags(PNSC_ACCESS_ANONYMOUS);
			setFlags(PNSC_DIRTY_SHAREFLAGS|PNSC_DIRTY_MODIFIED);

		}

		public boolean getRoot() { return getFlags(PNSC_ACCESS_ROOT); }
		public void setRoot(boolean bToSet) {
			if (bToSet == getRoot()) return;
			if (bToSet) setFlags(PNSC_ACCESS_ROOT); else clearFlags(PNSC_ACCESS_ROOT);
			setFlags(PNSC_DIRTY_SHAREFLAGS|PNSC_DIRTY_MODIFIED);
		}

	/*
		Methods
	*/

		public boolean areIdentical(Protocol_NFS_Share_Client toCompare)
		{
			// Dirty and user bits are ignored here; only the sort name, the path ignoring case,
			// and the access bits are compared.
			return m_sSortName.equals(toCompare.m_sSortName)
			&& m_sPath.equalsIgnoreCase(toCompare.m_sPath)
			&& (getAccessFlags() == toCompare.getAccessFlags());
		}

		public int compare(Object o)
		{
			// Only other entries are accepted; ordering is by lower-case name, which matches how
			// setName decides equality.
			if (!(o instanceof Protocol_NFS_Share_Client)) throw new IllegalArgumentException();

			return m_sSortName.compareTo(((Protocol_NFS_Share_Client)o).m_sSortName);
		}


		public String toString()
		{
		StringBuffer sb = new StringBuffer();

			// Produces text such as "exports, path=/data, anonymous=false, readonly=true,
			// root=false".
			sb.append(m_sName); sb.append(',').append(' ');
			sb.append("path"); sb.append('='); sb.append(getPath());
			sb.append(',').append(' ');
			sb.append("anonymous"); sb.append('='); sb.append(getAnonymous());
			sb.append(',').append(' ');
			sb.append("readonly"); sb.append('='); sb.append(getReadOnly());
			sb.append(',').append(' ');
			sb.append("root"); sb.append('='); sb.append(getRoot());

			return sb.toString();
		}

		public Object clone()
		{
			// Cloning uses the copy constructor rather than super.clone, so the clone's flags
			// follow the copy rules above.
			return new Protocol_NFS_Share_Client(this);
		}	
}

package com.novell.admin.sharedcontentv1;

import java.util.ArrayList;

/**
* Common shared functions.
*/
public final class SharedCommon
{
    /*=======================================================================*/
    /* Public methods                                                        */
    /*=======================================================================*/

    /**
    * Determines if a supplied version is supported
    * (same major, less than-or-equal minor/repair).
    *
    * @param version the version to check.
    * @return <code>true</code> if the version is supported
    */
    public static boolean isVersionSupported(
            String version)
    {
        // Compares against this package's own VERSION constant, so a caller only passes the
        // version it needs.
        return SharedCommon.isVersionSupported(
                version,
                SharedContentV1Version.VERSION);
    }

    // isVersionSupported()

    /**
    * Determines if a supplied version is supported
    * (same major, less than-or-equal minor/repair).
    *
    * @param version the version to check.
    * @param referenceVersion the reference version for the comparison.
    * @return <code>true</code> if the version is supported
    */
    public static boolean isVersionSupported(
            String version,
            String referenceVersion)
    {
        boolean supported;
        VersionInfo referenceVI;
        VersionInfo versionVI;

        // A null or empty version is never supported, and it is never parsed.
        if (!SharedUtil.hasString(version))
        {
            supported = false;
        }
        else
        {
            // Parts that are not numbers parse to 0, so "x.y" reads as 0.0.0. It is then supported
            // only against a reference whose major is also 0.
            versionVI = new VersionInfo(version);
            referenceVI = new VersionInfo(referenceVersion);

            // An exact string match wins first, which also covers two versions that differ only
            // past the third part. For example "10.6.1.a" against "10.6.1.b" fails here, but the
            // number checks below still pass it, since "other" is never compared.
            supported = version.equals(referenceVersion);
            if (!supported)
            {
                // Check The  major number first.
                supported = (referenceVI.m_major == versionVI.m_major);

                // If the major's match, then we're in Business...
                if (supported)
                {
                    // Check minor.  If minor is less-than then supported, then
                	// all done.
                    supported = (referenceVI.m_minor > versionVI.m_minor);

                    // If minor is not less-than supported, then check that
                    // minor's are equal.  If so, the repair number could
                    // determine that the version is supported.
                	if (!supported)
                	{
                		  // Check minor equality, then repair
                        supported = (
                                referenceVI.m_minor ==
                                versionVI.m_minor);
                        if (supported)
                        {
                            // Repair counts only when the minors are equal. For example, against
                            // "10.6.20080719", "10.5.99999999" passes on the minor check,
                            // "10.6.20080720" fails here, and "11.0" fails on the major.
                            supported = (referenceVI.m_repair >= versionVI.m_repair);
                        }  // if
                	}
                }  // if
            }  // if

        }  // if

        //-------------------------------------------
        // All done.  Say au revoir.
        //-------------------------------------------
        return supported;
    }  // isVersionSupported()


    /*=======================================================================*/
    /* Private methods                                                       */
    /*=======================================================================*/

    /**
    * Disable: Default constructor.
    */
    private SharedCommon()
    { /* empty for now */ }


    /*=======================================================================*/
    /* Inner classes                                                         */
    /*=======================================================================*/

    /**
    * Container class to hold version data for version checking.
    */
    private static class VersionInfo
    {
        public int m_major;
        public int m_minor;
        public int m_repair;
        public String m_other;
        public String m_versionString;

       /*--------------------------------------------------------------------*/
       /* Public methods                                                     */
       /*--------------------------------------------------------------------*/

       /**
        * Constructor.
        *
        * @param versionString the version string to parse into its parts.
        */
        public VersionInfo(String versionString)
        {
            super();

            // Every field is reset first, so a missing or empty string leaves the numbers at 0 and
            // the strings null.
            reset();

            // Parse the version string.
            m_versionString = versionString;
            if (SharedUtil.hasString(m_versionString))
            {
                // The string is split on '.': the first three parts are the
                // major, minor and repair numbers; the fourth part, if any,
                // is kept as "other".

                // Chop up the string.  Build a list of the parts.
                ArrayList parts;
                parts = new ArrayList();

                StringBuffer buf;
                buf = new StringBuffer();

                char ch;
                int len;
                int idx;
                len = m_versionString.length();
                for (idx = 0; idx < len; idx++)
                {
                    ch = m_versionString.charAt(idx);
                    // Consecutive dots add empty parts, and an empty part parses to 0. For example
                    // "10..3" gives major 10, minor 0 and repair 3.
                    if ('.' == ch)
                    {
                        parts.add(buf.toString());
                        buf = new StringBuffer();
                    }  // if
                    else
                    {
                        buf.append(ch);
                    }  // else
                }  // for

                // Grab the tail end of the part.
                String tail;
                tail = buf.toString();

                len = tail.length();
                // A trailing empty part is dropped, so "10.6." keeps two parts and repair stays 0.
                if (0 < len)
                {
                    parts.add(tail);
                }  // if

                // Now, process the parts.
                len = parts.size();
                for (idx = 0; idx < len; idx++)
                {
                    // Get the part.
                    String part;
                    part = (String) parts.get(idx);

                    // Convert part to a number, 0 if it is not numeric.
                    int i;
                    // This converts with a default of 0, so a part like "6b" sets its field to 0
                    // rather than failing.
                    i = SharedUtil.safeSToI(part, 0);

                    switch (idx)
                    {
                    case 0:
                        {
                            // Major
                            m_major = i;
                        } // case

                        break;

                    case 1:
                        {
                            // Minor
                            m_minor = i;
                        } // case

                        break;

                    case 2:
                        {
                            // Repair
                            m_repair = i;
                        } // case

                        break;

                    // Only the fourth part is kept as "other". Setting idx to len ends the loop,
                    // so a fifth part and beyond are ignored.
                    default:
                        {
                            // Other...  Typically would like to have a build number,
                            // but we'll take whatever we get at this point.
                            m_other = part;

                            // Break out of this for loop.
                            idx = len;
                        } // default
                    }  // switch
                }  // for
            }  // if
        }  // VersionInfo() constructor


       /**
        * Writes this object's state to the trace log.
        */
        public void dump()
        {
            // With a null description, only the field lines are traced.
            this.dump(null);
        }  // dump()


       /**
        * Writes this object's state to the trace log.
        *
        * @param desc a description of the output.
        */
        public void dump(String desc)
        {
            if (SharedUtil.hasString(desc))
            {
                SharedUtil.tracePrint(desc);
            }  // if

            //------------------------------------------------------------
            //  Output the list parms.
            //------------------------------------------------------------
            SharedUtil.tracePrint(
                    "Version string:  \"" +
                    ((null == m_versionString) ?
                            "<null>" :
                            m_versionString) +
                    "\"");
            SharedUtil.tracePrint(
                    "  Major:  " +
                    String.valueOf(m_major));
            SharedUtil.tracePrint(
                    "  Minor:  " +
                    String.valueOf(m_minor));
            SharedUtil.tracePrint(
                    "  Repair:  " +
                    String.valueOf(m_repair));
            SharedUtil.tracePrint(
                    "  Other:  \"" +
                    ((null == m_other) ?
                            "<null>" :
                            m_other) +
                    "\"");
        }  // dump()


        /**
        * Remove all data values.
        */
        public void reset()
        {
            m_major = 0;
            m_minor = 0;
            m_repair = 0;
            m_versionString = null;
            m_other = null;
        }  // reset()

    }  // class VersionInfo

}  // class SharedCommon

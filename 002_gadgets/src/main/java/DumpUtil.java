import java.util.Properties;
import java.util.Vector;

/**
 * A collection of utility methods.
 */
public class DumpUtil 
{
    /**
     * Validate all GUIDs in the specified list are valid objects in
     * this portal.
     *
     * @param dp a <code>DumpPortal</code> value
     * @param vList a <code>Vector</code> value
     */
    public static void validateGUIDList(
        DumpPortal						dp,
        Vector							vList
    )
    {
        // Collected first and removed afterwards, so the list is not changed while it is being
        // indexed.
        if (vList != null) {
            Vector vBadGUIDs = new Vector();
            Object obj = null;
            String sGUID = null;
            for (int i = 0; i < vList.size(); i++) {
                sGUID = (String)vList.elementAt(i);
                obj = dp.lookupGUID(sGUID);
                if (obj == null) {
                    vBadGUIDs.add(sGUID);
                }
            }
            if (vBadGUIDs.size() > 0) {
                // removeAll drops every copy of a bad GUID, including duplicates.
                vList.removeAll(vBadGUIDs);
            }
        }
    }

    /**
     * Store a Vector as numbered entries in a Properties instance.
     *
     * @param sPropName a <code>String</code> value
     * @param vList a <code>Vector</code> value
     * @param props a <code>Properties</code> value
     */
    public static void outputPropList(
        String							sPropName,
        Vector							vList,
        Properties						props
    )
    {
        if (vList != null) {
            String sTemp = null;
            StringBuffer sb = null;
            // Keys are the name plus a zero-based index, e.g. "GUIDList0" and "GUIDList1".
            // Elements must be non-null Strings, or setProperty or the cast fails.
            for (int i = 0; i < vList.size(); i++) {
                sTemp = (String)vList.elementAt(i);
                sb = new StringBuffer();
                sb.append(sPropName);
                sb.append(Integer.toString(i));
                props.setProperty(sb.toString(),sTemp);
            }
        }
    }

    /**
     * Read data from a Properties instance and return as a Vector.
     *
     * @param sPropName a <code>String</code> value
     * @param props a <code>Properties</code> value
     * @return a <code>Vector</code> value
     */
    public static Vector readPropList(
        String							sPropName,
        Properties						props
    )
    {
        Vector vList = null;

        String	sTemp = null;
        int i = 0;
        // Reading stops at the first missing index, so a gap such as a missing "X1" hides "X2"
        // onward.
        for (;; i++) {
            sTemp = props.getProperty(sPropName + i);
            if (sTemp == null) {
                break;
            }
            if (vList == null) {
                vList = new Vector();
            }
            vList.addElement(sTemp);
        }

        // Returns null, not an empty Vector, when "<name>0" is absent.
        return vList;
    }

}

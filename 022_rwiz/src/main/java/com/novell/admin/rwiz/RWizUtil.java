/*
 * Static helpers for the replica wizard. They cover a case-insensitive substring search,
 * byte-array copying, null-or-empty checks, lookup of a DOM element by tag and attribute value, a
 * server revision check, and resolving an object's context name. They also store error text in a
 * Properties bag: the key-based setErrorMsg overloads fetch text through RWizStrings, then pass it
 * to the two-string overload, which writes the two fixed keys.
 */
package com.novell.admin.rwiz;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.TaskContext;

import java.util.Properties;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class RWizUtil
{
    /**
     * Null arguments count as empty. The result is -1 when there is no match. For example,
     * ciIndexOf("AbC", "bc") searches "ABC" for "BC" and returns 1.
     */
    public static int ciIndexOf( String sIn, String sLookin )
    {
        if ( null == sIn )
            sIn = "";

        if ( null == sLookin )
            sLookin = "";

        // java's String.indexOf is case sensative
        // make this a ci call by doing a toUpperCase on both parms
        return ( sIn.toUpperCase().indexOf( sLookin.toUpperCase() ) );
    }


    public static byte[] copyByteArray( byte[] from, int iSize )
    {
        // a size of zero will return a 0 length array.
        // all other wrong sizes should throw an exception
        if ( 0 > iSize )
            iSize = 0;

        byte[] to = new byte[ iSize];
        System.arraycopy( from, 0, to, 0, iSize );

        return to;
    }


    public static boolean doesServerSupportFilteredReplicas( ObjectEntry oe )
    throws SPIException
    {
        // get the server's DS_Revision attr
        Integer iServerDSRev = RWizDSUtil.getIntegerFromAttribute( RWizDSUtil.getNSOFromOE( oe ), 
                                                                   "DS Revision");

        // if the attr was not found, return false
        if ( null == iServerDSRev )
            return false;

        // A revision of 8400 or higher returns true; for example, 8399 returns false.
        return  ( 8400 <= iServerDSRev.intValue() );
    }


    public static Element findElement(Element root, 
                                      String sLabel,
                                      String sAttrID,
                                      String sAttrVal)
    {
        Element elementChild = null;

        if (null != root)
        {
            // getElementsByTagName searches all descendants in document order, not just direct
            // children.
            NodeList nodelist = root.getElementsByTagName( sLabel );
            if ( null != nodelist )
            {
                boolean bNotDone = true;

                int iLen = nodelist.getLength();
                // Clearing bNotDone ends the loop, so the first matching element in document order
                // wins, even if later ones also match.
                for (int i = 0; ((i < iLen) && bNotDone); i++) 
                {
                    Element e = (Element) nodelist.item(i);

                    String sID = e.getAttribute( sAttrID );
                    
                    // The match ignores case. A null sAttrVal never matches, because
                    // equalsIgnoreCase(null) returns false.
                    if ( (null != sID) &&
                         (sID.equalsIgnoreCase( sAttrVal ))
                       )
                    {
                        bNotDone = false;
                        elementChild = e;
                    }
                }
            }
        }

        return elementChild;
    }


    static String getContext(String treeRoot, ObjectEntry context , NDSNamespace config) throws SPIException
    {
        // Resolves treeRoot relative to context first. Any SPIException from that lookup
        // propagates, unlike in the single-argument overload.
        return getContext(config.getObjectEntry(context, treeRoot));
    }

    static String getContext(ObjectEntry context)
    {
        String contextName = null;
        try 
        {
            ObjectEntry rootObj = context.getRoot();
            NDSNamespace namesp = (NDSNamespace)context.getObjectType().getNamespace();
            rootObj.getName();
            
            namesp.getUnrootedName(context);

            // The loop runs from the last index down to 1, each lookup relative to the previous
            // result. With three components, index 2 is resolved under the root, then index 1
            // under that entry. Index 0 is never visited.
            String[] parts = namesp.getNameComponents(context);
            ObjectEntry ctx = rootObj;
            // walk down from the root through every name component but the first
            for(int i = parts.length - 1; i > 0; i--) {

                String attr = parts[i];
            
                ctx = namesp.getObjectEntry(ctx, attr);
            }
            
            contextName = namesp.getUnrootedName(ctx);

        }
        catch(SPIException e)
        {
        }
        
        return contextName;
    }


    public static boolean hasBytes( byte[] byAry )
    {
        // True only for a non-null array with at least one element.
        return ( ( (null != byAry) &&
                   ( 0 < byAry.length )
                 ) ? true : false
               );
    }


    public static boolean hasString( String sIn )    
    {
        return ( ( (null != sIn) &&
                   ( 0 < sIn.length() )
                 ) ? true : false
               );
    }


    static void setErrorMsg(String sTitle,
                            String sBody,
                            Properties p)
    {
        // These keys overwrite any earlier message. Properties is a Hashtable, so a null title or
        // body throws NullPointerException.
        p.put("GeneralMsg.MsgTitle", sTitle);
        p.put("GeneralMsg.MsgBody", sBody);
    }


    static void setErrorMsg(Properties properties,
                            String sTitleKey,
                            String sBodyKey,
                            Object[] objAry,
                            TaskContext taskContext)
    {
        String sTitle = RWizStrings.getString(sTitleKey, taskContext);
        // The body string is formatted with objAry as its arguments. The title is used as stored.
        String sBody  = RWizStrings.getFormattedString(sBodyKey, objAry, taskContext); 
        setErrorMsg(sTitle, sBody, properties); 
    }
  

    static void setErrorMsg(Properties properties,
                            String sTitleKey,
                            String sBodyKey,
                            TaskContext taskContext)
    {
        String sTitle = RWizStrings.getString(sTitleKey, taskContext);
        String sBody  = RWizStrings.getString(sBodyKey, taskContext); 
        setErrorMsg(sTitle, sBody, properties); 
    }
}

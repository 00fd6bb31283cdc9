package com.novell.admin.nmas;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.FilterResultModifier;
import com.novell.admin.ns.HexValue;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSFilterResultModifier;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.emframe.dev.DirUtils;
import com.novell.security.japi.nmas.NMASUtil;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.ListIterator;
import java.util.StringTokenizer;

/** object to hold the information about an NMAS method object:
 * its names, method id, and the login sequences that use it.
 */
class MethodModel
{
    private final static String IN_USE = "IN_USE";
    private final static String UNUSED = "UNUSED";

    private String     m_dn;
    private String     m_rdn;
    private String     m_status;
    private Long   		m_methodID;
    private boolean    m_isLoginMethod;
    private List       m_sequences;
    private ObjectEntry m_oe;
    private NSObject   m_nsObject;


    /** MethodModel
     * sets up to default fields and then calls method to examine its object entry
     * to set the runtime fields.
     */
    MethodModel(ObjectEntry oe)
    {
        setSequences(new ArrayList(0));

        m_isLoginMethod = DirUtils.isOfType(oe.getObjectType(),"SAS:NMAS Login Method", true);
        m_rdn  = oe.getName();
        NDSNamespace ns = (NDSNamespace) oe.getNamespace();
        m_dn   = ns.getUnrootedName(oe);

        m_oe   = oe;

        // Login sequence status is computed before the method id; it needs m_rdn set first, since
        // matching is by name.
        setMethodStatus(getLoginSequenceAttribute(ns));
        setMethodID(oe, ns);
    }

  /** reads the object details and sets the method id from the
   * method identifier attribute; the id stays 0 if it can't be read.
   */
   private void setMethodID(ObjectEntry oe, NDSNamespace ns )
   {
      NDSObjectAttribute methodID=null;
      setNSObject(null);
      // The id defaults to 0 so getmethodID never sees a null when details or the attribute are
      // unavailable.
      m_methodID = new Long(0);

      try
      {
        // A failed details read leaves the NS object null and the id at 0 rather than failing
        // construction.
        setNSObject(ns.getDetails(oe));
      }
      catch( SPIException ex)
      {
        
      }

      if(null != getNSObject() )
      {
            methodID    = (NDSObjectAttribute) getNSObject().getAttribute("SAS:Method Identifier");
      }

      // set method id from first value found for this method object
      if( null != methodID )
      {
        Enumeration e = methodID.getValueComponents();

        if(e.hasMoreElements())
        {
					HexValue temp1 = (HexValue )e.nextElement();
          m_methodID = NMASUtil.decodeMethodId(temp1.getValue());
        }
      }
  }

    /** setMethodStatus
     *  depends on the fact the object name is initialized and will be used after setting
     */
    private void setMethodStatus(NDSObjectAttribute ls)
    {
        // initialize method model to not be used in sequences
        m_status = UNUSED;

        // Each value is read as "name;second;method;method..." separated by ';'; the first token
        // names the sequence and the second is never compared.
        if( null == ls )
            return;
        Enumeration e = ls.getValueComponents();
        while(e.hasMoreElements() )
        {
            String seq = (e.nextElement()).toString();
            StringTokenizer st1 = new StringTokenizer(seq, ";", false);

            if( st1.hasMoreTokens() )
            {
                // get the first sequence token for this method
                String sequenceName = st1.nextToken();

                // skip the second token
                if( st1.hasMoreTokens() )
                   st1.nextToken();

                // find the name of this method in the sequence
                while( st1.hasMoreTokens())
                {
                    // This is a prefix test: a token starting with this method's RDN counts as a
                    // match, and a sequence listing the method twice is added twice.
                    if( st1.nextToken().regionMatches(0, m_rdn, 0, m_rdn.length()))
                    {
                        m_status = IN_USE;

                        // this method is used in a sequence so add to its array
                        addSequence(sequenceName);
                    }
                }
            }
        }
    }

    /**
     * Returns the login sequence attribute of the first login policy under "Security", or null
     * when none is found or any exception occurs.
     */
    public static NDSObjectAttribute getLoginSequenceAttribute(NDSNamespace ns)
    {
        Object params[] = {null, null, null, null};

        NDSObjectAttribute ldsattr = null;
        try
        {
           ObjectEntry oe = ns.getObjectEntry("Security");

           //query the login policy
           FilterResultModifier.FilterItemGroup itemgroup = new FilterResultModifier.FilterItemGroup();
           itemgroup.addFilterItem(
                  "Object Class", "=", "SAS:Login Policy", null );


           FilterResultModifier.Filter filter = new FilterResultModifier.Filter();
           filter.addFilterItemGroupPair( itemgroup, null );
           ObjectEntryEnumeration oeEnum = ns.getChildren(oe, new NDSFilterResultModifier( "", filter, false));
           NSObject obj = null;

           if(oeEnum.hasMoreElements() )
           {
              oe = oeEnum.next();
              obj = ns.getDetails(oe);
           }

           if (null != obj )
           {
              ldsattr = (NDSObjectAttribute) obj.getAttribute("SAS:Login Sequence");
           }
        }
        catch (SPIException x)
        {
            params[0]=x.toString();
        }
        catch (Exception x)
        {
            params[0]=x.toString();
        }

        return ldsattr;
    }

    public String getRDN()
    {
        return m_rdn;
    }

    public String getDN()
    {
        return m_dn;
    }

    public boolean isLoginMethod()
    {
        return m_isLoginMethod;
    }

    public boolean isInUse()
    {
        return IN_USE.equals(m_status);
    }


    public final boolean isUnused()
    {
        return UNUSED.equals(m_status);
    }

    public List getSequences()
    {
        // Callers get a copy, so changes to the returned list do not affect this model.
        return new ArrayList(m_sequences);
    }

    public ListIterator sequenceListIterator()
    {
        return getSequences().listIterator();
    }

    public void addSequence(String seq)
    {
        m_sequences.add(seq);
    }

    public final void setSequences(List seq)
    {
        // The given list is copied, so the caller keeps ownership of its own list.
        m_sequences = new ArrayList(seq);
    }

    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("name = [").append(m_dn).append("], status=").append(m_status);
        return sb.toString();
    }

    public final long getmethodID()
    {
        return m_methodID.longValue();
    }

    public final ObjectEntry getObjectEntry()
    {
        return m_oe;
    }
    /**
     * @return Returns the m_nsObject.
     */
    public final NSObject getNSObject()
    {
        return m_nsObject;
    }
    /**
     * @param object The m_nsObject to set.
     */
    private void setNSObject(NSObject object)
    {
        m_nsObject = object;
    }
}

package com.valrotec.client;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class ipRangeManager implements Serializable, BaseConstants, interfaceXMLSerialize
{
    
    public static final boolean PERMIT = true;
    public static final boolean DENY = !PERMIT;

    /**
     * Bounds for one dotted-quad byte; incrementIP and decrementIP carry or borrow into the next
     * byte when a byte would pass them.
     */
    public static final long MAX_QUATRAIN = 0x000000ff;
    public static final long MIN_QUATRAIN = 0x00000000;
    /**
     * Addresses are held in a long so the full unsigned 32-bit range fits; the L suffix keeps
     * 0xffffffff from being read as the int -1.
     */
    public static final long MAX_IP = 0xffffffffL;
    public static final long MIN_IP = 0x00000000;
    public static final String sMIN_IP = "0.0.0.0";
    public static final String sMAX_IP = "255.255.255.255";
    public static final String sNO_VALUE = "";
    
    /**
     * Read by createIPRange: the character just before the first comma is the permit flag, and a
     * colon splits From from To.
     */
    public static final String RANGE_DIVIDER = ":";
    public static final String RANGE_TYPE_MARKER = ",";

    /**
     * Header lines for the detailed listing; getDisplayIPList picks one by comparing how many
     * addresses are permitted and how many are denied.
     */
    public static final String ORDER_ALLOW_DENY = "\t\tOrder allow,deny\r\n";
    public static final String ORDER_DENY_ALLOW = "\t\tOrder deny,allow\r\n";
    
    
    public static final String ALLOW_FROM = "\t\tallow from ";
    public static final String DENY_FROM = "\t\tdeny from ";
    
    private static final char QUATRAIN_SEPERATOR = '.';

    public static final String RANGE_DISPLAY_SEPERATOR = "-";
    /**
     * From and To are padded from RANGE_DISTANCE_STRING to 18 characters, which never goes
     * negative because a dotted address has at most 15.
     */
    public static final int RANGE_PRE_SEP_DISTANCE = 18;
    public static final String RANGE_DISTANCE_STRING = "                    ";
    public static final String RANGE_POST_SEP_DISTANCE = "   ";
    public static final int RANGE_PRE_PERM_DISTANCE = 18;

    public static final String DEF_SEPERATOR = ":";

    public static final String FILE_PREPEND_CHAR = "~";

    /**
     * Ranges in ascending address order which, as the constructors set them up, cover MIN_IP to
     * MAX_IP without gaps; addRange edits neighbours at index - 1 and index + 1 and relies on that
     * order and coverage.
     */
    private Vector m_vIPRangeList = new Vector();

    
    /**
     * An exception while building the starting range is swallowed and would leave the list empty.
     */
    public ipRangeManager() 
    {
        try
        {
            ipRange firstRange = new ipRange(sMIN_IP, sMAX_IP, PERMIT);
            m_vIPRangeList.addElement(firstRange);
        }
        catch(Exception e)
        {
        }
        return;
    }
    
    
    /**
     * One item per range in list order, its text from createRangeToStore; an empty list gives an
     * empty string rather than an empty array.
     */
    public String serializeToXML()
    {
        StringBuffer buffer = new StringBuffer();
        if(!m_vIPRangeList.isEmpty())
        {
            buffer.append(XMLApplianceSOAPParser.buildTag("ranges",null,"xsd:string[]"));
            Enumeration eEl = m_vIPRangeList.elements();
            while(eEl.hasMoreElements())
            {
                ipRange el = (ipRange)eEl.nextElement();
                buffer.append(XMLApplianceSOAPParser.buildTag("item"));
                buffer.append(el.createRangeToStore());
                buffer.append(XMLApplianceSOAPParser.buildCloseTag("item"));
            }
            buffer.append(XMLApplianceSOAPParser.buildCloseTag("ranges"));
        }
        return buffer.toString();
    }
    
    /**
     * Each string in the ranges Vector goes to createIPRange in order, so entries are applied
     * through addRange on top of whatever the list already holds; nothing is cleared first, and a
     * missing ranges entry leaves the list as it was.
     */
    public void deserializeFromXML(Hashtable hParsed, XMLPositionState currentState)
    {
        TAPValue value = (TAPNamedValue)hParsed.get("ranges");
        if(null != value)
        {
            Enumeration eEl = ((Vector)value.getValue()).elements();
            while(eEl.hasMoreElements())
            {
                createIPRange(((TAPNamedValue)eEl.nextElement()).getStringValue());
            }
        }
    }
    
    /**
     * Like the default constructor, but the one starting range carries the given permission, so
     * false gives a list that denies every address.
     */
    public ipRangeManager(boolean bPermit)
    {
        try
        {
            ipRange firstRange = new ipRange(sMIN_IP, sMAX_IP, bPermit);
            m_vIPRangeList.addElement(firstRange);
        }
        catch(Exception e)
        {
        }
        return;
    }

    /**
     * Leaves the list empty for clone, which replaces it at once; the int only tells this
     * constructor apart.
     */
    private ipRangeManager(int manual)
    {

    }

    /**
     * Each ipRange is copied, so the two managers do not share range objects and a change made
     * through one manager does not show in the other.
     */
    public Object clone()
    {
        ipRangeManager ipmClone = new ipRangeManager(1);
        ipmClone.m_vIPRangeList = copyRangeList(m_vIPRangeList);
        return ipmClone;
    }

    /**
     * Rebuilds each range with the single-address constructor when its To IP is NO_VALUE and the
     * span constructor otherwise, keeping order and permission. If building a copy throws, the
     * source object itself is added, so that one entry is shared by both lists.
     */
    private static Vector copyRangeList(Vector vSource)
    {
        Vector vCopy = new Vector();
        Enumeration eEl = vSource.elements();
        while(eEl.hasMoreElements())
        {
            ipRange el = (ipRange)eEl.nextElement();
            try
            {
                if(ipRange.NO_VALUE == el.getToIP())
                {
                    vCopy.addElement(new ipRange(el.getFromIP(), el.m_bPermit));
                }
                else
                {
                    vCopy.addElement(new ipRange(el.getFromIP(), el.getToIP(), el.m_bPermit));
                }
            }
            catch(Exception e)
            {
                vCopy.addElement(el);
            }
        }
        return vCopy;
    }

    /**
     * Enumerates the internal Vector itself, not a copy.
     */
    public Enumeration elements()
    {
        return m_vIPRangeList.elements();
    }
    
    /**
     * addRange looks up the range holding an address, so after this the list must cover that
     * address again before ranges can be added.
     */
    public void removeElements()
    {
        m_vIPRangeList.removeAllElements();
    }
    
    /**
     * Overloads rather than overrides Object.equals, so only calls typed with ipRangeManager reach
     * it. Lists match when the counts agree and each pair at the same position is equal by
     * ipRange.equals, so order matters.
     */
    public boolean equals(ipRangeManager rhs)
    {
        ipRange el = null;
        ipRange rhsel = null;
        if(m_vIPRangeList.size() != rhs.getNumRanges())
        {
            return false;
        }

        Enumeration eThis = m_vIPRangeList.elements();
        Enumeration eRhs = rhs.elements();
        while(eThis.hasMoreElements())
        {
            if(!eRhs.hasMoreElements())
            {
                return false;
            }
            el = (ipRange)eThis.nextElement();
            rhsel = (ipRange)eRhs.nextElement();
            if(!el.equals(rhsel))
            {
                return false;
            }
        }
        return true;
    }
    
    public int getNumRanges()
    {
        return m_vIPRangeList.size();
    }
    
    public String toString()
    {
        return getDisplayIPList();
    }
    
    
    /**
     * Pairs a range with its position so addRange can edit the neighbours on either side of it.
     */
    protected class ipRangeInfo
    {
        protected int m_iIndex = -1;
        protected ipRange m_ipRange = null;
        
        protected ipRangeInfo(int index, ipRange range)
        {
            m_iIndex = index;
            m_ipRange = range;
        }
    }
    
    /**
     * Linear scan returning the first range whose isInRange accepts iIP, with its index; null when
     * no range holds it, as on an empty list.
     */
    private ipRangeInfo createIPRangeInfo(long iIP)
    {
        int i = -1;
        ipRange ref = null;
        Enumeration eList = m_vIPRangeList.elements();
        
        while(eList.hasMoreElements())
        {
            i++;
            ref = (ipRange)eList.nextElement();
            if(true == ref.isInRange(iIP))
            {
                return new ipRangeInfo(i,ref);
            }
        }
        return null;
    }
    
    
    
    /**
     * Both strings are converted before any change, so a bad address throws
     * InvalidAddressException with the list untouched; a null To means a single address.
     */
    public void addRange(String sFromIP, String sToIP, boolean bPermit)
        throws IllegalArgumentException, InvalidAddressException
    {
        long iFromIP = TAPValue.getlongValueForIPAddress(sFromIP);
        long iToIP = 0;
        if(null == sToIP)
        {
            addRange(iFromIP, bPermit);
        }
        else
        {
            iToIP = TAPValue.getlongValueForIPAddress(sToIP);
            addRange(iFromIP, iToIP, bPermit);
        }
        return;
    }
    
    // A To IP of -2L marks a range that holds a single IP.
    public ipRangeInfo addRange(long iIP, boolean bPermit)
        throws InvalidAddressException
    {
        // Sets one address to bPermit and returns the range that now holds it with its index. The
        // merges below treat ranges next to each other as having opposite permissions, which is
        // why flipping one address can join it to both neighbours.
        if((iIP > MAX_IP) || (iIP < MIN_IP))
        {
            throw new InvalidAddressException(Long.toString(iIP));
        }
        
        ipRange ipRangeNew = null;
        ipRange ipRangeLeft = null;
        ipRange ipRangeRight = null;
        ipRangeInfo infoCur;
        ipRangeInfo infoRet = null; // used for returning the range that holds iIP
        
        infoCur = createIPRangeInfo(iIP);
        // Nothing to change when the range already has bPermit; every case past this flips the
        // permission of the range found.
        if(bPermit == infoCur.m_ipRange.m_bPermit)
        {
            return infoCur;
        }
        
        if( infoCur.m_ipRange.getFromIP() == iIP )
        {
            // iIP is the From IP of its range
            
            if( 0 == infoCur.m_iIndex )
            {
                // Note that in this case the user wants to set the iIP as the
                // MIN_IP. If the user wants to change the From IP then the addRange
                // should be called with the From IP and its permit boolean value
                if( infoCur.m_ipRange.getToIP() == ipRange.NO_VALUE )
                {
                    // tacific permission must be set to change single IP deny to permit
                    ipRange ipTmp = (ipRange)m_vIPRangeList.elementAt(infoCur.m_iIndex + 1);
                    m_vIPRangeList.removeElementAt(0);
                    ipTmp.setFromIP(decrementIP(ipTmp.getFromIP()));
                    
                    // need to update the tacific
                    m_vIPRangeList.setElementAt(ipTmp,0);
                    infoRet = new ipRangeInfo(0,ipTmp);
                }
                else
                {
                    ipRange ipTmp = (ipRange)m_vIPRangeList.elementAt(infoCur.m_iIndex);
                    ipTmp.setFromIP(incrementIP(ipTmp.getFromIP()));
                    
                    //need to update tacific
                    m_vIPRangeList.setElementAt(ipTmp,0);

                    ipRangeNew = new ipRange(MIN_IP, bPermit);
                    m_vIPRangeList.insertElementAt(ipRangeNew, 0);
                    infoRet = new ipRangeInfo(infoCur.m_iIndex,ipRangeNew);
                }
            }
            else
            {
                // The left neighbour ends just below iIP and holds the opposite of the current
                // range, which is bPermit.
                ipRange ipTmpLeft = (ipRange)m_vIPRangeList.elementAt(infoCur.m_iIndex-1);
                ipRange ipTmpRight = (ipRange)m_vIPRangeList.elementAt(infoCur.m_iIndex);
                if( ipTmpRight.getToIP() == ipRange.NO_VALUE )
                {
                    // iIP is the only IP in the current range
                    if( ipTmpRight.getFromIP() == MAX_IP)
                    {
                        // iIP was last value in list
                        ipTmpLeft.setToIP(iIP);
                        
                        // need to update left range
                        m_vIPRangeList.setElementAt(ipTmpLeft,infoCur.m_iIndex - 1);
                        
                        // need to update right range
                        m_vIPRangeList.removeElementAt(infoCur.m_iIndex);
                        
                        // At MAX_IP nothing follows, so the left range just extends to iIP.
                        infoRet = new ipRangeInfo(infoCur.m_iIndex - 1, ipTmpLeft);
                    }
                    else
                    {
                        // iIP was not last value in list
                        ipRange ipTmpRightRight = (ipRange)m_vIPRangeList.elementAt(infoCur.m_iIndex + 1);
                        // The range after the single one may itself be a single address, whose end
                        // is its From IP.
                        if( ipTmpRightRight.getToIP() == ipRange.NO_VALUE )
                        {
                            ipTmpLeft.setToIP(ipTmpRightRight.getFromIP());
                        }
                        else
                        {
                            ipTmpLeft.setToIP(ipTmpRightRight.getToIP());
                        }
                        
                        // need to update left range
                        m_vIPRangeList.setElementAt(ipTmpLeft,infoCur.m_iIndex - 1);
                        
                        // need to update right range
                        m_vIPRangeList.removeElementAt(infoCur.m_iIndex);
                        
                        // need to update right-right range
                        m_vIPRangeList.removeElementAt(infoCur.m_iIndex);
                        
                        
                        // The two removals at the same index drop the single range and then the
                        // one that slid into its place.
                        infoRet = new ipRangeInfo(infoCur.m_iIndex - 1, ipTmpLeft);
                    } 
                }
                else
                {
                    ipTmpLeft.setToIP(iIP);
                    
                    // need to update left range
                    m_vIPRangeList.setElementAt(ipTmpLeft,infoCur.m_iIndex - 1);
                    
                    // need to update right range
                    ipTmpRight.setFromIP(incrementIP(ipTmpRight.getFromIP()));
                    if(ipTmpRight.getFromIP() == ipTmpRight.getToIP())
                    {
                        ipTmpRight.setToIP(ipRange.NO_VALUE);
                    }
                    m_vIPRangeList.setElementAt(ipTmpRight,infoCur.m_iIndex);
                    
                    infoRet = new ipRangeInfo(infoCur.m_iIndex - 1, ipTmpLeft);
                }
            }
        }
        else if ( infoCur.m_ipRange.getToIP() == iIP)
        {
            // iIP is the To IP of its range
            if( iIP == MAX_IP )
            {
                // iIP is the last IP that can be added to the range list
                ipRange ipTmp = infoCur.m_ipRange;
                // iIP ends the range that reaches MAX_IP: that range ends one lower and a single
                // MAX_IP range with bPermit is appended.
                ipTmp.setToIP(decrementIP(ipTmp.getToIP()));
                
                m_vIPRangeList.setElementAt(ipTmp,infoCur.m_iIndex);
                
                // iIP is MAX_IP and will be the new tacific range
                ipRangeNew = new ipRange(MAX_IP, bPermit);
                m_vIPRangeList.addElement(ipRangeNew);
                infoRet = new ipRangeInfo(infoCur.m_iIndex + 1, ipRangeNew);
                
            }
            else
            {
                // get right range and update its From IP value
                ipRange ipTmpRight = (ipRange)m_vIPRangeList.elementAt(infoCur.m_iIndex + 1);
                if(ipRange.NO_VALUE == ipTmpRight.getToIP())
                {
                    ipTmpRight.setToIP(ipTmpRight.getFromIP());
                }
                ipTmpRight.setFromIP(iIP);
                if(ipTmpRight.getFromIP() == ipTmpRight.getToIP())
                {
                    ipTmpRight.setToIP(ipRange.NO_VALUE);
                }
                m_vIPRangeList.setElementAt(ipTmpRight,infoCur.m_iIndex + 1);
                infoRet = new ipRangeInfo(infoCur.m_iIndex + 1, ipTmpRight);
    
                // get current range and update its To IP value
                ipRange ipTmp = infoCur.m_ipRange;
                // The current range then ends one lower, collapsing to a single address when From
                // and To meet.
                ipTmp.setToIP(decrementIP(ipTmp.getToIP()));
                if(ipTmp.getFromIP() == ipTmp.getToIP())
                {
                    ipTmp.setToIP(ipRange.NO_VALUE);
                }
                m_vIPRangeList.setElementAt(ipTmp,infoCur.m_iIndex);
            }
        }
        else
        {
            // iIP not at beginning or at end of range
            ipRange ipTmpLeft = infoCur.m_ipRange;
            ipRange ipLeft = new ipRange(ipTmpLeft.getFromIP(), decrementIP(iIP),!bPermit);
            ipRange ipCur = new ipRange(iIP, bPermit);
            ipRange ipRight = new ipRange( incrementIP(iIP), ipTmpLeft.getToIP(),!bPermit);
            m_vIPRangeList.setElementAt(ipLeft, infoCur.m_iIndex);
            m_vIPRangeList.insertElementAt(ipCur, infoCur.m_iIndex+1);
            m_vIPRangeList.insertElementAt(ipRight, infoCur.m_iIndex+2);
            infoRet = new ipRangeInfo(infoCur.m_iIndex+1, ipCur);
        }
        return infoRet;
    }
    
    
    /**
     * Sets every address from iFromIP to iToIP to bPermit: flips iFromIP with the single-address
     * addRange, keeps ranges up to that one, drops the ranges wholly between, trims or merges the
     * range holding iToIP, then swaps in the rebuilt Vector.
     */
    public void addRange(long iFromIP, long iToIP, boolean bPermit) 
        throws IllegalArgumentException, InvalidAddressException
    {
        int i,j = 0;
        ipRange tmpref, prevref, nextref = null;
        Vector vNew = new Vector();
        
        if((iFromIP > MAX_IP) || (iFromIP < MIN_IP))
        {
            throw new InvalidAddressException(Long.toString(iFromIP));
        }
        // This test comes before the bounds check on iToIP because NO_VALUE lies below MIN_IP and
        // would otherwise be rejected.
        if(iToIP == ipRange.NO_VALUE)
        {
            addRange(iFromIP,bPermit);
            return;
        }
        
        if((iToIP > MAX_IP) || (iToIP < MIN_IP))
        {
            throw new InvalidAddressException(Long.toString(iToIP));
        }
        if(iFromIP == iToIP)
        {
            // Will set as single iIP
            addRange(iFromIP,bPermit);
            return;
        }
        
        // check for valid range
        if(iFromIP > iToIP)
        {
            // this is an invalid range
            throw new IllegalArgumentException(Long.toString(iToIP));
        }
        
        ipRangeInfo infoTmp = addRange(iFromIP,bPermit);

        // The range now holding iFromIP already reaches iToIP, so the whole span has bPermit. A
        // single range has NO_VALUE as To and never ends early here.
        if( iToIP <= infoTmp.m_ipRange.getToIP() )
        {
           // iToIP already lies within the range just edited,
           // so no further edits are needed
            return;
        }

        // vNew keeps every range up to the one holding iFromIP; its last element is the range that
        // gets extended.
        for( i = 0; i <= infoTmp.m_iIndex; i++)
        {
            vNew.addElement(m_vIPRangeList.elementAt(i));
        }
            
        int iSize = m_vIPRangeList.size();
        // Ranges before the one holding iToIP lie wholly inside the new span and are not copied,
        // so they drop out.
        for( i = infoTmp.m_iIndex + 1; i < iSize; i++)
        {
            tmpref = (ipRange)m_vIPRangeList.elementAt(i);
            
            // When the range holding iToIP already has bPermit, the extended range simply takes
            // its end and it is skipped.
            if( true == tmpref.isInRange(iToIP))
            {
                // finished with edits to list
                if(bPermit == tmpref.m_bPermit)
                {
                    // same permission type as iIP added so increase 
                    // the previous range's To value
                    nextref = (ipRange)vNew.elementAt(vNew.size()-1);
                    if(ipRange.NO_VALUE == tmpref.getToIP())
                    {
                        // single IP range: extend the previous range up to iToIP
                        nextref.setToIP(iToIP);
                        i++;                    
                    }
                    else
                    {
                        nextref.setToIP(tmpref.getToIP());
                        i++;
                    }
                    for( j = i; j < iSize; j++)
                    {
                        vNew.addElement(m_vIPRangeList.elementAt(j));
                    }
                    break;
                }
                else
                {
                    // The range holding iToIP has the opposite permission; the cases below decide
                    // how much of it survives.
                    nextref = (ipRange)vNew.elementAt(vNew.size()-1);
                    // A single address at the end of the list is iToIP itself, so it is absorbed.
                    if((ipRange.NO_VALUE == tmpref.getToIP()) && (i == (iSize-1)))
                    {
                        // single iIP case at the end of the list
                        nextref.setToIP(iToIP);
                        i += 1;
                    }
                    else if(ipRange.NO_VALUE == tmpref.getToIP())
                    {
                        // single iIP case
                        // get next range's from value
                        prevref = (ipRange)m_vIPRangeList.elementAt(i+1);
                        // A single address elsewhere is also iToIP; absorbing it makes the span
                        // touch the following range, which holds bPermit, so that range is merged
                        // in too.
                        if(ipRange.NO_VALUE == prevref.getToIP())
                        {
                            nextref.setToIP(prevref.getFromIP());
                        }
                        else
                        {
                            nextref.setToIP(prevref.getToIP());
                        }
                        i += 2;
                    }
                    else if(tmpref.getToIP() == iToIP)
                    {
                        // The range ends exactly at iToIP: it is absorbed whole and, unless it was
                        // last, the following range is merged as above.
                        if(i == (iSize-1))
                        {
                            // iToIP is last in list
                            nextref.setToIP(iToIP);
                            i += 1;
                        }
                        else
                        {
                            // iToIP not last in list
                            prevref = (ipRange)m_vIPRangeList.elementAt(i+1);
                            if(ipRange.NO_VALUE == prevref.getToIP())
                            {
                                nextref.setToIP(prevref.getFromIP());
                            }
                            else
                            {
                                nextref.setToIP(prevref.getToIP());
                            }
                            i += 2;
                        }
                    }
                    else
                    {
                        // iToIP lies inside a longer range, which keeps what lies above iToIP; i
                        // is not advanced, so the trimmed range is copied next.
                        nextref.setToIP(iToIP);
                        tmpref.setFromIP(incrementIP(iToIP));
                        if(tmpref.getFromIP() == tmpref.getToIP())
                        {
                            tmpref.setToIP(ipRange.NO_VALUE);
                        }
                    }
                    for( j = i; j < iSize; j++)
                    {
                        vNew.addElement(m_vIPRangeList.elementAt(j));
                    }
                    break;
                }
            }
        }
        m_vIPRangeList.removeAllElements();
        m_vIPRangeList = vNew;
    }

    /**
     * Removal is the same edit as adding: the span is set to the opposite of bDeny.
     */
    public void removeRange(String sFromIP, String sToIP, boolean bDeny) 
        throws IllegalArgumentException, InvalidAddressException
    {
        addRange(sFromIP, sToIP, !bDeny);
    }

    public void removeRange(long iIP, boolean bDeny) throws Exception
    {
        addRange(iIP, !bDeny);
    }
    
    public void removeRange(long iFromIP, long iToIP, boolean bDeny) 
    throws Exception    
    {
        addRange(iFromIP, iToIP, !bDeny);
    }

    /**
     * Since addresses are unsigned values held in longs, numeric order is address order.
     */
    public static int compare(long one, long two)
    {
        if(one < two)
        {
            return -1;
        }
        else if(one > two)
        {
            return 1;
        }
        return 0;
    }
    
    /**
     * The comparison result is not returned, so a caller learns only whether a conversion throws
     * InvalidAddressException.
     */
    public static void compare(String sIP1, String sIP2) 
    throws  InvalidAddressException
    {
        compare(TAPValue.getlongValueForIPAddress(sIP1),TAPValue.getlongValueForIPAddress(sIP2));
    }
    
    
    
    public static long incrementIP(long currentIP)
    {
        if(currentIP >= MAX_IP)
        {
            return currentIP;
        }

        long lIP = currentIP;
        // The int masks sign-extend to long and keep bits above 32 too; addresses within MIN_IP to
        // MAX_IP have none, so each byte comes out 0 to 255.
        long iByte4 = (lIP & 0xff000000) >> 24;
        long iByte3 = (lIP & 0x00ff0000) >> 16;
        long iByte2 = (lIP & 0x0000ff00) >> 8;
        long iByte1 = (lIP & 0x000000ff);
        
        if( iByte1 < MAX_QUATRAIN)
        {
            iByte1++;
        }
        else
        {
            if(iByte2 < MAX_QUATRAIN)
            {
                iByte2++;
                iByte1 = 0;
            }
            else
            {
                if(iByte3 < MAX_QUATRAIN)
                {
                    iByte3++;
                    iByte2 = 0;
                    iByte1 = 0;
                }
                else
                {
                    if(iByte4 < MAX_QUATRAIN)
                    {
                        iByte4++;
                        iByte3 = 0;
                        iByte2 = 0;
                        iByte1 = 0;
                    }
                }
            }
        }
        iByte4 = (iByte4<<24) & 0xff000000;
        iByte3 = (iByte3<<16) & 0x00ff0000;
        iByte2 = (iByte2<<8) & 0x0000ff00;
        lIP = iByte4 + iByte3 + iByte2 + iByte1;
        return lIP;
    }
    
    public static long decrementIP(long currentIP)
    {
        if(currentIP <= MIN_IP)
        {
            return currentIP;
        }
        
        long lIP = currentIP;
        long iByte4 = (lIP & 0xff000000) >> 24;
        long iByte3 = (lIP & 0x00ff0000) >> 16;
        long iByte2 = (lIP & 0x0000ff00) >> 8;
        long iByte1 = (lIP & 0x000000ff);
        
        if( iByte1 > MIN_QUATRAIN)
        {
            iByte1--;
        }
        else
        {
            if(iByte2 > MIN_QUATRAIN)
            {
                iByte2--;
                iByte1 = MAX_QUATRAIN;
            }
            else
            {
                if(iByte3 > MIN_QUATRAIN)
                {
                    iByte3--;
                    iByte2 = MAX_QUATRAIN;
                    iByte1 = MAX_QUATRAIN;
                }
                else
                {
                    if(iByte4 > MIN_QUATRAIN)
                    {
                        iByte4--;
                        iByte3 = MAX_QUATRAIN;
                        iByte2 = MAX_QUATRAIN;
                        iByte1 = MAX_QUATRAIN;
                    }
                }
            }
        }
        iByte4 = (iByte4<<24) & 0xff000000;
        iByte3 = (iByte3<<16) & 0x00ff0000;
        iByte2 = (iByte2<<8) & 0x0000ff00;
        lIP = iByte4 + iByte3 + iByte2 + iByte1;
        return lIP;
    }
    
    public static String longToIP(long ipLong)
    {
        if(ipLong < MIN_IP)
        {
            return ipRangeManager.sNO_VALUE;
        }
        long iByte4 = (ipLong & 0xff000000) >> 24;
        long iByte3 = (ipLong & 0x00ff0000) >> 16;
        long iByte2 = (ipLong & 0x0000ff00) >> 8;
        long iByte1 = (ipLong & 0x000000ff);
        return new StringBuffer().append(iByte4).append(".")
        .append(iByte3)
        .append(".")
        .append(iByte2)
        .append(".")
        .append(iByte1).toString();
    }
    
    public static String createFileName(String sIP, String sIndex) 
    throws InvalidAddressException
    {
        if((null == sIP)||(null == sIndex))
        {
            return null;
        }
        // Non-numeric text throws NumberFormatException, and the Long is cut down to an int.
        Long liVal = new Long(sIndex);
        return createFileName(TAPValue.getlongValueForIPAddress(sIP), liVal.intValue());
    }

    public static String createFileName(String sIP, int iIndex) 
    throws InvalidAddressException
    {
        if(null == sIP)
        {
            return null;
        }
        return createFileName(TAPValue.getlongValueForIPAddress(sIP), iIndex);
    }

    public static String createFileName(long iIP, int iIndex)
    {
        Long liIP = new Long((iIP<<16) + iIndex);
        String sToRet = new StringBuffer().append(FILE_PREPEND_CHAR).append(Long.toString(liIP.longValue(),36)).toString();
        int iLen = sToRet.length();
        if(iLen > 3)
        {
            return new StringBuffer().append(sToRet.substring(0,iLen-3)).append(".").append(sToRet.substring(iLen-3)).toString();
        }
        return sToRet;
    }

    public String getDisplayPermit()
    {
        return getDisplayPermit(false);
    }
    
    /**
     * Only permitted ranges are rendered; with none it writes a deny-from-all line instead.
     */
    public String getDisplayPermit(boolean detail)
    {
        StringBuffer sbReturn = new StringBuffer();
        Enumeration e = m_vIPRangeList.elements();
        ipRange tmp = null;
        boolean bFoundPermit = false;
        while(e.hasMoreElements())
        {
            tmp = (ipRange)e.nextElement();
            if(tmp.m_bPermit == true)
            {
                bFoundPermit = true;
                sbReturn.append(getDisplayString(tmp, detail));
            }
        }
        if(!bFoundPermit)
        {
            sbReturn.append(DENY_FROM).append("all\r\n");
        }
        return sbReturn.toString();
    }
    
    public String getDisplayDeny()
    {
        return getDisplayDeny(false);
    }
    
    /**
     * Mirror of getDisplayPermit for denied ranges, falling back to an allow-from-all line.
     */
    public String getDisplayDeny(boolean detail)
    {
        StringBuffer sbReturn = new StringBuffer();
        Enumeration e = m_vIPRangeList.elements();
        ipRange tmp = null;
        boolean bFoundDeny = false;

        while(e.hasMoreElements())
        {
            tmp = (ipRange)e.nextElement();
            if(tmp.m_bPermit == false)
            {
                bFoundDeny = true;
                sbReturn.append(getDisplayString(tmp, detail));
            }
        }
        if(!bFoundDeny)
        {
            sbReturn.append(ALLOW_FROM).append("all\r\n");
        }
        
        return sbReturn.toString();
    }
    
    public String getDisplayIPList()
    {
        return getDisplayIPList(false);
    }
    
    /**
     * In detail mode it counts addresses on each side and writes only the smaller side under the
     * matching Order header; ties go to Order deny,allow with the deny lines. Without detail every
     * range is a plain row.
     */
    public String getDisplayIPList(boolean detail)
    {
        StringBuffer sbReturn = new StringBuffer();
        Enumeration e = m_vIPRangeList.elements();
        ipRange tmp = null;
        long tmpFrom = 0;
        long tmpTo = 0;
        long iPermit = 0;
        long iDeny = 0;
        
        
        if(detail)
        {
            while(e.hasMoreElements())
            {
                tmp = (ipRange)e.nextElement();
                tmpFrom = tmp.getFromIP();
                tmpTo = tmp.getToIP();
                if(tmpTo == ipRange.NO_VALUE)
                {
                    tmpTo = tmpFrom;
                }

                if(!tmp.m_bPermit)
                {
                    // A single range counts as one address because its To was set to its From; the
                    // whole space sums to 2^32, which fits a long.
                    iDeny += (tmpTo-tmpFrom) + 1;
                }
                else
                {
                    iPermit += (tmpTo-tmpFrom) + 1;
                }
            }
            // E.g. the all-permit default gives iPermit 4294967296 and iDeny 0, so the output is
            // Order deny,allow followed by allow from all.
            if(iDeny > iPermit)
            {
                sbReturn.append(ORDER_ALLOW_DENY);
                sbReturn.append(getDisplayPermit(detail));
            }
            else
            {
                sbReturn.append(ORDER_DENY_ALLOW);
                sbReturn.append(getDisplayDeny(detail));
            }
        }
        else
        {
            while(e.hasMoreElements())
            {
                tmp = (ipRange)e.nextElement();
                sbReturn.append(getDisplayString(tmp, detail));
            }
        }
        return sbReturn.toString();
    }
    
    private String getDisplayString(ipRange ipr)
    {
        return getDisplayString(ipr, false);
    }
    
    /**
     * Detail mode writes aligned blocks as address/prefix, leaving off /32; plain mode writes one
     * padded From - To row with the action text fetched by id.
     */
    private String getDisplayString(ipRange ipr, boolean detail)
    {
        StringBuffer sbReturn = new StringBuffer();
        if(detail)
        {
            int iBitExp = 32;
            String empty = "";
            String sAction = ipr.m_bPermit ? ALLOW_FROM : DENY_FROM;
            long iCurIP = ipr.getFromIP();
            long iTo = ipr.getToIP();
            boolean bOutPut = false;
            if (iTo == ipRange.NO_VALUE)
            {
                iTo = iCurIP;
            }
            long totalIps = iTo - iCurIP + 1;

            do
            {
                // find the largest aligned block starting at iCurIP
                long iTestIP = iCurIP;
                boolean bDone = false;
                long halfIps = totalIps >> 1;
                while(!(bDone || (totalIps <= 1) || ((1 & iTestIP) != 0)))
                {
                    totalIps = halfIps;
                    iTestIP = iTestIP >> 1; 
                    iBitExp--;
                    halfIps = totalIps >> 1;
                }

                if( iBitExp > 0)
                {
                    bOutPut = true;
                    empty = (iBitExp < 32) ? new StringBuffer().append("/").append(iBitExp).toString() : "";
                    sbReturn.append(sAction).append(new StringBuffer().append(longToIP(iCurIP)).append(empty).toString()).append("\r\n");
                    // Skips the 2^(32 - iBitExp) addresses just written and starts the next block
                    // at /32.
                    iCurIP += 1L<<(32 - iBitExp);
                    iBitExp = 32;
                }
                else if(iBitExp == 0)
                {
                    if(!bOutPut)
                    {
                        //deny would be if the other list is full, if
                        //this list is mainly dashed then better have a deny all
                        sbReturn.append(new StringBuffer().append(sAction).append(" all").append("\r\n").toString());
                        break;
                    }
                }
                totalIps = iTo - iCurIP + 1;
            }while(totalIps > 0);
        }
        else
        {
            String sFrom = null;
            String sTo = null;
            String sSpace1 = null;
            String sSpace2 = null;
            String sAction = null;
            int iSize = 0;
            
            sFrom = longToIP( ipr.getFromIP() );
            sTo = longToIP( ipr.getToIP() );
            
            // sTo is empty for a single range, so its column is all padding and the action still
            // lines up.
            sSpace1 = RANGE_DISTANCE_STRING.substring( 0, RANGE_PRE_SEP_DISTANCE - sFrom.length() );
            sSpace2 = RANGE_DISTANCE_STRING.substring( 0, RANGE_PRE_PERM_DISTANCE - sTo.length() );
            
            sAction = BaseCommonMethods.getString(ipr.m_bPermit ? 400013 : 400014 );
            
            sbReturn.append(new StringBuffer().append(sFrom).append(sSpace1).append(RANGE_DISPLAY_SEPERATOR).append(RANGE_POST_SEP_DISTANCE).append(sTo).append(sSpace2).append(sAction).append("\r\n").toString());
        }
        return sbReturn.toString();
    }

    public void createIPRange(String sRangeInfo)
    {
        int iTypeMark = -1;
        int iDivider = -1;
        boolean bPermit = true;
        String sFromRange = null;
        String sToRange = null;
        boolean bSingle = false;
        
        if(null == sRangeInfo)
        {
            return;
        }
        
        iTypeMark = sRangeInfo.indexOf(RANGE_TYPE_MARKER);
        if(iTypeMark > 0)
        {
            char cTest = sRangeInfo.charAt(iTypeMark-1);
            if(cTest == '0')
            {
                bPermit = false;
            }
            iDivider = sRangeInfo.indexOf(RANGE_DIVIDER);
            if(iDivider > 0)
            {
                sFromRange = sRangeInfo.substring(iTypeMark+1, iDivider);
                sToRange = sRangeInfo.substring(iDivider+1);
            }
            else
            {
                sFromRange = sRangeInfo.substring(iTypeMark+1);
                sToRange = null;
            }
            
            try
            {
                // Exceptions are dropped, so a bad entry is skipped and deserializeFromXML goes on
                // with the next; a bad address or From above To fails before the list changes.
                addRange(sFromRange, sToRange, bPermit);
            }
            catch(Exception ipe)
            {
            }
        }
    }

}

package com.valrotec.server;

import com.valrotec.client.ClientAdjusted;
import com.valrotec.client.Framework;
import com.valrotec.client.IPAddress_Client;
import com.valrotec.client.InvalidMaskException;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class IPAddress extends IPAddress_Client implements interfaceTAPExportSetting,BaseServerConstants,ClientAdjusted {
 
 public IPAddress(int iPort,InetAddress iaHost,InetAddress iaMask,String sDomain,byte bFlags) throws InvalidMaskException { super(iPort,iaHost,iaMask,sDomain,bFlags); }
 public IPAddress(int iPort,InetAddress iaHost,InetAddress iaMask,String sDomain)              throws InvalidMaskException { super(iPort,iaHost,iaMask,sDomain);        }
 public IPAddress(int iPort,InetAddress iaHost,InetAddress iaMask)                             throws InvalidMaskException { super(iPort,iaHost,iaMask);               }

 public IPAddress(IPAddress_Client addressout) { super(addressout); }

 public IPAddress(int iPort,String sHost,byte bFlags) throws InvalidMaskException,UnknownHostException { super(iPort,sHost,bFlags); }
 public IPAddress(int iPort,String sHost)             throws InvalidMaskException,UnknownHostException { super(iPort,sHost);        }

/**
 * Change the primary flag for this IP address.  The primary flag is typically
 * assigned only to one IP on an interface.
 * @param fPrimary <code>true</code> indicates that this IP address shall be
 * the primary IP on the interface.
 */
 public void setPrimary(boolean fPrimary) {
  // Bit value 1 holds the primary flag; setDHCP uses bit 2, so the two flags are independent.
  if(fPrimary) setFlags((byte)1);
  else       clearFlags((byte)1);}

/**
 * Change the DHCP flag on the IP address.  True means this interface can
 * negotiate and obtain an IP address through the DHCP mechanism and protocol.
 * @param bDHCP New value for the state.
 */
 public void setDHCP(boolean bDHCP) {
  if(bDHCP) setFlags((byte)2);
  else    clearFlags((byte)2);}

/**
 * Test whether this address is bound to the same interface as the primary
 * address.  If not, this is an alias IP address.
 * @return <code>true</code> when this IP address is assigned to the physical
 * interface as the primary IP address.
 */
 public boolean isPrimary() {
  return getFlags((byte)1);}

/**
 * Test whether this address is DHCP compatiable.
 * @return <code>true</code> when this interface is compatiable with DHCP.
 */
 public boolean isDHCP() {
  return getFlags((byte)2);}

/**
 * Test whether this object represents the same IP address as the given address.
 * The comparison is based only on the IP address, not the port or use..  This does
 * not compare masks.
 * @param ia Address to compare for equality.  This may be <code>null</code>.
 * @return <code>true</code> when this object represents the same IP address
 * as the given address.
 */
 public boolean equals(InetAddress ia) {
  // Two null hosts count as equal; a null host never equals a non-null address.
  if(null==ia&&null==m_iaHost) return true;
  if(null!=m_iaHost) return m_iaHost.equals(ia);
  return false;}

/**
 * Test whether this object represents the same IP address and network (masked)
 * address as the given address.  The comparison is based only on the IP
 * address, not the port or use.  However, this will compare masks.
 * @param ia Address to compare for equality.  This may be <code>null</code>.
 * @param iaMask Network mask to compare with the mask of this address.
 * @return <code>true</code> when this object represents the same IP address
 * and mask as the given address and mask.
 * @throws InvalidMaskException Throw when the given mask isn't an contiguously
 * shaped i.e. the '1' bits have gaps.
 */
 public boolean equals(InetAddress ia,InetAddress iaMask) throws InvalidMaskException {
  // Mask validity is checked before the host comparison, so a bad mask throws even when the hosts
  // differ.
  if(!isValidMask(iaMask)) throw new InvalidMaskException();
  if(!equals(ia))          return false;
  if(null==iaMask&&null==m_iaMask) return true;
  if(null!=m_iaMask) return m_iaMask.equals(iaMask);
  return false;}

/**
 * Calculate the network base for this IP address.  The base network is the
 * {@link #getHost() host} address with the <i>host bits</i> of its address
 * class mask zeroed.
 * See <a href="#findSubnetBase(java.net.InetAddress,java.net.InetAddress)">findSubnetBase(InetAddress,InetAddress)</a>.
 * @return Calculation of network base given the inherent mask of the current IP
 * address. Note that the port is ignored.
 */
 public InetAddress findNetworkBase() {
  return findNetworkBase(m_iaHost);}

 /**
  * Determines whether two IP address ranges overlap.  The port numbers are
  * <b>not</b> considered.  This object's base subnet {@link #partOfSubnet host is}
  * part of the given address or vice-versa.
  * @param ia Address and subnet mask of the other address  that determines the
  * range of other addresses to be compared.  Even if this is a single host
  * address, the comparison may check the current address to determine if the
  * single host is part of this network base.
  * @return <code>true</code> when the network base for the given address
  * and masks contains this address of the current object or visa-versa.  If
  * given <code>null</code> then this always returns <code>false</code>.
  */
 public boolean overlaps(IPAddress ia) {
  try {
   if(null==ia) return false;
   InetAddress iaHost=ia.getHost();
   InetAddress iaMask=ia.getMask();
   InetAddress iaNetworkBase=findSubnetBase(iaHost,iaMask);
   return partOfSubnet(findSubnetBase(m_iaHost,m_iaMask),m_iaMask,iaHost)
    ||partOfSubnet(iaNetworkBase,iaMask,m_iaHost);}
  catch(InvalidMaskException e) {return false;}}

 /**
  * Uses the mask implied by the address class; returns null for a null host or when no class mask
  * can be found or applied.
  */
 public static InetAddress findNetworkBase(InetAddress iaHost) {
  if(null==iaHost) return null;
  InetAddress iaMask=null;
  try {iaMask=getSubnetClassMask(iaHost);}
  catch(Exception e) {return null;}
  
  try {return findSubnetBase(iaHost,iaMask);}
  catch(InvalidMaskException e) {return null;}}

/**
 * Compare host addresses to see which is lesser.  This quick test is based
 * only on the host address.
 * See <a href="#compareInetAddresses(java.net.InetAddress,java.net.InetAddress)">compareInetAddresses(InetAddress,InetAddress)</a>.
 * @param iaCompare Other IP address to be compared to this IP address.
 * @return Code indicating order.
 * <span class="return-code">&lt;0</span><span class="return-desc">This address comes before the given address based on the addressing.</span><span class="return-code">=0</span><span class="return-desc">Same address.</span><span class="return-code">&gt;0</span><span class="return-desc">This address comes after the given address.</span>
 */
 public int compareIPAddress(IPAddress iaCompare) {
  if(this==iaCompare) return 0;
  // Arguments are passed this first, then given, so the sign follows that call's convention
  // for (this, given).
  return compareInetAddresses(m_iaHost,iaCompare.m_iaHost);}

/**
 * Compare this host address and mask with another address for equality.  This
 * is for sets and collections that want to locate matching entries.
 * @param oCompare Other object, hopefully an address check that it may determine
 * if this object has the same host address and mask.
 * @return A boolean flag indicating whether the two objects are considere
 * equal.
 */
 public boolean equals(Object oCompare) {
  // Host and mask must both match, each by null on both sides or by InetAddress equality; port and
  // flags are not compared.
  if(!(oCompare instanceof IPAddress)) return false;
  IPAddress iaCompare=(IPAddress)oCompare;
  if( (null!=iaCompare.m_iaHost) && (null==m_iaHost)
   || null==iaCompare.m_iaHost && null!=m_iaHost
   || null!=iaCompare.m_iaHost && null!=m_iaHost && !m_iaHost.equals(iaCompare.m_iaHost))      return false;
  if( (null!=iaCompare.m_iaMask) && (null==m_iaMask)
   || null==iaCompare.m_iaMask && null!=m_iaMask
   || null!=iaCompare.m_iaMask && null!=m_iaMask && !m_iaMask.equals(iaCompare.m_iaMask))   return false;
  return true;}

/**
 * Provide simple output string for this address.  The simple string is the
 * host address, followed by forward slash ('/'), followed by the
 * mask i.e. {@link #m_iaHost <code>m_iaHost</code>} + "/" + {@link #m_iaMask <code>m_iaMask</code>}
 * @return Simplified representation of this IP address.
 */
 public String toString() {
  // Without both host and mask, falls back to the host-only string.
  if(null == m_iaHost || null == m_iaMask) return getHostString();
  return m_iaHost.getHostAddress() + "/" + m_iaMask.getHostAddress();}

/**
 * Returns null unless both host and mask are set; the output begins with an equals sign.
 */
public String extract() {
 if(null!=m_iaHost&&null!=m_iaMask)
  return "=" + m_iaHost.getHostAddress()
     +","+"mask"+"="+m_iaMask.getHostAddress();
 return null;}

 public Object adjustToLeaveClient() { return this; }
 public void notifyOfClientArrival(Framework instFramework) {}

 /**
  * Sends a clone so changes on the other side do not reach this object, while leaving the client
  * sends the instance itself.
  */
 public Object adjustToLeaveServer() { return super.clone(); }
 public void notifyOfServerArrival() {}
}

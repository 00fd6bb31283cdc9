package com.valrotec.server;

import com.valrotec.client.ClientAdjusted;
import com.valrotec.client.Framework;
import com.valrotec.client.IPGateway_Client;

import java.net.InetAddress;

/**
 * <p>IPAddress host on the remote system that forwards packets to the internet
 * world.  A modern TCP/IP implementation specifies behavior for an extensive
 * routing table with precedence in some table compare and addresses matches.
 * This implementation is somewhat crude but should suffice for most
 * applications.</p>
 * <p>
 * The early implementations of TCP/IP only allowed a single host, the same
 * host being the default host and also the primary destination.  Thus the
 * IPGateway class is crude in that it provides storage for all addresses and
 * prefixes but in fact the whole collection of table logic is not fully
 * represented.  This system specifies a single host for use as the primary
 * system for all <b>default</b> destinations.  However, this new table system
 * supports any number of gateway addresses, discreet destinations, prefixes
 * and hosts.  Many of the rules of table precedence is not applied to the
 * lists, and the application must closely watch conflicts of rules, events,
 * and tables.
 */
public class IPGateway extends IPGateway_Client implements ClientAdjusted,BaseServerConstants ,interfaceTAPExportSetting {

 public IPGateway(InetAddress iaHost,int iMetric,boolean fActive) {
  super(iaHost,iMetric,fActive);}

 public IPGateway(InetAddress iaAddress,InetAddress iaMask,int iMetric,boolean fActive) {
  super(iaAddress,iaMask,iMetric,fActive);}

 public IPGateway(InetAddress iaAddress,InetAddress iaMask,InetAddress iaNextHop,int iMetric,boolean fActive) {
  super(iaAddress,iaMask,iaNextHop,iMetric,fActive);}

 /**
  * Three forms: a host route, a network route with mask, or a default route written as network 0
  * when there is no address.
  */
 public String persistFormat() {
  if(isHost())
   return "Host "+getHostAddress(m_iaAddress)
      +" Gateway "+getHostAddress(m_iaNextHop)
      +" Metric "+String.valueOf(m_iMetric)
      +(m_bActive?" Active":" Passive");
  else if(null!=m_iaAddress)
   return "Net "+getHostAddress(m_iaAddress)+"/"+getHostAddress(m_iaMask)
      +" Gateway "+getHostAddress(m_iaNextHop)
      +" Metric "+String.valueOf(m_iMetric)
      +(m_bActive?" Active":" Passive");
  else    return "Net 0   Gateway "+getHostAddress(m_iaNextHop)
      +" Metric "+String.valueOf(m_iMetric)
      +(m_bActive?" Active":" Passive");}

 /**
  * Same layout as persistFormat except the default route is written as Default Gateway.
  */
 public String toString() {
  if(isHost())
   return "Host "+getHostAddress(m_iaAddress)
      +" Gateway "+getHostAddress(m_iaNextHop)
      +" Metric "+String.valueOf(m_iMetric)
      +(m_bActive?" Active":" Passive");
  else if(null!=m_iaAddress)
   return "Net "+getHostAddress(m_iaAddress)+"/"+getHostAddress(m_iaMask)
      +" Gateway "+getHostAddress(m_iaNextHop)
      +" Metric "+String.valueOf(m_iMetric)
      +(m_bActive?" Active":" Passive");
  else    return "Default Gateway "+getHostAddress(m_iaNextHop)
      +" Metric "+String.valueOf(m_iMetric)
      +(m_bActive?" Active":" Passive");}

 /**
  * Comma-separated key=value pairs; address and mask are left out for a default route.
  */
 public String extract() {
  if(isHost())
   return "address="+getHostAddress(m_iaAddress)
      +","+"nexthop"+"="+getHostAddress(m_iaNextHop)
      +","+"metric"+"="+String.valueOf(m_iMetric)
      +","+"active"+"="+(m_bActive?"yes":"no");
  else if(null!=m_iaAddress)
   return "address="+getHostAddress(m_iaAddress)
      +","+"mask"+"="+getHostAddress(m_iaMask)
      +","+"nexthop"+"="+getHostAddress(m_iaNextHop)
      +","+"metric"+"="+String.valueOf(m_iMetric)
      +","+"active"+"="+(m_bActive?"yes":"no");
  return "nexthop="+getHostAddress(m_iaNextHop)
      +","+"metric"+"="+String.valueOf(m_iMetric)
      +","+"active"+"="+(m_bActive?"yes":"no");}

 public Object adjustToLeaveClient() { return this; }
 public void notifyOfClientArrival(Framework instFramework) {}

 /**
  * Leaving the server sends a clone; leaving the client sends this same instance.
  */
 public Object adjustToLeaveServer() { return super.clone(); }
 public void notifyOfServerArrival() {}

 
}

package com.valrotec.server;

import com.valrotec.client.DEBUG;

import java.util.Hashtable;

/**
 * Tracks named groups of hosts, each group scanned by a pair of daemon threads until removed. The
 * type codes below select the probe used by the private ping method.
 */
public class HostTracker {
 public static final int ICMP=1;
 public static final int TCP=2;
 public static final int UDP=3;
 public static final int TCPPORT=4;
 public static final int UDPDNS=5;
 public static final int DNS=6;
 public static final int NTP=7;
 public static final int SSLPORT=8;

 /**
  * Poll step in milliseconds while waiting out an interval, so stop and forceCheck take effect
  * within about this long instead of a full interval.
  */
 private static final int SLEEPTIME=200;

/**
 * Collection of trackers on hosts.
 */
 Hashtable tableHostTrackerThread=new Hashtable();

/**
 * Track an interesting host.  A new tracker is started immediately to scan
 * it.
 * @param sName Name of the host target being monitored.  This name can be
 * anything but currently is a fully qualified domain name or IP address.
 * @param rgsHost Collection strings representing host names or addresses.
 * All of the hosts in this collection is checked for availability.
 * Notifications are sent periodically indicating which hosts are available.
 * Availability is determined by the "type" of tracking.  See the following
 * codes.
 * @param type Type of test to determine availability.  Use the following codes.
 * Each code defines what testing is done to determine availability.  See
 * details of each.
 * <li>{@link #ICMP ICMP}
 * <li>{@link #TCP TCP}
 * <li>{@link #UDP UDP}
 * <li>{@link #TCPPORT TCPPORT}
 * <li>{@link #UDPDNS UDPDNS}
 * <li>{@link #DNS DNS}
 * <li>{@link #NTP NTP}
 * <li>{@link #SSLPORT SSLPORT}
 * @param iRemotePort Port number on the remote hosts being pinged when
 * appropriate.  Some types of tests use this value while others ignore it.
 * @param iLocalPort Port number on the local host (this computer) being pinged
 * when appropriate.  Some types of tests use this value while others ignore
 * it. 
 * @param iIntervalGood Interval in milliseconds before next check of the target
 * while host availability is <i>good</i>.
 * @param iIntervalBad Interval in milliseconds before next check of the target
 * while the host availability is <i>bad</i>.
 * @param iWaitState Global state bits used for wait states in rule scripts,
 * or <code>0</code> for none.  When nonzero, the bits are tested and set in
 * the global state collection of the execution engine before each ping and
 * removed after it.  If they cannot be set, the ping of that host is skipped
 * for this round.
 * @param hostListener Method to be invoked whenever the check of the host
 * detects a change between good and bad host availability.
 */
 public void addHost(String sName,String[]rgsHost,int type,int iRemotePort,int iLocalPort,int iIntervalGood,int iIntervalBad,int iWaitState,HostTrackerListener hostListener) {
  // The tracker registers itself under sName in its constructor, so any older tracker with the
  // same name is stopped first and its entry replaced.
  removeHost(sName);
  new HostTrackerThread(tableHostTrackerThread,sName,rgsHost,type,iRemotePort,iLocalPort,iIntervalGood,iIntervalBad,iWaitState,hostListener);}

/**
 * Stop any threads scanning for the named host.
 * @param sName Name of the tracker that shall be halted.
 */
 public void removeHost(String sName) {
  // Stopping removes the entry and sets a flag; the threads exit at their next loop test or poll
  // step, not at once.
  HostTrackerThread httThis=(HostTrackerThread)tableHostTrackerThread.get(sName);
  if(null==httThis) return;
  httThis.stop();}

/**
 * Get the state of host availability.  This identifies each host being tracked,
 * including the remote port, local port, and state of tracking.
 * @param sName Name of the tracker to be examined.
 * @return An array of event objects that describe the current state of each
 * host being tracked.
 */
 public HostTrackerEvent[] getHost(String sName) {
  HostTrackerThread httThis=(HostTrackerThread)tableHostTrackerThread.get(sName);
  return null==httThis?null:httThis.getAvailable();}

/**
 * Forced a <i>check</i> of the named tracker immediately.  The check is
 * performed outside the sampling interval and returns immediately while the
 * scan occurs in an asynchronous thread.
 * @param sName Name of the tracker to check.
 * @return <code>true</code> when the named tracker exists.  If this returns <code>false</code>
 * then the named tracker wasn't found in the collection of active trackers. 
 */
 public boolean forceTrackingHostCheck(String sName) {
  // Sets reset flags on both threads, so each ends its current wait within one poll step and
  // rescans its hosts.
  HostTrackerThread httThis=(HostTrackerThread)tableHostTrackerThread.get(sName);
  if(null==httThis) return false;
  httThis.forceCheck();
  return true;}

 /**
  * Runnable shared by two threads: one rechecks hosts marked available, the other hosts marked
  * unavailable. A host moves between them only by its availability flag, so each host is pinged by
  * at most one thread at a time.
  */
 private class HostTrackerThread implements Runnable {

  private String[] rgsHost;
  private boolean[] rgbAvailable;
  private int type;
  private int iRemotePort;
  private int iLocalPort;
  private int iIntervalGood;
  private int iIntervalBad;
  private int iWaitState;
  private HostTrackerListener hostListener;

  private boolean bStop=false;
  private Thread threadGood=null;
  private Thread threadBad=null;
  private Hashtable htCollection;
  private String sName;
  private boolean bResetGood=false;
  private boolean bResetBad=false;


  /**
   * Registration happens before the fields are set, so a lookup by name from another thread can
   * briefly see a partly built tracker.
   */
  public HostTrackerThread(Hashtable htCollection,String sName,String[] rgsHost,int type,int iRemotePort,int iLocalPort,int iIntervalGoodThis,int iIntervalBadThis,int iWaitState,HostTrackerListener hostListener) {
   this.htCollection=htCollection;
   this.sName=sName;
   htCollection.put(sName,this);
   this.rgsHost=rgsHost;
   this.type=type;
   this.iRemotePort=iRemotePort;
   this.iLocalPort=iLocalPort;
   this.iIntervalGood=iIntervalGoodThis;
   this.iIntervalBad=iIntervalBadThis;
   this.hostListener=hostListener;
   this.iWaitState=iWaitState;
   rgbAvailable=new boolean[rgsHost.length];

   resetStates();}

  public void stop() {
   htCollection.remove(sName);
   bStop=true;}

  /**
   * Both old and new states are the current state, so these snapshot events never look like a
   * transition to a listener.
   */
  public HostTrackerEvent[] getAvailable() {
   HostTrackerEvent[] rgEvent=new HostTrackerEvent[rgsHost.length];
   for (int i = 0; i < rgEvent.length; i++)
    rgEvent[i]=new HostTrackerEvent(rgsHost[i],iRemotePort,iLocalPort,rgbAvailable[i],rgbAvailable[i]);
   return rgEvent;}

  /**
   * Notifies on every check; the listener base class filters out calls where old and new state
   * match.
   */
  public void setAvailable(int iHost,boolean bAvailableNew) {
   boolean bAvailableOld=rgbAvailable[iHost];
   rgbAvailable[iHost]=bAvailableNew;
   if(null!=hostListener) hostListener.setAvailable(new HostTrackerEvent(rgsHost[iHost],iRemotePort,iLocalPort,bAvailableOld,bAvailableNew));}

  public void run() {
   // One thread checks the hosts currently good, the other those currently bad.
   boolean fGood=Thread.currentThread()==threadGood;
   // Each pass pings only hosts whose flag matches this thread's role, then waits the matching
   // interval measured from the start of the pass, so slow pings shorten the wait.
   while(!bStop) {
    long lLoopBefore=System.currentTimeMillis();
    if(fGood)bResetGood=false;
    else bResetBad=false;
    for(int iHost=0;iHost<rgsHost.length&&!bStop;++iHost) {
     if(rgbAvailable[iHost]==fGood) {
      // Zero means no wait state; otherwise the bits must be set first or this host is skipped
      // until the next pass.
      if(0==iWaitState||ApplianceTransactionExecuter.globalStateTestAndSetAll(iWaitState)) {
       DEBUG.snoop("Ping "+(fGood?"good":"bad")+" address "+rgsHost[iHost]+", wait state: "+Integer.toHexString(iWaitState));
       setAvailable(iHost,ping(iHost));
       // Removes only bits this pass set, since it runs only after a successful test-and-set.
       if(0!=iWaitState)
        ApplianceTransactionExecuter.globalStateRemoveAll(iWaitState);}
      else DEBUG.snoop("NO Ping "+(fGood?"good":"bad")+" address "+rgsHost[iHost]+", wait state: "+Integer.toHexString(iWaitState));}}
    try {
     // Sleeps in SLEEPTIME steps rather than one long sleep so bStop and the reset flag are
     // checked often. Example: a 1000 ms interval with 300 ms spent pinging gives about four 200
     // ms sleeps.
     for(long lElapsed=System.currentTimeMillis()-lLoopBefore;lElapsed<(fGood?iIntervalGood:iIntervalBad)&&!bStop;lElapsed=System.currentTimeMillis()-lLoopBefore) {
      Thread.sleep(SLEEPTIME);
      if(fGood?bResetGood:bResetBad) break;}}
    catch(InterruptedException ie) {return;}
    catch(Exception e) {}}}

  public void forceCheck() {
   bResetGood=true;
   bResetBad=true;}

  /**
   * All flags go false, then each is set true, so every host starts as available and the listener
   * sees a bad-to-good change for each before the threads start; the good thread therefore probes
   * every host first.
   */
  private void resetStates() {
   if(null!=threadGood) {
    threadGood.stop();
    threadGood=null;}
   if(null!=threadBad) {
    threadBad.stop();
    threadBad=null;}
   for(int iHost=0;iHost<rgbAvailable.length;++iHost)
    rgbAvailable[iHost]=false;
   for(int iHost=0;iHost<rgbAvailable.length;++iHost)
    setAvailable(iHost,true);
   threadGood=new Thread(this,sName+"Good Host Tracker");
   threadBad=new Thread(this,sName+"Bad Host Tracker");
   threadGood.setDaemon(true);
   threadBad.setDaemon(true);
   threadGood.start();
   threadBad.start();}

  /**
   * Unknown type codes report the host as unavailable.
   */
  private boolean ping(int iHost) {
   switch(type) {
    case ICMP:    return CommandLine.IcmpPing(rgsHost[iHost]);
    case TCP:     return TcpPing.ping(rgsHost[iHost]);
    case UDP:     return new UdpPing().ping(rgsHost[iHost],true,false)==1;
    case TCPPORT: return TcpPing.ping(rgsHost[iHost],iRemotePort);
    case UDPDNS:  return new UdpPing().ping(rgsHost[iHost],false,true)==2;
    // Available when either the UDP query or a TCP connect to the remote port succeeds.
    case DNS:     return new UdpPing().ping(rgsHost[iHost],false,true)==2||TcpPing.ping(rgsHost[iHost],iRemotePort);
    case NTP:     return new UdpPing().ping(rgsHost[iHost],true,false)==1;
    case SSLPORT: return BaseApplianceConfigure.sslPing(rgsHost[iHost],iRemotePort,iLocalPort);}
   return false;}
 }
}
